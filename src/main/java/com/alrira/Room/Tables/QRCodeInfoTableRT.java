/*
 * Stores one saved QR code entry as mutable text fields with an integer id, and adds two
 * convenience getters that read the title and the stored code text under shorter names.
 */
package com.alrira.Room.Tables;

public class QRCodeInfoTableRT extends BaseTable {

    public int __Id;
    public String KEY_API_ID ="";
    /**
     * Held as a string rather than a boolean, and starts empty like every text field here.
     */
    public String IS_SYNC ="";
    public String KEY_QR_ID ="";
    public String QRCODEINFOTHREE ="";
    public String KEY_TITLE_TEXT ="";
    public String KEY_JSON_TEXT ="";


    public int get__Id() {
        return __Id;
    }

    public void set__Id(int __Id) {
        this.__Id = __Id;
    }

    public String getKEY_API_ID() {
        return KEY_API_ID;
    }

    public void setKEY_API_ID(String KEY_API_ID) {
        this.KEY_API_ID = KEY_API_ID;
    }

    public String getIS_SYNC() {
        return IS_SYNC;
    }

    public void setIS_SYNC(String IS_SYNC) {
        this.IS_SYNC = IS_SYNC;
    }

    public String getKEY_QR_ID() {
        return KEY_QR_ID;
    }

    public void setKEY_QR_ID(String KEY_QR_ID) {
        this.KEY_QR_ID = KEY_QR_ID;
    }

    public String getQRCODEINFOTHREE() {
        return QRCODEINFOTHREE;
    }

    public void setQRCODEINFOTHREE(String QRCODEINFOTHREE) {
        this.QRCODEINFOTHREE = QRCODEINFOTHREE;
    }

    public String getKEY_TITLE_TEXT() {
        return KEY_TITLE_TEXT;
    }

    public void setKEY_TITLE_TEXT(String KEY_TITLE_TEXT) {
        this.KEY_TITLE_TEXT = KEY_TITLE_TEXT;
    }

    public String getKEY_JSON_TEXT() {
        return KEY_JSON_TEXT;
    }

    public void setKEY_JSON_TEXT(String KEY_JSON_TEXT) {
        this.KEY_JSON_TEXT = KEY_JSON_TEXT;
    }

    /**
     * Reads the same field as getKEY_TITLE_TEXT, so a change made through setKEY_TITLE_TEXT shows
     * up here too.
     */
    public String getTitle() {
        return this.KEY_TITLE_TEXT;
    }



    /**
     * Returns KEY_JSON_TEXT unchanged; the value is not parsed or checked here.
     */
    public String getQRCodeValue() {
        return this.KEY_JSON_TEXT;
    }

}
