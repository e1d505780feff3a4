/*
 * RSVP form for the program in the static RSVPActivity.program_BO. It shows the program title,
 * loads that program's payment types, lets the user pick one and write a note, then posts the
 * choice. onCreateView looks up the views, sets texts, wires listeners and starts the GET request,
 * in that order; init and both requests read program_BO, so it must already be set. The fetch
 * fills three lists that share indexes, and the picker's position indexes all of them. After a
 * successful post, a card payment for an online-pay program opens PaymentWebView; other choices
 * reload program details or close, depending on RSVPActivity.comingFrom.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.NetworkCheck;
import com.alrira.PaymentWebView;
import com.alrira.ProgramsListActivity;
import com.alrira.RSVPActivity;
import com.alrira.StaticData;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.ProgramMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class RSVPFragment extends BaseFragment {
    EditText note;
    TextView noteText, noteTextHelp, helpnote, title;
    Button cancel, submit;
    TextView ftTextView, ftValueView;
    LinearLayout typeLayout;
    /**
     * Both stay empty until a type is picked, and submit refuses while the id is blank.
     */
    private String paymentTypeId = "", paymentTypeName = "";

    /**
     * mNames, mIds and mNotes are parallel: index i in each describes the same payment type.
     */
    private ArrayList<String> mNames = new ArrayList<String>();
    private ArrayList<String> mIds = new ArrayList<String>();
    private ArrayList<String> mNotes = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rsvp_form, container, false);
        // Any failure during setup is printed, and the view is still returned.
        try {
            intializationOfViews(view);
            init();
            actionListeners();
            callPaymentTypes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void intializationOfViews(View view) {
        note = (EditText) view.findViewById(R.id.note);
        helpnote = (TextView) view.findViewById(R.id.help2);
        title = (TextView) view.findViewById(R.id.title);
        noteText = (TextView) view.findViewById(R.id.note_text);
        noteTextHelp = (TextView) view.findViewById(R.id.note_text_help);
        cancel = (Button) view.findViewById(R.id.cancel);
        submit = (Button) view.findViewById(R.id.submit);
        ftTextView = (TextView) view.findViewById(R.id.ft_text);
        ftValueView = (TextView) view.findViewById(R.id.ft_value);
        typeLayout = (LinearLayout) view.findViewById(R.id.typeLayout);

    }

    // function for setting typefaces and other formats
    void init() {
        // Each localized string below falls back to an English literal when it comes back empty.
        title.setTypeface(StaticData.typeface_regular);
        String strPublic = StringsModel.getValue(StringsModel.public_);
        String strPrivate = StringsModel.getValue(StringsModel.private_);
        if (strPublic.length() == 0)
            strPublic = "Public";
        if (strPrivate.length() == 0)
            strPrivate = "Private";
        // Builds a bold category name followed by an italic "(Public)" or "(Private)" and a
        // non-breaking space. For category "Dinner" on a public program, this gives "<b>Dinner</b>
        // <i>(Public)&nbsp;</i>".
        title.setText(Utils.convertHTMLTEXT("<b>" + RSVPActivity.program_BO.getCategoryName().trim() + "</b> <i>" + (RSVPActivity.program_BO.isPublic() ? "(" + strPublic : "(" + strPrivate) + ")" + "&nbsp;</i>"));
        Spannable WordtoSpan = new SpannableString(title.getText());
        // The span starts at the rendered length of the category name and ends at the title's
        // length, so only the suffix is resized. For "Dinner", it starts at 6 and covers "
        // (Public)" and the trailing space.
        WordtoSpan.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_h5)),
                Utils.convertHTMLTEXT(RSVPActivity.program_BO.getCategoryName().trim()).toString().length(), title.length(),
                0);
        title.setText(WordtoSpan);
        submit.setText(StringsModel.getValue(StringsModel.submit_btn));
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        submit.setTypeface(StaticData.typeface_bold);
        cancel.setTypeface(StaticData.typeface_regular);

        ftTextView.setText(StringsModel.getValue(StringsModel.payment_type).length() > 0 ? StringsModel.getValue(StringsModel.payment_type) : "Payment Type");
        ftValueView.setText(StringsModel.getValue(StringsModel.select_payment_type).length() > 0 ? StringsModel.getValue(StringsModel.select_payment_type) : "Select Payment Type");
        // The value shows in the hint colour until a type is picked, and picking switches it to
        // blue.
        ftValueView.setTextColor(ContextCompat.getColor(getActivity(), R.color.hint_text_color));

        noteText.setText(StringsModel.getValue(StringsModel.notes_title) + ":");
        noteTextHelp.setText("(" + (StringsModel.getValue(StringsModel.hiint_note_food_allergies).length() > 0 ? StringsModel.getValue(StringsModel.hiint_note_food_allergies) : "Please note any food allergies or additional information.") + ")");
        helpnote.setTypeface(StaticData.typeface_italic);
        noteText.setTypeface(StaticData.typeface_bold);
        ftValueView.setTypeface(StaticData.typeface_bold);
    }

    void callPaymentTypes() {
        // When offline, only an alert is shown; the lists and the picker's enabled state are left
        // as they were.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            Utils.showProgessBar(getActivity(), true);
            // The lists are cleared before the request so a repeated call does not append
            // duplicates.
            mNames.clear();
            mIds.clear();
            mNotes.clear();
            RESTServiceCall.callGETMethod(getActivity(), "Program/GetAllPaymentTypesByProgramId?ProgramId=" + RSVPActivity.program_BO.getProgramId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String strRes, JSONObject jsonObj) {
                    try {
                        // The progress bar is hidden first, whatever the outcome.
                        Utils.showProgessBar(getActivity(), false);
                        // The listener signals success with a null strRes. Types are read only
                        // then, and only when ResultData.Data exists.
                        if (strRes == null && jsonObj != null && jsonObj.optJSONObject("ResultData") != null && jsonObj.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONObject jObj = jsonObj.optJSONObject("ResultData").optJSONObject("Data");
                            JSONArray jArray = jObj.optJSONArray("PaymentTypes");
                            if (jArray != null && jArray.length() > 0) {
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject json = jArray.optJSONObject(i);
                                    // Null entries are skipped. Every kept entry adds one item to
                                    // each list; optString returns "" for a missing key, which
                                    // keeps the three lists aligned.
                                    if (json != null) {
                                        mIds.add(json.optString("PaymentTypeId"));
                                        mNames.add(json.optString("Type"));
                                        mNotes.add(json.optString("Notes"));
                                    }
                                }
                            }

                        }
                    } catch (Exception ex) {

                    } finally {
                        // This runs in finally, so a parse error or an empty PaymentTypes array
                        // disables the picker, and any loaded type enables it.
                        if (mIds.size() > 0) {
                            typeLayout.setEnabled(true);
                        } else {
                            typeLayout.setEnabled(false);
                        }
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    void actionListeners() {
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TypesDialog dialog;
                // The current label is passed in with the list of names, so the dialog opens on
                // what is displayed.
                dialog = new TypesDialog(getActivity(), ftValueView.getText().toString(), mNames,
                        StringsModel.getValue(StringsModel.select_payment_type).length() > 0 ? StringsModel.getValue(StringsModel.select_payment_type) : "Select Payment Type", new TypesDialog.SelTypeListener() {
                    @Override
                    public void selectedPos(int pos) {
                        // The selected position indexes all three parallel lists. That is why they
                        // must stay the same length.
                        ftValueView.setText(mNames.get(pos));
                        ftValueView.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
                        paymentTypeId = mIds.get(pos);
                        paymentTypeName = mNames.get(pos);
                        // A blank note hides the help text; otherwise the chosen type's note is
                        // shown under the picker.
                        if (mNotes.get(pos) == null || mNotes.get(pos).trim().length() <= 0) {
                            helpnote.setVisibility(View.GONE);
                        } else {
                            helpnote.setText(mNotes.get(pos));
                            helpnote.setVisibility(View.VISIBLE);
                        }

                    }
                });
                dialog.show();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "details" pops this fragment off the back stack, and any other value finishes
                // the whole activity.
                if (RSVPActivity.comingFrom.equalsIgnoreCase("details")) {
                    getFragmentManager().popBackStack();
                } else
                    getActivity().finish();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting requires a picked type; otherwise an alert asks for one and nothing
                // is sent.
                if (paymentTypeId.trim().length() > 0) {
                    callUpdatePaymentOption();
                } else {
                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_payment_type).length() > 0 ? StringsModel.getValue(StringsModel.alert_select_payment_type) : "Please select payment type");
                }
            }
        });
    }

    void callUpdatePaymentOption() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            try {
                // The body is the invitation id, the picked type id and the trimmed note text.
                JSONObject json = new JSONObject();
                json.put("InvitationId", RSVPActivity.program_BO.getInvitationId());
                json.put("PaymentTypeId", paymentTypeId);
                json.put("Notes", note.getText().toString().trim());
                RESTServiceCall.callPostMethod(getActivity(), "Program/UpdateProgramInvitationPaymentOption", json,
                        new AsyncJsonDoneListener() {
                            @Override
                            public void resultJson(String strRes, JSONObject jsonObj) {
                                // A non-null strRes or a missing jsonObj means the update failed.
                                // The user is told and the screen stays open.
                                if (strRes != null || jsonObj == null) {
                                    Utils.showAlertDialog(getActivity(), strRes != null && strRes.trim().length() > 0 ? strRes : "Unable to save. Please try again.");
                                    return;
                                }
                                // On success it marks program data as changed and continues.
                                ProgramsListActivity.hasDataChange = true;
                                // The type name is compared case-insensitively with the English
                                // labels "Credit Card" and "Debit Card", and the program must also
                                // be marked pay-online.
                                if ((paymentTypeName.equalsIgnoreCase("Credit Card") || paymentTypeName.equalsIgnoreCase("Debit Card")) && RSVPActivity.program_BO.isPayOnline()) {
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        try {
                                            // Program and invitation ids are trimmed before being
                                            // passed as extras. This screen then closes the same
                                            // way Cancel does.
                                            startActivity(new Intent(getActivity(), PaymentWebView.class).putExtra("Id", RSVPActivity.program_BO.getProgramId().trim()).putExtra("EXTRA_INVTN_ID", RSVPActivity.program_BO.getInvitationId().trim()));
                                            if (RSVPActivity.comingFrom.equalsIgnoreCase("details")) {
                                                getFragmentManager().popBackStack();
                                            } else
                                                getActivity().finish();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        // The choice is already saved, so losing the network here
                                        // still closes the activity after the alert.
                                        Utils.showNetworkOfFAlert(getActivity());
                                        getActivity().finish();
                                    }
                                } else {
                                    // For non-card choices, "details" reloads the program details
                                    // and leaves this fragment on the stack; any other caller
                                    // finishes the activity.
                                    if (RSVPActivity.comingFrom.equalsIgnoreCase("details"))
                                        ProgramMethods.callGetProgramDetailsByUserId(getActivity(), RSVPActivity.program_BO.getProgramId());
                                    else
                                        getActivity().finish();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // If the network check fails before sending, only an alert is shown, and the form
            // stays open with its input.
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

}
