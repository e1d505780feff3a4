/*
 * Implements AgendaAbstrctDao on a RoomDatabase. It holds a reusable INSERT OR REPLACE adapter for
 * five columns and a shared DELETE statement keyed by conference id. insertAll writes the whole
 * list in one transaction, and deleteAgendaAbstractsTable binds the id and runs the delete in its
 * own transaction. No read methods exist here, so these writes notify no LiveData defined in this
 * class.
 */
package com.alrira.Room.Daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.AgendaAbstratsRT;

import java.util.List;

public final class AgendaAbstrctDao_Impl implements AgendaAbstrctDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapterOfAgendaAbstratsRT;
     private final SharedSQLiteStatement preparedStmtOfDeleteAgendaAbstractsTable;

    public AgendaAbstrctDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapterOfAgendaAbstratsRT = new EntityInsertionAdapter<AgendaAbstratsRT>(roomDatabase) {
            // Bind indices 1 to 5 must match the column order in createQuery. Each null string
            // field is bound as SQL NULL.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AgendaAbstratsRT agendaAbstratsRT) {
                if (agendaAbstratsRT.CONFERENCE_ID == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, agendaAbstratsRT.CONFERENCE_ID);
                }
                // __ID is always bound. Through nullif(?, 0) in the query, a value of 0 is stored
                // as NULL and any other value is stored unchanged.
                supportSQLiteStatement.bindLong(2, agendaAbstratsRT.__ID);
                if (agendaAbstratsRT.KEY_SESSIONID == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, agendaAbstratsRT.KEY_SESSIONID);
                }
                if (agendaAbstratsRT.KEY_DISPLAYDATE == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, agendaAbstratsRT.KEY_DISPLAYDATE);
                }
                if (agendaAbstratsRT.KEY_ABSTRACTID == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, agendaAbstratsRT.KEY_ABSTRACTID);
                }
            }

            public String createQuery() {
                // OR REPLACE overwrites an existing row that clashes on a unique or primary key
                // instead of aborting the batch.
                return "INSERT OR REPLACE INTO `AGENDAABSTRCT_TABLE`(`CONFERENCE_ID`,`__ID`,`KEY_SESSIONID`,`KEY_DISPLAYDATE`,`KEY_ABSTRACTID`) VALUES (?,nullif(?, 0),?,?,?)";
            }
        };
        this.preparedStmtOfDeleteAgendaAbstractsTable = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "DELETE FROM AGENDAABSTRCT_TABLE where CONFERENCE_ID=?";
            }
        };
    }

    /**
     * If any row fails, setTransactionSuccessful is skipped and endTransaction rolls back the
     * whole list. An empty list commits nothing.
     */
    public void insertAll(List<AgendaAbstratsRT> list) {
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfAgendaAbstratsRT.insert( list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void deleteAgendaAbstractsTable(String str) {
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so it is returned even when the delete throws.
        SupportSQLiteStatement acquire = this.preparedStmtOfDeleteAgendaAbstractsTable.acquire();
        this.db.beginTransaction();
        try {
            // A null id is bound as NULL. Since CONFERENCE_ID = NULL never matches in SQL, that
            // call removes no rows.
            if (str == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, str);
            }
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfDeleteAgendaAbstractsTable.release(acquire);
        }
    }
}
