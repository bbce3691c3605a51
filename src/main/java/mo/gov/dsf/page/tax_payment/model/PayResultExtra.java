/*
 * Serializable holder for one payment result: voucher, inquiry list, phone, agreement flag,
 * number, amount, payment tool, order status, order date and govPayTools. makeExtra and the
 * constructor set every field except govPayTools, which stays null until setGovPayTools is called.
 * Most setters return this, so a caller can chain updates on an extra after building it; setAgree
 * is the exception and returns nothing. Getters return the stored references, so the inquiry list
 * handed out is the same object held here.
 */
package mo.gov.dsf.page.tax_payment.model;

import java.io.Serializable;
import java.util.List;

import mo.gov.dsf.page.tax_payment.tax.OrderStatus;
import mo.gov.dsf.page.tax_payment.tax.PayTools;
import mo.gov.dsf.page.tax_payment.tax.adapter.Voucher;

public class PayResultExtra implements Serializable {

    public boolean isAgree;
    public String no;
    public String amount;
    public PayTools payTools;

    public Voucher voucher;

    /**
     * Stored as given with no copy, so later changes to the caller's list show up here.
     */
    public List<Voucher> inquiry;

    public String phone;

    public OrderStatus orderStatus;

    public String orderDate;

    /**
     * A plain String rather than a PayTools constant, and absent from both argument lists.
     */
    public String govPayTools;

    public PayResultExtra(Voucher voucher,
                           List<Voucher> inquiry,
                           String phone,
                           boolean isAgree,
                           String no,
                           String amount,
                           PayTools payTools,
                           OrderStatus orderStatus,
                           String orderDate) {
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
     * Passes its arguments straight to the constructor in the same order; none is checked for
     * null.
     */
    public static PayResultExtra makeExtra(Voucher voucher,
                                           List<Voucher> inquiry,
                                           String phone,
                                           boolean isAgree,
                                           String no,
                                           String amount,
                                           PayTools payTools,
                                           OrderStatus orderStatus,
                                           String orderDate) {

        PayResultExtra extra = new PayResultExtra(
                voucher,
                inquiry,
                phone,
                isAgree,
                no,
                amount,
                payTools,
                orderStatus,
                orderDate
        );

        return extra;
    }

    public String getOrderDate() {
        return orderDate;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit inside a setter chain.
     */
    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public PayResultExtra setOrderDate(String orderDate) {
        this.orderDate = orderDate;
        return this;
    }

    public String getGovPayTools() {
        return govPayTools;
    }

    public PayResultExtra setGovPayTools(String govPayTools) {
        this.govPayTools = govPayTools;
        return this;
    }

    public PayResultExtra setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public PayResultExtra setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isAgree() {
        return isAgree;
    }


    public Voucher getVoucher() {
        return voucher;
    }

    public PayResultExtra setVoucher(Voucher voucher) {
        this.voucher = voucher;
        return this;
    }

    public PayResultExtra setNo(String no) {
        this.no = no;
        return this;
    }

    public String getNo() {
        return no;
    }

    public PayResultExtra setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Takes an enum constant; PayTools.findByName turns a stored name back into one, giving NONE
     * for unknown names.
     */
    public PayResultExtra setPayTools(PayTools payTools) {
        this.payTools = payTools;
        return this;
    }

    public PayTools getPayTools() {
        return payTools;
    }

    public List<Voucher> getInquiry() {
        return inquiry;
    }

    public PayResultExtra setInquiry(List<Voucher> inquiry) {
        this.inquiry = inquiry;
        return this;
    }
}
