/*
 * Shows a filterable list of presentations, driven by a PresentationViewModel whose LiveData fills
 * the list, the category selector and the filter chips. onCreate wires the views, then calls
 * loadData to fetch from the API when needed and listenData to observe category and presentation
 * data. Each filter change (category pick, keyword search, advanced search dialog, chip close,
 * clear) first updates the view model's search values or selected category. It then runs
 * callPresentations, which calls the API when search values exist and reads the cache otherwise.
 * Row, like, email and note taps arrive from the list adapter, and each one checks the network
 * before acting.
 */
package com.alrira.presentations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.alrira.BaseActivity;
import com.alrira.DocumentViewerActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.ReadDocumentFragment;
import com.alrira.Room.Daos.PresentationDao;
import com.alrira.StaticData;
import com.alrira.adapter.PresentationsListViewadapter;
import com.alrira.bo.PresentationAdvSearchBO;
import com.alrira.bo.Presentation_BO;
import com.alrira.dialog.PresentationAdvSearchDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.DocumentMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.PresentaionAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.FilterChip;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * Acts as the adapter's click listener, so row, like, email and note taps from
 * PresentationsListViewadapter land in the callbacks at the bottom of the class.
 */
public class PresentationsListActivity extends BaseActivity implements PresentationsListViewadapter.PresentationsClickListener {
    private TextView advSearch;
    private PresentationAdvSearchDialog advDialog;
    private EditText adv;
    private TextView ftValueView, noDataTxt;
    private ImageView search_close;
    private ListView lv;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout advchipfilterlay;
    private String action = "INSERT";
    /**
     * Values for the CLOSEORSELECTED argument of loadChipSelections; only CLOSE clears a search
     * field, while SELECTED leaves the search values unchanged and still reloads.
     */
    public static final int CLOSE = 100;
    public static final int SELECTED = 200;
    private View noDataLay;
    private FilterChip filterChip;
    private ChipGroup chipGroup;
    /**
     * Field tags captured by each chip's listener in addFilterChip, so loadChipSelections knows
     * which search value a closed chip belongs to.
     */
    public static final int ADV_LOCATION = 1;
    public static final int ADV_TITLE = 0;
    public static final int ADV_SEARCHSPEAKER = 2;
    public static final int ADV_KEYWORD = 3;
    public static final int ADV_SEARCHMODERATOR = 4;
    public static final int ADV_SEARCHDATE = 5;
    public static final int ADV_SEARCHTRACKID = 6;

    private PresentationsListViewadapter adapter;
    private PresentationViewModel presentationViewModel;
    PresentationDao presentationDao;
    /**
     * Parallel lists kept in step by the category observer: index 0 is the All entry with id 0,
     * and names[i] labels ids[i], so a dialog position maps straight to a category id.
     */
    private ArrayList<Integer> mCategoryIds = new ArrayList<>();
    private ArrayList<String> mCategoryNames = new ArrayList<>();
    /**
     * Set while addChipFilter adds chips; if it stays false the chip area is hidden instead of
     * getting a Clear Filters link.
     */
    private boolean isUpdateChip = false;
    /**
     * True when any advanced field other than the keyword is set; only then does the keyword get
     * its own chip, because a lone keyword is already visible in the search box.
     */
    private boolean isAdd = false;
    /**
     * Filter header holding the chip group; inflated once, then detached and reattached on every
     * list update.
     */
    ViewGroup header;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Inflates presentations_lay inside the menu drawer; every findViewById call below
            // depends on this running first.
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.presentations_lay);
            // Scoped to this activity, so search values and the selected category live in the view
            // model rather than in the views.
            presentationViewModel = ViewModelProviders.of(this).get(PresentationViewModel.class);
            lv = (ListView) findViewById(R.id.list);
            swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
            // A display name found by Utils takes precedence over the default localized
            // presentations title.
            String tabName = Utils.getTabDPNameById(20);
            if (tabName != null) {
                setTitle(tabName);
            } else {
                setTitle(StringsModel.getValue(StringsModel.presentations_title));
            }

            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);

            filterChip = new FilterChip(this);
            noDataLay = findViewById(R.id.nodataLayout);
            noDataTxt = (TextView) findViewById(R.id.nodataTextView);
            if (noDataTxt != null)
                noDataTxt.setText(StringsModel.getValue(StringsModel.no_presentation_found));
            TextView txt = (TextView) findViewById(R.id.ft_text);
            txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_content, 0);
            txt.setText(StringsModel.getValue(StringsModel.cd_category));
            ftValueView = (TextView) findViewById(R.id.ft_value);
            ftValueView.setSingleLine(true);
            ftValueView.setTypeface(StaticData.typeface_bold);
            findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the category picker with the current label and the names list. The
                    // chosen position indexes both parallel lists, e.g. ids [0, 7, 9] with names
                    // [All, Keynote, Workshop] and pos 2 selects category 9 labelled Workshop.
                    new TypesDialog(PresentationsListActivity.this, ftValueView.getText().toString(),
                            mCategoryNames, new TypesDialog.SelTypeListener() {

                        @Override
                        public void selectedPos(int pos) {
                            presentationViewModel.setSelCategoryId(mCategoryIds.get(pos));
                            ftValueView.setText(mCategoryNames.get(pos));
                            callPresentations();
                        }
                    }).show();
                }
            });
            // A transparent selector and a zero cache hint leave row appearance to the adapter.
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setSelector(android.R.color.transparent);
            lv.setDrawSelectorOnTop(true);
            advSearch = (TextView) findViewById(R.id.advsearchView);
            advSearch.setText(StringsModel.getValue(StringsModel.adv_srch_title));

            advSearch.setVisibility(View.VISIBLE);
            advSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Advanced search requires the network, since searches that carry values are
                    // sent to the API by callPresentations.
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        advDialog = new PresentationAdvSearchDialog(PresentationsListActivity.this,
                                presentationViewModel.getSearchValues(), new PresentaionAdvSearchListener() {

                            @Override
                            public void onSearchDone(PresentationAdvSearchBO bo) {
                                // Stores the dialog result, then copies its keyword into the
                                // search box before reloading, so the box and the view model
                                // agree.
                                presentationViewModel.setSearchValues(bo);
                                adv.setText(presentationViewModel.getSearchValues().getKeyword());
                                callPresentations();
                            }
                        });
                        advDialog.show();
                    } else {
                        Utils.showNetworkOfFAlert(PresentationsListActivity.this);
                    }
                }
            });
            adv = (EditText) findViewById(R.id.searchkeyword);
            adv.setTypeface(StaticData.typeface_italic);
            adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_keyword));

            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);
            adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard is hidden for any editor action. Only search or IME_NULL (such
                    // as the Enter key) saves the keyword and reloads; other actions return false
                    // so default handling still runs.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                        presentationViewModel.getSearchValues().setKeyword(adv.getText().toString());
                        callPresentations();
                        return true;
                    }
                    return false;
                }
            });

            adv.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A non-blank query swaps the arrow icon for the close button; empty or
                    // whitespace-only text restores the arrow and hides close. search_close is
                    // assigned below, which works because the watcher fires only on later edits.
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
                public void afterTextChanged(Editable arg0) {

                }
            });

            search_close = (ImageView) findViewById(R.id.searchclose);
            search_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the keyboard, restores the arrow, empties the box and calls
                    // clearSearchValues before reloading, so the reload runs without the old
                    // filters.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                    adv.setText("");
                    presentationViewModel.clearSearchValues();
                    callPresentations();
                }
            });

            lv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // swipeStackActions is inherited and may be null. Touching the list disables
                    // it, and returning false lets the list still scroll and receive clicks.
                    if (swipeStackActions != null) {
                        swipeStackActions.ontouchStackListDisable();
                    }
                    return false;
                }
            });

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The spinner stops at once; new data arrives through the observers rather
                    // than being awaited here.
                    swipeRefreshLayout.setRefreshing(false);
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        // Pull-to-refresh always goes to the API when online, without the cache
                        // and timestamp checks that loadData applies.
                        presentationViewModel.loadDataFromAPI(PresentationsListActivity.this);
                    } else {
                        Utils.showNetworkOfFAlert(PresentationsListActivity.this);
                    }
                }
            });
            // The activity serves as both context and click listener for the adapter, which must
            // exist before listenData's observers call updateData.
            adapter = new PresentationsListViewadapter(PresentationsListActivity.this, PresentationsListActivity.this);
            lv.setAdapter(adapter);
            loadData();
            listenData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Online, it fetches when nothing is cached or TimeStampUpdates reports that presentations are
     * due for refresh. Offline, it warns only when nothing is cached, so cached data stays usable
     * without a network.
     */
    private void loadData() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            if (!presentationViewModel.checkPresentationsExists() || new TimeStampUpdates().isRefreshPresentations(getApplicationContext())) {
                presentationViewModel.loadDataFromAPI(PresentationsListActivity.this);
            }
        } else {
            if (!presentationViewModel.checkPresentationsExists()) {
                Utils.showNetworkOfFAlert(PresentationsListActivity.this);
            }
        }
    }

    private void listenData() {
        presentationViewModel.getPresentationsCategoryData().observe(this, new Observer<List<Presn_Category_Bo>>() {
            @Override
            public void onChanged(List<Presn_Category_Bo> presn_category_bos) {
                // Both lists are rebuilt on each change, so they never keep stale or duplicate
                // entries.
                mCategoryIds.clear();
                mCategoryNames.clear();
                if (presn_category_bos != null && presn_category_bos.size() > 0) {
                    // Prepends the All entry with id 0; e.g. categories (7, Keynote) and (9,
                    // Workshop) give ids [0, 7, 9] and names [All, Keynote, Workshop].
                    mCategoryIds.add(0);
                    mCategoryNames.add(StringsModel.getValue(StringsModel.all));
                    for (Presn_Category_Bo bo : presn_category_bos) {
                        mCategoryIds.add(bo.categoryId);
                        mCategoryNames.add(bo.categoryName);
                    }
                    // Every category update resets the selection to All, dropping any earlier
                    // category pick, before reloading.
                    presentationViewModel.setSelCategoryId(mCategoryIds.get(0));
                    ftValueView.setText(mCategoryNames.get(0));
                    findViewById(R.id.typeLayout).setVisibility(View.VISIBLE);
                    callPresentations();
                } else {
                    // With no categories the selector is hidden, but the list is still loaded.
                    findViewById(R.id.typeLayout).setVisibility(View.GONE);
                    callPresentations();
                }
            }
        });

        presentationViewModel.getPresentationsData().observe(this, new Observer<ArrayList<Presentation_BO>>() {
            @Override
            public void onChanged(ArrayList<Presentation_BO> mPresentations) {
                adv.setVisibility(View.VISIBLE);
                // Hands the adapter the rows together with the category names and the selected id.
                adapter.updateData(mPresentations, mCategoryNames, presentationViewModel.getSelCategoryId(), false);

                // A null or empty result shows the no-data panel. The text is "no presentation
                // found" when a search or a category other than id 0 is active, and the check-back
                // message otherwise.
                if ((mPresentations == null || mPresentations.size() <= 0)) {
                    noDataLay.setVisibility(View.VISIBLE);
                    if (presentationViewModel.getSearchValues().hasSearchValues() || presentationViewModel.getSelCategoryId() != 0) {
                        noDataTxt.setText(StringsModel.getValue(StringsModel.no_presentation_found));
                    } else {
                        noDataTxt.setText(StringsModel.getValue(StringsModel.alert_check_back_presentations));
                    }
                } else {
                    noDataLay.setVisibility(View.GONE);
                }
                // Removing before re-adding keeps exactly one header, even though this observer
                // runs on every update.
                if (lv != null && header != null) {
                    lv.removeHeaderView(header);
                }
                // Inflated with the inherited baseListView as the parent for layout params but not
                // attached to it; addHeaderView attaches it.
                if (header == null) {
                    LayoutInflater inflater = getLayoutInflater();
                    header = (ViewGroup) inflater.inflate(R.layout.filter_header, baseListView, false);
                    chipGroup = (ChipGroup) header.findViewById(R.id.chip_group);
                    advchipfilterlay = (LinearLayout) header.findViewById(R.id.advchipfilterlay);
                }
                // Added as not selectable, so taps on the header are not treated as row
                // selections.
                lv.addHeaderView(header, null, false);
                // Chips are redrawn after each data change so they reflect the current search
                // values.
                addChipFilter();
            }
        });

    }

    /**
     * Single reload path for all filter changes. With search values it needs the network and calls
     * the API; without them it reads the cache, so clearing filters also works offline.
     */
    void callPresentations() {
        if (presentationViewModel.getSearchValues().hasSearchValues()) {
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                presentationViewModel.callPresentationsAPI(PresentationsListActivity.this);
            } else {
                Utils.showNetworkOfFAlert(PresentationsListActivity.this);
            }
        } else presentationViewModel.loadDataFromCache();
    }

    public void addChipFilter() {
        // Starts from an empty chip set; each call redraws every chip from the current search
        // values.
        filterChip.clearAllView();
        isUpdateChip = false;
        PresentationAdvSearchBO searchValues = presentationViewModel.getSearchValues();

        // Example: title AI plus keyword robot gives isAdd true and a keyword chip; keyword robot
        // alone gives isAdd false and no keyword chip.
        if (Utils.checkNUll(searchValues.getTitle()) && Utils.checkNUll(searchValues.getLocation()) && Utils.checkNUll(searchValues.getSpeaker())
                && Utils.checkNUll(searchValues.getModerator()) && searchValues.getTrackid() == 0 && Utils.checkNUll(searchValues.getDate())) {
            isAdd = false;
        } else {
            isAdd = true;
        }
        try {
            if (!Utils.checkNUll(searchValues.getTitle())) {
                isUpdateChip = true;
                addFilterChip(searchValues.getTitle(), ADV_TITLE);
            }

            if (!Utils.checkNUll(searchValues.getLocation())) {
                isUpdateChip = true;
                addFilterChip(searchValues.getLocation(), ADV_LOCATION);
            }

            if (!Utils.checkNUll(searchValues.getSpeaker())) {
                isUpdateChip = true;
                addFilterChip(searchValues.getSpeaker(), ADV_SEARCHSPEAKER);
            }

            if (!Utils.checkNUll(searchValues.getKeyword()) && isAdd) {
                isUpdateChip = true;
                addFilterChip(searchValues.getKeyword(), ADV_KEYWORD);
            }

            if (!Utils.checkNUll(searchValues.getModerator())) {
                isUpdateChip = true;
                addFilterChip(searchValues.getModerator(), ADV_SEARCHMODERATOR);
            }

            // Track and date chips show the label at the matching index in the dialog's static
            // lists, e.g. trackIds [3, 8] with trackNames [A, B] and track id 8 shows B. They are
            // added only when those lists exist and are non-empty.
            if (searchValues.getTrackid() != 0 && PresentationAdvSearchDialog.trackNames != null && PresentationAdvSearchDialog.trackIds != null && PresentationAdvSearchDialog.trackNames.size() > 0 && PresentationAdvSearchDialog.trackIds.size() > 0) {
                addFilterChip(PresentationAdvSearchDialog.trackNames.get(PresentationAdvSearchDialog.trackIds.indexOf(searchValues.getTrackid())), ADV_SEARCHTRACKID);
            }

            if (!Utils.checkNUll(searchValues.getDate()) && PresentationAdvSearchDialog.displayDates != null && PresentationAdvSearchDialog.dates != null && PresentationAdvSearchDialog.displayDates.size() > 0 && PresentationAdvSearchDialog.dates.size() > 0) {
                addFilterChip(PresentationAdvSearchDialog.displayDates.get(PresentationAdvSearchDialog.dates.indexOf(searchValues.getDate())), ADV_SEARCHDATE);
            }

            // When no chip set the flag, the chip area is hidden; otherwise a Clear Filters link
            // is appended after the chips.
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
     * Converts a dp size to pixels through Utils, cast to int for the view APIs.
     */
    private int getInt(int width) {
        return (int) Utils.convertDpToPixel(width, this);
    }

    private void chipLayoutGone() {
        advchipfilterlay.setVisibility(View.GONE);
    }

    /**
     * Each chip's listener captures its field tag, so closing a chip clears only that field;
     * tapping the chip body just shows its text in a toast.
     */
    private void addFilterChip(String advKeyword, final int CLAER_TYPE) {
        isUpdateChip = true;
        advchipfilterlay.setVisibility(View.VISIBLE);
        filterChip.setTextProps(getResources());
        filterChip.addChip(chipGroup, advKeyword, new FilterChip.chipActionListner() {

            @Override
            public void onCloseSelected(String _TEXT) {
                loadChipSelections(_TEXT, CLAER_TYPE, CLOSE);
            }

            @Override
            public void onChipSelected(String _TEXT) {

                showToast(_TEXT);
            }
        });
    }

    /**
     * Clears the field named by CLAER_TYPE when CLOSEORSELECTED is CLOSE, then always reloads.
     * Example: closing the speaker chip sets the speaker to an empty string and reruns
     * callPresentations, and the data observer then rebuilds the chips.
     */
    public void loadChipSelections(String __TEXT, int CLAER_TYPE, int CLOSEORSELECTED) {
        // Hides the chip area early when FilterChip holds no chips; the reload that follows
        // redraws the chips anyway.
        if (filterChip.getFilterChips().size() == 0) {
            chipLayoutGone();
        }

        switch (CLAER_TYPE) {
            case ADV_TITLE: {
                if (CLOSEORSELECTED == CLOSE) {
                    presentationViewModel.getSearchValues().setTitle("");
                }
                break;
            }
            case ADV_LOCATION: {
                if (CLOSEORSELECTED == CLOSE) {
                    presentationViewModel.getSearchValues().setLocation("");
                }
                break;
            }
            case ADV_SEARCHSPEAKER: {
                if (CLOSEORSELECTED == CLOSE) {
                    presentationViewModel.getSearchValues().setSpeaker("");
                }
                break;
            }
            case ADV_KEYWORD: {
                if (CLOSEORSELECTED == CLOSE) {
                    // The search box is emptied as well, so it does not keep showing a removed
                    // keyword.
                    adv.setText("");
                    presentationViewModel.getSearchValues().setKeyword("");
                }
                break;
            }
            case ADV_SEARCHMODERATOR: {
                if (CLOSEORSELECTED == CLOSE) {
                    presentationViewModel.getSearchValues().setModerator("");
                }
                break;
            }
            case ADV_SEARCHDATE: {
                if (CLOSEORSELECTED == CLOSE) {
                    presentationViewModel.getSearchValues().setDate("");
                }
                break;
            }
            case ADV_SEARCHTRACKID: {
                if (CLOSEORSELECTED == CLOSE) {
                    // 0 means no track, matching the getTrackid() == 0 checks in addChipFilter.
                    presentationViewModel.getSearchValues().setTrackid(0);
                }
                break;
            }
            default:
                break;
        }
        // Runs for both CLOSE and SELECTED, so a reload follows every call.
        callPresentations();
    }

    private void showToast(String _Msg) {
        // The text is parsed as HTML, so markup in a chip label is rendered as formatting in the
        // toast.
        Toast toast = Toast.makeText(PresentationsListActivity.this, Html.fromHtml(_Msg), Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Builds the text link that closes the chip group, with 7 dp padding on all sides, margins of
     * 10, 10, 5 and 10 dp, and centered text.
     */
    private void addclearFilter(String string) {
        final TextView txt = new TextView(this);
        txt.setText(string + "  ");
        txt.setPadding(getInt(7),
                getInt(7), getInt(7),
                getInt(7));
        txt.setTextColor(getResources().getColor(R.color.blue));
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.text_size_title));
        txt.setTypeface(StaticData.typeface_regular);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(getInt(10), getInt(10), getInt(5), getInt(10));
        params.gravity = Gravity.CENTER;
        txt.setLayoutParams(params);
        txt.setGravity(Gravity.CENTER);
        // A single tap clears all search values and the box, then reloads.
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentationViewModel.clearSearchValues();
                adv.setText("");
                callPresentations();
            }
        });
        chipGroup.addView(txt);
    }

    /**
     * Drops the advanced-search dialog's static lists; as statics they outlive this screen and
     * otherwise keep feeding the track and date chips.
     */
    public static void clearAll() {
        PresentationAdvSearchDialog.clearStaticData();
    }

    @Override
    public void onBackPressed() {
        // Static filter data is cleared only when Utils.onBackPressedFromFirstLevelScreens returns
        // true.
        if (Utils.onBackPressedFromFirstLevelScreens(this)) {
            clearAll();
        }
    }


    @Override
    public void onLikeClicked(final Presentation_BO bo) {
        if (NetworkCheck.CheckNetwork(PresentationsListActivity.this)) {
            TrackMobileUserMethods.callInsertTrackViewer(PresentationsListActivity.this,
                    String.valueOf(bo.getId()), "SessionDocumentLike", bo.getIsDocumentLike() > 0 ? "DELETE" : "INSERT", new AsyncDoneListener() {

                        @Override
                        public void onComplete(String strRes) {
                            if (bo.getIsDocumentLike() > 0) {
                                bo.setIsDocumentLike(0);
                                bo.setLikesCount(bo.getLikesCount() - 1);
                            } else {
                                bo.setIsDocumentLike(1);
                                bo.setLikesCount(bo.getLikesCount() + 1);
                            }
                            presentationViewModel.updateLike(bo);
                        }
                    });
        } else {
            Utils.showNetworkOfFAlert(PresentationsListActivity.this);
        }
    }

    @Override
    public void emailClicked(Presentation_BO bo) {
        // A non-empty passcode must be entered through the password alert before sending. The
        // network is checked after the passcode, at send time.
        if (bo.getPasscode() != null && bo.getPasscode().length() > 0) {
            Utils.showAlertForPresentationPwd(PresentationsListActivity.this, bo.getPasscode(), s -> {
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    DocumentMethods.callSendEmailPresentation(PresentationsListActivity.this, String.valueOf(bo.getId()));
                } else {
                    Utils.showNetworkOfFAlert(PresentationsListActivity.this);
                }
            });
        } else {
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                DocumentMethods.callSendEmailPresentation(PresentationsListActivity.this, String.valueOf(bo.getId()));
            } else {
                Utils.showNetworkOfFAlert(PresentationsListActivity.this);
            }
        }
    }

    @Override
    public void addNoteClicked(Presentation_BO bo) {
        // Requests this presentation's notes by id and title; the completion callback does nothing
        // here.
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            NotesMethods.callGetPresentationNotesById(PresentationsListActivity.this,
                    String.valueOf(bo.getId()), bo.getTitle(), new AsyncDoneListener() {

                        @Override
                        public void onComplete(String strRes_) {
                        }
                    });
        } else {
            Utils.showNetworkOfFAlert(PresentationsListActivity.this);
        }
    }

    @Override
    public void rowClicked(final Presentation_BO presentation, int i) {
        // Passcode-protected rows open only after the password alert accepts; other rows open
        // directly.
        if (presentation.getPasscode() != null && presentation.getPasscode().length() > 0) {
            Utils.showAlertForPresentationPwd(PresentationsListActivity.this, presentation.getPasscode(), s -> launchDetails(presentation));
        } else {
            launchDetails(presentation);
        }
    }

    private void launchDetails(Presentation_BO presentation) {
        // Online, the view is logged first and the document opens in the callback with the server
        // response. Offline, only document URLs still open, with an empty response; anything else
        // shows the network alert.
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            TrackMobileUserMethods.callInsertTrackViewer(PresentationsListActivity.this,
                    String.valueOf(presentation.getId()).trim(), "SessionDocument", "Insert", false, true,
                    new AsyncDoneListener() {

                        @Override
                        public void onComplete(String strRes) {
                            // The local view count is increased only after the log call completes.
                            presentationViewModel.updateViewCount(presentation);
                            if (Utils.isDocumentUrl(presentation.getFilePath().trim())) {
                                openDocument(presentation, strRes);
                            } else {
                                // Non-URL files go to DocumentViewerActivity through
                                // ReadDocumentFragment's static fields, set just before the start,
                                // with the track response passed as gameData.
                                ReadDocumentFragment.pdf = presentation.getFilePath();
                                ReadDocumentFragment.am_count = 4;
                                ReadDocumentFragment.headerString = StringsModel.getValue(StringsModel.presentation_details);
                                ReadDocumentFragment.showNote = true;
                                ReadDocumentFragment.docName = presentation.getFileName();
                                ReadDocumentFragment.gameData = strRes;

                                // FLAG_ACTIVITY_CLEAR_TOP makes an existing viewer in the task
                                // receive this intent, with the activities above it closed, rather
                                // than stacking a new one.
                                startActivity(new Intent(getApplicationContext(), DocumentViewerActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }
                        }
                    });
        } else {
            if (Utils.isDocumentUrl(presentation.getFilePath().trim())) {
                openDocument(presentation, "");
            } else {
                Utils.showNetworkOfFAlert(PresentationsListActivity.this);
            }

        }
    }

    /**
     * Opens URL documents through OpenDocumentUtils with the localized details title, the trimmed
     * path and id, the file name and the track response; the boolean flags are passed as given.
     */
    private void openDocument(Presentation_BO presentation, String strRes) {
        new OpenDocumentUtils(this).openDocument(StringsModel.getValue(StringsModel.presentation_details)
                , presentation.getFilePath().trim(), false, true, true, String.valueOf(presentation.getId()).trim(), false, true, presentation.getFileName(), strRes);
    }

}
