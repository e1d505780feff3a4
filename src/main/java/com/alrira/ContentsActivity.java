package com.alrira;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.alrira.endpoints.GamificationMethods;
import com.alrira.fragments.VideosListFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * The media / contents menu: the event's videos and content items in VideosListFragment, with its
 * search and uploads. Opened from the gamification report with the "isFromGamification" extra,
 * back returns to the report.
 */
public class ContentsActivity extends BaseActivity {

    /**
     * Resets the list left by an earlier visit, so the screen starts on the first page again.
     */
    public static void clearStaticValues() {
        VideosListFragment.clearAllStaticValues();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_contents);
            new TrackDetails(this, "Contents");
            String title = Utils.getTabDPNameById(36);
            setTitle(title != null ? title : StringsModel.getValue(StringsModel.content_title));

            FragmentManager fm = getSupportFragmentManager();
            // The tagged fragment is reused after recreation so the list is not added twice.
            if (fm.findFragmentByTag("ContentsFragmentTAG") == null) {
                VideosListFragment fragment = VideosListFragment.newInstance("Contents");
                fm.beginTransaction().add(R.id.dialogContainer, fragment, "ContentsFragmentTAG")
                        .addToBackStack("ContentsFragmentTAG").commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else if (getIntent().getBooleanExtra("isFromGamification", false)) {
            if (NetworkCheck.CheckNetwork(getApplicationContext()))
                GamificationMethods.callGetGamificationReportByPerson(this, false);
            else
                startActivity(new Intent(this, InAppGamificationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else if (Utils.onBackPressedFromFirstLevelScreens(this)) {
            clearStaticValues();
        }
    }
}
