/*
 * Checks the network, then asks AgendaMethods for the current sessions. When they arrive, it puts
 * a CurrentSessionsFragment built from them into the dialog container. The title is the tab name
 * with id 24, or the stored live-comments string when that is null. The close view and back both
 * just finish the screen.
 */
package com.alrira;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alrira.endpoints.AgendaMethods;
import com.alrira.fragments.CurrentSessionsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * The sessions running now, grouped by start hour, to pick the one whose live comments to open
 * (CurrentSessionsFragment in its "live" mode). LiveCommentsActivity comes back here on back.
 */
public class LiveCommentsSessions extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String title = Utils.getTabDPNameById(24);
        ((TextView) findViewById(R.id.jujamatitle)).setText(title != null ? title : StringsModel.getValue(StringsModel.live_comments_title));
        findViewById(R.id.closeView).setOnClickListener(v -> finish());
        new TrackDetails(this, "LiveCommentsSessions");
        loadSessions();
    }

    private void loadSessions() {
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        // The answer may come after the screen started closing; the isFinishing check keeps a
        // fragment from being put into a finishing activity.
        AgendaMethods.callGetPastCurrentAndFutureSessions(this, "current", agendaBOs -> {
            if (isFinishing())
                return;
            // Null and empty lists are treated alike: an alert is shown and no fragment is added,
            // so the container stays empty.
            if (agendaBOs == null || agendaBOs.size() == 0) {
                Utils.showAlertDialog(LiveCommentsSessions.this, StringsModel.getValue(StringsModel.no_sessions_found));
                return;
            }
            CurrentSessionsFragment fragment = CurrentSessionsFragment.newInstance(agendaBOs, "live");
            FragmentManager fm = getSupportFragmentManager();
            // commitAllowingStateLoss lets the commit go through even if the result arrives after
            // the state was saved, at the cost of that change being lost on restore.
            fm.beginTransaction().replace(R.id.dialogContainer, fragment, "LiveCommentsSessionsTAG").commitAllowingStateLoss();
        });
    }

    @Override
    public void onBackPressed() {
        // Nothing is put on the back stack, so back closes the screen instead of popping the
        // fragment.
        finish();
    }
}
