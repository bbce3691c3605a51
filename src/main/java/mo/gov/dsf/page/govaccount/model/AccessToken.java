/*
 * Serializable holder of a token response with snake_case fields plus a separate dsfToken that is
 * set after construction. getAuthorization prefixes the access token with "Bearer ".
 */
package mo.gov.dsf.page.govaccount.model;

import java.io.Serializable;

public class AccessToken implements Serializable {
    public static final long serialVersionUID = -3977774339894242859L;
    public String access_token;
    public String token_type;
    public String refresh_token;
    public long expires_in;
    public String scope;


    public String dsfToken;


    public String getAccess_token() {
        return access_token;
    }

    public String getDsfToken() {
        return dsfToken;
    }

    public void setDsfToken(String dsfToken) {
        this.dsfToken = dsfToken;
    }

    public String getAuthorization() {
        // A null access_token yields the text "Bearer null".
        return "Bearer " + access_token;
    }

    public long getExpiresIn() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getScope() {
        return scope;
    }
}
