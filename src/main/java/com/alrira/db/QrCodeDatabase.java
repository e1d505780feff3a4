/*
 * Keeps one Room database of scanned codes per process and hands out its QRCodeDao. Callers go
 * through getInstance, which builds the database on first use and returns the same object on every
 * later call.
 */
package com.alrira.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrira.bo.QRCodeBo;
import com.alrira.db.dao.QRCodeDao;

/**
 * The codes the user scanned, kept as a single instance per process.
 */
@Database(entities = QRCodeBo.class, version = 1, exportSchema = false)
public abstract class QrCodeDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "QRCODE_DATABASE";
    /**
     * Volatile, so a thread that reads a non-null value also sees the fully built database that
     * was written under the lock.
     */
    private static volatile QrCodeDatabase sInstance;

    public abstract QRCodeDao qrCodeDao();

    /**
     * Built with the application context, so the instance never holds an Activity.
     */
    public static QrCodeDatabase getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (QrCodeDatabase.class) {
                // Checked again inside the lock because two threads can both pass the outer check.
                // Only the first to enter builds the database.
                if (sInstance == null) {
                    sInstance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private static QrCodeDatabase buildDatabase(final Context appContext) {
        // Queries may run on the main thread. A schema version with no migration drops and
        // recreates QRCodeTable, which loses the stored codes.
        return Room.databaseBuilder(appContext, QrCodeDatabase.class, DATABASE_NAME)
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
