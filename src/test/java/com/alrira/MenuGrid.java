package com.alrira;

import android.app.Activity;
import android.view.View;

import com.alrira.dashboard.DashboardActivity;

/**
 * Opens a dashboard menu item as a user taps it. The grid's cells handle their own clicks, and a grid
 * lays out only the cells that fit, so the cell is taken from the grid's adapter (MenuTap covers the
 * laid-out ones).
 */
public final class MenuGrid {

    private MenuGrid() {
    }

    /**
     * Taps the dashboard's menu item of the given title and returns the screen it opens. A grid page
     * only lays out the items that fit, so the item is looked up in the pages' grids as a user
     * scrolls to it.
     */
    public static <T extends Activity> T open(DashboardActivity home, String title, Class<T> screen) {
        View item = cell(LoggedIn.root(home), title);
        if (item != null) {
            item.performClick();
        } else {
            MenuTap.tap(LoggedIn.root(home), title);
        }
        return MenuTap.open(home, screen);
    }

    /** The cell of a menu grid on the screen that shows the title, as its adapter fills it; null when none. */
    public static View cell(View root, String title) {
        if (root instanceof android.widget.GridView) {
            android.widget.GridView grid = (android.widget.GridView) root;
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                if (MenuTap.find(cell, title) != null) {
                    return cell;
                }
            }
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = cell(((android.view.ViewGroup) root).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
