package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

/**
 * Stands in for the government account service (account.gov.mo, an OAuth 2 server: the sign-in
 * page o/authorize/, o/token/ for the code and refresh grants, o/profile/, o/revoke_token/) and for
 * the tax service's sign-in calls: TaxApi.auth (public/api/v1/auth/token: a government access token
 * for the tax service's own token and the taxpayer profile), TaxApi.changeAccountName
 * (public/api/v1/dsf/account-name), the usage
 * log (public/api/v1/log/insertLog), and api.AccountApi logout and profile (eserv5 AppServices).
 * Data: accounts.json (the client registrations and the accounts, each with its sign-in profile and,
 * when the tax office knows it, its taxpayer record "tax").
 * The tokens issued live in memory while the server runs. Routes of other areas find the signed-in
 * account of a request with user(request) (the tax-service token the app sends as Authorization);
 * a request without a live one gets unauthorized().
 */
public final class AccountRoutes {

    static final String ACCOUNT_HOST = "account.gov.mo";
    /** The tax service's host names (each base URL of the app's TaxApi, path mtws20vnd/). */
    public static final String[] TAX_HOSTS = {"eserv.example", "eservice.example", "eserv5.tax.example",
            "tax-service.example", "service.example", "payment.example", "tax-payments.example"};
    static final String TAX_PREFIX = "/mtws20vnd/public/api/v1/";
    static final long CODE_MILLIS = 10 * 60 * 1000L;

    /** What a token or code stands for. */
    static final class Grant {
        final String username;
        final String clientId;
        final String redirectUri;
        long expiresAt;
        /** For an access token: its refresh token; for a tax-service token: the access token it came from. */
        String link;

        Grant(String username, String clientId, String redirectUri, long expiresAt) {
            this.username = username;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.expiresAt = expiresAt;
        }

        boolean live() {
            return expiresAt == 0 || System.currentTimeMillis() < expiresAt;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Grant> codes = new HashMap<>();
    private static final Map<String, Grant> accessTokens = new HashMap<>();
    private static final Map<String, Grant> refreshTokens = new HashMap<>();
    private static final Map<String, Grant> taxTokens = new HashMap<>();
    private static final java.util.List<String> usage = new java.util.ArrayList<>();
    private static BackendData data;

    private AccountRoutes() {
    }

    static void register(BackendServer server, BackendData backendData) {
        data = backendData;
        server.on("GET", ACCOUNT_HOST, "/o/authorize/", AccountRoutes::authorizePage);
        server.on("POST", ACCOUNT_HOST, "/o/authorize/", AccountRoutes::authorize);
        server.on("POST", ACCOUNT_HOST, "/o/token/", AccountRoutes::token);
        server.on("GET", ACCOUNT_HOST, "/o/profile/", AccountRoutes::profile);
        server.on("POST", ACCOUNT_HOST, "/o/revoke_token/", AccountRoutes::revoke);
        server.on("POST", TAX_HOSTS, TAX_PREFIX + "auth/token", AccountRoutes::taxAuth);
        server.on("POST", TAX_HOSTS, TAX_PREFIX + "dsf/account-name", AccountRoutes::accountName);
        server.on("POST", TAX_HOSTS, TAX_PREFIX + "log/insertLog", AccountRoutes::usageLog);
        server.on("POST", StartRoutes.ESERV5, "/AppServices/Logout", AccountRoutes::logout);
        server.on("POST", StartRoutes.ESERV5, "/AppServices/app/profile", AccountRoutes::taxProfile);
    }

    // ---- for other routes and for tests

    /** The account (as in accounts.json) whose live tax-service token the request carries; null when none. */
    public static synchronized JsonObject user(Request request) {
        Grant grant = taxTokens.get(bearer(request.header("Authorization")));
        return grant != null && grant.live() ? account(grant.username) : null;
    }

    /** The answer to a call that needs a signed-in user and has none. */
    public static Reply unauthorized() {
        return Reply.error(401, "Unauthorized");
    }

    /** Ends the lifetime of every access token and tax-service token of this user now (as time would). */
    public static synchronized void expireTokens(String username) {
        long now = System.currentTimeMillis() - 1;
        for (Map<String, Grant> tokens : java.util.List.of(accessTokens, taxTokens)) {
            for (Grant grant : tokens.values()) {
                if (grant.username.equals(username)) grant.expiresAt = now;
            }
        }
    }

    /** Withdraws this user's refresh tokens (as the account service does when the user signs out elsewhere). */
    public static synchronized void revokeRefreshTokens(String username) {
        refreshTokens.values().removeIf(grant -> grant.username.equals(username));
    }

    // ---- the account service

    static JsonObject client(String clientId) {
        JsonElement client = data.get("accounts").getAsJsonObject().getAsJsonObject("clients").get(clientId);
        return client == null ? null : client.getAsJsonObject();
    }

    static JsonObject account(String username) {
        for (JsonElement element : data.get("accounts").getAsJsonObject().getAsJsonArray("accounts")) {
            if (element.getAsJsonObject().get("username").getAsString().equals(username)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The client of an authorize request, checked against its registration; null when it doesn't match. */
    static JsonObject checkedClient(Map<String, String> params) {
        JsonObject client = client(params.get("client_id"));
        if (client == null || !client.get("redirect_uri").getAsString().equals(params.get("redirect_uri"))
                || !"code".equals(params.get("response_type"))) {
            return null;
        }
        return client;
    }

    /** The sign-in page: a form for user name and password; an active session (Bearer) signs in at once. */
    static synchronized Reply authorizePage(Request request) {
        JsonObject client = checkedClient(request.query);
        if (client == null) {
            return html(400, "<p>Invalid request: unknown client or redirect URI.</p>");
        }
        Grant session = accessTokens.get(bearer(request.header("Authorization")));
        if (session != null && session.live() && session.clientId.equals(request.param("client_id"))) {
            return redirect(request.query, "code=" + newCode(session.username, request.query));
        }
        return loginForm(request.query, null);
    }

    /** The form's answer: back to the app's redirect URI with a code, or with error=access_denied. */
    static synchronized Reply authorize(Request request) {
        Map<String, String> form = request.form();
        JsonObject client = checkedClient(form);
        if (client == null) {
            return html(400, "<p>Invalid request: unknown client or redirect URI.</p>");
        }
        if (form.containsKey("deny")) {
            return redirect(form, "error=access_denied");
        }
        JsonObject account = account(form.getOrDefault("username", ""));
        if (account == null || !account.get("password").getAsString().equals(form.get("password"))
                || !account.get("accountType").getAsString().equals(client.get("accountType").getAsString())) {
            return loginForm(form, "Wrong user name or password.");
        }
        return redirect(form, "code=" + newCode(account.get("username").getAsString(), form));
    }

    static String newCode(String username, Map<String, String> params) {
        String code = newToken();
        codes.put(code, new Grant(username, params.get("client_id"), params.get("redirect_uri"),
                System.currentTimeMillis() + CODE_MILLIS));
        return code;
    }

    /** o/token/: grant_type authorization_code (single-use code) or refresh_token (rotated). */
    static synchronized Reply token(Request request) {
        Map<String, String> form = request.form();
        String clientId = form.get("client_id");
        if (client(clientId) == null) {
            return oauthError(401, "invalid_client");
        }
        String grantType = String.valueOf(form.get("grant_type"));
        Grant grant;
        if (grantType.equals("authorization_code")) {
            grant = codes.remove(String.valueOf(form.get("code")));
            if (grant == null || !grant.live() || !grant.clientId.equals(clientId)
                    || !grant.redirectUri.equals(form.get("redirect_uri"))) {
                return oauthError(400, "invalid_grant");
            }
        } else if (grantType.equals("refresh_token")) {
            grant = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
            if (grant == null || !grant.clientId.equals(clientId)) {
                // A refresh token withdrawn or unknown: 401, which the app's authenticator reads
                // as "sign in again".
                return oauthError(401, "invalid_grant");
            }
        } else {
            return oauthError(400, "unsupported_grant_type");
        }
        long seconds = data.get("accounts").getAsJsonObject().get("access_token_seconds").getAsLong();
        String accessToken = newToken();
        String refreshToken = newToken();
        Grant access = new Grant(grant.username, clientId, null, System.currentTimeMillis() + seconds * 1000);
        access.link = refreshToken;
        accessTokens.put(accessToken, access);
        refreshTokens.put(refreshToken, new Grant(grant.username, clientId, null, 0));
        JsonObject token = new JsonObject();
        token.addProperty("access_token", accessToken);
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", seconds);
        token.addProperty("refresh_token", refreshToken);
        token.addProperty("scope", "read");
        return Reply.json(token);
    }

    /** o/profile/: the signed-in account's profile, with its user name and account type. */
    static synchronized Reply profile(Request request) {
        Grant grant = accessTokens.get(bearer(request.header("Authorization")));
        if (grant == null || !grant.live()) {
            return oauthError(401, "invalid_token");
        }
        JsonObject account = account(grant.username);
        JsonObject profile = account.getAsJsonObject("profile");
        profile.addProperty("username", grant.username);
        profile.add("accountType", account.get("accountType"));
        return Reply.json(profile);
    }

    /** o/revoke_token/: withdraws an access or refresh token, with the tokens tied to it; 200 whatever it was. */
    static synchronized Reply revoke(Request request) {
        String token = String.valueOf(request.form().get("token"));
        Grant access = accessTokens.remove(token);
        if (access != null) {
            refreshTokens.remove(access.link);
            taxTokens.values().removeIf(grant -> token.equals(grant.link));
        } else {
            refreshTokens.remove(token);
        }
        return new Reply(200, "application/json", new byte[0]);
    }

    // ---- the tax service's sign-in

    /** The live access token of a tax-service call's body whose account type matches; null when none. */
    static Grant accessOf(JsonObject body) {
        Grant grant = accessTokens.get(String.valueOf(stringOf(body.get("accountToken"))));
        if (grant == null || !grant.live()) {
            return null;
        }
        JsonObject account = account(grant.username);
        return account.get("accountType").getAsString().equals(stringOf(body.get("accountType"))) ? grant : null;
    }

    /** auth/token: a tax-service token for a live government access token, with the taxpayer profile. */
    static synchronized Reply taxAuth(Request request) {
        JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        Grant access = accessOf(body);
        if (access == null) {
            return unauthorized();
        }
        JsonObject account = account(access.username);
        if (!account.has("tax")) {
            return authNotFound();
        }
        String token = newToken();
        Grant taxGrant = new Grant(access.username, access.clientId, null, access.expiresAt);
        taxGrant.link = stringOf(body.get("accountToken"));
        taxTokens.put(token, taxGrant);
        JsonObject profile = taxProfile(account);
        profile.addProperty("token", token);
        return Reply.json(profile);
    }

    /** The taxpayer profile (room.data.DSFUserProfile) of an account the tax office knows. */
    static JsonObject taxProfile(JsonObject account) {
        JsonObject tax = account.getAsJsonObject("tax");
        JsonObject govProfile = account.getAsJsonObject("profile");
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"aaid", "idtype", "lang", "push", "personal", "nameCn", "namePt"}) {
            if (tax.has(key)) profile.add(key, tax.get(key));
        }
        JsonObject switches = MessageRoutes.settings(account.get("username").getAsString());
        if (switches != null) {
            profile.addProperty("push", switches.get("push").getAsBoolean() ? "1" : "0");
            profile.addProperty("personal", switches.get("personal").getAsBoolean() ? "1" : "0");
        }
        profile.add("username", account.get("username"));
        profile.add("atype", account.get("accountType"));
        profile.add("email", govProfile.get("email"));
        profile.add("phone", govProfile.has("mobile") ? govProfile.get("mobile") : govProfile.get("contactPhone"));
        profile.add("id", govProfile.get("euid"));
        profile.add("name", tax.get("nameCn"));
        return profile;
    }

    /** dsf/account-name: the names and address codes the tax office holds for the account. */
    static synchronized Reply accountName(Request request) {
        Grant access = accessOf(JsonParser.parseString(request.bodyText()).getAsJsonObject());
        if (access == null) {
            return unauthorized();
        }
        JsonObject account = account(access.username);
        if (!account.has("tax")) {
            return authNotFound();
        }
        JsonObject tax = account.getAsJsonObject("tax");
        JsonObject names = new JsonObject();
        for (String key : new String[]{"nameCn", "namePt", "hcadgn", "hcgn", "hurcd"}) {
            if (tax.has(key)) names.add(key, tax.get(key));
        }
        return Reply.json(names);
    }

    /** log/insertLog: the usage log (functionType, e.g. LOGIN001), kept while the server runs. */
    static synchronized Reply usageLog(Request request) {
        String functionType = request.param("functionType");
        if (functionType == null || functionType.isEmpty()) {
            return Reply.error(400, "functionType missing");
        }
        JsonObject account = user(request);
        usage.add((account == null ? "-" : account.get("username").getAsString()) + " " + functionType);
        return new Reply(200, "text/plain; charset=utf-8", "OK".getBytes(StandardCharsets.UTF_8));
    }

    /** The usage log entries received ("username functionType", "-" when signed out). */
    public static synchronized java.util.List<String> usageLog() {
        return new java.util.ArrayList<>(usage);
    }

    /** AppServices/Logout: ends the tax-service token the call carries. */
    static synchronized Reply logout(Request request) {
        if (taxTokens.remove(bearer(request.header("Authorization"))) == null) {
            return unauthorized();
        }
        return Reply.json(StartRoutes.dataResponse(new JsonObject(), null, new java.util.Date()));
    }

    /** AppServices/app/profile: the signed-in taxpayer's profile, with the token it was asked with. */
    static synchronized Reply taxProfile(Request request) {
        JsonObject account = user(request);
        if (account == null) {
            return unauthorized();
        }
        JsonObject profile = taxProfile(account);
        profile.addProperty("token", bearer(request.header("Authorization")));
        return Reply.json(StartRoutes.dataResponse(profile, null, new java.util.Date()));
    }

    static Reply authNotFound() {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", "AUTH_NOT_FOUND");
        error.addProperty("message", "No taxpayer record for this account");
        return Reply.json(404, error);
    }

    // ---- helpers

    static String bearer(String authorization) {
        if (authorization == null) return "";
        return authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
    }

    static String stringOf(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static String newToken() {
        byte[] bytes = new byte[20];
        RANDOM.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02x", b));
        return text.toString();
    }

    static Reply oauthError(int status, String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return Reply.json(status, body);
    }

    static Reply redirect(Map<String, String> params, String result) {
        String location = params.get("redirect_uri") + "?" + result;
        Reply reply = new Reply(302, "text/html; charset=utf-8", new byte[0]);
        reply.headers.put("Location", location);
        return reply;
    }

    static Reply loginForm(Map<String, String> params, String message) {
        StringBuilder page = new StringBuilder("<h1>Sign in</h1>");
        if (message != null) page.append("<p class=\"error\">").append(escape(message)).append("</p>");
        page.append("<form method=\"post\" action=\"/o/authorize/\">");
        for (String key : new String[]{"client_id", "redirect_uri", "response_type", "scope"}) {
            page.append("<input type=\"hidden\" name=\"").append(key).append("\" value=\"")
                    .append(escape(params.getOrDefault(key, ""))).append("\">");
        }
        page.append("<label>User name <input name=\"username\"></label>")
                .append("<label>Password <input type=\"password\" name=\"password\"></label>")
                .append("<button name=\"login\">Sign in</button><button name=\"deny\">Cancel</button></form>");
        return html(200, page.toString());
    }

    static Reply html(int status, String body) {
        return new Reply(status, "text/html; charset=utf-8",
                ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
