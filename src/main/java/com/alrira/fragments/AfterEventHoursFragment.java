/*
 * A meeting-request form that has the user pick a date, a start slot and an end slot from wheel
 * pickers filled by server calls, then fill in subject, location and description before sending.
 * The choices cascade: picking a date clears the start and end, picking a start clears the end,
 * and the end options are the start slots that come after the chosen one. Sending runs validation,
 * then checkHasAlreadyMeeting, an optional confirmation, sendNewVirtualMeetingRequest, and finally
 * gobackAFterMeetingSetn. The invitee data lives in static fields that newInstance sets and other
 * screens read and replace, so the most recent call's values apply to every instance.
 */
package com.alrira.fragments;

import static androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.AddMorePeople;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.dialog.QuickMeetingSetupAddMoreDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AfterEventHoursFragment extends BaseFragment {
	/**
	 * These are static, so they outlive the fragment and are shared by all instances. newInstance
	 * sets them before the fragment exists, and onActivityResult may later replace InviteId.
	 */
	public static String InviteId = null, Invitename = null,requestfrom="";
	private TextView inviteename,addMore,morePeopleTxt;
	private EditText location, subject, description,dateText,endTimeText,stTimeText;
	private WheelPicker dateWPicker,endTimePicker, stTimePicker;
	private Button inviteMeeting;
	private String selected_date;
	/**
	 * mAvailDisplyDates and mAvailabledates are parallel lists. Entry i in one matches entry i in
	 * the other, and dateSelected depends on that to turn a wheel position into the value sent to
	 * the server.
	 */
	private ArrayList<String> mAvailDisplyDates = new ArrayList<String>();// to show in wheelPicker
	private ArrayList<String> mAvailabledates = new ArrayList<String>();// useful to send
	/**
	 * Holds the time-slot strings the server returned for selected_date. It stays cached until a
	 * new date is picked, because loadDefaultStimeHints clears it.
	 */
	private ArrayList<String> mStartTime = new ArrayList<String>();
	/**
	 * Derived from mStartTime each time the end-time text is tapped, keeping only the slots after
	 * stTimeSelPos.
	 */
	private ArrayList<String> mEndTime = new ArrayList<String>();

	/**
	 * Shared with QuickMeetingSetupDialog.mSelected and with the setup fragment in onDetach. It is
	 * cleared once a send response arrives.
	 */
	public static HashMap Selected_people = new HashMap();

	/**
	 * Writes the static fields and returns a fragment with no arguments bundle. Nothing is
	 * restored from a Bundle, so the statics must be set before the view is created.
	 */
	public static AfterEventHoursFragment newInstance(String invitename, String inviteId, String inviteFrom,HashMap sel_people) {
		InviteId = inviteId;
		Invitename = invitename;
		Selected_people = sel_people;
		requestfrom = inviteFrom;
		return new AfterEventHoursFragment();
	}

	/**
	 * Request code for the participant editor. The AddMorePeople screen uses request code 1
	 * instead.
	 */
	private final int PARTI_REQ_CODE = 12;
	/**
	 * One visibility flag per picker. Tapping a picker's text toggles its own flag and sets the
	 * other two to false, so at most one wheel is open.
	 */
	private boolean isDatePickVisible = false,isEndTimePickVisible = false,isStTimePickVisible = false;
	private String sel_startTIme = null,sel_EndTime = null;
	/**
	 * Index into mStartTime of the chosen start slot. End options begin at stTimeSelPos + 1.
	 */
	private int stTimeSelPos = 0;

	/**
	 * Comma-joined IDs returned by AddMorePeople. It stays "" until that screen returns a result.
	 */
	private String people="";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.requestmeeting, container, false);

		// All view wiring sits in one try block. An exception part-way stops the remaining wiring,
		// but the view is still returned.
		try {
			inviteename =  rootView.findViewById(R.id.inviteename);
			inviteename.setTypeface(StaticData.typeface_bold);
			if(getActivity()!=null) {
				inviteename.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
			}
			inviteename.setText(Invitename);
			// The participant editor opens only when the QuickMeetingSetUpFragmentTAG fragment is
			// found in the fragment manager. Its result comes back under PARTI_REQ_CODE.
			inviteename.setOnClickListener(v -> {
				QuickMeetingSetupFragment setup_frgmntl = (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG");
				if(setup_frgmntl!=null) {
					Intent addMorePeople = new Intent(getActivity(), QuickMeetingSetupAddMoreDialog.class);
					addMorePeople.putExtra("TYPE", QuickMeetingSetupDialog.meetingType);
					addMorePeople.putExtra("COMPANYID", QuickMeetingSetupDialog.companyId);
					addMorePeople.putExtra("IS_GRP", false);
					addMorePeople.putExtra("SEL_PEOPLE", Selected_people);
					startActivityForResult(addMorePeople, PARTI_REQ_CODE);
				}
			});

			morePeopleTxt = rootView.findViewById(R.id.morePeopleTxt);
			dateText = rootView.findViewById(R.id.dateText);
			endTimeText = rootView.findViewById(R.id.timeText);
			stTimeText = rootView.findViewById(R.id.durationText);

			dateText.setTypeface(StaticData.typeface_regular);
			endTimeText.setTypeface(StaticData.typeface_regular);
			stTimeText.setTypeface(StaticData.typeface_regular);

			rootView.findViewById(R.id.locationText).setVisibility(View.GONE);

			dateWPicker = rootView.findViewById(R.id.dateWheel);
			endTimePicker = rootView.findViewById(R.id.timeWheel);
			stTimePicker = rootView.findViewById(R.id.durationWheel);

			rootView.findViewById(R.id.locationWheel).setVisibility(View.GONE);

			// This sets selected_date to "" before any click can happen. The start and end click
			// handlers call selected_date.length() with no null check.
			loadDefaultSpinnerHInts();

			setWheelSpinnerProperties(dateWPicker);
			setWheelSpinnerProperties(stTimePicker);
			setWheelSpinnerProperties(endTimePicker);

			dateWPickerListner();
			durationWPickerListner();
			endTimePickerListner();

			addMore = rootView.findViewById(R.id.addPeopleView);
			if(requestfrom.equalsIgnoreCase("meeting")){
				addMore.setVisibility(View.GONE);
			}
			addMore.setText(StringsModel.getStrings().optString(StringsModel.add_person));
			location = rootView.findViewById(R.id.suggestlocationfield);
			location.setVisibility(View.VISIBLE);
			location.setHint(StringsModel.getStrings().optString(StringsModel.hint_meeting_loc));
			location.setSingleLine(true);
			location.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			subject = rootView.findViewById(R.id.subject);
			subject.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			subject.setSingleLine(true);
			subject.setHint(StringsModel.getStrings().optString(StringsModel.subject_moditory));
			subject.setText(ConfPrefData.getDefaultMeetingSubject(getContext().getApplicationContext()));
			description = rootView.findViewById(R.id.description);
			description.setHint(StringsModel.getStrings().optString(StringsModel.desc));

			description.setImeOptions(EditorInfo.IME_ACTION_DONE);
			location.setTypeface(StaticData.typeface_regular);
			subject.setTypeface(StaticData.typeface_regular);
			description.setTypeface(StaticData.typeface_regular);

			// Closes every picker and asks the parent not to intercept touches while the finger is
			// down, so the field can scroll inside a scrolling parent. Interception is allowed
			// again on ACTION_UP. Returning false lets the EditText still handle the touch for
			// focus and cursor. ACTION_MASK strips the pointer-index bits before the comparison.
			location.setOnTouchListener((v, event) -> {
				if(v.getId()==R.id.suggestlocationfield){
					closeAllPickers();
					v.getParent().requestDisallowInterceptTouchEvent(true);
					if((event.getAction()&MotionEvent.ACTION_MASK)== MotionEvent.ACTION_UP){
						v.getParent().requestDisallowInterceptTouchEvent(false);
					}
				}
				return false;
			});

			description.setOnTouchListener((v, event) -> {
				if(v.getId()==R.id.description){
					closeAllPickers();
					v.getParent().requestDisallowInterceptTouchEvent(true);
					if((event.getAction()&MotionEvent.ACTION_MASK)== MotionEvent.ACTION_UP){
						v.getParent().requestDisallowInterceptTouchEvent(false);
					}
				}
				return false;
			});

			subject.setOnTouchListener((v, event) -> {
				if(v.getId()==R.id.subject){
					closeAllPickers();
					v.getParent().requestDisallowInterceptTouchEvent(true);
					if((event.getAction()&MotionEvent.ACTION_MASK)== MotionEvent.ACTION_UP){
						v.getParent().requestDisallowInterceptTouchEvent(false);
					}
				}
				return false;
			});

			dateText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hides the keyboard for the three text fields so it does not cover the wheel.
					if (getActivity() != null) {
						// hiding keypad
						InputMethodManager inputManager = (InputMethodManager) getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(location.getWindowToken(), 0);
						inputManager.hideSoftInputFromWindow(subject.getWindowToken(), 0);
						inputManager.hideSoftInputFromWindow(description.getWindowToken(), 0);
					}

					if(isDatePickVisible){
						dateWPicker.setVisibility(View.GONE);
					}else {
						// With no dates cached, the wheel is not shown here. getMeetingDates shows
						// it and selects the first date when the response arrives.
						if (mAvailabledates.size() == 0) {
							if (getActivity() != null) {
								if (NetworkCheck.CheckNetwork(getActivity())) {
									getMeetingDates();
								} else {
									Utils.showNetworkOfFAlert(getActivity());
								}
							}
						} else {
							dateWPicker.setVisibility(View.VISIBLE);
							dateWPicker.setData(mAvailDisplyDates);
						}
					}

					// The flag flips even when the dates are still loading. If the response has no
					// dates, getMeetingDates sets it back to false.
					isDatePickVisible = !isDatePickVisible;
					stTimePicker.setVisibility(View.GONE);
					endTimePicker.setVisibility(View.GONE);
					isStTimePickVisible = false; isEndTimePickVisible = false;
				} 
			});

			stTimeText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getActivity() != null) {
						// hiding keypad
						InputMethodManager inputManager = (InputMethodManager) getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(subject.getWindowToken(), 0);
						inputManager.hideSoftInputFromWindow(description.getWindowToken(), 0);
					}

					if(isStTimePickVisible){
						stTimePicker.setVisibility(View.GONE);
					}else {
						// No date has been picked yet. The early return skips the flag updates, so
						// every picker keeps its current state.
						if (selected_date.length() == 0) {
							if (getActivity() != null) {
								Utils.showAlertDialog(getActivity(),StringsModel.getValue(StringsModel.alert_select_date));
							}
							return;
						} else {
							// Slots are fetched once per date. loadDefaultStimeHints empties
							// mStartTime whenever a new date is chosen, which forces a fresh
							// fetch.
							if (mStartTime.size() == 0) {
								if (getActivity() != null) {
									if(NetworkCheck.CheckNetwork(getActivity())){
										getConferenceVirtualSlotsByDate();
									}else{
										Utils.showNetworkOfFAlert(getActivity());
									}
								}
							} else {
								stTimePicker.setVisibility(View.VISIBLE);
								stTimePicker.setData(mStartTime);
							}
						}
					}

					isStTimePickVisible = !isStTimePickVisible;
					dateWPicker.setVisibility(View.GONE);
					endTimePicker.setVisibility(View.GONE);
					isDatePickVisible = false;isEndTimePickVisible = false;
				}
			});

			endTimeText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getActivity() != null) {
						// hiding keypad
						InputMethodManager inputManager = (InputMethodManager) getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(subject.getWindowToken(), 0);
						inputManager.hideSoftInputFromWindow(description.getWindowToken(), 0);
					}

					if(isEndTimePickVisible){
						endTimePicker.setVisibility(View.GONE);
					}else {
						if(selected_date.length()==0) {
							if (getActivity() != null) {
								Utils.showAlertDialog(getActivity(),StringsModel.getValue(StringsModel.alert_select_date));
							}
							return;
						}else if (sel_startTIme==null||sel_startTIme.length() == 0) {  // end time spinner can come  only after selecting start time
							if (getActivity() != null) {
								Utils.showAlertDialog(getActivity(),StringsModel.getValue(StringsModel.hint_select_timeslot));
							}
							return;
						} else {
							// Example: with mStartTime = [09:00, 09:30, 10:00] and stTimeSelPos =
							// 0, mEndTime becomes [09:30, 10:00], and endTimeSelected(0) picks
							// 09:30. If the chosen start is the last slot, the list is empty and
							// the wheel is not shown.
							mEndTime.clear();
							for(int i=stTimeSelPos+1;i<mStartTime.size();i++) mEndTime.add(mStartTime.get(i));
							if(mEndTime.size()>0){
								endTimePicker.setData(mEndTime);
								endTimePicker.setVisibility(View.VISIBLE);
								endTimeSelected(0);
							}
						}
					}


					isEndTimePickVisible = !isEndTimePickVisible;
					dateWPicker.setVisibility(View.GONE);
					stTimePicker.setVisibility(View.GONE);
					isDatePickVisible = false;isStTimePickVisible = false;
				}
			});

			Button cancel = (Button) rootView.findViewById(R.id.cancel);
			cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			cancel.setTypeface(StaticData.typeface_regular);
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clears the cached lists, then pops one back-stack entry if more than one
					// exists. Otherwise it finishes the host activity.
					mAvailabledates.clear();
					mStartTime.clear();
					mEndTime.clear();

					if(getFragmentManager().getBackStackEntryCount()>1){
						getFragmentManager().popBackStack();
					}else if(getActivity()!=null){
						getActivity().finish();
					}
				}

			});

			addMore.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Passes state to AddMorePeople through its static fields before starting it.
					// putAll merges Selected_people into whatever AddMorePeople.mSelected already
					// holds.
					AddMorePeople.comingfrom = "Afterhours";
					AddMorePeople.InviteId = InviteId;
					AddMorePeople.mSelected.putAll(Selected_people);
					AddMorePeople.alreadySent = null;
					AddMorePeople.organizerId = null;

					if(getActivity()!=null){
						Intent addmore = new Intent(getActivity(), AddMorePeople.class);
						startActivityForResult(addmore, 1);
					}

				}
			});

			inviteMeeting = rootView.findViewById(R.id.invite);
			inviteMeeting.setText(StringsModel.getStrings().optString(StringsModel.send_meeting_req_btn));
			inviteMeeting.setTypeface(StaticData.typeface_bold);
			inviteMeeting.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// Start and end are both trimmed before comparing, because endTimeSelected
					// trims the end slot but startTimeSelected stores the start as returned.
					if(sel_startTIme!=null && sel_EndTime!=null && sel_startTIme.trim().equals(sel_EndTime.trim())){
						if(getActivity()!=null){
							Utils.showToast(getActivity(),StringsModel.getValue(StringsModel.alert_strt_time_end_time_same));
						}
					}
					else if(!(selected_date != null && selected_date.length()>0 && sel_startTIme != null && sel_EndTime != null && !subject.getEditableText().toString().trim().equals("")&&!location.getEditableText().toString().trim().equals(""))){
						if(getActivity()!=null){
							Utils.showToast(getActivity(), StringsModel.getValue(StringsModel.alert_fill_all_req_fileds));
						}
					}else{
						if(getActivity()!=null){
							if(NetworkCheck.CheckNetwork(getActivity())){
								checkHasAlreadyMeeting();
							}else{
								Utils.showNetworkOfFAlert(getActivity());
							}
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}


		return rootView;
	}

	/**
	 * Called from the text-field touch listeners so that no wheel stays open over the keyboard.
	 */
	void closeAllPickers(){
		dateWPicker.setVisibility(View.GONE);
		stTimePicker.setVisibility(View.GONE);
		endTimePicker.setVisibility(View.GONE);
		isDatePickVisible = false;isStTimePickVisible = false;isEndTimePickVisible = false;
	}

	private void setWheelSpinnerProperties(WheelPicker wheelPicker){
		wheelPicker.setCurtain(true);
		wheelPicker.setCyclic(false);
		wheelPicker.setAtmospheric(true);
		wheelPicker.setCurved(true);
		wheelPicker.setIndicator(true);
		wheelPicker.setItemTextColor(Color.GRAY);
		wheelPicker.setCurtainColor(Color.TRANSPARENT);
		wheelPicker.setIndicatorColor(Color.BLACK);

		wheelPicker.setItemAlign(getResources().getDimensionPixelOffset(R.dimen.padding_double));
		wheelPicker.setItemTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size));
		wheelPicker.setTypeface(StaticData.typeface_regular);

		// Item spacing is 25dp, converted to pixels using the activity's display metrics.
		if(getActivity()!=null) wheelPicker.setItemSpace((int)Utils.convertDpToPixel(25,getActivity()));
	}

	private void dateWPickerListner() {
		// Only onWheelSelected is handled, so the model changes only when the wheel settles on an
		// item, not while it scrolls.
		dateWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
			@Override
			public void onWheelScrolled(int i) {

			}

			@Override
			public void onWheelSelected(int position) {
				dateSelected(position);
			}

			@Override
			public void onWheelScrollStateChanged(int i) {

			}
		});
	}

	private void durationWPickerListner() {
		stTimePicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
			@Override
			public void onWheelScrolled(int i) {

			}

			@Override
			public void onWheelSelected(int position) {
				startTimeSelected(position);
			}

			@Override
			public void onWheelScrollStateChanged(int i) {

			}
		});
	}

	private void endTimePickerListner() {
		endTimePicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
			@Override
			public void onWheelScrolled(int i) {

			}

			@Override
			public void onWheelSelected(int position) {
				endTimeSelected(position);
			}

			@Override
			public void onWheelScrollStateChanged(int i) {

			}
		});
	}

	/**
	 * Maps the wheel position into both parallel lists. It then resets the start and end state, so
	 * the next start-time tap fetches slots for the new date.
	 */
	void dateSelected(int position){
		selected_date = mAvailabledates.get(position);
		dateText.setText(mAvailDisplyDates.get(position));

		loadDefaultStimeHints();
	}

	/**
	 * Remembers the position for building mEndTime. It also clears any end choice, since the old
	 * end may no longer come after the new start.
	 */
	void startTimeSelected(int position){
		stTimeSelPos =position;
		sel_startTIme =  mStartTime.get(position);
		stTimeText.setText(sel_startTIme);

		sel_EndTime = null;
		loadDefaultEndTimeHints();
	}

	void endTimeSelected(int position){
		// Trimmed here, so the end time shown and sent has no surrounding whitespace.
		sel_EndTime =   mEndTime.get(position).trim();
		endTimeText.setText(sel_EndTime);
	}

	/**
	 * Top of the reset cascade: date, then start (loadDefaultStimeHints), then end
	 * (loadDefaultEndTimeHints). Each level clears its own state and everything below it.
	 */
	void loadDefaultSpinnerHInts(){
		dateText.setText(null);
		dateText.setHint(StringsModel.getValue(StringsModel.hint_select_date));
		selected_date = "";

		loadDefaultStimeHints();
	}

	void loadDefaultStimeHints(){
		stTimeText.setText(null);
		stTimeText.setHint(StringsModel.getValue(StringsModel.alert_select_start_time));
		// Clearing mStartTime here is what makes the start-time click handler refetch slots.
		sel_startTIme = null; stTimeSelPos = 0; mStartTime.clear();

		loadDefaultEndTimeHints();
	}

	void loadDefaultEndTimeHints(){
		endTimeText.setText(null);
		endTimeText.setHint(StringsModel.getValue(StringsModel.alert_select_end_time));
		sel_EndTime = null; mEndTime.clear();
	}

	public void onResume() {
		super.onResume();
		if(getActivity() != null) {
			// Sets the title in the host activity's layout. It relies on R.id.jujamatitle existing
			// in that activity.
			TextView mTitle =  getActivity().findViewById(R.id.jujamatitle);
			mTitle.setText(StringsModel.getValue(StringsModel.after_hrs_title));
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result from AddMorePeople. The label shows how many IDs came back: "12,34," splits into
		// 2 entries, because String.split drops trailing empty strings.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				people = data.getExtras().getString("people");
				if(people.length()>0 && !people.equals("")){
					String[] usersid=people.split(",");
					if(usersid.length>0){
						morePeopleTxt.setText(usersid.length+" "+StringsModel.getValue(StringsModel.more_recepients));
						morePeopleTxt.setVisibility(View.VISIBLE);
					}
				}else{
					morePeopleTxt.setVisibility(View.GONE);
				}
			}else if (resultCode == 1011) {
				if (getActivity() != null)
				getActivity().finish();
			}
		}else if(requestCode == PARTI_REQ_CODE){
			// Only applied when the returned ID list differs from the current one. The editor
			// returns every recipient, so its list replaces the invitee IDs.
			if(resultCode == Activity.RESULT_OK &&data!=null&& !InviteId.equalsIgnoreCase(data.getStringExtra("SELECTEDIDS"))){
				InviteId = data.getStringExtra("SELECTEDIDS");
				// Chained assignment: the returned map becomes both Selected_people and
				// QuickMeetingSetupDialog.mSelected. The label counts IDs, so "5,8,9" shows 3.
				QuickMeetingSetupDialog.mSelected = Selected_people = (HashMap) data.getSerializableExtra("SEL_PEOPLE");
				inviteename.setText(InviteId.split(",").length+" "+ StringsModel.getValue(StringsModel.recipints_selected));
			}
		}
	}

	// API call to get data
	void getMeetingDates() {
		if(getActivity()!=null)
			Utils.showProgessBar(getActivity(), true);
		mAvailabledates.clear();mAvailDisplyDates.clear();
		if(getActivity()!=null){
			RESTServiceCall.callGETMethod(getActivity(), "Meeting/GetConferenceVirtualMeetingDates?conferenceId="+ UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String strResult, JSONObject jsonResult) {
					try {
						if(strResult != null && strResult.trim().length() > 0){
							if(getActivity()!=null) Utils.showAlertDialog(getActivity(), strResult);
						}else{
							if(jsonResult != null && jsonResult.optJSONObject("ResultData")!=null&&jsonResult.optJSONObject("ResultData").optJSONObject("Data")!=null){
								JSONArray jArray = jsonResult.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
								if(jArray !=null){
									for(int i=0; i<jArray.length(); i++){
										JSONObject jObj = jArray.optJSONObject(i);
										if(jObj!=null){
											mAvailDisplyDates.add(jObj.optString("DisplayMeetingDate"));
											// If ConferenceDate is shorter than ten characters,
											// substring throws. The catch then shows a toast, and
											// rows added before the failure are kept.
											mAvailabledates.add(jObj.optString("ConferenceDate").substring(0,10));
										}
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
                        if(getActivity()!=null)
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
					}finally{
                        if(getActivity()!=null)
                            Utils.showProgessBar(getActivity(), false);
						if(mAvailabledates.size()>0){
							dateWPicker.setVisibility(View.VISIBLE);
							dateWPicker.setData(mAvailDisplyDates);
							dateSelected(0);
						}else {
                            if(getActivity()!=null)
							Utils.showAlertDialog(getActivity(),StringsModel.getValue(StringsModel.alert_no_meeting_dates_avail));
							dateWPicker.setVisibility(View.GONE);
							selected_date = "";
							isDatePickVisible = false;
						}
					}
				}
			});
		}
	}

	/**
	 * Clears the slot lists and fetches slots for selected_date. The try/catch only covers
	 * building and issuing the request; the response is handled in the callback.
	 */
	void getConferenceVirtualSlotsByDate() {
		if(getActivity()!=null)
			Utils.showProgessBar(getActivity(), true);

		try {
            mStartTime.clear();mEndTime.clear();
            if(getActivity()!=null){
                Uri.Builder  params = new Uri.Builder();
                // Uri.Builder with only query parameters prints as
                // "?conferenceId=…&conferenceDate=…", which is appended directly to the endpoint
                // path.
                params.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                params.appendQueryParameter("conferenceDate", selected_date);

				RESTServiceCall.callGETMethod(getActivity(), "Meeting/GetConferenceVirtualSlotsByDate"+params.toString(), null, new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String strResult, JSONObject jsonResult) {
						if(strResult != null && strResult.trim().length() > 0){
							if(getActivity()!=null)Utils.showAlertDialog(getActivity(),strResult);
						}else if(jsonResult != null && jsonResult.optJSONObject("ResultData")!=null&&jsonResult.optJSONObject("ResultData").optJSONArray("Data")!=null){
							JSONArray jArray = jsonResult.optJSONObject("ResultData").optJSONArray("Data");
							if(jArray !=null){
								for(int i=0; i<jArray.length(); i++){
									JSONObject jObj = jArray.optJSONObject(i);
									// Each entry of ResultData.Data contributes its TimeSlot
									// string in server order. That order drives the rule that end
									// options are the slots after the chosen start.
									mStartTime.add(jObj.optString("TimeSlot"));
								}
							}
						}

						if(getActivity()!=null)Utils.showProgessBar(getActivity(), false);
						if(mStartTime.size()>0){
							stTimePicker.setVisibility(View.VISIBLE);
							stTimePicker.setData(mStartTime);
							// Auto-selects the first slot, which sets sel_startTIme and clears the
							// end choice.
							startTimeSelected(0);
						}else {
							if(getActivity()!=null)Utils.showAlertDialog(getActivity(),StringsModel.getValue(StringsModel.alert_no_time_slots_avail));
							stTimePicker.setVisibility(View.GONE);
							sel_EndTime = null;
							isStTimePickVisible = false;
						}

					}
				});
            }
		} catch (Exception e) {
			if(getActivity()!=null)Utils.showProgessBar(getActivity(), false);
		}

	}

	void checkHasAlreadyMeeting(){
		if(getActivity()!=null){
			// Sends the date and the slot range joined as "start - end", for example "10:00 -
			// 10:30". A non-blank reply means a meeting already exists at that time and triggers a
			// confirmation. A blank reply sends straight away.
			MeetingMethods.callRequest_CheckHasAlreadyMeeting(getActivity(), selected_date, sel_startTIme+" - "+sel_EndTime, "Request", new AsyncDoneListener() {
				@Override
				public void onComplete(String strResult) {
					if(strResult.trim().length()>0){
						if(getActivity()!=null){
							MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getValue(StringsModel.alertForSendMeetingIfAlreadySession), null, null, 0, new MyAlertListener() {
								@Override
								public void posBtnClicked() {
									if(getActivity()!=null){
										if(NetworkCheck.CheckNetwork(getActivity())){
											sendNewVirtualMeetingRequest();
										}else{
											Utils.showNetworkOfFAlert(getActivity());
										}
									}
								}

								// Declining the confirmation does nothing, and the form stays as
								// filled.
								@Override
								public void negBtnClicked() {

								}
							});
						}
					}else {
						if(getActivity()!=null){
							if(NetworkCheck.CheckNetwork(getActivity())){
								sendNewVirtualMeetingRequest();
							}else{
								Utils.showNetworkOfFAlert(getActivity());
							}
						}
					}

				}
			});
		}
	}

	/**
	 * Builds the request body from the form and the static invitee data, then POSTs it. The
	 * progress bar is hidden in the callback, or in the catch if building the JSON fails.
	 */
	void sendNewVirtualMeetingRequest() {
		if(getActivity()!=null)
			Utils.showProgessBar(getActivity(), true);
		try {
			final JSONObject jObject = new JSONObject();
			// The invitee ID is appended to the added participant IDs, which end in a comma
			// ("12,34," from AddMorePeople). people itself is left as it is for a resend.
			String participantIds = people+InviteId;
			jObject.put("organizerId",UservaluesModel.getLoginUserValues().getUserId());
			jObject.put("participantIds", participantIds);
			jObject.put("conferenceId",  UservaluesModel.getLoginUserValues().getFkConferenceId());
			jObject.put("subject",subject.getText().toString().trim());
			jObject.put("description",description.getText().toString().trim());
			jObject.put("meetingDate",selected_date);
			jObject.put("startTime",sel_startTIme);
			jObject.put("endTime",sel_EndTime);
			// Location is sent untrimmed, while subject and description are trimmed.
			jObject.put("location",location.getEditableText().toString());
			// Example: people "" with InviteId "7" gives "7", so IsGroupMeeting is false. People
			// "12," with InviteId "7" gives "12,7", which is two entries, so it is true.
			if (participantIds.split(",").length > 1) {
				jObject.put("IsGroupMeeting", true);
			} else {
				jObject.put("IsGroupMeeting", false);
			}
			if(getActivity()!=null){
				RESTServiceCall.callPostMethod(getActivity(), "Meeting/SendNewVirtualMeetingRequest_V2", jObject, new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String strResult, JSONObject jsonResult) {
						if(getActivity()!=null){
							Utils.showProgessBar(getActivity(), false);
                            // Cleared on every response received while attached, whether or not
                            // the send succeeded.
                            Selected_people.clear();

							if(strResult != null && strResult.trim().length() > 0){
                                Utils.showAlertDialog(getActivity(),strResult);
							}else if(jsonResult != null && jsonResult.optJSONObject("ResultData")!=null){
								final String data =  jsonResult.optJSONObject("ResultData").optString("ResultMessage");
								final String gameMssg = jsonResult.optJSONObject("ResultData").optString("GamificationMessage");
								// Success is detected by "success" appearing anywhere in the
								// lower-cased ResultMessage. Any other message is shown in an info
								// alert, and its OK button navigates away just like the success
								// path.
								if(data.toLowerCase().contains("success")){
									new TrackDetails(getActivity(),"AfterhoursMeetingRequest");
									Utils.showToast(getActivity(), jsonResult.optJSONObject("ResultData").optString("DisplayMessage"));
									gobackAFterMeetingSetn(gameMssg);
								}else{
									MyAlertUtils.showInfoAlert(getActivity(), jsonResult.optJSONObject("ResultData").optString("DisplayMessage"), new MyAlertListener() {
										@Override
										public void posBtnClicked() {
											gobackAFterMeetingSetn(gameMssg);
										}

										@Override
										public void negBtnClicked() {
										}
									});

								}
							}

						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(getActivity()!=null)Utils.showProgessBar(getActivity(), false);
		}

	}

	void gobackAFterMeetingSetn(final String gameMssg){
		// Decides how to leave by checking the host activity's toString, which by default contains
		// its class name. If it contains "meeting" or "aftereventhoursdialog", the activity is
		// finished.
		if(getActivity().toString().toLowerCase().contains("meeting")||getActivity().toString().toLowerCase().contains("aftereventhoursdialog")){
		    // The result is set only when the host was started for a result. The caller can then
		    // show its "Requested" meetings.
		    if(getActivity().getCallingActivity()!=null){
                MyMeetingsActivity.selectedType = "Requested";
                getActivity().setResult(Activity.RESULT_OK);
            }
			getActivity().finish();
		}else{
			// When hosted elsewhere, pops back to and including the setup fragment if it is on the
			// stack. Otherwise it pops one entry.
			QuickMeetingSetupFragment setup_frgmntl = (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG");
			if(setup_frgmntl!=null){
				getFragmentManager().popBackStack("QuickMeetingSetUpFragmentTAG", POP_BACK_STACK_INCLUSIVE);
			}else{
				getFragmentManager().popBackStack();
			}
		}
		// The gamification alert is shown after navigation, and only for a non-blank message.
		if(gameMssg!=null&&gameMssg.trim().length()>0)
            if(getActivity()!=null)Utils.showGamificationAlert(getActivity(), gameMssg);
	}

	public void onDetach(){
		super.onDetach();
		// Hands the possibly edited Selected_people back to the setup fragment, so it sees
		// participant changes made here.
		QuickMeetingSetupFragment setup_frgmntl = (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG");
		if(setup_frgmntl!=null){
			setup_frgmntl.mSelected = Selected_people;
		}
	}
}
