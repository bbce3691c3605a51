/*
 * Holds a login token with its type, status and timeout, plus an optional government account type
 * and name. The boolean checks read the type and status strings, and the three-argument
 * constructor derives type from the government account type.
 */
package mo.gov.dsf.room.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import mo.gov.dsf.common.api.response.BaseData;
import mo.gov.dsf.page.govaccount.AccountConsts;

public class AccessToken extends BaseData {

    public static final long serialVersionUID = 5170126183365383721L;

    public String type;
    public String status;
    public String token;
    public int timeout;

    // special account
    public String govAccountType;
    public String govAccountName;

    public boolean isGov() {
        return !TextUtils.isEmpty(govAccountType);
    }

    /**
     * A null or empty type gives false, and only the exact string "C" gives true.
     */
    public boolean isLegal() {
        return !TextUtils.isEmpty(type) && TextUtils.equals(type, "C");
    }

    public boolean isNewUser() {
        return TextUtils.equals(status, "NewUser");
    }

    public boolean isNoPhone() {
        return TextUtils.equals(status, "Success_no_Phone");
    }

    public AccessToken() {
    }

    /**
     * Sets type to "S" when govAccountType equals the PERSONAL account type and to "C" for any
     * other value, so isLegal is true for every non-personal account built here.
     */
    public AccessToken(@NonNull String govAccountType, @NonNull String govAccountName, @NonNull String token) {
        this.govAccountType = govAccountType;
        this.govAccountName = govAccountName;
        this.token = token;

        if (TextUtils.equals(govAccountType, AccountConsts.AccountType.PERSONAL.getType())) {
            this.type = "S";
        } else {
            this.type = "C";
        }
    }
}
