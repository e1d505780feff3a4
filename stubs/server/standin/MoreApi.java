// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The rest: the notification list, programs and RSVPs, support (countries, FAQs, diagnostics),
 * the licensing center (technologies), matchmaking on interests, profile settings and usage
 * tracking: Notification/*, Program/*, Support/*, Product/* and product/*, Matchmaking/*,
 * ProfileSetting/*, TrackMobileUser/*, Sponsor/TrackSponsor.
 */
public class MoreApi {

    static void register(StandIn s) {
        s.on("Notification/GetAllNotifications", MoreApi::getNotifications);
        s.on("Notification/UpdateNotificationStatus", MoreApi::updateNotificationStatus);
        s.on("Program/GetAllProgramsBySearch", MoreApi::getPrograms);
        s.on("Program/GetProgramDetailsByUserId", MoreApi::getProgram);
        s.on("Program/GetProgramDatesByConferenceId", MoreApi::getProgramDates);
        s.on("Program/GetAllProgramCategoriesByConferenceId", r -> J.ok(J.tables("Categories", r.store.table("programCategories").deepCopy())));
        s.on("Program/RespondToProgramInvitation", MoreApi::respondToProgram);
        s.on("Program/GetAllPaymentTypesByProgramId", MoreApi::getPaymentTypes);
        s.on("Program/UpdateProgramInvitationPaymentOption", MoreApi::updatePaymentOption);
        s.on("Support/GetAllCountries", MoreApi::getCountries);
        s.on("Support/GetAllSatesByCountryId", MoreApi::getStates);
        s.on("Support/GetAllFAQs", MoreApi::getFaqs);
        s.on("People/GetPersonAssignments", MoreApi::getAssignments);
        s.on("MobileConferenceUrl/GetCustomDataSetup", MoreApi::getCustomDataSetup);
        s.on("Support/GetFAQCategories", MoreApi::getFaqCategories);
        s.on("Support/SendAppDiagnostics", MoreApi::sendDiagnostics);
        s.on("Product/GetLicensingCenter", r -> technologies(r, null));
        s.on("product/ALRIRA_GetLicensingCenter", r -> technologies(r, r.p("companyId")));
        s.on("Product/GetLicensingByCompanyId", r -> technologies(r, r.p("companyId")));
        s.on("product/ALRIRA_GetLicensingDetailsById", MoreApi::getTechnology);
        s.on("product/GetLicensingDetailsById", MoreApi::getTechnology);
        s.on("product/ManageFavoriteProduct", MoreApi::favoriteProduct);
        s.on("Matchmaking/GetAllPersonMatches", MoreApi::getPersonMatches);
        s.on("Matchmaking/ManagePersonMatches", MoreApi::managePersonMatches);
        s.on("Matchmaking/GetAllMatchmakingContenForHub", MoreApi::getHub);
        s.on("Matchmaking/GetAllMatchmakingContenForTagging", MoreApi::getTagging);
        s.on("Matchmaking/ManageInterestTagging", MoreApi::manageTagging);
        s.on("ProfileSetting/GetProfileSettingsByPersonId_V2", MoreApi::getProfileSettings);
        s.on("ProfileSetting/ManageProfileSettings", MoreApi::manageProfileSetting);
        s.on("TrackMobileUser/InsertTrackViewer_V2", MoreApi::trackViewer);
        s.on("TrackMobileUser/TrackMobileUserData", MoreApi::trackPage);
        s.on("TrackMobileUser/TrackMobileUserData_V2", MoreApi::trackPage);
        s.on("TrackMobileUser/TrackPersonVolunteer", MoreApi::trackVolunteer);
        s.on("Sponsor/TrackSponsor", MoreApi::trackSponsor);
    }

    // ---- notifications ----

    /** The notification type the list shows for a notification row's EntityType. */
    static String type(String entityType) {
        switch (entityType) {
            case "Message":
                return "MessageReceieved";
            case "Meeting":
                return "MeetingReceieved";
            case "BusinessCard":
                return "BusinessCardReceieved";
            case "BusinessCardRequest":
                return "BusinessCardRequestReceieved";
            default:
                return entityType;
        }
    }

    static String text(Store st, JsonObject n) {
        String from = LoginApi.name(LoginApi.person(st, J.str(n, "PersonId")));
        switch (J.str(n, "EntityType")) {
            case "Message":
                return from + " sent you a message: " + J.str(n, "Message");
            case "Meeting":
                return from + " has requested a meeting with you: " + J.str(n, "Subject");
            case "BusinessCard":
                return from + " sent you a business card.";
            default:
                return J.str(n, "Message");
        }
    }

    /** The person's notifications, newest first; paged. */
    static JsonObject getNotifications(Req r) {
        String me = r.personId();
        List<JsonObject> all = r.store.rows("notifications", n -> J.str(n, "ForPersonId").equals(me));
        all.sort(Comparator.comparing((JsonObject n) -> J.str(n, "DateTimeSent")).reversed());
        JsonArray rows = new JsonArray();
        int i = 0;
        for (JsonObject n : J.page(all, r.num("startIndex"), r.num("endIndex"))) {
            JsonObject from = LoginApi.person(r.store, J.str(n, "PersonId"));
            LocalDateTime t = LocalDateTime.parse(J.str(n, "DateTimeSent"));
            rows.add(J.obj("Id", J.lng(n, "TrackLogId"), "EntityId", J.lng(n, "EntityId"), "SenderId", J.lng(n, "PersonId"), "ReceiverId", J.lng(n, "ForPersonId"),
                    "NotificationType", type(J.str(n, "EntityType")), "Message", text(r.store, n), "PhotoGuid", J.str(from, "PhotoGuid"),
                    "PhotoGUIDText", from == null ? "" : AgendaApi.initials(from), "Status", J.bool(n, "IsRead") ? "R" : "U",
                    "AlertType", J.str(n, "EntityType"), "IsAlertOrNotification", "Notification",
                    "CreationMoment", J.DISPLAY_DATE.format(t) + " " + J.TIME.format(t), "TargetType", J.str(n, "EntityType"),
                    "TotalCount", all.size(), "RowNum", ++i + Math.max(0, r.num("startIndex") - 1)));
        }
        return J.ok(J.table(SessionApi.toList(rows)));
    }

    /** {"actionFlag"}: 2 marks NotificationId read, 1 marks all the person's notifications read. */
    static JsonObject updateNotificationStatus(Req r) {
        String me = r.personId();
        boolean one = r.p("actionFlag").equals("2");
        int n = 0;
        for (JsonObject x : r.store.rows("notifications", x -> J.str(x, "ForPersonId").equals(me) && (!one || J.str(x, "TrackLogId").equals(r.p("NotificationId"))))) {
            x.addProperty("IsRead", true);
            n++;
        }
        r.store.changed("notifications");
        return n > 0 ? J.saved("Notification status updated successfully.") : J.refused("No such notification.");
    }

    // ---- programs ----

    static JsonObject invitation(Store st, JsonObject program, String personId) {
        return st.first("programInvitations", i -> J.str(i, "ProgramId").equals(J.str(program, "Id")) && J.str(i, "PersonId").equals(personId));
    }

    /** A public program without an invitation row gets a stand-in invitation id: program id * 10000 + person id. */
    static long invitationId(Store st, JsonObject program, String personId) {
        JsonObject i = invitation(st, program, personId);
        return i != null ? J.lng(i, "InvitationId") : J.lng(program, "Id") * 10000 + Long.parseLong(personId);
    }

    static boolean visible(Store st, JsonObject program, String personId) {
        return J.bool(program, "IsPublic") || invitation(st, program, personId) != null || J.has(J.arr(program, "Hosts"), personId);
    }

    static List<String> attending(Store st, JsonObject program) {
        List<String> ids = new ArrayList<>();
        for (JsonObject i : st.rows("programInvitations", i -> J.str(i, "ProgramId").equals(J.str(program, "Id")) && J.str(i, "Status").equals("Accepted"))) {
            ids.add(J.str(i, "PersonId"));
        }
        return ids;
    }

    static JsonObject programRow(Store st, JsonObject p, String personId) {
        JsonObject inv = invitation(st, p, personId);
        JsonObject cat = st.byId("programCategories", "Id", J.str(p, "CategoryId"));
        LocalDateTime start = LocalDateTime.parse(J.str(p, "StartDate"));
        LocalDateTime end = LocalDateTime.parse(J.str(p, "EndDate"));
        List<String> hostNames = new ArrayList<>();
        for (JsonElement h : J.arr(p, "Hosts")) {
            hostNames.add(LoginApi.name(LoginApi.person(st, h.getAsString())));
        }
        List<String> members = attending(st, p);
        List<String> memberNames = new ArrayList<>();
        for (String m : members) {
            memberNames.add(LoginApi.name(LoginApi.person(st, m)));
        }
        List<String> payNames = new ArrayList<>();
        for (JsonElement t : J.arr(p, "PaymentTypes")) {
            payNames.add(J.str(t.getAsJsonObject(), "Type"));
        }
        JsonObject pay = null;
        for (JsonElement t : J.arr(p, "PaymentTypes")) {
            if (J.str(t.getAsJsonObject(), "PaymentTypeId").equals(J.str(inv, "PaymentTypeId"))) {
                pay = t.getAsJsonObject();
            }
        }
        long max = J.lng(p, "MaxGuests");
        return J.obj("Id", J.str(p, "Id"), "ProgramCategoryId", J.str(p, "CategoryId"), "CategoryName", J.str(cat, "Name"),
                "Description", J.str(p, "Description"), "Location", J.str(p, "Location"), "IsPublic", J.bool(p, "IsPublic"),
                "StartDate", J.iso(start), "EndDate", J.iso(end), "PStartDate", J.KEY_DATE.format(start), "PEndDate", J.KEY_DATE.format(end),
                "StartTime", J.TIME.format(start), "EndTime", J.TIME.format(end), "DisplayProgramDate", J.DISPLAY_DATE.format(start) + " " + J.slot(start.toLocalTime(), end.toLocalTime()),
                "FKNewsandEventsId", J.str(p, "SessionId"), "RSVP", J.bool(p, "RSVP"), "PayOnline", J.bool(p, "PayOnline"),
                "PaymentType", String.join(", ", payNames), "PaymentTypeNames", String.join(", ", payNames), "Amount", J.str(p, "Amount"),
                "SurveyId", "0", "SurveyTitle", "", "MembersJoined", String.valueOf(members.size()), "MemberStatus", J.str(inv, "Status"),
                "IsMember", inv != null && J.str(inv, "Status").equals("Accepted") ? 1 : 0, "PaymentStatus", J.str(inv, "PaymentTypeId").isEmpty() ? "" : "Selected",
                "MemberId", personId, "InvitationId", String.valueOf(invitationId(st, p, personId)), "MemberInvitationId", String.valueOf(invitationId(st, p, personId)),
                "PaymentTypeId", J.str(inv, "PaymentTypeId"), "PaymentNotes", J.str(inv, "PaymentNotes"), "PaymentOption", J.str(pay, "Type"),
                "IsHost", J.has(J.arr(p, "Hosts"), personId) ? 1 : 0, "IsSpeaker", J.has(J.arr(p, "Speakers"), personId) ? 1 : 0, "CommentCount", "0",
                "Hosts", String.valueOf(J.arr(p, "Hosts").size()), "Members", String.valueOf(members.size()), "Speakers", String.valueOf(J.arr(p, "Speakers").size()),
                "HostNames", String.join(", ", hostNames), "MemberNames", String.join(", ", memberNames), "MaxGuests", String.valueOf(max),
                "LiveDate", "", "EndListingDate", "", "SignupEndDate", J.KEY_DATE.format(start), "DisplayOrder", J.str(p, "Id"),
                "IsMaxReached", max > 0 && members.size() >= max ? 1 : 0);
    }

    /** month (a date of GetProgramDatesByConferenceId), categoryid, location, member, host, keyword; paged. */
    static JsonObject getPrograms(Req r) {
        String me = r.has("userId") ? r.p("userId") : r.personId();
        LocalDate day = J.anyDate(r.p("month"));
        String cat = r.p("categoryid");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : r.store.rows("programs", p -> visible(r.store, p, me))) {
            JsonObject row = programRow(r.store, p, me);
            if ((day != null && !LocalDateTime.parse(J.str(p, "StartDate")).toLocalDate().equals(day))
                    || (!cat.isEmpty() && !cat.equals("0") && !J.str(p, "CategoryId").equals(cat))
                    || !J.matches(J.str(p, "Location"), r.p("location")) || !J.matches(J.str(row, "MemberNames"), r.p("member"))
                    || !J.matches(J.str(row, "HostNames"), r.p("host")) || !J.matches(J.str(p, "Description") + " " + J.str(row, "CategoryName"), r.p("keyword"))) {
                continue;
            }
            all.add(row);
        }
        all.sort(Comparator.comparing(x -> J.str(x, "StartDate")));
        JsonArray rows = new JsonArray();
        for (JsonObject row : J.page(all, r.num("startIndex"), r.num("endIndex"))) {
            J.put(row, "TotalRecords", all.size());
            rows.add(row);
        }
        return J.ok(J.tables("Programs", rows));
    }

    static JsonArray people(Store st, List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            a.add(PeopleApi.brief(st, id));
        }
        return a;
    }

    static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        a.forEach(e -> list.add(e.getAsString()));
        return list;
    }

    static JsonObject getProgram(Req r) {
        String me = r.has("userId") ? r.p("userId") : r.personId();
        JsonObject p = r.store.byId("programs", "Id", r.p("ProgramId"));
        JsonArray details = new JsonArray();
        if (p == null || !visible(r.store, p, me)) {
            return J.ok(J.tables("ProgramDetails", details, "Members", new JsonArray(), "Hosts", new JsonArray(), "Speakers", new JsonArray()));
        }
        details.add(programRow(r.store, p, me));
        return J.ok(J.tables("ProgramDetails", details, "Members", people(r.store, attending(r.store, p)),
                "Hosts", people(r.store, strings(J.arr(p, "Hosts"))), "Speakers", people(r.store, strings(J.arr(p, "Speakers")))));
    }

    static JsonObject getProgramDates(Req r) {
        String me = r.has("currentUserId") ? r.p("currentUserId") : r.personId();
        TreeMap<LocalDate, Boolean> days = new TreeMap<>();
        for (JsonObject p : r.store.rows("programs", p -> visible(r.store, p, me))) {
            days.put(LocalDateTime.parse(J.str(p, "StartDate")).toLocalDate(), true);
        }
        JsonArray rows = new JsonArray();
        days.keySet().forEach(d -> rows.add(J.obj("StartDate", J.KEY_DATE.format(d), "DisplayDate", J.DISPLAY_DATE.format(d))));
        return J.ok(rows);
    }

    /** {"InvitationId","action"}: Accepted, Maybe or Declined; IsPaymentOption when the accepted program takes payment. */
    static JsonObject respondToProgram(Req r) {
        String me = J.str(r.session, "PersonId");
        String id = r.p("InvitationId");
        JsonObject inv = r.store.byId("programInvitations", "InvitationId", id);
        JsonObject program;
        if (inv == null) {
            long n = r.num("InvitationId");
            program = r.store.byId("programs", "Id", String.valueOf(n / 10000));
            if (program == null || !J.bool(program, "IsPublic") || !String.valueOf(n % 10000).equals(me)) {
                return J.answer(true, rd(false, false, "This invitation no longer exists."));
            }
            inv = J.obj("InvitationId", n, "ProgramId", J.lng(program, "Id"), "PersonId", Long.parseLong(me), "Status", "Invited", "PaymentTypeId", "", "PaymentNotes", "");
            r.store.insert("programInvitations", inv);
        } else {
            program = r.store.byId("programs", "Id", J.str(inv, "ProgramId"));
        }
        String action = r.p("action");
        if (action.equals("Accepted") && !J.str(inv, "Status").equals("Accepted")) {
            long max = J.lng(program, "MaxGuests");
            if (max > 0 && attending(r.store, program).size() >= max) {
                return J.answer(true, rd(false, false, "This program is full."));
            }
        }
        J.put(inv, "Status", action);
        r.store.changed("programInvitations");
        boolean pays = action.equals("Accepted") && J.arr(program, "PaymentTypes").size() > 0;
        return J.answer(true, rd(true, pays, action.equals("Accepted") ? "Thank you, your RSVP has been accepted." : action.equals("Maybe")
                ? "Your RSVP has been saved as maybe." : "Your RSVP has been declined."));
    }

    static JsonObject rd(boolean ok, boolean pays, String message) {
        JsonObject rd = J.resultData(ok ? "Success" : "Failure", message, new JsonObject());
        rd.addProperty("IsSuccess", ok);
        rd.addProperty("IsPaymentOption", pays);
        rd.addProperty("returnValue", message);
        return rd;
    }

    static JsonObject getPaymentTypes(Req r) {
        JsonObject p = r.store.byId("programs", "Id", r.p("ProgramId"));
        return J.ok(J.tables("PaymentTypes", J.arr(p, "PaymentTypes").deepCopy()));
    }

    /** {"InvitationId","PaymentTypeId","Notes"} */
    static JsonObject updatePaymentOption(Req r) {
        JsonObject inv = r.store.byId("programInvitations", "InvitationId", r.p("InvitationId"));
        if (inv == null || !J.str(inv, "PersonId").equals(J.str(r.session, "PersonId"))) {
            return J.refused("This invitation no longer exists.");
        }
        J.put(inv, "PaymentTypeId", r.p("PaymentTypeId"));
        J.put(inv, "PaymentNotes", r.p("Notes"));
        r.store.changed("programInvitations");
        return J.saved("Payment option saved successfully.");
    }

    // ---- support ----

    static JsonObject getCountries(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : r.store.rows("countries", null)) {
            rows.add(J.obj("PKCountryId", J.lng(c, "PKCountryId"), "CountryName", J.str(c, "CountryName")));
        }
        return J.ok(J.tables("Countries", rows));
    }

    static JsonObject getStates(Req r) {
        JsonObject c = r.store.byId("countries", "PKCountryId", r.p("countryId"));
        return J.ok(J.tables("States", J.arr(c, "States").deepCopy()));
    }

    /** FAQ categories are the distinct CategoryName values, numbered in order of first use. */
    static Map<String, Integer> faqCategories(Store st) {
        Map<String, Integer> ids = new LinkedHashMap<>();
        for (JsonObject f : st.rows("faqs", null)) {
            ids.putIfAbsent(J.str(f, "CategoryName"), ids.size() + 1);
        }
        return ids;
    }

    static JsonObject getFaqs(Req r) {
        Map<String, Integer> cats = faqCategories(r.store);
        String cat = r.p("categoryId");
        JsonArray rows = new JsonArray();
        for (JsonObject f : r.store.rows("faqs", f -> cat.isEmpty() || cat.equals("0") || String.valueOf(cats.get(J.str(f, "CategoryName"))).equals(cat))) {
            JsonObject o = f.deepCopy();
            J.put(o, "CategoryId", cats.get(J.str(f, "CategoryName")));
            rows.add(o);
        }
        return J.ok(J.tables("FAQ", rows));
    }

    /** ?personId=: what the person is assigned to (field name and value), in the data file's order. */
    static JsonObject getAssignments(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : r.store.rows("assignments", a -> J.str(a, "PersonId").equals(r.p("personId")))) {
            rows.add(J.copy(a, "PersonId"));
        }
        return J.ok(J.table(rows));
    }

    /** The person's data points that the custom-data menu (customDataMenus) shows, with the person's answers. */
    static JsonObject getCustomDataSetup(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : AccountApi.dataPoints(r.store, r.p("personId"))) {
            if (r.store.first("customDataMenus", m -> J.str(m, "MenuId").equals(r.p("menuId")) && J.str(m, "DataPointId").equals(J.str(d, "Id"))) != null) {
                rows.add(J.obj("GroupId", J.lng(d, "GroupId"), "GroupName", J.str(d, "GroupName"), "DataPointName", J.str(d, "Name"),
                        "DataPointType", J.str(d, "DataPointType"), "DataPointDescription", J.str(d, "data")));
            }
        }
        return J.ok(J.table(rows));
    }

    static JsonObject getFaqCategories(Req r) {
        JsonArray rows = new JsonArray();
        faqCategories(r.store).forEach((name, id) -> rows.add(J.obj("Id", id, "CategoryName", name)));
        return J.ok(J.tables("FAQ", rows));
    }

    /** Mails the device and app details to the event's support address. */
    static JsonObject sendDiagnostics(Req r) {
        StringBuilder b = new StringBuilder();
        for (String k : new String[]{"personName", "personEmail", "company", "appVersion", "appReleaseDate", "deviceType", "oSVersion", "deviceModel", "deviceData"}) {
            b.append(k).append(": ").append(r.p(k)).append('\n');
        }
        r.store.mail(J.str(r.store.conference(), "ConfEmail"), "App diagnostics from " + r.p("personName"), b.toString());
        return J.saved("The diagnostics have been sent to the support team successfully.");
    }

    // ---- licensing center ----

    static JsonObject technologyRow(Store st, JsonObject t) {
        JsonObject c = st.byId("companies", "PKCompanyId", J.str(t, "CompanyId"));
        JsonObject o = J.copy(t, "CompanyId", "CreatedOn");
        J.put(o, "FKCompanyId", J.lng(t, "CompanyId"));
        J.put(o, "CompanyName", J.str(c, "CompanyName"));
        J.put(o, "OrganizationLink", J.str(c, "Website"));
        J.put(o, "DisplayDate", J.DISPLAY_DATE.format(J.date(t, "CreatedOn")));
        return o;
    }

    /** title, companyName, keyword (and companyId for one company); paged; totalCount also on ResultData. */
    static JsonObject technologies(Req r, String companyId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : r.store.rows("technologies", t -> companyId == null || companyId.isEmpty() || companyId.equals("0") || J.str(t, "CompanyId").equals(companyId))) {
            JsonObject row = technologyRow(r.store, t);
            if (J.matches(J.str(t, "Title"), r.p("title")) && J.matches(J.str(row, "CompanyName"), r.p("companyName"))
                    && J.matches(J.str(t, "Title") + " " + J.str(t, "KeySummary") + " " + J.str(t, "RelatedIndustry"), r.p("keyword"))) {
                all.add(row);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject row : J.page(all, r.num("startIndex"), r.num("endIndex"))) {
            J.put(row, "TotalCount", all.size());
            rows.add(row);
        }
        JsonObject a = J.ok(J.tables("TechnologyList", rows));
        a.getAsJsonObject("ResultData").addProperty("totalCount", all.size());
        return a;
    }

    static JsonObject getTechnology(Req r) {
        JsonObject t = r.store.byId("technologies", "PKLicensingId", r.p("licensingId"));
        JsonArray rows = new JsonArray();
        if (t != null) {
            rows.add(technologyRow(r.store, t));
        }
        return J.ok(J.tables("TechnologyDetails", rows));
    }

    /** {"favoriteProductId","action","tagId"}: action 2 removes the product from the person's favorites, any other adds it. */
    static JsonObject favoriteProduct(Req r) {
        String me = r.personId();
        String id = r.p("favoriteProductId");
        if (r.store.byId("technologies", "PKLicensingId", id) == null && r.store.byId("products", "PKProductId", id) == null) {
            return J.refused("This product no longer exists.");
        }
        r.store.delete("favoriteProducts", f -> J.str(f, "PersonId").equals(me) && J.str(f, "ProductId").equals(id));
        if (r.p("action").equals("2") || r.p("action").equalsIgnoreCase("remove")) {
            return J.saved("Removed from favorites successfully.");
        }
        r.store.insert("favoriteProducts", J.obj("PersonId", Long.parseLong(me), "ProductId", Long.parseLong(id), "TagId", r.p("tagId")));
        return J.saved("Added to favorites successfully.");
    }

    // ---- matchmaking ----

    /** The interests (sub-categories) of the matchmaking questions, flattened: question, category, sub-category. */
    static List<JsonObject> interests(Store st) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : st.rows("matchQuestions", null)) {
            for (JsonElement c : J.arr(q, "Categories")) {
                for (JsonElement s : J.arr(c.getAsJsonObject(), "SubCategories")) {
                    list.add(J.obj("QuestionId", J.lng(q, "QuestionId"), "QuestionTitle", J.str(q, "QuestionTitle"), "GroupId", J.lng(q, "GroupId"),
                            "GroupTitle", J.str(q, "GroupTitle"), "MaxSelection", J.lng(q, "MaxSelection"),
                            "CategoryId", J.lng(c.getAsJsonObject(), "CategoryId"), "CategoryName", J.str(c.getAsJsonObject(), "CategoryName"),
                            "SubCategoryId", J.lng(s.getAsJsonObject(), "SubCategoryId"), "SubCategory", J.str(s.getAsJsonObject(), "SubCategory")));
                }
            }
        }
        return list;
    }

    static List<String> chosen(Store st, String personId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject m : st.rows("personInterests", m -> J.str(m, "PersonId").equals(personId))) {
            ids.add(J.str(m, "SubCategoryId"));
        }
        return ids;
    }

    static String interestName(Store st, String subCategoryId) {
        for (JsonObject i : interests(st)) {
            if (J.str(i, "SubCategoryId").equals(subCategoryId)) {
                return J.str(i, "SubCategory");
            }
        }
        return "";
    }

    static JsonObject getPersonMatches(Req r) {
        String me = r.personId();
        List<String> mine = chosen(r.store, me);
        JsonArray rows = new JsonArray();
        for (JsonObject i : interests(r.store)) {
            boolean on = mine.contains(J.str(i, "SubCategoryId"));
            boolean categoryOn = false;
            for (JsonObject j : interests(r.store)) {
                categoryOn |= J.str(j, "CategoryId").equals(J.str(i, "CategoryId")) && mine.contains(J.str(j, "SubCategoryId"));
            }
            JsonObject o = i.deepCopy();
            J.put(o, "PersonSubCategoryId", on ? J.lng(i, "SubCategoryId") : 0);
            J.put(o, "PersonMainCategoryId", categoryOn ? J.lng(i, "CategoryId") : 0);
            J.put(o, "PersonQuestionId", categoryOn ? J.lng(i, "QuestionId") : 0);
            J.put(o, "IsSubCategorySelected", on ? 1 : 0);
            J.put(o, "IsMainCategorySelected", categoryOn ? 1 : 0);
            J.put(o, "CanUserEdit", true);
            rows.add(o);
        }
        return J.ok(J.tables("Matches", rows));
    }

    /**
     * {"SelectedMatches"}: what the person is interested in, comma separated, each as
     * groupId_questionId_categoryId_subCategoryId (0 for a whole category) or a plain sub-category id.
     */
    static JsonObject managePersonMatches(Req r) {
        String me = r.personId();
        List<String> valid = new ArrayList<>();
        for (JsonObject i : interests(r.store)) {
            valid.add(J.str(i, "SubCategoryId"));
        }
        r.store.delete("personInterests", m -> J.str(m, "PersonId").equals(me));
        LoginApi.person(r.store, me).addProperty("IsUserTopicsUpdated", true);
        for (String match : MeetingApi.ids(r.p("SelectedMatches"))) {
            String id = match.substring(match.lastIndexOf('_') + 1);
            if (valid.contains(id)) {
                r.store.insert("personInterests", J.obj("PersonId", Long.parseLong(me), "SubCategoryId", Long.parseLong(id)));
            }
        }
        return J.saved("Your interests have been saved successfully.");
    }

    static List<String> tagsOf(Store st, String entityType, String entityId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject t : st.rows("interestTags", t -> J.str(t, "EntityType").equalsIgnoreCase(entityType) && J.str(t, "EntityId").equals(entityId))) {
            ids.add(J.str(t, "SubCategoryId"));
        }
        return ids;
    }

    static String shared(Store st, List<String> mine, List<String> theirs) {
        List<String> names = new ArrayList<>();
        for (String id : theirs) {
            if (mine.contains(id)) {
                names.add(interestName(st, id));
            }
        }
        return String.join(", ", names);
    }

    /** hubType Topic (people sharing the person's interests), Agenda (sessions tagged with them) or Content (documents and videos tagged with them); paged. */
    static JsonObject getHub(Req r) {
        String me = r.personId();
        List<String> mine = chosen(r.store, me);
        String hub = r.p("hubType");
        List<JsonObject> all = new ArrayList<>();
        if (hub.equalsIgnoreCase("Topic")) {
            for (JsonObject p : r.store.rows("people", p -> !J.str(p, "UserId").equals(me))) {
                String common = shared(r.store, mine, chosen(r.store, J.str(p, "UserId")));
                if (common.isEmpty()) {
                    continue;
                }
                all.add(J.obj("pkpersonid", J.lng(p, "UserId"), "firstname", J.str(p, "FirstName"), "lastname", J.str(p, "LastName"),
                        "jobTitle", J.str(p, "JobTitle"), "companyname", LoginApi.companyName(r.store, p), "PhotoGuid", J.str(p, "PhotoGuid"),
                        "GroupTitle", "", "Question", "", "Prospect", "", "matchedoptions", common, "MatchedCategoryName", common,
                        "LoginQuestion", "", "LoginCategoryName", "", "IsPersonFollow", PeopleApi.follows(r.store, me, J.str(p, "UserId")) ? 1 : 0,
                        "CanReceiveMeetingRequest", "true", "CanSendMessage", "true", "CanRequestMeeting", "true"));
            }
        } else if (hub.equalsIgnoreCase("Agenda")) {
            for (JsonObject s : AgendaApi.sorted(r.store, "")) {
                String common = shared(r.store, mine, tagsOf(r.store, "Session", J.str(s, "PKNewsAndEventsId")));
                if (common.isEmpty()) {
                    continue;
                }
                boolean in = AgendaApi.scheduled(r.store, me, s);
                all.add(J.obj("SessionId", J.lng(s, "PKNewsAndEventsId"), "title", J.str(s, "Title"), "location", J.str(s, "Location"),
                        "Date", J.KEY_DATE.format(J.date(s, "Date")), "DisplayAgendaDate", J.DISPLAY_DATE.format(J.date(s, "Date")) + " " + J.slot(J.time(s, "StartTime"), J.time(s, "EndTime")),
                        "AttendeesCount", AgendaApi.attending(r.store, s), "MaxAttendees", J.lng(s, "MaxAttendees"), "Interests", common,
                        "IsAddedToSchedule", in ? 1 : 0, "IsAddedToQueuedSchedule", 0, "IsPublic", true, "CanAddtoSchedule", !in, "CanRemoveFromSchedule", in));
            }
        } else {
            for (JsonObject d : r.store.rows("documents", null)) {
                String common = shared(r.store, mine, tagsOf(r.store, "Document", J.str(d, "Id")));
                if (!common.isEmpty()) {
                    JsonObject p = LoginApi.person(r.store, J.str(d, "PersonId"));
                    all.add(J.obj("fkpersonid", J.lng(d, "PersonId"), "title", J.str(d, "Title"), "Description", "", "PersonName", LoginApi.name(p),
                            "CompanyName", LoginApi.companyName(r.store, p), "PKCompanyId", J.str(p, "FKCompanyId"), "PDFFileName", J.str(d, "FileName"),
                            "Path", J.str(d, "Path"), "EntityType", "Document", "EntityId", J.lng(d, "Id"), "Interests", common));
                }
            }
            for (JsonObject v : r.store.rows("videos", null)) {
                String common = shared(r.store, mine, tagsOf(r.store, "Video", J.str(v, "Id")));
                if (!common.isEmpty()) {
                    JsonObject p = LoginApi.person(r.store, J.str(v, "PersonId"));
                    all.add(J.obj("fkpersonid", J.lng(v, "PersonId"), "title", J.str(v, "Title"), "Description", J.str(v, "Description"), "PersonName", LoginApi.name(p),
                            "CompanyName", LoginApi.companyName(r.store, p), "PKCompanyId", J.str(p, "FKCompanyId"), "PDFFileName", "",
                            "Path", J.str(v, "VideoPath"), "EntityType", "Video", "EntityId", J.lng(v, "Id"), "Interests", common));
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject row : J.page(all, r.num("startIndex"), r.num("endIndex"))) {
            J.put(row, "TotalCount", all.size());
            rows.add(row);
        }
        return J.ok(J.tables("HubContent", rows));
    }

    /** The interests with how many times each is tagged on the entity (entityId, entityType). */
    static JsonObject getTagging(Req r) {
        List<String> tags = tagsOf(r.store, r.p("entityType"), r.p("entityId"));
        JsonArray rows = new JsonArray();
        for (JsonObject i : interests(r.store)) {
            String id = J.str(i, "SubCategoryId");
            rows.add(J.obj("Id", J.lng(i, "SubCategoryId"), "Name", J.str(i, "SubCategory"), "InterestTypeName", J.str(i, "CategoryName"),
                    "TagCount", tags.stream().filter(id::equals).count()));
        }
        return J.ok(J.tables("Matches", rows));
    }

    /** {"entityId","entityType","SelectedInterests"}: sets the interests tagged on a session, document or video. */
    static JsonObject manageTagging(Req r) {
        String type = r.p("entityType");
        String id = r.p("entityId");
        r.store.delete("interestTags", t -> J.str(t, "EntityType").equalsIgnoreCase(type) && J.str(t, "EntityId").equals(id));
        for (String s : MeetingApi.ids(r.p("SelectedInterests"))) {
            r.store.insert("interestTags", J.obj("EntityType", type, "EntityId", id, "SubCategoryId", Long.parseLong(s)));
        }
        return J.saved("Interests tagged successfully.");
    }

    // ---- profile settings ----

    static String setting(Store st, String personId, JsonObject def) {
        JsonObject v = st.first("personSettings", x -> J.str(x, "PersonId").equals(personId) && J.str(x, "KeyName").equals(J.str(def, "KeyName")));
        return v != null ? J.str(v, "Value") : J.str(def, "Value");
    }

    static JsonObject getProfileSettings(Req r) {
        String me = r.personId();
        JsonArray rows = new JsonArray();
        for (JsonObject d : r.store.rows("profileSettings", null)) {
            JsonObject o = d.deepCopy();
            J.put(o, "Value", setting(r.store, me, d));
            rows.add(o);
        }
        return J.ok(J.tables("ProfileSettings", rows));
    }

    /** {"KeyName","Value"}: changes one of the person's settings; ResultData.message is "Success". */
    static JsonObject manageProfileSetting(Req r) {
        String me = r.has("currentUserId") ? r.p("currentUserId") : r.personId();
        JsonObject def = r.store.byId("profileSettings", "KeyName", r.p("KeyName"));
        if (def == null || J.lng(def, "AllowEdit") == 0) {
            return J.refused("This setting cannot be changed.");
        }
        r.store.delete("personSettings", x -> J.str(x, "PersonId").equals(me) && J.str(x, "KeyName").equals(J.str(def, "KeyName")));
        r.store.insert("personSettings", J.obj("PersonId", Long.parseLong(me), "KeyName", J.str(def, "KeyName"), "Value", r.p("Value")));
        JsonObject a = J.saved("Setting updated successfully.");
        a.getAsJsonObject("ResultData").addProperty("message", "Success");
        return a;
    }

    // ---- tracking ----

    /** {"entityId","entityType","viewerId","actionType"}: Insert records a view (or like), Delete takes it back; ResultValue is the count. */
    static JsonObject trackViewer(Req r) {
        String viewer = r.has("viewerId") ? r.p("viewerId") : r.personId();
        String type = r.p("entityType");
        String id = r.p("entityId");
        if (r.p("actionType").equalsIgnoreCase("Delete")) {
            r.store.delete("trackViews", v -> J.str(v, "EntityType").equalsIgnoreCase(type) && J.str(v, "EntityId").equals(id) && J.str(v, "ViewerId").equals(viewer));
        } else {
            r.store.insert("trackViews", J.obj("EntityType", type, "EntityId", id, "ViewerId", Long.parseLong(viewer), "ActionType", "Insert", "On", SessionApi.now(r.store)));
        }
        JsonObject rd = J.resultData("Success", "", new JsonObject());
        rd.addProperty("ResultValue", String.valueOf(ContentApi.views(r.store, type, id)));
        rd.addProperty("GamificationMessage", "");
        return J.answer(true, rd);
    }

    /** A screen visit (pageName / tabName) of the app. */
    static JsonObject trackPage(Req r) {
        r.store.insert("pageVisits", J.obj("PersonId", r.num("personId"), "PageName", r.p("pageName"), "TabName", r.p("tabName"),
                "DeviceType", r.p("deviceType"), "On", SessionApi.now(r.store)));
        JsonObject rd = J.resultData("Success", "", new JsonObject());
        rd.addProperty("ResultValue", String.valueOf(r.store.rows("pageVisits", null).size()));
        return J.answer(true, rd);
    }

    /** The person offers to volunteer; DisplayMessage confirms. */
    static JsonObject trackVolunteer(Req r) {
        String me = r.personId();
        if (r.store.first("volunteers", v -> J.str(v, "PersonId").equals(me)) != null) {
            return J.answer(true, J.resultData("Success", "You have already signed up as a volunteer.", new JsonObject()));
        }
        r.store.insert("volunteers", J.obj("PersonId", Long.parseLong(me), "On", SessionApi.now(r.store)));
        return J.saved("Thank you for signing up as a volunteer successfully.");
    }

    /** A tap on a sponsor banner or link (tabName is the address opened). */
    static JsonObject trackSponsor(Req r) {
        r.store.insert("trackViews", J.obj("EntityType", "Sponsor", "EntityId", r.p("tabName"), "ViewerId", Long.parseLong(r.personId()),
                "ActionType", r.p("tabName"), "On", SessionApi.now(r.store)));
        return J.done("");
    }
}
