/*
 * Displays one static block of content, either as HTML in a web view or as plain text, in a
 * dialog-style window when the "showDialog" extra is true and otherwise inside the menu drawer
 * layout. Callers set the static headerTitle, highlightString, isHTML and isShowHome before
 * launching, because onCreate and loadData read them directly. Links tapped in the web view are
 * routed by shouldOverrideUrlLoading: tel to the dialer, mailto to an email chooser, .pdf to
 * Utils.openPDFDocuments, and others loaded in place with linkclicked set. While linkclicked is
 * true, back reloads the original content instead of leaving the screen. The startActivity
 * override can send view intents to FloorPlan by filling its static fields first.
 */
package com.alrira;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.io.File;
import java.util.Locale;

import alrira.com.R;

/**
 * Shows the about text either in a web view or as plain text.
 */
public class AboutThisApp extends BaseActivity {

    /**
     * Used as the window title, the TrackDetails label, the PDF viewer title and the FloorPlan
     * header.
     */
    public static String headerTitle = "About";
    /**
     * loadData may replace this with the wrapped HTML document, and onBackPressed reloads whatever
     * it holds at that point.
     */
    public static String highlightString = "";

    /**
     * When true, back finishes this activity; otherwise Utils.onBackPressedFromFirstLevelScreens
     * handles it.
     */
    public static boolean isShowHome = false;

    private WebView webview = null;

    /**
     * Chooses the web view (true) or the plain TextView (false) in loadData.
     */
    public static boolean isHTML = true;

    /**
     * Set once a tapped link is loaded into the web view; it gates hiding the progress bar and
     * changes what back does.
     */
    private boolean linkclicked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {

            boolean isForFromAgenda = false;

            if (getIntent().getExtras() != null) {
                // The same "showDialog" extra that startActivity sets when launching FloorPlan
                // selects the dialog-style presentation here.
                if (getIntent().getExtras().getBoolean("showDialog", false)) {
                    isForFromAgenda = true;
                }
            }
            if (isForFromAgenda) {
                DeviceOreoSetting.changeOreoOrentation(this);
                // The theme must be set before super.onCreate so the window is created with it.
                setTheme(R.style.appAlertdialogTheme);
                super.onCreate(savedInstanceState);
                setContentView(R.layout.readdocument);
                // Stretches the dialog-themed window to the full screen.
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                findViewById(R.id.header).setVisibility(View.VISIBLE);
                findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                ((TextView) findViewById(R.id.jujamatitle)).setText(Utils.convertHTMLTEXT(headerTitle));
                findViewById(R.id.footer_profiles).setVisibility(View.GONE);
            } else {
                setTheme(R.style.AppTheme_NoActionBar);
                super.onCreate(savedInstanceState);
                // The drawer path inflates the same readdocument layout, so the view lookups below
                // work in both branches.
                new MenudrawerSupport().intializeMenudrawer(AboutThisApp.this, R.layout.readdocument);
                setTitle(Utils.convertHTMLTEXT(headerTitle));
                findViewById(R.id.footer_profiles).setVisibility(View.VISIBLE);
            }

            new TrackDetails(AboutThisApp.this, headerTitle);

            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            ((TextView) findViewById(R.id.nodataTextView)).setTypeface(StaticData.typeface_regular);

            // The "Volunteer" extra adds the get-involved button; it is independent of the dialog
            // mode.
            final boolean isForSubmit = getIntent().getExtras() != null
                    && getIntent().getExtras().getBoolean("Volunteer", false);

            if (isForSubmit) {
                showVolunteer();
            }

            webview = (WebView) findViewById(R.id.webview);

            final WebSettings settings = webview.getSettings();

            settings.setJavaScriptEnabled(true);

            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

            settings.setDomStorageEnabled(true);

            // The same resource integer is used as the CSS pixel size in loadData.
            settings.setDefaultFontSize(getResources().getInteger(R.integer.text_size));
            settings.setBuiltInZoomControls(true);

            webview.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                    // Hide the progress bar once a clicked link has mostly loaded
                    if (linkclicked) {
                        // This only runs after a link tap. For example, an update at 85 hides the
                        // bar, while one at 50 leaves it showing.
                        if (progress > 80) {
                            Utils.showProgessBar(AboutThisApp.this, false);

                        }
                    }

                }
            });


            webview.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // The failing URL goes through this class's startActivity override, so it may
                    // open in FloorPlan rather than an outside app. The web view then steps back
                    // in its history, or the screen handles back if there is none.
                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(failingUrl)));
                    if (webview.canGoBack()) {
                        webview.goBack();
                    } else {
                        onBackPressed();
                    }
                    Utils.showProgessBar(AboutThisApp.this, false);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Schemes are compared lowercased, so "TEL:" matches as well.
                    if (url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:")) {
                        String email = url.replace("mailto:", "").replaceAll("%40", "@");
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                        i.setType("message/rfc822");
                        startActivity(Intent.createChooser(i, StringsModel.getStrings().optString(StringsModel.select_email_client)));

                        return true;
                    } else if (url.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                        Utils.openPDFDocuments(AboutThisApp.this, headerTitle, url, true, true, false,
                                null, false, true, headerTitle);
                        return true;
                    } else {
                        // When online, returning true stops the web view's own load because this
                        // code has already handled the URL. When offline, the alert is shown and
                        // false lets the web view attempt the original URL.
                        if (NetworkCheck.CheckNetwork(AboutThisApp.this)) {
                            // URLs containing any of the three listed fragments are handed to
                            // startActivity, whose override passes them through unchanged.
                            if (!url.contains("zoom.us") && !url.contains("teams.microsoft") && !url.contains("photos.app")) {
                                String customUrl = Utils.getExtnBasedCustomUrl(url);
                                view.loadUrl(customUrl);
                                Utils.showProgessBar(AboutThisApp.this, true);
                                linkclicked = true;
                            } else {
                                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
                            }
                            return true;
                        } else {
                            Utils.showNetworkOfFAlert(AboutThisApp.this);
                            return false;
                        }
                    }
                }
            });

            // Content is loaded last, after both clients are attached, so links in it are routed
            // as above.
            loadData();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void showVolunteer() {
        Button submitBtn = (Button) findViewById(R.id.submit);
        submitBtn.setVisibility(View.VISIBLE);
        submitBtn.setText(StringsModel.getValue(StringsModel.get_involved));
        submitBtn.setTypeface(StaticData.typeface_bold);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkCheck.CheckNetwork(AboutThisApp.this)) {
                    TrackMobileUserMethods.trackPersonVolunteer(AboutThisApp.this);
                } else {
                    Utils.showNetworkOfFAlert(AboutThisApp.this);
                }
            }
        });
    }

    void loadData() {

        // Null or whitespace-only content shows the no-data layout and replaces the nodatafound
        // text set earlier with the check-back message.
        if (highlightString != null && highlightString.trim().length() > 0) {
            if (isHTML) {

                // Content that already brings a <style> is only wrapped in html tags. Otherwise a
                // template adds an image width cap, a font loaded from an asset file and the
                // resource text size in pixels.
                if (highlightString.contains("<style")) {
                    highlightString = "<html>" + highlightString + "</html>";
                } else {
                    highlightString = "<html><head><style> img { max-width:100% !important; }</style><style type=\"text/css\">@font-face {font-family: roboto;src: url(\"file:///android_asset/"
                            + StaticData.font_regular_file
                            + "\")}body {font-family: roboto;}</style></head><body style=\"font-size: " + getResources().getInteger(R.integer.text_size) + "px; color:#000000; max-width: 100%;\"><div style=\"width: 100%; padding: 2px;\"><span id='cphMain_lblDescription'>"
                            + highlightString + "</span></div></body></html>";
                }

                // A null base URL is acceptable here because the font reference in the template is
                // a full asset URL.
                webview.loadDataWithBaseURL(null, highlightString, "text/html", null, null);
            } else {
                // Plain-text mode hides the web view and shows the plaintxt container instead.
                webview.setVisibility(View.GONE);
                TextView text = (TextView) findViewById(R.id.text);
                text.setText(Utils.convertHTMLTEXT(highlightString));
                text.setTypeface(StaticData.typeface_regular);
                text.setTypeface(StaticData.typeface_regular);
                findViewById(R.id.plaintxt).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.check_back_for_info));
        }
    }

    @Override
    public File getCacheDir() {
        // Returns the application context's cache directory in place of the activity's own.
        return getApplicationContext().getCacheDir();
    }

    public void onBackPressed() {

        // After a link, one back press restores the original content and clears the flag, so the
        // next back press leaves the screen. Web view history is not used here.
        if (linkclicked) {
            if (highlightString.trim().length() > 0) {
                webview.loadDataWithBaseURL(null, highlightString, "text/html", "utf-8", null);
            }
            linkclicked = false;
        } else {
            if (isShowHome) {
                finish();
            } else {
                Utils.onBackPressedFromFirstLevelScreens(this);
            }
        }
    }

    public void startActivity(Intent intent) {
        // Only ACTION_VIEW intents with a data string outside the three listed fragments are
        // considered. Of those, the ones Utils.canOverrideIntent accepts open in FloorPlan in
        // dialog mode with its statics set first; every other intent is started as given.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)
                && intent.getDataString() != null
                && !intent.getDataString().contains("zoom.us")
                && !intent.getDataString().contains("teams.microsoft")
                && !intent.getDataString().contains("photos.app")) {
            if (Utils.canOverrideIntent(intent.getDataString())) {
                FloorPlan.am_count = 11;
                FloorPlan.headerString = headerTitle;
                FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
                FloorPlan.isShowHome = true;
                super.startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
            } else {
                super.startActivity(intent);
            }
        } else {
            super.startActivity(intent);
        }
    }
}
