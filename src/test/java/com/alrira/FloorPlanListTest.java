package com.alrira;

import static org.junit.Assert.assertTrue;

import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

/** Floor plans from the dashboard's menu: the event's plans by title, and one opened. */
public class FloorPlanListTest extends AppTestBase {

    @Test
    public void listsTheFloorPlansAndOpensOne() {
        DashboardActivity home = LoggedIn.asAna();
        FloorPlanList plans = MenuPages.open(home, "Floor Plans", FloorPlanList.class);
        idleUntil("the floor plans", () -> shows(LoggedIn.root(plans), "Exhibition Hall")
                && shows(LoggedIn.root(plans), "Level 1 Rooms"));

        MenuTap.tap(LoggedIn.root(plans), "Exhibition Hall");
        FloorPlan plan = MenuTap.open(plans, FloorPlan.class);
        assertTrue("the plan's title", shows(LoggedIn.root(plan), "Exhibition Hall"));
    }
}
