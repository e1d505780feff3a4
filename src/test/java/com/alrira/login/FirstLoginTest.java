/*
 * Checks a first login that stops at a terms dialog. One test mails the terms and then accepts
 * them, and the other accepts them and walks the one-time password screen through to the
 * dashboard. The terms helper signs in with the temporary password and waits for the dialog, so
 * both tests start from the same point. Results are read back from shared data rows, which the
 * after hook resets.
 */
package com.alrira.login;

import static com.alrira.LoggedIn.alertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.OneTimePWD;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** A first login of bruno.costa: the terms to accept (and to mail), then the one-time password to replace. */
public class FirstLoginTest extends AppTestBase {

    /**
     * Shared by the helper and by the row lookups, so the signed-in person and the checked rows
     * are always the same.
     */
    static final String USER = "bruno.costa";

    @After
    public void undoTheStoresChanges() {
        StandInData.reset();
    }

    /** Signs bruno in and waits for the terms. */
    static Dialog terms(LoginActivity login) {
        ((EditText) login.findViewById(R.id.loginname)).setText(USER);
        ((EditText) login.findViewById(R.id.loginpassword)).setText("Temp-4821");
        login.findViewById(R.id.homeloginbutton).performClick();
        // The wait only ends on a showing dialog that holds the accept button, so an earlier
        // dialog or one still opening is not taken for the terms.
        idleUntil("the terms", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.acceptBtn) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theTermsAreMailedAndAccepted() {
        LoginActivity login = LoggedIn.atLogin();
        Dialog terms = terms(login);

        terms.findViewById(R.id.sendEmailBtn).performClick();
        // The mailing counts as done once an outbox row holds that address and subject.
        idleUntil("the terms mailed", () -> StandInData.row("outbox", "To", "bruno.costa@summit.example", "Subject", "Terms and Conditions") != null);

        terms.findViewById(R.id.acceptBtn).performClick();
        idleUntil("the agreement stored", () -> StandInData.row("people", "UserName", USER, "IsUserAgreed", "true") != null);
    }

    @Test
    public void theOneTimePasswordIsReplaced() {
        LoginActivity login = LoggedIn.atLogin();
        terms(login).findViewById(R.id.acceptBtn).performClick();
        idleUntil("the password screen", () -> LoggedIn.nextComponent(login) != null);
        // The password screen is started for a result, so its intent is taken from the pending
        // result requests.
        Intent asked = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(OneTimePWD.class.getName(), asked.getComponent().getClassName());
        // Robolectric only records the started intent, so the screen is built here from that
        // intent.
        OneTimePWD screen = Robolectric.buildActivity(OneTimePWD.class, asked).setup().visible().get();

        ((EditText) screen.findViewById(R.id.pwdone)).setText("Lisboa#2030");
        ((EditText) screen.findViewById(R.id.pwdconftwo)).setText("Lisboa#2031");
        screen.findViewById(R.id.add).performClick();
        // Two different entries are refused with a toast, and nothing is stored.
        assertEquals("Confirm Password doesn't match with New Password.", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.pwdconftwo)).setText("Lisboa#2030");
        screen.findViewById(R.id.add).performClick();
        // The screen finishing shows that the password was accepted; the row check then proves the
        // one-time flag was cleared.
        idleUntil("the new password stored", () -> screen.isFinishing());
        assertNotNull(StandInData.row("people", "UserName", USER, "Password", "Lisboa#2030", "IsOneTimePassword", "false"));

        // The screen's result is handed back to the login screen, which then goes on to the
        // dashboard.
        shadowOf(login).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idleUntil("the dashboard", () -> LoggedIn.nextComponent(login) != null);
        assertTrue(nextScreen(login, DashboardActivity.class) instanceof DashboardActivity);
    }
}
