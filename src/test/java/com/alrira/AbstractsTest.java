package com.alrira;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

/** Abstracts from the dashboard's menu: the list and an abstract's details with its session. */
public class AbstractsTest extends AppTestBase {

    @Test
    public void listsAbstractsAndOpensOne() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "Abstracts");
        Abstracts abstracts = nextScreen(home, Abstracts.class);
        idleUntil("the abstracts", () -> shows(LoggedIn.root(abstracts), "On-device models for live captioning"));
        assertTrue(shows(LoggedIn.root(abstracts), "Dwell time as an engagement signal"));

        MenuTap.tap(LoggedIn.root(abstracts), "On-device models for live captioning");
        idleUntil("the details", () -> {
            Intent next = shadowOf(abstracts).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // A system request (e.g. for a permission), not a screen of the app.
                shadowOf(abstracts).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        AbstractDetails details = nextScreen(abstracts, AbstractDetails.class);
        idleUntil("the abstract's session", () -> shows(LoggedIn.root(details), "Opening Keynote: Events in 2030"));
        assertTrue(shows(LoggedIn.root(details), "Carla Mendes"));
    }
}
