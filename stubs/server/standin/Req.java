// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * One API request: the action's path, its query parameters and JSON body (parameter names are
 * compared without case, as the backend does), the headers, and the session of its token.
 */
public class Req {

    public final String method;
    public final String controller;
    public final String action;
    public final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final JsonObject body;
    public final Map<String, String> headers;
    public final Store store;
    /** the file parts of a multipart upload, by part name */
    public final Map<String, Multipart.Upload> files = new java.util.LinkedHashMap<>();
    /** set by the router when the token is valid */
    public JsonObject session;

    public Req(String method, String controller, String action, String rawQuery, JsonObject body, Map<String, String> headers, Store store) {
        this.method = method;
        this.controller = controller;
        this.action = action;
        this.body = body == null ? new JsonObject() : body;
        this.headers = headers;
        this.store = store;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** A parameter from the query or the body ("" when absent or null). */
    public String p(String name) {
        String v = query.get(name);
        if (v != null) {
            return v.equals("null") ? "" : v;
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                JsonElement el = e.getValue();
                return el.isJsonNull() ? "" : el.isJsonPrimitive() ? el.getAsString() : el.toString();
            }
        }
        return "";
    }

    public boolean has(String name) {
        return !p(name).isEmpty();
    }

    public long num(String name) {
        try {
            return Long.parseLong(p(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Keeps an uploaded file: the file part of that name, else a Base64 parameter of that name.
     * Returns the address the file is served at, or "" when the request carries no such file.
     */
    public String upload(String name, String fileName) {
        Multipart.Upload u = files.get(name);
        if (u != null && u.bytes.length > 0) {
            return store.saveUpload(fileName.isEmpty() ? u.fileName : fileName, u.bytes);
        }
        String b64 = p(name);
        if (!b64.isEmpty()) {
            try {
                byte[] bytes = java.util.Base64.getMimeDecoder().decode(b64);
                if (bytes.length > 0) {
                    return store.saveUpload(fileName, bytes);
                }
            } catch (IllegalArgumentException e) {
                // not Base64: no file
            }
        }
        return "";
    }

    public String header(String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return "";
    }

    /** The person asking: the personId parameter, else the person of the token. */
    public String personId() {
        String p = p("personId");
        if (p.isEmpty() || p.equals("0")) {
            p = session == null ? "" : J.str(session, "PersonId");
        }
        return p;
    }

    public String conferenceId() {
        String c = p("conferenceId");
        return c.isEmpty() ? header("conferenceId") : c;
    }
}
