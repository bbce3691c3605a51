/*
 * Holds one signed-in user's profile record, filled in two steps. appendExtraProfile copies keyed
 * name fields from a string map, and appendGovProfile copies identity and contact details from a
 * gov-account profile and saves that profile as Gson JSON in govProfile. Both return this so calls
 * can chain, and both do nothing when given null. String flags are read through boolean helpers,
 * and getDisplayName picks the first non-empty name or contact field, preferring the Chinese name
 * under a Chinese locale.
 */
package mo.gov.dsf.room.data;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import mo.gov.dsf.common.api.response.BaseData;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.utils.LocaleUtils;
import mo.gov.dsf.page.govaccount.model.BaseProfile;
import mo.gov.dsf.page.govaccount.model.CorpEntityProfile;
import mo.gov.dsf.page.govaccount.model.GovEntityProfile;
import mo.gov.dsf.page.govaccount.model.UserProfile;

public class DSFUserProfile extends BaseData {
    public String name;
    public String username;
    public String email;
    public String phone;
    public int idtype;
    public String id;
    public Map<String, String> extraProfile;
    public String govProfile;

    public String aaid;
    public String token;
    public String push;
    public String personal;
    public String atype;
    public String lang;

    public String hcadgn;
    public String hcgn;
    public String hurcd;
    public String nameCn;
    public String namePt;

    /**
     * Missing map keys set the matching fields to null. The locale is read at call time, so with a
     * Chinese locale, nameCn "" and namePt "X", name becomes "X".
     */
    public DSFUserProfile appendExtraProfile(Map<String, String> profile) {
        if (profile == null) return this;
        extraProfile = profile;
        this.hcadgn = profile.get("hcadgn");
        this.hcgn = profile.get("hcgn");
        this.hurcd = profile.get("hurcd");
        this.nameCn = profile.get("nameCn");
        this.namePt = profile.get("namePt");

        if (LocaleUtils.isZH(CustomApplication.getInstance())) {
            name = TextUtils.isEmpty(nameCn) ? namePt : nameCn;
        } else {
            name = TextUtils.isEmpty(namePt) ? nameCn : namePt;
        }
        return this;
    }

    /**
     * username, email and id are set for any BaseProfile, but phone and govProfile change only for
     * the three listed subtypes, so another subtype keeps their earlier values.
     */
    public DSFUserProfile appendGovProfile(BaseProfile profile) {
        if (profile == null) return this;
        username = profile.getUsername();
        email = profile.getEmail();
        id = profile.getEuid();
        if (profile instanceof UserProfile) {
            phone = ((UserProfile) profile).getMobile();
            govProfile = new Gson().toJson(profile);
        } else if (profile instanceof CorpEntityProfile) {
            phone = ((CorpEntityProfile) profile).getContactPhone();
            govProfile = new Gson().toJson(profile);
        } else if (profile instanceof GovEntityProfile) {
            phone = ((GovEntityProfile) profile).getContactPhone();
            govProfile = new Gson().toJson(profile);
        }
        return this;
    }

    /**
     * Each flag helper is true only for one exact string, "1" here and "pt" for isLangPt; null,
     * empty or any other value gives false.
     */
    public boolean isPush() {
        return !TextUtils.isEmpty(push) && push.equals("1");
    }

    public boolean isPersonal() {
        return !TextUtils.isEmpty(personal) && personal.equals("1");
    }

    public boolean isLangPt() {
        return !TextUtils.isEmpty(lang) && lang.equals("pt");
    }

    /**
     * Checks fields in a fixed order and returns "" when all are empty. For example, under a
     * non-Chinese locale where appendExtraProfile set name to nameCn because namePt was empty, the
     * Chinese name still shows through name.
     */
    public String getDisplayName() {
        if (LocaleUtils.isZH(CustomApplication.getInstance()) && !TextUtils.isEmpty(nameCn)) {
            return nameCn;
        }
        if (!TextUtils.isEmpty(namePt)) {
            return namePt;
        }
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        if (!TextUtils.isEmpty(username)) {
            return username;
        }
        if (!TextUtils.isEmpty(phone)) {
            return phone;
        }
        if (!TextUtils.isEmpty(email)) {
            return email;
        }
        return "";
    }

    public String getAAID() {
        return aaid;
    }
}
