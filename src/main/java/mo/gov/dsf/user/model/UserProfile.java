/*
 * Holds the app's local user profile and converts a government account profile into it. The
 * converting constructor keeps local settings from a previously saved profile and copies identity
 * fields from the new one. It chooses name by the app language, and for three known profile types
 * it stores the phone plus a JSON copy of the source profile. getDisplayName and the flag checks
 * read these fields back.
 */
package mo.gov.dsf.user.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import mo.gov.dsf.util.LanguageUtils;

import mo.gov.dsf.api.response.BaseData;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.govaccount.model.BaseProfile;
import mo.gov.dsf.govaccount.model.CorpEntityProfile;
import mo.gov.dsf.govaccount.model.GovEntityProfile;

/**
 * 本地的用戶信息
 */
public class UserProfile extends BaseData {

    public String username;
    public String id;
    public int idtype;
    public String lang;
    public String atype;
    public String aaid;
    public String name;
    public String nameCn;
    public String namePt;
    public String email;
    public String phone;
    public String personal;
    public String push;
    public String govProfile;
    public String token;

    public UserProfile() {
    }

    public String getAAID() {
        return aaid;
    }

    /**
     * 顯示的名稱，按優先順序 稅局名稱、政府用戶名稱、AA用戶名稱->手機號碼->電郵
     */
    public String getDisplayName() {
        // Example: a Chinese language setting with nameCn empty, namePt "Ana", name empty and
        // username "u1" gives "u1", because namePt is checked only when the language is not
        // Chinese.
        if (LanguageUtils.isChinese(CustomApplication.p()) && !TextUtils.isEmpty(nameCn)) {
            return nameCn;
        } else if (!LanguageUtils.isChinese(CustomApplication.p()) && !TextUtils.isEmpty(namePt)) {
            return namePt;
        } else if (!TextUtils.isEmpty(name)) {
            return name;
        } else if (!TextUtils.isEmpty(username)){
            return username;
        } else if (!TextUtils.isEmpty(phone)) {
            return phone;
        } else if (!TextUtils.isEmpty(email)) {
            return email;
        } else {
            return "";
        }
    }

    /**
     * Each flag check is true only for the exact string, "pt" here and "1" in the two below; null
     * or empty gives false.
     */
    public boolean isLangPt() {
        return !TextUtils.isEmpty(lang) && lang.equals("pt");
    }

    public boolean isPersonal() {
        return !TextUtils.isEmpty(personal) && personal.equals("1");
    }

    public boolean isPush() {
        return !TextUtils.isEmpty(push) && push.equals("1");
    }


    /**
     * 通过政府用戶信息轉化為本地用戶信息 mo.gov.dsf.user.model.UserProfile
     */
    public UserProfile(BaseProfile profile, UserProfile savedProfile) {
        // When savedProfile is null, lang, personal, idtype, aaid, push and atype keep their
        // defaults of null or 0. These six are never read from the incoming profile, and token is
        // not set by this constructor.
        if (savedProfile != null) {
            this.lang = savedProfile.lang;
            this.personal = savedProfile.personal;
            this.idtype = savedProfile.idtype;
            this.aaid = savedProfile.aaid;
            this.push = savedProfile.push;
            this.atype = savedProfile.atype;
        }
        this.username = profile.getUsername();
        this.email = profile.getEmail();
        this.id = profile.getIdentityNo();
        this.nameCn = profile.getNameCn();
        this.namePt = profile.getNamePt();

        // 兼職稅局使用姓名
        if (LanguageUtils.isChinese(CustomApplication.p())) {
            // name follows the app language and falls back to the other language's name when the
            // first is null or empty; nameCn and namePt still keep both.
            this.name = profile.getNameCn();
            if (TextUtils.isEmpty(this.name)) {
                this.name = profile.getNamePt();
            }
        } else {
            this.name = profile.getNamePt();
            if (TextUtils.isEmpty(this.name)) {
                this.name = profile.getNameCn();
            }
        }

        // The full class name is needed because this type shares the simple name UserProfile with
        // the enclosing class. For any other BaseProfile subtype, phone and govProfile stay null.
        if (profile instanceof mo.gov.dsf.govaccount.model.UserProfile) {
            mo.gov.dsf.govaccount.model.UserProfile userProfile = (mo.gov.dsf.govaccount.model.UserProfile) profile;
            this.phone = userProfile.getMobile();
            this.govProfile = new Gson().toJson(userProfile);

        } else if (profile instanceof CorpEntityProfile) {
            CorpEntityProfile userProfile = (CorpEntityProfile) profile;
            this.phone = userProfile.getContactPhone();
            this.govProfile = new Gson().toJson(userProfile);

        } else if (profile instanceof GovEntityProfile) {
            GovEntityProfile userProfile = (GovEntityProfile) profile;
            this.phone = userProfile.getContactPhone();
            this.govProfile = new Gson().toJson(userProfile);

        }

    }
}
