/*
 * Lets the user change the suggested location of one meeting. The field is prefilled from the
 * given MeetingBO, and the new text is posted to the server. Save validates the input, hides the
 * keyboard and calls callUpdateSuggestLocation. On a success reply, that method writes the new
 * location into the same MeetingBO, passes it to the listener and dismisses the dialog. Close and
 * Cancel both go through hanldeBack, which hides the keyboard before dismissing.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.MeetingBO;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncObjListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class EditMeetingSuggestedLocationDialog extends AppCompatDialogFragment {
    /**
     * This is the same object the caller passed in, so a successful update changes the caller's
     * instance directly.
     */
    private MeetingBO mMeetingBO;
    private ViewGroup root;
    private EditText locationEdit;
    private ProgressBar progressBar;

    private AsyncObjListener listener;

    public EditMeetingSuggestedLocationDialog(MeetingBO meetingBO,AsyncObjListener listener){
        this.mMeetingBO = meetingBO;
        this.listener=listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Fills the screen width, but keeps the height only as tall as the content.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.edit_location_dialog, container, false);


        root = (ViewGroup) v.findViewById(R.id.root);

        TextView title = (TextView) v.findViewById(R.id.jujamatitle);
        title.setTypeface(StaticData.typeface_regular);
        // Falls back to the fixed "Edit Location" when the localized string is empty.
        title.setText(StringsModel.getValue(StringsModel.edit_location).length() > 0 ? StringsModel.getValue(StringsModel.edit_location) : "Edit Location");

        TextView suggLocText = (TextView) v.findViewById(R.id.suggest_loc_text);
        suggLocText.setTypeface(StaticData.typeface_regular);
        suggLocText.setText(StringsModel.getValue(StringsModel.suggest_location));
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        locationEdit = (EditText) v.findViewById(R.id.location_edit);
        locationEdit.setTypeface(StaticData.typeface_regular);
        // The Done action only changes the key label; no editor-action listener is set, so saving
        // still needs the button.
        locationEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        locationEdit.setHint(StringsModel.getValue(StringsModel.hint_suggest_loc));
        locationEdit.setText(mMeetingBO.getLocation());
        locationEdit.requestFocus();
        Button save = (Button) v.findViewById(R.id.update);
        save.setTypeface(StaticData.typeface_bold);
       save.setText(StringsModel.getStrings().optString(StringsModel.save_btn));
        save.setOnClickListener(v13 -> {
            // Whitespace-only input is rejected with a toast, and the text is trimmed before it is
            // sent.
            if (locationEdit.getText().toString().trim().length() > 0) {
                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(locationEdit.getWindowToken(), 0);
                }

                callUpdateSuggestLocation(requireActivity(), mMeetingBO.getMeetingId(), locationEdit.getText().toString().trim(), root);
            } else {
                if (getActivity() != null)
                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_suggest_location));
            }
        });


        v.findViewById(R.id.closeView).setOnClickListener(v1-> {
            hanldeBack();
        });

        Button cancel = (Button) v.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
        cancel.setTypeface(StaticData.typeface_regular);
        cancel.setOnClickListener(v12 -> {
            hanldeBack();
        });

        // Bring up the keyboard once the dialog is shown
        Handler handler = new Handler();
        // This runs 100 ms later, by which time the fragment may be detached, so the activity is
        // checked again.
        handler.postDelayed(() -> {
            if (getActivity() != null) {
                InputMethodManager imgr = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imgr.toggleSoftInputFromWindow(locationEdit.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            }
        }, 100);
        return v;
    }

    /**
     * Hides the keyboard before dismissing so it does not stay open over the screen underneath.
     */
    void hanldeBack() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(locationEdit.getWindowToken(), 0);
        }
        dismiss();
    }
    /**
     * Posts the conference, the user, the meeting id and the new location. With no network it only
     * shows the offline alert.
     */
    private void callUpdateSuggestLocation(final Context context, String meetingId, String suggestedLoc, final ViewGroup layout) {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            try {
                progressBar.setVisibility(View.VISIBLE);
                JSONObject inputJson = new JSONObject();
                inputJson.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                inputJson.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                inputJson.put("meetingId", meetingId);
                inputJson.put("suggestedLocation", suggestedLoc);
                RESTServiceCall.callPostMethod(context, "Meeting/UpdateSuggestLocation", inputJson, (strRes, jsonObject) -> {

                    // Hidden first so that every reply path clears the spinner.
                    progressBar.setVisibility(View.GONE);
                    if (strRes != null && strRes.trim().length() > 0) {
                        Utils.showAlertDialog(context, strRes);
                    } else {
                        if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {


                            // Uses ResultMessage unless it is null, and falls back to
                            // DisplayMessage. Success is a case-insensitive substring test, so
                            // "Location updated successfully" passes.
                            String messageee = jsonObject.optJSONObject("ResultData").isNull("ResultMessage") ? jsonObject.optJSONObject("ResultData").optString("DisplayMessage") : jsonObject.optJSONObject("ResultData").optString("ResultMessage");
                            if (messageee.toLowerCase().contains("success")) {
                                // The location is updated before the listener is called, so the
                                // listener sees the new value. The toast then shows DisplayMessage
                                // even when ResultMessage was the text that was tested.
                                mMeetingBO.setLocation(suggestedLoc);
                                listener.onCompleted(mMeetingBO);
                                Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                                dismiss();
                            } else {
                                Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                            }

                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (getActivity() != null)
                Utils.showNetworkOfFAlert(getActivity());
        }
    }
}
