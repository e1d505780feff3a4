/*
 * Lists people or organizations page by page, with a keyword box and advanced filters. onCreate
 * picks the mode from the caller-set statics and builds one adapter over the shared static list.
 * It then shows rows already in that list or calls loadData for the first page, and the scroll
 * listener asks for the next 15-row window when the end is reached. loadData bumps a request
 * counter and hands off to loadPeople or loadCompanies, whose callbacks drop stale answers, clear
 * the list only for a window starting at 1, append rows, update totalCount and re-enable
 * scrolling. Filter changes from the search box, the advanced dialog or a closed chip go through
 * reloadFirstPage.
 */
package com.alrira;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.Cache.SimpleDiskCache;
import com.alrira.adapter.CompanyViewAdapter;
import com.alrira.adapter.PeopleViewAdapter;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Company_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.listener.CompaniesAsyncDoneListner;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.alrira.viewholder.ProfileHeaderViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import alrira.com.R;

/**
 * The directory: attendees or speakers (People/GetAllPeople_Mobile) and organizations or
 * exhibitors (Company/GetAllCompanies_V2), in a list or a grid, 15 rows a page. The statics below
 * are set by the caller before the screen starts: comingfrom picks people ("people") or companies
 * ("company", "exhibitors"), contextParam is sent to the server ("speaker" lists speakers) and
 * titleName, when not blank, is the page title. Adapters and endpoint helpers read the same
 * statics (peoples, mCompanies, listClickPosition, advSrchSelValues).
 */
public class People extends BaseActivity {

    /**
     * Index of the row last tapped; the permission result and the detail screens use it to find the
     * same record again.
     */
    public static int listClickPosition;
    /**
     * The loaded rows. Both lists are shared with the adapters, so they are only cleared and
     * refilled, never replaced.
     */
    public static ArrayList<Company_BO> mCompanies = new ArrayList<Company_BO>();
    /**
     * Adapters receive these list objects directly, so a new list assigned here would not reach an
     * adapter that already exists.
     */
    public static ArrayList<People_BO> peoples = new ArrayList<People_BO>();
    /**
     * The current filters; null until the screen first loads, and cleared by clearStaticValues.
     */
    public static AdvSrchSelValues_BO advSrchSelValues;
    /**
     * Sent as the contextParam query value for people (null is sent as "") and passed to both
     * adapters and the company endpoint.
     */
    public static String contextParam = "";
    /**
     * Matched by case-insensitive substring, so "Exhibitors" counts both as a company list and as
     * an exhibitor list.
     */
    public static String comingfrom = "people";
    /**
     * true for person lists and false for organization lists; the header row labels its profile
     * banner from it.
     */
    public static boolean isInPeople = true;
    /**
     * Takes precedence over the current menu's display name when it holds non-blank text.
     */
    public static String titleName = "";
    /**
     * Total rows on the server for the current filters, from the last page loaded.
     */
    public static int totalCount;

    /**
     * Chip kinds; closing a chip clears only the filter it stands for.
     */
    private static final int ADV_PERSONNAME = 1, ADV_COMPANYNAME = 2, ADV_KEYWORD = 3, ADV_PARTICIPATION = 4,
            ADV_COUNTRY = 5, ADV_INTERESTS = 6, ADV_CLASSIFICATIONS = 7, ADV_TAG = 8, ADV_SUBCONF = 9,
            ADV_ATTENDEETYPE = 10;
    /**
     * The window size used both for requests and for the scroll check; changing it changes where
     * the next window starts.
     */
    private static final int PAGE_SIZE = 15;

    private RecyclerView recyclerView;
    private PeopleViewAdapter peopleViewAdapter;
    private CompanyViewAdapter companyViewAdapter;
    /**
     * Its span lookup is set in onCreate so the header fills a whole grid row.
     */
    private GridLayoutManager gridLayoutManager;
    private MyLinearlayManager linearLayoutManager;
    private SimpleDividerItemDecoration gridDivider, listDivider;
    private EditText searchEdit;
    private ImageView searchClose;
    private FilterChip filterChip;
    private AdvancedSearchDialog advDialog;

    /**
     * Inclusive window sent as startIndex/endIndex; (1, 15) is the first page and the only one that
     * clears the list.
     */
    private int firstindex = 1, lastindex = PAGE_SIZE;
    /**
     * false while a page request is in flight, so the scroll listener cannot start another.
     */
    private boolean scrollList = false;
    /**
     * Overwritten in onCreate from the stored default view type for the mode, then flipped by the
     * toolbar button.
     */
    private boolean isInGridView = false;
    /**
     * Counts page loads; a response is only used when it answers the latest one.
     */
    private int pageRequest = 0;

    /**
     * Resets everything a previous visit left behind; callers set comingfrom, contextParam and
     * titleName after calling it.
     */
    public static void clearStaticValues() {
        // Only statics are reset; the instance fields of a running screen keep their values.
        listClickPosition = 0;
        peoples.clear();
        mCompanies.clear();
        advSrchSelValues = null;
        contextParam = "";
        comingfrom = "people";
        isInPeople = true;
        titleName = "";
        totalCount = 0;
        AdvancedSearchDialog.clearStaticData();
    }

    /**
     * One row of People/GetAllPeople_Mobile's PeopleList. Text columns that are JSON null become "".
     */
    public static People_BO getParsedPeopleBo(JSONObject jsonObj) {
        // IDs are read with optString, text columns with optText; booleans and ints fall back to
        // false and 0 when absent.
        People_BO people = new People_BO();
        people.setPersonId(jsonObj.optString("PKPersonId"));
        people.setParticipationId(jsonObj.optString("PKParticipationId"));
        people.setCompanyId(jsonObj.optString("FKCompanyId"));
        people.setPersonName(optText(jsonObj, "PersonName"));
        people.setFirstName(optText(jsonObj, "FirstName"));
        people.setPhotoGuid(optText(jsonObj, "PhotoGuid"));
        people.setPhotoGUIDText(optText(jsonObj, "PhotoGUIDText"));
        people.setCompanyName(optText(jsonObj, "CompanyName"));
        people.setJobTitle(optText(jsonObj, "JobTitle"));
        people.setEmail(optText(jsonObj, "Email"));
        // A cell phone with text wins over the desk phone.
        if (optText(jsonObj, "CellPhone").trim().length() > 0) {
            people.setPhone(optText(jsonObj, "CellPhone"));
        } else {
            people.setPhone(optText(jsonObj, "Phone"));
        }
        people.setRating(jsonObj.optInt("Rating"));
        people.setSentAlready(optText(jsonObj, "SentAlready"));
        people.setProfileInterests(optText(jsonObj, "ProfileInterests"));
        people.setMobileUser(jsonObj.optBoolean("IsMobileUser"));
        people.setCanSendMeeting(jsonObj.optBoolean("CanSendMeeting"));
        people.setCanSendMessage(jsonObj.optBoolean("CanSendMessage"));
        people.setCanReceiveMeetingRequest(optText(jsonObj, "CanReceiveMeetingRequest"));
        String canRequest = optText(jsonObj, "CanRequestMeetingParticipationSetting");
        // A blank setting is stored as "false", so readers of the field always get some text.
        people.setCanRequestMeetingParticipationSetting(canRequest.trim().length() == 0 ? "false" : canRequest);
        // Accepts "true" or "yes" in any case, or exactly "1"; "Yes" gives true, while "0" or an
        // absent key gives false.
        people.setProspect(jsonObj.optString("Prospect").equalsIgnoreCase("true")
                || jsonObj.optString("Prospect").equalsIgnoreCase("yes")
                || jsonObj.optString("Prospect").equals("1"));
        people.setFollow(jsonObj.optBoolean("IsPersonFollow"));
        // The server sends a count here; any positive value marks the row as liked.
        people.setLiked(jsonObj.optInt("IsPersonLike") > 0);
        people.setLikeCount(jsonObj.optInt("LikesCount"));
        people.setWebsite(optText(jsonObj, "Website"));
        people.setPersonalProfile(optText(jsonObj, "PersonalProfile"));
        people.setBadges(optText(jsonObj, "Badges"));
        // Absent or non-numeric values default to 0.
        people.setIsPatron(jsonObj.optInt("IsPatron", 0));
        people.setKeyContact(jsonObj.optBoolean("IsKeyContact", false));
        people.setVirtualUser(jsonObj.optBoolean("IsVirtualUser"));
        people.setRefRegPersonId(optText(jsonObj, "RefRegPersonId"));

        // "City, State" and the country on its own line, leaving out the blank parts.
        String city = optText(jsonObj, "City");
        String state = optText(jsonObj, "State");
        String country = optText(jsonObj, "Country");
        String address = "";
        if (city.trim().length() > 0)
            address = city + ", ";
        if (state.trim().length() > 0)
            address = address + state;
        // Example: city "X", state "" gives "X, ", which trims to "X,"; the trailing comma is cut
        // to "X", and country "Y" then yields "X\nY".
        if (address.trim().endsWith(","))
            address = address.trim().substring(0, address.trim().length() - 1);
        if (country.trim().length() > 0) {
            // With no city or state, the country alone becomes the address, with no leading line
            // break.
            if (address.trim().length() > 0)
                address = address + "\n" + country;
            else
                address = country;
        }
        people.setAddress(address.trim());
        return people;
    }

    private static String optText(JSONObject jsonObj, String key) {
        // org.json's optString turns a JSON null into the text "null", so null is checked first
        // and mapped to "".
        return jsonObj.isNull(key) ? "" : jsonObj.optString(key);
    }

    /**
     * Organization lists are the ones started for companies or exhibitors.
     */
    private boolean isCompanies() {
        // "company" or "exhibitor" anywhere in comingfrom, in any case, selects organization mode.
        return comingfrom != null && (comingfrom.toLowerCase().contains("company") || comingfrom.toLowerCase().contains("exhibitor"));
    }

    private boolean isExhibitors() {
        return comingfrom != null && comingfrom.toLowerCase().contains("exhibitor");
    }

    private boolean isSpeakers() {
        // Speaker mode only changes the tracking label, the title fallback and the default-view
        // preference; the request still uses contextParam.
        return contextParam != null && contextParam.equalsIgnoreCase("speaker");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.imageButton).setVisible(true);
        // The icon shows the layout the button switches to.
        if (!isInGridView) {
            menu.findItem(R.id.imageButton).setIcon(R.drawable.menu_2);
        } else {
            menu.findItem(R.id.imageButton).setIcon(R.drawable.menu_1);
        }
        menu.findItem(R.id.searchButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.imageButton) {
            // The flag flips first so setGridOrList and the rebuilt menu both see the new mode.
            isInGridView = !isInGridView;
            setGridOrList();
            invalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_people);

            // The tracking label is chosen in order: exhibitor, organization, speaker, then
            // people.
            new TrackDetails(this, isCompanies() ? (isExhibitors() ? "Exhibitors" : "Organizations")
                    : (isSpeakers() ? "Speakers" : "People"));

            // Title order: caller's titleName, then the current menu's display name, then a fixed
            // string for the mode.
            if (titleName != null && titleName.trim().length() > 0) {
                setTitle(titleName);
            } else if (Utils.CURRENT_MENU != null && Utils.CURRENT_MENU.getDpName() != null) {
                setTitle(Utils.CURRENT_MENU.getDpName());
            } else if (isCompanies()) {
                setTitle(StringsModel.getValue(StringsModel.organization_title));
            } else if (isSpeakers()) {
                setTitle(StringsModel.getValue(StringsModel.speakers));
            } else {
                setTitle(StringsModel.getValue(StringsModel.people));
            }

            filterChip = new FilterChip(this);
            // Filters are kept across visits, so a returning screen shows the same filters and
            // chips; only a null value gets defaults.
            if (advSrchSelValues == null)
                loadAdvSrchDefaultParams();

            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new MyLinearlayManager(this);
            listDivider = new SimpleDividerItemDecoration(this);
            gridDivider = new SimpleDividerItemDecoration(this, 0);
            // The column count is read once here; the span lookup captures it.
            final int columns = Utils.calculateNoOfColumns(People.this);
            gridLayoutManager = new GridLayoutManager(People.this, columns);
            // The header row (position 0) spans the whole grid row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 0 takes every column; each other position takes one cell.
                    return position == 0 ? columns : 1;
                }
            });

            // Each of the four modes has its own stored default; only the value "grid" (any case)
            // starts in grid mode.
            String defaultViewType = isCompanies()
                    ? (isExhibitors() ? ConfPrefData.getDefaultExhibitorViewType(this) : ConfPrefData.getDefaultCompanyViewType(this))
                    : (isSpeakers() ? ConfPrefData.getDefaultSpeakerViewType(this) : ConfPrefData.getDefaultPeopleViewType(this));
            isInGridView = defaultViewType != null && defaultViewType.equalsIgnoreCase("grid");

            if (isCompanies()) {
                // Exactly one adapter is created per screen; the other field stays null, which
                // setGridOrList and notifyAdapter rely on.
                companyViewAdapter = new CompanyViewAdapter(this, mCompanies, contextParam, comingfrom, false);
                recyclerView.setAdapter(companyViewAdapter);
            } else {
                peopleViewAdapter = new PeopleViewAdapter(this, comingfrom, contextParam, null);
                peopleViewAdapter.setArrayListValues(peoples);
                recyclerView.setAdapter(peopleViewAdapter);
            }
            // Runs after the adapter exists so the adapter is told the starting mode before any
            // rows are bound.
            setGridOrList();

            searchEdit = (EditText) findViewById(R.id.searchkeyword);
            if (isCompanies()) {
                searchEdit.setHint(StringsModel.getValue(ConfPrefData.hasKeywordSearch(this)
                        ? StringsModel.hint_search_by_company_keyword : StringsModel.hint_search_by_company));
            } else {
                searchEdit.setHint(StringsModel.getValue(ConfPrefData.hasKeywordSearch(this)
                        ? StringsModel.hint_search_by_name_company_keyword : StringsModel.hint_search_by_name_company));
            }
            searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchEdit.setSingleLine(true);
            searchEdit.setTypeface(StaticData.typeface_italic);
            // advSrchSelValues is non-null here because of the default load above; this restores
            // the keyword of a kept filter.
            searchEdit.setText(advSrchSelValues.getAdvKeyword());
            searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    hideKeyboard();
                    // IME_NULL covers Enter from a hardware keyboard; only the keyword changes,
                    // every other filter is kept, and the window goes back to 1.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                        advSrchSelValues.setAdvKeyword(searchEdit.getText().toString().trim());
                        reloadFirstPage();
                        return true;
                    }
                    return false;
                }
            });

            searchClose = (ImageView) findViewById(R.id.searchclose);
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The watcher is added after the text was set above, so it does not fire for
                    // that initial text.
                    searchClose.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The initial state is set by hand for that reason.
            searchClose.setVisibility(searchEdit.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            searchClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    searchEdit.setText("");
                    // Only a keyword that was actually searched for needs a reload.
                    if (advSrchSelValues.getAdvKeyword().trim().length() > 0) {
                        advSrchSelValues.setAdvKeyword("");
                        reloadFirstPage();
                    }
                }
            });

            TextView advView = (TextView) findViewById(R.id.advsearchView);
            advView.setText(StringsModel.getValue(StringsModel.adv_srch_title));
            advView.setTypeface(StaticData.typeface_regular);
            advView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAdvSearch();
                }
            });

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Each value is read from whichever layout manager is active, since both stay
                    // alive across toggles.
                    int totalItemCount = isInGridView ? gridLayoutManager.getItemCount() : linearLayoutManager.getItemCount();
                    int firstVisible = isInGridView ? gridLayoutManager.findFirstVisibleItemPosition()
                            : linearLayoutManager.findFirstVisibleItemPosition();
                    int visibleCount = isInGridView ? gridLayoutManager.getChildCount() : linearLayoutManager.getChildCount();
                    // The header takes one slot, so a full window of 15 rows gives 16 items.
                    int loadedRows = totalItemCount - 1;
                    // Loads more only at the end of the list, while no request is pending and the
                    // server holds more rows. The row count must match the end of the last window,
                    // or its start minus one when that window added nothing. Example: 15 rows of
                    // 40 gives loadedRows 15 == lastindex 15, so the next window is 16..30. A
                    // window that returned only 10 (25 rows) matches neither 30 nor 15 and stops
                    // paging.
                    if (firstVisible + visibleCount >= totalItemCount && (loadedRows == lastindex || loadedRows == firstindex - 1)
                            && totalCount > loadedRows && scrollList) {
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            // The next window starts right after the rows held, not after
                            // lastindex, so a short window is not skipped over.
                            firstindex = loadedRows + 1;
                            lastindex = loadedRows + PAGE_SIZE;
                            loadData(false);
                        } else {
                            Utils.showNetworkOfFAlert(People.this);
                        }
                    }
                }
            });

            // Rows left from an earlier visit (for example after returning from a detail screen
            // that replaced this one) are shown again instead of being fetched twice.
            if ((isCompanies() && mCompanies.size() > 0) || (!isCompanies() && peoples.size() > 0)) {
                // Example: 37 rows kept gives lastindex 37 with firstindex 1, so the scroll check
                // matches and the next window is 38..52 when totalCount exceeds 37. Fewer than 15
                // rows still gives lastindex 15.
                lastindex = Math.max(PAGE_SIZE, isCompanies() ? mCompanies.size() : peoples.size());
                scrollList = true;
                notifyAdapter();
            } else {
                loadData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideKeyboard() {
        // Skipped when the service is unavailable or the search box was never found.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && searchEdit != null)
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    /**
     * The adapters pick their row layout when holders are created, so the adapter is set again after
     * the layout manager changes.
     */
    private void setGridOrList() {
        if (isInGridView) {
            // Both decorations are removed before one is added, so repeated toggles never stack a
            // divider twice.
            recyclerView.removeItemDecoration(listDivider);
            recyclerView.removeItemDecoration(gridDivider);
            recyclerView.addItemDecoration(gridDivider);
            recyclerView.setLayoutManager(gridLayoutManager);
            // Grid mode pads the list and uses a tinted background; list mode clears both.
            int margin = getResources().getDimensionPixelSize(R.dimen.peopledetail_relative_margin);
            recyclerView.setPadding(margin, margin, margin, margin);
            recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.personListbackColor));
        } else {
            recyclerView.removeItemDecoration(gridDivider);
            recyclerView.removeItemDecoration(listDivider);
            recyclerView.addItemDecoration(listDivider);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.fullwhite));
        }
        if (companyViewAdapter != null) {
            companyViewAdapter.setGridOrList(isInGridView);
            recyclerView.setAdapter(companyViewAdapter);
        }
        if (peopleViewAdapter != null) {
            peopleViewAdapter.setGridOrList(isInGridView);
            recyclerView.setAdapter(peopleViewAdapter);
        }
    }

    private void notifyAdapter() {
        // The company adapter already holds the shared list and only needs a refresh; the people
        // adapter is handed the list again.
        if (companyViewAdapter != null)
            companyViewAdapter.notifyDataSetChanged();
        if (peopleViewAdapter != null)
            peopleViewAdapter.setArrayListValues(peoples);
    }

    /**
     * Every filter back to "nothing chosen": "All" for the choice lists, "-1" for the tag and "0"
     * for the sub-conference and the filter option.
     */
    private void loadAdvSrchDefaultParams() {
        // Creates the filter object only when missing; otherwise the existing one is reset in
        // place, so an open dialog holding it sees the reset.
        if (advSrchSelValues == null)
            advSrchSelValues = new AdvSrchSelValues_BO();
        advSrchSelValues.setAdvPersonName("");
        advSrchSelValues.setAdvCompanyName("");
        advSrchSelValues.setAdvKeyword("");
        advSrchSelValues.setPartiTypeId("All");
        // Fresh lists, so chip removals later edit lists that belong to this filter object alone.
        advSrchSelValues.setClassficType(new ArrayList<String>());
        advSrchSelValues.setClassficTypeNames(new ArrayList<String>());
        advSrchSelValues.setFilterOptId("0");
        advSrchSelValues.setCountry("All");
        advSrchSelValues.setInterestIds(new ArrayList<String>());
        advSrchSelValues.setInterestsNames(new ArrayList<String>());
        advSrchSelValues.setTagId("-1");
        advSrchSelValues.setSubConfId("0");
        advSrchSelValues.setSubConfName("");
        advSrchSelValues.setFiltertyppe("All");
        advSrchSelValues.setHashtagnema("");
        advSrchSelValues.setIndustry("");
        advSrchSelValues.setSegment("");
        advSrchSelValues.setRegion("");
        advSrchSelValues.setPractice("");
        advSrchSelValues.setPracticeId("");
        advSrchSelValues.setAttendeesType("All");
    }

    private void showAdvSearch() {
        if (advSrchSelValues == null)
            loadAdvSrchDefaultParams();
        // The dialog mode follows the same order as isCompanies and isExhibitors: exhibitors, then
        // company, else people.
        String mode = isCompanies() ? (isExhibitors() ? "exhibitors" : "company") : "people";
        // The dialog gets the live filter object; its listener result replaces that object in
        // advFnSearch.
        advDialog = new AdvancedSearchDialog(People.this, mode, advSrchSelValues, new AdvSearchListener() {
            @Override
            public void onComplete(AdvSrchSelValues_BO advSrch) {
                advFnSearch(advSrch);
            }
        });
        advDialog.show();
    }

    /**
     * null clears every filter (the "Clear Filters" link passes null).
     */
    private void advFnSearch(AdvSrchSelValues_BO advSrch) {
        // The Clear Filters link passes null and gets every default back; otherwise the dialog's
        // object becomes the current filters.
        if (advSrch == null)
            loadAdvSrchDefaultParams();
        else
            advSrchSelValues = advSrch;
        // Keeps the search box in line with the keyword the dialog returned or reset.
        searchEdit.setText(advSrchSelValues.getAdvKeyword());
        reloadFirstPage();
    }

    private void reloadFirstPage() {
        // Offline, the window is left as it was and only the alert is shown.
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            firstindex = 1;
            lastindex = PAGE_SIZE;
            loadData(true);
        } else {
            Utils.showNetworkOfFAlert(People.this);
        }
    }

    /**
     * Loads one page. Online, the page comes from the server; offline, the cached unfiltered list
     * is shown, or the network alert when nothing is cached.
     */
    void loadData(boolean showDialog) {
        // Incremented before the request starts, so a callback from any earlier call sees a
        // different number and is ignored.
        pageRequest++;
        if (isCompanies())
            loadCompanies(showDialog);
        else
            loadPeople(showDialog);
    }

    private String joinIds(ArrayList<String> ids) {
        // Example: ["4", "9"] gives "4,9"; a null or empty list gives "".
        String joined = "";
        if (ids != null) {
            for (int i = 0; i < ids.size(); i++) {
                joined = i == 0 ? ids.get(i) : joined + "," + ids.get(i);
            }
        }
        return joined;
    }

    private boolean isAllValue(String value) {
        // null, "All" in any case, or the localized "all" string all mean no choice was made.
        return value == null || value.equalsIgnoreCase("All")
                || value.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all));
    }

    private void loadPeople(final boolean showDialog) {
        final SimpleDiskCache mCache;
        final TimeStampUpdates tsUpdates = new TimeStampUpdates();
        // The disk cache is used only when the filter object's IsSearchCache("All") check is false
        // and a current menu is set.
        final boolean isCacheable = !advSrchSelValues.IsSearchCache("All") && Utils.CURRENT_MENU != null;
        try {
            // If the cache cannot be opened, the load stops silently: no request, no alert, and
            // scrollList keeps its old value.
            mCache = SimpleDiskCache.open(this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (!NetworkCheck.CheckNetwork(getApplicationContext())) {
            // Offline only the cached unfiltered list can be shown.
            try {
                // Offline, only a first-window load can be served, and only from the cached key;
                // every other case shows the network alert.
                if (isCacheable && firstindex == 1 && mCache.contains(tsUpdates.getPeopleKey())) {
                    peoples.clear();
                    parsePeopleResponse(new JSONObject(mCache.getString(tsUpdates.getPeopleKey()).getString()));
                    // The cached list is not paged, so scrolling is kept from asking for more
                    // windows while offline.
                    scrollList = false;
                    notifyAdapter();
                } else {
                    Utils.showNetworkOfFAlert(People.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // With no scheme or path, the builder's text starts with "?", so it can be appended to the
        // endpoint name; each value is percent-encoded.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
        builder.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
        builder.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());
        builder.appendQueryParameter("keyword", advSrchSelValues.getAdvKeyword());
        builder.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
        // These keys are always sent, with fixed empty or "0" values.
        builder.appendQueryParameter("updatesFrom", "");
        builder.appendQueryParameter("contextParam", contextParam == null ? "" : contextParam);
        builder.appendQueryParameter("tagId", advSrchSelValues.getTagId());
        builder.appendQueryParameter("companyId", "0");
        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
        builder.appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId());
        // groupIds is sent only when the current menu has a non-empty group list.
        if (Utils.CURRENT_MENU != null && Utils.CURRENT_MENU.getGroupIds() != null
                && Utils.CURRENT_MENU.getGroupIds().length() > 0) {
            builder.appendQueryParameter("groupIds", Utils.CURRENT_MENU.getGroupIds());
        }
        builder.appendQueryParameter("orderBy", "LastName,FirstName");
        builder.appendQueryParameter("alphabet", "");
        builder.appendQueryParameter("subConference", advSrchSelValues.getSubConfId());
        builder.appendQueryParameter("interests", "");
        builder.appendQueryParameter("profileInterests", joinIds(advSrchSelValues.getInterestIds()));
        // "All" or its localized form is sent as "", as is null.
        builder.appendQueryParameter("Country", isAllValue(advSrchSelValues.getCountry()) ? "" : advSrchSelValues.getCountry());
        // These four extra filters are sent only when the login conference id equals this literal.
        if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3956")) {
            builder.appendQueryParameter("industry", advSrchSelValues.getIndustry());
            builder.appendQueryParameter("sigments", advSrchSelValues.getSegment());
            builder.appendQueryParameter("regions", advSrchSelValues.getRegion());
            builder.appendQueryParameter("practices", advSrchSelValues.getPractice());
        }
        // attendeesType is added only for hybrid events, and then sent even when it is "All".
        if (UservaluesModel.getLoginUserValues().isHybridEvent) {
            builder.appendQueryParameter("attendeesType", advSrchSelValues.getAttendeesType());
        }

        // Set false before the call so the scroll listener cannot start a second window while this
        // one is pending.
        scrollList = false;
        // A first or filtered load shows the full progress dialog; a scroll load shows the
        // load-more indicator.
        if (showDialog)
            Utils.showProgessBar(People.this, true);
        else
            Utils.progressLoadMore(People.this, true);

        // Copied because the window fields and the counter can change before the answer arrives.
        final int requestedFirst = firstindex;
        final int request = pageRequest;
        RESTServiceCall.callGETMethod(this, "People/GetAllPeople_Mobile" + builder.toString(), null,
                new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject result) {
                        // A stale answer only closes the load-more indicator; it leaves the list,
                        // totalCount and scrollList to the newer request.
                        if (request != pageRequest) {
                            if (!showDialog)
                                Utils.progressLoadMore(People.this, false);
                            return;
                        }
                        try {
                            if (error != null) {
                                // An empty error string shows no alert; either way the list is
                                // left as it was.
                                if (error.trim().length() > 0)
                                    Utils.showAlertDialog(People.this, error);
                            } else {
                                // Only a window starting at 1 replaces the list; later windows
                                // append to it.
                                if (requestedFirst == 1)
                                    peoples.clear();
                                parsePeopleResponse(result);
                                // Only unfiltered pages are cached, pieced together page by page.
                                if (isCacheable && result != null) {
                                    // The first window stamps the time and replaces the cached
                                    // JSON; later windows append their rows to the cached
                                    // PeopleList. Example: cached rows 1..15 plus window 16..30
                                    // are stored as 30 rows. With no cached entry, a later window
                                    // is not stored.
                                    if (requestedFirst == 1) {
                                        tsUpdates.setPeopleMenu(People.this,
                                                new Timestamp(new Date().getTime()).toString(), tsUpdates.getPeopleKey());
                                        mCache.put(tsUpdates.getPeopleKey(), result.toString());
                                    } else if (mCache.contains(tsUpdates.getPeopleKey())) {
                                        JSONObject cached = new JSONObject(mCache.getString(tsUpdates.getPeopleKey()).getString());
                                        JSONArray cachedRows = getPeopleRows(cached);
                                        JSONArray newRows = getPeopleRows(result);
                                        if (cachedRows != null && newRows != null) {
                                            for (int i = 0; i < newRows.length(); i++)
                                                cachedRows.put(newRows.get(i));
                                            mCache.put(tsUpdates.getPeopleKey(), cached.toString());
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse or cache failure shows a toast, while rows parsed before it
                            // stay in the list.
                            Utils.showToast(People.this, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                        } finally {
                            // Runs on success, error and exception alike, so the spinner always
                            // closes and scrolling is always re-enabled.
                            if (showDialog)
                                Utils.showProgessBar(People.this, false);
                            else
                                Utils.progressLoadMore(People.this, false);
                            notifyAdapter();
                            scrollList = true;
                        }
                    }
                });
    }

    private JSONArray getPeopleRows(JSONObject result) {
        // Rows live at ResultData.Data.PeopleList; any missing level yields null.
        if (result != null && result.optJSONObject("ResultData") != null
                && result.optJSONObject("ResultData").optJSONObject("Data") != null)
            return result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList");
        return null;
    }

    /**
     * Appends the response's rows to peoples; the first row carries the total count.
     */
    private void parsePeopleResponse(JSONObject result) throws Exception {
        JSONArray rows = getPeopleRows(result);
        if (rows != null) {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject jsonObj = rows.optJSONObject(i);
                if (jsonObj != null) {
                    // The server puts Totalcount on each row; only the first row's value is read.
                    if (i == 0)
                        totalCount = jsonObj.optInt("Totalcount");
                    peoples.add(getParsedPeopleBo(jsonObj));
                }
            }
        } else if (firstindex == 1) {
            totalCount = 0;
        }
    }

    private void loadCompanies(final boolean showDialog) {
        // Same stale-answer guard as for people, keyed on pageRequest.
        final int requestedFirst = firstindex;
        final int request = pageRequest;
        CompaniesAsyncDoneListner listener = new CompaniesAsyncDoneListner() {
            @Override
            public void onCompleted(ArrayList<Company_BO> companyBo, String totalItems, int sessTotalItems) {
                if (request != pageRequest) {
                    if (!showDialog)
                        Utils.progressLoadMore(People.this, false);
                    return;
                }
                // The company callback closes its spinner before updating the list, and no error
                // path exists here.
                if (showDialog)
                    Utils.showProgessBar(People.this, false);
                else
                    Utils.progressLoadMore(People.this, false);
                // Only a window starting at 1 replaces the organizations; a null batch appends
                // nothing.
                if (requestedFirst == 1)
                    mCompanies.clear();
                if (companyBo != null)
                    mCompanies.addAll(companyBo);
                // The count comes from the int argument, not the totalItems string.
                totalCount = sessTotalItems;
                notifyAdapter();
                scrollList = true;
            }
        };

        if (!NetworkCheck.CheckNetwork(getApplicationContext())) {
            // The cached list holds every page loaded so far, so no more pages are asked for.
            if (firstindex == 1 && !advSrchSelValues.IsSearchCache("All")) {
                CompanyMethods.getComapnyCacheData(this, listener);
                // The cached list is not paged, so further windows are not requested.
                scrollList = false;
            } else {
                Utils.showNetworkOfFAlert(People.this);
            }
            return;
        }

        scrollList = false;
        if (showDialog)
            Utils.showProgessBar(People.this, true);
        else
            Utils.progressLoadMore(People.this, true);
        // The current window bounds and the live filter object go to the company endpoint,
        // together with the exhibitor flag.
        CompanyMethods.getAllCompanies(this, advSrchSelValues, contextParam, firstindex, lastindex, "All",
                isExhibitors(), null, null, "", listener);
    }

    /**
     * Rebuilds the chip row in the list header from the given filters. A "Clear Filters" link ends
     * the row; with no filter set the row is hidden.
     */
    public void addChipFilter(ProfileHeaderViewHolder holder, AdvSrchSelValues_BO advSrch) {
        try {
            // The header is rebuilt from scratch on each call, so old chips and the old Clear
            // Filters link are removed first.
            holder.chipGroup.removeAllViews();
            filterChip.clearChips();
            filterChip.setTextProps(getResources());
            // |= on booleans evaluates both sides, so every addChip call runs even after a chip
            // was already added.
            boolean isAdded = false;
            if (advSrch != null) {
                isAdded |= addChip(holder, advSrch.getAdvPersonName(), ADV_PERSONNAME);
                isAdded |= addChip(holder, advSrch.getAdvCompanyName(), ADV_COMPANYNAME);
                isAdded |= addChip(holder, advSrch.getAdvKeyword(), ADV_KEYWORD);
                if (!isAllValue(advSrch.getPartiTypeId())) {
                    String name = advSrch.getPartiTypeId();
                    // The participation id is shown through the dialog's parallel id and name
                    // lists; when it is not found, the id itself is shown.
                    if (AdvancedSearchDialog.mPId != null && AdvancedSearchDialog.mPName != null
                            && AdvancedSearchDialog.mPId.indexOf(name) != -1) {
                        name = AdvancedSearchDialog.mPName.get(AdvancedSearchDialog.mPId.indexOf(name));
                    }
                    isAdded |= addChip(holder, name, ADV_PARTICIPATION);
                }
                // Country, participation and attendee type chips are skipped when the value means
                // All.
                if (!isAllValue(advSrch.getCountry()))
                    isAdded |= addChip(holder, advSrch.getCountry(), ADV_COUNTRY);
                if (advSrch.getInterestsNames() != null) {
                    for (String interest : advSrch.getInterestsNames())
                        isAdded |= addChip(holder, interest, ADV_INTERESTS);
                }
                if (advSrch.getClassficTypeNames() != null) {
                    for (String classification : advSrch.getClassficTypeNames())
                        isAdded |= addChip(holder, classification, ADV_CLASSIFICATIONS);
                }
                // "-1" means no tag; a known tag id is shown by its name from the dialog's lists,
                // otherwise by its id.
                if (advSrch.getTagId() != null && !advSrch.getTagId().equals("-1")) {
                    String tag = advSrch.getTagId();
                    if (AdvancedSearchDialog.mTagsIds != null && AdvancedSearchDialog.mTagsList != null
                            && AdvancedSearchDialog.mTagsIds.indexOf(tag) != -1) {
                        tag = AdvancedSearchDialog.mTagsList.get(AdvancedSearchDialog.mTagsIds.indexOf(tag));
                    }
                    isAdded |= addChip(holder, tag, ADV_TAG);
                }
                // "0" means no sub-conference; its name is shown when present, otherwise its id.
                if (advSrch.getSubConfId() != null && !advSrch.getSubConfId().equals("0"))
                    isAdded |= addChip(holder, advSrch.getSubConfName() != null && advSrch.getSubConfName().length() > 0
                            ? advSrch.getSubConfName() : advSrch.getSubConfId(), ADV_SUBCONF);
                if (!isAllValue(advSrch.getAttendeesType())) {
                    String type = advSrch.getAttendeesType();
                    // The display name is used only when the index also exists in the display
                    // list.
                    int index = AdvancedSearchDialog.mAttendeeTypes.indexOf(type);
                    if (index != -1 && index < AdvancedSearchDialog.mAttendeeDisplayTypes.size())
                        type = AdvancedSearchDialog.mAttendeeDisplayTypes.get(index);
                    isAdded |= addChip(holder, type, ADV_ATTENDEETYPE);
                }
            }
            // The Clear Filters link is added only when at least one chip exists, and always last.
            if (isAdded) {
                holder.advchipfilterlay.setVisibility(View.VISIBLE);
                addClearFilter(holder);
            } else {
                holder.advchipfilterlay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean addChip(ProfileHeaderViewHolder holder, String text, final int chipType) {
        // Blank values produce no chip and return false, so they do not count toward showing the
        // row.
        if (text == null || text.trim().length() == 0)
            return false;
        filterChip.addChip(holder.chipGroup, text, new FilterChip.chipActionListner() {
            @Override
            public void onChipSelected(String name) {
                // Tapping a chip body only shows its text as a toast; the close icon is what
                // removes the filter.
                Toast.makeText(People.this, name, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCloseSelected(String name) {
                // chipType is captured per chip, so closing it clears only its own filter kind.
                clearChipFilter(name, chipType);
            }
        });
        return true;
    }

    private void addClearFilter(ProfileHeaderViewHolder holder) {
        TextView textview = new TextView(this);
        textview.setText("Clear Filters  ");
        // 7 dp of padding on every side, converted to pixels for this device.
        int padding = (int) Utils.convertDpToPixel(7, this);
        textview.setPadding(padding, padding, padding, padding);
        textview.setTextColor(getResources().getColor(R.color.blue));
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
        textview.setTypeface(StaticData.typeface_regular);
        textview.setGravity(Gravity.CENTER);
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null resets every filter and reloads the first window.
                advFnSearch(null);
            }
        });
        holder.chipGroup.addView(textview);
    }

    /**
     * Clears the filter the closed chip stands for and loads the first page again.
     */
    private void clearChipFilter(String name, int chipType) {
        switch (chipType) {
            case ADV_PERSONNAME:
                advSrchSelValues.setAdvPersonName("");
                break;
            case ADV_COMPANYNAME:
                advSrchSelValues.setAdvCompanyName("");
                break;
            case ADV_KEYWORD:
                advSrchSelValues.setAdvKeyword("");
                // The search box is cleared as well, so it does not show a keyword that is no
                // longer applied.
                searchEdit.setText("");
                break;
            case ADV_PARTICIPATION:
                advSrchSelValues.setPartiTypeId("All");
                break;
            case ADV_COUNTRY:
                advSrchSelValues.setCountry("All");
                break;
            case ADV_INTERESTS: {
                // Names and ids are parallel lists, so the same index is removed from both; the
                // first matching name wins. Example: names [A, B] and ids [1, 2] lose B to become
                // [A] and [1].
                int index = advSrchSelValues.getInterestsNames().indexOf(name);
                if (index != -1) {
                    advSrchSelValues.getInterestsNames().remove(index);
                    if (index < advSrchSelValues.getInterestIds().size())
                        advSrchSelValues.getInterestIds().remove(index);
                }
                break;
            }
            case ADV_CLASSIFICATIONS: {
                int index = advSrchSelValues.getClassficTypeNames().indexOf(name);
                if (index != -1) {
                    advSrchSelValues.getClassficTypeNames().remove(index);
                    if (index < advSrchSelValues.getClassficType().size())
                        advSrchSelValues.getClassficType().remove(index);
                }
                break;
            }
            case ADV_TAG:
                advSrchSelValues.setTagId("-1");
                break;
            case ADV_SUBCONF:
                advSrchSelValues.setSubConfId("0");
                advSrchSelValues.setSubConfName("");
                break;
            case ADV_ATTENDEETYPE:
                advSrchSelValues.setAttendeesType("All");
                break;
            default:
                break;
        }
        // Every closed chip reloads from the first window, even when the switch changed nothing.
        reloadFirstPage();
    }

    /**
     * true when any people filter is set; the empty list then says nothing matched instead of
     * "no people".
     */
    public boolean hasSearchValues() {
        AdvSrchSelValues_BO bo = advSrchSelValues;
        if (bo == null)
            return false;
        // Filters that affect people: text fields, participation, country, interests, tag,
        // sub-conference, filter option and attendee type.
        return (bo.getAdvPersonName() != null && bo.getAdvPersonName().trim().length() > 0)
                || (bo.getAdvCompanyName() != null && bo.getAdvCompanyName().trim().length() > 0)
                || (bo.getAdvKeyword() != null && bo.getAdvKeyword().trim().length() > 0)
                || !isAllValue(bo.getPartiTypeId())
                || !isAllValue(bo.getCountry())
                || (bo.getInterestIds() != null && bo.getInterestIds().size() > 0)
                || (bo.getTagId() != null && !bo.getTagId().equals("-1"))
                || (bo.getSubConfId() != null && !bo.getSubConfId().equals("0"))
                || (bo.getFilterOptId() != null && !bo.getFilterOptId().equals("0"))
                || !isAllValue(bo.getAttendeesType());
    }

    /**
     * The organization counterpart of hasSearchValues.
     */
    public boolean hasCompanySearchValues() {
        AdvSrchSelValues_BO bo = advSrchSelValues;
        if (bo == null)
            return false;
        // Organizations ignore person name, participation, interests and attendee type, but count
        // classifications.
        return (bo.getAdvCompanyName() != null && bo.getAdvCompanyName().trim().length() > 0)
                || (bo.getAdvKeyword() != null && bo.getAdvKeyword().trim().length() > 0)
                || (bo.getClassficType() != null && bo.getClassficType().size() > 0)
                || !isAllValue(bo.getCountry())
                || (bo.getTagId() != null && !bo.getTagId().equals("-1"))
                || (bo.getSubConfId() != null && !bo.getSubConfId().equals("0"))
                || (bo.getFilterOptId() != null && !bo.getFilterOptId().equals("0"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details opened from a row may have changed it (follow, favorite, notes).
        if (recyclerView != null && recyclerView.getAdapter() != null)
            recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The contacts permission asked for by the row's vCard action; on a grant the vCard of the row
     * last tapped is fetched.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the contacts request raised by the people adapter is handled here; other request
        // codes are passed to super alone.
        if (requestCode == PeopleViewAdapter.MY_PERMISSIONS_REQUEST_CONTACT) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The bounds check covers a list refilled while the permission dialog was open.
                if (listClickPosition >= 0 && listClickPosition < peoples.size())
                    PeopleMethods.callGetPersonVCard(peoples.get(listClickPosition), this);
            } else {
                // A denial, or an empty result from a cancelled dialog, goes to the shared
                // denied-permission alert.
                Utils.checkAndShowPermissionDeniedAlert(People.this, Manifest.permission.WRITE_CONTACTS);
            }
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // Opened from the gamification report: back goes to the report again.
        if (getIntent().getBooleanExtra("isFromGamification", false)) {
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                // Online, the report is requested again; offline, the report activity is started
                // with CLEAR_TOP.
                GamificationMethods.callGetGamificationReportByPerson(this, false);
            } else {
                startActivity(new Intent(this, InAppGamificationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
            // Finishes in both branches, after the report call or the activity start has been
            // issued.
            finish();
        } else if (Utils.onBackPressedFromFirstLevelScreens(this)) {
            // The dialog's static data is cleared only when the first-level back helper returns
            // true.
            AdvancedSearchDialog.clearStaticData();
        }
    }
}
