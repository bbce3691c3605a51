package mo.gov.dsf.page.govaccount.model;

import java.io.Serializable;

/**
 * Fields shared by all profile kinds. Each subclass constructor sets accountType to its fixed
 * type; a plain BaseProfile is what a stored profile of any kind is parsed into.
 */
public class BaseProfile implements Serializable {
    public String username;
    public String email;
    public String accountType;

    public String euid;
    public String identityType;
    public String identityNo;
    public String namePt;
    public String nameCn;

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public void setNamePt(String namePt) {
        this.namePt = namePt;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getEuid() {
        return euid;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getNamePt() {
        return namePt;
    }
}
