/*
 * Two callbacks: onCompleted gets an ids list and a names list of strings, and onError gets one
 * string.
 */
package com.alrira.listener;

import java.util.ArrayList;

public interface AsyncDoneListListner {
    void onCompleted(ArrayList<String> ids, ArrayList<String> names);
    void onError(String error);
}
