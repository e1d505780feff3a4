/*
 * Collects a meeting request (invitee, subject, optional description and, when the login user
 * allows it, a custom duration) and sends it through MeetingMethods.callSendPlanAMeeting.
 * newInstance writes the invitee name, participant ids and a copy of QuickMeetingSetupDialog's
 * selection into static fields before the fragment is built, and onCreateView reads them to label
 * the invitee line. Custom durations are fetched from the server on the first tap of the duration
 * field, listed in a wheel picker, and the picked value goes into selected_duration, which the
 * send button checks. Inside the quick-setup flow, tapping the invitee line opens a picker
 * activity whose result rewrites the static ids, name and selection, and may replace this screen
 * with SendQuickMeetingFragment. After a send or a cancel, the screen either finishes its activity
 * or pops the fragment back stack, depending on the host.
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.MeetingAvailabillityDialog;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.dialog.QuickMeetingSetupAddMoreDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.MeetingRequestDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.PlanAMeetingPref;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MeetingUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlanMeetingRequestFragment
        extends BaseFragment {
    /**
     * Participant ids joined by commas; static, so the value set by newInstance or
     * onActivityResult carries over to later instances and is sent as participantIds.
     */
    private static String particIds;
    /**
     * Request code that ties the add-more picker launched from the invitee line to its result in
     * onActivityResult.
     */
    private final int PARTI_REQ_CODE = 12;
    /**
     * Static selection map, sent to the picker as SEL_PEOPLE, replaced by the picker's result, and
     * copied back to QuickMeetingSetupDialog and QuickMeetingSetupFragment.
     */
    private static HashMap<String, Boolean> mSelected = new HashMap<>();
    private WheelPicker durationPicker;
    private TextView inviteTxt, help_note_text, meeting_limit_txt;
    /**
     * Static invitee name; when null, the invitee line shows a count of participant ids instead of
     * a name.
     */
    private static String Invitename;
    private Button inviteMeeting, cancel;
    private EditText description;
    private EditText subject, durationText;
    /**
     * Zero means no duration has been picked; the send button rejects zero while custom durations
     * are enabled.
     */
    private int selected_duration;
    /**
     * Set once in onCreateView from the login user's settings; it controls whether the duration
     * views are shown, whether a duration is required, and whether the request carries a duration
     * key.
     */
    private boolean isAllCustomDurations = false;

    /**
     * Assigns a new map rather than clearing the old one, so an earlier instance's map is left
     * untouched; a null or empty dialog selection leaves the new map empty.
     */
    public static PlanMeetingRequestFragment newInstance(String inviteeName, String partIds) {
        Invitename = inviteeName;
        particIds = partIds;
        mSelected = new HashMap<>();
        if (QuickMeetingSetupDialog.mSelected != null && QuickMeetingSetupDialog.mSelected.size() > 0) {
            mSelected.putAll(QuickMeetingSetupDialog.mSelected);
        }
        return new PlanMeetingRequestFragment();
    }

    /**
     * All binding runs inside one try block, so an exception is only printed and the partly bound
     * view is still returned.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_plan_a_meeting, container, false);
        try {
            // Boolean.valueOf turns on custom durations only for the text true, ignoring case; any
            // other text leaves them off.
            if (UservaluesModel.getLoginUserValues().getAllowCustomDuration() != null && Boolean.valueOf(UservaluesModel.getLoginUserValues().getAllowCustomDuration())) {
                isAllCustomDurations = true;
            }

            help_note_text = (TextView) view.findViewById(R.id.help_note_text);
            TextView availText = view.findViewById(R.id.availText);
            TextView meetingHeading = view.findViewById(R.id.meeting_details);
            meetingHeading.setTypeface(StaticData.typeface_bold);
            meetingHeading.setText(StringsModel.getValue(StringsModel.plan_meet_details_txt));

            help_note_text.setVisibility(View.VISIBLE);
            availText.setVisibility(View.VISIBLE);
            help_note_text.setTypeface(StaticData.typeface_regular);

            // A stored request count above zero for this user picks the second help message and
            // the update-settings label; zero or less picks the first-time texts.
            if (PlanAMeetingPref.getReqCount(getActivity(), UservaluesModel.getLoginUserValues().getUserId()) > 0) {
                help_note_text.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.plan_a_meeting_help_msg_2)));
                availText.setText(StringsModel.getValue(StringsModel.update_my_avail_settings));
            } else {
                help_note_text.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.plan_a_meeting_help_msg)));
                availText.setText(StringsModel.getValue(StringsModel.update_availability_now));
            }
            // Opens the availability dialog in REQUEST mode for the current invitee name.
            availText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    new MeetingAvailabillityDialog(getActivity(), "REQUEST", Invitename, false, null).show();
                }
            });
            inviteTxt = (TextView) view.findViewById(R.id.inviteename);
            if (Invitename != null) {

                inviteTxt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.invitee) + ": </b>" + Invitename));
            } else {
                // Without a name the line shows how many ids there are, e.g. "12,34,56" gives 3
                // recipients, and null ids give 0.
                inviteTxt.setText((particIds != null ? particIds.split(",").length : 0) + " " + StringsModel.getValue(StringsModel.recipints_selected));
                inviteTxt.setTypeface(StaticData.typeface_bold);
            }
            // The quick-setup fragment being present under this tag is the same test the click
            // listener below uses; blue marks the line as one that opens the picker, while black
            // means a click does nothing.
            if (((QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG")) != null) {
                inviteTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
            } else {
                inviteTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            }

            inviteTxt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if (((QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG")) != null) {
                        // Passes the quick-setup meeting type and company id from
                        // QuickMeetingSetupDialog's statics, plus the current selection, so the
                        // picker opens with the people already chosen.
                        Intent intent = new Intent(getActivity(), QuickMeetingSetupAddMoreDialog.class);
                        intent.putExtra("TYPE", QuickMeetingSetupDialog.meetingType);
                        intent.putExtra("COMPANYID", QuickMeetingSetupDialog.companyId);
                        intent.putExtra("IS_GRP", false);
                        intent.putExtra("SEL_PEOPLE", mSelected);
                        startActivityForResult(intent, PARTI_REQ_CODE);
                    }
                }
            });

            durationText = (EditText) view.findViewById(R.id.durationText);
            durationText.setTypeface(StaticData.typeface_regular);
            durationPicker = (WheelPicker) view.findViewById(R.id.durationWheel);
            // The wheel is styled and its listener attached before the hints reset
            // selected_duration to zero.
            setWheelSpinnerProperties(durationPicker);
            durationWPickerListner();

            // loads default duration picker data and hints
            loadDefaultSpinnerHInts();
            // With custom durations off, both duration views stay hidden, and the send check skips
            // the duration because isAllCustomDurations is false.
            if (!isAllCustomDurations) {
                durationText.setVisibility(View.GONE);
                durationPicker.setVisibility(View.GONE);
            }

            // Toggles the wheel. On the first tap the list is empty, so a fetch starts and the
            // flag becomes true; the fetch callback then shows the wheel, or resets the flag when
            // no durations come back. Later taps alternate between hiding and showing the cached
            // list. With no network the method returns before the flag flips, so the next tap
            // tries again.
            durationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        // Hides the soft keyboard for both text fields before the wheel is shown
                        // or hidden.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
                        if (isDurationPickVisible) {
                            durationPicker.setVisibility(View.GONE);
                        } else {
                            if (mAvailableduration.size() == 0) {
                                if (getActivity() != null) {
                                    if (NetworkCheck.CheckNetwork(getActivity()))
                                        getConferenceCustomMeetingDurations();
                                    else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                        return;
                                    }
                                }
                            } else {
                                durationPicker.setVisibility(View.VISIBLE);
                                durationPicker.setData(mAvailableduration);
                            }
                        }
                        isDurationPickVisible = !isDurationPickVisible;
                    }
                }
            });


            cancel = (Button) view.findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));

            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Activity's default toString begins with the class name, so this tests
                    // whether the host activity's class name contains "meeting"; such hosts are
                    // finished, and fragment hosts pop instead.
                    if (getActivity().toString().toLowerCase().contains("meeting")) {
                        getActivity().finish();
                    } else {
                        if (((QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG")) != null) {
                            // POP_BACK_STACK_INCLUSIVE pops the quick-setup entry along with
                            // everything above it. This needs the back stack entry to carry the
                            // same name as the fragment tag.
                            getFragmentManager().popBackStack("QuickMeetingSetUpFragmentTAG", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        } else
                            getFragmentManager().popBackStack();
                    }
                }
            });

            subject = (EditText) view.findViewById(R.id.subject);
            subject.setHint(StringsModel.getStrings().optString(StringsModel.subject_moditory));
            // IME_ACTION_NEXT moves focus on to the description.
            subject.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            subject.setSingleLine(true);
            // Prefills the subject from the stored default meeting subject for the app.
            subject.setText(ConfPrefData.getDefaultMeetingSubject(getContext().getApplicationContext()));
            description = (EditText) view.findViewById(R.id.description);
            description.setHint(StringsModel.getStrings().optString(StringsModel.desc));
            description.setImeOptions(EditorInfo.IME_ACTION_DONE);

            cancel.setTypeface(StaticData.typeface_regular);
            subject.setTypeface(StaticData.typeface_regular);
            description.setTypeface(StaticData.typeface_regular);

            // Closes the wheel, then asks the parent not to intercept the touch until ACTION_UP,
            // so dragging inside the field scrolls its text instead of the parent; returning false
            // leaves normal EditText handling in place.
            description.setOnTouchListener(new View.OnTouchListener() {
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
            // Same handling as the description field: the wheel closes and the parent stops
            // intercepting until the finger lifts.
            subject.setOnTouchListener(new View.OnTouchListener() {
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

            inviteMeeting = (Button) view.findViewById(R.id.invite);
            inviteMeeting.setText(StringsModel.getValue(StringsModel.send_meeting_req_btn));
            inviteMeeting.setTypeface(StaticData.typeface_bold);
            inviteMeeting.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (getActivity() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
                        // Checks run in order: a required duration first, then a subject that is
                        // not blank; the description may be empty.
                        if (isAllCustomDurations && selected_duration == 0) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_duration));
                        } else if (subject.getText().toString().trim().length() > 0) {
                            sendNewMeetingRequest();
                        } else
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_fill_all_req_fileds));
                    }
                }
            });

            meeting_limit_txt = (TextView) view.findViewById(R.id.meeting_limit_txt);
            meeting_limit_txt.setTypeface(StaticData.typeface_regular);
            // The limit text is shown and filled only when the app setting counts accepted and
            // declined meetings toward the depleted count.
            if (UservaluesModel.getAppSettings().isAcceptedDeclinedIncreaseDepletedCount) {
                meeting_limit_txt.setVisibility(View.VISIBLE);
                MeetingUtils.bindMeetingLimitCount(meeting_limit_txt);
            } else
                meeting_limit_txt.setVisibility(View.GONE);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return view;
    }

    /**
     * Resets the flag along with hiding the wheel, so the next tap on the duration field shows the
     * wheel again instead of toggling it off.
     */
    void closeAllPickers() {
        durationPicker.setVisibility(View.GONE);
        isDurationPickVisible = false;
    }

    /**
     * Shared wheel styling; the 25dp item spacing is converted to pixels only while attached to an
     * activity.
     */
    private void setWheelSpinnerProperties(WheelPicker picker) {
        picker.setCurtain(true);
        picker.setCyclic(false);
        picker.setAtmospheric(true);
        picker.setCurved(true);
        picker.setIndicator(true);
        picker.setItemTextColor(Color.GRAY);
        picker.setCurtainColor(Color.TRANSPARENT);
        picker.setIndicatorColor(Color.BLACK);
        picker.setItemAlign(getResources().getDimensionPixelOffset(R.dimen.padding_double));
        picker.setItemTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size));
        picker.setTypeface(StaticData.typeface_regular);
        if (getActivity() != null)
            picker.setItemSpace((int) (Utils.convertDpToPixel(25f, getActivity())));
    }

    private void durationWPickerListner() {
        durationPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                // Each settled wheel position is mapped to a duration value through
                // durationSelected.
                durationSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Positions past the end of the list are ignored; e.g. position 1 of [15, 30, 45] sets
     * selected_duration to 30 and shows "30".
     */
    void durationSelected(int position) {
        if (mAvailableduration.size() > position) {
            selected_duration = mAvailableduration.get(position);
            durationText.setText("" + selected_duration);
        }
    }

    /**
     * Entry point for the default hints; delegates to the duration reset.
     */
    void loadDefaultSpinnerHInts() {
        loadDurationSpinnerHInts();
    }

    /**
     * Clears the text so the hint shows, and sets selected_duration to zero so a duration has to
     * be picked again.
     */
    void loadDurationSpinnerHInts() {
        durationText.setText(null);
        durationText.setHint(StringsModel.getValue(StringsModel.hint_select_duration));
        selected_duration = 0;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data is handled; a cancelled picker leaves the ids, name
        // and selection as they were.
        if (requestCode == PARTI_REQ_CODE && resultCode == Activity.RESULT_OK && data != null) {
            particIds = data.getStringExtra("SELECTEDIDS");
            Invitename = data.getStringExtra("PARTI_NAME");
            if (Invitename != null) {

                inviteTxt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.invitee) + ": </b>" + Invitename));
            } else {
                // Same labelling rule as onCreateView, using the ids returned by the picker, e.g.
                // "7,8" shows 2 recipients.
                inviteTxt.setText(particIds.split(",").length + " " + StringsModel.getValue(StringsModel.recipints_selected));
                inviteTxt.setTypeface(StaticData.typeface_bold);
            }
            mSelected = (HashMap<String, Boolean>) data.getSerializableExtra("SEL_PEOPLE");
            // Writing the selection back to the dialog's static lets the next newInstance copy it.
            QuickMeetingSetupDialog.mSelected = mSelected;
            // a single participant with sender-chosen date/time continues to the slot selection screen
            if (UservaluesModel.getLoginUserValues().isSenderChoosesDateTime && particIds.split(",").length == 1) {
                FragmentManager fm = getFragmentManager();
                PlanMeetingRequestFragment m = (PlanMeetingRequestFragment) fm.findFragmentByTag("SendQuickMeetingFragmentTAG");
                // Removes and pops a fragment already registered under the send tag before the new
                // one is added.
                if (m != null) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(m);
                    transaction.commit();
                    fm.popBackStack();
                }
                SendQuickMeetingFragment sendQuickMeetingFragment = new SendQuickMeetingFragment();
                // The new fragment gets the selection, the ids, their count and false; the replace
                // is added to the back stack, so back returns to the previous container content.
                Fragment newFrag = sendQuickMeetingFragment.newInstance(mSelected, particIds, particIds.split(",").length, false);

                FragmentManager fManager = fm;
                FragmentTransaction fTransaction = fManager.beginTransaction();
                fTransaction.replace(R.id.dialogContainer, newFrag);
                fTransaction.addToBackStack(null);
                fTransaction.commit();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        QuickMeetingSetupFragment quickMeetingSetupFragment = (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG");
        if (quickMeetingSetupFragment != null)
            quickMeetingSetupFragment.mSelected = mSelected;
    }

    /**
     * Cached durations for the conference; an empty list makes the next duration tap fetch, and
     * each fetch clears it first.
     */
    private ArrayList<Integer> mAvailableduration = new ArrayList<>();
    private boolean isDurationPickVisible = false;

    /**
     * GETs custom durations for the login user's conference, with the progress bar shown until the
     * callback runs.
     */
    void getConferenceCustomMeetingDurations() {
        if (getActivity() != null) {
            Utils.showProgessBar(getActivity(), true);
            mAvailableduration.clear();
            RESTServiceCall.callGETMethod(getActivity(), "Meeting/GetConferenceCustomMeetingDurations?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String response, JSONObject resultFM) {
                    if (getActivity() != null) {
                        Utils.showProgessBar(getActivity(), false);
                        // A non-blank response string is treated as a message and shown; otherwise
                        // the durations are read from ResultData.Data.Table.
                        if (response != null && response.trim().length() > 0) {
                            Utils.showAlertDialog(getActivity(), response);
                        } else if (resultFM != null && resultFM.optJSONObject("ResultData") != null && resultFM.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONArray durations = resultFM.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                            if (durations != null) {
                                for (int i = 0; i < durations.length(); i++) {
                                    // optInt yields 0 when Value is missing, e.g. Table
                                    // [{"Value":15},{"Value":30}] gives [15, 30].
                                    mAvailableduration.add(durations.optJSONObject(i).optInt("Value"));
                                }
                            }
                        }
                        {
                            // This block runs after either branch above, so a failed call (list
                            // still empty) also ends here with the no-durations alert and a hidden
                            // wheel.
                            if (mAvailableduration.size() > 0) {
                                durationPicker.setVisibility(View.VISIBLE);
                                durationPicker.setData(mAvailableduration);
                                // Preselects the first entry, so for [15, 30] selected_duration
                                // becomes 15 and the field shows "15" before any scroll.
                                durationSelected(0);
                            } else {
                                if (getActivity() != null)
                                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_durations_avail));
                                durationPicker.setVisibility(View.GONE);
                                selected_duration = 0;
                                isDurationPickVisible = false;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the request JSON, using the login user as both organizer and current user; any JSON
     * or call exception is caught and only printed.
     */
    void sendNewMeetingRequest() {
        try {
            JSONObject meetInfo = new JSONObject();
            meetInfo.put("organizerId", UservaluesModel.getLoginUserValues().getUserId());
            meetInfo.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
            meetInfo.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            meetInfo.put("participantIds", particIds);
            meetInfo.put("subject", subject.getText().toString().trim());
            meetInfo.put("description", description.getText().toString().trim());
            if (isAllCustomDurations)
                meetInfo.put("duration", selected_duration);

            if (getActivity() != null) {
                MeetingMethods.callSendPlanAMeeting(getActivity(), meetInfo, new MeetingRequestDoneListener() {
                    @Override
                    public void onComplete(final String status_code, final String GamificationDisplayMessage, boolean isConfMeeting, boolean isMutual, boolean isSocialComm, boolean isSupport, String message) {
                        if (getActivity() != null) {
                            // Records a MeetingRequest tracking event, then shows the server's
                            // message; only the positive button navigates.
                            new TrackDetails(getActivity(), "MeetingRequest");

                            MyAlertUtils.showInfoAlert(getActivity(), message, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    if (getActivity() != null) {
                                        // Uses the same host test as cancel; an activity started
                                        // for a result also sets MyMeetingsActivity to the
                                        // Requested tab and returns RESULT_OK before finishing.
                                        if (getActivity().toString().toLowerCase().contains("meeting")) {
                                            if (getActivity().getCallingActivity() != null) {
                                                MyMeetingsActivity.selectedType = "Requested";
                                                getActivity().setResult(Activity.RESULT_OK);
                                            }
                                            getActivity().finish();
                                        } else {
                                            if (((QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG")) != null) {
                                                getFragmentManager().popBackStack("QuickMeetingSetUpFragmentTAG", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                            } else
                                                getFragmentManager().popBackStack();
                                        }
                                        // Any non-blank gamification message is shown after the
                                        // navigation step.
                                        if (GamificationDisplayMessage != null && GamificationDisplayMessage.trim().length() > 0) {
                                            Utils.showGamificationAlert(getActivity(), GamificationDisplayMessage);
                                        }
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
