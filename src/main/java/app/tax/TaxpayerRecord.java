/*
 * Holds one taxpayer record as public mutable fields. Employer and bank names come in a Por and a
 * Chn variant. The two accessors pick the variant that matches the isChinese flag and fall back to
 * the other variant when the preferred one is null or empty.
 */
package app.tax;

import android.text.TextUtils;

public class TaxpayerRecord {

    public String recordSeq;
    public String informDate;
    public String employerNamePor;
    public String employerNameChn;
    public String taxpayerNumberNew;
    public String taxpayerNumberOld;
    public int informNumber;
    public int statementNumber;
    public int statementNumberYear;
    public String statementReceivedDate;
    public String taxpayerGroup;
    public int employerNumber;
    public String employerNumberSuffix;
    public String remarkFlag;
    public String remarkPor;
    public String remarkChn;
    public String bankNamePor;
    public String bankNameChn;
    public String bankAccount;
    public int refundAmount;
    public String informEmail;
    public String informMobile;
    public String receivedDate;
    public String location;
    public String remark;
    public String inform;

    public int taxYear;

    /**
     * For example, isChinese true with an empty bankNameChn returns bankNamePor, even when that is
     * also empty or null.
     */
    public String getBankName(boolean isChinese) {
        if (isChinese) {
            return !TextUtils.isEmpty(bankNameChn) ? bankNameChn : bankNamePor;
        } else {
            return !TextUtils.isEmpty(bankNamePor) ? bankNamePor : bankNameChn;
        }
    }

    public String getEmployerName(boolean isChinese) {
        if (isChinese) {
            return !TextUtils.isEmpty(employerNameChn) ? employerNameChn : employerNamePor;
        } else {
            return !TextUtils.isEmpty(employerNamePor) ? employerNamePor : employerNameChn;
        }
    }

}
