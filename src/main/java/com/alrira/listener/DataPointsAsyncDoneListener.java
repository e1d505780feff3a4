/*
 * Single callback, onComplete, that receives an ArrayList of DataPoint_BO items.
 */
package com.alrira.listener;

import com.alrira.bo.DataPoint_BO;

import java.util.ArrayList;

public interface DataPointsAsyncDoneListener {
    void onComplete(ArrayList<DataPoint_BO> dataPoints);
}
