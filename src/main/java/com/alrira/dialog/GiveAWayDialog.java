/*
 * Confirms a giveaway. The dialog shows the HTML description and submit label of the GiveAWay_BO
 * it was given. Submit posts a ManageGiveaway request for the logged-in user and the given
 * company. If the reply's AlertMessage contains "success", a toast appears and the dialog closes.
 * Otherwise the DisplayMessage is shown in an alert and the dialog stays open. A non-empty
 * GamificationMessage is shown in a further alert in either case.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.GiveAWay_BO;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class GiveAWayDialog extends AppCompatDialog {

    private Context context;
    /**
     * Supplies the popup description and the submit button text. companyId is sent exactly as
     * passed in, not taken from the user's profile.
     */
    GiveAWay_BO giveAWayBo;
    String companyId;

    public GiveAWayDialog(Context context, GiveAWay_BO giveAWayBo, String companyId) {
        super(context);
        this.context = context;
        this.giveAWayBo = giveAWayBo;
        this.companyId = companyId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.give_a_way_dialog);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView popupDesc = findViewById(R.id.popup_desc);
            Button cancelBtn = findViewById(R.id.cancel_btn);
            Button submitBtn = findViewById(R.id.submit_btn);

            popupDesc.setText(Utils.convertHTMLTEXT(giveAWayBo.getPopUpDescription() ));
            // The cancel label is fixed English text, not a localized string.
            cancelBtn.setText("Cancel");
            submitBtn.setText(giveAWayBo.getSubmitButtonText());

            submitBtn.setTypeface(StaticData.typeface_bold);
            cancelBtn.setOnClickListener(v -> {
                // Closes the dialog through the back-press path, the same as the back key.
                onBackPressed();
            });
            submitBtn.setOnClickListener(v -> {
                callManageGiveaway();
            });
            CustomFont customFont = new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));


        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Without a network connection, this shows an alert and sends nothing. Otherwise a blocking
     * progress indicator stays up until the server replies.
     */
    void callManageGiveaway(){
        if (NetworkCheck.CheckNetwork(context)) {
            try {
                Utils.showProgessBar(context, true);
                JSONObject param  = new JSONObject();
                param.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                param.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                param.put("companyId", companyId);
                RESTServiceCall.callPostMethod(context, "Company/ManageGiveaway", param, (error, result) -> {

                    // Hidden first on every reply, before the outcome is examined.
                    Utils.showProgessBar(context, false);
                    if (error != null) {

                        // The error string itself is what the user sees.
                        Utils.showToast(context, error);
                    } else if (result != null && result.optJSONObject("ResultData") != null) {

                        String alertMessage = result.optJSONObject("ResultData").optString("AlertMessage");
                        String displayMessage = result.optJSONObject("ResultData").optString("DisplayMessage");
                        String gamificationMessage = result.optJSONObject("ResultData").optString("GamificationMessage");

                        // The check is case-insensitive, so "Success saved" lowercases and passes.
                        // A blank AlertMessage always falls to the alert branch and keeps the
                        // dialog open.
                        if (alertMessage.trim().length() > 0 && alertMessage.toLowerCase().contains("success")) {
                            Utils.showToast(context, displayMessage);
                            GiveAWayDialog.this.dismiss();
                        }
                        else {
                            Utils.showAlertDialog(context, displayMessage);
                        }

                        // Checked separately from the success test, so it can follow either the
                        // toast or the alert.
                        if (gamificationMessage.length() > 0){
                            Utils.showGamificationAlert(context, gamificationMessage);
                        }
                    }
                });
            }

            catch (Exception e){
                e.printStackTrace();
            }
        }
        else {
            Utils.showNetworkOfFAlert(context);
        }
    }
}
