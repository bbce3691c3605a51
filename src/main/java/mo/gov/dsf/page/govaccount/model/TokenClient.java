/*
 * Serializable pair of a client id and a token type, with getters, setters and two constructors.
 * getAccountType ignores both fields and always reports PERSONAL.
 */
package mo.gov.dsf.page.govaccount.model;

import java.io.Serializable;

import mo.gov.dsf.page.govaccount.AccountConsts;

/**
 * 当前选择的token的client
 */
public class TokenClient implements Serializable {

    /**
     * Fixed id that Java serialization checks when reading stored instances back, so changing it
     * stops older serialized data from loading.
     */
    private static final long serialVersionUID = 2104642095086450704L;

    /**
     * 选择的tokenclient id
     */
    private String clientId;

    /**
     * 当前账户类型
     */
    public AccountConsts.AccountType getAccountType() {
        return AccountConsts.AccountType.PERSONAL;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * token类型
     */
    private String tokenType;

    public String getTokenType() {
        return tokenType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public TokenClient(String clientId, String tokenType) {
        this.clientId = clientId;
        this.tokenType = tokenType;
    }

    /**
     * Leaves clientId and tokenType null until the setters are called.
     */
    public TokenClient() {
    }
}
