/*
 * Serializable order line that holds a service number, with a service type that the constructor
 * always sets to GOC.
 */
package mo.gov.dsf.payment.model;

import java.io.Serializable;

public class OrderItem implements Serializable {

    public String serviceNo;

    public String serviceType;

    public OrderItem(String serviceNo) {
        this.serviceNo = serviceNo;
        serviceType = "GOC";
    }
}
