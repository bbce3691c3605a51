package mo.gov.dsf.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.account.TestSignIn;
import app.account.UserSession;
import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.govaccount.activity.AuthCodeAuthenticatorActivity;
import stubs.backend.AccountRoutes;
import stubs.backend.BackendServer;
import stubs.launcher.Launcher;

/** J3: sign in with the government account, personal and corporate, and the sign-in's refusals. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** The main screen with its Mine tab shown. */
    public static MainActivity mineTab() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) Launcher.run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
                Duration.ofSeconds(30), a -> a instanceof MainActivity);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_mine);
        TestSignIn.runUntil(() -> main.findViewById(R.id.item_login) != null, 5);
        return main;
    }

    public static String mineHeader(Activity main) {
        return ((TextView) main.findViewById(R.id.item_login).findViewById(R.id.tv_header_text)).getText().toString();
    }

    static SelectedLoginActivity loginChoice(Activity from) throws Exception {
        TestSignIn.runUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 5);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(SelectedLoginActivity.class, intent).setup().get();
    }

    @Before
    public void newProcess() {
        TestSignIn.newProcess();
    }

    @Test
    public void personalSignInFromTheMineTabGreetsTheUser() throws Exception {
        MainActivity main = mineTab();
        assertEquals(main.getString(R.string.user_login_warn), mineHeader(main));
        main.findViewById(R.id.item_login).performClick();
        SelectedLoginActivity login = loginChoice(main);
        login.findViewById(R.id.btn_personal).performClick();
        TestSignIn.submit(TestSignIn.signInPageStartedBy(login), "chantaiman", TestSignIn.PASSWORD);

        assertEquals(main.getString(R.string.user_login_welcome, "陳大文"), mineHeader(main));
        assertEquals("AA0000101", UserSession.getInstance().getProfile().getAAID());
        assertEquals(1, AccountManager.get(main).getAccountsByType(AccountConsts.AccountType.PERSONAL.getType()).length);
        assertTrue(AccountRoutes.usageLog().contains("- LOGIN001"));
    }

    @Test
    public void corporateSignInKeepsTheEntityAndItsName() throws Exception {
        SelectedLoginActivity login = Robolectric.buildActivity(SelectedLoginActivity.class).setup().get();
        BackendServer.start();
        login.findViewById(R.id.btn_crop).performClick();
        TestSignIn.submit(TestSignIn.signInPageStartedBy(login), "goldenlotus", TestSignIn.PASSWORD);

        assertEquals(AccountConsts.AccountType.CORP_ENTITY, UserSession.getInstance().getAccountType());
        assertEquals("Corp-Entity", UserSession.getInstance().getAccessType());
        assertEquals("金蓮貿易有限公司", UserSession.getInstance().getProfile().getDisplayName());
    }

    /** Refusals: no taxpayer record, an entity without the tax office's service, the user cancelling. */
    @Test
    public void refusedSignInsLeaveTheUserSignedOut() throws Exception {
        SelectedLoginActivity login = Robolectric.buildActivity(SelectedLoginActivity.class).setup().get();
        AuthCodeAuthenticatorActivity screen = TestSignIn.openSignInPage(login, AccountConsts.AccountType.PERSONAL);
        TestSignIn.submit(screen, "leesiuling", TestSignIn.PASSWORD);
        assertEquals(main(R.string.login_not_info), shownMessage());

        screen = TestSignIn.openSignInPage(login, AccountConsts.AccountType.CORP_ENTITY);
        TestSignIn.submit(screen, "harbourclub", TestSignIn.PASSWORD);
        assertEquals(main(R.string.account_unauthorized_error), shownMessage());

        AuthCodeAuthenticatorActivity cancelled = TestSignIn.openSignInPage(login, AccountConsts.AccountType.PERSONAL);
        shadowOf(cancelled.webView).getWebViewClient().shouldOverrideUrlLoading(cancelled.webView,
                "mo.gov.dsf://oauth/callback?error=access_denied");
        assertTrue(cancelled.isFinishing());

        assertFalse(UserSession.getInstance().isLogin());
        assertEquals(0, AccountManager.get(login).getAccounts().length);
        assertNull(TestSignIn.passLoginPage(cancelled.buildAuthUrl(), "chantaiman", "wrong"));
    }

    static String main(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return text;
    }
}
