/*
 * Shows a sponsor splash before a menu item opens, then hands control to the menu's normal click
 * handling. onCreate reads the sponsor record and menu extras from the intent, picks a renderer by
 * splash type (a WebView for HTML or embedded video, a VideoView for a video path, otherwise an
 * image from the banners cache or the URL), and wires the skip and tap listeners. onResume posts a
 * delayed STOPSPLASH message sized by displayTime, and onPause removes it. The skip controls,
 * video completion and the timeout all end in callStartActivity.
 */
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.DashboardSponsorTableRT;
import com.alrira.StaticData;
import com.alrira.WebviewWithoutLogin;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.YouTubeHelper;

import java.io.File;
import java.util.Locale;

import alrira.com.R;

public class MenuSplashOfflineActivity extends BaseActivityForNoMenu {
    private LinearLayout bg;
    private ImageView skipSplash;
    private Button skipVideo;
    private WebView mWebView;
    MediaController mediaControls;
    private VideoView videoView;
    /**
     * The only message code the handler acts on; removeMessages with it cancels the pending
     * timeout.
     */
    private static final int STOPSPLASH = 0;
    /**
     * Holds an image or video URL, or for the Html type the HTML markup itself, since loadWebView
     * passes it as page data.
     */
    private String splashUrl;
    private String splashType;

    private int menuId;
    private String menuTitle;
    private String menuDpTitle;

    private DashboardSponsorTableRT sponsorTableRT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            // Runs first because the splashUrl null check below decides whether any splash is
            // shown.
            readExtendedDataFromIntent();
            setContentView(R.layout.splashscreen);
            if (Utils.hasLollipop()) {
                getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
            }
            bg = (LinearLayout) findViewById(R.id.splashscreen);

            skipSplash = (ImageView) findViewById(R.id.skip_splash);
            skipVideo = (Button) findViewById(R.id.skip_splash_btn);

            videoView = (VideoView) findViewById(R.id.videoView);
            mWebView = (WebView) findViewById(R.id.web_view);
            skipVideo.setTypeface(StaticData.typeface_bold);
            // With no splash URL the menu action runs at once and the activity finishes, though
            // the rest of this setup still runs.
            if (null == splashUrl) {
                callStartActivity();
            } else {
                showSplash();
            }

            // closeButtonColor must be a format Color.parseColor accepts. Otherwise no color filter
            // is applied.
            try {
                skipSplash.setColorFilter(Color.parseColor(sponsorTableRT.closeButtonColor.trim()), PorterDuff.Mode.MULTIPLY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            skipSplash.setVisibility(View.VISIBLE);

            callClickListeners();
            // Counted once per onCreate for this menuId, including when no splash URL was present.
            ConfPrefData.increaseMenuSplashCountOffline(this, menuId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void readExtendedDataFromIntent() {
        Intent startsplash = getIntent();
        sponsorTableRT = (DashboardSponsorTableRT) startsplash.getSerializableExtra("KEYVALUES_BO");
        splashUrl = sponsorTableRT.getKEY_IMAGEURL();
        splashType = sponsorTableRT.splashType;
        // MENU_ID arrives as a string; parseInt throws on null or non-numeric text, which
        // onCreate's catch absorbs. callStartActivity turns it back into a string.
        menuId = Integer.parseInt(startsplash.getStringExtra("MENU_ID"));
        menuTitle = startsplash.getStringExtra("MENU_TITLE");
        menuDpTitle = startsplash.getStringExtra("MENU_DP_TITLE");
    }

    private void callClickListeners() {
        skipSplash.setOnClickListener(view -> {
            // Cancelling the pending timeout keeps the handler from calling callStartActivity a
            // second time after the skip already did.
            splashHandler.removeMessages(STOPSPLASH);
            callStartActivity();
        });

        skipVideo.setOnClickListener(view -> {
            videoView.stopPlayback();
            splashHandler.removeMessages(STOPSPLASH);
            callStartActivity();
        });

        bg.setOnClickListener(view -> {
            // Acts only when websiteURL is non-blank and the network check passes. The timeout is
            // cancelled so the splash does not finish behind the web page; on return, onResume
            // posts a fresh one.
            if (sponsorTableRT.websiteURL != null && sponsorTableRT.websiteURL.trim().length() > 0 && NetworkCheck.CheckNetwork(getApplicationContext())) {
                splashHandler.removeMessages(STOPSPLASH);
                if (sponsorTableRT.websiteURL.contains("http://") || sponsorTableRT.websiteURL.contains("https://"))
                    WebviewWithoutLogin.path = sponsorTableRT.websiteURL;
                else
                    WebviewWithoutLogin.path = "http://" + sponsorTableRT.websiteURL;

                WebviewWithoutLogin.headerString = sponsorTableRT.websiteURL;
                startActivity(new Intent(MenuSplashOfflineActivity.this, WebviewWithoutLogin.class));
            }
        });
    }


    void showSplash() {
        // Html, VVideo and YVideo go to the WebView, Video to the VideoView, and anything else,
        // including a null type, to an image.
        if(splashType!=null && (splashType.equals("Html") || splashType.equals("VVideo") || splashType.equals("YVideo"))) {
            loadWebView();
        } else if(splashType!=null && splashType.equals("Video")) {
            loadVideoView();
        }  else {

            // Prefer the locally cached banner, fall back to the remote URL
            File bannersFolder = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "banners/");
            // The cache name is the last path segment: ".../img/promo.gif" maps to
            // banners/promo.gif; with no slash, lastIndexOf gives -1, so the whole string is used.
            File file = new File(bannersFolder, splashUrl.substring(splashUrl.lastIndexOf("/") + 1));
            // GIFs simply fill the parent, with no margins and no scale type set.
            if (splashUrl.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
                ImageView img = new ImageView(this);
                img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                if (file.exists() && file.length() > 0) {
                    MyImageUtils.loadImage(this, file, 0, img);
                } else {
                    MyImageUtils.loadImage(this, splashUrl, 0, img);
                }
                bg.addView(img);
            } else {
                ImageView img = new ImageView(this);

                int bottomMargin=com.alrira.utils.Utils.getSoftbuttonsbarHeight(this);
                // When the soft button bar height is zero or less, the image is pushed below the
                // status bar and stretched with FIT_XY; otherwise it fills the parent and is
                // center-cropped.
                if(bottomMargin<=0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(0, com.alrira.utils.Utils.getStatusBarHeight(this), 0, bottomMargin);
                    img.setLayoutParams(layoutParams);
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                // A cached file is used only if it exists and is non-empty; a zero-length file
                // falls back to the remote URL.
                if (file.exists() && file.length() > 0) {
                    MyImageUtils.loadImage(this, file, 0, img);
                } else {
                    MyImageUtils.loadImage(this, splashUrl, 0, img);
                }
                bg.addView(img);
            }
        }
    }

    private void loadVideoView() {
        videoView.setVisibility(View.VISIBLE);
        // The controller is created once and reused if this runs again.
        if (mediaControls == null) {
            mediaControls = new MediaController(this);
            mediaControls.setAnchorView(videoView);
        }
        videoView.setMediaController(mediaControls);
        // The progress bar stays up until the player reports it is prepared.
        com.alrira.utils.Utils.showProgessBar(this, true);
        videoView.setOnPreparedListener(mediaPlayer -> com.alrira.utils.Utils.showProgessBar(MenuSplashOfflineActivity.this, false));
        videoView.setVideoPath(splashUrl);
        videoView.start();

        // Finishing the video ends the splash even if displayTime has not yet elapsed.
        videoView.setOnCompletionListener(mediaPlayer -> {
            splashHandler.removeMessages(STOPSPLASH);
            callStartActivity();
        });

    }


    void loadWebView() {
        mWebView.setVisibility(View.VISIBLE);
        // Embedded players and HTML content need JavaScript and DOM storage.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                com.alrira.utils.Utils.showProgessBar(MenuSplashOfflineActivity.this, true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                com.alrira.utils.Utils.showProgessBar(MenuSplashOfflineActivity.this, false);
            }
        });

        // Only the three WebView types reach here, because showSplash filters first. Html turns
        // zoom controls back on, overriding the false set above.
        switch (splashType) {
            case "YVideo":
                mWebView.loadUrl(com.alrira.utils.Utils.getEmbededyoutubeUrl(YouTubeHelper.extractVideoIdFromUrl(splashUrl)));
                break;

            case "VVideo":
                mWebView.loadUrl(com.alrira.utils.Utils.getVimeoEmbededWithUrl(splashUrl));
                break;
            case "Html":
                mWebView.getSettings().setBuiltInZoomControls(true);
                mWebView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
                // splashUrl is loaded as the page content itself, with no base URL.
                mWebView.loadDataWithBaseURL(null, splashUrl, "text/html", "utf-8", null);
                break;
        }
    }

    /**
     * Empty on purpose, so back cannot leave the splash; only skip, video completion, the timeout
     * or a tap to the website moves on.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Message msg = new Message();
        msg.what = STOPSPLASH;
        // displayTime is in seconds: 5 gives 5000 ms. onPause removed any earlier message, so each
        // resume restarts the full wait from zero.
        splashHandler.sendMessageDelayed(msg, sponsorTableRT.displayTime*1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            splashHandler.removeMessages(STOPSPLASH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Leaves the splash once its display time has elapsed
    private Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other code are ignored.
            if (msg.what == STOPSPLASH) {
                callStartActivity();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shared exit for every path out of the splash. It runs the menu action, then finishes this
     * activity.
     */
    void callStartActivity() {

        // menuId is turned back into a string for the menu handler.
        Utils.menuItemsClickAfterSplash(this, menuId+"", menuTitle, menuDpTitle);

        finish();
    }
}
