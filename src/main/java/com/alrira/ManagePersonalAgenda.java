/*
 * Lets a user add a personal agenda entry, or edit the one held in the static mySchedulesBo, by
 * choosing a conference date, a start and end time, and entering a subject, location and
 * description. onCreate wires the views, preloads an existing entry, requests the conference dates
 * from the server and then attaches the listeners. The date wheel and the two inline time pickers
 * open and close on taps, and opening one hides the others. Picked times are kept both as "hh:mm
 * AM/PM" text and as minutes since midnight (stInMins, endInMins), which the pickers compare to
 * keep the end after the start. Submit checks the fields in a fixed order and sends one insert or
 * update call, then closes the screen with RESULT_OK.
 */
package com.alrira;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.bo.AgendaMySchedules_BO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also serves as the touch listener of the three text fields, so touching any of them hides
 * whichever picker is open.
 */
public class ManagePersonalAgenda extends BaseActivityForNoMenu implements View.OnTouchListener {
    /**
     * Static, so a value stored here is shared by every instance until it is reassigned. Null
     * means a new entry; non-null means the screen edits that schedule and submits its meeting id
     * with "UPDATE".
     */
    public static AgendaMySchedules_BO mySchedulesBo;
    private String selected_date;
    private WheelPicker wheelPicker;
    /**
     * Parallel lists: position i of mAvailabledates holds the date value sent to the server and
     * position i of mDisplydates holds the label shown in the wheel, so one wheel position indexes
     * both. After loading, position 0 of each holds a placeholder: "" and the select-date label.
     */
    private ArrayList<String> mAvailabledates = new ArrayList<>();
    private ArrayList<String> mDisplydates = new ArrayList<>();
    private EditText startTime, endTime, location_edit, subject_edit, description_edit;
    private Button cancelMeeting, submit;
    private TextView availabledates;
    /**
     * Tap counters for the date wheel, start picker and end picker. A tap that raises a counter to
     * 1 opens that control and resets the other two counters to 0; the next tap sets it back to 0
     * and closes it. Example: date tap (index 1, wheel shown), start tap (stindex 1, index 0,
     * wheel hidden), start tap again (stindex 0, picker hidden).
     */
    int index = 0, stindex = 0, etindex = 0;
    private String selStTime, selEndTime;
    /**
     * Minutes since midnight of the chosen start and end. An endInMins of 0 is read as "no end
     * chosen", so the start listener skips its overlap check in that case.
     */
    private int hours__, minutes__,
            stInMins = 0, endInMins = 0;
    /**
     * Inline pickers embedded in the layout and toggled by taps on the time fields. initUI sets
     * both to 12-hour display.
     */
    private TimePicker StimePicker, EtimePicker;
    // Interval to round to
    private static final int TIME_PICKER_INTERVAL = 5;

    // Flag keeps this listener from
    // causing an infinite loop
    private boolean mIgnoreEvent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.manage_personal_agenda);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            SendTrackDetails();
            setTitleForView();
            // initUI must run before fnFromMySchdules and every listener setup: it finds all the
            // views they use and fills selected_date, selStTime and selEndTime from mySchedulesBo.
            initUI();
            if (mySchedulesBo != null) {
                fnFromMySchdules();
            }
            // call for get conference dates
            getAllConfDates();
            // The date request has only been started at this point and its response arrives later,
            // so these listeners are attached while the wheel may still be empty.
            startAndEndTimeClickListeners();
            startAndEndTimePickerTimeChangeListners();
            setWheelSpinnerProperties();
            wheelPickerListner();
            availabledatesListener();
            CancelMeetingFns();
            InsertOrUpdateButton();
            submitDataToServer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validation stops at the first failing check, in this order: date, start time, end time, time
     * order, subject. Location and description are optional and are sent as typed, even when
     * empty.
     */
    private void submitDataToServer() {
        //Submit Button Listener.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(description_edit.getWindowToken(), 0);
                // The date counts as missing when it is null, blank, or equal to either
                // select-date label. Blank covers the "" placeholder at wheel position 0.
                if (selected_date == null || selected_date.trim().length() == 0
                        || selected_date.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.hint_select_date)) || selected_date.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.select_date))) {
                    Utils.showAlertDialog(ManagePersonalAgenda.this, StringsModel.getStrings().optString(StringsModel.alert_select_date));
                } else if (startTime.getText().toString().trim().length() == 0)  // condition to validate that Start time value is present.
                {
                    Utils.showAlertDialog(ManagePersonalAgenda.this, StringsModel.getStrings().optString(StringsModel.alert_select_start_time));

                } else if (endTime.getText().toString().trim().length() == 0)  // condition to validate that end time value is present.
                {
                    Utils.showAlertDialog(ManagePersonalAgenda.this, StringsModel.getStrings().optString(StringsModel.alert_select_end_time));

                } else if (!hoursCondition)  // condition to validate that start time is anterior end time.
                {
                    // hoursCondition starts true and only checkStartEndTimes changes it, so this
                    // check fails only after that method has found a start that is not before the
                    // end.
                    Utils.showAlertDialog(ManagePersonalAgenda.this,
                            StringsModel.getStrings().optString(StringsModel.alert_strt_time_must_lessthan_endtime));
                } else if (subject_edit.getEditableText().toString().trim().length() == 0) // condition to validate that subject value is present.
                {
                    Utils.showAlertDialog(ManagePersonalAgenda.this, StringsModel.getStrings().optString(StringsModel.alert_enter_subject));
                } else {

                    try {
                        // Without a network only the alert is shown and nothing is sent. A new
                        // entry goes with meeting id "0" and action "INSERT"; an existing one goes
                        // with its own id and "UPDATE".
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            //Service call for Create & Update Meeting.
                            AgendaMethods.callManagePersonalAgenda(ManagePersonalAgenda.this,
                                    mySchedulesBo != null ? mySchedulesBo.getMeetingId() : "0",
                                    selected_date.toString(),
                                    startTime.getText().toString().trim(),
                                    endTime.getText().toString().trim(),
                                    subject_edit.getText().toString().trim(),
                                    location_edit.getText().toString().trim(),
                                    description_edit.getText().toString().trim(),
                                    mySchedulesBo != null ? "UPDATE" : "INSERT",
                                    new AsyncDoneListener() {

                                        @Override
                                        public void onComplete(String strRes) {
                                            // The tracked event name depends on whether the screen
                                            // was editing. strRes is the message returned by the
                                            // call and is shown as a toast.
                                            if (mySchedulesBo == null) {
                                                new TrackDetails(ManagePersonalAgenda.this, "PersonalAgendaAdded");
                                            } else {
                                                new TrackDetails(ManagePersonalAgenda.this, "PersonalAgendaUpdated");
                                            }
                                            Utils.showToast(ManagePersonalAgenda.this, strRes);
                                            // RESULT_OK tells the calling screen that an entry was
                                            // saved, and the activity closes right after.
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    });
                        } else {
                            Utils.showNetworkOfFAlert(ManagePersonalAgenda.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The button label follows the same mySchedulesBo test as the action sent in
     * submitDataToServer.
     */
    private void InsertOrUpdateButton() {
        if (mySchedulesBo != null) {
            submit.setText(StringsModel.getStrings().optString(StringsModel.update_btn));
        } else {
            submit.setText(StringsModel.getStrings().optString(StringsModel.add_btn));
        }
    }

    /**
     * Cancel behaves exactly like the back key, so it also clears the loaded dates and returns
     * RESULT_CANCELED.
     */
    private void CancelMeetingFns() {
        cancelMeeting.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
        // on cancel button go to previous page.
        cancelMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Each tap toggles the wheel through index and, when a date is already chosen, moves the wheel
     * and the label back onto that date.
     */
    private void availabledatesListener() {
        availabledates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the wheel closes both time pickers and resets their counters, so their
                // next tap opens them. A second tap here sets index back to 0 and hides the wheel.
                index++;
                wheelPicker.setVisibility(View.VISIBLE);
                if (index == 1) {
                    wheelPicker.setVisibility(View.VISIBLE);
                    StimePicker.setVisibility(View.GONE);
                    EtimePicker.setVisibility(View.GONE);
                    stindex = 0;
                    etindex = 0;
                } else {
                    index = 0;
                    wheelPicker.setVisibility(View.GONE);
                }
                // A chosen date that is found in the list is reselected by its position. One that
                // is not in the list falls back to position 0, which is the placeholder once dates
                // are loaded. An empty selected_date, the placeholder value itself, leaves the
                // wheel where it is.
                if (selected_date != null && selected_date.trim().length() != 0) {
                    if (mAvailabledates.contains(selected_date)) {
                        wheelPicker.setSelectedItemPosition(mAvailabledates.indexOf(selected_date));
                        availabledates.setText(mDisplydates.get(mAvailabledates.indexOf(selected_date)));
                        selected_date = mAvailabledates.get(mAvailabledates.indexOf(selected_date));
                    } else if (!mAvailabledates.isEmpty()) {
                        wheelPicker.setSelectedItemPosition(0);
                        availabledates.setText(mDisplydates.get(0).toString());
                        selected_date = mAvailabledates.get(0).toString();
                    }
                }
            }
        });
    }

    /**
     * Scrolling the wheel to a position updates the label and selected_date together from the two
     * parallel lists.
     */
    private void wheelPickerListner() {
        wheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                // A position outside either list throws and is ignored, so the previous selection
                // stays.
                try {
                    availabledates.setText(mDisplydates.get(position));
                    selected_date = mAvailabledates.get(position);
                } catch (Exception e) {
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Both listeners snap the minute to TIME_PICKER_INTERVAL, format the time as two-digit 12-hour
     * text, and keep its minutes-since-midnight value for the ordering checks.
     */
    private void startAndEndTimePickerTimeChangeListners() {
        EtimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            public void onTimeChanged(TimePicker timePicker,
                                      int selectedHour, int selectedMinute) {

                // An end at or before the start is rejected by clearing the field and showing the
                // select-end hint; endInMins and selEndTime keep their previous values. Example:
                // with a start of 870 (02:30 PM), a picker at 14:30 gives 870 >= 870, so the field
                // is cleared.
                selectedMinute = DiffTime(EtimePicker, selectedMinute, endTime, "AM", selectedHour);
                if (stInMins >= ((selectedHour * 60) + (selectedMinute))) {
                    endTime.setText("");
                    endTime.setHint(StringsModel.getValue(StringsModel.alert_select_end_time));
                } else {
                    endInMins = ((selectedHour * 60) + (selectedMinute));//Calculate(End Time)
                    String am_pm = "AM";
                    // Conversion to 12-hour form: hours 12 to 23 get "PM" and only hours 13 to 23
                    // lose 12. So 14:20 shows "02:20 PM", 12:05 shows "12:05 PM" and 0:05 shows
                    // "00:05 AM".
                    if (selectedHour > 11) {
                        if (selectedHour > 12) {
                            selectedHour -= 12;
                        }
                        am_pm = "PM";

                    }
                    endTime.setText(setHrMns(selectedHour) + ":" + setHrMns(selectedMinute) + " "
                            + am_pm);
                    // selEndTime keeps the shown text so the next tap on the end field can place
                    // the picker back at this time.
                    selEndTime = endTime.getText().toString();
                }
            }
        });

        StimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            public void onTimeChanged(TimePicker timePicker,
                                      int selectedHour, int selectedMinute) {

                // stInMins is computed from the 24-hour values before the hour is turned into
                // 12-hour form, so 14:30 gives 870 while the field shows "02:30 PM".
                selectedMinute = DiffTime(StimePicker, selectedMinute, startTime, "AM", selectedHour);
                stInMins = ((selectedHour * 60) + (selectedMinute));//Calculate(Start Time)
                String am_pm = "AM";
                if (selectedHour > 11) {
                    if (selectedHour > 12) {
                        selectedHour -= 12;
                    }
                    am_pm = "PM";

                }

                startTime.setText(setHrMns(selectedHour) + ":" + setHrMns(selectedMinute) + " "
                        + am_pm);
                selStTime = startTime.getText().toString();

                // Moving the start to or past a chosen end clears the end completely, including
                // endInMins, so the end must be picked again. Example: with an end of 900 (03:00
                // PM), moving the start to 15:10 gives 910 >= 900.
                if (endInMins != 0) {

                    if (stInMins >= endInMins) {
                        endTime.setText("");
                        endTime.setHint(StringsModel.getValue(StringsModel.alert_select_end_time));
                        endInMins = 0;
                        selEndTime = "";

                    }
                }
            }
        });
    }

    /**
     * Set only by checkStartEndTimes and read by the submit check.
     */
    private boolean hoursCondition = true;

    /**
     * Each time field opens its picker only after a date is chosen. Before opening, it moves the
     * picker to the time last shown, so the picker starts from there.
     */
    private void startAndEndTimeClickListeners() {
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A time can be picked only after a date is chosen; the empty placeholder and the
                // hint label count as none.
                if (selected_date != null && selected_date.trim().length() != 0 && !selected_date.toString().equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.hint_select_date))) {

                    // Turns the stored "hh:mm AM/PM" text back into 24-hour values: the hour is
                    // the text before the colon, the minutes are the first two characters after
                    // it, and 12 is added to PM hours below 12. Example: "02:30 PM" splits into
                    // "02" and "30 PM"; the last two characters are "PM", giving hour 14 and
                    // minute 30. "12:10 PM" takes the outer else branch and stays at 12.
                    int hr = 0, min = 0;
                    if (selStTime != null && selStTime.trim().length() > 0) {
                        if (Integer.parseInt(selStTime.trim().toString().split(":")[0]) < 12) {
                            String str = selStTime.trim().toString().split(":")[1].trim().substring(selStTime.trim().toString().split(":")[1].length() - 2, selStTime.trim().toString().split(":")[1].length());
                            if (str.equals("PM")) {
                                hr = Integer.parseInt(selStTime.trim().toString().split(":")[0]) + 12;
                                min = Integer.parseInt(selStTime.trim().toString().split(":")[1].trim().substring(0, 2));
                            } else {
                                hr = Integer.parseInt(selStTime.trim().toString().split(":")[0]);
                                min = Integer.parseInt(selStTime.trim().toString().split(":")[1].trim().substring(0, 2));

                            }
                        } else {
                            hr = Integer.parseInt(selStTime.trim().toString().split(":")[0]);
                            min = Integer.parseInt(selStTime.trim().toString().split(":")[1].trim().substring(0, 2));

                        }
                    }
                    // The picker is moved only when a time was stored, so a new entry opens the
                    // picker at whatever time it already shows.
                    if (selStTime != null && selStTime.trim().length() != 0) {
                        StimePicker.setCurrentHour(hr);
                        StimePicker.setCurrentMinute(min);
                    }
                    // Same toggling as the date wheel: the first tap shows the start picker,
                    // closes the others and resets their counters.
                    stindex++;
                    if (stindex == 1) {
                        StimePicker.setVisibility(View.VISIBLE);
                        wheelPicker.setVisibility(View.GONE);
                        EtimePicker.setVisibility(View.GONE);
                        index = 0;
                        etindex = 0;
                    } else {
                        stindex = 0;
                        StimePicker.setVisibility(View.GONE);
                    }

                } else {
                    Utils.showToast(ManagePersonalAgenda.this, StringsModel.getStrings().optString(StringsModel.alert_select_date));
                }
            }
        });

        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end field follows the same date rule and the same text parsing as the start
                // field.
                if (selected_date != null && selected_date.trim().length() != 0 && !selected_date.toString().equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.hint_select_date))) {

                    int hr = 0, min = 0;
                    if (selEndTime != null && selEndTime.trim().length() > 0) {
                        if (Integer.parseInt(selEndTime.trim().toString().split(":")[0]) < 12) {
                            String str = selEndTime.trim().toString().split(":")[1].trim().substring(selEndTime.trim().toString().split(":")[1].length() - 2, selEndTime.trim().toString().split(":")[1].length());
                            if (str.equals("PM")) {
                                hr = Integer.parseInt(selEndTime.trim().toString().split(":")[0]) + 12;
                                min = Integer.parseInt(selEndTime.trim().toString().split(":")[1].trim().substring(0, 2));
                            } else {
                                hr = Integer.parseInt(selEndTime.trim().toString().split(":")[0]);
                                min = Integer.parseInt(selEndTime.trim().toString().split(":")[1].trim().substring(0, 2));
                            }

                        } else {
                            hr = Integer.parseInt(selEndTime.trim().toString().split(":")[0]);
                            min = Integer.parseInt(selEndTime.trim().toString().split(":")[1].trim().substring(0, 2));

                        }
                    }
                    if (selEndTime != null && selEndTime.trim().length() != 0) {

                        // When Utils.hasMarshmallow is true, the setHour and setMinute methods
                        // added in API 23 are used; otherwise the older setCurrentHour and
                        // setCurrentMinute are used.
                        if (Utils.hasMarshmallow()) {
                            EtimePicker.setHour(hr);
                            EtimePicker.setMinute(min);
                        } else {
                            EtimePicker.setCurrentHour(hr);
                            EtimePicker.setCurrentMinute(min);
                        }
                    }

                    // Same toggling as the start field: the first tap shows the end picker and
                    // resets the other two counters.
                    etindex++;

                    if (etindex == 1) {
                        EtimePicker.setVisibility(View.VISIBLE);
                        StimePicker.setVisibility(View.GONE);
                        wheelPicker.setVisibility(View.GONE);
                        index = 0;
                        stindex = 0;
                    } else {
                        etindex = 0;
                        EtimePicker.setVisibility(View.GONE);
                    }
                } else {
                    Utils.showToast(ManagePersonalAgenda.this, StringsModel.getStrings().optString(StringsModel.alert_select_date));
                }
            }
        });
    }

    /**
     * Seeds stInMins from the time loaded in initUI, which must run first. Example: "02:30 PM"
     * gives 14 × 60 + 30 = 870. Without a stored time, hours__ and minutes__ stay 0. endInMins
     * is seeded from the stored end time, so the start picker checks against it.
     */
    private void fnFromMySchdules() {
        // Same text-to-24-hour parsing as the start field's tap handler, written into hours__ and
        // minutes__ instead.
        if (selStTime != null && selStTime.trim().length() > 0) {
            if (Integer.parseInt(selStTime.trim().toString().split(":")[0]) < 12) {
                String str = selStTime.trim().toString().split(":")[1].trim().substring(selStTime.trim().toString().split(":")[1].length() - 2, selStTime.trim().toString().split(":")[1].length());
                if (str.equals("PM")) {
                    hours__ = Integer.parseInt(selStTime.trim().toString().split(":")[0]) + 12;
                    minutes__ = Integer.parseInt(selStTime.trim().toString().split(":")[1].trim().substring(0, 2));
                } else {
                    hours__ = Integer.parseInt(selStTime.trim().toString().split(":")[0]);
                    minutes__ = Integer.parseInt(selStTime.trim().toString().split(":")[1].trim().substring(0, 2));

                }
            } else {
                hours__ = Integer.parseInt(selStTime.trim().toString().split(":")[0]);
                minutes__ = Integer.parseInt(selStTime.trim().toString().split(":")[1].trim().substring(0, 2));

            }
        }
        // Also runs for a new entry, where both parts are still 0 and the result is 0.
        stInMins = ((hours__ * 60) + (minutes__));//Calculate(Start Time)
        if (selEndTime != null && selEndTime.trim().length() > 0) {
            // Only a stored end time sets endInMins, so a new entry keeps 0 and the start listener
            // skips its overlap check until an end is picked.
            endInMins = toMinutes(selEndTime);//Calculate(End Time)
        }
        // The text fields are filled only when editing; the date and times were already set in
        // initUI.
        if (mySchedulesBo != null) {
            location_edit.setText(mySchedulesBo.getLocation());
            subject_edit.setText(mySchedulesBo.getEventTitle());
            description_edit.setText(mySchedulesBo.getDescription());
        }
    }

    /**
     * Converts "hh:mm AM/PM" text to minutes since midnight, adding 12 hours only to PM hours
     * below 12. Example: "09:05 PM" gives (9 + 12) × 60 + 5 = 1265, and "12:15 PM" keeps 12 and
     * gives 735. Text without a colon makes parts[1] throw, and fewer than two digits after the
     * colon makes substring throw.
     */
    private int toMinutes(String time) {
        String[] parts = time.trim().split(":");
        int hr = Integer.parseInt(parts[0]);
        String rest = parts[1].trim();
        if (hr < 12 && rest.endsWith("PM")) {
            hr += 12;
        }
        return (hr * 60) + Integer.parseInt(rest.substring(0, 2));
    }

    /**
     * Without a network only the alert is shown, no dates load, and the wheel stays empty.
     */
    private void getAllConfDates() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            callGetAllConferenceDates();
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    private void initUI() {
        if (mySchedulesBo != null) {
            selected_date = mySchedulesBo.getMeetingDate();
            // The slot text is split on "-" into start and end, so "02:30 PM - 03:00 PM" gives
            // "02:30 PM" and "03:00 PM". A slot without "-" throws here, and onCreate catches it.
            selStTime = mySchedulesBo.getSlotTime().trim().split("-")[0].trim();
            selEndTime = mySchedulesBo.getSlotTime().trim().toString().split("-")[1].trim();
        }
        availabledates = (TextView) findViewById(R.id.date);
        startTime = (EditText) findViewById(R.id.starttime);
        endTime = (EditText) findViewById(R.id.endtime);

        // For a new entry both values are null, so the fields start empty and show their hints.
        startTime.setText(selStTime);
        endTime.setText(selEndTime);
        startTime.setVisibility(View.VISIBLE);
        endTime.setVisibility(View.VISIBLE);
        startTime.setHint(StringsModel.getStrings().optString(StringsModel.alert_select_start_time));
        endTime.setHint(StringsModel.getStrings().optString(StringsModel.alert_select_end_time));
        StimePicker = (TimePicker) findViewById(R.id.timePicker);
        EtimePicker = (TimePicker) findViewById(R.id.etimePicker);
        // The 12-hour display matches the AM/PM text written to the fields, while the change
        // listeners still receive hours from 0 to 23.
        EtimePicker.setIs24HourView(false);
        StimePicker.setIs24HourView(false);
        location_edit = (EditText) findViewById(R.id.location);
        location_edit.setSingleLine(true);
        location_edit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        location_edit.setHint(StringsModel.getStrings().optString(StringsModel.location));
        subject_edit = (EditText) findViewById(R.id.subject);

        subject_edit.setHint(StringsModel.getStrings().optString(StringsModel.subject));
        subject_edit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        description_edit = (EditText) findViewById(R.id.desc);

        description_edit.setHint(StringsModel.getStrings().optString(StringsModel.desc));
        location_edit.setInputType(InputType.TYPE_CLASS_TEXT);
        subject_edit.setInputType(InputType.TYPE_CLASS_TEXT);
        location_edit.setTypeface(StaticData.typeface_regular);
        wheelPicker = (WheelPicker) findViewById(R.id.p1);
        cancelMeeting = (Button) findViewById(R.id.cancel);
        submit = (Button) findViewById(R.id.add);
        submit.setTypeface(StaticData.typeface_bold);
        // Touches on these three fields reach onTouch, which closes any open picker.
        location_edit.setOnTouchListener(this);
        subject_edit.setOnTouchListener(this);
        description_edit.setOnTouchListener(this);


    }

    private void setTitleForView() {
        TextView title = ((TextView) findViewById(R.id.jujamatitle));

        // Conference "3252" gets fixed English titles; every other conference uses the titles from
        // StringsModel.
        if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3252")) {

            if (mySchedulesBo == null) {
                title.setText("Add to My Schedule");
            } else {
                title.setText("Manage My Schedule");
            }
        } else {
            if (mySchedulesBo == null) {
                title.setText(StringsModel.getValue(StringsModel.add_personal_agenda_title));
            } else {
                title.setText(StringsModel.getValue(StringsModel.manage_personal_agenda_title));
            }
        }
    }

    private void SendTrackDetails() {
        new TrackDetails(this, "Add Personal Agenda");
    }

    /**
     * Pads to two digits: 7 becomes "07" and 12 stays "12".
     */
    private String setHrMns(int hourOrMn) {
        return ("" + hourOrMn).length() == 1 ? "0" + hourOrMn : "" + hourOrMn;
    }

    /**
     * Non-cyclic, so scrolling stops at the placeholder and the last date instead of wrapping
     * around.
     */
    private void setWheelSpinnerProperties() {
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
        // Item spacing is given as 25 dp and converted to pixels for the current screen density.
        wheelPicker.setItemSpace((int) Utils.convertDpToPixel(25, ManagePersonalAgenda.this));

        wheelPicker.setTypeface(StaticData.typeface_regular);
    }

    /**
     * Snaps the picked minute to a multiple of TIME_PICKER_INTERVAL, moves the given picker there,
     * and returns the snapped minute for the caller's arithmetic.
     */
    private int DiffTime(TimePicker stimePicker, int selectedMinute, EditText startTime, String am, int selectedHour) {
        // Exit if ignoring bogus changes
        if (mIgnoreEvent)
            return 0;

        // Snap to the interval: one step up moves to the next interval, otherwise to the one below
        int minutemodulo = selectedMinute % TIME_PICKER_INTERVAL;
        if (minutemodulo != 0) {
            int minuteFloor = selectedMinute - minutemodulo;
            // Example with interval 5: 16 gives floor 15 and, being floor + 1, becomes 20; 18
            // becomes 15; 56 becomes 60 and then 0. A stepper tick up from 15 reads 16 and lands
            // on 20, and a tick down from 20 reads 19 and lands on 15.
            selectedMinute = minuteFloor + (selectedMinute == minuteFloor + 1 ? TIME_PICKER_INTERVAL : 0);
            // Wrap around past the hour
            if (selectedMinute == 60)
                selectedMinute = 0;
            // Set minute without re-triggering the listener
            mIgnoreEvent = true;
            // A listener call made during this setCurrentMinute sees the flag and gets 0 back from
            // DiffTime at once instead of snapping again. The flag is cleared right after, so
            // later user changes snap normally.
            stimePicker.setCurrentMinute(selectedMinute);
            mIgnoreEvent = false;
        }
        return selectedMinute;
    }

    //Servicecall for getAllConferenceDates.
    private void callGetAllConferenceDates() {
        // A progress bar shows until the response arrives, and each branch of the response hides
        // it again.
        try {
            Utils.showProgessBar(ManagePersonalAgenda.this, true);
            RESTServiceCall.callGETMethod(ManagePersonalAgenda.this,
                    "Agenda/" + "GetAllConferenceDates?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(),
                    null, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String error, JSONObject jsonObject) {
                            if (error != null) {
                                Utils.showAlertDialog(ManagePersonalAgenda.this, error);
                                Utils.showProgessBar(ManagePersonalAgenda.this, false);
                            } else {
                                try {
                                    Utils.showProgessBar(ManagePersonalAgenda.this, false);
                                    JSONArray conferenceDatesJsonArray;
                                    mAvailabledates.clear();
                                    // Expects ResultData.Data.ConferenceDates to be an array of
                                    // objects with "DisplayDate" and "Date". If any level is
                                    // missing, no dates are added. Each entry adds to both lists,
                                    // so their positions stay paired.
                                    JSONObject jObjResult = jsonObject.optJSONObject("ResultData");
                                    if (jObjResult != null && jObjResult.optJSONObject("Data") != null) {
                                        try {
                                            conferenceDatesJsonArray = jObjResult.optJSONObject("Data").optJSONArray("ConferenceDates");
                                            if (conferenceDatesJsonArray != null && conferenceDatesJsonArray.length() > 0) {
                                                for (int i = 0; i < conferenceDatesJsonArray.length(); i++) {
                                                    mDisplydates.add(conferenceDatesJsonArray.optJSONObject(i).optString("DisplayDate"));
                                                    mAvailabledates.add(conferenceDatesJsonArray.optJSONObject(i).optString("Date"));

                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // finish only schedules the activity to close, so the rest of
                                    // this block still runs and fills the wheel with the
                                    // placeholder.
                                    if (mAvailabledates.size() <= 0) {
                                        Utils.showToast(ManagePersonalAgenda.this, StringsModel.getStrings().optString(StringsModel.no_dates_found));
                                        finish();
                                    }
                                    // The placeholder at position 0 pairs "" with the select-date
                                    // label, so a wheel left there yields an empty selected_date
                                    // that submit rejects.
                                    mAvailabledates.add(0,"");
                                    mDisplydates.add(0, StringsModel.getValue(StringsModel.select_date));
                                    wheelPicker.setData(mDisplydates);
                                    // A new entry starts on the placeholder. An edited entry whose
                                    // date is in the list is shown at its position; one whose date
                                    // is not offered falls back to the placeholder, so the user
                                    // must pick a listed date.
                                    if (selected_date == null || selected_date.length() <= 0) {
                                        availabledates.setText(mDisplydates.get(0).toString());
                                        selected_date = mAvailabledates.get(0).toString();
                                    } else {
                                        if (mAvailabledates.contains(selected_date)) {
                                            wheelPicker.setSelectedItemPosition(mAvailabledates.indexOf(selected_date));
                                            availabledates.setText(mDisplydates.get(mAvailabledates.indexOf(selected_date)));
                                            selected_date = mAvailabledates.get(mAvailabledates.indexOf(selected_date));
                                        } else {
                                            availabledates.setText(mDisplydates.get(0).toString());
                                            selected_date = mAvailabledates.get(0).toString();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //start and end time condition logic.
    void checkStartEndTimes(String startTimeS, String endTimeS) {
        try {
            // Parses date and time together as month/day/year plus 12-hour time with AM/PM in the
            // US locale, so selected_date must be in that date form. A parse failure is printed
            // and leaves hoursCondition unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a",Locale.US); // Format time 12 hour with AM/PM
            String dateInString = selected_date + " " + startTimeS;
            String dateInString1 = selected_date + " " + endTimeS;
            // Only a strictly earlier start passes; equal times set hoursCondition to false. On
            // success both fields are written together.
            if (sdf.parse(dateInString).before(sdf.parse(dateInString1))) {
                hoursCondition = true;
                startTime.setText(startTimeS);
                endTime.setText(endTimeS);

            } else {
                hoursCondition = false;
                Utils.showAlertDialog(this, StringsModel.getStrings().optString(StringsModel.alert_strt_time_must_lessthan_endtime));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same two-digit padding as setHrMns: 5 becomes "05".
     */
    protected String Stringformat(int format) {
        return String.valueOf(format).length() == 1 ? "0" + String.valueOf(format) : String.valueOf(format);
    }

    /**
     * Turns a 24-hour dialog result into "hh:mm AM/PM" text for the start. When an end is already
     * filled, the pair goes through checkStartEndTimes, which writes the start field only if it
     * comes first.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    try {
                        String _time;
                        // 12 stays 12 with PM and 13 to 23 drop 12: 15:40 becomes "03:40 PM",
                        // 12:00 becomes "12:00 PM" and 0:30 becomes "00:30 AM".
                        if (hourOfDay >= 12) {
                            if (hourOfDay == 12)
                                _time = Stringformat(hourOfDay) + ":" + Stringformat(minute) + " PM";
                            else
                                _time = Stringformat(hourOfDay - 12) + ":" + Stringformat(minute) + " PM";

                        } else {
                            _time = Stringformat(hourOfDay) + ":" + Stringformat(minute) + " AM";
                        }
                        if (endTime.getText().toString().trim().length() > 0) {
                            checkStartEndTimes(_time, endTime.getText().toString().trim());
                        } else {
                            startTime.setText(_time);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };


    /**
     * Mirror of mTimeSetListener for the end time: when a start is present, the order is checked
     * before the end field is written.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener1 =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    try {
                        String _time1;
                        if (hourOfDay >= 12) {
                            if (hourOfDay == 12)
                                _time1 = Stringformat(hourOfDay) + ":" + Stringformat(minute) + " PM";
                            else
                                _time1 = Stringformat(hourOfDay - 12) + ":" + Stringformat(minute) + " PM";

                        } else {
                            _time1 = Stringformat(hourOfDay) + ":" + Stringformat(minute) + " AM";
                        }
                        if (startTime.getText().toString().trim().length() > 0) {
                            checkStartEndTimes(startTime.getText().toString().trim(), _time1);
                        } else {
                            endTime.setText(_time1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Hides the keyboard, clears the loaded dates, and reports RESULT_CANCELED so the caller knows
     * nothing was saved.
     */
    @Override
    public void onBackPressed() {
        // To Hide the Keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(description_edit.getWindowToken(), 0);
        mAvailabledates.clear();
        setResult(RESULT_CANCELED);
        finish();

    }

    /**
     * Returning false leaves the touch to the text field itself, so the field still takes focus
     * while every picker closes.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        wheelPicker.setVisibility(View.GONE);
        StimePicker.setVisibility(View.GONE);
        EtimePicker.setVisibility(View.GONE);
        return false;
    }
}
