package mo.gov.dsf.page.service.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.account.TestSignIn;
import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.service.search.Screens;

/** J11: employment-tax records, for a person with a tax number of type 04; not for legal persons. */
@RunWith(RobolectricTestRunner.class)
public class JobAndIncomeRecordActivityTest {

    /** Signs in, taps the employment-tax tile and returns the main screen showing the four entries. */
    private static RecyclerView entries(MainActivity main) throws Exception {
        assertNotNull(TestSignIn.signIn(main, AccountConsts.AccountType.PERSONAL, "chantaiman"));
        Screens.tapTile(main, 3);
        Screens.waitFor(() -> main.findViewById(R.id.rv_checked) == null && main.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildCount() == 4);
        return main.findViewById(R.id.recycler_view);
    }

    @Test
    public void theJobAndIncomeRecordShowsTheUsersOwn() throws Exception {
        MainActivity main = Screens.main();
        entries(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        JobAndIncomeRecordActivity record = Screens.next(main, JobAndIncomeRecordActivity.class);
        Screens.waitFor(() -> record.getTvTaxNumber().getText().toString().contains("P-"));
        assertEquals(record.getString(R.string.user_tax_number, "P-2010001"), record.getTvTaxNumber().getText().toString());
    }

    @Test
    public void theRefundInformationShowsTheUsersOwn() throws Exception {
        MainActivity main = Screens.main();
        entries(main).findViewHolderForAdapterPosition(2).itemView.performClick();
        RefundTaxInfoActivity refunds = Screens.next(main, RefundTaxInfoActivity.class);
        Screens.waitFor(() -> refunds.getRecyclerView().getAdapter() != null && refunds.getRecyclerView().getAdapter().getItemCount() > 0);
        assertEquals(1, refunds.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void aLegalPersonIsTurnedAway() throws Exception {
        MainActivity main = Screens.main();
        assertNotNull(TestSignIn.signIn(main, AccountConsts.AccountType.CORP_ENTITY, "goldenlotus"));
        Screens.tapTile(main, 3);
        assertEquals(main.getString(R.string.personal_tag_1), ShadowToast.getTextOfLatestToast());
    }
}
