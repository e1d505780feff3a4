/*
 * Single callback, onSelected, that receives date, timeSlot, boothId and comment values together.
 */
package com.alrira.listener;

public interface ReschedulListener {
    void onSelected(String date, String timeSlot, int boothId, String comment);
}
