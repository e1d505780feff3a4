/*
 * Exercises the video screens reached from the dashboard menu: listing, playing, details with view
 * counts, a video's viewers, leaving its discussions early, and posting and deleting a video link.
 * openVideos logs in, opens the Videos page and waits until both recordings are bound in the
 * recycler, and most tests start from it; openKeynotesContent reaches the keynote's content
 * details through matchmaking instead. Outcomes are checked both on screen and as StandInData
 * rows, which the @After hook resets after each test so uploads, deletions and view counts do not
 * carry over.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.player.MyVideoPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** Videos from the dashboard's menu: the event's recordings, listed by title, and one played. */
public class VideosActivityTest extends AppTestBase {

    @After
    public void undoChanges() {
        StandInData.reset();
    }

    /**
     * Waits until both titles are bound to row views, not merely counted by the adapter, so later
     * lookups by title find real rows.
     */
    private static VideosActivity openVideos() {
        DashboardActivity home = LoggedIn.asAna();
        VideosActivity videos = MenuPages.open(home, "Videos", VideosActivity.class);
        RecyclerView rows = videos.findViewById(R.id.recycler_view);
        idleUntil("the videos", () -> MenuPages.bound(rows, "Opening Keynote (recording)")
                && MenuPages.bound(rows, "Scaling Event Platforms (recording)"));
        return videos;
    }

    /** The visit is tracked (TrackDetails): the page and the menu tab it was opened from. */
    @Test
    public void listsTheEventsVideosAndTracksTheVisit() {
        openVideos();
        // The tracking row appears only after the screen has opened, so it is polled; both
        // PageName and TabName are Videos because the page was opened from its own menu entry.
        idleUntil("the visit tracked", () -> StandInData.row("pageVisits", "PersonId", "1001", "PageName", "Videos", "TabName", "Videos") != null);
    }

    @Test
    public void playsAVideoAndCountsTheView() {
        VideosActivity videos = openVideos();
        RecyclerView rows = videos.findViewById(R.id.recycler_view);
        // boundRow returns the first bound row whose subtree holds the title, so the click lands
        // on that recording's picture and no other.
        android.view.View scaling = MenuPages.boundRow(rows, row -> MenuTap.find(row, "Scaling Event Platforms (recording)") != null);
        // the row's picture plays the video
        scaling.findViewById(R.id.viewedimage).performClick();
        MyVideoPlayerActivity player = MenuTap.open(videos, MyVideoPlayerActivity.class);
        // The player's title view must show the tapped recording, and a trackViews row for that
        // video and viewer must follow.
        assertEquals("Scaling Event Platforms (recording)", ((TextView) player.findViewById(R.id.jujamatitle)).getText().toString());
        idleUntil("the view counted", () -> StandInData.row("trackViews", "EntityType", "Video", "EntityId", "902", "ViewerId", "1001") != null);
        assertNotNull(player);
    }

    /** A row tapped opens the video's details: its title, description and how often it was viewed. */
    @Test
    public void aRowOpensTheVideosDetails() {
        VideosActivity videos = openVideos();
        RecyclerView rows = videos.findViewById(R.id.recycler_view);
        // PeopleTest.row finds the row by title; the click goes to its listrow view, which opens
        // the details, while the row's picture plays the video instead.
        PeopleTest.row(rows, "Opening Keynote (recording)").findViewById(R.id.listrow).performClick();
        VideoDetailsActivity details = MenuTap.open(videos, VideoDetailsActivity.class);
        android.view.View root = LoggedIn.root(details);
        assertTrue(shows(root, "Opening Keynote (recording)"));
        assertTrue(shows(root, "The full keynote from day one."));
        // The count text is the stored number followed by the localized plural word from
        // StringsModel, so a recording viewed twice reads as 2 and the views string.
        assertTrue(shows(root, "2 " + com.alrira.model.StringsModel.getValue(com.alrira.model.StringsModel.views)));
    }

    /** A video nobody has viewed shows no count; played from its details, it shows its first view. */
    @Test
    public void aFirstViewShowsOnTheVideosDetails() {
        VideosActivity videos = openVideos();
        RecyclerView rows = videos.findViewById(R.id.recycler_view);
        PeopleTest.row(rows, "Scaling Event Platforms (recording)").findViewById(R.id.listrow).performClick();
        VideoDetailsActivity details = MenuTap.open(videos, VideoDetailsActivity.class);
        TextView count = details.findViewById(R.id.viewcount);
        // A recording with no views hides its count view, so isShown must be false before it is
        // played.
        assertFalse(count.isShown());
        // Tapping the large thumbnail plays the video from the details, after which the count view
        // is expected to appear.
        details.findViewById(R.id.thumblarge_layout).performClick();
        idleUntil("the first view shown", count::isShown);
        // One view uses the singular string from StringsModel, view, rather than views.
        assertEquals("1 " + com.alrira.model.StringsModel.getValue(com.alrira.model.StringsModel.view), count.getText().toString());
    }

    /**
     * The keynote's viewers: matchmaking's content (what shares my interests) opens the video's
     * details, whose Viewers lists the people who watched it.
     */
    @Test
    public void listsTheViewersOfAVideo() {
        ContentDetailActivity details = openKeynotesContent();
        details.findViewById(R.id.viewersView).performClick();
        idleUntil("the viewers", () -> shows(LoggedIn.root(details), "Ana Silva") && shows(LoggedIn.root(details), "Eva Lindqvist"));
    }

    /** The keynote's discussions left before its comments arrive: the late answer finds no list to fill. */
    @Test
    public void leavesAVideosDiscussionsBeforeTheCommentsArrive() {
        ContentDetailActivity details = openKeynotesContent();
        details.findViewById(R.id.discussionsView).performClick();
        // Running the pending transaction attaches the discussions fragment at once, so it starts
        // loading its comments before back removes it.
        details.getSupportFragmentManager().executePendingTransactions();
        details.onBackPressed();
        // Waits until PeopleTest reports the comments request answered; the test holds only if
        // that late answer leaves the screen working and still showing the keynote's title.
        idleUntil("the comments' answer", PeopleTest::answered);
        assertTrue(shows(LoggedIn.root(details), "Opening Keynote (recording)"));
    }

    /** The keynote's details, opened from matchmaking's content (what shares my interests). */
    private static ContentDetailActivity openKeynotesContent() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "Matchmaking");
        com.alrira.matchmaking.MatchMakingHub hub = nextScreen(home, com.alrira.matchmaking.MatchMakingHub.class);
        // The type selector opens a dialog whose ListView lists the content types; its adapter is
        // scanned for the Content entry.
        hub.findViewById(R.id.typeLayout).performClick();
        android.widget.ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            // Rows are built straight from the adapter instead of read from the list's laid-out
            // children, and tapping a built row fires the handler attached to it.
            if (shows(types.getAdapter().getView(i, null, types), "Content")) {
                MenuTap.tap(types.getAdapter().getView(i, null, types), "Content");
                break;
            }
        }
        RecyclerView list = hub.findViewById(R.id.recycler_view);
        // The matchmaking list fills after its request, so the keynote row is polled for before it
        // is tapped.
        idleUntil("the content", () -> PeopleTest.row(list, "Opening Keynote (recording)") != null);
        MenuTap.tap(PeopleTest.row(list, "Opening Keynote (recording)"), "Opening Keynote (recording)");
        ContentDetailActivity details = MenuTap.open(hub, ContentDetailActivity.class);
        // Returns only once the viewers control exists in the details layout, which the viewers
        // and discussions tests both click.
        idleUntil("the video's details", () -> details.findViewById(R.id.viewersView) != null);
        return details;
    }

    /** A video link posted from the menu (a link that is no web address is refused), listed, and deleted by its owner. */
    @Test
    public void uploadsAVideoAndDeletesIt() {
        VideosActivity videos = openVideos();
        RecyclerView rows = videos.findViewById(R.id.recycler_view);
        // The upload dialog opens from the options menu item with the upload id.
        shadowOf(videos).clickMenuItem(R.id.upload);
        Dialog upload = ShadowDialog.getLatestDialog();
        ((EditText) upload.findViewById(R.id.editTextTilte)).setText("Booth tour");
        ((EditText) upload.findViewById(R.id.editText1)).setText("booth tour video");
        upload.findViewById(R.id.submitButton).performClick();
        // A phrase with no web address fails the link check and leaves the dialog open, so the
        // same fields can be filled again.
        assertEquals("Enter a valid Youtube/Vimeo url.", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.editText1)).setText("https://www.youtube.com/watch?v=Bt7rQ2wLx9c");
        upload.findViewById(R.id.submitButton).performClick();
        idleUntil("the video listed", () -> MenuPages.bound(rows, "Booth tour"));
        // The stored YouVideoId equals the v parameter of the submitted link, so the video id is
        // taken out of the address rather than the whole link being stored.
        assertNotNull(StandInData.row("videos", "PersonId", "1001", "Title", "Booth tour", "YouVideoId", "Bt7rQ2wLx9c"));

        // In the uploader's own row the follow_txt view acts as the delete control; pos_btn then
        // confirms in the dialog that follows.
        MenuPages.boundRow(rows, row -> MenuTap.find(row, "Booth tour") != null).findViewById(R.id.follow_txt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        idleUntil("the video deleted", () -> StandInData.row("videos", "Title", "Booth tour") == null);
        // The row leaves the list only after the deletion is stored, so both are polled in that
        // order.
        idleUntil("the row gone", () -> !MenuPages.bound(rows, "Booth tour"));
        assertFalse(MenuPages.bound(rows, "Booth tour"));
    }
}
