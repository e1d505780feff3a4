/*
 * Drives the survey screens, reached from the dashboard menu and from a session's details, and
 * checks both what they show and the response rows that StandInData records. Each test waits with
 * idleUntil before touching views that load later, finds and taps answers through MenuTap, and
 * checks stored answers by column filters such as SurveyId, PersonId and OptionId. The @After hook
 * resets StandInData, so rows written by one test cannot satisfy the lookups of another. The
 * private editText helper finds the answer box of a free-text question inside the question
 * container.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.alrira.model.StringsModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** Surveys from the dashboard: the list, and taking the conference survey (the form SurveyMethods builds); a session's evaluation from its details. */
public class SurveyTest extends AppTestBase {

    @After
    public void undo() {
        // Runs after every test, passing or failing, so the responses a test stores do not leak
        // into the next test's row lookups.
        StandInData.reset();
    }

    @Test
    public void theConferenceSurveyIsTakenAndItsAnswersStored() {
        // The event time is set through EventDay before any screen opens, so the survey list is
        // loaded under that time.
        EventDay.at("2030-06-11T10:00");
        Survey surveys = MenuPages.open("Surveys", Survey.class);
        idleUntil("the surveys", () -> shows(LoggedIn.root(surveys), "Summit feedback"));
        MenuTap.tap(LoggedIn.root(surveys), "Summit feedback");
        // MenuTap.open picks up the activity the tap started; the submit view is looked up once,
        // and the test relies on that same view staying in the form across questions.
        SurveyQuestions form = MenuTap.open(surveys, SurveyQuestions.class);
        View submit = form.findViewById(R.id.submit);
        idleUntil("the first question", () -> submit.isShown() && shows(LoggedIn.root(form), "How would you rate the summit?"));
        // a mandatory question left unanswered: the app's message
        submit.performClick();
        // The expected text comes from StringsModel rather than a literal, so the check follows
        // whatever strings the app has loaded.
        assertEquals(StringsModel.getStrings().optString(StringsModel.plz_ans_the_que_to_continue), ShadowToast.getTextOfLatestToast());
        ((CompoundButton) MenuTap.find(LoggedIn.root(form), "Excellent")).setChecked(true);
        submit.performClick();
        idleUntil("the second question", () -> shows(LoggedIn.root(form), "What should we improve?"));
        // The free-text question is submitted blank; the row with OptionId 101 for the first
        // question's choice is then expected in storage.
        submit.performClick();
        idleUntil("the answers stored", () -> StandInData.row("surveyResponses", "SurveyId", "61", "PersonId", "1001", "OptionId", "101") != null);
    }

    /** An answer edited after going back and forth is sent as edited, not as first typed. */
    @Test
    public void theLastAnswerEditedAfterGoingBackIsSent() {
        EventDay.at("2030-06-11T10:00");
        Survey surveys = MenuPages.open("Surveys", Survey.class);
        idleUntil("the surveys", () -> shows(LoggedIn.root(surveys), "Summit feedback"));
        MenuTap.tap(LoggedIn.root(surveys), "Summit feedback");
        SurveyQuestions form = MenuTap.open(surveys, SurveyQuestions.class);
        View submit = form.findViewById(R.id.submit);
        idleUntil("the first question", () -> submit.isShown() && shows(LoggedIn.root(form), "How would you rate the summit?"));
        ((CompoundButton) MenuTap.find(LoggedIn.root(form), "Excellent")).setChecked(true);
        submit.performClick();
        idleUntil("the second question", () -> shows(LoggedIn.root(form), "What should we improve?"));
        // The text goes into the first visible EditText under listContainer; if none is visible,
        // editText returns null and this line throws.
        editText(form.findViewById(R.id.listContainer)).setText("More coffee");
        // The cancel view steps back to the previous question, whose choice is still set, so
        // submit can move forward again at once.
        form.findViewById(R.id.cancel).performClick();
        idleUntil("the first question again", () -> shows(LoggedIn.root(form), "How would you rate the summit?"));
        submit.performClick();
        idleUntil("the second question again", () -> shows(LoggedIn.root(form), "What should we improve?"));
        editText(form.findViewById(R.id.listContainer)).setText("Shorter breaks");
        submit.performClick();
        idleUntil("the answers stored", () -> StandInData.row("surveyResponses", "SurveyId", "61", "PersonId", "1001", "OptionId", "101") != null);
        // Read by QuestionId 2, the stored AnswerText must be the second text typed, so the answer
        // typed before going back must have been replaced rather than kept.
        assertEquals("Shorter breaks", StandInData.row("surveyResponses", "SurveyId", "61", "PersonId", "1001", "QuestionId", "2").get("AnswerText").getAsString());
    }

    /**
     * Depth-first search for the first visible EditText in child order; a view that is not VISIBLE
     * ends the search of its whole subtree, so boxes on hidden pages are skipped. Returns null
     * when nothing visible matches.
     */
    private static EditText editText(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof EditText)
            return (EditText) view;
        // The instanceof test in the loop condition ends the loop at once for a leaf view that is
        // not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void aSessionIsEvaluatedFromItsDetails() {
        // Reuses the helper from AgendaNewActivityTest to get an agenda screen that has already
        // loaded.
        com.alrira.AgendaInfo.AgendaNewActivity agenda = com.alrira.AgendaInfo.AgendaNewActivityTest.openAgenda();
        androidx.recyclerview.widget.RecyclerView list = agenda.findViewById(R.id.recycler_view);
        // The session row may be off screen; scrolling one position at a time, bounded by the item
        // count, lets the recycler bind it until its title is found. The idle call with a
        // condition that is always true just lets pending layout run.
        for (int i = 0; MenuTap.find(LoggedIn.root(agenda), "Scaling Event Platforms") == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idleUntil("the list scrolled", () -> true);
        }
        MenuTap.tap(LoggedIn.root(agenda), "Scaling Event Platforms");
        com.alrira.dialog.AgendaDetailsDialog details = MenuTap.open(agenda, com.alrira.dialog.AgendaDetailsDialog.class);
        View evals = details.findViewById(R.id.evals_layout);
        idleUntil("the session's evaluation", evals::isShown);
        evals.performClick();
        idleUntil("the question", () -> shows(LoggedIn.root(details), "Was the session useful?"));
        // The evaluation form sits in the fragment tagged fragment_sessionevals, so its submit
        // view is read from that fragment's view, not from the activity.
        View submit = details.getSupportFragmentManager().findFragmentByTag("fragment_sessionevals").getView().findViewById(R.id.submit);
        // a mandatory question left unanswered: the app's message
        submit.performClick();
        assertEquals(StringsModel.getStrings().optString(StringsModel.plz_ans_the_que_to_continue), ShadowToast.getTextOfLatestToast());
        ((CompoundButton) MenuTap.find(LoggedIn.root(details), "Yes")).setChecked(true);
        submit.performClick();
        // The session evaluation is stored in the same surveyResponses table, told apart from the
        // conference survey by its SurveyId and SessionId.
        idleUntil("the answer stored", () -> StandInData.row("surveyResponses", "SurveyId", "62", "SessionId", "502", "PersonId", "1001", "OptionId", "104") != null);
        idleUntil("the thanks", () -> "Thank you for your feedback.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
