/*
 * Checks the dashboard's Challenges screen on a fixed event day: the list loads, a challenge
 * already taken answers with its completed alert, and an open one opens its page in the polls
 * dialog screen with the challenge URL. Rows are found by building each group's first child
 * through the list adapter, and backend rows are reset after each test.
 */
package com.alrira;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import alrira.com.R;

/** Challenges from the dashboard: the open challenges and taking one. */
public class ChallengesActivityTest extends AppTestBase {

    @After
    public void undo() {
        StandInData.reset();
    }

    @Test
    public void listsTheChallenges() {
        // The clock is set inside the event so that the challenges count as open.
        EventDay.at("2030-06-11T10:00");
        ChallengesActivity screen = MenuPages.open("Challenges", ChallengesActivity.class);
        idleUntil("the challenges", () -> shows(LoggedIn.root(screen), "Summit quiz"));
    }

    /** An open challenge is taken on its page; one ana has taken shows its status instead. */
    @Test
    public void anOpenChallengeIsTakenOnItsPage() {
        EventDay.at("2030-06-11T10:00");
        ChallengesActivity screen = MenuPages.open("Challenges", ChallengesActivity.class);
        android.widget.ExpandableListView list = screen.findViewById(R.id.points_list);
        // The wait holds until the adapter exists and has both challenge groups, since rows are
        // built from it next.
        idleUntil("the challenges", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        challenge(list, "For the Design Day audience.").findViewById(R.id.gotolink).performClick();
        assertTrue(LoggedIn.alertShows("Challenge completed."));
        android.view.View open = challenge(list, "Three questions about the summit.");
        assertTrue(shows(open, "Take Challenge"));
        open.findViewById(R.id.gotolink).performClick();
        PollsDialog page = MenuTap.open(screen, PollsDialog.class);
        // The page screen gets the challenge link as its "url" extra.
        assertTrue(page.getIntent().getStringExtra("url").contains("eventapp.example/summit/challenge/95"));
    }

    /** The challenge's row, as the list's adapter builds it. */
    private static android.view.View challenge(android.widget.ExpandableListView list, String description) {
        // Child 0 of each group is built directly through the adapter with no recycled view, so it
        // works whether or not the group is expanded.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            android.view.View row = list.getExpandableListAdapter().getChildView(i, 0, true, null, list);
            if (shows(row, description)) {
                return row;
            }
        }
        // Fails the test when no group's row shows the description.
        throw new AssertionError("no challenge " + description);
    }
}
