/*
 * Carries bank transfer data: remark messages in two languages, bank links per language, and a
 * list of transfer entries, each holding an ID, a bank account, bank names and notification
 * settings.
 */
package mo.gov.dsf.room.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mo.gov.dsf.common.api.response.BaseData;

/**
 * 銀行轉賬記錄
 */
public class BankRecord extends BaseData {

    public String rmkMsgChn1;
    public String rmkMsgChn2;
    public String rmkMsgPor1;
    public String rmkMsgPor2;

    /**
     * These annotations map the capitalised BankURL keys of the serialized form onto the
     * lower-camel field names.
     */
    @SerializedName("BankURLChn")
    public String bankURLChn;
    @SerializedName("BankURLEng")
    public String bankURLEng;
    @SerializedName("BankURLPor")
    public String bankURLPor;

    public List<BankRecord.AccTransferListBean> accTransferList;

    public static class AccTransferListBean {
        public int idType;
        public String idDescChn;
        public String idDescPor;

        public String idNumber;
        public String bankAcNumber;

        public int bankCode;
        public String bankNameChn;
        public String bankNamePor;

        public boolean msg;
        public String remarkSearch;
        public String msgLang;
        public String email;
        public String statementStartDate;

        public String mobileNumber;

    }

}
