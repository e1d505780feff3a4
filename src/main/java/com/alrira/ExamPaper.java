/*
 * Runs a timed exam screen in one of two modes, chosen by static fields set before the activity
 * starts: every question on one scrolling form, or one question fetched per request. onCreate
 * wires the views and loads questions through getAllQuestions or getOneByOneQuestion. Those build
 * radio groups whose button ids are the option ids and whose question text ids are the question
 * ids, so the answer XML can be read straight from the views. Answers are posted by
 * updateUserResponseAllQuestion or updateUserResponseOneByOneQuestion, and their callbacks call
 * finishExamTask, which hands the results to ExamResult's static fields and leaves the screen. A
 * shared MyCountDownTimer submits when time runs out, or defers that to onResume if the screen is
 * not showing.
 */
package com.alrira;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.bo.ExamResultBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamPaper extends BaseActivityForNoMenu {
	/**
	 * Exam id sent with every question, answer and result request; it is static, so it must be set
	 * before this activity starts.
	 */
	static int examId =0;
	 /**
	  * Set only in one-by-one mode, once an answer has actually been posted; reaching the end
	  * without it blocks finishing.
	  */
	 boolean answeredAtLeastOneQuestion = false;
	private CountDownTimer countDownTimer;	
	/**
	 * 1-based position of the question shown in one-by-one mode. Next and Previous change it
	 * before fetching, and it is stepped back when a network check fails, so the counter stays on
	 * the question on screen.
	 */
	private int presentQuestion = 1;	
	/**
	 * Question text keyed by question id for the all-questions form; LinkedHashMap keeps the
	 * server order, which sets the displayed numbering.
	 */
	private LinkedHashMap<Integer, String> dynamicQuestionsMap = new LinkedHashMap<Integer, String>();
	/**
	 * Option lists keyed by question id, filled by both loaders and emptied by ClearAll.
	 */
	private LinkedHashMap<Integer, ArrayList<AnswersBO>> dynamicAnswerssMap = new LinkedHashMap<Integer, ArrayList<AnswersBO>>();

	private TextView subjectName;
	private TextView question;
	private TextView queNumberText;
	private ImageView backButton;
	private TextView descText;
	private TextView readMore;
	private RadioGroup options;
	private Button next;
	private Button previous;
	/**
	 * Total used to decide when Next means finish; in one-by-one mode finishing happens when
	 * presentQuestion passes it by one.
	 */
	static int totalNumberofQuestions;
	private TextView timeElapsed;
	static String subjectString, desc, logo;
	/**
	 * Starts as the exam length in minutes (0 means untimed and hides the clock), but onTick
	 * overwrites it with the seconds remaining, so later timer rebuilds treat it as seconds.
	 */
	static int timeString;
	private ScrollView dynamicLayout;
	private ScrollView staticLayout;
	private ProgressBar progressBar;
	/**
	 * True selects the single-form mode with one Submit button; false selects one-by-one paging.
	 */
	static boolean canDisplayAllQuestions;
	/**
	 * Tracks whether countDownTimer is running, so each navigation path cancels it and the next
	 * loaded question restarts it from the remaining time.
	 */
	private boolean timerHasStarted = false;
	/**
	 * Tick period of one second, which drives the once-a-second clock text in onTick.
	 */
	private final long interval = 1 * 1000;
	/**
	 * True between onResume and onStop; lets onFinish tell whether it can submit now or must leave
	 * the work to onResume.
	 */
	private boolean isInSameScreen = false;
	/**
	 * Set when the timer ends while the screen is hidden, so onResume submits on return.
	 */
	private boolean isTimerCompleted = false;
	/**
	 * Text and id of the last question parsed by getOneByOneQuestion; the render step reads them
	 * even if the request failed, so the previous question stays on screen.
	 */
	String Question = "";
	String QuestionId = "";
	String attempedQuestions = "";
	/**
	 * Result summary fields filled by finishExamTask from the server and copied into ExamResult
	 * before the screen changes.
	 */
	String examdate;
	String maxQuestions;
	String correctAnswers;
	int score;
	String title;
	int maxMarks;
	String percentageOfMarks;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(ExamPaper.this);
		try {
			setContentView(R.layout.exampaper);
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			TextView alrira_title = (TextView) findViewById(R.id.jujamatitle);
			alrira_title.setText(StringsModel.getStrings().optString(StringsModel.exam_paper_title));	
			new TrackDetails(this,"TestPaper");
			subjectName = (TextView) findViewById(R.id.testtitle);
			descText = (TextView) findViewById(R.id.desc);
			readMore=(TextView)findViewById(R.id.read_more);
			subjectName.setTypeface(StaticData.typeface_bold);
			
			descText.setTypeface(StaticData.typeface_regular);
			subjectName.setText(Utils.convertHTMLTEXT(subjectString));
			
			
			// desc must be non-null here; an empty string hides the description instead of showing
			// a blank line.
			if (desc.length() > 0) {
				descText.setText(Utils.convertHTMLTEXT(desc));
				Utils.checkAndDisplayReadMore(this, readMore, descText);
			} else {
				descText.setVisibility(View.GONE);
			}
			ImageView logoView = (ImageView) findViewById(R.id.logo);
			if (logo != null && logo.trim().length() > 0) {
				MyImageUtils.loadImage(this, logo.trim(), R.drawable.nologo2, logoView);
			} else {
				logoView.setVisibility(View.GONE);
			}

			timeElapsed = (TextView) findViewById(R.id.timeelapsed);
			if (timeString == 0) {
				timeElapsed.setVisibility(View.GONE);
			}
			question = (TextView) findViewById(R.id.question);
			backButton = (ImageView) findViewById(R.id.closeView);
			options = (RadioGroup) findViewById(R.id.options);

			dynamicLayout = (ScrollView) findViewById(R.id.dynamiclayout);
			staticLayout = (ScrollView) findViewById(R.id.staticlayout);

			previous = (Button) findViewById(R.id.previous);
			previous.setText(StringsModel.getStrings().optString(StringsModel.previous_btn));
			next = (Button) findViewById(R.id.next);
			next.setText(StringsModel.getStrings().optString(StringsModel.next_btn));
			previous.setTypeface(StaticData.typeface_bold);
			next.setTypeface(StaticData.typeface_bold);
			
			queNumberText = (TextView) findViewById(R.id.seek_title);
			progressBar = (ProgressBar) findViewById(R.id.progressBar);

			// The mode flag sets which scroll view is visible and which loader runs; in
			// single-form mode Next becomes the Submit button and Previous is hidden.
			if (canDisplayAllQuestions) {

				dynamicLayout.setVisibility(View.VISIBLE);
				staticLayout.setVisibility(View.GONE);

				previous.setVisibility(View.GONE);
				next.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));
				next.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				next.setVisibility(View.VISIBLE);
				if (NetworkCheck.CheckNetwork(getApplicationContext())) {
					getAllQuestions();
				} else {
					Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
				}
			} else {
				dynamicLayout.setVisibility(View.GONE);
				staticLayout.setVisibility(View.VISIBLE);
				previous.setVisibility(View.VISIBLE);
				next.setVisibility(View.VISIBLE);
				if (NetworkCheck.CheckNetwork(getApplicationContext())) {
					getOneByOneQuestion();
				} else {
					Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
				}
			}
			backButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			previous.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Stops the running timer before fetching the previous question; the fetch
					// rebuilds it from the seconds left in timeString, so the countdown carries on
					// instead of resetting.
					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
						presentQuestion--;
						if (timerHasStarted) {
							if (countDownTimer != null)
								countDownTimer.cancel();
							countDownTimer = null;
							timerHasStarted = false;
						}
						getOneByOneQuestion();
					} else {
						Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
					}
				}
			});

			next.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Single-form submit: walks the form built by getAllQuestions, where each
					// question TextView (id = question id) is followed by its RadioGroup (checked
					// id = option id), and builds one XML block, e.g. user 7, question 12, option
					// 45 gives <Option PersonId="7" QuestionId="12" OptionId="45" />.
					if (canDisplayAllQuestions) {
						StringBuffer options = new StringBuffer();
						options.append("<Exam><Options>");
						for (int i = 0; i < dynamicLayout.getChildCount(); i++) {
							View layout = dynamicLayout.getChildAt(i);
							if (layout instanceof LinearLayout) {
								LinearLayout linearLayout = (LinearLayout) layout;
								String queId = "";
								for (int j = 0; j < linearLayout.getChildCount(); j++) {
									// Matching on the class name works because TextView and
									// RadioGroup are the only direct children the form builder
									// adds, and a RadioButton's class name does not contain either
									// string.
									if (linearLayout.getChildAt(j).getClass().toString().contains("android.widget.TextView")) {
										queId = String.valueOf(linearLayout.getChildAt(j).getId());
									} else if (linearLayout.getChildAt(j).getClass().toString().contains("android.widget.RadioGroup")) {
										RadioGroup optionsGroup = (RadioGroup) linearLayout.getChildAt(j);
										if (optionsGroup.getCheckedRadioButtonId() != -1) {
											options.append("<Option PersonId=\"" + Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()) + "\" QuestionId=\"" + queId + "\" OptionId=\"" + optionsGroup.getCheckedRadioButtonId() + "\" />");
										} else {
											// The first unanswered question stops the whole submit
											// with a toast; nothing is sent and the timer keeps
											// running.
											Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.alert_fill_all_details));
											return;
										}
									}
								}
							}
						}
						options.append("</Options></Exam>");
						// The timer is stopped only when the network is up, so a failed submit
						// attempt leaves the countdown running.
						if (timerHasStarted && NetworkCheck.CheckNetwork(getApplicationContext())) {
							if (countDownTimer != null)
								countDownTimer.cancel();
							countDownTimer = null;
							timerHasStarted = false;
						}
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							updateUserResponseAllQuestion(options.toString());

						} else {
							Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
						}
						return;
					}

					// One-by-one mode advances the counter first; every branch below either
					// fetches, finishes or steps it back. Example: with 5 questions, pressing Next
					// on question 5 makes it 6, so 5 == 6 - 1 selects the finishing branch.
					presentQuestion++;
					// A checked option is posted at once; the post's callback then decides whether
					// to fetch the next question or finish, so nothing else happens here after the
					// call.
					if (options.getCheckedRadioButtonId() != -1) {

						if (timerHasStarted) {
							if (countDownTimer != null)
								countDownTimer.cancel();
							countDownTimer = null;
							timerHasStarted = false;
						}
						answeredAtLeastOneQuestion = true;
						StringBuffer options1 = new StringBuffer();
						options1.append("<Exam><Options>");
						// question's view id was set to the current question id when the question
						// was rendered, so it identifies what is being answered.
						options1.append("<Option PersonId=\"" + Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()) + "\" QuestionId=\"" + question.getId() + "\" OptionId=\"" + options.getCheckedRadioButtonId() + "\" />");
						options1.append("</Options></Exam>");
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							updateUserResponseOneByOneQuestion(options1.toString(), question.getId());
						} else {
							presentQuestion--;
							Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
						}
					} else {
						// No option chosen: past the last question this finishes the exam, but
						// only if some earlier answer was posted; otherwise the question is
						// skipped without posting anything.
						if (totalNumberofQuestions == (presentQuestion - 1)) {
							if (!answeredAtLeastOneQuestion) {
								presentQuestion--;
								Utils.showAlertDialog(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.plz_ans_the_que_to_continue));
							} else {
								if (timerHasStarted) {
									if (countDownTimer != null)
										countDownTimer.cancel();
									countDownTimer = null;
									timerHasStarted = false;
								}
								if (NetworkCheck.CheckNetwork(getApplicationContext())) {
									finishExamTask();
								} else {
									presentQuestion--;
									Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
								}
							}

						} else {
							if (timerHasStarted) {
								if (countDownTimer != null)
									countDownTimer.cancel();
								countDownTimer = null;
								timerHasStarted = false;
							}
							if (NetworkCheck.CheckNetwork(getApplicationContext())) {
								getOneByOneQuestion();
							} else {
								presentQuestion--;
								Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
							}

						}
					}
				}

			});

			// First timer is built from minutes (for example 30 gives 1,800,000 ms). It is not
			// started here; the first loaded question starts it.
			countDownTimer = new MyCountDownTimer(timeString * 60 * 1000, interval);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds one answer option: its id, which becomes the RadioButton id, its text, and in
	 * one-by-one mode the option the user already chose for that question.
	 */
	class AnswersBO {
		int answerId;
		String answerString;
		int AnsweredOption;

		public int getAnsweredOption() {
			return AnsweredOption;
		}

		public void setAnsweredOption(int answeredOption) {
			AnsweredOption = answeredOption;
		}

		public String getAnswerString() {
			return answerString;
		}

		public void setAnswerString(String answerString) {
			this.answerString = answerString;
		}

		public int getAnswerId() {
			return answerId;
		}

		public void setAnswerId(int answerId) {
			this.answerId = answerId;
		}

	}

	/**
	 * Empties both question maps so no stale questions remain when the screen is left.
	 */
	public void ClearAll() {
		dynamicQuestionsMap.clear();
		dynamicAnswerssMap.clear();
	}

	
	

	/**
	 * Loads every question and option in one GET, then builds the whole form inside dynamicLayout
	 * and starts the timer.
	 */
	private void getAllQuestions() {
		Utils.showProgessBar(this, true);
		RESTServiceCall.callGETMethod(ExamPaper.this, "Exam/GetExamQuestions?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&examId=" + examId, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String string, JSONObject result) {
				Utils.showProgessBar(ExamPaper.this, false);
				try {
					// A non-empty string is an error message from the call; it is shown, but the
					// render block below still runs with whatever the maps hold.
					if (string != null && string.trim().length() > 0) {
						Utils.showAlertDialog(ExamPaper.this, string);
					}else if(result!=null){
						JSONObject results = result.optJSONObject("ResultData");
						
						if(results!=null && results.optString("Data")!=null){
							ArrayList<AnswersBO> Options2 = new ArrayList<AnswersBO>();
							
							JSONObject data = results.getJSONObject("Data");
							JSONArray QuestionsArray = data.getJSONArray("ExamQuestions");
							for (int i = 0; i < QuestionsArray.length(); i++) {
								JSONObject resobj = QuestionsArray.optJSONObject(i);
								dynamicQuestionsMap.put(resobj.optInt("QuestionId"), resobj.optString("Question"));

							}
							// Options are grouped into lists by question id. A new list starts
							// only when a question id is first seen, so this relies on the server
							// sending each question's options together.
							JSONArray answers = data.getJSONArray("ExamQuestionOptions");
							for (int i = 0; i < answers.length(); i++) {
								JSONObject answerModel = answers.optJSONObject(i);
								if (!dynamicAnswerssMap.containsKey(answerModel.optInt("QuestionId"))) {
									Options2 = new ArrayList<ExamPaper.AnswersBO>();
								}

								AnswersBO bo = new AnswersBO();
								// Option ids of zero or below are stored as 0 and become
								// RadioButton id 0.
								if (answerModel.optInt("OptionId") > 0) {
									bo.setAnswerId(answerModel.optInt("OptionId"));
								} else {
									bo.setAnswerId(0);
								}
								bo.setAnswerString(answerModel.optString("OptionText"));
								Options2.add(bo);
								dynamicAnswerssMap.put(answerModel.optInt("QuestionId"), Options2);
							}
						}
					
					}	
					
					// print all questions and options
					try {
						LinearLayout linearLayout = new LinearLayout(ExamPaper.this);
						linearLayout.setOrientation(LinearLayout.VERTICAL);
						linearLayout.setPadding(16, 0, 16, 0);
						linearLayout.removeAllViews();
						Set<Integer> keySet = dynamicQuestionsMap.keySet();
						int i = 1;
						for (Iterator<Integer> iterator = keySet.iterator(); iterator.hasNext();) {
							Integer key = iterator.next();
							String string2 = dynamicQuestionsMap.get(key);
							TextView queText = new TextView(ExamPaper.this);
							queText.setText(i + ") " + string2);
							queText.setId(key);
							queText.setTypeface(StaticData.typeface_bold);
							queText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
							queText.setTextColor(ContextCompat.getColor(ExamPaper.this, R.color.slate));
							LinearLayout.LayoutParams queParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							queParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.padding_double), 0, 0);
							queText.setLayoutParams(queParams);

							// Each question needs an entry in the options map; a question with no
							// options gives null here, and the catch below then stops building the
							// form.
							ArrayList<AnswersBO> ansBo = dynamicAnswerssMap.get(key);
							RadioGroup options = new RadioGroup(ExamPaper.this);
							LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							params1.setMargins(getResources().getDimensionPixelSize(R.dimen.padding_double), getResources().getDimensionPixelSize(R.dimen.padding_double),getResources().getDimensionPixelSize(R.dimen.padding_double),0);
							options.setLayoutParams(params1);

							View dividerView = new View(ExamPaper.this);
							dividerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
							dividerView.setBackgroundColor(ContextCompat.getColor(ExamPaper.this, R.color.gray));
							options.addView(dividerView);
							for (int j = 0; j < ansBo.size(); j++) {
								RadioButton rb = new RadioButton(ExamPaper.this);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
								rb.setId(ansBo.get(j).getAnswerId());
								rb.setText(ansBo.get(j).getAnswerString());
								rb.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
								rb.setTextColor(ContextCompat.getColor(ExamPaper.this, R.color.slate));
								params.setMargins(getResources().getDimensionPixelSize(R.dimen.padding_double), getResources().getDimensionPixelSize(R.dimen.padding_double),getResources().getDimensionPixelSize(R.dimen.padding_double),0);
								rb.setLayoutParams(params);
								// Flips the radio button's layout direction when Utils.hasKitkat()
								// is true, so the mark sits at the opposite end while the text
								// stays left-aligned.
								if (Utils.hasKitkat())
									rb.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
								rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
								rb.setTypeface(StaticData.typeface_regular);
								options.addView(rb);
								View optionsBetweenView = new View(ExamPaper.this);
								optionsBetweenView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
								optionsBetweenView.setBackgroundColor(ContextCompat.getColor(ExamPaper.this, R.color.gray));
								options.addView(optionsBetweenView);

							}

							linearLayout.addView(queText);
							linearLayout.addView(options);
							i++;
						}

						// ScrollView accepts a single child, so the whole form goes in as one
						// layout.
						dynamicLayout.addView(linearLayout);
						// Starts the countdown only for timed exams; a timer nulled by an earlier
						// cancel is rebuilt from timeString read as seconds.
						if (timeString > 0) {
							if (!timerHasStarted) {
								if (countDownTimer == null)
									countDownTimer = new MyCountDownTimer(timeString * 1000, interval);
								countDownTimer.start();
								timerHasStarted = true;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Fetches the question at presentQuestion along with its options and any option the user
	 * already chose, then re-renders the fixed question view and restarts the timer.
	 */
	private void getOneByOneQuestion() {
		Utils.showProgessBar(this, true);
		// A builder with only query parameters yields just an encoded query string starting with
		// "?", which is appended to the endpoint path.
		Uri.Builder uri = new Uri.Builder();
		uri.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		uri.appendQueryParameter("questionNumber", String.valueOf(presentQuestion));
		uri.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		uri.appendQueryParameter("examId", String.valueOf(examId));
		RESTServiceCall.callGETMethod(ExamPaper.this, "Exam/GetExamQuestionByQuestion" + uri.toString(), null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String string, JSONObject result) {
				
				Utils.showProgessBar(ExamPaper.this, false);
				try {
					if (string != null && string.trim().length() > 0) {
						Utils.showAlertDialog(ExamPaper.this, string);
					} else if(result!=null){
						JSONObject results = result.optJSONObject("ResultData");	
						
						if(results!=null && results.optString("Data")!=null){
							ArrayList<AnswersBO> Options2 = new ArrayList<AnswersBO>();
							
							JSONObject data = results.getJSONObject("Data");
							JSONArray QuestionsArray = data.getJSONArray("ExamQuestions");
							// Each array element carries the question together with one option, so
							// the question text and id come from the last element while every
							// option is collected into the same list.
							for (int i = 0; i < QuestionsArray.length(); i++) {
								if (QuestionsArray.getJSONObject(i) != null) {
									JSONObject object = QuestionsArray.getJSONObject(i);
									Question = object.optString("Question");
									QuestionId = object.optString("QuestionId").trim();
									// A blank question id falls back to "0" so the parseInt calls
									// here and during rendering do not fail.
									if(QuestionId.trim().length()==0){
										QuestionId="0";
									}
									AnswersBO bo = new AnswersBO();
									if(object.optString("OptionId").trim().length()==0){
										bo.setAnswerId(0);
									}else{
										bo.setAnswerId(Integer.parseInt(object.optString("OptionId").trim()));	
									}
									
									bo.setAnswerString(object.optString("OptionText"));
									if(object.optString("AnsweredOption").trim().length()==0){
										bo.setAnsweredOption(0);
									}else{
										bo.setAnsweredOption(Integer.parseInt(object.optString("AnsweredOption").trim()));
									}
									Options2.add(bo);
									// Replaces the list for this question id on each call, so a
									// refetched question does not keep duplicate options.
									dynamicAnswerssMap.put(Integer.parseInt(QuestionId), Options2);

								}

							}
						}
						
					}
				} catch (Exception e) {

					e.printStackTrace();
				} finally {
					// Rendering runs in finally, so labels, progress and options update even after
					// an error message or a parse failure.
					try {
						progressBar.setMax(totalNumberofQuestions);
						progressBar.setProgress(presentQuestion);
						ArrayList<Object> queNumber = new ArrayList<Object>();
						queNumber.add(presentQuestion);
						queNumber.add(totalNumberofQuestions);
						// Fills the localized "question X of total" pattern with presentQuestion
						// and totalNumberofQuestions, for example 3 and 10.
						queNumberText.setText(String.format(StringsModel.getValue(StringsModel.question_number_of_total), queNumber.toArray()));
						// question number checking
						if (totalNumberofQuestions == presentQuestion) {
							next.setText(StringsModel.getStrings().optString(StringsModel.finish));
							next.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
							next.setVisibility(View.VISIBLE);
							if (totalNumberofQuestions != 1) {
								previous.setVisibility(View.VISIBLE);
							} else {
								previous.setVisibility(View.GONE);
							}
						} else {
							if (presentQuestion == 1) {
								next.setText(StringsModel.getStrings().optString(StringsModel.next));
								next.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_media_ff, 0);
								previous.setVisibility(View.GONE);
								next.setVisibility(View.VISIBLE);
							} else if (totalNumberofQuestions == 1 && (presentQuestion == 1)) {
								next.setText(StringsModel.getStrings().optString(StringsModel.finish));
								next.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
								next.setVisibility(View.VISIBLE);
								previous.setVisibility(View.GONE);
							} else {
								next.setText(StringsModel.getStrings().optString(StringsModel.next));
								next.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_media_ff, 0);
								next.setVisibility(View.VISIBLE);
								previous.setVisibility(View.VISIBLE);
							}
						}

						// Clears the old buttons and the old selection before adding the new
						// options, so a selection from the previous question cannot carry over.
						options.removeAllViews();
						options.check(-1);
						options.invalidate();

						question.setText(presentQuestion + ") " + Question);
						// The question view's id is set to the question id so the Next handler can
						// send it with the chosen option.
						question.setId(Integer.parseInt(QuestionId.trim()));
						ArrayList<AnswersBO> ansBo = dynamicAnswerssMap.get(Integer.parseInt(QuestionId.trim()));

						View dividerView = new View(ExamPaper.this);
						dividerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
						dividerView.setBackgroundColor(ContextCompat.getColor(ExamPaper.this, R.color.gray));
						options.addView(dividerView);
						for (int j = 0; j < ansBo.size(); j++) {
							RadioButton rb = new RadioButton(ExamPaper.this);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							rb.setId(ansBo.get(j).getAnswerId());
							rb.setText(ansBo.get(j).getAnswerString());
							rb.setTextColor(ContextCompat.getColor(ExamPaper.this, R.color.slate));
							rb.setTypeface(StaticData.typeface_regular);
							rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
							params.setMargins(getResources().getDimensionPixelSize(R.dimen.padding_double), getResources().getDimensionPixelSize(R.dimen.padding_double), getResources().getDimensionPixelSize(R.dimen.padding_double), 0);
							rb.setLayoutParams(params);
							if (Utils.hasKitkat())
								rb.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
							rb.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
							//to mark answer that selected
							if(ansBo.get(j).getAnswerId()==ansBo.get(j).getAnsweredOption()){
								rb.setChecked(true);
							}else{
								rb.setChecked(false);
							}
							options.addView(rb);
							View optionsBetweenView = new View(ExamPaper.this);
							optionsBetweenView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
							optionsBetweenView.setBackgroundColor(ContextCompat.getColor(ExamPaper.this, R.color.gray));
							options.addView(optionsBetweenView);
						}

						// Timer code
						if (timeString > 0) {
							if (!timerHasStarted) {
								if (countDownTimer == null)
									countDownTimer = new MyCountDownTimer(timeString * 1000, interval);
								countDownTimer.start();
								timerHasStarted = true;
							}
						}
					} catch (Exception e) {

						e.printStackTrace();
					}
				}

			}
		});
	}

	/**
	 * Countdown that shows the remaining time once per interval and submits the exam when time
	 * runs out.
	 */
	public class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {
			// Submits at once only while the screen is showing; otherwise it sets the flag that
			// onResume checks.
			if (isInSameScreen) {
				performOnFinished();
			} else {
				isTimerCompleted = true;
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Keeps the seconds left in the shared static so a rebuilt timer resumes from here.
			// Example: 3,725,000 ms gives 3725 s, which is 1 h, 2 min and 5 s, shown as "01 : 02 :
			// 05".
			timeString = (int) (millisUntilFinished / 1000);
			int hours = (int) ((millisUntilFinished / 1000) / 3600);
			int minutes = (int) (((millisUntilFinished / 1000) / 60) % 60);
			int seconds = (int) ((millisUntilFinished / 1000) % 60);
			timeElapsed.setText("" + (hours < 10 ? "0" + hours : hours) + " : " + (minutes < 10 ? "0" + minutes : minutes) + " : " + (seconds < 10 ? "0" + seconds : seconds));
		}
	}

	/**
	 * Posts a single answer for question qid, then continues the paging that Next started:
	 * presentQuestion has already been advanced, so the callback compares it against the total to
	 * choose between finishing and fetching the next question.
	 */
	private void updateUserResponseOneByOneQuestion(String ansxml, int qid) {
		try {
			Utils.showProgessBar(this, true);
			JSONObject params = new JSONObject();
			params.put("examId", examId);
			params.put("options", ansxml);
			params.put("questionId", qid);
			params.put("personId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
			RESTServiceCall.callPostMethod(ExamPaper.this, "Exam/UpdateUserResponseQbyQ", params, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String string, JSONObject result) {
					Utils.showProgessBar(ExamPaper.this, false);
					try {
						if (string != null && string.trim().length() > 0) {
							Utils.showAlertDialog(ExamPaper.this, string);
						} else if(result!=null){
							
							result.optJSONObject("ResultData");
							try {
								// Past the last question this calls finishExamTask; a fetch is
								// made only when more questions remain.
								if (totalNumberofQuestions == (presentQuestion - 1)) {
									if (!answeredAtLeastOneQuestion) {
										Utils.showAlertDialog(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.prompt_ans_atleast_one_que_to_view_ans));
									} else {
										if (NetworkCheck.CheckNetwork(getApplicationContext())) {
											finishExamTask();
										} else {
											Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
										}
									}

								} else {
									if (NetworkCheck.CheckNetwork(getApplicationContext())) {
										getOneByOneQuestion();
									} else {
										Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
									}

								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the whole answer XML built by the Submit handler or by performOnFinished; a successful
	 * response goes on to load the results.
	 */
	private void updateUserResponseAllQuestion(String ansxml) {
		try {
		
			Utils.showProgessBar(this, true);
			JSONObject params = new JSONObject();
			params.put("examId", examId);
			params.put("options", ansxml);
			params.put("personId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
			RESTServiceCall.callPostMethod(ExamPaper.this, "Exam/UpdateUserResponse", params, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String string, JSONObject result) {
					Utils.showProgessBar(ExamPaper.this, false);
					try {
						// On an error message nothing more happens, so the user stays on the form
						// and can submit again.
						if (string != null && string.trim().length() > 0) {
							Utils.showAlertDialog(ExamPaper.this, string);
						} else if(result!=null){
							
							result.optJSONObject("ResultData");
						
							try {
								if (NetworkCheck.CheckNetwork(getApplicationContext())) {
									finishExamTask();
								} else {
									Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}
					
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called when time runs out: single-form mode sends whatever is answered, leaving unanswered
	 * questions out rather than blocking, and one-by-one mode goes straight to results because
	 * answers were posted page by page.
	 */
	void performOnFinished() {
		if (canDisplayAllQuestions) {
			StringBuffer options = new StringBuffer();
			options.append("<Exam><Options>");
			for (int i = 0; i < dynamicLayout.getChildCount(); i++) {
				View layout = dynamicLayout.getChildAt(i);
				if (layout instanceof LinearLayout) {
					LinearLayout linearLayout = (LinearLayout) layout;
					String queId = "";
					for (int j = 0; j < linearLayout.getChildCount(); j++) {
						if (linearLayout.getChildAt(j).getClass().toString().contains("android.widget.TextView")) {
							queId = String.valueOf(linearLayout.getChildAt(j).getId());
						} else if (linearLayout.getChildAt(j).getClass().toString().contains("android.widget.RadioGroup")) {
							RadioGroup optionsGroup = (RadioGroup) linearLayout.getChildAt(j);
							if (optionsGroup.getCheckedRadioButtonId() != -1) {
								options.append("<Option PersonId=\"" + Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()) + "\" QuestionId=\"" + queId + "\" OptionId=\"" + optionsGroup.getCheckedRadioButtonId() + "\" />");
							}
						}
					}
				}
			}
			options.append("</Options></Exam>");
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				updateUserResponseAllQuestion(options.toString());
			} else {
				Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
			}

		} else {

			// to redirect to results page and show answers
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				finishExamTask();
			} else {
				Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
			}
		}
	}

	/**
	 * Loads the exam results and per-question answers, copies them into ExamResult's static
	 * fields, clears the maps and closes this screen.
	 */
	private void finishExamTask() {
		Utils.showProgessBar(this, true);
		final ArrayList<ExamResultBO> examResultsMap = new ArrayList<ExamResultBO>();
		RESTServiceCall.callGETMethod(ExamPaper.this, "Exam/GetExamResults?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()) + "&examId=" + examId, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String string, JSONObject result) {
				Utils.showProgessBar(ExamPaper.this, false);
				try {
					if (string != null && string.trim().length() > 0) {
						Utils.showAlertDialog(ExamPaper.this, string);
					} else if(result!=null){
						JSONObject results = result.optJSONObject("ResultData");
					
					
					
					if(results!=null && results.optString("Data")!=null){
						JSONObject data = results.getJSONObject("Data");
						JSONArray jsonarray = data.getJSONArray("ExamResults");
						
						// If several result rows come back, the last one's values stay in the
						// fields.
						for (int i = 0; i < jsonarray.length(); i++) 
						{
							
							if (jsonarray.getJSONObject(i) != null) {
								JSONObject object = jsonarray.getJSONObject(i);
								 examdate = object.optString("ExamDate");
								 maxQuestions = object.optString("MaxQuestions").trim();
								 correctAnswers = object.optString("CorrectAnswers").trim();
								 attempedQuestions = object.optString("AttempedQuestions").trim();
								 score = object.optInt("Score");
								 title = object.optString("Title").trim();
								 maxMarks = object.optInt("MaxMarks");
								 percentageOfMarks = object.optString("ResultPercentage");
								
							}

						}
						JSONArray jsonQuestionAnswers = data.getJSONArray("QuestionAnswers");

						for (int i = 0; i < jsonQuestionAnswers.length(); i++) {
							JSONObject object = jsonQuestionAnswers.getJSONObject(i);
							ExamResultBO er = new ExamResultBO();
							er.setQuestion(object.optString("Question"));
							String SelectedAnswer = object.optString("SelectedAnswer");
							// Empty selected answers are stored as "" so the result screen gets
							// text for skipped questions.
							er.setSelectedAnswer(SelectedAnswer==null?"":SelectedAnswer);
							
							String iscorrect = object.optString("IsCorrect").trim();
							
							// Only "yes" in any case counts as correct; any other value, including
							// a missing one, is incorrect.
							if(iscorrect.equalsIgnoreCase("yes")){
								er.setCorrect(true);
							}else{
								er.setCorrect(false);
							}
							er.setCorrectAnswer(object.optString("CorrectAnswer"));
							examResultsMap.add(er);
						}
						
						
					}
					
					}
					// Runs whether or not parsing succeeded, so an error response still leaves the
					// screen with the fields as they were.
					try {
						ExamResult.examResultsMap = examResultsMap;
						ExamResult.testNametxt = title;
						ExamResult.totalQuestionstxt = maxQuestions;
						ExamResult.attemptedtxt = attempedQuestions;
						ExamResult.correcttxt = correctAnswers;
						ExamResult.maxmarkstxt = maxMarks;
						ExamResult.marksObtainedtxt = score;
						ExamResult.datetxt = examdate;
						ExamResult.logo=logo;
						ExamResult.percentageOfMarks = percentageOfMarks;
						// no attempted questions means there is no result to show
						if(attempedQuestions.trim().length()==0 && attempedQuestions.trim().equals("")){
							Intent intent = new Intent(ExamPaper.this, ExamsList.class);
							startActivity(intent);
							ClearAll();
							finish();
						}else{
							Intent intent = new Intent(ExamPaper.this, ExamResult.class);
							// CLEAR_TOP removes any activities above an existing ExamResult in the
							// back stack before it is shown.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							ClearAll();
							finish();
						
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}



	@Override
	protected void onResume() {
		super.onResume();
		// Submits a timer expiry that happened while the screen was hidden, before marking the
		// screen visible again.
		if (!isInSameScreen && isTimerCompleted) {
			performOnFinished();
		}
		isInSameScreen = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Tells onFinish that the screen is hidden, so an expiry is recorded instead of submitted.
		isInSameScreen = false;
	}

	
	@Override
	public void onBackPressed() {
		try {
			if (timerHasStarted) {
				if (countDownTimer != null) {
					countDownTimer.cancel();
					timerHasStarted = false;
				}
			}
			ClearAll();
			
			
			
			Intent i=new Intent(ExamPaper.this,ExamsList.class);
			startActivity(i);
			finish();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}
