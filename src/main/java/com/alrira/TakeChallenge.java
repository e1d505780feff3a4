/*
 * Loads a challenge's questions from a REST endpoint, shows them one page at a time as a radio
 * group or a checkbox list, and posts the collected answers as an XML string. onCreate reads the
 * title, description and id extras, wires the buttons and, when the network check passes, calls
 * callGetChallengeDetailsById. That method's callback fills mQuestions and shows the first page
 * through bindQuestions. Each tap on submit walks the views of listContainer and appends an Option
 * element for each checked choice to selOptions; it then binds the next page or, on the last page,
 * calls callManageChallengeResponseByUser. quePosition and selOptions are the state shared between
 * these steps.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.bo.SurveyQues_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class TakeChallenge extends BaseActivityForNoMenu {

    /**
     * Filled only by the details callback, which clears it first; index i holds the question shown
     * as page i + 1.
     */
    private ArrayList<SurveyQues_BO> mQuestions = new ArrayList<>();
    private Button submit;
    /**
     * Concatenated Option elements from the pages already passed; starts empty and grows by one
     * element per checked choice.
     */
    private String selOptions = "";
    /**
     * One-based number of the page on screen, set by bindQuestions to position + 1; it equals
     * mQuestions.size() exactly on the last page.
     */
    private int quePosition;
    private LinearLayout listContainer;
    private TextView queNumberText;
    private ProgressBar progressBar;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.surveyquestions);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The view lookups and all button listeners are set up inside this check, so without
        // extras the fields stay null and no button responds.
        if (getIntent().getExtras() != null) {
            ((TextView) findViewById(R.id.jujamatitle)).setText(getIntent().getExtras().getString("title", ""));

            TextView sessionTitle = (TextView) findViewById(R.id.sessiontitle);
            sessionTitle.setVisibility(View.VISIBLE);
            sessionTitle.setText(getIntent().getExtras().getString("title", ""));

            TextView title = (TextView) findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            title.setText(getIntent().getExtras().getString("desc", ""));

            listContainer = findViewById(R.id.listContainer);
            queNumberText = findViewById(R.id.seek_title);
            progressBar = findViewById(R.id.progressBar);

            // Without a network the questions are never requested, so submit stays hidden and only
            // cancel and close act.
            if (NetworkCheck.CheckNetwork(this))
                callGetChallengeDetailsById(getIntent().getExtras().getString("id", ""));
            else
                Utils.showNetworkOfFAlert(this);

            Button cancel = findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            submit = (Button) findViewById(R.id.submit);
            submit.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));
            submit.setTypeface(StaticData.typeface_bold);
            // Kept hidden until bindQuestions shows the first page, so submit cannot be tapped
            // while mQuestions is empty.
            submit.setVisibility(View.GONE);
            submit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The question TextView carries the question id; the options after it carry the option ids
                    int questionId = 0;
                    // Snapshot of the earlier pages' answers, used below to undo this page's
                    // additions after the request body is built.
                    String answeredBefore = selOptions;

                    // Relies on the page layout from bindQuestions: the question TextView is the
                    // first child, so questionId is set before any RadioGroup or CheckBox is read.
                    // The class names are matched exactly, so CheckBox does not match the TextView
                    // test, and divider Views match none of the tests.
                    for (int i = 0; i < listContainer.getChildCount(); i++) {

                        if (listContainer.getChildAt(i).getClass().toString().contains("android.widget.TextView")) {
                            questionId = listContainer.getChildAt(i).getId();
                        } else if (listContainer.getChildAt(i).getClass().toString().contains("android.widget.RadioGroup")) {
                            RadioGroup group = (RadioGroup) listContainer.getChildAt(i);

                            // -1 means no option is selected; otherwise the id is the option id
                            // that bindQuestions gave the RadioButton. An unanswered question adds
                            // nothing, and the page still advances.
                            if (group.getCheckedRadioButtonId() != -1)
                                selOptions = selOptions + "<Option PersonId=\"" + UservaluesModel.getLoginUserValues().getUserId() + "\" ChallengeQuestionId=\"" + questionId + "\" ChallengeOptionId=\"" + group.getCheckedRadioButtonId() + "\" />";

                        } else if (listContainer.getChildAt(i).getClass().toString().contains("android.widget.CheckBox")) {
                            CheckBox checkBox = (CheckBox) listContainer.getChildAt(i);

                            if (checkBox.isChecked())
                                selOptions = selOptions + "<Option PersonId=\"" + UservaluesModel.getLoginUserValues().getUserId() + "\" ChallengeQuestionId=\"" + questionId + "\" ChallengeOptionId=\"" + checkBox.getId() + "\" />";
                        }
                    }

                    // True only while the last page is shown, since quePosition is one-based.
                    if (quePosition == mQuestions.size()) {

                        if (NetworkCheck.CheckNetwork(TakeChallenge.this))
                            callManageChallengeResponseByUser();
                        else
                            Utils.showNetworkOfFAlert(TakeChallenge.this);
                        // The request body is already built, so the last page's answers are
                        // taken back out and a repeated tap adds them only once.
                        selOptions = answeredBefore;

                    } else {
                        // Because quePosition is one-based, passing it shows the next question:
                        // with three questions, page 1 sets quePosition to 1 and this call binds
                        // index 1 as page 2.
                        bindQuestions(quePosition);
                    }
                }
            });

        }

    }

    /**
     * Requests the questions of one challenge for the logged-in user's conference and person id,
     * showing the progress indicator until the callback runs.
     */
    void callGetChallengeDetailsById(String challengeID) {

        Utils.showProgessBar(this, true);

        RESTServiceCall.callGETMethod(this, "Challenge/GetChallengeDetailsById?challengeId=" + challengeID + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String response, JSONObject jObj) {

                Utils.showProgessBar(TakeChallenge.this, false);

                // Cleared before parsing so that a second response replaces the list rather than
                // appending to it.
                mQuestions.clear();

                // When the callback passes a string, it is shown as an alert if it is not blank,
                // and the JSON object is ignored.
                if (response != null) {

                    if (response.trim().length() > 0)
                        Utils.showAlertDialog(TakeChallenge.this, response);

                } else if (jObj != null && jObj.optJSONObject("ResultData") != null) {

                    // A positive retVal shows the already-taken alert, and no questions are
                    // parsed, so nothing is shown.
                    if (jObj.optJSONObject("ResultData").optInt("retVal") > 0)
                        Utils.showAlertDialog(TakeChallenge.this, StringsModel.getValue(StringsModel.alert_chanllenge_already_taken));
                    else {

                        if (jObj.optJSONObject("ResultData").optJSONArray("Data") != null) {

                            JSONArray jArr = jObj.optJSONObject("ResultData").optJSONArray("Data");

                            for (int i = 0; i < jArr.length(); i++) {

                                JSONObject resultData = jArr.optJSONObject(i);

                                // optJSONObject gives null for a missing or non-object entry; such
                                // entries are skipped.
                                if (resultData == null)
                                    continue;

                                SurveyQues_BO quesBO = new SurveyQues_BO();
                                // bindQuestions parses QuestionId and each OptionId with
                                // Integer.parseInt, so they must be numeric strings.
                                quesBO.setqId(resultData.optString("QuestionId"));
                                quesBO.setQues(resultData.optString("Question"));
                                quesBO.setAnsType(resultData.optString("AnswerType"));

                                // answerIds and answers are appended together, so index j of one
                                // matches index j of the other even when null entries are skipped.
                                if (resultData.optJSONArray("QuestionOptions") != null) {
                                    ArrayList<String> answerIds = new ArrayList<>();
                                    ArrayList<String> answers = new ArrayList<>();

                                    for (int j = 0; j < resultData.optJSONArray("QuestionOptions").length(); j++) {

                                        JSONObject optionData = resultData.optJSONArray("QuestionOptions").optJSONObject(j);

                                        if (optionData == null)
                                            continue;

                                        answerIds.add(optionData.optString("OptionId"));
                                        answers.add(optionData.optString("OptionText"));
                                    }

                                    quesBO.setOptIds(answerIds);
                                    quesBO.setOptns(answers);

                                }
                                mQuestions.add(quesBO);
                            }
                        }
                        // With no usable questions only an alert appears; submit remains hidden.
                        if (mQuestions.size() == 0)
                            Utils.showAlertDialog(TakeChallenge.this, StringsModel.getStrings().optString(StringsModel.no_data_found));
                        else {
                            // The bar's maximum is the question count, and bindQuestions sets
                            // progress to the one-based page number, so the last page fills it.
                            progressBar.setMax(mQuestions.size());
                            progressBar.setVisibility(View.VISIBLE);
                            bindQuestions(0);
                        }
                    }
                }
            }
        });

    }

    /**
     * Replaces every child of listContainer with the question at the zero-based position, followed
     * by its inputs.
     */
    void bindQuestions(int position) {

        quePosition = position + 1;
        listContainer.removeAllViews();

        progressBar.setProgress(quePosition);
        ArrayList<Integer> values = new ArrayList<Integer>();
        values.add(quePosition);
        values.add(mQuestions.size());

        // values.toArray() is passed as the varargs array, so the format receives the page number
        // and the total, for example 2 and 5 on the second of five pages.
        queNumberText.setText(String.format(StringsModel.getValue(StringsModel.question_number_of_total), values.toArray()));

        TextView question = new TextView(this);
        question.setText(mQuestions.get(position).getQues());
        question.setTextColor(Color.BLACK);
        question.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
        // The question id becomes the view id, which the submit handler reads back as
        // ChallengeQuestionId.
        question.setId(Integer.parseInt(mQuestions.get(position).getqId()));
        question.setTypeface(StaticData.typeface_bold);
        listContainer.addView(question);

        // The button reads submit on the last page and next on every earlier page.
        if (mQuestions.size() == quePosition)
            submit.setText(StringsModel.getValue(StringsModel.submit_btn));
        else
            submit.setText(StringsModel.getValue(StringsModel.next_btn));
        submit.setVisibility(View.VISIBLE);
        // One set of divider layout params is shared by all dividers on this page.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height));
        lp1.setMargins(0, getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);

        // Inputs are built only for the RadioButton or CheckBox answer types with at least one
        // option; any other question shows its text alone and contributes no answer.
        if (mQuestions.get(position).getAnsType().equalsIgnoreCase("RadioButton") && mQuestions.get(position).getOptns().size() > 0) {

            RadioGroup rdgp = new RadioGroup(this);

            for (int i = 0; i < mQuestions.get(position).getOptns().size(); i++) {
                RadioButton rb1 = new RadioButton(this);
                rb1.setText((Utils.convertHTMLTEXT(mQuestions.get(position).getOptns().get(i))));
                rb1.setTextColor(ContextCompat.getColor(this, R.color.black));
                rb1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                rb1.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                rb1.setTypeface(StaticData.typeface_regular);
                // The option id becomes the view id, so the RadioGroup reports it through
                // getCheckedRadioButtonId.
                rb1.setId(Integer.parseInt(mQuestions.get(position).getOptIds().get(i)));
                rb1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
                LinearLayout.LayoutParams rb1Param = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                rb1Param.setMargins(getResources().getDimensionPixelSize(R.dimen.padding), getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);
                rb1.setLayoutParams(rb1Param);

                // Dividers go between options, never before the first; they sit inside the
                // RadioGroup, which stays a single child of listContainer.
                if (i != 0) {
                    View v1 = new View(this);
                    v1.setLayoutParams(lp1);
                    v1.setBackgroundColor(ContextCompat.getColor(this, R.color.app_back_color));
                    rdgp.addView(v1);
                }
                rdgp.addView(rb1);
            }
            listContainer.addView(rdgp);
        } else if (mQuestions.get(position).getAnsType().equalsIgnoreCase("CheckBox") && mQuestions.get(position).getOptns().size() > 0) {

            // Each checkbox is added straight to listContainer, so the submit loop visits every
            // one of them; the dividers between them are plain Views that the loop ignores.
            for (int i = 0; i < mQuestions.get(position).getOptns().size(); i++) {
                CheckBox chkB = new CheckBox(this);
                chkB.setText(Utils.convertHTMLTEXT(mQuestions.get(position).getOptns().get(i)));
                chkB.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                chkB.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                chkB.setTextColor(ContextCompat.getColor(this, R.color.black));

                chkB.setTypeface(StaticData.typeface_regular);
                chkB.setId(Integer.parseInt(mQuestions.get(position).getOptIds().get(i)));
                chkB.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
                LinearLayout.LayoutParams chkParam = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                chkParam.setMargins(getResources().getDimensionPixelSize(R.dimen.padding), getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);
                chkB.setLayoutParams(chkParam);

                if (i != 0) {
                    View v1 = new View(this);
                    v1.setLayoutParams(lp1);
                    v1.setBackgroundColor(ContextCompat.getColor(this, R.color.app_back_color));
                    listContainer.addView(v1);
                }

                listContainer.addView(chkB);
            }
        }
    }

    /**
     * Sends every collected answer in one request; with one answer the body holds
     * <Challenge><Options> followed by a single Option element and the closing tags.
     */
    void callManageChallengeResponseByUser() {
        try {

            JSONObject postData = new JSONObject();
            postData.put("responseXML", "<Challenge><Options>" + selOptions + "</Options></Challenge>");
            // getExtras() is not null here, because this method is reached only from the submit
            // listener, which is set only inside the extras check.
            postData.put("ChallengeId", getIntent().getExtras().getString("id", ""));
            postData.put("personId", UservaluesModel.getLoginUserValues().getUserId());

            RESTServiceCall.callPostMethod(this, "Challenge/ManageChallengeResponseByUser", postData, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String response, JSONObject jObj) {
                    if (response != null) {

                        if (response.trim().length() > 0)
                            Utils.showAlertDialog(TakeChallenge.this, response);

                    } else if (jObj != null && jObj.optJSONObject("ResultData") != null && jObj.optJSONObject("ResultData").optString("retValue") != null && jObj.optJSONObject("ResultData").optString("retValue").trim().length() > 0) {

                        // The match ignores case. On success the user is taken back to
                        // ChallengesActivity with CLEAR_TOP and this screen finishes. Otherwise an
                        // alert appears and the last page stays open. Because selOptions was reset
                        // after building the body, a repeated tap resends each answer once.
                        if (jObj.optJSONObject("ResultData").optString("retValue").toLowerCase().contains("success")) {

                            Utils.showToast(TakeChallenge.this, jObj.optJSONObject("ResultData").optString("DisplayMessage"));
                            startActivity(new Intent(TakeChallenge.this, ChallengesActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        } else
                            Utils.showAlertDialog(TakeChallenge.this, jObj.optJSONObject("ResultData").optString("DisplayMessage"));
                    }
                }
            });

        } catch (Exception e) {
            // A failure while building the JSON is only logged, and no request is sent.
            e.printStackTrace();
        }
    }
}
