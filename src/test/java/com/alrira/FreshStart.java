package com.alrira;

import androidx.room.RoomDatabase;

import com.alrira.db.CountsDatabase;
import com.alrira.db.EventsDatabase;
import com.alrira.db.LoginDatabase;
import com.alrira.db.QrCodeDatabase;
import com.alrira.model.HeaderValuesModel;
import com.alrira.notifications.NotificationDatabase;
import com.alrira.presentations.PresentationsDatabase;
import com.alrira.socialfeed.db.SocialFeedDatabase;
import com.alrira.sponsors.SponsorsDatabase;

/**
 * The app's databases and request headers are process-wide singletons, while each Robolectric test is
 * a new install of the program: a test that logs in after another one must not find the earlier
 * test's events and login in them, nor send its session token (which the stand-in's reset ended, so
 * an answer would log the user out). Call {@link #reset()} before such a test, as a fresh start of
 * the program.
 */
public final class FreshStart {

    private FreshStart() {
    }

    public static void reset() {
        HeaderValuesModel.clearAllHeaderValues();
        forget(EventsDatabase.class, "sInstance");
        forget(LoginDatabase.class, "sInstance");
        forget(QrCodeDatabase.class, "sInstance");
        forget(CountsDatabase.class, "sInstance");
        forget(SocialFeedDatabase.class, "sInstance");
        forget(SponsorsDatabase.class, "sponsorsDatabase");
        forget(NotificationDatabase.class, "notificationDatabase");
        forget(PresentationsDatabase.class, "presentationsDatabase");
    }

    private static void forget(Class<?> database, String field) {
        try {
            java.lang.reflect.Field instance = database.getDeclaredField(field);
            instance.setAccessible(true);
            if (instance.get(null) != null) {
                ((RoomDatabase) instance.get(null)).close();
            }
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
