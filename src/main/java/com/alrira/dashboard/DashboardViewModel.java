/*
 * Backs the dashboard screen by loading the sessions now running for the logged-in user and by
 * refreshing notification counts, and publishes the results through LiveData fields the screen
 * observes. setDependecy must be called first, because both loaders use the stored Activity for
 * preferences, network checks and REST calls. Without a logged-in user, both loaders stop before
 * making any request. Session results arrive in a callback, are parsed from JSON into Agenda_BO
 * objects and posted to curSessionsLiveData; a finished count refresh is signalled as a
 * COUNTS_UPDATED event on dashboardEventObserve.
 */
package com.alrira.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alrira.NetworkCheck;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.MyError;
import com.alrira.bo.ThemeLastUpdatedBo;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardViewModel extends ViewModel {

    private Activity mActivity;

    /**
     * Each value is a MyError whose first argument is a DashBoardEvents code.
     */
    public final MutableLiveData<MyError> dashboardEventObserve = new MutableLiveData<>();
    public final MutableLiveData<ThemeLastUpdatedBo> themeLastUpdateObserve = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Agenda_BO>> curSessionsLiveData = new MutableLiveData<>();

    public void setDependecy(Activity mActivity) {
        this.mActivity = mActivity;

    }

    /**
     * Package-private, so only classes in com.alrira.dashboard can start this load.
     */
    void callCurretnSessions() {
        if (UservaluesModel.getLoginUserValues() == null) {

            return;
        }
        // The URL ends with "languageId=" and the id appended below completes it; for example,
        // conference 5 and user 12 give "...conferenceId=5&personId=12&languageId=" before the
        // suffix.
        String url = "Agenda/GetCurrentSessions?conferenceId=" + UservaluesModel.getLoginUserValues()
                .getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues()
                .getUserId() + "&languageId=";

        // Language settings are kept per conference, in a preferences file named
        // "localization_pref" followed by the conference id.
        SharedPreferences preferences = mActivity.getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);
        String languageName = preferences.getString("language_name", "");
        // English is always sent as language id 0; any other stored name sends the saved
        // language_id, or 0 if none is saved.
        if (languageName.equalsIgnoreCase("English")) {
            url = url + "0";
        } else {

            url = url + preferences.getString("language_id", "0");
        }

        RESTServiceCall.callGETMethod(mActivity, url, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String serverRes, JSONObject jsonOb) {

                ArrayList<Agenda_BO> agendaArr = new ArrayList<>();


                try {
                    // Parsing runs only when serverRes is null and a JSON body is present; in
                    // every other case the empty list is still posted below, so observers receive
                    // no sessions.
                    if (serverRes == null && jsonOb != null) {
                        if (jsonOb.optJSONObject("ResultData") != null) {


                            JSONObject obj_data = jsonOb.optJSONObject("ResultData").optJSONObject("Data");
                            if (obj_data != null) {
                                JSONArray tod_arr = obj_data.optJSONArray("Sessions");

                                if (tod_arr != null && tod_arr.length() > 0) {
                                    for (int i = 0; i < tod_arr.length(); i++) {

                                        // The cast throws if an entry is not a JSON object; the
                                        // catch then skips setValue, so a partly parsed list is
                                        // never posted.
                                        JSONObject obj = (JSONObject) tod_arr.get(i);

                                        Agenda_BO agenda_bo = new Agenda_BO();
                                        agenda_bo.setTitle(obj.optString("Title"));
                                        agenda_bo.setDate(obj.optString("Date"));
                                        agenda_bo.setSummary(obj.optString("Summary"));
                                        // Only "&amp;" is unescaped, and only in Location.
                                        agenda_bo.setLocation(obj.optString("Location").replaceAll("&amp;", "&"));
                                        agenda_bo.setPkNewsAndEventsId(obj.optString("PKNewsAndEventsId"));
                                        agenda_bo.setStartTime(obj.optString("StartTime"));
                                        agenda_bo.setEndTime(obj.optString("EndTime"));

                                        // Time shows a range only when EndTime is present and
                                        // non-empty, e.g. "10:00" and "11:00" give "10:00 -
                                        // 11:00"; otherwise it is the start time alone.
                                        if (!obj.isNull("EndTime") && obj.optString("EndTime").length() > 0) {
                                            agenda_bo.setTime(obj.optString("StartTime") + " - " + obj.optString("EndTime"));
                                        } else {
                                            agenda_bo.setTime(obj.optString("StartTime"));
                                        }
                                        agenda_bo.setAddedSchedule(obj.optBoolean("CheckSchedule"));
                                        agenda_bo.setSpeaker(obj.optString("Speakers"));
                                        agenda_bo.setModerator(obj.optString("Moderators"));
                                        agenda_bo.setTrackName(obj.optString("TrackName"));
                                        agenda_bo.setFormatedDate(obj.optString("AgendaDate"));
                                        agendaArr.add(agenda_bo);
                                    }
                                }


                            }
                        }

                    }
                    // LiveData.setValue must run on the main thread, so this callback has to be
                    // delivered there.
                    curSessionsLiveData.setValue(agendaArr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing when no user is logged in or the network check fails; otherwise it requests the
     * notification list and, when that completes, emits COUNTS_UPDATED with a null second
     * argument, whatever the response string holds.
     */
    public void refreshCounts() {

        if (UservaluesModel.getLoginUserValues() == null) {

        } else if (NetworkCheck.CheckNetwork(mActivity)) {


            LoginMethods.callGetNotificationList(mActivity, new AsyncDoneListener() {
                @Override
                public void onComplete(String strRes) {
                    dashboardEventObserve.setValue(new MyError(DashBoardEvents.COUNTS_UPDATED, null));
                }
            });






        }
    }
}
