/*
 * Opens the details of one content item as a dialog that hosts ContentDetailFragment, and sends
 * web links tapped inside it to FloorPlan shown as a dialog. Both inputs are static fields set by
 * the caller before launch; selectTab is cleared after use so later launches do not reopen the
 * same tab.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.alrira.bo.Videos_BO;
import com.alrira.fragments.ContentDetailFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Dialog-style host of ContentDetailFragment for one content item. Callers set video, and
 * selectTab ("discussion" opens the discussions at once) before starting it.
 */
public class ContentDetailActivity extends BaseActivityForNoMenu {

    public static Videos_BO video;
    public static String selectTab = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        // Without an item there is nothing to show, so the screen closes at once with a message.
        if (video == null) {
            Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.alert_unable_load_details_view));
            finish();
            return;
        }
        Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.content_detail_title));
        new TrackDetails(this, "ContentDetails");

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the existing fragment, so a second copy
        // is added only when none is found.
        if (fm.findFragmentByTag("ContentDetailTAG") == null) {
            ContentDetailFragment fragment = ContentDetailFragment.newInstance(video, selectTab);
            fm.beginTransaction().add(R.id.dialogContainer, fragment, "ContentDetailTAG")
                    .addToBackStack("ContentDetailTAG").commit();
        }
        // Cleared so a later launch does not reopen the same tab unless the caller sets it again.
        selectTab = "";
    }

    @Override
    public void onBackPressed() {
        // The first back-stack entry is the detail fragment itself; popping it would leave an
        // empty dialog, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Web links in the description open inside FloorPlan as a dialog.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null
                && Utils.canOverrideIntent(intent.getDataString()) && !Utils.isDocumentUrl(intent.getDataString())) {
            // FloorPlan takes its settings from static fields, so these are set before it is
            // started.
            FloorPlan.am_count = 11;
            FloorPlan.headerString = StringsModel.getValue(StringsModel.content_detail_title);
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.isShowHome = true;
            super.startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
        } else {
            // Other intents, document links included, go on as usual.
            super.startActivity(intent);
        }
    }
}
