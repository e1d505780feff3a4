/*
 * Lists the lead survey questions for the logged-in user's conference, person and company. It
 * fetches them from Survey/GetLeadsSurveyQuestionList into a RecyclerView adapter. Tapping a row,
 * or choosing edit in the more popup, opens GatherLeadManageQuestionDialog for that question. The
 * add button opens it in create mode. Every successful save there calls back into loadQuestions.
 * Delete posts to Survey/DeleteSurveyQuestion and reloads the list if the server reports success.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.NetworkCheck;
import com.alrira.adapter.LeadQuestionsAdapter;
import com.alrira.bo.LeadQuestion_BO;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import org.json.JSONObject;

public class GatherLeadQuestionsDialog extends AppCompatDialog {

    ProgressBar mProgressBar;
    RecyclerView mRecyclerView;
    AppCompatButton mAddQuestionBtn;
    TextView noDataTextView;

    private Context mContext;
    /**
     * Holds the fetched questions. The load and delete handlers both feed into it, and its item
     * count drives the empty-state label.
     */
    private LeadQuestionsAdapter questionsAdapter;

    public GatherLeadQuestionsDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.dialog_gatherlead_questions_list);
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            bindViews();

            loadQuestions();

            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(mContext));
            // The adapter reports two actions: the more button opens the edit/delete popup, and a
            // row tap opens the editor directly.
            questionsAdapter = new LeadQuestionsAdapter(new LeadQuestionsAdapter.LeadListener() {
                @Override
                public void onMoreClicked(LeadQuestion_BO leadQuestion_bo) {
                    moreClicked(leadQuestion_bo);
                }

                @Override
                public void onRowClicked(LeadQuestion_BO leadQuestion_bo) {
                    showManageQuestion(leadQuestion_bo);
                }
            });
            mRecyclerView.setAdapter(questionsAdapter);

            // Passing null opens the editor in create mode, with two empty option rows.
            mAddQuestionBtn.setOnClickListener(v -> showManageQuestion(null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the editor for a question, or for a new one when given null. The completion listener
     * refreshes the list after each successful save, so new and edited questions appear without
     * reopening this dialog.
     */
    private void showManageQuestion(LeadQuestion_BO leadQuestion_bo) {
        new GatherLeadManageQuestionDialog(mContext, leadQuestion_bo, new AsyncDoneListener() {
            @Override
            public void onComplete(String errMsg) {
                loadQuestions();
            }
        }).show();
    }

    /**
     * Builds the query from the login user's conference, person and company ids. Without a network
     * it shows an alert and leaves the current list as it is.
     */
    private void loadQuestions() {
        if (NetworkCheck.CheckNetwork(mContext)) {
            mProgressBar.setVisibility(View.VISIBLE);
            RESTServiceCall.callGETMethod(mContext, "Survey/GetLeadsSurveyQuestionList?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&companyId=" + UservaluesModel.getLoginUserValues().getFkCompanyId(), null, (errMsg, response) -> {
                mProgressBar.setVisibility(View.GONE);
                if (errMsg != null) Utils.showAlertDialog(mContext, errMsg);
                else {
                    JSONObject resultData = response.optJSONObject("ResultData");
                    // If Data or Table is missing, the adapter keeps whatever questions it already
                    // had.
                    if (resultData != null && resultData.optJSONObject("Data") != null && resultData.optJSONObject("Data").optJSONArray("Table") != null) {
                        Type type = new TypeToken<ArrayList<LeadQuestion_BO>>() {}.getType();
                        List<LeadQuestion_BO> leadQuestions = (List<LeadQuestion_BO>) new Gson().fromJson(resultData.optJSONObject("Data").optJSONArray("Table").toString(), type);
                        questionsAdapter.setQuestions(leadQuestions);
                    }
                    // The empty-state label is updated from the adapter count even when parsing
                    // was skipped, so it matches whatever list is displayed.
                    if (questionsAdapter.getItemCount() > 0) noDataTextView.setVisibility(View.GONE);
                    else noDataTextView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            Utils.showNetworkOfFAlert(mContext);
        }
    }

    private void bindViews() {
        mProgressBar = findViewById(R.id.progressBar);
        mRecyclerView = findViewById(R.id.recycler_view);
        mAddQuestionBtn = findViewById(R.id.add_question_btn);
        noDataTextView = findViewById(R.id.nodataTextView);
        // The same no-data text is set again through a fresh findViewById further down, with the
        // same result.
        noDataTextView.setText(StringsModel.getValue(StringsModel.no_questions_found).length() > 0 ? StringsModel.getValue(StringsModel.no_questions_found) : "There are no questions found.");
        Utils.setBGColorFilter(mAddQuestionBtn);
        if (StringsModel.getValue(StringsModel.add_question).length() > 0)
            mAddQuestionBtn.setText("+ " + StringsModel.getValue(StringsModel.add_question));
        else mAddQuestionBtn.setText("+ Add Question");

        ((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.gather_lead_settings).length() > 0 ? StringsModel.getValue(StringsModel.gather_lead_settings) : "Gather Leads Settings");
        ((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_questions_found).length() > 0 ? StringsModel.getValue(StringsModel.no_questions_found) : "There are no questions found.");
        findViewById(R.id.closeView).setOnClickListener(v -> dismiss());
    }

    /**
     * Reuses the people_options layout as an edit/delete popup. The first two entries are
     * relabeled as Edit and Delete with matching icons, and the remaining entries are hidden.
     */
    private void moreClicked(LeadQuestion_BO questionBo) {
        MyDialog dialog = new MyDialog(mContext);
        dialog.setTitle(Utils.convertHTMLTEXT(questionBo.getQuestion()));
        dialog.setContentView(R.layout.people_options);
        TextView optView = dialog.findViewById(R.id.requestMetting);
        TextView optView1 = dialog.findViewById(R.id.sendMessage);
        dialog.findViewById(R.id.fav).setVisibility(View.GONE);
        dialog.findViewById(R.id.follow).setVisibility(View.GONE);
        dialog.findViewById(R.id.note).setVisibility(View.GONE);
        dialog.findViewById(R.id.likeView).setVisibility(View.GONE);
        optView.setText(StringsModel.getStrings().optString(StringsModel.edit));
        optView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_profile, 0, 0, 0);
        optView1.setText(StringsModel.getStrings().optString(StringsModel.delete));
        optView1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash, 0, 0, 0);
        // The popup is dismissed before the editor opens, so only the editor stays on screen.
        optView.setOnClickListener(v -> {
            dialog.dismiss();
            showManageQuestion(questionBo);
        });
        optView1.setOnClickListener(v -> {
            dialog.dismiss();
            // Deletes using the question's server id; the list reloads only if the server reports
            // success.
            callDeleteSurveyQuestion(mContext, questionBo.getId());
        });
        dialog.show();
    }

    /**
     * Success is decided by ResultMessage containing "success" after lowercasing, so "Success" or
     * "Deleted successfully" both match. This differs from save, which checks retValue. On success
     * it shows DisplayMessage and reloads; otherwise it shows DisplayMessage as an alert.
     */
    private void callDeleteSurveyQuestion(final Context context, final String questionId) {
        try {
            if (NetworkCheck.CheckNetwork(context)) {
                mProgressBar.setVisibility(View.VISIBLE);
                JSONObject json = new JSONObject();
                json.put("SurveyQuestionId", questionId);

                RESTServiceCall.callPostMethod(context, "Survey/DeleteSurveyQuestion", json, (errMsg, response) -> {
                    // The progress bar is hidden before the result is handled, whatever the
                    // outcome.
                    mProgressBar.setVisibility(View.GONE);
                    if (errMsg != null && errMsg.trim().length() > 0) {
                        Utils.showAlertDialog(context, errMsg);
                    } else {
                        if (response != null && response.optJSONObject("ResultData") != null) {
                            if (response.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                Utils.showToast(context, response.optJSONObject("ResultData").optString("DisplayMessage"));
                                loadQuestions();
                            } else {
                                Utils.showAlertDialog(context, response.optJSONObject("ResultData").optString("DisplayMessage"));
                            }
                        }
                    }
                });
            } else {
                Utils.showNetworkOfFAlert(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
