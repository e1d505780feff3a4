/*
 * Hosts the personal schedule screen inside the menu drawer layout and adds MYScheduleFragment
 * only if it is not already attached under its tag. Before the fragment is added, the option on
 * the activity-scoped AgendaViewModel is set to 3. The overflow button opens a popup with three
 * actions. Adding a personal agenda item starts its screen for a result through the fragment.
 * Printing asks the repository for HTML, renders it in an off-screen WebView and hands it to the
 * print service once loaded. Emailing goes to AgendaMethods. Print and email need a network
 * connection; adding does not.
 */
package com.alrira.AgendaInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.BaseActivity;
import com.alrira.ManagePersonalAgenda;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.fragments.MYScheduleFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import alrira.com.R;

public class MyScheduleActivity extends BaseActivity {
    /**
     * The WebView of the schedule last printed, held so it isn't collected before its page has
     * loaded and gone to the print service.
     */
    private WebView printWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            new MenudrawerSupport().intializeMenudrawer(MyScheduleActivity.this, R.layout.first_level_fragment_lay);
            if (Utils.CURRENT_MENU != null) {
                setTitle(Utils.CURRENT_MENU.getDpName());
            } else {
                setTitle(StringsModel.getValue(StringsModel.my_schedule_title));
            }
            FragmentManager mManager = getSupportFragmentManager();
            // The lookup by tag means that when the activity is recreated and the FragmentManager
            // has restored the fragment, it is reused and not added a second time.
            MYScheduleFragment mFragment = (MYScheduleFragment) mManager.findFragmentByTag("MyscheduleFragmentTAG");
            if (mFragment == null) {
                // The option is set only on this first creation, before the fragment exists, so a
                // restored fragment keeps the state already in the view model.
                AgendaViewModel agendaViewModel = ViewModelProviders.of(this).get(AgendaViewModel.class);
                agendaViewModel.setSelectedOption(3);
                mFragment = new MYScheduleFragment();
                FragmentTransaction fragmentTransaction = mManager.beginTransaction();
                fragmentTransaction.add(R.id.fragment_container, mFragment, "MyscheduleFragmentTAG");
                // The fragment goes on the back stack, but back presses are handled by
                // onBackPressed below and do not pop it directly.
                fragmentTransaction.addToBackStack("MyscheduleFragmentTAG");
                fragmentTransaction.commit();
            }

        } catch (Exception e) {
            // Any setup failure is only printed, so the screen can come up without its fragment.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // The search action is hidden and the image button is repurposed as the "more" overflow
        // trigger.
        menu.findItem(R.id.searchButton).setVisible(false);
        menu.findItem(R.id.imageButton).setIcon(R.drawable.more).setVisible(true);
        return true;
    }

    /**
     * More: add a personal agenda item (its result reloads the schedule in the fragment), print or
     * email the schedule.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.imageButton)
            return super.onOptionsItemSelected(item);
        View anchor = findViewById(R.id.imageButton);
        // Falls back to anchoring on the fragment container when the toolbar button view can't be
        // found.
        PopupMenu popupMenu = new PopupMenu(this, anchor != null ? anchor : findViewById(R.id.fragment_container));
        // The item ids 1, 2 and 3 select the branches in the listener below; the order argument
        // fixes the display order.
        popupMenu.getMenu().add(0, 1, 0, StringsModel.getValue(StringsModel.add_personal_agenda_title));
        popupMenu.getMenu().add(0, 2, 1, StringsModel.getValue(StringsModel.print_agenda));
        popupMenu.getMenu().add(0, 3, 2, StringsModel.getValue(StringsModel.email_agenda));
        popupMenu.setOnMenuItemClickListener(option -> {
            // Adding an item is checked before the network test, so it works offline.
            if (option.getItemId() == 1) {
                ManagePersonalAgenda.mySchedulesBo = null;
                // 6666 is MYScheduleFragment's MANAGE_PERSONAL_AGENDA_CODE.
                getSupportFragmentManager().findFragmentByTag("MyscheduleFragmentTAG")
                        .startActivityForResult(new Intent(this, ManagePersonalAgenda.class), 6666);
            } else if (!NetworkCheck.CheckNetwork(this)) {
                Utils.showNetworkOfFAlert(this);
            } else if (option.getItemId() == 2) {
                AgendaViewModel agendaViewModel = ViewModelProviders.of(this).get(AgendaViewModel.class);
                // The repository shows its progress bar and alerts on the view model's activity.
                agendaViewModel.setActivityInstance(this);
                // A null result or the string "fail" means there is nothing to print; any other
                // value is loaded as HTML.
                agendaViewModel.callPrintAgenda().observe(this, data -> {
                    if (data != null && !data.equals("fail")) {
                        WebView webView = new WebView(this);
                        printWebView = webView;
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                ((PrintManager) getSystemService(Context.PRINT_SERVICE)).print(getResources().getString(R.string.app_name) + " My Schedule",
                                        view.createPrintDocumentAdapter(), new PrintAttributes.Builder().build());
                            }
                        });
                        // Loaded with no base URL, so the HTML must not rely on relative links.
                        webView.loadDataWithBaseURL(null, data, "text/HTML", "UTF-8", null);
                    }
                });
            } else {
                // The only remaining id is 3, email.
                AgendaMethods.callSendPersonalScheduleAsEmail(this);
            }
            // Returning true consumes every popup click.
            return true;
        });
        popupMenu.show();
        return true;
    }

    @Override
    public void onBackPressed() {
        Utils.onBackPressedFromFirstLevelScreens(this);
    }


}
