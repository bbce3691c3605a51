/*
 * Payment tools the app can report, identified only by constant name, with a lookup that falls
 * back to NONE.
 */
package mo.gov.dsf.payment.tax;

public enum PayTools {

    NONE, BOC, BNU, MPAY, GOV, BOCPAY, GPMCGB, GPMBLI, GPMICC, UEPAY, TAIFUNGPAY, ALIPAY, ALIPAYHK, WECHATPAY;

    PayTools() {
    }

    /**
     * Matching is exact and case-sensitive on name(), so "mpay", an empty string or null all
     * return NONE rather than throwing.
     */
    public static PayTools findByName(String name) {
        for (PayTools item : PayTools.values()){
            if (item.name().equals(name)){
                return item;
            }
        }
        return NONE;
    }
}
