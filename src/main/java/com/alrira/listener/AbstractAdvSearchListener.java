/*
 * Callback interface that receives the selected advanced-search values when selection completes.
 */
package com.alrira.listener;

import com.alrira.bo.AbstractAdvSrchSelValues_BO;

public interface AbstractAdvSearchListener {
    void onComplete(AbstractAdvSrchSelValues_BO selValues);
}
