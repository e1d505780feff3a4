/*
 * Decides whether today's server date falls within the logged-in user's event date span, and
 * writes a message about the meeting-request quota into a TextView. Both static methods read state
 * from UservaluesModel, which must be loaded before either is called.
 */
package com.alrira.utils;

import android.widget.TextView;

import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MeetingUtils {


    public static boolean isInDuringEventHours() {

        boolean isInHours = false;

        // A null value or any parse failure lands in the catch, so the method returns false.
        SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa", Locale.getDefault());

        try {

            Date dateStart = sdfs.parse(UservaluesModel.getLoginUserValues().getStartDate().trim());
            Date dateEnd = sdfs.parse(UservaluesModel.getLoginUserValues().getEndDate().trim());
            Date dateCur = sdfs.parse(UservaluesModel.getLoginUserValues().getServerDateTime().trim());


            // Formatting each date and parsing it back with a date-only pattern drops the time, so
            // only whole days are compared.
            SimpleDateFormat onlyDate = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
            Date onlydateStart = onlyDate.parse(onlyDate.format(dateStart));
            Date onlydateEnd = onlyDate.parse(onlyDate.format(dateEnd));
            Date onlydateCur = onlyDate.parse(onlyDate.format(dateCur)); // Today


            int startint = onlydateStart.compareTo(onlydateCur);

            if (startint == 1) {
                isInHours = false;
            } else {

                int endint = onlydateEnd.compareTo(onlydateCur);


                // compareTo yields -1, 0 or 1. Example: a start one day before today and an end
                // one day after give -1 and 1, so the result is true. A start and end both before
                // today mean the event is over.
                if (startint == -1 && endint == -1) {
                    isInHours = false;
                } else {
                    isInHours = true;
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInHours;
    }


    public static void bindMeetingLimitCount(TextView txtMeetingLimit) {

        int remainMeetingcount = UservaluesModel.getAppSettings().getRemainMeetings();

        // Zero adds the limit-reached note. A positive count adds the number remaining. A negative
        // count shows only the total sent.
        if (remainMeetingcount == 0) {

            txtMeetingLimit.setText(Utils.convertHTMLTEXT("You have sent <b>" + UservaluesModel.getAppSettings().totalNumberOfMeetingsSentOut + "</b> meeting request(s). " + StringsModel.getValue(StringsModel.note_meeting_invitation_limit_reached)));

        } else if (remainMeetingcount > 0) {

            txtMeetingLimit.setText(Utils.convertHTMLTEXT("You have sent <b>" + UservaluesModel.getAppSettings().totalNumberOfMeetingsSentOut + "</b> meeting request(s). You have <b>" + UservaluesModel.getAppSettings().getRemainMeetings() + "</b> meeting request(s) remaining."));


        } else {
            txtMeetingLimit.setText(Utils.convertHTMLTEXT("You have sent <b>" + UservaluesModel.getAppSettings().totalNumberOfMeetingsSentOut + "</b> meeting request(s). "));
        }

    }
}
