// Backend stand-in for tests and the start command (not part of the app).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The person's own account (profile updates, password, completeness, interests, data points, activity),
 * the directory's filters and person checks, and the global search across the event.
 */
public class AccountApi {

    static void register(StandIn s) {
        s.on("People/GetParticipationTypes", AccountApi::getParticipationTypes);
        s.on("People/GetProfileIntrests", AccountApi::getProfileInterests);
        s.on("People/GetProfileIntrests_Search_Android", AccountApi::getProfileInterests);
        s.on("People/GetPersonInterestsById", AccountApi::getPersonInterests);
        s.on("People/ManagePersonInterests", AccountApi::managePersonInterests);
        s.on("People/UpdatePersonProfile_Mobile", AccountApi::updateProfile);
        s.on("People/ChangePassword", AccountApi::changePassword);
        s.on("People/Mobile_GetProfileCompleteness", r -> J.ok(J.tables("ProfileCompleteness", J.list(List.of(J.obj("Percen", percent(r.store, r.personId())))))));
        s.on("People/GetProfileCompletenessHelpNotes", AccountApi::getCompletenessHelp);
        s.on("People/GetPersonDataPoints", AccountApi::getPersonDataPoints);
        s.on("People/GetpersonChecks", AccountApi::getPersonChecks);
        s.on("People/GetPersonVCard", AccountApi::getVCard);
        s.on("People/IsPersonProfileHidden", AccountApi::isProfileHidden);
        s.on("People/GetOriginalPhoto", AccountApi::getOriginalPhoto);
        s.on("People/UploadImageAndGetAmazonPath", AccountApi::uploadImage);
        s.on("People/Mobile_V2_GetMyActivity", AccountApi::getMyActivity);
        s.on("People/GetGlobalSearchResults", AccountApi::globalSearch);
    }

    /** The participation types the people of the event have. */
    static JsonObject getParticipationTypes(Req r) {
        Map<String, String> types = new LinkedHashMap<>();
        for (JsonObject p : r.store.rows("people", null)) {
            types.put(J.str(p, "PKParticipationId"), J.str(p, "ParticipationName"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, String> t : types.entrySet()) {
            rows.add(J.obj("PKParticipationId", t.getKey(), "ParticipationName", t.getValue()));
        }
        return J.ok(J.tables("Participations", J.list(rows)));
    }

    /** The interests a profile can name: the matchmaking sub-categories, grouped by category. */
    static JsonObject getProfileInterests(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : MoreApi.interests(r.store)) {
            rows.add(J.obj("Name", J.str(i, "CategoryName"), "Interest", J.str(i, "SubCategory"), "InterestId", J.str(i, "SubCategoryId")));
        }
        return J.ok(J.table(rows));
    }

    static JsonObject getPersonInterests(Req r) {
        return J.ok(J.table(List.of(J.obj("ProfileInterests", String.join(",", MoreApi.chosen(r.store, r.personId()))))));
    }

    static void setInterests(Store st, String personId, String ids) {
        List<String> valid = new ArrayList<>();
        for (JsonObject i : MoreApi.interests(st)) {
            valid.add(J.str(i, "SubCategoryId"));
        }
        st.delete("personInterests", m -> J.str(m, "PersonId").equals(personId));
        for (String id : MeetingApi.ids(ids)) {
            if (valid.contains(id)) {
                st.insert("personInterests", J.obj("PersonId", Long.parseLong(personId), "SubCategoryId", Long.parseLong(id)));
            }
        }
    }

    /** {"personId","interests"}: the interests chosen (comma separated ids). */
    static JsonObject managePersonInterests(Req r) {
        setInterests(r.store, r.personId(), r.p("interests"));
        return J.saved("Your interests have been updated successfully.");
    }

    /**
     * {"type", "personId", ...}: BasicInformation (firstName, lastName, jobTitle, companyName, cellPhone,
     * description), Location (addressLine1-3, city, zipcode, country/countryId, state/stateId),
     * AdditionalInformation (website, twitter, facebook, linkedIn), Interests (profileInterests),
     * DataPoints (dataPoints: &lt;Option Id="" Description="" /&gt; items) or linkedIn (photo, jobTitle,
     * description, linkedIn and the location).
     */
    static JsonObject updateProfile(Req r) {
        String me = r.personId();
        JsonObject p = LoginApi.person(r.store, me);
        if (p == null) {
            return J.refused("No such person.");
        }
        String type = r.p("type");
        if (type.equalsIgnoreCase("BasicInformation")) {
            if (r.p("firstName").trim().isEmpty() || r.p("lastName").trim().isEmpty()) {
                return J.refused("Please enter your first and last name.");
            }
            J.put(p, "FirstName", r.p("firstName").trim());
            J.put(p, "LastName", r.p("lastName").trim());
            J.put(p, "JobTitle", r.p("jobTitle").trim());
            J.put(p, "CellPhone", r.p("cellPhone").trim());
            J.put(p, "Biography", r.p("description").trim());
            String company = r.p("companyName").trim();
            if (!company.equalsIgnoreCase(LoginApi.companyName(r.store, p))) {
                JsonObject c = r.store.first("companies", x -> J.str(x, "CompanyName").equalsIgnoreCase(company));
                if (c == null && !company.isEmpty()) {
                    c = J.obj("PKCompanyId", r.store.nextId("companies", "PKCompanyId"), "CompanyName", company, "Description", "", "Website", "",
                            "Logo", "", "Email", "", "Phone", "", "City", "", "State", "", "Country", "", "Booth", "", "IsExhibitor", false);
                    r.store.insert("companies", c);
                }
                J.put(p, "FKCompanyId", c == null ? "" : J.str(c, "PKCompanyId"));
            }
        } else if (type.equalsIgnoreCase("Location") || type.equalsIgnoreCase("linkedIn")) {
            for (String[] f : new String[][] {{"addressLine1", "AddressLine1"}, {"addressLine2", "AddressLine2"}, {"addressLine3", "AddressLine3"},
                    {"city", "City"}, {"zipcode", "ZipCode"}, {"jobTitle", "JobTitle"}, {"description", "Biography"}, {"linkedIn", "LinkedIn"}, {"photo", "PhotoGuid"}}) {
                if (r.body.has(f[0])) {
                    J.put(p, f[1], r.p(f[0]).trim());
                }
            }
            String country = r.has("country") ? r.p("country") : r.p("countryId");
            if (r.body.has("country") || r.body.has("countryId")) {
                J.put(p, "Country", countryName(r.store, country));
            }
            if (r.body.has("state") || r.body.has("stateId")) {
                J.put(p, "State", r.has("state") ? r.p("state") : r.p("stateId"));
            }
        } else if (type.equalsIgnoreCase("AdditionalInformation")) {
            J.put(p, "Website", r.p("website").trim());
            J.put(p, "Twitter", r.p("twitter").trim());
            J.put(p, "Facebook", r.p("facebook").trim());
            J.put(p, "LinkedIn", r.p("linkedIn").trim());
        } else if (type.equalsIgnoreCase("Interests")) {
            setInterests(r.store, me, r.p("profileInterests"));
        } else if (type.equalsIgnoreCase("DataPoints")) {
            Matcher m = Pattern.compile("<Option Id=\"([^\"]*)\" Description=\"([^\"]*)\"").matcher(r.p("dataPoints"));
            while (m.find()) {
                String id = m.group(1);
                r.store.delete("personDataPoints", v -> J.str(v, "PersonId").equals(me) && J.str(v, "DataPointId").equals(id));
                r.store.insert("personDataPoints", J.obj("PersonId", Long.parseLong(me), "DataPointId", id, "Value", unescape(m.group(2))));
            }
        } else {
            return J.refused("Unknown profile section.");
        }
        r.store.changed("people");
        r.store.insert("profileUpdates", J.obj("PersonId", Long.parseLong(me), "Section", type, "On", SessionApi.now(r.store)));
        return J.done("Your profile has been updated successfully.");
    }

    static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    /** A country given by its id or its name: the country's name. */
    static String countryName(Store st, String idOrName) {
        JsonObject c = st.byId("countries", "PKCountryId", idOrName);
        return c == null ? idOrName : J.str(c, "CountryName");
    }

    /** {"personId","currentPassword","newPassword"} */
    static JsonObject changePassword(Req r) {
        JsonObject p = LoginApi.person(r.store, r.personId());
        if (p == null || !J.str(p, "Password").equals(r.p("currentPassword"))) {
            return J.refused("The current password you entered is incorrect.");
        }
        if (r.p("newPassword").length() < 6) {
            return J.refused("The new password must have at least 6 characters.");
        }
        J.put(p, "Password", r.p("newPassword"));
        J.put(p, "IsTemporaryPassword", false);
        r.store.changed("people");
        return J.done("Your password has been changed successfully.");
    }

    /** The profile fields completeness counts, with whether each is filled. */
    static List<JsonObject> completeness(Store st, String personId) {
        JsonObject p = LoginApi.person(st, personId);
        String[][] fields = {{"First name", "FirstName"}, {"Last name", "LastName"}, {"Job title", "JobTitle"}, {"Organization", "FKCompanyId"},
                {"Phone", "Phone"}, {"Photo", "PhotoGuid"}, {"Profile description", "Biography"}, {"City", "City"}, {"Country", "Country"}};
        List<JsonObject> rows = new ArrayList<>();
        for (String[] f : fields) {
            boolean filled = p != null && !J.str(p, f[1]).trim().isEmpty() && !(f[1].equals("Phone") && J.str(p, f[1]).isEmpty() && J.str(p, "CellPhone").isEmpty());
            if (f[1].equals("Phone") && p != null) {
                filled = !J.str(p, "Phone").trim().isEmpty() || !J.str(p, "CellPhone").trim().isEmpty();
            }
            rows.add(J.obj("FieldName", f[0], "Status", filled ? "Yes" : "No"));
        }
        rows.add(J.obj("FieldName", "Interests", "Status", MoreApi.chosen(st, personId).isEmpty() ? "No" : "Yes"));
        return rows;
    }

    static long percent(Store st, String personId) {
        List<JsonObject> rows = completeness(st, personId);
        long filled = rows.stream().filter(x -> J.str(x, "Status").equals("Yes")).count();
        return Math.round(filled * 100.0 / rows.size());
    }

    static JsonObject getCompletenessHelp(Req r) {
        List<JsonObject> rows = completeness(r.store, r.personId());
        JsonObject msg = J.obj("resultmsg", "Your profile is " + percent(r.store, r.personId()) + "% complete. Fill in the fields marked below to complete it.");
        return J.ok(J.tables("ProfileCompleteness", J.list(rows), "Table1", J.list(List.of(msg))));
    }

    /** The data points of the event (dataPoints) with the person's answers. */
    static List<JsonObject> dataPoints(Store st, String personId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : st.rows("dataPoints", null)) {
            JsonObject v = st.first("personDataPoints", x -> J.str(x, "PersonId").equals(personId) && J.str(x, "DataPointId").equals(J.str(d, "Id")));
            JsonObject o = d.deepCopy();
            J.put(o, "data", v == null ? "" : J.str(v, "Value"));
            rows.add(o);
        }
        rows.sort(Comparator.comparing(x -> J.lng(x, "OrderBy")));
        return rows;
    }

    static JsonObject getPersonDataPoints(Req r) {
        return J.ok(J.table(dataPoints(r.store, r.personId())));
    }

    /** The profile fields the account screens edit, added to a GetPersonById profile row. */
    static void profileExtras(Store st, JsonObject p, JsonObject profile) {
        for (String k : new String[] {"CellPhone", "Website", "Twitter", "LinkedIn", "Facebook", "AddressLine1", "AddressLine2", "AddressLine3", "ZipCode"}) {
            J.put(profile, k, J.str(p, k));
        }
        String id = J.str(p, "UserId");
        J.put(profile, "ProfileInterests", String.join("~", MoreApi.chosen(st, id)));
        List<String> names = new ArrayList<>();
        for (String i : MoreApi.chosen(st, id)) {
            names.add(MoreApi.interestName(st, i));
        }
        J.put(profile, "PersonInterests", String.join(", ", names));
    }

    /** The person's data points as the profile's persondatapoints rows (answered ones only). */
    static JsonArray profileDataPoints(Store st, String personId) {
        JsonArray rows = new JsonArray();
        for (JsonObject d : dataPoints(st, personId)) {
            if (!J.str(d, "data").isEmpty()) {
                rows.add(J.obj("DataPointId", J.lng(d, "Id"), "DataPointName", J.str(d, "Name"), "DataPointValue", J.str(d, "data"),
                        "DataPointGroupName", J.str(d, "GroupName"), "DataPointType", J.str(d, "DataPointType"), "DataPointDescription", J.str(d, "data")));
            }
        }
        return rows;
    }

    /** What the asker (currentUserId) may do with the person (personId). */
    static JsonObject getPersonChecks(Req r) {
        String viewer = r.has("currentUserId") ? r.p("currentUserId") : r.personId();
        String id = r.p("personId");
        int requested = 0, received = 0, confirmed = 0;
        for (JsonObject i : r.store.rows("meetingInvitations", null)) {
            JsonObject m = r.store.byId("meetings", "MeetingId", J.str(i, "MeetingId"));
            String from = J.str(m, "OrganizerId");
            String to = J.str(i, "ParticipantId");
            if (!(from.equals(viewer) && to.equals(id)) && !(from.equals(id) && to.equals(viewer))) {
                continue;
            }
            if (J.str(i, "Status").equalsIgnoreCase("Accepted")) {
                confirmed++;
            } else if (from.equals(viewer)) {
                requested++;
            } else {
                received++;
            }
        }
        boolean self = id.equals(viewer);
        return J.ok(J.obj("RequestedCount", requested, "ReceivedCount", received, "ConfirmedCount", confirmed, "Prospect", PeopleApi.isFavorite(r.store, viewer, id),
                "IsPersonFollow", PeopleApi.follows(r.store, viewer, id), "IsPersonLike", false,
                "CanSendMessage", !self, "CanSendMeeting", !self, "MeetingRestrictAlert", "", "MessageRestrictAlert", "",
                "PlanAMeetingRequestedMeetingCount", 0, "SpecialMeetingCount", 0));
    }

    static JsonObject getVCard(Req r) {
        JsonObject p = LoginApi.person(r.store, r.p("personId"));
        if (p == null) {
            return J.ok(J.table(new ArrayList<>()));
        }
        return J.ok(J.table(List.of(J.obj("FirstName", J.str(p, "FirstName"), "LastName", J.str(p, "LastName"), "Email", J.str(p, "Email"),
                "CompanyName", LoginApi.companyName(r.store, p), "MobilePhone", J.str(p, "CellPhone"), "OfficePhone", J.str(p, "Phone"),
                "Segment", "", "JobTitle", J.str(p, "JobTitle"), "AddressLine1", J.str(p, "AddressLine1"), "AddressLine2", J.str(p, "AddressLine2"),
                "AddressLine3", J.str(p, "AddressLine3"), "City", J.str(p, "City"), "State", J.str(p, "State"), "ZipCode", J.str(p, "ZipCode"),
                "Country", J.str(p, "Country")))));
    }

    static boolean setting(Store st, String personId, String key) {
        JsonObject def = st.first("profileSettings", d -> J.str(d, "KeyName").equals(key));
        return def != null && MoreApi.setting(st, personId, def).equalsIgnoreCase("true");
    }

    static JsonObject isProfileHidden(Req r) {
        String me = r.personId();
        boolean hidden = setting(r.store, me, "IsProfileHidden");
        return J.ok(J.table(List.of(J.obj("IsProfileHidden", hidden, "CanRequestMeeting", String.valueOf(!hidden && setting(r.store, me, "AllowMeetingRequests")),
                "CanSendMessage", String.valueOf(!hidden && setting(r.store, me, "AllowMessages"))))));
    }

    static JsonObject getOriginalPhoto(Req r) {
        JsonObject p = LoginApi.person(r.store, r.p("entityId"));
        return J.ok(J.table(List.of(J.obj("OriginalPhotoURL", J.str(p, "PhotoGuid")))));
    }

    /** {"image" (Base64), "imageExtension"}: keeps the image; ResultMessage is its address. */
    static JsonObject uploadImage(Req r) {
        String ext = r.p("imageExtension").isEmpty() ? ".jpg" : (r.p("imageExtension").startsWith(".") ? "" : ".") + r.p("imageExtension").toLowerCase(Locale.ROOT);
        String url = r.upload("image", "image" + ext);
        if (url.isEmpty()) {
            return J.refused("No image was received.");
        }
        return J.saved(url);
    }

    /** What the person did: posts, notes, follows, schedule and profile updates, newest first. */
    static JsonObject getMyActivity(Req r) {
        String me = r.personId();
        List<Object[]> items = new ArrayList<>();
        for (JsonObject p : r.store.rows("posts", x -> J.str(x, "PersonId").equals(me))) {
            items.add(new Object[] {J.str(p, "PostedOn"), "You posted: " + J.str(p, "Message"), J.str(p, "PKStatusID"), "SocialFeed"});
        }
        for (JsonObject n : r.store.rows("notes", x -> J.str(x, "PersonId").equals(me))) {
            items.add(new Object[] {J.str(n, "CreatedOn"), "You wrote a note: " + J.str(n, "Note"), "0", "Notes"});
        }
        for (JsonObject f : r.store.rows("follows", x -> J.str(x, "FromPersonId").equals(me))) {
            items.add(new Object[] {"", "You followed " + LoginApi.name(LoginApi.person(r.store, J.str(f, "ToPersonId"))), J.str(f, "ToPersonId"), "Person"});
        }
        for (JsonObject s : r.store.rows("sessions", s -> AgendaApi.scheduled(r.store, me, s))) {
            items.add(new Object[] {J.str(s, "Date") + "T" + J.str(s, "StartTime"), "You added " + J.str(s, "Title") + " to your schedule", J.str(s, "PKNewsAndEventsId"), "Agenda"});
        }
        for (JsonObject u : r.store.rows("profileUpdates", x -> J.str(x, "PersonId").equals(me) && x.has("Section"))) {
            items.add(new Object[] {J.str(u, "On"), "You updated your profile", "0", "Profile"});
        }
        items.sort((a, b) -> ((String) b[0]).compareTo((String) a[0]));
        List<JsonObject> rows = new ArrayList<>();
        for (Object[] i : items) {
            String when = "";
            try {
                when = ((String) i[0]).isEmpty() ? "" : J.DISPLAY_DATE.format(LocalDateTime.parse((String) i[0]));
            } catch (RuntimeException e) {
                when = (String) i[0];
            }
            rows.add(J.obj("ActivityName", i[1], "DisplayDate", when, "ActivityId", i[2], "ActivityType", i[3]));
        }
        return J.ok(J.tables("MyActivity", J.list(rows)));
    }

    /**
     * keyword: the people, companies, sessions, sponsors, presentations, documents, videos and posts
     * that mention it, grouped (GroupName) in that order. Each hit is told in the columns the result
     * rows show: PKPersonId is the item's id (a video's address), PersonName its title, JobTitle and
     * CompanyName its second and third lines, PhotoGuid its image (a session's start time, with
     * PhotoGUIDText its end).
     */
    static JsonObject globalSearch(Req r) {
        String k = r.p("keyword").trim();
        String me = r.personId();
        List<JsonObject> rows = new ArrayList<>();
        if (k.isEmpty()) {
            return J.ok(J.tables("GlobalSearchResult", new JsonArray()));
        }
        for (JsonObject p : r.store.rows("people", p -> J.matches(LoginApi.name(p) + " " + LoginApi.companyName(r.store, p) + " " + J.str(p, "JobTitle"), k))) {
            rows.add(hit("PEOPLE", J.str(p, "UserId"), LoginApi.name(p), J.str(p, "JobTitle"), LoginApi.companyName(r.store, p), J.str(p, "PhotoGuid"), AgendaApi.initials(p)));
        }
        for (JsonObject c : r.store.rows("companies", c -> J.matches(J.str(c, "CompanyName") + " " + J.str(c, "Description"), k))) {
            String place = J.str(c, "City").isEmpty() ? J.str(c, "Country") : J.str(c, "City") + ", " + J.str(c, "Country");
            rows.add(hit("COMPANIES", J.str(c, "PKCompanyId"), J.str(c, "CompanyName"), J.str(c, "Website"), place, J.str(c, "Logo"), ""));
        }
        for (JsonObject s : AgendaApi.sorted(r.store, "")) {
            if (J.matches(J.str(s, "Title") + " " + J.str(s, "Summary") + " " + J.str(s, "Location"), k)) {
                rows.add(hit("AGENDA", J.str(s, "PKNewsAndEventsId"), J.str(s, "Title"), J.str(s, "Location"), J.str(s, "Summary"),
                        J.DISPLAY_DATE.format(J.date(s, "Date")) + " " + J.TIME.format(J.time(s, "StartTime")), J.TIME.format(J.time(s, "EndTime"))));
            }
        }
        for (JsonObject s : r.store.rows("sponsors", null)) {
            JsonObject c = r.store.byId("companies", "PKCompanyId", J.str(s, "CompanyId"));
            if (J.matches(J.str(c, "CompanyName") + " " + J.str(s, "SponsorType"), k)) {
                rows.add(hit("SPONSORS", J.str(s, "SponsorId"), J.str(c, "CompanyName"), J.str(s, "SponsorType"), "", J.str(c, "Logo"), ""));
            }
        }
        for (JsonObject p : r.store.rows("presentations", p -> J.matches(J.str(p, "Title") + " " + J.str(p, "FileName"), k))) {
            boolean ofSession = r.store.byId("sessions", "PKNewsAndEventsId", J.str(p, "EventId")) != null;
            rows.add(hit(ofSession ? "SESSION PRESENTATIONS" : "GENERAL PRESENTATIONS", J.str(p, "Id"), J.str(p, "Title"), J.str(p, "FilePath"), "", "", ""));
        }
        for (JsonObject d : r.store.rows("documents", d -> J.matches(J.str(d, "Title") + " " + J.str(d, "FileName"), k))) {
            rows.add(hit("DOCUMENTS", J.str(d, "Id"), J.str(d, "Title"), J.str(d, "Path"), "", "", ""));
        }
        for (JsonObject v : r.store.rows("videos", v -> J.matches(J.str(v, "Title") + " " + J.str(v, "Description"), k))) {
            rows.add(hit("VIDEOS", J.str(v, "VideoPath"), J.str(v, "Title"), J.str(v, "VideoPath"), J.str(v, "Description"), J.str(v, "ThumbnailPath"), ""));
        }
        for (JsonObject p : r.store.rows("posts", p -> J.matches(J.str(p, "Message"), k))) {
            JsonObject who = LoginApi.person(r.store, J.str(p, "PersonId"));
            String ago = "";
            try {
                ago = J.ago(LocalDateTime.parse(J.str(p, "PostedOn")), r.store.now());
            } catch (RuntimeException e) {
                ago = J.str(p, "PostedOn");
            }
            rows.add(hit("SOCIAL FEED", J.str(p, "PKStatusID"), LoginApi.name(who), J.str(p, "Message"), ago, J.str(who, "PhotoGuid"), AgendaApi.initials(who)));
        }
        return J.ok(J.tables("GlobalSearchResult", J.list(rows)));
    }

    static JsonObject hit(String group, String id, String name, String second, String third, String photo, String photoText) {
        return J.obj("GroupName", group, "PKPersonId", id, "PersonName", name, "JobTitle", second, "CompanyName", third,
                "PhotoGuid", photo, "PhotoGUIDText", photoText);
    }
}
