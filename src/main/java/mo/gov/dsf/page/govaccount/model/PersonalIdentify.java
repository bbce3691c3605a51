/*
 * Serializable bean of one person's identity-document data: birthday, gender, document number,
 * type, issue place, validity, and Chinese and Portuguese names. Every field is a String with a
 * plain getter and setter, with no validation and no derived values. UserProfile keeps a list of
 * these in its identityDocs field.
 */
package mo.gov.dsf.page.govaccount.model;

import java.io.Serializable;

/**
 * 个人用户本人登录信息
 */
public class PersonalIdentify implements Serializable {

    /**
     * 出生日期
     */
    private String birthday;

    /**
     * 性别
     */
    private String gender;

    /**
     * 证件签发地
     */
    private String identityIssuePlace;

    /*************** 证件信息 ***************/

    /**
     * 证件号码
     */
    private String identityNo;

    /**
     * 证件类别
     */
    private String identityType;

    /**
     * 证件有效期
     */
    private String identityValidDate;

    /**
     * 中文姓名
     */
    private String nameCn;

    /**
     * 葡文姓名
     */
    private String namePt;

    /**
     * Dates such as birthday and identityValidDate are stored as raw strings, and no format is
     * enforced here. UserProfile.getAge parses its own birthday field, not this one.
     */
    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getIdentityIssuePlace() {
        return identityIssuePlace;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getIdentityValidDate() {
        return identityValidDate;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getNamePt() {
        return namePt;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdentityIssuePlace(String identityIssuePlace) {
        this.identityIssuePlace = identityIssuePlace;
    }

    /**
     * Stored as given; no trimming, uppercasing or null check.
     */
    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setIdentityValidDate(String identityValidDate) {
        this.identityValidDate = identityValidDate;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public void setNamePt(String namePt) {
        this.namePt = namePt;
    }
}
