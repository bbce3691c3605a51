/*
 * These tests open the mailing address screen through the app's deep link instead of a direct
 * intent. A VIEW intent with the dsfapp scheme and the target class name is sent to
 * SchemeActivity. Launcher.run then waits up to 20 seconds for an activity that the predicate
 * accepts. When signed in, the screen shows the address and the formatted tax number; when signed
 * out, a sign-in dialog carries the token-invalid message.
 */
package mo.gov.dsf.page.service.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.account.TestSignIn;
import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.main.activity.SchemeActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.service.search.Screens;
import stubs.launcher.Launcher;

/** The mailing address, reached by class name through the app's deep link: the signed-in user's own. */
@RunWith(RobolectricTestRunner.class)
public class MailingAddressActivityTest {

    private static MailingAddressActivity open() throws Exception {
        // setClass sends the intent straight to SchemeActivity, so the test does not depend on
        // manifest intent filters matching the link.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("dsfapp://app.page?className=" + MailingAddressActivity.class.getName()))
                .setClass(RuntimeEnvironment.getApplication(), SchemeActivity.class);
        // The predicate admits only a MailingAddressActivity, so the cast holds for whatever
        // Launcher.run returns.
        return (MailingAddressActivity) Launcher.run(link, Duration.ofSeconds(20),
                a -> a instanceof MailingAddressActivity);
    }

    @Test
    public void theDeepLinkOpensTheUsersMailingAddress() throws Exception {
        MainActivity main = Screens.main();
        assertNotNull(TestSignIn.signIn(main, AccountConsts.AccountType.PERSONAL, "chantaiman"));
        MailingAddressActivity screen = open();
        // The address is filled in after the request returns, so the test waits for it to appear
        // on screen.
        Screens.waitFor(() -> Screens.shows(screen, "澳門南灣大馬路 100 號 10 樓 A 座"));
        assertTrue(Screens.shows(screen, "澳門南灣大馬路 100 號 10 樓 A 座"));
        assertTrue(Screens.shows(screen, screen.getString(R.string.user_tax_number, "P-2010001")));
    }

    @Test
    public void aSignedOutUserIsAskedToSignIn() throws Exception {
        // The main screen starts without any sign-in, which leaves the session signed out for the
        // deep link.
        Screens.main();
        MailingAddressActivity screen = open();
        // The sign-in dialog appears asynchronously, after the screen's request is refused.
        Screens.waitFor(TestSignIn::dialogShown);
        assertTrue(TestSignIn.dialogShown());
        // android.R.id.message is the standard message view of an alert dialog, which holds the
        // error_Token_Invalid text here.
        assertEquals(screen.getString(R.string.error_Token_Invalid),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
