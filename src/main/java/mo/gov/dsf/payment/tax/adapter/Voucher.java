/*
 * Serializable tax payment voucher as received, with all amounts and dates kept as strings and a
 * status in three languages. The getters derive display values from these fields: a localized
 * status, a formatted tax heading, a TaxType resolved through PaymentManager, and a total computed
 * by summing the five amount components.
 */
package mo.gov.dsf.payment.tax.adapter;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

import lib.app.core.payment.tax.helper.PaymentManager;
import lib.app.core.util.AmountFormatter;

import mo.gov.dsf.payment.tax.TaxType;

public class Voucher implements Serializable {
    public String timestamp;

    public String status;
    public String statusCn;
    public String statusEn;
    public String statusPt;
    public String voucherNo;
    public String type;
    public String paidDate;
    public String interestAmount;
    public String penaltyAmount;
    public String onlineLastDate;
    public String principalAmount;
    public String seloAmount;
    public String seloContratoAmount;
    public String taxHeading;
    public String taxNo;

    public String getOnlineLastDate() {
        return onlineLastDate;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Only two of the three translations are reachable: true gives statusCn, false gives statusPt,
     * and statusEn is never returned here.
     */
    public String getLocalizedStatus(boolean isChinese) {
        if (isChinese) {
            return statusCn;
        }
        return statusPt;
    }

    public String getTaxHeading() {
        // Null and empty headings both become "" so AmountFormatter.formatText only receives
        // non-empty text.
        return TextUtils.isEmpty(taxHeading) ? "" : AmountFormatter.formatText(taxHeading);
    }

    public String getTaxNo() {
        return taxNo;
    }

    public TaxType getTaxType() {
        // Resolution of the raw type string is left entirely to PaymentManager.toTaxType.
        return PaymentManager.toTaxType(type);
    }

    /**
     * Null or empty parts count as zero; BigDecimal keeps the largest scale, so interest "1.5",
     * penalty "", principal "100", selo "0.20" and contrato null give "101.70". A non-numeric part
     * makes the BigDecimal constructor throw NumberFormatException.
     */
    public String getTotalAmount() {
        BigDecimal a = new BigDecimal(TextUtils.isEmpty(interestAmount) ? "0" : interestAmount);
        BigDecimal b = new BigDecimal(TextUtils.isEmpty(penaltyAmount) ? "0" : penaltyAmount);
        BigDecimal c = new BigDecimal(TextUtils.isEmpty(principalAmount) ? "0" : principalAmount);
        BigDecimal d = new BigDecimal(TextUtils.isEmpty(seloAmount) ? "0" : seloAmount);
        BigDecimal e = new BigDecimal(TextUtils.isEmpty(seloContratoAmount) ? "0" : seloContratoAmount);
        return a.add(b).add(c).add(d).add(e).toString();
    }

    public String getType() {
        return type;
    }

    public String getVoucherNo() {
        return voucherNo;
    }
}
