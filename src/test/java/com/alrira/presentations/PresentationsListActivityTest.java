/*
 * Exercises the presentations list reached from the dashboard menu: listing, keyword and category
 * search, a deck behind an access code, mailing, downloading into the PDF viewer, writing notes,
 * and sharing or printing. openPresentations signs in, opens the page and waits for two known
 * titles, so each test starts from a loaded list. row builds rows straight from the ListView's
 * adapter. popup finds a popup menu through the platform's window list, because a popup window is
 * not part of the activity's view tree. The two tests that write notes reset StandInData in
 * finally blocks.
 */
package com.alrira.presentations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuPages;
import com.alrira.MenuTap;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.fragments.AddOrUpdateNoteDialogFragment;
import com.alrira.pdf.MyPDFViewer;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** Presentations from the dashboard's menu: the event's slide decks, their search, one behind its own access code. */
public class PresentationsListActivityTest extends AppTestBase {

    /**
     * Shared entry point for every test in this class. Waiting for both titles means the adapter
     * holds the event's list before any search or tap.
     */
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
        // A third title is present in the full list. The category test later shows it belongs to
        // Handouts.
        assertTrue(MenuPages.listed(list.findViewById(R.id.list), "Engagement Metrics Handout"));
    }

    /** A keyword narrows the list; cleared, a category (Handouts) keeps only its presentations. */
    @Test
    public void searchesByKeywordAndByCategory() {
        PresentationsListActivity list = openPresentations();
        ListView rows = list.findViewById(R.id.list);
        EditText keyword = list.findViewById(R.id.searchkeyword);
        keyword.setText("scaling");
        // onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key after the text is
        // set.
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idleUntil("only the matching presentation", () -> !MenuPages.listed(rows, "Events in 2030") && MenuPages.listed(rows, "Scaling Event Platforms"));
        // The full list coming back shows that closing the search dropped the filter, not just the
        // field's text.
        list.findViewById(R.id.searchclose).performClick();
        idleUntil("all again", () -> MenuPages.listed(rows, "Events in 2030"));
        // typeLayout opens a category picker dialog. Its rows are tapped through the dialog
        // window's decor view, because the dialog lies outside the activity's view hierarchy.
        list.findViewById(R.id.typeLayout).performClick();
        MenuTap.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Handouts");
        idleUntil("the handouts only", () -> !MenuPages.listed(rows, "Events in 2030") && !MenuPages.listed(rows, "Scaling Event Platforms")
                && MenuPages.listed(rows, "Engagement Metrics Handout"));
    }

    @Test
    public void aWrongAccessCodeKeepsThePresentationClosed() {
        PresentationsListActivity list = openPresentations();
        // This deck has its own access code, so tapping it shows a prompt with pwdEdit and verify
        // instead of opening the deck.
        MenuTap.tap(LoggedIn.root(list), "Engagement Metrics Handout");
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.pwdEdit)).setText("1111");
        // The typed code is checked on verify. This one does not match, so the app's alert must
        // show.
        prompt.findViewById(R.id.verify).performClick();
        assertTrue(LoggedIn.alertShows("Please enter a valid access code"));
    }

    /**
     * A presentation mailed to oneself; then tapped: downloaded and opened in the PDF viewer, where a
     * note is written on it (an empty note is refused with the app's message).
     */
    @Test
    public void mailsDownloadsAndNotesAPresentation() {
        PresentationsListActivity list = openPresentations();
        ListView rows = list.findViewById(R.id.list);
        try {
            // The outbox array is compared as JSON text, so the phrase may sit in any field of any
            // mail stored there.
            row(rows, "Events in 2030").findViewById(R.id.emailView).performClick();
            idleUntil("the mail sent", () -> StandInData.store().getAsJsonArray("outbox").toString().contains("Download Events in 2030"));
            idleUntil("the app's message", () -> "The presentation has been sent to ana.silva@summit.example successfully.".equals(ShadowToast.getTextOfLatestToast()));

            // Tapping the row itself downloads the deck and starts MyPDFViewer, with the local
            // file's path in the PATH extra.
            row(rows, "Events in 2030").performClick();
            MyPDFViewer viewer = MenuTap.open(list, MyPDFViewer.class);
            // A non-empty file at PATH shows the download had finished before the viewer was
            // started.
            assertTrue("the downloaded file", new File(viewer.getIntent().getStringExtra("PATH")).length() > 0);
            // searchButton is the viewer menu item that opens the note dialog, which is found by
            // its fragment tag add_note.
            shadowOf(viewer).clickMenuItem(R.id.searchButton);
            idleUntil("the note's dialog", () -> viewer.getSupportFragmentManager().findFragmentByTag("add_note") != null);
            AddOrUpdateNoteDialogFragment note = (AddOrUpdateNoteDialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("add_note");
            View dialog = note.getDialog().getWindow().getDecorView();
            // The empty note is refused with a toast, checked before any text is entered.
            dialog.findViewById(R.id.update).performClick();
            assertEquals("Please enter note.", ShadowToast.getTextOfLatestToast());
            ((EditText) dialog.findViewById(R.id.descriptionedit)).setText("Reuse the 2030 trends slide");
            dialog.findViewById(R.id.update).performClick();
            // The note row is matched by person, type Presentation, entity 801 and exact text, so
            // only the note written here satisfies the check.
            idleUntil("the note saved", () -> StandInData.row("notes", "PersonId", "1001", "Type", "Presentation", "EntityId", "801",
                    "Note", "Reuse the 2030 trends slide") != null);
        } finally {
            // Drops the mail and note written above so later tests see the original data.
            StandInData.reset();
        }
    }

    /** A note typed on an opened presentation and left with the back key: confirming the prompt saves it. */
    @Test
    public void theBackKeyOnANoteAsksAndSavesIt() {
        PresentationsListActivity list = openPresentations();
        try {
            row(list.findViewById(R.id.list), "Events in 2030").performClick();
            MyPDFViewer viewer = MenuTap.open(list, MyPDFViewer.class);
            shadowOf(viewer).clickMenuItem(R.id.searchButton);
            idleUntil("the note's dialog", () -> viewer.getSupportFragmentManager().findFragmentByTag("add_note") != null);
            AddOrUpdateNoteDialogFragment note = (AddOrUpdateNoteDialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("add_note");
            Dialog dialog = note.getDialog();
            ((EditText) dialog.findViewById(R.id.descriptionedit)).setText("Ask about the 2031 venue");
            // Both key-down and key-up are sent because a Dialog acts on the back key only when a
            // tracked down is followed by its up.
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            idleUntil("the save prompt", () -> LoggedIn.alertShows("Do you want to save this note?"));
            // pos_btn confirms the save prompt, after which the typed text must be stored as a
            // Presentation note.
            ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
            idleUntil("the note saved", () -> StandInData.row("notes", "PersonId", "1001", "Type", "Presentation", "EntityId", "801",
                    "Note", "Ask about the 2031 venue") != null);
        } finally {
            StandInData.reset();
        }
    }

    /**
     * The opened presentation's file menu: Share hands the downloaded PDF to the system's chooser;
     * Print hands it to the platform's print manager (Robolectric has no print service, which the
     * manager logs).
     */
    @Test
    public void sharesAndPrintsAnOpenedPresentation() {
        PresentationsListActivity list = openPresentations();
        row(list.findViewById(R.id.list), "Events in 2030").performClick();
        MyPDFViewer viewer = MenuTap.open(list, MyPDFViewer.class);
        // Kept so its file name can be compared with the path of the shared URI.
        File pdf = new File(viewer.getIntent().getStringExtra("PATH"));

        // imageButton opens a popup menu holding Share and Print. The popup lives in its own
        // window, hence the call to popup().
        shadowOf(viewer).clickMenuItem(R.id.imageButton);
        MenuTap.tap(popup("Share"), "Share");
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is exposed through the app's FileProvider authority, and the URI path ends with
        // the downloaded file's name.
        assertEquals("alrira.com.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/" + pdf.getName()));

        // The log is cleared first so the print check sees only messages from this tap.
        ShadowLog.clear();
        shadowOf(viewer).clickMenuItem(R.id.imageButton);
        MenuTap.tap(popup("Print"), "Print");
        // Robolectric has no print service, so the print manager logs that printing is not
        // available. Finding that message shows the app reached the print manager.
        assertTrue(ShadowLog.getLogsForTag("PrintManager").stream().anyMatch(l -> l.msg.contains("print not available")));
    }

    /** The root view of the shown popup window (a popup menu, laid out) that shows the text. */
    @SuppressWarnings("unchecked")
    private static View popup(String text) {
        // Idling the main looper lets the popup attach and lay out before the window list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        try {
            // WindowManagerGlobal's hidden mViews list holds the root view of each attached
            // window, so it is read through reflection.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<View> roots = (java.util.List<View>) views.get(global);
            // Searched from the end, so the most recently attached window showing the text is the
            // one returned.
            for (int i = roots.size() - 1; i >= 0; i--) {
                if (shows(roots.get(i), text)) {
                    return roots.get(i);
                }
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures are turned into test failures instead of checked exceptions.
            throw new AssertionError(e);
        }
        throw new AssertionError("no popup shows " + text);
    }

    /** The list's row that shows the text, as its adapter fills it. */
    private static View row(ListView list, String text) {
        // getView with a null convertView inflates a fresh row for each position, so rows that are
        // not on screen are found too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
