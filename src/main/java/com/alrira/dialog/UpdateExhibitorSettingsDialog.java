/*
 * Shows a full-screen dialog where an exhibitor views and edits their company's settings: the
 * advertisement image, giveaway popup texts and expiry, contact details, and who receives
 * exhibitor chat. onCreate binds the views, fills labels from StringsModel with English fallbacks,
 * hides sections according to ConfPrefData and the app settings, wires listeners, and then calls
 * callProfileSettings. That GET is parsed into the response field, and updateSettingValues copies
 * it into the views. A new image is taken in by onActivityResult once the host passes it the
 * picker's result; callUpdateExhibitorSettings then posts all fields along with that image
 * Base64-encoded. On a success message the listener is notified and the dialog closes.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alrira.CustomFont;
import com.alrira.ImageUploadActivity;
import com.alrira.NetworkCheck;
import com.alrira.bo.ExhibitorSettingsResponse;
import com.alrira.bo.SelectedGalleryOrCamImage;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.ExhibitorSettingUpdateListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

/**
 * Holds the views and the state shared between the load and the update: the parsed GET response,
 * the current logo URL, the newly scaled image and the id of the currently designated chat person.
 */
public class UpdateExhibitorSettingsDialog extends AppCompatDialog {


    /**
     * Parsed GET result; it stays null until a response with ResultData.Data arrives, and
     * updateSettingValues runs only once it is set.
     */
    ExhibitorSettingsResponse response;
    private ImageView advertizeLogo,updateAdvertizeLogo;
    /**
     * URL of the logo already stored for the exhibitor; empty until updateSettingValues finds one,
     * and posted back as AdvertisementLogo on every update whether or not a new image was picked.
     */
    private String advertizeLogoUrl = "";
    private View giveAwaySwicthLay;
    private SwitchCompat advertizeSwitch, giveAWaySwich;
    private TextView headerTxt, colleagueTxt, advertizeText, expiryDateTxt;
    private RadioGroup radioGroup;
    private CheckBox chatCheck;
    private RadioButton selfRadio, collegueRadio;
    private Button updateBtn;
    private EditText enterBtnEdit, popupDescEdit, submitBtnEdit, ciNameEdit, ciPhoneEdit, ciEmailEdit, ciButtonEdit,ciNavigationUrlEdit;
    private Spinner peopleSpinner;
    /**
     * Image accepted by onActivityResult and scaled to 1112px wide; null means no new image, in
     * which case the update sends an empty data field.
     */
    private Bitmap scaledBitmap = null;
    /**
     * Person id from Table1 of the loaded settings, empty when no one is designated; used as the
     * chat person when neither radio button is checked.
     */
    private String chatPersonId = "";
    /**
     * Host activity, used for alerts, toasts, network checks and for starting the image picker,
     * whose result it has to hand on to onActivityResult.
     */
    private Activity context;
    /**
     * Told through onUpdate after a successful save, just before the dialog dismisses itself.
     */
    private ExhibitorSettingUpdateListener listener;

    public UpdateExhibitorSettingsDialog(Activity context, ExhibitorSettingUpdateListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Any exception during setup is only printed; views bound or wired after the failing step
        // keep their layout defaults.
        try {
            setContentView(R.layout.dialog_update_exhibitor_settings_lay);
            // Stretches the dialog window over the whole screen instead of the default wrapped
            // size.
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            headerTxt = findViewById(R.id.jujamatitle);
            // Each label uses the localized string from StringsModel when it is non-empty, and
            // otherwise falls back to the English text given here.
            headerTxt.setText(StringsModel.getValue(StringsModel.update_exhibitor_settings).length() > 0 ?
                    StringsModel.getValue(StringsModel.update_exhibitor_settings) : "Update Exhibitor Settings");

            advertizeSwitch = findViewById(R.id.advertise_logo_setting);
            advertizeText = findViewById(R.id.advertise_logo_txt);
            advertizeLogo = findViewById(R.id.advertise_logo);
            updateAdvertizeLogo = findViewById(R.id.upload_advertise_logo);
            giveAWaySwich = findViewById(R.id.give_a_way_setting);
            giveAwaySwicthLay = findViewById(R.id.give_a_way_setting_lay);
            enterBtnEdit = findViewById(R.id.enter_btn_edit);
            popupDescEdit = findViewById(R.id.pop_up_desc_edit);
            submitBtnEdit = findViewById(R.id.submit_btn_edit);
            expiryDateTxt = findViewById(R.id.expiry_date);
            ciNameEdit = findViewById(R.id.contact_name_edit);
            ciPhoneEdit = findViewById(R.id.contact_phone_edit);
            ciEmailEdit = findViewById(R.id.email_edit);
            ciButtonEdit = findViewById(R.id.contact_btn_text_edit);
            ciNavigationUrlEdit = findViewById(R.id.contact_btn_navi_url);
            chatCheck = findViewById(R.id.chat_check);
            radioGroup = findViewById(R.id.radioGroup);
            colleagueTxt = findViewById(R.id.designate_colleague_txt);
            peopleSpinner = findViewById(R.id.chat_person_spinner);
            selfRadio = findViewById(R.id.self_radio);
            collegueRadio = findViewById(R.id.colleague_radio);
            updateBtn = findViewById(R.id.update_btn);

            // The colleague picker starts hidden and is shown only by the radio group listener
            // when the colleague option is checked.
            colleagueTxt.setVisibility(View.GONE);
            peopleSpinner.setVisibility(View.GONE);

            TextView separator_exhibitor_settings = findViewById(R.id.separator_exhibitor_settings);
            separator_exhibitor_settings.setText(StringsModel.getValue(StringsModel.exhibitor_settings).length() > 0 ?
                    StringsModel.getValue(StringsModel.exhibitor_settings) : "Exhibitor Settings");
            advertizeSwitch.setText(StringsModel.getValue(StringsModel.display_adv_image_on_profile_details).length() > 0 ?
                    StringsModel.getValue(StringsModel.display_adv_image_on_profile_details) : "Display Advertisement Image on profile details page");
            // This text has no fallback; literal backslash-n pairs in the stored string become
            // real line breaks, and any quote-plus-quote joins are removed.
            advertizeText.setText(StringsModel.getValue(StringsModel.advertisement_image_size_pxls).replace("\\n", "\n").replace("\" + \"", ""));

            giveAWaySwich.setText(StringsModel.getValue(StringsModel.exhibitor_giveaway).length() > 0 ?
                    StringsModel.getValue(StringsModel.exhibitor_giveaway) : "Exhibitor Giveaway:");

            TextView enterButtonTxt = findViewById(R.id.enter_button_text);
            // Escaped quotes (a backslash followed by a quote) in the stored hint are turned into
            // plain quote characters.
            enterButtonTxt.setText(StringsModel.getValue(StringsModel.giveaway_enter_button_text_hint).replace("\\\"", "\""));

            TextView popupDesc = findViewById(R.id.popup_desc);
            popupDesc.setText(StringsModel.getValue(StringsModel.popup_description).length() > 0 ?
                    StringsModel.getValue(StringsModel.popup_description) : "PopUp Description");

            TextView submitButtonTxt = findViewById(R.id.submit_button_text);
            submitButtonTxt.setText(StringsModel.getValue(StringsModel.giveaway_submit_button_text_hint).replace("\\\"", "\""));

            TextView select_exp_date = findViewById(R.id.select_exp_date_txt);
            select_exp_date.setText(StringsModel.getValue(StringsModel.select_expiry_date).length() > 0 ?
                    StringsModel.getValue(StringsModel.select_expiry_date) : "Select Expiry Date");
            // Same view as expiryDateTxt, looked up again to set the hint shown while no expiry
            // date is chosen.
            TextView date_txt = findViewById(R.id.expiry_date);
            date_txt.setHint(StringsModel.getValue(StringsModel.select_expiry_date).length() > 0 ?
                    StringsModel.getValue(StringsModel.select_expiry_date) : "Select Expiry Date");

            TextView separator_exhibitor_contact_info = findViewById(R.id.separator_exhibitor_contact_info);
            separator_exhibitor_contact_info.setText(StringsModel.getValue(StringsModel.exhibitor_contact_info).length() > 0 ?
                    StringsModel.getValue(StringsModel.exhibitor_contact_info) : "Exhibitor Contact Information");

            TextView contact_name_txt = findViewById(R.id.contact_name_txt);
            contact_name_txt.setText(StringsModel.getValue(StringsModel.contact_name).length() > 0 ?
                    StringsModel.getValue(StringsModel.contact_name) : "Contact Name");

            TextView contact_phone_txt = findViewById(R.id.contact_phone_txt);
            contact_phone_txt.setText(StringsModel.getValue(StringsModel.contact_phone).length() > 0 ?
                    StringsModel.getValue(StringsModel.contact_phone) : "Contact Phone");

            TextView email_txt = findViewById(R.id.email_txt);
            email_txt.setText(StringsModel.getValue(StringsModel.contact_email).length() > 0 ?
                    StringsModel.getValue(StringsModel.contact_email) : "Contact Email");

            TextView contact_btn_txt = findViewById(R.id.contact_btn_txt);
            contact_btn_txt.setText(StringsModel.getValue(StringsModel.contact_btn_txt).length() > 0 ?
                    StringsModel.getValue(StringsModel.contact_btn_txt) : "Contact Button Text");

            TextView contact_btn_navi_url_txt = findViewById(R.id.contact_btn_navi_url_txt);
            contact_btn_navi_url_txt.setText(StringsModel.getValue(StringsModel.contact_btn_navigation_url).length() > 0 ?
                    StringsModel.getValue(StringsModel.contact_btn_navigation_url) : "Contact Button Navigation Url");

            TextView separator_exhibitor_chat = findViewById(R.id.separator_exhibitor_chat);
            separator_exhibitor_chat.setText(StringsModel.getValue(StringsModel.exhibitor_chat).length() > 0 ?
                    StringsModel.getValue(StringsModel.exhibitor_chat) : "Exhibitor Chat");

            TextView chat_txt = findViewById(R.id.chat_txt);
            chat_txt.setText(StringsModel.getValue(StringsModel.exhibitor_chat_note).length() > 0 ?
                    StringsModel.getValue(StringsModel.exhibitor_chat_note) : "As an exhibitor, one member from your team can designate themselves to accept messages from your exhibitor profile. To designate yourself for the exhibitor chat, please check the box below. Note: Only one team member can be marked to accept chat from this area at a time.");

            selfRadio.setText(StringsModel.getValue(StringsModel.designate_myself_for_chat).length() > 0 ?
                    StringsModel.getValue(StringsModel.designate_myself_for_chat) : "Designate myself for chat");
            collegueRadio.setText(StringsModel.getValue(StringsModel.designate_colleague_for_chat).length() > 0 ?
                    StringsModel.getValue(StringsModel.designate_colleague_for_chat) : "Designate a colleague for chat");
            colleagueTxt.setText(StringsModel.getValue(StringsModel.designate_colleague_for_chat).length() > 0 ?
                    StringsModel.getValue(StringsModel.designate_colleague_for_chat) : "Designate a colleague for chat");
            // Unlike the other labels, this one is set without an English fallback.
            updateBtn.setText(StringsModel.getValue(StringsModel.update_btn));

            // When neither giveaway nor advertisement image is enabled for the conference, both
            // sections and their shared separator are hidden; otherwise the separator shows and
            // each section follows its own flag.
            if (!ConfPrefData.isAllowGiveaway(context.getApplicationContext()) && !ConfPrefData.canShowAdvertisementImageInExhibitorList(context.getApplicationContext())) {
                findViewById(R.id.advertise_lay).setVisibility(View.GONE);
                findViewById(R.id.give_a_way_lay).setVisibility(View.GONE);
                findViewById(R.id.separator_exhibitor_settings).setVisibility(View.GONE);
            } else {
                findViewById(R.id.separator_exhibitor_settings).setVisibility(View.VISIBLE);
                if (ConfPrefData.isAllowGiveaway(context.getApplicationContext())) {
                    findViewById(R.id.give_a_way_lay).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.give_a_way_lay).setVisibility(View.GONE);
                }
                if (ConfPrefData.canShowAdvertisementImageInExhibitorList(context.getApplicationContext())) {
                    findViewById(R.id.advertise_lay).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.advertise_lay).setVisibility(View.GONE);
                }
            }

            // Listeners are registered before callProfileSettings so that, when
            // updateSettingValues calls setChecked with loaded values that change the state, the
            // dependent views are shown or hidden to match.
            giveAWaySwich.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    giveAwaySwicthLay.setVisibility(View.VISIBLE);
                } else {
                    giveAwaySwicthLay.setVisibility(View.GONE);
                }
            });

            // The size hint, the preview and the upload button for the advertisement image are
            // shown only while this switch is on.
            advertizeSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    advertizeText.setVisibility(View.VISIBLE);
                    advertizeLogo.setVisibility(View.VISIBLE);
                    updateAdvertizeLogo.setVisibility(View.VISIBLE);
                } else {
                    advertizeText.setVisibility(View.GONE);
                    advertizeLogo.setVisibility(View.GONE);
                    updateAdvertizeLogo.setVisibility(View.GONE);
                }
            });

            // Only the colleague option reveals the label and spinner; choosing the self option
            // hides them again.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                if (checkedId == R.id.colleague_radio) {
                    colleagueTxt.setVisibility(View.VISIBLE);
                    peopleSpinner.setVisibility(View.VISIBLE);
                } else {
                    colleagueTxt.setVisibility(View.GONE);
                    peopleSpinner.setVisibility(View.GONE);
                }
            });

            // Starts the asynchronous load; the fields filled by updateSettingValues keep their
            // layout contents until the response arrives.
            callProfileSettings();

            findViewById(R.id.closeView).setOnClickListener(view -> onBackPressed());
            expiryDateTxt.setOnClickListener(view -> datePicker());
            // Clears the shared image holder first so that onActivityResult cannot pick up an
            // older image, tags the upload screen's source, and starts it from the host activity
            // with request code 999.
            updateAdvertizeLogo.setOnClickListener(view -> {
                SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().ClearImage();
                ImageUploadActivity.comingFrom = "exhibitor_advertise_logo";
                context.startActivityForResult(new Intent(context, ImageUploadActivity.class), 999);
            });


            // Saving needs a network connection; without one, only the offline alert is shown and
            // nothing is posted.
            updateBtn.setOnClickListener(view -> {
                if (NetworkCheck.CheckNetwork(context))
                    callUpdateExhibitorSettings();
                else
                    Utils.showNetworkOfFAlert(context);
            });

            // The chat section and its separator appear only when app settings exist and allow
            // exhibitor chat.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isAllowExhibitorChat) {
                findViewById(R.id.exhibitor_chat_lay).setVisibility(View.VISIBLE);
                findViewById(R.id.separator_exhibitor_chat).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.exhibitor_chat_lay).setVisibility(View.GONE);
                findViewById(R.id.separator_exhibitor_chat).setVisibility(View.GONE);
            }

            // Runs last so the custom font reaches every text view configured above.
            new CustomFont().overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a date picker limited to the range from today to one month ahead, then chains into
     * timePicker with the chosen date already formatted.
     */
    private void datePicker() {
        Calendar newCalendar = Calendar.getInstance();

        // Months are zero-based both in the callback and in Calendar.MONTH, so monthOfYear is set
        // as is; the MM pattern prints it one-based, so month index 2 becomes 03.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
            newCalendar.set(Calendar.YEAR, year);
            newCalendar.set(Calendar.MONTH, monthOfYear);
            newCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // SimpleDateFormat uses Locale.US. Together with the time, the field reads
            // "MM/dd/yyyy hh:mm a".
            SimpleDateFormat outputDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String currentDate = outputDate.format(newCalendar.getTime());
            timePicker(currentDate);
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Selectable range: from now up to one month ahead
        newCalendar.add(Calendar.MONTH, +1);
        // The minimum lies just before the current moment, so today itself remains selectable.
        long completeDate = System.currentTimeMillis() - 1000;
        // Read after the month was added, so the maximum is the same day and time one month ahead;
        // the initial date passed above was read before the add and is still today.
        long maxDate = newCalendar.getTimeInMillis();
        {
            datePickerDialog.getDatePicker().setMinDate(completeDate);
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
            datePickerDialog.show();
        }
    }

    /**
     * Shows a 12-hour time picker starting one hour past the current hour, then writes the date
     * and the chosen time into expiryDateTxt.
     */
    private void timePicker(String currentDate) {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                (view, hourOfDay, minute) -> {
                    c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    c.set(Calendar.MINUTE, minute);

                    // hourOfDay 14 with minute 5 formats as 02:05 PM; only the time part of c is
                    // used, since the date comes from currentDate.
                    SimpleDateFormat outputDate = new SimpleDateFormat("hh:mm a", Locale.US);
                    String currentTime = outputDate.format(c.getTime());
                    expiryDateTxt.setText(currentDate + " " + currentTime);
                }, mHour + 1, mMinute, false);
        timePickerDialog.show();
    }

    /**
     * Loads the current settings for the logged-in user's company and conference with a GET,
     * showing the progress bar on the root view for the duration of the call.
     */
    void callProfileSettings() {
        if (NetworkCheck.CheckNetwork(context)) {
            Utils.showProgessBar(context, true, findViewById(R.id.root));
            RESTServiceCall.callGETMethod(context, "Company/GetExhibitorSettings?PersonId="
                            + UservaluesModel.getLoginUserValues().getUserId()
                            + "&CompanyId=" + UservaluesModel.getLoginUserValues().getFkCompanyId()
                            + "&ConferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                    , null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String stringError, JSONObject jsonObject) {
                    // Hidden first, so the bar goes away on error and success alike.
                    Utils.showProgessBar(context, false, findViewById(R.id.root));
                    // A non-null error means the load failed; a blank error is dropped without a
                    // toast.
                    if (stringError != null) {
                        if (stringError.trim().length() > 0)
                            Utils.showToast(context, stringError);
                    } else {

                        // The payload sits under ResultData.Data; if either level is missing,
                        // response is left as it was.
                        if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null
                                && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null)
                            response = new Gson().fromJson(jsonObject.optJSONObject("ResultData")
                                    .optJSONObject("Data").toString(), ExhibitorSettingsResponse.class);

                    }
                    // Checked outside the error branch, so the views are filled whenever response
                    // holds a value.
                    if (response != null)
                        updateSettingValues();
                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);

        }

    }

    /**
     * Copies the loaded settings into the views and decides how the chat designation can be
     * edited.
     */
    private void updateSettingValues() {
        // Only the first entry of getExhibitorSettings is used; the list must hold at least one
        // entry, or get(0) throws.
        ExhibitorSettingsResponse.ExhibitorSetting setting = response.getExhibitorSettings().get(0);
        // The preview and advertizeLogoUrl change only for a non-empty logo URL; otherwise the
        // layout's image and the empty URL remain.
        if (setting.getAdvertisementLogo() != null && setting.getAdvertisementLogo().length() > 0) {
            Glide.with(advertizeLogo).load(setting.getAdvertisementLogo()).into(advertizeLogo);
            advertizeLogoUrl = setting.getAdvertisementLogo();
        }
        // These calls fire the switch listeners when the state changes, showing or hiding the
        // giveaway and advertisement sub-views.
        advertizeSwitch.setChecked(setting.isIsAdvLogoOnProfilePage());
        giveAWaySwich.setChecked(setting.isAllowGiveaway());
        enterBtnEdit.setText(setting.getEnterButtonText());
        popupDescEdit.setText(setting.getPopUpDescription());
        submitBtnEdit.setText(setting.getSubmitButtonText());
        expiryDateTxt.setText(setting.getExpirationDate());
        ciNameEdit.setText(setting.getContactName());
        ciPhoneEdit.setText(setting.getPhone());
        ciEmailEdit.setText(setting.getEmail());
        ciButtonEdit.setText(setting.getButtonText());
        ciNavigationUrlEdit.setText(setting.getButtonURL());

        // Table1 names the person currently designated for chat. If that is the logged-in user
        // (ids compared ignoring case), the radio group is offered. If it is someone else, only a
        // checkbox naming them is shown and the radio group is hidden, so the update keeps
        // chatPersonId.
        if (response.getTable1() != null && response.getTable1().size() > 0) {
            ExhibitorSettingsResponse.Table1 table1 = response.getTable1().get(0);
            chatPersonId = table1.getPKPersonId();
            if (chatPersonId.equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                chatCheck.setVisibility(View.GONE);
                radioGroup.setVisibility(View.VISIBLE);
            } else {
                chatCheck.setVisibility(View.VISIBLE);
                // The localized text is a format string that receives the person's name; the
                // English fallback builds the same sentence.
                if (StringsModel.getValue(StringsModel.already_designated).length() > 0)
                    chatCheck.setText(String.format(StringsModel.getValue(StringsModel.already_designated), table1.getPersonName()));
                else
                    chatCheck.setText(table1.getPersonName() + " is already designated");
                radioGroup.setVisibility(View.GONE);

            }
        } else {
            // No one is designated yet, so the user may pick themselves or a colleague.
            chatCheck.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
        }

        // Table2 lists the colleagues offered in the spinner; simple_list_item_1 shows each
        // entry's toString().
        List<ExhibitorSettingsResponse.ColleagueBo> table2 = response.getTable2();
        ArrayAdapter<ExhibitorSettingsResponse.ColleagueBo> adapter = new ArrayAdapter<ExhibitorSettingsResponse.ColleagueBo>(context, android.R.layout.simple_list_item_1, table2);
        peopleSpinner.setAdapter(adapter);

    }


    /**
     * Returns the accepted image as a JPEG at quality 100, Base64-encoded without line wrapping so
     * it fits in one JSON string; returns an empty string when no new image was picked.
     */
    private String getBase64FromBitmap() {
        if (scaledBitmap == null) return "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.NO_WRAP);
    }

    /**
     * Posts every field from the views to the update endpoint; text fields are trimmed, and the
     * expiry date is sent exactly as the text shown in expiryDateTxt.
     */
    void callUpdateExhibitorSettings() {
        if (NetworkCheck.CheckNetwork(context)) {
            try {
                Utils.showProgessBar(context, true, findViewById(R.id.root));
                JSONObject params = new JSONObject();
                params.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                params.put("CompanyId", UservaluesModel.getLoginUserValues().getFkCompanyId());
                params.put("IsAdvertisementLogo", advertizeSwitch.isChecked());
                params.put("AdvertisementLogo", advertizeLogoUrl);
                // Empty unless onActivityResult accepted an image; AdvertisementLogo carries the
                // previously loaded URL either way.
                params.put("data", getBase64FromBitmap());
                // Sent as .JPEG in every case, matching the compression used in
                // getBase64FromBitmap.
                params.put("fileextension", ".JPEG");
                params.put("IsAllowGiveAway", giveAWaySwich.isChecked());
                params.put("enterButtonText", enterBtnEdit.getText().toString().trim());
                params.put("popupDescription", popupDescEdit.getText().toString().trim());
                params.put("submitButtonText", submitBtnEdit.getText().toString().trim());
                params.put("expirationDate", expiryDateTxt.getText().toString().trim());
                params.put("ContactName", ciNameEdit.getText().toString().trim());
                params.put("ContactEmail", ciEmailEdit.getText().toString().trim());
                params.put("ContactPhone", ciPhoneEdit.getText().toString().trim());
                params.put("ContactButton", ciButtonEdit.getText().toString().trim());
                params.put("ContactButtonNavigation", ciNavigationUrlEdit.getText().toString().trim());

                // For chat, the self option sends the user's own id and the colleague option sends
                // the spinner selection. With neither checked, the designation loaded from Table1
                // is kept or, if there was none, cleared.
                if (selfRadio.isChecked()) {
                    params.put("IsDesignatedForChat", true);
                    params.put("ChatPersonId", UservaluesModel.getLoginUserValues().getUserId());
                } else if (collegueRadio.isChecked()) {
                    ExhibitorSettingsResponse.ColleagueBo colleagueBo = (ExhibitorSettingsResponse.ColleagueBo)
                            peopleSpinner.getSelectedItem();
                    // With no selection in the spinner, neither IsDesignatedForChat nor
                    // ChatPersonId is added to the request.
                    if (colleagueBo != null) {
                        params.put("IsDesignatedForChat", true);
                        params.put("ChatPersonId", colleagueBo.getPKPersonId());
                    }
                } else {
                    // This branch is also taken when the radio group is hidden because another
                    // person is designated, so that person's id is sent back unchanged.
                    if (chatPersonId != null && !chatPersonId.equalsIgnoreCase("")) {
                        params.put("IsDesignatedForChat", true);
                        params.put("ChatPersonId", chatPersonId);
                    } else {
                        params.put("IsDesignatedForChat", false);
                        params.put("ChatPersonId", "");
                    }
                }

                RESTServiceCall.callPostMethod(context, "Company/UpdateExhibitorSettings", params, (stringError, jsonObject) -> {
                    Utils.showProgessBar(context, false, findViewById(R.id.root));

                    // Any non-null error, even a blank one, is toasted here, unlike during the
                    // load.
                    if (stringError != null) {
                        Utils.showToast(context, stringError);
                    } else {
                        if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                            // optString yields an empty string rather than null when
                            // DisplayMessage is missing, so the lower-casing below cannot fail on
                            // null.
                            String msg = jsonObject.optJSONObject("ResultData").optString("DisplayMessage");
                            if (msg != null && msg.trim().length() > 0)
                                Utils.showToast(context, msg);

                            // Success is detected by the word appearing anywhere in the message,
                            // ignoring case; the listener is told first, then the dialog is
                            // dismissed.
                            if (msg.toLowerCase().contains("success")) {
                                listener.onUpdate();
                                dismiss();
                            }

                        }
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utils.showNetworkOfFAlert(context);

        }

    }

    /**
     * A dialog receives no activity results from the platform, so this runs only when the host
     * activity forwards the result of the 999 request. The image is read from the shared
     * SelectedGalleryOrCamImage holder, not from the Intent.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // An earlier accepted pick is kept, so a cancelled or rejected image leaves it in
            // place and the update still sends it.
            Bitmap selectedGalleryOrCamBitmap = SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap();
            if (selectedGalleryOrCamBitmap != null) {
                // Accept only landscape images at least 1112px wide, scaled down to exactly 1112px wide
                if (selectedGalleryOrCamBitmap.getWidth() >= 1112 && selectedGalleryOrCamBitmap.getHeight() < selectedGalleryOrCamBitmap.getWidth()) {
                    Log.e("TAG", "onActivityResult:before " + selectedGalleryOrCamBitmap.getWidth() + ":" + selectedGalleryOrCamBitmap.getHeight());
                    // An image that is already exactly 1112px wide is kept as is, without
                    // rescaling.
                    if (selectedGalleryOrCamBitmap.getWidth() == 1112)
                        scaledBitmap = selectedGalleryOrCamBitmap;
                    else {
                        // The height keeps the aspect ratio and is truncated to an int: 2224x1578
                        // scales by 0.5 to 1112x789, and 1500x1000 scales by about 0.7413 to
                        // 1112x741.
                        float scale = 1112.0f / selectedGalleryOrCamBitmap.getWidth();
                        scaledBitmap = Bitmap.createScaledBitmap(selectedGalleryOrCamBitmap, 1112, (int) (selectedGalleryOrCamBitmap.getHeight() * scale), true);
                    }
                    // The preview shows the new image at once, while advertizeLogoUrl still points
                    // at the earlier upload.
                    advertizeLogo.setImageBitmap(scaledBitmap);
                    Log.e("TAG", "onActivityResult:after" + scaledBitmap.getWidth() + ":" + scaledBitmap.getHeight());

                } else {
                    // Portrait, square or narrower images are refused with this alert, and
                    // scaledBitmap is left unchanged.
                    Utils.showAlertDialog(context, "Image size should be 1112px X 789px only.");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
