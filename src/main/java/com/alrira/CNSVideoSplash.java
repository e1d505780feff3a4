/*
 * Plays a looping full-screen splash video until the user taps skip, then routes to the first
 * screen that applies and finishes. callStartActivity checks, in order, a splash-screen URL
 * enabled for the user, a pending post-login survey, required interest selection, a pending push
 * alert and a configured default navigation screen, and falls back to the dashboard. A push alert
 * from the launching intent is forwarded to the splash, survey or interests screen, or handled
 * directly.
 */
package com.alrira;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AppData;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import alrira.com.R;

public class CNSVideoSplash extends BaseActivityForNoMenu {
    View skipSplash;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title feature and fullscreen flag are applied before super.onCreate and
        // setContentView, since requestWindowFeature must come before content is added.
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.videosplashscreen);
            skipSplash = findViewById(R.id.skip_splash);
            VideoView videoView = (VideoView) findViewById(R.id.videoView);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Looping keeps the video playing until skip is tapped; no completion listener
                    // moves on by itself.
                    mediaPlayer.setLooping(true);
                }
            });
            // raw video resource of the splash
            String path = "android.resource://" + getPackageName() + "/2131886081";
            videoView.setVideoURI(Uri.parse(path));
            videoView.start();

            skipSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callStartActivity();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void callStartActivity(){
        // Clears the first-run flag as soon as the user leaves the splash, whichever route is
        // taken.
        AppData.setIsFirstTime(this, false);
        Push_alert_BO pusalertbo = (Push_alert_BO) getIntent().getSerializableExtra("PUSH_ALERT_BO");
        // Needs both a splashUrl extra and the per-user setting that allows the splash screen.
        if (getIntent().getStringExtra("splashUrl") != null && ConfPrefData.isDisplaySplashScreen(this,
                UservaluesModel.getLoginUserValues().getUserId())) {
            Intent mIntentStart = new Intent(CNSVideoSplash.this, SplashScreen.class);
            mIntentStart.putExtra("PUSH_ALERT_BO", pusalertbo);
            startActivity(mIntentStart);
        } else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getPostLoginSurveyId() !=
                null && UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().length() > 0 && !UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().equalsIgnoreCase("NA") &&
                !UservaluesModel.getAppSettings().isAlreadyTakenPostSurvey()) {

            // Survey inputs are passed through static fields: titles are cleared, the origin is
            // set to login and the id is parsed from the trimmed settings value.
            SurveyQuestions.title = "";
            SurveyQuestions.sessiontitle = "";
            SurveyQuestions.surveyId = Integer.parseInt(UservaluesModel.getAppSettings().getPostLoginSurveyId().trim());
            SurveyQuestions.cmgFrom = "login";
            SurveyQuestions.personQRCodeId = "0";
            SurveyQuestions.LeadType = "";
            Intent mIntentStart = new Intent(CNSVideoSplash.this, SurveyQuestions.class);
            mIntentStart.putExtra("PUSH_ALERT_BO", pusalertbo);
            startActivity(mIntentStart);
        } else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isInterestsMatching() &&
                UservaluesModel.getAppSettings().isHasIntrestEditableCount() &&
                !UservaluesModel.getLoginUserValues().IsUserInterestsUpdated()) {

            ManageInterests.cmgFrom = "login";
            Intent mIntentStart = new Intent(CNSVideoSplash.this, ManageInterests.class);
            mIntentStart.putExtra("PUSH_ALERT_BO", pusalertbo);
            startActivity(mIntentStart);
        } else if (pusalertbo != null) {
            Utils.handleNotificationClick(CNSVideoSplash.this, pusalertbo, true);
        } else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getDefaultNavScreen() != null &&
                UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0 &&
                !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
            // The configured screen title is resolved to a menu entry before launching.
            Utils.launchDefNavScreen(CNSVideoSplash.this, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
        } else {
            startActivity(new Intent(CNSVideoSplash.this, DashboardActivity.class));
        }
        // Finishing removes the video splash from the back stack, so back cannot return to it.
        finish();
    }

    /**
     * Back is ignored, leaving the skip button as the way out.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }
}
