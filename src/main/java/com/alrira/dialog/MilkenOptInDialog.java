/*
 * Full-screen opt-in dialog where the logged-in user picks a tagline question, answers it when
 * required, and saves through LoginMethods. The intro text comes from entries 1 and 4 of strList.
 * Tagline questions load asynchronously into TagLineQuestionsAdapter. The timezone controls start
 * hidden, so Save skips the timezone check unless they are shown. On a "success" status, the
 * chosen timezone, if any, is copied into the login user values, the AsyncDoneListener receives
 * the status and the dialog closes; pressing Back reports "failure" instead.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.adapter.TagLineQuestionsAdapter;
import com.alrira.bo.TagLine_Question_Bo;
import com.alrira.bo.Timezone_Bo;
import com.alrira.endpoints.LoginMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.alrira.view.utils.VerticalSpaceItemDecoration;

import java.util.List;

import alrira.com.R;

public class MilkenOptInDialog extends AppCompatDialog {

    private Context mContext;
    private List<Timezone_Bo> mTimeZones;

    ProgressBar mProgressBar;
    AppCompatTextView mOptInToNetworkingTxt;
    RecyclerView mTaglineContainer;
    AppCompatTextView mTimezoneSpinner, mTimezoneHintTxt, mTimezoneTxt;
    AppCompatButton mSaveBtn;

    private List<TagLine_Question_Bo> mQuestions;
    private TagLineQuestionsAdapter questionsAdapter;

    /**
     * Stays null until a timezone is chosen, and is then passed to the save call as it stands.
     */
    private Timezone_Bo selTimezone;

    /**
     * Text entries from the caller; only index 1, the main intro, and index 4, an optional extra
     * paragraph, are read.
     */
    String[] strList;
    AsyncDoneListener listener;

    public MilkenOptInDialog(Context context, String[] strList, AsyncDoneListener asynListener) {
        super(context);
        this.mContext = context;
        this.strList = strList;
        this.listener = asynListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.dialog_milken_optin);
            getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            bindViews();

            // All three timezone views start hidden, so the timezone part of the Save check never
            // blocks while they stay gone.
            mTimezoneSpinner.setVisibility(View.GONE);
            mTimezoneTxt.setVisibility(View.GONE);
            mTimezoneHintTxt.setVisibility(View.GONE);


            if (NetworkCheck.CheckNetwork(mContext)) {
                getTagLineQuestions();
            } else {
                Utils.showNetworkOfFAlert(mContext);
            }

            // The list and adapter are set up here; questions are handed to the adapter when the
            // load callback arrives.
            mTaglineContainer.setLayoutManager(new LinearLayoutManager(mContext));
            mTaglineContainer.addItemDecoration(new VerticalSpaceItemDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.padding)));
            questionsAdapter = new TagLineQuestionsAdapter();
            mTaglineContainer.setAdapter(questionsAdapter);

            mTimezoneSpinner.setOnClickListener(v -> openTimeZoneDialog());

            mSaveBtn.setOnClickListener(v -> {
                // The visible progress bar marks a save in flight, so repeated taps are ignored
                // until the server answers.
                if (mProgressBar.getVisibility() == View.VISIBLE) {
                    return;
                }
                TagLine_Question_Bo selQuestion = questionsAdapter.getSelQuestion();
                if (selQuestion == null) {
                    Utils.showToast(mContext, "Please choose one tagline and then answer.");
                    return;
                } else {
                    // An answer is required only when the chosen question has a non-empty hint
                    // message; questions without one can be saved unanswered.
                    if (selQuestion.getQuestionHintMessage() != null && selQuestion.getQuestionHintMessage().length() > 0) {
                        if (selQuestion.getAnswer() == null || selQuestion.getAnswer().trim().length() == 0) {
                            Utils.showToast(mContext, "Please answer the tagline.");
                            return;
                        }
                    }
                }
                // A timezone is required only while its spinner is visible.
                if (mTimezoneSpinner.getVisibility() == View.VISIBLE && selTimezone == null) {
                    Utils.showToast(mContext, "Please select your timezone.");
                    return;
                } else {
                    if (NetworkCheck.CheckNetwork(mContext)) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        LoginMethods.callUpdateConfirmation_Milken(mContext, false, selQuestion, selTimezone, status -> {
                            mProgressBar.setVisibility(View.GONE);
                            // Only a "success" status, in any case, closes the dialog; any other
                            // status just hides the progress bar, so the user can try again.
                            if (status.equalsIgnoreCase("success")) {
                                // Copies the new timezone into the shared login values so the rest
                                // of the app sees it without reloading; with no timezone chosen,
                                // the stored values are left unchanged.
                                if(selTimezone != null){
                                    UservaluesModel.getLoginUserValues().personTimeZone = selTimezone.getDisplayName();
                                    UservaluesModel.getLoginUserValues().personTimeZoneId = selTimezone.getId() + "";
                                }
                                listener.onComplete(status);
                                dismiss();
                            }
                        });
                    } else {
                        Utils.showNetworkOfFAlert(mContext);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Reports "failure" before closing, so the caller gets an outcome whether the user saves
        // or backs out.
        listener.onComplete("failure");
        super.onBackPressed();
    }

    private void bindViews() {
        mProgressBar = findViewById(R.id.progressBar);

        mOptInToNetworkingTxt = findViewById(R.id.opt_in_to_networking_txt);
        mTaglineContainer = findViewById(R.id.tagline_container);
        mTimezoneSpinner = findViewById(R.id.timezoneSpinner);
        mSaveBtn = findViewById(R.id.saveBtn);
        mTimezoneTxt = findViewById(R.id.timezone_txt);

        mTimezoneHintTxt = findViewById(R.id.timezone_hint_txt);
        mTimezoneHintTxt.setText(Utils.convertHTMLTEXT(mContext.getString(R.string.milken_timezone_hint_msg)));

        // Index 1 is shown only when the array has at least two entries. Index 4 is appended after
        // a blank line only when it exists and is longer than one character; for example, a
        // five-entry array whose last entry is "." adds nothing.
        if (strList.length > 1) {
            mOptInToNetworkingTxt.setText(Utils.convertHTMLTEXT(strList[1]));
        }
        if (strList.length > 4 && strList[4].length() > 1) {
            mOptInToNetworkingTxt.append("\n\n" + Utils.convertHTMLTEXT(strList[4]));
        }
    }

    private void getTagLineQuestions() {
        // Loads questions for the logged-in user's conference and user id; a null result leaves
        // the adapter as it was.
        LoginMethods.callGetTaglineQuestions(mContext, UservaluesModel.getLoginUserValues().getFkConferenceId(), UservaluesModel.getLoginUserValues().getUserId(), result -> {
            if (result != null) {
                mQuestions = (List<TagLine_Question_Bo>) result;
                questionsAdapter.setQuestions(mQuestions);
            }
        });
    }

    private void getTimezones() {
        LoginMethods.callGetTimeZones(mContext, result -> {
            if (result != null) {
                mTimeZones = (List<Timezone_Bo>) result;
                for (Timezone_Bo timezone : mTimeZones) {
                    if (timezone.getId() == 88) {
                        selTimezone = timezone;
                        break;
                    }
                }
                bindTimeZones();
            }
        });
    }

    /**
     * Shows the standard name of the chosen timezone; with nothing chosen, the spinner text is
     * left unchanged.
     */
    private void bindTimeZones() {
        if (selTimezone != null) {
            mTimezoneSpinner.setText(selTimezone.getStandardName());
        }
    }

    /**
     * Opens the picker with the current choice and the loaded list; a null result, or a result
     * that is not a Timezone_Bo, leaves the choice unchanged.
     */
    private void openTimeZoneDialog() {
        SelectTimezoneDialog timezoneDialog = new SelectTimezoneDialog(mContext, selTimezone, mTimeZones, result -> {
            if (result != null && result instanceof Timezone_Bo) {
                selTimezone = (Timezone_Bo) result;

                bindTimeZones();
            }
        });
        timezoneDialog.show();
    }

}
