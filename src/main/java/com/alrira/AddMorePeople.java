/*
 * Shows a paged list of conference people fetched from a REST endpoint and lets the user tick
 * people to add to a meeting. The search box, the advanced search dialog, the A–Z side index and
 * the removable filter chips all write into one AdvSrchSelValues_BO. Each of them then resets the
 * paging window to 0..15 and calls getPersonDetailsForRequestMeeting, which builds the query,
 * clears the lists for a first page, and appends each response to mPeople and mAvailability, kept
 * at the same indexes. Ticks live in the static mSelected map keyed by person id. The Add button
 * hands back the ticked ids as a comma-joined "people" extra and merges the map into a dialog's
 * Selected_people, chosen by comingfrom. Scrolling to the end asks for the next 15-wide window
 * while the server total says more rows exist.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.chip.ChipGroup;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.AfterEventHoursDialog;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the list's scroll listener so onScroll can load the next page when the user
 * nears the bottom.
 */
public class AddMorePeople extends BaseActivityForNoMenu implements AbsListView.OnScrollListener {
    private EditText adv;
    private ImageView search_close;
    private Viewadapter viewadapter;
    /**
     * Rows shown by Viewadapter, one People_BO per row; cleared together with mAvailability by
     * clearAll.
     */
    private ArrayList<People_BO> mPeople = new ArrayList<>();
    /**
     * Holds the server "STATUS" string for the person at the same index in mPeople; getView reads
     * it by row position, so both lists must grow in the same step.
     */
    private ArrayList<String> mAvailability = new ArrayList<>();
    /**
     * Person id to ticked state. Every fetched id gets a false entry if it has none, so getView
     * and isPersonAdded can call equals on get() for any listed row. The map is static, so it
     * outlives this activity; onBackPressed clears it and the Add path does not.
     */
    public static HashMap<String, Boolean> mSelected = new HashMap<String, Boolean>();
    private ListView lv;
    private Button addToInviteList;
    static String conferenceId;
    /**
     * Sent as the meetingDate and slotTime query parameters on the non after-hours request; this
     * class reads both but never assigns them.
     */
    public static String meetingDate;
    public static String slotTime;
    /**
     * Chooses the endpoint, the selection cap and the result handling. The values compared in this
     * class are "Afterhours", "AfterHoursMeetingDetails", "Requestmeeting" and "MeetingDetails";
     * the default is the empty string, which matches none of them.
     */
    public static String comingfrom = "";
    /**
     * Total number of matching people as reported by the server; onScroll loads another page only
     * while this exceeds lastindex.
     */
    static int check_propertyCount;
    /**
     * The row whose person id equals this has its checkbox hidden and shows an
     * existing-participant or already-selected label.
     */
    public static String InviteId;
    /**
     * The row whose person id matches this, ignoring case, is labelled as organizer and cannot be
     * ticked.
     */
    public static String organizerId;
    /**
     * Start and end index of the requested window. Every new search resets them to 0 and 15, and
     * getPersonDetailsForRequestMeeting treats that exact pair as a fresh search that clears the
     * lists. Each further page moves them by 15: 0–15, then 16–30, then 31–45.
     */
    private int firstindex = 0;
    private int lastindex = 15;
    private AdvSrchSelValues_BO advSrchSelValues;
    private AdvancedSearchDialog advDialog;
    private LinearLayout indexLayout;
    /**
     * Either "All", the localized "all" label from the first index entry, or one letter; the query
     * and displayIndex accept both forms of "all".
     */
    private String advAlphabet = "All";
    /**
     * False while a request is in flight and true once its response has been handled, so the
     * repeated onScroll calls cannot start duplicate page loads.
     */
    private boolean scrollList = false;
    /**
     * Labels for the side index, filled by getIndexList.
     */
    private ArrayList<String> alphabetList = new ArrayList<String>();

    /**
     * Chip type codes: addFilterChip captures one per chip, and loadChipSelections switches on it
     * to know which filter field to reset when that chip is closed.
     */
    public static final int ADV_PERSON_NAME = 0;
    public static final int ADV_COMAPNY_NAME = 1;
    public static final int ADV_KEYWORD = 2;
    public static final int ADV_COUNTRY = 3;
    public static final int ADV_PARTICIPTION = 4;
    public static final int ADV_FILETRATTENDEE = 5;
    public static final int ADV_INTERST = 6;
    public static final int ADV_SUBCONF = 7;
    public static final int ADV_SEGMENT = 8;
    public static final int ADV_INDUSTRY = 9;
    public static final int ADV_REGION = 10;
    public static final int ADV_PRACTICE = 11;
    public static final int ADV_CLASSFICTYPE = 12;
    public LinearLayout advchipfilterlay;
    public ChipGroup chipGroup;
    ViewGroup header;
    private FilterChip filterChip;
    /**
     * Action codes for loadChipSelections; addFilterChip only ever passes CLOSE, from a chip's
     * close icon.
     */
    public static final int CLOSE = 100;
    public static final int SELECTED = 200;
    /**
     * Set by addFilterChip and reset at the start of addChipFilter; afterwards it tells whether at
     * least one chip was added, and so whether the clear link is shown or the chip row is hidden.
     */
    private boolean isUpdateChip = false;
    // Ids of people the request was already sent to
    public static ArrayList<String> alreadySent = null;
    /**
     * True when some filter other than the keyword is set. The keyword chip is only added in that
     * case, so a keyword typed on its own in the search box shows no chip.
     */
    private boolean isAdd = false;

    /**
     * Puts every filter back to its "no filter" sentinel: "All" for participation and country, "0"
     * for filter option and sub-conference, "-1" for the tag, and empty strings or lists for the
     * rest. addChipFilter, the request and the no-data message all test against these same
     * sentinels. Classification types and the alphabet are not touched here.
     */
    public void loadAdvSrchDefaultParams() {
        if (advSrchSelValues == null) {
            advSrchSelValues = new AdvSrchSelValues_BO();
        }
        advSrchSelValues.setAdvPersonName("");
        advSrchSelValues.setAdvCompanyName("");
        advSrchSelValues.setAdvKeyword("");
        advSrchSelValues.setPartiTypeId("All");
        advSrchSelValues.setFilterOptId("0");
        advSrchSelValues.setCountry("All");
        advSrchSelValues.setInterestIds(new ArrayList<String>());
        advSrchSelValues.setInterestsNames(new ArrayList<String>());
        advSrchSelValues.setTagId("-1");
        advSrchSelValues.setSubConfId("0");
        advSrchSelValues.setSegment("");
        advSrchSelValues.setIndustry("");
        advSrchSelValues.setRegion("");
        advSrchSelValues.setPractice("");
        advSrchSelValues.setPracticeId("");
    }

    /**
     * Opens the advanced search dialog seeded with the current filter object, creating defaults
     * first if none exists; the dialog's onComplete result goes through advSearchFn.
     */
    void showAdvSearch() {
        if (advSrchSelValues == null) {
            loadAdvSrchDefaultParams();
        }
        advDialog = new AdvancedSearchDialog(this, "people_addmore", advSrchSelValues, new AdvSearchListener() {

            @Override
            public void onComplete(AdvSrchSelValues_BO advSrchSelValues_BO) {
                advSearchFn(advSrchSelValues_BO);
            }
        });
        advDialog.show();
    }

    /**
     * A null argument means reset all filters, which is how the clear link works; otherwise the
     * dialog's object replaces the current one. Either way the keyword is mirrored into the search
     * box, which also toggles the close icon through the TextWatcher, and paging restarts from the
     * first window.
     */
    private void advSearchFn(AdvSrchSelValues_BO advSrchSelValues_BO) {
        if (advSrchSelValues_BO == null) {
            loadAdvSrchDefaultParams();
        } else {
            advSrchSelValues = advSrchSelValues_BO;
        }

        adv.setText(advSrchSelValues.getAdvKeyword());
        firstindex = 0;
        lastindex = 15;
        if (NetworkCheck.CheckNetwork(AddMorePeople.this))
            getPersonDetailsForRequestMeeting(true);
        else
            Utils.showNetworkOfFAlert(AddMorePeople.this);
    }

    /**
     * Wires the header, the search box, the side index, the list and the two buttons, then starts
     * the first fetch. The whole setup runs inside one try block, so an exception stops wiring at
     * that point and only prints a stack trace.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        try {
            setContentView(R.layout.quickmeetingsetup);
            // Stretches the window to full screen in both directions.
            getWindow().setLayout(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);

            filterChip = new FilterChip(this);

            findViewById(R.id.header).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.add_more_people_title));
            // Clears the dialog's static attendee filter lists, so addChipFilter cannot add a
            // filter-option chip from a previous screen until the dialog loads them again.
            AdvancedSearchDialog.mFilterAttendeeId = null;
            AdvancedSearchDialog.mFilterAttendeeName = null;

            // The close icon finishes with result code 1011, which differs from the
            // RESULT_CANCELED that onBackPressed sets.
            findViewById(R.id.closeView).setOnClickListener(v -> {
                setResult(1011);
                finish();
            });
            findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
            // Finishes without setting a result, so the caller gets the default RESULT_CANCELED;
            // unlike onBackPressed, this leaves mSelected as it is.
            findViewById(R.id.backButton_dialog).setOnClickListener(v -> {
                finish();
            });
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

            TextView view = ((TextView) findViewById(R.id.advsearchView));
            view.setText(StringsModel.getValue(StringsModel.adv_srch_title));
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(v -> showAdvSearch());

            //Hide Request Meeting view
            findViewById(R.id.meeting_type_lay).setVisibility(View.GONE);
            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);

            adv = (EditText) findViewById(R.id.searchkeyword);
            adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
            adv.setTypeface(StaticData.typeface_italic);
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);
            // The keyboard is hidden for any editor action, but only the search action stores the
            // typed text as the keyword, resets paging and reloads. Returning false for other
            // actions leaves them to the default handling.
            adv.setOnEditorActionListener((textView, i, keyEvent) -> {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);

                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (advSrchSelValues == null) {
                        loadAdvSrchDefaultParams();
                    }
                    firstindex = 0;
                    lastindex = 15;
                    advSrchSelValues.setAdvKeyword(adv.getEditableText().toString());

                    if (NetworkCheck.CheckNetwork(AddMorePeople.this)) {
                        getPersonDetailsForRequestMeeting(true);
                    } else {
                        Utils.showNetworkOfFAlert(AddMorePeople.this);
                    }

                    return true;
                }
                return false;
            });

            // A non-blank query hides the arrow drawable and shows the close icon; a blank one
            // reverses that.
            adv.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            search_close = (ImageView) findViewById(R.id.searchclose);
            // Clears the box and restores the arrow. It reloads only when the stored keyword was
            // non-blank, so clearing text that was typed but never searched sends no request.
            search_close.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                search_close.setVisibility(View.GONE);
                adv.setText("");
                if (advSrchSelValues != null && advSrchSelValues.getAdvKeyword().trim().length() > 0) {
                    if (advSrchSelValues == null) {
                        loadAdvSrchDefaultParams();
                    }
                    advSrchSelValues.setAdvKeyword("");
                    firstindex = 0;
                    lastindex = 15;
                    if (NetworkCheck.CheckNetwork(AddMorePeople.this)) {
                        getPersonDetailsForRequestMeeting(true);

                    } else {
                        Utils.showNetworkOfFAlert(AddMorePeople.this);
                    }
                }
            });

            if (advSrchSelValues != null && advSrchSelValues.getAdvKeyword().trim().length() > 0) {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                search_close.setVisibility(View.VISIBLE);
                adv.setText(advSrchSelValues.getAdvKeyword().trim());
            }

            // The list gets a gray divider, a white background and no scrollbar; this activity is
            // its scroll listener for paging.
            lv = (ListView) findViewById(R.id.list);
            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setTextFilterEnabled(true);
            lv.setOnScrollListener(this);
            lv.setDrawSelectorOnTop(true);
            lv.setTextFilterEnabled(true);
            lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
            lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
            lv.setBackgroundColor(getResources().getColor(R.color.fullwhite));
            lv.setVerticalScrollBarEnabled(false);
            // With no rows yet, the first page is fetched, and the response attaches the adapter;
            // otherwise the adapter is attached to the existing rows.
            if (mPeople.size() == 0) {
                getPersonDetailsForRequestMeeting(true);
            } else {
                viewadapter = new Viewadapter(this);
                lv.setAdapter(viewadapter);
            }
            // Builds the "all" label plus A–Z, draws it with the current selection highlighted and
            // shows the index.
            indexLayout = findViewById(R.id.indexLayout);
            getIndexList();
            displayIndex();
            indexLayout.setVisibility(View.VISIBLE);

            Button cancel = (Button) findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancel behaves exactly like the back key: it clears selections and returns
                    // RESULT_CANCELED.
                    onBackPressed();
                }
            });

            addToInviteList = (Button) findViewById(R.id.addtoinvitelist);
            addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.add_btn));
            addToInviteList.setTypeface(StaticData.typeface_bold);
            addToInviteList.setOnClickListener(v -> {
                // At least one person is ticked. The ids are joined in HashMap iteration order
                // with a trailing comma, so ids 12 and 40 ticked give "12,40," or "40,12,".
                if (mSelected.containsValue(true)) {
                    StringBuffer people = new StringBuffer();
                    Set<String> keys = mSelected.keySet();
                    for (String key : keys) {
                        Boolean value = mSelected.get(key);
                        if (value != null && value) {
                            people.append(key).append(",");
                        }
                    }

                    if (people.toString().trim().length() > 0) {
                        // The whole mSelected map, false entries included, is merged into the
                        // after-hours dialog's map for "Afterhours" and into the request meeting
                        // dialog's map for every other context.
                        if (comingfrom.equals("Afterhours")) {
                            AfterEventHoursDialog.Selected_people.putAll(mSelected);

                        } else {
                            RequestMeetingDialog.Selected_people.putAll(mSelected);
                        }

                        clearAll();
                        firstindex = 0;
                        lastindex = 15;
                        // The result is set and the screen finishes only for these four contexts;
                        // for any other comingfrom value the lists are cleared and the activity
                        // stays open.
                        if (comingfrom.equals("Requestmeeting") || comingfrom.equals("Afterhours") || comingfrom.equals("MeetingDetails") || comingfrom.equals("AfterHoursMeetingDetails")) {
                            Intent intent = new Intent();
                            intent.putExtra("people", people.toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        clearAll();

                        firstindex = 0;
                        lastindex = 15;

                        Intent intent = new Intent();
                        intent.putExtra("people", "");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // With nothing ticked, the request meeting context still returns an empty
                    // "people" extra; every other context shows the select-people alert and stays.
                    if (comingfrom.equals("Requestmeeting")) {
                        Intent intent = new Intent();
                        intent.putExtra("people", "");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Utils.showAlertDialog(AddMorePeople.this,
                                StringsModel.getValue(StringsModel.alert_select_people));
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after a successful tick. The toast appears only when the event is hybrid, the context
     * contains "MeetingDetails" (so "AfterHoursMeetingDetails" counts) or equals "Requestmeeting",
     * the logged-in user is not virtual, and the picked person is virtual.
     */
    private void showVirtualPersonAddMeetingAlert(boolean isVirtualUser) {
        if (UservaluesModel.getLoginUserValues().isHybridEvent
                && (comingfrom.contains("MeetingDetails") || comingfrom.equals("Requestmeeting"))
                && !UservaluesModel.getLoginUserValues().isVirtualUser && isVirtualUser) {
            Utils.showLongToast(this, getString(R.string.alert_virtual_person_add_to_meeting));
        }
    }

    /**
     * Rebuilds every index entry from alphabetList. Because the && binds before the ternary, a
     * non-blank "All" selection highlights the entry equal to the localized "all" label; any other
     * value highlights the letter that matches it ignoring case.
     */
    private void displayIndex() {
        indexLayout.removeAllViews();
        for (int i = 0; i < alphabetList.size(); i++) {
            final String keyString = alphabetList.get(i);
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.side_index_item, null);
            tv.setTypeface(StaticData.typeface_bold);
            tv.setText(keyString);

            if (advAlphabet.trim().length() > 0 && advAlphabet.equals("All") ? StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(keyString) : advAlphabet.equalsIgnoreCase(keyString)) {
                tv.setTextColor(getResources().getColor(R.color.blue));

            } else {
                tv.setTextColor(getResources().getColor(R.color.darkgray));
            }

            // Offline taps change nothing. Otherwise the tapped label becomes the alphabet filter,
            // paging restarts, the index is redrawn so the highlight moves, and the first page is
            // fetched.
            tv.setOnClickListener(v -> {
                if (advAlphabet != keyString) {
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        advAlphabet = keyString;
                        firstindex = 0;
                        lastindex = 15;
                        displayIndex();
                        getPersonDetailsForRequestMeeting(true);

                    } else {
                        Utils.showNetworkOfFAlert(AddMorePeople.this);
                    }
                }
            });
            indexLayout.addView(tv);
        }
    }

    /**
     * Produces 27 entries: the localized "all" label first, then the letters A to Z in order.
     */
    private void getIndexList() {
        alphabetList.clear();
        alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
        for (int i = 0; i < 26; i++) {
            String letter = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));
            alphabetList.add(letter);
        }
    }

    /**
     * Resets the search box, every advanced filter, the alphabet and the index highlight, then
     * reloads the first page if the network is up.
     */
    void clearSearchCriteria() {
        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        search_close.setVisibility(View.GONE);
        adv.setText("");
        firstindex = 0;
        lastindex = 15;
        loadAdvSrchDefaultParams();
        advAlphabet = "All";
        displayIndex();
        if (NetworkCheck.CheckNetwork(AddMorePeople.this))
            getPersonDetailsForRequestMeeting(true);
        else
            Utils.showNetworkOfFAlert(AddMorePeople.this);
    }


    /**
     * Toggles the row's selection and returns its new state. People whose CanReceiveMeetingRequest
     * is exactly "false" get an alert and are forced to unticked. Otherwise an unticked person
     * becomes ticked, subject to a cap outside after-hours contexts, and a ticked person becomes
     * unticked.
     */
    boolean isPersonAdded(int position) {
        if (mPeople.get(position).getCanReceiveMeetingRequest().equals("false")) {
            // For the two build types named here, the alert text depends on whether the row's
            // participation id counts as premium for the logged-in user.
            if (BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) {
                if (UservaluesModel.getLoginUserValues().isCNSPremiumUser(mPeople.get(position).getParticipationId() )) {
                    Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
                } else {
                    Utils.showAlertDialog(this, UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
                }
            } else {
                Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
            }

            mSelected.put(mPeople.get(position).getPersonId(), false);
            return false;
        }
        // Relies on the entry every fetched person id gets when the page is loaded.
        if (mSelected.get(mPeople.get(position).getPersonId())
                .equals(false)) {
            if (comingfrom.equals("Afterhours") || comingfrom.equals("AfterHoursMeetingDetails")) {
                mSelected.put(mPeople.get(position).getPersonId(), true);
                return true;
            } else {
                // A maximum of 0 or less in the app settings means no cap.
                if (UservaluesModel.getAppSettings().getMaxMeetingsAllowed() > 0) {
                    int i = 0;
                    // Counts every ticked entry in the static map, across all pages and searches
                    // since it was last cleared, not only the visible rows.
                    for (Boolean value : mSelected.values()) {
                        if (value)
                            i++;
                    }

                    // Meeting-details contexts allow the full maximum, and every other context
                    // allows one less. With a maximum of 5 from "Requestmeeting" the limit is 4,
                    // so once 4 are ticked i is 4, the check fails, and the alert reports 5.
                    int count = AddMorePeople.comingfrom.contains("MeetingDetails")
                            ? UservaluesModel.getAppSettings().getMaxMeetingsAllowed() :
                            UservaluesModel.getAppSettings().getMaxMeetingsAllowed() - 1;


                    if (i < count) {
                        mSelected.put(mPeople.get(position).getPersonId(),
                                true);
                        return true;
                    } else {
                        Utils.showAlertDialog(
                                this,
                                String.format(StringsModel.getStrings().optString(StringsModel.alert_maximum_persons_a_meeting),
                                        UservaluesModel.getAppSettings().getMaxMeetingsAllowed()));
                        return false;
                    }
                } else {
                    mSelected.put(mPeople.get(position).getPersonId(),
                            true);
                    return true;
                }
            }
        } else {
            mSelected.put(mPeople.get(position).getPersonId(),
                    false);
            return false;
        }

    }

    /**
     * Rebuilds the chip row from the given filters after asking filterChip to clear its views. A
     * null argument returns right after that reset and leaves the row's visibility as it was.
     */
    public void addChipFilter(AdvSrchSelValues_BO advSrchSelValues_BO) {
        filterChip.clearAllView();
        isUpdateChip = false;
        isAdd = false;
        if (advSrchSelValues_BO == null)
            return;

        try {
            // isAdd stays false only when every filter except the keyword holds its default. For
            // example, keyword "sales" alone gives no chip, while "sales" plus a chosen country
            // gives both a keyword chip and a country chip.
            if (Utils.checkNUll(advSrchSelValues_BO.getAdvPersonName())
                    && Utils.checkNUll(advSrchSelValues_BO.getAdvCompanyName())

                    && (((Utils.checkNUll(advSrchSelValues_BO.getCountry())
                    || advSrchSelValues_BO.getCountry().equals("All")
                    || advSrchSelValues_BO.getCountry().equals(StringsModel.getValue(StringsModel.all))))

                    && (Utils.checkNUll(advSrchSelValues_BO.getFilterOptId())
                    || advSrchSelValues_BO.getFilterOptId().equals("0")))

                    && (advSrchSelValues_BO.getClassficType() == null || advSrchSelValues_BO.getClassficType().size() <= 0)

                    && (advSrchSelValues_BO.getInterestIds() == null
                    || advSrchSelValues_BO.getInterestIds().size() <= 0)

                    && (Utils.checkNUll(advSrchSelValues_BO.getSubConfId())
                    || advSrchSelValues_BO.getSubConfId().equals("0"))

                    && (Utils.checkNUll(advSrchSelValues_BO.getSegment()))

                    && (Utils.checkNUll(advSrchSelValues_BO.getIndustry()))
                    && (Utils.checkNUll(advSrchSelValues_BO.getRegion()))
                    && (Utils.checkNUll(advSrchSelValues_BO.getPractice()))

                    && (Utils.checkNUll(advSrchSelValues_BO.getPartiTypeId())
                    || advSrchSelValues_BO.getPartiTypeId().equals("All")))
                isAdd = false;
            else
                isAdd = true;
        } catch (Exception e) {
            // Any exception while testing counts as no other filters, which only suppresses the
            // keyword chip.
            isAdd = false;
            e.printStackTrace();
        }

        try {
            if (advSrchSelValues_BO != null) {

                if (!Utils.checkNUll(advSrchSelValues_BO.getAdvPersonName())) {
                    addFilterChip(advSrchSelValues_BO.getAdvPersonName(), ADV_PERSON_NAME);
                }

                if (!Utils.checkNUll(advSrchSelValues_BO.getAdvCompanyName())) {
                    addFilterChip(advSrchSelValues_BO.getAdvCompanyName(), ADV_COMAPNY_NAME);
                }

                if (!Utils.checkNUll(advSrchSelValues_BO.getAdvKeyword()) && isAdd) {
                    addFilterChip(advSrchSelValues_BO.getAdvKeyword(), ADV_KEYWORD);
                }

                if (!Utils.checkNUll(advSrchSelValues_BO.getCountry())
                        && !advSrchSelValues_BO.getCountry().equals("All")
                        && !advSrchSelValues_BO.getCountry().equals(StringsModel.getValue(StringsModel.all))) {
                    addFilterChip(advSrchSelValues_BO.getCountry(), ADV_COUNTRY);
                }

                // Participation, filter-option and sub-conference chips show names, not ids. The
                // name is taken from the dialog's static name list at the index the selected id
                // has in the matching id list, so both lists must be loaded and in the same order.
                if (!Utils.checkNUll(advSrchSelValues_BO.getPartiTypeId())
                        && !advSrchSelValues_BO.getPartiTypeId().equals("All")
                        && AdvancedSearchDialog.mPName != null && AdvancedSearchDialog.mPId != null
                        && AdvancedSearchDialog.mPId.size() > 0
                        && AdvancedSearchDialog.mPName.size() > 0) {
                    addFilterChip(AdvancedSearchDialog.mPName.get(AdvancedSearchDialog.mPId.indexOf(advSrchSelValues_BO.getPartiTypeId())),
                            ADV_PARTICIPTION);
                }

                if (!Utils.checkNUll(advSrchSelValues_BO.getFilterOptId())
                        && !advSrchSelValues_BO.getFilterOptId().equals("0")
                        && AdvancedSearchDialog.mFilterAttendeeName != null
                        && AdvancedSearchDialog.mFilterAttendeeId != null
                        && AdvancedSearchDialog.mFilterAttendeeId.size() > 0
                        && AdvancedSearchDialog.mFilterAttendeeName.size() > 0) {
                    addFilterChip(
                            AdvancedSearchDialog.mFilterAttendeeName
                                    .get(AdvancedSearchDialog.mFilterAttendeeId
                                            .indexOf(advSrchSelValues_BO
                                                    .getFilterOptId())),
                            ADV_FILETRATTENDEE);
                }


                // Classification types and interests get one chip per stored name.
                if (advSrchSelValues_BO.getClassficType() != null && advSrchSelValues_BO.getClassficType().size() > 0) {
                    ArrayList interestNames = advSrchSelValues_BO.getClassficTypeNames();
                    for (int i = 0; i < interestNames.size(); i++) {
                        addFilterChip(interestNames.get(i).toString(), ADV_CLASSFICTYPE);
                    }
                }

                if (advSrchSelValues_BO.getInterestIds() != null && advSrchSelValues_BO.getInterestIds().size() > 0) {
                    ArrayList interestNames = advSrchSelValues_BO.getInterestsNames();
                    for (int i = 0; i < interestNames.size(); i++) {
                        addFilterChip(interestNames.get(i).toString(), ADV_INTERST);
                    }
                }

                if (!Utils.checkNUll(advSrchSelValues_BO.getSubConfId())
                        && !advSrchSelValues_BO.getSubConfId().equals("0")
                        && AdvancedSearchDialog.mSubConfList != null
                        && AdvancedSearchDialog.mSubConfIds != null
                        && AdvancedSearchDialog.mSubConfList.size() > 0
                        && AdvancedSearchDialog.mSubConfIds.size() > 0) {
                    addFilterChip(AdvancedSearchDialog.mSubConfList
                                    .get(AdvancedSearchDialog.mSubConfIds
                                            .indexOf(advSrchSelValues_BO
                                                    .getSubConfId())),
                            ADV_SUBCONF);
                }

                if (!Utils.checkNUll(advSrchSelValues_BO.getSegment())) {
                    addFilterChip(advSrchSelValues_BO.getSegment(), ADV_SEGMENT);
                }

                if (!Utils.checkNUll(advSrchSelValues_BO.getIndustry())) {
                    addFilterChip(advSrchSelValues_BO.getIndustry(), ADV_INDUSTRY);
                }
                if (!Utils.checkNUll(advSrchSelValues_BO.getRegion())) {
                    addFilterChip(advSrchSelValues_BO.getRegion(), ADV_REGION);
                }
                if (!Utils.checkNUll(advSrchSelValues_BO.getPractice())) {
                    addFilterChip(advSrchSelValues_BO.getPractice(), ADV_PRACTICE);
                }

                // The clear link is added only after at least one chip; with none, the whole chip
                // row is hidden.
                if (isUpdateChip)
                    addclearFilter("Clear Filters");
                else
                    chipLayoutGone();

            } else {
                chipLayoutGone();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats its argument as dp and returns the pixel value truncated to int, as used for paddings
     * and margins.
     */
    private int getInt(int pxVal) {
        return (int) Utils.convertDpToPixel(pxVal, this);
    }

    /**
     * Appends a blue text link after the chips in chipGroup. Tapping it calls advSearchFn(null),
     * which resets every filter and reloads the first page.
     */
    private void addclearFilter(String __CLEARFILTERS) {
        TextView view = new TextView(this);

        view.setText(__CLEARFILTERS + "  ");

        view.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
        view.setTextColor(getResources().getColor(R.color.blue));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.text_size_title));

        view.setTypeface(StaticData.typeface_regular);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        params.setMargins(getInt(10), getInt(5), getInt(5),
                getInt(5));
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);

        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                advSearchFn(null);
            }
        });

        chipGroup.addView(view);

    }

    /**
     * DrawableCompat.wrap lets the tint apply on older platform versions; callers must use the
     * returned drawable, because the tint is set on the wrapped one.
     */
    public static Drawable setTint(Drawable d, int color) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(d);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    private void chipLayoutGone() {
        advchipfilterlay.setVisibility(View.GONE);
    }

    /**
     * Shows the chip row and adds one chip. The chip's close icon routes to loadChipSelections
     * with the type captured here and CLOSE; tapping the chip body only shows its text as a toast.
     */
    private void addFilterChip(String advKeyword, final int CLAER_TYPE) {
        isUpdateChip = true;
        advchipfilterlay.setVisibility(View.VISIBLE);
        filterChip.setTextProps(this.getResources());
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
     * Resets the filter field behind a closed chip to its default sentinel, then restarts paging
     * and reloads, which rebuilds the chips from the filters through addChipFilter. The row is
     * hidden first if filterChip reports no chips left.
     */
    public void loadChipSelections(String __TEXT, int CLAER_TYPE,
                                   int CLOSEORSELECTED) {

        if (filterChip.getFilterChips().size() == 0)
            chipLayoutGone();
        switch (CLAER_TYPE) {
            case ADV_PERSON_NAME:
                if (CLOSEORSELECTED == CLOSE)
                    advSrchSelValues.setAdvPersonName("");
                break;
            case ADV_COMAPNY_NAME:
                if (CLOSEORSELECTED == CLOSE)
                    advSrchSelValues.setAdvCompanyName("");
                break;
            case ADV_KEYWORD:
                if (CLOSEORSELECTED == CLOSE)
                    adv.setText("");
                // The stored keyword is cleared for any action value, while the search box is
                // cleared only on CLOSE.
                advSrchSelValues.setAdvKeyword("");
                break;
            case ADV_COUNTRY:
                if (CLOSEORSELECTED == CLOSE)
                    advSrchSelValues.setCountry("All");
                break;
            case ADV_PARTICIPTION:
                if (CLOSEORSELECTED == CLOSE)
                    advSrchSelValues.setPartiTypeId("All");
                break;
            case ADV_FILETRATTENDEE:
                if (CLOSEORSELECTED == CLOSE)
                    advSrchSelValues.setFilterOptId("0");
                break;
            case ADV_INTERST:
                if (CLOSEORSELECTED == CLOSE) {
                    // Removes by the position of the shown name, and the same index from the id
                    // list, so the two parallel lists stay aligned. Names [A,B,C] with ids
                    // [1,2,3]: closing B finds index 1 and leaves ids [1,3] and names [A,C]. With
                    // duplicate names, the first match is removed.
                    int removeIndex = advSrchSelValues.getInterestsNames().indexOf(__TEXT);
                    advSrchSelValues.getInterestIds().remove(removeIndex);
                    advSrchSelValues.getInterestsNames().remove(removeIndex);
                }
                break;
            case ADV_SUBCONF:
                if (CLOSEORSELECTED == CLOSE)
                    advSrchSelValues.setSubConfId("0");
                break;
            case ADV_SEGMENT:
                if (CLOSEORSELECTED == CLOSE)
                    advSrchSelValues.setSegment("");
                break;
            case ADV_INDUSTRY:
                if (CLOSEORSELECTED == CLOSE)
                    advSrchSelValues.setIndustry("");
                break;
            case ADV_REGION:
                if (CLOSEORSELECTED == CLOSE)
                    advSrchSelValues.setRegion("");
                break;
            case ADV_PRACTICE:
                if (CLOSEORSELECTED == CLOSE)
                    advSrchSelValues.setPractice("");
                break;
            case ADV_CLASSFICTYPE:
                if (CLOSEORSELECTED == CLOSE) {
                    // Same index-based removal as for interests, applied to the classification
                    // type ids and names.
                    int removeIndex = advSrchSelValues.getClassficTypeNames().indexOf(__TEXT);
                    advSrchSelValues.getClassficType().remove(removeIndex);
                    advSrchSelValues.getClassficTypeNames().remove(removeIndex);
                }
                break;
        }
        firstindex = 0;
        lastindex = 15;
        getPersonDetailsForRequestMeeting(true);
    }

    private void showToast(String __Msg) {
        Toast.makeText(AddMorePeople.this, __Msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Main loader. With showDialog true it shows the full-screen progress, and with false the
     * load-more indicator that paging uses. It rebuilds the filter header, sends one GET with the
     * current filters and window, and appends the returned people when the response arrives.
     */
    void getPersonDetailsForRequestMeeting(final boolean showDialog) {
        // Removing the header before adding it again keeps exactly one header in the list. The
        // header is inflated only once, and chipGroup and advchipfilterlay come from it, so it
        // must exist before addChipFilter runs below.
        if (lv != null && header != null)
            lv.removeHeaderView(header);
        if (header == null) {
            header = (ViewGroup) getLayoutInflater().inflate(
                    R.layout.filter_header, lv, false);
            chipGroup = (ChipGroup) header.findViewById(R.id.chip_group);
            advchipfilterlay = (LinearLayout) header
                    .findViewById(R.id.advchipfilterlay);
        }
        lv.addHeaderView(header, null, false);
        addChipFilter(advSrchSelValues);

        // Blocks onScroll paging until the response handler sets this back to true.
        scrollList = false;
        if (showDialog)
            Utils.showProgessBar(AddMorePeople.this, true);
        else
            Utils.progressLoadMore(AddMorePeople.this, true);
        // The window 0..15 marks a new search, so the old rows are dropped and the response
        // replaces them; any other window appends to them.
        if (firstindex == 0 && lastindex == 15) {
            clearAll();
        }
        if (advSrchSelValues == null) {
            loadAdvSrchDefaultParams();
        }

        // A Uri.Builder with no scheme, authority or path turns into just "?name=value&..." with
        // percent-encoded values, and that string is appended to the relative endpoint path.
        String pageUrl = "";

        Uri.Builder builder = new Uri.Builder();

        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
        builder.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
        builder.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());
        builder.appendQueryParameter("keyword", advSrchSelValues.getAdvKeyword());
        builder.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));

        // After-hours contexts use their own endpoint with the "personId" key and only the base
        // filters; alphabet, country, interests and the other filters are not sent.
        if (comingfrom.equals("Afterhours") || comingfrom.equals("AfterHoursMeetingDetails")) {
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());

            pageUrl = "Meeting/AddMore_GetAllPeople_VirtualMeeting";
            pageUrl += builder.toString();
        } else {
            // The other endpoint uses the lowercase "personid" key and adds the meeting slot, the
            // filter option and the sub-conference.
            builder.appendQueryParameter("personid", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("meetingDate", meetingDate);
            builder.appendQueryParameter("slotTime", slotTime);
            builder.appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId());
            builder.appendQueryParameter("subConferenceId", advSrchSelValues.getSubConfId());


            // Either spelling of "all" is sent as an empty alphabet, and the same rule applies to
            // the country just below.
            if (advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
                builder.appendQueryParameter("alphabet", "");
            else
                builder.appendQueryParameter("alphabet", advAlphabet);
            if (advSrchSelValues.getCountry().equalsIgnoreCase("All") || advSrchSelValues.getCountry().equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
                builder.appendQueryParameter("country", "");
            else
                builder.appendQueryParameter("country", advSrchSelValues.getCountry());

            // Interest ids are joined with commas and no trailing comma, so ["7","12","30"] gives
            // "7,12,30" and an empty list gives "".
            String profileInterests = "";
            for (int i = 0; i < advSrchSelValues.getInterestIds().size(); i++) {
                if (i == 0) {
                    profileInterests = advSrchSelValues.getInterestIds().get(i);
                } else {
                    profileInterests = profileInterests + ","
                            + advSrchSelValues.getInterestIds().get(i);
                }
            }

            builder.appendQueryParameter("profileInterests", profileInterests);

            // Extra filter fields are sent only for conference 3956
            if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3956")) {
                builder.appendQueryParameter("industry", advSrchSelValues.getIndustry());
                builder.appendQueryParameter("sigments", advSrchSelValues.getSegment());
                builder.appendQueryParameter("regions", advSrchSelValues.getRegion());
                builder.appendQueryParameter("practices", advSrchSelValues.getPractice());
            }

            pageUrl = "Meeting/GetAllPersonDetailsForRequestMeeting";
            pageUrl += builder.toString();
        }
        // The handler first reports errors or appends people, then always closes the progress
        // indicator, refreshes the adapter, toggles the no-data view and re-enables paging, even
        // after an error.
        RESTServiceCall.callGETMethod(AddMorePeople.this, pageUrl, null, new AsyncJsonDoneListener() {
            public void resultJson(String exception, JSONObject obj) {
                // A non-blank error string shows an alert and leaves the lists as they were.
                if (exception != null && exception.trim().length() > 0) {
                    Utils.showAlertDialog(AddMorePeople.this, exception);
                } else {
                    if (obj != null
                            && obj.optJSONObject("ResultData") != null
                            && obj.optJSONObject("ResultData").optJSONObject(
                            "Data") != null) {

                        // The total count comes from ResultData.totalCount for after-hours
                        // contexts; for the others it comes from each person's TotalCount, so the
                        // last person in the array sets it.
                        if (comingfrom.equals("Afterhours") || comingfrom.equals("AfterHoursMeetingDetails")) {
                            check_propertyCount = obj.optJSONObject("ResultData").optInt("totalCount");
                        }
                        JSONArray array = obj.optJSONObject("ResultData")
                                .optJSONObject("Data")
                                .optJSONArray("PeopleList");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject personobj = array.optJSONObject(i);
                                if (personobj != null) {
                                    if (!comingfrom.equals("Afterhours") && !comingfrom.equals("AfterHoursMeetingDetails")) {
                                        check_propertyCount = personobj.optInt("TotalCount");
                                    }
                                    People_BO people = new People_BO();
                                    people.setPersonName(personobj.optString("PersonName").trim());
                                    people.setCompanyName(personobj.optString("CompanyName").trim());
                                    people.setJobTitle(personobj.optString("JobTitle").trim());
                                    people.setPhotoGUIDText(personobj.optString("PhotoGUIDText"));

                                    people.setParticipationId(personobj.optString("PKParticipationid"));
                                    String pk_PersonId = personobj.optString("PKPersonId").trim();
                                    people.setPersonId(pk_PersonId);
                                    String url = personobj.optString("PhotoGuid").trim();
                                    // Spaces in the photo URL become %20 before it is stored for
                                    // image loading.
                                    url = url.replaceAll(" ", "%20");
                                    people.setPhotoGuid(url);

                                    people.setCanReceiveMeetingRequest(personobj.optString("CanReceiveMeetingRequest"));
                                    people.setVirtualUser(personobj.optBoolean("IsVirtualUser", false));

                                    mPeople.add(people);

                                    // Added in the same step as the People_BO so that index i in
                                    // both lists is the same person.
                                    mAvailability.add(personobj.optString("STATUS"));
                                    // Existing ticks are kept, and only ids never seen before
                                    // start unticked, so a selection survives paging and new
                                    // searches.
                                    if (!mSelected.containsKey(
                                            pk_PersonId)) {
                                        mSelected.put(pk_PersonId, false);
                                    }
                                }
                            }
                        }
                    }
                }

                // Closes the same kind of progress indicator that was opened for this request.
                if (showDialog)
                    Utils.showProgessBar(AddMorePeople.this, false);
                else
                    Utils.progressLoadMore(AddMorePeople.this, false);
                // Reuses the adapter when it is attached, and otherwise creates and attaches one.
                if (viewadapter != null && lv.getAdapter() != null) {
                    viewadapter.notifyDataSetChanged();
                } else {
                    viewadapter = new Viewadapter(AddMorePeople.this);
                    lv.setAdapter(viewadapter);
                }

                if (mPeople.size() == 0) {
                    findViewById(R.id.nodataLayout).setVisibility(
                            View.VISIBLE);
                    // When any of these filters differs from its default, the empty state shows
                    // the search-specific "no people found" text; otherwise it shows the general
                    // one.
                    if (advSrchSelValues.getAdvPersonName().trim()
                            .length() > 0
                            || !advAlphabet.equalsIgnoreCase("All")
                            || !advSrchSelValues.getCountry()
                            .equalsIgnoreCase("All")
                            || advSrchSelValues.getAdvKeyword().trim()
                            .length() > 0
                            || advSrchSelValues.getAdvCompanyName().trim()
                            .length() > 0
                            || !advSrchSelValues.getPartiTypeId()
                            .equalsIgnoreCase("All")
                            || !advSrchSelValues.getFilterOptId().equals("0")
                            || !advSrchSelValues.getSubConfId().equals("0")) {
                        ((TextView) findViewById(R.id.nodataTextView))
                                .setText(StringsModel.getStrings().optString(StringsModel.srch_no_people_found));
                    } else {
                        ((TextView) findViewById(R.id.nodataTextView))
                                .setText(StringsModel.getStrings().optString(StringsModel.thr_no_people_found));

                    }
                } else {
                    findViewById(R.id.nodataLayout).setVisibility(
                            View.GONE);

                }
                // Paging is allowed again after every response, whether it failed, returned
                // nothing or returned rows.
                scrollList = true;
            }
        });
    }

    /**
     * Hides the keyboard, drops every selection from the static map and returns RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
        mSelected.clear();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the row lists; mSelected and the other static fields are left as they are.
        clearAll();
    }

    void clearAll() {
        mPeople.clear();
        mAvailability.clear();

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Loads the next window when the view shows the last rows, the list holds exactly lastindex
     * rows plus the one header, and the server total is larger than lastindex. The first page asks
     * for 0..15; with 15 rows plus the header, totalItemCount is 16, so lastindex 15 equals 16 −
     * 1. With a total of 40, the window then moves to 16..30.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (view.getAdapter() == null)
            return;
        if (((firstVisibleItem + visibleItemCount) >= totalItemCount - 1
                && lastindex == (totalItemCount - 1) && Integer.valueOf(check_propertyCount) > lastindex)) {
            // onScroll fires many times during one fling, and this flag prevents a second request
            // before the first one has returned.
            if (scrollList) {
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    firstindex = lastindex + 1;
                    lastindex = lastindex + 15;
                    getPersonDetailsForRequestMeeting(false);

                } else {
                    Utils.showNetworkOfFAlert(getApplicationContext());
                }
            }
        }
    }

    /**
     * Builds one row per entry in mPeople, reading mAvailability, mSelected and the static context
     * fields by row position and person id.
     */
    private class Viewadapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mPeople.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        /**
         * Reassigned on every getView call; each row keeps its own holder through setTag.
         */
        ViewHolder holder;

        /**
         * The status chain runs in order and the first match wins: the logged-in user as "(you)",
         * already-sent ids, InviteId, the organizer, people who cannot receive requests, then
         * "NotAvailable". Only a row that matches none of these shows a checkbox, apart from the
         * logged-in user's row, which shows neither a checkbox nor a status.
         */
        @Override
        public View getView(final int position, View convertView,
                            final ViewGroup parent) {

            convertView = mInflater.inflate(R.layout.addmorelistview, null);
            holder = new ViewHolder();
            holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
            holder.text = (TextView) convertView.findViewById(R.id.viewedname);
            holder.number = (TextView) convertView
                    .findViewById(R.id.viewednameandstate);
            holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
            holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
            holder.statusTxt = (TextView) convertView.findViewById(R.id.statusText);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkBox1);

            holder.virtual_attendee_txt = convertView.findViewById(R.id.virtual_attendee_txt);
            holder.text.setTypeface(StaticData.typeface_bold);
            holder.number.setTypeface(StaticData.typeface_regular);
            holder.statusTxt.setTypeface(StaticData.typeface_regular);

            holder.virtual_attendee_txt.setTypeface(StaticData.typeface_regular);
            holder.jobTitle.setTypeface(StaticData.typeface_italic);

            convertView.setTag(holder);

            try {

                final People_BO bo_obj = mPeople.get(position);
                // A non-blank photo URL is loaded as a circular image with a fallback drawable;
                // otherwise the server's initials text is shown on a colored label.
                if (bo_obj.getPhotoGuid().trim().length() > 0) {
                    MyImageUtils.loadPeopleCircleImage(AddMorePeople.this, bo_obj.getPhotoGuid(),
                            R.drawable.nophoto, holder.icon);

                    holder.icon.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setVisibility(View.GONE);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.nophoto_label.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setText(bo_obj.getPhotoGUIDText());
                    Utils.setBackgroundColor(holder.nophoto_label);
                }
                if (bo_obj.getPersonId().equals(
                        UservaluesModel.getLoginUserValues().getUserId())) {
                    holder.checkbox.setVisibility(View.GONE);
                    holder.text.setText(bo_obj.getPersonName() + " (" + StringsModel.getStrings().optString(StringsModel.you) + ")");
                    holder.statusTxt.setVisibility(View.GONE);

                } else {
                    holder.text.setText(bo_obj.getPersonName());

                    // Request was already sent to this person
                    if (alreadySent != null && isInAleadySentList(bo_obj.getPersonId())) {
                        holder.checkbox.setVisibility(View.GONE);
                        holder.statusTxt.setText(StringsModel.getStrings().optString(
                                StringsModel.existing_parti));
                        holder.statusTxt.setTextColor(ContextCompat.getColor(
                                AddMorePeople.this, R.color.existing_part_color));
                        holder.statusTxt.setVisibility(View.VISIBLE);

                    } else if (bo_obj.getPersonId().equals(InviteId)) {   // Already add to meeting
                        holder.checkbox.setVisibility(View.GONE);

                        if (comingfrom.equalsIgnoreCase("MeetingDetails") || comingfrom.equalsIgnoreCase("AfterHoursMeetingDetails")) {
                            holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.existing_parti));

                        } else {
                            holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.alrdy_selected));
                        }
                        holder.statusTxt.setTextColor(ContextCompat.getColor(AddMorePeople.this, R.color.existing_part_color));
                        holder.statusTxt.setVisibility(View.VISIBLE);
                    } else if (organizerId != null && bo_obj.getPersonId().equalsIgnoreCase(organizerId)) {
                        holder.checkbox.setVisibility(View.GONE);
                        holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.organizer));
                        holder.statusTxt.setTextColor(ContextCompat.getColor(AddMorePeople.this, R.color.host_color));
                        holder.statusTxt.setVisibility(View.VISIBLE);
                    } else if (BuildConfig.BUILDTYPE != BuildType.CNSSummit
                            && BuildConfig.BUILDTYPE != BuildType.DTRA
                            && mPeople.get(position).getCanReceiveMeetingRequest().equalsIgnoreCase("false")) {
                        holder.statusTxt.setText(
                                StringsModel.getStrings().optString(StringsModel.alertCannotSendMeeting_attendee));
                        holder.statusTxt.setTextColor(ContextCompat.getColor(
                                AddMorePeople.this, R.color.cannotsend_color));
                        holder.statusTxt.setVisibility(View.VISIBLE);
                        holder.checkbox.setVisibility(View.GONE);
                    } else if (mAvailability.get(position).equalsIgnoreCase("NotAvailable")) {
                        holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.not_avail));
                        holder.statusTxt.setTextColor(ContextCompat.getColor(AddMorePeople.this, R.color.redcolor));
                        holder.statusTxt.setVisibility(View.VISIBLE);
                        holder.checkbox.setVisibility(View.GONE);
                    } else {
                        holder.statusTxt.setVisibility(View.GONE);
                        holder.checkbox.setVisibility(View.VISIBLE);
                    }

                }
                if (bo_obj.getCompanyName() != null
                        && bo_obj.getCompanyName().trim().length() > 0) {
                    holder.number.setText(bo_obj.getCompanyName());
                    holder.number.setVisibility(View.VISIBLE);
                } else
                    holder.number.setVisibility(View.GONE);
                if (bo_obj.getJobTitle() != null
                        && bo_obj.getJobTitle().trim().length() > 0) {
                    holder.jobTitle.setText(bo_obj.getJobTitle());
                    holder.jobTitle.setVisibility(View.VISIBLE);
                } else
                    holder.jobTitle.setVisibility(View.GONE);

                // The ticked look comes from mSelected through a custom button drawable, so the
                // map is the selection state that counts.
                if (mSelected.get(bo_obj.getPersonId()).equals(true)) {
                    holder.checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                } else {
                    holder.checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                }

                // Both the checkbox and the row route taps through isPersonAdd ed; calling
                // findViewById on the checkbox returns the checkbox itself because its own id
                // matches.
                holder.checkbox.setOnClickListener(v -> {
                    CheckBox check = v.findViewById(R.id.checkBox1);
                    if (check != null) {
                        if (isPersonAdded(position)) {
                            check.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                            showVirtualPersonAddMeetingAlert(bo_obj.isVirtualUser());
                        } else {
                            check.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                        }
                    }
                });

                convertView.setOnClickListener(v -> {
                    CheckBox check = v.findViewById(R.id.checkBox1);
                    // A row tap toggles only when the checkbox is visible, so rows showing a
                    // status label cannot be ticked by tapping them.
                    if (check != null && check.getVisibility() == View.VISIBLE) {
                        if (isPersonAdded(position)) {
                            check.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                            showVirtualPersonAddMeetingAlert(bo_obj.isVirtualUser());
                        } else {
                            check.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                        }
                    }
                });

                // The virtual or in-person badge appears only when the attendee badge setting and
                // the hybrid event flag are both on.
                if (ConfPrefData.isAttendeeParticipationBadge(AddMorePeople.this)
                        && UservaluesModel.getLoginUserValues().isHybridEvent) {
                    holder.virtual_attendee_txt.setVisibility(View.VISIBLE);
                    if (bo_obj.isVirtualUser()) {
                        holder.virtual_attendee_txt.setText("VIRTUAL");
                        Utils.setBGColorFilter(holder.virtual_attendee_txt);
                    } else {
                        holder.virtual_attendee_txt.setText("IN PERSON");
                        Utils.setBlueBGColorFilter(holder.virtual_attendee_txt);
                    }
                } else {
                    holder.virtual_attendee_txt.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView nophoto_label, text, number, jobTitle, statusTxt, virtual_attendee_txt;
            ImageView icon;
            CheckBox checkbox;
        }

        // Checks whether the request was already sent to this person
        boolean isInAleadySentList(String personID) {
            // Scans the list in order, compares ids ignoring case, and stops at the first match;
            // alreadySent must not be null, which getView checks before calling.
            boolean isContains = false;
            for (int i = 0; i < alreadySent.size(); i++) {
                if (alreadySent.get(i).equalsIgnoreCase(personID)) {
                    isContains = true;
                    break;
                }
            }
            return isContains;
        }
    }
}
