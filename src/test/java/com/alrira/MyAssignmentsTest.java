package com.alrira;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

import alrira.com.R;

/** Assignments from the dashboard's menu: what the user is assigned to at the event. */
public class MyAssignmentsTest extends AppTestBase {

    @Test
    public void listsTheUsersAssignments() {
        DashboardActivity home = LoggedIn.asAna();
        MyAssignments assignments = MenuPages.open(home, "Assignments", MyAssignments.class);
        RecyclerView rows = assignments.findViewById(R.id.recycler_view);
        idleUntil("the assignments", () -> MenuPages.bound(rows, "Hotel Tejo")
                && MenuPages.bound(rows, "Registration desk, 11 June 08:00-10:00"));
    }

    /** A menu set to show custom data opens the user's data points of that menu, under their group. */
    @Test
    public void aCustomDataMenuShowsTheUsersDataPoints() {
        MyCustomAssignments custom = MenuPages.open("My Logistics", MyCustomAssignments.class);
        RecyclerView rows = custom.findViewById(R.id.recycler_view);
        idleUntil("ana's logistics", () -> MenuPages.bound(rows, "Dietary needs") && MenuPages.bound(rows, "Vegetarian")
                && MenuPages.bound(rows, "T-shirt size") && MenuPages.bound(rows, "Logistics"));
    }
}
