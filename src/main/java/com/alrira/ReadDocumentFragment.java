/*
 * Shows a document or web page in a WebView with a progress bar, and after each page load runs a
 * script that hides two page elements. Its input comes through static fields (pdf, headerString,
 * presentationId, showNote, gameData, docName), which a caller sets before the fragment is
 * created. onCreateView inflates the layout, runs initUI to set up and load the WebView, and then
 * wires the host activity's note and share buttons. Sharing opens FileSharePrintOptions either at
 * once or after a storage permission request that is answered in onRequestPermissionsResult.
 * onResume sets the activity title and moves header views, and onDetach hides the share button
 * again.
 */
package com.alrira;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.endpoints.NotesMethods;
import com.alrira.fragments.BaseFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.FileSharePrintOptions;
import com.alrira.utils.Utils;

import alrira.com.R;

@SuppressLint("SetJavaScriptEnabled")
public class ReadDocumentFragment extends BaseFragment {

    /**
     * These static fields carry the state for the next document shown and live across instances,
     * so the caller must set them before the fragment is attached; they are read during creation
     * and in later callbacks.
     */
    public static String noteId = "0";
    public static String note = "";
    public static boolean showNote = false;
    private WebView webview;
    /**
     * The address loaded into the WebView, rewritten first when Utils.isDocumentUrl accepts it;
     * the same value is also handed to FileSharePrintOptions for sharing.
     */
    public static String pdf;
    public static String headerString = "";
    public static String gameData = "";
    public static String presentationId, presentationType;
	public static String docName = "";
    /**
     * Kept as a field so the permission callback can anchor the share popup on the same view after
     * the request returns.
     */
    ImageView share;
    public static int am_count = 0;
    private View view__;
    /**
     * Request code that onRequestPermissionsResult matches to know the grant came from the share
     * button.
     */
    private final int MY_PERMISSIONS_REQUEST_STORAGE = 11;

    public ReadDocumentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Stored in view__ because initUI looks up its child views from this inflated layout.
        view__ = inflater.inflate(R.layout.readdocument, container, false);
        // Everything after inflation sits in one try block, so any exception here skips the rest
        // of the setup and the bare inflated view is still returned.
        try {
            initUI();

            // The note and share buttons belong to the host activity's layout, not this
            // fragment's, so they are looked up through getActivity().
            ImageView addNote = getActivity().findViewById(R.id.add_note_dialog);

            //For checking notes enabled or not
            if (showNote) {
                // The note button becomes visible only when showNote is set, presentationId is
                // non-empty and the app settings exist and enable notes; otherwise its visibility
                // is left as it was.
                if (presentationId != null && presentationId.length() > 0 && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isNotesEnabled())
                    addNote.setVisibility(View.VISIBLE);
            }

            // The click listener is attached whether or not the button was made visible.
            addNote.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        // Fetches the notes for presentationId with an empty second argument and
                        // shows the returned string as a toast.
                        NotesMethods.callGetPresentationNotesById(getActivity(), presentationId, "", (result) -> {
                            Utils.showToast(getActivity(), result);
                        });
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }

                }
            });

            // The gamification alert appears only when gameData holds non-blank text.
            if (gameData != null && gameData.trim().length() > 0) {
                Utils.showGamificationAlert(getActivity(), gameData);
            }

             share = getActivity().findViewById(R.id.share);

            if (getActivity().getResources().getBoolean(R.bool.show_file_download_icon)) {

                share.setVisibility(View.VISIBLE);
            }
            share.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Where Utils says write permission must be checked, the popup opens only once
                    // WRITE_EXTERNAL_STORAGE is granted; otherwise read and write are requested
                    // and the popup is opened from onRequestPermissionsResult.
                    if (Utils.needsToCheckWriteFilePermissions()) {
                        if (ContextCompat.checkSelfPermission(requireContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                            new FileSharePrintOptions(getActivity(), share, pdf, null, docName).openPopupMenu();

                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
                        }
                    } else {
                        new FileSharePrintOptions(getActivity(), share, pdf, null, docName).openPopupMenu();
                    }
                }
            });
        }catch(Exception e){}

        return view__;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_STORAGE: {
                // Only the first grant result decides, which is the read permission in the order
                // requested; a denial or an empty result opens nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new FileSharePrintOptions(getActivity(), share, pdf, null, docName).openPopupMenu();
                }
                break;
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(headerString);

        if (getActivity().getResources().getBoolean(R.bool.show_file_download_icon)) {
            // This runs only when the download icon is enabled and the back button is visible. The
            // note button is placed right of the back button, and the title right of the share
            // button with padding margins on both sides.
            if (getActivity().findViewById(R.id.backButton_dialog) != null && getActivity().findViewById(R.id.backButton_dialog).getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getActivity().findViewById(R.id.add_note_dialog).getLayoutParams();
                params.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
                // addRule changes the existing params object, and setLayoutParams applies it so
                // the layout is redone.
                getActivity().findViewById(R.id.add_note_dialog).setLayoutParams(params);

                RelativeLayout.LayoutParams paramsTitle = (RelativeLayout.LayoutParams) getActivity().findViewById(R.id.jujamatitle).getLayoutParams();
                paramsTitle.addRule(RelativeLayout.RIGHT_OF, R.id.share);
                paramsTitle.setMargins(getResources().getDimensionPixelSize(R.dimen.padding), 0, getResources().getDimensionPixelSize(R.dimen.padding), 0);
                getActivity().findViewById(R.id.jujamatitle).setLayoutParams(paramsTitle);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The share button is an activity view, so it is hidden here to stop it showing on
        // whatever screen comes next.
        if (getActivity().findViewById(R.id.share) != null && getActivity().findViewById(R.id.share).getVisibility() == View.VISIBLE) {

            getActivity().findViewById(R.id.share).setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("deprecation")
    private void initUI() {
        TextView noDataFoundTV = view__.findViewById(R.id.nodataTextView);
        noDataFoundTV.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
        webview = view__.findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        // JavaScript must be on for the javascript: URL that onPageFinished injects.
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(PluginState.ON_DEMAND);
        settings.setLoadWithOverviewMode(true);
        final ProgressBar dialog = view__.findViewById(R.id.progressBar);
        // The bar stays visible from the start until onPageFinished sees a load that was not a
        // redirect, or until onReceivedError hides it.
        dialog.setVisibility(View.VISIBLE);

        // Forwards the WebView's 0–100 load progress to the bar.
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                dialog.setProgress(progress);
            }
        });

        webview.setWebViewClient(new WebViewClient() {

            // These two flags keep the bar up through redirects. Page A starts, so loadingFinished
            // becomes false; A redirects to B before finishing, so redirect becomes true. A's
            // finish then keeps the bar and resets redirect, and B's finish sets loadingFinished
            // and hides the bar.
            Boolean loadingFinished = true;
            Boolean redirect = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                dialog.setVisibility(View.VISIBLE);
                loadingFinished = false;
                //SHOW LOADING IF IT ISNT ALREADY VISIBLE

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!redirect) {
                    loadingFinished = true;
                }

                if (loadingFinished && !redirect) {
                    //HIDE LOADING IT HAS FINISHED
                    dialog.setVisibility(View.GONE);
                } else {
                    redirect = false;
                }
                // Runs after every finish, redirects included, and hides the elements with ids
                // dd-url and desktop-url; if an element is missing, getElementById returns null
                // and the script stops inside the page.
                webview.loadUrl("javascript:(function() { " +
                        "document.getElementById('dd-url').style.display = 'none'; " +
                        "document.getElementById('desktop-url').style.display = 'none'; " +
                        "})()");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL errors are passed with their handler to Utils, which decides how to answer
                // them.
                Utils.handleSslError(getActivity(), handler, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //General error message with no special handling.
                dialog.setVisibility(View.GONE);
                // On any load error the bar is hidden and a generic message toast is shown.
                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_error_while_loading_link));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A new URL requested before the previous load finished counts as a redirect.
                // Returning true after loadUrl keeps every navigation inside this WebView.
                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;
                view.loadUrl(url);
                return true;
            }

        });
        // Document URLs are rewritten by Utils.getExtnBasedCustomUrl; any other URL loads as
        // given.
        if (Utils.isDocumentUrl(pdf)) {
            webview.loadUrl(Utils.getExtnBasedCustomUrl(pdf));
        } else
            webview.loadUrl(pdf);
    }
}
