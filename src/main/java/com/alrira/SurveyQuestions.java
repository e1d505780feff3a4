/*
 * Screen that loads a survey or evaluation from the server and lets the user step through its
 * questions. Callers set the static fields before launch: cmgFrom picks the theme, the header
 * text, the endpoint and where back leads, and surveyId, sessionId, title and sessiontitle feed
 * the request and the texts. onCreate finds the views, sets the titles, wires the two buttons and
 * starts the load. The response fills mQuestions, and SurveyMethods builds the form and moves
 * between questions using the shared answer list and its own static indexes. A conference survey
 * that returns a positive retVal ends the screen, and from login it also routes the user onward.
 */
package com.alrira;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.bo.SurveyQues_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.SurveyMethods;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.SurveyData;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SurveyQuestions extends BaseActivityForNoMenu {

    /**
     * Replaced as a whole by each parse, not filled in place; the click lambdas read the field
     * when tapped, so they always pass the latest list.
     */
    private ArrayList<SurveyQues_BO> mQuestions = new ArrayList<>();
    private TextView seek_title, session_titleTxt;
    public final static boolean touchEVent = true;
    private ProgressBar progressBar;
    private String lay_Name;
    /**
     * Same instance goes to both nextQuestion and previousQuestions, so moving forward and back
     * works on one shared set of answers.
     */
    private List<Map<Integer, SurveyData>> SurysDataList = new ArrayList<>();
    /**
     * Static, so these values outlive the activity and carry into the next launch unless reset;
     * cmgFrom is set back to "" on the back and login-finish paths for that reason.
     */
    public static int surveyId;
    public static String sessionId;
    public static String cmgFrom = "";
    public static String sessiontitle="";
    public static String LeadType="";
    /**
     * Used as the description text; setDesc trims it, so it must be non-null before onCreate, or
     * the catch there skips the button wiring and the load.
     */
    public static String title;
    public static String personQRCodeId="0";

    private TextView title__, disclaimerTextView, descTxt, readMore, readMoreDesclimer;
    private Button cancel, submit;
    boolean canAddtoList = false;

    /**
     * Order matters: the theme must be set before setContentView inflates the layout, and initUI
     * must run before any step that touches the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (!cmgFrom.equalsIgnoreCase("login"))
                setTheme(R.style.appAlertdialogTheme);
            setContentView(R.layout.surveyquestions);
            // Stretches the window to full width and height whatever theme was chosen above.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            initUI();
            setTitle();
            setDesc();
            CancelActions();
            submitSurvey();
            loadSurveys();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three cases: Notifications and scan just close; login ignores back entirely because neither
     * branch matches; any other origin resets state and reopens the Survey list.
     */
    @Override
    public void onBackPressed() {
        if (cmgFrom.equalsIgnoreCase("Notifications") || cmgFrom.equalsIgnoreCase("scan"))
            finish();
        else if (!cmgFrom.equalsIgnoreCase("login")) {
            stopSpeaker();
            mQuestions.clear();
            if (SurveyMethods.companyImagesView != null)
                SurveyMethods.companyImagesView.invalidate();
            // Cleared so a later launch from another screen does not reuse this origin.
            cmgFrom = "";
            startActivity(new Intent(this, Survey.class));
            finish();
        }
    }

    /**
     * Only the exact value "sessionsurvey" picks the session endpoint; the match is
     * case-sensitive, unlike the login checks elsewhere.
     */
    private void loadSurveys() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            if (cmgFrom.equals("sessionsurvey"))
                callGetConferenceSessionSurvey();
            else
                callGetConferenceSurvey();
        } else
            Utils.showNetworkOfFAlert(this);
    }

    /**
     * Next/Submit: sets isPrevious to true, then passes the current list, answers, views and ids
     * to SurveyMethods, which moves the form forward.
     */
    private void submitSurvey() {
        submit.setOnClickListener(v -> {
            SurveyMethods.isPrevious = true;
            SurveyMethods.nextQuestion(this, mQuestions, submit, SurysDataList, progressBar, canAddtoList, cancel
                    , seek_title, cmgFrom, surveyId, sessionId);
        });
    }

    /**
     * Previous: clears precsurveyData and sets isPrevious to false before nextQuestion runs, then
     * previousQuestions steps the form back on the same shared list and views.
     */
    private void CancelActions() {
        cancel.setOnClickListener(view -> {
            SurveyMethods.isPrevious = false;
            SurveyMethods.precsurveyData = null;
            SurveyMethods.nextQuestion(this, mQuestions, submit, SurysDataList, progressBar, canAddtoList, cancel
                    , seek_title, cmgFrom, surveyId, sessionId);
            SurveyMethods.previousQuestions(this, SurysDataList, mQuestions, seek_title, cancel, submit);

        });
    }

    /**
     * Runs once in onCreate and again after a conference response rewrites the static texts, so
     * they can appear after loading; each text is shown only when non-blank.
     */
    private void setDesc() {
        if (title.trim().length() > 0) {
            descTxt.setText(Utils.convertHTMLDescriptions(title));
            descTxt.setMovementMethod(LinkMovementMethod.getInstance());
            descTxt.setVisibility(View.VISIBLE);
            Utils.checkAndDisplayReadMore(this, readMore, descTxt);
        }
        if (sessiontitle.trim().length() > 0) {
            session_titleTxt.setText(Utils.convertHTMLTEXT(sessiontitle));
            session_titleTxt.setVisibility(View.VISIBLE);
            session_titleTxt.setTypeface(StaticData.typeface_bold);
        }
    }

    /**
     * The switch on cmgFrom is case-sensitive; "Notifications", "scan" and "login" share the tab
     * labels, and any other value, including "", uses the conference labels.
     */
    private void setTitle() {
        switch (cmgFrom) {
            case "sessionsurvey":
                setHeaderTitle(StringsModel.getStrings().optString(StringsModel.session_eval), StringsModel.getStrings().optString(StringsModel.session_survey));
                break;
            case "Notifications":
            case "scan":
            case "login":
                setHeaderTitle(StringsModel.getStrings().optString(StringsModel.tab_eval), StringsModel.getStrings().optString(StringsModel.tab_survey));
                break;
            default:
                setHeaderTitle(StringsModel.getStrings().optString(StringsModel.conf_eval), StringsModel.getStrings().optString(StringsModel.conf_survey));
                break;
        }
    }

    /**
     * The header text depends on the display name of tab id 7. Example: cmgFrom "scan" with a tab
     * name "Evaluations" contains "eval", so the header shows tab_eval, while the window title
     * below becomes conf_eval.
     */
    private void setHeaderTitle(String eval, String survey) {
        // bottom menu place id of the survey tab
        String surveyName = Utils.getTabDPNameById(7);
        // A null tab name counts as "not eval" and falls through to the survey wording.
        if (surveyName != null && surveyName.toLowerCase(Locale.getDefault()).contains("eval")) {
            title__.setText(eval);
        } else {
            title__.setText(survey);
        }
        // The activity title uses only session or conference strings; the tab strings never reach
        // it.
        if (cmgFrom.equals("sessionsurvey")) {
            if (surveyName != null && surveyName.toLowerCase(Locale.getDefault()).contains("eval")) {
                setTitle(StringsModel.getStrings().optString(StringsModel.session_eval));
            } else {
                setTitle(StringsModel.getStrings().optString(StringsModel.session_survey));
            }
        } else if (surveyName != null && surveyName.toLowerCase(Locale.getDefault()).contains("eval")) {
            setTitle(StringsModel.getStrings().optString(StringsModel.conf_eval));
        } else
            setTitle(StringsModel.getStrings().optString(StringsModel.conf_survey));
    }

    /**
     * The buttons start hidden and are shown only once questions arrive; the progress bar starts
     * at 1, and its max is set to the question count after loading.
     */
    private void initUI() {
        progressBar = findViewById(R.id.progressBar);
        progressBar.setProgress(1);
        seek_title = (TextView) findViewById(R.id.seek_title);
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard first, only if it is accepting text, so it is not left
                // open after finish.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isAcceptingText()) {
                    LinearLayout list_container = (LinearLayout) findViewById(R.id.listContainer);
                    imm.hideSoftInputFromWindow(list_container.getWindowToken(), 0);
                }
                finish();
            }
        });
        disclaimerTextView = (TextView) findViewById(R.id.disclaimerText);
        title__ = (TextView) findViewById(R.id.jujamatitle);
        descTxt = (TextView) findViewById(R.id.title);
        descTxt.setTypeface(StaticData.typeface_regular);
        readMore = (TextView) findViewById(R.id.read_more);
        readMoreDesclimer = (TextView) findViewById(R.id.read_more_desclimer);


        cancel = (Button) findViewById(R.id.cancel);
        cancel.setBackgroundResource(R.drawable.blue_button);
        cancel.setTextColor(ContextCompat.getColor(this, R.color.smallbutton_textcolor));
        cancel.setText(StringsModel.getStrings().optString(StringsModel.prev_btn));
        cancel.setTypeface(StaticData.typeface_bold);
        cancel.setVisibility(View.GONE);

        submit = (Button) findViewById(R.id.submit);
        submit.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));
        submit.setTypeface(StaticData.typeface_bold);
        submit.setVisibility(View.GONE);
        // Login opens without the header, and Previous stays hidden there.
        if (cmgFrom.equalsIgnoreCase("login")) {
            findViewById(R.id.header).setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        }
        session_titleTxt = (TextView) findViewById(R.id.sessiontitle);
        // These indexes are static in SurveyMethods, so they are reset to 1 here or the new form
        // would start where the last one stopped.
        SurveyMethods.Previous_Survey_Index = 1;
        SurveyMethods.survey_Index = 1;
    }

    private void callGetConferenceSurvey() {
        Utils.showProgessBar(this, true);
        // GET with the login user's conference and person ids plus the static surveyId; the
        // listener runs all the parsing and routing.
        RESTServiceCall.callGETMethod(this, "Survey/GetConferenceSurvey?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId="
                + UservaluesModel.getLoginUserValues().getUserId() + "&surveyId=" + surveyId, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject response) {
                try {
                    String disclamer = "", message = "";
                    int retVal = 0;
                    // Cleared before parsing, so an error or missing data leaves an empty list
                    // rather than old questions.
                    mQuestions.clear();
                    Utils.showProgessBar(SurveyQuestions.this, false);
                    // An error leaves retVal at 0 and the list empty, so the empty-list branch
                    // below also runs after this alert.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(SurveyQuestions.this, error);
                    } else {
                        JSONObject responseJson = response.optJSONObject("ResultData");
                        if (responseJson != null) {
                            disclamer = responseJson.optString("DisclaimerText");
                            message = responseJson.optString("DisplayMessage");
                            retVal = responseJson.optInt("retVal");
                            // Questions are replaced only when a Data array is present; otherwise
                            // the list stays empty.
                            if (responseJson.optJSONArray("Data") != null) {
                                mQuestions = SurveyMethods.pareseQuestions(responseJson);
                            }
                            if (responseJson.optJSONObject("dsData") != null) {
                                // The first row of dsData.Table2 overrides the static titles; JSON
                                // null becomes "" so setDesc can trim safely, and setDesc runs
                                // whenever dsData exists, even without rows.
                                JSONArray sessionDataArra = responseJson.optJSONObject("dsData").optJSONArray("Table2");
                                if (sessionDataArra != null && sessionDataArra.length() > 0) {
                                    JSONObject sessionData = sessionDataArra.optJSONObject(0);
                                    if (sessionData != null) {
                                        sessiontitle = sessionData.isNull("Title") ? "" : sessionData.optString("Title");
                                        title = sessionData.isNull("Description") ? "" : sessionData.optString("Description");
                                    }
                                }
                                setDesc();
                            }
                        }
                    }
                    // A positive retVal stops here and never builds the form; zero or negative
                    // values go on to the question check.
                    if (retVal > 0) {
                        if (cmgFrom.equalsIgnoreCase("login")) {
                            stopSpeaker();
                            mQuestions.clear();
                            if (SurveyMethods.companyImagesView != null)
                                SurveyMethods.companyImagesView.invalidate();
                            cmgFrom = "";
                            // Writes true under a key built from surveyId and the user id; commit
                            // writes at once, before the screen moves on.
                            SharedPreferences preferences = getSharedPreferences("postlogin_survey_prefs", MODE_PRIVATE);
                            preferences.edit().putBoolean(surveyId + UservaluesModel.getLoginUserValues().getUserId(), true).commit();
                            // Routing after a login survey, in priority order: interest editing
                            // when the settings require it and the user has not updated interests,
                            // then a pending push alert, then a default nav screen, then the menu
                            // the user came from, then the dashboard.
                            Push_alert_BO pushobj = (Push_alert_BO) getIntent().getSerializableExtra("PUSH_ALERT_BO");
                            if (UservaluesModel.getAppSettings() != null &&
                                    UservaluesModel.getAppSettings().isHasIntrestEditableCount() && UservaluesModel.getAppSettings().isInterestsMatching() && !UservaluesModel.getLoginUserValues().IsUserInterestsUpdated()) {
                                ManageInterests.cmgFrom = "login";
                                startActivity(new Intent(SurveyQuestions.this, ManageInterests.class).putExtra("PUSH_ALERT_BO", pushobj));
                                finish();
                                return;
                            }
                            if (pushobj != null) {
                                Utils.handleNotificationClick(SurveyQuestions.this, pushobj, true);
                                finish();
                                return;
                            }
                            // A blank value or "NA" means no default screen.
                            if (UservaluesModel.getAppSettings() != null &&
                                    UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0
                                    && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
                                Utils.launchDefNavScreen(SurveyQuestions.this, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings()
                                        .getDefaultNavScreen()));

                            } else {
                                String fromId = getIntent().getStringExtra("FROM_MENU_ID");
                                String title = getIntent().getStringExtra("FROM_MENU_TITLE");
                                if (title != null && title.length() > 0) {
                                    Utils.fromHybridLogin(SurveyQuestions.this, fromId, title);
                                } else
                                    startActivity(new Intent(SurveyQuestions.this, DashboardActivity.class).putExtra("isFromLogin", true));
                            }
                            finish();
                        } else {
                            MyAlertUtils.showInfoAlert(SurveyQuestions.this, StringsModel.getValue(StringsModel.alert_survey_already_taken), new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    onBackPressed();
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                        }
                        return;
                    }
                    // With one question the button reads Submit and Previous is hidden; with more
                    // it reads Next. Example: three questions give Next and a progress max of 3.
                    if (mQuestions.size() > 0) {
                        submit.setVisibility(View.VISIBLE);
                        if (mQuestions.size() == 1) {
                            submit.setText(StringsModel.getValue(StringsModel.submit_btn));
                            cancel.setVisibility(View.GONE);
                        } else submit.setText(StringsModel.getValue(StringsModel.next_btn));
                        if (disclamer != null && disclamer.trim().length() > 0) {
                            disclaimerTextView.setText(Utils.convertHTMLTEXT(disclamer));
                            disclaimerTextView.setVisibility(View.VISIBLE);
                            Utils.checkAndDisplayReadMore(SurveyQuestions.this, readMoreDesclimer, disclaimerTextView);
                        }
                        SurveyMethods.createDynamicForm(SurveyQuestions.this, null, seek_title, mQuestions);
                        progressBar.setMax(mQuestions.size());
                    } else {
                        // From login, an empty survey goes straight to the dashboard without
                        // writing the preference.
                        if (cmgFrom.equals("login")) {
                            startActivity(new Intent(SurveyQuestions.this, DashboardActivity.class).putExtra("isFromLogin", true));
                            finish();
                        } else if (message != null && message.length() > 0) {
                            MyAlertUtils.showInfoAlert(SurveyQuestions.this, message, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    onBackPressed();
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                        } else
                            Utils.showAlertDialog(SurveyQuestions.this, StringsModel.getStrings().optString(StringsModel.no_data_found));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void callGetConferenceSessionSurvey() {
        // The request goes through the SurveyMethods helper with this activity's sessionId; the
        // same listener shape handles the result.
        SurveyMethods.callGetConferenceSessionSurvey(this, sessionId, false, (error, response) -> {
            try {
                String message = "";
                int retVal = 0;
                mQuestions.clear();
                if (error != null && error.trim().length() > 0) {
                    Utils.showAlertDialog(this, error);
                } else {
                    JSONObject responseJson = response.optJSONObject("ResultData");
                    if (responseJson != null) {
                        // retVal defaults to 0 when missing, and surveyId is overwritten from the
                        // response so later nextQuestion calls carry the session survey's id.
                        retVal = responseJson.optInt("retVal", 0);
                        // Here DisclaimerText fills the disclaimer view, shortened with a resource
                        // line count, rather than going through checkAndDisplayReadMore.
                        message = responseJson.optString("DisclaimerText");
                        surveyId = responseJson.optInt("surveyId");
                        // Parsed whenever ResultData exists, with no check for a Data array,
                        // unlike the conference path.
                        mQuestions = SurveyMethods.pareseQuestions(responseJson);
                    }
                }
                // Any nonzero retVal, negative too, shows a toast and returns, leaving the buttons
                // hidden and no form built.
                if (retVal != 0) {
                    Utils.showToast(this, StringsModel.getValue(StringsModel.alert_eval_already_taken));
                    return;
                }
                if (mQuestions.size() > 0) {
                    submit.setVisibility(View.VISIBLE);
                    if (mQuestions.size() == 1) {
                        submit.setText(StringsModel.getValue(StringsModel.submit_btn));
                        cancel.setVisibility(View.GONE);
                    } else submit.setText(StringsModel.getValue(StringsModel.next_btn));
                    if (message != null && message.trim().length() > 0) {
                        disclaimerTextView.setText(Utils.convertHTMLTEXT(message));
                        Utils.makeTextViewResizable(disclaimerTextView, getResources().getInteger(R.integer.readmore_maxline_count), "..." + StringsModel.getValue(StringsModel.read_more), true,true);
                        disclaimerTextView.setVisibility(View.VISIBLE);
                    }
                    SurveyMethods.createDynamicForm(this, null, seek_title, mQuestions);
                    progressBar.setMax(mQuestions.size());
                } else {
                    // No questions shows no_data_found, and OK runs onBackPressed.
                    MyAlertUtils.showInfoAlert(this, StringsModel.getValue(StringsModel.no_data_found), new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            onBackPressed();
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void stopSpeaker() {

    }
}
