package com.alrira;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CompoundButton;

import com.alrira.model.StringsModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** Surveys from the dashboard: the list, and taking the conference survey (the form SurveyMethods builds). */
public class SurveyTest extends AppTestBase {

    @After
    public void undo() {
        StandInData.reset();
    }

    @Test
    public void theConferenceSurveyIsTakenAndItsAnswersStored() {
        EventDay.at("2030-06-11T10:00");
        Survey surveys = MenuPages.open("Surveys", Survey.class);
        idleUntil("the surveys", () -> shows(LoggedIn.root(surveys), "Summit feedback"));
        MenuTap.tap(LoggedIn.root(surveys), "Summit feedback");
        SurveyQuestions form = MenuTap.open(surveys, SurveyQuestions.class);
        View submit = form.findViewById(R.id.submit);
        idleUntil("the first question", () -> submit.isShown() && shows(LoggedIn.root(form), "How would you rate the summit?"));
        // a mandatory question left unanswered: the app's message
        submit.performClick();
        assertEquals(StringsModel.getStrings().optString(StringsModel.plz_ans_the_que_to_continue), ShadowToast.getTextOfLatestToast());
        ((CompoundButton) MenuTap.find(LoggedIn.root(form), "Excellent")).setChecked(true);
        submit.performClick();
        idleUntil("the second question", () -> shows(LoggedIn.root(form), "What should we improve?"));
        submit.performClick();
        idleUntil("the answers stored", () -> StandInData.row("surveyResponses", "SurveyId", "61", "PersonId", "1001", "OptionId", "101") != null);
    }
}
