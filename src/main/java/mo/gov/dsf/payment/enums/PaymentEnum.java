package mo.gov.dsf.payment.enums;

// 缴费类型：
// Certificate：证缴费
// SelfPayment：本人code缴费
// OthersPayment：别人code缴费
public enum PaymentEnum {
    /**
     * Meanings are in the comment above; reordering changes each constant's ordinal().
     */
    Certificate,
    SelfPayment,
    OthersPayment
}
