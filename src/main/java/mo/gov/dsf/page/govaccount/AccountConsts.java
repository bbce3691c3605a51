package mo.gov.dsf.page.govaccount;

import android.text.TextUtils;

/**
 * Government-account (OAuth) settings: the device account types, their token types, the grant
 * types and the client registration each account type signs in with.
 */
public class AccountConsts {

    /**
     * Account server of every account type; network.ApiClient uses the same host.
     */
    public static final String GOV_ACCOUNT_BASE_URL = "https://account.gov.mo/";

    /**
     * Authorization page, relative to the base URL; the token endpoint "o/token/" is in
     * network.AccountApi.
     */
    public static final String AUTHORIZE_PATH = "o/authorize/";

    /**
     * Client registration of this app on the account server. "NULL" as secret means a public
     * client: the token calls then go without client_secret.
     */
    public static final String CLIENT_ID_PERSONAL = "mo.gov.dsf.personal";
    public static final String CLIENT_ID_CORP_ENTITY = "mo.gov.dsf.corpentity";
    public static final String CLIENT_ID_GOV_ENTITY = "mo.gov.dsf.goventity";
    public static final String CLIENT_SECRET = "NULL";
    public static final String REDIRECT_URL = "mo.gov.dsf://oauth/callback";
    public static final String SCOPES = "read";

    /**
     * AccountManager auth-token type of each account type.
     */
    public enum TokenType {
        PERSONAL("mo.gov.account.token.personal"),
        CORP_ENTITY("mo.gov.account.token.corpentity"),
        GOV_ENTITY("mo.gov.account.token.goventity");

        private final String type;

        TokenType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public static TokenType getTokenTypeByType(String type) {
            for (TokenType tokenType : values()) {
                if (TextUtils.equals(tokenType.type, type)) {
                    return tokenType;
                }
            }
            return null;
        }
    }

    /**
     * Device account types. toString() gives the profile's account type ("Personal",
     * "Corp-Entity", "Gov-Entity"), which is what the tax service takes as accountType.
     */
    public enum AccountType {
        PERSONAL("mo.gov.account.personal", "Personal", TokenType.PERSONAL),
        CORP_ENTITY("mo.gov.account.corpentity", "Corp-Entity", TokenType.CORP_ENTITY),
        GOV_ENTITY("mo.gov.account.goventity", "Gov-Entity", TokenType.GOV_ENTITY);

        private final String type;
        private final String name;
        private final TokenType tokenType;

        AccountType(String type, String name, TokenType tokenType) {
            this.type = type;
            this.name = name;
            this.tokenType = tokenType;
        }

        public String getType() {
            return type;
        }

        public TokenType getTokenType() {
            return tokenType;
        }

        /**
         * Null for an unknown or empty type.
         */
        public static AccountType getAccountTypeByType(String type) {
            for (AccountType accountType : values()) {
                if (TextUtils.equals(accountType.type, type)) {
                    return accountType;
                }
            }
            return null;
        }

        public static AccountType getAccountType(String type) {
            return getAccountTypeByType(type);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum GrantType {
        CODE("authorization_code"),
        REFRESH_TOKEN("refresh_token");

        private final String value;

        GrantType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static String getBaseUrlByTokenType(AccountType accountType) {
        return GOV_ACCOUNT_BASE_URL;
    }

    public static String getClientIdByTokenType(AccountType accountType) {
        if (accountType == AccountType.CORP_ENTITY) {
            return CLIENT_ID_CORP_ENTITY;
        } else if (accountType == AccountType.GOV_ENTITY) {
            return CLIENT_ID_GOV_ENTITY;
        }
        return CLIENT_ID_PERSONAL;
    }

    public static String getClientSecretByTokenType(AccountType accountType) {
        return CLIENT_SECRET;
    }

    public static String getAuthUrlByTokenType(AccountType accountType) {
        return getBaseUrlByTokenType(accountType) + AUTHORIZE_PATH;
    }

    /**
     * Label AccountManager shows for a token type: the account type it belongs to, or the token
     * type itself when unknown.
     */
    public static String getAuthTokenLabel(String authTokenType) {
        for (AccountType accountType : AccountType.values()) {
            if (TextUtils.equals(accountType.getTokenType().getType(), authTokenType)) {
                return accountType.toString();
            }
        }
        return authTokenType;
    }

    /**
     * True for calls to the account server itself (token, profile, revoke).
     */
    public static boolean isAccountRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (AccountType accountType : AccountType.values()) {
            if (url.startsWith(getBaseUrlByTokenType(accountType))) {
                return true;
            }
        }
        return false;
    }
}
