/*
 * Serializable service record with a code, abbreviation, names in four languages and an owning
 * GovEntity, whose id CorpEntity.hasService256 checks.
 */
package mo.gov.dsf.page.govaccount.model;

import java.io.Serializable;

public class EntityService implements Serializable {
    public String code;
    public String abbr;
    public String namePt;
    public String nameZhHans;
    public String nameZhHant;
    public String nameEn;
    public GovEntity owner;

    /**
     * May be null; CorpEntity.hasService256 checks for that.
     */
    public GovEntity getOwner() {
        return owner;
    }
}
