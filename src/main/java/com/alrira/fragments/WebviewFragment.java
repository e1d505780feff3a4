package com.alrira.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.NetworkCheck;
import com.alrira.endpoints.NotesMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.FileSharePrintOptions;
import com.alrira.utils.Utils;

import java.util.Locale;

import alrira.com.R;

public class WebviewFragment extends BaseFragment {

    /**
     * Arguments read in onCreateView and again later by the share, error and URL callbacks, so
     * getArguments() must not be null and "url" must be present.
     */
    private Bundle bundle;
    private WebView webview;

    /**
     * Document id from "DOCID"; the notes button is shown only when it is non-empty and the app
     * settings enable notes.
     */
    private String presentationId;
    /**
     * Set once a user-driven navigation reaches a URL other than the starting one.
     */
    private boolean isRedirected = false;
    /**
     * Starts true and turns false at the first touch on the WebView, so later URL changes count as
     * user navigation rather than automatic redirects.
     */
    private boolean isAutoRedirecting = true;
    private ImageView share;
    /**
     * Request code that onRequestPermissionsResult matches to reopen the share menu.
     */
    private final int MY_PERMISSIONS_REQUEST_STORAGE = 11;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webview_dialog, container, false);

        bundle = getArguments();
        presentationId = bundle.getString("DOCID");

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        webview = (WebView) view.findViewById(R.id.webview);

        // The add-note button lives in the host activity's layout, not in this fragment's view;
        // when the host's back button is visible, the button is placed to its right and padded.
        final ImageView addButton = (ImageView) getActivity().findViewById(R.id.add_note_dialog);
        if (presentationId != null && presentationId.length() > 0 && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isNotesEnabled()) {
            addButton.setImageResource(R.drawable.people_adddnote);
            addButton.setVisibility(View.VISIBLE);
            if (getActivity().findViewById(R.id.backButton_dialog).getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addButton.getLayoutParams();
                params.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
                addButton.setLayoutParams(params);
                int padding = getResources().getDimensionPixelSize(R.dimen.padding);
                addButton.setPadding(0, padding, padding, padding);
            }
        }
         // The listener is set even when the button stays hidden. With a network it fetches notes
         // for presentationId and shows the returned string as a toast; without one it shows the
         // no-network alert.
         addButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (NetworkCheck.CheckNetwork(getActivity())) {
                     NotesMethods.callGetPresentationNotesById(getActivity(), presentationId, "", new AsyncDoneListener() {
                         @Override
                         public void onComplete(String strRes) {
                             Utils.showToast(getActivity(), strRes);
                         }
                     });
                 } else {
                     Utils.showNetworkOfFAlert(getActivity());
                 }
             }
         });

        share = (ImageView) getActivity().findViewById(R.id.share);
        // The share icon appears only when the resource flag allows downloads and the URL is a
        // Drive viewer link; the host title is then laid out to the icon's right with side
        // margins.
        if(getResources().getBoolean(R.bool.show_file_download_icon)
                && bundle.getString("url").startsWith("https://drive.google.com/viewerng/viewer?embedded=true&url=")
                ){
            share.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addButton.getLayoutParams();
            params.addRule(RelativeLayout.RIGHT_OF,R.id.backButton_dialog);
            addButton.setLayoutParams(params);

            int padding = getResources().getDimensionPixelSize(R.dimen.padding);
            share.setPadding(0,padding,0,padding);
            RelativeLayout.LayoutParams textviewparams = (RelativeLayout.LayoutParams) getActivity()
                    .findViewById(R.id.jujamatitle).getLayoutParams();
            textviewparams.addRule(RelativeLayout.RIGHT_OF, R.id.share);
            textviewparams.setMargins(padding,0,padding,0);
            getActivity().findViewById(R.id.jujamatitle).setLayoutParams(textviewparams);
        }

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url =  bundle.getString("url");
                if(url.startsWith("https://drive.google.com/viewerng/viewer?embedded=true&url=")){
                    url = url.substring(59);
                }
                // From Marshmallow up to Android 9, the share menu opens only once write access is
                // granted. Otherwise permission is requested, and onRequestPermissionsResult opens
                // the menu.
                if(Utils.needsToCheckWriteFilePermissions()) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        new FileSharePrintOptions(getActivity(),share, url,null,bundle.getString("fileName")).openPopupMenu();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);

                    }
                }else {
                    new FileSharePrintOptions(getActivity(),share, url,null,bundle.getString("fileName")).openPopupMenu();
                }
            }
        });

        // JavaScript must be on for the script injected in onPageFinished. DOM storage is on only
        // when "enabledomstorage" is true, and overview mode with a wide viewport fits the page to
        // the screen width.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        if(bundle.getBoolean("enabledomstorage",false)) {
            webview.getSettings().setDomStorageEnabled(true);
        }
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);

        webview.getSettings().setBuiltInZoomControls(true);

        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
            }
        });

        // Returns false so the WebView still handles the touch normally.
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                isAutoRedirecting = false;
                return false;
            }
        });

        // The two flags record whether a new URL was requested while a page was still loading, so
        // the progress bar is hidden only when a load ends with no redirect pending.
        webview.setWebViewClient(new WebViewClient() {
            Boolean loadingFinished = true;
            Boolean redirect = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                loadingFinished = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Example: page A starts and loadingFinished becomes false; a redirect then sets
                // redirect to true. A's finish leaves the bar visible and clears redirect, and the
                // next finish hides the bar.
                if (!redirect) {
                    loadingFinished = true;
                }

                if (loadingFinished && !redirect) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    redirect = false;
                }
                // Runs after every page finish to hide the elements with ids dd-url and
                // desktop-url.
                webview.loadUrl("javascript:(function() { " +
                        "document.getElementById('dd-url').style.display = 'none'; " +
                        "document.getElementById('desktop-url').style.display = 'none'; " +
                        "})()");

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a failing URL containing "zoom.us" leaves the WebView. The original
                // argument URL opens in an external app, and the fragment is popped, or the host
                // is finished when this is the only back-stack entry.
                progressBar.setVisibility(View.GONE);
                if (failingUrl.contains("zoom.us")) {
                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(bundle.getString("url"))));
                    if (getFragmentManager().getBackStackEntryCount() == 1) {
                        getActivity().finish();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The decision on how to handle the SSL error is left to Utils.handleSslError.
                Utils.handleSslError(getActivity(), handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A navigation that starts before the previous page has finished counts as a
                // redirect.
                if (!loadingFinished) {
                    redirect = true;
                }

                loadingFinished = false;

                // Schemes are compared in lowercase. tel: opens the dialer with the number, a
                // failed start is logged, and the link is consumed either way.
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
                    // The address is the URL minus "mailto:", with "%40" decoded to "@", sent
                    // through an email chooser.
                    url = url.replace("mailto:", "");
                    url = url.replaceAll("%40", "@");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{url});
                    intent.setType("message/rfc822");
                    startActivity(Intent.createChooser(intent, "Select an Email Client:"));
                    return true;
                } else if (url.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {

                    // PDF links open through Utils.openPDFDocuments under the argument title, not
                    // inside this WebView.
                    Utils.openPDFDocuments(getActivity(),bundle.getString("title"),
                            url,true,true,false,null,
                            false,true,"");
                    return true;
                } else {
                    // A URL differing from the starting one after the first touch marks
                    // isRedirected.
                    if (!bundle.getString("url").equals(url) && !isAutoRedirecting) {
                        isRedirected = true;
                    }

                    // Rewritten by its extension through Utils.getExtnBasedCustomUrl, then loaded
                    // through loadOnlyValidUrls; returning true stops the WebView from loading the
                    // raw URL itself.
                    url = Utils.getExtnBasedCustomUrl(url);

                    loadOnlyValidUrls(url, view);
                    return true;
                }
            }
        });

        // Initial load of the argument URL, with the same http-to-https rewrite as followed links.
        loadOnlyValidUrls(bundle.getString("url"), webview);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The share icon belongs to the host layout, so it would stay visible after this fragment
        // detaches unless it is hidden here.
        if(getActivity().findViewById(R.id.share) !=null && getActivity().findViewById(R.id.share).getVisibility() ==View.VISIBLE){
            getActivity().findViewById(R.id.share).setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String url = bundle.getString("url");
                    if (url.startsWith("https://drive.google.com/viewerng/viewer?embedded=true&url=")) {
                        url = url.substring(59);
                    }
                    new FileSharePrintOptions(getActivity(),share, url,null,bundle.getString("fileName")).openPopupMenu();

                }
                return;
            }
        }
    }

    /**
     * Resets the host title from "title" each time the fragment resumes, for example on returning
     * from a fragment pushed above it.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(bundle.getString("title"));

    }

    void loadOnlyValidUrls(String url, WebView view) {
        url = url.replace("http://", "https://");
        view.loadUrl(url);
    }
}
