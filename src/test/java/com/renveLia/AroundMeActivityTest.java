package com.renveLia;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuPages;
import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

import alrira.com.R;

/** Around me from the dashboard's menu: the kinds of places near the venue the event offers. */
public class AroundMeActivityTest extends AppTestBase {

    @Test
    public void offersThePlaceCategories() {
        DashboardActivity home = LoggedIn.asAna();
        AroundMeActivity aroundMe = MenuPages.open(home, "Around Me", AroundMeActivity.class);
        RecyclerView rows = aroundMe.findViewById(R.id.recycler_view);
        idleUntil("the categories", () -> MenuPages.bound(rows, "Hotels") && MenuPages.bound(rows, "Restaurants"));
    }
}
