/*
 * Shows a page in a full-screen web view with a header title and a close button. onCreate builds
 * the view, turns on JavaScript, DOM storage and fit-to-width zoom, and ties a progress bar to
 * page start and finish. It loads pdf only when online. Back walks the view's own history before
 * finishing, and pause and resume are passed on to the web view.
 */
package com.renveLia;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Shows a social media page (YouTube, Flickr and the like) in a web view. Callers set pdf, the
 * page URL, and header, its title, before starting it. Needs the network.
 */
public class WebviewFroYouTube extends BaseActivity {

    /**
     * Both fields must be set before the activity starts, because onCreate reads them once.
     */
    public static String pdf;
    public static String header;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            new MenudrawerSupport().intializeNoMenu(this, R.layout.readdocument);
            findViewById(R.id.header).setVisibility(View.VISIBLE);
            findViewById(R.id.closeView).setOnClickListener(v -> finish());
            ((TextView) findViewById(R.id.jujamatitle)).setText(com.alrira.utils.Utils.convertHTMLTEXT(header));
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);

            final View progressBar = findViewById(R.id.progressBar);
            webView = findViewById(R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setWebChromeClient(new WebChromeClient());
            // The progress bar shows for each page load, including links followed inside the view,
            // and hides when that page finishes.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    progressBar.setVisibility(View.GONE);
                }
            });
            // Offline, nothing is loaded and the no-network dialog shows over the empty view.
            if (NetworkCheck.CheckNetwork(this))
                webView.loadUrl(pdf);
            else
                Utils.showNoNetworkDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back goes through the pages visited inside the view first.
     */
    @Override
    public void onBackPressed() {
        // webView is null if onCreate failed before finding it, so the null check makes back just
        // finish.
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else
            finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a playing video when the screen is left.
        if (webView != null)
            webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors the pause in onPause so a paused page resumes when the screen comes back.
        if (webView != null)
            webView.onResume();
    }
}
