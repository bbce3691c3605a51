/*
 * Runs an OAuth authorization-code login inside a WebView and turns the result into a device
 * account. initListeners reads the client settings from the launching intent, then loadAuthPage
 * opens the authorization page. The WebView clients watch every navigation, and interceptRedirect
 * catches the redirect back to redirectUrl. doLogin then picks a personal, government-entity or
 * corporate-entity chain that exchanges the code for a token, fetches the profiles and finishes in
 * onAccountReady. The accessToken and baseProfile fields carry state between the chain's steps and
 * its final success check, and any failure ends in a dialog whose button clears cookies and
 * restarts at the authorization page.
 */
package mo.gov.dsf.govaccount.activity;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.common.core.account.AccountHelper;
import app.common.core.account.api.AccountApi;
import app.common.core.account.api.AccountApiFactory;
import app.common.core.account.user.UserService;
import app.common.core.log.Logger;
import app.common.core.network.ApiClient;
import app.common.core.network.VndService;
import app.common.core.report.crash.ErrorReporter;
import app.common.core.util.ScreenUtils;

import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.govaccount.AccountConsts;
import mo.gov.dsf.govaccount.model.AccessToken;
import mo.gov.dsf.govaccount.model.BaseProfile;
import mo.gov.dsf.govaccount.model.CorpEntityProfile;
import mo.gov.dsf.govaccount.model.GovEntityProfile;
import mo.gov.dsf.govaccount.model.TokenClient;
import mo.gov.dsf.user.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public final class AuthCodeAuthenticatorActivity extends AuthenticatorActivity {

    /**
     * Chrome client that feeds page progress and titles into the toolbar, and drops page
     * JavaScript dialogs once the activity is finishing.
     */
    public class AuthWebChromeClient extends WebChromeClient {

        public AuthWebChromeClient() {
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            // Returning true tells the WebView the alert was handled, so no dialog is shown for an
            // activity that is already going away; the same guard is repeated for the other three
            // dialog kinds below.
            if (isFinishing()) {
                return true;
            }
            return super.onJsAlert(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
            if (isFinishing()) {
                return true;
            }
            return super.onJsBeforeUnload(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
            if (isFinishing()) {
                return true;
            }
            return super.onJsConfirm(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
            if (isFinishing()) {
                return true;
            }
            return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            // WebView progress runs from 0 to 100 and is passed straight through; updateProgress
            // shows or hides the bar based on it.
            updateProgress(progress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // The page title is kept in a field so updateTitle can show it. onReceivedError also
            // overwrites this field with an error description.
            pageTitle = title;
            updateTitle();
        }
    }

    /**
     * View client that routes every navigation through interceptRedirect first, and otherwise
     * reloads the URL itself so the auth headers go only to the auth host.
     */
    public class AuthWebViewClient extends WebViewClient {

        public AuthWebViewClient() {
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // An error's description replaces the toolbar title so the user sees why the page
            // failed.
            pageTitle = description;
            updateTitle();
            // On API 23 and above, the request-based overload below calls super, and the
            // framework's default forwards main-frame errors to this method. Returning early here
            // keeps the title update but avoids reporting the same error twice.
            if (Build.VERSION.SDK_INT >= 23) {
                return;
            }
            logPageError(failingUrl, description);
        }

        @Override
        @TargetApi(21)
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // The redirect check runs before the frame check, so a redirect caught in any frame
            // ends the flow.
            if (interceptRedirect(webResourceRequest.getUrl().toString())) {
                return true;
            }
            // Sub-frame navigations return false and the WebView loads them itself, without the
            // extra headers.
            if (!webResourceRequest.isForMainFrame()) {
                return false;
            }
            String url = webResourceRequest.getUrl().toString();
            // The request's own headers are reused and the stored auth headers are merged into
            // them only when the target is the auth host. The navigation is then cancelled by
            // returning true and replaced by an explicit loadUrl.
            if (webResourceRequest.getRequestHeaders() != null) {
                Map<String, String> requestHeaders = webResourceRequest.getRequestHeaders();
                if (isAuthHost(url)) {
                    requestHeaders.putAll(headers);
                }
                webView.loadUrl(url, requestHeaders);
                return true;
            }
            // If the request carries no headers, headersFor chooses between the stored headers and
            // an empty map.
            webView.loadUrl(url, headersFor(url));
            return true;
        }

        @Override
        @TargetApi(23)
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            // super forwards main-frame errors to the legacy overload, which updates the title.
            // This overload then reports the error for any frame, with a null description when
            // none is given.
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            String description = null;
            if (webResourceError != null && webResourceError.getDescription() != null) {
                description = webResourceError.getDescription().toString();
            }
            logPageError(webResourceRequest.getUrl().toString(), description);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (interceptRedirect(url)) {
                return true;
            }
            webView.loadUrl(url, headersFor(url));
            return true;
        }
    }

    /**
     * Returns true only when the URL has the same host and scheme as authUrl, compared
     * case-insensitively; ports and paths are ignored. An empty authUrl or URL gives false, and so
     * does a host match that differs only in http versus https.
     */
    private boolean isAuthHost(String url) {
        if (TextUtils.isEmpty(this.authUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri auth = Uri.parse(this.authUrl);
        Uri target = Uri.parse(url);
        return auth.getHost() != null && auth.getHost().equalsIgnoreCase(target.getHost())
                && auth.getScheme() != null && auth.getScheme().equalsIgnoreCase(target.getScheme());
    }

    /**
     * Returns the shared headers map itself for the auth host and a new empty map for any other
     * host, so the bearer header set by loadAuthPage is never sent to other sites.
     */
    private Map<String, String> headersFor(String url) {
        return isAuthHost(url) ? this.headers : new HashMap<String, String>();
    }

    /**
     * Token passed in by the caller. Unless reset is set, loadAuthPage sends it to the
     * authorization page as a bearer header.
     */
    public String activeAccessToken;

    /**
     * Token from the code exchange and the profile fetched with it. doLogin clears both before
     * each attempt, the chains fill them in, and the success handlers refuse to finish if either
     * is still null.
     */
    public AccessToken accessToken = null;
    public String authUrl;
    public BaseProfile baseProfile = null;
    public String clientId;
    public String clientSecret;
    /**
     * Extra headers for requests to the auth host. Only loadAuthPage adds entries here, and the
     * map is passed by reference to the WebView.
     */
    public Map<String, String> headers = new HashMap<>();
    public ProgressBar progressBar;

    public String pageTitle;
    public String redirectUrl;
    /**
     * Set from the RESET extra. When true, buildAuthUrl clears cookies and loadAuthPage sends no
     * bearer header, so the user has to sign in again.
     */
    public boolean reset = false;
    public AccountConsts.AccountType accountType;
    public String scopes;
    public String tokenType;
    public Toolbar toolbar;
    public AppCompatTextView titleView;
    public WebView webView;

    /**
     * Builds the authorization URL with the parameters in a fixed order, appending the values as
     * they are. For example, authUrl A, client C, redirect R and scopes S give
     * "A?client_id=C&redirect_uri=R&response_type=code&scope=S&approval_prompt=auto". When reset
     * is set, it also clears cookies each time it runs, including the reload after an error
     * dialog.
     */
    public final String buildAuthUrl() {
        String str = "client_id=";
        String str2 = "redirect_uri=";
        if (reset) {
            clearAllCookies();
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(this.authUrl + '?');
        stringBuffer.append(str + this.clientId);
        stringBuffer.append('&' + str2 + this.redirectUrl);
        stringBuffer.append("&response_type=code");
        stringBuffer.append("&scope=" + this.scopes);
        stringBuffer.append("&approval_prompt=auto");
        return stringBuffer.toString();
    }

    public final void clearAllCookies() {
        // Above API 21 the asynchronous removeAllCookies is used with a callback that does
        // nothing, so the page load that follows may start before the removal finishes. Older
        // versions use the synchronous call.
        if (Build.VERSION.SDK_INT > 21) {
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean bool) {
                }
            });
        } else {
            CookieManager.getInstance().removeAllCookie();
        }
    }

    /**
     * Starts the token exchange for an authorization code. The chain is chosen by account type,
     * and personal is the fallback for any type that is neither government nor corporate.
     */
    public final void doLogin(String code) {
        final String baseUrl = AccountConsts.getApiBaseUrl(this.accountType);
        // Clearing the shared results first means values left over from an earlier, failed attempt
        // cannot satisfy the success check of this one.
        this.accessToken = null;
        this.baseProfile = null;
        // The dialog stays up until a chain's success or error handler dismisses it.
        showProgressMessage(" ");
        if (isGovEntity()) {
            doLoginGovEntity(baseUrl, code, this.accountType);
        } else if (isCorpEntity()) {
            doLoginCorpEntity(baseUrl, code, this.accountType);
        } else {
            doLoginPersonal(baseUrl, code, this.accountType);
        }
    }

    /**
     * Corporate login: exchange the code for a token, fetch the corporate profile, add its names
     * from a separate service, check that the entity holds the required service, then fetch the
     * user profile. str is the API base URL and str2 is the authorization code.
     */
    public final void doLoginCorpEntity(@NonNull String str, @NonNull String str2, @NonNull final AccountConsts.AccountType accountType) {
        String value = AccountConsts.GrantType.CODE.getValue();
        final AccountApi api = AccountApiFactory.getInstance().create(str, AccountApi.class);
        // Every failure in the chain arrives here on the main thread. handleError turns it into
        // the dialog, and the failure is also reported under this method's name.
        final Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
                dismissProgressDialog();
                handleError(th);
                ErrorReporter.logException("doLoginCorpEntity", th);
            }
        };
        final Consumer<UserProfile> onSuccess = new Consumer<UserProfile>() {
            @Override
            public void accept(UserProfile userProfile) throws Exception {
                dismissProgressDialog();
                // Needs both stored results and a non-empty user token. Otherwise the empty
                // message makes showError fall back to the generic login-failed text.
                if (accessToken == null || baseProfile == null || TextUtils.isEmpty(userProfile.token)) {
                    showError("");
                } else {
                    onAccountReady(accessToken, new UserProfile(baseProfile, userProfile), userProfile.token, accountType, clientId);
                }
            }
        };


        // Each step runs on the io scheduler. bindUntilEvent ends the subscription when the
        // activity is destroyed, so no callback touches a destroyed activity.
        api.requestToken(this.clientId, this.clientSecret, str2, this.redirectUrl, value).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).flatMap(
                new Function<AccessToken, ObservableSource<CorpEntityProfile>>() {
                    @Override
                    public ObservableSource<CorpEntityProfile> apply(AccessToken accessToken) throws Exception {
                        // The lambda parameter hides the field with the same name, so the field is
                        // set through the outer-class reference for the later steps and the
                        // success check to use.
                        AuthCodeAuthenticatorActivity.this.accessToken = accessToken;
                        return api.getCorpEntityProfile(accessToken.getAuthorizationHeader());
                    }
                }
        ).flatMap(
                new Function<CorpEntityProfile, ObservableSource<? extends CorpEntityProfile>>() {
                    @Override
                    public ObservableSource<? extends CorpEntityProfile> apply(final CorpEntityProfile profile) throws Exception {
                        // Name lookup that adds the corporate names to the profile. accessToken
                        // here is the field set in the step before.
                        final VndService vndService = ApiClient.getInstance().createService("https://service.example/api/", VndService.class, false);
                        RequestBody.AuthBody authBody = new RequestBody.AuthBody();
                        authBody.accountType = accountType.toString();
                        authBody.accountToken = accessToken.getAccessToken();
                        Observable<String> namesObservable = vndService.fetchNames(authBody);
                        Observable<CorpEntityProfile> mapObservable = namesObservable.map(
                                new Function<String, CorpEntityProfile>() {
                                    @Override
                                    public CorpEntityProfile apply(String profileS) throws Exception {
                                        Logger.debug(logTag, "stringHashMap:" + profileS);
                                        // The response is read as a flat JSON object of strings. A
                                        // missing nameCn or namePt key gives null, and that null
                                        // is stored on the profile.
                                        HashMap<String, String> stringHashMap = new Gson().fromJson(profileS, new TypeToken<HashMap<String, String>>() {
                                        }.getType());
                                        profile.setMCorpDsfNameCn(stringHashMap.get("nameCn"));
                                        profile.setMCorpDsfNamePt(stringHashMap.get("namePt"));
                                        return profile;
                                    }
                                }
                        );
                        final CorpEntityProfile onErrorProfile = profile;
                        // Names are optional: keep the profile if the lookup fails
                        Observable<CorpEntityProfile> errorObservable = mapObservable.onErrorReturn(
                                new Function<Throwable, CorpEntityProfile>() {
                                    @Override
                                    public CorpEntityProfile apply(Throwable e) throws Exception {
                                        return onErrorProfile;
                                    }
                                }
                        );
                        return errorObservable;
                    }
                }
        ).flatMap(
                new Function<CorpEntityProfile, ObservableSource<UserProfile>>() {
                    @Override
                    public ObservableSource<UserProfile> apply(CorpEntityProfile profile) throws Exception {
                        // Only entities for which hasAnyService256 is true can go on. The others
                        // fail with the unauthorized text, which handleError shows because it is
                        // the exception message.
                        if (profile.hasAnyService256()) {
                            baseProfile = profile;
                            // A RuntimeException with no message ends up in showError with a null
                            // message, so the user sees the generic login-failed text.
                            if (accessToken == null) {
                                throw new RuntimeException();
                            }
                            return UserService.getInstance().fetchUserProfile(accountType, accessToken.getAccessToken());
                        }
                        throw new RuntimeException(getString(R.string.account_unauthorized_error));
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(onSuccess, onError);
    }

    /**
     * Government-entity login: token exchange, then the government profile, then the user profile.
     * Unlike the corporate chain it has no name lookup, and it requires isMultiEntity rather than
     * the service check.
     */
    public final void doLoginGovEntity(@NonNull String str, @NonNull String str2, @NonNull final AccountConsts.AccountType accountType) {
        String value = AccountConsts.GrantType.CODE.getValue();
        final AccountApi api = AccountApiFactory.getInstance().create(str, AccountApi.class);
        final Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
                dismissProgressDialog();
                handleError(th);
                ErrorReporter.logException("doLoginGovEntity", th);
            }
        };
        final Consumer<UserProfile> onSuccess = new Consumer<UserProfile>() {
            @Override
            public void accept(UserProfile userProfile) throws Exception {
                dismissProgressDialog();
                // This check also guards against a null user profile before reading its token,
                // which the other two handlers do not do.
                if (accessToken == null || baseProfile == null || userProfile == null || TextUtils.isEmpty(userProfile.token)) {
                    showError("");
                } else {
                    onAccountReady(accessToken, new UserProfile(baseProfile, userProfile), userProfile.token, accountType, clientId);
                }
            }
        };
        api.requestToken(this.clientId, this.clientSecret, str2, this.redirectUrl, value).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).flatMap(
                new Function<AccessToken, ObservableSource<GovEntityProfile>>() {
                    @Override
                    public ObservableSource<GovEntityProfile> apply(AccessToken token) throws Exception {
                        // Stored on the activity so the next step and the success handler can read
                        // it.
                        AuthCodeAuthenticatorActivity.this.accessToken = token;
                        return api.getGovEntityProfile(token.getAuthorizationHeader());
                    }
                }
        ).flatMap(
                new Function<GovEntityProfile, ObservableSource<UserProfile>>() {
                    @Override
                    public ObservableSource<UserProfile> apply(GovEntityProfile profile) throws Exception {
                        // Profiles for which isMultiEntity is false are rejected with the
                        // unauthorized message, shown through handleError.
                        if (profile.isMultiEntity()) {
                            baseProfile = profile;
                            if (accessToken == null) {
                                throw new RuntimeException();
                            }
                            return UserService.getInstance().fetchUserProfile(accountType, accessToken.getAccessToken());
                        }
                        throw new RuntimeException(getString(R.string.account_unauthorized_error));
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(onSuccess, onError);
    }

    /**
     * Personal login: token exchange, then the account profile, then the user profile, then an
     * optional name lookup. It has no authorization gate.
     */
    public final void doLoginPersonal(@NonNull String str, @NonNull String str2, @NonNull final AccountConsts.AccountType accountType) {
        String value = AccountConsts.GrantType.CODE.getValue();
        final AccountApi api = AccountApiFactory.getInstance().create(str, AccountApi.class);
        Observable<AccessToken> shouldObservable;
        // A missing or "NULL" client secret selects the request without secret
        if (TextUtils.isEmpty(this.clientSecret) || TextUtils.equals(this.clientSecret, "NULL")) {
           // Same token exchange without the client secret, for clients launched with an empty
           // secret or the literal text "NULL".
           shouldObservable = api.requestTokenWithoutSecret(this.clientId, str2, this.redirectUrl, value);
        } else {
            shouldObservable = api.requestToken(this.clientId, this.clientSecret, str2, this.redirectUrl, value);
        }

        final Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
                dismissProgressDialog();
                handleError(th);
                ErrorReporter.logException("doLoginPersonal", th);
            }
        };
        final Consumer<UserProfile> onSuccess = new Consumer<UserProfile>() {
            @Override
            public void accept(UserProfile userProfile) throws Exception {
                dismissProgressDialog();
                if (accessToken == null || baseProfile == null || TextUtils.isEmpty(userProfile.token)) {
                    showError("");
                } else {
                    onAccountReady(accessToken, new UserProfile(baseProfile, userProfile), userProfile.token, accountType, clientId);
                }
            }
        };

        shouldObservable.subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).flatMap(
                new Function<AccessToken, ObservableSource<mo.gov.dsf.govaccount.model.UserProfile>>() {
                    @Override
                    public ObservableSource<mo.gov.dsf.govaccount.model.UserProfile> apply(AccessToken token) throws Exception {
                        AuthCodeAuthenticatorActivity.this.accessToken = token;
                        return api.getUserProfile(token.getAuthorizationHeader());
                    }
                }
        ).flatMap(
                new Function<mo.gov.dsf.govaccount.model.UserProfile, ObservableSource<UserProfile>>() {
                    @Override
                    public ObservableSource<UserProfile> apply(mo.gov.dsf.govaccount.model.UserProfile profile) throws Exception {
                        // The account profile is kept in baseProfile and the next step fetches the
                        // user-model profile. onSuccess later combines the two.
                        baseProfile = profile;
                        if (accessToken == null) {
                            throw new RuntimeException();
                        }
                        return UserService.getInstance().fetchUserProfile(accountType, accessToken.getAccessToken());
                    }
                }
        ).flatMap(
                new Function<UserProfile, ObservableSource<UserProfile>>() {
                    @Override
                    public ObservableSource<UserProfile> apply(final UserProfile profile) throws Exception {
                        final VndService vndService = ApiClient.getInstance().createService("https://service.example/api/", VndService.class, false);
                        RequestBody.AuthBody authBody = new RequestBody.AuthBody();
                        authBody.accountType = accountType.toString();
                        authBody.accountToken = accessToken.getAccessToken();
                        Observable<String> namesObservable = vndService.fetchNames(authBody);
                        Observable<UserProfile> mapObservable = namesObservable.map(
                                new Function<String, UserProfile>() {
                                    @Override
                                    public UserProfile apply(String profileS) throws Exception {
                                        Logger.debug(logTag, "stringHashMap:" + profileS);
                                        HashMap<String, String> stringHashMap = new Gson().fromJson(profileS, new TypeToken<HashMap<String, String>>() {
                                        }.getType());
                                        // The names are written into baseProfile rather than the
                                        // emitted profile. onSuccess passes baseProfile into the
                                        // combined UserProfile, so the names reach the account
                                        // that way.
                                        baseProfile.setNameCn(stringHashMap.get("nameCn"));
                                        baseProfile.setNamePt(stringHashMap.get("namePt"));
                                        return profile;
                                    }
                                }
                        );
                        // If the name request or its parsing fails, the user profile is emitted
                        // unchanged, so a missing name never fails the login.
                        final UserProfile onErrorProfile = profile;
                        // Names are optional: keep the profile if the lookup fails
                        Observable<UserProfile> errorObservable = mapObservable.onErrorReturn(
                                new Function<Throwable, UserProfile>() {
                                    @Override
                                    public UserProfile apply(Throwable e) throws Exception {
                                        return onErrorProfile;
                                    }
                                }
                        );
                        return errorObservable;
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(onSuccess, onError);
    }

    // Handles the OAuth redirect: returns true when the URL is the redirect target
    public final boolean interceptRedirect(String str) {
        // Any URL starting with redirectUrl counts as the redirect. Every such URL returns true,
        // so the WebView never actually loads the redirect target.
        if (!str.startsWith(this.redirectUrl)) {
            return false;
        }
        Uri parse = Uri.parse(str);
        String queryParameter = parse.getQueryParameter("code");
        // With no code, the access_denied error (the user declined) closes the activity quietly.
        // Any other error, or no error parameter, opens the dialog, and a null message there
        // becomes the generic failure text.
        if (TextUtils.isEmpty(queryParameter)) {
            String errorParameter = parse.getQueryParameter("error");
            if (TextUtils.equals(errorParameter, "access_denied")) {
                finish();
            } else {
                showError(errorParameter);
            }
        } else {
            // The WebView is hidden while the code is exchanged. loadAuthPage shows it again if
            // the flow restarts. For example, a redirect ending in ?code=abc calls doLogin("abc").
            this.webView.setVisibility(4);
            doLogin(queryParameter);
        }
        return true;
    }

    public final boolean isCorpEntity() {
        return AccountConsts.AccountType.CORP_ENTITY.equals(this.accountType);
    }

    public final boolean isGovEntity() {
        return AccountConsts.AccountType.GOV_ENTITY.equals(this.accountType);
    }

    /**
     * Turns a chain failure into one dialog message. For HTTP errors the error body is read once
     * and parsed as JSON, and errorCode AUTH_NOT_FOUND maps to the no-login-information text.
     */
    public final void handleError(Throwable th) {
        String str = "errorCode";
        if (th instanceof HttpException) {
            try {
                String string = ((HttpException) th).response().errorBody().string();
                if (!TextUtils.isEmpty(string)) {
                    Logger.error(this.logTag, string);
                    if (TextUtils.equals(new JSONObject(string).optString(str), "AUTH_NOT_FOUND")) {
                        showError(getString(R.string.login_not_info));
                        return;
                    }
                }
            } catch (IOException | JSONException ignored) {
            }
        }
        showError(th.getMessage());
    }

    /**
     * The dialog cannot be cancelled, so its button is the only way out. Pressing it clears
     * cookies and reloads the authorization page, which restarts the whole flow. An empty or null
     * message is replaced by the login-failed string.
     */
    public final void showError(String str) {
        if (TextUtils.isEmpty(str)) {
            str = getString(R.string.account_login_failed);
        }
        new AlertDialog.Builder(this).setCancelable(false).setMessage(str).setPositiveButton(R.string.account_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                clearAllCookies();
                loadAuthPage();
            }
        }).show();
    }

    /**
     * Logs the failing URL and reports it with its description, which can be null.
     */
    public final void logPageError(String str, String str2) {
        Logger.debug(this.logTag, "onPageError: " + str);
        ErrorReporter.reportPageError(str, str2);
    }

    /**
     * Makes the WebView visible again after interceptRedirect hid it, so a reload after an error
     * dialog is not shown blank.
     */
    public final void loadAuthPage() {
        if (this.webView.getVisibility() != 0) {
            this.webView.setVisibility(0);
        }
        // The bearer header is added only when this is not a reset and a previous token was passed
        // in. Once added, it stays in headers for later loads of the auth host.
        if (!(this.reset || TextUtils.isEmpty(this.activeAccessToken))) {
            this.headers.put("Authorization", "Bearer " + this.activeAccessToken);
        }
        // buildAuthUrl is called here, so the cookie clearing for a reset happens right before the
        // request.
        this.webView.loadUrl(buildAuthUrl(), this.headers);
    }

    /**
     * Values under 100 show the bar if it is hidden, and 100 or more hides it. For example, 40
     * shows the bar with that value, and 100 hides it.
     */
    public final void updateProgress(int progress) {
        this.progressBar.setProgress(progress);
        if (progress < 100 && this.progressBar.getVisibility() != 0) {
            this.progressBar.setVisibility(0);
        } else if (progress >= 100) {
            this.progressBar.setVisibility(8);
        }
    }

    /**
     * The default action-bar title is cleared so that only the custom title view shows text. It
     * starts with the login label and is replaced by the page title once one is known.
     */
    public final void setupToolbar() {
        this.toolbar.setNavigationIcon(R.drawable.ic_back_white_24dp);
        setSupportActionBar(this.toolbar);
        setTitle("");
        this.titleView.setText(getString(R.string.account_login));
        updateTitle();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public final void setupWebView() {
        // The app marker is added directly after the WebView's default user-agent string.
        // JavaScript is turned on because the authorization page needs it. Both custom clients are
        // installed last.
        WebSettings settings = this.webView.getSettings();
        StringBuilder sb = new StringBuilder();
        sb.append(settings.getUserAgentString());
        sb.append("app/govapp/login");
        settings.setUserAgentString(sb.toString());
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(2);
        }
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        this.webView.setScrollBarStyle(33554432);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setWebChromeClient(new AuthWebChromeClient());
        this.webView.setWebViewClient(new AuthWebViewClient());
    }

    /**
     * An empty title is ignored, so the toolbar keeps the last non-empty title or the login label.
     */
    public final void updateTitle() {
        if (!TextUtils.isEmpty(this.pageTitle)) {
            this.titleView.setText(this.pageTitle);
        }
    }

    /**
     * On API 21 and above the window flags and status bar are changed so the content can reach
     * under the status bar. The toolbar layout is then made taller by the status bar height plus
     * the action bar height, which keeps the toolbar below it.
     */
    public void adjustToolbarLayout() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(67108864);
            window.clearFlags(134217728);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
        }
        View findViewById = findViewById(R.id.toolbar_layout);
        if (findViewById != null) {
            findViewById.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this.context) + getResources().getDimensionPixelOffset(R.dimen.actionbarHeight);
        }
    }

    /**
     * Saves the account only for a supported token type. It reuses an existing account with the
     * same type and username, or adds a new one, then stores the profile and tokens. The result
     * intent is returned and the activity finished in either case.
     */
    public void onAccountReady(AccessToken token, @NonNull UserProfile userProfile, String userToken, @NonNull AccountConsts.AccountType type, @NonNull String tokenClientId) {
        if (AccountHelper.isSupportedTokenType(this.tokenType)) {
            Account account = AccountHelper.findAccount(this.context, type.getType(), userProfile.username);
            if (account == null) {
                account = new Account(userProfile.username, type.getType());
                AccountHelper.addAccount(this, account, null);
            }
            AccountHelper.saveProfile(this, account, userProfile);
            AccountHelper.saveToken(this, account, token, userToken, new TokenClient(tokenClientId, this.tokenType));
        }
        // The result carries the account name, the type and both tokens, and is used both as the
        // authenticator result bundle and as the activity result.
        Intent resultIntent = createResultIntent(userProfile.username, type.getType(), token.getAccessToken(), token.getRefreshToken());
        setResultBundle(resultIntent.getExtras());
        setResult(-1, resultIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        WebView currentWebView = this.webView;
        // The back key first goes back through the WebView's history. It only leaves the activity
        // when there is no history or the WebView has already been released.
        if (currentWebView == null || !currentWebView.canGoBack()) {
            super.onBackPressed();
        } else {
            this.webView.goBack();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            // The account type is read before super.onCreate because the entity themes have to be
            // set before any views are inflated. initListeners later closes the activity if the
            // type is still null.
            this.accountType = AccountConsts.AccountType.getAccountType(intent.getStringExtra("AUTH_ACCOUNT_TYPE"));
            if (isGovEntity()) {
                setTheme(R.style.AppTheme_GovEntity);
            } else if (isCorpEntity()) {
                setTheme(R.style.AppTheme_CropEntity);
            }
        }
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebView currentWebView = this.webView;
        if (currentWebView != null) {
            // Loading an empty page and clearing history stops page activity. The WebView is
            // removed from its parent before destroy, and the field is set to null so
            // onBackPressed treats it as gone.
            currentWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            this.webView.clearHistory();
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            this.webView.destroy();
            this.webView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home button closes the login outright, unlike the back key, which goes
        // back through page history first.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public void initListeners() {
        Intent intent = getIntent();
        // If the activity was started by the account manager, telling the response that the
        // request is continuing keeps that request waiting for this activity's result.
        this.accountResponse = (AccountAuthenticatorResponse) getIntent().getParcelableExtra("accountAuthenticatorResponse");
        if (this.accountResponse != null) {
            this.accountResponse.onRequestContinued();
        }
        this.authUrl = intent.getStringExtra("AUTH_URL");
        this.clientId = intent.getStringExtra("CLIENT_ID");
        this.clientSecret = intent.getStringExtra("CLIENT_SECRET");
        this.redirectUrl = intent.getStringExtra("REDIRECT_URL");
        this.tokenType = intent.getStringExtra("TOKEN_TYPE");
        this.scopes = intent.getStringExtra("SCOPES");
        // Without an auth URL, a client ID or a recognised account type, the login cannot start,
        // so the activity closes before any page is loaded.
        if (TextUtils.isEmpty(this.authUrl) || TextUtils.isEmpty(this.clientId) || this.accountType == null) {
            finish();
            return;
        }
        // These two extras are read only after validation, and loadAuthPage uses them when
        // building the first request.
        this.reset = intent.getBooleanExtra("RESET", false);
        this.activeAccessToken = intent.getStringExtra("ACTIVE_ACCESS_TOKEN");
        loadAuthPage();
    }

    @Override
    public void initViews() {
        // The views are looked up before setupToolbar and setupWebView, which both use them.
        adjustToolbarLayout();
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.titleView = (AppCompatTextView) this.toolbar.findViewById(R.id.toolbar_title);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.webView = (WebView) findViewById(R.id.webview);
        setupToolbar();
        setupWebView();
    }

    @Override
    public void setupContentView() {
        setContentView(R.layout.activity_auth_code);
    }

    /**
     * The extras from bundle are copied first, then TOKEN_TYPE and RESET are put, so those two
     * values replace any with the same keys in the bundle.
     */
    public static Intent newAuthIntent(Context context, AccountAuthenticatorResponse accountAuthenticatorResponse, String tokenType, Bundle bundle, boolean reset) {
        Intent intent = new Intent(context, AuthCodeAuthenticatorActivity.class);
        intent.addFlags(131072);
        return intent.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse).putExtras(bundle).putExtra("TOKEN_TYPE", tokenType).putExtra("RESET", reset);
    }

    /**
     * The access token is stored under two keys, authtoken and TOKEN, next to the account name,
     * type and refresh token.
     */
    public static Intent createResultIntent(String accountName, String accountType, String accessToken, String refreshToken) {
        Intent intent = new Intent();
        intent.putExtra("authAccount", accountName);
        intent.putExtra("accountType", accountType);
        intent.putExtra("authtoken", accessToken);
        intent.putExtra("TOKEN", accessToken);
        intent.putExtra("REFRESH_TOKEN", refreshToken);
        return intent;
    }
}
