/*
 * Shows the signed-in user's conference surveys or evaluations as a paged list, 15 rows per
 * request, filtered by a type picker and by advanced search criteria. Every load goes through
 * callGetAllSurveysByConferenceId_Mobile. It reads the shared criteria fields, the paging window
 * and the type label in ftValueView, builds a GET query, and appends the parsed rows to mSurveys,
 * which SurveyViewadapter renders. The type dialog, the search dialog, the filter chips and the
 * Clear Filters text each change those shared fields, reset the window to 1..15 and reload.
 * onScroll moves the window forward by 15 once the last row is in view and the server total shows
 * more rows remain.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.ChipGroup;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.PresentationAdvSearchBO;
import com.alrira.bo.Survey_BO;
import com.alrira.dialog.PresentationAdvSearchDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.PresentaionAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own list scroll listener, and onScroll drives the paging. Most state lives
 * in instance fields that both the load method and its asynchronous callback read and write.
 */
public class Survey extends BaseActivity implements AbsListView.OnScrollListener {

    private Menu menu;
    private TextView ftValueView;
    /**
     * Labels offered by the type picker. Index 0 is the "All" label, followed by a
     * conference-level entry and a session-level entry, worded as evaluation or survey depending
     * on the tab name. The load method maps the chosen label back to a server type by comparing it
     * with the same StringsModel values.
     */
    private ArrayList<String> surveyTypes = new ArrayList<String>();
    /**
     * Read only in onBackPressed, where it selects the gamification return path over the normal
     * first-level back handling. Being static, its value is shared by every instance of this
     * screen.
     */
    public static boolean isFromGamification;
    SurveyViewadapter viewadapter;
    /**
     * Inflated once, on the first load, and holding the chip row; each later load detaches it and
     * adds it back to the list.
     */
    ViewGroup header;
    private ListView lv;
    private String menuDpName;

    /**
     * Codes for the search criterion a filter chip stands for. The chip's close callback passes
     * its code to loadChipSelections, which switches on it to clear the matching field.
     */
    public static final int ADV_TITLE = 0, ADV_SEARCHLOCATION = 1, ADV_SEARCHSPEAKER = 2, ADV_SEARCHKEYWORD = 3,
            ADV_SEARCHMODERATOR = 4, ADV_SEARCHDATE = 5, ADV_SEARCHTRACKID = 6;
    /**
     * Action codes for loadChipSelections; a criterion is cleared only for CLOSE, and
     * addFilterChip passes CLOSE from a chip's close button.
     */
    public static final int CLOSE = 100, SELECTED = 200;


    @Override
    public boolean onCreateOptionsMenu(Menu __Menu) {
        getMenuInflater().inflate(R.menu.h_menu, __Menu);
        // The menu is kept so the type picker callback can later show or hide the search button.
        menu = __Menu;
        __Menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_search)
                .setTitle(StringsModel.getStrings().optString(StringsModel.adv_srch_title)).setVisible(true);
        __Menu.findItem(R.id.homeButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Back delegates to onBackPressed so the gamification branch applies to the toolbar button
        // too; search opens the advanced search dialog.
        if (id == R.id.backButton) {
            this.onBackPressed();
            return true;
        } else if (id == R.id.searchButton) {
            showAdvSearchDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.my_notes_layout);
            // The display name for tab id 7 sets the title and, if it contains "eval" in any case,
            // also switches the type labels and the empty-list message to evaluation wording. A
            // null name falls back to the generic surveys title.
            menuDpName = Utils.getTabDPNameById(7);
            if (menuDpName != null)
                setTitle(menuDpName);
            else
                setTitle(StringsModel.getStrings().optString(StringsModel.surveys_title));
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            findViewById(R.id.actionslayout).setVisibility(View.GONE);

            // Created before the first load, because every load calls addChipFilter, which starts
            // with filterChip.clearAllView().
            filterChip = new FilterChip(this);
            new TrackDetails(this, "Survey");
            ((TextView) findViewById(R.id.ft_text)).setText(
                    StringsModel.getStrings().optString(StringsModel.filter).toUpperCase(Locale.getDefault()));
            ((TextView) findViewById(R.id.ft_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.f_t_survey, 0);
            ftValueView = findViewById(R.id.ft_value);

            ftValueView.setTypeface(StaticData.typeface_bold);

            // The "All" label must be added first, because index 0 is used as the starting label
            // below.
            surveyTypes.add(StringsModel.getValue(StringsModel.all));
            // Example: a tab named "Session Evaluations" lowercases to text containing "eval", so
            // the picker offers All, the conference evaluation label and the session evaluation
            // label.
            if (menuDpName != null && menuDpName.toLowerCase(Locale.getDefault()).contains("eval")) {
                surveyTypes.add(StringsModel.getStrings().optString(StringsModel.tab_conf_eval));
                surveyTypes.add(StringsModel.getStrings().optString(StringsModel.tab_session_eval));
            } else {
                surveyTypes.add(StringsModel.getStrings().optString(StringsModel.tab_conf_survey));
                surveyTypes.add(StringsModel.getStrings().optString(StringsModel.tab_session_survey));
            }

            lv = findViewById(R.id.list);
            // A transparent selector and a divider in the app background colour give the rows a
            // plain look, with no highlight on tap.
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setDivider(new ColorDrawable(this.getResources().getColor(R.color.app_back_color)));
            lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
            lv.setDrawSelectorOnTop(true);
            lv.setSelector(android.R.color.transparent);
            // Registering the scroll listener here lets onScroll request later pages.
            lv.setOnScrollListener(this);

            // The label must be set before the first load, because the load method reads it to
            // choose the type parameter; an unmatched label would send an empty type.
            ftValueView.setText(surveyTypes.get(0));
            // The first load uses the full-screen progress bar. Without a network only the offline
            // alert is shown, and the list stays empty until the user acts again.
            if (NetworkCheck.CheckNetwork(this)) {
                callGetAllSurveysByConferenceId_Mobile(true);

            } else {
                Utils.showNetworkOfFAlert(this);
            }

            findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The picker gets the current label, presumably to mark it, plus the label
                    // list; the callback receives the chosen index into surveyTypes.
                    new TypesDialog(Survey.this, ftValueView.getText().toString(), surveyTypes,
                            new TypesDialog.SelTypeListener() {

                                @Override
                                public void selectedPos(int pos) {
                                    ftValueView.setText(surveyTypes.get(pos));
                                    // The search button stays visible for All and for the
                                    // session-level types, and is hidden for the conference-level
                                    // types. Example: picking the conference evaluation label
                                    // hides it.
                                    if (surveyTypes.get(pos).equalsIgnoreCase(StringsModel.getValue(StringsModel.all))) {

                                        menu.findItem(R.id.searchButton).setVisible(true);
                                    } else if (surveyTypes.get(pos).equalsIgnoreCase(
                                            StringsModel.getValue(StringsModel.tab_conf_survey))
                                            || surveyTypes.get(pos)
                                            .equalsIgnoreCase(StringsModel.getValue(StringsModel.tab_conf_eval))) {
                                        menu.findItem(R.id.searchButton).setVisible(false);
                                    } else if (surveyTypes.get(pos).equalsIgnoreCase(
                                            StringsModel.getValue(StringsModel.tab_session_survey))
                                            || surveyTypes.get(pos)
                                            .equalsIgnoreCase(StringsModel.getValue(StringsModel.tab_session_eval))) {
                                        menu.findItem(R.id.searchButton).setVisible(true);

                                    }
                                    // The reload that applies the new type comes from
                                    // clearSearchCriteria, which also drops every advanced
                                    // criterion and restarts paging at 1..15.
                                    clearSearchCriteria();
                                }
                            }).show();

                }
            });

        } catch (Exception e) {
            // Any failure during setup is only printed, leaving the screen partly built.
            e.printStackTrace();
        }
    }

    /**
     * The dialog is pre-filled from the current criteria fields. On completion, the returned
     * values are copied back and the list reloads from the first page with the full-screen
     * progress bar.
     */
    void showAdvSearchDialog() {

        PresentationAdvSearchBO advSearchBO = new PresentationAdvSearchBO();
        advSearchBO.setTitle(advSearchTitle);
        advSearchBO.setLocation(advSearchLocation);
        advSearchBO.setKeyword(advSearchKeyword);
        advSearchBO.setSpeaker(advSearchSpeaker);
        advSearchBO.setModerator(advSearchModerator);
        advSearchBO.setDate(advSearchDate);
        advSearchBO.setTrackid(advSearchTrackId);

        advDialog = new PresentationAdvSearchDialog(this, advSearchBO, new PresentaionAdvSearchListener() {

            @Override
            public void onSearchDone(PresentationAdvSearchBO advSearchBO) {
                advSearchTitle = advSearchBO.getTitle();
                advSearchLocation = advSearchBO.getLocation();
                advSearchKeyword = advSearchBO.getKeyword();
                advSearchSpeaker = advSearchBO.getSpeaker();
                advSearchModerator = advSearchBO.getModerator();
                advSearchDate = advSearchBO.getDate();
                advSearchTrackId = advSearchBO.getTrackid();
                // Resetting the window to 1..15 makes the load method treat the request as a fresh
                // search and clear the old rows first.
                firstIndex = 1;
                lastIndex = 15;

                if (NetworkCheck.CheckNetwork(Survey.this)) {

                    callGetAllSurveysByConferenceId_Mobile(true);

                } else {
                    Utils.showNetworkOfFAlert(Survey.this);

                }
            }

        });

        advDialog.show();
    }

    /**
     * Rows from every loaded page, in arrival order. The adapter reads this list directly, so any
     * change must be followed by notifyDataSetChanged.
     */
    private ArrayList<Survey_BO> mSurveys = new ArrayList<Survey_BO>();
    /**
     * The requested window is 1-based and inclusive and grows in steps of 15: 1..15, then 16..30,
     * and so on. totalCount holds the server's Totalcount from the latest response.
     */
    private int firstIndex = 1, lastIndex = 15, totalCount = 0;
    /**
     * False while a request is in flight and true once its callback finishes, so onScroll cannot
     * start overlapping page requests.
     */
    private boolean scrollList = false;

    /**
     * The load method expects this in MM/dd/yyyy form and converts it to yyyy-MM-dd for the
     * server. An empty string means no date filter.
     */
    private String advSearchDate = "";
    private String advSearchTitle = "", advSearchLocation = "", advSearchSpeaker = "", advSearchKeyword = "",
            advSearchModerator = "";
    /**
     * 0 means no track filter, both in the query and when deciding whether to show a track chip.
     */
    private int advSearchTrackId = 0;
    private PresentationAdvSearchDialog advDialog;
    private ChipGroup chipGroup;
    private FilterChip filterChip;
    private LinearLayout advchipfilterlay;
    /**
     * Set whenever a chip is added during a rebuild. It decides whether the chip row is hidden or
     * ends with a Clear Filters entry.
     */
    private boolean isUpdateChip = false;

    /**
     * Rebuilds the chip row from scratch, one chip per criterion currently set, so it mirrors the
     * fields exactly after every load. Text criteria count as set when Utils.checkNUll rejects
     * them. Track and date chips need the dialog's static lookup lists to be non-empty.
     */
    public void addChipFilter() {

        filterChip.clearAllView();

        isUpdateChip = false;

        try {

            if (!Utils.checkNUll(advSearchTitle)) {
                isUpdateChip = true;
                addFilterChip(advSearchTitle, ADV_TITLE);
            }

            if (!Utils.checkNUll(advSearchLocation)) {
                isUpdateChip = true;
                addFilterChip(advSearchLocation, ADV_SEARCHLOCATION);
            }

            if (!Utils.checkNUll(advSearchSpeaker)) {
                isUpdateChip = true;
                addFilterChip(advSearchSpeaker, ADV_SEARCHSPEAKER);
            }

            if (!Utils.checkNUll(advSearchKeyword)) {
                isUpdateChip = true;
                addFilterChip(advSearchKeyword, ADV_SEARCHKEYWORD);
            }

            if (!Utils.checkNUll(advSearchModerator)) {
                isUpdateChip = true;
                addFilterChip(advSearchModerator, ADV_SEARCHMODERATOR);
            }

            // Track and date chips show display text taken from parallel static lists in the
            // dialog. The position of the stored id in trackIds selects the name in trackNames;
            // for example, if the id sits at index 2 of trackIds, the chip text is
            // trackNames.get(2). Dates work the same way, through dates and displayDates.
            if (advSearchTrackId != 0 && PresentationAdvSearchDialog.trackNames != null && PresentationAdvSearchDialog.trackIds != null
                    && PresentationAdvSearchDialog.trackNames.size() > 0 && PresentationAdvSearchDialog.trackIds.size() > 0) {

                addFilterChip(PresentationAdvSearchDialog.trackNames.get(PresentationAdvSearchDialog.trackIds.indexOf(advSearchTrackId)), ADV_SEARCHTRACKID);
            }

            if (!Utils.checkNUll(advSearchDate) && PresentationAdvSearchDialog.displayDates != null && PresentationAdvSearchDialog.dates != null && PresentationAdvSearchDialog.displayDates.size() > 0
                    && PresentationAdvSearchDialog.dates.size() > 0) {
                addFilterChip(PresentationAdvSearchDialog.displayDates.get(PresentationAdvSearchDialog.dates.indexOf(advSearchDate)), ADV_SEARCHDATE);
            }


            // addFilterChip itself sets isUpdateChip, so track and date chips also count here even
            // though their branches do not set it.
            if (!isUpdateChip) {
                chipLayoutGone();
            } else {
                addclearFilter("Clear Filters");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts a dp amount to whole pixels for the current screen density; the fraction is dropped
     * by the cast.
     */
    private int getInt(int value) {
        return (int) Utils.convertDpToPixel(value, this);
    }

    private void chipLayoutGone() {
        advchipfilterlay.setVisibility(View.GONE);

    }

    /**
     * Each chip's close callback carries the criterion code it was built with, so closing it
     * clears only that criterion. Tapping the chip body just shows its text in a toast.
     */
    private void addFilterChip(String advKeyword, final int CLAER_TYPE) {
        isUpdateChip = true;
        advchipfilterlay.setVisibility(View.VISIBLE);

        filterChip.setTextProps(getResources());
        filterChip.addChip(chipGroup, advKeyword, new FilterChip.chipActionListner() {

            @Override
            public void onCloseSelected(String __TEXT) {
                loadChipSelections(__TEXT, CLAER_TYPE, CLOSE);
            }

            @Override
            public void onChipSelected(String __TEXT) {
                showToast(__TEXT);
            }
        });
    }

    /**
     * The chip-count check runs before the reload. The reload then rebuilds every chip through
     * addChipFilter, which hides the row again if no criterion is left.
     */
    public void loadChipSelections(String __TEXT, int CLAER_TYPE, int CLOSEORSELECTED) {
        if (filterChip.getFilterChips().size() == 0) {
            chipLayoutGone();
        }
        switch (CLAER_TYPE) {
            case ADV_TITLE:
                if (CLOSEORSELECTED == CLOSE) {
                    advSearchTitle = "";
                }
                break;
            case ADV_SEARCHLOCATION:
                if (CLOSEORSELECTED == CLOSE) {
                    advSearchLocation = "";
                }
                break;
            case ADV_SEARCHSPEAKER:
                if (CLOSEORSELECTED == CLOSE) {
                    advSearchSpeaker = "";
                }
                break;
            case ADV_SEARCHKEYWORD:
                if (CLOSEORSELECTED == CLOSE) {
                    advSearchKeyword = "";
                }
                break;
            case ADV_SEARCHMODERATOR:
                if (CLOSEORSELECTED == CLOSE) {
                    advSearchModerator = "";
                }
                break;
            case ADV_SEARCHDATE:
                if (CLOSEORSELECTED == CLOSE) {
                    advSearchDate = "";
                }
                break;
            case ADV_SEARCHTRACKID:
                if (CLOSEORSELECTED == CLOSE) {
                    advSearchTrackId = 0;
                }
                break;

            default:
                break;
        }

        // Resetting to the first window makes the reload replace the list instead of appending to
        // it.
        firstIndex = 1;
        lastIndex = 15;

        if (NetworkCheck.CheckNetwork(Survey.this)) {

            callGetAllSurveysByConferenceId_Mobile(true);

        } else {
            Utils.showNetworkOfFAlert(Survey.this);

        }
    }

    private void showToast(String __Msg) {
        // The text is run through Html.fromHtml, so any markup in a chip value is rendered rather
        // than shown literally.
        Toast toast = Toast.makeText(this, Html.fromHtml(__Msg), Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Added as the last child of chipGroup, after all filter chips. Tapping it clears every
     * advanced criterion but keeps the selected type, then reloads from the first page.
     */
    private void addclearFilter(String text) {
        TextView tv = new TextView(this);
        tv.setText(text + "  ");
        // 7 dp of padding on each side and 10/10/5/10 dp margins are converted to pixels for the
        // current density.
        tv.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
        tv.setTextColor(getResources().getColor(R.color.blue));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.text_size_title));
        tv.setTypeface(StaticData.typeface_regular);
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        llParam.setMargins(getInt(10), getInt(10), getInt(5), getInt(10));
        llParam.gravity = Gravity.CENTER;
        tv.setLayoutParams(llParam);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                advSearchTitle = "";
                advSearchLocation = "";
                advSearchKeyword = "";
                advSearchSpeaker = "";
                advSearchModerator = "";
                advSearchDate = "";
                advSearchTrackId = 0;
                firstIndex = 1;
                lastIndex = 15;


                if (NetworkCheck.CheckNetwork(Survey.this)) {

                    callGetAllSurveysByConferenceId_Mobile(true);

                } else {
                    Utils.showNetworkOfFAlert(Survey.this);

                }
            }
        });
        chipGroup.addView(tv);
    }


    /**
     * Builds the extra list entry used by the ROCKHEALTH build type. Its id "-1" is what the click
     * handler matches. Its type is not "Session Survey" and its status and display date are empty,
     * so the row shows its title with the arrow icon and no "Ends" line.
     */
    private Survey_BO getRockyHealthSurveyObj() {

        Survey_BO survey_rockyhealth = new Survey_BO();
        survey_rockyhealth.setId("-1");
        survey_rockyhealth.setTitle("Partner Event Survey");
        survey_rockyhealth.setFromDate("");
        survey_rockyhealth.setToDate("");
        survey_rockyhealth.setTodayDate("");
        survey_rockyhealth.setDescription("");
        survey_rockyhealth.setQuestions("");
        survey_rockyhealth.setType("Conference Survey");
        survey_rockyhealth.setSurveyTaken("");
        survey_rockyhealth.setDisplayDate("");
        survey_rockyhealth.setStatus("");

        return survey_rockyhealth;
    }

    /**
     * Loads a page (startIndex..endIndex) of the conference surveys, filtered by the
     * selected survey type (All / General / Session) and the advanced search criteria.
     */

    void callGetAllSurveysByConferenceId_Mobile(final boolean showDialog) {
        // The header is removed and added again on every load so it is attached exactly once. It
        // is inflated only on the first call, and chipGroup and advchipfilterlay come from it, so
        // addChipFilter must run after this block.
        if (lv != null && header != null)
            lv.removeHeaderView(header);
        if (header == null) {
            header = (ViewGroup) getLayoutInflater().inflate(R.layout.filter_header, baseListView, false);
            chipGroup = header.findViewById(R.id.chip_group);
            advchipfilterlay = header.findViewById(R.id.advchipfilterlay);
        }
        lv.addHeaderView(header, null, false);

        addChipFilter();
        // Paging is blocked until the callback sets scrollList back to true.
        scrollList = false;
        // Fresh searches use the full-screen progress bar; page requests from onScroll pass false
        // and use the load-more indicator. The callback hides the matching one.
        if (showDialog)
            Utils.showProgessBar(Survey.this, true);
        else
            Utils.progressLoadMore(Survey.this, true);
        // Maps the visible label to the server's type. The All label gives "All", either
        // conference label gives "General" and either session label gives "Session"; any other
        // text leaves the type empty.
        String type = "";
        if (ftValueView.getText().toString().equalsIgnoreCase(StringsModel.getValue(StringsModel.all))) {
            type = "All";

        } else if (ftValueView.getText().toString()
                .equalsIgnoreCase(StringsModel.getValue(StringsModel.tab_conf_survey))
                || ftValueView.getText().toString().equalsIgnoreCase(StringsModel.getValue(StringsModel.tab_conf_eval))) {
            type = "General";

        } else if (ftValueView.getText().toString()
                .equalsIgnoreCase(StringsModel.getValue(StringsModel.tab_session_survey)) || ftValueView.getText().toString().equalsIgnoreCase(StringsModel.getValue(StringsModel.tab_session_eval))) {
            type = "Session";

        }

        // A stored date in MM/dd/yyyy form is sent as yyyy-MM-dd, formatted with Locale.US so the
        // digits stay ASCII. If parsing fails, the stored text is sent unchanged, and an empty
        // date is sent as an empty parameter.
        String dateParam = advSearchDate;

        if (advSearchDate.trim().length() > 0) {
            try {
                Date date = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).parse(advSearchDate);

                dateParam = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
            } catch (Exception e) {
                // unparseable dates are sent as entered
            }
        }
        // The 1..15 window marks a fresh search. The old rows and total are cleared and the
        // adapter is refreshed before the request, so stale rows disappear while it is in flight;
        // any other window appends to the existing rows.
        if (firstIndex == 1 && lastIndex == 15) {
            mSurveys.clear();
            totalCount = 0;
            if (viewadapter != null)
                viewadapter.notifyDataSetChanged();
        }

        // Uri.Builder is used only to encode the parameters. With no scheme, authority or path,
        // its toString gives just "?name=value&..." and that is appended to the relative endpoint
        // path.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", (UservaluesModel.getLoginUserValues().getFkConferenceId()));
        builder.appendQueryParameter("date", dateParam);
        builder.appendQueryParameter("trackId", String.valueOf(advSearchTrackId));
        builder.appendQueryParameter("title", advSearchTitle);
        builder.appendQueryParameter("location", advSearchLocation);
        builder.appendQueryParameter("speaker", advSearchSpeaker);
        builder.appendQueryParameter("keyword", advSearchKeyword);
        builder.appendQueryParameter("moderator", advSearchModerator);
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("type", type);
        builder.appendQueryParameter("startIndex", String.valueOf(firstIndex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastIndex));
        // The callback cannot read the local variable type directly, so this copy lets it check
        // for "Session" when deciding on the extra entry.
        final String finalType = type;
        RESTServiceCall.callGETMethod(Survey.this,
                "Survey/GetAllSurveysByConferenceId_Mobile" + builder.toString(), null, new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String errorMessage, JSONObject result) {
                        if (showDialog)
                            Utils.showProgessBar(Survey.this, false);
                        else
                            Utils.progressLoadMore(Survey.this, false);

                        // A non-null error message ends parsing. It is shown only if it is not
                        // blank, and the rows already in the list stay.
                        if (errorMessage != null) {
                            if (errorMessage.trim().length() > 0)
                                Utils.showToast(Survey.this, errorMessage);
                        } else {

                            // Rows are read only from ResultData.Data.SessionSurveys. If any level
                            // is missing, nothing is added and the empty-list handling below
                            // decides what to show.
                            if (result != null && result.optJSONObject("ResultData") != null
                                    && result.optJSONObject("ResultData").optJSONObject("Data") != null
                                    && result.optJSONObject("ResultData").optJSONObject("Data")
                                    .optJSONArray("SessionSurveys") != null) {

                                JSONArray jsArray = result.optJSONObject("ResultData").optJSONObject("Data")
                                        .optJSONArray("SessionSurveys");
                                for (int k = 0; k < jsArray.length(); k++) {
                                    JSONObject jsObj = jsArray.optJSONObject(k);
                                    if (jsObj != null) {
                                        // Each row overwrites totalCount, so the value from the
                                        // last row in the array is the one onScroll and the
                                        // extra-entry check use.
                                        totalCount = jsObj.optInt("Totalcount");
                                        Survey_BO survey_BO = new Survey_BO();

                                        survey_BO.setId(jsObj.optString("SurveyId"));
                                        survey_BO.setTitle(jsObj.optString("SurveyTitle"));
                                        // JSON nulls become empty strings; other date values are
                                        // reformatted by MyDateUtils before they are stored.
                                        survey_BO.setFromDate(jsObj.isNull("FromDate") ? ""
                                                : MyDateUtils.changeDateFormatwithOutSecondsAsMonthName(jsObj.optString("FromDate")));
                                        survey_BO.setToDate(jsObj.isNull("ToDate") ? ""
                                                : MyDateUtils.changeDateFormatwithOutSecondsAsMonthName(jsObj.optString("ToDate")));
                                        survey_BO.setTodayDate(jsObj.isNull("TodayDate") ? ""
                                                : MyDateUtils.changeDateFormatwithOutSecondsAsMonthName(jsObj.optString("TodayDate")));
                                        survey_BO.setDescription(jsObj.optString("Summary"));
                                        survey_BO.setQuestions(jsObj.optString("Questions"));
                                        survey_BO.setType(jsObj.optString("Type"));
                                        survey_BO.setSurveyTaken(jsObj.optString("ISSurveyTaken"));
                                        survey_BO.setDisplayDate(jsObj.optString("DisplayToDate"));
                                        survey_BO.setStatus(jsObj.optString("SurveyStatus"));

                                        // Agenda details are attached only to rows typed "Session
                                        // Survey" with a positive PKNewsAndEventsId; every other
                                        // row gets a null agenda.
                                        if (jsObj.optInt("PKNewsAndEventsId") > 0
                                                && jsObj.optString("Type").equalsIgnoreCase("Session Survey")) {

                                            Agenda_BO agenda_BO = new Agenda_BO();
                                            agenda_BO.setPkNewsAndEventsId(jsObj.optString("PKNewsAndEventsId"));
                                            agenda_BO.setTitle(jsObj.optString("Title"));
                                            agenda_BO.setSummary(jsObj.optString("Summary"));
                                            // When a time value contains "T", only the part after
                                            // it goes to changeTimeFormat; for example,
                                            // "...T09:30:00" passes "09:30:00". Otherwise the
                                            // value is stored unchanged.
                                            agenda_BO.setStartTime(
                                                    jsObj.optString("StartTime").contains("T")
                                                            ? MyDateUtils.changeTimeFormat(jsObj.optString("StartTime")
                                                            .split("T")[1]) : jsObj.optString("StartTime"));
                                            agenda_BO.setEndTime(
                                                    jsObj.optString("EndTime").contains("T")
                                                            ? MyDateUtils.changeTimeFormat(jsObj.optString("EndTime")
                                                            .split("T")[1]) : jsObj.optString("EndTime"));
                                            agenda_BO.setLocation(jsObj.optString("Location"));
                                            agenda_BO.setFormatedDate(jsObj.optString("NewsDate"));
                                            agenda_BO.setDate(jsObj.optString("Date"));
                                            agenda_BO.setSpeaker(jsObj.optString("Speakers"));
                                            agenda_BO.setModerator(jsObj.optString("Moderators"));
                                            survey_BO.setAgendaBo(agenda_BO);
                                        } else {
                                            survey_BO.setAgendaBo(null);
                                        }
                                        mSurveys.add(survey_BO);
                                    }
                                }
                            }
                        }

                        // For this build type an extra conference-level entry with id "-1" is
                        // appended once after the last page of server rows, except when filtering
                        // by session. The click handler below recognises it by that id.
                        if (BuildConfig.BUILDTYPE == BuildType.ROCKHEALTH) {
                            // Example: with totalCount 12 and window 1..15, the entry is added
                            // after the first page; with totalCount 40, it is added only after the
                            // 31..45 page. This check sits outside the error branch, so after a
                            // failed first-page request (totalCount reset to 0) the entry is still
                            // added.
                            if (!finalType.equalsIgnoreCase("Session") && totalCount <= lastIndex)
                                mSurveys.add(getRockyHealthSurveyObj());
                        }
                        // The adapter is created on the first response and only notified after
                        // that, whether or not there are rows; the no-data panel is toggled to
                        // match.
                        if (mSurveys.size() > 0) {
                            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                            if (viewadapter != null) {
                                viewadapter.notifyDataSetChanged();
                            } else {
                                viewadapter = new SurveyViewadapter(Survey.this);
                                lv.setAdapter(viewadapter);
                            }
                        } else {
                            if (viewadapter != null) {
                                viewadapter.notifyDataSetChanged();
                            } else {
                                viewadapter = new SurveyViewadapter(Survey.this);
                                lv.setAdapter(viewadapter);
                            }
                            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                            // With any search criterion set, the empty message is the plain "no
                            // data found". Without one, it is a check-back message: evaluation or
                            // survey wording for All, or a formatted message naming the selected
                            // type label.
                            if (advSearchDate.trim().length() > 0 || advSearchTrackId != 0
                                    || advSearchTitle.trim().length() > 0 || advSearchLocation.trim().length() > 0
                                    || advSearchSpeaker.trim().length() > 0 || advSearchKeyword.trim().length() > 0
                                    || !advSearchModerator.trim().isEmpty()) {
                                ((TextView) findViewById(R.id.nodataTextView))
                                        .setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
                            } else {
                                if (ftValueView.getText().toString()
                                        .equalsIgnoreCase(StringsModel.getValue(StringsModel.all))) {
                                    if (menuDpName != null
                                            && menuDpName.toLowerCase(Locale.getDefault()).contains("eval"))
                                        ((TextView) findViewById(R.id.nodataTextView)).setText(
                                                StringsModel.getValue(StringsModel.alert_check_back_eval));
                                    else
                                        ((TextView) findViewById(R.id.nodataTextView)).setText(
                                                StringsModel.getValue(StringsModel.alert_check_back_survey));
                                } else {
                                    ((TextView) findViewById(R.id.nodataTextView))
                                            .setText(String.format(
                                                    StringsModel.getValue(StringsModel.alert_check_back_soon),
                                                    ftValueView.getText().toString()));
                                }
                            }

                        }

                        // Set after every response, including errors, so scrolling can request the
                        // next page again.
                        scrollList = true;
                    }
                });

    }

    /**
     * Turns a yyyy-MM-dd string into "MMM dd, yyyy" text and passes it to Utils.getLocalizedMonth.
     * Blank input and the literal "anyType{}" pass a single space instead. A value that does not
     * parse throws to the caller.
     */
    String changeDateToUSFormat(String gmtDate) throws Exception {
        String date = " ";
        if (!gmtDate.toString().trim().equals("") && !gmtDate.toString().trim().equals("anyType{}")) {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd").parse(gmtDate.trim());
            date = new SimpleDateFormat("MMM dd, yyyy").format(parsed);
        }
        return Utils.getLocalizedMonth(date);
    }

    @Override
    public void onBackPressed() {
        // Coming from gamification with a network, it reloads the gamification report; without a
        // network, it returns to InAppGamificationActivity with CLEAR_TOP. Either way this screen
        // finishes. Otherwise the shared first-level back handling applies.
        if (isFromGamification) {
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                GamificationMethods.callGetGamificationReportByPerson(Survey.this, false);
            } else {
                startActivity(new Intent(Survey.this, InAppGamificationActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
            finish();
        } else {
            Utils.onBackPressedFromFirstLevelScreens(Survey.this);
        }

    }

    /**
     * Drops the rows and every advanced criterion, restarts the window at 1..15 and reloads with
     * the current type label. The type picker calls this after each selection.
     */
    void clearSearchCriteria() {

        mSurveys.clear();
        firstIndex = 1;
        lastIndex = 15;
        advSearchTitle = "";
        advSearchDate = "";
        advSearchTrackId = 0;
        advSearchLocation = "";
        advSearchSpeaker = "";
        advSearchKeyword = "";
        advSearchModerator = "";

        if (NetworkCheck.CheckNetwork(this)) {
            callGetAllSurveysByConferenceId_Mobile(true);
        } else {
            Utils.showNetworkOfFAlert(this);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // totalItemCount includes the non-selectable header, so lastItem equals the number of
        // survey rows loaded. Example: header plus 15 rows gives totalItemCount 16 and lastItem
        // 15.
        final int lastItem = totalItemCount - 1;
        if (view.getAdapter() != null) {

            // Fires once the visible range reaches the last row; this callback runs repeatedly
            // while scrolling, so the checks below prevent repeat requests.
            if ((firstVisibleItem + visibleItemCount) >= lastItem) {

                // lastItem == lastIndex holds only when exactly lastIndex rows are loaded, and
                // totalCount > lastIndex means the server has more. Example: 15 rows loaded and
                // totalCount 40 requests window 16..30; once 30 rows are loaded, 31..45 follows.
                if (lastItem == lastIndex && totalCount > lastIndex) {
                    if (scrollList) {
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            firstIndex = lastIndex + 1;
                            lastIndex = lastIndex + 15;
                            callGetAllSurveysByConferenceId_Mobile(false);
                        } else {
                            Utils.showNetworkOfFAlert(this);
                        }

                    }
                }
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Renders mSurveys of the enclosing activity, so it sees every change the load callback makes
     * once it is notified.
     */
    public class SurveyViewadapter extends BaseAdapter {
        String separatorValue = "";
        ArrayList<Integer> mSeparator = new ArrayList<Integer>();
        private LayoutInflater mInflater;
        ViewHolder holder;

        public SurveyViewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mSurveys.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position rather than the row; rows are read from mSurveys by
            // position in getView.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // New rows are inflated and set up once, with fonts and colours, and their view holder
            // is stored in the tag; recycled rows reuse the holder and are only refilled below.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.companylist, null);
                holder = new ViewHolder();
                convertView.findViewById(R.id.viewedimage).setVisibility(View.GONE);
                holder.text = (TextView) convertView.findViewById(R.id.viewedname);
                holder.number = (TextView) convertView.findViewById(R.id.jobtitle);
                holder.number.setVisibility(View.VISIBLE);
                holder.type = (TextView) convertView.findViewById(R.id.viewednameandstate);
                holder.status = (TextView) convertView.findViewById(R.id.viewednext);
                holder.arrowicon = convertView.findViewById(R.id.arrowicon);

                holder.text.setTypeface(StaticData.typeface_bold);
                holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelOffset(R.dimen.text_size));
                holder.number.setTypeface(StaticData.typeface_regular);
                holder.type.setTextColor(ContextCompat.getColor(Survey.this, R.color.black));
                holder.type.setTypeface(StaticData.typeface_italic);
                holder.status.setTypeface(StaticData.typeface_regular);
                holder.status.setTextColor(ContextCompat.getColor(Survey.this, R.color.redcolor));
                holder.status.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                final Survey_BO survey_BO = mSurveys.get(position);
                // Session rows hide the type line and take their title from the agenda. Other rows
                // show the survey title and an "Ends: <display date>" line, or hide that line when
                // the display date is empty.
                if (survey_BO.getType().equalsIgnoreCase("Session Survey")) {
                    holder.type.setVisibility(View.GONE);
                } else {
                    holder.type.setVisibility(View.VISIBLE);
                    holder.text.setText(Utils.convertHTMLTEXT(survey_BO.getTitle()));
                    if (survey_BO.getDisplayDate() != null && survey_BO.getDisplayDate().length() > 0) {
                        holder.type.setVisibility(View.VISIBLE);
                        holder.type.setText(Utils.convertHTMLTEXT(
                                new StringBuilder().append(StringsModel.getValue(StringsModel.ends)).append(": </b>")
                                        .append(survey_BO.getDisplayDate()).toString()));
                    } else {
                        holder.type.setVisibility(View.GONE);
                    }
                }

                if (survey_BO.getType().equalsIgnoreCase("Session Survey")) {
                    if (survey_BO.getAgendaBo() != null && survey_BO.getAgendaBo().getTitle().trim().length() > 0) {
                        holder.text.setText(Utils.convertHTMLTEXT(survey_BO.getAgendaBo().getTitle()));
                    }
                }
                // The second line always shows the raw type string from the server.
                holder.number.setText(survey_BO.getType());

                // An empty status shows the arrow; any other status shows in red in place of the
                // arrow, and such non-session rows do not open on tap.
                if (survey_BO.getStatus().trim().length() == 0) {
                    holder.status.setVisibility(View.GONE);
                    holder.arrowicon.setVisibility(View.VISIBLE);
                } else {
                    holder.status.setText(survey_BO.getStatus());
                    holder.status.setVisibility(View.VISIBLE);
                    holder.arrowicon.setVisibility(View.GONE);

                }
                // The listener is set on every bind so that a recycled row opens the survey it now
                // shows.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // In the ROCKHEALTH build, the entry with id "-1" opens FloorPlan with
                            // a fixed header and form address; these settings go through static
                            // fields that must be set before the activity starts.
                            if (BuildConfig.BUILDTYPE == BuildType.ROCKHEALTH && survey_BO.getId().equalsIgnoreCase("-1")) {
                                FloorPlan.headerString = "Partner Event Survey";
                                FloorPlan.pdf = "https://docs.google.com/forms/d/1xwuD8N1R8J1wjphlgUyfqIzNJqEP_rFAnYWYG_QK_qo/viewform?edit_requested=true";
                                FloorPlan.isShowHome = false;
                                FloorPlan.am_count = 11;
                                FloorPlan.issingle = false;
                                startActivity(new Intent(Survey.this, FloorPlan.class).putExtra("showDialog", true));
                            } else if (survey_BO.getType().equalsIgnoreCase("Session Survey")) {

                                // A session survey opens only when ISSurveyTaken parses to 0. A
                                // non-numeric value throws NumberFormatException, which the catch
                                // below only prints, so nothing opens.
                                if (Integer.parseInt(survey_BO.getSurveyTaken()) == 0) {
                                    SurveyQuestions.title = survey_BO.getDescription();
                                    SurveyQuestions.surveyId = Integer.parseInt(survey_BO.getId());
                                    SurveyQuestions.sessionId = survey_BO.getAgendaBo().getPkNewsAndEventsId();
                                    SurveyQuestions.cmgFrom = "sessionsurvey";
                                    SurveyQuestions.sessiontitle = survey_BO.getTitle() + "<br>" + survey_BO.getAgendaBo().getTitle();
                                    SurveyQuestions.personQRCodeId = "0";
                                    SurveyQuestions.LeadType = "";
                                    startActivity(new Intent(Survey.this, SurveyQuestions.class));
                                }

                            } else {

                                // Non-session surveys open only when their status is blank.
                                // SurveyQuestions gets its input through static fields set just
                                // before startActivity; the cmgFrom value is empty here, and
                                // "sessionsurvey" in the session branch.
                                if (survey_BO.getStatus().trim().length() == 0) {

                                    SurveyQuestions.title = survey_BO.getDescription();
                                    SurveyQuestions.sessiontitle = survey_BO.getTitle();
                                    SurveyQuestions.surveyId = Integer.parseInt(survey_BO.getId());
                                    SurveyQuestions.cmgFrom = "";
                                    SurveyQuestions.personQRCodeId = "0";
                                    SurveyQuestions.LeadType = "";
                                    startActivity(new Intent(Survey.this, SurveyQuestions.class));

                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Cached in each row's tag so getView can skip findViewById on recycled rows.
         */
        class ViewHolder {
            RelativeLayout rLayout;
            TextView separator;
            TextView text;
            TextView number, status;
            TextView type;
            ImageView arrowicon;
        }
    }
}
