/*
 * Opens My Notes from the menu after EventDay.at sets the current moment. It checks that adding,
 * editing, deleting and emailing notes change the notes and outbox tables of StandInData, and
 * resets that data after each test. Adding and editing share the DialogFragment tagged add_note,
 * whose dialog addNoteDialog waits for and returns. row finds an attached list child by its shown
 * text.
 */
package com.alrira.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AppTestBase;
import com.alrira.EventDay;
import com.alrira.LoggedIn;
import com.alrira.MenuPages;
import com.alrira.MenuTap;
import com.alrira.StandInData;
import com.alrira.model.StringsModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** My Notes from the dashboard: the list, adding a note, editing, deleting and emailing notes. */
public class MYNotesNewActivityTest extends AppTestBase {

    @After
    public void undo() {
        StandInData.reset();
    }

    @Test
    public void aNewNoteIsSavedAndListed() {
        EventDay.at("2030-06-11T10:00");
        MYNotesNewActivity notes = MenuPages.open("My Notes", MYNotesNewActivity.class);
        idleUntil("ana's notes", () -> shows(LoggedIn.root(notes), "Harbor Analytics"));
        notes.findViewById(R.id.status).performClick();
        Dialog dialog = addNoteDialog(notes);
        // an empty note is not sent: the app's message
        dialog.findViewById(R.id.update).performClick();
        assertEquals(StringsModel.getStrings().optString(StringsModel.alert_enter_note), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.descriptionedit)).setText("Bring badge printer cables.");
        dialog.findViewById(R.id.update).performClick();
        // The stored note must carry PersonId 1001 as well as its text.
        idleUntil("the new note stored", () -> StandInData.row("notes", "Note", "Bring badge printer cables.", "PersonId", "1001") != null);
        idleUntil("the new note listed", () -> shows(LoggedIn.root(notes), "Bring badge printer cables."));
    }

    @Test
    public void aNoteIsEditedDeletedAndEmailed() {
        EventDay.at("2030-06-11T10:00");
        MYNotesNewActivity notes = MenuPages.open("My Notes", MYNotesNewActivity.class);
        idleUntil("ana's notes", () -> shows(LoggedIn.root(notes), "Harbor Analytics"));
        // edit: tapping a note opens it with its text; the change is stored
        MenuTap.tap(LoggedIn.root(notes), "Harbor Analytics");
        Dialog edit = addNoteDialog(notes);
        EditText text = edit.findViewById(R.id.descriptionedit);
        assertEquals("Harbor has a free trial for events under 500 people.", text.getText().toString());
        text.setText("Harbor trial: ask for the events plan.");
        edit.findViewById(R.id.update).performClick();
        // Matching Id 3 with the new text shows that the existing note was updated.
        idleUntil("the changed note stored", () -> StandInData.row("notes", "Id", "3", "Note", "Harbor trial: ask for the events plan.") != null);
        // delete: the note's options, Delete
        RecyclerView list = notes.findViewById(R.id.recycler_view);
        idleUntil("the note's row", () -> row(list, "Harbor Analytics") != null);
        row(list, "Harbor Analytics").findViewById(R.id.delete_notes).performClick();
        // The latest dialog's sendMessage button confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.sendMessage).performClick();
        idleUntil("the note deleted", () -> StandInData.row("notes", "Id", "3") == null);
        // childCount > 0 stops the check from passing on a list that is empty or not yet rebound.
        idleUntil("the note gone from the list", () -> !shows(LoggedIn.root(notes), "Harbor Analytics") && list.getChildCount() > 0);
        // email: the notes left are mailed to ana
        notes.findViewById(R.id.photo).performClick();
        idleUntil("the notes mailed", () -> StandInData.store().getAsJsonArray("outbox").toString().contains("Follow up on hosting prices."));
        // The deleted note's edited text must be absent from the mailed outbox.
        assertFalse(StandInData.store().getAsJsonArray("outbox").toString().contains("Harbor trial"));
        idleUntil("the app's message", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("Your notes have been sent"));
    }

    static View row(RecyclerView list, String title) {
        // Only attached children are scanned, so a row scrolled out of view returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static Dialog addNoteDialog(MYNotesNewActivity notes) {
        idleUntil("the add note dialog", () -> notes.getSupportFragmentManager().findFragmentByTag("add_note") != null);
        Dialog dialog = ((DialogFragment) notes.getSupportFragmentManager().findFragmentByTag("add_note")).getDialog();
        // The fragment can exist before its dialog is created, hence the non-null assertion.
        assertNotNull(dialog);
        return dialog;
    }
}
