/*
 * Form dialog that creates or edits a lead: a zero id sends actionType "insert", any other id
 * "update", and a non-null userJSon prefills the fields. Save validates the fields in a fixed
 * order, checks the network, then callAddLead posts the trimmed values through
 * PeopleMethods.callManagePersonLeads. When that call completes, the dialog dismisses and passes
 * the result string to the listener. Close, cancel and back all route through onBackPressed, which
 * hides the keyboard first.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class AddLeadDialog extends AppCompatDialog {

    Context context;
    private EditText primary_email,secondary_email, phone_no,addrEdit, noteEdit,cell_phone,companyName,jobTitle,firstname,lastname;
    private AsyncDoneListener listener;
    private TextView titleTextView;
    /**
     * Existing lead values keyed as in the server JSON; null leaves every field empty.
     */
    private JSONObject userJSon;
    /**
     * Lead id sent with the request; 0 marks a new lead, as the insert/update choice shows.
     */
    private int id;


    /**
     * The context also serves the keyboard service, network check and progress bar, and the save
     * path casts it to Activity.
     */
    public AddLeadDialog(Context context, int id, JSONObject userJSon,AsyncDoneListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.id = id;
        this.userJSon = userJSon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All of onCreate sits in one try, so a missing view stops the setup and only prints the
        // stack trace.
        try {
            setContentView(R.layout.dialog_add_lead_lay);
            // Stretches the dialog to fill the screen in both directions.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            titleTextView=(TextView)findViewById(R.id.jujamatitle);

            // The title is the configured add-lead button text, upper-cased with the default
            // locale.
            titleTextView.setText(ConfPrefData.getAddLeadButtonText(context).toUpperCase());
            titleTextView.setTypeface(StaticData.typeface_regular);

            firstname = (EditText) findViewById(R.id.firstname);
            lastname = (EditText) findViewById(R.id.lastname);
            jobTitle = (EditText) findViewById(R.id.jobtitle);
            companyName = (EditText) findViewById(R.id.companynameEdit);
            // Forced visible because save requires a non-empty company name.
            companyName.setVisibility(View.VISIBLE);

            primary_email = (EditText) findViewById(R.id.primary_email);
            secondary_email = (EditText) findViewById(R.id.secondary_email);
            phone_no = (EditText) findViewById(R.id.phone_number);
            cell_phone=(EditText)findViewById(R.id.cell_phone);
            addrEdit = (EditText) findViewById(R.id.addrEdit);
            noteEdit = (EditText) findViewById(R.id.noteEdit);

            if(userJSon!=null) {
                // optString with an empty default leaves a box blank when its key is absent, so
                // partial lead JSON is accepted.
                firstname.setText(userJSon.optString("FirstName",""));
                lastname.setText(userJSon.optString("LastName",""));
                jobTitle.setText(userJSon.optString("Title",""));
                companyName.setText(userJSon.optString("CompanyName",""));
                primary_email.setText(userJSon.optString("PrimaryEmail",""));
                secondary_email.setText(userJSon.optString("SecondaryEmail",""));
                cell_phone.setText(userJSon.optString("MobilePhone",""));
                phone_no.setText(userJSon.optString("WorkPhone",""));
                addrEdit.setText(userJSon.optString("Address",""));
                noteEdit.setText(userJSon.optString("Note",""));
            }

            ((TextView) findViewById(R.id.firstnameText)).setText(StringsModel.getStrings().optString(StringsModel.first_name));
            ((TextView) findViewById(R.id.lastnameText)).setText(StringsModel.getStrings().optString(StringsModel.last_name));

            ((TextView) findViewById(R.id.jobtitlelable)).setText(StringsModel.getStrings().optString(StringsModel.job_title));

            ((TextView) findViewById(R.id.primaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.primary_email));
            ((TextView) findViewById(R.id.secondaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.sec_email));
            ((TextView) findViewById(R.id.phone_numberText)).setText(StringsModel.getStrings().optString(StringsModel.ph_no));
            ((TextView) findViewById(R.id.cell_phoneText)).setText(StringsModel.getStrings().optString(StringsModel.cell_phone));

            // These three labels use StringsModel.getValue rather than optString on the strings
            // object.
            TextView compnayNamelbl= (TextView)findViewById(R.id.companynametxt);
            compnayNamelbl.setText(StringsModel.getValue(StringsModel.company_name));
            TextView addrlbl= (TextView)findViewById(R.id.addrText);
            addrlbl.setText(StringsModel.getValue(StringsModel.addr));
            TextView notelbl= (TextView)findViewById(R.id.noteText);
            notelbl.setText(StringsModel.getValue(StringsModel.note_colon));

            ((TextView) findViewById(R.id.firstnameText)).setTypeface(StaticData.typeface_bold);
            ((TextView) findViewById(R.id.lastnameText)).setTypeface(StaticData.typeface_bold);

            ((TextView) findViewById(R.id.jobtitlelable)).setTypeface(StaticData.typeface_bold);
            compnayNamelbl.setTypeface(StaticData.typeface_bold);
            addrlbl.setTypeface(StaticData.typeface_bold);
            notelbl.setTypeface(StaticData.typeface_bold);

            ((TextView) findViewById(R.id.primaryEmailLable)).setTypeface(StaticData.typeface_bold);
            ((TextView) findViewById(R.id.secondaryEmailLable)).setTypeface(StaticData.typeface_bold);
            ((TextView) findViewById(R.id.phone_numberText)).setTypeface(StaticData.typeface_bold);
            ((TextView) findViewById(R.id.cell_phoneText)).setTypeface(StaticData.typeface_bold);

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            final Button cancel_btn = (Button) findViewById(R.id.cancel);
            final Button save_btn = (Button) findViewById(R.id.save);

            cancel_btn.setText(StringsModel.getValue(StringsModel.cancel_btn));
            save_btn.setText(StringsModel.getValue(StringsModel.save_btn));

            save_btn.setTypeface(StaticData.typeface_bold);
            cancel_btn.setTypeface(StaticData.typeface_regular);

            // Cancel and the close view both call onBackPressed, so they share its keyboard-hiding
            // dismissal.
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            save_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the keyboard before validating; the window token of any view in the
                    // dialog works, here noteEdit's.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(noteEdit.getWindowToken(), 0);
                    // First name, last name, company and primary email must be non-blank after
                    // trimming; job title, phones, address and note are optional.
                    if ((firstname.getText().toString().trim().length() != 0) && (lastname.getText().toString().trim().length() != 0) && (companyName.getText().toString().trim().length() != 0)&& (primary_email.getText().toString().trim().length() != 0)) {

                        if (!Patterns.EMAIL_ADDRESS.matcher(primary_email.getText().toString().trim()).matches()) {
                            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_pri_email));
                        }
                        else if (secondary_email.getText().toString().trim().length() != 0 &&
                                !Patterns.EMAIL_ADDRESS.matcher(secondary_email.getText().toString().trim()).matches()) {
                            // Secondary email is optional, but when filled it must match the same
                            // pattern.
                            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_secondary_email));
                        }
                        else if (secondary_email.getText().toString().trim().length() != 0 &&
                                secondary_email.getText().toString().trim().equalsIgnoreCase(primary_email.getText().toString().trim())       ) {
                            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_pri_secondary_not_same));
                        }
                        else {
                            // The network is tested only after all checks pass; offline shows the
                            // alert and keeps the dialog open with the entered values.
                            if (NetworkCheck.CheckNetwork(context)) {
                                callAddLead();
                            } else {
                                Utils.showNetworkOfFAlert(context);
                            }
                        }

                    } else {
                        // Shown when any of the four required fields is blank after trimming, for
                        // example a first name of only spaces.
                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_fill_all_mondatory_fileds));
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        // Hides the keyboard using cell_phone's window token, which every view in the dialog
        // shares, then dismisses.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(cell_phone.getWindowToken(), 0);
        dismiss();
    }


    /**
     * Posts the lead with the logged-in user's personId and conferenceId plus the trimmed form
     * values. The logged-in user values must be non-null, and the context must be an Activity
     * because of the cast.
     */
    void callAddLead() {
        Utils.showProgessBar((Activity) context, true);

        try {
            JSONObject paramJson = new JSONObject();
            paramJson.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            paramJson.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            paramJson.put("firstName", firstname.getText().toString().trim());
            paramJson.put("lastName", lastname.getText().toString().trim());
            paramJson.put("title", jobTitle.getText().toString().trim());
            paramJson.put("companyName", companyName.getText().toString().trim());
            paramJson.put("secondaryEmail", secondary_email.getText().toString().trim());
            paramJson.put("primaryEmail", primary_email.getText().toString().trim());
            paramJson.put("workPhone", phone_no.getText().toString().trim());
            paramJson.put("mobilePhone", cell_phone.getText().toString().trim());
            paramJson.put("address", addrEdit.getText().toString().trim());
            paramJson.put("note", noteEdit.getText().toString().trim());
            // The same id decides the action: 0 gives "insert", while an id such as 42 gives
            // "update".
            paramJson.put("id", id);
            paramJson.put("actionType", id==0?"insert":"update");

            PeopleMethods.callManagePersonLeads(context, paramJson, new AsyncDoneListener() {
                @Override
                public void onComplete(String value) {
                    // Dismisses on every completion without checking the value, then forwards it
                    // unchanged; a null listener only skips the notice.
                    dismiss();
                    if(listener!=null)
                        listener.onComplete(value);
                }
            });

        } catch (Exception e) {
            // Any exception while building the JSON shows the generic retrieving-error toast, and
            // no request is sent.
            Utils.showToast(context, StringsModel.getValue(StringsModel.error_in_retrieving));
        }

    }

}
