// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Discussion groups: the group list, a group with its discussions, comments and likes, members,
 * invitations and join requests, creating and editing groups, and posting photos, documents and
 * videos to a group: Group/*. A groups row holds PKGroupId, GroupName, Description, Logo,
 * FKOwnerID, IsAutoJoin, FKGroupPrivacyId (a groupPrivacy row: 1 Open, 2 Closed, 3 Private) and
 * CreatedOn; groupMembers rows hold GroupId, PersonId and Status (Approved, Pending, Invited,
 * Declined).
 */
public class GroupApi {

    static void register(StandIn s) {
        s.on("Group/GetAllGroups", GroupApi::getAllGroups);
        s.on("Group/GetFilterByOptions", GroupApi::getFilterByOptions);
        s.on("Group/GetGroupById", GroupApi::getGroupById);
        s.on("Group/GetAllPrivacy", r -> J.ok(J.tables("PrivacySettings", r.store.table("groupPrivacy").deepCopy())));
        s.on("Group/AddEditGroup", GroupApi::addEditGroup);
        s.on("Group/DeleteGroupById", GroupApi::deleteGroup);
        s.on("Group/JoinOrAcceptGroup", GroupApi::joinOrAccept);
        s.on("Group/GetMembersOfGroup", GroupApi::getMembers);
        s.on("Group/GetAllPeopleForInvite", GroupApi::getPeopleForInvite);
        s.on("Group/InvitePeople", GroupApi::invitePeople);
        s.on("Group/GetAllDiscussionsOfGroup", GroupApi::getDiscussions);
        s.on("Group/AddGroupDiscussion_V2", r -> addDiscussion(r, "", "", "", r.p("Caption"), r.p("Description")));
        s.on("Group/UploadPhoto_V2", GroupApi::uploadPhoto);
        s.on("Group/UploadDocument_V2", GroupApi::uploadDocument);
        s.on("Group/UploadVideo", GroupApi::uploadVideo);
        s.on("Group/LikeOrUnlikeDiscussion", GroupApi::likeDiscussion);
        s.on("Group/GetAllLikedPersonsOfDiscussion", GroupApi::getLikes);
        s.on("Group/GetAllCommentsOfDiscussion", GroupApi::getComments);
        s.on("Group/InsertCommentOnDiscussion_V2", GroupApi::insertComment);
        s.on("Group/DeleteDiscussionOrComment", GroupApi::deleteDiscussionOrComment);
    }

    /** The person asking (currentUserId, else the token's person): PersonID may name someone else. */
    static String me(Req r) {
        return r.has("currentUserId") ? r.p("currentUserId") : J.str(r.session, "PersonId");
    }

    static JsonObject group(Req r, String key) {
        return r.store.byId("groups", "PKGroupId", r.p(key));
    }

    static JsonObject member(Store st, String groupId, String personId) {
        return st.first("groupMembers", m -> J.str(m, "GroupId").equals(groupId) && J.str(m, "PersonId").equals(personId));
    }

    static String memberStatus(Store st, JsonObject g, String personId) {
        return J.str(member(st, J.str(g, "PKGroupId"), personId), "Status");
    }

    static String type(Store st, JsonObject g) {
        String d = J.str(st.byId("groupPrivacy", "PKGroupPrivacyId", J.str(g, "FKGroupPrivacyId")), "Description");
        return d.isEmpty() ? "Open" : d.split(" ")[0];
    }

    static boolean canSee(Store st, JsonObject g, String personId) {
        return !type(st, g).equals("Private") || J.str(g, "FKOwnerID").equals(personId) || !memberStatus(st, g, personId).isEmpty();
    }

    static JsonObject groupRow(Store st, JsonObject g, String personId) {
        String id = J.str(g, "PKGroupId");
        LocalDateTime created = LocalDateTime.parse(J.str(g, "CreatedOn"));
        String status = J.str(g, "FKOwnerID").equals(personId) ? "Approved" : memberStatus(st, g, personId);
        return J.obj("PKGroupId", J.lng(g, "PKGroupId"), "GroupName", J.str(g, "GroupName"), "Description", J.str(g, "Description"),
                "Logo", J.str(g, "Logo"), "FKOwnerID", J.lng(g, "FKOwnerID"), "OwnerName", LoginApi.name(LoginApi.person(st, J.str(g, "FKOwnerID"))),
                "CreatedDate", J.iso(created), "DisplayCreatedDate", J.DISPLAY_DATE.format(created),
                "MemberCount", st.rows("groupMembers", m -> J.str(m, "GroupId").equals(id) && J.str(m, "Status").equals("Approved")).size(),
                "IsAutoJoin", J.bool(g, "IsAutoJoin"), "PersonStatus", status, "GroupType", type(st, g),
                "Status", "Approved", "FKGroupPrivacyId", J.str(g, "FKGroupPrivacyId"), "EditedBy", J.str(g, "EditedBy"),
                "DiscussionsCount", st.rows("groupDiscussions", d -> J.str(d, "GroupId").equals(id)).size());
    }

    /** type All (the groups the person can see), Joined, Invitations or Created; keyword; paged. */
    static JsonObject getAllGroups(Req r) {
        String personId = r.personId();
        String type = r.p("type");
        List<JsonObject> groups = r.store.rows("groups", g -> canSee(r.store, g, personId)
                && J.matches(J.str(g, "GroupName") + " " + J.str(g, "Description"), r.p("keyword"))
                && (!type.equalsIgnoreCase("Joined") || memberStatus(r.store, g, personId).equals("Approved") || J.str(g, "FKOwnerID").equals(personId))
                && (!type.equalsIgnoreCase("Invitations") || memberStatus(r.store, g, personId).equals("Invited"))
                && (!type.equalsIgnoreCase("Created") || J.str(g, "FKOwnerID").equals(personId)));
        groups.sort(Comparator.comparing(g -> J.str(g, "GroupName")));
        JsonArray rows = new JsonArray();
        for (JsonObject g : J.page(groups, r.num("startIndex"), r.num("endIndex"))) {
            JsonObject row = groupRow(r.store, g, personId);
            J.put(row, "TotalCount", groups.size());
            rows.add(row);
        }
        return J.ok(rows);
    }

    /** The group lists the person can pick (Value is the type GetAllGroups takes). */
    static JsonObject getFilterByOptions(Req r) {
        JsonArray rows = new JsonArray();
        for (String t : new String[]{"All", "Joined", "Invitations", "Created"}) {
            rows.add(J.obj("Value", t, "Name", t));
        }
        return J.ok(rows);
    }

    static JsonObject getGroupById(Req r) {
        JsonObject g = group(r, "GroupID");
        String personId = r.personId();
        JsonArray rows = new JsonArray();
        if (g != null && canSee(r.store, g, personId)) {
            rows.add(groupRow(r.store, g, personId));
        }
        return J.ok(J.tables("GroupDetails", rows));
    }

    /**
     * {"GroupId" (0 for a new group),"GroupName","Description","IsAutoJoin","GroupPrivacyId",
     * "data" (Base64 logo),"logo"}: creates or edits a group; ResultValue is the group id, -1 with
     * a message when refused.
     */
    static JsonObject addEditGroup(Req r) {
        String personId = r.personId();
        String id = r.p("GroupId");
        JsonObject g = id.isEmpty() || id.equals("0") ? null : r.store.byId("groups", "PKGroupId", id);
        String name = r.p("GroupName").trim();
        JsonObject rd;
        if (name.isEmpty() || (g != null && !J.str(g, "FKOwnerID").equals(personId))
                || r.store.first("groups", x -> J.str(x, "GroupName").equalsIgnoreCase(name) && !J.str(x, "PKGroupId").equals(id)) != null) {
            rd = J.resultData("Failure", name.isEmpty() ? "Please enter a group name." : g != null && !J.str(g, "FKOwnerID").equals(personId)
                    ? "Only the owner can edit this group." : "A group with this name already exists.", new JsonObject());
            rd.addProperty("ResultValue", -1);
            return J.answer(true, rd);
        }
        boolean created = g == null;
        if (created) {
            g = J.obj("PKGroupId", Math.max(r.store.nextId("groups", "PKGroupId"), 2), "FKOwnerID", Long.parseLong(personId), "CreatedOn", SessionApi.now(r.store));
            r.store.insert("groups", g);
            r.store.insert("groupMembers", J.obj("GroupId", J.lng(g, "PKGroupId"), "PersonId", Long.parseLong(personId), "Status", "Approved"));
        } else {
            J.put(g, "EditedBy", Long.parseLong(personId));
            r.store.changed("groups");
        }
        J.put(g, "GroupName", name);
        J.put(g, "Description", r.p("Description").trim());
        J.put(g, "IsAutoJoin", r.p("IsAutoJoin").equalsIgnoreCase("true"));
        J.put(g, "FKGroupPrivacyId", r.num("GroupPrivacyId") > 0 ? r.num("GroupPrivacyId") : 1);
        String logo = r.upload("data", "group-" + J.str(g, "PKGroupId") + "." + (r.has("fileExtension") ? r.p("fileExtension").toLowerCase() : "png"));
        J.put(g, "Logo", !logo.isEmpty() ? logo : r.p("logo"));
        rd = J.resultData("Success", created ? "Group created successfully." : "Group updated successfully.", new JsonObject());
        rd.addProperty("ResultValue", J.lng(g, "PKGroupId"));
        return J.answer(true, rd);
    }

    static JsonObject deleteGroup(Req r) {
        JsonObject g = group(r, "GroupId");
        if (g == null || !J.str(g, "FKOwnerID").equals(r.personId())) {
            return J.refused("Only the owner can delete this group.");
        }
        String id = J.str(g, "PKGroupId");
        r.store.delete("groups", x -> x == g);
        r.store.delete("groupMembers", m -> J.str(m, "GroupId").equals(id));
        r.store.delete("groupDiscussions", d -> J.str(d, "GroupId").equals(id));
        return J.saved("Group deleted successfully.");
    }

    /**
     * {"GroupId","PersonID","currentUserId","action","Status"}: action "join" asks to join (Approved
     * at once for an auto-join or open group, else Pending), "un join" leaves; with no action the
     * invited person accepts or declines (Status Approved/Declined), or the owner approves or
     * declines a join request of PersonID.
     */
    static JsonObject joinOrAccept(Req r) {
        String me = me(r);
        JsonObject g = group(r, "GroupId");
        if (g == null) {
            return J.refused("This group no longer exists.");
        }
        String gid = J.str(g, "PKGroupId");
        String who = r.has("PersonID") ? r.p("PersonID") : me;
        String action = r.p("action").trim().toLowerCase();
        String status = r.p("Status");
        if (action.equals("un join") || action.equals("unjoin")) {
            if (J.str(g, "FKOwnerID").equals(me)) {
                return J.refused("The owner cannot leave the group.");
            }
            r.store.delete("groupMembers", m -> J.str(m, "GroupId").equals(gid) && J.str(m, "PersonId").equals(me));
            return J.saved("You have left the group successfully.");
        }
        if (action.equals("join")) {
            boolean open = J.bool(g, "IsAutoJoin") || type(r.store, g).equals("Open");
            r.store.delete("groupMembers", m -> J.str(m, "GroupId").equals(gid) && J.str(m, "PersonId").equals(me));
            r.store.insert("groupMembers", J.obj("GroupId", J.lng(g, "PKGroupId"), "PersonId", Long.parseLong(me), "Status", open ? "Approved" : "Pending"));
            return J.saved(open ? "Joined successfully." : "Your request to join has been sent successfully.");
        }
        JsonObject m = member(r.store, gid, who);
        boolean owner = J.str(g, "FKOwnerID").equals(me);
        if (m == null || !(who.equals(me) && J.str(m, "Status").equals("Invited") || owner)) {
            return J.refused("There is no request to answer.");
        }
        J.put(m, "Status", status.equalsIgnoreCase("Approved") ? "Approved" : "Declined");
        r.store.changed("groupMembers");
        return J.saved(status.equalsIgnoreCase("Approved") ? "Approved successfully." : "Declined successfully.");
    }

    /** statusType Approved, Pending, Invited or Declined ("" for all): the group's members. */
    static JsonObject getMembers(Req r) {
        String gid = r.p("GroupID");
        String type = r.p("statusType");
        JsonArray rows = new JsonArray();
        for (JsonObject m : r.store.rows("groupMembers", m -> J.str(m, "GroupId").equals(gid) && (type.isEmpty() || J.str(m, "Status").equalsIgnoreCase(type)))) {
            JsonObject o = PeopleApi.brief(r.store, J.str(m, "PersonId"));
            J.put(o, "PersonID", J.lng(m, "PersonId"));
            J.put(o, "Status", J.str(m, "Status"));
            rows.add(o);
        }
        return J.ok(J.tables("GroupMembers", rows));
    }

    /** The people who can be invited (not yet members): personName, companyName, participationType, alphabet; paged. */
    static JsonObject getPeopleForInvite(Req r) {
        String gid = r.p("GroupID");
        List<JsonObject> people = PeopleApi.searchPeople(r);
        JsonArray rows = new JsonArray();
        for (JsonObject p : J.page(people, r.num("startIndex"), r.num("endIndex"))) {
            JsonObject o = PeopleApi.brief(r.store, J.str(p, "UserId"));
            J.put(o, "PhotoGUID", J.str(p, "PhotoGuid"));
            J.put(o, "PersonStatus", J.str(member(r.store, gid, J.str(p, "UserId")), "Status"));
            J.put(o, "TotalRecords", people.size());
            // the app lets at most this many be picked: the event sets no cap, so everyone listed
            J.put(o, "RestrictedCount", people.size());
            rows.add(o);
        }
        return J.ok(J.tables("People", rows));
    }

    /** {"PersonIDs" (comma separated),"GroupId"}: invites people to the group. */
    static JsonObject invitePeople(Req r) {
        JsonObject g = group(r, "GroupId");
        if (g == null) {
            return J.refused("This group no longer exists.");
        }
        String gid = J.str(g, "PKGroupId");
        int n = 0;
        for (String p : MeetingApi.ids(r.p("PersonIDs"))) {
            if (LoginApi.person(r.store, p) != null && member(r.store, gid, p) == null) {
                r.store.insert("groupMembers", J.obj("GroupId", J.lng(g, "PKGroupId"), "PersonId", Long.parseLong(p), "Status", "Invited"));
                n++;
            }
        }
        return n > 0 ? J.saved("Invitation sent successfully.") : J.refused("These people are already in the group.");
    }

    // ---- discussions ----

    static JsonObject discussionRow(Store st, JsonObject d, String personId, int total) {
        String id = J.str(d, "DiscussionID");
        JsonObject o = PeopleApi.brief(st, J.str(d, "PersonId"));
        J.put(o, "DiscussionID", J.lng(d, "DiscussionID"));
        J.put(o, "Title", J.str(d, "Title"));
        J.put(o, "Description", J.str(d, "Description"));
        J.put(o, "FileType", J.str(d, "FileType"));
        J.put(o, "FileName", J.str(d, "FileName"));
        J.put(o, "OriginalPath", J.str(d, "OriginalPath"));
        J.put(o, "OriginalPath1", J.str(d, "YouTubeId"));
        J.put(o, "ThumbnailPath", J.str(d, "ThumbnailPath"));
        J.put(o, "DiscussionDate", J.ago(LocalDateTime.parse(J.str(d, "PostedOn")), st.now()));
        J.put(o, "LikeCount", st.rows("groupDiscussionLikes", l -> J.str(l, "DiscussionId").equals(id)).size());
        J.put(o, "IsUserLikes", st.first("groupDiscussionLikes", l -> J.str(l, "DiscussionId").equals(id) && J.str(l, "PersonId").equals(personId)) != null ? "1" : "0");
        J.put(o, "CommentsCount", st.rows("groupComments", c -> J.str(c, "DiscussionId").equals(id)).size());
        J.put(o, "TotalCount", total);
        return o;
    }

    static JsonObject getDiscussions(Req r) {
        String personId = r.personId();
        JsonObject g = group(r, "GroupID");
        JsonArray rows = new JsonArray();
        JsonArray status = new JsonArray();
        if (g != null) {
            String gid = J.str(g, "PKGroupId");
            boolean canRead = !type(r.store, g).equals("Closed") && !type(r.store, g).equals("Private") || J.str(g, "FKOwnerID").equals(personId)
                    || memberStatus(r.store, g, personId).equals("Approved");
            if (canRead) {
                List<JsonObject> all = r.store.rows("groupDiscussions", d -> J.str(d, "GroupId").equals(gid));
                all.sort(Comparator.comparing((JsonObject d) -> J.lng(d, "DiscussionID")).reversed());
                for (JsonObject d : J.page(all, r.num("startIndex"), r.num("endIndex"))) {
                    rows.add(discussionRow(r.store, d, personId, all.size()));
                }
            }
            status.add(J.obj("PersonStatus", J.str(g, "FKOwnerID").equals(personId) ? "Approved" : memberStatus(r.store, g, personId),
                    "IsAutoJoin", J.bool(g, "IsAutoJoin"), "GroupType", type(r.store, g)));
        }
        return J.ok(J.tables("DiscussionsTable", rows, "PersonStatusTable", status));
    }

    /** Posts to a group: a text, or a photo, document or video (its file addresses). Only members post. */
    static JsonObject addDiscussion(Req r, String fileType, String path, String fileName, String title, String description) {
        String personId = r.personId();
        JsonObject g = group(r, "GroupId");
        if (g == null) {
            return J.refused("This group no longer exists.");
        }
        if (!J.str(g, "FKOwnerID").equals(personId) && !memberStatus(r.store, g, personId).equals("Approved")) {
            return J.refused("Only members can post in this group.");
        }
        if (fileType.isEmpty() && title.trim().isEmpty() && description.trim().isEmpty()) {
            return J.refused("Please enter a text.");
        }
        r.store.insert("groupDiscussions", J.obj("DiscussionID", r.store.nextId("groupDiscussions", "DiscussionID"), "GroupId", J.lng(g, "PKGroupId"),
                "PersonId", Long.parseLong(personId), "Title", title.trim(), "Description", description.trim(), "FileType", fileType,
                "OriginalPath", path, "ThumbnailPath", fileType.equals("Photo") ? path : "", "FileName", fileName,
                "YouTubeId", fileType.equals("Video") ? youTubeId(path) : "", "PostedOn", SessionApi.now(r.store)));
        return J.saved("Posted successfully.");
    }

    static String youTubeId(String url) {
        Matcher m = Pattern.compile("(?:v=|youtu\\.be/|embed/)([A-Za-z0-9_-]{6,})").matcher(url);
        return m.find() ? m.group(1) : "";
    }

    /** Multipart: GroupId, PersonID, caption and the originalImage file. */
    static JsonObject uploadPhoto(Req r) {
        String path = r.upload("originalImage", "group-photo.jpg");
        return path.isEmpty() ? J.refused("Please choose a photo.") : addDiscussion(r, "Photo", path, "", r.p("caption"), "");
    }

    /** Multipart: GroupId, PersonID, FileName, FileExtension, caption and the originalImage file. */
    static JsonObject uploadDocument(Req r) {
        String name = r.p("FileName").isEmpty() ? "document" + r.p("FileExtension") : r.p("FileName");
        String path = r.upload("originalImage", name);
        return path.isEmpty() ? J.refused("Please choose a document.") : addDiscussion(r, "Document", path, name, r.p("caption"), "");
    }

    /** {"GroupId","Url"}: shares a video link in the group. */
    static JsonObject uploadVideo(Req r) {
        String url = r.p("Url").trim();
        return url.isEmpty() ? J.refused("Please enter a video link.") : addDiscussion(r, "Video", url, url, "", "");
    }

    /** {"DiscussionID","Action"}: LIKE or UNLIKE. */
    static JsonObject likeDiscussion(Req r) {
        String personId = r.personId();
        String id = r.p("DiscussionID");
        if (r.store.byId("groupDiscussions", "DiscussionID", id) == null) {
            return J.refused("This post no longer exists.");
        }
        r.store.delete("groupDiscussionLikes", l -> J.str(l, "DiscussionId").equals(id) && J.str(l, "PersonId").equals(personId));
        if (r.p("Action").equalsIgnoreCase("LIKE")) {
            r.store.insert("groupDiscussionLikes", J.obj("DiscussionId", Long.parseLong(id), "PersonId", Long.parseLong(personId)));
            return J.saved("Liked successfully.");
        }
        return J.saved("Unliked successfully.");
    }

    static JsonObject getLikes(Req r) {
        return J.ok(J.table(PeopleApi.likers(r.store, "groupDiscussionLikes", "DiscussionId", r.p("DiscussionID"))));
    }

    static JsonObject getComments(Req r) {
        String id = r.p("DiscussionID");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.store.rows("groupComments", c -> J.str(c, "DiscussionId").equals(id))) {
            JsonObject p = LoginApi.person(r.store, J.str(c, "PersonId"));
            rows.add(J.obj("CommentID", J.lng(c, "CommentID"), "Comment", J.str(c, "Comment"), "CommentedPersonID", J.lng(c, "PersonId"),
                    "CommentedUserName", LoginApi.name(p), "CommentedPhotoGuid", J.str(p, "PhotoGuid"), "PhotoGuidText", p == null ? "" : AgendaApi.initials(p),
                    "CommentedDateCustom", J.ago(LocalDateTime.parse(J.str(c, "PostedOn")), r.store.now())));
        }
        return J.ok(J.table(rows));
    }

    /** {"DiscussionID","PersonID","Comment"} */
    static JsonObject insertComment(Req r) {
        String id = r.p("DiscussionID");
        if (r.store.byId("groupDiscussions", "DiscussionID", id) == null || r.p("Comment").trim().isEmpty()) {
            return J.refused("Please enter a comment.");
        }
        r.store.insert("groupComments", J.obj("CommentID", r.store.nextId("groupComments", "CommentID"), "DiscussionId", Long.parseLong(id),
                "PersonId", Long.parseLong(r.personId()), "Comment", r.p("Comment").trim(), "PostedOn", SessionApi.now(r.store)));
        return J.saved("Comment posted successfully.");
    }

    /** {"DiscussionOrCommentID","Type"}: "comment" deletes a post (with its comments and likes), "innercomment" one comment; only the author or the group owner. */
    static JsonObject deleteDiscussionOrComment(Req r) {
        String personId = r.personId();
        String id = r.p("DiscussionOrCommentID");
        if (r.p("Type").equalsIgnoreCase("innercomment")) {
            int n = r.store.delete("groupComments", c -> J.str(c, "CommentID").equals(id) && J.str(c, "PersonId").equals(personId));
            return n > 0 ? J.saved("Comment deleted successfully.") : J.refused("This comment cannot be deleted.");
        }
        JsonObject d = r.store.byId("groupDiscussions", "DiscussionID", id);
        JsonObject g = d == null ? null : r.store.byId("groups", "PKGroupId", J.str(d, "GroupId"));
        if (d == null || !(J.str(d, "PersonId").equals(personId) || J.str(g, "FKOwnerID").equals(personId))) {
            return J.refused("This post cannot be deleted.");
        }
        r.store.delete("groupDiscussions", x -> x == d);
        r.store.delete("groupComments", c -> J.str(c, "DiscussionId").equals(id));
        r.store.delete("groupDiscussionLikes", l -> J.str(l, "DiscussionId").equals(id));
        return J.saved("Post deleted successfully.");
    }
}
