/*
 * Holds one mutable record of taxpayer identity and reference fields, income and tax figures,
 * remark and message texts, and a list of nested M16Details rows, each with one employer's
 * figures. Every amount, count and date is kept as a String exactly as assigned, and nothing here
 * parses or checks them. The only logic picks a display name. getTaxpayerName and
 * M16Details.getEmployerName each choose between a Cn and a Pt variant, and fall back to the other
 * variant when the preferred one is empty.
 */
package mo.gov.dsf.room.data;

import android.text.TextUtils;

import java.util.List;

public class IncomeNoticeDetail {
    private String allowance;
    private String classification;
    private String cttNo;
    private String fixedDeduction;
    private String formatedIssueDate;
    private String formatedSettleCount;
    /**
     * Primitive boolean, so it reads false until setInTimeRange is called. Unlike result, it
     * cannot express an unknown state.
     */
    private boolean inTimeRange;
    /**
     * Null until setM16Details is called. The getter and setter hand over the same list reference,
     * so a change made through either side is seen by every holder of that list.
     */
    private List<M16Details> m16Details;
    private String recordDate;
    private String recordType;
    private String refNumber;
    private String refNumberYear;
    private String remark1;
    private String remark2;
    private String remark3;
    private String remark4;
    private String remark5;
    private String remark6;
    /**
     * Boxed Boolean with three states: null when never set, TRUE or FALSE. Unboxing it without a
     * null check throws a NullPointerException.
     */
    private Boolean result;
    private String seq;
    private String taxDiffMsg1;
    private String taxDiffMsg2;
    /**
     * The payable and refund amounts are separate fields set independently. Nothing here keeps one
     * of them empty when the other is filled.
     */
    private String taxDiffPayableAmount;
    private String taxDiffRefundAmount;
    private String taxPaid;
    private String taxPayable;
    private String taxYear;
    private String taxableIncome;
    private String taxpayerNameCn;
    private String taxpayerNamePt;
    private String taxpayerNoNew;
    private String taxpayerNoOld;
    private String textCn;
    private String textPt;
    /**
     * These totals are stored, not computed. No code in this class adds up the per-row
     * monetaryIncome, nonMonetaryIncome, nonTaxableIncome or individualTaxPaid values in
     * m16Details.
     */
    private String totalIncome;
    private String totalIndividualTaxPaid;
    private String totalMonetaryIncome;
    private String totalNonMonetaryIncome;
    private String totalNonTaxableIncome;

    /**
     * One row of the m16Details list. It is static nested, so it holds no reference to an
     * enclosing IncomeNoticeDetail and can be created on its own. Its refNumber, refNumberYear,
     * taxYear and taxpayerNoOld fields are not kept in step with the parent's fields of the same
     * names.
     */
    public static class M16Details {
        private String detailSeq;
        private String displayType;
        private String employerNameCn;
        private String employerNamePt;
        private String employerNumber;
        private String employerNumberSuffix;
        private String individualTaxPaid;
        /**
         * Primitive flag that starts false. Its accessors are isExpand() and setExpand(), so under
         * JavaBeans naming the property is expand, not isExpand.
         */
        private boolean isExpand;
        private String monetaryIncome;
        private String nonMonetaryIncome;
        private String nonTaxableIncome;
        private String recordNumber;
        private String refNumber;
        private String refNumberYear;
        private String taxYear;
        private String taxpayerGroup;
        private String taxpayerNoOld;
        private String textCn;
        private String textPt;

        public String getDetailSeq() {
            return this.detailSeq;
        }

        public String getDisplayType() {
            return this.displayType;
        }

        /**
         * With z true the Cn name wins and Pt is the fallback; with z false the order flips. Empty
         * means null or length zero to TextUtils.isEmpty, so with z true, employerNameCn "" and
         * employerNamePt "ABC" give "ABC". The fallback is returned unchecked, so when both are
         * empty the result is that fallback itself, null or "". A name of only spaces is not empty
         * here and is returned as is.
         */
        public String getEmployerName(boolean z) {
            if (z) {
                if (TextUtils.isEmpty(this.employerNameCn)) {
                    return this.employerNamePt;
                }
                return this.employerNameCn;
            }
            if (TextUtils.isEmpty(this.employerNamePt)) {
                return this.employerNameCn;
            }
            return this.employerNamePt;
        }

        public String getEmployerNameCn() {
            return this.employerNameCn;
        }

        public String getEmployerNamePt() {
            return this.employerNamePt;
        }

        public String getEmployerNumber() {
            return this.employerNumber;
        }

        public String getEmployerNumberSuffix() {
            return this.employerNumberSuffix;
        }

        public String getIndividualTaxPaid() {
            return this.individualTaxPaid;
        }

        public String getMonetaryIncome() {
            return this.monetaryIncome;
        }

        public String getNonMonetaryIncome() {
            return this.nonMonetaryIncome;
        }

        public String getNonTaxableIncome() {
            return this.nonTaxableIncome;
        }

        public String getRecordNumber() {
            return this.recordNumber;
        }

        public String getRefNumber() {
            return this.refNumber;
        }

        public String getRefNumberYear() {
            return this.refNumberYear;
        }

        public String getTaxYear() {
            return this.taxYear;
        }

        public String getTaxpayerGroup() {
            return this.taxpayerGroup;
        }

        public String getTaxpayerNoOld() {
            return this.taxpayerNoOld;
        }

        public String getTextCn() {
            return this.textCn;
        }

        public String getTextPt() {
            return this.textPt;
        }

        public boolean isExpand() {
            return this.isExpand;
        }

        /**
         * Setters only assign and never validate or trim, so values are kept exactly as given and
         * null clears a field.
         */
        public void setDetailSeq(String str) {
            this.detailSeq = str;
        }

        public void setDisplayType(String str) {
            this.displayType = str;
        }

        public void setEmployerNameCn(String str) {
            this.employerNameCn = str;
        }

        public void setEmployerNamePt(String str) {
            this.employerNamePt = str;
        }

        public void setEmployerNumber(String str) {
            this.employerNumber = str;
        }

        public void setEmployerNumberSuffix(String str) {
            this.employerNumberSuffix = str;
        }

        public void setExpand(boolean z) {
            this.isExpand = z;
        }

        public void setIndividualTaxPaid(String str) {
            this.individualTaxPaid = str;
        }

        public void setMonetaryIncome(String str) {
            this.monetaryIncome = str;
        }

        public void setNonMonetaryIncome(String str) {
            this.nonMonetaryIncome = str;
        }

        public void setNonTaxableIncome(String str) {
            this.nonTaxableIncome = str;
        }

        public void setRecordNumber(String str) {
            this.recordNumber = str;
        }

        public void setRefNumber(String str) {
            this.refNumber = str;
        }

        public void setRefNumberYear(String str) {
            this.refNumberYear = str;
        }

        public void setTaxYear(String str) {
            this.taxYear = str;
        }

        public void setTaxpayerGroup(String str) {
            this.taxpayerGroup = str;
        }

        public void setTaxpayerNoOld(String str) {
            this.taxpayerNoOld = str;
        }

        public void setTextCn(String str) {
            this.textCn = str;
        }

        public void setTextPt(String str) {
            this.textPt = str;
        }
    }

    /**
     * Getters return stored values unchanged. Any field never set comes back as null, except
     * inTimeRange, which defaults to false.
     */
    public String getAllowance() {
        return this.allowance;
    }

    public String getClassification() {
        return this.classification;
    }

    public String getCttNo() {
        return this.cttNo;
    }

    public String getFixedDeduction() {
        return this.fixedDeduction;
    }

    public String getFormatedIssueDate() {
        return this.formatedIssueDate;
    }

    public String getFormatedSettleCount() {
        return this.formatedSettleCount;
    }

    /**
     * Returns null when no list was set, and an empty list only if one was assigned. Callers must
     * check for null before looping.
     */
    public List<M16Details> getM16Details() {
        return this.m16Details;
    }

    public String getRecordDate() {
        return this.recordDate;
    }

    public String getRecordType() {
        return this.recordType;
    }

    public String getRefNumber() {
        return this.refNumber;
    }

    public String getRefNumberYear() {
        return this.refNumberYear;
    }

    public String getRemark1() {
        return this.remark1;
    }

    public String getRemark2() {
        return this.remark2;
    }

    public String getRemark3() {
        return this.remark3;
    }

    public String getRemark4() {
        return this.remark4;
    }

    public String getRemark5() {
        return this.remark5;
    }

    public String getRemark6() {
        return this.remark6;
    }

    /**
     * Returns the boxed value. Boolean.TRUE.equals(getResult()) treats null as false without
     * throwing.
     */
    public Boolean getResult() {
        return this.result;
    }

    public String getSeq() {
        return this.seq;
    }

    public String getTaxDiffMsg1() {
        return this.taxDiffMsg1;
    }

    public String getTaxDiffMsg2() {
        return this.taxDiffMsg2;
    }

    public String getTaxDiffPayableAmount() {
        return this.taxDiffPayableAmount;
    }

    public String getTaxDiffRefundAmount() {
        return this.taxDiffRefundAmount;
    }

    public String getTaxPaid() {
        return this.taxPaid;
    }

    public String getTaxPayable() {
        return this.taxPayable;
    }

    public String getTaxYear() {
        return this.taxYear;
    }

    public String getTaxableIncome() {
        return this.taxableIncome;
    }

    /**
     * Same fallback rule as M16Details.getEmployerName, applied to taxpayerNameCn and
     * taxpayerNamePt. With z false, taxpayerNamePt null and taxpayerNameCn "Name" give "Name".
     * When both are empty the fallback is returned as is, so the result can be null.
     */
    public String getTaxpayerName(boolean z) {
        if (z) {
            if (TextUtils.isEmpty(this.taxpayerNameCn)) {
                return this.taxpayerNamePt;
            }
            return this.taxpayerNameCn;
        }
        if (TextUtils.isEmpty(this.taxpayerNamePt)) {
            return this.taxpayerNameCn;
        }
        return this.taxpayerNamePt;
    }

    public String getTaxpayerNameCn() {
        return this.taxpayerNameCn;
    }

    public String getTaxpayerNamePt() {
        return this.taxpayerNamePt;
    }

    public String getTaxpayerNoNew() {
        return this.taxpayerNoNew;
    }

    public String getTaxpayerNoOld() {
        return this.taxpayerNoOld;
    }

    public String getTextCn() {
        return this.textCn;
    }

    public String getTextPt() {
        return this.textPt;
    }

    public String getTotalIncome() {
        return this.totalIncome;
    }

    public String getTotalIndividualTaxPaid() {
        return this.totalIndividualTaxPaid;
    }

    public String getTotalMonetaryIncome() {
        return this.totalMonetaryIncome;
    }

    public String getTotalNonMonetaryIncome() {
        return this.totalNonMonetaryIncome;
    }

    public String getTotalNonTaxableIncome() {
        return this.totalNonTaxableIncome;
    }

    public boolean isInTimeRange() {
        return this.inTimeRange;
    }

    /**
     * Top-level setters, like the nested ones, overwrite the field with no checks, so the latest
     * call wins.
     */
    public void setAllowance(String str) {
        this.allowance = str;
    }

    public void setClassification(String str) {
        this.classification = str;
    }

    public void setCttNo(String str) {
        this.cttNo = str;
    }

    public void setFixedDeduction(String str) {
        this.fixedDeduction = str;
    }

    public void setFormatedIssueDate(String str) {
        this.formatedIssueDate = str;
    }

    public void setFormatedSettleCount(String str) {
        this.formatedSettleCount = str;
    }

    public void setInTimeRange(boolean z) {
        this.inTimeRange = z;
    }

    /**
     * Stores the given list reference itself, not a copy. Passing null clears the rows, and
     * getM16Details then returns null.
     */
    public void setM16Details(List<M16Details> list) {
        this.m16Details = list;
    }

    public void setRecordDate(String str) {
        this.recordDate = str;
    }

    public void setRecordType(String str) {
        this.recordType = str;
    }

    public void setRefNumber(String str) {
        this.refNumber = str;
    }

    public void setRefNumberYear(String str) {
        this.refNumberYear = str;
    }

    public void setRemark1(String str) {
        this.remark1 = str;
    }

    public void setRemark2(String str) {
        this.remark2 = str;
    }

    public void setRemark3(String str) {
        this.remark3 = str;
    }

    public void setRemark4(String str) {
        this.remark4 = str;
    }

    public void setRemark5(String str) {
        this.remark5 = str;
    }

    public void setRemark6(String str) {
        this.remark6 = str;
    }

    /**
     * Accepts null, which returns result to its unset state.
     */
    public void setResult(Boolean bool) {
        this.result = bool;
    }

    public void setSeq(String str) {
        this.seq = str;
    }

    public void setTaxDiffMsg1(String str) {
        this.taxDiffMsg1 = str;
    }

    public void setTaxDiffMsg2(String str) {
        this.taxDiffMsg2 = str;
    }

    public void setTaxDiffPayableAmount(String str) {
        this.taxDiffPayableAmount = str;
    }

    public void setTaxDiffRefundAmount(String str) {
        this.taxDiffRefundAmount = str;
    }

    public void setTaxPaid(String str) {
        this.taxPaid = str;
    }

    public void setTaxPayable(String str) {
        this.taxPayable = str;
    }

    /**
     * taxYear and refNumberYear are independent Strings. Setting one changes neither the other nor
     * the taxYear of any M16Details row.
     */
    public void setTaxYear(String str) {
        this.taxYear = str;
    }

    public void setTaxableIncome(String str) {
        this.taxableIncome = str;
    }

    public void setTaxpayerNameCn(String str) {
        this.taxpayerNameCn = str;
    }

    public void setTaxpayerNamePt(String str) {
        this.taxpayerNamePt = str;
    }

    public void setTaxpayerNoNew(String str) {
        this.taxpayerNoNew = str;
    }

    public void setTaxpayerNoOld(String str) {
        this.taxpayerNoOld = str;
    }

    public void setTextCn(String str) {
        this.textCn = str;
    }

    public void setTextPt(String str) {
        this.textPt = str;
    }

    /**
     * Assigning a total leaves m16Details untouched.
     */
    public void setTotalIncome(String str) {
        this.totalIncome = str;
    }

    public void setTotalIndividualTaxPaid(String str) {
        this.totalIndividualTaxPaid = str;
    }

    public void setTotalMonetaryIncome(String str) {
        this.totalMonetaryIncome = str;
    }

    public void setTotalNonMonetaryIncome(String str) {
        this.totalNonMonetaryIncome = str;
    }

    public void setTotalNonTaxableIncome(String str) {
        this.totalNonTaxableIncome = str;
    }
}
