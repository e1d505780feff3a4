/*
 * Checks that the licensing center, opened from the dashboard menu, lists its technologies and
 * opens one's details. Each step waits with idleUntil because the screens fill in after loading.
 */
package com.alrira;


import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

/** The licensing center from the dashboard's menu: the technologies offered, and one's details. */
public class AUTMTechnologiesActivityTest extends AppTestBase {

    @Test
    public void listsTheTechnologiesAndOpensOnesDetails() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "Licensing Center");
        AUTMTechnologiesActivity center = MenuTap.open(home, AUTMTechnologiesActivity.class);
        idleUntil("the technologies", () -> shows(LoggedIn.root(center), "On-device live captioning")
                && shows(LoggedIn.root(center), "Booth dwell-time analytics"));

        // Tapping a technology's title opens its details screen, and the test then waits for that
        // screen to show the summary.
        MenuTap.tap(LoggedIn.root(center), "Booth dwell-time analytics");
        AUTMTechnologyDetails details = MenuTap.open(center, AUTMTechnologyDetails.class);
        idleUntil("its summary", () -> shows(LoggedIn.root(details), "Counts visitors and dwell time"));
    }
}
