/*
 * Starts the event picker activity, taps its support control and checks that the SupportActivity
 * it opens ends up holding a fragment tagged SupportTAG that has a view.
 */
package com.alrira;

import static org.junit.Assert.assertNotNull;

import com.alrira.events.EventListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import alrira.com.R;

/** Support from the event picker (the launcher's support link): the support page in the app. */
public class SupportActivityTest extends AppTestBase {

    @Test
    public void opensTheSupportPage() {
        EventListActivity picker = Robolectric.buildActivity(EventListActivity.class).setup().visible().get();
        picker.findViewById(R.id.support).performClick();
        SupportActivity support = MenuTap.open(picker, SupportActivity.class);
        // The fragment may not exist yet when the activity opens, so its tag is polled first;
        // reading getView straight away could hit a null fragment.
        idleUntil("the support page", () -> support.getSupportFragmentManager().findFragmentByTag("SupportTAG") != null);
        assertNotNull(support.getSupportFragmentManager().findFragmentByTag("SupportTAG").getView());
    }
}
