/*
 * Shows the signed-in user's meetings filtered by a status tab, with search, per-meeting actions,
 * printing and calendar export of confirmed meetings, and entry points to availability settings
 * and new meeting requests. MeetingListViewModel supplies the tab types and the meeting list
 * through LiveData observers registered in listenObserves. The types observer picks the tab and
 * asks for meetings, and the meetings observer stores the list in meetingList and redraws it.
 * Confirmed meetings are grouped into an ExpandableListView through confirmedMap and groupKeys,
 * while every other tab uses a RecyclerView adapter over the flat meetingList. Row actions run
 * through MeetingActions and mostly end by calling loadMeetingTypes, while static fields such as
 * selectedType, advKeyword and listClickPosition carry state across calls and into other screens.
 */
package com.alrira.meetings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.BaseActivity;
import com.alrira.FloorPlan;
import com.alrira.InAppGamificationActivity;
import com.alrira.MeetingAvailabillityDialog;
import com.alrira.MeetingCategoryOptions;
import com.alrira.Meetingdetails;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.TransferMeeting;
import com.alrira.ViewHistory;
import com.alrira.bo.MeetingBO;
import com.alrira.bo.MeetingInvitationBO;
import com.alrira.dialog.AddOrEditSaleLeadDialog;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.EditMeetingSuggestedLocationDialog;
import com.alrira.dialog.MeetingActions;
import com.alrira.dialog.MeetingParticipantsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MeetingUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

public class MyMeetingsActivity extends BaseActivity {

	/**
	 * Flat list currently shown. The meetings observer replaces it wholesale, and the positions
	 * handed to the action methods index into it. On the confirmed tab the same objects also sit
	 * in confirmedMap, which is why grouped rows use meetingList.indexOf to get back to a position
	 * here.
	 */
	public ArrayList<MeetingBO> meetingList = new ArrayList<>();
	private EditText adv;
	private ImageView search_close;
	private TextView ftValueView;
	/**
	 * Static, so the search keyword outlives a recreated activity and is written back into the
	 * search box in onCreate. clearAllvalues and a pull-to-refresh reset it. comingFrom holds the
	 * launchFor extra and steers onBackPressed.
	 */
	private static String advKeyword = "",comingFrom = "";
	/**
	 * Parallel lists filled by the types observer: index i of tabsDispalyNames is the label for
	 * the type string at index i of tabsTypes. They must be cleared and appended together or
	 * labels and types drift apart.
	 */
	private ArrayList<String> tabsDispalyNames = new ArrayList<>();
	private ArrayList<String> tabsTypes = new ArrayList<>();
	/**
	 * Static adapter handles. onActivityResult checks them for null before refreshing, while
	 * showOptionsDialog and callNoShowClicked call confMeetingsAdapter directly.
	 */
	public static MeetingViewadapter viewadapter;
	public static ConfirmedExpandAdapter confMeetingsAdapter;

	/**
	 * Status strings that identify each tab. They are compared with selectedType, mostly
	 * case-insensitively, to choose the list widget, row buttons, empty-state text and the cmgfrom
	 * code sent to the details screen.
	 */
	public final static String ALL_MEETINGS = "All";
	public final static String CONFIRMED_MEETINGS = "Confirmed";
	public final static String AWAITING_MEETINGS = "AwaitingConfirmation";
	public final static String REQUESTED_MEETINGS = "Requested";
	public final static String DECLINED_MEETINGS = "Declined";
	public final static String CANCELLED_MEETINGS = "Cancelled";
	public final static String TRANSFFERED_MEETINGS = "Transferred";
	/**
	 * Type string of the current tab, static so both adapters can read it. It is always taken from
	 * tabsTypes, so when the previous type is no longer offered the first type is used.
	 */
	public static String selectedType;

	private RecyclerView recyclerView;
	/**
	 * Position in meetingList of the last row acted on, or -1 for none. The calendar permission
	 * callback and onActivityResult read it after the user comes back, so it must be set before
	 * leaving the screen.
	 */
	public static int listClickPosition = -1;
	private MyLinearlayManager linearLayoutManager;
	/**
	 * Request codes for results returned to onActivityResult, which reloads differently for each.
	 * JOIN_VIRTUAL_REQ_CODE is handed to MeetingMethods when a video session is generated.
	 */
	private final int DETAIL_REQ_CODE=12,
	SEND_MEETING_REQ_CODE=13,JOIN_VIRTUAL_REQ_CODE = 14;

	/**
	 * Whether the meeting whose options dialog was opened last already has a calendar reminder.
	 * showOptionsDialog computes it and callAddOrRemoveReminder reads it later to choose between
	 * removing and adding.
	 */
	private boolean isReminderAdded;

		/**
		 * Permission request codes. Both checkCalendarPermissionEnabled and
		 * onRequestPermissionsResult use them to decide whether to add a reminder or export all
		 * confirmed meetings once calendar access exists.
		 */
		private final int PERMI_CAL_ADDCALENDAR = 131;
	private final int PERMI_EXPORT_CAL = 141;
	private boolean isCalendarPermissionEnabled;
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Delay in milliseconds before the confirmed list reloads itself. updateMeetingListView
	 * derives it from the nearest upcoming meeting.
	 */
	private long REFRESH_TIME;
	/**
	 * What-code of the delayed reload message. refreshHandler reacts to it and removeMessages uses
	 * the same code to drop a pending one.
	 */
	private static final int STOP_REFRESH = 0;

	/**
	 * Grouping for the confirmed tab. confirmedMap keeps getMeetingGroup keys in insertion order,
	 * and groupKeys lists the same keys so a group position maps straight to its key. Both are
	 * rebuilt together in updateMeetingListView.
	 */
	ArrayList<String> groupKeys = new ArrayList<>();
	LinkedHashMap<String,ArrayList<MeetingBO>> confirmedMap = new LinkedHashMap<>();
	private ExpandableListView expandableList;
	/**
	 * Smallest positive getMeetingStartsIn among confirmed meetings, in minutes. A value of 0
	 * means no meeting starts later, so no timed reload is scheduled.
	 */
	private int LeastMeetingStartsInMin = 0;
	public MeetingListViewModel meetingListViewModel;
	public static boolean isFromGamification;
	/**
	 * Keeps the print WebView referenced while its page loads asynchronously and until the print
	 * job is created from it.
	 */
	private WebView printWebView;
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);

		// All setup runs inside one try. An exception anywhere is only printed and leaves the
		// screen partly initialised.
		try {
			// Looks up the display name of tab id 2. When found, that tab becomes the current
			// menu, and the launch flag in app settings is set true only if the default navigation
			// screen equals this menu's title. Otherwise the localized meetings title is used for
			// tracking.
			String tabName = Utils.getTabDPNameById(2);
			if (tabName != null) {
				TrackDetails.tabName = tabName;
				Utils.CURRENT_MENU = Utils.checkTabExistsById(2);
				if( UservaluesModel.getAppSettings().getDefaultNavScreen().equals(Utils.CURRENT_MENU.getTitle()))
					UservaluesModel.getAppSettings().setLaunchJams(true);
				else UservaluesModel.getAppSettings().setLaunchJams(false);
			} else {
				TrackDetails.tabName = StringsModel.getValue(StringsModel.meetings_title);
			}

			MenudrawerSupport drawerSupport = new MenudrawerSupport();
			// Inflates the mymeetings layout inside the menu drawer. Every findViewById below
			// depends on this running first.
			drawerSupport.intializeMenudrawer(MyMeetingsActivity.this, R.layout.mymeetings);

			// ViewModelProviders returns the same view model for this activity across
			// configuration changes. setDependecy hands it this activity.
			meetingListViewModel = ViewModelProviders.of(this).get(MeetingListViewModel.class);
			meetingListViewModel.setDependecy(this);

			// A non-blank gameData extra is shown as a gamification alert as the screen opens.
			if(getIntent().getExtras() != null && getIntent().getExtras().getString("gameData") != null
					&& getIntent().getExtras().getString("gameData").trim().length() > 0)
				Utils.showGamificationAlert(MyMeetingsActivity.this,getIntent().getExtras().getString("gameData"));

			comingFrom = getIntent().getStringExtra("launchFor");

			((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
			expandableList = findViewById(R.id.expandableList);
			expandableList.setGroupIndicator(ContextCompat.getDrawable(MyMeetingsActivity.this,R.drawable.expandablelist_indicator_meetings));
			// Must run before the scroll listener and the observers, which both use
			// swipeRefreshLayout.
			initRefresh();

			recyclerView = findViewById(R.id.recycler_view);
			linearLayoutManager = new MyLinearlayManager(this);
			recyclerView.setHasFixedSize(true);
			recyclerView.setLayoutManager(linearLayoutManager);
			recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, getResources().getDimensionPixelOffset(R.dimen.peopledetail_relative_margin)));


			TextView availText = findViewById(R.id.availText);
			// The availability link appears when the user may either send meeting requests (a
			// "True" string, any case) or receive them.
			if (UservaluesModel.getLoginUserValues() != null &&
					(UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("True") || UservaluesModel.getLoginUserValues().canReceiveMeetingRequest)) {
				availText.setVisibility(View.VISIBLE);
			} else {
				availText.setVisibility(View.GONE);
			}

			availText.setText(StringsModel.getValue(StringsModel.update_my_avail_settings));

			// Opens the availability dialog only when checkProfileVisibility returns false. The
			// same guard sits in front of every user action on this screen.
			availText.setOnClickListener(view -> {
				if (!Utils.checkProfileVisibility(MyMeetingsActivity.this))
					new MeetingAvailabillityDialog(MyMeetingsActivity.this, "Meetings", null,
							UservaluesModel.getLoginUserValues().isSenderChoosesDateTime, null).show();
			});
			if(tabName!=null)
				setTitle(tabName);
			else setTitle(StringsModel.getValue(StringsModel.meetings_title));

			// Requested before listenObserves registers the observers. LiveData hands its latest
			// value to an observer added later, so this result still reaches the types observer.
			meetingListViewModel.loadMeetingTypes();

			ftValueView = findViewById(R.id.ft_value);

			TextView ftTextView = findViewById(R.id.ft_text);
			ftTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_meetings, 0);
			ftTextView.setText(StringsModel.getValue(StringsModel.filter));

			ftValueView.setTypeface(StaticData.typeface_bold);

			adv = findViewById(R.id.searchkeyword);
			search_close = findViewById(R.id.searchclose);

			// The types dialog receives the current label and display names. Choosing position pos
			// sets both the type and its label from the parallel lists at that same index.
			findViewById(R.id.typeLayout).setOnClickListener(view -> new TypesDialog(MyMeetingsActivity.this,
					ftValueView.getText().toString(), tabsDispalyNames, new TypesDialog.SelTypeListener() {
						public void selectedPos(int pos) {
							selectedType = tabsTypes.get(pos);
							ftValueView.setText(tabsDispalyNames.get(pos));
							// Drops the old rows and any active search so the new tab loads
							// unfiltered.
							meetingList.clear();

							advKeyword = "";
							adv.setText("");
							adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
							search_close.setVisibility(View.GONE);
							meetingListViewModel.loadMeetings(selectedType, advKeyword);
							// Passing false makes the limit label reuse cached counts instead of
							// asking the server again.
							checkAndDisplyMeetingLimitLabel(false);
							// Swipe cards are enabled only on the confirmed tab, with isOnResume
							// cleared before enableCards runs. Every other tab disables them.
							if(selectedType.equals(CONFIRMED_MEETINGS)) {
								enableawatingMeetingsFromCards(true);
								isOnResume = false;
								enableCards();
							}else{
								hideawatingMeetingsFromCards(false);
							}
						}
					}).show());

			// Puts a keyword kept from an earlier instance back into the box and shows the close
			// button instead of the arrow.
			if (advKeyword != null && advKeyword.trim().length() > 0) {
				adv.setText(advKeyword);
				adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				search_close.setVisibility(View.VISIBLE);
			}

			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setSingleLine(true);
			adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company));
			adv.setTypeface(StaticData.typeface_italic);
			// Hides the keyboard on any editor action, but searches only for the search action,
			// IME_NULL (a hardware enter) or the IME_FLAG_NO_ENTER_ACTION value. Other actions
			// return false so the system handles them.
			adv.setOnEditorActionListener((v, actionId, event) -> {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(adv.getWindowToken(),0);
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
					advKeyword = adv.getText().toString().trim();
					meetingListViewModel.loadMeetings(selectedType, advKeyword);
					return true;
				}
				return false;
			});
			adv.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if(s.toString().trim().length() > 0){
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						search_close.setVisibility(View.VISIBLE);
					}else{
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);
					}
				}
			});
			// Clears the box and keyboard. It reloads only when a keyword had actually been
			// applied, so clearing text that was never searched costs no request.
			search_close.setOnClickListener(v -> {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
				adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
				search_close.setVisibility(View.GONE);
				adv.setText("");
				if (advKeyword.trim().length() > 0) {
					advKeyword = "";
					meetingListViewModel.loadMeetings(selectedType, advKeyword);
				}
			});

			Button requestBtn = findViewById(R.id.requestBtn);
			requestBtn.setText(StringsModel.getValue(StringsModel.send_req));


			// The request button is hidden when the suggest-location-for-virtual-only preference
			// is on. Outside the CNSSummit and DTRA build types it is also hidden when the
			// restrict alert is "na" and the user may not request meetings.
			if (ConfPrefData.getSuggestALocationForVirtualMeetingOnly(this) ||
					(BuildConfig.BUILDTYPE != BuildType.CNSSummit && BuildConfig.BUILDTYPE != BuildType.DTRA
							&& UservaluesModel.getAppSettings().getMeetingRestrictAlert().equalsIgnoreCase("na")
							&& UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("false")
					)) {
				requestBtn.setVisibility(View.GONE);
				findViewById(R.id.requestBtn_divider).setVisibility(View.GONE);
			}

			requestBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!Utils.checkProfileVisibility(MyMeetingsActivity.this)){
						// Parses the request window's start day, its end day and the server's
						// current time, all with the same pattern. A value that fails to parse
						// throws into the catch below and the tap shows nothing.
						SimpleDateFormat formattor = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa", Locale.getDefault());
						try {
							Date date = formattor.parse(UservaluesModel.getLoginUserValues().getMeetingStartDate().trim());
							Date actStartDate = formattor.parse(UservaluesModel.getLoginUserValues().getEndDate().trim());
							Date now = formattor.parse(UservaluesModel.getLoginUserValues().getServerDateTime().trim());
							SimpleDateFormat formattor1 = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
							// Formatting and reparsing with a date-only pattern drops the time of
							// day, so the comparisons below work by calendar day.
							date = formattor1.parse(formattor1.format(date));
							actStartDate = formattor1.parse(formattor1.format(actStartDate));
							now = formattor1.parse(formattor1.format(now));
							// Date.compareTo gives 1 when the window starts after today, so the
							// feature is not open yet and the alert shows that start day in the
							// app's date format. If the start day is before today and the end day
							// is also before today, the window has ended. A start of today, or an
							// end of today or later, falls through.
							if (date.compareTo(now) == 1) {
								Utils.showAlertDialog(MyMeetingsActivity.this,
										StringsModel.getValue(StringsModel.featur_open) + " " +
												new SimpleDateFormat(UservaluesModel.getAppSettings().getDateFormat(), Locale.getDefault()).format(date));
								return;
							} else if (date.compareTo(now) == -1) {
								if (actStartDate.compareTo(now) == -1) {
									Utils.showAlertDialog(MyMeetingsActivity.this, StringsModel.getValue(StringsModel.feature_ended));
									return;
								}
							}
							// In the CNSSummit and DTRA build types only premium users may
							// request. Others get the build-specific meeting alert.
							if ((BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
								Utils.showAlertDialog(MyMeetingsActivity.this, UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
								return;
							}
							if (UservaluesModel.getLoginUserValues().getCanRequestMeeting() != null && UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("True")) {
								if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
									if (NetworkCheck.CheckNetwork(getApplicationContext()))
										LoginMethods.callCheckMeetingAndMessageRestrictions(MyMeetingsActivity.this, "Meeting","0","0",new AsyncDoneListener() {

													@Override
													public void onComplete(String strRes) {
														if(strRes.trim().length()>0){
												if (strRes.equalsIgnoreCase("You have reached the limit of meeting invitations you can send out."))
													Utils.showAlertDialog(MyMeetingsActivity.this, StringsModel
															.getValue(StringsModel.note_meeting_invitation_limit_reached));
												else Utils.showAlertDialog(MyMeetingsActivity.this, strRes);
											} else checkAndShowMeetingTypeAlert();
										}
									});
									else Utils.showNetworkOfFAlert(MyMeetingsActivity.this);
								} else checkAndShowMeetingTypeAlert();
							} else {
								// Users who may not request meetings see the configured
								// restriction alert instead.
								Utils.showAlertDialog(MyMeetingsActivity.this, UservaluesModel.getAppSettings().getMeetingRestrictAlert());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});

			Button printView = findViewById(R.id.printView);
			printView.setText(StringsModel.getValue(StringsModel.print_meetings));
			printView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
									// Printing requires the confirmed tab, API 19 or later, at
									// least one meeting, the user's confirmation and a network
									// connection, checked in that order. The first unmet condition
									// shows its own alert.
									if(selectedType.equalsIgnoreCase(CONFIRMED_MEETINGS)){
										if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
												if(meetingList.size() > 0)
													MyAlertUtils.showConfirmationAlert(MyMeetingsActivity.this, StringsModel.getValue(StringsModel.prompt_print_meetings), null, null, 0, new MyAlertListener() {

														@Override
														public void posBtnClicked() {
															if (NetworkCheck.CheckNetwork(MyMeetingsActivity.this))
																callPrintMeetings();
															else Utils.showNetworkOfFAlert(MyMeetingsActivity.this);
														}

														@Override
														public void negBtnClicked() {

														}
													});
												else Utils.showAlertDialog(MyMeetingsActivity.this, StringsModel.getValue(StringsModel.alert_no_meetings_to_print));
										}else Utils.showAlertDialog(MyMeetingsActivity.this, StringsModel.getValue(StringsModel.not_support_print));
									}else Utils.showAlertDialog(MyMeetingsActivity.this, StringsModel.getValue(StringsModel.alert_print_only_confirmed_meetings));
								}
			});
			Button exportCalView = findViewById(R.id.exportCalView);
			exportCalView.setText(StringsModel.getValue(StringsModel.export_cal));
			exportCalView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
									// Export works only on the confirmed tab. On Android 6 and
									// later it goes through the runtime calendar permission with
									// PERMI_EXPORT_CAL, and older versions sync at once.
									if(selectedType.equalsIgnoreCase(CONFIRMED_MEETINGS)){
										if(Utils.hasMarshmallow()){
											try{
												checkCalendarPermissionEnabled(PERMI_EXPORT_CAL);
											}catch (Exception e) {
												e.printStackTrace();
											}
										}else callSyncDeviceCalendar();
									}else Utils.showAlertDialog(MyMeetingsActivity.this, StringsModel.getValue(StringsModel.alert_export_only_confirmed_meetings));
								}

			 });
			// Observers are registered after every view they touch has been looked up.
			listenObserves();
			// Passing true refreshes the meeting-limit counts from the server on first display.
			checkAndDisplyMeetingLimitLabel(true);
			 // A launchFor of "MeetingAvailability" opens the availability dialog straight away by
			 // simulating a tap on its link.
			 if(getIntent()!=null && getIntent().getStringExtra("launchFor")!= null && getIntent().getStringExtra("launchFor").equalsIgnoreCase("MeetingAvailability")){
				availText.callOnClick();
			 }

			expandableList.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {		}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
								int visibleItemCount, int totalItemCount) {

							 // Pull-to-refresh is enabled only when the first item is visible and
							 // its top edge has not scrolled above the list. A downward drag
							 // mid-list therefore scrolls instead of refreshing, and an empty list
							 // counts as top 0.
							 int topRowVerticalPosition =  (expandableList == null || expandableList.getChildCount() == 0) ?
							0 : expandableList.getChildAt(0).getTop();
							 swipeRefreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
				}
			});

		}
		catch(Exception e){
			e.printStackTrace();
		}

	}
	/**
	 * Has no effect when swipeStackActions is null. The flag is passed through unchanged;
	 * hideawatingMeetingsFromCards below works the same way.
	 */
	private void enableawatingMeetingsFromCards(boolean isSwiped){
		if(swipeStackActions != null){
			swipeStackActions.swipecardsEnable(isSwiped);
		}
	}
	private void hideawatingMeetingsFromCards(boolean isSwiped){
		if(swipeStackActions != null){
			swipeStackActions.swipecardsDisable(isSwiped);
		}
	}
	/**
	 * Shows the meeting-limit counter only on the awaiting tab, and only when the app setting says
	 * accepting or declining changes the count. With isRefreshCounts false it binds whatever
	 * MeetingUtils already holds. With true it first calls the restriction endpoint and binds on
	 * reply. When offline, the label is made visible but not bound.
	 */
	private void checkAndDisplyMeetingLimitLabel(boolean isRefreshCounts){
		final TextView meeting_limit_txt = findViewById(R.id.meeting_limit_txt);
		meeting_limit_txt.setTypeface(StaticData.typeface_regular);
		if(UservaluesModel.getAppSettings().isAcceptedDeclinedIncreaseDepletedCount && AWAITING_MEETINGS.equals(selectedType)){
			meeting_limit_txt.setVisibility(View.VISIBLE);
			findViewById(R.id.meeting_limit_txt_div).setVisibility(View.VISIBLE);
			if(!isRefreshCounts)
				MeetingUtils.bindMeetingLimitCount(meeting_limit_txt);
			else if (NetworkCheck.CheckNetwork(getApplicationContext()))
				LoginMethods.callCheckMeetingAndMessageRestrictions(MyMeetingsActivity.this, "Meeting","0","0",new AsyncDoneListener() {

					@Override
					public void onComplete(String strRes) {
						MeetingUtils.bindMeetingLimitCount(meeting_limit_txt);
					}
				});

		} else{
			meeting_limit_txt.setVisibility(View.GONE);
			findViewById(R.id.meeting_limit_txt_div).setVisibility(View.GONE);
		}
	}

	private void listenObserves(){
				// Replaces meetingList with the delivered list, redraws, refreshes the limit label
				// from cache, and shows the awaiting hint only on the awaiting tab when at least
				// one meeting exists. Pull-to-refresh is left enabled only on the confirmed and
				// awaiting tabs.
				meetingListViewModel.meetingListObserve.observe(this,  meetingList -> {
						MyMeetingsActivity.this.meetingList = meetingList;
						updateMeetingListView();
						checkAndDisplyMeetingLimitLabel(false);
						TextView help_note_text = findViewById(R.id.help_note_text);
						help_note_text.setVisibility(View.GONE);
						if(selectedType.equalsIgnoreCase("AwaitingConfirmation") && MyMeetingsActivity.this.meetingList.size() > 0){
						help_note_text.setVisibility(View.VISIBLE);
						help_note_text.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.await_meeting_hint_msg)));
	}
	if(selectedType.equalsIgnoreCase(CONFIRMED_MEETINGS) || selectedType.equalsIgnoreCase(AWAITING_MEETINGS))
		swipeRefreshLayout.setEnabled(true);
	else swipeRefreshLayout.setEnabled(false);
				});
				// Rebuilds both tab lists in step from the delivered types. It then keeps the
				// current tab if its type is still offered, otherwise getTabPositionByType falls
				// back to position 0, and loads meetings for that tab with the current keyword. A
				// null list changes nothing.
				meetingListViewModel.mTypeObserve.observe(this,  list -> {
						if(list != null){
						tabsDispalyNames.clear();
						tabsTypes.clear();
						for(MeetingTypeBO bo : list){
						tabsDispalyNames.add(bo.displayType);
						tabsTypes.add(bo.type);
					}
						int pos = getTabPositionByType(selectedType);
						selectedType = tabsTypes.get(pos);
						ftValueView.setText(tabsDispalyNames.get(pos));
						meetingListViewModel.loadMeetings(selectedType, advKeyword);
					}
				});
				// Error types map to feedback: 1 shows an alert, 2 a toast and 10 the network-off
				// alert. Any other type, and a null error, is ignored.
				meetingListViewModel.meetingErrorObserve.observe(this,  e -> {

						if(e == null)
						return;
						switch (e.errorType) {
									case 1:
										Utils.showAlertDialog(this,e.errorMessage);
										break;
									case 2:
										Utils.showToast(this,e.errorMessage);
										break;
									case 10:
										Utils.showNetworkOfFAlert(this); break;
									default:
										break;
								}
				});
	}


	/**
	 * Cancels any pending timed reload first, so a redraw leaves at most one queued.
	 */
	private void updateMeetingListView() {
		stopConfirmedMeetingHandler();
		if(meetingList != null && meetingList.size() > 0){

			findViewById(R.id.nodataLayout).setVisibility(View.GONE);

			// The confirmed tab swaps the recycler for the expandable list and rebuilds the
			// grouping from scratch.
			if(MyMeetingsActivity.selectedType.equals(CONFIRMED_MEETINGS)) {
				recyclerView.setVisibility(View.GONE);
				expandableList.setVisibility(View.VISIBLE);
				confirmedMap.clear();
				groupKeys.clear();
				LeastMeetingStartsInMin = 0;

				// Each meeting is appended to its group's list in arrival order, and a key is
				// recorded the first time its group appears, so group order follows each group's
				// first meeting. Example: groups A, B, A give keys [A, B], with A holding two
				// meetings.
				for (MeetingBO bo : meetingList) {
					ArrayList<MeetingBO> list = confirmedMap.get(bo.getMeetingGroup());
					if(list == null){
						list = new ArrayList<>();
						groupKeys.add(bo.getMeetingGroup());
					}
						list.add(bo);
						confirmedMap.put(bo.getMeetingGroup(),list);
						// Keeps the smallest positive starts-in value. Example: values 0, 45 and
						// 15 leave 15; zero and negative values are skipped because those meetings
						// are not upcoming.
						if(bo.getMeetingStartsIn() > 0 && ( LeastMeetingStartsInMin == 0 || (bo.getMeetingStartsIn() <  LeastMeetingStartsInMin)))
							LeastMeetingStartsInMin = bo.getMeetingStartsIn();
					 }

							confMeetingsAdapter = new ConfirmedExpandAdapter();
							expandableList.setAdapter(confMeetingsAdapter);

							// A single group is always expanded. With several, the first group is
							// collapsed when its key contains "Past" and every other group is
							// expanded; keys ["Past x", "y"] collapse 0 and expand 1.
							if (groupKeys.size() == 1) {
								expandableList.expandGroup(0);
							} else {
								for (int i = 0; i < groupKeys.size(); i++) {
									if (i == 0 && groupKeys.get(i).contains("Past")) {
										expandableList.collapseGroup(i);
									} else {
										expandableList.expandGroup(i);
									}
								}
							}
							// The auto-reload is scheduled only for video-networking users with an
							// upcoming meeting. Example: 15 minutes gives 15 × 60 × 1000 = 900000
							// ms; the 60L keeps the arithmetic in long.
							if(LeastMeetingStartsInMin > 0 && UservaluesModel.getLoginUserValues().IsVideoNetworking) {
								REFRESH_TIME = (LeastMeetingStartsInMin * 60L) * 1000;
								startConfirmedMeetingsHandler();
							}
						}else{
							// Every other tab gets a fresh recycler adapter over the new list, so
							// no stale item count survives.
							recyclerView.setVisibility(View.VISIBLE);
							expandableList.setVisibility(View.GONE);
							MyMeetingsActivity.viewadapter = new MeetingViewadapter();
							recyclerView.setAdapter(viewadapter);
						}

		}else{
			// With a keyword the empty state hides the tip and reports that nothing matched.
			// Without one it picks text per tab, and only the awaiting, confirmed and requested
			// tabs show a tip.
			expandableList.setVisibility(View.GONE);
			recyclerView.setVisibility(View.GONE);
			findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
			if(advKeyword.length() > 0){
				findViewById(R.id.layout_tip).setVisibility(View.GONE);
				((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_data_found));
			}else{
				((TextView)findViewById(R.id.tipTxt)).setText(StringsModel.getValue(StringsModel.tip));

				if(selectedType != null){
					if(selectedType.equalsIgnoreCase(AWAITING_MEETINGS)){
						((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getValue
								(StringsModel.nodata_text_awaiting_meetings));
						((TextView)findViewById(R.id.tipTextView)).setText(StringsModel.getValue
								(StringsModel.tip_awaiting_meetings));
						findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
					}else if(MyMeetingsActivity.selectedType.equalsIgnoreCase(CONFIRMED_MEETINGS)){
						((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getValue
								(StringsModel.nodata_text_confirmed_meetings));
						((TextView)findViewById(R.id.tipTextView)).setText(StringsModel.getValue
								(StringsModel.tip_confirmed_meetings));
						findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
					}else if(MyMeetingsActivity.selectedType.equalsIgnoreCase(REQUESTED_MEETINGS)){
						((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getValue
								(StringsModel.nodata_text_requested_meetings));
						((TextView)findViewById(R.id.tipTextView)).setText(StringsModel.getValue
								(StringsModel.tip_requested_meetings));
						findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
					}else{
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						if(MyMeetingsActivity.selectedType.equalsIgnoreCase(DECLINED_MEETINGS))
							((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getValue
									(StringsModel.nodata_text_declined_meetings));
						else if(MyMeetingsActivity.selectedType.equalsIgnoreCase(CANCELLED_MEETINGS))
							((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getValue
									(StringsModel.nodata_text_cancelled_meetings));
						else if(MyMeetingsActivity.selectedType.equalsIgnoreCase(TRANSFFERED_MEETINGS))
							((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getValue
									(StringsModel.nodata_text_transferred_meetings));
					}
				}else{
					((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getValue
							(StringsModel.nodatafound));
				}

			}
		}


	}





	 /**
	  * Row adapter for every tab except confirmed. It reads the activity's meetingList directly,
	  * which is why a new instance is made each time the list is replaced.
	  */
	 public class MeetingViewadapter extends RecyclerView.Adapter<MeetingViewadapter.ViewHolder> {

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// create a new view
			View rowView=LayoutInflater.from(MyMeetingsActivity.this).inflate(R.layout.meetinglist_row, parent, false);
			ViewHolder vh=new ViewHolder(rowView);
			return vh;
		}


		@Override
		public void onBindViewHolder(MeetingViewadapter.ViewHolder holder,final int position) {

		try{

			holder.grpmeetingTxt.setText(StringsModel.getValue(StringsModel.group_meeting));
			holder.seeDetailsTxt.setText(StringsModel.getValue(StringsModel.see_deatils));
			// On the requested tab the two buttons become cancel and reschedule. The decline and
			// accept listeners below route to those actions on the same condition.
			if(selectedType.equalsIgnoreCase(REQUESTED_MEETINGS)){
				holder.declineTxt.setText(StringsModel.getValue(StringsModel.cancel_btn));
				holder.acceptTxt.setText(StringsModel.getValue(StringsModel.reschedule));
			}else{
				holder.declineTxt.setText(StringsModel.getValue(StringsModel.decline));
				holder.acceptTxt.setText(StringsModel.getValue(StringsModel.accept_btn));
			}
			// Name is bolded in black through HTML, followed by ", organisation" only when an
			// organisation name exists.
			if(MyMeetingsActivity.this.meetingList.get(position).getOrgName().length() > 0)
				holder.nameTxt.setText(Utils.convertHTMLTEXT("<b><font color='#000000'>"+MyMeetingsActivity.this.meetingList.get(position).getName()+"</font>,</b>"+" "+MyMeetingsActivity.this.meetingList.get(position).getOrgName()));
			else holder.nameTxt.setText(Utils.convertHTMLTEXT("<b><font color='#000000'>"+ MyMeetingsActivity.this.meetingList.get(position).getName()+"</font></b>"));

			if(MyMeetingsActivity.this.meetingList.get(position).getSubject().length() > 0){
				holder.descTxt.setText(Utils.convertHTMLTEXT(MyMeetingsActivity.this.meetingList.get(position).getSubject()));
				holder.descTxt.setVisibility(View.VISIBLE);
			}else holder.descTxt.setVisibility(View.GONE);

			if(MyMeetingsActivity.this.meetingList.get(position).isIsgroupmeeting()){
				holder.seeDetailsTxt.setVisibility(View.VISIBLE);
				holder.grpmeetingTxt.setVisibility(View.VISIBLE);
			}else{
				holder.seeDetailsTxt.setVisibility(View.GONE);
				holder.grpmeetingTxt.setVisibility(View.GONE);
			}

			holder.seeDetailsTxt.setOnClickListener(v -> {
				MeetingParticipantsDialog.meetingBO = MyMeetingsActivity.this.meetingList.get(position);
				MyMeetingsActivity.this.startActivity(new Intent(getApplicationContext(),MeetingParticipantsDialog.class));
			});

			// Example: a label containing "Suggested time" has that phrase replaced by its
			// localized text. With a duration of 30 a second line "<suggest_duration>: 30 min" is
			// appended, and with no label that line stands alone.
			if(MyMeetingsActivity.this.meetingList.get(position).getDsplyTimeLabel().length()>0 || MyMeetingsActivity.this.meetingList.get(position).getDuration() > 0){
				if(MyMeetingsActivity.this.meetingList.get(position).getDsplyTimeLabel().length()>0){
					if(MyMeetingsActivity.this.meetingList.get(position).getDsplyTimeLabel().contains("Suggested time"))
					holder.sgstTxt.setText(MyMeetingsActivity.this.meetingList.get(position).getDsplyTimeLabel().replace("Suggested time",StringsModel.getValue(StringsModel.suggested_time)));
					else holder.sgstTxt.setText(MyMeetingsActivity.this.meetingList.get(position).getDsplyTimeLabel());

					if(MyMeetingsActivity.this.meetingList.get(position).getDuration() > 0)
					holder.sgstTxt.append("\n"+StringsModel.getValue(StringsModel.suggest_duration)+": "+MyMeetingsActivity.this.meetingList.get(position).getDuration()+" min");
				} else holder.sgstTxt.setText(StringsModel.getValue(StringsModel.suggest_duration)+": "+MyMeetingsActivity.this.meetingList.get(position).getDuration()+" min");
				holder.sgstTxt.setVisibility(View.VISIBLE);
			}else holder.sgstTxt.setVisibility(View.GONE);

			// Shows the photo when an image URL exists, with nophoto as the placeholder. Otherwise
			// it shows the text initials label in its place.
			if(MyMeetingsActivity.this.meetingList.get(position).getImgUrl().trim().length()>0){
				MyImageUtils.loadImage(MyMeetingsActivity.this,MyMeetingsActivity.this.meetingList.get(position).getImgUrl(),R.drawable.nophoto,holder.peopleIcon);
				holder.peopleIcon.setVisibility(View.VISIBLE);
				holder.nophoto_label.setVisibility(View.GONE);
			}else {
				holder.peopleIcon.setVisibility(View.GONE);
				holder.nophoto_label.setVisibility(View.VISIBLE);
				holder.nophoto_label.setText(MyMeetingsActivity.this.meetingList.get(position).getPhotoTxt());
			}
			// Declined, cancelled and transferred meetings get no action area at all.
			if(selectedType.equals(DECLINED_MEETINGS) || selectedType.equals(CANCELLED_MEETINGS) ||
			selectedType.equals(TRANSFFERED_MEETINGS)){
				holder.grayView.setVisibility(View.GONE);
				holder.iconLayout.setVisibility(View.GONE);
			}else{
				holder.grayView.setVisibility(View.VISIBLE);
				holder.iconLayout.setVisibility(View.VISIBLE);

				// On the requested tab the reschedule button is hidden for AfterHours or
				// EmailInvitation categories, group meetings and meeting type 1.
				if(selectedType.equalsIgnoreCase(REQUESTED_MEETINGS) && (MyMeetingsActivity.this.meetingList.get(position).getCategory().equalsIgnoreCase("AfterHours") ||
						MyMeetingsActivity.this.meetingList.get(position).getCategory().equalsIgnoreCase("EmailInvitation") ||
						MyMeetingsActivity.this.meetingList.get(position).isIsgroupmeeting() ||
						MyMeetingsActivity.this.meetingList.get(position).getMeetingType() == 1))
					holder.acceptTxt.setVisibility(View.GONE);
				else holder.acceptTxt.setVisibility(View.VISIBLE);
			}

			holder.declineTxt.setOnClickListener(v -> {
				if (!Utils.checkProfileVisibility(MyMeetingsActivity.this)){
					if (selectedType.equalsIgnoreCase(REQUESTED_MEETINGS))
						callCancelMeeting(position);
					else callDeclineMeeting(position);
				}
			});

			holder.acceptTxt.setOnClickListener(v -> {
				if (!Utils.checkProfileVisibility(MyMeetingsActivity.this)) {
					if (selectedType.equalsIgnoreCase(REQUESTED_MEETINGS))
						callRescheduleMeeting(position);
					else callAcceptMeeting(position);
				}
			});

			// The icon and the "more" text both open the same options dialog for this position.
			holder.moreIcon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					showOptionsDialog(meetingList.get(position),position);
				}
			});
			holder.moreTxt.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					showOptionsDialog(meetingList.get(position),position);
				}
			});

			holder.listrow.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Records the row position, then sets cmgfrom so the details screen knows
					// which tab opened it: 0 confirmed, 1 awaiting, 2 all, 3 requested, 4
					// declined, 5 cancelled and 6 transferred.
					listClickPosition = position;
					if(selectedType.equalsIgnoreCase(ALL_MEETINGS))
						Meetingdetails.cmgfrom = 2;
					else if(selectedType.equalsIgnoreCase(AWAITING_MEETINGS))
						Meetingdetails.cmgfrom = 1;
					else if(selectedType.equalsIgnoreCase(CONFIRMED_MEETINGS))
						Meetingdetails.cmgfrom = 0;
					else if(selectedType.equalsIgnoreCase(REQUESTED_MEETINGS))
						Meetingdetails.cmgfrom = 3;
					else if(selectedType.equalsIgnoreCase(DECLINED_MEETINGS))
						Meetingdetails.cmgfrom = 4;
					else if(selectedType.equalsIgnoreCase(CANCELLED_MEETINGS))
						Meetingdetails.cmgfrom = 5;
					else if(selectedType.equalsIgnoreCase(TRANSFFERED_MEETINGS))
						Meetingdetails.cmgfrom = 6;

					// The details screen receives the first invitation's participant id, or null
					// when the meeting has no invitations.
					if(MyMeetingsActivity.this.meetingList.get(position).getInvitationsList()!=null && MyMeetingsActivity.this.meetingList.get(position).getInvitationsList().size() > 0)
						Meetingdetails.participantId = MyMeetingsActivity.this.meetingList.get(position).getInvitationsList().get(0).getParticipantId();
					else Meetingdetails.participantId = null;
					Meetingdetails.isFromMySchedule = false;
					// Online, fresh details are fetched before opening. Offline, the cached row
					// object is shown. Either way the screen opens without a request code, so it
					// returns nothing to onActivityResult.
					if(NetworkCheck.CheckNetwork(MyMeetingsActivity.this))
						MeetingMethods.callMobile_GetMeetingDetailsById(MyMeetingsActivity.this,MyMeetingsActivity.this.meetingList.get(position).getMeetingId(),MyMeetingsActivity.this.meetingList.get(position).getCategory(),new MeetingDetailsAsyncDoneListener() {
							@Override
							public void onComplete(MeetingBO meetingBO) {
								Meetingdetails.meetingBo = meetingBO;
								startActivity(new Intent(getApplicationContext(),Meetingdetails.class));
							}
						});
					else{
						Meetingdetails.meetingBo = MyMeetingsActivity.this.meetingList.get(position);
						startActivity(new Intent(getApplicationContext(),Meetingdetails.class));
					}
				}
			});
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		@Override
		public int getItemCount() {
			return meetingList.size();
		}

		 /**
		  * Looks up each row view and applies fonts once per holder. Text that differs per
		  * position is left to onBindViewHolder.
		  */
		 class ViewHolder extends RecyclerView.ViewHolder {
			 TextView nameTxt,descTxt,grpmeetingTxt,seeDetailsTxt,sgstTxt,
					nophoto_label,declineTxt,acceptTxt,moreTxt;
			 ImageView moreIcon,peopleIcon;
			 LinearLayout listrow;
			View grayView;
			View iconLayout;

			 public ViewHolder(View convertView) {
				super(convertView);

				nameTxt = convertView.findViewById(R.id.nameTxt);
				descTxt = convertView.findViewById(R.id.descTxt);
				grpmeetingTxt = convertView.findViewById(R.id.grpmeetingTxt);
				seeDetailsTxt = convertView.findViewById(R.id.see_deatils);
				sgstTxt = convertView.findViewById(R.id.sgstTxt);
				nophoto_label = convertView.findViewById(R.id.nophoto_label);
				Utils.setBackgroundColor(nophoto_label);
				declineTxt = convertView.findViewById(R.id.declineTxt);
				acceptTxt = convertView.findViewById(R.id.acceptTxt);
				moreTxt = convertView.findViewById(R.id.moreTxt);
				moreTxt.setText(StringsModel.getValue(StringsModel.f_more)+"...");
				moreIcon = convertView.findViewById(R.id.moreIcon);
				peopleIcon = convertView.findViewById(R.id.peopleIcon);
				listrow = convertView.findViewById(R.id.listrow);
				grayView = convertView.findViewById(R.id.grayView);
				iconLayout = convertView.findViewById(R.id.iconLayout);


				nameTxt.setTypeface(StaticData.typeface_regular);
				descTxt.setTypeface(StaticData.typeface_regular);
				grpmeetingTxt.setTypeface(StaticData.typeface_regular);
				seeDetailsTxt.setTypeface(StaticData.typeface_regular);
				sgstTxt.setTypeface(StaticData.typeface_regular);
				nophoto_label.setTypeface(StaticData.typeface_bold);
				declineTxt.setTypeface(StaticData.typeface_bold);
				acceptTxt.setTypeface(StaticData.typeface_bold);
				moreTxt.setTypeface(StaticData.typeface_bold);

			}

		}
	}

	/**
	 * Builds the options dialog for one meeting by showing all options and hiding those that do
	 * not apply. Most later checks hide more, and the last ones (actions not allowed, meeting type
	 * 1) hide even options shown earlier. It also records listClickPosition and isReminderAdded
	 * for the reminder and permission flow that may follow.
	 */
	void showOptionsDialog( final MeetingBO meetingBo,final int position) {
		listClickPosition = position;
		final MyDialog dialog = new MyDialog(this);
		dialog.setContentView(R.layout.meetingdetail_options);
		dialog.setTitle(meetingBo.getName());
		TextView accept = dialog.findViewById(R.id.accept);
		TextView decline = dialog.findViewById(R.id.decline);
		TextView reschedule = dialog.findViewById(R.id.reschedule);
		TextView cancel = dialog.findViewById(R.id.cancel);
		TextView transfer = dialog.findViewById(R.id.transfer);
		TextView reminder = dialog.findViewById(R.id.reminder);
		TextView history = dialog.findViewById(R.id.meeting_history);
		TextView send_reminder = dialog.findViewById(R.id.send_reminder);
		TextView no_show = dialog.findViewById(R.id.no_show);
		TextView add_edit_salesLead = dialog.findViewById(R.id.add_edit_sales_lead);
		TextView edit_location = dialog.findViewById(R.id.edit_location);
		// The sales-lead option is wired only when the layout has that view.
		if(add_edit_salesLead!=null)
			add_edit_salesLead.setOnClickListener(v -> {
				launchAddOrEditSalesLeadDialog(meetingBo);
				dialog.dismiss();
			});

		accept.setText(StringsModel.getValue(StringsModel.acpt_meeting));
		decline.setText(StringsModel.getValue(StringsModel.decline_meeting));
		reschedule.setText(StringsModel.getValue(StringsModel.reschdule_meeting));
		cancel.setText(StringsModel.getValue(StringsModel.cncl_meeting));
		transfer.setText(StringsModel.getValue(StringsModel.trnsfr_meeting));
		reminder.setText(StringsModel.getValue(StringsModel.add_reminder));
		history.setText(StringsModel.getValue(StringsModel.view_mting_history));
		send_reminder.setText(StringsModel.getValue(StringsModel.sendReminder));
		no_show.setText(StringsModel.getValue(StringsModel.no_show));
		// Falls back to the literal "Edit Location" when no localized string is available.
		edit_location.setText(StringsModel.getValue(StringsModel.edit_location).length() > 0 ?
				StringsModel.getValue(StringsModel.edit_location):"Edit Location");
		// Location editing is offered only to the organiser of a confirmed meeting whose preferred
		// point is SuggestedLocation. The returned location is copied into this same object, which
		// the confirmed adapter then finds in its group list.
		if(meetingBo.getPrefferdMeetingPoint().equalsIgnoreCase("SuggestedLocation") &&
				meetingBo.getOrganizerId().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId()) &&
				meetingBo.getmStatus().equalsIgnoreCase("Confirmed")){
			edit_location.setVisibility(View.VISIBLE);
			edit_location.setOnClickListener(v -> {
				dialog.dismiss();
				new EditMeetingSuggestedLocationDialog(meetingBo, result -> {
					if(result!=null && (result instanceof  MeetingBO)){
						meetingBo.setLocation(((MeetingBO)result).getLocation());
						confMeetingsAdapter.updateMeeting(meetingBo);
					}
				}).show(getSupportFragmentManager(),"EditMeetingSuggestedLocationDialog");
			});
		} else edit_location.setVisibility(View.GONE);

		// Declined, cancelled and transferred meetings lose every action except history and the
		// options shown later.
		if(meetingBo.getmStatus()!=null && (meetingBo.getmStatus().equals("Declined") ||
				meetingBo.getmStatus().equals("Cancelled") || meetingBo.getmStatus().equals("Transferred"))){
			accept.setVisibility(View.GONE);
			decline.setVisibility(View.GONE);
			reschedule.setVisibility(View.GONE);
			transfer.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			reminder.setVisibility(View.GONE);
		}




	  // Below Android 6 calendar access counts as granted. The reminder text then has three
	  // states: remove when a reminder exists, add when permission is granted, and add with a red
	  // italic permission-denied note otherwise.
	  if(meetingBo.getmStatus()!=null && meetingBo.getmStatus().equalsIgnoreCase("Confirmed")){
		if (Utils.hasMarshmallow()) {
			if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
				isCalendarPermissionEnabled = true;
			} else {
				isCalendarPermissionEnabled = false;
			}
		}else {
			isCalendarPermissionEnabled = true;
		}
			  // No-show appears only during event hours, when the setting allows it, for
			  // one-to-one meetings whose first invitation still has notify status "0".
			  if(MeetingUtils.isInDuringEventHours() && UservaluesModel.getAppSettings().isDisplayNoShowOptioninMeetings() &&
					  !meetingBo.isIsgroupmeeting() &&
					  meetingBo.getInvitationsList().get(0).getMeetingNotifyStatus().equalsIgnoreCase("0"))
			    no_show.setVisibility(View.VISIBLE);

			 // Stored in the field so callAddOrRemoveReminder, possibly after a permission prompt,
			 // knows whether to add or remove.
			 isReminderAdded = new AddOrRemoveCalUtils(this, meetingBo.getMeetingId(),
					 "Meeting", false).isReminderExists();
			if (isReminderAdded) {
				reminder.setText(StringsModel.getValue(StringsModel.remove_meeting_reminder));

			} else {
				if (isCalendarPermissionEnabled) {
					reminder.setText(StringsModel.getValue(StringsModel.add_meeting_reminder));
				} else {
					reminder.setText(Html.fromHtml(StringsModel.getValue(StringsModel.add_meeting_reminder)
							+ "<font color=#B40431> <i>" + StringsModel.getValue(StringsModel.cal_permission_denied_msg) + "</i></font>"));
				}
			}
		  }else reminder.setVisibility(View.GONE);

		  // Confirmed meetings never show accept or decline. AfterHours ones also lose reschedule
		  // and transfer, the organiser cannot transfer, and a group meeting with any confirmed
		  // participant cannot be rescheduled.
		  if(meetingBo.getmStatus()!=null && meetingBo.getmStatus().equalsIgnoreCase("confirmed")){
				if(meetingBo.getCategory().trim().equalsIgnoreCase("AfterHours")){
					accept.setVisibility(View.GONE);
					decline.setVisibility(View.GONE);
					reschedule.setVisibility(View.GONE);
					transfer.setVisibility(View.GONE);
				}else{
					accept.setVisibility(View.GONE);
					decline.setVisibility(View.GONE);
				  if(meetingBo.getOrganizerId().equals(UservaluesModel.getLoginUserValues().getUserId()))
					 transfer.setVisibility(View.GONE);
				  if(meetingBo.isIsgroupmeeting() && isAnyOneConfirmed(meetingBo))
					  reschedule.setVisibility(View.GONE);
			  }
		  }else if(meetingBo.getmStatus()!=null && meetingBo.getmStatus().equalsIgnoreCase("AwaitingConfirmation")){
				if(meetingBo.getCategory().trim().equalsIgnoreCase("AfterHours") ||
						meetingBo.getCategory().trim().equalsIgnoreCase("EmailInvitation")){
					transfer.setVisibility(View.GONE);
					reschedule.setVisibility(View.GONE);
					cancel.setVisibility(View.GONE);
				}else{
					if(!meetingBo.getOrganizerId().equals(UservaluesModel.getLoginUserValues().getUserId()))
						cancel.setVisibility(View.GONE);

					if(meetingBo.isIsgroupmeeting())
						reschedule.setVisibility(View.GONE);
				}
			}else if(meetingBo.getmStatus()!=null && meetingBo.getmStatus().equalsIgnoreCase("requested")){
				// For requested meetings the organiser of a one-to-one meeting can send a
				// reminder. AfterHours and EmailInvitation requests cannot be transferred or
				// rescheduled, organisers cannot transfer, and group requests allow neither.
				if(!meetingBo.isIsgroupmeeting() && meetingBo.getOrganizerId().equals(UservaluesModel.getLoginUserValues().getUserId()))
					send_reminder.setVisibility(View.VISIBLE);
				accept.setVisibility(View.GONE);
				decline.setVisibility(View.GONE);
				if(meetingBo.getCategory().equalsIgnoreCase("AfterHours") || meetingBo.getCategory().equalsIgnoreCase("EmailInvitation")){
					transfer.setVisibility(View.GONE);
					reschedule.setVisibility(View.GONE);
				}else{
					if(meetingBo.getOrganizerId().equals(UservaluesModel.getLoginUserValues().getUserId()))
						transfer.setVisibility(View.GONE);
					if(meetingBo.isIsgroupmeeting()){
						reschedule.setVisibility(View.GONE);
						transfer.setVisibility(View.GONE);
					}
				}
			}
	   // Transfer is hidden for users who may not request meetings and for meeting type 1,
	   // whatever the status.
	   if(!UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("True") || 
			   meetingBo.getMeetingType() == 1)
		   transfer.setVisibility(View.GONE);
		   
			
		// Each option dismisses the dialog before acting. Most then check profile visibility and
		// act on the position captured when the dialog opened.
		no_show.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				callNoShowClicked(meetingBo,position);
			}
		});

		send_reminder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(!Utils.checkProfileVisibility(MyMeetingsActivity.this))
					Utils.sendReminderToParticipant(meetingBo.getMeetingId(),meetingBo.getInvitationsList().get(0).getParticipantId(),MyMeetingsActivity.this);
			}
		});
		accept.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (!Utils.checkProfileVisibility(MyMeetingsActivity.this))
					callAcceptMeeting(position);
			}
		});
		decline.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (!Utils.checkProfileVisibility(MyMeetingsActivity.this))
					callDeclineMeeting(position);
			}
		});
		reschedule.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (!Utils.checkProfileVisibility(MyMeetingsActivity.this))
					callRescheduleMeeting(position);
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (!Utils.checkProfileVisibility(MyMeetingsActivity.this))
					callCancelMeeting(position);
			}
		});
		transfer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (!Utils.checkProfileVisibility(MyMeetingsActivity.this))
					transferBtnClicked(position);
			}
		});
		reminder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// On Android 6 and later the reminder goes through the permission check, which
				// resumes with listClickPosition, set when this dialog opened.
				if (Utils.hasMarshmallow()) {
					try {
						checkCalendarPermissionEnabled(PERMI_CAL_ADDCALENDAR);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else reminderBtnClicked(position);
			}
		});
		history.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
								// History is opened through static inputs, which must be set
								// before startActivity.
								ViewHistory.meetingId = meetingBo.getMeetingId();
				ViewHistory.category = meetingBo.getCategory();
				MyMeetingsActivity.this.startActivity(new Intent(getApplicationContext(),ViewHistory.class));
			}
		});
		if(meetingBo.getmStatus()!=null && meetingBo.getmStatus().equalsIgnoreCase("Confirmed")){
			// Sales-lead editing appears on confirmed meetings only for one fixed conference id
			// and company id pair. The hide-confirmed-options preference removes transfer,
			// reschedule and cancel.
			if(UservaluesModel.getLoginUserValues().getConfId() == 4192
					&& UservaluesModel.getLoginUserValues().getFkCompanyId().equalsIgnoreCase("1078269")){
				add_edit_salesLead.setVisibility(View.VISIBLE);
			}else add_edit_salesLead.setVisibility(View.GONE);

			if(ConfPrefData.isHideConfirmedMeetingOptions(this)){
						transfer.setVisibility(View.GONE);
						reschedule.setVisibility(View.GONE);
						cancel.setVisibility(View.GONE);
					}
		}

				// Final overrides: a meeting that disallows actions keeps only history and the
				// options it had otherwise, and meeting type 1 cannot be rescheduled or
				// transferred.
				if(!meetingBo.isShowActions()){
						accept.setVisibility(View.GONE);
					decline.setVisibility(View.GONE);
					cancel.setVisibility(View.GONE);
					reschedule.setVisibility(View.GONE);
					transfer.setVisibility(View.GONE);
					reminder.setVisibility(View.GONE);
					no_show.setVisibility(View.GONE);
				}
				if(meetingBo.getMeetingType() == 1){
						reschedule.setVisibility(View.GONE);
						transfer.setVisibility(View.GONE);
					}
		dialog.show();
	}

	/**
	 * When after-hours meetings are allowed, the user first picks a category. Otherwise the setup
	 * screen's static inputs are reset for a during-hours request with company "0" and no
	 * selection, advanced-search statics are cleared, and the setup opens. Both paths answer with
	 * SEND_MEETING_REQ_CODE, which reloads the types.
	 */
	void checkAndShowMeetingTypeAlert() {

		if(UservaluesModel.getLoginUserValues().getAllowAfterHours()!=null && UservaluesModel.getLoginUserValues().getAllowAfterHours().equalsIgnoreCase("true")){
			new MeetingCategoryOptions(MyMeetingsActivity.this,"meetings","0",SEND_MEETING_REQ_CODE).show();
		}else{
			QuickMeetingSetupDialog.cmgfrm = "meetings";
			QuickMeetingSetupDialog.meetingType = "during";
			QuickMeetingSetupDialog.companyId = "0";
			QuickMeetingSetupDialog.BaseComingFrom = "meetings";
			QuickMeetingSetupDialog.mSelected.clear();
			QuickMeetingSetupDialog.isGrpMeeting = false;
			AdvancedSearchDialog.clearStaticData();
			startActivityForResult(new Intent(getApplicationContext(),QuickMeetingSetupDialog.class),SEND_MEETING_REQ_CODE);
		}
	}


	/**
	 * Sends the whole meetingList, which on the confirmed tab holds the confirmed meetings. An
	 * empty list shows an alert instead.
	 */
	void callSyncDeviceCalendar(){
		if(meetingList.size() > 0)
			new AddOrRemoveCalUtils(MyMeetingsActivity.this).syncConfirmedMeetings(meetingList);
		else Utils.showAlertDialog(MyMeetingsActivity.this, StringsModel.getValue(StringsModel.alert_no_meetings_to_sync));
				}

	 /**
	  * Case-insensitive lookup of a type. Example: tabsTypes ["All", "Confirmed"] and "confirmed"
	  * give 1. No match, or a null type, gives 0, so the first tab is the fallback.
	  */
	 int getTabPositionByType(String type) {
		int pos = 0;
		for (int i = 0; i < tabsTypes.size(); i++) {
			if(tabsTypes.get(i).equalsIgnoreCase(type)){
				pos = i;
				break;
			}
		}
		return pos;
	}
	/**
	 * Reloads only when the reply contains "success" in any letter case. Other replies leave the
	 * list as it is.
	 */
	private void callDeclineMeeting(final int position){
		new MeetingActions(MyMeetingsActivity.this, meetingList.get(position), new AsyncDoneListener() {

			@Override
			public void onComplete(String strRes) {
				if(strRes.toLowerCase(Locale.getDefault()).contains("success")){
					meetingListViewModel.loadMeetingTypes();
				}	
			}
		}).declineMeeting();		
	}
	
	/**
	 * Same decline flow for a meeting object. On success it also logs the action for the swipe
	 * cards when that helper exists.
	 */
	private void callDeclineMeeting(final MeetingBO meetingBO){
		new MeetingActions(MyMeetingsActivity.this, meetingBO, new AsyncDoneListener() {

			@Override
			public void onComplete(String strRes) {
				if(strRes.toLowerCase(Locale.getDefault()).contains("success")){
					meetingListViewModel.loadMeetingTypes();
					if(swipeStackActions!=null)
						swipeStackActions.sendSwipeStackNotificationLOg(getCardBo(meetingBO));
				}	
			}
		}).declineMeeting();		
	}
	
	/**
	 * Reloads after every reply, successful or not; the MeetingBO overload below does the same.
	 */
	private void callCancelMeeting(final int position){
		new MeetingActions(MyMeetingsActivity.this, meetingList.get(position), new AsyncDoneListener() {

			@Override
			public void onComplete(String strRes) {				
					meetingListViewModel.loadMeetingTypes();					
				
			}
		}).cancelMeeting();		
	}
	
	private void callCancelMeeting(final MeetingBO meetingBO){
		new MeetingActions(MyMeetingsActivity.this, meetingBO, new AsyncDoneListener() {

			@Override
			public void onComplete(String strRes) {				
					meetingListViewModel.loadMeetingTypes();		
					
			}
		}).cancelMeeting();		
	}
	
	private void callRescheduleMeeting(final int position){
		doRescedule(position);
	}
	
	
	/**
	 * The reply may carry gamification data after the word "gameData". Example: "Success
	 * gameData{...}" splits into "Success " for the success test and "{...}" for the alert. A null
	 * reply does nothing.
	 */
	private void doRescedule(int position){
		new MeetingActions(MyMeetingsActivity.this, meetingList.get(position), new AsyncDoneListener() {

			@Override
			public void onComplete(String strRes) {
				if(strRes != null){
					String[] s=strRes.split("gameData");
					 if(s[0].toLowerCase(Locale.getDefault()).contains("success")){
						meetingListViewModel.loadMeetingTypes();
					}
					if(s.length>1&&s[1].trim().length()>0)
								Utils.showGamificationAlert(MyMeetingsActivity.this, s[1]);
				}
				
			}
		}).callrescheduleMeeting();
	}	
	
	/**
	 * Same reschedule flow for a meeting object instead of a list position.
	 */
	private void doRescedule(MeetingBO meetingBO){
		new MeetingActions(MyMeetingsActivity.this, meetingBO, new AsyncDoneListener() {

			@Override
			public void onComplete(String strRes) {
				if(strRes != null){
					String[] s=strRes.split("gameData");
					 if(s[0].toLowerCase(Locale.getDefault()).contains("success")){
						meetingListViewModel.loadMeetingTypes();
					}
					if(s.length>1&&s[1].trim().length()>0)
								Utils.showGamificationAlert(MyMeetingsActivity.this, s[1]);
				}
				
			}
		}).callrescheduleMeeting();
	}	


	/**
	 * Returns at once for a meeting that disallows actions, matching the options dialog, which
	 * hides accept for it. The reply is split on "gameData" as in doRescedule.
	 */
	private void callAcceptMeeting(final int position){
		if(!meetingList.get(position).isShowActions())
			return;
		new MeetingActions(MyMeetingsActivity.this, meetingList.get(position), s -> {
			if(s != null){
				String[] s1 =s.split("gameData");
				if(s1[0].toLowerCase(Locale.getDefault()).contains("success")){
					meetingListViewModel.loadMeetingTypes();
				}
				if(s1.length>1&&s1[1].trim().length()>0)
							Utils.showGamificationAlert(MyMeetingsActivity.this, s1[1]);
			}

		}).acceptMeeting();
	}

	/**
	 * Accept for a meeting object. On success it also logs the action for the swipe cards when
	 * that helper exists.
	 */
	private void callAcceptMeeting(final MeetingBO meetingBO){
		new MeetingActions(MyMeetingsActivity.this, meetingBO, new AsyncDoneListener() {

			@Override
			public void onComplete(String strRes) {
				if(strRes != null){
					String[] s=strRes.split("gameData");
					 if(s[0].toLowerCase(Locale.getDefault()).contains("success")){
						meetingListViewModel.loadMeetingTypes();
							if(swipeStackActions!=null)
								swipeStackActions.sendSwipeStackNotificationLOg(getCardBo(meetingBO));
					}
					if(s.length>1&&s[1].trim().length()>0)
								Utils.showGamificationAlert(MyMeetingsActivity.this, s[1]);
				}

			}
		}).acceptMeeting();
	}


	/**
	 * Shows the progress bar until the reply, then asks for the user's confirmed meetings for this
	 * conference. The HTML to print is in ResultData.Data; a missing or empty value is reported as
	 * nothing to print.
	 */
	private void callPrintMeetings(){
		Utils.showProgessBar(this, true);
		RESTServiceCall.callGETMethod(MyMeetingsActivity.this,"Meeting/PrintMeetings?conferenceId="+
				UservaluesModel.getLoginUserValues().getFkConferenceId()+"&personId="+UservaluesModel.getLoginUserValues().getUserId()+"&status=Confirmed"
				, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String error, JSONObject result) {
				Utils.showProgessBar(MyMeetingsActivity.this, false);
				if(error != null){
					Utils.showAlertDialog(MyMeetingsActivity.this, error);
				}else{
					JSONObject ja = result.optJSONObject("ResultData");
					if(ja!=null && ja.optString("Data").length() > 0){
						print(ja.optString("Data"));
					}else Utils.showAlertDialog(MyMeetingsActivity.this, StringsModel.getValue(StringsModel.alert_no_meetings_to_print));
				}
			}
		});
	}

	/**
	 * Renders the returned HTML off-screen. The print job is created in onPageFinished because the
	 * WebView's print adapter needs the loaded page.
	 */
	void print(String data){
		WebView webView = new WebView(this);
		printWebView = webView;
        webView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                createPrintJob(view);
            }
              @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets any navigation inside the printed page load in this same
                // WebView.
                return false;
            }
        });
        webView.loadDataWithBaseURL(null, data, "text/HTML", "UTF-8", null);
    }

    /**
     * Hands the loaded page to the system print dialog, named after the app followed by "
     * Meetings" and using default print attributes.
     */
    private void createPrintJob(WebView mWebView){
        PrintManager printManager = (PrintManager) MyMeetingsActivity.this.getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = mWebView.createPrintDocumentAdapter();
        String prntName = getResources().getString(R.string.app_name) + " Meetings";
        printManager.print(prntName, printAdapter,new PrintAttributes.Builder().build());
    }
	/**
	 * Opened from a push alert, the screen clears its statics and simply finishes. From
	 * gamification, it clears and either fetches the report online or returns to the gamification
	 * screen with CLEAR_TOP. Otherwise the shared first-level back handling decides, and statics
	 * are cleared only when it reports true.
	 */
	@Override
	public void onBackPressed() {
				if (comingFrom != null && comingFrom.equalsIgnoreCase("pushAlerts")) {
				 clearAllvalues();
				 comingFrom = "";
				 finish();
				}else if(isFromGamification){
					clearAllvalues();
					if(NetworkCheck.CheckNetwork(getApplicationContext()))
					   GamificationMethods.callGetGamificationReportByPerson(this,false);
					else startActivity(new Intent(getApplicationContext(), InAppGamificationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}else {
					if (Utils.onBackPressedFromFirstLevelScreens(MyMeetingsActivity.this)) {
						clearAllvalues();
					}
	}
	}

	/**
	 * Resets the static selection and search so the next visit starts unfiltered with no
	 * remembered row.
	 */
	public static void clearAllvalues() {
				listClickPosition = -1;
				advKeyword="";
				}

	/**
	 * Without calendar write access it requests both write and read access under the given code
	 * and stops, leaving onRequestPermissionsResult to continue. With access it continues at once:
	 * export syncs all meetings, and the reminder code adds or removes it for listClickPosition.
	 */
	void checkCalendarPermissionEnabled(int permissionCode){
		try {
			int hasPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CALENDAR);
			if (hasPermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR}, permissionCode);
			} else {
				if (permissionCode == PERMI_EXPORT_CAL) {
					callSyncDeviceCalendar();
				} else if (permissionCode == PERMI_CAL_ADDCALENDAR)
					reminderBtnClicked(listClickPosition);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

					@Override
					public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
						super.onRequestPermissionsResult(requestCode, permissions, grantResults);
						switch (requestCode) {
									case PERMI_CAL_ADDCALENDAR:
										if (grantResults.length > 0
								&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					reminderBtnClicked(listClickPosition);
					}else{
				   Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.WRITE_CALENDAR);
					}
				break;
					case PERMI_EXPORT_CAL:
					if (grantResults.length > 0
							&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				   callSyncDeviceCalendar();
					}else{
						Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.WRITE_CALENDAR);
					}
						break;

				default:
				break;
	}
	}
	/**
	 * After a successful report the first invitation's notify status becomes "1". On redraw the
	 * confirmed row then stops offering no-show. The position comes from meetingList.indexOf, so
	 * it must point at this meeting.
	 */
	private void callNoShowClicked(final MeetingBO meetingBo, final int position) {
		if (!Utils.checkProfileVisibility(MyMeetingsActivity.this))
			Utils.callManageMeetingStatusLog(meetingBo.getMeetingId(), meetingBo, MyMeetingsActivity.this, new AsyncDoneListener() {

				@Override
				public void onComplete(String strRes) {
					if(strRes!=null && strRes.trim().toLowerCase(Locale.getDefault()).contains("success")){
						meetingList.get(position).getInvitationsList().get(0).setMeetingNotifyStatus("1");
								confMeetingsAdapter.notifyDataSetChanged();
						}
				}
			});
	}
	/**
	 * Transfer reads its inputs from static fields, so they are set and its selection lists
	 * cleared before the screen starts. cmgfrom 10 marks this screen as the caller.
	 */
	void transferBtnClicked(int pos){
		TransferMeeting.meetingId = meetingList.get(pos).getMeetingId();
		TransferMeeting.cmgfrom = 10;
		TransferMeeting.host = meetingList.get(pos).getOrganizerId();
		TransferMeeting.isFromMySchedule = false;
		TransferMeeting.mSelected.clear();
		TransferMeeting.mPeopleList.clear();
		TransferMeeting.mPersonIds_check.clear();
		startActivity(new Intent(MyMeetingsActivity.this,TransferMeeting.class));
	}

	void reminderBtnClicked(final int position){
		callAddOrRemoveReminder(position);
	}

	private void launchAddOrEditSalesLeadDialog(MeetingBO meetingBO) {
		AddOrEditSaleLeadDialog.newInstance(meetingBO).show(getSupportFragmentManager(), "AddOrEditSaleLeadDialog");
	}

	/**
	 * Relies on isReminderAdded from the last options dialog: removes only the reminder when one
	 * exists, otherwise adds or updates the calendar entry with its reminder.
	 */
	void callAddOrRemoveReminder(int position){
		if(isReminderAdded)
			new AddOrRemoveCalUtils(MyMeetingsActivity.this,meetingList.get(position).getMeetingId(),
					"Meeting",true).removeOnlyReminder();
		else new AddOrRemoveCalUtils(MyMeetingsActivity.this,meetingList.get(position).getMeetingId(),
				"Meeting",true).addOrUpdateToCalenderAndReminder(meetingList.get(position),"","");
	}
	/**
	 * True as soon as any invitation of the meeting is confirmed, in any letter case. An empty
	 * invitation list gives false.
	 */
	boolean isAnyOneConfirmed(MeetingBO meetingBO){
		for(MeetingInvitationBO meetingInvitationBO : meetingBO.getInvitationsList()){
			if(meetingInvitationBO.getStatus().equalsIgnoreCase("Confirmed")){
				return true;
			}
		}

		return false;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode) {
			if(requestCode == DETAIL_REQ_CODE){
				if(data.getSerializableExtra("MEETING_BO")!=null){
					MeetingBO meetingBO = (MeetingBO) data.getSerializableExtra("MEETING_BO");
					if(listClickPosition!= -1) {
						if(meetingList.size() > listClickPosition) {
							meetingList.set(listClickPosition,meetingBO);
							if(selectedType!=null && selectedType.equals(CONFIRMED_MEETINGS)) {
								if(confMeetingsAdapter!=null)
									updateMeetingListView();
							}
							else if(viewadapter!=null)
								viewadapter.notifyDataSetChanged();
						}
					}else meetingListViewModel.loadMeetingTypes();
				}
			}else if(requestCode == SEND_MEETING_REQ_CODE){
				meetingListViewModel.loadMeetingTypes();
			}else if(requestCode == JOIN_VIRTUAL_REQ_CODE){
				meetingListViewModel.loadMeetings(selectedType, advKeyword);
			}

		} 
	
	}

	/**
	 * Expandable adapter for the confirmed tab. Groups come from groupKeys in order and children
	 * from confirmedMap, so it must be recreated or notified whenever those two are rebuilt.
	 */
	private class ConfirmedExpandAdapter extends BaseExpandableListAdapter{
		boolean isInMeetingDates = false;
		ConfirmedExpandAdapter(){
			// Event-hours state is captured once when the adapter is built, and getChildView uses
			// it for every row until the next rebuild.
			isInMeetingDates = MeetingUtils.isInDuringEventHours();
		}
		@Override
		public int getGroupCount() {
			return confirmedMap.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return confirmedMap.get(groupKeys.get(groupPosition)).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupKeys.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return confirmedMap.get(groupKeys.get(groupPosition));
		}

		/**
		 * The object passed in from showOptionsDialog is the one stored in its group list, so
		 * indexOf finds it. Storing the list back and notifying redraws the row with the new
		 * location.
		 */
		public void updateMeeting(MeetingBO meetingBo) {
			ArrayList<MeetingBO> list = confirmedMap.get(meetingBo.getMeetingGroup());
			list.set(list.indexOf(meetingBo), meetingBo);
			confirmedMap.put(meetingBo.getMeetingGroup(), list);
			notifyDataSetChanged();
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are all 0 and not stable, so the list tracks rows by position only.
			return 0;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {

			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.gamification_group, null);

			}
			convertView.findViewById(R.id.listrow).setBackgroundColor(Color.parseColor(ConfPrefData.getBottomColor(MyMeetingsActivity.this)));
			TextView textView = convertView.findViewById(R.id.listname);
			textView.setTypeface(StaticData.typeface_bold);
			textView.setText(Utils.convertHTMLTEXT(groupKeys.get(groupPosition)));
			textView.setTextColor(ContextCompat.getColor(MyMeetingsActivity.this, R.color.fullwhite));
			return convertView;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

			if(convertView == null){
				LayoutInflater vi = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.conf_meeting_row, null);

			}
			try {
				final TextView name =  convertView.findViewById(R.id.inviteename);
				TextView date =  convertView.findViewById(R.id.date);
				TextView slotActual =  convertView.findViewById(R.id.timeslotactual);
				TextView startTime =  convertView.findViewById(R.id.starttime);
				TextView meetingWithTxt = convertView.findViewById(R.id.meetingwith);
				ImageView moreBtn = convertView.findViewById(R.id.more_options);

				 TextView location =  convertView.findViewById(R.id.locationtext);

				 TextView seeDetailsTxt = convertView.findViewById(R.id.see_deatils);
				 TextView separator = convertView.findViewById(R.id.separator);
					TextView noShowView = convertView.findViewById(R.id.noShowView);

				 LinearLayout listrow = convertView.findViewById(R.id.listrow);
				 Button joinView = convertView.findViewById(R.id.joinView);

				name.setTypeface(StaticData.typeface_regular);
				startTime.setTypeface(StaticData.typeface_regular);
				date.setTypeface(StaticData.typeface_regular);
				slotActual.setTypeface(StaticData.typeface_regular);
				meetingWithTxt.setTypeface(StaticData.typeface_regular);
				location.setTypeface(StaticData.typeface_regular);
				seeDetailsTxt.setTypeface(StaticData.typeface_regular);
				separator.setTypeface(StaticData.typeface_regular);
				noShowView.setTypeface(StaticData.typeface_regular);

				final MeetingBO meetingBO = confirmedMap.get(groupKeys.get(groupPosition)).get(childPosition);

				if(meetingBO.getOrgName().length() > 0)
					name.setText(Utils.convertHTMLTEXT("<b>" + meetingBO.getName() +"," + "</b>"+" "+meetingBO.getOrgName()));
				else name.setText(Utils.convertHTMLTEXT("<b>" + meetingBO.getName() +"</b>"));
				date.setVisibility(View.GONE);

				// A server-formatted date with time zone is preferred. Otherwise the slot is
				// followed by the user's time zone code.
				if(meetingBO.getDisplayDateTimezone()!=null && meetingBO.getDisplayDateTimezone().length()>0)
					slotActual.setText(meetingBO.getDisplayDateTimezone());
				else
					slotActual.setText(Utils.convertHTMLTEXT(meetingBO.getSlot() +
							UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay()));
				// Without a display start time, the start is the text before the first "-" of the
				// slot; "10:00 AM - 10:30 AM" gives "10:00 AM". A slot without "-" is shown whole.
				if(meetingBO.getDisplayStartTime() != null && meetingBO.getDisplayStartTime().length() > 0)
					startTime.setText(meetingBO.getDisplayStartTime());
				else{
				if(meetingBO.getSlot().contains("-")){
					String[] splitString = meetingBO.getSlot().split("-");
					startTime.setText(Utils.convertHTMLTEXT(splitString[0].trim()));
				}else startTime.setText(Utils.convertHTMLTEXT(meetingBO.getSlot()));
				}

				if(meetingBO.getLocation().trim().length()>0){
					location.setText(Utils.convertHTMLTEXT(meetingBO.getLocation()));
					location.setVisibility(View.VISIBLE);
					// The location becomes a blue link when it holds a Zoom link or interactive
					// floor plans are on, and a map value exists. A Zoom link opens in a viewer
					// app. Anything else opens FloorPlan through its static inputs.
					if(Utils.isZoomMeeting(meetingBO.getViewMap())
							|| ConfPrefData.isMeetingInteractiveFloorplan(getApplicationContext())){
						if(meetingBO.getViewMap()!=null && meetingBO.getViewMap().length()>0){
							location.setTextColor(getResources().getColor(R.color.blue));
							location.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
			if(meetingBO.getViewMap()!=null && meetingBO.getViewMap().trim().length()>0){
							if (NetworkCheck.CheckNetwork(getApplicationContext())) {
								if(Utils.isZoomMeeting(meetingBO.getViewMap())){
									try {
										startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Utils.returnValidLink(meetingBO.getViewMap()))));
									} catch (Exception e) {
										e.printStackTrace();
									}
								}else{
								FloorPlan.pdf = meetingBO.getViewMap();
								FloorPlan.am_count = 11;
								FloorPlan.headerString = meetingBO.getLocation()+" "+StringsModel.getStrings().
									optString(StringsModel.floorplan_title);
								FloorPlan.isShowHome = true;
								startActivity(new Intent(MyMeetingsActivity.this,FloorPlan.class).putExtra("showDialog", true));
								}
							}else Utils.showNetworkOfFAlert(MyMeetingsActivity.this);
			}
				}
			});
		}else location.setTextColor(getResources().getColor(R.color.white));
					}
				}else location.setVisibility(View.GONE);
				// For group meetings the count excludes the user when they organise it. Example: a
				// participants count of "4" shows 3 for the organiser and 4 for anyone else.
				if(meetingBO.isIsgroupmeeting()){
					meetingWithTxt.setVisibility(View.VISIBLE);
					seeDetailsTxt.setVisibility(View.VISIBLE);
					seeDetailsTxt.setText(StringsModel.getValue(StringsModel.see_deatils));
					if(meetingBO.getOrganizerId().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId()))
						meetingWithTxt.setText(String.format(StringsModel.getValue(StringsModel.with_others),Integer.parseInt(meetingBO.getParticipantsCount())-1));
					else meetingWithTxt.setText(String.format(StringsModel.getValue(StringsModel.with_others),Integer.parseInt(meetingBO.getParticipantsCount())));
				}else{
					meetingWithTxt.setVisibility(View.GONE);
					seeDetailsTxt.setVisibility(View.GONE);
				}
				seeDetailsTxt.setOnClickListener(v -> {
					MeetingParticipantsDialog.meetingBO = meetingBO;
					startActivity(new Intent(getApplicationContext(),MeetingParticipantsDialog.class));
				});

				// A day header is shown on the first row of a group and wherever the display date
				// differs from the previous row's, so consecutive meetings on one day share a
				// header.
				if(childPosition == 0){
					separator.setText(Utils.getLocalizedDayAndMonthFullName(meetingBO.getDisplayMeetingDate()));
					separator.setVisibility(View.VISIBLE);
				}else{
					String perviousMeetingDate = confirmedMap.get(groupKeys.get(groupPosition)).get(childPosition-1).getDisplayMeetingDate();
					String currentMeetingDate = meetingBO.getDisplayMeetingDate();
					if(!perviousMeetingDate.equals(currentMeetingDate)){
						separator.setText(Utils.getLocalizedDayAndMonthFullName(meetingBO.getDisplayMeetingDate()));
						separator.setVisibility(View.VISIBLE);
					}else{
						separator.setVisibility(View.GONE);
					}
				}
				// Maps the grouped row back to its flat meetingList position, which the options
				// actions index by.
				moreBtn.setOnClickListener(v -> {
					showOptionsDialog(meetingBO,meetingList.indexOf(meetingBO));
				});
				// Unlike the recycler rows, confirmed rows open details for a result with
				// DETAIL_REQ_CODE, so edits come back through onActivityResult at
				// listClickPosition.
				listrow.setOnClickListener(v -> {
					listClickPosition = meetingList.indexOf(meetingBO);
					Meetingdetails.cmgfrom = 0;
					if(meetingBO.getInvitationsList()!=null && meetingBO.getInvitationsList().size() > 0)
						Meetingdetails.participantId = meetingBO.getInvitationsList().get(0).getParticipantId();
					else Meetingdetails.participantId = null;
					Meetingdetails.isFromMySchedule = false;
					if(NetworkCheck.CheckNetwork(MyMeetingsActivity.this))
						MeetingMethods.callMobile_GetMeetingDetailsById(MyMeetingsActivity.this,meetingBO.getMeetingId(),meetingBO.getCategory(),new MeetingDetailsAsyncDoneListener() {
							@Override
							public void onComplete(MeetingBO meetingBO) {
								Meetingdetails.meetingBo = meetingBO;
								startActivityForResult(new Intent(getApplicationContext(),Meetingdetails.class),DETAIL_REQ_CODE);
							}
						});
					else{
						Meetingdetails.meetingBo = meetingBO;
						startActivityForResult(new Intent(getApplicationContext(),Meetingdetails.class),DETAIL_REQ_CODE);
					}
				});

				// Inline no-show uses the same rules as the options dialog, plus the meeting
				// allowing actions and the event-hours state taken when the adapter was built.
				if(meetingBO.isShowActions()&&isInMeetingDates && UservaluesModel.getAppSettings().isDisplayNoShowOptioninMeetings() && !meetingBO.isIsgroupmeeting() && meetingBO.getInvitationsList().get(0).getMeetingNotifyStatus().equalsIgnoreCase("0")) {
					noShowView.setText(StringsModel.getValue(StringsModel.no_show));
					noShowView.setVisibility(View.VISIBLE);
				} else noShowView.setVisibility(View.GONE);

				noShowView.setOnClickListener(v -> callNoShowClicked(meetingBO, meetingList.indexOf(meetingBO)));
											// Join appears for virtual events with a virtual
											// resource when the user has video networking or the
											// meeting has a Zoom link. It is green when joining is
											// open and grey otherwise, and it is still clickable
											// when grey.
											if (UservaluesModel.getLoginUserValues().IsVirtualEvent &&
				meetingBO.isVirtualResource() && (UservaluesModel.getLoginUserValues().IsVideoNetworking || Utils.isZoomMeeting(meetingBO.getViewMap()))){
					joinView.setVisibility(View.VISIBLE);
					if(meetingBO.isShowJoinVideo())
						joinView.setBackground(ContextCompat.getDrawable(MyMeetingsActivity.this,R.drawable.green_button));
					else joinView.setBackground(ContextCompat.getDrawable(MyMeetingsActivity.this,R.drawable.gray_button_zoom));
					joinView.setOnClickListener(view -> {
					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
												// A Zoom link opens externally. Otherwise, for
												// video-networking users, a session is generated for
												// this meeting with JOIN_VIRTUAL_REQ_CODE, treating
												// a non-group meeting as one-to-one, and any
												// non-empty reply text is shown as an alert.
												if(meetingBO.getViewMap()!=null && meetingBO.getViewMap().length()>0 && Utils.isZoomMeeting(meetingBO.getViewMap())){

													try {
														startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Utils.returnValidLink(meetingBO.getViewMap()))));
													} catch (Exception e) {
														e.printStackTrace();
													}
												}
												else if(UservaluesModel.getLoginUserValues().IsVideoNetworking) {
													MeetingMethods.getGenerateMeetingSessionOrToken(MyMeetingsActivity.this, meetingBO.getMeetingId(),
															meetingBO, !meetingBO.isIsgroupmeeting(), JOIN_VIRTUAL_REQ_CODE, s -> {
																if (s!=null && s.length() > 0) {
																	Utils.showAlertDialog(MyMeetingsActivity.this, s);
														}
										});
									}
										} else
											Utils.showNetworkOfFAlert(MyMeetingsActivity.this);
											});
								}else joinView.setVisibility(View.GONE);
			}catch(Exception e){
			e.printStackTrace();
						}

		return convertView;
				}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
}

			 /**
			  * Runs on the main thread. A delivered STOP_REFRESH reloads the current list only if
			  * the confirmed tab is still selected, and nothing reschedules it until the next
			  * redraw.
			  */
			 private final Handler refreshHandler = new Handler() {
public void handleMessage(Message msg) {
	if (msg.what == STOP_REFRESH && selectedType.equalsIgnoreCase(CONFIRMED_MEETINGS)) {
						meetingListViewModel.loadMeetings(selectedType, advKeyword);
				}
	super.handleMessage(msg);
			}
};

	/**
	 * Refresh starts disabled; the scroll listener and the meetings observer enable it. Pulling
	 * hides the spinner at once, clears the search and reloads only on the confirmed and awaiting
	 * tabs when online, while on other tabs it turns refresh off again.
	 */
	private void initRefresh() {
						swipeRefreshLayout =  findViewById(R.id.swipe_refresh_layout);
						swipeRefreshLayout.setEnabled(false);
						swipeRefreshLayout.setOnRefreshListener(() -> {
							swipeRefreshLayout.setRefreshing(false);
							if(selectedType.equalsIgnoreCase(CONFIRMED_MEETINGS) || selectedType.equalsIgnoreCase(AWAITING_MEETINGS)){
								if (NetworkCheck.CheckNetwork(getApplicationContext())) {
									advKeyword = "";
									adv.setText(null);
									meetingListViewModel.loadMeetings(selectedType, "");
								}else Utils.showNetworkOfFAlert(MyMeetingsActivity.this);
							}else swipeRefreshLayout.setEnabled(false);
					});
	     }
			 /**
			  * Queues one reload after REFRESH_TIME. updateMeetingListView cancels the previous
			  * one before any new one is queued.
			  */
			 private void startConfirmedMeetingsHandler()  {

				 Message msg = new Message();
				 msg.what = STOP_REFRESH;
				 refreshHandler.sendMessageDelayed(msg, REFRESH_TIME  );
}
			 /**
			  * Removes any queued reload. Any exception it throws is only logged.
			  */
			 private void stopConfirmedMeetingHandler()  {

				 try {
					 refreshHandler.removeMessages(STOP_REFRESH);
				 } catch (Exception e) {
					 e.printStackTrace();
				 }
			 }
	/**
	 * Removes the queued reload so it cannot fire after the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopConfirmedMeetingHandler();
	}
}
