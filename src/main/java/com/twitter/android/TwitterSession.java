package com.twitter.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's Twitter access token, kept in the app's private preferences.
 */
public class TwitterSession {

    private static final String SHARED = "Twitter_Preferences";
    private static final String TWEET_AUTH_KEY = "auth_key";
    private static final String TWEET_AUTH_SECRET_KEY = "auth_secret_key";

    private final SharedPreferences sharedPref;

    public TwitterSession(Context context) {
        sharedPref = context.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
    }

    public void storeAccessToken(String token, String tokenSecret) {
        sharedPref.edit().putString(TWEET_AUTH_KEY, token).putString(TWEET_AUTH_SECRET_KEY, tokenSecret).commit();
    }

    public void resetAccessToken() {
        sharedPref.edit().remove(TWEET_AUTH_KEY).remove(TWEET_AUTH_SECRET_KEY).commit();
    }

    /**
     * Returns the token and its secret, or null when the user has not linked Twitter.
     */
    public String[] getAccessToken() {
        String token = sharedPref.getString(TWEET_AUTH_KEY, null);
        String tokenSecret = sharedPref.getString(TWEET_AUTH_SECRET_KEY, null);
        if (token != null && tokenSecret != null)
            return new String[]{token, tokenSecret};
        return null;
    }
}
