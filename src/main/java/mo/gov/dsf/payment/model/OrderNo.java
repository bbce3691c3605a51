/*
 * Serializable record of one payment order: its channel, identifiers, payment time, two status
 * fields, timestamp, total amount kept as a string, and the list of order items it covers.
 */
package mo.gov.dsf.payment.model;

import java.io.Serializable;
import java.util.List;

public class OrderNo implements Serializable {
    public String channel;
    public String guid;
    public String orderNo;
    public String paymentTime;
    public String referenceNo;
    public String status;
    public String govPayStatus;
    public String timestamp;
    public String totalAmount;
    public List<OrderItem> items;
}
