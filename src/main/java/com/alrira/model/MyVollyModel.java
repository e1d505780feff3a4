/*
 * Keeps one Volley RequestQueue for the whole app behind a singleton. The queue is created with
 * the context passed to createRequestQueue or, failing that, on first use from
 * StaticData.staticData. Requests added through addToRequestQueue get a tag and a retry policy.
 * cancelAll can then drop them by tag.
 */
package com.alrira.model;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.alrira.StaticData;

public class MyVollyModel {
    private static final MyVollyModel ourInstance = new MyVollyModel();
    /**
     * Initial socket timeout in milliseconds (50 seconds), passed to DefaultRetryPolicy.
     */
    public final int SOCKT_TIMEOUT = 50000;
    private RequestQueue mRequestQueue;


    public static MyVollyModel getInstance() {
        return ourInstance;
    }

    private MyVollyModel() {

    }

    /**
     * Does nothing once a queue exists, so the first context used wins.
     */
    public void createRequestQueue(Context context) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(StaticData.staticData);
        }
        return mRequestQueue;
    }

    public void cancelAll(String tag) {
        RequestQueue queue = getRequestQueue();
        queue.cancelAll(tag);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // Defaults to a single retry.
        addToRequestQueue(req, tag, 1);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag, int retries) {
        // Untagged requests share the tag "ALRIRA", so cancelAll("ALRIRA") cancels them together.
        req.setTag(TextUtils.isEmpty(tag) ? "ALRIRA" : tag);
        // retries is Volley's maximum retry count. Each retry grows the timeout by the default
        // backoff multiplier.
        req.setRetryPolicy(new DefaultRetryPolicy(SOCKT_TIMEOUT, retries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(req);
    }

    /**
     * Adds the request with whatever tag and retry policy it already has.
     */
    public void addRequestQueueDirectly(Request req) {
        getRequestQueue().add(req);
    }
}
