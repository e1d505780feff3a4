package com.renveLia;

import android.os.Bundle;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

/**
 * Shows NoteFragment for a presentation or floor plan note when the viewer has no dialogContainer.
 * The note comes through NoteFragment's static fields.
 */
public class NotesDialog extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        com.alrira.utils.Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.notes_title));
        // The fragment closes by finishing this activity.
        NoteFragment.isFragment = false;
        // After recreation the fragment manager restores the note fragment by itself.
        if (savedInstanceState == null) {
            NoteFragment noteFragment = new NoteFragment();
            noteFragment.loadNotesListner = null;
            com.alrira.utils.Utils.createFragment(noteFragment, "fragment_notes", getSupportFragmentManager());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
