package com.alrira.globalsearch;

import static com.alrira.LoggedIn.root;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.People;
import com.alrira.PeopleTest;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.PeopleDetailsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** The global search of the side menu's header: results by type, each opening its item. */
public class GlobalSearchDialogTest extends AppTestBase {

    @Test
    public void findsAcrossTheEventAndOpensAPerson() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(root(home), "Attendees");
        People people = nextScreen(home, People.class);
        idleUntil("the menu's search field", () -> people.findViewById(R.id.global_search) != null);
        people.findViewById(R.id.global_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        View window = search.getWindow().getDecorView();

        EditText field = search.findViewById(R.id.global_search_edit_text);
        field.setText("keynote");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recycler_view_global_search);
        idleUntil("the results by type", () -> PeopleTest.row(results, "Opening Keynote: Events in 2030") != null
                && PeopleTest.row(results, "Opening Keynote (recording)") != null);
        assertTrue(shows(window, "VIDEOS"));

        field.setText("Mendes");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("the person found", () -> PeopleTest.row(results, "Carla Mendes") != null && PeopleTest.row(results, "Opening Keynote (recording)") == null);
        PeopleTest.row(results, "Carla Mendes").findViewById(R.id.arrowicon).performClick();
        idleUntil("the person's details", () -> shadowOf(people).peekNextStartedActivity() != null);
        PeopleDetailsDialog details = nextScreen(people, PeopleDetailsDialog.class);
        idleUntil("the person's profile", () -> shows(root(details), "Carla Mendes") && shows(root(details), "CTO"));
    }
}
