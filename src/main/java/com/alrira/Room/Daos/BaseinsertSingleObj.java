package com.alrira.Room.Daos;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

/**
 * Returns the new rowid, and a row clashing on a key is replaced.
 */
public interface BaseinsertSingleObj<T> {
    /**
     * Insert a single object in the database.
     *
     * @param obj the object to be inserted
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSingleObj(T obj);

}
