/*
 * Loads the logged-in person's matchmaking matches from a REST endpoint and publishes them through
 * a LiveData list that screens observe. A call does nothing unless login values exist and the
 * network check passes. Once the request returns, the JSON array at ResultData, Data, Matches is
 * turned into match objects with Gson, and the list is posted in every outcome, empty when the
 * response is missing, malformed or an error.
 */
package com.alrira.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.alrira.NetworkCheck;
import com.alrira.bo.Person_Matches_BO;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManageMatchesViewModel extends AndroidViewModel {
    /**
     * Observers only see a new value after a request completes; when a call is skipped, the
     * previous list stays as it was.
     */
    public final MutableLiveData<ArrayList<Person_Matches_BO>> personMatches=  new MutableLiveData<>();
    Application mApplication;


    public ManageMatchesViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;

    }

    public void getPersonMatches(Activity activity) {
        if (UservaluesModel.getLoginUserValues() != null) {

            // check the network
            if (NetworkCheck.CheckNetwork(activity)) {
                // The event and person ids come from the stored login values and are sent as query
                // parameters.
                RESTServiceCall.callGETMethod(activity, "Matchmaking/GetAllPersonMatches?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&PersonId=" + UservaluesModel.getLoginUserValues().getUserId(), null, (err, response) -> {
                        // The list starts empty so that an error, a missing key or a parse failure
                        // still posts an empty result instead of nothing.
                        ArrayList<Person_Matches_BO>  matches= new ArrayList<Person_Matches_BO>();
                        try {
                            if (err == null && response != null) {
                                // Each level of the response is checked before it is read, so a
                                // missing ResultData or Data leaves the list empty.
                                if (response.optJSONObject("ResultData") != null && response.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                    JSONArray jArray = response.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Matches");

                                    if (jArray != null && jArray.length() > 0) {
                                        for (int i = 0; i < jArray.length(); i++) {
                                            JSONObject jsonObject = jArray.optJSONObject(i);
                                            // Null entries are skipped; an array of three entries
                                            // with one null yields two matches.
                                            if (jsonObject != null) {
                                                // Each entry is turned back into a string and mapped
                                                // by field names onto the match object.
                                                Person_Matches_BO matchesobj = new Gson().fromJson(String.valueOf(jsonObject), Person_Matches_BO.class);
                                                matches.add(matchesobj);
                                            }
                                        }

                                    }
                                }
                            }

                        }catch (Exception e){
                            e.printStackTrace();

                        }finally {
                            // Posting in finally means observers get a result for every completed
                            // request; postValue also lets this run off the main thread.
                            personMatches.postValue(matches);

                        }

                });

            }
        }
    }
}
