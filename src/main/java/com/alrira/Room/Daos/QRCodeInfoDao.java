/*
 * Declares the Room access for QRCODE_INFO_TABLE. Single-row and list inserts come from the two
 * base interfaces, and the fixed queries take a String conference id. Each @RawQuery method runs
 * whatever SQL the caller passes, and Room shapes the result from that method's return type.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.QRCodeInfoTableRT;

import java.util.List;

@Dao
public interface QRCodeInfoDao extends BaseinsertSingleObj<QRCodeInfoTableRT>, BaseInsertDao<List<QRCodeInfoTableRT>> {

    @Query("DELETE FROM QRCODE_INFO_TABLE where CONFERENCE_ID=:confId")
    void deleteQRCodeTable(String confId);

    @Query("SELECT * FROM QRCODE_INFO_TABLE where CONFERENCE_ID = :confId ")
    LiveData<List<QRCodeInfoTableRT>> getAllQRCodeInfos(String confId);

    @Query("SELECT COUNT(__Id) FROM QRCODE_INFO_TABLE  where CONFERENCE_ID = :confId")
    int getAllQRCodesCount(String confId);

    /**
     * The SQL comes entirely from the caller; the method name does not limit what it selects. Each
     * row is mapped to a QRCodeInfoTableRT.
     */
    @RawQuery
    List<QRCodeInfoTableRT> getAllNotSycnedQrCodes(SupportSQLiteQuery query);

    @RawQuery
    long deleteQRCodeById(SupportSQLiteQuery query);

    /**
     * Returns true only when the first column of the first row is nonzero.
     */
    @RawQuery
    boolean isAPIAlreadyExists(SupportSQLiteQuery query);


    @RawQuery
    List<QRCodeInfoTableRT> isQrcodeExist(SupportSQLiteQuery query);

    @RawQuery
    List<QRCodeInfoTableRT> isQrcodeExistWithJSon(SupportSQLiteQuery query);

    @RawQuery
    List<QRCodeInfoTableRT> isQrcodeExistById(SupportSQLiteQuery query);

    @RawQuery
    List<QRCodeInfoTableRT> updateISSYNCAllrows(SupportSQLiteQuery query);


}
