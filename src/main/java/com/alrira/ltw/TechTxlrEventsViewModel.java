/*
 * Fetches the sub-conferences of the current conference from a REST endpoint and publishes them
 * through LiveData. setDependecy must be called first, because the network check, progress bar,
 * toast and request all use the stored Activity. Results go out on mEvents and the no-network case
 * on errorObserve. A failed or malformed response publishes null rather than an empty list.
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
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TechTxlrEventsViewModel extends ViewModel {
    /**
     * Only the no-network branch below sets this, with type 11; request failures are reported
     * through mEvents instead.
     */
    public final MutableLiveData<MyError> errorObserve = new MutableLiveData<>();
    private Activity mActivity;
    /**
     * Null means the request failed or the response lacked ResultData.Data; an empty list means
     * Table2 had no rows.
     */
    public final MutableLiveData<ArrayList<SubConfBoRT>> mEvents = new MutableLiveData<>();

    public void setDependecy(Activity activity){
        this.mActivity = activity;
    }


    public void getAllTechxlrSubConferences(){
        if(!NetworkCheck.CheckNetwork(this.mActivity)){
            // 11: no network
            errorObserve.setValue(new MyError(11,null));
            return;
        }
        Utils.showProgessBar(this.mActivity,true);
        Uri.Builder builder = new Uri.Builder();

        // A logged-in user sends both their conference and person ids; otherwise only the
        // conference chosen in SelectedEventModel is sent. The builder has no scheme or path, so
        // toString yields just the query, e.g. conference 5 and person 9 give
        // "People/GetAllSubConferencesByConferenceId?conferenceId=5&personId=9".
        if (UservaluesModel.getLoginUserValues() != null) {
            builder.appendQueryParameter("conferenceId",UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("personId",UservaluesModel.getLoginUserValues().getUserId());
        } else {
            builder.appendQueryParameter("conferenceId",SelectedEventModel.getConfId());
        }
        RESTServiceCall.callGETMethod(this.mActivity,"People/GetAllSubConferencesByConferenceId"+builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                // The progress bar is hidden before any branch, so it clears on every outcome.
                Utils.showProgessBar(TechTxlrEventsViewModel.this.mActivity,false);
                if(error!=null){
                    // An empty error string skips the toast but still publishes null.
                    if(error.length()>0){
                        Utils.showToast(TechTxlrEventsViewModel.this.mActivity,error);
                    }
                    mEvents.setValue(null);
                    return;
                }
                if(json==null || json.optJSONObject("ResultData")==null || json.optJSONObject("ResultData").optJSONObject("Data")==null){
                    mEvents.setValue(null);
                    return;
                }


                // Each Table2 row becomes one SubConfBoRT, and optString gives "" for a missing
                // key. The MobileLogo value is stored as navigateURL, which the activity later
                // opens as the row's page.
                JSONArray jsonArray = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table2");

                ArrayList<SubConfBoRT> myList = new ArrayList<>();
                for(int i=0;i<jsonArray.length();i++){

                    SubConfBoRT eventsBo = new SubConfBoRT();
                    eventsBo.subConfId = jsonArray.optJSONObject(i).optString("Id");
                    eventsBo.name = jsonArray.optJSONObject(i).optString("SubConferenceName");

                    eventsBo.navigateURL = jsonArray.optJSONObject(i).optString("MobileLogo");
                    myList.add(eventsBo);
                }
                mEvents.setValue(myList);
            }
        });

    }
}
