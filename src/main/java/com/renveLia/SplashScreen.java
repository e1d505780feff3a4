package com.renveLia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.DashboardSponsorTableRT;
import com.alrira.StaticData;
import com.alrira.WebviewWithoutLogin;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.YouTubeHelper;
import com.renveLia.db.ActiveAndroidManager;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.litedashboard.LiteDashboardActivity;

import java.io.File;
import java.util.Locale;

import alrira.com.R;

/**
 * Start screen of an offline, hybrid or lite event that has a splash: shows the event's splash
 * (image, GIF, video, YouTube or Vimeo) for the configured time, counts the showing, and then opens
 * the event's dashboard. While it shows, the app checks which of the event's tables changed on
 * the server (authenticating first when there is no token yet), so the dashboard can go straight
 * to loading what is outdated.
 */
public class SplashScreen extends BaseActivityForNoMenu {

    private static final int STOPSPLASH = 0;
    /**
     * When the update check never answers, the dashboard opens this long after the splash time.
     */
    private static final int CHECK_TIMEOUT = 1;
    private static final long CHECK_TIMEOUT_MILLIS = 15000;

    private LinearLayout bg;
    private ImageView skipSplash;
    private Button skipVideo;
    private WebView mWebView;
    private VideoView videoView;
    private MediaController mediaControls;

    private String splashUrl;
    private String splashType;
    private String websiteURL;

    private boolean isSplashTimeOver = false;
    private boolean isUpdateCheckDone = true;
    private boolean isStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        boolean hasSplash = false;
        try {
            setContentView(R.layout.splashscreen);
            readSplashValues();

            bg = findViewById(R.id.splashscreen);
            skipSplash = findViewById(R.id.skip_splash);
            skipVideo = findViewById(R.id.skip_splash_btn);
            videoView = findViewById(R.id.videoView);
            mWebView = findViewById(R.id.web_view);
            skipVideo.setTypeface(StaticData.typeface_bold);
            videoView.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
            skipVideo.setVisibility(View.GONE);

            hasSplash = !Utils.checkNUll(splashUrl);
            if (hasSplash)
                showSplash();

            skipSplash.setColorFilter(Color.parseColor(ConfPrefData.getSplashCloseColor(this).trim()), PorterDuff.Mode.MULTIPLY);
            skipSplash.setVisibility(View.VISIBLE);
            callClickListeners();
            ConfPrefData.increaseSplashCountOffline(this);

            if (savedInstanceState == null)
                checkTokenAndUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a splash to show, the dashboard opens as soon as the update check allows.
        if (!hasSplash)
            onSplashTimeOver();
    }

    /**
     * EventListActivity left the splash URL on the selected event. Offline and hybrid events keep
     * the splash's type and link in the dashboard sponsor table; a lite event has only the URL, so
     * its type follows from the URL.
     */
    private void readSplashValues() {
        if (SelectedEventModel.getSelEvent() != null)
            splashUrl = SelectedEventModel.getSelEvent().splashUrl;
        if (Utils.checkLite()) {
            if (splashUrl != null && YouTubeHelper.isYoutubeUrl(splashUrl.toLowerCase(Locale.getDefault())))
                splashType = "YVideo";
            else if (splashUrl != null && splashUrl.toLowerCase(Locale.getDefault()).contains("vimeo.com"))
                splashType = "VVideo";
            else if (com.alrira.utils.Utils.isVideoURL(splashUrl))
                splashType = "Video";
        } else {
            DashboardSponsorTableRT splashValues = JRepository.getInstance().getDashboardSponsorDao().getSplashData(SelectedEventModel.getConfId());
            if (splashValues != null) {
                if (Utils.checkNUll(splashUrl))
                    splashUrl = splashValues.getKEY_IMAGEURL();
                splashType = splashValues.splashType;
                websiteURL = splashValues.websiteURL;
            }
        }
    }

    /**
     * Without a token the event is authenticated first. Tables are checked only when online and
     * either the check interval has passed or nothing is stored yet.
     */
    private void checkTokenAndUpdates() {
        if (!NetworkCheck.CheckNetwork(this))
            return;
        if (!ConfPrefData.isAllowToCallUpdates(this) && ActiveAndroidManager.getInstance().isDataExixts())
            return;
        isUpdateCheckDone = false;
        if (HeaderValuesModel.getInstance().AUTH_TOKEN.length() == 0)
            OfflineMethods.callAuthenticateUser(this, this::callCheckUpdates);
        else
            callCheckUpdates();
    }

    private void callCheckUpdates() {
        OfflineMethods.callCheckDataUpdates(this, () -> {
            isUpdateCheckDone = true;
            if (isSplashTimeOver)
                callStartActivity();
        });
    }

    private void callClickListeners() {
        skipSplash.setOnClickListener(view -> {
            splashHandler.removeMessages(STOPSPLASH);
            onSplashTimeOver();
        });

        skipVideo.setOnClickListener(view -> {
            videoView.stopPlayback();
            splashHandler.removeMessages(STOPSPLASH);
            onSplashTimeOver();
        });

        bg.setOnClickListener(view -> {
            // The sponsor's site opens only for a non-blank link with a network available.
            if (websiteURL != null && websiteURL.trim().length() > 0 && NetworkCheck.CheckNetwork(getApplicationContext())) {
                splashHandler.removeMessages(STOPSPLASH);
                if (websiteURL.contains("http://") || websiteURL.contains("https://"))
                    WebviewWithoutLogin.path = websiteURL;
                else
                    WebviewWithoutLogin.path = "http://" + websiteURL;
                WebviewWithoutLogin.headerString = websiteURL;
                startActivity(new Intent(SplashScreen.this, WebviewWithoutLogin.class));
            }
        });
    }

    private void showSplash() {
        if (splashType != null && (splashType.equals("Html") || splashType.equals("VVideo") || splashType.equals("YVideo"))) {
            loadWebView();
        } else if (splashType != null && splashType.equals("Video")) {
            loadVideoView();
        } else {
            // A copy the sync saved under banners/ is preferred to the remote image.
            File file = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "banners/",
                    splashUrl.substring(splashUrl.lastIndexOf("/") + 1));
            ImageView img = new ImageView(this);
            int bottomMargin = com.alrira.utils.Utils.getSoftbuttonsbarHeight(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (splashUrl.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
                img.setLayoutParams(layoutParams);
            } else if (bottomMargin <= 0) {
                layoutParams.setMargins(0, com.alrira.utils.Utils.getStatusBarHeight(this), 0, bottomMargin);
                img.setLayoutParams(layoutParams);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                img.setLayoutParams(layoutParams);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (file.exists() && file.length() > 0)
                MyImageUtils.loadImage(this, file, 0, img);
            else
                MyImageUtils.loadImage(this, splashUrl, 0, img);
            bg.addView(img);
        }
    }

    private void loadVideoView() {
        videoView.setVisibility(View.VISIBLE);
        skipVideo.setVisibility(View.VISIBLE);
        if (mediaControls == null) {
            mediaControls = new MediaController(this);
            mediaControls.setAnchorView(videoView);
        }
        videoView.setMediaController(mediaControls);
        com.alrira.utils.Utils.showProgessBar(this, true);
        videoView.setOnPreparedListener(mediaPlayer -> com.alrira.utils.Utils.showProgessBar(SplashScreen.this, false));
        videoView.setVideoPath(splashUrl);
        videoView.start();
        // The end of the video ends the splash early.
        videoView.setOnCompletionListener(mediaPlayer -> {
            splashHandler.removeMessages(STOPSPLASH);
            onSplashTimeOver();
        });
    }

    private void loadWebView() {
        mWebView.setVisibility(View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                com.alrira.utils.Utils.showProgessBar(SplashScreen.this, true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                com.alrira.utils.Utils.showProgessBar(SplashScreen.this, false);
            }
        });
        switch (splashType) {
            case "YVideo":
                mWebView.loadUrl(com.alrira.utils.Utils.getEmbededyoutubeUrl(YouTubeHelper.extractVideoIdFromUrl(splashUrl)));
                break;
            case "VVideo":
                mWebView.loadUrl(com.alrira.utils.Utils.getVimeoEmbededWithUrl(splashUrl));
                break;
            case "Html":
                // For Html the value is the markup itself.
                mWebView.getSettings().setBuiltInZoomControls(true);
                mWebView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
                mWebView.loadDataWithBaseURL(null, splashUrl, "text/html", "utf-8", null);
                break;
        }
    }

    /**
     * Back is ignored; the splash ends by skip, video end or timer.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer restarts in full on every resume, such as after returning from the website.
        if (!isSplashTimeOver) {
            Message msg = new Message();
            msg.what = STOPSPLASH;
            splashHandler.sendMessageDelayed(msg, ConfPrefData.getSplashTimeInMillies(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        splashHandler.removeMessages(STOPSPLASH);
    }

    @Override
    protected void onDestroy() {
        splashHandler.removeMessages(STOPSPLASH);
        splashHandler.removeMessages(CHECK_TIMEOUT);
        super.onDestroy();
    }

    private final Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == STOPSPLASH) {
                onSplashTimeOver();
            } else if (msg.what == CHECK_TIMEOUT) {
                isUpdateCheckDone = true;
                callStartActivity();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The dashboard opens once the update check has answered too, or after a timeout.
     */
    private void onSplashTimeOver() {
        isSplashTimeOver = true;
        if (isUpdateCheckDone) {
            callStartActivity();
        } else {
            // The update check shows its own loader meanwhile.
            splashHandler.sendEmptyMessageDelayed(CHECK_TIMEOUT, CHECK_TIMEOUT_MILLIS);
        }
    }

    /**
     * Opens the lite dashboard or the offline dashboard once. The load flag makes the dashboard
     * load what is outdated; ISSPLASHAVAILABLE tells it the tables were just checked here.
     */
    private void callStartActivity() {
        if (isStarted || !isSplashTimeOver || !isUpdateCheckDone)
            return;
        isStarted = true;
        splashHandler.removeMessages(CHECK_TIMEOUT);
        SelectedEventModel.setCallLoadData(true);
        if (Utils.checkLite())
            startActivity(new Intent(this, LiteDashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        else
            startActivity(new Intent(this, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
