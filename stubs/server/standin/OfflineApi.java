// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The offline / hybrid mode's API under /api/OfflineApp/: it signs in with the app's service
 * account (offlineAccounts in the data file), then reads the event's settings, options, the
 * change times of its tables and each table in the offline form (Table rows the app stores in
 * its Room database). Announcements come from PushAlert/GetUserPushNotificationList, the one a
 * push names from PushAlert/GetNotificationDetailsById.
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
        s.on("OfflineApp/GetSpeakerList", r -> people(r, true));
        s.on("OfflineApp/GetAttendeeList", r -> people(r, false));
        s.on("OfflineApp/GetConferenceAgenda", OfflineApi::getAgenda);
        s.on("OfflineApp/GetAgendaTypes", OfflineApi::getAgendaTypes);
        s.on("OfflineApp/GetAgendaSpeakers", OfflineApi::getAgendaSpeakers);
        s.on("OfflineApp/GetAgendaSponsors", OfflineApi::getAgendaSponsors);
        s.on("OfflineApp/GetExhibitors", OfflineApi::getExhibitors);
        s.on("OfflineApp/GetSponsors", OfflineApi::getSponsors);
        s.on("OfflineApp/GetFAQ", r -> J.ok(J.tables("Table", r.store.table("faqs").deepCopy())));
        s.on("OfflineApp/GetMiscData", r -> J.ok(J.tables("Table", r.store.table("miscData").deepCopy())));
        s.on("OfflineApp/GetAgendaPresentations", r -> J.ok(J.tables("Table", r.store.table("presentations").deepCopy())));
        s.on("OfflineApp/GetAllAbstracts", OfflineApi::getAbstracts);
        s.on("OfflineApp/GetAgendaAbstracts", OfflineApi::getAgendaAbstracts);
        s.on("PushAlert/GetUserPushNotificationList", OfflineApi::getAlerts);
        s.on("PushAlert/UpdateUserPushNotificationStatus", OfflineApi::readAlert);
        s.on("PushAlert/GetNotificationDetailsById", OfflineApi::getAlert);
        s.on("PushAlert/UpdateUserPushNotificationStatus_V2", OfflineApi::readAlerts);
    }

    /** Speakers (people marked IsSpeaker) or all attendees, by personName and PartcipationType, paged by PAGENUM (from 0) and PAGESIZE. */
    static JsonObject people(Req r, boolean speakers) {
        String type = r.p("PartcipationType");
        List<JsonObject> people = r.store.rows("people", p -> (!speakers || J.bool(p, "IsSpeaker"))
                && J.matches(LoginApi.name(p), r.p("personName"))
                && (type.isEmpty() || J.str(p, "ParticipationName").equalsIgnoreCase(type)));
        people.sort(Comparator.comparing((JsonObject p) -> J.str(p, "LastName")).thenComparing(p -> J.str(p, "FirstName")));
        int size = r.has("PAGESIZE") ? (int) r.num("PAGESIZE") : people.size();
        int from = (int) r.num("PAGENUM") * size;
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(people.size(), from + size); i++) {
            JsonObject p = people.get(i);
            rows.add(J.obj("PKPersonId", J.lng(p, "UserId"), "FirstName", J.str(p, "FirstName"), "LastName", J.str(p, "LastName"),
                    "PersonName", LoginApi.name(p), "FKCompanyId", J.str(p, "FKCompanyId"), "CompanyName", LoginApi.companyName(r.store, p),
                    "JobTitle", J.str(p, "JobTitle"), "Email", J.str(p, "Email"), "Phone", J.str(p, "Phone"), "CellPhone", "",
                    "City", J.str(p, "City"), "State", J.str(p, "State"), "Country", J.str(p, "Country"),
                    "PhotoGuid", J.str(p, "PhotoGuid"), "PhotoGUIDText", AgendaApi.initials(p), "ParticipationName", J.str(p, "ParticipationName"),
                    "PersonalProfile", J.str(p, "Biography"), "Facebook", "", "LinkedIn", "", "Twitter", "", "Website", ""));
        }
        return J.ok(J.tables("Table", rows));
    }

    static JsonObject getAgenda(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject s : AgendaApi.sorted(r.store, "")) {
            List<String> tracks = new ArrayList<>();
            List<String> colors = new ArrayList<>();
            for (JsonObject t : AgendaApi.tracks(r.store, s)) {
                tracks.add("<font color=" + J.str(t, "ColorCode") + ">" + J.str(t, "Name") + "</font>");
                colors.add(J.str(t, "ColorCode"));
            }
            List<String> sponsors = new ArrayList<>();
            for (JsonObject c : AgendaApi.sponsorCompanies(r.store, s)) {
                sponsors.add(J.str(c, "Logo") + "^" + J.str(c, "CompanyName"));
            }
            LocalDate date = J.date(s, "Date");
            String id = J.str(s, "PKNewsAndEventsId");
            rows.add(J.obj("PKNewsAndEventsId", J.lng(s, "PKNewsAndEventsId"), "SubConfId", J.str(s, "SubConferenceId"),
                    "Title", J.str(s, "Title"), "Summary", J.str(s, "Summary"), "Location", J.str(s, "Location"),
                    "Date", J.DISPLAY_DATE.format(date), "AgendaDate", J.KEY_DATE.format(date), "DisplayAgendaDate", J.DISPLAY_DATE.format(date),
                    "StartTime", J.TIME.format(J.time(s, "StartTime")),
                    "EndTime", J.time(s, "EndTime") == null ? "" : J.TIME.format(J.time(s, "EndTime")),
                    "TrackNameWithColorCode", String.join(", ", tracks), "ColorCodes", String.join(",", colors),
                    "IsLink", "false", "AgendaSponsors", String.join("~", sponsors),
                    "Levels", J.str(s, "LevelName"), "AgendaTypes", J.str(s, "SessionTypes"), "Categories", J.str(s, "Categories"), "Audience", J.str(s, "Audience"),
                    "APIId", "", "WebsiteUrl", "", "IconURL", J.str(s, "IconURL"),
                    "SubSessionsCount", r.store.rows("sessions", x -> J.str(x, "MasterSessionId").equals(id)).size(),
                    "MasterSessionId", J.str(s, "MasterSessionId")));
        }
        return J.ok(J.tables("Table", rows));
    }

    /** One row per session and track. */
    static JsonObject getAgendaTypes(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject s : AgendaApi.sorted(r.store, "")) {
            for (JsonObject t : AgendaApi.tracks(r.store, s)) {
                rows.add(J.obj("PKNewsAndEventsId", J.lng(s, "PKNewsAndEventsId"), "Name", J.str(t, "Name"), "ColorCode", J.str(t, "ColorCode"),
                        "ImageURL", J.str(t, "ImageURL"), "SubConfID", J.str(s, "SubConferenceId")));
            }
        }
        return J.ok(J.tables("Table", rows));
    }

    /** One row per session and speaker or moderator. */
    static JsonObject getAgendaSpeakers(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject s : AgendaApi.sorted(r.store, "")) {
            for (JsonObject m : AgendaApi.members(r.store, s)) {
                rows.add(J.obj("PKNewsAndEventsId", J.lng(s, "PKNewsAndEventsId"), "FKPersonId", J.lng(m, "PKPersonId"),
                        "DisplayOrder", J.str(m, "SessionMemberDisplayOrder"), "PersonType", J.str(m, "Role")));
            }
        }
        return J.ok(J.tables("Table", rows));
    }

    /** A company's logo in the event asked for: the event copy's own (appTypeEvents' CompanyLogos by company id), else the company's. */
    static String logo(Req r, JsonObject c) {
        for (JsonObject e : LoginApi.events(r.store)) {
            if (J.str(e, "PKConferenceId").equals(r.conferenceId()) && e.has("CompanyLogos") && e.getAsJsonObject("CompanyLogos").has(J.str(c, "PKCompanyId"))) {
                return e.getAsJsonObject("CompanyLogos").get(J.str(c, "PKCompanyId")).getAsString();
            }
        }
        return J.str(c, "Logo");
    }

    /** Name is the sponsor level (Gold, Silver, ...), SponsorName the company. */
    static JsonObject sponsorRow(Req r, JsonObject sp) {
        Store st = r.store;
        JsonObject c = st.byId("companies", "PKCompanyId", J.str(sp, "CompanyId"));
        return J.obj("ID", J.lng(sp, "SponsorId"), "SponsorId", J.lng(sp, "SponsorId"), "Name", J.str(sp, "SponsorType"),
                "SponsorName", J.str(c, "CompanyName"), "CompanyId", J.lng(c, "PKCompanyId"), "Description", J.str(c, "Description"),
                "Logo", logo(r, c), "Website", J.str(c, "Website"), "Address", J.str(c, "City") + ", " + J.str(c, "Country"),
                "DisplayOrder", J.str(sp, "DisplayOrder"), "SubConfId", J.str(sp, "SubConferenceId"));
    }

    static JsonObject getSponsors(Req r) {
        List<JsonObject> sponsors = r.store.rows("sponsors", null);
        sponsors.sort(Comparator.comparing(x -> J.lng(x, "DisplayOrder")));
        JsonArray rows = new JsonArray();
        for (JsonObject sp : sponsors) {
            rows.add(sponsorRow(r, sp));
        }
        return J.ok(J.tables("Table", rows));
    }

    /** One row per session and sponsor. */
    static JsonObject getAgendaSponsors(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject s : AgendaApi.sorted(r.store, "")) {
            for (com.google.gson.JsonElement id : J.arr(s, "SponsorIds")) {
                JsonObject sp = r.store.byId("sponsors", "SponsorId", id.getAsString());
                if (sp != null) {
                    JsonObject row = sponsorRow(r, sp);
                    J.put(row, "AgendaId", J.lng(s, "PKNewsAndEventsId"));
                    J.put(row, "AgendaTitle", J.str(s, "Title"));
                    rows.add(row);
                }
            }
        }
        return J.ok(J.tables("AgendaSponsors", rows));
    }

    /** Exhibiting companies by CompanyName and BoothNumber. */
    static JsonObject getExhibitors(Req r) {
        List<JsonObject> companies = r.store.rows("companies", c -> J.bool(c, "IsExhibitor")
                && J.matches(J.str(c, "CompanyName"), r.p("CompanyName")) && J.matches(J.str(c, "Booth"), r.p("BoothNumber")));
        companies.sort(Comparator.comparing(c -> J.str(c, "CompanyName")));
        JsonArray rows = new JsonArray();
        for (JsonObject c : companies) {
            rows.add(J.obj("PKCompanyId", J.lng(c, "PKCompanyId"), "CompanyName", J.str(c, "CompanyName"), "BoothNumber", J.str(c, "Booth"),
                    "City", J.str(c, "City"), "State", J.str(c, "State"), "Country", J.str(c, "Country"), "AddressLine1", "",
                    "Location", J.str(c, "Booth"), "EmailId", J.str(c, "Email"), "PhoneNumber", J.str(c, "Phone"), "Profile", J.str(c, "Description"),
                    "LogoGuid", logo(r, c), "Website", J.str(c, "Website"), "CompanyClassifications", "", "Blog", "", "Facebook", "", "LinkedIn", "", "Twitter", ""));
        }
        return J.ok(J.tables("Table", rows));
    }

    /** The event's announcements (alerts), newest first. */
    static JsonObject getAlerts(Req r) {
        List<JsonObject> alerts = r.store.rows("alerts", null);
        alerts.sort(Comparator.comparing((JsonObject a) -> J.str(a, "SentOn")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject a : alerts) {
            rows.add(alertRow(r, a));
        }
        return J.ok(J.tables("PushNotificationList", rows));
    }

    /** An alert as the announcements list and its details (PushAlertMethonds) read it. */
    static JsonObject alertRow(Req r, JsonObject a) {
        JsonObject o = a.deepCopy();
        LocalDateTime sent = LocalDateTime.parse(J.str(a, "SentOn"));
        J.put(o, "DisplayMomentNew", J.DISPLAY_DATE.format(sent) + " " + J.TIME.format(sent));
        J.put(o, "Status", alertRead(r.store, r.personId(), J.str(a, "Id")) ? "R" : "U");
        return o;
    }

    /** pushNotificationId: the alert a push names (its View), in NotificationDetails; an unknown id gives none. */
    static JsonObject getAlert(Req r) {
        JsonObject a = r.store.byId("alerts", "Id", r.p("pushNotificationId"));
        JsonArray rows = new JsonArray();
        if (a != null) {
            rows.add(alertRow(r, a));
        }
        return J.ok(J.tables("NotificationDetails", rows));
    }

    static boolean alertRead(Store store, String personId, String alertId) {
        return store.first("alertReads", x -> J.str(x, "PersonId").equals(personId) && J.str(x, "AlertId").equals(alertId)) != null;
    }

    static void markRead(Store store, String personId, String alertId) {
        if (!alertRead(store, personId, alertId)) {
            store.insert("alertReads", J.obj("PersonId", Long.parseLong(personId), "AlertId", Long.parseLong(alertId)));
        }
    }

    /** personId, pushNotificationId: the person has read the alert. */
    static JsonObject readAlert(Req r) {
        String id = r.p("pushNotificationId");
        if (r.store.byId("alerts", "Id", id) == null) {
            return J.refused("No such alert.");
        }
        markRead(r.store, r.personId(), id);
        return J.done("");
    }

    /** {"personId","pushNotificationIds":"5,9","type"}: the person has read those alerts; type "All": every alert. */
    static JsonObject readAlerts(Req r) {
        List<String> ids = java.util.Arrays.asList(r.p("pushNotificationIds").split(","));
        for (JsonObject a : r.store.rows("alerts", a -> r.p("type").equalsIgnoreCase("All") || ids.contains(J.str(a, "Id")))) {
            markRead(r.store, r.personId(), J.str(a, "Id"));
        }
        return J.done("");
    }

    /** username and password of the service account, in the query or the JSON body. */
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
        LoginApi.ownMenus(data, r.conferenceId());
        // the event's menus, then the ones only the offline app has (FAQ, alerts, floor plans, ...)
        for (JsonObject tab : r.store.rows("offlineMenuTabs", null)) {
            data.getAsJsonArray("MenuTabs").add(tab.deepCopy());
        }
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

    static JsonObject getAbstracts(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject a : r.store.rows("abstracts", null)) {
            rows.add(SessionApi.abstractRow(a));
        }
        return J.ok(J.tables("Abstracts", rows));
    }

    /** One row per abstract and session it is presented in. */
    static JsonObject getAgendaAbstracts(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject a : r.store.rows("abstracts", null)) {
            for (com.google.gson.JsonElement id : J.arr(a, "SessionIds")) {
                JsonObject s = r.store.byId("sessions", "PKNewsAndEventsId", id.getAsString());
                if (s != null) {
                    rows.add(J.obj("SessionId", J.lng(s, "PKNewsAndEventsId"), "AbstractId", J.lng(a, "Id"), "DisplayDate", J.DISPLAY_DATE.format(J.date(s, "Date"))));
                }
            }
        }
        return J.ok(J.tables("AgendaAbstracts", rows));
    }
}
