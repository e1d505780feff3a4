/*
 * Opens the dialog-styled PDF viewer directly with an intent carrying a local file path, the
 * document's URL, file name and title, then checks that tapping its share icon shows a popup
 * window.
 */
package com.alrira;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import alrira.com.R;

/** A downloaded PDF in the dialog-styled viewer: its share icon opens the share menu. */
public class My_Below_5_PDF_DialogActivityTest extends AppTestBase {

    @Test
    public void shareOpensTheShareMenu() {
        // The PATH is made absolute from the working directory, so the test needs
        // stubs/server/files/docs under the directory it runs in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), My_Below_5_PDF_DialogActivity.class)
                .putExtra("PATH", new File("stubs/server/files/docs/metrics.pdf").getAbsolutePath())
                .putExtra("DOC_URL", "https://assets.example/docs/metrics.pdf")
                .putExtra("DOC_NAME", "metrics.pdf")
                .putExtra("Name", "Engagement Metrics Handout");
        My_Below_5_PDF_DialogActivity viewer = Robolectric.buildActivity(My_Below_5_PDF_DialogActivity.class, intent).setup().visible().get();
        viewer.findViewById(R.id.share).performClick();
        // Robolectric keeps the last PopupWindow the application showed; null here means the share
        // tap showed none.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the share menu did not open", menu);
        assertTrue(menu.isShowing());
    }
}
