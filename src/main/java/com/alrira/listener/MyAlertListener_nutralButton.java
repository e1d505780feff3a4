/*
 * Three no-argument callbacks for implementers: posBtnClicked, negBtnClicked and nutralBtnClicked.
 */
package com.alrira.listener;

public interface MyAlertListener_nutralButton {
    void posBtnClicked();
    void negBtnClicked();
    void nutralBtnClicked();
}
