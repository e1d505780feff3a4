/*
 * Builds and sends a quick meeting request to people chosen on an earlier setup screen. Static
 * fields set by newInstance carry the recipient ids, their count, the selection map and the group
 * flag. onActivityResult and onDetach copy these back to the setup dialog and setup fragment. The
 * form is a cascade of date, then duration and optional start hour when custom durations are
 * allowed, then time slot, then location type: each pick clears the later steps, and each wheel
 * fetches its list from the server the first time it opens. Sending fetches every recipient's
 * status, keeps only "available" people, checks for a clashing meeting, then posts one group
 * request or a bulk one-to-one request.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.CustomFont;
import com.alrira.MeetingAvailabillityDialog;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.People_BO;
import com.alrira.dialog.QuickMeetingSetupAddMoreDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.MeetingRequestDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MeetingUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendQuickMeetingFragment extends BaseFragment {

	private TextView inviteename, timezoneTimeslotTxt;
	private EditText dateText, timeslotText,locText,durationText,stHoursText;

	/**
	 * Selection map handed in by newInstance, sent to the add-more activity as "SEL_PEOPLE",
	 * replaced by its result and copied back to the setup fragment in onDetach. Being static, it
	 * is shared by every instance of this class.
	 */
	private static HashMap<String, Boolean> Selected_people;
	/**
	 * Recipient count shown in the header as "<count> recipients selected"; with isGrpMeeting it
	 * decides in onActivityResult whether to switch to the plan meeting screen.
	 */
	private static int count;
	/**
	 * Recipient id string sent to every server call. The attendee dialog's send button overwrites
	 * it with the available person ids joined by commas. getTimeSlotsForMeetingBlast treats a
	 * value without a comma as a single person.
	 */
	private static String people;
	/**
	 * Chooses the send path: true posts one group request through sendNewMeetingRequest, false
	 * posts one-to-one requests through sendNewBulkOnetoOneMeetingRequest.
	 */
	private static boolean isGrpMeeting;

	private WheelPicker dateWPicker, timeWPicker,locPicker, durationPicker, stHoursPicker;

	private Button cancel, inviteMeeting;
	
	private TextView help_note_text,help_note_text2, readMore, meeting_limit_txt;
	private LinearLayout help_layout2;
	/**
	 * True only in the SUSA build when a stored meeting note is non-empty; the second help line
	 * then shows that note instead of the location help note.
	 */
	private boolean hasSUSAhelpNote;

	private EditText suggestLocation;

	/**
	 * Request code for the add-more participants activity; onActivityResult ignores results that
	 * carry any other code.
	 */
	private final int PARTI_REQ_CODE = 12;

	private EditText subject, description;

	/**
	 * Each flag records whether its wheel counts as open. A field's click handler toggles its own
	 * flag and clears the other four, so at most one is set. A flag can be true while its wheel is
	 * still waiting for its first fetch.
	 */
	private boolean isDatePickVisible = false, isTimePickVisible = false,isDurationPickVisible = false, isLocPickVisible = false, isStHoursPickVisible = false;

	/**
	 * An empty string means "not chosen yet", and every check uses length() == 0. selected_date
	 * holds the server value from mAvailConfDates, not the display text. selected_meetingType
	 * holds an id from mAvailableIds, such as "SuggestedLocation".
	 */
	private String selected_date = "", selected_meetingType = "", selected_time = "", selected_duration = "", selected_stHours="";
	/**
	 * isSuggestLocation makes the send button require non-blank suggested location text.
	 * isAllCustomDurations turns on the duration step and is set once in onCreateView.
	 */
	private boolean isSuggestLocation = false, isAllCustomDurations = false;

	/**
	 * These are pairs of parallel lists read at the same index: display and server dates, ids with
	 * raw and localized type names, and start hour names with their values. An empty list means
	 * "not fetched yet", so the matching click handler fetches instead of showing the wheel.
	 */
	private ArrayList<String> mAvailConfDates = new ArrayList<>(), mAvailDisplyDates = new ArrayList<>(),
			mAvailabletimes = new ArrayList<>(), mAvailableduration = new ArrayList<>(),
			mAvailabletypes = new ArrayList<>(), mAvailabletypeDisplayNames = new ArrayList<>(), mAvailableIds = new ArrayList<>(),
			mStartHoursNames = new ArrayList<>(), 	mStartHoursValues = new ArrayList<>();
	
	/**
	 * Recipients with their request status, filled by callGetSelectedAttendeeStatus and read by
	 * the attendee dialog's send button and by PeopleStatueAdapter.
	 */
	private ArrayList<People_BO> mSelPeoples = new ArrayList<>();

	/**
	 * Stores its arguments in static fields rather than in fragment arguments, so a later call
	 * overwrites them for every instance. The map is copied into a fresh HashMap, so later changes
	 * to the caller's map do not reach this screen. A null or empty map leaves an empty selection.
	 */
	public static SendQuickMeetingFragment newInstance(HashMap<String, Boolean> selected_people2, String people_str, int cou, boolean isgrp) {
		count = cou;
		isGrpMeeting = isgrp;
		people = people_str;
		Selected_people = new HashMap<>();
		if (selected_people2 != null && selected_people2.size()>0)
			Selected_people.putAll(selected_people2);
		
		return new SendQuickMeetingFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false, because the fragment manager attaches the returned
		// view itself.
		View view = inflater.inflate(R.layout.requestmeeting, container, false);
		// All setup runs inside one try block. If any step throws, the remaining wiring is skipped
		// and the partly set up view is still returned.
		try {
			
			// Boolean.valueOf(String) is true only for "true" in any letter case, so any other
			// stored text keeps the duration step hidden.
			if (UservaluesModel.getLoginUserValues().getAllowCustomDuration() != null && Boolean.valueOf(UservaluesModel.getLoginUserValues().getAllowCustomDuration()))
				isAllCustomDurations = true;
			
			inviteename = view.findViewById(R.id.inviteename);

			inviteename.setTypeface(StaticData.typeface_bold);
			inviteename.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));

			// Recipients are changed by tapping the header text (see its click listener below), so
			// these two views stay hidden.
			view.findViewById(R.id.morePeopleTxt).setVisibility(View.GONE);
			view.findViewById(R.id.addPeopleView).setVisibility(View.GONE);

			dateText = view.findViewById(R.id.dateText);
			timeslotText = view.findViewById(R.id.timeText);
		 	locText = view.findViewById(R.id.locationText);
		 	durationText = view.findViewById(R.id.durationText);
		 	stHoursText = view.findViewById(R.id.select_sthours);
		 		
		 	timezoneTimeslotTxt = view.findViewById(R.id.timezone_timeslot_txt);
		 	timezoneTimeslotTxt.setTypeface(StaticData.typeface_italic);
		 	// Hidden until a time slot is picked and getDisplayBothTimezones gets non-empty text
		 	// from the server.
		 	timezoneTimeslotTxt.setVisibility(View.GONE);
		 	
			dateText.setTypeface(StaticData.typeface_regular);
			timeslotText.setTypeface(StaticData.typeface_regular);
			locText.setTypeface(StaticData.typeface_regular);
			durationText.setTypeface(StaticData.typeface_regular);
			stHoursText.setTypeface(StaticData.typeface_regular);
			
			dateWPicker = view.findViewById(R.id.dateWheel);
			timeWPicker = view.findViewById(R.id.timeWheel);
			locPicker = view.findViewById(R.id.locationWheel);
			durationPicker = view.findViewById(R.id.durationWheel);
			stHoursPicker = view.findViewById(R.id.sthours_picker);
		 	
			// All five wheels get the same look. Each listener method then routes onWheelSelected
			// to the matching *Selected method.
			setWheelSpinnerProperties(dateWPicker);
			setWheelSpinnerProperties(durationPicker);
			setWheelSpinnerProperties(timeWPicker);
			setWheelSpinnerProperties(locPicker);
			setWheelSpinnerProperties(stHoursPicker);
			dateWPickerListner();
			durationWPickerListner();
			timeWPickerListner();
			locWPickerListner();
			stHoursWPickerListner();
			
			suggestLocation = view.findViewById(R.id.suggestlocationfield);
			suggestLocation.setHint(StringsModel.getStrings().optString(StringsModel.hint_suggest_loc));
			suggestLocation.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			suggestLocation.setSingleLine(true);
			suggestLocation.setTypeface(StaticData.typeface_regular);

			help_note_text = view.findViewById(R.id.help_note_text);
			help_note_text2 = view.findViewById(R.id.help_note_text2);
			readMore = view.findViewById(R.id.read_more);
			help_layout2 = view.findViewById(R.id.help_layout2);
			// The SUSA note counts only in that build type and only when the stored text is
			// non-empty.
			if (BuildConfig.BUILDTYPE == BuildType.SUSA && ConfPrefData.getSusaMeetingNote(getActivity()).length()>0)
				hasSUSAhelpNote = true;
			else
				hasSUSAhelpNote = false;
			
			// The second help area appears if either note has text. The SUSA note wins and may get
			// a "read more" link. With neither note, help_layout2 keeps its layout visibility.
			if (hasSUSAhelpNote || ConfPrefData.getHelpNoteMeetingLocation(getActivity()).trim().length() > 0) {
				help_layout2.setVisibility(View.VISIBLE);
				if (hasSUSAhelpNote) {
					help_note_text2.setText(Utils.convertHTMLTEXT(ConfPrefData.getSusaMeetingNote(getActivity())));
					Utils.checkAndDisplayReadMore(getActivity(), readMore, help_note_text2);
				}else
					help_note_text2.setText(Utils.convertHTMLTEXT(ConfPrefData.getHelpNoteMeetingLocation(getActivity())));
			}
			
			help_note_text.setTypeface(StaticData.typeface_regular);
			// The first help line is shown on every build, with the localized request hint
			// converted from HTML.
			help_note_text.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.req_meeting_hint_msg)));
			help_note_text.setVisibility(View.VISIBLE);

			TextView availText = view.findViewById(R.id.availText);
			availText.setText(StringsModel.getValue(StringsModel.update_my_avail_settings));
			availText.setVisibility(View.VISIBLE);
			availText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				    // Opens the availability settings dialog over this screen. It does not touch
				    // the lists cached here.
				    new MeetingAvailabillityDialog(getActivity(), "Partnering", null, true, null).show();
				}
			});

			meeting_limit_txt = view.findViewById(R.id.meeting_limit_txt);
			meeting_limit_txt.setTypeface(StaticData.typeface_regular);
			// The remaining meeting-limit counter is shown only when this app setting flag is on;
			// MeetingUtils fills in its text.
			if (UservaluesModel.getAppSettings().isAcceptedDeclinedIncreaseDepletedCount) {
				meeting_limit_txt.setVisibility(View.VISIBLE);
				MeetingUtils.bindMeetingLimitCount(meeting_limit_txt);
			} else {
				meeting_limit_txt.setVisibility(View.GONE);
			}
			
			subject = view.findViewById(R.id.subject);
			subject.setHint(StringsModel.getStrings().optString(StringsModel.subject_moditory));
			subject.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			subject.setSingleLine(true);

			// The subject is prefilled from stored preferences. The send button requires it to be
			// non-blank after trimming.
			subject.setText(ConfPrefData.getDefaultMeetingSubject(getContext().getApplicationContext()));

			description = view.findViewById(R.id.description);
			description.setHint(StringsModel.getStrings().optString(StringsModel.desc));
			description.setImeOptions(EditorInfo.IME_ACTION_DONE);
			// Touching the suggested location field closes any open wheel. Returning false lets
			// the EditText still take focus and place the cursor.
			suggestLocation.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent motionEvent) {
					if (v.getId() == R.id.suggestlocationfield)
						closeAllPickers();
					return false;
				}});
			
			description.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (v.getId() == R.id.description) {
						closeAllPickers();
						// Stops the scrolling parent from taking the gesture, so the field can
						// scroll its own text. The hold is released on ACTION_UP. Returning false
						// keeps normal EditText handling.
						v.getParent().requestDisallowInterceptTouchEvent(true);

						if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
							v.getParent().requestDisallowInterceptTouchEvent(false);
						}
					}
					return false;
				}
			});
			
			
			subject.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (v.getId() == R.id.subject) {
						closeAllPickers();
						v.getParent().requestDisallowInterceptTouchEvent(true);

						if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
							v.getParent().requestDisallowInterceptTouchEvent(false);
						}
					}
					return false;
				}
			});
			
			subject.setTypeface(StaticData.typeface_regular);
			description.setTypeface(StaticData.typeface_regular);

			// Without custom durations, the duration row is hidden and time slots are fetched with
			// duration "0" and an empty start hour. The start hour row is shown only when custom
			// durations and the start-time dropdown setting are both on.
			if (!isAllCustomDurations) {
				durationText.setVisibility(View.GONE);
				durationPicker.setVisibility(View.GONE);
			}else if(UservaluesModel.getAppSettings().isDisplayMeetingStartTimeDropdown()){
		 		stHoursText.setVisibility(View.VISIBLE);
		 	}
			
			inviteename.setOnClickListener(v -> {

                // Editing recipients works only while the setup fragment is on the back stack
                // under "QuickMeetingSetUpFragmentTAG"; otherwise the tap does nothing. The
                // meeting type and company id come from static QuickMeetingSetupDialog fields. The
                // result returns to onActivityResult under PARTI_REQ_CODE.
                QuickMeetingSetupFragment frag = (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG");
                if (frag != null){

                    Intent se = new Intent(getActivity(), QuickMeetingSetupAddMoreDialog.class);
                    se.putExtra("TYPE", QuickMeetingSetupDialog.meetingType);
                    se.putExtra("COMPANYID", QuickMeetingSetupDialog.companyId);
                    se.putExtra("IS_GRP", isGrpMeeting);
                    se.putExtra("SEL_PEOPLE", Selected_people);
                    startActivityForResult(se, PARTI_REQ_CODE);
                }
            });

			cancel = view.findViewById(R.id.cancel);
			cancel.setTypeface(StaticData.typeface_regular);
			cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			cancel.setOnClickListener(v -> {
                // Hides the keyboard for both text fields before leaving the screen.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
                // Chooses the host by the activity's toString text, which by default starts with
                // the class name. A host whose text contains "meeting" is finished; otherwise
                // fragments are popped.
                if (getActivity().toString().toLowerCase().contains("meeting")) {
                     getActivity().finish();
                } else {
                    // When the setup fragment is on the back stack, the inclusive pop removes it
                    // and everything above it, this screen included. Otherwise only the top entry
                    // is popped.
                    QuickMeetingSetupFragment frag = (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG");
                    if (frag != null)
                        getFragmentManager().popBackStack("QuickMeetingSetUpFragmentTAG", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    else {
                        getFragmentManager().popBackStack();
                    }
                }
            });

			dateText.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(description.getWindowToken(), 0);

                // The first open, with an empty list, only starts getMeetingDates, whose callback
                // shows the wheel. The flag still flips to true at once. Every other wheel is
                // closed and marked closed.
                if (isDatePickVisible) {
                    dateWPicker.setVisibility(View.GONE);
                } else {
                    if (mAvailConfDates.size() == 0) {
                        if (NetworkCheck.CheckNetwork(getActivity()))
                            getMeetingDates();
                        else
                            Utils.showNetworkOfFAlert(getActivity());
                    } else {
                        dateWPicker.setVisibility(View.VISIBLE);
                        dateWPicker.setData(mAvailDisplyDates);
                    }
                }
                isDatePickVisible = !isDatePickVisible;
                durationPicker.setVisibility(View.GONE);
                timeWPicker.setVisibility(View.GONE);
                locPicker.setVisibility(View.GONE);
                stHoursPicker.setVisibility(View.GONE);

                isDurationPickVisible = false;
                isTimePickVisible = false;
                isLocPickVisible = false;
                isStHoursPickVisible = false;
            });
			
			
			durationText.setOnClickListener(v -> {

				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(description.getWindowToken(), 0);

				if (isDurationPickVisible) {
					durationPicker.setVisibility(View.GONE);
				} else {
					// A date must be chosen first. The early return happens before any flag or
					// other wheel changes.
					if (selected_date.length() == 0) {
						Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
						return;
					}
					// The duration list is fetched once and kept until reloadUI. Changing the date
					// does not clear it.
					if (mAvailableduration.size() == 0) {
						if (NetworkCheck.CheckNetwork(getActivity()))
							getConferenceCustomMeetingDurations();
						else Utils.showNetworkOfFAlert(getActivity());
					} else {
						durationPicker.setVisibility(View.VISIBLE);
						durationPicker.setData(mAvailableduration);
					}
				}
				isDurationPickVisible = !isDurationPickVisible;
				dateWPicker.setVisibility(View.GONE);
				timeWPicker.setVisibility(View.GONE);
				locPicker.setVisibility(View.GONE);
				stHoursPicker.setVisibility(View.GONE);

				isDatePickVisible = false;
				isTimePickVisible = false;
				isLocPickVisible = false;
				isStHoursPickVisible = false;
			});

			stHoursText.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(description.getWindowToken(), 0);

                if (isStHoursPickVisible) {
                    stHoursPicker.setVisibility(View.GONE);
                } else {
                    // Start hours do not depend on the date, so no date check is made. The list is
                    // fetched once and kept until reloadUI.
                    if (mStartHoursValues.size() == 0) {
                        if (NetworkCheck.CheckNetwork(getActivity()))
                            callMeetingStHours();
                        else
                            Utils.showNetworkOfFAlert(getActivity());
                    } else {
                        stHoursPicker.setVisibility(View.VISIBLE);
                        stHoursPicker.setData(mStartHoursNames);
                    }
                }
                isStHoursPickVisible = !isStHoursPickVisible;
                dateWPicker.setVisibility(View.GONE);
                timeWPicker.setVisibility(View.GONE);
                locPicker.setVisibility(View.GONE);
                durationPicker.setVisibility(View.GONE);

                isDatePickVisible = false;
                isTimePickVisible = false;
                isLocPickVisible = false;
                isDurationPickVisible = false;
            });

			timeslotText.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(description.getWindowToken(), 0);

                if (isTimePickVisible) {
                    timeWPicker.setVisibility(View.GONE);
                } else {
                    // Slots need a date and, with custom durations, a duration. The start hour is
                    // optional and is sent as an empty string when not chosen.
                    if (selected_date.length() == 0) {
                        Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
                        return;
                    }

                    if (isAllCustomDurations && selected_duration.length() == 0) {
                        Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_duration));
                        return;
                    }

                    // mAvailabletimes is cleared by loadDefaultForTimeSlots whenever the date,
                    // duration or start hour changes, so the next open after such a change fetches
                    // fresh slots.
                    if (mAvailabletimes.size() == 0) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            if (isAllCustomDurations)
                                getTimeSlotsForMeetingBlast(selected_duration, selected_stHours);
                            else
                                getTimeSlotsForMeetingBlast("0", "");
                        } else Utils.showNetworkOfFAlert(getActivity());
                    } else {
                        timeWPicker.setVisibility(View.VISIBLE);
                        timeWPicker.setData(mAvailabletimes);
                    }
                }
                isTimePickVisible = !isTimePickVisible;
                dateWPicker.setVisibility(View.GONE);
                durationPicker.setVisibility(View.GONE);
                locPicker.setVisibility(View.GONE);
                stHoursPicker.setVisibility(View.GONE);

                isDatePickVisible = false;
                isDurationPickVisible = false;
                isLocPickVisible = false;
                isStHoursPickVisible = false;
            });

			locText.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
                // The location step needs date, duration (with custom durations) and time slot,
                // checked in that order. The first missing one is reported and nothing else
                // changes.
                if (selected_date.length() == 0) {
                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
                    return;
                }

                if (isAllCustomDurations && selected_duration.length() == 0) {
                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_duration));
                    return;
                }

                if (selected_time.length() == 0) {
                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_timeslot));
                    return;
                }
                if (isLocPickVisible) {
                    locPicker.setVisibility(View.GONE);
                } else
                {
                    // loadDafultFOrLocation clears these lists on every time or earlier change, so
                    // location types are fetched again for each new slot.
                    if (mAvailabletypeDisplayNames.size() == 0) {
                        if (NetworkCheck.CheckNetwork(getActivity()))
                            getMeetingType();
                        else
                            Utils.showNetworkOfFAlert(getActivity());
                    } else {
                        locPicker.setVisibility(View.VISIBLE);
                        locPicker.setData(mAvailabletypeDisplayNames);
                    }
                }
                isLocPickVisible = !isLocPickVisible;
                dateWPicker.setVisibility(View.GONE);
                timeWPicker.setVisibility(View.GONE);
                durationPicker.setVisibility(View.GONE);
                stHoursPicker.setVisibility(View.GONE);

                isDatePickVisible = false;
                isTimePickVisible = false;
                isDurationPickVisible = false;
                isStHoursPickVisible = false;
            });

			inviteMeeting = view.findViewById(R.id.invite);
			inviteMeeting.setText(StringsModel.getValue(StringsModel.send_meeting_req_btn));
			inviteMeeting.setTypeface(StaticData.typeface_bold);
			inviteMeeting.setOnClickListener(v -> {

			    // && binds tighter than ||, so this reads (isSuggestLocation && text not blank) ||
			    // !isSuggestLocation. Suggested text is required only when the suggested location
			    // type is chosen.
			    boolean isLocationEnable = isSuggestLocation && suggestLocation.getText().toString().trim().length() > 0 || !isSuggestLocation;

                // Date, time, location type and a non-blank subject are required; the description
                // is optional. The request is not sent here: the attendee status check runs first.
                if (selected_date.length() > 0 && selected_time.length() > 0 && selected_meetingType.length() > 0
                        && !subject.getEditableText().toString().trim().equals("") && isLocationEnable) {
                    callGetSelectedAttendeeStatus();
                } else {
                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_fill_all_req_fileds));
                }
            });

			// Called last, so every field starts from its hint and every cached list starts empty.
			reloadUI();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Resets the form after creation and after a recipient change, because dates, slots and
	 * location types are all fetched for the current recipients.
	 */
	private void reloadUI() {

		inviteename.setText(count + " " + StringsModel.getValue(StringsModel.recipints_selected));

		// The hint reset already cascades through duration, start hour, time and location. The
		// explicit clears below also empty the date, duration and start hour caches, which that
		// cascade leaves alone.
		loadDefaultSpinnerHInts();
		mAvailConfDates.clear();
		mAvailDisplyDates.clear();
		mAvailabletimes.clear();
		mAvailableduration.clear();
		mAvailabletypes.clear();
		mAvailabletypeDisplayNames.clear();
		mAvailableIds.clear();
		mStartHoursNames.clear();
		mStartHoursValues.clear();
		
		selected_date = "";
		selected_meetingType = "";
		selected_time = "";
		selected_duration ="";
		selected_stHours ="";
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == PARTI_REQ_CODE) {

            // The group flag is taken from every OK result, even when the recipients are
            // unchanged.
            if (Activity.RESULT_OK == resultCode && data != null) {
                isGrpMeeting = data.getBooleanExtra("IS_GRP", false);
                // Recipients count as changed when the returned id string differs, ignoring case.
                // A missing "SELECTEDIDS" extra gives null, and equalsIgnoreCase(null) is false,
                // so it also counts as a change.
                if (!people.equalsIgnoreCase(data.getStringExtra("SELECTEDIDS"))) {
                    count = data.getIntExtra("COUNT", 0);
                    people = data.getStringExtra("SELECTEDIDS");
                    // The returned map replaces the local one and is mirrored into the static
                    // QuickMeetingSetupDialog fields, so the setup dialog sees the new selection.
                    Selected_people = (HashMap<String, Boolean>) data.getSerializableExtra("SEL_PEOPLE");

                    QuickMeetingSetupDialog.mSelected = Selected_people;
                    QuickMeetingSetupDialog.isGrpMeeting = isGrpMeeting;
                    // Switches screens only when the sender picks date and time, the request is
                    // not a group meeting and more than one person is chosen. Example: count 3 and
                    // isGrpMeeting false switches; count 1 reloads this form.
                    if (UservaluesModel.getLoginUserValues().isSenderChoosesDateTime && !isGrpMeeting && (count > 1)) {

                        // Several one-to-one recipients: replace this screen with the plan meeting request screen
                        FragmentManager fragmentManager = getFragmentManager();

                        // Removes this screen by its tag and pops its back stack entry. The plan
                        // meeting fragment is then added into dialogContainer under the same tag,
                        // so later lookups by "SendQuickMeetingFragmentTAG" find the new screen.
                        SendQuickMeetingFragment oldFrag = (SendQuickMeetingFragment) fragmentManager.findFragmentByTag("SendQuickMeetingFragmentTAG");
                        if (oldFrag != null) {
                            FragmentTransaction fxnTransaction = fragmentManager.beginTransaction();
                            fxnTransaction.remove(oldFrag);
                            fxnTransaction.commit();
                            fragmentManager.popBackStack();
                        }

                        PlanMeetingRequestFragment f = new PlanMeetingRequestFragment();
                        // Built with no first argument and the current recipient id string.
                        f = f.newInstance(null, people);

                        FragmentTransaction fxnTransaction = fragmentManager.beginTransaction();
                        fxnTransaction.add(R.id.dialogContainer, f, "SendQuickMeetingFragmentTAG");
                        fxnTransaction.addToBackStack("SendQuickMeetingFragmentTAG");
                        fxnTransaction.commit();

                    } else
                        reloadUI();
                }
            }
		} 
		
	}

	/**
	 * Called from the text fields' touch listeners. It closes all five wheels and clears every
	 * visibility flag together.
	 */
	void closeAllPickers() {
		dateWPicker.setVisibility(View.GONE);
		timeWPicker.setVisibility(View.GONE);
		durationPicker.setVisibility(View.GONE);
		locPicker.setVisibility(View.GONE);
		stHoursPicker.setVisibility(View.GONE);
		isDatePickVisible = isDurationPickVisible = isTimePickVisible = isLocPickVisible = isStHoursPickVisible = false;
	}

	/**
	 * Wheels are not cyclic, so the first and last items are hard ends. Sizes come from dimension
	 * resources, and the item spacing converts 25dp to pixels for the current screen density.
	 */
	private void setWheelSpinnerProperties(WheelPicker wheel) {
		wheel.setCurtain(true);
		wheel.setCyclic(false);
		wheel.setAtmospheric(true);
		wheel.setCurved(true);

		wheel.setTypeface(StaticData.typeface_regular);
		wheel.setIndicator(true);

		wheel.setItemTextColor(Color.GRAY);
		wheel.setCurtainColor(Color.TRANSPARENT);
		wheel.setIndicatorColor(Color.BLACK);

		wheel.setItemAlign(getResources().getDimensionPixelOffset(R.dimen.padding_double));
		wheel.setItemTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size));
		wheel.setItemSpace((int) Utils.convertDpToPixel(25, getActivity()));
	}
	
	/**
	 * Only the selection event is used; scroll events are ignored.
	 */
	private void dateWPickerListner() {
		dateWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override public void onWheelScrolled(int offset) { }
            @Override public void onWheelScrollStateChanged(int state) { }

			@Override
			public void onWheelSelected(int position) {
				dateSelected(position);
			}
		});
	}

	private void durationWPickerListner() {
		durationPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener(){
            @Override public void onWheelScrolled(int offset) { }
            @Override public void onWheelScrollStateChanged(int state) { }

			@Override
			public void onWheelSelected(int position) {
				durationSelected(position);
			}
		});
		
	}
	
	private void timeWPickerListner() {
		timeWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener(){
            @Override public void onWheelScrolled(int offset) { }
            @Override public void onWheelScrollStateChanged(int state) { }

			@Override
			public void onWheelSelected(int position) {
				timeSelected(position);
			}
		});
		
	}
	
	private void locWPickerListner() {

		locPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener(){
            @Override public void onWheelScrolled(int offset) { }
            @Override public void onWheelScrollStateChanged(int state) { }

			@Override
			public void onWheelSelected(int position) {
				locSelected(position);
			}
		});
		
	}
	
	private void stHoursWPickerListner() {
		stHoursPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener(){
            @Override public void onWheelScrolled(int offset) { }
            @Override public void onWheelScrollStateChanged(int state) { }

			@Override
			public void onWheelSelected(int position) {
				stHoursSelected(position);
			}
		});
		
	}
	
	/**
	 * Reads both date lists at the same index: the server value is stored and the display text is
	 * shown. Only time and location are then reset, so a chosen duration and start hour survive a
	 * date change.
	 */
	void dateSelected(int position) {
		selected_date = mAvailConfDates.get(position);
		dateText.setText(mAvailDisplyDates.get(position));

		loadDefaultForTimeSlots();
	}
	
	/**
	 * The bounds check skips wheel events that refer past the list. A new duration clears the time
	 * slots and location, because slots are fetched per duration.
	 */
	void durationSelected(int position) {
		if(mAvailableduration.size()>position){
			selected_duration = mAvailableduration.get(position);
			durationText.setText(selected_duration);
			loadDefaultForTimeSlots();
		}
		 
	}
	/**
	 * Stores the value but shows its name. As with duration, a change clears the time slots and
	 * location.
	 */
	void stHoursSelected(int position) {
		if(mStartHoursValues.size()>position){
			selected_stHours = mStartHoursValues.get(position);
			stHoursText.setText(mStartHoursNames.get(position));
			loadDefaultForTimeSlots();
		}
	}
	
	/**
	 * A new slot clears the location step, because location types are fetched for the chosen date
	 * and slot. It then refreshes the two-timezone line.
	 */
	void timeSelected(int position) {
		if(mAvailabletimes.size()>position){
			selected_time = mAvailabletimes.get(position);
			timeslotText.setText(selected_time);
			loadDafultFOrLocation();
			getDisplayBothTimezones();
		}
	}

	/**
	 * Asks the server to format the chosen date and slot only when the app setting to show both
	 * timezones is on. An empty or null reply hides the line, as does an empty slot.
	 */
	private void getDisplayBothTimezones() {
		if (selected_time == null || selected_time.length() == 0) {
			timezoneTimeslotTxt.setVisibility(View.GONE);
			return;
		}
		
		if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones) {
			LoginMethods.callGetDisplayDateTime(getActivity(), selected_date, selected_time, result -> {
				if (result != null && result.length() > 0 ) {
					timezoneTimeslotTxt.setText(result);
					timezoneTimeslotTxt.setVisibility(View.VISIBLE);
				} else {
					timezoneTimeslotTxt.setVisibility(View.GONE);
				}
			});
		} else {
			timezoneTimeslotTxt.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The id decides behaviour and the display name is shown. Only the id "SuggestedLocation"
	 * opens the free-text field and makes the send button require it.
	 */
	void locSelected(int position) {
		selected_meetingType = mAvailableIds.get(position);
		locText.setText(mAvailabletypeDisplayNames.get(position));

		if (selected_meetingType.equals("SuggestedLocation")) {
			isSuggestLocation = true;
			suggestLocation.setVisibility(View.VISIBLE);
		} else {
			isSuggestLocation = false;
			suggestLocation.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Resetting the date cascades through duration to time and location, and through start hour to
	 * time again. Clearing the date therefore clears every later step.
	 */
	void loadDefaultSpinnerHInts() {
		dateText.setText(null);
		dateText.setHint(StringsModel.getValue(StringsModel.hint_select_date));
		selected_date = "";
		loadDurationSpinnerHInts();
		loadstHoursSpinnerHInts();
	}
	
	/**
	 * Clears the chosen duration and, through loadDefaultForTimeSlots, the time slot and location.
	 */
	void loadDurationSpinnerHInts() {
		durationText.setText(null);
		durationText.setHint(StringsModel.getValue(StringsModel.hint_select_duration));
		selected_duration = "";
		loadDefaultForTimeSlots();
	}
	
	/**
	 * Clears the chosen start hour and, through loadDefaultForTimeSlots, the time slot and
	 * location.
	 */
	void loadstHoursSpinnerHInts() {
		stHoursText.setText(null);
		stHoursText.setHint(StringsModel.getValue(StringsModel.meeting_hour_starts));
		selected_stHours = "";
		loadDefaultForTimeSlots();
	}

	/**
	 * The time hint gets the user's timezone code appended. Clearing mAvailabletimes forces a
	 * fresh slot fetch on the next open. The location is reset as well.
	 */
	void loadDefaultForTimeSlots() {
		timeslotText.setText(null);
		timeslotText.setHint(StringsModel.getValue(StringsModel.hint_select_timeslot) + UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplayHint());
		selected_time = "";
		mAvailabletimes.clear();
		loadDafultFOrLocation();

		timezoneTimeslotTxt.setVisibility(View.GONE);
	}

	/**
	 * Clears the location selection and its lists and hides the suggested text field.
	 * isSuggestLocation is left as it was, but sending stays blocked while selected_meetingType is
	 * empty.
	 */
	void loadDafultFOrLocation() {
		locText.setText(null);
		locText.setHint(StringsModel.getValue(StringsModel.hint_select_location));
		selected_meetingType = "";
		mAvailabletypes.clear();
		mAvailabletypeDisplayNames.clear();
		mAvailableIds.clear();
		suggestLocation.setVisibility(View.GONE);
	}
	

	void getMeetingDates() {

		// The callback gets lists as varargs: index 0 holds display dates and index 1 holds server
		// dates. With fewer than two lists, the dates are treated as none.
		MeetingMethods.GetMeetingDates(getActivity(), people, UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncDoneVarArgListner() {
			@Override
			public void onCompleted(ArrayList<String>... pArriv) {

				selected_date = "";
				mAvailConfDates.clear();
				mAvailDisplyDates.clear();
				if(pArriv.length>1){
					mAvailDisplyDates.addAll(pArriv[0]);
					mAvailConfDates.addAll(pArriv[1]);
				}
				
				// On success the wheel opens and the first date is selected, which resets time and
				// location. When there are no dates, an alert shows and the flag is cleared, so
				// the next tap tries to fetch again.
				if (mAvailConfDates.size() > 0) {
					dateWPicker.setVisibility(View.VISIBLE);
					dateWPicker.setData(mAvailDisplyDates);
					dateSelected(0);
				} else {
					Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_meeting_dates_avail));
					dateWPicker.setVisibility(View.GONE);
					selected_date = "";
					isDatePickVisible = false;
				}
			}

			@Override
			public void onError(String errorMsg) {
				// A failed request only shows a toast; the date flag stays as the click handler
				// set it.
				Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
			}
		});
	}

	void getConferenceCustomMeetingDurations() {
		// The progress bar stays up until the callback, which hides it on every reply.
		Utils.showProgessBar(getActivity(), true);
		mAvailableduration.clear();
		// GET with the conference id as the only query value. A non-empty result string is an
		// error message. Otherwise each row of ResultData.Data.Table adds its "Value". Example:
		// rows {"Value":"15"} and {"Value":"30"} give the list ["15","30"].
		RESTServiceCall.callGETMethod(getActivity(), "Meeting/GetConferenceCustomMeetingDurations?" + "conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String result, JSONObject json) {

				if (result != null && result.trim().length() > 0)
					Utils.showAlertDialog(getActivity(), result);
				else if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
					JSONArray recMsgArry = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
					if (recMsgArry != null)
						for (int i = 0; i < recMsgArry.length(); i++) {
							mAvailableduration.add(recMsgArry.optJSONObject(i).optString("Value"));
						}
				}

				Utils.showProgessBar(getActivity(), false);
				// After an error the list is empty, so the "no durations" alert follows the error
				// alert. Otherwise the first duration is selected, which resets time and location.
				if (mAvailableduration.size() > 0) {
					durationPicker.setVisibility(View.VISIBLE);
					durationPicker.setData(mAvailableduration);
					durationSelected(0);
				} else {
					Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_durations_avail));
					durationPicker.setVisibility(View.GONE);
					selected_duration = "";
					isDurationPickVisible = false;
				}
			}
		});

	}
	
	void getMeetingType() {
		Utils.showProgessBar(getActivity(), true);
		try {
			mAvailabletypes.clear();
			mAvailabletypeDisplayNames.clear();
			mAvailableIds.clear();
			// Fetches the location types for the chosen date, slot and recipients with the
			// "Request" kind. ids and names arrive as two lists read at the same index.
			MeetingMethods.callGetMeetingType(getActivity(), selected_date, selected_time, "Request", UservaluesModel.getLoginUserValues().getUserId(), people, new AsyncDoneListListner() {
				@Override
				public void onCompleted(ArrayList<String> valuesList, ArrayList<String> namesList) {
					Utils.showProgessBar(getActivity(), false);
					mAvailableIds.addAll(valuesList);
					mAvailabletypes.addAll(namesList);

					// Two known English names are replaced by localized strings; any other name is
					// shown as sent.
					for (String text : namesList) {
						if (text.equalsIgnoreCase("Suggest Location")) {
							mAvailabletypeDisplayNames.add(StringsModel.getStrings().optString(StringsModel.suggest_location));
						} else if (text.equalsIgnoreCase("Assign me a location")) {
							mAvailabletypeDisplayNames.add(StringsModel.getStrings().optString(StringsModel.assign_location));
						} else
							mAvailabletypeDisplayNames.add(text);
					}

					if (mAvailabletypes.size() == 0) {
						Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_no_meetingtypes_avail));
						locPicker.setVisibility(View.GONE);
						isLocPickVisible = false;
					} else {
						// The first type is selected by default. locSelected sets
						// isSuggestLocation and the text field again if that first type is the
						// suggested location.
						isSuggestLocation = false;

						locSelected(0);

						// With a single type that is the suggested location, the wheel is skipped
						// and only the text field is shown, since there is nothing to choose.
						if (mAvailabletypes.size() == 1 && mAvailableIds.get(0).equals("SuggestedLocation")) {
							isSuggestLocation = true;
							selected_meetingType = mAvailableIds.get(0);
							locPicker.setVisibility(View.GONE);
							isLocPickVisible = false;
							suggestLocation.setVisibility(View.VISIBLE);
						} else {
							locPicker.setVisibility(View.VISIBLE);
							locPicker.setData(mAvailabletypeDisplayNames);
							
							// In the CCGKO build, group meetings preselect the suggested location
							// when it is offered, moving both the selection and the wheel to its
							// index.
							if (BuildConfig.BUILDTYPE == BuildType.CCGKO && isGrpMeeting && mAvailableIds.contains("SuggestedLocation")) {
								locSelected(mAvailableIds.indexOf("SuggestedLocation"));
								locPicker.setSelectedItemPosition(mAvailableIds.indexOf("SuggestedLocation"));
							}
						}
					}
				}

				@Override
				public void onError(String errorMsg) {
					Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
				}
			});
		} catch (Exception e) {
			// Exceptions thrown while starting the request show the same toast as a failed
			// request.
			Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
		}
	}

	void getTimeSlotsForMeetingBlast(String dur, String startHour) {
		// Skips the fetch when the date still holds text containing "Select".
		if (selected_date.toString().contains("Select"))
			return;
		
		selected_time = "";
		mAvailabletimes.clear();
		// A single recipient id is passed as the person; a comma-separated list is sent as "".
		// Example: "101" is sent, while "101,102" sends "". The duration and start hour are
		// forwarded as given.
		MeetingMethods.callMobile_GetTimeSlotsForMeetingBlast(getActivity(), selected_date, !people.contains(",") ? people : "", dur, startHour, false, new AsyncDoneListListner() {
			@Override
			public void onCompleted(ArrayList<String> valuesList, ArrayList<String> namesList) {
				mAvailabletimes.addAll(valuesList);
				// Non-empty slots open the wheel and select the first slot, which resets location
				// and refreshes the timezone line. No slots show an alert and clear the flag, so
				// the next tap fetches again.
				if (mAvailabletimes.size() > 0) {
					timeWPicker.setVisibility(View.VISIBLE);
					timeWPicker.setData(mAvailabletimes);
					timeSelected(0);
				} else {
					Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_timeslots_avail));
					timeWPicker.setVisibility(View.GONE);
					selected_time = "";
					isTimePickVisible = false;
				}
			}

			@Override
			public void onError(String errorMsg) {
				Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
			}
		});
	}

    // Asks for confirmation when a meeting already exists at the selected slot, then sends the request
    void checkHasAlreadyMeeting() {

        // A non-empty server message means a meeting already exists at this date and slot. A fixed
        // localized confirmation is shown, and only the positive button sends. Both paths check
        // the network first and pick the group or one-to-one request by isGrpMeeting.
        MeetingMethods.callRequest_CheckHasAlreadyMeeting(getActivity(), selected_date, selected_time, "Request", new AsyncDoneListener() {
            @Override
            public void onComplete(String alertMessage) {
                if (alertMessage.trim().length() > 0) {
                    MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(StringsModel.alertForSendMeetingIfAlreadySession),null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                if (SendQuickMeetingFragment.isGrpMeeting)
                                    sendNewMeetingRequest();
                                else
                                    sendNewBulkOnetoOneMeetingRequest();
                            } else
                                Utils.showNetworkOfFAlert(getActivity());
                        }

                        @Override
                        public void negBtnClicked() { }
                    });
                } else {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        if (SendQuickMeetingFragment.isGrpMeeting)
                            sendNewMeetingRequest();
                        else
                            sendNewBulkOnetoOneMeetingRequest();
                    } else
                        Utils.showNetworkOfFAlert(getActivity());
                }
            }
        });
    }

	// Sends a group meeting request
	void sendNewMeetingRequest() {
		try {
			// Suggested text is sent only for the "SuggestedLocation" type, otherwise an empty
			// string. Here it is sent untrimmed; the bulk request trims it.
			String suggestLocText = "";
			if (selected_meetingType.equals("SuggestedLocation"))
				suggestLocText = suggestLocation.getEditableText().toString();

			// The user and conference ids go in as the strings the model returns, and
			// isGroupMeeting is fixed to true. "preferredMeetinPoint" carries the location type
			// id, and meetingTypeId is sent as 0.
			JSONObject json = new JSONObject();
			json.put("organizerId", UservaluesModel.getLoginUserValues().getUserId());
			json.put("participantIds", people);
			json.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			json.put("meetingDate", selected_date);
			json.put("slotTime", selected_time.toString());
			json.put("subject", subject.getText().toString().trim());
			json.put("description", description.getText().toString().trim());
			json.put("preferredMeetinPoint", selected_meetingType);
			json.put("isGroupMeeting", true);
			json.put("meetingTypeId", 0);
			json.put("suggestedLocation", suggestLocText);

			MeetingMethods.callSendNewMeetingRequest(getActivity(), json, new MeetingRequestDoneListener() {
				@Override
				public void onComplete(final String result, final String gamificationMsg, boolean isAnyAvailableSlots, boolean isMutualAvailableSlots, boolean isMeetingSpaceAlloted, boolean isMeetingPointAvail, String restrictedMessge) {
					// A result containing "success" in any case toasts the returned message and
					// continues. Any other result shows it in an info alert, and its OK button
					// calls afterMeetingSend, which does nothing further unless the result
					// contains "success".
					if (result.toLowerCase().contains("success")) {
						Utils.showToast(getActivity(), restrictedMessge);
						afterMeetingSend(result, gamificationMsg);
					} else {
						MyAlertUtils.showInfoAlert(getActivity(), restrictedMessge, new MyAlertListener(){
							@Override
							public void posBtnClicked() {
								afterMeetingSend(result, gamificationMsg);
							}

							@Override
							public void negBtnClicked() { }
						});
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void afterMeetingSend(String result, final String gamificationMsg) {
		// Runs only for a successful result. It clears the suggested text, records the
		// "MeetingRequested" event and resets the static setup dialog state: group flag false,
		// origin "meetings".
		if (result.toLowerCase(Locale.getDefault()).contains("success")) {
			suggestLocation.setText("");

			new TrackDetails(getActivity(), "MeetingRequested");

			QuickMeetingSetupDialog.isGrpMeeting = false;
			QuickMeetingSetupDialog.cmgfrm = "meetings";

			// Runs the restriction check only when the flow started from the meetings area and
			// meeting restrictions are on. A non-empty message opens MyMeetingsActivity with
			// FLAG_ACTIVITY_CLEAR_TOP, which finishes activities above an existing instance in the
			// task. An empty message, or no network, navigates back instead.
			if (QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("meetings") && UservaluesModel.getAppSettings().isRestrictMeeting()) {
				if (NetworkCheck.CheckNetwork(getActivity())) {
					LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(), "Meeting", "0", "0", new AsyncDoneListener() {
						@Override
						public void onComplete(String msg) {
							if (msg.trim().length() > 0) {
								Intent si = new Intent(getActivity(), MyMeetingsActivity.class);
								si.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(si);
								if (gamificationMsg != null && gamificationMsg.trim().length() > 0) {
									Utils.showGamificationAlert(getActivity(), gamificationMsg);
								}
							} else {
								navigateBackAfterSendMeeting(gamificationMsg);
							}
						}
					});
				} else
					navigateBackAfterSendMeeting(gamificationMsg);
			} else
				navigateBackAfterSendMeeting(gamificationMsg);
		}
	}

	// Sends a separate one-to-one meeting request to each selected person
	void sendNewBulkOnetoOneMeetingRequest() {
		try {
			// Suggested text is sent only for the "SuggestedLocation" type, trimmed.
			String suggestLocText = "";
			if (selected_meetingType.equals("SuggestedLocation"))
				suggestLocText = suggestLocation.getEditableText().toString().trim();

			JSONObject jsObject = new JSONObject();
			// Integer.valueOf throws NumberFormatException for non-numeric ids. The catch below
			// then shows the error toast and hides the progress bar, and nothing is sent.
			jsObject.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));
			jsObject.put("organizerId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
			jsObject.put("participantIds", people);
			jsObject.put("meetingDate", selected_date);
			jsObject.put("slotTime", selected_time.toString());
			jsObject.put("subject", subject.getText().toString().trim());
			jsObject.put("description", description.getText().toString().trim());
			jsObject.put("preferredMeetinPoint", selected_meetingType);
			jsObject.put("meetingTypeId", 0);
			jsObject.put("suggestedLocation", suggestLocText);
			
			Utils.showProgessBar(getActivity(), true);
			// POSTs one request for all recipients in "participantIds". A non-empty result string
			// is an error alert. Otherwise ResultData.ResultMessage containing "success" counts as
			// sent, and its DisplayMessage is toasted; any other message shows DisplayMessage in
			// an alert.
			RESTServiceCall.callPostMethod(getActivity(), "Meeting/SendNewBulkOnetoOneMeetingRequest_V2", jsObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject json) {
                    Utils.showProgessBar(getActivity(), false);
                    if (result != null && result.trim().length() > 0)
                        Utils.showAlertDialog(getActivity(), result);
                    else if (json != null && json.optJSONObject("ResultData") != null) {

                        String gamificationMsg = json.optJSONObject("ResultData").optString("GamificationMessage");

                        if (json.optJSONObject("ResultData").optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                            Utils.showToast(getActivity(), json.optJSONObject("ResultData").optString("DisplayMessage"));

                            // Same restriction check and navigation as afterMeetingSend. The check
                            // answers asynchronously, so the tracking call below runs before that
                            // answer arrives.
                            if (QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("meetings") && UservaluesModel.getAppSettings().isRestrictMeeting()) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(), "Meeting", "0", "0", new AsyncDoneListener() {
                                        @Override
                                        public void onComplete(String msg) {
                                            if (msg.trim().length() > 0) {
                                                Intent si = new Intent(getActivity(), MyMeetingsActivity.class);
                                                si.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(si);
                                                if (gamificationMsg != null && gamificationMsg.trim().length() > 0) {
                                                    Utils.showGamificationAlert(getActivity(), gamificationMsg);
                                                }
                                            } else {
                                                navigateBackAfterSendMeeting(gamificationMsg);
                                            }
                                        }
                                    });
                                } else
                                    navigateBackAfterSendMeeting(gamificationMsg);
                            } else
                                navigateBackAfterSendMeeting(gamificationMsg);

                            new TrackDetails(getActivity(), "MeetingRequested");

                        } else
                            Utils.showAlertDialog(getActivity(), json.optJSONObject("ResultData").optString("DisplayMessage"));
                    }
                }
            });

		} catch (Exception e) {
			Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
			e.printStackTrace();
			Utils.showProgessBar(getActivity(), false);
		}
	}

	void navigateBackAfterSendMeeting(String gamificationMsg) {
		// Uses the same toString host check as the cancel button. When the activity was started
		// for a result, it reports RESULT_OK and sets the static MyMeetingsActivity.selectedType
		// to "Requested" before finishing.
		if (getActivity().toString().toLowerCase().contains("meeting")) {

			if (getActivity().getCallingActivity() != null) {
				MyMeetingsActivity.selectedType = "Requested";
				getActivity().setResult(Activity.RESULT_OK);
			}
			getActivity().finish();
		} else {
			// Inside a fragment host, pops back past the setup fragment when it is present,
			// otherwise just this screen.
			QuickMeetingSetupFragment frag = (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG");
			if (frag != null)
				getFragmentManager().popBackStack("QuickMeetingSetUpFragmentTAG", FragmentManager.POP_BACK_STACK_INCLUSIVE);
			else {
				getFragmentManager().popBackStack();
			}
		}

		// Any gamification message is shown after navigation starts, through the same activity
		// reference.
		if (gamificationMsg != null && gamificationMsg.trim().length() > 0) {
			Utils.showGamificationAlert(getActivity(), gamificationMsg);
		}
	}

	// MeetingBlast_GetSelectedAttendeeStatus
	void callGetSelectedAttendeeStatus() {
		try {
			if (NetworkCheck.CheckNetwork(getActivity())) {
				Utils.showProgessBar(getActivity(), true);
				// The status list is rebuilt for every send attempt, so the dialog reflects the
				// current recipients, date and slot.
				mSelPeoples.clear();

				// A builder holding only query parameters renders as
				// "?conferenceId=...&personIds=...&date=...&slotTime=...", with values
				// percent-encoded. Example: people "101,102" becomes personIds=101%2C102. The text
				// is appended straight to the endpoint path.
				Uri.Builder builder = new Uri.Builder();
				builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
				builder.appendQueryParameter("personIds", people);
				builder.appendQueryParameter("date", selected_date);
				builder.appendQueryParameter("slotTime", selected_time);
				RESTServiceCall.callGETMethod(getActivity(), "Meeting/MeetingBlast_GetSelectedAttendeeStatus" + builder.toString(), null, new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String result, JSONObject json) {
						// An error result is shown as a toast. The list then stays empty, so the
						// "no attendee" alert follows.
						if (result != null && result.trim().length() > 0)
							Utils.showToast(getActivity(), result);
						else if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
							JSONArray recArray = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");

							if (recArray != null) {
								for (int i = 0; i < recArray.length(); i++) {
									JSONObject recObj = recArray.optJSONObject(i);
									if (recObj != null) {
										People_BO mainObj = new People_BO();

										mainObj.setCompanyName(recObj.optString("CompanyName").trim());
										mainObj.setPersonName(recObj.optString("PersonName").trim());
										mainObj.setPhotoGuid(recObj.optString("PhotoGuid").trim());
										mainObj.setPersonId(recObj.optString("PKPersonId").trim());
										mainObj.setJobTitle(recObj.optString("JobTitle").trim());
										mainObj.setPhotoGUIDText(recObj.optString("PhotoGuidText").trim());
										// The row's "STATUS" text is stored as the person's
										// request status, and the dialog compares it with
										// "available".
										mainObj.setCanReceiveMeetingRequest(recObj.optString("STATUS").trim());
										mainObj.setVirtualUser(recObj.optBoolean("IsVirtualUser"));

										mSelPeoples.add(mainObj);
									}
								}
							}
						}
						Utils.showProgessBar(getActivity(), false);
						// The dialog opens only when at least one row was parsed, whatever the
						// statuses.
						if (mSelPeoples.size() > 0)
							showPeopleAvailDialog();
						else
							Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.thr_r_no_attenndee_found));
					}
				});
			} else
				Utils.showNetworkOfFAlert(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void showPeopleAvailDialog() {
		// Reuses the quick meeting setup layout as a full-screen status list, hiding its search,
		// check box, meeting type and index sections.
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.quickmeetingsetup);
		dialog.findViewById(R.id.header).setVisibility(View.VISIBLE);
		dialog.findViewById(R.id.checkLayout).setVisibility(View.GONE);
		dialog.findViewById(R.id.searchlayout).setVisibility(View.GONE);
		dialog.findViewById(R.id.selectMeetingType).setVisibility(View.GONE);
		dialog.findViewById(R.id.indexLayout).setVisibility(View.GONE);

		TextView titleText = dialog.findViewById(R.id.jujamatitle);
		titleText.setText(StringsModel.getValue(StringsModel.tab_attendees));
		
		TextView hint_text = dialog.findViewById(R.id.hint_text);
		hint_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
		
		hint_text.setVisibility(View.VISIBLE);
		hint_text.setText(Html.fromHtml("<i><b>" + StringsModel.getValue(StringsModel.note_colon) + " </b>" + StringsModel.getValue(StringsModel.alert_cannot_send_request_to_highligted_persons) + "</i>"));
		
		Button cancel = dialog.findViewById(R.id.cancel);
		cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel));
		cancel.setOnClickListener(v -> dialog.dismiss());
		dialog.findViewById(R.id.closeView).setOnClickListener(v -> dialog.dismiss());

		Button addtoinvitelist = dialog.findViewById(R.id.addtoinvitelist);
		addtoinvitelist.setText(StringsModel.getStrings().optString(StringsModel.send_btn));
		addtoinvitelist.setTypeface(StaticData.typeface_bold);
		addtoinvitelist.setOnClickListener(v -> {

            // Joins the ids of people whose status equals "available" in any case and strips the
            // trailing comma. Example: ids 1, 2, 3 with statuses Available, NotAvailable,
            // available give "1,3".
            String selectedPeople = "";
            for (int i = 0; i < mSelPeoples.size(); i++) {
                if (mSelPeoples.get(i).getCanReceiveMeetingRequest().equalsIgnoreCase("available"))
                    selectedPeople += mSelPeoples.get(i).getPersonId() + ",";
            }

            if (selectedPeople.endsWith(","))
                selectedPeople = selectedPeople.substring(0, selectedPeople.length() - 1);

            if (selectedPeople.length() > 0) {
                // Narrows the shared recipient string to the available people, so the clash check
                // and the send use only them. When nobody is available, an alert shows and the
                // dialog stays open.
                people = selectedPeople;
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    dialog.dismiss();
                    // The dialog closes only when the network is up; offline it stays open with
                    // the network alert.
                    checkHasAlreadyMeeting();
                } else
                    Utils.showNetworkOfFAlert(getActivity());
            } else {
                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_attendees_to_send_meeting_request));
            }
        });

		ListView lv_attendee = dialog.findViewById(R.id.list);
		lv_attendee.setCacheColorHint(0);
		lv_attendee.setTextFilterEnabled(true);
		lv_attendee.setDrawSelectorOnTop(true);
		lv_attendee.setVerticalScrollBarEnabled(false);
		// The adapter reads mSelPeoples directly. The list is filled before the dialog opens and
		// is not changed while it is shown.
		PeopleStatueAdapter adapter = new PeopleStatueAdapter(getActivity());
		lv_attendee.setAdapter(adapter);

		// Copies the window's current attributes and widens them to full width and height before
		// applying them.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
		dialog.getWindow().setAttributes(lp);
		dialog.show();
	}

	/**
	 * Read-only status list over mSelPeoples. getItem returns the position rather than the person,
	 * so callers must index mSelPeoples themselves.
	 */
	private class PeopleStatueAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		/**
		 * Shared holder field, reassigned on every getView call before use, so it only ever points
		 * at the row being bound.
		 */
		ViewHolder holder;

		public PeopleStatueAdapter(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);

		}

		public int getCount() {
			return mSelPeoples.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			// Standard row recycling: a new row is inflated and its views are cached in a holder
			// stored as the tag. Check box and radio button are hidden because rows cannot be
			// selected.
			if (convertView == null) {

				// Creates a ViewHolder and stores references to the row's child views

				convertView = mInflater.inflate(R.layout.addmorelistview, null);

				holder = new ViewHolder();

				holder.nophoto_label = convertView.findViewById(R.id.nophoto_label);
				holder.text = convertView.findViewById(R.id.viewedname);
				holder.number = convertView.findViewById(R.id.viewednameandstate);
				holder.icon = convertView.findViewById(R.id.viewedimage);
				holder.statusTxt = convertView.findViewById(R.id.statusText);
				holder.jobTitle = convertView.findViewById(R.id.jobTitle);
				holder.virtual_attendee_txt = convertView.findViewById(R.id.virtual_attendee_txt);

				convertView.findViewById(R.id.checkBox1).setVisibility(View.GONE);
				convertView.findViewById(R.id.radioButton1).setVisibility(View.GONE);

				holder.text.setTypeface(StaticData.typeface_bold);
				holder.nophoto_label.setTypeface(StaticData.typeface_bold);
				holder.number.setTypeface(StaticData.typeface_regular);
				holder.statusTxt.setTypeface(StaticData.typeface_regular);
				holder.virtual_attendee_txt.setTypeface(StaticData.typeface_regular);
				holder.jobTitle.setTypeface(StaticData.typeface_italic);
				holder.statusTxt.setVisibility(View.VISIBLE);

				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the TextView
				// and the ImageView.
				holder = (ViewHolder) convertView.getTag();
			}
			
			try {
				// A non-blank photo id loads a circular image with a placeholder. Otherwise the
				// initials label is shown with its text and a background color set by Utils.
				if (mSelPeoples.get(position).getPhotoGuid().trim().length() > 0) {
					MyImageUtils.loadPeopleCircleImage(getActivity(), mSelPeoples.get(position).getPhotoGuid(), R.drawable.nophoto, holder.icon);
					holder.icon.setVisibility(View.VISIBLE);
					holder.nophoto_label.setVisibility(View.GONE);
				} else {
					holder.icon.setVisibility(View.GONE);
					holder.nophoto_label.setVisibility(View.VISIBLE);
					holder.nophoto_label.setText(mSelPeoples.get(position).getPhotoGUIDText());
					Utils.setBackgroundColor(holder.nophoto_label);

				}

				holder.text.setText(mSelPeoples.get(position).getPersonName());

				// Company and job title rows are shown only when non-blank and collapse otherwise.
				if (mSelPeoples.get(position).getCompanyName() != null && mSelPeoples.get(position).getCompanyName().trim().length() > 0) {
					holder.number.setText(mSelPeoples.get(position).getCompanyName());
					holder.number.setVisibility(View.VISIBLE);
				} else {
					holder.number.setVisibility(View.GONE);
				}

				if (mSelPeoples.get(position).getJobTitle() != null && mSelPeoples.get(position).getJobTitle().trim().length() > 0) {
					holder.jobTitle.setText(mSelPeoples.get(position).getJobTitle());
					holder.jobTitle.setVisibility(View.VISIBLE);
				} else {
					holder.jobTitle.setVisibility(View.GONE);
				}

				// Exactly "available" in any case is colored green with a black name; any other
				// status colors both the status and the name red.
				if (mSelPeoples.get(position).getCanReceiveMeetingRequest().equalsIgnoreCase("available")) {
					holder.statusTxt.setTextColor(getResources().getColor(R.color.green));
					holder.text.setTextColor(getResources().getColor(R.color.black));
				} else {
					holder.statusTxt.setTextColor(getResources().getColor(R.color.redcolor));
					holder.text.setTextColor(getResources().getColor(R.color.redcolor));
				}

				// "Available" and both spellings of not available get localized labels; any other
				// status is shown as sent. Example: "Busy" shows as "<status>: Busy" in red.
				if (mSelPeoples.get(position).getCanReceiveMeetingRequest().trim().equalsIgnoreCase("Available")) {
					holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.status) + ": "
							+ StringsModel.getStrings().optString(StringsModel.available));
				} else if (mSelPeoples.get(position).getCanReceiveMeetingRequest().trim().equalsIgnoreCase("Not Available")
						|| mSelPeoples.get(position).getCanReceiveMeetingRequest().trim().equalsIgnoreCase("NotAvailable")) {
					holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.status) + ": "
							+ StringsModel.getStrings().optString(StringsModel.not_avail));
				} else {
					holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.status) + ": "
							+ mSelPeoples.get(position).getCanReceiveMeetingRequest());
				}

				// The participation badge appears only when the preference is on and the event is
				// hybrid, with literal "VIRTUAL" or "IN PERSON" text.
				if (ConfPrefData.isAttendeeParticipationBadge(getActivity()) && UservaluesModel.getLoginUserValues().isHybridEvent) {
					holder.virtual_attendee_txt.setVisibility(View.VISIBLE);

					if (mSelPeoples.get(position).isVirtualUser()) {
						holder.virtual_attendee_txt.setText("VIRTUAL");
						Utils.setBGColorFilter(holder.virtual_attendee_txt);
					} else {
						holder.virtual_attendee_txt.setText("IN PERSON");
						Utils.setBlueBGColorFilter(holder.virtual_attendee_txt);
					}
				}else 
					holder.virtual_attendee_txt.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		/**
		 * Cached child views of one row, kept in the row's tag.
		 */
		class ViewHolder {
			TextView text, number, nophoto_label, jobTitle, statusTxt, virtual_attendee_txt;
			ImageView icon;
		}
	}
	
	void callMeetingStHours() {
		// Both lists are cleared before the fetch so the callback's names and values stay aligned
		// by index.
		mStartHoursValues.clear();mStartHoursNames.clear();
		MeetingMethods.GetMeetingHourStarts(getActivity(), null, new AsyncDoneListListner() {
			@Override
			public void onCompleted(ArrayList<String> valuesList, ArrayList<String> namesList) {
				mStartHoursNames.addAll(namesList); mStartHoursValues.addAll(valuesList);
				// Non-empty results open the wheel and select the first start hour, which resets
				// time and location. No results show an alert and clear the flag.
				if (mStartHoursValues.size() > 0) {
					stHoursPicker.setVisibility(View.VISIBLE);
					stHoursPicker.setData(mStartHoursNames);
					stHoursSelected(0);
				} else {
					Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_sthours_avail));
					stHoursPicker.setVisibility(View.GONE);
					selected_stHours = "";
					isStHoursPickVisible = false;
				}
			}

			// Errors are ignored here: no message is shown and the lists stay empty, so the next
			// tap fetches again.
			@Override
			public void onError(String errorMsg) {
				
			}
		});
		
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// On leaving, pushes the current group flag and selection map back into the setup fragment
		// when it is still present.
		QuickMeetingSetupFragment frag = (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG");
		if (frag != null) {
			// Checks the matching radio option only when the flag differs, so the setup screen
			// shows the meeting kind chosen in the add-more screen.
			if(frag.isGrpMeeting != isGrpMeeting){
		    	frag.isGrpMeeting = isGrpMeeting;
		    	if (isGrpMeeting)
		    		frag.groupmeetingCheck.setChecked(true);
		    	else
		    		frag.one2onemeetingCheck.setChecked(true);
		    }
		    frag.mSelected = Selected_people;
		}
	}
}
