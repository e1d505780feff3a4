/*
 * Activity that frames itself as a dialog under the localized participants title and puts a single
 * MeetingParticipantsFragment into its dialogContainer; the static meetingBO is how the caller
 * hands the meeting over.
 */
package com.alrira.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.bo.MeetingBO;
import com.alrira.fragments.MeetingParticipantsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Dialog-style list of the participants of meetingBO and the state of each invitation
 * (MeetingParticipantsFragment reads meetingBO). Callers set meetingBO before starting it.
 */
public class MeetingParticipantsDialog extends BaseActivityForNoMenu {

    /**
     * Static, so it is shared by every instance and outlives the activity; nothing here clears it.
     */
    public static MeetingBO meetingBO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.tab_participants));
        FragmentManager fm = getSupportFragmentManager();
        // The tag check stops a second fragment being added when the activity is recreated and the
        // fragment manager has already restored the first one.
        if (fm.findFragmentByTag("MeetingParticipantsTAG") == null) {
            fm.beginTransaction().add(R.id.dialogContainer, new MeetingParticipantsFragment(), "MeetingParticipantsTAG")
                    .addToBackStack("MeetingParticipantsTAG").commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly rather than popping its one back-stack entry, so a single
        // back press closes the whole dialog.
        finish();
    }
}
