/*
 * Runs a paged survey screen. It fetches survey questions from the survey service, turns the JSON
 * into SurveyQues_BO objects and shows one question at a time in the listContainer layout. It then
 * reads the answers back from the rendered views and posts them as XML strings. Drawing goes
 * createDynamicForm → dynamicForm → createForm, and nextQuestion and previousQuestions move
 * between pages by clearing and rebuilding that container. Static fields carry the page state
 * between these calls. Each page's answers are kept as a SurveyData in a caller-owned list of
 * one-entry maps, and these are merged and posted when the last page is passed.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.ManageInterests;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.SurveyQuestions;
import com.alrira.TrackDetails;
import com.alrira.bo.SurveyQues_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.SurveyData;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless helpers over shared static page state, so only one survey screen can use these methods
 * at a time.
 */
public class SurveyMethods {

    /**
     * 1-based number of the question that createDynamicForm draws next. It is raised right after
     * drawing, so while question 1 is on screen it holds 2. nextQuestion compares it with
     * mQuestions.size() + 1 to decide between drawing another page and submitting.
     */
    public static int survey_Index = 1;
    /**
     * Count of ticked boxes on the checkbox question on screen. createForm resets it and restores
     * it from saved answers, and the click handlers compare it with MaxSelectionCount.
     */
    static int checkedCount;
    /**
     * Raised each time a page's answers are stored in the list. previousQuestions uses it to pick
     * the list slot to overwrite and the question to redraw.
     */
    public static int Previous_Survey_Index = 1;
    /**
     * The container holding the page on screen. dynamicForm and previousQuestions reassign it from
     * R.id.listContainer, and nextQuestion reads answers from its children, so it must be set
     * before nextQuestion runs.
     */
    public static LinearLayout companyImagesView;
    /**
     * When true, nextQuestion checks mandatory answers and moves on. When false, it only captures
     * the page's answers into precsurveyData and returns.
     */
    public static boolean isPrevious = true;
    /**
     * Answers captured by nextQuestion while isPrevious is false. previousQuestions writes them
     * into the list before going back and does nothing while this is null.
     */
    public static SurveyData precsurveyData;
    /**
     * Buttons of the radio question on screen. The change listener unchecks all of them to keep
     * one selection, and nextQuestion reads their tags to find the chosen option. Each radio
     * question drawn gets a new list.
     */
    public static ArrayList<RadioButton> radiobuttons;

    /**
     * Fetches the survey for a session for the logged-in conference and person. Context must be an
     * Activity because of the progress-bar casts. On a non-blank error a dialog is shown and the
     * listener is not called. Otherwise the listener gets (null, result). Exceptions raised inside
     * the callback are printed and swallowed.
     */
    public static void callGetConferenceSessionSurvey(final Context context, String sessionId, Boolean isPrivateSurvey,
                                                      final AsyncJsonDoneListener listener) {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context,
                "Survey/GetConferenceSessionSurvey?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                        + "&sessionId=" + sessionId + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&IsPrivateSurvey="+isPrivateSurvey, null,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String error, JSONObject result) {
                        try {
                            // Hidden before branching so the spinner goes away on both the error
                            // path and the success path.
                            Utils.showProgessBar((Activity) context, false);

                            // A null, empty or whitespace-only error string counts as success.
                            if (error != null && error.trim().length() > 0)
                                Utils.showAlertDialog(context, error);
                            else
                                listener.resultJson(null, result);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
    }

    /**
     * Overwritten by nextQuestion with the runtime class name of each child view it inspects.
     */
    private static String lay_Name;

    /**
     * Posts one survey submission. The JSON body carries the person, survey id and three XML
     * strings, and cmgFrom picks the extra fields and the endpoint. cmgFrom is dereferenced, so it
     * must be non-null. On success it records a tracking event, toasts any DisplayMessage, passes
     * retValue to the listener, then raises any gamification alert.
     */
    public static void callUpdateResponse(final Context context, final String cmgFrom, int surveyId, String sessionId,
                                          String optionsXMLData, String textXMLData, String commentsXMLData,
                                          final AsyncDoneListener listener) {

        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject jobj = new JSONObject();
            jobj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jobj.put("surveyId", surveyId);
            jobj.put("responseXML", optionsXMLData);
            jobj.put("answerText", textXMLData);
            jobj.put("Comments", commentsXMLData);

            String url;
            // Matched without regard to case. A scan submission still posts to the general
            // endpoint below, since only "sessionsurvey" changes the URL.
            if (cmgFrom.equalsIgnoreCase("scan")) {
                // Read from SurveyQuestions static fields, so those must be set before a scan
                // submission.
                jobj.put("personQRCodeId", SurveyQuestions.personQRCodeId);
                jobj.put("LeadType", SurveyQuestions.LeadType);
            }

            // Case-sensitive, unlike the scan check, so only the exact lower-case value selects
            // the session endpoint and adds sessionId.
            if (cmgFrom.equals("sessionsurvey")) {
                jobj.put("sessionId", sessionId);
                url = "Survey/UpdateUserResponseforSessionSurvey_V3";
            } else
                url = "Survey/UpdateUserResponse_V3";

            RESTServiceCall.callPostMethod(context, url, jobj, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, final JSONObject result) {
                            Utils.showProgessBar((Activity) context, false);

                            // A non-blank transport error shows a dialog and skips the listener.
                            if (error != null && error.trim().length() > 0) {
                                Utils.showAlertDialog(context, error);
                            } else if (result != null && result.optJSONObject("ResultData") != null) {
                                // Success is a substring test on the lower-cased retValue. For
                                // example, "Success" becomes "success" and passes, while "Failed"
                                // goes to the alert branch.
                                if (result.optJSONObject("ResultData").optString("retValue").toLowerCase(Locale.getDefault())
                                        .contains("success")) {
                                    if (cmgFrom.equals("sessionsurvey")) {
                                        // The tracking event name follows the endpoint chosen
                                        // above.
                                        new TrackDetails(context, "SessionSurveySubmitted");
                                    } else {
                                        new TrackDetails(context, "SurveySubmitted");
                                    }
                                    if (result.optJSONObject("ResultData").optString("DisplayMessage").length() > 0) {
                                        Utils.showToast(context,
                                                result.optJSONObject("ResultData").optString("DisplayMessage"));
                                    }
                                    // The listener may be null and receives retValue in its
                                    // original case.
                                    if (listener != null)
                                        listener.onComplete(result.optJSONObject("ResultData").optString("retValue"));
                                    // Raised after the listener runs, so it shows on top of
                                    // whatever the listener opens.
                                    if (result.optJSONObject("ResultData").optString("GamificationMessage").trim().length() > 0)
                                        Utils.showGamificationAlert(context, result.optJSONObject("ResultData").optString("GamificationMessage"));
                                } else {
                                    // A non-success retValue shows DisplayMessage in a dialog, and
                                    // the listener is not called.
                                    Utils.showAlertDialog(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception while building the JSON body is printed and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Builds one SurveyQues_BO per object in the "Data" array, in array order. A missing array
     * gives an empty list, and entries that are not objects are skipped. Missing fields take the
     * opt* defaults: strings become "", booleans false, and MaxSelectionCount 0, which the
     * checkbox handlers in createForm treat as no limit.
     */
    public static ArrayList<SurveyQues_BO> pareseQuestions(JSONObject resultJson) {
        ArrayList<SurveyQues_BO> questions = new ArrayList<>();
        JSONArray jsarrdata = resultJson.optJSONArray("Data");
        if (jsarrdata != null) {
            for (int i = 0; i < jsarrdata.length(); i++) {
                if (jsarrdata.optJSONObject(i) != null) {
                    SurveyQues_BO bo = new SurveyQues_BO();
                    bo.setqId(jsarrdata.optJSONObject(i).optString("QuestionId"));
                    bo.setQues(jsarrdata.optJSONObject(i).optString("Question"));

                    bo.setAnsType(jsarrdata.optJSONObject(i).optString("AnswerType"));
                    bo.setCommentlable(jsarrdata.optJSONObject(i).optString("CommentLabel"));
                    bo.setMandatory(jsarrdata.optJSONObject(i).optBoolean("IsMandatory", false));
                    bo.setAreCommnetsAllow(jsarrdata.optJSONObject(i).optBoolean("AreCommentsAllow", false));
                    // 0 means unlimited. For example, a value of 3 stops a fourth box from being
                    // ticked.
                    bo.setMaxSelectionCount(jsarrdata.optJSONObject(i).optInt("MaxSelectionCount", 0));

                    JSONArray jsArrOptionTexts = jsarrdata.optJSONObject(i).optJSONArray("OptionTexts");
                    // With no options, or an empty array, the option setters are not called and
                    // the object keeps its own defaults.
                    if (jsArrOptionTexts != null && jsArrOptionTexts.length() > 0) {

                        ArrayList<String> optid = new ArrayList<String>();
                        ArrayList<String> opts = new ArrayList<String>();

                        // Ids and texts are appended in the same step, so index j in optid always
                        // matches index j in opts, even when non-object entries are skipped.
                        for (int j = 0; j < jsArrOptionTexts.length(); j++) {
                            if (jsArrOptionTexts.optJSONObject(j) != null) {
                                optid.add(jsArrOptionTexts.optJSONObject(j).optString("OptionId"));
                                opts.add(jsArrOptionTexts.optJSONObject(j).optString("OptionText"));
                            }
                        }

                        bo.setOptIds(optid);
                        bo.setOptns(opts);
                    }
                    questions.add(bo);
                }
            }
        }
        return questions;
    }

    /**
     * Draws exactly one question: the one at 0-based index survey_Index - 1. For example,
     * survey_Index 3 draws mQuestions.get(2). It appends a title row and then answer rows for the
     * question's AnsType, pre-filled from integerSurveyDataMap when given. Views are only
     * appended, so the caller clears the layout first. Question and option ids must parse as int,
     * or the NumberFormatException reaches the caller.
     */
    public static void createForm(final Context context, final LinearLayout layout,
                                  final ArrayList<SurveyQues_BO> mQuestions,
                                  int survey_Index, SurveyData integerSurveyDataMap) {

        // Runs once; the range spans a single index.
        for (int index = survey_Index - 1; index < survey_Index; index++) {

            // Each inflated row becomes a direct child of layout, and nextQuestion walks these
            // rows.
            View singleQuesLay = LayoutInflater.from(context).inflate(R.layout.surveyedittextlay, null, false);
            layout.addView(singleQuesLay);
            TextView scomment__ = (TextView) singleQuesLay.findViewById(R.id.scomment__);
            scomment__.setVisibility(View.VISIBLE);
            ((EditText) singleQuesLay.findViewById(R.id.sedittext__)).setVisibility(View.GONE);

            // The numeric question id becomes the view id, and nextQuestion reads it back to know
            // which question the following widgets answer. For example, QuestionId "42" becomes id
            // 42.
            scomment__.setId(Integer.parseInt(mQuestions.get(index).getqId()));
            if (mQuestions.get(index).isMandatory()) {
                scomment__.setText(Utils.convertHTMLTEXT("<font color='red'>* </font>" + mQuestions.get(index).getQues()));
            } else
                scomment__.setText(Utils.convertHTMLTEXT((mQuestions.get(index).getQues().toString())));
            // This tag is how nextQuestion tells a question title from a comment label, which is
            // tagged "commenttitle".
            scomment__.setTag("QUESTIONTAG");
            scomment__.setTextColor(context.getResources().getColor(R.color.black));
            scomment__.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size));
            scomment__.setTypeface(StaticData.typeface_bold);


            // A RadioButton or CheckBox question with no option ids, or an unknown AnsType, draws
            // only its title.
            if (mQuestions.get(index).getAnsType().equalsIgnoreCase("RadioButton") && mQuestions.get(index).getOptIds().size() > 0) {

                // Empties the list left over from the previous radio question before a new one
                // replaces it.
                if (radiobuttons != null)
                    radiobuttons.clear();
                // One checkboxlay row holds the whole group. Its checkbox and text are hidden so
                // nextQuestion's checkbox branch skips this row and its RadioGroup branch reads
                // it.
                View singleQuesLay1 = LayoutInflater.from(context).inflate(R.layout.checkboxlay, null, false);
                layout.addView(singleQuesLay1);
                CheckBox checkbox_ = (CheckBox) singleQuesLay1.findViewById(R.id.checkbox_);
                LinearLayout radiolay = (LinearLayout) singleQuesLay1.findViewById(R.id.radiolay);
                RadioGroup rediogroup_ = (RadioGroup) singleQuesLay1.findViewById(R.id.rediogroup_);
                checkbox_.setVisibility(View.GONE);
                rediogroup_.setVisibility(View.VISIBLE);

                TextView checkboxtxt = (TextView) singleQuesLay1.findViewById(R.id.checkboxtxt);
                checkboxtxt.setVisibility(View.GONE);

                ArrayList<String> opts = mQuestions.get(index).getOptns();
                final ArrayList<String> ids = mQuestions.get(index).getOptIds();

                radiobuttons = new ArrayList<>();

                for (int qcount = 0; qcount < mQuestions.get(index).getOptIds().size(); qcount++) {


                    final View v = LayoutInflater.from(context).inflate(R.layout.surveyradiobutton, null, false);
                    radiolay.addView(v);
                    // earlier buttons already got their option id, so this finds the newly added one
                    final RadioButton cb =
                            (RadioButton) singleQuesLay1.findViewById(R.id.radiobutton);
                    cb.setVisibility(View.VISIBLE);
                    cb.setTag(qcount + "");
                    // Single selection is kept here rather than by a group. When one button is
                    // checked, every button is cleared and unchecked, this one included, so it is
                    // then re-tagged and checked again. Unchecking fires this listener with false,
                    // which does nothing.
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                            if (b) {
                                for (RadioButton button :
                                        radiobuttons) {
                                    button.setTag("");
                                    button.setChecked(false);
                                }
                                cb.setTag("FINALRADIOBUTTON");
                                cb.setChecked(true);

                            }

                        }
                    });

                    // An empty tag means not selected. nextQuestion calls equals on every tag, so
                    // each button needs a non-null one, and only "FINALRADIOBUTTON" counts as the
                    // answer.
                    cb.setTag("");
                    // Added before the saved answer is restored below, so the listener's loop can
                    // see this button.
                    radiobuttons.add(cb);

                    cb.setText(Utils.convertHTMLTEXT(opts.get(qcount).toString()));
                    cb.setTextColor(context.getResources().getColor(R.color.black));
                    cb.setTypeface(StaticData.typeface_regular);
                    // The option id becomes the view id and is what nextQuestion submits as
                    // SurveyOptionId.
                    cb.setId(Integer.parseInt(ids.get(qcount).toString()));
                    if (integerSurveyDataMap != null)
                        try {
                            // The change listener is already attached, so restoring a saved check
                            // also tags the button FINALRADIOBUTTON, and a restored answer counts
                            // as chosen in nextQuestion. A parse failure leaves the button
                            // unchecked.
                            if (integerSurveyDataMap.SurveyOptionId.contains(Integer.parseInt(ids.get(qcount).toString())))
                                cb.setChecked(true);
                        } catch (Exception e) {

                        }

                    checkboxtxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

                    // Closes the soft keyboard, for example one opened by the comment box, when an
                    // option is tapped.
                    cb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            if (imm.isAcceptingText()) {
                                imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
                            }
                        }
                    });
                }
                // The optional comment row. Its label is tagged "commenttitle" so it does not
                // start a new question, and its edit is tagged "comment" so nextQuestion puts its
                // text in commentsXMLData instead of textXMLData.
                if (mQuestions.get(index).isAreCommnetsAllow()) {

                    View commnetsingleQuesLay = LayoutInflater.from(context).inflate(R.layout.surveyedittextlay,
                            null, false);
                    layout.addView(commnetsingleQuesLay);
                    TextView comment__ = (TextView) commnetsingleQuesLay.findViewById(R.id.scomment__);
                    comment__.setVisibility(View.VISIBLE);
                    comment__.setText(Utils.convertHTMLTEXT(mQuestions.get(index).getCommentlable()));
                    comment__.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                    comment__.setTextColor(context.getResources().getColor(R.color.black));
                    comment__.setTypeface(StaticData.typeface_regular);
                    comment__.setTag("commenttitle");
                    EditText commentEdit = ((EditText) commnetsingleQuesLay.findViewById(R.id.sedittext__));
                    commentEdit.setTextColor(context.getResources().getColor(R.color.black));
                    commentEdit.setTypeface(StaticData.typeface_regular);
                    commentEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    commentEdit.setSingleLine(false);
                    commentEdit.setHorizontalScrollBarEnabled(false);
                    commentEdit.setHorizontallyScrolling(false);
                    commentEdit.setTag("comment");
                    if (integerSurveyDataMap != null)
                        try {
                            // Restored only when the saved page lists this question id. SurveyData
                            // keeps a single comment string per page.
                            if (integerSurveyDataMap.surveyQuestionId.contains(mQuestions.get(index).getqId()))
                                commentEdit.setText(integerSurveyDataMap.comment);
                        } catch (Exception e) {

                        }
                    commentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                    // Input stops at 2000 characters, and the watcher toasts once the text reaches
                    // that length. For example, pasting 2500 characters keeps 2000 and shows the
                    // toast.
                    commentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
                    commentEdit.addTextChangedListener(new TextWatcher() {

                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            if (s.length() >= 2000)
                            {

                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.char_limit_reached_2000));
                            }
                        }

                        public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

                        }

                        public void afterTextChanged(Editable edit) {


                        }

                    });

                }
            } else if (mQuestions.get(index).getAnsType().equalsIgnoreCase("CheckBox") && mQuestions.get(index).getOptIds().size() > 0) {

                // A final copy of the index so the click handlers can look up this question later.
                final int questionPosition = index;
                // Reset and then raised once for each restored tick below, so the limit counts
                // saved answers. Two restored ticks give a count of 2.
                checkedCount = 0;
                ArrayList<String> opts = mQuestions.get(index).getOptns();
                ArrayList<String> ids = mQuestions.get(index).getOptIds();
                for (int qcount = 0; qcount < mQuestions.get(index).getOptIds().size(); qcount++) {
                    // One checkboxlay row per option, each a direct child of layout, so
                    // nextQuestion finds each checkbox in its own row.
                    View mcqview = LayoutInflater.from(context).inflate(R.layout.checkboxlay, null, false);
                    layout.addView(mcqview);

                    TextView checkboxtxt = (TextView) mcqview.findViewById(R.id.checkboxtxt);
                    checkboxtxt.setText(Utils.convertHTMLTEXT(opts.get(qcount).toString()));
                    checkboxtxt.setTextColor(context.getResources().getColor(R.color.black));
                    checkboxtxt.setTypeface(StaticData.typeface_regular);
                    checkboxtxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

                    final CheckBox checkbox_ = (CheckBox) mcqview.findViewById(R.id.checkbox_);
                    View view_ = (View) mcqview.findViewById(R.id.view__);
                    // The option id becomes the checkbox id, and nextQuestion submits checked
                    // boxes by this id.
                    checkbox_.setId(Integer.parseInt(ids.get(qcount).toString()));

                    // The divider is shown only under the last option.
                    if (qcount == mQuestions.get(index).getOptIds().size() - 1)
                        view_.setVisibility(View.VISIBLE);
                    if (integerSurveyDataMap != null)
                        try {
                            if (integerSurveyDataMap.SurveyOptionId.contains(Integer.parseInt(ids.get(qcount).toString()))) {
                                checkbox_.setChecked(true);
                                checkedCount++;
                            }
                        } catch (Exception e) {

                        }

                    // A tap on the row toggles the box itself. Ticking is allowed when the limit
                    // is 0 or still above checkedCount. For example, with a limit of 2 and 2
                    // already ticked, the alert shows and the box stays clear.
                    mcqview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            if (!checkbox_.isChecked()) {

                                if (mQuestions.get(questionPosition).getMaxSelectionCount() == 0 ||
                                        (mQuestions.get(questionPosition).getMaxSelectionCount() > 0 &&
                                                mQuestions.get(questionPosition).getMaxSelectionCount() > checkedCount)) {
                                    checkbox_.setChecked(true);
                                    checkedCount++;
                                } else {
                                    showSurveyMaxSelOptionsAlert(context, mQuestions.get(questionPosition));

                                }

                            } else {
                                checkbox_.setChecked(false);
                                checkedCount--;

                            }
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            if (imm.isAcceptingText()) {
                                imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
                            }
                        }
                    });

                    // A tap on the box itself has already flipped its state before onClick, so
                    // this handler tests the new state. Going over the limit is undone: with a
                    // limit of 1 and one ticked, a second tap is reverted to unchecked and the
                    // alert shows.
                    checkbox_.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (checkbox_.isChecked()) {

                                if (mQuestions.get(questionPosition).getMaxSelectionCount() == 0 ||
                                        (mQuestions.get(questionPosition).getMaxSelectionCount() > 0 &&
                                                mQuestions.get(questionPosition).getMaxSelectionCount() > checkedCount)) {
                                    checkedCount++;
                                } else {
                                    checkbox_.setChecked(false);
                                    showSurveyMaxSelOptionsAlert(context, mQuestions.get(questionPosition));
                                }

                            } else {
                                checkedCount--;
                            }

                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            if (imm.isAcceptingText()) {
                                imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
                            }
                        }
                    });

                }
                // The same comment row as for radio questions, shown below the option rows.
                if (mQuestions.get(index).isAreCommnetsAllow()) {

                    View commnetsingleQuesLay = LayoutInflater.from(context).inflate(R.layout.surveyedittextlay,
                            null, false);
                    layout.addView(commnetsingleQuesLay);
                    TextView comment__ = (TextView) commnetsingleQuesLay.findViewById(R.id.scomment__);
                    comment__.setVisibility(View.VISIBLE);
                    comment__.setText(Utils.convertHTMLTEXT(mQuestions.get(index).getCommentlable()));
                    comment__.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                    comment__.setTextColor(context.getResources().getColor(R.color.black));
                    comment__.setTypeface(StaticData.typeface_regular);
                    comment__.setTag("commenttitle");
                    EditText commentEdit = ((EditText) commnetsingleQuesLay.findViewById(R.id.sedittext__));
                    commentEdit.setTextColor(context.getResources().getColor(R.color.black));
                    commentEdit.setTypeface(StaticData.typeface_regular);

                    commentEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    commentEdit.setSingleLine(false);
                    commentEdit.setHorizontalScrollBarEnabled(false);
                    commentEdit.setHorizontallyScrolling(false);
                    commentEdit.setTag("comment");
                    if (integerSurveyDataMap != null)
                        try {
                            if (integerSurveyDataMap.surveyQuestionId.contains(mQuestions.get(index).getqId()))
                                commentEdit.setText(integerSurveyDataMap.comment);
                        } catch (Exception e) {

                        }
                    commentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                    commentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
                    commentEdit.addTextChangedListener(new TextWatcher() {

                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            if (s.length() >= 2000)
                            {
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.char_limit_reached_2000));
                            }
                        }

                        public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

                        }

                        public void afterTextChanged(Editable edit) {


                        }

                    });
                }
            } else if (mQuestions.get(index).getAnsType().equalsIgnoreCase("TextArea") ||
                    mQuestions.get(index).getAnsType().equalsIgnoreCase("TextBox")) {

                // Free-text answer row. Its own label is hidden because the title row above
                // already shows the question. nextQuestion sends the text as an answer because it
                // is not given the "comment" tag.
                View commnetsingleQuesLay = LayoutInflater.from(context).inflate(R.layout.surveyedittextlay,
                        null, false);
                layout.addView(commnetsingleQuesLay);
                commnetsingleQuesLay.findViewById(R.id.scomment__).setVisibility(View.GONE);
                EditText commentEdit = ((EditText) commnetsingleQuesLay.findViewById(R.id.sedittext__));
                commentEdit.setTextColor(context.getResources().getColor(R.color.black));
                commentEdit.setTypeface(StaticData.typeface_regular);
                commentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                // TextBox gets a single scrolling line of fixed height, while TextArea wraps
                // across lines and starts at the top.
                if (mQuestions.get(index).getAnsType().equalsIgnoreCase("TextBox")) {
                    commentEdit.setMaxLines(1);
                    commentEdit.setLines(1);
                    commentEdit.setSingleLine(true);
                    commentEdit.setInputType(InputType.TYPE_CLASS_TEXT);

                    // Assumes the edit's parent in surveyedittextlay is a LinearLayout, or the
                    // cast fails.
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) commentEdit.getLayoutParams();

                    param.height = context.getResources().getDimensionPixelSize(R.dimen.advsearch_edittext_height);
                    commentEdit.setLayoutParams(param);
                    commentEdit.setHorizontalScrollBarEnabled(true);
                    commentEdit.setHorizontallyScrolling(true);
                    commentEdit.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    commentEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    commentEdit.setSingleLine(false);
                    commentEdit.setHorizontalScrollBarEnabled(false);
                    commentEdit.setHorizontallyScrolling(false);
                    commentEdit.setGravity(Gravity.TOP);
                }

                // Restores the saved text when the saved page lists this question.
                try {
                    if (integerSurveyDataMap != null)
                        if (integerSurveyDataMap.surveyQuestionId.contains(mQuestions.get(index).getqId()))
                            commentEdit.setText(integerSurveyDataMap.comment);
                } catch (Exception e) {

                }
                // Same 2000-character cap and warning toast as the comment boxes.
                commentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
                commentEdit.addTextChangedListener(new TextWatcher() {

                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        if (s.length() >= 2000)
                        {
                            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.char_limit_reached_2000));
                        }
                    }

                    public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

                    }

                    public void afterTextChanged(Editable edit) {


                    }

                });
            }
        }

    }

    /**
     * Fills the alert text's format placeholder with the question's MaxSelectionCount.
     */
    private static void showSurveyMaxSelOptionsAlert(Context context, SurveyQues_BO question) {

        MyAlertUtils.showInfoAlert(context,
                String.format(StringsModel.getValue(StringsModel.alert_surveyoption_max_sel_count), question.getMaxSelectionCount()),
                null);
    }

    /**
     * Linear search comparing ids without regard to case. For example, with ids ["5","9"], "9"
     * gives 1, and an absent id gives -1.
     */
    public static int getPositionByQuestionId(String questionId, ArrayList<SurveyQues_BO> mQuestions) {
        for (int index = 0; index < mQuestions.size(); index++)
            if (questionId.equalsIgnoreCase(mQuestions.get(index).getqId()))
                return index;
        return -1;
    }

    /**
     * Reads the page on screen into a new SurveyData and checks mandatory answers, returning after
     * a toast with nothing stored if one is missing. While isPrevious is false it only saves the
     * data to precsurveyData. Otherwise it overwrites the list entry covering the same question,
     * or appends a new one. It then either draws the next page or, once the last question has been
     * answered, submits the whole list.
     */
    public static void nextQuestion(Activity context, ArrayList<SurveyQues_BO> mQuestions,
                                    Button submit_, List<Map<Integer,SurveyData>> SurysDataList, ProgressBar seekBar, boolean canAddtoList,
                                    Button prev_button, TextView seek_title, final String cmgFrom, int surveyId, String sessionId) {

        SurveyData surveyData = new SurveyData();

        try {

            // questionId holds the id of the latest title seen, and the widgets after it are
            // credited to that question.
            String questionId = "", xmlData = "";
            boolean mandatory = false, hasCheckBox = false;
            // Whether a visible answer widget has been seen since the last title.
            boolean flag = false;
            // Collects ticked option ids, plus a 0 for each visible checkbox seen while mandatory
            // is false. An empty list at the end means a required checkbox answer is missing.
            ArrayList<Integer> checkId = new ArrayList<>();
            // walk the rendered question views and collect the answers as XML fragments
            for (int index = 0; index < companyImagesView.getChildCount(); index++) {
                View view = companyImagesView.getChildAt(index);
                if (view != null) {
                    LinearLayout quesLay = (LinearLayout) view;
                    if (quesLay != null)
                        for (int j = 0; j < quesLay.getChildCount(); j++) {
                            lay_Name = quesLay.getChildAt(j).getClass().toString();

                            // Views are told apart by runtime class name, so this depends on
                            // TextView, EditText and CheckBox being inflated as their AppCompat
                            // classes. A plain TextView would be ignored.
                            if (quesLay.getChildAt(j).getClass().toString().contains("class androidx.appcompat.widget.AppCompatTextView")) {

                                // Only a visible title tagged QUESTIONTAG starts a question, so
                                // comment labels are skipped.
                                if (quesLay.getChildAt(j).getVisibility() == View.VISIBLE && quesLay.getChildAt(j).getTag() != null &&
                                        quesLay.getChildAt(j).getTag().equals("QUESTIONTAG")) {
                                    // The view id turned back into the question id, for example 42
                                    // becomes "42".
                                    questionId = String.valueOf(quesLay.getChildAt(j).getId());
                                    // An id missing from mQuestions gives -1, so get throws and
                                    // the final catch ends the call with nothing stored.
                                    mandatory = mQuestions.get(getPositionByQuestionId(questionId.trim(), mQuestions)).isMandatory();

                                    // Reaching a mandatory title, not as a row's first child, with
                                    // no answer widget seen since the previous title stops the
                                    // move.
                                    if (!flag && j != 0 && mandatory) {
                                        Utils.showToast(context, StringsModel.getStrings()
                                                .optString(StringsModel.plz_ans_the_que_to_continue));

                                        return;
                                    }
                                    flag = false;
                                }

                            } else if (quesLay.getChildAt(j).getClass().toString().contains("class androidx.appcompat.widget.AppCompatEditText")) {
                                EditText edit = (EditText) quesLay.getChildAt(j);

                                // Hidden edits, such as the one in each title row, are not
                                // answers.
                                if (edit.getVisibility() == View.VISIBLE) {
                                    flag = true;
                                    if (edit.getTag() != null && edit.getTag().toString().equals("comment")) {

                                        // "&" must be replaced first; otherwise the "&" in "&lt;"
                                        // would be escaped again. Example: a<b&c becomes
                                        // a&lt;b&amp;c.
                                        xmlData = edit.getText().toString().trim().replaceAll("\\&", "&amp;")
                                                .replaceAll("\"", "&quot;")
                                                .replaceAll("\\<", "&lt;")
                                                .replaceAll("\\>", "&gt;");

                                        // One fragment per comment. For example, user 7, question
                                        // 42 and comment "ok" give <Comments PersonId="7"
                                        // SurveyQuestionId="42" Comment="ok" />.
                                        surveyData.commentsXMLData.append("<Comments PersonId=\""
                                                + Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId())
                                                + "\" SurveyQuestionId=\"" + questionId + "\" Comment=\""
                                                + xmlData + "\" />");

                                        if (!surveyData.surveyQuestionId.contains(questionId))
                                            surveyData.surveyQuestionId.add(questionId);
                                        // Stores the escaped text, which createForm later puts
                                        // back into the box. For example, "a&b" is stored as
                                        // "a&amp;b".
                                        surveyData.comment = xmlData;

                                    } else {
                                        // A blank or whitespace-only answer to a mandatory text
                                        // question stops the move, but only while isPrevious is
                                        // true.
                                        if (isPrevious && mandatory && edit.getEditableText().toString().trim().length() == 0) {

                                            Utils.showToast(context, StringsModel.getValue(StringsModel.plz_ans_the_que_to_continue));
                                            return;
                                        }
                                        xmlData = edit.getText().toString().trim().replaceAll("\\&", "&amp;")
                                                .replaceAll("\"", "&quot;")
                                                .replaceAll("\\<", "&lt;")
                                                .replaceAll("\\>", "&gt;");

                                        // Free-text answers go to textXMLData as Option elements
                                        // with an AnswerText attribute.
                                        surveyData.textXMLData.append("<Option PersonId=\""
                                                + Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId())
                                                + "\" SurveyQuestionId=\"" + questionId + "\" AnswerText=\""
                                                + xmlData + "\" />");

                                        if (!surveyData.surveyQuestionId.contains(questionId))
                                            surveyData.surveyQuestionId.add(questionId);
                                        surveyData.comment = xmlData;
                                    }
                                }

                            } else if (quesLay.getChildAt(j).getClass().toString().contains("class android.widget.RelativeLayout")) {
                                // Option rows wrap their RadioGroup or CheckBox in a
                                // RelativeLayout, so its children are scanned one level deeper.
                                RelativeLayout quesLay1 = null;
                                try {
                                    quesLay1 = (RelativeLayout) quesLay.getChildAt(j);

                                } catch (Exception e) {
                                }

                                if (quesLay1 != null)
                                    for (int k = 0; k < quesLay1.getChildCount(); k++) {

                                        lay_Name = quesLay1.getChildAt(k).getClass().toString();
                                        if (quesLay1.getChildAt(k).getClass().toString().contains("android.widget.RadioGroup")) {
                                            if (((RadioGroup) quesLay1.getChildAt(k)).getVisibility() == View.VISIBLE) {
                                                flag=true;
                                                // -1 means no button is tagged as chosen. If several
                                                // are tagged, the last one in list order wins.
                                                int finalRadioButtom=-1;
                                                for (RadioButton button : radiobuttons){
                                                    Object o = button.getTag();

                                                    if (o.equals("FINALRADIOBUTTON")){
                                                        finalRadioButtom =button.getId();
                                                    }

                                                }
                                                // Only a mandatory question blocks here. An optional
                                                // one with nothing chosen is still written, with
                                                // SurveyOptionId="-1".
                                                if (finalRadioButtom==-1&&mandatory&&isPrevious){
                                                    Utils.showToast(context, StringsModel.getStrings()
                                                            .optString(StringsModel.plz_ans_the_que_to_continue));

                                                    return;
                                                }

                                                surveyData.optionsXMLData.append("<Option PersonId=\""
                                                        + Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId())
                                                        + "\" SurveyQuestionId=\"" + questionId + "\" SurveyOptionId=\""
                                                        + finalRadioButtom + "\" />");
                                                if (!surveyData.surveyQuestionId.contains(questionId))
                                                    surveyData.surveyQuestionId.add(questionId);
                                                if (!surveyData.SurveyOptionId.contains(finalRadioButtom))
                                                    surveyData.SurveyOptionId.add(finalRadioButtom);
                                                // Cleared once the radio is answered, so the later
                                                // checkbox check does not fail on this question.
                                                mandatory = false;
                                            }
                                        } else if (quesLay1.getChildAt(k).getClass().toString().contains("class androidx.appcompat.widget.AppCompatCheckBox")) {

                                            if (((CheckBox) quesLay1.getChildAt(k)).getVisibility() == View.VISIBLE) {
                                                flag=true;
                                                // Sends the page through the checkbox branch of the
                                                // checks at the end.
                                                hasCheckBox = true;
                                                if (((CheckBox) quesLay1.getChildAt(k)).isChecked()) {
                                                    checkId.add(quesLay1.getChildAt(k).getId());
                                                    surveyData.optionsXMLData.append("<Option PersonId=\""
                                                            + Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId())
                                                            + "\" SurveyQuestionId=\"" + questionId + "\" SurveyOptionId=\""
                                                            + ((CheckBox) quesLay1.getChildAt(k)).getId() + "\" />");
                                                    if (!surveyData.surveyQuestionId.contains(questionId))
                                                        surveyData.surveyQuestionId.add(questionId);
                                                    if (!surveyData.SurveyOptionId.contains(quesLay1.getChildAt(k).getId()))
                                                        surveyData.SurveyOptionId.add(quesLay1.getChildAt(k).getId());
                                                    mandatory = false;
                                                }
                                                // The question id is recorded even when nothing is
                                                // ticked, so this page's list entry can still be
                                                // matched later.
                                                if (!surveyData.surveyQuestionId.contains(questionId))
                                                    surveyData.surveyQuestionId.add(questionId);
                                                // A 0 is added when the question is optional or
                                                // already satisfied by a tick. A mandatory question
                                                // with no ticks leaves checkId empty and leads to
                                                // the toast at the end.
                                                if (!mandatory)
                                                    checkId.add(0);

                                            }
                                        }

                                    }
                            }

                        }
                }
            }

            // Capture-only mode, used before going back: answers are saved but nothing is checked,
            // stored or redrawn.
            if (!isPrevious) {
                precsurveyData = surveyData;
            }
            if (isPrevious) {
                if (hasCheckBox) {
                    if (checkId.size() > 0) {

                        // Each CheckBox question must appear in the fragment text, searched for
                        // its id, or else the current mandatory flag must be false.
                        for (int i = 0; i < mQuestions.size(); i++) {
                            if (mQuestions.get(i).getAnsType().equalsIgnoreCase("CheckBox")) {
                                if (surveyData.optionsXMLData.toString().contains(mQuestions.get(i).getqId()) ||
                                        surveyData.textXMLData.toString().contains(mQuestions.get(i).getqId())) {
                                    mandatory = false;
                                } else if (mandatory) {
                                    Utils.showToast(context, StringsModel.getStrings()
                                            .optString(StringsModel.plz_ans_the_que_to_continue));
                                    return;
                                }
                            }
                        }
                        // When offline, the network alert shows and nothing is stored or drawn.
                        if (NetworkCheck.CheckNetwork(context)) {
                            // Switches the button to submit while drawing the last question. With
                            // 5 questions, survey_Index is 5 while question 4 is on screen.
                            if (survey_Index == mQuestions.size()) {
                                submit_.setText(StringsModel.getValue(StringsModel.submit_btn));
                            }

                            // survey_Index equal to size + 1 means the last question was on
                            // screen. With 5 questions it is 6 after question 5 is drawn, and that
                            // case submits.
                            if (survey_Index != mQuestions.size() + 1) {
                                // Cleared first because createForm only appends.
                                companyImagesView.removeAllViews();
                                seekBar.setProgress(survey_Index);
                                boolean alreadydata = false;

                                // Looks for a stored page whose question ids match this page,
                                // reading the map at position len by key len. On a match, that
                                // entry is replaced and the next entry is loaded to pre-fill the
                                // next page.
                                for (int len = 0; len < SurysDataList.size(); len++) {
                                    SurveyData surveyData1 = SurysDataList.get(len).get(len);
                                    for (int i = 0; surveyData1.surveyQuestionId.size() > i; i++) {

                                        if (surveyData1.surveyQuestionId.contains(surveyData.surveyQuestionId.get(i))) {
                                            alreadydata = true;

                                        }
                                    }
                                    if (alreadydata) {
                                        Map<Integer,SurveyData> map=new HashMap<>();
                                        map.put(len,surveyData);
                                        SurysDataList.set(len, map);
                                        Previous_Survey_Index++;
                                        if (submit_.getText().toString().equalsIgnoreCase("NEXT"))
                                            prev_button.setVisibility(View.VISIBLE);

                                        // For example, with 3 entries a match at 0 pre-fills from
                                        // entry 1, while a match at the last entry reuses that
                                        // entry.
                                        if (len < SurysDataList.size() - 1) {
                                            surveyData = SurysDataList.get(len + 1).get(len + 1);
                                        } else {
                                            surveyData = SurysDataList.get(len).get(len);
                                        }
                                        break;
                                    }
                                }
                                prev_button.setVisibility(View.VISIBLE);

                                // A page not yet in the list is appended. surveyData is then
                                // cleared so the next page draws empty.
                                if (!alreadydata) {
                                    addtoList(surveyData, survey_Index, SurysDataList, submit_, prev_button);
                                    surveyData = null;
                                }


                                // Draws the next page and raises survey_Index.
                                createDynamicForm(context, surveyData, seek_title, mQuestions);

                            } else {
                                // The last page is stored the same way, with no redraw, and then
                                // the whole list is submitted.
                                boolean alreadydata = false;

                                for (int len = 0; len < SurysDataList.size(); len++) {
                                    SurveyData surveyData1 = SurysDataList.get(len).get(len);
                                    for (int i = 0; surveyData1.surveyQuestionId.size() > i; i++) {

                                        if (surveyData1.surveyQuestionId.contains(surveyData.surveyQuestionId.get(i))) {
                                            alreadydata = true;

                                        }
                                    }
                                    if (alreadydata) {
                                        Map<Integer,SurveyData> map=new HashMap<>();
                                        map.put(len,surveyData);
                                        SurysDataList.set(len, map);
                                        if (len < SurysDataList.size() - 1) {
                                            surveyData = SurysDataList.get(len + 1).get(len + 1);
                                        } else {
                                            surveyData = SurysDataList.get(len).get(len);
                                        }
                                        break;
                                    }
                                }

                                if (!alreadydata)
                                    addtoList(surveyData, survey_Index, SurysDataList, submit_, prev_button);

                                callUpdateResponse(context, SurysDataList,mQuestions,cmgFrom,surveyId,sessionId);

                            }
                        } else Utils.showNetworkOfFAlert(context);
                    } else {
                        Utils.showToast(context, StringsModel.getValue(StringsModel.plz_ans_the_que_to_continue));
                        return;
                    }


                } else {
                    // A page without checkboxes follows the same store-and-advance flow, without
                    // the checkId requirement.
                    if (NetworkCheck.CheckNetwork(context)) {
                        if (survey_Index == mQuestions.size()) {
                            submit_.setText(StringsModel.getValue(StringsModel.submit_btn));
                        }

                        if (survey_Index != mQuestions.size() + 1) {
                            companyImagesView.removeAllViews();
                            seekBar.setProgress(survey_Index);
                            boolean alreadydata = false;

                            for (int len = 0; len < SurysDataList.size(); len++) {
                                SurveyData surveyData1 = SurysDataList.get(len).get(len);
                                for (int i = 0; surveyData1.surveyQuestionId.size() > i; i++) {

                                    if (surveyData1.surveyQuestionId.contains(surveyData.surveyQuestionId.get(i))) {
                                        alreadydata = true;

                                    }
                                }
                                if (alreadydata) {
                                    Map<Integer,SurveyData> map=new HashMap<>();
                                    map.put(len,surveyData);
                                    SurysDataList.set(len, map);
                                    Previous_Survey_Index++;
                                    if (submit_.getText().toString().equalsIgnoreCase("NEXT"))
                                        prev_button.setVisibility(View.VISIBLE);

                                    if (len < SurysDataList.size() - 1) {
                                        surveyData = SurysDataList.get(len + 1).get(len + 1);
                                    } else {
                                        surveyData = SurysDataList.get(len).get(len);
                                    }
                                    break;
                                }
                            }
                            prev_button.setVisibility(View.VISIBLE);

                            if (!alreadydata) {
                                addtoList(surveyData, survey_Index, SurysDataList, submit_, prev_button);
                                surveyData = null;
                            }


                            createDynamicForm(context, surveyData, seek_title, mQuestions);

                        } else {
                            boolean alreadydata = false;

                            for (int len = 0; len < SurysDataList.size(); len++) {
                                SurveyData surveyData1 = SurysDataList.get(len).get(len);
                                for (int i = 0; surveyData1.surveyQuestionId.size() > i; i++) {

                                    if (surveyData1.surveyQuestionId.contains(surveyData.surveyQuestionId.get(i))) {
                                        alreadydata = true;

                                    }
                                }
                                if (alreadydata) {
                                    Map<Integer,SurveyData> map=new HashMap<>();
                                    map.put(len,surveyData);
                                    SurysDataList.set(len, map);
                                    // On the final page a matching entry is only replaced; nothing
                                    // needs pre-filling.
                                    break;
                                }
                            }

                            if (!alreadydata)
                                addtoList(surveyData, survey_Index, SurysDataList, submit_, prev_button);

                            callUpdateResponse(context, SurysDataList,mQuestions,cmgFrom,surveyId,sessionId);

                        }
                    }
                    else    Utils.showNetworkOfFAlert(context);
                }
            }


        } catch (Exception e) {
            // Any exception here, such as an unknown question id or a failed cast, is printed and
            // leaves the page as it was.
            e.printStackTrace();
        }
    }
    /**
     * Joins every page's fragments in list order and posts them. Each kind is wrapped as
     * <Survey><Options>…</Options></Survey>, so two option fragments give <Survey><Options><Option
     * …/><Option …/></Options></Survey>, and no fragments give an empty Options element. On
     * success, a "login" source marks the survey done and routes onward, and any other source goes
     * back.
     */
    public static void callUpdateResponse(final Activity context, List<Map<Integer,SurveyData>> SurysDataList,
                                          final ArrayList<SurveyQues_BO> mQuestions,
                                          final String cmgFrom, final  int surveyId, String sessionId){
        StringBuffer optionsXMLData = new StringBuffer();
        StringBuffer textXMLData = new StringBuffer();
        StringBuffer commentsXMLData = new StringBuffer();

        for (int i = 0; i < SurysDataList.size(); i++) {

            // Reads each map by its list position, so every entry must be keyed by its own index,
            // as addtoList does when pages are added in order.
            SurveyData data = SurysDataList.get(i).get(i);

            optionsXMLData.append(data.optionsXMLData);
            textXMLData.append(data.textXMLData);
            commentsXMLData.append(data.commentsXMLData);

        }

        String optionsXML_Data = "<Survey><Options>"
                + optionsXMLData.toString()
                + "</Options></Survey>";
        String textXML_Data = "<Survey><Options>"
                + textXMLData.toString()
                + "</Options></Survey>";
        String commentsXML_Data = "<Survey><Options>"
                + commentsXMLData.toString()
                + "</Options></Survey>";
        callUpdateResponse(context, cmgFrom, surveyId, sessionId, optionsXML_Data, textXML_Data, commentsXML_Data,
                new AsyncDoneListener() {
                    @Override
                    public void onComplete(String retValue) {

                        // Post-login survey: clears the questions and SurveyQuestions.cmgFrom so
                        // the survey is not shown again.
                        if (cmgFrom.equalsIgnoreCase("login")) {

                            mQuestions.clear();
                            if (companyImagesView != null)
                                companyImagesView.invalidate();
                            SurveyQuestions.cmgFrom = "";

                            // The key joins surveyId and the user id as text, for example 12 and
                            // "305" give "12305". commit() writes it at once.
                            context.getSharedPreferences("postlogin_survey_prefs",
                                    Context.MODE_PRIVATE).edit().putBoolean(surveyId +
                                    UservaluesModel.getLoginUserValues().getUserId(), true).commit();

                            Push_alert_BO push_alert_bo = (Push_alert_BO) context.getIntent()
                                    .getSerializableExtra("PUSH_ALERT_BO");

                            // Routing order: the interests screen if settings require interests
                            // and the user has not updated them, then a pending push alert, then a
                            // configured default screen other than "NA", then the dashboard.
                            if (UservaluesModel.getAppSettings() != null &&
                                    UservaluesModel.getAppSettings().isHasIntrestEditableCount()
                                    && UservaluesModel.getAppSettings().isInterestsMatching()
                                    && !UservaluesModel.getLoginUserValues().IsUserInterestsUpdated()) {
                                ManageInterests.cmgFrom = "login";
                                Intent intent = new Intent(context, ManageInterests.class);
                                intent.putExtra("PUSH_ALERT_BO", push_alert_bo);
                                context.startActivity(intent);
                            } else if (push_alert_bo != null) {
                                Utils.handleNotificationClick(context, push_alert_bo, true);
                            } else if (UservaluesModel.getAppSettings() != null &&
                                    UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0
                                    && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim()
                                    .equalsIgnoreCase("NA")) {
                                Utils.launchDefNavScreen(context, UservaluesModel
                                        .getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
                            } else {

                                context.startActivity(
                                        new Intent(context, DashboardActivity.class).putExtra("isFromLogin", true));
                            }
                        } else {
                            // For any other source, finishing the submission goes back one screen.
                            context.onBackPressed();
                        }
                    }
                });

    }

    /**
     * Draws question survey_Index, sets the title, then raises the index. For example, with 5
     * questions and survey_Index 1, the title reads "QUESTION 1 of 5" and survey_Index becomes 2.
     */
    public static void createDynamicForm(Activity context, SurveyData integerSurveyDataMap, TextView seek_title, ArrayList<SurveyQues_BO> mQuestions) {

        dynamicForm(survey_Index, integerSurveyDataMap, context, mQuestions);
        seek_title.setText("QUESTION " + survey_Index + " of " + mQuestions.size());
        survey_Index++;

    }

    /**
     * The survey_Index parameter hides the static field. The container is looked up and stored in
     * companyImagesView so nextQuestion later reads the same view.
     */
    public static void dynamicForm(int survey_Index, SurveyData integerSurveyDataMap,
                                   Activity context, ArrayList<SurveyQues_BO>mQuestions) {
        companyImagesView = (LinearLayout) context.findViewById(R.id.listContainer);

        createForm(context, companyImagesView, mQuestions, survey_Index, integerSurveyDataMap);
    }

    /**
     * Appends the page's answers under key survey_Index - 2. After createDynamicForm has raised
     * the index, the page on screen is survey_Index - 1 (1-based), which is position survey_Index
     * - 2. For example, question 1 on screen gives survey_Index 2 and key 0.
     */
    public static void addtoList(SurveyData surveyData, int survey_Index, List<Map<Integer,SurveyData>> SurysDataList, Button submit_, Button prev_button) {
        Map<Integer,SurveyData>map=new HashMap<Integer, SurveyData>();
        map.put(survey_Index-2,surveyData);
        SurysDataList.add(map);
        Previous_Survey_Index++;
        if (submit_.getText().toString().equalsIgnoreCase("NEXT"))
            prev_button.setVisibility(View.VISIBLE);
    }

    /**
     * Goes back one page. It stores precsurveyData, overwriting slot Previous_Survey_Index - 1 if
     * any stored page shares one of its question ids, or appending it otherwise. It then redraws
     * the earlier question from its saved answers. It does nothing when precsurveyData is null or
     * the list is empty.
     */
    public static void previousQuestions(Activity context, List<Map<Integer,SurveyData>> SurysDataList,
                                         ArrayList<SurveyQues_BO> mQuestions, TextView seek_title, Button prev_button, Button submit_) {


        if (precsurveyData != null && SurysDataList.size() > 0) {
            Map<Integer,SurveyData>map=new HashMap<>();
            // Keyed by the slot it targets, keeping key equal to position for the get(len)
            // lookups.
            map.put(Previous_Survey_Index-1,precsurveyData);
            boolean alreadydata = false;

            for (int len = 0; len < SurysDataList.size(); len++) {
                SurveyData surveydata1 = SurysDataList.get(len).get(len);
                for (int i = 0; surveydata1.surveyQuestionId.size() > i; i++) {

                    if (surveydata1.surveyQuestionId.contains(precsurveyData.surveyQuestionId.get(i))) {
                        alreadydata = true;
                    }
                }
            }
            if (alreadydata) {
                // Requires slot Previous_Survey_Index - 1 to already exist in the list.
                SurysDataList.set(Previous_Survey_Index - 1, map);
            } else
                SurysDataList.add(map);

            companyImagesView.removeAllViews();
            companyImagesView.invalidate();
            companyImagesView = (LinearLayout) context.findViewById(R.id.listContainer);
            // Both counters step back. For example, Previous_Survey_Index 3 becomes survey_Index 3
            // and Previous_Survey_Index 2, so question 2 is drawn from list entry 1, and the next
            // createDynamicForm draws question 3.
            survey_Index = Previous_Survey_Index;
            Previous_Survey_Index = survey_Index - 1;
            seek_title.setText("QUESTION " + Previous_Survey_Index + " of " + mQuestions.size());
            createForm(context,companyImagesView,mQuestions,
                    Previous_Survey_Index,SurysDataList.get(Previous_Survey_Index - 1).get(Previous_Survey_Index - 1));
            // survey_Index 2 means the first question is on screen, so there is no earlier page.
            if (survey_Index == 2) {
                prev_button.setVisibility(View.GONE);
            } else
                prev_button.setVisibility(View.VISIBLE);
            // Going back always leaves a later page, so the button returns to next.
            submit_.setText(StringsModel.getValue(StringsModel.next_btn));

        }
    }



    /**
     * Same request-and-callback pattern as the survey fetch, against the validation endpoint. The
     * query sends IsPrivate=true and an empty IPAddress parameter. A non-blank error shows a
     * dialog, and otherwise the listener gets (null, result).
     */
    public static void validateUserSessionSurvey(final Context context, String sessionId,
                                                 final AsyncJsonDoneListener listener) {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context,
                "Survey/ValidateUserSessionSurvey?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                        + "&SessionId=" + sessionId + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&IPAddress=&IsPrivate=true", null,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String error, JSONObject result) {
                        try {
                            Utils.showProgessBar((Activity) context, false);

                            if (error != null && error.trim().length() > 0)
                                Utils.showAlertDialog(context, error);
                            else
                                listener.resultJson(null, result);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
    }

}
