package com.alrira.Room.Daos;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

/**
 * T is the whole argument, such as a List, and clashing rows are replaced.
 */
public interface BaseInsertDao<T> {
    /**
     * Insert a collection of objects in the database.
     *
     * @param tArray the objects to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(T tArray);

}
