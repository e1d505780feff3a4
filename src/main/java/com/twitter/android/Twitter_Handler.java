/*
 * Runs Twitter's OAuth 1.0a flow in three steps that must happen in order. authorize gets a
 * request token off the UI thread, showLoginDialog shows the authorize page and watches for the
 * redirect to the callback URL, and retrieveAccessToken trades that redirect's verifier for the
 * access token. The consumer and provider carry the token state from step to step, and the access
 * token is stored before the listener is told. Every failure path and every cancellation path
 * shown here ends in onError.
 */
package com.twitter.android;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import oauth.signpost.OAuthProvider;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;

/**
 * Links the user's Twitter account through OAuth 1.0a: a request token is fetched, Twitter's
 * authorize page is shown in a web dialog, and the verifier it redirects with is exchanged for the
 * access token, which is stored in TwitterSession.
 */
public class Twitter_Handler {

    private static final String REQUEST_URL = "https://api.twitter.com/oauth/request_token";
    private static final String ACCESS_URL = "https://api.twitter.com/oauth/access_token";
    private static final String AUTHORIZE_URL = "https://api.twitter.com/oauth/authorize";
    /**
     * Any URL that starts with this prefix ends the login flow, in both WebView callbacks below.
     */
    private static final String CALLBACK_URL = "twitterapp://connect";

    private final Activity activity;
    private final TwitterSession session;
    /**
     * Holds the request token after authorize and the access token after retrieveAccessToken, so
     * one handler must run the whole flow; a new handler would not have the request token that the
     * verifier belongs to.
     */
    private final DefaultOAuthConsumer consumer;
    private final OAuthProvider provider;

    /**
     * Told the outcome of authorize(); called on the UI thread.
     */
    public interface TwDialogListener {
        void onComplete(String token, String tokenSecret, String verifier);

        void onError(String message);
    }

    public Twitter_Handler(Activity activity, String consumerKey, String consumerSecret) {
        this.activity = activity;
        session = new TwitterSession(activity);
        consumer = new DefaultOAuthConsumer(consumerKey, consumerSecret);
        provider = new DefaultOAuthProvider(REQUEST_URL, ACCESS_URL, AUTHORIZE_URL);
    }

    /**
     * True once both the token and its secret are stored, even from an earlier run, because
     * TwitterSession reads persistent preferences.
     */
    public boolean hasAccessToken() {
        return session.getAccessToken() != null;
    }

    public void authorize(final TwDialogListener listener) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Returns the authorize URL that carries the new request token, which the
                    // provider also keeps on the consumer; any exception becomes a null URL.
                    return provider.retrieveRequestToken(consumer, CALLBACK_URL);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String authUrl) {
                // onPostExecute runs on the UI thread, so the dialog can be built here.
                if (authUrl == null)
                    listener.onError("Error getting request token");
                else
                    showLoginDialog(authUrl, listener);
            }
        }.execute();
    }

    private void showLoginDialog(String authUrl, final TwDialogListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(CALLBACK_URL)) {
                    // dismiss does not fire the cancel listener, so this path does not also report
                    // a cancellation.
                    dialog.dismiss();
                    // A redirect without oauth_verifier, for example when the user declines, is
                    // reported as a cancellation.
                    String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
                    if (verifier == null)
                        listener.onError("Twitter authorization cancelled");
                    else
                        retrieveAccessToken(verifier, listener);
                    // Returning true stops the WebView from loading the custom-scheme URL itself.
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Some WebViews report the redirect only here.
                if (url.startsWith(CALLBACK_URL)) {
                    // Stops loading the callback URL and handles it the same way
                    // shouldOverrideUrlLoading does.
                    view.stopLoading();
                    shouldOverrideUrlLoading(view, url);
                    return;
                }
                super.onPageStarted(view, url, favicon);
            }
        });
        // Pressing back or touching outside cancels the dialog, which reaches the listener as a
        // cancellation.
        dialog.setOnCancelListener(d -> listener.onError("Twitter authorization cancelled"));
        dialog.setContentView(webView);
        webView.loadUrl(authUrl);
        dialog.show();
    }

    private void retrieveAccessToken(final String verifier, final TwDialogListener listener) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // On success the provider puts the access token and its secret on the
                    // consumer, in place of the request token.
                    provider.retrieveAccessToken(consumer, verifier);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean success) {
                if (success) {
                    // Stored before the listener runs, so hasAccessToken is already true inside
                    // onComplete.
                    session.storeAccessToken(consumer.getToken(), consumer.getTokenSecret());
                    listener.onComplete(consumer.getToken(), consumer.getTokenSecret(), verifier);
                } else {
                    listener.onError("Error getting access token");
                }
            }
        }.execute();
    }
}
