/*
 * Runs the MILKEN flows under Robolectric. A first login must pass the opt-in dialog's tagline
 * rules before the dashboard opens, and a wrong password must be refused. A private session
 * accepted from the agenda then asks a one-question survey, and the tagline can be edited from My
 * Account. Each test drives the screens and then checks StandInData rows (taglines,
 * milkenConfirmations, privateSessionInvites, surveyResponses), which the @After hook resets. The
 * find helper locates a view by its exact visible text, and privateRow climbs from a title to the
 * agenda row that holds an accept button.
 */
package com.alrira.milken;

import static com.alrira.LoggedIn.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AddorRemoveSchedule;
import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MyAccount;
import com.alrira.MenuTap;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.MilkenOptInDialog;
import com.alrira.dialog.MilkenTaglineDialog;
import com.alrira.dialog.PrivateSessionSurveyDialog;
import com.alrira.login.LoginActivity;
import com.alrira.model.StringsModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/**
 * The MILKEN build (-Dbuildtype=MILKEN): the opt-in with its tagline at a first login, a private
 * session accepted from the agenda, which asks its survey, and the tagline changed from My Account.
 */
public class MilkenLoginMilkenTest extends AppTestBase {

    @After
    public void undoChanges() {
        StandInData.reset();
    }

    @Test
    public void aFirstLoginAsksTheOptInAndItsTaglineThenOpensTheDashboard() {
        LoginActivity login = LoggedIn.atLogin();
        ((EditText) login.findViewById(R.id.loginname)).setText("eva.lindqvist");
        ((EditText) login.findViewById(R.id.loginpassword)).setText("Harbor#55");
        login.findViewById(R.id.homeloginbutton).performClick();
        idleUntil("the opt-in", () -> ShadowDialog.getLatestDialog() instanceof MilkenOptInDialog
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "I am looking for..."));
        Dialog optIn = ShadowDialog.getLatestDialog();
        View shown = optIn.getWindow().getDecorView();
        assertTrue(shows(shown, "Opt in to networking") && shows(shown, "You can change your tagline later in My Account."));

        // no tagline chosen, then one chosen but not answered: the app's messages
        optIn.findViewById(R.id.saveBtn).performClick();
        assertEquals("Please choose one tagline and then answer.", ShadowToast.getTextOfLatestToast());
        // Choosing the tagline by its shown text moves the next save on to the unanswered-tagline
        // rule.
        MenuTap.tap(shown, "I am looking for...");
        optIn.findViewById(R.id.saveBtn).performClick();
        assertEquals("Please answer the tagline.", ShadowToast.getTextOfLatestToast());

        // findViewByPosition returns null unless position 1 is already laid out in the
        // RecyclerView.
        View row = ((RecyclerView) optIn.findViewById(R.id.tagline_container)).getLayoutManager().findViewByPosition(1);
        ((EditText) row.findViewById(R.id.answerEdit)).setText("investors in health tech");
        optIn.findViewById(R.id.saveBtn).performClick();
        Activity next = LoggedIn.next(login);
        // The assertion message names the opened screen's class, so a wrong destination shows
        // where the login went.
        assertTrue("opened " + next.getClass().getSimpleName(), next instanceof DashboardActivity);
        assertEquals("I am looking for investors in health tech.", StandInData.row("taglines", "PersonId", "1005").get("Tagline").getAsString());
        assertNotNull(StandInData.row("milkenConfirmations", "PersonId", "1005"));
    }

    @Test
    public void aWrongPasswordShowsTheAppsMessage() {
        LoginActivity login = LoggedIn.atLogin();
        ((EditText) login.findViewById(R.id.loginname)).setText(LoggedIn.USER);
        ((EditText) login.findViewById(R.id.loginpassword)).setText("summit#2030");
        login.findViewById(R.id.homeloginbutton).performClick();
        idleUntil("the refusal", () -> LoggedIn.alertShows(StringsModel.getValue(StringsModel.alert_invalid_credentials)));
    }

    @Test
    public void acceptingAPrivateSessionFromTheAgendaAsksItsSurvey() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(root(home), "Agenda");
        AgendaNewActivity agenda = nextScreen(home, AgendaNewActivity.class);
        // Waiting for the keynote means the agenda has loaded before privateRow searches it.
        idleUntil("the sessions", () -> shows(root(agenda), "Opening Keynote: Events in 2030"));
        View session = privateRow(agenda, "Scaling Event Platforms");
        assertTrue(shows(session, "Room 1 - " + StringsModel.getValue(StringsModel.private_)));

        // Both calendar permissions are granted before the accept click.
        shadowOf(agenda.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        session.findViewById(R.id.accept_btn).performClick();
        AddorRemoveSchedule adding = nextScreen(agenda, AddorRemoveSchedule.class);
        idleUntil("the registration", () -> StandInData.row("privateSessionInvites", "PersonId", "1001", "SessionId", "502", "Status", "Registered") != null);
        // By the time the survey opens from AddorRemoveSchedule, that screen is already finishing,
        // and the Registered invite row was awaited first.
        PrivateSessionSurveyDialog survey = MenuTap.open(adding, PrivateSessionSurveyDialog.class);
        assertTrue(adding.isFinishing());
        idleUntil("the question", () -> shows(root(survey), "Was the session useful?"));

        // the question left unanswered: the app's message
        View submit = survey.findViewById(R.id.submit);
        submit.performClick();
        assertEquals(StringsModel.getStrings().optString(StringsModel.plz_ans_the_que_to_continue), ShadowToast.getTextOfLatestToast());
        ((CompoundButton) find(root(survey), "Yes")).setChecked(true);
        submit.performClick();
        // All four ids and the option must match in a single surveyResponses row.
        idleUntil("the answer stored", () -> StandInData.row("surveyResponses", "SurveyId", "62", "SessionId", "502", "PersonId", "1001", "OptionId", "104") != null);
    }

    @Test
    public void myAccountsTaglineShowsTheSavedOneAndSavesAChange() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(root(home), "My Account");
        MyAccount account = nextScreen(home, MyAccount.class);
        ListView list = account.findViewById(R.id.list);
        idleUntil("the account's rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        int row = 0;
        // The loop has no upper bound and relies on a Tagline row existing.
        while (!shows(list.getAdapter().getView(row, null, list), "Tagline")) {
            row++;
        }
        // performItemClick gets a detached row view with position and id both set to the row
        // index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idleUntil("her tagline", () -> ShadowDialog.getLatestDialog() instanceof MilkenTaglineDialog
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "event apps.") != null);
        Dialog tagline = ShadowDialog.getLatestDialog();
        RecyclerView questions = tagline.findViewById(R.id.tagline_container);
        // The radio of the first question is checked, so the saved prefix was restored. After the
        // edit, "Ask me about" plus "venue wayfinding" becomes "Ask me about venue wayfinding."
        assertTrue(((CompoundButton) questions.getLayoutManager().findViewByPosition(0).findViewById(R.id.ques_radio)).isChecked());

        ((EditText) find(tagline.getWindow().getDecorView(), "event apps.")).setText("venue wayfinding");
        tagline.findViewById(R.id.saveBtn).performClick();
        idleUntil("the app's message", () -> "Tagline updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ask me about venue wayfinding.", StandInData.row("taglines", "PersonId", "1001").get("Tagline").getAsString());
        // Saving also closes the tagline dialog.
        assertTrue(!tagline.isShowing());
    }

    /** The visible text view showing exactly the text, or null. */
    static View find(View root, String text) {
        // The search is depth-first, taking children in index order, and returns the first match.
        // The text must match exactly and the view must be shown, so hidden views and partial
        // matches are skipped. An EditText is a TextView, which lets callers find a field by its
        // current contents.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The agenda's item that shows the session, with its private-session buttons, scrolled into view. */
    static View privateRow(AgendaNewActivity agenda, String title) {
        RecyclerView list = agenda.findViewById(R.id.recycler_view);
        // The loop scrolls one adapter position at a time until the title appears or the positions
        // run out. An idleUntil with an always-true condition lets the pending layout run.
        for (int i = 0; find(root(agenda), title) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idleUntil("the list scrolled", () -> true);
        }
        View v = find(root(agenda), title);
        assertNotNull("no row shows " + title, v);
        // The climb stops only when a view holding accept_btn is found.
        while (v.findViewById(R.id.accept_btn) == null) {
            v = (View) v.getParent();
        }
        return v;
    }
}
