/*
 * Serializable record of a government entity with code, g2eEntityId, names in four languages, a
 * main flag, type, status and services; getters exist only for the id, code, abbreviation and
 * traditional Chinese name.
 */
package mo.gov.dsf.page.govaccount.model;

import java.io.Serializable;
import java.util.List;

public class GovEntity implements Serializable {
    public String code;
    public String g2eEntityId;
    public String namePt;
    public String nameZhHans;
    public String nameZhHant;
    public String nameEn;
    public String abbr;
    public boolean isMain;
    /**
     * Each EntityService can hold a GovEntity as owner, so these objects can nest back through
     * each other.
     */
    public List<EntityService> services;
    public EntityType type;
    public String status;

    /**
     * CorpEntity.hasService256 compares this id with the exact string "256".
     */
    public String getG2eEntityId() {
        return g2eEntityId;
    }

    public String getCode() {
        return code;
    }

    public String getAbbr() {
        return abbr;
    }

    public String getNameZhHant() {
        return nameZhHant;
    }
}
