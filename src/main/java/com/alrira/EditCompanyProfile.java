/*
 * Edits the user's organization through the shared CompanyDetailsDialog.detailsBo. onCreate checks
 * that object, keeps its CompanyProfile_BO in profileBo, and wires up the logo, the profile text
 * and five rows that each open a dialog on that same profile. The profile text is saved with a
 * small JSON request through CompanyMethods.callUpdateCompanyProfile_Mobile. Logo changes come
 * back from ImageUploadActivity through onActivityResult and are sent with PhotoMethods. The
 * shared details object must be set before the screen starts, or the screen closes at once with a
 * toast.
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

import com.alrira.bo.CompanyDataPoint_BO;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.dialog.CompanyContactInfoDialog;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.PersonAdditionalInfoDialog;
import com.alrira.dialog.PersonLocationDialog;
import com.alrira.dialog.UpdateClassifacationsDialog;
import com.alrira.dialog.UpdateCompanyDatapoints;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The user's own organization profile editor, for CompanyDetailsDialog.detailsBo (loaded by
 * CompanyMethods before starting it): the logo, the profile text, and through their dialogs the
 * contact details, location, social links, classifications and additional information. Every save
 * reloads the company, which opens this screen again with the new values.
 */
public class EditCompanyProfile extends BaseActivityForNoMenu {

    /**
     * Request code that matches the logo picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_LOGO = 3333;

    /**
     * The same object is handed to every dialog opened here, so their edits and this screen all
     * work on one profile.
     */
    private CompanyProfile_BO profileBo;
    private ImageView icon;
    private EditText profileEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        // Exits before setContentView, and the return skips all view setup, so no field here is
        // used when details are missing.
        if (CompanyDetailsDialog.detailsBo == null || CompanyDetailsDialog.detailsBo.getCompanyProfile_BO() == null) {
            Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.alert_unable_load_details_view));
            finish();
            return;
        }
        profileBo = CompanyDetailsDialog.detailsBo.getCompanyProfile_BO();
        setContentView(R.layout.activity_edit_company_profile);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        new TrackDetails(this, "EditCompanyProfile");
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.edit_org_title));
        findViewById(R.id.closeView).setOnClickListener(v -> finish());

        icon = (ImageView) findViewById(R.id.icon);
        loadLogo();
        TextView name = (TextView) findViewById(R.id.name);
        name.setText(Utils.convertHTMLTEXT(profileBo.getCompanyName()));
        name.setTypeface(StaticData.typeface_bold);
        TextView updateLogo = (TextView) findViewById(R.id.updateLogo);
        updateLogo.setText(StringsModel.getValue(StringsModel.upload_org_logo));
        updateLogo.setTypeface(StaticData.typeface_regular);
        View.OnClickListener logoClick = v -> {
            ImageUploadActivity.comingFrom = "company_logo";
            Intent intent = new Intent(EditCompanyProfile.this, ImageUploadActivity.class);
            // The SHOW_DELETE extra is sent only when a non-blank logo guid exists. A delete
            // request comes back as the "delete" result extra.
            if (profileBo.getLogoGuid() != null && profileBo.getLogoGuid().trim().length() > 0)
                intent.putExtra("SHOW_DELETE", true);
            startActivityForResult(intent, REQUEST_CODE_LOGO);
        };
        updateLogo.setOnClickListener(logoClick);
        icon.setOnClickListener(logoClick);

        profileEdit = (EditText) findViewById(R.id.profileEdit);
        profileEdit.setHint(StringsModel.getValue(StringsModel.update_ur_profile_description));
        // Shows the stored profile converted from HTML to text. saveProfile sends back the trimmed
        // plain text.
        profileEdit.setText(profileBo.getProfile() == null ? "" : Utils.convertHTMLTEXT(profileBo.getProfile()).toString());
        profileEdit.setTypeface(StaticData.typeface_regular);
        TextView save = (TextView) findViewById(R.id.saveView);
        save.setText(StringsModel.getValue(StringsModel.save_btn));
        save.setTypeface(StaticData.typeface_bold);
        save.setOnClickListener(v -> saveProfile());

        initRow(R.id.contactInfoView, StringsModel.update_ur_contact_info, v -> new CompanyContactInfoDialog(this, profileBo).show());
        initRow(R.id.locationView, StringsModel.update_ur_location, v -> new PersonLocationDialog(this, profileBo).show());
        initRow(R.id.socialLinksView, StringsModel.update_ur_social_links, v -> new PersonAdditionalInfoDialog(this, profileBo).show());
        // Classifications are fetched fresh on each tap, and only the groups are passed to the
        // dialog. When offline, the network alert is shown instead.
        initRow(R.id.classificationsView, StringsModel.update_ur_classifications, v -> {
            if (NetworkCheck.CheckNetwork(this))
                CompanyMethods.callGetCompanyClassifications(this, "", (groups, classifications) ->
                        new UpdateClassifacationsDialog(EditCompanyProfile.this, profileBo, groups).show());
            else
                Utils.showNetworkOfFAlert(this);
        });
        // Data points are parsed from the profile at tap time. An empty result, including a parse
        // failure, shows the no-data toast instead of the dialog.
        initRow(R.id.dataPointsView, StringsModel.update_ur_additional_info, v -> {
            ArrayList<CompanyDataPoint_BO> dataPoints = getDataPoints();
            if (dataPoints.size() > 0)
                new UpdateCompanyDatapoints(this, profileBo, dataPoints).show();
            else
                Utils.showToast(this, StringsModel.getValue(StringsModel.nodatafound));
        });
    }

    private void initRow(int id, String textKey, View.OnClickListener clickListener) {
        TextView row = (TextView) findViewById(id);
        row.setText(StringsModel.getValue(textKey));
        row.setTypeface(StaticData.typeface_regular);
        row.setOnClickListener(clickListener);
    }

    /**
     * The company's data points arrive as JSON in its profile.
     */
    private ArrayList<CompanyDataPoint_BO> getDataPoints() {
        try {
            String json = profileBo.getDataPointsInformation();
            // Only a string that starts with "[" after trimming is parsed. Null, empty or
            // object-shaped JSON, a null parse result, or any exception all yield an empty list.
            if (json != null && json.trim().startsWith("[")) {
                // The server writes the keys capitalised ("Id", "Name", "Data").
                ArrayList<CompanyDataPoint_BO> list = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                        .create().fromJson(json, new TypeToken<ArrayList<CompanyDataPoint_BO>>() {
                }.getType());
                if (list != null)
                    return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * A blank guid shows the placeholder directly. The placeholder is also what loadImage is given
     * for a failed load.
     */
    private void loadLogo() {
        if (profileBo.getLogoGuid() != null && profileBo.getLogoGuid().trim().length() > 0)
            MyImageUtils.loadImage(this, profileBo.getLogoGuid(), R.drawable.no_company, icon);
        else
            icon.setImageResource(R.drawable.no_company);
    }

    private void saveProfile() {
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        try {
            // Keys are camel-case here, unlike the capitalised keys in the data-point JSON.
            JSONObject request = new JSONObject();
            request.put("type", "Profile");
            request.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            request.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            request.put("companyId", profileBo.getPkCompanyId());
            request.put("profile", profileEdit.getText().toString().trim());
            Utils.showProgessBar(this, true);
            CompanyMethods.callUpdateCompanyProfile_Mobile(this, request);
        } catch (Exception e) {
            // A failure while building the request shows the retrieval-error toast instead of
            // sending.
            Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only for a successful logo result that carries an intent.
        if (requestCode != REQUEST_CODE_LOGO || resultCode != Activity.RESULT_OK || data == null)
            return;
        // The network is checked before both the delete path and the add path.
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        // Deleting asks for confirmation first. The icon falls back to the placeholder only in the
        // server call's callback, and cancelling does nothing.
        if (data.getBooleanExtra("delete", false)) {
            MyAlertUtils.showConfirmationAlert(this, StringsModel.getStrings().optString(StringsModel.prompt_image_delete),
                    null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            PhotoMethods.callManageCompanyLogo(EditCompanyProfile.this, "", null, "delete",
                                    strRes -> icon.setImageResource(R.drawable.no_company));
                        }

                        @Override
                        public void negBtnClicked() {
                        }
                    });
        } else {
            // A new image is sent as "ADD" with extension ".PNG". The preview switches to the
            // decoded bytes only when the callback runs, and empty bytes send nothing.
            final byte[] imageBytes = DeviceOreoSetting.getCamImagebyteArray(data);
            if (imageBytes != null && imageBytes.length > 0) {
                PhotoMethods.callManageCompanyLogo(this, ".PNG", imageBytes, "ADD",
                        strRes -> icon.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length)));
            }
        }
    }
}
