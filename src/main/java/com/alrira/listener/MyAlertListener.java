/*
 * Two no-argument callbacks for implementers to supply: posBtnClicked and negBtnClicked.
 */
package com.alrira.listener;

public interface MyAlertListener {
    void posBtnClicked();
    void negBtnClicked();
}
