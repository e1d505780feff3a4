/*
 * Shows the details of one abstract, taken from the static detail object
 * AbstractDetails.abstractDetailBO. onCreateView fills the title and a set of labelled rows, then
 * adds an optional meeting link, an optional attachment row and the abstract body. The body
 * appears as a document link, as a URL that opens a FloorPlanFragment, or as HTML in a WebView.
 * bindSessions draws the related sessions, either collapsed to the first one or fully expanded,
 * and must run only after its three layout fields are assigned. The fragment registers itself as
 * AbstractDetails.listener, so activity results from either path reach
 * refreshAfterAddOrRemoveSchedule, which updates the tapped session's schedule flags and redraws
 * the list.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.AbstractDetails;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Abstract_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Implements MyActivityResultListener so that results forwarded by the host activity and results
 * delivered to the fragment itself both go through one refresh method.
 */
public class AbstractDetailsFragment extends BaseFragment implements MyActivityResultListener {
    /**
     * Assigned once in onCreateView from the shared detail object. The click lambdas read it
     * later, so no listener may fire before this assignment.
     */
    private Abstract_BO abstractBO;
    private LinearLayout sessionsListLayout;
    private LinearLayout sessionsLayout;
    /**
     * True means collapsed: bindSessions shows only the first session and the toggle asks to see
     * more. False shows every session. Each tap on seeMoreText flips the value and then redraws.
     */
    private boolean showMoreSessions = true;
    private TextView seeMoreText;
    /**
     * The attachment row, shown only when the abstract has a non-empty file URL.
     */
    private View abstractFileRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The title view belongs to the activity layout, not to this fragment's view, so it is set
        // again on every resume. The parsed conference id chooses between a fixed English title
        // and the localized abstract_details string.
        super.onResume();
        if (getActivity() != null) {
            if (Integer.parseInt(SelectedEventModel.getConfId()) == 4416)
                ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText("Paper Details");
            else
                ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.abstract_details));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Registered before inflation so the host activity can forward activity results here.
        // Because the field is static, the most recently created instance is the one that receives
        // them.
        AbstractDetails.listener = this;
        View view = inflater.inflate(R.layout.fragment_abstract_details, container, false);

        // All binding happens inside one try block. If any step throws, the exception is printed,
        // the remaining steps are skipped, and the view is still returned with whatever was
        // already set.
        try {
            // The shared detail object must already be filled before this fragment is created,
            // because its Abstract_BO supplies every field bound below.
            abstractBO = AbstractDetails.abstractDetailBO.getAbstract_bo();
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(abstractBO.getTitle());
            title.setTypeface(StaticData.typeface_bold);
            TextView date = (TextView) view.findViewById(R.id.date);
            TextView time = (TextView) view.findViewById(R.id.time);
            TextView authorTxt = (TextView) view.findViewById(R.id.author);
            TextView company = view.findViewById(R.id.company);
            TextView abstractNumber = view.findViewById(R.id.abstractNumber);
            TextView presentationNumber = view.findViewById(R.id.presentationNumber);
            TextView posterBoardNumber = view.findViewById(R.id.posterBoardNumber);
            TextView keyWord = view.findViewById(R.id.keyword);
            TextView trackname = view.findViewById(R.id.trackname);
            TextView groupName = view.findViewById(R.id.groupname);
            TextView zoom_link = (TextView) view.findViewById(R.id.zoom_link);

            TextView nodata = (TextView) view.findViewById(R.id.nodataTextView);
            nodata.setText(StringsModel.getValue(StringsModel.no_desc_found));

            TextView sessionsTitle = (TextView) view.findViewById(R.id.sessions_label);
            seeMoreText = (TextView) view.findViewById(R.id.see_more);

            sessionsTitle.setText(StringsModel.getValue(StringsModel.pd_tab_sessions));
            sessionsTitle.setTypeface(StaticData.typeface_bold);

            abstractFileRow = (LinearLayout) view.findViewById(R.id.filerow);

            // The meeting row is shown only for a non-null, non-empty link. A tap passes the raw
            // string to ACTION_VIEW, so any app that can handle that URI may open it.
            if (abstractBO.getZoomLink() != null && abstractBO.getZoomLink().length() > 0) {
                zoom_link.setVisibility(View.VISIBLE);
                zoom_link.setText(abstractBO.getZoomLink());
                zoom_link.setOnClickListener(view1 -> {
                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(abstractBO.getZoomLink())));
                });
            } else
                zoom_link.setVisibility(View.GONE);

            if (abstractBO.getAbstractFileURL() != null && abstractBO.getAbstractFileURL().length() > 0) {
                abstractFileRow.setVisibility(View.VISIBLE);
                ImageView storageImg = (ImageView) view.findViewById(R.id.file_icon);
                TextView storage = (TextView) view.findViewById(R.id.file_link);
                // The icon is chosen from the extension of the trimmed URL, lower-cased with the
                // default locale. For example, "Slides.PPTX" matches .pptx and gets
                // presentation_ppt. Anything that matches no extension falls back to
                // presentation_web.
                String fileUrl = abstractBO.getAbstractFileURL().trim();
                if (fileUrl.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                    storageImg.setImageResource(R.drawable.presentation_pdf);
                } else if (fileUrl.toLowerCase(Locale.getDefault()).endsWith(".pptx") || fileUrl.toLowerCase(Locale.getDefault()).endsWith(".ppt")) {
                    storageImg.setImageResource(R.drawable.presentation_ppt);
                } else if (fileUrl.toLowerCase(Locale.getDefault()).endsWith(".xls") || fileUrl.toLowerCase(Locale.getDefault()).endsWith(".xlsx")) {
                    storageImg.setImageResource(R.drawable.presentation_excel);
                } else if (fileUrl.toLowerCase(Locale.getDefault()).endsWith(".txt")) {
                    storageImg.setImageResource(R.drawable.presentation_text);
                } else if (fileUrl.toLowerCase(Locale.getDefault()).endsWith(".doc") || fileUrl.toLowerCase(Locale.getDefault()).endsWith(".docx")) {
                    storageImg.setImageResource(R.drawable.presentation_word);
                } else
                    storageImg.setImageResource(R.drawable.presentation_web);

                // The build type chooses the caption of the link, either "View Poster" or "View
                // Document".
                if (BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) {
                    storage.setText("View Poster");
                } else {
                    storage.setText("View Document");
                }
                // Both the caption and the icon open the document, but only when NetworkCheck
                // reports a connection; otherwise the offline alert is shown. The URL passed here
                // is the untrimmed getter value, while the icon was chosen from the trimmed copy.
                storage.setOnClickListener(v -> {
                    if (NetworkCheck.CheckNetwork(getActivity()))
                        Utils.callReadDoc(getActivity(), abstractBO.getAbstractFileURL(), 0, abstractBO.getTitle(), false, abstractBO.getTitle());
                    else
                        Utils.showNetworkOfFAlert(getActivity());
                });
                storageImg.setOnClickListener(v -> {
                    if (NetworkCheck.CheckNetwork(getActivity()))
                        Utils.callReadDoc(getActivity(), abstractBO.getAbstractFileURL(), 0, abstractBO.getTitle(), false, abstractBO.getTitle());
                    else
                        Utils.showNetworkOfFAlert(getActivity());
                });
            } else {
                abstractFileRow.setVisibility(View.GONE);
            }

            // For this conference id, the label of the file row is replaced with the fixed text
            // "File".
            if (Integer.parseInt(SelectedEventModel.getConfId()) == 4416)
                ((TextView) view.findViewById(R.id.file_type_txt)).setText("File");

            sessionsListLayout = (LinearLayout) view.findViewById(R.id.sessions_list);
            sessionsLayout = (LinearLayout) view.findViewById(R.id.sessions_layout);

            // bindSessions uses sessionsListLayout, sessionsLayout and seeMoreText, so it is
            // called only after all three have been looked up.
            bindSessions();

            // Each tap inverts showMoreSessions and rebuilds the list, so the view switches
            // between the first session alone and all sessions.
            seeMoreText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (showMoreSessions) {
                        showMoreSessions = false;
                    } else {
                        showMoreSessions = true;
                    }
                    bindSessions();
                }
            });

            // The time row appears when either end is non-blank. With both ends it reads "Time:
            // 10:00 - 11:00", with only a start it reads "Time: 10:00", and with only an end it
            // shows just that end. The label is made bold through HTML parsed by
            // Utils.convertHTMLTEXT.
            if (abstractBO.getStartTime().trim().length() > 0 || abstractBO.getEndTime().trim().length() > 0) {
                if (abstractBO.getStartTime().trim().length() > 0) {
                    time.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.time_colon) + " </b>" + abstractBO.getStartTime()));
                    if (abstractBO.getEndTime().trim().length() > 0) {
                        time.append(" - " + abstractBO.getEndTime().trim());
                    }
                } else {
                    time.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.time_colon) + " </b>" + abstractBO.getEndTime()));
                }
                time.setVisibility(View.VISIBLE);
            }
            // Each row below follows the same rule. It is made visible, with a bold localized
            // label, only when its value is non-blank after trimming; otherwise this code does not
            // change its visibility.
            if (abstractBO.getAuthor().trim().length() > 0) {
                authorTxt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_author) + ": </b>" + abstractBO.getAuthor()));
                authorTxt.setVisibility(View.VISIBLE);
            }

            if (abstractBO.getTrackName().trim().length() > 0) {
                trackname.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.abstract_track) + ": </b>" + abstractBO.getTrackName()));
                trackname.setVisibility(View.VISIBLE);
            }

            // For this conference id, the group row uses a fixed award-category label instead of
            // the localized group_colon string.
            if (abstractBO.getGrpName().trim().length() > 0) {
                if (Integer.parseInt(SelectedEventModel.getConfId()) == 4416)
                    groupName.setText(Utils.convertHTMLTEXT("<b>AMCIS 2024 Award Category: </b>" + abstractBO.getGrpName()));
                else
                    groupName.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.group_colon) + " </b>" + abstractBO.getGrpName()));
                groupName.setVisibility(View.VISIBLE);
            }

            if (abstractBO.getAbstractNumber().trim().length() > 0) {
                abstractNumber.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_abstract_number) + ": </b>" + abstractBO.getAbstractNumber()));
                abstractNumber.setVisibility(View.VISIBLE);
            }

            if (abstractBO.getPresentationNumber().trim().length() > 0) {
                presentationNumber.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_presentation_number) + ": </b>" + abstractBO.getPresentationNumber()));
                presentationNumber.setVisibility(View.VISIBLE);
            }

            if (abstractBO.getPosterBoardNumber().trim().length() > 0) {
                posterBoardNumber.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_posterborder_number) + ": </b>" + abstractBO.getPosterBoardNumber()));
                posterBoardNumber.setVisibility(View.VISIBLE);
            }

            if (abstractBO.getKeywords().trim().length() > 0) {
                keyWord.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.keywords) + ": </b>" + abstractBO.getKeywords()));
                keyWord.setVisibility(View.VISIBLE);
            }

            // Declared final because the anonymous WebView clients below capture these views.
            final ProgressBar progressBar = view.findViewById(R.id.progressBar);
            final WebView webview = (WebView) view.findViewById(R.id.webview);

            TextView textTitle = (TextView) view.findViewById(R.id.texttitle);

            if (Integer.parseInt(SelectedEventModel.getConfId()) == 4416)
                textTitle.setText("Paper Details");
            else
                textTitle.setText(StringsModel.getValue(StringsModel.abstract_details));

            textTitle.setTypeface(StaticData.typeface_bold);

            // Enable Javascript
            WebSettings webSettings = webview.getSettings();
            // JavaScript and DOM storage are enabled for the HTML body. The default font size
            // comes from R.integer.text_size, the same value that is inlined as px into the body
            // style further down.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setPluginState(android.webkit.WebSettings.PluginState.ON_DEMAND);
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDefaultFontSize(getResources().getInteger(R.integer.text_size));

            // Passes load progress, from 0 to 100, straight to the progress bar.
            webview.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    progressBar.setProgress(progress);
                }
            });

            // The two flags keep the progress bar visible across a chain of redirects. Tracing one
            // redirect: onPageStarted sets loadingFinished false, then a redirect arriving during
            // the load sets redirect true. The first onPageFinished therefore leaves
            // loadingFinished false and only clears redirect. The next start and finish then set
            // loadingFinished true and hide the bar.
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
                    if (!redirect) {
                        loadingFinished = true;
                    }
                    if (loadingFinished && !redirect) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        redirect = false;
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, final String description, final String failingUrl) {
                    // A load error hides the bar. The toast is shown only while the fragment is
                    // still attached to an activity.
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null)
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString((StringsModel.alert_error_while_loading_link)));
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                    // A navigation that arrives before the current page has finished is marked as
                    // a redirect, so the next onPageFinished will not hide the progress bar.
                    if (!loadingFinished) {
                        redirect = true;
                    }
                    loadingFinished = false;
                    // Every followed link loads inside this same WebView. Returning true tells
                    // WebView that the app has already handled the navigation.
                    view.loadUrl(urlNewString);
                    return true;
                }
            });

            // The url text and docicon views are shared by the attachment branch and the URL
            // branch below.
            final TextView url = (TextView) view.findViewById(R.id.text);
            final ImageView docicon = (ImageView) view.findViewById(R.id.docicon);

            // The body section, including its title, stays as the layout left it when the text is
            // null or blank. Otherwise the abstract type decides how the text is shown.
            // "Attachment", compared ignoring case without trimming, treats the text as a file
            // URL. "url" or "link", trimmed and ignoring case, shows it as tappable text. Any
            // other type renders it as HTML in the WebView.
            if (abstractBO.getAbstractText() != null && abstractBO.getAbstractText().trim().length() > 0) {
                textTitle.setVisibility(View.VISIBLE);
                if (abstractBO.getAbstractType().equalsIgnoreCase("Attachment")) {
                    String fileUrl = abstractBO.getAbstractText().trim();
                    if (fileUrl.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                        docicon.setImageResource(R.drawable.presentation_pdf);
                    } else if (fileUrl.toLowerCase(Locale.getDefault()).endsWith(".pptx") || fileUrl.toLowerCase(Locale.getDefault()).endsWith(".ppt")) {
                        docicon.setImageResource(R.drawable.presentation_ppt);
                    } else if (fileUrl.toLowerCase(Locale.getDefault()).endsWith(".xls") || fileUrl.toLowerCase(Locale.getDefault()).endsWith(".xlsx")) {
                        docicon.setImageResource(R.drawable.presentation_excel);
                    } else if (fileUrl.toLowerCase(Locale.getDefault()).endsWith(".txt")) {
                        docicon.setImageResource(R.drawable.presentation_text);
                    } else if (fileUrl.toLowerCase(Locale.getDefault()).endsWith(".doc") || fileUrl.toLowerCase(Locale.getDefault()).endsWith(".docx")) {
                        docicon.setImageResource(R.drawable.presentation_word);
                    } else
                        docicon.setImageResource(R.drawable.presentation_web);
                    docicon.setVisibility(View.VISIBLE);
                    url.setText(StringsModel.getStrings().optString(StringsModel.view_document));
                    url.setTypeface(StaticData.typeface_bold);
                    url.setVisibility(View.VISIBLE);

                    // The whole document row is clickable. getActivity is checked first because
                    // the click may arrive after the fragment has detached.
                    view.findViewById(R.id.docrow).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null) {
                                if (NetworkCheck.CheckNetwork(getActivity()))
                                    Utils.callReadDoc(getActivity(), abstractBO.getAbstractText(), 0, abstractBO.getTitle(), false, abstractBO.getTitle());
                                else
                                    Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    });
                } else if (abstractBO.getAbstractType().trim().equalsIgnoreCase("url") || abstractBO.getAbstractType().trim().equalsIgnoreCase("link")) {
                    // For this conference id, the text is parsed as HTML and shown in blue. Other
                    // conferences wrap it in a black font tag before parsing.
                    if (Integer.parseInt(SelectedEventModel.getConfId()) == 4416) {
                        url.setText(Utils.convertHTMLTEXT(abstractBO.getAbstractText()));
                        url.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue));
                    } else {
                        url.setText(Utils.convertHTMLTEXT("<font color='#000000'>" + abstractBO.getAbstractText() + "</font>"));
                    }
                    url.setVisibility(View.VISIBLE);
                    url.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    // The tag is looked up first, so repeated taps add at most one
                                    // FloorPlanFragment. The fragment is built with 11, the
                                    // abstract text as its URL and the title. It is added into
                                    // R.id.dialogContainer and pushed on the back stack under the
                                    // same tag, so Back removes it.
                                    FragmentManager fragmentManager = getFragmentManager();
                                    FloorPlanFragment fragobj_is = (FloorPlanFragment) fragmentManager.findFragmentByTag("FloorplanFragmentTAG");

                                    if (fragobj_is == null) {
                                        FloorPlanFragment dialogFragment = new FloorPlanFragment();
                                        FloorPlanFragment dialogFragmentNew = FloorPlanFragment.newInstance(11, abstractBO.getAbstractText(), abstractBO.getTitle());
                                        FragmentTransaction fragmentTransaction = fragmentManager
                                                .beginTransaction();
                                        fragmentTransaction.add(R.id.dialogContainer, dialogFragmentNew,
                                                "FloorplanFragmentTAG");
                                        fragmentTransaction.addToBackStack("FloorplanFragmentTAG");
                                        fragmentTransaction.commit();
                                    }
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            }
                        }
                    });
                } else {
                    // The bar is shown before loading starts; onPageFinished in the client above
                    // hides it when loading ends.
                    progressBar.setVisibility(View.VISIBLE);

                    // The body is wrapped in a minimal HTML page that caps images at 100% width,
                    // sets the font size in px from the same integer resource, and uses black
                    // text. The abstract text is inserted as-is, and empty strings are passed as
                    // both the base URL and the history URL.
                    webview
                            .loadDataWithBaseURL(
                                    "",
                                    "<html><style> img { max-width:100% !important; }</style><body style=\"font-size: "
                                            + getResources().getInteger(R.integer.text_size)
                                            + "px; color:#000000; font-family: Roboto; max-width: 100%;\"><div style=\"width: 100%; padding: 1px;\"><span id='cphMain_lblDescription'>"
                                            + abstractBO.getAbstractText()
                                            + "</span></div></body></html>",
                                    "text/html", "UTF-8", "");

                    webview.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * Rebuilds the session list from the shared detail object. With no sessions, the whole section
     * is hidden and the list is left as it was. Otherwise the list is cleared first so repeated
     * calls do not stack rows. Collapsed mode passes a new one-element list holding the first
     * session; expanded mode passes the full list. When the fragment is detached, binding is
     * skipped and the list stays empty.
     */
    void bindSessions() {
        if (AbstractDetails.abstractDetailBO.getSessions().size() > 0) {
            sessionsListLayout.removeAllViews();
            if (showMoreSessions) {
                ArrayList<Agenda_BO> agendalist = new ArrayList<>();
                agendalist.add(AbstractDetails.abstractDetailBO.getSessions().get(0));
                if (getActivity() != null)
                    Utils.bindSpeakerSessionsView(agendalist, sessionsListLayout, getActivity(), true, "abstracts");
            } else {
                if (getActivity() != null)
                    Utils.bindSpeakerSessionsView(AbstractDetails.abstractDetailBO.getSessions(), sessionsListLayout, getActivity(), true, "abstracts");
            }

            // The toggle appears only when there is more than one session. For example, with 4
            // sessions in collapsed mode it shows see_more formatted with 3, the number of hidden
            // sessions. Conference id "3401" uses a plain label without the count, and expanded
            // mode shows see_less.
            if (AbstractDetails.abstractDetailBO.getSessions().size() > 1) {
                seeMoreText.setVisibility(View.VISIBLE);
                if (showMoreSessions) {
                    if (SelectedEventModel.getConfId().equals("3401"))
                        seeMoreText.setText(StringsModel.getValue(StringsModel.see_more_plain));
                    else
                        seeMoreText.setText(String.format(StringsModel.getValue(StringsModel.see_more), AbstractDetails.abstractDetailBO.getSessions().size() - 1));
                } else {
                    seeMoreText.setText(StringsModel.getValue(StringsModel.see_less));
                }
            } else {
                seeMoreText.setVisibility(View.GONE);
            }

        } else {
            sessionsLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Called when the host activity forwards a result through AbstractDetails.listener.
     */
    @Override
    public void onActivityResultCalled(int requestCode, int resultCode, Intent data) {
        refreshAfterAddOrRemoveSchedule(requestCode, resultCode, data);
    }

    /**
     * Called when a result is delivered directly to the fragment; it takes the same path as
     * forwarded results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        refreshAfterAddOrRemoveSchedule(requestCode, resultCode, data);
    }

    void refreshAfterAddOrRemoveSchedule(int requestCode, int resultCode, Intent data) {

        // Acts only on request code 987 with RESULT_OK, and only when
        // PeopleDetailsDialog.agendaClickPositon, the static index of the tapped session, is
        // inside the current list. A null Intent changes nothing.
        if (requestCode == 987 && resultCode == Activity.RESULT_OK && AbstractDetails.abstractDetailBO.getSessions().size() > PeopleDetailsDialog.agendaClickPositon) {
            if (data != null) {
                Agenda_BO obj = AbstractDetails.abstractDetailBO.getSessions().get(PeopleDetailsDialog.agendaClickPositon);

                // A missing extra reads as false, so a result without extras marks the session as
                // neither scheduled nor queued.
                obj.setAddedSchedule(data.getBooleanExtra("Addtoschedule", false));
                obj.setAddedtoScheduleQueue(data.getBooleanExtra("AddtoscheduleQueue", false));

                // Stores the updated session at the same index and then rebinds, so the list
                // reflects the new schedule state.
                AbstractDetails.abstractDetailBO.getSessions().set(PeopleDetailsDialog.agendaClickPositon, obj);
                bindSessions();
                // After the rebind, the my-schedule cache preference key is cleared using the
                // current activity.
                TimeStampUpdates clearStoredDataUtils = new TimeStampUpdates();
                clearStoredDataUtils.clearMyScheduleCachePrefKey(getActivity());
            }
        }
    }
}
