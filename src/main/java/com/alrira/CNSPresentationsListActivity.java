/*
 * Shows a conference's posters, presentations or event videos in one list, switched by three tabs
 * whose choice is kept in the static SEL_TYPE (0, 1 or 2). Each tab switch runs callPresCategory,
 * which clears the search state, fetches the conference years for that type, selects the first
 * year and then loads either presentations through callGetPresentations_v2 or videos through
 * callCNSVideos. The year picker, keyword box and advanced search dialog all write the adv* fields
 * and selYearPos, which every presentation request reads. Presentation rows report likes, e-mail,
 * notes and opens back through the adapter's click interface, while videos use the inner
 * VideosViewadapter over mVideos.
 */
package com.alrira;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.adapter.PresentationsListViewadapter;
import com.alrira.bo.PresentationAdvSearchBO;
import com.alrira.bo.Presentation_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.PresentationAdvSearchDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.DocumentMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.PresentaionAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the presentations adapter's click listener, so like, e-mail, note and row taps on a
 * presentation all come back to the methods at the end of this class.
 */
public class CNSPresentationsListActivity extends BaseActivity implements PresentationsListViewadapter.PresentationsClickListener {

    /**
     * Index of the last opened presentation row, written by rowClicked; being static, it outlives
     * this activity instance.
     */
    public static int selectedPosition;
    /**
     * Set by rowClicked when a document is opened and read by onResume to decide whether to reload
     * the list on return; it is cleared only when that reload actually runs.
     */
    public static boolean isAnotherActivityCalled;

    private TextView posterView, presView, videosView, advSearch;
    private ListView lv;
    private View layActions;
    private String action = "INSERT";
    private EditText adv;
    private ImageView search_close;
    /**
     * Parallel lists filled from the same years reply, so index i of mYearConfIds is the
     * conference id for the year label at index i of mYears.
     */
    private ArrayList<String> mYearConfIds = new ArrayList<>(), mYears = new ArrayList<>();
    /**
     * Index into both year lists; static, so it survives recreation of the activity until clearAll
     * or a new years reply resets it to 0.
     */
    public static int selYearPos;
    /**
     * Advanced search values sent with every presentations request; an empty string, or trackId 0,
     * means that filter is off, as hasSearchValues checks.
     */
    public String advTitle = "", advLocation = "", advKeyword = "", advSpeaker = "", advModerator = "", dateString = "";
    public Integer trackId = 0;
    /**
     * Only written by clearAll, which resets it to "0".
     */
    public static String categoryId;
    private TextView ftValueView;
    /**
     * Selected tab: the poster view sets 0, the presentation view 1 and the videos view 2; it
     * picks the years type, the fileType parameter and which list a reply may fill.
     */
    public static int SEL_TYPE;
    private ArrayList<Presentation_BO> mPresentations = new ArrayList<>();
    private PresentationsListViewadapter adapter;
    private VideosViewadapter videosAdapter;
    private ArrayList<Videos_BO> mVideos = new ArrayList<>();
    /**
     * Tab text colors: selColor comes from the configured bottom color, unSelColor is black.
     */
    int selColor, unSelColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything after this runs inside one try block, so any exception during setup is
        // printed and the remaining setup steps are skipped.
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.presentations_lay);

            lv = (ListView) findViewById(R.id.list);
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
            // Uses the configured display name for tab 20 when one exists, else the localized
            // presentations title.
            String tabName = Utils.getTabDPNameById(20);
            if (tabName != null) {
                setTitle(tabName);
            } else {
                setTitle(StringsModel.getValue(StringsModel.presentations_title));
            }
            // The shared layout's plain search bar is hidden; this screen uses the action bar with
            // tabs, year picker and keyword box instead.
            findViewById(R.id.searchlayout).setVisibility(View.GONE);
            layActions = findViewById(R.id.layout_actions);
            layActions.setVisibility(View.VISIBLE);

            // This replaces the generic no-data text set a few lines above with the
            // presentation-specific one.
            if (findViewById(R.id.nodataTextView) != null) {
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_presentation_found));
            }

            TextView ftTextView = (TextView) findViewById(R.id.ft_text);
            // The filter label carries a trailing icon; ftValueView next to it shows the selected
            // year.
            ftTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_content, 0);
            ftTextView.setText(StringsModel.getValue(StringsModel.adv_filter_by));
            ftValueView = (TextView) findViewById(R.id.ft_value);
            ftValueView.setSingleLine(true);
            ftValueView.setTypeface(StaticData.typeface_bold);

            // Color.parseColor throws on a malformed color string, which would end setup through
            // the surrounding catch.
            selColor = Color.parseColor(ConfPrefData.getBottomColor(CNSPresentationsListActivity.this));
            unSelColor = ContextCompat.getColor(CNSPresentationsListActivity.this, R.color.black);
            posterView = (TextView) findViewById(R.id.posterView);
            presView = (TextView) findViewById(R.id.presenView);
            videosView = (TextView) findViewById(R.id.videosView);

            // Each tab handler acts only when a different tab is tapped: clearAll resets every
            // static selection (including SEL_TYPE to 0), the tapped tab's type is then stored,
            // and callPresCategory reloads from scratch.
            posterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SEL_TYPE != 0) {
                        clearAll();
                        SEL_TYPE = 0;
                        callPresCategory();
                    }
                }
            });

            presView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SEL_TYPE != 1) {
                        clearAll();
                        SEL_TYPE = 1;
                        callPresCategory();
                    }
                }
            });

            videosView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SEL_TYPE != 2) {
                        clearAll();
                        SEL_TYPE = 2;
                        callPresCategory();
                    }
                }
            });

            // Opens a picker over the loaded year labels, with the currently shown year passed in.
            findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TypesDialog(CNSPresentationsListActivity.this, ftValueView.getText().toString(), mYears, new TypesDialog.SelTypeListener() {
                        @Override
                        public void selectedPos(int pos) {
                            // On a pick with network, the year index is stored before reloading,
                            // because callCNSVideos and callGetPresentations_v2 both read
                            // selYearPos; for example picking position 1 sends mYearConfIds.get(1)
                            // as the conference id. The presentations tab also clears the advanced
                            // search dialog's static data, while the search fields here are kept.
                            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                selYearPos = pos;
                                ftValueView.setText(mYears.get(pos));
                                if (SEL_TYPE == 2) {
                                    callCNSVideos();
                                } else {
                                    callPresentations();
                                    if (SEL_TYPE == 1) {
                                        PresentationAdvSearchDialog.clearStaticData();
                                    }
                                }
                            } else {
                                Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
                            }
                        }
                    }).show();
                }
            });

            // A transparent selector and zero cache color hint keep the rows from showing a
            // highlight or a solid background while scrolling.
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setSelector(android.R.color.transparent);
            lv.setDrawSelectorOnTop(true);


            advSearch = (TextView) findViewById(R.id.advsearchView);
            advSearch.setText(StringsModel.getValue(StringsModel.adv_srch_title));
            advSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no years loaded, both lists are empty and selYearPos 0 is out of range,
                    // so the dialog is not opened at all.
                    if (selYearPos >= mYearConfIds.size()) {
                        return;
                    }
                    // The dialog is seeded with the current filter values, so reopening it shows
                    // what is applied now.
                    PresentationAdvSearchBO advSearch = new PresentationAdvSearchBO();
                    advSearch.setTitle(advTitle);
                    advSearch.setLocation(advLocation);
                    advSearch.setKeyword(advKeyword);
                    advSearch.setSpeaker(advSpeaker);
                    advSearch.setModerator(advModerator);
                    advSearch.setDate(dateString);
                    advSearch.setTrackid(trackId);
                    new PresentationAdvSearchDialog(CNSPresentationsListActivity.this, mYearConfIds.get(selYearPos), advSearch, new PresentaionAdvSearchListener() {
                        @Override
                        public void onSearchDone(PresentationAdvSearchBO advSearch) {
                            advTitle = advSearch.getTitle();
                            advLocation = advSearch.getLocation();
                            advKeyword = advSearch.getKeyword();
                            advSpeaker = advSearch.getSpeaker();
                            advModerator = advSearch.getModerator();
                            dateString = advSearch.getDate();
                            trackId = advSearch.getTrackid();
                            adv.setText(advKeyword);
                            callPresentations();
                        }
                    }).show();


                }
            });


            adv = (EditText) findViewById(R.id.searchkeyword);
            adv.setTypeface(StaticData.typeface_italic);
            adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_keyword));
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);
            adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                // The keyboard is hidden for any editor action; the search runs for the search
                // action or IME_NULL, which a hardware Enter key produces.
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                        // search pressed and perform your functionality.

                        advKeyword = adv.getEditableText().toString();
                        // A typed keyword search drops all advanced filters, so only the keyword
                        // is applied; returning true marks the action as handled.
                        clearAdvancedFilters();
                        callPresentations();
                        return true;
                    }
                    return false;
                }
            });

            adv.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Whitespace-only text counts as empty: the arrow icon shows and the clear
                    // button hides; any real text swaps the arrow for the clear button.
                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // search_close must be assigned before any programmatic text change, because the
            // TextWatcher above touches it; the first such change is in callPresCategory at the
            // end of onCreate.
            search_close = (ImageView) findViewById(R.id.searchclose);
            search_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                    // Clearing the box fires the TextWatcher, which again hides the clear button.
                    adv.setText("");
                    // Reloads only if a keyword was in effect; advKeyword is then read back from
                    // the just-emptied box, so it becomes "", and advanced filters are dropped
                    // too.
                    if (advKeyword.trim().length() > 0) {
                        advKeyword = adv.getEditableText().toString();
                        clearAdvancedFilters();
                        callPresentations();
                    }
                }
            });
            // The presentations adapter is created and attached before callPresCategory, which
            // notifies and reattaches it.
            adapter = new PresentationsListViewadapter(CNSPresentationsListActivity.this, this);
            lv.setAdapter(adapter);
            callPresCategory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tints each non-null compound drawable with SRC_IN, so the icon keeps its shape and
     * transparency but takes the given color, and the text gets the same color.
     */
    private void setTextViewDrawableAndTextColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
        textView.setTextColor(color);
    }

    void callPresCategory() {
        // Clearing the box fires the TextWatcher; the keyword and filters are dropped with it, so
        // the new tab's requests carry none.
        adv.setText("");
        advKeyword = "";
        clearAdvancedFilters();
        // Both lists are emptied and their adapters notified so no rows from the previous tab stay
        // visible while the new one loads.
        mPresentations.clear();
        mVideos.clear();
        if (videosAdapter != null) {
            videosAdapter.notifyDataSetChanged();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // For posters and presentations the presentations adapter is put back on the list; for
        // videos the videos adapter is attached only once a reply brings at least one video.
        if (SEL_TYPE != 2) {
            lv.setAdapter(adapter);
        }
        // Without network nothing is requested and only the offline alert shows, leaving the list
        // empty.
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            Utils.showProgessBar(CNSPresentationsListActivity.this, true);
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            // Highlights the tab matching SEL_TYPE and dims the other two.
            if (SEL_TYPE == 0) {
                setTextViewDrawableAndTextColor(posterView, selColor);
                setTextViewDrawableAndTextColor(presView, unSelColor);
                setTextViewDrawableAndTextColor(videosView, unSelColor);
            } else if (SEL_TYPE == 1) {
                setTextViewDrawableAndTextColor(posterView, unSelColor);
                setTextViewDrawableAndTextColor(presView, selColor);
                setTextViewDrawableAndTextColor(videosView, unSelColor);
            } else if (SEL_TYPE == 2) {
                setTextViewDrawableAndTextColor(posterView, unSelColor);
                setTextViewDrawableAndTextColor(presView, unSelColor);
                setTextViewDrawableAndTextColor(videosView, selColor);
            }
            // Years are fetched by type: "video" for tab 2 and "presentation" for tabs 0 and 1.
            RESTServiceCall.callGETMethod(CNSPresentationsListActivity.this,
                    "Video/GetAllConferenceYearsByType?type=" + (SEL_TYPE == 2 ? "video" : "presentation"), null,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String error, JSONObject response) {
                            // Years are cleared on every reply, including an error, so after a
                            // failed call the year lists are empty and the advanced search button
                            // does nothing.
                            mYearConfIds.clear();
                            mYears.clear();
                            if (error != null) {
                                Utils.showAlertDialog(CNSPresentationsListActivity.this, error);
                                Utils.showProgessBar(CNSPresentationsListActivity.this, false);
                            } else {
                                Utils.showProgessBar(CNSPresentationsListActivity.this, false);
                                JSONObject mainObj = response.optJSONObject("ResultData");

                                // If ResultData or Data is missing, nothing further happens: the
                                // picker keeps its old visibility and the list stays empty.
                                if (mainObj != null && mainObj.optJSONObject("Data") != null) {
                                    JSONArray array;
                                    try {
                                        array = mainObj.optJSONObject("Data").optJSONArray("Years");
                                        if (array != null && array.length() > 0) {
                                            for (int i = 0; i < array.length(); i++) {
                                                // Each year entry adds one id and one label, keeping
                                                // the two lists aligned by index.
                                                mYearConfIds.add(array.optJSONObject(i).optString("ConferenceId"));
                                                mYears.add(array.optJSONObject(i).optString("YEAR"));
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The first year is auto-selected and its content loaded; with
                                    // no years the picker is hidden and no content request is
                                    // made.
                                    if (mYearConfIds.size() > 0) {
                                        findViewById(R.id.typeLayout).setVisibility(View.VISIBLE);
                                        selYearPos = 0;
                                        ftValueView.setText(mYears.get(0));
                                        if (SEL_TYPE == 2) {
                                            callCNSVideos();
                                        } else {
                                            callPresentations();
                                        }
                                    } else {
                                        findViewById(R.id.typeLayout).setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
        } else {
            Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
        }
    }


    /**
     * Network guard in front of callGetPresentations_v2, used by every presentations reload on
     * this screen.
     */
    void callPresentations() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            callGetPresentations_v2();
        } else {
            Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on return only when a document was opened from this list, the videos tab is not
        // selected and the selected year label equals "2019"; for any other year the flag stays
        // set.
        if (isAnotherActivityCalled && SEL_TYPE != 2) {
            if (mYears.size() > selYearPos && mYears.get(selYearPos).equals("2019")) {
                isAnotherActivityCalled = false;
                callPresentations();
            }
        }
    }

    private void callGetPresentations_v2() {
        // Does nothing without a logged-in user or when selYearPos is past the loaded years, so no
        // progress bar is shown in those cases.
        if (UservaluesModel.getLoginUserValues() != null && selYearPos < mYearConfIds.size()) {
            Utils.showProgessBar(CNSPresentationsListActivity.this, true);
            // A builder with only query parameters turns into a string starting with "?", which is
            // appended to the endpoint path; each value is percent-encoded, so a keyword "heart
            // valve" is sent as keyword=heart%20valve.
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", mYearConfIds.get(selYearPos));
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("date", dateString);
            builder.appendQueryParameter("trackId", String.valueOf(trackId));
            builder.appendQueryParameter("title", advTitle);
            builder.appendQueryParameter("location", advLocation);
            builder.appendQueryParameter("speaker", advSpeaker);
            builder.appendQueryParameter("keyword", advKeyword);
            builder.appendQueryParameter("moderator", advModerator);
            // Tab 0 asks for "general" files; tab 1 asks for "session" files.
            builder.appendQueryParameter("fileType", SEL_TYPE == 0 ? "general" : "session"); // general/session

            RESTServiceCall.callGETMethod(CNSPresentationsListActivity.this,
                    "Agenda/GetPresentations_v2" + builder.toString(), null, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String error, JSONObject response) {
                            // The progress bar is hidden before any branch, so it ends on errors
                            // and on replies that are ignored.
                            Utils.showProgessBar(CNSPresentationsListActivity.this, false);
                            if (error != null) {
                                Utils.showAlertDialog(CNSPresentationsListActivity.this, error);
                            } else if (SEL_TYPE != 2) {
                                // The list is cleared only on success. An error keeps the previous
                                // items on screen, and a reply that comes after the videos tab was
                                // chosen is left out.
                                mPresentations.clear();
                                JSONObject mainObj = response.optJSONObject("ResultData");

                                if (mainObj != null && mainObj.optJSONObject("Data") != null) {
                                    JSONArray array;
                                    JSONObject obj;
                                    try {
                                        array = mainObj.optJSONObject("Data").optJSONArray("Presentations");
                                        if (array != null && array.length() > 0) {
                                            for (int i = 0; i < array.length(); i++) {
                                                obj = array.optJSONObject(i);

                                                Presentation_BO presentationBO = new Presentation_BO();

                                                // A non-numeric Id throws here; the catch below then
                                                // stops parsing, so items read before it stay in the
                                                // list and the rest are dropped.
                                                presentationBO.setId(Integer.parseInt(obj.optString("Id")));
                                                presentationBO.setTitle(obj.optString("Title"));
                                                // isNull catches explicit JSON nulls, which
                                                // optString would turn into the text "null"; those
                                                // fields become "" instead.
                                                presentationBO.setFileName(obj.isNull("FileName") ? "" : obj.optString("FileName"));
                                                presentationBO.setFilePath(obj.isNull("FilePath") ? "" : obj.optString("FilePath"));

                                                presentationBO.setDisplaySessionDate(obj.optString("DisplaySessionDate"));
                                                presentationBO.setSessionTime(obj.optString("SessionTime"));
                                                presentationBO.setPresentationType(obj.isNull("PresentationType") ? "" : obj.optString("PresentationType"));
                                                presentationBO.setSpeakers(obj.isNull("Speakers") ? "" : obj.optString("Speakers"));
                                                presentationBO.setModerators(obj.isNull("Moderators") ? "" : obj.optString("Moderators"));
                                                presentationBO.setCategoryName(obj.isNull("CategoryName") ? "" : obj.optString("CategoryName"));

                                                // Any positive IsDocumentLike becomes 1 and zero or
                                                // a missing value becomes 0, so for example 3 is
                                                // stored as 1; onLikeClicked relies on this to
                                                // choose DELETE or INSERT.
                                                if (obj.optInt("IsDocumentLike") > 0) {
                                                    // The item is liked
                                                    presentationBO.setIsDocumentLike(1);
                                                } else {
                                                    presentationBO.setIsDocumentLike(0);
                                                }
                                                presentationBO.setLikesCount(obj.optInt("LikesCount"));
                                                presentationBO.setViewsCount(obj.optInt("ViewsCount"));
                                                // A missing FileSize defaults to 0.
                                                presentationBO.setFileSize(obj.optInt("FileSize", 0));

                                                mPresentations.add(presentationBO);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The adapter always gets the new list; its last argument is true
                                // unless the selected year label is "2019".
                                adapter.updateData(mPresentations, null, 0, !mYears.get(selYearPos).equalsIgnoreCase("2019"));
                                if (mPresentations.size() > 0) {
                                    findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                                } else {
                                    findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                    // The empty message depends on whether any keyword or advanced
                                    // filter is active and on the tab: posters get fixed English
                                    // texts, presentations get localized texts.
                                    if (hasSearchValues()) {
                                        // There are filter/search options applied, so show only that
                                        if (SEL_TYPE == 0) {
                                            ((TextView) findViewById(R.id.nodataTextView)).setText("No Posters found.");
                                        } else {
                                            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_presentation_found));
                                        }
                                    } else {
                                        // There are no filter/search applied
                                        if (SEL_TYPE == 0) {
                                            ((TextView) findViewById(R.id.nodataTextView)).setText("Please check back soon for updated posters.");
                                        } else {
                                            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.alert_check_back_presentations));
                                        }
                                    }
                                }
                            }

                        }
                    });
        }
    }


    /**
     * Loads videos for the selected year; the request path is built with conferenceId and year and
     * then encoded so that the listed characters, including ?, & and =, stay as they are while
     * others such as spaces are percent-encoded.
     */
    private void callCNSVideos() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            Utils.showProgessBar(CNSPresentationsListActivity.this, true);
            RESTServiceCall.callGETMethod(CNSPresentationsListActivity.this,
                    Uri.encode("Video/GetAllCNSEventVideos?conferenceId=" + mYearConfIds.get(selYearPos) + "&year=" + mYears.get(selYearPos), "@#&=*+-_.,:!?()/~'%"),
                    null,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String error, JSONObject response) {
                            // On error the progress bar is hidden and the current video list is
                            // kept.
                            if (error != null) {
                                Utils.showAlertDialog(CNSPresentationsListActivity.this, error);
                                Utils.showProgessBar(CNSPresentationsListActivity.this, false);
                            } else if (SEL_TYPE == 2) {
                                // Videos are cleared only on success. An error keeps the previous
                                // list, and a reply that comes after another tab was chosen is left
                                // out, so it can't take that tab's list.
                                mVideos.clear();
                                // The old videos adapter is notified after the clear so it shows
                                // nothing before the new list is attached.
                                if (videosAdapter != null) {
                                    videosAdapter.notifyDataSetChanged();
                                }
                                Utils.showProgessBar(CNSPresentationsListActivity.this, false);
                                JSONObject mainObj = response.optJSONObject("ResultData");
                                if (mainObj != null && mainObj.optJSONObject("Data") != null) {
                                    JSONArray array;
                                    JSONObject obj;
                                    try {
                                        array = mainObj.optJSONObject("Data").optJSONArray("Videos");
                                        if (array != null && array.length() > 0) {
                                            for (int i = 0; i < array.length(); i++) {
                                                obj = array.optJSONObject(i);
                                                Videos_BO bo = new Videos_BO();
                                                bo.setVideoId(obj.optString("Id"));
                                                bo.setVideoTitle(obj.optString("Title"));
                                                bo.setVideoPath(obj.optString("MobileVideoPath"));
                                                bo.setThumbnailImage(obj.optString("ThumbnailPath"));
                                                bo.setDate(obj.optString("CreatedDate"));
                                                bo.setDescription(obj.optString("Description"));
                                                bo.setYoutubeId(obj.optString("VideoId"));
                                                bo.setIsYoutubeVideo(obj.optString("IsYouTubeVideo"));
                                                mVideos.add(bo);
                                            }
                                        }
                                        // A fresh videos adapter is attached whenever at least one
                                        // video arrives; with none, the no-data text shows and the
                                        // current adapter is left on the list.
                                        if (mVideos.size() > 0) {
                                            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                                            videosAdapter = new VideosViewadapter(CNSPresentationsListActivity.this);
                                            lv.setAdapter(videosAdapter);

                                        } else {
                                            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_videos_found));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
        } else {
            Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
        }
    }

    /**
     * Drops every advanced filter; the keyword is left to the caller.
     */
    void clearAdvancedFilters() {
        advLocation = "";
        advModerator = "";
        advSpeaker = "";
        advTitle = "";
        dateString = "";
        trackId = 0;
    }

    /**
     * Whitespace-only values do not count as filters; a non-zero trackId does, so trackId 5 with
     * all text fields empty still returns true.
     */
    boolean hasSearchValues() {
        return advKeyword.trim().length() > 0
                || advLocation.trim().length() > 0
                || advModerator.trim().length() > 0
                || advSpeaker.trim().length() > 0
                || advTitle.trim().length() > 0
                || dateString.trim().length() > 0
                || trackId != 0;
    }

    /**
     * Static so it can reset selections shared across instances; SEL_TYPE returns to 0 (posters)
     * and the advanced search dialog's static data is cleared as well.
     */
    public static void clearAll() {
        SEL_TYPE = 0;
        selYearPos = 0;
        categoryId = "0";
        PresentationAdvSearchDialog.clearStaticData();
    }

    @Override
    public void onBackPressed() {
        // Static selections are reset only when the helper reports that the back press was handled
        // as leaving this first-level screen.
        if (Utils.onBackPressedFromFirstLevelScreens(CNSPresentationsListActivity.this)) {
            clearAll();
        }
    }

    @Override
    public void onLikeClicked(Presentation_BO presentationBO) {
        if (NetworkCheck.CheckNetwork(CNSPresentationsListActivity.this)) {
            TrackMobileUserMethods.callInsertTrackViewer(CNSPresentationsListActivity.this,
                    String.valueOf(presentationBO.getId()),
                    "SessionDocumentLike",
                    presentationBO.getIsDocumentLike() > 0 ? "DELETE" : "INSERT",
                    new AsyncDoneListener() {
                        @Override
                        public void onComplete(String strRes) {
                            callPresentations();
                        }
                    });
        } else {
            Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
        }
    }

    @Override
    public void emailClicked(Presentation_BO bo) {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            DocumentMethods.callSendEmailPresentation(CNSPresentationsListActivity.this,
                    String.valueOf(bo.getId()));
        } else {
            Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
        }
    }

    @Override
    public void addNoteClicked(Presentation_BO bo) {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            NotesMethods.callGetPresentationNotesById(CNSPresentationsListActivity.this, String.valueOf(bo.getId()),
                    bo.getTitle(), new AsyncDoneListener() {
                        @Override
                        public void onComplete(String strRes) {

                        }
                    });
        } else {
            Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
        }
    }

    @Override
    public void rowClicked(Presentation_BO presentation, int position) {

        // The view is logged only with network, but the document is still opened below either way.
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            TrackMobileUserMethods.callInsertTrackViewer(CNSPresentationsListActivity.this,
                    String.valueOf(presentation.getId()).trim(),
                    "SessionDocument",
                    "Insert",
                    false,
                    new AsyncDoneListener() {
                        @Override
                        public void onComplete(String strRes) {

                        }
                    });
        }

        // These two statics are what onResume reads on return to decide whether to reload.
        selectedPosition = position;
        isAnotherActivityCalled = true;
        // The row is looked up in mPresentations by position; a path ending in ".pdf" in any
        // letter case after trimming, such as "Deck.PDF ", opens the PDF viewer, and any other
        // path goes to the document reader.
        if (mPresentations.get(position).getFilePath().trim().toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
            Utils.openPDFDocuments(CNSPresentationsListActivity.this,
                    StringsModel.getValue(StringsModel.presentation_details),
                    mPresentations.get(position).getFilePath().trim(),
                    false,
                    true,
                    mYears.get(selYearPos).equalsIgnoreCase("2019"),
                    String.valueOf(mPresentations.get(position).getId()).trim(),
                    false,
                    true,
                    mPresentations.get(position).getFileName()
            );
        } else {
            // These statics are set before the reader is launched, so it receives this
            // presentation's id and type.
            ReadDocumentFragment.presentationId = String.valueOf(mPresentations.get(position).getId()).trim();
            ReadDocumentFragment.presentationType = mPresentations.get(position).getPresentationType().trim();
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {

                Utils.callReadDoc(CNSPresentationsListActivity.this,
                        mPresentations.get(position).getFilePath().trim(),
                        4,
                        StringsModel.getValue(StringsModel.presentation_details),
                        mYears.get(selYearPos).equalsIgnoreCase("2019"),
                        mPresentations.get(position).getFileName());
            } else {
                Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
            }
        }
    }

    /**
     * Reads the outer mVideos directly, so its count follows that list and a notify after clearing
     * empties the rows.
     */
    class VideosViewadapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * One holder field shared by all rows and overwritten on each getView call.
         */
        ViewHolder holder;

        class ViewHolder {
            TextView text, date;
            ImageView icon, thumbnail;
            TextView type, videoduration, number;
        }

        public VideosViewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mVideos.size();
        }

        @Override
        public Object getItem(int position) {
            // Both getItem and getItemId return the position; rows read their data from mVideos by
            // position instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                // A new row is inflated on every call and the recycled convertView is not reused.
                convertView = mInflater.inflate(R.layout.newvideorow, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.viewedname);
                holder.number = (TextView) convertView.findViewById(R.id.viewednameandstate);
                holder.type = (TextView) convertView.findViewById(R.id.viewednext);
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.viewedimage);
                holder.videoduration = (TextView) convertView.findViewById(R.id.videoduration);
                holder.date = (TextView) convertView.findViewById(R.id.createdDate);

                holder.text.setTypeface(StaticData.typeface_bold);
                holder.number.setTextColor(CNSPresentationsListActivity.this.getResources().getColor(R.color.black));
                holder.type.setTextColor(CNSPresentationsListActivity.this.getResources().getColor(R.color.slate));
                holder.number.setTypeface(StaticData.typeface_regular);
                holder.type.setTypeface(StaticData.typeface_regular);
                holder.date.setTypeface(StaticData.typeface_regular);

                // Type, person line, duration and the list icon are hidden in this list, even
                // though the person line's text is still filled in below.
                holder.type.setVisibility(View.GONE);
                holder.number.setVisibility(View.GONE);
                holder.videoduration.setVisibility(View.GONE);
                convertView.findViewById(R.id.listicon).setVisibility(View.GONE);

                convertView.setTag(holder);

                holder.text.setText(mVideos.get(position).getVideoTitle());
                // The person line gets the company in parentheses only when a non-blank company
                // name exists, for example "Name (Company)".
                if (mVideos.get(position).getCompanyName() != null && mVideos.get(position).getCompanyName().trim().length() > 0) {
                    holder.number.setText(mVideos.get(position).getPersonName() + " (" + mVideos.get(position).getCompanyName() + ")");
                } else {
                    holder.number.setText(mVideos.get(position).getPersonName());
                }

                // The date row shows only for a non-empty date.
                if (mVideos.get(position).getDate().length() > 0) {
                    holder.date.setText(mVideos.get(position).getDate());
                    holder.date.setVisibility(View.VISIBLE);
                } else {
                    holder.date.setVisibility(View.GONE);
                }
                // A blank thumbnail path shows the placeholder image directly; otherwise the image
                // is loaded with that placeholder.
                if (mVideos.get(position).getThumbnailImage().trim().length() > 0) {

                    MyImageUtils.loadImage(CNSPresentationsListActivity.this, mVideos.get(position).getThumbnailImage(),
                            R.drawable.video_empty, holder.thumbnail);

                } else {
                    holder.thumbnail.setImageResource(R.drawable.video_empty);
                }

                holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            // Playback requires a non-blank value from the reply's VideoId field;
                            // without it an alert says there is no link.
                            if (mVideos.get(position).getYoutubeId() != null && mVideos.get(position).getYoutubeId().trim().length() > 0) {
                                TrackMobileUserMethods.callInsertTrackViewer(CNSPresentationsListActivity.this,
                                        mVideos.get(position).getVideoId(),
                                        "Video",
                                        "Insert",
                                        false,
                                        new AsyncDoneListener() {
                                            @Override
                                            public void onComplete(String strRes) {

                                            }
                                        });
                                // The YouTube flag is true only for "true" or "1", ignoring case
                                // and surrounding spaces.
                                boolean isYoutube = mVideos.get(position).getIsYoutubeVideo().trim().equalsIgnoreCase("true") || mVideos.get(position).getIsYoutubeVideo().trim().equalsIgnoreCase("1");
                                new LaunchVideoPlayer(CNSPresentationsListActivity.this).launchPlayer(mVideos.get(position).getYoutubeId().trim(),
                                        mVideos.get(position).getVideoId().trim(),
                                        mVideos.get(position).getVideoTitle().trim(),
                                        mVideos.get(position).getVideoPath().trim(),
                                        isYoutube,
                                        true,
                                        false,
                                        false
                                );
                            } else {
                                Utils.showAlertDialog(CNSPresentationsListActivity.this, StringsModel.getValue(StringsModel.alert_no_video_link));
                            }
                        } else {
                            Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
                        }
                    }
                });

                // row clicked
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            if (mVideos.get(position).getYoutubeId() != null && mVideos.get(position).getYoutubeId().trim().length() > 0) {
                                TrackMobileUserMethods.callInsertTrackViewer(CNSPresentationsListActivity.this, mVideos.get(position).getVideoId(), "Video", "Insert", false, null);
                                new LaunchVideoPlayer(CNSPresentationsListActivity.this).launchPlayer(
                                        mVideos.get(position),
                                        "Videos",
                                        false
                                );
                            } else {
                                Utils.showAlertDialog(CNSPresentationsListActivity.this, StringsModel.getValue(StringsModel.alert_no_video_link));
                            }
                        } else {
                            Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

}
