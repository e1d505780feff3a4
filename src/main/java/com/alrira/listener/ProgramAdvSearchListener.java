/*
 * Single callback, onComplete, passing one ProgramAdvSrchSelValues_BO value to the implementer.
 */
package com.alrira.listener;

import com.alrira.bo.ProgramAdvSrchSelValues_BO;

public interface ProgramAdvSearchListener {
    void onComplete(ProgramAdvSrchSelValues_BO selValues);
}
