// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the events of a joined meeting.
// Without video, this stand-in raises none of them; they are the callbacks the launching activity implements.
package us.zoom.sdk;

import java.util.List;

public interface InMeetingServiceListener {

    void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler);

    void onWebinarNeedRegister(String registerUrl);

    void onMeetingFail(int errorCode, int internalErrorCode);

    void onMeetingLeaveComplete(long ret);

    void onMyAudioSourceTypeChanged(int audioSourceType);

    void onMeetingLockStatus(boolean isLocked);

    void onMeetingActiveVideo(long l);

    void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long l);

    void onMeetingNeedPasswordOrDisplayName(boolean b, boolean b1, InMeetingEventHandler inMeetingEventHandler);

    void onWebinarNeedInputScreenName(InMeetingEventHandler inMeetingEventHandler);

    void onJoinMeetingNeedUserInfo(IMeetingInputUserInfoHandler iMeetingInputUserInfoHandler);

    void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler inMeetingEventHandler);

    void onMeetingUserJoin(List<Long> list);

    void onMeetingUserLeave(List<Long> list);

    void onMeetingUserUpdated(long l);

    void onMeetingHostChanged(long l);

    void onMeetingCoHostChange(long l, boolean b);

    void onActiveVideoUserChanged(long l);

    void onActiveSpeakerVideoUserChanged(long l);

    void onHostAskUnMute(long l);

    void onHostAskStartVideo(long l);

    void onUserAudioStatusChanged(long l, AudioStatus audioStatus);

    void onUserVideoStatusChanged(long l, VideoStatus videoStatus);

    void onUserAudioTypeChanged(long l);

    void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError);

    void onUserNamesChanged(List<Long> list);

    void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType freeMeetingNeedUpgradeType, String s);

    void onFreeMeetingUpgradeToGiftFreeTrialStart();

    void onFreeMeetingUpgradeToGiftFreeTrialStop();

    void onFreeMeetingUpgradeToProMeeting();

    void onClosedCaptionReceived(String s, long l);

    void onRecordingStatus(RecordingStatus recordingStatus);

    void onLocalVideoOrderUpdated(List<Long> list);

    void onLocalRecordingStatus(long l, RecordingStatus recordingStatus);

    void onCloudRecordingStorageFull(long l);

    void onInvalidReclaimHostkey();

    void onShareMeetingChatStatusChanged(boolean b);

    void onSilentModeChanged(boolean b);

    void onParticipantProfilePictureStatusChange(boolean b);

    void onFollowHostVideoOrderChanged(boolean b);

    void onHostVideoOrderUpdated(List<Long> list);

    void onFreeMeetingReminder(boolean b, boolean b1, boolean b2);

    void onSuspendParticipantsActivities();

    void onAICompanionActiveChangeNotice(boolean b);

    void onSpotlightVideoChanged(List<Long> list);

    void onCameraControlRequestResult(long l, CameraControlRequestResult cameraControlRequestResult);

    void onCameraControlRequestResult(long l, boolean b);

    void onCameraControlRequestReceived(long l, CameraControlRequestType cameraControlRequestType, ICameraControlRequestHandler iCameraControlRequestHandler);

    void onFocusModeStateChanged(boolean b);

    void onFocusModeShareTypeChanged(MobileRTCFocusModeShareType mobileRTCFocusModeShareType);

    void onVideoAlphaChannelStatusChanged(boolean b);

    void onAllHandsLowered();

    void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage);

    void onSinkAttendeeChatPriviledgeChanged(int i);

    void onSinkAllowAttendeeChatNotification(int i);

    void onUserConfirmToStartArchive(IMeetingArchiveConfirmHandler iMeetingArchiveConfirmHandler);

    void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege mobileRTCWebinarPanelistChatPrivilege);

    void onSinkJoin3rdPartyTelephonyAudio(String s);

    void onUVCCameraStatusChange(String s, UVCCameraStatus uvcCameraStatus);

    void onChatMsgDeleteNotification(String msgID, ChatMessageDeleteType deleteBy);

    void onAllowParticipantsShareWhiteBoardNotification(boolean allowShare);

    void onAllowParticipantsRenameNotification(boolean allowRename);

    void onAllowParticipantsRequestCloudRecording(boolean isAllow);

    void onAllowParticipantsStartVideoNotification(boolean isAllow);

    void onAllowParticipantsUnmuteSelfNotification(boolean isAllow);

    void onPermissionRequested(String[] strings);

    void onInMeetingUserAvatarPathUpdated(long l);

    void onLowOrRaiseHandStatusChanged(long l, boolean b);

    void onFileSendStart(ZoomSDKFileSender zoomSDKFileSender);

    void onFileReceived(ZoomSDKFileReceiver zoomSDKFileReceiver);

    void onFileTransferProgress(ZoomSDKFileTransferInfo zoomSDKFileTransferInfo);

    void onLocalRecordingPrivilegeRequested(IRequestLocalRecordingPrivilegeHandler iRequestLocalRecordingPrivilegeHandler);

    void onRequestLocalRecordingPrivilegeChanged(LocalRecordingRequestPrivilegeStatus localRecordingRequestPrivilegeStatus);

    /**
     * Each of these four enums has no constants in this stub, while the SDK lists statuses in
     * them. Any AudioStatus, VideoStatus, RecordingStatus or UVCCameraStatus argument here can
     * only be null.
     */
    enum AudioStatus {
    }

    enum VideoStatus {
    }

    enum RecordingStatus {
    }

    enum UVCCameraStatus {
    }
}
