/*
 * Callbacks that take a varargs of string lists on success, or an error string.
 */
package com.alrira.listener;

import java.util.ArrayList;

public interface AsyncDoneVarArgListner {
    void onCompleted(ArrayList<String>... lists);
    void onError(String error);
}
