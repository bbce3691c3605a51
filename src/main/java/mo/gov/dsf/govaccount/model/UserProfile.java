/*
 * Profile of a personal account, adding login, contact, status-flag, personal and department
 * fields to the shared profile fields. The constructor sets the account type to
 * ACCOUNT_TYPE_PERSONAL.
 */
package mo.gov.dsf.govaccount.model;

public class UserProfile extends BaseProfile {

    public static final long serialVersionUID = 4017104300443174124L;

    /**
     * The three account-type strings. GovEntityProfile uses the Gov-Entity constant, while
     * CorpEntityProfile sets the same "Corp-Entity" text as a literal.
     */
    public static final String ACCOUNT_TYPE_PERSONAL = "Personal";
    public static final String ACCOUNT_TYPE_GOVENTITY = "Gov-Entity";
    public static final String ACCOUNT_TYPE_CORPENTITY = "Corp-Entity";

    public String uid;
    public String loginName;
    public String mobile;
    public boolean isActive = false;
    public boolean isSuperuser = false;
    public boolean isStaff = false;
    public boolean verified = false;
    public String userType;
    public String sepbox;
    public String firstName;

    public String preferredLanguage;
    public String gender;
    public String birthday;
    public String identityIssuePlace;

    public boolean isEsignBind = false;

    public String agreeTime;
    public String departmentCode;
    public String departmentAlias;
    public String otpChannel;

    public UserProfile(){
        setAccountType(ACCOUNT_TYPE_PERSONAL);
    }

    public String getMobile() {
        return mobile;
    }

}
