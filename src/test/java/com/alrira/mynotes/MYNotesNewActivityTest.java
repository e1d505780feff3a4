package com.alrira.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.alrira.AppTestBase;
import com.alrira.EventDay;
import com.alrira.LoggedIn;
import com.alrira.MenuPages;
import com.alrira.StandInData;
import com.alrira.model.StringsModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** My Notes from the dashboard: the list, and adding a note. */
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
        idleUntil("the new note stored", () -> StandInData.row("notes", "Note", "Bring badge printer cables.", "PersonId", "1001") != null);
        idleUntil("the new note listed", () -> shows(LoggedIn.root(notes), "Bring badge printer cables."));
    }

    static Dialog addNoteDialog(MYNotesNewActivity notes) {
        idleUntil("the add note dialog", () -> notes.getSupportFragmentManager().findFragmentByTag("add_note") != null);
        Dialog dialog = ((DialogFragment) notes.getSupportFragmentManager().findFragmentByTag("add_note")).getDialog();
        assertNotNull(dialog);
        return dialog;
    }
}
