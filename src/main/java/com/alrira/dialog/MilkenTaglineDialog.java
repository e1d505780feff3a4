/*
 * Shows a full-screen dialog where the logged-in user picks one tagline question for their
 * conference, may answer it, and saves it. onCreate inflates the layout and binds the views. If
 * the network is up, it starts the question request, then sets up the list and its adapter and
 * wires the save button. The question response triggers a second request for the user's earlier
 * tagline, which is applied to the adapter. The progress bar doubles as a busy flag: while it is
 * visible, save taps are ignored.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.adapter.TagLineQuestionsAdapter;
import com.alrira.bo.TagLine_Question_Bo;
import com.alrira.endpoints.LoginMethods;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.alrira.view.utils.VerticalSpaceItemDecoration;

import java.util.List;

import alrira.com.R;

public class MilkenTaglineDialog extends AppCompatDialog {

    /**
     * Context from the constructor, used for network checks, toasts, resources, the keyboard
     * service and the endpoint calls.
     */
    private Context mContext;
    ProgressBar mProgressBar;
    RecyclerView mTaglineContainer;
    private TagLineQuestionsAdapter questionsAdapter;
    /**
     * Filled by the question request callback and handed to the adapter; stays null until a
     * non-null result arrives.
     */
    private List<TagLine_Question_Bo> mQuestions;
    AppCompatButton mSaveBtn;

    public MilkenTaglineDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.dialog_milken_tagline);
            // Called after setContentView so the window fills the screen instead of wrapping the
            // layout.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            bindViews();

            // With no network nothing is requested, so the list stays empty and only the alert is
            // shown.
            if (NetworkCheck.CheckNetwork(mContext)) {
                getTagLineQuestions();
            } else
                Utils.showNetworkOfFAlert(mContext);

            mTaglineContainer.setLayoutManager(new LinearLayoutManager(mContext));
            mTaglineContainer.addItemDecoration(new VerticalSpaceItemDecoration(mContext.getResources()
                    .getDimensionPixelSize(R.dimen.padding)));

            questionsAdapter = new TagLineQuestionsAdapter();
            mTaglineContainer.setAdapter(questionsAdapter);


            mSaveBtn.setOnClickListener(v -> {
                // A visible progress bar means a request is still pending, so repeated taps return
                // here and at most one update is sent at a time.
                if (mProgressBar.getVisibility() == View.VISIBLE)
                    return;

                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(mProgressBar.getWindowToken(), 0);

                // The adapter tracks the chosen row; null means the user has not chosen any
                // tagline yet.
                TagLine_Question_Bo selectedQuestion = questionsAdapter.getSelQuestion();
                if (selectedQuestion == null) {
                    Utils.showToast(mContext, "Please choose one tagline and then answer.");
                    return;
                }

                // An answer is required only when the question has a non-empty hint message. For
                // example, hint "Your city" with answer "   " trims to length 0 and shows the
                // toast, while a question with a null or empty hint is saved with no answer.
                if ((selectedQuestion.getQuestionHintMessage() != null)
                        && (selectedQuestion.getQuestionHintMessage().length() > 0)
                        && (selectedQuestion.getAnswer() == null
                        || selectedQuestion.getAnswer().trim().length() == 0)) {
                    Utils.showToast(mContext, "Please answer the tagline.");
                    return;
                }

                if (NetworkCheck.CheckNetwork(mContext)) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    LoginMethods.callUpdateTagline(mContext, selectedQuestion,
                            status -> {

                                // The callback hides the progress bar before checking the status,
                                // so a failed save re-enables the button.
                                mProgressBar.setVisibility(View.GONE);

                                // The status is compared case-insensitively; any other status
                                // leaves the dialog open so the user can try again.
                                if (status.equalsIgnoreCase("success"))
                                    dismiss();

                            });
                } else
                    Utils.showNetworkOfFAlert(mContext);

            });

        } catch (Exception e) {
            // Any exception during setup is printed and swallowed, which can leave the dialog
            // shown but only partly wired.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated content; the close
     * view dismisses without saving.
     */
    private void bindViews() {
        mProgressBar = findViewById(R.id.progressBar);
        mTaglineContainer = findViewById(R.id.tagline_container);
        mSaveBtn = findViewById(R.id.saveBtn);

        findViewById(R.id.closeView).setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Methods to get tagline questions
     */
    private void getTagLineQuestions() {
        // Stays visible through both chained requests, so save is blocked until the earlier
        // tagline has been applied.
        mProgressBar.setVisibility(View.VISIBLE);

        LoginMethods.callGetTaglineQuestions(mContext,
                UservaluesModel.getLoginUserValues().getFkConferenceId(),
                UservaluesModel.getLoginUserValues().getUserId(),
                result -> {
                    mProgressBar.setVisibility(View.GONE);
                    if (result != null) {
                        // The result is cast unchecked to a question list.
                        mQuestions = (List<TagLine_Question_Bo>) result;
                        questionsAdapter.setQuestions(mQuestions);
                        // Requested only after the questions arrive, so the adapter already holds
                        // the list when the saved answer is applied to it.
                        previousSelectedTagLine();
                    }
                });

    }

    /**
     * Method to get previously selected tagline
     */
    private void previousSelectedTagLine() {
        mProgressBar.setVisibility(View.VISIBLE);

        LoginMethods.callGetTagline(mContext,
                UservaluesModel.getLoginUserValues().getFkConferenceId(),
                UservaluesModel.getLoginUserValues().getUserId(),
                result -> {
                    mProgressBar.setVisibility(View.GONE);
                    // The instanceof test alone also rejects null; any other result type is
                    // ignored and the list stays without a preselection.
                    if (result != null && result instanceof TagLine_Question_Bo)
                        questionsAdapter.setAnswer((TagLine_Question_Bo) result);
                });
    }

}
