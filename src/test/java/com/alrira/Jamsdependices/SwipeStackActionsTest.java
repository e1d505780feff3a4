/*
 * Opens My Meetings as Ana through the dashboard menu item with id 2, taps the header line to show
 * the swipe stack, and works on the meeting cards in the static SwipeStackActions.swipeStack2.
 * card finds a card by its text, and the tests accept or decline the invitation of the card
 * showing Eva Lindqvist. Accepting or declining sets the status of meeting invitation 7003 and
 * marks the notification with TrackLogId 3 as viewed. The two tests that change data call
 * StandInData.reset themselves when they end.
 */
package com.alrira.Jamsdependices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.TypesDialog;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** The swipe-stack cards: the meeting invitations waiting for an answer, accepted or declined from their card. */
public class SwipeStackActionsTest extends AppTestBase {

    /**
     * Returns the first card of the stack that shows the text, or null if none does; the null
     * check on the stack lets idleUntil poll before the stack exists.
     */
    static View card(ViewGroup stack, String text) {
        for (int i = 0; stack != null && i < stack.getChildCount(); i++) {
            if (shows(stack.getChildAt(i), text)) {
                return stack.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aMeetingCardAcceptsTheInvitation() {
        DashboardActivity home = LoggedIn.asAna();
        // Menu item 2 of the user's menu opens MyMeetingsActivity, which nextScreen returns.
        Utils.menuItemsClick(home, UservaluesModel.getMenuByID(2));
        MyMeetingsActivity meetings = nextScreen(home, MyMeetingsActivity.class);
        // Tapping the header line with the count of awaiting meetings brings up the swipe stack of
        // their cards.
        meetings.findViewById(R.id.noti_text).performClick();
        idleUntil("Eva's card", () -> card(SwipeStackActions.swipeStack2, "Eva Lindqvist") != null);
        assertTrue(shows(meetings.findViewById(R.id.noti_text), "2"));
        // the card shows the day of the meeting (Jun 11), not the day it was requested
        assertTrue(shows(card(SwipeStackActions.swipeStack2, "Eva Lindqvist"), "Jun 11, 2030"));

        // The accept button of Eva's card answers invitation 7003.
        card(SwipeStackActions.swipeStack2, "Eva Lindqvist").findViewById(R.id.acceptTxt).performClick();
        idleUntil("the invitation accepted", () -> "Accepted".equals(
                StandInData.row("meetingInvitations", "MeetingInvitationId", "7003").get("Status").getAsString()));
        // Answering marks the card's notification, TrackLogId 3, as viewed, which is how the card
        // leaves the stack.
        idleUntil("the card gone", () -> StandInData.row("notifications", "TrackLogId", "3").has("IsViewed"));
        StandInData.reset();
    }

    @Test
    public void theHeaderCountsEachMeetingCardOnce() {
        DashboardActivity home = LoggedIn.asAna();
        Utils.menuItemsClick(home, UservaluesModel.getMenuByID(2));
        MyMeetingsActivity meetings = nextScreen(home, MyMeetingsActivity.class);
        meetings.findViewById(R.id.noti_text).performClick();
        // Eva's card showing means that the cards have been filled in before the header is read.
        idleUntil("Eva's card", () -> card(SwipeStackActions.swipeStack2, "Eva Lindqvist") != null);
        // the two cards are the two awaiting meetings: no other updates
        assertEquals("You have 2 awaiting meetings.", ((TextView) meetings.findViewById(R.id.noti_text)).getText().toString().trim());
    }

    @Test
    public void aMeetingCardDeclinesTheInvitationWithAReason() {
        DashboardActivity home = LoggedIn.asAna();
        Utils.menuItemsClick(home, UservaluesModel.getMenuByID(2));
        MyMeetingsActivity meetings = nextScreen(home, MyMeetingsActivity.class);
        meetings.findViewById(R.id.noti_text).performClick();
        idleUntil("Eva's card", () -> card(SwipeStackActions.swipeStack2, "Eva Lindqvist") != null);

        // The decline button opens a TypesDialog in which a reason is chosen before the invitation
        // is declined.
        card(SwipeStackActions.swipeStack2, "Eva Lindqvist").findViewById(R.id.declineTxt).performClick();
        idleUntil("the reasons", () -> ShadowDialog.getLatestDialog() instanceof TypesDialog);
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        // The first reason's row is made by the adapter and clicked, which picks that reason and
        // declines invitation 7003.
        reasons.getAdapter().getView(0, null, reasons).performClick();
        idleUntil("the invitation declined", () -> "Declined".equals(
                StandInData.row("meetingInvitations", "MeetingInvitationId", "7003").get("Status").getAsString()));
        idleUntil("the card gone", () -> StandInData.row("notifications", "TrackLogId", "3").has("IsViewed"));
        StandInData.reset();
    }
}
