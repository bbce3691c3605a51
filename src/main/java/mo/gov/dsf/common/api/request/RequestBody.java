/*
 * Nested request payload classes for the API, each holding the values one call sends in public
 * fields. Most request types extend BaseRequest, so they inherit its default language field.
 * KeywordDataBody, SubmitTaxInfoBody and DataWrapperBody each nest a request under a single data
 * field. OrderItemsBody is built from payment vouchers through createBody, and getRecordNo picks
 * the voucher number shown as the record number.
 */
package mo.gov.dsf.common.api.request;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mo.gov.dsf.common.utils.TextFormatUtils;
import mo.gov.dsf.page.tax_payment.model.OrderItem;
import mo.gov.dsf.page.tax_payment.tax.adapter.Voucher;

public abstract class RequestBody implements Serializable {

    private static final long serialVersionUID = -131418765141515908L;

    /**
     * Keyword search request; region defaults to "1" and lang comes from BaseRequest, so only
     * keyword must be set.
     */
    public static class KeywordRequest extends BaseRequest {
        public String keyword;
        public String region = "1";
    }

    public static class KeywordDataBody {
        public KeywordRequest data;

        public KeywordDataBody(KeywordRequest data) {
            this.data = data;
        }
    }

    public static class SubmitTaxInfoBody {
        public SubmitTaxInfo data;

        public SubmitTaxInfoBody(SubmitTaxInfo data) {
            this.data = data;
        }
    }

    public static class SubmitTaxInfo extends BaseRequest implements Serializable {

        public String bloco;
        public String ruacode;
        public String andar;
        public String fase;
        public String edfname;
        public String sms;
        public String mob;
        public String email;
        public String smslang;
        public String morad;
        public String pol;
    }

    public static class CredentialsBody {

        public String username;
        public String password;
        public String token;
    }

    /**
     * Accepts any BaseRequest subclass, so one wrapper serves every request that needs the data
     * envelope.
     */
    public static class DataWrapperBody {

        public BaseRequest data;

        public DataWrapperBody(BaseRequest data) {
            this.data = data;
        }
    }

    public static class IdRequest extends BaseRequest {
        public String id;
    }

    public static class DatetimeRequest extends BaseRequest {
        public String datetime;
    }

    public static class FeedbackBody {

        public String name;
        public String email;
        public String phone;
        public String content;
    }

    public static class DateIdBody {

        public String id;
        public String datetime;
    }

    public static class AccountTokenBody {

        public String accountType;
        public String accountToken;
        public String deviceToken;
    }

    public static class NotificationSettings {
        public boolean personal;
        public boolean push;
    }

    /**
     * remark starts as an empty string, so it is non-null unless a caller sets it to null.
     */
    public static class NidYearBody {
        public String NID;
        public String year;
        public String remark = "";
    }

    public static class CadBody {
        public String cad;
        public String name;
        public String cadx;
    }

    /**
     * marca defaults to "" and nPeriod to "o"; callers set only what differs from these defaults.
     */
    public static class TaxTypeBody {

        public String tipo;
        public String marca = "";
        public String eco;
        public String nPeriod = "o";
    }

    /**
     * Base of the request types above; every subclass starts with lang "zh" unless a caller
     * overwrites it.
     */
    public static class BaseRequest {
        public String lang = "zh";
    }

    public static class TokenUsernameBody {
        public String token;
        public String username;
    }

    public static class OrderItemsBody {

        public List<OrderItem> items;

        public OrderItemsBody(List<OrderItem> items) {
            this.items = items;
        }

        /**
         * Each voucher contributes its own number, then its second voucher's number when one
         * exists. Vouchers A (second B) and C give items A, B, C. A null list gives an empty items
         * list rather than null.
         */
        public static OrderItemsBody createBody(List<Voucher> vouchers) {
            List<OrderItem> list = new ArrayList<>();
            if (vouchers != null) {
                for (Voucher voucher : vouchers) {
                    String voucherNo = voucher.getVoucherNo();
                    list.add(new OrderItem(voucherNo));
                    if (voucher.getSecondVoucher() != null)
                        list.add(new OrderItem(voucher.getSecondVoucher().getVoucherNo()));
                }
            }
            return new OrderItemsBody(list);
        }

        /**
         * The main voucher wins whenever it is non-null, even if its number is empty, in which
         * case "" is returned without looking at the list. Only when mainVoucher is null is the
         * first list entry used, through a recursive call with a null list. A null or empty list
         * gives "".
         */
        public static String getRecordNo(Voucher mainVoucher, List<Voucher> vouchers) {
            if (mainVoucher != null) {
                String voucherNo = mainVoucher.getVoucherNo();
                if (!TextUtils.isEmpty(voucherNo)) {
                    return TextFormatUtils.formatTaxNo(voucherNo);
                }
                return "";
            } else if (vouchers != null && vouchers.size() > 0) {
                return getRecordNo(vouchers.get(0), null);
            }
            return "";
        }
    }
}
