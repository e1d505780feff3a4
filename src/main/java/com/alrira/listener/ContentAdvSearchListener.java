/*
 * Single callback, onComplete, passing one ContentAdvSrchSelValues_BO value to the implementer.
 */
package com.alrira.listener;

import com.alrira.bo.ContentAdvSrchSelValues_BO;

public interface ContentAdvSearchListener {
    void onComplete(ContentAdvSrchSelValues_BO selValues);
}
