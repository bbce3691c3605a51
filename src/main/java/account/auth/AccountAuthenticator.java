/*
 * Authenticates accounts for the Android AccountManager, answering each request with a token
 * bundle, an error bundle, or a bundle holding an intent to the auth-code login activity.
 * getAuthToken returns a cached access token when there is one. Otherwise it trades the stored
 * refresh token for a new access token, then trades that for a user token through fetchUserToken,
 * and saves the tokens only when both steps succeed. A 401 from either step clears the stored
 * token metadata and falls back to the login intent. Both network calls run synchronously, so
 * these methods block the calling thread.
 */
package account.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.PushTokenHelper;

import network.ApiClient;

import mo.gov.dsf.common.api.request.RequestBody;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.govaccount.GovAccountUtils;
import mo.gov.dsf.page.govaccount.activity.AuthCodeAuthenticatorActivity;
import mo.gov.dsf.page.govaccount.model.AccessToken;
import mo.gov.dsf.room.data.DSFUserProfile;

import retrofit2.Call;
import retrofit2.Response;

import api.TaxApi;

import network.AccountApi;

public class AccountAuthenticator extends AbstractAccountAuthenticator {
	public final Context context;

	public AccountAuthenticator(Context context) {
		super(context);
		this.context = context;
	}

	@Override public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
		if (!GovAccountUtils.isAccountTypeValid(accountType)) {
			return errorBundle(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "Invalid Request: - " + accountType);
		}
		// Setting "SKIP_ACCOUNT" goes straight to the login intent and skips the existing-account
		// check below; options is dereferenced here, so it must not be null.
		boolean skipAccount = options.getBoolean("SKIP_ACCOUNT", false);
		if (skipAccount) {
			return intentBundle(createAuthIntent(response, authTokenType, options));
		}
		// If an account already exists for this token type, adding another is refused with an
		// unsupported-operation error.
		if (GovAccountUtils.hasAccount(context, authTokenType)) {
			return errorBundle(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "Unsupported Operation");
		}

		Intent intent = createAuthIntent(response, authTokenType, options);
		return intentBundle(intent);
	}

	@Override public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
		return null;
	}

	@Override public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
		return null;
	}

	@Override public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account) throws NetworkErrorException {
		return super.getAccountRemovalAllowed(response, account);
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String tokenType, Bundle options) throws NetworkErrorException {
		if (!GovAccountUtils.isAccountTypeValid(account.type)) {
			return errorBundle(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "Invalid Request: " + account.type);
		}
		// An unrecognised token type is not rejected outright; it is sent to the login intent,
		// which itself becomes an error bundle unless the grant type is the auth-code one.
		if (!GovAccountUtils.isTokenTypeValid(tokenType)) {
			return intentBundle(createAuthIntent(response, tokenType, options));
		}
		String userToken = null;
		String authToken = GovAccountUtils.peekAuthToken(context, account, tokenType);
		String refreshToken = GovAccountUtils.getRefreshToken(context, account, tokenType);

		// A refresh is attempted only when nothing is cached; a non-empty cached token goes
		// straight to tokenBundle below.
		if (TextUtils.isEmpty(authToken)) {
			AccountConsts.AccountType accountType = AccountConsts.AccountType.getAccountTypeByType(account.type);
			String baseUrl = AccountConsts.getBaseUrlByTokenType(accountType);
			AccountApi api = ApiClient.getInstance().createApi(baseUrl, AccountApi.class);
			final String clientId = options.getString("CLIENT_ID");
			String clientSecret = options.getString("CLIENT_SECRET");
			if (isApiUsable(api, clientId) && !TextUtils.isEmpty(refreshToken)) {
				Call<AccessToken> call;
				// The literal "NULL" counts as no secret, so the refresh overload without a client
				// secret is chosen.
				if (TextUtils.isEmpty(clientSecret) || clientSecret.equals("NULL")) {
					call = api.callRefreshToken(clientId, refreshToken, AccountConsts.GrantType.REFRESH_TOKEN.getValue());
				} else {
					call = api.callRefreshToken(clientId, clientSecret, refreshToken, AccountConsts.GrantType.REFRESH_TOKEN.getValue());
				}
				try {
					Response<AccessToken> response2 = call.execute();
					if (response2.isSuccessful()) {
						AccessToken token = response2.body();
						if (token != null && !TextUtils.isEmpty(token.getAccess_token())) {
							// fetchUserToken returns the user token on success, the HTTP status as
							// text on failure, or null on an exception, so the value must be
							// classified before it is stored.
							userToken = fetchUserToken(accountType, token.getAccess_token());

							if (!TextUtils.isEmpty(userToken)) {
								// For example, a 401 reply comes back as the string "401": the
								// stale tokens are discarded and the user is sent to log in again.
								if (TextUtils.equals(userToken, "401")) {
									return clearTokenAndPrompt(response, account, tokenType, options);
								}
								// Any other HTTP code in text means the user-token request failed.
								if (userToken.matches("\\d{3}")) {
									return errorBundle(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, "User token request failed: " + userToken);
								}

								// New tokens are adopted and saved only after both calls succeed;
								// setting authToken here lets the check below return a token
								// bundle.
								authToken = token.getAccess_token();
								refreshToken = token.getRefresh_token();
								GovAccountUtils.updateTokenMeta(context, account, token, userToken, tokenType);
							}
						}
					} else if (response2.code() == 401) {
						return clearTokenAndPrompt(response, account, tokenType, options);
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw new NetworkErrorException(e);
				}
			}
		}
		if (!TextUtils.isEmpty(authToken)) {
			return tokenBundle(account, authToken, refreshToken);
		}

		// Reached when no token could be produced, for example when there is no refresh token, a
		// non-401 failure occurred, the body was empty, or the user token was null or empty.
		return intentBundle(createAuthIntent(response, tokenType, options));
	}

	// Always allows the refresh attempt.
	public final boolean isApiUsable(AccountApi api, String clientId) {
		return true;
	}

	@Override public String getAuthTokenLabel(String authTokenType) {
		return AccountConsts.getAuthTokenLabel(authTokenType);
	}

	@Override public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
		final Bundle result = new Bundle();
		// Every feature query is answered false.
		result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
		return result;
	}

	@Override public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
		return null;
	}

	public final Bundle errorBundle(int errorCode, final String message) {
		final Bundle result = new Bundle();
		result.putInt(AccountManager.KEY_ERROR_CODE, errorCode);
		result.putString(AccountManager.KEY_ERROR_MESSAGE, message);
		return result;

	}

	public final Bundle intentBundle(Intent intent) {
		// createAuthIntent returns null for any grant type other than the auth-code one, and that
		// null turns into a bad-request error here.
		if (intent == null) {
			return errorBundle(AccountManager.ERROR_CODE_BAD_REQUEST, "Operation is not allowed!");
		}
		Bundle bundle = new Bundle();
		bundle.putParcelable(AccountManager.KEY_INTENT, intent);
		return bundle;
	}

	public final Bundle tokenBundle(Account account, String authToken, String refreshToken) {
		final Bundle result = new Bundle();
		result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
		result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
		result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
		// The access token is stored twice, under the standard key and under the custom "TOKEN"
		// key, next to "REFRESH_TOKEN".
		result.putString("TOKEN", authToken);
		result.putString("REFRESH_TOKEN", refreshToken);
		return result;
	}

	public final Intent createAuthIntent(AccountAuthenticatorResponse response, String tokenType, Bundle options) {
		String grantType = options.getString("GRANT_TYPE");

		// Only the auth-code grant type gets a login intent.
		if (TextUtils.equals(AccountConsts.GrantType.CODE.getValue(), grantType)) {
			boolean isFirst = options.getBoolean("RESET", false);
			// With no account on the device, the login is marked as the first one whatever "RESET"
			// says.
			if (!GovAccountUtils.hasAccount(context)) {
				isFirst = true;
			}
			return AuthCodeAuthenticatorActivity.makeIntent(context, response, tokenType, options, isFirst);
		} else {
			return null;
		}
	}

	public final String fetchUserToken(AccountConsts.AccountType type, String token) {
		RequestBody.AccountTokenBody body = new RequestBody.AccountTokenBody();
		body.accountType = type.toString();
		body.accountToken = token;
		body.deviceToken = PushTokenHelper.getPrefToken();

		Call<DSFUserProfile> call = ApiClient
				.getInstance()
				.createApi("https://tax-service.example/mtws20vnd/", TaxApi.class)
				.callAuth(body);
		try {
			Response<DSFUserProfile> r = call.execute();
			if (r.isSuccessful()) {
				return r.body().token;
			} else {
				// A failed call returns its status code as text; for example, 503 becomes "503",
				// which getAuthToken tells apart from a real token by its three-digit pattern.
				return "" + r.code();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only after an exception; the caller treats null like an empty token and stores
		// nothing.
		return null;
	}

	public final Bundle clearTokenAndPrompt(AccountAuthenticatorResponse response, Account account, String tokenType, Bundle options) {
		// Stored metadata is removed first so a later getAuthToken call cannot reuse the rejected
		// tokens.
		GovAccountUtils.removeTokenMeta(context, account, tokenType);
		return intentBundle(createAuthIntent(response, tokenType, options));
	}
}
