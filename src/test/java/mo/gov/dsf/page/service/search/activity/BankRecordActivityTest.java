package mo.gov.dsf.page.service.search.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.TestSignIn;
import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.main.activity.SchemeActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.service.search.Screens;
import stubs.launcher.Launcher;

/** J10: the refund bank account, reached by class name through the app's deep link; the user's own. */
@RunWith(RobolectricTestRunner.class)
public class BankRecordActivityTest {

    /** Signs the user in and opens the bank account screen by the deep link. */
    private static BankRecordActivity open(AccountConsts.AccountType type, String username) throws Exception {
        MainActivity main = Screens.main();
        assertNotNull(TestSignIn.signIn(main, type, username));
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("dsfapp://app.page?className=" + BankRecordActivity.class.getName()))
                .setClass(RuntimeEnvironment.getApplication(), SchemeActivity.class);
        return (BankRecordActivity) Launcher.run(link, Duration.ofSeconds(20), a -> a instanceof BankRecordActivity);
    }

    @Test
    public void theDeepLinkOpensTheUsersBankAccount() throws Exception {
        BankRecordActivity bank = open(AccountConsts.AccountType.PERSONAL, "chantaiman");
        Screens.waitFor(() -> Screens.shows(bank, "9-01-10-123456"));
        assertTrue(Screens.shows(bank, "9-01-10-123456"));
    }

    /** Without a registered account: the office's remark and the link to register one, no account rows. */
    @Test
    public void aTaxpayerWithoutAnAccountIsShownHowToRegisterOne() throws Exception {
        BankRecordActivity bank = open(AccountConsts.AccountType.CORP_ENTITY, "goldenlotus");
        Screens.waitFor(() -> Screens.shows(bank, "登記銀行帳戶"));
        assertTrue(Screens.shows(bank, "未有登記收取退稅的銀行帳戶"));
        assertFalse(Screens.shows(bank, bank.getString(R.string.user_account_information)));
    }
}
