/*
 * Shows a searchable, paged list of people from which the user picks invitees for a one-to-one,
 * group or after-hours meeting, then passes their ids to the next screen. onCreateView wires the
 * search box, meeting-type radios, letter index and buttons, then calls getPeople, which rebuilds
 * the filter chips, queries People/GetAllPeople and, in its callback, appends rows to mPeoples,
 * seeds mSelected and installs a fresh adapter. Checked state lives in mSelected (person id to
 * flag) and the static mVirtual; row clicks go through isPersonAddedorRemoved or its after-hours
 * variant, which apply the meeting limits. Each new search resets firstindex, lastindex and
 * listPosition, and onScroll advances them.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.chip.ChipGroup;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.QuickMeetingSetupAddMoreDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.PlanAMeetingPref;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MeetingUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * FragmentquickMeetingSetup
 *
 */
public class QuickMeetingSetupFragment extends BaseFragment implements AbsListView.OnScrollListener {
	
	/**
	 * Chip type codes: addFilterChip stores one with each chip it creates, and loadChipSelections
	 * switches on it to know which advanced-search field to reset when that chip is closed.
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

	/**
	 * Second argument to loadChipSelections; only CLOSE clears a field, and a chip tap only shows
	 * a toast, so SELECTED never reaches that method from here.
	 */
	public static final int CLOSE = 100;
	public static final int SELECTED = 200;

	/**
	 * Static, so it is shared by every instance and keeps the last value set in onCreate. The
	 * value "after" switches the screen to after-hours mode: the meeting-type row is hidden,
	 * Viewadapter2 is used and the Add button opens AfterEventHoursFragment.
	 */
	private static String meetingType = "";
	/**
	 * Static and public; getPeople sends it as the companyId query parameter only when the screen
	 * was opened from sponsors, exhibitors or a company page, otherwise it sends "0".
	 */
	public static String companyId;
	
	/**
	 * Builds and tracks the removable chips inside chipGroup; addChipFilter clears it before each
	 * rebuild and loadChipSelections reads its chip count.
	 */
	private FilterChip filterChip;
	/**
	 * Current search criteria; stays null until the first search, keyword action or fetch, when
	 * loadAdvSrchDefaultParams fills it with the "no filter" defaults that getPeople and
	 * addChipFilter recognise.
	 */
	private AdvSrchSelValues_BO advSrchSelValues;
	private AdvancedSearchDialog advDialog;
    public LinearLayout advchipfilterlay;
    public ChipGroup chipGroup;
    /**
     * List header holding the chip row; inflated once by getPeople and then removed and re-added
     * on every fetch so it stays the single header.
     */
    ViewGroup header;
    private EditText adv;
    private TextView hintText,noDataTextView;
	private ImageView search_close;
    /**
     * Rows shown by both adapters; getPeople clears it only for a first page (0 to 15) and
     * otherwise appends, so scrolled pages accumulate.
     */
    private ArrayList<People_BO> mPeoples = new ArrayList<People_BO>();
    private LinearLayout indexLayout, noDataLayout;
    /**
     * Paging window sent as startIndex and endIndex. A new search sets 0 and 15; onScroll moves it
     * on by 15 each time, e.g. 0..15, then 16..30, then 31..45.
     */
    private int firstindex = 0, lastindex = 15;
    private ListView lv;
    /**
     * Total number of matching people, read from the Totalcount field of each returned row;
     * onScroll compares it with lastindex to decide whether another page exists.
     */
    int check_propertyCount;
    RadioButton groupmeetingCheck;
    RadioButton one2onemeetingCheck;

    /**
     * Person id to checked flag for every loaded person. Keys are kept when people are unchecked,
     * which the adapters rely on when they call get(...).equals(...) for each row.
     */
    HashMap<String, Boolean> mSelected = new HashMap<String, Boolean>();
	/**
	 * Static map from the id of each checked person to whether that person is virtual; the Add
	 * button reads it to decide on the in-person/virtual toast.
	 */
	static HashMap<String, Boolean> mVirtual = new HashMap<String, Boolean>();

	 boolean isGrpMeeting = false;
	/**
	 * Selected letter of the index strip; "All" (or the localised all string) means no letter
	 * filter and is sent as an empty alphabet parameter.
	 */
	private String advAlphabet = "All";
	/**
	 * Row the list jumps to after a fetch; 0 for a new search, and for a further page it points
	 * just before the newly loaded rows so the user keeps their place.
	 */
	private int listPosition = 0;
	/**
	 * Guards paging: false while a request is in flight and set back to true in the callback's
	 * finally block, so onScroll cannot fire a second request for the same page.
	 */
	private boolean scrollList = false;
	private ArrayList<String> alphabetList = new ArrayList<String>();
	private Button addToInviteList;
	/**
	 * isUpdateChip records whether the current addChipFilter pass created any chip; isAdd records
	 * whether any filter other than the keyword is active.
	 */
	private boolean isUpdateChip=false, isAdd = false;
    private Viewadapter2 viewadapter2;
    private Viewadapter viewadapter;

    /**
     * Packs the meeting type, company id, group flag and the caller's current selection map into
     * the arguments that onCreate unpacks.
     */
    public static QuickMeetingSetupFragment newInstance(String type, String cmpid, HashMap<String, Boolean> hMap, boolean isGroup) {
		QuickMeetingSetupFragment fragment = new QuickMeetingSetupFragment();

	    Bundle args = new Bundle();
	    args.putString("TYPE", type);
	    args.putString("COMPANYID", cmpid);
	    args.putBoolean("IS_GRP", isGroup);
	    args.putSerializable("SEL_PEOPLE",hMap);
	    fragment.setArguments(args);
	     return fragment;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The caller's selection map replaces the empty default, so people chosen earlier stay
        // checked when they appear in the list.
        Bundle args = getArguments();
        if (args != null) {
        	meetingType = args.getString("TYPE");
        	companyId = args.getString("COMPANYID");
			mSelected = (HashMap<String, Boolean>) args.getSerializable("SEL_PEOPLE");
			isGrpMeeting = args.getBoolean("IS_GRP");
        }
    }

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Redraws the list on return so checkboxes reflect any change to mSelected made while
			// another screen was on top; the try block covers the list not having been created.
			if (lv.getAdapter() != null){
				if(viewadapter != null){
					viewadapter.notifyDataSetChanged();
				} else if(viewadapter2 != null){
					viewadapter2.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.quickmeetingsetup, container, false);

		try {
			TextView advView = (TextView) view.findViewById(R.id.advsearchView);
			advView.setText(StringsModel.getValue(StringsModel.adv_srch_title));
			advView.setVisibility(View.VISIBLE);
			advView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showAdvSearch();
				}
			});

			filterChip=new FilterChip(getActivity());
			 
			 noDataTextView = (TextView) view
			 			.findViewById(R.id.nodataTextView);
			 noDataTextView.setText(StringsModel.getStrings().optString(
			 		StringsModel.nodatafound));
			 	noDataLayout = (LinearLayout) view
			 			.findViewById(R.id.nodataLayout);
			 
			// Clears the attendee-filter lists held statically by AdvancedSearchDialog, so no
			// attendee-filter chip is built until that dialog fills them again.
			AdvancedSearchDialog.mFilterAttendeeId = null;
			AdvancedSearchDialog.mFilterAttendeeName = null;
			
			view.findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);

			hintText = (TextView) view
					.findViewById(R.id.hint_text);

			adv = (EditText) view.findViewById(R.id.searchkeyword);
			// The hint mentions keywords only when the conference settings enable keyword search.
			if (ConfPrefData.hasKeywordSearch(getActivity())) {
				adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_search_by_name_company_keyword));
			} else {
				adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_search_by_name_company));
			}
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setTypeface(StaticData.typeface_italic);
			adv.setSingleLine(true);
			
			// On the keyboard's search action the keyboard is hidden, paging is reset and the
			// typed text becomes the keyword of the current criteria before a fresh fetch; other
			// actions only hide the keyboard and return false so the system handles them.
			adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {				
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					
					InputMethodManager inputManager = (InputMethodManager) 
		        			getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
					inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						
						firstindex = 0;
						lastindex = 15;
						listPosition = 0;
						// Keyword search can run before any advanced search, so the criteria are
						// created with defaults first.
						if (advSrchSelValues == null)
							loadAdvSrchDefaultParams();
				
						advSrchSelValues
								.setAdvKeyword(adv.getText().toString().trim());
						if (NetworkCheck.CheckNetwork(getActivity())) {
							getPeople(true);
						} else {
							Utils.showNetworkOfFAlert(getActivity());
						}
						return true;
					}
					return false;
				}
			});
			
            // Swaps the trailing arrow drawable for the clear (X) icon while the box holds
            // non-blank text, and back when it is emptied.
            adv.addTextChangedListener(new TextWatcher() {			
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if(s.toString().trim().length() > 0){
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						search_close.setVisibility(View.VISIBLE);
					}else{
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);
					}				
				}			
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				@Override
				public void afterTextChanged(Editable s) {}
			});
            
			search_close = (ImageView) view.findViewById(R.id.searchclose);
			// Clears the box and, only if the active criteria actually carried a keyword, drops it
			// and refetches from the first page; clearing text that was never searched causes no
			// request.
			search_close.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					InputMethodManager inputManager = (InputMethodManager) 
		        			getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
					inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
					search_close.setVisibility(View.GONE);
					adv.setText("");
					
					if(advSrchSelValues != null){
						if(advSrchSelValues.getAdvKeyword().trim().length() > 0){
							if (advSrchSelValues == null)
								loadAdvSrchDefaultParams();
							advSrchSelValues.setAdvKeyword("");
							firstindex = 0;
							lastindex = 15;
							listPosition = 0;
							if (NetworkCheck.CheckNetwork(getActivity())) {
								getPeople(true);
							} else {
								Utils.showNetworkOfFAlert(getActivity());
							}
						}
					}
					
				}
			});
			
			// Puts a keyword kept in the criteria back into the box and shows the clear icon.
			if(advSrchSelValues != null){
				if(advSrchSelValues.getAdvKeyword().trim().length() > 0){
					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0 ,0);
					search_close.setVisibility(View.VISIBLE);
					adv.setText(advSrchSelValues.getAdvKeyword());
				}
			}
			
			groupmeetingCheck = (RadioButton) view.findViewById(R.id.meetingtypegroup);
			groupmeetingCheck.setText(StringsModel.getStrings().optString(StringsModel.group_meeting));
			one2onemeetingCheck = (RadioButton) view.findViewById(R.id.meetingtypeone2one);
			one2onemeetingCheck.setText(StringsModel.getStrings().optString(StringsModel.one_one_meeting));
			
			// Group is preselected when the caller asked for a group meeting or the dialog was
			// opened from a company or company profile; otherwise one-to-one is selected.
			if(isGrpMeeting || QuickMeetingSetupDialog.cmgfrm.equalsIgnoreCase("company") || QuickMeetingSetupDialog.cmgfrm.equalsIgnoreCase("companyProfile") ){
				groupmeetingCheck.setChecked(true);
			}else{
				one2onemeetingCheck.setChecked(true);
			}			
			
			// The limit hint appears only when a positive meeting limit exists and the dialog was
			// not opened from sponsors.
			if(UservaluesModel.getAppSettings().getMaxMeetingsAllowed()>0 &&
					!QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("sponsors")){
				hintText.setVisibility(View.VISIBLE);
				hintText.setTextColor(getResources().getColor(R.color.black));
				
				if (UservaluesModel.getAppSettings().isRestrictMeeting()
						&& one2onemeetingCheck.isChecked()) {
					// With the restricting setting on and one-to-one selected, the hint shows how
					// many meetings remain; a negative remaining count hides it, 0 shows the
					// limit-reached note and, e.g., 3 is formatted into the remaining-count
					// message.
					if (UservaluesModel.getAppSettings().isAcceptedDeclinedIncreaseDepletedCount) {
						MeetingUtils.bindMeetingLimitCount(hintText);
					} else {
						if (UservaluesModel.getAppSettings().getRemainMeetings() >= 0){
							if (UservaluesModel.getAppSettings()
									.getRemainMeetings() == 0) {							
								hintText.setText(Html.fromHtml(StringsModel.getStrings()
										.optString(StringsModel.note_colon)
										+ " <i>"
										+ StringsModel.getStrings()
												.optString(
														StringsModel.note_meeting_invitation_limit_reached)
										+ "</i>"));
							} else{
								hintText.setText(Html.fromHtml(StringsModel.getStrings()								
										.optString(StringsModel.note_colon)
										+ " <i>"
										+ String.format(
												StringsModel.getStrings()
														.optString(
																StringsModel.note_reamining_meetings_count),
												UservaluesModel.getAppSettings()
														.getRemainMeetings())
										+ "</i>"));
							}							
						} else {
							hintText.setVisibility(View.GONE);
						}
						
					}
					
				} else {
					// Without the remaining-count case the hint shows the maximum: the
					// single-person note when the maximum is 1 or isGKOOneToOne holds, else the
					// formatted maximum, e.g. 5.
					if (UservaluesModel.getAppSettings()
							.getMaxMeetingsAllowed() == 1 || isGKOOneToOne()) {
						hintText.setText(Html.fromHtml(StringsModel
								.getStrings()
								.optString(StringsModel.note_colon)
								+ " <i>"
								+ StringsModel
										.getStrings()
										.optString(
												StringsModel.note_max_meetings_count_single)
								+ "</i>"));
					} else {
						hintText.setText(Html.fromHtml(StringsModel
								.getStrings()
								.optString(StringsModel.note_colon)
								+ " <i>"
								+ String.format(
										StringsModel
												.getStrings()
												.optString(
														StringsModel.note_max_meetings_count),
										UservaluesModel.getAppSettings()
												.getMaxMeetingsAllowed())
								+ "</i>"));
					}
				}
				
			} else {
				hintText.setVisibility(View.GONE);
			}			
			
			// Switching to group unchecks everyone (keys kept as false) and clears mVirtual, since
			// the two meeting types apply different limits, then redraws the list and updates the
			// hint.
			groupmeetingCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){					
						if(mSelected.size()>0){
					    	  Iterator<String> it = mSelected.keySet().iterator();
					    	    while(it.hasNext()){
					    	        mSelected.put(it.next(), false);
					    	    }
				    	}
						
						mVirtual.clear();
					    if(viewadapter != null){
					    	viewadapter.notifyDataSetChanged();
					    }
					    // In group mode the hint shows only the maximum allowed, never the
					    // remaining count.
					    if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
							if (UservaluesModel.getAppSettings().getMaxMeetingsAllowed() == 1 || isGKOOneToOne()) {
								hintText.setText(Html.fromHtml(StringsModel
										.getStrings()
										.optString(StringsModel.note_colon)
										+ " <i>"
										+ StringsModel
												.getValue(StringsModel.note_max_meetings_count_single)
										+ "</i>"));
							} else {
								hintText.setText(Html.fromHtml(StringsModel
										.getStrings()
										.optString(StringsModel.note_colon)
										+ " <i>"
										+ String.format(
												StringsModel
														.getStrings()
														.optString(
																StringsModel.note_max_meetings_count),
												UservaluesModel.getAppSettings()
														.getMaxMeetingsAllowed())
										+ "</i>"));
							}
							hintText.setVisibility(View.VISIBLE);
					   }
					   else if (BuildConfig.BUILDTYPE == BuildType.CCGKO) {
						   if (UservaluesModel.getAppSettings().getMaxMeetingsAllowed() == 1) {
							   hintText.setText(Html.fromHtml(StringsModel
										.getStrings()
										.optString(StringsModel.note_colon)
										+ " <i>"
										+ StringsModel
												.getStrings()
												.optString(
														StringsModel.note_max_meetings_count_single)
										+ "</i>"));
						   } else {
							   hintText.setText(Html.fromHtml(StringsModel
										.getStrings()
										.optString(StringsModel.note_colon)
										+ " <i>"
										+ String.format(
												StringsModel
														.getStrings()
														.optString(
																StringsModel.note_max_meetings_count),
												UservaluesModel.getAppSettings()
														.getMaxMeetingsAllowed())
										+ "</i>"));
						   }
					   }
					}
				}
			});	
				
			// Switching to one-to-one also unchecks everyone and clears mVirtual before
			// recomputing the hint with the same remaining-count rules used in onCreateView.
			one2onemeetingCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						if(mSelected.size()>0){
					    	  Iterator<String> it = mSelected.keySet().iterator();
					    	    while(it.hasNext()){
					    	        mSelected.put(it.next(), false);
					    	    }
				    	}
						mVirtual.clear();
					    if(viewadapter != null){
					    	viewadapter.notifyDataSetChanged();
					    }
					    if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
							if (UservaluesModel.getAppSettings().isAcceptedDeclinedIncreaseDepletedCount) {
								MeetingUtils.bindMeetingLimitCount(hintText);
								hintText.setVisibility(View.VISIBLE);

								} else {
									if (UservaluesModel.getAppSettings().getRemainMeetings() >= 0){
										hintText.setVisibility(View.VISIBLE);
										if (UservaluesModel.getAppSettings()
												.getRemainMeetings() == 0) {								
											hintText.setText(Html.fromHtml(StringsModel.getStrings()
													.optString(StringsModel.note_colon)
													+ " <i>"
													+ StringsModel.getStrings()
															.optString(
																	StringsModel.note_meeting_invitation_limit_reached)
													+ "</i>"));
										} else{
											hintText.setText(Html.fromHtml(StringsModel.getStrings()								
													.optString(StringsModel.note_colon)
													+ " <i>"
													+ String.format(
															StringsModel.getStrings()
																	.optString(
																			StringsModel.note_reamining_meetings_count),
															UservaluesModel.getAppSettings()
																	.getRemainMeetings())
													+ "</i>"));
										}
									} else {
										hintText.setVisibility(View.GONE);
									}
								}
					   } else if (BuildConfig.BUILDTYPE == BuildType.CCGKO) {
						   hintText.setText(Html.fromHtml(StringsModel
									.getStrings()
									.optString(StringsModel.note_colon)
									+ " <i>"
									+ StringsModel
											.getStrings()
											.optString(
													StringsModel.note_max_meetings_count_single)
									+ "</i>"));
					   }
					}
				}
			});
				
		  addToInviteList = (Button) view
					.findViewById(R.id.addtoinvitelist);
		  addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.add_btn));
		  addToInviteList.setTypeface(StaticData.typeface_bold);

		// After-hours mode has no meeting-type choice, so the radio row is hidden; otherwise its
		// label is shown.
		if (meetingType.equals("after")) {
			view.findViewById(R.id.meeting_type_lay).setVisibility(View.GONE);
		} else {
			TextView select = (TextView) view.findViewById(R.id.selectMeetingType);
			select.setText(StringsModel.getStrings().optString(StringsModel.select_meetingtype_colon));
			select.setVisibility(View.VISIBLE);
		}

		// The list reports scroll events to this fragment, which is how onScroll loads further
		// pages.
		lv = (ListView) view.findViewById(R.id.list);
		lv.setOnScrollListener(this);
		lv.setCacheColorHint(0);
		lv.setTextFilterEnabled(true);
		lv.setDrawSelectorOnTop(true);
		lv.setVerticalScrollBarEnabled(false);
			
		// First fetch with the full-screen progress indicator; later pages use the load-more
		// indicator instead.
		if (NetworkCheck.CheckNetwork(getActivity())) {
			getPeople(true);
		} else {
			Utils.showNetworkOfFAlert(getActivity());
		}	
			
			 // Builds the letter strip (localised "all" plus A to Z) and draws it with the current
			 // letter highlighted.
			 indexLayout = (LinearLayout) view.findViewById(R.id.indexLayout);
			 getIndexList();
			 displayIndex();
			 indexLayout.setVisibility(View.VISIBLE);
				
			 Button cancel_button = (Button) view.findViewById(R.id.cancel);
			 // Activity.toString starts with the class name, so this tests whether the host is the
			 // add-more dialog, which gets a Close label instead of Cancel.
			 if (getActivity().toString().toLowerCase().contains("quickmeetingsetupaddmoredialog")) {
				 cancel_button.setText(StringsModel.getValue(StringsModel.close));
			 } else {
				 cancel_button.setText(StringsModel.getValue(StringsModel.cancel_btn));
			 }

			cancel_button.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {					
						getActivity().onBackPressed();					
				}
			});
				
			// Only checked people count. The ids are joined with commas, then the first matching
			// case wins: add-more host with an unchanged meeting type returns the result to its
			// caller, after-hours mode opens the after-hours step, group needs two or more ids,
			// and one-to-one needs its radio checked.
			addToInviteList.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mSelected.containsValue(true)) {
						// Counts checked people and notes whether any of them is virtual, using
						// mVirtual.
						StringBuilder selectedIds = new StringBuilder();
						int selectedCount = 0;
						boolean hasVirtual = false;
						for (String personId : mSelected.keySet()) {
							Boolean selected = mSelected.get(personId);
							if (selected != null && selected) {
								selectedIds.append(personId).append(",");
								selectedCount++;
								if (mVirtual.get(personId) != null && mVirtual.get(personId)) {
									hasVirtual = true;
								}
							}
						}
						// Drops the trailing comma; e.g. ids 12 and 34 build "12,34," and become
						// "12,34". Safe here because at least one entry was appended.
						String ids = selectedIds.substring(0, selectedIds.lastIndexOf(","));

						// The result is passed back only when the meeting type still matches the
						// one the add-more dialog was opened with; otherwise the flow continues as
						// a new meeting.
						if (getActivity().toString().toLowerCase().contains("quickmeetingsetupaddmoredialog")
								&& QuickMeetingSetupAddMoreDialog.isGrpMeeting == groupmeetingCheck.isChecked()) {
							Intent intent = getActivity().getIntent();
							intent.putExtra("SELECTEDIDS", ids);
							intent.putExtra("SEL_PEOPLE", mSelected);
							intent.putExtra("COUNT", selectedCount);
							intent.putExtra("IS_GRP", groupmeetingCheck.isChecked());
							getActivity().setResult(Activity.RESULT_OK, intent);
							getActivity().finish();
						} else if (meetingType.equals("after")) {
							callAfterEventHoursFragment(ids, selectedCount, false);
						} else if (groupmeetingCheck.isChecked() && ids.trim().length() != 0) {
							// a group meeting needs at least two people
							if (!ids.contains(",")) {
								Utils.showAlertDialog(getActivity(),
										StringsModel.getStrings().optString(StringsModel.alert_select_atleast_two_people));
								return;
							}
							callSendQuickMeetingFragment(ids, selectedCount, true);
						} else {
							// Reaching here means group is not checked; the alert fires unless
							// one-to-one is checked and ids are present.
							if (!one2onemeetingCheck.isChecked() || ids.trim().length() == 0) {
								Utils.showAlertDialog(getActivity(),
										StringsModel.getStrings().optString(StringsModel.alert_select_meetingtype));
								return;
							}
							callSendQuickMeetingFragment(ids, selectedCount, false);
						}

						// Warns an in-person attendee of a hybrid event that at least one invitee
						// takes part virtually; this runs after the navigation above has started.
						if (UservaluesModel.getLoginUserValues().isHybridEvent
								&& !UservaluesModel.getLoginUserValues().isVirtualUser && hasVirtual) {
							Utils.showLongToast(requireActivity(), getString(R.string.alert_inperson_to_virtual));
						}
					} else if (!meetingType.equals("after")) {
						if (groupmeetingCheck.isChecked()) {
							Utils.showAlertDialog(getActivity(),
									StringsModel.getStrings().optString(StringsModel.alert_select_atleast_two_people));
						} else {
							Utils.showAlertDialog(getActivity(),
									StringsModel.getStrings().optString(StringsModel.alert_select_people));
						}
					} else {
						Utils.showAlertDialog(getActivity(),
								StringsModel.getStrings().optString(StringsModel.alert_select_people));
					}
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		return view;
	}
	
	 /**
	  * Group meetings, and a single invitee when the sender picks the date and time, go to
	  * SendQuickMeetingFragment; all other cases go to the plan-meeting request screen. The tag
	  * lookup keeps a second copy from being stacked while one is already shown.
	  */
	 void callSendQuickMeetingFragment(final String selectedIds, int count, boolean isgroupmeeting){
		 FragmentManager fragmentManager = getFragmentManager();
		 if (isgroupmeeting || (UservaluesModel.getLoginUserValues().isSenderChoosesDateTime && count <= 1)) {
			 SendQuickMeetingFragment sendQMFrag = (SendQuickMeetingFragment) fragmentManager
					 .findFragmentByTag("SendQuickMeetingFragmentTAG");
			 if (sendQMFrag == null) {
				 sendQMFrag = SendQuickMeetingFragment.newInstance(mSelected, selectedIds, count, isgroupmeeting);
				 FragmentTransaction fragmentTransaction = fragmentManager
						 .beginTransaction();
				 fragmentTransaction
						 .add(R.id.dialogContainer, sendQMFrag,
								 "SendQuickMeetingFragmentTAG");
				 fragmentTransaction
						 .addToBackStack("SendQuickMeetingFragmentTAG");
				 fragmentTransaction.commit();
			 }
		 } else{
			 // A stored request count above zero means the counts were already loaded, so the
			 // request screen opens at once; otherwise they are fetched first and the callback
			 // opens the screen whatever error it reports.
			 if(PlanAMeetingPref.getReqCount(getActivity(),UservaluesModel.getLoginUserValues().getUserId()) > 0){
				 launchSendPlanMeeting(selectedIds);
			 } else{
				 if (NetworkCheck.CheckNetwork(getActivity())) {
					 MeetingMethods.getPersonPlanAMeetingCounts(getActivity(), error->{
						launchSendPlanMeeting(selectedIds);
					 });
				 } else {
					 Utils.showNetworkOfFAlert(getActivity());
				 }
			 }
		 }

	 }


	 /**
	  * Adds the plan-meeting request screen to the dialog container under the shared tag and back
	  * stack entry, unless a fragment with that tag already exists.
	  */
	 private void launchSendPlanMeeting(String selectedIds) {
		 FragmentManager fragmentManager = getFragmentManager();
		 PlanMeetingRequestFragment sendQMFrag = (PlanMeetingRequestFragment) fragmentManager
				 .findFragmentByTag("SendQuickMeetingFragmentTAG");
		 if (sendQMFrag == null) {
			 FragmentTransaction fragmentTransaction = fragmentManager
					 .beginTransaction();
			 fragmentTransaction.add(R.id.dialogContainer, new PlanMeetingRequestFragment().newInstance(null,selectedIds),
					 "SendQuickMeetingFragmentTAG");
			 fragmentTransaction
					 .addToBackStack("SendQuickMeetingFragmentTAG");
			 fragmentTransaction.commit();
		 }
	 }

	 /**
	  * Opens the after-hours step once, passing a label such as "3 recipients selected" built from
	  * the count and the localised suffix, plus the ids and the live selection map.
	  */
	 void callAfterEventHoursFragment(String selectedIDs, int selectedCount, boolean isgroupmeeting) {
		 FragmentManager fragmentManager = getFragmentManager();
		 AfterEventHoursFragment aftereventHoursFrag = (AfterEventHoursFragment) fragmentManager
				 .findFragmentByTag("AfterEventHoursFragmentTAG");
		 if (aftereventHoursFrag == null) {
			 String addmoremode = selectedCount + " " + StringsModel.getValue(StringsModel.recipints_selected);
			 aftereventHoursFrag = AfterEventHoursFragment.newInstance(addmoremode, selectedIDs, "meeting", mSelected);
			 FragmentTransaction fragmentTransaction = fragmentManager
					 .beginTransaction();
			 fragmentTransaction.add(R.id.dialogContainer, aftereventHoursFrag,
					 "AfterEventHoursFragmentTAG");
			 fragmentTransaction
					 .addToBackStack("AfterEventHoursFragmentTAG");
			 fragmentTransaction.commit();
		 }
	 }
				
		/**
		 * Rebuilds the letter strip from alphabetList; returns early when the fragment is
		 * detached, since inflating needs an activity. Tapping a different letter resets paging,
		 * redraws the strip and refetches, and without network only shows a toast.
		 */
		private void displayIndex() {			
			if (getActivity() == null){
				return;
			}
			indexLayout.removeAllViews();
			TextView textView;
			for (int i = 0; i < alphabetList.size(); i++) {
				final String index = alphabetList.get(i);
				textView = (TextView) LayoutInflater.from(getActivity()).inflate(
						R.layout.side_index_item, null);
				textView.setTypeface(StaticData.typeface_bold);
				textView.setText(index);
				// When advAlphabet is "All" the localised all entry is highlighted; otherwise the
				// entry equal to the letter, ignoring case, is highlighted.
				if ((advAlphabet.trim().length() > 0
						&& advAlphabet.equals("All")) ? StringsModel
								.getStrings().optString(StringsModel.all)
								.equalsIgnoreCase(index) : advAlphabet
								.equalsIgnoreCase(index)) {
					textView.setTextColor(getResources()
							.getColor(R.color.blue));
				} else {
					textView.setTextColor(getResources().getColor(
							R.color.darkgray));
				}
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {						
						if(advAlphabet != index){
							if (NetworkCheck.CheckNetwork(getActivity())) {			
								advAlphabet = index;
								firstindex = 0;
								lastindex = 15;
								listPosition = 0;
								displayIndex();
								getPeople(true);
							} else {
								Utils.showToast(
										getActivity(),
										StringsModel.getStrings()
												.optString(
														StringsModel.network_alert_message));
							}
						}
					}
				});

				indexLayout.addView(textView);
			}
		}
		
		/**
		 * Fills alphabetList with the localised all label followed by 26 letters, 27 entries in
		 * all.
		 */
		private void getIndexList() {
			alphabetList.clear();
			alphabetList.add(StringsModel.getStrings().optString(
					StringsModel.all));
			for (int i = 0; i < 26; i++) {
				String letter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i) + "";
				alphabetList.add(letter);
			}
		}
		
		/**
		 * Resets the advanced search parameters to their defaults
		 */
		void loadAdvSrchDefaultParams() {
			// Creates the criteria object if needed and writes the values that mean "no filter":
			// empty texts, "All" for participation type and country, "0" for the attendee filter
			// and sub-conference, "-1" for the tag and empty interest lists. addChipFilter and the
			// empty-result message test for these same values.
			if (advSrchSelValues == null)
				advSrchSelValues = new AdvSrchSelValues_BO();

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
		 * Opens the advanced search dialog on the current criteria; the mode differs when the
		 * dialog was opened from a company or company profile, and the dialog's callback goes to
		 * advSearchFn.
		 */
		void showAdvSearch() {
			if (advSrchSelValues == null)
				loadAdvSrchDefaultParams();

			String mode;
			if (QuickMeetingSetupDialog.BaseComingFrom
					.equalsIgnoreCase("company") || QuickMeetingSetupDialog.BaseComingFrom
						.equalsIgnoreCase("companyProfile")) {
				mode = "people_org_meeting";
			} else {
				mode = "people";
			}

			advDialog = new AdvancedSearchDialog(getActivity(), mode,
					advSrchSelValues, bo -> advSearchFn(bo));
			advDialog.show();
		}
		
		/**
		 * @param advSrchSelValues
		 * advSearch Fn call, Loads selected Advanced search paramters
		 */
		private void advSearchFn(AdvSrchSelValues_BO advSrchSelValues) {			
			
			// A null argument, as sent by the Clear Filters chip, resets every filter to its
			// default; otherwise the dialog's criteria replace the current ones.
			if (advSrchSelValues == null)
				loadAdvSrchDefaultParams();
			else
				this.advSrchSelValues = advSrchSelValues;

            // Keeps the search box in step with the keyword of the applied criteria, including
            // emptying it on reset.
            adv.setText(this.advSrchSelValues.getAdvKeyword());

			firstindex = 0;
			lastindex = 15;
			listPosition = 0;

			if (NetworkCheck.CheckNetwork(getActivity())) {
				getPeople(true);
			} else {
				Utils.showNetworkOfFAlert(getActivity());
			}	
			
			
		}
		
		

	/**
	 * Rebuilds the chip row from the criteria on every fetch. First it decides isAdd, whether any
	 * filter besides the keyword is set; then it adds one chip per active filter, and finally
	 * either hides the row or appends a Clear Filters link.
	 */
	public void addChipFilter(AdvSrchSelValues_BO advSelVal) {
	
		filterChip.clearAllView();
		isUpdateChip=false;
		isAdd=false;
		if(advSelVal == null)
			return;

		try {
			// Every field must hold its default for isAdd to stay false; the keyword is left out,
			// so a keyword typed in the box alone shows no chip.
			if (Utils.checkNUll(advSelVal.getAdvPersonName())
					&& Utils.checkNUll(advSelVal.getAdvCompanyName())
					&& (Utils.checkNUll(advSelVal.getCountry())
							|| advSelVal.getCountry().equals(
									"All")|| advSelVal.getCountry().equals(
									StringsModel.getValue(StringsModel.all)))
					&& (Utils.checkNUll(advSelVal.getFilterOptId()) || advSelVal
							.getFilterOptId().equals("0")) &&
							(advSelVal.getClassficType() == null || advSelVal.getClassficType().size() <= 0) &&
							(advSelVal.getInterestIds() == null || advSelVal.getInterestIds().size() <= 0) &&
							(Utils.checkNUll(advSelVal.getSubConfId()) || advSelVal
							.getSubConfId().equals("0")) && Utils.checkNUll(advSelVal.getSegment())
							&& Utils.checkNUll(advSelVal.getIndustry())   && Utils.checkNUll(advSelVal.getRegion()) && Utils.checkNUll(advSelVal.getPractice()) &&
							(Utils.checkNUll(advSelVal.getPartiTypeId()) || advSelVal.getPartiTypeId().equals("All")))

			{
				isAdd = false;
			} else {
				isAdd = true;
			}
		} catch (Exception e) {
			isAdd = false;
			e.printStackTrace();
		}

		try {

			if (advSelVal != null) {
				if (!Utils.checkNUll(advSelVal.getAdvPersonName())) {
					addFilterChip(advSelVal.getAdvPersonName(), ADV_PERSON_NAME);
				}
				if (!Utils.checkNUll(advSelVal.getAdvCompanyName())) {
					addFilterChip(advSelVal.getAdvCompanyName(), ADV_COMAPNY_NAME);
				}
				// The keyword chip appears only alongside another active filter.
				if (!Utils.checkNUll(advSelVal.getAdvKeyword()) && isAdd)
					addFilterChip(advSelVal.getAdvKeyword(), ADV_KEYWORD);
				if (!Utils.checkNUll(advSelVal.getCountry())
						&& !advSelVal.getCountry().equals("All")
						&& !advSelVal.getCountry().equals(
								StringsModel.getValue(StringsModel.all))) {
					addFilterChip(advSelVal.getCountry(), ADV_COUNTRY);
				}
				// Participation, attendee-filter and sub-conference chips show display names
				// looked up by the id's position in parallel lists held statically by
				// AdvancedSearchDialog, and are skipped while those lists are null or empty.
				if (!Utils.checkNUll(advSelVal.getPartiTypeId())
						&& !advSelVal.getPartiTypeId().equals("All")
						&& AdvancedSearchDialog.mPName != null
						&& AdvancedSearchDialog.mPId != null
						&& AdvancedSearchDialog.mPId.size() > 0
						&& AdvancedSearchDialog.mPName.size() > 0) {
					addFilterChip(AdvancedSearchDialog.mPName
							.get(AdvancedSearchDialog.mPId.indexOf(advSelVal
									.getPartiTypeId())), ADV_PARTICIPTION);

				}
				if (!Utils.checkNUll(advSelVal.getFilterOptId())
						&& !advSelVal.getFilterOptId().equals("0")
						&& AdvancedSearchDialog.mFilterAttendeeName != null
						&& AdvancedSearchDialog.mFilterAttendeeId != null
						&& AdvancedSearchDialog.mFilterAttendeeId.size() > 0
						&& AdvancedSearchDialog.mFilterAttendeeName.size() > 0) {
					addFilterChip(AdvancedSearchDialog.mFilterAttendeeName
							.get(AdvancedSearchDialog.mFilterAttendeeId
									.indexOf(advSelVal.getFilterOptId())), ADV_FILETRATTENDEE);
				}
                // Multi-value filters get one chip per selected name, e.g. two chosen interests
                // give two chips.
                if (advSelVal.getClassficType() != null && advSelVal.getClassficType().size() > 0) {
					for (String val : advSelVal.getClassficTypeNames()) {
						addFilterChip(val, ADV_CLASSFICTYPE);
					}
				}
				if (advSelVal.getInterestIds() != null && advSelVal.getInterestIds().size() > 0) {
					for (String val : advSelVal.getInterestsNames()) {
                    	addFilterChip(val, ADV_INTERST);
					}
				}


				if (!Utils.checkNUll(advSelVal.getSubConfId())
						&& !advSelVal.getSubConfId().equals("0")
						&& AdvancedSearchDialog.mSubConfList != null
						&& AdvancedSearchDialog.mSubConfIds != null
						&& AdvancedSearchDialog.mSubConfList.size() > 0
						&& AdvancedSearchDialog.mSubConfIds.size() > 0) {
					addFilterChip(AdvancedSearchDialog.mSubConfList
							.get(AdvancedSearchDialog.mSubConfIds
									.indexOf(advSelVal.getSubConfId())), ADV_SUBCONF);
				}


					if (!Utils.checkNUll(advSelVal.getSegment()))
						addFilterChip(advSelVal.getSegment(), ADV_SEGMENT);

					if (!Utils.checkNUll(advSelVal.getIndustry()))
						addFilterChip(advSelVal.getIndustry(), ADV_INDUSTRY);

					if (!Utils.checkNUll(advSelVal.getRegion()))
						addFilterChip(advSelVal.getRegion(), ADV_REGION);

					if (!Utils.checkNUll(advSelVal.getPractice()))
						addFilterChip(advSelVal.getPractice(), ADV_PRACTICE);

                // isUpdateChip was set by addFilterChip, so it is true only when at least one chip
                // was added above.
                if(!isUpdateChip){
                	chipLayoutGone();
				} else {

					addclearFilter("Clear Filters");
				}

				
			}else {
				chipLayoutGone();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts a dp value to whole pixels for this activity's display density; used for the chip
	 * padding and margins.
	 */
	private int getInt(int Id) {
		return (int) Utils.convertDpToPixel(Id, getActivity());
	}
	
	
	/**
	 * @param __Name
	 *            add clear all filters
	 */
	private void addclearFilter(String __Name) {
		// Appends a plain text link after the chips; tapping it calls advSearchFn with null, which
		// resets every filter and refetches from the first page.
		TextView chip = new TextView(getActivity());
		chip.setText(__Name + "  ");

		chip.setPadding(getInt(7),getInt(7), getInt(7),getInt(7));
		chip.setTextColor(getResources().getColor(R.color.blue));

		chip.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.text_size_title));
		chip.setTypeface(StaticData.typeface_regular);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(getInt(10), getInt(5), getInt(5), getInt(5));
		lp.gravity = Gravity.CENTER;
		chip.setLayoutParams(lp);
		chip.setGravity(Gravity.CENTER);

		chip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				advSearchFn(null);
			}
		});
		chipGroup.addView(chip);

	}	
	/*
	 * Tints a drawable
	 */
	public static Drawable setTint(Drawable d, int color) {
		// Wraps the drawable with DrawableCompat so tinting works on older platform versions, then
		// applies the colour to the wrapper and returns it.
		Drawable wrappedDrawable = DrawableCompat.wrap(d);
		DrawableCompat.setTint(wrappedDrawable, color);
		return wrappedDrawable;
	}


	/**
	 * Hides the chip layout
	 */
	private void chipLayoutGone() {
		// Hides the whole chip row; called when no filter is active or the last chip has gone.
		advchipfilterlay.setVisibility(View.GONE);
	}

	/***
	 * Creating the FilterChips
	 *
	 * @param __Name
	 */
	private void addFilterChip(String __Name, final int CLAER_TYPE) {

		// Marks that a chip was created and shows the chip row. Each chip captures its type code,
		// so closing it clears exactly the matching criteria field; tapping it just shows its
		// text.
		isUpdateChip = true;
		advchipfilterlay.setVisibility(View.VISIBLE);
		filterChip.setTextProps(getResources());

		filterChip.addChip(chipGroup, __Name, new FilterChip.chipActionListner() {

			@Override
			public void onCloseSelected(String __TEXT) {
                loadChipSelections(__TEXT,CLAER_TYPE,CLOSE);
			}

			@Override
			public void onChipSelected(String __TEXT) {
				showToast(__TEXT);
			}
		});
	}

	/**
	 * Resets the criteria field matching the closed chip's type, then refetches from the first
	 * page; that fetch calls addChipFilter, which rebuilds the chip row from the updated criteria.
	 */
	public void loadChipSelections(String __TEXT, int CLAER_TYPE, int CLOSEORSELECTED){

		// Hides the chip row when the chip helper reports no chips left.
		if (filterChip.getFilterChips().size() == 0) {
			chipLayoutGone();
		}
		switch (CLAER_TYPE) {
			case ADV_PERSON_NAME:
				if(CLOSEORSELECTED == CLOSE)
					advSrchSelValues.setAdvPersonName("");
				break;
			case ADV_COMAPNY_NAME:
				if(CLOSEORSELECTED == CLOSE)
					advSrchSelValues.setAdvCompanyName("");
				break;
			// Closing the keyword chip also empties the search box; the keyword itself is cleared
			// whether or not CLOSE was passed.
			case ADV_KEYWORD:
				if(CLOSEORSELECTED == CLOSE)
					adv.setText("");
				advSrchSelValues.setAdvKeyword("");
				break;
			case ADV_COUNTRY:
				if(CLOSEORSELECTED == CLOSE)
					advSrchSelValues.setCountry("All");
				break;
			case ADV_PARTICIPTION:
				if(CLOSEORSELECTED == CLOSE)
					advSrchSelValues.setPartiTypeId("All");
				break;
			case ADV_FILETRATTENDEE:
				if(CLOSEORSELECTED == CLOSE)
					advSrchSelValues.setFilterOptId("0");
				break;
			// Interest ids and names are parallel lists, so the position of the chip's name is
			// used to remove the matching entry from both.
			case ADV_INTERST:
				if(CLOSEORSELECTED == CLOSE) {
					int _pos = advSrchSelValues.getInterestsNames().indexOf(__TEXT);
					advSrchSelValues.getInterestIds().remove(_pos);
					advSrchSelValues.getInterestsNames().remove(_pos);
				}
				break;
			case ADV_SUBCONF:
				if(CLOSEORSELECTED == CLOSE)
					advSrchSelValues.setSubConfId("0");
				break;
			case ADV_SEGMENT:
				if(CLOSEORSELECTED == CLOSE)
					advSrchSelValues.setSegment("");
				break;
			case ADV_INDUSTRY:
				if(CLOSEORSELECTED == CLOSE)
					advSrchSelValues.setIndustry("");
				break;
			case ADV_REGION:
				if(CLOSEORSELECTED == CLOSE)
					advSrchSelValues.setRegion("");
				break;
			case ADV_PRACTICE:
				if(CLOSEORSELECTED == CLOSE)
					advSrchSelValues.setPractice("");
				break;
			case ADV_CLASSFICTYPE:
				if(CLOSEORSELECTED == CLOSE) {
					int _pos = advSrchSelValues.getClassficTypeNames().indexOf(__TEXT);
					advSrchSelValues.getClassficType().remove(_pos);
					advSrchSelValues.getClassficTypeNames().remove(_pos);
				}
				break;
		}

		// Paging restarts at the first window so the filtered result replaces the current list.
		firstindex = 0;
		lastindex = 15;
		getPeople(true);
	}

	private void showToast(String __Mas) {
		Toast.makeText(getActivity(), __Mas,
				Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Central fetch. It re-attaches the chip header, rebuilds the chips, builds the query from the
	 * login values, criteria, paging window, letter and company scope, and calls
	 * People/GetAllPeople. The callback parses rows into mPeoples, seeds mSelected, then always
	 * hides the progress indicator, redraws the index and installs a new adapter.
	 */
	void getPeople(final boolean isProgressRequired) {
		
		if (advSrchSelValues == null)
			loadAdvSrchDefaultParams();
		
		// Removing the header before adding it again keeps exactly one header, and keeps it first
		// even though the list is rebuilt on each fetch.
		if (lv!=null && header != null) {
			lv.removeHeaderView(header);
		}
		if(header == null){
			header = (ViewGroup)getActivity().getLayoutInflater().inflate(R.layout.filter_header, lv, false);
			chipGroup = (ChipGroup) header.findViewById(R.id.chip_group);
			advchipfilterlay = (LinearLayout) header.findViewById(R.id.advchipfilterlay);
		}

		// Added as not selectable, so tapping the chip area is not treated as a row click.
		lv.addHeaderView(header, null, false);
		addChipFilter(advSrchSelValues);
		
		// The builder holds only query parameters, so its string form is "?personId=...&..." and
		// is appended directly to the endpoint path.
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
		
		
		
		builder.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
		builder.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());
		builder.appendQueryParameter("keyword", advSrchSelValues.getAdvKeyword());

		builder.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
		builder.appendQueryParameter("updatesFrom", "");
		builder.appendQueryParameter("contextParam", "");
		builder.appendQueryParameter("tagId", "-1");

		builder.appendQueryParameter("startIndex", firstindex + "");
		builder.appendQueryParameter("endIndex", lastindex + "");
		builder.appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId());
		
		builder.appendQueryParameter("orderBy", "LastName,FirstName");
	
		// Company scoping applies when opened from sponsors, exhibitors or any origin containing
		// "company"; otherwise "0" is sent.
		if (QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("sponsors") || QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("exhibitors") || QuickMeetingSetupDialog.BaseComingFrom.contains("company")) 
			builder.appendQueryParameter("companyId", companyId);
		else
			builder.appendQueryParameter("companyId", "0");

		if (advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))) {
			builder.appendQueryParameter("alphabet", "");
		} else {
			builder.appendQueryParameter("alphabet", advAlphabet);
		}

		// profileInterests
		String profileInterests = "";
		// Joins the selected interest ids with commas, e.g. ids 4, 9 and 12 become "4,9,12"; no
		// interests gives an empty string.
		for (int i = 0; i < advSrchSelValues.getInterestIds().size(); i++) {
			if (i == 0)
				profileInterests = advSrchSelValues.getInterestIds().get(i);
			else
				profileInterests += "," + advSrchSelValues.getInterestIds().get(i);
		}
		builder.appendQueryParameter("interests", "");
		builder.appendQueryParameter("profileInterests", profileInterests);

        if (advSrchSelValues.getCountry().equalsIgnoreCase("All") || advSrchSelValues.getCountry().equalsIgnoreCase(StringsModel.getValue(StringsModel.all))) {
			builder.appendQueryParameter("Country", "");
		} else {
			builder.appendQueryParameter("Country", advSrchSelValues.getCountry());
		}
		// The industry, segment, region and practice filters are sent only for one fixed
		// conference id.
		if(UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3956")){
			// industry segment region practice
			builder.appendQueryParameter("industry", advSrchSelValues.getIndustry());
			builder.appendQueryParameter("sigments", advSrchSelValues.getSegment());
			builder.appendQueryParameter("regions", advSrchSelValues.getRegion());
			builder.appendQueryParameter("practices", advSrchSelValues.getPractice());
		}

		// Only the first window replaces the list; later windows append to the rows already
		// loaded.
		if(firstindex == 0 && lastindex == 15){
			mPeoples.clear();
		}
		
		// Blocks onScroll from requesting another page until this request has finished.
		scrollList = false;
		if (isProgressRequired) {
			Utils.showProgessBar(getActivity(), true);
		} else {
			Utils.progressLoadMore(getActivity(), true);
		}
		RESTServiceCall.callGETMethod(getActivity(), "People/GetAllPeople"
				+ builder, null, (error, response) -> {
						try {
							// A blank error message shows no alert, but the letter strip is still
							// hidden.
							if (error != null) {
								if (error.trim().length() > 0)
									Utils.showAlertDialog(getActivity(), error);
								indexLayout.setVisibility(View.GONE);
							} else {
								indexLayout.setVisibility(View.VISIBLE);
								if (response != null
										&& response.optJSONObject("ResultData") != null
										&& response.optJSONObject("ResultData").optJSONObject("Data") != null) {

									JSONArray array = response
											.optJSONObject("ResultData")
											.optJSONObject("Data")
											.optJSONArray("PeopleList");


									// Starts from the number of people already checked, so
									// automatic selection below counts earlier choices against the
									// limit.
									int count = 0;
									Iterator<Boolean> it = mSelected.values().iterator();
									while (it.hasNext()) {
									    if(it.next()){
											count = count + 1;
										}
									}

									for (int i = 0; i < array.length(); i++) {

										JSONObject jobj = (JSONObject) array
												.get(i);
										if (jobj != null) {
                                            // Every row carries the total match count; the last
                                            // row's value is the one kept.
                                            check_propertyCount = jobj.optInt("Totalcount");
											People_BO bo = new People_BO();
											String city = jobj.optString("City");
											String state = jobj.optString("State");
											String cntry = jobj.optString("Country");

											String pPersonId = jobj.optString("PKPersonId");
											String pCanReceiveMeetingRequest = jobj.optString("CanReceiveMeetingRequest");
											String pCanRequestMeetingParticipationSetting = jobj.optString("CanRequestMeetingParticipationSetting");
											// A missing setting is treated as "false", which hides
											// the checkbox and blocks automatic selection.
											if(pCanRequestMeetingParticipationSetting.trim().length() == 0)
												pCanRequestMeetingParticipationSetting = "false";

                                            bo.setParticipationId(jobj.optString("PKParticipationId"));
											bo.setPersonId(pPersonId);
											bo.setMobileUser(jobj.optBoolean("IsMobileUser"));
											bo.setCanReceiveMeetingRequest(pCanReceiveMeetingRequest);
											bo.setRequestedCount(jobj.optInt("RequestedCount"));
											bo.setReceivedCount(jobj.optInt("ReceivedCount"));
											bo.setConfirmedCount(jobj.optInt("ConfirmedCount"));
											bo.setProspect(jobj.optBoolean("Prospect"));
											bo.setFollow(jobj.optBoolean("IsPersonFollow"));
											bo.setCanSendMessage(jobj.optBoolean("CanSendMessage"));
											bo.setCanRequestMeetingParticipationSetting(pCanRequestMeetingParticipationSetting);
											bo.setCompanyId(jobj.optString("FKCompanyId"));
											bo.setPhotoGuid(jobj.optString("PhotoGuid"));
											bo.setPersonName(jobj.optString("PersonName"));
											bo.setPhotoGUIDText(jobj.optString("PhotoGUIDText"));
											bo.setRating(jobj.optInt("Rating"));
											bo.setCompanyName(jobj.optString("CompanyName"));
											bo.setJobTitle(jobj.optString("JobTitle"));
											bo.setSentAlready(jobj
													.optString("SentAlready"));
											bo.setProfileInterests(jobj
													.optString("ProfileInterests"));
											bo.setEmail(jobj
													.optString("Email"));
											// The cell number is preferred; the other phone field
											// is used only when the cell number is blank.
											if(jobj.optString("CellPhone").trim().length() > 0){
												bo.setPhone(jobj.optString("CellPhone"));
											}else{
												bo.setPhone(jobj.optString("Phone"));
											}
											
											bo.setLiked(jobj.optInt("IsPersonLike") > 0);
											bo.setLikeCount(jobj.optInt("LikesCount"));
											
											// Builds "City, State" and then the country on a new
											// line. E.g. only a city and country give "Pune" then
											// "India": the trailing comma of "Pune, " is trimmed
											// before the country is added.
											String address = "";
											if (city.trim().length() > 0)
												address += city + ", ";

											if (state.trim().length() > 0)
												address += state;

											if(address.trim().endsWith(","))
												address = address.trim().substring(0, address.trim().length()-1);
											
											if (cntry.trim().length() > 0) {
												if (address.trim().length() > 0)
													address += "\n" + cntry;
												else
													address = cntry;
											}
											
											bo.setAddress(address.trim());

											// virtual or in-person participation
											bo.setVirtualUser(jobj.optBoolean("IsVirtualUser", false));
											mPeoples.add(bo);

											// Automatic selection happens only when the host is
											// the activity named by
											// QuickMeetingSetupDialog.className and it was opened
											// from sponsors, or from a company page with
											// select-all enabled. Eligible people are checked in
											// list order until the meeting limit is reached;
											// everyone else on the page is set to false.
											if(getActivity().getLocalClassName().equals(QuickMeetingSetupDialog.className)
													&& (QuickMeetingSetupDialog.cmgfrm.equalsIgnoreCase("sponsors") ||
													((QuickMeetingSetupDialog.cmgfrm.equalsIgnoreCase("company") || QuickMeetingSetupDialog.cmgfrm.equalsIgnoreCase("companyProfile")) && ConfPrefData.isSelectAllPeopleForCompanyMeeting(getContext().getApplicationContext())))){
												if(!groupmeetingCheck.isChecked()){

													// In one-to-one mode the user themself, anyone who
													// cannot receive or request meetings, and anyone
													// with a pending sent or received request is never
													// auto-checked.
													if (pPersonId.equals(UservaluesModel.getLoginUserValues().getUserId()) ||
															pCanReceiveMeetingRequest.equals("false") ||
															pCanRequestMeetingParticipationSetting.equals("false") ||
															bo.getRequestedCount() != 0 || bo.getReceivedCount() != 0 ) {
														mSelected.put(pPersonId, false);
													} else if (UservaluesModel.getAppSettings()
															.getMaxMeetingsAllowed() <= 0) {
														mSelected.put(pPersonId, true);
														mVirtual.put(bo.getPersonId(), bo.isVirtualUser());
														count++;
													} else {
														// With a limit, people are checked while the count
														// is below it; e.g. limit 3 with 2 already checked
														// checks the next eligible person and sets the rest
														// to false.
														if (count >= UservaluesModel.getAppSettings()
																.getMaxMeetingsAllowed()) {
															mSelected.put(pPersonId, false);
														} else {
															mSelected.put(pPersonId, true);
															mVirtual.put(bo.getPersonId(), bo.isVirtualUser());
															count++;
														}
													}
												}else{

													// Group mode skips the pending-request test but
													// otherwise applies the same limit.
													if (pPersonId.equals(UservaluesModel.getLoginUserValues().getUserId()) ||
															pCanReceiveMeetingRequest.equals("false") ||
															pCanRequestMeetingParticipationSetting.equals("false") ) {
														mSelected.put(pPersonId, false);

													} else if (UservaluesModel.getAppSettings()
															.getMaxMeetingsAllowed() <= 0) {
														mSelected.put(pPersonId, true);
														mVirtual.put(bo.getPersonId(), bo.isVirtualUser());
														count++;
													} else {
														if (count >= UservaluesModel.getAppSettings()
																.getMaxMeetingsAllowed()) {
															mSelected.put(pPersonId, false);
														} else {
															mSelected.put(pPersonId, true);
															mVirtual.put(bo.getPersonId(), bo.isVirtualUser());
															count++;
														}
													}
												}

											}else{
												// Outside automatic selection a person's existing
												// flag is kept, and only a new id is added as false,
												// so every listed person has a key.
												if (!mSelected.containsKey(pPersonId))
													mSelected.put(pPersonId, false);
											}

									}

									}

								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}finally {

						// The finally block runs on success, error and parse failure alike, so the
						// progress indicator is always cleared and the list is always redrawn.
						if (isProgressRequired) {
							Utils.showProgessBar(getActivity(), false);
						} else {
							Utils.progressLoadMore(getActivity(), false);
						}
						displayIndex();

						// A new adapter is set every time; because setAdapter scrolls back to the
						// top, listPosition then moves the list back, e.g. to row 14 after loading
						// the second page.
						if (mPeoples.size() > 0) {
							noDataLayout.setVisibility(View.GONE);
							lv.setVisibility(View.VISIBLE);
							if(meetingType.equals("after")) {
								viewadapter2 = new Viewadapter2(getActivity());
								lv.setAdapter(viewadapter2);
							} else {
								if (getActivity() != null)
								{
									viewadapter = new Viewadapter(getActivity());
									lv.setAdapter(viewadapter);
								}
							}
							// Skipped when listPosition is past the end of the new list.
							if (lv.getAdapter() != null
									&& lv.getAdapter().getCount() > listPosition)
								lv.setSelection(listPosition);
						} else {
							if (getActivity() != null){
                                viewadapter = new Viewadapter(getActivity());
                                lv.setAdapter(viewadapter);
							}
							noDataLayout.setVisibility(View.VISIBLE);
							// Any active filter or letter gives the generic no-data text; with no
							// filter at all the message says no people were found.
							if (advSrchSelValues.getAdvCompanyName().trim()
									.length() > 0
									|| !advAlphabet.equalsIgnoreCase("All")
									|| advSrchSelValues.getAdvKeyword().trim()
											.length() > 0
									|| advSrchSelValues.getAdvPersonName().trim()
											.length() > 0
									|| !advSrchSelValues.getPartiTypeId()
											.equalsIgnoreCase("All")
									|| !advSrchSelValues.getCountry()
											.equalsIgnoreCase("All")
									|| !advSrchSelValues.getFilterOptId()
											.equals("0")
									|| advSrchSelValues.getInterestIds()
											.size() > 0) {
								noDataTextView.setText(StringsModel
										.getStrings()
										.optString(
												StringsModel.no_data_found));
							} else {
								noDataTextView
										.setText(StringsModel
												.getStrings()
												.optString(
														StringsModel.thr_no_people_found));
							}
						}

						// Re-enables paging for the next scroll.
						scrollList = true;
					}
							});
		}
	 
	/**
	 * Toggles one row and returns true only when the person ends up newly checked; unchecking, a
	 * refused check, the user's own row and an out-of-range position all return false.
	 * Build-specific permission checks run first, then one-to-one or group rules decide whether
	 * the limit allows another invitee, showing an alert when it does not.
	 */
	boolean isPersonAddedorRemoved(int position){
		
		if(mPeoples.size() > position && !mPeoples.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId()))
		{
			// For these build types the sender's own permission and the target's settings are
			// checked first, and the alert text depends on whether the sender or the target is a
			// premium user.
			if ((BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA)){
				if(!UservaluesModel.getLoginUserValues()
						.getCanRequestMeeting().trim()
						.equalsIgnoreCase("true")){
					// Basic and Premium which can't send meeting
					if(UservaluesModel.getLoginUserValues().isCNSPremiumUser()){
						Utils.showAlertDialog(
								getActivity(),
								StringsModel
										.getValue(StringsModel.alertCannotSendMeeting_attendee));
						return false;
					} else{
						Utils.showAlertDialog(
								getActivity(),
								UservaluesModel.getLoginUserValues()
										.getCNSMeetingAlert());
						return false;
					}
				} else if(!mPeoples
						.get(position)
						.getCanRequestMeetingParticipationSetting()
						.trim()
						.equalsIgnoreCase("true")){
					if(UservaluesModel.getLoginUserValues().isCNSPremiumUser()){
						if (UservaluesModel.getLoginUserValues().isCNSPremiumUser(mPeoples.get(position).getParticipationId()))
						Utils.showAlertDialog(
								getActivity(),
								StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
						else
							Utils.showAlertDialog(
									getActivity(),
									UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
					} else{
						Utils.showAlertDialog(
								getActivity(),
								UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
					}
					return false;

				} else if(!mPeoples.get(position).getCanReceiveMeetingRequest().equalsIgnoreCase("true")){
					if (UservaluesModel.getLoginUserValues().isCNSPremiumUser(mPeoples.get(position).getParticipationId()))
						Utils.showAlertDialog(
								getActivity(),
								StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
					else
					Utils.showAlertDialog(
							getActivity(),
							UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
					return false;
				}
			}

			// One-to-one rows respond only when the person can receive requests and has no pending
			// sent or received request; otherwise nothing changes.
			if(!groupmeetingCheck.isChecked()){
				if(!mPeoples.get(position).getCanReceiveMeetingRequest().equals("false")
						&& mPeoples.get(position).getRequestedCount() == 0
						&& mPeoples.get(position).getReceivedCount() == 0){
					// An unchecked person is being checked; a checked one is simply unchecked by
					// the else branch further down.
					if(mSelected.get(mPeoples.get(position).getPersonId()).equals(false)){
			             // A limit of zero or less means unlimited, except for the build type
			             // covered by isGKOOneToOne, where one person at most is allowed.
			             if (UservaluesModel.getAppSettings()
									.getMaxMeetingsAllowed() <= 0 && !isGKOOneToOne()) {
			            	 mSelected.put(mPeoples.get(position).getPersonId(), true);
								return true;
						} else {
							int count = 0;
							Iterator<Boolean> it = mSelected.values().iterator();
							while (it.hasNext()) {
								if (it.next()) {
									count = count + 1;
								}
							}
							
							if (UservaluesModel.getAppSettings()
									.isRestrictMeeting()) {
								// Remaining count rules: negative means unlimited; otherwise a
								// check is allowed while the count is below it. E.g. 2 remaining
								// with 2 already checked is refused with the plural alert, 1
								// remaining uses the singular alert and 0 the limit-reached note.
								if (UservaluesModel.getAppSettings()
										.getRemainMeetings() < 0) {
									mSelected.put(mPeoples.get(position).getPersonId(),
											true);
									return true;

								} else if (count < UservaluesModel.getAppSettings()
										.getRemainMeetings()) {
									mSelected.put(mPeoples.get(position).getPersonId(),
											true);
									return true;
								} else if (UservaluesModel.getAppSettings()
										.getRemainMeetings() == 0) {
									Utils.showAlertDialog(
											getActivity(),
											StringsModel
													.getStrings()
													.optString(
															StringsModel.note_meeting_invitation_limit_reached));
								} else if (UservaluesModel.getAppSettings()
										.getRemainMeetings() == 1) {
									Utils.showAlertDialog(
											getActivity(),
											String.format(
													StringsModel
															.getStrings()
															.optString(
																	StringsModel.alert_maximum_person_meeting),
													UservaluesModel.getAppSettings()
															.getRemainMeetings()));
								} else {
									Utils.showAlertDialog(
											getActivity(),
											String.format(
													StringsModel
															.getStrings()
															.optString(
																	StringsModel.alert_maximum_persons_meeting),
													UservaluesModel.getAppSettings()
															.getRemainMeetings()));
								}
								
							} else {
								// Without the restricting setting the limit is the maximum
								// allowed, or one person for isGKOOneToOne; e.g. maximum 4 allows
								// a fifth check only after someone is unchecked.
								if (isGKOOneToOne()?count<1:count < UservaluesModel.getAppSettings()
										.getMaxMeetingsAllowed()) {
					            	 mSelected.put(mPeoples.get(position).getPersonId(), true);
			 							return true;
								} else {
									if (UservaluesModel.getAppSettings()
											.getMaxMeetingsAllowed() == 1 || isGKOOneToOne()) {
										Utils.showAlertDialog(
												getActivity(),
												StringsModel
														.getValue(StringsModel.alert_maximum_one_person_a_meeting));
									} else {
										Utils.showAlertDialog(
												getActivity(),
												String.format(
														StringsModel
																.getStrings()
																.optString(
																		StringsModel.alert_maximum_persons_a_meeting),
														UservaluesModel.getAppSettings()
																.getMaxMeetingsAllowed()));
									}

								}
								
							}
						}
					}else
			              mSelected.put(mPeoples.get(position).getPersonId(), false);
				}
			}else {
			     // Group rows have no pending-request test; opening from sponsors or a limit of
			     // zero or less allows any number of people.
			     if(!mPeoples.get(position).getCanReceiveMeetingRequest().equals("false")){
			        	 if(mSelected.get(mPeoples.get(position).getPersonId()).equals(false)){
			     			if(QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("sponsors")){
								mSelected.put(mPeoples.get(position).getPersonId(), true);
								return true;
							}else if (UservaluesModel
									.getAppSettings()
									.getMaxMeetingsAllowed() <= 0) {
								mSelected.put(
										mPeoples.get(
												position)
												.getPersonId(),
										true);
								return true;
							} else {
								int count = 0;
								Iterator<Boolean> it = mSelected.values().iterator();
								while (it.hasNext()) {
									if (it
											.next()) {
										count = count + 1;
									}
								}

								if (count < UservaluesModel.getAppSettings().getMaxMeetingsAllowed()) {
									mSelected.put(mPeoples.get(position).getPersonId(),
											true);
									return true;
								} else {
									Utils.showAlertDialog(
											getActivity(),
											String.format(
													StringsModel
															.getStrings()
															.optString(
																	StringsModel
																			.alert_maximum_persons_a_meeting),
													UservaluesModel.getAppSettings().getMaxMeetingsAllowed()));
								}
							}
						} else {
						// Unchecking always succeeds and returns false, so the caller draws an
						// empty box.
						mSelected.put(mPeoples.get(position)
								.getPersonId(), false);

					}
				
			}	
		}
		}
		
		return false;
	}

	/**
	 * After-hours variant: no meeting limit applies. After the build-specific permission alert,
	 * any eligible person with no pending request is toggled; the return is true only when the
	 * person becomes checked.
	 */
	boolean isPersonAddedorRemovedForAfterhours(int position){
		if(mPeoples.size() > position &&
				!mPeoples.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
			if (BuildConfig.BUILDTYPE == BuildType.CNSSummit
					|| BuildConfig.BUILDTYPE == BuildType.DTRA) {
				if (mPeoples.get(position).getCanReceiveMeetingRequest()
						.equals("false")
						|| mPeoples.get(position).getCanRequestMeetingParticipationSetting()
						.equals("false")) {
					if (UservaluesModel.getLoginUserValues().isCNSPremiumUser(mPeoples.get(position).getParticipationId()))
						Utils.showAlertDialog(
								getActivity(),
								StringsModel
										.getValue(StringsModel.alertCannotSendMeeting_attendee));
					else
					Utils.showAlertDialog(
							getActivity(),
							UservaluesModel.getLoginUserValues()
									.getCNSBasicMeetingAlert());
					return false;
				}
			}

		if(!mPeoples.get(position).getCanReceiveMeetingRequest().equals("false")
				&& mPeoples.get(position).getRequestedCount() == 0
				&& mPeoples.get(position).getReceivedCount() == 0){
			// Same key lookup as the adapter relies on; a loaded person always has an entry from
			// getPeople.
			if(mSelected.get(mPeoples.get(position).getPersonId()).equals(false)){
						mSelected.put(mPeoples.get(position).getPersonId(), true);
					return true;
				} else {
					mSelected.put(mPeoples.get(position).getPersonId(), false);
				}
			}
		}
		
		return false;
	}

	/**
	 * Loads the next page when the last row becomes visible, the list holds exactly the current
	 * window, more matches exist and no request is pending.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		// The header counts as a row, so len is the number of people. E.g. a full first page of 15
		// people plus the header gives 16 rows, len 15, which equals lastindex 15 and allows
		// loading.
		int len = totalItemCount - 1;
		
		if(view.getAdapter()!= null && firstVisibleItem + visibleItemCount >= len && lastindex == len){

			
			// With, e.g., 40 matches and lastindex 15 there is more to fetch; once lastindex
			// reaches the total, paging stops.
			if(Integer.valueOf(check_propertyCount) > lastindex && scrollList){
				
				if(NetworkCheck.CheckNetwork(getActivity())){

					// E.g. after 0..15 the next request covers 16..30 and listPosition becomes 14,
					// just before the new rows.
					firstindex = lastindex + 1;
					lastindex = lastindex + 15;
					listPosition = firstindex - 2;
					getPeople(false);
				}
				else	Utils.showNetworkOfFAlert(getActivity());	
			}
		}
	}
									
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	
	 /**
	  * Row adapter for one-to-one and group selection. Each row shows the person with a checkbox
	  * whose visibility depends on who they are and the meeting type; clicks go through
	  * isPersonAddedorRemoved and mirror the result into mVirtual.
	  */
	 private class Viewadapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mPeoples.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			// A new row view is inflated on every call instead of reusing convertView, so each
			// row's listeners and state come from this call only.
			convertView = mInflater
					.inflate(R.layout.addmorelistview, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView
					.findViewById(R.id.viewedname);
			holder.nophoto_label = (TextView) convertView
					.findViewById(R.id.nophoto_label);
			holder.number = (TextView) convertView
					.findViewById(R.id.viewednameandstate);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.viewedimage);
			holder.statusTxt = (TextView) convertView
					.findViewById(R.id.statusText);
			holder.jobTitle = (TextView) convertView
					.findViewById(R.id.jobTitle);

			holder.virtual_attendee_txt = (TextView) convertView
					.findViewById(R.id.virtual_attendee_txt);
			holder.text.setTypeface(StaticData.typeface_bold);
			holder.nophoto_label.setTypeface(StaticData.typeface_bold);
			holder.number.setTypeface(StaticData.typeface_regular);
			holder.statusTxt.setTypeface(StaticData.typeface_regular);
			holder.virtual_attendee_txt.setTypeface(StaticData.typeface_regular);
			holder.jobTitle.setTypeface(StaticData.typeface_italic);

			holder.statusTxt.setTextColor(ContextCompat.getColor(getActivity(),R.color.cannotsend_color));
			
			convertView.setTag(holder);
			try {
				final People_BO bo = mPeoples.get(position);
				
				final CheckBox checkbox = (CheckBox) convertView
						.findViewById(R.id.checkBox1);

				// Appends three spaces and places the device icon over the last two, so it sits
				// after the name on the baseline.
				if (bo.isMobileUser()) {
					Drawable d = getResources().getDrawable(R.drawable.device);
					d.setBounds(0, 0, d.getIntrinsicWidth(),
							d.getIntrinsicHeight());
					ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
					SpannableString spanString = new SpannableString(
							bo.getPersonName() + "   ");
					spanString.setSpan(span, spanString.length() - 2,
							spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					holder.text.setText(spanString);
				} else {
					holder.text.setText(bo.getPersonName());
				}

				if (bo.getCompanyName() != null
						&& bo.getCompanyName().trim().length() > 0) {
					holder.number.setText(bo.getCompanyName());
					holder.number.setVisibility(View.VISIBLE);
				} else {
					holder.number.setVisibility(View.GONE);
				}
				if (bo.getJobTitle() != null
						&& bo.getJobTitle().trim().length() > 0) {
					holder.jobTitle.setText(bo.getJobTitle());
					holder.jobTitle.setVisibility(View.VISIBLE);
				} else {
					holder.jobTitle.setVisibility(View.GONE);
				}
				if (bo.getPhotoGuid().trim().length() > 0) {

					MyImageUtils.loadPeopleCircleImage(getActivity(), bo.getPhotoGuid(), R.drawable.nophoto, holder.icon);

					holder.icon.setVisibility(View.VISIBLE);
					holder.nophoto_label.setVisibility(View.GONE);
				} else {
					
					holder.icon.setVisibility(View.GONE);
					holder.nophoto_label
							.setVisibility(View.VISIBLE);
					holder.nophoto_label.setText(bo
							.getPhotoGUIDText());
					Utils.setBackgroundColor(holder.nophoto_label);
				}
				
				// The user's own row has no checkbox and is marked "(you)". For other build types,
				// people who cannot receive or request meetings lose the checkbox with an
				// explanation; in one-to-one mode a pending sent or received request does the
				// same.
				if(bo.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())){
					checkbox.setVisibility(View.GONE);
					holder.text.setText(bo.getPersonName()+" ("+StringsModel.getStrings().optString(StringsModel.you)+")");
					holder.statusTxt.setVisibility(View.GONE);
				}else if ( (BuildConfig.BUILDTYPE != BuildType.CNSSummit && BuildConfig.BUILDTYPE != BuildType.DTRA)
						&&(mPeoples.get(position).getCanReceiveMeetingRequest().equals("false")
						|| mPeoples.get(position).getCanRequestMeetingParticipationSetting().equals("false"))) {
					checkbox.setVisibility(View.GONE);
					holder.statusTxt.setText(
							StringsModel.getStrings()
									.optString(StringsModel.alertCannotSendMeeting_attendee));
					holder.statusTxt.setVisibility(View.VISIBLE);
				} else if (!groupmeetingCheck.isChecked()) {
					if(bo.getRequestedCount() > 0){
						checkbox.setVisibility(View.GONE);
						holder.statusTxt.setText(
								StringsModel.getStrings()
										.optString(StringsModel.alert_already_req_meeting));
						holder.statusTxt.setVisibility(View.VISIBLE);
					} else if(bo.getReceivedCount() > 0){
						checkbox.setVisibility(View.GONE);
						holder.statusTxt.setText(
								StringsModel.getStrings()
										.optString(StringsModel.alert_already_received_meeting));
						holder.statusTxt.setVisibility(View.VISIBLE);
					} else{
						checkbox.setVisibility(View.VISIBLE);
						holder.statusTxt.setVisibility(View.GONE);
					}
				} else{
					checkbox.setVisibility(View.VISIBLE);
					holder.statusTxt.setVisibility(View.GONE);
				}
				
				// Relies on mSelected holding a key for every loaded person, which getPeople
				// guarantees.
				if(mSelected.size() > 0){
					if(mSelected.get(bo.getPersonId()).equals(true))
						checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
					else
						checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
				}else{
					checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
				}

				// The checkbox is not toggled by its own state; its drawable is set from the
				// result of isPersonAddedorRemoved, so a refused check leaves it drawn unchecked.
				checkbox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							if (isPersonAddedorRemoved(position))
							{
								checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
								mVirtual.put(bo.getPersonId(), bo.isVirtualUser());
							}
							else
                            {
                                checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                                mVirtual.remove(bo.getPersonId());
                            }

					}
				});

				// A tap anywhere on the row acts like the checkbox, but only while the checkbox is
				// visible, so rows without one cannot be toggled.
				convertView.setOnClickListener(v -> {
					try {
						CheckBox cbox = (CheckBox) v.findViewById(R.id.checkBox1);
						if (cbox != null && cbox.getVisibility() == View.VISIBLE) {
							if (isPersonAddedorRemoved(position))
							{
								checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
								mVirtual.put(bo.getPersonId(), bo.isVirtualUser());
							}
							else
                            {
                                checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
								mVirtual.remove(bo.getPersonId());
                            }
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				});

				// launch person detail
				holder.text.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (NetworkCheck.CheckNetwork(getActivity())) {
							PeopleMethods.callPersonDetails(getActivity(),bo.getPersonId(), bo.getCompanyId(),
									14,null,false);
						} else {
							Utils.showNetworkOfFAlert(getActivity());
						}
					}
				});
				// The VIRTUAL or IN PERSON badge appears only for hybrid events with the badge
				// setting enabled.
				if (ConfPrefData.isAttendeeParticipationBadge(getActivity()) && UservaluesModel.getLoginUserValues().isHybridEvent) {
					holder.virtual_attendee_txt.setVisibility(View.VISIBLE);
					if(bo.isVirtualUser())
					{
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
			TextView text;
			TextView number,virtual_attendee_txt;
			ImageView icon;
			TextView nophoto_label;
			TextView statusTxt;
			TextView jobTitle;
		}

		ViewHolder holder;
	}

	/**
	 * True only for the build type tested here while one-to-one is selected; the limit checks then
	 * allow one person at most.
	 */
	boolean isGKOOneToOne() {
		return BuildConfig.BUILDTYPE == BuildType.CCGKO
				&& !groupmeetingCheck.isChecked();
	}

	/**
	 * Row adapter used in after-hours mode. It matches Viewadapter except that the radio button is
	 * hidden, the status messages are drawn in a coloured font, pending requests block every row
	 * regardless of meeting type, and clicks go through isPersonAddedorRemovedForAfterhours.
	 */
	public class Viewadapter2 extends BaseAdapter {

		private LayoutInflater mInflater = LayoutInflater
				.from(getActivity());

		public Viewadapter2(Context context) {
		}

		@Override
		public int getCount() {
			return mPeoples.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							final ViewGroup parent) {
			// As in Viewadapter, a fresh row is inflated for every position.
			convertView = mInflater.inflate(
					R.layout.addmorelistview, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView
					.findViewById(R.id.viewedname);
			holder.nophoto_label = (TextView) convertView
					.findViewById(R.id.nophoto_label);
			Utils.setBackgroundColor(holder.nophoto_label);
			holder.number = (TextView) convertView
					.findViewById(R.id.viewednameandstate);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.viewedimage);
			holder.statusTxt = (TextView) convertView
					.findViewById(R.id.statusText);
			holder.jobTitle = (TextView) convertView
					.findViewById(R.id.jobTitle);
			// hide the radio button
			convertView.findViewById(R.id.radioButton1).setVisibility(View.GONE);
			holder.virtual_attendee_txt = (TextView) convertView
					.findViewById(R.id.virtual_attendee_txt);
			holder.statusTxt.setTypeface(StaticData.typeface_regular);
			holder.text.setTypeface(StaticData.typeface_bold);
			holder.nophoto_label.setTypeface(StaticData.typeface_bold);
			holder.number.setTypeface(StaticData.typeface_regular);
			holder.virtual_attendee_txt.setTypeface(StaticData.typeface_regular);
			holder.jobTitle.setTypeface(StaticData.typeface_italic);

			convertView.setTag(holder);
			try {
				final CheckBox checkbox = convertView
						.findViewById(R.id.checkBox1);
				if (mPeoples.get(position).isMobileUser()) {
					Drawable d = getResources().getDrawable(R.drawable.device);
					d.setBounds(0, 0, d.getIntrinsicWidth(),
							d.getIntrinsicHeight());
					ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
					SpannableString spanString = new SpannableString(
							mPeoples.get(position).getPersonName()
									+ "   ");
					spanString.setSpan(span, spanString.length() - 2,
							spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					holder.text.setText(spanString);
				} else {
					holder.text.setText(mPeoples.get(position)
							.getPersonName());
				}

				if (mPeoples.get(position).getCompanyName() != null
						&& mPeoples.get(position).getCompanyName().trim().length() > 0) {
					holder.number.setText(mPeoples.get(position)
							.getCompanyName());
					holder.number.setVisibility(View.VISIBLE);
				} else {
					holder.number.setVisibility(View.GONE);
				}
				if (mPeoples.get(position).getJobTitle() != null
						&& mPeoples.get(position).getJobTitle().trim().length() > 0) {
					holder.jobTitle.setText(mPeoples.get(position)
							.getJobTitle());
					holder.jobTitle.setVisibility(View.VISIBLE);
				} else {
					holder.jobTitle.setVisibility(View.GONE);
				}
				if (mPeoples.get(position).getPhotoGuid().trim()
						.length() > 0) {

					MyImageUtils.loadPeopleCircleImage(getActivity(), mPeoples.get(position).getPhotoGuid(), R.drawable.nophoto, holder.icon);
					holder.icon.setVisibility(View.VISIBLE);
					holder.nophoto_label.setVisibility(View.GONE);
				} else {
					holder.icon.setVisibility(View.GONE);
					holder.nophoto_label.setVisibility(View.VISIBLE);
					holder.nophoto_label.setText(mPeoples.get(position)
							.getPhotoGUIDText());

				}

				// Same visibility order as Viewadapter, except that pending sent or received
				// requests hide the checkbox whatever the meeting type.
				if(mPeoples.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())){
					checkbox.setVisibility(View.GONE);
					holder.text.setText(mPeoples.get(position).getPersonName()+" ("+StringsModel.getStrings().optString(StringsModel.you)+")");
					holder.statusTxt.setVisibility(View.GONE);
				}else if ( (BuildConfig.BUILDTYPE != BuildType.CNSSummit && BuildConfig.BUILDTYPE != BuildType.DTRA)
						&&(mPeoples.get(position).getCanReceiveMeetingRequest().equals("false")
						|| mPeoples.get(position).getCanRequestMeetingParticipationSetting().equals("false"))) {
					checkbox.setVisibility(View.GONE);
					holder.statusTxt.setText( Html.fromHtml("<font color=#cc0029>" +
									StringsModel.getStrings()
											.optString(StringsModel.alertCannotSendMeeting_attendee) +
									"</font>"));
					holder.statusTxt.setVisibility(View.VISIBLE);
				} else if(mPeoples.get(position).getRequestedCount() > 0){
					checkbox.setVisibility(View.GONE);
					holder.statusTxt.setText(Html.fromHtml("<font color=#cc0029>" +
									StringsModel.getStrings().optString(StringsModel.alert_already_req_meeting) +
									"</font>"));
					holder.statusTxt.setVisibility(View.VISIBLE);
				} else if(mPeoples.get(position).getReceivedCount() > 0){
					checkbox.setVisibility(View.GONE);
					holder.statusTxt.setText(Html.fromHtml("<font color=#cc0029>" +
									StringsModel.getStrings().optString(StringsModel.alert_already_received_meeting) +
									"</font>"));
					holder.statusTxt.setVisibility(View.VISIBLE);
				} else{
					checkbox.setVisibility(View.VISIBLE);
					holder.statusTxt.setVisibility(View.GONE);
				}

				// Checks size first; a present key then decides the drawn state.
				if(mSelected.size() > 0
						&& mSelected.get(mPeoples.get(position).getPersonId()).equals(true))
					checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
				else
					checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);

				// Drawable and mVirtual follow the toggle result, as in Viewadapter.
				checkbox.setOnClickListener(v -> {
					if (isPersonAddedorRemovedForAfterhours(position)) {
						checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
						mVirtual.put(mPeoples.get(position).getPersonId(), mPeoples.get(position).isVirtualUser());
					} else {
						checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
						mVirtual.remove(mPeoples.get(position).getPersonId());
					}
				});

				// Row taps toggle only while the checkbox is visible, and update the checkbox
				// found inside the tapped row.
				convertView.setOnClickListener(v -> {
					try {
						CheckBox cbox = (CheckBox) v.findViewById(R.id.checkBox1);
						if (cbox != null && cbox.getVisibility() == View.VISIBLE) {
							if (isPersonAddedorRemovedForAfterhours(position)) {
								cbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
								mVirtual.put(mPeoples.get(position).getPersonId(), mPeoples.get(position).isVirtualUser());
							} else {
								cbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
								mVirtual.remove(mPeoples.get(position).getPersonId());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				});

				// launch person detail
				holder.text.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (NetworkCheck.CheckNetwork(getActivity())) {
							PeopleMethods.callPersonDetails(getActivity(),mPeoples.get(position).getPersonId(), mPeoples.get(position).getCompanyId(),
									14,null,false);
						} else {
							Utils.showNetworkOfFAlert(getActivity());
						}
					}
				});
				if (ConfPrefData.isAttendeeParticipationBadge(getActivity()) && UservaluesModel.getLoginUserValues().isHybridEvent) {
					holder.virtual_attendee_txt.setVisibility(View.VISIBLE);
					if(mPeoples.get(position).isVirtualUser())
					{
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
			TextView text;
			TextView number,virtual_attendee_txt;
			ImageView icon;
			TextView nophoto_label;
			TextView statusTxt;
			TextView jobTitle;
		}

		ViewHolder holder;
	}
	 
}
