/*
 * Attaches an Authorization header to outgoing requests and, after a rejected response, discards
 * the token that was sent and authenticates again. authenticate resolves a token through
 * resolveAuthToken: the plain session token for non-government logins, or a token fetched through
 * the Android AccountManager for government logins. The retry loop calls retryAuthentication with
 * a response. It asks the subclass whether to retry, invalidates the sent token if it still
 * matches the stored one, then runs authenticate again on the same request.
 */
package app.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import app.account.UserSession;

import logging.Logger;

import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.govaccount.GovAccountUtils;

import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseAuthenticator implements RetryInterceptor.Authenticator {

    /**
     * Returns null when the account manager yields no token. Otherwise it returns the stored DSF
     * token, not the account-manager token, which only serves as a presence check.
     */
    public final String resolveAuthToken(Request request) {

        if (!UserSession.getInstance().isLoginGov()) {
            return UserSession.getInstance().getAuthToken();
        }

        final Account account = UserSession.getInstance().getAccount();
        final String tokenType = GovAccountUtils.getActiveAuthTokenType(CustomApplication.getInstance(), account);

        GovAccountUtils.checkExpiresToken(CustomApplication.getInstance(), account, tokenType);

        final Bundle options = GovAccountUtils.makeGovTokenOptions(AccountConsts.AccountType.getAccountTypeByType(account.type), tokenType);

        final AccountManagerFuture<Bundle> result = GovAccountUtils.getAccountManager(CustomApplication.getInstance()).getAuthToken(account, tokenType, options, true, null, null);

        Bundle bundle = null;

        try {
            // getResult blocks until the account manager answers. Any failure is logged and leaves
            // bundle null, which ends in a null token.
            bundle = result.getResult();
        } catch (Exception e) {
            Logger.e("AppAuthenticator", "getAuthToken", e);
        }

        String token = null;
        if (bundle != null && result.isDone() && !result.isCancelled()) {
            token = bundle.getString(AccountManager.KEY_AUTHTOKEN);
        }

        if (token == null) {
            return null;
        }

        return GovAccountUtils.getDSFToken(CustomApplication.getInstance(), account, tokenType);
    }

    @NonNull
    @Override
    public Request authenticate(Request request) throws IOException {

        Logger.d("AppAuthenticator", request.url().toString());

        // Exempt URLs and logged-out sessions pass through unchanged.
        if (!shouldIgnoreAuthentication(request) && UserSession.getInstance().isLogin()) {

            final String token = resolveAuthToken(request);

            // A null or empty token leaves the request as it was instead of sending an empty
            // header.
            if (!TextUtils.isEmpty(token)) {
                return request.newBuilder().header("Authorization", token).build();
            }
        }
        return request;

    }

    public abstract boolean shouldIgnoreAuthentication(Request request);

    public abstract boolean shouldRetryAuthentication(Response response, int callResponseCode);

    public final void invalidateDsfToken(String dsfToken) {

        Logger.d("AppAuthenticator", "invalidateAuthToken dsf");

        final Account account = UserSession.getInstance().getAccount();

        if (account != null) {
            final AccountConsts.TokenType tokenType = UserSession.getInstance().getAccountType().getTokenType();

            // If another request has already refreshed the stored token, the stored value no
            // longer equals dsfToken, so that newer token is kept.
            if (TextUtils.equals(dsfToken, GovAccountUtils.getDSFToken(CustomApplication.getInstance(), account, tokenType.getType()))) {
                GovAccountUtils.invalidateAuthToken(CustomApplication.getInstance(), account, tokenType.getType());
            }

        }
    }

    @Nullable
    @Override
    public Request retryAuthentication(Response response, int callResponseCode) throws IOException {

        // Null tells the retry loop to stop and return the current response.
        if (!shouldRetryAuthentication(response, callResponseCode)) {
            return null;
        }

        final Request request = response.request();

        // 拿到retry的時候的token跟 account token 相同時，才做Token無效處理
        final String authorization = request.header("Authorization");
        if (authorization != null) {
            invalidateDsfToken(authorization);
        }

        // header() replaces the old Authorization value, so the retried request carries the newly
        // resolved token.
        return authenticate(request);
    }

}
