// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The LTW build's portal: Login/LTW_AuthenticateUser (the login, plus a portal session),
 * People/GetPersonSubconferences (the sub-conferences a person attends), Login/LTW_GetAllEvents
 * (the portal's events by keyword, stream, dates and price) and Login/LTW_GetAllFilters.
 */
public class LtwApi {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE dd MMMM yyyy", Locale.UK);

    static void register(StandIn s) {
        s.onOpen("Login/LTW_AuthenticateUser", LtwApi::authenticateUser);
        s.on("People/GetPersonSubconferences", LtwApi::getPersonSubconferences);
        s.on("Login/LTW_GetAllEvents", LtwApi::getAllEvents);
        s.on("Login/LTW_GetAllFilters", LtwApi::getAllFilters);
    }

    /** The app's login, and on success a portal session (its cookie, token and API id) kept in portalSessions. */
    static JsonObject authenticateUser(Req r) {
        JsonObject answer = LoginApi.authenticateUser(r);
        JsonObject rd = answer.getAsJsonObject("ResultData");
        if (J.bool(rd, "IsAuthenticated")) {
            String personId = J.str(rd.getAsJsonObject("Data").getAsJsonArray("User").get(0).getAsJsonObject(), "UserId");
            JsonObject session = J.obj("PersonId", personId, "LTWtoken", UUID.randomUUID().toString(),
                    "LTWcookie", "ltw_session=" + UUID.randomUUID(), "LTWAPIId", "ltw-" + personId);
            r.store.delete("portalSessions", x -> J.str(x, "PersonId").equals(personId));
            r.store.insert("portalSessions", session);
            rd.addProperty("LTWtoken", J.str(session, "LTWtoken"));
            rd.addProperty("LTWcookie", J.str(session, "LTWcookie"));
            rd.addProperty("LTWAPIId", J.str(session, "LTWAPIId"));
        }
        return answer;
    }

    /** The person's sub-conferences (personSubConferences), in the sub-conferences' display order, with the URL each opens (empty: in the app). */
    static JsonObject getPersonSubconferences(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        if (LoginApi.isEvent(r.store, r.conferenceId())) {
            for (JsonObject link : r.store.rows("personSubConferences", x -> J.str(x, "PersonId").equals(r.p("personId")))) {
                JsonObject sub = r.store.byId("subConferences", "Id", J.str(link, "SubConferenceId"));
                if (sub != null) {
                    rows.add(J.obj("Id", J.lng(sub, "Id"), "SubConferenceName", J.str(sub, "SubConferenceName"),
                            "DisplayOrder", J.lng(sub, "DisplayOrder"), "NavigateURL", J.str(link, "NavigateURL")));
                }
            }
        }
        rows.sort(Comparator.comparing(x -> J.lng(x, "DisplayOrder")));
        return J.ok(J.tables("PersonSubConferences", J.list(rows)));
    }

    /**
     * The portal's events: Keyword in the title, organiser or address; stream one of the event's
     * Streams; eventDates and pricetype comma separated lists of which the event's day and price
     * type must be one. Empty parameters don't filter.
     */
    static JsonObject getAllEvents(Req r) {
        String keyword = r.p("Keyword");
        String stream = r.p("stream").trim();
        List<String> dates = list(r.p("eventDates"));
        List<String> prices = list(r.p("pricetype"));
        List<JsonObject> events = r.store.rows("ltwEvents", e -> (J.matches(J.str(e, "Title"), keyword)
                        || J.matches(J.str(e, "organisedBy"), keyword) || J.matches(J.str(e, "FullAddress"), keyword))
                && (stream.isEmpty() || list(J.str(e, "Streams")).contains(stream))
                && (dates.isEmpty() || dates.contains(J.str(e, "StartDate")))
                && (prices.isEmpty() || prices.contains(J.str(e, "pricetype"))));
        events.sort(Comparator.comparing((JsonObject e) -> J.str(e, "StartDate")).thenComparing(e -> J.str(e, "StartTime")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : events) {
            JsonObject row = e.deepCopy();
            J.put(row, "DisplayDate", DAY.format(J.date(e, "StartDate")));
            rows.add(row);
        }
        return J.ok(J.table(rows));
    }

    static List<String> list(String commaSeparated) {
        List<String> values = new ArrayList<>();
        for (String v : Arrays.asList(commaSeparated.split(","))) {
            if (!v.trim().isEmpty()) {
                values.add(v.trim());
            }
        }
        return values;
    }

    /** The filters of the events list (stream, dates, price), as the data file holds them. */
    static JsonObject getAllFilters(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        if (LoginApi.isEvent(r.store, r.conferenceId())) {
            rows = r.store.rows("ltwFilters", null);
        }
        JsonArray out = new JsonArray();
        for (JsonObject f : rows) {
            out.add(f.deepCopy());
        }
        return J.ok(J.tables("Table", out));
    }
}
