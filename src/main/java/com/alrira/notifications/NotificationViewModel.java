/*
 * Holds the paging window for server fetches of 15 notifications at a time, exposes the cached
 * list, and sends read and opened status to the server. The window starts at 1..15.
 * `increaseIndexValues` moves it forward, `clearIndexValues` resets it, and `isPagingAvailable`
 * decides whether the next page may be fetched. Read marks are posted first; only after the
 * response carries a non-empty `IsTokenValid` does `updateReadByNotication` write the same change
 * into the local table.
 */
package com.alrira.notifications;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrira.NetworkCheck;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.NotificationBo;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationViewModel extends AndroidViewModel {

    Application application;
    NotificationRepository notificationRepository;
    private MutableLiveData<String> mReadAllData = new MutableLiveData<>();
    /**
     * Inclusive 1-based bounds of the page to request, e.g. 1..15, then 16..30.
     */
    private int firstindex,lastindex;

    public NotificationViewModel(Application application) {
        super(application);
        firstindex = 1;lastindex = 15;
        this.application = application;
        // The repository uses the DAO of the database instance returned by
        // `NotificationDatabase.getInstance`.
        notificationRepository = new NotificationRepository(NotificationDatabase
                .getInstance(application)
                .notificationDao());
    }


    public MutableLiveData<String> getmReadAllData() {
        return mReadAllData;
    }

    public void getNotificationDataFromServer(Context activity) {
        // The repository replaces the cached conference rows only when the window is exactly
        // 1..15, so call `clearIndexValues` before a full refresh.
        notificationRepository.getNotificationDataFromServer(activity, firstindex, lastindex);
    }

    /**
     * Marks a notification as read on the server; a null notification marks all of them.
     */
    public void updateNotifictionFromNotificationId(final Activity activity,final NotificationBo notificationBo) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            // Action flag "2" is used for read marks, while `callUpdateOpenStatus` sends "1".
            jsonObject.put("actionFlag", "2");
            if (notificationBo != null) {
                jsonObject.put("NotificationId", notificationBo.getId());
                jsonObject.put("targetType", notificationBo.getTargetType());
            }
            // Only the mark-all request shows a progress bar and an error toast; a
            // single-notification mark runs silently.
            if (notificationBo == null)
                Utils.showProgessBar(activity, true);
            RESTServiceCall.callPostMethod(activity, "Notification/UpdateNotificationStatus", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String huberstring, JSONObject resultResponse) {
                    if (notificationBo == null) {
                        Utils.showProgessBar(activity, false);
                        if (huberstring != null && huberstring.trim().length() > 0) {
                            Utils.showToast(activity, huberstring);
                        } else {
                            // `optString` returns an empty string rather than null for a missing
                            // key, so the length test decides whether the local mark-all is
                            // applied.
                            if (resultResponse != null && resultResponse.optJSONObject("ResultData").optString("IsTokenValid") != null && resultResponse.optJSONObject("ResultData").optString("IsTokenValid").length() > 0) {
                                updateReadByNotication(notificationBo);
                            }

                        }
                    } else {
                        // The single-notification path applies the same `IsTokenValid` test before
                        // updating the local row.
                        if (resultResponse != null && resultResponse.optJSONObject("ResultData").optString("IsTokenValid") != null && resultResponse.optJSONObject("ResultData").optString("IsTokenValid").length() > 0) {
                            updateReadByNotication(notificationBo);
                        }
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void callUpdateOpenStatus(final Activity activity) {
        // The request is sent only when `NetworkCheck` reports a connection; otherwise the call
        // does nothing.
        if (NetworkCheck.CheckNetwork(activity)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
                jsonObject.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                jsonObject.put("actionFlag", "1");

                RESTServiceCall.callPostMethod(activity, "Notification/UpdateNotificationStatus", jsonObject, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String huberstring, JSONObject resultResponse) {
                        if (huberstring != null && huberstring.trim().length() <= 0 && resultResponse != null
                                && resultResponse.optJSONObject("ResultData").optString("IsTokenValid") != null) {
                            resultResponse.optJSONObject("ResultData").optString("IsTokenValid").length();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    void clearIndexValues() {
        firstindex = 1; lastindex = 15;
    }

    public void increaseIndexValues() {
        // Moves the window forward by one page, e.g. 1..15 becomes 16..30.
        firstindex = lastindex+1;
        lastindex = lastindex+15;
    }
    /**
     * True only when the last load has finished, the server total exceeds `lastindex`, and the
     * list holds exactly `lastindex` items; e.g. with a total of 40 and a window ending at 15, a
     * list of 15 allows paging but a list of 14 does not.
     */
    public boolean isPagingAvailable(int totalItemCount) {
        if(notificationRepository.isScrollList()) {
            if (notificationRepository.getTotalCount() > lastindex) {
                if (lastindex == totalItemCount) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public LiveData<List<NotificationBo>> getNotificationsData() {
        return notificationRepository.getNotificationsFromLocalDatase();
    }

    public void updateReadByNotication(NotificationBo notificationBo) {
        // A null notification means mark all of the logged-in user's notifications as read.
        if(notificationBo == null) {
            notificationRepository.updateAllNotificationStatusRead();
        } else {
            // Message notifications are marked read by sender, which covers every message from
            // that sender; other types are marked by their own id.
            if(notificationBo.getNotificationType().equalsIgnoreCase("MessageReceieved")) {
                notificationRepository.updateNotificationStatusReadBySenderId(notificationBo.getSenderId());
            } else {
                notificationRepository.updateNotificationStatusReadById(notificationBo.getId());
            }
        }
    }
}
