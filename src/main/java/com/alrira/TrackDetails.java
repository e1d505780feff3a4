package com.alrira;

import android.content.Context;
import android.os.Build;

import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Usage tracking of the online app. Creating it with a page name posts one page-visit record for
 * the logged-in user; the callTracking* methods record the start and end of virtual sessions,
 * streams and video meetings through TrackMobileUserMethods. It is the offline
 * com.renveLia.async.TrackDetails for the online app, so both share the static tabName: the menu
 * tab the user is in, which every record carries unless a tab is given.
 */
public class TrackDetails extends com.renveLia.async.TrackDetails {

    /**
     * For the callTracking* methods only; nothing is sent.
     */
    public TrackDetails() {
        super(null, null);
    }

    public TrackDetails(Context context, String pageName) {
        super(context, pageName);
        callTrackMobileUserData(context, pageName, tabName);
    }

    /**
     * tab replaces the static tabName in this record; the static field is not changed.
     */
    public TrackDetails(Context context, String pageName, String tab) {
        super(context, pageName);
        callTrackMobileUserData(context, pageName, tab);
    }

    /**
     * Posts the page visit. It goes out with the application context, so a failure never opens the
     * retry dialog; the answer is not needed.
     */
    private void callTrackMobileUserData(Context context, String pageName, String tab) {
        try {
            Context appContext = context.getApplicationContext();
            JSONObject trackObject = new JSONObject();
            trackObject.put("conferenceId", SelectedEventModel.getConfId());
            trackObject.put("personId", UservaluesModel.getLoginUserValues() != null ? UservaluesModel.getLoginUserValues().getUserId() : "0");
            trackObject.put("pageName", pageName);
            trackObject.put("deviceId", HeaderValuesModel.getDEVICEID(appContext));
            trackObject.put("deviceType", "Android");
            trackObject.put("oSVersion", Build.VERSION.RELEASE);
            trackObject.put("sessionId", HeaderValuesModel.getInstance().getAUTHTOKEN(appContext));
            trackObject.put("location", HeaderValuesModel.getInstance().getLOCATION(appContext));
            trackObject.put("deviceName", getDeviceName());
            trackObject.put("tabName", tab != null ? tab : "");
            trackObject.put("ConferenceAppMenuId", Utils.CURRENT_MENU != null ? Utils.CURRENT_MENU.getMenuId() : 0);
            // Device-local time with milliseconds and no zone offset.
            trackObject.put("visitedMomentOnMobile", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(new Date()));

            RESTServiceCall.callPostMethod(appContext, "TrackMobileUser/TrackMobileUserData_V2", trackObject, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callTrackingForAgendaVirtualSession(Context context, String agendaId) {
        callInsertTrack(context, agendaId, "VirtualSession", "Start");
    }

    public void callTrackingForAgendaVirtualSession_End(Context context, String agendaId) {
        callInsertTrack(context, agendaId, "VirtualSession", "End");
    }

    public void callTrackingForStreamVideo_Start(Context context, String sessionId) {
        callInsertTrack(context, sessionId, "StreamVideo", "Start");
    }

    public void callTrackingForStreamVideo_End(Context context, String sessionId) {
        callInsertTrack(context, sessionId, "StreamVideo", "End");
    }

    public void callTrackingForVideoMeeting(Context context, String meetingId) {
        callInsertTrack(context, meetingId, "VideoMeeting", "Start");
    }

    public void callTrackingForVideoMeeting_End(Context context, String meetingId) {
        callInsertTrack(context, meetingId, "VideoMeeting", "End");
    }

    /**
     * Callers pass the application context, so no progress bar is shown, and a gamification
     * message in the answer is handed to the (absent) listener instead of an alert.
     */
    private void callInsertTrack(Context context, String entityId, String entityType, String actionType) {
        TrackMobileUserMethods.callInsertTrackViewer(context, entityId, entityType, actionType, false, true, null);
    }
}
