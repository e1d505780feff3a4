/*
 * Wraps the login and dashboard web service endpoints: most methods build a GET query or JSON POST
 * body from the logged-in user values in UservaluesModel and the selected event, send it through
 * RESTServiceCall, and handle the JSON reply in a callback. Replies are read from a ResultData
 * object, usually its Data child. The results are either stored in shared state (app settings,
 * DashboardActivity counters, local databases) or turned into objects passed to an
 * AsyncDoneListener or AsyncObjListener. callAppSettings chains into
 * callGetAllSubConferencesByConferenceId, so its listener hears the outcome of the sub-conference
 * sync. Theme images are decoded through MyImageUtils on an AsyncTask and cached as files in a
 * Theme folder.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.TagLine_Question_Bo;
import com.alrira.bo.ThemeLastUpdatedBo;
import com.alrira.bo.Timezone_Bo;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.db.CountsDatabase;
import com.alrira.db.EventsDatabase;
import com.alrira.db.entities.CountEntity;
import com.alrira.db.entities.ThemeBo;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncObjListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AppData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods plus one static field, so callers never create an instance; every
 * method returns at once and reports its result later through the listener it was given.
 */
public class LoginMethods {

    /**
     * Device-type suffix used to choose theme image keys. callGetMobileAppThemeSettings sets it
     * before each request, and the response callback reads this shared field when the callback
     * runs.
     */
    private static String type = "AndroidMobile";

    /**
     * Fetches the app settings for a conference in the user's chosen language. On a valid token it
     * parses them, then hands the same listener to the sub-conference sync. That listener
     * therefore gets "success" or "Failure" from that sync, or "Failure" here on a request error
     * or no network.
     */
    public static void callAppSettings(final Activity context, String confId, final AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            // Preferences are kept per conference, so the file name ends with the conference ID.
            // When no language has been chosen, "0" is sent as LanguageId.
            SharedPreferences getshared = context.getSharedPreferences("localization_pref" + confId, Context.MODE_PRIVATE);
            String cur_language_id = getshared.getString("language_id", "0");

            // The query string is joined by hand, so confId and the user values are sent as given,
            // without URL encoding.
            RESTServiceCall.callGETMethod(context, "Login/GetMobileAppSettings?conferenceId=" + confId + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&clientId=" + UservaluesModel.getLoginUserValues().getFkClientId() + "&LanguageId=" + cur_language_id, null, (errMsg, response) -> {
                if (errMsg != null) {
                    // The service's generic fetch error is swapped for a message that names app
                    // settings; any other error text is shown unchanged.
                    if (errMsg.equalsIgnoreCase("Error while fetching the data."))
                        Utils.showAlertDialog(context, "Error while loading app settings. Please try again.");
                    else
                        Utils.showAlertDialog(context, errMsg);

                    if (listener != null) {
                        listener.onComplete("Failure");
                    }
                } else {
                    JSONObject jsonObject = response.optJSONObject("ResultData");
                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null) {
                        JSONObject jsonData = jsonObject.optJSONObject("Data");
                        boolean isTokenValid = jsonObject.optBoolean("IsTokenValid");
                        // Settings are parsed only when the server says the token is still valid.
                        // With an invalid token, or a reply without Data, only an alert is shown
                        // and the listener is never called.
                        if (isTokenValid) {
                            RESTServiceCall.parseSettings(jsonData, context);
                            if (listener != null) {
                                // With a null listener the settings are still parsed, but the
                                // sub-conference sync is skipped entirely.
                                LoginMethods.callGetAllSubConferencesByConferenceId(context, listener);
                            }
                        } else {
                            Utils.showAlertDialog(context, jsonObject.optString("Message"));
                        }
                    } else {
                        // When ResultData itself is missing, a fixed message is used; when
                        // ResultData exists but lacks Data, the server's Message is shown, which
                        // may be empty.
                        String errorMessage = jsonObject != null ? jsonObject.optString("Message") : "Error while loading app settings. Please try again.";
                        Utils.showAlertDialog(context, errorMessage);
                    }

                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);
            listener.onComplete("Failure");
        }
    }

    /**
     * Reports when the conference theme was last changed. It has no network check and shows no
     * error. The listener is called only when the first Table row parses to a ThemeLastUpdatedBo
     * with a non-empty lastUpdatedTime, so callers must not wait for a reply in every other case.
     */
    public static void callGetThemeLastUpdated(final Context context, String confId, final AsyncObjListener listener) {
        RESTServiceCall.callGETMethod(context, "Login/GetThemeLastUpdated?conferenceId=" + confId, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String errMsg, JSONObject response) {
                if (errMsg == null && listener != null) {
                    JSONObject jsonObject = response.optJSONObject("ResultData");
                    // Only the first row of Data.Table is used; an empty or missing Table ends the
                    // callback silently.
                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optJSONObject("Data").optJSONArray("Table") != null && jsonObject.optJSONObject("Data").optJSONArray("Table").length() > 0) {
                        ThemeLastUpdatedBo obj = new Gson().fromJson(jsonObject.optJSONObject("Data").optJSONArray("Table").optJSONObject(0).toString(), ThemeLastUpdatedBo.class);
                        if (obj != null && obj.lastUpdatedTime != null && obj.lastUpdatedTime.length() > 0) {
                            listener.onCompleted(obj);
                        }
                    }
                }
            }
        });
    }


    /**
     * Loads the tagline question list for a person. Errors raise an alert only. The listener is
     * called only when Data is a non-empty array, so an empty list is never delivered.
     */
    public static void callGetTaglineQuestions(final Context context, String confId, String uId, final AsyncObjListener listener) {
        RESTServiceCall.callGETMethod(context, "Login/GetTaglineQuestions?conferenceId=" + confId + "&personId=" + uId, null, (errMsg, response) -> {
            if (errMsg != null) {
                Utils.showAlertDialog(context, errMsg);
            } else {
                if (listener != null) {
                    JSONObject jsonObject = response.optJSONObject("ResultData");
                    if (jsonObject != null && jsonObject.optJSONArray("Data") != null && jsonObject.optJSONArray("Data").length() > 0) {
                        // This local type shadows the class-level type field; it holds the Gson
                        // generic list type needed to deserialize into
                        // ArrayList<TagLine_Question_Bo>.
                        Type type = new TypeToken<ArrayList<TagLine_Question_Bo>>() {
                        }.getType();
                        ArrayList<TagLine_Question_Bo> obj = new Gson().fromJson(jsonObject.optJSONArray("Data").toString(), type);

                        listener.onCompleted(obj);
                    }
                }
            }
        });
    }

    /**
     * Loads every selectable time zone. Unlike the tagline query, there is no length check, so an
     * empty Timezones array reaches the listener as an empty list.
     */
    public static void callGetTimeZones(final Context context, final AsyncObjListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            RESTServiceCall.callGETMethod(context, "Login/GetTimeZones", null, (errMsg, response) -> {
                if (errMsg != null) {
                    Utils.showAlertDialog(context, errMsg);
                } else {
                    if (listener != null) {
                        JSONObject jsonObject = response.optJSONObject("ResultData");
                        // A missing Data or Timezones array ends the callback without a listener
                        // call.
                        if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optJSONObject("Data").optJSONArray("Timezones") != null) {
                            Type type = new TypeToken<ArrayList<Timezone_Bo>>() {
                            }.getType();
                            ArrayList<Timezone_Bo> obj = new Gson().fromJson(jsonObject.optJSONObject("Data").optJSONArray("Timezones").toString(), type);

                            listener.onCompleted(obj);
                        }
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Asks for the person's saved time zone. The listener receives the TimeZone string of the
     * first row, or null for a request error, a missing array or an empty array.
     */
    public static void callGetSelectedTimeZone(final Context context, String confId, String uId, final AsyncObjListener listener) {
        RESTServiceCall.callGETMethod(context, "Login/GetSelectedTimeZone?conferenceId=" + confId + "&personId=" + uId, null, (errMsg, response) -> {
            if (errMsg != null) {

                Utils.showAlertDialog(context, errMsg);
                listener.onCompleted(null);

            } else {
                if (listener != null) {
                    JSONObject jsonObject = response.optJSONObject("ResultData");
                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optJSONObject("Data").optJSONArray("TimeZone") != null && jsonObject.optJSONObject("Data").optJSONArray("TimeZone").length() > 0) {
                        // Only the TimeZone field of the first row is read; later rows are
                        // ignored.
                        String timeZoneId = jsonObject.optJSONObject("Data").optJSONArray("TimeZone").optJSONObject(0).getString("TimeZone");

                        listener.onCompleted(timeZoneId);
                    } else {
                        listener.onCompleted(null);
                    }
                }
            }
        });
    }

    /**
     * Loads the person's current tagline. The listener receives a TagLine_Question_Bo holding only
     * the answer and question ID, or null on error or when no Tagline row exists.
     */
    public static void callGetTagline(final Context context, String confId, String uId, final AsyncObjListener listener) {
        RESTServiceCall.callGETMethod(context, "Login/GetTagline?conferenceId=" + confId + "&personId=" + uId, null, (errMsg, response) -> {
            if (errMsg != null) {
                Utils.showAlertDialog(context, errMsg);
                listener.onCompleted(null);
            } else {
                if (listener != null) {
                    JSONObject jsonObject = response.optJSONObject("ResultData");
                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optJSONObject("Data").optJSONArray("Tagline") != null && jsonObject.optJSONObject("Data").optJSONArray("Tagline").length() > 0) {
                        JSONObject jsonObject2 = jsonObject.optJSONObject("Data").optJSONArray("Tagline").optJSONObject(0);
                        TagLine_Question_Bo tagline = new TagLine_Question_Bo();
                        tagline.setAnswer(jsonObject2.optString("Answer"));
                        // optInt yields 0 when QuestionId is absent, so a tagline with no question
                        // comes back with ID 0.
                        tagline.setQuestionId(jsonObject2.optInt("QuestionId"));
                        listener.onCompleted(tagline);
                    } else {
                        listener.onCompleted(null);
                    }
                }
            }
        });
    }

    /**
     * Mirrors the server's sub-conference list into the local Room table for the selected
     * conference. Every path ends in exactly one listener call, except when the reply arrives
     * without an error but ResultData or Data is missing; in that case the table is kept and
     * "success" is still reported.
     */
    public static void callGetAllSubConferencesByConferenceId(final Context context, final AsyncDoneListener listener) {

        // When there is no login, no settings, or sub-conferences are disabled, the local rows are
        // cleared and the call counts as a success without any request.
        if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isSubConfEnabled()) {

            if (NetworkCheck.CheckNetwork(context)) {
                // The request is keyed by the login user's conference ID, while the local delete
                // below uses SelectedEventModel's conference ID.
                RESTServiceCall.callGETMethod(context, "People/GetAllSubConferencesByConferenceId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String errMsg, JSONObject response) {
                        if (errMsg != null) {
                            Utils.showAlertDialog(context, errMsg);
                            listener.onComplete("Failure");
                        } else {
                            JSONObject jsonObject = response.optJSONObject("ResultData");
                            if (jsonObject != null && jsonObject.optJSONObject("Data") != null) {

                                // SubConferences holds plain sub-conferences and Table2 holds the
                                // multi sub-conference entries; both go into the same table and
                                // are told apart by IS_MULTI_SUB_CONF.
                                JSONArray subConf = jsonObject.optJSONObject("Data").optJSONArray("SubConferences");
                                JSONArray multiSubconf = jsonObject.optJSONObject("Data").optJSONArray("Table2");
                                // Old rows are deleted before the new ones are parsed. A reply
                                // with Data but no SubConferences array therefore leaves the table
                                // empty for this conference.
                                JRepository.getInstance().getSubConfDao().deleteSubconfTable(SelectedEventModel.getConfId());

                                // Table2 is read only inside this block, so multi sub-conference
                                // rows are stored only when SubConferences is also present.
                                if (subConf != null) {
                                    try {
                                        List<SubConfBoRT> textBos = new ArrayList<>();
                                        for (int i = 0; i < subConf.length(); i++) {
                                            SubConfBoRT textBo = new SubConfBoRT();
                                            textBo.subConfId = subConf.optJSONObject(i).optString("Id");
                                            textBo.name = subConf.optJSONObject(i).optString("SubConferenceName");
                                            textBo.DISPLAY_ORDER = subConf.optJSONObject(i).optString("DisplayOrder");
                                            textBo.logo = subConf.optJSONObject(i).optString("MobileLogo");
                                            textBo.CanDisplayInProfiles = subConf.optJSONObject(i).optBoolean("CanDisplayInProfiles");
                                            textBo.CanDisplayInAgenda = subConf.optJSONObject(i).optBoolean("CanDisplayInAgenda");
                                            textBo.CanDisplayInSponsors = subConf.optJSONObject(i).optBoolean("CanDisplayInSponsors");
                                            textBo.CanDisplayInSocialMedia = subConf.optJSONObject(i).optBoolean("CanDisplayInSocialMedia");
                                            textBo.CanDisplayInSpeakers = subConf.optJSONObject(i).optBoolean("CanDisplayInSpeakers");
                                            textBo.CanDisplayInExhibitors = subConf.optJSONObject(i).optBoolean("CanDisplayInExhibitors");
                                            // Stored as the text "false" rather than a boolean;
                                            // rows from Table2 get "true", and readers of the
                                            // table compare against these strings.
                                            textBo.IS_MULTI_SUB_CONF = "false";
                                            textBos.add(textBo);
                                        }

                                        if (multiSubconf != null) {
                                            for (int i = 0; i < multiSubconf.length(); i++) {
                                                SubConfBoRT textBo = new SubConfBoRT();
                                                textBo.subConfId = multiSubconf.optJSONObject(i).optString("Id");
                                                textBo.name = multiSubconf.optJSONObject(i).optString("SubConferenceName");
                                                textBo.DISPLAY_ORDER = multiSubconf.optJSONObject(i).optString("DisplayOrder");
                                                textBo.logo = multiSubconf.optJSONObject(i).optString("MobileLogo");
                                                textBo.CanDisplayInProfiles = multiSubconf.optJSONObject(i).optBoolean("CanDisplayInProfiles");
                                                textBo.CanDisplayInAgenda = multiSubconf.optJSONObject(i).optBoolean("CanDisplayInAgenda");
                                                textBo.CanDisplayInSponsors = multiSubconf.optJSONObject(i).optBoolean("CanDisplayInSponsors");
                                                textBo.CanDisplayInSocialMedia = multiSubconf.optJSONObject(i).optBoolean("CanDisplayInSocialMedia");
                                                textBo.CanDisplayInSpeakers = multiSubconf.optJSONObject(i).optBoolean("CanDisplayInSpeakers");
                                                textBo.CanDisplayInExhibitors = multiSubconf.optJSONObject(i).optBoolean("CanDisplayInExhibitors");
                                                textBo.IS_MULTI_SUB_CONF = "true";
                                                textBos.add(textBo);
                                            }
                                        }
                                        // All rows go in through one insert. For example, 3
                                        // SubConferences entries and 2 Table2 entries give 5 rows.
                                        JRepository.getInstance().getSubConfDao().insertAll(textBos);

                                    } catch (Exception e) {
                                        // A parse or insert failure is only logged. The delete
                                        // above has already run, and the listener below still
                                        // reports "success".
                                        e.printStackTrace();
                                    }

                                }
                            }
                            listener.onComplete("success");
                        }
                    }
                });
            } else {
                Utils.showNetworkOfFAlert(context);
                listener.onComplete("Failure");
            }

        } else {
            JRepository.getInstance().getSubConfDao().deleteSubconfTable(SelectedEventModel.getConfId());
            listener.onComplete("success");
        }
    }

    /**
     * Checks how many meetings and messages the user may still send to another person or company.
     * It writes the counts into the shared AppSettings_Bo and passes the server's ResultMessage to
     * the listener. No listener call happens on a request error, a missing ResultData or no
     * network.
     */
    public static void callCheckMeetingAndMessageRestrictions(final Context context, String type, String checkedPersonId, String checkedCompanyId, final AsyncDoneListener listener) {

        if (NetworkCheck.CheckNetwork(context)) {
            // The builder has only query parameters, so its string is
            // "?conferenceId=...&personId=..." with each value percent-encoded, ready to append to
            // the endpoint path.
            Uri.Builder uri = new Uri.Builder();
            uri.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            uri.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            uri.appendQueryParameter("type", type);
            uri.appendQueryParameter("checkedPersonId", checkedPersonId);
            uri.appendQueryParameter("checkedCompanyId", checkedCompanyId);

            RESTServiceCall.callGETMethod(context, "Login/CheckMeetingAndMessageRestrictions" + uri.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errMsg, JSONObject response) {
                    if (errMsg == null) {
                        JSONObject jsonObject = response.optJSONObject("ResultData");
                        if (jsonObject != null) {

                            if (jsonObject.optJSONObject("Data") != null) {

                                JSONArray Table = jsonObject.optJSONObject("Data").optJSONArray("Table");
                                // A missing or empty Table means no limit data. Both remaining
                                // counts are then set to -1, which readers must treat as distinct
                                // from a real zero.
                                if (Table != null && Table.length() > 0) {

                                    AppSettings_Bo appBO = UservaluesModel.getAppSettings();

                                    // Counts come from the first row only; optInt gives 0 for any
                                    // missing field, so a partial row reads as zero remaining.
                                    int meetingCount = Table.optJSONObject(0).optInt("RemainingMeetings");
                                    int messageCount = Table.optJSONObject(0).optInt("RemainingMessages");
                                    int totalMeetings = Table.optJSONObject(0).optInt("TotalNumberOfMeetingsSentOut");
                                    int meetingPending = Table.optJSONObject(0).optInt("MeetingPendingCount");

                                    appBO.setRemainMeetings(meetingCount);
                                    appBO.setRemainMessages(messageCount);

                                    appBO.totalNumberOfMeetingsSentOut = totalMeetings;
                                    appBO.meetingPendingCount = meetingPending;

                                    // The same settings object is written back, so any other code
                                    // holding UservaluesModel.getAppSettings() already sees the
                                    // new counts.
                                    UservaluesModel.setAppSettings(appBO);
                                } else {
                                    UservaluesModel.getAppSettings().setRemainMeetings(-1);
                                    UservaluesModel.getAppSettings().setRemainMessages(-1);
                                }
                            }
                            // isNull is true for both an absent key and a JSON null, so in either
                            // case the listener gets an empty string instead of text.
                            listener.onComplete(jsonObject.isNull("ResultMessage") ? "" : jsonObject.optString("ResultMessage"));
                        }
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Downloads theme colours, texts and background image URLs for the selected conference and
     * replaces the locally stored themes with them. The listener, if any, gets "" after every
     * reply, including failed ones, but is not called when offline.
     */
    public static void callGetMobileAppThemeSettings(final Activity context, final AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            // The type is reset first, so a value left by an earlier call on another screen size
            // cannot leak into this one.
            type = "AndroidMobile";

            // Order sets priority: a tablet always uses the tablet images, even if the flip or
            // plus flags are also set.
            if (context.getResources().getBoolean(R.bool.isTablet)) {
                type = "AndroidTablet";
            } else if (AppData.getIsMobileFlip(context)) {
                type = "AndroidFlip";
            } else if (AppData.getIsMobilePlus(context)) {
                type = "AndroidMobilePlus";
            }

            Uri.Builder uri = new Uri.Builder();
            uri.appendQueryParameter("conferenceId", SelectedEventModel.getConfId());

            // The extra false argument selects a RESTServiceCall overload whose effect is not
            // described here.
            RESTServiceCall.callGETMethod(context, "Login/GetMobileAppThemeSettings" + uri.toString(), null, false, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errMsg, JSONObject response) {
                    if (errMsg == null) {
                        // Old themes for this conference are removed as soon as the reply arrives
                        // without an error. If Data or ThemeSettings is then missing, the
                        // conference is left with no stored theme.
                        EventsDatabase.getInstance(context).eventsDao().deleteTheme(SelectedEventModel.getIntConfId());

                        JSONObject jsonObject = response.optJSONObject("ResultData");
                        if (jsonObject != null && jsonObject.optJSONObject("Data") != null) {
                            JSONArray ThemeSettings = jsonObject.optJSONObject("Data").optJSONArray("ThemeSettings");
                            if (ThemeSettings != null) {
                                ThemeBo themeBo;
                                for (int i = 0; i < ThemeSettings.length(); i++) {
                                    themeBo = new ThemeBo();
                                    JSONObject jsonObj = ThemeSettings.optJSONObject(i);
                                    // Each background image is stored under a key with the device
                                    // suffix, for example "Login Background Image_AndroidTablet".
                                    String loginbg_type = jsonObj.optString("Login Background Image_" + type);
                                    String dbbg_type = jsonObj.optString("Dashboard Background Image_" + type);

                                    // A value is used only if it is present and not blank.
                                    // Example: for AndroidFlip with a blank flip value and
                                    // "bg.png" under the AndroidMobilePlus key, loginUrl becomes
                                    // "bg.png". If that value is also blank, the AndroidMobile
                                    // value is used as is.
                                    if (!jsonObj.isNull("Login Background Image_" + type) && loginbg_type.trim().length() > 0) {
                                        themeBo.loginUrl = loginbg_type;
                                    } else {
                                        if (type.equals("AndroidFlip")) {
                                            String flip_loginbg_type = jsonObj.optString("Login Background Image_AndroidMobilePlus");
                                            if (!jsonObj.isNull("Login Background Image_AndroidMobilePlus") && flip_loginbg_type.trim().length() > 0) {
                                                themeBo.loginUrl = flip_loginbg_type;
                                            } else {
                                                String loginUrl = jsonObj.optString("Login Background Image_AndroidMobile");
                                                themeBo.loginUrl = loginUrl;
                                            }
                                        } else {
                                            // For types other than flip there is no fallback: the
                                            // same key is read again and stored whatever it holds.
                                            String loginUrl = jsonObj.optString("Login Background Image_" + type);
                                            themeBo.loginUrl = loginUrl;
                                        }
                                    }

                                    // Dashboard images follow the same fallback chain as login
                                    // images: the device key first, then for flip devices
                                    // AndroidMobilePlus, then AndroidMobile.
                                    if (!jsonObj.isNull("Dashboard Background Image_" + type) && dbbg_type.trim().length() > 0) {
                                        themeBo.dbUrl = dbbg_type;
                                    } else {
                                        if (type.equals("AndroidFlip")) {
                                            String flip_dbbg_type = jsonObj.optString("Dashboard Background Image_AndroidMobilePlus");
                                            if (!jsonObj.isNull("Dashboard Background Image_AndroidMobilePlus") && flip_dbbg_type.trim().length() > 0) {
                                                String dbUrl = jsonObj.optString("Dashboard Background Image_AndroidMobilePlus");

                                                themeBo.dbUrl = dbUrl;
                                            } else {
                                                String dbUrl = jsonObj.optString("Dashboard Background Image_AndroidMobile");

                                                themeBo.dbUrl = dbUrl;
                                            }
                                        } else {
                                            String dbUrl = jsonObj.optString("Dashboard Background Image_" + type);

                                            themeBo.dbUrl = dbUrl;
                                        }
                                    }

                                    // Text and colour fields have no per-device variant; absent
                                    // keys are stored as the empty strings optString returns.
                                    themeBo.loginBtnText = jsonObj.optString("Login Button Text");
                                    themeBo.loginBtnColor = jsonObj.optString("Login Button Color");
                                    themeBo.remeberText = jsonObj.optString("Remember Text");
                                    themeBo.remeberColor = jsonObj.optString("Remember Color");
                                    themeBo.retrieveBtnText = jsonObj.optString("Retrieve Text");
                                    themeBo.retrieveBtnColor = jsonObj.optString("Retrieve Color");
                                    themeBo.personNameFontColor = jsonObj.optString("Person Name Font Color");
                                    themeBo.happeningNowStripColor = jsonObj.optString("Happening Now Strip Color");
                                    // One ThemeBo row is inserted per entry in ThemeSettings, one
                                    // insert call at a time.
                                    EventsDatabase.getInstance(context).eventsDao().insertTheme(themeBo);
                                }
                            }
                        }
                    }

                    if (listener != null) {
                        listener.onComplete("");
                    }

                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Refreshes the dashboard badge counts for the logged-in user. They are kept in static
     * DashboardActivity fields, and the alert count is also saved to the counts database. The
     * listener gets "" after a successful reply, unless the server's Table9 flag logs the user out
     * first.
     */
    public static void callGetNotificationList(final Context context, final AsyncDoneListener listener) {
        // Without login values there is nothing to query, and the listener is never called.
        if (UservaluesModel.getLoginUserValues() == null) return;
        RESTServiceCall.callGETMethod(context, "Login/GetNotificationList?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String errMsg, JSONObject response) {

                if (errMsg == null) {
                    // Counters are zeroed before parsing, so any section missing from the reply
                    // shows as zero instead of keeping an old value. A request error leaves the
                    // old values.
                    DashboardActivity.MessagesCount = 0;
                    DashboardActivity.MeetingsCount = 0;
                    DashboardActivity.AlertsCount = 0;
                    DashboardActivity.GroupInvitations = 0;
                    DashboardActivity.BusinessCardsCount = 0;

                    JSONObject jsonObject = response.optJSONObject("ResultData");
                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null) {
                        JSONArray messagesArray = jsonObject.optJSONObject("Data").optJSONArray("Message");
                        if (messagesArray != null && messagesArray.length() > 0) {
                            // Each count comes from the first row of its own array, for example
                            // Data.Message[0].MessagesCount.
                            DashboardActivity.MessagesCount = messagesArray.optJSONObject(0).optInt("MessagesCount");
                        }
                        JSONArray GroupInvitationsArray = jsonObject.optJSONObject("Data").optJSONArray("GroupInvitations");
                        if (GroupInvitationsArray != null && GroupInvitationsArray.length() > 0) {
                            DashboardActivity.GroupInvitations = GroupInvitationsArray.optJSONObject(0).optInt("GroupInvitationsCount");
                        }

                        JSONArray meetingArray = jsonObject.optJSONObject("Data").optJSONArray("Meeting");
                        if (meetingArray != null && meetingArray.length() > 0) {
                            DashboardActivity.MeetingsCount = meetingArray.optJSONObject(0).optInt("MeetingsCount");
                        }

                        JSONArray alertArray = jsonObject.optJSONObject("Data").optJSONArray("Alert");
                        if (alertArray != null && alertArray.length() > 0) {
                            DashboardActivity.AlertsCount = alertArray.optJSONObject(0).optInt("AlertsCount");

                            // Only the alert count is persisted, keyed by type "Notifications",
                            // person and selected conference, so it can be read back later without
                            // this request.
                            CountEntity countEntity = new CountEntity();
                            countEntity.type = "Notifications";
                            countEntity.personId = UservaluesModel.getLoginUserValues().getUserId();
                            countEntity.confId = SelectedEventModel.getIntConfId();
                            countEntity.count = alertArray.optJSONObject(0).optInt("AlertsCount");
                            CountsDatabase.getInstance(context.getApplicationContext()).countsDao().insertCount(countEntity);
                        }

                        JSONArray businessCardArray = jsonObject.optJSONObject("Data").optJSONArray("BusinessCard");
                        if (businessCardArray != null && businessCardArray.length() > 0) {
                            DashboardActivity.BusinessCardsCount = businessCardArray.optJSONObject(0).optInt("BusinessCardsCount");
                        }

                        // Table9's first row carries a flag; a Value of "0" (case ignored) logs
                        // the user out, and the return skips the listener call.
                        JSONArray personMapStatus = jsonObject.optJSONObject("Data").optJSONArray("Table9");
                        if (personMapStatus != null && personMapStatus.length() > 0) {
                            if (personMapStatus.optJSONObject(0).optString("Value").equalsIgnoreCase("0")) {
                                Utils.logoutUser(context, true);
                                return;
                            }
                        }
                    }

                    if (listener != null) {
                        listener.onComplete("");
                    }
                }
            }
        });
    }

    /**
     * Tells the server that the user's interests were updated by sending a fixed flag of 1. The
     * reply is ignored and there is no callback, so callers cannot learn whether it worked.
     */
    public static void callManageIsUserInterestsUpdated(final Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("isUserInterestsUpdated", 1);

            RESTServiceCall.callPostMethod(context, "Login/ManageIsUserInterestsUpdated", jsonObject, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String errMsg, JSONObject response) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes a theme image from imageUrl, scales it to screen width and caches it as a file in
     * Theme/ under the app root directory. The listener gets the scaled bitmap on the main thread.
     * It gets null when the file was already cached, the URL is empty, or decoding failed.
     */
    public static void downloadThemeImage(final Activity context, final String imageUrl, final BitmapAsyncDoneListener listener) {
        new AsyncTask<Void, Void, Void>() {
            // The bitmap is held on the task object so that the background step can fill it and
            // onPostExecute can pass it on.
            Bitmap bitmap;

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Screen size is read from the activity's display and used both as decode
                    // bounds and as the target width.
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    int height = displaymetrics.heightPixels;
                    int width = displaymetrics.widthPixels;
                    // Missing folders are created first, so that writing the file below has a
                    // directory to go into.
                    File sdcard = new File(NetworkCheck.getRootDirectory(context) + "Theme/");
                    if (!sdcard.exists()) {
                        sdcard.mkdirs();
                    }

                    if (imageUrl.length() > 0) {

                        // The cache file is named after the last path segment of the URL, for
                        // example "images/theme/bg.jpg" becomes "bg.jpg". Two URLs ending in the
                        // same name share one file.
                        String imageName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1).trim();
                        File imgFile = new File(sdcard, imageName);
                        // An existing file is never decoded or overwritten, so the listener then
                        // receives null and the caller must load the cached file itself.
                        if (!imgFile.exists()) {

                            try {

                                // A decode failure is only logged; bitmap stays null and nothing
                                // is written.
                                bitmap = MyImageUtils.decodeBitmapFromFile(imageUrl, width, height);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (bitmap != null) {
                                // scale to screen width, keeping the aspect ratio
                                float scale = width / (float) bitmap.getWidth();
                                int newWidth = width;
                                // Example: on a 1080-pixel-wide screen, a 540×960 bitmap gives
                                // scale 2.0 and is resized to 1080×1920.
                                int newHeight = (int) (bitmap.getHeight() * scale);
                                bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

                                try {
                                    OutputStream out = new FileOutputStream(imgFile);
                                    // The output format follows the URL suffix, compared in lower
                                    // case: webp gives WEBP, jpg or jpeg gives JPEG, and anything
                                    // else gives PNG, where the quality value of 100 has no
                                    // effect.
                                    if (imageUrl.toLowerCase().endsWith("webp")) {
                                        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
                                    } else if (imageUrl.toLowerCase().endsWith("jpg") || imageUrl.toLowerCase().endsWith("jpeg")) {
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    } else {
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                    }
                                    out.flush();
                                    out.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // All errors in the background step are caught and logged, so onPostExecute always
                // runs and the listener is always called when given.
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (listener != null) {
                    listener.onComplete(bitmap);
                }
            }
        }.execute();
    }

    /**
     * Same as the overload above, except the Theme folder is under the root directory for the
     * given confId, not the one chosen by NetworkCheck's single-argument form.
     */
    public static void downloadThemeImage(final Activity context, final String imageUrl, final int confId, final BitmapAsyncDoneListener listener) {
        new AsyncTask<Void, Void, Void>() {
            Bitmap bitmap;

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    int height = displaymetrics.heightPixels;
                    int width = displaymetrics.widthPixels;
                    // Passing confId keeps cached theme images apart per conference.
                    File sdcard = new File(NetworkCheck.getRootDirectory(context, confId) + "Theme/");
                    if (!sdcard.exists()) {
                        sdcard.mkdirs();
                    }

                    if (imageUrl.length() > 0) {

                        // File name, cache check, scaling and format choice match the other
                        // overload.
                        String imageName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1).trim();
                        File imgFile = new File(sdcard, imageName);
                        if (!imgFile.exists()) {

                            try {
                                bitmap = MyImageUtils.decodeBitmapFromFile(imageUrl, width, height);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The scaling example for the other overload applies unchanged here.
                            if (bitmap != null) {
                                // scale to screen width, keeping the aspect ratio
                                float scale = width / (float) bitmap.getWidth();
                                int newWidth = width;
                                int newHeight = (int) (bitmap.getHeight() * scale);
                                bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

                                try {
                                    OutputStream out = new FileOutputStream(imgFile);
                                    if (imageUrl.toLowerCase().endsWith("webp")) {
                                        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
                                    } else if (imageUrl.toLowerCase().endsWith("jpg") || imageUrl.toLowerCase().endsWith("jpeg")) {
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    } else {
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                    }
                                    out.flush();
                                    out.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (listener != null) {
                    // Runs on the main thread after the background step, with a null bitmap when
                    // nothing new was decoded.
                    listener.onComplete(bitmap);
                }
            }
        }.execute();
    }

    /**
     * Sends the user's confirmation together with the chosen tagline and time zone. It handles the
     * reply and reports "success" or "failure" to the listener, sometimes only after the user taps
     * a button in an alert. questionBo must be non-null, because it is read before the request is
     * made.
     */
    public static void callUpdateConfirmation_Milken(Context context, boolean isConfirmed, TagLine_Question_Bo questionBo, Timezone_Bo timezoneBo, AsyncDoneListener listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("isUserAllowed", isConfirmed);
            jsonObject.put("tagline", (questionBo.getQuestionHintMessage() != null && questionBo.getQuestionHintMessage().length() > 0) ? (questionBo.getQuestion() + " " + questionBo.getAnswer() + ".") : "");
            jsonObject.put("questionId", questionBo.getQuestionId());
            // With no time zone selected, 0 is sent as the ID.
            if (timezoneBo != null) {
                jsonObject.put("timeZoneId", timezoneBo.getId());
            } else {
                jsonObject.put("timeZoneId", 0);
            }


            RESTServiceCall.callPostMethod(context, "Login/UpdateConfirmation_Milken_V2", jsonObject, (errMsg, object) -> {
                if (errMsg != null) {
                    Utils.showAlertDialog(context, errMsg);
                    listener.onComplete("failure");
                } else {
                    if (object != null) {
                        // PeopleMethods.callIsPersonProfileHidden is started on every non-null
                        // reply, before the result message is checked.
                        PeopleMethods.callIsPersonProfileHidden(context);

                        if (object.optJSONObject("ResultData") != null && object.optJSONObject("ResultData").optString("ResultMessage").length() > 0) {

                            String msg = object.optJSONObject("ResultData").optString("ResultMessage");
                            // A ResultMessage of exactly "1~" (case ignored) means success with
                            // nothing to show, so the listener is told at once.
                            if (msg.equalsIgnoreCase("1~")) {
                                listener.onComplete("success");

                            } else {
                                // Messages take the form code~text, and only the text is shown.
                                // For example "0~Wait for approval" splits into "0" and "Wait for
                                // approval". The limit of -1 keeps an empty text after a trailing
                                // tilde.
                                if (msg.contains("~")) {
                                    msg = msg.split("~", -1)[1];
                                }

                                // Here the listener's answer depends on the user: the positive
                                // button reports "success" and the negative one "failure".
                                MyAlertUtils.showInfoAlert(context, Utils.convertHTMLTEXT(msg).toString(), StringsModel.getValue(StringsModel.login_btn), R.drawable.success_alert, null, new MyAlertListener() {
                                    @Override
                                    public void posBtnClicked() {
                                        listener.onComplete("success");
                                    }

                                    @Override
                                    public void negBtnClicked() {
                                        listener.onComplete("failure");
                                    }
                                });
                            }
                        } else {
                            // A reply without ResultData or with an empty ResultMessage counts as
                            // failure. A null reply object leads to no listener call at all.
                            listener.onComplete("failure");
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a new tagline for the user. The listener gets "success" when the server returns any
     * non-empty ResultMessage, which is also shown as a toast, and "failure" on error, on an empty
     * message or when offline.
     */
    public static void callUpdateTagline(Context context, TagLine_Question_Bo questionBo, AsyncDoneListener listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            // The tagline text is composed by the same rule as in callUpdateConfirmation_Milken.
            jsonObject.put("tagline", (questionBo.getQuestionHintMessage() != null && questionBo.getQuestionHintMessage().length() > 0) ? (questionBo.getQuestion() + " " + questionBo.getAnswer() + ".") : "");
            jsonObject.put("questionId", questionBo.getQuestionId());

            // The body is built before the network check, so a null questionBo fails in the try
            // block even when offline.
            if (NetworkCheck.CheckNetwork(context)) {
                RESTServiceCall.callPostMethod(context, "Login/UpdateTagline", jsonObject, (errMsg, object) -> {
                    if (errMsg != null) {
                        Utils.showAlertDialog(context, errMsg);
                        listener.onComplete("failure");
                    } else {
                        if (object != null) {
                            if (object.optJSONObject("ResultData") != null && object.optJSONObject("ResultData").optString("ResultMessage").length() > 0) {
                                String msg = object.optJSONObject("ResultData").optString("ResultMessage");
                                // The listener is notified before the toast appears, so it may
                                // move to another screen while the message is shown.
                                listener.onComplete("success");
                                Utils.showToast(context, msg);
                            } else {
                                listener.onComplete("failure");
                            }
                        }
                    }
                });
            } else {
                Utils.showNetworkOfFAlert(context);
                listener.onComplete("failure");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the user's selected time zone while a progress bar is shown. The listener gets
     * "success" with a toast of the server message, or "failure". timezoneBo must be non-null.
     */
    public static void callUpdateTimeZone(Context context, Timezone_Bo timezoneBo, AsyncDoneListener listener) {
        try {
            // The progress bar is shown before the body is built, and the callback hides it before
            // handling any result.
            Utils.showProgessBar(context, true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("timeZoneId", timezoneBo.getId());

            RESTServiceCall.callPostMethod(context, "Login/UpdateTimeZone", jsonObject, (errMsg, object) -> {

                Utils.showProgessBar(context, false);

                if (errMsg != null) {
                    Utils.showAlertDialog(context, errMsg);
                    listener.onComplete("failure");
                } else {
                    if (object != null) {
                        if (object.optJSONObject("ResultData") != null && object.optJSONObject("ResultData").optString("ResultMessage").length() > 0) {

                            String msg = object.optJSONObject("ResultData").optString("ResultMessage");
                            // As with the tagline update, the listener runs before the toast.
                            listener.onComplete("success");
                            Utils.showToast(context, msg);

                        } else {
                            listener.onComplete("failure");
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to format a date and start time for display, using the event and user time
     * zone settings. The listener gets the Data string, or "" if Data is absent, and hears nothing
     * on a request error or a missing ResultData.
     */
    public static void callGetDisplayDateTime(final Context context, String targetDate, String timeSlot, final AsyncDoneListener listener) {

        Uri.Builder data = new Uri.Builder();
        data.appendQueryParameter("TargetDate", targetDate);
        data.appendQueryParameter("StartTime", timeSlot);
        // No end time is sent and isDateInclude is always "false", so only the start time is
        // formatted.
        data.appendQueryParameter("EndTime", "");
        data.appendQueryParameter("isDateInclude", "false");
        // The boolean flags are sent as the text "true" or "false" through string concatenation.
        data.appendQueryParameter("IsVirtualEvent", "" + UservaluesModel.getLoginUserValues().IsVirtualEvent);
        data.appendQueryParameter("IsTimeZoneSelection", "" + UservaluesModel.getAppSettings().isAllowUserTimezoneSelection); /*Show time zone selection or not*/
        data.appendQueryParameter("IsDisplayUserAndEventTimezones", "" + UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones);
        data.appendQueryParameter("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId); /*Event time zone ID*/
        data.appendQueryParameter("Timezone", UservaluesModel.getLoginUserValues().eventTimeZone); /*Event time zone*/
        data.appendQueryParameter("UserTimezoneId", UservaluesModel.getLoginUserValues().personTimeZoneId); /*User time zone ID*/
        data.appendQueryParameter("UserTimezone", UservaluesModel.getLoginUserValues().personTimeZone); /*User time zone*/

        // This request goes through RESTServiceCall's separate display date-time method, not
        // callGETMethod.
        RESTServiceCall.callGetDisplayDateTime(context, "Login/GetDisplayDateTime" + data.toString(), null, (errMsg, object) -> {
            if (errMsg == null) {
                JSONObject jsonObject = object.optJSONObject("ResultData");
                if (jsonObject != null) {
                    if (listener != null) {
                        listener.onComplete(jsonObject.optString("Data", ""));
                    }
                }
            }
        });
    }

    /**
     * Sets whether the user's profile is public. The listener gets "success" only when
     * ResultData.IsSuccess is true, and "failure" on error, on false, or on a missing ResultData.
     */
    public static void callUpdateProfileVisibility(final Context context, boolean isVisible, AsyncDoneListener listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            // This endpoint's body keys start with a capital letter, unlike the lower-case keys
            // used by the other POST calls here.
            jsonObject.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("IsPublic", isVisible);

            RESTServiceCall.callPostMethod(context, "Login/UpdateProfileVisibility", jsonObject, (errMsg, object) -> {
                if (errMsg != null) {
                    Utils.showAlertDialog(context, errMsg);
                    listener.onComplete("failure");
                } else {
                    if (object != null) {
                        if (object.optJSONObject("ResultData") != null) {
                            // optBoolean yields false when IsSuccess is absent, so an unclear
                            // reply counts as failure.
                            boolean isSuccess = object.optJSONObject("ResultData").optBoolean("IsSuccess");

                            listener.onComplete(isSuccess ? "success" : "failure");
                        } else {
                            listener.onComplete("failure");
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapts AsyncDoneListener so that an implementer writes only onSucceess and can still be
     * passed to any method here that takes an AsyncDoneListener.
     */
    public interface LoginInterface extends AsyncDoneListener {
        void onSucceess(String condition);

        @Override
        default void onComplete(String strRes) {
            onSucceess(strRes);
        }
    }
}
