package com.twitter.android;

import android.app.Activity;
import android.widget.CheckBox;

import com.alrira.endpoints.SocialMediaMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Links the user's Twitter account for sharing: runs the authorization, stores the keys with the
 * server (social media type 1) and reports back.
 */
public class Twitt_Sharing {

    private static final String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    private static final String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

    private final Activity activity;

    public Twitt_Sharing(Activity activity) {
        this.activity = activity;
    }

    public void authorizeWithTwitter(CheckBox twitterCheckBox, String comingFrom) {
        authorizeWithTwitter(twitterCheckBox, comingFrom, null);
    }

    /**
     * On failure the check box, if given, is unchecked again and the listener gets null; on
     * success it gets "".
     */
    public void authorizeWithTwitter(final CheckBox twitterCheckBox, String comingFrom, final AsyncDoneListener listener) {
        Twitter_Handler handler = new Twitter_Handler(activity, TWITTER_CONSUMER_KEY, TWITTER_CONSUMER_SECRET);
        handler.authorize(new Twitter_Handler.TwDialogListener() {
            @Override
            public void onComplete(String token, String tokenSecret, String verifier) {
                SocialMediaMethods.callInsertSocialMediaKeys(activity, token, tokenSecret, verifier, 1);
                if (listener != null)
                    listener.onComplete("");
            }

            @Override
            public void onError(String message) {
                Utils.showToast(activity, message);
                if (twitterCheckBox != null)
                    twitterCheckBox.setButtonDrawable(R.drawable.checkbox_off_jams);
                if (listener != null)
                    listener.onComplete(null);
            }
        });
    }
}
