package com.alrira.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.Card_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.bo.SplashBo;
import com.alrira.db.dao.LoginDao;

/**
 * The signed-in user and what the login hands down with it: app settings, sponsors, social media,
 * cards, splash screens and menus. One instance per process.
 */
@Database(entities = {LoginUserValues.class, AppSettings_Bo.class, KeyValues_BO.class, Socialmedia_BO.class,
        Menu_BO.class, SplashBo.class, Card_Bo.class}, version = 34, exportSchema = false)
public abstract class LoginDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "LOGIN_DATABASE";
    private static volatile LoginDatabase sInstance;

    public abstract LoginDao loginDao();

    /**
     * Built with the application context, so the instance never holds an Activity.
     */
    public static LoginDatabase getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (LoginDatabase.class) {
                if (sInstance == null) {
                    sInstance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private static LoginDatabase buildDatabase(final Context appContext) {
        // A schema version change drops and recreates the tables, so the user signs in again.
        return Room.databaseBuilder(appContext, LoginDatabase.class, DATABASE_NAME)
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
