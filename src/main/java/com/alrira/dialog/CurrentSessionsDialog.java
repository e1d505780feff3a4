package com.alrira.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.fragments.CurrentSessionsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Dialog-style list of the sessions happening now, grouped by start hour
 * (CurrentSessionsFragment), from the dashboard's current-sessions strip.
 */
public class CurrentSessionsDialog extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.current_sessions));
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("CurrentSessionsTAG") == null) {
            CurrentSessionsFragment fragment = CurrentSessionsFragment.newInstance(DashboardActivity.mCurSessions, "");
            if (fragment == null) {
                finish();
                return;
            }
            fm.beginTransaction().add(R.id.dialogContainer, fragment, "CurrentSessionsTAG")
                    .addToBackStack("CurrentSessionsTAG").commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Session details opened from the list sit on top of it.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStack();
        else
            finish();
    }
}
