/*
 * Shows one document, web page or block of HTML in a WebView with a progress bar, and can show an
 * add-note button that sits in the host activity. newInstance writes the id, path and header into
 * static fields. onCreateView, loadWebview, onResume and the click handlers read those fields
 * later, so the latest newInstance call decides what any instance shows. onCreateView sets up the
 * WebView and its two clients, then calls loadWebview. Each link the page follows goes through
 * handleOverrideURL, which shares the loadingFinished and redirect flags with the client callbacks
 * to decide when the progress bar hides.
 */
package com.alrira.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.model.StringsModel;
import com.renveLia.NoteFragment;
import com.renveLia.NotesDialog;
import com.renveLia.Utils;
import com.renveLia.db.DatabaseHandler;

import java.util.List;
import java.util.Locale;

import alrira.com.R;

public class FloorPlanFragment extends BaseFragment {

    private WebView webview;

    /**
     * When am_count is 10 this holds raw HTML markup rather than a URL. loadWebview may overwrite
     * it with the converted URL, which onReceivedError later reopens.
     */
    public static String pdf;
    /**
     * The note button is shown only when am_count is 6 and am_count_NOTE is 8. am_count_NOTE is
     * read here but never assigned in this class.
     */
    public static int am_count, am_count_NOTE;
    public static String headerString;
    /**
     * loadingFinished is false while a page is loading. redirect marks a navigation that started
     * before the previous load finished.
     */
    boolean loadingFinished = true;
    boolean redirect = false;
    private ImageView addnotes;
    private DatabaseHandler dbHandler;

    public FloorPlanFragment() {

    }

    /**
     * Values go into static fields, not an arguments Bundle, before the fragment is built.
     */
    public static FloorPlanFragment newInstance(int id, String pdfpath, String header) {
        pdf = pdfpath;
        am_count = id;
        headerString = header;
        FloorPlanFragment fragment = new FloorPlanFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.floorplan_fragmentview, container, false);
        // Any exception during setup is printed, and the inflated view is still returned, possibly
        // with a partly configured WebView.
        try {
            ((TextView) view.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            final ProgressBar dialog = view.findViewById(R.id.progressBar);
            dialog.setVisibility(View.VISIBLE);
            webview = view.findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setDomStorageEnabled(true);
            // The note button belongs to the activity's layout, not this fragment's view, and
            // starts hidden.
            if (getActivity() != null && getActivity().findViewById(R.id.add_note) != null) {
                addnotes = getActivity().findViewById(R.id.add_note);
                addnotes.setVisibility(View.GONE);
                if (am_count == 6 && am_count_NOTE == 8) {
                    if (getActivity().findViewById(R.id.backButton_dialog) != null) {
                        // If the activity has a dialog back button, the note button is placed to
                        // its right, with padding on every side except the left.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addnotes.getLayoutParams();
                        params.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
                        addnotes.setLayoutParams(params);
                        int padding = getResources().getDimensionPixelSize(R.dimen.padding);
                        addnotes.setPadding(0, padding, padding, padding);
                    }
                    addnotes.setVisibility(View.VISIBLE);
                    Utils.checkHybrid(getActivity(), addnotes, "ADDNOTE");
                }

                // The handler is created only when the note button exists, and only that button's
                // click listener uses it.
                dbHandler = new DatabaseHandler(getActivity(), null);

                addnotes.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Notes are found by the trimmed header. When checkNotesEnable returns
                        // true, a blank note dialog opens (null); otherwise the first stored note
                        // is passed in.
                        List<NotesRT> list = dbHandler.getAllNotesByPresentationNAme(headerString.trim());
                        if (Utils.checkNotesEnable(list, getActivity()))
                            showNotesDialog(null);
                        else
                            showNotesDialog(list.get(0));

                        // The button stays hidden until onResume shows it again under the same 6/8
                        // condition.
                        addnotes.setVisibility(View.GONE);
                    }
                });
            }
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setDatabaseEnabled(true);
            webview.getSettings().setSaveFormData(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webview.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));

            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // progress runs 0 to 100 and drives the bar directly.
                    dialog.setProgress(progress);
                }
            });

            webview.setWebViewClient(new WebViewClient() {

                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    dialog.setVisibility(View.VISIBLE);
                    loadingFinished = false;
                    super.onPageStarted(view, url, favicon);
                }

                // Trace: page A starts loading (loadingFinished false), and a link fires before it
                // finishes. handleOverrideURL sets redirect to true. The next onPageFinished keeps
                // the bar visible and resets redirect. The finish after that one hides the bar.
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (!redirect) {
                        loadingFinished = true;
                    }

                    // Hide the progress only once the final page (not a redirect) has loaded
                    if (loadingFinished && !redirect) {
                        dialog.setVisibility(View.GONE);
                    } else {
                        redirect = false;
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description,
                        String failingUrl) {
                    // For meeting or photo links, the fragment's own start URL (pdf), not
                    // failingUrl, is opened externally. The fragment then closes: the activity
                    // finishes if this is the only back-stack entry, otherwise the stack is
                    // popped.
                    dialog.setVisibility(View.GONE);
                    if (failingUrl.contains("zoom.us") || failingUrl
                            .contains("teams.microsoft") || failingUrl
                            .contains("photos.app")) {

                        startActivity(
                                new Intent(Intent.ACTION_VIEW)
                                        .setData(Uri
                                                .parse(pdf)));
                        if (getFragmentManager().getBackStackEntryCount() == 1)
                            getActivity().finish();
                        else
                            getFragmentManager().popBackStack();
                    } else {
                        // Any other failing URL is handed to an external viewer, and a missing
                        // handler is only printed.
                        try {
                            startActivity(
                                    new Intent(Intent.ACTION_VIEW)
                                            .setData(Uri
                                                    .parse(failingUrl)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onReceivedSslError(WebView webview, SslErrorHandler handler,
                        SslError error) {
                    // The decision to proceed or cancel on a certificate error is left to the
                    // shared utility.
                    com.alrira.utils.Utils.handleSslError(getActivity(), handler, error);
                }

                // Both the request-based and the deprecated string-based overloads route to one
                // handler, so behaviour matches across API levels.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return handleOverrideURL(view, request.getUrl().toString());
                }

                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return handleOverrideURL(view, url);

                }
            });

            loadWebview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Every branch returns true, so the WebView never navigates by itself and this method decides
     * each load. A link that arrives while loadingFinished is false counts as a redirect.
     */
    boolean handleOverrideURL(WebView view, String url) {
        if (!loadingFinished) {
            redirect = true;
        }

        loadingFinished = false;
        // tel: opens the dialer with the number filled in rather than placing a call, and launch
        // failures are printed.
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
            String emailAddress = url;
            emailAddress = emailAddress.replace("mailto:", "");
            final String emailAddressTxt = emailAddress.replaceAll("%40", "@");

            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {emailAddressTxt});

            // message/rfc822 limits the chooser to apps that handle email.
            emailIntent.setType("message/rfc822");
            startActivity(Intent.createChooser(emailIntent, "Select an Email Client:"));
            return true;
        } else if (url.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
            com.alrira.utils.Utils.openPDFDocuments(getActivity(), headerString, url, true, true, false, null, false,
                    true, headerString);
            return true;
        } else {
            // Without a network only the alert appears and nothing loads. Otherwise the URL is
            // converted by getExtnBasedCustomUrl and then checked by loadOnlyValidUrls.
            if (NetworkCheck.CheckNetwork(getActivity())) {
                loadOnlyValidUrls(com.alrira.utils.Utils.getExtnBasedCustomUrl(url), view);
            } else {
                com.alrira.utils.Utils.showNetworkOfFAlert(getActivity());
            }
            return true;
        }
    }

    /**
     * Sets NoteFragment's static session fields before showing it, and a null noteRT means a new
     * note. With no dialogContainer in the activity, the NotesDialog activity opens with
     * isFragment false. Otherwise a NoteFragment is added under the tag "fragment_notes".
     */
    private void showNotesDialog(NotesRT noteRT) {
        NoteFragment.session_KEY_SESSIONID = "";
        NoteFragment.session_KEY_TITLE = headerString.trim();
        NoteFragment.note_KEY_TYPE = "presentation";
        NoteFragment.note = noteRT;

        if (getActivity().findViewById(R.id.dialogContainer) == null) {
            NoteFragment.isFragment = false;
            Intent in = new Intent(getActivity(), NotesDialog.class);
            startActivity(in);
        } else {

            FragmentManager fragmentManager = getFragmentManager();
            NoteFragment prev = (NoteFragment) fragmentManager
                    .findFragmentByTag("fragment_notes");
            NoteFragment notesFragment = new NoteFragment();

            NoteFragment.session_KEY_SESSIONID = "";
            NoteFragment.session_KEY_TITLE = headerString.trim();
            NoteFragment.note_KEY_TYPE = "presentation";
            // This instance gets a null listener.
            notesFragment.loadNotesListner = null;

            com.alrira.utils.Utils.createFragment(notesFragment, "fragment_notes", fragmentManager);

        }

    }

    /**
     * Each resume resets the activity title to the header with HTML converted and limits it to one
     * line. It also restores the note button and its icon under the 6/8 condition.
     */
    public void onResume() {
        super.onResume();

        ((TextView) getActivity().findViewById(R.id.jujamatitle))
                .setText(com.alrira.utils.Utils.convertHTMLTEXT(headerString));
        ((TextView) getActivity().findViewById(R.id.jujamatitle)).setSingleLine(true);

        if (am_count == 6 &&
                am_count_NOTE == 8){
            if (addnotes != null) {
                addnotes.setImageResource(R.drawable.people_adddnote);
                addnotes.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With am_count 10, pdf is rendered as HTML with an empty base URL. Otherwise a non-empty URL
     * is converted unless it already starts with the Google Docs embedded viewer prefix.
     */
    void loadWebview() {
        if (am_count == 10)
            webview.loadDataWithBaseURL("", pdf, "text/HTML", "", "");
        else {
            if (!Utils.checkNUll(pdf) && !pdf
                    .startsWith("https://docs.google.com/gview?embedded=true")) {
                pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(pdf);
            }
            loadOnlyValidUrls(pdf, webview);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreateView that failed before webview was assigned. destroy
        // releases the WebView once its child views are removed.
        if (webview != null) {
            webview.removeAllViews();
            webview.invalidate();
            webview.destroy();
        }
    }

    // Meeting and photo links are handed to an external app instead of the WebView
    void loadOnlyValidUrls(String pdf, WebView webview) {
        // These are substring tests anywhere in the URL, the same three used in onReceivedError.
        if (pdf.contains("zoom.us") || pdf
                .contains("teams.microsoft") || pdf
                .contains("photos.app")) {

            startActivity(
                    new Intent(Intent.ACTION_VIEW)
                            .setData(Uri
                                    .parse(pdf)));
        } else
            webview.loadUrl(pdf);
    }
}
