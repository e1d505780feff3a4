/*
 * Plays one address full screen and lets the user close it. onCreate wires the views and restores
 * any saved position, then play() picks a path: a blank address closes the screen, a network
 * address with no connection shows an alert and stops, an embed page loads in the WebView, and
 * anything else goes to the VideoView, which seeks to resumePosition once prepared. resumePosition
 * is shared state: the saved-state restore and onPause write it, and the prepared listener reads
 * it. onPause, onResume and onDestroy keep both views in step with the activity lifecycle.
 */
package com.alrira.player;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Full-screen player for the "url" extra, titled with the "title" extra. YouTube and Vimeo embed
 * pages play in a WebView; any other address (a file or a stream) plays in a VideoView with the
 * standard controls.
 */
public class MyVideoPlayerActivity extends BaseActivityForNoMenu {

    protected VideoView videoView;
    protected WebView webView;
    protected ProgressBar progressBar;
    /**
     * Milliseconds to seek to once the video is prepared; 0 means start from the beginning. It is
     * filled from the saved state under "POSITION" or by onPause.
     */
    private int resumePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content view is set, so it comes
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_video_player);

        videoView = (VideoView) findViewById(R.id.videoView);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        TextView title = (TextView) findViewById(R.id.jujamatitle);
        title.setText(getIntent().getStringExtra("title"));
        title.setTypeface(StaticData.typeface_bold);
        findViewById(R.id.closeView).setOnClickListener(v -> finish());

        // After a rotation or process restart, the last saved position is restored so playback
        // continues instead of starting over.
        if (savedInstanceState != null)
            resumePosition = savedInstanceState.getInt("POSITION", 0);
        // Subclasses that override getVideoUrl feed their own address through this same play path.
        play(getVideoUrl());
    }

    /**
     * The address to play; the Mux player builds it from the playback id.
     */
    protected String getVideoUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * A case-insensitive substring match, so any address containing one of these names anywhere,
     * in host or path, is treated as an embed page.
     */
    private static boolean isEmbedPage(String url) {
        String lower = url.toLowerCase();
        return lower.contains("youtube.com") || lower.contains("youtu.be") || lower.contains("vimeo.com");
    }

    protected void play(String url) {
        // A null or blank address leaves nothing to play, so the screen closes at once.
        if (url == null || url.trim().length() == 0) {
            finish();
            return;
        }
        // Only http and https addresses need a connection, so a local file path still plays
        // offline. With no network the screen stays open, showing the alert and the progress bar.
        if (!NetworkCheck.CheckNetwork(this) && (url.startsWith("http://") || url.startsWith("https://"))) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        if (isEmbedPage(url)) {
            webView.setVisibility(View.VISIBLE);
            WebSettings settings = webView.getSettings();
            // Embed players depend on script and DOM storage; lifting the user-gesture rule lets
            // them start without a tap.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            webView.setWebChromeClient(new WebChromeClient());
            // Setting a WebViewClient keeps navigation inside this WebView instead of handing
            // links to a browser.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The spinner hides when the page has loaded, not when the video itself
                    // starts.
                    progressBar.setVisibility(View.GONE);
                }
            });
            webView.loadUrl(url);
        } else {
            videoView.setVisibility(View.VISIBLE);
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            // Seeking only works once the media is prepared, so the saved position is applied
            // here, before start.
            videoView.setOnPreparedListener(mp -> {
                progressBar.setVisibility(View.GONE);
                if (resumePosition > 0)
                    videoView.seekTo(resumePosition);
                videoView.start();
            });
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own and does not call a completion listener; the toast takes its place.
            videoView.setOnErrorListener((mp, what, extra) -> {
                progressBar.setVisibility(View.GONE);
                Utils.showToast(MyVideoPlayerActivity.this, "Unable to play this video.");
                return true;
            });
            videoView.setVideoPath(url);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the VideoView path saves a position; the WebView keeps none across recreation.
        if (videoView != null && videoView.getVisibility() == View.VISIBLE)
            outState.putInt("POSITION", videoView.getCurrentPosition());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is captured only while playing; if the video is already paused, the earlier
        // resumePosition is kept.
        if (videoView != null && videoView.isPlaying()) {
            resumePosition = videoView.getCurrentPosition();
            videoView.pause();
        }
        if (webView != null)
            webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null)
            webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Loading a blank page first stops any sound or video still running in the page before the
        // WebView is destroyed.
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.destroy();
        }
        if (videoView != null)
            videoView.stopPlayback();
        super.onDestroy();
    }
}
