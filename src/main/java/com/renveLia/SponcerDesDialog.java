/*
 * Hosts SponsorDescription as a dialog-style screen. onCreate sets the orientation and the titled
 * dialog frame, then adds the fragment only on a fresh start, because a restored state already
 * brings the fragment back. Back simply finishes the activity.
 */
package com.renveLia;

import android.os.Bundle;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

/**
 * Shows SponsorDescription in a dialog for the sponsor set in SponsorDescription.sponsor.
 */
public class SponcerDesDialog extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        com.alrira.utils.Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.sponsor_detail_title));
        if (savedInstanceState == null)
            com.alrira.utils.Utils.createFragment(new SponsorDescription(), "fragment_sponsordescription", getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
