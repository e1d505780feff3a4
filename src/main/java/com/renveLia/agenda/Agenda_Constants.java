/*
 * Numeric codes for the three agenda views, compared against the selected type.
 */
package com.renveLia.agenda;

public interface Agenda_Constants {
    int BY_TIME = 0;
    int BY_TRACK = 1;
    int MYSCHEDULE=2;
}
