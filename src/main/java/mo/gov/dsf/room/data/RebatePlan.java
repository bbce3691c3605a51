/*
 * Holds one record of public fields, all Strings except the int year. It derives a tax number from
 * two fields and prints itself as JSON through Gson.
 */
package mo.gov.dsf.room.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class RebatePlan {

    public String addr1;
    public String addr2;
    public String addr3;
    public String addr4;
    public String addr5;
    public String batchNo;
    public String cancelledDate;
    public String claimPeriod;
    public String idType;
    public String nId;
    public String nameChn;
    public String namePor;
    public String paidDate;
    public String postChn;
    public String postPor;
    public String postType;
    public String receivedDate;
    public String refundAmount;
    public String refundPeriod;
    public String refundRecId;
    public String remarkChn;
    public String remarkPor;
    public String remarkx;
    public String senderAmount;
    public String sentDate;
    public String serialNo;
    public String taxNoNew;
    public String taxNoOld;
    public String totalAmount;
    public int year;

    /**
     * Prefers taxNoNew, then taxNoOld, and never returns null. With taxNoNew null and taxNoOld
     * "123" it returns "123"; with both null or empty it returns "".
     */
    public String getTaxNo() {
        if (!TextUtils.isEmpty(taxNoNew)) return taxNoNew;
        if (!TextUtils.isEmpty(taxNoOld)) return taxNoOld;
        return "";
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
