/*
 * Serializable bundle of everything a payment-result step carries: the voucher and tax return
 * inquiry, the payer's phone and agreement flag, the order number and amount, the payment tool,
 * the order status and the order date. All fields are public and copied as given, with no checks
 * or conversion, so a caller may pass null for any object. The govPayTools string is not among the
 * constructor arguments and stays null unless assigned directly.
 */
package mo.gov.dsf.payment.model;

import java.io.Serializable;

import mo.gov.dsf.payment.tax.OrderStatus;
import mo.gov.dsf.payment.tax.PayTools;
import mo.gov.dsf.payment.tax.adapter.Voucher;
import mo.gov.dsf.user.model.TaxReturnInquiry;

public class PayResultExtra implements Serializable {
    public Voucher voucher;
    public TaxReturnInquiry inquiry;
    public String no;
    public String amount;
    public String govPayTools;
    public PayTools payTools;
    public String phone;
    public boolean isAgree;
    public OrderStatus orderStatus;
    public String orderDate;

    public PayResultExtra(Voucher voucher, TaxReturnInquiry inquiry, String phone, boolean isAgree, String no, String amount, PayTools payTools, OrderStatus orderStatus, String orderDate) {
        this.voucher = voucher;
        this.inquiry = inquiry;
        this.phone = phone;
        this.isAgree = isAgree;
        this.no = no;
        this.amount = amount;
        this.payTools = payTools;
        this.orderStatus = orderStatus;
        this.orderDate = orderDate;
    }

    /**
     * Static factory that passes its arguments to the constructor in the same order; it adds no
     * defaults or validation.
     */
    public static PayResultExtra makeExtra(Voucher voucher, TaxReturnInquiry inquiry, String phone, boolean isAgree, String no, String amount, PayTools payTools, OrderStatus orderStatus, String orderDate) {
        return new PayResultExtra(voucher, inquiry, phone, isAgree, no, amount, payTools, orderStatus, orderDate);
    }
}
