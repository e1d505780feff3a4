/*
 * Shows a full-screen filter picker with two panes: a list of filter categories on the left, and
 * on the right either the name, company and keyword fields or the options of the chosen category.
 * Every choice is written into a private copy of AdvSrchSelValues_BO, which is handed to
 * AdvSearchListener.onComplete when Search is pressed; Clear All hands over null instead. Option
 * lists are fetched from the server or the local database the first time they are needed and kept
 * in static fields, so later dialogs reuse them until clearStaticData runs. comingFrom picks one
 * of three category sets: social feed, LTW, or the default people, company, exhibitor and prospect
 * lists. The static SEARCHTYPE code tells the search box which source list to filter, and mValues
 * points at whichever list the values adapter is showing.
 */
package com.alrira.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Classification_BO;
import com.alrira.bo.ProfileInterests_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.GroupMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.SupportMethods;
import com.alrira.endpoints.TagsMethods;
import com.alrira.listener.AdvSearchListener;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.ClassifictionsAsyncDoneListener;
import com.alrira.listener.ProfileIntrestsAsyncDoneListener;
import com.alrira.ltw.LTWFilters_BO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static lists hold server and database options across dialog instances. Instance fields hold
 * views, adapters and the selection for this dialog only, so each new dialog starts from the
 * selection passed to its constructor.
 */
@SuppressWarnings("ALL")
public class AdvancedSearchDialog extends AppCompatDialog {
    /**
     * comingFrom values compared with equals; any other string selects the default category set,
     * whose behaviour then depends on substrings such as people, company, exhibitors and
     * prospects.
     */
    public static final String COMINGFROM_SOCIALFEED ="SOCIALFEED";
    public static final String COMINGFROM_LTW ="LTW";
    /**
     * Label of the hybrid-event attendee category. It is used both as the row text in mTypes and
     * as the key matched against selType, so it is not looked up through StringsModel.
     */
    public static final String ATTENDEE_TYPE="Attendee Type";
    /**
     * Static copy of the topic hashtags, cleared and refilled each time the hashtag request for
     * the social feed completes.
     */
    public static ArrayList<String> filter_by_adv_list_main=new ArrayList<String>();
    /**
     * Parallel lists: entry i of the names matches entry i of the ids, with the localised all
     * label and id "0" at index 0. They are filled from the local database the first time the
     * conference category is opened while they are empty.
     */
    public static ArrayList<String> mSubConfList=new ArrayList<String>();
    public static ArrayList<String> mSubConfIds=new ArrayList<String>();
    /**
     * Participation type names and ids, kept parallel with "All" first. Null means they were never
     * fetched, and onCreate and the category click use that to decide whether to request them.
     */
    public static ArrayList<String> mPName;
    public static ArrayList<String> mPId;
    /**
     * Attendee-type values and their display labels, matched by index: "virtual" at index 1 is
     * shown as "Virtual". Both lists are rebuilt in every constructor call.
     */
    public static ArrayList<String> mAttendeeTypes=new ArrayList<>();
    public static ArrayList<String> mAttendeeDisplayTypes=new ArrayList<>();
    /**
     * Names and ids of the filter-by options. The attendee fetch and the organisation fetch both
     * fill these same lists.
     */
    public static ArrayList<String> mFilterAttendeeName;
    public static ArrayList<String> mFilterAttendeeId;
    /**
     * Full interest list for the interests view. In separate-dropdown mode a category click
     * repoints it at a single group taken from mSubProfileInterests_BOs.
     */
    private static ArrayList<ProfileInterests_BO> mProfileInterests_BOs;
    /**
     * Interests grouped by getName(), one inner list per distinct name in first-seen order.
     * Callers read get(0) of each group for its category label, so every group must hold at least
     * one item.
     */
    private static ArrayList<ArrayList<ProfileInterests_BO>> mSubProfileInterests_BOs;
    /**
     * Classification groups from the server, used when company classifications are split into
     * separate dropdowns. get(0).getGrpName() of each group is its category label.
     */
    private static ArrayList<ArrayList<Classification_BO>> mSubClassifications;
    /**
     * Tag names and ids, parallel, with the all label and id "-1" at index 0.
     */
    public static ArrayList<String> mTagsList;
    public static ArrayList<String> mTagsIds;

    /**
     * Country names only. A country is stored in selValues by its name, so no id list is kept.
     */
    private static ArrayList<String> mCountry_names;
    /**
     * Classification list currently offered. In separate-dropdown mode it is repointed at one
     * group of mSubClassifications on each category click.
     */
    private static ArrayList<Classification_BO> mClassifications;
    /**
     * Label of the single classification category, resolved in onCreate from app settings. It is
     * static so loadTypes, the click handler and callClassifications all compare against the same
     * text.
     */
    private static String orgClassifTitle="";
    /**
     * All LTW filter options. Each item carries the category name in filterType, a displayName,
     * the stored value and a displayOrder.
     */
    public static  ArrayList<LTWFilters_BO> mLtwFiltersBos;
    /**
     * Words that mark LTW categories. Most checks use contains on selType, while setLTWSelvalues
     * compares with equalsIgnoreCase, so a category label must equal one of these words to be
     * stored.
     */
    public static final String LTW_STREAM_TAG="Stream";
    public static final String LTW_DATES_TAG="Dates";
    public static final String LTW_PRICE_TAG="Price";

    /**
     * advSearchLay holds the search box above the values list; basicSrchLayout holds the name,
     * company and keyword fields.
     */
    private View advSearchLay,basicSrchLayout;
    /**
     * Clear button next to the search box; visible only while the box has non-blank text.
     */
    private ImageView adv_search_close;



    /**
     * Parallel name and value lists for the extra person filters of conference "3956". Each starts
     * with an "All" entry whose value is empty; they are static and emptied by clearFTIlists.
     */
    private static ArrayList<String> mIndustryNames=new ArrayList<String>();
    private static ArrayList<String> mIndustryValues=new ArrayList<String>();
    private static ArrayList<String> mSegmentNames=new ArrayList<String>();
    private static ArrayList<String> mSegmentValues=new ArrayList<String>();
    private static ArrayList<String> mRegionNames=new ArrayList<String>();
    private static ArrayList<String> mRegionValues=new ArrayList<String>();

    /**
     * Practice names, ids and types are parallel. Type "main" marks a header row and "sub" a
     * choosable row; the practices adapter keeps ids in mValues and finds names and types by
     * index.
     */
    private static ArrayList<String> mPracticeNames=new ArrayList<String>();
    private static ArrayList<String> mPracticeIds=new ArrayList<String>();
    private static ArrayList<String> mPracticeTypes=new ArrayList<String>();

    /**
     * typesAdapter draws the category list and is refreshed after every change to selValues so
     * that each category's indicator icon follows the selection.
     */
    private TypesAdapter typesAdapter;
    private PracticesAdapter practicesAdapter;
    private TypesValuesAdapter valuesAdapter;
    private ProfileInterestsAdapter profielInterestAdapter;
    private ClassificationsAdapter classificationAdapter;
    /**
     * Context given to the constructor. callPersonFilter_FTI casts it to Activity for the progress
     * bar, so that path needs an Activity context.
     */
    private Context context;
    private ListView typeList, valuesList;
    private EditText personNameEdit, companyNameEdit, keywordEdit, adv_searchkey;
    private LinearLayout advValuesListlay;
    /**
     * Category labels for the left list. loadTypes builds them; later server responses add group
     * categories or remove categories whose options came back empty.
     */
    private ArrayList<String> mTypes=new ArrayList<String>();
    /**
     * Static code of the list that the search box filters. The category click resets it to 0, so
     * for categories that set no code the search switches match no case and do nothing.
     */
    public static int SEARCHTYPE=0;
    /**
     * SEARCHTYPE codes. The switches in the search handlers and in TypesValuesFilter use them to
     * pick the adapter and the source list.
     */
    public static final int COUNTRY=1000,FILTERADDRESS=2000,ADVINTERSTS=3000,ADVPARTICIPATION=4000,ORGCLASSIFICNS=5000, JAMS_ADV=6000;
    public static final int SEARCHTYPE_FTI_INDUSTRY=100,SEARCHTYPE_FTI_SEGMENT=200,SEARCHTYPE_FTI_REGION=300,SEARCHTYPE_FTI_PRACTICES=400;
    private AdvSearchListener listener;
    /**
     * selValue is the display text of the chosen option in the open category, comma-joined for LTW
     * multi-choice. selType is the open category's label; it starts at the basic search label so
     * that row is highlighted first.
     */
    private String selValue,selType= StringsModel.getValue(StringsModel.basic_srch);
    /**
     * Hashtag list for the social feed topics category, with the all label first. It is fetched at
     * most once per dialog while it stays non-empty.
     */
    ArrayList<String> filter_by_adv_list=new ArrayList<String>();
    /**
     * Fixed options of the social feed filter-by category, built on first open from the app's
     * upload settings.
     */
    ArrayList<String> filter_by_adv_list_tags = new ArrayList<String>();
    /**
     * Set by loadTypes when the interests or classification categories are offered; onCreate reads
     * them to decide which lists to prefetch.
     */
    private boolean isInterestsEnabled=false, isclassificationsEnabled =false;
    /**
     * Working copy of the selection. Every adapter writes into it, and the Search button hands it
     * to the listener.
     */
    private AdvSrchSelValues_BO selValues;
    /**
     * The four labels are both shown in mTypes and matched against selType for the conference
     * "3956" person filters.
     */
    private String comingFrom,FTI_INDUSTRY="Industry",FTI_SEGMENTS="Segments",FTI_REGIONS="Regions",FTI_PRACTICES="Practices";
    /**
     * Rows currently shown by the interests and classification adapters. Their filters replace
     * them, and the empty query resets them to the full lists.
     */
    private ArrayList<ProfileInterests_BO> mProfileInterests_filter_BOs_=new ArrayList<ProfileInterests_BO>();
    private ArrayList<Classification_BO> mclassifications_filter_BOs_=new ArrayList<Classification_BO>();
    /**
     * List drawn by the values and practices adapters. It is assigned by reference to one of the
     * source lists, so clearing or adding to it changes that list too.
     */
    private ArrayList<String> mValues=new ArrayList<String>();

    /**
     * Copies selVals field by field so that edits made in the dialog stay out of the caller's
     * object until Search delivers the copy. When selVals is null, selValues stays null.
     */
    public AdvancedSearchDialog(Context contxt,String comingfr, AdvSrchSelValues_BO selVals, AdvSearchListener listener_){
        super(contxt);
        this.context=contxt;
        this.comingFrom=comingfr;
        this.selValues=selVals;

        // Set Values for Selected to local variables
        if(selValues!=null)
        {
            // String fields are copied. The interest and classification lists are passed through
            // the setters, and the adapters later add to and remove from whatever those getters
            // return.
            this.selValues = new AdvSrchSelValues_BO();
            this.selValues.setAdvPersonName(selVals.getAdvPersonName());
            this.selValues.setAdvCompanyName(selVals.getAdvCompanyName());
            this.selValues.setAdvKeyword(selVals.getAdvKeyword());
            this.selValues.setPartiTypeId(selVals.getPartiTypeId());
            this.selValues.setClassficType(selVals.getClassficType());
            this.selValues.setClassficTypeNames(selVals.getClassficTypeNames());
            this.selValues.setFilterOptId(selVals.getFilterOptId());
            this.selValues.setCountry(selVals.getCountry());
            this.selValues.setInterestIds(selVals.getInterestIds());
            this.selValues.setInterestsNames(selVals.getInterestsNames());
            this.selValues.setTagId(selVals.getTagId());
            this.selValues.setSubConfId(selVals.getSubConfId());
            this.selValues.setSubConfName(selVals.getSubConfName());
            this.selValues.setFiltertyppe(selVals.getFiltertyppe());
            this.selValues.setHashtagnema(selVals.getHashtagnema());
            this.selValues.setSegment(selVals.getSegment());
            this.selValues.setIndustry(selVals.getIndustry());
            this.selValues.setRegion(selVals.getRegion());
            this.selValues.setPracticeId(selVals.getPracticeId());
            this.selValues.setPractice(selVals.getPractice());
            // The LTW fields are public and are copied directly.
            this.selValues.ltw_stream=selVals.ltw_stream;
            this.selValues.ltw_date=selVals.ltw_date;
            this.selValues.ltw_price=selVals.ltw_price;
            this.selValues.setAttendeesType(selVals.getAttendeesType());
        }
        this.listener=listener_;

        // The attendee-type lists are static and appended to below. Clearing them first keeps each
        // list at three entries however many dialogs are created.
        mAttendeeTypes.clear();
        mAttendeeDisplayTypes.clear();
        // Values stored in selValues. The display list below has the same order, and the adapter
        // maps one to the other by index.
        mAttendeeTypes.add("All");
        mAttendeeTypes.add("virtual");
        mAttendeeTypes.add("inperson");

        mAttendeeDisplayTypes.add("All");
        mAttendeeDisplayTypes.add("Virtual");
        mAttendeeDisplayTypes.add("In Person");

    }

    /**
     * Drops every cached option list so that the next dialog fetches again. Lists set to null are
     * rebuilt by their fetchers; the sub-conference lists and the conference "3956" lists are
     * emptied in place because their code tests size, not null.
     */
    public static void clearStaticData()
    {
        mPName=null;
        mPId=null;
        mFilterAttendeeId=null;
        mFilterAttendeeName=null;
        mProfileInterests_BOs=null;
        mSubProfileInterests_BOs=null;
        mTagsIds=null;
        mTagsList=null;
        mSubConfIds.clear();
        mSubConfList.clear();
        mCountry_names=null;
        mClassifications=null;
        mSubClassifications=null;
        mLtwFiltersBos=null;
        clearFTIlists();
    }

    /**
     * Inflates the layout and sets titles and field visibility from comingFrom. It wires the three
     * text fields to selValues, builds the categories, then prefetches the option lists those
     * categories need when the network is up. Any exception is caught and printed, which leaves
     * the dialog set up only as far as it got.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.adv_srch_layout);
            // Widens the dialog window to the full screen in both directions.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // comingFrom is compared with equals, so it must not be null.
            if(comingFrom.equals(COMINGFROM_SOCIALFEED)){
                ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.srch_feed));
                // For the social feed the first category is the search label, so selType starts
                // there and that row is highlighted.
                selType = StringsModel.getValue(StringsModel.search);//Search By
            }else if(comingFrom.equals(COMINGFROM_LTW)){
                ((TextView) findViewById(R.id.jujamatitle)).setText("Filter");
            }else {
                ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.adv_srch_title));
            }

            // A custom classification title from app settings is used unless it is missing, blank
            // or "NA". The exact word "Classification" is swapped for the localised string.
            if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().getCompanyClassifTitle() !=null
                    && UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().length()>0
                    && !UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().equalsIgnoreCase("NA")){
                orgClassifTitle=UservaluesModel.getAppSettings().getCompanyClassifTitle().equalsIgnoreCase("Classification")?StringsModel.getValue(StringsModel.classification):UservaluesModel.getAppSettings().getCompanyClassifTitle();
            }else{
                orgClassifTitle=StringsModel.getValue(StringsModel.adv_classification);
            }

            personNameEdit = findViewById(R.id.personNameEdit);
            personNameEdit.setHint(StringsModel.getStrings().optString(StringsModel.name));
            personNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
            // Company and exhibitor lists search organisations only, so the person name field is
            // hidden.
            if(comingFrom.contains("company") || comingFrom.contains("exhibitors"))
                personNameEdit.setVisibility(View.GONE);

            companyNameEdit = (EditText) findViewById(R.id.companyNameEdit);
            // For one build type, a people list shows the company field only when the user's menus
            // include id 291.
            if(BuildConfig.BUILDTYPE==BuildType.MILKEN && comingFrom.contains("people")){
                if(UservaluesModel.getMenuByID(291)==null)
                    companyNameEdit.setVisibility(View.GONE);
            }

            adv_searchkey = (EditText) findViewById(R.id.adv_searchkey);
            adv_search_close=findViewById(R.id.adv_search_close);
            advSearchLay=findViewById(R.id.adv_search_lay);
            // Both calls attach listeners to adv_searchkey and adv_search_close, so those two
            // views must be found first.
            searchProperties();
            advsearchcloseProperties();
            advValuesListlay = (LinearLayout) findViewById(R.id.advValuesListlay);

            companyNameEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_organization));
            companyNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
            // The organisation field is hidden for org-meeting people lists, and for exhibitor
            // lists in one build type.
            if(comingFrom.equalsIgnoreCase("people_org_meeting") || (comingFrom.contains("exhibitors") && BuildConfig.BUILDTYPE== BuildType.ADA))
                companyNameEdit.setVisibility(View.GONE);

            keywordEdit = findViewById(R.id.keywordEdit);
            // The keyword field is hidden for business-card and group-invite lists. Otherwise it
            // is hidden when the conference has keyword search off, except for prospects and the
            // social feed.
            if (comingFrom.contains("people_businesscard") || comingFrom.equalsIgnoreCase("people_group_invite")
                    || (!ConfPrefData.hasKeywordSearch(context) && !comingFrom.contains("prospects") && !comingFrom.contains(COMINGFROM_SOCIALFEED))) {
                keywordEdit.setVisibility(View.GONE);
            }
            keywordEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_keyword));
            keywordEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
            // Set Values to Edittext
            if(selValues!=null){
                personNameEdit.setText(selValues.getAdvPersonName());
                companyNameEdit.setText(selValues.getAdvCompanyName());
                keywordEdit.setText(selValues.getAdvKeyword());
            }
            // Each watcher copies its field into selValues and refreshes the categories, so the
            // basic search row shows its indicator while any of the three fields has text. They
            // read selValues directly, so the dialog expects a non-null selection.
            personNameEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    selValues.setAdvPersonName(s.toString());
                    typesAdapter.notifyDataSetChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            companyNameEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    selValues.setAdvCompanyName(s.toString());
                    typesAdapter.notifyDataSetChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            keywordEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    selValues.setAdvKeyword(s.toString());
                    typesAdapter.notifyDataSetChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            basicSrchLayout =findViewById(R.id.basicLayout);
            // Prospect lists filter by tag and keyword only, so the name and company fields are
            // hidden.
            if(comingFrom.contains("prospects")){
                personNameEdit.setVisibility(View.GONE);
                companyNameEdit.setVisibility(View.GONE);
            }
            typeList = (ListView) findViewById(R.id.advTypeList);
            valuesList = (ListView) findViewById(R.id.advValuesList);

            // loadTypes must run before TypesAdapter is created because the adapter reads mTypes.
            // It also sets the flags read by the prefetch block, and it touches the text fields
            // and layouts found above, so it cannot move earlier.
            loadTypes();
            typesAdapter = new TypesAdapter();
            typeList.setAdapter(typesAdapter);

            // The values adapter is attached to the values list only when a category is clicked.
            valuesAdapter = new TypesValuesAdapter();

            // Closing hides the keyboard and dismisses without calling the listener, so the caller
            // keeps its previous selection.
            findViewById(R.id.closeView).setOnClickListener(view -> {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (getWindow().getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),
                            0);
                }
                dismiss();
            });

            Button search = findViewById(R.id.search);
            search.setText(StringsModel.getValue(StringsModel.search_btn));
            search.setTypeface(StaticData.typeface_bold);
            // Delivers the working copy to the listener and dismisses. With no listener nothing
            // happens and the dialog stays open.
            search.setOnClickListener(view -> {
                if(listener!=null) {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (getWindow().getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),
                                0);
                    }
                    listener.onComplete(selValues);
                    dismiss();
                }
            });
            Button cancel = findViewById(R.id.cancel);
            cancel.setText(StringsModel.getValue(StringsModel.clear_all_btn));
            // Clear All reports null instead of the selection, and it likewise acts only when a
            // listener exists.
            cancel.setOnClickListener(view -> {
                if(listener!=null) {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (getWindow().getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),
                                0);
                    }
                    listener.onComplete(null);
                    dismiss();
                }
            });
            // Prefetches lists only for categories present in mTypes whose cache is empty. The
            // callbacks later remove categories whose fetch returns nothing.
            if (NetworkCheck.CheckNetwork(context)) {
                if(comingFrom.equals(COMINGFROM_LTW)){
                    // LTW categories come entirely from the server, so they are fetched whenever
                    // that cache is empty.
                    if(mLtwFiltersBos==null || mLtwFiltersBos.size()==0)
                        callLTWFilters();
                }else {
                    if (mPName == null && mTypes.contains(StringsModel.getValue(StringsModel.adv_participation_type)))
                        callGetParticipationTypes();

                    if (mCountry_names == null && mTypes.contains(StringsModel.getValue(StringsModel.adv_country)))
                        callGetAllCountries();

                    if(comingFrom.contains("company") || comingFrom.contains("exhibitors")){

                        // In separate-dropdown mode the groups are fetched whenever the cache is
                        // empty; in single mode only when loadTypes enabled classifications.
                        if(UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()){
                            if(mSubClassifications==null || mSubClassifications.size()==0)
                                callClassifications();
                        }else{
                            if(((mClassifications==null || mClassifications.size()==0) && isclassificationsEnabled))
                                callClassifications();
                        }

                        if(mFilterAttendeeId ==null && mTypes.contains(StringsModel.getValue(StringsModel.adv_filter_organizations)))
                            callGetFilterByOptionsOrgs();
                    }else{
                        if(mFilterAttendeeId ==null && mTypes.contains(StringsModel.getValue(StringsModel.adv_fltr_attendees)))
                            callGetFilterByOptions();

                        // Null means never fetched. An empty cached list means an earlier fetch
                        // returned none, so the category is dropped without another request.
                        if((mProfileInterests_BOs==null) && isInterestsEnabled)
                            callProfileIntrests();
                        else if(mProfileInterests_BOs != null && mProfileInterests_BOs.size()==0 && mTypes.contains(StringsModel.getValue(StringsModel.adv_interests))){
                            mTypes.remove(StringsModel.getValue(StringsModel.adv_interests));
                            typesAdapter.notifyDataSetChanged();
                        }
                        // Conference "3956" has extra person filters. One request fills all four
                        // lists, so it runs when any of them is empty.
                        if(UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3956") && ((mIndustryNames.size()==0 || mSegmentNames.size()==0 ||  mRegionNames.size()==0 || mPracticeNames.size()==0)))
                            callPersonFilter_FTI("");
                    }

                    // Tags are prefetched only where the tag category exists, which loadTypes adds
                    // for prospect lists.
                    if(mTagsList==null && mTypes.contains(StringsModel.getValue(StringsModel.adv_filter_by_tag)))
                        callGetTags();
                }
            }else{
                Utils.showNetworkOfFAlert(context);
            }
            // Applies the custom font to the whole content view once all texts are set.
            new CustomFont().overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The clear button empties the search box and re-runs the current list's filter with an empty
     * query. Setting the text to empty also reaches the watcher's empty branch, which points
     * mValues back at the full list. For codes outside this switch, including 0, only the text is
     * cleared.
     */
    private void advsearchcloseProperties() {
        adv_search_close.setOnClickListener(view -> {
            closeKeypad();
            adv_searchkey.setText("");
            enableArrow();
            switch (SEARCHTYPE) {
                case SEARCHTYPE_FTI_INDUSTRY:
                    valuesAdapter.getFilter().filter("");
                    break;
                case SEARCHTYPE_FTI_SEGMENT:
                    valuesAdapter.getFilter().filter("");
                    break;
                case SEARCHTYPE_FTI_REGION:
                    valuesAdapter.getFilter().filter("");
                    break;
                case SEARCHTYPE_FTI_PRACTICES:
                    // Practices have their own adapter and filter because their rows hold ids
                    // rather than names.
                    practicesAdapter.getFilter().filter("");
                    break;
                case JAMS_ADV:
                    valuesAdapter.getFilter().filter("");
                    break;
                case COUNTRY:
                    valuesAdapter.getFilter().filter("");
                    break;
                case FILTERADDRESS:
                    valuesAdapter.getFilter().filter("");
                    break;
                case ADVINTERSTS:
                    // Interests and classifications run their own adapters' filters, which rebuild
                    // their group separators.
                    profielInterestAdapter.getFilter().filter("");
                    break;
                case ADVPARTICIPATION:
                    valuesAdapter.getFilter().filter("");
                    break;
                case ORGCLASSIFICNS:
                    classificationAdapter.getFilter().filter("");
                    break;
            }

        });
    }
    /**
     * Sets the search box to a single line with a search action. The action only hides the
     * keyboard and returns false; the filtering itself happens on every text change.
     */
    private void searchProperties() {
        adv_searchkey.setTypeface(StaticData.typeface_italic);
        adv_searchkey.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        adv_searchkey.setSingleLine(true);

        adv_searchkey.setOnEditorActionListener((view, i, event) -> {
            closeKeypad();
            return false;
        });
        adv_searchkey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that is blank after trimming restores the full list instead of filtering.
                // Non-blank text is passed on untrimmed, so spaces around it take part in the
                // substring match.
                if (editable.toString().trim().length() > 0) {
                    disableArrow();
                    advanceSearchFn(editable.toString());
                } else {
                    emptyStringSearch();
                }
            }
        });
    }
    /**
     * Points mValues back at the full source list for SEARCHTYPE and refreshes the adapter
     * directly, without going through a Filter. Interests and classifications reset their shown
     * rows and build a new adapter so group headers are recomputed.
     */
    private void emptyStringSearch() {
        switch (SEARCHTYPE) {
            case SEARCHTYPE_FTI_INDUSTRY:
                //Industry list
                mValues=mIndustryNames;
                valuesAdapter.notifyDataSetChanged();
                break;
            case SEARCHTYPE_FTI_SEGMENT:
                //Segment list
                mValues=mSegmentNames;
                valuesAdapter.notifyDataSetChanged();
                break;
            case SEARCHTYPE_FTI_REGION:
                //Region list
                mValues=mRegionNames;
                valuesAdapter.notifyDataSetChanged();
                break;
            case SEARCHTYPE_FTI_PRACTICES:
                //Practice list
                mValues=mPracticeIds;
                practicesAdapter.notifyDataSetChanged();
                break;
            case JAMS_ADV:
                mValues=filter_by_adv_list;
                valuesAdapter.notifyDataSetChanged();
                break;
            case COUNTRY:
                mValues=mCountry_names;
                valuesAdapter.notifyDataSetChanged();
                break;
            case FILTERADDRESS:
                mValues=mFilterAttendeeName;
                valuesAdapter.notifyDataSetChanged();
                break;
            case ADVINTERSTS:
                mProfileInterests_filter_BOs_ = mProfileInterests_BOs;
                loadInterests();
                break;
            case ADVPARTICIPATION:
                mValues=mPName;
                valuesAdapter.notifyDataSetChanged();
                break;
            case ORGCLASSIFICNS:
                mclassifications_filter_BOs_ = mClassifications;
                loadClassifications();
                break;
        }

        // Runs for every code, so the keyboard is hidden and the arrow shown even when no list
        // matched.
        closeKeypad();
        enableArrow();
    }
    /**
     * Runs the Filter of the adapter that shows the current category. Filter works off the UI
     * thread and publishes its result into mValues or into the interest and classification row
     * lists.
     */
    private void advanceSearchFn(String txt) {
        switch (SEARCHTYPE) {
            case SEARCHTYPE_FTI_INDUSTRY:
                //Industry list
                valuesAdapter.getFilter().filter(txt.toString());
                break;
            case SEARCHTYPE_FTI_SEGMENT:
                //Segment list
                valuesAdapter.getFilter().filter(txt.toString());
                break;
            case SEARCHTYPE_FTI_REGION:
                //Region list
                valuesAdapter.getFilter().filter(txt.toString());
                break;
            case SEARCHTYPE_FTI_PRACTICES:
                //Practice list
                practicesAdapter.getFilter().filter(txt.toString());
                break;
            case JAMS_ADV:
                valuesAdapter.getFilter().filter(txt.toString());
                break;
            case COUNTRY:
                valuesAdapter.getFilter().filter(txt);
                break;
            case FILTERADDRESS:
                valuesAdapter.getFilter().filter(txt);
                break;
            case ADVINTERSTS:
                // Lowercased here and again inside the filter; the match does not depend on case
                // either way.
                profielInterestAdapter.getFilter().filter(txt.toLowerCase());
                break;
            case ADVPARTICIPATION:
                valuesAdapter.getFilter().filter(txt.toString());
                break;
            case ORGCLASSIFICNS:
                classificationAdapter.getFilter().filter(txt.toLowerCase());
                // The values adapter is filtered too; for this code its filter works on mValues as
                // it stands at that moment.
                valuesAdapter.getFilter().filter(txt.toString());
                break;

        }
    }
    /**
     * While the search box has text the arrow drawable is removed and the clear button shown;
     * enableArrow reverses both.
     */
    private void disableArrow() {
        adv_searchkey.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        adv_search_close.setVisibility(View.VISIBLE);
    }

    private void enableArrow() {
        adv_searchkey.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        adv_search_close.setVisibility(View.GONE);
    }
    /**
     * Hides the soft keyboard using the search box's window token; it does nothing before the
     * context or the search box is set.
     */
    private void closeKeypad() {
        if (context != null) {
            if (adv_searchkey != null) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(adv_searchkey.getWindowToken(), 0);
            }
        }
    }


    /**
     * Builds mTypes from comingFrom, app settings, build type, the local database and the cached
     * static lists. Categories whose options come from the server may be added here and then
     * removed when their fetch returns nothing.
     */
    private void loadTypes() {
        mTypes.clear();
        switch(comingFrom){
            case COMINGFROM_SOCIALFEED:
                // Load JAMS Filters
                mTypes.add(StringsModel.getValue(StringsModel.search));
                mTypes.add(StringsModel.getValue(StringsModel.adv_filter_by));
                StringsModel.getValue(StringsModel.socialfeed_adv_topics);
                // Falls back to the literal "Topics" when the localised label is empty; the
                // adapters and click handler check both spellings.
                mTypes.add(StringsModel.getValue(StringsModel.socialfeed_adv_topics).length()>0?StringsModel.getValue(StringsModel.socialfeed_adv_topics):"Topics");

                personNameEdit.setVisibility(View.GONE);
                companyNameEdit.setVisibility(View.GONE);

                break;
            case COMINGFROM_LTW:
                // Load LTW Filters
                mTypes.add(StringsModel.getValue(StringsModel.basic_srch));
                // LTW categories are the distinct filterType values of the cached filters, in
                // first-seen order. On a first open the cache is empty and callLTWFilters adds
                // them once the response arrives.
                if(mLtwFiltersBos!=null && mLtwFiltersBos.size()>0){
                    for (LTWFilters_BO filtersBO:mLtwFiltersBos
                    ) {
                        if(!mTypes.contains(filtersBO.filterType)){
                            mTypes.add(filtersBO.filterType);
                        }
                    }
                }

                personNameEdit.setVisibility(View.GONE);
                companyNameEdit.setVisibility(View.GONE);
                break;
            default:
                // Load Conventional Filters
                mTypes.add(StringsModel.getValue(StringsModel.basic_srch));

                // Prospect lists offer only basic search and tags.
                if(comingFrom.contains("prospects")) {
                    mTypes.add(StringsModel.getValue(StringsModel.adv_filter_by_tag));
                }else{
                    if(UservaluesModel.getAppSettings().isDisplayParticipationTypes())
                        mTypes.add(StringsModel.getValue(StringsModel.adv_participation_type));

                    // The filter-by category is left out for conference "3956" and for one build
                    // type; its label depends on whether this is a people list.
                    if(!UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3956") && BuildConfig.BUILDTYPE!= BuildType.SUSA)
                        mTypes.add(StringsModel.getValue(comingFrom.contains("people") ?StringsModel.adv_fltr_attendees :StringsModel.adv_filter_organizations));

                    if((comingFrom.contains("company") || comingFrom.contains("exhibitors")) ){
                        // Classification categories need the classification count setting;
                        // isclassificationsEnabled then lets onCreate prefetch in single-dropdown
                        // mode.
                        if(UservaluesModel.getAppSettings().isHasClassificationCount())
                        {
                            isclassificationsEnabled=true;
                            // In split mode each cached group becomes its own category named after
                            // its first item's group name. On a first open the cache is empty and
                            // callClassifications adds the groups later.
                            if(UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()){
                                if(mSubClassifications!=null)
                                {
                                    for(int i=0; i<mSubClassifications.size(); i++){
                                        if(!this.mTypes.contains(mSubClassifications.get(i).get(0).getGrpName()))
                                            this.mTypes.add(mSubClassifications.get(i).get(0).getGrpName());
                                    }
                                }
                            }else{
                                mTypes.add(orgClassifTitle);
                            }
                        }
                    }

                    // Country is offered everywhere except one build type and the business-card
                    // and group-invite lists.
                    if(BuildConfig.BUILDTYPE!= BuildType.SUSA && !comingFrom.contains("people_businesscard") && !comingFrom.equalsIgnoreCase("people_group_invite"))
                        mTypes.add(StringsModel.getValue(StringsModel.adv_country));

                    // Check if Hybrid Event
                    if(UservaluesModel.getLoginUserValues().isHybridEvent && context.toString().contains("com.alrira.People") && comingFrom.equalsIgnoreCase("people")){
                        mTypes.add(ATTENDEE_TYPE);
                    }
                    //conf
                    if(BuildConfig.BUILDTYPE!= BuildType.LTW && UservaluesModel.getAppSettings().isSubConfEnabled()){
                        List<SubConfBoRT> subbconflist;
                        if(comingFrom.equalsIgnoreCase("exhibitors")) {
                            subbconflist = JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("EXHIBITOR")));
                            if(subbconflist.size()>0)
                                mTypes.add(StringsModel.getValue(StringsModel.adv_filter_conference));
                        }else if(comingFrom.equalsIgnoreCase("company")) {
                            subbconflist = JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("PROFILE")));
                            if(subbconflist.size()>0)
                                mTypes.add(StringsModel.getValue(StringsModel.adv_filter_conference));
                        }else if (comingFrom.equalsIgnoreCase("people")) {
                            if (People.contextParam.equalsIgnoreCase("speaker") && JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPEAKER"))).size()>0) {
                                mTypes.add(StringsModel.getValue(StringsModel.adv_filter_conference));
                            } else {
                                subbconflist = JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("PROFILE")));
                                if(subbconflist.size()>0)
                                    mTypes.add(StringsModel.getValue(StringsModel.adv_filter_conference));
                            }
                        }
                    }
                    // Interests are offered on people lists other than business-card and
                    // group-invite when the interest count setting is on. isInterestsEnabled then
                    // lets onCreate prefetch them.
                    if(comingFrom.contains("people") && UservaluesModel.getAppSettings().isHasIntrestCount() && !comingFrom.contains("people_businesscard") && !comingFrom.equalsIgnoreCase("people_group_invite"))
                    {
                        isInterestsEnabled=true;
                        if(UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns()) {
                            // In split mode each cached interest group becomes a category named
                            // after its first item; on first open callProfileIntrests adds them
                            // later.
                            if (mSubProfileInterests_BOs != null) {
                                for (int i = 0; i < mSubProfileInterests_BOs.size(); i++)
                                {
                                    if(!this.mTypes.contains(mSubProfileInterests_BOs.get(i).get(0).getName()))
                                        this.mTypes.add(mSubProfileInterests_BOs.get(i).get(0).getName());
                                }
                            }
                        }else{
                            String s=StringsModel.getValue(StringsModel.adv_interests);
                            // For one build type the interests category is put first and opened
                            // straight away with the basic fields hidden. selType is set before
                            // onInterestsTypeSelected so that row is highlighted.
                            if(BuildConfig.BUILDTYPE==BuildType.WSGR){
                                mTypes.add(0,s);
                                selType=s;
                                basicSrchLayout.setVisibility(View.GONE);
                                advValuesListlay.setVisibility(View.VISIBLE);
                                onInterestsTypeSelected();
                            }else
                                mTypes.add(s);
                        }
                    }
                    // Conference "3956" people lists get four extra categories. practicesAdapter
                    // is created only here, so the practices code paths assume this branch ran.
                    if(comingFrom.contains("people") && UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3956"))
                    {
                        mTypes.add(FTI_SEGMENTS);
                        mTypes.add(FTI_INDUSTRY);
                        mTypes.add(FTI_REGIONS);
                        mTypes.add(FTI_PRACTICES);
                        practicesAdapter=new PracticesAdapter();
                    }
                }
                break;
        }

    }
    /**
     * Draws mTypes with a background marking selType and an indicator icon when that category
     * holds an active choice. Clicking a row makes it the open category and fills the values pane
     * for it.
     */
    private class TypesAdapter extends BaseAdapter {
        LayoutInflater mInflater;
        ViewHolder holder;
        public TypesAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mTypes.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("ResourceType")
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setSingleLine(false);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.rb.setBackgroundResource(R.drawable.srch_sel);
                holder.name.setTypeface(StaticData.typeface_bold);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                if(mTypes.get(position).equals(StringsModel.getValue(StringsModel.adv_interests)) && UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().getAttendeeInterestsTitle() !=null
                        && UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().length()>0
                        && !UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().equalsIgnoreCase("NA")){
                    holder.name.setText(UservaluesModel.getAppSettings().getAttendeeInterestsTitle().equalsIgnoreCase("What I am looking for")?StringsModel.getValue(StringsModel.what_i_am_looking_for):UservaluesModel.getAppSettings().getAttendeeInterestsTitle());
                }else{
                    holder.name.setText(mTypes.get(position));
                }
                if(selType.equalsIgnoreCase(mTypes.get(position))){
                    convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.type_selected));
                }else
                    convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.app_back_color));

                // A row is marked when its stored value is non-empty and differs from that
                // category's "nothing chosen" value, here "all". The search row is marked by any
                // keyword text.
                if (comingFrom.equals(AdvancedSearchDialog.COMINGFROM_SOCIALFEED)) {
                    if(((mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by)) && selValues.getFiltertyppe()!=null && selValues.getFiltertyppe().length()>0 && !selValues.getFiltertyppe().equalsIgnoreCase("all"))
                            ||
                            (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.search)) && selValues.getAdvKeyword().length()>0))
                            ||
                            (((mTypes.get(position).equalsIgnoreCase("Topics") || mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.socialfeed_adv_topics)))) && selValues.getHashtagnema()!=null && selValues.getHashtagnema().length()>0 && !selValues.getHashtagnema().equalsIgnoreCase("all"))){
                        holder.rb.setVisibility(View.VISIBLE);
                    }else
                        holder.rb.setVisibility(View.INVISIBLE);
                }
                else if (comingFrom.equals(AdvancedSearchDialog.COMINGFROM_LTW)) {
                    // LTW rows are matched with contains, so any category whose label includes
                    // Stream, Dates or Price is marked from the matching stored field.
                    if((mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)) && selValues.getAdvKeyword().length()>0)
                            ||
                            (mTypes.get(position).contains(LTW_STREAM_TAG) && selValues.ltw_stream.length()>0)
                            ||
                            (mTypes.get(position).contains(LTW_DATES_TAG) && selValues.ltw_date.length()>0)
                                    ||
                                    (mTypes.get(position).contains(LTW_PRICE_TAG) && selValues.ltw_price.length()>0)
                    ){
                        holder.rb.setVisibility(View.VISIBLE);
                    }else
                        holder.rb.setVisibility(View.INVISIBLE);
                }
                else {
                    // Each clause pairs a category label with its stored value and its "nothing
                    // chosen" value: "all" for participation, attendee type and country, "-1" for
                    // tags, "0" for conference and filter-by. Classification and interest rows use
                    // group lookups in split mode and the single label otherwise.
                    if(((mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)) && (selValues.getAdvPersonName().length()>0 || selValues.getAdvCompanyName().length()>0 || selValues.getAdvKeyword().length()>0))
                            ||
                            (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_participation_type)) && !selValues.getPartiTypeId().equalsIgnoreCase("all") && selValues.getPartiTypeId().length()>0)
                            ||
                            (mTypes.get(position).equalsIgnoreCase(ATTENDEE_TYPE) && !selValues.getAttendeesType().equalsIgnoreCase("all") && selValues.getAttendeesType().length()>0)
                            ||
                            (selValues.getClassficType()!=null && selValues.getClassficType().size() >0 && (UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()? hasClassiSelected(mTypes.get(position)):mTypes.get(position).equalsIgnoreCase(orgClassifTitle)))
                            ||
                            (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by_tag)) && !selValues.getTagId().equalsIgnoreCase("-1") && selValues.getTagId().length()>0)
                            ||
                            (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_country)) && !selValues.getCountry().equalsIgnoreCase("all") && !selValues.getCountry().equalsIgnoreCase(StringsModel.getValue(StringsModel.all)) && selValues.getCountry().length()>0)
                            ||
                            (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_conference)) && !selValues.getSubConfId().equalsIgnoreCase("0") && selValues.getSubConfId().length()>0)
                            ||
                            (selValues.getInterestIds()!=null && selValues.getInterestIds().size()>0 && (UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns()? hasInterestSelected(mTypes.get(position)):mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_interests))))
                            ||
                            (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(comingFrom.contains("people") ?StringsModel.adv_fltr_attendees :StringsModel.adv_filter_organizations)) && !selValues.getFilterOptId().equalsIgnoreCase("0") && selValues.getFilterOptId().length()>0)
                            ||
                            (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3956") && (mTypes.get(position).equalsIgnoreCase(FTI_INDUSTRY) && selValues.getIndustry().length()>0))
                            ||
                            (mTypes.get(position).equalsIgnoreCase(FTI_SEGMENTS) && selValues.getSegment().length()>0)
                            ||
                            (mTypes.get(position).equalsIgnoreCase(FTI_REGIONS) && selValues.getRegion().length()>0)
                            ||
                            (mTypes.get(position).equalsIgnoreCase(FTI_PRACTICES) && selValues.getPractice().length()>0))
                    ){
                        holder.rb.setVisibility(View.VISIBLE);
                    }else
                        holder.rb.setVisibility(View.INVISIBLE);
                }
                // SEARCHTYPE is reset before anything else. Clearing the search text then reaches
                // the watcher's empty branch under code 0, which matches no list but hides the
                // keyboard and restores the arrow.
                convertView.setOnClickListener(view -> {
                    SEARCHTYPE = 0;
                    selType = mTypes.get(position);
                    typesAdapter.notifyDataSetChanged();
                    adv_searchkey.setText("");
                    // The social feed handles its own categories and always searches the hashtag
                    // list.
                    if (COMINGFROM_SOCIALFEED.equals(comingFrom)) {
                        //get all Jams tags
                        SEARCHTYPE = JAMS_ADV;
                        socialfeedadvTypefns(position);
                    } else {
                        // Both the basic search and the search labels show the text fields instead
                        // of an option list.
                        if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))) {
                            basicSrchLayout.setVisibility(View.VISIBLE);
                            advValuesListlay.setVisibility(View.GONE);
                        } else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.search))) {
                            basicSrchLayout.setVisibility(View.VISIBLE);
                            advValuesListlay.setVisibility(View.GONE);
                        } else {
                            basicSrchLayout.setVisibility(View.GONE);
                            advValuesListlay.setVisibility(View.VISIBLE);
                            advSearchLay.setVisibility(View.VISIBLE);

                            InputMethodManager imm = (InputMethodManager) context
                                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
                            if (getWindow().getCurrentFocus() != null) {
                                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),
                                        0);
                            }
                            // The values adapter is attached again on every click because the
                            // interests, classification and practices paths put their own adapters
                            // on this list.
                            valuesList.setAdapter(valuesAdapter);
                            if (comingFrom.equals(AdvancedSearchDialog.COMINGFROM_LTW)) {
                                //ARRAYLIST ADAPTER SPECIFIC CODE
                                mValues.clear();
                                selValue="";
                                if(selType.contains(LTW_STREAM_TAG))
                                    mValues.add(StringsModel.getValue(StringsModel.all));
                                for (LTWFilters_BO filterBo:mLtwFiltersBos) {
                                    if(filterBo.filterType.equals(selType)){
                                        mValues.add(filterBo.displayName);
                                    }
                                    if(selType.contains(LTW_STREAM_TAG) && selValues.ltw_stream.equals(filterBo.value)){
                                        selValue=filterBo.displayName;
                                    }else if(selType.contains(LTW_DATES_TAG) && Arrays.asList(selValues.ltw_date.split("\\s*,\\s*")).contains(filterBo.value)){
                                        selValue+=filterBo.displayName+",";
                                    }else if(selType.contains(LTW_PRICE_TAG) && Arrays.asList(selValues.ltw_price.split("\\s*,\\s*")).contains(filterBo.value)){
                                        selValue+=filterBo.displayName+",";
                                    }
                                }
                                if(selValue.endsWith(","))
                                    selValue.substring(0,selValue.length()-1);

                                adv_searchkey.setHint(selType);
                                // LTW option lists are not searchable, so the search box is
                                // hidden.
                                adv_searchkey.setVisibility(View.GONE);
                                valuesAdapter.notifyDataSetChanged();
                            } else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_participation_type))) {
                                SEARCHTYPE = ADVPARTICIPATION;
                                adv_searchkey.setHint(StringsModel.getValue(StringsModel.adv_participation_type));

                                // Uses the cached participation types when present; otherwise
                                // fetches them, and the callback loads them if this category is
                                // still open.
                                if (mPName != null && mPName.size() > 0) {
                                    loadPartiData();
                                } else {
                                    if (NetworkCheck.CheckNetwork(context))
                                        callGetParticipationTypes();
                                    else
                                        Utils.showNetworkOfFAlert(context);
                                }
                            } else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_country))) {
                                SEARCHTYPE = COUNTRY;
                                adv_searchkey.setHint(StringsModel.getValue(StringsModel.adv_country));

                                // A country is stored by name, so the stored value is used
                                // directly as selValue.
                                if (mCountry_names != null && mCountry_names.size() > 0) {
                                    mValues = mCountry_names;
                                    selValue = selValues.getCountry();
                                    valuesAdapter.notifyDataSetChanged();
                                } else {
                                    if (NetworkCheck.CheckNetwork(context))
                                        callGetAllCountries();
                                    else
                                        Utils.showNetworkOfFAlert(context);
                                }

                            } else if (mTypes.get(position).equalsIgnoreCase(ATTENDEE_TYPE)) {
                                // The attendee-type list is fixed and short, so it has no search
                                // box.
                                advSearchLay.setVisibility(View.GONE);
                                loadAttendeeTypes();
                            } else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_conference))) {
                                advSearchLay.setVisibility(View.GONE);
                                // Built from the database the first time and then reused; the all
                                // label with id "0" is added even when the query returns null.
                                if (mSubConfList == null || mSubConfList.size() <= 0) {
                                    List<SubConfBoRT> subbconflist = null;
                                    if (comingFrom.equalsIgnoreCase("exhibitors")) {
                                        subbconflist = JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("EXHIBITOR")));
                                    }else if (comingFrom.equalsIgnoreCase("company")) {
                                        subbconflist = JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("PROFILE")));
                                    } else if (comingFrom.equalsIgnoreCase("people")) {
                                        if (People.contextParam.equalsIgnoreCase("speaker")) {
                                            subbconflist = JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPEAKER")));
                                        } else {
                                            subbconflist = JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("PROFILE")));
                                        }
                                    }
                                    if (subbconflist != null) {
                                        mSubConfList.add(StringsModel.getValue(StringsModel.all));
                                        mSubConfIds.add("0");
                                        for (SubConfBoRT conf_bo : subbconflist) {
                                            mSubConfList.add(conf_bo.getName());
                                            mSubConfIds.add(conf_bo.getSubConfId());
                                        }
                                    }
                                    else{
                                        mSubConfList.add(StringsModel.getValue(StringsModel.all));
                                        mSubConfIds.add("0");
                                    }
                                }
                                mValues = mSubConfList;
                                // getPositionById returns 0 for an unknown id, so an unmatched
                                // stored conference id shows the all row as chosen.
                                selValue = mSubConfList.get(getPositionById(selValues.getSubConfId(), mSubConfIds));

                                valuesAdapter.notifyDataSetChanged();
                            } else if (mTypes.get(position).equalsIgnoreCase(orgClassifTitle)) {
                                SEARCHTYPE = ORGCLASSIFICNS;
                                adv_searchkey.setHint(orgClassifTitle);
                                // The shown rows are pointed at the full list before loading so
                                // the adapter starts unfiltered.
                                mclassifications_filter_BOs_=mClassifications;
                                if (mClassifications != null && mClassifications.size() > 0) {
                                    loadClassifications();
                                } else {
                                    if (NetworkCheck.CheckNetwork(context))
                                        callClassifications();
                                    else
                                        Utils.showNetworkOfFAlert(context);
                                }

                            } else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_fltr_attendees)) || mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_organizations))) {
                                SEARCHTYPE = FILTERADDRESS;
                                if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_fltr_attendees)))
                                    adv_searchkey.setHint(StringsModel.getValue(StringsModel.adv_fltr_attendees));

                                if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_organizations)))
                                    adv_searchkey.setHint(StringsModel.getValue(StringsModel.adv_filter_organizations));

                                if (mFilterAttendeeName != null && mFilterAttendeeName.size() > 0) {
                                    loadfiltrOptData();
                                } else {
                                    if (NetworkCheck.CheckNetwork(context)) {
                                        if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_organizations)))
                                            callGetFilterByOptionsOrgs();
                                        else
                                            callGetFilterByOptions();
                                    }else
                                        Utils.showNetworkOfFAlert(context);
                                }
                            } else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by_tag))) {
                                adv_searchkey.setHint(StringsModel.getValue(StringsModel.adv_filter_by_tag));

                                // Tags set no SEARCHTYPE, so typing in the search box leaves their
                                // list unfiltered.
                                if (mTagsList != null && mTagsList.size() > 0) {
                                    loadTags();
                                } else {
                                    if (NetworkCheck.CheckNetwork(context))
                                        callGetTags();
                                    else
                                        Utils.showNetworkOfFAlert(context);
                                }
                            } else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_interests)))
                                onInterestsTypeSelected();
                            else{
                                // Remaining labels are the conference "3956" person filters on
                                // people lists, interest groups in split mode, or classification
                                // groups on company and exhibitor lists.
                                if(!comingFrom.contains("company") && !comingFrom.contains("exhibitors")){
                                    if(UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3956")){
                                        if(mTypes.get(position).equalsIgnoreCase(FTI_INDUSTRY)) {
                                            SEARCHTYPE = SEARCHTYPE_FTI_INDUSTRY;
                                            adv_searchkey.setHint(FTI_INDUSTRY);//"Industry");

                                            // Each list is loaded from the cache when it has
                                            // entries; otherwise one request refetches all four
                                            // and then loads the one named by the clicked label.
                                            if(mIndustryNames.size()>0)
                                                loadIndustries();
                                            else{
                                                if (NetworkCheck.CheckNetwork(context))
                                                    callPersonFilter_FTI(mTypes.get(position));
                                                else
                                                    Utils.showNetworkOfFAlert(context);
                                            }
                                        }
                                        else if(mTypes.get(position).equalsIgnoreCase(FTI_SEGMENTS)) {
                                            SEARCHTYPE = SEARCHTYPE_FTI_SEGMENT;
                                            adv_searchkey.setHint(FTI_SEGMENTS);//"Segments");

                                            if(mSegmentNames.size()>0)
                                                loadSegments();
                                            else{
                                                if (NetworkCheck.CheckNetwork(context))
                                                    callPersonFilter_FTI(mTypes.get(position));
                                                else
                                                    Utils.showNetworkOfFAlert(context);
                                            }
                                        }
                                        else if(mTypes.get(position).equalsIgnoreCase(FTI_REGIONS)) {
                                            SEARCHTYPE = SEARCHTYPE_FTI_REGION;
                                            adv_searchkey.setHint(FTI_REGIONS);//"Regions");

                                            if(mRegionNames.size()>0)
                                                loadRegions();
                                            else{
                                                if (NetworkCheck.CheckNetwork(context))
                                                    callPersonFilter_FTI(mTypes.get(position));
                                                else
                                                    Utils.showNetworkOfFAlert(context);
                                            }
                                        }
                                        else if(mTypes.get(position).equalsIgnoreCase(FTI_PRACTICES)) {
                                            SEARCHTYPE = SEARCHTYPE_FTI_PRACTICES;
                                            adv_searchkey.setHint(FTI_PRACTICES);//"Practices");

                                            if(mPracticeTypes.size()>0)
                                                loadPractices();
                                            else{
                                                if (NetworkCheck.CheckNetwork(context))
                                                    callPersonFilter_FTI(mTypes.get(position));
                                                else
                                                    Utils.showNetworkOfFAlert(context);
                                            }
                                        }
                                    }else{
                                        if(UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns()){
                                            if(mSubProfileInterests_BOs!=null && mSubProfileInterests_BOs.size()>0){
                                                // getInterestPosByName returns -1 when no group has
                                                // this name; the labels reaching here come from the
                                                // groups themselves, so a match is expected.
                                                mProfileInterests_BOs = mSubProfileInterests_BOs.get(getInterestPosByName(mTypes.get(position)));
                                                SEARCHTYPE = ADVINTERSTS;
                                                mProfileInterests_filter_BOs_ = mProfileInterests_BOs;
                                                adv_searchkey.setHint(mTypes.get(position));
                                                loadInterests();
                                            }
                                        }
                                    }
                                }else{
                                    if(UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns() && mSubClassifications!=null && mSubClassifications.size()>0){
                                        // The chosen group becomes mClassifications, so the
                                        // classification filter and the empty-query reset work
                                        // within that group only.
                                        mClassifications = mSubClassifications.get(getClassiPosByName(mTypes.get(position)));
                                        SEARCHTYPE = ORGCLASSIFICNS;
                                        adv_searchkey.setHint(mTypes.get(position));
                                        mclassifications_filter_BOs_ = mClassifications;
                                        loadClassifications();
                                    }
                                }

                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView rb;
        }
    }
    /**
     * Opens the single interests category. It shows the cached list when it has entries; otherwise
     * it fetches when the network is up, and callProfileIntrests loads the adapter when the list
     * arrives.
     */
    void onInterestsTypeSelected() {
        SEARCHTYPE = ADVINTERSTS;
        mProfileInterests_filter_BOs_ = mProfileInterests_BOs;
        adv_searchkey.setHint(StringsModel.getValue(StringsModel.adv_interests));

        if (mProfileInterests_BOs != null && mProfileInterests_BOs.size() > 0) {
            loadInterests();
        } else {
            if (NetworkCheck.CheckNetwork(context))
                callProfileIntrests();
            else
                Utils.showNetworkOfFAlert(context);
        }
    }
    /**
     * Social feed version of a category click. The search box is hidden except for topics.
     * Filter-by shows a fixed list built from the app's upload settings, and topics fetches the
     * hashtags once.
     */
    @SuppressLint("ResourceType")
    private void socialfeedadvTypefns(final int position) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (getWindow().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),
                    0);
        }

        valuesList.setAdapter(valuesAdapter);
        adv_searchkey.setVisibility(View.GONE);

        if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))
                || mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.search))) {
            basicSrchLayout.setVisibility(View.VISIBLE);
            advValuesListlay.setVisibility(View.GONE);
            personNameEdit.setVisibility(View.GONE);
            companyNameEdit.setVisibility(View.GONE);

        } else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by))) {
            basicSrchLayout.setVisibility(View.GONE);
            advValuesListlay.setVisibility(View.VISIBLE);

            // Built only while empty, so the options are fixed for the life of this dialog.
            if(filter_by_adv_list_tags.size()==0){
                filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.all));
                filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.tab_most_recent));
                filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.tab_shares));

                if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadDocument())
                    filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.tab_documents));

                if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadVideo())
                    filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.tab_video));

                if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadPictures())
                    filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.tab_photos));
            }
            mValues=filter_by_adv_list_tags;
            // getPositionByname returns 0 when the stored filter type is null or absent, so the
            // all option is chosen by default.
            selValue = mValues.get(getPositionByname(selValues.getFiltertyppe() != null ? selValues.getFiltertyppe() : "", mValues));

            typesAdapter.notifyDataSetChanged();
            valuesAdapter.notifyDataSetChanged();
        } else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.socialfeed_adv_topics)) || mTypes.get(position).equalsIgnoreCase("Topics")) {
            basicSrchLayout.setVisibility(View.GONE);
            adv_searchkey.setVisibility(View.VISIBLE);
            adv_searchkey.setHint(StringsModel.getValue(StringsModel.socialfeed_adv_topics).length() > 0 ? StringsModel.getValue(StringsModel.socialfeed_adv_topics) : "Topics");
            advValuesListlay.setVisibility(View.VISIBLE);

            if(filter_by_adv_list.size()==0){
                // The hashtags arrive in ResultData.Data.Table, one row per tag with its text in
                // HashTags.
                RESTServiceCall.callGETMethod(this.context, "Jams/GetAllSocialFeedHashTags?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()+"&personId="+ UservaluesModel.getLoginUserValues().getUserId(),
                        null, new AsyncJsonDoneListener() {

                            @Override
                            public void resultJson(String sessionId, JSONObject resultObj) {
                                JSONObject jobject = resultObj != null && resultObj.optJSONObject("ResultData") != null ? resultObj.optJSONObject("ResultData").optJSONObject("Data") : null;
                                JSONArray jarry = jobject != null ? jobject.optJSONArray("Table") : null;
                                // The all entry is added only when at least one hashtag arrives.
                                // An empty response leaves the list empty, so the next open
                                // requests it again.
                                if(jarry!=null && jarry.length()>0 ) {
                                    filter_by_adv_list.add(StringsModel.getValue(StringsModel.all));
                                    for (int i = 0; i < jarry.length(); i++) {
                                        JSONObject tempobject = jarry.optJSONObject(i);
                                        filter_by_adv_list.add(tempobject.optString("HashTags"));
                                    }
                                }
                                filter_by_adv_list_main.clear();
                                filter_by_adv_list_main.addAll(filter_by_adv_list);
                                mValues = filter_by_adv_list;
                                if (mValues != null && mValues.size() > 0) {
                                    selValue = filter_by_adv_list.get(getPositionByname(selValues.getHashtagnema()!=null?selValues.getHashtagnema():"",filter_by_adv_list));
                                    typesAdapter.notifyDataSetChanged();
                                    valuesAdapter.notifyDataSetChanged();
                                }else{
                                    typesAdapter.notifyDataSetChanged();
                                    valuesAdapter.notifyDataSetChanged();
                                }

                            }
                        });
            }else{
                mValues = filter_by_adv_list;
                selValue = mValues.get(getPositionByname(selValues.getHashtagnema() != null ? selValues.getHashtagnema() : "", mValues));
                typesAdapter.notifyDataSetChanged();
                valuesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * True when any interest id of the group named iName is in the selection. Groups are matched
     * by their first item's name ignoring case; the first matching group decides and an unknown
     * name gives false. Called by TypesAdapter only in split mode with a non-empty selection.
     */
    private boolean hasInterestSelected(String iName){
        for(int i=0; i<this.mSubProfileInterests_BOs.size(); i++){
            if(iName.equalsIgnoreCase(mSubProfileInterests_BOs.get(i).get(0).getName())){

                for(int j=0; j<this.mSubProfileInterests_BOs.get(i).size(); j++){
                    if(selValues.getInterestIds().contains(this.mSubProfileInterests_BOs.get(i).get(j).getInterestId()))
                        return true;
                }
                return false;
            }
        }
        return false;
    }
    /**
     * Same test for classification groups: true when any id in the group whose first item has
     * group name iName is among the selected classification ids.
     */
    private boolean hasClassiSelected(String iName){
        for(int i=0; i<this.mSubClassifications.size(); i++){
            if(iName.equalsIgnoreCase(mSubClassifications.get(i).get(0).getGrpName())){

                for(int j=0; j<this.mSubClassifications.get(i).size(); j++){
                    if(selValues.getClassficType().contains(this.mSubClassifications.get(i).get(j).getId()))
                        return true;
                }
                return false;
            }
        }
        return false;
    }
    /**
     * Index of the interest group whose first item's name equals iName ignoring case, or -1 when
     * none does.
     */
    private int getInterestPosByName(String iName){
        for(int i=0; i<this.mSubProfileInterests_BOs.size(); i++){
            if(iName.equalsIgnoreCase(mSubProfileInterests_BOs.get(i).get(0).getName())){
                return i;
            }
        }
        return -1;
    }
    /**
     * Index of the classification group whose first item's group name equals iName ignoring case,
     * or -1 when none does.
     */
    private int getClassiPosByName(String iName){
        for(int i=0; i<this.mSubClassifications.size(); i++){
            if(iName.equalsIgnoreCase(mSubClassifications.get(i).get(0).getGrpName())){
                return i;
            }
        }
        return -1;
    }
    /**
     * Shows the participation names and maps the stored type id to a name through mPId. An unknown
     * id maps to index 0, the all entry.
     */
    private void loadPartiData() {
        mValues=mPName;
        selValue=mPName.get(getPositionById(selValues.getPartiTypeId(),mPId));

        valuesAdapter.notifyDataSetChanged();
    }

    /**
     * Index of the first entry equal to name__, case-sensitive, or 0 when absent. indexOf returns
     * the first equal element, which is the one just matched.
     */
    private int getPositionByname(String name__,ArrayList<String> list){
        for (String varString : list) {
            if(varString.equals(name__))
                return list.indexOf(varString);
        }
        return 0;
    }
    /**
     * Guards the lookup so an empty list leaves selValue unchanged.
     */
    private void loadfiltrOptData() {
        mValues=mFilterAttendeeName;
        if(mValues.size()>0)
            selValue=mFilterAttendeeName.get(getPositionById(selValues.getFilterOptId(),mFilterAttendeeId));
        valuesAdapter.notifyDataSetChanged();
    }
    /**
     * A stored id of "-1" and any unknown id both resolve to index 0, the all entry.
     */
    private void loadTags() {
        mValues=mTagsList;
        selValue=mTagsList.get(getPositionById(selValues.getTagId(),mTagsIds));
        valuesAdapter.notifyDataSetChanged();
    }

    /**
     * An empty stored value matches the "All" entry, whose value is the empty string, so nothing
     * chosen shows All.
     */
    private void loadIndustries() {
        mValues=mIndustryNames;
        selValue=mIndustryNames.get(getPositionById(selValues.getIndustry(),mIndustryValues));
        valuesAdapter.notifyDataSetChanged();
    }
    private void loadSegments() {
        mValues=mSegmentNames;
        selValue=mSegmentNames.get(getPositionById(selValues.getSegment(),mSegmentValues));
        valuesAdapter.notifyDataSetChanged();
    }
    private void loadRegions() {
        mValues=mRegionNames;
        selValue=mRegionNames.get(getPositionById(selValues.getRegion(),mRegionValues));
        valuesAdapter.notifyDataSetChanged();
    }
    /**
     * The practices adapter draws ids and looks names up by index, so mValues holds ids and
     * selValue is an id. It also replaces the values list's adapter with the practices adapter.
     */
    private void loadPractices() {
        mValues = mPracticeIds;
        selValue = mValues.get(getPositionById(selValues.getPracticeId(),mPracticeIds));
        practicesAdapter.notifyDataSetChanged();
        valuesList.setAdapter(practicesAdapter);
    }
    /**
     * Maps the stored value to its label by index: "inperson" is found at index 2 of
     * mAttendeeTypes, so "In Person", index 2 of the display list, becomes selValue.
     */
    private void loadAttendeeTypes() {
        mValues=mAttendeeDisplayTypes;
        selValue=mValues.get(getPositionById(selValues.getAttendeesType(),mAttendeeTypes));
        valuesAdapter.notifyDataSetChanged();
    }

    /**
     * Ensures the id and name lists exist before the adapter toggles them. A new adapter is built
     * each time so group headers are recomputed from the current rows.
     */
    private void loadInterests() {
        if(selValues.getInterestIds()==null){
            selValues.setInterestIds(new ArrayList<String>());
            selValues.setInterestsNames(new ArrayList<String>());
        }
        profielInterestAdapter = new ProfileInterestsAdapter();
        valuesList.setAdapter(profielInterestAdapter);
    }

    /**
     * Same as loadInterests for classifications: creates the selection lists when missing and
     * builds a new adapter over the current rows.
     */
    private void loadClassifications() {

        if(selValues.getClassficType()==null){
            selValues.setClassficType(new ArrayList<String>());
            selValues.setClassficTypeNames(new ArrayList<String>());
        }
        classificationAdapter = new ClassificationsAdapter();
        valuesList.setAdapter(classificationAdapter);
    }

    /**
     * Case-insensitive linear search returning 0 when nothing matches; callers rely on that to
     * fall back to the first entry, their all entry. For example "ALL" matches "All" at index 0.
     */
    private int getPositionById(String id_,ArrayList<String> ids_){
        for(int i=0; i<ids_.size(); i++){
            if(id_.equalsIgnoreCase(ids_.get(i))){
                return i;
            }
        }
        return 0;
    }
    /**
     * Single-choice list over mValues, or multi-choice for LTW dates and prices. A row click
     * writes the chosen display text into selValue and the matching id or value into selValues
     * according to selType.
     */
    private class TypesValuesAdapter extends BaseAdapter implements Filterable {
        LayoutInflater mInflater;
        ViewHolder holder;
        private TypesValuesFilter typesValuesFilter = new TypesValuesFilter();

        public TypesValuesAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mValues.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("ResourceType")
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setSingleLine(false);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.name.setTypeface(StaticData.typeface_regular);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // selValue is split on commas with optional spaces around them, and a row is
                // checked when its display name is one of the parts.
                if (isLTWMultiCheck()) {
                    if (Arrays.asList(selValue.split("\\s*,\\s*")).contains(mValues.get(position))) {
                        holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                        holder.rb.setImageResource(R.drawable.checkbox_on_background_focus_yellow);
                    } else {
                        holder.name.setTextColor(context.getResources().getColor(R.color.black));
                        holder.rb.setImageResource(R.drawable.checkbox_off_background_focus_yellow);
                    }
                } else if (selValue.equalsIgnoreCase(mValues.get(position)) || ((selValue.equalsIgnoreCase("All") && mValues.get(position).equals(StringsModel.getValue(StringsModel.all))) || (comingFrom.equals(COMINGFROM_LTW) && selType.contains(LTW_STREAM_TAG) && selValue.length() == 0 && mValues.get(position).equals(StringsModel.getValue(StringsModel.all))))) {
                    holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                    holder.rb.setImageResource(R.drawable.radio_on);
                } else {
                    holder.name.setTextColor(context.getResources().getColor(R.color.black));
                    holder.rb.setImageResource(R.drawable.radio_off);
                }
                holder.name.setText(mValues.get(position));
                convertView.setOnClickListener(view -> {
                    switch (comingFrom) {
                        case COMINGFROM_SOCIALFEED: {
                            // Stored under hashtag or filter type depending on the open category;
                            // the display text itself is the stored value.
                            selValue = mValues.get(position);

                            if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.socialfeed_adv_topics)) || selType.equalsIgnoreCase("Topics")) {
                                selValues.setHashtagnema(selValue);
                            } else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by))) {
                                selValues.setFiltertyppe(selValue);
                            }
                            valuesAdapter.notifyDataSetChanged();
                            typesAdapter.notifyDataSetChanged();
                            break;
                        }
                        case COMINGFROM_LTW: {
                            // Row 0 of a stream list is the all label added by the click handler;
                            // choosing it clears the stored stream.
                            if (position == 0 && selType.contains(LTW_STREAM_TAG)) {
                                selValue = "";
                                selValues.ltw_stream = "";
                            } else {
                                setLTWSelvalues(position);
                            }
                            valuesAdapter.notifyDataSetChanged();
                            typesAdapter.notifyDataSetChanged();
                            break;
                        }
                        default: {
                            // The name is mapped to its id by index in the full lists, so the
                            // mapping still holds when the visible list is filtered. When the name
                            // is not found the exception is swallowed and the stored id stays as
                            // it was.
                            if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_participation_type))) {
                                selValue = mValues.get(position);
                                try {
                                    int pos = mPName.indexOf(selValue);
                                    selValues.setPartiTypeId(mPId.get(pos));
                                } catch (Exception e) {

                                }
                            }
                            else if(selType.equalsIgnoreCase(ATTENDEE_TYPE)){
                                selValue = mValues.get(position);
                                try {
                                    int pos = mAttendeeDisplayTypes.indexOf(selValue);
                                    selValues.setAttendeesType(mAttendeeTypes.get(pos));
                                } catch (Exception e) {

                                }
                            }
                            else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_country))) {
                                // A country is stored by its display name.
                                selValue = mValues.get(position);
                                selValues.setCountry(mValues.get(position));
                            } else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_fltr_attendees))
                                    || selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_organizations))) {
                                selValue = mValues.get(position);
                                try {
                                    int pos = mFilterAttendeeName.indexOf(selValue);
                                    selValues.setFilterOptId(mFilterAttendeeId.get(pos));
                                } catch (Exception e) {

                                }
                            } else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_conference))) {

                                // Conference and tag rows index the id lists by row position.
                                // Their lists are never filtered: the conference category hides
                                // the search box, and tags set no SEARCHTYPE.
                                selValue = mSubConfList.get(position);
                                selValues.setSubConfId(mSubConfIds.get(position));
                                selValues.setSubConfName(mSubConfList.get(position));
                            } else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by_tag))) {
                                selValue = mTagsList.get(position);
                                selValues.setTagId(mTagsIds.get(position));
                            }else if(selType.equalsIgnoreCase(FTI_INDUSTRY)){
                                selValue = mValues.get(position);
                                selValues.setIndustry(mIndustryValues.get(mIndustryNames.indexOf(mValues.get(position))));
                            }
                            else if(selType.equalsIgnoreCase(FTI_SEGMENTS)){
                                selValue = mValues.get(position);
                                selValues.setSegment(mSegmentValues.get(mSegmentNames.indexOf(mValues.get(position))));
                            }
                            else if(selType.equalsIgnoreCase(FTI_REGIONS)){
                                selValue = mValues.get(position);
                                selValues.setRegion(mRegionValues.get(mRegionNames.indexOf(mValues.get(position))));
                            }
                            // Both adapters are refreshed so the radio marks and the category
                            // indicator update together.
                            valuesAdapter.notifyDataSetChanged();
                            typesAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return typesValuesFilter;
        }

        class ViewHolder {
            TextView name;
            ImageView rb;
        }

        class TypesValuesFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // Runs on a worker thread; the query and each entry are lowercased and compared by
                // substring.
                String filterString = constraint.toString().toLowerCase();

                FilterResults results = new FilterResults();

                if (filterString.length() > 0) {
                    // A non-empty query is matched against the full source list for the
                    // current SEARCHTYPE. A narrower query is therefore matched against all
                    // entries, not against the previous filtered subset. ADVINTERSTS and
                    // ORGCLASSIFICNS use mValues as it is, because those types are filtered by
                    // their own adapters.
                    List<String> list = mValues;
                    switch (SEARCHTYPE) {
                        case SEARCHTYPE_FTI_INDUSTRY:
                            list=mIndustryNames;
                            break;
                        case SEARCHTYPE_FTI_SEGMENT:
                            list=mSegmentNames;
                            break;
                        case SEARCHTYPE_FTI_REGION:
                            list=mRegionNames;
                            break;
                        case JAMS_ADV:
                            list=filter_by_adv_list;
                            break;
                        case COUNTRY:
                            list=mCountry_names;
                            break;
                        case FILTERADDRESS:
                            list=mFilterAttendeeName;
                            break;
                        case ADVINTERSTS:
                            break;
                        case ADVPARTICIPATION:
                            list=mPName;
                            break;
                        case ORGCLASSIFICNS:
                            break;
                    }

                    int count = list.size();

                    final ArrayList<String> nlist = new ArrayList<String>(count);

                    String filterableString;

                    for (int i = 0; i < count; i++) {
                        filterableString = list.get(i);
                        if (filterableString.toLowerCase().contains(filterString)) {
                            nlist.add(filterableString);
                        }
                    }

                    results.values = nlist;
                    results.count = nlist.size();

                } else {
                    switch (SEARCHTYPE) {
                        case SEARCHTYPE_FTI_INDUSTRY:
                            results.values = mIndustryNames;
                            results.count = mIndustryNames.size();
                            break;
                        case SEARCHTYPE_FTI_SEGMENT:
                            results.values = mSegmentNames;
                            results.count = mSegmentNames.size();
                            break;
                        case SEARCHTYPE_FTI_REGION:
                            results.values = mRegionNames;
                            results.count = mRegionNames.size();
                            break;

                        case JAMS_ADV:
                            results.values = filter_by_adv_list;
                            results.count = filter_by_adv_list.size();
                            break;
                        case COUNTRY:
                            results.values = mCountry_names;
                            results.count =  mCountry_names.size();
                            break;
                        case FILTERADDRESS:
                            results.values = mFilterAttendeeName;
                            results.count = mFilterAttendeeName.size();
                            break;
                        case ADVINTERSTS:
                            break;
                        case ADVPARTICIPATION:
                            results.values = mPName;
                            results.count = mPName.size();
                            break;
                        case ORGCLASSIFICNS:
                            break;
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // Runs on the UI thread and swaps mValues for the result, so later row clicks
                // index into the filtered list.
                mValues = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }

        }


    }


    /**
     * Multi-choice checklist over mProfileInterests_filter_BOs_ with group header rows. Toggling a
     * row adds or removes the interest id and name at the same position in the selection's two
     * parallel lists.
     */
    class ProfileInterestsAdapter extends BaseAdapter implements Filterable {
        private String separatorValue = "";
        /**
         * One flag per row: 1 when the row starts a new group name and gets a header, 0 when it
         * continues the previous group.
         */
        private ArrayList<Integer> mSeparator = new ArrayList<Integer>();
        private LayoutInflater mInflater;
        private ProfileInterestsFilter profileInterestsFilter = new ProfileInterestsFilter();
        private ViewHolder holder;

        public ProfileInterestsAdapter() {
            mInflater = LayoutInflater.from(context);
            setSeperatorProfileIntersts(mSeparator, separatorValue);
        }

        @Override
        public int getCount() {
            return mProfileInterests_filter_BOs_.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; rows are read from the shown list, not through getItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ResourceType")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.srch_interests_row, null);
                holder = new ViewHolder();
                holder.separator = (TextView) convertView
                        .findViewById(R.id.separator);
                holder.interest = (TextView) convertView
                        .findViewById(R.id.interest);
                holder.interest.setSingleLine(false);
                holder.separator.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                holder.interest.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                holder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.check);
                holder.separator.setTypeface(StaticData.typeface_bold);
                // The header colour comes from app settings and is parsed with Color.parseColor,
                // so it must be a valid colour string.
                holder.separator.setBackgroundColor(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()));
                holder.interest.setTypeface(StaticData.typeface_regular);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                final ProfileInterests_BO profileInterests_BO = mProfileInterests_filter_BOs_.get(position);
                holder.interest.setText(profileInterests_BO.getInterest());

                // Headers are drawn only in single mode; in split mode each category already is
                // one group.
                if(!UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns()){
                    if (Integer.parseInt(mSeparator.get(position).toString()) == 0) {
                        holder.separator.setVisibility(View.GONE);
                    } else {
                        holder.separator.setText(profileInterests_BO.getName());
                        holder.separator.setVisibility(View.VISIBLE);
                    }
                }else{
                    holder.separator.setVisibility(View.GONE);
                }
                // The checkbox reflects whether this interest's id is in the selection, since
                // recycled rows keep the previous row's state otherwise.
                if(selValues.getInterestIds().contains(profileInterests_BO.getInterestId())){
                    holder.checkBox.setChecked(true);
                }else
                    holder.checkBox.setChecked(false);


                // The checkbox and the whole row run the same toggle. Ids and names were appended
                // together, so the index of the id also locates the name to remove.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (selValues.getInterestIds().contains(profileInterests_BO.getInterestId())){
                            int pos=selValues.getInterestIds().indexOf(profileInterests_BO.getInterestId());
                            if(pos>=0){
                                selValues.getInterestIds().remove(pos);

                                selValues.getInterestsNames().remove(pos);

                                CheckBox cb = (CheckBox) v.findViewById(R.id.check);
                                cb.setChecked(false);
                            }
                        }else{
                            selValues.getInterestsNames().add(profileInterests_BO.getInterest());
                            selValues.getInterestIds().add(profileInterests_BO.getInterestId());

                            CheckBox cb = (CheckBox) v.findViewById(R.id.check);
                            cb.setChecked(true);
                        }
                        // Refreshes the categories so the interests indicator appears or
                        // disappears with the first or last choice.
                        typesAdapter.notifyDataSetChanged();
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (selValues.getInterestIds().contains(profileInterests_BO.getInterestId())){
                            int pos=selValues.getInterestIds().indexOf(profileInterests_BO.getInterestId());
                            if(pos>=0){
                                selValues.getInterestIds().remove(pos);

                                selValues.getInterestsNames().remove(pos);

                                CheckBox cb = (CheckBox) v.findViewById(R.id.check);
                                cb.setChecked(false);
                            }
                        }else{
                            selValues.getInterestsNames().add(profileInterests_BO.getInterest());
                            selValues.getInterestIds().add(profileInterests_BO.getInterestId());

                            CheckBox cb = (CheckBox) v.findViewById(R.id.check);
                            cb.setChecked(true);
                        }
                        typesAdapter.notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView separator;
            TextView interest;
            CheckBox checkBox;
        }

        @Override
        public Filter getFilter() {
            return profileInterestsFilter;
        }

        class ProfileInterestsFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // Matches on the interest text or its group name, so typing a group name keeps the
                // whole group. It searches the full mProfileInterests_BOs, not the rows already
                // shown.
                String filterString = constraint.toString().toLowerCase();

                FilterResults results = new FilterResults();

                if (filterString.length() > 0) {
                    final List<ProfileInterests_BO> list = mProfileInterests_BOs;

                    int count = list.size();

                    final ArrayList<ProfileInterests_BO> nlist = new ArrayList<ProfileInterests_BO>(count);

                    ProfileInterests_BO profileInterests_BO;

                    for (int i = 0; i < count; i++) {
                        profileInterests_BO = list.get(i);
                        if (profileInterests_BO.getInterest().toLowerCase().contains(filterString) || profileInterests_BO.getName().toLowerCase().contains(filterString)) {
                            nlist.add(profileInterests_BO);
                        }
                    }

                    results.values = nlist;
                    results.count = nlist.size();

                } else {
                    results.values = mProfileInterests_BOs;
                    results.count = mProfileInterests_BOs.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // Separators are recomputed for the new rows before the refresh. separatorValue
                // starts empty, so the first row gets a header unless its group name is empty.
                mProfileInterests_filter_BOs_ = (ArrayList<ProfileInterests_BO>) results.values;
                mSeparator= new ArrayList<Integer>();
                separatorValue = "";
                setSeperatorProfileIntersts(mSeparator, separatorValue);
                notifyDataSetChanged();
            }


        }

    }

    /**
     * Multi-choice checklist over mclassifications_filter_BOs_ with group headers from getGrpName.
     * Toggling a row adds or removes the classification id and name at the same position in the
     * selection's two parallel lists.
     */
    class ClassificationsAdapter extends BaseAdapter implements Filterable {
        private String separatorValue = "";
        private ArrayList<Integer> mSeparator = new ArrayList<Integer>();
        private LayoutInflater mInflater;
        private ClassificationsFilter classificationsFilter = new ClassificationsFilter();
        private ViewHolder holder;

        public ClassificationsAdapter() {
            mInflater = LayoutInflater.from(context);
            setSeparatororgclassifications(mSeparator,separatorValue);
        }

        @Override
        public int getCount() {
            return mclassifications_filter_BOs_.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ResourceType")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.srch_interests_row, null);
                holder = new ViewHolder();
                holder.separator = (TextView) convertView
                        .findViewById(R.id.separator);
                holder.interest = (TextView) convertView
                        .findViewById(R.id.interest);
                holder.interest.setSingleLine(false);
                holder.separator.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                holder.interest.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                holder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.check);
                holder.separator.setTypeface(StaticData.typeface_bold);
                holder.separator.setBackgroundColor(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()));
                holder.interest.setTypeface(StaticData.typeface_regular);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                final Classification_BO classificationBo = mclassifications_filter_BOs_.get(position);
                holder.interest.setText(classificationBo.getName());
                // Headers are drawn only when classifications are not split into separate
                // dropdowns.
                if(!UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()){
                    if (Integer.parseInt(mSeparator.get(position).toString()) == 0) {
                        holder.separator.setVisibility(View.GONE);
                    } else {
                        holder.separator.setText(classificationBo.getGrpName());
                        holder.separator.setVisibility(View.VISIBLE);
                    }
                }else{
                    holder.separator.setVisibility(View.GONE);
                }

                if(selValues.getClassficType().contains(classificationBo.getId())){
                    holder.checkBox.setChecked(true);
                }else
                    holder.checkBox.setChecked(false);


                holder.checkBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The checkbox and the whole row run the same toggle. The index of the id
                        // locates the name to remove because both lists were appended together.
                        if (selValues.getClassficType().contains(classificationBo.getId())){
                            int pos=selValues.getClassficType().indexOf(classificationBo.getId());
                            if(pos>=0){
                                selValues.getClassficType().remove(pos);

                                selValues.getClassficTypeNames().remove(pos);

                                CheckBox cb = (CheckBox) v.findViewById(R.id.check);
                                cb.setChecked(false);
                            }
                        }else{
                            selValues.getClassficType().add(classificationBo.getId());
                            selValues.getClassficTypeNames().add(classificationBo.getName());

                            CheckBox cb = (CheckBox) v.findViewById(R.id.check);
                            cb.setChecked(true);
                        }
                        // Refreshes the categories so the classification indicator tracks whether
                        // any id is selected.
                        typesAdapter.notifyDataSetChanged();
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (selValues.getClassficType().contains(classificationBo.getId())){
                            int pos=selValues.getClassficType().indexOf(classificationBo.getId());
                            if(pos>=0){
                                selValues.getClassficType().remove(pos);

                                selValues.getClassficTypeNames().remove(pos);

                                CheckBox cb = (CheckBox) v.findViewById(R.id.check);
                                cb.setChecked(false);
                            }
                        }else{
                            selValues.getClassficType().add(classificationBo.getId());
                            selValues.getClassficTypeNames().add(classificationBo.getName());

                            CheckBox cb = (CheckBox) v.findViewById(R.id.check);
                            cb.setChecked(true);
                        }
                        typesAdapter.notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView separator;
            TextView interest;
            CheckBox checkBox;
        }

        @Override
        public Filter getFilter() {
            return classificationsFilter;
        }

        class ClassificationsFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String filterString = constraint.toString().toLowerCase();

                FilterResults results = new FilterResults();

                // Matches on classification name or group name against the full mClassifications,
                // not the rows already shown.
                if (filterString.length() > 0) {
                    final List<Classification_BO> list = mClassifications;

                    int count = list.size();

                    final ArrayList<Classification_BO> nlist = new ArrayList<Classification_BO>(count);

                    Classification_BO classification_BO;

                    for (int i = 0; i < count; i++) {
                        classification_BO = list.get(i);
                        if (classification_BO.getName().toLowerCase().contains(filterString) || classification_BO.getGrpName().toLowerCase().contains(filterString)) {
                            nlist.add(classification_BO);
                        }
                    }

                    results.values = nlist;
                    results.count = nlist.size();

                } else {
                    results.values = mClassifications;
                    results.count = mClassifications.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // Separators are recomputed for the filtered rows before the refresh so headers
                // stay correct.
                mclassifications_filter_BOs_ = (ArrayList<Classification_BO>) results.values;
                mSeparator= new ArrayList<Integer>();
                separatorValue = "";
                setSeparatororgclassifications(mSeparator, separatorValue);
                notifyDataSetChanged();
            }


        }

    }

    /**
     * Draws practice ids from mValues, with names and types looked up by index in the parallel
     * practice lists. "main" rows are coloured headers without a radio; "sub" rows are radio
     * choices.
     */
    private class PracticesAdapter extends BaseAdapter implements Filterable {
        LayoutInflater mInflater;
        ViewHolder holder;
        private TypesValuesFilter typesValuesFilter = new TypesValuesFilter();

        public PracticesAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mValues.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("ResourceType")
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);
                holder = new ViewHolder();
                holder.layout = (RelativeLayout) convertView.findViewById(R.id.type_row);
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setSingleLine(false);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {

                // Headers get the same padding on all sides, while option rows get double vertical
                // padding.
                int eps = context.getResources().getDimensionPixelSize(R.dimen.padding);
                int eps2 = context.getResources().getDimensionPixelSize(R.dimen.padding_double);

                // indexOf on the ids expects each id to appear once; the added "All" row has the
                // empty id.
                holder.name.setText(mPracticeNames.get(mPracticeIds.indexOf(mValues.get(position))));
                if(mPracticeTypes.get(mPracticeIds.indexOf(mValues.get(position))).equalsIgnoreCase("main")){
                    holder.rb.setVisibility(View.GONE);
                    holder.name.setTypeface(StaticData.typeface_bold);
                    holder.layout.setPadding(eps, eps, eps, eps);
                    holder.layout.setBackgroundColor(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()));
                    holder.name.setTextColor(context.getResources().getColor(R.color.fullwhite));
                }else{
                    holder.layout.setPadding(eps, eps2, eps, eps2);
                    holder.layout.setBackgroundColor(context.getResources().getColor(R.color.fullwhite));
                    holder.rb.setVisibility(View.VISIBLE);
                    holder.name.setTypeface(StaticData.typeface_regular);
                    if(selValue.equalsIgnoreCase(mValues.get(position))){
                        holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                        holder.rb.setImageResource(R.drawable.radio_on);
                    } else {
                        holder.name.setTextColor(context.getResources().getColor(R.color.black));
                        holder.rb.setImageResource(R.drawable.radio_off);
                    }
                }

                convertView.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceType")
                    public void onClick(View v) {

                        // Only sub rows can be chosen. The comparison ignores case, so the "Sub"
                        // type given to the added All row counts too.
                        if(mPracticeTypes.get(mPracticeIds.indexOf(mValues.get(position))).equalsIgnoreCase("sub")){
                            selValue = mValues.get(position);
                            selValues.setPracticeId(mPracticeIds.get(mPracticeIds.indexOf(mValues.get(position))));
                            selValues.setPractice(mPracticeNames.get(mPracticeIds.indexOf(mValues.get(position))));
                            practicesAdapter.notifyDataSetChanged();
                            typesAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return typesValuesFilter;
        }

        class ViewHolder {
            RelativeLayout layout;
            TextView name;
            ImageView rb;
        }

        /**
         * Keeps only sub rows whose names contain the query, so headers disappear while searching.
         * An empty query restores every id.
         */
        class TypesValuesFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String filterString = constraint.toString().toLowerCase();

                FilterResults results = new FilterResults();

                if (filterString.length() > 0) {
                    final List<String> list = mPracticeIds;

                    int count = list.size();

                    final ArrayList<String> nlist = new ArrayList<String>(count);

                    String filterableString;

                    for (int i = 0; i < count; i++) {
                        filterableString = list.get(i);

                        // Index i lines up across the id, name and type lists because all three
                        // are appended together per practice.
                        if (mPracticeNames.get(i).toLowerCase().contains(filterString) && mPracticeTypes.get(i).equalsIgnoreCase("sub")) {
                            nlist.add(filterableString);
                        }
                    }

                    results.values = nlist;
                    results.count = nlist.size();

                } else {
                    results.values = mPracticeIds;
                    results.count = mPracticeIds.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                mValues = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }

        }

    }

    /**
     * Appends one flag per shown row: 1 when its group name differs, ignoring case, from the
     * previous row's, else 0. Rows are expected to be ordered by group; groups A, A, B, A give 1,
     * 0, 1, 1. Nothing is added in split mode, where getView does not read the flags.
     */
    private void setSeparatororgclassifications(ArrayList<Integer> mSeperator_, String seperValue_) {
        if(!UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()){
            for (Classification_BO classificationBo : mclassifications_filter_BOs_) {

                if (seperValue_.equalsIgnoreCase(classificationBo.getGrpName())) {
                    seperValue_ = classificationBo.getGrpName();
                    mSeperator_.add(0);
                } else {
                    seperValue_ = classificationBo.getGrpName();
                    mSeperator_.add(1);
                }
            }
        }

    }
    /**
     * Same flagging for interests, keyed on getName: 1 opens a new group header and 0 continues
     * the previous one. In split mode no flags are added and no headers are shown.
     */
    private void setSeperatorProfileIntersts(ArrayList<Integer> mSeperator_, String seperValue_) {
        if(!UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns()){
            for (ProfileInterests_BO profileInterests_BO : mProfileInterests_filter_BOs_) {
                if (seperValue_.equalsIgnoreCase(profileInterests_BO.getName())) {
                    seperValue_ = profileInterests_BO.getName();
                    mSeperator_.add(0);
                } else {
                    seperValue_ = profileInterests_BO.getName();
                    mSeperator_.add(1);
                }
            }
        }

    }

    /**
     * Reuses or creates the static lists, seeds the all entry with id "All", then appends the
     * server results. On error both lists are emptied, all entry included, and the values list is
     * refreshed.
     */
    private void callGetParticipationTypes() {
        if(mPName!=null){
            mPName.clear();
            mPId.clear();
        }else{
            mPName = new ArrayList<String>();
            mPId = new ArrayList<String>();
        }
        mPName.add(StringsModel.getStrings().optString(StringsModel.all));
        mPId.add("All");

        PeopleMethods.callGetParticipationTypes(context, new AsyncDoneListListner() {
            @Override
            public void onError(String error) {
                mPName.clear();
                mPId.clear();
                valuesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted(ArrayList<String> ids, ArrayList<String> names) {

                mPId.addAll(ids);
                mPName.addAll(names);

                if (mPId.size() > 0) {
                    // The list is shown only when this category is already open; otherwise the
                    // data waits in the cache for the next click.
                    if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_participation_type)))
                        loadPartiData();
                } else {
                    mTypes.remove(StringsModel.getValue(StringsModel.adv_participation_type));
                    typesAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * The list received in onCompleted replaces the cached one. When it is empty the country
     * category is removed; otherwise the list is shown if the category is open.
     */
    private void callGetAllCountries() {
        if(mCountry_names!=null)
            mCountry_names.clear();
        else {
            mCountry_names = new ArrayList<String>();
        }

        SupportMethods.callGetAllCountries(context,true, new AsyncDoneListListner() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onCompleted(ArrayList<String> ids, ArrayList<String> names) {

                mCountry_names = names;
                if (mCountry_names.size() > 0) {
                    if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_country))) {
                        mValues=mCountry_names;
                        selValue = selValues.getCountry();
                        valuesAdapter.notifyDataSetChanged();
                    }
                } else {
                    mTypes.remove(StringsModel.getValue(StringsModel.adv_country));
                    typesAdapter.notifyDataSetChanged();
                }

            }
        });
    }
    /**
     * Fetches the attendee filter-by options into the shared lists, which are cleared or created
     * first; there is no all entry for this list.
     */
    private void callGetFilterByOptions() {
        if(mFilterAttendeeName!=null){
            mFilterAttendeeName.clear();
            mFilterAttendeeId.clear();
        }else{
            mFilterAttendeeName = new ArrayList<String>();
            mFilterAttendeeId = new ArrayList<String>();
        }
        GroupMethods.callGetFilterByOptions(context, new AsyncDoneListListner() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onCompleted(ArrayList<String> ids, ArrayList<String> names) {

                mFilterAttendeeId.addAll(ids);
                mFilterAttendeeName.addAll(names);
                if (mFilterAttendeeId != null && mFilterAttendeeId.size() > 0) {
                    if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_fltr_attendees)) || selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_organizations)))
                        loadfiltrOptData();
                } else {
                    // An empty result removes the attendee category.
                    mTypes.remove(StringsModel.getValue(StringsModel.adv_fltr_attendees));
                    typesAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Organisation version of the filter-by fetch. It reads ResultData.Data as an array of Name
     * and Value pairs into the shared lists, and an empty result removes the organisations
     * category.
     */
    void callGetFilterByOptionsOrgs(){
        if(mFilterAttendeeName!=null){
            mFilterAttendeeName.clear();
            mFilterAttendeeId.clear();
        }else{
            mFilterAttendeeName = new ArrayList<String>();
            mFilterAttendeeId = new ArrayList<String>();
        }
        RESTServiceCall.callGETMethod(context, "Company/GetFilterByOptions?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(),
                null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String sessionId, JSONObject resultObj) {
                        try {
                            if(resultObj!=null && resultObj.optJSONObject("ResultData")!=null){
                                JSONArray jsonArray = resultObj.optJSONObject("ResultData").optJSONArray("Data");
                                if (jsonArray != null) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        mFilterAttendeeName.add(((JSONObject) jsonArray.get(i)).optString("Name"));
                                        mFilterAttendeeId.add(((JSONObject) jsonArray.get(i)).optString("Value"));
                                    }
                                }
                            }
                            if (mFilterAttendeeId.size() > 0) {
                                if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_fltr_attendees)) || selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_organizations)))
                                    loadfiltrOptData();
                            } else {
                                mTypes.remove(StringsModel.getValue(StringsModel.adv_filter_organizations));
                                typesAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Clears or creates the cache for the current mode, then fetches. In split mode the single
     * classification category is replaced by one category per group; otherwise the list is shown.
     * An empty result removes the classification category.
     */
    void callClassifications() {
        if(UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()){
            if(mSubClassifications!=null)
                mSubClassifications.clear();
            else{
                mSubClassifications=new ArrayList<ArrayList<Classification_BO>>();
            }
        }else{
            if(mClassifications!=null)
                mClassifications.clear();
            else{
                mClassifications=new ArrayList<Classification_BO>();
            }
        }

        CompanyMethods.callGetCompanyClassifications(context, "", new ClassifictionsAsyncDoneListener() {

            @Override
            public void onComplete(ArrayList<Classification_BO> classi_bos, ArrayList<ArrayList<Classification_BO>> subclsLists) {
                if(UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()){
                    mSubClassifications.addAll(subclsLists);
                }else{
                    mClassifications.addAll(classi_bos);
                    // The shown rows alias the full list, so the adapter starts unfiltered.
                    mclassifications_filter_BOs_=mClassifications;
                }

                if (UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns() ? mSubClassifications.size()>0:mClassifications.size()>0) {
                    if(UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns())
                    {
                        mTypes.remove(orgClassifTitle);
                        if(mSubClassifications.size()>0)
                        {
                            for(int i=0; i<mSubClassifications.size(); i++){
                                // Group labels are added only once each, so repeated fetches do
                                // not duplicate categories.
                                if(!mTypes.contains(mSubClassifications.get(i).get(0).getGrpName()))
                                    mTypes.add(mSubClassifications.get(i).get(0).getGrpName());
                            }
                        }
                        typesAdapter.notifyDataSetChanged();
                    }else
                        loadClassifications();
                } else {
                    mTypes.remove(orgClassifTitle);
                    typesAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Reuses or creates the tag lists and seeds the all entry with id "-1" before appending the
     * server results.
     */
    void callGetTags() {
        if(mTagsList!=null){
            mTagsList.clear();
            mTagsIds.clear();
        }else{
            mTagsList = new ArrayList<String>();
            mTagsIds = new ArrayList<String>();
        }
        mTagsList.add(StringsModel.getStrings().optString(StringsModel.all));
        mTagsIds.add("-1");

        TagsMethods.callGetAllFavTagsByPersonId(context, false, new AsyncDoneListListner() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onCompleted(ArrayList<String> ids, ArrayList<String> names) {
                mTagsIds.addAll(ids);
                mTagsList.addAll(names);
                // Loads only if the tag category is open; otherwise the data waits in the cache.
                if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by_tag)))
                    loadTags();
            }
        });
    }
    /**
     * Stores the result as both the full and the shown interest list. In split mode it groups the
     * interests by name and replaces the single interests category with one per group; otherwise
     * it shows the list, or drops the category when the list is empty.
     */
    void callProfileIntrests() {
        PeopleMethods.GetProfileIntrests_Search(context, new ProfileIntrestsAsyncDoneListener() {

            @Override
            public void onComplete(ArrayList<ProfileInterests_BO> profileInterests_BOs_) {
                mProfileInterests_BOs = profileInterests_BOs_;
                mProfileInterests_filter_BOs_ = profileInterests_BOs_;
                if(UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns())
                {
                    mSubProfileInterests_BOs = new ArrayList<>();
                    if(mProfileInterests_BOs.size()>0){
                        // Names are collected with exact matching and members gathered ignoring
                        // case. For names A, B, A this gives groups [first, third] and [second],
                        // in first-seen order.
                        ArrayList<String> unique = new ArrayList<>();
                        for(int i=0; i<mProfileInterests_BOs.size(); i++){
                            if(!unique.contains(mProfileInterests_BOs.get(i).getName()))
                                unique.add(mProfileInterests_BOs.get(i).getName());
                        }
                        for(int i=0; i<unique.size(); i++){
                            ArrayList<ProfileInterests_BO> temp=new ArrayList<>();
                            for(int j=0; j<profileInterests_BOs_.size(); j++){
                                if(profileInterests_BOs_.get(j).getName().equalsIgnoreCase(unique.get(i)))
                                    temp.add(profileInterests_BOs_.get(j));
                            }
                            if(temp.size()>0)
                                mSubProfileInterests_BOs.add(temp);
                        }
                    }
                    mTypes.remove(StringsModel.getValue(StringsModel.adv_interests));
                    if(mSubProfileInterests_BOs.size()>0)
                    {
                        for(int i=0; i<mSubProfileInterests_BOs.size(); i++){
                            if(!mTypes.contains(mSubProfileInterests_BOs.get(i).get(0).getName()))
                                mTypes.add(mSubProfileInterests_BOs.get(i).get(0).getName());
                        }
                    }
                    typesAdapter.notifyDataSetChanged();

                }else{
                    if (mProfileInterests_BOs.size() > 0) {
                        loadInterests();
                    } else {
                        mTypes.remove(StringsModel.getValue(StringsModel.adv_interests));
                        typesAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    /**
     * Shows a progress bar and fetches all four person filter lists in one request. It rebuilds
     * them from scratch with an All entry each, drops categories whose array is empty, then loads
     * the list named by type. The prefetch passes an empty type, so no list is loaded.
     */
    void callPersonFilter_FTI(final String type){
        Utils.showProgessBar((Activity)context, true);
        RESTServiceCall.callGETMethod(this.context, "People/GetPersonFilter_FTI?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String sessionId, JSONObject resultObj) {
                Utils.showProgessBar((Activity)context, false);
                // A non-null sessionId means nothing is parsed; the progress bar has already been
                // hidden.
                if(sessionId==null){
                    if(resultObj!=null && resultObj.optJSONObject("ResultData")!=null && resultObj.optJSONObject("ResultData").optJSONObject("Data")!=null){
                        JSONObject jsonObject = resultObj.optJSONObject("ResultData").optJSONObject("Data");
                        JSONArray jsonArray_Industries = jsonObject.optJSONArray("Industry");
                        JSONArray jsonArray_Segments = jsonObject.optJSONArray("Segments");
                        JSONArray jsonArray_Regions = jsonObject.optJSONArray("Regions");
                        JSONArray jsonArray_Practices = jsonObject.optJSONArray("Practices");

                        // Clearing and seeding happens only after a usable response, so a failed
                        // request keeps the cached lists.
                        initializeFTILists();

                        if(jsonArray_Industries!=null && jsonArray_Industries.length()>0){
                            for(int i=0; i<jsonArray_Industries.length(); i++){
                                mIndustryNames.add(jsonArray_Industries.optJSONObject(i).optString("Name"));
                                mIndustryValues.add(jsonArray_Industries.optJSONObject(i).optString("Value"));
                            }
                        }else
                            mTypes.remove(FTI_INDUSTRY);

                        if(jsonArray_Segments!=null && jsonArray_Segments.length()>0){
                            for(int i=0; i<jsonArray_Segments.length(); i++){
                                mSegmentNames.add(jsonArray_Segments.optJSONObject(i).optString("Name"));
                                mSegmentValues.add(jsonArray_Segments.optJSONObject(i).optString("Value"));
                            }
                        }else
                            mTypes.remove(FTI_SEGMENTS);

                        if(jsonArray_Regions!=null && jsonArray_Regions.length()>0){
                            for(int i=0; i<jsonArray_Regions.length(); i++){
                                mRegionNames.add(jsonArray_Regions.optJSONObject(i).optString("Name"));
                                mRegionValues.add(jsonArray_Regions.optJSONObject(i).optString("Value"));
                            }
                        }else
                            mTypes.remove(FTI_REGIONS);

                        // Practices

                        if(jsonArray_Practices!=null && jsonArray_Practices.length()>0){
                            for(int i=0; i<jsonArray_Practices.length(); i++){
                                mPracticeNames.add(jsonArray_Practices.optJSONObject(i).optString("PracticeName"));
                                mPracticeIds.add(jsonArray_Practices.optJSONObject(i).optString("Id"));
                                mPracticeTypes.add(jsonArray_Practices.optJSONObject(i).optString("PracticeType"));
                            }
                        }else
                            mTypes.remove(FTI_PRACTICES);

                        // type is the clicked label; passing a label that matches none of the four
                        // loads nothing but still refreshes the categories.
                        if(type.equalsIgnoreCase(FTI_INDUSTRY))
                            loadIndustries();
                        else if(type.equalsIgnoreCase(FTI_SEGMENTS))
                            loadSegments();
                        else if(type.equalsIgnoreCase(FTI_REGIONS))
                            loadRegions();
                        else if(type.equalsIgnoreCase(FTI_PRACTICES))
                            loadPractices();

                        typesAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    /**
     * Clears the four filter lists and seeds each with an All entry whose value is empty; the
     * practices All entry is typed Sub so it can be chosen.
     */
    void initializeFTILists() {
        clearFTIlists();

        mIndustryNames.add("All");
        mIndustryValues.add("");

        mSegmentNames.add("All");
        mSegmentValues.add("");

        mRegionNames.add("All");
        mRegionValues.add("");

        mPracticeNames.add("All");
        mPracticeTypes.add("Sub");
        mPracticeIds.add("");//All

    }
    /**
     * Static so clearStaticData can call it without a dialog instance.
     */
    static void clearFTIlists() {
        mIndustryNames.clear();
        mIndustryValues.clear();

        mSegmentNames.clear();
        mSegmentValues.clear();

        mRegionNames.clear();
        mRegionValues.clear();


        mPracticeNames.clear();
        mPracticeIds.clear();
        mPracticeTypes.clear();
    }
    /**
     * Fetches the rows in ResultData.Data.Table, each one LTW filter option. New filterType values
     * become categories in arrival order, and a non-null sessionId is shown in a toast instead.
     */
    void callLTWFilters(){
        if(mLtwFiltersBos!=null)
            mLtwFiltersBos.clear();
        else
            mLtwFiltersBos=new ArrayList<>();

        RESTServiceCall.callGETMethod(context, "Login/LTW_GetAllFilters?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(),
                null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String sessionId, JSONObject resultObj) {
                        if(sessionId!=null){
                            Utils.showToast(context,sessionId);
                        }
                        else{
                            if(resultObj!=null && resultObj.optJSONObject("ResultData")!=null && resultObj.optJSONObject("ResultData").optJSONObject("Data")!=null)
                            {
                                JSONArray jsonArray = resultObj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                for (int i = 0; i <jsonArray.length(); i++) {
                                    JSONObject jsonObject =jsonArray.optJSONObject(i);
                                    LTWFilters_BO bo = new LTWFilters_BO();
                                    bo.displayName=jsonObject.optString("DisplayName");
                                    bo.displayOrder=jsonObject.optInt("DisplayOrder");
                                    bo.filterType=jsonObject.optString("FilterType");
                                    bo.value=jsonObject.optString("Value");
                                    mLtwFiltersBos.add(bo);
                                    if(!mTypes.contains(bo.filterType))
                                       mTypes.add(bo.filterType);
                                }
                                if(mLtwFiltersBos.size()>0)
                                    typesAdapter.notifyDataSetChanged();
                             }
                        }
                    }
                });

    }
    /**
     * Finds the first filter whose displayName equals the tapped row and stores its value. Stream
     * replaces the stored value; dates and price toggle the display name in selValue and the value
     * in the stored comma list.
     */
    void setLTWSelvalues(int pos){
        if(selType.contains(LTW_STREAM_TAG)){
            selValue = mValues.get(pos);
        }
        for (LTWFilters_BO bo:mLtwFiltersBos){
            if(bo.displayName.equals(mValues.get(pos))){
                if(selType.equalsIgnoreCase(LTW_STREAM_TAG)){
                    selValues.ltw_stream=bo.value;
                }else{ // date & price multi selection
                    selValue = getLTWSelDateOrPrice(selValue,mValues.get(pos));
                    if(selType.equalsIgnoreCase(LTW_DATES_TAG)){
                         selValues.ltw_date = getLTWSelDateOrPrice(selValues.ltw_date,bo.value);
                    }else if(selType.equalsIgnoreCase(LTW_PRICE_TAG)){
                         selValues. ltw_price=getLTWSelDateOrPrice(selValues.ltw_price,bo.value);
                    }
                 }
                break;
            }
        }

    }
    /**
     * Toggles currentRowValue in a comma-separated list and returns it joined with ", " by
     * trimming the brackets from ArrayList.toString. For example "a, b" with b gives "a", with c
     * gives "a, b, c", and toggling the only item gives "".
     */
    String getLTWSelDateOrPrice(String oldSeldata,String currentRowValue){
        ArrayList<String> selDates;
        if(oldSeldata.trim().length()>0)
            selDates = new ArrayList<String>(Arrays.asList(oldSeldata.split("\\s*,\\s*")));
        else
            selDates=new ArrayList<>();
        if(selDates.contains(currentRowValue))
            selDates.remove(currentRowValue);
        else
            selDates.add(currentRowValue);
        if(selDates.size()>0) {
            String s = selDates.toString();
            return s.substring(1,s.length()-1);
        }
        else
            return "";
    }
    /**
     * True only for LTW date or price categories, which allow several choices and are drawn with
     * checkboxes instead of radio marks.
     */
    boolean isLTWMultiCheck (){
        return (comingFrom.equals(COMINGFROM_LTW)) && (selType.contains(LTW_DATES_TAG) || selType.contains(LTW_PRICE_TAG));
    }
}
