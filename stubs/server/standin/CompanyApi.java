// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Exhibitors' own data: classifications, favourite companies (with tags), the profile a company's
 * contact edits, exhibitor settings and giveaways, sponsor ads, and the favourites list (people and
 * companies). Companies carry ClassificationIds and DataPoints ({"dataPointId": "value"}); the
 * settings of an exhibitor are a row of exhibitorSettings by CompanyId.
 */
public class CompanyApi {

    static void register(StandIn s) {
        s.on("Company/GetCompanyClassifications", CompanyApi::getClassifications);
        s.on("Company/GetFilterByOptions", CompanyApi::getFilterByOptions);
        s.on("Company/ManageCompanyFavorite", CompanyApi::manageCompanyFavorite);
        s.on("Company/UpdateCompanyProfile_Mobile", CompanyApi::updateCompanyProfile);
        s.on("Company/GetExhibitorSettings", CompanyApi::getExhibitorSettings);
        s.on("Company/UpdateExhibitorSettings", CompanyApi::updateExhibitorSettings);
        s.on("Company/GetExhibitorGiveawayDetails", CompanyApi::getGiveaway);
        s.on("Company/ManageGiveaway", CompanyApi::manageGiveaway);
        s.on("Sponsor/GetSponsorAdvertisements", CompanyApi::getSponsorAds);
        s.on("People/Mobile_GetAllFavorites", CompanyApi::getAllFavorites);
    }

    static boolean isFavorite(Store st, String personId, String companyId) {
        return st.first("favoriteCompanies", f -> J.str(f, "PersonId").equals(personId) && J.str(f, "CompanyId").equals(companyId)) != null;
    }

    /** The company's classifications, each {ClassificationId, ClassificationName, GroupName, ClassificationGroup}. */
    static List<JsonObject> classificationsOf(Store st, JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : st.rows("companyClassifications", k -> J.has(J.arr(c, "ClassificationIds"), J.str(k, "ClassificationId")))) {
            list.add(J.obj("ClassificationId", J.lng(k, "ClassificationId"), "ClassificationName", J.str(k, "ClassificationName"),
                    "GroupName", J.str(k, "ClassificationGroup"), "ClassificationGroup", J.str(k, "ClassificationGroup"), "LogoIconUrl", ""));
        }
        return list;
    }

    /** The fields of a company profile that GetCompanyById adds to its row: classifications, data points, address and links. */
    static void profileFields(Store st, JsonObject c, JsonObject profile) {
        StringBuilder ids = new StringBuilder();
        StringBuilder groups = new StringBuilder();
        List<String> seen = new ArrayList<>();
        List<JsonObject> classes = classificationsOf(st, c);
        for (JsonObject k : classes) {
            ids.append(ids.length() > 0 ? "~" : "").append(J.str(k, "ClassificationId"));
            String group = J.str(k, "ClassificationGroup");
            if (!seen.contains(group)) {
                seen.add(group);
                StringBuilder values = new StringBuilder();
                for (JsonObject o : classes) {
                    if (J.str(o, "ClassificationGroup").equals(group)) {
                        values.append(values.length() > 0 ? "~" : "").append(J.str(o, "ClassificationName"));
                    }
                }
                groups.append(groups.length() > 0 ? "$" : "").append(group).append("^").append(values);
            }
        }
        J.put(profile, "ClassificationIds", ids.toString());
        J.put(profile, "CompanyClassifications", groups.toString());
        JsonArray points = new JsonArray();
        StringBuilder display = new StringBuilder();
        JsonObject values = c.has("DataPoints") ? c.getAsJsonObject("DataPoints") : new JsonObject();
        for (JsonObject d : st.rows("companyDataPoints", null)) {
            String value = J.str(values, J.str(d, "Id"));
            points.add(J.obj("Id", J.str(d, "Id"), "Name", J.str(d, "Name"), "Data", value));
            if (!value.isEmpty()) {
                display.append(J.str(d, "Name")).append("^").append(value).append("~");
            }
        }
        J.put(profile, "DataPointsInformation", points.toString());
        J.put(profile, "DataPointsInformationDisplay", display.toString());
        for (String k : new String[]{"AddressLine1", "AddressLine2", "AddressLine3", "Zipcode", "Fax", "Blog", "Twitter", "Facebook", "LinkedIn"}) {
            J.put(profile, k, J.str(c, k));
        }
        JsonObject settings = st.byId("exhibitorSettings", "CompanyId", J.str(c, "PKCompanyId"));
        if (settings != null) {
            J.put(profile, "AllowGiveaway", J.bool(settings, "AllowGiveaway"));
            J.put(profile, "CanDisplayGiveaway", J.bool(settings, "AllowGiveaway") && !expired(st, settings));
            J.put(profile, "EnterButtonText", J.str(settings, "EnterButtonText"));
            J.put(profile, "ExpirationDate", J.str(settings, "ExpirationDate"));
            J.put(profile, "IsAdvLogoOnProfilePage", J.bool(settings, "IsAdvLogoOnProfilePage"));
            J.put(profile, "AdvertisementLogo", J.str(settings, "AdvertisementLogo"));
            J.put(profile, "ContactName", J.str(settings, "ContactName"));
            J.put(profile, "ContactEmail", J.str(settings, "Email"));
            J.put(profile, "ContactPhoneNumber", J.str(settings, "Phone"));
            J.put(profile, "ButtonText", J.str(settings, "ButtonText"));
            J.put(profile, "ButtonURL", J.str(settings, "ButtonURL"));
        }
    }

    /** The products of a company, as GetCompanyById lists them (ProductProspect "yes" when the asker keeps it among favourites). */
    static JsonArray productsOf(Store st, String companyId, String viewer) {
        JsonArray rows = new JsonArray();
        for (JsonObject p : st.rows("products", p -> J.str(p, "CompanyId").equals(companyId))) {
            String id = J.str(p, "PKProductId");
            boolean fav = st.first("favoriteProducts", f -> J.str(f, "PersonId").equals(viewer) && J.str(f, "ProductId").equals(id)) != null;
            rows.add(J.obj("PKProductId", J.lng(p, "PKProductId"), "ProductName", J.str(p, "ProductName"), "Description", J.str(p, "Description"),
                    "ProductType", J.str(p, "ProductType"), "ProductProspect", fav ? "yes" : "no"));
        }
        return rows;
    }

    /** Companies having (companiesHaving): "favorite" the asker's favourites, "notes" those with the asker's notes; classification: ids, comma separated, or All. */
    static boolean having(Req r, JsonObject c) {
        String me = r.personId();
        String id = J.str(c, "PKCompanyId");
        String having = r.p("companiesHaving");
        if (having.equalsIgnoreCase("favorite") && !isFavorite(r.store, me, id)) {
            return false;
        }
        if (having.equalsIgnoreCase("notes") && NotesApi.notesOf(r.store, me, "Company", id).isEmpty()) {
            return false;
        }
        String classes = r.p("classification");
        if (classes.isEmpty() || classes.equalsIgnoreCase("All")) {
            return true;
        }
        for (String k : classes.split(",")) {
            if (J.has(J.arr(c, "ClassificationIds"), k.trim())) {
                return true;
            }
        }
        return false;
    }

    static JsonObject getClassifications(Req r) {
        List<JsonObject> rows = r.store.rows("companyClassifications", k -> r.p("classificationGroup").isEmpty()
                || J.str(k, "ClassificationGroup").equalsIgnoreCase(r.p("classificationGroup")));
        return J.ok(J.tables("CompanyClassifications", J.list(rows)));
    }

    static JsonObject getFilterByOptions(Req r) {
        JsonArray a = new JsonArray();
        a.add(J.obj("Name", "My Favorites", "Value", "favorite"));
        a.add(J.obj("Name", "With My Notes", "Value", "notes"));
        return J.ok(a);
    }

    /** {"personId","favoriteCompanyId","action","tagId"}: action 2 removes, any other adds; one's own company can't be a favourite. */
    static JsonObject manageCompanyFavorite(Req r) {
        String me = r.personId();
        String id = r.p("favoriteCompanyId");
        JsonObject c = r.store.byId("companies", "PKCompanyId", id);
        if (c == null) {
            return J.refused("No such organization.");
        }
        if (J.str(LoginApi.person(r.store, me), "FKCompanyId").equals(id)) {
            return J.refused("You cannot add your own organization to your favorites.");
        }
        r.store.delete("favoriteCompanies", f -> J.str(f, "PersonId").equals(me) && J.str(f, "CompanyId").equals(id));
        if (r.num("action") == 2) {
            return J.done(J.str(c, "CompanyName") + " has been removed from your favorites.");
        }
        r.store.insert("favoriteCompanies", J.obj("PersonId", Long.parseLong(me), "CompanyId", J.lng(c, "PKCompanyId"), "TagId", r.p("tagId")));
        return J.done(J.str(c, "CompanyName") + " has been added to your favorites.");
    }

    /**
     * {"type","personId","companyId",...}: a contact of the company changes one part of its profile
     * (Profile, ContactInfo, Location, AdditionalInformation, DataPoints "id~value^id~value",
     * Classifications "id,id").
     */
    static JsonObject updateCompanyProfile(Req r) {
        String me = r.personId();
        String id = r.p("companyId");
        JsonObject c = r.store.byId("companies", "PKCompanyId", id);
        if (c == null || !J.str(LoginApi.person(r.store, me), "FKCompanyId").equals(id)) {
            return J.refused("Only a contact of this organization can edit its profile.");
        }
        switch (r.p("type")) {
            case "Profile":
                J.put(c, "Description", r.p("profile"));
                break;
            case "ContactInfo":
                if (!r.p("emailId").isEmpty() && !r.p("emailId").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return J.refused("Please enter a valid email address.");
                }
                J.put(c, "Fax", r.p("fax"));
                J.put(c, "Phone", r.p("phoneNumber"));
                J.put(c, "Email", r.p("emailId"));
                J.put(c, "Website", r.p("website"));
                break;
            case "Location":
                for (String[] k : new String[][]{{"AddressLine1", "addressLine1"}, {"AddressLine2", "addressLine2"}, {"AddressLine3", "addressLine3"},
                        {"City", "city"}, {"Zipcode", "zipcode"}, {"Country", "country"}, {"State", "state"}}) {
                    J.put(c, k[0], r.p(k[1]));
                }
                break;
            case "AdditionalInformation":
                for (String[] k : new String[][]{{"Blog", "blog"}, {"Twitter", "twitter"}, {"Facebook", "facebook"}, {"LinkedIn", "linkedIn"}}) {
                    J.put(c, k[0], r.p(k[1]));
                }
                break;
            case "DataPoints":
                JsonObject values = new JsonObject();
                for (String entry : r.p("data").split("\\^")) {
                    int cut = entry.indexOf('~');
                    if (cut > 0) {
                        values.addProperty(entry.substring(0, cut), entry.substring(cut + 1).replace("&tilde;", "~").replace("&cap;", "^"));
                    }
                }
                c.add("DataPoints", values);
                break;
            case "Classifications":
                JsonArray ids = new JsonArray();
                for (String k : r.p("Classifications").split(",")) {
                    if (!k.trim().isEmpty()) {
                        ids.add(Long.parseLong(k.trim()));
                    }
                }
                c.add("ClassificationIds", ids);
                break;
            default:
                return J.refused("Unknown profile section.");
        }
        r.store.changed("companies");
        return J.done("Your organization profile has been updated successfully.");
    }

    static boolean expired(Store st, JsonObject settings) {
        java.time.LocalDate until = J.anyDate(J.str(settings, "ExpirationDate"));
        return until != null && until.isBefore(st.now().toLocalDate());
    }

    /** PersonId, CompanyId: the company's settings, its chat designee (Table1), its people (Table2) and scanning (Table3). */
    static JsonObject getExhibitorSettings(Req r) {
        String companyId = r.p("CompanyId");
        JsonObject s = r.store.byId("exhibitorSettings", "CompanyId", companyId);
        if (s == null) {
            return J.ok(null);
        }
        JsonArray settings = new JsonArray();
        settings.add(J.copy(s, "CompanyId", "ChatPersonId"));
        JsonArray designee = new JsonArray();
        JsonObject chat = LoginApi.person(r.store, J.str(s, "ChatPersonId"));
        if (chat != null) {
            designee.add(J.obj("PKPersonId", J.str(chat, "UserId"), "PersonName", LoginApi.name(chat)));
        }
        JsonArray colleagues = new JsonArray();
        for (JsonObject p : r.store.rows("people", p -> J.str(p, "FKCompanyId").equals(companyId) && !J.str(p, "UserId").equals(r.p("PersonId")))) {
            colleagues.add(J.obj("PKPersonId", J.str(p, "UserId"), "PersonName", LoginApi.name(p)));
        }
        JsonArray scan = new JsonArray();
        scan.add(J.obj("IsAppMenuScan", false, "ScanCode", false));
        return J.ok(J.tables("ExhibitorSettings", settings, "Table1", designee, "Table2", colleagues, "Table3", scan));
    }

    static JsonObject updateExhibitorSettings(Req r) {
        String companyId = r.p("CompanyId");
        JsonObject s = r.store.byId("exhibitorSettings", "CompanyId", companyId);
        if (s == null || !J.str(LoginApi.person(r.store, r.personId()), "FKCompanyId").equals(companyId)) {
            return J.refused("Only a contact of this exhibitor can change its settings.");
        }
        if (Boolean.parseBoolean(r.p("IsAllowGiveAway")) && r.p("enterButtonText").isEmpty()) {
            return J.refused("Please enter the giveaway button text.");
        }
        J.put(s, "IsAdvLogoOnProfilePage", Boolean.parseBoolean(r.p("IsAdvertisementLogo")));
        if (!r.p("data").isEmpty()) {
            J.put(s, "AdvertisementLogo", r.store.saveUpload("ad-" + companyId + r.p("fileextension").toLowerCase(), java.util.Base64.getDecoder().decode(r.p("data"))));
        }
        J.put(s, "AllowGiveaway", Boolean.parseBoolean(r.p("IsAllowGiveAway")));
        String[][] fields = {{"EnterButtonText", "enterButtonText"}, {"PopUpDescription", "popupDescription"}, {"SubmitButtonText", "submitButtonText"},
                {"ExpirationDate", "expirationDate"}, {"ContactName", "ContactName"}, {"Email", "ContactEmail"}, {"Phone", "ContactPhone"},
                {"ButtonText", "ContactButton"}, {"ButtonURL", "ContactButtonNavigation"}};
        for (String[] k : fields) {
            J.put(s, k[0], r.p(k[1]));
        }
        J.put(s, "ChatPersonId", Boolean.parseBoolean(r.p("IsDesignatedForChat")) ? r.p("ChatPersonId") : "");
        r.store.changed("exhibitorSettings");
        return J.done("Exhibitor settings updated successfully.");
    }

    /** The giveaway of an exhibitor; Status says why the person can't enter (already entered, closed). */
    static JsonObject getGiveaway(Req r) {
        JsonObject s = r.store.byId("exhibitorSettings", "CompanyId", r.p("companyId"));
        JsonArray rows = new JsonArray();
        if (s != null && J.bool(s, "AllowGiveaway")) {
            String status = "";
            if (expired(r.store, s)) {
                status = "This giveaway has closed.";
            } else if (entered(r.store, r.personId(), r.p("companyId"))) {
                status = "You have already entered this giveaway.";
            }
            rows.add(J.obj("PopUpDescription", J.str(s, "PopUpDescription"), "SubmitButtonText", J.str(s, "SubmitButtonText"), "Status", status));
        }
        return J.ok(J.tables("Giveaway", rows));
    }

    static boolean entered(Store st, String personId, String companyId) {
        return st.first("giveawayEntries", e -> J.str(e, "PersonId").equals(personId) && J.str(e, "CompanyId").equals(companyId)) != null;
    }

    /** {"personId","companyId"}: enters the person in the exhibitor's giveaway (once). */
    static JsonObject manageGiveaway(Req r) {
        String me = r.personId();
        String companyId = r.p("companyId");
        JsonObject s = r.store.byId("exhibitorSettings", "CompanyId", companyId);
        JsonObject a;
        if (s == null || !J.bool(s, "AllowGiveaway") || expired(r.store, s)) {
            a = J.refused("This giveaway is not open.");
        } else if (entered(r.store, me, companyId)) {
            a = J.refused("You have already entered this giveaway.");
        } else {
            r.store.insert("giveawayEntries", J.obj("PersonId", Long.parseLong(me), "CompanyId", Long.parseLong(companyId), "On", SessionApi.now(r.store)));
            a = J.done("You have been entered in the giveaway. Good luck!");
            a.getAsJsonObject("ResultData").addProperty("AlertMessage", "Success");
            return a;
        }
        a.getAsJsonObject("ResultData").addProperty("AlertMessage", "Failure");
        return a;
    }

    /** type giveaway of Company/SendReportAsEmailWithAttachment: the exhibitor's giveaway entries, mailed to the asker. */
    static JsonObject sendGiveawayReport(Req r) {
        JsonObject me = LoginApi.person(r.store, r.personId());
        String company = r.has("companyId") ? r.p("companyId") : J.str(me, "FKCompanyId");
        StringBuilder b = new StringBuilder("Name,Company,Email,Entered on\n");
        int n = 0;
        for (JsonObject e : r.store.rows("giveawayEntries", e -> J.str(e, "CompanyId").equals(company))) {
            JsonObject p = LoginApi.person(r.store, J.str(e, "PersonId"));
            b.append(LoginApi.name(p)).append(',').append(LoginApi.companyName(r.store, p)).append(',').append(J.str(p, "Email")).append(',')
                    .append(J.str(e, "On")).append('\n');
            n++;
        }
        if (n == 0) {
            return J.refused("There are no giveaway entries yet.");
        }
        r.store.mail(J.str(me, "Email"), r.p("companyName") + " giveaway report", "Attachment: giveaway.csv\n\n" + b);
        return J.saved("The report has been sent to " + J.str(me, "Email") + " successfully.");
    }

    /** The ads for the device (deviceType Android, or ads for all devices), in order. */
    static JsonObject getSponsorAds(Req r) {
        List<JsonObject> ads = r.store.rows("sponsorAds", a -> J.str(a, "DeviceType").equalsIgnoreCase("all") || J.str(a, "DeviceType").equalsIgnoreCase(r.p("deviceType")));
        ads.sort(Comparator.comparing(a -> J.lng(a, "Id")));
        return J.ok(J.table(ads));
    }

    /** PersonID, type (person, company or all), Keyword, tagId (-1 any); paged by startIndex/endIndex (0-based first page). */
    static JsonObject getAllFavorites(Req r) {
        String me = r.p("PersonID").isEmpty() ? r.personId() : r.p("PersonID");
        String type = r.p("type");
        String tag = r.p("tagId");
        boolean anyTag = tag.isEmpty() || tag.equals("-1") || tag.equals("0");
        List<JsonObject> rows = new ArrayList<>();
        if (!type.equalsIgnoreCase("company")) {
            for (JsonObject f : r.store.rows("favoritePeople", f -> J.str(f, "PersonId").equals(me) && (anyTag || J.str(f, "TagId").equals(tag)))) {
                JsonObject p = LoginApi.person(r.store, J.str(f, "FavoritePersonId"));
                if (p != null && J.matches(LoginApi.name(p) + " " + LoginApi.companyName(r.store, p), r.p("Keyword"))) {
                    JsonObject row = PeopleApi.personRow(r.store, p, me);
                    J.put(row, "Type", "person");
                    J.put(row, "Prospect", "yes");
                    J.put(row, "PersonalProfile", J.str(p, "Biography"));
                    J.put(row, "CanReceiveMeetingRequest", "1");
                    rows.add(row);
                }
            }
        }
        if (!type.equalsIgnoreCase("person")) {
            for (JsonObject f : r.store.rows("favoriteCompanies", f -> J.str(f, "PersonId").equals(me) && (anyTag || J.str(f, "TagId").equals(tag)))) {
                JsonObject c = r.store.byId("companies", "PKCompanyId", J.str(f, "CompanyId"));
                if (c != null && J.matches(J.str(c, "CompanyName") + " " + J.str(c, "Description"), r.p("Keyword"))) {
                    rows.add(J.obj("Type", "company", "PKPersonId", J.lng(c, "PKCompanyId"), "FKCompanyId", J.lng(c, "PKCompanyId"),
                            "PersonName", J.str(c, "CompanyName"), "CompanyName", J.str(c, "CompanyName"), "PhotoGuid", J.str(c, "Logo"),
                            "Website", J.str(c, "Website"), "PersonalProfile", J.str(c, "Description"), "Email", J.str(c, "Email"),
                            "Phone", J.str(c, "Phone"), "City", J.str(c, "City"), "State", J.str(c, "State"), "Country", J.str(c, "Country"),
                            "Prospect", "yes"));
                }
            }
        }
        List<JsonObject> page = J.page(rows, r.num("startIndex") + 1, r.num("endIndex") + 1);
        for (JsonElement e : J.list(page)) {
            J.put(e.getAsJsonObject(), "totalCount", rows.size());
        }
        return J.ok(J.tables("Favorites", J.list(page)));
    }
}
