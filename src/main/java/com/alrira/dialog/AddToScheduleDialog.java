/*
 * Launches the AddorRemoveSchedule activity for result, passing data through that class's static
 * fields rather than through the Intent. Each call writes the agenda, status, origin and sfID into
 * those fields and sets the calendar and reminder flags to true. It then starts the activity with
 * the stored request code, and the context has to be an Activity for the cast to succeed.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrira.AddorRemoveSchedule;
import com.alrira.bo.Agenda_BO;

public class AddToScheduleDialog {
    private Context context;
    Agenda_BO agenda_BO;
    int requrestCode;
    String cmgfrm;
    String sfID;

    public AddToScheduleDialog(Context context, Agenda_BO agenda_BO, int requrestCode, String cmgfrm) {
        this.context = context;
        this.agenda_BO = agenda_BO;
        this.requrestCode = requrestCode;
        this.cmgfrm = cmgfrm;
        // The four-argument form leaves sfID null, which call copies into the static field as is.
        this.sfID = null;
    }

    public AddToScheduleDialog(Context context, Agenda_BO agenda_BO, int requrestCode, String cmgfrm, String sfID) {
        this.context = context;
        this.agenda_BO = agenda_BO;
        this.requrestCode = requrestCode;
        this.cmgfrm = cmgfrm;
        this.sfID = sfID;
    }

    public void call() {

        AddorRemoveSchedule.agenda_BO = agenda_BO;
        AddorRemoveSchedule.status = "Addtoschedule";
        AddorRemoveSchedule.cmgfrm = this.cmgfrm;
        AddorRemoveSchedule.isAddToCalender = true;
        AddorRemoveSchedule.isAddReminder = true;
        AddorRemoveSchedule.sfID = sfID;

        Intent intent = new Intent(context, AddorRemoveSchedule.class);

        ((Activity) context).startActivityForResult(intent, requrestCode);

    }
    /**
     * Same as call() but with the caller's status instead of "Addtoschedule".
     */
    public void call(String status) {

        AddorRemoveSchedule.agenda_BO = agenda_BO;
        AddorRemoveSchedule.status = status;
        AddorRemoveSchedule.cmgfrm = this.cmgfrm;
        AddorRemoveSchedule.isAddToCalender = true;
        AddorRemoveSchedule.isAddReminder = true;
        AddorRemoveSchedule.sfID = sfID;

        Intent intent = new Intent(context, AddorRemoveSchedule.class);

        ((Activity) context).startActivityForResult(intent, requrestCode);

    }
}
