/*
 * Shows the statistics page in a web view inside the activity's dialog container. On first
 * creation it checks the network and asks the conference-URL endpoint for menu 292. When the
 * callback's first value is non-blank, it adds a WebviewFragment with that address; otherwise it
 * shows the no-data alert.
 */
package com.alrira;

import android.os.Bundle;

import com.alrira.bo.Socialmedia_BO;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.fragments.WebviewFragment;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The user's statistics page. Its address is one of the conference URLs (menu 292, whose values
 * get the person and conference appended); it opens in a WebviewFragment.
 */
public class MyStatsWebView extends BaseActivityForNoMenu {

    /**
     * Passed as the menu id to callGetConferenceUrls; only the first URL that comes back is used.
     */
    private static final int MY_STATS_MENU_ID = 292;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.my_stats));
        new TrackDetails(this, "MyStats");
        // After recreation the fragment manager restores the page fragment added earlier, so
        // nothing is fetched or added a second time.
        if (savedInstanceState != null)
            return;
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        MobileConfUrlMethods.callGetConferenceUrls(this, "MyStats", MY_STATS_MENU_ID, new ConfUrlsListener() {
            @Override
            public void onComplete(ArrayList<Socialmedia_BO> urls) {
                // A missing list, an empty list or a first value of only spaces all lead to the
                // no-data alert.
                if (urls != null && urls.size() > 0 && urls.get(0).getValue() != null && urls.get(0).getValue().trim().length() > 0) {
                    showPage(urls.get(0).getValue().trim());
                } else {
                    Utils.showAlertDialog(MyStatsWebView.this, StringsModel.getValue(StringsModel.nodatafound));
                }
            }
        });
    }

    private void showPage(String url) {
        // The URL callback can arrive after the user has left; no transaction is committed on a
        // finishing activity.
        if (isFinishing())
            return;
        WebviewFragment fragment = new WebviewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", StringsModel.getValue(StringsModel.my_stats));
        args.putBoolean("enabledomstorage", true);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.dialogContainer, fragment, "MyStatsTAG").addToBackStack("MyStatsTAG").commit();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back closes the whole screen instead of popping the fragment's
        // back-stack entry.
        finish();
    }
}
