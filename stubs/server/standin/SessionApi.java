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
import java.util.TreeMap;

/**
 * The session tabs (attendees, discussions, speaker comments and ratings, notes, presentations,
 * sponsors, videos, abstracts), the personal schedule and personal agenda items, the abstracts
 * module, agenda filters, printing and mailing the agenda, check-in and the virtual session links:
 * the Agenda/* actions AgendaApi does not answer.
 */
public class SessionApi {

    static void register(StandIn s) {
        s.on("Agenda/GetSessionMembersById", SessionApi::getSessionMembers);
        s.on("Agenda/GetSessionDiscussions", SessionApi::getDiscussions);
        s.on("Agenda/InsertOrDeleteDiscussion", SessionApi::insertOrDeleteDiscussion);
        s.on("Agenda/InsertUpdateDiscussionLike", SessionApi::discussionLike);
        s.on("Agenda/GetAllInnerCommentsById", SessionApi::getDiscussionComments);
        s.on("Agenda/InsertDiscussionComment", SessionApi::insertDiscussionComment);
        s.on("Agenda/GetDiscussionLikePeopleById", r -> likedPeople(r, "discussionLikes", "DiscussionId", r.p("sessionDiscussionId")));
        s.on("Agenda/GetSessionSpeakerComments", SessionApi::getSpeakerComments);
        s.on("Agenda/InsertDeleteSessionSpeakerComment", SessionApi::manageSpeakerComment);
        s.on("Agenda/GetSpeakerInnerComments", SessionApi::getSpeakerInnerComments);
        s.on("Agenda/GetSpeakerCommentLikePeopleById", r -> likedPeople(r, "speakerCommentLikes", "CommentId", r.p("speakerCommentId")));
        s.on("Agenda/InsertSessionSpeakerRating", SessionApi::rateSpeaker);
        s.on("Agenda/GetSessionNotesById", SessionApi::getSessionNotes);
        s.on("Agenda/GetPresentationsByEventId", SessionApi::getSessionPresentations);
        s.on("Agenda/GetAllSponsersBySessionId", SessionApi::getSessionSponsors);
        s.on("Agenda/GetAgendaVideos", SessionApi::getSessionVideos);
        s.on("Agenda/GetAgendaAbstractsByAgendaId", SessionApi::getSessionAbstracts);
        s.on("Agenda/GetMyScheduleDates", SessionApi::getMyScheduleDates);
        s.on("Agenda/GetPersonalSchedule_V4", SessionApi::getPersonalSchedule);
        s.on("Agenda/ManagePersonalAgenda", SessionApi::managePersonalAgenda);
        s.on("Agenda/GetAllConferenceDates", SessionApi::getConferenceDates);
        s.on("Agenda/GetAgendaDatesByConferenceId", SessionApi::getAgendaDates);
        s.on("Agenda/GetAgendaFiltersByconferenceId", SessionApi::getAgendaFilters);
        s.on("Agenda/CheckPersonAvailableToUpdateAvailability", SessionApi::checkAvailable);
        s.on("Agenda/GetPastCurrentAndFutureSessions", SessionApi::getPastCurrentAndFuture);
        s.on("Agenda/InsertAgendaCheckInTime", SessionApi::checkIn);
        s.on("Agenda/GetSessionCustomPollChatInformation", SessionApi::getPollChat);
        s.on("Agenda/JoinZoomMeetingOrWebinar_V3", SessionApi::joinVirtualSession);
        s.on("Agenda/PrintAgenda", SessionApi::printAgenda);
        s.on("Agenda/PrintPersonalSchedule", SessionApi::printPersonalSchedule);
        s.on("Agenda/SendAgendaAsEmail", SessionApi::sendAgendaAsEmail);
        s.on("Agenda/SendPersonalScheduleAsEmail", SessionApi::sendPersonalScheduleAsEmail);
        s.on("Agenda/SyncMilkenAgenda", SessionApi::syncRegistrationAgenda);
        s.on("Agenda/GetAllAbstracts_V2", SessionApi::getAbstracts);
        s.on("Agenda/GetAbstractDetailsById_V2", SessionApi::getAbstractDetails);
        s.on("Agenda/GetAllAbstractGroups", r -> abstractLookup(r, "GroupId", "GroupName"));
        s.on("Agenda/GetAllAbstractTracks", r -> abstractLookup(r, "TrackId", "TrackName"));
    }

    // ---- helpers ----

    static JsonObject session(Req r, String key) {
        return r.store.byId("sessions", "PKNewsAndEventsId", r.p(key));
    }

    static LocalDateTime at(JsonObject row, String key) {
        return LocalDateTime.parse(J.str(row, key));
    }

    /** A posted item (discussion, comment) with its author and "posted ago" text. */
    static JsonObject posted(Req r, JsonObject row, String textKey, String text) {
        JsonObject o = PeopleApi.brief(r.store, J.str(row, "PersonId"));
        J.put(o, "Id", J.lng(row, "Id"));
        J.put(o, textKey, text);
        J.put(o, "PostedDate", J.ago(at(row, "PostedOn"), r.store.now()));
        return o;
    }

    static boolean liked(Store st, String table, String key, String id, String personId) {
        return st.first(table, x -> J.str(x, key).equals(id) && J.str(x, "PersonId").equals(personId)) != null;
    }

    static int count(Store st, String table, String key, String id) {
        return st.rows(table, x -> J.str(x, key).equals(id)).size();
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject x) -> J.lng(x, "Id")).reversed());
        return rows;
    }

    static String now(Store st) {
        return J.iso(st.now().withNano(0));
    }

    // ---- attendees and speakers of a session ----

    /** status "attendee": the people with the session in their schedule; otherwise its speakers and moderators. */
    static JsonObject getSessionMembers(Req r) {
        JsonObject s = session(r, "newsandEventsId");
        JsonArray rows = new JsonArray();
        if (s != null && r.p("status").equalsIgnoreCase("attendee")) {
            String id = J.str(s, "PKNewsAndEventsId");
            for (JsonObject x : r.store.rows("schedules", x -> J.str(x, "SessionId").equals(id))) {
                JsonObject row = PeopleApi.brief(r.store, J.str(x, "PersonId"));
                J.put(row, "FKNewsAndEventsId", J.lng(s, "PKNewsAndEventsId"));
                J.put(row, "Type", "Attendee");
                J.put(row, "Rating", 0);
                J.put(row, "CommentCount", 0);
                rows.add(row);
            }
        } else if (s != null) {
            for (JsonObject m : AgendaApi.members(r.store, s)) {
                rows.add(m);
            }
        }
        return J.ok(J.tables("Speakers", rows));
    }

    // ---- session discussions ----

    static JsonObject getDiscussions(Req r) {
        String sessionId = r.p("newsandEventsId");
        String personId = r.personId();
        JsonArray rows = new JsonArray();
        for (JsonObject d : newestFirst(r.store.rows("sessionDiscussions", x -> J.str(x, "SessionId").equals(sessionId)))) {
            String id = J.str(d, "Id");
            JsonObject o = posted(r, d, "Message", J.str(d, "Message"));
            J.put(o, "LikedCount", count(r.store, "discussionLikes", "DiscussionId", id));
            J.put(o, "Liked", liked(r.store, "discussionLikes", "DiscussionId", id, personId) ? "true" : "false");
            J.put(o, "CommentCount", count(r.store, "discussionComments", "DiscussionId", id));
            rows.add(o);
        }
        return J.ok(J.tables("SessionDiscussions", rows));
    }

    /** {"newsandEventsId","personId","message","status"}: INSERT posts on the session, DELETE removes the person's own post (its id in newsandEventsId). */
    static JsonObject insertOrDeleteDiscussion(Req r) {
        String personId = r.personId();
        if (r.p("status").equalsIgnoreCase("DELETE")) {
            String id = r.p("newsandEventsId");
            int n = r.store.delete("sessionDiscussions", x -> J.str(x, "Id").equals(id) && J.str(x, "PersonId").equals(personId));
            if (n == 0) {
                return J.refused("This comment cannot be deleted.");
            }
            r.store.delete("discussionLikes", x -> J.str(x, "DiscussionId").equals(id));
            r.store.delete("discussionComments", x -> J.str(x, "DiscussionId").equals(id));
            return J.saved("Comment deleted successfully.");
        }
        JsonObject s = session(r, "newsandEventsId");
        if (s == null || r.p("message").trim().isEmpty()) {
            return J.refused("Please enter a comment.");
        }
        r.store.insert("sessionDiscussions", J.obj("Id", r.store.nextId("sessionDiscussions", "Id"), "SessionId", J.lng(s, "PKNewsAndEventsId"),
                "PersonId", Long.parseLong(personId), "Message", r.p("message").trim(), "PostedOn", now(r.store)));
        return J.saved("Comment posted successfully.");
    }

    /** {"sessionDiscussionId","personId","status"}: LIKE or UNLIKE; answers the new likesCount. */
    static JsonObject discussionLike(Req r) {
        String id = r.p("sessionDiscussionId");
        String personId = r.personId();
        if (r.store.byId("sessionDiscussions", "Id", id) == null) {
            return J.refused("This comment no longer exists.");
        }
        r.store.delete("discussionLikes", x -> J.str(x, "DiscussionId").equals(id) && J.str(x, "PersonId").equals(personId));
        if (!r.p("status").equalsIgnoreCase("UNLIKE")) {
            r.store.insert("discussionLikes", J.obj("DiscussionId", Long.parseLong(id), "PersonId", Long.parseLong(personId)));
        }
        JsonObject a = J.done("");
        a.getAsJsonObject("ResultData").addProperty("likesCount", count(r.store, "discussionLikes", "DiscussionId", id));
        return a;
    }

    static JsonObject getDiscussionComments(Req r) {
        String id = r.p("Id");
        List<JsonObject> all = r.store.rows("discussionComments", x -> J.str(x, "DiscussionId").equals(id));
        all.sort(Comparator.comparing(x -> J.str(x, "PostedOn")));
        JsonArray rows = new JsonArray();
        for (JsonObject c : J.page(all, r.num("startIndex"), r.num("endIndex"))) {
            rows.add(posted(r, c, "Comment", J.str(c, "Comment")));
        }
        return J.ok(J.table(toList(rows)));
    }

    /** {"sessionDiscussionId","personId","message","status"}: INSERT replies to a post, DELETE removes the person's own reply (its id in sessionDiscussionId). */
    static JsonObject insertDiscussionComment(Req r) {
        String personId = r.personId();
        String id = r.p("sessionDiscussionId");
        if (r.p("status").equalsIgnoreCase("DELETE")) {
            int n = r.store.delete("discussionComments", x -> J.str(x, "Id").equals(id) && J.str(x, "PersonId").equals(personId));
            return n > 0 ? J.saved("Comment deleted successfully.") : J.refused("This comment cannot be deleted.");
        }
        if (r.store.byId("sessionDiscussions", "Id", id) == null || r.p("message").trim().isEmpty()) {
            return J.refused("Please enter a comment.");
        }
        r.store.insert("discussionComments", J.obj("Id", r.store.nextId("discussionComments", "Id"), "DiscussionId", Long.parseLong(id),
                "PersonId", Long.parseLong(personId), "Comment", r.p("message").trim(), "PostedOn", now(r.store)));
        return J.saved("Comment posted successfully.");
    }

    static JsonObject likedPeople(Req r, String table, String key, String id) {
        return J.ok(J.tables("LikedPeople", J.list(PeopleApi.likers(r.store, table, key, id))));
    }

    // ---- comments on a speaker of a session ----

    static JsonObject getSpeakerComments(Req r) {
        String speakerId = r.p("speakerId");
        String sessionId = r.p("newsandEventsId");
        String personId = r.personId();
        List<JsonObject> all = newestFirst(r.store.rows("speakerComments", x -> J.str(x, "SpeakerId").equals(speakerId)
                && (sessionId.isEmpty() || sessionId.equals("0") || J.str(x, "SessionId").equals(sessionId))));
        JsonArray rows = new JsonArray();
        for (JsonObject c : J.page(all, r.num("startIndex"), r.num("endIndex"))) {
            String id = J.str(c, "Id");
            JsonObject o = posted(r, c, "Comment", J.str(c, "Comment"));
            J.put(o, "LikedCount", count(r.store, "speakerCommentLikes", "CommentId", id));
            J.put(o, "Liked", liked(r.store, "speakerCommentLikes", "CommentId", id, personId) ? "true" : "false");
            J.put(o, "CommentCount", count(r.store, "speakerInnerComments", "CommentId", id));
            J.put(o, "TotalCount", all.size());
            rows.add(o);
        }
        return J.ok(J.tables("SpeakerComments", rows));
    }

    /**
     * {"commentId","personId","speakerId","newsandEventsId","comment","status","transType"}:
     * COMMENT/INSERT posts a comment, COMMENT/DELETE removes one, LIKE/INSERT and UNLIKE/DELETE
     * like and unlike one, INNERCOMMENT/INSERT replies to one (commentId) and INNERCOMMENT/DELETE
     * removes a reply (its id in commentId).
     */
    static JsonObject manageSpeakerComment(Req r) {
        String personId = r.personId();
        String status = r.p("status").toUpperCase();
        boolean insert = r.p("transType").equalsIgnoreCase("INSERT");
        String commentId = r.p("commentId");
        long person = Long.parseLong(personId);
        switch (status) {
            case "COMMENT":
                if (insert) {
                    if (r.p("comment").trim().isEmpty() || LoginApi.person(r.store, r.p("speakerId")) == null) {
                        return J.refused("Please enter a comment.");
                    }
                    r.store.insert("speakerComments", J.obj("Id", r.store.nextId("speakerComments", "Id"), "SessionId", r.num("newsandEventsId"),
                            "SpeakerId", r.num("speakerId"), "PersonId", person, "Comment", r.p("comment").trim(), "PostedOn", now(r.store)));
                    return J.saved("Comment posted successfully.");
                }
                if (r.store.delete("speakerComments", x -> J.str(x, "Id").equals(commentId) && J.str(x, "PersonId").equals(personId)) == 0) {
                    return J.refused("This comment cannot be deleted.");
                }
                r.store.delete("speakerCommentLikes", x -> J.str(x, "CommentId").equals(commentId));
                r.store.delete("speakerInnerComments", x -> J.str(x, "CommentId").equals(commentId));
                return J.saved("Comment deleted successfully.");
            case "LIKE":
            case "UNLIKE":
                if (r.store.byId("speakerComments", "Id", commentId) == null) {
                    return J.refused("This comment no longer exists.");
                }
                r.store.delete("speakerCommentLikes", x -> J.str(x, "CommentId").equals(commentId) && J.str(x, "PersonId").equals(personId));
                if (status.equals("LIKE")) {
                    r.store.insert("speakerCommentLikes", J.obj("CommentId", Long.parseLong(commentId), "PersonId", person));
                    return J.saved("Liked successfully.");
                }
                return J.saved("Unliked successfully.");
            case "INNERCOMMENT":
                if (insert) {
                    if (r.store.byId("speakerComments", "Id", commentId) == null || r.p("comment").trim().isEmpty()) {
                        return J.refused("Please enter a comment.");
                    }
                    r.store.insert("speakerInnerComments", J.obj("Id", r.store.nextId("speakerInnerComments", "Id"), "CommentId", Long.parseLong(commentId),
                            "PersonId", person, "Comment", r.p("comment").trim(), "PostedOn", now(r.store)));
                    return J.saved("Comment posted successfully.");
                }
                return r.store.delete("speakerInnerComments", x -> J.str(x, "Id").equals(commentId) && J.str(x, "PersonId").equals(personId)) > 0
                        ? J.saved("Comment deleted successfully.") : J.refused("This comment cannot be deleted.");
            default:
                return J.refused("Unknown action.");
        }
    }

    static JsonObject getSpeakerInnerComments(Req r) {
        String id = r.p("speakercommentId");
        List<JsonObject> all = r.store.rows("speakerInnerComments", x -> J.str(x, "CommentId").equals(id));
        all.sort(Comparator.comparing(x -> J.str(x, "PostedOn")));
        JsonArray rows = new JsonArray();
        for (JsonObject c : all) {
            rows.add(posted(r, c, "Comment", J.str(c, "Comment")));
        }
        return J.ok(J.tables("SpeakerInnerComments", rows));
    }

    /** {"speakerId","newsandEventsId","personId","rating","transType"}: stores the person's rating of a speaker (in a session, or 0 for the speaker alone). */
    static JsonObject rateSpeaker(Req r) {
        String personId = r.personId();
        String speakerId = r.p("speakerId");
        String sessionId = r.has("newsandEventsId") ? r.p("newsandEventsId") : "0";
        long rating = r.num("rating");
        if (LoginApi.person(r.store, speakerId) == null || rating < 0 || rating > 5) {
            return J.refused("This rating cannot be saved.");
        }
        r.store.delete("speakerRatings", x -> J.str(x, "SpeakerId").equals(speakerId) && J.str(x, "SessionId").equals(sessionId) && J.str(x, "PersonId").equals(personId));
        if (rating > 0) {
            r.store.insert("speakerRatings", J.obj("SessionId", Long.parseLong(sessionId), "SpeakerId", Long.parseLong(speakerId), "PersonId", Long.parseLong(personId), "Rating", rating));
        }
        JsonObject a = J.done("Rating saved successfully.");
        a.getAsJsonObject("ResultData").addProperty("Rating", rating);
        return a;
    }

    /** The rating the person gave a speaker in a session (0 when none). */
    static long rating(Store st, String sessionId, String speakerId, String personId) {
        JsonObject x = st.first("speakerRatings", y -> J.str(y, "SpeakerId").equals(speakerId) && J.str(y, "SessionId").equals(sessionId) && J.str(y, "PersonId").equals(personId));
        return J.lng(x, "Rating");
    }

    // ---- the other session tabs ----

    static JsonObject getSessionNotes(Req r) {
        String sessionId = r.p("newsandEventsId");
        JsonArray rows = new JsonArray();
        for (JsonObject n : NotesApi.notesOf(r.store, r.personId(), "Session", sessionId)) {
            rows.add(J.obj("Id", J.lng(n, "Id"), "Message", J.str(n, "Note"), "DisplayDateNew", NotesApi.displayDate(n)));
        }
        return J.ok(J.tables("SessionNotes", rows));
    }

    static JsonObject getSessionPresentations(Req r) {
        String sessionId = r.p("newsandEventsId");
        JsonArray rows = new JsonArray();
        for (JsonObject p : r.store.rows("presentations", x -> J.str(x, "EventId").equals(sessionId))) {
            rows.add(J.obj("Id", J.lng(p, "Id"), "Title", J.str(p, "Title"), "FileName", J.str(p, "FileName"), "FilePath", J.str(p, "FilePath"), "Passcode", J.str(p, "Passcode")));
        }
        return J.ok(J.tables("Presentations", rows));
    }

    static JsonObject getSessionSponsors(Req r) {
        JsonObject s = session(r, "sessionId");
        JsonArray rows = new JsonArray();
        if (s != null) {
            for (JsonObject c : AgendaApi.sponsorCompanies(r.store, s)) {
                JsonObject row = PeopleApi.companyRow(r.store, c);
                J.put(row, "Description", J.str(c, "Description"));
                J.put(row, "AdvertiseLogo", "");
                J.put(row, "Address", J.str(c, "City").isEmpty() ? J.str(c, "Country") : J.str(c, "City") + ", " + J.str(c, "Country"));
                rows.add(row);
            }
        }
        return J.ok(J.tables("Sponsors", rows));
    }

    static JsonObject getSessionVideos(Req r) {
        String sessionId = r.p("agendaId");
        JsonArray rows = new JsonArray();
        for (JsonObject v : r.store.rows("videos", x -> J.str(x, "SessionId").equals(sessionId))) {
            rows.add(v.deepCopy());
        }
        return J.ok(J.tables("AgendaVideos", rows));
    }

    static JsonObject getSessionAbstracts(Req r) {
        String sessionId = r.p("agendaId");
        JsonArray rows = new JsonArray();
        for (JsonObject a : r.store.rows("abstracts", x -> J.has(J.arr(x, "SessionIds"), sessionId))) {
            rows.add(J.copy(a, "SessionIds"));
        }
        return J.ok(J.tables("AgendaAbstracts", rows));
    }

    // ---- the personal schedule ----

    /**
     * Everything in a person's schedule, in time order: sessions (and the waiting list), personal
     * agenda items and confirmed meetings, each as the schedule list reads it.
     */
    static List<JsonObject> scheduleRows(Store st, String personId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : AgendaApi.sorted(st, "")) {
            boolean inSchedule = AgendaApi.scheduled(st, personId, s);
            String id = J.str(s, "PKNewsAndEventsId");
            boolean queued = st.first("scheduleQueue", x -> J.str(x, "PersonId").equals(personId) && J.str(x, "SessionId").equals(id)) != null;
            if (!inSchedule && !queued) {
                continue;
            }
            JsonObject row = scheduleRow(J.date(s, "Date"), J.time(s, "StartTime"), J.time(s, "EndTime"));
            J.put(row, "PKNewsAndEventsId", J.lng(s, "PKNewsAndEventsId"));
            J.put(row, "RequestType", "Agenda");
            J.put(row, "MeetingCategory", queued && !inSchedule ? "Agenda Waitlist" : "Agenda");
            J.put(row, "Title", J.str(s, "Title"));
            J.put(row, "EventTitle", J.str(s, "Title"));
            J.put(row, "Summary", J.str(s, "Summary"));
            J.put(row, "Location", J.str(s, "Location"));
            J.put(row, "TrackName", J.str(AgendaApi.sessionRow(st, s, personId), "TrackName"));
            J.put(row, "CanRemoveFromSchedule", 1);
            J.put(row, "MasterSessionId", J.lng(s, "MasterSessionId"));
            J.put(row, "VirtualSessionId", J.lng(s, "VirtualSessionId"));
            rows.add(row);
        }
        for (JsonObject a : st.rows("personalAgenda", x -> J.str(x, "PersonId").equals(personId))) {
            JsonObject row = scheduleRow(J.date(a, "Date"), J.time(a, "StartTime"), J.time(a, "EndTime"));
            J.put(row, "PKNewsAndEventsId", J.lng(a, "Id"));
            J.put(row, "RequestType", "Personal Agenda");
            J.put(row, "MeetingCategory", "Personal Agenda");
            J.put(row, "Title", J.str(a, "Subject"));
            J.put(row, "EventTitle", J.str(a, "Subject"));
            J.put(row, "Summary", J.str(a, "Description"));
            J.put(row, "Location", J.str(a, "Location"));
            J.put(row, "CanRemoveFromSchedule", 1);
            J.put(row, "AdminAgendaId", 0);
            rows.add(row);
        }
        for (JsonObject m : MeetingApi.meetingsOf(st, personId)) {
            if (!MeetingApi.status(st, m, personId).equals("Confirmed")) {
                continue;
            }
            JsonObject row = scheduleRow(J.date(m, "Date"), J.time(m, "StartTime"), J.time(m, "EndTime"));
            JsonObject other = MeetingApi.otherParty(st, m, personId);
            J.put(row, "PKNewsAndEventsId", J.lng(m, "MeetingId"));
            J.put(row, "MeetingInvitationId", J.str(MeetingApi.invitationOf(st, m, personId), "MeetingInvitationId"));
            J.put(row, "RequestType", "Meeting");
            J.put(row, "MeetingCategory", J.str(m, "MeetingCategory"));
            J.put(row, "OrganizerId", J.lng(m, "OrganizerId"));
            J.put(row, "OrganizerName", LoginApi.name(LoginApi.person(st, J.str(m, "OrganizerId"))));
            J.put(row, "MeetingType", J.str(m, "MeetingType"));
            J.put(row, "Title", J.str(m, "Subject"));
            J.put(row, "EventTitle", "You have a confirmed meeting with " + LoginApi.name(other));
            J.put(row, "Summary", J.str(m, "Description"));
            J.put(row, "Location", J.str(m, "Location"));
            J.put(row, "IsGroupMeeting", J.bool(m, "IsGroupMeeting"));
            J.put(row, "Participants", MeetingApi.participantNames(st, m));
            J.put(row, "CanRemoveFromSchedule", 1);
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject x) -> J.str(x, "MeetingDate")).thenComparing(x -> J.anyTime(J.str(x, "SlotTime").split("-")[0])));
        return rows;
    }

    static JsonObject scheduleRow(LocalDate date, LocalTime start, LocalTime end) {
        return J.obj("MeetingDate", J.iso(date.atStartOfDay()),
                "DisplayDate", J.DISPLAY_DATE.format(date),
                "SlotTime", J.slot(start, end),
                "DisplayStartTime", J.TIME.format(start),
                "MeetingInvitationId", "",
                "OrganizerId", "",
                "MeetingType", "",
                "IsGroupMeeting", false,
                "MasterSessionId", 0,
                "SubSessionsCount", 0,
                "AdminAgendaId", 0);
    }

    static JsonObject getMyScheduleDates(Req r) {
        TreeMap<String, String> dates = new TreeMap<>();
        for (JsonObject row : scheduleRows(r.store, r.personId())) {
            dates.put(J.str(row, "MeetingDate"), J.str(row, "DisplayDate"));
        }
        JsonArray rows = new JsonArray();
        dates.forEach((k, v) -> rows.add(J.obj("AgendaDate", k, "DisplayDate", v)));
        return J.ok(J.tables("MyScheduleDates", rows));
    }

    /** The person's schedule; date (an AgendaDate of GetMyScheduleDates) narrows it to one day. */
    static JsonObject getPersonalSchedule(Req r) {
        LocalDate date = J.anyDate(r.p("date"));
        JsonArray rows = new JsonArray();
        for (JsonObject row : scheduleRows(r.store, r.personId())) {
            if (date == null || J.anyDate(J.str(row, "MeetingDate")).equals(date)) {
                rows.add(row);
            }
        }
        return J.ok(J.tables("PersonalSchedule", rows));
    }

    /**
     * {"newsandEventsId","personId","eventDate" (MM/dd/yyyy),"startTime","endTime","subject",
     * "location","description","actionType"}: INSERT, UPDATE or delete a personal agenda item;
     * returnValue is the item's id.
     */
    static JsonObject managePersonalAgenda(Req r) {
        String personId = r.personId();
        String action = r.p("actionType");
        String id = r.p("newsandEventsId");
        JsonObject rd;
        if (action.equalsIgnoreCase("delete")) {
            int n = r.store.delete("personalAgenda", x -> J.str(x, "Id").equals(id) && J.str(x, "PersonId").equals(personId));
            rd = n > 0 ? J.resultData("Success", "Personal agenda deleted successfully.", new JsonObject())
                    : J.resultData("Failure", "This item is not in your schedule.", new JsonObject());
            rd.addProperty("returnValue", n > 0 ? Long.parseLong(id) : 0);
            return J.answer(true, rd);
        }
        LocalDate date = J.anyDate(r.p("eventDate"));
        LocalTime start = J.anyTime(r.p("startTime"));
        LocalTime end = J.anyTime(r.p("endTime"));
        if (date == null || start == null || end == null || !start.isBefore(end) || r.p("subject").trim().isEmpty()) {
            rd = J.resultData("Failure", "Please enter a date, a start time before the end time and a subject.", new JsonObject());
            rd.addProperty("returnValue", 0);
            return J.answer(true, rd);
        }
        JsonObject item = action.equalsIgnoreCase("UPDATE")
                ? r.store.first("personalAgenda", x -> J.str(x, "Id").equals(id) && J.str(x, "PersonId").equals(personId)) : null;
        if (action.equalsIgnoreCase("UPDATE") && item == null) {
            rd = J.resultData("Failure", "This item is not in your schedule.", new JsonObject());
            rd.addProperty("returnValue", 0);
            return J.answer(true, rd);
        }
        if (item == null) {
            item = J.obj("Id", r.store.nextId("personalAgenda", "Id"), "PersonId", Long.parseLong(personId));
            r.store.insert("personalAgenda", item);
        } else {
            r.store.changed("personalAgenda");
        }
        J.put(item, "Date", date.toString());
        J.put(item, "StartTime", start.toString());
        J.put(item, "EndTime", end.toString());
        J.put(item, "Subject", r.p("subject").trim());
        J.put(item, "Location", r.p("location").trim());
        J.put(item, "Description", r.p("description").trim());
        rd = J.resultData("Success", action.equalsIgnoreCase("UPDATE") ? "Personal agenda updated successfully." : "Personal agenda added successfully.", new JsonObject());
        rd.addProperty("returnValue", J.lng(item, "Id"));
        return J.answer(true, rd);
    }

    static List<LocalDate> conferenceDates(Store st) {
        List<LocalDate> dates = new ArrayList<>();
        for (LocalDate d = J.date(st.conference(), "StartDate"); !d.isAfter(J.date(st.conference(), "EndDate")); d = d.plusDays(1)) {
            dates.add(d);
        }
        return dates;
    }

    static JsonObject getConferenceDates(Req r) {
        JsonArray rows = new JsonArray();
        for (LocalDate d : conferenceDates(r.store)) {
            rows.add(J.obj("Date", J.KEY_DATE.format(d), "DisplayDate", J.DISPLAY_DATE.format(d)));
        }
        return J.ok(J.tables("ConferenceDates", rows));
    }

    /** The session days, as the presentation search reads them (NewsDate to search by, Date to show). */
    static JsonObject getAgendaDates(Req r) {
        JsonArray rows = new JsonArray();
        for (LocalDate d : AgendaApi.days(r.store.rows("sessions", null))) {
            rows.add(J.obj("NewsDate", J.KEY_DATE.format(d), "Date", J.DISPLAY_DATE.format(d)));
        }
        return J.ok(J.tables("AgendaDates", rows));
    }

    /** The filter lists of the agenda search: tracks and the session types, levels, audiences and categories in use. */
    static JsonObject getAgendaFilters(Req r) {
        String sub = r.p("SubConferenceId");
        List<JsonObject> sessions = AgendaApi.sorted(r.store, sub);
        return J.ok(J.tables("Tracks", J.list(AgendaApi.tracksUsed(r.store, sessions)),
                "Types", distinct(sessions, "SessionTypes"),
                "Levels", distinct(sessions, "LevelName"),
                "Audience", distinct(sessions, "Audience"),
                "Categories", distinct(sessions, "Categories"),
                "Tags", new JsonArray(),
                "FilterBy", new JsonArray(),
                "PrivateSessionCount", new JsonArray()));
    }

    /** The distinct non-empty values of a session column, as {"Id","Name"} rows (the name is the id). */
    static JsonArray distinct(List<JsonObject> sessions, String key) {
        TreeMap<String, Boolean> names = new TreeMap<>();
        for (JsonObject s : sessions) {
            for (String v : J.str(s, key).split(",")) {
                if (!v.trim().isEmpty()) {
                    names.put(v.trim(), true);
                }
            }
        }
        JsonArray rows = new JsonArray();
        names.keySet().forEach(n -> rows.add(J.obj("Id", n, "Name", n)));
        return rows;
    }

    /**
     * {"personId","date","startTime","endTime"}: before a session is added, says what the person
     * already has at that time: "Confirmed" (a confirmed meeting), "Session" (another session in the
     * schedule) or "" (free).
     */
    static JsonObject checkAvailable(Req r) {
        String personId = r.personId();
        LocalDate date = J.anyDate(r.p("date"));
        LocalTime start = J.anyTime(r.p("startTime"));
        LocalTime end = J.anyTime(r.p("endTime"));
        String result = "";
        if (date != null && start != null) {
            LocalTime e = end == null ? start.plusMinutes(1) : end;
            for (JsonObject row : scheduleRows(r.store, personId)) {
                String[] slot = J.str(row, "SlotTime").split("-");
                LocalTime s2 = J.anyTime(slot[0]);
                LocalTime e2 = slot.length > 1 ? J.anyTime(slot[1]) : s2.plusMinutes(1);
                boolean overlaps = J.anyDate(J.str(row, "MeetingDate")).equals(date) && s2.isBefore(e) && start.isBefore(e2);
                if (!overlaps || J.str(row, "MeetingCategory").equals("Agenda Waitlist")) {
                    continue;
                }
                if (J.str(row, "RequestType").equals("Meeting")) {
                    result = "Confirmed";
                    break;
                }
                if (J.str(row, "RequestType").equals("Agenda")) {
                    result = "Session";
                }
            }
        }
        return J.answer(true, J.resultData(result, "", new JsonObject()));
    }

    /** type "current" (now running), "future" (not started) or "all": the sessions for check-in. */
    static JsonObject getPastCurrentAndFuture(Req r) {
        String type = r.p("type");
        String personId = r.personId();
        JsonArray rows = new JsonArray();
        for (JsonObject s : AgendaApi.sorted(r.store, "")) {
            String status = AgendaApi.status(r.store, s);
            if ((type.equalsIgnoreCase("current") && !status.equals("Current")) || (type.equalsIgnoreCase("future") && !status.equals("Upcoming"))) {
                continue;
            }
            JsonObject row = AgendaApi.sessionRow(r.store, s, personId);
            J.put(row, "AgendaDate", J.DISPLAY_DATE.format(J.date(s, "Date")));
            J.put(row, "Speakers", AgendaApi.names(r.store, J.arr(s, "Speakers")));
            J.put(row, "Moderators", AgendaApi.names(r.store, J.arr(s, "Moderators")));
            J.put(row, "IsLiveCommentsApproved", false);
            rows.add(row);
        }
        return J.ok(J.tables("CurrentSessions", rows));
    }

    /** {"newsandEventsId","personId"}: records that the person entered the session (once). */
    static JsonObject checkIn(Req r) {
        JsonObject s = session(r, "newsandEventsId");
        if (s == null) {
            return J.refused("This session no longer exists.");
        }
        String personId = r.personId();
        String id = J.str(s, "PKNewsAndEventsId");
        if (r.store.first("sessionCheckIns", x -> J.str(x, "PersonId").equals(personId) && J.str(x, "SessionId").equals(id)) != null) {
            return J.refused("You have already checked in to this session.");
        }
        r.store.insert("sessionCheckIns", J.obj("PersonId", Long.parseLong(personId), "SessionId", J.lng(s, "PKNewsAndEventsId"), "CheckInTime", now(r.store)));
        return J.saved("Checked in successfully.");
    }

    /** The poll/Q&A page of a session (the page of its poll in the store, for the person): PollChatValue ON with MeetingPulseURL, or OFF. */
    static JsonObject getPollChat(Req r) {
        JsonObject s = session(r, "sessionId");
        JsonObject poll = s == null ? null : r.store.first("polls", p -> J.str(p, "SessionId").equals(J.str(s, "PKNewsAndEventsId")));
        String url = poll == null ? "" : EngageApi.pollLink(J.str(poll, "Id"), r.personId());
        JsonObject a = J.ok(new JsonObject());
        a.addProperty("PollChatValue", url.isEmpty() ? "OFF" : "ON");
        a.addProperty("MeetingPulseURL", url);
        return a;
    }

    /** The virtual session (VirtualSessionId / VirtualSessionPassword of the session row) for the person joining it. */
    static JsonObject joinVirtualSession(Req r) {
        JsonObject s = session(r, "sessionId");
        // a session streamed on Mux or on a web stream (LocationMaps) has no meeting: the app plays its playback id or opens its link
        if (s == null || (J.lng(s, "VirtualSessionId") <= 0 && J.str(s, "MuxPlaybackId").isEmpty() && J.str(s, "LocationMaps").isEmpty())) {
            JsonObject a = J.ok(new JsonObject());
            a.addProperty("Message", "Virtual meeting details not found.");
            return a;
        }
        JsonObject p = LoginApi.person(r.store, r.personId());
        JsonArray table = new JsonArray();
        table.add(J.obj("PersonName", LoginApi.name(p), "Email", J.str(p, "Email"), "VirtualSessionId", J.lng(s, "VirtualSessionId"),
                "VirtualSessionPassword", J.str(s, "VirtualSessionPassword"), "VirtualSessionEncryptedPassword", J.str(s, "VirtualSessionPassword")));
        JsonArray table1 = new JsonArray();
        table1.add(J.obj("IsMeetingOpenInFullClient", false));
        JsonObject a = J.ok(J.tables("Table", table, "Table1", table1));
        a.getAsJsonObject("ResultData").addProperty("JWTToken", "");
        return a;
    }

    // ---- printing and mailing ----

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String agendaHtml(Store st) {
        StringBuilder b = new StringBuilder("<html><body><h2>").append(esc(J.str(st.conference(), "ConferenceName"))).append(" - Agenda</h2><table border=\"1\">");
        b.append("<tr><th>Date</th><th>Time</th><th>Session</th><th>Location</th><th>Speakers</th></tr>");
        for (JsonObject s : AgendaApi.sorted(st, "")) {
            b.append("<tr><td>").append(J.DISPLAY_DATE.format(J.date(s, "Date"))).append("</td><td>")
                    .append(J.slot(J.time(s, "StartTime"), J.time(s, "EndTime"))).append("</td><td>").append(esc(J.str(s, "Title")))
                    .append("</td><td>").append(esc(J.str(s, "Location"))).append("</td><td>").append(esc(AgendaApi.names(st, J.arr(s, "Speakers")))).append("</td></tr>");
        }
        return b.append("</table></body></html>").toString();
    }

    static String scheduleHtml(Store st, String personId) {
        StringBuilder b = new StringBuilder("<html><body><h2>").append(esc(LoginApi.name(LoginApi.person(st, personId)))).append(" - My Schedule</h2><table border=\"1\">");
        b.append("<tr><th>Date</th><th>Time</th><th>Title</th><th>Location</th></tr>");
        for (JsonObject row : scheduleRows(st, personId)) {
            b.append("<tr><td>").append(J.str(row, "DisplayDate")).append("</td><td>").append(J.str(row, "SlotTime")).append("</td><td>")
                    .append(esc(J.str(row, "EventTitle"))).append("</td><td>").append(esc(J.str(row, "Location"))).append("</td></tr>");
        }
        return b.append("</table></body></html>").toString();
    }

    static JsonObject printAgenda(Req r) {
        return J.ok(new com.google.gson.JsonPrimitive(agendaHtml(r.store)));
    }

    static JsonObject printPersonalSchedule(Req r) {
        return J.ok(new com.google.gson.JsonPrimitive(scheduleHtml(r.store, r.personId())));
    }

    static JsonObject sendAgendaAsEmail(Req r) {
        String to = r.p("email").trim();
        if (to.isEmpty()) {
            return J.refused("Please enter an email address.");
        }
        r.store.mail(to, J.str(r.store.conference(), "ConferenceName") + " agenda", agendaHtml(r.store));
        return J.done("The agenda has been sent to " + to + " successfully.");
    }

    static JsonObject sendPersonalScheduleAsEmail(Req r) {
        String personId = r.personId();
        String to = r.has("Email") ? r.p("Email").trim() : J.str(LoginApi.person(r.store, personId), "Email");
        if (to.isEmpty()) {
            return J.refused("Please enter an email address.");
        }
        r.store.mail(to, "My schedule - " + J.str(r.store.conference(), "ConferenceName"), scheduleHtml(r.store, personId));
        return J.done("Your schedule has been sent to " + to + " successfully.");
    }

    /** The schedule kept by an outside registration system: this event has none, so nothing is added. */
    static JsonObject syncRegistrationAgenda(Req r) {
        return J.done("");
    }

    // ---- abstracts ----

    static JsonObject abstractRow(JsonObject a) {
        JsonObject o = J.copy(a, "SessionIds");
        J.put(o, "AgendaCount", J.arr(a, "SessionIds").size());
        J.put(o, "CreatedDate", J.DISPLAY_DATE.format(J.date(a, "CreatedOn")));
        J.put(o, "DisplayDate", J.DISPLAY_DATE.format(J.date(a, "CreatedOn")));
        return o;
    }

    /**
     * title, keywords, author, abstractNumber, presentationNumber, posterBoardNumber, groupId and
     * trackId (-1 for all), IsPosterAbstract (true: posters only); paged by startIndex/endIndex.
     */
    static JsonObject getAbstracts(Req r) {
        String group = r.p("groupId");
        String track = r.p("trackId");
        List<JsonObject> all = r.store.rows("abstracts", a -> J.matches(J.str(a, "Title"), r.p("title"))
                && J.matches(J.str(a, "Keywords"), r.p("keywords"))
                && J.matches(J.str(a, "Author"), r.p("author"))
                && J.matches(J.str(a, "AbstractNumber"), r.p("abstractNumber"))
                && J.matches(J.str(a, "PresentationNumber"), r.p("presentationNumber"))
                && J.matches(J.str(a, "PosterBoardNumber"), r.p("posterBoardNumber"))
                && (group.isEmpty() || group.equals("-1") || J.str(a, "GroupId").equals(group))
                && (track.isEmpty() || track.equals("-1") || J.str(a, "TrackId").equals(track))
                && (!r.p("IsPosterAbstract").equalsIgnoreCase("true") || J.bool(a, "IsPosterAbstract")));
        all.sort(Comparator.comparing(a -> J.str(a, "AbstractNumber")));
        JsonArray rows = new JsonArray();
        for (JsonObject a : J.page(all, r.num("startIndex"), r.num("endIndex"))) {
            JsonObject o = abstractRow(a);
            J.put(o, "TotalCount", all.size());
            rows.add(o);
        }
        return J.ok(J.tables("Abstracts", rows));
    }

    static JsonObject getAbstractDetails(Req r) {
        JsonObject a = r.store.byId("abstracts", "Id", r.p("id"));
        JsonArray details = new JsonArray();
        JsonArray sessions = new JsonArray();
        if (a != null) {
            details.add(abstractRow(a));
            String personId = r.personId();
            for (JsonElement id : J.arr(a, "SessionIds")) {
                JsonObject s = r.store.byId("sessions", "PKNewsAndEventsId", id.getAsString());
                if (s == null) {
                    continue;
                }
                boolean in = AgendaApi.scheduled(r.store, personId, s);
                sessions.add(J.obj("Id", J.lng(s, "PKNewsAndEventsId"), "SessionDisplayTitle", J.str(s, "Title"),
                        "SessionDate", J.KEY_DATE.format(J.date(s, "Date")), "DisplaySessionDate", J.DISPLAY_DATE.format(J.date(s, "Date")),
                        "StartTime", J.TIME.format(J.time(s, "StartTime")), "EndTime", J.TIME.format(J.time(s, "EndTime")),
                        "Location", J.str(s, "Location"), "CanAddtoSchedule", !in, "CanRemoveFromSchedule", in,
                        "IsAddedtoSchedule", in, "IsAddedtoScheduleQueue", false));
            }
        }
        return J.ok(J.tables("AbstractDetails", details, "Sessions", sessions));
    }

    /** The groups or tracks the abstracts use, as {"Id", name} rows. */
    static JsonObject abstractLookup(Req r, String idKey, String nameKey) {
        TreeMap<Long, String> found = new TreeMap<>();
        for (JsonObject a : r.store.rows("abstracts", null)) {
            if (J.lng(a, idKey) > 0) {
                found.put(J.lng(a, idKey), J.str(a, nameKey));
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        found.forEach((id, name) -> rows.add(J.obj("Id", id, nameKey, name)));
        return J.ok(J.table(rows));
    }

    static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }
}
