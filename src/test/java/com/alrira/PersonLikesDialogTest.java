/*
 * Opens the social feed from the logged-in dashboard and finds the post whose text includes
 * "Slides for the". It taps that post's like count and checks that the likes screen lists exactly
 * two people. It then taps the second person and checks that a profile fragment appears inside the
 * likes screen. FreshStart.reset runs before each test, so the feed starts from the same state.
 */
package com.alrira;

import static com.alrira.LoggedIn.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.socialfeed.SocialFeedActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import alrira.com.R;

/** The people who liked a post, from its like count in the social feed; each opens the person's profile. */
public class PersonLikesDialogTest extends AppTestBase {

    @Before
    public void freshStart() {
        FreshStart.reset();
    }

    @Test
    public void listsThePeopleWhoLikedAPostAndOpensTheirProfile() {
        DashboardActivity home = LoggedIn.asAna();
        MenuGrid.cell(root(home), "Social Feed").performClick();
        // Under Robolectric, starting an activity only records its intent, so the feed is built by
        // hand from the intent the dashboard queued.
        ActivityController<SocialFeedActivity> shown = Robolectric.buildActivity(SocialFeedActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible();
        SocialFeedActivity feed = shown.get();
        RecyclerView posts = feed.findViewById(R.id.recycler_view);
        idleUntil("Carla's post", () -> shows(root(feed), "Slides for the"));
        View post = null;
        // The RecyclerView binds only the rows near its visible window. The loop therefore scrolls
        // one position at a time, idles the main looper so new rows bind, and checks every
        // attached child, stopping once a row matches. If no row matches, post stays null and the
        // click below throws a NullPointerException.
        for (int position = 0; post == null && position < posts.getAdapter().getItemCount(); position++) {
            posts.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < posts.getChildCount(); i++) {
                if (shows(posts.getChildAt(i), "Slides for the")) {
                    post = posts.getChildAt(i);
                }
            }
        }
        post.findViewById(R.id.likeCount).performClick();
        PersonLikesDialog likes = nextScreen(feed, PersonLikesDialog.class);
        ListView people = likes.findViewById(R.id.list);
        idleUntil("the people who liked it", () -> shows(root(likes), "Ana Silva") && shows(root(likes), "David Okafor"));
        assertEquals(2, people.getAdapter().getCount());

        // getView with a null convertView inflates a fresh row for position 1, the second entry.
        // The row is not a child of the list, so performClick reaches only listeners set on the
        // row view itself.
        View david = people.getAdapter().getView(1, null, people);
        assertTrue(shows(david, "David Okafor"));
        david.performClick();
        // the profile opens inside the likes screen
        idleUntil("David's profile", () -> likes.getSupportFragmentManager().findFragmentByTag("fragment_persondetails") != null
                && likes.getSupportFragmentManager().findFragmentByTag("fragment_persondetails").getView() != null);
        // The wait needed both the tagged fragment and its view, because the view exists only
        // after the fragment is created.
        assertTrue(shows(likes.getSupportFragmentManager().findFragmentByTag("fragment_persondetails").getView(), "Northwind Cloud"));
        // Pausing, stopping and destroying through the controller ends the feed's lifecycle within
        // this test.
        shown.pause().stop().destroy();
    }
}
