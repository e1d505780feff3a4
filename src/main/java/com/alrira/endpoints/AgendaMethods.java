/*
 * Calls the agenda endpoints of the backend REST service through static helpers and turns their
 * JSON replies into UI actions or business objects. Most helpers read the signed-in user's
 * conference and person ids from UservaluesModel, show a progress bar, and send a GET or POST
 * through RESTServiceCall. In the callback they hide the bar, treat the result string, when
 * present, as an error message to show, and otherwise read the ResultData object of the reply.
 * Results go back through listener interfaces, toasts or alerts, or through static fields on
 * AgendaDetailsDialog, AbstractDetails and Constants before a fragment or activity starts.
 * Wherever a progress bar or screen is involved, the Context is cast to Activity, or to
 * AppCompatActivity for fragment transactions, so callers must pass one.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.AbstractDetails;
import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.MyMuxPlayerActivity;
import com.alrira.MyWebStreamActivity;
import com.alrira.NetworkCheck;
import com.alrira.bo.AbstractDetail_BO;
import com.alrira.bo.Abstract_BO;
import com.alrira.bo.AgendaMySchedules_BO;
import com.alrira.bo.AgendaSpeaker_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.Company_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.fragments.AbstractDetailsFragment;
import com.alrira.fragments.SessionCommentsFragment;
import com.alrira.fragments.SessiondetailsFragment;
import com.alrira.listener.AgendaAsyncDoneListner;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.galsalin.Constants;
import com.galsalin.MyZoomLaunchActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and no state of its own; all shared state lives in other classes'
 * static fields that these methods write, such as the session handed to AgendaDetailsDialog or the
 * meeting values in Constants.
 */
public class AgendaMethods {

    /**
     * Creates, updates or deletes a personal agenda entry on the server, then mirrors the change
     * in the device calendar. The action string goes to the server as actionType, and only the
     * value "delete" (any case) is checked locally; every other value takes the add-or-update
     * calendar path. agendaDate must be in month/day/year form because it is parsed with the
     * MM/dd/yyyy pattern below.
     */
    public static void callManagePersonalAgenda(final Context context, String agendaId, final String agendaDate, final String startTime, final String endTime,
                                                final String agendaTitle, final String location, final String agendaDesc, final String action, final AsyncDoneListener listener){
        try {
            // The bar is shown before the request is built, so each branch of the callback hides
            // it again; if building the request throws, the catch below leaves it showing.
            Utils.showProgessBar((Activity) context, true);
            JSONObject or_request = new JSONObject();
            or_request.put("newsandEventsId", agendaId);
            or_request.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            or_request.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            or_request.put("eventDate", agendaDate);
            or_request.put("startTime", startTime);
            or_request.put("endTime", endTime);
            or_request.put("subject", agendaTitle);
            or_request.put("location", location);
            or_request.put("description", agendaDesc);
            or_request.put("actionType", action);

            RESTServiceCall.callPostMethod(context, "Agenda/ManagePersonalAgenda", or_request, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject data) {
                    // A non-blank result string carries an error from RESTServiceCall; it is shown
                    // as an alert and the listener is not called.
                    if(result != null && result.trim().length()>0){
                        Utils.showProgessBar((Activity) context,false);
                        Utils.showAlertDialog(context,result);

                    }else{
                        if(data != null){
                            try{
                                Utils.showProgessBar((Activity) context,false);
                                JSONObject jsonData = data.optJSONObject("ResultData");
                                if (jsonData != null) {

                                    // The server's returnValue doubles as the id of the saved
                                    // entry. The calendar is only touched when it is positive, and
                                    // that same value, read as a string, becomes the calendar key
                                    // with the "PersonalAgenda" type.
                                    if (jsonData.optInt("returnValue") > 0) {
                                        if (action.equalsIgnoreCase("delete")) {
                                            // On delete only the id is needed to find the calendar
                                            // entry; no dates or text are parsed.
                                            new AddOrRemoveCalUtils(context, jsonData.optString("returnValue"), "PersonalAgenda", false).removeFromCalendar();
                                        } else {
                                            AddOrRemoveCalUtils obj = new AddOrRemoveCalUtils(context, jsonData.optString("returnValue"), "PersonalAgenda", false);
                                            // SimpleDateFormat parses leniently by default, and a
                                            // string that does not match at all throws
                                            // ParseException. That lands in the catch below, so
                                            // the listener is then skipped even though the server
                                            // already saved the entry.
                                            SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
                                            obj.addOrUpdateToCalenderAndReminder(startTime, endTime, dateformat.parse(agendaDate), agendaTitle, agendaDesc, location);
                                        }
                                    }
                                    // The listener gets DisplayMessage whenever ResultData exists,
                                    // including when returnValue is zero or less and nothing was
                                    // written to the calendar.
                                    listener.onComplete(jsonData.optString("DisplayMessage"));
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Adds or removes a session from the user's favorites; action is sent unchanged as actionType,
     * so the server decides what values mean add or remove. The listener receives the server's
     * DisplayMessage only when ResultData is present, and is not called on an error result.
     */
    public static void callAddOrRemoveFavSession(final Context context, String agendaId, String action, final AsyncDoneListener listener){
        try {
            Utils.showProgessBar((Activity) context, true);

            JSONObject or_request = new JSONObject();
            or_request.put("newsandEventsId", agendaId);
            or_request.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            or_request.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            or_request.put("actionType", action);

            RESTServiceCall.callPostMethod(context, "Agenda/AddOrRemoveFavSession", or_request, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject data) {
                    if(result != null && result.trim().length()>0){
                        Utils.showProgessBar((Activity) context,false);
                        Utils.showAlertDialog(context,result);

                    }else{
                        if(data != null){
                            try{
                                Utils.showProgessBar((Activity) context,false);
                                JSONObject jsonData = data.optJSONObject("ResultData");
                                if (jsonData != null) {
                                    listener.onComplete(jsonData.optString("DisplayMessage"));
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * Records a check-in for the user on a session and reports the outcome itself, with no
     * listener: a toast when ResultMessage contains "success" in any case, otherwise an alert with
     * DisplayMessage.
     */
    public static void callInsertAgendaCheckInTime(final Context context, String agendaId){
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject or_request = new JSONObject();
            or_request.put("newsandEventsId", agendaId);
            or_request.put("personId", UservaluesModel.getLoginUserValues().getUserId());

            RESTServiceCall.callPostMethod(context, "Agenda/InsertAgendaCheckInTime", or_request, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject data) {
                    if(result != null && result.trim().length()>0){
                        Utils.showProgessBar((Activity) context,false);
                        Utils.showAlertDialog(context,result);

                    }else{
                        if(data != null){
                            try{
                                Utils.showProgessBar((Activity) context,false);
                                // ResultMessage is lowercased before the substring test, so
                                // replies such as "Success" or "SUCCESS" both take the toast
                                // branch.
                                if(data.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){
                                    Utils.showToast(context, data.optJSONObject("ResultData").optString("DisplayMessage"));
                                }else{
                                    Utils.showAlertDialog(context,data.optJSONObject("ResultData").optString("DisplayMessage"));
                                }

                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * Shortest form: no origin tag and no container for the progress bar, so the bar shows over
     * the whole activity and the details open along the default path.
     */
    public static void callGetSessionDetailsById(final Context context, String agendaId,
                                                final boolean isFinish, String languageId){
        callGetSessionDetailsById(context,agendaId,isFinish,languageId,"",null);
    }

    /**
     * Same as the shortest form but shows the progress bar inside root; the origin tag stays
     * empty, so neither the comments fragment nor the home-screen launch is chosen.
     */
    public static void callGetSessionDetailsById(final Context context, String agendaId,
                                                final boolean isFinish, String languageId, ViewGroup root){
        callGetSessionDetailsById(context,agendaId,isFinish,languageId,"",root);
    }

    /**
     * Loads one session with its members and companies, builds an Agenda_BO from the reply, and
     * opens a details view for it. The caller's layout picks the view: with a dialogContainer in
     * the activity a fragment is added there, otherwise the AgendaDetailsDialog activity is
     * started. comingfrom must not be null, since it is compared with equalsIgnoreCase.
     */
    public static void callGetSessionDetailsById(final Context context, String agendaId,
                                                final boolean isFinish, String languageId,
                                                final String comingfrom, final ViewGroup root){

        // Without login values no request can be built, so the method returns before any progress
        // bar is shown.
        if(UservaluesModel.getLoginUserValues()==null) return;
        // When a root view group is given, the three-argument bar is used so it shows inside that
        // view; the callback repeats the same choice when hiding it.
        if(root !=null) {
            Utils.showProgessBar((Activity) context, true,root);
        }else{
            Utils.showProgessBar((Activity) context, true);
        }
        // A Uri.Builder with only query parameters prints as "?name=value&...", and each value is
        // percent-encoded, so the string can be appended straight after the endpoint path.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("newsandEventsId", agendaId);
        // Concatenating a boolean with "" gives "true" or "false", which is how the flag values
        // are sent.
        builder.appendQueryParameter("IsVirtualEvent", UservaluesModel.getLoginUserValues().IsVirtualEvent+"");

        builder.appendQueryParameter("IsTimeZoneSelection", UservaluesModel.getAppSettings().isAllowUserTimezoneSelection+"");
        builder.appendQueryParameter("IsDisplayUserAndEventTimezones", UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones+"");
        builder.appendQueryParameter("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId);
        builder.appendQueryParameter("Timezone", UservaluesModel.getLoginUserValues().eventTimeZone);
        builder.appendQueryParameter("UserTimezoneId", UservaluesModel.getLoginUserValues().personTimeZoneId);
        builder.appendQueryParameter("UserTimezone", UservaluesModel.getLoginUserValues().personTimeZone);
        // The user's preferred time format is read from stored preferences on each call, so a
        // change in settings applies to the next request.
        builder.appendQueryParameter("TimeFormat", ConfPrefData.getTimeFormat(context));

        builder.appendQueryParameter("clientId", UservaluesModel.getLoginUserValues().getFkClientId());
        RESTServiceCall.callGETMethod(context, "Agenda/GetSessionDetailsById_V2"+builder.toString(), null,
                new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String result, JSONObject data) {
                        // Stays null unless a SessionView object is parsed; the check after the
                        // try uses that to choose between opening the details and showing the
                        // no-data toast.
                        Agenda_BO agendaBo = null;
                        // Any non-null result counts as an error here, so the alert is shown
                        // before the bar is hidden.
                        if(result != null){
                            Utils.showAlertDialog(context, result);
                            if(root != null){
                                Utils.showProgessBar((Activity) context,false,root);
                            }else {
                                Utils.showProgessBar((Activity) context, false);
                            }
                        }else{
                            if(root != null){
                                Utils.showProgessBar((Activity) context,false,root);
                            }else {
                                Utils.showProgessBar((Activity) context, false);
                            }
                            // data is used without a null check on this path, so RESTServiceCall
                            // must supply a reply object whenever result is null.
                            JSONObject jsonObjData = data.optJSONObject("ResultData");
                            try {
                                if (jsonObjData != null && jsonObjData.optJSONObject("Data") != null) {
                                    // An explicit JSON null for SessionView shows the no-data
                                    // toast and leaves the callback at once, so the second no-data
                                    // toast further down is never reached on this path.
                                    if(jsonObjData.optJSONObject("Data").isNull("SessionView")){
                                        Utils.showToast(context.getApplicationContext(),StringsModel.getValue(StringsModel.nodatafound));
                                        return;
                                    }
                                    JSONObject dataObj = jsonObjData.optJSONObject("Data").optJSONObject("SessionView");
                                    if (dataObj != null) {
                                        agendaBo = new Agenda_BO();

                                        agendaBo.setPkNewsAndEventsId(dataObj.optString("PKNewsAndEventsId"));
                                        // "\\&amp;" in the pattern matches the literal text
                                        // "&amp;", and "\\&" in the replacement writes a literal
                                        // "&". Without the escape the replacement string would be
                                        // read specially.
                                        agendaBo.setTitle(dataObj.optString("Title").replaceAll("\\&amp;", "\\&"));
                                        // Fields that can be JSON null are checked with isNull
                                        // first, because optString would turn a JSON null into the
                                        // text "null" instead of an empty string.
                                        agendaBo.setSummary(dataObj.isNull("Summary") ? "" : dataObj.optString("Summary").replaceAll("\\&amp;", "\\&").replaceAll("\\/", "/"));
                                        agendaBo.setEndTime(dataObj.isNull("EndTime") ? "" : dataObj.optString("EndTime"));
                                        agendaBo.setStartTime(dataObj.optString("StartTime"));
                                        agendaBo.setDate(dataObj.optString("AgendaDate"));
                                        agendaBo.setFormatedDate(dataObj.optString("DisplayDate"));
                                        agendaBo.setLocation(dataObj.isNull("Location") ? "" : dataObj.optString("Location").replaceAll("\\&amp;", "\\&"));
                                        agendaBo.setLocationMap(dataObj.optString("LocationMaps"));
                                        agendaBo.setFloorMaps(dataObj.optString("FloorMaps"));
                                        agendaBo.setTrackName(dataObj.isNull("TrackName") ? "" : dataObj.optString("TrackName").replaceAll("\\&amp;", "\\&"));
                                        agendaBo.setTrackList(dataObj.optJSONArray("TracksList"));
                                        agendaBo.setCommentCount(dataObj.optString("CommentsCount"));
                                        agendaBo.setWebsiteUrl(dataObj.optString("WebsiteURL"));
                                        agendaBo.setSponsorHeaderText(dataObj.optString("SponsorHeaderText"));
                                        // An empty playback id, rather than null, is what the join
                                        // method checks with length() before choosing the media
                                        // player path.
                                        agendaBo.setMuxPlaybackId(dataObj.isNull("MuxPlaybackId")?"":dataObj.optString("MuxPlaybackId"));
                                        agendaBo.setAgendaSponsors(dataObj.isNull("AgendaSponsors") ? "" : dataObj.optString("AgendaSponsors"));
                                        agendaBo.setLevelName(dataObj.optString("LevelName").replaceAll("\\&amp;", "\\&"));
                                        agendaBo.setAddedSchedule(dataObj.optBoolean("IsAddedToSchedule"));
                                        // IsLiked arrives as a number; any positive value means
                                        // liked, and a missing or non-numeric value reads as 0 and
                                        // so as not liked.
                                        if (dataObj.optInt("IsLiked") > 0) {
                                            agendaBo.setLiked(true);
                                        } else {
                                            agendaBo.setLiked(false);
                                        }
                                        agendaBo.setLikeCount(dataObj.optInt("LikesCount"));
                                        agendaBo.setSessionTypes(dataObj.isNull("SessionTypes") ? "" : dataObj.optString("SessionTypes"));
                                        agendaBo.setSessionLevels(dataObj.isNull("SessionLevels") ? "" : dataObj.optString("SessionLevels"));
                                        agendaBo.setSesisonAudience(dataObj.isNull("SesisonAudience") ? "" : dataObj.optString("SesisonAudience"));
                                        agendaBo.setSesisonCategories(dataObj.isNull("SesisonCategories") ? "" : dataObj.optString("SesisonCategories"));
                                        agendaBo.setSesisonTags(dataObj.optString("SesisonTags"));
                                        agendaBo.setAddedToFav(dataObj.optBoolean("IsAddedToFav"));

                                        // The sponsor text depends on an app setting: with sponsor
                                        // logos enabled the typed sponsor list is stored,
                                        // otherwise the plain sponsor names, in the same field in
                                        // both cases.
                                        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplaySponsorLogos()) {
                                            agendaBo.setAgendaSponsorsWithType(dataObj.isNull("AgendaSponsorsWithType") ? "" : dataObj.optString("AgendaSponsorsWithType"));
                                        } else {
                                            agendaBo.setAgendaSponsorsWithType(dataObj.isNull("AgendaSponsorNames") ? "" : dataObj.optString("AgendaSponsorNames"));
                                        }

                                        agendaBo.setAttendeeCount(dataObj.optInt("AttendeeCount"));
                                        agendaBo.setMaxAttendees(dataObj.optInt("MaxAttendees"));
                                        agendaBo.setAddedtoScheduleQueue(dataObj.optBoolean("IsAddedToQueuedSchedule"));
                                        agendaBo.setSessionSponsorsList(dataObj.optJSONArray("SessionSponsorsList"));
                                        agendaBo.setCanAddToSchedule(dataObj.optBoolean("CanAddToSchedule"));
                                        agendaBo.setCanRemoveFromSchedule(dataObj.optBoolean("CanRemoveFromSchedule"));
                                        agendaBo.setSurveyCount(dataObj.optInt("SurveyCount"));
                                        agendaBo.setAbstractsCount(dataObj.optInt("AbstractsCount"));
                                        agendaBo.setVideosCount(dataObj.optInt("VideosCount"));
                                        agendaBo.setAttendingCount(dataObj.optInt("AttendingCount"));
                                        agendaBo.setPresentationsCount(dataObj.optInt("PresentationsCount"));
                                        agendaBo.setSpeakersCount(dataObj.optInt("SpeakersCount"));
                                        agendaBo.setSponsorsCount(dataObj.optInt("SponsorsCount"));
                                        agendaBo.setVirtualSessionId(dataObj.optLong("VirtualSessionId"));
                                        agendaBo.setRegistrationRequired(dataObj.optBoolean("IsRegistrationRequired"));
                                        agendaBo.setPublic(dataObj.optBoolean("IsPublic"));
                                        agendaBo.setStatus(dataObj.optString("Status"));
                                        agendaBo.setSFId(dataObj.optString("SFId"));
                                        agendaBo.setApiId(dataObj.optString("APIID"));
                                        agendaBo.setPollChatOption(dataObj.optString("PollChatOption"));
                                        agendaBo.setDisplayDateTimezone(dataObj.isNull("DisplayDateTimezone") ? "" : dataObj.optString("DisplayDateTimezone"));
                                        agendaBo.setDisplayStartTime(dataObj.isNull("DisplayStartTime") ? "" : dataObj.optString("DisplayStartTime"));

                                        // roomUrl and isSpeakerOrModerator are public fields on
                                        // Agenda_BO and are written directly instead of through
                                        // setters.
                                        agendaBo.roomUrl = dataObj.isNull("RoomURL")?"":dataObj.optString("RoomURL");
                                        agendaBo.isSpeakerOrModerator = dataObj.optBoolean("IsSpeakerOrModerator");
                                    }

                                    // Session members are read from Data, a sibling of
                                    // SessionView; entries that are not JSON objects are skipped
                                    // and the list is attached only when at least one entry
                                    // exists.
                                    JSONArray speakersList = jsonObjData.optJSONObject("Data").optJSONArray("SessionMemberList");
                                    if (speakersList != null && speakersList.length() > 0) {
                                        ArrayList<AgendaSpeaker_BO> spbList = new ArrayList<>();
                                        for (int i = 0; i < speakersList.length(); i++) {
                                            if (speakersList.optJSONObject(i) != null) {
                                                AgendaSpeaker_BO speakerBo = new AgendaSpeaker_BO();
                                                // Members whose role is conferenceadmin, in any
                                                // case, get the fixed person id "-1" instead of
                                                // their PKPersonId.
                                                if (speakersList.optJSONObject(i).optString("Role").equalsIgnoreCase("conferenceadmin")) {
                                                    speakerBo.setpKPersonId("-1");
                                                } else {
                                                    speakerBo.setpKPersonId(speakersList.optJSONObject(i).optString("PKPersonId"));
                                                }
                                                speakerBo.setPersonName(speakersList.optJSONObject(i).optString("PersonName"));
                                                speakerBo.setCompanyName(speakersList.optJSONObject(i).optString("CompanyName"));
                                                speakerBo.setfKNewsAndEventsId(speakersList.optJSONObject(i).optString("FKNewsAndEventsId"));
                                                // Spaces in the photo GUID are replaced with %20 so
                                                // the value can be placed into an image URL without
                                                // further encoding.
                                                speakerBo.setPhotoGuid(speakersList.optJSONObject(i).optString("PhotoGuid").replaceAll(" ", "%20"));
                                                speakerBo.setRating(speakersList.optJSONObject(i).optInt("Rating", 0));
                                                speakerBo.setRole(speakersList.optJSONObject(i).optString("Role"));
                                                speakerBo.setpKCompanyId(speakersList.optJSONObject(i).optString("PKCompanyId"));
                                                speakerBo.setJobTitle(speakersList.optJSONObject(i).optString("JobTitle"));
                                                speakerBo.setType(speakersList.optJSONObject(i).isNull("Type") ? "" : speakersList.optJSONObject(i).optString("Type"));
                                                speakerBo.setCommentCount(speakersList.optJSONObject(i).optString("CommentCount"));
                                                speakerBo.setPhotoGuidText(speakersList.optJSONObject(i).optString("PhotoGuidText"));
                                                spbList.add(speakerBo);
                                            }
                                        }
                                        agendaBo.setSpeakersList(spbList);
                                    }

                                    // Companies come from the same Data object and are stored on
                                    // the session through the public companiesList field.
                                    JSONArray companiesList = jsonObjData.optJSONObject("Data").optJSONArray("Companies");
                                    if(companiesList!= null && companiesList.length()>0){
                                        ArrayList<Company_BO> companiesBOs = new ArrayList<>();
                                        for(int i=0;i<companiesList.length();i++){
                                            JSONObject jsonCompObj = companiesList.optJSONObject(i);
                                            if(jsonCompObj != null ){
                                                Company_BO comp_bo = new Company_BO();
                                                comp_bo.setCompanyId(jsonCompObj.optString("PkCompanyId"));
                                                comp_bo.setCompanyName(jsonCompObj.optString("CompanyName"));
                                                comp_bo.setImageUrl(jsonCompObj.optString("LogoGuid"));
                                                comp_bo.setDesc(jsonCompObj.optString("Profile"));
                                                String address = "";

                                                String city = jsonCompObj.optString("City");
                                                String state = jsonCompObj.optString("State");
                                                String country = jsonCompObj.optString("Country");
                                                // Joins city, state and country into one address
                                                // line and drops empty parts. With city "A", state
                                                // "" and country "C": "A, " is built, the trailing
                                                // comma is trimmed to "A", then ", C" is added to
                                                // give "A, C". With only country "C" the result is
                                                // just "C".
                                                if(city.trim().length() > 0){
                                                    address = city+", ";
                                                }
                                                if(state.trim().length() > 0){
                                                    address = address+state;
                                                }
                                                if(address.trim().endsWith(",")){
                                                    address = address.trim().substring(0, address.trim().length() - 1);
                                                }
                                                if(country.trim().length() > 0){
                                                    if(address.trim().length()>0) {
                                                        address = address + ", " + country;
                                                    }else{
                                                        address = country;
                                                    }
                                                }
                                                comp_bo.setAddress(address.trim());
                                                companiesBOs.add(comp_bo);
                                            }
                                        }
                                        agendaBo.companiesList = companiesBOs;
                                    }

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // The details view opens only when a session id was parsed; an empty
                            // id shows the no-data toast, and so does a failure caught above.
                            if(agendaBo != null && agendaBo.getPkNewsAndEventsId()!=null && agendaBo.getPkNewsAndEventsId().length()>0) {
                                // The parsed session is stored in a static field of
                                // AgendaDetailsDialog. The dialog activity below is started with
                                // no extras, so that field is its only source, and a later call
                                // replaces it.
                                AgendaDetailsDialog.agendaBo = agendaBo;

                                // The presence of a dialogContainer view in the current activity
                                // decides whether the details become an in-place fragment or a
                                // separate activity.
                                if (((Activity) context).findViewById(R.id.dialogContainer) != null) {

                                    // Callers tagged "MyActivity" get the comments fragment, which
                                    // receives the session through newInstance. All others get
                                    // SessiondetailsFragment, built with no arguments.
                                    if (comingfrom.equalsIgnoreCase("MyActivity")) {
                                        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                                        SessionCommentsFragment fragment = SessionCommentsFragment.newInstance(agendaBo);
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        transaction.add(R.id.dialogContainer, fragment, "fragment_sessioncomments");
                                        // Adding to the back stack under the tag lets the Back
                                        // button remove the fragment and return to what was under
                                        // the container.
                                        transaction.addToBackStack("fragment_sessioncomments");
                                        transaction.commit();
                                    } else {
                                        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                                        SessiondetailsFragment fragment = new SessiondetailsFragment();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        transaction.add(R.id.dialogContainer, fragment, "fragment_agendadetails");
                                        transaction.addToBackStack("fragment_agendadetails");
                                        transaction.commit();
                                    }


                                } else {
                                    // When the call comes from login, Utils.launchHomeScreen runs
                                    // first, so the details dialog is started after the home
                                    // screen.
                                    if (comingfrom.equalsIgnoreCase("Login")) {
                                        Utils.launchHomeScreen(context);
                                    }
                                    ((Activity) context).startActivityForResult(new Intent(context, AgendaDetailsDialog.class), AgendaNewActivity.REQUEST_ADDORREMOVE_REMINDER_CODE_DIALOGUE);

                                    // isFinish is only honored on the activity path; when a
                                    // fragment was added to dialogContainer the caller stays open
                                    // whatever the flag says.
                                    if (isFinish) {
                                        ((Activity) context).finish();
                                    }
                                }
                            }else{
                                Utils.showToast(context.getApplicationContext(),StringsModel.getValue(StringsModel.nodatafound));
                            }
                        }
                    }
                });

    }


    /**
     * Loads one abstract and the sessions linked to it, then opens the abstract screen. amCount
     * chooses the form: 1 adds AbstractDetailsFragment to dialogContainer, any other value starts
     * the AbstractDetails activity. The ids are joined into the URL as given, without encoding.
     */
    public static void callGetAbstractDetailsById_V2(final Context context, String abstractId, final int amCount){
        Utils.showProgessBar((Activity) context, true);

        // The URL ends with an empty languageId so that the language chosen below can be appended
        // as its value.
        String url = "Agenda/GetAbstractDetailsById_V2?id="+abstractId+"&personId="+UservaluesModel.getLoginUserValues().getUserId()+"&languageId=";
        // Language preferences are stored per conference, under a file name made of
        // "localization_pref" and the conference id; a conference id of 12 reads
        // "localization_pref12".
        SharedPreferences sharedPreferences= context.getSharedPreferences("localization_pref"+UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);
        // English is sent as language id "0"; any other stored language sends its saved id, and
        // "0" is sent if no id was saved.
        if( sharedPreferences.getString("language_name","").equalsIgnoreCase("English")){
            url = url+"0";
        }else{
            url = url+sharedPreferences.getString("language_id","0");
        }

        RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String result, JSONObject data) {
                // Created before the error check but filled only when an abstract is parsed; on
                // error it is discarded.
                AbstractDetail_BO abstractDetail_bo = new AbstractDetail_BO();

                if(result != null){
                    Utils.showAlertDialog(context, result);
                    Utils.showProgessBar((Activity) context,false);
                }else{
                    Utils.showProgessBar((Activity) context,false);
                    ArrayList<Agenda_BO> sessionBos = new ArrayList<>();
                    Abstract_BO abstract_bo = null;
                    JSONObject jsonObjData = data.optJSONObject("ResultData");
                    try {
                        if (jsonObjData != null && jsonObjData.optJSONObject("Data") != null) {
                            JSONArray jsonArrAbst = jsonObjData.optJSONObject("Data").optJSONArray("AbstractDetails");
                            if (jsonArrAbst != null && jsonArrAbst.length() > 0) {

                                // abstract_bo is replaced on every loop pass, so when the reply
                                // holds several abstracts only the last valid one is kept.
                                for (int j = 0; j < jsonArrAbst.length(); j++) {
                                    JSONObject dataObj = jsonArrAbst.optJSONObject(j);
                                    if (dataObj != null) {
                                        abstract_bo = new Abstract_BO();

                                        abstract_bo.setAbstractType(dataObj.isNull("AbstractType") ? "" : dataObj.optString("AbstractType"));
                                        // Title, author and keywords are passed through
                                        // Utils.convertHTMLTEXT and then toString(), so the stored
                                        // values are plain text; the abstract body itself is
                                        // stored as received.
                                        abstract_bo.setTitle(Utils.convertHTMLTEXT(dataObj.optString("Title")).toString());
                                        abstract_bo.setAuthor(Utils.convertHTMLTEXT(dataObj.isNull("Author") ? "" : dataObj.optString("Author")).toString());
                                        abstract_bo.setAbstractNumber(dataObj.isNull("AbstractNumber") ? "" : dataObj.optString("AbstractNumber"));
                                        abstract_bo.setPresentationNumber(dataObj.isNull("PresentationNumber") ? "" : dataObj.optString("PresentationNumber"));
                                        abstract_bo.setPosterBoardNumber(dataObj.isNull("PosterBoardNumber") ? "" : dataObj.optString("PosterBoardNumber"));
                                        abstract_bo.setKeywords(Utils.convertHTMLTEXT(dataObj.isNull("Keywords") ? "" : dataObj.optString("Keywords")).toString());
                                        abstract_bo.setAbstractText(dataObj.isNull("Abstract") ? "" : dataObj.optString("Abstract"));
                                        abstract_bo.setCreationMoment(dataObj.optString("CreatedDate"));
                                        abstract_bo.setStartTime(dataObj.optString("AbsStartTime"));
                                        abstract_bo.setEndTime(dataObj.optString("AbsEndTime"));
                                        abstract_bo.setCompany(dataObj.isNull("Company") ? "" : dataObj.optString("Company"));
                                        abstract_bo.setGrpName(dataObj.isNull("GroupName") ? "" : dataObj.optString("GroupName"));
                                        abstract_bo.setTrackName(dataObj.isNull("TrackName") ? "" : dataObj.optString("TrackName"));
                                        abstract_bo.setAbstractFileURL(dataObj.isNull("AbstractFileURL") ? "" : dataObj.optString("AbstractFileURL"));
                                        abstract_bo.setZoomLink(dataObj.isNull("ZoomURL") ? "" : dataObj.optString("ZoomURL"));
                                    }
                                }
                            }

                            JSONArray jsonArrSessions = jsonObjData.optJSONObject("Data").optJSONArray("Sessions");
                            if (jsonArrSessions != null && jsonArrSessions.length() > 0) {

                                for (int k = 0; k < jsonArrSessions.length(); k++) {
                                    JSONObject dataObj = jsonArrSessions.optJSONObject(k);
                                    // One Agenda_BO per linked session; only the fields the
                                    // abstract screen's session rows need are filled.
                                    Agenda_BO sessionBo = new Agenda_BO();

                                    sessionBo.setTitle(dataObj.optString("SessionDisplayTitle"));
                                    sessionBo.setPkNewsAndEventsId(dataObj.optString("Id"));
                                    sessionBo.setDate(dataObj.optString("SessionDate"));
                                    sessionBo.setStartTime(dataObj.optString("StartTime"));
                                    sessionBo.setEndTime(dataObj.optString("EndTime"));
                                    sessionBo.setLocation(dataObj.isNull("Location") ? "" : dataObj.optString("Location"));
                                    sessionBo.setCanAddToSchedule(dataObj.optBoolean("CanAddtoSchedule"));
                                    sessionBo.setCanRemoveFromSchedule(dataObj.optBoolean("CanRemoveFromSchedule"));
                                    // The schedule flags may come as a number or a boolean;
                                    // optString turns both into text, so "1" or "true" means set
                                    // and anything else, including a missing key, means not set.
                                    sessionBo.setAddedSchedule((dataObj.optString("IsAddedtoSchedule").equals("1") || (dataObj.optString("IsAddedtoSchedule").equals("true"))) ? true : false);
                                    sessionBo.setAddedtoScheduleQueue((dataObj.optString("IsAddedtoScheduleQueue").equals("1") || (dataObj.optString("IsAddedtoScheduleQueue").equals("true"))) ? true : false);
                                    // getString is safe here because isNull has already excluded
                                    // both a missing key and a JSON null.
                                    sessionBo.setFormatedDate(dataObj.isNull("DisplaySessionDate") ? "" : dataObj.getString("DisplaySessionDate"));
                                    sessionBos.add(sessionBo);
                                }

                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The screen only opens when an abstract was found; sessions without an
                    // abstract lead to the "No data found." alert.
                    if(abstract_bo !=null) {
                        abstractDetail_bo.setAbstract_bo(abstract_bo);
                        abstractDetail_bo.setSessions(sessionBos);

                        // Tells AbstractDetails whether it was reached from the agenda details
                        // dialog, based on that dialog's static cmgfrm tag; a null tag counts as
                        // not.
                        if(AgendaDetailsDialog.cmgfrm!=null && AgendaDetailsDialog.cmgfrm.equalsIgnoreCase("abstractdetails")){
                            AbstractDetails.isFromAgendaDetails = true;
                        }else{
                            AbstractDetails.isFromAgendaDetails = false;
                        }
                        // The abstract, its sessions and amCount reach the next screen only
                        // through these static fields, so they must be set before the fragment or
                        // activity starts.
                        AbstractDetails.abstractDetailBO =abstractDetail_bo;
                        AbstractDetails.amCount=amCount;

                        if(amCount==1){
                            AbstractDetailsFragment fragment= new AbstractDetailsFragment();
                            FragmentTransaction transaction = ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction();
                            transaction.add(R.id.dialogContainer, fragment, "AbstractDetailsTAG");
                            transaction.addToBackStack("AbstractDetailsTAG");
                            transaction.commit();
                        }else {
                            Intent intent = new Intent(context, AbstractDetails.class);
                            context.startActivity(intent);
                        }
                    }else{
                        Utils.showAlertDialog(context,"No data found.");
                    }
                }
            }
        });
    }


    /**
     * Fetches the conference's agenda tracks and returns two lists in step: ids and display names,
     * where the same index in each describes one track. The listener is not called on an error
     * result.
     */
    public static void callGetAgendaTracksByConferenceId(final Context context, final AsyncDoneListListner listner) {
        Utils.showProgessBar((Activity) context, true);
        String url = "Agenda/GetAgendaTracksByConferenceId?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId();

        RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String result, JSONObject data) {
                final ArrayList<String> tracksIds = new ArrayList<String>();
                final ArrayList<String> trackNames = new ArrayList<>();
                if(result != null){
                    Utils.showAlertDialog(context, result);
                    Utils.showProgessBar((Activity) context,false);
                }else{

                    tracksIds.clear();
                    trackNames.clear();

                    // Index 0 is always an "All" entry with id "0", added before the server's
                    // tracks, so a picker built from these lists has a catch-all first choice even
                    // when the server returns none.
                    tracksIds.add("0");
                    trackNames.add(StringsModel.getValue(StringsModel.all));

                    JSONObject jsonObjData = data.optJSONObject("ResultData");
                    if (jsonObjData != null && jsonObjData.optJSONObject("Data") != null) {
                        Utils.showProgessBar((Activity) context,false);
                        JSONArray jsonArrAbst = jsonObjData.optJSONObject("Data").optJSONArray("Table");
                        if(jsonArrAbst != null && jsonArrAbst.length() >0){
                            for(int i=0; i<jsonArrAbst.length();i++){
                                // Names and ids are added in the same loop step, which keeps the
                                // two lists aligned index for index.
                                trackNames.add(jsonArrAbst.optJSONObject(i).optString("Name"));
                                tracksIds.add(jsonArrAbst.optJSONObject(i).optString("Id"));
                            }
                        }
                    }else{
                        Utils.showProgessBar((Activity) context,false);
                    }
                    // The listener is optional; it still gets the two lists, holding only the
                    // "All" entry, when the reply has no Data.
                    if(listner!=null){
                        listner.onCompleted(tracksIds,trackNames);
                    }
                }
            }
        });
    }



    /**
     * Asks the server to email the user's full personal schedule to the login email address. On a
     * reply whose ResultMessage contains "success", a tracking record of type
     * "EmailPersonalSchedule" is inserted before the toast; otherwise DisplayMessage is shown as
     * an alert.
     */
    public static void callSendPersonalScheduleAsEmail(final Context context){
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject or_request = new JSONObject();
            or_request.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            or_request.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            // The fixed status "Full Schedule" is sent on every call; this method offers no choice
            // of a partial schedule.
            or_request.put("status", "Full Schedule");
            or_request.put("Email", UservaluesModel.getLoginUserValues().getEmail());

            RESTServiceCall.callPostMethod(context, "Agenda/SendPersonalScheduleAsEmail", or_request, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject data) {
                    if(result != null && result.trim().length()>0){
                        Utils.showProgessBar((Activity) context,false);
                        Utils.showAlertDialog(context,result);

                    }else{
                        if(data != null){
                            try{
                                Utils.showProgessBar((Activity) context,false);
                                if(data.optJSONObject("ResultData") != null){
                                    if( data.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){
                                        // The tracking insert is made only on success and with a
                                        // null callback, so its outcome is not reported here.
                                        TrackMobileUserMethods.callInsertTrackViewer(context, UservaluesModel.getLoginUserValues().getUserId(),"EmailPersonalSchedule","Insert",null);
                                        Utils.showToast(context, data.optJSONObject("ResultData").optString("DisplayMessage"));
                                    }else{
                                        Utils.showAlertDialog(context,data.optJSONObject("ResultData").optString("DisplayMessage"));
                                    }
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }



    /**
     * Asks the server to email the conference agenda to the user's login email, trimmed of
     * surrounding spaces. Success is detected the same way as for the personal schedule, but no
     * tracking record is written.
     */
    public static void callSendAgendaAsEmail(final Context context){
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject or_request = new JSONObject();
            or_request.put("email", UservaluesModel.getLoginUserValues().getEmail().trim());
            or_request.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

            RESTServiceCall.callPostMethod(context, "Agenda/SendAgendaAsEmail", or_request, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject data) {
                    if(result != null && result.trim().length()>0){
                        Utils.showProgessBar((Activity) context,false);
                        Utils.showAlertDialog(context,result);

                    }else{
                        if(data != null){
                            Utils.showProgessBar((Activity) context,false);
                            // A reply without ResultData ends the callback silently, after the
                            // progress bar has been hidden.
                            if(data.optJSONObject("ResultData") == null) return;
                            if( data.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){
                                Utils.showToast(context, data.optJSONObject("ResultData").optString("DisplayMessage"));
                            }else{
                                Utils.showAlertDialog(context,data.optJSONObject("ResultData").optString("DisplayMessage"));
                            }
                        }
                    }
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Fetches sessions of the given type for the user and hands them to the listener as Agenda_BO
     * objects. Without a network the offline alert is shown and nothing is requested; without
     * login values it returns before any progress bar.
     */
    public static void callGetPastCurrentAndFutureSessions(final Context context, String type, final AgendaAsyncDoneListner listner){
        if(NetworkCheck.CheckNetwork(context)) {
            if(UservaluesModel.getLoginUserValues()==null) return;

            // Created before the request and filled only inside the callback, so the listener
            // always gets this list, empty when the reply had no sessions.
            ArrayList<Agenda_BO> agendaBOs = new ArrayList<>();
            Utils.showProgessBar((Activity) context, true);

            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("type", type);
            SharedPreferences sharedPreferences= context.getSharedPreferences("localization_pref"+UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);
            if( sharedPreferences.getString("language_name","").equalsIgnoreCase("English")){
                builder.appendQueryParameter("languageId","0");
            }else{
                builder.appendQueryParameter("languageId",sharedPreferences.getString("language_id","0"));
            }

            RESTServiceCall.callGETMethod(context, "Agenda/GetPastCurrentAndFutureSessions"+builder.toString(),
                    null,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String result, JSONObject data) {
                            try {
                                // The bar is hidden first, for success and error alike, so no
                                // branch below needs its own hide call.
                                Utils.showProgessBar((Activity) context, false);
                                if (result != null) {
                                    Utils.showAlertDialog(context, result);
                                } else {
                                    if (data != null) {
                                        if (data.optJSONObject("ResultData") != null) {
                                            if (data.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                                // Sessions are always read from the CurrentSessions
                                                // array, whatever type was requested.
                                                JSONArray jsonArraySessions = data.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("CurrentSessions");
                                                if (jsonArraySessions != null && jsonArraySessions.length() > 0) {
                                                    for (int i = 0; i < jsonArraySessions.length(); i++) {
                                                        Agenda_BO agendaBo = new Agenda_BO();
                                                        JSONObject item = jsonArraySessions.optJSONObject(i);
                                                        agendaBo.setPkNewsAndEventsId(item.optString("PKNewsAndEventsId"));
                                                        agendaBo.setTitle(item.optString("Title").replaceAll("\\&amp;", "\\&"));
                                                        agendaBo.setSummary(item.isNull("Summary") ? "" : item.optString("Summary").replaceAll("\\&amp;", "\\&"));
                                                        agendaBo.setEndTime(item.isNull("EndTime") ? "" : item.optString("EndTime"));
                                                        agendaBo.setStartTime(item.optString("StartTime"));
                                                        agendaBo.setLocation(item.isNull("Location") ? "" : item.optString("Location").replaceAll("\\&amp;", "\\&"));
                                                        agendaBo.setTrackName(item.isNull("TrackName") ? "" : item.optString("TrackName").replaceAll("\\&amp;", "\\&"));
                                                        agendaBo.setCommentCount(item.isNull("CommentCount") ? "" : item.optString("CommentCount"));
                                                        // Here the formatted date is taken from AgendaDate,
                                                        // unlike the session details call, which uses
                                                        // DisplayDate for the same setter.
                                                        agendaBo.setFormatedDate(item.optString("AgendaDate"));
                                                        // Builds the display time range: start "9:00" with
                                                        // end "10:00" gives "9:00 - 10:00", and an empty end
                                                        // time leaves just the start time.
                                                        String mTime = "";
                                                        if (agendaBo.getEndTime().length() > 0) {
                                                            mTime = agendaBo.getStartTime() + " - " + agendaBo.getEndTime();
                                                        } else {
                                                            mTime = agendaBo.getStartTime();
                                                        }
                                                        agendaBo.setTime(mTime);
                                                        // Sponsors and level are set to empty strings
                                                        // because this reply does not carry them, so list
                                                        // code reading them gets "" rather than null.
                                                        agendaBo.setAgendaSponsors("");
                                                        agendaBo.setLevelName("");
                                                        agendaBo.setColorCode(item.optString("ColorCode"));
                                                        agendaBo.setAllColorCodes(item.isNull("AllColorCodes") ? "" : item.optString("AllColorCodes"));
                                                        agendaBo.setSpeaker(item.isNull("Speakers") ? "" : item.optString("Speakers"));
                                                        agendaBo.setModerator(item.isNull("Moderators") ? "" : item.optString("Moderators"));
                                                        // IsLiked may arrive as a number or a boolean; after
                                                        // trimming, "1" or "true" means liked, and empty or
                                                        // any other value means not liked.
                                                        String isLiked = item.optString("IsLiked");
                                                        if (isLiked.trim().length() > 0) {
                                                            if (isLiked.trim().equals("1") || isLiked.trim().equals("true")) {
                                                                agendaBo.setLiked(true);
                                                            } else {
                                                                agendaBo.setLiked(false);
                                                            }
                                                        } else {
                                                            agendaBo.setLiked(false);
                                                        }
                                                        agendaBo.setLikeCount(item.optInt("LikesCount"));
                                                        agendaBo.setIconURL(item.isNull("IconURL") ? "" : item.optString("IconURL"));
                                                        agendaBo.setLiveCommentsApproved(item.optBoolean("IsLiveCommentsApproved"));
                                                        agendaBo.setSessionStatus(item.isNull("SessionStatus") ? "" : item.optString("SessionStatus"));
                                                        agendaBo.setPublic(item.optBoolean("IsPublic"));
                                                        agendaBOs.add(agendaBo);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Called after the error alert too, then with an empty list, so
                                // the listener runs once per completed request; an exception in
                                // parsing skips it.
                                listner.onCompleted(agendaBOs);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

        }else{
            Utils.showNetworkOfFAlert(context);
        }
    }


    /**
     * Opens the right playback or meeting view for a session given either as an Agenda_BO or as an
     * AgendaMySchedules_BO; either may be null. The branches are tried in order: a virtual session
     * id on either object, then a playback id on the schedule object and then on the agenda object
     * (both only when the user may use that player), then a meeting link in the location map of
     * the agenda object and then of the schedule object.
     */
    public static void callJoinZoomMeetingOrWebinar(final Context context, String agendaId, Agenda_BO agendaBo, AgendaMySchedules_BO agendaMySchedules_bo) {
        if(NetworkCheck.CheckNetwork(context)) {
            Utils.showProgessBar((Activity) context, true);

            String url = "Agenda/JoinZoomMeetingOrWebinar_V3?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId()
                    +"&personId="+UservaluesModel.getLoginUserValues().getUserId()+"&sessionId="+agendaId+"&APIKey="+UservaluesModel.getLoginUserValues().ZoomSDKAPIKey+"&APISecret="+UservaluesModel.getLoginUserValues().ZoomSDKAPISecret;

            // The meeting endpoint is always called first, even when the chosen branch later uses
            // only local fields such as the playback id or the location map.
            RESTServiceCall.callGETMethod(context, url, null, (result, data) -> {
                if(result != null){
                    Utils.showAlertDialog(context, result);
                    Utils.showProgessBar((Activity) context,false);
                }else{
                    Utils.showProgessBar((Activity) context,false);
                    // A top-level Message in the reply stops the flow with an alert before any
                    // branch is tried.
                    if (data.optString("Message").length() > 0) {
                        Utils.showAlertDialog(context, data.optString("Message"));
                    } else {
                        if((agendaMySchedules_bo != null && agendaMySchedules_bo.getVirtualSessionId() >0)
                                ||(agendaBo != null && agendaBo.getVirtualSessionId() >0)){
                            JSONObject zoomObj = data.optJSONObject("ResultData");

                            if (zoomObj != null && zoomObj.optJSONObject("Data") != null) {
                                // The meeting values are written to static fields in Constants,
                                // where the meeting launch activity can read them after it starts.
                                Constants.SDK_JWTTOKEN = zoomObj.optString("JWTToken");
                                // MEETING_ID is reset first so that a value left from an earlier
                                // session cannot pass the check below when the reply has no
                                // meeting rows.
                                Constants.MEETING_ID = 0;
                                JSONArray jsonArrZoom = zoomObj.optJSONObject("Data").optJSONArray("Table");
                                if (jsonArrZoom != null && jsonArrZoom.length() > 0) {
                                    // Each row overwrites the static values, so with several rows
                                    // the last row's meeting wins.
                                    for (int i = 0; i < jsonArrZoom.length(); i++) {
                                        Constants.PERSON_NAME = jsonArrZoom.optJSONObject(i).optString("PersonName");
                                        Constants.EMAIL = jsonArrZoom.optJSONObject(i).optString("Email");

                                        Constants.MEETING_ID = jsonArrZoom.optJSONObject(i).optLong("VirtualSessionId");
                                        Constants.MEETING_PWD = jsonArrZoom.optJSONObject(i).optString("VirtualSessionPassword");
                                        Constants.MEETING_VIRTUAL_PWD = jsonArrZoom.optJSONObject(i).optString("VirtualSessionEncryptedPassword");
                                    }
                                }

                                Boolean isMeetingOpenInFullClient = false;
                                JSONArray jsonArrZoomTable1 = zoomObj.optJSONObject("Data").optJSONArray("Table1");
                                if(jsonArrZoomTable1!=null && jsonArrZoomTable1.length()>0){
                                    for(int i=0;i<jsonArrZoomTable1.length();i++){
                                        // The last row of Table1 also decides this flag; with no
                                        // rows it stays false and the meeting opens inside the
                                        // app.
                                        isMeetingOpenInFullClient = jsonArrZoomTable1.optJSONObject(i).optBoolean("IsMeetingOpenInFullClient");
                                    }
                                }
                                if(Constants.MEETING_ID > 0){
                                    if(isMeetingOpenInFullClient){
                                        // The plain meeting password is used when it is not blank,
                                        // otherwise the encrypted one, and the person's name is
                                        // added as the display-name parameter.
                                        String meetingVideoUrl = "https://us04web.zoom.us/j/"+Constants.MEETING_ID+"?pwd="+(Constants.MEETING_PWD.trim().length()>0?Constants.MEETING_PWD:Constants.MEETING_VIRTUAL_PWD)+"&uname="+Constants.PERSON_NAME;
                                        // Uri.encode leaves the listed characters as they are and
                                        // percent-encodes the rest, so the URL's separators
                                        // survive while spaces in the name are encoded.
                                        Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Uri.encode(meetingVideoUrl, "@#&=*+-_.,:!?()/~'%")));
                                        context.startActivity(i);
                                    }else {
                                        // Only the agenda id is passed; the launch activity gets
                                        // the meeting details from the Constants fields set above.
                                        context.startActivity(new Intent(context, MyZoomLaunchActivity.class).putExtra("AGENDA_ID",agendaId));
                                    }
                                }else{
                                    Utils.showToast(context,"Virtual Meeting details not found.");
                                }
                            }
                        }else if(agendaMySchedules_bo != null && UservaluesModel.getLoginUserValues().isAllowMux && agendaMySchedules_bo.getMuxPlaybackId() !=null && agendaMySchedules_bo.getMuxPlaybackId().length()>0){
                            // go to Mux Player
                            MyMuxPlayerActivity.launchMUXPlayer(context,agendaMySchedules_bo.getMuxPlaybackId(),agendaMySchedules_bo.getMeetingId(),agendaMySchedules_bo.getEventTitle());
                        }else if(agendaBo != null && UservaluesModel.getLoginUserValues().isAllowMux && agendaBo.getMuxPlaybackId() !=null && agendaBo.getMuxPlaybackId().length()>0){
                            // go to Mux Player
                            MyMuxPlayerActivity.launchMUXPlayer(context,agendaBo.getMuxPlaybackId(),agendaBo.getPkNewsAndEventsId(),agendaBo.getTitle());
                        }else if(agendaBo!=null && Utils.isZoomMeeting(agendaBo.getLocationMap())){
                            // A location map that mentions "zoom.us" opens in an external viewer
                            // through ACTION_VIEW; any other link accepted by Utils.isZoomMeeting
                            // opens in the in-app web stream screen.
                            if(agendaBo.getLocationMap().toLowerCase().contains("zoom.us")){
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(agendaBo.getLocationMap()));
                                context.startActivity(in);
                            }else{
                                MyWebStreamActivity.launchMyWebStreamActivity(context,agendaBo);
                            }
                        }else if(agendaMySchedules_bo!=null && Utils.isZoomMeeting(agendaMySchedules_bo.getLocationMap())){
                            // Same choice as for the agenda object, applied to the schedule
                            // object's location map.
                            if(agendaMySchedules_bo.getLocationMap().toLowerCase().contains("zoom.us")){
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(agendaMySchedules_bo.getLocationMap()));
                                context.startActivity(in);
                            }else{
                                MyWebStreamActivity.launchMyWebStreamActivity(context,agendaMySchedules_bo);
                            }
                        }
                    }
                }
            });
        }else{
            Utils.showNetworkOfFAlert(context);
        }
    }


    /**
     * Asks the server to sync the user's agenda for this conference, using the confirmation number
     * from the login values. The listener is optional: when it is null no progress bar is shown
     * and no callback is made. The reply is never read, so the listener gets an empty string
     * whether or not the sync worked.
     */
    public static void syncMilkenAgenda(final Context context, AsyncDoneListener asyncListener) {
        try {
            if(NetworkCheck.CheckNetwork(context)){
                // The progress bar only shows when there is a listener, because only that path
                // hides it again in the callback.
                if(asyncListener != null) Utils.showProgessBar((Activity) context, true);
                String url = "Agenda/SyncMilkenAgenda?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId()
                        +"&personId="+UservaluesModel.getLoginUserValues().getUserId()
                        +"&confirmationNumber="+UservaluesModel.getLoginUserValues().APIId;
                RESTServiceCall.callGETMethod(context, url, null, (result, data) -> {
                    if(asyncListener != null) {
                        Utils.showProgessBar((Activity) context,false);
                        asyncListener.onComplete("");
                    }
                });
            }
        }catch (Exception ex){
        }
    }


    /**
     * Fetches the conference's abstract groups and returns parallel lists of ids and group names
     * through the listener. An error result goes to onError instead; a reply without Data still
     * calls onCompleted with two empty lists. No progress bar is used, so any Context will do.
     */
    public static void callGetAllAbstractGroups(Context context, final AsyncDoneListListner asyncDoneListListner) {
        final ArrayList<String> ids=new ArrayList<>();
        final ArrayList<String> names=new ArrayList<>();
        String urlStr = "Agenda/GetAllAbstractGroups?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId();
        RESTServiceCall.callGETMethod(context, urlStr, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject data) {
                if(result != null && result.length() > 0){
                    asyncDoneListListner.onError(result);
                }else{
                    try {
                        JSONObject jsonObjData = data != null ? data.optJSONObject("ResultData") : null;
                        if (jsonObjData != null && jsonObjData.optJSONObject("Data") != null) {
                                JSONArray jsonArray = jsonObjData.optJSONObject("Data").optJSONArray("Table");
                                if (jsonArray != null) {
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        // jsonArray.get is cast to JSONObject, so an entry that is
                                        // not an object throws and is caught below, and the
                                        // listener is then not called at all.
                                        ids.add(((JSONObject) jsonArray.get(j)).optString("Id"));
                                        names.add(((JSONObject) jsonArray.get(j)).optString("GroupName"));
                                    }
                                }
                        }
                        asyncDoneListListner.onCompleted(ids,names);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same flow as the abstract group fetch, but for abstract tracks: the ids and the TrackName
     * values go back as parallel lists, onError gets any error text, and a reply without Data
     * yields two empty lists.
     */
    public static void callGetAllAbstractTracks(Context context, final AsyncDoneListListner asyncDoneListListner) {
        final ArrayList<String> ids=new ArrayList<>();
        final ArrayList<String> names=new ArrayList<>();
        String urlStr = "Agenda/GetAllAbstractTracks?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId();
        RESTServiceCall.callGETMethod(context, urlStr, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject data) {
                if(result != null && result.length() > 0){
                    asyncDoneListListner.onError(result);
                }else{
                    try {
                        JSONObject jsonObjData = data != null ? data.optJSONObject("ResultData") : null;
                        if (jsonObjData != null && jsonObjData.optJSONObject("Data") != null) {
                                JSONArray jsonArray = jsonObjData.optJSONObject("Data").optJSONArray("Table");
                                if (jsonArray != null) {
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        ids.add(((JSONObject) jsonArray.get(j)).optString("Id"));
                                        names.add(((JSONObject) jsonArray.get(j)).optString("TrackName"));
                                    }

                                }
                        }
                        // Called once after the loop with whatever was collected, so an empty
                        // Table array still reaches the listener as two empty lists.
                        asyncDoneListListner.onCompleted(ids,names);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

}
