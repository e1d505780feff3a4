package com.renveLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuPages;
import com.alrira.MenuTap;
import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

import alrira.com.R;

/**
 * Around me from the dashboard's menu: a category tapped lists the places of that kind near the
 * device, nearest first, from the places service. The device's position comes from Google Play
 * services' location provider, which Robolectric lacks: the test hands the screen the fix that
 * provider would deliver (a point at the venue) through the screen's own location callback.
 */
public class AroundMeOptionsListTest extends AppTestBase {

    @Test
    public void listsTheHotelsNearTheDeviceNearestFirst() {
        DashboardActivity home = LoggedIn.asAna();
        AroundMeActivity aroundMe = MenuPages.open(home, "Around Me", AroundMeActivity.class);
        RecyclerView categories = aroundMe.findViewById(R.id.recycler_view);
        idleUntil("the categories", () -> MenuPages.bound(categories, "Hotels"));
        MenuPages.boundRow(categories, "Hotels").findViewById(R.id.listrow).performClick();

        Location venue = new Location("fused");
        venue.setLatitude(38.7100);
        venue.setLongitude(-9.1390);
        aroundMe.location(venue);
        AroundMeOptionsList places = MenuTap.open(aroundMe, AroundMeOptionsList.class);
        ListView list = places.findViewById(R.id.list);
        idleUntil("the hotels", () -> list.getAdapter() != null);
        // the two in Lisbon: Hotel Infante, in Porto (274 km away), is beyond the search's reach
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(shows(list.getAdapter().getView(0, null, list), "Hotel Tejo"));
        assertTrue(shows(list.getAdapter().getView(0, null, list), "Rua do Tejo 10, Lisbon"));
        assertTrue(shows(list.getAdapter().getView(1, null, list), "Riverside Inn"));
        assertEquals("Hotels", ((android.widget.TextView) places.findViewById(R.id.jujamatitle)).getText().toString());
        // the screen's own header carries the title: no toolbar above it
        assertEquals(android.view.View.GONE, places.findViewById(R.id.toolbar).getVisibility());
    }
}
