/*
 * Covers the login screen's paths to the dashboard and its refusals, with each test starting from
 * LoggedIn's helpers that open the launcher or sign in the data file's user. Refusals are read
 * from the alert the app shows. The last two tests rely on an earlier sign-in having stored the
 * login, first for remember me and then for a login without a network.
 */
package com.alrira.login;

import static com.alrira.LoggedIn.alertShows;
import static com.alrira.LoggedIn.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import alrira.com.R;

/** Login from the launcher: the data file's user, the app's refusals, remember me and the stored login offline. */
public class LoginActivityTest extends AppTestBase {

    @Test
    public void theDataFilesUserReachesTheDashboard() {
        DashboardActivity home = LoggedIn.asAna();
        idleUntil("the dashboard's menu", () -> shows(root(home), "Agenda"));
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordIsRefused() {
        LoginActivity login = LoggedIn.atLogin();
        EditText user = login.findViewById(R.id.loginname);
        EditText password = login.findViewById(R.id.loginpassword);

        user.setText("");
        login.findViewById(R.id.homeloginbutton).performClick();
        // An empty field is refused without waiting, so the alert is checked at once.
        assertTrue(alertShows("Please enter Username."));

        user.setText(LoggedIn.USER);
        password.setText("");
        login.findViewById(R.id.homeloginbutton).performClick();
        assertTrue(alertShows("Please enter Password."));

        password.setText("summit#2030");
        login.findViewById(R.id.homeloginbutton).performClick();
        // A wrong password has to go out and come back, so the refusal is waited for.
        idleUntil("the refusal", () -> alertShows("Invalid username or password."));
        // The refusal starts no next screen.
        assertEquals(null, LoggedIn.nextComponent(login));
    }

    @Test
    public void aRememberedLoginSignsInByItself() {
        LoggedIn.asAna(); // remember me is checked by default
        LoginActivity again = LoggedIn.openEvent();
        idleUntil("the dashboard", () -> LoggedIn.nextComponent(again) != null);
        nextScreen(again, DashboardActivity.class);
    }

    @Test
    public void theStoredLoginLetsAnOfflineLoginThrough() {
        LoggedIn.asAna();
        LoginActivity login = LoggedIn.atLogin();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app report no connection, so even the wrong
        // password only gets that alert.
        shadowOf(network).setActiveNetworkInfo(null);

        ((EditText) login.findViewById(R.id.loginname)).setText(LoggedIn.USER);
        ((EditText) login.findViewById(R.id.loginpassword)).setText("wrong");
        login.findViewById(R.id.homeloginbutton).performClick();
        idleUntil("the no-network alert", () -> alertShows("No working Internet connection is found."));

        // The right password then gets through without a network, matched against the login the
        // earlier sign-in stored.
        assertTrue(LoggedIn.signIn(login, LoggedIn.USER, LoggedIn.PASSWORD) instanceof DashboardActivity);
    }
}
