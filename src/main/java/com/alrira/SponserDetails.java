package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.bo.Sponsor_BO;
import com.alrira.fragments.SponsorDetailsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Dialog-style host of SponsorDetailsFragment. Callers set sponsor before starting it; the optional
 * "INTERESTS" extra is passed on to the fragment.
 */
public class SponserDetails extends BaseActivityForNoMenu {

    public static Sponsor_BO sponsor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        // Without a sponsor there is nothing to show.
        if (sponsor == null) {
            Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.alert_unable_load_details_view));
            finish();
            return;
        }
        Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.sponsor_detail_title).length() > 0
                ? StringsModel.getValue(StringsModel.sponsor_detail_title) : "Sponsor Details");
        new TrackDetails(this, "SponsorDetails");

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tagged fragment is reused after recreation so it is not added twice.
        SponsorDetailsFragment fragment = (SponsorDetailsFragment) fragmentManager.findFragmentByTag("fragment_sponsordetails");
        if (fragment == null) {
            fragment = new SponsorDetailsFragment();
            Bundle args = new Bundle();
            args.putString("INTERESTS", getIntent().getStringExtra("INTERESTS"));
            fragment.setArguments(args);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.dialogContainer, fragment, "fragment_sponsordetails");
            ft.addToBackStack("fragment_sponsordetails");
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The first fragment is on the back stack too, so one entry left means close the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1)
            finish();
        else
            getSupportFragmentManager().popBackStack();
    }

    @Override
    public void startActivity(Intent intent) {
        // Web links from the description open inside FloorPlan as a dialog.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null
                && Utils.canOverrideIntent(intent.getDataString())) {
            FloorPlan.am_count = 16;
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.headerString = sponsor != null ? sponsor.getName() : intent.getDataString();
            FloorPlan.isShowHome = true;
            super.startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
        } else {
            super.startActivity(intent);
        }
    }
}
