/*
 * Lets the user edit four social link fields for either their own profile or a company profile,
 * depending on which constructor was used. It reuses the basic info layout, hiding its email and
 * phone rows and relabelling the name, job title and email fields as link fields. Save checks each
 * non-empty field against Android's web URL pattern in order and stops at the first failure with
 * an alert. It then checks the network, dismisses and sends a JSON update request for whichever
 * profile is set. Back and cancel only hide the keyboard and dismiss; the close icon also finishes
 * the host activity.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.Utils;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

public class PersonAdditionalInfoDialog extends AppCompatDialog {

   /**
    * The close icon and the update calls cast this to Activity, so the dialog must be created with
    * an Activity context.
    */
   Context context;
   private Profile_BO profileBo;
   private CompanyProfile_BO companyProfileBo;
   private EditText website, twitter, linkedin, facebook;


    /**
     * Only profileBo is set here; onCreate and save take the person path whenever it is non-null.
     */
    public PersonAdditionalInfoDialog(Context context, Profile_BO profileBO) {
        super(context);
        this.context = context;
        this.profileBo = profileBO;
    }

    /**
     * Only companyProfileBo is set here; save falls to the company path because profileBo stays
     * null.
     */
    public PersonAdditionalInfoDialog(Context context, CompanyProfile_BO profileBO) {
        super(context);
        this.context = context;
        this.companyProfileBo = profileBO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_profile_basicinfo);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        TextView alertTitle = ((TextView) findViewById(R.id.jujamatitle));
        alertTitle.setText(StringsModel.getValue(StringsModel.social_links));
        alertTitle.setTypeface(StaticData.typeface_regular);

        // The layout's first name, last name, job title and primary email inputs hold the website,
        // twitter, linkedin and facebook values. The labels set below are changed to match.
        website = (EditText) findViewById(R.id.firstname);
        twitter = (EditText) findViewById(R.id.lastname);
        linkedin = (EditText) findViewById(R.id.jobtitle);
        facebook = (EditText) findViewById(R.id.primary_email);

        website.setTypeface(StaticData.typeface_regular);
        twitter.setTypeface(StaticData.typeface_regular);
        linkedin.setTypeface(StaticData.typeface_regular);
        facebook.setTypeface(StaticData.typeface_regular);

        findViewById(R.id.secondary_email).setVisibility(View.GONE);
        findViewById(R.id.secondaryEmailLable).setVisibility(View.GONE);

        findViewById(R.id.phone_number).setVisibility(View.GONE);
        findViewById(R.id.phone_numberText).setVisibility(View.GONE);

        findViewById(R.id.cell_phone).setVisibility(View.GONE);
        findViewById(R.id.cell_phoneText).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.firstnameText)).setText(StringsModel.getStrings().optString(StringsModel.instagram) + ":");
        ((TextView) findViewById(R.id.lastnameText)).setText(StringsModel.getStrings().optString(StringsModel.twitter_url) + ":");
        ((TextView) findViewById(R.id.jobtitlelable)).setText(StringsModel.getStrings().optString(StringsModel.linkedin_no_colon) + ":");
        ((TextView) findViewById(R.id.primaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.facebook_no_colon) + ":");

        ((TextView) findViewById(R.id.firstnameText)).setTypeface(StaticData.typeface_bold);
        ((TextView) findViewById(R.id.lastnameText)).setTypeface(StaticData.typeface_bold);
        ((TextView) findViewById(R.id.jobtitlelable)).setTypeface(StaticData.typeface_bold);
        ((TextView) findViewById(R.id.primaryEmailLable)).setTypeface(StaticData.typeface_bold);

        website.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        twitter.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        linkedin.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Done goes on the last field so the keyboard offers to finish rather than move on.
        facebook.setImeOptions(EditorInfo.IME_ACTION_DONE);

        website.setInputType(InputType.TYPE_CLASS_TEXT);
        twitter.setInputType(InputType.TYPE_CLASS_TEXT);
        linkedin.setInputType(InputType.TYPE_CLASS_TEXT);
        facebook.setInputType(InputType.TYPE_CLASS_TEXT);

        // When both profiles are null, the fields stay empty.
        if (profileBo != null) {
            website.setText(profileBo.getWebsite());
            twitter.setText(profileBo.getTwitter());
            linkedin.setText(profileBo.getLinkedIn());
            facebook.setText(profileBo.getFacebook());
        } else if (companyProfileBo != null) {
            // For a company the first field shows the blog, and callUpdateCompanyProfile sends it
            // back under the "blog" key.
            website.setText(companyProfileBo.getBlog());
            twitter.setText(companyProfileBo.getTwitter());
            linkedin.setText(companyProfileBo.getLinkedIn());
            facebook.setText(companyProfileBo.getFacebook());
        }

        // In the Montgomery build the facebook and website inputs and their labels are hidden.
        // Their text is still loaded, validated and sent on save.
        if (BuildConfig.BUILDTYPE == BuildType.Montgomery) {
            facebook.setVisibility(View.GONE);
            website.setVisibility(View.GONE);

            ((TextView) findViewById(R.id.firstnameText)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.primaryEmailLable)).setVisibility(View.GONE);
        }

        View backbutton = findViewById(R.id.backButton_dialog);
        backbutton.setVisibility(View.VISIBLE);
        backbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        // The close icon hides the keyboard, dismisses the dialog and finishes the host activity,
        // unlike back and cancel, which leave the activity open.
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                InputMethodManager mgr = (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(facebook.getWindowToken(), 0);

                PersonAdditionalInfoDialog.this.dismiss();
                ((Activity) context).finish();
            }
        });
        Button cancelbutton = (Button) findViewById(R.id.cancel);
        Button savebutton = (Button) findViewById(R.id.save);
        cancelbutton.setText(StringsModel.getValue(StringsModel.cancel_btn));
        savebutton.setText(StringsModel.getValue(StringsModel.save_btn));
        savebutton.setTypeface(StaticData.typeface_bold);
        cancelbutton.setTypeface(StaticData.typeface_regular);

        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        savebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                InputMethodManager mgr = (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(facebook.getWindowToken(), 0);

                // Fields are checked in a fixed order and only the first failing one is reported;
                // an empty or all-space field always passes. Example: with website empty and
                // twitter holding text that does not match the pattern, the twitter alert shows,
                // and linkedin and facebook are not checked.
                boolean isValid = false;
                if (website.getText().toString().trim().length() != 0 && !Patterns.WEB_URL.matcher(website.getText().toString().trim()).matches()) {

                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_instagram));
                } else if (twitter.getText().toString().trim().length() != 0 && !Patterns.WEB_URL.matcher(twitter.getText().toString().trim()).matches()) {
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_twitter));
                } else if (linkedin.getText().toString().trim().length() != 0 && !Patterns.WEB_URL.matcher(linkedin.getText().toString().trim()).matches()) {
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_linkedin));
                } else if (facebook.getText().toString().trim().length() != 0 && !Patterns.WEB_URL.matcher(facebook.getText().toString().trim()).matches()) {
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_facebook));
                } else {
                    isValid = true;
                }

                if (isValid) {
                    // When offline, the dialog stays open with the entered text so the user can
                    // retry.
                    if (!NetworkCheck.CheckNetwork(context)) {
                        Utils.showNetworkOfFAlert(context);
                    } else {
                        // The dialog is dismissed before the request is built. The progress bar
                        // and the request then run against the host activity.
                        PersonAdditionalInfoDialog.this.dismiss();

                        if (profileBo != null) {
                            callUpdateProfile();
                        } else {
                            callUpdateCompanyProfile();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(facebook.getWindowToken(), 0);
        PersonAdditionalInfoDialog.this.dismiss();
    }

    /**
     * Builds the person update with type "AdditionalInformation", the logged-in user and
     * conference ids, and the four trimmed field values. The ids are parsed with Integer.valueOf,
     * so a non-numeric id throws NumberFormatException, which the catch turns into the retrieval
     * error alert.
     */
    void callUpdateProfile() {


        Utils.showProgessBar((Activity) context, true);
        try {

            JSONObject request = new JSONObject();
            request.put("type", "AdditionalInformation");
            request.put("personId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
            request.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));
            request.put("website", website.getText().toString().trim());
            request.put("twitter", twitter.getText().toString().trim());
            request.put("facebook", facebook.getText().toString().trim());
            request.put("linkedIn", linkedin.getText().toString().trim());
            PeopleMethods.callUpdatePersonProfile_Mobile(context, request, false);
        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    /**
     * Builds the company update from the company id, the four trimmed values (the first under
     * "blog") and the logged-in user and conference ids. The ids are passed as they are, without
     * parsing, and any failure is only printed.
     */
    void callUpdateCompanyProfile() {


        Utils.showProgessBar((Activity) context, true);
        try {

            JSONObject request = new JSONObject();
            request.put("companyId", companyProfileBo.getPkCompanyId());
            request.put("blog", website.getText().toString().trim());
            request.put("twitter", twitter.getText().toString().trim());
            request.put("linkedIn", linkedin.getText().toString().trim());
            request.put("facebook", facebook.getText().toString().trim());
            request.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            request.put("conferencId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            request.put("type", "AdditionalInformation");
            CompanyMethods.callUpdateCompanyProfile_Mobile(context, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
