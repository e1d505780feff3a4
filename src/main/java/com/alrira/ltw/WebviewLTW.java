package com.alrira.ltw;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.utils.BaseAppCompatActivity;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * A page of the LTW portal (an event site, or the forgotten-password page before login), so it
 * does not use the login-checking base screen. Callers set path and title before starting it.
 */
public class WebviewLTW extends BaseAppCompatActivity {

    public static String path = "";
    public static String title = "";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.activity_webview_ltw);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView titleView = (TextView) findViewById(R.id.jujamatitle);
        titleView.setText(title);
        if (StaticData.typeface_bold != null)
            titleView.setTypeface(StaticData.typeface_bold);
        findViewById(R.id.closeView).setOnClickListener(v -> finish());

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
            }
        });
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
        // A link without a scheme is opened as a web address.
        String url = path == null ? "" : path.trim();
        if (url.length() > 0 && !url.contains("://"))
            url = "http://" + url;
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first.
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else
            finish();
    }
}
