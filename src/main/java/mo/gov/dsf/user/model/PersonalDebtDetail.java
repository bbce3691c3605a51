/*
 * Holds the organisation and reason of one debt in Portuguese and Chinese. Each getter returns its
 * own field but falls back to the other language's field when its own is null or empty. The
 * setters store values unchanged.
 */
package mo.gov.dsf.user.model;

import android.text.TextUtils;

import java.io.Serializable;

public class PersonalDebtDetail implements Serializable {
    public String reasonpt;
    public String orgpt;
    public String reasonzh;
    public String orgzh;

    /**
     * Example: orgpt "" and orgzh "X" give "X". If both are empty, the Chinese value is returned,
     * possibly null.
     */
    public String getOrgpt() {
        if (TextUtils.isEmpty(orgpt)) {
            return orgzh;
        }
        return orgpt;
    }

    public String getOrgzh() {
        if (TextUtils.isEmpty(orgzh)) {
            return orgpt;
        }

        return orgzh;
    }

    public String getReasonpt() {
        if (TextUtils.isEmpty(reasonpt)) {
            return reasonzh;
        }
        return reasonpt;
    }

    public String getReasonzh() {
        if(TextUtils.isEmpty(reasonzh)){
            return reasonpt;
        }

        return reasonzh;
    }

    public void setOrgpt(String orgpt) {
        this.orgpt = orgpt;
    }

    public void setOrgzh(String orgzh) {
        this.orgzh = orgzh;
    }

    public void setReasonpt(String reasonpt) {
        this.reasonpt = reasonpt;
    }

    public void setReasonzh(String reasonzh) {
        this.reasonzh = reasonzh;
    }
}
