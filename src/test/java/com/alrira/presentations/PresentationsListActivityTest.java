package com.alrira.presentations;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuPages;
import com.alrira.MenuTap;
import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** Presentations from the dashboard's menu: the event's slide decks, one behind its own access code. */
public class PresentationsListActivityTest extends AppTestBase {

    private static PresentationsListActivity openPresentations() {
        DashboardActivity home = LoggedIn.asAna();
        PresentationsListActivity list = MenuPages.open(home, "Presentations", PresentationsListActivity.class);
        ListView rows = list.findViewById(R.id.list);
        idleUntil("the presentations", () -> MenuPages.listed(rows, "Events in 2030") && MenuPages.listed(rows, "Scaling Event Platforms"));
        return list;
    }

    @Test
    public void listsTheEventsPresentations() {
        PresentationsListActivity list = openPresentations();
        assertTrue(MenuPages.listed(list.findViewById(R.id.list), "Engagement Metrics Handout"));
    }

    @Test
    public void aWrongAccessCodeKeepsThePresentationClosed() {
        PresentationsListActivity list = openPresentations();
        MenuTap.tap(LoggedIn.root(list), "Engagement Metrics Handout");
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.pwdEdit)).setText("1111");
        prompt.findViewById(R.id.verify).performClick();
        assertTrue(LoggedIn.alertShows("Please enter a valid access code"));
    }
}
