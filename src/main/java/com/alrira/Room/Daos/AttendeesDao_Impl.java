/*
 * Stores and reads attendee rows of ATTENDEES_TABLE through Room for the AttendeesDao contract.
 * The constructor builds one upsert adapter and one shared delete statement, and the write methods
 * run them inside a transaction. Reads either run a fixed image-URL SELECT or execute caller-built
 * raw queries. Every entity read goes through one private converter that maps columns by name, so
 * a query selecting only some columns still yields AttendeesRT objects whose other fields keep
 * whatever the no-arg constructor set. Two methods return LiveData that re-runs its query whenever
 * ATTENDEES_TABLE is invalidated.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.AttendeesRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AttendeesDao_Impl implements AttendeesDao {
    /**
     * Database used by every method here for transactions, queries and the invalidation tracker.
     */
    private final RoomDatabase __db;
    /**
     * Built once so the compiled INSERT statement is reused across insertAll calls instead of
     * being prepared per call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfAttendeesRT;
    /**
     * Reused across deleteAttendeesTable calls; it must be paired acquire/release so concurrent
     * callers do not share a bound statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAttendeesTable;

    public AttendeesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // bind writes each AttendeesRT field to the placeholder whose position matches the column
        // list in createQuery, so the two must change together.
        this.__insertionAdapterOfAttendeesRT = new EntityInsertionAdapter<AttendeesRT>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ATTENDEES_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_PERSONID`,`ATTENDEESINFOONE`,`ATTENDEESINFOTWO`,`ATTENDEESINFOTHREE`,`KEY_COMPANYID`,`KEY_EMAIL`,`KEY_PHONE`,`KEY_FIRSTNAME`,`KEY_LASTNAME`,`KEY_NAME`,`KEY_JOBTITLE`,`KEY_COMPANYNAME`,`KEY_ADDRESS`,`KEY_TYPE`,`KEY_IMAGEURL`,`KEY_DESC`,`PHOTOGUIDTEXT`,`LINKEDIN`,`FACEBOOK`,`TWITTER`,`BLOG`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each String field is null-checked because SupportSQLiteStatement.bindString does not
            // accept null, so a null field is stored as SQL NULL instead.
            public void bind(SupportSQLiteStatement stmt, AttendeesRT value) {
                if (value.CONFERENCE_ID == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.CONFERENCE_ID);
                }
                // The id is bound without a null check; a value of 0 reaches the table as NULL
                // through the nullif in the query.
                stmt.bindLong(2, value.getId__());
                if (value.KEY_PERSONID == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.KEY_PERSONID);
                }
                if (value.ATTENDEESINFOONE == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.ATTENDEESINFOONE);
                }
                if (value.ATTENDEESINFOTWO == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.ATTENDEESINFOTWO);
                }
                if (value.ATTENDEESINFOTHREE == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.ATTENDEESINFOTHREE);
                }
                if (value.KEY_COMPANYID == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.KEY_COMPANYID);
                }
                if (value.KEY_EMAIL == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.KEY_EMAIL);
                }
                if (value.KEY_PHONE == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.KEY_PHONE);
                }
                if (value.KEY_FIRSTNAME == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.KEY_FIRSTNAME);
                }
                if (value.KEY_LASTNAME == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.KEY_LASTNAME);
                }
                if (value.KEY_NAME == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.KEY_NAME);
                }
                if (value.KEY_JOBTITLE == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.KEY_JOBTITLE);
                }
                if (value.KEY_COMPANYNAME == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.KEY_COMPANYNAME);
                }
                if (value.KEY_ADDRESS == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.KEY_ADDRESS);
                }
                if (value.KEY_TYPE == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.KEY_TYPE);
                }
                if (value.KEY_IMAGEURL == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.KEY_IMAGEURL);
                }
                if (value.KEY_DESC == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.KEY_DESC);
                }
                if (value.PHOTOGUIDTEXT == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.PHOTOGUIDTEXT);
                }
                if (value.LINKEDIN == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.LINKEDIN);
                }
                if (value.FACEBOOK == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.FACEBOOK);
                }
                if (value.TWITTER == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.TWITTER);
                }
                if (value.BLOG == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.BLOG);
                }
            }
        };
        // A null confId makes CONFERENCE_ID=? compare against NULL, which is never true in SQL, so
        // nothing is deleted.
        this.__preparedStmtOfDeleteAttendeesTable = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM ATTENDEES_TABLE where CONFERENCE_ID=?";
            }
        };
    }

    /**
     * The transaction makes the list all-or-nothing: if any row throws, setTransactionSuccessful
     * is skipped and endTransaction rolls back the earlier rows. An empty list commits an empty
     * transaction.
     */
    public void insertAll(List<AttendeesRT> TableList) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAttendeesRT.insert(TableList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Acquires the shared statement before the transaction so that the finally block can always
     * release it, even when the delete fails.
     */
    public void deleteAttendeesTable(String confId) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAttendeesTable.acquire();
        this.__db.beginTransaction();
        try {
            if (confId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, confId);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release comes after endTransaction and returns the statement for the next caller;
            // reusing _stmt after this point is not allowed.
            this.__preparedStmtOfDeleteAttendeesTable.release(_stmt);
        }
    }

    /**
     * Runs synchronously on the calling thread. It returns one entry per matching row in cursor
     * order, keeping duplicates and adding null for a NULL KEY_IMAGEURL. For example, three rows
     * with "a", NULL and "a" give [a, null, a]. A null confId matches no row and yields an empty
     * list.
     */
    public List<String> getAllimageUrls(String confId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT ATTENDEES_TABLE.KEY_IMAGEURL FROM ATTENDEES_TABLE where CONFERENCE_ID=?", 1);
        if (confId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, confId);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Sized from the row count so the loop never grows the list.
            List<String> _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the pooled RoomSQLiteQuery; it must run after the cursor is closed and the
            // statement is not used afterwards.
            _statement.release();
        }
    }

    /**
     * The query runs on the database's query executor, not the caller's thread. It re-runs only
     * when ATTENDEES_TABLE changes, so a caller query that also reads other tables will not
     * refresh when only those tables change.
     */
    public LiveData<List<AttendeesRT>> getAllAttendees(SupportSQLiteQuery _internalQuery) {
        return new ComputableLiveData<List<AttendeesRT>>(this.__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            protected List<AttendeesRT> compute() {
                // The observer is registered on the first compute only, once per returned
                // LiveData. The tracker holds it weakly, so it stays alive only while this
                // ComputableLiveData keeps it in _observer.
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("ATTENDEES_TABLE") {
                        public void onInvalidated(Set<String> set) {
                            // Marks the cached list stale so ComputableLiveData runs compute again
                            // and posts the new result.
                            invalidate();
                        }
                    };
                    AttendeesDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                // Rows come from whatever the caller's query selects; the converter fills only the
                // columns that query actually returns.
                Cursor _cursor = AttendeesDao_Impl.this.__db.query(_internalQuery);
                try {
                    List<AttendeesRT> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(AttendeesDao_Impl.this.__entityCursorConverter_comAlriraRoomTablesAttendeesRT(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }.getLiveData();
    }

    /**
     * Runs synchronously with no observer. A grouped query that selects only KEY_COMPANYNAME
     * yields one AttendeesRT per group with just that field set.
     */
    public List<AttendeesRT> getAllAttendeesGroupby(SupportSQLiteQuery sqLiteQuery) {
        Cursor cursor = this.__db.query(sqLiteQuery);
        try {
            List<AttendeesRT> result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(__entityCursorConverter_comAlriraRoomTablesAttendeesRT(cursor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Same cursor-to-entity loop as getAllAttendeesGroupby. Which speakers are returned depends
     * entirely on the caller's query text.
     */
    public List<AttendeesRT> getSpeakersBySessionId(SupportSQLiteQuery sqLiteQuery) {
        Cursor _cursor = this.__db.query(sqLiteQuery);
        try {
            List<AttendeesRT> _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comAlriraRoomTablesAttendeesRT(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same observable pattern as getAllAttendees, with its own observer, so each call registers
     * its own ATTENDEES_TABLE watcher.
     */
    public LiveData<List<AttendeesRT>> getSpeakersBySessionsearch(SupportSQLiteQuery _internalQuery) {
        return new ComputableLiveData<List<AttendeesRT>>(this.__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            protected List<AttendeesRT> compute() {
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("ATTENDEES_TABLE") {
                        public void onInvalidated(Set<String> set) {
                            invalidate();
                        }
                    };
                    AttendeesDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor _cursor = AttendeesDao_Impl.this.__db.query(_internalQuery);
                try {
                    List<AttendeesRT> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(AttendeesDao_Impl.this.__entityCursorConverter_comAlriraRoomTablesAttendeesRT(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }.getLiveData();
    }

    /**
     * Synchronous counterpart of getAllAttendees. The cursor is closed even if mapping a row
     * throws.
     */
    public List<AttendeesRT> getAttendees(SupportSQLiteQuery sqLiteQuery) {
        Cursor cursor = this.__db.query(sqLiteQuery);
        try {
            List<AttendeesRT> result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(__entityCursorConverter_comAlriraRoomTablesAttendeesRT(cursor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Looks up every column index by name, and it does so again for each row. getColumnIndex
     * returns -1 for a column the query did not select, and that field is then left untouched. For
     * example, SELECT KEY_NAME, KEY_EMAIL fills only those two fields.
     */
    private AttendeesRT __entityCursorConverter_comAlriraRoomTablesAttendeesRT(Cursor cursor) {
        int _cursorIndexOfConferenceID = cursor.getColumnIndex("CONFERENCE_ID");
        int _cursorIndexOfId = cursor.getColumnIndex("id__");
        int _cursorIndexOfPersonId = cursor.getColumnIndex("KEY_PERSONID");
        int _cursorIndexOfAttendeesinfoone = cursor.getColumnIndex("ATTENDEESINFOONE");
        int _cursorIndexOfAttendeesinfotwo = cursor.getColumnIndex("ATTENDEESINFOTWO");
        int _cursorIndexOfAttendeesInfoThree = cursor.getColumnIndex("ATTENDEESINFOTHREE");
        int _cursorIndexOfCompanyId = cursor.getColumnIndex("KEY_COMPANYID");
        int _cursorIndexOfKEYEMAIL = cursor.getColumnIndex("KEY_EMAIL");
        int _cursorIndexOfKEYPHONE = cursor.getColumnIndex("KEY_PHONE");
        int _cursorIndexOfKEYFIRSTNAME = cursor.getColumnIndex("KEY_FIRSTNAME");
        int _cursorIndexOfKEYLASTNAME = cursor.getColumnIndex("KEY_LASTNAME");
        int _cursorIndexOfKEYNAME = cursor.getColumnIndex("KEY_NAME");
        int _cursorIndexOfKEYJOBTITLE = cursor.getColumnIndex("KEY_JOBTITLE");
        int _cursorIndexOfKEYCOMPANYNAME = cursor.getColumnIndex("KEY_COMPANYNAME");
        int _cursorIndexOfKEYADDRESS = cursor.getColumnIndex("KEY_ADDRESS");
        int _cursorIndexOfKEYTYPE = cursor.getColumnIndex("KEY_TYPE");
        int _cursorIndexOfKEYIMAGEURL = cursor.getColumnIndex("KEY_IMAGEURL");
        int _cursorIndexOfKEYDESC = cursor.getColumnIndex("KEY_DESC");
        int _cursorIndexOfPHOTOGUIDTEXT = cursor.getColumnIndex("PHOTOGUIDTEXT");
        int _cursorIndexOfLINKEDIN = cursor.getColumnIndex("LINKEDIN");
        int _cursorIndexOfFACEBOOK = cursor.getColumnIndex("FACEBOOK");
        int _cursorIndexOfTWITTER = cursor.getColumnIndex("TWITTER");
        int _cursorIndexOfBLOG = cursor.getColumnIndex("BLOG");
        AttendeesRT tableRT = new AttendeesRT();
        if (_cursorIndexOfConferenceID != -1) {
            tableRT.CONFERENCE_ID = cursor.getString(_cursorIndexOfConferenceID);
        }
        if (_cursorIndexOfId != -1) {
            // The id is read as an int, while bind writes it with bindLong.
            tableRT.setId__(cursor.getInt(_cursorIndexOfId));
        }
        if (_cursorIndexOfPersonId != -1) {
            tableRT.KEY_PERSONID = cursor.getString(_cursorIndexOfPersonId);
        }
        if (_cursorIndexOfAttendeesinfoone != -1) {
            tableRT.ATTENDEESINFOONE = cursor.getString(_cursorIndexOfAttendeesinfoone);
        }
        if (_cursorIndexOfAttendeesinfotwo != -1) {
            tableRT.ATTENDEESINFOTWO = cursor.getString(_cursorIndexOfAttendeesinfotwo);
        }
        if (_cursorIndexOfAttendeesInfoThree != -1) {
            tableRT.ATTENDEESINFOTHREE = cursor.getString(_cursorIndexOfAttendeesInfoThree);
        }
        if (_cursorIndexOfCompanyId != -1) {
            tableRT.KEY_COMPANYID = cursor.getString(_cursorIndexOfCompanyId);
        }
        if (_cursorIndexOfKEYEMAIL != -1) {
            tableRT.KEY_EMAIL = cursor.getString(_cursorIndexOfKEYEMAIL);
        }
        if (_cursorIndexOfKEYPHONE != -1) {
            tableRT.KEY_PHONE = cursor.getString(_cursorIndexOfKEYPHONE);
        }
        if (_cursorIndexOfKEYFIRSTNAME != -1) {
            tableRT.KEY_FIRSTNAME = cursor.getString(_cursorIndexOfKEYFIRSTNAME);
        }
        if (_cursorIndexOfKEYLASTNAME != -1) {
            tableRT.KEY_LASTNAME = cursor.getString(_cursorIndexOfKEYLASTNAME);
        }
        if (_cursorIndexOfKEYNAME != -1) {
            tableRT.KEY_NAME = cursor.getString(_cursorIndexOfKEYNAME);
        }
        if (_cursorIndexOfKEYJOBTITLE != -1) {
            tableRT.KEY_JOBTITLE = cursor.getString(_cursorIndexOfKEYJOBTITLE);
        }
        if (_cursorIndexOfKEYCOMPANYNAME != -1) {
            tableRT.KEY_COMPANYNAME = cursor.getString(_cursorIndexOfKEYCOMPANYNAME);
        }
        if (_cursorIndexOfKEYADDRESS != -1) {
            tableRT.KEY_ADDRESS = cursor.getString(_cursorIndexOfKEYADDRESS);
        }
        if (_cursorIndexOfKEYTYPE != -1) {
            tableRT.KEY_TYPE = cursor.getString(_cursorIndexOfKEYTYPE);
        }
        if (_cursorIndexOfKEYIMAGEURL != -1) {
            tableRT.KEY_IMAGEURL = cursor.getString(_cursorIndexOfKEYIMAGEURL);
        }
        if (_cursorIndexOfKEYDESC != -1) {
            tableRT.KEY_DESC = cursor.getString(_cursorIndexOfKEYDESC);
        }
        if (_cursorIndexOfPHOTOGUIDTEXT != -1) {
            tableRT.PHOTOGUIDTEXT = cursor.getString(_cursorIndexOfPHOTOGUIDTEXT);
        }
        if (_cursorIndexOfLINKEDIN != -1) {
            tableRT.LINKEDIN = cursor.getString(_cursorIndexOfLINKEDIN);
        }
        if (_cursorIndexOfFACEBOOK != -1) {
            tableRT.FACEBOOK = cursor.getString(_cursorIndexOfFACEBOOK);
        }
        if (_cursorIndexOfTWITTER != -1) {
            tableRT.TWITTER = cursor.getString(_cursorIndexOfTWITTER);
        }
        if (_cursorIndexOfBLOG != -1) {
            tableRT.BLOG = cursor.getString(_cursorIndexOfBLOG);
        }
        // A row whose columns were all missing still produces a non-null AttendeesRT object.
        return tableRT;
    }
}
