/*
 * Drives the voucher inquiry screen under Robolectric. vouchersOf signs a user in on the main
 * screen, taps the first tile, picks up the TaxReturnInquiryActivity that this starts, and waits
 * until an expected voucher number is on screen. The first test signs in two users of different
 * account types in turn and checks that each sees only their own number. The second test switches
 * the year spinner, finds the payment-status row whose icon is visible, and taps its value. It
 * then checks that PDFActivity opens a file from the app's download folder.
 */
package mo.gov.dsf.page.tax_payment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.TestSignIn;
import mo.gov.dsf.R;
import mo.gov.dsf.common.utils.ImagePermissions;
import mo.gov.dsf.main.activity.PDFActivity;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.service.search.Screens;

/** J8: my vouchers of this year, each user their own. */
@RunWith(RobolectricTestRunner.class)
public class TaxReturnInquiryActivityTest {

    /**
     * Sign-in comes before the tile tap so the voucher screen loads for that user; a null sign-in
     * result fails here. Waiting for a known number means callers get a screen whose rows are
     * already filled, so they can assert at once without polling.
     */
    private static TaxReturnInquiryActivity vouchersOf(AccountConsts.AccountType type, String username, String shown) throws Exception {
        MainActivity main = Screens.main();
        assertNotNull(TestSignIn.signIn(main, type, username));
        Screens.tapTile(main, 0);
        TaxReturnInquiryActivity vouchers = Screens.next(main, TaxReturnInquiryActivity.class);
        Screens.waitFor(() -> Screens.shows(vouchers, shown));
        return vouchers;
    }

    @Test
    public void eachUserSeesTheirOwnVouchersOfTheYear() throws Exception {
        // The 2024 voucher of the same user must be absent, because only this year's vouchers are
        // listed until another year is picked in the spinner.
        TaxReturnInquiryActivity own = vouchersOf(AccountConsts.AccountType.PERSONAL, "chantaiman", "2026-03-000123-4");
        assertTrue(Screens.shows(own, "2026-03-000123-4"));
        assertFalse(Screens.shows(own, "0224-00-010151-9"));
        // Signing in again as a corporate entity must replace the first user's list: its own
        // number appears and chantaiman's is gone.
        TaxReturnInquiryActivity other = vouchersOf(AccountConsts.AccountType.CORP_ENTITY, "goldenlotus", "0126-00-020014-3");
        assertTrue(Screens.shows(other, "0126-00-020014-3"));
        assertFalse(Screens.shows(other, "2026-03-000123-4"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void thePdfOfAPaidVoucherOpensInThePdfViewer() throws Exception {
        TaxReturnInquiryActivity vouchers = vouchersOf(AccountConsts.AccountType.PERSONAL, "chantaiman", "2026-03-000123-4");
        // a 13-digit voucher, whose number the app sends with a "0" after it
        vouchers.getSpinnerYear().setSelection(((ArrayAdapter<String>) vouchers.getSpinnerYear().getAdapter()).getPosition("2024"), false);
        // Passing false to setSelection skips the animation; idling the main looper runs the
        // selection handling queued by the spinner before the wait for the 2024 number begins.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.waitFor(() -> Screens.shows(vouchers, "0224-00-010151-9"));
        // Scans the rows on screen for one whose key text is the payment-status label and whose
        // icon is visible. If several match, the last one wins; if none matches, paid stays null
        // and the assert below fails.
        View paid = null;
        for (int i = 0; i < vouchers.getRecyclerView().getChildCount(); i++) {
            View row = vouchers.getRecyclerView().getChildAt(i);
            TextView key = row.findViewById(R.id.tv_key);
            if (key != null && key.getText().toString().equals(vouchers.getString(R.string.user_payment_status))
                    && row.findViewById(R.id.iv_icon).getVisibility() == View.VISIBLE) {
                paid = row.findViewById(R.id.tv_value);
            }
        }
        assertNotNull(paid);
        // The image external-storage permissions are granted before the tap, so the tap on the
        // paid status is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ImagePermissions.getImageExternalStorage());
        Screens.tap(paid);
        PDFActivity pdf = Screens.next(vouchers, PDFActivity.class);
        assertNotNull(pdf);
        // The "data" extra holds the downloaded file's path. Its folder must be the app's external
        // "download" directory, and the viewer must show the file's name with its real size, for
        // example "x.pdf (1024 bytes)" for a 1024-byte file.
        File file = new File(pdf.getIntent().getStringExtra("data"));
        assertEquals(vouchers.getExternalFilesDir("download"), file.getParentFile());
        assertTrue(Screens.shows(pdf, file.getName() + " (" + file.length() + " bytes)"));
    }
}
