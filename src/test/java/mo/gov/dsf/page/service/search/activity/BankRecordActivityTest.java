package mo.gov.dsf.page.service.search.activity;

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
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.main.activity.SchemeActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.service.search.Screens;
import stubs.launcher.Launcher;

/** J10: the refund bank account, reached by class name through the app's deep link; the user's own. */
@RunWith(RobolectricTestRunner.class)
public class BankRecordActivityTest {

    @Test
    public void theDeepLinkOpensTheUsersBankAccount() throws Exception {
        MainActivity main = Screens.main();
        assertNotNull(TestSignIn.signIn(main, AccountConsts.AccountType.PERSONAL, "chantaiman"));
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("dsfapp://app.page?className=" + BankRecordActivity.class.getName()))
                .setClass(RuntimeEnvironment.getApplication(), SchemeActivity.class);
        BankRecordActivity bank = (BankRecordActivity) Launcher.run(link, Duration.ofSeconds(20),
                a -> a instanceof BankRecordActivity);
        Screens.waitFor(() -> Screens.shows(bank, "9-01-10-123456"));
        assertTrue(Screens.shows(bank, "9-01-10-123456"));
    }
}
