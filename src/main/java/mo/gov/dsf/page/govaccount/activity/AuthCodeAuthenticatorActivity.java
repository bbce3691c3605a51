/*
 * Runs a gov-account authorization-code login for the platform AccountManager inside a WebView.
 * initData reads the auth URL, client data and scopes from the intent, and loadAuthPage opens the
 * built authorization URL. The WebView client catches the navigation to the redirect URL, and
 * handleRedirectUrl passes the code to exchangeAuthCode. A corp or personal Rx chain then
 * exchanges the code for a token, reads the profile and gets a DSF profile. The chain steps fill
 * the shared fields accessToken, baseProfile and extraProfileMap, and the subscriber reads them to
 * merge, save the account and finish. loadAuthPage uses webView, so initViews must run before
 * initData.
 */
package mo.gov.dsf.page.govaccount.activity;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import api.TaxApi;

import app.account.GovAuthManager;

import logging.AnalyticsLogger;
import logging.Logger;

import mo.gov.dsf.R;
import mo.gov.dsf.common.api.request.RequestBody;
import mo.gov.dsf.common.log.LogFunType;
import mo.gov.dsf.common.utils.ScreenUtils;
import mo.gov.dsf.main.view.AndroidBug5497Workaround;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.govaccount.AccountConsts.AccountType;
import mo.gov.dsf.page.govaccount.AccountConsts.GrantType;
import mo.gov.dsf.page.govaccount.GovAccountUtils;
import mo.gov.dsf.page.govaccount.model.AccessToken;
import mo.gov.dsf.page.govaccount.model.BaseProfile;
import mo.gov.dsf.page.govaccount.model.CorpEntityProfile;
import mo.gov.dsf.page.govaccount.model.TokenClient;
import mo.gov.dsf.page.govaccount.model.UserProfile;
import mo.gov.dsf.room.data.DSFUserProfile;

import network.AccountApi;
import network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ErrorReporter;

import retrofit2.HttpException;

public final class AuthCodeAuthenticatorActivity extends AuthenticatorActivity {

    public WebView webView;
    public Toolbar toolbar;
    public AppCompatTextView titleView;
    public ProgressBar progressBar;

    /**
     * The authorization endpoint without a query string. It is read from the AUTH_URL extra and is
     * also the host and scheme reference in headersFor.
     */
    public String authUrl;

    /**
     * The next five values come from intent extras in initData and are sent as-is in the
     * authorization URL and the token request.
     */
    public String clientId;

    public String redirectUrl;

    public String tokenType;

    public String scopes;

    public String clientSecret;

    /**
     * Set in onCreate before super.onCreate, because it picks the theme. initData finishes the
     * activity when this is null.
     */
    public AccountType accountType;

    public AndroidBug5497Workaround keyboardWorkaround;

    public String pageTitle;
    /**
     * When true, buildAuthUrl clears cookies and loadAuthPage does not add the bearer header.
     */
    public boolean resetRequested = false;
    /**
     * Headers for the authorization page. loadAuthPage adds the Authorization entry here, and
     * headersFor hands the map only to URLs on the auth host.
     */
    public final Map extraHeaders = new HashMap<>();
    public String activeAccessToken;

    /**
     * Per-login results. exchangeAuthCode resets them, the chain steps write them on an io thread,
     * and the main-thread subscriber reads them.
     */
    public AccessToken accessToken = null;
    public BaseProfile baseProfile = null;
    public Map extraProfileMap = new HashMap<>();

    /**
     * Kept so onDestroy can stop a running login chain.
     */
    private Disposable loginDisposable;

    /**
     * Holds the extras used both as the authenticator result bundle and as the activity result.
     * The same token goes under both "authtoken" and "TOKEN".
     */
    public static Intent buildResultIntent(String username, String type, String token, String refreshToken) {
        Intent result = new Intent();
        result.putExtra("authAccount", username);
        result.putExtra("accountType", type);
        result.putExtra("authtoken", token);
        result.putExtra("TOKEN", token);
        result.putExtra("REFRESH_TOKEN", refreshToken);

        return result;
    }

    /**
     * The response extra lets initData report the request as continued. intentOptionsBundle is
     * expected to carry AUTH_URL, CLIENT_ID and the other keys that initData reads.
     */
    public static Intent makeIntent(Context context,
                                    AccountAuthenticatorResponse response,
                                    String tokenType,
                                    Bundle intentOptionsBundle,
                                    boolean resetRequested
    ) {
        return new Intent(context, AuthCodeAuthenticatorActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
                .putExtras(intentOptionsBundle)
                .putExtra("TOKEN_TYPE", tokenType)
                .putExtra("RESET", resetRequested);
    }

    public final String buildAuthUrl() {
        if (resetRequested) {
            clearAllCookies();
        }


        return new StringBuffer()
                .append(this.authUrl + "?")
                .append("client_id=" + clientId)
                .append("&redirect_uri=" + redirectUrl)
                .append("&response_type=" + "code")
                .append("&scope=" + scopes)
                .append("&approval_prompt=" + "auto")
                .toString();
    }

    public final void clearAllCookies() {
        // The removal runs asynchronously, and the callback ignores its Boolean result.
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {

            }
        });
    }

    /**
     * 获取g.account Access Token
     */
    public final void exchangeAuthCode(String authCode) {
        // The base URL is chosen from accountType even though the method that picks it is named
        // for a token type.
        String baseUrl = AccountConsts.getBaseUrlByTokenType(accountType);

        // Clears the results of an earlier attempt, for example after the error dialog reloads the
        // page, so stale data from it is never merged into a new login.
        this.accessToken = null;
        this.baseProfile = null;
        this.extraProfileMap = new HashMap<>();

        showProgressDialog(" ");

        if (isGovEntity()) {

        } else if (isCorpEntity()) {
            loginCorpEntity(baseUrl, authCode, accountType);
        } else {
            loginPersonal(baseUrl, authCode, accountType);
        }
    }

    /**
     * entrance -> getAccount -> getProfile -> getAccountName -> getDsfToken -> merge And save
     *
     * @param baseUrl     g.account base url
     * @param authCode    auth code authorization code
     * @param accountType person / corp-entity / gov-entity
     */
    public final void loginCorpEntity(String baseUrl, String authCode, AccountConsts.AccountType accountType) {

        String grantString = GrantType.CODE.getValue();

        AccountApi accountApi = ApiClient.getInstance()
                .createApi(baseUrl, AccountApi.class);

        loginDisposable = accountApi.getTokenByCode(this.clientId, this.clientSecret, authCode, this.redirectUrl, grantString)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<AccessToken, ObservableSource<CorpEntityProfile>>() {
                    final AccountApi api = accountApi;

                    @Override
                    public ObservableSource<CorpEntityProfile> apply(AccessToken token) throws Exception {
                        // Stored in the field because later steps need the access token and
                        // flatMap passes only the profile on.
                        accessToken = token;
                        return api.getCorpEntityProfile(token.getAuthorization());
                    }
                })
                .flatMap(new Function<CorpEntityProfile, ObservableSource<? extends CorpEntityProfile>>() {
                    @Override
                    public ObservableSource<? extends CorpEntityProfile> apply(CorpEntityProfile profile) throws Exception {
                        if (!profile.isDSFAuthorization()) {
                            // The message is the localized string, so handleLoginError shows it
                            // directly through getMessage.
                            throw new RuntimeException(getString(R.string.account_unauthorized_error));
                        }

                        TaxApi taxApi = api.ApiClient.getInstance().createApi("https://eserv5.tax.example/mtws20vnd/", TaxApi.class, false);

                        RequestBody.AccountTokenBody accountTokenBody = new RequestBody.AccountTokenBody();
                        accountTokenBody.accountType = accountType.toString();
                        // Uses the gov access token stored by the first step, not the DSF token.
                        accountTokenBody.accountToken = accessToken.getAccess_token();

                        return taxApi.changeAccountName(accountTokenBody)
                                .map(new Function<Map<String, String>, CorpEntityProfile>() {
                                    @Override
                                    public CorpEntityProfile apply(Map<String, String> map) throws Exception {
                                        // Saves the account-name data into the shared map. The
                                        // profile itself passes through unchanged.
                                        extraProfileMap = map;
                                        return profile;
                                    }
                                })
                                .onErrorReturn(new Function<Throwable, CorpEntityProfile>() {
                                    @Override
                                    public CorpEntityProfile apply(Throwable throwable) throws Exception {
                                        return profile;
                                    }
                                });
                    }
                })
                .flatMap(new Function<CorpEntityProfile, ObservableSource<DSFUserProfile>>() {
                    @Override
                    public ObservableSource<DSFUserProfile> apply(CorpEntityProfile profile) throws Exception {
                        if (!profile.isDSFAuthorization()) {
                            throw new RuntimeException(getString(R.string.account_unauthorized_error));
                        }

                        // baseProfile is set only after the authorization check passes.
                        baseProfile = profile;
                        if (accessToken == null) {
                            // This exception has no message, so handleLoginError ends up calling
                            // showErrorDialog(null), which shows account_login_failed.
                            throw new RuntimeException();
                        }
                        return GovAuthManager.getInstance().authDsf(accountType, accessToken.getAccess_token());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DSFUserProfile>() {
                    @Override
                    public void accept(DSFUserProfile dsfProfile) throws Exception {

                        hideProgressDialog();

                        // An empty DSF token counts as a failed login. showErrorDialog("") then
                        // falls back to the default failure text.
                        if (accessToken == null || baseProfile == null || TextUtils.isEmpty(dsfProfile.token)) {
                            showErrorDialog("");
                            return;
                        }

                        // Merges the gov profile and the account-name map into the DSF profile
                        // before it is saved.
                        dsfProfile.appendGovProfile(baseProfile)
                                .appendExtraProfile(extraProfileMap);

                        saveAccountAndFinish(accessToken, dsfProfile, dsfProfile.token, accountType, clientId);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        hideProgressDialog();
                        handleLoginError(throwable);
                        // The tag tells apart which login chain failed in the error reports.
                        ErrorReporter.logGovException("doLoginCorpEntity", throwable);
                    }
                });
    }

    /**
     * entrance -> getAccount -> getProfile -> getDsfToken -> getAccountName -> merge And save
     *
     * @param baseUrl     g.account base url
     * @param authCode    auth code authorization code
     * @param accountType person / corp-entity / gov-entity
     */
    public final void loginPersonal(String baseUrl, String authCode, AccountConsts.AccountType accountType) {

        String grantString = GrantType.CODE.getValue();

        AccountApi accountApi = ApiClient.getInstance()
                .createApi(baseUrl, AccountApi.class);

        // A clientSecret that is empty or the literal "NULL" selects the token call without a
        // secret. Any other value is sent as the secret.
        loginDisposable = (TextUtils.isEmpty(clientSecret) || TextUtils.equals(clientSecret, "NULL") ?
                accountApi.getTokenByCode(this.clientId, authCode, this.redirectUrl, grantString) :
                accountApi.getTokenByCode(this.clientId, this.clientSecret, authCode, this.redirectUrl, grantString))
                .flatMap(token -> {
                            // Kept in the field for authDsf, the account-name body and
                            // saveAccountAndFinish.
                            this.accessToken = token;
                            return accountApi.getPersonalProfile(token.getAuthorization());
                        }
                )
                .flatMap(userProfile -> {
                    this.baseProfile = userProfile;
                    if (accessToken == null) {
                        throw new RuntimeException();
                    }
                    return GovAuthManager.getInstance().authDsf(accountType, accessToken.getAccess_token());
                })
                .flatMap(profile -> {

                    // Failures here are replaced by ProfileOnErrorFunction, so the DSF profile
                    // still reaches the subscriber with an empty extraProfileMap.
                    TaxApi taxApi = api.ApiClient.getInstance().createApi("https://eserv5.tax.example/mtws20vnd/", TaxApi.class, false);

                    RequestBody.AccountTokenBody accountTokenBody = new RequestBody.AccountTokenBody();
                    accountTokenBody.accountType = accountType.toString();
                    accountTokenBody.accountToken = this.accessToken.getAccess_token();

                    return taxApi.changeAccountName(accountTokenBody)
                            .map(map -> storeExtraProfile(profile, map))
                            .onErrorReturn(new ProfileOnErrorFunction(this, profile));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DSFUserProfile>() {
                    @Override
                    public void accept(DSFUserProfile dsfProfile) throws Exception {

                        hideProgressDialog();

                        if (accessToken == null || baseProfile == null || TextUtils.isEmpty(dsfProfile.token)) {
                            showErrorDialog("");
                            return;
                        }

                        dsfProfile.appendGovProfile(baseProfile)
                                .appendExtraProfile(extraProfileMap);

                        saveAccountAndFinish(accessToken, dsfProfile, dsfProfile.token, accountType, clientId);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        hideProgressDialog();
                        handleLoginError(throwable);
                        ErrorReporter.logGovException("doLoginPersonal", throwable);
                    }
                });
    }

    /**
     * Returns true for URLs starting with redirectUrl, which keeps the WebView from loading them.
     * For example, "r?code=abc" exchanges "abc", and "r?error=access_denied" just closes the
     * activity. "r?error=x" shows x, and "r" with neither parameter shows the default failure
     * text.
     */
    public final boolean handleRedirectUrl(String url) {
        if (url.startsWith(redirectUrl)) {
            Uri uri = Uri.parse(url);
            String code = uri.getQueryParameter("code");

            if (TextUtils.isEmpty(code)) {
                String error = uri.getQueryParameter("error");
                if (TextUtils.equals(error, "access_denied")) {
                    finish();
                } else {
                    showErrorDialog(error);
                }
            } else {
                //隐藏webview
                webView.setVisibility(View.INVISIBLE);

                exchangeAuthCode(code);
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean isCorpEntity() {
        return AccountType.CORP_ENTITY.equals(accountType);
    }

    public final boolean isGovEntity() {
        return AccountType.GOV_ENTITY.equals(accountType);
    }

    /**
     * Used as a map step. It records the side data and returns the same profile, so the chain
     * keeps emitting the DSF profile.
     */
    public final DSFUserProfile storeExtraProfile(DSFUserProfile profile, Map extraProfile) {
        this.extraProfileMap = extraProfile;
        return profile;
    }

    /**
     * Only an HttpException body is inspected. A JSON errorCode of AUTH_NOT_FOUND shows the
     * login_not_info text. If reading the body fails, the body is not JSON or the code differs,
     * the flow falls through to the throwable message, and a null message falls back to
     * account_login_failed.
     */
    public final void handleLoginError(Throwable error) {
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;

            try {
                // Reads the error body once as a string, which is then both logged and parsed.
                String errorJSON = httpException.response().errorBody().string();
                if (!TextUtils.isEmpty(errorJSON)) {

                    Logger.e(tag, errorJSON);

                    JSONObject jsonObject = new JSONObject(errorJSON);
                    if (TextUtils.equals(jsonObject.optString("errorCode"), "AUTH_NOT_FOUND")) {
                        showErrorDialog(getString(R.string.login_not_info));
                        return;
                    }
                }
            } catch (IOException | JSONException e) {

            }
        }

        showErrorDialog(error.getMessage());
    }

    /**
     * The dialog cannot be cancelled. Its one button clears the cookies and reloads the
     * authorization page, so every error leads back to a fresh login page.
     */
    public final void showErrorDialog(String message) {

        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.account_login_failed);
        }

        new AlertDialog.Builder(AuthCodeAuthenticatorActivity.this)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.account_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearAllCookies();
                        loadAuthPage();
                    }
                }).show();
    }

    /**
     * The account is created or updated only when tokenType is valid, but the result is set and
     * the activity finishes either way. The token parameter (the DSF token) is saved with
     * updateToken. The result intent carries the gov access and refresh tokens instead.
     */
    public void saveAccountAndFinish(AccessToken accessToken, DSFUserProfile profile, String token, AccountType accountType, String clientId) {

        //save log
        AnalyticsLogger.log(accountType.equals(AccountType.PERSONAL) ? LogFunType.LOGIN001 : LogFunType.LOGIN002);

        if (GovAccountUtils.isTokenTypeValid(tokenType)) {
            // Looks up the account by username and account type, so a repeat login updates the
            // same account instead of adding another.
            Account account = GovAccountUtils.getAccountByName(context, accountType.getType(), profile.username);

            if (account == null) {
                account = new Account(profile.username, accountType.getType());

                //create account
                GovAccountUtils.addAccountExplicitly(this, account, null);
            }

            //add user profile
            GovAccountUtils.updateUserProfile(this, account, profile);

            //save token
            GovAccountUtils.updateToken(this, account, accessToken, token, new TokenClient(clientId, tokenType));
        }

        final Intent intent = buildResultIntent(profile.username, accountType.getType(), accessToken.getAccess_token(), accessToken.getRefresh_token());
        this.setAccountAuthenticatorResult(intent.getExtras());
        this.setResult(RESULT_OK, intent);

        finish();
    }

    public final void refreshTitle() {
        // Keeps the current text when there is no title, so the toolbar shows the login label
        // until the page sends its own title.
        if (TextUtils.isEmpty(this.pageTitle)) {
            return;
        }

        titleView.setText(pageTitle);
    }


    /**
     * The status bar is made transparent and the layout draws behind it. The toolbar area is then
     * made taller by the status bar height so that its content stays below. For example, a 63 px
     * status bar and a 147 px actionbarHeight give a 210 px toolbar_layout.
     */
    public void adapterStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        View view = this.findViewById(R.id.toolbar_layout);
        if (view != null) {
            view.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this.context) + getResources().getDimensionPixelOffset(R.dimen.actionbarHeight);
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        this.response = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (this.response != null) {
            // Tells the AccountManager caller that the request is still in progress while the
            // login page is shown.
            this.response.onRequestContinued();
        }

        this.authUrl = intent.getStringExtra("AUTH_URL");
        this.clientId = intent.getStringExtra("CLIENT_ID");
        this.clientSecret = intent.getStringExtra("CLIENT_SECRET");
        this.redirectUrl = intent.getStringExtra("REDIRECT_URL");
        this.tokenType = intent.getStringExtra("TOKEN_TYPE");
        this.scopes = intent.getStringExtra("SCOPES");

        // Finishes without a result when the required setup is missing. accountType comes from
        // onCreate, not from this method.
        if (TextUtils.isEmpty(this.authUrl) || TextUtils.isEmpty(this.clientId) || accountType == null) {
            finish();
            return;
        }

        // Read after the check, and before loadAuthPage, which depends on both values.
        resetRequested = intent.getBooleanExtra("RESET", false);
        activeAccessToken = intent.getStringExtra("ACTIVE_ACCESS_TOKEN");

        loadAuthPage();
    }

    @Override
    public void initViews() {
        // Runs before the views are looked up, so the toolbar_layout height is set before the
        // first layout pass.
        adapterStatusBar();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (AppCompatTextView) toolbar.findViewById(R.id.toolbar_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);

        setupToolbar();
        // Installs the clients before initData triggers the first load, so the redirect
        // interception is in place.
        setupWebView();

        keyboardWorkaround = new AndroidBug5497Workaround(this);
        keyboardWorkaround.setListener();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the login pages first, and only leaves the activity when the WebView
        // has no history.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            accountType = AccountType.getAccountType(intent.getStringExtra("AUTH_ACCOUNT_TYPE"));

            // setTheme must run before any view is inflated, so it comes before super.onCreate.
            // Personal accounts keep the default theme.
            if (isGovEntity()) {
                this.setTheme(R.style.AppTheme_GovEntity);
            } else if (isCorpEntity()) {
                this.setTheme(R.style.AppTheme_CropEntity);
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the chain, so its callbacks never touch the destroyed activity.
        if (loginDisposable != null) {
            loginDisposable.dispose();
            loginDisposable = null;
        }
        if (webView != null) {
            // Loads a blank page and clears the history first. The WebView is then detached from
            // its parent, because it has to leave the view tree before destroy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only logs and reports the error. The API 23 onReceivedError calls this for any failing
     * request, including sub-resources.
     */
    public final void onPageError(String url, @Nullable String desc) {
        // log error
        Logger.d(tag, "onPageError: " + url);
        ErrorReporter.logWebException(url, desc);
    }

    @Override
    public void setContentView() {
        this.setContentView(R.layout.activity_auth_code);
    }

    /**
     * For example, 40 shows the bar at 40, and 100 or more hides it. Visibility is set only on a
     * change.
     */
    public final void setProgressVisible(int newProgress) {
        progressBar.setProgress(newProgress);
        if (newProgress < 100 && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_back_white_24dp);

        setSupportActionBar(toolbar);
        // Blanks the default action bar title, so only titleView shows text.
        setTitle("");

        titleView.setText(getString(R.string.account_login));

        refreshTitle();
    }

    public final void setupWebView() {
        WebSettings webSettings = this.webView.getSettings();

        String ua = webSettings.getUserAgentString();
        String rubbish = "app/govapp/login";
        // The suffix is joined to the existing user agent with no separator.
        webSettings.setUserAgentString(ua + rubbish);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setWebChromeClient(new AuthChromeClient());
        this.webView.setWebViewClient(new AuthWebViewClient());
    }

    private Map headersFor(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(authUrl);
        if (base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && TextUtils.equals(base.getScheme(), target.getScheme())) {
            return extraHeaders;
        }
        return new HashMap<>();
    }

    private void loadAuthPage() {

        if (webView.getVisibility() != View.VISIBLE) {
            webView.setVisibility(View.VISIBLE);
        }

        // Added only when no reset was asked for and a token was passed in. On a repeat call, put
        // overwrites the same key.
        if (!resetRequested && !TextUtils.isEmpty(activeAccessToken)) {
            extraHeaders.put("Authorization", "Bearer " + activeAccessToken);
        }
        this.webView.loadUrl(buildAuthUrl(), extraHeaders);
    }

    // inner classes

    public class AuthWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Shows the error description as the toolbar title.
            pageTitle = description;
            refreshTitle();
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            super.onReceivedError(view, request, error);

            // desc stays null when the error or its description is null.
            String desc = error != null ? error.getDescription() != null ? error.getDescription().toString() : null : null;

            onPageError(request.getUrl().toString(), desc);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // The redirect is handled before the frame check, so the code is caught whichever
            // frame navigates.
            if (handleRedirectUrl(url)) {
                return true;
            }

            // Sub-frame navigations load normally, without the extra headers.
            if (!request.isForMainFrame()) {
                return false;
            }

            // The main-frame load is issued again with the auth headers merged into the request
            // headers. Returning true drops the original load.
            if (request.getRequestHeaders() != null) {
                Map<String, String> headers = request.getRequestHeaders();
                headers.putAll(headersFor(url));
                view.loadUrl(request.getUrl().toString(), headers);
            } else {
                view.loadUrl(request.getUrl().toString(), headersFor(url));
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (handleRedirectUrl(url)) {
                return true;
            }

            // Every other URL is reloaded through loadUrl, so the headers rule in headersFor
            // applies to it as well.
            view.loadUrl(url, headersFor(url));

            return true;
        }
    }

    /**
     * Each JS dialog hook returns true while the activity is finishing, which marks the dialog as
     * handled, so the WebView shows none. Otherwise the default behavior applies.
     */
    public class AuthChromeClient extends WebChromeClient {


        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return isFinishing() || super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return isFinishing() || super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return isFinishing() || super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return isFinishing() || super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setProgressVisible(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A page title replaces any earlier error text in the toolbar.
            pageTitle = title;
            refreshTitle();
        }

    }


}
