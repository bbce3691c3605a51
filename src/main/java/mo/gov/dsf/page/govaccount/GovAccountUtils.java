package mo.gov.dsf.page.govaccount;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;

import mo.gov.dsf.page.govaccount.model.AccessToken;
import mo.gov.dsf.page.govaccount.model.TokenClient;
import mo.gov.dsf.room.data.DSFUserProfile;

/**
 * AccountManager helpers for government accounts. The access token is the account's auth token of
 * its token type; the refresh token, its expiry, the DSF token, the active token client and the
 * DSF profile (JSON) are kept as the account's user data.
 */
public class GovAccountUtils {

    public static final String KEY_REFRESH_TOKEN = "_refresh_token";
    public static final String KEY_EXPIRES_AT = "_expires_at";
    public static final String KEY_DSF_TOKEN = "_dsf_token";
    public static final String KEY_TOKEN_CLIENT = "token_client";
    public static final String KEY_USER_PROFILE = "user_profile";

    public static AccountManager getAccountManager(Context context) {
        return AccountManager.get(context);
    }

    /**
     * Options of a token request: what AuthCodeAuthenticatorActivity needs to sign in and what
     * AccountAuthenticator needs to refresh.
     */
    public static Bundle makeGovTokenOptions(AccountConsts.AccountType accountType, String tokenType) {
        Bundle options = new Bundle();
        options.putString("AUTH_ACCOUNT_TYPE", accountType.getType());
        options.putString("AUTH_URL", AccountConsts.getAuthUrlByTokenType(accountType));
        options.putString("CLIENT_ID", AccountConsts.getClientIdByTokenType(accountType));
        options.putString("CLIENT_SECRET", AccountConsts.getClientSecretByTokenType(accountType));
        options.putString("REDIRECT_URL", AccountConsts.REDIRECT_URL);
        options.putString("SCOPES", AccountConsts.SCOPES);
        options.putString("TOKEN_TYPE", tokenType);
        options.putString("GRANT_TYPE", AccountConsts.GrantType.CODE.getValue());
        return options;
    }

    /**
     * Starts the add-account flow of the authenticator (the sign-in screen) for this account type.
     */
    public static void addAccount(Activity activity, AccountConsts.AccountType accountType, AccountManagerCallback<Bundle> callback, Handler handler) {
        String tokenType = accountType.getTokenType().getType();
        getAccountManager(activity).addAccount(accountType.getType(), tokenType, null,
                makeGovTokenOptions(accountType, tokenType), activity, callback, handler);
    }

    public static boolean addAccountExplicitly(Context context, Account account, Bundle userData) {
        return getAccountManager(context).addAccountExplicitly(account, null, userData);
    }

    public static Account getAccountByName(Context context, String accountType, String accountName) {
        if (TextUtils.isEmpty(accountType) || TextUtils.isEmpty(accountName)) {
            return null;
        }
        for (Account account : getAccountManager(context).getAccountsByType(accountType)) {
            if (TextUtils.equals(account.name, accountName)) {
                return account;
            }
        }
        return null;
    }

    public static void removeAccount(Context context, Account account) {
        if (account != null) {
            getAccountManager(context).removeAccountExplicitly(account);
        }
    }

    /**
     * Removes the accounts of every government account type.
     */
    public static void clearAccounts(Context context) {
        AccountManager accountManager = getAccountManager(context);
        for (AccountConsts.AccountType accountType : AccountConsts.AccountType.values()) {
            for (Account account : accountManager.getAccountsByType(accountType.getType())) {
                accountManager.removeAccountExplicitly(account);
            }
        }
    }

    public static boolean hasAccount(Context context) {
        AccountManager accountManager = getAccountManager(context);
        for (AccountConsts.AccountType accountType : AccountConsts.AccountType.values()) {
            if (accountManager.getAccountsByType(accountType.getType()).length > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when an account exists whose account type signs in with this token type.
     */
    public static boolean hasAccount(Context context, String authTokenType) {
        AccountManager accountManager = getAccountManager(context);
        for (AccountConsts.AccountType accountType : AccountConsts.AccountType.values()) {
            if (TextUtils.equals(accountType.getTokenType().getType(), authTokenType)
                    && accountManager.getAccountsByType(accountType.getType()).length > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAccountTypeValid(String accountType) {
        return AccountConsts.AccountType.getAccountTypeByType(accountType) != null;
    }

    public static boolean isTokenTypeValid(String tokenType) {
        return AccountConsts.TokenType.getTokenTypeByType(tokenType) != null;
    }

    /**
     * Token type of the account's type; null for an unknown account type.
     */
    public static String getAuthTokenType(Account account) {
        AccountConsts.AccountType accountType = AccountConsts.AccountType.getAccountTypeByType(account.type);
        return accountType == null ? null : accountType.getTokenType().getType();
    }

    /**
     * Token type of the client the account last signed in with, else the account type's one.
     */
    public static String getActiveAuthTokenType(Context context, Account account) {
        String json = getAccountManager(context).getUserData(account, KEY_TOKEN_CLIENT);
        if (!TextUtils.isEmpty(json)) {
            TokenClient tokenClient = new Gson().fromJson(json, TokenClient.class);
            if (tokenClient != null && isTokenTypeValid(tokenClient.getTokenType())) {
                return tokenClient.getTokenType();
            }
        }
        return getAuthTokenType(account);
    }

    public static String peekAuthToken(Context context, Account account, String tokenType) {
        if (account == null) {
            return null;
        }
        return getAccountManager(context).peekAuthToken(account, tokenType);
    }

    public static String getRefreshToken(Context context, Account account, String tokenType) {
        return getAccountManager(context).getUserData(account, tokenType + KEY_REFRESH_TOKEN);
    }

    public static String getDSFToken(Context context, Account account, String tokenType) {
        if (account == null) {
            return null;
        }
        return getAccountManager(context).getUserData(account, tokenType + KEY_DSF_TOKEN);
    }

    /**
     * Drops the cached access token, so the next getAuthToken asks the authenticator for a new one.
     */
    public static void invalidateAuthToken(Context context, Account account, String tokenType) {
        AccountManager accountManager = getAccountManager(context);
        String authToken = accountManager.peekAuthToken(account, tokenType);
        if (!TextUtils.isEmpty(authToken)) {
            accountManager.invalidateAuthToken(account.type, authToken);
        }
    }

    /**
     * True while the stored access token has not expired. An expired token is invalidated, so the
     * next getAuthToken refreshes it; a token with no known expiry counts as valid.
     */
    public static boolean checkExpiresToken(Context context, Account account, String tokenType) {
        String expiresAt = getAccountManager(context).getUserData(account, tokenType + KEY_EXPIRES_AT);
        if (TextUtils.isEmpty(expiresAt)) {
            return true;
        }
        long expiresAtMillis;
        try {
            expiresAtMillis = Long.parseLong(expiresAt);
        } catch (NumberFormatException e) {
            return true;
        }
        if (System.currentTimeMillis() < expiresAtMillis) {
            return true;
        }
        invalidateAuthToken(context, account, tokenType);
        return false;
    }

    /**
     * Stores a new access token with its refresh token, expiry and the DSF token it was exchanged
     * for.
     */
    public static void updateTokenMeta(Context context, Account account, AccessToken accessToken, String dsfToken, String tokenType) {
        AccountManager accountManager = getAccountManager(context);
        accountManager.setAuthToken(account, tokenType, accessToken.getAccess_token());
        if (!TextUtils.isEmpty(accessToken.getRefresh_token())) {
            accountManager.setUserData(account, tokenType + KEY_REFRESH_TOKEN, accessToken.getRefresh_token());
        }
        if (accessToken.getExpiresIn() > 0) {
            long expiresAt = System.currentTimeMillis() + accessToken.getExpiresIn() * 1000L;
            accountManager.setUserData(account, tokenType + KEY_EXPIRES_AT, String.valueOf(expiresAt));
        } else {
            accountManager.setUserData(account, tokenType + KEY_EXPIRES_AT, null);
        }
        accountManager.setUserData(account, tokenType + KEY_DSF_TOKEN, dsfToken);
    }

    /**
     * Stores the tokens of a sign-in and makes its client the account's active one.
     */
    public static void updateToken(Context context, Account account, AccessToken accessToken, String dsfToken, TokenClient tokenClient) {
        updateTokenMeta(context, account, accessToken, dsfToken, tokenClient.getTokenType());
        getAccountManager(context).setUserData(account, KEY_TOKEN_CLIENT, new Gson().toJson(tokenClient));
    }

    /**
     * Forgets every token of this token type.
     */
    public static void removeTokenMeta(Context context, Account account, String tokenType) {
        invalidateAuthToken(context, account, tokenType);
        AccountManager accountManager = getAccountManager(context);
        accountManager.setUserData(account, tokenType + KEY_REFRESH_TOKEN, null);
        accountManager.setUserData(account, tokenType + KEY_EXPIRES_AT, null);
        accountManager.setUserData(account, tokenType + KEY_DSF_TOKEN, null);
    }

    public static DSFUserProfile getUserProfile(Context context, Account account) {
        String json = getAccountManager(context).getUserData(account, KEY_USER_PROFILE);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, DSFUserProfile.class);
    }

    public static void updateUserProfile(Context context, Account account, DSFUserProfile profile) {
        getAccountManager(context).setUserData(account, KEY_USER_PROFILE, new Gson().toJson(profile, DSFUserProfile.class));
    }
}
