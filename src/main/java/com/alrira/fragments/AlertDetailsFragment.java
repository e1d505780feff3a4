/*
 * Shows one alert read from the static ShowAlertDesc.alertBO and picks a layout by its type. Text
 * alerts show only the description. Image and photo alerts load the picture. Document alerts show
 * a frame that opens the file on tap. Any other type, video included, loads the alert's value in a
 * WebView. All setup runs inside one try block, so an exception is printed and the partly filled
 * view is still returned.
 */
package com.alrira.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.ShowAlertDesc;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.Utils;
import com.alrira.utils.YouTubeHelper;

import alrira.com.R;

public class AlertDetailsFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_alert_details, container, false);

        try {
            TextView titleText = (TextView) rootView.findViewById(R.id.alertTitle);
            View webviewlayout = rootView.findViewById(R.id.webviewlayout);
            TextView descText = (TextView) rootView.findViewById(R.id.desc);
            WebView webView = (WebView) rootView.findViewById(R.id.webview);
            final ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);
            FrameLayout docFrameLayout = (FrameLayout) rootView.findViewById(R.id.docu_frame);
            final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
            TextView readMore = (TextView) rootView.findViewById(R.id.read_more);

            TextView dateText = (TextView) rootView.findViewById(R.id.date);
            // Every field shown comes from ShowAlertDesc.alertBO, which has to be set before this
            // view is built.
            dateText.setText(ShowAlertDesc.alertBO.getAnnounceDate());
            // Hidden by default; Utils.checkAndDisplayReadMore decides whether to show it in the
            // image, document and web cases.
            readMore.setVisibility(View.GONE);

            titleText.setTypeface(StaticData.typeface_bold);
            dateText.setTypeface(StaticData.typeface_regular);
            descText.setTypeface(StaticData.typeface_regular);

            // The mask is set before setText below, since auto-linking is applied when text is
            // set, so web URLs in the title become links.
            titleText.setAutoLinkMask(Linkify.WEB_URLS);

            // Tapping the document frame opens the alert's value through OpenDocumentUtils under
            // the alert detail title.
            rootView.findViewById(R.id.document).setOnClickListener(v -> {
                new OpenDocumentUtils(getActivity()).openDocument(StringsModel.getValue(StringsModel.alert_detail_title),
                        ShowAlertDesc.alertBO.getValue(),
                        false, true, false, "0", false, true, "");
            });
            titleText.setText(ShowAlertDesc.alertBO.getTitle());
            switch (ShowAlertDesc.alertBO.getAlertType()) {
                // Text alerts hide the web, image and document areas and fall back to the
                // no-description text when the description is null or empty.
                case "Text":
                    webviewlayout.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    docFrameLayout.setVisibility(View.GONE);
                    if (ShowAlertDesc.alertBO.getDescription() == null || ShowAlertDesc.alertBO.getDescription().length() <= 0) {
                        descText.setText(StringsModel.getValue(StringsModel.no_desc_found));
                    } else {
                        // Unlike the other cases, this description is converted untrimmed with the
                        // single-argument helper.
                        descText.setText(Utils.convertHTMLDescriptions(ShowAlertDesc.alertBO.getDescription()));
                        // Makes links in the converted HTML respond to taps.
                        descText.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    break;

                // Image and Photo share this branch, loading the value as a full image with
                // empty_photo as the placeholder.
                case "Image":
                case "Photo":
                    docFrameLayout.setVisibility(View.GONE);
                    webviewlayout.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);

                    MyImageUtils.loadFullImage(rootView.getContext(), ShowAlertDesc.alertBO.getValue(), R.drawable.empty_photo, imageView);
                    if (ShowAlertDesc.alertBO.getDescription() == null || ShowAlertDesc.alertBO.getDescription().length() <= 0) {
                        descText.setVisibility(View.GONE);
                    } else {
                        descText.setVisibility(View.VISIBLE);
                        descText.setText(Utils.convertHTMLDescriptions(ShowAlertDesc.alertBO.getDescription().trim(), getActivity(), descText));
                        Utils.checkAndDisplayReadMore(getActivity(), readMore, descText);
                    }
                    break;

                // Only visibility changes here; the click handler set above on the document view
                // does the opening.
                case "Document":
                    webviewlayout.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    docFrameLayout.setVisibility(View.VISIBLE);
                    if (ShowAlertDesc.alertBO.getDescription() == null || ShowAlertDesc.alertBO.getDescription().length() <= 0) {
                        descText.setVisibility(View.GONE);
                    } else {
                        descText.setVisibility(View.VISIBLE);
                        descText.setText(Utils.convertHTMLDescriptions(ShowAlertDesc.alertBO.getDescription().trim(), getActivity(), descText));
                        Utils.checkAndDisplayReadMore(getActivity(), readMore, descText);
                    }
                    break;

                // Every other type, including "Video", lands here; with an empty value the web
                // layout is shown but nothing loads and the description stays as inflated.
                default:
                    docFrameLayout.setVisibility(View.GONE);
                    webviewlayout.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    if (ShowAlertDesc.alertBO.getValue() != null && ShowAlertDesc.alertBO.getValue().length() > 0) {
                        String newUrl, url = ShowAlertDesc.alertBO.getValue();

                        // JavaScript, on-demand plugins, DOM storage and content access are
                        // enabled before any URL is loaded.
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.getSettings().setAllowContentAccess(true);

                        // Videos get zoom off and an embed URL: YouTube links are reduced to a
                        // video id, and every other video URL goes through the Vimeo helper.
                        // Non-video types keep zoom on and use the extension-based URL.
                        if (ShowAlertDesc.alertBO.getAlertType().equalsIgnoreCase("Video")) {
                            webView.getSettings().setBuiltInZoomControls(false);
                            if (YouTubeHelper.isYoutubeUrl(url)) {
                                String id = YouTubeHelper.extractVideoIdFromUrl(url);
                                newUrl = Utils.getEmbededyoutubeUrl(id);
                            } else {
                                newUrl = Utils.getVimeoEmbededWithUrl(url);
                            }
                        } else {
                            webView.getSettings().setBuiltInZoomControls(true);
                            newUrl = Utils.getExtnBasedCustomUrl(url);
                        }
                        // After recreation any saved WebView state is restored; if none is
                        // found, newUrl is loaded.
                        if (savedInstanceState != null) {
                            if (webView.restoreState(savedInstanceState) == null) {
                                webView.loadUrl(newUrl);
                            }
                        } else {
                            webView.loadUrl(newUrl);
                        }
                        // The bar is shown before loading; the chrome client tracks progress and
                        // hides it at 100, and the page callbacks show it on start and hide it on
                        // finish.
                        progressBar.setVisibility(View.VISIBLE);
                        webView.setWebChromeClient(new WebChromeClient() {
                            @Override
                            public void onProgressChanged(WebView view, int progress) {
                                progressBar.setProgress(progress);
                                if (progress == 100) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                        });
                        webView.setWebViewClient(new WebViewClient() {

                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                super.onPageStarted(view, url, favicon);
                                progressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Returning true after loading here keeps every link inside this
                                // WebView instead of handing it to another app.
                                view.loadUrl(url);
                                return true;
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                progressBar.setVisibility(View.GONE);
                            }
                        });

                        // The description is filled only after a web value exists; with an empty
                        // value this block is skipped.
                        if (ShowAlertDesc.alertBO.getDescription() == null || ShowAlertDesc.alertBO.getDescription().length() <= 0) {
                            descText.setVisibility(View.GONE);
                        } else {
                            descText.setVisibility(View.VISIBLE);
                            descText.setText(Utils.convertHTMLDescriptions(ShowAlertDesc.alertBO.getDescription().trim(), getActivity(), descText));
                            Utils.checkAndDisplayReadMore(getActivity(), readMore, descText);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

}
