package com.alrira.fcm;

/**
 * Key names and values of the FCM data payload. They must match the server's spelling exactly,
 * since they are looked up verbatim and values are compared ignoring case.
 */
public interface NotificationsConstants {

    String JAMS_COMMENT = "SocialFeedComment";
    String EXTRA_DATE = "DT";
    String EXTRA_CONFERENCE_ID = "ConferenceId";
    String EXTRA_ALERTVALUE = "AlertValue";
    String EXTRA_SENDERPHOTO = "SenderPhoto";
    String EXTRA_ISPOLL = "IsPoll";
    String EXTRA_POLLURL = "PollURL";
    String EXTRA_PUSH_HEADER = "PushAlertHeader";

    /**
     * With ConferenceId, these keys fill a counts row stored under the type "Notifications".
     */
    String EXTRA_BADGE_COUNT = "BadgeCount";
    String EXTRA_PERSONID = "PersonId";
    String NOTIFICATION_COUNT_TYPE = "Notifications";

    String EXTRA_SID = "SID";
    String EXTRA_RID = "RID";
    String EXTRA_SNAME = "SN";
    String EXTRA_RNAME = "RN";


    /**
     * Type selects Photo and Video handling and is stored trimmed. A missing Type is stored as
     * "Alerts".
     */
    String EXTRA_TYPE = "Type";
    String EXTRA_MESSAGE = "Message";

    /**
     * Received a new message
     */
    String MSG_RECEIVED = "MessageReceieved";
    /**
     * Received the business card (Accepted the business card request)
     */
    String VCARD_RECEIVED = "BusinessCardReceieved";
    /**
     * Received the business card request
     */
    String VCARD_REQ_RECEIVED = "BusinessCardRequestReceieved";
    /**
     * Received the Meeting request
     */
    String MEETING_RECEIVED = "MeetingReceieved";
    /**
     * Meeting successfully Cancelled
     */
    String MEETING_CANCELLED = "MeetingCancelled";

    /**
     * Meeting successfully Rescheduled
     */
    String MEETING_RESCHEDULED = "MeetingRescheduled";

    /**
     * Meeting successfully Declined
     */
    String MEETING_DECLINED = "MeetingDeclined";

    /**
     * Meeting successfully Transferred
     */
    String MEETING_TRANSFERRED = "MeetingTransferred";

    /**
     * Meeting successfully Accepted
     */
    String MEETING_ACCEPTED = "MeetingAccepted";

    /**
     * Meeting Comment
     */
    String MEETING_COMMENT = "MeetingComment";
    /**
     * Expected values are "Updates", "sessioncheckin" or "PushNotification". Absent means a push
     * notification.
     */
    String EXTRA_ISALERT_OR_NOTIFICATION = "AlertOrNotification";


    /**
     * Meeting
     */
    String TYPE_MEETING = "Meeting";

    /**
     * Session
     */
    String TYPE_SESSION = "Session";
}
