package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Date;
import java.util.function.Function;

import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

/**
 * Stands in for the anonymous "lite" look-ups of the employment tax (api.SearchApi, eserv5, no
 * sign-in), which post a common.api.request.RequestBody.NidYearBody (NID, year): the income
 * assessment notice M16 (EQRYM16LITE), the refund notice (EQRY137LITE) and the rebate plan by
 * identity card number (EQRYNIPREFUNDLITE). Data: litesearch.json, one part per call.
 */
public final class LiteSearchRoutes {

    private static final String PATH = "/AppServices/public/";

    private LiteSearchRoutes() {
    }

    static void register(BackendServer server, BackendData data) {
        server.on("POST", StartRoutes.ESERV5, PATH + "EQRYM16LITE", request -> notice(request, data));
        server.on("POST", StartRoutes.ESERV5, PATH + "EQRY137LITE", request -> refund(request, data));
        server.on("POST", StartRoutes.ESERV5, PATH + "EQRYNIPREFUNDLITE", request -> rebate(request, data));
    }

    /**
     * page.service.search.model.SearchResult of the M16 notice of a taxpayer number for a year
     * (year "0" or none: the year the service is at): "E" when the number is not 8 digits, "D" when
     * the office has issued the notice, "C" when the employer gives it, "N" when there is none yet.
     */
    static Reply notice(Request request, BackendData data) {
        return noticeLookUp(request, data, "EQRYM16LITE", notice -> notice == null ? "N"
                : "employer".equals(notice.get("notice").getAsString()) ? "C" : "D");
    }

    /**
     * SearchResult of the refund notice of a taxpayer number for a year (as for M16): "E" when the
     * number is not 8 digits, "S" when a refund notice was issued, "N" when none.
     */
    static Reply refund(Request request, BackendData data) {
        return noticeLookUp(request, data, "EQRY137LITE", notice -> notice == null ? "N" : "S");
    }

    /**
     * The SearchResult list of the rebate plan for an identity card number: one row per year of the
     * plan, result "true" when the holder was paid a rebate of that year, "false" when not; an
     * empty list when the data holds no one of that number.
     */
    static Reply rebate(Request request, BackendData data) {
        JsonObject part = part(data, "EQRYNIPREFUNDLITE");
        JsonObject body = body(request);
        if (body == null) {
            return Reply.error(400, "Bad body: " + request.bodyText());
        }
        String nid = field(body, "NID");
        JsonArray list = new JsonArray();
        for (JsonElement element : part.getAsJsonArray("holders")) {
            JsonObject holder = element.getAsJsonObject();
            if (!holder.get("nid").getAsString().equals(nid)) {
                continue;
            }
            for (JsonElement year : part.getAsJsonArray("years")) {
                JsonObject row = new JsonObject();
                row.addProperty("year", year.getAsInt());
                row.addProperty("result", String.valueOf(holder.getAsJsonArray("rebates").contains(year)));
                list.add(row);
            }
        }
        return Reply.json(StartRoutes.dataResponse(list, data.modified("litesearch"), new Date()));
    }

    /**
     * A notice look-up of a call's part (M16, refund): "E" when the number is not 8 digits, else the
     * code for the notice of that number and year (null when there is none).
     */
    private static Reply noticeLookUp(Request request, BackendData data, String call,
            Function<JsonObject, String> code) {
        JsonObject part = part(data, call);
        JsonObject body = body(request);
        if (body == null) {
            return Reply.error(400, "Bad body: " + request.bodyText());
        }
        int year = year(body, part);
        String nid = field(body, "NID");
        if (!taxpayerNumber(nid)) {
            return result("E", year);
        }
        return result(code.apply(find(part.getAsJsonArray("notices"), nid, year)), year);
    }

    private static JsonObject part(BackendData data, String call) {
        return data.get("litesearch").getAsJsonObject().getAsJsonObject(call);
    }

    /** The asked year; "0", none or not a number: the year the service is at. */
    private static int year(JsonObject body, JsonObject part) {
        try {
            int year = Integer.parseInt(field(body, "year").trim());
            if (year > 0) {
                return year;
            }
        } catch (RuntimeException e) {
            // no year asked
        }
        return part.get("year").getAsInt();
    }

    private static boolean taxpayerNumber(String nid) {
        return nid != null && nid.matches("[0-9]{8}");
    }

    private static JsonObject find(JsonArray notices, String nid, int year) {
        for (JsonElement element : notices) {
            JsonObject notice = element.getAsJsonObject();
            if (notice.get("nid").getAsString().equals(nid) && notice.get("year").getAsInt() == year) {
                return notice;
            }
        }
        return null;
    }

    private static Reply result(String code, int year) {
        JsonObject result = new JsonObject();
        result.addProperty("result", code);
        result.addProperty("year", year);
        return Reply.json(StartRoutes.dataResponse(result, null, new Date()));
    }

    private static JsonObject body(Request request) {
        try {
            JsonElement body = JsonParser.parseString(request.bodyText());
            return body.isJsonObject() ? body.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String field(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
