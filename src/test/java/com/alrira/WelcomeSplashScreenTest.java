/*
 * Signs in with an account whose settings carry a welcome splash and follows the screens that open
 * in turn: the welcome splash, the sponsor splash, then the dashboard. Each hop waits for the skip
 * control, taps it and waits for the next started component, and the image and link URLs the login
 * stored in the static fields of UservaluesModel are checked along the way.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.UservaluesModel;

import org.junit.Test;

import alrira.com.R;

/** After login, a user the settings greet sees the welcome splash, then the sponsor splash, then the dashboard. */
public class WelcomeSplashScreenTest extends AppTestBase {

    @Test
    public void theWelcomeAndTheSponsorSplashComeBeforeTheDashboard() {
        Activity welcome = LoggedIn.signIn(LoggedIn.atLogin(), "gil.ramos", "Welcome#7");
        // signIn returns the activity the login started, so landing on the welcome splash rather
        // than the dashboard shows the account's settings asked for a greeting.
        assertEquals(WelcomeSplashScreen.class, welcome.getClass());
        assertEquals("https://assets.example/images/splash-venue.png", UservaluesModel.welcomeMsgSplashUrl);

        idleUntil("the skip control", () -> welcome.findViewById(R.id.skip_splash).isShown());
        welcome.findViewById(R.id.skip_splash).performClick();
        // The next screen starts only after the skip tap is handled, so nextComponent is polled
        // before nextScreen takes it.
        idleUntil("the sponsor splash", () -> LoggedIn.nextComponent(welcome) != null);
        SplashScreen sponsor = nextScreen(welcome, SplashScreen.class);
        assertEquals("https://assets.example/images/banner-northwind.png", UservaluesModel.splashUrl);
        assertEquals("https://northwind.example", UservaluesModel.splashClickUrl);

        idleUntil("the skip control", () -> sponsor.findViewById(R.id.skip_splash).isShown());
        sponsor.findViewById(R.id.skip_splash).performClick();
        idleUntil("the dashboard", () -> LoggedIn.nextComponent(sponsor) != null);
        nextScreen(sponsor, DashboardActivity.class);
    }
}
