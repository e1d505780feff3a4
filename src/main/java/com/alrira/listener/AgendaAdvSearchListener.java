/*
 * Callback that receives agenda advanced-search selected values together with a string argument
 * named from.
 */
package com.alrira.listener;

import com.alrira.bo.AgendaAdvSrchSelValues_BO;

public interface AgendaAdvSearchListener {
    void onComplete(AgendaAdvSrchSelValues_BO selValues, String from);
}
