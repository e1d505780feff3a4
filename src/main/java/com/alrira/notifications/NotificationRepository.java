/*
 * Connects the notification screen to the local Room store and to the server. Reads come from the
 * DAO as LiveData filtered by the current conference and user. `getNotificationDataFromServer`
 * fetches one page and writes it into the DAO, and also records the server's total. The
 * `scrollList` flag is false while a request is in flight and becomes true once the response has
 * been handled; view models read `isScrollList` and `getTotalCount` to decide whether another page
 * may be requested. Conference and user ids are read from static models at each call.
 */
package com.alrira.notifications;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.Room.Daos.NotificationDao;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.NotificationBo;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationRepository {

    private NotificationDao notificationDao;
    private int totalCount;
    /**
     * Stays false until the first response has been handled, so paging is refused before any data
     * has arrived.
     */
    private boolean scrollList = false;

    public NotificationRepository(NotificationDao notificationDao) {
        this.notificationDao = notificationDao;

    }

    public LiveData<List<NotificationBo>> getNotificationsFromLocalDatase() {
        // The ids are read once when this is called, so after the user or conference changes, call
        // it again to get LiveData for the new scope.
        return notificationDao.getAllNotifications(SelectedEventModel.getIntConfId(), UservaluesModel.getLoginUserValues().getUserIdInt());
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isScrollList() {
        return scrollList;
    }

    public void getNotificationDataFromServer(final Context activity, final int firstindex, final int lastindex) {
        // Reset before the request so that paging checks refuse a further page while this one is
        // loading.
        scrollList = false;
        String url = "Notification/GetAllNotifications";
        // With no scheme or path, the builder yields just the query, e.g.
        // `Notification/GetAllNotifications?personId=…&startIndex=16&endIndex=30`.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("startIndex", "" + firstindex);
        builder.appendQueryParameter("endIndex", "" + lastindex);
        Utils.showProgessBar(activity, true);
        RESTServiceCall.callGETMethod(activity, url + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String callResult, JSONObject result) {
                try {
                    Utils.showProgessBar(activity, false);
                    // A non-empty `callResult` is taken as an error message: it is shown and
                    // nothing is stored.
                    if ((callResult != null) && (callResult.length() > 0)) {
                        Utils.showToast(activity, callResult);
                    } else if (result != null) {
                        // A missing `ResultData`, `Data` or `Table` key throws `JSONException`,
                        // which is caught below and leaves `scrollList` false.
                        JSONArray array = result.getJSONObject("ResultData").getJSONObject("Data").getJSONArray("Table");
                        Type listType = new TypeToken<ArrayList<NotificationBo>>() {
                        }.getType();
                        ArrayList<NotificationBo> listNotificatoin = new Gson().fromJson(String.valueOf(array), listType);

                        if (array.length() > 0) {
                            // The total is read from the first row's `TotalCount`, and `optInt`
                            // gives 0 when that field is absent; an empty page also gives 0.
                            totalCount = array.optJSONObject(0).optInt("TotalCount");
                        }else {
                            totalCount =0;
                        }

                        // The first page replaces the locally cached notifications of this conference
                        if (firstindex == 1 && lastindex == 15) {
                            // The delete filters only by conference id, and the refresh timestamp
                            // is stored only when this first page is reloaded.
                            notificationDao.deleteNotificationsByConfId(SelectedEventModel.getIntConfId());
                            new TimeStampUpdates().setNotificationsTimeStamp(activity.getApplicationContext(), System.currentTimeMillis());
                        }

                        // Every page, including the first, is inserted; later pages add to the
                        // cache that the LiveData query already shows.
                        notificationDao.insertAllNotifications(listNotificatoin);

                    }
                    // Set even after an error toast, so paging can be retried; it is not reached
                    // when parsing throws.
                    scrollList = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void updateNotificationStatusReadById(int id) {
        // Scoped to the logged-in user; the DAO receives the user id first, then the notification
        // id.
        notificationDao.updateReadStatusNotificationId(UservaluesModel.getLoginUserValues().getUserIdInt(), id);
    }

    public void updateNotificationStatusReadBySenderId(int senderId) {
        notificationDao.updateReadStatusSenderId(UservaluesModel.getLoginUserValues().getUserIdInt(), senderId);
    }

    public void updateAllNotificationStatusRead() {
        notificationDao.updateAllReadStatus(UservaluesModel.getLoginUserValues().getUserIdInt());
    }


}
