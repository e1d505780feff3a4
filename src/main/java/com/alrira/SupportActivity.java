package com.alrira;

import android.os.Bundle;

import com.alrira.fragments.WebviewFragment;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * The app's support centre, reachable before login from the event list and the login screen. It
 * shows the support site in a WebviewFragment.
 */
public class SupportActivity extends BaseActivityForNoMenu {

    /**
     * The support site whose articles the app links to (see R.string.video_upload_support_article).
     */
    private static final String SUPPORT_URL = "https://www.eventapp.example/support/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        Utils.createFragmentDialog(this, getString(R.string.xtra_support));
        if (savedInstanceState == null) {
            if (!NetworkCheck.CheckNetwork(this)) {
                Utils.showNetworkOfFAlert(this);
                return;
            }
            WebviewFragment fragment = new WebviewFragment();
            Bundle args = new Bundle();
            args.putString("url", SUPPORT_URL);
            args.putString("title", getString(R.string.xtra_support));
            args.putBoolean("enabledomstorage", true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.dialogContainer, fragment, "SupportTAG").addToBackStack("SupportTAG").commit();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
