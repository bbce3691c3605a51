/*
 * These tests open tile index 1 on the home screen, which shows the signed-in user's own tax
 * debts. The debtsOf helper signs in with the given account type and opens PersonalDebtActivity.
 * It waits for the result line, because that line is filled only after the backend answers. A
 * debtor gets the debtor text and one row, while another user gets the non-debtor text and no
 * rows. When signed out, the tile only shows a log-in toast.
 */
package mo.gov.dsf.page.service.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.account.TestSignIn;
import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.service.search.Screens;
import stubs.backend.AccountRoutes;

/** J9: my tax debts, each signed-in user their own; signed out, the tile asks to log in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDebtActivityTest {

    /**
     * Each call starts a fresh main screen, so the account type and user fully determine which
     * debts the stub backend returns.
     */
    private static PersonalDebtActivity debtsOf(AccountConsts.AccountType type, String username) throws Exception {
        MainActivity main = Screens.main();
        assertNotNull(TestSignIn.signIn(main, type, username));
        Screens.tapTile(main, 1);
        PersonalDebtActivity debts = Screens.next(main, PersonalDebtActivity.class);
        // An empty result text means the response has not been applied yet; any non-empty text
        // ends the wait.
        Screens.waitFor(() -> debts.getTvResult().getText().length() > 0);
        return debts;
    }

    @Test
    public void aDebtorSeesTheirDebt() throws Exception {
        PersonalDebtActivity debts = debtsOf(AccountConsts.AccountType.PERSONAL, "chantaiman");
        assertEquals(debts.getString(R.string.user_debtor), debts.getTvResult().getText().toString());
        assertEquals(1, debts.getMRecyclerView().getAdapter().getItemCount());
        // The stub backend's usage log gets an entry containing " EQYDEBT" when the debt query is
        // recorded; the leading space matches the code as a separate word.
        assertTrue(AccountRoutes.usageLog().stream().anyMatch(entry -> entry.contains(" EQYDEBT")));
    }

    @Test
    public void anotherUserSeesTheirsWithoutDebt() throws Exception {
        PersonalDebtActivity debts = debtsOf(AccountConsts.AccountType.CORP_ENTITY, "goldenlotus");
        assertEquals(debts.getString(R.string.user_not_debtor), debts.getTvResult().getText().toString());
        // A user without debt gets an empty adapter rather than a missing one.
        assertEquals(0, debts.getMRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void signedOutTheTileAsksToLogIn() throws Exception {
        MainActivity main = Screens.main();
        // With nobody signed in, the tap starts no screen and only shows the setting_go_to_login
        // toast.
        Screens.tapTile(main, 1);
        assertEquals(main.getString(R.string.setting_go_to_login), ShadowToast.getTextOfLatestToast());
    }
}
