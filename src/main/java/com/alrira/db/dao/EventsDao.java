/*
 * Declares the storage operations for the user's events and for per-conference themes. It extends
 * BaseInsertDao with a list of MyEventsBo as its type argument. Events can be observed as a list,
 * looked up or deleted by id, or listed as conference ids.
 */
package com.alrira.db.dao;

import androidx.lifecycle.LiveData;

import com.alrira.Room.Daos.BaseInsertDao;
import com.alrira.db.entities.MyEventsBo;
import com.alrira.db.entities.ThemeBo;

import java.util.List;

public interface EventsDao extends BaseInsertDao<List<MyEventsBo>> {

    void deleteAll();

    void deleteEvent(int eventId);

    LiveData<List<MyEventsBo>> getAllEvents();

    void insert(MyEventsBo myEvent);

    void deleteTheme(int confId);

    ThemeBo getThemeByConfId(int confId);

    void insertTheme(ThemeBo themeBo);

    void insertAllThemes(List<ThemeBo> themeBoList);

    MyEventsBo getEventByConfId(int confId);

    List<Integer> getAllEventsConfIds();
}
