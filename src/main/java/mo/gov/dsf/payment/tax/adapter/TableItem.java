/*
 * Serializable row model for a tax table adapter, holding an icon (resource id or URL), a
 * key/value pair, a tax type and an item type code. The constructor used decides the item type:
 * callers choose it with the four-argument form, while the icon form and key/value form fix it to
 * 1112 and 1113.
 */
package mo.gov.dsf.payment.tax.adapter;

import java.io.Serializable;

public class TableItem implements Serializable {

    public int icon;
    public String iconURL;
    public String key;
    public String value;
    public int taxType;
    public int itemType;

    public TableItem(int taxType, String key, String value, int itemType) {
        this.taxType = taxType;
        this.key = key;
        this.value = value;
        this.itemType = itemType;
    }

    public int getIcon() {
        return icon;
    }

    public String getValue() {
        return value;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    /**
     * Mutates this instance in place and returns it for chaining, so the caller gets the same
     * object back with its item type set to 1110.
     */
    public TableItem asPlainItem(){
        this.itemType = 1110;
        return this;
    }

    /**
     * Leaves every field at its default: null strings, and 0 for icon, taxType and itemType.
     */
    public TableItem() {
    }

    /**
     * Sets no key, so key stays null for icon rows.
     */
    public TableItem(int taxType,int icon, String value) {
        this.taxType = taxType;
        this.value = value;
        this.icon = icon;
        this.itemType = 1112;
    }


    /**
     * Sets no tax type or icon, so both stay 0.
     */
    public TableItem(
            String key, String value) {
        this.key = key;
        this.value = value;
        this.itemType = 1113;
    }
}
