/*
 * Runs a session survey one question at a time. newInstance stores the session id and private flag
 * as arguments, and onCreateView reads them, resets the static SurveyMethods counters, wires the
 * buttons and requests the survey. The reply callback stores the survey id and heading in static
 * fields, parses the questions, and then either builds the form through SurveyMethods or shows a
 * no-survey or already-taken message. Both buttons delegate to SurveyMethods.nextQuestion with the
 * same shared question list, answer list and views, and only the static flags set before the call
 * tell a Submit tap from a Previous tap.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.SurveyQues_BO;
import com.alrira.endpoints.SurveyMethods;
import com.alrira.model.StringsModel;
import com.alrira.utils.SurveyData;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import alrira.com.R;

import org.json.JSONObject;

public class SessionSurveyFragment extends BaseFragment {
    /**
     * Arguments are kept in the fragment's argument bundle and read into these fields per instance.
     */
    private String sessionId = "0";
    private boolean privateSurvey;
    private String lay_Name;
    /**
     * Static, so every instance shares these fields and the last survey loaded sets them; surveyId
     * is passed to both nextQuestion and callUpdateResponse.
     */
    static String surveyHeading = "";
    static int surveyId;
    private LinearLayout nodataLayout;
    private Button submit, cancel;
    private TextView no_results, seek_title, disclaimerTextView, readMore, surveyHeadingView;
    private ProgressBar progressBar;
    private boolean canAddtoList;
    private ArrayList<SurveyQues_BO> mQuestions = new ArrayList<SurveyQues_BO>();
    /**
     * Each entry is a one-entry map. addtoList keys it by survey_Index - 2, while
     * callSurveyResponse looks up entry i by key i, so the two match only when that key equals the
     * entry's position in the list.
     */
    private List<Map<Integer, SurveyData>> SurysDataList = new ArrayList<>();
    private View view;

    public SessionSurveyFragment() {

    }

    /**
     * Passing the values as arguments keeps them in the fragment's argument bundle.
     */
    public static SessionSurveyFragment newInstance(String sessionId1, boolean privateSurvey1) {
        SessionSurveyFragment fragment = new SessionSurveyFragment();
        Bundle args = new Bundle();
        args.putString("sessionId", sessionId1);
        args.putBoolean("privateSurvey", privateSurvey1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_survey_layout, container, false);
        // Without arguments, sessionId stays "0" and privateSurvey stays false.
        if (getArguments() != null) {
            sessionId = getArguments().getString("sessionId", "0");
            privateSurvey = getArguments().getBoolean("privateSurvey");
        }
        try {
            // Both static counters go back to 1, so a new survey starts at its first question even
            // after another survey has moved them.
            SurveyMethods.Previous_Survey_Index = 1;
            SurveyMethods.survey_Index = 1;
            nodataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);
            disclaimerTextView = (TextView) view.findViewById(R.id.disclaimerText);
            readMore = (TextView) view.findViewById(R.id.read_more);
            surveyHeadingView = (TextView) view.findViewById(R.id.surveyheading);
            surveyHeadingView.setVisibility(View.GONE);
            cancel = (Button) view.findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.prev_btn));
            cancel.setVisibility(View.GONE);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            // Progress starts at 1; its maximum is set to the question count once the questions
            // arrive.
            progressBar.setProgress(1);
            seek_title = (TextView) view.findViewById(R.id.seek_title);
            no_results = (TextView) view.findViewById(R.id.nodataTextView);
            submit = (Button) view.findViewById(R.id.submit);
            submit.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));
            submit.setTypeface(StaticData.typeface_bold);
            submit.setVisibility(View.GONE);
            cancel = (Button) view.findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.prev_btn));
            cancel.setVisibility(View.GONE);
            // The Previous button clears isPrevious and precsurveyData, then runs nextQuestion
            // with the same arguments as Submit before previousQuestions; Submit sets isPrevious
            // to true instead.
            cancel.setOnClickListener(view -> {
                SurveyMethods.isPrevious = false;
                SurveyMethods.precsurveyData = null;
                SurveyMethods.nextQuestion(getActivity(), mQuestions, submit, SurysDataList, progressBar, canAddtoList, cancel, seek_title, "sessionsurvey", surveyId, sessionId);
                SurveyMethods.previousQuestions(getActivity(), SurysDataList, mQuestions, seek_title, cancel, submit);
            });
            // Offline, the disclaimer, Read more and Submit are hidden, but the Submit listener
            // below is still attached.
            if (NetworkCheck.CheckNetwork(getActivity()))
                callGetConferenceSessionSurvey();
            else {
                disclaimerTextView.setVisibility(View.GONE);
                readMore.setVisibility(View.GONE);
                submit.setVisibility(View.GONE);
                Utils.showNetworkOfFAlert(getActivity());
            }
            submit.setOnClickListener(view -> {
                SurveyMethods.isPrevious = true;
                SurveyMethods.nextQuestion(getActivity(), mQuestions, submit, SurysDataList, progressBar, canAddtoList, cancel, seek_title, "sessionsurvey", surveyId, sessionId);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Saves one answer keyed by survey_Index - 2 (e.g. survey_Index 3 gives key 1) and advances
     * Previous_Survey_Index; Previous appears only while the Submit label reads "NEXT", ignoring
     * case.
     */
    private void addtoList(SurveyData surData) {
        Map<Integer, SurveyData> map = new HashMap();
        map.put(SurveyMethods.survey_Index - 2, surData);
        SurysDataList.add(map);
        SurveyMethods.Previous_Survey_Index++;
        if (submit.getText().toString().equalsIgnoreCase("NEXT"))
            cancel.setVisibility(View.VISIBLE);
    }

    private void callGetConferenceSessionSurvey() {
        SurveyMethods.callGetConferenceSessionSurvey(getActivity(), sessionId, privateSurvey, (error, result) -> {
            try {
                mQuestions.clear();
                int retVal = 0;
                String disclaimerStr = "";
                // A null or blank error counts as success. Otherwise an alert is shown and retVal
                // stays 0 with mQuestions already cleared, so the no-survey message follows.
                if (error == null || error.trim().length() == 0) {
                    JSONObject object = result.optJSONObject("ResultData");
                    // A nonzero retVal takes the already-taken branch below instead of building
                    // the form.
                    retVal = object.optInt("retVal", 0);
                    disclaimerStr = object.optString("DisclaimerText");
                    surveyId = object.optInt("surveyId");
                    surveyHeading = object.optString("surveyTitle");
                    // The field is replaced by the parser's list; the clear above matters only
                    // when there is an error.
                    mQuestions = SurveyMethods.pareseQuestions(object);

                } else
                    Utils.showAlertDialog(getActivity(), error);

                if (retVal == 0) {
                    if (mQuestions.size() > 0) {
                        submit.setVisibility(View.VISIBLE);
                        // The label is Next unless the survey has exactly one question, in which
                        // case it becomes Submit right away.
                        submit.setText(StringsModel.getValue(StringsModel.next_btn));
                        if (disclaimerStr != null && disclaimerStr.trim().length() > 0) {
                            disclaimerTextView.setText(Utils.convertHTMLTEXT(disclaimerStr));
                            disclaimerTextView.setVisibility(View.VISIBLE);
                            Utils.checkAndDisplayReadMore(getActivity(), readMore, disclaimerTextView);
                        }
                        progressBar.setMax(mQuestions.size());
                        if (mQuestions.size() == 1) {
                            submit.setText(StringsModel.getValue(StringsModel.submit_btn));
                        }
                        SurveyMethods.createDynamicForm(getActivity(), null, seek_title, mQuestions);
                        nodataLayout.setVisibility(View.GONE);
                        SurveyMethods.companyImagesView.setVisibility(View.VISIBLE);
                    } else {
                        // The evaluation wording is chosen when the display name of tab 7 contains
                        // "eval", ignoring case; otherwise the survey wording is used.
                        if (Utils.getTabDPNameById(7) != null && Utils.getTabDPNameById(7).toLowerCase(Locale.getDefault()).contains("eval")) {
                            no_results.setText(StringsModel.getStrings().optString(StringsModel.no_eval_found));
                        } else {
                            no_results.setText(StringsModel.getStrings().optString(StringsModel.no_survey_found));
                        }
                        nodataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // companyImagesView is bound here to this layout's listContainer before it is
                    // cleared and hidden.
                    SurveyMethods.companyImagesView = (LinearLayout) view.findViewById(R.id.listContainer);
                    SurveyMethods.companyImagesView.removeAllViews();
                    SurveyMethods.companyImagesView.setVisibility(View.GONE);
                    if (Utils.getTabDPNameById(7) != null && Utils.getTabDPNameById(7).toLowerCase(Locale.getDefault()).contains("eval")) {
                        no_results.setText(StringsModel.getStrings().optString(StringsModel.alert_eval_already_taken));
                    } else {
                        no_results.setText(StringsModel.getStrings().optString(StringsModel.alert_survey_already_taken));
                    }
                    nodataLayout.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Joins the option, text and comment XML fragments of every saved answer into three documents,
     * each wrapped in Survey and Options elements, and sends them through callUpdateResponse.
     */
    void callSurveyResponse() {
        StringBuffer optionsbuffer = new StringBuffer();
        StringBuffer textBuffer = new StringBuffer();
        StringBuffer commentBuff = new StringBuffer();
        for (int i = 0; i < SurysDataList.size(); i++) {
            // Entry i is read by key i, following the keying rule noted on SurysDataList.
            SurveyData surData = SurysDataList.get(i).get(i);
            optionsbuffer.append(surData.optionsXMLData);
            textBuffer.append(surData.textXMLData);
            commentBuff.append(surData.commentsXMLData);
        }
        String OpXmlData = "<Survey><Options>" + optionsbuffer.toString() + "</Options></Survey>";
        String txtXmlData = "<Survey><Options>" + textBuffer.toString() + "</Options></Survey>";
        String cmtXmlData = "<Survey><Options>" + commentBuff.toString() + "</Options></Survey>";
        SurveyMethods.callUpdateResponse(getActivity(), "sessionsurvey", surveyId, sessionId, OpXmlData, txtXmlData, cmtXmlData,
                message -> {
                    // Success is judged by the reply containing "success" in any case; any other
                    // reply leaves the form on screen.
                    if (message.toLowerCase(Locale.getDefault()).contains("success")) {
                        SurveyMethods.companyImagesView.removeAllViews();
                        SurveyMethods.companyImagesView.setVisibility(View.GONE);
                        submit.setVisibility(View.GONE);
                        disclaimerTextView.setVisibility(View.GONE);
                        no_results.setText(message);
                        nodataLayout.setVisibility(View.VISIBLE);
                        mQuestions.clear();
                    }
                });
    }
}
