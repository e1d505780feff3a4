/*
 * Keeps the locally cached presentations and categories for the selected conference in step with
 * the REST service, and exposes them as LiveData. Reads go straight to the DAO, keyed by the
 * selected conference id. The two network methods show a progress bar, fetch JSON and parse the
 * nested ResultData.Data arrays with Gson. They then either replace the cached rows or, for
 * filtered searches, publish the list through a separate LiveData that callers reach via
 * getPresentationsSearchData.
 */
package com.alrira.presentations;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.Room.Daos.PresentationDao;
import com.alrira.bo.PresentationAdvSearchBO;
import com.alrira.bo.Presentation_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PresentationsRepo {

    private PresentationDao presentationDao;
    /**
     * Holds only search results. Unfiltered loads go to the database instead, so observers of this
     * see nothing until a search with values returns.
     */
    private MutableLiveData<ArrayList<Presentation_BO>> mPresentationsData = new MediatorLiveData<>();

    public PresentationsRepo(PresentationDao presentationDao) {
        this.presentationDao = presentationDao;
    }

    public LiveData<List<Presn_Category_Bo>> loadPresentationCategoriesDataFromDB() {
        return presentationDao.getAllPresentationCategories(SelectedEventModel.getIntConfId());
    }

    /**
     * A categoryId of 0 means no category filter, so every presentation of the selected conference
     * is returned; any other value restricts the result to that category.
     */
    public LiveData<List<Presentation_BO>> loadPresentationsDataFromDB(int categoryId) {
        if (categoryId != 0)
            return presentationDao.getAllPresentationsByCategoryId(SelectedEventModel.getIntConfId(), categoryId);
        else
            return presentationDao.getAllPresentations(SelectedEventModel.getIntConfId());
    }

    /**
     * Runs the count query synchronously on the caller's thread and reports true when at least one
     * presentation is cached for the selected conference.
     */
    public boolean checkPresentationsExists() {
        int size = presentationDao.getPresentationsCount(SelectedEventModel.getIntConfId());
        return size > 0;
    }

    public void callPresentationsCategories(final Activity activity) {
        Utils.showProgessBar(activity, true);
        RESTServiceCall.callGETMethod(activity, "Agenda/GetAllPresentationCategoriesByConferenceId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(),
                null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String errorMessage, JSONObject response) {
                        // The progress bar is hidden before the error check, so it is dismissed on
                        // both success and failure.
                        Utils.showProgessBar(activity, false);
                        if (errorMessage != null) Utils.showAlertDialog(activity, errorMessage);
                        else {
                            JSONObject rootObj = response.optJSONObject("ResultData");
                            if (rootObj != null && rootObj.optJSONObject("Data") != null) {
                                try {
                                    JSONObject dataObj = rootObj.optJSONObject("Data");
                                    // If the Categories key is absent, array is null and toString
                                    // throws, which the catch below swallows, leaving the cached
                                    // categories untouched.
                                    JSONArray array = dataObj.optJSONArray("Categories");
                                    List<Presn_Category_Bo> presn_category_bos = new Gson().fromJson(array.toString(), new TypeToken<List<Presn_Category_Bo>>() {
                                    }.getType());
                                    // Parsing happens before this delete, so an unparseable
                                    // response leaves the existing rows in place. Deleting before
                                    // inserting keeps categories from an earlier fetch from
                                    // lingering beside the new ones.
                                    presentationDao.deleteAllPresentationsCategoriesByConfId(SelectedEventModel.getIntConfId());
                                    presentationDao.insetAllPresentationCategories(presn_category_bos);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    public void loadPresentations(final Activity activity, PresentationAdvSearchBO advSearchBO, int categoryId) {
        final PresentationAdvSearchBO searchBO = advSearchBO;
        Utils.showProgessBar(activity, true);

        // With no scheme, authority or path set, the builder renders only the encoded query
        // string, such as ?conferenceId=5&personId=9..., which is appended directly to the
        // endpoint path.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("date", searchBO.getDate());
        builder.appendQueryParameter("trackId", String.valueOf(searchBO.getTrackid()));
        builder.appendQueryParameter("title", searchBO.getTitle());
        builder.appendQueryParameter("location", searchBO.getLocation());
        builder.appendQueryParameter("speaker", searchBO.getSpeaker());
        builder.appendQueryParameter("keyword", searchBO.getKeyword());
        builder.appendQueryParameter("moderator", searchBO.getModerator());
        builder.appendQueryParameter("typeId", String.valueOf(categoryId));
        RESTServiceCall.callGETMethod(activity, "Agenda/GetPresentations_v2" + builder.toString(),
                null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String errorMessage, JSONObject response) {
                        Utils.showProgessBar(activity, false);
                        if (errorMessage != null) Utils.showAlertDialog(activity, errorMessage);
                        else {
                            JSONObject rootObj = response.optJSONObject("ResultData");
                            if (rootObj != null && rootObj.optJSONObject("Data") != null) {
                                try {
                                    JSONObject dataObj = rootObj.optJSONObject("Data");
                                    JSONArray array = dataObj.optJSONArray("Presentations");
                                    List<Presentation_BO> presentation_bos = new Gson().fromJson(array.toString(), new TypeToken<List<Presentation_BO>>() {
                                    }.getType());

                                    // Filtered results are transient: they are published to the
                                    // search LiveData and never written to the database, so the
                                    // cached full list stays intact.
                                    if (searchBO.hasSearchValues()) {
                                        mPresentationsData.setValue((ArrayList<Presentation_BO>) presentation_bos);
                                    } else {
                                        // An unfiltered load replaces every cached presentation of
                                        // the conference, then records the refresh time through
                                        // TimeStampUpdates.
                                        presentationDao.deleteAllPresentationsByConfId(SelectedEventModel.getIntConfId());
                                        presentationDao.insetAllPresentations(presentation_bos);
                                        TimeStampUpdates timeStampUpdates = new TimeStampUpdates();
                                        timeStampUpdates.setPresentationsTimestamp(activity.getApplicationContext(), System.currentTimeMillis());
                                    }
                                } catch (Exception e) {
                                    // Any parse or DAO failure, including a missing Presentations
                                    // array, is only printed: no alert is shown and no LiveData
                                    // changes.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Returns the same instance on every call, so an observer registered once receives each later
     * search result.
     */
    public MutableLiveData<ArrayList<Presentation_BO>> getPresentationsSearchData() {
        return mPresentationsData;
    }

    /**
     * Passes the caller-modified entity straight to the DAO, so the like state must already be set
     * on presn.
     */
    public void updateLikeOrUnlike(Presentation_BO presn) {
        presentationDao.updatePresentation(presn);
    }

    /**
     * Forwards the count unchanged; any increment must be done by the caller.
     */
    public void updateViewCount(int presentationId, int followCount) {
        presentationDao.updateViewCount(presentationId, followCount);
    }
}
