/*
 * Robolectric tests for the prompt to declare a tax address, which appears after sign-in only for
 * a taxpayer who has no declared address. promptAfterSignIn signs in on a main screen and then
 * scans the shown dialogs for one whose view shows the address title; it returns null when the
 * wait ends without finding one. The last test first taps Home's address button while signed out
 * and expects a toast. It then signs in, waits for the taxAddressDeclare app entry, taps the
 * prompt's positive button and follows the started intent into a WebContainerActivity to check the
 * URL that activity loads.
 */
package mo.gov.dsf.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.account.TestSignIn;
import mo.gov.dsf.R;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.service.search.Screens;
import mo.gov.dsf.react.AppVersionManager;
import mo.gov.dsf.webview.activity.WebContainerActivity;
import mo.gov.dsf.webview.activity.WebContainerActivityTest;

/**
 * J17: after sign-in, a taxpayer without a declared tax address is prompted, one with it is not; the
 * prompt and Home's address button open the declaration's web app, for a signed-in user only.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxAddressCheckTest {

    /** The prompt shown after sign-in (a dialog with the address title), or null when none shows in 20 s. */
    private static Dialog promptAfterSignIn(AccountConsts.AccountType type, String username) throws Exception {
        // This overload signs in on a freshly opened main screen.
        return promptAfterSignIn(Screens.main(), type, username);
    }

    private static Dialog promptAfterSignIn(MainActivity main, AccountConsts.AccountType type, String username) throws Exception {
        // The title is read before sign-in, from the app's resources, so it can be matched against
        // any dialog's views.
        String title = main.getString(R.string.address_title_transition);
        // A one-element array lets the wait lambda hand back the dialog it finds.
        Dialog[] prompt = new Dialog[1];
        // A null result from signIn would mean the sign-in itself failed, which is a different
        // failure from a missing prompt.
        assertNotNull(TestSignIn.signIn(main, type, username));
        Screens.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Every pass rescans all dialogs shown so far; isShowing skips the ones already
                // dismissed, and the last match wins.
                if (dialog.isShowing() && Screens.shows(dialog.getWindow().getDecorView(), title)) prompt[0] = dialog;
            }
            return prompt[0] != null;
        });
        return prompt[0];
    }

    @Test
    public void aTaxpayerWithoutTaxAddressIsPrompted() throws Exception {
        assertNotNull(promptAfterSignIn(AccountConsts.AccountType.PERSONAL, "chantaiman"));
    }

    @Test
    public void aTaxpayerWithTaxAddressIsNot() throws Exception {
        // The corporate account is expected to have a declared address, so this case returns null
        // only after the whole wait has run.
        assertNull(promptAfterSignIn(AccountConsts.AccountType.CORP_ENTITY, "goldenlotus"));
    }

    @Test
    public void theDeclarationOpensInTheWebContainerOnceSignedIn() throws Exception {
        MainActivity main = Screens.main();
        Screens.tap(main.findViewById(R.id.btnAddress));
        String goToLogin = main.getString(R.string.setting_go_to_login);
        // While signed out, the address button only shows the go-to-login toast.
        Screens.waitFor(() -> goToLogin.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(goToLogin, ShadowToast.getTextOfLatestToast());

        Dialog prompt = promptAfterSignIn(main, AccountConsts.AccountType.PERSONAL, "chantaiman");
        // The tap waits until the app list has an entry named taxAddressDeclare, so it is not made
        // before that list has loaded.
        Screens.waitFor(() -> AppVersionManager.getInstance().findByAppName("taxAddressDeclare") != null);
        Screens.tap(((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent[] page = new Intent[1];
        // Started activities are taken off the queue one by one until one targets
        // WebContainerActivity; the ones before it are dropped.
        Screens.waitFor(() -> (page[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && WebContainerActivity.class.getName().equals(page[0].getComponent().getClassName()));
        // The web container is built from the captured intent, as the system would start it.
        WebContainerActivity web = Robolectric.buildActivity(WebContainerActivity.class, page[0]).setup().get();
        assertEquals(WebContainerActivityTest.url("taxAddressDeclare"),
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
