package com.alrira.linkedin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;

/**
 * The user's LinkedIn access token, as SocialMediaMethods.callCheckSocialMediaKeysExists stores it
 * in the "Linkedin_Preferences" preferences.
 */
public class LinkedinSession {

    private static final String SHARED = "Linkedin_Preferences";
    private static final String LINKEDIN_AUTH_KEY = "linked_auth_key";
    private static final String LINKEDIN_AUTH_SECRET_KEY = "linked_auth_secret_key";

    private final SharedPreferences sharedPref;

    public LinkedinSession(Context context) {
        sharedPref = context.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no token, or only an empty one, is stored.
     */
    public LinkedInAccessToken getAccessToken() {
        String token = sharedPref.getString(LINKEDIN_AUTH_KEY, null);
        String tokenSecret = sharedPref.getString(LINKEDIN_AUTH_SECRET_KEY, null);
        if (token == null || token.trim().length() == 0 || tokenSecret == null)
            return null;
        return new LinkedInAccessToken(token, tokenSecret);
    }
}
