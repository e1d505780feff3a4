/*
 * Provides the Room database for sponsor data as a lazily created singleton. It is built once from
 * the application context and handed to every caller of getInstance, which exposes the sponsors
 * DAO.
 */
package com.alrira.sponsors;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrira.Room.Daos.SponsorsDao;

public abstract class SponsorsDatabase extends RoomDatabase {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile SponsorsDatabase sponsorsDatabase;
    private static final String DATABASE_NAME = "SPONSORS_DATABASE";
    public abstract SponsorsDao sponsorsDao();

    public static SponsorsDatabase getInstance(final Context context) {
        if (sponsorsDatabase == null) {
            synchronized (SponsorsDatabase.class) {
                if (sponsorsDatabase == null) {
                    // The application context keeps any activity from being held by the static
                    // field.
                    sponsorsDatabase = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return sponsorsDatabase;
    }

    /**
     * Queries may run on the main thread. A schema version change drops and recreates the tables,
     * losing stored sponsors instead of failing.
     */
    private static SponsorsDatabase buildDatabase(final Context appContext) {
        return Room.databaseBuilder(appContext, SponsorsDatabase.class, DATABASE_NAME)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }
                })
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

}
