package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import alrira.com.R;

/** My stats, from my account: the user's statistics page, the event's page for it (menu 292). */
public class MyStatsWebViewTest extends AppTestBase {

    @Test
    public void opensTheUsersStatisticsPage() {
        MyAccount account = MyAccountTest.openMyAccount();
        MyAccountTest.tapRow(account, "My Stats");
        MyStatsWebView stats = MenuTap.open(account, MyStatsWebView.class);
        idleUntil("the page", () -> stats.getSupportFragmentManager().findFragmentByTag("MyStatsTAG") != null
                && stats.getSupportFragmentManager().findFragmentByTag("MyStatsTAG").getView() != null);
        Fragment page = stats.getSupportFragmentManager().findFragmentByTag("MyStatsTAG");
        WebView web = page.getView().findViewById(R.id.webview);
        // the page is asked for the user and the event
        assertEquals("https://eventportal.example/summit/my-stats?PersonId=1001&ConferenceId=4500", shadowOf(web).getLastLoadedUrl());
    }
}
