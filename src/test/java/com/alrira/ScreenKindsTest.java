/*
 * Opens one screen of each kind through the app's own entry points and checks that it appeared.
 * The notes activity comes from the dashboard menu, the add-note fragment dialog from the notes
 * screen, an offline screen from Utils.menuItemsClick, and the menu icons download service from
 * starting the dashboard. Each test logs in as Ana afresh.
 */
package com.alrira;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.fragments.AddOrUpdateNoteDialogFragment;
import com.alrira.mynotes.MYNotesNewActivity;
import com.alrira.service.DownloadMenuIconsService;
import com.alrira.utils.DirectoryUtils;
import com.alrira.utils.Utils;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import alrira.com.R;

/** One screen of each kind, opened by the program's own calls: an activity, a fragment dialog, an offline screen, a service. */
public class ScreenKindsTest extends AppTestBase {

    @Test
    public void anActivityFromTheDashboardsMenu() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "My Notes");
        MYNotesNewActivity notes = nextScreen(home, MYNotesNewActivity.class);
        assertTrue(notes.findViewById(R.id.status).isShown());
    }

    @Test
    public void aFragmentDialogFromTheNotesScreen() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "My Notes");
        MYNotesNewActivity notes = nextScreen(home, MYNotesNewActivity.class);
        notes.findViewById(R.id.status).performClick();
        // The dialog is found by its "add_note" tag once the fragment manager holds it, then
        // checked for its class and that it is showing.
        idleUntil("the note dialog", () -> notes.getSupportFragmentManager().findFragmentByTag("add_note") != null);
        DialogFragment dialog = (DialogFragment) notes.getSupportFragmentManager().findFragmentByTag("add_note");
        assertTrue(dialog instanceof AddOrUpdateNoteDialogFragment);
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void anOfflineScreenFromTheMenuRouting() {
        DashboardActivity home = LoggedIn.asAna();
        // The routing helper is called directly with the dashboard and the menu's title; the test
        // checks only that the next activity started is the Around Me screen.
        Utils.menuItemsClick(home, 13, "Around Me", true, false);
        nextScreen(home, com.renveLia.AroundMeActivity.class);
    }

    @Test
    public void aServiceStartedByTheSettings() {
        DashboardActivity home = LoggedIn.asAna();
        // Started services queue in order. The loop drains them until it finds the icons service's
        // intent, and icons is left null if that service was never started.
        Intent icons = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (icons != null && !icons.getComponent().getClassName().equals(DownloadMenuIconsService.class.getName())) {
            icons = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("the menu icons' download was not started", icons);
        // Robolectric does not run started services by itself, so the service is built from the
        // captured intent and given its start command by hand.
        Robolectric.buildService(DownloadMenuIconsService.class, icons).create().startCommand(0, 1);
        File dir = new File(DirectoryUtils.getMenuIconsDir(home));
        // File.length is 0 both for a missing file and for an empty one, so the wait needs both
        // icons present with content.
        idleUntil("the menus' icons", () -> new File(dir, "icon-venue.png").length() > 0 && new File(dir, "icon-wifi.png").length() > 0);
    }
}
