/*
 * Declares QR code storage: list reads come back as LiveData, and deletes are scoped by conference
 * or by conference and user.
 */
package com.alrira.db.dao;

import androidx.lifecycle.LiveData;

import com.alrira.bo.QRCodeBo;

import java.util.List;

public interface QRCodeDao {
    public void insertAllQRCode(List<QRCodeBo> tables);

    void insertQRCode(QRCodeBo qrCode);

    void updateQRCode(QRCodeBo qrCode);

    void deleteAllQRCodeById(int confId, int userId);

    void deleteAllQRCodesByConfId(int confId);

    LiveData<List<QRCodeBo>> getAllQRCodes(int userId, int magID);

    /**
     * The id parameters come in a different order here than in the two-argument overload above.
     */
    LiveData<List<QRCodeBo>> getAllQRCodes(int magnetId, int userId, String userMagnet);

    int getAllQRCodesCount(int confId, int type);

}
