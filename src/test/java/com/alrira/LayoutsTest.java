/*
 * Inflates each layout of src/main/res/layout with the app's theme and fails the test with the
 * list of layouts that threw, each with its deepest cause.
 */
package com.alrira;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import alrira.com.R;

/** Every layout of the app inflates under the app's theme. */
public class LayoutsTest extends AppTestBase {

    @Test
    public void everyLayoutInflates() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes used by the layouts resolve
        // during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        int count = 0;
        // R.layout also holds layouts from libraries, so only names with an XML file under
        // src/main/res/layout are inflated and counted.
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            if (!new File("src/main/res/layout", name + ".xml").exists()) {
                continue;
            }
            count++;
            try {
                // Inflating into a parent builds layout params from that parent, as a layout
                // placed in a screen would.
                inflater.inflate(field.getInt(null), new FrameLayout(inflater.getContext()), true);
            } catch (Throwable e) {
                // The innermost cause names the failing view or attribute, rather than the
                // wrapping inflation error.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(name + ": " + cause);
            }
        }
        System.out.println("layouts inflated: " + count + ", failed: " + failed.size());
        failed.forEach(System.out::println);
        assertTrue(failed.size() + " layouts fail:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
