/*
 * Covers the programs list reached from the dashboard menu. One test checks that its rows bind.
 * Another accepts an invitation through a row's options and goes through the RSVP page's payment
 * choice to the payment page. A third checks that the advanced search still switches to its values
 * list after being cancelled once. The invitation test changes recorded rows and resets them in a
 * finally block.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.ProgramOptionsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** Programs from the dashboard's menu: the side events the user can answer an invitation to. */
public class ProgramsListActivityTest extends AppTestBase {

    @Test
    public void listsThePrograms() {
        DashboardActivity home = LoggedIn.asAna();
        ProgramsListActivity programs = MenuPages.open(home, "Programs", ProgramsListActivity.class);
        RecyclerView rows = programs.findViewById(R.id.recycler_view);
        // The wait ends only once both titles are bound, so the list holds at least these two
        // rows.
        idleUntil("the programs", () -> MenuPages.bound(rows, "Sunset reception on the river") && MenuPages.bound(rows, "Hands-on AI captioning workshop"));
    }

    /**
     * An invitation accepted from the row's options: the program takes payment, so the RSVP page asks
     * how to pay (none chosen: the app's message); paying by card goes on to the payment page.
     */
    @Test
    public void acceptsAnInvitationAndChoosesHowToPay() {
        DashboardActivity home = LoggedIn.asAna();
        ProgramsListActivity programs = MenuPages.open(home, "Programs", ProgramsListActivity.class);
        RecyclerView rows = programs.findViewById(R.id.recycler_view);
        idleUntil("the workshop", () -> MenuPages.bound(rows, "Hands-on AI captioning workshop"));
        // The row is picked by its title rather than by position, and its more button opens the
        // options fragment tagged "Program Options".
        MenuPages.boundRow(rows, row -> MenuTap.find(row, "Hands-on AI captioning workshop") != null).findViewById(R.id.more).performClick();
        idleUntil("the program's options", () -> programs.getSupportFragmentManager().findFragmentByTag("Program Options") != null);
        ProgramOptionsDialog options = (ProgramOptionsDialog) programs.getSupportFragmentManager().findFragmentByTag("Program Options");
        // "Not Going" now; the answer "Yes"
        options.getView().findViewById(R.id.addtoschedule).performClick();
        // The positive button of the confirmation dialog gives the Yes answer, and the RSVP screen
        // is then taken as the next activity started from the programs screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        try {
            RSVPActivity rsvp = MenuTap.open(programs, RSVPActivity.class);
            // Invitation 41 must already read Accepted before any payment type is chosen.
            assertNotNull(StandInData.row("programInvitations", "InvitationId", "41", "Status", "Accepted"));
            rsvp.findViewById(R.id.submit).performClick();
            // Submitting with no payment type must show this alert. It is dismissed so that the
            // next dialog found is the payment types list.
            assertTrue(LoggedIn.alertShows("Please select payment type"));
            ShadowDialog.getLatestDialog().dismiss();
            // Each round handles one of three cases. If the showing dialog's list holds both
            // payment types, the wait ends. If a list is showing without them, it is dismissed and
            // the type field is tapped again. If no list is showing, the type field is tapped. The
            // tap repeats until two types are listed.
            idleUntil("the ways to pay", () -> {
                Dialog shown = ShadowDialog.getLatestDialog();
                ListView list = shown == null || !shown.isShowing() ? null : shown.findViewById(R.id.listView1);
                if (list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2) {
                    return true;
                }
                if (list != null) {
                    shown.dismiss();
                }
                rsvp.findViewById(R.id.typeLayout).performClick();
                return false;
            });
            ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
            // Position 0 is taken as the card option; the assertion below confirms that the page
            // then shows Credit Card.
            types.getAdapter().getView(0, null, types).performClick();
            assertTrue(shows(LoggedIn.root(rsvp), "Credit Card"));
            rsvp.findViewById(R.id.submit).performClick();
            // With a type chosen, submitting must start the payment web view, and invitation 41
            // must then carry payment type 1.
            MenuTap.open(rsvp, PaymentWebView.class);
            assertNotNull(StandInData.row("programInvitations", "InvitationId", "41", "PaymentTypeId", "1"));
        } finally {
            // This runs even when an assertion fails, so the accept and payment changes never
            // reach other tests.
            StandInData.reset();
        }
    }

    /** After Clear All the search opened again still goes to the categories when that row is tapped. */
    @Test
    public void theSearchOpenedAfterClearAllStillSwitchesToTheCategories() {
        DashboardActivity home = LoggedIn.asAna();
        ProgramsListActivity programs = MenuPages.open(home, "Programs", ProgramsListActivity.class);
        RecyclerView rows = programs.findViewById(R.id.recycler_view);
        idleUntil("the programs", () -> MenuPages.bound(rows, "Sunset reception on the river"));
        // The first search dialog is opened and closed through its cancel button. The looper is
        // idled so the dismissal finishes before the dialog opens again.
        programs.findViewById(R.id.advsearchView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        programs.findViewById(R.id.advsearchView).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ListView types = search.findViewById(R.id.advTypeList);
        // Position 1 of the type list is the categories row. Tapping it in the reopened dialog
        // must make the values list visible.
        types.getAdapter().getView(1, null, types).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.advValuesList).getVisibility());
    }
}
