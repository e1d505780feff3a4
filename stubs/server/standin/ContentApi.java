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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Content: presentations (session slides and general files), people's documents and videos,
 * the photo gallery and profile pictures, floor plans, and "around me" (the nearby-place
 * categories and the Google Places search the Around Me screens call, answered from the data
 * file's "places"): Agenda/GetPresentations_v2, Agenda/GetAllPresentationCategoriesByConferenceId,
 * Document/*, Video/*, People/GetVideosByPersonId, Photo/*, FloorPlan/*, Support/GetAroundMe and
 * /maps/api/place/nearbysearch|details/json.
 */
public class ContentApi {

    static void register(StandIn s) {
        s.on("Agenda/GetPresentations_v2", ContentApi::getPresentations);
        s.on("Agenda/GetAllPresentationCategoriesByConferenceId", r -> J.ok(J.tables("Categories", r.store.table("presentationCategories").deepCopy())));
        s.on("Document/DeleteDocumentById", ContentApi::deleteDocument);
        s.on("Document/SendEmailPresentation", ContentApi::sendPresentation);
        s.on("Video/GetAllVideos", ContentApi::getVideos);
        s.on("Video/GetVideoDetailsById", ContentApi::getVideoDetails);
        s.on("Video/GetAllVideoViewedPeople", ContentApi::getViewers);
        s.on("Video/UploadVideo", ContentApi::uploadVideo);
        s.on("Video/DeleteVideoById", ContentApi::deleteVideo);
        s.on("Video/GetAllConferenceYearsByType", ContentApi::getYears);
        s.on("Video/GetAllCNSEventVideos", ContentApi::getEventVideos);
        s.on("People/GetVideosByPersonId", ContentApi::getPersonVideos);
        s.on("Photo/GetAllPhotosByType", ContentApi::getPhotos);
        s.on("Photo/GetAllGalleryFiltersByConferenceId", ContentApi::getGalleryFilters);
        s.on("Photo/DeleteImage", ContentApi::deletePhoto);
        s.on("Photo/UploadProfilePicture", r -> picture(r, "people", "UserId", "PhotoGuid"));
        s.on("Photo/ManageCompanyLogo", r -> picture(r, "companies", "PKCompanyId", "Logo"));
        s.on("FloorPlan/GetAllFloorPlans", ContentApi::getFloorPlans);
        s.on("Support/GetAroundMe", r -> J.ok(J.tables("AroundMe", r.store.table("aroundMe").deepCopy())));
    }

    static String display(String iso) {
        LocalDateTime t = LocalDateTime.parse(iso);
        return J.DISPLAY_DATE.format(t);
    }

    /** How many times something was viewed (TrackMobileUser/InsertTrackViewer_V2 rows of that type and id). */
    static int views(Store st, String type, String id) {
        return st.rows("trackViews", v -> J.str(v, "EntityType").equalsIgnoreCase(type) && J.str(v, "EntityId").equals(id)).size();
    }

    // ---- presentations ----

    static JsonObject presentationRow(Store st, JsonObject p, String personId, int rank) {
        JsonObject s = st.byId("sessions", "PKNewsAndEventsId", J.str(p, "EventId"));
        JsonObject cat = st.byId("presentationCategories", "Id", J.str(p, "CategoryId"));
        String id = J.str(p, "Id");
        List<JsonObject> notes = NotesApi.notesOf(st, personId, "Presentation", id);
        byte[] file = st.upload(J.str(p, "FilePath"));
        LocalDate date = s == null ? null : J.date(s, "Date");
        return J.obj("Id", J.lng(p, "Id"), "PKNewsAndEventsId", s == null ? 0 : J.lng(s, "PKNewsAndEventsId"), "rnk", rank,
                "Title", J.str(p, "Title"), "FileName", J.str(p, "FileName"), "FilePath", J.str(p, "FilePath"),
                "Atype", s == null ? "general" : "session", "NewsDate", date == null ? "" : J.KEY_DATE.format(date),
                "ST", s == null ? "" : J.TIME.format(J.time(s, "StartTime")), "ET", s == null ? "" : J.TIME.format(J.time(s, "EndTime")),
                "SessionDate", date == null ? "" : J.KEY_DATE.format(date), "DisplaySessionDate", date == null ? "" : J.DISPLAY_DATE.format(date),
                "SessionTime", s == null ? "" : J.slot(J.time(s, "StartTime"), J.time(s, "EndTime")),
                "PresentationType", s == null ? "" : J.str(s, "Title"), "Speakers", s == null ? "" : AgendaApi.names(st, J.arr(s, "Speakers")),
                "Moderators", s == null ? "" : AgendaApi.names(st, J.arr(s, "Moderators")), "IsDocumentLike", 0, "LikesCount", 0,
                "RefId", J.lng(p, "CategoryId"), "ViewsCount", views(st, "Document", id), "FileSize", file == null ? J.lng(p, "FileSize") : file.length,
                "CategoryName", J.str(cat, "Name"), "NoteId", notes.isEmpty() ? null : J.lng(notes.get(0), "Id"),
                "Note", notes.isEmpty() ? null : J.str(notes.get(0), "Note"), "PresentationDisplayOrder", rank, "Passcode", J.str(p, "Passcode"));
    }

    /** date (a session day), trackId, title, location, speaker, moderator, keyword, typeId (a category, 0 for all), fileType (general/session). */
    static JsonObject getPresentations(Req r) {
        String personId = r.personId();
        LocalDate date = J.anyDate(r.p("date"));
        String track = r.p("trackId");
        String type = r.p("typeId");
        String fileType = r.p("fileType");
        List<JsonObject> rows = new ArrayList<>();
        int rank = 1;
        for (JsonObject p : r.store.rows("presentations", null)) {
            JsonObject s = r.store.byId("sessions", "PKNewsAndEventsId", J.str(p, "EventId"));
            if ((date != null && (s == null || !J.date(s, "Date").equals(date)))
                    || (!track.isEmpty() && !track.equals("0") && !track.equals("-1") && (s == null || !J.has(J.arr(s, "TrackIds"), track)))
                    || (!type.isEmpty() && !type.equals("0") && !J.str(p, "CategoryId").equals(type))
                    || (fileType.equalsIgnoreCase("general") && s != null) || (fileType.equalsIgnoreCase("session") && s == null)
                    || !J.matches(J.str(p, "Title") + " " + J.str(s, "Title"), r.p("title"))
                    || !J.matches(J.str(s, "Location"), r.p("location"))
                    || !J.matches(s == null ? "" : AgendaApi.names(r.store, J.arr(s, "Speakers")), r.p("speaker"))
                    || !J.matches(s == null ? "" : AgendaApi.names(r.store, J.arr(s, "Moderators")), r.p("moderator"))
                    || !J.matches(J.str(p, "Title") + " " + J.str(p, "FileName") + " " + J.str(s, "Title") + " " + J.str(s, "Summary"), r.p("keyword"))) {
                continue;
            }
            rows.add(presentationRow(r.store, p, personId, rank++));
        }
        return J.ok(J.tables("Presentations", J.list(rows)));
    }

    /** {"userId","PresentationId"}: mails the presentation's link to the person. */
    static JsonObject sendPresentation(Req r) {
        JsonObject p = r.store.byId("presentations", "Id", r.p("PresentationId"));
        JsonObject d = p != null ? null : r.store.byId("documents", "Id", r.p("PresentationId"));
        if (p == null && d == null) {
            return J.refused("This presentation no longer exists.");
        }
        JsonObject me = LoginApi.person(r.store, r.has("userId") ? r.p("userId") : r.personId());
        String title = p != null ? J.str(p, "Title") : J.str(d, "Title");
        String path = p != null ? J.str(p, "FilePath") : J.str(d, "Path");
        r.store.mail(J.str(me, "Email"), title, "Download " + title + ": " + path);
        return J.saved("The presentation has been sent to " + J.str(me, "Email") + " successfully.");
    }

    // ---- people's documents ----

    static JsonObject documentRow(Store st, JsonObject d) {
        long size = J.lng(d, "FileSize");
        byte[] file = st.upload(J.str(d, "Path"));
        if (file != null) {
            size = file.length;
        }
        return J.obj("PKPersonPDFId", J.lng(d, "Id"), "Id", J.lng(d, "Id"), "FKPersonId", J.lng(d, "PersonId"), "Title", J.str(d, "Title"),
                "PDFFileName", J.str(d, "FileName"), "Path", J.str(d, "Path"), "DisplayFileSize", size >= 1024 ? size / 1024 + " KB" : size + " bytes",
                "DocumentDisplayDate", display(J.str(d, "UploadedOn")), "ViewsCount", views(st, "Document", J.str(d, "Id")));
    }

    static List<JsonObject> documentsOf(Store st, String personId, String companyId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : st.rows("documents", d -> personId != null ? J.str(d, "PersonId").equals(personId) : J.str(d, "CompanyId").equals(companyId))) {
            rows.add(documentRow(st, d));
        }
        return rows;
    }

    static JsonObject deleteDocument(Req r) {
        String me = J.str(r.session, "PersonId");
        int n = r.store.delete("documents", d -> J.str(d, "Id").equals(r.p("documentId")) && J.str(d, "PersonId").equals(me));
        return n > 0 ? J.saved("Document deleted successfully.") : J.refused("This document cannot be deleted.");
    }

    // ---- videos ----

    static JsonObject videoRow(Store st, JsonObject v, String viewerId) {
        JsonObject p = LoginApi.person(st, J.str(v, "PersonId"));
        JsonObject c = st.byId("companies", "PKCompanyId", J.str(v, "CompanyId").isEmpty() ? J.str(p, "FKCompanyId") : J.str(v, "CompanyId"));
        String id = J.str(v, "Id");
        String statusId = J.str(v, "StatusId");
        int viewers = views(st, "Video", id);
        return J.obj("PKVideoId", J.lng(v, "Id"), "Id", J.lng(v, "Id"), "Title", J.str(v, "Title"), "Description", J.str(v, "Description"),
                "FkPersonId", J.lng(v, "PersonId"), "FKPersonId", J.lng(v, "PersonId"), "PersonName", LoginApi.name(p), "CompanyName", J.str(c, "CompanyName"), "PKCompanyId", J.lng(c, "PKCompanyId"),
                "VideoPath", J.str(v, "VideoPath"), "MobileVideoPath", J.str(v, "VideoPath"), "ThumbnailImage", J.str(v, "ThumbnailPath"),
                "ThumbnailPath", J.str(v, "ThumbnailPath"), "YouVideoId", J.str(v, "YouVideoId"), "VideoId", J.str(v, "YouVideoId"),
                "IsYouTubeVideo", String.valueOf(J.bool(v, "IsYouTubeVideo")), "Duration", J.str(v, "Duration"), "CategoryName", J.str(v, "CategoryName"),
                "Date", display(J.str(v, "UploadedOn")), "PostedDate", display(J.str(v, "UploadedOn")), "CreatedDate", display(J.str(v, "UploadedOn")),
                "VideoDisplayDate", display(J.str(v, "UploadedOn")), "ViewsCount", viewers, "ViewersCount", viewers,
                "PKStatusID", J.lng(v, "StatusId"), "IsVideoLike", FeedApi.has(st, "postLikes", statusId, viewerId) ? 1 : 0,
                "LikesCount", FeedApi.count(st, "postLikes", statusId), "VideoLikesCount", FeedApi.count(st, "postLikes", statusId),
                "CommentCount", FeedApi.count(st, "postComments", statusId), "IsLoginUserCommented", FeedApi.has(st, "postComments", statusId, viewerId) ? 1 : 0,
                "PKNewsAndEventsId", J.lng(v, "SessionId"), "SessionTitle", J.str(st.byId("sessions", "PKNewsAndEventsId", J.str(v, "SessionId")), "Title"));
    }

    /** personName, companyName, keyword; paged. */
    static JsonObject getVideos(Req r) {
        String me = r.personId();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject v : r.store.rows("videos", null)) {
            JsonObject row = videoRow(r.store, v, me);
            if (J.matches(J.str(row, "PersonName"), r.p("personName")) && J.matches(J.str(row, "CompanyName"), r.p("companyName"))
                    && J.matches(J.str(v, "Title") + " " + J.str(v, "Description"), r.p("keyword"))) {
                all.add(row);
            }
        }
        all.sort(Comparator.comparing((JsonObject x) -> J.lng(x, "PKVideoId")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject row : J.page(all, r.num("startIndex"), r.num("endIndex"))) {
            J.put(row, "TotalCount", all.size());
            rows.add(row);
        }
        return J.ok(J.tables("Videos", rows));
    }

    static List<JsonObject> videosOf(Store st, String personId, String companyId, String viewerId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : st.rows("videos", v -> personId != null ? J.str(v, "PersonId").equals(personId) : J.str(v, "CompanyId").equals(companyId))) {
            rows.add(videoRow(st, v, viewerId));
        }
        return rows;
    }

    static JsonObject getPersonVideos(Req r) {
        return J.ok(J.tables("Videos", J.list(videosOf(r.store, r.personId(), null, r.personId()))));
    }

    /** videoId and contentType (video or document). */
    static JsonObject getVideoDetails(Req r) {
        String viewer = r.has("currentuserId") ? r.p("currentuserId") : r.personId();
        JsonArray rows = new JsonArray();
        if (r.p("contentType").equalsIgnoreCase("document")) {
            JsonObject d = r.store.byId("documents", "Id", r.p("videoId"));
            if (d != null) {
                JsonObject row = documentRow(r.store, d);
                JsonObject p = LoginApi.person(r.store, J.str(d, "PersonId"));
                J.put(row, "PersonName", LoginApi.name(p));
                J.put(row, "CompanyName", LoginApi.companyName(r.store, p));
                J.put(row, "PKCompanyId", J.str(p, "FKCompanyId"));
                J.put(row, "DocumentPath", J.str(d, "Path"));
                J.put(row, "VideoPath", J.str(d, "Path"));
                J.put(row, "Date", display(J.str(d, "UploadedOn")));
                J.put(row, "ViewersCount", views(r.store, "Document", J.str(d, "Id")));
                rows.add(row);
            }
        } else {
            JsonObject v = r.store.byId("videos", "Id", r.p("videoId"));
            if (v != null) {
                rows.add(videoRow(r.store, v, viewer));
            }
        }
        return J.ok(J.tables("VideoDetails", rows));
    }

    /** The people who viewed a video or document (videoId, contentType). */
    static JsonObject getViewers(Req r) {
        String type = r.p("contentType").equalsIgnoreCase("document") ? "Document" : "Video";
        List<String> seen = new ArrayList<>();
        JsonArray rows = new JsonArray();
        for (JsonObject v : r.store.rows("trackViews", v -> J.str(v, "EntityType").equalsIgnoreCase(type) && J.str(v, "EntityId").equals(r.p("videoId")))) {
            if (!seen.contains(J.str(v, "ViewerId"))) {
                seen.add(J.str(v, "ViewerId"));
                JsonObject o = PeopleApi.brief(r.store, J.str(v, "ViewerId"));
                J.put(o, "FkPersonId", J.lng(v, "ViewerId"));
                rows.add(o);
            }
        }
        return J.ok(J.tables("ViewedPeople", rows));
    }

    /** {"Url","Title","hashTags","showToCompany"}: a video link the person shares (also a feed post). */
    static JsonObject uploadVideo(Req r) {
        String url = r.p("Url").trim();
        if (url.isEmpty()) {
            return J.refused("Please enter a video link.");
        }
        String me = r.personId();
        String yt = GroupApi.youTubeId(url);
        JsonObject post = FeedApi.post(r, "Videos", r.p("hashTags"), r.p("Title"), url, "", "", yt);
        r.store.insert("videos", J.obj("Id", r.store.nextId("videos", "Id"), "SessionId", 0, "PersonId", Long.parseLong(me),
                "CompanyId", J.bool(r.body, "showToCompany") ? J.lng(LoginApi.person(r.store, me), "FKCompanyId") : 0,
                "Title", r.p("Title").trim(), "Description", r.p("hashTags").trim(), "VideoPath", url, "ThumbnailPath", "",
                "YouVideoId", yt, "IsYouTubeVideo", !yt.isEmpty(), "StatusId", J.lng(post, "PKStatusID"), "UploadedOn", SessionApi.now(r.store)));
        return J.saved("Video uploaded successfully.");
    }

    static JsonObject deleteVideo(Req r) {
        String me = J.str(r.session, "PersonId");
        JsonObject v = r.store.first("videos", x -> J.str(x, "Id").equals(r.p("VideoId")) && J.str(x, "PersonId").equals(me));
        if (v == null) {
            return J.refused("This video cannot be deleted.");
        }
        r.store.delete("videos", x -> x == v);
        r.store.delete("posts", p -> J.str(p, "PKStatusID").equals(J.str(v, "StatusId")));
        return J.saved("Video deleted successfully.");
    }

    /** type video or presentation: the event years that have such content. */
    static JsonObject getYears(Req r) {
        boolean video = r.p("type").equalsIgnoreCase("video");
        JsonArray rows = new JsonArray();
        if (!r.store.rows(video ? "videos" : "presentations", null).isEmpty()) {
            rows.add(J.obj("ConferenceId", J.lng(r.store.conference(), "PKConferenceId"), "YEAR", String.valueOf(J.date(r.store.conference(), "StartDate").getYear())));
        }
        return J.ok(J.tables("Years", rows));
    }

    static JsonObject getEventVideos(Req r) {
        String year = r.p("year");
        JsonArray rows = new JsonArray();
        for (JsonObject v : r.store.rows("videos", v -> year.isEmpty() || J.str(v, "UploadedOn").startsWith(year))) {
            rows.add(videoRow(r.store, v, r.personId()));
        }
        return J.ok(J.tables("Videos", rows));
    }

    // ---- photos ----

    /** type All, Admin or User (the gallery filters), albumId (0 for all), personId (0 or the person whose photos). */
    static JsonObject getPhotos(Req r) {
        String type = r.p("type");
        String album = r.p("albumId");
        String person = r.query.getOrDefault("personId", "");
        JsonArray rows = new JsonArray();
        List<JsonObject> photos = r.store.rows("photos", ph -> (type.isEmpty() || type.equalsIgnoreCase("All")
                || (type.toLowerCase(Locale.ROOT).startsWith("admin") && J.lng(ph, "PersonId") == 0)
                || (type.toLowerCase(Locale.ROOT).startsWith("user") && J.lng(ph, "PersonId") > 0)
                || (type.toLowerCase(Locale.ROOT).startsWith("my") && J.str(ph, "PersonId").equals(J.str(r.session, "PersonId"))))
                && (album.isEmpty() || album.equals("0") || J.str(ph, "AlbumId").equals(album))
                && (person.isEmpty() || person.equals("0") || J.str(ph, "PersonId").equals(person)));
        photos.sort(Comparator.comparing((JsonObject ph) -> J.str(ph, "PostedOn")).reversed());
        for (JsonObject ph : photos) {
            JsonObject p = LoginApi.person(r.store, J.str(ph, "PersonId"));
            rows.add(J.obj("PKImageId", J.lng(ph, "PKImageId"), "AlbumId", J.str(ph, "AlbumId"), "Message", J.str(ph, "Message"),
                    "PKPersonId", J.lng(ph, "PersonId"), "FKCompanyId", J.str(p, "FKCompanyId"), "PersonName", p == null ? "Admin" : LoginApi.name(p),
                    "CompanyName", LoginApi.companyName(r.store, p), "ThumbnailPath", J.str(ph, "ThumbnailPath"), "OriginalPath", J.str(ph, "OriginalPath"),
                    "Location", J.str(ph, "Location"), "GeoLocation", "", "DisplayDate", display(J.str(ph, "PostedOn"))));
        }
        return J.ok(J.tables("Gallery", rows));
    }

    /** All, admin and user photos; the Industry Forum (conference 3956) has only All. */
    static JsonObject getGalleryFilters(Req r) {
        JsonArray rows = new JsonArray();
        rows.add(J.obj("Key", "All", "Value", "All"));
        if (!r.conferenceId().equals("3956")) {
            rows.add(J.obj("Key", "Admin Photos", "Value", "Admin"));
            rows.add(J.obj("Key", "User Photos", "Value", "User"));
        }
        return J.ok(rows);
    }

    static JsonObject deletePhoto(Req r) {
        String me = J.str(r.session, "PersonId");
        int n = r.store.delete("photos", ph -> J.str(ph, "PKImageId").equals(r.p("PKImageId")) && J.str(ph, "PersonId").equals(me));
        return n > 0 ? J.saved("Photo deleted successfully.") : J.refused("This photo cannot be deleted.");
    }

    /**
     * {"personOrCompanyId","actionType" (ADD/DELETE),"data" (Base64 image),"fileExtension"}: sets or
     * removes a person's photo or a company's logo; for ADD, ResultMessage is the new image address.
     */
    static JsonObject picture(Req r, String table, String key, String column) {
        String id = r.p("personOrCompanyId");
        JsonObject row = r.store.byId(table, key, id);
        if (row == null) {
            return J.refused("Not found.");
        }
        if (r.p("actionType").equalsIgnoreCase("DELETE")) {
            J.put(row, column, "");
            r.store.changed(table);
            return J.saved(table.equals("people") ? "Profile picture deleted successfully." : "Logo deleted successfully.");
        }
        String ext = r.p("fileExtension").isEmpty() ? ".jpg" : (r.p("fileExtension").startsWith(".") ? "" : ".") + r.p("fileExtension").toLowerCase(Locale.ROOT);
        String path = r.upload("data", (table.equals("people") ? "photo-" : "logo-") + id + ext);
        if (path.isEmpty()) {
            return J.refused("Please choose an image.");
        }
        J.put(row, column, path);
        r.store.changed(table);
        JsonObject a = J.answer(true, J.resultData(path, table.equals("people") ? "Profile picture updated successfully." : "Logo updated successfully.", new JsonObject()));
        a.getAsJsonObject("ResultData").addProperty("GamificationMessage", "");
        a.getAsJsonObject("ResultData").addProperty("gamificationMessage", "");
        return a;
    }

    // ---- floor plans ----

    static JsonObject getFloorPlans(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : r.store.rows("floorPlans", null)) {
            rows.add(J.obj("Id", J.lng(f, "Id"), "Title", J.str(f, "Name"), "UrlPath", J.str(f, "UrlPath")));
        }
        return J.ok(J.tables("FloorPlan", J.list(rows)));
    }

    // ---- Google Places (the Around Me screens) ----

    /**
     * nearbysearch (location, radius in metres or rankby=distance, keyword or type, name; nearest
     * first) and details (reference), over the data file's places.
     */
    static JsonObject places(Store st, String path, Map<String, String> q) {
        JsonObject a = new JsonObject();
        // Any non-empty key is accepted here, whereas Google checks the key against a project and
        // answers REQUEST_DENIED for an invalid one too; only a missing or empty key is refused in
        // this stub.
        if (q.getOrDefault("key", "").isEmpty()) {
            a.add("results", new JsonArray());
            a.addProperty("status", "REQUEST_DENIED");
            a.addProperty("error_message", "You must use an API key to authenticate each request to Google Maps Platform APIs.");
            return a;
        }
        if (path.endsWith("/details/json")) {
            JsonObject p = st.first("places", x -> J.str(x, "Reference").equals(q.getOrDefault("reference", q.getOrDefault("place_id", ""))));
            if (p == null) {
                a.addProperty("status", "NOT_FOUND");
                return a;
            }
            JsonObject result = placeRow(p);
            J.put(result, "formatted_address", J.str(p, "Address"));
            J.put(result, "formatted_phone_number", J.str(p, "Phone"));
            J.put(result, "website", J.str(p, "Website"));
            // Google's opening_hours also carries open_now and periods, but this stub fills in
            // only weekday_text, copied from the place's OpeningHours array.
            J.put(result, "opening_hours", J.obj("weekday_text", J.arr(p, "OpeningHours").deepCopy()));
            a.add("result", result);
            a.addProperty("status", "OK");
            return a;
        }
        // A missing location falls back to 0,0 here, whereas Google's nearby search requires a
        // location and answers INVALID_REQUEST without one.
        String[] loc = q.getOrDefault("location", "0,0").split(",");
        double lat = parse(loc[0]), lng = loc.length > 1 ? parse(loc[1]) : 0;
        // as Google's: at most 50 km around the location, also when ranked by distance without a radius
        double radius = Math.min(q.containsKey("radius") ? parse(q.get("radius")) : 50000, 50000);
        String word = (q.getOrDefault("keyword", "") + " " + q.getOrDefault("type", "") + " " + q.getOrDefault("name", "")).trim().toLowerCase(Locale.ROOT);
        // Results here are always ordered nearest first, even without rankby=distance, where
        // Google ranks by prominence by default; every match also comes back in one response with
        // no next_page_token, where Google gives at most 20 results per page.
        TreeMap<Double, JsonObject> byDistance = new TreeMap<>();
        for (JsonObject p : st.rows("places", null)) {
            String text = (J.str(p, "Name") + " " + J.str(p, "Keywords")).toLowerCase(Locale.ROOT);
            boolean match = word.isEmpty();
            for (String w : word.split("\\s+")) {
                match |= !w.isEmpty() && text.contains(w);
            }
            double metres = metres(lat, lng, parse(J.str(p, "Lat")), parse(J.str(p, "Lng")));
            if (match && metres <= radius) {
                // the tiny share of the count keeps places at the same distance apart
                byDistance.put(metres + byDistance.size() * 1e-9, p);
            }
        }
        JsonArray results = new JsonArray();
        for (JsonObject p : byDistance.values()) {
            results.add(placeRow(p));
        }
        a.add("results", results);
        a.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        return a;
    }

    /** The great-circle distance in metres between two points (haversine, on the earth's mean radius). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    static JsonObject placeRow(JsonObject p) {
        return J.obj("name", J.str(p, "Name"), "vicinity", J.str(p, "Vicinity"), "reference", J.str(p, "Reference"), "place_id", J.str(p, "Reference"),
                "geometry", J.obj("location", J.obj("lat", parse(J.str(p, "Lat")), "lng", parse(J.str(p, "Lng")))));
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
