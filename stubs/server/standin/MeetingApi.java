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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One-to-one and group meetings, virtual (after-hours) meetings, "plan a meeting" e-mail
 * invitations and the person's meeting availability: Meeting/*, PlanAMeeting/*, Availability/*.
 * A meeting row holds MeetingId, OrganizerId, Subject, Description, Date (yyyy-MM-dd, "" until a
 * plan-a-meeting invitation is accepted), StartTime/EndTime (HH:mm), Location, MeetingCategory
 * (Meeting, AfterHours, PlanAMeeting), IsGroupMeeting, Cancelled and IsVirtualResource (held in a
 * virtual room: a virtual event's video networking users join it by video); each invited person has a
 * meetingInvitations row (Status Pending, Accepted, Declined, Cancelled or Transferred). Meeting
 * times come from "meetingSettings" (DayStart, DayEnd, SlotMinutes, Durations, Points).
 */
public class MeetingApi {

    static void register(StandIn s) {
        s.on("Meeting/GetAllMeetingsByUser_V2", MeetingApi::getMeetings);
        s.on("Meeting/GetMeetingCount", MeetingApi::getMeetingCount);
        s.on("Meeting/Mobile_GetMeetingDetailsById_V3", MeetingApi::getMeetingDetails);
        s.on("Meeting/GetMeetingDates", r -> meetingDates(r, "Dates"));
        s.on("Availability/GetCustomMeetingDates", r -> meetingDates(r, "MeetingDates"));
        s.on("Meeting/GetConferenceCustomMeetingDurations", MeetingApi::getDurations);
        s.on("Meeting/GetMeetingHourStarts", MeetingApi::getHourStarts);
        s.on("Meeting/Mobile_GetTimeSlotsForMeetingBlast", MeetingApi::getFreeSlots);
        s.on("Meeting/Mobile_GetAvailableSlotsForSpecialMeetings", MeetingApi::getFreeSlots);
        s.on("Meeting/Reschedule_GetAvailableSlots", MeetingApi::getFreeSlots);
        s.on("Meeting/Reschedule_GetCustomTimeSlots", MeetingApi::getFreeSlots);
        s.on("Meeting/GetMeetingType_V3", MeetingApi::getMeetingPoints);
        s.on("Meeting/Request_CheckHasAlreadyMeeting", MeetingApi::checkHasAlreadyMeeting);
        s.on("Meeting/SendNewMeetingRequest_V2", r -> sendRequest(r, "Meeting", false));
        s.on("Meeting/NREL_SendNewMeetingRequest", r -> sendRequest(r, "Meeting", false));
        s.on("Meeting/SendNewBulkOnetoOneMeetingRequest_V2", r -> sendRequest(r, "Meeting", true));
        s.on("Meeting/SendNewVirtualMeetingRequest_V2", r -> sendRequest(r, "AfterHours", false));
        s.on("Meeting/RespondToMeetingRequest_V3", MeetingApi::respond);
        s.on("Meeting/RespondToVirtualMeetingRequest", MeetingApi::respondVirtual);
        s.on("Meeting/CancelMeeting", MeetingApi::cancelMeeting);
        s.on("Meeting/CancelVirtualMeetingRequest", MeetingApi::cancelVirtualMeeting);
        s.on("Meeting/InviteMorePeopleToMeeting", MeetingApi::inviteMore);
        s.on("Meeting/InviteMorePeopleToVirtualMeeting", MeetingApi::inviteMore);
        s.on("Meeting/RemoveParticipantFromMeeting", MeetingApi::removeParticipant);
        s.on("Meeting/SendReminder", MeetingApi::sendReminder);
        s.on("Meeting/TransferMeetingRequest", MeetingApi::transfer);
        s.on("Meeting/GetPersonsToTransferMeeting", MeetingApi::getPersonsToTransfer);
        s.on("Meeting/CheckSameCompanyMeetingAccept", MeetingApi::checkSameCompany);
        s.on("Meeting/UpdateSuggestLocation", MeetingApi::updateSuggestedLocation);
        s.on("Meeting/GetMeetingHistory", r -> log(r, "History"));
        s.on("Meeting/GetMeetingComments", r -> log(r, "Comment"));
        s.on("Meeting/InsertMeetingComment", MeetingApi::insertComment);
        s.on("Meeting/ManageMeetingStatusLog", MeetingApi::manageStatusLog);
        s.on("Meeting/GetRecommendation", MeetingApi::getRecommendation);
        s.on("Meeting/ManageRecommendation", MeetingApi::manageRecommendation);
        s.on("Meeting/GetQualifiedMeetingResponses", MeetingApi::getQualifiedResponses);
        s.on("Meeting/GenerateMeetingSessionOrToken", MeetingApi::videoSession);
        s.on("Meeting/PrintMeetings", MeetingApi::printMeetings);
        s.on("Meeting/GetAllPersonDetailsForRequestMeeting", MeetingApi::getPeopleForRequest);
        s.on("Meeting/AddMore_GetAllPeople_VirtualMeeting", MeetingApi::getPeopleForRequest);
        // the people picker of the quick meeting setup (QuickMeetingSetupFragment): the attendee list's answer
        s.on("People/GetAllPeople", PeopleApi::getAllPeople);
        s.on("Meeting/MeetingBlast_GetSelectedAttendeeStatus", MeetingApi::getSelectedAttendeeStatus);
        s.on("Meeting/GetConferenceVirtualMeetingDates", MeetingApi::getVirtualDates);
        s.on("Meeting/GetConferenceVirtualSlotsByDate", MeetingApi::getVirtualSlots);
        s.on("PlanAMeeting/SendEmailInvitation", r -> sendRequest(r, "PlanAMeeting", false));
        s.on("PlanAMeeting/RespondToEmailInvitation", MeetingApi::respondToPlanAMeeting);
        s.on("PlanAMeeting/AcceptInvitation_V2", MeetingApi::acceptPlanAMeeting);
        s.on("PlanAMeeting/GetPersonPlanAMeetingCounts", MeetingApi::getPlanAMeetingCounts);
        s.on("PlanAMeeting/GetAvailableBooths_V2", MeetingApi::getAvailableBooths);
        s.on("Availability/GetPersonAvailability_V2", MeetingApi::getAvailability);
        s.on("Availability/UpdatePersonAvailability", MeetingApi::updateAvailability);
    }

    // ---- the model ----

    static JsonObject settings(Store st) {
        return st.object("meetingSettings");
    }

    static List<JsonObject> invitations(Store st, JsonObject m) {
        String id = J.str(m, "MeetingId");
        return st.rows("meetingInvitations", x -> J.str(x, "MeetingId").equals(id));
    }

    static JsonObject invitationOf(Store st, JsonObject m, String personId) {
        for (JsonObject i : invitations(st, m)) {
            if (J.str(i, "ParticipantId").equals(personId)) {
                return i;
            }
        }
        return null;
    }

    static boolean isOrganizer(JsonObject m, String personId) {
        return J.str(m, "OrganizerId").equals(personId);
    }

    /** The meetings the person organises or is invited to (a transferred invitation no longer counts). */
    static List<JsonObject> meetingsOf(Store st, String personId) {
        return st.rows("meetings", m -> isOrganizer(m, personId) || invitationOf(st, m, personId) != null);
    }

    /** The meeting's status for one person: AwaitingConfirmation, Requested, Confirmed, Declined, Cancelled or Transferred. */
    static String status(Store st, JsonObject m, String personId) {
        if (J.bool(m, "Cancelled")) {
            return "Cancelled";
        }
        if (isOrganizer(m, personId)) {
            boolean pending = false, accepted = false, transferred = true;
            for (JsonObject i : invitations(st, m)) {
                String s = J.str(i, "Status");
                accepted |= s.equals("Accepted");
                pending |= s.equals("Pending");
                transferred &= s.equals("Transferred");
            }
            return accepted ? "Confirmed" : pending ? "Requested" : transferred && !invitations(st, m).isEmpty() ? "Transferred" : "Declined";
        }
        switch (J.str(invitationOf(st, m, personId), "Status")) {
            case "Pending":
                return "AwaitingConfirmation";
            case "Accepted":
                return "Confirmed";
            default:
                return J.str(invitationOf(st, m, personId), "Status");
        }
    }

    /** For the organizer the first invited person, for an invited person the organizer. */
    static JsonObject otherParty(Store st, JsonObject m, String personId) {
        if (isOrganizer(m, personId)) {
            List<JsonObject> inv = invitations(st, m);
            return inv.isEmpty() ? null : LoginApi.person(st, J.str(inv.get(0), "ParticipantId"));
        }
        return LoginApi.person(st, J.str(m, "OrganizerId"));
    }

    static String participantNames(Store st, JsonObject m) {
        List<String> names = new ArrayList<>();
        for (JsonObject i : invitations(st, m)) {
            names.add(LoginApi.name(LoginApi.person(st, J.str(i, "ParticipantId"))));
        }
        return String.join("^", names);
    }

    static String slotText(JsonObject m) {
        return J.str(m, "Date").isEmpty() ? "" : J.slot(J.time(m, "StartTime"), J.time(m, "EndTime"));
    }

    static void history(Store st, JsonObject m, String kind, String personId, String text) {
        st.insert("meetingLog", J.obj("MeetingId", J.lng(m, "MeetingId"), "Kind", kind, "PersonId", Long.parseLong(personId),
                "Description", text, "On", SessionApi.now(st)));
    }

    /** A meeting as the list and the details screen read it, for the person asking. */
    static JsonObject meetingRow(Store st, JsonObject m, String personId) {
        JsonObject other = otherParty(st, m, personId);
        String status = status(st, m, personId);
        boolean dated = !J.str(m, "Date").isEmpty();
        LocalDate date = dated ? J.date(m, "Date") : null;
        JsonArray inv = new JsonArray();
        for (JsonObject i : invitations(st, m)) {
            JsonObject o = PeopleApi.brief(st, J.str(i, "ParticipantId"));
            J.put(o, "MeetingInvitationId", J.lng(i, "MeetingInvitationId"));
            J.put(o, "MeetingId", J.lng(m, "MeetingId"));
            J.put(o, "ParticipantId", J.lng(i, "ParticipantId"));
            J.put(o, "ParticipantName", J.str(o, "PersonName"));
            J.put(o, "MeetingCategory", J.str(m, "MeetingCategory"));
            J.put(o, "OrganizerId", J.lng(m, "OrganizerId"));
            J.put(o, "Status", J.str(i, "Status").equals("Accepted") ? "Confirmed" : J.str(i, "Status").equals("Pending") ? "AwaitingConfirmation" : J.str(i, "Status"));
            J.put(o, "MeetingNotifyStatus", "");
            inv.add(o);
        }
        JsonObject mine = invitationOf(st, m, personId);
        long minutes = dated ? java.time.Duration.between(J.time(m, "StartTime"), J.time(m, "EndTime")).toMinutes() : J.lng(m, "Duration");
        long startsIn = dated ? java.time.Duration.between(st.now(), date.atTime(J.time(m, "StartTime"))).toMinutes() : 0;
        return J.obj("MeetingId", J.lng(m, "MeetingId"),
                "OrganizerId", J.lng(m, "OrganizerId"),
                "Subject", J.str(m, "Subject"),
                "Description", J.str(m, "Description"),
                "Name", LoginApi.name(other),
                "Company", other == null ? null : LoginApi.companyName(st, other),
                "Photo", J.str(other, "PhotoGuid"),
                "PhotoText", other == null ? "" : AgendaApi.initials(other),
                "PersonProfile", J.str(other, "Biography"),
                "CompanyProfile", other == null ? "" : J.str(st.byId("companies", "PKCompanyId", J.str(other, "FKCompanyId")), "Description"),
                "MeetingCategory", J.str(m, "MeetingCategory"),
                "MeetingType", J.lng(m, "MeetingType"),
                "IsGroupMeeting", J.bool(m, "IsGroupMeeting"),
                "ParticipantsCount", invitations(st, m).size(),
                "CommentsCount", st.rows("meetingLog", x -> J.str(x, "MeetingId").equals(J.str(m, "MeetingId")) && J.str(x, "Kind").equals("Comment")).size(),
                "SlotTime", slotText(m),
                "MeetingDuration", minutes,
                // MeetingListViewModel and the details read it as MM/dd/yyyy (MyDateUtils.changeDateFormatToMeetingDate)
                "MeetingDate", dated ? J.KEY_DATE.format(date) + " 12:00:00 AM" : null,
                "DisplayMeetingDate", dated ? J.DISPLAY_DATE.format(date) : "",
                "DisplayTimeLabel", dated ? J.DISPLAY_DATE.format(date) + " " + slotText(m) : "",
                "DisplayStartTime", dated ? J.TIME.format(J.time(m, "StartTime")) : "",
                "DisplayDateTimezone", null,
                "PreferredMeetingPoint", J.str(m, "PreferredMeetingPoint"),
                "SuggestedLocation", J.str(m, "SuggestedLocation"),
                "Location", J.str(m, "Location"),
                "ViewMap", "",
                "InvitationId", mine == null ? (invitations(st, m).isEmpty() ? "" : J.str(invitations(st, m).get(0), "MeetingInvitationId")) : J.str(mine, "MeetingInvitationId"),
                "MeetingStatus", status,
                "ShowActions", !status.equals("Cancelled") && !status.equals("Declined") && !status.equals("Transferred"),
                "ShowJoinVideo", status.equals("Confirmed") && J.str(m, "MeetingCategory").equals("AfterHours"),
                "MeetingGroup", dated && date.atTime(J.time(m, "EndTime")).isBefore(st.now()) ? "Past" : "Upcoming",
                "MeetingStartsIn", startsIn,
                "IsVirtualResource", J.bool(m, "IsVirtualResource"),
                "IsVirtualOrganizer", false,
                "EventTitle", "You have a confirmed meeting with " + LoginApi.name(other),
                "MeetingInvitations", inv);
    }

    static List<String> ids(String commaSeparated) {
        List<String> list = new ArrayList<>();
        for (String s : commaSeparated.split(",")) {
            if (!s.trim().isEmpty() && !s.trim().equals("0")) {
                list.add(s.trim());
            }
        }
        return list;
    }

    // ---- time slots ----

    /** The meeting slots of a day: from DayStart to DayEnd in steps of the duration (or SlotMinutes). */
    static List<LocalTime[]> daySlots(Store st, long minutes, LocalTime from) {
        JsonObject set = settings(st);
        long step = minutes > 0 ? minutes : Math.max(5, J.lng(set, "SlotMinutes"));
        LocalTime end = LocalTime.parse(J.str(set, "DayEnd").isEmpty() ? "17:00" : J.str(set, "DayEnd"));
        LocalTime t = from != null ? from : LocalTime.parse(J.str(set, "DayStart").isEmpty() ? "09:00" : J.str(set, "DayStart"));
        List<LocalTime[]> slots = new ArrayList<>();
        while (!t.plusMinutes(step).isAfter(end) && t.plusMinutes(step).isAfter(t)) {
            slots.add(new LocalTime[]{t, t.plusMinutes(step)});
            t = t.plusMinutes(step);
        }
        return slots;
    }

    /** What keeps the person from meeting at that time: "Confirmed" (a meeting), "Session", "Blocked" (marked not available) or "" (free). */
    static String busy(Store st, String personId, LocalDate date, LocalTime start, LocalTime end, String exceptMeetingId) {
        for (JsonObject m : meetingsOf(st, personId)) {
            String s = status(st, m, personId);
            if (J.str(m, "MeetingId").equals(exceptMeetingId) || J.str(m, "Date").isEmpty() || !(s.equals("Confirmed") || s.equals("Requested") || s.equals("AwaitingConfirmation"))) {
                continue;
            }
            if (J.date(m, "Date").equals(date) && J.time(m, "StartTime").isBefore(end) && start.isBefore(J.time(m, "EndTime"))) {
                return "Confirmed";
            }
        }
        for (JsonObject s : st.rows("sessions", x -> J.date(x, "Date").equals(date))) {
            if (AgendaApi.scheduled(st, personId, s) && J.time(s, "StartTime").isBefore(end) && start.isBefore(AgendaApi.end(s).toLocalTime())) {
                return "Session";
            }
        }
        for (JsonObject u : st.rows("unavailableSlots", x -> J.str(x, "PersonId").equals(personId) && J.str(x, "Date").equals(date.toString()))) {
            LocalTime t = J.time(u, "Time");
            if (t.isBefore(end) && start.isBefore(t.plusMinutes(Math.max(5, J.lng(settings(st), "SlotMinutes"))))) {
                return "Blocked";
            }
        }
        return "";
    }

    /**
     * The free slots of a day for the organizer and the participants (organizerId,
     * participantId/participantIds, meetingDate, duration, startTime): a plain list of
     * "09:00 AM - 09:30 AM" texts.
     */
    static JsonObject getFreeSlots(Req r) {
        LocalDate date = J.anyDate(r.p("meetingDate"));
        JsonArray rows = new JsonArray();
        if (date != null) {
            List<String> people = new ArrayList<>();
            people.add(r.has("organizerId") ? r.p("organizerId") : r.personId());
            people.addAll(ids(r.p("participantIds")));
            people.addAll(ids(r.p("participantId")));
            LocalDateTime now = r.store.now();
            for (LocalTime[] slot : daySlots(r.store, r.num("duration"), J.anyTime(r.p("startTime")))) {
                if (date.atTime(slot[0]).isBefore(now)) {
                    continue;
                }
                boolean free = true;
                for (String p : people) {
                    free &= busy(r.store, p, date, slot[0], slot[1], r.p("meetingId")).isEmpty();
                }
                if (free) {
                    rows.add(J.slot(slot[0], slot[1]));
                }
            }
        }
        return J.ok(rows);
    }

    /** The conference days from today on: ConferenceDate (MM/dd/yyyy, sent back as meetingDate), DisplayMeetingDate, MeetingDate. */
    static JsonObject meetingDates(Req r, String name) {
        JsonArray rows = new JsonArray();
        for (LocalDate d : SessionApi.conferenceDates(r.store)) {
            if (!d.isBefore(r.store.now().toLocalDate())) {
                rows.add(J.obj("ConferenceDate", J.KEY_DATE.format(d), "DisplayMeetingDate", J.DISPLAY_DATE.format(d), "MeetingDate", J.iso(d.atStartOfDay())));
            }
        }
        return J.ok(J.tables(name, rows));
    }

    static JsonObject getDurations(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement d : J.arr(settings(r.store), "Durations")) {
            rows.add(J.obj("Value", d.getAsLong(), "Text", d.getAsLong() + " minutes"));
        }
        return J.ok(J.table(rows));
    }

    static JsonObject getHourStarts(Req r) {
        JsonArray rows = new JsonArray();
        for (LocalTime[] slot : daySlots(r.store, 60, null)) {
            rows.add(J.obj("Value", J.TIME.format(slot[0]), "Text", J.TIME.format(slot[0])));
        }
        return J.ok(rows);
    }

    /** Where the meeting can take place: the event's meeting points, or a suggested location. */
    static JsonObject getMeetingPoints(Req r) {
        JsonArray rows = new JsonArray();
        JsonArray points = J.arr(settings(r.store), "Points");
        // the app reads a point's Id as a number (RescheduleDialog: the boothId it answers with)
        for (int i = 0; i < points.size(); i++) {
            rows.add(J.obj("Id", String.valueOf(i + 1), "Value", points.get(i).getAsString()));
        }
        rows.add(J.obj("Id", "SuggestedLocation", "Value", "Suggest Location"));
        return J.ok(rows);
    }

    /** The meeting point of an Id from getMeetingPoints (1, 2, ...); any other text is taken as the place itself. */
    static String pointName(Store st, String id) {
        JsonArray points = J.arr(settings(st), "Points");
        return id.matches("\\d+") && Integer.parseInt(id) >= 1 && Integer.parseInt(id) <= points.size() ? points.get(Integer.parseInt(id) - 1).getAsString() : id;
    }

    /** {"organizerId","meetingDate","slotTime"}: DisplayMessage says what the organizer already has then ("" when free). */
    static JsonObject checkHasAlreadyMeeting(Req r) {
        LocalDate date = J.anyDate(r.p("meetingDate"));
        String[] slot = r.p("slotTime").split("-");
        LocalTime start = J.anyTime(slot[0]);
        LocalTime end = slot.length > 1 ? J.anyTime(slot[1]) : null;
        String organizer = r.has("organizerId") ? r.p("organizerId") : r.personId();
        String busy = date == null || start == null ? "" : busy(r.store, organizer, date, start, end == null ? start.plusMinutes(30) : end, "");
        String msg = busy.equals("Confirmed") ? "You already have a meeting at this time." : busy.equals("Session") ? "You already have a session in your schedule at this time." : "";
        return J.answer(true, J.resultData("Success", msg, new JsonObject()));
    }

    // ---- requests and answers ----

    /**
     * A new meeting request from the organizer to participantIds (or participantId): meetingDate,
     * slotTime ("09:00 AM - 09:30 AM") or startTime/endTime, subject, description,
     * preferredMeetinPoint, suggestedLocation or location. A bulk request makes one meeting per
     * person; a plan-a-meeting invitation has no date until it is accepted.
     */
    static JsonObject sendRequest(Req r, String category, boolean bulk) {
        String organizer = r.has("organizerId") ? r.p("organizerId") : r.personId();
        List<String> people = ids(r.p("participantIds"));
        people.addAll(ids(r.p("participantId")));
        people.remove(organizer);
        for (String p : people) {
            if (LoginApi.person(r.store, p) == null) {
                return J.refused("One of the invited people is not attending this event.");
            }
        }
        if (people.isEmpty()) {
            return J.refused("Please select the people to meet.");
        }
        if (r.p("subject").trim().isEmpty()) {
            return J.refused("Please enter a subject.");
        }
        LocalDate date = null;
        LocalTime start = null, end = null;
        if (!category.equals("PlanAMeeting")) {
            date = J.anyDate(r.p("meetingDate"));
            String[] slot = r.p("slotTime").split("-");
            start = r.has("startTime") ? J.anyTime(r.p("startTime")) : J.anyTime(slot[0]);
            end = r.has("endTime") ? J.anyTime(r.p("endTime")) : slot.length > 1 ? J.anyTime(slot[1]) : null;
            if (date == null || start == null || end == null || !start.isBefore(end)) {
                return J.refused("Please select a date and a time slot.");
            }
            for (String p : people) {
                if (!busy(r.store, p, date, start, end, "").isEmpty()) {
                    return J.refused(LoginApi.name(LoginApi.person(r.store, p)) + " is not available at this time.");
                }
            }
        }
        String point = pointName(r.store, r.p("preferredMeetinPoint"));
        String suggested = r.p("suggestedLocation").trim();
        String location = !r.p("location").trim().isEmpty() ? r.p("location").trim() : point.equals("SuggestedLocation") || point.isEmpty() ? suggested : point;
        List<List<String>> groups = new ArrayList<>();
        if (bulk) {
            for (String p : people) {
                groups.add(List.of(p));
            }
        } else {
            groups.add(people);
        }
        for (List<String> group : groups) {
            JsonObject m = J.obj("MeetingId", r.store.nextId("meetings", "MeetingId"), "OrganizerId", Long.parseLong(organizer),
                    "Subject", r.p("subject").trim(), "Description", r.p("description").trim(),
                    "Date", date == null ? "" : date.toString(), "StartTime", start == null ? "" : start.toString(), "EndTime", end == null ? "" : end.toString(),
                    "Duration", r.num("duration"), "Location", location, "PreferredMeetingPoint", point, "SuggestedLocation", suggested,
                    "MeetingCategory", category, "MeetingType", r.num("meetingTypeId"), "IsGroupMeeting", group.size() > 1, "Cancelled", false);
            r.store.insert("meetings", m);
            for (String p : group) {
                r.store.insert("meetingInvitations", J.obj("MeetingInvitationId", r.store.nextId("meetingInvitations", "MeetingInvitationId"),
                        "MeetingId", J.lng(m, "MeetingId"), "ParticipantId", Long.parseLong(p), "Status", "Pending", "Reason", ""));
                notify(r.store, p, organizer, "Meeting", J.lng(m, "MeetingId"), J.str(m, "Subject"), J.str(m, "Description"), slotText(m));
            }
            history(r.store, m, "History", organizer, "Meeting requested by " + LoginApi.name(LoginApi.person(r.store, organizer)) + ".");
        }
        JsonObject rd = J.resultData("Success", category.equals("PlanAMeeting") ? "Your invitation has been sent successfully."
                : "Your meeting request has been sent successfully.", new JsonObject());
        rd.addProperty("GamificationMessage", "");
        return J.answer(true, rd);
    }

    /** Adds a notification for the invited person (the meeting card of the dashboard and the notification list). */
    static void notify(Store st, String forPerson, String fromPerson, String type, long entityId, String subject, String message, String slot) {
        st.insert("notifications", J.obj("TrackLogId", st.nextId("notifications", "TrackLogId"), "ForPersonId", Long.parseLong(forPerson),
                "PersonId", Long.parseLong(fromPerson), "EntityType", type, "EntityId", entityId, "MeetingInvitationId", String.valueOf(entityId),
                "Subject", subject, "Message", message, "DateTimeSent", SessionApi.now(st), "SlotTime", slot));
    }

    static JsonObject findInvitation(Req r, String key) {
        String id = r.p(key);
        return r.store.byId("meetingInvitations", "MeetingInvitationId", id);
    }

    /**
     * {"meetingInvitationId","status","reason", and for a new time "meetingDate","slotTime",
     * "preferredMeetinPoint"}: the invited person accepts (Accepted/Confirmed), declines or
     * reschedules the meeting.
     */
    static JsonObject respond(Req r) {
        JsonObject inv = findInvitation(r, "meetingInvitationId");
        if (inv == null && r.has("meetingId")) {
            JsonObject meeting = r.store.byId("meetings", "MeetingId", r.p("meetingId"));
            inv = meeting == null ? null : invitationOf(r.store, meeting, r.personId());
        }
        return answer(r, inv, r.p("status"));
    }

    static JsonObject answer(Req r, JsonObject inv, String status) {
        String personId = r.personId();
        if (inv == null) {
            return J.refused("This meeting request no longer exists.");
        }
        JsonObject m = r.store.byId("meetings", "MeetingId", J.str(inv, "MeetingId"));
        if (J.bool(m, "Cancelled")) {
            return J.refused("This meeting has been cancelled.");
        }
        boolean organizer = isOrganizer(m, personId);
        if (!organizer && !J.str(inv, "ParticipantId").equals(personId)) {
            return J.refused("This meeting request is not yours.");
        }
        String s = status.toLowerCase();
        String msg;
        if (s.startsWith("accept") || s.startsWith("confirm") || s.startsWith("reschedul")) {
            LocalDate date = J.anyDate(r.p("meetingDate"));
            String[] slot = r.p("slotTime").split("-");
            if (date != null && slot.length > 1) {
                J.put(m, "Date", date.toString());
                J.put(m, "StartTime", J.anyTime(slot[0]).toString());
                J.put(m, "EndTime", J.anyTime(slot[1]).toString());
                if (r.has("preferredMeetinPoint")) {
                    J.put(m, "Location", pointName(r.store, r.p("preferredMeetinPoint")));
                } else if (r.num("boothId") > 0) {
                    J.put(m, "Location", pointName(r.store, r.p("boothId")));
                }
            }
            if (s.startsWith("reschedul") && organizer) {
                for (JsonObject i : invitations(r.store, m)) {
                    J.put(i, "Status", "Pending");
                }
            } else {
                J.put(inv, "Status", "Accepted");
            }
            msg = s.startsWith("reschedul") ? "Meeting rescheduled successfully." : "Meeting accepted successfully.";
        } else if (s.startsWith("decline")) {
            J.put(inv, "Status", "Declined");
            J.put(inv, "Reason", r.p("reason"));
            msg = "Meeting declined successfully.";
        } else if (s.startsWith("cancel")) {
            J.put(inv, "Status", "Cancelled");
            J.put(inv, "Reason", r.p("reason"));
            msg = "Meeting cancelled successfully.";
        } else {
            return J.refused("Unknown answer: " + status);
        }
        r.store.changed("meetings");
        r.store.changed("meetingInvitations");
        history(r.store, m, "History", personId, msg.replace(" successfully.", "") + " by " + LoginApi.name(LoginApi.person(r.store, personId)) + ".");
        JsonObject rd = J.resultData(msg, msg, new JsonObject());
        rd.addProperty("GamificationMessage", "");
        rd.addProperty("isAcceptorAvailable", true);
        rd.addProperty("areMutualAvailableSlots", true);
        rd.addProperty("isMeetingSpaceAlloted", !J.str(m, "Location").isEmpty());
        rd.addProperty("isMeetingPointUsed", !J.str(m, "PreferredMeetingPoint").isEmpty());
        return J.answer(true, rd);
    }

    static JsonObject respondVirtual(Req r) {
        return answer(r, findInvitation(r, "virtualMeetingInvitationId"), r.p("status"));
    }

    /** {"meetingInvitationId","meetingId","IsCancelledByOrganizer","reason"}: the organizer cancels the meeting, an invited person their part in it. */
    static JsonObject cancelMeeting(Req r) {
        String personId = r.personId();
        JsonObject m = r.store.byId("meetings", "MeetingId", r.p("meetingId"));
        if (m == null) {
            JsonObject inv = findInvitation(r, "meetingInvitationId");
            m = inv == null ? null : r.store.byId("meetings", "MeetingId", J.str(inv, "MeetingId"));
        }
        if (m == null) {
            return J.refused("This meeting no longer exists.");
        }
        if (isOrganizer(m, personId)) {
            J.put(m, "Cancelled", true);
            J.put(m, "CancelReason", r.p("reason"));
            r.store.changed("meetings");
        } else {
            JsonObject inv = invitationOf(r.store, m, personId);
            if (inv == null) {
                return J.refused("This meeting is not yours.");
            }
            J.put(inv, "Status", "Cancelled");
            J.put(inv, "Reason", r.p("reason"));
            r.store.changed("meetingInvitations");
        }
        history(r.store, m, "History", personId, "Meeting cancelled by " + LoginApi.name(LoginApi.person(r.store, personId)) + ".");
        return J.saved("Meeting cancelled successfully.");
    }

    /** {"virtualMeetingId","status":"Cancelled"}: the organizer cancels a virtual meeting. */
    static JsonObject cancelVirtualMeeting(Req r) {
        JsonObject m = r.store.byId("meetings", "MeetingId", r.p("virtualMeetingId"));
        if (m == null || !isOrganizer(m, r.personId())) {
            return J.refused("Only the organizer can cancel this meeting.");
        }
        J.put(m, "Cancelled", true);
        r.store.changed("meetings");
        history(r.store, m, "History", r.personId(), "Meeting cancelled by the organizer.");
        return J.saved("Meeting cancelled successfully.");
    }

    /** {"meetingId","participantIds" (comma separated),"inviterId"}: invites more people to a meeting. */
    static JsonObject inviteMore(Req r) {
        JsonObject m = r.store.byId("meetings", "MeetingId", r.p("meetingId"));
        String inviter = r.has("inviterId") ? r.p("inviterId") : r.personId();
        if (m == null || J.bool(m, "Cancelled")) {
            return J.refused("This meeting no longer exists.");
        }
        int added = 0;
        for (String p : ids(r.p("participantIds"))) {
            if (LoginApi.person(r.store, p) == null || isOrganizer(m, p) || invitationOf(r.store, m, p) != null) {
                continue;
            }
            r.store.insert("meetingInvitations", J.obj("MeetingInvitationId", r.store.nextId("meetingInvitations", "MeetingInvitationId"),
                    "MeetingId", J.lng(m, "MeetingId"), "ParticipantId", Long.parseLong(p), "Status", "Pending", "Reason", ""));
            notify(r.store, p, inviter, "Meeting", J.lng(m, "MeetingId"), J.str(m, "Subject"), J.str(m, "Description"), slotText(m));
            added++;
        }
        if (added == 0) {
            return J.refused("These people are already invited.");
        }
        J.put(m, "IsGroupMeeting", invitations(r.store, m).size() > 1);
        history(r.store, m, "History", inviter, added + " more people invited.");
        return J.saved("Invitation sent successfully.");
    }

    /** {"meetingInvitationId"}: the organizer removes one invited person. */
    static JsonObject removeParticipant(Req r) {
        JsonObject inv = findInvitation(r, "meetingInvitationId");
        JsonObject m = inv == null ? null : r.store.byId("meetings", "MeetingId", J.str(inv, "MeetingId"));
        if (m == null || !isOrganizer(m, r.personId())) {
            return J.refused("Only the organizer can remove people from this meeting.");
        }
        r.store.delete("meetingInvitations", x -> x == inv);
        history(r.store, m, "History", r.personId(), LoginApi.name(LoginApi.person(r.store, J.str(inv, "ParticipantId"))) + " removed.");
        return J.saved("Participant removed successfully.");
    }

    /** {"meetingId","participantId","inviterId"}: mails a reminder to an invited person who has not answered. */
    static JsonObject sendReminder(Req r) {
        JsonObject m = r.store.byId("meetings", "MeetingId", r.p("meetingId"));
        JsonObject p = LoginApi.person(r.store, r.p("participantId"));
        if (m == null || p == null) {
            return J.refused("This meeting no longer exists.");
        }
        r.store.mail(J.str(p, "Email"), "Reminder: " + J.str(m, "Subject"), "Please answer the meeting request of "
                + LoginApi.name(LoginApi.person(r.store, J.str(m, "OrganizerId"))) + " for " + slotText(m) + ".");
        return J.saved("Reminder sent successfully.");
    }

    /** {"personId","participantIds","meetingId"}: an invited person hands the meeting on to colleagues. */
    static JsonObject transfer(Req r) {
        String personId = r.personId();
        JsonObject m = r.store.byId("meetings", "MeetingId", r.p("meetingId"));
        JsonObject inv = m == null ? null : invitationOf(r.store, m, personId);
        List<String> to = ids(r.p("participantIds"));
        if (inv == null || to.isEmpty()) {
            return J.refused("Please select the people to transfer this meeting to.");
        }
        J.put(inv, "Status", "Transferred");
        for (String p : to) {
            if (invitationOf(r.store, m, p) == null && LoginApi.person(r.store, p) != null) {
                r.store.insert("meetingInvitations", J.obj("MeetingInvitationId", r.store.nextId("meetingInvitations", "MeetingInvitationId"),
                        "MeetingId", J.lng(m, "MeetingId"), "ParticipantId", Long.parseLong(p), "Status", "Pending", "Reason", ""));
            }
        }
        history(r.store, m, "History", personId, "Meeting transferred by " + LoginApi.name(LoginApi.person(r.store, personId)) + ".");
        return J.saved("Meeting transferred successfully.");
    }

    /** The person's colleagues (same company) who can take the meeting over. */
    static JsonObject getPersonsToTransfer(Req r) {
        String personId = r.personId();
        JsonObject me = LoginApi.person(r.store, personId);
        JsonObject m = r.store.byId("meetings", "MeetingId", r.p("meetingId"));
        JsonArray people = new JsonArray();
        for (JsonObject p : r.store.rows("people", p -> J.str(p, "FKCompanyId").equals(J.str(me, "FKCompanyId")) && !J.str(p, "UserId").equals(personId))) {
            JsonObject o = PeopleApi.brief(r.store, J.str(p, "UserId"));
            J.put(o, "STATUS", "Available");
            J.put(o, "CanReceiveMeetingRequest", "true");
            people.add(o);
        }
        List<String> invited = new ArrayList<>();
        if (m != null) {
            for (JsonObject i : invitations(r.store, m)) {
                invited.add(J.str(i, "ParticipantId"));
            }
        }
        JsonArray ids = new JsonArray();
        ids.add(J.obj("Personids", String.join(",", invited)));
        return J.ok(J.tables("CompanyPersons", people, "ParticipantIds", ids));
    }

    /** DisplayMessage warns when a colleague of the person has already accepted this meeting ("" otherwise). */
    static JsonObject checkSameCompany(Req r) {
        String personId = r.has("currentUserId") ? r.p("currentUserId") : r.personId();
        JsonObject me = LoginApi.person(r.store, personId);
        JsonObject m = r.store.byId("meetings", "MeetingId", r.p("meetingId"));
        String msg = "";
        if (m != null) {
            for (JsonObject i : invitations(r.store, m)) {
                JsonObject p = LoginApi.person(r.store, J.str(i, "ParticipantId"));
                if (!J.str(i, "ParticipantId").equals(personId) && J.str(i, "Status").equals("Accepted") && J.str(p, "FKCompanyId").equals(J.str(me, "FKCompanyId"))) {
                    msg = LoginApi.name(p) + " from your company has already accepted this meeting.";
                }
            }
        }
        return J.answer(true, J.resultData("Success", msg, new JsonObject()));
    }

    static JsonObject updateSuggestedLocation(Req r) {
        JsonObject m = r.store.byId("meetings", "MeetingId", r.p("meetingId"));
        if (m == null || !isOrganizer(m, r.personId()) && invitationOf(r.store, m, r.personId()) == null) {
            return J.refused("This meeting is not yours.");
        }
        J.put(m, "SuggestedLocation", r.p("suggestedLocation").trim());
        J.put(m, "Location", r.p("suggestedLocation").trim());
        r.store.changed("meetings");
        history(r.store, m, "History", r.personId(), "Location changed to " + r.p("suggestedLocation").trim() + ".");
        return J.saved("Location updated successfully.");
    }

    // ---- history, comments, recommendations ----

    static JsonObject log(Req r, String kind) {
        String id = r.p("meetingId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : r.store.rows("meetingLog", x -> J.str(x, "MeetingId").equals(id) && J.str(x, "Kind").equals(kind))) {
            LocalDateTime on = LocalDateTime.parse(J.str(x, "On"));
            String text = kind.equals("Comment") ? LoginApi.name(LoginApi.person(r.store, J.str(x, "PersonId"))) + ": " + J.str(x, "Description") : J.str(x, "Description");
            rows.add(J.obj("Description", text, "DisplayHistoryDate", J.DISPLAY_DATE.format(on) + " " + J.TIME.format(on)));
        }
        return J.ok(J.table(rows));
    }

    static JsonObject insertComment(Req r) {
        JsonObject m = r.store.byId("meetings", "MeetingId", r.p("meetingId"));
        if (m == null || r.p("description").trim().isEmpty()) {
            return J.refused("Please enter a comment.");
        }
        history(r.store, m, "Comment", r.personId(), r.p("description").trim());
        return J.saved("Comment added successfully.");
    }

    /** {"meetingId","inviterId","personId"}: records that the person joined the meeting (the status log of the other party). */
    static JsonObject manageStatusLog(Req r) {
        JsonObject m = r.store.byId("meetings", "MeetingId", r.p("meetingId"));
        if (m == null) {
            return J.refused("This meeting no longer exists.");
        }
        String inviter = r.has("inviterId") ? r.p("inviterId") : r.personId();
        history(r.store, m, "History", inviter, LoginApi.name(LoginApi.person(r.store, inviter)) + " has joined the meeting.");
        return J.saved("Status updated successfully.");
    }

    static JsonObject getRecommendation(Req r) {
        String id = r.p("meetingId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : r.store.rows("meetingRecommendations", x -> J.str(x, "MeetingId").equals(id))) {
            rows.add(J.obj("RecommendedNames", J.str(x, "Description"), "PersonName", LoginApi.name(LoginApi.person(r.store, J.str(x, "PersonId")))));
        }
        return J.ok(J.table(rows));
    }

    static JsonObject manageRecommendation(Req r) {
        String id = r.p("meetingId");
        if (r.store.byId("meetings", "MeetingId", id) == null) {
            return J.refused("This meeting no longer exists.");
        }
        String personId = r.personId();
        r.store.delete("meetingRecommendations", x -> J.str(x, "MeetingId").equals(id) && J.str(x, "PersonId").equals(personId));
        r.store.insert("meetingRecommendations", J.obj("MeetingId", Long.parseLong(id), "PersonId", Long.parseLong(personId), "Description", r.p("description").trim()));
        return J.saved("Recommendation saved successfully.");
    }

    /** The answers offered when declining a meeting (meetingSettings.DeclineReasons). */
    static JsonObject getQualifiedResponses(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : J.arr(settings(r.store), "DeclineReasons")) {
            rows.add(J.obj("Reason", e.getAsString(), "FieldType", "Radio"));
        }
        return J.ok(J.table(rows));
    }

    /** The video room of a confirmed meeting the person takes part in; otherwise ResultMessage says why not. */
    static JsonObject videoSession(Req r) {
        String personId = r.personId();
        JsonObject m = r.store.byId("meetings", "MeetingId", r.p("meetingId"));
        if (m == null || !(isOrganizer(m, personId) || invitationOf(r.store, m, personId) != null)) {
            return J.answer(true, J.resultData("This meeting is not yours.", "", new JsonObject()));
        }
        if (!status(r.store, m, personId).equals("Confirmed") || J.str(m, "Date").isEmpty()) {
            return J.answer(true, J.resultData("This meeting is not confirmed.", "", new JsonObject()));
        }
        LocalDateTime end = J.date(m, "Date").atTime(J.time(m, "EndTime"));
        if (end.isBefore(r.store.now())) {
            return J.answer(true, J.resultData("This meeting has ended.", "", new JsonObject()));
        }
        JsonArray table = new JsonArray();
        table.add(J.obj("APIKey", "standin", "SessionId", "meeting-" + J.str(m, "MeetingId"), "TokenId", java.util.UUID.randomUUID().toString()));
        JsonObject rd = J.resultData("", "", J.tables("Table", table));
        rd.addProperty("RemainingDuration", java.time.Duration.between(r.store.now(), end).toMillis());
        return J.answer(true, rd);
    }

    static JsonObject printMeetings(Req r) {
        String personId = r.personId();
        StringBuilder b = new StringBuilder("<html><body><h2>My Meetings</h2><table border=\"1\"><tr><th>Date</th><th>Time</th><th>Subject</th><th>With</th><th>Location</th><th>Status</th></tr>");
        for (JsonObject m : sorted(r.store, meetingsOf(r.store, personId))) {
            JsonObject row = meetingRow(r.store, m, personId);
            b.append("<tr><td>").append(J.str(row, "DisplayMeetingDate")).append("</td><td>").append(J.str(row, "SlotTime")).append("</td><td>")
                    .append(SessionApi.esc(J.str(m, "Subject"))).append("</td><td>").append(SessionApi.esc(J.str(row, "Name"))).append("</td><td>")
                    .append(SessionApi.esc(J.str(m, "Location"))).append("</td><td>").append(J.str(row, "MeetingStatus")).append("</td></tr>");
        }
        return J.ok(new com.google.gson.JsonPrimitive(b.append("</table></body></html>").toString()));
    }

    static List<JsonObject> sorted(Store st, List<JsonObject> meetings) {
        meetings.sort(Comparator.comparing((JsonObject m) -> J.str(m, "Date")).thenComparing(m -> J.str(m, "StartTime")));
        return meetings;
    }

    // ---- lists ----

    /** status (AwaitingConfirmation, Requested, Confirmed, Declined, Cancelled, Transferred) and keyword: the person's meetings; ResultData.Data is the array. */
    static JsonObject getMeetings(Req r) {
        String personId = r.personId();
        String status = r.p("status").replace(" ", "");
        JsonArray rows = new JsonArray();
        for (JsonObject m : sorted(r.store, meetingsOf(r.store, personId))) {
            JsonObject row = meetingRow(r.store, m, personId);
            if ((status.isEmpty() || J.str(row, "MeetingStatus").equalsIgnoreCase(status))
                    && J.matches(J.str(m, "Subject") + " " + J.str(m, "Description") + " " + J.str(row, "Name") + " " + J.str(row, "Company"), r.p("keyword"))) {
                rows.add(row);
            }
        }
        return J.ok(rows);
    }

    static JsonObject getMeetingCount(Req r) {
        String personId = r.personId();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String s : new String[]{"Awaiting Confirmation", "Requested", "Confirmed", "Declined", "Cancelled", "Transferred"}) {
            counts.put(s, 0);
        }
        for (JsonObject m : meetingsOf(r.store, personId)) {
            String s = status(r.store, m, personId).replace("AwaitingConfirmation", "Awaiting Confirmation");
            counts.merge(s, 1, Integer::sum);
        }
        JsonArray rows = new JsonArray();
        counts.forEach((s, n) -> rows.add(J.obj("MeetingStatus", s, "Count", n)));
        return J.ok(rows);
    }

    /** {"meetingId","personId","type"}: one meeting; ResultData.Data is the meeting object. */
    static JsonObject getMeetingDetails(Req r) {
        String personId = r.personId();
        JsonObject m = r.store.byId("meetings", "MeetingId", r.p("meetingId"));
        if (m == null || !(isOrganizer(m, personId) || invitationOf(r.store, m, personId) != null)) {
            JsonObject a = J.answer(true, J.resultData("Failure", "", com.google.gson.JsonNull.INSTANCE));
            a.addProperty("ResultCode", "999");
            a.addProperty("Message", "This meeting is no longer available.");
            return a;
        }
        return J.ok(meetingRow(r.store, m, personId));
    }

    /**
     * The people a meeting can be requested with (personName, companyName, keyword,
     * participationType, alphabet, country; paged), with STATUS Available/NotAvailable for the
     * meetingDate and slotTime given.
     */
    static JsonObject getPeopleForRequest(Req r) {
        LocalDate date = J.anyDate(r.p("meetingDate"));
        String[] slot = r.p("slotTime").split("-");
        LocalTime start = J.anyTime(slot[0]);
        LocalTime end = slot.length > 1 ? J.anyTime(slot[1]) : start == null ? null : start.plusMinutes(30);
        List<JsonObject> people = PeopleApi.searchContacts(r);
        JsonArray rows = new JsonArray();
        for (JsonObject p : J.page(people, r.num("startIndex"), r.num("endIndex"))) {
            JsonObject o = PeopleApi.brief(r.store, J.str(p, "UserId"));
            boolean free = date == null || start == null || busy(r.store, J.str(p, "UserId"), date, start, end, "").isEmpty();
            J.put(o, "PKParticipationid", J.str(p, "PKParticipationId"));
            J.put(o, "STATUS", free ? "Available" : "NotAvailable");
            J.put(o, "CanReceiveMeetingRequest", !p.has("CanReceiveMeetingRequest") || J.bool(p, "CanReceiveMeetingRequest") ? "true" : "false");
            J.put(o, "IsVirtualUser", false);
            J.put(o, "TotalCount", people.size());
            rows.add(o);
        }
        JsonObject a = J.ok(J.tables("PeopleList", rows));
        a.getAsJsonObject("ResultData").addProperty("totalCount", people.size());
        return a;
    }

    /** personIds, date, slotTime: whether each selected person is free then ("Available" / "Not Available"). */
    static JsonObject getSelectedAttendeeStatus(Req r) {
        LocalDate date = J.anyDate(r.p("date"));
        String[] slot = r.p("slotTime").split("-");
        LocalTime start = J.anyTime(slot[0]);
        LocalTime end = slot.length > 1 ? J.anyTime(slot[1]) : start == null ? null : start.plusMinutes(30);
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids(r.p("personIds"))) {
            if (LoginApi.person(r.store, id) == null) {
                continue;
            }
            JsonObject o = PeopleApi.brief(r.store, id);
            boolean free = date == null || start == null || busy(r.store, id, date, start, end, "").isEmpty();
            J.put(o, "STATUS", free ? "Available" : "Not Available");
            J.put(o, "IsVirtualUser", false);
            rows.add(o);
        }
        return J.ok(J.table(rows));
    }

    static JsonObject getVirtualDates(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (LocalDate d : SessionApi.conferenceDates(r.store)) {
            if (!d.isBefore(r.store.now().toLocalDate())) {
                rows.add(J.obj("ConferenceDate", J.iso(d.atStartOfDay()), "DisplayMeetingDate", J.DISPLAY_DATE.format(d)));
            }
        }
        return J.ok(J.table(rows));
    }

    /** The hourly start times of a day (conferenceDate) for a virtual meeting. */
    static JsonObject getVirtualSlots(Req r) {
        LocalDate date = J.anyDate(r.p("conferenceDate"));
        JsonArray rows = new JsonArray();
        if (date != null) {
            for (LocalTime[] slot : daySlots(r.store, 0, null)) {
                if (!date.atTime(slot[0]).isBefore(r.store.now())) {
                    rows.add(J.obj("TimeSlot", J.TIME.format(slot[0])));
                }
            }
        }
        return J.ok(rows);
    }

    // ---- plan a meeting ----

    /** {"emailInvitationId","status","reason"}: the invited person declines a plan-a-meeting invitation. */
    static JsonObject respondToPlanAMeeting(Req r) {
        return answer(r, findInvitation(r, "emailInvitationId"), r.p("status"));
    }

    /** {"emailInvitationId","date","slotTime","booth","location"}: the invited person accepts and picks the time and place. */
    static JsonObject acceptPlanAMeeting(Req r) {
        JsonObject inv = findInvitation(r, "emailInvitationId");
        JsonObject m = inv == null ? null : r.store.byId("meetings", "MeetingId", J.str(inv, "MeetingId"));
        LocalDate date = J.anyDate(r.p("date"));
        String[] slot = r.p("slotTime").split("-");
        if (m == null) {
            return J.refused("This invitation no longer exists.");
        }
        if (date == null || slot.length < 2) {
            return J.refused("Please select a date and a time slot.");
        }
        J.put(m, "Date", date.toString());
        J.put(m, "StartTime", J.anyTime(slot[0]).toString());
        J.put(m, "EndTime", J.anyTime(slot[1]).toString());
        J.put(m, "Location", !r.p("location").trim().isEmpty() ? r.p("location").trim() : r.p("booth"));
        return answer(r, inv, "Accepted");
    }

    static JsonObject getPlanAMeetingCounts(Req r) {
        String personId = r.has("currentUserId") ? r.p("currentUserId") : r.personId();
        int requested = 0, confirmed = 0;
        for (JsonObject m : r.store.rows("meetings", m -> J.str(m, "MeetingCategory").equals("PlanAMeeting") && isOrganizer(m, personId))) {
            String s = status(r.store, m, personId);
            requested += s.equals("Requested") ? 1 : 0;
            confirmed += s.equals("Confirmed") ? 1 : 0;
        }
        long max = J.lng(settings(r.store), "PlanAMeetingLimit");
        return J.ok(J.obj("PlanAMeetingRequestedMeetingCount", requested, "PlanAMeetingConfirmedMeetingCount", confirmed,
                "AvailableStatus", max > 0 && requested + confirmed >= max ? "NotAvailable" : "Available"));
    }

    /** The meeting points not taken at that time (meetingDate, time). */
    static JsonObject getAvailableBooths(Req r) {
        LocalDate date = J.anyDate(r.p("meetingDate"));
        String[] slot = r.p("time").split("-");
        LocalTime start = J.anyTime(slot[0]);
        JsonArray rows = new JsonArray();
        for (JsonElement p : J.arr(settings(r.store), "Points")) {
            boolean taken = date != null && start != null && r.store.first("meetings", m -> !J.bool(m, "Cancelled") && J.str(m, "Location").equals(p.getAsString())
                    && J.str(m, "Date").equals(date.toString()) && J.time(m, "StartTime").equals(start)) != null;
            if (!taken) {
                rows.add(J.obj("Id", p.getAsString(), "Value", p.getAsString()));
            }
        }
        return J.ok(J.tables("Booths", rows));
    }

    // ---- availability ----

    /** The person's slots of a day with Status Available, NotAvailable, Confirmed (a meeting) or Session; PKAvailabilityId is yyyyMMddHHmm. */
    static JsonObject getAvailability(Req r) {
        String personId = r.personId();
        LocalDate date = J.anyDate(r.p("date"));
        List<JsonObject> rows = new ArrayList<>();
        if (date != null) {
            for (LocalTime[] slot : daySlots(r.store, 0, null)) {
                String busy = busy(r.store, personId, date, slot[0], slot[1], "");
                rows.add(J.obj("PKAvailabilityId", Long.parseLong(date.toString().replace("-", "") + slot[0].toString().replace(":", "")),
                        "SlotTime", J.slot(slot[0], slot[1]), "DisplayDateTimezone", "",
                        "Status", busy.isEmpty() ? "Available" : busy.equals("Blocked") ? "NotAvailable" : busy));
            }
        }
        return J.ok(J.table(rows));
    }

    /** {"avialableslots"} or {"notAvailableslots"}: PKAvailabilityIds (comma separated) the person opens or closes for meetings. */
    static JsonObject updateAvailability(Req r) {
        String personId = r.personId();
        boolean open = r.has("avialableslots");
        String ids = open ? r.p("avialableslots") : r.p("notAvailableslots");
        int n = 0;
        for (String id : ids.split(",")) {
            String t = id.trim();
            if (!t.matches("\\d{12}")) {
                continue;
            }
            String date = t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8);
            String time = t.substring(8, 10) + ":" + t.substring(10, 12);
            r.store.delete("unavailableSlots", x -> J.str(x, "PersonId").equals(personId) && J.str(x, "Date").equals(date) && J.str(x, "Time").equals(time));
            if (!open) {
                r.store.insert("unavailableSlots", J.obj("PersonId", Long.parseLong(personId), "Date", date, "Time", time));
            }
            n++;
        }
        return n > 0 ? J.saved("Availability updated successfully.") : J.refused("Please select a time slot.");
    }
}
