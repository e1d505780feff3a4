/*
 * Drives the messages screens under Robolectric from a logged-in dashboard, tapping views and then
 * waiting with idleUntil until the expected text, fragment or stored row appears. Each test starts
 * from FreshStart.reset() and ends with StandInData.reset(), so rows one test writes never reach
 * the next. The inbox tests reach a conversation as the fragment tagged "ConversationsDialog". The
 * compose tests go through the people picker dialog, checking the refusal toasts first and then
 * the rows stored in the "messages" table. tapRow and nameColor build a row's view straight from
 * the list's adapter rather than reading laid-out children.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alrira.chat.ChatActivity;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.StringsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** Messages from the dashboard's menu: the inbox, a conversation, composing, and the chat a message push opens. */
public class MyMessagesActivityTest extends AppTestBase {

    /**
     * Runs before every test so each one begins from the state FreshStart.reset() sets up, not
     * from whatever the previous test left behind.
     */
    @Before
    public void freshStart() {
        FreshStart.reset();
    }

    /**
     * Undoes what the test wrote through StandInData (sent messages, read statuses), so the
     * stored-row assertions of later tests see only their own rows.
     */
    @After
    public void undoTheStoresChanges() {
        StandInData.reset();
    }

    /** Clicks the row of the list (as a tap on it) at the given position. */
    static void tapRow(ListView list, int position) {
        // Asks the adapter for a new view of the row and clicks that view, rather than calling
        // ListView.performItemClick, so it reaches only a click listener attached to the returned
        // row view; the position must be below the adapter's count.
        list.getAdapter().getView(position, null, list).performClick();
    }

    @Test
    public void aConversationOpensFromTheInboxAndTakesAReply() {
        MyMessagesActivity messages = MenuGrid.open(LoggedIn.asAna(), "Messages", MyMessagesActivity.class);
        View root = LoggedIn.root(messages);
        // The inbox fills asynchronously, so the test waits for both threads before touching the
        // list; asserting at once would see it empty.
        idleUntil("the inbox", () -> shows(root, "Carla Mendes") && shows(root, "Farid Haddad"));

        ListView inbox = messages.findViewById(R.id.list);
        // The assertions below expect the first row to be the thread containing the keynote-slides
        // message, so this test depends on the inbox's order.
        tapRow(inbox, 0);
        // The dialog fragment is added asynchronously; without this wait the lookup on the next
        // line could return null and the cast would be of nothing.
        idleUntil("the conversation's dialog", () -> messages.getSupportFragmentManager().findFragmentByTag("ConversationsDialog") != null);
        DialogFragment conversation = (DialogFragment) messages.getSupportFragmentManager().findFragmentByTag("ConversationsDialog");
        idleUntil("the conversation", () -> shows(conversation.getView(), "Happy to share the keynote slides"));

        // The edit box is still empty here, so the send is expected to be refused with the
        // alert_enter_message toast.
        conversation.getView().findViewById(R.id.send).performClick();
        assertEquals(StringsModel.getValue(StringsModel.alert_enter_message), ShadowToast.getTextOfLatestToast());

        ((EditText) conversation.getView().findViewById(R.id.editView)).setText("Thank you, see you there.");
        conversation.getView().findViewById(R.id.send).performClick();
        idleUntil("the reply in the conversation", () -> shows(conversation.getView(), "Thank you, see you there."));
    }

    /** A message notification opens its conversation over the inbox; the screen recreated (e.g. turned) still shows that one conversation. */
    @Test
    public void aNotifiedConversationStaysOneWhenTheScreenIsRecreated() {
        DashboardActivity home = LoggedIn.asAna();
        // Builds the activity directly with an "EntityId" extra instead of going through the menu;
        // the screen is expected to open that conversation's dialog on its own from the extra.
        org.robolectric.android.controller.ActivityController<MyMessagesActivity> shown = Robolectric.buildActivity(MyMessagesActivity.class,
                new Intent(home, MyMessagesActivity.class).putExtra("EntityId", "1003")).setup().visible();
        idleUntil("the conversation's dialog", () -> shown.get().getSupportFragmentManager().findFragmentByTag("ConversationsDialog") != null);
        // Recreate destroys and rebuilds the activity with its saved state, so the fragment
        // manager restores the dialog; if the extra also re-adds it, two ConversationsDialog
        // fragments would exist.
        shown.recreate();
        idleUntil("the screen recreated", () -> shown.get().getSupportFragmentManager().findFragmentByTag("ConversationsDialog") != null);
        int conversations = 0;
        // Counts by type rather than by tag because findFragmentByTag returns a single match and
        // would hide a duplicate.
        for (androidx.fragment.app.Fragment f : shown.get().getSupportFragmentManager().getFragments())
            if (f instanceof com.alrira.dialog.ConversationsDialog)
                conversations++;
        assertEquals(1, conversations);
    }

    @Test
    public void aMessageComposedToChosenPeopleWithinTheEventsLimitReachesThem() {
        MyMessagesActivity messages = MenuGrid.open(LoggedIn.asAna(), "Messages", MyMessagesActivity.class);
        // The idle on the main looper lets the compose tab's views be created before they are
        // looked up below.
        messages.findViewById(R.id.composeTab).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = LoggedIn.root(messages);

        // With nobody chosen yet, the send must be refused with alert_select_people, which is
        // checked before any message text exists.
        root.findViewById(R.id.send).performClick();
        assertEquals(StringsModel.getValue(StringsModel.alert_select_people), ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.peoplebutton).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        idleUntil("the people to write to", () -> shows(picker.getWindow().getDecorView(), "Bruno Costa"));
        // The event lets one message go to at most 3 people (setting 8): a fourth is refused.
        ListView people = picker.findViewById(R.id.list1);
        // Taps four people in turn; the event allows three per message, so the fourth tap should
        // raise the maximum-persons alert. Each row whose view shows the name is tapped, so a name
        // listed twice would be tapped twice.
        for (String name : new String[] {"Bruno Costa", "Farid Haddad", "Eva Lindqvist", "Carla Mendes"}) {
            for (int i = 0; i < people.getAdapter().getCount(); i++) {
                if (shows(people.getAdapter().getView(i, null, people), name)) {
                    tapRow(people, i);
                }
            }
        }
        // The expected text is the event's alert_maximum_persons_a_message pattern formatted with
        // 3, so the check only passes while the limit is 3.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                String.format(StringsModel.getStrings().optString(StringsModel.alert_maximum_persons_a_message), 3)));
        picker.findViewById(R.id.doneButton).performClick();
        // Although three people are chosen, the people field is expected to show exactly the first
        // chosen name.
        assertEquals("Bruno Costa", ((android.widget.TextView) root.findViewById(R.id.peopleedit)).getText().toString());

        // Now that recipients are set, the refusal moves on to the empty message, proving the
        // checks run people first, then text.
        root.findViewById(R.id.send).performClick();
        assertEquals(StringsModel.getValue(StringsModel.alert_enter_message), ShadowToast.getTextOfLatestToast());

        ((EditText) root.findViewById(R.id.descriptionedit)).setText("Shall we meet at the coffee corner?");
        root.findViewById(R.id.send).performClick();
        // Waits for the sent text and the first recipient's name to show in the inbox after the
        // send.
        idleUntil("the sent message in the inbox", () -> shows(root, "Shall we meet at the coffee corner?") && shows(root, "Bruno Costa"));
        // Each of the three accepted recipients must get its own stored row from 1001, the id the
        // stored rows carry for the logged-in sender; each is awaited separately as they may be
        // written at different times.
        for (String to : new String[] {"1002", "1006", "1005"}) {
            idleUntil("the message stored for " + to, () -> StandInData.row("messages", "FromPersonId", "1001", "ToPersonId", to, "Message", "Shall we meet at the coffee corner?") != null);
        }
        // The person refused by the limit (id 1003) must have no row with this text.
        assertTrue(StandInData.row("messages", "ToPersonId", "1003", "Message", "Shall we meet at the coffee corner?") == null);
    }

    /** A search sent with a keyboard's Enter key (reported on key down and again on key up) lists each person once. */
    @Test
    public void aSearchSentWithTheEnterKeyListsEachPersonOnce() {
        MyMessagesActivity messages = MenuGrid.open(LoggedIn.asAna(), "Messages", MyMessagesActivity.class);
        messages.findViewById(R.id.composeTab).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LoggedIn.root(messages).findViewById(R.id.peoplebutton).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        idleUntil("the people to write to", () -> shows(picker.getWindow().getDecorView(), "Bruno Costa"));

        EditText search = picker.findViewById(R.id.searchkeyword);
        search.setText("Bruno");
        // Enter arrives as a key-down and a key-up event, as a hardware keyboard reports it; a
        // listener acting on both would send the search twice.
        search.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ListView people = picker.findViewById(R.id.list1);
        // Waits for an answer narrowed to one or two rows, which shows the search replaced the
        // full list.
        idleUntil("the search's answer", () -> people.getAdapter().getCount() > 0 && people.getAdapter().getCount() < 3);
        // Two seconds of wall time past this point: idleUntil keeps running the looper until the
        // clock passes it, so a second, late answer has time to add its rows before counting.
        long settled = System.currentTimeMillis() + 2000;
        idleUntil("every answer", () -> System.currentTimeMillis() > settled);
        // A doubled search that appends its answer would show the searched name twice, making the
        // count 2 instead of 1.
        int brunos = 0;
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            brunos += shows(people.getAdapter().getView(i, null, people), "Bruno Costa") ? 1 : 0;
        }
        assertEquals(1, brunos);
    }

    @Test
    public void aMessagePushOpensTheChatWhichKeepsItsHistory() {
        DashboardActivity home = LoggedIn.asAna();
        // Sends the local broadcast a message push produces, with the sender's id as SID, the
        // sender's name as SN and the text as Message; the dashboard is expected to react to this
        // action.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("alrira.com.DISPLAY_MESSAGE")
                .putExtra("SID", "1003").putExtra("SN", "Carla Mendes").putExtra("Message", "Are you at the keynote?"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dashboard asks whether to chat (the login screen, still open under Robolectric, asks too).
        Dialog ask = null;
        // Several dialogs can be showing, so the chat prompt is picked as the one whose pos_btn
        // text equals chat_btn; if none matches, ask stays null and the next assertion throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            View chatButton = shown.findViewById(R.id.pos_btn);
            if (chatButton != null && StringsModel.getValue(StringsModel.chat_btn).equals(((android.widget.TextView) chatButton).getText().toString())) {
                ask = shown;
            }
        }
        // The prompt joins the sender's name, the says_colon string and the message with single
        // spaces.
        assertTrue(shows(ask.getWindow().getDecorView(), "Carla Mendes " + StringsModel.getValue(StringsModel.says_colon) + " Are you at the keynote?"));
        ask.findViewById(R.id.pos_btn).performClick();

        ChatActivity chat = nextScreen(home, ChatActivity.class);
        assertEquals("Carla Mendes", ((android.widget.TextView) chat.findViewById(R.id.jujamatitle)).getText().toString());
        ((EditText) chat.findViewById(R.id.messageEdit)).setText("Yes, front row.");
        chat.findViewById(R.id.send).performClick();
        ListView lines = chat.findViewById(R.id.list);
        // Exactly one line is expected, so the chat with this sender starts empty and the sent
        // line is its only entry.
        idleUntil("the sent line", () -> lines.getAdapter().getCount() == 1 && shows(lines.getAdapter().getView(0, null, lines), "Yes, front row."));
        // Finishing and then building a new ChatActivity with no extras shows the line comes from
        // what the device keeps, not from the first activity's memory.
        chat.finish();

        // The chat is kept in the device's ChatList: opening it again shows the line.
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class).setup().visible().get();
        ListView kept = again.findViewById(R.id.list);
        assertEquals(1, kept.getAdapter().getCount());
        assertTrue(shows(kept.getAdapter().getView(0, null, kept), "Yes, front row."));
    }

    @Test
    public void aMessageToAnExhibitorGoesToThePersonChosenAmongItsPeople() {
        DashboardActivity home = LoggedIn.asAna();
        // Opens the exhibitors directory from the dashboard; the row's arrow icon then opens its
        // options dialog, whose sendMessage button starts MessageSend.
        MenuTap.tap(LoggedIn.root(home), "Exhibitors");
        People exhibitors = MenuTap.open(home, People.class);
        androidx.recyclerview.widget.RecyclerView rows = exhibitors.findViewById(R.id.recycler_view);
        idleUntil("the exhibitors", () -> MenuPages.bound(rows, "Northwind Cloud"));
        MenuPages.boundRow(rows, "Northwind Cloud").findViewById(R.id.arrowicon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sendMessage).performClick();
        MessageSend compose = MenuTap.open(exhibitors, MessageSend.class);

        // Only the company's people are offered.
        Dialog picker = ShadowDialog.getLatestDialog();
        // The compose form opens its people picker at once, listing only the exhibitor's people.
        ListView people = picker.findViewById(R.id.list1);
        idleUntil("the company's people", () -> MenuPages.listed(people, "Farid Haddad") && MenuPages.listed(people, "David Okafor"));
        // Exactly two rows, so no other attendee is offered alongside the company's two people.
        assertEquals(2, people.getAdapter().getCount());
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            if (shows(people.getAdapter().getView(i, null, people), "Farid Haddad")) {
                tapRow(people, i);
            }
        }
        picker.findViewById(R.id.doneButton).performClick();
        View root = LoggedIn.root(compose);
        assertEquals("Farid Haddad", ((android.widget.TextView) root.findViewById(R.id.peopleedit)).getText().toString());

        root.findViewById(R.id.send).performClick();
        assertEquals(StringsModel.getValue(StringsModel.alert_enter_message), ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.descriptionedit)).setText("Do you host in the EU?");
        root.findViewById(R.id.send).performClick();
        // Both must hold together: the form finishes itself after sending, and a message row to
        // person 1006 with this text is stored.
        idleUntil("the message stored and the form closed", () -> compose.isFinishing()
                && StandInData.row("messages", "FromPersonId", "1001", "ToPersonId", "1006", "Message", "Do you host in the EU?") != null);
    }

    /** The text colour of the name in the inbox row at the position, as the inbox fills it. */
    static int nameColor(ListView inbox, int position) {
        // The row view is built fresh from the adapter, so the colour reflects the thread's
        // current read state at the time of the call.
        return ((android.widget.TextView) inbox.getAdapter().getView(position, null, inbox).findViewById(R.id.nameView)).getCurrentTextColor();
    }

    @Test
    public void anUnreadThreadStandsOutUntilItIsOpened() {
        MyMessagesActivity messages = MenuGrid.open(LoggedIn.asAna(), "Messages", MyMessagesActivity.class);
        View root = LoggedIn.root(messages);
        idleUntil("the inbox", () -> shows(root, "Carla Mendes") && shows(root, "Farid Haddad"));
        ListView inbox = messages.findViewById(R.id.list);
        // Unread names are expected in this literal colour and read ones in R.color.black,
        // compared as packed colour ints.
        int unread = android.graphics.Color.parseColor("#0f97d5");
        int read = messages.getResources().getColor(R.color.black);
        assertEquals(unread, nameColor(inbox, 0));
        assertEquals(read, nameColor(inbox, 1));

        // Opening the first thread should mark it read: its name turns to the read colour and the
        // stored message with Id 9001 gets Status "R".
        tapRow(inbox, 0);
        idleUntil("Carla's thread read", () -> nameColor(inbox, 0) == read);
        assertTrue(StandInData.row("messages", "Id", "9001", "Status", "R") != null);
    }
}
