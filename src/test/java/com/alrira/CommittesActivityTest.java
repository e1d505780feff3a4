package com.alrira;

import org.junit.After;
import org.junit.Test;

/** Committees from the dashboard: the event's committees. */
public class CommittesActivityTest extends AppTestBase {

    @After
    public void undo() {
        StandInData.reset();
    }

    @Test
    public void listsTheCommittees() {
        EventDay.at("2030-06-11T10:00");
        CommittesActivity screen = MenuPages.open("Committees", CommittesActivity.class);
        idleUntil("the committees", () -> shows(LoggedIn.root(screen), "Program Committee") && shows(LoggedIn.root(screen), "Host Committee"));
    }
}
