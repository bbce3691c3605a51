/*
 * Holds one income notice record for a taxpayer, with names and text in Chinese and Portuguese.
 * toString serializes every field to JSON with a new Gson instance on each call.
 */
package mo.gov.dsf.user.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class IncomeNotice {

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
    public String refNumberYear;
    public String recordDate;
    public String seq;

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
