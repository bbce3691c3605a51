/*
 * Holds a government-entity account profile on top of BaseProfile: contact fields plus a list of
 * GovEntity items. getCode, getShortName and getPartName each walk that list and join one field
 * from each entity with commas, and return an empty string when the list is null. The constructor
 * passes the account type to setAccountType, while getAccountType is overridden to return the same
 * literal directly.
 */
package mo.gov.dsf.page.govaccount.model;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class GovEntityProfile extends BaseProfile {

    private String birthday;

    private String gender;

    private String contactPhone;

    private String preferredLanguage;

    private String currentG2eEntityId;

    private List<GovEntity> entities;

    public GovEntityProfile() {
        setAccountType("Gov-Entity");
    }

    @Override
    public String getAccountType() {
        return "Gov-Entity";
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * A comma is written before an entity whenever the buffer already holds text, and an entity
     * with an empty code adds nothing after it. So codes A, empty, B give "A,,B", while empty, A
     * gives just "A".
     */
    public String getCode() {
        List<GovEntity> g2eList = getEntities();
        if (g2eList == null) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        for (GovEntity g2e : g2eList) {
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            if (!TextUtils.isEmpty(g2e.getCode())) {
                buffer.append(g2e.getCode());
            }
        }
        return buffer.toString();
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCurrentG2eEntityId() {
        return currentG2eEntityId;
    }

    public List<GovEntity> getEntities() {
        return entities;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Builds its result like getCode, but from each entity's name.
     */
    public String getPartName(Context mContext) {
        List<GovEntity> g2eList = getEntities();
        if (g2eList == null) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        for (GovEntity g2e : g2eList) {
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            // Unlike getCode and getShortName, there is no emptiness check here, so every entity
            // after the first always adds a comma.
            buffer.append(g2e.getNameZhHant());
        }
        return buffer.toString();
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public String getShortName() {
        List<GovEntity> g2eList = getEntities();
        if (g2eList == null) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        for (GovEntity g2e : g2eList) {
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            // Same skipping rule as getCode: an empty abbreviation adds no text but does not stop
            // the next comma.
            if (!TextUtils.isEmpty(g2e.getAbbr())) {
                buffer.append(g2e.getAbbr());
            }
        }
        return buffer.toString();
    }

    /**
     * Fixed to false for this profile type, whatever the fields hold.
     */
    public boolean isDSFAuthorization() {
        return false;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCurrentG2eEntityId(String currentG2eEntityId) {
        this.currentG2eEntityId = currentG2eEntityId;
    }

    public void setEntities(List<GovEntity> entities) {
        this.entities = entities;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }
}
