// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
// Defaults: keystore target/certs/server.p12 (password changeit), data file stubs/server/event.json.
// -Dstandin.now=2030-06-10T10:30 fixes the event's clock (e.g. for "current sessions"); so does POST /standin/now?at=... (a reset).
package standin;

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
import java.lang.ProcessBuilder.Redirect;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The backend stand-in: https on 127.0.0.1:443 and http on :80 (the app's hosts are mapped to
 * 127.0.0.1 by jdk.net.hosts.file), answering /api/&lt;Controller&gt;/&lt;Action&gt; from the in-memory
 * store. Test hooks: GET /standin/store (the store as JSON, with the mails "sent"), POST
 * /standin/reset (reload the data file). Other paths serve files from the data file's folder
 * files/ (images the data names).
 */
public class StandIn {

    /** The loopback address it serves on: 127.0.0.1, or another one named by -Dstandin.host (with a hosts file to match). */
    static final String HOST = System.getProperty("standin.host", "127.0.0.1");

    /** Answers a request; returns the whole answer (envelope included). */
    public interface Action extends Function<Req, JsonObject> {
    }

    private final Map<String, Action> actions = new HashMap<>();
    /** actions the app calls without a token (before login, or as it logs out); all others need a valid AuthenticatedToken */
    private final Set<String> open = new HashSet<>();
    private final Path dataFile;
    private final String now;
    private volatile Store store;

    public StandIn(Path dataFile, String now) throws IOException {
        this.dataFile = dataFile;
        this.now = now;
        this.store = new Store(dataFile, now);
        LoginApi.register(this);
        OfflineApi.register(this);
        AgendaApi.register(this);
        PeopleApi.register(this);
        SessionApi.register(this);
        NotesApi.register(this);
        MeetingApi.register(this);
        MessageApi.register(this);
        GroupApi.register(this);
        FeedApi.register(this);
        EngageApi.register(this);
        CardsApi.register(this);
        ContentApi.register(this);
        MoreApi.register(this);
        CompanyApi.register(this);
        AccountApi.register(this);
        LtwApi.register(this);
        MilkenApi.register(this);
    }

    public void on(String path, Action action) {
        actions.put(path.toLowerCase(Locale.ROOT), action);
    }

    public void onOpen(String path, Action action) {
        on(path, action);
        open.add(path.toLowerCase(Locale.ROOT));
    }

    public Store store() {
        return store;
    }

    /** Answers one API call; null when no such action exists. */
    public JsonObject call(String method, String path, String rawQuery, JsonObject body, Map<String, String> headers) {
        return call(method, path, rawQuery, body, headers, new HashMap<>());
    }

    /** As above, with the files of a multipart upload. */
    public JsonObject call(String method, String path, String rawQuery, JsonObject body, Map<String, String> headers, Map<String, Multipart.Upload> files) {
        String p = path.replaceFirst("^/+", "").replaceFirst("(?i)^api/", "");
        int slash = p.indexOf('/');
        if (slash < 0) {
            return null;
        }
        String key = p.toLowerCase(Locale.ROOT);
        Action action = actions.get(key);
        if (action == null) {
            return null;
        }
        Store store = this.store;
        Req req = new Req(method, p.substring(0, slash), p.substring(slash + 1), rawQuery, body, headers, store);
        req.files.putAll(files);
        String token = req.header("AuthenticatedToken");
        req.session = store.session(token);
        if (req.session == null && !open.contains(key)) {
            return J.invalidToken();
        }
        // one request at a time: the store's rows are changed in place
        synchronized (store) {
            return action.apply(req);
        }
    }

    public void start(int httpsPort, int httpPort, String keystore) throws Exception {
        if (httpsPort > 0) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(HOST, httpsPort), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            serve(https);
        }
        if (httpPort > 0) {
            serve(HttpServer.create(new InetSocketAddress(HOST, httpPort), 50));
        }
    }

    private void serve(HttpServer server) {
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] raw = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, Multipart.Upload> files = new HashMap<>();
            JsonObject form = null;
            if (Multipart.is(contentType)) {
                form = new JsonObject();
                Multipart.parse(raw, contentType, form, files);
            }
            String body = form != null ? "" : new String(raw, StandardCharsets.UTF_8);
            if (path.equals("/standin/store")) {
                send(ex, 200, store.snapshot().toString());
                return;
            }
            if (path.equals("/standin/now")) {
                // a reset with the event's clock at ?at=2030-06-10T10:40 (test hook)
                store = new Store(dataFile, ex.getRequestURI().getQuery().replaceFirst("^at=", ""));
                send(ex, 200, "{\"Result\":true}");
                return;
            }
            if (path.equals("/standin/reset")) {
                store = new Store(dataFile, now);
                send(ex, 200, "{\"Result\":true}");
                return;
            }
            byte[] qr = QrImage.png(path);
            if (qr != null || path.startsWith("/uploads/") && store.upload(path) != null) {
                byte[] bytes = qr != null ? qr : store.upload(path);
                ex.getResponseHeaders().set("Content-Type", qr != null ? "image/png" : "application/octet-stream");
                ex.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
                return;
            }
            if (path.startsWith("/maps/api/place/")) {
                Map<String, String> noHeaders = new HashMap<>();
                Req q = new Req("GET", "", "", ex.getRequestURI().getRawQuery(), null, noHeaders, store);
                JsonObject places;
                synchronized (store) {
                    places = ContentApi.places(store, path, q.query);
                }
                send(ex, 200, places.toString());
                return;
            }
            if (path.equals("/oembed") || path.equals("/api/oembed.json")) {
                // the video sites' look-up of a video link (www.youtube.com, vimeo.com)
                Req q = new Req("GET", "", "", ex.getRequestURI().getRawQuery(), null, new HashMap<>(), store);
                JsonObject video = FeedApi.oEmbed(store, path.equals("/oembed") ? "YouTube" : "Vimeo", q.p("url"));
                send(ex, video == null ? 404 : 200, video == null ? "Not Found" : video.toString());
                return;
            }
            if (TwitterOAuthApi.isPath(path)) {
                // the sign-in service's OAuth 1.0a paths (api.twitter.com)
                TwitterOAuthApi.handle(ex, path, body);
                return;
            }
            if (path.matches("/summit/(poll|challenge)/\\d+")) {
                // the poll and challenge pages the app opens in its web view (eventapp.example); their forms post back here
                String query = ex.getRequestURI().getRawQuery();
                Req q = new Req(ex.getRequestMethod(), "", "", query == null ? body : query + "&" + body, null, new HashMap<>(), store);
                String page;
                synchronized (store) {
                    page = EngageApi.page(q, path);
                }
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? "<html><body><p>Not found</p></body></html>" : page);
                return;
            }
            if (!path.toLowerCase(Locale.ROOT).startsWith("/api/")) {
                sendFile(ex, path);
                return;
            }
            JsonObject json = form;
            if (!body.trim().isEmpty()) {
                JsonElement e = JsonParser.parseString(body);
                json = e.isJsonObject() ? e.getAsJsonObject() : null;
            }
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
            JsonObject answer = call(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), json, headers, files);
            if (answer == null) {
                send(ex, 404, "{\"Message\":\"No HTTP resource was found that matches the request URI '" + path + "'.\"}");
            } else {
                send(ex, 200, answer.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "{\"Message\":\"An error has occurred.\"}");
        } finally {
            ex.close();
        }
    }

    private void sendFile(HttpExchange ex, String path) throws IOException {
        Path base = dataFile.toAbsolutePath().getParent().resolve("files").normalize();
        Path f = base.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!f.startsWith(base) || !Files.isRegularFile(f)) {
            send(ex, 404, "{\"Message\":\"Not found\"}");
            return;
        }
        byte[] bytes = Files.readAllBytes(f);
        String type = Files.probeContentType(f);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json);
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * java standin.StandIn [httpsPort=443] [httpPort=80] [keystore=target/certs/server.p12]
     * [dataFile=stubs/server/event.json] [--exit-with-stdin]. With --exit-with-stdin the server
     * stops when its standard input closes (used by ensureStarted, so it ends with the tests).
     */
    public static void main(String[] args) throws Exception {
        List<String> a = new ArrayList<>();
        boolean watchStdin = false;
        for (String s : args) {
            if (s.equals("--exit-with-stdin")) {
                watchStdin = true;
            } else {
                a.add(s);
            }
        }
        int httpsPort = a.size() > 0 ? Integer.parseInt(a.get(0)) : 443;
        int httpPort = a.size() > 1 ? Integer.parseInt(a.get(1)) : 80;
        String keystore = a.size() > 2 ? a.get(2) : System.getProperty("standin.keystore", "target/certs/server.p12");
        String data = a.size() > 3 ? a.get(3) : System.getProperty("standin.data", "stubs/server/event.json");
        StandIn server = new StandIn(Paths.get(data), System.getProperty("standin.now"));
        server.start(httpsPort, httpPort, keystore);
        System.out.println("stand-in listening: https " + HOST + ":" + httpsPort + ", http " + HOST + ":" + httpPort + ", data " + data);
        if (watchStdin) {
            while (System.in.read() >= 0) {
                // runs until the starter's end of the pipe closes
            }
            System.exit(0);
        }
        Thread.currentThread().join();
    }

    // ---- start once for tests and the start command ----

    private static Process process;

    /**
     * Starts the stand-in once, as a separate java process with this JVM's class path, unless
     * something already listens on 127.0.0.1:443; then waits until it answers. The process ends
     * with this JVM. Safe to call from every test (also inside Robolectric's sandbox). The keystore
     * is server.p12 next to the tests' javax.net.ssl.trustStore (the build's certs folder); the
     * output goes to standin.log in the build folder. standin.* system properties are passed on.
     */
    public static synchronized void ensureStarted() {
        if (listening(443)) {
            return;
        }
        try {
            String trustStore = System.getProperty("javax.net.ssl.trustStore");
            File certs = trustStore == null ? new File("target/certs") : new File(trustStore).getAbsoluteFile().getParentFile();
            List<String> cmd = new ArrayList<>();
            cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
            if (System.getProperty("standin.keystore") == null) {
                cmd.add("-Dstandin.keystore=" + new File(certs, "server.p12"));
            }
            for (String prop : System.getProperties().stringPropertyNames()) {
                if (prop.startsWith("standin.")) {
                    cmd.add("-D" + prop + "=" + System.getProperty(prop));
                }
            }
            cmd.add("-cp");
            cmd.add(classPath());
            cmd.add(StandIn.class.getName());
            cmd.add("--exit-with-stdin");
            File log = new File(System.getProperty("standin.log", new File(certs.getParentFile(), "standin.log").getPath()));
            process = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(Redirect.appendTo(log)).start();
            Process started = process;
            Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
            long deadline = System.currentTimeMillis() + 30_000;
            while (!listening(443)) {
                if (!started.isAlive()) {
                    throw new IllegalStateException("stand-in exited with " + started.exitValue() + ", see " + log.getAbsolutePath());
                }
                if (System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("stand-in did not start in 30 s, see " + log.getAbsolutePath());
                }
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("cannot start the stand-in", e);
        }
    }

    /** This JVM's class path, plus where StandIn and Gson were loaded from (Robolectric's loader hides neither). */
    private static String classPath() {
        List<String> parts = new ArrayList<>();
        for (Class<?> c : new Class<?>[]{StandIn.class, JsonObject.class}) {
            try {
                parts.add(Paths.get(c.getProtectionDomain().getCodeSource().getLocation().toURI()).toString());
            } catch (Exception ignored) {
                // no code source: the class path below has it
            }
        }
        parts.add(System.getProperty("java.class.path"));
        return String.join(File.pathSeparator, parts);
    }

    private static boolean listening(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(HOST, port), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
