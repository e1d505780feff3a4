/*
 * Delivers two string lists at once, docNames and docPaths, through onComplete.
 */
package com.alrira.listener;

import java.util.ArrayList;

public interface DocumentGetterAsyncDoneListener {
    void onComplete(ArrayList<String> docNames, ArrayList<String> docPaths);
}
