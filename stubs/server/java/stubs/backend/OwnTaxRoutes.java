package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;

import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

/**
 * Stands in for the signed-in user's own tax records (jobs J9, J10, J11, and the mailing address):
 * api.AccountApi's mtws22vnd/public/api/v1/taxInfo/search/* calls (eserv5), TaxInfoApi.searchM16
 * (api.example), the PDFs of the user's
 * vouchers (TaxApi voucherPdf and M8 exportPdf, from PaymentRoutes' vouchers) and check-tax-address.
 * Each answers from the records of the user whose tax token the request carries (AccountRoutes.user),
 * never from a parameter naming another; without a signed-in user, 401. Data: owntax.json (records
 * per tax account number, aaid).
 */
final class OwnTaxRoutes {

    static final String SEARCH = "/mtws22vnd/public/api/v1/taxInfo/search/";

    private OwnTaxRoutes() {
    }

    static void register(BackendServer server, BackendData data) {
        server.on("GET", StartRoutes.ESERV5, SEARCH + "debt", request -> signedIn(request, data, OwnTaxRoutes::debt));
        for (String list : new String[]{"eqry252", "eqry137"}) {
            server.on("GET", StartRoutes.ESERV5, SEARCH + list,
                    request -> signedIn(request, data, (user, records) -> records(records, list, new JsonArray())));
        }
        for (String object : new String[]{"acctransfer", "eqryNipredund"}) {
            server.on("GET", StartRoutes.ESERV5, SEARCH + object,
                    request -> signedIn(request, data, (user, records) -> records(records, object, new JsonObject())));
        }
        server.on("GET", StartRoutes.ESERV5, SEARCH + "txEmailAddress",
                request -> signedIn(request, data, OwnTaxRoutes::mailingAddress));
        server.on("GET", "api.example", "/mtws22vnd/public/api/v1/m16/search", request -> incomeNotices(request, data));
        for (String[] host : PaymentRoutes.HOSTS) { // common.utils.PdfDownloader calls eservice.example/mtws20vnd/
            server.on("GET", host[0], host[1] + PaymentRoutes.API + "/voucherPdf/voucher",
                    request -> voucherPdf(request, data, "voucherNo"));
            server.on("GET", host[0], host[1] + PaymentRoutes.API + "/M8_voucher/exportPdf",
                    request -> voucherPdf(request, data, "voucherCode"));
        }
        server.on("POST", AccountRoutes.TAX_HOSTS, AccountRoutes.TAX_PREFIX + "dsf/check-tax-address",
                request -> signedIn(request, data, OwnTaxRoutes::checkTaxAddress));
    }

    interface UserHandler {
        JsonElement handle(JsonObject user, JsonObject records);
    }

    /** The handler's answer for the signed-in user and its records (an empty object when it has none); else 401. */
    static Reply signedIn(Request request, BackendData data, UserHandler handler) {
        JsonObject user = AccountRoutes.user(request);
        if (user == null) {
            return AccountRoutes.unauthorized();
        }
        JsonObject records = null;
        if (user.has("tax")) {
            JsonElement own = data.get("owntax").getAsJsonObject().get(user.getAsJsonObject("tax").get("aaid").getAsString());
            records = own == null ? new JsonObject() : own.getAsJsonObject();
        }
        return Reply.json(handler.handle(user, records));
    }

    /** 401 without a signed-in user, 403 when the aaid asked is not theirs; null for their own. */
    static Reply notOwn(Request request) {
        JsonObject user = AccountRoutes.user(request);
        if (user == null) {
            return AccountRoutes.unauthorized();
        }
        if (!user.has("tax") || !user.getAsJsonObject("tax").get("aaid").getAsString().equals(request.param("aaid"))) {
            return Reply.error(403, "Not the signed-in taxpayer: " + request.param("aaid"));
        }
        return null;
    }

    /**
     * room.data.IncomeNoticeDetail list (bare, no DataResponse): the signed-in taxpayer's M16 income
     * notices of the asked year (owntax.json m16 by year), empty when it has none; 403 when the aaid
     * asked is not the signed-in taxpayer's.
     */
    static Reply incomeNotices(Request request, BackendData data) {
        Reply refused = notOwn(request);
        if (refused != null) {
            return refused;
        }
        return signedIn(request, data, (owner, records) -> {
            JsonElement years = records(records, "m16", new JsonObject());
            return records(years.getAsJsonObject(), String.valueOf(request.param("year")), new JsonArray());
        });
    }

    /**
     * The PDF of one of the signed-in taxpayer's vouchers (voucherPdf: one whose downloadPdf is
     * set, its number in the form the app sends (asSent); M8 exportPdf: any, its number as listed),
     * named by the parameter given; 404 when the user has no such voucher.
     */
    static Reply voucherPdf(Request request, BackendData data, String numberParam) {
        Reply refused = notOwn(request);
        if (refused != null) {
            return refused;
        }
        String number = String.valueOf(request.param(numberParam));
        for (JsonObject voucher : PaymentRoutes.vouchers(data)) {
            String listed = voucher.get("voucherNo").getAsString();
            if (number.equals("voucherNo".equals(numberParam) ? asSent(listed) : listed) && PaymentRoutes.owner(voucher).equals(request.param("aaid"))
                    && ("voucherCode".equals(numberParam) || voucher.get("downloadPdf").getAsBoolean())) {
                return new Reply(200, "application/pdf", PaymentRoutes.pdf(java.util.List.of("Voucher " + listed, "Tax type " + voucher.get("type").getAsString()
                        + ", year " + voucher.get("year").getAsInt(), "Status " + voucher.get("status").getAsString()
                        + ", total MOP " + voucher.get("payTotalAmount").getAsString())));
            }
        }
        return Reply.error(404, "No such voucher: " + number);
    }

    /** A voucher number as the app sends it for its PDF (TaxReturnInquiry.formatApiRecNo): a 13-digit one with a "0" after it. */
    static String asSent(String voucherNo) {
        return voucherNo.length() == 13 ? voucherNo + "0" : voucherNo;
    }

    /**
     * room.data.CheckTaxAddressData: isTaxpayer when the tax office knows the user; need when it
     * does and the user has not declared a tax address (owntax.json taxAddressDeclared).
     */
    static JsonElement checkTaxAddress(JsonObject user, JsonObject records) {
        JsonObject check = new JsonObject();
        check.addProperty("isTaxpayer", records != null);
        check.addProperty("need", records != null && !records(records, "taxAddressDeclared", new com.google.gson.JsonPrimitive(false)).getAsBoolean());
        return check;
    }

    static JsonElement records(JsonObject records, String name, JsonElement none) {
        return records == null || !records.has(name) ? none : records.get(name);
    }

    /**
     * room.data.PersonalDebt: result "X" for a user the tax office has no taxpayer record of, "N"
     * with no debts, "S" with the debts as details; year and number name the certificate-like
     * reference of this answer.
     */
    static JsonElement debt(JsonObject user, JsonObject records) {
        JsonObject debt = new JsonObject();
        if (records == null) {
            debt.addProperty("result", "X");
            return debt;
        }
        JsonArray details = records.has("debts") ? records.getAsJsonArray("debts") : new JsonArray();
        debt.addProperty("result", details.size() == 0 ? "N" : "S");
        debt.add("details", details);
        debt.addProperty("year", BackendData.format(new Date(), "yyyy"));
        debt.addProperty("number", user.getAsJsonObject("tax").get("aaid").getAsString().replaceAll("\\D", ""));
        return debt;
    }

    /** common.api.response.DataResponse of room.data.EmailAddress: the mailing address, status false when none. */
    static JsonElement mailingAddress(JsonObject user, JsonObject records) {
        JsonElement address = records(records, "txEmailAddress", null);
        JsonObject response = StartRoutes.dataResponse(address, null, new Date());
        response.addProperty("status", address != null);
        return response;
    }
}
