/*
 * Row model for TableAdapter: itemType picks the layout and binding, key and value hold the text,
 * and icon or iconURL holds an optional image. Each constructor fixes itemType: the (taxType,
 * icon, value) form makes a title row and the (key, value) form makes a key-value row. The four-
 * and five-argument forms take itemType explicitly, and the empty one leaves it 0. Fields are
 * package-private so the adapter reads them directly, and the setters that return this allow
 * chaining.
 */
package mo.gov.dsf.page.tax_payment.tax.adapter;

import java.io.Serializable;

public class TableItem implements Serializable {

    /**
     * Drawable resource id; 0 means no icon, and the image view is hidden.
     */
    int icon;
    String key;
    /**
     * One of the TableAdapter type constants; 0 from the no-argument constructor matches none of
     * them.
     */
    int itemType;
    String value;

    int taxType;
    boolean isPay;

    boolean toBold;

    boolean isB02;

    boolean isElectronic;

    boolean isNotPayStatus;

    String taxNo;
    String recNo;

    /**
     * When non-empty, a key-value row loads this URL instead of the icon resource.
     */
    String iconURL;

    public TableItem(int taxType, String key, String value, int itemType) {
        this.taxType = taxType;
        this.key = key;
        this.value = value;
        this.itemType = itemType;
    }

    public TableItem(int taxType, String key, String value, int itemType, boolean toBold) {
        this.taxType = taxType;
        this.key = key;
        this.value = value;
        this.itemType = itemType;
        this.toBold = toBold;
    }

    public TableItem(int taxType, int icon, String value) {
        this.taxType = taxType;
        this.value = value;
        this.icon = icon;
        this.itemType = TableAdapter.TITLE_TYPE;
    }

    public TableItem(String key, String value) {
        this.key = key;
        this.value = value;
        this.itemType = TableAdapter.CHILDREN_TYPE;
    }

    public TableItem() {
    }

    /**
     * Turns this item into a solid separator in place, replacing whatever type it had, and returns
     * it.
     */
    public TableItem solidLine() {
        this.itemType = TableAdapter.SOLID_LINE_TYPE;
        return this;
    }

    public TableItem setPay(boolean pay) {
        isPay = pay;
        return this;
    }

    public TableItem setB02(boolean b02) {
        isB02 = b02;
        return this;
    }

    public boolean isB02() {
        return isB02;
    }

    public TableItem setElectronic(boolean electronic) {
        isElectronic = electronic;
        return this;
    }

    public boolean isElectronic() {
        return isElectronic;
    }

    public TableItem setNotPayStatus(boolean notPayStatus) {
        isNotPayStatus = notPayStatus;
        return this;
    }

    public boolean isNotPayStatus() {
        return isNotPayStatus;
    }

    public boolean isToBold() {
        return toBold;
    }

    /**
     * Returns void, so it cannot follow solidLine() or setPay() in a chain.
     */
    public void setToBold(boolean toBold) {
        this.toBold = toBold;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getTaxType() {
        return taxType;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public boolean isPay() {
        return isPay;
    }

    public TableItem setRecNo(String recNo) {
        this.recNo = recNo;
        return this;
    }

    public String getRecNo() {
        return recNo;
    }

    public TableItem setTaxNo(String taxNo) {
        this.taxNo = taxNo;
        return this;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getIconURL() {
        return iconURL;
    }

}
