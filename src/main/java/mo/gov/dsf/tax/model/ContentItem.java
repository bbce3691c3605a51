/*
 * Holds one text entry of a tax item's content list, which TaxItem.getDescription joins.
 */
package mo.gov.dsf.tax.model;

public class ContentItem {

    public String item;

}
