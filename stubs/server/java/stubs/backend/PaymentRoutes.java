package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

/**
 * Stands in for the payment backend of jobs J22, J23, J25 and J19's fee (api.TaxApi): voucher look-up
 * (new-voucher/{no}, ownVouchers, ownVouchersByVoucherNos), orders (new-order: create, check,
 * delete, pay/pull, pay/cancel; new-cert/submit: a certificate's fee), the payment channels' start
 * and update calls, and the receipt PDF
 * (new-order/export/payment). The vouchers come from vouchers.json; orders and paid states live in
 * memory while the server runs. A channel is a plain stand-in: it hands out a payment page address
 * and the order stays unpaid unless markPaid (for tests only; no route reaches it) says it was paid.
 * The app calls these on tax-payments.example at the root, and on payment.example, service.example
 * and eservice.example under mtws20vnd/.
 */
public final class PaymentRoutes {

    static final String API = "/public/api/v1";
    static final String[][] HOSTS = {
            {"tax-payments.example", ""},
            {"payment.example", "/mtws20vnd"},
            {"service.example", "/mtws20vnd"},
            {"eservice.example", "/mtws20vnd"},
    };
    static final String[] CHANNELS = {"boc", "mpay", "bnu", "gov"};
    /** Voucher statuses that may be paid (TaxStatus A, B06); a paid voucher gets P. */
    static final List<String> PAYABLE = List.of("A", "B06");

    private static final Map<String, JsonObject> ORDERS = new LinkedHashMap<>();
    /** Statuses the payments have changed, by voucher number. */
    private static final Map<String, String> PAID_VOUCHERS = new LinkedHashMap<>();
    private static int orderCount;

    private PaymentRoutes() {
    }

    static void register(BackendServer server, BackendData data) {
        for (String[] host : HOSTS) {
            String base = host[1] + API;
            server.on("GET", host[0], base + "/new-voucher/ownVouchers", request -> ownVouchers(request, data));
            server.on("GET", host[0], base + "/new-voucher/ownVouchersByVoucherNos", request -> byNumbers(request, data));
            server.on("GET", host[0], base + "/new-voucher/{voucherNo}", request -> voucher(request, data));
            server.on("POST", host[0], base + "/new-order", request -> createOrder(request, data));
            server.on("POST", host[0], base + "/new-cert/submit", request -> certificateOrder(request, data));
            server.on("GET", host[0], base + "/new-order/export/payment", request -> receipt(request, data));
            server.on("GET", host[0], base + "/new-order/{orderNo}", request -> checkOrder(request));
            server.on("DELETE", host[0], base + "/new-order/{orderNo}", request -> deleteOrder(request));
            server.on("GET", host[0], base + "/new-order/{orderNo}/pay/pull", request -> checkOrder(request));
            server.on("POST", host[0], base + "/new-order/{orderNo}/pay/cancel", request -> cancelOrder(request));
            for (String channel : CHANNELS) {
                server.on("POST", host[0], base + "/new-order/{orderNo}/" + channel + "/start", request -> start(request, channel));
                server.on("POST", host[0], base + "/new-order/{orderNo}/" + channel + "/update", request -> update(request, channel));
            }
        }
    }

    /** For tests: the phone that the app gave the order when its payment started. */
    public static synchronized String phone(String orderNo) {
        return ORDERS.get(orderNo).get("tel").getAsString();
    }

    /**
     * For tests: the channel reports the order paid, as a bank would after the payer paid. The
     * order gets status P, its time and channel; its vouchers become paid.
     */
    public static synchronized void markPaid(String orderNo) {
        JsonObject order = ORDERS.get(orderNo);
        if (order == null) {
            throw new IllegalArgumentException("No order " + orderNo);
        }
        order.addProperty("status", "P");
        order.addProperty("paymentTime", BackendData.format(new Date(), StartRoutes.PERIOD_DATE));
        for (JsonElement item : order.getAsJsonArray("items")) {
            PAID_VOUCHERS.put(item.getAsJsonObject().get("serviceNo").getAsString(), "P");
        }
    }

    /** The vouchers of the data, with the statuses the payments have changed. */
    static synchronized List<JsonObject> vouchers(BackendData data) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.get("vouchers").getAsJsonObject().getAsJsonArray("vouchers")) {
            JsonObject voucher = element.getAsJsonObject();
            String paid = PAID_VOUCHERS.get(voucher.get("voucherNo").getAsString());
            if (paid != null) {
                voucher.addProperty("status", paid);
                voucher.addProperty("statusCn", "已繳付");
                voucher.addProperty("statusPt", "Pago");
                voucher.addProperty("statusEn", "Paid");
                voucher.addProperty("overdue", false);
                voucher.addProperty("downloadPdf", true);
            }
            list.add(voucher);
        }
        return list;
    }

    static JsonObject find(BackendData data, String voucherNo) {
        for (JsonObject voucher : vouchers(data)) {
            if (voucher.get("voucherNo").getAsString().equals(voucherNo)) {
                return voucher;
            }
        }
        return null;
    }

    /** What the app sees of a voucher: all but its owner. */
    static JsonObject shown(JsonObject voucher) {
        JsonObject copy = voucher.deepCopy();
        copy.remove("owner");
        return copy;
    }

    static String owner(JsonObject voucher) {
        JsonElement owner = voucher.get("owner");
        return owner == null || owner.isJsonNull() ? "" : owner.getAsString();
    }

    /** The aaid of the taxpayer whose token the request carries; null when none is signed in. */
    static String signedIn(Request request) {
        JsonObject user = AccountRoutes.user(request);
        JsonElement tax = user == null ? null : user.get("tax");
        return tax == null || !tax.isJsonObject() ? null : tax.getAsJsonObject().get("aaid").getAsString();
    }

    /** Anyone may look a voucher up by its number (no sign-in). */
    static Reply voucher(Request request, BackendData data) {
        JsonObject voucher = find(data, request.pathParams.get("voucherNo"));
        return voucher == null ? notFound("-2004") : Reply.json(shown(voucher));
    }

    /**
     * The signed-in taxpayer's vouchers of the asked statuses (repeated "statuses"), tax type
     * ("All" for every one) and years: yearNum years up to year.
     */
    static Reply ownVouchers(Request request, BackendData data) {
        String aaid = signedIn(request);
        if (aaid == null) {
            return AccountRoutes.unauthorized();
        }
        List<String> statuses = values(request, "statuses");
        String taxType = request.param("taxType");
        int year = intParam(request, "year", Calendar.getInstance().get(Calendar.YEAR));
        int yearNum = intParam(request, "yearNum", 1);
        JsonArray list = new JsonArray();
        for (JsonObject voucher : vouchers(data)) {
            int voucherYear = voucher.get("year").getAsInt();
            if (owner(voucher).equals(aaid)
                    && (statuses.isEmpty() || statuses.contains(voucher.get("status").getAsString()))
                    && (taxType == null || "All".equalsIgnoreCase(taxType) || taxType.equals(voucher.get("type").getAsString()))
                    && voucherYear <= year && voucherYear > year - yearNum) {
                list.add(shown(voucher));
            }
        }
        return Reply.json(list);
    }

    /** Those of the named vouchers (repeated "voucherCodes") that the signed-in taxpayer owns. */
    static Reply byNumbers(Request request, BackendData data) {
        String aaid = signedIn(request);
        if (aaid == null) {
            return AccountRoutes.unauthorized();
        }
        JsonArray list = new JsonArray();
        for (String voucherNo : values(request, "voucherCodes")) {
            JsonObject voucher = find(data, voucherNo);
            if (voucher != null && owner(voucher).equals(aaid)) {
                list.add(shown(voucher));
            }
        }
        return Reply.json(list);
    }

    /**
     * An order for the vouchers of the body's items (common.api.request.RequestBody.OrderItemsBody):
     * each must exist and be payable. Answers page.tax_payment.model.OrderNo, status Y (open).
     */
    static synchronized Reply createOrder(Request request, BackendData data) {
        JsonArray items = JsonParser.parseString(request.bodyText()).getAsJsonObject().getAsJsonArray("items");
        if (items == null || items.isEmpty()) {
            return orderError(400, "No voucher to pay");
        }
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JsonElement item : items) {
            String voucherNo = item.getAsJsonObject().get("serviceNo").getAsString();
            JsonObject voucher = find(data, voucherNo);
            if (voucher == null) {
                return notFound("-2004");
            }
            if (!PAYABLE.contains(voucher.get("status").getAsString())) {
                return orderError(400, "Voucher " + voucherNo + " can't be paid: " + voucher.get("status").getAsString());
            }
            total = total.add(new java.math.BigDecimal(voucher.get("payTotalAmount").getAsString()));
        }
        return Reply.json(shownOrder(newOrder(items, total, signedIn(request))));
    }

    /**
     * An order for a certificate's fee (TaxApi.certOrder, the certificate request of the React
     * app's cerParams): the fee of its cerType in certificates.json; 400 for a type with no fee.
     * Paid through the channels as a voucher order is.
     */
    static synchronized Reply certificateOrder(Request request, BackendData data) {
        JsonObject certificate = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        JsonElement type = certificate.get("cerType");
        JsonElement fee = type == null ? null : data.get("certificates").getAsJsonObject().getAsJsonObject("fees").get(type.getAsString());
        if (fee == null) {
            return orderError(400, "No certificate of type " + type);
        }
        JsonObject item = new JsonObject();
        item.addProperty("serviceNo", "CER" + BackendData.format(new Date(), "yyyyMMdd") + String.format(Locale.ROOT, "%06d", orderCount + 1));
        item.addProperty("amount", fee.getAsString());
        item.add("certificate", certificate);
        JsonArray items = new JsonArray();
        items.add(item);
        return Reply.json(shownOrder(newOrder(items, new java.math.BigDecimal(fee.getAsString()), signedIn(request))));
    }

    /** A new open order (status Y) of the items and total, kept in memory; payer: the aaid or null. */
    static JsonObject newOrder(JsonArray items, java.math.BigDecimal total, String payer) {
        Date now = new Date();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", BackendData.format(now, "yyyyMMdd") + String.format(Locale.ROOT, "%06d", ++orderCount));
        order.addProperty("referenceNo", "RN" + BackendData.format(now, "yyMMddHHmmss") + orderCount);
        order.addProperty("status", "Y");
        order.addProperty("totalAmount", total.setScale(2).toPlainString());
        order.addProperty("timestamp", BackendData.format(now, StartRoutes.TIMESTAMP));
        order.addProperty("aaid", payer == null ? "" : payer);
        order.add("items", items);
        ORDERS.put(order.get("orderNo").getAsString(), order);
        return order;
    }

    static JsonObject shownOrder(JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.remove("aaid");
        copy.remove("payUrl");
        return copy;
    }

    static synchronized Reply checkOrder(Request request) {
        JsonObject order = ORDERS.get(request.pathParams.get("orderNo"));
        return order == null ? notFound("No order") : Reply.json(shownOrder(order));
    }

    /** An order not paid is removed; a paid one can't be. Answers plain text. */
    static synchronized Reply deleteOrder(Request request) {
        String orderNo = request.pathParams.get("orderNo");
        JsonObject order = ORDERS.get(orderNo);
        if (order == null) {
            return notFound("No order");
        }
        if ("P".equals(order.get("status").getAsString())) {
            return orderError(400, "Order " + orderNo + " is paid");
        }
        ORDERS.remove(orderNo);
        return text(orderNo);
    }

    static synchronized Reply cancelOrder(Request request) {
        JsonObject order = ORDERS.get(request.pathParams.get("orderNo"));
        if (order == null) {
            return notFound("No order");
        }
        if (!"P".equals(order.get("status").getAsString())) {
            order.addProperty("status", "E");
        }
        return text(order.get("status").getAsString());
    }

    /**
     * Starts paying an open order on a channel: answers (as text) the channel's page, which the
     * government page shows in the app ("webview", returning through redirectUrl) and the banks'
     * in their own app or the browser.
     */
    static synchronized Reply start(Request request, String channel) {
        String orderNo = request.pathParams.get("orderNo");
        JsonObject order = ORDERS.get(orderNo);
        if (order == null) {
            return notFound("No order");
        }
        if (!"Y".equals(order.get("status").getAsString())) {
            return orderError(400, "Order " + orderNo + " is not open: " + order.get("status").getAsString());
        }
        // The channel as the payment tools' codes name it (paytools.json), which the app's result compares with.
        order.addProperty("channel", channel);
        // The payer's phone for the channel's messages (empty for a signed-in payer without one).
        order.addProperty("tel", request.param("tel") == null ? "" : request.param("tel"));
        String page = "https://pay.bank.example/" + channel + "/pay?orderNo=" + orderNo
                + "&amount=" + order.get("totalAmount").getAsString()
                + "&lang=" + (request.param("lang") == null ? "" : request.param("lang"));
        JsonObject info = new JsonObject();
        info.addProperty("payUrl", page);
        info.addProperty("mode", "gov".equals(channel) ? "webview" : "app");
        info.addProperty("redirectUrl", "https://pay.bank.example/" + channel + "/return");
        order.addProperty("payUrl", page);
        return text(info.toString());
    }

    /** A channel's own report back from the app; the order's state is the channel's to decide. */
    static synchronized Reply update(Request request, String channel) {
        JsonObject order = ORDERS.get(request.pathParams.get("orderNo"));
        if (order == null) {
            return notFound("No order");
        }
        return text(order.get("status").getAsString());
    }

    /** The receipt of a paid order, for the taxpayer who ordered it, as a PDF. */
    static synchronized Reply receipt(Request request, BackendData data) {
        JsonObject order = ORDERS.get(String.valueOf(request.param("orderNo")));
        if (order == null) {
            return notFound("No order");
        }
        String aaid = signedIn(request);
        if (aaid == null) {
            return AccountRoutes.unauthorized();
        }
        if (!aaid.equals(order.get("aaid").getAsString())) {
            return Reply.error(403, "Not the payer's order");
        }
        if (!"P".equals(order.get("status").getAsString())) {
            return orderError(400, "Order not paid");
        }
        List<String> lines = new ArrayList<>();
        lines.add("Payment receipt");
        lines.add("Order " + order.get("orderNo").getAsString() + "  Ref. " + order.get("referenceNo").getAsString());
        lines.add("Paid " + order.get("paymentTime").getAsString() + " via " + (order.has("channel") ? order.get("channel").getAsString() : ""));
        for (JsonElement item : order.getAsJsonArray("items")) {
            String voucherNo = item.getAsJsonObject().get("serviceNo").getAsString();
            JsonObject voucher = find(data, voucherNo);
            lines.add((voucher == null ? "Certificate " : "Voucher ") + voucherNo + "  MOP "
                    + (voucher == null ? item.getAsJsonObject().get("amount") : voucher.get("payTotalAmount")).getAsString());
        }
        lines.add("Total MOP " + order.get("totalAmount").getAsString());
        return new Reply(200, "application/pdf", pdf(lines));
    }

    /** A one-page PDF showing the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String line : lines) {
            content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        content.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The error body that common.api.exception.ExceptionHandle.handleOrderException reads. */
    static Reply orderError(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", "FI_API_MESSAGE");
        error.addProperty("message", message);
        return Reply.json(status, error);
    }

    static Reply notFound(String message) {
        return Reply.error(404, message);
    }

    static Reply text(String text) {
        return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** All values of a repeated query parameter (Retrofit sends a list as name=a&name=b). */
    static List<String> values(Request request, String name) {
        List<String> values = new ArrayList<>();
        String raw = request.exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                    values.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    static int intParam(Request request, String name, int fallback) {
        try {
            return Integer.parseInt(request.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
