/*
 * Shows a paged list of technology records fetched from the "Product/GetLicensingCenter" endpoint,
 * with a disk-cached copy used when the network is down or the cache is still fresh. onCreate
 * wires the search box, advanced-search dialog, swipe-to-refresh and scroll listener, and every
 * path ends in either getTechnologies (server) or loadDataFromCache (disk), both feeding mtechList
 * and then bindData. Search state lives in three criteria fields plus the firstindex/lastindex
 * window, and callers reset the window to 1–15 before a fresh search. A generation counter shared
 * by both load paths makes sure only the newest load updates the list.
 */
package com.alrira;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.Cache.SimpleDiskCache;
import com.alrira.adapter.TechnologiesAdapter;
import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.endpoints.ProductMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.FilterChip;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class AUTMTechnologiesActivity extends BaseActivity {

    /**
     * Filter-type codes passed to addFilterChip and matched in loadChipSelections; CLOSE and
     * SELECTED tell whether a chip was closed or tapped.
     */
    public static final int ADV_SEARCHTITLE = 0;
    public static final int ADV_SEARCHKEYWORD = 1;
    public static final int ADV_COMPANYNAME = 3;
    public static final int ADV_CONTENT = 4;
    public static final int ADV_POSTERBOARDNUMBER = 5;
    public static final int CLOSE = 100;
    public static final int SELECTED = 200;
    LinearLayoutManager layoutManager;
    SwipeRefreshLayout swipeRefreshLayout;
    ViewGroup header;
    RecyclerView recyclerView;
    private String advSearchTitle = "";
    private String advSearchKeyword = "";
    private String advSearchCompany = "";
    /**
     * Inclusive row window sent as startIndex/endIndex; a page is 15 rows, so the first page is
     * 1–15 and the next is 16–30.
     */
    int firstindex = 1;
    int lastindex = 15;
    public static String companyID;
    /**
     * Server-reported row count; paging stops once lastindex reaches or passes it.
     */
    private int totalcount;
    /**
     * Set false while a request is in flight and true once a result is bound, so the scroll
     * listener cannot fire a second page request meanwhile.
     */
    private boolean scrollList = false;
    private TechnologiesAdapter viewadapter;
    private TextView  title;
    private FilterChip filterChip;
    private String menuDpName;
    private LinearLayout advchipfilterlay;
    private ChipGroup chipGroup;
    private EditText adv;
    SimpleDiskCache simpleDiskCache;
    /**
     * Used both as the disk-cache key and as the base path of the request URL.
     */
    private String autmTechnologiesServiceId;
    /**
     * Holds every row loaded so far; pages are appended to it and the whole list is handed to the
     * adapter on each bind.
     */
    private ArrayList<AUTMTechnologyBO> mtechList = new ArrayList<>();
    /**
     * Incremented by every server request and every cache load; a reply is applied only if its
     * captured value is still the current one.
     */
    private int requestGeneration = 0;
    TimeStampUpdates timeStampUpdates;
    /**
     * Becomes true once at least one title or company chip is added, deciding between hiding the
     * chip row and adding the clear link.
     */
    private boolean isUpdateChip = false;
    private ImageView search_close;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            simpleDiskCache=SimpleDiskCache.open(this);
            timeStampUpdates = new TimeStampUpdates();
            autmTechnologiesServiceId = "Product/GetLicensingCenter";
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.technologies_layout);
            filterChip = new FilterChip(this);
            // A server-supplied tab name wins as the screen title; otherwise the localized default
            // title string is used.
            menuDpName = Utils.getTabDPNameById(29);
            if (menuDpName != null) {
                setTitle(menuDpName);
            } else {
                setTitle(StringsModel.getStrings().optString(StringsModel.technology_title));
            }
            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
            swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
            viewadapter = new TechnologiesAdapter(this);
            recyclerView.setAdapter(viewadapter);
            chipGroup = (ChipGroup) findViewById(R.id.chip_group);
            advchipfilterlay = (LinearLayout) findViewById(R.id.advchipfilterlay);
            adv = (EditText) findViewById(R.id.searchkeyword);
            adv.setTypeface(StaticData.typeface_italic);
            adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_search_by_name_company_keyword));
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);
            // Any of the three accepted action ids runs a keyword-only search: title and company
            // are cleared and paging restarts at 1–15. The keyboard is hidden for every action,
            // even ones that return false.
            adv.setOnEditorActionListener((v, actionId, event) -> {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        advSearchKeyword = adv.getEditableText().toString();
                        advSearchTitle = "";
                        advSearchCompany = "";
                        firstindex = 1;
                        lastindex = 15;
                        getTechnologies(true);
                    } else {
                        Utils.showNetworkOfFAlert(AUTMTechnologiesActivity.this);
                    }
                    return true;
                }
                return false;
            });
            adv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s,int start,int count,int after) {
                }

                @Override
                public void onTextChanged(CharSequence s,int start,int before,int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Swaps the arrow drawable for the close icon while the box has non-blank
                    // text, and restores the arrow when it is blank.
                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }
                }
            });
            search_close= (ImageView)findViewById(R.id.searchclose);
            // Clears only the typed keyword; title and company criteria stay, so loadData still
            // goes to the server if either is set, or falls back to the cache when nothing
            // remains.
            search_close.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                search_close.setVisibility(View.GONE);
                adv.setText("");
                if (advSearchKeyword.trim().length() > 0) {
                    advSearchKeyword = "";
                }
                firstindex = 1;
                lastindex = 15;
                loadData(true);
            });
            TextView view = (TextView) findViewById(R.id.advsearchView);
            view.setVisibility(View.VISIBLE);
            view.setText(StringsModel.getValue(StringsModel.adv_srch_title));
            view.setOnClickListener(v -> {
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    showAdvSearchDialog();
                } else {
                    Utils.showNetworkOfFAlert(AUTMTechnologiesActivity.this);
                }
            });
            // Must run before the scroll listener is added and after the adapter is set, because
            // both load paths bind into viewadapter.
            checkCacheAndLoadAutmTechnologies();
            addOnScrollListener();
            // The spinner is stopped at once because getTechnologies shows its own progress bar; a
            // refresh drops all criteria and asks the server for page one.
            swipeRefreshLayout.setOnRefreshListener(() -> {
                    swipeRefreshLayout.setRefreshing(false);
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        adv.setText(null);
                        adv.clearFocus();
                        advSearchTitle = "";
                        advSearchCompany = "";
                        advSearchKeyword = "";
                        firstindex = 1;
                        lastindex = 15;
                        getTechnologies(true);
                    } else {
                        Utils.showNetworkOfFAlert(AUTMTechnologiesActivity.this);
                    }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes to the server only when online and the stored refresh time has passed; otherwise, even
     * online, the cached list is shown.
     */
    private void checkCacheAndLoadAutmTechnologies() {
        if (NetworkCheck.CheckNetwork(AUTMTechnologiesActivity.this) && timeStampUpdates.isRefreshTimeExceeded(AUTMTechnologiesActivity.this,TimeStampUpdates.getAutmTechnologiesKey())) {
            getTechnologies(true);
        }else{
            loadDataFromCache();
        }
    }

    /**
     * Bumping the generation first makes any server reply still in flight stale, so it cannot
     * append rows on top of the cached list. For example, a search sent as generation 5 followed
     * by clearing the criteria (generation 6) drops the search reply.
     */
    private void loadDataFromCache() {
        requestGeneration++;
        if (mtechList==null){
            mtechList=new ArrayList<>();
        }
         clearList();
        try {
            String cacheData = simpleDiskCache.getString(autmTechnologiesServiceId).getString();
            mtechList = new Gson().fromJson(cacheData, new TypeToken<ArrayList<AUTMTechnologyBO>>() {}.getType());
            if (mtechList.size() > 0) {
                // Setting lastindex to the cached row count lets paging resume after the cache;
                // with 30 cached rows and a total of 40, the next scroll asks for 31–45.
                lastindex = mtechList.size();
                AUTMTechnologyBO mtechBo = mtechList.get(0);
                totalcount = mtechBo.totalCount;
            }
            addChipFilter();
            bindData();
            scrollList = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void addOnScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The request fires only when the last row is visible, the row count equals
                // lastindex (the previous page came back full), the server total is larger, and no
                // request is running. With a total of 40 the windows go 1–15, 16–30, 31–45; the
                // last reply brings 10 rows, the count becomes 40 while lastindex is 45, so no
                // further request is made.
                if (dy > 0) {// only when scrolling down
                    int visibleItemCount = layoutManager.getItemCount();
                    if ((recyclerView.getAdapter() != null) &&
                            ((layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount()) >= visibleItemCount) &&
                            (lastindex == visibleItemCount) &&
                            (totalcount > lastindex) &&
                            (scrollList)) {
                        if (NetworkCheck.CheckNetwork(AUTMTechnologiesActivity.this)) {
                            firstindex = lastindex + 1;
                            lastindex = lastindex + 15;
                            getTechnologies(false);
                        } else {
                            Utils.showNetworkOfFAlert(AUTMTechnologiesActivity.this);
                        }
                    }
                }
            }
        });
    }
    /**
     * Opens a full-screen dialog prefilled with the current name, company and keyword criteria;
     * the phase and participation controls of the shared layout are hidden here.
     */
    void showAdvSearchDialog() {
        final Dialog dialog = new Dialog(AUTMTechnologiesActivity.this, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.peopleadvancedsearch);
        TextView jujamatitle = (TextView) dialog.findViewById(R.id.jujamatitle);
        jujamatitle.setText(StringsModel.getStrings().optString(StringsModel.adv_srch_title));
        TextView companytxtview = (TextView) dialog.findViewById(R.id.companytxtview);
        companytxtview.setText(StringsModel.getStrings().optString(StringsModel.adv_organization));
        TextView keywordtxtview = (TextView) dialog.findViewById(R.id.keywordtxtview);
        keywordtxtview.setText(StringsModel.getStrings().optString(StringsModel.adv_keyword));
        ((TextView) dialog.findViewById(R.id.textname)).setText(StringsModel.getStrings().optString(StringsModel.name));
        ((TextView) dialog.findViewById(R.id.phase)).setVisibility(View.GONE);
        dialog.findViewById(R.id.partype).setVisibility(View.GONE);
        ((Spinner) dialog.findViewById(R.id.participationtype)).setVisibility(View.GONE);
        ((Spinner) dialog.findViewById(R.id.phasespinner)).setVisibility(View.GONE);
        EditText keyword = (EditText) dialog.findViewById(R.id.keyword);
        EditText company = (EditText) dialog.findViewById(R.id.company);
        EditText name = (EditText) dialog.findViewById(R.id.name);
        company.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        name.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        keyword.setImeOptions(EditorInfo.IME_ACTION_DONE);

        company.setText(advSearchCompany);
        name.setText(advSearchTitle);
        keyword.setText(advSearchKeyword);

        dialog.findViewById(R.id.closeView).setOnClickListener(v -> {
            InputMethodManager imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
            dialog.dismiss();
        });
        Button search = (Button) dialog.findViewById(R.id.search);
        search.setText(StringsModel.getValue(StringsModel.search_btn));
  search.setTypeface(StaticData.typeface_bold);
        Button clear = (Button) dialog.findViewById(R.id.cancel);

        clear.setText(StringsModel.getValue(StringsModel.clear_all_btn));
        // Clear all dismisses the dialog and drops every criterion, which reloads the cached,
        // unfiltered list instead of calling the server.
        clear.setOnClickListener(v -> {
            InputMethodManager imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
            dialog.dismiss();
            clearSearchCriteria();
        });
        // Copies all three dialog fields into the criteria, mirrors the keyword into the inline
        // box and restarts paging at 1–15 before requesting from the server.
        search.setOnClickListener(v -> {
            adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
            search_close.setVisibility(View.GONE);
            advSearchTitle = name.getText().toString();
            advSearchCompany = company.getText().toString();
            advSearchKeyword = keyword.getText().toString();
            adv.setText(advSearchKeyword);
            firstindex = 1;
            lastindex = 15;
            InputMethodManager imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
            dialog.dismiss();
            getTechnologies(true);
        });

        // The window's attributes are copied, widened to MATCH_PARENT in both directions and
        // applied after show(), replacing the size the window was shown with.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        CustomFont customFont=new CustomFont();
        customFont.overrideFonts(dialog.findViewById(android.R.id.content));
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Resets the inline box and every criterion, then shows the cached list; paging indexes are
     * set by loadDataFromCache from the cached size.
     */
    void clearSearchCriteria() {
        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        search_close.setVisibility(View.GONE);
        adv.setText("");
        adv.clearFocus();
        advSearchTitle = "";
        advSearchKeyword = "";
        advSearchCompany = "";
        loadDataFromCache();
    }
    /**
     * Rebuilds the chip row from scratch on each load: only title and company criteria get chips
     * (the keyword stays visible in the search box), and a clear link is appended after them when
     * any chip exists.
     */
    public void addChipFilter(){
        filterChip.clearAllView();
        isUpdateChip=false;
        try {

            if (!Utils.checkNUll(advSearchTitle)) {
                isUpdateChip=true;
                addFilterChip(advSearchTitle,ADV_SEARCHTITLE);
            }

            if (!Utils.checkNUll(advSearchCompany)) {
                isUpdateChip=true;
                addFilterChip(advSearchCompany,ADV_COMPANYNAME);
            }

            if(!isUpdateChip){
                chipLayoutGone();
            }else{
                addclearFilter("Clear Filters");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Converts a dp amount to pixels through Utils.convertDpToPixel; the cast drops any fraction.
     */
    private int getInt(int id) {
        return (int) Utils.convertDpToPixel(id, this);
    }
    /**
     * Builds a plain clickable text view styled like a link rather than a chip; tapping it clears
     * all criteria and returns to the cached list.
     */
    private void addclearFilter(String label) {

        TextView clrfilter = new TextView(this);
        clrfilter.setText(label + "  ");
        clrfilter.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
        clrfilter.setTextColor(getResources().getColor(R.color.blue));
        clrfilter.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
        clrfilter.setTypeface(StaticData.typeface_regular);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(getInt(10), getInt(10), getInt(5), getInt(10));
        layoutParams.gravity = Gravity.CENTER;
        clrfilter.setLayoutParams(layoutParams);
        clrfilter.setGravity(Gravity.CENTER);
        clrfilter.setOnClickListener(v -> {
                clearSearchCriteria();
        });
        chipGroup.addView(clrfilter);
    }


    private void chipLayoutGone(){
        advchipfilterlay.setVisibility(View.GONE);
    }

    /**
     * Each chip remembers its filter type, so closing it clears only that criterion; tapping the
     * chip body only shows its text in a toast.
     */
    private void addFilterChip(final String advKeyword,final int CLAER_TYPE) {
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
     * The chip count is checked before the criterion is cleared, so the row hides only when no
     * chips remain. A closed chip clears its matching field, and then loadData picks the server if
     * any criteria are left or the cache if none are.
     */
    public void loadChipSelections(String __TEXT,int CLAER_TYPE,int CLOSEORSELECTED) {
        if(filterChip.getFilterChips().size()==0)
            chipLayoutGone();
        switch (CLAER_TYPE) {

            case ADV_SEARCHTITLE:
                if (CLOSEORSELECTED == CLOSE) {
                    advSearchTitle="";
                }
                break;
            case ADV_COMPANYNAME:
                if (CLOSEORSELECTED == CLOSE) {
                    advSearchCompany="";
                }
                break;
        }
        firstindex=1;
        lastindex=15;
        loadData(true);


    }
    /**
     * The text is run through Html.fromHtml so any markup in it is rendered in the toast rather
     * than shown raw.
     */
    private void showToast(String __Msg) {
        Toast.makeText(this, Html.fromHtml(__Msg), Toast.LENGTH_LONG).show();
    }
    /**
     * Chooses the source by search state: any non-blank criterion means a server request, none
     * means the cached full list.
     */
    private void loadData(boolean isShowProgress) {
        if(isInSearch()){
            getTechnologies(isShowProgress);
        }else{
            loadDataFromCache();
        }

    }

    /**
     * The caller must set firstindex/lastindex first; the list is emptied only for the 1–15
     * window, so later windows append to what is already shown. The two progress styles let the
     * first page block the screen while load-more shows a smaller indicator.
     */
    void getTechnologies(final boolean showTransparentProgress) {
        addChipFilter();
        scrollList = false;
        if(showTransparentProgress){
            Utils.showProgessBar(this, true);
        }else{
            Utils.progressLoadMore(this, true);
        }
        // Clearing here, before the request, means the old rows disappear even if the reply is
        // later dropped as stale.
        if (firstindex == 1 && lastindex == 15) {
            clearList();
        }


        Uri.Builder builder = new Uri.Builder();
        // All criteria are sent on every request, empty ones as empty parameters, along with the
        // current row window.
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("title", advSearchTitle);
        builder.appendQueryParameter("companyName", advSearchCompany);
        builder.appendQueryParameter("keyword", advSearchKeyword);
        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
        final int generation = ++requestGeneration;

        ProductMethods.callGetLicensingCenter(this, "Product/GetLicensingCenter" + builder.toString(), (list, list1, totalcount) -> {
            if(showTransparentProgress){
                Utils.showProgessBar(AUTMTechnologiesActivity.this, false);
            }else{
                Utils.progressLoadMore(AUTMTechnologiesActivity.this, false);
            }
            // A response overtaken by a newer request or by the cached list is dropped.
            if (generation != requestGeneration) {
                return;
            }
            // Stores the server total that the scroll listener checks against lastindex. A failed
            // load-more (an error reply or a reply without the list brings no rows and a count of
            // 0) instead gives its window back and keeps the total, so the next scroll asks again.
            if (!showTransparentProgress && list.isEmpty()) {
                lastindex = firstindex - 1;
            } else {
                AUTMTechnologiesActivity.this.totalcount = totalcount;
            }
            // The full accumulated list is rebound and, when no search is active, re-cached, so
            // the cache grows by page along with the screen.
            mtechList.addAll(list);
            insetDataToCache(mtechList);
            bindData();
            scrollList = true;
        });
    }

    /**
     * Only the unfiltered list is cached, and the refresh time is stamped with it, so filtered
     * results never replace the cached full list.
     */
    private void insetDataToCache(ArrayList<AUTMTechnologyBO> mtechList) {
        if(!isInSearch()){
            try {
                timeStampUpdates.setAutmTechnologiesTimeStamp(getApplicationContext(), System.currentTimeMillis());
                simpleDiskCache.put(autmTechnologiesServiceId, new Gson().toJson(mtechList));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Blank or whitespace-only criteria count as no search.
     */
    private boolean isInSearch() {
        return advSearchTitle.trim().length() > 0||
                advSearchCompany.trim().length() > 0||
                advSearchKeyword.trim().length() > 0 ;
    }

    private void bindData() {
        viewadapter.updateData(mtechList);
        if (mtechList.size() > 0) {
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
        } else {
            displayNoData();
        }
    }

    /**
     * With no criteria the empty-state text says to check back, using the server tab name in lower
     * case when there is one; with criteria it shows the no-results text.
     */
    void displayNoData() {

        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        if (advSearchCompany.trim().length() == 0 &&
                advSearchKeyword.trim().length() == 0 &&
                advSearchTitle.trim().length() == 0
                 ) {
            if (menuDpName != null) {
                ((TextView) findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_check_back_soon), menuDpName.toLowerCase(Locale.getDefault())));
            } else {
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.alert_check_back_technologies));
            }
        } else {
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
        }
    }

    @Override
    public void onBackPressed() {
        // The criteria are cleared only when Utils reports that the back press was handled for
        // this first-level screen.
        if(Utils.onBackPressedFromFirstLevelScreens(this)) {
            clearAllValues();
        }
    }

    void clearAllValues() {
    advSearchTitle = "";
    advSearchKeyword = "";
    advSearchCompany = "";
}
    /**
     * Empties the shared list in place, so the adapter is only told of the change on the next
     * bindData.
     */
    void clearList(){
        mtechList.clear();
    }
}
