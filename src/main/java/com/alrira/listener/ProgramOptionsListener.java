/*
 * Three callbacks: onSuccess with a result string, plus callRSVP and onCalendar with no arguments.
 */
package com.alrira.listener;

public interface ProgramOptionsListener {
    void onSuccess(String result);
    void callRSVP();
    void onCalendar();
}
