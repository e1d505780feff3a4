/*
 * Integer codes that tag dashboard events sent to observers.
 */
package com.alrira.dashboard;

public interface DashBoardEvents {
    int COUNTS_UPDATED = 1;

    int ALERT_ERROR = 2;
    int SHOW_TOAST = 3;

    int NO_NETWORK_ERROR = 10;

}
