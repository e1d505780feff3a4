/*
 * Sends JSON requests to the event API through Volley and hands each outcome to an
 * AsyncJsonDoneListener, and turns a configuration JSON into menus, feature flags, preferences and
 * per-conference database rows. All request helpers but callGETMethod_withoutURL put a fixed API
 * base in front of a relative path. Most take their headers from HeaderValuesModel when the
 * request is sent. Five helpers share one static NetworkRetryDialog: when a connectivity-type
 * error reaches a live Activity, they show that dialog instead of calling the listener, and its
 * positive button reissues the same call. parseSettings works in a fixed order: it clears
 * timestamps, reads menu tabs and settings into one AppSettings_Bo and the preferences, replaces
 * the stored rows for the current conference, starts the download services and then builds the
 * footer tabs.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.NetworkCheck;
import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.db.LoginDatabase;
import com.alrira.db.dao.LoginDao;
import com.alrira.dialog.NetworkRetryDialog;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.MyVollyModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.service.DownloadMenuIconsService;
import com.alrira.service.DownloadSponsorImagesService;
import com.alrira.utils.AppData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DirectoryUtils;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import alrira.com.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to call RESTful API using Volley
 */
public class RESTServiceCall {

    public static final String ALLOWED_CHARS = "@#&=*+-_.,:!?()/~'%";
    private static final String TAG = "RESTServiceCall";
    /**
     * Private Volley queue used only by callJamsService. It is created on the first call from that
     * call's Context and reused afterwards. Keeping JAMS requests apart lets cancelAll("JAMS")
     * drop only them, without touching requests in the shared MyVollyModel queue.
     */
    private static RequestQueue jamsmRequestQueue;

    // Just call your link and get the response
    public static synchronized void callGETMethod_withoutURL(final Context mContext, final String url, final AsyncJsonDoneListener asyncListener) {
        // Unlike the other helpers, url here is the full address and is not prefixed. No
        // getHeaders override is given, so only Volley's default headers go out. The synchronized
        // modifier covers only building and queuing the request; the callbacks run later, when
        // Volley delivers the result. There is no retry dialog, so every failure reaches the
        // listener whenever one is passed.
        myLog(TAG, url);
        // A GET with a null body. The reply must parse as a JSON object; Volley reports any other
        // reply as an error through the error listener below, not through onResponse.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley can deliver a null response object, so it is checked before
                        // logging. The listener still receives that null as its second argument.
                        if (response != null)
                            myLog(TAG, response.toString());
                        if (asyncListener != null)
                            try {
                                // This is the success convention that every helper in this class
                                // follows: the first argument is null and the second is the JSON
                                // object. Error paths invert it and pass a message with a null
                                // object. Callers can tell the two cases apart by checking which
                                // argument is null.
                                asyncListener.resultJson(null, response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error.getMessage() may be null, and string concatenation then produces
                        // the text "Error: null". This helper only logs; the user-facing text
                        // comes from getErrorMessage below.
                        myLog(url, "Error: " + error.getMessage());
                        if (asyncListener != null)
                            try {
                                // The error passes through getErrorMessage, so the listener
                                // receives localized or fixed user text rather than Volley's raw
                                // message. The exception is a JSON parse failure whose message is
                                // not recognised, which passes through as is.
                                asyncListener.resultJson(getErrorMessage(error), null);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }
                });
        // Goes into the shared queue through MyVollyModel's two-argument overload, with the
        // caller's url passed again as the second argument.
        MyVollyModel.getInstance().addToRequestQueue(jsObjRequest, url);
    }

    // To call POST service using Volley
    public static void callPostMethod(final Context mContext, final String url, JSONObject params, final AsyncJsonDoneListener asyncListener) {

        myLog(TAG, url + "\n" + params);

        // url is normally a relative path that is appended to the API base. The exact value
        // "URLPREVIEW" is a keyword rather than a path: it replaces the whole address with the
        // Jams/GetURLInformation endpoint. Any other value, even one that merely contains
        // URLPREVIEW, is appended unchanged.
        String webserviceUrl = "https://mobileservices.events.example/api/" + url;
        if (url.equals("URLPREVIEW")) {
            webserviceUrl = "https://mobileservices.events.example/api/Jams/GetURLInformation";
        }
        // params becomes the JSON body of the POST. The same params object is captured by the
        // retry listener below, so a retry resends exactly this body.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, webserviceUrl, params,
                response -> {
                    // A reply counts as an invalid-token reply only if all four tests pass: an
                    // auth token is set, the reply is non-null, ResultData is an object, and its
                    // IsTokenValid is explicitly false. optBoolean defaults to true, so a missing
                    // flag counts as valid. For example, {"ResultData":{"IsTokenValid":false}}
                    // with a token set leads to logout, while {"ResultData":{}} or an empty token
                    // goes to the listener.
                    if (!HeaderValuesModel.getInstance().AUTH_TOKEN.trim().isEmpty() && response != null && response.optJSONObject("ResultData") != null && !response.optJSONObject("ResultData").optBoolean("IsTokenValid", true)) {
                        // When the app type is Offline, an invalid-token reply is dropped. There
                        // is no logout and no listener call. Because this return leaves the
                        // lambda, the reply is not logged either.
                        if (SelectedEventModel.getAppType().equalsIgnoreCase("Offline")) {
                            return;
                        }
                        // When logout happens, asyncListener is not called. A caller waiting on
                        // this request therefore gets no callback at all and must not rely on one
                        // to clear loading state.
                        Utils.logoutUser(mContext, false);
                    } else if (asyncListener != null)
                        try {
                            asyncListener.resultJson(null, response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    // Logging runs after the listener has returned, so it also records replies
                    // that the listener has already acted on.
                    if (response != null)
                        myLog(TAG, response.toString());
                }, e -> {
            try {
                // The retry dialog is offered only when three conditions hold: the Context is an
                // Activity, that Activity is not destroyed, and isShowRetryScreen accepts the
                // error. In every other case the mapped error goes to the listener. While the
                // dialog path is taken, the listener is not told about this failure.
                if (mContext instanceof Activity && !((Activity) mContext).isDestroyed() && isShowRetryScreen(e)) {
                    // Only one retry prompt is tracked, through the shared static field. If the
                    // dialog is already showing, this failure is dropped silently. For example,
                    // two requests that fail together produce one prompt, and its retry reissues
                    // only the request that created it.
                    if (mNetworkRetryDialog == null || !mNetworkRetryDialog.isShowing()) {
                        // The dialog is built on the failing request's Context and replaces
                        // whatever earlier dialog the field referenced.
                        mNetworkRetryDialog = new NetworkRetryDialog(mContext, new MyAlertListener() {

                            @Override
                            public void posBtnClicked() {
                                // A retry reissues the whole POST with the same url, params and
                                // listener. It passes through the same token check again and can
                                // raise a new dialog if it fails again.
                                callPostMethod(mContext, url, params, asyncListener);
                            }

                            // Declining closes the flow: the request stays failed and
                            // asyncListener is never notified.
                            @Override
                            public void negBtnClicked() {
                            }
                        });
                        mNetworkRetryDialog.show();
                    }
                } else if (asyncListener != null) {
                    try {
                        // A non-retry error goes to the listener as mapped text from
                        // getErrorMessage, paired with a null object.
                        asyncListener.resultJson(getErrorMessage(e), null);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }
            } catch (Exception e1) {
                // This catches anything thrown while building or showing the dialog, or any
                // runtime exception from the listener. Such exceptions are printed and go no
                // further than this error callback.
                e1.printStackTrace();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                // Volley asks for headers when it sends the request. The values therefore reflect
                // HeaderValuesModel at send time, including on a retry, and not at the time the
                // request object was built.
                return HeaderValuesModel.getInstance().generateHeaders(mContext);
            }
        };

        // Uses MyVollyModel's three-argument overload with -1. The GET helper below uses the
        // two-argument form, and the tagged helpers use addRequestQueueDirectly.
        MyVollyModel.getInstance().addToRequestQueue(jsObjRequest, url, -1);
    }

    /**
     * Shared by every helper that offers a retry prompt. It keeps a reference to the last dialog
     * even after that dialog is dismissed, so the isShowing check, not a null check, decides
     * whether a new prompt may be built.
     */
    private static NetworkRetryDialog mNetworkRetryDialog;

    // To call GET method using Volley
    // The flag isCheckToken decides whether an invalid token response logs the user out or not
    public static void callGETMethod(final Context mContext, final String url, final JSONObject params, final AsyncJsonDoneListener asyncListener) {
        // Delegates with isCheckToken set to true, so callers of this overload are logged out on
        // an invalid-token reply unless the app type is Offline.
        callGETMethod(mContext, url, params, true, asyncListener);
    }

    public static void callGETMethod(final Context mContext, final String url, final JSONObject params, final boolean isCheckToken, final AsyncJsonDoneListener asyncListener) {
        // By default url is relative and is appended to the API base.
        String webserviceUrl = "https://mobileservices.events.example/api/" + url;
        // If url contains GetURLInformation anywhere, it is taken as a complete address and used
        // unchanged. This is a substring test, unlike the exact-match keyword in callPostMethod,
        // so a relative path containing that text would lose its prefix.
        if (url.contains("GetURLInformation")) {
            webserviceUrl = url;
        }
        // params is handed to the request as its JSON body and is captured again by the retry
        // listener below.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, webserviceUrl, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // With isCheckToken false this is always false, so every reply reaches the
                        // listener, including one that reports an invalid token. With it true, the
                        // same four tests as in callPostMethod apply, and a missing IsTokenValid
                        // counts as valid.
                        boolean isInvalidTokenResponse = isCheckToken && !HeaderValuesModel.getInstance().AUTH_TOKEN.trim().isEmpty() && response != null && response.optJSONObject("ResultData") != null && !response.optJSONObject("ResultData").optBoolean("IsTokenValid", true);
                        if (!isInvalidTokenResponse) {
                            if (asyncListener != null)
                                try {
                                    asyncListener.resultJson(null, response);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                        } else {
                            // In an Offline app type, an invalid-token reply is neither passed on
                            // nor logged, and the user stays logged in.
                            if (SelectedEventModel.getAppType().equalsIgnoreCase("Offline")) {
                                return;
                            }
                            // Logout replaces the listener call, so this request produces no
                            // callback.
                            Utils.logoutUser(mContext, false);
                        }
                        if (response != null)
                            myLog(TAG, response.toString());
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // The same three retry conditions as in callPostMethod apply. Errors that are
                    // not connectivity errors, or that come from a non-Activity Context, go to the
                    // listener as mapped text.
                    if (mContext instanceof Activity && !((Activity) mContext).isDestroyed() && isShowRetryScreen(error)) {
                        // Shares the static dialog with the other helpers. A GET failing while a
                        // POST's prompt is showing is swallowed without a callback.
                        if (mNetworkRetryDialog == null || !mNetworkRetryDialog.isShowing()) {
                            mNetworkRetryDialog = new NetworkRetryDialog(mContext, new MyAlertListener() {

                                @Override
                                public void posBtnClicked() {
                                    // The retry passes isCheckToken through, so the reissued
                                    // request keeps the caller's token policy instead of falling
                                    // back to the default true.
                                    callGETMethod(mContext, url, params, isCheckToken, asyncListener);
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                            mNetworkRetryDialog.show();
                        }
                    } else if (asyncListener != null) {
                        try {
                            // The mapped message from getErrorMessage goes to the listener, paired
                            // with a null object.
                            asyncListener.resultJson(getErrorMessage(error), null);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Anything thrown by the dialog or the listener is printed and absorbed here.
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return HeaderValuesModel.getInstance().generateHeaders(mContext);
            }
        };

        // Queued through the two-argument overload with the caller's relative url, not the
        // prefixed webserviceUrl.
        MyVollyModel.getInstance().addToRequestQueue(jsObjRequest, url);
    }

    // Special WebserviceCall class for contacting jams service
    public static void callJamsService(final Context mContext, final String url, JSONObject params, final AsyncJsonDoneListener asyncListener) {
        // The path is always prefixed with the API base. No keyword or full-address case is
        // handled here.
        myLog(TAG, url);
        // Created once, from the Context of the first call. Later calls reuse the same queue
        // whatever Context they pass.
        if (jamsmRequestQueue == null) {
            jamsmRequestQueue = Volley.newRequestQueue(mContext);
        }
        // Every new call first cancels all pending requests tagged JAMS. A cancelled Volley
        // request delivers to neither listener, so only the latest call's reply arrives. A retry
        // from the dialog cancels in-flight JAMS requests the same way.
        jamsmRequestQueue.cancelAll(("JAMS"));
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, "https://mobileservices.events.example/api/" + url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null)
                            myLog(TAG, response.toString());
                        if (asyncListener != null)
                            try {
                                asyncListener.resultJson(null, response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The retry conditions match the other helpers, but with no try block around them.
                // An exception from showing the dialog would leave this callback.
                if (mContext instanceof Activity && !((Activity) mContext).isDestroyed() && isShowRetryScreen(error)) {
                    if (mNetworkRetryDialog == null || !mNetworkRetryDialog.isShowing()) {
                        mNetworkRetryDialog = new NetworkRetryDialog(mContext, new MyAlertListener() {

                            @Override
                            public void posBtnClicked() {
                                // The retry goes back through callJamsService, so it cancels
                                // earlier JAMS requests again before sending.
                                callJamsService(mContext, url, params, asyncListener);
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });
                        mNetworkRetryDialog.show();
                    }
                } else if (asyncListener != null) {
                    try {
                        // Unlike callPostMethod and callGETMethod, this passes Volley's raw
                        // localized message, not getErrorMessage text. The first argument can be
                        // null for errors that carry no message, which makes a failure look like
                        // the success convention with a null object.
                        asyncListener.resultJson(error.getLocalizedMessage(), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return HeaderValuesModel.getInstance().generateHeaders(mContext);
            }
        };
        // The first attempt waits 20000 ms, and the request uses Volley's default retry count and
        // backoff multiplier. With the library defaults of one retry and a multiplier of 1, the
        // retry's timeout grows to 20000 + 20000 × 1 = 40000 ms. No other helper here sets a retry
        // policy.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This tag must match the cancelAll key above. If the two are changed independently,
        // earlier JAMS requests are no longer cancelled.
        jsObjRequest.setTag("JAMS");
        jamsmRequestQueue.add(jsObjRequest);
    }

    // Special WebserviceCall class for contacting single event service
    public static void callEventsService(final Context mContext, final String url, JSONObject params, final AsyncJsonDoneListener asyncListener) {
        myLog(TAG, url);
        // Pending EVENTS-tagged requests in the shared queue are cancelled first, so a newer event
        // request replaces an older one in flight.
        MyVollyModel.getInstance().cancelAll(("EVENTS"));
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, "https://mobileservices.events.example/api/" + url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null)
                            myLog(TAG, response.toString());
                        if (asyncListener != null)
                            try {
                                asyncListener.resultJson(null, response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // This helper has no retry dialog. Every error, connectivity errors included, goes
                // straight to the listener with Volley's raw localized message, which may be null.
                if (asyncListener != null)
                    try {
                        asyncListener.resultJson(error.getLocalizedMessage(), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return HeaderValuesModel.getInstance().generateHeaders(mContext);
            }
        };
        // The tag is set before queuing so that the next call's cancelAll("EVENTS") can match this
        // request.
        jsObjRequest.setTag("EVENTS");
        // Uses addRequestQueueDirectly, like the other tagged helpers, rather than
        // addToRequestQueue.
        MyVollyModel.getInstance().addRequestQueueDirectly(jsObjRequest);
    }

    // Special WebserviceCall class for Auto populating main events
    public static void callAutoPopulateEventsService(final Context mContext, final String url, JSONObject params, final AsyncJsonDoneListener asyncListener) {
        // Only logging sees the full address here; the request below builds it again the same way.
        myLog(TAG, "https://mobileservices.events.example/api/" + url);
        // Earlier AUTO_EVENTS requests are cancelled so that only the latest one delivers.
        MyVollyModel.getInstance().cancelAll(("AUTO_EVENTS"));
        // This anonymous request has no getHeaders override, so unlike its tagged siblings it
        // carries no HeaderValuesModel headers.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, "https://mobileservices.events.example/api/" + url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null)
                            myLog(TAG, response.toString());
                        if (asyncListener != null)
                            try {
                                asyncListener.resultJson(null, response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Connectivity errors on a live Activity show the shared retry prompt. Other
                // errors pass the raw localized message, which may be null.
                if (mContext instanceof Activity && !((Activity) mContext).isDestroyed() && isShowRetryScreen(error)) {
                    if (mNetworkRetryDialog == null || !mNetworkRetryDialog.isShowing()) {
                        mNetworkRetryDialog = new NetworkRetryDialog(mContext, new MyAlertListener() {

                            @Override
                            public void posBtnClicked() {
                                // The retry re-enters this method, which cancels other AUTO_EVENTS
                                // requests before resending.
                                callAutoPopulateEventsService(mContext, url, params, asyncListener);
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });
                        mNetworkRetryDialog.show();
                    }
                } else if (asyncListener != null) {
                    try {
                        asyncListener.resultJson(error.getLocalizedMessage(), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // This tag pairs with the cancelAll key above.
        jsObjRequest.setTag("AUTO_EVENTS");
        MyVollyModel.getInstance().addRequestQueueDirectly(jsObjRequest);
    }

    // Special WebserviceCall class for getting display date and time
    public static void callGetDisplayDateTime(final Context mContext, final String url, JSONObject params, final AsyncJsonDoneListener asyncListener) {
        // Only logging uses this full address; the request builds it again.
        myLog(TAG, "https://mobileservices.events.example/api/" + url);
        // Earlier GetDisplayDateTime-tagged requests are cancelled, so a rapid second call
        // supersedes the first.
        MyVollyModel.getInstance().cancelAll(("GetDisplayDateTime"));
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, "https://mobileservices.events.example/api/" + url, params,
                response -> {
                    if (response != null)
                        myLog(TAG, response.toString());
                    if (asyncListener != null)
                        try {
                            asyncListener.resultJson(null, response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                }, e -> {
            // No retry dialog is offered. All errors reach the listener with Volley's raw
            // localized message, which can be null.
            if (asyncListener != null)
                try {
                    asyncListener.resultJson(e.getLocalizedMessage(), null);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return HeaderValuesModel.getInstance().generateHeaders(mContext);
            }
        };
        // The tag string equals the cancelAll key above; the two must change together.
        jsObjRequest.setTag("GetDisplayDateTime");
        MyVollyModel.getInstance().addRequestQueueDirectly(jsObjRequest);
    }

    // Special WebserviceCall class for Auto populating global search results
    public static void callAutoPopulateGlobalSearchService(final Context mContext, final String url, JSONObject params, final AsyncJsonDoneListener asyncListener) {
        myLog(TAG, url);
        // Every new call cancels pending AUTO_GLOBAL_SEARCH_RESULTS requests, so when calls come
        // quickly only the most recent query's results are delivered.
        MyVollyModel.getInstance().cancelAll(("AUTO_GLOBAL_SEARCH_RESULTS"));
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, "https://mobileservices.events.example/api/" + url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null)
                            myLog(TAG, response.toString());
                        if (asyncListener != null)
                            try {
                                asyncListener.resultJson(null, response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Connectivity errors on a live Activity raise the shared retry prompt; all other
                // errors go to the listener with the raw localized message.
                if (mContext instanceof Activity && !((Activity) mContext).isDestroyed() && isShowRetryScreen(error)) {
                    if (mNetworkRetryDialog == null || !mNetworkRetryDialog.isShowing()) {
                        mNetworkRetryDialog = new NetworkRetryDialog(mContext, new MyAlertListener() {

                            @Override
                            public void posBtnClicked() {
                                // The retry resends the same path, so it repeats the query that
                                // failed, not a newer one typed since.
                                callAutoPopulateGlobalSearchService(mContext, url, params, asyncListener);
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });
                        mNetworkRetryDialog.show();
                    }
                } else if (asyncListener != null) {
                    try {
                        asyncListener.resultJson(error.getLocalizedMessage(), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return HeaderValuesModel.getInstance().generateHeaders(mContext);
            }
        };
        // This tag pairs with the cancelAll key at the start of the method.
        jsObjRequest.setTag("AUTO_GLOBAL_SEARCH_RESULTS");
        MyVollyModel.getInstance().addRequestQueueDirectly(jsObjRequest);
    }

    // Special method to parse all application setting while configuring, assign to db and save it in memory
    public static void parseSettings(JSONObject jsonObject, Context mContext) {

        // Everything below runs inside one try. Any exception, such as a NumberFormatException
        // from settings 7, 8, 108 or 109, stops parsing at that point and is only printed.
        // Preference writes made before the failure stay, and the database rows, in-memory menus
        // and footer tabs are not updated.
        try {
            // Clear old timestamps from prefs
            TimeStampUpdates timeStampUpdates = new TimeStampUpdates();
            // Stored timestamps are cleared before anything else is read. The clearing therefore
            // takes effect even if parsing later fails or setting 9999 logs the user out.
            timeStampUpdates.clearAllTimeStamp(mContext.getApplicationContext());
            // The grid-count flag is reset to false on every configuration parse.
            ConfPrefData.setGridCountAssigned(mContext, false);

            // Flags that no menu tab or setting touches keep whatever default AppSettings_Bo gives
            // them. The object is published to UservaluesModel and stored later.
            final AppSettings_Bo appSettings_bo = new AppSettings_Bo();
            ArrayList<Menu_BO> mMenuItems = new ArrayList<>();
            ArrayList<String> mIconsList = new ArrayList<String>();
            ArrayList<Socialmedia_BO> mSocialList = new ArrayList<>();

            // Add notifications details
            Menu_BO noti = new Menu_BO();
            // Uses the localized notifications text when it is non-empty; otherwise it uses the
            // literal "Notifications".
            noti.setDpName(StringsModel.getValue(StringsModel.notifications).length() > 0 ? StringsModel.getValue(StringsModel.notifications) : "Notifications");
            // DpOrder -1 and MenuId -3 mark this local entry apart from server tabs. It sits first
            // in mMenuItems, so it is stored with the menus and considered first for the footer
            // tabs.
            noti.setDpOrder(-1);
            noti.setMenuId(-3);
            noti.setTitle("Notifications");
            noti.setIconURL("");
            noti.gridImage = "https://s3.us-east-1.amazonaws.com/eventapp.misc/landing/landing-notification.jpg";
            mMenuItems.add(noti);

            // Collect menu tabs
            JSONArray mTabsArray = jsonObject.optJSONArray("MenuTabs");
            // A missing or empty MenuTabs array leaves mMenuItems holding only the notifications
            // entry, and no feature is enabled through a menu id.
            if (mTabsArray != null && mTabsArray.length() > 0) {

                for (int count = 0; count < mTabsArray.length(); count++) {
                    // optJSONObject returns null for an element that is not an object. The
                    // optString call that follows would then throw, and the outer catch would end
                    // the whole parse.
                    JSONObject menuObject = mTabsArray.optJSONObject(count);

                    Menu_BO bo = new Menu_BO();
                    bo.setTitle((menuObject.optString("Title")));
                    bo.setMenuId((menuObject.optInt("MenuId")));
                    bo.setGroupIds(menuObject.optString("GroupIds"));
                    bo.setGroupIdType(menuObject.optString("GroupIdType"));
                    bo.setDpName((menuObject.optString("DisplayTitle")));
                    bo.setDpOrder((menuObject.optInt("DisplayOrder")));
                    bo.setSubMenuIds(menuObject.optString("SubMenuIds"));
                    bo.setSubMenu(menuObject.optBoolean("IsSubMenu"));
                    bo.isSplashAvailable = menuObject.optInt("IsSplashAvailable");
                    // isNull is true for a missing key and for JSON null alike. Both give "" here,
                    // whereas optString on a JSON null would return the text "null".
                    bo.gridImage = menuObject.isNull("GridImage") ? "" : menuObject.optString("GridImage");
                    bo.setCustomDataDisplay(menuObject.optBoolean("IsCustomDataDisplay"));
                    // optString gives "" for a missing IconURL, and that empty string is still
                    // added to the download list.
                    String icon = menuObject.optString("IconURL");
                    bo.setIconURL(icon);
                    mIconsList.add(icon);

                    // Menu ids can only switch features on. A tab missing from this response never
                    // sets its flag to false here, so those flags depend on AppSettings_Bo's
                    // defaults. For example, a tab with MenuId 5 enables messages.
                    if (bo.getMenuId() == 1) {
                        appSettings_bo.setProfilesEnabled(true);
                    } else if (bo.getMenuId() == 2) {
                        appSettings_bo.setMeetingsEnabled(true);
                    } else if (bo.getMenuId() == 3) {
                        appSettings_bo.setSessionsEnabled(true);
                    } else if (bo.getMenuId() == 5) {
                        appSettings_bo.setMessagesEnabled(true);
                    } else if (bo.getMenuId() == 6) {
                        appSettings_bo.setFavoritesEnabled(true);
                    } else if (bo.getMenuId() == 4) {
                        appSettings_bo.setSocialfeedEnabled(true);
                    } else if (bo.getMenuId() == 7) {
                        appSettings_bo.setSurveysEnabled(true);
                    } else if (bo.getMenuId() == 10) {
                        appSettings_bo.setNotesEnabled(true);
                    } else if (bo.getMenuId() == 12) {
                        appSettings_bo.setGalleryEnabled(true);
                    } else if (bo.getMenuId() == 16) {
                    } else if (bo.getMenuId() == 20) {
                        appSettings_bo.setPresentationsEnabled(true);
                    }
                    // Every tab is kept, whatever its menu id, including submenu tabs and ids with
                    // no feature mapping.
                    mMenuItems.add(bo);

                }

            }

            JSONArray settingsArray = jsonObject.optJSONArray("Settings");
            if (settingsArray != null && settingsArray.length() > 0) {
                for (int count = 0; count < settingsArray.length(); count++) {
                    // A missing Value key gives "", which every boolean setting below reads as
                    // false.
                    String value = settingsArray.optJSONObject(count).optString("Value");

                    int SettingId = settingsArray.optJSONObject(count).optInt("SettingId");

                    // Each setting is keyed by its numeric SettingId. Unknown ids fall to default
                    // and are ignored. Most boolean cases compare case-insensitively with "1", so
                    // "1" means true and "0", "", "true" or "yes" all mean false. Because cases
                    // set or clear values directly, a repeated id leaves the last one's value in
                    // place.
                    switch (SettingId) {

                        case 1: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setProductsEnabled(true);
                            } else {
                                appSettings_bo.setProductsEnabled(false);
                            }

                            break;
                        }

                        case 2: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setDisplyCounts(true);
                            } else {
                                appSettings_bo.setDisplyCounts(false);
                            }

                            break;
                        }

                        case 3: {

                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setDisplyAtGlace(true);
                            } else {
                                appSettings_bo.setDisplyAtGlace(false);
                            }
                            break;
                        }

                        case 4: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setDisplyWhoIsAttend(true);
                            } else {
                                appSettings_bo.setDisplyWhoIsAttend(false);
                            }

                            break;
                        }

                        case 5: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setHasInteractiveFloorPlan(true);
                            } else {
                                appSettings_bo.setHasInteractiveFloorPlan(false);
                            }
                            break;
                        }

                        case 6: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setAddToPersonalScheduleEnabled(true);
                            } else {
                                appSettings_bo.setAddToPersonalScheduleEnabled(false);
                            }
                            break;
                        }

                        case 7: {
                            // Integer.parseInt throws on "", "NA" or a decimal such as "2.5". The
                            // outer catch then abandons the remaining settings and every database
                            // write.
                            appSettings_bo.setMaxMeetingsAllowed(Integer.parseInt(value));
                            break;
                        }

                        case 8: {
                            appSettings_bo.setMaxMessagesAllowed(Integer.parseInt(value));
                            break;
                        }
                        case 9: {
                            // A blank value or "0" selects the fixed default colour. For example,
                            // "" or "0" gives "#404040", while "#FF0000" is kept. Either result is
                            // also copied into preferences.
                            if (value.trim().length() > 0 && !value.equals("0")) {
                                appSettings_bo.setSelectedColor(value);
                            } else {
                                appSettings_bo.setSelectedColor("#404040");
                            }
                            ConfPrefData.setTopColor(mContext, appSettings_bo.getSelectedColor());
                            break;
                        }
                        case 10: {
                            // Same rule as setting 9, with "#353535" as the fallback. The result
                            // is mirrored into the bottom colour preference.
                            if (value.trim().length() > 0 && !value.equals("0")) {
                                appSettings_bo.setUnselectedColor(value);
                            } else {
                                appSettings_bo.setUnselectedColor("#353535");
                            }
                            ConfPrefData.setBottomColor(mContext, appSettings_bo.getUnselectedColor());
                            break;
                        }
                        case 11: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setFooterSponsorEnabled(true);
                            } else {
                                appSettings_bo.setFooterSponsorEnabled(false);
                            }
                            break;
                        }
                        case 12: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setDisplySponsorFullView(true);
                            } else {
                                appSettings_bo.setDisplySponsorFullView(false);
                            }
                            break;
                        }
                        case 13: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setSocialMediaSharing(true);
                            } else {
                                appSettings_bo.setSocialMediaSharing(false);
                            }
                            break;
                        }
                        case 14: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setBottomtabEnabled(true);
                            } else {
                                appSettings_bo.setBottomtabEnabled(false);
                            }
                            break;
                        }

                        case 15: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setAgendaTracksEnabled(true);
                            } else {
                                appSettings_bo.setAgendaTracksEnabled(false);
                            }
                            break;
                        }
                        case 16: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setHappeningNowEnabled(true);
                            } else {
                                appSettings_bo.setHappeningNowEnabled(false);
                            }
                            break;
                        }

                        case 18: {
                            appSettings_bo.setPresentationAccessCode(value);
                            break;
                        }

                        case 20: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setCanUploadDocument(true);
                            } else {
                                appSettings_bo.setCanUploadDocument(false);
                            }
                            break;
                        }

                        case 21: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setCanUploadVideo(true);
                            } else {
                                appSettings_bo.setCanUploadVideo(false);
                            }

                            break;
                        }

                        case 22: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setCanCheckTermsAndConds(true);
                            } else {
                                appSettings_bo.setCanCheckTermsAndConds(false);
                            }

                            break;
                        }

                        case 23: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setCanSendTermsAndCondsEmail(true);
                            } else {
                                appSettings_bo.setCanSendTermsAndCondsEmail(false);
                            }

                            break;
                        }

                        case 24: {

                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setIsSpeakerRatingEnabled(true);
                            } else {
                                appSettings_bo.setIsSpeakerRatingEnabled(false);
                            }
                            break;
                        }

                        case 36: {

                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setCanDisplaySessionIcons(true);
                            } else {
                                appSettings_bo.setCanDisplaySessionIcons(false);
                            }

                            // Setting 36 is written twice, to the settings object and to
                            // preferences, so readers of either source see the same flag.
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setDisplayAgendaIcons(mContext, true);
                            } else {
                                ConfPrefData.setDisplayAgendaIcons(mContext, false);
                            }

                            break;
                        }

                        case 37: {

                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setPollingPasscodeEnabled(true);
                            } else {
                                appSettings_bo.setPollingPasscodeEnabled(false);
                            }

                            break;
                        }

                        case 35: {
                            appSettings_bo.setDefaultNavScreen(value);
                            break;
                        }

                        case 38: {
                            appSettings_bo.setHashTagsForSharing(value);
                            break;
                        }

                        case 39: {

                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setIsSubConfEnabled(true);
                            } else {
                                appSettings_bo.setIsSubConfEnabled(false);
                            }

                            break;

                        }

                        case 40: {

                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setDisplayShoppingGameScannedCount(true);
                            } else {
                                appSettings_bo.setDisplayShoppingGameScannedCount(false);
                            }

                            break;
                        }

                        case 41: {

                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setDisplayShoppingLeaderboard(true);
                            } else {
                                appSettings_bo.setDisplayShoppingLeaderboard(false);
                            }

                            break;
                        }

                        case 42: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setDisplaySponsorLogos(true);
                            } else {
                                appSettings_bo.setDisplaySponsorLogos(false);
                            }
                            break;
                        }

                        case 43: {

                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setDisplayExhibitorLogos(true);
                            } else {
                                appSettings_bo.setDisplayExhibitorLogos(false);
                            }
                            break;
                        }

                        case 44: {

                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setCanUploadPictures(true);
                            } else {
                                appSettings_bo.setCanUploadPictures(false);
                            }
                            break;
                        }

                        case 45: {

                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setRestrictMeeting(true);
                            } else {
                                appSettings_bo.setRestrictMeeting(false);
                            }

                            break;
                        }

                        case 46: {

                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setRestrictMsg(true);
                            } else {
                                appSettings_bo.setRestrictMsg(false);
                            }

                            break;
                        }

                        case 47: {

                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setDisplayAttendeeEmailAddress(true);
                            } else {
                                appSettings_bo.setDisplayAttendeeEmailAddress(false);
                            }

                            break;
                        }

                        case 48: {

                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setDisplayAttendeePhoneNumber(true);
                            } else {
                                appSettings_bo.setDisplayAttendeePhoneNumber(false);
                            }

                            break;
                        }

                        case 49: {
                            appSettings_bo.setLeadRetrievalDisabledMessage(value);
                            break;
                        }

                        case 50: {
                            appSettings_bo.setGamificationDisabledMessage(value);
                            break;
                        }

                        case 51: {
                            ConfPrefData.setDashboardType(mContext, value);

                            break;
                        }

                        case 67: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setDisplayParticipationTypes(true);
                            } else {
                                appSettings_bo.setDisplayParticipationTypes(false);
                            }

                            break;
                        }

                        case 53: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setHasSeparateInterestDropdowns(true);
                            } else {
                                appSettings_bo.setHasSeparateInterestDropdowns(false);
                            }
                            break;
                        }
                        case 54: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setHasSeparateCompanyClassDropdowns(true);
                            } else {
                                appSettings_bo.setHasSeparateCompanyClassDropdowns(false);
                            }
                            break;
                        }

                        case 55: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setCanPeopleExporttoExcel(true);
                            } else {
                                appSettings_bo.setCanPeopleExporttoExcel(false);
                            }
                            break;
                        }

                        case 56: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setCanCompaniesExporttoExcel(true);
                            } else {
                                appSettings_bo.setCanCompaniesExporttoExcel(false);
                            }
                            break;
                        }

                        case 57: {
                            appSettings_bo.setPostLoginSurveyId(value);
                            break;
                        }

                        case 58: {
                            appSettings_bo.setDateFormat(value);
                            break;
                        }

                        case 59: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setDownloadVcard(true);
                            } else {
                                appSettings_bo.setDownloadVcard(false);
                            }
                            break;
                        }

                        case 60: {
                            ConfPrefData.setMenuDrawerColor(mContext, value);
                            break;
                        }

                        case 62: {
                            ConfPrefData.setDashboardMenuIconColor(mContext, value);
                            break;
                        }

                        case 68:
                            // For the CCGKO build, when the logged-in user's company id is
                            // "573070", company profile editing is forced off whatever the value.
                            // getLoginUserValues() is dereferenced without a null check on this
                            // path.
                            if (BuildConfig.BUILDTYPE == BuildType.CCGKO && UservaluesModel.getLoginUserValues().getFkCompanyId().equals("573070")) {
                                appSettings_bo.setUsersCanEditCompanyProfile(false);
                            } else if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setUsersCanEditCompanyProfile(true);
                            } else {
                                appSettings_bo.setUsersCanEditCompanyProfile(false);
                            }
                            break;
                        case 63: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setDisplayMeetingStartTimeDropdown(true);
                            } else {
                                appSettings_bo.setDisplayMeetingStartTimeDropdown(false);
                            }
                            break;
                        }
                        case 64: {
                            // After trimming, a trailing colon is removed. For example,
                            // "Interests: " becomes "Interests". A value without a colon is stored
                            // untrimmed, surrounding spaces included.
                            if (value != null && value.trim().length() > 0 && value.trim().endsWith(":")) {
                                appSettings_bo.setAttendeeInterestsTitle(value.trim().substring(0, value.trim().length() - 1));
                            } else {
                                appSettings_bo.setAttendeeInterestsTitle(value);
                            }
                            break;
                        }
                        case 65: {
                            // Same colon-stripping rule as setting 64, applied to the company
                            // classification title.
                            if (value != null && value.trim().length() > 0 && value.trim().endsWith(":")) {
                                appSettings_bo.setCompanyClassifTitle(value.trim().substring(0, value.trim().length() - 1));
                            } else {
                                appSettings_bo.setCompanyClassifTitle(value);
                            }
                            break;
                        }

                        case 66: {

                            // Company wording is renamed only for a non-blank value other than
                            // "NA", and only when canChangeString allows it for the selected
                            // language.
                            if (value != null && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("NA")) {
                                if (canChangeString(mContext)) {
                                    changeCompanyStrings(value);
                                }
                            }
                            break;
                        }

                        case 69: {

                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setDisplayNoShowOptioninMeetings(true);
                            } else {
                                appSettings_bo.setDisplayNoShowOptioninMeetings(false);
                            }
                            break;
                        }

                        case 70: {

                            appSettings_bo.setMeetingRestrictAlert(value);
                            break;
                        }

                        case 71: {

                            appSettings_bo.setMsgRestrictAlert(value);
                            break;
                        }

                        case 72: {

                            ConfPrefData.setPersonNameColor(mContext, value);
                            break;
                        }

                        case 75: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setDisplayCompanies(true);
                            } else {
                                appSettings_bo.setDisplayCompanies(false);
                            }
                            break;
                        }

                        case 29: {

                            // This title goes to its own preferences file rather than through
                            // ConfPrefData. commit writes synchronously. A blank value or "NA"
                            // stores the localized default push alert title instead.
                            SharedPreferences settings = mContext.getSharedPreferences("app_settings_pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            if (value.trim().length() != 0 && !value.equalsIgnoreCase("NA")) {
                                editor.putString("pushalert_title", value).commit();
                            } else {
                                editor.putString("pushalert_title", StringsModel.getStrings().optString(StringsModel.push_alert_title)).commit();
                            }
                            break;
                        }

                        case 30: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setIsGeofenceEnabled(true);
                            } else {
                                appSettings_bo.setIsGeofenceEnabled(false);
                            }
                            break;
                        }

                        case 31: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setIsLikesEnabled(true);
                            } else {
                                appSettings_bo.setIsLikesEnabled(false);
                            }
                            break;
                        }

                        case 32: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setFollowEnabled(true);
                            } else {
                                appSettings_bo.setFollowEnabled(false);
                            }
                            break;
                        }

                        case 33: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setisInterestsMatching(true);
                            } else {
                                appSettings_bo.setisInterestsMatching(false);
                            }
                            break;
                        }

                        case 83: {

                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setDisplayGamificationLeaderBoard(mContext, true);
                            } else {
                                ConfPrefData.setDisplayGamificationLeaderBoard(mContext, false);
                            }

                            break;
                        }

                        case 84: {
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setDisplayInAppGamingLeaderBoard(mContext, true);
                            } else {
                                ConfPrefData.setDisplayInAppGamingLeaderBoard(mContext, false);
                            }
                            break;
                        }
                        case 85: {
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setDisplayChallengesLeaderBoard(mContext, true);
                            } else {
                                ConfPrefData.setDisplayChallengesLeaderBoard(mContext, false);
                            }
                            break;
                        }
                        case 79: {
                            ConfPrefData.setReferToTrackAs(mContext, value);
                            // The raw value is always saved to preferences, even when it is "NA".
                            // The track labels are rewritten only for a real value in an allowed
                            // language.
                            if (value != null && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("NA")) {
                                if (canChangeString(mContext)) {
                                    changeTrackStrings(value);
                                }
                            }
                            break;
                        }

                        case 78: {
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setKeywordSearch(mContext, true);
                            } else {
                                ConfPrefData.setKeywordSearch(mContext, false);
                            }
                            break;
                        }

                        case 77: {
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setAroundMeDistanceInKM(mContext, true);
                            } else {
                                ConfPrefData.setAroundMeDistanceInKM(mContext, false);
                            }
                            break;
                        }

                        case 82: {

                            appSettings_bo.set_homeScreens_sponcer_banner_time(value);
                            break;
                        }

                        case 187: {
                            ConfPrefData.setLoginActivation(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }

                        case 194: {
                            ConfPrefData.setSuggestALocationForVirtualMeetingOnly(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }

                        case 118: {
                            ConfPrefData.setSessionVirtualLocationName(mContext, value);
                            break;
                        }
                        case 119: {
                            ConfPrefData.setSessionTimezone(mContext, value);
                            break;
                        }

                        case 120: {
                            ConfPrefData.setMeetingTimezone(mContext, value);
                            break;
                        }

                        case 121: {
                            ConfPrefData.setAgendaNote_121(mContext, value);
                            break;
                        }

                        case 76: {
                            try {
                                // A blank value keeps the previously stored interval. A
                                // non-numeric value is caught here, so unlike settings 7 and 8 it
                                // does not abort the rest of parsing.
                                if (value.length() > 0) {
                                    ConfPrefData.setUpdateInterval(mContext, Long.parseLong(value));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case 184: {
                            ConfPrefData.setDisplaySurveysInSessions(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 99999: {
                            ConfPrefData.setAgendaNote(mContext, value);
                            break;
                        }
                        case 99998: {
                            ConfPrefData.setSponsorAdsCount(mContext, value);
                            break;
                        }
                        case 99997: {
                            ConfPrefData.setHasSubMenus(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 99996: {
                            // The logic is inverted: "0" hides confirmed-meeting options, and any
                            // other value, "1" included, shows them.
                            if (value.equalsIgnoreCase("0")) {
                                ConfPrefData.setHideConfirmedMeetingOptions(mContext, true);
                            } else {
                                ConfPrefData.setHideConfirmedMeetingOptions(mContext, false);
                            }
                            break;
                        }
                        case 99995: {
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setHasPrivateSessions(mContext, true);
                            } else {
                                ConfPrefData.setHasPrivateSessions(mContext, false);
                            }
                            break;
                        }
                        case 99994: {
                            ConfPrefData.setZoomRescheduleAlert(mContext, value);
                            break;
                        }
                        case 9999: {
                            // A value of "0" logs the user out and returns at once. The remaining
                            // settings, the database writes, the download services and the footer
                            // tabs are all skipped. Earlier preference writes remain.
                            if (value.equalsIgnoreCase("0")) {
                                Utils.logoutUser(mContext, true);
                                return;
                            }
                            break;
                        }
                        case 999: {

                            // The server time is reformatted once. It is stored on the logged-in
                            // user only when one exists, and it is written to preferences in every
                            // case.
                            String serverDateTime = MyDateUtils.changeDateFormatWithSeconds(value);

                            if (UservaluesModel.getLoginUserValues() != null) {
                                UservaluesModel.getLoginUserValues().setServerDateTime(serverDateTime);
                            }

                            ConfPrefData.setServerDate(mContext, serverDateTime);
                            break;
                        }

                        case 10000: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setAlreadyTakenPostSurvey(true);
                            } else {
                                appSettings_bo.setAlreadyTakenPostSurvey(false);
                            }
                            break;
                        }

                        case 10001: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setHasIntrestCount(true);
                            } else {
                                appSettings_bo.setHasIntrestCount(false);
                            }
                            break;
                        }

                        case 10002: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setHasClassificationCount(true);
                            } else {
                                appSettings_bo.setHasClassificationCount(false);
                            }
                            break;
                        }

                        case 10003: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setHasPersonDataPointsCount(true);
                            } else {
                                appSettings_bo.setHasPersonDataPointsCount(false);
                            }
                            break;
                        }

                        case 10004: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setHasCompanyDataPointsCount(true);
                            } else {
                                appSettings_bo.setHasCompanyDataPointsCount(false);
                            }
                            break;
                        }

                        case 10007: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.setHasIntrestEditableCount(true);
                            } else {
                                appSettings_bo.setHasIntrestEditableCount(false);
                            }
                            break;
                        }

                        case 10010: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.classificationProfileCount = true;
                            } else {
                                appSettings_bo.classificationProfileCount = false;
                            }
                            break;
                        }

                        case 10011: {
                            ConfPrefData.setMatchesEditableCount(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }

                        case 103: {
                            if (value.equalsIgnoreCase("NA")) {
                                ConfPrefData.setHelpNoteMeetingLocation(mContext, "");
                            } else {
                                ConfPrefData.setHelpNoteMeetingLocation(mContext, value);
                            }
                            break;
                        }
                        case 99992: {
                            ConfPrefData.setAroundMeId(mContext, value);
                            break;
                        }
                        case 99991: {
                            ConfPrefData.setSusaMeetingNote(mContext, value);
                            break;
                        }
                        case 99993: {
                            if (value != null && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("NA")) {
                                // A blank value or "NA" leaves any stored timezone offset
                                // untouched rather than clearing it.
                                ConfPrefData.setEventTimezoneOffset(mContext, value);
                            }
                            break;
                        }

                        case 100: {

                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setAllowUsersToCheckinToSessions(mContext, true);
                            } else {
                                ConfPrefData.setAllowUsersToCheckinToSessions(mContext, false);
                            }
                            break;
                        }

                        case 101: {
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setDisplayCards(mContext, true);
                            } else {
                                ConfPrefData.setDisplayCards(mContext, false);
                            }
                            break;
                        }

                        case 102: {
                            ConfPrefData.setScanQrCodeButtonText(mContext, value);
                            break;
                        }

                        case 104: {
                            ConfPrefData.setScanQrCodeHelpText(mContext, value);
                            break;
                        }

                        case 105: {
                            ConfPrefData.setScanQrCodeHelpTextHybrid(mContext, value);
                            break;
                        }

                        case 106: {
                            ConfPrefData.setScanQrCodeHelpTextOffline(mContext, value);
                            break;
                        }

                        case 107: {
                            ConfPrefData.setSplashCloseColor(mContext, value);
                            break;
                        }

                        case 108: {
                            // optString never returns null, so only "NA" selects the default of 5.
                            // An empty value reaches parseInt and throws, which ends the parse.
                            if (value != null && !value.equalsIgnoreCase("NA")) {
                                ConfPrefData.setSplashTime(mContext, Integer.parseInt(value));
                            } else {
                                ConfPrefData.setSplashTime(mContext, 5);
                            }
                            break;
                        }

                        case 109: {
                            // "NA" maps to -1, the same value used for menu splash counts below
                            // when no count is given.
                            if (value != null && !value.equalsIgnoreCase("NA")) {
                                ConfPrefData.setSplashMaxCount(mContext, Integer.parseInt(value));
                            } else {
                                ConfPrefData.setSplashMaxCount(mContext, -1);
                            }
                            break;
                        }

                        case 97: {
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setUsersCanEditPersonalProfile(mContext, true);
                            } else {
                                ConfPrefData.setUsersCanEditPersonalProfile(mContext, false);
                            }
                            break;
                        }

                        case 96: {
                            ConfPrefData.setLogoutEditColor(mContext, value);
                            break;
                        }
                        case 95: {
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setHideProfileDisplayOnDB(mContext, true);
                            } else {
                                ConfPrefData.setHideProfileDisplayOnDB(mContext, false);
                            }
                            break;
                        }
                        case 88: {
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setAllowManageNotifications(mContext, true);
                            } else {
                                ConfPrefData.setAllowManageNotifications(mContext, false);
                            }
                            break;
                        }

                        case 110: {
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setDisplayMyQrCode(mContext, true);
                            } else {
                                ConfPrefData.setDisplayMyQrCode(mContext, false);
                            }
                            break;
                        }
                        case 111: {
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setAgendaInteractiveFloorplan(mContext, true);
                            } else {
                                ConfPrefData.setAgendaInteractiveFloorplan(mContext, false);
                            }
                            break;
                        }
                        case 112: {
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setMeetingInteractiveFloorplan(mContext, true);
                            } else {
                                ConfPrefData.setMeetingInteractiveFloorplan(mContext, false);
                            }
                            break;
                        }
                        case 98: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.isAcceptedDeclinedIncreaseDepletedCount = true;
                            } else {
                                appSettings_bo.isAcceptedDeclinedIncreaseDepletedCount = false;
                            }
                            break;
                        }
                        case 99: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.isRescheduledAutomaticallyConfirmed = true;
                            } else {
                                appSettings_bo.isRescheduledAutomaticallyConfirmed = false;
                            }
                            break;
                        }

                        case 123: {
                            ConfPrefData.setAdvertisementImageInExhibitorList(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 124: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.isAllowUserTimezoneSelection = true;
                            } else {
                                appSettings_bo.isAllowUserTimezoneSelection = false;
                            }
                            break;
                        }
                        case 125: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.isDisplayUserAndEventTimezones = true;
                            } else {
                                appSettings_bo.isDisplayUserAndEventTimezones = false;
                            }
                            break;
                        }
                        case 126: {
                            if (value.equalsIgnoreCase("1")) {
                                appSettings_bo.isAllowExhibitorChat = true;
                            } else {
                                appSettings_bo.isAllowExhibitorChat = false;
                            }
                            break;
                        }
                        case 127: {
                            if (value.equalsIgnoreCase("1")) {
                                ConfPrefData.setProhibitMutliSessionsSameTime(mContext, true);
                            } else {
                                ConfPrefData.setProhibitMutliSessionsSameTime(mContext, false);
                            }
                            break;
                        }
                        case 128: {
                            ConfPrefData.setAllowGiveaway(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 130: {
                            ConfPrefData.setAllowCompanyTaggingDisplayOnSessions(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 131: {
                            ConfPrefData.setCustomTabnameForCompanies(mContext, value);
                            break;
                        }
                        case 132: {
                            ConfPrefData.setDisplayGreenRoomButton(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 133: {
                            ConfPrefData.setTextOnGreenRoomButton(mContext, value);
                            break;
                        }
                        case 134: {
                            ConfPrefData.setAllowGiveawayReportDownload(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 135: {
                            ConfPrefData.setPasswordComplexity(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 137: {
                            ConfPrefData.setAllowMetricsReportDownload(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 139: {
                            ConfPrefData.setTopicQuestionMatches(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 140: {
                            ConfPrefData.setTagContentMatches(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 141: {
                            ConfPrefData.setMatchmakingTab(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 142: {
                            ConfPrefData.setTopicQuestionMatchesTab(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 145: {
                            ConfPrefData.setAttendeeParticipationBadge(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 146: {
                            ConfPrefData.setDisplayLaunchStreamVideoInPerson(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 148: {
                            ConfPrefData.setMatchmakingInterestsTabHeader(mContext, value);
                            break;
                        }
                        case 149: {
                            ConfPrefData.setMatchmakingMatchesTabHeader(mContext, value);
                            break;
                        }
                        case 150: {
                            ConfPrefData.setMatchmakingSessionTabHeader(mContext, value);
                            break;
                        }
                        case 151: {
                            ConfPrefData.setMatchmakingContentTabHeader(mContext, value);
                            break;
                        }
                        case 152: {
                            ConfPrefData.setMatchmakingExhibitorTabHeader(mContext, value);
                            break;
                        }
                        case 153: {
                            ConfPrefData.setMatchmakingSponsorsTabHeader(mContext, value);
                            break;
                        }
                        case 154: {
                            ConfPrefData.setDisplayAgendaSuggestions(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 155: {
                            ConfPrefData.setDisplayExhibitorSuggestions(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 156: {
                            ConfPrefData.setDisplaySponsorSuggestions(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 157: {
                            ConfPrefData.setDisplayContentSuggestions(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 158: {
                            ConfPrefData.setAdminSetQAs(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 159: {
                            ConfPrefData.setUserSetQAs(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 160: {
                            ConfPrefData.setTimeFormat(mContext, value);
                            break;
                        }
                        case 161: {
                            ConfPrefData.setShowMessagesDecline(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 162: {
                            ConfPrefData.setShowNotificationTabOnDashboard(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 164: {
                            ConfPrefData.setAllowUsersToResetPassword(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 167: {
                            ConfPrefData.setDisplayContentReportBlockOption(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }

                        case 168: {
                            ConfPrefData.setDisplaySpeakerOnAgendaList(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }

                        case 169: {
                            ConfPrefData.setDisplayCommentsTabInSessionDetails(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 170: {
                            ConfPrefData.setDefaultPeopleViewType(mContext, value);
                            break;
                        }
                        case 171: {
                            ConfPrefData.setDefaultCompanyViewType(mContext, value);
                            break;
                        }
                        case 172: {
                            ConfPrefData.setDefaultExhibitorViewType(mContext, value);
                            break;
                        }
                        case 173: {
                            ConfPrefData.setDefaultSponsorViewType(mContext, value);
                            break;
                        }
                        case 174: {
                            ConfPrefData.setDefaultFavoriteViewType(mContext, value);
                            break;
                        }
                        case 175: {
                            ConfPrefData.setDefaultSpeakerViewType(mContext, value);
                            break;
                        }
                        case 176: {
                            ConfPrefData.setAllowUsersToChangeEmailAddress(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 177: {
                            ConfPrefData.setAllowUsersToEditExhibitorProfiles(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 178: {
                            ConfPrefData.setSponsorAdAnimationType(mContext, value);
                            break;
                        }
                        case 179: {
                            ConfPrefData.setHasDefaultExpandSubSessions(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 181: {
                            ConfPrefData.setAddLeadButtonText(mContext, value);
                            break;
                        }
                        case 182: {
                            ConfPrefData.setSelectAllPeopleForCompanyMeeting(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        case 183: {
                            // "NA" is stored as an empty subject rather than as the literal text.
                            if (value.equalsIgnoreCase("NA")) {
                                ConfPrefData.setDefaultMeetingSubject(mContext, "");
                            } else {
                                ConfPrefData.setDefaultMeetingSubject(mContext, value);
                            }
                            break;
                        }
                        case 185: {
                            if (value.equalsIgnoreCase("NA")) {
                                ConfPrefData.setAlertMsgForInvalidCheckin(mContext, "");
                            } else {
                                ConfPrefData.setAlertMsgForInvalidCheckin(mContext, value);
                            }
                            break;
                        }
                        case 186: {
                            ConfPrefData.setRestrictColleaguesFromAcceptingTheMeeting(mContext, value.equalsIgnoreCase("1"));
                            break;
                        }
                        default: {
                            break;
                        }

                    }
                }
            }

            // This step runs after the loop because settings can arrive in any order. The flag
            // from setting 98 survives only if meeting restriction from setting 45 is also on. For
            // example, 98 = "1" with 45 = "0" ends as false.
            if (appSettings_bo.isAcceptedDeclinedIncreaseDepletedCount) {
                appSettings_bo.isAcceptedDeclinedIncreaseDepletedCount = appSettings_bo.isRestrictMeeting();
            }

            // For the ALRIRA build, the logged-in participant "8357" has personal profile editing
            // turned off. Because this runs after the loop, it overrides whatever setting 97
            // wrote.
            if (BuildConfig.BUILDTYPE == BuildType.ALRIRA) {
                if (UservaluesModel.getLoginUserValues() != null) {
                    if (UservaluesModel.getLoginUserValues().getPkParticipationId().equalsIgnoreCase("8357")) {
                        ConfPrefData.setUsersCanEditPersonalProfile(mContext, false);
                    }
                }
            }
            //Collect sponsors details
            JSONArray appSpons = jsonObject.optJSONArray("Sponsors");
            // When Sponsors is missing, String.valueOf gives "null" and Gson returns null for it.
            // insertAppSponsors then receives null rather than an empty list.
            ArrayList<KeyValues_BO> mAppSponsList = (ArrayList<KeyValues_BO>) new Gson().fromJson(String.valueOf(appSpons), new TypeToken<ArrayList<KeyValues_BO>>() {
            }.getType());

            //Collect social media details
            JSONArray soc = jsonObject.optJSONArray("socialfeed");

            if (soc != null) {
                for (int c = 0; c < soc.length(); c++) {
                    Socialmedia_BO bo = new Socialmedia_BO();

                    // Three key names are mapped to display names: TwitterFeed to Twitter, Tumbler
                    // to Tumblr and GooglePlus to Google+. Any other key is kept as sent, trimmed.
                    String soErr = soc.optJSONObject(c).optString("KeyName").trim();
                    if (soErr.equalsIgnoreCase("TwitterFeed")) {
                        bo.setKeyName("Twitter");
                    } else if (soErr.equalsIgnoreCase("Tumbler")) {
                        bo.setKeyName("Tumblr");
                    } else if (soErr.equalsIgnoreCase("GooglePlus")) {
                        bo.setKeyName("Google+");
                    } else {
                        bo.setKeyName(soErr);
                    }

                    bo.setType(soc.optJSONObject(c).optString("Orientation").trim());
                    bo.setDisplayTitle(soc.optJSONObject(c).optString("DisplayTitle").trim());
                    bo.setValue(soc.optJSONObject(c).optString("Value").trim());
                    mSocialList.add(bo);

                }
            }

            // The settings object is published in memory before the database writes. If a later
            // step throws, the app still sees the new settings while the stored rows stay as they
            // were.
            UservaluesModel.setAppSettings(appSettings_bo);

            //Save data at database
            LoginDatabase loginDatabase = LoginDatabase.getInstance(mContext.getApplicationContext());
            LoginDao loginDao = loginDatabase.loginDao();

            // Each table is cleared for the current conference id before its insert, so a second
            // parse replaces rows instead of adding duplicates. Each delete must stay before its
            // matching insert.
            loginDao.deleteMenusByConfId(SelectedEventModel.getIntConfId());
            loginDao.insertMenus(mMenuItems);

            loginDao.deleteSettingsDataByConfId(SelectedEventModel.getIntConfId());
            loginDao.insertAppSettings(appSettings_bo);

            loginDao.deleteSocialMediaByConfId(SelectedEventModel.getIntConfId());
            loginDao.insertSocialMedia(mSocialList);

            loginDao.deleteAppSponsorsDataByConfId(SelectedEventModel.getIntConfId());
            loginDao.insertAppSponsors(mAppSponsList);

            // The in-memory menu list includes the local notifications entry, matching what was
            // just stored.
            UservaluesModel.setMenuItems(mMenuItems);

            //Assign splash count on pref for usage
            List<KeyValues_BO> splashScreenDetails = loginDao.getAllMenuSplashes(SelectedEventModel.getIntConfId());
            // Splash limits are read back from the menus just written. A null, empty or "NA" count
            // stores -1, and a non-numeric count throws and ends the parse before the footer tabs
            // are built.
            for (KeyValues_BO splashBo : splashScreenDetails) {
                if (splashBo.displayCount != null && splashBo.displayCount.length() != 0 && !splashBo.displayCount.equalsIgnoreCase("NA")) {
                    ConfPrefData.setMenuSplashMaxCount(mContext, Integer.parseInt(splashBo.displayCount), splashBo.splashMenuId);
                } else {
                    ConfPrefData.setMenuSplashMaxCount(mContext, -1, splashBo.splashMenuId);
                }
            }

            //Collect sponsors urls
            List<String> mSponserImgUrlsList = loginDao.getAllSponsorUrlsbyConfId(SelectedEventModel.getIntConfId());

            int socialFeedCount = loginDao.getSocialFeedBannersCount(SelectedEventModel.getIntConfId());

            // LaunchJams is decided by whether any social feed banners are stored for this
            // conference. It is set on the object already published to UservaluesModel, after
            // insertAppSettings has run.
            if (socialFeedCount > 0) {
                appSettings_bo.setLaunchJams(true);
            } else {
                appSettings_bo.setLaunchJams(false);
            }

            //Initialize service to download menu icons
            if (mIconsList.size() > 0 && NetworkCheck.CheckNetwork(mContext)) {
                Intent ts = new Intent(mContext, DownloadMenuIconsService.class);
                ts.putExtra("DIRECTORY", DirectoryUtils.getMenuIconsDir(mContext));
                ts.putStringArrayListExtra("IMAGESLIST", mIconsList);
                mContext.startService(ts);
            }

            //Initialize service to download sponsor images
            if (mSponserImgUrlsList != null && mSponserImgUrlsList.size() > 0 && NetworkCheck.CheckNetwork(mContext)) {
                Intent ts = new Intent(mContext, DownloadSponsorImagesService.class);
                // Sponsor images go to a banners folder under the network root directory, and the
                // device width is passed along with them.
                ts.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(mContext) + "banners/");
                ts.putExtra("DEVICE_WIDTH", AppData.getDeviceWidth(mContext));
                ts.putStringArrayListExtra("IMAGESLIST", (ArrayList<String>) mSponserImgUrlsList);
                mContext.startService(ts);
            }

            // Collect bottom tabs details
            ArrayList<Menu_BO> mBottomTabs = new ArrayList<Menu_BO>();

            // A local Home entry with MenuId -1 always starts the footer, using the localized
            // label when it is non-blank and "Home" otherwise.
            Menu_BO bo = new Menu_BO();
            bo.setDpName(StringsModel.getValue(StringsModel.home).trim().length() > 0 ? StringsModel.getValue(StringsModel.home) : "Home");
            bo.setDpOrder(-1);
            bo.setMenuId(-1);
            bo.setTitle("Home");
            bo.setIconURL("");
            mBottomTabs.add(bo);

            for (int i = 0; i < mMenuItems.size(); i++) {

                // The footer is Home plus at most four menu items taken in mMenuItems order,
                // starting with the notifications entry. When submenus are enabled, items flagged
                // as submenus are skipped. For example, with no submenu flags and three server
                // tabs, the footer is Home, Notifications and the three tabs, which makes five,
                // and the loop stops.
                if (ConfPrefData.hasSubMenus(mContext)) {
                    if (!mMenuItems.get(i).isSubMenu()) {
                        mBottomTabs.add(mMenuItems.get(i));
                        if (mBottomTabs.size() == 5) {
                            break;
                        }
                    }
                } else {
                    mBottomTabs.add(mMenuItems.get(i));
                    if (mBottomTabs.size() == 5) {
                        break;
                    }
                }

            }

            // Published only at the end, so a failure anywhere above leaves the previous footer in
            // place.
            UservaluesModel.setFooterItems(mBottomTabs);

        } catch (Exception e) {
            // Errors are only printed. Callers receive no signal that parsing stopped part-way.
            e.printStackTrace();
        }

    }

    /**
     * Rewrites organization-related UI strings using the server's word. The singular is used as
     * given, and the plural adds "s". For example, "Exhibitor" gives "Exhibitors".
     */
    private static void changeCompanyStrings(String companyString) {
        String trackingStrings = companyString;

        String trackingPluralStrings = companyString + "s";
        // "company" in any letter case becomes "Companies" rather than "companys". Lowercase forms
        // below use the default locale.
        if (trackingStrings.equalsIgnoreCase("company")) {
            trackingPluralStrings = "Companies";
        }

        try {

            // Each put changes the object returned by StringsModel.getStrings(). Any exception is
            // swallowed, so keys written before a failure keep their new text.
            JSONObject stringObject = StringsModel.getStrings();
            //String change
            stringObject.put(StringsModel.company_website, trackingStrings + " Website");
            stringObject.put(StringsModel.prompt_delete_org_logo, "Are you sure you want to delete " + trackingStrings.toLowerCase(Locale.getDefault()) + " logo?");
            stringObject.put(StringsModel.tip_favorite_organizations, "Add " + trackingPluralStrings.toLowerCase(Locale.getDefault()) + " to your favorites by tapping the \"Add to Favorites\" icon when browsing " + trackingStrings.toLowerCase(Locale.getDefault()) + " profiles. Then, access them quickly via the \"Favorites\" tab!");
            stringObject.put(StringsModel.tip_notes_organization, "Add a note to store information you learn about a " + trackingStrings.toLowerCase(Locale.getDefault()) + "!");
            stringObject.put(StringsModel.alert_same_company_add_favorite, "You cannot add your " + trackingStrings.toLowerCase(Locale.getDefault()) + " to your favorites.");
            stringObject.put(StringsModel.company_name, "* " + trackingStrings + " Name:");
            stringObject.put(StringsModel.company_colon, trackingStrings + ":");
            stringObject.put(StringsModel.alert_company_profile_update_success, trackingStrings + " profile updated successfully.");
            stringObject.put(StringsModel.alert_company_profile_update_error, "There might be a problem while updating the " + trackingStrings.toLowerCase(Locale.getDefault()) + " profile. Please try again once.");
            stringObject.put(StringsModel.hint_search_by_name_company_keyword, "Search name, " + trackingStrings.toLowerCase(Locale.getDefault()) + " or keyword");
            stringObject.put(StringsModel.hint_search_by_company_keyword, "Search " + trackingStrings.toLowerCase(Locale.getDefault()) + " or keyword");
            stringObject.put(StringsModel.hint_search_by_company, "Search " + trackingStrings.toLowerCase(Locale.getDefault()));
            stringObject.put(StringsModel.hint_search_by_name_company, "Search name or " + trackingStrings.toLowerCase(Locale.getDefault()));
            stringObject.put(StringsModel.cmplt_your_org_profile, "Complete Your " + trackingStrings + " Profile");
            stringObject.put(StringsModel.cmplt_your_org_profile_text, "Give your " + trackingStrings.toLowerCase(Locale.getDefault()) + " the best exposure by filling in your " + trackingStrings.toLowerCase(Locale.getDefault()) + "'s profile details and uploading a logo.");
            stringObject.put(StringsModel.cmplt_my_org_profile, "Complete my " + trackingStrings.toLowerCase(Locale.getDefault()) + " profile");
            stringObject.put(StringsModel.org_details_title, trackingStrings + " Details");
            stringObject.put(StringsModel.notes_tab_org, trackingStrings);
            stringObject.put(StringsModel.my_org_profile, "My " + trackingStrings + " Profile");
            stringObject.put(StringsModel.goto_org_profile, "Go to My " + trackingStrings + " Profile");
            stringObject.put(StringsModel.edit_org_title, "Edit " + trackingStrings + " Profile");
            stringObject.put(StringsModel.organization_title, trackingPluralStrings);
            stringObject.put(StringsModel.no_org_found, "No " + trackingPluralStrings.toLowerCase(Locale.getDefault()) + " found.");
            stringObject.put(StringsModel.thr_no_org_found, "Please check back soon for an updated list of " + trackingPluralStrings.toLowerCase(Locale.getDefault()) + ".");
            stringObject.put(StringsModel.nodata_text_favorite_organizations, "You have not yet added any " + trackingPluralStrings.toLowerCase(Locale.getDefault()) + " to this list.");
            stringObject.put(StringsModel.nodata_text_notes_organization, "You have no " + trackingPluralStrings.toLowerCase(Locale.getDefault()) + " notes.");
            stringObject.put(StringsModel.hint_cs_orgn, "* " + trackingStrings);
            stringObject.put(StringsModel.company_name, "* " + trackingStrings + " Name:");
            stringObject.put(StringsModel.organization_name, trackingStrings + " Name:");
            stringObject.put(StringsModel.upload_org_logo, "Upload " + trackingStrings.toLowerCase(Locale.getDefault()) + " logo");
            stringObject.put(StringsModel.alert_org_added_to_favourite_success, trackingStrings + " successfully added to favourites list.");
            stringObject.put(StringsModel.alert_org_added_to_favorite_success, trackingStrings + " successfully added to favorites list.");
            stringObject.put(StringsModel.alert_org_remove_from_favourite_success, trackingStrings + " successfully removed from favourites list.");
            stringObject.put(StringsModel.alert_org_remove_from_favorite_success, trackingStrings + " successfully removed from favorites list.");
            stringObject.put(StringsModel.alert_org_already_added_to_favorite, "This " + trackingStrings.toLowerCase(Locale.getDefault()) + " is already added to your favorites list.");
            stringObject.put(StringsModel.alert_org_already_added_to_favourite, "This " + trackingStrings.toLowerCase(Locale.getDefault()) + " is already added to your favourites list.");
            stringObject.put(StringsModel.alert_org_already_removed_from_favourite, "This " + trackingStrings.toLowerCase(Locale.getDefault()) + " is already removed from your favourites list.");
            stringObject.put(StringsModel.alert_org_already_removed_from_favorite, "This " + trackingStrings.toLowerCase(Locale.getDefault()) + " is already removed from your favorites list.");
            stringObject.put(StringsModel.org_link, trackingStrings + " Link");
            stringObject.put(StringsModel.organization_info, trackingStrings + " Info");
            stringObject.put(StringsModel.export_org, "Export " + trackingPluralStrings);
            stringObject.put(StringsModel.export_org_desc, "Tap below to receive an email with a spread sheet containing full list of " + trackingPluralStrings.toLowerCase(Locale.getDefault()) + " at the email address you used to registered for the event. You can also export this list from the web.");
            stringObject.put(StringsModel.email_org, "Email " + trackingStrings + " List");
            stringObject.put(StringsModel.nodata_text_favorite_peopl_or_org, "You have not yet added any people/" + trackingPluralStrings.toLowerCase(Locale.getDefault()) + " to this list.");
            stringObject.put(StringsModel.tip_favorite_peopl_or_org, "Add people/" + trackingPluralStrings.toLowerCase(Locale.getDefault()) + " to your favorites by tapping the \"Add to Favorites\" icon when browsing profiles. Then, access them quickly via the \"Favorites\" tab!");
            stringObject.put(StringsModel.alert_enter_org_name, "Please enter " + trackingStrings.toLowerCase(Locale.getDefault()) + " name.");
            stringObject.put(StringsModel.adv_filter_organizations, "Filter " + trackingPluralStrings);
            stringObject.put(StringsModel.adv_organization, trackingStrings);
        } catch (Exception e) {
        }
    }

    /**
     * Only two track labels change. The value is used verbatim, with no plural form and no
     * trimming.
     */
    private static void changeTrackStrings(String trackingStrings) {
        try {
            JSONObject stringObject = StringsModel.getStrings();
            stringObject.put(StringsModel.adv_track, trackingStrings);
            stringObject.put(StringsModel.by_track, "By " + trackingStrings);
        } catch (Exception e) {
        }
    }

    // Strings are only renamed for the default language or language id 27
    private static boolean canChangeString(Context mContext) {
        // The language id comes from a preferences file named after the current conference id; if
        // it is absent the id is "0".
        String languageId = mContext.getSharedPreferences("localization_pref" + SelectedEventModel.getConfId(), Context.MODE_PRIVATE).getString("language_id", "0");
        return languageId.equals("0") || languageId.equals("27");
    }

    public static boolean isShowRetryScreen(VolleyError error) {

        // Each test builds a fresh instance of a type and asks whether it is an instance of the
        // error's runtime class. A match therefore means that type is the error's class or a
        // subclass of it. The order of the tests does not change the result, because any single
        // match returns true.
        if (error.getClass().isInstance(new NoConnectionError())) {
            return true;
        } else if (error.getClass().isInstance(new TimeoutException())) {
            return true;
        } else if (error.getClass().isInstance(new SocketTimeoutException())) {
            return true;
        } else if (error.getClass().isInstance(new SocketException())) {
            return true;
        }

        return false;
    }

    // To get exact message what happen on server call
    public static String getErrorMessage(VolleyError error) {
        String errorMessage;
        // The checks run in order: connectivity types first, then JSON parse failures recognised
        // by message text, then the raw message, and finally a generic fallback when there is no
        // message at all. For example, a message containing "org.json.JSONException" yields
        // SOMETHING_WENT_WRONG text instead of that message.
        if (error.getClass().isInstance(new NoConnectionError())) {
            errorMessage = StringsModel.getStrings().optString(StringsModel.network_alert_message);
        } else if (error.getClass().isInstance(new TimeoutException())) {
            // Only this branch uses fixed English text; the other connectivity branches return the
            // localized network alert.
            errorMessage = "Your internet connection seems to be slow/lost or Unable to connect to the server.";
        } else if (error.getClass().isInstance(new SocketTimeoutException())) {
            errorMessage = StringsModel.getStrings().optString(StringsModel.network_alert_message);
        } else if (error.getClass().isInstance(new SocketException())) {
            errorMessage = StringsModel.getStrings().optString(StringsModel.network_alert_message);
        } else if (error.getMessage() != null && error.getMessage().contains("org.json.JSONException")) {
            errorMessage = StringsModel.getStrings().optString(StringsModel.SOMETHING_WENT_WRONG);
        } else if (error.getMessage() != null) {
            errorMessage = error.getMessage();
        } else {
            errorMessage = StringsModel.getStrings().optString(StringsModel.SOMETHING_WENT_WRONG);
        }
        // The raw Volley message is logged, not the text returned, so the log keeps the original
        // error even when the user sees generic wording.
        myLog(TAG, "Error: " + error.getMessage());
        return errorMessage;
    }

    // Logging is disabled
    public static void myLog(String tag, String message) {
    }
}
