package com.alrira;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Taps what a screen shows, as a user does: the clickable view that holds a visible text (a dashboard menu item, a list row, a list item). */
public final class MenuTap {

    private MenuTap() {
    }

    /** Taps the nearest clickable view around the first visible text equal to the given one. */
    public static void tap(View root, String text) {
        TextView label = find(root, text);
        if (label == null && tapItem(root, text)) {
            return;
        }
        if (label == null) {
            fail("nothing shows \"" + text + "\"");
        }
        View v = label;
        while (v != null && !v.hasOnClickListeners()) {
            ViewParent parent = v.getParent();
            if (parent instanceof AdapterView) {
                // a row of a list: the list's item click
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = parent instanceof View ? (View) parent : null;
        }
        if (v == null) {
            fail("\"" + text + "\" is not tappable");
        }
        v.performClick();
    }

    /**
     * Idles until the given screen is started and starts it as the platform would. Robolectric keeps
     * one queue of started screens for the whole app, so screens an earlier step started late
     * (e.g. the dashboard again after login) are passed over.
     */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        AppTestBase.idleUntil(type.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(from).peekNextStartedActivity()) != null
                    && (next.getComponent() == null || !next.getComponent().getClassName().equals(type.getName()))) {
                shadowOf(from).getNextStartedActivity();
            }
            return next != null;
        });
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().visible().get();
    }

    /** Taps the item of a list that shows the given text, though the list has not laid it out yet (it lies below the screen). */
    static boolean tapItem(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                TextView label = find(row, text);
                if (label != null) {
                    // a cell that handles its own taps (a menu grid's item), else the list's item click
                    View v = label;
                    while (v != null && !v.hasOnClickListeners() && v != row) {
                        v = (View) v.getParent();
                    }
                    if (v != null && v.hasOnClickListeners()) {
                        v.performClick();
                    } else {
                        list.performItemClick(row, i, list.getItemIdAtPosition(i));
                    }
                    return true;
                }
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tapItem(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
