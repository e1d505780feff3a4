/*
 * Sends JSON requests through the shared Volley queue in StaticData and reports each outcome to a
 * listener, either as an error string with a null object or as a null string with the response.
 * The POST and GET wrappers take a relative endpoint, pick one of two base paths for it and take
 * their headers from HeaderValuesModel. When a token is held and a response marks it invalid, they
 * call callOfflineAuthenticateUser and, on "success", resend the same request. Authentication
 * stores the new token in HeaderValuesModel and AppData before it reports success, so the resend
 * runs after the token is updated.
 */
package com.renveLia.endpoints;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.fcm.NotifyPref;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.utils.AppData;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.renveLia.AlriRaDemoActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RESTServiceCall {
    /**
     * The value is in milliseconds: 300000 ms is five minutes. It is used only as the initial
     * timeout in the authentication request's retry policy.
     */
    public static final int MY_SOCKET_TIMEOUT_MS = 300000;
    public static String AUTH_TOKEN                       = "";
    final private static String TAG                       = "RESTServiceCall";
    public final static String ALLOWED_CHARS              = "@#&=*+-_.,:!?()/~'%";


    /**
     * The url is a relative endpoint that gets appended to a base path. The listener receives
     * either (error message, null) or (null, response). Null listeners are allowed and are skipped
     * at every callback.
     */
    public static void callPostMethod(final Context context, final String url, final JSONObject jsonObject,
                                      final AsyncJsonDoneListener asyncJsonDoneListener) {

        com.alrira.endpoints.RESTServiceCall.myLog(TAG, url + "\n" + jsonObject);
        String base_url = "https://mobileservices.service.example/api/OfflineApp/";

        // Matching uses contains, so any url that includes one of these endpoint names anywhere,
        // query strings included, goes to the general API path instead of the OfflineApp path.
        if(url.contains("ManagePersonQRCode_Offline") || url.contains("GetConferenceUrls_V2") ||
                url.contains("TrackMobileUserData")){
            base_url = "https://mobileservices.service.example/api/";

        }

        JsonObjectRequest objRequest = new JsonObjectRequest(Request.Method.POST, base_url  + url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        com.alrira.endpoints.RESTServiceCall.myLog(TAG, response.toString());
                        // Because && binds tighter than ||, this re-authenticates only when a
                        // token is already held and either Result is false or ResultData has
                        // IsTokenValid set to false. A missing IsTokenValid counts as true. With
                        // no token held, even a failed result is passed straight to the listener.
                        if (HeaderValuesModel.getInstance().AUTH_TOKEN.trim().length() > 0 &&
                                response != null &&
                                (!response.optBoolean("Result") || response.optJSONObject("ResultData") != null &&
                                        !response.optJSONObject("ResultData").optBoolean("IsTokenValid",true))) {
                            // ask for token
                            RESTServiceCall.callOfflineAuthenticateUser(context, new AsyncDoneListener() {
                                @Override
                                public void onComplete(String strRes) {
                                    // After a successful re-authentication, the original request
                                    // is sent again with the same arguments, so the listener only
                                    // ever sees the resent request's outcome. If authentication
                                    // fails and the first response carried a Message, the
                                    // session-expire path runs and the listener is not called.
                                    if (strRes.equalsIgnoreCase("success")) {
                                        callPostMethod(context, url, jsonObject, asyncJsonDoneListener);
                                    } else if (response.optString("Message").trim().length() > 0){
                                        doAfterSessionExpire(context, response.optString("Message"));
                                    }else if (asyncJsonDoneListener != null) {
                                        asyncJsonDoneListener.resultJson(strRes, null);
                                    }
                                }
                            });
                        } else {
                            if (asyncJsonDoneListener != null) {
                                asyncJsonDoneListener.resultJson(null, response);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (asyncJsonDoneListener != null) {
                    // Transport and HTTP errors never trigger re-authentication. The listener gets
                    // the text that getErrorMessage derives from the Volley error.
                    asyncJsonDoneListener.resultJson(com.alrira.endpoints.RESTServiceCall.getErrorMessage(error), null);
                }
            }
        }) {

            // Volley calls this when it sends the request, so the headers come from
            // HeaderValuesModel's state at that moment rather than when the request was built.
            public Map<String, String> getHeaders() throws AuthFailureError {
                return HeaderValuesModel.getInstance().generateHeaders(context);
            }

        };

        // The relative url serves as the queue tag for this request.
        StaticData.getInstance().addToRequestQueue(objRequest, url);
    }



    /**
     * Works like callPostMethod, except that re-authentication happens only when ResultData
     * explicitly has IsTokenValid set to false. A response with Result false but a valid token
     * goes to the listener unchanged. The jsonObject argument is passed to Volley as the request
     * body.
     */
    public static void callGETMethod(final Context context, final String url,final JSONObject jsonObject,
                                     final AsyncJsonDoneListener asyncJsonDoneListener) {

        com.alrira.endpoints.RESTServiceCall.myLog(TAG, url);
        String base_url = "https://mobileservices.service.example/api/OfflineApp/";
        // These four endpoint names are matched by contains and go to the general API path. Every
        // other GET goes to the OfflineApp path.
        if (url.contains("GetAroundMe") || url.contains("GetPersonQRCodes") ||
                    url.contains("GetUserPushNotificationList") ||
                    url.contains("GetAllSubConferencesByConferenceId")){
            base_url = "https://mobileservices.service.example/api/";
        }

        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, base_url + url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        com.alrira.endpoints.RESTServiceCall.myLog(TAG, response.toString());
                        if (HeaderValuesModel.getInstance().AUTH_TOKEN.trim().length() > 0 &&
                                response != null
                                && response.optJSONObject("ResultData") != null &&
                                !response.optJSONObject("ResultData").optBoolean("IsTokenValid",true)) {
                            // ask for token
                            RESTServiceCall.callOfflineAuthenticateUser(context, new AsyncDoneListener() {
                                @Override
                                public void onComplete(String strRes) {
                                    if (strRes.equalsIgnoreCase("success")) {
                                        callGETMethod(context, url, jsonObject, asyncJsonDoneListener);
                                    } else if (response.optString("Message").trim().length() > 0){
                                        doAfterSessionExpire(context, response.optString("Message"));
                                    }else if (asyncJsonDoneListener != null) {
                                        asyncJsonDoneListener.resultJson(strRes, null);
                                    }
                                }
                            });
                        } else {
                            if (asyncJsonDoneListener != null) {
                                asyncJsonDoneListener.resultJson(null, response);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (asyncJsonDoneListener != null) {
                    asyncJsonDoneListener.resultJson(com.alrira.endpoints.RESTServiceCall.getErrorMessage(error), null);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return HeaderValuesModel.getInstance().generateHeaders(context);
            }
        };
        StaticData.getInstance().addToRequestQueue(objectRequest, url);
    }

    public static void callGETMethod_withoutURL(Context context, final String url, final AsyncJsonDoneListener asyncJsonDoneListener
    ) {
        com.alrira.endpoints.RESTServiceCall.myLog(TAG, url);
        // The url is used as given, with no base path. No headers are overridden, and no token
        // check or re-authentication takes place. Every response goes straight to the listener.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        com.alrira.endpoints.RESTServiceCall.myLog(url, response.toString());
                        if (asyncJsonDoneListener != null) {
                            asyncJsonDoneListener.resultJson(null, response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is logged under the url as its tag before the listener gets the
                // derived message.
                com.alrira.endpoints.RESTServiceCall.myLog(url, "Error: " + error.getMessage());
                if (asyncJsonDoneListener != null) {
                    asyncJsonDoneListener.resultJson(com.alrira.endpoints.RESTServiceCall.getErrorMessage(error), null);
                }
            }
        });

        StaticData.getInstance().addToRequestQueue(objectRequest, url);
    }

    /**
     * Registers the device's latest push token with the server for the selected conference. The
     * listener reports the server's answer or a Volley error.
     */
    public static void callInsertTokens(final Context context, final AsyncJsonDoneListener asyncJsonDoneListener) {
        try {

            JSONObject jsonObject = new JSONObject();
            // Request body fields: the signed-in person ("0" when none, as for the offline app),
            // selected conference, latest push token from NotifyPref, and device type.
            String loginUserId = ConfPrefData.getLoginUserId(context);
            jsonObject.put("personId", loginUserId.length() > 0 ? loginUserId : "0");
            jsonObject.put("conferenceId", SelectedEventModel.getConfId());
            jsonObject.put("tokenId", NotifyPref.getLatestToken(context));
            jsonObject.put("deviceType","android");
            // This fixed endpoint does not go through the base-path selection above, and it does
            // not re-authenticate when a token is rejected.
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://mobileservices.service.example/api/PushAlert/InsertTokens",
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d(TAG, response.toString());
                    if (asyncJsonDoneListener != null) {
                        asyncJsonDoneListener.resultJson(null, response);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (asyncJsonDoneListener != null) {
                        asyncJsonDoneListener.resultJson(com.alrira.endpoints.RESTServiceCall.getErrorMessage(error), null);
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return HeaderValuesModel.getInstance().generateHeaders(context);
                }
            };
            StaticData.getInstance().addToRequestQueue(objectRequest, "https://mobileservices.service.example/api/PushAlert/InsertTokens");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server for a new user token. It reports "success", "Authentication failed", a
     * Volley error message or "No network connection" to asyncDoneListener. The POST and GET
     * wrappers depend on the exact "success" string to decide whether to resend.
     */
    public static void callOfflineAuthenticateUser(final Context context,
                                                   final AsyncDoneListener asyncDoneListener) {
        // Without network an alert is shown, and asyncDoneListener gets a failure message.
        if (NetworkCheck.CheckNetwork(context)) {
            // The credentials go in the JSON body of a POST, so they never appear in the request URL.
            Map<String, String> credentials = new HashMap<String, String>();
            credentials.put("username", "YOUR_USERNAME");
            credentials.put("password", "YOUR_PASSWORD");
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://mobileservices.service.example/api/OfflineApp/AuthenticateUser",
                    new JSONObject(credentials), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    JSONObject objResultData = response.optJSONObject("ResultData");
                    // The token is kept in memory and persisted through AppData before "success"
                    // is reported. When the response has no authenticated, non-empty token, the
                    // listener gets a failure message.
                    if (objResultData != null && objResultData.optBoolean("IsAuthenticated")
                            && objResultData.optString("UserToken").length() > 0) {
                        HeaderValuesModel.getInstance().AUTH_TOKEN = objResultData.optString("UserToken");
                        AppData.setAuthToken(context, HeaderValuesModel.getInstance().AUTH_TOKEN);
                        if (asyncDoneListener != null) {
                            asyncDoneListener.onComplete("success");
                        }
                    } else if (asyncDoneListener != null) {
                        asyncDoneListener.onComplete("Authentication failed");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (asyncDoneListener != null) {
                        asyncDoneListener.onComplete(com.alrira.endpoints.RESTServiceCall.getErrorMessage(error));
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Unlike the other requests, these headers are built here rather than by
                    // HeaderValuesModel, and they carry no token, since this request is the one
                    // that obtains it. They identify the device type, selected conference, device
                    // id and OS release.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/json; charset=utf-8");
                    params.put("Accept", "application/json");
                    params.put("DeviceType", "Android");
                    params.put("conferenceId", SelectedEventModel.getConfId());
                    params.put("deviceId", StaticData.deviceId);
                    params.put("oSVersion", Build.VERSION.RELEASE);
                    return params;
                }
            };

            // The five-minute timeout is combined with Volley's default retry count and backoff
            // multiplier, so a slow authentication can keep the caller waiting for a long time
            // before the error listener fires.
            objectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    RESTServiceCall.MY_SOCKET_TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // This request is tagged with its relative path, while callInsertTokens tags its
            // request with the full URL.
            StaticData.getInstance().addToRequestQueue(objectRequest, "OfflineApp/AuthenticateUser");
        } else {
            // The alert is shown before the listener is notified. Callers therefore receive "No
            // network connection" even while the alert is visible.
            Utils.showNetworkOfFAlert(context);
            if (asyncDoneListener != null) {
                asyncDoneListener.onComplete("No network connection");
            }
        }
    }

    /**
     * Only the re-authentication failure paths call this, and only when the server's original
     * response had a non-empty Message. In that case the calling listener is not notified at all.
     */
    private static void doAfterSessionExpire(Context context, String string){
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing AlriRaDemoActivity in
        // the task.
        context.startActivity(new Intent(context, (Class<?>) AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

    }



}
