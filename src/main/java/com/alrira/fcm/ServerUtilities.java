/*
 * Registers and unregisters this device's Firebase Cloud Messaging token with the server through
 * PushAlertMethonds, keyed by a user id and a conference id. checkAndRegisterGCM is the entry
 * point. It works out the same user/conference pair that register will send and asks NotifyPref
 * whether a token was already inserted for that pair. If not, it sends the cached token or, when
 * none is usable, fetches one from Firebase asynchronously, caches it, then calls register. All
 * shared state lives in the static models, ConfPrefData and NotifyPref.
 */
package com.alrira.fcm;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alrira.NetworkCheck;
import com.alrira.endpoints.PushAlertMethonds;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

public final class ServerUtilities {

    private static final String TAG = "FCM";

    /**
     * The user id and conference id come from the first matching case. An Offline app type sends
     * "0" with the selected conference. Otherwise a logged-in user sends their own ids. Otherwise
     * a Hybrid app sends the stored login id, or "0" when that is null or empty, and any other app
     * type with no logged-in user sends nothing. Returns true unless an exception is thrown, so
     * true also covers the no-network case where no request is made.
     */
    public static boolean register(final Context context, final String regId) {
        try {

            if (NetworkCheck.CheckNetwork(context)) {
                if (SelectedEventModel.getAppType().equalsIgnoreCase("Offline")) {
                    PushAlertMethonds.callInsertTokens(context, regId, "0", SelectedEventModel.getConfId());
                }
                else if (UservaluesModel.getLoginUserValues()!=null){
                    PushAlertMethonds.callInsertTokens(context, regId, UservaluesModel.getLoginUserValues().getUserId(), UservaluesModel.getLoginUserValues().getFkConferenceId());
                }else if (SelectedEventModel.getAppType().equalsIgnoreCase("Hybrid")){
                    if (ConfPrefData.getLoginUserId(context)!=null && ConfPrefData.getLoginUserId(context).length()>0){
                        PushAlertMethonds.callInsertTokens(context, regId, ConfPrefData.getLoginUserId(context), SelectedEventModel.getConfId());
                    }
                    else {
                        PushAlertMethonds.callInsertTokens(context, regId, "0", SelectedEventModel.getConfId());
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void unregister(final Context context, final String regId) {
        try {
            // Deletion needs a logged-in user and a non-blank token, and without either nothing is
            // sent; a missing network shows the offline alert instead.
            if (NetworkCheck.CheckNetwork(context) == true) {
                if (UservaluesModel.getLoginUserValues()!=null && regId != null && regId.trim().length() > 0) {
                    PushAlertMethonds.callDeleteToken(context,UservaluesModel.getLoginUserValues().getUserId(),regId);
                }

            } else {
                Utils.showNetworkOfFAlert(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The branch order mirrors register so the "already inserted" check looks at the same
     * user/conference pair that register will send; for example, a logged-in user in an Offline
     * app is checked and registered as user "0".
     */
    public static void checkAndRegisterGCM(Context context) {

        if (SelectedEventModel.getAppType().equalsIgnoreCase("Offline")) {
            if (!NotifyPref.isTokenInsertedPerUser(context, "0", SelectedEventModel.getConfId())) {

                String latestToken = NotifyPref.getLatestToken(context);

                // A cached token is used only if it is longer than one character and is not the
                // BLACKLISTED marker; otherwise a fresh one is requested from Firebase.
                if (latestToken != null && latestToken.length() > 1 && !latestToken.equalsIgnoreCase("BLACKLISTED")) {
                    register(context, latestToken);
                } else {

                    getLastTokenAndInsert(context);

                }

            }
        }
        else if (UservaluesModel.getLoginUserValues()!=null){
            boolean isTokenInsertedPerUser = NotifyPref.isTokenInsertedPerUser(context, UservaluesModel.getLoginUserValues().getUserId(), UservaluesModel.getLoginUserValues().getFkConferenceId());
            if (!isTokenInsertedPerUser) {
                String latestToken = NotifyPref.getLatestToken(context);

                if (latestToken != null && latestToken.length() > 1 && !latestToken.equalsIgnoreCase("BLACKLISTED")) {
                    register(context, latestToken);
                } else {
                    getLastTokenAndInsert(context);
                }

            }
        }else if (SelectedEventModel.getAppType().equalsIgnoreCase("Hybrid")){
            // A stored login id that is null or empty falls through to the anonymous "0" user in
            // the else branch.
            if (ConfPrefData.getLoginUserId(context)!=null && ConfPrefData.getLoginUserId(context).length()>0){
                if (!NotifyPref.isTokenInsertedPerUser(context, ConfPrefData.getLoginUserId(context), SelectedEventModel.getConfId())) {

                    String latestToken = NotifyPref.getLatestToken(context);

                    if (latestToken != null && latestToken.length() > 1 && !latestToken.equalsIgnoreCase("BLACKLISTED")) {
                        register(context, latestToken);
                    } else {

                        getLastTokenAndInsert(context);

                    }

                }            }
            else {
                if (!NotifyPref.isTokenInsertedPerUser(context, "0", SelectedEventModel.getConfId())) {

                    String latestToken = NotifyPref.getLatestToken(context);

                    if (latestToken != null && latestToken.length() > 1 && !latestToken.equalsIgnoreCase("BLACKLISTED")) {
                        register(context, latestToken);
                    } else {

                        getLastTokenAndInsert(context);

                    }

                }            }

        }
    }

    /**
     * Runs asynchronously, so checkAndRegisterGCM returns before any register happens; a failed
     * token lookup is only logged and nothing is sent.
     */
    private static void getLastTokenAndInsert(final Context context) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "getInstanceId failed", task.getException());
                    return;
                }

                // Get new FCM token
                String token = task.getResult();
                if (token != null && token.length() > 1 && !token.equalsIgnoreCase("BLACKLISTED")) {
                    // The token is cached before registering so later checkAndRegisterGCM calls
                    // can reuse it without another Firebase request.
                    NotifyPref.setToken(context, token);
                    ServerUtilities.register(context, token);
                }
            }
        });
    }


}
