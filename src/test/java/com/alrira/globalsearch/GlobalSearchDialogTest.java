/*
 * Tests the global search dialog that opens from the side menu's search field on Ana's Attendees
 * screen. Queries are entered by setting text and firing IME_ACTION_SEARCH, and results are found
 * either as rows showing a text or as rows that also hold views specific to one group. Each found
 * item is tapped, and the test reads which activity the People screen started; for some items it
 * also reads the static fields that the opened screen filled. A last check makes sure no progress
 * bar stays shown over the search after a result opens.
 */
package com.alrira.globalsearch;

import static com.alrira.LoggedIn.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.People;
import com.alrira.PeopleTest;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.SponserDetails;
import com.alrira.VideoDetailsActivity;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.PeopleDetailsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** The global search of the side menu's header: results by type, each opening its item. */
public class GlobalSearchDialogTest extends AppTestBase {

    /** Ana's Attendees → the side menu's search field tapped; returns the People screen, the search dialog is ShadowDialog.getLatestDialog(). */
    private static People openSearch() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(root(home), "Attendees");
        People people = nextScreen(home, People.class);
        // The side menu's search field is in place only after the screen is set up, so the test
        // waits before it taps the field.
        idleUntil("the menu's search field", () -> people.findViewById(R.id.global_search) != null);
        people.findViewById(R.id.global_search).performClick();
        return people;
    }

    @Test
    public void findsAcrossTheEventAndOpensAPerson() {
        People people = openSearch();
        Dialog search = ShadowDialog.getLatestDialog();
        View window = search.getWindow().getDecorView();

        EditText field = search.findViewById(R.id.global_search_edit_text);
        field.setText("keynote");
        // Firing the search action on the field runs the query, as the keyboard's search key
        // would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recycler_view_global_search);
        // One query lists a session and a video recording; the "VIDEOS" header shows that results
        // are grouped by type.
        idleUntil("the results by type", () -> PeopleTest.row(results, "Opening Keynote: Events in 2030") != null
                && PeopleTest.row(results, "Opening Keynote (recording)") != null);
        assertTrue(shows(window, "VIDEOS"));

        field.setText("Mendes");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The new query replaces the results, so the recording from the earlier query must be
        // gone.
        idleUntil("the person found", () -> PeopleTest.row(results, "Carla Mendes") != null && PeopleTest.row(results, "Opening Keynote (recording)") == null);
        PeopleTest.row(results, "Carla Mendes").findViewById(R.id.arrowicon).performClick();
        // The person's details open as a separate activity started from the People screen.
        idleUntil("the person's details", () -> shadowOf(people).peekNextStartedActivity() != null);
        PeopleDetailsDialog details = nextScreen(people, PeopleDetailsDialog.class);
        idleUntil("the person's profile", () -> shows(root(details), "Carla Mendes") && shows(root(details), "CTO"));
    }

    /** The result row of the list that shows the text and holds views of the given ids (the row kind of its group). */
    static View result(RecyclerView results, String text, int... ids) {
        PeopleTest.tall(results);
        for (int i = 0; i < results.getChildCount(); i++) {
            View row = results.getChildAt(i);
            // A row matches only if it shows the text and contains every given id; with no ids,
            // the text alone decides. A name such as "Northwind Cloud" appears as both a company
            // and a sponsor, and the ids tell those rows apart.
            boolean kind = shows(row, text);
            for (int id : ids) {
                kind &= row.findViewById(id) != null;
            }
            if (kind) {
                return row;
            }
        }
        return null;
    }

    /** Taps the view and returns the screen it starts, left unopened. */
    static String opened(android.app.Activity from, View tapped) {
        tapped.performClick();
        // The test waits for a started activity, then takes it with getNextStartedActivity. That
        // call removes it from the queue, so the next call to opened sees only its own start.
        idleUntil("the item opened", () -> LoggedIn.nextComponent(from) != null);
        // Only the class name is returned; the activity itself is never built.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensTheCompaniesSponsorsSessionsAndVideosItFinds() {
        People people = openSearch();
        Dialog search = ShadowDialog.getLatestDialog();
        EditText field = search.findViewById(R.id.global_search_edit_text);
        RecyclerView results = search.findViewById(R.id.recycler_view_global_search);

        field.setText("Northwind");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("the company and the sponsor", () -> result(results, "Northwind Cloud", R.id.org_logo, R.id.jobtitle) != null
                && result(results, "Northwind Cloud", R.id.patron_icon) != null);
        assertEquals(CompanyDetailsDialog.class.getName(), opened(people, result(results, "Northwind Cloud", R.id.org_logo, R.id.jobtitle).findViewById(R.id.arrowicon)));
        // CompanyDetailsDialog keeps the opened company in its static detailsBo, so its name shows
        // which row was opened.
        assertEquals("Northwind Cloud", CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getCompanyName());
        assertEquals(SponserDetails.class.getName(), opened(people, result(results, "Northwind Cloud", R.id.patron_icon).findViewById(R.id.arrowicon)));

        field.setText("Scaling");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("the session and its video", () -> result(results, "Scaling Event Platforms", R.id.titleText) != null
                && result(results, "Scaling Event Platforms (recording)", R.id.playIcon) != null);
        assertEquals(AgendaDetailsDialog.class.getName(), opened(people, result(results, "Scaling Event Platforms", R.id.titleText).findViewById(R.id.arrowicon)));
        // the row's body (its title, description and picture) opens the video
        assertEquals(VideoDetailsActivity.class.getName(), opened(people, (View) result(results, "Scaling Event Platforms (recording)", R.id.playIcon)
                .findViewById(R.id.viewedname).getParent().getParent()));
        // VideoDetailsActivity keeps the video's address in its static videoPath.
        assertEquals("https://assets.example/videos/scaling.mp4", VideoDetailsActivity.videoPath);
    }

    /** A company opened from the results leaves no wait over the search, which stays usable on return. */
    @Test
    public void aCompanyOpenedFromTheResultsLeavesNoWaitOverTheSearch() {
        People people = openSearch();
        Dialog search = ShadowDialog.getLatestDialog();
        EditText field = search.findViewById(R.id.global_search_edit_text);
        RecyclerView results = search.findViewById(R.id.recycler_view_global_search);

        field.setText("Northwind");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("the company", () -> result(results, "Northwind Cloud", R.id.org_logo, R.id.jobtitle) != null);
        assertEquals(CompanyDetailsDialog.class.getName(), opened(people, result(results, "Northwind Cloud", R.id.org_logo, R.id.jobtitle).findViewById(R.id.arrowicon)));
        // After a company opens, no progress bar may remain shown anywhere in the search dialog's
        // window.
        assertFalse(waits(search.getWindow().getDecorView()));
    }

    /** Whether a progress bar shows in the view or below it. */
    static boolean waits(View view) {
        // Only a shown ProgressBar counts; a hidden one is passed over.
        if (view instanceof android.widget.ProgressBar && view.isShown()) {
            return true;
        }
        // Children are searched depth-first, and the search stops at the first shown ProgressBar
        // found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (waits(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
