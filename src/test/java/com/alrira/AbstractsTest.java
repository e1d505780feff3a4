/*
 * Drives the abstracts screen as a logged-in user: opening one abstract, and using the advanced
 * search dialog to narrow the list by group and then by track. Results load asynchronously, so
 * each check polls with idleUntil instead of asserting right after a tap. search is a
 * package-level helper that other tests can reuse.
 */
package com.alrira;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** Abstracts from the dashboard's menu: the list and an abstract's details with its session. */
public class AbstractsTest extends AppTestBase {

    @Test
    public void listsAbstractsAndOpensOne() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "Abstracts");
        Abstracts abstracts = nextScreen(home, Abstracts.class);
        idleUntil("the abstracts", () -> shows(LoggedIn.root(abstracts), "On-device models for live captioning"));
        assertTrue(shows(LoggedIn.root(abstracts), "Dwell time as an engagement signal"));

        MenuTap.tap(LoggedIn.root(abstracts), "On-device models for live captioning");
        idleUntil("the details", () -> {
            // Peeks instead of taking, so nextScreen below can still take the details screen's
            // intent.
            Intent next = shadowOf(abstracts).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // A system request (e.g. for a permission), not a screen of the app.
                shadowOf(abstracts).getNextStartedActivity();
                // Taking the system intent off the queue lets the next peek reach the screen's own
                // intent.
                return false;
            }
            return next != null;
        });
        AbstractDetails details = nextScreen(abstracts, AbstractDetails.class);
        idleUntil("the abstract's session", () -> shows(LoggedIn.root(details), "Opening Keynote: Events in 2030"));
        assertTrue(shows(LoggedIn.root(details), "Carla Mendes"));
    }

    /** Advanced search: picks the value under the type (group or track) and searches. */
    static void search(Abstracts abstracts, String type, String value) {
        abstracts.findViewById(R.id.advsearchView).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        View root = search.getWindow().getDecorView();
        // The values arrive after the dialog opens; the list shows them when its type is tapped again.
        ListView values = search.findViewById(R.id.advValuesList);
        idleUntil("the " + type + " values", () -> {
            MenuTap.tap(root, type);
            // The adapter is checked for null on every pass because the values have not arrived on
            // the first taps. getView with a null convert view builds a new row only to read its
            // text.
            for (int i = 0; values.getAdapter() != null && i < values.getAdapter().getCount(); i++) {
                if (shows(values.getAdapter().getView(i, null, values), value)) {
                    return true;
                }
            }
            return false;
        });
        // The value is tapped by its text in the dialog's view tree, not through the list's
        // adapter.
        MenuTap.tap(root, value);
        search.findViewById(R.id.search).performClick();
    }

    @Test
    public void filtersByGroupThenByTrack() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "Abstracts");
        Abstracts abstracts = nextScreen(home, Abstracts.class);
        idleUntil("the abstracts", () -> shows(LoggedIn.root(abstracts), "On-device models for live captioning"));

        search(abstracts, "Group Name", "Business");
        // Waits for the other group's abstract to go, not for the remaining one to appear, because
        // the remaining one was already showing.
        idleUntil("the group's abstract only", () -> !shows(LoggedIn.root(abstracts), "On-device models for live captioning"));
        assertTrue(shows(LoggedIn.root(abstracts), "Dwell time as an engagement signal"));

        // The group is set back to All before a track is picked, so the track search does not
        // start from the Business filter.
        search(abstracts, "Group Name", "All");
        search(abstracts, "Track Name", "AI and Data");
        idleUntil("the track's abstract only", () -> shows(LoggedIn.root(abstracts), "On-device models for live captioning")
                && !shows(LoggedIn.root(abstracts), "Dwell time as an engagement signal"));
    }
}
