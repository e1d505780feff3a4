/*
 * Shows one configured overview item inside a WebView, fetched by the key taken from the
 * fragment's arguments. When online, onCreateView asks MobileConfUrlMethods for the items and
 * keeps the first one whose value is non-blank. It hands that item to loadOverview, which either
 * wraps the value as an inline HTML page or loads it as a URL; with no usable item the no-data
 * layout is shown instead. The WebViewClient reads the same item's type and shares the progress
 * bar with loadOverview to decide which links it handles itself and when the bar is visible. When
 * cards are displayed, any touch on the view asks the activity's shared card model to close the
 * card layout.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.NetworkCheck;
import com.alrira.StacksCardViewModel;
import com.alrira.StaticData;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class GamiOverviewFragment extends BaseFragment implements View.OnTouchListener {
    /**
     * The item being shown; null until the fetch returns a usable entry, and read by the WebView
     * callbacks to tell inline HTML from URL content.
     */
    private Socialmedia_BO socialmedia_BO;
    private View nodataLayout;
    private ProgressBar progressBar2;
    private WebView webview;
    /**
     * Read from the fragment's arguments in onCreate, so each instance keeps its own key, also
     * after the system recreates it.
     */
    private String keyName;
    /**
     * Shared with the hosting activity through ViewModelProviders and set only when cards are
     * displayed, which is why onTouch checks it for null.
     */
    StacksCardViewModel cardViewModel;

    public GamiOverviewFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the key in the returned instance's arguments.
     */
    public GamiOverviewFragment newInstance(String keyname) {
        GamiOverviewFragment fragment = new GamiOverviewFragment();
        Bundle args = new Bundle();
        args.putString("keyName", keyname);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            keyName = getArguments().getString("keyName");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inapp_overview_lay, container, false);
        try {
            TextView nodataTextView = (TextView) view.findViewById(R.id.nodataTextView);
            nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
            if (NetworkCheck.CheckNetwork(getActivity())) {

                MobileConfUrlMethods.callGetConferenceUrls(getActivity(), keyName, new ConfUrlsListener() {
                    @Override
                    public void onComplete(ArrayList<Socialmedia_BO> data) {
                        // Only the first entry counts, and its value must still have text after
                        // trimming; a null list, an empty list or a blank value falls to the
                        // no-data layout.
                        if (data != null && data.size() > 0 && data.get(0).getValue().trim().length() > 0) {
                            socialmedia_BO = data.get(0);
                            loadOverview();
                        } else {
                            nodataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }
            nodataLayout = view.findViewById(R.id.nodataLayout);
            webview = view.findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
            progressBar2 = (ProgressBar) view.findViewById(R.id.progressBar2);
            webview.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                    // The bar follows the load progress the WebChromeClient reports, from 0 to
                    // 100.
                    progressBar2.setProgress(progress);
                }
            });
            webview.setWebViewClient(new WebViewClient() {
                // These two flags keep the progress bar up through a chain of redirects: a link
                // caught while a page is still loading is marked as a redirect, so that page's
                // finish does not hide the bar.
                Boolean loadingFinished = true;
                Boolean redirect = false;

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Inline HTML loads without showing the bar; only URL content shows it.
                    if (!socialmedia_BO.getType().equalsIgnoreCase("html"))
                        progressBar2.setVisibility(View.VISIBLE);
                    loadingFinished = false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // Trace: page A starts and loadingFinished becomes false, then A redirects to
                    // B and redirect becomes true. When A finishes, loadingFinished stays false
                    // and redirect is cleared. B then starts and finishes with redirect false, so
                    // loadingFinished becomes true and the bar is hidden.
                    if (!redirect) {
                        loadingFinished = true;
                    }

                    if (loadingFinished && !redirect) {
                        progressBar2.setVisibility(View.GONE);
                    } else {
                        redirect = false;
                    }
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (!loadingFinished) {
                        redirect = true;
                    }
                    loadingFinished = false;
                    // Every link in URL content, and any link before an item is set, is loaded in
                    // this same WebView and consumed; the scheme checks below apply only to inline
                    // HTML.
                    if (socialmedia_BO == null || !socialmedia_BO.getType().equalsIgnoreCase("html")) {
                        view.loadUrl(url);
                        return true;
                    } else if (url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:")) {
                        // Example: mailto:x%40y becomes x@y after both replacements; only the
                        // scheme prefix and %40 are handled, and any other escapes stay as they
                        // are.
                        String aEmailAddress = url.replace("mailto:", "");
                        // in case you are sending contact email addresses with the mailto link,
                        // they are URL-encoded, let's replace them with normal characters
                        aEmailAddress = aEmailAddress.replaceAll("%40", "@");
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{aEmailAddress});
                        // The message/rfc822 type together with the chooser lets the user pick a
                        // mail app for the send intent.
                        intent.setType("message/rfc822");
                        startActivity(Intent.createChooser(intent, StringsModel.getStrings().optString(StringsModel.select_email_client)));
                        return true;
                    } else {
                        // For inline HTML, a plain link is left to the WebView (false), which
                        // loads it while online. When offline, the alert is shown and the link is
                        // consumed (true), so nothing is loaded.
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            if (!socialmedia_BO.getType().equalsIgnoreCase("html"))
                                progressBar2.setVisibility(View.VISIBLE);
                            return false;
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                            return true;
                        }
                    }
                }
            });
            // The touch listener is attached only when cards are displayed, so cardViewModel stays
            // null otherwise.
            if (ConfPrefData.isDisplayCards(getActivity())) {
                cardViewModel = ViewModelProviders.of((AppCompatActivity) getActivity()).get(StacksCardViewModel.class);
                view.setOnTouchListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Called from the fetch callback after socialmedia_BO has been set, and relies on the WebView
     * and progress bar found in onCreateView.
     */
    void loadOverview() {
        if (socialmedia_BO.getType().equalsIgnoreCase("html")) {
            String mimeType = "text/html";
            String encoding = "utf-8";

            String css_url = StaticData.font_regular_file;
            // The stored value becomes the page body, with a roboto font face loaded from the
            // app's asset folder by the file name in StaticData.font_regular_file and applied to
            // the body.
            String text = "<html><head>"
                    + "<style type=\"text/css\">@font-face {font-family: roboto;src: url(\"file:///android_asset/" + css_url + "\")}"
                    + "body {font-family: roboto;}"
                    + "</style></head>"
                    + "<body>"
                    + socialmedia_BO.getValue()
                    + "</body></html>";
            webview.loadDataWithBaseURL("", text, mimeType, encoding, "");
        } else {
            // URL content shows the bar up front; the page-finished callback hides it once loading
            // and any redirects end.
            progressBar2.setVisibility(View.VISIBLE);
            webview.loadUrl(Utils.getExtnBasedCustomUrl(socialmedia_BO.getValue()));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (cardViewModel != null) {
            cardViewModel.isCloseCardLayout.setValue(true);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally after
        // the close request.
        return false;
    }
}
