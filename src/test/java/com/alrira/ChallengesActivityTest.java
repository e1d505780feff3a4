package com.alrira;

import org.junit.After;
import org.junit.Test;

/** Challenges from the dashboard: the open challenges. */
public class ChallengesActivityTest extends AppTestBase {

    @After
    public void undo() {
        StandInData.reset();
    }

    @Test
    public void listsTheChallenges() {
        EventDay.at("2030-06-11T10:00");
        ChallengesActivity screen = MenuPages.open("Challenges", ChallengesActivity.class);
        idleUntil("the challenges", () -> shows(LoggedIn.root(screen), "Summit quiz"));
    }
}
