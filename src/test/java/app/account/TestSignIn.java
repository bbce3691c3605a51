package app.account;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowDialog;

import account.auth.AccountAuthenticator;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.govaccount.activity.AuthCodeAuthenticatorActivity;
import mo.gov.dsf.room.data.DSFUserProfile;
import stubs.backend.BackendServer;

/**
 * Test helper: signs a user of stubs/server/data/accounts.json in through the app's own path.
 * LoginManager.login → AccountManager.addAccount → (SystemAccounts, playing Android's account
 * service) AccountAuthenticator.addAccount → AuthCodeAuthenticatorActivity. Its WebView loads no page
 * here, so the helper plays the sign-in page: it fills the stand-in's form at the activity's
 * authorize URL and hands the redirect (…?code=) to the activity's WebViewClient, as the WebView
 * would. The activity then trades the code, stores the account and answers AccountManager, whose
 * callback (LoginManager) logs the UserSession in.
 */
public final class TestSignIn {

    public static final String PASSWORD = "Passw0rd!";

    private TestSignIn() {
    }

    /**
     * Forgets the session, the last toast and the event-bus subscribers kept in memory, as a new app
     * process would (Robolectric keeps the app's static fields from test to test, and an earlier test's
     * activities, never destroyed, stay subscribed; preferences and accounts are new in each). Call it
     * before the test starts the app.
     */
    public static void newProcess() {
        UserSession.instance = null;
        mo.gov.dsf.common.utils.ToastUtils.toast = null;
        try {
            java.lang.reflect.Field bus = support.utils.commontools.bus.RxBus.class.getDeclaredField("bus");
            bus.setAccessible(true);
            java.lang.reflect.Field subject = bus.get(null).getClass().getDeclaredField("actual");
            subject.setAccessible(true);
            subject.set(bus.get(null), io.reactivex.rxjava3.subjects.PublishSubject.create());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs the user in from this activity and returns the session's profile (null when sign-in failed). */
    public static DSFUserProfile signIn(Activity from, AccountConsts.AccountType type, String username) throws Exception {
        AuthCodeAuthenticatorActivity screen = openSignInPage(from, type);
        submit(screen, username, PASSWORD);
        return UserSession.getInstance().isLogin() ? UserSession.getInstance().getProfile() : null;
    }

    /** Starts the app's sign-in (LoginManager.login) and returns the sign-in screen it opens. */
    public static AuthCodeAuthenticatorActivity openSignInPage(Activity from, AccountConsts.AccountType type) throws Exception {
        BackendServer.start();
        LoginManager.getInstance().login(from, type);
        return signInPageStartedBy(from);
    }

    /** The sign-in screen this activity has started (after the app's own LoginManager.login), created. */
    public static AuthCodeAuthenticatorActivity signInPageStartedBy(Activity from) throws Exception {
        runUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 30);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !AuthCodeAuthenticatorActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("no sign-in screen started: " + intent);
        }
        return Robolectric.buildActivity(AuthCodeAuthenticatorActivity.class, intent).setup().get();
    }

    /**
     * Fills the sign-in page of the screen's authorize URL and hands the page's redirect to the
     * screen's WebViewClient; then runs the app until the screen closes or shows a dialog.
     */
    public static void submit(AuthCodeAuthenticatorActivity screen, String username, String password) throws Exception {
        String redirect = passLoginPage(screen.buildAuthUrl(), username, password);
        if (redirect == null) {
            throw new AssertionError("the sign-in page refused " + username);
        }
        shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, redirect);
        runUntil(() -> screen.isFinishing() || dialogShown(), 30);
        runUntil(() -> false, 0);
    }

    /** The page's part: opens the authorize URL, posts the form, returns the redirect location (null when refused). */
    public static String passLoginPage(String authorizeUrl, String username, String password) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(authorizeUrl).openConnection();
        page.setInstanceFollowRedirects(false);
        if (page.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
            return page.getHeaderField("Location");
        }
        Uri uri = Uri.parse(authorizeUrl);
        StringBuilder form = new StringBuilder("login=");
        for (String key : new String[]{"client_id", "redirect_uri", "response_type", "scope"}) {
            form.append('&').append(key).append('=').append(encode(uri.getQueryParameter(key)));
        }
        form.append("&username=").append(encode(username)).append("&password=").append(encode(password));
        HttpURLConnection post = (HttpURLConnection) new URL(authorizeUrl.replaceFirst("\\?.*", "")).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return post.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP ? post.getHeaderField("Location") : null;
    }

    /** Lets the main looper run (the app's network answers arrive on it) until the condition holds or the time is up. */
    public static void runUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True while a message dialog (not a progress one) is shown. */
    public static boolean dialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && !(dialog instanceof android.app.ProgressDialog);
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    /**
     * Plays Android's account service for the app's authenticators (Robolectric's AccountManager
     * keeps accounts but calls no authenticator): addAccount and getAuthToken go to the app's
     * AccountAuthenticator, as the system does through AuthenticatorService; an intent it answers
     * with is started from the caller's activity, and the activity's answer (through the
     * AccountAuthenticatorResponse) completes the request. Tokens the authenticator returns are
     * cached as the system does; every context sees the same accounts. Registered for every test in robolectric.properties.
     */
    @Implements(AccountManager.class)
    public static class SystemAccounts extends ShadowAccountManager {

        /** One account store for the whole app, as on a device (Robolectric keeps one per context). */
        @Implementation
        protected static AccountManager get(android.content.Context context) {
            return (AccountManager) context.getApplicationContext().getSystemService(android.content.Context.ACCOUNT_SERVICE);
        }

        @Implementation
        @Override
        protected AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType, String[] requiredFeatures,
                Bundle options, Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
            Request request = new Request(callback, handler, null, null);
            try {
                Bundle answer = authenticator().addAccount(request.response, accountType, authTokenType, requiredFeatures,
                        options == null ? new Bundle() : options);
                request.answer(answer, activity);
            } catch (Exception e) {
                request.fail(new AuthenticatorException(e));
            }
            return request;
        }

        @Implementation
        @Override
        protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
                Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
            return authToken(account, authTokenType, options, activity, callback, handler);
        }

        @Implementation
        @Override
        protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
                boolean notifyAuthFailure, AccountManagerCallback<Bundle> callback, Handler handler) {
            return authToken(account, authTokenType, options, null, callback, handler);
        }

        private AccountManagerFuture<Bundle> authToken(Account account, String authTokenType, Bundle options,
                Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
            Request request = new Request(callback, handler, this, account);
            String cached = peekAuthToken(account, authTokenType);
            if (cached != null) {
                Bundle answer = new Bundle();
                answer.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                answer.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                answer.putString(AccountManager.KEY_AUTHTOKEN, cached);
                request.done(answer);
                return request;
            }
            try {
                request.tokenType = authTokenType;
                request.answer(authenticator().getAuthToken(request.response, account, authTokenType,
                        options == null ? new Bundle() : options), activity);
            } catch (Exception e) {
                request.fail(new AuthenticatorException(e));
            }
            return request;
        }

        void cache(Account account, String tokenType, String token) {
            setAuthToken(account, tokenType, token);
        }

        private static AccountAuthenticator authenticator() {
            return new AccountAuthenticator(RuntimeEnvironment.getApplication());
        }
    }

    /** One request to the account service: its future, and the response the authenticator answers through. */
    private static final class Request implements AccountManagerFuture<Bundle> {
        final CountDownLatch latch = new CountDownLatch(1);
        final AccountManagerCallback<Bundle> callback;
        final Handler handler;
        final SystemAccounts accounts;
        final Account account;
        String tokenType;
        volatile Bundle result;
        volatile Exception error;
        final AccountAuthenticatorResponse response = new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                done(value);
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                fail(errorCode == AccountManager.ERROR_CODE_CANCELED ? new OperationCanceledException(errorMessage)
                        : new AuthenticatorException(errorMessage));
            }
        });

        Request(AccountManagerCallback<Bundle> callback, Handler handler, SystemAccounts accounts, Account account) {
            this.callback = callback;
            this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
            this.accounts = accounts;
            this.account = account;
        }

        /** The authenticator's direct answer: null (it answers later), an intent, an error or the result. */
        void answer(Bundle answer, Activity activity) {
            if (answer == null) {
                return;
            }
            if (answer.containsKey(AccountManager.KEY_ERROR_CODE)) {
                response.onError(answer.getInt(AccountManager.KEY_ERROR_CODE), answer.getString(AccountManager.KEY_ERROR_MESSAGE));
            } else if (answer.containsKey(AccountManager.KEY_INTENT) && activity != null) {
                activity.startActivity((Intent) answer.getParcelable(AccountManager.KEY_INTENT));
            } else {
                done(answer);
            }
        }

        void done(Bundle value) {
            if (latch.getCount() == 0) return;
            String token = value == null ? null : value.getString(AccountManager.KEY_AUTHTOKEN);
            if (accounts != null && account != null && tokenType != null && token != null) {
                accounts.cache(account, tokenType, token);
            }
            result = value;
            finish();
        }

        void fail(Exception e) {
            if (latch.getCount() == 0) return;
            error = e;
            finish();
        }

        private void finish() {
            latch.countDown();
            if (callback != null) {
                handler.post(() -> callback.run(this));
            }
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return latch.getCount() == 0;
        }

        @Override
        public Bundle getResult() throws OperationCanceledException, IOException, AuthenticatorException {
            return getResult(60, TimeUnit.SECONDS);
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
            try {
                if (!latch.await(timeout, unit)) throw new OperationCanceledException("timed out");
            } catch (InterruptedException e) {
                throw new OperationCanceledException(e);
            }
            if (error instanceof OperationCanceledException) throw (OperationCanceledException) error;
            if (error instanceof AuthenticatorException) throw (AuthenticatorException) error;
            if (error != null) throw new AuthenticatorException(error);
            return result;
        }
    }
}
