package stubs.backend;

import static stubs.backend.BackendData.parse;
import static stubs.backend.BackendData.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

/**
 * Stands in for the message centre's calls (jobs J26-J29, api.MessageApi on eserv5): the public
 * messages published since a date and their content, and the signed-in user's personal messages,
 * their content and read flags, the notification switches and the push token. Data: messages.json
 * (public messages; personal ones per username). Bodies are the JSON of
 * common.api.request.RequestBody; answers are common.api.response.DataResponse envelopes of
 * page.message.domain.Message.
 */
public final class MessageRoutes {

    /** The date form of the message calls (DateUtils.FormatDate2). */
    static final String DATETIME = StartRoutes.PERIOD_DATE;

    private MessageRoutes() {
    }

    static void register(BackendServer server, BackendData data) {
        server.on("POST", StartRoutes.ESERV5, "/AppServices/public/mail", request -> list(request, publicMessages(data), null));
        server.on("POST", StartRoutes.ESERV5, "/AppServices/public/mailcontent", request -> content(request, publicMessages(data), null));
        server.on("POST", StartRoutes.ESERV5, "/AppServices/app/mail", request -> personal(request, data, false));
        server.on("POST", StartRoutes.ESERV5, "/AppServices/app/mailcontent", request -> personal(request, data, true));
        server.on("POST", StartRoutes.ESERV5, "/AppServices/app/mailread", request -> mailRead(request, data));
        server.on("POST", StartRoutes.ESERV5, "/AppServices/app/gmsg", MessageRoutes::settings);
        server.on("POST", StartRoutes.ESERV5, "/AppServices/app/gbase", MessageRoutes::pushToken);
    }

    /** Read times of personal messages by username, then message id. */
    private static final Map<String, Map<String, String>> reads = new HashMap<>();
    /** The notification switches (personal, push) each user last sent. */
    private static final Map<String, JsonObject> settings = new HashMap<>();
    /** The push token each user's app last sent. */
    private static final Map<String, String> tokens = new HashMap<>();

    /** When the user read a personal message, as the app reported it (null: not reported read). */
    public static synchronized String readDatetime(String username, String id) {
        Map<String, String> read = reads.get(username);
        return read == null ? null : read.get(id);
    }

    /** The notification switches the user last sent (personal, push), or null. */
    public static synchronized JsonObject settings(String username) {
        JsonObject sent = settings.get(username);
        return sent == null ? null : sent.deepCopy();
    }

    /** The push token the user's app last sent, or null. */
    public static synchronized String pushToken(String username) {
        return tokens.get(username);
    }

    static List<JsonObject> personalMessages(BackendData data, String username) {
        List<JsonObject> messages = new ArrayList<>();
        JsonElement mine = data.get("messages").getAsJsonObject().getAsJsonObject("personal").get(username);
        if (mine != null) {
            for (JsonElement element : mine.getAsJsonArray()) {
                messages.add(element.getAsJsonObject());
            }
        }
        return messages;
    }

    /** app/mail and app/mailcontent: as the public calls, over the signed-in user's own messages. */
    static synchronized Reply personal(Request request, BackendData data, boolean content) {
        JsonObject account = AccountRoutes.user(request);
        if (account == null) {
            return AccountRoutes.unauthorized();
        }
        String username = account.get("username").getAsString();
        Map<String, String> read = reads.computeIfAbsent(username, name -> new HashMap<>());
        List<JsonObject> messages = personalMessages(data, username);
        return content ? content(request, messages, read::get) : list(request, messages, read::get);
    }

    /** app/mailread: the time the user read one of their messages (the first report stands). */
    static synchronized Reply mailRead(Request request, BackendData data) {
        JsonObject account = AccountRoutes.user(request);
        if (account == null) {
            return AccountRoutes.unauthorized();
        }
        String username = account.get("username").getAsString();
        JsonObject body = body(request);
        String id = field(body, "id");
        Date datetime = parse(field(body, "datetime"), DATETIME);
        if (datetime == null) {
            return Reply.error(400, "No datetime");
        }
        for (JsonObject message : personalMessages(data, username)) {
            if (message.get("id").getAsString().equals(id)) {
                reads.computeIfAbsent(username, name -> new HashMap<>()).putIfAbsent(id, field(body, "datetime"));
                return Reply.json(StartRoutes.dataResponse(new JsonObject(), null, new Date()));
            }
        }
        return Reply.error(404, "No message " + id + " for " + username);
    }

    /** app/gmsg: whether the user wants personal messages and pushes. */
    static synchronized Reply settings(Request request) {
        JsonObject account = AccountRoutes.user(request);
        if (account == null) {
            return AccountRoutes.unauthorized();
        }
        JsonObject body = body(request);
        if (!body.has("personal") || !body.has("push")) {
            return Reply.error(400, "personal and push are needed");
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("personal", body.get("personal").getAsBoolean());
        sent.addProperty("push", body.get("push").getAsBoolean());
        settings.put(account.get("username").getAsString(), sent);
        return Reply.json(StartRoutes.dataResponse(new JsonObject(), null, new Date()));
    }

    /** app/gbase: the push token of the signed-in user's app. */
    static synchronized Reply pushToken(Request request) {
        JsonObject account = AccountRoutes.user(request);
        if (account == null) {
            return AccountRoutes.unauthorized();
        }
        JsonObject body = body(request);
        String username = account.get("username").getAsString();
        if (!username.equals(field(body, "username")) || field(body, "token") == null) {
            return Reply.error(400, "The token of another user or none");
        }
        tokens.put(username, field(body, "token"));
        return Reply.json(StartRoutes.dataResponse(new JsonObject(), null, new Date()));
    }

    static List<JsonObject> publicMessages(BackendData data) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement element : data.get("messages").getAsJsonObject().getAsJsonArray("public")) {
            messages.add(element.getAsJsonObject());
        }
        return messages;
    }

    static JsonObject body(Request request) {
        JsonElement body = JsonParser.parseString(request.bodyText().isEmpty() ? "{}" : request.bodyText());
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    static String field(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static String lang(JsonObject body) {
        String lang = field(body, "lang");
        for (String known : StartRoutes.LANGUAGES) {
            if (known.equals(lang)) {
                return known;
            }
        }
        return null;
    }

    /**
     * The messages published after the request's datetime and not after now, oldest first, each
     * with its one mail in the asked language (the app stores lang and title from the first mail);
     * read flags are the user's, when the list is personal.
     */
    static Reply list(Request request, List<JsonObject> messages, Reads reads) {
        JsonObject body = body(request);
        String lang = lang(body);
        if (lang == null) {
            return Reply.error(400, "Unknown lang: " + field(body, "lang"));
        }
        Date since = parse(field(body, "datetime"), DATETIME);
        if (since == null) {
            return Reply.error(400, "No datetime");
        }
        Date now = new Date();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : messages) {
            Date published = parse(field(message, "publishDatetime"), DATETIME);
            if (published.after(since) && !published.after(now) && text(message.get("title"), lang) != null) {
                found.add(message);
            }
        }
        found.sort(Comparator.comparing(message -> field(message, "publishDatetime")));
        JsonArray list = new JsonArray();
        for (JsonObject message : found) {
            JsonObject mail = new JsonObject();
            mail.add("id", message.get("id"));
            mail.addProperty("lang", lang);
            mail.addProperty("title", text(message.get("title"), lang));
            JsonArray mails = new JsonArray();
            mails.add(mail);
            JsonObject out = new JsonObject();
            out.add("id", message.get("id"));
            out.addProperty("status", "1");
            out.add("publishDatetime", message.get("publishDatetime"));
            if (reads != null) {
                out.addProperty("readDatetime", reads.get(field(message, "id")));
            }
            out.add("mails", mails);
            list.add(out);
        }
        return Reply.json(StartRoutes.dataResponse(list, null, now));
    }

    /** One message published by now, with its title and HTML content in the asked language. */
    static Reply content(Request request, List<JsonObject> messages, Reads reads) {
        JsonObject body = body(request);
        String lang = lang(body);
        if (lang == null) {
            return Reply.error(400, "Unknown lang: " + field(body, "lang"));
        }
        String id = field(body, "id");
        Date now = new Date();
        for (JsonObject message : messages) {
            String content = text(message.get("content"), lang);
            if (message.get("id").getAsString().equals(id) && content != null
                    && !parse(field(message, "publishDatetime"), DATETIME).after(now)) {
                JsonObject out = new JsonObject();
                out.addProperty("id", id);
                out.addProperty("lang", lang);
                out.addProperty("title", text(message.get("title"), lang));
                out.addProperty("content", content);
                out.add("publishDatetime", message.get("publishDatetime"));
                out.add("readDatetime", reads == null || reads.get(id) == null ? JsonNull.INSTANCE
                        : new com.google.gson.JsonPrimitive(reads.get(id)));
                return Reply.json(StartRoutes.dataResponse(out, null, now));
            }
        }
        return Reply.error(404, "No message " + id + " in " + lang);
    }

    /** The read times of one user's personal messages, by message id. */
    interface Reads {
        String get(String id);
    }
}
