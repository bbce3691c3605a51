package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

/**
 * Stands in for api.TaxApi.taxNos (GET services.example taxws/public/api/v1/taxnos?aaid&taxType&accountType,
 * and the same under mtws20vnd/ on the tax hosts that the sign-in builds TaxApi on):
 * the signed-in taxpayer's tax numbers of one type (01 profit tax → M5, 03 → M12, 04 professional tax), from
 * "tax"."taxNos" of the account in accounts.json (a type it lists not: none). No token: 401; an aaid or account
 * type not the caller's: 403; a tax type the app doesn't have: 400.
 */
final class TaxNoRoutes {

    static final String HOST = "services.example";

    /** The tax types the app asks for (its voucher filter: 01, 02, 03, 04, 06, 6B). */
    static final String[] TAX_TYPES = {"01", "02", "03", "04", "06", "6B"};

    private TaxNoRoutes() {
    }

    static void register(BackendServer server, BackendData data) {
        server.on("GET", HOST, "/taxws/public/api/v1/taxnos", TaxNoRoutes::taxNos);
        server.on("GET", AccountRoutes.TAX_HOSTS, AccountRoutes.TAX_PREFIX + "taxnos", TaxNoRoutes::taxNos);
    }

    static Reply taxNos(Request request) {
        JsonObject account = AccountRoutes.user(request);
        if (account == null) {
            return AccountRoutes.unauthorized();
        }
        JsonObject tax = account.getAsJsonObject("tax");
        if (tax == null || !tax.get("aaid").getAsString().equals(request.param("aaid"))
                || !account.get("accountType").getAsString().equals(request.param("accountType"))) {
            return Reply.error(403, "Not the signed-in taxpayer");
        }
        String taxType = request.param("taxType");
        if (!java.util.Arrays.asList(TAX_TYPES).contains(taxType)) {
            return Reply.error(400, "Unknown taxType: " + taxType);
        }
        JsonObject taxNos = tax.getAsJsonObject("taxNos");
        JsonElement numbers = taxNos == null ? null : taxNos.get(taxType);
        return Reply.json(numbers == null ? new JsonArray() : numbers.getAsJsonArray().deepCopy());
    }
}
