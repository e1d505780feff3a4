/*
 * Drives a first login through each follow-up screen in turn, and after each step waits until its
 * result shows in the shared data rows before the next screen is opened. LanguageTest's request
 * counters are used to wait out the login screen's text loading. LoggedIn and MenuTap open screens
 * and read alerts, while option and dialogRoot reach views inside the survey and the dialogs.
 */
package com.alrira.login;

import static com.alrira.LoggedIn.alertShows;
import static com.alrira.LoggedIn.root;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.ManageInterests;
import com.alrira.MenuTap;
import com.alrira.StandInData;
import com.alrira.SurveyQuestions;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.matchmaking.ManageMatches;
import com.alrira.model.StringsModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/**
 * The steps the settings ask for after a first login, for hugo.pereira (a virtual attendee) who has
 * done none of them: his time zone, the post-login survey, his interests, his matches, then the dashboard.
 */
public class AfterLoginStepsTest extends AppTestBase {

    /**
     * Runs after the test even when it fails, so the stored time zone, answer, interests and
     * matches never reach other tests.
     */
    @After
    public void undo() {
        StandInData.reset();
    }

    @Test
    public void timeZoneSurveyInterestsAndMatchesComeBeforeTheDashboard() {
        // The counters must be registered before the login screen opens, or its first text
        // requests go uncounted and textsLoaded never turns true.
        java.util.concurrent.atomic.AtomicInteger[] texts = LanguageTest.textRequests();
        LoginActivity login = LoggedIn.atLogin();
        Spinner languages = login.findViewById(R.id.language_spinner);
        // Waiting until every text request is answered keeps a late answer from landing in the
        // middle of the login steps.
        idleUntil("English's texts loaded", () -> languages.getCount() == 2 && LanguageTest.textsLoaded(texts));
        assertFalse(alertShows("Error while configuring the language"));

        ((EditText) login.findViewById(R.id.loginname)).setText("hugo.pereira");
        ((EditText) login.findViewById(R.id.loginpassword)).setText("Newcomer#8");
        login.findViewById(R.id.homeloginbutton).performClick();
        // a virtual attendee first picks his time zone (the event's is preselected)
        idleUntil("the time zone choice", () -> LoggedIn.alertShows("GMT Standard Time"));
        // The time zone dialog is kept here because opening its spinner makes the spinner's list
        // the latest dialog, and the save button lives in this one.
        Dialog timeZone = ShadowDialog.getLatestDialog();
        timeZone.findViewById(R.id.timezoneSpinner).performClick();
        idleUntil("the time zones", () -> LoggedIn.alertShows("W. Europe Standard Time"));
        // The zone is tapped in the spinner's list, which is now the latest dialog.
        MenuTap.tap(dialogRoot(ShadowDialog.getLatestDialog()), "W. Europe Standard Time");
        timeZone.findViewById(R.id.saveBtn).performClick();
        // The person's row must carry the chosen zone's id before the next screen is read.
        idleUntil("the time zone stored", () -> StandInData.row("people", "UserName", "hugo.pereira", "PersonTimeZoneId", "2") != null);

        Activity first = LoggedIn.next(login);
        // The failure message names the screen that came instead, so a wrong order is readable.
        assertTrue("the survey first, not " + first.getClass().getSimpleName(), first instanceof SurveyQuestions);
        SurveyQuestions survey = (SurveyQuestions) first;
        idleUntil("the survey's question", () -> shows(root(survey), "What brings you to the summit?"));
        option(root(survey), "Networking").setChecked(true);
        survey.findViewById(R.id.submit).performClick();
        // The answer counts as stored once a surveyResponses row joins the survey, the person and
        // the chosen option.
        idleUntil("the answer stored", () -> StandInData.row("surveyResponses", "SurveyId", "64", "PersonId", "1008", "OptionId", "109") != null);

        ManageInterests interests = MenuTap.open(survey, ManageInterests.class);
        ListView choices = interests.findViewById(R.id.list);
        idleUntil("the interests", () -> choices.getAdapter() != null && choices.getAdapter().getCount() > 1);
        // none chosen: the app's message
        interests.findViewById(R.id.save).performClick();
        // The expected text is read through StringsModel, so the check follows the loaded
        // language.
        assertTrue(alertShows(StringsModel.getValue(StringsModel.alert_select_atleast_one_interest)));
        // Row 1 is used because the list is only known to hold more than one row; MenuTap finds
        // the text inside that row's view.
        MenuTap.tap(choices.getAdapter().getView(1, null, choices), "Cloud hosting");
        interests.findViewById(R.id.save).performClick();
        idleUntil("the interests stored", () -> StandInData.row("people", "UserName", "hugo.pereira", "IsUserInterestsUpdated", "true") != null);

        ManageMatches matches = MenuTap.open(interests, ManageMatches.class);
        // a step left behind would take the user back to it from home, where back is blocked
        assertTrue(interests.isFinishing());
        ListView topics = matches.findViewById(R.id.list);
        idleUntil("the matches", () -> topics.getAdapter() != null && topics.getAdapter().getCount() > 1);
        MenuTap.tap(topics.getAdapter().getView(0, null, topics), "AI");
        matches.findViewById(R.id.seematches).performClick();
        idleUntil("the matches stored", () -> StandInData.row("people", "UserName", "hugo.pereira", "IsUserTopicsUpdated", "true") != null);
        // The dashboard must come after the matches, and the matches screen must close for the
        // same reason as the interests one.
        assertNotNull(MenuTap.open(matches, DashboardActivity.class));
        assertTrue(matches.isFinishing());
    }

    /**
     * A dialog's decor view covers its whole window, so searches from it reach every view the
     * dialog shows.
     */
    static View dialogRoot(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** The survey's choice that shows the text. */
    static CompoundButton option(View root, String text) {
        // The text must match exactly; the check runs before descending, so the view itself is
        // tried first.
        if (root instanceof CompoundButton && ((CompoundButton) root).getText().toString().equals(text)) {
            return (CompoundButton) root;
        }
        // The loop condition also stops at once when root is not a ViewGroup, so a leaf with
        // another text ends in null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            // The first match in child order wins, so of two buttons with the same text the
            // earlier one is returned.
            CompoundButton found = option(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
