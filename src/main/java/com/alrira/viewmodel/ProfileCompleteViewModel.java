/*
 * Tracks, as four Boolean LiveData values, whether the user's personal and organisation profiles
 * count as complete and whether their completion prompts count as closed. The constructor sets all
 * four to false and then forces some to true from settings. A fixed conference id closes both
 * prompts, disabled personal editing marks the personal profile complete and closes its prompt,
 * and disabled company editing does the same for the organisation. callGetProfileCompleteness
 * repeats these checks in a fixed order that returns at the first match; only when none matches
 * does it ask the server for the person's or the company's completeness percentage.
 */
package com.alrira.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alrira.NetworkCheck;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.renveLia.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileCompleteViewModel extends AndroidViewModel {

    /**
     * All four are written with setValue, so the constructor and callers must run on the main
     * thread.
     */
    public final MutableLiveData<Boolean> isProfileCompleted;
    public final MutableLiveData<Boolean> isOrgProfileCompleted ;
    public final MutableLiveData<Boolean>  isProfileCMCloseClicked;
    public final MutableLiveData<Boolean>  isOrgCMCloseClicked;
    Application mApplication;

    public ProfileCompleteViewModel(Application application) {
        super(application);
        mApplication =  application;
        isProfileCompleted =  new MutableLiveData<>();
        isOrgProfileCompleted = new MutableLiveData<>();
        isProfileCMCloseClicked = new MutableLiveData<>();
        isOrgCMCloseClicked = new MutableLiveData<>();
        isProfileCompleted.setValue(false);
        isOrgProfileCompleted.setValue(false);
        isProfileCMCloseClicked.setValue(false);
        isOrgCMCloseClicked.setValue(false);

        // For this one conference id both prompts count as closed, but neither profile is marked
        // complete.
        if(UservaluesModel.getLoginUserValues() != null &&
                UservaluesModel.getLoginUserValues().getFkConferenceId().
                        equals("3956")){
            isProfileCMCloseClicked.setValue(true);
            isOrgCMCloseClicked.setValue(true);
        }
        if(!ConfPrefData.isUsersCanEditPersonalProfile(mApplication)){
            isProfileCompleted.setValue(true);
            isProfileCMCloseClicked.setValue(true);
        }
        if(UservaluesModel.getAppSettings() != null &&
                !UservaluesModel.getAppSettings().isUsersCanEditCompanyProfile()){
            isOrgProfileCompleted.setValue(true);
            isOrgCMCloseClicked.setValue(true);
        }
    }

    /**
     * isInPeople chooses between the person check and the company check. The company-editing check
     * runs whatever isInPeople is, so a person request also returns early, with no server call,
     * when company editing is disabled.
     */
    public void callGetProfileCompleteness(final boolean isInPeople){

        // In lite mode both prompts are closed, and the completeness flags are left as they are.
        if(Utils.checkLite()){
            isProfileCMCloseClicked.setValue(true);
            isOrgCMCloseClicked.setValue(true);
            return;
        }

        if(UservaluesModel.getLoginUserValues() != null &&
                UservaluesModel.getLoginUserValues().getFkConferenceId().
                        equals("3956")){
            isProfileCMCloseClicked.setValue(true);
            isOrgCMCloseClicked.setValue(true);
            return;
        }

        if(isInPeople && !ConfPrefData.isUsersCanEditPersonalProfile(mApplication)){
            isProfileCompleted.setValue(true);
            isProfileCMCloseClicked.setValue(true);
            return;
        }
        if(UservaluesModel.getAppSettings() != null &&
                !UservaluesModel.getAppSettings().isUsersCanEditCompanyProfile()){
            isOrgProfileCompleted.setValue(true);
            isOrgCMCloseClicked.setValue(true);
            return;
        }
        // Without a logged-in user or a network connection nothing changes; the values keep
        // whatever the constructor or an earlier call set.
        if(UservaluesModel.getLoginUserValues() != null && NetworkCheck.CheckNetwork(mApplication)) {
            RESTServiceCall.callGETMethod(mApplication.getApplicationContext(), "People/Mobile_GetProfileCompleteness" +
                    "?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() +
                    "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&type=" +
                    (isInPeople ? "person" : "company"), null,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String exceptionResult, JSONObject resultJSON) {
                            // Every level is read with opt methods, so a missing field, an empty
                            // array or an error response leaves the flags unchanged.
                            if (exceptionResult == null && resultJSON != null &&
                                    resultJSON.optJSONObject("ResultData") != null &&
                                    resultJSON.optJSONObject("ResultData").optJSONObject("Data") != null &&
                                    resultJSON.optJSONObject("ResultData").optJSONObject("Data").
                                            optJSONArray("ProfileCompleteness") != null &&
                                    resultJSON.optJSONObject("ResultData").optJSONObject("Data").
                                            optJSONArray("ProfileCompleteness").length() > 0) {
                                JSONArray profileCompleteness = resultJSON.optJSONObject("ResultData").
                                        optJSONObject("Data").optJSONArray("ProfileCompleteness");
                                JSONObject responseObj = profileCompleteness.optJSONObject(0);
                                if (responseObj != null) {
                                    try {
                                        if (isInPeople) {
                                            // optInt yields 0 for a missing Percen, so absent data
                                            // reads as incomplete; 100 or more marks the profile
                                            // complete, while for example 85 gives false. Because
                                            // setValue is used here, the listener must be called
                                            // on the main thread.
                                            isProfileCompleted.setValue(responseObj.optInt("Percen") >= 100);
                                        } else {
                                            isOrgProfileCompleted.setValue(responseObj.optInt("Percen") >= 100);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
        }
    }
}
