package com.alrira.AgendaInfo;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.BaseActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.fragments.MYScheduleFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import alrira.com.R;

public class MyScheduleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            new MenudrawerSupport().intializeMenudrawer(MyScheduleActivity.this, R.layout.first_level_fragment_lay);
            // Use the current menu's display name as the title, and fall back to the localized
            // string when no menu is set.
            if (Utils.CURRENT_MENU != null) {
                setTitle(Utils.CURRENT_MENU.getDpName());
            } else {
                setTitle(StringsModel.getValue(StringsModel.my_schedule_title));
            }
            FragmentManager mManager = getSupportFragmentManager();
            // After recreation the FragmentManager restores the tagged fragment, so a new one is
            // added only when none exists; this prevents duplicates.
            MYScheduleFragment mFragment = (MYScheduleFragment) mManager.findFragmentByTag("MyscheduleFragmentTAG");
            if (mFragment == null) {
                // The option is set on the activity-scoped view model before the fragment exists,
                // so the fragment reads it from the same instance.
                AgendaViewModel agendaViewModel = ViewModelProviders.of(this).get(AgendaViewModel.class);
                agendaViewModel.setSelectedOption(3);
                mFragment = new MYScheduleFragment();
                FragmentTransaction fragmentTransaction = mManager.beginTransaction();
                fragmentTransaction.add(R.id.fragment_container, mFragment, "MyscheduleFragmentTAG");
                fragmentTransaction.addToBackStack("MyscheduleFragmentTAG");
                fragmentTransaction.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Utils.onBackPressedFromFirstLevelScreens(this);
    }


}
