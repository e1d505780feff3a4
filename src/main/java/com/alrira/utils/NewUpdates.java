/*
 * Returns true for any Context except one whose class name contains MyMeetingsActivity.
 */
package com.alrira.utils;

import android.content.Context;

public class NewUpdates {

    public static boolean isSwipeCardsEnableForTopcheck(Context context){
        String activity = context.getClass().getName();
        return !activity.contains("MyMeetingsActivity");
    }

}
