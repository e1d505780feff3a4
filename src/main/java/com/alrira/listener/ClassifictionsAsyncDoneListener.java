/*
 * Delivers one Classification_BO list plus a list of Classification_BO lists.
 */
package com.alrira.listener;

import com.alrira.bo.Classification_BO;

import java.util.ArrayList;

public interface ClassifictionsAsyncDoneListener {
    void onComplete(ArrayList<Classification_BO> groups, ArrayList<ArrayList<Classification_BO>> classifications);
}
