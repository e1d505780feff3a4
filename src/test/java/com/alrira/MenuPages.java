package com.alrira;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrira.dashboard.DashboardActivity;

import java.util.function.Predicate;

import alrira.com.R;

/**
 * Opens a dashboard menu item that lies on a later page of the menu grid: the pages are swiped to, as a
 * user does, until one shows the item, which is then tapped.
 */
public final class MenuPages {

    private MenuPages() {
    }

    /** Logs in as ana, taps the menu item of the given title and returns the screen it opens. */
    public static <T extends Activity> T open(String title, Class<T> screen) {
        return open(LoggedIn.asAna(), title, screen);
    }

    /** Taps the dashboard's menu item of the given title and returns the screen it opens. */
    public static <T extends Activity> T open(DashboardActivity home, String title, Class<T> screen) {
        tap(home, title);
        return MenuTap.open(home, screen);
    }

    /** Swipes the dashboard's grid pages until one shows the menu item of the given title, and taps it. */
    public static void tap(DashboardActivity home, String title) {
        ViewPager pager = home.findViewById(R.id.menuGrid);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            View cell = MenuGrid.cell(pager, title);
            if (cell != null) {
                cell.performClick();
                return;
            }
        }
        fail("no menu item " + title);
    }

    /** Whether a row of the list, as its adapter fills it (laid out or not), shows the text. */
    public static boolean listed(android.widget.AdapterView<?> list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null && MenuTap.find(row, text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Whether a row of the list, as its adapter fills it (laid out or not), shows the text (a part of it). */
    public static boolean listShows(android.widget.AdapterView<?> list, String text) {
        return listRow(list, text) != null;
    }

    /** The row of the list, as its adapter fills it (laid out or not), that shows the text (a part of it), or null. */
    public static View listRow(android.widget.AdapterView<?> list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppTestBase.shows(row, text)) {
                return row;
            }
        }
        return null;
    }

    /** Whether a row of the list, as its adapter binds it (laid out or not), shows the text. */
    public static boolean bound(RecyclerView list, String text) {
        return boundRow(list, row -> MenuTap.find(row, text) != null) != null;
    }

    /** The row of the list, as its adapter binds it (laid out or not), that shows the text (a part of it), or null. */
    public static View boundRow(RecyclerView list, String text) {
        return boundRow(list, row -> AppTestBase.shows(row, text));
    }

    /** The first row of the list, as its adapter binds it (laid out or not), that the match accepts, or null. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View boundRow(RecyclerView list, Predicate<View> match) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (match.test(holder.itemView)) {
                return holder.itemView;
            }
        }
        return null;
    }
}
