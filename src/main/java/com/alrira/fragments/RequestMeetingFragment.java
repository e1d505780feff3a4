/*
 * Builds a screen for requesting a meeting with one invitee. The user picks a date, an optional
 * duration and start hour, a time slot and a location type from wheel pickers that open below
 * their text fields. Each picker's options are fetched from the server on first open and kept in
 * index-aligned lists of server values and display labels, and the first option is selected
 * automatically. Choosing an earlier step clears the later ones: date, duration or start hour
 * reset the time slot, which resets the location, and each of them also drops added people.
 * Sending validates the form, checks for an existing meeting at that slot, then posts the request
 * and closes the screen.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.AddMorePeople;
import com.alrira.MeetingAvailabillityDialog;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.MeetingRequestDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MeetingUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestMeetingFragment extends BaseFragment {

    /**
     * Set only by newInstance. Being static, the values are shared by every instance of this
     * fragment, so the latest newInstance call decides which invitee any instance shows and
     * requests.
     */
    private static String Invitename;
    /**
     * Invitee id. It is used as the participant in slot and meeting-type queries when no extra
     * people are added, and it is always appended to the participant list on send.
     */
    private static String InviteId;
    private static String companyID;
    /**
     * Shared map of extra people. It is merged into AddMorePeople.mSelected before that screen
     * opens. It is cleared on each date tap, on every date, duration, start-hour or time
     * selection, and after a request is sent.
     */
    public static HashMap Selected_people = new HashMap();
    private TextView inviteename, timezoneTimeslotTxt;
    private TextView morePeopleTxt, addMore;
    private Button inviteMeeting;
    private Button cancel;
    private EditText suggestLocationEdit, subject, description;
    /**
     * Request code passed to startActivityForResult for AddMorePeople and matched in
     * onActivityResult.
     */
    public static final int addMorePeople = 1;
    /**
     * isSuggestLocation turns on when the chosen meeting type id is "SuggestedLocation" and makes
     * the suggested-location text required on send. isAllCustomDurations is fixed in onCreateView;
     * it shows the duration field and makes a duration a precondition for the time slot, location
     * and add-people steps.
     */
    private boolean isSuggestLocation = false, isAllCustomDurations = false;

    /**
     * Each pair of lists is index-aligned: mAvailConfDates holds the date values sent to the
     * server and mAvailDisplyDates the labels at the same positions, so one wheel position picks
     * from both. An empty list means nothing is loaded yet, and the next tap fetches it.
     */
    private ArrayList<String> mAvailConfDates = new ArrayList<>();
    private ArrayList<String> mAvailDisplyDates = new ArrayList<>();
    /**
     * Durations are cleared only inside their own fetch, so once loaded they are reused for every
     * later date. The slot list, by contrast, is emptied each time the time slot resets.
     */
    private ArrayList<String> mAvailableduration= new ArrayList<>();
    private ArrayList<String> mAvailabletimes = new ArrayList<>();
    /**
     * Meeting types arrive as three aligned lists: server names, localized display names shown on
     * the wheel, and ids that become selected_meetingType. All three are cleared whenever the
     * location resets.
     */
    private ArrayList<String> mAvailabletypes = new ArrayList<>();
    private ArrayList<String> mAvailabletypeDisplayNames = new ArrayList<>();
    private ArrayList<String> mAvailableIds = new ArrayList<>();
    /**
     * Start-hour names are shown on the wheel, while the value at the same index is sent with the
     * time-slot query.
     */
    private ArrayList<String> mStartHoursNames = new ArrayList<>();
    private ArrayList<String> mStartHoursValues = new ArrayList<>();

    /**
     * Current selections. An empty string means nothing is chosen, and the tap handlers test
     * length() == 0 to enforce the date, duration, time order.
     */
    private String selected_date = "", selected_time ="";
    private String selected_duration ="", selected_meetingType ="", selected_stHours = "";
    private TextView meeting_limit_txt;

    private WheelPicker dateWPicker;
    private WheelPicker timeWPicker;
    private WheelPicker locPicker;
    private WheelPicker durationPicker;
    private WheelPicker stHoursPicker;
    private EditText dateText;
    private EditText timeslotText;
    private EditText locText;
    private EditText durationText;
    private EditText stHoursText;

    /**
     * Track which wheel is open so a second tap on the same field closes it. Each tap that opens
     * or closes a wheel clears the other four flags, so at most one is true afterwards.
     */
    private boolean isDatePickVisible = false;
    private boolean isTimePickVisible = false;
    private boolean isDurationPickVisible = false;
    private boolean isLocPickVisible = false;
    private boolean isStHoursPickVisible = false;
    /**
     * Comma-separated ids returned from AddMorePeople; when non-empty, it replaces InviteId in the
     * slot and meeting-type queries. It starts null and is first set to empty by a date tap or
     * date selection, which every path that reads it requires first.
     */
    private String people;

    private TextView help_note_text, help_note_text2, readMore;
    private LinearLayout help_layout2;
    /**
     * True only for the SUSA build type with a non-empty stored meeting note. When true, that note
     * is shown instead of the location help note.
     */
    private boolean hasSUSAhelpNote;

    /**
     * Stores its arguments in the static fields and returns a fragment without an arguments
     * bundle. onCreateView and the request methods read the static fields directly, so this call
     * has to come before the fragment's view is created.
     */
    public static RequestMeetingFragment newInstance(String InviteeName, String inviteeId,
                                                     String companyID1, HashMap Selected_people1)
    {
        Invitename = InviteeName;
        InviteId = inviteeId;
        companyID = companyID1;
        Selected_people = Selected_people1;
        return new RequestMeetingFragment();
    }

    /**
     * Finds and styles all views and wires the five picker fields so each toggles its own wheel
     * and closes the rest. It also fills the help and limit texts and sets up the send flow.
     * Listeners set here refer to subject and description, which are found later in this method;
     * this works because clicks only arrive after the method returns.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.requestmeeting, container, false);
        // Any exception during setup is printed and the view is still returned, possibly with some
        // listeners not yet attached.
        try{

            // Custom durations apply only outside speed networking, and only when the stored value
            // parses as true through Boolean.valueOf, which accepts "true" in any letter case. A
            // null value keeps the flag false.
            if(!RequestMeetingDialog.isSpeedNetworking){
                if(UservaluesModel.getLoginUserValues().getAllowCustomDuration() != null){
                    if(Boolean.valueOf(UservaluesModel.getLoginUserValues().getAllowCustomDuration())){
                        isAllCustomDurations = true;
                    }
                }
            }

            inviteename = (TextView)rootView.findViewById(R.id.inviteename);
            inviteename.setTypeface(StaticData.typeface_bold);

            morePeopleTxt = (TextView) rootView.findViewById(R.id.morePeopleTxt);

            inviteename.setText(StringsModel.getValue(StringsModel.invitee) + ": "+ Invitename);

            dateText = (EditText) rootView.findViewById(R.id.dateText);
            timeslotText = (EditText) rootView.findViewById(R.id.timeText);
            locText = (EditText) rootView.findViewById(R.id.locationText);
            durationText = (EditText) rootView.findViewById(R.id.durationText);
            stHoursText = (EditText) rootView.findViewById(R.id.select_sthours);
            timezoneTimeslotTxt = (TextView) rootView.findViewById(R.id.timezone_timeslot_txt);
            timezoneTimeslotTxt.setTypeface(StaticData.typeface_italic);
            timezoneTimeslotTxt.setVisibility(View.GONE);

            help_note_text = (TextView)rootView.findViewById(R.id.help_note_text);
            help_note_text2 = (TextView)rootView.findViewById(R.id.help_note_text2);
            readMore= rootView.findViewById(R.id.read_more);
            help_layout2 = (LinearLayout) rootView.findViewById(R.id.help_layout2);

            hasSUSAhelpNote = (BuildConfig.BUILDTYPE == BuildType.SUSA && ConfPrefData.getSusaMeetingNote(getActivity()).length() > 0);

            // The extra help block shows for the SUSA note, with its read-more link. Failing that,
            // it shows a location help note that is non-blank after trimming; with neither,
            // help_layout2 keeps the visibility set by the layout.
            if(hasSUSAhelpNote || (ConfPrefData.getHelpNoteMeetingLocation(getActivity()).trim().length()> 0)){
                help_layout2.setVisibility(View.VISIBLE);
                if(hasSUSAhelpNote){
                    help_note_text2.setText(Utils.convertHTMLTEXT(ConfPrefData.getSusaMeetingNote(getActivity())));
                    Utils.checkAndDisplayReadMore(getActivity(), readMore, help_note_text2);
                } else {
                    help_note_text2.setText(Utils.convertHTMLTEXT(ConfPrefData.getHelpNoteMeetingLocation(getActivity())));
                }
            }

            help_note_text.setTypeface(StaticData.typeface_regular);
            help_note_text.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.req_meeting_hint_msg)));
            help_note_text.setVisibility(View.VISIBLE);

            // The availability link opens MeetingAvailabillityDialog with the "Partnering"
            // argument and leaves all picker state here unchanged.
            TextView availbleView = (TextView) rootView.findViewById(R.id.availText);
            availbleView.setText(StringsModel.getValue(StringsModel.update_my_avail_settings));
            availbleView.setVisibility(View.VISIBLE);
            availbleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MeetingAvailabillityDialog dialog = new MeetingAvailabillityDialog(getActivity(), "Partnering",
                            null, true, null);
                    dialog.show();
                }
            });

            meeting_limit_txt = (TextView) rootView.findViewById(R.id.meeting_limit_txt);
            meeting_limit_txt.setTypeface(StaticData.typeface_regular);
            // The meeting-limit count is shown only when the
            // isAcceptedDeclinedIncreaseDepletedCount app setting is on; MeetingUtils fills its
            // text.
            if(UservaluesModel.getAppSettings().isAcceptedDeclinedIncreaseDepletedCount){
                meeting_limit_txt.setVisibility(View.VISIBLE);
                MeetingUtils.bindMeetingLimitCount(meeting_limit_txt);
            } else {
                meeting_limit_txt.setVisibility(View.GONE);
            }

            dateText.setTypeface(StaticData.typeface_regular);
            timeslotText.setTypeface(StaticData.typeface_regular);
            locText.setTypeface(StaticData.typeface_regular);
            durationText.setTypeface(StaticData.typeface_regular);
            stHoursText.setTypeface(StaticData.typeface_regular);
            dateWPicker = (WheelPicker)rootView.findViewById(R.id.dateWheel);
            timeWPicker = (WheelPicker)rootView.findViewById(R.id.timeWheel);
            locPicker = (WheelPicker)rootView.findViewById(R.id.locationWheel);
            durationPicker = (WheelPicker) rootView.findViewById(R.id.durationWheel);
            stHoursPicker = (WheelPicker) rootView.findViewById(R.id.sthours_picker);

            // All five wheels get the same look before their listeners are attached. The listeners
            // route a settled position to the matching selection method.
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

            suggestLocationEdit = (EditText) rootView.findViewById(R.id.suggestlocationfield);
            suggestLocationEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_suggest_loc));

            addMore = (TextView)rootView.findViewById(R.id.addPeopleView);
            addMore.setText(StringsModel.getStrings().optString(StringsModel.add_person));

            // Resets every picker text and selection to its hint. It must run after all picker
            // text views are found, because the reset chain reaches the time-slot, location and
            // timezone views.
            loadDefaultSpinnerHInts();

            // Without custom durations, both the duration field and its wheel are hidden. With
            // them, the start-hour field is made visible here only when the app setting asks for
            // the start-time dropdown.
            if(!isAllCustomDurations){
                durationText.setVisibility(View.GONE);
                durationPicker.setVisibility(View.GONE);
            } else {
                if(UservaluesModel.getAppSettings().isDisplayMeetingStartTimeDropdown()){
                    stHoursText.setVisibility(View.VISIBLE);
                }
            }

            // Hides the keyboard, drops any added people, then toggles the date wheel. Cached
            // dates are shown at once; otherwise they are fetched and getMeetingDates opens the
            // wheel. The flag flips before any fetch completes, and the callback sets it false
            // again when no dates come back.
            dateText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getActivity() != null){
                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService
                                (Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        inputManager.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        // Added people were picked for the current date and slot, so opening the
                        // date wheel discards them.
                        Selected_people.clear();
                        people = "";

                        if(isDatePickVisible){
                            dateWPicker.setVisibility(View.GONE);
                        } else {
                            if(mAvailConfDates.size() == 0){
                                if(getActivity() != null) {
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
                        isDatePickVisible = !isDatePickVisible;
                        durationPicker.setVisibility(View.GONE);
                        timeWPicker.setVisibility(View.GONE);
                        locPicker.setVisibility(View.GONE);
                        stHoursPicker.setVisibility(View.GONE);
                        isDurationPickVisible = false;
                        isTimePickVisible = false;
                        isLocPickVisible = false;
                        isStHoursPickVisible = false;
                    }
                }
            });

            // Requires a date and returns before toggling, so no flag changes when the alert
            // shows. Durations are fetched only while the list is empty;
            // getConferenceCustomMeetingDurations then opens the wheel and selects the first
            // entry.
            durationText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getActivity() != null){
                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService
                                (Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        inputManager.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        if(isDurationPickVisible){
                            durationPicker.setVisibility(View.GONE);
                        } else {
                            if(selected_date.length() == 0){
                                if(getActivity() != null) {
                                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
                                }
                                return;
                            }
                            if(mAvailableduration.size() == 0){
                                if(getActivity() != null) {
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        getConferenceCustomMeetingDurations();
                                    } else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                }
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
                    }
                }
            });

            // Unlike duration and time, opening the start-hour wheel needs no date. The list is
            // fetched once and then reused; a failed fetch leaves it empty, so a later tap
            // retries.
            stHoursText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getActivity() != null){
                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService
                                (Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        inputManager.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        if(isStHoursPickVisible){
                            stHoursPicker.setVisibility(View.GONE);
                        } else {
                            if(mStartHoursValues.size() == 0){
                                if(getActivity() != null) {
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        callMeetingStHours();
                                    } else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                }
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
                    }
                }
            });

            // Requires a date and, with custom durations, a duration. Slots are refetched whenever
            // the list is empty, which each date, duration or start-hour change guarantees by
            // clearing it. Without custom durations the query sends duration "0" and an empty
            // start hour.
            timeslotText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getActivity() != null) {
                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService
                                (Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        inputManager.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        if(isTimePickVisible){
                            timeWPicker.setVisibility(View.GONE);
                        } else {
                            if(selected_date.length() == 0){
                                if(getActivity() != null) {
                                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
                                }
                                return;
                            }
                            if(isAllCustomDurations){
                                if(selected_duration.length() == 0){
                                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_duration));
                                    return;
                                }
                            }
                            if(mAvailabletimes.size() == 0){
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    if(isAllCustomDurations){
                                        getTimeSlotsForMeetingBlast(selected_duration, selected_stHours);
                                    } else {
                                        getTimeSlotsForMeetingBlast("0", "");
                                    }
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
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
                    }
                }
            });

            // In speed networking the location is fixed: the field shows the assign-location label
            // and is disabled. loadDafultFOrLocation keeps that text, and the send check does not
            // require a meeting type.
            if(RequestMeetingDialog.isSpeedNetworking){
                locText.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                locText.setText(StringsModel.getValue(StringsModel.location) + ": " + StringsModel.getValue
                        (StringsModel.assign_location));
                locText.setEnabled(false);
                locText.setClickable(false);
                locText.setFocusable(false);
            }

            // Checks date, duration (with custom durations) and time in that order and alerts on
            // the first missing one, because meeting types are queried for that exact slot. An
            // empty type list, which every time-slot change causes, triggers a new fetch.
            locText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getActivity() != null){
                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService
                                (Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        inputManager.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        if(selected_date.length() == 0){
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
                            return;
                        }

                        if(isAllCustomDurations){
                            if(selected_duration.length() == 0){
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_duration));
                                return;
                            }
                        }

                        if(selected_time.length() == 0){
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_timeslot));
                            return;
                        }
                        if(isLocPickVisible){
                            locPicker.setVisibility(View.GONE);
                        } else {
                            if(mAvailabletypeDisplayNames.size() == 0){
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    getMeetingType();
                                } else {
                                    if(getActivity() != null) {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                }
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
                    }
                }
            });

            suggestLocationEdit.setSingleLine(true);

            // Extra people cannot be added in speed networking.
            if(RequestMeetingDialog.isSpeedNetworking){
                addMore.setVisibility(View.GONE);
            }
            // Uses the same date, duration and time checks as the location field, because
            // AddMorePeople receives the date and slot through its static fields. putAll merges
            // the current Selected_people into its mSelected map, and the chosen ids come back in
            // onActivityResult.
            addMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity() != null) {
                        if (selected_date.length() == 0) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
                            return;
                        }

                        if(isAllCustomDurations){
                            if(selected_duration.length() == 0){
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_duration));
                                return;
                            }
                        }

                        if (selected_time.length() == 0) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_timeslot));
                            return;
                        }

                        AddMorePeople.comingfrom = "Requestmeeting";
                        AddMorePeople.meetingDate = selected_date;
                        AddMorePeople.slotTime = selected_time;
                        AddMorePeople.InviteId = InviteId;
                        AddMorePeople.mSelected.putAll(Selected_people);
                        AddMorePeople.alreadySent = null;
                        AddMorePeople.organizerId = null;
                        Intent intent = new Intent(getActivity(), AddMorePeople.class);
                        startActivityForResult(intent, addMorePeople);
                    }
                }
            });
            cancel = (Button) rootView.findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));

            subject = (EditText) rootView.findViewById(R.id.subject);
            description = (EditText) rootView.findViewById(R.id.description);
            // Hides the keyboard, then finishes the hosting activity when its toString(), which by
            // default contains the class name, includes "meeting" in lower case. Otherwise the
            // fragment is popped from the back stack. The same test closes the screen after a
            // request is sent.
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(description.getWindowToken(), 0);
                    if (getActivity().toString().toLowerCase().contains("meeting")) {
                        getActivity().finish();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                }
            });

            subject.setHint(StringsModel.getStrings().optString(StringsModel.subject_moditory));
            subject.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            subject.setSingleLine(true);
            // The subject starts filled with the stored default meeting subject, so a non-empty
            // default already satisfies the subject check on send.
            subject.setText(ConfPrefData.getDefaultMeetingSubject(getContext().getApplicationContext()));

            description.setHint(StringsModel.getStrings().optString(StringsModel.desc));
            description.setImeOptions(EditorInfo.IME_ACTION_DONE);
            cancel.setTypeface(StaticData.typeface_regular);
            subject.setTypeface(StaticData.typeface_regular);
            description.setTypeface(StaticData.typeface_regular);

            // Touching the field closes any open wheel. Returning false lets the EditText still
            // take focus and place the cursor.
            suggestLocationEdit.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.suggestlocationfield) {
                        closeAllPickers();
                    }
                    return false;
                }
            });

            // Besides closing wheels, it asks the parent not to intercept touches during the
            // gesture so the field can scroll its own text, and hands control back on ACTION_UP.
            // Masking with ACTION_MASK drops the pointer-index bits before the comparison.
            description.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.description) {
                        closeAllPickers();
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });

            // Same handling as the description field, applied to the single-line subject.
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
            inviteMeeting = (Button) rootView.findViewById(R.id.invite);
            inviteMeeting.setText(StringsModel.getStrings().optString(StringsModel.send_meeting_req_btn));
            inviteMeeting.setTypeface(StaticData.typeface_bold);
            // Validation runs in this order: the three selections are non-null, the date is not
            // the literal "Select Date", a time is chosen, a meeting type is chosen unless in
            // speed networking, and the subject is non-blank. Any failure shows the
            // fill-all-fields alert. With a suggested location, its trimmed text must also be
            // non-empty; the description is optional.
            inviteMeeting.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if(getActivity() != null) {
                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService
                                (Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        if (selected_date != null && selected_time != null && selected_meetingType != null) {

                            if (!selected_date.equals("Select Date") && !selected_time.equals("")
                                    && ((RequestMeetingDialog.isSpeedNetworking) || !selected_meetingType.equals(""))) {

                                if (!subject.getEditableText().toString().trim().equals("")) {
                                    if (isSuggestLocation) {
                                        if (!suggestLocationEdit.getEditableText().toString().trim().equals("")) {
                                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                                // Sending goes through the existing-meeting check
                                                // first, which calls sendNewMeetingRequest itself.
                                                checkHasAlreadyMeeting();
                                            } else {
                                                Utils.showNetworkOfFAlert(getActivity());
                                            }
                                        } else {
                                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString
                                                    (StringsModel.alert_enter_suggest_location));
                                        }
                                    } else {
                                        if(!isSuggestLocation){
                                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                                checkHasAlreadyMeeting();
                                            } else {
                                                Utils.showNetworkOfFAlert(getActivity());
                                            }
                                        }
                                    }
                                } else {
                                    Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(
                                            StringsModel.alert_fill_all_req_fileds));
                                }
                            } else {
                                Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(
                                        StringsModel.alert_fill_all_req_fileds));
                            }
                        } else {
                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(
                                    StringsModel.alert_fill_all_req_fileds));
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
     * Hides all five wheels and clears their flags. The text-field touch listeners call it so an
     * open wheel closes as soon as the user touches a text field.
     */
    void closeAllPickers(){
        dateWPicker.setVisibility(View.GONE);
        timeWPicker.setVisibility(View.GONE);
        durationPicker.setVisibility(View.GONE);
        locPicker.setVisibility(View.GONE);
        stHoursPicker.setVisibility(View.GONE);
        isDatePickVisible = false;
        isDurationPickVisible = false;
        isTimePickVisible = false;
        isLocPickVisible = false;
        isStHoursPickVisible = false;
    }

    /**
     * Sets up a non-cyclic curved wheel with an indicator and a transparent curtain. Alignment and
     * text size come from dimension resources read through getResources(), which needs the
     * fragment attached. The 25 dp item spacing is converted to pixels only when an activity is
     * present.
     */
    private void setWheelSpinnerProperties(WheelPicker wheelPicker){
        wheelPicker.setCurtain(true);
        wheelPicker.setCyclic(false);
        wheelPicker.setAtmospheric(true);
        wheelPicker.setCurved(true);
        wheelPicker.setIndicator(true);
        wheelPicker.setItemTextColor(Color.GRAY);
        wheelPicker.setCurtainColor(Color.TRANSPARENT);
        wheelPicker.setIndicatorColor(Color.BLACK);
        wheelPicker.setItemAlign(this.getResources().getDimensionPixelOffset(R.dimen.padding_double));
        wheelPicker.setItemTextSize(this.getResources().getDimensionPixelOffset(R.dimen.text_size));
        wheelPicker.setTypeface(StaticData.typeface_regular);
        if(getActivity() != null){
            wheelPicker.setItemSpace((int)Utils.convertDpToPixel(25, getActivity()));
        }
    }

    /**
     * Forwards the date wheel's settled position to dateSelected. Scroll offsets and state changes
     * are ignored, as in the other four wheel listeners.
     */
    private void dateWPickerListner(){
        dateWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                dateSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Forwards the duration wheel's settled position to durationSelected.
     */
    private void durationWPickerListner(){
        durationPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                durationSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Forwards the time wheel's settled position to timeSelected.
     */
    private void timeWPickerListner(){
        timeWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                timeSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Forwards the location wheel's settled position to locSelected.
     */
    private void locWPickerListner(){
        locPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                locSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Forwards the start-hour wheel's settled position to stHoursSelected.
     */
    private void stHoursWPickerListner(){
        stHoursPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                stHoursSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads the same position from both date lists, storing the server value and showing its
     * label; the position must be in range, since it is not checked here. The time slot and
     * location are reset because slots depend on the date, and added people are dropped. Duration
     * and start hour are kept.
     */
    void dateSelected(int position){
        selected_date = mAvailConfDates.get(position);
        dateText.setText(mAvailDisplyDates.get(position));
        loadDefaultForTimeSlots();
        Selected_people.clear();
        people = "";
    }

    /**
     * Ignores positions past the end of the list, for example position 3 with three durations
     * loaded. Otherwise it stores and shows the duration string and resets the time slot, because
     * slots are queried with the duration.
     */
    void durationSelected(int position){
        if(mAvailableduration.size() > position) {
            selected_duration = mAvailableduration.get(position);
            durationText.setText(selected_duration);
            loadDefaultForTimeSlots();
            Selected_people.clear();
            people = "";
        }
    }

    /**
     * Stores the start-hour value but shows the name at the same position. The time slot is reset
     * because slots are queried with this value.
     */
    void stHoursSelected(int position){
        if(mStartHoursValues.size() > position) {
            selected_stHours = mStartHoursValues.get(position);
            stHoursText.setText(mStartHoursNames.get(position));
            loadDefaultForTimeSlots();
            Selected_people.clear();
            people = "";
        }
    }

    /**
     * The slot string is both shown and sent as the time. Choosing it resets the location, because
     * meeting types are queried per slot, drops added people, and refreshes the two-timezone line.
     */
    void timeSelected(int position){
        if(mAvailabletimes.size() > position) {
            selected_time = mAvailabletimes.get(position);
            timeslotText.setText(selected_time);
            loadDafultFOrLocation();
            Selected_people.clear();
            people = "";
            getDisplayBothTimezones();
        }
    }

    /**
     * Shows the slot in both timezones only when a time is chosen and the app setting is on. The
     * async result fills the line, and a null or empty result hides it; every other case hides it
     * directly.
     */
    private void getDisplayBothTimezones() {
        if(selected_time != null && selected_time.length() != 0) {
            if(UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones) {
                LoginMethods.callGetDisplayDateTime(getActivity(), selected_date, selected_time,
                        timeSlotDateTime -> {
                            if (timeSlotDateTime != null && timeSlotDateTime.length() > 0) {
                                timezoneTimeslotTxt.setText(timeSlotDateTime);
                                timezoneTimeslotTxt.setVisibility(View.VISIBLE);
                            }
                            else {
                                timezoneTimeslotTxt.setVisibility(View.GONE);
                            }
                        });
            } else {
                timezoneTimeslotTxt.setVisibility(View.GONE);
            }
        } else {
            timezoneTimeslotTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the id and display name at the same position. The id "SuggestedLocation" shows the
     * free-text field and makes it required on send; any other id hides it.
     */
    void locSelected(int positon){
        selected_meetingType = mAvailableIds.get(positon);
        locText.setText(mAvailabletypeDisplayNames.get(positon));
        if (selected_meetingType.equals("SuggestedLocation")) {
            isSuggestLocation = true;
            suggestLocationEdit.setVisibility(View.VISIBLE);
        }
        else {
            isSuggestLocation = false;
            suggestLocationEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the whole chain: the date here, then duration and start hour, each of which resets
     * the time slot and with it the location.
     */
    void loadDefaultSpinnerHInts(){
        dateText.setText(null);
        dateText.setHint(StringsModel.getValue(StringsModel.hint_select_date));
        selected_date = "";
        loadDurationSpinnerHInts();
        loadstHoursSpinnerHInts();
    }

    /**
     * Clears the duration and its text, then resets the time slot that depends on it.
     */
    void loadDurationSpinnerHInts(){
        durationText.setText(null);
        durationText.setHint(StringsModel.getValue(StringsModel.hint_select_duration));
        selected_duration = "";
        loadDefaultForTimeSlots();
    }

    /**
     * Clears the start hour and its text, then resets the time slot that depends on it.
     */
    void loadstHoursSpinnerHInts(){
        stHoursText.setText(null);
        stHoursText.setHint(StringsModel.getValue(StringsModel.meeting_hour_starts));
        selected_stHours = "";
        loadDefaultForTimeSlots();
    }

    /**
     * Clears the slot and its cached list so the next time tap queries again, then resets the
     * location. The hint appends the user's timezone code to the prompt, and the two-timezone line
     * is hidden because no slot is chosen.
     */
    void loadDefaultForTimeSlots(){
        timeslotText.setText(null);
        timeslotText.setHint(StringsModel.getValue(StringsModel.hint_select_timeslot)+
                UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplayHint());
        selected_time = "";
        mAvailabletimes.clear();
        loadDafultFOrLocation();
        timezoneTimeslotTxt.setVisibility(View.GONE);
    }

    /**
     * Clears the meeting type and all three type lists so the next location tap fetches types for
     * the new slot. In speed networking only the hint is set, so the fixed assign-location text
     * stays.
     */
    void loadDafultFOrLocation(){
        if(!RequestMeetingDialog.isSpeedNetworking){
            locText.setText(null);
        }
        locText.setHint(StringsModel.getValue(StringsModel.hint_select_location));
        selected_meetingType = "";
        mAvailabletypes.clear();
        mAvailabletypeDisplayNames.clear();
        mAvailableIds.clear();
    }

    /**
     * Handles the AddMorePeople result. A non-empty comma-separated "people" extra such as "12,34"
     * shows "2" followed by the more-recipients text and locks the date, duration, start-hour and
     * time fields, so the slot cannot change under the chosen people. An empty value hides the
     * count and unlocks the fields. Result code 1011 finishes the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == addMorePeople) {
            if (resultCode == Activity.RESULT_OK) {
                people = data.getExtras().getString("people");
                if ((people.length() > 0) && !people.equals("")) {
                    String[] participants = people.split(",");
                    if(participants.length > 0){
                        morePeopleTxt.setText(participants.length + " " + StringsModel.getValue(StringsModel.more_recepients));
                        morePeopleTxt.setVisibility(View.VISIBLE);
                        if(participants.length >= 1){
                            dateText.setEnabled(false);
                            durationText.setEnabled(false);
                            stHoursText.setEnabled(false);
                            timeslotText.setEnabled(false);
                        }
                    }
                } else {
                    morePeopleTxt.setVisibility(View.GONE);
                    dateText.setEnabled(true);
                    stHoursText.setEnabled(true);
                    durationText.setEnabled(true);
                    timeslotText.setEnabled(true);
                }
            } else if (resultCode == 1011) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Requests dates for the invitee and the logged-in user. The callback's first list holds
     * display labels and the second server values; with fewer than two lists nothing is added. If
     * dates exist, the wheel opens on them and the first is selected at once, so selected_date is
     * set without scrolling. With none, an alert shows and the wheel closes; a failure only shows
     * a toast.
     */
    void getMeetingDates(){
        if(getActivity() != null){
            MeetingMethods.GetMeetingDates(getActivity(), InviteId , UservaluesModel.getLoginUserValues
                    ().getUserId(), RequestMeetingDialog.isSpeedNetworking, null, new AsyncDoneVarArgListner() {
                @Override
                public void onCompleted(ArrayList<String>... datesList) {
                    mAvailConfDates.clear();
                    mAvailDisplyDates.clear();
                    if(datesList.length > 1) {
                        mAvailDisplyDates.addAll(datesList[0]);
                        mAvailConfDates.addAll(datesList[1]);
                    }
                    if (mAvailConfDates.size() > 0) {
                        dateWPicker.setVisibility(View.VISIBLE);
                        dateWPicker.setData(mAvailDisplyDates);
                        dateSelected(0);
                    }
                    else {
                        if(getActivity() != null) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_meeting_dates_avail));
                        }
                        dateWPicker.setVisibility(View.GONE);
                        selected_date = "";
                        isDatePickVisible = false;
                    }
                }

                @Override
                public void onError(String errMsg) {
                    if(getActivity() != null) {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(
                                StringsModel.error_in_retrieving));
                    }
                }
            });
        }
    }

    /**
     * Loads custom durations for the user's conference with a GET request, showing a progress bar
     * until the reply arrives. Values are read from ResultData.Data.Table: a Table of
     * {"Value":"30"} and {"Value":"60"} gives the wheel entries "30" and "60", and "30" is
     * selected at once. A non-blank error message is shown as an alert; the list then stays empty,
     * so the no-durations alert follows as well.
     */
    void getConferenceCustomMeetingDurations(){
        if(getActivity() != null) {
            Utils.showProgessBar(getActivity(), true);
            mAvailableduration.clear();
            StringBuilder url = new StringBuilder();
            url.append("Meeting/GetConferenceCustomMeetingDurations?");
            url.append("conferenceId=");
            url.append(UservaluesModel.getLoginUserValues().getFkConferenceId());
            RESTServiceCall.callGETMethod(getActivity(), url.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMessage, JSONObject responseJson) {
                    if (getActivity() != null) {
                        Utils.showProgessBar(getActivity(), false);
                        if (errorMessage != null && errorMessage.trim().length() > 0) {
                            Utils.showAlertDialog(getActivity(), errorMessage);
                        } else {
                            JSONArray durationArray;
                            JSONObject duraJsonObj;
                            if (responseJson != null && responseJson.optJSONObject("ResultData") != null
                                    && responseJson.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                durationArray = responseJson.optJSONObject("ResultData").optJSONObject("Data")
                                        .optJSONArray("Table");
                                if (durationArray != null) {

                                    for (int i = 0; i < durationArray.length(); i++) {
                                        duraJsonObj = durationArray.optJSONObject(i);
                                        mAvailableduration.add(duraJsonObj.optString("Value"));
                                    }
                                }
                            }
                        }
                        if (mAvailableduration.size() > 0) {
                            durationPicker.setVisibility(View.VISIBLE);
                            durationPicker.setData(mAvailableduration);
                            durationSelected(0);
                        } else {
                            if (getActivity() != null) {
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_durations_avail));
                            }
                            durationPicker.setVisibility(View.GONE);
                            selected_duration = "";
                            isDurationPickVisible = false;
                        }
                    }
                }
            });
        }
    }

    /**
     * Clears the current slot before querying. Participants are the added people if any, else the
     * invitee. Only the id list from the callback is kept and shown. The first slot is selected
     * immediately, which resets the location and updates the timezone line; with no slots, an
     * alert shows and the wheel closes.
     */
    void getTimeSlotsForMeetingBlast(String durationVal, String stHour){
        selected_time = "";
        mAvailabletimes.clear();
        if(getActivity() != null) {
            MeetingMethods.callMobile_GetTimeSlotsForMeetingBlast(getActivity(), selected_date,
                    people.length() > 0 ? people : InviteId, durationVal, stHour,
                    RequestMeetingDialog.isSpeedNetworking, new AsyncDoneListListner() {
                @Override
                public void onCompleted(ArrayList<String> timeSlotsIds,
                                        ArrayList<String> timeSlotsDisplayValues) {
                    mAvailabletimes.addAll(timeSlotsIds);
                    if (mAvailabletimes.size() > 0) {
                        timeWPicker.setVisibility(View.VISIBLE);
                        timeWPicker.setData(mAvailabletimes);
                        timeSelected(0);
                    } else {
                        if (getActivity() != null) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_timeslots_avail));
                            timeWPicker.setVisibility(View.GONE);
                            selected_time = "";
                            isTimePickVisible = false;
                        }
                    }
                }

                @Override
                public void onError(String errMsg) {
                    if (getActivity() != null) {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(
                                StringsModel.error_in_retrieving));
                    }
                }
            });
        }

    }

    /**
     * Clears the three type lists, then queries types for the chosen date and slot in "Request"
     * mode with the user id and the participants.
     */
    void getMeetingType(){
        try{
            mAvailabletypes.clear();
            mAvailabletypeDisplayNames.clear();
            mAvailableIds.clear();
            if(getActivity() != null) {
                MeetingMethods.callGetMeetingType(getActivity(), selected_date, selected_time, "Request",
                        UservaluesModel.getLoginUserValues().getUserId(), people.length() > 0 ? people : InviteId,
                        new AsyncDoneListListner() {
                            @Override
                            public void onCompleted(ArrayList<String> projectTypeIds,
                                                    ArrayList<String> projectTypeDisplayValues) {
                                mAvailableIds.addAll(projectTypeIds);
                                mAvailabletypes.addAll(projectTypeDisplayValues);

                                // Ids and server names keep the server order. Two known server
                                // names, matched ignoring case, are replaced by localized labels,
                                // so the wheel shows translated text while the ids stay unchanged.
                                for (String typeName : projectTypeDisplayValues) {
                                    if (typeName.equalsIgnoreCase("Suggest Location"))
                                        mAvailabletypeDisplayNames.add(StringsModel.getStrings().optString(StringsModel.suggest_location));
                                    else if (typeName.equalsIgnoreCase("Assign me a location")) {
                                        mAvailabletypeDisplayNames.add(StringsModel.getStrings().optString(StringsModel.assign_location));
                                    } else {
                                        mAvailabletypeDisplayNames.add(typeName);
                                    }
                                }
                                if (mAvailabletypes.size() == 0) {
                                    if (getActivity() != null) {
                                        Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString
                                                (StringsModel.alert_no_meetingtypes_avail));
                                    }
                                    locPicker.setVisibility(View.GONE);
                                    isLocPickVisible = false;
                                } else {
                                    // isSuggestLocation is reset first so locSelected alone
                                    // decides it for the first type. A single type with id
                                    // "SuggestedLocation" leaves nothing to choose, so the wheel
                                    // closes and only the free-text field shows; the open flag the
                                    // caller set is cleared to match.
                                    isSuggestLocation = false;
                                    locSelected(0);

                                    if ((mAvailabletypes.size() == 1) && mAvailableIds.get(0).
                                            toString().equals("SuggestedLocation")) {
                                        isSuggestLocation = true;
                                        selected_meetingType = mAvailableIds.get(0);
                                        locPicker.setVisibility(View.GONE);
                                        isLocPickVisible = false;
                                        suggestLocationEdit.setVisibility(View.VISIBLE);
                                    } else {
                                        locPicker.setVisibility(View.VISIBLE);
                                        locPicker.setData(mAvailabletypeDisplayNames);
                                        suggestLocationEdit.setVisibility(View.GONE);
                                    }
                                }

                            }

                            @Override
                            public void onError(String errMsg) {
                                if (getActivity() != null) {
                                    Utils.showToast(getActivity(), StringsModel.getStrings().optString
                                            (StringsModel.error_in_retrieving));
                                }
                            }
                        });
            }
        } catch (Exception e){
            // A synchronous exception while starting the query gets the same toast as a failed
            // reply.
            if(getActivity() != null) {
                Utils.showToast(getActivity(), StringsModel.getStrings().optString
                        (StringsModel.error_in_retrieving));
            }
        }
    }

    /**
     * Asks the server whether the user already has a meeting at the chosen date and slot. A
     * non-blank message means yes and brings up a confirmation: its positive button sends the
     * request after a network check, and the negative one does nothing. A blank message sends the
     * request straight away.
     */
    void checkHasAlreadyMeeting(){
        if (getActivity() != null) {
            MeetingMethods.callRequest_CheckHasAlreadyMeeting(getActivity(), selected_date,
                    selected_time, "Request", new AsyncDoneListener() {
                        @Override
                        public void onComplete(String successMsg) {
                            if (successMsg.trim().length() > 0) {
                                if (getActivity() != null) {
                                    MyAlertUtils.showConfirmationAlert(getActivity(),
                                            StringsModel.getStrings().optString(StringsModel.
                                                    alertForSendMeetingIfAlreadySession),
                                            null, null, 0, new MyAlertListener() {
                                                @Override
                                                public void posBtnClicked() {
                                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                                        sendNewMeetingRequest();
                                                    } else {
                                                        Utils.showToast(getActivity(), StringsModel.getStrings().
                                                                optString(StringsModel.network_alert_message));
                                                    }
                                                }

                                                @Override
                                                public void negBtnClicked() {
                                                }
                                            });
                                }

                            } else {
                                if (getActivity() != null) {
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        sendNewMeetingRequest();
                                    } else {
                                        Utils.showToast(getActivity(), StringsModel.getStrings().
                                                optString(StringsModel.network_alert_message));
                                    }
                                }
                            }
                        }
                    });
        }
    }

    void sendNewMeetingRequest(){
        try {
            // people and InviteId are joined with no separator added here, so the result is a
            // comma list only if people already ends in a comma; for example, "12,34," and "56"
            // give "12,34,56". Any comma marks a group meeting, while "56" alone does not.
            String participantIds = people + InviteId;
            boolean is_groupMeeting = false;
            if (participantIds.contains(",")) {
                is_groupMeeting = true;
            }
            String suggestLocation = "";
            // The typed location is sent only for the suggested-location type; otherwise an empty
            // string goes in the request.
            if (selected_meetingType.equals("SuggestedLocation")) {
                suggestLocation = suggestLocationEdit.getEditableText().toString();
            }

            JSONObject reqMeetingParamsJsonObj = new JSONObject();
            reqMeetingParamsJsonObj.put("organizerId",
                    UservaluesModel.getLoginUserValues().getUserId());
            reqMeetingParamsJsonObj.put("conferenceId",
                    UservaluesModel.getLoginUserValues().getFkConferenceId());

            reqMeetingParamsJsonObj.put("meetingDate", selected_date);
            reqMeetingParamsJsonObj.put("slotTime", selected_time.toString());
            reqMeetingParamsJsonObj.put("subject", subject.getText().toString().trim());
            reqMeetingParamsJsonObj.put("description", description.getText().toString().trim());
            reqMeetingParamsJsonObj.put("preferredMeetinPoint", selected_meetingType);


            // Speed networking uses the singular participantId key and omits the group flag and
            // the meeting type id.
            if (!RequestMeetingDialog.isSpeedNetworking) {
                reqMeetingParamsJsonObj.put("participantIds", participantIds);
                reqMeetingParamsJsonObj.put("isGroupMeeting", is_groupMeeting);
                reqMeetingParamsJsonObj.put("meetingTypeId", 0);
            } else {
                reqMeetingParamsJsonObj.put("participantId", participantIds);
            }

            reqMeetingParamsJsonObj.put("suggestedLocation", suggestLocation);

            if (getActivity() != null) {
                MeetingMethods.callSendNewMeetingRequest(getActivity(), reqMeetingParamsJsonObj,
                        RequestMeetingDialog.isSpeedNetworking, new MeetingRequestDoneListener() {
                            @Override
                            public void onComplete(final String result, final String gameData, boolean isAcceptorAvailable,
                                                   boolean areMutualAvailableSlots, boolean isMeetingSpaceAlloted,
                                                   boolean isMeetingPointUsed, String displayMsg) {
                                // On success, the added people and typed location are cleared, the
                                // action is tracked, and the server's display message is shown.
                                // Its OK button clears people, shows any non-blank gamification
                                // data, and closes the screen with the same test as cancel. The
                                // availability flags passed to the callback are not read here.
                                Selected_people.clear();
                                suggestLocationEdit.setText("");
                                if (getActivity() != null) {
                                    new TrackDetails(getActivity(), "MeetingRequest");
                                    MyAlertUtils.showInfoAlert(getActivity(), displayMsg,
                                            new MyAlertListener() {
                                                @Override
                                                public void posBtnClicked() {
                                                    people = "";
                                                    if (gameData != null && gameData.trim().length() > 0) {
                                                        Utils.showGamificationAlert(getActivity(), gameData);
                                                    }
                                                    if (getActivity().toString().toLowerCase().contains("meeting")) {
                                                        getActivity().finish();
                                                    } else {
                                                        getFragmentManager().popBackStack();
                                                    }
                                                }

                                                @Override
                                                public void negBtnClicked() {
                                                }
                                            });
                                }
                            }
                        });
            }

        } catch (Exception e) {
            // An exception while building or sending the request is printed, and no message is
            // shown to the user.
            e.printStackTrace();
        }
    }

    /**
     * Clears both lists before fetching, then fills names and values at matching positions and
     * selects the first, which resets the time slot. With an empty reply, an alert shows and the
     * wheel closes. onError leaves the lists empty, so a later tap on the field fetches again.
     */
    void callMeetingStHours(){
        mStartHoursValues.clear();
        mStartHoursNames.clear();
        if(getActivity() != null){
            MeetingMethods.GetMeetingHourStarts(getActivity(), null, new AsyncDoneListListner() {
                @Override
                public void onCompleted(ArrayList<String> stHoursIdsList,
                                        ArrayList<String> stHoursNamesList) {
                    mStartHoursNames.addAll(stHoursNamesList);
                    mStartHoursValues.addAll(stHoursIdsList);
                    if(mStartHoursValues.size() > 0){
                        stHoursPicker.setVisibility(View.VISIBLE);
                        stHoursPicker.setData(mStartHoursNames);
                        stHoursSelected(0);
                    } else {
                        if(getActivity() != null) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_sthours_avail));
                        }
                        stHoursPicker.setVisibility(View.GONE);
                        selected_stHours = "";
                        isStHoursPickVisible = false;
                    }
                }

                @Override
                public void onError(String errorMsg) {

                }
            });
        }
    }
}
