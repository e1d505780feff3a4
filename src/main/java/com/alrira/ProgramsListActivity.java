/*
 * Shows a paged, searchable list of programs fetched from a REST endpoint, with filters by month,
 * keyword and advanced criteria, and lets the user add programs to or remove them from the device
 * calendar. onCreate binds the views, then loadDates fetches the month options. Only when more
 * than one date comes back are the filters shown and loadPrograms called. loadPrograms sends the
 * current index window and filters, then appends the parsed results to mPrograms, which
 * ProgramsAdapter reads directly. A scroll listener advances the window by 15 at the bottom of the
 * list, and scrollList keeps a second request from starting while one is in flight.
 */
package com.alrira;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.alrira.bo.ProgramAdvSrchSelValues_BO;
import com.alrira.bo.Program_BO;
import com.alrira.dialog.ProgramAdvSearchDialog;
import com.alrira.dialog.ProgramOptionsDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.ProgramMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.ProgramAdvSearchListener;
import com.alrira.listener.ProgramOptionsListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramsListActivity extends BaseActivity {

    /**
     * Kept as a field because the scroll listener uses it to find the first visible position and
     * the child count when deciding whether to fetch the next page.
     */
    private MyLinearlayManager linearLayoutManager;
    RecyclerView recyclerView;

    /**
     * False while a request is in flight and before the first load finishes; loadPrograms sets it
     * to true in its finally block, so the scroll listener can start only one page request at a
     * time.
     */
    private boolean scrollList = false;

    /**
     * Request window sent as startIndex/endIndex, 15 rows wide: the first page is 1 to 15 and the
     * next is 16 to 30. The pair 1/15 also tells loadPrograms to clear the list before appending.
     */
    private int startIndex = 1;
    private int endIndex = 15;

    /**
     * Overwritten from the TotalRecords field of each parsed program, so it changes only when a
     * response actually contains programs; the scroll listener compares it to endIndex to decide
     * whether more pages exist.
     */
    private int totalRecords = 0;

    private ProgramsAdapter adapter;
    /**
     * Backing list shared by loadPrograms, which appends to it, and by ProgramsAdapter, which
     * binds rows from it by position.
     */
    private ArrayList<Program_BO> mPrograms = new ArrayList<>();

    /**
     * Parallel lists filled together by loadDates: mDates holds the value sent as the month
     * parameter and mDisplayDates the label at the same index, so one picked position indexes
     * both.
     */
    private ArrayList<String> mDates = new ArrayList<String>();
    private ArrayList<String> mDisplayDates = new ArrayList<String>();

    LinearLayout searchLayout, typeLayout;
    LinearLayout nodataLayout, recyclerLayout;
    LinearLayout loadingLayout;

    EditText adv;

    ImageView searchClose;
    TextView advSearch, nodataTextView;
    TextView ftTextView, ftValueView;

    /**
     * Holds the keyword and advanced-search choices sent with every request; the advanced dialog
     * replaces the whole object and the keyword box updates only its keyword.
     */
    private ProgramAdvSrchSelValues_BO advSrchSelValues;

    /**
     * Localized labels for the public/private tag in each row title, set in initViews with English
     * fallbacks.
     */
    private String public_, private_ ;

    /**
     * Static, so it can be set without a reference to this activity; when true, the next onResume
     * clears it and reloads from the first page.
     */
    public  static boolean hasDataChange = false;

    /**
     * Request code shared by checkCalendarPermissionEnabled and onRequestPermissionsResult so the
     * result can be matched to the calendar action.
     */
    private final int PERMI_CAL_ADDCALENDAR = 131 ;
    /**
     * Remembers which row asked for a calendar change, because the permission result arrives later
     * in a separate callback with no position of its own.
     */
    private int selPositon = 0;
    /**
     * Month filter sent with each request; an empty string until the user picks an entry in the
     * month dialog.
     */
    private String advStDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            new MenudrawerSupport().intializeMenudrawer(ProgramsListActivity.this, R.layout.recyclerview_layout);
            intializationOfViews();
            // The title comes from the tab display-name lookup when it returns non-null; otherwise
            // the localized programs string is used, falling back to the literal "Programs" if
            // that string is empty.
            String tabnamebyid = Utils.getTabDPNameById(95);
            if(tabnamebyid != null) {
                setTitle(tabnamebyid);
            }else{
                setTitle(StringsModel.getValue(StringsModel.programs).length() > 0 ? StringsModel.getValue(StringsModel.programs) : "Programs");
            }
            new TrackDetails(ProgramsListActivity.this, "Programs");
            // On a fresh start the field is still null here, so this guarantees the listeners and
            // loadPrograms have an object to read and write.
            if (advSrchSelValues == null) {
                advSrchSelValues = new ProgramAdvSrchSelValues_BO();
            }
            // Order matters: views must be looked up before initViews styles them, and loadDates
            // runs last because its callback shows layouts and starts the first program load.
            initViews();
            actionListeners();
            loadDates();
        }catch(Exception e){

        }
    }
    private void intializationOfViews(){
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        searchLayout = (LinearLayout) findViewById(R.id.searchlayout);
        typeLayout = (LinearLayout) findViewById(R.id.typeLayout);
        nodataLayout = (LinearLayout) findViewById(R.id.nodataLayout);
        recyclerLayout = (LinearLayout) findViewById(R.id.recycler_layout);
        loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout__);
        adv = (EditText) findViewById(R.id.searchkeyword);
        searchClose = (ImageView) findViewById(R.id.searchclose);
        advSearch = (TextView) findViewById(R.id.advsearchView);
        nodataTextView = (TextView) findViewById(R.id.nodataTextView);
        ftTextView = (TextView) findViewById(R.id.ft_text);
        ftValueView = (TextView) findViewById(R.id.ft_value);
    }
    void initViews() {
        linearLayoutManager = new MyLinearlayManager(ProgramsListActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds a divider between rows; initViews runs once per onCreate, so only one decoration is
        // added.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(ProgramsListActivity.this));

        nodataTextView.setText(StringsModel.getValue(StringsModel.nodatafound));
        recyclerLayout.setBackgroundColor(ContextCompat.getColor(ProgramsListActivity.this, R.color.transparent));

        advSearch.setVisibility(View.VISIBLE);
        advSearch.setText(StringsModel.getValue(StringsModel.adv_srch_title));

        adv.setTypeface(StaticData.typeface_italic);
        // Makes the keyboard show a search action, which the editor-action listener treats as the
        // trigger to run the keyword search.
        adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        adv.setSingleLine(true);
        adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_keyword));

        ftTextView.setText(StringsModel.getValue(StringsModel.month).length() > 0 ? StringsModel.getValue(StringsModel.month) : "Month");
        ftValueView.setText(StringsModel.getValue(StringsModel.all));
        ftValueView.setTypeface(StaticData.typeface_bold);

        public_ = StringsModel.getValue(StringsModel.public_);
        private_ = StringsModel.getValue(StringsModel.private_);

        // Empty localized strings fall back to English so row titles never end up with an empty
        // "()" tag.
        if(public_.length() == 0) public_ = "Public" ;
        if(private_.length() == 0) private_ = "Private" ;

    }

    void actionListeners() {
        // Search runs only from the keyboard action, not on every keystroke; the text watcher
        // below just toggles the close icon.
        adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The keyboard is hidden for every editor action, including ones that do not start
                // a search.
                hideSoftKey();
                // Accepts the search action as well as IME_NULL, which comes with a hardware Enter
                // key, so both start a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL
                        || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                    // The trimmed text becomes the keyword, and the index reset makes loadPrograms
                    // clear the list and fetch from row 1.
                    advSrchSelValues.setAdvKeyword(adv.getText().toString().trim());
                    intiIndex();
                    loadPrograms(true);
                    return true;
                }
                return false;
            }
        });
        adv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A close icon appears only for non-blank text; whitespace-only input keeps the
                // arrow drawable.
                if (s.toString().trim().length() > 0) {
                    showSearchClose();
                } else {
                    hideSearchClose();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKey();
                hideSearchClose();
                // Clearing the box and reading it back sets the keyword to an empty string, then
                // reloads the unfiltered first page.
                adv.setText("");
                advSrchSelValues.setAdvKeyword(adv.getText().toString().trim());
                intiIndex();
                loadPrograms(true);
            }
        });
        advSearch.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgramAdvSearchDialog mProgramAdvSearchDialog = new ProgramAdvSearchDialog(ProgramsListActivity.this, advSrchSelValues,
                        new ProgramAdvSearchListener() {
                            @Override
                            public void onComplete(ProgramAdvSrchSelValues_BO programAdvSrchSelValues_BO) {
                                // The dialog returns a complete values object that replaces the
                                // current one, so every advanced filter and the keyword are taken
                                // from it.
                                advSrchSelValues = programAdvSrchSelValues_BO;
                                intiIndex();
                                loadPrograms(true);
                            }
                        });
                mProgramAdvSearchDialog.show();
            }
        });
        typeLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is given the current month label so it can mark the selection; the
                // chosen index sets both the shown label and advStDate, then reloads from the
                // first page.
                TypesDialog typesDialog = new TypesDialog(ProgramsListActivity.this, ftValueView.getText().toString(), mDisplayDates, new TypesDialog.SelTypeListener() {
                    @Override
                    public void selectedPos(int pos) {
                        ftValueView.setText(mDisplayDates.get(pos));
                        advStDate  = mDates.get(pos);
                        intiIndex();
                        loadPrograms(true);
                    }
                });
                typesDialog.show();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging, so scrolling back up never fetches.
                if (dy > 0) {
                    int totalItemCount = linearLayoutManager.getItemCount();
                    if (recyclerView.getAdapter() != null) {
                        int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                        // True once the last loaded row is on screen.
                        if ((pastVisibleItems + linearLayoutManager.getChildCount()) >= totalItemCount) {
                            // The last page must have come back full. For example, after the first
                            // page endIndex is 15, so 15 loaded rows allow paging, but 12 loaded
                            // rows mean the server has no more.
                            if (endIndex == totalItemCount) {
                                // For example, with totalRecords 40 and endIndex 15 this passes,
                                // and the next request asks for rows 16 to 30.
                                if ((totalRecords > endIndex)) {
                                    if (scrollList) {
                                        if (NetworkCheck.CheckNetwork(ProgramsListActivity.this)) {
                                            startIndex = endIndex + 1;
                                            endIndex = endIndex + 15;
                                            loadPrograms(false);
                                        } else {
                                            Utils.showNetworkOfFAlert(ProgramsListActivity.this);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * Resetting to 1/15 is what makes loadPrograms clear mPrograms, so every new filter shows
     * fresh results rather than appending to old ones.
     */
    void intiIndex() {
        startIndex = 1 ;
        endIndex = 15 ;
    }
    /**
     * An empty box shows the arrow drawable inside the field and hides the separate close button;
     * showSearchClose does the reverse.
     */
    void hideSearchClose() {
        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        searchClose.setVisibility(View.GONE);
    }

    void showSearchClose() {
        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        searchClose.setVisibility(View.VISIBLE);
    }

    void hideSoftKey() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
    }
    /**
     * The returned ids and names are copied into mDates and mDisplayDates, keeping both lists
     * aligned by index for the month dialog.
     */
    void loadDates() {
        ProgramMethods.callProgramDates(ProgramsListActivity.this, new AsyncDoneListListner() {
            @Override
            public void onCompleted(ArrayList<String> ids, ArrayList<String> names) {
                mDates.clear();
                mDisplayDates.clear();
                mDates.addAll(ids);
                mDisplayDates.addAll(names);

                // Programs are requested only when more than one date comes back; with zero or
                // one, the no-data view is shown and the filter and search bars stay as they were.
                if(mDates.size() > 1) {
                    typeLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.VISIBLE);
                    nodataLayout.setVisibility(View.GONE);
                    loadPrograms(true);
                }
                else  {
                    nodataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }
    @Override
    public void onBackPressed() {
        if (Utils.onBackPressedFromFirstLevelScreens(ProgramsListActivity.this)) {
            finish();
        }
    }
    void loadPrograms(final boolean showDialog) {
        if (NetworkCheck.CheckNetwork(ProgramsListActivity.this)) {
            // A window of exactly 1/15 marks a fresh search, so old rows are dropped; any other
            // window appends a later page.
            if (startIndex == 1 && endIndex == 15) {
                mPrograms.clear();
            }
            if (advSrchSelValues == null) {
                advSrchSelValues = new ProgramAdvSrchSelValues_BO();
            }
            // A builder with only query parameters turns into a "?userId=...&..." string with
            // encoded values, which is appended to the relative endpoint path below.
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("userId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("startIndex", String.valueOf(startIndex));
            builder.appendQueryParameter("endIndex", String.valueOf(endIndex));
            builder.appendQueryParameter("month", advStDate);
            // startDate and endDate are always sent empty; date filtering here goes only through
            // the month parameter.
            builder.appendQueryParameter("startDate", "");
            builder.appendQueryParameter("endDate", "");
            builder.appendQueryParameter("categoryid", advSrchSelValues.getSelCategoryId());
            builder.appendQueryParameter("location", advSrchSelValues.getAdvLocation());
            builder.appendQueryParameter("member", advSrchSelValues.getAdvMember());
            builder.appendQueryParameter("host", advSrchSelValues.getAdvHost());
            builder.appendQueryParameter("keyword", advSrchSelValues.getAdvKeyword());
            // A first-page load blocks with a progress dialog, while a scroll-triggered page shows
            // the inline loading layout instead.
            if (showDialog)
                Utils.showProgessBar(ProgramsListActivity.this, true);
            else
                loadingLayout.setVisibility(View.VISIBLE);
            // Blocks further scroll paging until the finally block below sets this back to true.
            scrollList = false;
            RESTServiceCall.callGETMethod(ProgramsListActivity.this, "Program/GetAllProgramsBySearch" + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject Jsonresult) {
                    try {
                        // A non-null error shows an alert only when it is non-blank, and the list
                        // is left as it was; the finally block still runs.
                        if (error != null) {
                            if (error.trim().length() > 0) {
                                MyAlertUtils.showInfoAlert(ProgramsListActivity.this, error, null);
                            }
                        } else if (Jsonresult != null && Jsonresult.optJSONObject("ResultData") != null && Jsonresult.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONArray jArray = Jsonresult.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Programs");
                            if (jArray != null && jArray.length() > 0) {
                                JSONObject jObj;
                                for (int i = 0; i < jArray.length(); i++) {
                                    jObj = jArray.optJSONObject(i);
                                    if (jObj != null) {
                                        Gson gson = new Gson();
                                        // Each JSON element is mapped by Gson onto Program_BO by
                                        // field name and appended in server order.
                                        Program_BO mProgram_BO = gson.fromJson(String.valueOf(jObj), Program_BO.class);
                                        mPrograms.add(mProgram_BO);
                                        // Every row carries the same kind of total, so the value
                                        // from the last parsed row is the one that remains.
                                        totalRecords = jArray.optJSONObject(i).optInt("TotalRecords");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs after success, error and exceptions alike, so the loader is always
                        // hidden and paging is always re-enabled.
                        if (showDialog)
                            Utils.showProgessBar(ProgramsListActivity.this, false);
                        else
                            loadingLayout.setVisibility(View.GONE);
                        if (mPrograms.size() > 0) {
                            nodataLayout.setVisibility(View.GONE);
                            // The adapter is created on the first non-empty result and just
                            // refreshed afterwards, since it reads mPrograms directly.
                            if (adapter == null) {
                                adapter = new ProgramsAdapter();
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // With an empty result the no-data view is shown; an existing adapter
                            // keeps its link to the now-empty list.
                            nodataLayout.setVisibility(View.VISIBLE);
                        }
                        scrollList = true;
                    }
                }
            });
        } else {
            // When offline, only an alert is shown; a new search has already reset the window, but
            // a scroll request leaves it unchanged.
            Utils.showNetworkOfFAlert(ProgramsListActivity.this);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one change causes exactly one refresh from the
        // first page.
        if(hasDataChange){
        hasDataChange = false;
        intiIndex();
        loadPrograms(true);
       }
    }
    /**
     * Has no list of its own; it binds from the activity's mPrograms, so every change there must
     * be followed by a notify call.
     */
    public class ProgramsAdapter extends RecyclerView.Adapter<ProgramsAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ProgramsListActivity.this).inflate(R.layout.agenda_list_row, parent, false);
            MyViewHolder holder = new MyViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
          try{
            final Program_BO mProgram_BO = mPrograms.get(position);
            if (mProgram_BO.getCategoryName() != null && mProgram_BO.getCategoryName().trim().length() > 0) {
                // Builds a bold category name followed by an italic "(Public)" or "(Private)" tag
                // and a non-breaking space, converted from HTML markup.
                holder.title.setText(Utils.convertHTMLTEXT("<b>" + mProgram_BO.getCategoryName().trim() + "</b> <i>" + (mProgram_BO.isPublic() ? "(" + public_ : "(" + private_) + ")" + "&nbsp;</i>"));
                SpannableString spannable = new SpannableString(holder.title.getText());
                // Shrinks everything after the category name to the h5 size. For example, "Board"
                // has length 5, so the span covers " (Public) " from index 5 to the end of the
                // text.
                spannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_h5)), Utils.convertHTMLTEXT(mProgram_BO.getCategoryName().trim()).toString().length(), holder.title.length(), 0);
                holder.title.setText(spannable);
                holder.title.setVisibility(View.VISIBLE);
            } else
                holder.title.setVisibility(View.GONE);

            if (mProgram_BO.getDescription() != null && mProgram_BO.getDescription().trim().length() > 0) {
                holder.desc.setText(Utils.convertHTMLTEXT(mProgram_BO.getDescription().trim()));
                holder.desc.setVisibility(View.VISIBLE);
            } else {
                holder.desc.setVisibility(View.GONE);
            }

            // Shows "start - end" when an end time exists, otherwise the start time alone; the row
            // is hidden when both are blank.
            if ((mProgram_BO.getStartTime() != null && mProgram_BO.getStartTime().trim().length() > 0) || (mProgram_BO.getEndTime() != null && mProgram_BO.getEndTime().trim().length() > 0)) {
                if (mProgram_BO.getEndTime() != null && mProgram_BO.getEndTime().trim().length() > 0) {
                    holder.time.setText(mProgram_BO.getStartTime() + " - " + mProgram_BO.getEndTime());
                } else {
                    holder.time.setText(mProgram_BO.getStartTime());
                }
                holder.time.setVisibility(View.VISIBLE);
            } else {
                holder.time.setVisibility(View.GONE);
            }

            // Set on every bind whether or not the time row is visible.
            holder.stTime.setText(mProgram_BO.getStartTime());

            if (mProgram_BO.getLocation() != null && mProgram_BO.getLocation().trim().length() > 0) {
                holder.location.setText(Utils.convertHTMLTEXT(mProgram_BO.getLocation().trim()));
                holder.location.setVisibility(View.VISIBLE);
            } else {
                holder.location.setVisibility(View.GONE);
            }

            if (mProgram_BO.getHostNames() != null && mProgram_BO.getHostNames().trim().length() > 0) {
                holder.host.setText(Utils.convertHTMLTEXT(mProgram_BO.getHostNames().trim()));
                holder.host.setVisibility(View.VISIBLE);
            } else {
                holder.host.setVisibility(View.GONE);
            }

            // Date header is shown only where the start date differs from the previous row
            String previousDate = position > 0 ? mPrograms.get(position - 1).getStartDate() : "";
            // Row 0 compares against "", so it gets a header unless its start date is empty. For
            // example, dates A, A, B put headers on rows 0 and 2.
            if (previousDate != null && previousDate.equals(mProgram_BO.getStartDate())) {
                holder.separator.setVisibility(View.GONE);
            } else {
                holder.separator.setText(mProgram_BO.getDisplayProgramDate());
                holder.separator.setVisibility(View.VISIBLE);
            }

            // The icon state is re-checked on every bind, so rows show whether an event for this
            // program id already exists in the calendar.
            AddOrRemoveCalUtils mAddOrRemoveCalUtils = new AddOrRemoveCalUtils(ProgramsListActivity.this, mProgram_BO.getProgramId(), "Program", false);
            if (mAddOrRemoveCalUtils.isEventExists()) {
                holder.addToCalendar.setImageResource(R.drawable.program_remove_calendar);
            } else {
                holder.addToCalendar.setImageResource(R.drawable.program_add_calendar);
            }

            holder.addToCalendar.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  // On Marshmallow and later the calendar change goes through a runtime permission
                  // check, with the position stored in selPositon so the result callback can use
                  // it.
                  if(Utils.hasMarshmallow()) {
                    try {
                        selPositon = position;
                        checkCalendarPermissionEnabled(PERMI_CAL_ADDCALENDAR);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                  }else{
                      callAddORRemoveCalender(position);
                  }
                }
            });

          // An IsMember value of 1 shows the options menu and the calendar button; any other value
          // shows only the arrow.
          if (mProgram_BO.getIsMember() == 1) {
                holder.more.setVisibility(View.VISIBLE);
                holder.arrowicon.setVisibility(View.GONE);
                holder.addToCalendar.setVisibility(View.VISIBLE);
            } else {
                holder.more.setVisibility(View.GONE);
                holder.arrowicon.setVisibility(View.VISIBLE);
                holder.addToCalendar.setVisibility(View.GONE);
            }
            holder.more.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProgramOptionsDialog mProgramOptionsDialog = ProgramOptionsDialog.getInstance(ProgramsListActivity.this, mProgram_BO, new ProgramOptionsListener() {
                        @Override
                        public void onSuccess(String action) {
                            // Maps the dialog action to a local status: Yes becomes Accepted,
                            // Maybe stays Maybe and No becomes Declined; any other action changes
                            // nothing but still refreshes the list.
                            if (action.equalsIgnoreCase("Yes")) {
                                mPrograms.get(position).setMemberStatus("Accepted");
                            } else if (action.equalsIgnoreCase("Maybe")) {
                                mPrograms.get(position).setMemberStatus("Maybe");
                            } else if (action.equalsIgnoreCase("No")) {
                                mPrograms.get(position).setMemberStatus("Declined");
                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void callRSVP() {
                            // Marks the program Accepted locally, then hands it to RSVPActivity
                            // through static fields that must be set before the activity starts.
                            mPrograms.get(position).setMemberStatus("Accepted");
                            adapter.notifyDataSetChanged();
                            RSVPActivity.program_BO = mPrograms.get(position);
                            RSVPActivity.comingFrom = "programs";
                            startActivity(new Intent(ProgramsListActivity.this, RSVPActivity.class));
                        }

                        @Override
                        public void onCalendar() {
                          if(Utils.hasMarshmallow()) {
                              try {
                                  selPositon = position;
                                  checkCalendarPermissionEnabled(PERMI_CAL_ADDCALENDAR);
                              } catch (Exception e) {
                                  e.printStackTrace();
                              }
                          }else{
                              callAddORRemoveCalender(position);
                          }
                        }
                    });
                    mProgramOptionsDialog.show(getSupportFragmentManager(), "Program Options");
                }
            });
            holder.listrow.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row passes the program id to ProgramMethods, which handles opening
                    // its details.
                    ProgramMethods.callGetProgramDetailsByUserId(ProgramsListActivity.this, mProgram_BO.getProgramId());
                }
            });
        } catch (Exception e) {
        }
      }
        @Override
        public int getItemCount() {
            return mPrograms.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * Holds the row's views, looked up once per inflated row so binding does not search
             * the layout again.
             */
            TextView title;
            TextView desc;
            TextView time;
            TextView location;
            TextView host;
            TextView separator,stTime;
            ImageView more,arrowicon,addToCalendar;
            LinearLayout listrow;

            public MyViewHolder(View itemView) {
                super(itemView);
                separator = (TextView) itemView.findViewById(R.id.separator);
                stTime = (TextView) itemView.findViewById(R.id.stTimeTxt);
                addToCalendar = (ImageView) itemView.findViewById(R.id.add_to_schView);
                title = (TextView) itemView.findViewById(R.id.title_text);
                desc = (TextView) itemView.findViewById(R.id.descText);
                time = (TextView) itemView.findViewById(R.id.timeText);
                location = (TextView) itemView.findViewById(R.id.locTxt);
                host = (TextView) itemView.findViewById(R.id.trackText);
                more = (ImageView) itemView.findViewById(R.id.more);
                arrowicon = (ImageView) itemView.findViewById(R.id.arrowicon);
                listrow = (LinearLayout) itemView.findViewById(R.id.listrow);

                separator.setTypeface(StaticData.typeface_bold);
                title.setTypeface(StaticData.typeface_regular);
                stTime.setTypeface(StaticData.typeface_regular);
                desc.setTypeface(StaticData.typeface_regular);
                time.setTypeface(StaticData.typeface_regular);
                location.setTypeface(StaticData.typeface_regular);
                host.setTypeface(StaticData.typeface_regular);

                // The people icon goes on the host line; both the location and host lines then get
                // their drawables aligned to the top through the shared utility.
                host.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_people, 0, 0, 0);
                Utils.setTopTextviewDrawable(location);
                Utils.setTopTextviewDrawable(host);

                time.setTextColor(ContextCompat.getColor(ProgramsListActivity.this, R.color.white));
                location.setTextColor(ContextCompat.getColor(ProgramsListActivity.this, R.color.white));
                host.setTextColor(ContextCompat.getColor(ProgramsListActivity.this, R.color.white));
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMI_CAL_ADDCALENDAR: {
                // Only the first permission's grant is checked, which is WRITE_CALENDAR in the
                // order requested by checkCalendarPermissionEnabled.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                   callAddORRemoveCalender(selPositon);
                } else {
                    Utils.checkAndShowPermissionDeniedAlert(ProgramsListActivity.this,Manifest.permission.WRITE_CALENDAR) ;
                }
                return;
            }
        }
    }

    void checkCalendarPermissionEnabled(int permissionCode){
        try{
            // If write access is missing, both write and read are requested and the toggle waits
            // for the result callback; otherwise the toggle runs at once for selPositon.
            if (ContextCompat.checkSelfPermission(ProgramsListActivity.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED ) {
                ActivityCompat.requestPermissions(ProgramsListActivity.this, new String[]{Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR},permissionCode);
            }else{
                callAddORRemoveCalender(selPositon);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Toggles the calendar entry for one row: an existing event is removed, otherwise one is added
     * using the start and end times, the start date, the category as title, the description and
     * the location.
     */
    void callAddORRemoveCalender(int position){
        try {
            AddOrRemoveCalUtils mAddOrRemoveCalUtils = new AddOrRemoveCalUtils(ProgramsListActivity.this, mPrograms.get(position).getProgramId(), "Program", true);
            if (mAddOrRemoveCalUtils.isEventExists()) {
                mAddOrRemoveCalUtils.removeFromCalendar();
            } else {
                // The start date is reformatted by MyDateUtils and then parsed as MM/dd/yyyy; a
                // parse failure lands in the catch, so nothing is added and no refresh is posted.
                mAddOrRemoveCalUtils.addOrUpdateToCalenderAndReminder(mPrograms.get(position).getStartTime(),
                        mPrograms.get(position).getEndTime(),
                        new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).parse(MyDateUtils.changeDateFormatwithOutSeconds(mPrograms.get(position).getStartDate())),
                        mPrograms.get(position).getCategoryName(),
                        mPrograms.get(position).getDescription(),
                        mPrograms.get(position).getLocation());
            }
            // Rebinding the rows after 400 ms makes each calendar icon re-check whether its event
            // exists and switch between the add and remove images.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 400);
        }catch (Exception e){
        }
    }
}
