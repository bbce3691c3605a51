/*
 * Request payload classes for the API, mostly plain holders with public fields. Some inherit a
 * default language (GLang) or a year (GYear), and the container classes wrap one payload under a
 * single data field. Order is the only class with logic. Both createBody and getRecordNo build a
 * list of OrderItem, either from a Voucher or, when the voucher is null, from the five inquiry
 * lists of a TaxReturnInquiry model through addOrder. createBody wraps that list in an Order,
 * while getRecordNo turns it into one formatted record number.
 */
package mo.gov.dsf.api.request;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mo.gov.dsf.module.payment.manager.PaymentManager;
import mo.gov.dsf.util.AmountFormatter;

import mo.gov.dsf.payment.model.OrderItem;
import mo.gov.dsf.payment.tax.adapter.Voucher;
import mo.gov.dsf.user.model.SubmitTax;

public abstract class RequestBody implements Serializable {
    public static final long serialVersionUID = -131418765141515908L;

    // 语言
    public static class GLang {
        /**
         * Defaults to "zh" unless the caller overwrites it; Sms, GMsg, MsgDetail, ResetPassword,
         * SubmitTaxInfo and QuireAddress all inherit this default.
         */
        public String lang = "zh";
    }

    // 年份
    public static class GYear {
        /**
         * An int, so it stays 0 until set, unlike SearchTaxInfo.year, which is a String.
         */
        public int year;

    }

    // 登录
    public static class Login {
        public String username;
        public String password;
        public String token;
    }

    /**
     * Keeps the inherited username, password and token next to the new credentials.
     */
    public static class LoginNew extends Login {
        public String newusername;
        public String newpassword;
    }

    public static class Sms extends GLang {
        public String phone;
        public String service = "PHONE";
    }

    public static class GPhone {
        public String sms;
        public String phone;
    }

    public static class GMail {
        public String sms;
        public String email;
    }

    public static class GMessage {
        public boolean personal;
        public boolean push;
    }

    public static class GMsg extends GLang {
        public String datetime;
    }


    // 消息中心
    public static class MsgDetail extends GLang {
        public String id;
    }

    public static class MsgStatus {
        public String datetime;
        public String id;
    }

    public static class ResetPassword extends GLang {
        public String username;
        public String phone;
        public String id;
    }


    /**
     * Request-side class that adds type to the inherited int year; Order uses the separate model
     * class of the same name instead.
     */
    public static class TaxReturnInquiry extends GYear {
        public String type;
    }

    public static class SearchTaxInfo {
        public String year;
        public String NID;
        /**
         * Starts as an empty string rather than null.
         */
        public String remark = "";
    }

    public static class SearchBusinessValidity {
        public String name;
        public String cad;
        public String cadx;
    }

    public static class SearchVehicle {
        /**
         * Defaults apply unless overwritten; eco and tipo start null.
         */
        public String marca = "";
        public String nPeriod = "o";
        public String eco;
        public String tipo;
    }

    public static class SubmitTaxInfo extends GLang implements Serializable {
        public String mob;
        public String email;
        public String sms;
        public String smslang;
        public String edfname;
        public String ruacode;
        public String andar;
        public String pol;
        public String fase;
        public String bloco;
        public String morad;
    }

    /**
     * Puts a SubmitTaxInfo under a single data field.
     */
    public static class SubmitTaxInfoDataContainer {

        public SubmitTaxInfoDataContainer(SubmitTaxInfo data) {
            this.data = data;
        }

        public SubmitTaxInfo data;
    }


    public static class UpdateToken {
        public String username;
        public String token;
    }

    public static class Order {
        public Order(List<OrderItem> items) {
            this.items = items;
        }

        public List<OrderItem> items;

        /**
         * A non-null voucher wins, giving a one-item Order even when taxReturnInquiry is also
         * passed. Arrays.asList makes that list fixed-size. Returns null when both arguments are
         * null.
         */
        public static Order createBody(Voucher voucher, mo.gov.dsf.user.model.TaxReturnInquiry taxReturnInquiry) {
            if (voucher != null) {
                String serviceNo = voucher.getVoucherNo();
                OrderItem orderItem = new OrderItem(serviceNo);
                return new Order(Arrays.asList(orderItem));
            }
            if (taxReturnInquiry != null) {
                List<OrderItem> orders = new ArrayList<>();

                // The order of these calls fixes the order of items: all ICdRList entries first,
                // CPUList entries last.
                orders = addOrder(orders, taxReturnInquiry.ICdRList);
                orders = addOrder(orders, taxReturnInquiry.CIList);
                orders = addOrder(orders, taxReturnInquiry.IPList);
                orders = addOrder(orders, taxReturnInquiry.RFList);
                orders = addOrder(orders, taxReturnInquiry.CPUList);

                // Callers get null rather than an empty Order when no inquiry had a record number.
                if (orders.size() == 0) {
                    return null;
                }

                Order order = new Order(orders);
                return order;
            }
            return null;
        }


        /**
         * Appends to the list passed in and returns that same list. A null inquiries list adds
         * nothing, and inquiries with an empty recNo are skipped. Each remaining recNo becomes a
         * service number through PaymentManager.toServiceNo.
         */
        public static List<OrderItem> addOrder(List<OrderItem> orders,
                List<mo.gov.dsf.user.model.TaxReturnInquiry.Inquiry> inquiries) {
            if (inquiries == null) {
                return orders;
            }
            for (mo.gov.dsf.user.model.TaxReturnInquiry.Inquiry inquiry : inquiries) {
                if (!TextUtils.isEmpty(inquiry.recNo)) {
                    orders.add(new OrderItem(PaymentManager.toServiceNo(inquiry.recNo)));
                }
            }
            return orders;
        }

        /**
         * Gathers items the same way as createBody but returns text. A voucher number is formatted
         * with AmountFormatter, and an empty voucher number gives "".
         */
        public static String getRecordNo(Voucher voucher, mo.gov.dsf.user.model.TaxReturnInquiry taxReturnInquiry) {
            if (voucher != null) {
                String serviceNo = voucher.getVoucherNo();
                return !TextUtils.isEmpty(serviceNo) ? AmountFormatter.format(serviceNo) : "";
            }

            if (taxReturnInquiry != null) {
                List<OrderItem> orders = new ArrayList<>();

                orders = addOrder(orders, taxReturnInquiry.ICdRList);
                orders = addOrder(orders, taxReturnInquiry.CIList);
                orders = addOrder(orders, taxReturnInquiry.IPList);
                orders = addOrder(orders, taxReturnInquiry.RFList);
                orders = addOrder(orders, taxReturnInquiry.CPUList);

                // A number comes out only when exactly one item was gathered; for example, two
                // inquiries with a recNo give "".
                if (orders.size() == 1 && !TextUtils.isEmpty(orders.get(0).serviceNo)) {
                    return AmountFormatter.format(orders.get(0).serviceNo);
                }
                return "";
            }
            return "";
        }
    }

    public static class AuthBody {
        public String accountType;
        public String accountToken;
        public String deviceToken;
    }

    public static class SubmitTableDataContainer {
        public SubmitTableDataContainer(List<SubmitTax> data) {
            this.data = data;
        }

        public List<SubmitTax> data;
    }

    public static class AndarContainer {
        public AndarContainer(GLang data) {
            this.data = data;
        }

        public GLang data;
    }

    /**
     * Puts a QuireAddress under a single data field.
     */
    public static class QuireDataContainer {

        public QuireDataContainer(QuireAddress data) {
            this.data = data;
        }

        public QuireAddress data;
    }

    public static class QuireAddress extends GLang {
        public String keyword;
        /**
         * Region defaults to "1"; keyword starts null.
         */
        public String region = "1";
    }

    public static class SentEmail {
        public String name;
        public String email;
        public String phone;
        public String content;


    }
}
