/*
 * Exercises the social feed and the My Account lists built from it. FreshStart resets before each
 * test. After each test, StandInData is reset and the feed screen built by openFeed is destroyed,
 * because openFeed keeps its ActivityController in the static shown. openFeed taps the grid cell,
 * checks that the started intent names SocialFeedActivity, builds that activity from the same
 * intent and waits for two known posts. row scrolls the RecyclerView one position at a time so
 * rows that start off screen get bound. Several tests post through the static statusPostDialog,
 * and others use answerTo to close a screen before the app's answer arrives.
 */
package com.alrira.socialfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AppTestBase;
import com.alrira.BlockedUserActivity;
import com.alrira.CommentsDialog;
import com.alrira.FreshStart;
import com.alrira.Jamsdependices.GatheredInfiActivity;
import com.alrira.LoggedIn;
import com.alrira.MenuGrid;
import com.alrira.MenuPages;
import com.alrira.MenuTap;
import com.alrira.MyAccount;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** The social feed from the dashboard's menu: the posts and search, posting and deleting a status, likes, follows and comments, report and block, sharing, the posts I follow. */
public class SocialFeedActivityTest extends AppTestBase {

    /**
     * Short fragments of two posts, used throughout to find their rows. They must occur in the
     * row's text.
     */
    static final String CARLAS_POST = "Slides for the";
    static final String FARIDS_POST = "Come see the hosting demo";

    @Before
    public void freshStart() {
        // Runs before each test so each starts from the same app state.
        FreshStart.reset();
    }

    @After
    public void undoTheStoresChanges() {
        // Undoes the posts, likes, follows, comments, reports and blocks written by the tests.
        StandInData.reset();
    }

    /**
     * Static so openFeed, closeTheFeed and the rotation test share one controller. It is null when
     * no feed is open.
     */
    private static org.robolectric.android.controller.ActivityController<SocialFeedActivity> shown;

    /** The feed's screen is closed at the end, so its live data no longer reaches it in the next test. */
    @After
    public void closeTheFeed() {
        if (shown != null) {
            // The lifecycle is driven as a real close would be: pause, stop, destroy. Clearing the
            // field lets openFeed run again within the same test.
            shown.pause().stop().destroy();
            shown = null;
        }
    }

    static SocialFeedActivity openFeed(DashboardActivity home) {
        View item = MenuGrid.cell(LoggedIn.root(home), "Social Feed");
        item.performClick();
        // The started intent is read from the dashboard's shadow and built into a real activity,
        // so the feed sees the same intent and extras the menu put on it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SocialFeedActivity.class.getName(), intent.getComponent().getClassName());
        shown = org.robolectric.Robolectric.buildActivity(SocialFeedActivity.class, intent).setup().visible();
        SocialFeedActivity feed = shown.get();
        // Both known posts showing means the first page has loaded.
        idleUntil("the posts", () -> shows(LoggedIn.root(feed), CARLAS_POST) && shows(LoggedIn.root(feed), FARIDS_POST));
        return feed;
    }

    /** The row of the post whose text holds the given words, scrolled into view as a user scrolls to it. */
    static View row(SocialFeedActivity feed, String text) {
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Scrolling to a position and idling binds that row. Only currently attached children
            // are searched, so the match is a live view that can be clicked.
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        // fail throws, so the return below is never reached. It only meets Java's rule that the
        // method return a value.
        fail("no row shows " + text);
        return null;
    }

    @Test
    public void aKeywordSearchNarrowsTheFeedUntilItsChipIsClosed() {
        SocialFeedActivity feed = openFeed(LoggedIn.asAna());
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        feed.findViewById(R.id.searchView).performClick();
        // The search opens as a dialog, and its keyword field and search button are read from that
        // dialog.
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.searchkeyword)).setText("booth");
        search.findViewById(R.id.search).performClick();
        // The keyword matches one post and not the other, and the applied keyword appears as a
        // chip on the feed.
        idleUntil("the posts that match", () -> MenuPages.boundRow(list, FARIDS_POST) != null && MenuPages.boundRow(list, CARLAS_POST) == null);
        assertEquals("booth", ((TextView) feed.findViewById(R.id.chip_keyword)).getText().toString());

        ((com.google.android.material.chip.Chip) feed.findViewById(R.id.chip_keyword)).performCloseIconClick();
        // Closing the chip drops the keyword and both posts return.
        idleUntil("the whole feed again", () -> MenuPages.boundRow(list, FARIDS_POST) != null && MenuPages.boundRow(list, CARLAS_POST) != null);
    }

    /** Taps the item of My Account's list that shows the text. */
    static void tapAccountItem(MyAccount account, String text) {
        ListView items = account.findViewById(R.id.list);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter to read its text. performItemClick then
            // fires the list's item listener with that position as both position and id.
            if (shows(items.getAdapter().getView(i, null, items), text)) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                return;
            }
        }
        fail("My Account shows no " + text);
    }

    @Test
    public void thePostsIFollowAreListedUnderMyAccount() {
        MyAccount account = MenuGrid.open(LoggedIn.asAna(), "My Account", MyAccount.class);
        // The item's label comes from StringsModel, so the lookup follows the app's configured
        // wording.
        tapAccountItem(account, StringsModel.getValue(StringsModel.post_i_follow));
        GatheredInfiActivity following = nextScreen(account, GatheredInfiActivity.class);
        RecyclerView list = following.findViewById(R.id.recycler_view);
        idleUntil("the followed post", () -> MenuPages.boundRow(list, CARLAS_POST) != null);
        // Only the followed post appears here, and the other known post must be absent.
        assertNull(MenuPages.boundRow(list, FARIDS_POST));
    }

    @Test
    public void aLikeAndAFollowOnAPostReachTheStore() {
        SocialFeedActivity feed = openFeed(LoggedIn.asAna());
        row(feed, FARIDS_POST).findViewById(R.id.like_txt).performClick();
        // Likes and follows are stored as rows keyed by StatusId and PersonId.
        idleUntil("the like stored", () -> StandInData.row("postLikes", "StatusId", "42", "PersonId", "1001") != null);

        // The row is looked up again rather than reusing the view from the like, since the list
        // may have rebound it.
        row(feed, FARIDS_POST).findViewById(R.id.follow_txt).performClick();
        idleUntil("the follow stored", () -> StandInData.row("postFollows", "StatusId", "42", "PersonId", "1001") != null);
        // Once the row is redrawn, its follow label reads as the StringsModel unfollow text.
        idleUntil("the row redrawn", () -> shows(row(feed, FARIDS_POST), StringsModel.getValue(StringsModel.unfollow)));
    }

    @Test
    public void aStatusPostedFromWhatsNewAppearsInTheFeed() {
        SocialFeedActivity feed = openFeed(LoggedIn.asAna());
        // actionslayout1 opens the status dialog, which the activity keeps in the static
        // statusPostDialog. Idling makes sure it exists before it is read.
        feed.findViewById(R.id.actionslayout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog post = SocialFeedActivity.statusPostDialog;
        // Posting empty text is refused with the enter-message toast.
        post.findViewById(R.id.post).performClick();
        assertEquals(StringsModel.getValue(StringsModel.enter_msg_to_share), ShadowToast.getTextOfLatestToast());

        ((EditText) post.findViewById(R.id.statusUpdate)).setText("Front row for the #keynote");
        post.findViewById(R.id.post).performClick();
        // Both the stored row and the bound row are awaited, because the store and the list are
        // checked separately.
        idleUntil("the new status in the feed", () -> StandInData.row("posts", "PersonId", "1001") != null
                && MenuPages.boundRow(feed.findViewById(R.id.recycler_view), "Front row for the #keynote") != null);
        // newest first: the new status heads the feed
        assertTrue(shows(MenuPages.boundRow(feed.findViewById(R.id.recycler_view), row -> true), "Front row for the #keynote"));
        // The user's own post row is fetched to open its options menu.
        View mine = row(feed, "Front row for the #keynote");

        // Only one's own post offers delete; deleting takes it off the feed.
        mine.findViewById(R.id.more_options).performClick();
        // The delete option is tapped by its StringsModel text inside the options dialog's window.
        MenuTap.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.delete_post));
        // Deleting must remove both the stored post and its row in the feed.
        idleUntil("the deleted status gone", () -> StandInData.row("posts", "PersonId", "1001") == null
                && MenuPages.boundRow(feed.findViewById(R.id.recycler_view), "Front row for the #keynote") == null);
    }

    @Test
    public void aCommentJoinsThePostsComments() {
        SocialFeedActivity feed = openFeed(LoggedIn.asAna());
        // comment_txt starts CommentsDialog as a separate activity, which is built with
        // nextScreen.
        row(feed, CARLAS_POST).findViewById(R.id.comment_txt).performClick();
        CommentsDialog comments = nextScreen(feed, CommentsDialog.class);
        View root = LoggedIn.root(comments);
        RecyclerView list = root.findViewById(R.id.list);
        idleUntil("the comments", () -> shows(list, "Thanks, Carla!"));

        // Sending with no text shows the enter-comment toast.
        root.findViewById(R.id.send).performClick();
        assertEquals(StringsModel.getValue(StringsModel.alert_enter_comment), ShadowToast.getTextOfLatestToast());

        ((EditText) root.findViewById(R.id.statusUpdate)).setText("Great talk.");
        root.findViewById(R.id.send).performClick();
        idleUntil("the new comment", () -> MenuPages.boundRow(list, "Great talk.") != null);
        // The comment row is matched by status, person and exact text.
        assertNotNull(StandInData.row("postComments", "StatusId", "41", "PersonId", "1001", "Comment", "Great talk."));
    }

    @Test
    public void aPostIsHandedToTwitterWithTheEventsHashtags() {
        SocialFeedActivity feed = openFeed(LoggedIn.asAna());
        // share_txt shows the share targets in a dialog, and the one tapped is found by its
        // StringsModel label.
        row(feed, CARLAS_POST).findViewById(R.id.share_txt).performClick();
        MenuTap.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.agenda_share_twitter));
        // The chooser intent wraps the real send intent in EXTRA_INTENT, and that inner intent
        // names the target package.
        Intent chooser = shadowOf(feed).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.twitter.android", send.getPackage());
        // The shared text is the post's own text followed by the app settings' hashtags for
        // sharing.
        assertEquals("Slides for the #keynote are up under Presentations. #summit2030 "
                + UservaluesModel.getAppSettings().getHashTagsForSharing(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aReportedPostIsStoredAndABlockedAuthorsPostsLeaveUntilUnblocked() {
        DashboardActivity home = LoggedIn.asAna();
        SocialFeedActivity feed = openFeed(home);

        // The report option shows ReportOrBlockDialogFragment, which is found by its tag after
        // idling.
        row(feed, FARIDS_POST).findViewById(R.id.more_options).performClick();
        MenuTap.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.report_feed));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment report = (DialogFragment) feed.getSupportFragmentManager().findFragmentByTag("ReportOrBlockDialogFragment");
        EditText reason = report.getView().findViewById(R.id.commentEdit);
        // Submitting with no reason sets an error on the reason field.
        report.getView().findViewById(R.id.pos_btn).performClick();
        assertNotNull("the missing reason is pointed out", reason.getError());
        reason.setText("Advertising.");
        report.getView().findViewById(R.id.pos_btn).performClick();
        // The report row is keyed by PostId.
        idleUntil("the report stored", () -> StandInData.row("reportedContent", "PostId", "42") != null);

        row(feed, FARIDS_POST).findViewById(R.id.more_options).performClick();
        // The block option's label is the StringsModel block text, a space and the author's full
        // name. A confirm dialog follows.
        MenuTap.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.block) + " Farid Haddad");
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        // The blocked author's post leaves the feed while the other post stays.
        idleUntil("the blocked author's post gone", () -> !shows(LoggedIn.root(feed), FARIDS_POST) && shows(LoggedIn.root(feed), CARLAS_POST));

        MyAccount account = MenuGrid.open(home, "My Account", MyAccount.class);
        // Falls back to a fixed label when StringsModel has no blocked-users text, so the lookup
        // still has a label to match.
        tapAccountItem(account, StringsModel.getValue(StringsModel.blocked_users).length() > 0
                ? StringsModel.getValue(StringsModel.blocked_users) : "People whose posts I've blocked");
        BlockedUserActivity blockedUsers = nextScreen(account, BlockedUserActivity.class);
        RecyclerView blockedList = blockedUsers.findViewById(R.id.recycler_view);
        idleUntil("the blocked person", () -> MenuPages.boundRow(blockedList, "Farid Haddad") != null);
        MenuPages.boundRow(blockedList, "Farid Haddad").findViewById(R.id.un_block_btn).performClick();
        // Unblocking deletes the blockedUsers row.
        idleUntil("the block removed", () -> StandInData.row("blockedUsers", "BlockedPersonId", "1006") == null);
    }

    /** The blocked-users screen closed while an unblock is on the way: the late answer finds no list and the block is removed all the same. */
    @Test
    public void theBlockedUsersScreenClosedBeforeTheUnblocksAnswer() {
        DashboardActivity home = LoggedIn.asAna();
        SocialFeedActivity feed = openFeed(home);
        row(feed, FARIDS_POST).findViewById(R.id.more_options).performClick();
        MenuTap.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.block) + " Farid Haddad");
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        // Only the stored block is awaited here, before going to My Account.
        idleUntil("the block stored", () -> StandInData.row("blockedUsers", "BlockedPersonId", "1006") != null);

        MyAccount account = MenuGrid.open(home, "My Account", MyAccount.class);
        tapAccountItem(account, StringsModel.getValue(StringsModel.blocked_users).length() > 0
                ? StringsModel.getValue(StringsModel.blocked_users) : "People whose posts I've blocked");
        // Built by hand from the started intent so this test holds the controller and can destroy
        // the screen while the unblock is still pending.
        org.robolectric.android.controller.ActivityController<BlockedUserActivity> screen = org.robolectric.Robolectric
                .buildActivity(BlockedUserActivity.class, shadowOf(account).getNextStartedActivity()).setup().visible();
        RecyclerView blockedList = screen.get().findViewById(R.id.recycler_view);
        idleUntil("the blocked person", () -> MenuPages.boundRow(blockedList, "Farid Haddad") != null);
        // answerTo, from AgendaDetailsDialogTest, returns a flag that the wait below polls for the
        // RemoveBlockedUser call's answer.
        java.util.concurrent.atomic.AtomicBoolean answered = com.alrira.dialog.AgendaDetailsDialogTest.answerTo("RemoveBlockedUser");
        MenuPages.boundRow(blockedList, "Farid Haddad").findViewById(R.id.un_block_btn).performClick();
        // The close and the lifecycle teardown follow the tap before any idling, so the answer
        // arrives after the screen is gone.
        screen.get().findViewById(R.id.closeView).performClick();
        screen.pause().stop().destroy();
        idleUntil("the unblock's answer", answered::get);
        // The block must be gone from the store even though no screen received the answer.
        assertNull(StandInData.row("blockedUsers", "BlockedPersonId", "1006"));
    }

    /** The report dialog closed with No while its report is on the way: the report is stored all the same. */
    @Test
    public void aReportDialogClosedBeforeTheAnswerLeavesTheFeedAsItWas() {
        SocialFeedActivity feed = openFeed(LoggedIn.asAna());
        row(feed, FARIDS_POST).findViewById(R.id.more_options).performClick();
        MenuTap.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.report_feed));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment report = (DialogFragment) feed.getSupportFragmentManager().findFragmentByTag("ReportOrBlockDialogFragment");
        ((EditText) report.getView().findViewById(R.id.commentEdit)).setText("Advertising.");
        // The same flag-based wait is set up for the AddContentForReporting call before the report
        // is sent.
        java.util.concurrent.atomic.AtomicBoolean answered = com.alrira.dialog.AgendaDetailsDialogTest.answerTo("AddContentForReporting");
        report.getView().findViewById(R.id.pos_btn).performClick();
        // No is pressed straight after Yes, before the answer is delivered.
        report.getView().findViewById(R.id.neg_btn).performClick();
        idleUntil("the report's answer", answered::get);
        assertNotNull(StandInData.row("reportedContent", "PostId", "42"));
        // The reported post still shows in the feed.
        assertTrue(shows(LoggedIn.root(feed), FARIDS_POST));
    }

    @Test
    public void aPhotoPostedWithACaptionFromWhatsNewAppearsInTheFeed() throws Exception {
        SocialFeedActivity feed = openFeed(LoggedIn.asAna());
        feed.findViewById(R.id.actionslayout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SocialFeedActivity.statusPostDialog.findViewById(R.id.photo).performClick();
        // The photo button starts ImageUploadActivity for a result, and that activity is built
        // from the same intent to run the upload.
        Intent toUpload = shadowOf(feed).getNextStartedActivityForResult().intent;
        com.alrira.ImageUploadActivity upload = org.robolectric.Robolectric.buildActivity(com.alrira.ImageUploadActivity.class, toUpload).setup().visible().get();

        // The gallery hands back the photo the user picked.
        pickPhoto(upload, "keynote.png");
        ((EditText) upload.findViewById(R.id.captionEdit)).setText("The keynote stage from row one");
        // The upload screen finishes once the upload is done, which the wait below detects.
        upload.findViewById(R.id.uploadView).performClick();
        idleUntil("the photo posted", upload::isFinishing);
        // The photo post is stored with EntityType Photos.
        assertEquals("Photos", StandInData.row("posts", "PersonId", "1001", "Message", "The keynote stage from row one").get("EntityType").getAsString());

        // The upload's result is delivered to the feed against the same intent, after which the
        // photo post must appear in the list.
        shadowOf(feed).receiveResult(toUpload, android.app.Activity.RESULT_OK, new Intent());
        idleUntil("the photo post in the feed", () -> MenuPages.boundRow(feed.findViewById(R.id.recycler_view), "The keynote stage from row one") != null);
    }

    @Test
    public void aLinkInANewStatusIsPreviewedAndPostedWithItsCard() {
        SocialFeedActivity feed = openFeed(LoggedIn.asAna());
        feed.findViewById(R.id.actionslayout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog post = SocialFeedActivity.statusPostDialog;
        ((EditText) post.findViewById(R.id.statusUpdate)).setText("See you there https://www.eventhub.example/summit");
        // Typing a link leads to a preview card showing the page's title and description.
        idleUntil("the link's preview", () -> shows(post.findViewById(R.id.previewLay), "Alrira Summit 2030")
                && shows(post.findViewById(R.id.previewLay), "Three days on the future of live and hybrid events"));
        post.findViewById(R.id.post).performClick();
        idleUntil("the status stored", () -> StandInData.row("posts", "PersonId", "1001") != null);
        String message = StandInData.row("posts", "PersonId", "1001").get("Message").getAsString();
        // The stored message keeps the typed text and adds an HTML anchor to the link, with the
        // page title as the anchor's text.
        assertTrue(message, message.startsWith("See you there https://www.eventhub.example/summit")
                && message.contains("<a href=\"https://www.eventhub.example/summit\">Alrira Summit 2030</a>"));
    }

    @Test
    public void scrollingToTheEndOfTheFirstPageLoadsTheNextPage() {
        SocialFeedActivity feed = openFeed(LoggedIn.asAna());
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // The first page holds 15 posts, and the later post is not yet bound.
        assertEquals(15, list.getAdapter().getItemCount());
        assertNull(MenuPages.boundRow(list, "Counting down: one week until doors open."));

        // The user scrolls down to the last post of the page: the next page follows it.
        idleUntil("the next page", () -> {
            // Each check scrolls 3000 pixels further, so the list reaches its end and the next
            // page is requested.
            list.scrollBy(0, 3000);
            return MenuPages.boundRow(list, "Counting down: one week until doors open.") != null;
        });
        // 16 items means the 15 from the first page plus the one post from the next.
        assertEquals(16, list.getAdapter().getItemCount());
    }

    /** Types the text at the cursor, as the keyboard does. */
    static void type(EditText field, String text) {
        // Inserting at the cursor keeps earlier text and notifies the field's watchers as a
        // keyboard edit does, which is what drives the '@' look-up.
        field.getText().insert(field.getSelectionEnd(), text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPersonMentionedAfterAnAtSignIsPickedFromTheSuggestionsAndPostedAsALink() {
        SocialFeedActivity feed = openFeed(LoggedIn.asAna());
        feed.findViewById(R.id.actionslayout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog post = SocialFeedActivity.statusPostDialog;
        com.alrira.Jamsdependices.CustomMultiAutopTextView status = post.findViewById(R.id.statusUpdate);
        com.alrira.Jamsdependices.AutocompleteCustomArrayAdapter suggestions = (com.alrira.Jamsdependices.AutocompleteCustomArrayAdapter) status.getAdapter();
        // The dialog's window has the focus, as on a device (the suggestions show only in a focused window).
        ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(post.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        // The field takes focus inside the now-focused window so its suggestion look-up can run.
        status.requestFocus();

        // A name typed without an '@' is plain text; the '@' opens the look-up for the name typed after it.
        type(status, "Thanks Carla, and @");
        // isMatchbleString is the adapter's flag that an '@' opened a look-up.
        idleUntil("the look-up opened by the '@'", () -> suggestions.isMatchbleString);
        type(status, "Carla");
        // Exactly one suggestion, the full name, is expected for the typed name.
        idleUntil("Carla among the suggestions", () -> suggestions.getCount() == 1 && suggestions.getItem(0).equals("Carla Mendes"));
        // The field shows its suggestions (Robolectric keeps a dialog's window "gone", which holds the list back).
        status.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.ListPopupWindow) org.robolectric.util.ReflectionHelpers.getField(status, "mPopup")).performItemClick(0);
        // Picking replaces the typed '@' and name with the full name followed by a space.
        assertEquals("Thanks Carla, and Carla Mendes ", status.getText().toString());

        post.findViewById(R.id.post).performClick();
        idleUntil("the status stored", () -> StandInData.row("posts", "PersonId", "1001") != null);
        // The mention is stored as an anchor whose href has the form id~Person, styled with no
        // underline.
        assertEquals("Thanks Carla, and <a href=\"1003~Person\" style=\"text-decoration:none\">Carla Mendes</a>",
                StandInData.row("posts", "PersonId", "1001").get("Message").getAsString());
    }

    @Test
    public void aNameLookedUpAfterAnAtSignTypedAndDeletedIsPickedFromTheSuggestions() {
        SocialFeedActivity feed = openFeed(LoggedIn.asAna());
        feed.findViewById(R.id.actionslayout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog post = SocialFeedActivity.statusPostDialog;
        com.alrira.Jamsdependices.CustomMultiAutopTextView status = post.findViewById(R.id.statusUpdate);
        com.alrira.Jamsdependices.AutocompleteCustomArrayAdapter suggestions = (com.alrira.Jamsdependices.AutocompleteCustomArrayAdapter) status.getAdapter();
        ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(post.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        status.requestFocus();

        // An '@' typed after the name and deleted again: the name before the cursor is looked up.
        type(status, "Carla @");
        idleUntil("the look-up opened by the '@'", () -> suggestions.isMatchbleString);
        // Deleting the '@' leaves the cursor right after the name, and the look-up then uses the
        // name before the cursor.
        status.getText().delete(status.length() - 1, status.length());
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil("Carla among the suggestions", () -> suggestions.getCount() == 1 && suggestions.getItem(0).equals("Carla Mendes"));
        status.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.ListPopupWindow) org.robolectric.util.ReflectionHelpers.getField(status, "mPopup")).performItemClick(0);
        // The picked name replaces the typed name, so only the full name and a space remain.
        assertEquals("Carla Mendes ", status.getText().toString());
    }

    @Test
    public void thePeopleWhoLikedAPostAreListed() {
        SocialFeedActivity feed = openFeed(LoggedIn.asAna());
        // likeCount starts PersonLikesDialog, which lists who liked the post.
        row(feed, CARLAS_POST).findViewById(R.id.likeCount).performClick();
        com.alrira.PersonLikesDialog likes = nextScreen(feed, com.alrira.PersonLikesDialog.class);
        ListView people = likes.findViewById(R.id.list);
        idleUntil("who liked it", () -> com.alrira.MenuPages.listed(people, "Ana Silva") && com.alrira.MenuPages.listed(people, "David Okafor"));
        // Exactly two people, no more.
        assertEquals(2, people.getAdapter().getCount());
    }

    @Test
    public void theInformationIGatherIsThePostsOfOthersILikedOrCommentedOn() {
        MyAccount account = MenuGrid.open(LoggedIn.asAna(), "My Account", MyAccount.class);
        tapAccountItem(account, StringsModel.getValue(StringsModel.info_i_gathered));
        GatheredInfiActivity gathered = nextScreen(account, GatheredInfiActivity.class);
        RecyclerView list = gathered.findViewById(R.id.recycler_view);
        // The gathered list holds others' posts the user liked or commented on, and the second
        // phrase is one such post.
        idleUntil("the gathered posts", () -> MenuPages.boundRow(list, CARLAS_POST) != null && MenuPages.boundRow(list, "Our engagement checklist") != null);
        assertNull(MenuPages.boundRow(list, FARIDS_POST));
    }

    @Test
    public void aDocumentPostedFromWhatsNewAppearsInTheFeed() throws Exception {
        SocialFeedActivity feed = openFeed(LoggedIn.asAna());
        feed.findViewById(R.id.actionslayout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SocialFeedActivity.statusPostDialog.findViewById(R.id.document).performClick();
        Intent toPick = shadowOf(feed).getNextStartedActivityForResult().intent;
        // SelectFileActivity starts a document chooser for a result. The test writes a small PDF
        // to the cache and hands back its file URI.
        com.alrira.SelectFileActivity select = org.robolectric.Robolectric.buildActivity(com.alrira.SelectFileActivity.class, toPick).setup().get();

        // The document chooser hands back the file the user picked.
        Intent chooser = shadowOf(select).getNextStartedActivityForResult().intent;
        java.io.File picked = new java.io.File(select.getCacheDir(), "speakers.pdf");
        java.nio.file.Files.write(picked.toPath(), "%PDF-1.4 speaker schedule".getBytes("UTF-8"));
        shadowOf(select).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        // A form dialog then asks for the document's title and description.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.titleText)).setText("Speaker schedule");
        ((EditText) form.findViewById(R.id.descriptionText)).setText("Who speaks when, all three days.");
        form.findViewById(R.id.uploadButton).performClick();
        idleUntil("the document posted", select::isFinishing);
        // The document post is stored with EntityType Documents.
        assertEquals("Documents", StandInData.row("posts", "PersonId", "1001", "Title", "Speaker schedule").get("EntityType").getAsString());

        shadowOf(feed).receiveResult(toPick, android.app.Activity.RESULT_OK, new Intent());
        idleUntil("the document post in the feed", () -> MenuPages.boundRow(feed.findViewById(R.id.recycler_view), "Who speaks when, all three days.") != null);
    }

    @Test
    public void aHashtagPickedInTheSearchNarrowsTheFeedToItsPosts() {
        SocialFeedActivity feed = openFeed(LoggedIn.asAna());
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        feed.findViewById(R.id.searchView).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ListView tags = search.findViewById(R.id.advValuesList);
        // A one-element array lets the lambda hand the matching row view out to the test.
        View[] keynote = new View[1];
        idleUntil("the feed's hashtags", () -> {
            // The adapter may be null until the hashtags load, so it is checked on each pass.
            for (int i = 0; tags.getAdapter() != null && i < tags.getAdapter().getCount(); i++)
                if (shows(keynote[0] = tags.getAdapter().getView(i, null, tags), "#keynote"))
                    return true;
            return false;
        });
        // Tapping the hashtag row applies it, and the tag shows in its own chip.
        keynote[0].performClick();
        idleUntil("the posts with the tag", () -> MenuPages.boundRow(list, CARLAS_POST) != null && MenuPages.boundRow(list, FARIDS_POST) == null);
        assertEquals("#keynote", ((TextView) feed.findViewById(R.id.chip_hashtag)).getText().toString());
    }

    @Test
    public void theFeedKeepsItsPostsForWhenTheNetworkIsGone() {
        DashboardActivity home = LoggedIn.asAna();
        openFeed(home);
        // The first open loads the posts while online. The screen is then closed so the second
        // open starts a new activity.
        closeTheFeed();

        android.net.ConnectivityManager network = home.getSystemService(android.net.ConnectivityManager.class);
        // A null active network means no connection, yet the posts must still show.
        shadowOf(network).setActiveNetworkInfo(null);
        SocialFeedActivity offline = openFeed(home);
        assertTrue(shows(LoggedIn.root(offline), CARLAS_POST));
    }

    @Test
    public void theFeedShowsItsPostsAgainAfterTheScreenIsTurned() {
        openFeed(LoggedIn.asAna());
        // Turning the phone rebuilds the screen, which keeps its view model.
        shown.recreate();
        // recreate replaces the activity, and shown.get() returns the new instance.
        SocialFeedActivity turned = shown.get();
        idleUntil("the posts", () -> shows(LoggedIn.root(turned), CARLAS_POST) && shows(LoggedIn.root(turned), FARIDS_POST));
    }

    @Test
    public void aPullToRefreshDropsTheSearchAndShowsTheWholeFeed() throws Exception {
        SocialFeedActivity feed = openFeed(LoggedIn.asAna());
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        feed.findViewById(R.id.searchView).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.searchkeyword)).setText("keynote");
        search.findViewById(R.id.search).performClick();
        idleUntil("the posts that match", () -> MenuPages.boundRow(list, CARLAS_POST) != null && MenuPages.boundRow(list, FARIDS_POST) == null);

        // The user pulls the list down: the layout hands the pull to the screen's listener.
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = feed.findViewById(R.id.swipe_container);
        // SwipeRefreshLayout keeps its listener in the private mListener, which is read by
        // reflection so onRefresh can be called as a pull would.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idleUntil("the whole feed again", () -> MenuPages.boundRow(list, FARIDS_POST) != null && MenuPages.boundRow(list, CARLAS_POST) != null);
        // The keyword chip is no longer visible after the refresh.
        assertTrue(feed.findViewById(R.id.chip_keyword).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aYouTubeLinkIsLookedUpAndPostedAsAVideo() {
        SocialFeedActivity feed = openFeed(LoggedIn.asAna());
        feed.findViewById(R.id.actionslayout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog post = SocialFeedActivity.statusPostDialog;
        // video opens a link dialog over the status dialog.
        post.findViewById(R.id.video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog link = ShadowDialog.getLatestDialog();
        ((EditText) link.findViewById(R.id.editText1)).setText("keynote video");
        link.findViewById(R.id.submitButton).performClick();
        // Text that is not a video link is refused with a toast.
        assertEquals(StringsModel.getValue(StringsModel.hint_valid_video_url), ShadowToast.getTextOfLatestToast());

        // The video site answers the link's title and author: the post's preview shows them.
        ((EditText) link.findViewById(R.id.editText1)).setText("https://www.youtube.com/watch?v=Kq7fT2vLw0s");
        link.findViewById(R.id.submitButton).performClick();
        // The preview shows the title and author answered for the link.
        idleUntil("the video's preview", () -> shows(post.findViewById(R.id.previewLay), "Opening Keynote (recording)")
                && shows(post.findViewById(R.id.previewLay), "Carla Mendes"));
        ((EditText) post.findViewById(R.id.statusUpdate)).setText("Missed it? Watch it here.");
        post.findViewById(R.id.post).performClick();
        idleUntil("the video posted", () -> StandInData.row("posts", "PersonId", "1001", "EntityType", "Videos") != null);
        com.google.gson.JsonObject video = StandInData.row("posts", "PersonId", "1001", "EntityType", "Videos");
        assertEquals("Opening Keynote (recording)", video.get("Title").getAsString());
        // The stored post keeps the video id taken from the link's v parameter, alongside
        // EntityType Videos.
        assertEquals("Kq7fT2vLw0s", video.get("YouVideoID").getAsString());
    }
}
