/*
 * Makes the user set a new password before going on. The cancel button, the close button and back
 * navigation are all disabled, so a successful update is the only way the screen finishes. When
 * password complexity is enabled, a strength meter follows each change to the first field. Save
 * runs a chain of local checks, then posts the trimmed password and the user id to
 * Login/UpdateOneTimePassword. On success it updates the remembered password if remember-me is
 * set, returns RESULT_OK and finishes. On failure it shows the server's message and stays open.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.LoginPref;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class OneTimePWD extends BaseActivityForNoMenu {
    private EditText pwd1, pwd2;
    private Button confirm, cancel;

    public void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(
                Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.onetimepwd);
            // Full width (-1) and wrap-content height (-2), so the dialog is only as tall as its
            // fields.
            getWindow().setLayout(-1, -2);

            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel
                    .getStrings().optString(StringsModel.please_change_pwd));
            ((TextView) findViewById(R.id.help_text)).setText(StringsModel.getStrings().optString(StringsModel.onetimepwd_note));
            pwd1 = findViewById(R.id.pwdone);
            pwd2 = findViewById(R.id.pwdconftwo);
            pwd1.setHint(StringsModel.getValue(StringsModel.new_pwd_colon));
            pwd2.setHint(StringsModel.getValue(StringsModel.cnfrm_pwd));
            confirm = findViewById(R.id.add);
            confirm.setText(StringsModel.getStrings().optString(StringsModel.save_btn));
            confirm.setTypeface(StaticData.typeface_bold);
            cancel = findViewById(R.id.cancel);
            // Cancel is hidden, and its listener only calls onBackPressed, which does nothing
            // here.
            cancel.setVisibility(View.GONE);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            final View progress_lay = findViewById(R.id.progress_lay);
            final AppCompatTextView pwdHintTxt = (AppCompatTextView) findViewById(R.id.pwd_help_text);
            final AppCompatTextView progressStrength = (AppCompatTextView) findViewById(R.id.password_strength);
            final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
            // The strength watcher is attached only in complexity mode; otherwise the hint and
            // meter stay hidden for good.
            if (ConfPrefData.isPasswordComplexity(getApplicationContext())) {
                pwd1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Clearing the field hides the meter and hint; any non-empty text shows
                        // the meter and recomputes the strength.
                        if (s.length() == 0) {
                            pwdHintTxt.setVisibility(View.GONE);
                            progress_lay.setVisibility(View.GONE);
                        } else {
                            progress_lay.setVisibility(View.VISIBLE);
                            Utils.updatePasswordStrength(s.toString(), progressBar, progressStrength, pwdHintTxt);
                        }
                    }
                });
            } else {
                pwdHintTxt.setVisibility(View.GONE);
                progress_lay.setVisibility(View.GONE);
            }
            confirm.setOnClickListener(view -> {
                // Hides the keyboard before any toast or request.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pwd2.getWindowToken(), 0);
                // Only both fields blank gives the combined message; if only the confirm field is
                // blank, for example "abcdef" and "", the text passes the length check and is then
                // stopped by the mismatch check.
                if (pwd1.getText().toString().trim().length() == 0 && pwd2.getText().toString().trim().length() == 0) {
                    Utils.showToast(this, StringsModel.getValue(StringsModel.alert_new_pwd_blank) + "\n" + StringsModel.getValue(StringsModel.alert_cnfm_pwd_blank));
                } else if (ConfPrefData.isPasswordComplexity(getApplicationContext()) && !Utils.isValidPassword(pwd1.getText().toString().trim())) {
                    // If the localized message is one character or shorter, the built-in English
                    // text is shown instead.
                    Utils.showToast(this, StringsModel.getValue(StringsModel.complex_pwd_criteria_failed_msg).length() > 1 ? StringsModel.getValue(StringsModel.complex_pwd_criteria_failed_msg) : "You must have a good or strong password to proceed.");
                } else if (!ConfPrefData.isPasswordComplexity(getApplicationContext()) && pwd1.getText().toString().trim().length() < 6) {
                    Utils.showToast(this, StringsModel.getValue(StringsModel.pwd_lenth));
                } else if (!pwd1.getText().toString().trim().equals(pwd2.getText().toString().trim())) {
                    Utils.showToast(this, StringsModel.getValue(StringsModel.alert_pwds_not_matched));
                } else {
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        callUpdateOneTimePassword();
                    } else {
                        Utils.showNetworkOfFAlert(this);
                    }
                }
            });
            // Hiding the close view leaves no header control that can dismiss the screen.
            findViewById(R.id.closeView).setVisibility(View.GONE);
            cancel.setOnClickListener(view -> onBackPressed());
            // Fonts are applied last, after every text view has been configured.
            new CustomFont().overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    private void callUpdateOneTimePassword() {
        try {

            // The callback hides the progress bar again in both the error-string branch and the
            // JSON branch.
            Utils.showProgessBar(this, true);
            JSONObject jsonInput = new JSONObject();
            jsonInput.put("password", pwd1.getText().toString().trim());
            jsonInput.put("personId", UservaluesModel.getLoginUserValues()
                    .getUserId());
            RESTServiceCall.callPostMethod(this, "Login/UpdateOneTimePassword",  jsonInput, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String resultJson, JSONObject jsonObject) {
                    // A non-empty result string is treated as an error text and shown in an alert,
                    // and the JSON is not read.
                    if (resultJson != null && resultJson.trim().length() > 0) {
                        Utils.showProgessBar(OneTimePWD.this, false);
                        Utils.showAlertDialog(OneTimePWD.this, resultJson);
                    } else {
                        if (jsonObject != null) {
                            try {
                                Utils.showProgessBar(OneTimePWD.this, false);
                                if (jsonObject.optJSONObject("ResultData") != null) {
                                    // Success is decided by whether the lowercased ResultMessage
                                    // contains "success"; DisplayMessage is the text shown to the
                                    // user.
                                    if (jsonObject.optJSONObject("ResultData")
                                            .optString("ResultMessage")
                                            .toLowerCase().contains("success")) {
                                        Utils.showToast(
                                                OneTimePWD.this,
                                                jsonObject.optJSONObject(
                                                        "ResultData").optString(
                                                        "DisplayMessage"));
                                        new TrackDetails(OneTimePWD.this,
                                                "UpdateOneTimePassword");
                                        // The stored password is replaced only when remember-me is
                                        // on for this conference, which keeps the remembered
                                        // credentials in step with the new password.
                                        if (LoginPref.isRemember(OneTimePWD.this, UservaluesModel.getLoginUserValues().getFkConferenceId())) {
                                            LoginPref.setLoginPassword(OneTimePWD.this, UservaluesModel.getLoginUserValues().getFkConferenceId(), pwd1.getText().toString().trim());
                                        }
                                        // The fields are cleared before the activity returns
                                        // RESULT_OK with its launching intent as the data and
                                        // finishes.
                                        pwd1.setText("");
                                        pwd2.setText("");
                                        Intent intent = getIntent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        // On a non-success message the alert shows DisplayMessage
                                        // and the screen stays open so the user can try again.
                                        Utils.showAlertDialog(
                                                OneTimePWD.this,
                                                jsonObject.optJSONObject(
                                                        "ResultData").optString(
                                                        "DisplayMessage"));
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
