package com.alrira;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

import alrira.com.R;

/** Favourites from the dashboard's menu: the people and companies the user keeps. */
public class FavoritesTest extends AppTestBase {

    @Test
    public void listsTheFavouritePeopleAndCompanies() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "Favorites");
        Favorites favorites = MenuTap.open(home, Favorites.class);
        RecyclerView list = favorites.findViewById(R.id.recycler_view);
        idleUntil("the favourite person", () -> shows(list, "David Okafor"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil("the favourite companies", () -> shows(list, "Atlas Robotics"));
    }
}
