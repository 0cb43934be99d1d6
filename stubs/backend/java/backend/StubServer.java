package backend;

/*
 * A stand-in for the app's backend (not the real one): a small HTTP server on 127.0.0.1 (ephemeral
 * port) for tests and the start command. The app posts form fields to index.php?g=..&m=..&a=.. and
 * reads {"status":200,"msg":"..","data":..}; every reply here is computed from the in-memory state
 * (loaded from backend/seed.json) and the request.
 *
 * Use:  StubServer s = StubServer.get();  s.url() -> "http://127.0.0.1:PORT/";  s.reset() before
 * each test (state back to the seed, tokens/uploads/codes/orders dropped);  s.smsCode(phone, type)
 * reads the last SMS code "sent";  s.captcha(d) the captcha drawn for d.  Payment is not rebuilt:
 * nothing here marks a recharge order paid (only the tests do, on s.state).
 * Plain "/" (the H5 site) answers the exam page for a known ?token=, else the terms page.
 * Routes: each area has a class XRoutes with `static void register(StubServer s)` listed in
 * AREAS below; it calls s.route(g, m, a, handler) (g/m/a matched case-insensitively) or
 * s.page(pathPrefix, handler) for plain paths. A handler gets a Req (form/query/multipart fields,
 * file parts, the logged-in user) and returns r.ok(data[, msg]), a Raw reply, or throws
 * r.fail(status, msg). Handlers run under the server's lock; keep state in s.state (Gson tree).
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** Area route classes; each helper adds one line. */
    private static final List<Consumer<StubServer>> AREAS = List.of(
            BasicRoutes::register,
            TaskRoutes::register,
            CourseRoutes::register,
            QuestionRoutes::register
    );

    public interface Handler { Object handle(Req r) throws Exception; }

    /** A non-JSON reply (image, page, file). */
    public static final class Raw {
        final int code; final String type; final byte[] body;
        public Raw(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
        public static Raw html(String html) { return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)); }
    }

    /** Thrown by a handler to answer {"status":status,"msg":msg,"data":null}. */
    public static final class Fail extends RuntimeException {
        public final int status;
        public Fail(int status, String msg) { super(msg); this.status = status; }
    }

    /** An uploaded file part. */
    public static final class Part {
        public final String filename, type; public final byte[] bytes;
        Part(String filename, String type, byte[] bytes) { this.filename = filename; this.type = type; this.bytes = bytes; }
    }

    public final class Req {
        public final String method, path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Part> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public String token;
        /** The user of the token header, or null. */
        public JsonObject user;

        Req(String method, String path) { this.method = method; this.path = path; }

        /** A field ("" when absent). */
        public String p(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }
        public int i(String k, int def) { try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return def; } }
        public int page() { return Math.max(1, i("page", 1)); }
        public int pageCount() { int c = i("page_count", 10); return c > 0 ? c : 10; }
        /** The logged-in user, else fails with ApiErrorCode.ERROR_CLIENT_AUTHORIZED. */
        public JsonObject login() { if (user == null) throw new Fail(0, "not logged in"); return user; }
        public String uid() { return str(login(), "id"); }
        public JsonObject ok(Object data) { return ok(data, "success"); }
        public JsonObject ok(Object data, String msg) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("msg", msg);
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            return o;
        }
        public Fail fail(int status, String msg) { return new Fail(status, msg); }
        /** The items of the requested page (page from 1, page_count or 10 a page). */
        public JsonArray paged(JsonArray all) {
            JsonArray out = new JsonArray();
            int n = pageCount(), from = (page() - 1) * n;
            for (int k = from; k < all.size() && k < from + n; k++) out.add(all.get(k));
            return out;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static StubServer instance;

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> pages = new LinkedHashMap<>();
    private final JsonObject seed;
    public final Random random = new SecureRandom();
    /** The whole mutable state: the seed's top-level keys (users, grades, courses, ...). */
    public JsonObject state;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private String lastCaptcha;
    private final Map<String, Part> uploads = new HashMap<>();
    private int nextId = 1000;

    public static synchronized StubServer get() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in failed to start", e);
            }
        }
        return instance;
    }

    private StubServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        try (InputStream in = StubServer.class.getResourceAsStream("/backend/seed.json")) {
            // "{BASE}" in the seed stands for this server's url (pictures and links it serves).
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{BASE}", url());
            seed = new JsonParser().parse(text).getAsJsonObject();
        }
        state = seed.deepCopy();
        page("/img/", r -> new Raw(200, "image/png", Captcha.solid(r.path)));
        page("/page/", r -> Raw.html("<html><body><h3>" + r.path.substring(6) + "</h3></body></html>"));
        page("/files/", r -> {
            Part f = uploads.get(r.path.substring(7).split("/")[0]);
            return f == null ? new Raw(404, "text/plain", "not found".getBytes()) : new Raw(200, f.type, f.bytes);
        });
        route("Adminzby", "Public", "verify", r -> new Raw(200, "image/png", Captcha.png(newCaptcha(r.p("d")))));
        for (Consumer<StubServer> area : AREAS) area.accept(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(t -> { Thread th = new Thread(t, "backend-stand-in"); th.setDaemon(true); return th; }));
        // The dispatcher thread takes the daemon flag of the thread that starts it: start from a
        // daemon thread so the server never keeps a JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public synchronized void reset() {
        state = seed.deepCopy();
        tokens.clear(); sms.clear(); captchas.clear(); uploads.clear();
    }

    /** Registers an index.php route; g/m/a are matched case-insensitively. */
    public void route(String g, String m, String a, Handler h) {
        if (routes.put(key(g, m, a), h) != null) throw new IllegalStateException("route registered twice: " + key(g, m, a));
    }

    /** Registers a handler for plain paths starting with prefix (e.g. "/pay/"). */
    public void page(String prefix, Handler h) { pages.put(prefix, h); }

    private static String key(String g, String m, String a) { return (g + "/" + m + "/" + a).toLowerCase(); }

    // ---- codes, tokens, files ----

    /** The last SMS code sent to phone for this purpose (type), or null. */
    public synchronized String smsCode(String phone, String type) { return sms.get(phone + "|" + type); }

    /** Sends (prints) a new random 4-6 digit code. */
    public synchronized String sendSms(String phone, String type) {
        int len = 4 + random.nextInt(3);
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < len; k++) b.append(random.nextInt(10));
        sms.put(phone + "|" + type, b.toString());
        System.out.println("SMS to " + phone + ": " + b);
        return b.toString();
    }

    /** True when code is the one sent to phone for type; a matched code is used up. */
    public synchronized boolean useSms(String phone, String type, String code) {
        String c = sms.get(phone + "|" + type);
        if (c == null || !c.equals(code)) return false;
        sms.remove(phone + "|" + type);
        return true;
    }

    public synchronized boolean checkSms(String phone, String type, String code) {
        String c = sms.get(phone + "|" + type);
        return c != null && c.equals(code);
    }

    /** The captcha text drawn for d, or null. */
    public synchronized String captcha(String d) { return captchas.get(d); }

    /** The text of the captcha drawn last (what the user reads off the picture on screen). */
    public synchronized String latestCaptcha() { return lastCaptcha; }

    /** A token for the user with this phone, as a login hands out. */
    public synchronized String loginToken(String phone) {
        return newToken(str(find("users", "phone", phone), "id"));
    }

    private synchronized String newCaptcha(String d) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < 4; k++) b.append(abc.charAt(random.nextInt(abc.length())));
        captchas.put(d, b.toString());
        lastCaptcha = b.toString();
        System.out.println("captcha " + d + ": " + lastCaptcha);
        return lastCaptcha;
    }

    public synchronized boolean captchaOk(String d, String code) {
        String c = captchas.get(d);
        return c != null && c.equalsIgnoreCase(code.trim());
    }

    /** A new random token for the user id. */
    public synchronized String newToken(String userId) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(t, userId);
        return t;
    }

    /** Stores an upload and answers the URL it is served at. */
    public synchronized String store(Part p) {
        String id = String.valueOf(nextId());
        uploads.put(id, p);
        String name = p.filename == null || p.filename.isEmpty() ? "file" : p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        return url() + "files/" + id + "/" + name;
    }

    public synchronized int nextId() { return ++nextId; }

    // ---- state helpers ----

    public JsonArray arr(String key) {
        if (!state.has(key) || !state.get(key).isJsonArray()) state.add(key, new JsonArray());
        return state.getAsJsonArray(key);
    }

    public JsonObject find(String key, String field, String value) {
        for (JsonElement e : arr(key)) if (value != null && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        return null;
    }

    public List<JsonObject> where(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(key)) if (value != null && value.equals(str(e.getAsJsonObject(), field))) out.add(e.getAsJsonObject());
        return out;
    }

    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonArray jarr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** The current time as the seed writes it ("yyyy-MM-dd HH:mm:ss"). */
    public static String now() { return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()); }

    public static JsonPrimitive s(Object v) { return new JsonPrimitive(String.valueOf(v)); }

    // ---- HTTP ----

    private void serve(HttpExchange ex) {
        try {
            Req r = parse(ex);
            Object out;
            synchronized (this) {
                String uid = r.token == null ? null : tokens.get(r.token);
                r.user = uid == null ? null : find("users", "id", uid);
                Handler h = null;
                if (r.path.endsWith("index.php")) {
                    h = routes.get(key(r.p("g"), r.p("m"), r.p("a")));
                } else {
                    for (Map.Entry<String, Handler> e : pages.entrySet()) if (r.path.startsWith(e.getKey())) { h = e.getValue(); break; }
                }
                if (h == null && r.path.equals("/")) {
                    // The H5 site: with a known ?token= (its #/exam stays in the browser) the exam page, else the terms.
                    String owner = tokens.get(r.p("token"));
                    out = owner != null ? TaskRoutes.examPage(this, find("users", "id", owner))
                            : Raw.html("<html><body><h3>用户协议</h3><p>示例学堂服务条款（后端替身页面）。</p></body></html>");
                } else if (h == null) {
                    out = new Raw(404, "text/plain", ("no route " + r.path + " " + r.params).getBytes(StandardCharsets.UTF_8));
                } else {
                    try {
                        out = h.handle(r);
                    } catch (Fail f) {
                        JsonObject o = new JsonObject();
                        o.addProperty("status", f.status);
                        o.addProperty("msg", f.getMessage());
                        o.add("data", null);
                        out = o;
                    }
                }
            }
            Raw raw = out instanceof Raw ? (Raw) out
                    : new Raw(200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(raw.code, raw.body.length == 0 ? -1 : raw.body.length);
            if (raw.body.length > 0) ex.getResponseBody().write(raw.body);
        } catch (Exception e) {
            e.printStackTrace();
            try { ex.sendResponseHeaders(500, -1); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    private Req parse(HttpExchange ex) throws Exception {
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath());
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        List<String> tk = ex.getRequestHeaders().get("token");
        if (tk != null) for (String t : tk) if (t != null && !t.isEmpty()) r.token = t;
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String ct = r.headers.getOrDefault("content-type", "");
        if (ct.startsWith("multipart/form-data")) {
            multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String disp = "", type = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                String low = line.toLowerCase();
                if (low.startsWith("content-disposition:")) disp = line.substring(20).trim();
                if (low.startsWith("content-type:")) type = line.substring(13).trim();
            }
            Matcher n = NAME.matcher(disp), f = FILENAME.matcher(disp);
            if (n.find()) {
                if (f.find()) r.files.put(n.group(1), new Part(f.group(1), type, data));
                else r.params.put(n.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
