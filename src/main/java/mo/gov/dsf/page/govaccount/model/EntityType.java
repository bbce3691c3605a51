/*
 * Plain serializable record of an entity type's code and its four name fields.
 */
package mo.gov.dsf.page.govaccount.model;

import java.io.Serializable;

public class EntityType implements Serializable {
    public String code;
    public String namePt;
    public String nameZhHans;
    public String nameZhHant;
    public String nameEn;
}
