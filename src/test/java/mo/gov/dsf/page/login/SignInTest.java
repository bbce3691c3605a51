package mo.gov.dsf.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.TestSignIn;
import app.account.UserSession;
import mo.gov.dsf.R;
import mo.gov.dsf.page.govaccount.activity.AuthCodeAuthenticatorActivity;

/** J3: sign in with the government account from the login choice screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void personalSignInStoresTheAccountAndLogsTheSessionIn() throws Exception {
        stubs.backend.BackendServer.start();
        SelectedLoginActivity login = Robolectric.buildActivity(SelectedLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_personal).performClick();
        AuthCodeAuthenticatorActivity screen = TestSignIn.signInPageStartedBy(login);
        TestSignIn.submit(screen, "chantaiman", TestSignIn.PASSWORD);
        assertTrue(UserSession.getInstance().isLoginGov());
        assertEquals("AA0000101", UserSession.getInstance().getProfile().getAAID());
        assertEquals(1, AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType("mo.gov.account.personal").length);
        assertTrue(login.isFinishing());
    }
}
