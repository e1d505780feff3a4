/*
 * Wraps the server's meeting and plan-a-meeting endpoints in static helpers that screens call
 * directly. Most helpers show a progress bar on the passed Context, which is cast to Activity,
 * then build a JSON body or a query string and hand it to RESTServiceCall. The request combines
 * the caller's arguments with the logged-in user's id and conference id, read from
 * UservaluesModel. The callback hides the progress bar and shows any non-blank failure message as
 * an alert; otherwise it reads the reply's ResultData object and passes strings, lists or a
 * MeetingBO to the caller's listener. In several helpers a ResultMessage containing "success"
 * earns a toast, and any other reply gets an alert with DisplayMessage.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;

import com.alrira.TrackDetails;
import com.alrira.bo.DeclineReasonsBo;
import com.alrira.bo.MeetingBO;
import com.alrira.bo.MeetingInvitationBO;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.AsyncObjListener;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.listener.MeetingRequestDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.PlanAMeetingPref;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;
import com.opentok.MultiPartyActivity;
import com.opentok.OpenTokConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so each call stands alone. The only state a call leaves
 * behind is what the server, PlanAMeetingPref, OpenTokConfig and MultiPartyActivity keep.
 */
public class MeetingMethods {

    /**
     * Convenience overload that passes is_nrel as false, so the request goes to
     * "Meeting/SendNewMeetingRequest_V2". The body is forwarded untouched, and the listener
     * contract is that of the four-argument form.
     */
    public static void  callSendNewMeetingRequest(final Context context, JSONObject postdata,
                                                  final MeetingRequestDoneListener meetingRequestDoneListener) {
        callSendNewMeetingRequest(context, postdata, false, meetingRequestDoneListener);
    }

    /**
     * Posts a request body built by the caller and adds no fields of its own. is_nrel true selects
     * "Meeting/NREL_SendNewMeetingRequest"; false selects the V2 endpoint. There is no try block,
     * so anything thrown while starting the call reaches the caller. On success the listener
     * receives ResultMessage, GamificationMessage and DisplayMessage, with all four booleans
     * false; only the respond call fills those flags.
     */
    public static void  callSendNewMeetingRequest(final Context context, final JSONObject postdata, boolean is_nrel,
                                                  final MeetingRequestDoneListener meetingRequestDoneListener) {
        // The Context is cast to Activity here and again in the callback. Passing a plain
        // application Context therefore fails with ClassCastException before any request is sent.
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callPostMethod(context, (is_nrel ? "Meeting/NREL_SendNewMeetingRequest" : "Meeting/SendNewMeetingRequest_V2"),
                postdata, new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String failureMessage, JSONObject result) {
                        Utils.showProgessBar((Activity) context, false);
                        // A failure counts only when the message has non-space text. A null, "" or
                        // "   " message falls through to the ResultData branch.
                        if (failureMessage != null && failureMessage.trim().length() > 0) {
                            // The listener is told first, with empty strings and every flag false,
                            // so a caller waiting on it can reset its own state; the alert is
                            // shown after.
                            meetingRequestDoneListener.onComplete("", "", false, false, false,false, "");
                            Utils.showAlertDialog(context, failureMessage);
                        } else {

                            // When the reply has no ResultData object the listener is not called
                            // at all. Callers therefore hear back only on a failure message or a
                            // ResultData reply.
                            if (result != null && result.optJSONObject("ResultData") != null) {
                                // optString yields an empty string for a missing key. A reply of
                                // {"ResultData":{"ResultMessage":"Success"}} therefore reaches the
                                // listener as ("Success", "", false, false, false, false, "").
                                meetingRequestDoneListener.onComplete(result.optJSONObject("ResultData").optString("ResultMessage"),
                                        result.optJSONObject("ResultData").optString("GamificationMessage"), false, false, false,false,
                                        result.optJSONObject("ResultData").optString("DisplayMessage"));
                            }
                        }
                    }
                });

    }

    /**
     * Posts the caller's response body to the V3 respond endpoint. Unlike the send calls, the
     * listener receives the four availability flags from ResultData. optBoolean gives false for
     * any flag the server leaves out, so an absent "isMeetingSpaceAlloted" reads the same as an
     * explicit false.
     */
    public static void  callRespondToMeetingRequest(final Context context, final JSONObject postdata,
                                                   final MeetingRequestDoneListener meetingRequestDoneListener) {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callPostMethod(context, "Meeting/RespondToMeetingRequest_V3", postdata,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String failureMessage, JSONObject result) {
                        Utils.showProgessBar((Activity) context, false);
                        if (failureMessage != null && failureMessage.trim().length() > 0) {
                            meetingRequestDoneListener.onComplete("", "", false, false, false,false, "");
                            Utils.showAlertDialog(context, failureMessage);
                        } else {

                            if (result != null && result.optJSONObject("ResultData") != null) {
                                // Read once into a local because every argument below comes from
                                // this same object.
                                JSONObject resultdata = result.optJSONObject("ResultData");
                                // DisplayMessage fills both the first and the last string
                                // argument, and ResultMessage is never read here. The flags are
                                // passed in this order: acceptor available, mutual slots, space
                                // allotted, meeting point used.
                                meetingRequestDoneListener.onComplete(resultdata.optString("DisplayMessage"),
                                        resultdata.optString("GamificationMessage"), resultdata.optBoolean("isAcceptorAvailable"),
                                        resultdata.optBoolean("areMutualAvailableSlots"),resultdata.optBoolean("isMeetingSpaceAlloted"),
                                        resultdata.optBoolean("isMeetingPointUsed"),resultdata.optString("DisplayMessage"));

                            }
                        }
                    }
                });

    }

    /**
     * Cancels one meeting on behalf of the logged-in user. custSpecID is posted as
     * meetingInvitationId and mID as meetingId, and isCancledByOrg tells the server which side
     * cancelled. The listener may be null. It hears the ResultMessage only when that reads as
     * success, and an empty string when building the request throws.
     */
    public static void  callCancelMeeting(final Context context,
                                         boolean isCancledByOrg,
                                         String custSpecID, String mID, String reason,
                                         final AsyncDoneListener doneListener) {
        Utils.showProgessBar((Activity) context, true);
        // Any exception while reading the login values, filling the body or starting the call
        // lands in the catch at the end. That catch undoes the progress bar and reports an empty
        // result.
        try {
            JSONObject postDataObject = new JSONObject();
            postDataObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            postDataObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

            postDataObject.put("meetingInvitationId", custSpecID);
            postDataObject.put("meetingId", mID);
            // Sent as a JSON boolean, unlike the string-typed flags in the meeting-details request
            // further down.
            postDataObject.put("IsCancelledByOrganizer", isCancledByOrg);
            postDataObject.put("reason", reason);

            RESTServiceCall.callPostMethod(context, "Meeting/CancelMeeting", postDataObject,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String failureMessage, JSONObject result) {
                            Utils.showProgessBar((Activity) context, false);

                            if (failureMessage != null && failureMessage.trim().length() > 0) {
                                Utils.showAlertDialog(context, failureMessage);

                            } else {
                                if (result != null && result.optJSONObject("ResultData") != null) {

                                    // Success is a case-insensitive substring test on
                                    // ResultMessage. "Success" and "Meeting cancelled
                                    // successfully" both pass; "Cancelled", or an empty or missing
                                    // ResultMessage, do not.
                                    if (result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().
                                            contains("success")) {
                                        Utils.showToast(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                                        // doneListener may be null, for callers that only want the
                                        // toast.
                                        if(doneListener != null) {
                                            doneListener.onComplete(result.optJSONObject("ResultData").
                                                    optString("ResultMessage"));
                                        }

                                    } else {
                                        // On a non-success ResultData the server's DisplayMessage
                                        // is shown as an alert and the listener is not called.
                                        Utils.showAlertDialog(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                                    }
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            // The catch path hides the progress bar itself, since no callback will arrive. It
            // hands the listener an empty string, which never contains "success".
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar((Activity) context, false);
            if(doneListener != null) {
                doneListener.onComplete("");
            }
        }
    }

    /**
     * Adds participants to an existing meeting. ids is posted as one participantIds value exactly
     * as given, with no splitting or joining here. isVirtualEvent switches to the virtual-meeting
     * endpoint; the body and the success handling are the same in both cases.
     */
    public static void  callInviteMorePeopleToMeeting(final Context context, String mID,
                                                     String ids, boolean isVirtualEvent, final AsyncDoneListener doneListener) {
        // { meetingId,participantIds, inviterId, conferenceId, }
        Utils.showProgessBar((Activity) context, true);
        try {
            JSONObject postDataObject = new JSONObject();
            postDataObject.put("meetingId", mID);
            postDataObject.put("participantIds", ids);
            postDataObject.put("inviterId", UservaluesModel.getLoginUserValues().getUserId());
            postDataObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

            // Only the path differs between the two cases; for example, isVirtualEvent true posts
            // to "Meeting/InviteMorePeopleToVirtualMeeting".
            RESTServiceCall.callPostMethod(context, (isVirtualEvent? "Meeting/InviteMorePeopleToVirtualMeeting" :
                            "Meeting/InviteMorePeopleToMeeting"),
                    postDataObject, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String failureMessage, JSONObject result) {
                            Utils.showProgessBar((Activity) context, false);
                            if (failureMessage != null && failureMessage.trim().length() > 0) {
                                Utils.showAlertDialog(context, failureMessage);

                            } else {
                                if (result != null && result.optJSONObject("ResultData") != null) {

                                    // Uses the same case-insensitive "success" substring test as
                                    // the cancel call. Any other reply is shown as an alert with
                                    // DisplayMessage, and the listener is not called.
                                    if (result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().
                                            contains("success")) {

                                        Utils.showToast(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                                        if(doneListener != null) {
                                            doneListener.onComplete(result.optJSONObject("ResultData").
                                                    optString("ResultMessage"));
                                        }
                                    } else {
                                     Utils.showAlertDialog(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                                    }
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar((Activity) context, false);
            if(doneListener != null) {
                doneListener.onComplete("");
            }
        }
    }

    /**
     * Sends a reminder for one meeting and reports only through toasts and alerts; there is no
     * listener. The ids argument is posted under the singular key participantId, whereas the
     * invite call uses participantIds.
     */
    public static void  callSendReminder(final Context context, String mID,
                                        String ids) {
        // { meetingId,participantId, inviterId, conferenceId, }
        Utils.showProgessBar((Activity) context, true);
        try {
            JSONObject postDataObject = new JSONObject();
            postDataObject.put("meetingId", mID);
            postDataObject.put("participantId", ids);
            postDataObject.put("inviterId", UservaluesModel.getLoginUserValues().getUserId());
            postDataObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

            RESTServiceCall.callPostMethod(context, "Meeting/SendReminder", postDataObject, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String failureMessage, JSONObject result) {
                    Utils.showProgessBar((Activity) context, false);
                    if (failureMessage != null && failureMessage.trim().length() > 0) {
                        Utils.showAlertDialog(context, failureMessage);

                    } else {
                        // Any ResultData reply is shown as a toast of DisplayMessage.
                        // ResultMessage is not checked, so a refusal text from the server also
                        // appears as a toast.
                        if (result != null && result.optJSONObject("ResultData") != null) {
                            Utils.showToast(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only the progress bar and a toast are handled here, because there is no listener to
            // notify.
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar((Activity) context, false);
        }
    }

    //  RespondToVirtualMeetingRequest(string virtualMeetingInvitationId, string status, string reason, string personId, string conferenceId, bool isHostRemoved)
    public static void  callRespondToVirtualMeetingRequest(final Context context,
                                                 String virtualMeetingInvitationId, String status, final AsyncDoneListener doneListener) {
        // Accepts or declines a virtual meeting invitation with the given status string. The
        // reason is always posted empty and isHostRemoved always false, so this call cannot carry
        // a decline reason or a host removal. The person and conference ids come from the login
        // values.
        Utils.showProgessBar((Activity) context, true);
        try {

            JSONObject postData = new JSONObject();
            postData.put("virtualMeetingInvitationId", virtualMeetingInvitationId);
            postData.put("status", status);
            postData.put("reason", "");

            postData.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            postData.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

            postData.put("isHostRemoved", false);

            RESTServiceCall.callPostMethod(context, "Meeting/RespondToVirtualMeetingRequest",
                    postData, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String failureMessage, JSONObject result) {
                            Utils.showProgessBar((Activity) context, false);
                            if (failureMessage != null && failureMessage.trim().length() > 0) {
                                Utils.showAlertDialog(context, failureMessage);

                            } else {
                                if (result != null && result.optJSONObject("ResultData") != null) {
                                    // ResultMessage is kept in a local because it is both tested
                                    // and, on success, handed unchanged to the listener.
                                    String resultMsg =  result.optJSONObject("ResultData").optString("ResultMessage");

                                    // A success reply gives a toast, an optional gamification
                                    // alert and then the listener call with the raw ResultMessage.
                                    // Any other reply gives an alert and no listener call.
                                    if(resultMsg.toLowerCase().contains("success")) {
                                        Utils.showToast(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                                        String gamiStr = result.optJSONObject("ResultData").optString("GamificationMessage");
                                        // optString returns "" for a missing key, so the
                                        // gamification alert appears only when the server sends a
                                        // non-empty GamificationMessage.
                                        if (gamiStr.length() > 0) {
                                            Utils.showGamificationAlert(context, gamiStr);
                                        }

                                        if (doneListener != null) {
                                            doneListener.onComplete(resultMsg);
                                        }
                                    }else{
                                        Utils.showAlertDialog(context,
                                                result.optJSONObject("ResultData").optString("DisplayMessage"));
                                    }
                                }
                            }
                        }
                    });
        }catch(Exception e){
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar((Activity) context, false);
            if(doneListener != null) {
                doneListener.onComplete("");
            }
        }
    }

    //  CancelVirtualMeetingRequest(string virtualMeetingId, string status, string personId, string conferenceId)
    public static void  callCancelVirtualMeetingRequest(final Context context,
                                                     String virtualMeetingId, final AsyncDoneListener doneListener) {
        // Cancels a whole virtual meeting by id. The status is fixed to "Cancelled" rather than
        // taken from the caller. The reply is handled like the invitation response above, without
        // the gamification step.
        Utils.showProgessBar((Activity) context, true);
        try {

            JSONObject postData = new JSONObject();
            postData.put("virtualMeetingId", virtualMeetingId);
            postData.put("status", "Cancelled");

            postData.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            postData.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

            RESTServiceCall.callPostMethod(context, "Meeting/CancelVirtualMeetingRequest",
                    postData, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String failureMessage, JSONObject result) {
                            Utils.showProgessBar((Activity) context, false);
                            if (failureMessage != null && failureMessage.trim().length() > 0) {
                                Utils.showAlertDialog(context, failureMessage);

                            } else {
                                if (result != null && result.optJSONObject("ResultData") != null) {
                                    String resultMsg =  result.optJSONObject("ResultData").optString("ResultMessage");

                                    if(resultMsg.toLowerCase().contains("success")) {
                                        Utils.showToast(context, result.optJSONObject("ResultData").optString("DisplayMessage"));

                                        if (doneListener != null) {
                                            doneListener.onComplete(resultMsg);
                                        }
                                    }else{
                                        Utils.showAlertDialog(context,
                                                result.optJSONObject("ResultData").optString("DisplayMessage"));
                                    }
                                }
                            }
                        }
                    });
        }catch(Exception e){
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar((Activity) context, false);
            if(doneListener != null) {
                doneListener.onComplete("");
            }
        }
    }


    //CheckHasAlreadyMeeting()
    public static void  callRequest_CheckHasAlreadyMeeting(final Context context, String meetingDate, String slotTime,
                                                          String meetingType, final AsyncDoneListener doneListener) {
        // Asks the server whether the logged-in organizer already has a meeting at meetingDate and
        // slotTime for meetingType; all three strings are passed through unchanged. The answer is
        // the DisplayMessage text alone, with no flag beside it.
        Utils.showProgessBar((Activity) context, true);
        try {

            JSONObject postData = new JSONObject();
            postData.put("organizerId", UservaluesModel.getLoginUserValues().getUserId());
            postData.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

            postData.put("meetingDate", meetingDate);
            postData.put("slotTime", slotTime);
            postData.put("meetingType", meetingType);

            RESTServiceCall.callPostMethod(context, "Meeting/Request_CheckHasAlreadyMeeting",
                    postData, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String failureMessage, JSONObject result) {
                            Utils.showProgessBar((Activity) context, false);
                            // Starts empty, so a failure or a reply without ResultData still gives
                            // the listener a defined value.
                            String displayMSG = "";
                            if (failureMessage != null && failureMessage.trim().length() > 0) {
                                Utils.showAlertDialog(context, failureMessage);

                            } else {
                                if (result != null && result.optJSONObject("ResultData") != null) {
                                    displayMSG = result.optJSONObject("ResultData").optString("DisplayMessage");
                                }
                            }
                            // Unlike the cancel and invite calls, the listener is called on every
                            // callback path. It gets the DisplayMessage, or "" after a failure
                            // alert or when ResultData is missing. An empty string therefore means
                            // either an empty message or no usable reply.
                            if (doneListener != null) {
                            doneListener.onComplete(displayMSG);
                            }
                        }
                    });
        }catch(Exception e){
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar((Activity) context, false);
            if(doneListener != null) {
                doneListener.onComplete("");
            }
        }
    }

    public static void  callCheckSameCompanyMeetingAccept(final Context context, String meetingId,
                                                          final AsyncDoneListener doneListener) {
        // Sends a GET request with a query string instead of a JSON body. The listener receives
        // DisplayMessage or "" exactly as in the already-has-meeting check.
        Utils.showProgessBar((Activity) context, true);
        try {
            // A Uri.Builder that has only query parameters renders as "?name=value&...", with the
            // values percent-encoded. Appended to the path it gives, for example,
            // "Meeting/CheckSameCompanyMeetingAccept?conferenceId=12&meetingId=34&currentUserId=56".
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("meetingId", meetingId);
            builder.appendQueryParameter("currentUserId", UservaluesModel.getLoginUserValues().getUserId());

            // The body argument is null because every input travels in the query string appended
            // to the path.
            RESTServiceCall.callGETMethod(context, "Meeting/CheckSameCompanyMeetingAccept"
                    + builder.toString(), null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String failureMessage, JSONObject result) {
                    Utils.showProgessBar((Activity) context, false);
                    String displayMSG = "";

                    if (failureMessage != null && failureMessage.trim().length() > 0) {
                        Utils.showAlertDialog(context, failureMessage);
                    } else {
                        if (result != null && result.optJSONObject("ResultData") != null) {

                            displayMSG = result.optJSONObject("ResultData").optString("DisplayMessage");

                        }
                    }
                    if (doneListener != null) {
                        doneListener.onComplete(displayMSG);
                    }
                }
            });
        } catch (Exception e) {

            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar((Activity) context, false);
            if(doneListener != null) {
                doneListener.onComplete("");
            }
        }
    }

    public static void  removeParticipantFromMeeting(final Context context,
                                                   String meetingInvitationId, String meetingType,
                                                   final AsyncDoneListener doneListener) {
        // Removes a participant by meetingInvitationId for the given meetingType, acting as the
        // logged-in user. Two result texts count as success: a ResultMessage containing "success"
        // or "removed", ignoring case. So "Participant Removed" triggers the toast and the
        // listener, while "Not allowed" gets an alert.
        Utils.showProgessBar((Activity) context, true);
        try {
            JSONObject postObject = new JSONObject();
            postObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            postObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

            postObject.put("meetingInvitationId", meetingInvitationId);
            postObject.put("meetingType", meetingType);

            RESTServiceCall.callPostMethod(context, "Meeting/RemoveParticipantFromMeeting", postObject, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String failureMessage, JSONObject result) {
                    Utils.showProgessBar((Activity) context, false);

                    if (failureMessage != null && failureMessage.trim().length() > 0) {
                        Utils.showAlertDialog(context, failureMessage);

                    } else {
                        if (result != null && result.optJSONObject("ResultData") != null) {

                            // Lowercased twice below, once for each accepted word.
                            String  resultMsg =  result.optJSONObject("ResultData").optString("ResultMessage");
                            if(resultMsg.toLowerCase().contains("success") || resultMsg.toLowerCase().contains("removed")) {
                                Utils.showToast(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                                if(doneListener != null) {
                                    doneListener.onComplete(result.optJSONObject("ResultData").
                                            optString("ResultMessage"));
                                }
                            }else{
                                Utils.showAlertDialog(context,
                                        result.optJSONObject("ResultData").optString("DisplayMessage"));
                            }

                        }
                    }
                }
            });
        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar((Activity) context, false);
            if(doneListener != null) {
                doneListener.onComplete("");
            }
        }
    }

    /**
     * Shorthand for standard meeting dates: isCustomDates is false, so organizerId and
     * participantId are used as filters.
     */
    public static void  GetMeetingDates(final Context context, String participantId,
                                       String organizerId,
                                       final ViewGroup layout, final AsyncDoneVarArgListner listener) {
        GetMeetingDates(context, participantId, organizerId, false, layout, listener);
    }

    /**
     * Loads the selectable meeting dates into three lists that stay index-aligned: position i in
     * each list describes the same date entry. Unlike most helpers here, there is no try block
     * around the request setup, so an exception while building the query reaches the caller. The
     * listener is called from a finally block without a null check, so it must be supplied; it
     * always hears back once a reply arrives.
     */
    public static void  GetMeetingDates(final Context context, String participantId,
                                       String organizerId, final boolean isCustomDates,
                                       final ViewGroup layout, final AsyncDoneVarArgListner listener) {
        // The display, conference and meeting forms of each date are kept in separate lists. The
        // lists are final so the callback can fill them after this method has returned.
        final ArrayList<String> mAvailDisplyDates = new ArrayList<String>();
        final ArrayList<String> mAvailConfDates = new ArrayList<String>();
        final ArrayList<String> mAvailMeetDates = new ArrayList<String>();

        // A non-null layout shows the progress indicator inside that view instead of over the
        // whole screen. The callback makes the same choice when hiding it.
        if (layout != null) {
            Utils.showProgessBar((Activity) context, true, layout);
        } else {
            Utils.showProgessBar((Activity) context, true);
        }

        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

        // Custom dates are looked up by conference only, and organizerId and participantId are
        // ignored. For standard dates each id is appended only when non-null. So
        // GetMeetingDates(ctx, null, "7", null, l) queries with conferenceId and organizerId=7 and
        // no participantId.
        if (!isCustomDates) {
            if (organizerId != null)
                builder.appendQueryParameter("organizerId", organizerId);

            if (participantId != null)
                builder.appendQueryParameter("participantId", participantId);
        }

        RESTServiceCall.callGETMethod(context, (isCustomDates ?
                        "Availability/GetCustomMeetingDates" : "Meeting/GetMeetingDates") + builder.toString(),
                null, new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String failureMessage, JSONObject result) {
                        try {
                            if (layout != null) {
                                Utils.showProgessBar((Activity) context, false, layout);
                            }else{
                                Utils.showProgessBar((Activity) context, false);
                            }

                            if (failureMessage != null && failureMessage.trim().length() > 0) {
                                Utils.showAlertDialog(context, failureMessage);

                            } else {

                                if (result != null && result.optJSONObject("ResultData") != null &&
                                        result.optJSONObject("ResultData").optJSONObject("Data") != null) {

                                    // The two endpoints name the array differently, "MeetingDates"
                                    // for custom dates and "Dates" otherwise, while their entries
                                    // share the same keys.
                                    JSONArray datesArr = result.optJSONObject("ResultData").optJSONObject("Data")
                                            .optJSONArray((isCustomDates ? "MeetingDates" : "Dates"));
                                    if (datesArr != null) {
                                        for (int i = 0; i < datesArr.length(); i++) {
                                            JSONObject joD = datesArr.optJSONObject(i);

                                            // A non-object element is skipped as a whole. A
                                            // missing key inside an object adds "" rather than
                                            // nothing. Together these keep the three lists growing
                                            // together at equal length.
                                            if (joD != null) {
                                                mAvailConfDates.add(joD.optString("ConferenceDate"));
                                                mAvailDisplyDates.add(joD.optString("DisplayMeetingDate"));
                                                mAvailMeetDates.add(joD.optString("MeetingDate"));
                                            }
                                        }
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }finally {
                            // Called in finally, so the listener receives the lists even after a
                            // failure alert, a missing Data object or a parse exception. In those
                            // cases the lists are empty or hold the entries read so far. The
                            // argument order is display dates, conference dates, meeting dates.
                            listener.onCompleted(mAvailDisplyDates,mAvailConfDates,  mAvailMeetDates);
                        }
                    }
                });

    }

//  Mobile_GetMeetingDetailsById

    public static void  callMobile_GetMeetingDetailsById(final Context context,
                                                        final String mID,
                                                final String meetingCategory,
                                                final MeetingDetailsAsyncDoneListener doneListener) {
        // Fetches one meeting's details and turns them into a MeetingBO for the listener. The
        // request carries the viewer's id, the meeting category and the time-zone and time-format
        // settings from the login values and app settings. The listener is not called on a failure
        // message or a qualifying "999" reply. Otherwise it gets either a filled MeetingBO or an
        // empty one.
        Utils.showProgessBar((Activity) context, true);

        try {
            JSONObject getIn = new JSONObject();
            getIn.put("meetingId", mID);
            getIn.put("personId", UservaluesModel.getLoginUserValues().getUserId());

            getIn.put("type", meetingCategory);
            // These three flags are sent as strings, not JSON booleans: prefixing "" turns true
            // into "true".
            getIn.put("IsVirtualEvent", ""+ UservaluesModel.getLoginUserValues().IsVirtualEvent);
            getIn.put("IsTimeZoneSelection", ""+ UservaluesModel.getAppSettings().isAllowUserTimezoneSelection);
            getIn.put("IsDisplayUserAndEventTimezones",
                    ""+ UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones);

            getIn.put("TimezoneId",UservaluesModel.getLoginUserValues().timeZoneId);
            getIn.put("Timezone",UservaluesModel.getLoginUserValues().eventTimeZone);
            getIn.put("UserTimezoneId",UservaluesModel.getLoginUserValues().personTimeZoneId);
            getIn.put("UserTimezone",UservaluesModel.getLoginUserValues().personTimeZone);
            // The time format is read from ConfPrefData for this context at request time.
            getIn.put("TimeFormat", ConfPrefData.getTimeFormat(context));

            RESTServiceCall.callPostMethod(context, "Meeting/Mobile_GetMeetingDetailsById_V3", getIn,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String failureMessage, JSONObject result) {
                            Utils.showProgessBar((Activity) context, false);

                            // A blank MeetingBO is the default result. It is delivered when the
                            // reply has no ResultData or no Data object.
                            MeetingBO meetingBO = new MeetingBO();

                            // A transport failure shows a toast rather than the alert used
                            // elsewhere, and returns before the listener call, so the caller gets
                            // no MeetingBO.
                            if (failureMessage != null && failureMessage.trim().length() > 0) {
                                Utils.showToast(context, failureMessage);
                                return;

                            } else {

                                // A ResultCode of "999" together with a non-empty Message is shown
                                // as a toast and ends the handling without a listener call. A
                                // "999" with an empty Message falls through to the ResultData
                                // branch.
                                if (result != null && result.optString("ResultCode").equalsIgnoreCase("999") &&
                                        result.optString("Message").length() > 0) {
                                    Utils.showToast(context, result.optString("Message"));
                                    return;

                                } else if (result != null && result.optJSONObject("ResultData") != null) {

                                    JSONObject data = result.optJSONObject("ResultData").optJSONObject("Data");

                                    if (data != null) {
                                        meetingBO = new MeetingBO();

                                        // Name and Company are each stored twice: once in the
                                        // organizer fields and once in the name and organisation
                                        // fields.
                                        meetingBO.setMeetingId(data.optString("MeetingId"));
                                        meetingBO.setOrganizerId(data.optString("OrganizerId"));
                                        // Subject and Description are trimmed; the other text
                                        // fields are stored as received.
                                        meetingBO.setSubject(data.optString("Subject").trim());
                                        meetingBO.setDesc(data.optString("Description").trim());
                                        meetingBO.setOrganizerName(data.optString("Name"));
                                        meetingBO.setOrganizerCompanyName(data.optString("Company"));

                                        meetingBO.setCategory(data.optString("MeetingCategory"));
                                        meetingBO.setSlot(data.optString("SlotTime"));
                                        meetingBO.setPrefferdMeetingPoint(data.optString("PreferredMeetingPoint"));
                                        // The boolean and integer reads fall back to false and 0
                                        // when a key is missing. ShowActions, further down, is the
                                        // one flag that defaults to true.
                                        meetingBO.setIsgroupmeeting(data.optBoolean("IsGroupMeeting", false));
                                        meetingBO.setParticipantsCount(data.optString("ParticipantsCount"));
                                        meetingBO.setCommentsCount(data.optString("CommentsCount"));

                                        meetingBO.setDuration(data.optInt("MeetingDuration"));

                                        meetingBO.setName(data.optString("Name"));
                                        // isNull is true both for a missing key and for a JSON
                                        // null, and both become "" here.
                                        meetingBO.setOrgName((data.isNull("Company") ? "" : data.optString("Company")));
                                        meetingBO.setImgUrl(data.optString("Photo"));
                                        meetingBO.setPhotoTxt(data.optString("PhotoText"));
                                        meetingBO.setInvitationId(data.optString("InvitationId"));
                                        meetingBO.setDsplyTimeLabel(data.optString("DisplayTimeLabel"));
                                        meetingBO.setDisplayMeetingDate(data.optString("DisplayMeetingDate"));
                                        meetingBO.setEventTitle(data.optString("EventTitle"));
                                        meetingBO.setPersonProfile((data.isNull("PersonProfile") ? "": data.optString("PersonProfile")));
                                        meetingBO.setCompanyProfile((data.isNull("CompanyProfile") ? "": data.optString("CompanyProfile")));
                                        // The formatted date is produced only when MeetingDate is
                                        // present and non-null. setDate below keeps the raw server
                                        // value alongside it.
                                        String mdat = (data.isNull("MeetingDate") ? "" :
                                                MyDateUtils.changeDateFormatToMeetingDate(data.optString("MeetingDate")));

                                        meetingBO.setConvertedDate(mdat);
                                        meetingBO.setLocation(data.optString("Location"));
                                        meetingBO.setViewMap(data.optString("ViewMap"));
                                        // Defaults to true, so a reply without ShowActions yields
                                        // true; only an explicit false is stored as false.
                                        meetingBO.setShowActions(data.optBoolean("ShowActions", true));
                                        meetingBO.setShowJoinVideo(data.optBoolean("ShowJoinVideo"));
                                        meetingBO.setMeetingStartsIn(data.optInt("MeetingStartsIn"));
                                        meetingBO.setVirtualResource(data.optBoolean("IsVirtualResource"));
                                        meetingBO.setVirtualOrganizer(data.optBoolean("IsVirtualOrganizer"));

                                        // Relabels the status for the organizer. When the status
                                        // is "AwaitingConfirmation" and OrganizerId matches the
                                        // logged-in user id, both compared ignoring case, the BO
                                        // holds "Requested". With organizer 56 and login 56 it
                                        // becomes "Requested". For login 78 it stays
                                        // "AwaitingConfirmation", as does every other status.
                                        if (data.optString("MeetingStatus").equalsIgnoreCase("AwaitingConfirmation")
                                                && data.optString("OrganizerId").equalsIgnoreCase
                                                (UservaluesModel.getLoginUserValues().getUserId())) {
                                            meetingBO.setmStatus("Requested");
                                        } else {
                                            meetingBO.setmStatus(data.optString("MeetingStatus"));
                                        }

                                        meetingBO.setDate(data.optString("MeetingDate"));
                                        meetingBO.setMeetingType(data.optInt("MeetingType"));
                                        meetingBO.setDisplayDateTimezone(data.isNull("DisplayDateTimezone") ? "" :
                                                data.optString("DisplayDateTimezone"));
                                        meetingBO.setDisplayStartTime(data.isNull("DisplayStartTime") ? "" :
                                                data.optString("DisplayStartTime"));
                                        meetingBO.suggestedLocation = data.optString("SuggestedLocation");

                                        // The invitation list is set only when MeetingInvitations
                                        // is an array; otherwise the BO keeps whatever list it
                                        // starts with. An empty array sets an empty list.
                                        JSONArray recArr = data.optJSONArray("MeetingInvitations");
                                        if (recArr != null) {
                                            ArrayList<MeetingInvitationBO> arrInvBO = new ArrayList<MeetingInvitationBO>();

                                            for (int i = 0; i < recArr.length(); i++) {
                                                JSONObject jomem = recArr.optJSONObject(i);
                                                // Non-object entries are skipped, so the list can be
                                                // shorter than the JSON array.
                                                if (jomem != null) {
                                                    MeetingInvitationBO meetInvitationBO = new MeetingInvitationBO();
                                                    meetInvitationBO.setmInvitationId(jomem.optString("MeetingInvitationId"));
                                                    meetInvitationBO.setMeetingId(jomem.optString("MeetingId"));
                                                    meetInvitationBO.setParticipantId(jomem.optString("ParticipantId"));
                                                    meetInvitationBO.setMeetingCategory(jomem.optString("MeetingCategory"));
                                                    meetInvitationBO.setPhotoGuid(jomem.optString("PhotoGuid"));
                                                    meetInvitationBO.setStatus(jomem.optString("Status"));
                                                    meetInvitationBO.setParticipantName(jomem.optString("ParticipantName"));
                                                    meetInvitationBO.setOrganizerId(jomem.optString("OrganizerId"));
                                                    meetInvitationBO.setCompanyName(jomem.optString("CompanyName"));
                                                    meetInvitationBO.setjTitle(jomem.optString("JobTitle"));
                                                    meetInvitationBO.setEmail(jomem.optString("Email"));
                                                    meetInvitationBO.setPhotoGuidText(jomem.optString("PhotoGuidText"));
                                                    // MeetingNotifyStatus gets the same null guard as
                                                    // the top-level fields, becoming "" when missing or
                                                    // null.
                                                    meetInvitationBO.setMeetingNotifyStatus(jomem.isNull("MeetingNotifyStatus") ? "" :
                                                            jomem.optString("MeetingNotifyStatus"));
                                                    arrInvBO.add(meetInvitationBO);
                                                }
                                            }

                                            meetingBO.setInvitationsList(arrInvBO);

                                        }
                                    }
                                }
                            }
                            // Reached after the ResultData branch or when the reply lacks
                            // ResultData, so the listener sees either the filled BO or the blank
                            // default.
                            if (doneListener != null) {
                                doneListener.onComplete(meetingBO);
                            }

                        }
                    });

        } catch (Exception e) {
            // When building the request fails, only a toast is shown and the listener is not
            // called.
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }



    //Mobile_GetTimeSlotsForMeetingBlast
    public static void  callMobile_GetTimeSlotsForMeetingBlast(final Context context, String meetingDate,
                                                   String participantIds,
                                                   String duration,
                                                   String startTime,
                                                   boolean isSpecialMeeting,
                                                   final AsyncDoneListListner asycDoneLisct) {
        // Collects the free time slots for a group request on meetingDate. The query carries the
        // organizer, conference, date and participantIds as given. For a special meeting, duration
        // and startTime are not sent and a different endpoint answers.
        final ArrayList<String> availabletimes = new ArrayList<String>();
        Utils.showProgessBar((Activity) context, true);

        try {
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("organizerId", UservaluesModel.getLoginUserValues().getUserId());

            builder.appendQueryParameter("meetingDate", meetingDate);
            builder.appendQueryParameter("participantIds", participantIds);
            // For example, isSpecialMeeting true with duration "30" still sends only conferenceId,
            // organizerId, meetingDate and participantIds.
            if(!isSpecialMeeting) {
                builder.appendQueryParameter("duration", duration);
                builder.appendQueryParameter("startTime", startTime);
            }

            RESTServiceCall.callGETMethod(context, (isSpecialMeeting ?
                            "Meeting/Mobile_GetAvailableSlotsForSpecialMeetings" :
                    "Meeting/Mobile_GetTimeSlotsForMeetingBlast")
                            + builder.toString(), null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String failureMessage, JSONObject result) {
                            Utils.showProgessBar((Activity) context, false);

                            if (failureMessage != null && failureMessage.trim().length() > 0)
                            {
                                Utils.showAlertDialog(context, failureMessage);

                            }
                            else
                            {

                                // Data must be an array here, unlike the dates and booth calls,
                                // where Data is an object that holds the array.
                                if(result != null && result.optJSONObject("ResultData") != null &&
                                        result.optJSONObject("ResultData").optJSONArray("Data") != null)
                                {

                                    JSONArray recArr= result.optJSONObject("ResultData").optJSONArray("Data");
                                    if(recArr != null)
                                    {
                                        for(int i =0; i<recArr.length();i++)
                                        {
                                            // Each element is taken as text, so a number or an
                                            // object in the array is added in its string form.
                                            availabletimes.add(recArr.optString(i));

                                        }
                                    }
                                }
                            }

                            if(asycDoneLisct != null)
                            {
                                // Called on every callback path with the collected slots, which
                                // are empty after a failure or a missing Data array. The second
                                // list is always null here.
                                asycDoneLisct.onCompleted(availabletimes, null);
                            }

                        }
                    });

        }
        catch (Exception e) {

            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }


    /**
     * Looks up the meeting types allowed for the given date, slot, type, organizer and
     * participants, adding the user's id, conference and company from the login values. The
     * listener receives ids first and display values second. It is called only when ResultData
     * holds a Data array; after a failure alert or any other reply shape it is not called.
     */
    public static void  callGetMeetingType(final Context context, String date, String slotTime,
                                          String type, String organizerId, String participantIds,
                                          final AsyncDoneListListner asycDoneLisct) {

        final ArrayList<String> availabletypes = new ArrayList<String>();
        final ArrayList<String> availableIds = new ArrayList<String>();
        Utils.showProgessBar((Activity) context, true);

        try {
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("currentUserId",
                    UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("conferenceId",
                    UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("companyId",
                    UservaluesModel.getLoginUserValues().getFkCompanyId());

            builder.appendQueryParameter("date", date);
            builder.appendQueryParameter("slotTime", slotTime);
            builder.appendQueryParameter("type", type);
            builder.appendQueryParameter("organizerId", organizerId);
            builder.appendQueryParameter("participantIds", participantIds);

            RESTServiceCall.callGETMethod(context, "Meeting/GetMeetingType_V3"+ builder.toString(),
                    null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String failureMessage, JSONObject result) {
                            // The progress bar is hidden before any branch, so even the paths that
                            // skip the listener leave the screen usable.
                            Utils.showProgessBar((Activity) context, false);

                            if (failureMessage != null && failureMessage.trim().length() > 0) {
                                Utils.showAlertDialog(context, failureMessage);

                            } else {

                                if (result != null && result.optJSONObject("ResultData") != null &&
                                        result.optJSONObject("ResultData").optJSONArray("Data") != null) {

                                    JSONArray recArr = result.optJSONObject("ResultData").optJSONArray("Data");

                                    if (recArr != null) {
                                        for (int i = 0; i < recArr.length(); i++) {
                                            if (recArr.optJSONObject(i) != null) {
                                                availabletypes.add(recArr.optJSONObject(i)
                                                        .optString("Value"));
                                                // Id and Value are appended together for each object
                                                // element, so the two lists stay aligned by index.
                                                availableIds.add(recArr.optJSONObject(i).
                                                        optString("Id"));
                                            }
                                        }
                                    }

                                    if (asycDoneLisct != null) {
                                        // The order here is (ids, values); the booth lookup below
                                        // passes its lists the other way round.
                                        asycDoneLisct.onCompleted(availableIds, availabletypes);
                                    }
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    /**
     * Loads the meeting start hours for the conference. The listener gets the Value list first and
     * the Text list second, index-aligned. It is called on every callback path, with empty lists
     * after a failure or a missing Data array.
     */
    public static void  GetMeetingHourStarts(final Context context, final ViewGroup layout,
                                            final AsyncDoneListListner listListner) {
        final ArrayList<String> startTime = new ArrayList<String>();
        final ArrayList<String> startTimeValue = new ArrayList<String>();
        // Same layout choice as GetMeetingDates: the indicator is scoped to the view when one is
        // given, and the callback hides it the same way.
        if (layout != null) {
            Utils.showProgessBar((Activity) context, true, layout);
        } else {
            Utils.showProgessBar((Activity) context, true);
        }

        try {
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

            RESTServiceCall.callGETMethod(context, "Meeting/GetMeetingHourStarts" + builder.toString(),
                    null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String failureMessage, JSONObject result) {
                            if (layout != null) {
                                Utils.showProgessBar((Activity) context, false, layout);
                            } else {
                                Utils.showProgessBar((Activity) context, false);
                            }

                            if (failureMessage != null && failureMessage.trim().length() > 0) {
                                Utils.showAlertDialog(context, failureMessage);

                            } else {

                                if (result != null && result.optJSONObject("ResultData") != null &&
                                        result.optJSONObject("ResultData").optJSONArray("Data") != null) {

                                    JSONArray meetingStartHoursArr = result.optJSONObject("ResultData").
                                            optJSONArray("Data");
                                    if (meetingStartHoursArr != null) {
                                        for (int i = 0; i < meetingStartHoursArr.length(); i++) {
                                            if (meetingStartHoursArr.optJSONObject(i) != null) {
                                                startTime.add(meetingStartHoursArr.optJSONObject(i).
                                                        optString("Text"));
                                                startTimeValue.add(meetingStartHoursArr.optJSONObject(i)
                                                        .optString("Value"));

                                            }
                                        }
                                    }
                                }
                            }

                            if (listListner != null) {
                                listListner.onCompleted(startTimeValue, startTime);
                            }
                        }
                    });

        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    /**
     * Records a status-log entry for a meeting on the server. The first invitation in the
     * MeetingBO decides which person is logged. So mb must hold at least one invitation; otherwise
     * get(0) throws and the catch shows a toast. The listener must be non-null, since the callback
     * calls it without a check.
     */
    public static void  callManageMeetingStatusLog(final Context context, String meetingId,
                                                  MeetingBO mb, final AsyncDoneListener doneListener) {

        Utils.showProgessBar((Activity) context, true);
        try {

            JSONObject postObject = new JSONObject();
            postObject.put("meetingId", meetingId);
            postObject.put("inviterId", UservaluesModel.getLoginUserValues().getUserId());
            postObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

            // The log is kept against the other side of the meeting
            if(mb.getInvitationsList().get(0).getOrganizerId().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId()))
            {
                // Example: the first invitation has organizer 56 and participant 78. For login 56,
                // personId is 78; for login 78, it is the meeting's organizer id.
                postObject.put("personId", mb.getInvitationsList().get(0).getParticipantId());
            }
            else
            {
                postObject.put("personId", mb.getOrganizerId());
            }

            RESTServiceCall.callPostMethod(context, "Meeting/ManageMeetingStatusLog", postObject,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String failureMessage, JSONObject result) {
                            Utils.showProgessBar((Activity) context, false);

                                // The failure message is not consulted; the outcome depends only
                                // on ResultData. With ResultData present, DisplayMessage is shown
                                // as a toast and ResultMessage, possibly "", goes to the listener.
                                // Without ResultData the listener gets "".
                                if (result != null && result.optJSONObject("ResultData") != null &&
                                        result.optJSONObject("ResultData").optString("ResultMessage") != null) {

                                    Utils.showToast(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                                    doneListener.onComplete(result.optJSONObject("ResultData").optString("ResultMessage"));

                                } else {
                                    doneListener.onComplete("");
                                }
                    }
                });

        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar((Activity) context, false);
        }
    }

    /**
     * Sends a plan-a-meeting email invitation from a body built by the caller. The first string
     * handed to the listener is ResultMessage, or DisplayMessage when ResultMessage is missing or
     * null. The flags are always false. As with the send-request call, a reply without ResultData
     * produces no listener call.
     */
    public static void  callSendPlanAMeeting(final Context context, JSONObject postdata,
                                            final MeetingRequestDoneListener meetingRequestDoneListener) {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callPostMethod(context, "PlanAMeeting/SendEmailInvitation", postdata,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String failureMessage, JSONObject result) {
                        Utils.showProgessBar((Activity) context, false);
                        if (failureMessage != null && failureMessage.trim().length() > 0) {
                            meetingRequestDoneListener.onComplete("", "", false, false, false,false, "");
                            Utils.showAlertDialog(context, failureMessage);
                        } else {

                            if (result != null && result.optJSONObject("ResultData") != null) {
                                // For {"ResultMessage":null,"DisplayMessage":"Invitation sent"},
                                // the first and last arguments are both "Invitation sent". With
                                // ResultMessage "Success", the first argument is "Success".
                                meetingRequestDoneListener.onComplete( (result.optJSONObject("ResultData").isNull("ResultMessage") ?
                                        result.optJSONObject("ResultData").optString("DisplayMessage") :
                                        result.optJSONObject("ResultData").optString("ResultMessage")),
                                        result.optJSONObject("ResultData").optString("GamificationMessage"), false, false, false,false,
                                        result.optJSONObject("ResultData").optString("DisplayMessage"));
                            }
                        }
                    }
                });

    }

    /**
     * Answers an email invitation with the given status and reason. Success uses the same
     * lowercase "success" test, applied to ResultMessage or, when that is absent or null, to
     * DisplayMessage. A success shows a toast and an optional gamification alert, then notifies
     * the listener. An exception while preparing the request is only printed, with no toast and no
     * listener call.
     */
    public static void  callRespondToPlanAMeeting(final Context context, String invitationId,
                                                 String status , String reason,
                                                 final AsyncDoneListener listener) {
        Utils.showProgessBar((Activity) context, true);
        try {
            JSONObject postData = new JSONObject();
            postData.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            postData.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
            postData.put("emailInvitationId", invitationId);
            postData.put("status", status);
            postData.put("reason", reason);

            RESTServiceCall.callPostMethod(context, "PlanAMeeting/RespondToEmailInvitation", postData,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String failureMessage, JSONObject result) {
                            Utils.showProgessBar((Activity) context, false);
                            if (failureMessage != null && failureMessage.trim().length() > 0) {
                                Utils.showAlertDialog(context, failureMessage);
                            } else {

                                if (result != null && result.optJSONObject("ResultData") != null) {
                                    // For {"ResultMessage":null,"DisplayMessage":"Accepted
                                    // successfully"}, the DisplayMessage is the text tested, and
                                    // it passes.
                                    String resultMsg = (result.optJSONObject("ResultData").isNull("ResultMessage") ?
                                            result.optJSONObject("ResultData").optString("DisplayMessage") :
                                            result.optJSONObject("ResultData").optString("ResultMessage"));

                                    if(resultMsg.toLowerCase().contains("success")) {
                                        Utils.showToast(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                                        String gamiStr = result.optJSONObject("ResultData").optString("GamificationMessage");
                                        if (gamiStr.length() > 0) {
                                            Utils.showGamificationAlert(context, gamiStr);
                                        }

                                        if (listener != null) {
                                            listener.onComplete(resultMsg);
                                        }
                                    }else{
                                        Utils.showAlertDialog(context,
                                                result.optJSONObject("ResultData").optString("DisplayMessage"));
                                    }
                                }
                            }
                        }
                    });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Accepts an email invitation with a chosen date, slot, booth, location and reason. layout is
     * passed to both the show and the hide call, so the indicator stays inside that view. Result
     * handling matches the respond call: the ResultMessage-to-DisplayMessage fallback, the
     * "success" substring test, the toast, the optional gamification alert, then the listener.
     */
    public static void  callAcceptInvitationPlanAMeeting(final Context context, String invitationId,
                                                        String date , String slotTime, String booth, String location, String reason,
                                                        final ViewGroup layout, final AsyncDoneListener listener) {
        Utils.showProgessBar((Activity) context, true, layout);
        try {
            JSONObject postData = new JSONObject();
            postData.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            postData.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
            postData.put("emailInvitationId", invitationId);
            postData.put("date", date);
            postData.put("slotTime", slotTime);
            postData.put("booth", booth);
            postData.put("location", location);
            postData.put("reason", reason);

            RESTServiceCall.callPostMethod(context, "PlanAMeeting/AcceptInvitation_V2", postData,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String failureMessage, JSONObject result) {
                            Utils.showProgessBar((Activity) context, false,layout);
                            if (failureMessage != null && failureMessage.trim().length() > 0) {
                                Utils.showAlertDialog(context, failureMessage);
                            } else {

                                if (result != null && result.optJSONObject("ResultData") != null) {
                                    String resultMsg = (result.optJSONObject("ResultData").isNull("ResultMessage") ?
                                            result.optJSONObject("ResultData").optString("DisplayMessage") :
                                            result.optJSONObject("ResultData").optString("ResultMessage"));

                                    if(resultMsg.toLowerCase().contains("success")) {
                                        Utils.showToast(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                                        String gamiStr = result.optJSONObject("ResultData").optString("GamificationMessage");
                                        if (gamiStr.length() > 0) {
                                            Utils.showGamificationAlert(context, gamiStr);
                                        }

                                        if (listener != null) {
                                            listener.onComplete(resultMsg);
                                        }
                                    }else{
                                        Utils.showAlertDialog(context,
                                                result.optJSONObject("ResultData").optString("DisplayMessage"));
                                    }
                                }
                            }
                        }
                    });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the logged-in user's plan-a-meeting counts. The requested and confirmed counts are
     * stored through PlanAMeetingPref under the user id before the listener runs, so a listener
     * that reads those prefs sees the new values. Missing counts are stored as 0 by optInt. The
     * listener receives AvailableStatus, and only when ResultData holds a Data object.
     */
    public static void  getPersonPlanAMeetingCounts(final Context context, final AsyncDoneListener listner) {

        Utils.showProgessBar((Activity) context, true);
        try {
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("currentUserId", UservaluesModel.getLoginUserValues().getUserId());

            RESTServiceCall.callGETMethod(context, "PlanAMeeting/GetPersonPlanAMeetingCounts" + builder.toString(),
                    null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String failureMessage, JSONObject result) {
                            Utils.showProgessBar((Activity) context, false);

                            if (failureMessage != null && failureMessage.trim().length() > 0) {
                                Utils.showAlertDialog(context, failureMessage);

                            } else {

                                if (result != null && result.optJSONObject("ResultData") != null &&
                                        result.optJSONObject("ResultData").optJSONObject("Data") != null) {

                                    PlanAMeetingPref.setPrefs(context, UservaluesModel.getLoginUserValues().getUserId(),
                                            result.optJSONObject("ResultData").optJSONObject("Data").
                                            optInt("PlanAMeetingRequestedMeetingCount"),
                                            result.optJSONObject("ResultData").optJSONObject("Data").
                                                    optInt("PlanAMeetingConfirmedMeetingCount"));

                                    if (listner != null) {
                                        listner.onComplete(result.optJSONObject("ResultData").
                                                optJSONObject("Data").optString("AvailableStatus"));
                                    }
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    /**
     * Lists the booths free on the given date and time for the logged-in organizer and the
     * participants string. It shows no progress indicator and takes an Activity directly. The
     * listener receives display values first and ids second, the reverse of the meeting-type
     * lookup. It is called only when ResultData holds a Data object.
     */
    public static void  callGetAvailableBooths(final Activity context, String date, String slotTime,
                                              String hostId, String participant,
                                              final AsyncDoneListListner asycDoneLisct) {

        final ArrayList<String> availabletypes = new ArrayList<String>();
        final ArrayList<String> availableIds = new ArrayList<String>();

        try {

            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId",
                    UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("organizerId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("participants", participant);
            builder.appendQueryParameter("meetingDate", date);
            builder.appendQueryParameter("time", slotTime);

            RESTServiceCall.callGETMethod(context, "PlanAMeeting/GetAvailableBooths_V2"+ builder.toString(),
                    null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String failureMessage, JSONObject result) {
                            if (failureMessage != null && failureMessage.trim().length() > 0) {
                                Utils.showAlertDialog(context, failureMessage);

                            } else {

                                if (result != null && result.optJSONObject("ResultData") != null &&
                                        result.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                    Log.e("TAG", result.toString());
                                    JSONArray recArr = result.optJSONObject("ResultData").optJSONObject("Data").
                                            optJSONArray("Booths");

                                    // An empty or missing Booths array still reaches the listener
                                    // below, as two empty lists.
                                    if (recArr != null && recArr.length() > 0) {
                                        for (int i = 0; i < recArr.length(); i++) {
                                            if (recArr.optJSONObject(i) != null) {
                                                availableIds.add(recArr.optJSONObject(i).
                                                        optString("Id"));
                                                availabletypes.add(recArr.optJSONObject(i)
                                                        .optString("Value"));
                                            }
                                        }
                                    }

                                    if (asycDoneLisct != null) {
                                        asycDoneLisct.onCompleted(availabletypes, availableIds);
                                    }
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getValue(StringsModel.error_in_retrieving));
        }
    }

    /**
     * Requests video session details for a meeting and, when they arrive, opens
     * MultiPartyActivity. A non-empty ResultMessage is treated as the answer in place of session
     * data: it is shown as an alert and passed to the listener. Otherwise the first row of
     * Data.Table supplies the API key, session id and token. These go into OpenTokConfig statics,
     * and meetingBO goes into MultiPartyActivity.meeting, before the activity is launched. The
     * listener is not called on the session path.
     */
    public static void  getGenerateMeetingSessionOrToken(final Context context, String meetingId,
                                                        final MeetingBO meetingBO,
                                                        boolean isLaunchOneToOne, final int requestCode,
                                                        final AsyncDoneListener listner) {

        Utils.showProgessBar((Activity) context, true);
        try {
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("meetingId", meetingId);
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());

            // Path and query combine as
            // "Meeting/GenerateMeetingSessionOrToken?conferenceId=...&meetingId=...&personId=...".
            RESTServiceCall.callGETMethod(context, "Meeting/"+"GenerateMeetingSessionOrToken"
                    + builder.toString(), null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String failureMessage, JSONObject result) {
                    Utils.showProgessBar((Activity) context, false);

                    if (failureMessage != null && failureMessage.trim().length() > 0) {
                        Utils.showAlertDialog(context, failureMessage);

                    } else {

                        if (result != null && result.optJSONObject("ResultData") != null) {

                           String resultMsg = result.optJSONObject("ResultData").
                                    optString("ResultMessage");
                            // Set on every ResultData reply before the branch, including the
                            // message path; optLong gives 0 when RemainingDuration is missing.
                            OpenTokConfig.RemainingDurationInMS = result.optJSONObject("ResultData").
                                    optLong("RemainingDuration");
                            // optString returns "" for a missing key, so an absent or empty
                            // ResultMessage selects the session branch.
                            if (resultMsg != null && resultMsg.length() > 0) {
                              Utils.showAlertDialog(context, resultMsg);

                                if (listner != null) {
                                    listner.onComplete(resultMsg);
                                }
                            } else if (result.optJSONObject("ResultData").optJSONObject("Data") != null &&
                                    result.optJSONObject("ResultData").optJSONObject("Data").
                                            optJSONArray("Table") != null) {

                                JSONArray arrSessionDetails =  result.optJSONObject("ResultData").
                                        optJSONObject("Data").optJSONArray("Table");

                                // Only row 0 is read. An empty Table leaves the key, session and
                                // token statics unchanged and launches nothing.
                                if(arrSessionDetails != null && arrSessionDetails.length() > 0) {
                                    OpenTokConfig.API_KEY = arrSessionDetails.optJSONObject(0).optString("APIKey");
                                    OpenTokConfig.SESSION_ID = arrSessionDetails.optJSONObject(0).optString("SessionId");
                                    OpenTokConfig.TOKEN = arrSessionDetails.optJSONObject(0).optString("TokenId");

                                    // The Intent below carries no extras; the meeting is handed
                                    // over only through this static field.
                                    MultiPartyActivity.meeting = meetingBO;

                                    // A positive requestCode starts the activity for a result, so
                                    // the caller's onActivityResult receives it. A zero or
                                    // negative code starts it plainly.
                                    if(requestCode > 0) {
                                        ((Activity)context).startActivityForResult(new Intent
                                                        (context, MultiPartyActivity.class),
                                                requestCode);
                                    }else{
                                        ((Activity)context).startActivity(new Intent(context, MultiPartyActivity.class));
                                    }

                                    // The video-meeting tracking call runs after the launch
                                    // request, for the same meetingId.
                                    TrackDetails tracker = new TrackDetails();
                                    tracker.callTrackingForVideoMeeting(context, meetingId);
                                }
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

        /**
         * Loads the response reasons for the conference into DeclineReasonsBo objects, each
         * holding a Reason and a FieldType. The listener is called on every callback path, with an
         * empty list after a failure alert or when Data.Table is missing.
         */
        public static void callGetQualifiedMeetingResponses(final Context context,
                                                            final AsyncObjListener listener) {

            final ArrayList<DeclineReasonsBo> arrayList = new ArrayList<DeclineReasonsBo>();
            Utils.showProgessBar((Activity) context, true);

            try {
                Uri.Builder builder = new Uri.Builder();
                builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

                RESTServiceCall.callGETMethod(context, "Meeting/GetQualifiedMeetingResponses"
                        + builder.toString(), null, new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String failureMessage, JSONObject result) {
                        Utils.showProgessBar((Activity) context, false);

                        if (failureMessage != null && failureMessage.trim().length() > 0) {
                            Utils.showAlertDialog(context, failureMessage);

                        } else {

                            if (result != null && result.optJSONObject("ResultData") != null &&
                                    result.optJSONObject("ResultData").optJSONObject("Data") != null &&
                                    result.optJSONObject("ResultData").optJSONObject("Data").
                                            optJSONArray("Table") != null) {

                                JSONArray recArr = result.optJSONObject("ResultData").
                                        optJSONObject("Data").optJSONArray("Table");

                                if (recArr != null) {

                                    for (int i = 0; i < recArr.length(); i++) {

                                        // Non-object rows are skipped, so the list holds only rows
                                        // that are JSON objects.
                                        if (recArr.optJSONObject(i) != null) {
                                            DeclineReasonsBo bo = new DeclineReasonsBo();
                                            bo.reason = recArr.optJSONObject(i).optString("Reason");
                                            bo.fieldType = recArr.optJSONObject(i).optString("FieldType");

                                            arrayList.add(bo);
                                        }
                                    }
                                }
                            }
                        }

                        if (listener != null) {
                            listener.onCompleted(arrayList);
                        }
                    }
                });

            } catch (Exception e) {

                // A preparation error gives only a toast; the listener is not called.
                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            }
        }
}
