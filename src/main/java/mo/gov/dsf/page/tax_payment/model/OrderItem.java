/*
 * One service entry of an order; serviceType defaults to "GOC" and the constructor sets only
 * serviceNo.
 */
package mo.gov.dsf.page.tax_payment.model;

import java.io.Serializable;

public class OrderItem implements Serializable {
    public String serviceType= "GOC";
    public String serviceNo;
    public OrderItem(String serviceNo) {
        this.serviceNo=serviceNo;
    }


}
