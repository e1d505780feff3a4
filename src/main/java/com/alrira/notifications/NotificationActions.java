/*
 * Turns one notification into navigation. The constructor picks the entity id, the type and the
 * target type. handleClick switches on the type string. Each branch either opens a screen
 * directly, setting that screen's static fields first, or asks an endpoint helper to fetch the
 * related item. The second constructor takes raw values and also posts a read-status update.
 * closeShowPopScreen finishes the host only when it is the popup activity. Meeting branches call
 * it only after their asynchronous fetch returns.
 */
package com.alrira.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.BusinesscardActivity;
import com.alrira.ManageInterests;
import com.alrira.MeetingAvailabillityDialog;
import com.alrira.Meetingdetails;
import com.alrira.MyMessagesActivity;
import com.alrira.NetworkCheck;
import com.alrira.SurveyQuestions;
import com.alrira.bo.MeetingBO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.GroupMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.PushAlertMethonds;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.NotificationBo;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActions {
    /**
     * The host context. Several branches cast it to Activity, and callMessages casts it to
     * AppCompatActivity, so handleClick expects an activity here.
     */
    private Context mContext;
    /**
     * The id passed to every endpoint call. For message notifications it holds the sender id, not
     * the notification's entity id.
     */
    int mEntityId;
    int notificationId;
    private String mType,mTargetType;
    /**
     * Set only by the first constructor and null when the raw-value constructor is used. The
     * MeetingAvailability branch uses this to choose between a dialog and a screen.
     */
    private NotificationBo notificationBo;
    /**
     * Chooses the boolean that the default branch passes to callGetNotificationDetailsById.
     */
    private boolean isFromLogin=false;

    public NotificationActions(Context mContext,NotificationBo notificationBo) {
        this.mContext= mContext;
        this.notificationBo=notificationBo;
        this.notificationId=notificationBo.getId();
        // Message notifications point at a person, so the sender id becomes the entity used to
        // open the conversation.
        if(notificationBo.getNotificationType().equalsIgnoreCase("MessageReceieved")){
            mEntityId=notificationBo.getSenderId();
        }else{
            mEntityId=notificationBo.getEntityId();
        }
        mType=notificationBo.getNotificationType();
        mTargetType=notificationBo.getTargetType();
        isFromLogin=false;
    }

    /**
     * Builds the same state from raw values and immediately marks the notification read on the
     * server. The fields are assigned first because updateNotificationAsRead reads notificationId
     * and mTargetType.
     */
    public  NotificationActions(Context context,int id, int entityId, String eveType,String targetType,boolean isfromLogin){
        this.mContext = context;
        mEntityId = entityId;
        notificationId=id;
        mType = eveType;
        this.isFromLogin = isfromLogin;
        mTargetType = targetType;
        // Offline, no read update is sent, and nothing here retries it later.
        if(NetworkCheck.CheckNetwork(mContext)){
            updateNotificationAsRead(mContext);
        }
    }

    /**
     * Precondition: mType must be non-null, because a switch on a null String throws
     * NullPointerException. Types are matched exactly and case-sensitively. Any type not listed
     * falls to the default branch.
     */
    public void handleClick(){
        switch (mType) {
            case "ModifiedSession":
            case "UpcomingSessionReminder":
                // These static fields are shared state, not call arguments. They must be set
                // before the fetch so the session view reads this screen's values.
                AgendaDetailsDialog.cmgfrm="Notifications";
                AgendaDetailsDialog.positioninArrayList=-1;
                AgendaMethods.callGetSessionDetailsById(mContext, String.valueOf(mEntityId),false,null);
                // The popup is closed right after the fetch is started, without waiting for its
                // result.
                closeShowPopScreen();
                break;

            //Alerts
            case "SocialFeedComment":
            case "SocialFeedTagging":
            case "SocialFeedCompanyTagging":
            case "FavoritePersonPostedSocialFeed":
            case "FavoriteCompanyPostedSocialFeed":
            case "SocialFeedLiked":
                // All six social-feed types open the same comments view, keyed by the entity id.
                Utils.callCommentsFromPushAlert(mContext,String.valueOf(mEntityId));
                closeShowPopScreen();
                break;
            case "BusinessCardReceieved":
                // The static fields keep their values between launches, so every one is reset
                // before starting. Otherwise values from an earlier launch would be reused.
                BusinesscardActivity.isFromGamification=false;
                BusinesscardActivity.selTab=0;
                BusinesscardActivity.selFilterType=0;
                BusinesscardActivity.senderId="0";
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing instance of the screen in the task is
                // brought forward and the activities above it are removed.
                mContext.startActivity(new Intent(mContext, BusinesscardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                closeShowPopScreen();
                break;
            case "PersonAddedToFavoriteCompany":
            case "FavoritePersonUpdatedProfile":
                PeopleMethods.callPersonDetails(mContext, String.valueOf(mEntityId), "0",39,null);
                closeShowPopScreen();
                break;
            case "MeetingCancelled":
            case "MeetingTransferred":
            case "MeetingRescheduled":
            case "MeetingAccepted":
            case "MeetingDeclined":
            case "MeetingReceieved":
            case "UpcomingConfirmedMeeting":
                // When checkProfileVisibility returns true, nothing opens and the popup stays
                // open. Otherwise closing is left to the fetch callback.
                if(!Utils.checkProfileVisibility(mContext))
                    callMeetingDetails("","CARDS");
                break;
            case "BusinessCardRequestReceieved":
                BusinesscardActivity.isFromGamification=false;
                // Same screen as for BusinessCardReceieved, only with different tab and filter
                // values.
                BusinesscardActivity.selTab=2;
                BusinesscardActivity.selFilterType=1;
                BusinesscardActivity.senderId="0";
                mContext.startActivity(new Intent(mContext, BusinesscardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                closeShowPopScreen();
                break;
            case "MessageReceieved":
                if(!Utils.checkProfileVisibility(mContext))
                    callMessages();
                break;
            case "Interests":
                ManageInterests.cmgFrom = "Notifications";
                mContext.startActivity(new Intent(mContext, ManageInterests.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                closeShowPopScreen();
                break;
            case "MeetingComment":
                if(!Utils.checkProfileVisibility(mContext))
                    callMeetingDetails("","CARDS_COMMENT");
                break;
            case "SurveyAdded":
                SurveyQuestions.title = "";
                SurveyQuestions.sessiontitle = "";
                // The survey to open comes from the entity id. The other static survey fields are
                // cleared so that values from a previous survey launch do not carry over.
                SurveyQuestions.surveyId = mEntityId;
                SurveyQuestions.cmgFrom = "Notifications";
                SurveyQuestions.personQRCodeId = "0";
                SurveyQuestions.LeadType = "";
                mContext.startActivity(new Intent(mContext, SurveyQuestions.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                this.closeShowPopScreen();
                break;
            case "GroupsInvitationReceived":
                // The two group types differ only in the boolean and the origin label passed to
                // the same fetch.
                GroupMethods.callGetGroupById(mContext, String.valueOf(mEntityId), true,"Notification");
                closeShowPopScreen();
                break;
            case "GroupsDiscussionStarted":
                GroupMethods.callGetGroupById(mContext, String.valueOf(mEntityId), false,"Notification comments");
                closeShowPopScreen();
                break;
            case "EmailMeetingInvitationReceieved":
            case "EmailMeetingInvitationDeclined":
                if(!Utils.checkProfileVisibility(mContext))
                    callMeetingDetails("EmailInvitation","CARDS");
                break;
            case "EmailMeetingInvitationComment":
                if(!Utils.checkProfileVisibility(mContext))
                    callMeetingDetails("EmailInvitation","CARDS_COMMENT");
                break;
            case "UpdateProfile":
                // Ignores mEntityId and opens the logged-in user's own profile, using that user's
                // id and company id.
                PeopleMethods.callPersonDetails(mContext,UservaluesModel.getLoginUserValues().getUserId(),UservaluesModel.getLoginUserValues().getFkCompanyId(),37,null);
                closeShowPopScreen();
                break;
            case "FavoriteCompanyUpdatedProfile":
                CompanyMethods.callCompanyDetails(mContext,String.valueOf(mEntityId),111,null);
                closeShowPopScreen();
                break;
            case "MeetingAvailability":
                if(!Utils.checkProfileVisibility(mContext)){
                    // A null notificationBo means the raw-value constructor was used. In that case
                    // MyMeetingsActivity opens with a launchFor extra instead of the dialog.
                    if(notificationBo!=null){
                        new MeetingAvailabillityDialog((Activity) mContext,"Notification", null,UservaluesModel.getLoginUserValues().isSenderChoosesDateTime,null).show();
                    }else {
                        mContext.startActivity(new Intent(mContext, MyMeetingsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("launchFor", "MeetingAvailability"));
                    }
                }
                // Runs even when the visibility check blocked navigation, so the popup closes
                // either way.
                closeShowPopScreen();
                break;

            default:
                // Unknown types fetch notification details by entity id. This branch does not
                // close the popup.
                if(!isFromLogin)
                    PushAlertMethonds.callGetNotificationDetailsById((Activity) mContext, String.valueOf(mEntityId), false,"Notification");
                else
                    PushAlertMethonds.callGetNotificationDetailsById((Activity) mContext, String.valueOf(mEntityId), true,"Notification");

                break;
        }
    }

    /**
     * Fetches the meeting by mEntityId, passing s on unchanged. The screen opens only from the
     * callback. It reads its data from static fields, so these are set before startActivity.
     * launchFor travels as an intent extra, for example "CARDS" versus "CARDS_COMMENT".
     */
    private void callMeetingDetails(String s, final String launchFor) {
        MeetingMethods.callMobile_GetMeetingDetailsById(mContext, String.valueOf(mEntityId), s,new MeetingDetailsAsyncDoneListener() {
            @Override
            public void onComplete(MeetingBO meetingBo) {
                if (meetingBo != null) {
                    Meetingdetails.participantId = meetingBo.getParticipantId_detail();
                    Meetingdetails.cmgfrom = 2;
                    Meetingdetails.isFromMySchedule = false;
                    Meetingdetails.meetingBo = meetingBo;
                    mContext.startActivity(new Intent(mContext, com.alrira.Meetingdetails.class).putExtra("launchFor", launchFor).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    // A null result means there is nothing to open, so only a message is shown.
                    Utils.showToast(mContext.getApplicationContext(), StringsModel.getValue(StringsModel.nodatafound));
                }

                // Sits outside the if/else, so the popup closes after the result on both the found
                // and the not-found path.
                closeShowPopScreen();
            }
        });
    }

    private void callMessages() {
        try {
            // Inside the notification list, the conversation shows as a dialog fragment over the
            // list. From any other host, the messages screen starts with the EntityId extra.
            if(mContext.toString().contains("NotificationActivity")){
                ConversationsDialog conversationsDialog=new ConversationsDialog(mContext,String.valueOf(mEntityId),0,null,false);
                conversationsDialog.show(((AppCompatActivity)mContext).getSupportFragmentManager(),"ConversationsDialog");
            }else{
                mContext.startActivity(new Intent(mContext, MyMessagesActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("EntityId",mEntityId));
                closeShowPopScreen();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts a status update for this notification with the user, the conference, the notification
     * id, actionFlag "2" and the target type. The callback then reloads the notification list.
     */
    private void updateNotificationAsRead(final Context context) {
        try {
            JSONObject parameterJson = new JSONObject();
            parameterJson.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
            parameterJson.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            parameterJson.put("NotificationId", notificationId);
            parameterJson.put("actionFlag", "2");
            parameterJson.put("targetType", mTargetType);

            RESTServiceCall.callPostMethod(context, "Notification/UpdateNotificationStatus", parameterJson, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorCode, JSONObject resultJson) {
                    // The reload runs whatever errorCode holds; only the network check gates it.
                    if(NetworkCheck.CheckNetwork(context.getApplicationContext())){
                        LoginMethods.callGetNotificationList(context.getApplicationContext(),null);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Object.toString includes the class name, so the host is matched by class name. Only the
     * popup host is finished; any other activity stays.
     */
    private void closeShowPopScreen(){
        if(mContext.toString().contains("ShowPopupDialog")){
            ((Activity)mContext).finish();
        }
    }
}
