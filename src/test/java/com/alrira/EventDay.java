package com.alrira;

import static org.junit.Assert.assertEquals;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sets the stand-in's clock to a time during the event (its test hook POST /standin/now, a reset of its
 * store), for jobs that open only while the event runs; StandInData.reset() gives the clock back.
 */
public final class EventDay {

    private EventDay() {
    }

    /** The stand-in's clock at the given local time, e.g. "2030-06-11T10:00". */
    public static void at(String time) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("standin.host", "127.0.0.1")
                    + "/standin/now?at=" + time).openConnection();
            c.setRequestMethod("POST");
            assertEquals(200, c.getResponseCode());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
