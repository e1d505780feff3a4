package com.alrira;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alrira.utils.ConfPrefData;

import alrira.com.R;

/**
 * Sets a screen's content view, putting the screen's own layout under a toolbar and, for menu
 * screens, into a side drawer. It only builds the frame; the base activities fill it in onStart:
 * BaseAppCompatActivity takes R.id.toolbar as the action bar (with its title in
 * R.id.action_bar_title1 and the alert badge R.id.t_badge_txt) and opens R.id.drawer_layout from
 * the navigation icon, and BaseActivity lists the stored menu items in R.id.menuListView and sends
 * a tapped item to Utils.menuItemsClick. The layouts passed here therefore hold only the screen's
 * own views (the footer included), not a toolbar or drawer.
 */
public class MenudrawerSupport {

    /**
     * A screen with the side menu.
     */
    public void intializeMenudrawer(Activity activity, int layout) {
        intializeMenudrawer(activity, layout, false);
    }

    /**
     * isHomeScreen is true when the screen is the one the app opens on (the default navigation
     * screen, or the social feed with its banner or cards). Such a screen stands in for the
     * dashboard: its toolbar lies on the banner image R.id.j_h_back_view, and BaseActivity shows the
     * event banner there and enables the swipe-stack cards.
     */
    public void intializeMenudrawer(Activity activity, int layout, boolean isHomeScreen) {
        View content = LayoutInflater.from(activity).inflate(layout, null);
        LinearLayout main = new LinearLayout(activity);
        main.setOrientation(LinearLayout.VERTICAL);
        if (isHomeScreen) {
            FrameLayout header = new FrameLayout(activity);
            ImageView banner = new ImageView(activity);
            banner.setId(R.id.j_h_back_view);
            banner.setAdjustViewBounds(true);
            banner.setScaleType(ImageView.ScaleType.FIT_XY);
            banner.setVisibility(View.GONE);
            header.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            header.addView(createToolbar(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getToolbarHeight(activity), Gravity.TOP));
            main.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            main.addView(createToolbar(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getToolbarHeight(activity)));
        }
        main.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        activity.setContentView(createDrawer(activity, main));
    }

    /**
     * The LTW events screen: the toolbar lies over the top of the layout, whose header picture
     * shows behind it.
     */
    public void intializeMenudrawerLTEEvents(Activity activity, int layout) {
        View content = LayoutInflater.from(activity).inflate(layout, null);
        FrameLayout main = new FrameLayout(activity);
        main.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main.addView(createToolbar(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getToolbarHeight(activity), Gravity.TOP));
        activity.setContentView(createDrawer(activity, main));
    }

    /**
     * A screen without the side menu (a detail screen, or a sub-event's list): the toolbar and the
     * layout, and no drawer, so the navigation icon goes back.
     */
    public void intializeNoMenu(Activity activity, int layout) {
        View content = LayoutInflater.from(activity).inflate(layout, null);
        LinearLayout main = new LinearLayout(activity);
        main.setOrientation(LinearLayout.VERTICAL);
        main.addView(createToolbar(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getToolbarHeight(activity)));
        main.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        activity.setContentView(main);
    }

    /**
     * The drawer: main as the screen, and the empty menu list sliding in from the left, at most
     * 320 dp wide and leaving 56 dp of the screen visible.
     */
    private DrawerLayout createDrawer(Activity activity, View main) {
        DrawerLayout drawerLayout = new DrawerLayout(activity);
        drawerLayout.setId(R.id.drawer_layout);
        drawerLayout.addView(main, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ListView menuListView = new ListView(activity);
        menuListView.setId(R.id.menuListView);
        menuListView.setDivider(null);
        menuListView.setCacheColorHint(Color.TRANSPARENT);
        // A bad configured colour falls back to the resource colour, as for the dashboard list.
        try {
            menuListView.setBackgroundColor(Color.parseColor(ConfPrefData.getBottomColor(activity)));
        } catch (IllegalArgumentException e) {
            menuListView.setBackgroundColor(ContextCompat.getColor(activity, R.color.tab_bottom_color));
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int drawerWidth = Math.min(screenWidth - (int) (56 * density), (int) (320 * density));
        drawerLayout.addView(menuListView, new DrawerLayout.LayoutParams(drawerWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        return drawerLayout;
    }

    /**
     * The toolbar with its centred title and the alert badge at the end, hidden until there are
     * unread alerts.
     */
    private Toolbar createToolbar(Activity activity) {
        Toolbar toolbar = new Toolbar(activity);
        toolbar.setId(R.id.toolbar);

        TextView title = new TextView(activity);
        title.setId(R.id.action_bar_title1);
        title.setTextColor(Color.WHITE);
        title.setTypeface(StaticData.typeface_bold);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_size_title));
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        toolbar.addView(title, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView badge = new TextView(activity);
        badge.setId(R.id.t_badge_txt);
        badge.setTextColor(Color.WHITE);
        badge.setTypeface(StaticData.typeface_regular);
        badge.setGravity(Gravity.CENTER);
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.padding_small);
        badge.setPadding(padding * 3, padding, padding * 3, padding);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setCornerRadius(activity.getResources().getDisplayMetrics().density * 12);
        badgeBackground.setColor(ContextCompat.getColor(activity, R.color.redcolor));
        badge.setBackground(badgeBackground);
        badge.setVisibility(View.GONE);
        Toolbar.LayoutParams badgeParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        badgeParams.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.padding);
        toolbar.addView(badge, badgeParams);
        return toolbar;
    }

    private int getToolbarHeight(Activity activity) {
        TypedValue typedValue = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, activity.getResources().getDisplayMetrics());
        }
        return (int) (56 * activity.getResources().getDisplayMetrics().density);
    }
}
