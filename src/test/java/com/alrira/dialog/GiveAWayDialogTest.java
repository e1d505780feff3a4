package com.alrira.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.People;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** An exhibitor's giveaway: entered from its details once; a second try shows why not. */
public class GiveAWayDialogTest extends AppTestBase {

    @Test
    public void entersTheGiveawayOnce() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "Exhibitors");
        People list = MenuTap.open(home, People.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        idleUntil("the exhibitors", () -> rows.getAdapter().getItemCount() > 3);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idleUntil("Northwind Cloud", () -> shows(rows, "Northwind Cloud"));
        MenuTap.tap(rows, "Northwind Cloud");
        CompanyDetailsDialog details = MenuTap.open(list, CompanyDetailsDialog.class);
        idleUntil("the giveaway button", () -> shows(LoggedIn.root(details), "Win a drone"));

        MenuTap.tap(LoggedIn.root(details), "Win a drone");
        idleUntil("the giveaway", () -> ShadowDialog.getLatestDialog() instanceof GiveAWayDialog);
        Dialog giveaway = ShadowDialog.getLatestDialog();
        assertTrue(shows(giveaway.getWindow().getDecorView(), "camera drone"));
        ((Button) giveaway.findViewById(R.id.submit_btn)).performClick();
        idleUntil("the entry stored", () -> StandInData.row("giveawayEntries", "PersonId", "1001", "CompanyId", "302") != null);

        MenuTap.tap(LoggedIn.root(details), "Win a drone");
        idleUntil("why not again", () -> LoggedIn.alertShows("You have already entered this giveaway."));
        StandInData.reset();
    }
}
