/*
 * Loads event lists from the Login/GetEventsByCode endpoint in two ways. By conference ids, the
 * results go into the local events database; by event code, they go into a LiveData list.
 * setDependecy must run first, because every call reads the stored Activity for strings, context
 * and progress UI. The conference-id flow replaces the stored events with the server rows and
 * starts theme image downloads for lite setups. It falls back to reading the database when offline
 * or on error.
 */
package com.alrira.events;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.NetworkCheck;
import com.alrira.bo.EventListBo;
import com.alrira.db.EventsDatabase;
import com.alrira.db.entities.MyEventsBo;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.utils.Utils;
import com.renveLia.async.DownloadsingleFileTask;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventListViewModel extends ViewModel {
    private Activity mActivity;
    /**
     * Holds the latest event-code result. It is set from the network callback, and set to an empty
     * list when the reply has no Table.
     */
    public MutableLiveData<ArrayList<EventListBo>> autoListEventsLiveData=new MutableLiveData<>();

    public void setDependecy(Activity activity) {
        mActivity = activity;
    }

    /**
     * conferenceIds is passed through as one query value, while eventCode and email are sent
     * empty. Without a network connection only the database read runs.
     */
    public void callGetEventsByConfIds(String conferenceIds) {
        if (NetworkCheck.CheckNetwork(mActivity)) {
            Utils.showProgessBar(mActivity, true);
            // The builder has only query parameters, so its text is the encoded query beginning
            // with '?', appended straight to the endpoint path.
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("eventCode", "");
            builder.appendQueryParameter("email", "");
            builder.appendQueryParameter("conferenceIds", conferenceIds);
            builder.appendQueryParameter("clientName", mActivity.getString(R.string.client_name));
            builder.appendQueryParameter("clientId", mActivity.getString(R.string.client_id));

            RESTServiceCall.callEventsService(mActivity, "Login/GetEventsByCode" + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject response) {
                    Utils.showProgessBar(mActivity, false);
                    List<MyEventsBo> listEventsBo = new ArrayList<>();
                    if (result != null && result.trim().length() > 0) {
                        // An error result leaves the stored events untouched and reads them from
                        // the database instead.
                        getEventsFromDB();
                    } else if (response != null && response.optJSONObject("ResultData") != null &&
                            response.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONObject jsonObjectData = response.optJSONObject("ResultData").optJSONObject("Data");
                        JSONArray jsonArray_Events = jsonObjectData.optJSONArray("Table");
                        // All stored events are deleted as soon as a Data object arrives, before
                        // the Table array is checked. An absent or empty Table therefore leaves
                        // the table empty.
                        EventsDatabase.getInstance(mActivity.getApplicationContext()).eventsDao().deleteAll();
                        if (jsonArray_Events != null && jsonArray_Events.length() > 0) {
                            for (int i = 0; i < jsonArray_Events.length(); i++) {
                                MyEventsBo eventsBo1 = new Gson().fromJson(String.valueOf(jsonArray_Events.optJSONObject(i)), MyEventsBo.class);
                                // A one-day event, where startDate equals endDate ignoring case,
                                // gets an empty endDate.
                                if (eventsBo1.startDate.equalsIgnoreCase(eventsBo1.endDate)) {
                                    eventsBo1.endDate = "";
                                }
                                // isCustomTheme is forced off when themeCount is zero or less,
                                // whatever the server sent.
                                if(eventsBo1.themeCount<=0)
                                    eventsBo1.isCustomTheme=false;

                                // Splash images are fetched only when checkLite passes and
                                // checkNUll reports a usable URL.
                                if (com.renveLia.Utils.checkLite()) {
                                    if (!com.renveLia.Utils.checkNUll(eventsBo1.splashUrl)) {
                                        if(eventsBo1.splashUrl.toLowerCase().endsWith(".gif")){
                                            // Download task in-case of gif just use below code
                                            File destinationFile=new File(NetworkCheck.getRootDirectory(mActivity,eventsBo1.confId)+"Theme/");
                                            // The Theme folder under the conference's root
                                            // directory is created if needed before the download
                                            // writes into it.
                                            if (!destinationFile.exists()) {
                                                destinationFile.mkdirs();
                                            }
                                            // The file is named after the last path segment of the
                                            // URL, so a/b/splash.gif is saved as splash.gif.
                                            DownloadsingleFileTask downloadsingleFileTask=new DownloadsingleFileTask(mActivity,destinationFile,eventsBo1.splashUrl,eventsBo1.splashUrl.substring(eventsBo1.splashUrl.lastIndexOf("/") + 1));
                                            downloadsingleFileTask.execute();
                                        }else {
                                            // General image download task
                                            LoginMethods.downloadThemeImage(mActivity, eventsBo1.splashUrl, eventsBo1.confId, null);
                                        }
                                    }
                                }
                                // The banner download depends on appType being Lite, regardless of
                                // the checkLite test above.
                                if (!com.renveLia.Utils.checkNUll(eventsBo1.appBanner) && eventsBo1.appType.equalsIgnoreCase("Lite"))
                                    LoginMethods.downloadThemeImage(mActivity, eventsBo1.appBanner, eventsBo1.confId, null);


                                listEventsBo.add(eventsBo1);
                            }
                            // Rows are inserted in one batch after the loop, then read back from
                            // the database.
                            EventsDatabase.getInstance(mActivity.getApplicationContext()).eventsDao().insertAll(listEventsBo);
                            getEventsFromDB();
                        }
                    }

                }
            });


        } else {
            getEventsFromDB();
        }

    }
    /**
     * Returns the DAO's observable list of all events, opening the database with the application
     * context.
     */
    public LiveData<List<MyEventsBo>> getEventsFromDB() {

        return EventsDatabase.getInstance(mActivity.getApplicationContext()).eventsDao().getAllEvents();

    }

    /**
     * Searches by event code, with email and conferenceIds sent empty. The parsed rows are
     * published to autoListEventsLiveData rather than stored.
     */
    public void getEventsFromServer(String eventCode )
    {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("eventCode", eventCode);
        builder.appendQueryParameter("email", "");
        builder.appendQueryParameter("conferenceIds", "");
        builder.appendQueryParameter("clientName", mActivity.getString(R.string.client_name));
        builder.appendQueryParameter("clientId", mActivity.getString(R.string.client_id));


        RESTServiceCall.callAutoPopulateEventsService(mActivity, "Login/GetEventsByCode" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject response) {
                // The progress bar is hidden here, although this method does not show it itself.
                Utils.showProgessBar(mActivity, false);
                if (result != null && result.trim().length() > 0) {
                    // Errors go to a toast and leave autoListEventsLiveData unchanged.
                    Utils.showToast(mActivity.getApplicationContext(), result);
                } else if (response != null && response.optJSONObject("ResultData") != null &&
                        response.optJSONObject("ResultData").optJSONObject("Data") != null) {
                    JSONObject jsonObjectData = response.optJSONObject("ResultData").optJSONObject("Data");
                    JSONArray jsonArray_Events = jsonObjectData.optJSONArray("Table");

                    if (jsonArray_Events != null) {
                        Type listType = new TypeToken<ArrayList<EventListBo>>() {
                        }.getType();
                        // Gson maps the whole Table array to EventListBo objects through the
                        // generic TypeToken, keeping row order.
                        ArrayList<EventListBo> listEvents = new Gson().fromJson(jsonArray_Events.toString(), listType);
                        // setValue is used, so this callback has to run on the main thread.
                        autoListEventsLiveData.setValue(listEvents);

                    }
                    else
                    {
                        autoListEventsLiveData.setValue(new ArrayList<>());
                    }

                }

            }
        });







    }
}
