package com.renveLia;

import android.os.Bundle;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

/**
 * Shows NoteFragment in a dialog for screens that have no dialogContainer of their own. The note
 * comes through NoteFragment's static fields; the caller reloads its notes when it resumes.
 */
public class NoteFragmentDialog extends BaseActivityForNoMenu {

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
