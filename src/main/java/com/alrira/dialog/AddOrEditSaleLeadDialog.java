/*
 * Shows a full-screen dialog fragment for a meeting's sales-lead recommendation. Creating the view
 * starts a GET of Meeting/GetRecommendation whose first row fills the text box and a "Recommended
 * By" label. Save posts the trimmed text to Meeting/ManageRecommendation and dismisses only when
 * the server's message contains "success". Both requests show a progress bar over the root layout
 * and hide it again at the start of their callback. The meeting id comes only from the fragment
 * arguments set by newInstance, and the login user values supply the conference and person ids for
 * both calls.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.MeetingBO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class AddOrEditSaleLeadDialog extends AppCompatDialogFragment {

    /**
     * Bundle key shared by newInstance, which writes the meeting id, and onCreateView, which reads
     * it.
     */
    private static final String ARG_MEETING_ID = "meeting_id";
    private EditText notesText;
    private TextView recommendedByTxt;
    /**
     * Container handed to Utils.showProgessBar while a request runs.
     */
    private ViewGroup root;

    public AddOrEditSaleLeadDialog() {
        // Required empty public constructor
    }

    /**
     * The meeting id is kept in the fragment arguments, so each instance reads its own meeting,
     * also after being recreated.
     */
    public static AddOrEditSaleLeadDialog newInstance(MeetingBO meetingBO) {
        AddOrEditSaleLeadDialog fragment = new AddOrEditSaleLeadDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MEETING_ID, meetingBO.getMeetingId());
        fragment.setArguments(args);
        // Theme 0 keeps the default dialog theme while the title area is dropped.
        fragment.setStyle(STYLE_NO_TITLE, 0);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is not shown as a dialog, so the window is only
        // resized when one exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.add_edit_sales_lead_dialog, container, false);
        root = dialog.findViewById(R.id.root);
        // Null when the fragment was created without arguments, that is, not through newInstance.
        final String meetingId = getArguments() != null ? getArguments().getString(ARG_MEETING_ID) : null;
        // The load starts before the views are looked up; its callback writes to notesText and
        // recommendedByTxt, which are assigned further down in this method.
        callGetRecommendation(requireActivity(), meetingId, root);
        TextView heading_jujamatitle = (TextView) dialog.findViewById(R.id.jujamatitle);
        heading_jujamatitle.setTypeface(com.alrira.StaticData.typeface_regular);
        // Uses the English text only when the localized string is empty.
        heading_jujamatitle.setText(com.alrira.model.StringsModel.getValue(com.alrira.model.StringsModel.add_or_edit_sales_lead).length() > 0 ? com.alrira.model.StringsModel.getValue(com.alrira.model.StringsModel.add_or_edit_sales_lead) : "Add/Edit Sales Lead");
        TextView notehint = (TextView) dialog.findViewById(R.id.notehint);
        notehint.setTypeface(com.alrira.StaticData.typeface_regular);
        notehint.setText(com.alrira.model.StringsModel.getValue(com.alrira.model.StringsModel.note_sales_lead).length() > 0 ? com.alrira.model.StringsModel.getValue(com.alrira.model.StringsModel.note_sales_lead) : "Please enter at least one of your customers you feel would benefit from a meeting with this vendor.\n");
        notesText = (EditText) dialog.findViewById(R.id.descriptionedit);
        recommendedByTxt = (TextView) dialog.findViewById(R.id.recommended_by);
        notesText.setTypeface(com.alrira.StaticData.typeface_regular);
        notesText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        notesText.requestFocus();
        Button update = (Button) dialog.findViewById(R.id.update);
        update.setTypeface(com.alrira.StaticData.typeface_bold);
        update.setText(com.alrira.model.StringsModel.getStrings().optString(com.alrira.model.StringsModel.save_btn));
        update.setOnClickListener(view -> {
           // The text is trimmed both for this check and for what is sent, so all-whitespace input
           // only shows the alert_enter_message toast.
           if (notesText.getText().toString().trim().length() > 0) {
               if (getActivity() != null) {
                   InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                   imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
               }
               // requireActivity throws if the fragment has lost its activity, unlike the
               // getActivity checks around it.
               callManageRecommendation(requireActivity(), meetingId, notesText.getText().toString().trim(), root);
            } else {
               if (getActivity() != null) {
                   Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_message));
               }
            }
        });

        dialog.findViewById(R.id.closeView).setOnClickListener(v -> hanldeBack());

        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
        cancel.setTypeface(StaticData.typeface_regular);
        cancel.setOnClickListener(v -> hanldeBack());

        // Runs 100 ms later, after this method has returned the view, and forces the keyboard open
        // for the focused text box. The getActivity check skips this if the fragment has been
        // detached in the meantime.
        new Handler().postDelayed(() -> {
           if (getActivity() != null) {
               InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
               imm.toggleSoftInputFromWindow(notesText.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
           }
        }, 100);

        return dialog;
    }

    /**
     * Shared by the close view and the cancel button: hides the keyboard, then dismisses without
     * saving.
     */
    void hanldeBack() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
        }
        dismiss();
    }

    private void callGetRecommendation(final Context context, String meetingId, ViewGroup root) {
        com.alrira.utils.Utils.showProgessBar((Activity) context, true, root);

        try {
            // The builder holds only query parameters, so its string is just the URL-encoded
            // query. For example, ids 12, 34 and 56 give
            // "?conferenceId=12&meetingId=34&personId=56", which is appended to the endpoint path.
            Uri.Builder urlBuilder = new Uri.Builder();
            urlBuilder.appendQueryParameter("conferenceId", com.alrira.model.UservaluesModel.getLoginUserValues().getFkConferenceId());
            urlBuilder.appendQueryParameter("meetingId", meetingId);
            urlBuilder.appendQueryParameter("personId", com.alrira.model.UservaluesModel.getLoginUserValues().getUserId());
            com.alrira.endpoints.RESTServiceCall.callGETMethod(context, String.format("Meeting/GetRecommendation%s", urlBuilder.toString()), null, (error, result) -> {
                com.alrira.utils.Utils.showProgessBar((Activity) context, false, root);

                // A non-blank error string wins; a blank error counts as none and the result is
                // parsed.
                if (error != null && error.trim().length() > 0) {
                    com.alrira.utils.Utils.showAlertDialog(context, error);
                } else {
                    // Only ResultData.Data.Table is read; any missing level leaves the fields as
                    // they were.
                    if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null && result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null) {
                        org.json.JSONArray data = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                        // Just the first row is used; an empty table changes nothing, and missing
                        // keys fall back to empty strings.
                        if (data.optJSONObject(0) != null) {
                            notesText.setText(data.optJSONObject(0).optString("RecommendedNames", ""));
                            // The bold label prefix is built as HTML and converted before display.
                            recommendedByTxt.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>Recommended By:</b> " + data.optJSONObject(0).optString("PersonName", "")));
                            notesText.setSelection(notesText.getText().toString().length());
                        }
                    }
                }
            });
        } catch (Exception ex) {
            com.alrira.utils.Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    private void callManageRecommendation(final Context context, String meetingId, String description, ViewGroup root) {
        // With no network nothing is sent and, if an activity is attached, an offline alert is
        // shown.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            com.alrira.utils.Utils.showProgessBar((Activity) context, true, root);
            try {
                JSONObject paramsObject = new JSONObject();
                paramsObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                paramsObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                paramsObject.put("meetingId", meetingId);
                paramsObject.put("description", description);

                com.alrira.endpoints.RESTServiceCall.callPostMethod(context, "Meeting/ManageRecommendation", paramsObject, (error, result) -> {
                    com.alrira.utils.Utils.showProgessBar((Activity) context, false, root);
                    if (error != null && error.trim().length() > 0) {
                        com.alrira.utils.Utils.showAlertDialog(context, error);
                    } else {
                        if (result != null && result.optJSONObject("ResultData") != null) {
                            // ResultMessage is used unless it is missing or JSON null, in which
                            // case DisplayMessage is checked instead.
                            String msg = result.optJSONObject("ResultData").isNull("ResultMessage") ? result.optJSONObject("ResultData").optString("DisplayMessage") : result.optJSONObject("ResultData").optString("ResultMessage");
                            // Matched case-insensitively: a message "Saved Successfully"
                            // lowercases to "saved successfully", contains "success", shows
                            // DisplayMessage as a toast and closes. Any other message shows
                            // DisplayMessage in an alert and keeps the dialog open for another
                            // try.
                            if (msg.toLowerCase().contains("success")) {
                                com.alrira.utils.Utils.showToast(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                               dismiss();
                            } else {
                                com.alrira.utils.Utils.showAlertDialog(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                            }
                        }
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (getActivity() != null) {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

}
