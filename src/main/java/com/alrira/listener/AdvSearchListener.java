/*
 * Single callback, onComplete, passing the implementer one AdvSrchSelValues_BO value.
 */
package com.alrira.listener;

import com.alrira.bo.AdvSrchSelValues_BO;

public interface AdvSearchListener {
    void onComplete(AdvSrchSelValues_BO selValues);
}
