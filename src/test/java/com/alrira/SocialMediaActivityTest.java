package com.alrira;

import android.widget.ListView;

import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

import alrira.com.R;

/** Social media from the dashboard's menu: the event's channels by their display titles. */
public class SocialMediaActivityTest extends AppTestBase {

    @Test
    public void listsTheEventsChannels() {
        DashboardActivity home = LoggedIn.asAna();
        SocialMediaActivity social = MenuPages.open(home, "Social Media", SocialMediaActivity.class);
        ListView rows = social.findViewById(R.id.list);
        idleUntil("the channels", () -> MenuPages.listed(rows, "Twitter") && MenuPages.listed(rows, "LinkedIn"));
    }
}
