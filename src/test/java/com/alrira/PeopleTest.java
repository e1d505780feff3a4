package com.alrira;

import static com.alrira.LoggedIn.root;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** The people directory, from the dashboard's Attendees and Speakers menus. */
public class PeopleTest extends AppTestBase {

    /**
     * Lays the list out as tall as its rows need, so that every loaded row has a view (the test
     * window shows only the first few).
     */
    public static RecyclerView tall(RecyclerView list) {
        int width = list.getWidth() > 0 ? list.getWidth() : 720;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 20000);
        return list;
    }

    /** The list row showing the text (a part of it). */
    public static View row(RecyclerView list, String text) {
        tall(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void followsAnAttendeeFromTheDirectory() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(root(home), "Attendees");
        People people = nextScreen(home, People.class);
        RecyclerView list = people.findViewById(R.id.recycler_view);
        idleUntil("the attendees", () -> row(list, "Carla Mendes") != null && row(list, "Bruno Costa") != null);

        row(list, "Carla Mendes").findViewById(R.id.arrowicon).performClick();
        idleUntil("the person's options", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.follow) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.follow).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.pos_btn).performClick();
        idleUntil("the follow stored", () -> StandInData.row("follows", "FromPersonId", "1001", "ToPersonId", "1003") != null);
        StandInData.reset();
    }

    @Test
    public void speakersListOnlySpeakersAndTheSearchNarrowsThem() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(root(home), "Speakers");
        People speakers = nextScreen(home, People.class);
        RecyclerView list = speakers.findViewById(R.id.recycler_view);
        idleUntil("the speakers", () -> row(list, "Carla Mendes") != null && row(list, "Eva Lindqvist") != null);
        assertFalse(shows(tall(list), "Bruno Costa"));

        EditText search = speakers.findViewById(R.id.searchkeyword);
        search.setText("Harbor");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("the search's answer", () -> row(list, "Eva Lindqvist") != null && row(list, "Carla Mendes") == null);
        assertTrue(shows(tall(list), "Harbor Analytics"));
    }
}
