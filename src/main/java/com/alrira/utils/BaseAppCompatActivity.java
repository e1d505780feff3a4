/*
 * Base activity that on every start configures a toolbar when the layout contains one. It shows
 * the page title in a custom TextView, colours the toolbar from ConfPrefData and installs it as
 * the support action bar. When a drawer layout is present, the navigation button opens the left
 * drawer. setTitle keeps the title in a field and blanks the framework title, so the text is shown
 * only by the custom view.
 */
package com.alrira.utils;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alrira.model.UservaluesModel;

import alrira.com.R;

public class BaseAppCompatActivity extends AppCompatActivity {

    protected Toolbar toolbar = null;

    protected TextView action_bar_title;
    private String toolbar_title;
    private boolean isAlrdyTitleSet = false;
    public TextView badgeTxt;
    private ActionBarDrawerToggle drawerToggle;


    @Override
    protected void onStart() {
        super.onStart();

        if (findViewById(R.id.toolbar) != null) {
            toolbar = findViewById(R.id.toolbar);
            setPageTitle();
            toolbar.setBackgroundColor(Color.parseColor(ConfPrefData.getToolbarColor(this)));
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            if (findViewById(R.id.drawer_layout) != null) {
                final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                        this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

                // onStart runs on every return to the foreground, so the toggle from the previous
                // start is removed before the new one is added; otherwise drawer listeners would
                // pile up.
                if (drawerToggle != null) {
                    drawer.removeDrawerListener(drawerToggle);
                }
                drawerToggle = toggle;
                drawer.addDrawerListener(toggle);

                // The drawer indicator is hidden, and the listener set below makes the navigation
                // button open the drawer.
                toggle.setDrawerIndicatorEnabled(false);

                toggle.syncState();

                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawer.openDrawer(Gravity.LEFT);
                    }
                });

                badgeTxt = findViewById(R.id.t_badge_txt);

                // No click listener is attached while the hosting context's class name contains
                // NotificationActivity; elsewhere a tap runs the menu item looked up with id -3.
                if(badgeTxt!=null && !badgeTxt.getContext().getClass().getName().contains("NotificationActivity")){
                    badgeTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.menuItemsClick(BaseAppCompatActivity.this,
                                    UservaluesModel.getMenuByID(-3));

                        }
                    });
                }
            }
        }

    }


    private void setPageTitle()
    {
        if (findViewById(R.id.action_bar_title1) != null) {
            action_bar_title = (TextView)findViewById(R.id.action_bar_title1);
            action_bar_title.setText(toolbar_title);
            // Posted so the widths are read after the current work; the flag limits this to once
            // per instance. A toolbar of 1080 and a title of 800 differ by 280, doubled to 560,
            // giving a title width of 520; with no positive difference nothing is resized.
            toolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!isAlrdyTitleSet) {
                        int screen_width = toolbar.getWidth();
                        int leftRightDiff = screen_width - action_bar_title.getWidth();
                        if (leftRightDiff > 0) {
                            int diffToDecrease = leftRightDiff * 2;
                            screen_width = screen_width - diffToDecrease;
                            action_bar_title.setMinimumWidth(screen_width);
                            action_bar_title.getLayoutParams().width = screen_width;
                        }
                        isAlrdyTitleSet = true;
                    }
                }
            },0);

        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title keeps the previously stored one.
        if(title != null)
            toolbar_title = (title.toString());
        if (action_bar_title != null)
            action_bar_title.setText(toolbar_title);
        super.setTitle("");
    }

    public String getPageTitle()
    {
        return  toolbar_title;
    }
}
