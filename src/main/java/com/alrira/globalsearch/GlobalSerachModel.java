/*
 * Fetches global search results from the server for a keyword and publishes them through a
 * LiveData that the search dialog observes. getlist builds the query from the keyword and the
 * logged-in user's conference and person ids, then calls the REST helper. It turns the
 * GlobalSearchResult array inside the response into a list of result objects. The ObservableField
 * titles are bindable string holders that this class does not set.
 */
package com.alrira.globalsearch;

import android.content.Context;
import android.net.Uri;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class GlobalSerachModel extends ViewModel {
    /**
     * This field is public and reassignable. The dialog replaces the instance after each delivery,
     * so the callback below posts to whichever instance the field holds when the response arrives.
     */
    public MutableLiveData<ArrayList<GlobalSearchResultPojo>> arrayListMutableLiveData = new MutableLiveData<>();

    public ObservableField<String> socialfeedTitle = new ObservableField<>();
    public ObservableField<String> agendaTitle = new ObservableField<>();
    public ObservableField<String> companyTitle = new ObservableField<>();
    public ObservableField<String> peopleTitle = new ObservableField<>();
    public ObservableField<String> sessionpresentationsTitle = new ObservableField<>();
    public ObservableField<String> presentationsTitle = new ObservableField<>();
    public ObservableField<String> videoTitle = new ObservableField<>();
    public ObservableField<String> sponsersTitle = new ObservableField<>();
    public ObservableField<String> documentsTitle = new ObservableField<>();

    public void getlist(final Context context, String search_string) {
        Uri.Builder builder = new Uri.Builder();
        // With no scheme or path set, the builder's string is just an encoded query starting with
        // a question mark, which is appended to the endpoint path.
        builder.appendQueryParameter("keyword", search_string);
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        RESTServiceCall.callAutoPopulateGlobalSearchService(context, "People/GetGlobalSearchResults" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String mResult, JSONObject json) {
                // A value is posted only when mResult is null or blank and a JSON object came
                // back; in other cases nothing is posted, so observers are not notified.
                if (mResult == null || mResult.trim().length() <= 0) {
                    if (json != null) {
                        JSONObject resultJson;
                        if (json.optJSONObject("ResultData") != null) {
                            resultJson = json.optJSONObject("ResultData").optJSONObject("Data");
                            if (resultJson != null) {
                                JSONArray jsonArray = resultJson.optJSONArray("GlobalSearchResult");
                                // When Data is present but has no result array, an empty list is
                                // posted, which the dialog shows as the not-found message; a
                                // missing ResultData or Data posts nothing.
                                if (jsonArray != null) {
                                    // TypeToken captures the generic list type so that Gson builds
                                    // GlobalSearchResultPojo elements rather than untyped maps.
                                    Type listType = new TypeToken<ArrayList<GlobalSearchResultPojo>>() {
                                    }.getType();
                                    ArrayList<GlobalSearchResultPojo> list = new Gson().fromJson(jsonArray.toString(), listType);
                                    arrayListMutableLiveData.setValue(list);
                                } else {
                                    arrayListMutableLiveData.setValue(new ArrayList<GlobalSearchResultPojo>());
                                }
                            }
                        }
                    }
                }
            }
        });

    }

}
