/*
 * Activity framed as a dialog that hosts SessionCommentsFragment for the static agendaBo and ends
 * at once when agendaBo is unset. Back presses first step out of fragments stacked above the list,
 * then close the activity.
 */
package com.alrira.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.bo.Agenda_BO;
import com.alrira.fragments.SessionCommentsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Dialog-style comments of the session in agendaBo (SessionCommentsFragment), opened over a live
 * stream. Callers set agendaBo before starting it.
 */
public class SessionCommentsDialog extends BaseActivityForNoMenu {

    /**
     * Static hand-off from the caller; nothing here clears it, so it keeps its value after the
     * activity finishes.
     */
    public static Agenda_BO agendaBo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        // Checked before the dialog frame is built, so a missing session shows nothing at all.
        if (agendaBo == null) {
            finish();
            return;
        }
        Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.comments_title));
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("SessionCommentsTAG") == null) {
            fm.beginTransaction().add(R.id.dialogContainer, SessionCommentsFragment.newInstance(agendaBo), "SessionCommentsTAG")
                    .addToBackStack("SessionCommentsTAG").commit();
        }
    }

    /**
     * The list itself is the first back-stack entry, so a count of 1 means only the list is left
     * and the activity closes; popping that entry would leave an empty frame.
     */
    @Override
    public void onBackPressed() {
        // Inner comments open on top of the list.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStack();
        else
            finish();
    }
}
