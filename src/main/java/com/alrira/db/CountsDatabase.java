/*
 * Provides one process-wide Room database for counts, reached through getInstance, which builds it
 * on first use with the application context. getDatabaseCreated reports whether the database file
 * already existed on disk when the instance was built. The database allows queries on the main
 * thread and is dropped and rebuilt when its schema version changes without a migration.
 */
package com.alrira.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrira.db.dao.CountsDao;

public abstract class CountsDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "Counts_test-db";
    private static volatile CountsDatabase sInstance;
    private final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<>();

    public abstract CountsDao countsDao();

    public CountsDatabase() {
    }

    /**
     * Double-checked locking on the volatile field means only one instance is built even when
     * threads race; the application context keeps the database from holding on to an Activity.
     */
    public static CountsDatabase getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (CountsDatabase.class) {
                if (sInstance == null) {
                    sInstance = buildDatabase(context.getApplicationContext());
                    sInstance.updateDatabaseCreated(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private static CountsDatabase buildDatabase(final Context appContext) {
        return Room.databaseBuilder(appContext, CountsDatabase.class, DATABASE_NAME).addCallback(new Callback() {
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                super.onCreate(db);

            }
        }).allowMainThreadQueries().fallbackToDestructiveMigration()
                .build();
    }

    private void updateDatabaseCreated(final Context context) {
        // When the file does not exist yet, the LiveData is left without a value.
        if (context.getDatabasePath(DATABASE_NAME).exists()) {
            setDatabaseCreated();
        }
    }

    private void setDatabaseCreated() {
        // postValue is used because getInstance may run off the main thread.
        mIsDatabaseCreated.postValue(true);
    }

    public LiveData<Boolean> getDatabaseCreated() {
        return mIsDatabaseCreated;
    }

}
