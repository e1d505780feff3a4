package com.alrira;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * What the backend stand-in holds (its test hooks GET /standin/store and POST /standin/reset), for tests
 * that check what a screen stored. A reset also ends every login, so it belongs at the end of a test.
 */
public final class StandInData {

    private StandInData() {
    }

    private static HttpURLConnection open(String path, String method) throws Exception {
        URL url = new URL("http://" + System.getProperty("standin.host", "127.0.0.1") + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(method);
        return c;
    }

    /** The stand-in's store as JSON: one array per table. */
    public static JsonObject store() {
        try {
            HttpURLConnection c = open("/standin/store", "GET");
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The row of the table whose columns have the given values (compared as text), or null. */
    public static JsonObject row(String table, String... columnsAndValues) {
        for (JsonElement e : store().getAsJsonArray(table)) {
            JsonObject row = e.getAsJsonObject();
            boolean all = true;
            for (int i = 0; i < columnsAndValues.length; i += 2) {
                JsonElement v = row.get(columnsAndValues[i]);
                all &= v != null && !v.isJsonNull() && v.getAsString().equals(columnsAndValues[i + 1]);
            }
            if (all) {
                return row;
            }
        }
        return null;
    }

    /** Reloads the data file, undoing what the test changed. */
    public static void reset() {
        try {
            HttpURLConnection c = open("/standin/reset", "POST");
            c.setDoOutput(true);
            c.getOutputStream().close();
            c.getInputStream().close();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
