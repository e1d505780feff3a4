/*
 * Starts the event picker on its own, types an event code and waits for the matching event name to
 * appear among the suggestions.
 */
package com.alrira.events;

import android.widget.EditText;

import com.alrira.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import alrira.com.R;

/** The launcher's event picker. */
public class EventListActivityTest extends AppTestBase {

    @Test
    public void findsTheEventByItsCode() {
        // setup() runs the activity through create, start and resume, and visible() attaches its
        // window so its views can be found and shown.
        EventListActivity screen = Robolectric.buildActivity(EventListActivity.class).setup().visible().get();
        ((EditText) screen.findViewById(R.id.eventEditText)).setText("SUMMIT30");
        idleUntil("the event among the suggestions",
                () -> shows(screen.getWindow().getDecorView(), "Alrira Summit 2030"));
    }
}
