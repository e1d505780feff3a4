package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.events.EventListActivity;

import java.security.Permission;

import org.junit.Test;

/** The crash handler the screens install: after a crash the app starts again at its first screen. */
public class JExceptionHandlerTest extends AppTestBase {

    @Test
    public void aCrashRestartsTheAppAtTheEventPicker() {
        DashboardActivity home = LoggedIn.asAna();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof JExceptionHandler);

        // the handler ends the process; here the end is stopped so the test can look at what it left
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("a screen failed"));
        } catch (SecurityException expected) {
            // System.exit(0)
        } finally {
            System.setSecurityManager(before);
        }

        assertTrue(home.isFinishing());
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(EventListActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra(JExceptionHandler.J_ACRASH, false));
    }
}
