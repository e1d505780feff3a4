/*
 * Single callback, onSearchDone, passing one PresentationAdvSearchBO value to the implementer.
 */
package com.alrira.listener;

import com.alrira.bo.PresentationAdvSearchBO;

public interface PresentaionAdvSearchListener {
    void onSearchDone(PresentationAdvSearchBO searchBO);
}
