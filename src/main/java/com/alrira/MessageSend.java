package com.alrira;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.alrira.fragments.ComposeMsgFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Dialog-style compose form for writing to an organization: ComposeMsgFragment with the company in
 * companyId, whose people are offered as recipients. The screen closes after the message is sent.
 */
public class MessageSend extends BaseActivityForNoMenu {

    /**
     * The organization to write to; set before the screen starts.
     */
    public static String companyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.compose_msg).length() > 0
                ? StringsModel.getValue(StringsModel.compose_msg) : StringsModel.getValue(StringsModel.send_message));
        new TrackDetails(this, "ComposeMessage");

        FragmentManager fm = getSupportFragmentManager();
        // The tagged fragment is reused after recreation so it is not added twice.
        if (fm.findFragmentByTag("ComposeMsgTAG") == null) {
            ComposeMsgFragment.cmg_frm = "";
            fm.beginTransaction()
                    .add(R.id.dialogContainer, ComposeMsgFragment.newInstance(companyId == null ? "" : companyId), "ComposeMsgTAG")
                    .addToBackStack("ComposeMsgTAG")
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The form is on the back stack too, so one entry left means close the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1)
            finish();
        else
            getSupportFragmentManager().popBackStack();
    }
}
