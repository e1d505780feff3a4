/*
 * Room database for NotificationBo rows, kept as one lazily built instance per process. Because of
 * fallbackToDestructiveMigration, a version change drops the stored rows instead of migrating
 * them.
 */
package com.alrira.notifications;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrira.Room.Daos.NotificationDao;
import com.alrira.model.NotificationBo;

@Database(entities = NotificationBo.class, version = 2, exportSchema = false)
public abstract class NotificationDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "NOTIFICATIONS_DATABASE";
    private static volatile NotificationDatabase notificationDatabase;

    /**
     * Double-checked locking on the volatile field builds the instance once, even when several
     * threads call at the same time.
     */
    public static NotificationDatabase getInstance(final Context context) {
        if (notificationDatabase == null) {
            synchronized (NotificationDatabase.class) {
                if (notificationDatabase == null) {
                    notificationDatabase = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return notificationDatabase;
    }

    /**
     * Uses the application context so the instance holds no activity. Queries are allowed on the
     * main thread.
     */
    private static NotificationDatabase buildDatabase(final Context context) {
        return Room.databaseBuilder(context, NotificationDatabase.class, DATABASE_NAME)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }
                })
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration().build();

    }

    public abstract NotificationDao notificationDao();

}
