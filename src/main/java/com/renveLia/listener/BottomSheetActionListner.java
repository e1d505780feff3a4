/*
 * Callback with three actions: schedule selected, note created or updated, and cancel.
 */
package com.renveLia.listener;

public interface BottomSheetActionListner {
    void OnMyScheduleSelcted();
    void OnNoteCreateOrUpdate();
    void OnCancel();
}
