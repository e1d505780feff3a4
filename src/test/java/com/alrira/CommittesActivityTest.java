/*
 * Checks the committees list and Ask a Member on a fixed event day: an empty question is refused,
 * a typed one is stored and listed, then answered on its answers screen. The answer is matched to
 * the id the backend gave the question, and backend rows are reset after each test.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** Committees from the dashboard: the event's committees; asking the members a question, and answering one. */
public class CommittesActivityTest extends AppTestBase {

    @After
    public void undo() {
        StandInData.reset();
    }

    @Test
    public void listsTheCommittees() {
        // The clock is set inside the event before the screen loads.
        EventDay.at("2030-06-11T10:00");
        CommittesActivity screen = MenuPages.open("Committees", CommittesActivity.class);
        idleUntil("the committees", () -> shows(LoggedIn.root(screen), "Program Committee") && shows(LoggedIn.root(screen), "Host Committee"));
    }

    @Test
    public void aQuestionIsAskedAndAnswered() {
        EventDay.at("2030-06-11T10:00");
        AskAMemberActivity ask = MenuPages.open("Ask a Member", AskAMemberActivity.class);
        idleUntil("the questions", () -> shows(LoggedIn.root(ask), "Is there a speaker ready room?"));
        // Tapping the search box opens the question dialog instead of searching.
        ask.findViewById(R.id.searchkeyword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // an empty question is not sent: the app's message
        dialog.findViewById(R.id.post).performClick();
        assertEquals("Please enter question to post.", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.descriptionedit)).setText("Where is the cloakroom?");
        dialog.findViewById(R.id.post).performClick();
        // The question is stored under the signed-in user's id.
        idleUntil("the question stored", () -> StandInData.row("circleQuestions", "PersonId", "1001", "Question", "Where is the cloakroom?") != null);
        idleUntil("the question listed", () -> shows(LoggedIn.root(ask), "Where is the cloakroom?"));
        // answering a question: its answers screen
        RecyclerView list = ask.findViewById(R.id.recycler_view);
        row(list, "Where is the cloakroom?").findViewById(R.id.post_answer_layout).performClick();
        CircleAnswersActivity answers = MenuTap.open(ask, CircleAnswersActivity.class);
        ((EditText) answers.findViewById(R.id.editView)).setText("Next to the main entrance.");
        answers.findViewById(R.id.send).performClick();
        // The question's id is assigned by the backend, so it is read from the stored row to match
        // the answer.
        String id = StandInData.row("circleQuestions", "Question", "Where is the cloakroom?").get("Id").getAsString();
        // The answer has to reference that question id as well as the user and the text.
        idleUntil("the answer stored", () -> StandInData.row("circleAnswers", "QuestionId", id, "PersonId", "1001", "Answer", "Next to the main entrance.") != null);
        idleUntil("the answer listed", () -> shows(LoggedIn.root(answers), "Next to the main entrance."));
    }

    /**
     * Unlike rowOf, this fails at once, so it is used only after the list is known to show the
     * row.
     */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
