/*
 * Base activity that binds the layout's toolbar on every start, when one exists. It colors the
 * toolbar with the conference's stored top color and installs it as the action bar. The title is
 * shown in a custom TextView instead of the framework title. setTitle only records the text, so it
 * has to be called before onStart to appear. If a drawer layout is present, the toolbar's
 * navigation icon opens the drawer from the left. The title-width adjustment runs at most once per
 * activity instance.
 */
package com.renveLia;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alrira.utils.ConfPrefData;

import alrira.com.R;

public class BaseAppCompatActivity extends AppCompatActivity {
    /**
     * Stays null unless onStart finds R.id.toolbar in the layout.
     */
    protected Toolbar toolbar = null;

    @Override
    protected void onStart() {
        super.onStart();

        if (findViewById(R.id.toolbar) != null) {
            // Bind the toolbar
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // Assumes action_bar_title1 exists whenever a toolbar does, because setText is called
            // on it right away.
            action_bar_title = (TextView) findViewById(R.id.action_bar_title1);

            // toolbar_title is null if setTitle was never called, which leaves the TextView empty.
            action_bar_title.setText(toolbar_title);

            //width and Gravity to textView, to fully visible to Maximumview
            setPageTitle();
            toolbar.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(BaseAppCompatActivity.this)));

            setSupportActionBar(toolbar);
            // setSupportActionBar has just run, so getSupportActionBar returns the toolbar's
            // action bar here.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Set the navigation bar menu
            if (findViewById(R.id.drawer_layout) != null) {

                final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                        drawer, toolbar, R.string.navigation_drawer_open,
                        R.string.navigation_drawer_close);

                // The toggle listens to drawer events, but its own indicator is turned off below.
                drawer.setDrawerListener(toggle);

                //Navigation Bar by default Hides Arrow sign,You need to disable it
                toggle.setDrawerIndicatorEnabled(false);
                toggle.syncState();
                toolbar.setNavigationIcon(R.drawable.ic_drawer_alrira);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        drawer.openDrawer(Gravity.LEFT);
                    }
                });
            }
        }
    }

    //Toolbar Text overflow on  screen  Maximum width
    private void setPageTitle() {

        if (findViewById(R.id.action_bar_title1) != null) {
            action_bar_title = (TextView) findViewById(R.id.action_bar_title1);

            action_bar_title.setText(toolbar_title);
            // A zero delay queues the runnable behind the pending layout pass, so the toolbar and
            // title widths are measured by the time it runs.
            toolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAlrdyTitleSet) {
                        int toolBarWidth = toolbar.getWidth();
                        int titleWidth = action_bar_title.getWidth();
                        // Example: toolbar width 1000 and title width 800 give delta 200, so the
                        // title is set to 1000 − 400 = 600. When delta is zero or negative, the
                        // width is left unchanged.
                        int delta = toolBarWidth - titleWidth;
                        if (delta > 0) {
                            int viewWidth = toolBarWidth - delta * 2;
                            action_bar_title.setMinimumWidth(viewWidth);
                            action_bar_title.getLayoutParams().width = viewWidth;
                        }
                        // Set even when no resize happened, so later onStart calls never measure
                        // again.
                        isAlrdyTitleSet = true;
                    }

                }
            }, 0);

        }

    }

    protected TextView action_bar_title;
    /**
     * Filled only by setTitle and read during onStart.
     */
    private String toolbar_title;
    private boolean isAlrdyTitleSet = false;

    @Override
    public void setTitle(CharSequence s) {
        // The text is kept for the custom TextView, and super gets an empty string so the
        // framework title does not show alongside it.
        toolbar_title = s.toString();
        super.setTitle("");
    }
}
