// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The social feed ("Jams"): posts (text, photos, documents, videos), likes, follows, comments,
 * hashtags, @-tags and link previews; blocking and reporting (Content/*); the person's linked
 * social accounts (SocialMedia/*); and the feed lists People/GetStatusPostIamFollowing and
 * People/GetInformationIamGathering. A posts row holds PKStatusID, PersonId, Message, EntityType
 * (Shares, Photos, Documents, Videos), Title, Path, ThumbnailImage, FileName, YouVideoID,
 * IsStickyPost and PostedOn.
 */
public class FeedApi {

    static void register(StandIn s) {
        s.on("Jams/GetAllComments", FeedApi::getFeed);
        s.on("Jams/GetAllStatus_V2", FeedApi::getFeedClassic);
        s.on("Jams/GetCommentsByStatusId", FeedApi::getComments);
        s.on("Jams/PostComment_V3", FeedApi::postComment);
        s.on("Jams/DeleteComment", FeedApi::deleteComment);
        s.on("Jams/LikeOrUnlikeTheStatus_V2", FeedApi::like);
        s.on("Jams/FollowOrUnfollowPosts", FeedApi::follow);
        s.on("Jams/DeleteStatus", FeedApi::deleteStatus);
        s.on("Jams/PostNewStatusUpdate_V3", FeedApi::postText);
        s.on("Jams/PostNewStatusUpdate_V5", FeedApi::postFile);
        s.on("Jams/UploadDocument_V3", FeedApi::uploadDocument);
        s.on("Jams/GetStatusLikedPersonDetails", FeedApi::getLikes);
        s.on("Jams/GetAllSocialFeedHashTags", FeedApi::getHashTags);
        s.on("Jams/GetAllForStatusTag", FeedApi::getTags);
        s.on("Jams/GetAllProfileUpdatedList", FeedApi::getProfileUpdates);
        s.onOpen("Jams/GetURLInformation", FeedApi::getUrlInformation);
        s.on("People/GetStatusPostIamFollowing", r -> classicList(r, p -> followed(r.store, p, r.personId())));
        s.on("People/GetInformationIamGathering", r -> classicList(r, p -> gathering(r.store, p, r.personId())));
        s.on("Content/AddBlockedUser", FeedApi::block);
        s.on("Content/RemoveBlockedUser", FeedApi::unblock);
        s.on("Content/GetBlockedUsersByPersonId", FeedApi::getBlocked);
        s.on("Content/AddContentForReporting", FeedApi::report);
        s.on("SocialMedia/CheckSocialMediaKeysExists", FeedApi::getSocialKeys);
        s.on("SocialMedia/InsertSocialMediaKeys", FeedApi::saveSocialKeys);
    }

    // ---- the model ----

    static boolean blocked(Store st, String personId, String author) {
        return st.first("blockedUsers", b -> J.str(b, "PersonId").equals(personId) && J.str(b, "BlockedPersonId").equals(author)) != null;
    }

    static int count(Store st, String table, String id) {
        return st.rows(table, x -> J.str(x, "StatusId").equals(id)).size();
    }

    static boolean has(Store st, String table, String id, String personId) {
        return st.first(table, x -> J.str(x, "StatusId").equals(id) && J.str(x, "PersonId").equals(personId)) != null;
    }

    static boolean followed(Store st, JsonObject p, String personId) {
        return has(st, "postFollows", J.str(p, "PKStatusID"), personId);
    }

    /** Posts of others the person liked or commented on. */
    static boolean gathering(Store st, JsonObject p, String personId) {
        String id = J.str(p, "PKStatusID");
        return !J.str(p, "PersonId").equals(personId) && (has(st, "postLikes", id, personId) || has(st, "postComments", id, personId));
    }

    /** The feed for the person: newest first (sticky posts on top), without blocked people; status (All, Shares, Photos, Documents, Videos), hashtag and keyword narrow it. */
    static List<JsonObject> feed(Req r, String personId) {
        String status = r.p("status");
        String hashtag = r.p("hashtag").replace("#", "").trim();
        List<JsonObject> posts = r.store.rows("posts", p -> !blocked(r.store, personId, J.str(p, "PersonId"))
                && (status.isEmpty() || status.equalsIgnoreCase("All") || J.str(p, "EntityType").equalsIgnoreCase(status))
                && (hashtag.isEmpty() || hashTags(J.str(p, "Message")).contains("#" + hashtag.toLowerCase(Locale.ROOT)))
                && J.matches(J.str(p, "Message") + " " + J.str(p, "Title") + " " + LoginApi.name(LoginApi.person(r.store, J.str(p, "PersonId"))), r.p("keyword")));
        posts.sort(Comparator.comparing((JsonObject p) -> J.bool(p, "IsStickyPost") ? 0 : 1)
                .thenComparing(Comparator.comparing((JsonObject p) -> J.str(p, "PostedOn")).reversed())
                .thenComparing(Comparator.comparing((JsonObject p) -> J.lng(p, "PKStatusID")).reversed()));
        return posts;
    }

    static List<String> hashTags(String text) {
        List<String> tags = new ArrayList<>();
        Matcher m = Pattern.compile("#([\\p{L}0-9_]+)").matcher(text);
        while (m.find()) {
            tags.add("#" + m.group(1).toLowerCase(Locale.ROOT));
        }
        return tags;
    }

    static String ago(Store st, JsonObject row) {
        return J.ago(LocalDateTime.parse(J.str(row, "PostedOn")), st.now());
    }

    /** A post as the social feed reads it (SocialFeedNewBo). */
    static JsonObject feedRow(Store st, JsonObject p, String personId, int total) {
        String id = J.str(p, "PKStatusID");
        JsonObject a = LoginApi.person(st, J.str(p, "PersonId"));
        return J.obj("PKStatusID", J.lng(p, "PKStatusID"), "FKConferenceID", J.lng(st.conference(), "PKConferenceId"),
                "PKPersonId", J.lng(p, "PersonId"), "PersonName", LoginApi.name(a), "CompanyName", LoginApi.companyName(st, a),
                "Role", J.str(a, "UserRole"), "PhotoGuid", J.str(a, "PhotoGuid"), "PhotoGUIDText", a == null ? "" : AgendaApi.initials(a),
                "Message", J.str(p, "Message"), "EntityType", J.str(p, "EntityType"), "EntityId", J.lng(p, "PKStatusID"),
                "Title", J.str(p, "Title"), "Path", J.str(p, "Path"), "ThumbnailImage", J.str(p, "ThumbnailImage"),
                "IsStickyPost", J.bool(p, "IsStickyPost"), "PostedDate", ago(st, p), "Date", J.str(p, "PostedOn"),
                "LikesCount", count(st, "postLikes", id), "IsLiked", has(st, "postLikes", id, personId) ? "Yes" : "No",
                "NoofComments", count(st, "postComments", id), "MessageCount", 0, "ToPersonId", 0, "ToPersonName", "",
                "FollowCount", has(st, "postFollows", id, personId) ? 1 : 0, "TotalCount", total);
    }

    /** A post as the classic wall reads it (JamsListDataFormService, CommentFragment). */
    static JsonObject classicRow(Store st, JsonObject p, String personId, int total) {
        String id = J.str(p, "PKStatusID");
        String type = J.str(p, "EntityType");
        JsonObject a = LoginApi.person(st, J.str(p, "PersonId"));
        return J.obj("PKStatusID", J.lng(p, "PKStatusID"), "PKPersonId", J.lng(p, "PersonId"), "FKPersonID", J.lng(p, "PersonId"),
                "PersonName", LoginApi.name(a), "FirstName", J.str(a, "FirstName"), "LastName", J.str(a, "LastName"),
                "CompanyName", LoginApi.companyName(st, a), "Role", J.str(a, "UserRole"), "PhotoGuid", J.str(a, "PhotoGuid"),
                "Message", J.str(p, "Message"), "PostedDate", ago(st, p), "Date", J.str(p, "PostedOn"),
                "IsStatusUpdate", type.equals("Shares"), "IsPhotoUpdate", type.equals("Photos"), "IsDocumentUpdate", type.equals("Documents"),
                "IsVideoUpdate", type.equals("Videos"), "IsBlogUpdate", false, "IsProfilePicture", false, "FkBlogId", "", "PollPath", "",
                "AlbumId", J.str(p, "AlbumId"), "AlbumName", J.str(p, "AlbumName"), "ThumbnailPath", J.str(p, "ThumbnailImage"), "ThumbnailImage", J.str(p, "ThumbnailImage"),
                "Isyoutubevideo", !J.str(p, "YouVideoID").isEmpty(), "YouVideoID", J.str(p, "YouVideoID"),
                "OriginalPath", J.str(p, "Path"), "Path", J.str(p, "Path"), "Pdffilename", J.str(p, "FileName"), "DocTitle", J.str(p, "Title"),
                "Title", J.str(p, "Title"), "VideoPath", type.equals("Videos") ? J.str(p, "Path") : "", "MobileVideoPath", type.equals("Videos") ? J.str(p, "Path") : "",
                "LikesCount", count(st, "postLikes", id), "Liked", has(st, "postLikes", id, personId) ? "Yes" : "No",
                "NoofComments", count(st, "postComments", id), "MessageCount", 0,
                "Followcount", has(st, "postFollows", id, personId) ? "1" : "0",
                "fkDocumentId", type.equals("Documents") ? id : "", "fkVideoId", type.equals("Videos") ? id : "", "FkImageId", type.equals("Photos") ? id : "",
                "IsSponsor", false, "WebsiteURL", "", "totalCount", total,
                "MessageDetails", J.obj("Caption", type.equals("Documents") ? "" : J.str(p, "Message"), "Title", J.str(p, "Title"), "Description", J.str(p, "Message")));
    }

    // ---- lists ----

    /** keyword, status, hashtag; paged by startIndex/endIndex. ResultData.Data is the array. */
    static JsonObject getFeed(Req r) {
        return list(r, p -> true, false);
    }

    static JsonObject getFeedClassic(Req r) {
        return classicList(r, p -> true);
    }

    static JsonObject classicList(Req r, java.util.function.Predicate<JsonObject> filter) {
        return list(r, filter, true);
    }

    /** The feed's posts that pass the filter, one page of them, as the classic wall (classicRow) or the social feed (feedRow) reads them. */
    static JsonObject list(Req r, java.util.function.Predicate<JsonObject> filter, boolean classic) {
        String personId = r.personId();
        List<JsonObject> posts = feed(r, personId);
        posts.removeIf(filter.negate());
        JsonArray rows = new JsonArray();
        for (JsonObject p : J.page(posts, r.num("startIndex"), r.num("endIndex"))) {
            rows.add(classic ? classicRow(r.store, p, personId, posts.size()) : feedRow(r.store, p, personId, posts.size()));
        }
        return J.ok(rows);
    }

    /** The comments of a post, oldest first (Table), with the post itself (StatusDetails). */
    static JsonObject getComments(Req r) {
        String id = r.p("statusId");
        String personId = J.str(r.session, "PersonId");
        JsonObject post = r.store.byId("posts", "PKStatusID", id);
        JsonArray rows = new JsonArray();
        for (JsonObject c : r.store.rows("postComments", c -> J.str(c, "StatusId").equals(id))) {
            JsonObject o = PeopleApi.brief(r.store, J.str(c, "PersonId"));
            J.put(o, "PKCommentID", J.lng(c, "PKCommentID"));
            J.put(o, "Comment", J.str(c, "Comment"));
            J.put(o, "PostedDate", ago(r.store, c));
            rows.add(o);
        }
        JsonArray details = new JsonArray();
        if (post != null) {
            details.add(classicRow(r.store, post, personId, 1));
        }
        return J.ok(J.tables("Table", rows, "StatusDetails", details));
    }

    /** {"statusId","personId","comment"} */
    static JsonObject postComment(Req r) {
        String id = r.p("statusId");
        if (r.store.byId("posts", "PKStatusID", id) == null) {
            return J.refused("This post no longer exists.");
        }
        if (r.p("comment").trim().isEmpty()) {
            return J.refused("Please enter a comment.");
        }
        r.store.insert("postComments", J.obj("PKCommentID", r.store.nextId("postComments", "PKCommentID"), "StatusId", Long.parseLong(id),
                "PersonId", Long.parseLong(r.personId()), "Comment", r.p("comment").trim(), "PostedOn", SessionApi.now(r.store)));
        JsonObject a = J.saved("Comment posted successfully.");
        a.getAsJsonObject("ResultData").addProperty("GamificationMessage", "");
        return a;
    }

    /** {"commentId"}: the author of the comment or of the post deletes it. */
    static JsonObject deleteComment(Req r) {
        String me = J.str(r.session, "PersonId");
        JsonObject c = r.store.byId("postComments", "PKCommentID", r.p("commentId"));
        JsonObject post = c == null ? null : r.store.byId("posts", "PKStatusID", J.str(c, "StatusId"));
        if (c == null || !(J.str(c, "PersonId").equals(me) || J.str(post, "PersonId").equals(me))) {
            return J.refused("This comment cannot be deleted.");
        }
        r.store.delete("postComments", x -> x == c);
        return J.saved("Comment deleted successfully.");
    }

    /** {"statusId","action"}: LIKE or UNLIKE. */
    static JsonObject like(Req r) {
        return toggle(r, "postLikes", r.p("action").equalsIgnoreCase("LIKE"), "Liked successfully.", "Unliked successfully.");
    }

    /** {"statusId","Type"}: follow or unfollow a post (its new comments are notified). */
    static JsonObject follow(Req r) {
        return toggle(r, "postFollows", r.p("Type").equalsIgnoreCase("follow"), "You are now following this post successfully.", "You have unfollowed this post successfully.");
    }

    static JsonObject toggle(Req r, String table, boolean on, String onMessage, String offMessage) {
        String id = r.p("statusId");
        String personId = r.personId();
        if (r.store.byId("posts", "PKStatusID", id) == null) {
            return J.refused("This post no longer exists.");
        }
        r.store.delete(table, x -> J.str(x, "StatusId").equals(id) && J.str(x, "PersonId").equals(personId));
        if (on) {
            r.store.insert(table, J.obj("StatusId", Long.parseLong(id), "PersonId", Long.parseLong(personId)));
        }
        JsonObject a = J.saved(on ? onMessage : offMessage);
        a.getAsJsonObject("ResultData").addProperty("GamificationMessage", "");
        return a;
    }

    /** {"StatusId","Type","RelatedTypeId"}: the author deletes a post with its likes, follows and comments. */
    static JsonObject deleteStatus(Req r) {
        String id = r.p("StatusId");
        JsonObject p = r.store.byId("posts", "PKStatusID", id);
        if (p == null || !J.str(p, "PersonId").equals(r.personId())) {
            return J.refused("This post cannot be deleted.");
        }
        r.store.delete("posts", x -> x == p);
        for (String t : new String[]{"postLikes", "postFollows", "postComments"}) {
            r.store.delete(t, x -> J.str(x, "StatusId").equals(id));
        }
        return J.saved("Post deleted successfully.");
    }

    // ---- posting ----

    static JsonObject post(Req r, String type, String message, String title, String path, String thumb, String fileName, String youTubeId) {
        JsonObject p = J.obj("PKStatusID", r.store.nextId("posts", "PKStatusID"), "PersonId", Long.parseLong(r.personId()), "Message", message.trim(),
                "EntityType", type, "Title", title.trim(), "Path", path, "ThumbnailImage", thumb, "FileName", fileName,
                "YouVideoID", youTubeId, "IsStickyPost", false, "PostedOn", SessionApi.now(r.store));
        r.store.insert("posts", p);
        return p;
    }

    /** A shared photo also goes to the gallery, a document to the person's documents, a video to the videos. */
    static void keep(Req r, JsonObject p) {
        String now = J.str(p, "PostedOn");
        long person = J.lng(p, "PersonId");
        switch (J.str(p, "EntityType")) {
            case "Photos":
                r.store.insert("photos", J.obj("PKImageId", r.store.nextId("photos", "PKImageId"), "PersonId", person, "AlbumId", "0",
                        "Message", J.str(p, "Message"), "OriginalPath", J.str(p, "Path"), "ThumbnailPath", J.str(p, "ThumbnailImage"), "Location", "", "PostedOn", now));
                break;
            case "Documents":
                r.store.insert("documents", J.obj("Id", r.store.nextId("documents", "Id"), "PersonId", person, "CompanyId", 0, "Title", J.str(p, "Title"),
                        "FileName", J.str(p, "FileName"), "Path", J.str(p, "Path"), "FileSize", 0, "UploadedOn", now));
                break;
            case "Videos":
                r.store.insert("videos", J.obj("Id", r.store.nextId("videos", "Id"), "SessionId", 0, "PersonId", person, "CompanyId", 0, "Title", J.str(p, "Title"),
                        "Description", J.str(p, "Message"), "VideoPath", J.str(p, "Path"), "ThumbnailPath", J.str(p, "ThumbnailImage"), "YouVideoId", J.str(p, "YouVideoID"),
                        "IsYouTubeVideo", !J.str(p, "YouVideoID").isEmpty(), "StatusId", J.lng(p, "PKStatusID"), "UploadedOn", now));
                break;
            default:
                break;
        }
    }

    /** {"personId","Message","WebMessage"}: a text post. */
    static JsonObject postText(Req r) {
        if (r.p("Message").trim().isEmpty()) {
            return J.refused("Please enter a message.");
        }
        post(r, "Shares", r.p("Message"), "", "", "", "", "");
        JsonObject a = J.saved("Your post has been shared successfully.");
        a.getAsJsonObject("ResultData").addProperty("GamificationMessage", "");
        return a;
    }

    /**
     * Multipart: personId, Message, type (image, document, video), title, fileName, Url,
     * isYoutubeVideo and the files actualImageORdocpath and thumbnailImage. ResultData.originalPath
     * is the stored file's address.
     */
    static JsonObject postFile(Req r) {
        String kind = r.p("type").toLowerCase(Locale.ROOT);
        String url = r.p("Url").trim();
        String name = !r.p("fileName").isEmpty() ? r.p("fileName") : "upload" + r.p("fileExtension");
        String path = r.upload("actualImageORdocpath", name);
        String thumb = r.upload("thumbnailImage", "thumb-" + name);
        String type = kind.startsWith("doc") ? "Documents" : kind.startsWith("video") || !url.isEmpty() ? "Videos" : kind.startsWith("image") || kind.startsWith("photo") ? "Photos" : "Shares";
        if (path.isEmpty() && url.isEmpty() && r.p("Message").trim().isEmpty()) {
            return J.refused("Please choose a file.");
        }
        if (path.isEmpty()) {
            path = url;
        }
        JsonObject p = post(r, type, r.p("Message"), r.p("title"), path, thumb.isEmpty() && type.equals("Photos") ? path : thumb, name,
                r.p("isYoutubeVideo").equalsIgnoreCase("true") ? GroupApi.youTubeId(url) : "");
        keep(r, p);
        JsonObject a = J.saved("Your post has been shared successfully.");
        a.getAsJsonObject("ResultData").addProperty("originalPath", path);
        a.getAsJsonObject("ResultData").addProperty("GamificationMessage", "");
        return a;
    }

    /** {"originalImage" (Base64),"fileName","fileExtension","title","description"}: a document post; ResultData.documentPath. */
    static JsonObject uploadDocument(Req r) {
        String name = r.p("fileName").isEmpty() ? "document" + r.p("fileExtension") : r.p("fileName");
        String path = r.upload("originalImage", name);
        if (path.isEmpty()) {
            return J.refused("Please choose a document.");
        }
        keep(r, post(r, "Documents", r.p("description"), r.p("title").isEmpty() ? name : r.p("title"), path, "", name, ""));
        JsonObject a = J.saved("Document uploaded successfully.");
        a.getAsJsonObject("ResultData").addProperty("documentPath", path);
        return a;
    }

    // ---- people, tags, previews ----

    static JsonObject getLikes(Req r) {
        return J.ok(J.table(PeopleApi.likers(r.store, "postLikes", "StatusId", r.p("statusId"))));
    }

    /** The hashtags used in posts, most used first. */
    static JsonObject getHashTags(Req r) {
        TreeMap<String, Integer> counts = new TreeMap<>();
        for (JsonObject p : r.store.rows("posts", null)) {
            for (String t : hashTags(J.str(p, "Message"))) {
                counts.merge(t, 1, Integer::sum);
            }
        }
        List<String> tags = new ArrayList<>(counts.keySet());
        tags.sort(Comparator.comparing((String t) -> -counts.get(t)));
        List<JsonObject> rows = new ArrayList<>();
        tags.forEach(t -> rows.add(J.obj("HashTags", t, "Count", counts.get(t))));
        return J.ok(J.table(rows));
    }

    /** What can be tagged with "@": people, companies, sessions and floor plans matching personName, minus those already tagged. */
    static JsonObject getTags(Req r) {
        String q = r.p("personName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : r.store.rows("people", p -> J.matches(LoginApi.name(p), q) && !J.has(list(r.p("personIds")), J.str(p, "UserId")))) {
            rows.add(J.obj("FKPersonId", J.lng(p, "UserId"), "PersonName", LoginApi.name(p), "PhotoGuid", J.str(p, "PhotoGuid"),
                    "TagType", "Person", "CompanyName", LoginApi.companyName(r.store, p), "AdditionalInfo", J.str(p, "JobTitle")));
        }
        for (JsonObject c : r.store.rows("companies", c -> J.matches(J.str(c, "CompanyName"), q) && !J.has(list(r.p("companyids")), J.str(c, "PKCompanyId")))) {
            rows.add(J.obj("FKPersonId", J.lng(c, "PKCompanyId"), "PersonName", J.str(c, "CompanyName"), "PhotoGuid", J.str(c, "Logo"),
                    "TagType", "Company", "CompanyName", J.str(c, "CompanyName"), "AdditionalInfo", J.str(c, "Booth")));
        }
        for (JsonObject s : r.store.rows("sessions", s -> J.matches(J.str(s, "Title"), q) && !J.has(list(r.p("sessionids")), J.str(s, "PKNewsAndEventsId")))) {
            rows.add(J.obj("FKPersonId", J.lng(s, "PKNewsAndEventsId"), "PersonName", J.str(s, "Title"), "PhotoGuid", "",
                    "TagType", "Session", "CompanyName", "", "AdditionalInfo", J.DISPLAY_DATE.format(J.date(s, "Date")) + " " + J.str(s, "Location")));
        }
        for (JsonObject f : r.store.rows("floorPlans", f -> J.matches(J.str(f, "Name"), q) && !J.has(list(r.p("floorplanIds")), J.str(f, "Id")))) {
            rows.add(J.obj("FKPersonId", J.lng(f, "Id"), "PersonName", J.str(f, "Name"), "PhotoGuid", "",
                    "TagType", "Floorplan", "CompanyName", "", "AdditionalInfo", J.str(f, "UrlPath")));
        }
        return J.ok(J.table(rows));
    }

    /**
     * The video sites' oEmbed look-up (www.youtube.com/oembed, vimeo.com/api/oembed.json) for a video the
     * store holds, found by its YouTube id or its address; null (404) when it holds none.
     */
    static JsonObject oEmbed(Store st, String provider, String url) {
        String id = GroupApi.youTubeId(url);
        JsonObject v = st.first("videos", x -> provider.equals("YouTube") ? !id.isEmpty() && J.str(x, "YouVideoId").equals(id) : J.str(x, "VideoPath").equals(url));
        if (v == null) {
            return null;
        }
        // Unlike the oEmbed specification, which requires html, width and height in every
        // video-type answer, this stub's answer leaves those three fields out.
        return J.obj("type", "video", "version", "1.0", "provider_name", provider, "title", J.str(v, "Title"),
                "author_name", LoginApi.name(LoginApi.person(st, J.str(v, "PersonId"))), "description", J.str(v, "Description"),
                "upload_date", J.str(v, "UploadedOn").replace('T', ' '), "thumbnail_url", J.str(v, "ThumbnailPath"));
    }

    static JsonArray list(String commaSeparated) {
        JsonArray a = new JsonArray();
        for (String s : MeetingApi.ids(commaSeparated)) {
            a.add(s);
        }
        return a;
    }

    /** date (yyyy-MM-dd or any app date): the people who updated their profile that day. */
    static JsonObject getProfileUpdates(Req r) {
        java.time.LocalDate day = J.anyDate(r.p("date"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : r.store.rows("profileUpdates", u -> day == null || J.date(u, "UpdatedOn").equals(day))) {
            JsonObject o = PeopleApi.brief(r.store, J.str(u, "PersonId"));
            J.put(o, "Date", J.DISPLAY_DATE.format(J.date(u, "UpdatedOn")));
            rows.add(o);
        }
        return J.ok(J.table(rows));
    }

    /**
     * Url: reads the page (hosts listed in the data folder's hosts file are this machine: their
     * pages come from files/) and answers its title, description and first image.
     */
    static JsonObject getUrlInformation(Req r) {
        String url = r.p("Url").trim();
        if (!url.matches("(?i)https?://.*")) {
            url = "http://" + url;
        }
        String html;
        try {
            html = read(r.store, url);
        } catch (Exception e) {
            JsonObject a = J.answer(false, J.resultData("Failure", "", com.google.gson.JsonNull.INSTANCE));
            a.addProperty("Message", "error: the page cannot be read");
            return a;
        }
        String title = meta(html, "og:title");
        if (title.isEmpty()) {
            Matcher m = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(html);
            title = m.find() ? m.group(1).trim() : url;
        }
        String description = meta(html, "og:description");
        if (description.isEmpty()) {
            description = meta(html, "description");
        }
        String image = meta(html, "og:image");
        JsonArray images = new JsonArray();
        if (!image.isEmpty()) {
            images.add(J.obj("url", URI.create(url).resolve(image).toString()));
        }
        JsonObject data = J.obj("title", title, "url", url, "description", description, "images", images);
        String card = "<a href=\"" + url + "\">" + SessionApi.esc(title) + "</a><br/>" + SessionApi.esc(description);
        JsonObject rd = J.resultData("Success", "", null);
        rd.add("JSONData", data);
        rd.addProperty("WebHtmlData", card);
        rd.addProperty("MobileHtmlData", card);
        JsonObject a = J.answer(true, rd);
        a.addProperty("Message", "");
        return a;
    }

    static String meta(String html, String name) {
        Matcher m = Pattern.compile("(?is)<meta[^>]+(?:property|name)\\s*=\\s*[\"']" + Pattern.quote(name) + "[\"'][^>]*content\\s*=\\s*[\"']([^\"']*)[\"']").matcher(html);
        if (m.find()) {
            return m.group(1).trim();
        }
        m = Pattern.compile("(?is)<meta[^>]+content\\s*=\\s*[\"']([^\"']*)[\"'][^>]*(?:property|name)\\s*=\\s*[\"']" + Pattern.quote(name) + "[\"']").matcher(html);
        return m.find() ? m.group(1).trim() : "";
    }

    static String read(Store st, String url) throws Exception {
        URL u = new URL(url);
        Path hosts = st.dataDir.resolve("hosts");
        if (Files.isRegularFile(hosts)) {
            for (String line : Files.readAllLines(hosts)) {
                String[] f = line.trim().split("\\s+");
                if (f.length > 1 && !line.trim().startsWith("#") && f[1].equalsIgnoreCase(u.getHost())) {
                    Path base = st.dataDir.resolve("files").normalize();
                    Path file = base.resolve(u.getPath().replaceFirst("^/+", "")).normalize();
                    if (Files.isDirectory(file)) {
                        file = file.resolve("index.html");
                    }
                    if (!file.startsWith(base) || !Files.isRegularFile(file)) {
                        throw new java.io.FileNotFoundException(url);
                    }
                    return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                }
            }
        }
        HttpURLConnection c = (HttpURLConnection) u.openConnection();
        c.setConnectTimeout(3000);
        c.setReadTimeout(3000);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0 && out.size() < 1 << 20) {
                out.write(buf, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    // ---- blocking and reporting ----

    /** {"loginPersonId","personId","contentType","reason"}: the person no longer sees posts of personId. */
    static JsonObject block(Req r) {
        String me = r.has("loginPersonId") ? r.p("loginPersonId") : J.str(r.session, "PersonId");
        String who = r.p("personId");
        if (LoginApi.person(r.store, who) == null || who.equals(me)) {
            return J.refused("This person cannot be blocked.");
        }
        if (blocked(r.store, me, who)) {
            return J.saved("You no longer see posts from " + LoginApi.name(LoginApi.person(r.store, who)) + ".");
        }
        r.store.insert("blockedUsers", J.obj("Id", r.store.nextId("blockedUsers", "Id"), "PersonId", Long.parseLong(me), "BlockedPersonId", Long.parseLong(who),
                "ContentType", r.p("contentType"), "Reason", r.p("reason"), "CreatedOn", SessionApi.now(r.store)));
        return J.saved("User blocked successfully.");
    }

    /** {"blockId"} */
    static JsonObject unblock(Req r) {
        String me = r.has("loginPersonId") ? r.p("loginPersonId") : J.str(r.session, "PersonId");
        int n = r.store.delete("blockedUsers", b -> J.str(b, "Id").equals(r.p("blockId")) && J.str(b, "PersonId").equals(me));
        return n > 0 ? J.saved("User unblocked successfully.") : J.refused("This person is not blocked.");
    }

    static JsonObject getBlocked(Req r) {
        String me = r.personId();
        JsonArray rows = new JsonArray();
        for (JsonObject b : r.store.rows("blockedUsers", b -> J.str(b, "PersonId").equals(me))) {
            JsonObject p = LoginApi.person(r.store, J.str(b, "BlockedPersonId"));
            rows.add(J.obj("Id", J.lng(b, "Id"), "PersonId", J.lng(b, "PersonId"), "ConferenceId", J.lng(r.store.conference(), "PKConferenceId"),
                    "ContentType", J.str(b, "ContentType"), "Reason", J.str(b, "Reason"), "BlockedPersonId", J.lng(b, "BlockedPersonId"),
                    "CreationMoment", J.str(b, "CreatedOn"), "PersonName", LoginApi.name(LoginApi.person(r.store, me)),
                    "BlockedPersonName", LoginApi.name(p), "BlockedPersonCompanyName", LoginApi.companyName(r.store, p),
                    "BlockedPersonJobTitle", J.str(p, "JobTitle"), "BlockedPersonPhotoGuid", J.str(p, "PhotoGuid"),
                    "BlockedPersonPhotoGUIDText", p == null ? "" : AgendaApi.initials(p)));
        }
        return J.ok(J.tables("BlockedUsers", rows));
    }

    /** {"loginPersonId","postId","personId","contentType","reason"}: reports a post to the organisers. */
    static JsonObject report(Req r) {
        String me = r.has("loginPersonId") ? r.p("loginPersonId") : J.str(r.session, "PersonId");
        if (r.store.byId("posts", "PKStatusID", r.p("postId")) == null) {
            return J.refused("This post no longer exists.");
        }
        r.store.insert("reportedContent", J.obj("Id", r.store.nextId("reportedContent", "Id"), "PersonId", Long.parseLong(me), "PostId", r.num("postId"),
                "ReportedPersonId", r.num("personId"), "ContentType", r.p("contentType"), "Reason", r.p("reason"), "CreatedOn", SessionApi.now(r.store)));
        return J.saved("Thank you, the post has been reported successfully.");
    }

    // ---- linked social accounts ----

    static JsonObject getSocialKeys(Req r) {
        String me = r.personId();
        JsonArray rows = new JsonArray();
        for (JsonObject k : r.store.rows("socialMediaKeys", k -> J.str(k, "PersonId").equals(me))) {
            rows.add(J.obj("FKSocialMediaTypeId", J.lng(k, "SocialMediaTypeId"), "AccessToken", J.str(k, "AccessToken"),
                    "AccessTokenSecret", J.str(k, "AccessTokenSecret"), "AcessVerifier", J.str(k, "AcessVerifier")));
        }
        return J.ok(J.tables("SocialMediaKeys", rows));
    }

    /** {"personId","AccessToken","AccessTokenSecret","AcessVerifier","SocialMediaTypeId"} (1 Twitter, 2 LinkedIn, 3 Facebook) */
    static JsonObject saveSocialKeys(Req r) {
        String me = r.personId();
        long type = r.num("SocialMediaTypeId");
        r.store.delete("socialMediaKeys", k -> J.str(k, "PersonId").equals(me) && J.lng(k, "SocialMediaTypeId") == type);
        if (!r.p("AccessToken").isEmpty()) {
            r.store.insert("socialMediaKeys", J.obj("PersonId", Long.parseLong(me), "SocialMediaTypeId", type, "AccessToken", r.p("AccessToken"),
                    "AccessTokenSecret", r.p("AccessTokenSecret"), "AcessVerifier", r.p("AcessVerifier")));
        }
        return J.saved("Account linked successfully.");
    }
}
