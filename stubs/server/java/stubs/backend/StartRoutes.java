package stubs.backend;

import static stubs.backend.BackendData.format;
import static stubs.backend.BackendData.parse;
import static stubs.backend.BackendData.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;

import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

/**
 * Stands in for the backend calls of the app's start (job J1): the maintenance check
 * (api.AppInfoApi.appInfo/appInfo2, eserv4), the app menu (service.AppApi.getAppVersions, eserv5),
 * the payment-tool icons (AppInfoApi.getPaymentToolIcon, eserv5) and the home banners
 * (api.BannerApi, eserv4). Data: maintenance.json, appmenu.json, paytools.json, banners.json.
 */
final class StartRoutes {

    static final String ESERV4 = "eserv4.service.example";
    static final String ESERV5 = "eserv5.service.example";

    /** The languages the app asks in (R.string.lang). */
    static final String[] LANGUAGES = {"zh", "pt"};

    /** Date forms of the app's DateUtils: FormatDate2 (maintenance periods), 3 (timestamp), 4 (banners). */
    static final String PERIOD_DATE = "yyyy-MM-dd'T'HH:mm:ss";
    static final String TIMESTAMP = "yyyyMMddHHmmss";
    static final String BANNER_DATE = "yyyy/MM/dd'T'HH:mm:ss";

    private StartRoutes() {
    }

    static void register(BackendServer server, BackendData data) {
        server.on("GET", ESERV4, "/json/maintenance/maintenance.ashx", request -> maintenance(request, data));
        server.on("GET", ESERV5, "/json/app/appversion.ashx", request -> appMenu(request, data));
        server.on("GET", ESERV5, "/MacauTax/icon/paytools.json", request -> payTools(data));
        server.on("GET", ESERV5, "/MacauTax/icon/{name}", request -> InfoRoutes.image(data, "icon", request.pathParams.get("name")));
        server.on("GET", ESERV4, "/json/banner/banner1.ashx", request -> banner1(request, data));
        server.on("GET", ESERV4, "/json/banner/banner2.ashx", request -> banner2(request, data));
    }

    /** The language of a content call; null when the request names none the backend knows. */
    static String lang(Request request) {
        String lang = request.param("lang");
        for (String known : LANGUAGES) {
            if (known.equals(lang)) {
                return known;
            }
        }
        return null;
    }

    /** The envelope of the json/*.ashx calls (common.api.response.DataResponse). */
    static JsonObject dataResponse(JsonElement payload, Date lastModified, Date now) {
        JsonObject response = new JsonObject();
        response.addProperty("status", true);
        response.add("data", payload);
        response.addProperty("lastModified", lastModified == null ? null : format(lastModified, PERIOD_DATE));
        response.addProperty("year", format(now, "yyyy"));
        response.addProperty("timestamp", format(now, TIMESTAMP));
        return response;
    }

    static Reply badLanguage(Request request) {
        return Reply.error(400, "Unknown lang: " + request.param("lang"));
    }

    /**
     * page.setting.model.AppInfo: the current app version, its download address, the flags, and
     * per group (APP_SRV, PAY) the message in the asked language, the daily window, the cron hours
     * and the maintenance periods not yet over.
     */
    static Reply maintenance(Request request, BackendData data) {
        String lang = lang(request);
        if (lang == null) {
            return badLanguage(request);
        }
        Date now = new Date();
        JsonObject source = data.get("maintenance").getAsJsonObject();
        JsonObject info = new JsonObject();
        info.add("app_version_android", source.get("app_version_android"));
        info.add("apk_url", source.get("apk_url"));
        info.add("enable_dsf_login", source.get("enable_dsf_login"));
        info.add("force_update", source.get("force_update"));
        JsonArray groups = new JsonArray();
        for (JsonElement element : source.getAsJsonArray("groups")) {
            JsonObject group = element.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.add("title", group.get("title"));
            out.addProperty("message", text(group.get("message"), lang));
            out.add("start_time", group.get("start_time"));
            out.add("end_time", group.get("end_time"));
            out.add("cron", group.get("cron"));
            JsonArray periods = new JsonArray();
            for (JsonElement period : group.getAsJsonArray("period")) {
                Date end = parse(period.getAsJsonObject().get("end_date").getAsString(), PERIOD_DATE);
                if (!end.before(now)) {
                    periods.add(period);
                }
            }
            out.add("period", periods);
            groups.add(out);
        }
        info.add("group", groups);
        return Reply.json(dataResponse(info, data.modified("maintenance"), now));
    }

    /**
     * room.data.AppMenu: the apps (react.domain.AppVersion) offered to Android, from the apps whose
     * "platforms" name "android", and the JavaScript white list.
     */
    static Reply appMenu(Request request, BackendData data) {
        JsonObject source = data.get("appmenu").getAsJsonObject();
        JsonArray apps = new JsonArray();
        for (JsonElement element : source.getAsJsonArray("apps")) {
            JsonObject app = element.getAsJsonObject();
            JsonElement platforms = app.remove("platforms");
            if (platforms == null || platforms.getAsJsonArray().contains(new com.google.gson.JsonPrimitive("android"))) {
                apps.add(app);
            }
        }
        JsonObject menu = new JsonObject();
        menu.add("android", apps);
        menu.add("whitelist", source.get("whitelist"));
        return Reply.json(menu);
    }

    /** A list of page.setting.model.PayIcon, in the order of the data. */
    static Reply payTools(BackendData data) {
        return Reply.json(data.get("paytools"));
    }

    /**
     * A list of main.model.Banner: the slides not yet over, with the image and link of the asked
     * language; a slide without an image in that language is left out.
     */
    static Reply banner1(Request request, BackendData data) {
        String lang = lang(request);
        if (lang == null) {
            return badLanguage(request);
        }
        Date now = new Date();
        JsonArray banners = new JsonArray();
        for (JsonElement element : data.get("banners").getAsJsonObject().getAsJsonArray("banner1")) {
            JsonObject slide = element.getAsJsonObject();
            String image = text(slide.get("image"), lang);
            if (image == null || isOver(slide, now)) {
                continue;
            }
            JsonObject banner = new JsonObject();
            banner.addProperty("feedImage", image);
            banner.addProperty("feedUrl", text(slide.get("url"), lang));
            banner.add("begin", slide.get("begin"));
            banner.add("end", slide.get("end"));
            banners.add(banner);
        }
        return Reply.json(dataResponse(banners, data.modified("banners"), now));
    }

    /**
     * main.model.Banner2: the first secondary banner shown now and having an image in the asked
     * language; data null when there is none.
     */
    static Reply banner2(Request request, BackendData data) {
        String lang = lang(request);
        if (lang == null) {
            return badLanguage(request);
        }
        Date now = new Date();
        JsonObject banner = null;
        for (JsonElement element : data.get("banners").getAsJsonObject().getAsJsonArray("banner2")) {
            JsonObject slide = element.getAsJsonObject();
            String image = text(slide.get("image"), lang);
            Date begin = parse(stringOf(slide.get("begin")), BANNER_DATE);
            if (image != null && !isOver(slide, now) && (begin == null || !begin.after(now))) {
                banner = new JsonObject();
                banner.addProperty("image", image);
                break;
            }
        }
        return Reply.json(dataResponse(banner, data.modified("banners"), now));
    }

    private static boolean isOver(JsonObject slide, Date now) {
        Date end = parse(stringOf(slide.get("end")), BANNER_DATE);
        return end != null && end.before(now);
    }

    private static String stringOf(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
