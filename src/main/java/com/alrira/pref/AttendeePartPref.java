/*
 * Keeps one attendee part id per conference in the "attendee_pref" preferences file, keying each
 * entry by ATTENDEE_PART_ID followed by the current SelectedEventModel.getConfId() value.
 */
package com.alrira.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrira.model.SelectedEventModel;

/**
 * preferences for the attendee part id of the selected event
 */
public class AttendeePartPref {
    /**
     * Opened by whichever method runs first and then reused, so Context arguments on later calls
     * are ignored.
     */
    static SharedPreferences preferences;
    public static final String ATTENDEE_PREF = "attendee_pref";
    public static final String ATTENDEE_PART_ID = "attendee_part_id";

    public static void clearAll(Context mContext){
        if (preferences == null)
            preferences = mContext.getSharedPreferences(ATTENDEE_PREF, Context.MODE_PRIVATE);

        // commit writes synchronously and removes the stored ids of every conference, not only the
        // selected one.
        preferences.edit().clear().commit();
    }

    public static String getAttendeePartId(Context mContext){
        if (preferences == null)
            preferences = mContext.getSharedPreferences(ATTENDEE_PREF, Context.MODE_PRIVATE);

        // Returns "" when no id has been saved for the current conference.
        return preferences.getString(ATTENDEE_PART_ID + SelectedEventModel.getConfId(), "");
    }

    public static void setAttendeePartId(Context mContext, String partId){
        if (preferences == null)
            preferences = mContext.getSharedPreferences(ATTENDEE_PREF, Context.MODE_PRIVATE);

        preferences.edit().putString(ATTENDEE_PART_ID + SelectedEventModel.getConfId(), partId).commit();
    }

}
