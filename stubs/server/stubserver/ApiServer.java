/*
 * Stand-in for the app's API server and media hosts (can't be had here): a small local HTTP
 * server that answers the app's JSON API (/public/indexLoveStatus.php/api/...) and serves
 * placeholder media (videos, thumbnails, category logos, the privacy page).
 *
 * The app names hosts such as host.example, media.example and legal.example; pointing the JVM's
 * HTTP and HTTPS proxy settings (http(s).proxyHost=127.0.0.1, http(s).proxyPort=port()) at this
 * server routes all of them here. Plain requests arrive in proxy form (GET http://host.example/path);
 * HTTPS arrives as CONNECT tunnels, which are passed on to an internal TLS server whose certificate
 * for host.example is made at start (trustStore(), PKCS12, password TRUST_STORE_PASSWORD; made once
 * per JVM, as the JVM reads its default trust store only once). Either way requests are dispatched
 * on the path only, whatever the host.
 *
 * All answers come from data.json (read fresh on every start, never written) and from the
 * request body. State (view counts, reports, device registrations) lives in memory only.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {

    /** Password of trustStore() (which is also the TLS server's key store); its type is TRUST_STORE_TYPE. */
    public static final String TRUST_STORE_PASSWORD = "standin";
    public static final String TRUST_STORE_TYPE = "PKCS12";
    private static final String TLS_HOST = "host.example";
    private static File tlsDir; // made on the first start, kept for the JVM's life

    private static final String API = "/public/indexLoveStatus.php/api/";
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();
    private static final List<String> ENDPOINTS = Arrays.asList("ids-list", "category-lang", "video-list",
            "popular-video", "trending-video", "search-list", "search-video", "related-video", "save-viewlike",
            "reports", "register-notificaton");
    private static final List<String> NO_BODY = Arrays.asList("ids-list", "category-lang", "trending-video", "search-list");

    private final ServerSocket front; // the public port: CONNECT goes to https, anything else to server
    private final HttpServer server;
    private final HttpsServer https;
    private final File dir;
    private final File tls; // directory with the TLS key store / trust store and PEM
    private final JsonObject data;
    private final List<JsonObject> videos = new ArrayList<>();
    private final Map<String, String> mediaFiles = new HashMap<>(); // request path -> media file
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, String> registrations = new LinkedHashMap<>(); // device_id -> register_id

    private ApiServer(File dir, int port) throws IOException {
        this.dir = dir;
        byte[] json = Files.readAllBytes(new File(dir, "data.json").toPath());
        data = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            videos.add(v);
            mediaFiles.put("/public" + v.get("path").getAsString(), "clip.mp4");
            mediaFiles.put("/public" + v.get("thumbnail").getAsString(), "thumb.png");
        }
        for (JsonElement c : data.getAsJsonArray("categories")) {
            mediaFiles.put("/public" + c.getAsJsonObject().get("logo").getAsString(), "thumb.png");
        }
        mediaFiles.put("/privacy.html", "privacy.html");
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        front = new ServerSocket(port, 50, loopback);
        HttpServer plain = null;
        HttpsServer secure = null;
        SSLContext ssl;
        try {
            tls = tlsMaterial();
            ssl = sslContext(trustStore());
            plain = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            secure = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        } catch (IOException | RuntimeException e) {
            if (plain != null) plain.stop(0);
            closeQuietly(front);
            throw e;
        }
        server = plain;
        https = secure;
        server.createContext("/", this::handle);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
        server.start();
        https.start();
        daemon("stub-front", this::accept);
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port), data from system property stub.dir or stubs/server. */
    public static ApiServer start(int port) {
        File dir = new File(System.getProperty("stub.dir", "stubs/server"));
        try {
            return new ApiServer(dir, port);
        } catch (IOException e) {
            throw new UncheckedIOException("Stub server could not start (data dir " + dir.getAbsolutePath() + ")", e);
        }
    }

    public int port() {
        return front.getLocalPort();
    }

    /** Trust store (PKCS12, TRUST_STORE_PASSWORD) holding the certificate for host.example. */
    public File trustStore() {
        return new File(tls, "host.example.p12");
    }

    /** The same certificate as PEM (for curl --cacert). */
    public File certificatePem() {
        return new File(tls, "host.example.pem");
    }

    /** The push id last registered for deviceId, or null when it never registered. */
    public synchronized String registration(String deviceId) {
        return registrations.get(deviceId);
    }

    public void stop() {
        closeQuietly(front);
        server.stop(0);
        https.stop(0);
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in API server on 127.0.0.1:" + s.port() + " (use it as the HTTP and HTTPS proxy), data from "
                + s.dir.getAbsolutePath() + "; trust store " + s.trustStore() + " (" + TRUST_STORE_TYPE + ", password "
                + TRUST_STORE_PASSWORD + "), certificate PEM " + s.certificatePem() + " (curl --cacert)");
    }

    // ---- front: CONNECT tunnels to the TLS server, everything else to the plain server ----

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                daemon("stub-connection", () -> route(client));
            } catch (IOException e) {
                // closed by stop(), or a failed accept: the loop condition decides
            }
        }
    }

    private void route(Socket client) {
        Socket backend = null;
        try {
            client.setTcpNoDelay(true);
            InputStream in = client.getInputStream();
            byte[] line = readLine(in);
            if (line.length == 0) {
                closeQuietly(client);
                return;
            }
            boolean connect = new String(line, StandardCharsets.ISO_8859_1).startsWith("CONNECT ");
            if (connect) {
                while (readLine(in).length > 2) { } // skip the CONNECT headers up to the blank line
            }
            // The host and port in the CONNECT line are never read, so every tunnel ends at the
            // local TLS listener, whereas an HTTP proxy connects to the target that line names.
            backend = new Socket(InetAddress.getByName("127.0.0.1"),
                    (connect ? https : server).getAddress().getPort());
            backend.setTcpNoDelay(true);
            if (connect) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
            } else {
                backend.getOutputStream().write(line);
            }
            Socket to = backend;
            daemon("stub-pipe", () -> copy(to, client));
            copy(client, backend);
        } catch (IOException e) {
            closeQuietly(client);
            closeQuietly(backend);
        }
    }

    /** One head line including its line end ("" at end of stream). */
    private static byte[] readLine(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) {
            out.write(b);
            if (b == '\n') break;
            if (out.size() > 65536) throw new IOException("Request head line too long");
        }
        return out.toByteArray();
    }

    /** Copies until either side ends, then closes both. */
    private static void copy(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[16384];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side closed: fall through
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static void daemon(String name, Runnable task) {
        Thread t = new Thread(task, name);
        t.setDaemon(true);
        t.start();
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException e) {
            // nothing to do
        }
    }

    // ---- TLS material: a self-signed certificate for host.example, made by the JDK's keytool ----

    /** A TLS context serving the certificate in store (a key store such as trustStore()). */
    public static SSLContext sslContext(File store) throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance(TRUST_STORE_TYPE);
            try (InputStream in = new FileInputStream(store)) {
                ks.load(in, TRUST_STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, TRUST_STORE_PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            return ssl;
        } catch (GeneralSecurityException e) {
            throw new IOException("TLS set-up failed", e);
        }
    }

    /**
     * Makes (once per JVM) a temp directory with host.example.p12, a PKCS12 key store with a self-signed
     * RSA key and certificate for host.example (Java's default trust manager also trusts it, so it is the
     * trust store too), and host.example.pem, the certificate as PEM.
     */
    private static synchronized File tlsMaterial() throws IOException {
        if (tlsDir != null) return tlsDir;
        File d = Files.createTempDirectory("stub-tls").toFile();
        d.deleteOnExit();
        File store = new File(d, "host.example.p12");
        File pem = new File(d, "host.example.pem");
        store.deleteOnExit();
        pem.deleteOnExit();
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", TLS_HOST, "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + TLS_HOST,
                "-ext", "SAN=dns:" + TLS_HOST, "-validity", "7", "-keystore", store.getPath(), "-storetype", TRUST_STORE_TYPE,
                "-storepass", TRUST_STORE_PASSWORD, "-keypass", TRUST_STORE_PASSWORD).redirectErrorStream(true);
        Process p = pb.start();
        String output = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + output);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted while waiting for keytool", e);
        }
        try (InputStream in = new FileInputStream(store)) {
            KeyStore ks = KeyStore.getInstance(TRUST_STORE_TYPE);
            ks.load(in, TRUST_STORE_PASSWORD.toCharArray());
            String base64 = Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(ks.getCertificate(TLS_HOST).getEncoded());
            Files.write(pem.toPath(), ("-----BEGIN CERTIFICATE-----\n" + base64 + "\n-----END CERTIFICATE-----\n")
                    .getBytes(StandardCharsets.US_ASCII));
        } catch (GeneralSecurityException e) {
            throw new IOException("Could not read the new key store " + store, e);
        }
        tlsDir = d;
        return d;
    }

    // ---- dispatch ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            if (Boolean.getBoolean("stub.log")) {
                System.out.println("stub: " + method + " " + ex.getRequestURI() + " body=" + new String(body, StandardCharsets.UTF_8));
            }
            if (path.startsWith(API)) {
                String name = path.substring(API.length());
                String wanted = name.equals("ids-list") ? "GET" : "POST";
                if (!ENDPOINTS.contains(name)) {
                    sendJson(ex, 404, result(false, "Unknown endpoint: " + name));
                } else if (!method.equals(wanted)) {
                    sendJson(ex, 405, result(false, name + " expects " + wanted + ", not " + method));
                } else {
                    sendJson(ex, 200, api(name, body));
                }
            } else if (method.equals("GET") && mediaFiles.containsKey(path)) {
                String file = mediaFiles.get(path);
                byte[] bytes = Files.readAllBytes(new File(new File(dir, "media"), file).toPath());
                String type = file.endsWith(".mp4") ? "video/mp4" : file.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
                send(ex, 200, type, bytes);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, result(false, "Stub server error: " + e));
        } finally {
            ex.close();
        }
    }

    /** Answers one known API call from the data and the request body. */
    private JsonObject api(String name, byte[] rawBody) {
        JsonObject body = parseBody(rawBody);
        if (body == null && !NO_BODY.contains(name)) return result(false, "Request body must be a JSON object");
        try {
            switch (name) {
                case "ids-list": return withArray(result(true, "ID list"), "data", data.getAsJsonArray("ids"));
                case "category-lang": return categoryLang();
                case "video-list": return videoList(body);
                case "popular-video": return popular(body);
                case "trending-video": return trending();
                case "search-list": return withArray(result(true, "Search list"), "data", data.getAsJsonArray("search_keywords"));
                case "search-video": return search(body);
                case "related-video": return related(body);
                case "save-viewlike": return saveViewLike(body);
                case "reports": return report(body);
                default: return register(body);
            }
        } catch (IllegalArgumentException e) {
            return result(false, e.getMessage());
        }
    }

    // ---- endpoints ----

    private JsonObject categoryLang() {
        JsonObject r = result(true, "Categories and languages");
        r.add("category", data.getAsJsonArray("categories").deepCopy());
        r.add("language", data.getAsJsonArray("languages").deepCopy());
        return r;
    }

    private JsonObject videoList(JsonObject body) {
        int categoryId = num(body, "c_id");
        int languageId = num(body, "l_id");
        int sort = num(body, "sort");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : videos) {
            if ((categoryId <= 0 || num(v, "category_id") == categoryId)
                    && (languageId <= 0 || num(v, "language_id") == languageId)) found.add(v);
        }
        Comparator<JsonObject> byId = Comparator.comparingInt(v -> num(v, "id"));
        Comparator<JsonObject> byViews = Comparator.comparingInt(v -> num(v, "view"));
        found.sort(sort == 2 ? byId : sort == 3 ? byViews.reversed() : sort == 4 ? byViews : byId.reversed());
        return page(found, num(body, "page"));
    }

    private JsonObject popular(JsonObject body) {
        List<JsonObject> all = new ArrayList<>(videos);
        all.sort(Comparator.comparingInt((JsonObject v) -> num(v, "view")).reversed());
        return page(all, num(body, "page"));
    }

    private JsonObject trending() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : videos) {
            if (v.has("trending") && v.get("trending").getAsBoolean()) found.add(v);
        }
        found.sort(Comparator.comparingInt((JsonObject v) -> num(v, "view")).reversed());
        return list(found, "Trending videos");
    }

    private JsonObject search(JsonObject body) {
        String keyword = text(body, "keyword");
        if (keyword.isEmpty()) return result(false, "Please enter a keyword to search");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : videos) {
            String title = v.get("title").getAsString().toLowerCase(Locale.ROOT);
            if (title.contains(keyword.toLowerCase(Locale.ROOT))) found.add(v);
        }
        return list(found, found.isEmpty() ? "No videos found for \"" + keyword + "\"" : "Search results");
    }

    private JsonObject related(JsonObject body) {
        JsonObject video = find(num(body, "video_id"));
        if (video == null) return result(false, "No video with id " + num(body, "video_id"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : videos) {
            if (v != video && num(v, "category_id") == num(video, "category_id")) found.add(v);
        }
        return list(found, "Related videos");
    }

    private JsonObject saveViewLike(JsonObject body) {
        JsonObject video = find(num(body, "video_id"));
        if (video == null) return result(false, "No video with id " + num(body, "video_id"));
        String type = text(body, "type");
        if (!type.equals("view")) return result(false, "Unknown type \"" + type + "\" (only \"view\" is counted)");
        video.addProperty("view", num(video, "view") + 1);
        return result(true, "View saved");
    }

    private JsonObject report(JsonObject body) {
        List<String> missing = new ArrayList<>();
        if (num(body, "video_id") == 0) missing.add("video_id");
        if (text(body, "report_type").isEmpty()) missing.add("report_type");
        if (text(body, "message").isEmpty()) missing.add("message");
        if (!missing.isEmpty()) return result(false, "Report refused, missing: " + String.join(", ", missing));
        if (find(num(body, "video_id")) == null) return result(false, "No video with id " + num(body, "video_id"));
        reports.add(body);
        return result(true, "Thank you, your report is received");
    }

    private JsonObject register(JsonObject body) {
        String registerId = text(body, "register_id");
        String deviceId = text(body, "device_id");
        if (registerId.isEmpty() || deviceId.isEmpty()) {
            return result(false, "Registration refused, missing: " + (registerId.isEmpty()
                    ? (deviceId.isEmpty() ? "register_id, device_id" : "register_id") : "device_id"));
        }
        boolean known = registrations.containsKey(deviceId);
        registrations.put(deviceId, registerId);
        return result(true, known ? "Device registration updated" : "Device registered");
    }

    // ---- helpers ----

    private JsonObject page(List<JsonObject> all, int page) {
        if (page < 0) return result(false, "page must be 0 or more");
        int from = Math.min(all.size(), page * PAGE_SIZE);
        List<JsonObject> slice = all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
        JsonObject r = list(slice, slice.isEmpty() ? "No more videos" : "Videos");
        r.addProperty("count", all.size());
        return r;
    }

    /** data = the items as the app reads them, count = how many. */
    private JsonObject list(List<JsonObject> items, String message) {
        JsonArray out = new JsonArray();
        for (JsonObject v : items) out.add(item(v));
        JsonObject r = withArray(result(true, message), "data", out);
        r.addProperty("count", items.size());
        return r;
    }

    private JsonObject item(JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(v, "id"));
        o.addProperty("title", v.get("title").getAsString());
        o.addProperty("category_id", num(v, "category_id"));
        o.addProperty("category_name", nameOf("categories", num(v, "category_id"), "name"));
        o.addProperty("language_id", num(v, "language_id"));
        o.addProperty("language_name", nameOf("languages", num(v, "language_id"), "value"));
        o.addProperty("path", v.get("path").getAsString());
        o.addProperty("thumbnail", v.get("thumbnail").getAsString());
        o.addProperty("size", v.get("size").getAsString());
        o.addProperty("view", String.valueOf(num(v, "view")));
        o.addProperty("video_of_day", num(v, "video_of_day"));
        return o;
    }

    private String nameOf(String table, int id, String field) {
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject().get(field).getAsString();
        }
        return "";
    }

    private JsonObject find(int id) {
        for (JsonObject v : videos) if (num(v, "id") == id) return v;
        return null;
    }

    /** A JSON object body, or null when it is missing or not a JSON object. */
    private static JsonObject parseBody(byte[] raw) {
        try {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** An int field (a number or a numeric string); 0 when missing or null. */
    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new IllegalArgumentException(key + " must be a number, got " + e);
        }
    }

    /** A trimmed string field; "" when missing or null. */
    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", success);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject withArray(JsonObject r, String key, JsonArray array) {
        r.add(key, array.deepCopy());
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
