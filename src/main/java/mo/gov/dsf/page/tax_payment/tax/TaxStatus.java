/*
 * Tax status constants, each holding a string code equal to its own name, read back through
 * getStatus.
 */
package mo.gov.dsf.page.tax_payment.tax;

public enum TaxStatus {
    A("A"),
    B01("B01"),
    B02("B02"),
    B03("B03"),
    B04("B04"),
    B05("B05"),
    B06("B06"),
    P("P"),
    C("C"),
    I("I"),
    T("T");

    String status;

    TaxStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
