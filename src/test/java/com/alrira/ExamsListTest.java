/*
 * Checks the exams reached from the dashboard menu: one opens behind a start prompt, a partly
 * answered paper is refused, and a full one shows its score and maximum marks. Each test first
 * moves the server's clock into the event with EventDay.at, because the exam is offered only while
 * the event runs. openExam is the shared path: list, tap the exam, confirm the prompt, wait for
 * the first question. The @After reset also returns the clock.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.alrira.model.StringsModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Exams from the dashboard: the exams open during the event, taking one, and its result. */
public class ExamsListTest extends AppTestBase {

    /**
     * Runs after each test, even a failed one, so answers and the moved clock never reach the next
     * test.
     */
    @After
    public void undo() {
        StandInData.reset();
    }

    /**
     * Package-visible so other tests can reach an open exam; it returns only once the question
     * text is on screen.
     */
    static ExamPaper openExam(ExamsList screen) {
        idleUntil("the exams", () -> shows(LoggedIn.root(screen), "Event tech basics"));
        MenuTap.tap(LoggedIn.root(screen), "Event tech basics");
        // the app asks before the exam starts
        idleUntil("the prompt", () -> LoggedIn.alertShows(com.alrira.model.StringsModel.getStrings().optString(com.alrira.model.StringsModel.prompt_start_exam)));
        // Confirming the prompt with the positive button is what starts ExamPaper.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(alrira.com.R.id.pos_btn).performClick();
        ExamPaper exam = MenuTap.open(screen, ExamPaper.class);
        idleUntil("the questions", () -> shows(LoggedIn.root(exam), "Which badge technology needs no line of sight?"));
        return exam;
    }

    @Test
    public void opensAnExam() {
        // Must run before the list opens, or the exam would not be among those offered.
        EventDay.at("2030-06-11T10:00");
        openExam(MenuPages.open("Exams", ExamsList.class));
    }

    @Test
    public void anAnsweredExamShowsItsResult() {
        EventDay.at("2030-06-11T10:00");
        ExamPaper exam = openExam(MenuPages.open("Exams", ExamsList.class));
        ((RadioButton) MenuTap.find(LoggedIn.root(exam), "Reserve seats very promptly")).setChecked(true);
        // a question left unanswered: the app's message, nothing sent
        exam.findViewById(alrira.com.R.id.next).performClick();
        // A missing answer gives the localized fill-all-details toast and no result screen.
        assertEquals(StringsModel.getStrings().optString(StringsModel.alert_fill_all_details), ShadowToast.getTextOfLatestToast());
        ((RadioButton) MenuTap.find(LoggedIn.root(exam), "RFID")).setChecked(true);
        exam.findViewById(alrira.com.R.id.next).performClick();
        ExamResult result = MenuTap.open(exam, ExamResult.class);
        // 50% follows from 10 of the 20 possible marks, one of the two 10-mark questions scoring;
        // the answer chosen earlier is listed in the result.
        assertTrue(shows(LoggedIn.root(result), "50%"));
        assertTrue(shows(LoggedIn.root(result), "Reserve seats very promptly"));
    }

    @Test
    public void theResultShowsTheExamsMaxMarks() {
        EventDay.at("2030-06-11T10:00");
        ExamPaper exam = openExam(MenuPages.open("Exams", ExamsList.class));
        ((RadioButton) MenuTap.find(LoggedIn.root(exam), "Reserve seats very promptly")).setChecked(true);
        ((RadioButton) MenuTap.find(LoggedIn.root(exam), "RFID")).setChecked(true);
        exam.findViewById(alrira.com.R.id.next).performClick();
        ExamResult result = MenuTap.open(exam, ExamResult.class);
        // two questions of 10 marks each
        assertEquals("20", ((android.widget.TextView) result.findViewById(alrira.com.R.id.maxmarksactual)).getText().toString());
    }
}
