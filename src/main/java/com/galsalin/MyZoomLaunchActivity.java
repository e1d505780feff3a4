/*
 * An Android activity that initializes the Zoom SDK with credentials from Constants, joins one
 * fixed meeting once initialization succeeds, and closes itself when the meeting fails or is left.
 * Control runs from onCreate, which starts initialization only on a fresh launch, to
 * onZoomSDKInitializeResult, which registers this activity as a meeting-service listener, joins or
 * returns to the meeting, and records a start tracking event for the agenda id taken from the
 * launching intent. joinMeeting also registers the activity with the in-meeting service, and
 * onDestroy removes both registrations. A completed leave records the end tracking event before
 * finishing, while most in-meeting callbacks are left empty.
 */
package com.galsalin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alrira.TrackDetails;

import java.util.List;

import us.zoom.sdk.CameraControlRequestResult;
import us.zoom.sdk.CameraControlRequestType;
import us.zoom.sdk.ChatMessageDeleteType;
import us.zoom.sdk.FreeMeetingNeedUpgradeType;
import us.zoom.sdk.ICameraControlRequestHandler;
import us.zoom.sdk.IMeetingArchiveConfirmHandler;
import us.zoom.sdk.IMeetingInputUserInfoHandler;
import us.zoom.sdk.IRequestLocalRecordingPrivilegeHandler;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.LocalRecordingRequestPrivilegeStatus;
import us.zoom.sdk.MeetingParameter;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCFocusModeShareType;
import us.zoom.sdk.VideoQuality;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKFileReceiver;
import us.zoom.sdk.ZoomSDKFileSender;
import us.zoom.sdk.ZoomSDKFileTransferInfo;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * The activity implements all three SDK listener interfaces, so initialization results, meeting
 * status changes and in-meeting events all arrive at this one instance.
 */
public class MyZoomLaunchActivity extends Activity implements MeetingServiceListener, ZoomSDKInitializeListener, InMeetingServiceListener {

    private final static String TAG = "Zoom SDK";
    /**
     * Created only on a fresh launch; after the activity is recreated it stays null, which is why
     * onZoomSDKInitializeResult checks it for null before dismissing.
     */
    ProgressDialog mDialog;

    /**
     * Set from the "AGENDA_ID" intent extra only when savedInstanceState is null, and passed
     * unchanged to both the start and end tracking calls.
     */
    private String agendaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            ZoomSDK mZoomSDK = ZoomSDK.getInstance();
            // A null bundle means a first launch rather than a recreation, so only then is the
            // extra read, the progress dialog shown and SDK initialization started.
            if (savedInstanceState == null) {

                agendaId = getIntent().getStringExtra("AGENDA_ID");

                mDialog = new ProgressDialog(this);
                mDialog.setMessage("Initializing... ");
                mDialog.show();

                ZoomSDKInitParams initParams = new ZoomSDKInitParams();
                // The activity is passed as both context and initialize listener, so the outcome
                // is delivered to onZoomSDKInitializeResult, which dismisses the dialog shown
                // above.
                initParams.jwtToken = Constants.SDK_JWTTOKEN;
                initParams.domain = Constants.WEB_DOMAIN;
                mZoomSDK.initialize(this, this, initParams);
            }

            // Registers right away when the SDK already reports itself initialized, which covers a
            // recreated activity where initialize was skipped above.
            if (mZoomSDK.isInitialized()) {
                registerMeetingServiceListener();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Decides between starting a new join and bringing back a meeting that is already under way,
     * after rechecking that the SDK is initialized and a meeting service exists.
     */
    private void launchMeeting() {
        try {
            ZoomSDK mZoomSDK = ZoomSDK.getInstance();
            if (!mZoomSDK.isInitialized()) {
                Toast.makeText(this, "ZoomSDK has not been initialized successfully", Toast.LENGTH_LONG).show();
                return;
            }
            MeetingService meetingService = mZoomSDK.getMeetingService();
            if (meetingService == null) {
                return;
            }
            // IDLE means no meeting is in progress; any other status, such as connecting or
            // already in a meeting, calls returnToMeeting instead of issuing a second join.
            if (meetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_IDLE) {
                joinMeeting();
            } else {
                meetingService.returnToMeeting(this);
            }
            // Passing 0 for both the enter and exit animation turns off the transition animation
            // for whichever screen the SDK opened.
            this.overridePendingTransition(0, 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the join parameters entirely from Constants and hands them to the meeting service; it
     * returns early with a toast if the SDK is not initialized or no meeting id is configured.
     */
    private void joinMeeting() {
        try {
            ZoomSDK mZoomSDK = ZoomSDK.getInstance();
            if (!mZoomSDK.isInitialized()) {
                Toast.makeText(this, "ZoomSDK has not been initialized successfully", Toast.LENGTH_LONG).show();
                return;
            }

            // A meeting id of 0 is treated as not configured, so no join request is sent.
            if (Constants.MEETING_ID == 0) {
                Toast.makeText(this, "MEETING_ID should not be empty", Toast.LENGTH_LONG).show();
                return;
            }

            MeetingService meetingService = mZoomSDK.getMeetingService();
            JoinMeetingOptions opts = ZoomMeetingUISettingHelper.getJoinMeetingOptions();
            opts.no_webinar_register_dialog = true;

            JoinMeetingParams params = new JoinMeetingParams();
            params.displayName = Constants.PERSON_NAME;
            // Appending an empty string turns the numeric id into text, so an id of 123456789
            // becomes "123456789".
            params.meetingNo = Constants.MEETING_ID+"";
            // Trimming makes a whitespace-only password count as empty: MEETING_PWD of "  " trims
            // to length 0, so MEETING_VIRTUAL_PWD is sent instead.
            params.password = Constants.MEETING_PWD.trim().length()>0 ? Constants.MEETING_PWD : Constants.MEETING_VIRTUAL_PWD;

            meetingService.joinMeetingWithParams(this, params, opts);
            // The in-meeting listener is added only on this join path, so when launchMeeting calls
            // returnToMeeting instead, this registration does not happen there.
            ZoomSDK.getInstance().getInMeetingService().addListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Called by the SDK once initialization finishes; an errorCode of 0 is treated as success and
     * any other value as failure.
     */
    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }

            Log.i(TAG, "onZoomSDKInitializeResult, errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode);
            if (errorCode != 0) {
                // The application context is used for the toast because finish() follows
                // immediately and the message should still show after this activity closes.
                Toast.makeText(getApplicationContext(), "Failed to initialize Zoom SDK. Error: " + errorCode + ", internalErrorCode=" + internalErrorCode, Toast.LENGTH_LONG).show();
                finish();
            } else {
                // The listener is registered before launchMeeting so status changes caused by the
                // join reach onMeetingStatusChanged; the start tracking call runs after
                // launchMeeting returns, whether or not a join was actually issued.
                registerMeetingServiceListener();
                launchMeeting();
                callTrackingStart();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds this activity to the meeting service's listeners when a service is available; it is
     * called from onCreate when the SDK is already initialized and from the initialization result.
     */
    private void registerMeetingServiceListener() {
        ZoomSDK mZoomSDK = ZoomSDK.getInstance();
        MeetingService meetingService = mZoomSDK.getMeetingService();
        if (meetingService != null) {
            meetingService.addListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed only when the SDK reports itself initialized, so the SDK stops
        // calling back into this activity once it is destroyed.
        ZoomSDK mZoomSDK = ZoomSDK.getInstance();
        if(mZoomSDK.isInitialized()) {
            MeetingService meetingService = mZoomSDK.getMeetingService();
            meetingService.removeListener(this);
            mZoomSDK.getInMeetingService().removeListener(this);
        }

        super.onDestroy();
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode,
                                       int internalErrorCode) {

        // error code 4: client version incompatible
        if(meetingStatus == MeetingStatus.MEETING_STATUS_FAILED && errorCode == 4) {
            Toast.makeText(this, "Version of ZoomSDK is too low!", Toast.LENGTH_LONG).show();
        }

        // Any FAILED status closes the activity; for errorCode 4 the version toast above is shown
        // first.
        if(meetingStatus == MeetingStatus.MEETING_STATUS_FAILED) {
            finish();
        }
    }

    @Override
    public void onMeetingParameterNotification(MeetingParameter meetingParameter) {
    }

    @Override
    public void onZoomAuthIdentityExpired() {
        this.finish();
    }

    @Override
    public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler) {
        // Registers for the webinar with the configured name and email.
        inMeetingEventHandler.setRegisterWebinarInfo(Constants.PERSON_NAME, Constants.EMAIL, false);
    }

    @Override
    public void onWebinarNeedRegister(String registerUrl) {
    }

    /**
     * A failed meeting closes the activity without the end tracking call, which only
     * onMeetingLeaveComplete makes.
     */
    @Override
    public void onMeetingFail(int errorCode, int internalErrorCode) {
       finish();
    }

    @Override
    public void onMeetingLeaveComplete(long ret) {
        // The end tracking event is recorded before finish(), using the same agendaId as the start
        // event; the ret value is not used.
        callTrackingEnd();
        finish();
    }

    /**
     * This handler and the other in-meeting callbacks after it have empty bodies, so those events
     * are received but ignored; onPointerCaptureChanged further down is the only exception.
     */
    @Override
    public void onMyAudioSourceTypeChanged(int audioSourceType) {

    }


    @Override
    public void onMeetingLockStatus(boolean isLocked) {

    }

    @Override
    public void onMeetingActiveVideo(long l) {

    }

    @Override
    public void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long l) {

    }

    @Override
    public void onMeetingNeedPasswordOrDisplayName(boolean b, boolean b1, InMeetingEventHandler inMeetingEventHandler) {

    }

    @Override
    public void onWebinarNeedInputScreenName(InMeetingEventHandler inMeetingEventHandler) {

    }

    @Override
    public void onJoinMeetingNeedUserInfo(IMeetingInputUserInfoHandler iMeetingInputUserInfoHandler) {

    }

    @Override
    public void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler inMeetingEventHandler) {

    }

    @Override
    public void onMeetingUserJoin(List<Long> list) {

    }

    @Override
    public void onMeetingUserLeave(List<Long> list) {

    }

    @Override
    public void onMeetingUserUpdated(long l) {

    }

    @Override
    public void onMeetingHostChanged(long l) {

    }

    @Override
    public void onMeetingCoHostChange(long l, boolean b) {

    }

    @Override
    public void onActiveVideoUserChanged(long l) {

    }

    @Override
    public void onActiveSpeakerVideoUserChanged(long l) {

    }

    @Override
    public void onHostAskUnMute(long l) {

    }

    @Override
    public void onHostAskStartVideo(long l) {

    }

    @Override
    public void onUserAudioStatusChanged(long l, AudioStatus audioStatus) {

    }

    @Override
    public void onUserVideoStatusChanged(long l, VideoStatus videoStatus) {

    }

    @Override
    public void onUserAudioTypeChanged(long l) {

    }

    @Override
    public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError) {

    }

    @Override
    public void onUserNamesChanged(List<Long> list) {

    }

    @Override
    public void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType freeMeetingNeedUpgradeType, String s) {

    }

    @Override
    public void onFreeMeetingUpgradeToGiftFreeTrialStart() {

    }

    @Override
    public void onFreeMeetingUpgradeToGiftFreeTrialStop() {

    }

    @Override
    public void onFreeMeetingUpgradeToProMeeting() {

    }

    @Override
    public void onClosedCaptionReceived(String s, long l) {

    }

    @Override
    public void onRecordingStatus(RecordingStatus recordingStatus) {

    }

    @Override
    public void onLocalVideoOrderUpdated(List<Long> list) {

    }

    @Override
    public void onLocalRecordingStatus(long l, RecordingStatus recordingStatus) {

    }

    @Override
    public void onCloudRecordingStorageFull(long l) {

    }

    @Override
    public void onInvalidReclaimHostkey() {

    }

    @Override
    public void onShareMeetingChatStatusChanged(boolean b) {

    }

    @Override
    public void onSilentModeChanged(boolean b) {

    }

    @Override
    public void onParticipantProfilePictureStatusChange(boolean b) {

    }

    @Override
    public void onFollowHostVideoOrderChanged(boolean b) {

    }

    @Override
    public void onHostVideoOrderUpdated(List<Long> list) {

    }

    @Override
    public void onFreeMeetingReminder(boolean b, boolean b1, boolean b2) {

    }

    @Override
    public void onSuspendParticipantsActivities() {

    }

    @Override
    public void onAICompanionActiveChangeNotice(boolean b) {

    }

    @Override
    public void onSpotlightVideoChanged(List<Long> list) {

    }

    @Override
    public void onCameraControlRequestResult(long l, CameraControlRequestResult cameraControlRequestResult) {

    }

    @Override
    public void onCameraControlRequestResult(long l, boolean b) {

    }

    @Override
    public void onCameraControlRequestReceived(long l, CameraControlRequestType cameraControlRequestType, ICameraControlRequestHandler iCameraControlRequestHandler) {

    }

    @Override
    public void onFocusModeStateChanged(boolean b) {

    }

    @Override
    public void onFocusModeShareTypeChanged(MobileRTCFocusModeShareType mobileRTCFocusModeShareType) {

    }

    @Override
    public void onVideoAlphaChannelStatusChanged(boolean b) {

    }

    @Override
    public void onAllHandsLowered() {

    }

    @Override
    public void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage) {

    }

    @Override
    public void onSinkAttendeeChatPriviledgeChanged(int i) {

    }

    @Override
    public void onSinkAllowAttendeeChatNotification(int i) {

    }

    @Override
    public void onUserConfirmToStartArchive(IMeetingArchiveConfirmHandler iMeetingArchiveConfirmHandler) {

    }

    @Override
    public void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege mobileRTCWebinarPanelistChatPrivilege) {

    }

    @Override
    public void onSinkJoin3rdPartyTelephonyAudio(String s) {

    }

    @Override
    public void onUVCCameraStatusChange(String s, UVCCameraStatus uvcCameraStatus) {

    }

    /**
     * An Activity callback rather than an SDK listener method; it does nothing but forward to the
     * superclass.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onChatMsgDeleteNotification(String msgID, ChatMessageDeleteType deleteBy) {

    }

    @Override
    public void onAllowParticipantsShareWhiteBoardNotification(boolean allowShare) {

    }

    @Override
    public void onAllowParticipantsRenameNotification(boolean allowRename) {

    }

    @Override
    public void onAllowParticipantsRequestCloudRecording(boolean isAllow) {

    }

    @Override
    public void onAllowParticipantsStartVideoNotification(boolean isAllow) {

    }

    @Override
    public void onAllowParticipantsUnmuteSelfNotification(boolean isAllow) {

    }

    @Override
    public void onPermissionRequested(String[] strings) {

    }

    @Override
    public void onInMeetingUserAvatarPathUpdated(long l) {

    }

    @Override
    public void onLowOrRaiseHandStatusChanged(long l, boolean b) {

    }

    @Override
    public void onFileSendStart(ZoomSDKFileSender zoomSDKFileSender) {

    }

    @Override
    public void onFileReceived(ZoomSDKFileReceiver zoomSDKFileReceiver) {

    }

    @Override
    public void onFileTransferProgress(ZoomSDKFileTransferInfo zoomSDKFileTransferInfo) {

    }

    @Override
    public void onLocalRecordingPrivilegeRequested(IRequestLocalRecordingPrivilegeHandler iRequestLocalRecordingPrivilegeHandler) {

    }

    @Override
    public void onRequestLocalRecordingPrivilegeChanged(LocalRecordingRequestPrivilegeStatus localRecordingRequestPrivilegeStatus) {

    }

    /**
     * Builds a new TrackDetails for each call and reports the start of the virtual session with
     * the application context and the agendaId read in onCreate.
     */
    private void callTrackingStart(){
        new TrackDetails().callTrackingForAgendaVirtualSession(getApplicationContext(),agendaId);
    }

    /**
     * Reports the end of the same virtual session, again with a fresh TrackDetails and the same
     * agendaId, so the start and end events refer to one agenda item.
     */
    private void callTrackingEnd(){
        new TrackDetails().callTrackingForAgendaVirtualSession_End(getApplicationContext(),agendaId);
    }

}
