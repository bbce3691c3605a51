/*
 * Drives the tax-address form end to end against the stub backend. openForm starts the app, signs
 * in unless the username is null, and opens the form through SchemeActivity with a deep link that
 * names the form's class. The main test picks a street from a search screen and a floor from a
 * dialog, fills in the remaining fields, and submits on the confirm screen. It then checks the
 * address and the usage-log entry that the stub recorded. The second test checks that a signed-out
 * form without a street is refused with a toast.
 */
package mo.gov.dsf.page.service.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.TestSignIn;
import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.main.activity.SchemeActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.service.search.Screens;
import mo.gov.dsf.page.service.search.dialog.AndarDialogFragment;
import stubs.backend.AccountRoutes;
import stubs.backend.TaxAddressRoutes;
import stubs.launcher.Launcher;

/** J17, the native form reached by class name through the deep link: edit, confirm, declare the tax address. */
@RunWith(RobolectricTestRunner.class)
public class EditTaxInformationActivityTest {

    /** Starts the app (signed in as this user, or signed out for null) and opens the form by the deep link. */
    static EditTaxInformationActivity openForm(String username) throws Exception {
        MainActivity main = Screens.main();
        // A null username skips sign-in, which the refusal test relies on.
        if (username != null) assertNotNull(TestSignIn.signIn(main, AccountConsts.AccountType.PERSONAL, username));
        // The className query carries the form's full class name, and Launcher.run waits up to 20
        // s for an activity of that class.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("dsfapp://app.page?className=" + EditTaxInformationActivity.class.getName()))
                .setClass(RuntimeEnvironment.getApplication(), SchemeActivity.class);
        return (EditTaxInformationActivity) Launcher.run(link, Duration.ofSeconds(20),
                a -> a instanceof EditTaxInformationActivity);
    }

    /** Lays the view out on a tall screen and taps the row of the list at this position. */
    static void tapRow(View root, RecyclerView list, int position) {
        // The exact 8000-pixel height lets rows further down, such as position 10 of the floor
        // list, be laid out with view holders to tap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        Screens.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void aTaxpayerDeclaresANewAddress() throws Exception {
        EditTaxInformationActivity form = openForm("chantaiman");

        // Tapping the address field starts the street search screen; Screens.next waits for that
        // intent and creates the screen.
        Screens.tap(form.getEtAddress());
        EditTaxInfoAddressActivity streets = Screens.next(form, EditTaxInfoAddressActivity.class);
        streets.getEtQuire().setText("南灣");
        // Typing 南灣 sends a search to the stub, and the test waits until exactly two streets are
        // listed.
        Screens.waitFor(() -> streets.getList().size() == 2);
        tapRow(streets.getWindow().getDecorView(), streets.getRecyclerView(), 0);
        // The chosen street fills the address field with a trailing space.
        assertEquals("南灣大馬路 ", form.getEtAddress().getText().toString());

        Screens.tap(form.getEtUserFloor());
        // The floor dialog is found by scanning the form's fragments; the one-element array lets
        // the lambda hand it out.
        AndarDialogFragment[] floors = new AndarDialogFragment[1];
        Screens.waitFor(() -> {
            for (Fragment f : form.getSupportFragmentManager().getFragments()) {
                if (f instanceof AndarDialogFragment) floors[0] = (AndarDialogFragment) f;
            }
            return floors[0] != null;
        });
        // Row 10 of the floor list yields "10樓".
        tapRow(floors[0].getDialog().getWindow().getDecorView(), floors[0].recyclerView, 10);
        assertEquals("10樓", form.getEtUserFloor().getText().toString());

        form.getEtHouseNumber().setText("100");
        form.getEtUserUnit().setText("A");
        form.getEtTitlePhone().setText("66001001");
        form.getEtEmail().setText("chantaiman@mail.example");
        form.getEtEmailAgain().setText("chantaiman@mail.example");
        Screens.tap(form.getBtnSubmit());
        EditTaxInfoConfirmActivity confirm = Screens.next(form, EditTaxInfoConfirmActivity.class);
        // The confirm screen joins the fields as 澳門 + street + number + 號, then a newline, then
        // floor + unit + 室.
        assertTrue(Screens.shows(confirm, "澳門南灣大馬路100號\n10樓A室"));
        // Nothing may be declared before the confirm screen's submit.
        assertNull(TaxAddressRoutes.declaredAddress("AA0000101"));

        Screens.tap(confirm.getBtnSubmit());
        String done = confirm.getString(R.string.user_successful_change);
        Screens.waitFor(() -> Screens.shows(confirm, done));
        assertTrue(Screens.shows(confirm, done) && Screens.shows(confirm, "陳大文"));
        // After success the submit button is hidden, the stub holds the address as two lines, and
        // the form is finishing.
        assertEquals(View.GONE, confirm.getBtnSubmit().getVisibility());
        assertEquals(List.of("澳門南灣大馬路100號", "10樓A室"), TaxAddressRoutes.declaredAddress("AA0000101"));
        assertTrue(form.isFinishing());
        // The usage-log entry can arrive later than the success text, so the test waits for it.
        Screens.waitFor(() -> AccountRoutes.usageLog().contains("chantaiman DCLADR"));
        assertTrue(AccountRoutes.usageLog().contains("chantaiman DCLADR"));
    }

    @Test
    public void aFormWithoutAStreetIsRefused() throws Exception {
        // Signed out, with only the phone filled in and no street chosen.
        EditTaxInformationActivity form = openForm(null);
        form.getEtTitlePhone().setText("66001001");
        Screens.tap(form.getBtnSubmit());
        assertEquals(form.getString(R.string.user_plase_enter_address_name), ShadowToast.getTextOfLatestToast());
        // A refused form starts no confirm screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
