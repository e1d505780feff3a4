// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * People (attendees, speakers, exhibitor staff), follows and favourites, companies and sponsors.
 * Lists are filtered by the request's parameters and paged by startIndex/endIndex (1-based, both
 * included); every row carries the total count.
 */
public class PeopleApi {

    static void register(StandIn s) {
        s.on("People/GetAllPeople_Mobile", PeopleApi::getAllPeople);
        s.on("People/GetIndustryCounts_SUSA", PeopleApi::getIndustryCounts);
        s.on("People/GetPersonFilter_FTI", PeopleApi::getPersonFiltersFti);
        s.on("People/GetPersonById", PeopleApi::getPersonById);
        s.on("People/ManagePersonFollow", PeopleApi::managePersonFollow);
        s.on("People/ManagePersonFavorite", PeopleApi::managePersonFavorite);
        s.on("Company/GetAllCompanies_V2", PeopleApi::getAllCompanies);
        s.on("Company/GetCompanyById", PeopleApi::getCompanyById);
        s.on("Sponsor/GetAllSposors", PeopleApi::getAllSponsors);
        s.on("Sponsor/GetSposorDetailsById", PeopleApi::getSponsorDetails);
    }

    static boolean follows(Store st, String from, String to) {
        return st.first("follows", f -> J.str(f, "FromPersonId").equals(from) && J.str(f, "ToPersonId").equals(to)) != null;
    }

    static boolean isFavorite(Store st, String personId, String favoriteId) {
        return st.first("favoritePeople", f -> J.str(f, "PersonId").equals(personId) && J.str(f, "FavoritePersonId").equals(favoriteId)) != null;
    }

    static List<JsonObject> page(Req r, List<JsonObject> rows, String totalKey) {
        int from = (int) Math.max(1, r.num("startIndex"));
        int to = r.has("endIndex") ? (int) r.num("endIndex") : rows.size();
        List<JsonObject> out = new ArrayList<>();
        for (int i = from - 1; i < Math.min(to, rows.size()); i++) {
            J.put(rows.get(i), totalKey, rows.size());
            out.add(rows.get(i));
        }
        return out;
    }

    /**
     * A person as the small lists read them (likes, comments, members, pickers): the id, name,
     * company, title and photo under the spellings the callers use.
     */
    static JsonObject brief(Store st, String personId) {
        JsonObject p = LoginApi.person(st, personId);
        if (p == null) {
            return J.obj("PKPersonId", 0, "PersonId", 0, "PersonName", "", "Role", "");
        }
        return J.obj("PKPersonId", J.lng(p, "UserId"),
                "PersonId", J.lng(p, "UserId"),
                "FirstName", J.str(p, "FirstName"),
                "LastName", J.str(p, "LastName"),
                "PersonName", LoginApi.name(p),
                "CompanyName", LoginApi.companyName(st, p),
                "PKCompanyId", J.str(p, "FKCompanyId"),
                "FKCompanyId", J.str(p, "FKCompanyId"),
                "FkCompanyId", J.str(p, "FKCompanyId"),
                "JobTitle", J.str(p, "JobTitle"),
                "Email", J.str(p, "Email"),
                "PhotoGuid", J.str(p, "PhotoGuid"),
                "PhotoGuidText", AgendaApi.initials(p),
                "PhotoGUIDText", AgendaApi.initials(p),
                "City", J.str(p, "City"),
                "State", J.str(p, "State"),
                "Country", J.str(p, "Country"),
                "PKParticipationId", J.str(p, "PKParticipationId"),
                "ParticipationName", J.str(p, "ParticipationName"),
                "Role", J.str(p, "UserRole"));
    }

    static JsonObject personRow(Store st, JsonObject p, String viewerId) {
        String id = J.str(p, "UserId");
        return J.obj("PKPersonId", J.lng(p, "UserId"),
                "FirstName", J.str(p, "FirstName"),
                "LastName", J.str(p, "LastName"),
                "PersonName", LoginApi.name(p),
                "FKCompanyId", J.str(p, "FKCompanyId"),
                "CompanyName", LoginApi.companyName(st, p),
                "JobTitle", J.str(p, "JobTitle"),
                "Email", J.str(p, "Email"),
                "Phone", J.str(p, "Phone"),
                "CellPhone", "",
                "City", J.str(p, "City"),
                "State", J.str(p, "State"),
                "Country", J.str(p, "Country"),
                "PhotoGuid", J.str(p, "PhotoGuid"),
                "PhotoGUIDText", AgendaApi.initials(p),
                "ParticipationName", J.str(p, "ParticipationName"),
                "PKParticipationId", J.str(p, "PKParticipationId"),
                "IsSpeaker", J.bool(p, "IsSpeaker"),
                "IsKeyContact", J.bool(p, "IsKeyContact"),
                "IsMobileUser", J.lng(p, "LoginCount") > 0,
                "CanSendMeeting", !id.equals(viewerId),
                "CanSendMessage", !id.equals(viewerId),
                "SentAlready", "",
                "ProfileInterests", MoreApi.shared(st, MoreApi.chosen(st, viewerId), MoreApi.chosen(st, id)),
                "Rating", 0,
                "FollowStatus", follows(st, viewerId, id) ? "1" : "0",
                "IsPersonFollow", follows(st, viewerId, id),
                "IsFavorite", isFavorite(st, viewerId, id));
    }

    /** The people of the rows of a table whose key column is id (who liked a post, ...), as brief rows. */
    static List<JsonObject> likers(Store st, String table, String key, String id) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : st.rows(table, x -> J.str(x, key).equals(id))) {
            rows.add(brief(st, J.str(l, "PersonId")));
        }
        return rows;
    }

    /**
     * The people a picker lists (business cards, group invitations), all but the asker: personName,
     * companyName, participationType (an id; 0 or "All" for all), alphabet (last name initial, "All"
     * for all); ordered by last name.
     */
    static List<JsonObject> searchPeople(Req r) {
        String me = r.personId();
        String type = r.p("participationType");
        String alphabet = r.p("alphabet").equalsIgnoreCase("All") ? "" : r.p("alphabet");
        List<JsonObject> people = r.store.rows("people", p -> !J.str(p, "UserId").equals(me)
                && J.matches(LoginApi.name(p), r.p("personName"))
                && J.matches(LoginApi.companyName(r.store, p), r.p("companyName"))
                && (type.isEmpty() || type.equals("0") || type.equalsIgnoreCase("All") || J.str(p, "PKParticipationId").equals(type))
                && (alphabet.isEmpty() || J.str(p, "LastName").toUpperCase().startsWith(alphabet.toUpperCase())));
        people.sort(Comparator.comparing((JsonObject p) -> J.str(p, "LastName")).thenComparing(p -> J.str(p, "FirstName")));
        return people;
    }

    /**
     * The people a meeting can be requested with or a message sent to, all but the asker:
     * personName, companyName, keyword (name, company, title), participationType (an id or a
     * participation name; 0 or "All" for all), alphabet (last name initial), Country; ordered by
     * last name.
     */
    static List<JsonObject> searchContacts(Req r) {
        String me = r.personId();
        String type = r.p("participationType");
        String alphabet = r.p("alphabet");
        List<JsonObject> people = r.store.rows("people", p -> !J.str(p, "UserId").equals(me)
                && J.matches(LoginApi.name(p), r.p("personName"))
                && J.matches(LoginApi.companyName(r.store, p), r.p("companyName"))
                && J.matches(LoginApi.name(p) + " " + LoginApi.companyName(r.store, p) + " " + J.str(p, "JobTitle"), r.p("keyword"))
                && (type.isEmpty() || type.equals("0") || type.equalsIgnoreCase("All") || J.str(p, "PKParticipationId").equals(type) || J.str(p, "ParticipationName").equalsIgnoreCase(type))
                && (alphabet.isEmpty() || J.str(p, "LastName").toUpperCase().startsWith(alphabet.toUpperCase()))
                && (r.p("Country").isEmpty() || J.str(p, "Country").equalsIgnoreCase(r.p("Country"))));
        people.sort(Comparator.comparing((JsonObject p) -> J.str(p, "LastName")).thenComparing(p -> J.str(p, "FirstName")));
        return people;
    }

    /**
     * personName, companyName, keyword (name, company, title), participationType ("All" or a
     * participation name such as Speaker), companyId, alphabet (last name initial),
     * attendeesHaving ("follow": people the asker follows), subConference, contextParam ("speaker":
     * speakers only), Country, profileInterests (interest ids, any shared); ordered by last name, or
     * with orderBy "interests" by the interests shared with the asker.
     */
    static JsonObject getAllPeople(Req r) {
        String viewer = r.personId();
        String type = r.p("participationType");
        String company = r.p("companyId");
        String alphabet = r.p("alphabet");
        List<JsonObject> people = r.store.rows("people", p -> J.matches(LoginApi.name(p), r.p("personName"))
                && J.matches(LoginApi.companyName(r.store, p), r.p("companyName"))
                && J.matches(LoginApi.name(p) + " " + LoginApi.companyName(r.store, p) + " " + J.str(p, "JobTitle"), r.p("keyword"))
                && (!r.p("contextParam").equalsIgnoreCase("speaker") || J.bool(p, "IsSpeaker"))
                && (r.p("Country").isEmpty() || J.str(p, "Country").equalsIgnoreCase(r.p("Country")))
                && (r.p("profileInterests").isEmpty() || MoreApi.chosen(r.store, J.str(p, "UserId")).stream().anyMatch(MeetingApi.ids(r.p("profileInterests"))::contains))
                && (type.isEmpty() || type.equalsIgnoreCase("All") || J.str(p, "ParticipationName").equalsIgnoreCase(type) || J.str(p, "PKParticipationId").equals(type))
                && (company.isEmpty() || company.equals("0") || J.str(p, "FKCompanyId").equals(company))
                && (alphabet.isEmpty() || J.str(p, "LastName").toUpperCase().startsWith(alphabet.toUpperCase()))
                && (MeetingApi.ids(r.p("industry")).isEmpty() || MeetingApi.ids(r.p("industry")).stream().anyMatch(industries(r.store, p)::contains))
                && (r.p("updatesFrom").isEmpty() || J.str(p, "RegisteredOn").compareTo(r.p("updatesFrom")) > 0)
                && (!r.p("attendeesHaving").equalsIgnoreCase("follow") || follows(r.store, viewer, J.str(p, "UserId"))));
        people.sort(Comparator.comparing((JsonObject p) -> J.str(p, "LastName")).thenComparing(p -> J.str(p, "FirstName")));
        if (r.p("orderBy").equalsIgnoreCase("interests")) {
            List<String> mine = MoreApi.chosen(r.store, viewer);
            people.sort(Comparator.comparing((JsonObject p) -> -MoreApi.chosen(r.store, J.str(p, "UserId")).stream().filter(mine::contains).count()));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : people) {
            JsonObject row = personRow(r.store, p, viewer);
            if (r.p("contextParam").equalsIgnoreCase("checkin")) {
                // the check-in list: whether the person is checked in to the event (sessionId 0) or the session
                String sid = r.p("sessionId").isEmpty() ? "0" : r.p("sessionId");
                JsonObject in = r.store.first("checkIns", x -> J.str(x, "PersonId").equals(J.str(p, "UserId")) && J.str(x, "SessionId").equals(sid));
                row.addProperty("IsCheckedIn", in != null);
                row.addProperty("CheckedInDisplayDate", in == null ? "" : J.DISPLAY_DATE.format(LocalDateTime.parse(J.str(in, "On"))) + " " + J.TIME.format(LocalDateTime.parse(J.str(in, "On"))));
            }
            rows.add(row);
        }
        return J.ok(J.tables("PeopleList", J.list(page(r, rows, "Totalcount"))));
    }

    /** The industries of a person: the Sector classifications of the person's company. */
    static List<String> industries(Store st, JsonObject p) {
        JsonObject c = st.byId("companies", "PKCompanyId", J.str(p, "FKCompanyId"));
        List<String> ids = new ArrayList<>();
        for (JsonObject k : st.rows("companyClassifications", k -> J.str(k, "ClassificationGroup").equals("Sector") && c != null
                && J.has(J.arr(c, "ClassificationIds"), J.str(k, "ClassificationId")))) {
            ids.add(J.str(k, "ClassificationId"));
        }
        return ids;
    }

    /**
     * ?conferenceId: the advanced search's extra lists of the conference that has them (personFilters by
     * ConferenceId): Industry, Segments and Regions ({"Name","Value"}) and Practices ({"Id","PracticeName","PracticeType"}).
     */
    static JsonObject getPersonFiltersFti(Req r) {
        JsonObject data = new JsonObject();
        for (String type : new String[]{"Industry", "Segments", "Regions", "Practices"}) {
            JsonArray rows = new JsonArray();
            for (JsonObject f : r.store.rows("personFilters", f -> J.str(f, "ConferenceId").equals(r.conferenceId()) && J.str(f, "Type").equals(type))) {
                rows.add(J.copy(f, "ConferenceId", "Type"));
            }
            data.add(type, rows);
        }
        return J.ok(data);
    }

    /**
     * SUSA: per industry, the participants who registered since the asker's previous login (before
     * the first, since the event opened to users) and all of them; lastlogindate is that moment.
     */
    static JsonObject getIndustryCounts(Req r) {
        JsonObject me = LoginApi.person(r.store, r.p("currentUserId"));
        String since = J.str(me, "PreviousLoginDate").isEmpty() ? J.str(r.store.conference(), "UserAccessStartDate") : J.str(me, "PreviousLoginDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : r.store.rows("companyClassifications", k -> J.str(k, "ClassificationGroup").equals("Sector"))) {
            List<JsonObject> in = r.store.rows("people", p -> industries(r.store, p).contains(J.str(k, "ClassificationId")));
            rows.add(J.obj("Id", J.lng(k, "ClassificationId"), "Name", J.str(k, "ClassificationName"),
                    "Newindcnt", in.stream().filter(p -> J.str(p, "RegisteredOn").compareTo(since) > 0).count(), "Totalindcnt", in.size(), "lastlogindate", since));
        }
        return J.ok(J.table(rows));
    }

    /** A profile with the person's sessions (as speaker or moderator, else the personal schedule). */
    static JsonObject getPersonById(Req r) {
        JsonObject p = LoginApi.person(r.store, r.p("personId"));
        if (p == null) {
            return J.ok(J.tables("profile", new JsonArray()));
        }
        String viewer = r.p("currentUserId").isEmpty() ? r.personId() : r.p("currentUserId");
        JsonObject profile = personRow(r.store, p, viewer);
        J.put(profile, "PersonalProfile", J.str(p, "Biography"));
        J.put(profile, "SendMessage", J.bool(profile, "CanSendMessage") ? "1" : "0");
        J.put(profile, "SendMeeting", J.bool(profile, "CanSendMeeting") ? "1" : "0");
        J.put(profile, "CanReceiveMeetingRequest", "1");
        AccountApi.profileExtras(r.store, p, profile);
        String id = J.str(p, "UserId");
        JsonArray sessions = new JsonArray();
        for (JsonObject s : AgendaApi.sorted(r.store, "")) {
            boolean member = J.has(J.arr(s, "Speakers"), id) || J.has(J.arr(s, "Moderators"), id);
            if (member || (!J.bool(p, "IsSpeaker") && AgendaApi.scheduled(r.store, id, s))) {
                JsonObject row = AgendaApi.sessionRow(r.store, s, viewer);
                J.put(row, "SessionTitle", J.str(row, "Title"));
                J.put(row, "DisplaySessionDate", J.str(row, "DisplayDate"));
                J.put(row, "IsAddedtoSchedule", J.bool(row, "IsAddedToSchedule"));
                J.put(row, "IsAddedtoScheduleQueue", J.bool(row, "IsAddedToQueuedSchedule"));
                J.put(row, "CanAddtoSchedule", J.bool(row, "CanAddToSchedule"));
                sessions.add(row);
            }
        }
        JsonArray profiles = new JsonArray();
        profiles.add(profile);
        JsonArray notes = new JsonArray();
        for (JsonObject n : NotesApi.notesOf(r.store, viewer, null, id)) {
            if (J.str(n, "Type").equals("Person") || J.str(n, "Type").equals("Speaker")) {
                notes.add(J.obj("Id", J.lng(n, "Id"), "Message", J.str(n, "Note"), "DisplayDate", NotesApi.displayDate(n)));
            }
        }
        return J.ok(J.tables("profile", profiles, "sessions", sessions, "videos", J.list(ContentApi.videosOf(r.store, id, null, viewer)),
                "documents", J.list(ContentApi.documentsOf(r.store, id, null)), "notes", notes,
                "persondatapoints", AccountApi.profileDataPoints(r.store, id)));
    }

    /** {"fromPersonId","toPersonId","action"}: action 2 unfollows, any other follows. */
    static JsonObject managePersonFollow(Req r) {
        String from = r.p("fromPersonId").isEmpty() ? r.personId() : r.p("fromPersonId");
        String to = r.p("toPersonId");
        JsonObject target = LoginApi.person(r.store, to);
        if (target == null || to.equals(from)) {
            return J.refused("This person cannot be followed.");
        }
        r.store.delete("follows", f -> J.str(f, "FromPersonId").equals(from) && J.str(f, "ToPersonId").equals(to));
        if (r.num("action") == 2) {
            return J.done("You no longer follow " + LoginApi.name(target) + ".");
        }
        r.store.insert("follows", J.obj("FromPersonId", Long.parseLong(from), "ToPersonId", J.lng(target, "UserId")));
        return J.done("You now follow " + LoginApi.name(target) + ".");
    }

    /** {"personId","favoritePersonId","action","tagId"}: action 2 removes, any other adds. */
    static JsonObject managePersonFavorite(Req r) {
        String personId = r.personId();
        String fav = r.p("favoritePersonId");
        JsonObject target = LoginApi.person(r.store, fav);
        if (target == null) {
            return J.refused("No such person.");
        }
        r.store.delete("favoritePeople", f -> J.str(f, "PersonId").equals(personId) && J.str(f, "FavoritePersonId").equals(fav));
        if (r.num("action") == 2) {
            return J.done(LoginApi.name(target) + " has been removed from your favorites.");
        }
        r.store.insert("favoritePeople", J.obj("PersonId", Long.parseLong(personId), "FavoritePersonId", J.lng(target, "UserId"), "TagId", r.p("tagId")));
        return J.done(LoginApi.name(target) + " has been added to your favorites.");
    }

    // ---- companies ----

    static JsonObject companyRow(Store st, JsonObject c) {
        return companyRow(st, c, "");
    }

    /** A company as the lists read it; Prospect "yes" when it is among the viewer's favourites. */
    static JsonObject companyRow(Store st, JsonObject c, String viewerId) {
        return J.obj("PKCompanyId", J.lng(c, "PKCompanyId"),
                "CompanyName", J.str(c, "CompanyName"),
                "LogoGuid", J.str(c, "Logo"),
                "Website", J.str(c, "Website"),
                "Profile", J.str(c, "Description"),
                "EmailId", J.str(c, "Email"),
                "PhoneNumber", J.str(c, "Phone"),
                "City", J.str(c, "City"),
                "State", J.str(c, "State"),
                "Country", J.str(c, "Country"),
                "BoothNumber", J.str(c, "Booth"),
                "ViewMAP", J.str(c, "ViewMAP"),
                "Interests", "",
                "Prospect", CompanyApi.isFavorite(st, viewerId, J.str(c, "PKCompanyId")) ? "yes" : "no",
                "IsCompanyLike", 0,
                "LikesCount", 0,
                "IsActive", "1",
                "IsExhibitor", J.bool(c, "IsExhibitor"),
                "Classifications", J.list(CompanyApi.classificationsOf(st, c)));
    }

    /** companyName, keyword, alphabet, isExhibitors, country; ordered by name. */
    static JsonObject getAllCompanies(Req r) {
        String alphabet = r.p("alphabet");
        String country = r.p("country");
        List<JsonObject> companies = r.store.rows("companies", c -> J.matches(J.str(c, "CompanyName"), r.p("companyName"))
                && J.matches(J.str(c, "CompanyName") + " " + J.str(c, "Description"), r.p("keyword"))
                && (alphabet.isEmpty() || J.str(c, "CompanyName").toUpperCase().startsWith(alphabet.toUpperCase()))
                && (country.isEmpty() || J.str(c, "Country").equalsIgnoreCase(country))
                && (!r.p("isExhibitors").equalsIgnoreCase("true") || J.bool(c, "IsExhibitor"))
                && (!r.p("isExhibitors").equalsIgnoreCase("false") || !J.bool(c, "IsExhibitor"))
                && CompanyApi.having(r, c));
        companies.sort(Comparator.comparing(c -> J.str(c, "CompanyName")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : companies) {
            rows.add(companyRow(r.store, c, r.personId()));
        }
        return J.ok(J.list(page(r, rows, "TotalCount")));
    }

    static JsonObject getCompanyById(Req r) {
        JsonObject c = r.store.byId("companies", "PKCompanyId", r.p("companyId"));
        if (c == null) {
            return J.ok(J.tables("profile", new JsonArray()));
        }
        String viewer = r.p("currentUserId").isEmpty() ? r.personId() : r.p("currentUserId");
        JsonObject profile = companyRow(r.store, c, viewer);
        J.put(profile, "ContactEmail", J.str(c, "Email"));
        J.put(profile, "ContactPhoneNumber", J.str(c, "Phone"));
        CompanyApi.profileFields(r.store, c, profile);
        JsonArray attendees = new JsonArray();
        for (JsonObject p : r.store.rows("people", p -> J.str(p, "FKCompanyId").equals(J.str(c, "PKCompanyId")))) {
            attendees.add(J.obj("PKPersonId", J.lng(p, "UserId"), "PKCompanyId", J.lng(c, "PKCompanyId"), "PersonName", LoginApi.name(p),
                    "PhotoGuid", J.str(p, "PhotoGuid"), "JobTitle", J.str(p, "JobTitle"), "CompanyName", J.str(c, "CompanyName")));
        }
        JsonArray profiles = new JsonArray();
        profiles.add(profile);
        JsonArray notes = new JsonArray();
        for (JsonObject n : NotesApi.notesOf(r.store, r.personId(), "Company", J.str(c, "PKCompanyId"))) {
            notes.add(J.obj("Id", J.lng(n, "Id"), "Message", J.str(n, "Note"), "DisplayDate", NotesApi.displayDate(n)));
        }
        return J.ok(J.tables("profile", profiles, "attendees", attendees, "videos", J.list(ContentApi.videosOf(r.store, null, J.str(c, "PKCompanyId"), r.personId())),
                "documents", J.list(ContentApi.documentsOf(r.store, null, J.str(c, "PKCompanyId"))), "notes", notes, "products", CompanyApi.productsOf(r.store, J.str(c, "PKCompanyId"), viewer)));
    }

    // ---- sponsors ----

    static JsonObject sponsorRow(Store st, JsonObject s) {
        // a sponsor that is no company of the event carries its own name, logo, website and description
        JsonObject c = J.lng(s, "CompanyId") > 0 ? st.byId("companies", "PKCompanyId", J.str(s, "CompanyId")) : s;
        JsonObject sub = st.byId("subConferences", "Id", J.str(s, "SubConferenceId"));
        String address = J.str(c, "City").isEmpty() ? J.str(c, "Country") : J.str(c, "City") + ", " + J.str(c, "Country");
        return J.obj("SponsorId", J.lng(s, "SponsorId"),
                "ConferenceID", J.lng(st.conference(), "PKConferenceId"),
                "SponsorTypeID", typeId(J.str(s, "SponsorType")),
                "TypeId", typeId(J.str(s, "SponsorType")),
                "SponsorTypeName", J.str(s, "SponsorType"),
                "Name", J.str(c, "CompanyName"),
                "CompanyName", J.str(c, "CompanyName"),
                "CompanyId", J.lng(c, "PKCompanyId"),
                "Logo", J.str(c, "Logo"),
                "Website", J.str(c, "Website"),
                "Description", J.str(c, "Description"),
                "Address", address,
                "Email", J.str(c, "Email"),
                "PhoneNumber", J.str(c, "Phone"),
                "BoothNumber", J.str(c, "Booth"),
                "DisplayOrder", J.lng(s, "DisplayOrder"),
                "IsActive", true,
                "IsCompanyStatus", true,
                "SubConferenceName", sub == null ? "" : J.str(sub, "SubConferenceName"));
    }

    static int typeId(String type) {
        String[] order = {"Platinum", "Gold", "Silver", "Bronze"};
        for (int i = 0; i < order.length; i++) {
            if (order[i].equalsIgnoreCase(type)) {
                return i + 1;
            }
        }
        return order.length + 1;
    }

    static JsonObject getAllSponsors(Req r) {
        List<JsonObject> sponsors = r.store.rows("sponsors", s -> AgendaApi.inSubConference(s, r.p("subConferenceId")));
        sponsors.sort(Comparator.comparing(s -> J.lng(s, "DisplayOrder")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : sponsors) {
            rows.add(sponsorRow(r.store, s));
        }
        return J.ok(J.tables("Sponsors", J.list(rows)));
    }

    static JsonObject getSponsorDetails(Req r) {
        JsonObject s = r.store.byId("sponsors", "SponsorId", r.p("sponsorId"));
        List<JsonObject> rows = new ArrayList<>();
        if (s != null) {
            rows.add(sponsorRow(r.store, s));
        }
        return J.ok(J.tables("SponsorDetails", J.list(rows)));
    }
}
