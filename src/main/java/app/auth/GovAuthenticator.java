/*
 * Decides which requests get an Authorization header and when a rejected response is retried.
 * Account endpoints and URLs containing the public auth path are exempt. Retries happen only for
 * government logins that see code 401 or 21, taken from either the HTTP status or the code passed
 * in by the caller.
 */
package app.auth;

import app.account.UserSession;

import mo.gov.dsf.page.govaccount.AccountConsts;

import okhttp3.Request;
import okhttp3.Response;

public class GovAuthenticator extends BaseAuthenticator {

    public static boolean retryCode(int code) {
        return 401 == code || 21 == code;
    }

    public final boolean isAuthExemptUrl(String url) {
        return AccountConsts.isAccountRequest(url) || url.contains("public/api/v1/auth");
    }

    public final boolean isGovLogin(String url) {
        return UserSession.getInstance().isLoginGov();
    }

    @Override
    public boolean shouldIgnoreAuthentication(Request request) {
        return isAuthExemptUrl(request.url().toString());
    }

    @Override
    public boolean shouldRetryAuthentication(Response response, int callResponseCode) {
        final String url = response.request().url().toString();
        if (isAuthExemptUrl(url)) return false;

        return isGovLogin(url) && (retryCode(response.code()) || retryCode(callResponseCode));
    }

}
