/*
 * Wraps the people-related server endpoints of an event app. It builds each request URL or JSON
 * body from the logged-in user's values in UservaluesModel and sends it through RESTServiceCall.
 * The JSON replies, usually found under ResultData and Data, become business objects, listener
 * callbacks, alerts or toasts. The main path is person details: the many callPersonDetails
 * overloads fill in default flags and all lead to callGetPersonById, whose reply is parsed into a
 * PersonDetails_BO, parked in the static PeopleDetailsDialog.detailsBo, and shown by callDetails
 * as an activity, a fragment or the user's own profile screen. Meeting and message requests first
 * pass visibility, date-window, build-type, restriction and count checks, then set static fields
 * on the dialog classes before opening them. Most methods cast the Context to Activity to show or
 * hide a progress bar, so callers of those methods must pass an Activity.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Base64;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.alrira.AddMorePeople;
import com.alrira.Cache.SimpleDiskCache;
import com.alrira.Favorites;
import com.alrira.MeetingCategoryOptions;
import com.alrira.MyProfile;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.PullLinkedInData;
import com.alrira.SurveyQuestions;
import com.alrira.TrackDetails;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.DataPoint_BO;
import com.alrira.bo.Documents_BO;
import com.alrira.bo.Notes_bo;
import com.alrira.bo.People_BO;
import com.alrira.bo.PersonDetails_BO;
import com.alrira.bo.PersonVCard_BO;
import com.alrira.bo.Person_Matches_BO;
import com.alrira.bo.ProfileInterests_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.bo.SpeakerDocuments_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.AfterEventHoursDialog;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.ProfileCompletenessHelpDialog;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.fragments.PersondetailsFragment;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncObjListener;
import com.alrira.listener.DataPointsAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.ProfileIntrestsAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.EmailUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PeopleMethods {

    /**
     * Opens a person's details with the default flags: launch on, no activity finish, no profile
     * pull, no login-profile sync, no matches, and company navigation allowed. The progress bar is
     * drawn inside viewGroup, and checkProfileHidden decides whether the server's hidden-profile
     * message may stop the flow for someone other than the logged-in user.
     */
    public static void callPersonDetails(final Context context, final String personId,
                                         final String companyId, final int amCount,
                                         final String notificationContent, final ViewGroup viewGroup,
                                         final boolean checkProfileHidden) {
        callGetPersonById(context, personId, companyId, amCount, notificationContent,
                true, false, false, false, viewGroup, checkProfileHidden, false, false);
    }

    /**
     * Same as the overload above, but the hidden-profile check is always on.
     */
    public static void callPersonDetails(final Context context, final String personId,
                                         final String companyId, final int amCount,
                                         final String notificationContent, final ViewGroup viewGroup) {
        callGetPersonById(context, personId, companyId, amCount, notificationContent,
                true, false, false, false, viewGroup, true, false, false);
    }

    /**
     * Uses the window-level progress bar (viewGroup is null) and keeps the hidden-profile check
     * on; a null or blank notificationContent means no gamification alert after the screen opens.
     */
    public static void callPersonDetails(final Context context, final String personId,
                                         final String companyId, final int amCount,
                                         final String notificationContent) {
        callGetPersonById(context, personId, companyId, amCount, notificationContent,
                true, false, false, false, null, true, false, false);
    }

    /**
     * callPullLinkedInData becomes the isLinkedin flag. When it is true, callDetails runs
     * PullLinkedInData.pullData with "myaccount" instead of opening any details screen, though the
     * reply is still parsed and stored first.
     */
    public static void callPersonDetails(final Context context, boolean callPullLinkedInData,
                                         final String personId, final String companyId, final int amCount,
                                         final String notificationContent) {
        callGetPersonById(context, personId, companyId, amCount, notificationContent,
                true, false, callPullLinkedInData, false, null, true, false, false);
    }
    /**
     * The caller's isLaunchAcivity is forwarded as needToLoadActivity; every other flag keeps its
     * default.
     */
    public static void callPersonDetails(final Context context, final String personId,
                                         final String companyId, final int amCount,
                                         final String notificationContent, final boolean isLaunchAcivity) {
        callGetPersonById(context, personId, companyId, amCount, notificationContent,
                isLaunchAcivity, false, false, false, null, true, false, false);
    }

    /**
     * restrictCompanyDetailsNavigation travels to the details screen as the boolean
     * "RESTRICT_COMPANY_DETAILS_NAVIGATION", either as an Intent extra or as a fragment argument.
     * Note the parameter order: companyId, the boolean, then amCount.
     */
    public static void callPersonDetails(final Context context, final String personId, final String companyId,
                                         final boolean restrictCompanyDetailsNavigation, final int amCount,
                                         final String notificationContent, final boolean isLaunchAcivity) {
        callGetPersonById(context, personId, companyId, amCount, notificationContent, isLaunchAcivity,
                false, false, false, null, true, false, restrictCompanyDetailsNavigation);
    }

    /**
     * Differs from the neighbouring overloads only in where the booleans sit. Here
     * checkProfileHidden comes before notificationContent, so a call that mixes up the argument
     * order may silently pick another overload.
     */
    public static void callPersonDetails(final Context context, final String personId,
                                         final String companyId, final int amCount, final boolean checkProfileHidden,
                                         final String notificationContent, final boolean isLaunchAcivity) {
        callGetPersonById(context, personId, companyId, amCount, notificationContent,
                isLaunchAcivity, false, false, false, null, checkProfileHidden, false, false);
    }

    /**
     * With isActivityFinish true, callDetails finishes the calling Activity after it has started
     * the details screen and shown any gamification alert.
     */
    public static void callPersonDetails(final Context context, final String personId, final String companyId,
                                         final int amCount, final String notificationContent, final boolean isLaunchAcivity, final boolean isActivityFinish) {
        callGetPersonById(context, personId, companyId, amCount, notificationContent, isLaunchAcivity,
                isActivityFinish, false, false, null, true, false, false);
    }

    /**
     * isProfileUpdate makes the reply's name, job title and photo fields overwrite the login
     * user's values and the matching entry in People.peoples. callUpdatePersonProfile_Mobile uses
     * this overload to refresh the user's own profile after a save.
     */
    public static void callPersonDetails(final Context context, final String personId, final String companyId,
                                         final int amCount, final String notificationContent, final boolean isLaunchAcivity,
                                         final boolean isActivityFinish, boolean isProfileUpdate) {
        callGetPersonById(context, personId, companyId, amCount, notificationContent, isLaunchAcivity,
                isActivityFinish, false, isProfileUpdate, null, true, false, false);
    }

    /**
     * Opens details with showMatches forwarded as "SHOW_MATCHES". notificationContent is null
     * here, so no gamification alert follows.
     */
    public static void callPersonDetails(final Context context, final String personId,
                                         final String companyId, final int amCount, boolean showMatches) {
        callGetPersonById(context, personId, companyId, amCount, null,
                true, false, false, false, null, true, showMatches, false);
    }

    /**
     * Common target of every overload. It shows the progress bar, builds the GetPersonById URL
     * with the chosen language id, and starts the GET; all the flags ride along inside the
     * listener so the reply can be handled without any outer state.
     */
    private static void callGetPersonById(final Context context, final String personId,
                                          final String companyId, final int amCount,
                                          final String notificationContent, final boolean needToLoadActivity,
                                          final boolean isActivityFinish, final boolean isLinkedin,
                                          final boolean isUpdateProfileDetails, final ViewGroup viewGroup,
                                          boolean checkProfileHidden, boolean showMatches, boolean restrictCompanyDetailsNavigation) {
        // Created empty here and handed to the listener, so the reply handler fills this same
        // object and later stores it in PeopleDetailsDialog.detailsBo.
        final PersonDetails_BO personDetailsBo = new PersonDetails_BO();
        // A non-null viewGroup scopes the spinner to that view, otherwise it covers the window.
        // The reply handler makes the same choice when hiding it, so one request never leaves the
        // other kind of spinner showing.
        if (viewGroup != null) {
            Utils.showProgessBar((Activity) context, true, viewGroup);
        } else {
            Utils.showProgessBar((Activity) context, true);
        }
        // "&type=" is sent with no value and "&languageId=" is completed just below. Example:
        // personId "12" and companyId "5" give
        // "People/GetPersonById?personId=12&conferenceId=…&companyId=5&type=&languageId=" plus the
        // language id. String concatenation turns a null companyId into the text "null".
        String url = "People/GetPersonById?personId=" + personId
                + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                + "&clientId=" + UservaluesModel.getLoginUserValues().getFkClientId()
                + "&currentUserId=" + UservaluesModel.getLoginUserValues().getUserId()
                + "&companyId=" + companyId + "&type=" + "&languageId=";

        // Language settings are kept per conference in a preferences file named
        // "localization_pref" plus the conference id. If language_name equals "English" in any
        // case, the id is 0. Otherwise the stored language_id is used, falling back to "0". With
        // nothing saved yet, language_name is "" and language_id defaults, so the URL still ends
        // in "0".
        SharedPreferences preferences = context.getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);
        if (preferences.getString("language_name", "").equalsIgnoreCase("English")) {
            url += "0";
        } else
            url += preferences.getString("language_id", "0");

        // The listener receives every flag plus personDetailsBo and viewGroup in one constructor
        // call; the argument order must match its constructor exactly.
        RESTServiceCall.callGETMethod(context, url, null, new PersonByIdResultListener(context, checkProfileHidden, personId,
                isUpdateProfileDetails, personDetailsBo, amCount, notificationContent, needToLoadActivity, isActivityFinish,
                isLinkedin, showMatches, restrictCompanyDetailsNavigation, viewGroup));
    }

    /**
     * The answer of callGetPersonById, with the call state PersonByIdResultListener kept for it.
     */
    static void handleGetPersonByIdResult(final Context context, boolean checkProfileHidden, final String personId,
                                          boolean isUpdateProfileDetails, final PersonDetails_BO personDetailsBo, int amCount,
                                          String notificationContent, boolean needToLoadActivity, boolean isActivityFinish,
                                          boolean isLinkedin, boolean showMatches, boolean restrictCompanyDetailsNavigation,
                                          ViewGroup viewGroup, String error, JSONObject jsonObject) {
                // Everything runs inside try/finally so the progress bar is hidden on every path.
                // Any parse exception is only printed, so the user then sees the spinner close
                // with no screen and no message.
                try {
                    // A non-blank error string is shown as an alert and nothing is parsed; a null
                    // or whitespace-only error falls through to parsing.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else {
                        // Hidden-profile gate. It fires only when the caller asked for the check,
                        // ResultData has ProfileHidden true, ProfileHiddenMsg is non-empty, and
                        // the requested personId differs from the logged-in user's trimmed id. A
                        // user viewing their own hidden profile still gets the details screen.
                        if (checkProfileHidden && jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optBoolean("ProfileHidden") &&
                                jsonObject.optJSONObject("ResultData").optString("ProfileHiddenMsg").length() > 0 &&
                                !UservaluesModel.getLoginUserValues().getUserId().trim().equals(personId)) {
                            MyAlertUtils.showInfoAlert(context, jsonObject.optJSONObject("ResultData").optString("ProfileHiddenMsg"), null);
                        } else {
                            // A reply without ResultData or ResultData.Data ends silently: no
                            // toast, only the spinner is hidden in finally.
                            if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null &&
                                    jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONObject object = jsonObject.optJSONObject("ResultData").optJSONObject("Data");
                                // Each collection starts empty, so a missing JSON array leaves an
                                // empty list on personDetailsBo rather than null.
                                Profile_BO profile_bo = new Profile_BO();
                                ArrayList<Agenda_BO> agenda_bos = new ArrayList<Agenda_BO>();
                                ArrayList<Notes_bo> notes_bos = new ArrayList<Notes_bo>();
                                ArrayList<Documents_BO> documents_bos = new ArrayList<Documents_BO>();
                                ArrayList<Videos_BO> videos_bos = new ArrayList<Videos_BO>();
                                ArrayList<Videos_BO> speakerVideos_bos = new ArrayList<Videos_BO>();
                                ArrayList<SpeakerDocuments_BO> speakerDocuments_bos = new ArrayList<SpeakerDocuments_BO>();
                                ArrayList<DataPoint_BO> dataPoints_BOS = new ArrayList<>();
                                ArrayList<Person_Matches_BO> profileMatches_bos = new ArrayList<Person_Matches_BO>();
                                // Each key is read with optJSONArray, which returns null when a
                                // key is missing or not an array; every block below checks for
                                // null before looping.
                                JSONArray profileMatches = object.optJSONArray("profile");
                                JSONArray arrMeetingcount = object.optJSONArray("MeetingCounts");
                                JSONArray arrVideos = object.optJSONArray("videos");
                                JSONArray arrDocuments = object.optJSONArray("documents");
                                JSONArray arrNotes = object.optJSONArray("notes");
                                JSONArray arrSessions = object.optJSONArray("sessions");
                                JSONArray arrspeakerVideos = object.optJSONArray("speakervideos");
                                JSONArray arrspeakerDocuments = object.optJSONArray("speakerdocuments");
                                JSONArray arrPersonDataPoints = object.optJSONArray("persondatapoints");
                                JSONArray arrPersonDataPointsHTML = object.optJSONArray("persondatapointsWebView");
                                JSONArray arrPersonMatches = object.optJSONArray("ProfileMatches");

                                // Only the first element of the "profile" array is used; any
                                // further elements are ignored.
                                if (profileMatches != null && profileMatches.length() > 0) {
                                    JSONObject profileObject = profileMatches.optJSONObject(0);
                                    if (profileObject != null) {
                                        // The id comes from the request, not the reply. The
                                        // non-empty id check before showing the screen is only met
                                        // through this assignment in the shown code.
                                        profile_bo.setPkPersonId(personId);
                                        // Falls back to first and last name when PersonName is
                                        // null or blank. Example: FirstName "Ana" with LastName
                                        // null gives "Ana" + " " + "" = "Ana ", because only the
                                        // last name is trimmed.
                                        if (profileObject.isNull("PersonName") || profileObject.optString("PersonName").trim().length() <= 0) {
                                            String firstName = profileObject.isNull("FirstName") ? "" : profileObject.optString("FirstName");
                                            String lastName = profileObject.isNull("LastName") ? "" : profileObject.optString("LastName");
                                            profile_bo.setPersonName(firstName + " " + lastName.trim());
                                        } else {
                                            profile_bo.setPersonName(profileObject.optString("PersonName"));
                                        }
                                        profile_bo.setFkCompanyId(profileObject.optString("FKCompanyId"));
                                        profile_bo.setPkParticipationId(profileObject.optString("PKParticipationId"));
                                        // The isNull check matters because org.json's optString
                                        // returns the text "null" for an explicit JSON null.
                                        // Fields read without the check, such as PhotoGuidText,
                                        // get "" only when the key is absent.
                                        profile_bo.setPhotoGuid(profileObject.isNull("PhotoGuid") ? "" : profileObject.optString("PhotoGuid"));
                                        profile_bo.setParticipationName(profileObject.isNull("ParticipationName") ? "" : profileObject.optString("ParticipationName"));
                                        profile_bo.setCompanyName(profileObject.isNull("CompanyName") ? "" : profileObject.optString("CompanyName"));
                                        profile_bo.setJobTitle(profileObject.isNull("JobTitle") ? "" : profileObject.optString("JobTitle"));
                                        profile_bo.setPhotoGuidText(profileObject.optString("PhotoGuidText"));
                                        profile_bo.setVirtualUser(profileObject.optBoolean("IsVirtualUser"));
                                        // Only for a refresh of the user's own profile: the
                                        // freshly parsed name, job title and photo replace the
                                        // cached login values so other screens show the update.
                                        if (isUpdateProfileDetails) {
                                            String fullname = profile_bo.getPersonName();
                                            String jobtitle = profile_bo.getJobTitle();
                                            String picurl = profile_bo.getPhotoGuid();
                                            UservaluesModel.getLoginUserValues().setName(fullname);
                                            UservaluesModel.getLoginUserValues().setJobTitle(jobtitle);
                                            UservaluesModel.getLoginUserValues().setUserImageUrl(picurl);
                                            UservaluesModel.getLoginUserValues().setPhotoGuidText(profile_bo.getPhotoGuidText());
                                            int pos = 0;
                                            // People.peoples is a shared static list; when it is
                                            // null or empty there is no cached row to update and
                                            // the sync stops after the login values.
                                            if (People.peoples != null && People.peoples.size() > 0) {
                                                // getLoginPersonPos returns -1 when no row matches,
                                                // and the guard below then skips the list update.
                                                pos = getLoginPersonPos(profile_bo.getPkPersonId());
                                                if (pos >= 0) {
                                                    People_BO people_bo = People.peoples.get(pos);
                                                    people_bo.setPersonName(profile_bo.getPersonName());
                                                    people_bo.setJobTitle(profile_bo.getJobTitle());
                                                    people_bo.setPhotoGuid(profile_bo.getPhotoGuid());
                                                    people_bo.setPhotoGUIDText(profile_bo.getPhotoGuidText());
                                                    People.peoples.set(pos, people_bo);
                                                }
                                            }
                                        }
                                        // These text fields use the same null-to-empty rule.
                                        // CanReceiveMeetingRequest, SendMessage and SendMeeting
                                        // below skip the isNull check, so an explicit null arrives
                                        // as "null".
                                        profile_bo.setPersonalProfile(profileObject.isNull("PersonalProfile") ? "" : profileObject.optString("PersonalProfile"));
                                        profile_bo.setPersonalInterest(profileObject.isNull("PersonalInterest") ? "" : profileObject.optString("PersonalInterest"));
                                        profile_bo.setPersonInterestsNew(profileObject.isNull("PersonInterests") ? "" : profileObject.optString("PersonInterests"));
                                        profile_bo.setProspect(profileObject.isNull("Prospect") ? "" : profileObject.optString("Prospect"));
                                        profile_bo.setCanReceiveMeetingRequest(profileObject.optString("CanReceiveMeetingRequest"));
                                        profile_bo.setSendMessage(profileObject.optString("SendMessage"));
                                        profile_bo.setSendMeeting(profileObject.optString("SendMeeting"));
                                        profile_bo.setFirstname(profileObject.isNull("FirstName") ? "" : profileObject.optString("FirstName"));
                                        profile_bo.setLastname(profileObject.isNull("LastName") ? "" : profileObject.optString("LastName"));
                                        profile_bo.setEmail(profileObject.isNull("Email") ? "" : profileObject.optString("Email"));
                                        profile_bo.setPhone(profileObject.isNull("Phone") ? "" : profileObject.optString("Phone"));
                                        profile_bo.setAddressLine1(profileObject.isNull("AddressLine1") ? "" : profileObject.optString("AddressLine1"));
                                        profile_bo.setAddressLine2(profileObject.isNull("AddressLine2") ? "" : profileObject.optString("AddressLine2"));
                                        profile_bo.setAddressLine3(profileObject.isNull("AddressLine3") ? "" : profileObject.optString("AddressLine3"));
                                        profile_bo.setBadges(profileObject.isNull("Badges") ? "" : profileObject.optString("Badges"));
                                        // city, country and state are kept in locals because they
                                        // are both stored separately and combined into the display
                                        // address below.
                                        String city = profileObject.isNull("City") ? "" : profileObject.optString("City");
                                        String country = profileObject.isNull("Country") ? "" : profileObject.optString("Country");
                                        String state = profileObject.isNull("State") ? "" : profileObject.optString("State");
                                        profile_bo.setCity(city);
                                        profile_bo.setCountry(country);
                                        profile_bo.setState(state);
                                        // Builds "City, State, Country", skipping blank parts.
                                        // Examples: "Austin", "TX", "US" gives "Austin, TX, US".
                                        // "Paris", no state, "France" first gives "Paris, ", the
                                        // trailing comma is cut to "Paris", then "Paris, France".
                                        // A country alone gives just the country.
                                        String address = "";
                                        if (city.trim().length() > 0) {
                                            address = city + ", ";
                                        }
                                        if (state.trim().length() > 0) {
                                            address += state;
                                        }
                                        // Removes the dangling comma left when a city is present
                                        // but the state is blank; without this step the country
                                        // would be appended as "Paris,, France".
                                        if ((address.trim()).endsWith(",")) {
                                            address = address.trim().substring(0, address.trim().length() - 1);
                                        }
                                        if (country.trim().length() > 0) {
                                            if (address.trim().length() > 0) {
                                                address += ", " + country;
                                            } else
                                                address = country;
                                        }
                                        profile_bo.setAddress(address.trim());
                                        profile_bo.setWebsite(profileObject.isNull("Website") ? "" : profileObject.optString("Website"));
                                        profile_bo.setTwitter(profileObject.isNull("Twitter") ? "" : profileObject.optString("Twitter"));
                                        profile_bo.setLinkedIn(profileObject.isNull("LinkedIn") ? "" : profileObject.optString("LinkedIn"));
                                        profile_bo.setFacebook(profileObject.isNull("Facebook") ? "" : profileObject.optString("Facebook"));
                                        profile_bo.setKeywords(profileObject.isNull("Keywords") ? "" : profileObject.optString("Keywords"));
                                        profile_bo.setFollowStatus(profileObject.optString("FollowStatus"));
                                        profile_bo.setProfileInterests(profileObject.isNull("ProfileInterests") ? "" : profileObject.optString("ProfileInterests"));
                                        profile_bo.setProfileInterestTypes(profileObject.isNull("ProfileInterestTypes") ? "" : profileObject.optString("ProfileInterestTypes"));
                                        profile_bo.setPersonDataPoints(profileObject.isNull("PersonDataPoints") ? "" : profileObject.optString("PersonDataPoints"));
                                        profile_bo.setZipCode(profileObject.isNull("ZipCode") ? "" : profileObject.optString("ZipCode"));
                                        profile_bo.setCellPhone(profileObject.isNull("CellPhone") ? "" : profileObject.optString("CellPhone"));
                                        // IsPersonLike is read as a number; any value above 0
                                        // means liked, and a missing or non-numeric key gives 0,
                                        // which means not liked.
                                        if (profileObject.optInt("IsPersonLike") > 0) {
                                            profile_bo.setLiked(true);
                                        } else
                                            profile_bo.setLiked(false);
                                        // Explicit nulls become false. optBoolean also accepts the
                                        // strings "true" and "false" in any case, and any other
                                        // value gives false.
                                        profile_bo.setSpeaker(profileObject.isNull("IsSpeaker") ? false : profileObject.optBoolean("IsSpeaker"));
                                        profile_bo.setKeyContact(profileObject.isNull("IsKeyContact") ? false : profileObject.optBoolean("IsKeyContact"));
                                    }

                                }
                                // Only the first meeting-count object is read. The counts stay
                                // strings here, as sent by the server.
                                if (arrMeetingcount != null && arrMeetingcount.length() > 0) {
                                    JSONObject mettingCountObj = arrMeetingcount.optJSONObject(0);
                                    profile_bo.setRequestedCount(mettingCountObj.optString("RequestedCount"));
                                    profile_bo.setReceivedCount(mettingCountObj.optString("ReceivedCount"));
                                    profile_bo.setConfirmedCount(mettingCountObj.optString("ConfirmedCount"));
                                }

                                // Video titles, IsYouTubeVideo and PKVideoId are trimmed; the
                                // other video fields are kept as received.
                                if (arrVideos != null && arrVideos.length() > 0) {
                                    for (int i = 0; i < arrVideos.length(); i++) {
                                        JSONObject videossObj = (JSONObject) arrVideos.get(i);
                                        if (videossObj != null) {
                                            Videos_BO videos_bo = new Videos_BO();
                                            videos_bo.setVideoTitle(videossObj.isNull("Title") ? "" : videossObj.optString("Title").trim());
                                            videos_bo.setVideoPath(videossObj.isNull("MobileVideoPath") ? "" : videossObj.optString("MobileVideoPath"));
                                            videos_bo.setDuration(videossObj.isNull("Duration") ? "" : videossObj.optString("Duration"));
                                            videos_bo.setThumbnailImage(videossObj.isNull("ThumbnailImage") ? "" : videossObj.optString("ThumbnailImage"));
                                            videos_bo.setDescription(videossObj.isNull("Description") ? "" : videossObj.optString("Description"));
                                            videos_bo.setPostedDate(videossObj.isNull("VideoDisplayDate") ? "" : videossObj.optString("VideoDisplayDate"));
                                            videos_bo.setIsYoutubeVideo(videossObj.optString("IsYouTubeVideo").trim());
                                            videos_bo.setYoutubeId(videossObj.optString("YouVideoId"));
                                            videos_bo.setVideoId(videossObj.optString("PKVideoId").trim());
                                            videos_bo.setViewsCount(videossObj.optString("ViewsCount"));
                                            videos_bo.setPersonId(videossObj.optString("FKPersonId"));
                                            videos_bos.add(videos_bo);
                                        }
                                    }
                                }
                                // Document ids are trimmed, and documents whose array slot is not
                                // a JSON object are skipped.
                                if (arrDocuments != null && arrDocuments.length() > 0) {
                                    for (int i = 0; i < arrDocuments.length(); i++) {
                                        JSONObject documentObj = arrDocuments.optJSONObject(i);
                                        if (documentObj != null) {
                                            Documents_BO documents_bo = new Documents_BO();
                                            documents_bo.setPdfName(documentObj.isNull("PDFFileName") ? "" : documentObj.optString("PDFFileName"));
                                            documents_bo.setPath(documentObj.isNull("Path") ? "" : documentObj.optString("Path"));
                                            documents_bo.setDocId(documentObj.optString("PKPersonPDFId").trim());
                                            documents_bo.setTitle(documentObj.isNull("Title") ? "" : documentObj.optString("Title"));
                                            documents_bo.setDocPersonId(documentObj.optString("FKPersonId"));
                                            documents_bo.setSize(documentObj.isNull("DisplayFileSize") ? "" : documentObj.optString("DisplayFileSize"));
                                            documents_bo.setDate(documentObj.optString("DocumentDisplayDate"));
                                            documents_bos.add(documents_bo);
                                        }
                                    }
                                }
                                // Notes keep their server display date string; a null Message
                                // becomes an empty note text.
                                if (arrNotes != null && arrNotes.length() > 0) {
                                    for (int i = 0; i < arrNotes.length(); i++) {
                                        JSONObject notesObj = arrNotes.optJSONObject(i);
                                        if (notesObj != null) {
                                            Notes_bo notes_bo = new Notes_bo();
                                            notes_bo.setNoteId(notesObj.optString("Id"));
                                            notes_bo.setNote(notesObj.isNull("Message") ? "" : notesObj.optString("Message"));
                                            notes_bo.setCreationMoment(notesObj.optString("DisplayDate"));
                                            notes_bos.add(notes_bo);
                                        }
                                    }
                                }
                                // Every session object needs DisplaySessionDate. getString throws
                                // when it is missing, the outer catch stops the whole load, and no
                                // details screen opens.
                                if (arrSessions != null && arrSessions.length() > 0) {
                                    for (int i = 0; i < arrSessions.length(); i++) {
                                        JSONObject sessionObj = arrSessions.optJSONObject(i);
                                        if (sessionObj != null) {
                                            Agenda_BO agendaBO = new Agenda_BO();
                                            agendaBO.setPkNewsAndEventsId(sessionObj.optString("PKNewsAndEventsId"));
                                            agendaBO.setTitle(sessionObj.isNull("SessionTitle") ? "" : sessionObj.optString("SessionTitle"));
                                            agendaBO.setStartTime(sessionObj.optString("StartTime"));
                                            agendaBO.setLocation(sessionObj.isNull("Location") ? "" : sessionObj.optString("Location"));
                                            agendaBO.setEndTime(sessionObj.optString("EndTime"));
                                            agendaBO.setSummary(sessionObj.isNull("Summary") ? "" : sessionObj.optString("Summary"));
                                            // Accepts both encodings the server may use. "1" or
                                            // "true" gives true, and so does a JSON true, because
                                            // optString renders it as "true". "True" or "0" gives
                                            // false, since equals is case-sensitive.
                                            agendaBO.setAddedSchedule(sessionObj.optString("IsAddedtoSchedule").equals("1") || sessionObj.optString("IsAddedtoSchedule").equals("true"));
                                            agendaBO.setCommentCount(sessionObj.optString("CommentCount"));
                                            agendaBO.setCanAddToSchedule(sessionObj.optBoolean("CanAddtoSchedule"));
                                            agendaBO.setCanRemoveFromSchedule(sessionObj.optBoolean("CanRemoveFromSchedule"));
                                            agendaBO.setDate(sessionObj.optString("AgendaDate"));
                                            agendaBO.setAddedtoScheduleQueue(sessionObj.optString("IsAddedtoScheduleQueue").equals("1") || sessionObj.optString("IsAddedtoScheduleQueue").equals("true"));
                                            agendaBO.setFormatedDate(sessionObj.getString("DisplaySessionDate"));
                                            agenda_bos.add(agendaBO);
                                        }
                                    }
                                }
                                // Speaker videos read the thumbnail from ThumbnailPath and the id
                                // from Id, unlike profile videos, and each carries the session id
                                // and title it belongs to.
                                if (arrspeakerVideos != null && arrspeakerVideos.length() > 0) {
                                    for (int i = 0; i < arrspeakerVideos.length(); i++) {
                                        JSONObject speakerVideoObj = arrspeakerVideos.optJSONObject(i);
                                        if (speakerVideoObj != null) {
                                            Videos_BO speakerVideos_bo = new Videos_BO();
                                            speakerVideos_bo.setVideoId(speakerVideoObj.optString("Id"));
                                            speakerVideos_bo.setVideoTitle(speakerVideoObj.isNull("Title") ? "" : speakerVideoObj.optString("Title"));
                                            speakerVideos_bo.setDescription(speakerVideoObj.isNull("Description") ? "" : speakerVideoObj.optString("Description"));
                                            speakerVideos_bo.setVideoPath(speakerVideoObj.isNull("MobileVideoPath") ? "" : speakerVideoObj.optString("MobileVideoPath"));
                                            speakerVideos_bo.setThumbnailImage(speakerVideoObj.isNull("ThumbnailPath") ? "" : speakerVideoObj.optString("ThumbnailPath"));
                                            speakerVideos_bo.setIsYoutubeVideo(speakerVideoObj.optString("IsYouTubeVideo"));
                                            speakerVideos_bo.setYoutubeId(speakerVideoObj.optString("YouVideoId"));
                                            speakerVideos_bo.setpKNewsAndEventsId(speakerVideoObj.optString("PKNewsAndEventsId"));
                                            speakerVideos_bo.setAgendaTitle(speakerVideoObj.isNull("AgendaTitle") ? "" : speakerVideoObj.optString("AgendaTitle"));
                                            speakerVideos_bos.add(speakerVideos_bo);
                                        }
                                    }
                                }
                                // Speaker documents are linked to their session through
                                // PKNewsAndEventsId and AgendaTitle.
                                if (arrspeakerDocuments != null && arrspeakerDocuments.length() > 0) {
                                    for (int i = 0; i < arrspeakerDocuments.length(); i++) {
                                        JSONObject speakerDocumentObj = arrspeakerDocuments.optJSONObject(i);
                                        if (speakerDocumentObj != null) {
                                            SpeakerDocuments_BO speakerDocuments_bo = new SpeakerDocuments_BO();
                                            speakerDocuments_bo.setId(speakerDocumentObj.optString("Id"));
                                            speakerDocuments_bo.setTitle(speakerDocumentObj.isNull("Title") ? "" : speakerDocumentObj.optString("Title"));
                                            speakerDocuments_bo.setFilePath(speakerDocumentObj.isNull("FilePath") ? "" : speakerDocumentObj.optString("FilePath"));
                                            speakerDocuments_bo.setpKNewsAndEventsId(speakerDocumentObj.optString("PKNewsAndEventsId"));
                                            speakerDocuments_bo.setAgendaTitle(speakerDocumentObj.isNull("AgendaTitle") ? "" : speakerDocumentObj.optString("AgendaTitle"));
                                            speakerDocuments_bos.add(speakerDocuments_bo);
                                        }
                                    }
                                }
                                // Each data point keeps only its name, group, type and
                                // description; null values become empty strings.
                                if (arrPersonDataPoints != null && arrPersonDataPoints.length() > 0) {
                                    for (int i = 0; i < arrPersonDataPoints.length(); i++) {
                                        JSONObject personDataPointsObj = arrPersonDataPoints.optJSONObject(i);
                                        if (arrPersonDataPoints.optJSONObject(i) != null) {
                                            DataPoint_BO dataPoint_bo = new DataPoint_BO();
                                            dataPoint_bo.setName(personDataPointsObj.isNull("DataPointName") ? "" : personDataPointsObj.optString("DataPointName"));
                                            dataPoint_bo.setGroupName(personDataPointsObj.isNull("DataPointGroupName") ? "" : personDataPointsObj.optString("DataPointGroupName"));
                                            dataPoint_bo.setDataPointType(personDataPointsObj.isNull("DataPointType") ? "" : personDataPointsObj.optString("DataPointType"));
                                            dataPoint_bo.setDescription(personDataPointsObj.isNull("DataPointDescription") ? "" : personDataPointsObj.optString("DataPointDescription"));
                                            dataPoints_BOS.add(dataPoint_bo);
                                        }
                                    }
                                }

                                // The same setter runs for each element, so the last element that
                                // is a JSON object wins. With three entries, the third entry's
                                // persondatapoints string is what the details object keeps.
                                if (arrPersonDataPointsHTML != null && arrPersonDataPointsHTML.length() > 0) {
                                    for (int i = 0; i < arrPersonDataPointsHTML.length(); i++) {
                                        JSONArray personDatapointsHTMLArr = arrPersonDataPointsHTML;
                                        if (personDatapointsHTMLArr.optJSONObject(i) != null) {
                                            personDetailsBo.setDataPoinsHTML(personDatapointsHTMLArr.optJSONObject(i).isNull("persondatapoints") ? ""
                                                    : personDatapointsHTMLArr.optJSONObject(i).optString("persondatapoints"));
                                        }

                                    }
                                }
                                // Each match is mapped wholesale by Gson from its JSON text onto
                                // Person_Matches_BO, so field names on that class must match the
                                // server keys. Elements that are not objects are skipped.
                                if (arrPersonMatches != null && arrPersonMatches.length() > 0) {
                                    for (int i = 0; i < arrPersonMatches.length(); i++) {
                                        JSONObject personMatchesObj = arrPersonMatches.optJSONObject(i);
                                        if (personMatchesObj != null) {
                                            Gson gson = new Gson();
                                            Person_Matches_BO personMatches_bo = gson.fromJson(String.valueOf(personMatchesObj), Person_Matches_BO.class);
                                            profileMatches_bos.add(personMatches_bo);
                                        }
                                    }
                                }

                                // Every list is attached even when empty, so readers of
                                // personDetailsBo can iterate without null checks.
                                personDetailsBo.setProfile_BO(profile_bo);
                                personDetailsBo.setDocuments_bos(documents_bos);
                                personDetailsBo.setVideos_bos(videos_bos);
                                personDetailsBo.setAgenda_bos(agenda_bos);
                                personDetailsBo.setNotes_bos(notes_bos);
                                personDetailsBo.setSpeakerVideos_BOs(speakerVideos_bos);
                                personDetailsBo.setSpeakerDocuments_BOs(speakerDocuments_bos);
                                personDetailsBo.setDataPoint_BOs(dataPoints_BOS);
                                personDetailsBo.setprofileMatches_bos(profileMatches_bos);
                                // The screen opens only with a non-empty person id, which is set
                                // above only in the profile branch; otherwise the "unable to load
                                // details" toast shows.
                                if (personDetailsBo != null && personDetailsBo.getProfile_BO() != null &&
                                        personDetailsBo.getProfile_BO().getPkPersonId() != null && personDetailsBo.getProfile_BO().getPkPersonId().length() > 0) {
                                    // Stored in the static field before callDetails runs, so the
                                    // object is in place when the details activity or fragment is
                                    // started.
                                    PeopleDetailsDialog.detailsBo = personDetailsBo;
                                    callDetails(context, amCount, notificationContent, needToLoadActivity, isActivityFinish, isLinkedin, showMatches, restrictCompanyDetailsNavigation);
                                } else
                                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_unable_load_details_view));
                            }

                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only logged; the finally block still hides the spinner.
                    e.printStackTrace();
                } finally {
                    // Hides the same kind of spinner that callGetPersonById showed, matched by
                    // whether viewGroup is null.
                    if (viewGroup != null) {
                        Utils.showProgessBar((Activity) context, false, viewGroup);
                    } else {
                        Utils.showProgessBar((Activity) context, false);
                    }
                }
    }

    /**
     * Linear, case-insensitive search of People.peoples for the first row whose person id matches;
     * -1 when none does. The caller has already checked that the list is non-null, and a row with
     * a null id would throw.
     */
    private static int getLoginPersonPos(String pkPersonId) {
        for (int i = 0; i < People.peoples.size(); i++) {
            if (People.peoples.get(i).getPersonId().equalsIgnoreCase(pkPersonId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Decides where loaded details are shown. amCount is first saved in
     * PeopleDetailsDialog.am_count, which callUpdatePersonProfile_Mobile reads back to reopen
     * details with the same value.
     */
    static void callDetails(Context context, int amCount, String notificationContent, boolean needToLoadActivity, boolean isActivityFinish, boolean isLinkedin, boolean showMatches, boolean restrictCompanyDetailsNavigation) {
        PeopleDetailsDialog.am_count = amCount;
        // Branch order: the profile pull wins over everything. Next, the details view is used
        // unless amCount is 22, 26, 29 or 37 and users may edit their profile, in which case
        // MyProfile opens. Example: 22 with editing allowed opens MyProfile, 22 without editing
        // opens details, and 5 always opens details.
        if (isLinkedin) {
            PullLinkedInData linkeddata = new PullLinkedInData();
            linkeddata.pullData(context, "myaccount");
        } else if ((amCount != 22 && amCount != 26 && amCount != 29 && amCount != 37) || !ConfPrefData.isUsersCanEditPersonalProfile(context)) {
            try {
                // Layouts without a dialogContainer view start PeopleDetailsDialog as an activity
                // with CLEAR_TOP. Layouts that have one get a PersondetailsFragment inside it,
                // which requires an AppCompatActivity context.
                if (((Activity) context).findViewById(R.id.dialogContainer) == null)
                    context.startActivity(new Intent(context, PeopleDetailsDialog.class).putExtra("SHOW_MATCHES",showMatches).putExtra("RESTRICT_COMPANY_DETAILS_NAVIGATION",restrictCompanyDetailsNavigation)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                else {
                    PersondetailsFragment personfragment = new PersondetailsFragment();
                    Bundle args = new Bundle();
                    args.putBoolean("SHOW_MATCHES",showMatches);
                    args.putBoolean("RESTRICT_COMPANY_DETAILS_NAVIGATION",restrictCompanyDetailsNavigation);
                    personfragment.setArguments(args);
                    FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                    // amCount 33 replaces whatever fragment is in the container; any other value
                    // stacks a new one on top. Either way the transaction joins the back stack
                    // under "fragment_persondetails", so Back returns to the prior view.
                    if (amCount == 33)
                        fragmentTransaction.replace(R.id.dialogContainer, personfragment, "fragment_persondetails");
                    else
                        fragmentTransaction.add(R.id.dialogContainer, personfragment, "fragment_persondetails");
                    fragmentTransaction.addToBackStack("fragment_persondetails");
                    fragmentTransaction.commit();
                }
            } catch (Exception e) {
                // Navigation errors, such as a context that is not an Activity, are only logged.
                // The alert and finish steps below still run.
                e.printStackTrace();
            }
        } else {
            // Clears MyProfile's static listener before opening it, so no callback from an earlier
            // screen is kept.
            MyProfile.listener = null;
            context.startActivity(new Intent(context, MyProfile.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        // The gamification alert is shown after navigation starts, and only for non-blank content.
        if (notificationContent != null && notificationContent.trim().length() > 0)
            Utils.showGamificationAlert(context, notificationContent);
        // Finishing comes last so the new screen is already started before the calling Activity
        // goes away.
        if (isActivityFinish)
            ((Activity) context).finish();
    }

    /**
     * Loads participation types as two lists aligned by index, either from the server or from the
     * disk cache. The URL doubles as the cache key and the timestamp key, so both paths read and
     * write the same entry.
     */
    public static void callGetParticipationTypes(Context context, final AsyncDoneListListner listener) {
        ArrayList<String> idList = new ArrayList<String>(), nameList = new ArrayList<String>();
        try {
            // Built from the login user's conference and participation ids; any change to this
            // string also changes the cache and timestamp keys, so earlier cached data would no
            // longer be found.
            String callurl = "People/GetParticipationTypes?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&" + "participationId=" + UservaluesModel.getLoginUserValues().getPkParticipationId();
            TimeStampUpdates timeStampUpdates = new TimeStampUpdates();
            // Opened once per call and captured by the reply listener, which writes the fresh
            // reply into it.
            final SimpleDiskCache mcache = SimpleDiskCache.open(context);
            // The server is asked only when online and timeDifference returns true for this key.
            // Otherwise, even when online, the cached copy is reparsed in the else branch.
            if (NetworkCheck.CheckNetwork(context)&&timeStampUpdates.timeDifference(context, TimeStampUpdates.PEOPLE_PATICIPATION,callurl)) {
                // The timestamp is stored only after a reply has been cached and parsed.
                RESTServiceCall.callGETMethod(context, callurl, null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject result) {
                        // A non-empty error is passed on through onError, and nothing is cached or
                        // timestamped.
                        if (error != null && error.length() > 0) {
                            listener.onError(error);
                        } else {
                            try {
                            // The raw reply text is cached before parsing, so the offline branch
                            // can later rebuild the same lists from it.
                            mcache.put(callurl, result.toString());
                            if (result != null && result.optJSONObject("ResultData") != null) {
                                JSONObject resultObj = result.optJSONObject("ResultData");
                                if (resultObj.optJSONObject("Data") != null) {
                                    JSONArray arrParticipation = resultObj.optJSONObject("Data").optJSONArray("Participations");
                                    if (arrParticipation != null) {
                                        for (int i = 0; i < arrParticipation.length(); i++) {
                                            // Each element is cast to JSONObject, and ids and
                                            // names are added in step, so idList.get(i) and
                                            // nameList.get(i) describe the same participation.
                                            idList.add(((JSONObject) arrParticipation.get(i)).optString("PKParticipationId"));
                                            nameList.add(((JSONObject) arrParticipation.get(i)).optString("ParticipationName"));
                                        }
                                    }
                                }
                                // Saves the current time as the last refresh for this URL; until
                                // timeDifference allows a refresh again, calls take the cached
                                // path.
                                timeStampUpdates.setPeoplePaticipationid(context, new Timestamp((new Date()).getTime()).toString(),callurl);
                                if (listener != null)
                                    listener.onCompleted(idList, nameList);
                            }

                            }catch (Exception e){
                                // Any exception while caching or parsing is handed to the listener
                                // as its toString text.
                                if (listener != null)
                                    listener.onError(e.toString());
                            }
                        }
                    }
                });
            } else {
                // Any failure on this path, including a missing or unreadable cached entry, ends in
                // the catch below, which reports it to the listener through onError.
                SimpleDiskCache.StringEntry strEntry = mcache.getString(callurl);
                // The cached text is parsed into a fresh JSONObject and then walked exactly like a
                // live reply.
                JSONObject result = new JSONObject(strEntry.getString());
                if (result != null && result.optJSONObject("ResultData") != null) {
                    JSONObject resultObj = result.optJSONObject("ResultData");

                    if (resultObj.optJSONObject("Data") != null) {
                        JSONArray arrParticipation = resultObj.optJSONObject("Data").optJSONArray("Participations");
                        if (arrParticipation != null) {
                            for (int i = 0; i < arrParticipation.length(); i++) {
                                // Same index-aligned pairing as the live path, so both sources
                                // give callers identical list shapes.
                                idList.add(((JSONObject) arrParticipation.get(i)).optString("PKParticipationId"));
                                nameList.add(((JSONObject) arrParticipation.get(i)).optString("ParticipationName"));
                            }
                        }
                    }
                    if (listener != null)
                        listener.onCompleted(idList, nameList);
                }
            }
        } catch (Exception e) {
            // Catches failures from both the cache read and the request setup; the listener gets
            // the exception text.
            if (listener != null)
                listener.onError(e.toString());
        }
    }

    /**
     * Fetches profile interests for the conference. The finally block always calls the listener,
     * so callers get a list on every path; on an error or a bad reply it is empty, since
     * exceptions are swallowed.
     */
    public static void callGetProfileIntrests(final Context context, final ProfileIntrestsAsyncDoneListener listener) {
        final ArrayList<ProfileInterests_BO> arr_profileInterests = new ArrayList<ProfileInterests_BO>();
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "People/GetProfileIntrests?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
            public void resultJson(String error, JSONObject jsonObject) {
                try {
                    // Only a null error counts as success here; even a blank error string skips
                    // parsing and yields an empty list.
                    if (error == null && jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONArray arrintrest = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                        if (arrintrest != null && arrintrest.length() > 0) {
                            for (int i = 0; i < arrintrest.length(); i++) {
                                ProfileInterests_BO profileInterest = new ProfileInterests_BO();
                                // Elements are cast directly; a non-object element throws, and the
                                // catch then delivers only the interests parsed so far.
                                JSONObject intrestObj = (JSONObject) arrintrest.get(i);
                                if (intrestObj != null) {
                                    profileInterest.setName(intrestObj.optString("Name"));
                                    profileInterest.setInterest(intrestObj.optString("Interest"));
                                    profileInterest.setInterestId(intrestObj.optString("InterestId"));
                                    arr_profileInterests.add(profileInterest);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                } finally {
                    // Hiding the spinner and notifying the listener in finally keeps them in step
                    // whatever happened above.
                    Utils.showProgessBar((Activity) context, false);
                    if (listener != null)
                        listener.onComplete(arr_profileInterests);
                }
            }
        });
    }

    /**
     * Same parsing and delivery as callGetProfileIntrests, but against the search variant of the
     * endpoint; keep the two in step when the reply format changes.
     */
    public static void GetProfileIntrests_Search(final Context context, final ProfileIntrestsAsyncDoneListener listener) {
        final ArrayList<ProfileInterests_BO> arr_profileInterests = new ArrayList<ProfileInterests_BO>();
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "People/GetProfileIntrests_Search_Android?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
            public void resultJson(String error, JSONObject jsonObject) {
                try {
                    if (error == null && jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONArray arrintrest = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                        if (arrintrest != null && arrintrest.length() > 0) {
                            for (int i = 0; i < arrintrest.length(); i++) {
                                ProfileInterests_BO profileInterest = new ProfileInterests_BO();
                                JSONObject intrestObj = (JSONObject) arrintrest.get(i);
                                if (intrestObj != null) {
                                    profileInterest.setName(intrestObj.optString("Name"));
                                    profileInterest.setInterest(intrestObj.optString("Interest"));
                                    profileInterest.setInterestId(intrestObj.optString("InterestId"));
                                    arr_profileInterests.add(profileInterest);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                } finally {
                    Utils.showProgessBar((Activity) context, false);
                    if (listener != null)
                        listener.onComplete(arr_profileInterests);
                }
            }
        });
    }

    /**
     * Loads a person's data points. A non-blank error is shown as an alert, and the listener is
     * still called from finally, with an empty list in that case.
     */
    public static void callGetPersonDataPoints(final Context context, String personId, final DataPointsAsyncDoneListener listener) {
        final ArrayList<DataPoint_BO> arr_datapoints = new ArrayList<DataPoint_BO>();
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "People/GetPersonDataPoints?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + personId, null, new AsyncJsonDoneListener() {
            public void resultJson(String error, JSONObject jsonObject) {
                try {
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else {
                        if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONArray arrDatapoint = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                            if (arrDatapoint != null && arrDatapoint.length() > 0) {
                                for (int i = 0; i < arrDatapoint.length(); i++) {
                                    // Each element is cast and all its fields are copied; numeric
                                    // fields fall back to 0 when missing.
                                    JSONObject dpObj = (JSONObject) arrDatapoint.get(i);
                                    DataPoint_BO dp_bo = new DataPoint_BO();
                                    dp_bo.setId(dpObj.optInt("Id"));
                                    dp_bo.setName(dpObj.optString("Name"));
                                    dp_bo.setDescription(dpObj.optString("Description"));
                                    dp_bo.setDataPointType(dpObj.optString("DataPointType"));
                                    dp_bo.setOrderBy(dpObj.optInt("OrderBy"));
                                    dp_bo.setGroupId(dpObj.optInt("GroupId"));
                                    // IsActive is read as text and parsed: "true" in any case
                                    // gives true, while "1", "" or a missing key give false.
                                    dp_bo.setActive(Boolean.parseBoolean(dpObj.optString("IsActive")));
                                    dp_bo.setData(dpObj.optString("data"));
                                    dp_bo.setGroupName(dpObj.optString("GroupName"));
                                    dp_bo.setTags(dpObj.optString("Tags"));
                                    // isEditable is assigned as a public field rather than through
                                    // a setter.
                                    dp_bo.isEditable = dpObj.optBoolean("IsEditable");
                                    arr_datapoints.add(dp_bo);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                } finally {
                    Utils.showProgessBar((Activity) context, false);
                    if (listener != null)
                        listener.onComplete(arr_datapoints);
                }
            }
        });
    }

    /**
     * Uploads an image and returns the server's ResultMessage to the listener, or "" on any
     * failure, so callers must treat an empty string as failure.
     */
    public static void callUploadImageAndGetAmazonPath(final Context context, String extension, byte[] imgBytes, final AsyncDoneListener listener) {
        Utils.showProgessBar((Activity) context, true);
        try {
            JSONObject jsonobj = new JSONObject();
            // Bytes go as unwrapped Base64 so the JSON string has no line breaks; null bytes send
            // an empty image string.
            jsonobj.put("image", imgBytes != null ? Base64.encodeToString(imgBytes, Base64.NO_WRAP) : "");
            jsonobj.put("imageExtension", extension);
            RESTServiceCall.callPostMethod(context, "People/UploadImageAndGetAmazonPath", jsonobj, new AsyncJsonDoneListener() {
                public void resultJson(String error, JSONObject jsonObject) {
                    String result = "";
                    // An error is shown as an alert, and result stays "" for the listener.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else {
                        if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                            result = jsonObject.optJSONObject("ResultData").optString("ResultMessage");
                        }
                    }
                    Utils.showProgessBar((Activity) context, false);
                    if (listener != null)
                        listener.onComplete(result);
                }
            });
        } catch (Exception e) {
            // Reached if building the JSON body throws; the spinner is hidden and the listener
            // gets "".
            Utils.showProgessBar((Activity) context, false);
            if (listener != null)
                listener.onComplete("");
        }
    }

    /**
     * Sends a favorite change for another person on behalf of the logged-in user. The server's
     * DisplayMessage is toasted, and ResultMessage, or "" on error, goes to the listener.
     */
    public static void callManagePersonFavorite(final Context context, String favoritePersonId, String favoriteTagId, String action, final AsyncDoneListener listener) {
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject jsonobj = new JSONObject();
            // personId is always the logged-in user; favoritePersonId is the person the action
            // applies to, and tagId is passed along unchanged.
            jsonobj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonobj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonobj.put("favoritePersonId", favoritePersonId);
            jsonobj.put("action", action);
            jsonobj.put("tagId", favoriteTagId);
            RESTServiceCall.callPostMethod(context, "People/ManagePersonFavorite", jsonobj, new AsyncJsonDoneListener() {
                public void resultJson(String error, JSONObject jsonObject) {
                    Utils.showProgessBar((Activity) context, false);
                    String result = "";
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else {
                        if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                            Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                            result = jsonObject.optJSONObject("ResultData").optString("ResultMessage");
                        }
                    }
                    if (listener != null)
                        listener.onComplete(result);
                }
            });
        } catch (Exception e) {
            // If building the body fails, the listener still gets "", the same value as a server
            // error.
            if (listener != null)
                listener.onComplete("");
        }
    }

    /**
     * Saves profile edits. On a success reply it reloads the user's own details so the cached
     * login values and the people list pick up the change. The caller shows the progress bar; this
     * reply hides it.
     */
    public static void callUpdatePersonProfile_Mobile(final Context context, JSONObject jsonobj, final boolean isActivityFinish) {
        RESTServiceCall.callPostMethod(context, "People/UpdatePersonProfile_Mobile", jsonobj, new AsyncJsonDoneListener() {
            public void resultJson(String error, JSONObject jsonObject) {
                Utils.showProgessBar((Activity) context, false);
                if (error == null && jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                    // Tracking runs for any reply that has ResultData, before success is checked.
                    new TrackDetails(context, "UserProfileUpdated");
                    // Success is detected by substring, ignoring case: "Profile updated
                    // successfully" and "SUCCESS" both pass, while any other text shows
                    // DisplayMessage as an alert.
                    if (((jsonObject.optJSONObject("ResultData").optString("ResultMessage"))).toLowerCase().contains("success")) {
                        Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                        // The refresh uses the saved am_count, launches the screen, passes
                        // GamificationMessage as the alert text, and sets the profile-update flag.
                        // Offline, only the network alert shows.
                        if (NetworkCheck.CheckNetwork(context))
                            callPersonDetails(context, UservaluesModel.getLoginUserValues().getUserId(),
                                    UservaluesModel.getLoginUserValues().getFkCompanyId(), PeopleDetailsDialog.am_count, jsonObject.optJSONObject("ResultData").optString("GamificationMessage"), true, isActivityFinish, true);
                        else
                            Utils.showNetworkOfFAlert(context);
                    } else
                        Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                }
            }
        });
    }

    /**
     * Fetches a person's contact card and opens the device's add-contact screen with it. Nothing
     * happens when the reply has no Table or its first element is not an object.
     */
    public static void callGetPersonVCard(final People_BO peopleBo, final Context context) {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "People/GetPersonVCard?personId=" + peopleBo.getPersonId() + "&conferenceId="
                + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
            public void resultJson(String error, JSONObject jsonObject) {
                Utils.showProgessBar((Activity) context, false);
                if (error == null && jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null
                        && jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null) {
                    JSONArray arrvcard = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                    // Only the first Table row is used.
                    PersonVCard_BO vcardBo = new PersonVCard_BO();
                    JSONObject vcardObj = arrvcard.optJSONObject(0);
                    if (vcardObj != null) {
                        vcardBo.setFirstName(vcardObj.optString("FirstName"));
                        vcardBo.setLastName(vcardObj.optString("LastName"));
                        vcardBo.setEmail(vcardObj.optString("Email"));
                        vcardBo.setCompanyName(vcardObj.optString("CompanyName"));
                        vcardBo.setMobilePhone(vcardObj.optString("MobilePhone"));
                        vcardBo.setOfficePhone(vcardObj.optString("OfficePhone"));
                        vcardBo.setSegment(vcardObj.optString("Segment"));
                        vcardBo.setJobTitle(vcardObj.optString("JobTitle"));
                        String address = "";
                        if (vcardObj.optString("AddressLine1").trim().length() > 0) {
                            address = vcardObj.optString("AddressLine1").trim();
                        }
                        if (vcardObj.optString("AddressLine2").trim().length() > 0) {
                            if (address.length() > 0)
                                address = address + "\n" + vcardObj.optString("AddressLine2").trim();
                            else
                                address = vcardObj.optString("AddressLine2").trim();
                        }
                        if (vcardObj.optString("AddressLine3").trim().length() > 0) {
                            if (address.length() > 0)
                                address = address + "\n" + vcardObj.optString("AddressLine3").trim();
                            else
                                address = vcardObj.optString("AddressLine3").trim();
                        }
                        if (vcardObj.optString("City").trim().length() > 0) {
                            if (address.length() > 0)
                                address = address + "\n" + vcardObj.optString("City").trim();
                            else
                                address = vcardObj.optString("City").trim();
                        }
                        if (vcardObj.optString("State").trim().length() > 0) {
                            if (address.length() > 0)
                                address = address + "," + vcardObj.optString("State").trim();
                            else
                                address = vcardObj.optString("State").trim();
                        }
                        if (vcardObj.optString("ZipCode").trim().length() > 0) {
                            if (address.length() > 0)
                                address = address + "  " + vcardObj.optString("ZipCode").trim();
                            else
                                address = vcardObj.optString("ZipCode").trim();
                        }
                        if (vcardObj.optString("Country").trim().length() > 0) {
                            if (address.length() > 0)
                                address = address + "\n" + vcardObj.optString("Country").trim();
                            else
                                address = vcardObj.optString("Country").trim();
                        }
                        vcardBo.setAddress(address);
                        // Requires an Activity context, since the contact screen is started with
                        // startActivityForResult.
                        addToDeviceContacts(vcardBo, context);
                    }
                }
            }
        });

    }

    /**
     * Builds an insert-contact Intent from the card. Only non-blank fields are added, so the
     * contacts editor opens with just the known values. The result arrives in the calling
     * Activity's onActivityResult with request code 11.
     */
    private static void addToDeviceContacts(PersonVCard_BO vCard_bo, Context context) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        // The name is added if either part is non-blank. Example: "Ana" and "" give "Ana ", with a
        // trailing space, because the two trimmed parts are always joined by a space.
        if (vCard_bo.getFirstName().trim().length() > 0 || vCard_bo.getLastName().trim().length() > 0)
            intent.putExtra(ContactsContract.Intents.Insert.NAME, vCard_bo.getFirstName().trim() + " " + vCard_bo.getLastName().trim());
        if (vCard_bo.getMobilePhone().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, vCard_bo.getMobilePhone().trim());
        }
        if (vCard_bo.getOfficePhone().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, vCard_bo.getOfficePhone().trim());
            intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        }
        if (vCard_bo.getEmail().trim().length() > 0) {
            if (vCard_bo.getEmail().contains(",")) {
                String[] emails = vCard_bo.getEmail().trim().split(",");
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, emails[0]);
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                if (emails.length > 1) {
                    intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL, emails[1]);
                    intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                }
            } else {
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, vCard_bo.getEmail().trim());
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
            }
        }
        if (vCard_bo.getCompanyName().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.COMPANY, vCard_bo.getCompanyName().trim());
        }
        if (vCard_bo.getJobTitle().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, vCard_bo.getJobTitle().trim());
        }
        // The segment text goes into the contact's notes untrimmed, even though the check uses the
        // trimmed length.
        if (vCard_bo.getSegment().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.NOTES, vCard_bo.getSegment());
        }
        if (vCard_bo.getAddress().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.POSTAL, vCard_bo.getAddress());
            intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
        }

        // API 15 and later accept this extra, which asks the contacts editor to close after saving
        // so control returns here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
            intent.putExtra("finishActivityOnSaveCompleted", true);
        ((Activity) context).startActivityForResult(intent, 11);
    }

    /**
     * Variant that builds the insert Intent from a people-list row instead of a fetched card.
     */
    private static void addToDeviceContacts(People_BO peopleBo, Context context) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        if (peopleBo.getPersonName().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, peopleBo.getPersonName().trim());
        }
        if (peopleBo.getPhone().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, peopleBo.getPhone().trim());
        }
        if (peopleBo.getEmail().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, peopleBo.getEmail().trim());
        }
        // "NA" in any case is treated like an empty company or job title and left out.
        if (peopleBo.getCompanyName().trim().length() > 0 && !peopleBo.getCompanyName().trim().equalsIgnoreCase("NA")) {
            intent.putExtra(ContactsContract.Intents.Insert.COMPANY, peopleBo.getCompanyName().trim());
        }
        if (peopleBo.getJobTitle().trim().length() > 0 && !peopleBo.getJobTitle().trim().equalsIgnoreCase("NA")) {
            intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, peopleBo.getJobTitle().trim());
        }
        if (peopleBo.getJobTitle().trim().length() > 0 && !peopleBo.getJobTitle().trim().equalsIgnoreCase("NA")) {
            intent.putExtra(ContactsContract.Intents.Insert.NOTES, "Sample note ...");
        }
        // The postal extra is added only when the address is still non-empty after trimming and
        // dropping one trailing comma; an address of just "," adds nothing.
        if (peopleBo.getAddress().trim().length() > 0) {
            String address = peopleBo.getAddress().trim();
            if (address.endsWith(","))
                address = address.substring(0, address.length() - 1);
            if (address.contains(","))
                address = address.replaceAll(",", "\n");
            if (address.length() > 0)
                intent.putExtra(ContactsContract.Intents.Insert.POSTAL, peopleBo.getAddress().trim());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
            intent.putExtra("finishActivityOnSaveCompleted", true);
        ((Activity) context).startActivityForResult(intent, 11);
    }

    /**
     * Entry point for requesting a meeting. Nothing happens when Utils.checkProfileVisibility
     * returns true. Users cannot request meetings with themselves, requests outside the meeting
     * window show an alert, and the rest go through build-type and restriction checks.
     */
    public static void callReQMeeting(final Activity context, final People_BO peopleBo, final int pos) {
        if (!Utils.checkProfileVisibility(context)) {
            if (!peopleBo.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                try {
                    // All three stored values must match this pattern after trimming. A parse
                    // failure lands in the catch below, which tells the user it failed.
                    SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
                    // Start, end and server time are all parsed with the same pattern, so any
                    // mismatch ends in the error toast.
                    Date date = sdf1.parse(UservaluesModel.getLoginUserValues().getMeetingStartDate().trim());
                    Date enddate = sdf1.parse(UservaluesModel.getLoginUserValues().getEndDate().trim());
                    Date currentDate = sdf1.parse(UservaluesModel.getLoginUserValues().getServerDateTime().trim());
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
                    // The format-then-parse round trip drops the time of day, so only calendar
                    // days are compared: a start in the morning and a server time in the evening
                    // of the same day become equal.
                    date = sdf.parse(sdf.format(date));
                    enddate = sdf.parse(sdf.format(enddate));
                    currentDate = sdf.parse(sdf.format(currentDate));
                    // Date.compareTo returns exactly -1, 0 or 1. A start day after today shows
                    // "opens" with the start day in the app's date format. A start and an end both
                    // before today show "ended". A start of today, or a window spanning today,
                    // proceeds.
                    if (date.compareTo(currentDate) == 1) {
                        String dateformat = UservaluesModel.getAppSettings().getDateFormat();
                        SimpleDateFormat conferencesdf = new SimpleDateFormat(dateformat, Locale.getDefault());
                        Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.featur_open) + " " + conferencesdf.format(date));
                    } else if (date.compareTo(currentDate) == -1 && enddate.compareTo(currentDate) == -1) {
                        Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.feature_ended));
                    } else {
                        // Order of checks: a non-premium user of either checked build type is
                        // stopped first. With an empty restrict alert the request goes on to
                        // checkMeetingRestriction. The second premium check reads People.peoples
                        // at pos, so pos must index that list. Otherwise the alert is shown, with
                        // the one standard English text swapped for its localized form when one
                        // exists.
                        if ((BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) &&
                                !UservaluesModel.getLoginUserValues().isCNSPremiumUser())
                            Utils.showAlertDialog(context, UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                        else if (peopleBo.getMeetingRestrictAlert().length() == 0)
                            checkMeetingRestriction(context, pos, peopleBo);
                        else if ((BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) &&
                                !UservaluesModel.getLoginUserValues().isCNSPremiumUser(People.peoples.get(pos).getParticipationId()))
                            Utils.showAlertDialog(context, UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
                        else
                            Utils.showAlertDialog(context, peopleBo.getMeetingRestrictAlert().equalsIgnoreCase("You cannot send a meeting request.") &&
                                    StringsModel.getValue(StringsModel.alert_cannot_send_meeting_request).trim().length() > 0 ? StringsModel.getValue(StringsModel.alert_cannot_send_meeting_request) : peopleBo.getMeetingRestrictAlert());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in the date checks, including a parse error, ends in this
                    // generic toast.
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                }
            } else
                Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.requestsame));
        }
    }

    /**
     * Opens the meeting request screen in speed-networking mode without any of the checks
     * callReQMeeting performs. The invitee and flags are put in static fields, and the three
     * shared selection lists are cleared, so an earlier pick does not carry over.
     */
    public static void callSpeedNetworking(final Context context, final People_BO peopleBo, final int pos) {
        RequestMeetingDialog.Invitename = peopleBo.getPersonName();
        RequestMeetingDialog.InviteId = peopleBo.getPersonId();
        RequestMeetingDialog.requestfrom = "people";
        RequestMeetingDialog.companyID = peopleBo.getCompanyId();
        RequestMeetingDialog.isSpeedNetworking = true;
        RequestMeetingDialog.Selected_people.clear();
        AfterEventHoursDialog.Selected_people.clear();
        AddMorePeople.mSelected.clear();
        // Both list positions are set to pos, whichever list the tap came from.
        People.listClickPosition = pos;
        Favorites.listClickPosition = pos;
        context.startActivity(new Intent(context, RequestMeetingDialog.class));

    }

    /**
     * When the app restricts meetings, asks the server whether this invite is allowed: non-empty
     * content is an alert, and empty content goes on to the count checks. Offline, only the
     * network alert shows. Without restrictions the counts are checked directly.
     */
    static void checkMeetingRestriction(final Activity context, final int pos, final People_BO peopleBo) {
        if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
            if (NetworkCheck.CheckNetwork(context))
                LoginMethods.callCheckMeetingAndMessageRestrictions(context, "Meeting", peopleBo.getPersonId(), "0", new AsyncDoneListener() {
                    @Override
                    public void onComplete(String content) {
                        if (content.trim().length() > 0) {
                            // The known limit message is swapped for its localized string; any
                            // other server text is shown as is.
                            if (content.equalsIgnoreCase("You have reached the limit of meeting invitations you can send out."))
                                Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.note_meeting_invitation_limit_reached));
                            else
                                Utils.showAlertDialog(context, content);
                        } else
                            checkMeetignCOunts(context, peopleBo, pos);
                    }
                });
            else
                Utils.showNetworkOfFAlert(context);
        } else
            checkMeetignCOunts(context, peopleBo, pos);
    }

    /**
     * Checked in order. An existing request from the user blocks. Then one received from the
     * person blocks. Confirmed meetings only ask for confirmation. Example: requested 0, received
     * 0 and confirmed 2 shows the confirm dialog, and Yes then opens the request.
     */
    private static void checkMeetignCOunts(final Activity context, final People_BO peopleBo, final int pos) {
        if (peopleBo.getRequestedCount() == 0) {
            if (peopleBo.getReceivedCount() == 0) {
                if (peopleBo.getConfirmedCount() == 0) {
                    callMeeting(context, pos, peopleBo);
                } else {
                    // Only the positive button proceeds; dismissing or choosing No leaves things
                    // unchanged.
                    MyAlertUtils.showConfirmationAlert(context, StringsModel.getValue(StringsModel.alert_cfrmd_meeting_send_new_meeting_msg),null,null, 0, new MyAlertListener() {
                        public void posBtnClicked() {
                            callMeeting(context, pos, peopleBo);
                        }

                        public void negBtnClicked() {
                        }
                    });
                }
            } else {
                Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.alert_alrdy_received_meeting));
            }
        } else {
            Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.already_meeting_requested_error));
        }
    }

    /**
     * Sets up and opens the meeting request. In a hybrid event, an in-person user inviting a
     * virtual one gets a long toast, but the request still goes ahead.
     */
    static void callMeeting(final Activity context, final int pos, final People_BO peopleBo) {
        if (UservaluesModel.getLoginUserValues().isHybridEvent && !UservaluesModel.getLoginUserValues().isVirtualUser && peopleBo.isVirtualUser())
            Utils.showLongToast(context, context.getString(R.string.alert_inperson_to_virtual));
        // Static fields are filled before any screen opens; isSpeedNetworking is reset to false
        // here, since callSpeedNetworking may have set it.
        RequestMeetingDialog.Invitename = peopleBo.getPersonName();
        RequestMeetingDialog.InviteId = peopleBo.getPersonId();
        RequestMeetingDialog.requestfrom = "people";
        RequestMeetingDialog.companyID = peopleBo.getCompanyId();
        RequestMeetingDialog.isSpeedNetworking = false;
        RequestMeetingDialog.Selected_people.clear();
        AfterEventHoursDialog.Selected_people.clear();
        AddMorePeople.mSelected.clear();
        People.listClickPosition = pos;
        Favorites.listClickPosition = pos;
        // Boolean.valueOf treats only "true", in any case, as true: "TRUE" opens the category
        // options, while "yes" or "1" open RequestMeetingDialog directly. The
        // AfterEventHoursDialog fields are set only on the category path.
        if (UservaluesModel.getLoginUserValues().getAllowAfterHours() != null && Boolean.valueOf(UservaluesModel.getLoginUserValues().getAllowAfterHours())) {
            AfterEventHoursDialog.Invitename = peopleBo.getPersonName();
            AfterEventHoursDialog.InviteId = peopleBo.getPersonId();
            AfterEventHoursDialog.requestfrom = "people";
            AfterEventHoursDialog.companyID = peopleBo.getCompanyId();
            AfterEventHoursDialog.people = peopleBo.getPersonId();
            new MeetingCategoryOptions(context, "people").show();
        } else
            context.startActivity(new Intent(context, RequestMeetingDialog.class));

    }

    /**
     * Entry point for messaging a person. In the lite mode the first check tests, it opens an
     * email to the person and returns, skipping every other check. Otherwise it mirrors the
     * meeting flow with message-specific alerts.
     */
    public static void callSendMsg(final Context context, final int pos, final People_BO peopleBo) {
        if (com.renveLia.Utils.checkLite() && UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().isLiteEvent) {
            EmailUtils.sendEmail(context, peopleBo.getEmail());
            return;
        }
        if (!Utils.checkProfileVisibility(context)) {
            // The target id is trimmed before comparing with the user's id, so ids padded with
            // spaces still count as "same person".
            if (!peopleBo.getPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                // Non-premium users of either checked build type are stopped before any
                // restriction lookup. The later premium check uses People.peoples at pos, so pos
                // must index that list.
                if ((BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) &&
                        !UservaluesModel.getLoginUserValues().isCNSPremiumUser())
                    Utils.showAlertDialog(context, UservaluesModel.getLoginUserValues().getCNSMessageAlert());
                else if (peopleBo.getMessageRestrictAlert().length() == 0) {
                    // With message restrictions on, the server decides: any non-empty content is
                    // shown as an alert, and empty content opens the conversation.
                    if (UservaluesModel.getAppSettings().isRestrictMsg()) {
                        if (NetworkCheck.CheckNetwork(context))
                            LoginMethods.callCheckMeetingAndMessageRestrictions(context, "Message", peopleBo.getPersonId(), "0", new AsyncDoneListener() {
                                @Override
                                public void onComplete(String content) {
                                    if (content.trim().length() > 0)
                                        Utils.showAlertDialog(context, content);
                                    else
                                        startSendMsgActivity(context, pos, peopleBo);
                                }
                            });
                        else
                            Utils.showNetworkOfFAlert(context);
                    } else
                        startSendMsgActivity(context, pos, peopleBo);
                } else if ((BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) &&
                        !UservaluesModel.getLoginUserValues().isCNSPremiumUser(People.peoples.get(pos).getParticipationId()))
                    Utils.showAlertDialog(context, UservaluesModel.getLoginUserValues().getCNSBasicMessageAlert());
                else
                    Utils.showAlertDialog(context, peopleBo.getMessageRestrictAlert());
            } else
                Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.messagesame));
        }

    }

    /**
     * Shows ConversationsDialog as a dialog fragment on the activity's support fragment manager,
     * so context must be an AppCompatActivity.
     */
    static void startSendMsgActivity(Context context, int pos, final People_BO peopleBo) {
        new ConversationsDialog(context, peopleBo.getPersonId(), 0, peopleBo.getPersonName(), false,null).show(((AppCompatActivity) context).getSupportFragmentManager(), "ConversationsDialog");
    }

    /**
     * Fetches the full-size photo URL for personId, sent as entityId with entity type "Person".
     * The listener is called only when the reply has a first Table row; on an error or an empty
     * reply, only the spinner is hidden.
     */
    public static void callGetOriginalPhoto(final String personId, final Context context, final ViewGroup viewGroup, final AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            if (viewGroup != null) {
                Utils.showProgessBar((Activity) context, true, viewGroup);
            } else {
                Utils.showProgessBar((Activity) context, true);
            }
            // The personId query parameter carries the logged-in user's id, not the person whose
            // photo is requested.
            RESTServiceCall.callGETMethod(context,
                    "People/GetOriginalPhoto?personId=" + UservaluesModel.getLoginUserValues().getUserId() +
                            "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&entityId=" + personId + "&entityType=" + "Person", null, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String str, JSONObject jsonObject) {
                            if (viewGroup != null) {
                                Utils.showProgessBar((Activity) context, false, viewGroup);
                            } else {
                                Utils.showProgessBar((Activity) context, false);
                            }
                            if (str == null && jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null
                                    && jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null) {
                                JSONArray table = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                if (table.optJSONObject(0) != null && listener != null)
                                    listener.onComplete(table.optJSONObject(0).optString("OriginalPhotoURL"));
                            }
                        }
                    });
        } else
            Utils.showNetworkOfFAlert(context);
    }

    /**
     * Refreshes the logged-in user's hidden-profile and can-request/can-send flags from the
     * server. It does nothing when offline and sends no callback either way.
     */
    public static void callIsPersonProfileHidden(final Context context) {
        if (NetworkCheck.CheckNetwork(context))
            RESTServiceCall.callGETMethod(context,
                    "People/IsPersonProfileHidden?personId=" + UservaluesModel.getLoginUserValues().getUserId() +
                            "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String str, JSONObject jsonObject) {
                            if (str == null && jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null
                                    && jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null) {
                                JSONArray table = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                // Only the first Table row is read, and only while login values
                                // exist, since the reply may arrive after they are cleared.
                                if (table.optJSONObject(0) != null && UservaluesModel.getLoginUserValues() != null) {
                                    JSONObject profileObj = table.optJSONObject(0);
                                    UservaluesModel.getLoginUserValues().setProfileHidden(profileObj.optBoolean("IsProfileHidden"));
                                    UservaluesModel.getLoginUserValues().setCanRequestMeeting(profileObj.optString("CanRequestMeeting"));
                                    UservaluesModel.getLoginUserValues().setCanSendMessage(profileObj.optString("CanSendMessage"));
                                }
                            }
                        }
                    });
    }

    /**
     * Checks a person into a session. The listener gets the whole ResultData object, and a
     * non-blank error is toasted. Errors while building the JSON body are swallowed, so then no
     * request is sent and no callback arrives.
     */
    public static void callManageCheckIn(final String personId, final String sessionId, final String type, final Activity context, boolean isCanBypassSessionAccessLevel, final AsyncObjListener listener) {
        if (NetworkCheck.CheckNetwork(context))
            try {
                JSONObject jsonobj = new JSONObject();
                jsonobj.put("personId", personId);
                jsonobj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                jsonobj.put("clientId", UservaluesModel.getLoginUserValues().getFkClientId());
                jsonobj.put("sessionId", sessionId);
                jsonobj.put("checkinType", type);
                jsonobj.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
                // Sent as a JSON boolean, not as text.
                jsonobj.put("canBypassSessionAccessLevel", isCanBypassSessionAccessLevel);
                Utils.showProgessBar(context, true);
                RESTServiceCall.callPostMethod(context, "People/ManageCheckIn", jsonobj, (error, jsonObject) -> {
                    Utils.showProgessBar(context, false);
                    if (error == null && jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        listener.onCompleted(jsonObject.optJSONObject("ResultData"));
                    } else if (error != null && error.trim().length() > 0)
                        Utils.showToast(context, error);
                });
            } catch (Exception e) {
            }
        else
            Utils.showNetworkOfFAlert(context);
    }

    /**
     * Undoes a check-in. The listener is called only when the reply carries a non-blank
     * DisplayMessage, which is toasted first; ResultMessage is then passed on.
     */
    public static void callManageUndoCheckIn(final String personId, final String sessionId, final String type, final Context context, final AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(context))
            try {
                JSONObject jsonobj = new JSONObject();
                jsonobj.put("personId", personId);
                jsonobj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                jsonobj.put("sessionId", sessionId);
                jsonobj.put("checkinType", type);
                jsonobj.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
                Utils.showProgessBar((Activity) context, true);
                RESTServiceCall.callPostMethod(context, "People/ManageUndoCheckIn", jsonobj, (error, jsonObject) -> {
                    Utils.showProgessBar((Activity) context, false);
                    if (error == null && jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optString("DisplayMessage") != null && jsonObject.optJSONObject("ResultData").optString("DisplayMessage").trim().length() > 0) {
                        Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                        listener.onComplete(jsonObject.optJSONObject("ResultData").optString("ResultMessage"));
                    } else if (error != null && error.trim().length() > 0)
                        Utils.showToast(context, error);
                });
            } catch (Exception e) {
            }
        else
            Utils.showNetworkOfFAlert(context);
    }

    /**
     * Check-in by scanned QR value instead of person id. The reply is handled like
     * callManageCheckIn, but errors while building the body are logged.
     */
    public static void callManageCheckInWithQRScanning(String qrCodeValue, String sessionId, Context context, boolean isCanBypassSessionAccessLevel, final AsyncObjListener listener) {
        if (NetworkCheck.CheckNetwork(context))
            try {
                JSONObject jsonobj = new JSONObject();
                jsonobj.put("qrCodeValue", qrCodeValue);
                jsonobj.put("sessionId", sessionId);
                jsonobj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                jsonobj.put("clientId", UservaluesModel.getLoginUserValues().getFkClientId());
                jsonobj.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
                jsonobj.put("canBypassSessionAccessLevel", isCanBypassSessionAccessLevel);
                Utils.showProgessBar((Activity) context, true);
                RESTServiceCall.callPostMethod(context, "People/ManageCheckInWithQRScanning", jsonobj, (error, jsonObject) -> {
                    Utils.showProgessBar((Activity) context, false);
                    if (error == null && jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        listener.onCompleted(jsonObject.optJSONObject("ResultData"));
                    } else if (error != null && error.trim().length() > 0)
                        Utils.showToast(context, error);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            Utils.showNetworkOfFAlert(context);
    }

    /**
     * Saves a lead. Only a SuccessCode of exactly 1 counts as success; other codes show
     * DisplayMessage as an alert, and request errors only hide the spinner.
     */
    public static void callManagePersonLeads(final Context context, JSONObject obj, final AsyncDoneListener listener) {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callPostMethod(context, "People/ManagePersonLeads_V2", obj, new AsyncJsonDoneListener() {
            public void resultJson(String error, JSONObject jsonObject) {
                Utils.showProgessBar((Activity) context, false);
                if (error == null && jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                    if (jsonObject.optJSONObject("ResultData").optInt("SuccessCode", 0) == 1) {
                        Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                        // The listener gets "SUCCESS" before any survey screen is launched.
                        if (listener != null)
                            listener.onComplete("SUCCESS");
                        // A positive SurveyId opens SurveyQuestions in scan mode. Its static
                        // fields are reset and set before starting, so stale titles from an
                        // earlier survey do not show.
                        if (jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optInt("SurveyId") > 0) {
                            SurveyQuestions.title = "";
                            SurveyQuestions.sessiontitle = "";
                            SurveyQuestions.surveyId = jsonObject.optJSONObject("ResultData").optInt("SurveyId");
                            SurveyQuestions.cmgFrom = "scan";
                            SurveyQuestions.personQRCodeId = jsonObject.optString("Id");
                            SurveyQuestions.LeadType = "Manual";
                            context.startActivity(new Intent(context, SurveyQuestions.class));
                        }
                    } else
                        Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                }
            }
        });
    }

    /**
     * Fetches the first profile-completeness row for the person or their company and passes its
     * JSON text to the listener. The listener is called without a null check, so callers must pass
     * one.
     */
    public static void callGetProfileCompleteness(final Context context, boolean isPeople, final AsyncDoneListener listener) {
        if (UservaluesModel.getLoginUserValues() != null) {
            String url = "People/Mobile_GetProfileCompleteness?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() +
                    "&personId=" + UservaluesModel.getLoginUserValues().getUserId() +
                    "&type=" + (isPeople ? "person" : "company");
            RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {
                public void resultJson(String error, JSONObject jsonObject) {
                    // Any non-null error stops processing; only a non-blank one is toasted.
                    if (error != null) {
                        if (error.trim().length() > 0)
                            Utils.showToast(context, error);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null
                            && jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ProfileCompleteness") != null) {
                        JSONArray arr_profileCompletness = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ProfileCompleteness");
                        if (arr_profileCompletness != null && arr_profileCompletness.length() > 0) {
                            JSONObject completenessObj = arr_profileCompletness.optJSONObject(0);
                            if (completenessObj != null) {
                                listener.onComplete(completenessObj.toString());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads help notes for profile completeness and opens ProfileCompletenessHelpDialog. The
     * dialog also opens when the ProfileCompleteness array is missing, in which case it receives
     * null.
     */
    public static void callGetProfileCompletenessHelpNotes(final Context context, boolean isPeople, final boolean showBack) {
        if (NetworkCheck.CheckNetwork(context)) {
            if (UservaluesModel.getLoginUserValues() != null) {
                Utils.showProgessBar((Activity) context, true);
                String url = "People/GetProfileCompletenessHelpNotes?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() +
                        "&personId=" + UservaluesModel.getLoginUserValues().getUserId() +
                        "&type=" + (isPeople ? "person" : "company");

                RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {
                    public void resultJson(String error, JSONObject jsonObject) {
                        Utils.showProgessBar((Activity) context, false);
                        if (error != null) {
                            if (error.trim().length() > 0)
                                Utils.showToast(context, error);
                        } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONArray arr_profileCompletness = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ProfileCompleteness");
                            JSONArray table1 = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table1");
                            // resultmsg comes from the first Table1 row, or "" when Table1 is
                            // missing or empty.
                            String resultmsg = (table1 != null && table1.length() > 0) ? table1.optJSONObject(0).optString("resultmsg") : "";
                            new ProfileCompletenessHelpDialog(context, arr_profileCompletness, resultmsg, showBack).show();
                        }
                    }
                });

            }
        } else
            Utils.showNetworkOfFAlert(context);
    }

    /**
     * Fetches the user's QR code data as a string. The listener gets Data, or "" when Data is null
     * or empty; on a request error it is not called.
     */
    public static void callGetMyQRCode(final Context context, final AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            if (UservaluesModel.getLoginUserValues() != null) {
                Utils.showProgessBar((Activity) context, true);
                String url = "People/GetMyQRCode?personId=" + UservaluesModel.getLoginUserValues().getUserId() +
                        "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();

                RESTServiceCall.callGETMethod(context, url, null, (error, jsonObject) -> {
                    Utils.showProgessBar(context, false);
                    if (error == null && jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        // isNull is checked first because optString would turn an explicit null
                        // into the text "null", which is non-empty.
                        if (!jsonObject.optJSONObject("ResultData").isNull("Data") &&
                                jsonObject.optJSONObject("ResultData").optString("Data").length() > 0)
                            listener.onComplete(jsonObject.optJSONObject("ResultData").optString("Data"));
                        else
                            listener.onComplete("");
                    }
                });
            }
        } else
            Utils.showNetworkOfFAlert(context);
    }
}
