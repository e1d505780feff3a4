/*
 * Opens the floor plans from ana's dashboard and checks the list of plan titles and one opened
 * plan. It also checks the search screen reached from the list's entry, which finds exhibitors by
 * booth number. A booth no one has yields the no-data text and an empty adapter. A lowercase booth
 * finds its exhibitor, and choosing the result opens the plan titled with that exhibitor's name.
 */
package com.alrira;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

import alrira.com.R;

/** Floor plans from the dashboard's menu: the event's plans by title, and one opened. */
public class FloorPlanListTest extends AppTestBase {

    @Test
    public void listsTheFloorPlansAndOpensOne() {
        DashboardActivity home = LoggedIn.asAna();
        FloorPlanList plans = MenuPages.open(home, "Floor Plans", FloorPlanList.class);
        // Both titles must show, so a partly loaded list does not pass.
        idleUntil("the floor plans", () -> shows(LoggedIn.root(plans), "Exhibition Hall")
                && shows(LoggedIn.root(plans), "Level 1 Rooms"));

        MenuTap.tap(LoggedIn.root(plans), "Exhibition Hall");
        FloorPlan plan = MenuTap.open(plans, FloorPlan.class);
        assertTrue("the plan's title", shows(LoggedIn.root(plan), "Exhibition Hall"));
    }

    /**
     * The list's search entry finds exhibitors by name and booth number (a booth no one has finds
     * none) and opens the floor plan at the chosen exhibitor's booth.
     */
    @Test
    public void searchesExhibitorsByBoothAndOpensThePlan() {
        DashboardActivity home = LoggedIn.asAna();
        FloorPlanList plans = MenuPages.open(home, "Floor Plans", FloorPlanList.class);
        // The search entry is a row of the plans list, tapped by its label.
        idleUntil("the search entry", () -> shows(LoggedIn.root(plans), "Search BoothNumbers/Exhibitors"));
        MenuTap.tap(LoggedIn.root(plans), "Search BoothNumbers/Exhibitors");
        FloorPlanSearch search = MenuTap.open(plans, FloorPlanSearch.class);
        ListView found = search.findViewById(R.id.list);
        View none = search.findViewById(R.id.nodataTextView);

        ((EditText) search.findViewById(R.id.boothNumberEdit)).setText("Z99");
        search.findViewById(R.id.searchView).performClick();
        // Both checks must hold: the no-data text is visible and the adapter is empty.
        idleUntil("no exhibitor found", () -> none.getVisibility() == View.VISIBLE && found.getAdapter().getCount() == 0);

        ((EditText) search.findViewById(R.id.boothNumberEdit)).setText("a12");
        search.findViewById(R.id.searchView).performClick();
        idleUntil("the exhibitor at A12", () -> found.getAdapter().getCount() == 1
                && shows(found.getAdapter().getView(0, null, found), "Northwind Cloud"));
        // performItemClick on position 0 acts as a tap on the found exhibitor, which opens its
        // floor plan.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        FloorPlan plan = MenuTap.open(search, FloorPlan.class);
        assertTrue("the plan's title", shows(LoggedIn.root(plan), "Northwind Cloud"));
    }
}
