/*
 * Creates or edits one lead survey question and saves it to the server. It collects the question
 * text, answer type, active and response-required flags, and, for choice types, a list of option
 * rows. Save checks the input, turns the non-blank option rows into an XML string and posts
 * everything to Survey/ManageSurveyQuestions; on success it calls the listener and closes. With a
 * question passed in, it loads that question's options from Survey/GetSurveyQuestionDetailsById
 * and locks the answer type. With null, it starts with two empty rows. The children of
 * mAnswerContainer are the option rows: bindOption adds them, close icons remove them, and save
 * reads them.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.NetworkCheck;
import com.alrira.bo.LeadQuestionOption_BO;
import com.alrira.bo.LeadQuestion_BO;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import org.json.JSONObject;

public class GatherLeadManageQuestionDialog extends AppCompatDialog {

    ProgressBar mProgressBar;
    AppCompatEditText mQuestionEdit;
    SwitchCompat activeSwitch, mandatorySwitch;
    AppCompatSpinner answerTypeSpinner;
    LinearLayout mAnswerContainer;
    AppCompatButton mSaveBtn, cancelBtn, mAddOption;

    private Context mContext;
    private LeadQuestion_BO mQuestionBo;
    private AsyncDoneListener mListener;
    /**
     * Display labels for the spinner, each using the localized string or an English fallback when
     * that string is empty. The order must match answerTypeAPIs, because save uses the spinner
     * position as an index into that array: position 1 sends "RadioButton".
     */
    private String[] answerTypes = {StringsModel.getValue(StringsModel.check_box_multiple_selections).length() > 0 ? StringsModel.getValue(StringsModel.check_box_multiple_selections) : "Check box (Multiple selections)", StringsModel.getValue(StringsModel.radio_button_single_selection).length() > 0 ? StringsModel.getValue(StringsModel.radio_button_single_selection) : "Radio button (Single selection)", StringsModel.getValue(StringsModel.textarea_multiline_textbox).length() > 0 ? StringsModel.getValue(StringsModel.textarea_multiline_textbox) : "Text Area (Multi-line text box)", StringsModel.getValue(StringsModel.textbox_singleline_textbox).length() > 0 ? StringsModel.getValue(StringsModel.textbox_singleline_textbox) : "Text Box (Single-line text box)"};
    /**
     * Values sent to and received from the server. The details loader maps them back to spinner
     * positions 1 to 3, and any other value goes to 0.
     */
    private String[] answerTypeAPIs = {"CheckBox", "RadioButton", "TextArea", "TextBox"};

    /**
     * A null questionBo means create mode. The listener gets "" only after a successful save, just
     * before the dialog dismisses.
     */
    public GatherLeadManageQuestionDialog(Context context, LeadQuestion_BO questionBo, AsyncDoneListener listener) {
        super(context);
        mContext = context;
        mQuestionBo = questionBo;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.dialog_gatherlead_manage_question);
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            bindViews();

            mSaveBtn.setOnClickListener(v -> {
                try {
                    // The visible progress bar marks a request in flight, so repeated taps are
                    // ignored until the response handler hides it.
                    if (mProgressBar.getVisibility() == View.VISIBLE) return;
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mProgressBar.getWindowToken(), 0);

                    // A question of only whitespace counts as empty and keeps focus on the field.
                    if (mQuestionEdit.getText().toString().trim().length() == 0) {
                        mQuestionEdit.setError(StringsModel.getValue(StringsModel.please_enter_question).length() > 0 ? StringsModel.getValue(StringsModel.please_enter_question) : "Please enter question");
                        mQuestionEdit.requestFocus();
                        return;
                    }

                    // The buffer stays empty for text answer types, whose container is hidden, so
                    // Options is sent as an empty string.
                    StringBuffer buffer = new StringBuffer();
                    // Hidden rows are still in the container after switching to a text type, but
                    // this visibility check keeps them out of the request.
                    if (mAnswerContainer.getVisibility() == View.VISIBLE) {
                        buffer.append("<Survey><Options>");
                        boolean isAvailable = false;
                        // Blank rows are skipped. With three rows and one left blank, two Option
                        // elements are written.
                        for (int i = 0; i < mAnswerContainer.getChildCount(); i++) {
                            // Every child must be a row inflated by bindOption, whose root this
                            // cast expects to be a ConstraintLayout.
                            ConstraintLayout childAt = (ConstraintLayout) mAnswerContainer.getChildAt(i);
                            AppCompatEditText choiceEdit = (AppCompatEditText) childAt.findViewById(R.id.choice_edit);
                            if (choiceEdit.getText().toString().trim().length() > 0) {
                                // When editing, each option carries its server id from the row
                                // tag, or "0" for a row added in this dialog, plus the question
                                // id. Text is HTML-encoded so quotes cannot break the attribute;
                                // a"b becomes a&quot;b.
                                if (mQuestionBo != null)
                                    buffer.append("<Option OptionText=\"" + TextUtils.htmlEncode(choiceEdit.getText().toString().trim()) + "\" OptionId=\"" + (choiceEdit.getTag() != null ? choiceEdit.getTag().toString().trim() : "0") + "\" SurveyQuestionId=\"" + mQuestionBo.getId() + "\"  />");
                                else buffer.append("<Option OptionText=\"" + TextUtils.htmlEncode(choiceEdit.getText().toString().trim()) + "\" />");
                                isAvailable = true;
                            }
                        }
                        buffer.append("</Options></Survey>");
                        // If every row is blank, or no rows exist, nothing is sent. The toast
                        // explains why.
                        if (!isAvailable) {
                            Utils.showToast(mContext, StringsModel.getValue(StringsModel.please_enter_atleast_one_option).length() > 0 ? StringsModel.getValue(StringsModel.please_enter_atleast_one_option) : "Please entered at least one option.");
                            return;
                        }
                    }

                    if (NetworkCheck.CheckNetwork(mContext)) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        // The spinner position picks the API type. The id is "0" when creating,
                        // otherwise the id of the question being edited.
                        callManageSurveyQuestion(mContext, mQuestionEdit.getText().toString().trim(), answerTypeAPIs[answerTypeSpinner.getSelectedItemPosition()], activeSwitch.isChecked(), buffer.toString(), mandatorySwitch.isChecked(), mQuestionBo != null ? mQuestionBo.getId() : "0");
                    } else {
                        Utils.showNetworkOfFAlert(mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, sets the localized labels, wires the buttons and fills the spinner. It then
     * seeds the option rows: from the server when editing, or two empty rows when creating.
     */
    private void bindViews() {
        mProgressBar = findViewById(R.id.progressBar);
        mQuestionEdit = findViewById(R.id.question_edit);
        activeSwitch = findViewById(R.id.active_switch);
        mandatorySwitch = findViewById(R.id.ans_required_switch);
        answerTypeSpinner = findViewById(R.id.answer_type_spinner);
        mAnswerContainer = findViewById(R.id.answers_lay);
        mSaveBtn = findViewById(R.id.save_btn);
        mAddOption = findViewById(R.id.add_option_btn);
        cancelBtn = findViewById(R.id.cancel_btn);

        ((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.manage_question).length() > 0 ? StringsModel.getValue(StringsModel.manage_question) : "Manage Question");
        ((TextView)findViewById(R.id.question_txt)).setText(StringsModel.getValue(StringsModel.question));
        mQuestionEdit.setHint(StringsModel.getValue(StringsModel.question));
        ((TextView)findViewById(R.id.ans_type_txt)).setText(StringsModel.getValue(StringsModel.answer_type).length() > 0 ? StringsModel.getValue(StringsModel.answer_type) : "Answer Type");
        activeSwitch.setText(StringsModel.getValue(StringsModel.is_active).length() > 0 ? StringsModel.getValue(StringsModel.is_active) : "Is Active");
        mandatorySwitch.setText(StringsModel.getValue(StringsModel.is_response_required).length() > 0 ? StringsModel.getValue(StringsModel.is_response_required) : "Is a response required?");
        cancelBtn.setText(StringsModel.getValue(StringsModel.cancel_btn));
        mSaveBtn.setText(StringsModel.getValue(StringsModel.save_btn));
        mAddOption.setText(StringsModel.getValue(StringsModel.add_option).length() > 0 ? StringsModel.getValue(StringsModel.add_option) : "Add Option");

        Utils.setBGColorFilter(mAddOption);
        Utils.setBlueBGColorFilter(mSaveBtn);

        // Each tap adds another empty, untagged row, which save sends with OptionId "0" when
        // editing.
        mAddOption.setOnClickListener(v -> bindOption(null));
        findViewById(R.id.closeView).setOnClickListener(v -> dismiss());
        cancelBtn.setOnClickListener(v -> dismiss());

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, answerTypes);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        answerTypeSpinner.setAdapter(dataAdapter);

        // Clears any rows from the layout before seeding, so only rows added here or from the
        // server are read at save.
        mAnswerContainer.removeAllViews();
        mAddOption.setVisibility(View.VISIBLE);

        if (mQuestionBo != null) {
            mQuestionEdit.setText(mQuestionBo.getQuestion());
            activeSwitch.setChecked(mQuestionBo.isActive());
            // The request is asynchronous; the answer type, required flag and option rows are
            // filled in when the response arrives.
            getSurveyQuestionDetailsById();
            // In edit mode the user cannot change the type; only the details loader sets it,
            // through setSelection.
            answerTypeSpinner.setEnabled(false);
        } else {
            bindOption(null);
            bindOption(null);
        }

        // Visibility follows whichever position is selected, whether the user picks it or the
        // details loader sets it.
        answerTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are the checkbox and radio types, the only ones that take
                // options. Positions 2 and 3 hide the rows and the Add Option button.
                if (position == 0 || position == 1) {
                    mAnswerContainer.setVisibility(View.VISIBLE);
                    mAddOption.setVisibility(View.VISIBLE);
                } else {
                    mAnswerContainer.setVisibility(View.GONE);
                    mAddOption.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Inflates one option row and numbers its label from the current child count, so the third row
     * added reads "Choice 3". Removing a row does not renumber the others.
     */
    private void bindOption(LeadQuestionOption_BO optionBo) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.gather_lead_question_option_row, null);
        TextView choiceTxt = view.findViewById(R.id.choice_txt);
        EditText choiceEdit = view.findViewById(R.id.choice_edit);
        View closeImage = view.findViewById(R.id.close_image);

        if (StringsModel.getValue(StringsModel.choice).length() > 0) {
            // The localized choice string is used as a format pattern, with the 1-based row number
            // as its argument.
            choiceTxt.setText(String.format(StringsModel.getValue(StringsModel.choice), mAnswerContainer.getChildCount() + 1));
        } else {
            choiceTxt.setText("Choice " + (mAnswerContainer.getChildCount() + 1));
        }
        closeImage.setOnClickListener(v -> {
            // The lambda captures this row's view, so the close icon removes only its own row.
            mAnswerContainer.removeView(view);
        });
        if (optionBo != null) {
            choiceEdit.setText(optionBo.getOptionText());
            // The tag holds the server option id, which save sends back as OptionId so the server
            // can match existing options.
            choiceEdit.setTag(optionBo.getOptionId());
        }
        mAnswerContainer.addView(view);
    }

    /**
     * Posts the question with the login user's conference, person and company ids. Options carries
     * the XML string built in the save handler. A ResultData.retValue above zero counts as
     * success; any other value shows DisplayMessage as an alert and leaves the dialog open.
     */
    private void callManageSurveyQuestion(final Context context, final String question, String answerType, Boolean isActive, String optionsData, Boolean isMandatory, String surveyQuestionId) {
        try {
            mProgressBar.setVisibility(View.VISIBLE);
            JSONObject json = new JSONObject();
            json.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            json.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
            json.put("CompanyId", UservaluesModel.getLoginUserValues().getFkCompanyId());
            json.put("Question", question);
            json.put("AnswerType", answerType);
            json.put("IsActive", isActive);
            json.put("Options", optionsData);
            json.put("IsMandatory", isMandatory);
            json.put("SurveyQuestionId", surveyQuestionId);

            RESTServiceCall.callPostMethod(context, "Survey/ManageSurveyQuestions", json, (errMsg, response) -> {
                // Hiding the bar before anything else lets save be tapped again after an error.
                mProgressBar.setVisibility(View.GONE);
                if (errMsg != null && errMsg.trim().length() > 0) {
                    Utils.showAlertDialog(context, errMsg);
                } else {
                    // If the response is null or has no ResultData, nothing is shown and the
                    // dialog stays open.
                    if (response != null && response.optJSONObject("ResultData") != null) {
                        if (response.optJSONObject("ResultData").optInt("retValue") > 0) {
                            Utils.showToast(context, response.optJSONObject("ResultData").optString("DisplayMessage"));
                            mListener.onComplete("");
                            dismiss();
                        } else {
                            Utils.showAlertDialog(context, response.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each row of Data.Table is one option of the question. The first row also carries the
     * question-level mandatory flag and answer type. An empty or missing Table leaves the form
     * with no rows and the default type.
     */
    private void getSurveyQuestionDetailsById() {
        if (NetworkCheck.CheckNetwork(mContext)) {
            RESTServiceCall.callGETMethod(mContext, "Survey/GetSurveyQuestionDetailsById?questionId=" + mQuestionBo.getId(), null, (errMsg, response) -> {
                // Unlike save, this handler treats any non-null errMsg as an error, even a blank
                // one.
                if (errMsg != null) Utils.showAlertDialog(mContext, errMsg);
                else {
                    JSONObject resultData = response.optJSONObject("ResultData");
                    if (resultData != null && resultData.optJSONObject("Data") != null && resultData.optJSONObject("Data").optJSONArray("Table") != null && resultData.optJSONObject("Data").optJSONArray("Table").length() > 0) {
                        Type type = new TypeToken<ArrayList<LeadQuestionOption_BO>>() {}.getType();
                        List<LeadQuestionOption_BO> options = (List<LeadQuestionOption_BO>) new Gson().fromJson(resultData.optJSONObject("Data").optJSONArray("Table").toString(), type);
                        if (options != null && options.size() > 0) {
                            LeadQuestionOption_BO optionBo = options.get(0);
                            mandatorySwitch.setChecked(optionBo.isMandatory());
                            // Converts the API type string to the spinner index. Any unknown value
                            // falls back to 0, the checkbox type.
                            if (optionBo.getAnswerType().equals("RadioButton"))
                                answerTypeSpinner.setSelection(1);
                            else if (optionBo.getAnswerType().equals("TextArea"))
                                answerTypeSpinner.setSelection(2);
                            else if (optionBo.getAnswerType().equals("TextBox"))
                                answerTypeSpinner.setSelection(3);
                            else answerTypeSpinner.setSelection(0);

                            // Every returned row becomes an option row tagged with its id. For
                            // text types these rows are added but stay hidden.
                            for (LeadQuestionOption_BO item : options) bindOption(item);
                        }
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(mContext);
        }
    }
}
