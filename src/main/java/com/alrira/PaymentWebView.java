/*
 * Opens the payment page for one program invitation in a web view. On first creation it checks the
 * network and fetches the conference URL for the payment context. It appends the program and
 * invitation ids from the intent and the logged-in person and conference as query parameters, then
 * adds a WebviewFragment with the result. Back sets two static flags that the program screens
 * read, then closes the activity.
 */
package com.alrira;

import android.net.Uri;
import android.os.Bundle;

import com.alrira.bo.Socialmedia_BO;
import com.alrira.dialog.ProgramDetailsDialog;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.fragments.WebviewFragment;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * Online payment of a program invitation. The payment page is one of the conference URLs; the
 * program ("Id" extra), the invitation ("EXTRA_INVTN_ID" extra) and the user are added to it.
 * Leaving the page marks the programs as changed so they are loaded again.
 */
public class PaymentWebView extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.select_payment_type));
        new TrackDetails(this, "ProgramPayment");
        // A recreated activity already holds its restored fragment, so the URL is not fetched
        // again.
        if (savedInstanceState != null)
            return;
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        // Either extra may be absent; a missing one is sent as an empty parameter rather than the
        // text null.
        final String programId = getIntent().getStringExtra("Id");
        final String invitationId = getIntent().getStringExtra("EXTRA_INVTN_ID");
        MobileConfUrlMethods.callGetConferenceUrls(this, "ProgramPayment", new ConfUrlsListener() {
            @Override
            public void onComplete(ArrayList<Socialmedia_BO> urls) {
                if (urls != null && urls.size() > 0 && urls.get(0).getValue() != null && urls.get(0).getValue().trim().length() > 0) {
                    // buildUpon keeps any query the configured address already has and appends
                    // after it, encoding each value; with only the program id set, an address
                    // without a query gains ?ProgramId=7&InvitationId=&PersonId=…&ConferenceId=….
                    Uri.Builder builder = Uri.parse(urls.get(0).getValue().trim()).buildUpon();
                    builder.appendQueryParameter("ProgramId", programId == null ? "" : programId);
                    builder.appendQueryParameter("InvitationId", invitationId == null ? "" : invitationId);
                    // Needs a logged-in user; these values are read when the callback runs, not
                    // when the screen starts.
                    builder.appendQueryParameter("PersonId", UservaluesModel.getLoginUserValues().getUserId());
                    builder.appendQueryParameter("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                    showPage(builder.build().toString());
                } else {
                    Utils.showAlertDialog(PaymentWebView.this, StringsModel.getValue(StringsModel.nodatafound));
                }
            }
        });
    }

    private void showPage(String url) {
        // Skips the commit when the callback lands after the activity began finishing.
        if (isFinishing())
            return;
        WebviewFragment fragment = new WebviewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", StringsModel.getValue(StringsModel.select_payment_type));
        args.putBoolean("enabledomstorage", true);
        fragment.setArguments(args);
        // The transaction goes on the back stack, but back is handled in onBackPressed, which
        // never pops it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.dialogContainer, fragment, "PaymentTAG").addToBackStack("PaymentTAG").commit();
    }

    @Override
    public void onBackPressed() {
        // The payment may have changed the invitation, so the program screens reload.
        ProgramDetailsDialog.isWentPayment = true;
        // Both flags are set on every back press, whether or not a payment went through, and
        // before finish runs.
        ProgramsListActivity.hasDataChange = true;
        finish();
    }
}
