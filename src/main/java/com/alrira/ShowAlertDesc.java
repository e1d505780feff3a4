/*
 * Shows the details of one alert in a full-screen dialog layout by adding AlertDetailsFragment
 * under a fixed tag. The alert is held in the static alertBO, which the caller sets before launch.
 * The title comes from the strings model, and the close button finishes the activity.
 */
package com.alrira;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alrira.bo.AlertBO;
import com.alrira.fragments.AlertDetailsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class ShowAlertDesc extends BaseActivityForNoMenu {

    public static AlertBO alertBO;
    private final String ALERT_DETAIL_FRAGMET_TAG = "AlertDeatilsFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {

            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.persondetails_dialog_lay);
            // Both dimensions are set to fill, so this dialog-styled layout covers the whole
            // screen.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.alert_detail_title));
            findViewById(R.id.closeView).setOnClickListener(view -> finish());

            AlertDetailsFragment fragment;
            FragmentManager fragmentManger = getSupportFragmentManager();
            // Looking the fragment up by tag stops a second copy from being added when the
            // activity is recreated.
            fragment = (AlertDetailsFragment) fragmentManger.findFragmentByTag(ALERT_DETAIL_FRAGMET_TAG);

            if (fragment == null) {
                fragment = new AlertDetailsFragment();
                // The fragment is put on the back stack, so the count is 1 while only it is shown.
                fragmentManger.beginTransaction()
                        .add(R.id.dialogContainer, fragment, ALERT_DETAIL_FRAGMET_TAG)
                        .addToBackStack(ALERT_DETAIL_FRAGMET_TAG).commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // A count of 1 means only the details fragment remains, so the activity finishes rather
        // than popping to an empty container; deeper entries are popped one at a time.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStack();
        else
            finish();
    }

}
