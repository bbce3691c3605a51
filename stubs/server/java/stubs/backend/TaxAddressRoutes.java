package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

/**
 * Stands in for the tax office's declaration of a tax address (api.AccountApi mws82 calls, eserv5;
 * the native form of J17: page.service.search.activity.EditTaxInformationActivity, then
 * EditTaxInfoAddressActivity and EditTaxInfoConfirmActivity). Tx820051: the floors
 * (room.data.Andar); Tx820040: the streets of a region whose name or building holds the keyword
 * (room.data.MacauAddress); Tx820050: the address lines the tax office makes of the filled form
 * (common.api.request.RequestBody.SubmitTaxInfo); Tx820031: the declaration itself
 * (room.data.TaxAddressResult), numbered per year. Each body is {"data": request}; the answers
 * are DataResponse envelopes. Streets, floors and region names: addresses.json; the declarant
 * (name, identity) is the signed-in user's owntax.json taxAddress, without which 404; signed out,
 * 401. Declarations are kept in memory (declaredAddress).
 */
public final class TaxAddressRoutes {

    static final String PREFIX = "/mws82/";

    /** The address lines last declared, by aaid. */
    private static final Map<String, List<String>> declared = new HashMap<>();
    /** The last application number given, by year. */
    private static final Map<String, Integer> sequences = new HashMap<>();

    private TaxAddressRoutes() {
    }

    static void register(BackendServer server, BackendData data) {
        server.on("POST", StartRoutes.ESERV5, PREFIX + "Tx820051", request -> floors(request, data));
        server.on("POST", StartRoutes.ESERV5, PREFIX + "Tx820040", request -> streets(request, data));
        server.on("POST", StartRoutes.ESERV5, PREFIX + "Tx820050", request -> declare(request, data, false));
        server.on("POST", StartRoutes.ESERV5, PREFIX + "Tx820031", request -> declare(request, data, true));
    }

    /** The address lines this taxpayer (aaid) last declared, or null. */
    public static synchronized List<String> declaredAddress(String aaid) {
        List<String> lines = declared.get(aaid);
        return lines == null ? null : new ArrayList<>(lines);
    }

    static JsonObject form(Request request) {
        JsonElement form = MessageRoutes.body(request).get("data");
        return form != null && form.isJsonObject() ? form.getAsJsonObject() : new JsonObject();
    }

    static String text(JsonObject form, String name) {
        String value = MessageRoutes.field(form, name);
        return value == null ? "" : value.trim();
    }

    static JsonObject addresses(BackendData data) {
        return data.get("addresses").getAsJsonObject();
    }

    static Reply answer(JsonElement payload) {
        return Reply.json(StartRoutes.dataResponse(payload, null, new Date()));
    }

    /** Tx820051: the floors in the asked language. */
    static Reply floors(Request request, BackendData data) {
        String lang = MessageRoutes.lang(form(request));
        if (lang == null) {
            return Reply.error(400, "Unknown lang");
        }
        JsonArray floors = new JsonArray();
        for (JsonElement floor : addresses(data).getAsJsonArray("floors")) {
            JsonObject andar = new JsonObject();
            andar.add("andarcode", floor.getAsJsonObject().get("andarcode"));
            andar.addProperty("andardesc", BackendData.text(floor.getAsJsonObject().get("andardesc"), lang));
            floors.add(andar);
        }
        return answer(floors);
    }

    /** Tx820040: the streets of the region (default 1) whose name or building holds the keyword, any case. */
    static Reply streets(Request request, BackendData data) {
        JsonObject form = form(request);
        String lang = MessageRoutes.lang(form);
        String keyword = text(form, "keyword").toUpperCase(Locale.ROOT);
        if (lang == null || keyword.isEmpty()) {
            return Reply.error(400, lang == null ? "Unknown lang" : "No keyword");
        }
        String region = text(form, "region").isEmpty() ? "1" : text(form, "region");
        JsonArray found = new JsonArray();
        for (JsonElement element : addresses(data).getAsJsonArray("streets")) {
            JsonObject street = element.getAsJsonObject();
            String name = BackendData.text(street.get("ruaName"), lang);
            String building = BackendData.text(street.get("edfName"), lang);
            if (region.equals(street.get("distCode").getAsString())
                    && (name.toUpperCase(Locale.ROOT).contains(keyword) || building.toUpperCase(Locale.ROOT).contains(keyword))) {
                JsonObject address = new JsonObject();
                address.add("distCode", street.get("distCode"));
                address.add("ruaCode", street.get("ruaCode"));
                address.addProperty("ruaName", name);
                address.addProperty("edfName", building);
                found.add(address);
            }
        }
        return answer(found);
    }

    /**
     * Tx820050 (declare false): the address lines of the form; Tx820031 (declare true): keeps them
     * as the signed-in taxpayer's address and answers the declarant and the application's number,
     * date and time.
     */
    static Reply declare(Request request, BackendData data, boolean declare) {
        JsonObject user = AccountRoutes.user(request);
        if (user == null) {
            return AccountRoutes.unauthorized();
        }
        String aaid = user.getAsJsonObject("tax").get("aaid").getAsString();
        JsonElement own = data.get("owntax").getAsJsonObject().get(aaid);
        JsonObject declarant = own == null ? null : own.getAsJsonObject().getAsJsonObject("taxAddress");
        if (declarant == null) {
            return Reply.error(404, "No taxpayer record");
        }
        JsonObject form = form(request);
        String lang = MessageRoutes.lang(form);
        JsonObject street = find(addresses(data).getAsJsonArray("streets"), "ruaCode", text(form, "ruacode"));
        JsonObject floor = find(addresses(data).getAsJsonArray("floors"), "andarcode", text(form, "andar"));
        if (lang == null) {
            return Reply.error(400, "Unknown lang");
        } else if (street == null) {
            return Reply.error(400, "Unknown street: " + text(form, "ruacode"));
        } else if (floor == null && !text(form, "andar").isEmpty()) {
            return Reply.error(400, "Unknown floor: " + text(form, "andar"));
        } else if (text(form, "mob").isEmpty()) {
            return Reply.error(400, "No mobile number");
        }
        List<String> lines = lines(addresses(data), street, floor, form, lang);
        JsonArray answer = new JsonArray();
        lines.forEach(answer::add);
        if (!declare) {
            return answer(answer);
        }
        Date now = new Date();
        String year = BackendData.format(now, "yyyy");
        int sequence;
        synchronized (TaxAddressRoutes.class) {
            sequence = sequences.merge(year, 1, Integer::sum);
            declared.put(aaid, lines);
        }
        JsonObject result = new JsonObject();
        for (String key : new String[]{"enomc", "enomp", "idno", "idtipo"}) {
            result.add(key, declarant.get(key));
        }
        result.addProperty("esano", year);
        result.addProperty("esseq", String.valueOf(sequence));
        result.addProperty("epidt", BackendData.format(now, "yyyyMMdd"));
        result.addProperty("epihr", BackendData.format(now, "HHmmss"));
        return answer(result);
    }

    static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get(key).getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The address as the tax office writes it: street and number, then building, phase, block, floor, unit (and, in Portuguese, the region). */
    static List<String> lines(JsonObject addresses, JsonObject street, JsonObject floor, JsonObject form, String lang) {
        boolean zh = "zh".equals(lang);
        String region = BackendData.text(addresses.getAsJsonObject("regions").get(street.get("distCode").getAsString()), lang);
        String name = BackendData.text(street.get("ruaName"), lang);
        String number = text(form, "pol");
        String building = BackendData.text(street.get("edfName"), lang);
        List<String> parts = new ArrayList<>();
        if (!building.isEmpty()) parts.add(building);
        if (!text(form, "fase").isEmpty()) parts.add(zh ? "第" + text(form, "fase") + "期" : "FASE " + text(form, "fase"));
        if (!text(form, "bloco").isEmpty()) parts.add(zh ? text(form, "bloco") + "座" : "BLOCO " + text(form, "bloco"));
        if (floor != null) parts.add(BackendData.text(floor.get("andardesc"), lang));
        if (!text(form, "morad").isEmpty()) parts.add(zh ? text(form, "morad") + "室" : text(form, "morad"));
        List<String> lines = new ArrayList<>();
        if (zh) {
            lines.add(region + name + (number.isEmpty() ? "" : number + "號"));
        } else {
            lines.add(name + (number.isEmpty() ? "" : " N.º " + number));
        }
        if (!parts.isEmpty()) lines.add(String.join(zh ? "" : " ", parts));
        if (!zh) lines.add(region);
        return lines;
    }
}
