// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The offline / hybrid mode's API under /api/OfflineApp/: it signs in with the app's service
 * account (offlineAccounts in the data file), then reads the event's settings, options and the
 * change times of its tables.
 */
public class OfflineApi {

    /** The app's table names (CheckDataUpdates) and the store tables each is built from. */
    static final Map<String, String[]> SECTIONS = new LinkedHashMap<>();

    static {
        SECTIONS.put("Menu", new String[]{"appSettings"});
        SECTIONS.put("Agenda", new String[]{"sessions", "tracks"});
        SECTIONS.put("AgendaSpeakers", new String[]{"sessions", "people"});
        SECTIONS.put("AgendaPresentations", new String[]{"presentations"});
        SECTIONS.put("AgendaSponsor", new String[]{"sessions", "sponsors"});
        SECTIONS.put("AgendaAbstracts", new String[]{"abstracts"});
        SECTIONS.put("Attendees", new String[]{"people"});
        SECTIONS.put("Speakers", new String[]{"people", "sessions"});
        SECTIONS.put("Exhibitors", new String[]{"companies"});
        SECTIONS.put("Sponsors", new String[]{"sponsors", "companies"});
        SECTIONS.put("FAQS", new String[]{"faqs"});
        SECTIONS.put("Abstracts", new String[]{"abstracts"});
        SECTIONS.put("Presentations", new String[]{"presentations"});
        SECTIONS.put("FloorPlan", new String[]{"floorPlans"});
        SECTIONS.put("MiscData", new String[]{"miscData"});
    }

    static void register(StandIn s) {
        s.onOpen("OfflineApp/AuthenticateUser", OfflineApi::authenticate);
        s.on("OfflineApp/GetMobileAppSettings", OfflineApi::getAppSettings);
        s.on("OfflineApp/GetOptions", OfflineApi::getOptions);
        s.on("OfflineApp/CheckDataUpdates", OfflineApi::checkDataUpdates);
    }

    /** ?username=&password= of the service account. */
    static JsonObject authenticate(Req r) {
        JsonObject account = r.store.first("offlineAccounts", a -> J.str(a, "UserName").equals(r.p("username")));
        JsonObject rd = new JsonObject();
        if (account == null || !J.str(account, "Password").equals(r.p("password"))) {
            rd.addProperty("IsAuthenticated", false);
            rd.addProperty("ResultMessage", "Invalid username or password.");
            return J.answer(false, rd);
        }
        rd.addProperty("IsAuthenticated", true);
        rd.addProperty("IsTokenValid", true);
        rd.addProperty("UserToken", r.store.newToken(J.obj("PersonId", 0, "UserName", J.str(account, "UserName"))));
        rd.addProperty("ResultMessage", "Success");
        return J.answer(true, rd);
    }

    static JsonObject getAppSettings(Req r) {
        if (!LoginApi.isEvent(r.store, r.conferenceId())) {
            return J.refused("No settings for this event.");
        }
        JsonObject a = r.store.object("appSettings");
        JsonObject data = J.copy(a, "DashboardLogo", "socialfeed");
        JsonArray logo = new JsonArray();
        if (!J.str(a, "DashboardLogo").isEmpty()) {
            logo.add(J.obj("KeyName", "DashboardLogo", "Value", J.str(a, "DashboardLogo")));
        }
        data.add("Table7", logo);
        return J.ok(data);
    }

    static JsonObject getOptions(Req r) {
        if (!LoginApi.isEvent(r.store, r.conferenceId())) {
            return J.refused("No options for this event.");
        }
        JsonObject o = r.store.object("options");
        return J.ok(J.tables("Person", J.arr(o, "Person").deepCopy(), "Session", J.arr(o, "Session").deepCopy(), "Company", J.arr(o, "Company").deepCopy()));
    }

    static JsonObject checkDataUpdates(Req r) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, String[]> e : SECTIONS.entrySet()) {
            rows.add(J.obj("TableName", e.getKey(), "LastUpdatedMilliSec", String.valueOf(r.store.lastChanged(e.getValue()))));
        }
        return J.ok(J.tables("Table", rows));
    }
}
