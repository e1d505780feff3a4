// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The agenda: sessions (with their tracks, speakers, moderators and sponsors), dates, tracks,
 * session details, the personal schedule and favourite sessions. Session rows in the data file
 * hold Date (yyyy-MM-dd), StartTime/EndTime (HH:mm), TrackIds, Speakers, Moderators, SponsorIds
 * (ids); the answers give the app's formats (MM/dd/yyyy, "MMM dd, yyyy", "hh:mm AM").
 */
public class AgendaApi {

    static void register(StandIn s) {
        s.on("Agenda/GetCurrentSessions", AgendaApi::getCurrentSessions);
        s.on("Agenda/GetAllSessionsBySearch_V4_Mobile", AgendaApi::getSessionsBySearch);
        s.on("Agenda/GetAgendaDatesByConferenceId_V2", AgendaApi::getDates);
        s.on("Agenda/GetAgendaTracksByConferenceId", AgendaApi::getTracks);
        s.on("Agenda/GetSessionDetailsById_V2", AgendaApi::getSessionDetails);
        s.on("Agenda/AddOrRemoveSession_V2", AgendaApi::addOrRemoveSession);
        s.on("Agenda/AddOrRemoveFavSession", AgendaApi::addOrRemoveFavSession);
    }

    // ---- helpers ----

    static LocalDateTime start(JsonObject s) {
        return J.date(s, "Date").atTime(J.time(s, "StartTime"));
    }

    static LocalDateTime end(JsonObject s) {
        LocalTime e = J.time(s, "EndTime");
        return J.date(s, "Date").atTime(e == null ? J.time(s, "StartTime") : e);
    }

    static String status(Store st, JsonObject s) {
        LocalDateTime now = st.now();
        return end(s).isBefore(now) ? "Past" : start(s).isAfter(now) ? "Upcoming" : "Current";
    }

    static boolean inSubConference(JsonObject s, String subConferenceId) {
        return subConferenceId.isEmpty() || subConferenceId.equals("0") || J.str(s, "SubConferenceId").equals(subConferenceId);
    }

    static List<JsonObject> sorted(Store st, String subConferenceId) {
        List<JsonObject> list = st.rows("sessions", s -> inSubConference(s, subConferenceId));
        list.sort(Comparator.comparing(AgendaApi::start).thenComparing(s -> J.str(s, "Title")));
        return list;
    }

    /** The days the sessions fall on, first day first. */
    static Set<LocalDate> days(List<JsonObject> sessions) {
        Set<LocalDate> days = new TreeSet<>();
        for (JsonObject s : sessions) {
            days.add(J.date(s, "Date"));
        }
        return days;
    }

    /** The tracks that have some of the sessions (copies of the track rows). */
    static List<JsonObject> tracksUsed(Store st, List<JsonObject> sessions) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : st.rows("tracks", null)) {
            boolean used = false;
            for (JsonObject s : sessions) {
                used |= J.has(J.arr(s, "TrackIds"), J.str(t, "Id"));
            }
            if (used) {
                rows.add(t.deepCopy());
            }
        }
        return rows;
    }

    static boolean scheduled(Store st, String personId, JsonObject s) {
        String id = J.str(s, "PKNewsAndEventsId");
        return st.first("schedules", x -> J.str(x, "PersonId").equals(personId) && J.str(x, "SessionId").equals(id)) != null;
    }

    static boolean favourite(Store st, String personId, JsonObject s) {
        String id = J.str(s, "PKNewsAndEventsId");
        return st.first("favoriteSessions", x -> J.str(x, "PersonId").equals(personId) && J.str(x, "SessionId").equals(id)) != null;
    }

    static int attending(Store st, JsonObject s) {
        String id = J.str(s, "PKNewsAndEventsId");
        return st.rows("schedules", x -> J.str(x, "SessionId").equals(id)).size();
    }

    static List<JsonObject> tracks(Store st, JsonObject s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : J.arr(s, "TrackIds")) {
            JsonObject t = st.byId("tracks", "Id", id.getAsString());
            if (t != null) {
                list.add(t);
            }
        }
        return list;
    }

    static String names(Store st, JsonArray personIds) {
        List<String> names = new ArrayList<>();
        for (JsonElement id : personIds) {
            names.add(LoginApi.name(LoginApi.person(st, id.getAsString())));
        }
        return String.join(", ", names);
    }

    /** Speakers and moderators of a session, as the member rows the app reads. */
    static List<JsonObject> members(Store st, JsonObject s) {
        List<JsonObject> list = new ArrayList<>();
        int order = 1;
        for (String role : new String[]{"Speakers", "Moderators"}) {
            for (JsonElement id : J.arr(s, role)) {
                JsonObject p = LoginApi.person(st, id.getAsString());
                if (p == null) {
                    continue;
                }
                list.add(J.obj("FKNewsAndEventsId", J.lng(s, "PKNewsAndEventsId"),
                        "PKPersonId", J.lng(p, "UserId"),
                        "PersonName", LoginApi.name(p),
                        "CompanyName", LoginApi.companyName(st, p),
                        "PKCompanyId", J.str(p, "FKCompanyId"),
                        "JobTitle", J.str(p, "JobTitle"),
                        "PhotoGuid", J.str(p, "PhotoGuid"),
                        "PhotoGuidText", initials(p),
                        "PersonalProfile", J.str(p, "Biography"),
                        "PKParticipationId", J.str(p, "PKParticipationId"),
                        "Role", role.equals("Speakers") ? "Speaker" : "Moderator",
                        "Type", role.equals("Speakers") ? "Speaker" : "Moderator",
                        "SessionRoleId", role.equals("Speakers") ? 1 : 2,
                        "SessionMemberDisplayOrder", order++,
                        "MembersCount", J.arr(s, "Speakers").size() + J.arr(s, "Moderators").size(),
                        "CommentCount", st.rows("speakerComments", x -> J.str(x, "SpeakerId").equals(J.str(p, "UserId")) && J.str(x, "SessionId").equals(J.str(s, "PKNewsAndEventsId"))).size(),
                        "Rating", 0));
            }
        }
        return list;
    }

    static String initials(JsonObject p) {
        String f = J.str(p, "FirstName"), l = J.str(p, "LastName");
        return ((f.isEmpty() ? "" : f.substring(0, 1)) + (l.isEmpty() ? "" : l.substring(0, 1))).toUpperCase();
    }

    static List<JsonObject> sponsorCompanies(Store st, JsonObject s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : J.arr(s, "SponsorIds")) {
            JsonObject sp = st.byId("sponsors", "SponsorId", id.getAsString());
            JsonObject c = sp == null ? null : st.byId("companies", "PKCompanyId", J.str(sp, "CompanyId"));
            if (c != null) {
                list.add(c);
            }
        }
        return list;
    }

    /** A session as the agenda list reads it, for the person asking. */
    static JsonObject sessionRow(Store st, JsonObject s, String personId) {
        List<JsonObject> tracks = tracks(st, s);
        JsonArray tracksList = new JsonArray();
        List<String> trackNames = new ArrayList<>();
        List<String> colors = new ArrayList<>();
        for (JsonObject t : tracks) {
            tracksList.add(J.obj("TrackId", J.lng(t, "Id"), "TrackName", J.str(t, "Name"), "TrackColorCode", J.str(t, "ColorCode")));
            trackNames.add(J.str(t, "Name"));
            colors.add(J.str(t, "ColorCode"));
        }
        List<String> sponsorNames = new ArrayList<>();
        for (JsonObject c : sponsorCompanies(st, s)) {
            sponsorNames.add(J.str(c, "CompanyName"));
        }
        String id = J.str(s, "PKNewsAndEventsId");
        int attending = attending(st, s);
        boolean inSchedule = scheduled(st, personId, s);
        long max = J.lng(s, "MaxAttendees");
        LocalDate date = J.date(s, "Date");
        int subSessions = st.rows("sessions", x -> J.str(x, "MasterSessionId").equals(id)).size();
        return J.obj("PKNewsAndEventsId", J.lng(s, "PKNewsAndEventsId"),
                "Title", J.str(s, "Title"),
                "Summary", J.str(s, "Summary"),
                "Location", J.str(s, "Location"),
                "LocationMaps", J.str(s, "LocationMaps"),
                "StartTime", J.TIME.format(J.time(s, "StartTime")),
                "EndTime", J.time(s, "EndTime") == null ? null : J.TIME.format(J.time(s, "EndTime")),
                "AgendaDate", J.KEY_DATE.format(date),
                "DisplayDate", J.DISPLAY_DATE.format(date),
                "TrackName", String.join(", ", trackNames),
                "ColorCode", colors.isEmpty() ? "" : colors.get(0),
                "AllColorCodes", String.join(",", colors),
                "TracksList", tracksList,
                "SessionMember", J.list(members(st, s)),
                "CanDisplaySpeakers", true,
                "AgendaSponsors", String.join(", ", sponsorNames),
                "LevelName", J.str(s, "LevelName"),
                "SessionTypes", J.str(s, "SessionTypes"),
                "SessionLevels", J.str(s, "LevelName"),
                "SesisonAudience", J.str(s, "Audience"),
                "SesisonCategories", J.str(s, "Categories"),
                "SesisonTags", "",
                "IsAddedToSchedule", inSchedule,
                "IsAddedToQueuedSchedule", st.first("scheduleQueue", x -> J.str(x, "PersonId").equals(personId) && J.str(x, "SessionId").equals(id)) != null,
                "IsAddedToFav", favourite(st, personId, s),
                "CanAddToSchedule", true,
                "CanRemoveFromSchedule", inSchedule,
                "AttendeesCount", attending,
                "AttendingCount", attending,
                "MaxAttendees", max,
                "SessionStatus", status(st, s),
                "SubConfId", J.str(s, "SubConferenceId"),
                "MasterSessionId", J.lng(s, "MasterSessionId"),
                "SubSessionsCount", subSessions,
                "IsPublic", !s.has("IsPublic") || J.bool(s, "IsPublic"),
                // a private session: the person's invitation (its registration status and id)
                "Status", J.str(MilkenApi.invite(st, personId, id), "Status"),
                "SFId", J.str(MilkenApi.invite(st, personId, id), "SFId"),
                "APIId", J.str(s, "APIId"),
                "IsLink", false,
                "LikesCount", 0,
                "IsLiked", 0,
                "CommentCount", st.rows("sessionDiscussions", x -> J.str(x, "SessionId").equals(id)).size(),
                "VirtualSessionId", J.lng(s, "VirtualSessionId"),
                "MuxPlaybackId", J.str(s, "MuxPlaybackId"),
                "IconURL", J.str(s, "IconURL"));
    }

    // ---- endpoints ----

    /** Today's sessions that have not ended yet, in the event's time. */
    static JsonObject getCurrentSessions(Req r) {
        LocalDateTime now = r.store.now();
        String personId = r.personId();
        JsonArray rows = new JsonArray();
        for (JsonObject s : sorted(r.store, "")) {
            if (J.date(s, "Date").equals(now.toLocalDate()) && end(s).isAfter(now)) {
                LocalDate date = J.date(s, "Date");
                rows.add(J.obj("PKNewsAndEventsId", J.lng(s, "PKNewsAndEventsId"),
                        "Title", J.str(s, "Title"),
                        "Summary", J.str(s, "Summary"),
                        "Location", J.str(s, "Location"),
                        "Date", J.KEY_DATE.format(date),
                        "AgendaDate", J.DISPLAY_DATE.format(date),
                        "StartTime", J.TIME.format(J.time(s, "StartTime")),
                        "EndTime", J.time(s, "EndTime") == null ? null : J.TIME.format(J.time(s, "EndTime")),
                        "CheckSchedule", scheduled(r.store, personId, s),
                        "Speakers", names(r.store, J.arr(s, "Speakers")),
                        "Moderators", names(r.store, J.arr(s, "Moderators")),
                        "TrackName", J.str(sessionRow(r.store, s, personId), "TrackName")));
            }
        }
        return J.ok(J.tables("Sessions", rows));
    }

    /**
     * The agenda list: by date ("MM/dd/yyyy" or "" for all), title, location, member (a speaker's
     * or moderator's name), keyword (title or summary), TrackIds (comma separated) and
     * sub-conference; OrderBy "track" sorts by track name first.
     */
    static JsonObject getSessionsBySearch(Req r) {
        String personId = r.personId();
        String date = r.p("date");
        String trackIds = r.p("TrackIds");
        List<JsonObject> all = sorted(r.store, r.p("subConferenceId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : all) {
            if (!date.isEmpty() && !J.KEY_DATE.format(J.date(s, "Date")).equals(date)) {
                continue;
            }
            if (!J.matches(J.str(s, "Title"), r.p("Title")) || !J.matches(J.str(s, "Location"), r.p("Location"))
                    || !J.matches(J.str(s, "Title") + " " + J.str(s, "Summary"), r.p("Keyword"))) {
                continue;
            }
            if (!r.p("member").trim().isEmpty() && !J.matches(names(r.store, J.arr(s, "Speakers")) + ", " + names(r.store, J.arr(s, "Moderators")), r.p("member"))) {
                continue;
            }
            if (!trackIds.isEmpty()) {
                boolean inTrack = false;
                for (String t : trackIds.split(",")) {
                    inTrack |= J.has(J.arr(s, "TrackIds"), t.trim());
                }
                if (!inTrack) {
                    continue;
                }
            }
            rows.add(sessionRow(r.store, s, personId));
        }
        if (r.p("OrderBy").equalsIgnoreCase("track")) {
            rows.sort(Comparator.comparing(x -> J.str(x, "TrackName")));
        }
        JsonObject rd = J.resultData("Success", "", J.list(rows));
        rd.addProperty("AgendaCount", r.store.rows("sessions", null).size());
        return J.answer(true, rd);
    }

    static JsonObject getDates(Req r) {
        JsonArray rows = new JsonArray();
        for (LocalDate d : days(sorted(r.store, r.p("subconferenceId")))) {
            rows.add(J.obj("NewsDate", J.KEY_DATE.format(d), "DisplayAgendaDate", J.DISPLAY_DATE.format(d)));
        }
        return J.ok(J.tables("AgendaDates", rows));
    }

    /** The tracks that have sessions (in the sub-conference when one is given). */
    static JsonObject getTracks(Req r) {
        return J.ok(J.table(tracksUsed(r.store, sorted(r.store, r.p("subconferenceId")))));
    }

    static JsonObject getSessionDetails(Req r) {
        JsonObject s = r.store.byId("sessions", "PKNewsAndEventsId", r.p("newsandEventsId"));
        if (s == null) {
            JsonObject data = new JsonObject();
            data.add("SessionView", com.google.gson.JsonNull.INSTANCE);
            return J.ok(data);
        }
        String personId = r.personId();
        JsonObject view = sessionRow(r.store, s, personId);
        List<JsonObject> members = members(r.store, s);
        for (JsonObject m : members) {
            J.put(m, "Rating", SessionApi.rating(r.store, J.str(s, "PKNewsAndEventsId"), J.str(m, "PKPersonId"), personId));
        }
        List<JsonObject> companies = new ArrayList<>();
        JsonArray sponsorsList = new JsonArray();
        for (JsonObject c : sponsorCompanies(r.store, s)) {
            companies.add(J.obj("PkCompanyId", J.lng(c, "PKCompanyId"), "CompanyName", J.str(c, "CompanyName"), "LogoGuid", J.str(c, "Logo"),
                    "Profile", J.str(c, "Description"), "City", J.str(c, "City"), "State", J.str(c, "State"), "Country", J.str(c, "Country")));
        }
        // each of the session's sponsors as the details read it: Id (the sponsor's), SponsorName, Logo, Website
        for (JsonElement id : J.arr(s, "SponsorIds")) {
            JsonObject sp = r.store.byId("sponsors", "SponsorId", id.getAsString());
            JsonObject c = sp == null ? null : J.lng(sp, "CompanyId") > 0 ? r.store.byId("companies", "PKCompanyId", J.str(sp, "CompanyId")) : sp;
            if (c != null) {
                sponsorsList.add(J.obj("Id", J.lng(sp, "SponsorId"), "SponsorName", J.str(c, "CompanyName"),
                        "Logo", J.str(sp, "Logo").isEmpty() ? J.str(c, "Logo") : J.str(sp, "Logo"), "Website", J.str(c, "Website")));
            }
        }
        J.put(view, "AttendeeCount", J.lng(view, "AttendeesCount"));
        J.put(view, "SpeakersCount", members.size());
        J.put(view, "SponsorsCount", companies.size());
        String sid = J.str(s, "PKNewsAndEventsId");
        J.put(view, "PresentationsCount", r.store.rows("presentations", x -> J.str(x, "EventId").equals(sid)).size());
        J.put(view, "VideosCount", r.store.rows("videos", x -> J.str(x, "SessionId").equals(sid)).size());
        J.put(view, "AbstractsCount", r.store.rows("abstracts", x -> J.has(J.arr(x, "SessionIds"), sid)).size());
        J.put(view, "SurveyCount", EngageApi.sessionSurvey(r.store, J.str(s, "PKNewsAndEventsId")) == null ? 0 : 1);
        J.put(view, "AgendaSponsorNames", J.str(view, "AgendaSponsors"));
        J.put(view, "AgendaSponsorsWithType", J.str(view, "AgendaSponsors"));
        J.put(view, "SessionSponsorsList", sponsorsList);
        boolean isMember = false;
        for (JsonObject m : members) {
            isMember |= J.str(m, "PKPersonId").equals(personId);
        }
        J.put(view, "IsSpeakerOrModerator", isMember);
        return J.ok(J.tables("SessionView", view, "SessionMemberList", J.list(members), "Companies", J.list(companies)));
    }

    /**
     * {"newsandEventsId","personId","status"}: "Addtoschedule" adds the session to the person's
     * schedule (a full session answers count -9999 so the app offers the waiting list),
     * "AddtoscheduleQueue" puts the person on the waiting list, anything else removes it.
     */
    static JsonObject addOrRemoveSession(Req r) {
        JsonObject s = r.store.byId("sessions", "PKNewsAndEventsId", r.p("newsandEventsId"));
        if (s == null) {
            return J.refused("This session no longer exists.");
        }
        String personId = r.personId();
        String id = J.str(s, "PKNewsAndEventsId");
        String status = r.p("status");
        MilkenApi.updateInvite(r, id, status);
        JsonObject rd;
        if (status.equalsIgnoreCase("Addtoschedule") || status.equalsIgnoreCase("addprivatesessiontowaitlist")) {
            long max = J.lng(s, "MaxAttendees");
            if (scheduled(r.store, personId, s)) {
                rd = J.resultData("Success", "This session is already in your schedule.", new JsonObject());
            } else if (max > 0 && attending(r.store, s) >= max) {
                rd = J.resultData("Full~" + max, "Session capacity is full; would you like to add this to waitlist?", new JsonObject());
                rd.addProperty("count", -9999);
            } else {
                r.store.insert("schedules", J.obj("PersonId", Long.parseLong(personId), "SessionId", J.lng(s, "PKNewsAndEventsId")));
                rd = J.resultData("Success", "Added to schedule successfully.", new JsonObject());
            }
        } else if (status.equalsIgnoreCase("AddtoscheduleQueue")) {
            r.store.delete("scheduleQueue", x -> J.str(x, "PersonId").equals(personId) && J.str(x, "SessionId").equals(id));
            r.store.insert("scheduleQueue", J.obj("PersonId", Long.parseLong(personId), "SessionId", J.lng(s, "PKNewsAndEventsId")));
            rd = J.resultData("Success", "Added to schedule(waitlist) successfully.", new JsonObject());
        } else {
            int n = r.store.delete("schedules", x -> J.str(x, "PersonId").equals(personId) && J.str(x, "SessionId").equals(id));
            n += r.store.delete("scheduleQueue", x -> J.str(x, "PersonId").equals(personId) && J.str(x, "SessionId").equals(id));
            rd = J.resultData(n > 0 ? "Success" : "Failure", n > 0 ? "Removed from schedule successfully." : "This session is not in your schedule.", new JsonObject());
        }
        rd.addProperty("GamificationMessage", "");
        return J.answer(true, rd);
    }

    /** {"newsandEventsId","personId","actionType"}: "AddtoFavorites" or "RemovefromFavorites". */
    static JsonObject addOrRemoveFavSession(Req r) {
        String id = r.p("newsandEventsId");
        JsonObject s = r.store.byId("sessions", "PKNewsAndEventsId", id);
        if (s == null) {
            return J.refused("This session no longer exists.");
        }
        String personId = r.personId();
        r.store.delete("favoriteSessions", x -> J.str(x, "PersonId").equals(personId) && J.str(x, "SessionId").equals(id));
        if (r.p("actionType").equalsIgnoreCase("AddtoFavorites")) {
            r.store.insert("favoriteSessions", J.obj("PersonId", Long.parseLong(personId), "SessionId", J.lng(s, "PKNewsAndEventsId")));
            return J.done("The session has been added to your favorites.");
        }
        return J.done("The session has been removed from your favorites.");
    }
}
