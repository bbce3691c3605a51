package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

/**
 * Stands in for the look-ups that need no sign-in: the validity of a business (trade-name)
 * registration (job J14, api.AccountApi.searchValidityBusiness, eserv5) and the motor-vehicle tax
 * by brand and model (job J15, api.SearchApi.searchVehicleList/searchBrandVehicleList, eserv4).
 * Data: businesses.json, vehicles.json. The usage log that the searches send: AccountRoutes.
 */
public final class PublicSearchRoutes {

    private PublicSearchRoutes() {
    }

    static void register(BackendServer server, BackendData data) {
        server.on("GET", StartRoutes.ESERV5, "/mtws22vnd/public/api/v1/taxInfo/search/eqryValidstorelit",
                request -> validStore(request, data));
        server.on("POST", StartRoutes.ESERV4, "/json/ivm/app_ivm.aspx", request -> vehicles(request, data));
    }

    /**
     * page.service.search.model.SearchResult of a registration look-up by file number (cad, with
     * the optional tail number cadx) and/or trade name (name, matched as a part of the registered
     * name, letter case ignored): result "S" with its storeStatus when exactly one registration
     * fits, "N" when none, "M" when several; "E" when the request names neither a number nor a name.
     */
    static Reply validStore(Request request, BackendData data) {
        String cad = trim(request.param("cad"));
        String cadx = trim(request.param("cadx"));
        String name = trim(request.param("name"));
        JsonObject result = new JsonObject();
        result.addProperty("year", Integer.parseInt(BackendData.format(new Date(), "yyyy")));
        if (cad.isEmpty() && name.isEmpty()) {
            result.addProperty("result", "E");
            return Reply.json(result);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.get("businesses").getAsJsonObject().getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (!cad.isEmpty() && !cad.equals(store.get("cad").getAsString())) {
                continue;
            }
            if (!cadx.isEmpty() && !cadx.equals(store.get("cadx").getAsString())) {
                continue;
            }
            if (!name.isEmpty() && !store.get("name").getAsString().toLowerCase(Locale.ROOT)
                    .contains(name.toLowerCase(Locale.ROOT))) {
                continue;
            }
            found.add(store);
        }
        if (found.isEmpty()) {
            result.addProperty("result", "N");
        } else if (found.size() > 1) {
            result.addProperty("result", "M");
        } else {
            result.addProperty("result", "S");
            result.add("storeStatus", found.get(0).get("storeStatus"));
        }
        return Reply.json(result);
    }

    /**
     * The published vehicle tax table of a period (nPeriod "o" the current half-year, "n" the next
     * one): without a brand (marca) the brands of the type (tipo L car, M heavy motorcycle, C light
     * motorcycle; eco "1" only the environment-friendly models), as model.SearchMotorTaxItem; with
     * a brand its models as model.VehicleTaxResult, the tax computed from the price by the type's
     * rate bands, less the reduction. periodList tells whether the next period is published.
     */
    static Reply vehicles(Request request, BackendData data) {
        String lang = StartRoutes.lang(request);
        if (lang == null) {
            return StartRoutes.badLanguage(request);
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.error(400, "Bad body: " + request.bodyText());
        }
        String tipo = trim(string(body.get("tipo")));
        String eco = trim(string(body.get("eco")));
        String marca = trim(string(body.get("marca")));
        String period = trim(string(body.get("nPeriod")));
        if (period.isEmpty()) {
            period = "o";
        }
        JsonObject source = data.get("vehicles").getAsJsonObject();
        JsonArray rates = source.getAsJsonObject("rates").getAsJsonArray(tipo);
        if (rates == null || !period.matches("[on]")) {
            return Reply.error(400, "Unknown tipo or nPeriod: " + tipo + ", " + period);
        }
        // The period's dates follow today's: "o" today's half-year, "n" the one after it.
        Calendar today = Calendar.getInstance();
        boolean firstHalf = today.get(Calendar.MONTH) < Calendar.JULY;
        int year = today.get(Calendar.YEAR) + (!firstHalf && "n".equals(period) ? 1 : 0);
        String periodDate = "o".equals(period) == firstHalf
                ? "01/01/" + year + "-30/06/" + year : "01/07/" + year + "-31/12/" + year;
        Set<String> brands = new LinkedHashSet<>();
        JsonArray models = new JsonArray();
        boolean nextPublished = false;
        for (JsonElement element : source.getAsJsonArray("vehicles")) {
            JsonObject vehicle = element.getAsJsonObject();
            boolean sameKind = tipo.equals(vehicle.get("tipo").getAsString())
                    && (!"1".equals(eco) || "1".equals(vehicle.get("eco").getAsString()));
            nextPublished |= sameKind && "n".equals(vehicle.get("period").getAsString());
            if (!sameKind || !period.equals(vehicle.get("period").getAsString())) {
                continue;
            }
            String brand = vehicle.get("cmarcanome").getAsString();
            if (marca.isEmpty()) {
                brands.add(brand);
            } else if (marca.equalsIgnoreCase(brand)) {
                models.add(model(vehicle, rates, periodDate));
            }
        }
        JsonArray list = new JsonArray();
        if (marca.isEmpty()) {
            for (String brand : brands) {
                JsonObject item = new JsonObject();
                item.addProperty("cmarcanome", brand);
                list.add(item);
            }
        } else {
            list = models;
        }
        JsonObject response = StartRoutes.dataResponse(list, data.modified("vehicles"), new Date());
        response.addProperty("periodList", nextPublished);
        return Reply.json(response);
    }

    private static JsonObject model(JsonObject vehicle, JsonArray rates, String periodDate) {
        BigDecimal price = vehicle.get("ypreco").getAsBigDecimal();
        BigDecimal tax = BigDecimal.ZERO;
        BigDecimal lower = BigDecimal.ZERO;
        for (JsonElement band : rates) {
            JsonArray pair = band.getAsJsonArray();
            BigDecimal upper = pair.get(0).isJsonNull() ? price : pair.get(0).getAsBigDecimal().min(price);
            if (upper.compareTo(lower) > 0) {
                tax = tax.add(upper.subtract(lower).multiply(pair.get(1).getAsBigDecimal()));
                lower = upper;
            }
        }
        BigDecimal reduction = vehicle.get("reduction").getAsBigDecimal().min(tax);
        JsonObject model = new JsonObject();
        for (String field : new String[]{"cmarcanome", "cmodelnome", "cref", "eco", "homo", "maxpower",
                "remarkChn", "remarkPor", "show_photo"}) {
            model.add(field, vehicle.get(field));
        }
        model.addProperty("ypreco", money(price));
        model.addProperty("yimposto", money(tax));
        model.addProperty("reduction", money(reduction));
        model.addProperty("finalImposto", money(tax.subtract(reduction)));
        model.addProperty("periodDate", periodDate);
        return model;
    }

    private static String money(BigDecimal amount) {
        return "MOP " + new DecimalFormat("#,##0.00").format(amount);
    }

    private static String string(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }
}
