/*
 * A full-screen exhibitor settings dialog that lists actions for the logged-in user's company and
 * acts on the one tapped. loadSettings builds the list of labels from localized strings, adding
 * optional rows only when the matching preference flags or app settings allow them. createSettings
 * then inflates one row per label. Taps are routed by comparing the row's label text with the
 * localized string or its English default. Report rows post an email-report request to the server,
 * and the update row opens a nested dialog whose callback rebuilds the list.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.ExhibitorSettingUpdateListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class ExhibitorSettingsDialog extends AppCompatDialog {

    /**
     * The Activity is used for inflating views, reading preference flags, showing toasts and
     * progress, and as the parent of child dialogs.
     */
    private Activity context;
    /**
     * This is assigned only when the update row is tapped, and each tap replaces it with a new
     * dialog.
     */
    private UpdateExhibitorSettingsDialog updateExhibitorSettingsDialog;
    /**
     * Row labels in display order: entry i is the text of row i, and click handlers read it again
     * when the tap happens.
     */
    private ArrayList<String> settings = new ArrayList<>();
    private TextView headerTxt;
    private LinearLayout container;

    public ExhibitorSettingsDialog(Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * Forwards activity results to the nested update dialog, which is only created once its row
     * has been tapped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        updateExhibitorSettingsDialog.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Android framework requires window features to be requested before any content is
        // set, so this must come before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Any failure during setup is printed and swallowed, so the dialog may stay open with only
        // part of its layout set up.
        try {
            setContentView(R.layout.dialog_exhibitor_settings_lay);
            getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
                    android.view.WindowManager.LayoutParams.MATCH_PARENT);

            headerTxt = findViewById(R.id.jujamatitle);
            // If the localized string is empty, the English default is shown instead; for example,
            // an empty exhibitor_settings value gives "Exhibitor Settings".
            headerTxt.setText(StringsModel.getValue(StringsModel.exhibitor_settings).length() > 0 ?
                    StringsModel.getValue(StringsModel.exhibitor_settings) : "Exhibitor Settings");

            loadSettings();

            findViewById(R.id.closeView).setOnClickListener(v -> onBackPressed());
            CustomFont cf = new CustomFont();
            cf.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list from scratch; the clear matters because the update dialog's callback calls
     * this again, and rows would otherwise be doubled.
     */
    private void loadSettings() {

        settings.clear();

        // The update row is always present and always first.
        settings.add(StringsModel.getValue(StringsModel.update_exhibitor_settings).length() > 0 ?
                StringsModel.getValue(StringsModel.update_exhibitor_settings) : "Update Exhibitor Settings");

        // Both tag matching and the matchmaking tab must be enabled for this row to appear.
        if (ConfPrefData.isTagContentMatchesEnabled(context) && ConfPrefData.isMatchmakingTabEnabled(context)) {
            settings.add(StringsModel.getValue(StringsModel.tag_interests).length() > 0 ?
                    StringsModel.getValue(StringsModel.tag_interests) : "Tag Interests");
        }

        if (ConfPrefData.isAllowGiveaway(context) && ConfPrefData.isAllowGiveawayReportDownload(context)) {
            settings.add(StringsModel.getValue(StringsModel.giveaway_report).length() > 0 ?
                    StringsModel.getValue(StringsModel.giveaway_report) : "Giveaway Report");
        }

        // The leads report appears only when menu 23 exists and the lead-retrieval disabled
        // message is null or empty.
        if (Utils.getMenuById(23) != null && (UservaluesModel.getAppSettings().getLeadRetrievalDisabledMessage() == null || UservaluesModel.getAppSettings().getLeadRetrievalDisabledMessage().length() == 0)) {
            settings.add(StringsModel.getValue(StringsModel.leads_report).length() > 0 ?
                    StringsModel.getValue(StringsModel.leads_report) : "Leads Report");
        }

        if (ConfPrefData.isAllowMetricsReportDownload(context)) {
            settings.add(StringsModel.getValue(StringsModel.metrics_report).length() > 0 ?
                    StringsModel.getValue(StringsModel.metrics_report) : "Metrics Report");
        }

        createSettings();
    }

    void createSettings() {
        // The container is looked up and emptied on each call, so a rebuild replaces the old rows
        // instead of adding to them.
        container = findViewById(R.id.container);
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < settings.size(); i++) {
            // Because the parent is null, layout params set on the row's root element in XML are
            // not applied.
            View view = inflater.inflate(R.layout.exhibitor_settings_row, null);
            TextView nameTxt = view.findViewById(R.id.name_text);
            Button downloadBtn = view.findViewById(R.id.download);
            ImageView arrow = view.findViewById(R.id.arrow);
            Utils.setBGColorFilter(downloadBtn);
            nameTxt.setTypeface(StaticData.typeface_bold);
            downloadBtn.setTypeface(StaticData.typeface_regular);
            downloadBtn.setText(StringsModel.getValue(StringsModel.email_no_colon));
            nameTxt.setText(settings.get(i));
            // effectively final copy of the row index for the click listeners
            int index = i;

            // Each label is checked against both the localized and the English text, so it matches
            // whichever form loadSettings stored. For example, when giveaway_report is empty, the
            // label "Giveaway Report" matches the literal. Report rows show the email button and
            // hide the arrow.
            if (settings.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.giveaway_report)) ||
                    settings.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.metrics_report))
                    || settings.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.leads_report))
                    || settings.get(i).equalsIgnoreCase("Giveaway Report")
                    || settings.get(i).equalsIgnoreCase("Metrics Report")
                    || settings.get(i).equalsIgnoreCase("Leads Report")) {
                downloadBtn.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.GONE);
                // The email button sends the same request type that tapping the row itself would
                // send.
                downloadBtn.setOnClickListener(v -> {

                    if (settings.get(index).equalsIgnoreCase(StringsModel.getValue(StringsModel.giveaway_report)) ||
                            settings.get(index).equalsIgnoreCase("Giveaway Report")) {
                        callSendReportAsEmailWithAttachment("giveaway");
                    } else if (settings.get(index).equalsIgnoreCase(StringsModel.getValue(StringsModel.metrics_report))
                            || settings.get(index).equalsIgnoreCase("Metrics Report")) {
                        callSendReportAsEmailWithAttachment("metrics");
                    } else if (settings.get(index).equalsIgnoreCase(StringsModel.getValue(StringsModel.leads_report))
                            || settings.get(index).equalsIgnoreCase("Leads Report")) {
                        callSendReportAsEmailWithAttachment("leadscan");
                    }
                });
            } else {
                downloadBtn.setVisibility(View.GONE);
                arrow.setVisibility(View.VISIBLE);
            }
            // A tap on the whole row is routed by its label. The update dialog is given a listener
            // that calls loadSettings, so the rows are rebuilt after an update.
            view.setOnClickListener(v -> {
                if (settings.get(index).equalsIgnoreCase(StringsModel.getValue(StringsModel.update_exhibitor_settings)) ||
                        settings.get(index).equalsIgnoreCase("Update Exhibitor Settings")) {
                    updateExhibitorSettingsDialog = new UpdateExhibitorSettingsDialog(context, new ExhibitorSettingUpdateListener() {
                        @Override
                        public void onUpdate() {
                            loadSettings();
                        }
                    });
                    updateExhibitorSettingsDialog.show();
                } else if (settings.get(index).equalsIgnoreCase(StringsModel.getValue(StringsModel.tag_interests)) ||
                        settings.get(index).equalsIgnoreCase("Tag Interests")) {
                    // Opens interest tagging for the logged-in user's company, using its company
                    // id and name and the role string "Exhibitor".
                    new ManageInterestTaggingDialog(context, Integer.valueOf(UservaluesModel.getLoginUserValues().getFkCompanyId()), "Exhibitor", UservaluesModel.getLoginUserValues().getCompanyName()).show();
                } else if (settings.get(index).equalsIgnoreCase(StringsModel.getValue(StringsModel.giveaway_report)) ||
                        settings.get(index).equalsIgnoreCase("Giveaway Report")) {
                    callSendReportAsEmailWithAttachment("giveaway");
                } else if (settings.get(index).equalsIgnoreCase(StringsModel.getValue(StringsModel.metrics_report))
                        || settings.get(index).equalsIgnoreCase("Metrics Report")) {
                    callSendReportAsEmailWithAttachment("metrics");
                } else if (settings.get(index).equalsIgnoreCase(StringsModel.getValue(StringsModel.leads_report))
                        || settings.get(index).equalsIgnoreCase("Leads Report")) {
                    callSendReportAsEmailWithAttachment("leadscan");
                }
            });
            container.addView(view);
        }
    }

    /**
     * Asks the server to email a report whose kind is given by type, one of "giveaway", "metrics"
     * or "leadscan". Without a network connection, an alert is shown and no request is made.
     */
    void callSendReportAsEmailWithAttachment(String type) {
        if (NetworkCheck.CheckNetwork(context)) {
            try {
                // The progress bar covers the root view until the response callback hides it.
                Utils.showProgessBar(context, true, (ViewGroup) findViewById(R.id.root));
                JSONObject requestObject = new JSONObject();
                requestObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                requestObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                requestObject.put("companyId", UservaluesModel.getLoginUserValues().getFkCompanyId());
                requestObject.put("companyName", UservaluesModel.getLoginUserValues().getCompanyName());
                requestObject.put("type", type);
                // The body carries the user, conference and company ids, the company name and the
                // report type.
                RESTServiceCall.callPostMethod(
                        context,
                        "Company/SendReportAsEmailWithAttachment",
                        requestObject,
                        (statusCode, response) -> {
                            // The progress bar is hidden first, whatever the status or the
                            // response.
                            Utils.showProgessBar(context,false,(ViewGroup) findViewById(R.id.root));

                            // A toast appears only when statusCode is null, ResultData is present
                            // and its DisplayMessage is not blank; any other outcome shows
                            // nothing.
                            if (statusCode == null && response != null && response.optJSONObject("ResultData") != null) {
                                String msg = response.optJSONObject("ResultData").optString("DisplayMessage");
                                if (msg != null && msg.trim().length() > 0) {
                                    Utils.showToast(context, msg);
                                }
                            }
                        }
                );
            } catch (Exception e) {
                // Exceptions raised while building or sending the request are only printed.
                e.printStackTrace();
            }
        } else {
            // No connection: alert the user instead of calling the server.
            Utils.showNetworkOfFAlert(context);
        }
    }
}
