/*
 * Groups tax inquiry results into five lists of Inquiry entries, each list starting empty rather
 * than null. Inquiry extends Address, so every entry carries both its record data and the
 * Portuguese and Chinese address parts. Inquiry builds and caches a display form of its record
 * number on first use. Address joins its non-empty parts into a multi-line string per language.
 */
package mo.gov.dsf.user.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mo.gov.dsf.util.AmountFormatter;

import mo.gov.dsf.api.response.BaseData;

public class TaxReturnInquiry extends BaseData {
    /**
     * The lists start empty, so callers can iterate them without a null check unless another value
     * replaces them.
     */
    public List<Inquiry> CPUList = new ArrayList<>(); //已收取申報
    public List<Inquiry> IPList = new ArrayList<>(); //有收入申報
    public List<Inquiry> CIList = new ArrayList<>(); //進賬記錄
    public List<Inquiry> ICdRList = new ArrayList<>(); //不動產稅
    public List<Inquiry> RFList = new ArrayList<>(); //行政當局發還職業稅及所得補充稅款

    public static class Inquiry extends Address {

        public int year;                       //年份
        public int period;
        public int payMonth;
        public int payYear;                    //年份，與其他屬性的年份稍微不同
        public String recNo;                   //備案編號
        public String fileNo;
        public String amount;
        public String expiryDate;
        public String group;                   //行业组别
        public String shopNameChn;             //商店名称中文
        public String shopNamePor;             //商店名称葡文
        public String houseRecNo;              //物業備案編號
        public String rentRecNo;               //租賃備案編號
        public String invoiceStatus;           //是否有發票
        public String payStatusChn;
        public String payStatusPor;
        public String taxpayerName;
        public String taxPayer;                //（無符號）
        public String formatRecNo;             //備案編號最終顯示字符串

        /**
         * Returns "" when recNo is null or empty, without touching the cache. Otherwise the first
         * call strips every hyphen from recNo, passes the result to AmountFormatter.format and
         * stores it in formatRecNo. Later calls return that stored value, so changing recNo
         * afterwards does not change the result. Example: recNo "12-34" is formatted from "1234".
         */
        public String getFormatRecNo() {
            if (TextUtils.isEmpty(recNo)) {
                return "";
            }

            if (!TextUtils.isEmpty(formatRecNo)) {
                return formatRecNo;
            }

            formatRecNo = AmountFormatter.format(recNo.replaceAll("-",""));
            return formatRecNo;
        }

        /**
         * Trims surrounding whitespace from a non-empty status; null or empty is returned as is.
         */
        public String getInvoiceStatus() {
            if (!TextUtils.isEmpty(invoiceStatus)) {
                return invoiceStatus.trim();
            }

            return invoiceStatus;
        }

    }

    /**
     * 地址
     */
    public static class Address implements Serializable {
        public String addrPor1;
        public String addrPor2;
        public String addrPor3;
        public String addrPor4;//分区
        public String addrPor5;//镇
        public String addrChn1;
        public String addrChn2;
        public String addrChn3;
        public String addrChn4;

        /**
         * Appends each non-empty Portuguese part in order, with a newline before parts two to
         * five. Empty parts are skipped, not padded, so an empty addrPor1 with addrPor2 "Rua"
         * gives "Rua" preceded by a newline. If every part is empty, the result is "".
         */
        public String getPTAddress() {
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(addrPor1)) {
                buffer.append(addrPor1);
            }

            if (!TextUtils.isEmpty(addrPor2)) {
                buffer.append("\n" + addrPor2);
            }

            if (!TextUtils.isEmpty(addrPor3)) {
                buffer.append("\n" + addrPor3);
            }

            if (!TextUtils.isEmpty(addrPor4)) {
                buffer.append("\n" + addrPor4);
            }

            if (!TextUtils.isEmpty(addrPor5)) {
                buffer.append("\n" + addrPor5);
            }
            return buffer.toString();
        }

        /**
         * Same joining as getPTAddress, over the four Chinese parts.
         */
        public String getZHAddress() {
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(addrChn1)) {
                buffer.append(addrChn1);
            }

            if (!TextUtils.isEmpty(addrChn2)) {
                buffer.append("\n" + addrChn2);
            }

            if (!TextUtils.isEmpty(addrChn3)) {
                buffer.append("\n" + addrChn3);
            }

            if (!TextUtils.isEmpty(addrChn4)) {
                buffer.append("\n" + addrChn4);
            }
            return buffer.toString();
        }
    }
}
