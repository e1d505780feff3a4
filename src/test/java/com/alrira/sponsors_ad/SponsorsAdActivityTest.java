package com.alrira.sponsors_ad;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

import alrira.com.R;

/** Sponsor ads from the dashboard's menu: a full-screen ad has a page of its own, two half ads share one. */
public class SponsorsAdActivityTest extends AppTestBase {

    @Test
    public void pagesTheAdsByTheirKind() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "Sponsor Ads");
        SponsorsAdActivity ads = MenuTap.open(home, SponsorsAdActivity.class);
        ViewPager2 pager = ads.findViewById(R.id.view_flipper);
        idleUntil("the ads", () -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(View.GONE, ads.findViewById(R.id.nodataLayout).getVisibility());
    }
}
