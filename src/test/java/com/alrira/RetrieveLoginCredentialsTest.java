/*
 * Walks the forgot-password screen from the login link through three submissions on one form. A
 * malformed address gives a toast, an unknown address gives an alert, and a known address gives a
 * confirmation alert plus an outbox row. The known address is typed in mixed case while the alert
 * and the row use lower case, so the lookup must ignore case and report the address lowercased.
 */
package com.alrira;

import static com.alrira.LoggedIn.alertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.alrira.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** Forgot password: the login screen's link mails the login of an email. */
public class RetrieveLoginCredentialsTest extends AppTestBase {

    @Test
    public void theLoginIsMailedToAKnownEmail() {
        LoginActivity login = LoggedIn.atLogin();
        login.findViewById(R.id.retriveloginbutton).performClick();
        RetrieveLoginCredentials screen = nextScreen(login, RetrieveLoginCredentials.class);
        EditText email = screen.findViewById(R.id.email);

        email.setText("ana.silva@");
        screen.findViewById(R.id.submit).performClick();
        // The toast is checked with no wait, so the format check must finish on the click itself.
        assertEquals("Please enter valid email.", ShadowToast.getTextOfLatestToast());

        email.setText("nobody@summit.example");
        screen.findViewById(R.id.submit).performClick();
        idleUntil("the refusal", () -> alertShows("No user was found with this email address."));

        email.setText("Ana.Silva@summit.example");
        screen.findViewById(R.id.submit).performClick();
        idleUntil("the confirmation", () -> alertShows("Your login credentials have been sent to ana.silva@summit.example."));
        assertNotNull(StandInData.row("outbox", "To", "ana.silva@summit.example", "Subject", "Your login credentials"));
    }
}
