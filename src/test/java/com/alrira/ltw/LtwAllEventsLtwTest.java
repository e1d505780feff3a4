/*
 * Opens the list of all events from the person's own events and checks how it narrows: a stream
 * filter chosen in the advanced search dialog, and a keyword no event has. allEvents goes through
 * LtwEventsLtwTest's sign-in and waits for a known event, so each test starts with the full list
 * loaded. count reads the list's size from its adapter.
 */
package com.alrira.ltw;

import static com.alrira.LoggedIn.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AppTestBase;
import com.alrira.MenuTap;
import com.alrira.dialog.AdvancedSearchDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** The LTW build's list of all the portal's events, with its keyword search and filters. */
public class LtwAllEventsLtwTest extends AppTestBase {

    static LtwAllEventsActivty allEvents() {
        LtwEventsActivty mine = LtwEventsLtwTest.myEvents();
        mine.findViewById(R.id.all_events_btn).performClick();
        // MenuTap.open takes the screen the button started, so the button is pressed first.
        LtwAllEventsActivty all = MenuTap.open(mine, LtwAllEventsActivty.class);
        idleUntil("the events", () -> shows(root(all), "AI in Production Breakfast"));
        return all;
    }

    static int count(LtwAllEventsActivty all) {
        RecyclerView list = all.findViewById(R.id.recycler_view);
        // Before an adapter is set the count is 0, so waits on it just keep polling.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void aStreamFilterListsItsEventsAndRegisterOpensAPage() {
        LtwAllEventsActivty all = allEvents();
        // The unfiltered list holds 4 events, the baseline the Fintech filter narrows to 2.
        assertEquals(4, count(all));
        MenuTap.tap(root(all), "Filter");
        Dialog filter = ShadowDialog.getLatestDialog();
        assertTrue(filter instanceof AdvancedSearchDialog);
        View panel = filter.getWindow().getDecorView();
        // The filter's options load after it opens, so each level is waited for before it is
        // tapped.
        idleUntil("the filter kinds", () -> shows(panel, "Stream"));
        MenuTap.tap(panel, "Stream");
        idleUntil("the streams", () -> shows(panel, "AI & Data"));
        MenuTap.tap(panel, "Fintech");
        panel.findViewById(R.id.search).performClick();
        idleUntil("the fintech events", () -> count(all) == 2 && shows(root(all), "Fintech Founders Forum"));
        assertTrue(shows(root(all), "Scale-up Pitch Night"));
        assertFalse(shows(root(all), "AI in Production Breakfast"));
        // The chosen stream also shows as a chip in the chip group.
        assertTrue(shows(all.findViewById(R.id.chip_group), "Fintech"));
        // an event's Register opens its page in the portal's web view
        MenuTap.tap(root(all), "Register");
        WebviewLTW page = MenuTap.open(all, WebviewLTW.class);
        assertTrue(shows(root(page), "Fintech Founders Forum"));
        assertEquals("https://eventportal.example/events/fintech-founders-forum", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aKeywordNoEventHasShowsNoData() {
        LtwAllEventsActivty all = allEvents();
        EditText keyword = all.findViewById(R.id.searchkeyword);
        keyword.setText("quantum");
        // The search is started by sending the keyboard's search action to the field.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("no events", () -> shows(root(all), "No data found"));
    }
}
