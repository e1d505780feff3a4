package com.alrira;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.utils.BaseAppCompatActivity;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * A web page opened from the offline and hybrid screens, where nobody may be logged in (so it does
 * not use the login-checking base screen). Callers set path and headerString before starting it.
 * The LTW portal's page (WebviewLTW) is this screen under its own title.
 */
public class WebviewWithoutLogin extends BaseAppCompatActivity {

    public static String path = "";
    public static String headerString = "";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.activity_webview_without_login);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView title = (TextView) findViewById(R.id.jujamatitle);
        title.setText(pageTitle());
        if (StaticData.typeface_bold != null)
            title.setTypeface(StaticData.typeface_bold);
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

    /** The title the caller set. */
    protected String pageTitle() {
        return headerString;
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
