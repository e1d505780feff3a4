/*
 * Shows the logged-in user's documents in a dialog-styled activity hosting
 * PersonDocumentsFragment. onCreate sets the header, shows the upload entry when settings allow
 * it, starts the document request and attaches or reuses the fragment. The request callback parses
 * the person's document array into Documents_BO items and passes the list to the fragment. A
 * successful upload from SelectFileActivity triggers the same request again, so the list is
 * refreshed.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.SelectFileActivity;
import com.alrira.bo.Documents_BO;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fragments.PersonDocumentsFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyDocumentsDialog extends BaseActivityForNoMenu {

    /**
     * Request code that onActivityResult matches to recognize an upload result.
     */
    private static final int REQUEST_DOC_UPLOAD = 2222;
    /**
     * Set in onCreate, found by tag or newly added; the request callback writes parsed documents
     * into it.
     */
    PersonDocumentsFragment dialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        TextView mHeaderTile = (TextView) findViewById(R.id.jujamatitle);
        // Falls back to "My Documents" when the localized string is empty.
        mHeaderTile.setText(StringsModel.getValue(StringsModel.my_documents).length() > 0 ? StringsModel.getValue(StringsModel.my_documents) : "My Documents");

        findViewById(R.id.closeView).setOnClickListener(v -> finish());

        View mDocumentUploadView = findViewById(R.id.doc_upload_header);

        // Upload is offered only when app settings exist and both the app-wide and the user's own
        // flags allow it.
        if (UservaluesModel.getAppSettings() != null
                && UservaluesModel.getAppSettings().isCanUploadDocument()
                && UservaluesModel.getLoginUserValues().isCanUploadDocument()) {
            mDocumentUploadView.setVisibility(View.VISIBLE);
            mDocumentUploadView.setOnClickListener(v -> {
                Intent intent = new Intent(MyDocumentsDialog.this, SelectFileActivity.class);
                // Tells SelectFileActivity which screen started it.
                intent.putExtra("COMINGFROM", "my_documents");
                startActivityForResult(intent, REQUEST_DOC_UPLOAD);
            });
        } else {
            mDocumentUploadView.setVisibility(View.GONE);
        }

        // The request starts before the fragment field is set below; its callback is what uses
        // that field.
        callGetPersonDocuments(MyDocumentsDialog.this);


        FragmentManager fm = getSupportFragmentManager();

        // Reusing the fragment by tag stops a second copy being added when the activity is
        // recreated with its saved fragments.
        dialogFragment = (PersonDocumentsFragment) fm.findFragmentByTag("MyDocumentsFragmentTAG");
        if (dialogFragment == null) {
            dialogFragment = PersonDocumentsFragment.newInstance(null, "MyDocuments");
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.dialogContainer, dialogFragment, "MyDocumentsFragmentTAG");
            // Putting this first transaction on the back stack makes the count 1, which
            // onBackPressed treats as the signal to close.
            ft.addToBackStack("MyDocumentsFragmentTAG");
            ft.commit();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed upload leaves the current list as it is.
        if (REQUEST_DOC_UPLOAD == requestCode && resultCode == Activity.RESULT_OK) {
            callGetPersonDocuments(MyDocumentsDialog.this);
        }
    }

    @Override
    public void onBackPressed() {
        // Exactly one entry means only the documents list is showing, so the screen closes; any
        // other count pops one entry.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    private void callGetPersonDocuments(final Context context) {
        // Shown before the request; the callback hides it first, before any other handling.
        Utils.showProgessBar((Activity) context, true);

        // The query ends with an empty languageId so the value chosen below can be appended.
        String finalUrl = "People/GetPersonById?" + "personId=" + UservaluesModel.getLoginUserValues().getUserId() +
                "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() +
                "&clientId=" + UservaluesModel.getLoginUserValues().getFkClientId() +
                "&currentUserId=" + UservaluesModel.getLoginUserValues().getUserId() +
                "&companyId=" + UservaluesModel.getLoginUserValues().getFkCompanyId() +
                "&type=documents" +
                "&languageId="+
                "";
        // Language settings are stored per conference, with the conference id in the preference
        // file name.
        SharedPreferences prefs = context.getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);

        // English maps to "0"; otherwise the stored language_id is used, or "0" if none is stored.
        // For example, a stored "French" with id "3" ends the URL with "languageId=3".
        if(prefs.getString("language_name","").equalsIgnoreCase("English"))
            finalUrl = finalUrl + "0";
        else
            finalUrl = finalUrl + prefs.getString("language_id","0");

        RESTServiceCall.callGETMethod(context, finalUrl, null, (errorMsg, result) -> {
            try {
                Utils.showProgessBar((Activity) context, false);
                // A non-blank error message shows an alert and leaves the fragment's list
                // untouched.
                if (errorMsg != null && errorMsg.trim().length() > 0) {
                    Utils.showAlertDialog(context, errorMsg);
                } else {
                    // If ResultData or its Data object is missing, nothing is passed to the
                    // fragment.
                    if (result != null && result.optJSONObject("ResultData") != null
                            && result.optJSONObject("ResultData").optJSONObject("Data") != null) {

                        JSONObject personDataJSONObject = result.optJSONObject("ResultData").optJSONObject("Data");

                        ArrayList<Documents_BO> documents = new ArrayList<>();

                        // A missing or empty array still leads to an empty list being set, which
                        // clears the fragment.
                        JSONArray documentsArray = personDataJSONObject.optJSONArray("documents");
                        if (documentsArray != null && documentsArray.length() > 0) {
                            for (int i = 0; i < documentsArray.length(); i++) {
                                JSONObject documentJsnObj = documentsArray.optJSONObject(i);
                                if (documentJsnObj != null) {
                                    Documents_BO document = new Documents_BO();
                                    // isNull is true for both missing and JSON null values, so
                                    // either becomes an empty string.
                                    document.setPdfName(documentJsnObj.isNull("PDFFileName") ? "" : documentJsnObj.optString("PDFFileName"));
                                    document.setPath(documentJsnObj.isNull("Path") ? "" : documentJsnObj.optString("Path"));
                                    // Id, person id and date use optString alone, which gives an
                                    // empty string when the key is absent; only the id is trimmed.
                                    document.setDocId(documentJsnObj.optString("PKPersonPDFId").trim());

                                    document.setTitle(documentJsnObj
                                            .isNull("Title") ? "" :
                                            documentJsnObj.optString("Title"));
                                    document.setDocPersonId(documentJsnObj.optString("FKPersonId"));
                                    document.setSize(documentJsnObj.isNull("DisplayFileSize") ? "" : documentJsnObj.optString("DisplayFileSize"));
                                    document.setDate(documentJsnObj.optString("DocumentDisplayDate"));

                                    documents.add(document);
                                }
                            }
                        }
                        // Replaces the fragment's list with the newly parsed one.
                        dialogFragment.setDocuments(documents);
                    }
                }
            } catch (Exception e) {
                // Parsing or UI errors are printed and swallowed; the progress bar has already
                // been hidden at this point.
                e.printStackTrace();
            }
        });
    }

}
