/*
 * Lets the logged-in user write to event support through a form that starts with their name,
 * organization and e-mail already filled in. Sending checks that name, organization and message
 * are present and that the e-mail matches the platform's address pattern; phone stays optional.
 * Valid forms go either as JSON to the event's own endpoint, where a success reply closes the
 * screen with a toast, or as a prepared message in a mail app chosen by the user.
 */
package com.alrira;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.bo.LoginUserValues;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import org.json.JSONObject;

import alrira.com.R;

/**
 * Contact form for the event's support: name, organization, phone, e-mail and message, filled in
 * from the logged-in user. When the event names a support endpoint (SupportEmailJsonEndPoint with
 * the "Json" type) the form is posted there; otherwise an e-mail to the conference address is
 * prepared in the user's mail app.
 */
public class ContactSupport extends BaseActivityForNoMenu {

    private EditText nameEdit, organizationEdit, phoneEdit, emailEdit, messageEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.activity_contact_support);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        new TrackDetails(this, "ContactSupport");

        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.contact_support_title));
        findViewById(R.id.closeView).setOnClickListener(v -> finish());

        LoginUserValues user = UservaluesModel.getLoginUserValues();
        nameEdit = initEdit(R.id.nameEdit, StringsModel.hint_cs_name, user != null ? user.getName() : "");
        organizationEdit = initEdit(R.id.organizationEdit, StringsModel.hint_cs_orgn, user != null ? user.getCompanyName() : "");
        phoneEdit = initEdit(R.id.phoneEdit, StringsModel.hint_cs_phone, "");
        emailEdit = initEdit(R.id.emailEdit, StringsModel.hint_cs_email, user != null ? user.getEmail() : "");
        messageEdit = initEdit(R.id.messageEdit, StringsModel.hint_cs_msg, "");

        TextView send = (TextView) findViewById(R.id.send);
        send.setText(StringsModel.getValue(StringsModel.send_btn));
        send.setTypeface(StaticData.typeface_bold);
        send.setOnClickListener(v -> sendRequest());
    }

    /**
     * A null stored value becomes an empty field, so the trims in sendRequest never meet null.
     */
    private EditText initEdit(int id, String hintKey, String value) {
        EditText edit = (EditText) findViewById(id);
        edit.setHint(StringsModel.getValue(hintKey));
        edit.setText(value == null ? "" : value);
        edit.setTypeface(StaticData.typeface_regular);
        return edit;
    }

    /**
     * Name, organization, e-mail and message are required (the fields marked with "*").
     */
    private void sendRequest() {
        String name = nameEdit.getText().toString().trim();
        String organization = organizationEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        String message = messageEdit.getText().toString().trim();
        // The empty-field check comes first; an empty e-mail then fails the pattern check below,
        // which makes e-mail required as well.
        if (name.length() == 0 || organization.length() == 0 || message.length() == 0) {
            Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alert_enter_message));
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alert_valid_email));
            return;
        }
        LoginUserValues user = UservaluesModel.getLoginUserValues();
        // The endpoint is used only when the type is "Json" in any case and the endpoint is not
        // blank; any other setting, or no logged-in user, falls back to e-mail.
        if (user != null && user.supportEmailType != null && user.supportEmailType.equalsIgnoreCase("Json")
                && user.supportEmailJsonEndPoint != null && user.supportEmailJsonEndPoint.trim().length() > 0) {
            postToEndPoint(user.supportEmailJsonEndPoint.trim(), name, organization, email, message);
        } else {
            // With no logged-in user the recipient is empty and the user fills it in the mail app.
            sendEmail(user != null ? user.getConfEmail() : "", name, organization, email, message);
        }
    }

    private void postToEndPoint(String endPoint, String name, String organization, String email, String message) {
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        try {
            JSONObject request = new JSONObject();
            // Reached only from the branch where the logged-in user is non-null, so these lookups
            // rely on that check.
            request.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            request.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            request.put("name", name);
            request.put("organization", organization);
            request.put("phone", phoneEdit.getText().toString().trim());
            request.put("email", email);
            request.put("message", message);
            Utils.showProgessBar(this, true);
            RESTServiceCall.callPostMethod(this, endPoint, request, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    Utils.showProgessBar(ContactSupport.this, false);
                    // A non-null but blank error falls through to the result check below.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(ContactSupport.this, error);
                    } else if (result != null && result.optJSONObject("ResultData") != null) {
                        String displayMessage = result.optJSONObject("ResultData").optString("DisplayMessage");
                        // Success is any ResultMessage containing "success" in any case; only then
                        // does the screen close, and a failure keeps the typed form for another
                        // try.
                        if (result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                            Utils.showToast(ContactSupport.this, displayMessage);
                            finish();
                        } else {
                            Utils.showAlertDialog(ContactSupport.this, displayMessage);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Hides the progress bar if building or sending the request throws, since the callback
            // would then never run.
            Utils.showProgessBar(this, false);
        }
    }

    /**
     * Opens the mail app with the form filled in as the body.
     */
    private void sendEmail(String toAddress, String name, String organization, String email, String message) {
        // Example body: the message, a blank line, then name, organization and e-mail, one per
        // line, with the phone on a last line only when typed.
        String body = message + "\n\n" + name + "\n" + organization + "\n" + email
                + (phoneEdit.getText().toString().trim().length() > 0 ? "\n" + phoneEdit.getText().toString().trim() : "");
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (toAddress == null ? "" : toAddress.trim())));
        intent.putExtra(Intent.EXTRA_SUBJECT, StringsModel.getValue(StringsModel.contact_support_title)
                + (UservaluesModel.getLoginUserValues() != null ? " - " + UservaluesModel.getLoginUserValues().getConfDisplayName() : ""));
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            // The screen closes only after a chooser started; with no mail app a toast is shown
            // and the form stays open.
            startActivity(Intent.createChooser(intent, StringsModel.getValue(StringsModel.select_email_client)));
            finish();
        } catch (ActivityNotFoundException e) {
            Utils.showToast(this, StringsModel.getValue(StringsModel.select_email_client));
        }
    }
}
