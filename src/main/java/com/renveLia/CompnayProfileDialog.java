/*
 * Shows a dialog-style screen titled with the StringsModel exhibitor_detail_title text, then
 * attaches the fragment named "fragment_offlineexhibitordetails"; back simply finishes it.
 */
package com.renveLia;

import android.os.Bundle;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

public class CompnayProfileDialog extends BaseActivityForNoMenu {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        DeviceOreoSetting.changeOreoOrentation(this);
        com.alrira.utils.Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.exhibitor_detail_title));
        com.alrira.utils.Utils.fragmenttCrreation(this, "fragment_offlineexhibitordetails");

    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity, with no other handling.
        finish();
    }


}
