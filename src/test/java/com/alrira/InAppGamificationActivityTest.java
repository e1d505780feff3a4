package com.alrira;

import org.junit.After;
import org.junit.Test;

/** Gamification from the dashboard: ana's points and the missions. */
public class InAppGamificationActivityTest extends AppTestBase {

    @After
    public void undo() {
        StandInData.reset();
    }

    @Test
    public void showsAnasPoints() {
        EventDay.at("2030-06-11T10:00");
        InAppGamificationActivity screen = MenuPages.open("Gamification", InAppGamificationActivity.class);
        idleUntil("ana's card", () -> shows(LoggedIn.root(screen), "Ana Silva") && shows(LoggedIn.root(screen), "My Points"));
    }
}
