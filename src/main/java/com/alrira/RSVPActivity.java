/*
 * Hosts the RSVP form fragment inside a dialog-style screen that has no menu drawer, with a
 * localized header.
 */
package com.alrira;

import android.os.Bundle;

import com.alrira.bo.Program_BO;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class RSVPActivity extends BaseActivityForNoMenu {
    /**
     * Static, so the value is shared by every instance and stays set until overwritten; other
     * classes can reach it without an Intent.
     */
    public static Program_BO program_BO;
    public static String comingFrom = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            // Falls back to "RSVP Form" when the localized header is empty.
            String headerString = StringsModel.getValue(StringsModel.rsvp_form).length() > 0 ? StringsModel.getValue(StringsModel.rsvp_form) : "RSVP Form";
            Utils.createFragmentDialog(this, headerString);
            Utils.fragmenttCrreation(this, "FRAGMENT_RSVP");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
