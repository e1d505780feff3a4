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
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Event selection, login and account: Login/*, MobileConferenceUrl/*, PushAlert/* tokens,
 * TrackMobileUser/InsertNotificationLog and People/GetAllSubConferencesByConferenceId.
 */
public class LoginApi {

    static void register(StandIn s) {
        s.onOpen("Login/GetEventsByCode", LoginApi::getEventsByCode);
        s.onOpen("Login/GetMobileAppThemeSettings", LoginApi::getThemeSettings);
        s.onOpen("Login/GetThemeLastUpdated", LoginApi::getThemeLastUpdated);
        s.onOpen("Login/AuthenticateUser", LoginApi::authenticateUser);
        s.onOpen("Login/GetLocalizationLanguages", LoginApi::getLanguages);
        s.onOpen("Login/GetLocalizationData_V2", LoginApi::getLocalizationData);
        s.onOpen("Login/GetConferenceNamesByEmail", LoginApi::getConferenceNamesByEmail);
        s.onOpen("Login/ResetCredentials", LoginApi::resetCredentials);
        s.on("Login/GetMobileAppSettings", LoginApi::getAppSettings);
        // Open: the offline mode reads the terms before it signs in.
        s.onOpen("MobileConferenceUrl/GetConferenceUrls_V2", LoginApi::getConferenceUrls);
        s.on("Login/UpdateUserAgreement", LoginApi::updateUserAgreement);
        s.on("Login/UpdateProfileVisibility", LoginApi::updateProfileVisibility);
        s.on("Login/SendTermsAndConditionsAsEmail", LoginApi::sendTermsAsEmail);
        s.on("Login/GetTimeZones", r -> J.ok(J.tables("Timezones", r.store.table("timeZones").deepCopy())));
        s.on("Login/GetSelectedTimeZone", LoginApi::getSelectedTimeZone);
        s.on("Login/UpdateTimeZone", LoginApi::updateTimeZone);
        s.on("Login/UpdateOneTimePassword", LoginApi::updateOneTimePassword);
        s.on("Login/ManageIsUserInterestsUpdated", LoginApi::interestsUpdated);
        s.on("Login/GetNotificationList", LoginApi::getNotificationCounts);
        s.on("Login/GetNotificationList_V3", LoginApi::getNotifications);
        s.on("Login/GetMeetingNotificationList_V2", LoginApi::getMeetingNotifications);
        s.on("Login/CheckMeetingAndMessageRestrictions", LoginApi::checkRestrictions);
        s.on("Login/GetDisplayDateTime", LoginApi::getDisplayDateTime);
        s.on("TrackMobileUser/InsertNotificationLog", LoginApi::insertNotificationLog);
        s.on("PushAlert/InsertTokens", LoginApi::insertToken);
        // also called with no login: removing a saved event, and logout, which drops its token as it sends it
        s.onOpen("PushAlert/DeleteTokenByTokenId", LoginApi::deleteToken);
        s.on("PushAlert/DeleteToken", LoginApi::deletePersonToken);
        s.on("PushAlert/UpdateTokenStatus", LoginApi::updateTokenStatus);
        s.on("People/GetAllSubConferencesByConferenceId", LoginApi::getSubConferences);
    }

    // ---- helpers shared with the other parts ----

    static JsonObject person(Store st, String personId) {
        return st.byId("people", "UserId", personId);
    }

    static String name(JsonObject person) {
        return (J.str(person, "FirstName") + " " + J.str(person, "LastName")).trim();
    }

    static String companyName(Store st, JsonObject person) {
        return J.str(st.byId("companies", "PKCompanyId", J.str(person, "FKCompanyId")), "CompanyName");
    }

    /** True when the conference id of the request is this event's (an empty id counts as this event), in any of its app types. */
    static boolean isEvent(Store st, String conferenceId) {
        for (JsonObject c : events(st)) {
            if (conferenceId.isEmpty() || conferenceId.equals(J.str(c, "PKConferenceId"))) {
                return true;
            }
        }
        return false;
    }

    /** The event, then its copies published as another app type (appTypeEvents: the fields that differ). */
    static List<JsonObject> events(Store st) {
        List<JsonObject> list = new ArrayList<>();
        list.add(st.conference());
        for (JsonObject e : st.rows("appTypeEvents", null)) {
            JsonObject c = st.conference().deepCopy();
            for (String key : e.keySet()) {
                c.add(key, e.get(key));
            }
            list.add(c);
        }
        return list;
    }

    static boolean hasAccess(Store st) {
        JsonObject c = st.conference();
        LocalDate today = st.now().toLocalDate();
        return !today.isBefore(J.date(c, "UserAccessStartDate")) && !today.isAfter(J.date(c, "UserAccessEndDate"));
    }

    // ---- event selection ----

    /** Events by access code, by ids (comma separated) or by a person's email; clientId (when a number other than 0) must match. */
    static JsonObject getEventsByCode(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : events(r.store)) {
            if (eventMatches(r, c)) {
                rows.add(eventRow(r.store, c));
            }
        }
        return J.ok(J.table(rows));
    }

    static boolean eventMatches(Req r, JsonObject c) {
        String id = J.str(c, "PKConferenceId");
        boolean found = false;
        if (r.has("eventCode") && r.p("eventCode").trim().equalsIgnoreCase(J.str(c, "EventAccessCode"))) {
            found = true;
        }
        if (r.has("conferenceIds")) {
            for (String one : r.p("conferenceIds").split(",")) {
                found |= one.trim().equals(id);
            }
        }
        if (r.has("email") && c == r.store.conference()) {
            found |= r.store.first("people", p -> J.str(p, "Email").equalsIgnoreCase(r.p("email").trim())) != null;
        }
        if (r.p("clientId").matches("[1-9][0-9]*") && !r.p("clientId").equals(J.str(c, "FKClientId"))) {
            found = false;
        }
        return found;
    }

    static JsonObject eventRow(Store st, JsonObject c) {
        return J.obj(
                "PKConferenceId", J.lng(c, "PKConferenceId"),
                "ConferenceName", J.str(c, "ConferenceName"),
                "StartDate", J.DISPLAY_DATE.format(J.date(c, "StartDate")),
                "EndDate", J.DISPLAY_DATE.format(J.date(c, "EndDate")),
                "UserAccessStartDate", J.DISPLAY_DATE.format(J.date(c, "UserAccessStartDate")),
                "UserAccessEndDate", J.DISPLAY_DATE.format(J.date(c, "UserAccessEndDate")),
                "Location", J.str(c, "Location"),
                "Country", J.str(c, "Country"),
                "EventAccessCode", J.str(c, "EventAccessCode"),
                "ConferenceIcon2x", J.str(c, "ConferenceIcon2x"),
                "LoginButtonText", J.str(st.object("theme"), "Login Button Text"),
                "LoginButtonColor", J.str(st.object("theme"), "Login Button Color"),
                "AppType", J.str(c, "AppType"),
                "ThemeLastUpdated", J.str(c, "ThemeLastUpdated"),
                "ThemeCount", st.object("theme").size() > 0 ? 1 : 0,
                "Appbanner_Android", J.str(c, "Appbanner_Android"),
                "AndroidSplash", J.str(c, "AndroidSplash"),
                "Languages", languageNames(st),
                "IsCustomTheme", J.bool(c, "IsCustomTheme"));
    }

    static String languageNames(Store st) {
        List<String> names = new ArrayList<>();
        for (JsonObject l : st.rows("languages", null)) {
            names.add(J.str(l, "LanguageName"));
        }
        return String.join(",", names);
    }

    static JsonObject getThemeSettings(Req r) {
        if (!isEvent(r.store, r.conferenceId())) {
            return J.ok(J.tables("ThemeSettings", new JsonArray()));
        }
        JsonArray themes = new JsonArray();
        if (r.store.object("theme").size() > 0) {
            themes.add(r.store.object("theme").deepCopy());
        }
        return J.ok(J.tables("ThemeSettings", themes));
    }

    static JsonObject getThemeLastUpdated(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : events(r.store)) {
            if (r.conferenceId().isEmpty() ? c == r.store.conference() : r.conferenceId().equals(J.str(c, "PKConferenceId"))) {
                rows.add(J.obj("LastUpdatedTime", J.str(c, "ThemeLastUpdated"), "AppType", J.str(c, "AppType"), "IsCustomTheme", J.bool(c, "IsCustomTheme")));
            }
        }
        return J.ok(J.table(rows));
    }

    // ---- login ----

    /** {"Username","Password"}: the user name or email (any case) and the exact password. */
    static JsonObject authenticateUser(Req r) {
        String user = r.p("Username").trim();
        JsonObject p = r.store.first("people", x -> !user.isEmpty()
                && (J.str(x, "UserName").equalsIgnoreCase(user) || J.str(x, "Email").equalsIgnoreCase(user)));
        JsonObject rd = new JsonObject();
        if (p == null || !J.str(p, "Password").equals(r.p("Password"))) {
            rd.addProperty("IsAuthenticated", false);
            rd.addProperty("ResultMessage", "Failure");
            rd.addProperty("DisplayMessage", "Invalid username or password.");
            return J.answer(true, rd);
        }
        p.addProperty("LoginCount", J.lng(p, "LoginCount") + 1);
        String token = r.store.newToken(J.obj("PersonId", J.lng(p, "UserId")));
        JsonObject userRow = userRow(r.store, p);
        if (!r.conferenceId().isEmpty() && isEvent(r.store, r.conferenceId())) {
            // the event in its other app types (the hybrid app's online screens) is the user's conference too
            J.put(userRow, "FKConferenceId", Long.parseLong(r.conferenceId()));
        }
        p.addProperty("PreviousLoginDate", J.str(p, "LastLoginDate"));
        p.addProperty("LastLoginDate", J.iso(r.store.now()));
        rd.addProperty("IsAuthenticated", true);
        rd.addProperty("IsTokenValid", true);
        rd.addProperty("UserToken", token);
        rd.addProperty("TimeZoneCode", J.str(r.store.conference(), "TimeZoneCode"));
        rd.addProperty("ResultMessage", "Success");
        rd.addProperty("DisplayMessage", "");
        JsonArray users = new JsonArray();
        users.add(userRow);
        rd.add("Data", J.tables("User", users));
        return J.answer(true, rd);
    }

    /** The login row: the person (without the password) with the event's fields. */
    static JsonObject userRow(Store st, JsonObject p) {
        JsonObject c = st.conference();
        JsonObject u = J.copy(p, "Password", "SubConferenceIds", "Biography", "Interests");
        LocalDateTime now = st.now();
        J.put(u, "Name", name(p));
        J.put(u, "CompanyName", companyName(st, p));
        J.put(u, "IsExhibitorCompany", J.bool(st.byId("companies", "PKCompanyId", J.str(p, "FKCompanyId")), "IsExhibitor"));
        J.put(u, "FKConferenceId", J.lng(c, "PKConferenceId"));
        J.put(u, "FKClientId", J.str(c, "FKClientId"));
        J.put(u, "ConferenceName", J.str(c, "ConferenceName"));
        J.put(u, "ConferenceDisplayName", J.str(c, "ConferenceDisplayName"));
        J.put(u, "StartDate", J.iso(J.date(c, "StartDate").atStartOfDay()));
        J.put(u, "EndDate", J.iso(J.date(c, "EndDate").atStartOfDay()));
        // meetings: the day requests open (converted by the app from yyyy-MM-dd), what the person may do
        JsonObject ms = st.object("meetingSettings");
        J.put(u, "MeetingStartDate", J.iso(J.date(ms, "MeetingStartDate").atStartOfDay()));
        J.put(u, "AllowAfterHours", String.valueOf(J.bool(ms, "AllowAfterHours")));
        J.put(u, "CanRequestMeeting", !p.has("CanRequestMeeting") || J.bool(p, "CanRequestMeeting") ? "True" : "False");
        J.put(u, "CanReceiveMeetingRequest", !p.has("CanReceiveMeetingRequest") || J.bool(p, "CanReceiveMeetingRequest"));
        J.put(u, "CanSendMessage", !p.has("CanSendMessage") || J.bool(p, "CanSendMessage") ? "True" : "False");
        J.put(u, "OffsetValue", J.str(c, "OffsetValue"));
        J.put(u, "TimeZone", J.str(c, "TimeZone"));
        J.put(u, "TimeZoneId", J.str(c, "TimeZoneId"));
        J.put(u, "ConfEmail", J.str(c, "ConfEmail"));
        // the refusal the app shows a person who is no key contact (CNSSummit and DTRA builds)
        J.put(u, "CNSAppRestriction", J.str(c, "CNSAppRestriction"));
        J.put(u, "ConfWebsite", J.str(c, "ConfWebsite"));
        // the logo the dashboard shows above its menu
        J.put(u, "DashboardLogo", J.str(c, "DashboardLogo"));
        J.put(u, "AllowMux", J.bool(c, "AllowMux"));
        J.put(u, "ServerDateTime", J.iso(now));
        J.put(u, "IsUserAccess", hasAccess(st) ? 1 : 0);
        J.put(u, "ConfCount", 1);
        // whether new groups wait for the organisers' approval ("True"/"False", CreateNewGroupActivity)
        J.put(u, "IsModeratedGroup", J.bool(c, "IsModeratedGroup") ? "True" : "False");
        // a virtual attendee picks their own time zone after login; the others see the event's
        if (!J.bool(p, "IsVirtualEvent") && (!u.has("PersonTimeZoneId") || J.str(u, "PersonTimeZoneId").isEmpty())) {
            J.put(u, "PersonTimeZoneId", J.str(c, "TimeZoneId"));
            J.put(u, "PersonTimeZone", J.str(c, "TimeZone"));
        }
        return u;
    }

    static JsonObject getAppSettings(Req r) {
        if (!isEvent(r.store, r.conferenceId())) {
            return J.refused("No settings for this event.");
        }
        JsonObject a = r.store.object("appSettings");
        JsonObject data = J.copy(a, "DashboardLogo");
        ownMenus(data, r.conferenceId());
        // 10000: whether the person has taken the post-login survey (setting 57)
        for (JsonElement e : a.getAsJsonArray("Settings")) {
            if (J.str(e.getAsJsonObject(), "SettingId").equals("57")) {
                boolean taken = EngageApi.taken(r.store, J.str(e.getAsJsonObject(), "Value"), null, r.personId());
                data.getAsJsonArray("Settings").add(J.obj("SettingId", 10000, "Value", taken ? "1" : "0"));
            }
        }
        return J.ok(data);
    }

    /**
     * Leaves out the menus only another of the event's app types shows (ConferenceId: that copy's conference id),
     * and the settings only another has; a setting of this copy replaces the event's own.
     */
    static void ownMenus(JsonObject settings, String conferenceId) {
        JsonArray menus = settings.getAsJsonArray("MenuTabs");
        for (int i = menus.size() - 1; i >= 0; i--) {
            JsonObject m = menus.get(i).getAsJsonObject();
            if (m.has("ConferenceId") && !J.str(m, "ConferenceId").equals(conferenceId)) {
                menus.remove(i);
            }
        }
        JsonArray list = settings.getAsJsonArray("Settings");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject one = list.get(i).getAsJsonObject();
            if (one != setting(list, J.str(one, "SettingId"), conferenceId)) {
                list.remove(i);
            }
        }
    }

    /** The setting of that id for the event asked for: its app-type copy's own (ConferenceId), else the event's; null when none. */
    static JsonObject setting(JsonArray settings, String id, String conferenceId) {
        JsonObject own = null;
        JsonObject event = null;
        for (JsonElement e : settings) {
            JsonObject one = e.getAsJsonObject();
            if (J.str(one, "SettingId").equals(id)) {
                if (!one.has("ConferenceId")) {
                    event = one;
                } else if (J.str(one, "ConferenceId").equals(conferenceId)) {
                    own = one;
                }
            }
        }
        return own != null ? own : event;
    }

    /**
     * ?conferenceId&personId&type=Meeting|Message: what the person has left of their meeting requests
     * (setting 7 each, when setting 45 restricts them) and messages (setting 8, when setting 46 does);
     * -1: no limit. Requests sent are the person's meetings not cancelled. ResultMessage is the refusal
     * the app shows; "" lets the person go on.
     */
    static JsonObject checkRestrictions(Req r) {
        String me = r.personId();
        JsonArray settings = r.store.object("appSettings").getAsJsonArray("Settings");
        List<JsonObject> sent = r.store.rows("meetings", m -> J.str(m, "OrganizerId").equals(me) && !J.bool(m, "Cancelled"));
        int pending = 0;
        for (JsonObject m : sent) {
            pending += r.store.first("meetingInvitations", i -> J.str(i, "MeetingId").equals(J.str(m, "MeetingId")) && J.str(i, "Status").equals("Pending")) != null ? 1 : 0;
        }
        int messages = r.store.rows("messages", m -> J.str(m, "FromPersonId").equals(me)).size();
        long meetingsLeft = J.bool(setting(settings, "45", r.conferenceId()), "Value")
                ? Math.max(0, J.lng(setting(settings, "7", r.conferenceId()), "Value") - sent.size()) : -1;
        long messagesLeft = J.bool(setting(settings, "46", r.conferenceId()), "Value")
                ? Math.max(0, J.lng(setting(settings, "8", r.conferenceId()), "Value") - messages) : -1;
        String refusal = "";
        if (r.p("type").equalsIgnoreCase("Meeting") && meetingsLeft == 0) {
            refusal = "You have reached the limit of meeting invitations you can send out.";
        } else if (r.p("type").equalsIgnoreCase("Message") && messagesLeft == 0) {
            refusal = "You have reached the limit of messages you can send out.";
        }
        JsonArray rows = new JsonArray();
        rows.add(J.obj("RemainingMeetings", meetingsLeft, "RemainingMessages", messagesLeft,
                "TotalNumberOfMeetingsSentOut", sent.size(), "MeetingPendingCount", pending));
        return J.answer(true, J.resultData(refusal, refusal, J.tables("Table", rows)));
    }

    /**
     * ?TargetDate&StartTime&TimezoneId&UserTimezoneId...: a meeting slot (the event's time) as the app shows it
     * under the slot, in the person's time zone and the event's ("Jun 10, 2030 10:00 AM (W. Europe Standard Time)
     * / 09:00 AM (GMT Standard Time)"). Time zones are the timeZones rows; their offset is the one their
     * DisplayName gives.
     */
    static JsonObject getDisplayDateTime(Req r) {
        LocalDate day = J.anyDate(r.p("TargetDate"));
        java.time.LocalTime start = J.anyTime(r.p("StartTime").split("-")[0]);
        if (day == null || start == null) {
            return J.ok(new com.google.gson.JsonPrimitive(""));
        }
        JsonObject event = r.store.byId("timeZones", "Id", r.p("TimezoneId"));
        JsonObject user = r.store.byId("timeZones", "Id", r.p("UserTimezoneId"));
        LocalDateTime at = day.atTime(start);
        String text = J.DISPLAY_DATE.format(at) + " " + J.TIME.format(at) + " (" + J.str(event, "StandardName") + ")";
        if (user != null && event != null && user != event) {
            LocalDateTime mine = at.plusMinutes(utcOffset(user) - utcOffset(event));
            text = J.DISPLAY_DATE.format(mine) + " " + J.TIME.format(mine) + " (" + J.str(user, "StandardName") + ") / "
                    + J.TIME.format(at) + " (" + J.str(event, "StandardName") + ")";
        }
        return J.ok(new com.google.gson.JsonPrimitive(text));
    }

    /** A time zone's offset from UTC in minutes, from its DisplayName ("(UTC+05:30) Chennai, ..."). */
    static long utcOffset(JsonObject timeZone) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("UTC([+-])(\\d\\d):(\\d\\d)").matcher(J.str(timeZone, "DisplayName"));
        return m.find() ? (m.group(1).equals("-") ? -1 : 1) * (Long.parseLong(m.group(2)) * 60 + Long.parseLong(m.group(3))) : 0;
    }

    static JsonObject getLanguages(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        if (isEvent(r.store, r.conferenceId())) {
            for (JsonObject l : r.store.rows("languages", null)) {
                rows.add(J.copy(l, "AndroidTags"));
            }
        }
        return J.ok(J.table(rows));
    }

    /**
     * A language's whole table of texts (the app replaces all its texts with it): the English texts
     * (localization-en.json next to the data file) with the language's translated texts over them.
     * English itself (LanguageId 0, which the app adds to the list and picks first) is the English texts alone.
     */
    static JsonObject getLocalizationData(Req r) {
        JsonObject l = r.p("LanguageId").equals("0") ? JsonParser.parseString("{\"AndroidTags\":{}}").getAsJsonObject()
                : r.store.byId("languages", "Id", r.p("LanguageId"));
        if (l == null) {
            return J.refused("This language is not available.");
        }
        JsonObject tags;
        try {
            tags = JsonParser.parseString(new String(Files.readAllBytes(r.store.dataDir.resolve("localization-en.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            return J.refused("The texts could not be read.");
        }
        for (String key : l.getAsJsonObject("AndroidTags").keySet()) {
            tags.add(key, l.getAsJsonObject("AndroidTags").get(key));
        }
        return J.ok(J.tables("AndroidTags", tags));
    }

    /** Conference URLs (terms, splash, social media, custom tabs) by KeyName, device, menu and sub-conference. */
    static JsonObject getConferenceUrls(Req r) {
        if (!isEvent(r.store, r.conferenceId())) {
            return J.ok(J.table(new ArrayList<>()));
        }
        String key = r.p("KeyName");
        String device = r.p("deviceType");
        String menu = r.p("menuId");
        String sub = r.p("subConferenceId");
        // "socialfeed" asks for the event's social media links, whatever their own key names
        List<JsonObject> rows = r.store.rows("conferenceUrls", u -> (key.isEmpty() || J.str(u, "KeyName").equalsIgnoreCase(key) || J.str(u, "Group").equalsIgnoreCase(key))
                && (device.isEmpty() || device.equalsIgnoreCase("all") || J.str(u, "DeviceType").equalsIgnoreCase("all") || J.str(u, "DeviceType").equalsIgnoreCase(device))
                && (menu.isEmpty() || menu.equals("0") || J.lng(u, "MenuId") == 0 || J.str(u, "MenuId").equals(menu))
                && (sub.isEmpty() || sub.equals("0") || J.lng(u, "SubConferenceId") == 0 || J.str(u, "SubConferenceId").equals(sub)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : rows) {
            JsonObject o = u.deepCopy();
            JsonObject subConf = r.store.byId("subConferences", "Id", J.str(u, "SubConferenceId"));
            J.put(o, "SubConferenceName", subConf == null ? null : J.str(subConf, "SubConferenceName"));
            out.add(o);
        }
        return J.ok(J.table(out));
    }

    /** {"personId","isUserInterestsUpdated"}: the person has chosen their interests (asked after login until then). */
    static JsonObject interestsUpdated(Req r) {
        JsonObject p = person(r.store, r.personId());
        if (p == null) {
            return J.refused("No such user.");
        }
        p.addProperty("IsUserInterestsUpdated", r.num("isUserInterestsUpdated") == 1);
        return J.saved("Success");
    }

    static JsonObject updateUserAgreement(Req r) {
        JsonObject p = person(r.store, r.personId());
        if (p == null) {
            return J.refused("No such user.");
        }
        p.addProperty("IsUserAgreed", r.num("IsUserAgreed") == 1);
        r.store.changed("people");
        return J.done(r.num("IsUserAgreed") == 1 ? "Thank you for accepting the terms." : "You declined the terms.");
    }

    /** {"ConferenceId","PersonId","IsPublic"}: the first-time choice (ADA) of whether the profile shows to others, kept as the IsProfileHidden setting. */
    static JsonObject updateProfileVisibility(Req r) {
        String me = r.personId();
        r.store.delete("personSettings", x -> J.str(x, "PersonId").equals(me) && J.str(x, "KeyName").equals("IsProfileHidden"));
        r.store.insert("personSettings", J.obj("PersonId", Long.parseLong(me), "KeyName", "IsProfileHidden", "Value", String.valueOf(!Boolean.parseBoolean(r.p("IsPublic")))));
        return J.answer(true, J.obj("IsSuccess", true, "ResultMessage", "Success", "DisplayMessage", ""));
    }

    /** {"personId","conferenceId","languageId"}: mails the terms to the person; the app reads the top-level Message. */
    static JsonObject sendTermsAsEmail(Req r) {
        JsonObject p = person(r.store, r.personId());
        JsonObject terms = r.store.first("conferenceUrls", u -> J.str(u, "KeyName").equalsIgnoreCase("Terms and Conditions"));
        JsonObject answer;
        if (p == null || terms == null) {
            answer = J.refused("The terms could not be sent.");
            answer.addProperty("Message", "Failure");
        } else {
            r.store.mail(J.str(p, "Email"), "Terms and Conditions", "The terms and conditions of " + J.str(r.store.conference(), "ConferenceName") + ": " + J.str(terms, "Value"));
            answer = J.done("The terms have been sent to " + J.str(p, "Email") + ".");
            answer.addProperty("Message", "Success");
        }
        return answer;
    }

    static JsonObject getSelectedTimeZone(Req r) {
        JsonObject p = person(r.store, r.personId());
        String id = p == null ? "" : J.str(p, "PersonTimeZoneId");
        if (id.isEmpty()) {
            id = J.str(r.store.conference(), "TimeZoneId");
        }
        JsonArray rows = new JsonArray();
        rows.add(J.obj("TimeZone", id));
        return J.ok(J.tables("TimeZone", rows));
    }

    static JsonObject updateTimeZone(Req r) {
        JsonObject p = person(r.store, r.personId());
        JsonObject tz = r.store.byId("timeZones", "Id", r.p("timeZoneId"));
        if (p == null || tz == null) {
            return J.answer(true, J.resultData("", "Unknown time zone.", new JsonObject()));
        }
        p.addProperty("PersonTimeZoneId", J.str(tz, "Id"));
        p.addProperty("PersonTimeZone", J.str(tz, "StandardName"));
        r.store.changed("people");
        return J.answer(true, J.resultData("Time zone updated to " + J.str(tz, "DisplayName") + ".", "", new JsonObject()));
    }

    /** {"password","personId"}: the new password replaces a one-time or temporary one. */
    static JsonObject updateOneTimePassword(Req r) {
        JsonObject p = person(r.store, r.personId());
        String pwd = r.p("password");
        if (p == null) {
            return J.refused("No such user.");
        }
        if (pwd.trim().isEmpty()) {
            return J.refused("Please enter a password.");
        }
        p.addProperty("Password", pwd);
        p.addProperty("IsOneTimePassword", false);
        p.addProperty("IsTemporaryPassword", false);
        r.store.changed("people");
        return J.done("Your password has been changed.");
    }

    static String credentialsMail(Store st, JsonObject p) {
        return "Dear " + name(p) + ",\nyour login for " + J.str(st.conference(), "ConferenceName") + ":\nUser name: "
                + J.str(p, "UserName") + "\nPassword: " + J.str(p, "Password");
    }

    /** The events of an email; with exactly one, its credentials are mailed at once. */
    static JsonObject getConferenceNamesByEmail(Req r) {
        String email = r.p("email").trim();
        JsonObject p = email.isEmpty() ? null : r.store.first("people", x -> J.str(x, "Email").equalsIgnoreCase(email));
        JsonArray data = new JsonArray();
        if (p != null) {
            JsonObject c = r.store.conference();
            data.add(J.obj("PKConferenceId", J.lng(c, "PKConferenceId"), "ConferenceName", J.str(c, "ConferenceName")));
            r.store.mail(J.str(p, "Email"), "Your login credentials", credentialsMail(r.store, p));
        }
        JsonObject rd = J.resultData("Success", "", data);
        rd.addProperty("conferenceCount", data.size());
        return J.answer(true, rd);
    }

    /** {"email","conferenceId"}: mails the login of that email for the event. */
    static JsonObject resetCredentials(Req r) {
        String email = r.p("email").trim();
        JsonObject p = email.isEmpty() || !isEvent(r.store, r.conferenceId()) ? null
                : r.store.first("people", x -> J.str(x, "Email").equalsIgnoreCase(email));
        JsonObject rd;
        if (p == null) {
            rd = J.resultData("Failure", "No user was found with this email address.", new JsonObject());
            rd.addProperty("returnValue", 0);
        } else {
            r.store.mail(J.str(p, "Email"), "Your login credentials", credentialsMail(r.store, p));
            rd = J.resultData("Success", "Your login credentials have been sent to " + J.str(p, "Email") + ".", new JsonObject());
            rd.addProperty("returnValue", 1);
        }
        return J.answer(true, rd);
    }

    // ---- notifications (dashboard cards) ----

    /** The person's cards not yet viewed, with the sender's name, company and photo. */
    static List<JsonObject> openCards(Store st, String personId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : st.rows("notifications", n -> J.str(n, "ForPersonId").equals(personId) && !J.bool(n, "IsViewed"))) {
            JsonObject o = J.copy(n, "ForPersonId", "IsViewed");
            JsonObject from = person(st, J.str(n, "PersonId"));
            J.put(o, "PersonName", name(from));
            J.put(o, "CompanyName", companyName(st, from));
            J.put(o, "PhotoGuid", J.str(from, "PhotoGuid"));
            // a meeting's card carries the meeting's category, as the cards' actions read it (IConstants.CARDTYPE_P_MEETINGS)
            String cardType = J.str(n, "EntityType").equalsIgnoreCase("Meeting") ? "Partnering" : J.str(n, "EntityType");
            J.put(o, "EntityType", cardType);
            J.put(o, "TrackLogType", cardType);
            J.put(o, "DisplayType", J.str(n, "EntityType"));
            // a meeting's card shows the day of the meeting, as its list row and details do; any other card the day it was sent
            JsonObject meeting = cardType.equals("Partnering") ? st.byId("meetings", "MeetingId", J.str(n, "EntityId")) : null;
            if (meeting != null && !J.str(meeting, "Date").isEmpty()) {
                J.put(o, "DisplayDate", J.DISPLAY_DATE.format(J.date(meeting, "Date")));
            } else if (!J.str(n, "DateTimeSent").isEmpty()) {
                J.put(o, "DisplayDate", J.DISPLAY_DATE.format(J.date(n, "DateTimeSent")));
            }
            out.add(o);
        }
        return out;
    }

    static JsonObject getNotifications(Req r) {
        return J.ok(J.tables("Notifications", J.list(openCards(r.store, r.personId()))));
    }

    /** The meeting cards of the meetings screen's stack. */
    static JsonObject getMeetingNotifications(Req r) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject c : openCards(r.store, r.personId())) {
            if (J.str(c, "EntityType").equalsIgnoreCase("Partnering")) {
                cards.add(c);
            }
        }
        return J.ok(J.tables("Notifications", J.list(cards)));
    }

    static JsonObject getNotificationCounts(Req r) {
        List<JsonObject> cards = openCards(r.store, r.personId());
        int messages = 0, meetings = 0, cardsCount = 0;
        for (JsonObject c : cards) {
            String t = J.str(c, "EntityType");
            messages += t.equalsIgnoreCase("Message") ? 1 : 0;
            meetings += t.equalsIgnoreCase("Partnering") ? 1 : 0;
            cardsCount += t.equalsIgnoreCase("BusinessCard") ? 1 : 0;
        }
        JsonArray m = new JsonArray();
        m.add(J.obj("MessagesCount", messages));
        JsonArray mt = new JsonArray();
        mt.add(J.obj("MeetingsCount", meetings));
        JsonArray b = new JsonArray();
        b.add(J.obj("BusinessCardsCount", cardsCount));
        JsonArray a = new JsonArray();
        a.add(J.obj("AlertsCount", r.store.rows("alerts", x -> !OfflineApi.alertRead(r.store, r.personId(), J.str(x, "Id"))).size()));
        return J.ok(J.tables("Message", m, "Meeting", mt, "BusinessCard", b, "Alert", a));
    }

    /** {"conferenceId","viewerId","entityId","entityType"}: the card is viewed, so it leaves the list. */
    static JsonObject insertNotificationLog(Req r) {
        String viewer = r.p("viewerId").isEmpty() ? r.personId() : r.p("viewerId");
        int n = 0;
        // a meeting's card is logged by the meeting's id and category (BaseActivity.getCardBo)
        boolean meeting = r.p("entityType").matches("(?i)Meeting|Partnering|AfterHours|EmailInvitation");
        for (JsonObject c : r.store.rows("notifications", x -> J.str(x, "ForPersonId").equals(viewer) && (meeting
                ? J.str(x, "EntityType").equalsIgnoreCase("Meeting") && J.str(x, "EntityId").equals(r.p("entityId"))
                : J.str(x, "TrackLogId").equals(r.p("entityId"))))) {
            c.addProperty("IsViewed", true);
            n++;
        }
        r.store.changed("notifications");
        JsonObject rd = J.resultData(n > 0 ? "Success" : "Failure", "", new JsonObject());
        rd.addProperty("ResultValue", n > 0 ? "Success" : "Not found");
        return J.answer(true, rd);
    }

    // ---- push tokens ----

    static JsonObject insertToken(Req r) {
        String token = r.p("tokenId");
        if (token.isEmpty()) {
            return J.refused("No token.");
        }
        r.store.delete("pushTokens", t -> J.str(t, "TokenId").equals(token));
        r.store.insert("pushTokens", J.obj("TokenId", token, "PersonId", r.personId(), "ConferenceId", r.conferenceId(), "DeviceType", r.p("deviceType"), "Status", "1"));
        return J.done("");
    }

    static JsonObject deleteToken(Req r) {
        int n = r.store.delete("pushTokens", t -> J.str(t, "TokenId").equals(r.p("tokenId")));
        return n > 0 ? J.done("") : J.refused("No such token.");
    }

    /** {"personId","tokenId","deviceType"}: the person's device no longer gets pushes (ServerUtilities.unregister). */
    static JsonObject deletePersonToken(Req r) {
        int n = r.store.delete("pushTokens", t -> J.str(t, "TokenId").equals(r.p("tokenId")) && J.str(t, "PersonId").equals(r.personId()));
        return n > 0 ? J.done("") : J.refused("No such token.");
    }

    /** {"personId","conferenceId","tokenId","deviceType","status"}: the status of the device's tokens in the event. */
    static JsonObject updateTokenStatus(Req r) {
        List<JsonObject> tokens = r.store.rows("pushTokens", t -> J.str(t, "TokenId").equals(r.p("tokenId")) && J.str(t, "ConferenceId").equals(r.conferenceId()));
        for (JsonObject t : tokens) {
            t.addProperty("Status", r.p("status"));
        }
        r.store.changed("pushTokens");
        return tokens.isEmpty() ? J.refused("No such token.") : J.done("");
    }

    static JsonObject getSubConferences(Req r) {
        JsonArray subs = new JsonArray();
        if (isEvent(r.store, r.conferenceId())) {
            for (JsonElement e : r.store.table("subConferences")) {
                subs.add(e.deepCopy());
            }
        }
        // Table2: the sub-conferences held within one of them (the LTW build's TechXLR8 events)
        JsonArray multi = new JsonArray();
        if (isEvent(r.store, r.conferenceId())) {
            for (JsonElement e : r.store.table("multiSubConferences")) {
                multi.add(e.deepCopy());
            }
        }
        return J.ok(J.tables("SubConferences", subs, "Table2", multi));
    }
}
