/*
 * Lists conference abstracts, or poster abstracts when the intent extra IsPosterAbstract is 1,
 * fetched in windows of 15 rows from the Agenda/GetAllAbstracts_V2 endpoint and kept in a disk
 * cache. The search criteria live in fields: advTitle and the other texts, plus groupId and
 * trackId. The keyword box, the advanced search dialog, the filter chips and swipe-to-refresh each
 * change those fields, then either ask the server for the first window or reload the cache. The
 * cache is written only for unfiltered results. Tapping a row opens the abstract's details, and
 * the arrow icon can start a meeting request that passes date, build-type and restriction checks.
 * Some view intents are redirected to FloorPlan.
 */
package com.alrira;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.Cache.SimpleDiskCache;
import com.alrira.bo.AbstractAdvSrchSelValues_BO;
import com.alrira.bo.Abstract_BO;
import com.alrira.dialog.AbstractAdvancedSearchDialog;
import com.alrira.dialog.AfterEventHoursDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.FilterChip;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

import static android.util.TypedValue.COMPLEX_UNIT_PX;
import static com.alrira.StaticData.typeface_bold;
import static com.alrira.StaticData.typeface_italic;
import static com.alrira.StaticData.typeface_regular;
import static com.alrira.model.StringsModel.getStrings;
import static com.alrira.model.StringsModel.getValue;
import static com.alrira.utils.Utils.convertHTMLTEXT;
import static com.alrira.utils.Utils.getTabDPNameById;
import static com.alrira.utils.Utils.onBackPressedFromFirstLevelScreens;
import static com.alrira.utils.Utils.progressLoadMore;
import static com.alrira.utils.Utils.showAlertDialog;
import static com.alrira.utils.Utils.showNetworkOfFAlert;
import static com.alrira.utils.Utils.showProgessBar;

public class Abstracts extends BaseActivity {

    private Dialog dialog;
    private EditText adv;
    private Viewadapter viewadapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private ImageView search_close;
    /**
     * firstindex and lastindex form the 1-based inclusive window sent as startIndex and endIndex,
     * and 1..15 marks a first page. totalcount is the server's TotalCount and decides whether
     * another page exists. For example, with 15 rows and a totalcount of 40, the next request asks
     * for 16..30.
     */
    private int firstindex = 1, lastindex = 15, totalcount;
    private String advTitle = "", advAuthor = "", advKeywords = "", advAbstractNumber = "", advpresentationNumber = "", advposterBoardNumber = "";
    /**
     * These codes tell loadChipSelections which criterion a closed chip clears. addChipFilter
     * never creates a chip for keywords; the search box shows them instead.
     */
    public static final int ADV_TITLE = 0, ADV_AUTHOUR = 1, ADV_KEYWORD = 2, ADV_ABSTRACTNUMBER = 3, ADV_PRESENTATIONNUMBER = 4, ADV_POSTERBOARDNUMBER = 5, ADV_GROUP = 6, ADV_TRACK = 7;
    /**
     * selGroup and selTrack are display names used for chip labels and to prefill the dialog.
     * Whether a group or track filter is active is decided only by groupId and trackId, where -1
     * means no filter.
     */
    private String selGroup = StringsModel.getValue(StringsModel.all);
    private String selTrack = StringsModel.getValue(StringsModel.all);
    private int trackId = -1, groupId = -1;
    /**
     * The adapter reads this field on every call, so loadDataFromcache may replace the list object
     * outright. Server pages are appended to it.
     */
    private ArrayList<Abstract_BO> mAbstracts = new ArrayList<Abstract_BO>();

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Paging stays off until the first load, from cache or server, has been bound.
     */
    private boolean scrollList = false;

    /**
     * Either 0 or 1. It picks the title source, the cache key, and the IsPosterAbstract query
     * value "true" or "false".
     */
    private int IsPosterAbstract = 0;

    private FilterChip filterChip;
    private ChipGroup chipGroup;
    /**
     * Only CLOSE makes loadChipSelections clear a criterion.
     */
    public static final int CLOSE = 100, SELECTED = 200;
    /**
     * addChipFilter uses this to choose between hiding the chip row and appending the "Clear
     * Filters" entry.
     */
    private boolean isUpdateChip = false;
    private LinearLayout advchipfilterlay;
    /**
     * Set only outside poster mode. It fills the empty-state message.
     */
    String menuDpName;
    /**
     * diskCache and timeStampUpdates are created in initializeCacheRelated, and the cache key
     * comes from getAbstractsKey(IsPosterAbstract).
     */
    SimpleDiskCache diskCache;
    TimeStampUpdates timeStampUpdates;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // Hides the home item so that only the back item acts on this screen.
        menu.findItem(R.id.homeButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.backButton:
                // Goes through onBackPressed so the keyboard is hidden and the first-level exit
                // rule applies.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, which can leave the screen partly wired.
        try {
            // Inflates the layout, which must happen before any findViewById below.
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.technologies_layout);
            IsPosterAbstract = getIntent().getIntExtra("IsPosterAbstract", 0);
            if (IsPosterAbstract == 1) {
                if(Utils.CURRENT_MENU!=null)
                    setTitle(Utils.CURRENT_MENU.getDpName());
            } else {
                // Uses the display name of tab id 39, or the localized abstracts string when there
                // is none.
                menuDpName = getTabDPNameById(39);
                if (menuDpName != null)
                    setTitle(menuDpName);
                else
                    setTitle(getStrings().optString(StringsModel.tab_abstracts));
            }


            // Must exist before checkCacheAndLoadAbstracts, because loadDataFromcache calls
            // addChipFilter, which uses filterChip.
            filterChip = new FilterChip(this);
            // get Cache Instance
            initializeCacheRelated();
            ( (TextView)findViewById(R.id.nodataTextView) ).setText(
                    String.format(  getStrings().optString(StringsModel.alert_check_back_soon),menuDpName));
            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
            adv = (EditText) findViewById(R.id.searchkeyword);
            recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
            swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

            chipGroup = (ChipGroup) findViewById(R.id.chip_group);
            advchipfilterlay = (LinearLayout) findViewById(R.id.advchipfilterlay);
            viewadapter = new Viewadapter();
            recyclerView.setAdapter(viewadapter);

            // Runs after adv is found and the adapter is attached, since bindData touches both.
            // All criteria are still empty here, so addChipFilter adds no chips.
            checkCacheAndLoadAbstracts();

            TextView advsearchView = (TextView) findViewById(R.id.advsearchView);
            advsearchView.setText(getValue(StringsModel.adv_srch_title));
            advsearchView.setVisibility(View.VISIBLE);
            // The advanced search dialog opens only with a network connection; otherwise the
            // offline alert is shown.
            advsearchView.setOnClickListener(v -> {
                if(NetworkCheck.CheckNetwork(getApplicationContext())){
                    showAdvSearchDialog();
                } else {
                    showNetworkOfFAlert(Abstracts.this);
                }
            });

            adv.setHint(getStrings().optString(StringsModel.hint_enter_keyword));
            adv.setTypeface(typeface_italic);
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);
            // Any editor action hides the keyboard. Only search or enter starts a query: the typed
            // text becomes the sole criterion, every other field is reset, and page 1 is fetched
            // with the full-screen progress. Returning true consumes the action.
            adv.setOnEditorActionListener((v, actionId, event) -> {
                // hide keyboard
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    firstindex = 1;lastindex = 15;
                    advKeywords = adv.getEditableText().toString();
                    advTitle = "";
                    advAuthor = "";
                    advAbstractNumber = "";
                    advpresentationNumber = "";
                    advposterBoardNumber = "";
                    groupId = -1;
                    trackId = -1;
                    selGroup = getValue(StringsModel.all);
                    selTrack = getValue(StringsModel.all);
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        callGetAllAbstracts_V2(true);
                    } else {
                        showNetworkOfFAlert(Abstracts.this);
                    }
                    return true;
                }
                return false;
            });

            adv.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The check trims, so whitespace-only text shows the arrow drawable instead of
                    // the close icon.
                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }
                }
            });

            // Assigned after the watcher is registered. The watcher reads it only on later text
            // changes, so nothing reaches it before this line.
            search_close = (ImageView) findViewById(R.id.searchclose);
            // Clearing the box always resets the icon and text. The criteria are reset and the
            // cache reloaded only when a keyword was actually searched, so discarding unsent text
            // does not reload anything.
            search_close.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                search_close.setVisibility(android.view.View.GONE);
                adv.setText("");
                adv.clearFocus();
                if (advKeywords.trim().length() > 0) {
                    clearSearchValues();
                    loadDataFromcache();
                }
            });

            if (advKeywords.length() > 0) {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                search_close.setVisibility(View.VISIBLE);
                adv.setText(advKeywords);
            }

            // The swipe spinner is stopped at once, and the progress bar from
            // callGetAllAbstracts_V2 is shown instead. When online, every criterion is reset and
            // page 1 is fetched. When offline, the list stays as it is and an alert appears.
            swipeRefreshLayout.setOnRefreshListener(() -> {
                swipeRefreshLayout.setRefreshing(false);
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    adv.setText(null);
                    adv.clearFocus();
                    advTitle = "";
                    advKeywords = "";
                    advAuthor = "";
                    advAbstractNumber = "";
                    advpresentationNumber = "";
                    advposterBoardNumber = "";
                    groupId = -1;
                    trackId = -1;
                    selTrack = getValue(StringsModel.all);
                    selGroup = getValue(StringsModel.all);
                    firstindex = 1; lastindex = 15;
                    callGetAllAbstracts_V2(true);
                } else {
                    showNetworkOfFAlert(Abstracts.this);
                }
            });
            addOnScrollListener();


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * If opening the cache fails, the error is swallowed and the fields stay null. Later cache
     * calls sit inside try blocks that catch and print the resulting exception.
     */
    private void initializeCacheRelated(){
        try{
            diskCache = SimpleDiskCache.open(this);
            timeStampUpdates = new TimeStampUpdates();
        }catch (Exception e){

        }

    }

    /**
     * Order of choice: if online and the stored timestamp has passed its refresh interval, fetch
     * from the server. Otherwise use the cached list when the key exists. Otherwise show the
     * offline alert.
     */
    private void checkCacheAndLoadAbstracts(){
        try{

            if(NetworkCheck.CheckNetwork(this)){
                if (timeStampUpdates.isRefreshTimeExceeded(this,timeStampUpdates.getAbstractsKey(IsPosterAbstract))){
                    callGetAllAbstracts_V2(true);
                    return ;
                }
            }
            if (diskCache.contains(timeStampUpdates.getAbstractsKey(IsPosterAbstract))) {
                loadDataFromcache();
            }else{
                showNetworkOfFAlert(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list with the cached JSON, then rebuilds chips, binds the views and enables
     * paging.
     */
    void loadDataFromcache(){
        try{
            if (mAbstracts==null)
                mAbstracts = new ArrayList<>();

            mAbstracts.clear();
            String json = diskCache.getString(timeStampUpdates.getAbstractsKey(IsPosterAbstract)).getString();
            Type listType = new TypeToken<ArrayList<Abstract_BO>>() {
            }.getType();
            mAbstracts = new Gson().fromJson(json, listType);
            // Paging resumes after the cached rows. For example, 30 cached rows set lastindex to
            // 30, so the next scroll asks for 31..45. The first row's totalCount stands for the
            // whole result.
            if(mAbstracts.size() > 0){ lastindex = mAbstracts.size();
                totalcount = mAbstracts.get(0).totalCount;
            }

            addChipFilter();
            bindData();
            scrollList = true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Resets the search box UI and every criterion, then shows the cached unfiltered list. The
     * dialog callback uses this when the dialog returns null.
     */
    void clearSearchCriteria() {
        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        search_close.setVisibility(android.view.View.GONE);
        adv.setText(""); firstindex = 1; lastindex = 15;
        advKeywords = "";
        advTitle = "";
        advAuthor = "";
        advAbstractNumber = "";
        advpresentationNumber = "";
        advposterBoardNumber = "";
        groupId = -1;
        trackId = -1;
        selGroup = getValue(StringsModel.all);
        selTrack = getValue(StringsModel.all);
        loadDataFromcache();
    }

    /**
     * Copies the current criteria into the value object so the dialog opens prefilled.
     */
    void showAdvSearchDialog() {
        AbstractAdvSrchSelValues_BO searchValues_bo = new AbstractAdvSrchSelValues_BO();
        searchValues_bo.advTitle = advTitle;
        searchValues_bo.advAuthor = advAuthor;
        searchValues_bo.advKeywords = advKeywords;
        searchValues_bo.advAbstractNumber = advAbstractNumber;
        searchValues_bo.advpresentationNumber = advpresentationNumber;
        searchValues_bo.advposterBoardNumber = advposterBoardNumber;
        searchValues_bo.trackId = trackId;
        searchValues_bo.groupId = groupId;
        searchValues_bo.groupName = selGroup;
        searchValues_bo.trackName = selTrack;
        new AbstractAdvancedSearchDialog(this, searchValues_bo, values_bo -> {
            // A non-null result replaces every criterion. A null result clears them all through
            // clearSearchCriteria, so advSearch below finds no criteria and reads the cache.
            if (values_bo != null) {
                advTitle = values_bo.advTitle;
                advAuthor = values_bo.advAuthor;
                advKeywords = values_bo.advKeywords;
                advAbstractNumber = values_bo.advAbstractNumber;
                advpresentationNumber = values_bo.advpresentationNumber;
                advposterBoardNumber = values_bo.advposterBoardNumber;
                trackId = values_bo.trackId;
                groupId = values_bo.groupId;
                selTrack = values_bo.trackName;
                selGroup = values_bo.groupName;

            } else {
                clearSearchCriteria();
            }
            // Keeps the box in step with the keywords chosen in the dialog.
            adv.setText(advKeywords);
            firstindex = 1; lastindex = 15;
            advSearch();
        }).show();

    }

    /**
     * With any criterion set, page 1 is fetched from the server. With none, the cache is shown,
     * since it holds only unfiltered results.
     */
    private void advSearch() {
        if (isInSearch()) {
            firstindex = 1; lastindex = 15;
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                callGetAllAbstracts_V2(true);
            } else {
                showNetworkOfFAlert(Abstracts.this);
            }
        } else {
            loadDataFromcache();
        }
    }

    /**
     * True when any text criterion is non-blank after trimming, or when a group or track id is not
     * -1. For example, a title of "  " with both ids at -1 gives false.
     */
    private boolean isInSearch() {
        return !(advTitle.trim().length() == 0 && advKeywords.trim().length() == 0
                && advAuthor.trim().length() == 0 && advAbstractNumber.trim().length() == 0
                && advposterBoardNumber.trim().length() == 0 && advpresentationNumber.trim().length() == 0
                && groupId == -1 && trackId == -1);
    }


    private void addOnScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) { super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load-more.
                super.onScrolled(recyclerView, dx, dy); if (dy > 0) { // check for scroll down
                    // A page is requested when the last row is visible, the list holds exactly
                    // lastindex rows, the server reports more rows than lastindex, and a load has
                    // finished. Example: with 15 rows and a totalcount of 40, the window becomes
                    // 16..30. While that request is in flight, lastindex (30) differs from the row
                    // count (15), so further scrolls send nothing. With 40 rows after 31..45,
                    // totalcount is no longer greater than 45, so paging stops.
                    int listItemCount = layoutManager.getItemCount();
                    // load the next page once the last item is visible
                    if (recyclerView.getAdapter() != null
                            && ((layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount()) >= listItemCount)
                            && lastindex == listItemCount && totalcount > lastindex
                            && scrollList) {
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            firstindex = lastindex + 1;
                            lastindex += 15;
                            callGetAllAbstracts_V2(false);
                        } else {
                            showNetworkOfFAlert(Abstracts.this);
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the chip row from scratch on every call. Each text criterion for which
     * Utils.checkNUll returns false gets a chip, and the group and track get chips when their ids
     * are not -1. A final "Clear Filters" entry is added when any chip exists; otherwise the row
     * is hidden.
     */
    public void addChipFilter() {
        filterChip.clearAllView();
        isUpdateChip = false;
        try{
            if (Utils.checkNUll(advTitle)) {

            } else {
                isUpdateChip = true;
                addFilterChip(advTitle,ADV_TITLE);
            }

            if (Utils.checkNUll(advAuthor)) {

            } else {
                isUpdateChip = true;
                addFilterChip(advAuthor,ADV_AUTHOUR);

            }
            if (Utils.checkNUll(advAbstractNumber)) {

            } else {
                isUpdateChip = true;
                addFilterChip(advAbstractNumber,ADV_ABSTRACTNUMBER);

            }

            if (Utils.checkNUll(advpresentationNumber)) {

            } else {
                isUpdateChip = true;
                addFilterChip(advpresentationNumber,ADV_PRESENTATIONNUMBER);

            }

            if (Utils.checkNUll(advposterBoardNumber)) {

            } else {
                isUpdateChip = true;
                addFilterChip(advposterBoardNumber,ADV_POSTERBOARDNUMBER);

            }

            if (groupId == -1) {

            } else {
                isUpdateChip = true;
                addFilterChip(selGroup,ADV_GROUP);
            }

            if (trackId == -1) {

            } else {
                isUpdateChip = true;
                addFilterChip(selTrack,ADV_TRACK);
            }


            if (!isUpdateChip) {
                chipLayoutGone();

            } else {
                addclearFilter("Clear Filters");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Converts a dp value to whole pixels for the padding and margins below.
     */
    private int getInt(int integer){
        return (int) Utils.convertDpToPixel(integer, Abstracts.this);
    }

    private void chipLayoutGone() {
        advchipfilterlay.setVisibility(View.GONE);
    }


    /**
     * CLAER_TYPE is captured by the listener, so closing a chip clears exactly the criterion it
     * shows. Tapping the chip body only shows its text in a toast.
     */
    private void addFilterChip(String advKeyword, final int CLAER_TYPE) {
        isUpdateChip = true;
        advchipfilterlay.setVisibility(View.VISIBLE);
        filterChip.setTextProps(getResources());
        filterChip.addChip(chipGroup, advKeyword,new FilterChip.chipActionListner() {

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
     * Hides the row once FilterChip reports no chips. Only a CLOSE action clears the matching
     * field, and advSearch then re-queries. For example, closing the title chip while a group is
     * still set fetches page 1 with just the group; closing the last criterion shows the cache.
     */
    public void loadChipSelections(String __TEXT, int CLAER_TYPE, int CLOSEORSELECTED) {

        if(filterChip.getFilterChips().size()==0) {
            chipLayoutGone();
        }

        switch (CLAER_TYPE) {
            case ADV_TITLE:
                if (CLOSEORSELECTED == CLOSE)
                    advTitle = "";
                break;

            case ADV_AUTHOUR:
                if (CLOSEORSELECTED == CLOSE)
                    advAuthor = "";
                break;

            case ADV_KEYWORD:
                if (CLOSEORSELECTED == CLOSE)
                    advKeywords = "";
                break;
            case ADV_ABSTRACTNUMBER:
                if (CLOSEORSELECTED == CLOSE)
                    advAbstractNumber = "";
                break;
            case ADV_PRESENTATIONNUMBER:
                if (CLOSEORSELECTED == CLOSE)
                    advpresentationNumber = "";
                break;
            case ADV_POSTERBOARDNUMBER:
                if (CLOSEORSELECTED == CLOSE)
                    advposterBoardNumber = "";
                break;

            case ADV_GROUP:
                if (CLOSEORSELECTED == CLOSE) {
                    groupId = -1;
                    selGroup = getValue(StringsModel.all);
                }
                break;
            case ADV_TRACK:
                if (CLOSEORSELECTED == CLOSE) {
                    trackId = -1;
                    selTrack = getValue(StringsModel.all);
                }
                break;
            default:
                break;

        }

        advSearch();
    }

    private void showToast(String __Msg){
        // The text goes through Html.fromHtml, so markup in a criterion is rendered rather than
        // shown raw.
        Toast.makeText(Abstracts.this,Html.fromHtml(__Msg), Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a plain TextView, not a chip, at the end of the chip group. Tapping it resets every
     * criterion, and advSearch then falls back to the cached list.
     */
    private void addclearFilter(String message){
        TextView textview=new TextView(this);
        textview.setText(message+"  ");
        textview.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
        textview.setTextColor(getResources().getColor(R.color.blue));
        textview.setTextSize(COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
        textview.setTypeface(typeface_regular);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(getInt(10),getInt(10),getInt(5),getInt(10));
        params.gravity = Gravity.CENTER;
        textview.setLayoutParams(params);
        textview.setGravity(Gravity.CENTER);
        textview.setOnClickListener(view -> {
            clearSearchValues();
            advSearch();
        });

        chipGroup.addView(textview);
    }

    /**
     * Chips are rebuilt first so they match the criteria being sent. showDialog true means a new
     * search or refresh with full-screen progress; false means a load-more with its smaller
     * indicator.
     */
    private void callGetAllAbstracts_V2(final boolean showDialog) {
        addChipFilter();
        if (showDialog) {
            showProgessBar(this, true);
        } else {
            progressLoadMore(this, true);

        }
        // The builder has only query parameters, so its string is a "?name=value&..." query,
        // percent-encoded, that is appended to the endpoint path. A groupId or trackId of -1 is
        // sent as is.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("participationTypeId", UservaluesModel.getLoginUserValues().getPkParticipationId());
        builder.appendQueryParameter("title", advTitle);
        builder.appendQueryParameter("keywords", advKeywords);
        builder.appendQueryParameter("author", advAuthor);
        builder.appendQueryParameter("abstractNumber", advAbstractNumber);
        builder.appendQueryParameter("presentationNumber", advpresentationNumber);
        builder.appendQueryParameter("posterBoardNumber", advposterBoardNumber);
        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
        builder.appendQueryParameter("IsPosterAbstract", String.valueOf(IsPosterAbstract == 1));
        builder.appendQueryParameter("groupId", String.valueOf(groupId));
        builder.appendQueryParameter("trackId", String.valueOf(trackId));
        RESTServiceCall.callGETMethod(this, "Agenda/GetAllAbstracts_V2" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject obj) {

                // On error the progress indicator is hidden and a failed load-more gives its
                // window back, so the next scroll asks for it again. The list, the cache and
                // scrollList are left unchanged.
                if (error != null) {
                    Utils.showAlertDialog(Abstracts.this, error);
                    if (showDialog) {
                        showProgessBar(Abstracts.this, false);
                    } else {
                        progressLoadMore(Abstracts.this, false);
                        lastindex = firstindex - 1;
                    }
                    return;
                }
                // The first window replaces the list, and any other window appends to it.
                if (firstindex == 1 && lastindex == 15) {
                    mAbstracts.clear();
                }
                JSONObject object = obj.optJSONObject("ResultData");
                if (object != null && object.optJSONObject("Data") != null) {
                    try {
                        // Progress is hidden before parsing, so a parsing exception cannot leave
                        // it showing.
                        if (showDialog) {
                            showProgessBar(Abstracts.this, false);
                        } else {
                            progressLoadMore(Abstracts.this, false);
                        }
                        JSONArray array = object.optJSONObject("Data").optJSONArray("Abstracts");

                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object1 = array.optJSONObject(i);
                                Abstract_BO bo = new Abstract_BO();
                                bo.setId(object1.optString("Id"));
                                bo.setAbstractType(object1.optString("AbstractType"));
                                // Title, author and keywords are passed through convertHTMLTEXT;
                                // the other fields are stored as received.
                                bo.setTitle(convertHTMLTEXT(object1.optString("Title")).toString());
                                bo.setAuthor(convertHTMLTEXT(object1.optString("Author")).toString());
                                bo.setAbstractNumber(object1.optString("AbstractNumber"));
                                bo.setPresentationNumber(object1.optString("PresentationNumber"));
                                bo.setPosterBoardNumber(object1.optString("PosterBoardNumber"));
                                bo.setKeywords(convertHTMLTEXT(object1.optString("Keywords")).toString());
                                bo.setAbstractText(object1.optString("Abstract"));
                                bo.setCreationMoment(object1.optString("CreatedDate"));
                                bo.setAgendaCount(object1.optString("AgendaCount"));
                                bo.setGrpName(object1.optString("GroupName"));
                                bo.personId = object1.optInt("PersonId");
                                bo.canReceiveMeeting = object1.optBoolean("CanReceiveMeeting");
                                bo.personName = object1.optString("PersonName");

                                // Every row carries TotalCount, and the last parsed row sets the
                                // value used by the scroll listener. parseInt throws on a missing
                                // or non-numeric value; the catch below then keeps only the rows
                                // added before it.
                                totalcount = Integer.parseInt(object1.optString("TotalCount"));
                                bo.totalCount = totalcount;

                                mAbstracts.add(bo);

                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                } else {
                    // A reply without Data is a failure too: a load-more gives its window back.
                    if (showDialog) {
                        showProgessBar(Abstracts.this, false);
                    } else {
                        progressLoadMore(Abstracts.this, false);
                        lastindex = firstindex - 1;
                    }
                }

                // Runs after a parsed reply and after a reply without Data: the cache is written,
                // the list is bound and paging is re-enabled.
                insertCacheData();
                bindData();
                scrollList = true;

            }


        });
    }

    /**
     * Only unfiltered results are stored, together with a fresh timestamp that drives
     * isRefreshTimeExceeded. The whole accumulated list is saved, so after several pages the cache
     * holds every loaded row. Write errors are swallowed.
     */
    private void insertCacheData(){
        try{
            if(!isInSearch()){
                timeStampUpdates.setAbstractsTimestamp(getApplicationContext(),System.currentTimeMillis(),IsPosterAbstract);
                diskCache.put(timeStampUpdates.getAbstractsKey(IsPosterAbstract),new Gson().toJson(mAbstracts));
            }
        }catch (Exception e){

        }

    }

    private void bindData() {
        viewadapter.notifyDataSetChanged();
        // A non-empty list hides the empty state. An empty list keeps the search box as it is and
        // picks the message: "no data found" for a filtered search, or the check-back text built
        // with menuDpName when unfiltered.
        if (mAbstracts.size() > 0) {
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            adv.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            if(isInSearch()){
                (( TextView)findViewById(R.id.nodataTextView)).setText(
                        getStrings().optString(StringsModel.nodatafound));
            }else {
                (( TextView)findViewById(R.id.nodataTextView)).setText(
                        String.format(  getStrings().optString(StringsModel.alert_check_back_soon),menuDpName));

            }

        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first. The activity finishes only when
        // onBackPressedFromFirstLevelScreens returns true.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Service.INPUT_METHOD_SERVICE);
        if (adv != null)
            imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
        if (onBackPressedFromFirstLevelScreens(this))
            finish();
    }


    /**
     * Performs the same reset as clearSearchCriteria, but leaves the close icon alone and loads
     * nothing. Callers follow it with loadDataFromcache or advSearch.
     */
    public void clearSearchValues() {
        firstindex = 1;
        lastindex = 15;
        adv.setText(null);
        adv.clearFocus();
        advKeywords = "";
        advTitle = "";
        advAuthor = "";
        advAbstractNumber = "";
        advpresentationNumber = "";
        advposterBoardNumber = "";
        groupId = -1;
        trackId = -1;
        selGroup = getValue(StringsModel.all);
        selTrack = getValue(StringsModel.all);
    }

    /**
     * Binds mAbstracts rows. Each row has a title, an optional group header and an arrow icon
     * whose action depends on meeting eligibility.
     */
    class Viewadapter extends RecyclerView.Adapter<Viewadapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(Abstracts.this).inflate(R.layout.abstract_row, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final Abstract_BO bo = mAbstracts.get(position);
            holder.text.setText(bo.getTitle());
            holder.listrow.setOnClickListener(v -> {
                if (NetworkCheck.CheckNetwork(Abstracts.this)) {
                    // Opening details needs a network connection and sends only the abstract's id.
                    AgendaMethods.callGetAbstractDetailsById_V2(Abstracts.this, bo.getId(), 0);
                } else {
                    showNetworkOfFAlert(Abstracts.this);

                }
            });

            // A header appears on the first row of each run of equal group names, compared
            // case-insensitively, provided the name is non-empty. For groups A, A, B, headers show
            // at rows 0 and 2.
            if ((position == 0 || !mAbstracts.get(position - 1).getGrpName().equalsIgnoreCase(bo.getGrpName())) && bo.getGrpName()
                    .length() > 0) {
                holder.separator.setVisibility(View.VISIBLE);
                holder.separator.setText(bo.getGrpName());
            } else {
                holder.separator.setVisibility(View.GONE);
            }
            // A row is meeting-eligible when the user's CanRequestMeeting is "true" in any case,
            // the row has a person id above 0, that person is not the user, and the person can
            // receive meetings. Eligible rows get the "more" icon; others get the arrow.
            if (UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("true") && bo.personId > 0 && bo.personId != Integer.parseInt(UservaluesModel.getLoginUserValues().getUserId()) && bo.canReceiveMeeting) {
                holder.arrowicon.setImageResource(R.drawable.more);
            }else{
                holder.arrowicon.setImageResource(R.drawable.arrow);
            }
            holder.arrowicon.setOnClickListener(v12 -> {
                // Eligibility is checked again at tap time. Eligible rows get an options dialog
                // where only request-meeting is visible; other rows behave like a tap on the row
                // itself.
                if (UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("true") && bo.personId > 0 && bo.personId != Integer.parseInt(UservaluesModel.getLoginUserValues().getUserId()) && bo.canReceiveMeeting) {
                    MyDialog dialog = new MyDialog(Abstracts.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.people_options);
                    TextView requestMetting = (TextView) dialog.findViewById(R.id.requestMetting);
                    requestMetting.setText(getValue(StringsModel.request_meeting));
                    dialog.findViewById(R.id.sendMessage).setVisibility(View.GONE);
                    dialog.findViewById(R.id.fav).setVisibility(View.GONE);
                    dialog.findViewById(R.id.follow).setVisibility(View.GONE);
                    dialog.findViewById(R.id.note).setVisibility(View.GONE);
                    dialog.findViewById(R.id.likeView).setVisibility(View.GONE);
                    requestMetting.setOnClickListener(v1 -> {
                        dialog.dismiss();
                        // Uses the position captured when the row was bound.
                        callReQMeeting(position);
                    });
                    dialog.show();
                } else {
                    holder.listrow.callOnClick();
                }


            });

        }

        @Override
        public int getItemCount() {   return mAbstracts == null ? 0 : mAbstracts.size();    }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView text, separator;
            LinearLayout listrow;
            ImageView arrowicon;
            /**
             * Looks up the row's views once per inflated row and applies the bold and regular
             * fonts.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.title_text);
                separator = (TextView) itemView.findViewById(R.id.separator);
                listrow = (LinearLayout) itemView.findViewById(R.id.listrow);
                arrowicon = (ImageView) itemView.findViewById(R.id.arrowicon);
                separator.setTypeface(typeface_bold);
                text.setTypeface(typeface_regular);
            }
        }
    }

    private void callReQMeeting(final int position) {
        // Stops here when Utils.checkProfileVisibility returns true.
        if (Utils.checkProfileVisibility(Abstracts.this)) return;
        try {
            // The three dates are parsed with their time, then formatted and reparsed as
            // MM-dd-yyyy so that only calendar days are compared. A parse failure reaches the
            // catch and shows the error toast.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
            Date StartDate = sdf.parse(UservaluesModel.getLoginUserValues().getMeetingStartDate().trim());
            Date EndDate = sdf.parse(UservaluesModel.getLoginUserValues().getEndDate().trim());
            Date TodayDate = sdf.parse(UservaluesModel.getLoginUserValues().getServerDateTime().trim());
            sdf = new SimpleDateFormat("MM-dd-yyyy");
            StartDate = sdf.parse(sdf.format(StartDate));
            EndDate = sdf.parse(sdf.format(EndDate));
            TodayDate = sdf.parse(sdf.format(TodayDate));

            // A start day after today shows when the feature opens, formatted with the app's date
            // format. If both start and end are before today, the feature has ended. Any other
            // case continues.
            if (StartDate.compareTo(TodayDate) == 1) {
                Utils.showAlertDialog(Abstracts.this, getStrings().optString(StringsModel.featur_open) + " " + new SimpleDateFormat(UservaluesModel.getAppSettings().getDateFormat(), Locale.getDefault()).format(StartDate));
                return;
            } else if (StartDate.compareTo(TodayDate) == -1 && EndDate.compareTo(TodayDate) == -1) {
                Utils.showAlertDialog(Abstracts.this, getValue(StringsModel.feature_ended));
                return;
            }
            // For these two build types, only premium users may request meetings; others see the
            // build-specific alert.
            if ((BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) &&
                    !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                Utils.showAlertDialog(Abstracts.this, UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                return;
            }
            checkMeetingRestriction(position);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast(Abstracts.this, getStrings().optString(StringsModel.error_in_retrieving));
        }

    }

    /**
     * When meetings are restricted, the server is asked first. An empty reply allows the request;
     * a non-empty reply is shown as an alert, and the invitation-limit text is replaced by its
     * localized note. Without a restriction the meeting starts directly.
     */
    void checkMeetingRestriction(final int position) {
        if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
            if (NetworkCheck.CheckNetwork(this)) {
                LoginMethods.callCheckMeetingAndMessageRestrictions(this, "Meeting", mAbstracts.get(position).personId.toString(), "0", new AsyncDoneListener() {

                    @Override
                    public void onComplete(String strRes) {
                        if (strRes.trim().length() > 0) {
                            if (strRes.equalsIgnoreCase("You have reached the limit of meeting invitations you can send out."))
                                showAlertDialog(Abstracts.this, getValue(StringsModel.note_meeting_invitation_limit_reached));
                            else
                                showAlertDialog(Abstracts.this, strRes);

                        } else {
                            callMeeting(position);
                        }
                    }
                });
            } else {
                showNetworkOfFAlert(this);

            }
        } else
            callMeeting(position);
    }

    /**
     * The invitee details reach the dialogs only through their static fields, and nothing is put
     * in the intent. Earlier selections in those shared lists are cleared first.
     */
    void callMeeting(int position) {
        Abstract_BO bo = mAbstracts.get(position);
        RequestMeetingDialog.Invitename = bo.personName;
        RequestMeetingDialog.InviteId = bo.personId.toString();
        RequestMeetingDialog.requestfrom = "people";
        RequestMeetingDialog.companyID = "0";
        RequestMeetingDialog.isSpeedNetworking = false;
        RequestMeetingDialog.Selected_people.clear();
        AfterEventHoursDialog.Selected_people.clear();
        AddMorePeople.mSelected.clear();
        // If AllowAfterHours parses as true, the AfterEventHoursDialog fields are also filled and
        // the category options are shown. Otherwise RequestMeetingDialog opens directly through
        // startActivity below, which passes it to super because it is not a view intent.
        if (UservaluesModel.getLoginUserValues().getAllowAfterHours() != null &&
                Boolean.valueOf(UservaluesModel.getLoginUserValues().getAllowAfterHours())) {
            AfterEventHoursDialog.Invitename = bo.personName;
            AfterEventHoursDialog.InviteId = bo.personId.toString();
            AfterEventHoursDialog.requestfrom = "people";
            AfterEventHoursDialog.people = bo.personId.toString();
            new MeetingCategoryOptions(Abstracts.this, "people").show();
        } else {
            startActivity(new Intent(Abstracts.this, RequestMeetingDialog.class));
        }

    }


    @Override
    public void startActivity(Intent intent) {
        // Only ACTION_VIEW intents with data that Utils.canOverrideIntent accepts are shown inside
        // FloorPlan. Their URL, header and flags go through FloorPlan's static fields.
        if(TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null
                && Utils.canOverrideIntent(intent.getDataString())) {
            FloorPlan.am_count = 16;
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            String dpName = getTabDPNameById(39);
            // The header uses the same tab-39 name, with the same fallback, as the screen title.
            if (dpName != null)
                FloorPlan.headerString= dpName;
            else
                FloorPlan.headerString= getStrings().optString(StringsModel.tab_abstracts);
            intent.getDataString();
            FloorPlan.isShowHome = true;
            // This call re-enters the override, but the new intent has no action, so it reaches
            // super.startActivity.
            startActivity(new Intent(Abstracts.this
                    , FloorPlan.class).putExtra("showDialog",true));
        }else {
             super.startActivity(intent);
        }
    }
}
