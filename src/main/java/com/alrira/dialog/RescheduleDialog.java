/*
 * Runs a full-screen dialog where the user picks a new date, an optional custom duration and start
 * hour, and a time slot for an existing meeting, then hands the choice to a ReschedulListener.
 * Meeting dates are requested as soon as the dialog is created. Durations, start hours and time
 * slots are fetched from the server the first time their field is tapped, and each arrives in a
 * wheel picker. Picking a date, duration or start hour clears the loaded slots, so the next tap on
 * the slot field fetches them again with the new values. Confirm needs both a date and a slot.
 * When no booth id was supplied, it first asks the server for a meeting type and reports that id
 * instead.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.MeetingBO;
import com.alrira.bo.MeetingInvitationBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.ReschedulListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class RescheduleDialog extends AppCompatDialog  {

    private EditText dateText, slotText, durationText, stHoursText, commentEdit;
    private WheelPicker dateWPicker, timeWPicker, durationPicker, stHoursPicker;
    /**
     * selected_date holds the server value from mAvailabledates, not the display text.
     * selected_duration and selected_StHours start as empty strings because length() is called on
     * them and they are sent as query parameters before anything is picked.
     */
    private String selected_date,selected_time,selected_duration="", selected_StHours="";
    private Button confirm, cancel;
    private MeetingBO meetingBO;
    /**
     * Parallel lists: index i of mAvailDisplydates is the label shown in the date picker, and
     * index i of mAvailabledates is the value stored in selected_date.
     */
    private ArrayList<String> mAvailabledates = new ArrayList<>();
    private ArrayList<String> mAvailDisplydates = new ArrayList<>();
    private ArrayList<String> mAvailabletimes = new ArrayList<>();
    private ArrayList<String> mAvailableDurations = new ArrayList<>();
    /**
     * Parallel lists: the picker shows the names, and stHoursSelected stores the value at the same
     * index.
     */
    private ArrayList<String> mStartHoursNames = new ArrayList<>();
    private ArrayList<String> mStartHoursValues = new ArrayList<>();
    /**
     * Filled only by getMeetingType; the first id in mAvailableIds becomes the booth id passed to
     * the listener.
     */
    private ArrayList<String> mAvailabletypes = new ArrayList<>();
    private ArrayList<String> mAvailableIds = new ArrayList<>();
    /**
     * Each field's click handler hides every picker except its own, so at most one of these flags
     * is true after a click.
     */
    private boolean isDatePickVisible = false, isTimePickVisible = false, isDurationPickVisible = false, isStHoursPickVisible = false;
    private ReschedulListener listener;
    private String mDate,mTimeSlot,organizerId,participantId;
    /**
     * -5 means no booth id was given, and it makes Confirm fetch the meeting type before
     * reporting. Any other value is passed straight to the listener.
     */
    private int partiPreferedboothId = -5;
    private Context context;
    private TextView timezoneTimeslotTxt;
    private Boolean isShowComment;

    public RescheduleDialog(@NonNull Context context, MeetingBO meetingBO, String mDate, String mTimeSlot, boolean isShowComment,
                            int partiPreferedboothId, ReschedulListener listener) {
        super(context);
        this.context = context;
        this.meetingBO = meetingBO;
        this.mDate = mDate;
        this.mTimeSlot = mTimeSlot;
        this.isShowComment = isShowComment;
        this.listener = listener;
        this.partiPreferedboothId = partiPreferedboothId;
        // Only the first invitation's participant is kept. participantId stays null when there are
        // no invitations, and it is used in the slot queries for meetings that are not group
        // meetings.
        if (meetingBO.getInvitationsList()!=null && meetingBO.getInvitationsList().size()>0){
            participantId = meetingBO.getInvitationsList().get(0).getParticipantId();
        }
        organizerId = meetingBO.getOrganizerId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before the content view is set, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Setup runs inside one try block, so any exception is printed and the remaining steps
        // after it are skipped.
        try {
            /**
             * Setting the dialog layout
             */
            setContentView(R.layout.reschedule);
            // Widens the dialog window to fill the screen in both directions.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            ((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.reschedule_meeting_title));

            /**
             * find views
             */
            dateText = findViewById(R.id.selectdate);
            slotText = findViewById(R.id.selecttime);
            durationText = findViewById(R.id.selectduration);
            stHoursText = findViewById(R.id.select_sthours);
            commentEdit = findViewById(R.id.commentEdit);
            timezoneTimeslotTxt = findViewById(R.id.timezone_timeslot_txt);
            // The line that shows both timezones stays hidden until a slot is picked and
            // getDisplayBothTimezones gets text back.
            timezoneTimeslotTxt.setTypeface(StaticData.typeface_italic);
            timezoneTimeslotTxt.setVisibility(View.GONE);
            if (isShowComment) {
                commentEdit.setVisibility(View.VISIBLE);
                commentEdit.setHint(StringsModel.getValue(StringsModel.comments_optional));
            } else {
                commentEdit.setVisibility(View.GONE);
            }

            dateText.setHint((StringsModel.getValue(StringsModel.meeting_date)));
            // The slot hint ends with the user's timezone code, so the times shown in the slot
            // list are read in that zone.
            slotText.setHint(StringsModel.getValue(StringsModel.hint_select_timeslot)+ UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay());
            durationText.setHint(StringsModel.getValue(StringsModel.hint_select_duration));
            stHoursText.setHint(StringsModel.getValue(StringsModel.meeting_hour_starts));
            dateWPicker = (WheelPicker)findViewById(R.id.p1);
            timeWPicker = findViewById(R.id.time_w_picker);
            durationPicker = findViewById(R.id.duration_picker);
            stHoursPicker = findViewById(R.id.sthours_picker);

            // The duration field is shown only when the custom-duration value, trimmed, equals
            // "true" in any letter case. The start-hour field also needs the app setting for the
            // start-time dropdown.
            if (UservaluesModel.getLoginUserValues().getAllowCustomDuration() !=null
                    && UservaluesModel.getLoginUserValues().getAllowCustomDuration().trim().equalsIgnoreCase("true")){
                durationText.setVisibility(View.VISIBLE);
                if (UservaluesModel.getAppSettings().isDisplayMeetingStartTimeDropdown()){
                    stHoursText.setVisibility(View.VISIBLE);
                }
            }
            // Any touch on the comment box closes all four pickers 200 ms later. Returning false
            // lets the EditText still handle the touch itself, for focus and the keyboard.
            commentEdit.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dateWPicker.setVisibility(View.GONE);
                            isDatePickVisible = false;
                            durationPicker.setVisibility(View.GONE);
                            isDurationPickVisible = false;
                            stHoursPicker.setVisibility(View.GONE);
                            isStHoursPickVisible = false;
                            timeWPicker.setVisibility(View.GONE);
                            isTimePickVisible = false;
                        }
                    },200);
                    return false;
                }
            });
            // Does nothing until dates have loaded. Otherwise it toggles the date picker and
            // closes the other three.
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAvailabledates.size()>0) {
                        if (isDatePickVisible){
                            dateWPicker.setVisibility(View.GONE);
                        } else {
                            dateWPicker.setVisibility(View.VISIBLE);
                        }
                        isDatePickVisible = !isDatePickVisible;
                        durationPicker.setVisibility(View.GONE);
                        isDurationPickVisible = false;
                        stHoursPicker.setVisibility(View.GONE);
                        isStHoursPickVisible = false;
                        timeWPicker.setVisibility(View.GONE);
                        isTimePickVisible = false;
                    }
                }
            });

            // A duration needs a date first. On the first open the list is empty, so it is
            // fetched; later opens reuse the cached list.
            durationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDurationPickVisible){
                        durationPicker.setVisibility(View.GONE);
                    } else {
                        if (selected_date==null || selected_date.length()==0) {
                            Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_select_date));
                            return;
                        }
                        if (mAvailableDurations.size()==0){
                            if (NetworkCheck.CheckNetwork(context)){
                                getConferenceCustomMeetingDurations();
                            } else {
                                Utils.showNetworkOfFAlert(context);
                            }
                        } else{
                            durationPicker.setVisibility(View.VISIBLE);
                            durationPicker.setData(mAvailableDurations);
                        }
                    }
                    // The flag flips even while a fetch is still running.
                    // getConferenceCustomMeetingDurations sets it back to false if no durations
                    // come back.
                    isDurationPickVisible = !isDurationPickVisible;
                    dateWPicker.setVisibility(View.GONE);
                    timeWPicker.setVisibility(View.GONE);
                    stHoursPicker.setVisibility(View.GONE);
                    isDatePickVisible = false;
                    isTimePickVisible = false;
                    isStHoursPickVisible = false;
                }
            });

            // Unlike duration and slot, the start-hour field does not need a date; it only fetches
            // once and then reuses mStartHoursNames.
            stHoursText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isStHoursPickVisible){
                        stHoursPicker.setVisibility(View.GONE);
                    } else {
                       if (mStartHoursValues.size()==0){
                            if (NetworkCheck.CheckNetwork(context)){
                                callMeetingStHours();
                            } else {
                                Utils.showNetworkOfFAlert(context);
                            }
                        } else{
                            stHoursPicker.setVisibility(View.VISIBLE);
                            stHoursPicker.setData(mStartHoursNames);
                        }
                    }
                    isStHoursPickVisible = !isStHoursPickVisible;
                    dateWPicker.setVisibility(View.GONE);
                    timeWPicker.setVisibility(View.GONE);
                    durationPicker.setVisibility(View.GONE);
                    isDatePickVisible = false;
                    isTimePickVisible = false;
                    isDurationPickVisible = false;
                }
            });

            // The date check runs before the toggle, so without a date the slot picker can neither
            // open nor close.
            slotText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected_date==null || selected_date.length()==0) {
                        Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_select_date));
                        return;
                    }
                    if (isTimePickVisible){
                        timeWPicker.setVisibility(View.GONE);
                    } else {
                        // With custom durations enabled, a slot cannot be requested until a
                        // duration is picked, because the custom-slot query sends it.
                        if (UservaluesModel.getLoginUserValues().getAllowCustomDuration()!=null
                                && UservaluesModel.getLoginUserValues().getAllowCustomDuration().trim().equalsIgnoreCase("true")){
                            if (selected_duration.length()==0) {
                                Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_select_duration));
                                return;
                            }
                        }
                        // The list is empty either before the first fetch or after
                        // loadDefaultForTimeSlots cleared it because the date, duration or start
                        // hour changed.
                        if (mAvailabletimes.size()==0){
                            if (NetworkCheck.CheckNetwork(context)){
                                // Custom slots are used only when custom durations are enabled and
                                // the meeting type is not 1. Type 1 always takes the
                                // available-slots call, which then switches to the
                                // special-meetings endpoint.
                                if (UservaluesModel.getLoginUserValues().getAllowCustomDuration()!=null
                                        && UservaluesModel.getLoginUserValues().getAllowCustomDuration().trim().equalsIgnoreCase("true") &&
                                        meetingBO.getMeetingType()!=1) {
                                    callReschedule_GetCustomTimeSlots();
                                } else {
                                    callReschedule_GetAvailableSlots();
                                }
                            } else {
                                Utils.showNetworkOfFAlert(context);
                            }
                        } else{
                            timeWPicker.setData(mAvailabletimes);
                            timeWPicker.setVisibility(View.VISIBLE);
                        }
                    }
                    isTimePickVisible = !isTimePickVisible;
                    dateWPicker.setVisibility(View.GONE);
                    isDatePickVisible = false;
                    durationPicker.setVisibility(View.GONE);
                    isDurationPickVisible = false;
                    stHoursPicker.setVisibility(View.GONE);
                    isStHoursPickVisible = false;
                }
            });

            // All four wheels get the same styling before their change listeners are attached.
            setWheelSpinnerProperties(dateWPicker);
            setWheelSpinnerProperties(timeWPicker);
            setWheelSpinnerProperties(durationPicker);
            setWheelSpinnerProperties(stHoursPicker);

            dateWPickerListner();
            durationWPickerListner();
            stHoursWPickerListner();
            timeWPickerListner();

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Dates are requested once, when the dialog is created. With the network off, the date
            // list stays empty, so the date field ignores taps.
            if (NetworkCheck.CheckNetwork(context)) {
                getMeetingDates();
            } else {
                Utils.showNetworkOfFAlert(context);
            }

            /**
             * On Click Listeners for Save and Cencel
             */
            confirm = (Button) findViewById(R.id.add);
            confirm.setText(StringsModel.getValue(StringsModel.confirm_btn));
            confirm.setTypeface(StaticData.typeface_bold);
            confirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Both the date and the slot must be non-null and not blank after trimming. A
                    // slot list that failed to load leaves selected_time null or empty, which
                    // lands in the alert branch.
                    if((selected_date != null) && (selected_date.trim().length() > 0) && (selected_time != null) && (selected_time.trim().length() > 0)) {
                        // With the -5 marker, getMeetingType reports and dismisses asynchronously
                        // once the server replies. Otherwise the given booth id is reported at
                        // once.
                        if (partiPreferedboothId == -5) {
                            if (NetworkCheck.CheckNetwork(context)) {
                                getMeetingType();
                            } else {
                                Utils.showNetworkOfFAlert(context);
                            }
                        } else {
                            // mDate and mTimeSlot are replaced by the new selection before they
                            // are sent to the listener.
                            mDate = selected_date;
                            mTimeSlot = selected_time;
                            if (listener!=null){
                                // The comment is trimmed and sent even when the comment box is
                                // hidden; in that case it holds whatever the box contains,
                                // normally nothing.
                                listener.onSelected(mDate,mTimeSlot,partiPreferedboothId,commentEdit.getText().toString().trim());
                            }
                            RescheduleDialog.this.dismiss();
                        }

                    } else {
                        Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_select_date_time));
                    }
                }
            });
            /**
             * On Click Listener for Cancel
             */
            cancel = (Button) findViewById(R.id.cancel);
            // The cancel label is read straight from the strings JSON with optString, while the
            // other labels go through StringsModel.getValue.
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    RescheduleDialog.this.dismiss();
                }
            });
            // Fonts are applied to the whole content view last, after every view has been found
            // and styled.
            CustomFont customFont = new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is read before the event is dispatched, so the keyboard check applies only when an
        // EditText had focus as the touch began.
        View review = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);
        if (review instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the focused view's parent coordinates. For a view
            // with left 20 whose screen x is 120, a raw x of 50 gives 50 + 20 − 120 = −50, which
            // is left of 20 and so outside.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // The keyboard is hidden only when a finger lifts outside the focused field's bounds.
            // Touches inside the field keep it open.
            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {

                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // The window's current focus is checked again, because the soft keyboard is hidden
                // through that view's window token.
                if (getWindow().getCurrentFocus()!=null) {
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return ret;
    }

    /**
     * Shared styling for the four wheels: non-cyclic, curved, with a black indicator and a
     * transparent curtain. Alignment and text size come from dimension resources, and item spacing
     * is 25 dp converted to pixels.
     */
    private void setWheelSpinnerProperties(WheelPicker wp){
        wp.setCurtain(true);
        wp.setCyclic(false);
        wp.setAtmospheric(true);
        wp.setCurved(true);
        wp.setIndicator(true);
        wp.setItemTextColor(Color.GRAY);
        wp.setCurtainColor(Color.TRANSPARENT);
        wp.setIndicatorColor(Color.BLACK);
        wp.setItemAlign(context.getResources().getDimensionPixelOffset(R.dimen.padding_double));
        wp.setItemTextSize(context.getResources().getDimensionPixelOffset(R.dimen.text_size));
        wp.setTypeface(StaticData.typeface_regular);
        wp.setItemSpace((int) Utils.convertDpToPixel(25, context));
    }

    private void dateWPickerListner(){
        dateWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                // The slot wheel is reset to its first row because changing the date empties the
                // slot list in dateSelected.
                timeWPicker.setSelectedItemPosition(0);
                dateSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }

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
     * There is no bounds check here, so pos must be a valid index into both date lists.
     * getMeetingDates calls it with 0 only after checking that the list is non-empty.
     */
    void dateSelected(int pos) {
        selected_date = mAvailabledates.get(pos);
        // The field shows the display label, while selected_date keeps the server value from the
        // same index.
        dateText.setText(mAvailDisplydates.get(pos));
        loadDefaultForTimeSlots();
    }

    /**
     * Positions past the end of the list are ignored. A new duration clears the slots because the
     * custom-slot query depends on it.
     */
    void durationSelected(int pos) {
        if (mAvailableDurations.size()>pos) {
            selected_duration = mAvailableDurations.get(pos);
            durationText.setText(selected_duration);
            loadDefaultForTimeSlots();
        }
    }

    /**
     * The start-hour value is stored and its name is shown. This also resets the slots, since the
     * value is sent as startTime.
     */
    void stHoursSelected(int pos) {
        if (mStartHoursValues.size()>pos) {
            selected_StHours = mStartHoursValues.get(pos);
            stHoursText.setText(mStartHoursNames.get(pos));
            loadDefaultForTimeSlots();
        }
    }

    /**
     * Clears the chosen slot and the cached slot list, which forces a new server fetch on the next
     * slot tap. It also hides the timezone line that belonged to the old slot.
     */
    void loadDefaultForTimeSlots(){
        slotText.setText(null);
        slotText.setHint(StringsModel.getValue(StringsModel.hint_select_timeslot)
                +UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplayHint());
        selected_time = "";
        mAvailabletimes.clear();
        timezoneTimeslotTxt.setVisibility(View.GONE);
    }

    /**
     * The size check ignores positions past the end of the list. A valid pick updates the field
     * and then asks for the two-timezone text.
     */
    void timeSelected(int pos) {
        if (mAvailabletimes.size()>pos) {
            selected_time = mAvailabletimes.get(pos);
            slotText.setText(selected_time);
            getDisplayBothTimezones();
        }
    }

    /**
     * Stays hidden when no slot is chosen or the app setting for user and event timezones is off.
     * Otherwise the server-formatted text arrives through a callback and is shown only if it is
     * non-empty.
     */
    private void getDisplayBothTimezones() {
        if (this.selected_time == null || this.selected_time.length()==0){
            timezoneTimeslotTxt.setVisibility(View.GONE);
            return;
        }
        if (UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones){
            LoginMethods.callGetDisplayDateTime(context, selected_date , this.selected_time , (dateTimeText) -> {
                if (dateTimeText!=null && dateTimeText.length()>0){
                    timezoneTimeslotTxt.setText(dateTimeText);
                    timezoneTimeslotTxt.setVisibility(View.VISIBLE);
                } else {
                    timezoneTimeslotTxt.setVisibility(View.GONE);
                }
            });
        } else {
            timezoneTimeslotTxt.setVisibility(View.GONE);
        }
    }

    /*
   **This method will return the list of available meeting dates of given organiser and participant
   */
    void getMeetingDates(){
        // Joins every invitation's participant id with commas and no trailing comma; for example,
        // ids 11, 12 and 13 give "11,12,13". With no invitations the string stays empty.
        String participantIds = "";
        if(meetingBO.getInvitationsList()!=null) {
            for (int i = 0; i < meetingBO.getInvitationsList().size(); i++) {
                if (i != (meetingBO.getInvitationsList().size() - 1)) {
                    participantIds += meetingBO.getInvitationsList().get(i).getParticipantId() + ",";
                } else {
                    participantIds += meetingBO.getInvitationsList().get(i).getParticipantId();
                }
            }
        }
        // The callback expects two lists: result[0] holds the display labels and result[1] the
        // matching values. The lists are appended with addAll and never cleared, which relies on
        // this running only once from onCreate.
        MeetingMethods.GetMeetingDates(context, participantIds, meetingBO.getOrganizerId(), (ViewGroup) findViewById(R.id.root), new AsyncDoneVarArgListner() {
            @Override
            public void onCompleted(ArrayList<String>... result) {
                if (result.length>1){
                    mAvailDisplydates.addAll(result[0]);
                    mAvailabledates.addAll(result[1]);
                }
                // When dates come back, the first one is selected automatically. With none,
                // selected_date is set to null, which blocks duration, slot and confirm until a
                // date exists.
                if (mAvailabledates.size() > 0){
                    dateWPicker.setVisibility(View.VISIBLE);
                    dateWPicker.setData(mAvailDisplydates);
                    dateSelected(0);
                } else {
                    Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_no_meeting_dates_avail));
                    dateWPicker.setVisibility(View.GONE);
                    selected_date = null;
                }
            }

            @Override
            public void onError(String error) {
                Utils.showToast(context,StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            }
        });
    }

    /*
    *  This method retrieves the available time slots for the selected date
    */
    void callReschedule_GetAvailableSlots() {
        // The progress bar is shown here and hidden in the callback, or in the catch block if
        // building the request fails.
        Utils.showProgessBar((Activity)context, true,(ViewGroup)findViewById(R.id.root));
        try {
            // The list is cleared before the fetch so the server's answer replaces the cached
            // slots.
            mAvailabletimes.clear();
            // The builder holds only query parameters, so its string is a query string added to
            // the relative endpoint path.
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("organizerId", organizerId);
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("meetingDate", selected_date);
            // In a group meeting opened by someone other than the organizer, the current user is
            // sent as the participant. Otherwise the stored participantId is sent, under
            // "participantIds" for meeting type 1 and "participantId" for other types.
            if (meetingBO.isIsgroupmeeting() && !organizerId.equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                builder.appendQueryParameter("participantId", UservaluesModel.getLoginUserValues().getUserId());
            } else {
                builder.appendQueryParameter((meetingBO.getMeetingType()==1 ? "participantIds" : "participantId"), participantId);
            }

            // Meeting type 1 uses the special-meetings slot endpoint; every other type uses the
            // reschedule endpoint.
            RESTServiceCall.callGETMethod(context,
                    (meetingBO.getMeetingType()==1 ? "Meeting/Mobile_GetAvailableSlotsForSpecialMeetings" : "Meeting/Reschedule_GetAvailableSlots")
                            +builder.toString(), null, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String result, JSONObject jsonObject) {
                            // A non-blank result string is treated as an error message and shown
                            // as an alert. Only otherwise are the string entries of
                            // ResultData.Data added as slots.
                            if (result != null && result.trim().length() > 0) {
                                Utils.showAlertDialog(context, result);
                            } else {
                                if (jsonObject != null && jsonObject.optJSONObject("ResultData")!=null && jsonObject.optJSONObject("ResultData").optJSONArray("Data")!=null) {
                                    JSONArray resultArray = jsonObject.optJSONObject("ResultData").optJSONArray("Data");
                                    for (int k = 0; k<resultArray.length(); k++){
                                        mAvailabletimes.add(resultArray.optString(k));
                                    }
                                }
                            }
                            Utils.showProgessBar((Activity) context, false, (ViewGroup) findViewById(R.id.root));

                            // The first slot is selected automatically, which also fetches the
                            // timezone text. When there are no slots, selected_time becomes null
                            // and the flag is reset, so the next tap tries again.
                            if (mAvailabletimes.size()>0){
                                timeWPicker.setData(mAvailabletimes);
                                timeWPicker.setVisibility(View.VISIBLE);
                                timeSelected(0);
                            } else {
                                Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_no_timeslots_avail));
                                selected_time = null;
                                timeWPicker.setVisibility(View.GONE);
                                isTimePickVisible = false;
                            }
                        }
                    });
        } catch (Exception e) {
            Utils.showProgessBar((Activity) context, false, (ViewGroup) findViewById(R.id.root));
        }
    }

    /**
     * Fetches slots that take the chosen custom duration and start hour into account, and fills
     * the slot wheel the same way callReschedule_GetAvailableSlots does.
     */
    void callReschedule_GetCustomTimeSlots() {
        Utils.showProgessBar((Activity)context, true,(ViewGroup)findViewById(R.id.root));
        try {
            mAvailabletimes.clear();
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("organizerId", organizerId);
            builder.appendQueryParameter("meetingDate", selected_date);
            // slotTime sends the slot given to the constructor. startTime is empty when no start
            // hour was picked, for example when the start-hour field is hidden.
            builder.appendQueryParameter("slotTime", mTimeSlot);
            builder.appendQueryParameter("duration", selected_duration);
            builder.appendQueryParameter("startTime", selected_StHours);
            // For group meetings this call always sends the current user, without the organizer
            // check used in the available-slots call.
            if (meetingBO.isIsgroupmeeting()) {
                builder.appendQueryParameter("participantId", UservaluesModel.getLoginUserValues().getUserId());
            } else {
                builder.appendQueryParameter("participantId", participantId);
            }

            RESTServiceCall.callGETMethod(context,
                    "Meeting/Reschedule_GetCustomTimeSlots"+builder.toString(), null, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String result, JSONObject jsonObject) {
                            if (result != null && result.trim().length() > 0) {
                                Utils.showAlertDialog(context, result);
                            } else {
                                if (jsonObject != null && jsonObject.optJSONObject("ResultData")!=null && jsonObject.optJSONObject("ResultData").optJSONArray("Data")!=null) {
                                    JSONArray resultArray = jsonObject.optJSONObject("ResultData").optJSONArray("Data");
                                    // An empty array adds nothing and falls through to the
                                    // no-slots alert below.
                                    if(resultArray != null && resultArray.length() > 0) {
                                        for (int k = 0; k < resultArray.length(); k++) {
                                            mAvailabletimes.add(resultArray.optString(k));
                                        }
                                    }
                                }
                            }
                            Utils.showProgessBar((Activity) context, false, (ViewGroup) findViewById(R.id.root));

                            if (mAvailabletimes.size()>0){
                                timeWPicker.setData(mAvailabletimes);
                                timeWPicker.setVisibility(View.VISIBLE);
                                timeSelected(0);
                            } else {
                                Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_no_timeslots_avail));
                                selected_time = null;
                                timeWPicker.setVisibility(View.GONE);
                                isTimePickVisible = false;
                            }
                        }
                    });
        } catch (Exception e) {
            Utils.showProgessBar((Activity) context, false, (ViewGroup) findViewById(R.id.root));
        }
    }

    /**
     * Asks the server for the meeting types that fit the chosen date and slot, then reports the
     * first type id as the booth id and closes the dialog. If any step throws, such as an id that
     * Integer.valueOf cannot parse, a toast is shown and the dialog stays open.
     */
    void getMeetingType() {
        try {
            MeetingMethods.callGetMeetingType( context, selected_date, selected_time, "Response",
                    meetingBO.getOrganizerId(), meetingBO.getParticipantIds(),  new AsyncDoneListListner(){
                        @Override
                        public void onCompleted(ArrayList<String> meetingTypeIDList, ArrayList<String> meetingTypeTextList) {
                            try{
                                mAvailableIds.addAll(meetingTypeIDList);
                                mAvailabletypes.addAll(meetingTypeTextList);
                                mDate = selected_date;
                                mTimeSlot = selected_time;
                                if (listener!=null){
                                    // With ids ["7", "9"], 7 is reported. With no ids, -2 is
                                    // reported instead.
                                    listener.onSelected(mDate,mTimeSlot,(mAvailableIds.size()>0 ? Integer.valueOf(mAvailableIds.get(0)) : -2),commentEdit.getText().toString().trim());
                                }
                                RescheduleDialog.this.dismiss();
                            }catch (Exception ex) {
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                            }
                        }

                        @Override
                        public void onError(String error) {
                            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                        }
                    });


        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    /**
     * Loads the conference's allowed meeting durations once. The first duration is selected
     * automatically, which also clears any loaded slots.
     */
    void getConferenceCustomMeetingDurations(){
        Utils.showProgessBar((Activity) context, true, (ViewGroup) findViewById(R.id.root));
        // The conference id is concatenated straight into the query string, unlike the slot calls,
        // which use Uri.Builder.
        String url = "Meeting/GetConferenceCustomMeetingDurations?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
        mAvailableDurations.clear();

        RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject jsonObject) {
                if (result != null && result.trim().length() > 0) {
                    Utils.showAlertDialog(context, result);
                } else {
                    // Here Data is an object whose "Table" array holds objects; each object's
                    // "Value" string becomes one duration.
                    if (jsonObject != null && jsonObject.optJSONObject("ResultData")!=null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONArray resultArray = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                        if (resultArray!=null) {
                            for (int k = 0; k < resultArray.length(); k++) {
                                mAvailableDurations.add(resultArray.optJSONObject(k).optString("Value"));
                            }
                        }
                    }
                }

                Utils.showProgessBar((Activity) context, false, (ViewGroup) findViewById(R.id.root));
                // With no durations, selected_duration is reset to empty, so the slot field keeps
                // asking for a duration when custom durations are enabled.
                if (mAvailableDurations.size() > 0) {
                    durationPicker.setVisibility(View.VISIBLE);
                    durationPicker.setData(mAvailableDurations);
                    durationSelected(0);
                } else {
                    Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_no_durations_avail));
                    durationPicker.setVisibility(View.GONE);
                    selected_duration ="";
                    isDurationPickVisible = false;
                }
            }
        });
    }

    /**
     * Both lists are cleared before the fetch so the server's answer replaces them; the callback
     * fills them as a pair, with pIds as values and pNames as labels.
     */
    void callMeetingStHours() {
        mStartHoursValues.clear();
        mStartHoursNames.clear();

        MeetingMethods.GetMeetingHourStarts(context,(ViewGroup) findViewById(R.id.root),new AsyncDoneListListner(){
            @Override
            public void onCompleted(ArrayList<String> pIds, ArrayList<String> pNames) {
                mStartHoursNames.addAll(pNames);
                mStartHoursValues.addAll(pIds);
                // The first start hour is selected automatically. With none, the value is reset to
                // empty and the picker flag is cleared so a later tap fetches again.
                if (mStartHoursValues.size()>0) {
                    stHoursPicker.setVisibility(View.VISIBLE);
                    stHoursPicker.setData(mStartHoursNames);
                    stHoursSelected(0);
                } else {
                    Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_no_sthours_avail));
                    stHoursPicker.setVisibility(View.GONE);
                    selected_StHours ="";
                    isStHoursPickVisible = false;
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

}
