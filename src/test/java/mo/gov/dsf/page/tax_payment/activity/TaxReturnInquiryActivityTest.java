package mo.gov.dsf.page.tax_payment.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.TestSignIn;
import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.service.search.Screens;

/** J8: my vouchers of this year, each user their own. */
@RunWith(RobolectricTestRunner.class)
public class TaxReturnInquiryActivityTest {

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
        TaxReturnInquiryActivity own = vouchersOf(AccountConsts.AccountType.PERSONAL, "chantaiman", "2026-03-000123-4");
        assertTrue(Screens.shows(own, "2026-03-000123-4"));
        assertFalse(Screens.shows(own, "0224-00-010151-9"));
        TaxReturnInquiryActivity other = vouchersOf(AccountConsts.AccountType.CORP_ENTITY, "goldenlotus", "0126-00-020014-3");
        assertTrue(Screens.shows(other, "0126-00-020014-3"));
        assertFalse(Screens.shows(other, "2026-03-000123-4"));
    }
}
