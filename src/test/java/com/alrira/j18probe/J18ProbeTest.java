package com.alrira.j18probe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuGrid;
import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class J18ProbeTest extends AppTestBase {

    public static void dump(View v, StringBuilder sb) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" | ").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb);
    }

    @Test
    public void probe() throws Exception {
        String[] titles = System.getProperty("j18.titles", "My Notes,Surveys,Polls,Business Cards,Lead Retrieval,Check In").split(",");
        for (String title : titles) {
            try {
                DashboardActivity home = LoggedIn.asAna();
                com.alrira.MenuPages.tap(home, title);
                final Intent[] found = new Intent[1];
                idleUntil("screen", () -> {
                    Intent i;
                    while ((i = shadowOf(home).getNextStartedActivity()) != null) {
                        if (i.getComponent() != null && !i.getComponent().getClassName().endsWith("DashboardActivity")) found[0] = i;
                    }
                    return found[0] != null;
                });
                System.out.println("PROBE " + title + ": opens " + found[0].getComponent().getClassName());
                Activity a = Robolectric.buildActivity(Class.forName(found[0].getComponent().getClassName()).asSubclass(Activity.class), found[0]).setup().visible().get();
                long end = System.currentTimeMillis() + 3000;
                while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
                StringBuilder sb = new StringBuilder();
                dump(a.getWindow().getDecorView(), sb);
                System.out.println("PROBE " + title + ": shows" + sb);
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) { sb = new StringBuilder(); dump(d.getWindow().getDecorView(), sb); System.out.println("PROBE " + title + ": dialog" + sb); }
                System.out.println("PROBE " + title + ": toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            } catch (Throwable t) {
                System.out.println("PROBE " + title + ": FAIL " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
