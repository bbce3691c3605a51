/*
 * Serializable pair of a client id and a token type. The no-argument constructor leaves both
 * fields null, and the two-argument constructor sets them directly.
 */
package mo.gov.dsf.govaccount.model;

import java.io.Serializable;

public class TokenClient implements Serializable {
    public static final long serialVersionUID = 2104642095086450704L;
    public String clientId;
    public String tokenType;

    public TokenClient() {
    }

    public TokenClient(String clientId, String tokenType) {
        this.clientId = clientId;
        this.tokenType = tokenType;
    }

    public String getTokenType() {
        return tokenType;
    }


}
