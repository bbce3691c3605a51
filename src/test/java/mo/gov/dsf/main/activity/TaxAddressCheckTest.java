package mo.gov.dsf.main.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

import app.account.TestSignIn;
import mo.gov.dsf.R;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.service.search.Screens;

/** J17: after sign-in, a taxpayer without a declared tax address is prompted; one with it is not. */
@RunWith(RobolectricTestRunner.class)
public class TaxAddressCheckTest {

    /** The prompt shown after sign-in (a dialog with the address title), or null when none shows in 20 s. */
    private static Dialog promptAfterSignIn(AccountConsts.AccountType type, String username) throws Exception {
        MainActivity main = Screens.main();
        String title = main.getString(R.string.address_title_transition);
        Dialog[] prompt = new Dialog[1];
        assertNotNull(TestSignIn.signIn(main, type, username));
        Screens.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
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
        assertNull(promptAfterSignIn(AccountConsts.AccountType.CORP_ENTITY, "goldenlotus"));
    }
}
