/*
 * Lets a user ask for their login credentials to be sent by email. onCreate builds a dialog-sized
 * screen. Its submit button checks the lowercased, trimmed address and, when the network is up,
 * calls callResetCredentials. That method posts the email and the selected event's conference id
 * to Login/ResetCredentials and shows the server's DisplayMessage in an alert that finishes the
 * activity on confirm. getConfNamesByEmail asks which conferences match an email; with several, it
 * swaps the submit button for a spinner and a second submit button, and with exactly one it
 * reports that credentials were emailed. The email field is shared state, written by the submit
 * handler and read by both request methods.
 */
package com.alrira;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class RetrieveLoginCredentials extends BaseActivityForNoMenu {

    private EditText emailEdit;
    private Button submit;
    private ImageView back;
    private String email;
    /**
     * Parallel lists kept index-aligned, so spinner position i shows mNames[i] and maps to
     * mIds[i].
     */
    private ArrayList<String> mIds = new ArrayList<>();
    private ArrayList<String> mNames = new ArrayList<>();
    /**
     * Holds the id taken from mIds for the spinner entry the user selects.
     */
    private String confId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        try {

            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.forgotpwd);
            // Full width but only content height, so the screen appears as a panel rather than a
            // full page.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.retrieve_login_credentials_title));
            ((TextView) findViewById(R.id.select)).setText(StringsModel.getStrings().optString(StringsModel.select_conf));
            ((TextView) findViewById(R.id.hint_text)).setText(StringsModel.getStrings().optString(StringsModel.hint_retrive_pwd));

            findViewById(R.id.hint_text).setVisibility(View.VISIBLE);

            emailEdit = findViewById(R.id.email);
            emailEdit.setHint(StringsModel.getValue(StringsModel.please_enter_email));

            submit = findViewById(R.id.submit);
            submit.setTypeface(StaticData.typeface_bold);

            submit.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));
            submit.setOnClickListener(view -> {

                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
                // Case and surrounding spaces are removed before the pattern check, so an address
                // typed with capitals or trailing blanks still matches and is sent in normalized
                // form.
                email = emailEdit.getText().toString().toLowerCase(Locale.getDefault()).trim();
                // Validated with Android's built-in email pattern; a mismatch shows a toast and
                // sends nothing.
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    if (NetworkCheck.CheckNetwork(this)) {
                        callResetCredentials();
                    } else {
                        Utils.showNetworkOfFAlert(RetrieveLoginCredentials.this);
                    }
                } else {
                    Utils.showToast(RetrieveLoginCredentials.this, StringsModel.getValue(StringsModel.alert_valid_email));

                }

            });

            back = findViewById(R.id.closeView);
            // Both close and cancel go through onBackPressed, so the keyboard is hidden before the
            // activity finishes.
            back.setOnClickListener(view -> onBackPressed());

            Button cancel = findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancel.setOnClickListener(view -> onBackPressed());

            new CustomFont().overrideFonts(findViewById(android.R.id.content));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses emailEdit's window token, so emailEdit must already be set by onCreate.
        imm.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
        finish();
    }

    private void getConfNamesByEmail() {

        // Shows the progress bar; each branch of the response handler below hides it again.
        Utils.showProgessBar(RetrieveLoginCredentials.this, true);

        Uri.Builder contentDescriptionBuilder = new Uri.Builder();
        // A builder holding only a query parameter renders as "?email=..." with the value encoded,
        // and this is appended straight to the endpoint path.
        contentDescriptionBuilder.appendQueryParameter("email", email);
        RESTServiceCall.callGETMethod(this, "Login/GetConferenceNamesByEmail" + contentDescriptionBuilder.toString(), null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String error, JSONObject result) {

                // A non-null error string shows an alert and stops; nothing else changes on
                // screen.
                if (error != null) {
                    Utils.showAlertDialog(RetrieveLoginCredentials.this, error);
                    Utils.showProgessBar(RetrieveLoginCredentials.this, false);
                } else {
                    JSONObject jsonObject = result.optJSONObject("ResultData");
                    // Without a ResultData object holding a Data array, the bar is hidden and
                    // nothing else is shown.
                    if (jsonObject != null && jsonObject.optJSONArray("Data") != null) {
                        final JSONArray jsonArray = jsonObject.optJSONArray("Data");

                        Utils.showProgessBar(RetrieveLoginCredentials.this, false);
                        try {
                            // The branch is chosen from the conferenceCount field, while the
                            // spinner entries come from the length of the Data array.
                            if (jsonObject.optInt("conferenceCount") > 1) {
                                findViewById(R.id.spinnerlayout).setVisibility(View.VISIBLE);
                                submit.setVisibility(View.GONE);
                                // The email field is disabled so the address cannot change while a
                                // conference is being chosen.
                                emailEdit.setEnabled(false);
                                // Cleared first so a repeated response replaces the entries rather
                                // than appending duplicates.
                                mIds.clear();
                                mNames.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    mIds.add(jsonArray.optJSONObject(i).optString("PKConferenceId"));
                                    mNames.add(jsonArray.optJSONObject(i).optString("ConferenceName"));
                                }
                                Spinner spinner = findViewById(R.id.selectconference);
                                // The adapter is built over mNames with AlertDialogTheme applied
                                // through a ContextThemeWrapper. Both view methods below restyle
                                // the text1 view with a pixel text size, black colour and the
                                // custom font.
                                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                                        new ContextThemeWrapper(RetrieveLoginCredentials.this, R.style.AlertDialogTheme),
                                        android.R.layout.simple_dropdown_item_1line, mNames) {
                                    @NonNull
                                    @Override
                                    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                                        View v = super.getView(position, convertView, parent);
                                        ((TextView) v.findViewById(android.R.id.text1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
                                        ((TextView) v.findViewById(android.R.id.text1)).setTextColor(getResources().getColor(R.color.black));
                                        new CustomFont().overrideFonts(((TextView) v));
                                        return v;
                                    }

                                    @Override
                                    public View getDropDownView(int position, View convertView,
                                                                @NonNull ViewGroup parent) {
                                        View v = super.getDropDownView(position, convertView, parent);
                                        ((TextView) v.findViewById(android.R.id.text1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
                                        ((TextView) v.findViewById(android.R.id.text1)).setTextColor(getResources().getColor(R.color.black));
                                        new CustomFont().overrideFonts(((TextView) v));
                                        return v;
                                    }
                                };
                                // Drop-down rows use the same one-line layout as the selected
                                // view.
                                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                                spinner.setAdapter(spinnerArrayAdapter);
                                spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                                        // Position indexes mIds directly, which works only because
                                        // mIds and mNames were filled in the same order.
                                        confId = mIds.get(pos);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> arg0) {
                                    }
                                });
                                Button submitCOnference = findViewById(R.id.submitCOnference);
                                submitCOnference.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));
                                submitCOnference.setTypeface(StaticData.typeface_bold);
                                submitCOnference.setVisibility(View.VISIBLE);
                                // The second submit button sends the same reset request as the
                                // first, after its own network check.
                                submitCOnference.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        if (NetworkCheck.CheckNetwork(RetrieveLoginCredentials.this)) {
                                            callResetCredentials();
                                        } else {
                                            Utils.showNetworkOfFAlert(RetrieveLoginCredentials.this);
                                        }
                                    }
                                });
                            } else {
                                // When exactly one conference matches, the user is told
                                // credentials were emailed, and confirming finishes the activity.
                                // A count of zero, or a missing field, which optInt reads as 0,
                                // gives the no-user alert with no listener.
                                if (jsonObject.optInt("conferenceCount") == 1) {
                                    MyAlertUtils.showInfoAlert(RetrieveLoginCredentials.this, StringsModel.getValue(StringsModel.alert_credentails_sent_as_email),
                                            new MyAlertListener() {
                                                @Override
                                                public void posBtnClicked() {
                                                    finish();
                                                }

                                                @Override
                                                public void negBtnClicked() {

                                                }
                                            });
                                } else {
                                    MyAlertUtils.showInfoAlert(RetrieveLoginCredentials.this, StringsModel.getValue(StringsModel.alert_no_user_found), null);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showProgessBar(RetrieveLoginCredentials.this, false);
                    }
                }
            }
        });

    }

    void callResetCredentials() {
        try {
            // The progress bar is shown here and hidden in whichever response branch runs.
            Utils.showProgessBar(this, true);
            JSONObject postData = new JSONObject();
            postData.put("email", email);
            // The conference id comes from SelectedEventModel.
            postData.put("conferenceId", SelectedEventModel.getConfId());

            RESTServiceCall.callPostMethod(this, "Login/ResetCredentials", postData, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String error, JSONObject result) {
                    // An empty or blank error string counts as no error, so the result branch
                    // handles it.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar(RetrieveLoginCredentials.this, false);
                        Utils.showAlertDialog(RetrieveLoginCredentials.this, error);
                    } else {
                        // The response is processed only when result is non-null.
                        if (result != null) {
                            Utils.showProgessBar(RetrieveLoginCredentials.this, false);
                            JSONObject jsonObject = result.optJSONObject("ResultData");
                            try {
                                // getString throws if DisplayMessage is missing; the catch then
                                // skips the alert. The success icon is used only when returnValue
                                // is 1, and 0 is passed otherwise.
                                MyAlertUtils.showInfoAlert(RetrieveLoginCredentials.this, jsonObject.getString("DisplayMessage"),
                                        jsonObject.optInt("returnValue") == 1 ? R.drawable.success_alert : 0,
                                        new MyAlertListener() {
                                            @Override
                                            public void posBtnClicked() {
                                                finish();
                                            }

                                            @Override
                                            public void negBtnClicked() {

                                            }
                                        });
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
