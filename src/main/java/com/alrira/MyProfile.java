/*
 * Builds the edit form from the profile in PeopleDetailsDialog.detailsBo and finishes at once if
 * it is missing. Text fields are filled through initEdit and the option rows through initRow. Each
 * row opens a dialog, some only after a network fetch. Save checks the names and sends the basic
 * fields as JSON through PeopleMethods. Photo changes go through ImageUploadActivity and return in
 * onActivityResult, which passes any other request code to the static listener.
 */
package com.alrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.bo.Profile_BO;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.PersonAdditionalInfoDialog;
import com.alrira.dialog.PersonLocationDialog;
import com.alrira.dialog.UpdatePersonProfileInterests;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import org.json.JSONObject;

import alrira.com.R;

/**
 * The logged-in user's profile editor. It shows PeopleDetailsDialog.detailsBo, which
 * PeopleMethods.callPersonDetails filled before starting it: the basic details are edited in place,
 * the photo through ImageUploadActivity, and location, social links, interests and additional
 * information through their dialogs. Every save reloads the profile, which starts this screen again
 * with the new values.
 */
public class MyProfile extends BaseActivityForNoMenu {

    /**
     * Receives the results of activities started by an open profile dialog (UpdatePersonDatapoints
     * starts the image picker through this activity). Cleared by whoever opens this screen.
     */
    public static MyActivityResultListener listener;

    /**
     * The request code that onActivityResult keeps for the photo picker; every other code is
     * passed to listener.
     */
    private final int REQUEST_CODE_IMAGE_UPLOAD = 2222;

    /**
     * The profile from detailsBo, handed to the location, social links and interests dialogs.
     */
    private Profile_BO profileBo;
    private ImageView icon;
    private EditText firstNameEdit, lastNameEdit, jobTitleEdit, companyEdit, phoneEdit, profileEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        // Without the loaded profile there is nothing to edit.
        if (PeopleDetailsDialog.detailsBo == null || PeopleDetailsDialog.detailsBo.getProfile_BO() == null) {
            Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.alert_unable_load_details_view));
            finish();
            return;
        }
        profileBo = PeopleDetailsDialog.detailsBo.getProfile_BO();

        setContentView(R.layout.activity_my_profile);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        new TrackDetails(this, "MyProfile");

        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.edit_my_profile_title));
        findViewById(R.id.closeView).setOnClickListener(v -> finish());

        icon = (ImageView) findViewById(R.id.icon);
        loadPhoto();
        TextView name = (TextView) findViewById(R.id.name);
        name.setText(profileBo.getPersonName());
        name.setTypeface(StaticData.typeface_bold);

        TextView updatePhoto = (TextView) findViewById(R.id.updatePhoto);
        updatePhoto.setText(StringsModel.getValue(StringsModel.update_photo));
        updatePhoto.setTypeface(StaticData.typeface_regular);
        // One listener serves both the link and the photo, so either opens the picker. SHOW_DELETE
        // is sent only when a photo guid exists.
        View.OnClickListener photoClick = v -> {
            // comingFrom is a shared static, so it is set just before each launch.
            ImageUploadActivity.comingFrom = "my_profile";
            Intent intent = new Intent(MyProfile.this, ImageUploadActivity.class);
            if (profileBo.getPhotoGuid() != null && profileBo.getPhotoGuid().trim().length() > 0)
                intent.putExtra("SHOW_DELETE", true);
            startActivityForResult(intent, REQUEST_CODE_IMAGE_UPLOAD);
        };
        updatePhoto.setOnClickListener(photoClick);
        icon.setOnClickListener(photoClick);

        firstNameEdit = initEdit(R.id.firstNameEdit, StringsModel.first_name, profileBo.getFirstname());
        lastNameEdit = initEdit(R.id.lastNameEdit, StringsModel.last_name, profileBo.getLastname());
        jobTitleEdit = initEdit(R.id.jobTitleEdit, StringsModel.job_title, profileBo.getJobTitle());
        companyEdit = initEdit(R.id.companyEdit, StringsModel.organization_name, profileBo.getCompanyName());
        // The cell phone is preferred, and the other phone fills the field only when the cell is
        // null or blank. Whatever is edited is saved back as cellPhone.
        phoneEdit = initEdit(R.id.phoneEdit, StringsModel.phone_num,
                profileBo.getCellPhone() != null && profileBo.getCellPhone().trim().length() > 0 ? profileBo.getCellPhone() : profileBo.getPhone());
        profileEdit = initEdit(R.id.profileEdit, StringsModel.update_ur_profile_description, profileBo.getPersonalProfile());

        TextView save = (TextView) findViewById(R.id.saveView);
        save.setText(StringsModel.getValue(StringsModel.save_btn));
        save.setTypeface(StaticData.typeface_bold);
        save.setOnClickListener(v -> saveBasicDetails());

        // Location and social links open at once with the current profile. Interests and
        // additional information first fetch their options, so they check the network.
        initRow(R.id.locationView, StringsModel.update_ur_location, v -> new PersonLocationDialog(MyProfile.this, profileBo).show());
        initRow(R.id.socialLinksView, StringsModel.update_ur_social_links, v -> new PersonAdditionalInfoDialog(MyProfile.this, profileBo).show());
        initRow(R.id.interestsView, StringsModel.update_ur_interests, v -> {
            if (NetworkCheck.CheckNetwork(MyProfile.this)) {
                PeopleMethods.callGetProfileIntrests(MyProfile.this, interests ->
                        new UpdatePersonProfileInterests(MyProfile.this, profileBo, interests).show());
            } else {
                Utils.showNetworkOfFAlert(MyProfile.this);
            }
        });
        initRow(R.id.dataPointsView, StringsModel.update_ur_additional_info, v -> {
            if (NetworkCheck.CheckNetwork(MyProfile.this)) {
                // A null or empty data-point list gives a toast instead of an empty dialog.
                PeopleMethods.callGetPersonDataPoints(MyProfile.this, UservaluesModel.getLoginUserValues().getUserId(), dataPoints -> {
                    if (dataPoints != null && dataPoints.size() > 0) {
                        new UpdatePersonDatapoints(MyProfile.this, dataPoints).show();
                    } else {
                        Utils.showToast(MyProfile.this, StringsModel.getValue(StringsModel.nodatafound));
                    }
                });
            } else {
                Utils.showNetworkOfFAlert(MyProfile.this);
            }
        });
        initRow(R.id.linkedinView, StringsModel.prompt_pull_linkedin_profile, v -> new PullLinkedInData().pullData(MyProfile.this, "myprofile"));
    }

    /**
     * Null values are written as empty text.
     */
    private EditText initEdit(int id, String hintKey, String value) {
        EditText edit = (EditText) findViewById(id);
        edit.setHint(StringsModel.getValue(hintKey));
        edit.setText(value == null ? "" : value);
        edit.setTypeface(StaticData.typeface_regular);
        return edit;
    }

    private void initRow(int id, String textKey, View.OnClickListener clickListener) {
        TextView row = (TextView) findViewById(id);
        row.setText(StringsModel.getValue(textKey));
        row.setTypeface(StaticData.typeface_regular);
        row.setOnClickListener(clickListener);
    }

    /**
     * A null or blank photo guid shows the placeholder directly; otherwise the guid is loaded with
     * nophoto given as the placeholder.
     */
    private void loadPhoto() {
        if (profileBo.getPhotoGuid() != null && profileBo.getPhotoGuid().trim().length() > 0)
            MyImageUtils.loadImage(this, profileBo.getPhotoGuid(), R.drawable.nophoto, icon);
        else
            icon.setImageResource(R.drawable.nophoto);
    }

    /**
     * First and last name are required. The request is sent as the "BasicInformation" part of the
     * profile; the profile is then reloaded by PeopleMethods.
     */
    private void saveBasicDetails() {
        String firstName = firstNameEdit.getText().toString().trim();
        String lastName = lastNameEdit.getText().toString().trim();
        // Names are trimmed first, so a name of only spaces counts as empty. The other fields may
        // be left empty.
        if (firstName.length() == 0) {
            Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alert_enter_first_name));
            return;
        }
        if (lastName.length() == 0) {
            Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alert_enter_last_name));
            return;
        }
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("type", "BasicInformation");
            // The ids are held as strings and sent as numbers. A non-numeric id throws inside the
            // try, which gives the error toast before the progress bar is shown.
            request.put("personId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
            request.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));
            request.put("firstName", firstName);
            request.put("lastName", lastName);
            request.put("jobTitle", jobTitleEdit.getText().toString().trim());
            request.put("companyName", companyEdit.getText().toString().trim());
            request.put("cellPhone", phoneEdit.getText().toString().trim());
            request.put("description", profileEdit.getText().toString().trim());
            // The progress bar is shown before the call, and nothing in this class hides it again.
            Utils.showProgessBar(this, true);
            PeopleMethods.callUpdatePersonProfile_Mobile(this, request, true);
        } catch (Exception e) {
            Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results are handled here even when listener is set. A cancelled picker or missing
        // data does nothing.
        if (requestCode == REQUEST_CODE_IMAGE_UPLOAD) {
            if (resultCode == Activity.RESULT_OK && data != null)
                onPhotoPicked(data);
        } else if (listener != null) {
            // When listener is null, these results are dropped.
            listener.onActivityResultCalled(requestCode, resultCode, data);
        }
    }

    /**
     * Uploads the picked photo, or deletes the current one after a confirmation.
     */
    private void onPhotoPicked(Intent data) {
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        // A "delete" extra of true asks for removal. Only after the confirmation is accepted is
        // the delete request sent, with an empty extension and no bytes. When the reply arrives,
        // the icon goes back to the placeholder.
        if (data.getBooleanExtra("delete", false)) {
            MyAlertUtils.showConfirmationAlert(this, StringsModel.getStrings().optString(StringsModel.prompt_delete_profile_pic),
                    null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            PhotoMethods.callUploadProfilePicture(MyProfile.this, "", null, "delete", "my_profile",
                                    strRes -> icon.setImageResource(R.drawable.nophoto));
                        }

                        @Override
                        public void negBtnClicked() {
                        }
                    });
        } else {
            // A null or zero-length image is ignored without a message.
            final byte[] imageBytes = DeviceOreoSetting.getCamImagebyteArray(data);
            if (imageBytes != null && imageBytes.length > 0) {
                // The bytes are final so that the callback can decode the same image into the icon
                // instead of loading it again.
                PhotoMethods.callUploadProfilePicture(this, ".PNG", imageBytes, "ADD", "my_profile",
                        strRes -> icon.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length)));
            }
        }
    }
}
