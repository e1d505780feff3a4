/*
 * Opens the Room database for the event list and themes and exposes its EventsDao; getInstance
 * builds it once per process and every caller shares that instance.
 */
package com.alrira.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrira.db.dao.EventsDao;
import com.alrira.db.entities.MyEventsBo;
import com.alrira.db.entities.ThemeBo;

/**
 * The events the user can pick from and their login themes, kept as a single instance per process.
 */
@Database(entities = {MyEventsBo.class, ThemeBo.class}, version = 1, exportSchema = false)
public abstract class EventsDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "EVENTS_DATABASE";
    // volatile so the double-checked null test in getInstance sees a fully built instance from
    // another thread.
    private static volatile EventsDatabase sInstance;

    public abstract EventsDao eventsDao();

    /**
     * Built with the application context, so the instance never holds an Activity.
     */
    public static EventsDatabase getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (EventsDatabase.class) {
                if (sInstance == null) {
                    // Only the first caller's context is used; later calls return the same
                    // instance whatever context they pass.
                    sInstance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private static EventsDatabase buildDatabase(final Context appContext) {
        // allowMainThreadQueries lets DAO calls run on the UI thread, and
        // fallbackToDestructiveMigration drops and recreates the tables when the stored version
        // differs and no migration exists, so stored events and themes are lost in that case.
        return Room.databaseBuilder(appContext, EventsDatabase.class, DATABASE_NAME)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }
                })
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }
}
