/*
 * Wires three social-network checkboxes in a sharing dialog so each tap toggles whether Twitter,
 * LinkedIn or Facebook is selected. The selections live in static flags, and the on/off look is
 * set by swapping the button drawable by hand. initSocialSharsinit must run on the dialog before
 * any tap, since it finds, labels and hides the boxes and attaches the listeners. When no saved
 * session exists and the network is up, LinkedIn and Facebook taps go through
 * callCheckSocialMediaKeysExists. Its callback re-checks the session and, for LinkedIn, starts
 * authorization.
 */
package com.alrira.Jamsdependices;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.alrira.FacebookPost;
import com.alrira.Jams;
import com.alrira.NetworkCheck;
import com.alrira.endpoints.SocialMediaMethods;
import com.alrira.linkedin.LinkedinSession;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;
import com.twitter.android.Twitt_Sharing;
import com.twitter.android.Twitter_Handler;

import alrira.com.R;

public class SocialShares
{
    public CheckBox twitter_checkBox;
    public CheckBox linkedIn_checkBox;
    public CheckBox facebook_checkBox;
    /**
     * These flags are static, so every SocialShares instance shares one selection state, and that
     * state outlives any one dialog.
     */
    public static boolean twitter_seleted = false;
    public static boolean linkedIn_seleted = false;
    public static boolean facebook_seleted = false;

    /**
     * These ids tell the callback in callCheckSocialMediaKeysExists which network was tapped; they
     * only need to differ from one another.
     */
    public static int twitter_id = 1;
    public static int linkedIn_id = 2;
    public static int faceBook_id = 3;

    public SocialShares()
    {

    }

    /**
     * Call this after the dialog's content view is set, because findViewById returns null before
     * that and the setText calls below would then throw.
     */
    public void initSocialSharsinit(Dialog dialog)
    {
        twitter_checkBox = (CheckBox) dialog.findViewById(R.id.twitter_checkBox);
        linkedIn_checkBox = (CheckBox) dialog.findViewById(R.id.linkedin_checkBox);
        facebook_checkBox = (CheckBox) dialog.findViewById(R.id.facebook_checkBox);

        twitter_checkBox.setText(StringsModel.getValue(StringsModel.twitter_no_colon));
        linkedIn_checkBox.setText(StringsModel.getValue(StringsModel.linkedin_no_colon));
        facebook_checkBox.setText(StringsModel.getValue(StringsModel.facebook_no_colon));


        // All three boxes start hidden, and this method never makes them visible.
        twitter_checkBox.setVisibility(View.GONE);
        linkedIn_checkBox.setVisibility(View.GONE);
        facebook_checkBox.setVisibility(View.GONE);


        twitter_checkBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // A tap toggles the box: an unselected box tries to become selected, and a
                // selected one just clears its flag and shows the off image.
                if (!twitter_seleted)
                {
                    Twitter_Handler th = new Twitter_Handler(
                            JamsWhatsNew.Jamsactivity,
                            "YOUR_TWITTER_CONSUMER_KEY",
                            "YOUR_TWITTER_CONSUMER_SECRET");

                    // A stored Twitter token means no sign-in is needed, so the box is marked on
                    // straight away.
                    if (th.hasAccessToken())
                    {
                        twitter_seleted = true;
                        twitter_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);
                    }
                    else
                    {
                        boolean networkStatus = NetworkCheck.CheckNetwork(JamsWhatsNew.Jamsactivity);
                        if (networkStatus)
                        {
                            // The box is marked on before authorization has finished, and the
                            // checkbox itself is handed to authorizeWithTwitter with the tag
                            // "jams".
                            twitter_seleted = true;
                            twitter_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);
                            final Twitt_Sharing twitt_sharing = new Twitt_Sharing(
                                    JamsWhatsNew.Jamsactivity);
                            twitt_sharing.authorizeWithTwitter(twitter_checkBox, "jams");
                        }
                        else
                        {
                            // When the device is offline and has no token, the flag stays false
                            // and only a toast is shown.
                            Utils.showToast(JamsWhatsNew.Jamsactivity, StringsModel
                                    .getValue(StringsModel.network_alert_message));
                        }
                    }
                }
                else
                {
                    twitter_seleted = false;
                    twitter_checkBox.setButtonDrawable(R.drawable.checkbox_off_jams);
                }
            }
        });

        linkedIn_checkBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                if (!linkedIn_seleted)
                {
                    // Check for account have or not...
                    LinkedinSession linkedinSessionCheck = new LinkedinSession(
                            JamsWhatsNew.Jamsactivity);
                    // A non-null LinkedIn access token counts as an existing account.
                    if (linkedinSessionCheck.getAccessToken() != null)
                    {
                        linkedIn_seleted = true;
                        linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);
                    }
                    else
                    {
                        boolean networkStatus = NetworkCheck.CheckNetwork(JamsWhatsNew.Jamsactivity);
                        if (networkStatus)
                        {
                            linkedIn_seleted = true;
                            linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);
                            // Unlike the Twitter handler, this one does not start sign-in here;
                            // the key check runs first and its callback decides what happens.
                            callCheckSocialMediaKeysExists(linkedIn_id, twitter_checkBox,linkedIn_checkBox,facebook_checkBox);
                        }
                        else
                        {
                            // Offline LinkedIn and Facebook taps use Utils.showNetworkOfFAlert
                            // instead of the toast that the Twitter handler shows.
                            Utils.showNetworkOfFAlert(JamsWhatsNew.Jamsactivity);
                        }
                    }
                }
                else
                {
                    linkedIn_seleted = false;
                    linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_off_jams);
                }
            }
        });



        facebook_checkBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                if (!facebook_seleted)
                {
                    FacebookPost facebookPost = new FacebookPost();
                    // A valid stored Facebook session selects the box without any network call.
                    if (facebookPost.isFbSessionValid(JamsWhatsNew.Jamsactivity))
                    {
                        facebook_seleted = true;
                        facebook_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);
                    }
                    else
                    {
                        boolean networkStatus = NetworkCheck.CheckNetwork(JamsWhatsNew.Jamsactivity);
                        if (networkStatus)
                        {
                            facebook_seleted = true;
                            facebook_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);
                            callCheckSocialMediaKeysExists(faceBook_id,twitter_checkBox,linkedIn_checkBox,facebook_checkBox);
                        }
                        else
                        {
                            Utils.showNetworkOfFAlert(JamsWhatsNew.Jamsactivity);
                        }
                    }
                }
                else
                {
                    facebook_seleted = false;
                    facebook_checkBox.setButtonDrawable(R.drawable.checkbox_off_jams);
                }
            }
        });

    }

    /**
     * Calls SocialMediaMethods.callCheckSocialMediaKeysExists with the activity, 0 and two nulls,
     * then handles the result in onComplete. strRes is never read, so the branch taken depends
     * only on selected and on the sessions at completion time. For example, a LinkedIn tap passes
     * linkedIn_id, which is 2, so the second branch runs.
     */
    private void callCheckSocialMediaKeysExists(final int selected, final CheckBox twitter_checkBox, final CheckBox linkedIn_checkBox, final CheckBox facebook_checkBox) {

        SocialMediaMethods.callCheckSocialMediaKeysExists(JamsWhatsNew.Jamsactivity,
                0, null, null,
                new AsyncDoneListener() {
            @Override
            public void onComplete(String strRes)
            {

                // Only the LinkedIn and Facebook handlers call this method, so a Twitter id never
                // arrives here.
                if(selected == twitter_id){
//do nothing

                }
                else if(selected == linkedIn_id){
                    LinkedinSession linkedinSessionCheck = new LinkedinSession(
                            JamsWhatsNew.Jamsactivity);
                    // The token is checked again when the callback runs; if one exists by then,
                    // the box stays selected and no authorization starts.
                    if (linkedinSessionCheck.getAccessToken() != null) {
                            linkedIn_seleted = true;
                        linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);
                    } else {


                        // Jams.wentforsocialMediaCheck is raised before LinkedIn authorization
                        // starts with the box and the tag "jams".
                        Jams.wentforsocialMediaCheck = true;
                        Linkedin_Sharing linkedin_sharing = new Linkedin_Sharing(JamsWhatsNew.Jamsactivity);
                        linkedin_sharing.authorizeWithLinkedin(linkedIn_checkBox, "jams");
                    }

                }
                else if(selected == faceBook_id){

                    FacebookPost facebookPost = new FacebookPost();
                    if (facebookPost.isFbSessionValid(JamsWhatsNew.Jamsactivity)) {
                        facebook_seleted = true;
                        facebook_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);
                    } else {
                        // With no valid Facebook session, only the Jams flag is set. No sign-in
                        // starts here, and the box keeps the on state set by the click handler.
                        Jams.wentforsocialMediaCheck = true;
                    }
                }

            }
        });
    }







}
