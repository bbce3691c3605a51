/*
 * Renews a government-account login and exchanges the new government access token for a profile
 * from the tax service. Each refresh path reads the refresh token stored for an account and sends
 * it to the token endpoint chosen by account type, with or without a client secret. The result is
 * then flatMapped into authDsf, which pairs the access token with a push device token before
 * calling the auth endpoint. When the profile carries a non-empty token, the new access token and
 * the profile token are saved together through GovAccountUtils.updateTokenMeta. The three refresh
 * methods differ mainly in how they report the outcome, and revokeGovToken separately revokes the
 * current access token.
 */
package app.account;

import android.accounts.Account;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import api.ApiClient;
import api.TaxApi;
import app.util.PushTokenHelper;
import event.EventMessage;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import logging.Logger;

import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.api.exception.ExceptionHandle;
import mo.gov.dsf.common.api.request.RequestBody.AccountTokenBody;
import mo.gov.dsf.main.activity.base.BaseActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.govaccount.GovAccountUtils;
import mo.gov.dsf.page.govaccount.model.AccessToken;
import mo.gov.dsf.room.data.DSFUserProfile;
import network.AccountApi;

import retrofit2.Response;

import support.utils.commontools.bus.RxBus;

// 政府帳戶登入授權管理
public class GovAuthManager {

    /**
     * Private so that the only instance is the one held by InstanceHolder.
     */
    private GovAuthManager() {
    }

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first access to its static members through getInstance.
     */
    public abstract static class InstanceHolder {
        public static final GovAuthManager instance = new GovAuthManager();

        public static GovAuthManager getInstance(){
            return instance;
        }
    }

    public static GovAuthManager getInstance() {
        return GovAuthManager.InstanceHolder.getInstance();
    }

    /**
     * The request body is filled inside flatMap, so accountType, accountToken and deviceToken are
     * set only once PushTokenHelper.getToken emits a device token. If more than one token is
     * emitted, the same body object is overwritten and each emission starts another auth request.
     */
    public Observable<DSFUserProfile> authDsf(@NonNull AccountConsts.AccountType accountType, @NonNull String accountToken){
        AccountTokenBody accountTokenBody = new AccountTokenBody();
        // A TaxApi is built on every call, using the fixed tax-service base URL.
        TaxApi taxApi = ApiClient.getInstance().createApi("https://eserv.example/mtws20vnd/", TaxApi.class, false);
        return PushTokenHelper.getToken().flatMap(new Function<String, ObservableSource<DSFUserProfile>>() {
            @Override
            public ObservableSource<DSFUserProfile> apply(final String deviceToken) throws Throwable {
                Logger.d("GovAuthManager","fcm:" + deviceToken);
                accountTokenBody.accountType = accountType.toString();
                accountTokenBody.accountToken = accountToken;
                accountTokenBody.deviceToken = deviceToken;
                // subscribeOn moves the auth request onto the io scheduler, whatever thread the
                // device token arrived on.
                return taxApi.auth(accountTokenBody).subscribeOn(Schedulers.io());
            }
        });
    }

    /**
     * Background refresh for the session account, with no progress dialog and no callback. A
     * missing account or refresh token is reported only through a 401 EventMessage on RxBus, and
     * failures of either request only through ExceptionHandle.handleRefreshTokenException. A
     * profile without a token ends the refresh with nothing stored and no message.
     */
    public void autoRefreshDsfToken(@NonNull final BaseActivity activity) {
        final Account account = UserSession.getInstance().getAccount();
        if (account == null) {
            // Posts the same 401 message as the empty-refresh-token case, so listeners cannot tell
            // the two apart.
            RxBus.INSTANCE.post(new EventMessage(401, null));
            return;
        }

        Logger.d("GovAuthManager"," getAuthToken autoRefresh >>>>> ");
        final String tokenType = GovAccountUtils.getAuthTokenType(account);
        // The refresh token is looked up under the token type derived from the account, and the
        // same tokenType is later used to store the renewed tokens.
        String refreshToken = GovAccountUtils.getRefreshToken(CustomApplication.getInstance(), account, tokenType);

        if (TextUtils.isEmpty(refreshToken)) {
            RxBus.INSTANCE.post(new EventMessage(401, null));
            return;
        }

        // The account type taken from Account.type selects the base URL, client id and client
        // secret, so all three belong to the same provider.
        final AccountConsts.AccountType accountType = AccountConsts.AccountType.getAccountTypeByType(account.type);
        final String baseUrl = AccountConsts.getBaseUrlByTokenType(accountType);
        AccountApi accountApi = ApiClient.getInstance().createApi(baseUrl, AccountApi.class, false);
        String clientNumber = AccountConsts.getClientIdByTokenType(accountType);
        String clientSecret = AccountConsts.getClientSecretByTokenType(accountType);
        Observable<AccessToken> tokenObservable;
        // An empty secret or the literal string "NULL" selects the overload without a secret. For
        // example, a secret of "NULL" leads to refreshToken(clientNumber, refreshToken, grantType)
        // with three arguments instead of four.
        if (!TextUtils.isEmpty(clientSecret) && !TextUtils.equals(clientSecret, "NULL")) {
            tokenObservable = accountApi.refreshToken(clientNumber, clientSecret, refreshToken, AccountConsts.GrantType.REFRESH_TOKEN.getValue());
        } else {
            tokenObservable = accountApi.refreshToken(clientNumber, refreshToken, AccountConsts.GrantType.REFRESH_TOKEN.getValue());
        }
        // Order matters here. The refresh returns a new government access token, and only then can
        // it be exchanged with authDsf. The token is stored in a holder local to this refresh before
        // authDsf so the handler can save it alongside the profile token.
        final AccessToken[] refreshedToken = new AccessToken[1];
        // The token request runs on the io scheduler, and observeOn hands the final profile or
        // error to the main thread.
        tokenObservable.subscribeOn(Schedulers.io())
                .flatMap(new Function<AccessToken, ObservableSource<DSFUserProfile>>() {
                    @Override
                    public ObservableSource<DSFUserProfile> apply(AccessToken accessToken) throws Throwable {
                        refreshedToken[0] = accessToken;
                        // authDsf receives the new access token, not the refresh token, and its
                        // response supplies profile.token.
                        return getInstance().authDsf(accountType, accessToken.getAccess_token());
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Consumer<DSFUserProfile>() {
                            @Override
                            public void accept(DSFUserProfile profile) throws Throwable {
                                // Both checks must pass before anything is saved. A profile whose
                                // token is empty is ignored, so the stored tokens stay as they
                                // were.
                                if (refreshedToken[0] != null && !TextUtils.isEmpty(profile.token)) {
                                    GovAccountUtils.updateTokenMeta(CustomApplication.getInstance(), account, refreshedToken[0], profile.token, tokenType);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                // A failure in either the token refresh or authDsf reaches this
                                // handler.
                                ExceptionHandle.handleRefreshTokenException(throwable);
                            }
                        });
    }


    /**
     * Interactive refresh for the given account that shows a progress dialog during the network
     * calls and reports the outcome through authCallback. A missing refresh token calls onFail at
     * once, before any dialog is shown or request is made.
     */
    public void refreshToken(@NonNull final BaseActivity activity, @NonNull final Account account, final AuthCallback authCallback) {
        // A fresh holder, so the check in onNext can only see a token set during this run.
        final AccessToken[] refreshedToken = new AccessToken[1];
        final String tokenType = GovAccountUtils.getAuthTokenType(account);
        // The activity serves as the context for reading the stored refresh token.
        final String refreshToken = GovAccountUtils.getRefreshToken(activity, account, tokenType);

        if (TextUtils.isEmpty(refreshToken)) {
            authCallback.onFail();
            return;
        }

        final AccountConsts.AccountType accountType = AccountConsts.AccountType.getAccountTypeByType(account.type);
        final String baseUrl = AccountConsts.getBaseUrlByTokenType(accountType);
        AccountApi accountApi = ApiClient.getInstance().createApi(baseUrl, AccountApi.class, false);
        String clientNumber = AccountConsts.getClientIdByTokenType(accountType);
        String clientSecret = AccountConsts.getClientSecretByTokenType(accountType);

        Observable<AccessToken> tokenObservable;
        if (!TextUtils.isEmpty(clientSecret) && !TextUtils.equals(clientSecret, "NULL")) {
            tokenObservable = accountApi.refreshToken(clientNumber, clientSecret, refreshToken, AccountConsts.GrantType.REFRESH_TOKEN.getValue());
        } else {
            tokenObservable = accountApi.refreshToken(clientNumber, refreshToken, AccountConsts.GrantType.REFRESH_TOKEN.getValue());
        }

        // The dialog is shown only after the early return, and it is hidden again in onNext or
        // onError.
        activity.showProgressDialog("");
        tokenObservable.subscribeOn(Schedulers.io())
                .flatMap(new Function<AccessToken, ObservableSource<DSFUserProfile>>() {
                    @Override
                    public ObservableSource<DSFUserProfile> apply(AccessToken accessToken) throws Throwable {
                        refreshedToken[0] = accessToken;
                        return GovAuthManager.getInstance().authDsf(accountType, accessToken.getAccess_token());
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Observer<DSFUserProfile>(){

                            // Left empty because success or failure is decided in onNext.
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error from the refresh request or from authDsf closes the
                                // dialog and is passed unchanged to onError.
                                activity.hideProgressDialog();
                                if (authCallback != null) {
                                    authCallback.onError(e);
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(DSFUserProfile profile) {
                                activity.hideProgressDialog();
                                // onSuccess requires both a refreshed token and a non-empty
                                // profile.token. For example, if the refresh succeeds but authDsf
                                // returns an empty token, the new access token is not saved and
                                // onFail is called.
                                if (refreshedToken[0] != null && !TextUtils.isEmpty(profile.token)) {
                                    GovAccountUtils.updateTokenMeta(activity, account, refreshedToken[0], profile.token, tokenType);
                                    if (authCallback != null) {
                                        authCallback.onSuccess();
                                    }
                                } else {
                                    if (authCallback != null) {
                                        authCallback.onFail();
                                    }
                                }
                            }
                        });
    }

    // 原生刷新Token
    public void refreshTokenForRN(@NonNull final AuthCallback authCallback) {
        // Runs the same refresh for the session account without any UI. Errors are passed to
        // ExceptionHandle before the callback is told through onError.
        final AccessToken[] refreshedToken = new AccessToken[1];
        final Account account = UserSession.getInstance().getAccount();
        // With no signed-in account, the callback gets onFail and no request is made.
        if (account == null) {
            authCallback.onFail();
            return;
        }
        final String tokenType = GovAccountUtils.getAuthTokenType(account);
        String refreshToken = GovAccountUtils.getRefreshToken(CustomApplication.getInstance(), account, tokenType);

        if (TextUtils.isEmpty(refreshToken)) {
            authCallback.onFail();
            return;
        }

        final AccountConsts.AccountType accountType = AccountConsts.AccountType.getAccountTypeByType(account.type);
        final String baseUrl = AccountConsts.getBaseUrlByTokenType(accountType);
        AccountApi accountApi = ApiClient.getInstance().createApi(baseUrl, AccountApi.class, false);
        String clientNumber = AccountConsts.getClientIdByTokenType(accountType);
        String clientSecret = AccountConsts.getClientSecretByTokenType(accountType);
        Observable<AccessToken> tokenObservable;
        if (!TextUtils.isEmpty(clientSecret) && !TextUtils.equals(clientSecret, "NULL")) {
            tokenObservable = accountApi.refreshToken(clientNumber, clientSecret, refreshToken, AccountConsts.GrantType.REFRESH_TOKEN.getValue());
        } else {
            tokenObservable = accountApi.refreshToken(clientNumber, refreshToken, AccountConsts.GrantType.REFRESH_TOKEN.getValue());
        }
        tokenObservable.subscribeOn(Schedulers.io())
                .flatMap(new Function<AccessToken, ObservableSource<DSFUserProfile>>() {
                    @Override
                    public ObservableSource<DSFUserProfile> apply(AccessToken accessToken) throws Throwable {
                        refreshedToken[0] = accessToken;
                        return getInstance().authDsf(accountType, accessToken.getAccess_token());
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Observer<DSFUserProfile>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(DSFUserProfile profile) {
                                // Uses the same rule as refreshToken: tokens are saved and
                                // onSuccess is called only when both values are present, otherwise
                                // onFail is called.
                                if (refreshedToken[0] != null && !TextUtils.isEmpty(profile.token)) {
                                    GovAccountUtils.updateTokenMeta(CustomApplication.getInstance(), account, refreshedToken[0], profile.token, tokenType);
                                    if (authCallback != null) {
                                        authCallback.onSuccess();
                                    }
                                } else {
                                    if (authCallback != null) {
                                        authCallback.onFail();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The shared refresh-error handling runs first, so it happens even
                                // when authCallback is null.
                                ExceptionHandle.handleRefreshTokenException(e);
                                if (authCallback != null) {
                                    authCallback.onError(e);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
    }

    /**
     * Revokes the session account's current access token, returning early when there is no account
     * or no stored token. The response is only logged, and onError and onComplete do nothing.
     */
    public void revokeGovToken() {
        Account account = UserSession.getInstance().getAccount();
        if (account == null) {
            return;
        }
        // Uses the active token type rather than getAuthTokenType as the refresh paths do, and
        // peekAuthToken reads the stored token without refreshing it.
        String tokenType = GovAccountUtils.getActiveAuthTokenType(CustomApplication.getInstance(), account);
        String accessToken = GovAccountUtils.peekAuthToken(CustomApplication.getInstance(), UserSession.getInstance().getAccount(), tokenType);
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }
        // Here the account type comes from UserSession.getAccountType, not from Account.type as in
        // the refresh methods.
        AccountConsts.AccountType accountType = UserSession.getInstance().getAccountType();
        String baseUrl = AccountConsts.getBaseUrlByTokenType(accountType);
        String clientNumber = AccountConsts.getClientIdByTokenType(accountType);
        // Revocation goes through network.ApiClient, while the refresh calls go through api.ApiClient.
        AccountApi accountApi = network.ApiClient.getInstance().createApi(baseUrl, AccountApi.class);
        // The revoke request carries only the client id and the access token, with no client
        // secret.
        accountApi.revokeToken(clientNumber, accessToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<Void>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<Void> voidResponse) {
                Logger.d("GovAuthManager","revokeToken >>>>>");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * onSuccess follows a successful save of the renewed tokens. onFail covers a missing account
     * or refresh token, or a profile without a token. onError receives the throwable from the
     * network chain.
     */
    public interface AuthCallback {
        void onSuccess();

        void onFail();

        void onError(Throwable throwable);
    }
}
