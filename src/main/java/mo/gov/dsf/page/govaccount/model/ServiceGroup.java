/*
 * Serializable holder of a code and four name strings, with public fields and no methods.
 */
package mo.gov.dsf.page.govaccount.model;

import java.io.Serializable;

public class ServiceGroup implements Serializable {
    public String code;
    public String nameZhHant;
    public String nameZhHans;
    public String nameEn;
    public String namePt;
}
