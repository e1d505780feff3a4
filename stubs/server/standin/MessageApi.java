// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages between attendees: the inbox (one row per conversation), a conversation, composing and
 * the people one can write to: Message/*. A message row holds Id, FromPersonId, ToPersonId,
 * Subject, Message, SentOn, Status (U unread, R read) and IsExhibitorChat.
 */
public class MessageApi {

    static void register(StandIn s) {
        s.on("Message/GetMessages", MessageApi::getMessages);
        s.on("Message/GetMessagesConversation", MessageApi::getConversation);
        s.on("Message/UpdateMessageStatus", MessageApi::markRead);
        s.on("Message/ComposeMessage_V3", MessageApi::compose);
        s.on("Message/GetPeopleForComposeMessage", MessageApi::getPeopleForCompose);
        s.on("Message/GetExhibitorChatPersonForCompany", MessageApi::getExhibitorChatPerson);
    }

    static String other(JsonObject m, String personId) {
        return J.str(m, "FromPersonId").equals(personId) ? J.str(m, "ToPersonId") : J.str(m, "FromPersonId");
    }

    static List<JsonObject> messagesOf(Store st, String personId) {
        List<JsonObject> list = st.rows("messages", m -> J.str(m, "FromPersonId").equals(personId) || J.str(m, "ToPersonId").equals(personId));
        list.sort(Comparator.comparing((JsonObject m) -> J.str(m, "SentOn")).thenComparing(m -> J.lng(m, "Id")));
        return list;
    }

    static String sent(JsonObject m) {
        LocalDateTime t = LocalDateTime.parse(J.str(m, "SentOn"));
        return J.DISPLAY_DATE.format(t) + " " + J.TIME.format(t);
    }

    /** The inbox: per person written with, the latest message and the count of unread ones; keyword searches names and texts. */
    static JsonObject getMessages(Req r) {
        String personId = r.personId();
        Map<String, List<JsonObject>> byPerson = new LinkedHashMap<>();
        for (JsonObject m : messagesOf(r.store, personId)) {
            byPerson.computeIfAbsent(other(m, personId), k -> new ArrayList<>()).add(m);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byPerson.entrySet()) {
            List<JsonObject> conv = e.getValue();
            JsonObject last = conv.get(conv.size() - 1);
            JsonObject p = LoginApi.person(r.store, e.getKey());
            StringBuilder text = new StringBuilder(LoginApi.name(p) + " " + LoginApi.companyName(r.store, p));
            int unread = 0;
            for (JsonObject m : conv) {
                text.append(' ').append(J.str(m, "Subject")).append(' ').append(J.str(m, "Message"));
                unread += J.str(m, "ToPersonId").equals(personId) && J.str(m, "Status").equals("U") ? 1 : 0;
            }
            if (!J.matches(text.toString(), r.p("keyword"))) {
                continue;
            }
            rows.add(J.obj("pkMessageId", J.lng(last, "Id"),
                    "Subject", J.str(last, "Subject"),
                    "Message", J.str(last, "Message"),
                    "Status", unread > 0 ? "U" : "R",
                    "DisplayDateNew", sent(last),
                    "SentOn", J.str(last, "SentOn"),
                    "PersonId", J.lng(p, "UserId"),
                    "PersonName", LoginApi.name(p),
                    "CompanyName", LoginApi.companyName(r.store, p),
                    "UnreadCount", unread,
                    "PhotoGUID", J.str(p, "PhotoGuid"),
                    "PhotoGUIDText", AgendaApi.initials(p),
                    "IsLastConversationSenderId", J.str(last, "FromPersonId").equals(personId) ? "1" : "0",
                    "IsExhibitorChat", J.bool(last, "IsExhibitorChat")));
        }
        rows.sort(Comparator.comparing((JsonObject x) -> J.str(x, "SentOn")).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject row : J.page(rows, r.num("startIndex"), r.num("endIndex"))) {
            J.put(row, "TotalRecords", rows.size());
            page.add(row);
        }
        return J.ok(J.tables("Messages", page));
    }

    /** The messages between the person (CurrentUserId) and personId, oldest first. */
    static JsonObject getConversation(Req r) {
        String me = r.has("CurrentUserId") ? r.p("CurrentUserId") : J.str(r.session, "PersonId");
        String other = r.p("personId");
        List<JsonObject> conv = new ArrayList<>();
        for (JsonObject m : messagesOf(r.store, me)) {
            if (other(m, me).equals(other)) {
                conv.add(m);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject m : J.page(conv, r.num("startIndex"), r.num("endIndex"))) {
            JsonObject from = LoginApi.person(r.store, J.str(m, "FromPersonId"));
            JsonObject to = LoginApi.person(r.store, J.str(m, "ToPersonId"));
            rows.add(J.obj("PKMessageId", J.lng(m, "Id"), "FKSenderPersonId", J.lng(m, "FromPersonId"), "FKToPersonId", J.lng(m, "ToPersonId"),
                    "Subject", J.str(m, "Subject"), "Message", J.str(m, "Message"), "DateTimeSent", sent(m),
                    "IsMessageDeleted", false, "Status", J.str(m, "Status"), "IsActive", true,
                    "SenderPhotoGUID", J.str(from, "PhotoGuid"), "ReceiverPhotoGUID", J.str(to, "PhotoGuid"),
                    "SenderPhotoText", from == null ? "" : AgendaApi.initials(from), "ReceiverPhotoText", to == null ? "" : AgendaApi.initials(to),
                    "IsExhibitorChat", J.bool(m, "IsExhibitorChat"), "TotalRecords", conv.size()));
        }
        return J.ok(J.tables("MessagesConversation", rows));
    }

    /** {"messageId","personId"}: the person has read the conversation of that message. */
    static JsonObject markRead(Req r) {
        String personId = r.personId();
        JsonObject m = r.store.byId("messages", "Id", r.p("messageId"));
        if (m == null) {
            return J.refused("This message no longer exists.");
        }
        String other = other(m, personId);
        for (JsonObject x : messagesOf(r.store, personId)) {
            if (J.str(x, "ToPersonId").equals(personId) && J.str(x, "FromPersonId").equals(other)) {
                J.put(x, "Status", "R");
            }
        }
        r.store.changed("messages");
        return J.saved("Message status updated successfully.");
    }

    /** {"senderId","toPersonIds" ("~" or comma separated),"subject","message","IsExhibitorChat"}: sends one message to each person. */
    static JsonObject compose(Req r) {
        String sender = r.has("senderId") ? r.p("senderId") : r.personId();
        List<String> to = MeetingApi.ids(r.p("toPersonIds").replace('~', ','));
        if (to.isEmpty()) {
            return J.refused("Please select the people to write to.");
        }
        if (r.p("message").trim().isEmpty()) {
            return J.refused("Please enter a message.");
        }
        for (String p : to) {
            if (LoginApi.person(r.store, p) == null || p.equals(sender)) {
                return J.refused("A message cannot be sent to this person.");
            }
        }
        for (String p : to) {
            long id = r.store.nextId("messages", "Id");
            r.store.insert("messages", J.obj("Id", id, "FromPersonId", Long.parseLong(sender), "ToPersonId", Long.parseLong(p),
                    "Subject", r.p("subject").trim(), "Message", r.p("message").trim(), "SentOn", SessionApi.now(r.store),
                    "Status", "U", "IsExhibitorChat", J.bool(r.body, "IsExhibitorChat") || r.p("IsExhibitorChat").equalsIgnoreCase("true")));
            r.store.insert("notifications", J.obj("TrackLogId", r.store.nextId("notifications", "TrackLogId"), "ForPersonId", Long.parseLong(p),
                    "PersonId", Long.parseLong(sender), "EntityType", "Message", "EntityId", id, "Subject", r.p("subject").trim(),
                    "Message", r.p("message").trim(), "DateTimeSent", SessionApi.now(r.store)));
        }
        JsonObject a = J.saved("Message sent successfully.");
        a.getAsJsonObject("ResultData").addProperty("GamificationMessage", "");
        return a;
    }

    /** The people the person may write to: personName, companyName, keyword, participationType, alphabet, Country; paged. */
    static JsonObject getPeopleForCompose(Req r) {
        String me = r.personId();
        String company = r.p("companyId");
        List<JsonObject> people = PeopleApi.searchContacts(r);
        people.removeIf(p -> !(company.isEmpty() || company.equals("0") || J.str(p, "FKCompanyId").equals(company)));
        JsonArray rows = new JsonArray();
        for (JsonObject p : J.page(people, r.num("startIndex"), r.num("endIndex"))) {
            String id = J.str(p, "UserId");
            JsonObject o = PeopleApi.brief(r.store, id);
            boolean wrote = r.store.first("messages", m -> J.str(m, "FromPersonId").equals(me) && J.str(m, "ToPersonId").equals(id)) != null;
            J.put(o, "CanSendMessage", 1);
            J.put(o, "AllowMessage", 1);
            J.put(o, "SentAlready", wrote ? "Yes" : "");
            J.put(o, "TotalCount", people.size());
            rows.add(o);
        }
        return J.ok(J.tables("Table", rows));
    }

    /** The person who answers chats for an exhibitor: its exhibitor staff first, else anyone of the company. */
    static JsonObject getExhibitorChatPerson(Req r) {
        String company = r.p("companyId");
        // the contact the exhibitor designated for chat (Company/UpdateExhibitorSettings), else its staff
        JsonObject settings = r.store.byId("exhibitorSettings", "CompanyId", company);
        List<JsonObject> staff = r.store.rows("people", p -> J.str(p, "FKCompanyId").equals(company)
                && (settings == null || J.str(p, "UserId").equals(J.str(settings, "ChatPersonId"))));
        staff.sort(Comparator.comparing((JsonObject p) -> J.str(p, "ParticipationName").equalsIgnoreCase("Exhibitor") ? 0 : 1));
        JsonArray rows = new JsonArray();
        if (!staff.isEmpty()) {
            rows.add(PeopleApi.brief(r.store, J.str(staff.get(0), "UserId")));
        }
        return J.ok(J.tables("ExhibitorPerson", rows));
    }
}
