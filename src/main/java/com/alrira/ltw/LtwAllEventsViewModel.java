/*
 * Fetches event listings for the logged-in user's conference from the REST service and publishes
 * them through LiveData that the list screen observes. getLTWEvents sends every search field as a
 * query parameter. A failure or missing data posts null to mLTWEvents, and having no network posts
 * an error of type 11 to errorObserve instead of making the call.
 */
package com.alrira.ltw;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.NetworkCheck;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.MyError;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LtwAllEventsViewModel extends ViewModel {
    public final MutableLiveData<ArrayList<Ltw_EventsBo>> mLTWEvents=new MutableLiveData<>();
    public final MutableLiveData<MyError> errorObserve=new MutableLiveData<>();
    private Activity mActivity;
    /**
     * Must be called before getLTWEvents. The activity is used for the network check, the progress
     * bar, toasts and the REST call.
     */
    public void setDependecy(Activity activity){
        mActivity=activity;
    }

    /**
     * The parameters object must not be null; it is read, not changed.
     */
    public void getLTWEvents(AdvSrchSelValues_BO advSrchSelValuesBo){
        if(NetworkCheck.CheckNetwork(mActivity)) {

            Utils.showProgessBar(mActivity, true);
            // The builder holds only a query, so its string is the encoded "?conferenceId=...&..."
            // part, appended directly to the endpoint path. Empty fields are still sent.
            Uri.Builder builder=new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("Keyword", advSrchSelValuesBo.getAdvKeyword());
            builder.appendQueryParameter("stream",advSrchSelValuesBo.ltw_stream);
            builder.appendQueryParameter("eventDates",advSrchSelValuesBo.ltw_date);
            builder.appendQueryParameter("pricetype",advSrchSelValuesBo.ltw_price);
            RESTServiceCall.callGETMethod(mActivity, "Login/LTW_GetAllEvents" + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject responseJson) {
                    // The progress bar is hidden on every response before any branching.
                    Utils.showProgessBar(mActivity, false);
                    if (error != null) {
                        // An empty error string posts null without showing a toast.
                        if (error.length() > 0) Utils.showToast(mActivity, error);
                        mLTWEvents.setValue(null);
                    } else {
                        // Events are expected at ResultData.Data.Table. If Table itself is
                        // missing, String.valueOf gives "null", which Gson parses to null, so
                        // observers see the no-data case.
                        if (responseJson != null && responseJson.optJSONObject("ResultData") != null && responseJson.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONArray ltweEventsArray = responseJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<Ltw_EventsBo>>() {
                            }.getType();
                            mLTWEvents.setValue(gson.fromJson(String.valueOf(ltweEventsArray),listType));
                        } else
                            mLTWEvents.setValue(null);
                    }
                }
            });
        }else {
            errorObserve.setValue(new MyError(11,null));

        }
    }
}
