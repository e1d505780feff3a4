/*
 * Shows a paged list of people fetched from the server, lets the user tick up to 20 of them, and
 * shares a business card or a vCard with them. Every change to the search (typed name, index
 * letter, advanced-search dialog, closed filter chip) resets the paging window to the first page
 * and calls callGetAllPeopleToSendBusinessCard. That call rebuilds the chip header, sends the
 * query and fills the parallel lists mpeople and mIsCardShared, which the inner Viewadapter draws.
 * onScroll asks for the next window of 15 once the last loaded row is visible. Ticks live in
 * mSelected by person id, so they survive new searches until clearAll runs after a share.
 */
package com.alrira.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.chip.ChipGroup;
import com.alrira.BusinesscardActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Businesscard_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.ChooseVCardDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.BusinessCardMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BusinessCardsListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Share BusinessCard List
 * details : To get All Peoples with Arranging of Alphabets limited by 15 at a Time
 */

public class ShareBusinessCardFragment extends BaseFragment implements
        AbsListView.OnScrollListener {
    /**
     * The people list. callGetAllPeopleToSendBusinessCard re-adds the chip header to it on every
     * load, and this fragment is its scroll listener, which drives paging.
     */
    private ListView lv;
    private LinearLayout indexLayout, searchLayout, noDataLayout;
    /**
     * Loaded people in server order. A row's position indexes both this list and mIsCardShared, so
     * the two are always cleared and appended together.
     */
    private ArrayList<People_BO> mpeople = new ArrayList<People_BO>();
    /**
     * One "IsCardShared" value per entry of mpeople, with "No" stored when the server sends a
     * blank value, so both lists keep the same length.
     */
    private ArrayList<String> mIsCardShared = new ArrayList<String>();

    /**
     * Person-name search box. Its text is copied into advSrchSelValues only when the keyboard
     * search action fires, not on each keystroke.
     */
    private EditText adv;

    /**
     * Paging window sent as startIndex and endIndex: 0 and 15 for the first page, then 16–30,
     * 31–45 and so on from onScroll. The pair 0/15 is also how the response handler recognises a
     * first page and clears the old rows. check_propertyCount holds the "Totalcount" of the last
     * parsed row and stops paging.
     */
    int check_propertyCount, firstindex = 0, lastindex = 15;
    /**
     * Tick state by person id. Each loaded id gets false unless it already has an entry, so ticks
     * made before a new search or page load are kept. Only clearAll empties it.
     */
    HashMap<String, Boolean> mSelected = new HashMap<String, Boolean>();
    /**
     * Current index-bar entry. It starts as the literal "All"; after a tap it holds the tapped
     * entry's String from alphabetList, which may be the localized "all" label. Either form means
     * no letter filter in the request.
     */
    private String advAlphabet = "All";
    /**
     * Search criteria shared by the search box, the advanced-search dialog, the chips and the
     * request builder. It is null until first defaulted.
     */
    private AdvSrchSelValues_BO advSrchSelValues;
    /**
     * Set true after the first successful load and never reset here, so it only keeps onScroll
     * from paging before any data has arrived.
     */
    private boolean scrollList = false;
    /**
     * Index-bar entries: the localized "all" label followed by A to Z, 27 entries in all.
     */
    private ArrayList<String> alphabetList = new ArrayList<String>();
    /**
     * Comma-separated ids of the ticked people, rebuilt on each share tap. callMangeBusiessCard
     * reads it, possibly after the user has picked a card in a dialog.
     */
    private String selectedIDs = "";
    private Button addToInviteList;
    private AdvancedSearchDialog advDialog;
    private TextView noDataTextView;
    /**
     * Static, so the value set by newInstance is shared by every instance and outlives the
     * fragment. The share path also overwrites it with the card picked in ChooseVCardDialog. A
     * blank or "0" value makes the share button ask the user to pick a card first.
     */
    public static String cardId;
    /**
     * Static like cardId. When true, the share button sends a vCard to the ticked people instead
     * of calling the business-card share service.
     */
    public static boolean isVcardShare; //Businesscard Share Or Vcard Share

    // search close
    private ImageView search_close;

    // Chip filter types
    public static final int ADV_SEGMENT = 8;
    /**
     * Each chip type is handed to addFilterChip and comes back to loadChipSelections when that
     * chip is closed, where it selects which field of advSrchSelValues is reset. As switch cases
     * the values must stay distinct.
     */
    public static final int ADV_INDUSTRY = 9;
    public static final int ADV_REGION = 10;
    public static final int ADV_PRACTICE = 11;
    public static final int ADV_FILETRATTENDEE = 5;
    public static final int ADV_INTERST = 6;
    public static final int ADV_SUBCONF = 7;
    public static final int ADV_PARTICIPTION = 4;
    public static final int ADV_COUNTRY = 3;
    public static final int ADV_KEYWORD = 2;
    public static final int ADV_COMAPNY_NAME = 1;
    public static final int ADV_PERSON_NAME = 0;
    public static final int ADV_CLASSFICTYPE = 12;


    /**
     * Action codes for loadChipSelections. With CLOSE the chip's criterion is reset; the person
     * name is cleared whatever the code.
     */
    public static final int CLOSE = 100;
    public static final int SELECTED = 200;

    /**
     * Builds and tracks the chips placed in chipGroup. It is created in onCreateView and emptied
     * at the start of each addChipFilter.
     */
    private FilterChip filterChip;
    /**
     * chipGroup and advchipfilterlay come from the list header inflated in
     * callGetAllPeopleToSendBusinessCard, so they stay null until that first call.
     */
    public ChipGroup chipGroup;
    public LinearLayout advchipfilterlay;
    /**
     * Filter header, inflated once and reused. On every load it is removed and added again as the
     * list's non-selectable header.
     */
    ViewGroup header;
    /**
     * Turns true when addChipFilter draws any chip. It decides between appending the Clear Filters
     * entry and hiding the chip row.
     */
    private boolean isUpdateChip = false;
    /**
     * True when any criterion other than the person name holds a non-default value; only then is a
     * chip drawn for the person name.
     */
    private boolean isAdd = false;

    /**
     * Android recreates fragments through a public no-argument constructor; the card id and share
     * mode come from static fields rather than arguments.
     */
    public ShareBusinessCardFragment() {
        super();
    }   // Default Constructor

    /**
     * Stores both values in static fields instead of an argument Bundle. Calling it again changes
     * them for any live instance too.
     */
    public static ShareBusinessCardFragment newInstance(String cardid, boolean isvcardshare) {
        cardId = cardid;
        isVcardShare = isvcardshare;
        ShareBusinessCardFragment fragment = new ShareBusinessCardFragment();
        return fragment;
    }

    /**
     * Resets every criterion to its "no filter" value: empty strings for the text fields, "All"
     * for participation type and country, "0" for the attendee option and sub-conference, "-1" for
     * the tag, and new empty interest lists. Classification types are not touched here. It creates
     * the object when none exists, so it also serves as lazy initialisation.
     */
    private void loadAdvSrchDefaultParams() {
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
     * Opens the advanced-search dialog on the current criteria object, defaulting it first so the
     * dialog never gets null. The dialog's result is applied through advSearchFn.
     */
    void showAdvSearch() {
        if (advSrchSelValues == null) {
            loadAdvSrchDefaultParams();
        }
        advDialog = new AdvancedSearchDialog(getActivity(), "people_businesscard_share", advSrchSelValues, new AdvSearchListener() {
            @Override
            public void onComplete(AdvSrchSelValues_BO result) {
                advSearchFn(result);
            }
        });
        advDialog.show();
    }

    /**
     * A null result, as sent by the Clear Filters entry, resets every criterion; otherwise the
     * dialog's object replaces the current one. The name is mirrored into the search box, and the
     * window goes back to 0–15 so the response handler replaces the rows.
     */
    private void advSearchFn(AdvSrchSelValues_BO result) {
        if (result == null) {
            loadAdvSrchDefaultParams();
        } else {
            advSrchSelValues = result;
        }
        adv.setText(advSrchSelValues.getAdvPersonName());
        firstindex = 0;
        lastindex = 15;
        // Without a network connection an alert is shown; the criteria stay changed but the list
        // is not reloaded.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            callGetAllPeopleToSendBusinessCard(true);
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    /**
     * Inflates the screen and wires the search box, close icon, advanced-search link, index bar,
     * cancel button and share button. The first page is fetched only when no rows are held yet.
     * Any exception during setup is printed and the partly wired view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.addmorepeople, container, false);
        try {
            noDataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);
            noDataTextView = (TextView) view.findViewById(R.id.nodataTextView);
            noDataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

            //To Load The ChipFilters
            filterChip = new FilterChip(getActivity()); //Load ChipView
            // These static dialog lists supply the label of the attendee-option chip. While they
            // are null that chip is not drawn.
            AdvancedSearchDialog.mFilterAttendeeId = null;
            AdvancedSearchDialog.mFilterAttendeeName = null;

            searchLayout = (LinearLayout) view.findViewById(R.id.searchlayout);
            adv = (EditText) view.findViewById(R.id.searchkeyword);
            adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_person_name));
            adv.setTypeface(StaticData.typeface_italic);
            // Puts a search key on the soft keyboard, so the editor action below arrives as
            // IME_ACTION_SEARCH.
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);

            adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard is hidden for any editor action, but only the search action
                    // runs a query and consumes the event.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        firstindex = 0;
                        lastindex = 15;
                        if (advSrchSelValues == null) {
                            loadAdvSrchDefaultParams();
                        }
                        // The typed text replaces only the person name; every other advanced
                        // criterion is kept.
                        advSrchSelValues.setAdvPersonName(adv.getEditableText().toString());
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            callGetAllPeopleToSendBusinessCard(true);
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                        return true;
                    }
                    return false;
                }
            });
            adv.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Swaps the arrow drawable for the close icon while the box holds non-blank
                    // text. Text made only of spaces counts as empty.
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

            // Looked up after the watcher is attached. The watcher reads it only on later text
            // changes, which happen after this assignment.
            search_close = (ImageView) view.findViewById(R.id.searchclose);
            search_close.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                    adv.setText("");
                    // Re-queries only if a name had actually been applied. Clearing text that was
                    // typed but never searched changes nothing in the request.
                    if (advSrchSelValues != null
                            && advSrchSelValues.getAdvPersonName().trim().length() > 0) {
                        advSrchSelValues.setAdvPersonName("");
                        firstindex = 0;
                        lastindex = 15;
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            callGetAllPeopleToSendBusinessCard(true);
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                }
            });

            TextView tvAdvSearch = (TextView) view
                    .findViewById(R.id.advsearchView);
            tvAdvSearch.setText(StringsModel
                    .getValue(StringsModel.adv_srch_title));
            tvAdvSearch.setVisibility(View.VISIBLE);

            tvAdvSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    showAdvSearch();
                }
            });

            // When the view is recreated while this instance already holds criteria, the applied
            // name is put back into the box and the close icon shown.
            if (advSrchSelValues != null
                    && advSrchSelValues.getAdvPersonName().trim().length() > 0) {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                search_close.setVisibility(View.VISIBLE);
                adv.setText(advSrchSelValues.getAdvPersonName().trim());
            }

            lv = (ListView) view.findViewById(R.id.list);
            lv.setOnScrollListener(this);
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
            lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
            lv.setBackgroundColor(getResources().getColor(R.color.fullwhite));
            lv.setVerticalScrollBarEnabled(false);

            // A first visit loads the first page. A recreated view shows the rows already held
            // through a new adapter, without a request.
            if (mpeople.size() == 0) {
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    callGetAllPeopleToSendBusinessCard(true);
                } else {
                    Utils.showNetworkOfFAlert(getActivity());
                }
            } else {
                if (getActivity() != null) {
                    viewadapter = new Viewadapter(getActivity());
                    lv.setAdapter(viewadapter);
                }

            }
            indexLayout = (LinearLayout) view.findViewById(R.id.indexLayout);
            // Builds the 27 index entries and draws them, highlighting the current advAlphabet.
            getIndexList();
            displayIndex();
            indexLayout.setVisibility(View.VISIBLE);

            Button cancelActionBtn = (Button) view.findViewById(R.id.cancel);
            cancelActionBtn.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancelActionBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a single back-stack entry the activity handles back itself; otherwise
                    // only the top entry is popped.
                    if (getFragmentManager().getBackStackEntryCount() == 1) {
                        getActivity().onBackPressed();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                }
            });

            addToInviteList = (Button) view.findViewById(R.id.addtoinvitelist);
            addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.share_btn));
            addToInviteList.setTypeface(StaticData.typeface_bold);
            addToInviteList.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Builds "id," for every ticked id in HashMap iteration order, so the order of
                    // ids is not the list order. For example, ticks on 12 and 40 give "12,40,"
                    // here.
                    selectedIDs = "";
                    if (mSelected.size() > 0) {
                        for (String personId : mSelected.keySet()) {
                            if (mSelected.get(personId)) {
                                selectedIDs = selectedIDs + personId + ",";
                            }
                        }
                    }
                    // containsValue(true) means the loop appended at least one id and comma, so
                    // lastIndexOf finds a comma to cut at: "12,40," becomes "12,40".
                    if (mSelected.containsValue(true)) {
                        selectedIDs = selectedIDs.substring(0, selectedIDs.lastIndexOf(","));
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            // Three paths: a vCard share sends the ids directly; a blank or "0"
                            // card id fetches the user's cards and lets them pick one; otherwise
                            // the fixed cardId is shared.
                            if (isVcardShare) {
                                callSendBusinessVcard(selectedIDs);
                            } else if (cardId.trim().length() == 0 || cardId.trim().equals("0")) { //In case if it left as 0 then choose vcard for share
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    BusinessCardMethods.callGetAllBusinessCardsByPersonId(getActivity(), new BusinessCardsListener() {
                                        @Override
                                        public void onComplete(ArrayList<Businesscard_BO> result) {
                                            // When the user has no cards the dialog is not shown
                                            // and nothing else happens.
                                            if (result.size() > 0) {
                                                new ChooseVCardDialog(getActivity(), result, new AsyncDoneListener() {
                                                    @Override
                                                    public void onComplete(String Result) {
                                                        // The picked card replaces the static cardId before
                                                        // the share call reads it.
                                                        cardId = Result;
                                                        callMangeBusiessCard();
                                                    }
                                                }).show();
                                            }
                                        }
                                    });
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            } else {
                                callMangeBusiessCard();
                            }
                        } else {
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                        }
                    } else {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_select_people));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    void callMangeBusiessCard() {
        BusinessCardMethods.callManagePersonBusinessCard_V2(getActivity(), cardId, UservaluesModel.getLoginUserValues().getUserId(), selectedIDs, new AsyncDoneListener() {
            @Override
            public void onComplete(String strcheckerror) {
                if (getActivity() != null) {
                    new TrackDetails(getActivity(), "BusinesscardShared");
                    clearAll();
                    startActivity(new Intent(getActivity(), BusinesscardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    if (strcheckerror.contains("@@") && strcheckerror.split("@@")[1] != null && strcheckerror.split("@@")[1].trim().length() > 0) {
                        Utils.showGamificationAlert(getActivity(), strcheckerror.split("@@")[1]);
                    }
                }
            }
        });
    }


    /**
     * Rebuilds the index bar from alphabetList on every call. It must run after getIndexList, and
     * again whenever advAlphabet changes, to move the highlight.
     */
    private void displayIndex() {
        indexLayout.removeAllViews();
        for (int i = 0; i < alphabetList.size(); i++) {
            final String str = alphabetList.get(i);
            TextView textView = (TextView) getActivity().getLayoutInflater()
                    .inflate(R.layout.side_index_item, null);
            textView.setTypeface(StaticData.typeface_bold);
            textView.setText(str);

            // While advAlphabet is the literal "All", the entry equal to the localized "all" label
            // is highlighted; otherwise the entry equal to advAlphabet, ignoring case.
            if ((advAlphabet.trim().length() > 0 && advAlphabet.equals("All"))
                    ? StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(str)
                    : advAlphabet.equalsIgnoreCase(str)) {
                textView.setTextColor(getResources().getColor(R.color.blue));
            } else {
                textView.setTextColor(getResources().getColor(R.color.darkgray));
            }

            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This compares references. After a tap, advAlphabet holds this entry's own
                    // String object, so tapping the same entry again does nothing.
                    if (advAlphabet != str) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            // The letter is stored and the bar redrawn before the request. The
                            // window is reset so the handler replaces the rows instead of
                            // appending to them.
                            advAlphabet = str;
                            firstindex = 0;
                            lastindex = 15;
                            displayIndex();
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                callGetAllPeopleToSendBusinessCard(true);
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        } else {
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                        }
                    }
                }
            });
            indexLayout.addView(textView);
        }
    }

    /**
     * Puts the localized "all" label first, then one single-letter string for each of A to Z.
     */
    private void getIndexList() {
        alphabetList.clear();
        alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
        for (int i = 0; i < 26; i++) {
            String alphaSet = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                    .charAt(i));
            alphabetList.add(alphaSet);
        }
    }

    /**
     * Resets criteria, search box, window and letter filter together and then reloads, so the
     * list, chips and index bar all show the unfiltered state.
     */
    void clearSearchCriteria() {
        loadAdvSrchDefaultParams();
        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        search_close.setVisibility(View.GONE);
        adv.setText("");
        firstindex = 0;
        lastindex = 15;
        advAlphabet = "All";
        //Refresh List
        displayIndex();
        if (NetworkCheck.CheckNetwork(getActivity())) {
            callGetAllPeopleToSendBusinessCard(true);
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    /**
     * Rebuilds the chip row from scratch for the given criteria. isAdd is decided first, and the
     * name chip is drawn only when it is true, so a name-only search shows no chips. Every other
     * non-default criterion gets its own chip, and interests and classification types get one chip
     * per name. If any chip was drawn, a Clear Filters entry is appended; otherwise the row is
     * hidden. It writes into chipGroup and advchipfilterlay, so the header must exist first.
     */
    public void addChipFilter(AdvSrchSelValues_BO advSrchSelValues) {
        filterChip.clearAllView(); // Clear before add
        isUpdateChip = false;//to update chip or not
        isAdd = false;
        if (advSrchSelValues == null) {
            return;
        }
        try {
            // "Default" here means empty text, "All" (or the localized all label) for country and
            // participation type, "0" for the attendee option and sub-conference, and null or
            // empty lists.
            if (Utils.checkNUll(advSrchSelValues.getAdvKeyword()) && //Not to add keyword
                    Utils.checkNUll(advSrchSelValues.getAdvCompanyName()) &&  //Not to add Companyname
                    (Utils.checkNUll(advSrchSelValues.getCountry()) || advSrchSelValues.getCountry().equals("All") || advSrchSelValues.getCountry().equals(StringsModel.getValue(StringsModel.all))) &&  //Not to add Country
                    (Utils.checkNUll(advSrchSelValues.getFilterOptId()) || advSrchSelValues.getFilterOptId().equals("0")) &&  //Not to add filterById name
                    (advSrchSelValues.getClassficType() == null || advSrchSelValues.getClassficType().size() <= 0) &&  //Not to add Classiftype
                    (advSrchSelValues.getInterestIds() == null || advSrchSelValues.getInterestIds().size() <= 0) &&  //Not to add Interts
                    (Utils.checkNUll(advSrchSelValues.getSubConfId()) || advSrchSelValues.getSubConfId().equals("0")) &&  //Not to add Subconf name
                    Utils.checkNUll(advSrchSelValues.getSegment()) &&  //Not to add Segment name
                    Utils.checkNUll(advSrchSelValues.getIndustry()) &&  //Not to add Industry
                    Utils.checkNUll(advSrchSelValues.getRegion()) &&  //Not to add region
                    Utils.checkNUll(advSrchSelValues.getPractice()) &&  //Not to add Practice
                    (Utils.checkNUll(advSrchSelValues.getPartiTypeId()) || advSrchSelValues.getPartiTypeId().equals("All"))  //Not to add Partcytype
            ) {
                isAdd = false;
            } else {
                isAdd = true;
            }
        } catch (Exception e) {
            // Any exception while testing the criteria counts as no other filter, so the name chip
            // is left out.
            isAdd = false;
            e.printStackTrace();
        }

        try {
            if (advSrchSelValues != null) {
                if (!Utils.checkNUll(advSrchSelValues.getAdvPersonName()) && isAdd) { //PersonName
                    addFilterChip(advSrchSelValues.getAdvPersonName(), ADV_PERSON_NAME);
                }
                if (!Utils.checkNUll(advSrchSelValues.getAdvCompanyName())) { //Companyname
                    addFilterChip(advSrchSelValues.getAdvCompanyName(), ADV_COMAPNY_NAME);
                }
                if (!Utils.checkNUll(advSrchSelValues.getAdvKeyword())) {  //Keyword
                    addFilterChip(advSrchSelValues.getAdvKeyword(), ADV_KEYWORD);
                }
                if (!Utils.checkNUll(advSrchSelValues.getCountry()) && !advSrchSelValues.getCountry().equals("All") && !advSrchSelValues.getCountry().equals(StringsModel.getValue(StringsModel.all))) { //Country
                    addFilterChip(advSrchSelValues.getCountry(), ADV_COUNTRY);
                }
                if (!Utils.checkNUll(advSrchSelValues.getPartiTypeId()) && !advSrchSelValues.getPartiTypeId().equals("All")) { //ParticipationType
                    // Participation, attendee-option and sub-conference chips show a name from
                    // AdvancedSearchDialog's static id and name lists, at the index of the
                    // selected id. They are skipped while those lists are null or empty.
                    if (AdvancedSearchDialog.mPName != null && AdvancedSearchDialog.mPId != null && AdvancedSearchDialog.mPId.size() > 0 && AdvancedSearchDialog.mPName.size() > 0) {
                        addFilterChip(AdvancedSearchDialog.mPName.get(AdvancedSearchDialog.mPId.indexOf(advSrchSelValues.getPartiTypeId())), ADV_PARTICIPTION);
                    }
                }
                if (!Utils.checkNUll(advSrchSelValues.getFilterOptId()) &&
                        !advSrchSelValues.getFilterOptId().equals("0")) { //AttendeeOption Name
                    if (AdvancedSearchDialog.mFilterAttendeeName != null && AdvancedSearchDialog.mFilterAttendeeId != null && AdvancedSearchDialog.mFilterAttendeeId.size() > 0 && AdvancedSearchDialog.mFilterAttendeeName.size() > 0) {
                        addFilterChip(AdvancedSearchDialog.mFilterAttendeeName.get(AdvancedSearchDialog.mFilterAttendeeId.indexOf(advSrchSelValues.getFilterOptId())), ADV_FILETRATTENDEE);
                    }
                }
                if (advSrchSelValues.getClassficType() != null && advSrchSelValues.getClassficType().size() > 0) { //ClassificationType
                    // Chip labels come from the names list while the guard checks the ids list;
                    // loadChipSelections relies on both lists staying index-aligned.
                    for (String ClassificationType : advSrchSelValues.getClassficTypeNames()) {
                        addFilterChip(ClassificationType, ADV_CLASSFICTYPE);
                    }
                }
                if (advSrchSelValues.getInterestIds() != null && advSrchSelValues.getInterestIds().size() > 0) {
                    for (String Interests : advSrchSelValues.getInterestsNames()) {
                        addFilterChip(Interests, ADV_INTERST);
                    }
                }
                if (!Utils.checkNUll(advSrchSelValues.getSubConfId()) &&
                        !advSrchSelValues.getSubConfId().equals("0")) { //Subconference Name
                    if (AdvancedSearchDialog.mSubConfList != null && AdvancedSearchDialog.mSubConfIds != null && AdvancedSearchDialog.mSubConfList.size() > 0 && AdvancedSearchDialog.mSubConfIds.size() > 0) {
                        addFilterChip(AdvancedSearchDialog.mSubConfList.get(AdvancedSearchDialog.mSubConfIds.indexOf(advSrchSelValues.getSubConfId())), ADV_SUBCONF);
                    }
                }
                if (!Utils.checkNUll(advSrchSelValues.getSegment())) { //Segment
                    addFilterChip(advSrchSelValues.getSegment(), ADV_SEGMENT);
                }
                if (!Utils.checkNUll(advSrchSelValues.getIndustry())) { //Industry
                    addFilterChip(advSrchSelValues.getIndustry(), ADV_INDUSTRY);
                }
                if (!Utils.checkNUll(advSrchSelValues.getRegion())) {  //Region
                    addFilterChip(advSrchSelValues.getRegion(), ADV_REGION);
                }
                if (!Utils.checkNUll(advSrchSelValues.getPractice())) { //Practice
                    addFilterChip(advSrchSelValues.getPractice(), ADV_PRACTICE);
                }
                // isUpdateChip was reset at the top and is set by each addFilterChip, so it tells
                // whether this pass drew any chip.
                if (!isUpdateChip) {
                    chipLayoutGone(); //To hide chip group 
                } else {
                    addclearFilter("Clear Filters");
                }
            } else {
                //To notify chip view
                chipLayoutGone();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Converts a dp amount to whole pixels for the current screen; the cast drops any fraction.
     */
    private int getInt(int resids) {
        return (int) Utils.convertDpToPixel(resids, getActivity());

    }

    /**
     * Appends a plain text entry at the end of the chip row. Tapping it calls advSearchFn(null),
     * which restores every default criterion and reloads the first page.
     */
    private void addclearFilter(String msg) {
        TextView tv = new TextView(getActivity());
        tv.setText(msg + "  ");
        tv.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
        tv.setTextColor(getResources().getColor(R.color.blue));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
        tv.setTypeface(StaticData.typeface_regular);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(getInt(10), getInt(5), getInt(5), getInt(5));
        lp.gravity = Gravity.CENTER;
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advSearchFn(null);
            }
        });
        chipGroup.addView(tv);
    }

    /**
     * DrawableCompat.wrap makes the tint apply on older platform versions too. The caller must use
     * the returned wrapper in place of the original drawable.
     */
    public static Drawable setTint(Drawable d, int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(d);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    private void chipLayoutGone() {
        advchipfilterlay.setVisibility(View.GONE);
    }

    /**
     * Records that a chip was drawn, shows the chip row and adds one chip. Closing the chip passes
     * its text and type to loadChipSelections with CLOSE; tapping its body only shows its text in
     * a toast.
     */
    private void addFilterChip(String msg, final int CLAER_TYPE) {
        isUpdateChip = true;
        advchipfilterlay.setVisibility(View.VISIBLE);
        filterChip.setTextProps(getResources());
        filterChip.addChip(chipGroup, msg, new FilterChip.chipActionListner() {
            @Override
            public void onCloseSelected(String _TEXT) {
                loadChipSelections(_TEXT, CLAER_TYPE, CLOSE); //CLose Button selected
            }

            @Override
            public void onChipSelected(String _TEXT) {
                showToast(_TEXT);
            }
        });
    }

    /**
     * Clears the criterion named by the chip type, then reloads the first page. The row is hidden
     * early when FilterChip reports no chips; the reload rebuilds the chips from the updated
     * criteria either way.
     */
    public void loadChipSelections(String _TEXT, int CLAER_TYPE, int CLOSEORSELECTED) {
        if (filterChip.getFilterChips().size() == 0) {
            chipLayoutGone();
        }
        switch (CLAER_TYPE) {
            case ADV_PERSON_NAME:
                if (CLOSEORSELECTED == CLOSE) {
                    adv.setText("");
                }
                // The person name is cleared whatever the action code, while the box text is
                // cleared only on CLOSE.
                advSrchSelValues.setAdvPersonName("");
                break;
            case ADV_COMAPNY_NAME:
                if (CLOSEORSELECTED == CLOSE) {
                    advSrchSelValues.setAdvCompanyName("");
                }
                break;
            case ADV_KEYWORD:
                if (CLOSEORSELECTED == CLOSE) {
                    advSrchSelValues.setAdvKeyword("");
                }
                break;
            case ADV_COUNTRY:
                if (CLOSEORSELECTED == CLOSE) {
                    advSrchSelValues.setCountry("All");
                }
                break;
            case ADV_PARTICIPTION:
                if (CLOSEORSELECTED == CLOSE) {
                    advSrchSelValues.setPartiTypeId("All");
                }
                break;
            case ADV_FILETRATTENDEE:
                if (CLOSEORSELECTED == CLOSE) {
                    advSrchSelValues.setFilterOptId("0");
                }
                break;
            case ADV_INTERST:
                if (CLOSEORSELECTED == CLOSE) {
                    // Interest chips hold names, so the name's index is looked up and that index
                    // is removed from both the id list and the name list. For example, names [A,
                    // B] and ids [7, 9]: closing B removes index 1, leaving [A] and [7].
                    int index = advSrchSelValues.getInterestsNames().indexOf(_TEXT);
                    advSrchSelValues.getInterestIds().remove(index);
                    advSrchSelValues.getInterestsNames().remove(index);
                }
                break;
            case ADV_SEGMENT:
                if (CLOSEORSELECTED == CLOSE) {
                    advSrchSelValues.setSegment("");
                }
                break;
            case ADV_INDUSTRY:
                if (CLOSEORSELECTED == CLOSE) {
                    advSrchSelValues.setIndustry("");
                }
                break;
            case ADV_REGION:
                if (CLOSEORSELECTED == CLOSE) {
                    advSrchSelValues.setRegion("");
                }
                break;
            case ADV_PRACTICE:
                if (CLOSEORSELECTED == CLOSE) {
                    advSrchSelValues.setPractice("");
                }
                break;
            case ADV_SUBCONF:
                if (CLOSEORSELECTED == CLOSE) {
                    advSrchSelValues.setSubConfId("0");
                }
                break;
            case ADV_CLASSFICTYPE:
                if (CLOSEORSELECTED == CLOSE) {
                    // Same index-aligned removal as for interests, on the classification id and
                    // name lists.
                    int index = advSrchSelValues.getClassficTypeNames().indexOf(_TEXT);
                    advSrchSelValues.getClassficType().remove(index);
                    advSrchSelValues.getClassficTypeNames().remove(index);
                }
                break;
        }
        //Search Attendee   
        firstindex = 0;
        // With the window back at 0–15, the response handler clears the old rows instead of
        // appending to them.
        lastindex = 15;
        callGetAllPeopleToSendBusinessCard(true);
    }

    private void showToast(String _Msg) {
        Toast.makeText(getActivity(), _Msg, Toast.LENGTH_LONG).show();
    }

    /*************************************************
     * GET ALL PEOPLE SERVICES
     ***************************************************************************/

    /**
     * Getting All People From Server
     */
    private void callGetAllPeopleToSendBusinessCard(final boolean isShowProgress) {
        // Fetches one window of people for the current criteria and updates the list, the chips
        // and the empty-state views. The header is detached and attached again on every call. It
        // is inflated only once, so chipGroup and the chips' parent stay the same across loads.
        if (lv != null) {
            if (header != null) {
                lv.removeHeaderView(header);
            }
        }
        if (header == null) {
            // The list is passed as parent so the header gets list layout params, and false keeps
            // inflate from attaching it.
            header = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.filter_header, lv, false);
            chipGroup = (ChipGroup) header.findViewById(R.id.chip_group); //To Get ChipView
            advchipfilterlay = (LinearLayout) header.findViewById(R.id.advchipfilterlay); //To Get ChipView LinearLayout
        }
        // Added as non-selectable. ListView then wraps the adapter, so totalItemCount in onScroll
        // counts this header as one extra item.
        lv.addHeaderView(header, null, false);
        // Must come after the header setup, because addChipFilter writes into chipGroup and
        // advchipfilterlay.
        addChipFilter(advSrchSelValues);        //To update chips in view

        // A new search shows the full progress bar and a load-more shows the smaller load-more
        // indicator. The same flag later picks which one to hide.
        if (isShowProgress) {
            Utils.showProgessBar(getActivity(), true);
        } else {
            Utils.progressLoadMore(getActivity(), true);
        }
        // Both forms of "All" send an empty alphabet, so only a real letter narrows the list.
        String alphabet = "";
        if (!advAlphabet.equalsIgnoreCase("All") && !advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))) {
            alphabet = advAlphabet;
        }

        // Makes sure the getters below run on a criteria object.
        if (advSrchSelValues == null) {
            loadAdvSrchDefaultParams();
        }
        // appendQueryParameter encodes each value. With no scheme or path set, toString gives only
        // the "?name=value&..." part, which is appended to the endpoint path below.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("cardId", cardId);
        builder.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
        builder.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());
        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
        builder.appendQueryParameter("orderby", "LastName,FirstName");
        builder.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
        builder.appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId());
        builder.appendQueryParameter("alphabet", alphabet);
        builder.appendQueryParameter("subConferenceId", advSrchSelValues.getSubConfId());

        // Industry, segment, region and practice are sent only when the logged-in user's
        // conference id equals this fixed value; for other conferences the request leaves them
        // out.
        if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3956")) {
            builder.appendQueryParameter("industry", advSrchSelValues.getIndustry());
            builder.appendQueryParameter("sigments", advSrchSelValues.getSegment());
            builder.appendQueryParameter("regions", advSrchSelValues.getRegion());
            builder.appendQueryParameter("practices", advSrchSelValues.getPractice());
        }

        RESTServiceCall.callGETMethod(
                getActivity(),
                "BusinessCard/GetAllPeopleToSendBusinessCard" + builder.toString(), null, new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String res, JSONObject json) {
                        // A non-null res is an error message. It is shown and the list is left as
                        // it was; a load-more that fails this way gives its window back, so the next
                        // scroll asks for it again.
                        if (res != null) {
                            if (isShowProgress) {
                                Utils.showProgessBar(getActivity(), false);
                            } else {
                                Utils.progressLoadMore(getActivity(), false);
                                // For example, a failed window 16–30 sets lastindex to 15. With 15
                                // rows loaded that again equals lastInScreen in onScroll, which
                                // recomputes 16–30.
                                lastindex = firstindex - 1;
                            }
                            Utils.showAlertDialog(getActivity(), res);
                        } else {
                            // clear the list when loading the first page
                            if (firstindex == 0 && lastindex == 15) {
                                // Only the first window replaces the rows; later windows append.
                                // mSelected is left alone, so earlier ticks survive.
                                mpeople.clear();
                                mIsCardShared.clear();
                            }
                            if (isShowProgress) {
                                Utils.showProgessBar(getActivity(), false);
                            } else {
                                Utils.progressLoadMore(getActivity(), false);
                            }
                            // Rows are read from ResultData.Data.Table. If any level is missing,
                            // no rows are added, but the adapter and empty state are still
                            // refreshed.
                            JSONObject object = json.optJSONObject("ResultData");
                            if (object != null && object.optJSONObject("Data") != null) {
                                JSONArray array = object.optJSONObject("Data").optJSONArray("Table");
                                if (array != null) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.optJSONObject(i);
                                        if (obj != null) {
                                            People_BO people = new People_BO();
                                            // Every row carries the total match count. The last
                                            // row's value wins, and onScroll compares it with
                                            // lastindex to stop paging.
                                            check_propertyCount = obj.optInt("Totalcount");
                                            people.setPersonId(obj.optString("PKPersonId"));
                                            people.setPersonName(obj.optString("PersonName"));
                                            people.setCompanyName(obj.optString("CompanyName"));
                                            people.setPhotoGuid(obj.optString("PhotoGuid").trim());
                                            people.setPhotoGUIDText(obj.optString("PhotoGuidText").trim());
                                            // Adds exactly one entry per person, with blanks
                                            // stored as "No", so mIsCardShared stays index-aligned
                                            // with mpeople.
                                            if (obj.optString("IsCardShared").trim().length() > 0) {
                                                mIsCardShared.add(obj.optString("IsCardShared").trim());
                                            } else {
                                                mIsCardShared.add("No");
                                            }
                                            people.setJobTitle(obj.optString("JobTitle").trim());
                                            // New ids start unticked; an id seen before keeps its
                                            // tick.
                                            if (!mSelected.containsKey(people.getPersonId()))
                                                mSelected.put(people.getPersonId(), false);
                                            mpeople.add(people);
                                        }
                                    }
                                }
                            }

                            // The adapter is created on the first successful load, and only while
                            // the fragment is attached. Later loads just notify it, since it reads
                            // mpeople directly.
                            if (viewadapter == null) {
                                if (getActivity() != null) {
                                    viewadapter = new Viewadapter(getActivity());
                                    lv.setAdapter(viewadapter);
                                }
                            } else {
                                viewadapter.notifyDataSetChanged();
                            }

                            searchLayout.setVisibility(View.VISIBLE);
                            indexLayout.setVisibility(View.VISIBLE);
                            // On an empty result, a filtered search keeps the search bar and index
                            // visible with a "no people found" text. An unfiltered empty result
                            // hides both and shows a different message. Only company, letter,
                            // person name, participation type and attendee option count as filters
                            // here.
                            if (mpeople.size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                if (advSrchSelValues.getAdvCompanyName().trim().length() > 0 ||
                                        !advAlphabet.equalsIgnoreCase("All")
                                        || advSrchSelValues.getAdvPersonName().trim().length() > 0
                                        || !advSrchSelValues.getPartiTypeId().equalsIgnoreCase("All")
                                        || !advSrchSelValues.getFilterOptId().equals("0")) {
                                    noDataTextView.setText(StringsModel.getStrings().optString(StringsModel.no_people_found));
                                } else {
                                    searchLayout.setVisibility(View.GONE);
                                    indexLayout.setVisibility(View.GONE);
                                    noDataTextView.setText(StringsModel.getStrings().optString(StringsModel.thr_no_people_found));
                                }
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            // From now on onScroll may request further windows.
                            scrollList = true;
                        }
                    }

                });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Null until the first rows are shown. onCreateView and the response handler create it.
     */
    private Viewadapter viewadapter;

    /**
     * Draws one row per entry of mpeople, reading mIsCardShared and mSelected for the same person.
     * Positions are relative to this adapter, so the list header does not shift them.
     */
    private class Viewadapter extends BaseAdapter {
        private LayoutInflater mInflater;
        ViewHolder holder;

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mpeople.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the person object.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one person row: name, company, job title, photo or text placeholder, shared note
         * and tick, plus click handlers that toggle the tick.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // View-holder reuse: child views are looked up once per inflated row and kept in its
            // tag. The holder field is shared by all rows and reassigned on each call, so it is
            // only valid within one getView.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listrowwithcheckbox, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.listname);
                holder.number = (TextView) convertView.findViewById(R.id.companyName);
                holder.next = (TextView) convertView.findViewById(R.id.helpnote);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
                holder.nophotoLabel = (TextView) convertView.findViewById(R.id.nophoto_label);
                Utils.setBackgroundColor(holder.nophotoLabel);

                holder.text.setTypeface(StaticData.typeface_bold);
                holder.text.setTextColor(ContextCompat.getColor(getActivity(), R.color.fullblack));
                holder.number.setTypeface(StaticData.typeface_regular);
                holder.next.setTypeface(StaticData.typeface_regular);
                holder.jobTitle.setTypeface(StaticData.typeface_italic);
                holder.number.setTextColor(ContextCompat.getColor(getActivity(), R.color.slate));
                holder.jobTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.slate));

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {

                // The checkbox is not kept in the holder; it is looked up on every bind.
                final CheckBox checkbox = (CheckBox) convertView.findViewById(R.id.check);

                holder.text.setText(mpeople.get(position).getPersonName());

                // Company and job title rows collapse when blank, so a recycled row never shows
                // the previous person's text.
                if (mpeople.get(position).getCompanyName() != null
                        && mpeople.get(position).getCompanyName().trim().length() > 0) {
                    holder.number.setText(mpeople.get(position).getCompanyName());
                    holder.number.setVisibility(View.VISIBLE);
                } else {
                    holder.number.setVisibility(View.GONE);
                }

                if (mpeople.get(position).getJobTitle() != null
                        && mpeople.get(position).getJobTitle().trim().length() > 0) {
                    holder.jobTitle.setText(mpeople.get(position).getJobTitle());
                    holder.jobTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.jobTitle.setVisibility(View.GONE);

                }

                // With a photo id, the circular image is loaded and the text placeholder hidden.
                // Without one, the default image and the server's placeholder text are shown.
                if (mpeople.get(position).getPhotoGuid().trim().length() > 0) {
                    MyImageUtils.loadPeopleCircleImage(getActivity(), mpeople.get(position).getPhotoGuid(), R.drawable.nophoto, holder.icon);
                    holder.nophotoLabel.setVisibility(View.GONE);
                } else {
                    holder.icon.setImageResource(R.drawable.nophoto);
                    holder.nophotoLabel.setVisibility(View.VISIBLE);
                    holder.nophotoLabel.setText(mpeople.get(position).getPhotoGUIDText());
                }

			/* Discard By Self From Add recipients---*/
                if (mpeople.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    checkbox.setVisibility(View.GONE);

                    String youFrom = StringsModel.getStrings().optString(StringsModel.you);
                    holder.text.setText(mpeople.get(position).getPersonName() + " (" + youFrom + ")");
                    holder.next.setVisibility(View.GONE);

                } else {
                    // Any value other than "no", in any letter case, counts as already shared and
                    // shows the green note. The person can still be ticked.
                    if (!mIsCardShared.get(position).toLowerCase(Locale.getDefault()).equals("no")) {
                        checkbox.setVisibility(View.VISIBLE);
                        holder.next.setText(
                                StringsModel.getStrings().optString(StringsModel.alert_vcard_already_shared));
                        holder.next.setTextColor(getResources().getColor(R.color.green));
                        holder.next.setVisibility(View.VISIBLE);
                    } else {
                        checkbox.setVisibility(View.VISIBLE);
                        holder.next.setVisibility(View.GONE);
                    }
                }

           /* If Already Selected Show Checked-----*/


                if (mSelected.size() > 0 && mSelected.get(mpeople.get(position).getPersonId()).equals(true)) {
                    // The shown tick comes from mSelected by swapping the button drawable, so a
                    // recycled row shows this person's state and not the previous one's.
                    checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                } else {
                    checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                }


                // Both the box and the whole row toggle through isPersonAddedorRemoved and redraw
                // from its result. When the limit is reached it returns false, so the box stays
                // unticked.
                checkbox.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View arg0) {
                        if (isPersonAddedorRemoved(position)) {
                            checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                        } else {
                            checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                        }
                    }
                });

                convertView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // The clicked row's checkbox is only checked for presence; the
                            // drawable change goes to the checkbox captured for this bind.
                            CheckBox checkBox = (CheckBox) v.findViewById(R.id.check);
                            if (checkBox != null) {

                                if (isPersonAddedorRemoved(position)) {
                                    checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                                } else {
                                    checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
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
        }// End of Get View

        /**
         * Child views of one row, cached in the row's tag.
         */
        class ViewHolder {
            TextView text;
            TextView number;
            TextView next;
            TextView jobTitle;
            TextView nophotoLabel;
            ImageView icon;
        }
    }// End of Viewadapter class

    /**
     * Resets everything tied to one share: rows, ticks, the paging window and the advanced-search
     * dialog's static lists. Both share paths call it after success, before leaving the screen.
     */
    void clearAll() {
        clearPeolpesAllValues();
        mSelected.clear();
        firstindex = 0;
        lastindex = 15;
        AdvancedSearchDialog.clearStaticData();
    }

    /**
     * Empties both parallel row lists together so they keep the same length.
     */
    void clearPeolpesAllValues() {
        mpeople.clear();
        mIsCardShared.clear();
    }

    /**
     * Toggles the selection of the person at the given position (at most 20 selected).
     *
     * @param position row in the people list
     * @return true if the person is now selected
     */
    boolean isPersonAddedorRemoved(int position) {
        // Ticking first counts every true value in mSelected, including people outside the current
        // results. With 19 ticked the count is 19, so the tick is added and true returned. With 20
        // a toast is shown and false returned. Unticking, the user's own row, a position past the
        // end of mpeople, or any exception all return false.
        try {
            if (mpeople.size() > position) {
                if (!mpeople.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    if (mSelected.get(mpeople.get(position).getPersonId()).equals(false)) {
                        int i = 0;
                        for (boolean loop : mSelected.values()) {
                            if (loop) {
                                i++;
                            }
                        }
                        if (i < 20) {
                            mSelected.put(mpeople.get(position).getPersonId(), true);
                            return true;
                        } else {
                            Utils.showToast(getActivity(), (StringsModel.getStrings().optString(StringsModel.sharebusinesscardmorethan10)));
                            return false;
                        }
                    } else {
                        mSelected.put(mpeople.get(position).getPersonId(), false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Posts the card id, conference id, comma-separated person ids, and the user's name and e-mail
     * to the vCard send service, with the full progress bar shown until it answers. A ResultValue
     * above 0 counts as success: tracking, toast, clearAll and return to BusinesscardActivity. Any
     * other answer shows an error toast and keeps the ticks.
     */
    private void callSendBusinessVcard(final String personslist) {
        try {
            Utils.showProgessBar(getActivity(), true);
            JSONObject object = new JSONObject();
            object.put("CardId", cardId);
            object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("personIds", personslist);
            object.put("name", UservaluesModel.getLoginUserValues().getName());

            // When the stored e-mail holds several comma-separated values, only the first is sent;
            // for example "first,second" sends "first".
            if (UservaluesModel.getLoginUserValues().getEmail().contains(",")) {
                object.put("email", UservaluesModel.getLoginUserValues().getEmail().trim().split(",")[0]);
            } else {
                object.put("email", UservaluesModel.getLoginUserValues().getEmail());
            }

            RESTServiceCall.callPostMethod(getActivity(),
                    "BusinessCard/SendBusinessVcard", object, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String res, JSONObject json) {
                            // A non-null res is an error message shown as a dialog. The progress
                            // bar is hidden on both paths.
                            if (res != null) {
                                Utils.showProgessBar(getActivity(), false);
                                Utils.showAlertDialog(getActivity(), res);
                            } else {
                                Utils.showProgessBar(getActivity(), false);
                                JSONObject object = json.optJSONObject("ResultData");
                                if (object != null && object.optInt("ResultValue") > 0) {
                                    new TrackDetails(getActivity(), "VcardShared");
                                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_vcard_shared));
                                    clearAll();
                                    startActivity(new Intent(getActivity(), BusinesscardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                } else {
                                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_vcard_share_error));
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the next window when the end of the list is visible. totalItemCount includes the
     * header, so lastInScreen equals the number of loaded people: with 15 loaded it is 15,
     * matching lastindex 15. Paging also needs more matches than lastindex and one finished load.
     * The next window runs from lastindex + 1 to lastindex + 15, for example 16 to 30. Because
     * lastindex moves ahead at once, it no longer equals lastInScreen, so further scroll callbacks
     * start no second request while this one is pending.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        int lastInScreen = totalItemCount - 1;
        if (view.getAdapter() != null) {
            if (firstVisibleItem + visibleItemCount >= lastInScreen
                    && lastindex == lastInScreen
                    && Integer.valueOf(check_propertyCount) > lastindex
                    && scrollList) {
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    firstindex = lastindex + 1;
                    lastindex = lastindex + 15;
                    callGetAllPeopleToSendBusinessCard(false);
                } else {
                    Utils.showNetworkOfFAlert(getActivity());
                }
            }
        }
    }

    /**
     * Paging needs only the positions passed to onScroll, so scroll state changes are ignored.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

} // End of main Class
