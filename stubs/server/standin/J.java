// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/**
 * JSON and date helpers, and the answer envelope the app parses:
 * {"Result":true,"ResultData":{"IsTokenValid":true,"ResultMessage":"Success","DisplayMessage":"","Data":...}}
 */
public final class J {

    /** "Jun 10, 2030": display dates (DisplayDate, DisplayAgendaDate, offline Date) */
    public static final DateTimeFormatter DISPLAY_DATE = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US);
    /** "06/10/2030": date keys (AgendaDate, NewsDate), as MyDateUtils.changeDateFormat gives for ServerDateTime */
    public static final DateTimeFormatter KEY_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    /** "09:00 AM": session times */
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    public static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    private J() {
    }

    public static String str(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long lng(JsonObject o, String key) {
        try {
            return Long.parseLong(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** True when the array holds the value, compared as text. */
    public static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (!e.isJsonNull() && e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static JsonArray list(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }

    /** A copy of the row without the given keys. */
    public static JsonObject copy(JsonObject row, String... without) {
        JsonObject c = row.deepCopy();
        for (String k : without) {
            c.remove(k);
        }
        return c;
    }

    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(o, (String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    public static void put(JsonObject o, String key, Object v) {
        if (v == null) {
            o.add(key, com.google.gson.JsonNull.INSTANCE);
        } else if (v instanceof JsonElement) {
            o.add(key, (JsonElement) v);
        } else if (v instanceof Boolean) {
            o.addProperty(key, (Boolean) v);
        } else if (v instanceof Number) {
            o.addProperty(key, (Number) v);
        } else {
            o.addProperty(key, v.toString());
        }
    }

    /** Case-insensitive "contains" for a search text; an empty search matches everything. */
    public static boolean matches(String text, String search) {
        return search == null || search.trim().isEmpty() || text.toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT));
    }

    public static LocalDate date(JsonObject o, String key) {
        return LocalDate.parse(str(o, key).substring(0, 10));
    }

    public static LocalTime time(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? null : LocalTime.parse(s);
    }

    public static String iso(LocalDateTime t) {
        return ISO.format(t);
    }

    /** A date the app sends in any of its formats ("MM/dd/yyyy", "yyyy-MM-dd[T...]", "Jun 10, 2030"); null when none fits. */
    public static LocalDate anyDate(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        String t = s.trim();
        String first = t.split("[ T]")[0];
        Object[][] tries = {{DISPLAY_DATE, t}, {DateTimeFormatter.ofPattern("M/d/yyyy", Locale.US), first}, {DateTimeFormatter.ISO_LOCAL_DATE, first}};
        for (Object[] f : tries) {
            try {
                return LocalDate.parse((String) f[1], (DateTimeFormatter) f[0]);
            } catch (Exception e) {
                // try the next format
            }
        }
        return null;
    }

    /** A time the app sends ("09:00 AM", "9:00AM", "14:30"); null when none fits. */
    public static LocalTime anyTime(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        String t = s.trim().toUpperCase(Locale.ROOT).replaceAll("\\s+", "");
        for (String p : new String[]{"h:mma", "hh:mma", "H:mm", "HH:mm:ss"}) {
            try {
                return LocalTime.parse(t, DateTimeFormatter.ofPattern(p, Locale.US));
            } catch (Exception e) {
                // try the next format
            }
        }
        return null;
    }

    /** "09:00 AM - 10:00 AM", the slot text of schedules and meetings. */
    public static String slot(LocalTime start, LocalTime end) {
        return TIME.format(start) + (end == null ? "" : " - " + TIME.format(end));
    }

    /** How long ago a moment was, as the app's "posted ago" texts read ("5 minutes ago"). */
    public static String ago(LocalDateTime then, LocalDateTime now) {
        long s = Math.max(0, java.time.Duration.between(then, now).getSeconds());
        long[] size = {365L * 24 * 3600, 30L * 24 * 3600, 24 * 3600, 3600, 60, 1};
        String[] unit = {"year", "month", "day", "hour", "minute", "second"};
        for (int i = 0; i < size.length; i++) {
            long n = s / size[i];
            if (n > 0 || i == size.length - 1) {
                return n + " " + unit[i] + (n == 1 ? "" : "s") + " ago";
            }
        }
        return "";
    }

    /** The rows from startIndex to endIndex (1-based, both included; 0 or absent means from the first / to the last). */
    public static List<JsonObject> page(List<JsonObject> rows, long startIndex, long endIndex) {
        int from = (int) Math.max(0, startIndex - 1);
        int to = endIndex <= 0 ? rows.size() : (int) Math.min(endIndex, rows.size());
        return from >= to ? new java.util.ArrayList<>() : new java.util.ArrayList<>(rows.subList(from, to));
    }

    // ---- the envelope ----

    public static JsonObject answer(boolean result, JsonObject resultData) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", result);
        o.add("ResultData", resultData);
        return o;
    }

    public static JsonObject resultData(String resultMessage, String displayMessage, JsonElement data) {
        JsonObject rd = new JsonObject();
        rd.addProperty("IsTokenValid", true);
        rd.addProperty("ResultMessage", resultMessage);
        rd.addProperty("DisplayMessage", displayMessage);
        rd.add("Data", data == null ? com.google.gson.JsonNull.INSTANCE : data);
        return rd;
    }

    /** A successful read or write: Data is an object of tables ({"Table":[...]}) or an array. */
    public static JsonObject ok(JsonElement data) {
        return answer(true, resultData("Success", "", data));
    }

    /** A successful write with a message for the user. */
    public static JsonObject done(String displayMessage) {
        return answer(true, resultData("Success", displayMessage, new JsonObject()));
    }

    /**
     * A successful write whose ResultMessage is the message itself ("Note saved successfully."):
     * callers test ResultMessage for "success" case-sensitively, and some hand it on as the text
     * to show or compare.
     */
    public static JsonObject saved(String message) {
        return answer(true, resultData(message, message, new JsonObject()));
    }

    /** A refused request (wrong input, not allowed): the app shows DisplayMessage. */
    public static JsonObject refused(String displayMessage) {
        JsonObject rd = resultData("Failure", displayMessage, new JsonObject());
        rd.addProperty("Message", displayMessage);
        return answer(true, rd);
    }

    /** Data as {"Table":[rows]} */
    public static JsonObject table(List<JsonObject> rows) {
        return tables("Table", list(rows));
    }

    public static JsonObject tables(Object... nameAndRows) {
        return obj(nameAndRows);
    }

    public static JsonObject invalidToken() {
        JsonObject rd = new JsonObject();
        rd.addProperty("IsTokenValid", false);
        rd.addProperty("ResultMessage", "Invalid token");
        rd.addProperty("DisplayMessage", "Your session has expired. Please log in again.");
        rd.addProperty("Message", "Your session has expired. Please log in again.");
        rd.add("Data", com.google.gson.JsonNull.INSTANCE);
        return answer(false, rd);
    }
}
