/*
 * Serializable order record that keeps every value, amount and times included, as a String, plus
 * the list of OrderItem entries it covers.
 */
package mo.gov.dsf.page.tax_payment.model;

import java.io.Serializable;
import java.util.List;

public class OrderNo implements Serializable {
     public String orderNo;
     public String channel;
     public String referenceNo;
     public String paymentTime;
     public String totalAmount;
     public String timestamp;
     public String guid;
     public String status;
     public String govPayStatus;
     public List<OrderItem> items;



}
