// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;

/**
 * A person's notes on people, companies, sessions, speakers, meetings, presentations and general
 * notes: Notes/*. A note row holds PersonId, Type (Person, Company, Session, Speaker, Meeting,
 * Presentation, BusinessCard (a received card), General), EntityId (the id of what it is about), Note and CreatedOn.
 */
public class NotesApi {

    static final String[] TYPES = {"Person", "Company", "Session", "Speaker", "Meeting", "Presentation", "BusinessCard", "General"};

    static void register(StandIn s) {
        s.on("Notes/GetAllNotes", NotesApi::getAllNotes);
        s.on("Notes/ManageNotes", NotesApi::manageNotes);
        s.on("Notes/DeleteNotes", NotesApi::deleteNotes);
        s.on("Notes/GetNotesByEntityType", NotesApi::getNotesByEntityType);
        s.on("Notes/GetPresentationNotesById", NotesApi::getPresentationNote);
        s.on("Notes/GetMeetingNoteByMeetingId", NotesApi::getMeetingNotes);
        s.on("Notes/SendMyNotesAsEmail", NotesApi::sendMyNotesAsEmail);
        s.on("Notes/SendNotesAsEmailWithAttachment", NotesApi::sendNotesAsAttachment);
    }

    /** The type the app sends ("SESSION", "Session Notes", "adminfile", ...) as the stored type; "" when unknown. */
    static String type(String sent) {
        String first = sent.trim().split(" ")[0];
        if (first.equalsIgnoreCase("adminfile")) {
            return "Presentation";
        }
        if (first.equalsIgnoreCase("Organization") || first.equalsIgnoreCase("Exhibitor")) {
            return "Company";
        }
        for (String t : TYPES) {
            if (t.equalsIgnoreCase(first)) {
                return t;
            }
        }
        return "";
    }

    static List<JsonObject> notesOf(Store st, String personId, String type, String entityId) {
        List<JsonObject> list = st.rows("notes", n -> J.str(n, "PersonId").equals(personId)
                && (type == null || J.str(n, "Type").equals(type))
                && (entityId == null || J.str(n, "EntityId").equals(entityId)));
        list.sort(Comparator.comparing((JsonObject n) -> J.str(n, "CreatedOn")).reversed());
        return list;
    }

    /** "Jun 10, 2030 09:40 AM" */
    static String displayDate(JsonObject n) {
        LocalDateTime t = LocalDateTime.parse(J.str(n, "CreatedOn"));
        return J.DISPLAY_DATE.format(t) + " " + J.TIME.format(t);
    }

    /** What a note is about: the person, company, session, meeting or presentation name. */
    static String entityName(Store st, JsonObject n) {
        String id = J.str(n, "EntityId");
        switch (J.str(n, "Type")) {
            case "Person":
            case "Speaker":
                return LoginApi.name(LoginApi.person(st, id));
            case "Company":
                return J.str(st.byId("companies", "PKCompanyId", id), "CompanyName");
            case "Session":
                return J.str(st.byId("sessions", "PKNewsAndEventsId", id), "Title");
            case "Meeting":
                return J.str(st.byId("meetings", "MeetingId", id), "Subject");
            case "Presentation":
                return J.str(st.byId("presentations", "Id", id), "Title");
            case "BusinessCard":
                return LoginApi.name(LoginApi.person(st, J.str(st.byId("receivedCards", "Id", id), "SenderId")));
            default:
                return "General";
        }
    }

    /** type "All" or one type, keyword (in the note or its subject); paged by startIndex/endIndex (0 for all). */
    static JsonObject getAllNotes(Req r) {
        String type = r.p("type").equalsIgnoreCase("All") || r.p("type").isEmpty() ? null : type(r.p("type"));
        List<JsonObject> notes = notesOf(r.store, r.personId(), type, null);
        notes.removeIf(n -> !J.matches(J.str(n, "Note") + " " + entityName(r.store, n), r.p("keyword")));
        JsonArray rows = new JsonArray();
        for (JsonObject n : J.page(notes, r.num("startIndex"), r.num("endIndex"))) {
            // a general note is about nothing else: its title is its text
            String name = J.str(n, "Type").equals("General") ? J.str(n, "Note") : entityName(r.store, n);
            rows.add(J.obj("NotesId", J.lng(n, "Id"), "Id", J.lng(n, "EntityId"), "Type", J.str(n, "Type") + " Notes",
                    "Name", name, "NoteTitle", name, "Notes", J.str(n, "Note"), "Keywords", "",
                    "DisplayDateNew", displayDate(n), "TotalRecords", notes.size()));
        }
        return J.ok(J.tables("Table", rows));
    }

    /**
     * {"noteID" (0 for a new note),"targetID","personId","note","type","meetingType"}: adds a note
     * on the target or changes the person's note; an empty note on an existing one deletes it.
     */
    static JsonObject manageNotes(Req r) {
        String personId = r.personId();
        String type = type(r.p("type"));
        String noteId = r.p("noteID");
        String text = r.p("note").trim();
        if (type.isEmpty()) {
            return J.refused("Unknown note type.");
        }
        JsonObject note = noteId.isEmpty() || noteId.equals("0") ? null
                : r.store.first("notes", n -> J.str(n, "Id").equals(noteId) && J.str(n, "PersonId").equals(personId));
        if (note == null && !(noteId.isEmpty() || noteId.equals("0"))) {
            return J.refused("This note no longer exists.");
        }
        if (text.isEmpty()) {
            if (note != null) {
                r.store.delete("notes", n -> n == note);
                return J.saved("Note deleted successfully.");
            }
            return J.refused("Please enter a note.");
        }
        if (note == null) {
            String target = type.equals("General") ? "0" : r.p("targetID");
            r.store.insert("notes", J.obj("Id", r.store.nextId("notes", "Id"), "PersonId", Long.parseLong(personId), "Type", type,
                    "EntityId", target.matches("\\d+") ? (Object) Long.parseLong(target) : target, "Note", text, "CreatedOn", SessionApi.now(r.store)));
            return J.saved("Note saved successfully.");
        }
        J.put(note, "Note", text);
        r.store.changed("notes");
        return J.saved("Note updated successfully.");
    }

    /** {"noteId","type"}: deletes one of the person's notes. */
    static JsonObject deleteNotes(Req r) {
        String personId = r.personId();
        String noteId = r.p("noteId");
        int n = r.store.delete("notes", x -> J.str(x, "Id").equals(noteId) && J.str(x, "PersonId").equals(personId));
        return n > 0 ? J.saved("Note deleted successfully.") : J.refused("This note no longer exists.");
    }

    /** The person's note on one entity (NoteId, Notes), for the add/edit note dialog. */
    static JsonObject getNotesByEntityType(Req r) {
        String type = type(r.p("entityType"));
        String personId = r.has("currentUserId") ? r.p("currentUserId") : r.personId();
        JsonArray rows = new JsonArray();
        for (JsonObject n : notesOf(r.store, personId, type, r.p("entityId"))) {
            rows.add(J.obj("NoteId", J.lng(n, "Id"), "Notes", J.str(n, "Note"), "DisplayDateNew", displayDate(n)));
            break;
        }
        return J.ok(J.tables("Table", rows));
    }

    static JsonObject getPresentationNote(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject n : notesOf(r.store, r.personId(), "Presentation", r.p("presentationId"))) {
            rows.add(J.obj("Id", J.lng(n, "Id"), "Note", J.str(n, "Note")));
            break;
        }
        return J.ok(J.tables("Table", rows));
    }

    static JsonObject getMeetingNotes(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject n : notesOf(r.store, r.personId(), "Meeting", r.p("meetingId"))) {
            rows.add(J.obj("Id", J.lng(n, "Id"), "Message", J.str(n, "Note"), "DisplayDate", displayDate(n)));
        }
        return J.ok(J.tables("MeetingNotes", rows));
    }

    static String notesText(Store st, String personId, String type) {
        String t = type.isEmpty() || type.equalsIgnoreCase("All") ? null : type(type);
        StringBuilder b = new StringBuilder();
        for (JsonObject n : notesOf(st, personId, t, null)) {
            b.append(J.str(n, "Type")).append(" - ").append(entityName(st, n)).append(" (").append(displayDate(n)).append(")\n")
                    .append(J.str(n, "Note")).append("\n\n");
        }
        return b.toString();
    }

    /** {"personId","conferenceId","type"}: mails the person's notes (of one type or all) to the person. */
    static JsonObject sendMyNotesAsEmail(Req r) {
        String personId = r.personId();
        String text = notesText(r.store, personId, r.p("type"));
        if (text.isEmpty()) {
            return J.refused("You have no notes to send.");
        }
        String to = J.str(LoginApi.person(r.store, personId), "Email");
        r.store.mail(to, "My notes - " + J.str(r.store.conference(), "ConferenceName"), text);
        return J.done("Your notes have been sent to " + to + " successfully.");
    }

    /** As sendMyNotesAsEmail, the notes as an attached file; the answer carries alertMessage. */
    static JsonObject sendNotesAsAttachment(Req r) {
        String personId = r.personId();
        String text = notesText(r.store, personId, r.p("type"));
        JsonObject a = J.done("");
        if (text.isEmpty()) {
            a.getAsJsonObject("ResultData").addProperty("alertMessage", "You have no notes to send.");
            return a;
        }
        String to = J.str(LoginApi.person(r.store, personId), "Email");
        r.store.mail(to, "My notes - " + J.str(r.store.conference(), "ConferenceName"), "Attachment: MyNotes.txt\n\n" + text);
        a.getAsJsonObject("ResultData").addProperty("alertMessage", "Email sent successfully.");
        return a;
    }
}
