/*
 * Holds the detail of one income record: taxpayer identifiers and bilingual names, income,
 * deduction and tax totals as strings, remarks, and a list of per-employer M16sp2 entries. The
 * record and each entry pick a display name by language, preferring the requested language and
 * falling back to the other when it is null or empty.
 */
package mo.gov.dsf.user.model;

import android.text.TextUtils;

import java.util.List;

/**
 * 進賬記錄詳情
 */
public class IncomeNoticeDetail {

    public String refNumber;
    public String taxpayerNumberNew;
    public String taxpayerNumberOld;
    public String taxpayerNameChn;
    public String taxpayerNamePor;
    public boolean result;
    public int taxYear;
    public String formatedIssueDate;
    public String textChn;
    public String textPor;
    public String formatedSettleCount;
    /**
     * Here refNumberYear is an int, while IncomeNotice keeps the same field as a String.
     */
    public int refNumberYear;
    public String recordDate;
    public String seq;
    public String recordType;
    public String recordTime;
    public String classification;
    public String totalIncome;
    public String fixedDeduction;
    public String totalMonetaryIncome;
    public String totalNonMonetaryIncome;
    public String totalNonTaxableIncome;
    public String allowance;
    public String taxableIncome;
    public String taxPaid;
    public String totalIndividualTaxPaid;
    public String taxPayable;
    public String taxDiffPayableAmount;
    public String taxDiffRefundAmount;
    public String remark1;
    public String remark2;
    public String remark3;
    public String remark4;
    public String remark5;
    public String remark6;
    public String taxDiffMsg1;
    public String taxDiffMsg2;
    public String reserve1;
    public String reserve2;
    public String reserve3;
    public String reserve4;
    public String reserve5;
    public String reserve6;

    public List<M16sp2> m16sp2;

    /**
     * With forChinese true, returns taxpayerNameChn unless it is null or empty, and then returns
     * taxpayerNamePor as is, even if that is also empty; false mirrors this. Example: Chn "" and
     * Por "Ana" give "Ana" for either flag.
     */
    public String getTaxpayerName(boolean forChinese) {
        if (forChinese) {
            return !TextUtils.isEmpty(taxpayerNameChn) ? taxpayerNameChn :  taxpayerNamePor;
        } else {
            return !TextUtils.isEmpty(taxpayerNamePor) ?taxpayerNamePor : taxpayerNameChn;
        }
    }

    /**
     * One employer line of the detail, with its income amounts and tax paid held as strings.
     */
    public static class M16sp2 {

        public String refNumber;
        public int refNumberYear;
        public String taxpayerNumberOld;
        public String employerNumber;
        public String employerNumberSuffix;
        public String taxpayerGroup;
        public String employerNameChn;
        public String employerNamePor;
        public String detailSeq;
        public String recordNumber;
        public int taxYear;

        /**
         * The three income amounts start as "0" rather than null, so they hold a numeric string
         * until another value is assigned.
         */
        public String monetaryIncome = "0";
        public String nonMonetaryIncome = "0";
        public String nonTaxableIncome = "0";
        public String totalIncome;
        public String individualTaxPaid;
        public String remark1;
        public String remark2;
        public String displayType;
        public String reserve1;
        public String reserve2;
        public String reserve3;
        public String reserve4;
        public String reserve5;
        public String reserve6;
        public String textChn;
        public String textPor;

        public boolean isExpand; // 前端使用
        /**
         * Same language preference and fallback as getTaxpayerName, applied to the employer names.
         */
        public String getEmployerName(boolean forChinese) {
            if (forChinese) {
                return !TextUtils.isEmpty(employerNameChn) ? employerNameChn :  employerNamePor;
            } else {
                return !TextUtils.isEmpty(employerNamePor) ?employerNamePor : employerNameChn;
            }
        }
    }

}
