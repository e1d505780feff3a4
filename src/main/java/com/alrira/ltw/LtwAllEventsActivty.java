/*
 * Lists events in a scrolling view and lets the user narrow them with a keyword box and a filter
 * dialog that covers stream, dates and price. Every search change goes through loadData, which
 * rebuilds the removable filter chips from the shared AdvSrchSelValues_BO and asks
 * LtwAllEventsViewModel to fetch. Results come back through LiveData observers, which either swap
 * in a new list adapter or show the empty view. Closing a chip edits the matching field of that
 * same object and calls loadData again, so the object is the single record of the current search.
 * Filter labels are looked up in the static option list held by AdvancedSearchDialog.
 */
package com.alrira.ltw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.alrira.BaseActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.MyError;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.listener.AdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.FilterChip;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrira.com.R;

public class LtwAllEventsActivty extends BaseActivity {
    private Activity activity;
    private LtwAllEventsViewModel viewModel;
    private AdvancedSearchDialog adv_dialog;
    private EditText searchkeyword;
    private ImageView search_close;
    private FilterChip filterChip;
    /**
     * CLOSE is passed as the action when a chip's close icon is tapped. The ADV_ codes tag each
     * chip with the search field it clears in loadChipSelections.
     */
    public static final int CLOSE = 100, ADV_KEYWORD = 2, ADV_STREAM = 4, ADV_DATES = 5, ADV_PRICES = 6;
    RecyclerView recyclerView;

    /*ChipGroup */
    public ChipGroup chipGroup;
    /**
     * isUpdateChip becomes true once addFilterChip adds any chip during a rebuild, and it decides
     * whether the chip row shows with a Clear Filters entry. isAdd records whether stream, date or
     * price is set, which is the only case in which a keyword chip is added.
     */
    private boolean  isUpdateChip =false, isAdd = false;
    /**
     * Current search parameters. loadData or the dialog creates them lazily, the dialog's result
     * replaces them, and the search box and chip handlers edit them in place.
     */
    private AdvSrchSelValues_BO advSrchSelValues;

    public LinearLayout advchipfilterlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_ltw_all_events);
            recyclerView=findViewById(R.id.recycler_view);
            setTitle("London Tech Week Events");
            activity = this;
            searchkeyword = findViewById(R.id.searchkeyword);
            searchkeyword.setHint(StringsModel.getValue(StringsModel.search));
            search_close = findViewById(R.id.searchclose);

            // The search IME action and single-line mode make Enter submit the keyword through the
            // editor listener below.
            searchkeyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchkeyword.setTypeface(StaticData.typeface_italic);
            searchkeyword.setSingleLine(true);

            searchkeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard is hidden on every editor action, including ones that are then
                    // ignored and return false.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchkeyword.getWindowToken(), 0);
                    // The keyword is saved trimmed into the search parameters and the list is
                    // refetched; any other action id falls through unhandled.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_NULL
                            || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                        if (advSrchSelValues == null) loadDefaultAdvParams();
                        advSrchSelValues.setAdvKeyword(searchkeyword.getText().toString().trim());
                        loadData();
                        return true;
                    }

                    return false;
                }
            });
            ((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
            searchkeyword.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Whitespace-only text counts as empty, so the arrow icon comes back and the
                    // close button hides.
                    if (s.toString().trim().length() > 0) {
                        searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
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

            search_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchkeyword.getWindowToken(), 0);
                    searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                    clearEdittext();
                    // Refetches only when a keyword was actually applied, so clearing typed but
                    // unsubmitted text sends no request.
                    if (advSrchSelValues != null && advSrchSelValues.getAdvKeyword().trim().length() > 0) {
                        advSrchSelValues.setAdvKeyword("");
                        loadData();
                    }
                }
            });

            // The Filter button opens the dialog that edits stream, date and price.
            TextView advsearchView = findViewById(R.id.advsearchView);
            advsearchView.setVisibility(View.VISIBLE);
            advsearchView.setText("Filter");
            advsearchView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.filter, 0, 0);

            advsearchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAdvsrchDialog();
                }
            });


            /*check if adv filter params*/
            if (advSrchSelValues != null && advSrchSelValues.getAdvKeyword().trim().length() > 0) {
                searchkeyword.setText(advSrchSelValues.getAdvKeyword());
                searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                search_close.setVisibility(View.VISIBLE);
            }

            /*Intialize Chipgroup*/
            filterChip = new FilterChip(this);
            chipGroup = findViewById(R.id.chip_group);
            advchipfilterlay = findViewById(R.id.advchipfilterlay);

            // The ViewModel gets this activity for progress, toasts and network checks, and the
            // observers are registered before the first loadData.
            viewModel = ViewModelProviders.of(this).get(LtwAllEventsViewModel.class);
            viewModel.setDependecy(this);
            observeData();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
            // The first fetch runs with all-empty parameters, which are created inside loadData.
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void observeData(){
        viewModel.mLTWEvents.observe(this, new Observer<ArrayList<Ltw_EventsBo>>() {
            @Override
            public void onChanged(ArrayList<Ltw_EventsBo> ltw_eventsBos) {
                // A non-empty result is stored in LTWEventModel before a fresh adapter is
                // attached. The adapter receives the activity, the value 2 and the click listener,
                // but no list directly.
                if (ltw_eventsBos != null && ltw_eventsBos.size() > 0) {
                    LTWEventModel.setLtwEvents(ltw_eventsBos);
                    recyclerView.setAdapter(new LtwEventsAdapter(activity, 2,listener));
                    showFilterTexts();
                    findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                } else {
                    LTWEventModel.setLtwEvents(new ArrayList<Ltw_EventsBo>());
                    recyclerView.setAdapter(null);
                    findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.errorObserve.observe(this, new Observer<MyError>() {
            @Override
            public void onChanged(MyError myError) {
                // Error type 11 is what the view model posts when the network check fails; other
                // errors are ignored here.
                if(myError!=null&&myError.errorType==11) Utils.showNetworkOfFAlert(activity);
            }
        });
    }
    /**
     * Entry point for every search. It makes sure parameters exist, redraws the chips from them,
     * then requests events; the response arrives through observeData.
     */
    void loadData(){
        if(advSrchSelValues==null){
            advSrchSelValues=new AdvSrchSelValues_BO();
            loadDefaultAdvParams();
        }
        addChipFilter(advSrchSelValues);
        viewModel.getLTWEvents(advSrchSelValues);
    }

    /**
     * Resets all four search fields to empty strings in place. The caller must ensure
     * advSrchSelValues is not null.
     */
    void loadDefaultAdvParams(){
        advSrchSelValues.setAdvKeyword("");
        advSrchSelValues.ltw_stream="";
        advSrchSelValues.ltw_date="";
        advSrchSelValues.ltw_price="";
    }
    /**
     * Used by the Clear Filters entry, whose click handler empties the search box separately.
     */
    void clearFilterClicked(){
        loadDefaultAdvParams();
        loadData();
    }
    /**
     * The dialog receives the live parameter object. A null result means reset everything;
     * otherwise the returned object becomes the current search. Both paths refetch.
     */
    void showAdvsrchDialog(){
        if(advSrchSelValues==null) advSrchSelValues=new AdvSrchSelValues_BO();
        adv_dialog = new AdvancedSearchDialog(this,"LTW", advSrchSelValues,
                new AdvSearchListener() {
                    @Override
                    public void onComplete(AdvSrchSelValues_BO advSrchSValue) {
                        if (advSrchSValue != null) {
                            advSrchSelValues = advSrchSValue;
                        } else {

                            loadDefaultAdvParams();
                            chipLayoutGone();
                            clearEdittext();
                        }
                        loadData();
                    }
                });
        adv_dialog.show();
    }
    /**
     * Rebuilds the chip row from the given parameters. It resets the flags and removes the old
     * chips, then adds one chip per applied stream, date and price value, plus one for the keyword
     * only if one of those is set.
     */
    public void addChipFilter(AdvSrchSelValues_BO advSrchSelValues)
    {
        filterChip.clearAllView();
        isUpdateChip=false;
        isAdd=false;
        // A null argument returns with the chips already cleared but the row's visibility
        // unchanged.
        if(advSrchSelValues==null) return;
        try {
            if (advSrchSelValues != null) {
                if (!Utils.checkNUll(advSrchSelValues.ltw_stream)
                        ||  !Utils.checkNUll(advSrchSelValues.ltw_date) ||
                        !Utils.checkNUll(advSrchSelValues.ltw_price)) {
                    isAdd = true;
                }
                // A keyword on its own is shown in the search box, not as a chip.
                if (!Utils.checkNUll(advSrchSelValues.getAdvKeyword()))
                {
                    searchkeyword.setText(advSrchSelValues.getAdvKeyword());
                    if(isAdd)
                        addFilterChip(advSrchSelValues.getAdvKeyword(),ADV_KEYWORD);
                }

                if (!Utils.checkNUll(advSrchSelValues.ltw_stream)) {
                    // Only the first Stream option whose value matches gets a chip, labelled with
                    // its display name.
                    for (int index = 0; index < AdvancedSearchDialog.mLtwFiltersBos.size(); index++) {
                        if (AdvancedSearchDialog.mLtwFiltersBos.get(index).filterType.equals("Stream") && AdvancedSearchDialog.mLtwFiltersBos.get(index).value.equals(advSrchSelValues.ltw_stream)) {
                            addFilterChip(AdvancedSearchDialog.mLtwFiltersBos.get(index).displayName,ADV_STREAM);
                            break;
                        }
                    }
                }

                if (advSrchSelValues.ltw_date!= null && advSrchSelValues.ltw_date.trim().length() > 0) {
                    // Stored dates are comma-separated, and the regex also strips spaces around
                    // commas, so "a, b" and "a,b" both give [a, b]. Every Dates option whose value
                    // is in that list gets its own chip.
                    List<String> myList1 = Arrays.asList(advSrchSelValues.ltw_date.split("\\s*,\\s*"));
                    if (AdvancedSearchDialog.mLtwFiltersBos != null) {
                        for (int index = 0; index < AdvancedSearchDialog.mLtwFiltersBos.size(); index++) {
                            if (AdvancedSearchDialog.mLtwFiltersBos.get(index).filterType.equals("Dates") && myList1.contains(AdvancedSearchDialog.mLtwFiltersBos.get(index).value))
                                addFilterChip(AdvancedSearchDialog.mLtwFiltersBos.get(index).displayName,ADV_DATES);
                        }
                    }
                }
                if (advSrchSelValues.ltw_price != null && advSrchSelValues.ltw_price.length() > 0) {

                    // Prices use the same comma-separated format and matching as dates, giving one
                    // chip per matching Price option.
                    List<String> myList1 = Arrays.asList(advSrchSelValues.ltw_price.split("\\s*,\\s*"));
                    if (AdvancedSearchDialog.mLtwFiltersBos != null) {
                        for (int index = 0; index < AdvancedSearchDialog.mLtwFiltersBos.size(); index++) {
                            if (AdvancedSearchDialog.mLtwFiltersBos.get(index).filterType.equals("Price") && myList1.contains(AdvancedSearchDialog.mLtwFiltersBos.get(index).value))
                                addFilterChip(AdvancedSearchDialog.mLtwFiltersBos.get(index).displayName,ADV_PRICES);
                        }
                    }
                }


                // If no chip was added the row is hidden; otherwise a Clear Filters entry is
                // appended after the chips.
                if(!isUpdateChip) {
                    chipLayoutGone();
                }else {
                    addclearFilter("Clear Filters");
                }
            } else {
                chipLayoutGone();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Converts a dp value to whole pixels for the current screen density, dropping the fraction.
     */
    private int getInt(int integer) {
        return (int) Utils.convertDpToPixel(integer, this);
    }
    /**
     * Builds a plain blue TextView rather than a FilterChip chip, so it has no close icon. Tapping
     * it empties the search box, resets every search field and refetches with empty parameters.
     */
    private void addclearFilter(String clear_filter_string)
    {
        TextView advancedchip = new TextView(this);
        advancedchip.setText(clear_filter_string + "  ");
        advancedchip.setPadding(getInt(7),getInt(7),getInt(7),getInt(7));
        advancedchip.setTextColor(getResources().getColor(R.color.blue));
        advancedchip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
        advancedchip.setTypeface(StaticData.typeface_regular);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(getInt(10),getInt(5),getInt(5),getInt(5));
        params.gravity = Gravity.CENTER;
        advancedchip.setLayoutParams(params);
        advancedchip.setGravity(Gravity.CENTER);
        advancedchip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEdittext();
                clearFilterClicked();
            }
        });
        chipGroup.addView(advancedchip);
    }

    private void clearEdittext() {
        searchkeyword.setText("");
    }

    /**
     * Wraps the drawable with DrawableCompat so tinting works across API levels. It returns the
     * wrapper, which callers must use in place of the original.
     */
    public static Drawable setTint(Drawable d, int mColor) {
        Drawable wrappedDrawable = DrawableCompat.wrap(d);
        DrawableCompat.setTint(wrappedDrawable, mColor);
        return wrappedDrawable;
    }

    private void chipLayoutGone()
    {
        advchipfilterlay.setVisibility(View.GONE);
    }
    /**
     * Adds one closable chip and marks the rebuild as having chips. CLAER_TYPE is captured so that
     * closing the chip clears the matching search field.
     */
    private void addFilterChip(String filterText,final int CLAER_TYPE)
    {
        isUpdateChip=true;
        advchipfilterlay.setVisibility(View.VISIBLE);
        filterChip.setTextProps(getResources());
        filterChip.addChip(chipGroup, filterText, new FilterChip.chipActionListner() {
            @Override
            public void onCloseSelected(String text) {
                loadChipSelections(text,CLAER_TYPE,CLOSE);
            }

            @Override
            public void onChipSelected(String text) {
            }
        });
    }
    /**
     * Handles a closed chip by removing just that value from the search parameters; loadData then
     * rebuilds every chip and refetches. __TEXT is the chip label, which is used to find the
     * option whose value is dropped.
     */
    public void loadChipSelections(String __TEXT,int CLAER_TYPE,int CLOSEORSELECTED)
    {
        // Hides the row if FilterChip reports no chips left; the loadData call at the end redraws
        // the row from the updated parameters.
        if(filterChip.getFilterChips().size()==0)
        {
            chipLayoutGone();
        }
        switch (CLAER_TYPE)
        {
            case ADV_KEYWORD:
                clearEdittext();
                advSrchSelValues.setAdvKeyword("");
                break;
            case ADV_STREAM:
                // Stream holds a single value, so it is simply emptied.
                advSrchSelValues.ltw_stream="";
                break;
            case ADV_DATES:
                try {
                    // The values are copied into an ArrayList because Arrays.asList is fixed-size
                    // and cannot remove. Each Dates option whose label equals the chip text has
                    // its value removed once.
                    ArrayList<String> myList1 = new ArrayList<>(Arrays.asList(advSrchSelValues.ltw_date.split("\\s*,\\s*")));
                    if (AdvancedSearchDialog.mLtwFiltersBos != null) {
                        for (int index = 0; index < AdvancedSearchDialog.mLtwFiltersBos.size(); index++) {
                            if (AdvancedSearchDialog.mLtwFiltersBos.get(index).filterType.equals("Dates") && AdvancedSearchDialog.mLtwFiltersBos.get(index).displayName.equals(__TEXT)) {
                                int idx = myList1.indexOf(AdvancedSearchDialog.mLtwFiltersBos.get(index).value);
                                if (idx != -1) myList1.remove(idx);
                            }
                        }
                    }
                    String compareListVal = "";
                    if (myList1.size() > 0) {
                        // List.toString without its brackets rejoins the values with ", ". For
                        // example, removing b from [a, b, c] gives "[a, c]" and then "a, c", which
                        // the split regex reads back as the same two values. An emptied list
                        // becomes "" rather than "[]".
                        compareListVal = myList1.toString();
                        compareListVal = compareListVal.substring(1, compareListVal.length() - 1);
                    }
                    advSrchSelValues.ltw_date=compareListVal;
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case ADV_PRICES:
                try {
                    // Same removal and rejoin as for dates, applied to Price options and the price
                    // list.
                    ArrayList<String> myList1 = new ArrayList<>(Arrays.asList(advSrchSelValues.ltw_price.split("\\s*,\\s*")));
                    if (AdvancedSearchDialog.mLtwFiltersBos != null) {
                        for (int index = 0; index < AdvancedSearchDialog.mLtwFiltersBos.size(); index++) {
                            if (AdvancedSearchDialog.mLtwFiltersBos.get(index).filterType.equals("Price") && AdvancedSearchDialog.mLtwFiltersBos.get(index).displayName.equals(__TEXT)) {
                                int idx = myList1.indexOf(AdvancedSearchDialog.mLtwFiltersBos.get(index).value);
                                if (idx != -1) myList1.remove(idx);
                            }
                        }
                    }
                    String compareListVal = "";
                    if (myList1.size() > 0) {
                        compareListVal = myList1.toString();
                        compareListVal = compareListVal.substring(1, compareListVal.length() - 1);
                    }
                    advSrchSelValues.ltw_price=compareListVal;
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }
        // Rebuilds the chips from the edited parameters and refetches.
        loadData();
    }
    /**
     * Only hides the chip row when no parameters exist; otherwise addChipFilter decides
     * visibility.
     */
    void showFilterTexts(){
        if(advSrchSelValues==null){
            chipLayoutGone();
        }

    }
    /**
     * Only registration is handled. For an event with a slug, the title and slug are passed to
     * WebviewLTW through its static fields and that screen is started; the other callbacks do
     * nothing.
     */
    LtwEventClickListener listener=new LtwEventClickListener() {
        @Override
        public void onRegisterClicked(int listenPosition, Ltw_EventsBo eventsBo) {
            if(!Utils.checkNUll(eventsBo.slug)) {
                WebviewLTW.title=eventsBo.title;
                WebviewLTW.path=eventsBo.slug;
                startActivity(new Intent(activity, WebviewLTW.class));
            }
        }

        @Override
        public void onEventClicked(int linstenPosition, SubConfBoRT sessionsBo) {

        }

        @Override
        public void onEventClicked(int linstenPosition, Ltw_EventsBo confDetailsBo) {

        }

        @Override
        public void onRegisterClicked(int listenPosition, SubConfBoRT eventsBo) {

        }
    };

    @Override
    public void onBackPressed() {
        // The static option list in AdvancedSearchDialog is cleared so it is not carried into the
        // next visit to this screen.
        AdvancedSearchDialog.clearStaticData();
        Utils.onBackPressedFromFirstLevelScreens(this);
        finish();
    }
}
