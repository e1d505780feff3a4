package com.alrira;

import org.junit.After;
import org.junit.Test;

/** Exams from the dashboard: the exams open during the event, and taking one. */
public class ExamsListTest extends AppTestBase {

    @After
    public void undo() {
        StandInData.reset();
    }

    @Test
    public void opensAnExam() {
        EventDay.at("2030-06-11T10:00");
        ExamsList screen = MenuPages.open("Exams", ExamsList.class);
        idleUntil("the exams", () -> shows(LoggedIn.root(screen), "Event tech basics"));
        MenuTap.tap(LoggedIn.root(screen), "Event tech basics");
        // the app asks before the exam starts
        idleUntil("the prompt", () -> LoggedIn.alertShows(com.alrira.model.StringsModel.getStrings().optString(com.alrira.model.StringsModel.prompt_start_exam)));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(alrira.com.R.id.pos_btn).performClick();
        ExamPaper exam = MenuTap.open(screen, ExamPaper.class);
        idleUntil("the questions", () -> shows(LoggedIn.root(exam), "Which badge technology needs no line of sight?"));
    }
}
