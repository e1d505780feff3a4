/*
 * Holds the selected sub-conference id as LiveData and switches the stored sponsor query whenever
 * it changes, so a screen only observes getSponsorsList and calls setSubConfId. getDataFromServer
 * reads the selection once, requests that sub-conference's sponsors, and on a usable response
 * rewrites those stored rows and saves a refresh time for the same id. The conference id is not
 * kept in a field; getConfId re-reads it from the login values for every query, count and delete.
 * The list the screen sees changes only through the database, never through a value set directly
 * by the network callback.
 */
package com.alrira.sponsors;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.alrira.bo.Sponsor_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Sponsors of one sub-conference ("0" is the main conference). The list is read from
 * SponsorsDatabase, so it survives restarts; getDataFromServer replaces the stored rows of the
 * selected sub-conference and the LiveData then shows the new rows.
 */
public class SponsorViewModel extends AndroidViewModel {

    /**
     * Shared database instance obtained from the application context, so it can outlive the screen
     * that created the view model.
     */
    private final SponsorsDatabase sponsorsDatabase;
    /**
     * Starts at "0", so the first observer gets the main conference's sponsors without any
     * setSubConfId call.
     */
    private final MutableLiveData<String> subConfId = new MutableLiveData<>("0");
    /**
     * Built once in the constructor. Observers hold this object, so it must not be replaced when
     * the selection changes.
     */
    private final LiveData<List<Sponsor_BO>> sponsorsList;

    public SponsorViewModel(@NonNull Application application) {
        super(application);
        sponsorsDatabase = SponsorsDatabase.getInstance(application);
        // Switching the sub-conference switches the query, so observers always see the rows of the
        // current selection.
        sponsorsList = Transformations.switchMap(subConfId, id -> {
            // "0" or null selects the query filtered by conference only, which returns every
            // sponsor of the conference; any other id also filters by that sub-conference.
            if (id == null || id.equals("0"))
                return sponsorsDatabase.sponsorsDao().getAllSponsors(getConfId());
            return sponsorsDatabase.sponsorsDao().getAllSponsors(getConfId(), id);
        });
    }

    /**
     * Called at each query rather than cached, so a change of the logged-in conference is picked
     * up by the next query or delete.
     */
    private int getConfId() {
        try {
            // A missing login (null values) or a non-numeric id such as "abc" throws, and the
            // catch turns both into conference 0 instead of a crash.
            return Integer.parseInt(UservaluesModel.getLoginUserValues().getFkConferenceId());
        } catch (Exception e) {
            return 0;
        }
    }

    public LiveData<List<Sponsor_BO>> getSponsorsList() {
        return sponsorsList;
    }

    /**
     * Never returns null, so callers can call equals on the result directly.
     */
    public String getSubConfId() {
        return subConfId.getValue() != null ? subConfId.getValue() : "0";
    }

    /**
     * A null id is stored as "0". Setting the same id again does not re-run the query.
     */
    public void setSubConfId(String id) {
        if (id == null)
            id = "0";
        // LiveData.setValue must run on the main thread, so this setter must be called from there.
        // Skipping an equal value stops switchMap from replacing the query source with an
        // identical one.
        if (!id.equals(subConfId.getValue()))
            subConfId.setValue(id);
    }

    /**
     * Uses the same "0" split as the list query, so true means the list for the current selection
     * has at least one row. The count runs on the calling thread.
     */
    public boolean isSponsorDataExists() {
        if (getSubConfId().equals("0"))
            return sponsorsDatabase.sponsorsDao().getSponsorsCount(getConfId()) > 0;
        return sponsorsDatabase.sponsorsDao().getSponsorsCount(getConfId(), getSubConfId()) > 0;
    }

    /**
     * Fetches the sponsors of the selected sub-conference. On success the stored rows of that
     * sub-conference are replaced and the refresh time is saved; on an error the stored rows stay.
     */
    public void getDataFromServer(final Activity activity) {
        // Read once before the request, so if the user picks another sub-conference while the call
        // runs, the delete, insert and timestamp still apply to the one that was requested.
        final String selectedSubConfId = getSubConfId();
        // The bar is hidden first thing in the callback, before any branch, so an error or an
        // exception does not leave it on screen.
        Utils.showProgessBar(activity, true);
        RESTServiceCall.callGETMethod(activity,
                "Sponsor/GetAllSposors?personId=" +
                        UservaluesModel.getLoginUserValues().getUserId() +
                        "&conferenceId=" +
                        UservaluesModel.getLoginUserValues().getFkConferenceId() +
                        "&subConferenceId=" + selectedSubConfId + "&fromMatch=", null,
                new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject resultJSON) {
                        Utils.showProgessBar(activity, false);
                        try {
                            // An error that is only whitespace counts as no error, and the
                            // response is then parsed.
                            if (error != null && error.trim().length() > 0) {
                                Utils.showAlertDialog(activity, error);
                            } else if (resultJSON != null &&
                                    resultJSON.optJSONObject("ResultData") != null &&
                                    resultJSON.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                // When "Sponsors" is missing or null the list stays empty, so the
                                // delete below still clears the stored rows of that sub-conference
                                // and nothing is inserted in their place.
                                JSONArray sponsorArray = resultJSON.optJSONObject("ResultData").
                                        optJSONObject("Data").optJSONArray("Sponsors");
                                ArrayList<Sponsor_BO> sponsors = new ArrayList<>();
                                if (sponsorArray != null) {
                                    // The anonymous TypeToken subclass keeps the generic element
                                    // type at runtime, so Gson builds Sponsor_BO objects rather
                                    // than maps.
                                    Type listType = new TypeToken<ArrayList<Sponsor_BO>>() {
                                    }.getType();
                                    ArrayList<Sponsor_BO> parsed = new Gson().fromJson(sponsorArray.toString(), listType);
                                    if (parsed != null)
                                        sponsors.addAll(parsed);
                                }
                                // The stored rows are deleted before the new ones are inserted, so
                                // sponsors the server no longer returns do not stay in the list.
                                // The same "0" split as the query decides the scope.
                                if (selectedSubConfId.equals("0"))
                                    sponsorsDatabase.sponsorsDao().deleteAllSponsorsByConfId(getConfId());
                                else
                                    sponsorsDatabase.sponsorsDao().deleteAllSponsorsByConfIdAndSubConfId(getConfId(), selectedSubConfId);
                                sponsorsDatabase.sponsorsDao().insertAllSponsors(sponsors);
                                // The timestamp is keyed by the captured sub-conference id,
                                // matching the rows just written.
                                new TimeStampUpdates().setSponsorsTimestamp(activity, selectedSubConfId, System.currentTimeMillis());
                            }
                        } catch (Exception e) {
                            // Parse and database errors are only printed. No alert is shown and
                            // the progress bar has already been hidden.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
