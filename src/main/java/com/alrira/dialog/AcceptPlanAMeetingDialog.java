/*
 * Shows a full-screen dialog in which the user accepts a meeting invitation by choosing a date, a
 * time slot and a location on three wheel pickers, then sends the acceptance to the server.
 * onCreate wires the views and fetches the meeting dates at once. Choosing a date clears the time
 * and location. Tapping the slot field fetches slots for that date. Choosing a slot clears the
 * location, and tapping the location field fetches the location options. The selected_date,
 * selected_time and selected_location fields hold the choices and are read by the confirm button.
 * Index-aligned lists map each wheel position to the value sent to the server.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.CustomFont;
import com.alrira.MeetingAvailabillityDialog;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.MeetingBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.ReschedulListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Accept the Plan A meeting invitation.
 */
public class AcceptPlanAMeetingDialog extends AppCompatDialog {

    /**
     * Date, slot and location fields are filled from the wheel pickers. suggestLocation takes free
     * text only when the chosen location is the suggested-location option. commentEdit is an
     * optional note sent with the acceptance.
     */
    private EditText dateText, slotText, locText, suggestLocation, commentEdit;
    private Button cancel, confirm;
    private TextView timezoneTimeslotTxt;
    /**
     * True while the selected location id is "SuggestedLocation". In that case confirm also
     * requires non-blank text in suggestLocation.
     */
    private boolean isSuggestLocation = false;
    /**
     * The hosting Activity, used for alerts, network checks, resources and the keyboard service.
     */
    private Activity context;
    /**
     * Parallel to mAvailDisplydates. The date wheel shows the display list, and the same position
     * picks the value from this list that is sent to the server.
     */
    private ArrayList<String> mAvailabledates = new ArrayList<>();
    private ArrayList<String> mAvailDisplydates = new ArrayList<>();
    /**
     * Slot strings, both shown on the wheel and sent as the chosen time. They are cleared on every
     * date change, so an empty list means "not fetched yet for this date".
     */
    private ArrayList<String> mAvailabletimes = new ArrayList<>();
    /**
     * mAvailabletypes, mAvailabletypeDisplayNames and mAvailableIds are filled together in
     * getAvailableBooths and kept index-aligned. A location wheel position indexes all three.
     */
    private ArrayList<String> mAvailabletypes = new ArrayList<>();
    private ArrayList<String> mAvailabletypeDisplayNames = new ArrayList<>();
    private ArrayList<String> mAvailableIds = new ArrayList<>();
    /**
     * Each flag mirrors whether its picker is open, so a second tap on the matching field closes
     * the picker.
     */
    private boolean isDatePickVisible = false, isTimePickVisible = false, isLocPickVisible = false;
    private WheelPicker dateWPicker, timeWPicker, locPicker;
    private MeetingBO meetingBO;
    private ReschedulListener listener;
    /**
     * participantId comes from the first invitation and stays null when the invitation list is
     * empty. It is used as the participant in the slot queries.
     */
    private String participantId, organizerId;
    public AcceptPlanAMeetingDialog(Activity context, MeetingBO meetingBO,ReschedulListener listener){
        super(context);
        this.context = context;
        this.meetingBO = meetingBO;
        // For example, a duration of 30 becomes "30". The field initializer at the declaration
        // runs before this constructor body, so this value is the one kept. It is sent only by the
        // custom-slot request.
        selected_duration=meetingBO.getDuration()+"";
        this.listener=listener;
        if(meetingBO.getInvitationsList().size()>0) {
            participantId = meetingBO.getInvitationsList().get(0).getParticipantId();
        }
        organizerId = meetingBO.getOrganizerId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before the content view is set, or the window feature cannot be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Any exception during setup is only printed, leaving the dialog partly wired.
        try {
            setContentView(R.layout.dialog_accept_plan_a_meeting);
            // Stretches the dialog window to fill the screen in both directions.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.acpt_meeting));

            TextView availTextView=(TextView)findViewById(R.id.availText);
            availTextView.setVisibility(View.VISIBLE);
            availTextView.setText(StringsModel.getValue(StringsModel.update_my_avail_settings));
            availTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the availability settings on top of this dialog. The lists loaded here
                    // are not refetched afterwards.
                    new MeetingAvailabillityDialog(context, "ACCEPT", null, false, null).show();
                }
            });
            TextView selectTxt = (TextView) findViewById(R.id.select);
            selectTxt.setTypeface(StaticData.typeface_bold);
            selectTxt.setText(StringsModel.getValue(StringsModel.select_date_time_meeting));

            timezoneTimeslotTxt = (TextView) findViewById(R.id.timezone_timeslot_txt);
            timezoneTimeslotTxt.setTypeface(StaticData.typeface_italic);
            timezoneTimeslotTxt.setVisibility(View.GONE);

            suggestLocation = (EditText) findViewById(R.id.suggestLocationEdit);
            suggestLocation.setHint(StringsModel.getValue(StringsModel.hint_suggest_loc));
            suggestLocation.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            suggestLocation.setSingleLine(true);
            suggestLocation.setTypeface(StaticData.typeface_regular);
            dateText = (EditText) findViewById(R.id.selectdate);
            slotText = (EditText) findViewById(R.id.selecttime);
            locText = (EditText) findViewById(R.id.locationText);
            commentEdit = (EditText) findViewById(R.id.commentEdit);
            commentEdit.setVisibility(View.VISIBLE);
            commentEdit.setHint(StringsModel.getValue(StringsModel.comments_optional));

            dateText.setHint(StringsModel.getValue(StringsModel.meeting_date));
            // The hint ends with the logged-in user's time zone code, because slots are listed in
            // that zone.
            slotText.setHint(StringsModel.getValue(StringsModel.hint_select_timeslot)
                    + UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay());

            dateWPicker = (WheelPicker) findViewById(R.id.p1);
            timeWPicker = (WheelPicker) findViewById(R.id.time_w_picker);
            locPicker = (WheelPicker) findViewById(R.id.locationWheel);

            // Touching the comment field closes the date and time pickers. Returning false lets
            // the EditText still take focus and show the keyboard. The location picker is left as
            // it is.
            commentEdit.setOnTouchListener((v, event) -> {
                if (v.getId() == R.id.commentEdit) {
                    closeAllPickers();
                }
                return false;
            });

            // Toggles the date picker only once dates have loaded, and closes the other two
            // pickers.
            dateText.setOnClickListener(v -> {
                if (mAvailabledates.size() > 0) {
                    if (isDatePickVisible) {
                        dateWPicker.setVisibility(View.GONE);
                    } else {
                        dateWPicker.setVisibility(View.VISIBLE);
                    }
                    isDatePickVisible = !isDatePickVisible;
                    timeWPicker.setVisibility(View.GONE);
                    isTimePickVisible = false;
                    locPicker.setVisibility(View.GONE);
                    isLocPickVisible = false;
                }
            });
            // A slot can be picked only after a date. Without one, an alert asks for the date
            // instead.
            slotText.setOnClickListener(v -> {
                if (selected_date != null && selected_date.length() > 0) {
                    if (isTimePickVisible) {
                        timeWPicker.setVisibility(View.GONE);
                    } else {
                        // An empty list means no slots have been fetched for the current date. The
                        // request callback opens the picker and selects the first slot.
                        if (mAvailabletimes.size() == 0) {

                            if (NetworkCheck.CheckNetwork(context)) {
                                // meeting type 1 is a special meeting, which never uses custom durations
                                if(UservaluesModel.getLoginUserValues().getAllowCustomDuration().trim().equalsIgnoreCase("true")&&
                                        meetingBO.getMeetingType()!=1) {
                                    // Custom slots are used when the user's allow-custom-duration
                                    // value is "true", compared case-insensitively after trimming.
                                    callReschedule_GetCustomTimeSlots();
                                }else {
                                    callReschedule_GetAvailableSlots();
                                }
                            } else {
                                Utils.showNetworkOfFAlert(context);
                            }
                        } else {
                            timeWPicker.setData(mAvailabletimes);
                            timeWPicker.setVisibility(View.VISIBLE);
                        }
                    }

                    // Flips even on the fetch path, because a successful fetch leaves the picker
                    // visible.
                    isTimePickVisible = !isTimePickVisible;

                    dateWPicker.setVisibility(View.GONE);
                    isDatePickVisible = false;
                    locPicker.setVisibility(View.GONE);
                    isLocPickVisible = false;
                } else {

                    Utils.showAlertDialog(context,
                            StringsModel.getValue(StringsModel.alert_select_date));
                }
            });
            locText.setOnClickListener(v -> {
                // Hides the keyboard from both text fields so the location wheel is not covered.
                InputMethodManager m = (InputMethodManager) context.getSystemService (Context.INPUT_METHOD_SERVICE);
                m.hideSoftInputFromWindow(commentEdit.getWindowToken(),0);
                m.hideSoftInputFromWindow(suggestLocation.getWindowToken(),0);

                // Date and then time must be chosen first, since location options depend on both.
                if (selected_date == null || selected_date.length()==0) {
                    Utils.showAlertDialog(context,
                            StringsModel.getValue(StringsModel.alert_select_date));
                    return;
                }
                if (selected_time == null || selected_time.length()==0) {
                    Utils.showAlertDialog(context,
                            StringsModel.getValue(StringsModel.hint_select_timeslot));
                    return;
                }
                if (isLocPickVisible) {
                    locPicker.setVisibility(View.GONE);
                } else {
                    // An empty list means locations have not been fetched since the last date or
                    // time change. Otherwise the cached options are shown again.
                    if (mAvailabletypeDisplayNames.size() == 0) {
                        if (NetworkCheck.CheckNetwork(context)) {
                            getAvailableBooths();
                        } else {
                            Utils.showNetworkOfFAlert(context);
                        }
                    } else {
                        checkAndAssignLocation();
                    }
                }
                // The date and time pickers are closed so that at most the location picker stays
                // open.
                isLocPickVisible = !isLocPickVisible;
                dateWPicker.setVisibility(View.GONE);
                timeWPicker.setVisibility(View.GONE);
                isDatePickVisible = false;
                isTimePickVisible = false;
            });

            // All three wheels share the same look.
            setWheelSpinnerProperties(dateWPicker);
            setWheelSpinnerProperties(timeWPicker);
            setWheelSpinnerProperties(locPicker);

            // Registers the selection handlers that keep the fields and dependent lists in step
            // with each wheel.
            dateWPickerListner();
            timeWPickerListner();
            locWPickerListner();
            suggestLocation.setOnTouchListener((v, event) -> {
                if (v.getId() == R.id.suggestLocationEdit) {
                    closeAllPickers();
                }
                return false;
            });
            findViewById(R.id.closeView).setOnClickListener(v -> {
                dismiss();
            });
            // Dates are requested as soon as the dialog opens. When offline, only the alert is
            // shown and the date field stays inert.
            if (NetworkCheck.CheckNetwork(context)) {
                getMeetingDates();
            } else {
                Utils.showNetworkOfFAlert(context);
            }
            confirm = (Button) findViewById(R.id.add);
            confirm.setText(StringsModel.getValue(StringsModel.accept));
            confirm.setTypeface(StaticData.typeface_bold);
            confirm.setOnClickListener(v -> {
                // canContinue becomes false only when the suggested location is chosen and its
                // text is blank. For example, isSuggestLocation true with "  " gives false, and
                // isSuggestLocation false gives true whatever the text.
                boolean canContinue=true;

                if((isSuggestLocation&&suggestLocation.getText().toString().trim().length()>0)||!isSuggestLocation){
                    canContinue=true;
                }else{
                    canContinue=false;
                }
                // All three selections must be non-blank, and the suggestion rule must hold,
                // before anything is sent.
                if (selected_date!=null&&
                        selected_date.trim().length()>0&&
                        selected_time!=null&&
                        selected_time.trim().length()>0&&
                        canContinue
                        &&selected_location!=null&&
                        selected_location.trim().length()>0){
                    if (NetworkCheck.CheckNetwork(context)) {
                        // The suggestion text is sent only while its field is visible; otherwise
                        // an empty string is sent.
                        if(suggestLocation.getVisibility()==View.VISIBLE) {
                            acceptPlanAMeeting(suggestLocation.getText().toString().trim());
                        }else {
                            acceptPlanAMeeting("");
                        }
                    } else {
                        Utils.showNetworkOfFAlert(context);
                    }
                } else {

                    Utils.showAlertDialog(context,
                            StringsModel.getValue(StringsModel.alert_fill_all_req_fileds));
                }
            });

            cancel = (Button) findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancel.setOnClickListener(v -> {
                dismiss();
            });

            // Fonts are overridden across the whole content view after all views are set up.
            CustomFont customFont = new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the invitation id, the three selections, the suggested location and the trimmed
     * comment. The dialog closes only when the response text contains "success" in any letter
     * case. Otherwise it stays open with the user's choices intact.
     */
    private void acceptPlanAMeeting(String suggested_loc) {
        MeetingMethods.callAcceptInvitationPlanAMeeting(context, meetingBO.getInvitationId(),
                selected_date, selected_time, selected_location, suggested_loc, commentEdit.getText().toString().trim(),
                findViewById(R.id.root), new AsyncDoneListener() {
                    @Override
                    public void onComplete(String strRes) {
                        if (strRes.toLowerCase().contains("success")) {
                            if (listener != null) {
                                // Tells the caller the acceptance went through. No slot data is
                                // passed back.
                                listener.onSelected(null, null, 0, "");
                            }
                            dismiss();
                        }
                    }
                });
    }

    /**
     * Hides the keyboard when a touch ends outside the text field that held focus as the touch
     * began. Focus is read before dispatch so that a touch that moves focus is still judged
     * against the original field.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);

        if (v instanceof EditText) {
            View view=getCurrentFocus();
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the field's parent frame. For example, a field
            // with left 40 whose screen x is 60 has a parent offset of 20, so a rawX of 50 gives
            // 50 + 40 - 60 = 30. That is below 40, so the touch is outside.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];

            // hide the keyboard when the touch ends outside the focused field
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < view.getLeft() || x >= view.getRight() || y < view.getTop() || y > view
                    .getBottom())) {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getWindow().getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        // The event is always dispatched normally. Hiding the keyboard is only a side effect.
        return ret;
    }

    /**
     * To set default properties for WheelSpinner
     * @param wheel
     */
    private void setWheelSpinnerProperties(WheelPicker wheel) {
        // Non-cyclic, so the list stops at its first and last entries. Sizes come from dimension
        // resources, and item spacing is 25dp converted to pixels.
        wheel.setCurtain(true);
        wheel.setCyclic(false);
        wheel.setAtmospheric(true);
        wheel.setCurved(true);
        wheel.setIndicator(true);
        wheel.setItemTextColor(Color.GRAY);
        wheel.setCurtainColor(Color.TRANSPARENT);
        wheel.setIndicatorColor(Color.BLACK);
        wheel.setItemAlign(context.getResources().
                getDimensionPixelOffset(R.dimen.padding_double));
        wheel.setItemTextSize(context.getResources().
                getDimensionPixelOffset(R.dimen.text_size));
        wheel.setTypeface(StaticData.typeface_regular);
        wheel.setItemSpace((int) Utils.convertDpToPixel(25,context));
    }

    /**
     * This method defines tha mechanism of how the user interacts with the wheel picker
     */
    private void dateWPickerListner() {
        dateWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

            @Override
            public void onWheelSelected(int position) {
                // Resets the time wheel to its first row, since the slot list is replaced for the
                // new date.
                timeWPicker.setSelectedItemPosition(0);
                dateSelected(position);
            }

            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    /**
     * This method defines tha mechanism of how the user interacts with the wheel picker
     */
    private void timeWPickerListner() {
        timeWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

            @Override
            public void onWheelSelected(int position) {
                // Fires when the time wheel settles on a row, and applies that slot.
                timeSelected(position);
            }

            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    /**
     * This method defines tha mechanism of how the user interacts with the wheel picker
     */
    private void locWPickerListner() {
        locPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

            @Override
            public void onWheelSelected(int position) {
                // Fires when the location wheel settles on a row, and applies that location.
                locSelected(position);
            }

            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Common method to close the date and time wheel pickers at a time
     */
    void closeAllPickers() {
        // Closes only the date and time pickers. The location picker and its flag are untouched.
        dateWPicker.setVisibility(View.GONE);
        timeWPicker.setVisibility(View.GONE);
        isDatePickVisible = false;
        isTimePickVisible = false;
    }

    // after selecting the date from the wheel control
    void dateSelected(int position) {
        // The same position indexes both date lists. The server value is stored, and the display
        // text is shown.
        selected_date = mAvailabledates.get(position);
        dateText.setText(mAvailDisplydates.get(position));
        // Time and location both depend on the date, so they are reset.
        loadDefaultForTimeSlots();

    }

    /**
     * Applying default selections on time slots when date changes
     */
    void loadDefaultForTimeSlots() {
        // Clears the chosen slot and the slot list, so the next slot tap refetches for the new
        // date. The dual-timezone line is hidden, and location is reset as well.
        slotText.setText(null);
        slotText.setHint(StringsModel.getValue(StringsModel.hint_select_timeslot)
                + UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay());
        selected_time = "";
        mAvailabletimes.clear();
        timezoneTimeslotTxt.setVisibility(View.GONE);
        loadDefaultForLocation();
    }

    /**
     * Applying default selections on meeting locations when date or time slot changes
     */
    void loadDefaultForLocation() {
        // Clears the chosen location and all three aligned location lists, so the next location
        // tap fetches options for the current date and time.
        locText.setText(null);
        locText.setHint(StringsModel.getValue(StringsModel.hint_select_location));
        selected_location = "";
        mAvailabletypes.clear();
        mAvailabletypeDisplayNames.clear();
        mAvailableIds.clear();
        suggestLocation.setVisibility(View.GONE);
        suggestLocation.setVisibility(View.GONE);
    }

    // after selecting the time from the wheel control
    void timeSelected(int position) {
        // Ignores positions past the end of the slot list, such as a stale wheel index after the
        // list changed.
        if (mAvailabletimes.size() > position) {
            selected_time = mAvailabletimes.get(position);
            slotText.setText(selected_time+"");
            // Location options depend on the slot, so they are reset before the new slot's
            // conversion is requested.
            loadDefaultForLocation();

            getDisplayBothTimezones();
        }
    }

    private void getDisplayBothTimezones() {
        // Shows the slot in both the user's and the event's time zones, only when the app setting
        // asks for it. The text arrives asynchronously from the server; an empty reply hides the
        // line.
        if (selected_time == null || selected_time.length() == 0) {
            timezoneTimeslotTxt.setVisibility(View.GONE);
            return;
        }
        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones) {
            LoginMethods.callGetDisplayDateTime(context, selected_date, selected_time, displayTime -> {
                if (displayTime != null && displayTime.length() > 0) {
                    timezoneTimeslotTxt.setText(displayTime);
                    timezoneTimeslotTxt.setVisibility(View.VISIBLE);
                } else {
                    timezoneTimeslotTxt.setVisibility(View.GONE);
                }
            });
        } else {
            timezoneTimeslotTxt.setVisibility(View.GONE);
        }
    }


    // after selecting the meeting location from the wheel control
    void locSelected(int position) {
        // Stores the location id for the request and shows its display name. The id
        // "SuggestedLocation" switches on the free-text field and the non-blank check at confirm.
        selected_location = mAvailableIds.get(position);
        locText.setText(mAvailabletypeDisplayNames.get(position));

        if(selected_location.equals("SuggestedLocation")) {
            isSuggestLocation=true;
            suggestLocation.setVisibility(View.VISIBLE);
        } else {
            isSuggestLocation=false;
            suggestLocation.setVisibility(View.GONE);

        }

    }

    /**
     * selected_date stays null until a date is chosen, and is set back to null when no dates are
     * available.
     */
    private String selected_date, selected_time;
    /**
     * selected_StHours is sent as the startTime of the custom-slot request; this class assigns it
     * no other value.
     */
    private String selected_duration="", selected_StHours="", selected_location = "";


    /**
     * Calling getMeetingDates webService to bind available meeting dates into view
     */
    void getMeetingDates() {
        // The callback delivers the display dates in the first list and the server dates in the
        // second. With fewer than two lists nothing is added, and the no-dates alert follows.
        MeetingMethods.GetMeetingDates(context, meetingBO.getParticipantIds(),meetingBO.getOrganizerId(), findViewById(R.id.root),
                new AsyncDoneVarArgListner() {

                    @Override
                    public void onCompleted(ArrayList<String> ...datesList) {
                        if(datesList.length>1) {
                            mAvailDisplydates.addAll(datesList[0]);
                            mAvailabledates.addAll(datesList[1]);
                        }
                        if (mAvailabledates.size() > 0) {
                            dateWPicker.setVisibility(View.VISIBLE);
                            isDatePickVisible = true;
                            dateWPicker.setData(mAvailDisplydates);
                            // Opens the date wheel and selects the first date, which also resets
                            // time and location.
                            dateSelected(0);
                        } else {

                            Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_no_meeting_dates_avail));
                            dateWPicker.setVisibility(View.GONE);
                            selected_date = null;
                        }
                    }

                    @Override
                    public void onError(String message) {
                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                    }
                });
    }

    /**
     * Calling Reschedule_GetAvailableSlots webService to bind available meeting times into view
     */
    void callReschedule_GetAvailableSlots() {
        // The progress bar is hidden in the callback and in the catch block, so it is not left
        // spinning.
        Utils.showProgessBar(context, true, findViewById(R.id.root));

        try {
            mAvailabletimes.clear();
            // Uri.Builder with only query parameters yields a string such as
            // "?organizerId=..&conferenceId=..". That string is appended directly to the endpoint
            // path.
            Uri.Builder uriB = new Uri.Builder();
            uriB.appendQueryParameter("organizerId", organizerId);
            uriB.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            uriB.appendQueryParameter("meetingDate", selected_date);

            // For a group meeting that the current user did not organize, slots are checked
            // against the user's own id. Otherwise the invitation's participant is used, under the
            // name "participantIds" for meeting type 1.
            if(meetingBO.isIsgroupmeeting()&&!organizerId.equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())){
                uriB.appendQueryParameter("participantId", UservaluesModel.getLoginUserValues().getUserId());

            }else {
                uriB.appendQueryParameter((meetingBO.getMeetingType()==1)?"participantIds":"participantId", participantId);

            }

            // Meeting type 1 uses the special-meeting slot endpoint.
            String url = (meetingBO.getMeetingType()==1)?"Meeting/Mobile_GetAvailableSlotsForSpecialMeetings":"Meeting/Reschedule_GetAvailableSlots";
            RESTServiceCall.callGETMethod(context, url
                    + uriB.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    // On a non-blank error the list stays empty, so the error alert is followed by
                    // the no-slots alert below.
                    if (error != null && error.trim().length() > 0) {

                        Utils.showAlertDialog(context, error);
                    } else {
                        if (result != null && result.optJSONObject("ResultData") != null
                                && result.optJSONObject("ResultData").optJSONArray("Data") != null) {
                            JSONArray data = result.optJSONObject("ResultData").optJSONArray("Data");

                            for (int i = 0; i < data.length(); i++) {
                                mAvailabletimes.add(data.optString(i));
                            }
                        }
                    }
                    Utils.showProgessBar(context, false,
                            findViewById(R.id.root));
                    // Opens the time wheel and selects the first slot, which triggers the location
                    // reset and the timezone lookup.
                    if (mAvailabletimes.size() > 0) {
                        timeWPicker.setData(mAvailabletimes);
                        timeWPicker.setVisibility(View.VISIBLE);
                        timeSelected(0);
                    } else {

                        Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_no_timeslots_avail));
                        // selected_time becomes null so that both the location tap and confirm
                        // reject it.
                        selected_time = null;
                        timeWPicker.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            Utils.showProgessBar(context, false,
                    findViewById(R.id.root));
        }
    }

    /**
     * Calling getCustomTimeSlots webService to bind available meeting times into view
     */
    void callReschedule_GetCustomTimeSlots() {
        // Same flow as the regular slot request, but it asks for custom slots sized by the meeting
        // duration. It sends an empty slotTime.
        Utils.showProgessBar(context, true, findViewById(R.id.root));

        try {
            mAvailabletimes.clear();

            Uri.Builder uriB = new Uri.Builder();
            uriB.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            uriB.appendQueryParameter("organizerId", organizerId);
            uriB.appendQueryParameter("meetingDate", selected_date);
            uriB.appendQueryParameter("slotTime", "");
            uriB.appendQueryParameter("duration", selected_duration);
            uriB.appendQueryParameter("startTime", selected_StHours);
            // Unlike the regular request, any group meeting uses the current user's id here,
            // whether or not the user is the organizer.
            if(meetingBO.isIsgroupmeeting()){
                uriB.appendQueryParameter("participantId", UservaluesModel.getLoginUserValues().getUserId());
            }else{
                uriB.appendQueryParameter("participantId", participantId);
            }

            String url = "Meeting/Reschedule_GetCustomTimeSlots";
            RESTServiceCall.callGETMethod(context, url
                    + uriB.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    if (error != null && error.trim().length() > 0) {

                        Utils.showAlertDialog(context, error);
                    } else {
                        if (result != null && result.optJSONObject("ResultData") != null
                                && result.optJSONObject("ResultData").optJSONArray("Data") != null) {
                            JSONArray data = result.optJSONObject("ResultData").optJSONArray("Data");
                            // Each entry is read with optString, so non-string entries become
                            // their string form.
                            if (data != null && data.length() > 0) {
                                for (int i = 0; i < data.length(); i++) {
                                    mAvailabletimes.add(data.optString(i));
                                }
                            }
                        }
                    }
                    Utils.showProgessBar(context, false,
                            findViewById(R.id.root));
                    // Same success and empty handling as the regular request: open and select the
                    // first slot, or alert and clear selected_time.
                    if (mAvailabletimes.size() > 0) {
                        timeWPicker.setData(mAvailabletimes);
                        timeWPicker.setVisibility(View.VISIBLE);
                        timeSelected(0);
                    } else {
                        Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_no_timeslots_avail));
                        selected_time = null;

                        timeWPicker.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            Utils.showProgessBar(context, false,
                    findViewById(R.id.root));
        }
    }

    /**
     * Calling getAvailableBooths webService to bind available meeting types into view
     */
    void getAvailableBooths() {
        try {
            // All three aligned lists are cleared together so a failed or partial reply cannot mix
            // old and new options.
            mAvailabletypes.clear();
            mAvailabletypeDisplayNames.clear();
            mAvailableIds.clear();

            MeetingMethods.callGetAvailableBooths(context, selected_date,
                    selected_time, meetingBO.getOrganizerId(),meetingBO.getParticipantIds(),
                    new AsyncDoneListListner() {

                        @Override
                        public void onCompleted(ArrayList<String> Nids, ArrayList<String> Ntypes) {
                            // The progress bar is hidden on both success and error.
                            Utils.showProgessBar(context, false,
                                    findViewById(R.id.root));
                            // Ids and types arrive as parallel lists and are appended in the same
                            // order to keep them index-aligned.
                            mAvailableIds.addAll(Nids);
                            mAvailabletypes.addAll(Ntypes);

                            // Two known type labels are swapped for localized strings. Any other
                            // type is shown as sent, so the display list has exactly one entry per
                            // type.
                            for(String item:Ntypes){
                                if(item.equalsIgnoreCase("Suggest Location")) {
                                    mAvailabletypeDisplayNames.add(StringsModel.getStrings().optString(StringsModel.suggest_location));
                                }  else if(item.equalsIgnoreCase("Assign me a location")) {
                                    mAvailabletypeDisplayNames.add(StringsModel.getStrings().optString(StringsModel.assign_location));
                                } else {
                                    mAvailabletypeDisplayNames.add(item);
                                }
                            }

                            if (mAvailabletypes.size() == 0) {
                                Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.alert_no_meetingtypes_avail));
                                locPicker.setVisibility(View.GONE);
                                isLocPickVisible = false;
                            } else {
                                // Starts from a non-suggested state, selects the first option, and
                                // then decides whether to show the wheel or the suggestion field.
                                isSuggestLocation=false;
                                locSelected(0);
                                checkAndAssignLocation();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            Utils.showProgessBar(context, false,
                                    findViewById(R.id.root));
                        }
                    });
        } catch (Exception e) {
            Utils.showProgessBar(context, false,
                    findViewById(R.id.root));
        }
    }

    /**
     * A lone "SuggestedLocation" option is selected without the wheel. Otherwise the wheel is
     * shown with the display names. In the CCGKO build type, the suggested option is preselected
     * when present, both in the fields and on the wheel position.
     */
    private void checkAndAssignLocation() {
        // a lone suggested location skips the picker and shows the suggestion field directly
        if(mAvailabletypes.size()==1 && mAvailableIds.get(0).equals("SuggestedLocation")) {
            isSuggestLocation=true;
            selected_location = mAvailableIds.get(0);
            locPicker.setVisibility(View.GONE);
            isLocPickVisible = false;
            suggestLocation.setVisibility(View.VISIBLE);
        }else {
            locPicker.setVisibility(View.VISIBLE);
            locPicker.setData(mAvailabletypeDisplayNames);

            if (BuildConfig.BUILDTYPE == BuildType.CCGKO && mAvailableIds.contains("SuggestedLocation")) {
                locSelected(mAvailableIds.indexOf("SuggestedLocation"));
                locPicker.setSelectedItemPosition(mAvailableIds.indexOf("SuggestedLocation"));
            }
        }
    }
}
