/*
 * Declares the storage operations for counter rows keyed by conference, person and type: insert, a
 * one-shot read, an observable read and a delete.
 */
package com.alrira.db.dao;

import androidx.lifecycle.LiveData;

import com.alrira.db.entities.CountEntity;

public interface CountsDao {
    long insertCount(CountEntity countEntity);

    int getNotificationOpenCount(int confId, String personId, String type);

    void deleteTheme(int confId, String personId);

    LiveData<Integer> getNotificationCount(int confId, String personId, String type);
}
