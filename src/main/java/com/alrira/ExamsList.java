/*
 * Loads the logged-in user's exams from a REST endpoint and parses each one into an ExamsListBO in
 * mData. It then shows them in a ListView through the inner adapter, or shows a no-exams message
 * when nothing was parsed. Tapping a row checks the server's start, end and today dates. When the
 * exam is open and not yet taken, a confirmation leads to ExamPaper, with the exam's fields handed
 * over through ExamPaper's static fields. Rows for taken exams show a view-results label, which
 * fetches the results, copies them into ExamResult's static fields and opens that screen. mData is
 * shared by the list callback, the adapter, the click handlers and finishExamTask, and row
 * positions index it directly.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.bo.ExamResultBO;
import com.alrira.bo.ExamsListBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamsList extends BaseActivity {

    /**
     * Filled only by the list-response callback, in response order. Adapter positions, click
     * handlers and finishExamTask all index into it. Nothing in this class clears it.
     */
    private ArrayList<ExamsListBO> mData = new ArrayList<ExamsListBO>();

    /**
     * Assigned in onCreate after the list request has been started; showExamListOrEmpty sets its
     * adapter.
     */
    private ListView lv;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Hides the search and home items from the shared menu; the back item is handled in
        // onOptionsItemSelected. Returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.searchButton).setVisible(false);
        menu.findItem(R.id.homeButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.backButton:
                // The menu back item goes through the same onBackPressed override as the hardware
                // back key. Other ids fall through to BaseActivity.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs inside one try. If any step throws, the trace is printed and the
        // remaining steps are skipped, so the list may stay unstyled or the title unset.
        try {
            // The findViewById calls below look up views expected in the layout passed here.
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.surveyhome);

            if (findViewById(R.id.header) != null)
                findViewById(R.id.header).setVisibility(View.GONE);
            TextView nodatafound = (TextView) findViewById(R.id.nodataTextView);
            // Sets the general no-data text first; showExamListOrEmpty replaces it with the
            // no-exams text when the parsed list is empty.
            nodatafound.setText(StringsModel.getStrings().optString(
                    StringsModel.nodatafound));
            new TrackDetails(this, "TestsList");
            // The request is sent only when a network is available. Otherwise an alert is shown,
            // no adapter is ever set, and the list stays empty.
            if (NetworkCheck.CheckNetwork(getApplicationContext()))
                getExamListData();
            else
                Utils.showNetworkOfFAlert(this);
            // Uses the display name for tab id 30 when one exists, else the exams_title string.
            String title = Utils.getTabDPNameById(30);
            if (title != null)
                setTitle(title);
            else
                setTitle(StringsModel.getStrings().optString(StringsModel.exams_title));
            findViewById(R.id.footer_profiles).setVisibility(View.VISIBLE);
            lv = (ListView) findViewById(R.id.list);
            // A cache color hint of 0 keeps the list from drawing a solid color behind rows while
            // scrolling.
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            // Bottom padding equals the divider height, so the last row gets the same gap as the
            // rows above it. The transparent divider lets the gray background show through as that
            // gap.
            lv.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.divider_height));
            lv.setDivider(new ColorDrawable(getResources().getColor(R.color.transp)));
            lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
            lv.setBackgroundColor(getResources().getColor(R.color.gray));
            // A transparent selector means pressed rows show no highlight.
            lv.setSelector(android.R.color.transparent);
            lv.setDrawSelectorOnTop(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows a progress bar and requests the exam list for the login user's id and conference id.
     * The callback hides the bar before doing anything else.
     */
    private void getExamListData() {
        Utils.showProgessBar(this, true);
        RESTServiceCall.callGETMethod(this, "Exam/GetExamsList?personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String errorString, JSONObject result) {
                        Utils.showProgessBar(ExamsList.this, false);
                        try {
                            // A non-blank error string is shown as an alert and parsing is
                            // skipped. A null result with no error does nothing more.
                            if (errorString != null && errorString.trim().length() > 0)
                                Utils.showAlertDialog(ExamsList.this, errorString);
                            else if (result != null) {
                                // Expects ResultData, then Data, then an Exams array. If
                                // ResultData is missing, showExamListOrEmpty is not called, so
                                // neither the list nor the no-exams text is updated.
                                JSONObject resultData = result.optJSONObject("ResultData");
                                if (resultData != null) {
                                    // If Data is missing or is not an object, getJSONObject
                                    // throws. The exception is logged, and the no-exams message
                                    // is shown.
                                    if (resultData.optString("Data") != null) {

                                        JSONArray examArray = resultData
                                                .getJSONObject("Data").getJSONArray(
                                                        "Exams");

                                        // Each element of Exams becomes one ExamsListBO appended
                                        // to mData. A non-object element makes getJSONObject
                                        // throw, which ends the loop; exams parsed before it stay
                                        // in mData and are shown by the catch.
                                        for (int i = 0; i < examArray.length(); i++) {

                                            ExamsListBO data;
                                            if (examArray.getJSONObject(i) != null) {

                                                data = new ExamsListBO();
                                                JSONObject innerData = examArray
                                                        .getJSONObject(i);

                                                // A missing or blank Id becomes 0. Non-numeric text
                                                // makes parseInt throw, which ends the whole loop:
                                                // later exams are dropped and the earlier ones are
                                                // shown.
                                                if (innerData.optString("Id") != null && innerData.optString("Id").trim().length() > 0)
                                                    data.setId(Integer.parseInt(innerData.optString("Id").trim()));
                                                else
                                                    data.setId(0);
                                                // optString gives empty text for a missing key, so
                                                // the text fields below are never null. The adapter
                                                // relies on this when it trims the description.
                                                data.setTitle(innerData.optString("Title").trim());
                                                data.setStartDate(innerData.optString("StartDate").trim());
                                                data.setEndDate(innerData.optString("EndDate").trim());
                                                data.setDisplayStartDate(innerData.optString("DisplayStartDate").trim());
                                                data.setDisplayEndDate(innerData.optString("DisplayEndDate").trim());
                                                data.setDescription(innerData.optString("Description").trim());
                                                data.setLogo(innerData.optString("Logo").trim());
                                                // Only the text true, in any letter case, gives
                                                // true. A missing key gives empty text, which
                                                // Boolean.valueOf turns into false.
                                                if (innerData.optString("IsActive") != null)
                                                    data.setActive(Boolean.valueOf(innerData.optString("IsActive").trim()));
                                                else
                                                    data.setActive(false);
                                                // Parsed the same way as Id. Any non-zero count
                                                // later shows the view-results label instead of the
                                                // arrow, and blocks starting the exam again. For
                                                // example, "2" gives 2 and a blank value gives 0.
                                                if (innerData.optString("ExamTaken") != null && innerData.optString("ExamTaken").trim().length() > 0)
                                                    data.setExamsTaken(Integer.parseInt(innerData.optString("ExamTaken").trim()));
                                                else
                                                    data.setExamsTaken(0);
                                                // Passed on as ExamPaper.totalNumberofQuestions when
                                                // the exam is started.
                                                if (innerData.optString("Questions") != null && innerData.optString("Questions").trim().length() > 0)
                                                    data.setQuestions(Integer.parseInt(innerData.optString("Questions").trim()));
                                                else
                                                    data.setQuestions(0);
                                                // The server's today date, not the device clock, is
                                                // compared with the start and end dates when a row
                                                // is tapped.
                                                data.setTodayDate(innerData.optString("TodayDate").trim());

                                                if (innerData.optString("CanDisplayAllQuestions") != null)
                                                    data.setCandisplayAllQuestions(Boolean.valueOf(innerData.optString("CanDisplayAllQuestions").trim()));
                                                else
                                                    data.setCandisplayAllQuestions(false);
                                                // Passed on as ExamPaper.timeString when the exam is
                                                // started.
                                                if (innerData.optString("Duration") != null && innerData.optString("Duration").trim().length() > 0)
                                                    data.setDuration(Integer.parseInt(innerData.optString("Duration").trim()));
                                                else
                                                    data.setDuration(0);

                                                mData.add(data);
                                            }
                                        }
                                    }
                                    // Reached after the loop completes, including when Exams is
                                    // empty, which shows the no-exams text.
                                    showExamListOrEmpty();
                                }
                            }
                        } catch (JSONException e) {
                            // Both catches show whatever was parsed before the failure, or the
                            // no-exams text if nothing was.
                            e.printStackTrace();
                            showExamListOrEmpty();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showExamListOrEmpty();
                        }
                    }
                });
    }

    /**
     * Shows the adapter when mData has entries, otherwise the no-exams message.
     */
    private void showExamListOrEmpty() {
        // Each call builds a new adapter. The adapter reads mData directly rather than a copy.
        if (mData.size() > 0) {
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            lv.setAdapter(new MyScheduleViewadapter(ExamsList.this));
        } else {
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            TextView nodatafound = (TextView) findViewById(R.id.nodataTextView);
            nodatafound.setText(StringsModel.getStrings().optString(StringsModel.alert_no_exams));
        }
    }


    /**
     * Requests the results of the exam at this mData position for the login user and conference,
     * then opens ExamResult with them.
     */
    private void finishExamTask(final int position) {
        Utils.showProgessBar(this, true);
        RESTServiceCall.callGETMethod(this, "Exam/GetExamResults?examId=" + mData.get(position).getId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null,
                new AsyncJsonDoneListener() {
                    // These listener fields hold the values from the last element of ExamResults,
                    // since each loop pass overwrites them. With an empty array, the ints stay 0
                    // and the strings stay null, and they are passed on as they are.
                    int maxMarks, score;

                    String maxQuestions, correctAnswers, attempedQuestions, examdate, percentageOfMarks, title;
                    ArrayList<ExamResultBO> examResultsMap = new ArrayList<ExamResultBO>();

                    @Override
                    public void resultJson(String errorString, JSONObject result) {
                        Utils.showProgessBar(ExamsList.this, false);
                        try {
                            if (errorString != null && errorString.trim().length() > 0)
                                Utils.showAlertDialog(ExamsList.this, errorString);
                            else if (result != null) {
                                JSONObject resultData = result.optJSONObject("ResultData");
                                if (resultData != null) {
                                    if (resultData.optString("Data") != null) {
                                        // Data must hold both an ExamResults array and a
                                        // QuestionAnswers array. If either is missing,
                                        // getJSONArray throws, and the catch shows the no-data
                                        // alert instead of opening the results screen.
                                        JSONObject detaiobj = resultData.getJSONObject("Data");
                                        JSONArray examresultarry = detaiobj
                                                .getJSONArray("ExamResults");
                                        for (int i = 0; i < examresultarry.length(); i++) {
                                            if (examresultarry.getJSONObject(i) != null) {
                                                JSONObject innerData = examresultarry
                                                        .getJSONObject(i);
                                                examdate = innerData.optString("ExamDate");
                                                maxQuestions = innerData.optString("MaxQuestions").trim();
                                                correctAnswers = innerData.optString("CorrectAnswers").trim();
                                                attempedQuestions = innerData.optString("AttempedQuestions").trim();
                                                // optInt gives 0 when Score or MaxMarks is missing
                                                // or is not numeric.
                                                score = innerData.optInt("Score");
                                                title = innerData.optString("Title").trim();
                                                maxMarks = innerData.optInt("MaxMarks");
                                                percentageOfMarks = innerData.optString("ResultPercentage");

                                            }
                                        }
                                        JSONArray examquestionsarry = detaiobj
                                                .getJSONArray("QuestionAnswers");
                                        // Each question answer becomes one ExamResultBO, kept in
                                        // response order. A non-object element throws, and the
                                        // results screen is not opened.
                                        for (int i = 0; i < examquestionsarry.length(); i++) {
                                            JSONObject innerData = examquestionsarry
                                                    .getJSONObject(i);
                                            ExamResultBO questionResult = new ExamResultBO();
                                            questionResult.setQuestion(innerData.optString("Question"));
                                            questionResult.setSelectedAnswer(innerData.optString("SelectedAnswer"));
                                            questionResult.setCorrectAnswer(innerData.optString("CorrectAnswer"));
                                            // A missing IsCorrect defaults to NO. Only yes, in any
                                            // letter case and with surrounding spaces trimmed,
                                            // marks the answer correct. For example, " Yes " gives
                                            // true and "true" gives false.
                                            if (innerData.optString("IsCorrect", "NO").trim().equalsIgnoreCase("yes"))
                                                questionResult.setCorrect(true);
                                            else
                                                questionResult.setCorrect(false);
                                            examResultsMap.add(questionResult);
                                        }
                                    }
                                    // Results reach ExamResult through its static fields rather
                                    // than Intent extras, so all of them are set before
                                    // startActivity. This also runs when Data is null, passing the
                                    // defaults.
                                    ExamResult.examResultsMap = examResultsMap;
                                    ExamResult.testNametxt = title;
                                    ExamResult.totalQuestionstxt = maxQuestions;
                                    ExamResult.attemptedtxt = attempedQuestions;
                                    ExamResult.correcttxt = correctAnswers;
                                    ExamResult.maxmarkstxt = maxMarks;
                                    ExamResult.marksObtainedtxt = score;
                                    ExamResult.datetxt = examdate;
                                    // The logo comes from the list entry, not from the results
                                    // response.
                                    ExamResult.logo = mData.get(position).getLogo();
                                    ExamResult.percentageOfMarks = percentageOfMarks;
                                    Intent resultIntent = new Intent(ExamsList.this, ExamResult.class);
                                    startActivity(resultIntent);

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Any parse failure shows the general no-data alert and leaves the
                            // user on this list.
                            Utils.showAlertDialog(ExamsList.this, StringsModel.getStrings().optString(StringsModel.nodatafound));
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            Utils.showAlertDialog(ExamsList.this, StringsModel.getStrings().optString(StringsModel.nodatafound));
                        }
                    }
                });
    }

    /**
     * Builds one row per mData entry. getItem returns the position itself rather than the exam, so
     * callers index mData with it.
     */
    public class MyScheduleViewadapter extends BaseAdapter {

        private LayoutInflater mInflater;
        /**
         * Shared across getView calls. Each call reassigns it, either from a new inflation or from
         * the recycled row's tag, before using it.
         */
        ViewHolder holder;

        public MyScheduleViewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView text, type, number, separator,viewResults;
            ImageView addedToSchedule, arrowicon;
            RelativeLayout rLayout;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            if (convertView == null) {

                // New rows are inflated without a parent, their views are looked up, and their
                // fixed styling is applied once. Recycled rows reuse the holder stored in their
                // tag.
                convertView = mInflater.inflate(R.layout.companylist, null);
                holder = new ViewHolder();
                holder.addedToSchedule = (ImageView) convertView
                        .findViewById(R.id.viewedimage);
                holder.arrowicon = (ImageView) convertView.findViewById(R.id.arrowicon);

                // This image is hidden on every row.
                holder.addedToSchedule.setVisibility(View.GONE);
                holder.text = (TextView) convertView
                        .findViewById(R.id.viewedname);
                holder.text.setTextColor(ContextCompat.getColor(ExamsList.this,R.color.fullblack));
                holder.text.setTypeface(StaticData.typeface_bold);
                holder.text.setLinkTextColor(ContextCompat.getColor(ExamsList.this,R.color.blue));

                holder.number = (TextView) convertView
                        .findViewById(R.id.viewednameandstate);
                holder.number.setTextColor(ContextCompat.getColor(ExamsList.this,R.color.fullblack));
                holder.number.setTypeface(StaticData.typeface_regular);
                holder.number.setLinkTextColor(ContextCompat.getColor(ExamsList.this,R.color.blue));

                // The likeCount view is used as the view-results label. Its right padding and its
                // pixel text size both come from the text_size dimension.
                holder.viewResults = (TextView) convertView.findViewById(R.id.likeCount);
                holder.viewResults.setTextColor(ContextCompat.getColor(ExamsList.this,R.color.agendaglance_headercolor));
                holder.viewResults.setTypeface(StaticData.typeface_regular);
                holder.viewResults.setPadding(0,0,getResources().getDimensionPixelSize(R.dimen.text_size),0);
                holder.viewResults.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size));
                holder.viewResults.setText(StringsModel.getValue(StringsModel.view_results));

                holder.type = (TextView) convertView
                        .findViewById(R.id.viewednext);
                holder.type.setTextColor(ContextCompat.getColor(ExamsList.this,R.color.slate));
                holder.type.setPadding(0, 5, 0, 0);
                holder.type.setTypeface(StaticData.typeface_regular);
                // The white row background stands out against the gray list background that shows
                // through the transparent dividers.
                convertView.findViewById(R.id.listrow).setBackgroundColor(ContextCompat.getColor(ExamsList.this,R.color.fullwhite));
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // Content is set on every call because rows are recycled. If any step throws, the
            // trace is printed and the row is returned with whatever it held before.
            try {
                holder.text.setText(Utils.convertHTMLTEXT(mData.get(position)
                        .getTitle()));

                // The description line is shown only when it is non-blank. Otherwise it is hidden,
                // so a recycled row does not keep an earlier exam's text.
                if (mData.get(position).getDescription().trim().length() > 0) {
                    holder.number.setText(Utils.convertHTMLTEXT(mData.get(position)
                            .getDescription()));

                    holder.number.setVisibility(View.VISIBLE);
                }
                else {
                    holder.number.setVisibility(View.GONE);
                }

                // Both branches set both views, because a recycled row may carry the other state.
                // A taken exam shows the view-results label; an untaken one shows the arrow.
                if (mData.get(position).getExamsTaken() != 0) {
                    holder.viewResults.setVisibility(View.VISIBLE);
                    holder.arrowicon.setVisibility(View.GONE);

                } else {
                    holder.viewResults.setVisibility(View.GONE);
                    holder.arrowicon.setVisibility(View.VISIBLE);
                }

                // Builds HTML with a bold opens_from label, the display start date, two spaces, a
                // bold ends_on label and the display end date, then renders it.
                holder.type.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.opens_from)+ "</b> "
                        + mData.get(position).getDisplayStartDate() + "  <b>" + StringsModel.getStrings().optString(StringsModel.ends_on) + "</b> "
                        + mData.get(position).getDisplayEndDate()));
                // A new listener is attached on every bind, so the captured position always
                // matches the row's current exam.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only a leading date is parsed. DateFormat.parse ignores trailing text
                        // such as a time part. Text that cannot be parsed throws ParseException,
                        // which is printed, and the tap shows nothing.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date examOpenDate = sdf.parse(mData.get(position).getStartDate());
                            Date examCloseDate = sdf.parse(mData.get(position).getEndDate());
                            Date currentDate = sdf.parse(mData.get(position).getTodayDate());

                            // The exam can only be started between its open and close dates
                            if (examOpenDate.compareTo(currentDate) == 1) {
                                // Date.compareTo returns -1, 0 or 1. For example, an open date
                                // after today gives 1 and shows the open-from alert. Open and
                                // close dates both before today show the closed alert. An open
                                // date on or before today together with a close date on or after
                                // today allows a start.
                                Utils.showAlertDialog(ExamsList.this, StringsModel.getStrings().optString(StringsModel.opens_from) + " " + mData.get(position).getDisplayStartDate());
                            } else if (examOpenDate.compareTo(currentDate) == -1 && examCloseDate.compareTo(currentDate) == -1) {
                                Utils.showAlertDialog(ExamsList.this, StringsModel.getStrings().optString(StringsModel.exam_closed));
                            } else if ((examOpenDate.compareTo(currentDate) == -1 || examOpenDate.compareTo(currentDate) == 0)
                                    && (examCloseDate.compareTo(currentDate) == 1 || examCloseDate.compareTo(currentDate) == 0)) {

                                // An untaken exam asks for confirmation before starting. A taken
                                // one shows a toast instead.
                                if (mData.get(position).getExamsTaken() == 0) {
                                    MyAlertUtils.showConfirmationAlert(ExamsList.this, StringsModel.getStrings().optString(StringsModel.prompt_start_exam), null, null, 0, new MyAlertListener() {
                                        @Override
                                        public void posBtnClicked() {
                                            // Exam details reach ExamPaper through its static
                                            // fields, so they are set before startActivity.
                                            ExamPaper.subjectString = mData.get(position).getTitle();
                                            ExamPaper.desc = mData.get(position).getDescription();
                                            ExamPaper.timeString = mData.get(position).getDuration();
                                            ExamPaper.canDisplayAllQuestions = mData.get(position).isCandisplayAllQuestions();
                                            ExamPaper.examId = mData.get(position).getId();
                                            ExamPaper.totalNumberofQuestions = mData.get(position).getQuestions();
                                            ExamPaper.logo = mData.get(position).getLogo();
                                            startActivity(new Intent(ExamsList.this, ExamPaper.class));
                                        }

                                        @Override
                                        public void negBtnClicked() {

                                        }
                                    });
                                } else {
                                    Utils.showToast(ExamsList.this, StringsModel.getValue(StringsModel.prompt_exam_takest_again_start_exam));
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                holder.viewResults.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Fetching results needs a network; without one, only a toast is shown.
                        if (NetworkCheck.CheckNetwork(ExamsList.this.getApplicationContext()))
                            finishExamTask(position);
                        else
                            Utils.showToast(ExamsList.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }

    @Override
    public void onBackPressed() {
        // Both the hardware back key and the menu back item end up in the shared first-level
        // handler.
        Utils.onBackPressedFromFirstLevelScreens(ExamsList.this);
    }
}
