package com.alrira.sponsors;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.SponserDetails;
import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

/** Sponsors from the dashboard's menu: the list, and the details of a sponsor that is no company of the event. */
public class SponsorsActivityTest extends AppTestBase {

    @Test
    public void listsTheSponsorsAndOpensOnesDetails() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "Sponsors");
        SponsorsActivity sponsors = MenuTap.open(home, SponsorsActivity.class);
        idleUntil("the sponsors", () -> shows(LoggedIn.root(sponsors), "Northwind Cloud")
                && shows(LoggedIn.root(sponsors), "Lisbon Tourism Board"));

        MenuTap.tap(LoggedIn.root(sponsors), "Lisbon Tourism Board");
        SponserDetails details = MenuTap.open(sponsors, SponserDetails.class);
        idleUntil("the sponsor's description", () -> shows(LoggedIn.root(details), "city passes and guided walks"));
    }
}
