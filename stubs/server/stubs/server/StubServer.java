// Stand-in for the app's API server (and its upload and web servers): a small HTTP server on
// 127.0.0.1 that answers the app's commands from state seeded from stubs/data/server.json.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {

    /** A command the app POSTs as JSON to API_BASE_URL + getCmd(); it answers with a JSON reply. */
    public interface Command {
        JsonObject run(Call call);
    }

    /** A GET path under a prefix (images, pages); it gets the rest of the path after the prefix. */
    public interface Page {
        Body get(String rest);
    }

    /** One command call: the request's JSON and the device session its session_id names (or null). */
    public static final class Call {
        public final JsonObject req;
        public final Store.Session session;

        Call(JsonObject req, Store.Session session) {
            this.req = req;
            this.session = session;
        }

        /** The request field as a string, "" when absent. */
        public String param(String name) {
            return Store.str(req, name);
        }
    }

    /** An H5 page under the web base URL (MWAP_URL + session id + path): the session (null if unknown) and the rest of the path. */
    public interface WebPage {
        Body get(Store.Session session, String rest);
    }

    /** A GET reply. */
    public static final class Body {
        final int status;
        final String type;
        final byte[] bytes;

        public Body(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final HttpServer http;
    private final Store store;
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final Map<String, WebPage> webPages = new HashMap<>();
    private final AtomicInteger requests = new AtomicInteger();

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);   // one thread answers, so the state needs no locks
    }

    /** Starts a server on a free port, seeded from server.json on the class path. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        StubServer server = new StubServer(Store.load(), port);
        SecurityCommands.register(server);
        MainCommands.register(server);
        MediaCommands.register(server);
        AccountCommands.register(server);
        AwardCommands.register(server);
        OrderCommands.register(server);
        SettleCommands.register(server);
        MarketingCommands.register(server);
        ShakeCommands.register(server);
        server.http.start();
        return server;
    }

    /** http://127.0.0.1:port, the value for the robot.server property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Puts the state back to the seed of server.json and ends every session (for tests). */
    public void reset() throws IOException {
        store.reset();
    }

    /**
     * A device session logged in as that account (user_name or clerk login_mobile), as a login makes
     * it (for tests): the login's reply, with the session's id added as session_id.
     */
    public JsonObject logIn(String account) {
        Store.Session session = store.newSession(java.util.UUID.randomUUID().toString());
        session.account = store.find("clerks", "login_mobile", account);
        if (session.account == null) {
            session.account = store.data.getAsJsonObject("merchant");
        }
        JsonObject reply = SecurityCommands.loginReply(store, session.account);
        reply.addProperty("session_id", session.id);
        return reply;
    }

    /** The captcha the server last drew for this session, null when none is pending (for starters and tests). */
    public String captcha(String sessionId) {
        Store.Session session = store.session(sessionId);
        return session == null ? null : session.captcha;
    }

    /** The live seeded state (merchant, shops, clerks, ...). */
    public JsonObject state() {
        return store.data;
    }

    /** How many requests the server has received. */
    public int requestCount() {
        return requests.get();
    }

    Store store() {
        return store;
    }

    /** Adds a POST command (the app's getCmd(), matched without case and trailing slash). */
    public void command(String cmd, Command command) {
        commands.put(key(cmd), command);
    }

    /** Adds a GET prefix, e.g. "/api/sys/security/GetVerifyCode/". */
    public void page(String prefix, Page page) {
        pages.put(key(prefix), page);
    }

    /** Adds an H5 page path, e.g. "/LotteryActivity/Edit/", served for any session id before it; the longest match wins. */
    public void web(String prefix, WebPage page) {
        webPages.put(key(prefix), page);
    }

    public static JsonObject ok() {
        return reply(true, "0", "");
    }

    public static JsonObject fail(String msg) {
        return reply(false, "-1", msg);
    }

    /** The reply for an unknown or ended session: the app goes back to the login screen. */
    public static JsonObject sessionLost() {
        return reply(false, "5", "登录已失效,请重新登录");
    }

    private static JsonObject reply(boolean success, String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static String key(String path) {
        String key = path.toLowerCase(Locale.ROOT);
        return key.endsWith("/") ? key.substring(0, key.length() - 1) : key;
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String path = exchange.getRequestURI().getPath();
        byte[] in = readAll(exchange.getRequestBody());
        Body body;
        try {
            body = answer(exchange.getRequestMethod(), path, in, exchange.getRequestHeaders().getFirst("Content-Type"));
        } catch (RuntimeException e) {
            body = json(500, fail(e.toString()));
        }
        exchange.getResponseHeaders().set("Content-Type", body.type);
        exchange.sendResponseHeaders(body.status, body.bytes.length == 0 ? -1 : body.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body.bytes);
        }
    }

    private Body answer(String method, String path, byte[] in, String contentType) {
        Command command = commands.get(key(path));
        if ("POST".equals(method) && command != null) {
            JsonObject req = contentType != null && contentType.startsWith("multipart/form-data")
                    ? parts(in, contentType.substring(contentType.indexOf("boundary=") + 9)) : parse(in);
            return json(200, command.run(new Call(req, store.session(Store.str(req, "session_id")))));
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (Map.Entry<String, Page> page : pages.entrySet()) {
            if (lower.startsWith(page.getKey() + "/") || lower.equals(page.getKey())) {
                String rest = path.substring(Math.min(path.length(), page.getKey().length() + 1));
                return page.getValue().get(rest);
            }
        }
        int slash = path.indexOf('/', 1);
        String web = slash < 0 ? "" : path.substring(slash).toLowerCase(Locale.ROOT);
        String found = null;   // the longest matching H5 prefix
        for (String prefix : webPages.keySet()) {
            if ((web.startsWith(prefix + "/") || web.equals(prefix)) && (found == null || prefix.length() > found.length())) {
                found = prefix;
            }
        }
        if (found != null && slash > 0 && "GET".equals(method)) {
            String rest = path.substring(Math.min(path.length(), slash + found.length() + 1));
            return webPages.get(found).get(store.session(path.substring(1, slash)), rest);
        }
        return json(404, fail("no such command: " + method + " " + path));
    }

    /** A multipart/form-data body (an upload) as a JSON object of its parts' names and texts. */
    private static JsonObject parts(byte[] in, String boundary) {
        JsonObject req = new JsonObject();
        String body = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote("--" + boundary.split(";")[0].replace("\"", "")))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head > 0 && name > 0 && name < head) {
                String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                req.addProperty(part.substring(name + 6, part.indexOf('"', name + 6)),
                        new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return req;
    }

    private static JsonObject parse(byte[] in) {
        try {
            JsonElement json = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static Body json(int status, JsonObject reply) {
        return new Body(status, "text/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A GET reply holding the image, encoded as "png" or "jpg". */
    static Body image(java.awt.image.BufferedImage image, String format) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return new Body(200, "png".equals(format) ? "image/png" : "image/jpeg", out.toByteArray());
    }

        static Body text(int status, String type, String text) {
        return new Body(status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    /** Runs the server alone: java stubs.server.StubServer [port] (server.json on the class path). */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }
}
