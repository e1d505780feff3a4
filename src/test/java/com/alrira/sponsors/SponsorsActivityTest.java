/*
 * Robolectric tests that reach the sponsors screen from the dashboard menu as a logged-in user,
 * then open one sponsor's details either from the list or from the grid. Both tests share one
 * helper that does the navigation and waits for the sponsors to load.
 */
package com.alrira.sponsors;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.SponserDetails;
import com.alrira.adapter.SponsersGridAdapter;
import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

import alrira.com.R;

/** Sponsors from the dashboard's menu: the list, the grid, and the details of a sponsor. */
public class SponsorsActivityTest extends AppTestBase {

    private static SponsorsActivity openSponsors() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "Sponsors");
        SponsorsActivity sponsors = MenuTap.open(home, SponsorsActivity.class);
        // Waits for two sponsor names, not just one, so each test starts only once both are on
        // screen.
        idleUntil("the sponsors", () -> shows(LoggedIn.root(sponsors), "Northwind Cloud")
                && shows(LoggedIn.root(sponsors), "Lisbon Tourism Board"));
        return sponsors;
    }

    @Test
    public void listsTheSponsorsAndOpensOnesDetails() {
        SponsorsActivity sponsors = openSponsors();
        MenuTap.tap(LoggedIn.root(sponsors), "Lisbon Tourism Board");
        SponserDetails details = MenuTap.open(sponsors, SponserDetails.class);
        idleUntil("the sponsor's description", () -> shows(LoggedIn.root(details), "city passes and guided walks"));
    }

    /** The grid button: the sponsors in cells under a heading per sponsor type; a cell opens the sponsor's details. */
    @Test
    public void theGridShowsTheSponsorsByTypeAndOpensOnesDetails() {
        SponsorsActivity sponsors = openSponsors();
        // The grid is switched on by clicking a menu item through the activity's Robolectric
        // shadow.
        shadowOf(sponsors).clickMenuItem(R.id.imageButton);
        RecyclerView grid = sponsors.findViewById(R.id.recycler_view);
        assertTrue(grid.getAdapter() instanceof SponsersGridAdapter && grid.getLayoutManager() instanceof GridLayoutManager);
        // A RecyclerView binds only the cells near the visible area, so it scrolls to the last
        // position to render that sponsor and its type heading.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        idleUntil("the last sponsor under its type", () -> shows(grid, "Bronze") && shows(grid, "Lisbon Tourism Board"));

        // Searching inside the grid rather than the activity root means the tap lands on a grid
        // cell.
        MenuTap.tap(grid, "Lisbon Tourism Board");
        SponserDetails details = MenuTap.open(sponsors, SponserDetails.class);
        idleUntil("the sponsor's description", () -> shows(LoggedIn.root(details), "city passes and guided walks"));
    }
}
