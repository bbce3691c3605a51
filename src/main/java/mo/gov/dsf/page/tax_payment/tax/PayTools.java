/*
 * Payment tool constants, with NONE as the fallback value.
 */
package mo.gov.dsf.page.tax_payment.tax;

public enum PayTools {

    NONE,
    BOC,
    BNU,
    MPAY,
    GOV,
    BOCPAY,
    GPMCGB,
    GPMBLI,
    GPMICC,
    UEPAY,
    TAIFUNGPAY,
    ALIPAY,
    ALIPAYHK,
    WECHATPAY;

    /**
     * Exact, case-sensitive match on the constant name; "alipay", an unknown name or null all
     * return NONE.
     */
    public static PayTools findByName(String name) {
        for (PayTools tool : values()) {
            if (tool.name().equals(name)) {
                return tool;
            }
        }

        return NONE;
    }
}
