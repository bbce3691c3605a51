/*
 * Tax categories with integer codes 1 to 5, with OtherTax mapped to 0.
 */
package mo.gov.dsf.payment.tax;

public enum TaxType {

    SalesTax(1),
    HousingTax(2),
    EmploymentTax(3),
    LandRentTax(4),
    IncomeTax(5),
    OtherTax(0);
    public int type;

    TaxType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
