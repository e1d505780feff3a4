/*
 * Shows a timed sponsor splash, then hands control to the next post-login screen. onCreate picks a
 * renderer from splashType: a web view for HTML and web videos, the VideoView for "Video", and an
 * image otherwise. It also shows the matching skip control. onResume posts a delayed STOPSPLASH
 * message to splashHandler and onPause removes it. The timer, both skip controls and the end of a
 * "Video" all call callStartActivity, whose isLaunched flag lets only the first call through.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.alrira.utils.YouTubeHelper;
import com.bumptech.glide.Glide;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * The sponsor splash shown once after login (as often as the app settings allow). It shows
 * UservaluesModel.splashUrl (an image, a GIF, a video, an HTML text or a YouTube/Vimeo video) for the
 * configured time; tapping it opens the sponsor link. Then the post-login chain continues: survey,
 * interests, a pending push alert, the default screen or the dashboard.
 */
public class SplashScreen extends BaseActivityForNoMenu {

    /**
     * Message code the timer posts and the skip actions remove.
     */
    private static final int STOPSPLASH = 0;
    /**
     * Display time in milliseconds from ConfPrefData, or 1 when there is nothing to show.
     */
    private long SPLASHTIME;
    private ImageView skipSplash;
    private Button skipVideo;
    private LinearLayout bg;
    private VideoView videoView;
    private WebView mWebView;
    /**
     * onCreate normalises splashType to "", so the equals and contains checks never meet null.
     */
    private String splashUrl, splashType;
    /**
     * Set by the first callStartActivity call, so later timer, skip or completion events do
     * nothing.
     */
    private boolean isLaunched = false;

    // Fires once the splash display time has elapsed
    @SuppressLint("HandlerLeak")
    private final Handler splashHandler = new Handler() {
        public void handleMessage(Message msg) {
            // contains("Video") is true for "Video", "VVideo" and "YVideo". For all three the
            // timer is ignored, and only a skip, or the end of a local video, moves on.
            if (msg.what == STOPSPLASH && (splashType == null || !splashType.contains("Video"))) {
                callStartActivity();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, which runs below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.splashscreen);
            if (Utils.hasLollipop()) {
                getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(SplashScreen.this)));
            }
            // Without a logged-in user nothing here can run, so the activity closes at once.
            if (UservaluesModel.getLoginUserValues() == null) {
                finish();
                return;
            }
            SPLASHTIME = ConfPrefData.getSplashTimeInMillies(this);
            bg = (LinearLayout) findViewById(R.id.splashscreen);
            skipSplash = (ImageView) findViewById(R.id.skip_splash);
            skipVideo = (Button) findViewById(R.id.skip_splash_btn);
            videoView = (VideoView) findViewById(R.id.videoView);
            mWebView = (WebView) findViewById(R.id.web_view);
            skipVideo.setTypeface(StaticData.typeface_bold);

            splashUrl = UservaluesModel.splashUrl;
            splashType = UservaluesModel.splashType == null ? "" : UservaluesModel.splashType;
            if (splashUrl != null && splashUrl.trim().length() > 0) {
                // For example, "YVideo" loads a YouTube embed in the web view, "Video" plays the
                // URL in the VideoView, and an unknown type such as "Image" falls through to
                // loadImage.
                if (splashType.equals("Html") || splashType.equals("VVideo") || splashType.equals("YVideo")) {
                    loadWebView();
                } else if (splashType.equals("Video")) {
                    loadVideoView();
                } else {
                    loadImage();
                }
            } else {
                // Nothing to show: move on at once.
                SPLASHTIME = 1;
            }
            showSkip();

            skipSplash.setOnClickListener(v -> {
                // The pending timer is removed first so it cannot fire later on a finishing
                // activity.
                splashHandler.removeMessages(STOPSPLASH);
                callStartActivity();
            });
            skipVideo.setOnClickListener(v -> {
                // Only the VideoView plays for "Video"; the web types have nothing to stop here.
                if (splashType.equals("Video"))
                    videoView.stopPlayback();
                splashHandler.removeMessages(STOPSPLASH);
                callStartActivity();
            });
            bg.setOnClickListener(v -> {
                // The sponsor link opens only when there is one; the timer stops meanwhile and is
                // started again on return.
                if (UservaluesModel.splashClickUrl != null && UservaluesModel.splashClickUrl.trim().length() > 0) {
                    // Without a network the link is not opened and the timer keeps running.
                    if (NetworkCheck.CheckNetwork(SplashScreen.this)) {
                        splashHandler.removeMessages(STOPSPLASH);
                        Utils.openAndTrackSponsorLink(SplashScreen.this, UservaluesModel.splashClickUrl, UservaluesModel.splashClickUrl);
                    } else {
                        Utils.showNetworkOfFAlert(SplashScreen.this);
                    }
                }
            });
            // Counts towards the per-user display limit.
            ConfPrefData.increaseSplashCount(this, UservaluesModel.getLoginUserValues().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The downloaded copy under banners/ is preferred; the URL is the fallback.
     */
    private void loadImage() {
        // The local name is the last URL segment, so ".../a/sponsor.png" maps to
        // banners/sponsor.png under the app's root directory. A file that exists and is not empty
        // wins over the URL.
        File splashImgPath = new File(new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "banners/"),
                splashUrl.substring(splashUrl.lastIndexOf("/") + 1));
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // GIFs go through Glide, which plays the animation; other images go through Picasso,
        // center-cropped to fill the screen.
        if (splashUrl.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
            if (splashImgPath.exists() && splashImgPath.length() > 0)
                Glide.with(this).load(splashImgPath).into(imageView);
            else
                Glide.with(this).load(splashUrl).into(imageView);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The local file is loaded with NO_CACHE and NO_STORE, so Picasso neither reads nor
            // fills its memory cache, and a replaced file with the same name shows its new
            // content.
            if (splashImgPath.exists() && splashImgPath.length() > 0)
                Picasso.with(this).load(splashImgPath)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(imageView);
            else
                Picasso.with(this).load(splashUrl).into(imageView);
        }
        // Added to bg, the container whose tap opens the sponsor link.
        bg.addView(imageView);
    }

    private MediaController mediaControls;

    private void loadVideoView() {
        videoView.setVisibility(View.VISIBLE);
        // The controller is built once and reused if this runs again.
        if (mediaControls == null) {
            mediaControls = new MediaController(SplashScreen.this);
            mediaControls.setAnchorView(videoView);
        }
        videoView.setMediaController(mediaControls);
        // The progress bar stays until the video is prepared.
        Utils.showProgessBar(this, true);
        videoView.setOnPreparedListener(mp -> Utils.showProgessBar(this, false));
        videoView.setVideoPath(splashUrl);
        videoView.start();
        // The end of playback ends the splash, since the timer never does for "Video".
        videoView.setOnCompletionListener(mp -> {
            splashHandler.removeMessages(STOPSPLASH);
            callStartActivity();
        });
    }

    private void loadWebView() {
        mWebView.setVisibility(View.VISIBLE);
        // JavaScript and DOM storage are enabled for the embedded players and the HTML; page start
        // and finish show and hide the progress bar.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Utils.showProgessBar(SplashScreen.this, true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Utils.showProgessBar(SplashScreen.this, false);
            }
        });
        switch (splashType) {
            case "Html":
                // For "Html" the URL field holds the markup itself.
                mWebView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
                mWebView.loadDataWithBaseURL(null, splashUrl, "text/html", "utf-8", null);
                break;
            case "YVideo":
                // The video id is pulled from the given URL and turned into an embed URL.
                mWebView.loadUrl(Utils.getEmbededyoutubeUrl(YouTubeHelper.extractVideoIdFromUrl(splashUrl)));
                break;
            case "VVideo":
                // The Vimeo URL is converted to its embed form.
                mWebView.loadUrl(Utils.getVimeoEmbededWithUrl(splashUrl));
                break;
            // Other types leave the web view empty; onCreate calls loadWebView only for the three
            // above.
            default:
                break;
        }
    }

    private void showSkip() {
        // This build type always shows the button labelled Continue and hides the close icon,
        // whatever the splash type.
        if (BuildConfig.BUILDTYPE == BuildType.CNSSummit) {
            skipVideo.setVisibility(View.VISIBLE);
            skipSplash.setVisibility(View.GONE);
            skipVideo.setText("Continue");
            skipVideo.setBackground(getDrawable(R.drawable.blue_button));
        } else if (splashType.contains("Video")) {
            // Web and local videos get the skip button.
            skipVideo.setVisibility(View.VISIBLE);
        } else {
            try {
                // The close icon is tinted with the configured colour. parseColor throws on a
                // malformed value, which is logged and leaves the icon untinted but still visible.
                skipSplash.setColorFilter(Color.parseColor(ConfPrefData.getSplashCloseColor(this).trim()), PorterDuff.Mode.MULTIPLY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            skipSplash.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new message is posted on each resume and onPause removes it, so at most one timer is
        // pending.
        Message msg = new Message();
        msg.what = STOPSPLASH;
        // Leaving and returning (e.g. from the sponsor link) starts the full delay again.
        splashHandler.sendMessageDelayed(msg, SPLASHTIME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, for example with the sponsor link in front, the timer cannot finish the
        // splash.
        splashHandler.removeMessages(STOPSPLASH);
    }

    /**
     * Post-login chain: survey, interests, a pending push alert, the default screen, a hybrid menu,
     * and finally the dashboard. Runs once.
     */
    void callStartActivity() {
        // Several events can arrive, such as the timer firing right after a skip; only the first
        // passes.
        if (isLaunched)
            return;
        isLaunched = true;
        // A push alert that brought the user here is carried to whichever screen comes next.
        Push_alert_BO push_alert_bo = (Push_alert_BO) getIntent().getSerializableExtra("PUSH_ALERT_BO");
        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getPostLoginSurveyId() != null
                && UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().length() > 0
                && !UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().equalsIgnoreCase("NA")
                && !UservaluesModel.getAppSettings().isAlreadyTakenPostSurvey()) {
            SurveyQuestions.title = "";
            SurveyQuestions.sessiontitle = "";
            // The survey screen is configured through static fields before it starts. The trimmed
            // id must be numeric, or parseInt throws.
            SurveyQuestions.surveyId = Integer.parseInt(UservaluesModel.getAppSettings().getPostLoginSurveyId().trim());
            SurveyQuestions.cmgFrom = "login";
            SurveyQuestions.personQRCodeId = "0";
            SurveyQuestions.LeadType = "";
            Intent openSurvey = new Intent(this, SurveyQuestions.class);
            // All incoming extras, such as the hybrid menu ids, are forwarded along with the push
            // alert.
            if (getIntent() != null && getIntent().getExtras() != null)
                openSurvey.putExtras(getIntent().getExtras());
            openSurvey.putExtra("PUSH_ALERT_BO", push_alert_bo);
            startActivity(openSurvey);
        } else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isHasIntrestEditableCount()
                && UservaluesModel.getAppSettings().isInterestsMatching()
                && !UservaluesModel.getLoginUserValues().IsUserInterestsUpdated()) {
            // Interests come second: only when editing is allowed, matching is on and the user has
            // not updated them yet.
            ManageInterests.cmgFrom = "login";
            Intent manageInterests = new Intent(this, ManageInterests.class);
            if (getIntent() != null && getIntent().getExtras() != null)
                manageInterests.putExtras(getIntent().getExtras());
            manageInterests.putExtra("PUSH_ALERT_BO", push_alert_bo);
            startActivity(manageInterests);
        } else if (push_alert_bo != null) {
            // A pending push alert opens its notification target instead of any default screen.
            Utils.handleNotificationClick(this, push_alert_bo, true);
        } else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0
                && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
            // The default screen is looked up by its menu title; a blank value or "NA" skips this
            // branch.
            Utils.launchDefNavScreen(this, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
        } else {
            String menuId = getIntent().getStringExtra("FROM_MENU_ID");
            String menuTitle = getIntent().getStringExtra("FROM_MENU_TITLE");
            // A hybrid login that carries a menu title reopens that menu. Otherwise the dashboard
            // opens, told it comes from login.
            if (menuTitle != null && menuTitle.length() > 0) {
                Utils.fromHybridLogin(this, menuId, menuTitle);
            } else {
                Intent dashboard = new Intent(this, DashboardActivity.class);
                dashboard.putExtra("isFromLogin", true);
                startActivity(dashboard);
            }
        }
        // Every branch finishes the splash, so Back from the next screen does not return here.
        finish();
    }

    /**
     * Back is swallowed so the splash cannot be dismissed this way.
     */
    @Override
    public void onBackPressed() {
    }
}
