package com.alrira;

import android.app.Activity;

import androidx.drawerlayout.widget.DrawerLayout;

import alrira.com.R;

/**
 * Sets a screen's content view. The screens' layouts carry the frame themselves: the side drawer
 * R.id.drawer_layout with the menu list R.id.menuListView, and the toolbar R.id.toolbar with its
 * title R.id.action_bar_title1 and alert badge R.id.t_badge_txt. The base activities fill it in:
 * BaseAppCompatActivity takes the toolbar as the action bar and opens the drawer from it, and
 * BaseActivity lists the stored menu items and sends a tapped item to Utils.menuItemsClick.
 */
public class MenudrawerSupport {

    /**
     * A screen with the side menu.
     */
    public void intializeMenudrawer(Activity activity, int layout) {
        activity.setContentView(layout);
    }

    /**
     * isHomeScreen is true when the screen is the one the app opens on; its layout then holds the
     * banner R.id.j_h_back_view that BaseActivity fills.
     */
    public void intializeMenudrawer(Activity activity, int layout, boolean isHomeScreen) {
        activity.setContentView(layout);
    }

    /**
     * The LTW events screen.
     */
    public void intializeMenudrawerLTEEvents(Activity activity, int layout) {
        activity.setContentView(layout);
    }

    /**
     * A screen without the side menu (a detail screen, or a sub-event's list): the drawer stays
     * closed, so the toolbar's navigation icon goes back.
     */
    public void intializeNoMenu(Activity activity, int layout) {
        activity.setContentView(layout);
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }
}
