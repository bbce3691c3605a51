/*
 * Carries one tax refund lookup result as plain public fields. The two getters pick the Chinese or
 * Portuguese form of the bank and employer names.
 */
package mo.gov.dsf.tax.model;

import android.text.TextUtils;

/**
 * 退稅查詢結果模型
 */

public class RefundTaxInfo {

    public String informDate;
    public int refundAmount;
    public String remark;
    public String location;
    public String taxpayerNumberOld;
    public String taxpayerNumberNew;
    public int statementNumber;
    public int statementNumberYear;
    public int taxYear;
    public String recordSeq;
    public String remarkFlag;
    public int employerNumber;
    public String employerNumberSuffix;
    public String employerNamePor;
    public String employerNameChn;
    public String taxpayerGroup;
    public String bankNamePor;
    public String bankNameChn;
    public String bankAccount;
    public String receivedDate;
    public int informNumber;
    public String statementReceivedDate;
    public String informEmail;
    public String informMobile;
    public String inform;
    public String remarkPor;
    public String remarkChn;


    /**
     * Returns the name in the requested language and falls back to the other language when that
     * one is null or empty; for example, isZhLanguage true with bankNameChn "" and bankNamePor
     * "Banco A" returns "Banco A". The result can still be null or empty when both names are.
     */
    public String getBankName(boolean isZhLanguage) {
        if (isZhLanguage) {
            if (!TextUtils.isEmpty(bankNameChn)) {
                return bankNameChn;
            }
            return bankNamePor;
        } else {
            if (!TextUtils.isEmpty(bankNamePor)) {
                return bankNamePor;
            }
            return bankNameChn;
        }
    }

    /**
     * Applies the same fallback rule as getBankName to the employer's Chinese and Portuguese
     * names.
     */
    public String getEmployerName(boolean isZhLanguage) {
        if (isZhLanguage) {
            if (!TextUtils.isEmpty(employerNameChn)) {
                return employerNameChn;
            }
            return employerNamePor;
        } else {
            if (!TextUtils.isEmpty(employerNamePor)) {
                return employerNamePor;
            }
            return employerNameChn;
        }
    }
}
