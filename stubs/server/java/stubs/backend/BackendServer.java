package stubs.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the tax office's backend, which can't be had: one HTTPS server on 127.0.0.1:443
 * that answers every host of stubs/server/hosts, dispatching by the Host header, the method and the
 * path to the routes that the route classes register (StartRoutes: the calls of the app's start).
 * The answers are computed from the JSON files of the data folder (stubs/server/data), read at
 * start. Run on its own with the README's command; tests call start().
 * Routes of later jobs: add a class like StartRoutes (handlers reading their data file) and call
 * its register from registerRoutes. Sign-in (account.gov.mo: o/authorize/, o/token/, o/profile/,
 * o/revoke_token/) and the payment channels (pay.bank.example, new-order/{no}/{channel}/...) go
 * there too, as classes of their own.
 */
public final class BackendServer {

    /** The address that the hosts file gives the app's host names (127.0.0.1 in stubs/server/hosts). */
    public static String hostAddress() throws IOException {
        for (String line : java.nio.file.Files.readAllLines(hostsFile())) {
            if (!line.isBlank() && !line.startsWith("#")) return line.trim().split("\\s+")[0];
        }
        return "127.0.0.1";
    }
    public static final int HTTPS_PORT = 443;

    /** One request as a handler sees it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query;
        /** Values of the {name} segments of the route's path. */
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public final HttpExchange exchange;
        public final byte[] body;

        Request(HttpExchange exchange, String host, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            this.host = host;
            this.path = exchange.getRequestURI().getPath();
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            this.body = body;
        }

        public String param(String name) {
            return query.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The fields of a form body (application/x-www-form-urlencoded). */
        public Map<String, String> form() {
            return parseForm(bodyText());
        }
    }

    /** An answer: status, content type and body. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        /** Further headers of the answer (e.g. Location of a redirect). */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8",
                    new GsonBuilder().disableHtmlEscaping().create().toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply json(JsonElement json) {
            return json(200, json);
        }

        /** The error form the app's converter reads: a JSON object with a non-zero code and msg. */
        public static Reply error(int status, String msg) {
            JsonObject error = new JsonObject();
            error.addProperty("code", status);
            error.addProperty("msg", msg);
            return json(status, error);
        }
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String host;
        final String[] segments;
        final Handler handler;

        Route(String method, String host, String path, Handler handler) {
            this.method = method;
            this.host = host;
            this.segments = path.split("/");
            this.handler = handler;
        }

        boolean matches(Request request) {
            // HEAD is answered as GET is, without the body (HTTP/1.1).
            boolean methodMatches = method.equals(request.method) || "GET".equals(method) && "HEAD".equals(request.method);
            if (!methodMatches || !host.equals(request.host)) {
                return false;
            }
            String[] parts = request.path.split("/");
            if (parts.length != segments.length) {
                return false;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), decode(parts[i]));
                } else if (!segments[i].equals(parts[i])) {
                    return false;
                }
            }
            request.pathParams.putAll(params);
            return true;
        }
    }

    private static BackendServer running;
    /** The system property that holds the JDK server listening on the port, whichever class loader started it. */
    private static final String LISTENING = "stubs.backend.listening";

    private final List<Route> routes = new ArrayList<>();
    private final BackendData data;
    private HttpsServer server;

    public BackendServer(BackendData data) {
        this.data = data;
        registerRoutes();
    }

    private void registerRoutes() {
        StartRoutes.register(this, data);
        MessageRoutes.register(this, data);
        InfoRoutes.register(this, data);
        ReactBundleRoutes.register(this, data);
        PaymentRoutes.register(this, data);
        PublicSearchRoutes.register(this, data);
        OwnTaxRoutes.register(this, data);
        AccountRoutes.register(this, data);
        TaxNoRoutes.register(this, data);
        LiteSearchRoutes.register(this, data);
        TaxAddressRoutes.register(this, data);
    }

    /** Adds a route; path segments written {name} match any value (Request.pathParams). */
    public void on(String method, String host, String path, Handler handler) {
        routes.add(new Route(method, host, path, handler));
    }

    public void on(String method, String[] hosts, String path, Handler handler) {
        for (String host : hosts) {
            on(method, host, path, handler);
        }
    }

    public BackendData data() {
        return data;
    }

    /**
     * Starts the server of this class loader once (data from stubs/server/data, or
     * -Dstubs.backend.data), after making its certificate when missing; later calls return it.
     * Robolectric runs tests of other settings (e.g. native graphics) in sandboxes of their own
     * class loaders, each with its own copy of the routes' state: the port goes to the sandbox that
     * asks last, so the state its tests read (PaymentRoutes.markPaid and the like) is the one that
     * the app's calls change, whatever order the test classes run in.
     */
    public static synchronized BackendServer start() throws Exception {
        if (running == null) {
            warmTls();
            running = new BackendServer(new BackendData(dataDir()));
        }
        Object listening = System.getProperties().get(LISTENING);
        if (running.server == null || listening != running.server) {
            if (listening != null) {
                ((com.sun.net.httpserver.HttpServer) listening).stop(0);
            }
            try {
                running.listen(StubTls.ensure(tlsDir(), hostsFile()));
                System.getProperties().put(LISTENING, running.server);
            } catch (java.net.BindException e) {
                // Already listening in another process (the start command's): the app's calls reach that one.
            }
        }
        return running;
    }

    /**
     * Starts the JDK's TLS classes (once a JVM) with the JDK's own providers first: under
     * Robolectric, Conscrypt stands first, and its EC parameters break that start.
     */
    private static void warmTls() throws Exception {
        java.security.Provider first = java.security.Security.getProviders()[0];
        boolean setAside = !first.getName().startsWith("SUN");
        if (setAside) {
            java.security.Security.removeProvider(first.getName());
        }
        try {
            SSLContext.getDefault().createSSLEngine().getSession();
        } finally {
            if (setAside) {
                java.security.Security.insertProviderAt(first, 1);
            }
        }
    }

    public static Path dataDir() {
        return Paths.get(System.getProperty("stubs.backend.data", "stubs/server/data"));
    }

    public static Path hostsFile() {
        return Paths.get(System.getProperty("jdk.net.hosts.file", "stubs/server/hosts"));
    }

    public static Path tlsDir() {
        String trustStore = System.getProperty("javax.net.ssl.trustStore");
        return trustStore != null ? Paths.get(trustStore).toAbsolutePath().getParent() : Paths.get("target/stub-tls");
    }

    private void listen(Path keyStoreFile) throws Exception {
        char[] password = StubTls.PASSWORD.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = java.nio.file.Files.newInputStream(keyStoreFile)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(hostAddress(), HTTPS_PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"))
                    .replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            Request request = new Request(exchange, host, exchange.getRequestBody().readAllBytes());
            reply = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                if (route.matches(request)) {
                    reply = route.handler.handle(request);
                    break;
                }
                pathKnown |= route.host.equals(host) && route.segments.length == request.path.split("/").length
                        && String.join("/", route.segments).equals(request.path);
            }
            if (reply == null) {
                reply = pathKnown ? Reply.error(405, "Method not allowed: " + request.method)
                        : Reply.error(404, "Not found: " + host + request.path);
            }
            if (Boolean.getBoolean("stubs.backend.log")) {
                System.out.println(reply.status + " " + request.method + " https://" + host + request.path);
            }
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach(exchange.getResponseHeaders()::set);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            // The length a GET would get, as a header: the JDK's server leaves it out of a HEAD reply.
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
            exchange.sendResponseHeaders(reply.status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            values.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return values;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /** Runs the server on its own until the process ends; -Dstubs.backend.log=true prints each call. */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("stubs.backend.data", args[0]);
        }
        start();
        System.out.println("Backend stand-in on https://" + hostAddress() + ":" + HTTPS_PORT + " for the hosts of "
                + hostsFile() + ", data from " + dataDir().toAbsolutePath());
        Thread.currentThread().join();
    }
}
