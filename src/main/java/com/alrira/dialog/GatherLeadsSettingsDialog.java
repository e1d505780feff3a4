/*
 * Shows a dialog of lead-related settings rows whose labels come from localized strings, with
 * English fallbacks when a string is empty. onCreate sets up the header and calls loadSettings,
 * which fills the settings list and then has createSettings inflate one row per entry into the
 * container. The report row has an e-mail button that posts a report request. The questions row
 * opens GatherLeadQuestionsDialog and closes this one. The progress bar is looked up in onCreate
 * and shown during the report request, so that request depends on onCreate having run first.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class GatherLeadsSettingsDialog extends AppCompatDialog {

    /**
     * Display texts of the rows, in order. Clicks are routed by comparing these texts, not by row
     * position.
     */
    private ArrayList<String> settings = new ArrayList<>();
    private Activity context;
    private LinearLayout container;
    private TextView headerTxt;
    private ProgressBar progressBar;

    public GatherLeadsSettingsDialog(Activity companyContext) {
        super(companyContext);
        this.context = companyContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.dialog_exhibitor_settings_lay);
            // Makes the dialog span the full width, with its height following the content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerTxt = findViewById(R.id.jujamatitle);
            progressBar = findViewById(R.id.progressBar);
            headerTxt.setText(StringsModel.getValue(StringsModel.gather_lead_settings));
            // Runs after setContentView, because createSettings looks up the container in this
            // layout.
            loadSettings();

            findViewById(R.id.closeView).setOnClickListener(view -> onBackPressed());
            CustomFont customFont = new CustomFont();
            // Runs after loadSettings, so the rows are already in the view tree handed to
            // overrideFonts.
            customFont.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the list first so a repeated call does not duplicate rows. The report row is always
     * first. The questions row is added only when canUserSetQAs is true. For example, if the
     * leads_report string is empty, the first row reads "Leads Report".
     */
    private void loadSettings() {
        settings.clear();
        settings.add(StringsModel.getValue(StringsModel.leads_report).length() > 0 ? StringsModel.getValue(StringsModel.leads_report) : "Leads Report");
        if (ConfPrefData.canUserSetQAs(context.getApplicationContext())) {
            settings.add(StringsModel.getValue(StringsModel.set_lead_questions).length() > 0 ? StringsModel.getValue(StringsModel.set_lead_questions) : "Set Lead Scan Questions");
        }

        createSettings();
    }

    /**
     * Removes earlier rows before inflating, so the container mirrors the list exactly. Rows are
     * inflated with a null parent, so layout params from the row's root XML are not applied.
     */
    void createSettings() {
        container = findViewById(R.id.container);
        container.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view;
        for (int i = 0; i < settings.size(); i++) {
            view = layoutInflater.inflate(R.layout.exhibitor_settings_row, null);
            TextView nameText = view.findViewById(R.id.name_text);
            Button downloadBtn = view.findViewById(R.id.download);
            ImageView arrowImg = view.findViewById(R.id.arrow);
            Utils.setBGColorFilter(downloadBtn);
            nameText.setTypeface(StaticData.typeface_bold);
            downloadBtn.setTypeface(StaticData.typeface_regular);
            downloadBtn.setText(StringsModel.getValue(StringsModel.email_no_colon));
            nameText.setText(settings.get(i));
            // The report row gets an e-mail button, every other row an arrow
            if (settings.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.leads_report))
                    || settings.get(i).equalsIgnoreCase("Leads Report")) {
                downloadBtn.setVisibility(View.VISIBLE);
                arrowImg.setVisibility(View.GONE);
                downloadBtn.setOnClickListener(v -> callSendReportAsEmailWithAttachment("leadscan"));
            } else {
                downloadBtn.setVisibility(View.GONE);
                arrowImg.setVisibility(View.VISIBLE);
            }

            // The lambda needs an effectively final copy of the loop counter, which keeps
            // changing.
            final int index = i;
            view.setOnClickListener(v -> {
                // Matching accepts either the localized text or its English fallback,
                // case-insensitively. A tap anywhere on the report row therefore sends the same
                // request as its e-mail button.
                if (settings.get(index).equalsIgnoreCase(StringsModel.getValue(StringsModel.set_lead_questions))
                        || settings.get(index).equalsIgnoreCase("Set Lead Scan Questions")) {
                    GatherLeadQuestionsDialog gatherLeadsDialog = new GatherLeadQuestionsDialog(context);
                    gatherLeadsDialog.show();

                    // Closes this dialog after the questions dialog is shown, so that only the new
                    // dialog stays on screen.
                    GatherLeadsSettingsDialog.this.dismiss();
                } else if (settings.get(index).equalsIgnoreCase(StringsModel.getValue(StringsModel.leads_report))
                        || settings.get(index).equalsIgnoreCase("Leads Report")) {
                    callSendReportAsEmailWithAttachment("leadscan");
                }
            });
            container.addView(view);
        }
    }

    /**
     * Without a network connection, this shows an alert and sends nothing. Otherwise it posts the
     * logged-in user's person, conference and company ids, the company name and the given type. A
     * non-blank DisplayMessage in the reply is shown as a toast. An error produces no message.
     */
    void callSendReportAsEmailWithAttachment(String type) {
        if (NetworkCheck.CheckNetwork(context)) {
            try {
                progressBar.setVisibility(View.VISIBLE);
                JSONObject param = new JSONObject();
                param.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                param.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                param.put("companyId", UservaluesModel.getLoginUserValues().getFkCompanyId());
                param.put("companyName", UservaluesModel.getLoginUserValues().getCompanyName());
                param.put("type", type);
                RESTServiceCall.callPostMethod(context, "Company/SendReportAsEmailWithAttachment", param, (error, result) -> {
                    // Hidden on every reply, whether it succeeded or failed.
                    progressBar.setVisibility(View.GONE);
                    if (error == null && result != null && result.optJSONObject("ResultData") != null) {
                        String displayMessage = result.optJSONObject("ResultData").optString("DisplayMessage");
                        if (displayMessage != null && displayMessage.trim().length() > 0){
                            Utils.showToast(context, displayMessage);
                        }
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
            }
        }else {
            Utils.showNetworkOfFAlert(context);
        }
    }

}
