// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Business cards (own cards, sharing, requests, received cards, scanned paper cards), badge QR
 * codes and lead retrieval (scanned codes and manual leads), check-in, and favourite tags:
 * BusinessCard/*, People/GetMyQRCode, People/GetPersonQRCodes, People/ManagePersonQRCode_V5,
 * People/ManagePersonQRCode_Offline, People/ManagePersonLeads_V2, People/GetCheckInCounts,
 * People/ManageCheckIn, People/ManageUndoCheckIn, People/ManagePersonCheckInWithQRScanning,
 * Company/SendReportAsEmailWithAttachment, Tags/*. A person's badge QR code holds a vCard of the
 * name and e-mail; a scanned code is matched to a person by that e-mail.
 */
public class CardsApi {

    static void register(StandIn s) {
        s.on("BusinessCard/GetBasicDetailsByPersonId", CardsApi::getBasicDetails);
        s.on("BusinessCard/GetAllBusinessCardsByPersonId", CardsApi::getMyCards);
        s.on("BusinessCard/ManageBusinessCard_V2", CardsApi::manageCard);
        s.on("BusinessCard/DeleteBusinessCard", CardsApi::deleteCard);
        s.on("BusinessCard/ManagePersonBusinessCard_V2", CardsApi::shareCard);
        s.on("BusinessCard/GetAllPeopleToSendBusinessCard", CardsApi::getPeopleToSend);
        s.on("BusinessCard/SendBusinessVcard", CardsApi::sendVcard);
        s.on("BusinessCard/GetAllPeopleForBusinessCardRequest", CardsApi::getPeopleForRequest);
        s.on("BusinessCard/ManageBusinessCardRequest", CardsApi::requestCards);
        s.on("BusinessCard/GetAllBusinessCardRequestedPeople", r -> cardPeople(r, true));
        s.on("BusinessCard/GetAllBusinessCardReceievedPeople", r -> cardPeople(r, false));
        s.on("BusinessCard/GetAllReceivedBusinessCardsByPersonId", CardsApi::getReceivedCards);
        s.on("BusinessCard/DeleteReceivedBusinessCard", CardsApi::deleteReceivedCard);
        s.on("BusinessCard/SendMyCollectionAsEmailWithAttachment", CardsApi::sendCollection);
        s.on("BusinessCard/GetAllScannedBusinessCards", CardsApi::getScannedCards);
        s.on("BusinessCard/ManageScannedBusinessCards_V2", CardsApi::manageScannedCard);
        s.on("People/GetMyQRCode", r -> J.ok(new com.google.gson.JsonPrimitive(QrImage.url(badge(LoginApi.person(r.store, r.personId()))))));
        s.on("People/GetPersonQRCodes", CardsApi::getLeads);
        s.on("People/ManagePersonQRCode_V5", CardsApi::manageLead);
        s.on("People/ManagePersonQRCode_Offline", CardsApi::manageOfflineLeads);
        s.on("People/ManagePersonLeads_V2", CardsApi::manageManualLead);
        s.on("People/GetCheckInCounts", CardsApi::getCheckInCounts);
        s.on("People/ManageCheckIn", CardsApi::checkIn);
        s.on("People/ManageUndoCheckIn", CardsApi::undoCheckIn);
        s.on("People/ManageCheckInWithQRScanning", CardsApi::checkInByQr);
        s.on("Company/SendReportAsEmailWithAttachment", CardsApi::sendLeadsReport);
        s.on("Tags/GetAllFavTagsByPersonId", CardsApi::getTags);
        s.on("Tags/InsertNewTag", CardsApi::insertTag);
    }

    /** The text of a person's badge QR code: a vCard of the name and e-mail. */
    static String badge(JsonObject p) {
        return "BEGIN:VCARD\nVERSION:3.0\nFN:" + LoginApi.name(p) + "\nEMAIL:" + J.str(p, "Email") + "\nEND:VCARD";
    }

    /** The person a scanned code names (by the e-mail in it), or null. */
    static JsonObject personOf(Store st, String code) {
        String lower = code.toLowerCase(Locale.ROOT);
        for (JsonObject p : st.rows("people", null)) {
            if (!J.str(p, "Email").isEmpty() && lower.contains(J.str(p, "Email").toLowerCase(Locale.ROOT))) {
                return p;
            }
        }
        return null;
    }

    static String moment(String iso) {
        LocalDateTime t = LocalDateTime.parse(iso);
        return J.DISPLAY_DATE.format(t) + " " + J.TIME.format(t);
    }

    // ---- own cards ----

    static JsonObject getBasicDetails(Req r) {
        JsonObject p = LoginApi.person(r.store, r.personId());
        JsonObject c = r.store.byId("companies", "PKCompanyId", J.str(p, "FKCompanyId"));
        List<JsonObject> rows = new ArrayList<>();
        if (p != null) {
            rows.add(J.obj("PKPersonId", J.lng(p, "UserId"), "FirstName", J.str(p, "FirstName"), "LastName", J.str(p, "LastName"),
                    "JobTitle", J.str(p, "JobTitle"), "Address", String.join(", ", List.of(J.str(p, "City"), J.str(p, "Country"))),
                    "Phone", J.str(p, "Phone"), "CellPhone", J.str(p, "Phone"), "Email", J.str(p, "Email"), "Website", J.str(c, "Website"),
                    "Twitter", "", "LinkedIn", "", "Facebook", "", "PhotoGuid", J.str(p, "PhotoGuid"),
                    "CompanyName", J.str(c, "CompanyName"), "PKCompanyId", J.str(p, "FKCompanyId")));
        }
        return J.ok(J.table(rows));
    }

    static JsonObject cardRow(Store st, JsonObject c) {
        JsonObject o = c.deepCopy();
        J.put(o, "ConferenceId", J.lng(st.conference(), "PKConferenceId"));
        J.put(o, "CreationMoment", moment(J.str(c, "CreatedOn")));
        J.put(o, "RevisionMoment", moment(J.str(c, "RevisedOn").isEmpty() ? J.str(c, "CreatedOn") : J.str(c, "RevisedOn")));
        J.put(o, "COUNT", st.rows("receivedCards", x -> J.str(x, "BusinessCardId").equals(J.str(c, "Id"))).size());
        J.put(o, "QRCode", QrImage.url("BEGIN:VCARD\nVERSION:3.0\nFN:" + J.str(c, "FirstName") + " " + J.str(c, "LastName")
                + "\nORG:" + J.str(c, "CompanyName") + "\nEMAIL:" + J.str(c, "PrimaryEmail") + "\nEND:VCARD"));
        String f = J.str(c, "FirstName"), l = J.str(c, "LastName");
        J.put(o, "PhotoText", ((f.isEmpty() ? "" : f.substring(0, 1)) + (l.isEmpty() ? "" : l.substring(0, 1))).toUpperCase(Locale.ROOT));
        return o;
    }

    static JsonObject getMyCards(Req r) {
        String personId = r.personId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.store.rows("businessCards", c -> J.str(c, "PersonId").equals(personId))) {
            rows.add(cardRow(r.store, c));
        }
        return J.ok(J.table(rows));
    }

    static final String[] CARD_FIELDS = {"CardTitle", "FirstName", "LastName", "JobTitle", "CompanyName", "Address", "PrimaryEmail", "SecondaryEmail",
        "OfficePhone", "MobilePhone", "Website", "LinkedIn", "Facebook", "Twitter"};

    /** Multipart: Id (0 for a new card), the card fields, Photo (kept address) or a Photo file part, actionType INSERT/UPDATE. */
    static JsonObject manageCard(Req r) {
        String personId = r.personId();
        String id = r.p("Id");
        if (r.p("FirstName").trim().isEmpty() || r.p("PrimaryEmail").trim().isEmpty()) {
            return J.refused("Please enter a first name and an e-mail address.");
        }
        JsonObject c = id.isEmpty() || id.equals("0") ? null : r.store.first("businessCards", x -> J.str(x, "Id").equals(id) && J.str(x, "PersonId").equals(personId));
        if (c == null && !(id.isEmpty() || id.equals("0"))) {
            return J.refused("This card no longer exists.");
        }
        boolean created = c == null;
        if (created) {
            c = J.obj("Id", r.store.nextId("businessCards", "Id"), "PersonId", Long.parseLong(personId), "CreatedOn", SessionApi.now(r.store));
            r.store.insert("businessCards", c);
        } else {
            J.put(c, "RevisedOn", SessionApi.now(r.store));
            r.store.changed("businessCards");
        }
        for (String f : CARD_FIELDS) {
            J.put(c, f, r.p(f).trim());
        }
        String photo = r.upload("Photo", "card-" + J.str(c, "Id") + (r.p("extension").isEmpty() ? ".jpg" : r.p("extension")));
        J.put(c, "Photo", !photo.isEmpty() ? photo : r.p("Photo").startsWith("http") ? r.p("Photo") : J.str(c, "Photo"));
        JsonObject a = J.saved(created ? "Business card created successfully." : "Business card updated successfully.");
        a.getAsJsonObject("ResultData").addProperty("GamificationMessage", "");
        a.getAsJsonObject("ResultData").addProperty("ResultValue", J.lng(c, "Id"));
        return a;
    }

    static JsonObject deleteCard(Req r) {
        String personId = r.personId();
        String id = r.p("cardId");
        int n = r.store.delete("businessCards", c -> J.str(c, "Id").equals(id) && J.str(c, "PersonId").equals(personId));
        return n > 0 ? J.saved("Business card deleted successfully.") : J.refused("This card no longer exists.");
    }

    /** {"cardId","senderId","receiverIds"}: sends the card to each person (answering their card requests). */
    static JsonObject shareCard(Req r) {
        String sender = r.has("senderId") ? r.p("senderId") : r.personId();
        JsonObject card = r.store.first("businessCards", c -> J.str(c, "Id").equals(r.p("cardId")) && J.str(c, "PersonId").equals(sender));
        List<String> to = MeetingApi.ids(r.p("receiverIds"));
        if (card == null) {
            return J.refused("Please create a business card first.");
        }
        if (to.isEmpty()) {
            return J.refused("Please select the people to send your card to.");
        }
        int n = 0;
        for (String p : to) {
            if (LoginApi.person(r.store, p) == null || p.equals(sender)) {
                continue;
            }
            r.store.delete("receivedCards", x -> J.str(x, "BusinessCardId").equals(J.str(card, "Id")) && J.str(x, "ReceiverId").equals(p));
            r.store.insert("receivedCards", J.obj("Id", r.store.nextId("receivedCards", "Id"), "BusinessCardId", J.lng(card, "Id"),
                    "SenderId", Long.parseLong(sender), "ReceiverId", Long.parseLong(p), "SharedOn", SessionApi.now(r.store), "Lables", ""));
            r.store.delete("cardRequests", x -> J.str(x, "SenderId").equals(p) && J.str(x, "ReceiverId").equals(sender));
            r.store.insert("notifications", J.obj("TrackLogId", r.store.nextId("notifications", "TrackLogId"), "ForPersonId", Long.parseLong(p),
                    "PersonId", Long.parseLong(sender), "EntityType", "BusinessCard", "EntityId", J.lng(card, "Id"), "Subject", "Business card",
                    "Message", LoginApi.name(LoginApi.person(r.store, sender)) + " sent you a business card.", "DateTimeSent", SessionApi.now(r.store)));
            n++;
        }
        if (n == 0) {
            return J.refused("Please select the people to send your card to.");
        }
        JsonObject a = J.saved("Business card sent successfully.");
        a.getAsJsonObject("ResultData").addProperty("GamificationMessage", "");
        return a;
    }

    /** The people a card can go to, with IsCardShared when this card (cardId) already went to them. */
    static JsonObject getPeopleToSend(Req r) {
        List<JsonObject> people = PeopleApi.searchPeople(r);
        String card = r.p("cardId");
        JsonArray rows = new JsonArray();
        for (JsonObject p : J.page(people, r.num("startIndex"), r.num("endIndex"))) {
            String id = J.str(p, "UserId");
            JsonObject o = PeopleApi.brief(r.store, id);
            J.put(o, "IsCardShared", r.store.first("receivedCards", x -> J.str(x, "BusinessCardId").equals(card) && J.str(x, "ReceiverId").equals(id)) != null ? "Yes" : "");
            J.put(o, "Totalcount", people.size());
            rows.add(o);
        }
        return J.ok(J.tables("Table", rows));
    }

    static String vcard(JsonObject c) {
        return "BEGIN:VCARD\nVERSION:3.0\nN:" + J.str(c, "LastName") + ";" + J.str(c, "FirstName") + "\nFN:" + J.str(c, "FirstName") + " " + J.str(c, "LastName")
                + "\nORG:" + J.str(c, "CompanyName") + "\nTITLE:" + J.str(c, "JobTitle") + "\nEMAIL:" + J.str(c, "PrimaryEmail")
                + "\nTEL;WORK:" + J.str(c, "OfficePhone") + "\nTEL;CELL:" + J.str(c, "MobilePhone") + "\nURL:" + J.str(c, "Website") + "\nEND:VCARD";
    }

    /** {"CardId","personIds","name","email"}: mails the card as a vCard to each person; ResultValue is the count sent. */
    static JsonObject sendVcard(Req r) {
        JsonObject card = r.store.byId("businessCards", "Id", r.p("CardId"));
        if (card == null) {
            return J.refused("This card no longer exists.");
        }
        int n = 0;
        for (String p : MeetingApi.ids(r.p("personIds"))) {
            JsonObject to = LoginApi.person(r.store, p);
            if (to != null) {
                r.store.mail(J.str(to, "Email"), r.p("name") + " shared a business card", "Reply to: " + r.p("email") + "\nAttachment: card.vcf\n\n" + vcard(card));
                n++;
            }
        }
        JsonObject a = n > 0 ? J.saved("Business card sent successfully.") : J.refused("Please select the people to send your card to.");
        a.getAsJsonObject("ResultData").addProperty("ResultValue", n);
        return a;
    }

    // ---- requests and received cards ----

    static int receivedFrom(Store st, String receiver, String sender) {
        return st.rows("receivedCards", x -> J.str(x, "ReceiverId").equals(receiver) && J.str(x, "SenderId").equals(sender)).size();
    }

    static JsonObject getPeopleForRequest(Req r) {
        String me = r.personId();
        List<JsonObject> people = PeopleApi.searchPeople(r);
        JsonArray rows = new JsonArray();
        for (JsonObject p : J.page(people, r.num("startIndex"), r.num("endIndex"))) {
            JsonObject o = PeopleApi.brief(r.store, J.str(p, "UserId"));
            J.put(o, "PhotoGUID", J.str(p, "PhotoGuid"));
            J.put(o, "ReceivedCount", String.valueOf(receivedFrom(r.store, me, J.str(p, "UserId"))));
            J.put(o, "TotalRecords", people.size());
            // the most people one request may ask at a time
            J.put(o, "RestrictedCount", REQUEST_LIMIT);
            rows.add(o);
        }
        return J.ok(J.tables("Table", rows));
    }

    static final int REQUEST_LIMIT = 10;

    /** {"SenderId","ReceiverIds"}: asks each person for their business card. */
    static JsonObject requestCards(Req r) {
        String me = r.has("SenderId") ? r.p("SenderId") : r.personId();
        int n = 0;
        for (String p : MeetingApi.ids(r.p("ReceiverIds"))) {
            if (LoginApi.person(r.store, p) == null || p.equals(me)) {
                continue;
            }
            r.store.delete("cardRequests", x -> J.str(x, "SenderId").equals(me) && J.str(x, "ReceiverId").equals(p));
            r.store.insert("cardRequests", J.obj("Id", r.store.nextId("cardRequests", "Id"), "SenderId", Long.parseLong(me), "ReceiverId", Long.parseLong(p),
                    "RequestedOn", SessionApi.now(r.store)));
            n++;
        }
        return n > 0 ? J.saved("Business card request sent successfully.") : J.refused("Please select the people to ask for a card.");
    }

    /** requested: the people the person asked for a card; otherwise the people who asked the person for one. */
    static JsonObject cardPeople(Req r, boolean requested) {
        String me = r.personId();
        List<String> ids = new ArrayList<>();
        for (JsonObject x : r.store.rows("cardRequests", x -> J.str(x, requested ? "SenderId" : "ReceiverId").equals(me))) {
            String id = J.str(x, requested ? "ReceiverId" : "SenderId");
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> myCards = r.store.rows("businessCards", c -> J.str(c, "PersonId").equals(me));
        for (String id : ids) {
            JsonObject o = PeopleApi.brief(r.store, id);
            J.put(o, "PhotoGUID", J.str(o, "PhotoGuid"));
            J.put(o, "ReceivedCount", String.valueOf(receivedFrom(r.store, me, id)));
            J.put(o, "BusinessCardsCount", myCards.size());
            J.put(o, "BusinessCardId", myCards.isEmpty() ? "" : J.str(myCards.get(0), "Id"));
            J.put(o, "AlreadySharedCount", receivedFrom(r.store, id, me));
            rows.add(o);
        }
        return J.ok(J.table(rows));
    }

    /** The cards the person received (FromPersonID, when not 0, narrows them to one sender), with the person's notes on them. */
    static JsonObject getReceivedCards(Req r) {
        String me = r.personId();
        String from = r.p("FromPersonID");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : r.store.rows("receivedCards", x -> J.str(x, "ReceiverId").equals(me) && (from.isEmpty() || from.equals("0") || J.str(x, "SenderId").equals(from)))) {
            JsonObject card = r.store.byId("businessCards", "Id", J.str(x, "BusinessCardId"));
            if (card == null) {
                continue;
            }
            JsonObject o = cardRow(r.store, card);
            J.put(o, "Id", J.lng(x, "Id"));
            J.put(o, "BusinessCardId", J.lng(card, "Id"));
            J.put(o, "SenderId", J.lng(x, "SenderId"));
            J.put(o, "ReceiverId", J.lng(x, "ReceiverId"));
            J.put(o, "SharedMoment", moment(J.str(x, "SharedOn")));
            List<JsonObject> notes = NotesApi.notesOf(r.store, me, "BusinessCard", J.str(x, "Id"));
            J.put(o, "Notes", notes.isEmpty() ? "" : J.str(notes.get(0), "Note"));
            J.put(o, "Lables", J.str(x, "Lables"));
            rows.add(o);
        }
        return J.ok(J.table(rows));
    }

    static JsonObject deleteReceivedCard(Req r) {
        String me = r.personId();
        int n = r.store.delete("receivedCards", x -> J.str(x, "Id").equals(r.p("cardId")) && J.str(x, "ReceiverId").equals(me));
        return n > 0 ? J.saved("Business card deleted successfully.") : J.refused("This card no longer exists.");
    }

    /** Mails the received cards (of FromPersonID, or all) as vCards; ResultData.alertMessage. */
    static JsonObject sendCollection(Req r) {
        String me = r.personId();
        String from = r.p("FromPersonID");
        StringBuilder b = new StringBuilder();
        for (JsonObject x : r.store.rows("receivedCards", x -> J.str(x, "ReceiverId").equals(me) && (from.isEmpty() || from.equals("0") || J.str(x, "SenderId").equals(from)))) {
            JsonObject card = r.store.byId("businessCards", "Id", J.str(x, "BusinessCardId"));
            if (card != null) {
                b.append(vcard(card)).append("\n");
            }
        }
        JsonObject a = J.done("");
        if (b.length() == 0) {
            a.getAsJsonObject("ResultData").addProperty("alertMessage", "You have no business cards to send.");
            return a;
        }
        r.store.mail(J.str(LoginApi.person(r.store, me), "Email"), "My business card collection", "Attachment: cards.vcf\n\n" + b);
        a.getAsJsonObject("ResultData").addProperty("alertMessage", "Email sent successfully.");
        return a;
    }

    static JsonObject getScannedCards(Req r) {
        String me = r.personId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : r.store.rows("scannedCards", x -> J.str(x, "PersonId").equals(me))) {
            JsonObject o = x.deepCopy();
            J.put(o, "ConferenceId", J.lng(r.store.conference(), "PKConferenceId"));
            rows.add(o);
        }
        return J.ok(J.table(rows));
    }

    /** Multipart: Id (0 for new), Title, Remarks, extension, actionType (insert/update/delete) and the ScannedCopy file. */
    static JsonObject manageScannedCard(Req r) {
        String me = r.personId();
        String id = r.p("Id");
        String action = r.p("actionType").toLowerCase(Locale.ROOT);
        if (action.equals("delete")) {
            int n = r.store.delete("scannedCards", x -> J.str(x, "Id").equals(id) && J.str(x, "PersonId").equals(me));
            return n > 0 ? J.saved("Scanned card deleted successfully.") : J.refused("This card no longer exists.");
        }
        JsonObject x = id.isEmpty() || id.equals("0") ? null : r.store.first("scannedCards", c -> J.str(c, "Id").equals(id) && J.str(c, "PersonId").equals(me));
        String copy = r.upload("ScannedCopy", "scan" + (r.p("extension").isEmpty() ? ".jpg" : r.p("extension")));
        if (x == null) {
            if (copy.isEmpty()) {
                return J.refused("Please take a photo of the card.");
            }
            x = J.obj("Id", r.store.nextId("scannedCards", "Id"), "PersonId", Long.parseLong(me), "CreatedOn", SessionApi.now(r.store));
            r.store.insert("scannedCards", x);
        } else {
            r.store.changed("scannedCards");
        }
        J.put(x, "Title", r.p("Title").trim());
        J.put(x, "Remarks", r.p("Remarks").trim());
        if (!copy.isEmpty()) {
            J.put(x, "ScannedCopyURL", copy);
        }
        return J.saved("Scanned card saved successfully.");
    }

    // ---- leads ----

    /** vCard properties and the labels the leads list's vCard row reads them by (GatherLeadsAdapter) */
    static final String[] VCARD_FIELDS = {"FN", "Name", "TITLE", "JobTitle", "ORG", "Organization", "TEL;CELL", "Number (Cell)",
        "TEL;HOME", "Number (Home)", "TEL;WORK", "Number (Work)", "TEL", "Number (Work)", "TEL;FAX", "Fax", "EMAIL;HOME", "Email (Personal)",
        "EMAIL", "Email (Work)", "EMAIL;WORK", "Email (Work)", "ADR", "Postal Address", "ADR;WORK", "Office Address", "URL", "URL"};

    /**
     * A lead as the leads list reads it (GatherLeadsAdapter, QRCodeBo): Title is the kind of its code
     * (vCard, URL or Text, as GatherLeadsCodeActivity names a code) and QRCodeValue the code's fields
     * under that kind, {"Text":[{"Text":"TEA-NEBULA-42"}]}. A lead who is an attendee is a Text row with
     * the person's name (tapped, it opens the person). The store keeps the code as it was scanned.
     */
    static JsonObject leadRow(Store st, JsonObject l) {
        JsonObject p = LoginApi.person(st, J.str(l, "ScannedPersonId"));
        String code = J.str(l, "QRCodeValue").trim();
        String kind = p == null && code.toLowerCase(Locale.ROOT).startsWith("begin:vcard") ? "vCard"
                : p == null && code.matches("(?i)(https?://|www\\.).*") ? "URL" : "Text";
        JsonObject fields = new JsonObject();
        if (kind.equals("vCard")) {
            for (String line : code.split("\\r?\\n")) {
                int colon = line.indexOf(':');
                for (int i = 0; colon > 0 && i < VCARD_FIELDS.length; i += 2) {
                    if (VCARD_FIELDS[i].equalsIgnoreCase(line.substring(0, colon)) && !line.substring(colon + 1).trim().isEmpty()) {
                        fields.addProperty(VCARD_FIELDS[i + 1], line.substring(colon + 1).trim());
                    }
                }
            }
        } else {
            fields.addProperty(kind, p != null ? LoginApi.name(p) : code);
        }
        JsonArray value = new JsonArray();
        value.add(fields);
        return J.obj("Id", J.lng(l, "Id"), "Title", kind, "QRCodeValue", J.obj(kind, value).toString(),
                "PKPersonId", J.lng(l, "PersonId"), "PersonDetailsId", p == null ? 0 : J.lng(p, "UserId"),
                "ConferenceId", J.lng(st.conference(), "PKConferenceId"), "CompanyName", p == null ? J.str(l, "CompanyName") : LoginApi.companyName(st, p),
                "CreationMoment", J.str(l, "CreatedOn"), "Note", J.str(l, "Note"), "APIId", J.str(l, "APIId"), "QRType", J.str(l, "QRType"));
    }

    static JsonObject getLeads(Req r) {
        String me = r.personId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : r.store.rows("leads", l -> J.str(l, "PersonId").equals(me))) {
            rows.add(leadRow(r.store, l));
            if (!r.conferenceId().isEmpty() && LoginApi.isEvent(r.store, r.conferenceId())) {
                // asked for by the event in another app type (the hybrid app): listed as that conference's
                J.put(rows.get(rows.size() - 1), "ConferenceId", Long.parseLong(r.conferenceId()));
            }
        }
        return J.ok(J.table(rows));
    }

    /**
     * {"Id","title","APIId","QRCodeValue","actionType","note","QRType"}: INSERT keeps a scanned
     * code (a badge code links the person; an exhibitor then gets the lead questions: SurveyId, and
     * the lead's Id at the top level), UPDATE changes the note, DELETE removes it. A refusal is the
     * top-level ResultMessage.
     */
    static JsonObject manageLead(Req r) {
        String me = r.personId();
        String action = r.p("actionType").toUpperCase(Locale.ROOT);
        String id = r.p("Id");
        if (action.equals("DELETE") || action.equals("UPDATE")) {
            JsonObject l = r.store.first("leads", x -> J.str(x, "Id").equals(id) && J.str(x, "PersonId").equals(me));
            if (l == null) {
                JsonObject a = J.done("");
                a.addProperty("ResultMessage", "This lead no longer exists.");
                return a;
            }
            if (action.equals("DELETE")) {
                r.store.delete("leads", x -> x == l);
                return J.saved("Lead deleted successfully.");
            }
            J.put(l, "Note", r.p("note"));
            r.store.changed("leads");
            return J.saved("Lead updated successfully.");
        }
        String value = r.p("QRCodeValue").isEmpty() ? r.p("title") : r.p("QRCodeValue");
        if (value.trim().isEmpty()) {
            JsonObject a = J.done("");
            a.addProperty("ResultMessage", "The code could not be read.");
            return a;
        }
        JsonObject scanned = personOf(r.store, value);
        if (scanned != null && r.store.first("leads", x -> J.str(x, "PersonId").equals(me) && J.str(x, "ScannedPersonId").equals(J.str(scanned, "UserId"))) != null) {
            JsonObject a = J.done("");
            a.addProperty("ResultMessage", LoginApi.name(scanned) + " is already in your leads.");
            return a;
        }
        JsonObject l = J.obj("Id", r.store.nextId("leads", "Id"), "PersonId", Long.parseLong(me), "Title", scanned != null ? LoginApi.name(scanned) : r.p("title"),
                "QRCodeValue", value, "ScannedPersonId", scanned == null ? 0 : J.lng(scanned, "UserId"), "Note", r.p("note"), "APIId", r.p("APIId"),
                "QRType", r.p("QRType").isEmpty() ? "QRCode" : r.p("QRType"), "CreatedOn", SessionApi.now(r.store));
        r.store.insert("leads", l);
        JsonObject survey = EngageApi.leadSurvey(r.store, J.str(LoginApi.person(r.store, me), "FKCompanyId"), false);
        JsonObject a = J.ok(J.tables("Table", J.list(List.of(leadRow(r.store, l)))));
        a.getAsJsonObject("ResultData").addProperty("SurveyId", scanned != null && survey != null ? J.lng(survey, "SurveyId") : 0);
        a.getAsJsonObject("ResultData").addProperty("GamificationMessage", "");
        a.addProperty("Id", J.lng(l, "Id"));
        return a;
    }

    /**
     * {"title": the JSON array of the codes the hybrid app's scanner kept while offline (its table rows:
     * KEY_TITLE_TEXT, KEY_JSON_TEXT, KEY_API_ID, ...), "APIId"}: each code becomes a lead; an empty code or
     * a person already in the leads is skipped.
     */
    static JsonObject manageOfflineLeads(Req r) {
        String me = r.personId();
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(r.p("title")).getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            String value = J.str(row, "KEY_JSON_TEXT");
            JsonObject scanned = personOf(r.store, value);
            if (value.trim().isEmpty() || scanned != null && r.store.first("leads", x -> J.str(x, "PersonId").equals(me) && J.str(x, "ScannedPersonId").equals(J.str(scanned, "UserId"))) != null) {
                continue;
            }
            r.store.insert("leads", J.obj("Id", r.store.nextId("leads", "Id"), "PersonId", Long.parseLong(me), "Title", scanned != null ? LoginApi.name(scanned) : J.str(row, "KEY_TITLE_TEXT"),
                    "QRCodeValue", value, "ScannedPersonId", scanned == null ? 0 : J.lng(scanned, "UserId"), "Note", "",
                    "APIId", J.str(row, "KEY_API_ID").isEmpty() ? r.p("APIId") : J.str(row, "KEY_API_ID"), "QRType", "QRCode", "CreatedOn", SessionApi.now(r.store)));
        }
        return J.ok(new JsonObject());
    }

    /** {"id" (0 for new),"firstName","lastName","title","companyName","primaryEmail",...,"note","actionType"}: a lead typed in by hand. */
    static JsonObject manageManualLead(Req r) {
        String me = r.personId();
        String id = r.p("id");
        JsonObject rd;
        if (r.p("firstName").trim().isEmpty() && r.p("lastName").trim().isEmpty()) {
            rd = J.resultData("Failure", "Please enter a name.", new JsonObject());
            rd.addProperty("SuccessCode", 0);
            return J.answer(true, rd);
        }
        String value = "BEGIN:VCARD\nVERSION:3.0\nFN:" + r.p("firstName").trim() + " " + r.p("lastName").trim() + "\nORG:" + r.p("companyName").trim()
                + "\nTITLE:" + r.p("title").trim() + "\nEMAIL:" + r.p("primaryEmail").trim() + "\nTEL;WORK:" + r.p("workPhone").trim()
                + "\nTEL;CELL:" + r.p("mobilePhone").trim() + "\nADR:" + r.p("address").trim() + "\nEND:VCARD";
        JsonObject l = id.isEmpty() || id.equals("0") ? null : r.store.first("leads", x -> J.str(x, "Id").equals(id) && J.str(x, "PersonId").equals(me));
        if (l == null) {
            l = J.obj("Id", r.store.nextId("leads", "Id"), "PersonId", Long.parseLong(me), "QRType", "Manual", "APIId", "", "CreatedOn", SessionApi.now(r.store));
            r.store.insert("leads", l);
        } else {
            r.store.changed("leads");
        }
        JsonObject scanned = personOf(r.store, value);
        J.put(l, "Title", (r.p("firstName").trim() + " " + r.p("lastName").trim()).trim());
        J.put(l, "QRCodeValue", value);
        J.put(l, "CompanyName", r.p("companyName").trim());
        J.put(l, "ScannedPersonId", scanned == null ? 0 : J.lng(scanned, "UserId"));
        J.put(l, "Note", r.p("note").trim());
        JsonObject survey = EngageApi.leadSurvey(r.store, J.str(LoginApi.person(r.store, me), "FKCompanyId"), false);
        rd = J.resultData("Success", "Lead saved successfully.", new JsonObject());
        rd.addProperty("SuccessCode", 1);
        rd.addProperty("SurveyId", survey == null ? 0 : J.lng(survey, "SurveyId"));
        JsonObject a = J.answer(true, rd);
        a.addProperty("Id", J.lng(l, "Id"));
        return a;
    }

    /** {"type"}: mails the company's leads (with their answers to the lead questions) to the person. */
    static JsonObject sendLeadsReport(Req r) {
        if (r.p("type").equalsIgnoreCase("giveaway")) {
            return CompanyApi.sendGiveawayReport(r);
        }
        JsonObject me = LoginApi.person(r.store, r.personId());
        String company = r.has("companyId") ? r.p("companyId") : J.str(me, "FKCompanyId");
        StringBuilder b = new StringBuilder("Lead,Company,Note,Scanned by,Scanned on\n");
        int n = 0;
        for (JsonObject l : r.store.rows("leads", l -> J.str(LoginApi.person(r.store, J.str(l, "PersonId")), "FKCompanyId").equals(company))) {
            JsonObject row = leadRow(r.store, l);
            b.append(J.str(l, "Title")).append(',').append(J.str(row, "CompanyName")).append(',').append(J.str(l, "Note")).append(',')
                    .append(LoginApi.name(LoginApi.person(r.store, J.str(l, "PersonId")))).append(',').append(J.str(l, "CreatedOn")).append('\n');
            n++;
        }
        if (n == 0) {
            return J.refused("There are no leads to send yet.");
        }
        r.store.mail(J.str(me, "Email"), r.p("companyName") + " leads report (" + r.p("type") + ")", "Attachment: leads.csv\n\n" + b);
        return J.saved("The report has been sent to " + J.str(me, "Email") + " successfully.");
    }

    // ---- check-in ----

    static JsonObject getCheckInCounts(Req r) {
        List<JsonObject> all = r.store.rows("checkIns", null);
        long people = all.stream().filter(x -> J.lng(x, "SessionId") == 0).count();
        long sessions = all.stream().filter(x -> J.lng(x, "SessionId") > 0).count();
        return J.ok(J.obj("PeopleCheckInCount", people, "PeopleCount", r.store.rows("people", null).size(),
                "SessionCheckInCount", sessions, "SessionCount", r.store.rows("sessions", null).size()));
    }

    /** Checks a person in to the event (sessionId 0) or a session; a second check-in is refused. */
    static JsonObject doCheckIn(Req r, JsonObject person, String sessionId) {
        if (person == null) {
            return J.answer(true, J.resultData("Failure", "This person is not registered for the event.", new JsonObject()));
        }
        String pid = J.str(person, "UserId");
        String sid = sessionId.isEmpty() ? "0" : sessionId;
        if (!sid.equals("0") && r.store.byId("sessions", "PKNewsAndEventsId", sid) == null) {
            return J.answer(true, J.resultData("Failure", "This session no longer exists.", new JsonObject()));
        }
        if (r.store.first("checkIns", x -> J.str(x, "PersonId").equals(pid) && J.str(x, "SessionId").equals(sid)) != null) {
            return J.answer(true, J.resultData("Already checked in", LoginApi.name(person) + " is already checked in.", J.tables("Person", J.list(List.of(PeopleApi.brief(r.store, pid))))));
        }
        r.store.insert("checkIns", J.obj("PersonId", Long.parseLong(pid), "SessionId", Long.parseLong(sid), "CheckInType", r.p("checkinType"),
                "ByPersonId", Long.parseLong(r.has("currentUserId") ? r.p("currentUserId") : J.str(r.session, "PersonId")), "On", SessionApi.now(r.store)));
        return J.answer(true, J.resultData("Checked in successfully.", LoginApi.name(person) + " checked in successfully.", J.tables("Person", J.list(List.of(PeopleApi.brief(r.store, pid))))));
    }

    /** {"personId","sessionId","checkinType","currentUserId"} */
    static JsonObject checkIn(Req r) {
        return doCheckIn(r, LoginApi.person(r.store, r.p("personId")), r.p("sessionId"));
    }

    /** {"qrCodeValue","sessionId","currentUserId"}: checks in the person whose badge code was scanned. */
    static JsonObject checkInByQr(Req r) {
        return doCheckIn(r, personOf(r.store, r.p("qrCodeValue")), r.p("sessionId"));
    }

    static JsonObject undoCheckIn(Req r) {
        String pid = r.p("personId");
        String sid = r.p("sessionId").isEmpty() ? "0" : r.p("sessionId");
        int n = r.store.delete("checkIns", x -> J.str(x, "PersonId").equals(pid) && J.str(x, "SessionId").equals(sid));
        return n > 0 ? J.saved("Check-in undone successfully.") : J.answer(true, J.resultData("Failure", "This person is not checked in.", new JsonObject()));
    }

    // ---- tags ----

    /** The person's tags for favourites: the event's default tags and the person's own. */
    static JsonObject getTags(Req r) {
        String me = r.has("currentUserId") ? r.p("currentUserId") : r.personId();
        JsonArray rows = new JsonArray();
        for (JsonObject t : r.store.rows("favTags", t -> J.lng(t, "PersonId") == 0 || J.str(t, "PersonId").equals(me))) {
            rows.add(J.obj("TagId", J.lng(t, "TagId"), "TagName", J.str(t, "TagName")));
        }
        return J.ok(J.tables("FavTags", rows));
    }

    /** {"tagName"}: a new tag of the person; TagId. */
    static JsonObject insertTag(Req r) {
        String me = r.personId();
        String name = r.p("tagName").trim();
        if (name.isEmpty()) {
            return J.refused("Please enter a tag name.");
        }
        if (r.store.first("favTags", t -> J.str(t, "TagName").equalsIgnoreCase(name) && (J.lng(t, "PersonId") == 0 || J.str(t, "PersonId").equals(me))) != null) {
            return J.refused("This tag already exists.");
        }
        long id = r.store.nextId("favTags", "TagId");
        r.store.insert("favTags", J.obj("TagId", id, "PersonId", Long.parseLong(me), "TagName", name));
        JsonObject a = J.saved("Tag added successfully.");
        a.getAsJsonObject("ResultData").addProperty("TagId", id);
        return a;
    }
}
