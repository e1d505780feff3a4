/*
 * Provides the single Room database that holds presentations and their categories. getInstance
 * builds it lazily with double-checked locking on the application context. The builder allows
 * queries on the main thread. On a version change without a migration, it drops and recreates the
 * tables, losing the cached rows.
 */
package com.alrira.presentations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrira.Room.Daos.PresentationDao;
import com.alrira.bo.Presentation_BO;

@Database(entities = { Presentation_BO.class, Presn_Category_Bo.class}, version = 2, exportSchema = false)
public abstract class PresentationsDatabase extends RoomDatabase {
    // volatile so a thread that skips the lock still sees a fully built instance.
    private static volatile PresentationsDatabase presentationsDatabase;
    private static final String DATABASE_NAME = "PRESENTATIONS_DB";
    public static PresentationsDatabase getInstance(final Context context) {
        if (presentationsDatabase == null) {
            synchronized (PresentationsDatabase.class) {
                if (presentationsDatabase == null) {
                    // The application context is used so the database never holds on to an
                    // Activity.
                    presentationsDatabase = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return presentationsDatabase;
    }

    private static PresentationsDatabase buildDatabase(Context appContext) {
        return Room.databaseBuilder(appContext, PresentationsDatabase.class, DATABASE_NAME)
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
    public abstract PresentationDao presentationDao();
}
