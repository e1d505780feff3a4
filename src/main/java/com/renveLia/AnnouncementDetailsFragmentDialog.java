/*
 * Shows the offline announcement details fragment inside a dialog-style activity titled from
 * StringsModel. It also intercepts view intents whose URL Utils.canOverrideIntent accepts. With a
 * network connection it opens that URL in a FloorPlanFragment layered over the dialog container.
 * Without one it shows the no-network dialog. Every other intent goes to the normal startActivity.
 */
package com.renveLia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.alrira.NetworkCheck;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class AnnouncementDetailsFragmentDialog extends BaseActivityForNoMenu {

    public static MyActivityResultListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the orientation handling from DeviceOreoSetting before the dialog and its
        // fragment are created.
        DeviceOreoSetting.changeOreoOrentation(this);
        com.alrira.utils.Utils.createFragmentDialog(AnnouncementDetailsFragmentDialog.this, StringsModel.getValue(StringsModel.alets_details_title));
        com.alrira.utils.Utils.fragmenttCrreation(AnnouncementDetailsFragmentDialog.this, "fragment_offlineannouncementdetails");

    }

    public void onBackPressed() {
        // Calling finish() without super closes the whole activity, even when a FloorPlanFragment
        // was added to the back stack by startActivity.
        finish();
    }

    public void startActivity(Intent intent) {
        // All three checks must pass: the action is ACTION_VIEW, the data string is non-null, and
        // canOverrideIntent accepts that string. Otherwise the intent falls through to
        // super.startActivity.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && com.alrira.utils.Utils.canOverrideIntent(intent.getDataString())) {

            String url = intent.getDataString();
            if (NetworkCheck.CheckNetwork(this)) {
                // The static FloorPlanFragment fields are set here and the same values are also
                // passed to newInstance, with 11 as the count in both places.
                FloorPlanFragment.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(url);
                FloorPlanFragment.headerString = url;
                FloorPlanFragment.am_count = 11;
                FloorPlanFragment floorPlanFragment = new FloorPlanFragment();
                floorPlanFragment = floorPlanFragment.newInstance(11, FloorPlanFragment.pdf, FloorPlanFragment.headerString);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                String fragmentTag = "FloorplanFragmentTAG";
                transaction.add(R.id.dialogContainer, floorPlanFragment, fragmentTag);
                // The transaction is added to the back stack under the same tag used for the
                // fragment.
                transaction.addToBackStack(fragmentTag);
                transaction.commit();
            } else {
                Utils.showNoNetworkDialog(this);
            }
        } else {
            super.startActivity(intent);
        }
    }
}
