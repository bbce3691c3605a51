/*
 * Tax status codes whose stored string always equals the constant's name, for example B03 holds
 * "B03".
 */
package mo.gov.dsf.payment.tax;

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
    public String status;

    TaxStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
