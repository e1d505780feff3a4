package com.alrira;

import org.junit.After;
import org.junit.Test;

/** Live comments from the dashboard: the day's sessions to comment on. */
public class LiveCommentsOptionsTest extends AppTestBase {

    @After
    public void undo() {
        StandInData.reset();
    }

    @Test
    public void listsTheSessionsToCommentOn() {
        EventDay.at("2030-06-11T10:00");
        LiveCommentsOptions screen = MenuPages.open("Live Comments", LiveCommentsOptions.class);
        MenuTap.tap(LoggedIn.root(screen), "Session Comments");
        LiveCommentsSessions sessions = MenuTap.open(screen, LiveCommentsSessions.class);
        idleUntil("the sessions", () -> shows(LoggedIn.root(sessions), "Designing Wayfinding for Venues"));
    }
}
