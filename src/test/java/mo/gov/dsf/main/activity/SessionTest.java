/*
 * Robolectric tests that sign a user in on the main screen and then exercise the session: signing
 * out from the toolbar, silently refreshing an expired access token, and a refused refresh that
 * asks the user to sign in again. The shared entry is signedIn(), which opens the Mine tab, signs
 * in with a personal account and lets the screen's follow-up calls settle. touch() delivers real
 * down and up events through the root view, so click handling runs as it does on a device.
 * taxNos(), awaitTaxNos() and profileStatus() make network calls with the current or a captured
 * token and wait for their results while the looper keeps running.
 */
package mo.gov.dsf.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import api.ApiClient;
import api.TaxApi;
import app.account.TestSignIn;
import app.account.UserSession;
import mo.gov.dsf.R;
import mo.gov.dsf.common.api.exception.ExceptionHandle;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.login.SignInTest;
import stubs.backend.AccountRoutes;

/** J4 sign out and J5 the session kept valid, on the main screen of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void newProcess() {
        // Each test starts from a fresh process state, so no session, stored account or dialog
        // carries over from an earlier test.
        TestSignIn.newProcess();
    }

    static MainActivity signedIn() throws Exception {
        MainActivity main = SignInTest.mineTab();
        TestSignIn.signIn(main, AccountConsts.AccountType.PERSONAL, "chantaiman");
        // The sign-in must have set the session before anything else is checked, otherwise the
        // later steps would test a signed-out screen.
        assertTrue(UserSession.getInstance().isLogin());
        // The main screen's own calls after sign-in (messages, to-do, tax address) finish first.
        TestSignIn.runUntil(() -> false, 2);
        return main;
    }

    /** TaxApi.taxNos (a call that needs the signed-in user) through the app's own client. */
    static io.reactivex.rxjava3.core.Observable<List<String>> taxNos() {
        // The AAID comes from the current profile, so this only works once a user is signed in;
        // the trailing false is passed through to createApi as given.
        return ApiClient.getInstance().createApi("https://eserv.example/mtws20vnd/", TaxApi.class, false)
                .taxNos(UserSession.getInstance().getProfile().getAAID(), "04", "Personal");
    }

    @Test
    public void signOutFromTheToolbarRevokesTheTokenAndShowsSignedOutViews() throws Exception {
        MainActivity main = signedIn();
        // The token is captured before sign-out, because afterwards the session no longer holds
        // it; it is used later to check that the server now refuses it.
        String accessToken = UserSession.getInstance().getGovToken();
        touch(main.findViewById(R.id.btn_toolbar_logout));
        TextView logout = null;
        // The logout entry sits in a separate window opened by the toolbar button, not in the
        // activity's view tree, so every window's views are searched; the last window that has
        // tv_logout wins, and if none does, logout stays null and the next assertion fails.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.findViewById(R.id.tv_logout) != null) logout = view.findViewById(R.id.tv_logout);
        }
        assertEquals(main.getString(R.string.label_logout), logout.getText().toString());
        touch(logout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.logout_confirm),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the cleared session and the signed-out header must appear, because the header
        // updates after the session is cleared.
        TestSignIn.runUntil(() -> !UserSession.getInstance().isLogin() && SignInTest.mineHeader(main).equals(main.getString(R.string.user_login_warn)), 10);

        assertFalse(UserSession.getInstance().isLogin());
        assertEquals(main.getString(R.string.user_login_warn), SignInTest.mineHeader(main));
        // An empty account list shows that sign-out also removed the account stored in the system
        // AccountManager.
        assertEquals(0, AccountManager.get(main).getAccounts().length);
        // Revoking the token at the server may finish after the local sign-out, so the server is
        // polled until it answers 401.
        TestSignIn.runUntil(() -> profileStatus(accessToken) == 401, 5);
        assertEquals(401, profileStatus(accessToken));
    }

    /** A finger's tap at the middle of where the view is drawn, handed to its window as the device does. */
    public static void touch(View shown) {
        // Up to 50 rounds of 100 ms of looper time (5 s) are spent waiting for the view to be
        // shown and laid out; if it never is, the tap still goes ahead at its current position.
        for (int i = 0; i < 50 && !(shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        // The tap lands at the view's centre in window coordinates; for example, a view at (40,
        // 200) that is 100 by 60 is tapped at (90, 230).
        float x = at[0] + shown.getWidth() / 2f;
        float y = at[1] + shown.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sending the events to the root view makes normal hit-testing find the target, and window
        // coordinates match the root's own coordinates. The up event comes 50 ms after the down,
        // so it reads as a tap rather than a long press.
        shown.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shown.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling after the up event runs the click callbacks that the view posts to the main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static int profileStatus(String accessToken) {
        try {
            HttpURLConnection call = (HttpURLConnection) new URL("https://account.gov.mo/o/profile/").openConnection();
            call.setRequestProperty("Authorization", "Bearer " + accessToken);
            // A plain GET on the profile endpoint with the bearer token; only the status code
            // matters, e.g. 401 once the token is revoked.
            return call.getResponseCode();
        } catch (java.io.IOException e) {
            // A network error fails the test outright instead of being read as a status code.
            throw new AssertionError(e);
        }
    }

    /** The call runs off the main thread, whose looper keeps running meanwhile, as on a device. */
    static List<String> awaitTaxNos() throws Exception {
        // A copy-on-write list is used because the subscriber adds to it on an io thread while the
        // test thread polls it.
        List<List<String>> result = new java.util.concurrent.CopyOnWriteArrayList<>();
        // An error becomes a one-element list holding its message, so a failed call shows up in
        // the assertEquals diff instead of just running out the wait.
        taxNos().subscribeOn(Schedulers.io()).subscribe(result::add, error -> result.add(List.of(error.toString())));
        TestSignIn.runUntil(() -> !result.isEmpty(), 20);
        // If nothing arrived within the limit of 20, the list is still empty and this get throws.
        return result.get(0);
    }

    @Test
    public void anExpiredTokenIsRefreshedOnceWithoutTheUserSeeingIt() throws Exception {
        MainActivity main = signedIn();
        String before = UserSession.getInstance().getAuthToken();
        // Expiring the user's tokens at the backend forces the next call to refresh before it can
        // succeed.
        AccountRoutes.expireTokens("chantaiman");

        assertEquals(List.of("P-2010001"), awaitTaxNos());
        String after = UserSession.getInstance().getAuthToken();
        // A changed token proves that a refresh happened; the second call then has to succeed with
        // that same token and no further refresh.
        assertNotEquals(before, after);
        assertEquals(List.of("P-2010001"), awaitTaxNos());
        assertEquals(after, UserSession.getInstance().getAuthToken());
        assertFalse(TestSignIn.dialogShown());
    }

    @Test
    public void aRefusedRefreshAsksToSignInAgainAndCancelSignsOut() throws Exception {
        MainActivity main = signedIn();
        AccountRoutes.expireTokens("chantaiman");
        // Revoking the refresh token as well makes the refresh itself fail.
        AccountRoutes.revokeRefreshTokens("chantaiman");

        // The error goes to the app's own ExceptionHandle, which is where the sign-in-again dialog
        // is expected to come from.
        taxNos().subscribeOn(Schedulers.io()).subscribe(numbers -> { }, ExceptionHandle::handleException);
        TestSignIn.runUntil(TestSignIn::dialogShown, 20);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.error_Token_Invalid),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button is the cancel choice, and cancelling is expected to sign the user
        // out and remove the stored account.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSignIn.runUntil(() -> !UserSession.getInstance().isLogin(), 5);
        assertFalse(UserSession.getInstance().isLogin());
        assertEquals(0, AccountManager.get(main).getAccounts().length);
    }
}
