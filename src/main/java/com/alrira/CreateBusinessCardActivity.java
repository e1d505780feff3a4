/*
 * Drives a business card form whose mode and source data come from public statics set before the
 * activity starts. onCreate fills the fields from the card or the profile, then points the save
 * button at saveNotes or saveCard. saveCard checks the required fields, builds a map of form
 * fields and posts it, with any newly picked photo bytes, as a multipart upload. On success,
 * onCardSaved either finishes at once or, when a recipient id is set, fetches the user's cards and
 * sends the highest-numbered one. A picked photo reaches saveCard only through onActivityResult,
 * which stores it in photoBytes.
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

import com.alrira.bo.Businesscard_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.BusinessCardMethods;
import com.alrira.endpoints.MultiPartImageUploadAsync;
import com.alrira.endpoints.NotesMethods;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import alrira.com.R;

/**
 * Three modes, chosen by the statics the callers set:
 * creating a new card (filled from profile_BO; with toPersonId the new card is then sent to that
 * person), editing an own card (isManageCard, businesscard_BO), or keeping notes on a received card
 * (isManageNotes, businesscard_BO). Cards are saved with BusinessCard/ManageBusinessCard_V2, which
 * also takes the photo.
 */
public class CreateBusinessCardActivity extends BaseActivityForNoMenu {

    /**
     * The card being edited or annotated. onCreate reads it to fill the form, saveCard reads its
     * id when updating, and saveNotes writes the new note back into it.
     */
    public static Businesscard_BO businesscard_BO;
    /**
     * Prefills a new card; it is used only when the manage-mode branch in onCreate does not apply.
     */
    public static Profile_BO profile_BO;
    /**
     * Picks the manage title. Together with a non-null businesscard_BO, it makes saveCard send
     * UPDATE with the card's id instead of INSERT with Id "0".
     */
    public static boolean isManageCard = false;
    /**
     * Checked before isManageCard in onCreate, so it wins when both are set: the card fields are
     * locked and save goes to saveNotes.
     */
    public static boolean isManageNotes = false;
    /**
     * A null, empty or blank value means the card is not sent after saving. This class clears it
     * only in the send callback of onCardSaved.
     */
    public static String toPersonId = "";

    /**
     * Request code that ties the ImageUploadActivity result to the check in onActivityResult.
     */
    private static final int REQUEST_CODE_PHOTO = 4321;
    /**
     * Full address for the multipart save. The method-name constant is also passed separately to
     * the upload task.
     */
    private static final String MANAGE_CARD_URL = "https://services.example/api/" + IConstants.MANAGEBUSINESSCARD_V2;

    private EditText cardTitleEdit, firstNameEdit, lastNameEdit, jobTitleEdit, companyEdit, addressEdit, primaryEmailEdit,
            secondaryEmailEdit, officePhoneEdit, mobilePhoneEdit, websiteEdit, linkedinEdit, facebookEdit, twitterEdit, notesEdit;
    private ImageView icon;
    /**
     * Stays null until a photo is picked. Once it is non-null, saveCard uploads these bytes with
     * extension ".jpg" and leaves the "Photo" field empty.
     */
    private byte[] photoBytes;
    /**
     * Existing photo reference taken from the card or the profile. It is resent as the "Photo"
     * field whenever no new image was picked.
     */
    private String photoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.activity_create_business_card);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        new TrackDetails(this, isManageNotes ? "BusinessCardNotes" : "CreateBusinessCard");
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(isManageCard || isManageNotes
                ? StringsModel.manage_vcard_title : StringsModel.create_vcard_title));
        findViewById(R.id.closeView).setOnClickListener(v -> finish());

        icon = (ImageView) findViewById(R.id.icon);
        cardTitleEdit = initEdit(R.id.cardTitleEdit, StringsModel.hint_card_title);
        firstNameEdit = initEdit(R.id.firstNameEdit, StringsModel.first_name);
        lastNameEdit = initEdit(R.id.lastNameEdit, StringsModel.last_name);
        jobTitleEdit = initEdit(R.id.jobTitleEdit, StringsModel.job_title);
        companyEdit = initEdit(R.id.companyEdit, StringsModel.company_name);
        addressEdit = initEdit(R.id.addressEdit, null);
        addressEdit.setHint("Address");
        primaryEmailEdit = initEdit(R.id.primaryEmailEdit, StringsModel.primary_email);
        secondaryEmailEdit = initEdit(R.id.secondaryEmailEdit, StringsModel.email);
        officePhoneEdit = initEdit(R.id.officePhoneEdit, StringsModel.off_phone);
        mobilePhoneEdit = initEdit(R.id.mobilePhoneEdit, StringsModel.mob_phone);
        websiteEdit = initEdit(R.id.websiteEdit, StringsModel.website);
        linkedinEdit = initEdit(R.id.linkedinEdit, StringsModel.linkedin);
        facebookEdit = initEdit(R.id.facebookEdit, StringsModel.facebook);
        twitterEdit = initEdit(R.id.twitterEdit, null);
        twitterEdit.setHint("X (Twitter)");
        notesEdit = initEdit(R.id.notesEdit, StringsModel.add_note);

        TextView updatePhoto = (TextView) findViewById(R.id.updatePhoto);
        TextView save = (TextView) findViewById(R.id.saveView);
        save.setText(StringsModel.getValue(StringsModel.save_btn));
        save.setTypeface(StaticData.typeface_bold);

        // Card data is used only in a manage mode with a card present. Otherwise a profile, if
        // set, prefills the form; with neither, the form starts empty and shows only hints.
        if ((isManageCard || isManageNotes) && businesscard_BO != null) {
            fillFromCard(businesscard_BO);
        } else if (profile_BO != null) {
            fillFromProfile(profile_BO);
        }

        if (isManageNotes) {
            // A received card is read only; only the notes can be changed.
            setCardEditable(false);
            updatePhoto.setVisibility(View.GONE);
            notesEdit.setVisibility(View.VISIBLE);
            // Notes mode shows the saved note, or an empty field when the card or its note is
            // null.
            notesEdit.setText(businesscard_BO != null && businesscard_BO.getNotes() != null ? businesscard_BO.getNotes() : "");
            save.setOnClickListener(v -> saveNotes());
        } else {
            updatePhoto.setText(StringsModel.getValue(StringsModel.update_photo));
            updatePhoto.setTypeface(StaticData.typeface_regular);
            // The text link and the image share one listener. The static comingFrom is set before
            // each launch of the picker.
            View.OnClickListener photoClick = v -> {
                ImageUploadActivity.comingFrom = "business_card";
                startActivityForResult(new Intent(CreateBusinessCardActivity.this, ImageUploadActivity.class), REQUEST_CODE_PHOTO);
            };
            updatePhoto.setOnClickListener(photoClick);
            icon.setOnClickListener(photoClick);
            save.setOnClickListener(v -> saveCard());
        }
    }

    /**
     * A null hint key leaves the hint unset, so the caller can set a literal hint instead, as the
     * address and X fields do.
     */
    private EditText initEdit(int id, String hintKey) {
        EditText edit = (EditText) findViewById(id);
        if (hintKey != null)
            edit.setHint(StringsModel.getValue(hintKey));
        edit.setTypeface(StaticData.typeface_regular);
        return edit;
    }

    /**
     * Maps null getter results to "", so setText and the photoPath trim checks never receive null.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    private void fillFromCard(Businesscard_BO card) {
        cardTitleEdit.setText(text(card.getCardTitle()));
        firstNameEdit.setText(text(card.getFirstName()));
        lastNameEdit.setText(text(card.getLastName()));
        jobTitleEdit.setText(text(card.getJobTitle()));
        companyEdit.setText(text(card.getCompanyName()));
        addressEdit.setText(text(card.getAddress()));
        primaryEmailEdit.setText(text(card.getPrimaryEmail()));
        secondaryEmailEdit.setText(text(card.getSecondaryEmail()));
        officePhoneEdit.setText(text(card.getOfficePhone()));
        mobilePhoneEdit.setText(text(card.getMobilePhone()));
        websiteEdit.setText(text(card.getWebsite()));
        linkedinEdit.setText(text(card.getLinkedIn()));
        facebookEdit.setText(text(card.getFacebook()));
        twitterEdit.setText(text(card.getTwitter()));
        // An empty or blank photo reference leaves the icon as the layout draws it.
        photoPath = text(card.getPhoto());
        if (photoPath.trim().length() > 0)
            MyImageUtils.loadImage(this, photoPath, R.drawable.nophoto, icon);
    }

    private void fillFromProfile(Profile_BO profile) {
        firstNameEdit.setText(text(profile.getFirstname()));
        lastNameEdit.setText(text(profile.getLastname()));
        jobTitleEdit.setText(text(profile.getJobTitle()));
        companyEdit.setText(text(profile.getCompanyName()));
        addressEdit.setText(text(profile.getAddress()));
        primaryEmailEdit.setText(text(profile.getEmail()));
        officePhoneEdit.setText(text(profile.getPhone()));
        mobilePhoneEdit.setText(text(profile.getCellPhone()));
        websiteEdit.setText(text(profile.getWebsite()));
        linkedinEdit.setText(text(profile.getLinkedIn()));
        facebookEdit.setText(text(profile.getFacebook()));
        twitterEdit.setText(text(profile.getTwitter()));
        photoPath = text(profile.getPhotoGuid());
        if (photoPath.trim().length() > 0)
            MyImageUtils.loadImage(this, photoPath, R.drawable.nophoto, icon);
    }

    /**
     * Covers every card field except notesEdit, so in notes mode only the note stays typeable.
     * Both enabled and focusable are switched.
     */
    private void setCardEditable(boolean editable) {
        for (EditText edit : new EditText[]{cardTitleEdit, firstNameEdit, lastNameEdit, jobTitleEdit, companyEdit, addressEdit,
                primaryEmailEdit, secondaryEmailEdit, officePhoneEdit, mobilePhoneEdit, websiteEdit, linkedinEdit, facebookEdit, twitterEdit}) {
            edit.setEnabled(editable);
            edit.setFocusable(editable);
        }
    }

    /**
     * Sends the trimmed note for the received card's id. In the callback the same text is written
     * into businesscard_BO, so the caller sees it without reloading, and the screen closes with
     * RESULT_OK.
     */
    private void saveNotes() {
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        final String notes = notesEdit.getText().toString().trim();
        NotesMethods.callManageNotes(this, "BusinessCard", "0", businesscard_BO.getReceivedCardId(), notes, false, "", strRes -> {
            businesscard_BO.setNotes(notes);
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        });
    }

    /**
     * The title is checked before the first name, so when both are empty only the title alert
     * appears. The network is checked only after both pass.
     */
    private void saveCard() {
        if (cardTitleEdit.getText().toString().trim().length() == 0) {
            Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alert_enter_card_title));
            return;
        }
        if (firstNameEdit.getText().toString().trim().length() == 0) {
            Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alert_enter_first_name));
            return;
        }
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        // An update needs both the flag and a card. The flag without a card falls back to an
        // insert with Id "0".
        final boolean isUpdate = isManageCard && businesscard_BO != null;
        Map<String, String> params = new HashMap<String, String>();
        params.put("Id", isUpdate ? businesscard_BO.getBusinessCardId() : "0");
        params.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
        params.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        params.put("CardTitle", cardTitleEdit.getText().toString().trim());
        params.put("FirstName", firstNameEdit.getText().toString().trim());
        params.put("LastName", lastNameEdit.getText().toString().trim());
        params.put("JobTitle", jobTitleEdit.getText().toString().trim());
        params.put("CompanyName", companyEdit.getText().toString().trim());
        params.put("Address", addressEdit.getText().toString().trim());
        params.put("PrimaryEmail", primaryEmailEdit.getText().toString().trim());
        params.put("SecondaryEmail", secondaryEmailEdit.getText().toString().trim());
        params.put("OfficePhone", officePhoneEdit.getText().toString().trim());
        params.put("MobilePhone", mobilePhoneEdit.getText().toString().trim());
        params.put("Website", websiteEdit.getText().toString().trim());
        params.put("LinkedIn", linkedinEdit.getText().toString().trim());
        params.put("Facebook", facebookEdit.getText().toString().trim());
        params.put("Twitter", twitterEdit.getText().toString().trim());
        // Without a new photo the current one (from the card or the profile) is kept.
        params.put("Photo", photoBytes == null ? photoPath : "");
        // The extension is sent only when bytes are uploaded; otherwise it is empty.
        params.put("extension", photoBytes == null ? "" : ".jpg");
        params.put("actionType", isUpdate ? "UPDATE" : "INSERT");

        // The progress bar is hidden first thing in the callback, whatever the outcome.
        Utils.showProgessBar(this, true);
        new MultiPartImageUploadAsync(MANAGE_CARD_URL, IConstants.MANAGEBUSINESSCARD_V2, photoBytes, null,
                HeaderValuesModel.getInstance().generateHeadersImageUpload(this), "Photo", new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                Utils.showProgessBar(CreateBusinessCardActivity.this, false);
                if (error != null) {
                    Utils.showAlertDialog(CreateBusinessCardActivity.this, error);
                } else if (result != null && result.optJSONObject("ResultData") != null) {
                    JSONObject resultData = result.optJSONObject("ResultData");
                    if (resultData.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                        Utils.showToast(CreateBusinessCardActivity.this, resultData.optString("DisplayMessage"));
                        // A gamification alert appears only when that message is non-blank, and it
                        // comes after the toast.
                        if (resultData.optString("GamificationMessage").trim().length() > 0)
                            Utils.showGamificationAlert(CreateBusinessCardActivity.this, resultData.optString("GamificationMessage"));
                        onCardSaved();
                    } else {
                        Utils.showAlertDialog(CreateBusinessCardActivity.this, resultData.optString("DisplayMessage"));
                    }
                } else {
                    // Reached when there is neither an error nor a ResultData object, and a
                    // generic upload-failure toast is shown.
                    Utils.showToast(CreateBusinessCardActivity.this, StringsModel.getValue(StringsModel.alert_error_while_uploading_try_again));
                }
            }
        }).execute(params);
    }

    /**
     * A card made for someone is sent to them right away: the newest own card is the one just
     * created.
     */
    private void onCardSaved() {
        // With no recipient the save is complete, so the screen finishes with RESULT_OK.
        if (toPersonId == null || toPersonId.trim().length() == 0) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            return;
        }
        // The new card's id is not read from the save response. Instead, all of the user's cards
        // are fetched and the largest numeric id wins. With ids "7", "12" and "x", "x" counts as 0
        // and "12" is chosen. Because the comparison is strict, equal values keep the earlier
        // card.
        BusinessCardMethods.callGetAllBusinessCardsByPersonId(this, businessCards -> {
            Businesscard_BO newest = null;
            if (businessCards != null) {
                for (Businesscard_BO card : businessCards) {
                    if (newest == null || toNumber(card.getBusinessCardId()) > toNumber(newest.getBusinessCardId()))
                        newest = card;
                }
            }
            // A null or empty card list finishes without sending anything.
            if (newest == null) {
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                return;
            }
            // Sends the chosen card from the logged-in user to the trimmed recipient id. The
            // screen closes only after this call returns.
            BusinessCardMethods.callManagePersonBusinessCard_V2(CreateBusinessCardActivity.this, newest.getBusinessCardId(),
                    UservaluesModel.getLoginUserValues().getUserId(), toPersonId.trim(), strRes -> {
                        toPersonId = "";
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    });
        });
    }

    /**
     * Any id that cannot be parsed becomes 0, including null, since the NullPointerException from
     * trim is caught too.
     */
    private static long toNumber(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves any earlier photo in place.
        if (requestCode == REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            byte[] bytes = DeviceOreoSetting.getCamImagebyteArray(data);
            // Null or empty bytes are ignored, so an earlier pick survives. The preview is decoded
            // from the same bytes that saveCard will upload.
            if (bytes != null && bytes.length > 0) {
                photoBytes = bytes;
                icon.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
        }
    }
}
