package stubs.backend;

import static stubs.backend.BackendData.text;
import static stubs.backend.StartRoutes.ESERV4;
import static stubs.backend.StartRoutes.ESERV5;
import static stubs.backend.StartRoutes.badLanguage;
import static stubs.backend.StartRoutes.dataResponse;
import static stubs.backend.StartRoutes.lang;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

/**
 * Stands in for the backend calls of the information and settings jobs: tax benefits by year
 * (J30, api.TaxInfoApi.taxBenefit), the tax calendar (J31, taxReminder), the formalities guide and
 * its detail pages (J32, taxFormalitiesGuia, taxFormalitiesDetail as XML), the service counters
 * (J34, api.AppInfoApi.place), the e-mail / opinion forms (J33, sendEmail, sendOpinions) and the
 * signed-in user's language (J36, api.AccountApi.changeLang).
 * Data: taxbenefit.json, taxreminder.json, guia.json, places.json.
 */
final class InfoRoutes {

    static final String GUIA_DETAIL = "/json/guia/guia_detail.ashx";

    /** The language each signed-in user chose (J36, AppServices/app/glang), by user name. */
    static final Map<String, String> LANGUAGES = new java.util.HashMap<>();

    /** The forms received (J33), "inquire" or "advice" with their fields, in order. */
    static final List<Map<String, String>> FEEDBACK = new ArrayList<>();

    private InfoRoutes() {
    }

    static void register(BackendServer server, BackendData data) {
        server.on("GET", ESERV4, "/json/tax/tax_benefit.ashx", request -> benefit(request, data));
        server.on("GET", ESERV4, "/json/tax/tax_reminder.ashx", request -> reminder(request, data));
        server.on("GET", ESERV4, "/json/guia/guia.ashx", request -> guide(request, data));
        server.on("GET", ESERV5, GUIA_DETAIL, request -> guideDetail(request, data));
        server.on("POST", ESERV4, "/json/about/about_location.ashx", request -> places(request, data));
        server.on("POST", ESERV5, "/AppServices/public/inquire", request -> feedback("inquire", request));
        server.on("POST", ESERV5, "/AppServices/public/advice", request -> feedback("advice", request));
        server.on("POST", ESERV5, "/AppServices/app/glang", InfoRoutes::changeLanguage);
        server.on("GET", ESERV4, "/images/{folder}/{name}", request -> image(data, request.pathParams.get("folder"), request.pathParams.get("name")));
    }

    /**
     * page.model.TaxBenefit of the asked year, or of the latest year of the data before it when the
     * data has none for it (the response's year then names the year sent); 404 when there is none.
     */
    static Reply benefit(Request request, BackendData data) {
        String lang = lang(request);
        if (lang == null) {
            return badLanguage(request);
        }
        int asked;
        try {
            asked = Integer.parseInt(String.valueOf(request.param("year")));
        } catch (NumberFormatException e) {
            return Reply.error(400, "Bad year: " + request.param("year"));
        }
        String year = null;
        for (String key : data.get("taxbenefit").getAsJsonObject().keySet()) {
            int y = Integer.parseInt(key);
            if (y <= asked && (year == null || y > Integer.parseInt(year))) {
                year = key;
            }
        }
        if (year == null) {
            return Reply.error(404, "No tax benefits for " + asked);
        }
        JsonObject source = data.get("taxbenefit").getAsJsonObject().getAsJsonObject(year);
        JsonObject benefit = new JsonObject();
        benefit.addProperty("remark", text(source.get("remark"), lang));
        benefit.add("tax", taxItems(source.getAsJsonArray("tax"), lang));
        JsonObject response = dataResponse(benefit, data.modified("taxbenefit"), new Date());
        response.addProperty("year", year);
        return Reply.json(response);
    }

    /** page.model.TaxReminder: the months of the data's year, each with its tax items. */
    static Reply reminder(Request request, BackendData data) {
        String lang = lang(request);
        if (lang == null) {
            return badLanguage(request);
        }
        JsonObject source = data.get("taxreminder").getAsJsonObject();
        JsonObject reminder = new JsonObject();
        reminder.addProperty("remark", text(source.get("remark"), lang));
        JsonArray calendar = new JsonArray();
        for (JsonElement element : source.getAsJsonArray("calendar")) {
            JsonObject month = new JsonObject();
            month.add("month", element.getAsJsonObject().get("month"));
            month.add("tax", taxItems(element.getAsJsonObject().getAsJsonArray("tax"), lang));
            calendar.add(month);
        }
        reminder.add("calendar", calendar);
        JsonObject response = dataResponse(reminder, data.modified("taxreminder"), new Date());
        response.add("year", source.get("year"));
        return Reply.json(response);
    }

    /** page.model.TaxItem list: title, colour and one app.tax.TaxItem2 per content text. */
    private static JsonArray taxItems(JsonArray source, String lang) {
        JsonArray items = new JsonArray();
        for (JsonElement element : source) {
            JsonObject tax = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("title", text(tax.get("title"), lang));
            item.add("color1", tax.get("color1"));
            JsonArray content = new JsonArray();
            for (JsonElement text : tax.getAsJsonArray("content")) {
                JsonObject line = new JsonObject();
                line.addProperty("item", text(text, lang));
                content.add(line);
            }
            item.add("content", content);
            items.add(item);
        }
        return items;
    }

    /**
     * A list of app.tax.TaxFormalityNode: a node naming a detail page at the top gets the address
     * of that page (read by TaxFormalityDetail.parser); inside a group it carries the page's first
     * application as its detail; outside links stay as they are.
     */
    static Reply guide(Request request, BackendData data) {
        String lang = lang(request);
        if (lang == null) {
            return badLanguage(request);
        }
        JsonObject source = data.get("guia").getAsJsonObject();
        JsonArray nodes = new JsonArray();
        for (JsonElement element : source.getAsJsonArray("guide")) {
            nodes.add(node(element.getAsJsonObject(), source.getAsJsonObject("details"), lang, true));
        }
        return Reply.json(dataResponse(nodes, data.modified("guia"), new Date()));
    }

    private static JsonObject node(JsonObject source, JsonObject details, String lang, boolean top) {
        JsonObject node = new JsonObject();
        node.addProperty("title", text(source.get("title"), lang));
        if (source.has("url")) {
            node.add("url", source.get("url"));
        }
        if (source.has("detail")) {
            String id = source.get("detail").getAsString();
            if (top) {
                node.addProperty("url", "https://" + ESERV5 + GUIA_DETAIL + "?id=" + id + "&lang=" + lang);
            } else {
                JsonObject page = details.getAsJsonObject(id);
                JsonObject first = page.getAsJsonArray("applications").get(0).getAsJsonObject();
                JsonObject detail = new JsonObject();
                detail.addProperty("serviceName", text(page.get("serviceName"), lang));
                for (String tag : first.keySet()) {
                    detail.addProperty(Character.toLowerCase(tag.charAt(0)) + tag.substring(1), text(first.get(tag), lang));
                }
                node.add("detail", detail);
            }
        }
        if (source.has("group")) {
            JsonArray group = new JsonArray();
            for (JsonElement child : source.getAsJsonArray("group")) {
                group.add(node(child.getAsJsonObject(), details, lang, false));
            }
            node.add("group", group);
        }
        return node;
    }

    /** The detail page of a formality as XML: its ServiceName and one Application per way of applying. */
    static Reply guideDetail(Request request, BackendData data) {
        String lang = lang(request);
        if (lang == null) {
            return badLanguage(request);
        }
        JsonElement page = data.get("guia").getAsJsonObject().getAsJsonObject("details").get(String.valueOf(request.param("id")));
        if (page == null) {
            return Reply.error(404, "No formality " + request.param("id"));
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Service>\n");
        xml.append("  <ServiceName>").append(escape(text(page.getAsJsonObject().get("serviceName"), lang))).append("</ServiceName>\n");
        for (JsonElement element : page.getAsJsonObject().getAsJsonArray("applications")) {
            xml.append("  <Application>\n");
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                xml.append("    <").append(field.getKey()).append('>').append(escape(text(field.getValue(), lang)))
                        .append("</").append(field.getKey()).append(">\n");
            }
            xml.append("  </Application>\n");
        }
        xml.append("</Service>\n");
        return new Reply(200, "text/xml; charset=utf-8", xml.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A list of place.PlaceInfo with the texts of the asked language. */
    static Reply places(Request request, BackendData data) {
        String lang = lang(request);
        if (lang == null) {
            return badLanguage(request);
        }
        return Reply.json(dataResponse(localize(data.get("places"), lang), data.modified("places"), new Date()));
    }

    /** Replaces each {zh, pt} object with its text in the language, through the whole tree. */
    private static JsonElement localize(JsonElement element, String lang) {
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            element.getAsJsonArray().forEach(e -> array.add(localize(e, lang)));
            return array;
        }
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("zh") || object.has("pt")) {
                return object.get(lang);
            }
            JsonObject out = new JsonObject();
            object.entrySet().forEach(e -> out.add(e.getKey(), localize(e.getValue(), lang)));
            return out;
        }
        return element;
    }

    /**
     * The e-mail and opinion forms (common.api.request.RequestBody.FeedbackBody): refused with
     * code 400 when the name, e-mail or content is empty or the e-mail has no '@'; else kept.
     */
    static Reply feedback(String kind, Request request) {
        JsonObject body;
        try {
            body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.error(400, "Bad form");
        }
        Map<String, String> form = new java.util.LinkedHashMap<>();
        form.put("kind", kind);
        for (String field : new String[]{"name", "email", "phone", "content"}) {
            JsonElement value = body.get(field);
            form.put(field, value == null || value.isJsonNull() ? "" : value.getAsString().trim());
        }
        for (String required : new String[]{"name", "email", "content"}) {
            if (form.get(required).isEmpty()) {
                return Reply.error(400, "Missing " + required);
            }
        }
        if (!form.get("email").contains("@")) {
            return Reply.error(400, "Bad email");
        }
        synchronized (FEEDBACK) {
            FEEDBACK.add(form);
        }
        return Reply.json(dataResponse(new JsonObject(), null, new Date()));
    }

    /**
     * AppServices/app/glang (common.api.request.RequestBody.BaseRequest): keeps the language of the
     * signed-in user of the call's token; 401 without one, 400 for a language the backend lacks.
     */
    static Reply changeLanguage(Request request) {
        JsonObject account = AccountRoutes.user(request);
        if (account == null) {
            return AccountRoutes.unauthorized();
        }
        String lang;
        try {
            lang = JsonParser.parseString(request.bodyText()).getAsJsonObject().get("lang").getAsString();
        } catch (RuntimeException e) {
            return Reply.error(400, "Bad form");
        }
        if (!java.util.Arrays.asList(StartRoutes.LANGUAGES).contains(lang)) {
            return Reply.error(400, "Unknown lang: " + lang);
        }
        synchronized (LANGUAGES) {
            LANGUAGES.put(account.get("username").getAsString(), lang);
        }
        return Reply.json(dataResponse(new JsonObject(), null, new Date()));
    }

    /** The published images (banners, counter maps, payment channel icons): the PNG files of the data's images folder. */
    static Reply image(BackendData data, String folder, String name) throws java.io.IOException {
        java.nio.file.Path file = data.dir().resolve("images").resolve(folder).resolve(name).normalize();
        if (folder.contains("..") || name.contains("..") || !name.endsWith(".png") || !java.nio.file.Files.isRegularFile(file)) {
            return Reply.error(404, "No image " + folder + "/" + name);
        }
        return new Reply(200, "image/png", java.nio.file.Files.readAllBytes(file));
    }
}
