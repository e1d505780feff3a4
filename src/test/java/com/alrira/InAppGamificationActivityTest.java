package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.dashboard.DashboardActivity;

import org.junit.After;
import org.junit.Test;

import alrira.com.R;

/** Gamification from the dashboard: ana's points and the missions; the leaderboard; the event game's cart. */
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

    @Test
    public void pointsLeaderboardAndCart() {
        EventDay.at("2030-06-11T10:00");
        DashboardActivity home = LoggedIn.asAna();
        InAppGamificationActivity game = MenuPages.open(home, "Gamification", InAppGamificationActivity.class);
        // ana's points: a business card exchanged (5) and the design day quiz answered right (5)
        idleUntil("ana's points", () -> game.findViewById(R.id.points_list) != null
                && MenuPages.listed((android.widget.AdapterView<?>) game.findViewById(R.id.points_list), "Exchange business cards"));
        assertTrue(shows(LoggedIn.root(game), ": 10"));
        game.findViewById(R.id.leaderboard).performClick();
        idleUntil("the leaderboard", () -> game.findViewById(R.id.leaderboard_list) != null
                && MenuPages.listed((ListView) game.findViewById(R.id.leaderboard_list), "Eva Lindqvist"));
        assertTrue(MenuPages.listed((ListView) game.findViewById(R.id.leaderboard_list), "Ana Silva"));
        // the leaderboard counts ana's points as My Points does
        assertEquals("10", ((TextView) MenuPages.listRow(game.findViewById(R.id.leaderboard_list), "Ana Silva").findViewById(R.id.points)).getText().toString());
        // the event game: its cart holds the challenge ana took
        InAppGamificationActivity eventGame = MenuPages.open(home, "Event Game", InAppGamificationActivity.class);
        eventGame.findViewById(R.id.leaderboard).performClick();
        idleUntil("the cart", () -> eventGame.findViewById(R.id.cartTotal) != null && eventGame.findViewById(R.id.cartTotal).isShown());
        assertTrue(MenuPages.listed((ListView) eventGame.findViewById(R.id.list), "Design day quiz"));
        assertEquals("My Current Cart Total: 5", ((TextView) eventGame.findViewById(R.id.cartTotal)).getText().toString());
    }

    /** The overview's inline text: a plain link in it is left to the overview's web view, which opens it. */
    @Test
    public void aLinkInTheOverviewOpens() {
        InAppGamificationActivity game = MenuPages.open("Gamification", InAppGamificationActivity.class);
        game.findViewById(R.id.overview).performClick();
        idleUntil("the overview's text", () -> game.findViewById(R.id.webview) != null
                && shadowOf((WebView) game.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        WebView page = game.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Getting there"));
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://eventapp.example/summit/index.html"));
    }
}
