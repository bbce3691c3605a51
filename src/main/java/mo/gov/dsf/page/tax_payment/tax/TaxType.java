/*
 * Tax categories mapped to int codes: 1 to 6 for the named taxes and 0 for OtherTax.
 */
package mo.gov.dsf.page.tax_payment.tax;

public enum  TaxType {
    SalesTax(1),
    HousingTax(2),
    EmploymentTax(3),
    LandRentTax(4),
    IncomeTax(5),// Income Tax
    SpecialTax(6),
    OtherTax(0);

    int type;

    TaxType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
