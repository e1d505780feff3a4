package com.alrira.gallery;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuPages;
import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

import alrira.com.R;

/** The gallery from the dashboard's menu: the event's photos in a grid. */
public class ImageGridActivityTest extends AppTestBase {

    @Test
    public void showsTheEventsPhotos() {
        DashboardActivity home = LoggedIn.asAna();
        ImageGridActivity gallery = MenuPages.open(home, "Gallery", ImageGridActivity.class);
        idleUntil("the photos' grid", () -> gallery.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null
                && gallery.findViewById(R.id.nodataLayout).getVisibility() != android.view.View.VISIBLE);
    }
}
