/*
 * Builds the Room database named in ROOMInstance from the Application stored there and writes it
 * back into ROOMInstance.renveLiaDB.
 */
package com.alrira.Room.ROOMDB;

import android.app.Application;

import androidx.room.Room;

public class RetrieveDB {
    public static RetrieveDB retrieveDB;
    public static RetrieveDB getRetrieveInstance(){
        if(retrieveDB==null)
            retrieveDB = new RetrieveDB();
        return retrieveDB;
    }
    public static RenveLiaDB getOFFLINEROOMDB(Application application__){
        // On a schema version change without a migration, Room drops and recreates the tables and
        // loses the stored rows; main-thread queries are permitted, so DAO calls may run on the UI
        // thread.
        return Room.databaseBuilder(
                application__,
                RenveLiaDB.class,
                ROOMInstance.JUJAMAOFFLINERROMDB
        )
                .fallbackToDestructiveMigration()
        .allowMainThreadQueries()

                .build();
    }
    public static RetrieveDB dbInit(){
       return getRetrieveInstance();
    }
    public RenveLiaDB getOFFLINEROOOMDB(){
        if(ROOMInstance.renveLiaDB==null){
            if(ROOMInstance.application_!=null)
                ROOMInstance.renveLiaDB= getOFFLINEROOMDB(ROOMInstance.application_);
        }
        return ROOMInstance.renveLiaDB;
    }
}
