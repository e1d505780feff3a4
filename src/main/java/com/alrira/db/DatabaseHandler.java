/*
 * Keeps the app's local SQLite data: registered people, one-to-one chat messages, login rows,
 * links between events and device calendar entries, notification payloads, one localization JSON
 * blob, links to device contacts, and a beacon visit log. A single SQLiteOpenHelper subclass
 * defines all eight tables in onCreate and rebuilds them in onUpgrade. Its public methods follow
 * one pattern: get the database from the helper, run one insert, query, update or delete, copy any
 * cursor rows into plain objects or strings, then close the database before returning. Callers
 * therefore get detached lists and values and never hold a cursor.
 */
package com.alrira.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alrira.NetworkCheck;
import com.alrira.bo.ChatBO;
import com.alrira.bo.ChatPeopleBO;
import com.alrira.bo.DeviceCalendar_BO;
import com.alrira.gimbal.Beacon_BO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

/**
 * Database class to store
 * 1) Chat List
 * 2) People List
 * 3) Localization Details 
 * 4) etc..
 * 
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    // Table Name
    private static final String TABLE_REG_PEOPLES = "Reg_peopleInfo";
    /**
     * Each table name is used both when creating and when dropping the table, so renaming a
     * constant here also changes which table onUpgrade removes.
     */
    private static final String TABLE_CHAT_LIST = "ChatList";
    private static final String TABLE_USER_LOGIN = "LoginUserValues";
    private static final String TABLE_DEVICE_CALENDAR = "DeviceCalender";
    private static final String TABLE_NOTIFICATION = "Notification_Table";
    private static final String TABLE_LOCALIZATION = "Localization_Table";
    private static final String TABLE_DEVICE_CONTACTS = "Contacts_Table";
    private static final String TABLE_BEACONLOG  = "BeaconLog";

    // Table Columns names
    private static final String KEY_ID = "_Id";

    /**
     * The personId column appears in the people, login, device contact and beacon log tables; only
     * the login table declares it INTEGER, the others declare TEXT.
     */
    private static final String KEY_PERSONID = "personId";
    private static final String KEY_PERSONNAME = "personName";
    private static final String KEY_REGID = "regId";
    private static final String KEY_PERSONSTATUS = "personStatus";
    private static final String KEY_CALENDARID = "calendarId";
    private static final String KEY_CALENDARTYPE = "calendarType";
    private static final String KEY_EVENTTYPE = "eventType";
    private static final String KEY_JSON = "JSON";
    /**
     * fkConferenceId scopes login rows, calendar links and contact links to one conference, so
     * lookups on those tables bind it alongside the person or event id.
     */
    private static final String KEY_CONFERENCEID = "fkConferenceId";
    private static final String KEY_IMG_URL = "imageUrl";
    private static final String KEY_FROMPERSONID = "fromPersonId";
    private static final String KEY_FROMPERSONNAME = "fromPersonName";
    private static final String KEY_TOPERSONID = "toPersonId";
    private static final String KEY_TOPERSONNAME = "toPersonName";
    private static final String KEY_MESSAGE = "chatMessage";
    /**
     * Chat times are stored as the text of an epoch millisecond count, which retrieveChat parses
     * back with Long.valueOf before formatting.
     */
    private static final String KEY_MESSAGETIME = "messageTime";
    /**
     * The Java name says entity while the column is called eventId; the calendar methods use both
     * words for this same column.
     */
    private static final String KEY_ENTITY_ID = "eventId";
    private static final String KEY_NOTIF_DATA = "notif_data";
    private static final String KEY_LANGUAGE_DATA = "language_data";

    private static final String KEY_CONTACTID = "contactId";

    /**
     * Dwell time and the left flag are kept as TEXT, so inserts store "0" and "false" and queries
     * compare against the string 'true', not booleans.
     */
    private static final String KEY_DWELLTIME = "dwellTime";
    private static final String KEY_TRACKID = "TrackId";
    private static final String KEY_BEACONID = "BeaconId";
    private static final String KEY_IS_ALREADY_LEFT = "IsAlreadyLeft";

    /**
     * The file path joins the directory from NetworkCheck with a name read from resources, and the
     * schema version also comes from resources, so bumping that integer resource triggers
     * onUpgrade.
     */
    public DatabaseHandler(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context,
                NetworkCheck.getDataBaseDirectory(context)
                        + context.getString(R.string.old_db_name), factory,
                        context.getResources().getInteger(R.integer.old_db_version));
    }

    /**
     * Runs only when the database file has no schema yet; IF NOT EXISTS also lets onUpgrade call
     * it again after dropping the tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_PEOPLES_TABLE = "CREATE TABLE IF NOT EXISTS "
                + TABLE_REG_PEOPLES + " (" + KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL," + KEY_PERSONID
                + " TEXT," + KEY_IMG_URL + " TEXT," + KEY_REGID + " TEXT,"
                + KEY_PERSONSTATUS + " TEXT," + KEY_PERSONNAME + " TEXT" + ")";

        String CREATE_CHAT_LIST_TABLE = "CREATE TABLE IF NOT EXISTS "
                + TABLE_CHAT_LIST + " (" + KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"

                + KEY_FROMPERSONID + " TEXT," + KEY_FROMPERSONNAME + " TEXT,"
                + KEY_TOPERSONID + " TEXT," + KEY_TOPERSONNAME + " TEXT,"
                + KEY_MESSAGE + " TEXT," + KEY_MESSAGETIME + " TEXT )";

        // The UNIQUE pair with ON CONFLICT REPLACE means a second row for the same person and
        // conference deletes the earlier one instead of failing, so each pair holds at most one
        // login row.
        String CREATE_USER_LOGIN_TABLE = "CREATE TABLE IF NOT EXISTS "
                + TABLE_USER_LOGIN + " (" + KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
                + KEY_PERSONID + " INTEGER," + KEY_CONFERENCEID + " INTEGER,"
                + KEY_JSON + " TEXT," + KEY_IMG_URL + " TEXT, UNIQUE (" + KEY_PERSONID + ","
                + KEY_CONFERENCEID + ") ON CONFLICT REPLACE)";

        // The triple eventId, conference and event type is unique with REPLACE; inserting a link
        // for an existing triple removes the old row and adds a new one with a fresh _Id.
        String CREATE_DEVICE_CALENDER_TABLE = "CREATE TABLE IF NOT EXISTS "
                + TABLE_DEVICE_CALENDAR + " (" + KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
                + KEY_ENTITY_ID + " TEXT," + KEY_CONFERENCEID + " TEXT,"
                + KEY_EVENTTYPE + " TEXT," + KEY_CALENDARID + " TEXT,"
                + KEY_CALENDARTYPE + " TEXT," + " UNIQUE (" + KEY_ENTITY_ID + ","
                + KEY_CONFERENCEID + "," + KEY_EVENTTYPE
                + ") ON CONFLICT REPLACE" + ")";

        String CREATE_NOTIFICATION_TABLE = "CREATE TABLE IF NOT EXISTS "  + TABLE_NOTIFICATION + " ("+ KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
                + KEY_NOTIF_DATA + " TEXT" + ")";

        String CREATE_LOCALIZATION_TABLE = "CREATE TABLE IF NOT EXISTS "  + TABLE_LOCALIZATION + " ("+ KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
                + KEY_LANGUAGE_DATA + " TEXT" + ")";

        String CREATE_DEVICE_CONTACT_TABLE = "CREATE TABLE IF NOT EXISTS "  + TABLE_DEVICE_CONTACTS + " ("+ KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
                + KEY_CONTACTID  + " TEXT," + KEY_PERSONID + " TEXT," + KEY_CONFERENCEID + " TEXT" +")";

        // Beacon id and person id are unique together with REPLACE, so a new visit for the same
        // pair overwrites the previous track id and resets the flags to their insert defaults.
        String CREATE_BEACONLOG_TABLE = "CREATE TABLE IF NOT EXISTS "  + TABLE_BEACONLOG + " ("+ KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
                + KEY_BEACONID + " TEXT,"
                + KEY_DWELLTIME + " TEXT,"
                + KEY_PERSONID + " TEXT,"
                + KEY_TRACKID + " TEXT,"
                + KEY_IS_ALREADY_LEFT + " TEXT,"
                + " UNIQUE (" + KEY_BEACONID + ","
                + KEY_PERSONID
                + ") ON CONFLICT REPLACE" + ")";

        // Statement order has no effect here because no table references another.
        db.execSQL(CREATE_PEOPLES_TABLE);
        db.execSQL(CREATE_CHAT_LIST_TABLE);
        db.execSQL(CREATE_USER_LOGIN_TABLE);
        db.execSQL(CREATE_DEVICE_CALENDER_TABLE);
        db.execSQL(CREATE_NOTIFICATION_TABLE);
        db.execSQL(CREATE_LOCALIZATION_TABLE);
        db.execSQL(CREATE_DEVICE_CONTACT_TABLE);
        db.execSQL(CREATE_BEACONLOG_TABLE);

    }

    /**
     * Any version change handled here drops every table, including chat history and contact links,
     * before recreating empty ones; nothing is migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // drop old table
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REG_PEOPLES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAT_LIST);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_LOGIN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEVICE_CALENDAR);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCALIZATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEVICE_CONTACTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BEACONLOG);

        // Create new one
        onCreate(db);
    }

    /************
     * Method to insert the peoples in a local db
     **********/
    public void addPeoples(ArrayList<ChatPeopleBO> peoples) {
        // Each person is inserted on its own with no transaction, so an exception midway leaves
        // earlier rows stored; the table has no unique key, so calling this twice duplicates every
        // person unless deleteAllPeoples runs first.
        SQLiteDatabase db = this.getWritableDatabase();

        for (ChatPeopleBO chatPeopleBO : peoples) {
            ContentValues values = new ContentValues();
            // trim() requires a non-null id and name; a null in either throws before the row is
            // inserted. The regId column is never filled here.
            values.put(KEY_PERSONID, chatPeopleBO.getPersonId().trim());
            values.put(KEY_PERSONNAME, chatPeopleBO.getPersonName().trim());
            values.put(KEY_IMG_URL, chatPeopleBO.getImgUrl());
            values.put(KEY_PERSONSTATUS, chatPeopleBO.getStatus());
            // Inserting Row
            db.insert(TABLE_REG_PEOPLES, null, values);
        }
        if (db != null && db.isOpen())
            db.close();
    }

    // Getting All peoples
    public ArrayList<ChatPeopleBO> getALLPersons() {
        ArrayList<ChatPeopleBO> peopleList = new ArrayList<ChatPeopleBO>();

        // No WHERE clause and no ORDER BY, so every stored person is returned in whatever order
        // SQLite yields; an empty table gives an empty list.
        SQLiteDatabase db = this.getWritableDatabase();

        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_REG_PEOPLES;

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ChatPeopleBO people = new ChatPeopleBO();
                people.setPersonId(cursor.getString(cursor
                        .getColumnIndex(KEY_PERSONID)));
                people.setPersonName(cursor.getString(cursor
                        .getColumnIndex(KEY_PERSONNAME)));
                people.setImgUrl(cursor.getString(cursor
                        .getColumnIndex(KEY_IMG_URL)));
                people.setStatus(cursor.getString(cursor
                        .getColumnIndex(KEY_PERSONSTATUS)));

                peopleList.add(people);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null && db.isOpen())
            db.close();

        return peopleList;
    }

    // Deleting all peoples
    public void deleteAllPeoples() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row in the people table.
        db.delete(TABLE_REG_PEOPLES, null, null);
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    // Adding new Chat
    public void addToChatList(ChatBO chatBO) {
        // Ids, names and the time are trimmed, so all of them must be non-null; the message text
        // is stored as given.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_FROMPERSONID, chatBO.getFromId().trim());
        values.put(KEY_FROMPERSONNAME, chatBO.getFromName().trim());
        values.put(KEY_TOPERSONID, chatBO.getToId().trim());
        values.put(KEY_TOPERSONNAME, chatBO.getToName().trim());
        values.put(KEY_MESSAGE, chatBO.getMessage());
        // getLongDate must yield a numeric millisecond string, because retrieveChat later parses
        // this column with Long.valueOf and would throw on anything else.
        values.put(KEY_MESSAGETIME, chatBO.getLongDate().trim());

        // Inserting Row
        db.insert(TABLE_CHAT_LIST, null, values);
        if (db != null && db.isOpen())
            db.close();
    }

    // Getting Particular Chat Conversation
    public ArrayList<ChatBO> retrieveChat(String fromPersonId,
            String toPersonId) {
        ArrayList<ChatBO> chatlist = new ArrayList<ChatBO>();

        // The WHERE clause requires one of the two ids on either side of a message, and the other
        // id on either side too, which matches both directions of one conversation. With ids 1 and
        // 2, a row from 1 to 2 matches, a row from 2 to 1 matches, and a row from 1 to 3 fails the
        // second group.
        SQLiteDatabase db = this.getWritableDatabase();

        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_CHAT_LIST
                + " WHERE (" + KEY_FROMPERSONID + " = ?"
                + " OR " + KEY_TOPERSONID + " = ? )" + " "
                + "AND ( " + KEY_FROMPERSONID + " = ? OR "
                + KEY_TOPERSONID + " = ? )";
        // String.valueOf turns a null id into the literal text "null", which then matches only
        // rows storing that text.
        Cursor cursor = db.rawQuery(selectQuery, new String[] {
                String.valueOf(fromPersonId), String.valueOf(fromPersonId),
                String.valueOf(toPersonId), String.valueOf(toPersonId) });

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ChatBO chat = new ChatBO();
                chat.setFromId(cursor.getString(cursor
                        .getColumnIndex(KEY_FROMPERSONID)));
                chat.setFromName(cursor.getString(cursor
                        .getColumnIndex(KEY_FROMPERSONNAME)));
                chat.setToId(cursor.getString(cursor
                        .getColumnIndex(KEY_TOPERSONID)));
                chat.setToName(cursor.getString(cursor
                        .getColumnIndex(KEY_TOPERSONNAME)));
                chat.setMessage(cursor.getString(cursor
                        .getColumnIndex(KEY_MESSAGE)));
                // The stored millisecond text is parsed twice, once for the time and once for the
                // date; a non-numeric value throws NumberFormatException and aborts the whole
                // read, leaving the cursor and database open.
                chat.setTime(getCurrentTime(Long.valueOf(cursor
                        .getString(cursor.getColumnIndex(KEY_MESSAGETIME)))));
                chat.setDate(getCurrentDate(Long.valueOf(cursor
                        .getString(cursor.getColumnIndex(KEY_MESSAGETIME)))));

                chatlist.add(chat);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null && db.isOpen())
            db.close();

        return chatlist;
    }

    // Deleting a chat conversation
    public void deleteChat(String fromPersonId, String toPersonId) {
        // Uses the same two-sided condition as retrieveChat, so it removes the conversation in
        // both directions between the two people and nothing else.
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "DELETE FROM " + TABLE_CHAT_LIST + " WHERE ("
                + KEY_FROMPERSONID + " = ? OR "
                + KEY_TOPERSONID + " = ? )" + " " + "AND ( "
                + KEY_FROMPERSONID + " = ? OR " + KEY_TOPERSONID
                + " = ? )";

        db.execSQL(query, new Object[] { fromPersonId, fromPersonId,
                toPersonId, toPersonId });

        if (db != null && db.isOpen())
            db.close();
    }

    // Formatting milliseconds as a time
    public String getCurrentTime(long millliseconds) {
        Date date;
        String timeString = "";
        // hh is the 12-hour clock and aa the am/pm marker, both rendered in the device's default
        // locale and time zone; with English text, 14:05 local time becomes "02:05 PM".
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa",
                Locale.getDefault());

        try {
            date = new Date(millliseconds);
            timeString = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to an empty string if formatting throws.
        return timeString;
    }

    // Formatting milliseconds as a date
    public String getCurrentDate(long millliseconds) {
        Date date;
        String currentDateTimeString = "";
        // The pattern gives an abbreviated month, a two-digit day, then a comma and a four-digit
        // year with no space between them, in the default locale and time zone; the empty string
        // is returned on failure.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd,yyyy",
                Locale.getDefault());

        try {
            date = new Date(millliseconds);

            currentDateTimeString = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentDateTimeString;
    }

    // Getting persons based on search
    public ArrayList<ChatPeopleBO> getPersonsByname(String name) {
        ArrayList<ChatPeopleBO> peopleList = new ArrayList<ChatPeopleBO>();

        SQLiteDatabase db = this.getWritableDatabase();
        String selectquery = "SELECT * FROM " + TABLE_REG_PEOPLES
                + " where "
                + KEY_PERSONNAME + " Like ?";

        // The name is wrapped in % wildcards and bound as a parameter, so "ann" matches "Joanna";
        // SQLite LIKE ignores case for ASCII letters, and a % or _ typed by the user also acts as
        // a wildcard.
        Cursor cursor = db.rawQuery(selectquery, new String[] { "%" + name + "%" });

        if (cursor.moveToFirst()) {
            do {
                ChatPeopleBO people = new ChatPeopleBO();
                people.setPersonId(cursor.getString(cursor
                        .getColumnIndex(KEY_PERSONID)));
                people.setPersonName(cursor.getString(cursor
                        .getColumnIndex(KEY_PERSONNAME)));
                people.setImgUrl(cursor.getString(cursor
                        .getColumnIndex(KEY_IMG_URL)));
                people.setStatus(cursor.getString(cursor
                        .getColumnIndex(KEY_PERSONSTATUS)));

                peopleList.add(people);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null && db.isOpen())
            db.close();
        return peopleList;
    }

    // Deleting All Calendar data from a local db
    public void deleteAllDeviceCalendarData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears every event-to-calendar link regardless of conference.
        db.delete(TABLE_DEVICE_CALENDAR, null, null);
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    // Adding Calendar data to a local db
    public long insertDeviceCalendar(String calendarid, String eventId,
            String confId, String eventType, String calendarType) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CALENDARID, calendarid);
        values.put(KEY_ENTITY_ID, eventId);
        values.put(KEY_CONFERENCEID, confId);
        values.put(KEY_EVENTTYPE, eventType);
        values.put(KEY_CALENDARTYPE, calendarType);
        // Returns the new row id, or -1 if the insert fails; because of the table's REPLACE rule,
        // repeating an event, conference and type triple replaces the earlier link.
        long rowId = db.insert(TABLE_DEVICE_CALENDAR, null, values);
        if (db != null && db.isOpen())
            db.close();

        return rowId;
    }

    // Getting Device Calendar Id by Event Id which is already added in Device
    // Calendar
    public String getCalendarIdByEventId(String eventId, String eventType,
            String confId, String calendarType) {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        // calendarType must be non-null; a blank value drops the type filter and matches on event,
        // type and conference alone.
        if (calendarType.trim().length() > 0) {
            cursor = db.rawQuery("select * from " + TABLE_DEVICE_CALENDAR
                    + " where " + KEY_ENTITY_ID + " = ? AND  " + KEY_EVENTTYPE
                    + " = ? AND  " + KEY_CONFERENCEID + " = ? AND  "
                    + KEY_CALENDARTYPE + " = ?", new String[] {
                            eventId, eventType,
                            confId, calendarType });

        } else {
            cursor = db.rawQuery("select * from " + TABLE_DEVICE_CALENDAR
                    + " where " + KEY_ENTITY_ID + " = ? AND  " + KEY_EVENTTYPE
                    + " = ? AND  " + KEY_CONFERENCEID + " = ?", new String[] {
                            eventId, eventType,
                            confId });
        }

        // Returns the calendar id of the first matching row, or an empty string when nothing
        // matches, so callers must test for "" rather than null.
        String calendarId = "";
        if (cursor.moveToFirst()) {
            calendarId = cursor.getString(cursor
                    .getColumnIndex(KEY_CALENDARID));
        }
        cursor.close();

        if (db != null && db.isOpen())
            db.close();
        return calendarId;
    }

    // Updating the Device Calendar Id of an event
    public int updateDeviceCalendarByEventId(String newEntityId,
            String entityId, String eventType, String confId) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // The value passed as newEntityId is written to the calendarId column; the event id itself
        // is not changed.
        values.put(KEY_CALENDARID, newEntityId);

        // The bind array lists event id, conference, type in the same order as the placeholders;
        // the return value is the number of rows changed, 0 when no link exists.
        int flag = db.update(TABLE_DEVICE_CALENDAR, values, KEY_ENTITY_ID
                + " = ? AND " + KEY_CONFERENCEID + " = ? AND " + KEY_EVENTTYPE
                + " = ?", new String[] { entityId,
                confId, eventType });

        if (db != null && db.isOpen())
            db.close();

        return flag;
    }

    // Deleting Device Calendar Data of an event
    public int deleteDeviceCalendarByEventId(String entityId, String eventType,
            String confId) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Returns how many rows were deleted; with the unique triple this is 0 or 1.
        return db
                .delete(TABLE_DEVICE_CALENDAR, KEY_ENTITY_ID + " = ? AND "
                        + KEY_CONFERENCEID + " = ? AND " + KEY_EVENTTYPE
                        + " = ?", new String[] { entityId,
                                confId, eventType });

    }

    // Getting all Device Calendar Data for its ids
    public ArrayList<DeviceCalendar_BO> getAllDeviceCalenderIds() {
        ArrayList<DeviceCalendar_BO> calendarList = new ArrayList<DeviceCalendar_BO>();

        // Every stored link is returned with all five of its fields, across all conferences.
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_DEVICE_CALENDAR;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DeviceCalendar_BO calendar = new DeviceCalendar_BO();
                calendar.setCalendarId(cursor.getString(cursor
                        .getColumnIndex(KEY_CALENDARID)));
                calendar.setCalendarType(cursor.getString(cursor
                        .getColumnIndex(KEY_CALENDARTYPE)));
                calendar.setEventId(cursor.getString(cursor
                        .getColumnIndex(KEY_ENTITY_ID)));
                calendar.setEventType(cursor.getString(cursor
                        .getColumnIndex(KEY_EVENTTYPE)));
                calendar.setConferencId(cursor.getString(cursor
                        .getColumnIndex(KEY_CONFERENCEID)));
                calendarList.add(calendar);
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (db != null && db.isOpen())
            db.close();
        return calendarList;
    }

    // Updating the login user image
    public void updateLoginUserImageInDB(String imageUrl, String personId,
            String confId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_IMG_URL, imageUrl);
        // personId and confId are bound as strings against INTEGER-affinity columns; SQLite
        // converts numeric text to integers for the comparison, so "5" matches a stored 5. No row
        // is added when none exists.
        db.update(TABLE_USER_LOGIN, values, KEY_PERSONID + " = ? AND "
                + KEY_CONFERENCEID + " = ? ", new String[] {
                personId, confId });
        if (db != null && db.isOpen())
            db.close();
    }

    // inserting the Notification data
    public void insertNotifData(String notifData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NOTIF_DATA, notifData);
        // Each call appends a new row; nothing removes old notifications except deleteNotifData.
        db.insert(TABLE_NOTIFICATION, null, values);
        if (db != null && db.isOpen())
            db.close();

    }

    // Getting all Notifications data
    public ArrayList<String> getAllNotifData() {
        ArrayList<String> notifList = new ArrayList<String>();
        SQLiteDatabase db = this.getWritableDatabase();
        // _Id is AUTOINCREMENT, so sorting it descending returns the most recently inserted
        // notification first.
        String selectQuery = "SELECT * FROM " + TABLE_NOTIFICATION+ " ORDER BY " + KEY_ID + " DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                notifList.add(cursor.getString(cursor
                        .getColumnIndex(KEY_NOTIF_DATA)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (db != null && db.isOpen())
            db.close();
        return notifList;
    }

    // deleting Notifications data
    public void deleteNotifData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NOTIFICATION, null, null);
        if (db != null && db.isOpen())
            db.close();
    }

    // inserting the Localization data to local db
    public void insertLocalizationData(String localestring) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_LANGUAGE_DATA, localestring);
        // Deleting before inserting keeps at most one localization row, so getLocalizationData
        // always reads the latest string; the two steps are not in a transaction.
        db.delete(TABLE_LOCALIZATION, null, null);
        db.insert(TABLE_LOCALIZATION, null, values);
        if (db != null && db.isOpen())
            db.close();

    }
    // getting the Locale data for localization text
    public JSONObject getLocalizationData() throws Exception {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_LOCALIZATION;
        String resLangKey = "";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Only the first row is read, which relies on insertLocalizationData keeping a single row.
        if (cursor.moveToFirst()) {
            resLangKey = cursor.getString(cursor
                    .getColumnIndex(KEY_LANGUAGE_DATA));
        }
        cursor.close();

        if (db != null && db.isOpen())
            db.close();
        // A missing or blank string yields null; text that is not valid JSON makes the JSONObject
        // constructor throw, which this method passes to its caller.
        if(resLangKey!=null&&resLangKey.trim().length()>0)return new JSONObject(resLangKey);
        else return null;

    }
    // Adding Device Contacts
    public long insertDeviceContact(String contactId,String personId,
            String confId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CONTACTID, contactId);
        values.put(KEY_PERSONID, personId);
        values.put(KEY_CONFERENCEID, confId);

        // The table has no unique key, so repeated calls for the same person and conference add
        // more rows; updateContactIdByPersonId changes all of them.
        long rowId = db.insert(TABLE_DEVICE_CONTACTS, null, values);
        if (db != null && db.isOpen())
            db.close();

        return rowId;
    }

    // Getting Device Contacts by personId
    public String getDeviceContactIdByPersonId(String personId,
            String confId) {

        // The only method here that asks for a readable database; it still closes it like the
        // others.
        SQLiteDatabase db = this.getReadableDatabase();
        String contactId = "";
        Cursor cursor = null;

        String query = "SELECT " + KEY_CONTACTID + " FROM "
                + TABLE_DEVICE_CONTACTS + " WHERE " + KEY_PERSONID
                + " = ? AND " + KEY_CONFERENCEID + " = ? ";

        cursor = db.rawQuery(query, new String[] { personId,
                confId });

        // The first matching row wins; an empty string means no contact is linked.
        if (cursor.moveToFirst()) {

            contactId = cursor.getString(cursor.getColumnIndex(KEY_CONTACTID));
        }
        cursor.close();

        if (db != null && db.isOpen())
            db.close();
        return contactId;
    }

    // Updating Device Contacts
    public void updateContactIdByPersonId(String personId,
            String confId,String contactId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CONTACTID, contactId);
        // Every row for this person and conference gets the new contact id.
        db.update(TABLE_DEVICE_CONTACTS, values, KEY_PERSONID + " = ? AND "
                + KEY_CONFERENCEID + " = ? ", new String[] {
                personId, confId });
        if (db != null && db.isOpen())
            db.close();
    }

    // Deleting Contacts
    public void deleteContact(String contactId, String personId, String confId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // All three values must match, so passing an outdated contact id deletes nothing.
        db.delete(TABLE_DEVICE_CONTACTS, KEY_CONTACTID + " = ? AND "
                + KEY_PERSONID + " = ? AND " + KEY_CONFERENCEID + " = ?", new String[] {
                contactId, personId, confId });
        if (db != null && db.isOpen())
            db.close();
    }

    // Adding BeaconLog
    public long insertBeaconLog(String beaconId,String personId,
            String trackId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_BEACONID, beaconId);
        values.put(KEY_PERSONID, personId);
        values.put(KEY_TRACKID, trackId);
        // New visits start as not left with zero dwell time; the REPLACE rule means inserting
        // again for the same beacon and person overwrites any earlier row with these defaults.
        values.put(KEY_IS_ALREADY_LEFT, "false");
        values.put(KEY_DWELLTIME, "0");
        long rowId = db.insert(TABLE_BEACONLOG, null, values);
        if (db != null && db.isOpen())
            db.close();

        return rowId;
    }
    // Getting TrackId by BeaconId
    public String getTrackIdByBeaconId(String beaconId,
            String userId) {

        SQLiteDatabase db = this.getWritableDatabase();
        String trackdId = "";
        Cursor cursor = null;

        String query = "SELECT " + KEY_TRACKID + " FROM " + TABLE_BEACONLOG
                + " where " + KEY_BEACONID + " = ? AND  " + KEY_PERSONID + " = ? ";

        cursor = db.rawQuery(query, new String[] { beaconId,
                userId });

        // moveToLast picks the last row returned; the unique beacon and person pair allows at most
        // one row, so this is also the only row. An empty string means no visit is logged.
        if (cursor.moveToLast()) {
            trackdId = cursor.getString(cursor.getColumnIndex(KEY_TRACKID));
        }
        cursor.close();

        if (db != null && db.isOpen())
            db.close();
        return trackdId;
    }

    // Deleting BeaconLog
    public void deleteBeaconLog(String beaconId, String personId, String trackId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The track id is part of the condition, so a row already replaced by a newer visit with a
        // different track id is left alone.
        db.delete(TABLE_BEACONLOG, KEY_BEACONID + " = ? AND "
                + KEY_PERSONID + " = ? AND " + KEY_TRACKID + " = ? ", new String[] {
                beaconId, personId, trackId });
        if (db != null && db.isOpen())
            db.close();
    }

    // Getting the beacons already left that have a track id
    public ArrayList<Beacon_BO> getLeftNotUpdatedBeaconsData() {
        ArrayList<Beacon_BO> beaconList = new ArrayList<Beacon_BO>();

        SQLiteDatabase db = this.getWritableDatabase();
        // The flag column holds text, so only rows whose value is exactly the string 'true' are
        // read.
        String selectQuery = "SELECT * FROM " + TABLE_BEACONLOG + " where " + KEY_IS_ALREADY_LEFT
                + " = 'true' ";

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Beacon_BO beacon = new Beacon_BO();
                beacon.setBeaconId(cursor.getString(cursor.getColumnIndex(KEY_BEACONID)));
                beacon.setTrackId(cursor.getString(cursor.getColumnIndex(KEY_TRACKID)));
                beacon.setPersonId(cursor.getString(cursor.getColumnIndex(KEY_PERSONID)));
                beacon.setDwellTime(cursor.getString(cursor.getColumnIndex(KEY_DWELLTIME)));
                // Rows with a null or blank track id are skipped, so the list holds only left
                // visits that carry a track id.
                if(beacon.getTrackId()!=null && beacon.getTrackId().trim().length()>0)beaconList.add(beacon);

            } while (cursor.moveToNext());
        }
        cursor.close();

        if (db != null && db.isOpen())
            db.close();

        return beaconList;
    }


}
