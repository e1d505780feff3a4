/*
 * Shows a dialog for choosing the user's personal timezone and saving it to the server. onCreate
 * loads the timezone list when online and preselects the entry whose id matches the login user's
 * timeZoneId. Tapping the field opens SelectTimezoneDialog, whose choice replaces selTimezone.
 * Save sends selTimezone, and on "success" it updates the cached login values, reports "success"
 * to the listener and closes. Back reports "failure".
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.alrira.NetworkCheck;
import com.alrira.bo.Timezone_Bo;
import com.alrira.endpoints.LoginMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.List;

import alrira.com.R;

public class UpdateTimeZoneDialog extends AppCompatDialog {

    /**
     * Its visibility doubles as an in-flight flag for the save request.
     */
    ProgressBar mProgressBar;
    AppCompatTextView mTimezoneSpinner, mTimezoneHintTxt;
    AppCompatButton mSaveBtn;

    private Context mContext;
    private List<Timezone_Bo> mTimeZones;
    /**
     * Null until the fetched list holds the user's current id or the picker returns a choice; save
     * refuses to run while it is null.
     */
    private Timezone_Bo selTimezone;
    AsyncDoneListener listener;

    public UpdateTimeZoneDialog(@NonNull Context context, AsyncDoneListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup is only printed, leaving the dialog open with whatever views
        // were bound.
        try {
            setContentView(R.layout.dialog_update_timezone);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            bindViews();

            if (NetworkCheck.CheckNetwork(mContext)) {
                getTimezones();
            } else Utils.showNetworkOfFAlert(mContext);

            mTimezoneSpinner.setOnClickListener(view -> openTimeZoneDialog());

            mSaveBtn.setOnClickListener(view -> {

                // A visible progress bar means a save is still pending, so repeat taps are
                // ignored.
                if (mProgressBar.getVisibility() == View.VISIBLE)
                    return;

                if (selTimezone == null) {
                    Utils.showToast(mContext, "Please select your timezone.");
                    return;
                }

                if (NetworkCheck.CheckNetwork(mContext)) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    LoginMethods.callUpdateTimeZone(mContext, selTimezone, response -> {
                        mProgressBar.setVisibility(View.GONE);
                        // On any other response the progress bar hides and the dialog stays open
                        // for another try.
                        if (response.equalsIgnoreCase("success")) {
                            //refresh login user model
                            UservaluesModel.getLoginUserValues().personTimeZone = selTimezone.getDisplayName();
                            UservaluesModel.getLoginUserValues().personTimeZoneId = selTimezone.getId() + "";
                            listener.onComplete(response);
                            dismiss();
                        }
                    });
                } else {
                    Utils.showNetworkOfFAlert(mContext);
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // The listener hears "failure" on back even if the timezone was never changed.
        listener.onComplete("failure");
        super.onBackPressed();
    }

    private void bindViews() {
        mProgressBar = findViewById(R.id.progressBar);
        mTimezoneSpinner = findViewById(R.id.timezoneSpinner);
        mSaveBtn = findViewById(R.id.saveBtn);
        mTimezoneHintTxt = findViewById(R.id.timezone_hint_txt);

        // Fills the hint template with the conference name and event timezone, then renders it as
        // HTML.
        mTimezoneHintTxt.setText(Utils.convertHTMLTEXT(String.format(mContext.getString(R.string.timezone_hint_msg),
                UservaluesModel.getLoginUserValues().getConfDisplayName(),
                UservaluesModel.getLoginUserValues().eventTimeZone)));
    }

    private void getTimezones() {
        LoginMethods.callGetTimeZones(mContext, result -> {

            if (result != null) {
                // The callback delivers a plain Object, cast here to the list type.
                mTimeZones = ((List<Timezone_Bo>) result);
                // The stored id is a string; a non-numeric value throws NumberFormatException
                // inside this callback.
                int selTimeZone = Integer.parseInt(UservaluesModel.getLoginUserValues().timeZoneId);

                for (Timezone_Bo bo : mTimeZones) {
                    if (bo.getId() == selTimeZone) {
                        selTimezone = bo;
                        break;
                    }
                }
                bindTimeZones();
            }
        });
    }

    private void bindTimeZones() {
        // Leaves the field's text unchanged when no timezone is selected.
        if (selTimezone != null)
            mTimezoneSpinner.setText(selTimezone.getStandardName());
    }

    private void openTimeZoneDialog() {
        SelectTimezoneDialog dialog = new SelectTimezoneDialog(mContext, selTimezone, mTimeZones, result -> {

            // Only a Timezone_Bo result is accepted; anything else keeps the current choice.
            if (result != null && result instanceof Timezone_Bo) {
                selTimezone = (Timezone_Bo) result;
                bindTimeZones();
            }
        });

        dialog.show();
    }
}
