/*
 * Serializable holder of two pairs of values. Each getter returns its own field, but falls back to
 * its pair when that field is null or empty. So when exactly one side of a pair is empty, both
 * getters of that pair return the same value.
 */
package mo.gov.dsf.room.data;

import android.text.TextUtils;

import java.io.Serializable;

public class PersonalDebtDetail implements Serializable {

    private String orgpt;
    private String orgzh;
    private String resonpt;
    private String resonzh;

    public String getOrgpt() {
        return TextUtils.isEmpty(orgpt) ? orgzh : orgpt;
    }

    public String getOrgzh() {
        return TextUtils.isEmpty(orgzh) ? orgpt : orgzh;
    }

    public String getResonpt() {
        return TextUtils.isEmpty(resonpt) ? resonzh : resonpt;
    }

    public String getResonzh() {
        return TextUtils.isEmpty(resonzh) ? resonpt : resonzh;
    }

    public void setOrgpt(String orgpt) {
        this.orgpt = orgpt;
    }

    public void setOrgzh(String orgzh) {
        this.orgzh = orgzh;
    }

    public void setResonpt(String resonpt) {
        this.resonpt = resonpt;
    }

    public void setResonzh(String resonzh) {
        this.resonzh = resonzh;
    }
}
