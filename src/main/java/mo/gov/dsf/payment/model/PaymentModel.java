/*
 * Holds the parameters of one payment as plain getters and setters: amount, order number, overdue
 * flag, phone, vouchers, pay tool and channel, payment time, order status, payment type and
 * reference number. The constructor gives three fields defaults: an empty certificate data map, an
 * empty per-tool pay info map and PayTools.GOV as the pay tool. Every other field starts null or
 * false. Setters store what they are given without copying or checking it, so passing null to
 * setPayInfo or setCertificateData undoes those defaults.
 */
package mo.gov.dsf.payment.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mo.gov.dsf.payment.enums.PaymentEnum;
import mo.gov.dsf.payment.tax.OrderStatus;
import mo.gov.dsf.payment.tax.PayTools;
import mo.gov.dsf.payment.tax.adapter.Voucher;

/**
 * 付款参数
 */
public class PaymentModel implements Serializable {

    /**
     * Certificate data keyed by string; getCertificateData returns this map itself, so a caller's
     * puts change the model directly.
     */
    private HashMap<String, Object> mCertificateData;

    private String mTotalAmount;
    private String mPayingOrderNo;
    private boolean isOverdue;
    private String mGovPaymentTools;
    private String mPhone;
    private List<Voucher> mVoucherList;
    /**
     * One string per payment tool; setPayInfo replaces the whole map rather than merging into it.
     */
    private Map<PayTools, String> mPayInfo;
    private PayTools mPayTools;
    private OrderStatus mOrderStatus;
    private Voucher mVoucher;
    private String mPayChannel;
    private String mPaymentTime;
    private PaymentEnum paymentType;
    private String referenceNoRn;

    public PaymentModel() {
        // In a new instance every field is still null here, so each check passes and the default
        // is assigned.
        if (mCertificateData == null) mCertificateData = new HashMap<>();
        if (mPayInfo == null) mPayInfo = new HashMap<>();
        // GOV stays the pay tool until setPayTools is called.
        if (mPayTools == null) mPayTools = PayTools.GOV;
    }

    /**
     * 证明数据
     */
    public HashMap<String, Object> getCertificateData() {
        return mCertificateData;
    }

    public String getGovPaymentTools() {
        return mGovPaymentTools;
    }

    public OrderStatus getOrderStatus() {
        return mOrderStatus;
    }

    public String getPayChannel() {
        return mPayChannel;
    }

    public Map<PayTools, String> getPayInfo() {
        return mPayInfo;
    }

    public PayTools getPayTools() {
        return mPayTools;
    }

    public String getPayingOrderNo() {
        return mPayingOrderNo;
    }

    public String getPaymentTime() {
        return mPaymentTime;
    }

    public PaymentEnum getPaymentType() {
        return paymentType;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getReferenceNoRn() {
        return referenceNoRn;
    }

    public String getTotalAmount() {
        return mTotalAmount;
    }

    public Voucher getVoucher() {
        return mVoucher;
    }

    public List<Voucher> getVoucherList() {
        return mVoucherList;
    }

    public boolean isOverdue() {
        return isOverdue;
    }

    public void setCertificateData(HashMap<String, Object> certificateData) {
        mCertificateData = certificateData;
    }

    public void setGovPaymentTools(String govPaymentTools) {
        mGovPaymentTools = govPaymentTools;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        mOrderStatus = orderStatus;
    }

    public void setOverdue(boolean overdue) {
        isOverdue = overdue;
    }

    public void setPayChannel(String payChannel) {
        mPayChannel = payChannel;
    }

    public void setPayInfo(Map<PayTools, String> payInfo) {
        mPayInfo = payInfo;
    }

    public void setPayTools(PayTools payTools) {
        mPayTools = payTools;
    }

    public void setPayingOrderNo(String payingOrderNo) {
        mPayingOrderNo = payingOrderNo;
    }

    public void setPaymentTime(String paymentTime) {
        mPaymentTime = paymentTime;
    }

    public void setPaymentType(PaymentEnum paymentType) {
        this.paymentType = paymentType;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void setReferenceNoRn(String referenceNoRn) {
        this.referenceNoRn = referenceNoRn;
    }

    public void setTotalAmount(String totalAmount) {
        mTotalAmount = totalAmount;
    }

    public void setVoucher(Voucher voucher) {
        mVoucher = voucher;
    }

    public void setVoucherList(List<Voucher> voucherList) {
        mVoucherList = voucherList;
    }
}
