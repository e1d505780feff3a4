package com.alrira;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

import alrira.com.R;

/** Programs from the dashboard's menu: the side events the user can answer an invitation to. */
public class ProgramsListActivityTest extends AppTestBase {

    @Test
    public void listsThePrograms() {
        DashboardActivity home = LoggedIn.asAna();
        ProgramsListActivity programs = MenuPages.open(home, "Programs", ProgramsListActivity.class);
        RecyclerView rows = programs.findViewById(R.id.recycler_view);
        idleUntil("the programs", () -> MenuPages.bound(rows, "Sunset reception on the river") && MenuPages.bound(rows, "Hands-on AI captioning workshop"));
    }
}
