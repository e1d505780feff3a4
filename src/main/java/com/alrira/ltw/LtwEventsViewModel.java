/*
 * Loads the signed-in person's subconferences from the REST service and publishes them through
 * LiveData for LtwEventsActivty. setDependecy must be called before getPersonSubconferences,
 * because the activity is used for the network check, progress bar, toasts and the request.
 * Results go to mEvents, and a missing network is reported to errorObserve as type 11.
 */
package com.alrira.ltw;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.bo.MyError;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LtwEventsViewModel extends ViewModel {
    private Activity mActivity;
    public final MutableLiveData<MyError> errorObserve = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<SubConfBoRT>> mEvents = new MutableLiveData<>();

    public void setDependecy(Activity activity) {
        mActivity = activity;
    }

    public void getPersonSubconferences() {
        // Without login values nothing is requested and neither LiveData changes.
        if (UservaluesModel.getLoginUserValues() == null) return;
        if (NetworkCheck.CheckNetwork(mActivity)) {
            Utils.showProgessBar(mActivity, true);
            Uri.Builder builder = new Uri.Builder();
            // With only query parameters set, the builder's string is just the query, for example
            // ?conferenceId=7&personId=42. That string is appended to the endpoint path.
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            RESTServiceCall.callGETMethod(mActivity, "People/GetPersonSubconferences" + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String ErrorMessage, JSONObject jsonObject) {
                    // The progress bar is hidden first, so every outcome, error or success, clears
                    // it.
                    Utils.showProgessBar(mActivity, false);
                    if (ErrorMessage != null) {
                        if (ErrorMessage.length() > 0)
                            Utils.showToast(mActivity, ErrorMessage);

                        // Any error, even one with an empty message, publishes null so the screen
                        // shows its empty state.
                        mEvents.setValue(null);
                    } else {
                        if (jsonObject == null || jsonObject.optJSONObject("ResultData") == null || jsonObject.optJSONObject("ResultData").optJSONObject("Data") == null) {
                            mEvents.setValue(null);
                            return;
                        }
                        JSONArray subConfs = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PersonSubConferences");

                        if (subConfs != null && subConfs.length() > 0) {
                            ArrayList<SubConfBoRT> events = new ArrayList<>();
                            SubConfBoRT subConf;
                            for (int i = 0; i < subConfs.length(); i++) {
                                subConf = new SubConfBoRT();

                                // optString returns an empty string for a missing key. A row
                                // without NavigateURL therefore opens the menu flow rather than
                                // the web view when tapped.
                                subConf.subConfId = subConfs.optJSONObject(i).optString("Id");
                                subConf.name = subConfs.optJSONObject(i).optString("SubConferenceName");
                                subConf.navigateURL = subConfs.optJSONObject(i).optString("NavigateURL");
                                events.add(subConf);
                            }
                            mEvents.setValue(events);
                        } else mEvents.setValue(null);
                    }
                }
            });
        } else errorObserve.setValue(new MyError(11, null));
    }
}
