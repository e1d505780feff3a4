// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The in-memory store: the tables of one event, loaded from the data file at start. Every table is
 * a list of rows (JSON objects); "conference", "theme" and "appSettings" are single objects.
 * Writes change the tables in place, so the next read shows them. Nothing is written back to the
 * data file.
 */
public class Store {

    private final JsonObject root;
    /** the data file's folder: files/ (served as is) and hosts (the host names that mean this machine) */
    public final Path dataDir;
    /** token -> session: {"PersonId": n} for a person, {"PersonId": 0, "UserName": ...} for the offline service account */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** table name -> time of its last change, in milliseconds */
    private final Map<String, Long> lastChanged = new HashMap<>();
    /** mails the backend would have sent: {"To", "Subject", "Body"} */
    public final JsonArray outbox = new JsonArray();
    private final LocalDateTime fixedNow;
    private final long loaded = System.currentTimeMillis();

    public Store(Path dataFile, String now) throws IOException {
        dataDir = dataFile.toAbsolutePath().getParent();
        root = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        fixedNow = now == null || now.isEmpty() ? null : LocalDateTime.parse(now);
    }

    public synchronized JsonObject conference() {
        return root.getAsJsonObject("conference");
    }

    public synchronized JsonObject object(String name) {
        JsonObject o = root.getAsJsonObject(name);
        return o == null ? new JsonObject() : o;
    }

    /** The rows of a table; an absent table is created empty. */
    public synchronized JsonArray table(String name) {
        JsonArray a = root.getAsJsonArray(name);
        if (a == null) {
            a = new JsonArray();
            root.add(name, a);
        }
        return a;
    }

    public synchronized List<JsonObject> rows(String name, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(name)) {
            if (filter == null || filter.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    public synchronized JsonObject first(String name, Predicate<JsonObject> filter) {
        List<JsonObject> list = rows(name, filter);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The row whose key column equals id (compared as text). */
    public synchronized JsonObject byId(String name, String key, String id) {
        return first(name, r -> J.str(r, key).equals(id));
    }

    public synchronized void insert(String name, JsonObject row) {
        table(name).add(row);
        changed(name);
    }

    public synchronized int delete(String name, Predicate<JsonObject> filter) {
        JsonArray a = table(name);
        int n = 0;
        for (int i = a.size() - 1; i >= 0; i--) {
            if (filter.test(a.get(i).getAsJsonObject())) {
                a.remove(i);
                n++;
            }
        }
        if (n > 0) {
            changed(name);
        }
        return n;
    }

    /** Next free number of the key column: the largest value plus one. */
    public synchronized long nextId(String name, String key) {
        long max = 0;
        for (JsonElement e : table(name)) {
            max = Math.max(max, J.lng(e.getAsJsonObject(), key));
        }
        return max + 1;
    }

    public synchronized void changed(String name) {
        lastChanged.put(name, System.currentTimeMillis());
    }

    /** The latest change of the tables; a table not changed since the start counts from the load. */
    public synchronized long lastChanged(String... names) {
        long t = loaded;
        for (String n : names) {
            t = Math.max(t, lastChanged.getOrDefault(n, loaded));
        }
        return t;
    }

    public synchronized String newToken(JsonObject session) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, session);
        return token;
    }

    /** The session of a token, or null when the token is unknown. */
    public synchronized JsonObject session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** uploaded files, by path (/uploads/n/name); kept in memory only */
    private final Map<String, byte[]> uploads = new HashMap<>();

    /** Keeps an uploaded file and returns its address (the uploads host maps to the stand-in). */
    public synchronized String saveUpload(String fileName, byte[] bytes) {
        String name = fileName == null || fileName.trim().isEmpty() ? "upload" : fileName.trim().replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/uploads/" + (uploads.size() + 1) + "/" + name;
        uploads.put(path, bytes);
        return "https://assets.example" + path;
    }

    /** The bytes of an uploaded file, by its path or address; null when there is none. */
    public synchronized byte[] upload(String pathOrUrl) {
        return uploads.get(pathOrUrl.replaceFirst("^https?://[^/]+", ""));
    }

    public synchronized void mail(String to, String subject, String body) {
        JsonObject m = new JsonObject();
        m.addProperty("To", to);
        m.addProperty("Subject", subject);
        m.addProperty("Body", body);
        outbox.add(m);
    }

    /** The event's local time: the fixed time given at start (standin.now), or the clock. */
    public LocalDateTime now() {
        if (fixedNow != null) {
            return fixedNow;
        }
        String zone = J.str(conference(), "ZoneId");
        return LocalDateTime.now(zone.isEmpty() ? ZoneId.systemDefault() : ZoneId.of(zone));
    }

    public synchronized JsonObject snapshot() {
        JsonObject o = root.deepCopy();
        o.add("outbox", outbox.deepCopy());
        JsonArray files = new JsonArray();
        uploads.forEach((path, bytes) -> files.add(J.obj("Path", path, "Size", bytes.length)));
        o.add("uploads", files);
        return o;
    }
}
