/*
 * Opens the polls fragment in a dialog-style screen after running
 * DeviceOreoSetting.changeOreoOrentation. The dialog title is the challenge-details text when the
 * "cmgFrm" extra equals "Challenges", and the poll text otherwise.
 */
package com.alrira;

import android.os.Bundle;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class PollsDialog extends BaseActivityForNoMenu {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().getString("cmgFrm") != null &&
                getIntent().getExtras().getString("cmgFrm").equals("Challenges")){
            Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.challenge_details));
        }else{
            Utils.createFragmentDialog(this, StringsModel.getStrings().optString(StringsModel.poll));
        }
        Utils.fragmenttCrreation(this, "fragment_polls");
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen, without any other navigation.
        finish();
    }
}
