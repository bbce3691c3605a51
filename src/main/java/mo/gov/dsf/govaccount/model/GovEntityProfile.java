/*
 * Profile of a government-entity account. The constructor sets the account type to UserProfile's
 * "Gov-Entity" constant, and isMultiEntity returns false whatever the entities list holds.
 */
package mo.gov.dsf.govaccount.model;

import java.util.List;

public class GovEntityProfile extends BaseProfile{

    public String preferredLanguage;
    public String gender;
    public String birthday;

    public String currentG2eEntityId;
    public List<GovEntity> entities;
    public String contactPhone;
    public GovEntityProfile(){
        setAccountType(UserProfile.ACCOUNT_TYPE_GOVENTITY);
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public boolean isMultiEntity() {
        return false;
    }
}
