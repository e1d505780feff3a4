package com.alrira.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.alrira.NetworkCheck;
import com.alrira.bo.DeclineReasonsBo;
import com.alrira.bo.MeetingBO;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Accept, decline, cancel and reschedule of one meeting, with the confirmations and choices each
 * needs. The listener receives the server's message; for accept and reschedule a gamification
 * message follows it after the marker "gameData". After-hours (virtual) meetings and email
 * invitations use their own endpoints.
 */
public class MeetingActions {

    private final Activity activity;
    private final MeetingBO meetingBO;
    private final AsyncDoneListener listener;

    public MeetingActions(Activity activity, MeetingBO meetingBO, AsyncDoneListener listener) {
        this.activity = activity;
        this.meetingBO = meetingBO;
        this.listener = listener;
    }

    private boolean isCategory(String category) {
        return meetingBO.getCategory() != null && meetingBO.getCategory().trim().equalsIgnoreCase(category);
    }

    /**
     * The invitation of the logged-in user for this meeting.
     */
    private String getInvitationId() {
        if (meetingBO.getInvitationId() != null && meetingBO.getInvitationId().trim().length() > 0)
            return meetingBO.getInvitationId().trim();
        return meetingBO.getMeetingInvitationId_detail() == null ? "" : meetingBO.getMeetingInvitationId_detail().trim();
    }

    private void done(String result) {
        if (listener != null)
            listener.onComplete(result == null ? "" : result);
    }

    private boolean checkNetwork() {
        if (NetworkCheck.CheckNetwork(activity))
            return true;
        Utils.showNetworkOfFAlert(activity);
        return false;
    }

    public void acceptMeeting() {
        if (!checkNetwork())
            return;
        if (isCategory("AfterHours")) {
            MeetingMethods.callRespondToVirtualMeetingRequest(activity, getInvitationId(), "Accepted", this::done);
        } else if (isCategory("EmailInvitation")) {
            MeetingMethods.callRespondToPlanAMeeting(activity, getInvitationId(), "Accepted", "", this::done);
        } else {
            // Someone from the user's own company may already have accepted; the server says so
            // and the user confirms before accepting too.
            MeetingMethods.callCheckSameCompanyMeetingAccept(activity, meetingBO.getMeetingId(), message -> {
                if (message != null && message.trim().length() > 0) {
                    MyAlertUtils.showConfirmationAlert(activity, message, null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            respond("Accepted", "", "", "", -5);
                        }

                        @Override
                        public void negBtnClicked() {
                        }
                    });
                } else {
                    respond("Accepted", "", "", "", -5);
                }
            });
        }
    }

    public void declineMeeting() {
        if (!checkNetwork())
            return;
        // The event's decline reasons are offered; a free-text reason is asked for when there
        // are none or the chosen one asks for text.
        MeetingMethods.callGetQualifiedMeetingResponses(activity, obj -> {
            final ArrayList<DeclineReasonsBo> reasons = new ArrayList<>();
            if (obj instanceof ArrayList) {
                for (Object item : (ArrayList) obj)
                    if (item instanceof DeclineReasonsBo)
                        reasons.add((DeclineReasonsBo) item);
            }
            if (reasons.size() == 0) {
                askReasonText();
                return;
            }
            ArrayList<String> names = new ArrayList<>();
            for (DeclineReasonsBo reason : reasons)
                names.add(reason.reason == null ? "" : reason.reason);
            new TypesDialog(activity, StringsModel.getValue(StringsModel.select_reason), names,
                    StringsModel.getValue(StringsModel.select_reason), pos -> {
                DeclineReasonsBo reason = reasons.get(pos);
                if (reason.fieldType != null && reason.fieldType.toLowerCase().contains("text"))
                    askReasonText();
                else
                    decline(reason.reason);
            }).show();
        });
    }

    private void askReasonText() {
        final EditText input = new EditText(activity);
        input.setMinLines(2);
        input.setHint(StringsModel.getValue(StringsModel.alert_enter_reason_declining_meeting));
        new AlertDialog.Builder(activity)
                .setMessage(StringsModel.getValue(StringsModel.prompt_decline_meeting))
                .setView(input)
                .setPositiveButton(StringsModel.getValue(StringsModel.decline), (dialog, which) -> decline(input.getText().toString().trim()))
                .setNegativeButton(StringsModel.getValue(StringsModel.cancel_btn), null)
                .show();
    }

    private void decline(String reason) {
        if (!checkNetwork())
            return;
        if (isCategory("AfterHours")) {
            MeetingMethods.callRespondToVirtualMeetingRequest(activity, getInvitationId(), "Declined", this::done);
        } else if (isCategory("EmailInvitation")) {
            MeetingMethods.callRespondToPlanAMeeting(activity, getInvitationId(), "Declined", reason == null ? "" : reason, this::done);
        } else {
            respond("Declined", reason, "", "", -5);
        }
    }

    public void cancelMeeting() {
        if (!checkNetwork())
            return;
        MyAlertUtils.showConfirmationAlert(activity, StringsModel.getValue(StringsModel.prompt_cancel_meeting), null, null, 0,
                new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        if (isCategory("AfterHours")) {
                            MeetingMethods.callCancelVirtualMeetingRequest(activity, meetingBO.getMeetingId(), MeetingActions.this::done);
                        } else {
                            boolean isOrganizer = meetingBO.getOrganizerId() != null
                                    && meetingBO.getOrganizerId().equals(UservaluesModel.getLoginUserValues().getUserId());
                            MeetingMethods.callCancelMeeting(activity, isOrganizer, getInvitationId(), meetingBO.getMeetingId(), "",
                                    MeetingActions.this::done);
                        }
                    }

                    @Override
                    public void negBtnClicked() {
                    }
                });
    }

    /**
     * The new date and time are picked in RescheduleDialog and sent as a response to the request.
     */
    public void callrescheduleMeeting() {
        if (!checkNetwork())
            return;
        new RescheduleDialog(activity, meetingBO, meetingBO.getDate(), meetingBO.getSlot(), true, -5,
                (date, timeSlot, boothId, comment) -> respond("Rescheduled", comment, date, timeSlot, boothId)).show();
    }

    /**
     * Meeting/RespondToMeetingRequest_V3 for the user's invitation.
     */
    private void respond(String status, String reason, String date, String timeSlot, int boothId) {
        try {
            JSONObject postData = new JSONObject();
            postData.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            postData.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            postData.put("meetingId", meetingBO.getMeetingId());
            postData.put("meetingInvitationId", getInvitationId());
            postData.put("status", status);
            postData.put("reason", reason == null ? "" : reason);
            postData.put("meetingDate", date == null ? "" : date);
            postData.put("slotTime", timeSlot == null ? "" : timeSlot);
            postData.put("boothId", boothId);
            MeetingMethods.callRespondToMeetingRequest(activity, postData,
                    (result, gamificationMessage, isAcceptorAvailable, areMutualAvailableSlots, isMeetingSpaceAlloted,
                     isMeetingPointUsed, displayMessage) -> {
                        if (result == null || result.length() == 0)
                            return;
                        Utils.showToast(activity, displayMessage);
                        done(result + (gamificationMessage != null && gamificationMessage.trim().length() > 0
                                ? "gameData" + gamificationMessage : ""));
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast(activity, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }
}
