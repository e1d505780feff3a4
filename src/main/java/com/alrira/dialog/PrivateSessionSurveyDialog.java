/*
 * Activity framed as a dialog that reads a session id from its intent, closes at once without one,
 * and otherwise shows a SessionSurveyFragment for that id under the localized survey title.
 */
package com.alrira.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.model.StringsModel;
import com.alrira.fragments.SessionSurveyFragment;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * The survey of a private session, asked after registering for it. The session comes in the
 * "SESSION_ID" extra; SessionSurveyFragment shows the private survey.
 */
public class PrivateSessionSurveyDialog extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        String sessionId = getIntent().getStringExtra("SESSION_ID");
        // With no id there is nothing to survey, so the activity ends before the dialog frame is
        // built and nothing is drawn.
        if (sessionId == null) {
            finish();
            return;
        }
        Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.tab_session_survey));
        FragmentManager fm = getSupportFragmentManager();
        // The tag check keeps a fragment restored after recreation from being added a second time
        // on top of itself.
        if (fm.findFragmentByTag("PrivateSessionSurveyTAG") == null) {
            fm.beginTransaction().add(R.id.dialogContainer, SessionSurveyFragment.newInstance(sessionId, true), "PrivateSessionSurveyTAG")
                    .addToBackStack("PrivateSessionSurveyTAG").commit();
        }
    }

    @Override
    public void onBackPressed() {
        // One back press closes the activity even though the survey fragment sits on the back
        // stack.
        finish();
    }
}
