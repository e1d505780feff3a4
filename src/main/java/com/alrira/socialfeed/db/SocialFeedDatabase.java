/*
 * Keeps one process-wide database file, SOCIAL_FEED_DB, built on first request with double-checked
 * locking, and hands out its feed DAO.
 */
package com.alrira.socialfeed.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrira.db.EventsDatabase;

public abstract class SocialFeedDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "SOCIAL_FEED_DB";

    /**
     * volatile, so a thread that skips the lock sees a fully built instance.
     */
    private static volatile SocialFeedDatabase sInstance;

    public static SocialFeedDatabase getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (EventsDatabase.class) {
                if (sInstance == null) {
                    // The application context keeps this static field from holding an activity
                    // alive.
                    sInstance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private static SocialFeedDatabase buildDatabase(final Context appContext) {
        // Main-thread queries are allowed, and a schema version change with no migration drops and
        // recreates the tables, losing the stored feeds.
        return Room.databaseBuilder(appContext, SocialFeedDatabase.class, DATABASE_NAME)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }
                })
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration().build();
    }

    public abstract SocialFeedDao socialFeedDao();
}
