package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.DeviceCalenderInfoRT;

import java.util.List;

/**
 * Links between sessions or meetings and the events written to the device calendar.
 */
@Dao
public interface DeviceCalenderDao extends BaseinsertSingleObj<DeviceCalenderInfoRT> {

    @Query("DELETE FROM DEVICECALENDER_TABLE where CONFERENCE_ID=:confId")
    void deleteDeviceCalanderTable(String confId);

    @RawQuery
    List<DeviceCalenderInfoRT> getCalendarIdByEventId(SupportSQLiteQuery query);

    /**
     * The caller supplies the UPDATE. The result is the first column of the first row, or 0.
     */
    @RawQuery
    long UpdateCalenderID(SupportSQLiteQuery query);

    @RawQuery
    long DeleteContent(SupportSQLiteQuery query);
}
