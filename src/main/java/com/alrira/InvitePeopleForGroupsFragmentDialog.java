/*
 * Shows the group invite screen with a window progress bar, builds it through Utils with a title
 * and a fragment tag, and finishes on back.
 */
package com.alrira;

import android.os.Bundle;
import android.view.Window;

import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class InvitePeopleForGroupsFragmentDialog extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before super.onCreate adds content; requesting it
        // later makes Android throw.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setProgressBarVisibility(true);
        Utils.createFragmentDialog(this, "Invite People");
        Utils.fragmenttCrreation(this, "InvitePeopleForGroupsTAG");
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
