/*
 * Drives the Groups screens through Robolectric as the user that LoggedIn.asAna logs in: the group
 * list, a group's discussions and members, posting text, photos, video links and documents, likes
 * and comments, accepting an invitation, and creating, inviting to and editing a group. openGroups
 * and openDiscussions are the shared entry paths most tests start from, and listRow finds a list
 * row by its text through the adapter. Each test starts with FreshStart.reset and ends with
 * StandInData.reset, so every test sees the same data, and assertions can look rows up by fixed
 * ids such as group 11, discussion 22 and person 1001.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alrira.model.StringsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** Groups from the dashboard's menu: the list, a group's discussions, an invitation accepted, and creating a group. */
public class GroupsMainTest extends AppTestBase {

    /**
     * Runs before every test, so a test never reuses the databases or request headers that an
     * earlier test's login filled.
     */
    @Before
    public void freshStart() {
        FreshStart.reset();
    }

    /**
     * Undoes what the test wrote, which the tests depend on: aNewGroupNeedsANameThatIsNotTaken and
     * theOwnerOfANewGroupInvitesAChosenPersonAndEditsIt both create "Night Owls", so without this
     * the second of them to run would get the name-taken alert instead of a new group.
     */
    @After
    public void undoTheStoresChanges() {
        StandInData.reset();
    }

    /** Opens Groups from the dashboard's menu and waits for both groups of the list. */
    static GroupsMain openGroups() {
        // MenuGrid.open logs in as Ana, taps the dashboard's "Groups" item and returns the
        // GroupsMain screen it started.
        GroupsMain groups = MenuGrid.open(LoggedIn.asAna(), "Groups", GroupsMain.class);
        idleUntil("the groups", () -> shows(LoggedIn.root(groups), "Event Tech Builders"));
        // A RecyclerView only binds the rows it lays out, so the second group may have no view
        // until the list is scrolled to position 1.
        androidx.recyclerview.widget.RecyclerView list = groups.findViewById(R.id.recycler_view);
        list.scrollToPosition(1);
        idleUntil("the other group", () -> shows(list, "Sponsors Lounge"));
        // Scrolls back to the top so that callers tapping "Event Tech Builders" find its row bound
        // again.
        list.scrollToPosition(0);
        // Runs the pending layout from the scroll back before returning; without it the first row
        // might not be laid out yet when a caller looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return groups;
    }

    /** Opens the group "Event Tech Builders" from the list and waits for its discussions. */
    private static GroupDetails openDiscussions() {
        GroupsMain groups = openGroups();
        // Tapping the row starts GroupDetails, and MenuTap.open returns that next screen.
        MenuTap.tap(LoggedIn.root(groups), "Event Tech Builders");
        GroupDetails group = MenuTap.open(groups, GroupDetails.class);
        ListView discussions = group.findViewById(R.id.list);
        // "Heatmaps" is one of this group's discussions, so its presence shows that the list has
        // loaded.
        idleUntil("the discussions", () -> MenuPages.listShows(discussions, "Heatmaps"));
        return group;
    }

    @Test
    public void aMemberStartsADiscussionInAGroupOfTheList() {
        GroupsMain groups = openGroups();
        MenuTap.tap(LoggedIn.root(groups), "Event Tech Builders");
        GroupDetails group = MenuTap.open(groups, GroupDetails.class);
        View root = LoggedIn.root(group);
        ListView discussions = root.findViewById(R.id.list);
        // Waits for both discussions, so the new post is later checked against a list that had
        // already finished loading.
        idleUntil("the discussions", () -> MenuPages.listShows(discussions, "Offline-first apps") && MenuPages.listShows(discussions, "Heatmaps"));

        // The status view opens the dialog in which a text discussion is written.
        root.findViewById(R.id.status).performClick();
        Dialog post = ShadowDialog.getLatestDialog();
        // The advsearch button posts; pressed with both fields empty it only shows the
        // enter_msg_to_share toast and stores nothing.
        post.findViewById(R.id.advsearch).performClick();
        assertEquals(StringsModel.getValue(StringsModel.enter_msg_to_share), ShadowToast.getTextOfLatestToast());

        ((EditText) post.findViewById(R.id.searchkey)).setText("Venue Wi-Fi tips");
        ((EditText) post.findViewById(R.id.description)).setText("Bring a travel router.");
        // With a title and a text filled in, the same button posts the discussion, and the list
        // then shows its title.
        post.findViewById(R.id.advsearch).performClick();
        idleUntil("the new discussion", () -> MenuPages.listShows(discussions, "Venue Wi-Fi tips"));
        // The post is stored under GroupId 11, the group these tests open as "Event Tech
        // Builders".
        assertNotNull(StandInData.row("groupDiscussions", "GroupId", "11", "Title", "Venue Wi-Fi tips"));
    }

    @Test
    public void anInvitationIsAcceptedFromMyGroups() {
        GroupsMain groups = openGroups();
        // The My Groups tab lists only the groups Ana created.
        groups.findViewById(R.id.myGroupsTab).performClick();
        // Ana created no group: the list of her own groups is empty until she picks the invitations.
        idleUntil("the groups I created", () -> groups.findViewById(R.id.nodataLayout).isShown());
        // The invitations button switches this tab to the groups Ana has been invited to.
        groups.findViewById(R.id.invitationsBtn).performClick();
        // The static GroupsMain.groups list holding exactly one entry shows that it now holds only
        // the invitation to "Sponsors Lounge", not the two groups of the first tab.
        idleUntil("the invitation", () -> GroupsMain.groups.size() == 1 && shows(LoggedIn.root(groups), "Sponsors Lounge"));
        MenuTap.tap(LoggedIn.root(groups), "Sponsors Lounge");
        GroupDetails group = MenuTap.open(groups, GroupDetails.class);
        // The accept button shows only once the group opened from the invitation has finished
        // loading.
        idleUntil("the answer buttons", () -> group.findViewById(R.id.acceptView).isShown());

        group.findViewById(R.id.acceptView).performClick();
        // Accepting stores Ana, person 1001, as an Approved member of group 12, the invited group.
        idleUntil("the membership stored", () -> StandInData.row("groupMembers", "GroupId", "12", "PersonId", "1001", "Status", "Approved") != null);
    }

    @Test
    public void aNewGroupNeedsANameThatIsNotTaken() {
        GroupsMain groups = openGroups();
        groups.findViewById(R.id.createGroupView).performClick();
        CreateNewGroupActivity create = nextScreen(groups, CreateNewGroupActivity.class);
        // The "Open" privacy option is shown once the form has loaded its options, so the form is
        // complete before it is submitted.
        idleUntil("the privacy options", () -> shows(LoggedIn.root(create), "Open"));

        // Submitting the empty form shows the alert_fill_all_mondatory_fileds toast and creates
        // nothing.
        create.findViewById(R.id.create).performClick();
        assertEquals(StringsModel.getValue(StringsModel.alert_fill_all_mondatory_fileds), ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.groupname)).setText("Sponsors Lounge");
        ((EditText) create.findViewById(R.id.description)).setText("A second lounge.");
        // "Sponsors Lounge" is already a group of the list, so this attempt gets the
        // alert_grp_name_already_exists dialog instead of a new group.
        create.findViewById(R.id.create).performClick();
        idleUntil("the name-taken alert", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.alert_grp_name_already_exists)));

        ((EditText) create.findViewById(R.id.groupname)).setText("Night Owls");
        // A free name creates the group, and the form then starts GroupsMain again, which
        // MenuTap.open picks up as the next screen.
        create.findViewById(R.id.create).performClick();
        GroupsMain again = MenuTap.open(create, GroupsMain.class);
        idleUntil("the new group in the list", () -> shows(LoggedIn.root(again), "Night Owls"));
    }

    @Test
    public void aPhotoChosenFromTheGalleryIsPostedToTheGroup() throws Exception {
        GroupDetails group = openDiscussions();
        ListView discussions = group.findViewById(R.id.list);

        // The photo button starts ImageUploadActivity for a result; the test builds that activity
        // itself from the same intent, so it gets the same extras.
        group.findViewById(R.id.photo).performClick();
        Intent toUpload = shadowOf(group).getNextStartedActivityForResult().intent;
        ImageUploadActivity upload = org.robolectric.Robolectric.buildActivity(ImageUploadActivity.class, toUpload).setup().visible().get();
        // Pressing upload before any photo is picked only shows the alert_upload_photo toast.
        upload.findViewById(R.id.uploadView).performClick();
        assertEquals(StringsModel.getValue(StringsModel.alert_upload_photo), ShadowToast.getTextOfLatestToast());

        // The gallery hands back the photo the user picked.
        pickPhoto(upload, "booth.png");
        ((EditText) upload.findViewById(R.id.captionEdit)).setText("Our booth at sunrise");
        upload.findViewById(R.id.uploadView).performClick();
        // The upload screen finishes once the photo has been stored, so isFinishing marks the end
        // of the post.
        idleUntil("the photo stored", () -> upload.isFinishing());
        assertNotNull(StandInData.row("groupDiscussions", "GroupId", "11", "Title", "Our booth at sunrise"));

        // The upload screen was built separately, so its result never reaches the group screen by
        // itself; the test hands the RESULT_OK back, and the discussions list then shows the new
        // photo.
        shadowOf(group).receiveResult(toUpload, android.app.Activity.RESULT_OK, new Intent());
        idleUntil("the photo in the discussions", () -> MenuPages.listShows(discussions, "Our booth at sunrise"));
    }

    @Test
    public void aVideoLinkAndADocumentAreSharedInTheGroup() throws Exception {
        GroupDetails group = openDiscussions();
        ListView discussions = group.findViewById(R.id.list);

        group.findViewById(R.id.video).performClick();
        Dialog video = ShadowDialog.getLatestDialog();
        ((EditText) video.findViewById(R.id.editText1)).setText("the keynote video");
        // A text that is not a link to a video is refused with the hint_valid_video_url toast.
        video.findViewById(R.id.submitButton).performClick();
        assertEquals(StringsModel.getValue(StringsModel.hint_valid_video_url), ShadowToast.getTextOfLatestToast());
        ((EditText) video.findViewById(R.id.editText1)).setText("https://www.youtube.com/watch?v=Kx7Qd2Lm9Pz");
        // A video link is accepted and stored as a discussion of FileType Video in group 11.
        video.findViewById(R.id.submitButton).performClick();
        idleUntil("the video stored", () -> StandInData.row("groupDiscussions", "GroupId", "11", "FileType", "Video") != null);

        // The document chooser hands back the file the user picked.
        group.findViewById(R.id.document).performClick();
        // The document button starts SelectFileActivity for a result, and that screen in turn
        // starts a file chooser for a result.
        Intent toPick = shadowOf(group).getNextStartedActivityForResult().intent;
        SelectFileActivity select = org.robolectric.Robolectric.buildActivity(SelectFileActivity.class, toPick).setup().get();
        Intent chooser = shadowOf(select).getNextStartedActivityForResult().intent;
        // A small PDF is written to the cache directory, so the picked Uri points at a file that
        // exists.
        java.io.File picked = new java.io.File(select.getCacheDir(), "wifi.pdf");
        java.nio.file.Files.write(picked.toPath(), "%PDF-1.4 venue wi-fi".getBytes("UTF-8"));
        // The chooser's answer carries the file's Uri, and SelectFileActivity then shows the form
        // for the document's title.
        shadowOf(select).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.titleText)).setText("Venue Wi-Fi map");
        form.findViewById(R.id.uploadButton).performClick();
        // SelectFileActivity finishes once the document is stored, so the row can be checked right
        // after.
        idleUntil("the document stored", select::isFinishing);
        assertNotNull(StandInData.row("groupDiscussions", "GroupId", "11", "FileType", "Document", "Title", "Venue Wi-Fi map"));

        // As with the photo, the result is handed back to the group screen by hand, and the list
        // then shows the document's title.
        shadowOf(group).receiveResult(toPick, android.app.Activity.RESULT_OK, new Intent());
        idleUntil("the document in the discussions", () -> MenuPages.listShows(discussions, "Venue Wi-Fi map"));
    }

    /** The row of the list, as its adapter fills it, that shows the text. */
    static View listRow(ListView list, String text) {
        // Each row is made afresh by the adapter with no view to reuse, so rows that are off
        // screen or not yet laid out are found as well; the first row that shows the text is
        // returned, and if none does the test fails with an AssertionError.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void aDiscussionIsLikedAndTakesACommentOnItsCommentsScreen() {
        GroupDetails group = openDiscussions();
        ListView discussions = group.findViewById(R.id.list);

        // The like button of the row made by listRow runs the like; it is stored under discussion
        // 22, the id of "Heatmaps".
        listRow(discussions, "Heatmaps").findViewById(R.id.like_txt).performClick();
        idleUntil("the like stored", () -> StandInData.row("groupDiscussionLikes", "DiscussionId", "22", "PersonId", "1001") != null);
        // The row is made again on each check, because a row built before the like would still
        // show the old count; after it the row shows "1 " followed by the like label.
        idleUntil("the like counted", () -> shows(listRow(discussions, "Heatmaps"), "1 " + StringsModel.getValue(StringsModel.like)));

        // The comment button shows the comments fragment tagged "GrpDiscInnerCommentsTAG".
        listRow(discussions, "Heatmaps").findViewById(R.id.comment_txt).performClick();
        // Runs the fragment transaction, so that findFragmentByTag finds the fragment and its view
        // exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View comments = group.getSupportFragmentManager().findFragmentByTag("GrpDiscInnerCommentsTAG").getView();
        // Sending with no text shows the alert_enter_comment toast and stores nothing.
        comments.findViewById(R.id.send).performClick();
        assertEquals(StringsModel.getValue(StringsModel.alert_enter_comment), ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.editView)).setText("We use the same format");
        comments.findViewById(R.id.send).performClick();
        idleUntil("the comment listed", () -> MenuPages.listShows(comments.findViewById(R.id.list), "We use the same format"));
        assertNotNull(StandInData.row("groupComments", "DiscussionId", "22", "PersonId", "1001", "Comment", "We use the same format"));
    }

    @Test
    public void theOwnerOfANewGroupInvitesAChosenPersonAndEditsIt() throws Exception {
        GroupsMain groups = openGroups();
        groups.findViewById(R.id.createGroupView).performClick();
        CreateNewGroupActivity create = nextScreen(groups, CreateNewGroupActivity.class);
        idleUntil("the privacy options", () -> shows(LoggedIn.root(create), "Open"));
        ((EditText) create.findViewById(R.id.groupname)).setText("Night Owls");
        ((EditText) create.findViewById(R.id.description)).setText("Late sessions.");
        create.findViewById(R.id.create).performClick();
        GroupsMain again = MenuTap.open(create, GroupsMain.class);
        androidx.recyclerview.widget.RecyclerView list = again.findViewById(R.id.recycler_view);
        // A lambda can only capture effectively final locals, so the row it finds is kept in this
        // one-element array.
        View[] owned = new View[1];
        idleUntil("the new group in the list", () -> (owned[0] = MenuPages.boundRow(list, "Night Owls")) != null);

        // The arrow of the group Ana owns opens a dialog of actions for that group.
        owned[0].findViewById(R.id.arrowicon).performClick();
        // The button with the id cancel in that dialog starts the invite screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        InvitePeopleForGroupsFragmentDialog invite = nextScreen(again, InvitePeopleForGroupsFragmentDialog.class);
        // The people to invite are in the fragment tagged "InvitePeopleForGroupsTAG" of that
        // screen.
        View root = invite.getSupportFragmentManager().findFragmentByTag("InvitePeopleForGroupsTAG").getView();
        ListView people = root.findViewById(R.id.list);
        idleUntil("the people to invite", () -> MenuPages.listShows(people, "Bruno Costa"));
        // Pressing add with nobody chosen shows the alert_select_people toast and invites no one.
        root.findViewById(R.id.addtoinvitelist).performClick();
        assertEquals(StringsModel.getValue(StringsModel.alert_select_people), ShadowToast.getTextOfLatestToast());

        // Clicking the row chooses Bruno Costa, person 1002, for the invitation.
        listRow(people, "Bruno Costa").performClick();
        root.findViewById(R.id.addtoinvitelist).performClick();
        // The new group's id is given out when it is created, so it is read from the stored group
        // row rather than written into the test.
        String id = StandInData.row("groups", "GroupName", "Night Owls").get("PKGroupId").getAsString();
        idleUntil("the invitation stored", () -> StandInData.row("groupMembers", "GroupId", id, "PersonId", "1002", "Status", "Invited") != null);

        // Back on the list, the owner edits the group: the description is needed.
        owned[0].findViewById(R.id.arrowicon).performClick();
        // The button with the id transfer in the owner's dialog opens the form that edits the
        // group.
        ShadowDialog.getLatestDialog().findViewById(R.id.transfer).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        idleUntil("the group's form", () -> shows(edit.getWindow().getDecorView(), "Open"));
        ((EditText) edit.findViewById(R.id.description)).setText("");
        edit.findViewById(R.id.create).performClick();
        assertEquals(StringsModel.getValue(StringsModel.alert_fill_all_mondatory_fileds), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.description)).setText("Sessions after dark.");
        // The new logo is chosen from the gallery.
        edit.findViewById(R.id.uploadphoto).performClick();
        // The upload screen is started by the GroupsMain screen that holds the edit form, so the
        // result has to go back to that screen.
        Intent toUpload = shadowOf(again).getNextStartedActivityForResult().intent;
        ImageUploadActivity upload = org.robolectric.Robolectric.buildActivity(ImageUploadActivity.class, toUpload).setup().get();
        pickPhoto(upload, "owl.png");
        idleUntil("the photo picked", upload::isFinishing);
        // The upload screen's own result intent is passed on, so the edit form receives the picked
        // photo.
        shadowOf(again).receiveResult(toUpload, android.app.Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        edit.findViewById(R.id.create).performClick();
        // Saving stores the new description, and the Logo of the group row ends with ".png", the
        // type of the picked file.
        idleUntil("the edit stored", () -> StandInData.row("groups", "PKGroupId", id, "Description", "Sessions after dark.") != null);
        assertTrue(StandInData.row("groups", "PKGroupId", id).get("Logo").getAsString().endsWith(".png"));
    }

    @Test
    public void aGroupsMembersAreListedUnderItsMembersTab() {
        GroupsMain groups = openGroups();
        MenuTap.tap(LoggedIn.root(groups), "Event Tech Builders");
        GroupDetails group = MenuTap.open(groups, GroupDetails.class);
        // The members tab shows the fragment tagged "GroupMembersTAG".
        group.findViewById(R.id.membersTab).performClick();
        // Runs the fragment transaction before the fragment and its list are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView members = group.getSupportFragmentManager().findFragmentByTag("GroupMembersTAG").getView().findViewById(R.id.recycler_view);
        idleUntil("the members", () -> MenuPages.boundRow(members, "Carla Mendes") != null && MenuPages.boundRow(members, "Eva Lindqvist") != null);
        // The adapter holds three members, more than the two names waited for, so the check covers
        // the whole list.
        assertEquals(3, members.getAdapter().getItemCount());
    }
}
