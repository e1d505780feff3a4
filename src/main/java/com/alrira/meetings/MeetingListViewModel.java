/*
 * Fetches the signed-in user's meetings, and the meeting counts per status, from REST endpoints
 * and exposes the results as LiveData for a screen to observe. Both loads use the Activity stored
 * by setDependecy for the network check, the progress bar, preferences and the REST call, so it
 * has to be set before either is called. loadMeetings posts a JSON filter body and maps each
 * returned record, with its invitations, into a MeetingBO. loadMeetingTypes turns status counts
 * into labelled MeetingTypeBO entries and also copies the awaiting-confirmation count into a
 * static field on DashboardActivity. Failures go to meetingErrorObserve, tagged with MeetingEvents
 * codes.
 */
package com.alrira.meetings;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alrira.NetworkCheck;
import com.alrira.bo.MeetingBO;
import com.alrira.bo.MeetingInvitationBO;
import com.alrira.bo.MyError;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeetingListViewModel extends ViewModel {
    /**
     * Receives ALERT_ERROR with the server's error text, or NO_NETWORK_ERROR with a null message
     * when the device is offline.
     */
    public final MutableLiveData<MyError> meetingErrorObserve = new MutableLiveData<>();
    /**
     * Replaced as a whole list on each successful loadMeetings response; it is never appended to.
     */
    public final MutableLiveData<ArrayList<MeetingBO>> meetingListObserve = new MutableLiveData<>();
    /**
     * Holds the status filters built by loadMeetingTypes, in the order the server returned them.
     */
    public final MutableLiveData<ArrayList<MeetingTypeBO>> mTypeObserve = new MutableLiveData<>();
    public final MutableLiveData<Integer> least_meeting_startInMin = new MutableLiveData<>();

    /**
     * Context for every network check, progress bar toggle, preference read and REST call in this
     * model.
     */
    private Activity mActivity;

    /**
     * Stores the Activity that both load methods read; a later call replaces the earlier one.
     */
    public void setDependecy(Activity activity) {
        mActivity = activity;
    }

    /*get meetings list*/
    void loadMeetings(final String selectedType, final String advKeyword) {
        // When offline, no request is sent and only a NO_NETWORK_ERROR is posted. Otherwise the
        // progress bar is shown here and hidden again as the first step of the response callback.
        if (NetworkCheck.CheckNetwork(mActivity)) {
            Utils.showProgessBar(mActivity, true);
            try {
                // The body combines the logged-in user's conference, person, event and time zone
                // settings with the caller's filter: selectedType becomes "status" and advKeyword
                // becomes "keyword".
                JSONObject object = new JSONObject();
                object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                object.put("status", selectedType);
                object.put("keyword", advKeyword);
                // Concatenating with "" sends these flags as JSON strings, so a true value goes
                // out as "true" rather than as a JSON boolean.
                object.put("IsVirtualEvent", "" + UservaluesModel.getLoginUserValues().IsVirtualEvent);
                object.put("IsTimeZoneSelection", "" + UservaluesModel.getAppSettings().isAllowUserTimezoneSelection);
                object.put("IsDisplayUserAndEventTimezones", "" + UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones);
                object.put("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId);
                object.put("Timezone", UservaluesModel.getLoginUserValues().eventTimeZone);
                object.put("UserTimezoneId", UservaluesModel.getLoginUserValues().personTimeZoneId);
                object.put("UserTimezone", UservaluesModel.getLoginUserValues().personTimeZone);
                // The preferred time format comes from stored preferences, so the server can
                // format DisplayStartTime and similar fields to match.
                object.put("TimeFormat", ConfPrefData.getTimeFormat(mActivity));

                // The callback receives either an error string or the parsed response object; the
                // parsing below runs only in that callback, after the response arrives.
                RESTServiceCall.callPostMethod(mActivity, "Meeting/GetAllMeetingsByUser_V2", object, (error, responceObj) -> {
                    Utils.showProgessBar(mActivity, false);
                    // A non-blank error takes precedence over any response; an error made only of
                    // whitespace counts as no error. If there is no error and no ResultData
                    // object, nothing is posted to any observer.
                    if (error != null && error.trim().length() > 0) {
                        meetingErrorObserve.setValue(new MyError(MeetingEvents.ALERT_ERROR, error));
                    } else if (responceObj != null && responceObj.optJSONObject("ResultData") != null) {
                        ArrayList<MeetingBO> mMeetingsList = new ArrayList<>();

                        JSONObject dataObj = responceObj.optJSONObject("ResultData");
                        // A missing Data array still posts an empty list, so the screen can clear
                        // old meetings.
                        JSONArray dataArray = dataObj.optJSONArray("Data");
                        if (dataArray != null) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                // Entries that are not JSON objects are skipped, so the list can
                                // be shorter than the array.
                                if (dataArray.optJSONObject(i) != null) {
                                    MeetingBO meeting = new MeetingBO();
                                    meeting.setMeetingId(dataArray.optJSONObject(i).optString("MeetingId"));
                                    meeting.setOrganizerId(dataArray.optJSONObject(i).optString("OrganizerId"));
                                    // optString gives an empty string for an absent key, so trim
                                    // is called on a non-null value; only subject and description
                                    // are trimmed.
                                    meeting.setSubject(dataArray.optJSONObject(i).optString("Subject").trim());
                                    meeting.setDesc(dataArray.optJSONObject(i).optString("Description").trim());
                                    // The same "Name" field fills both the organizer name and the
                                    // name; "Company" likewise fills both the organizer company
                                    // and the org name.
                                    meeting.setOrganizerName(dataArray.optJSONObject(i).optString("Name"));
                                    meeting.setOrganizerCompanyName(dataArray.optJSONObject(i).optString("Company"));
                                    meeting.setCategory(dataArray.optJSONObject(i).optString("MeetingCategory"));
                                    meeting.setSlot(dataArray.optJSONObject(i).optString("SlotTime"));
                                    meeting.setPrefferdMeetingPoint(dataArray.optJSONObject(i).optString("PreferredMeetingPoint"));
                                    meeting.setIsgroupmeeting(dataArray.optJSONObject(i).optBoolean("IsGroupMeeting", false));
                                    meeting.setParticipantsCount(dataArray.optJSONObject(i).optString("ParticipantsCount"));
                                    meeting.setCommentsCount(dataArray.optJSONObject(i).optString("CommentsCount"));
                                    meeting.setName(dataArray.optJSONObject(i).optString("Name"));
                                    // isNull is true for an absent key or a JSON null, and either
                                    // case stores an empty string; the same pattern is used for
                                    // the profiles and display time fields below.
                                    meeting.setOrgName((dataArray.optJSONObject(i).isNull("Company") ? "" : dataArray.optJSONObject(i).optString("Company")));
                                    meeting.setImgUrl(dataArray.optJSONObject(i).optString("Photo"));
                                    meeting.setPhotoTxt(dataArray.optJSONObject(i).optString("PhotoText"));
                                    meeting.setInvitationId(dataArray.optJSONObject(i).optString("InvitationId"));
                                    meeting.setDsplyTimeLabel(dataArray.optJSONObject(i).optString("DisplayTimeLabel"));
                                    meeting.setDisplayMeetingDate(dataArray.optJSONObject(i).optString("DisplayMeetingDate"));
                                    // optInt yields 0 when MeetingDuration is absent or not
                                    // numeric.
                                    meeting.setDuration(dataArray.optJSONObject(i).optInt("MeetingDuration"));
                                    meeting.setPersonProfile(dataArray.optJSONObject(i).isNull("PersonProfile") ? "" : dataArray.optJSONObject(i).optString("PersonProfile"));
                                    meeting.setCompanyProfile(dataArray.optJSONObject(i).isNull("CompanyProfile") ? "" : dataArray.optJSONObject(i).optString("CompanyProfile"));
                                    meeting.setLocation(dataArray.optJSONObject(i).optString("Location"));
                                    meeting.setViewMap(dataArray.optJSONObject(i).optString("ViewMap"));
                                    meeting.setDisplayDateTimezone(dataArray.optJSONObject(i).isNull("DisplayDateTimezone") ? "" : dataArray.optJSONObject(i).optString("DisplayDateTimezone"));
                                    meeting.setDisplayStartTime(dataArray.optJSONObject(i).isNull("DisplayStartTime") ? "" : dataArray.optJSONObject(i).optString("DisplayStartTime"));

                                    // The join-video flag, meeting group and starts-in value are
                                    // read only when the Confirmed filter is active; for other
                                    // filters they keep whatever MeetingBO holds by default.
                                    if (selectedType.equalsIgnoreCase("Confirmed")) {
                                        meeting.setShowJoinVideo(dataArray.optJSONObject(i).optBoolean("ShowJoinVideo"));
                                        meeting.setMeetingGroup(dataArray.optJSONObject(i).optString("MeetingGroup"));
                                        meeting.setMeetingStartsIn(dataArray.optJSONObject(i).optInt("MeetingStartsIn"));
                                    }

                                    // With the Requested filter the status is forced to
                                    // "Requested" whatever the record's MeetingStatus says; every
                                    // other filter uses the server's MeetingStatus.
                                    if (selectedType.equalsIgnoreCase("Requested")) {
                                        meeting.setmStatus("Requested");
                                    } else {
                                        meeting.setmStatus(dataArray.optJSONObject(i).optString("MeetingStatus"));
                                    }
                                    meeting.setDate(dataArray.optJSONObject(i).optString("MeetingDate"));
                                    // ShowActions defaults to true when the key is absent, unlike
                                    // the other booleans here, which default to false.
                                    meeting.setShowActions(dataArray.optJSONObject(i).optBoolean("ShowActions", true));
                                    meeting.setVirtualResource(dataArray.optJSONObject(i).optBoolean("IsVirtualResource"));
                                    meeting.setVirtualOrganizer(dataArray.optJSONObject(i).optBoolean("IsVirtualOrganizer"));

                                    //EventTitle
                                    String title = "You have confirmed meeting with " + meeting.getName() + " (" + meeting.getOrgName() + ")";
                                    // The same fixed English title is built for every meeting
                                    // whatever its status; for example, name "N" with a null
                                    // Company gives "You have confirmed meeting with N ()",
                                    // because org name was mapped to an empty string above.
                                    meeting.setEventTitle(title);

                                    //add date
                                    String meetingDate = MyDateUtils.changeDateFormatToMeetingDate(dataArray.optJSONObject(i).optString("MeetingDate"));
                                    // The raw MeetingDate is kept through setDate, and a display
                                    // form produced by MyDateUtils is stored alongside it.
                                    meeting.setConvertedDate(meetingDate);

                                    //meeting type
                                    meeting.setMeetingType(dataArray.optJSONObject(i).optInt("MeetingType"));

                                    //get suggested location
                                    meeting.suggestedLocation = dataArray.optJSONObject(i).optString("SuggestedLocation");

                                    //add meeting invitation to Meeting Model
                                    JSONArray invitArray = dataArray.optJSONObject(i).optJSONArray("MeetingInvitations");
                                    // The invitation list is set only when a MeetingInvitations
                                    // array is present; otherwise the meeting keeps MeetingBO's
                                    // default. Non-object entries in the array are skipped.
                                    if (invitArray != null) {
                                        ArrayList<MeetingInvitationBO> invitationsList = new ArrayList<>();
                                        for (int j = 0; j < invitArray.length(); j++) {
                                            if (invitArray.optJSONObject(j) != null) {
                                                MeetingInvitationBO invObj = new MeetingInvitationBO();
                                                invObj.setmInvitationId(invitArray.optJSONObject(j).optString("MeetingInvitationId"));
                                                invObj.setMeetingId(invitArray.optJSONObject(j).optString("MeetingId"));
                                                invObj.setParticipantId(invitArray.optJSONObject(j).optString("ParticipantId"));
                                                invObj.setMeetingCategory(invitArray.optJSONObject(j).optString("MeetingCategory"));
                                                invObj.setPhotoGuid(invitArray.optJSONObject(j).optString("PhotoGuid"));
                                                invObj.setStatus(invitArray.optJSONObject(j).optString("Status"));
                                                invObj.setParticipantName(invitArray.optJSONObject(j).optString("ParticipantName"));
                                                invObj.setOrganizerId(invitArray.optJSONObject(j).optString("OrganizerId"));
                                                invObj.setCompanyName(invitArray.optJSONObject(j).optString("CompanyName"));
                                                invObj.setjTitle(invitArray.optJSONObject(j).optString("JobTitle"));
                                                invObj.setEmail(invitArray.optJSONObject(j).optString("Email"));
                                                invObj.setPhotoGuidText(invitArray.optJSONObject(j).optString("PhotoGuidText"));
                                                invObj.setMeetingNotifyStatus(invitArray.optJSONObject(j).optString("MeetingNotifyStatus"));
                                                invitationsList.add(invObj);
                                            }
                                        }
                                        meeting.setInvitationsList(invitationsList);
                                    }

                                    // The meeting is added only after all its fields and
                                    // invitations are filled, so observers never see a partly
                                    // built entry.
                                    mMeetingsList.add(meeting);
                                }
                            }
                        }
                        // LiveData.setValue must run on the main thread, so this relies on the
                        // REST callback being delivered there.
                        meetingListObserve.setValue(mMeetingsList);
                    }
                });
            } catch (Exception e) {
                // An exception thrown while building the body or starting the call is only
                // printed: no observer is notified, and the progress bar shown above is left as it
                // is.
                e.printStackTrace();
            }
        } else {
            // Offline case: the message is null, so observers must choose their own text from the
            // NO_NETWORK_ERROR code.
            meetingErrorObserve.setValue(new MyError(MeetingEvents.NO_NETWORK_ERROR, null));
        }
    }

    /**
     * Fetches how many meetings the user has in each status and builds one filter entry, with a
     * localized label, for each of six recognised statuses.
     */
    public void loadMeetingTypes() {
        if (NetworkCheck.CheckNetwork(mActivity)) {
            Utils.showProgessBar(mActivity, true);
            // Both ids are sent as query parameters of a GET, so the null argument below stands
            // for the absent request body.
            String url = "Meeting/GetMeetingCount" + "?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId();
            RESTServiceCall.callGETMethod(mActivity, url, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject responceObj) {
                    // Here the try wraps the callback body, so a failure while parsing the
                    // response is printed and nothing is posted to any observer.
                    try {
                        Utils.showProgessBar(mActivity, false);
                        // As in loadMeetings, a non-blank error wins, and a response without
                        // ResultData posts nothing.
                        if (error != null && error.trim().length() > 0) {
                            meetingErrorObserve.setValue(new MyError(MeetingEvents.ALERT_ERROR, error));
                        } else if (responceObj != null && responceObj.optJSONObject("ResultData") != null) {
                            ArrayList<MeetingTypeBO> mTypeList = new ArrayList<>();

                            JSONObject dataObj = responceObj.optJSONObject("ResultData");
                            JSONArray dataArray = dataObj.optJSONArray("Data");
                            if (dataArray != null) {
                                for (int i = 0; i < dataArray.length(); i++) {

                                    // A MeetingTypeBO is created for every array position but
                                    // added only when the status matches one of the six names
                                    // below, compared case-insensitively; unknown statuses and
                                    // non-object entries are dropped.
                                    MeetingTypeBO mType = new MeetingTypeBO();
                                    if (dataArray.optJSONObject(i) != null) {
                                        if (dataArray.optJSONObject(i).optString("MeetingStatus").equalsIgnoreCase("Awaiting Confirmation")) {
                                            // The awaiting-confirmation count is also written to a
                                            // static field on DashboardActivity. If the response
                                            // has no such status, the previous value stays.
                                            DashboardActivity.MeetingsCount = dataArray.optJSONObject(i).optInt("Count");
                                            if (dataArray.optJSONObject(i).optInt("Count") > 0) {
                                                // A positive count is appended to the label, so a
                                                // Count of 3 gives the label followed by " (3)"; a
                                                // zero or missing count shows the bare label. The
                                                // same rule applies to each status below.
                                                mType.displayType = StringsModel.getValue(StringsModel.awaiting_confirm) + " (" + dataArray.optJSONObject(i).optInt("Count") + ")";
                                            } else {
                                                mType.displayType = StringsModel.getValue(StringsModel.awaiting_confirm);
                                            }
                                            // The stored key has no space, unlike the server's
                                            // "Awaiting Confirmation" status text; the other five
                                            // keys match their status names exactly.
                                            mType.type = "AwaitingConfirmation";
                                            mTypeList.add(mType);
                                        } else if (dataArray.optJSONObject(i).optString("MeetingStatus").equalsIgnoreCase("Requested")) {
                                            if (dataArray.optJSONObject(i).optInt("Count") > 0) {
                                                mType.displayType = StringsModel.getValue(StringsModel.requested) + " (" + dataArray.optJSONObject(i).optInt("Count") + ")";
                                            } else {
                                                mType.displayType = StringsModel.getValue(StringsModel.requested);
                                            }
                                            mType.type = "Requested";
                                            mTypeList.add(mType);
                                        } else if (dataArray.optJSONObject(i).optString("MeetingStatus").equalsIgnoreCase("Confirmed")) {
                                            if (dataArray.optJSONObject(i).optInt("Count") > 0) {
                                                mType.displayType = StringsModel.getValue(StringsModel.confirmed) + " (" + dataArray.optJSONObject(i).optInt("Count") + ")";
                                            } else {
                                                mType.displayType = StringsModel.getValue(StringsModel.confirmed);
                                            }
                                            mType.type = "Confirmed";
                                            mTypeList.add(mType);
                                        } else if (dataArray.optJSONObject(i).optString("MeetingStatus").equalsIgnoreCase("Declined")) {
                                            if (dataArray.optJSONObject(i).optInt("Count") > 0) {
                                                mType.displayType = StringsModel.getValue(StringsModel.declined_meetings) + " (" + dataArray.optJSONObject(i).optInt("Count") + ")";
                                            } else {
                                                mType.displayType = StringsModel.getValue(StringsModel.declined_meetings);
                                            }
                                            mType.type = "Declined";
                                            mTypeList.add(mType);
                                        } else if (dataArray.optJSONObject(i).optString("MeetingStatus").equalsIgnoreCase("Cancelled")) {
                                            if (dataArray.optJSONObject(i).optInt("Count") > 0) {
                                                mType.displayType = StringsModel.getValue(StringsModel.cancelled) + " (" + dataArray.optJSONObject(i).optInt("Count") + ")";
                                            } else {
                                                mType.displayType = StringsModel.getValue(StringsModel.cancelled);
                                            }
                                            mType.type = "Cancelled";
                                            mTypeList.add(mType);
                                        } else if (dataArray.optJSONObject(i).optString("MeetingStatus").equalsIgnoreCase("Transferred")) {
                                            if (dataArray.optJSONObject(i).optInt("Count") > 0) {
                                                mType.displayType = StringsModel.getValue(StringsModel.transferred) + " (" + dataArray.optJSONObject(i).optInt("Count") + ")";
                                            } else {
                                                mType.displayType = StringsModel.getValue(StringsModel.transferred);
                                            }
                                            mType.type = "Transferred";
                                            mTypeList.add(mType);
                                        }
                                    }
                                }
                            }

                            // Posted even when no status matched, so observers can receive an
                            // empty list.
                            mTypeObserve.setValue(mTypeList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // The message is null here; observers pick the text from the NO_NETWORK_ERROR code.
            meetingErrorObserve.setValue(new MyError(MeetingEvents.NO_NETWORK_ERROR, null));
        }
    }
}
