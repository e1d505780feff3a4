/*
 * Reads and writes the device calendar through the CalendarContract content provider: listing
 * calendars, inserting or updating events, checking and deleting events, and managing their
 * reminders. The target calendar is chosen once and cached in the static mCalendars list,
 * preferring an account name containing @gmail.com. Event times are shifted from the user or
 * conference timezone into the phone's own zone before they are written. Two string helpers place
 * clock times such as 2:30 PM onto a Date and format the gap between two such times.
 */
package com.alrira.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.alrira.bo.Calendars_bo;
import com.alrira.bo.Reminder_BO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class CalendarUtils {
    private static final String TAG = "CalendarUtils";

    /**
     * Cache filled by getDeviceDefaultCalID and reloaded only while it is null or empty.
     */
    public static ArrayList<Calendars_bo> mCalendars;

    public static ArrayList<Calendars_bo> parseCalendarvalues(Context mContext, Cursor managedCursor)
    {
        Calendars_bo cal;
        ArrayList<Calendars_bo> calList= new ArrayList<>();
        if (managedCursor.moveToFirst()) {
            do
            {
                cal = new Calendars_bo();
                cal.setDpName(managedCursor.getString(managedCursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)));
                // Birthday, holiday and contacts calendars are skipped; continue inside a do-while
                // jumps to the moveToNext check, so the loop still advances.
                if(cal.getDpName().toLowerCase().contains("birthday") || cal.getDpName().toLowerCase().contains("holiday") || cal.getDpName().toLowerCase().contains("contacts"))
                    continue;
                cal.setId(managedCursor.getString(managedCursor.getColumnIndex(CalendarContract.Calendars._ID)));
                cal.setName(managedCursor.getString(managedCursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)));
                cal.setType(managedCursor.getString(managedCursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE)));
                calList.add(cal);

            }while (managedCursor.moveToNext());
        }
        // The cursor is closed here, so callers get back a closed cursor.
        if(managedCursor!=null)
            managedCursor.close();
        return  calList;
    }


    /**
     * Inserts a new event into the device calendar.
     * @param mContext
     * @param cr
     * @param strTitle
     * @param strDesc
     * @param where
     * @param startMillis -Please Enter the start date in milliseconds
     * @param endMillis -Please Enter the end date in milliseconds
     */
    public static long pushAppointmentsToCalender(Context mContext, ContentResolver cr, String strTitle, String strDesc, String where, long startMillis, long endMillis) {
        // Event id 0 selects the insert path of the overload below.
        return pushAppointmentsToCalender(mContext, cr, strTitle, strDesc, where, startMillis, endMillis, "0");
    }
    /**
     * If we have the existing event id then to update the existing id passing that id into this method,
     * otherwise a new event is inserted.
     * @param mContext
     * @param cr
     * @param strTitle
     * @param strDesc
     * @param where
     * @param startMillis
     * @param endMillis
     * @param eventId
     * @return
     */
	public static long pushAppointmentsToCalender(Context mContext, ContentResolver cr,
                                                  String strTitle, String strDesc, String where,
                                                  long startMillis, long endMillis, String eventId) {

		String calendarID = getDeviceDefaultCalID(mContext, cr);

        TimeZone timeZone =null;
        try {
            // Runs only when the conference timezone offset or the logged-in user's timezone is
            // non-empty; otherwise the times stay as given and the event is labelled with the
            // phone's zone.
            if(ConfPrefData.getEventTimezoneOffset(mContext).trim().length()>0 || UservaluesModel.getLoginUserValues()!=null && UservaluesModel.getLoginUserValues().getTimeZone()!=null && UservaluesModel.getLoginUserValues().getTimeZone().length()>0) {

                // The user's timezone takes precedence over the conference offset when both exist.
                timeZone = (UservaluesModel.getLoginUserValues()!=null && UservaluesModel.getLoginUserValues().getTimeZone() !=null && UservaluesModel.getLoginUserValues().getTimeZone().length()>0) ?
                        TimeZone.getTimeZone(UservaluesModel.getLoginUserValues().getTimeZone()) :
                        TimeZone.getTimeZone(ConfPrefData.getEventTimezoneOffset(mContext));
                TimeZone phoneTimeZone = TimeZone.getDefault();


                // Offsets include daylight saving at the event start. Both branches below amount to shifting by
                // (phone - event) offset. For example, a phone at UTC+5:30 and an event at UTC-5
                // shift both times by +10.5 h.
                long eventTimezone = timeZone.getOffset(startMillis);

                long phoneTZ = phoneTimeZone.getOffset(startMillis);
                if(eventTimezone!=phoneTZ) {
                    if (phoneTZ > eventTimezone) {
                        long diff = phoneTZ - eventTimezone;
                        startMillis += diff;
                        endMillis += diff;
                    } else {
                        long diff = eventTimezone - phoneTZ;
                        startMillis -= diff;
                        endMillis -= diff;
                    }
                }
            }
        }catch(Exception e){
            // A failure in the timezone step leaves the times unshifted, and the event is still
            // written.
            e.printStackTrace();
        }

        ContentValues values = new ContentValues();
		values.put(CalendarContract.Events.CALENDAR_ID, calendarID);
		values.put(CalendarContract.Events.TITLE, Utils.convertHTMLTEXT(strTitle).toString());
		values.put(CalendarContract.Events.DESCRIPTION, Utils.convertHTMLTEXT(strDesc).toString());
		values.put(CalendarContract.Events.EVENT_LOCATION, where);
		values.put(CalendarContract.Events.DTSTART, startMillis);
		values.put(CalendarContract.Events.DTEND, endMillis);
		// Without a configured timezone the times are in the phone's own zone
		values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone != null ? timeZone.getID() : TimeZone.getDefault().getID());
		// Status 1 is CalendarContract.Events.STATUS_CONFIRMED; HAS_ALARM starts at 0, and
		// reminders are added separately by addReminder.
		values.put(CalendarContract.Events.STATUS, 1);
		values.put(CalendarContract.Events.HAS_ALARM, 0);
        // eventId must parse as a long. A positive id updates that row and is returned unchanged;
        // zero or less inserts a new row and returns the id from the last segment of the inserted
        // URI. On SecurityException the parsed input is returned, so a failed insert gives 0.
        long event_id = Long.parseLong(eventId);
        try {
            if (event_id > 0)
                cr.update(CalendarContract.Events.CONTENT_URI, values, CalendarContract.Events._ID + " =? ", new String[]{eventId});
            else
                event_id = Long.parseLong(cr.insert(CalendarContract.Events.CONTENT_URI, values).getLastPathSegment());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return event_id;
	}

    public static long getNewEventId(ContentResolver cr){
        // Asks the provider for the largest existing event _ID and returns it plus one, so 57
        // becomes 58.
        Cursor cursor = cr.query(CalendarContract.Events.CONTENT_URI, new String[]{"MAX("+CalendarContract.Events._ID+") as max_id"}, null, null,CalendarContract.Events._ID);
        cursor.moveToFirst();
        long id = cursor.getLong(cursor.getColumnIndex("max_id"));
        if(cursor!=null)
            cursor.close();
        return id+1;
    }


    public static int deleteEventFromCalendar(ContentResolver cr, long appointement_id) {
        Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, appointement_id);
        // Returns the provider's count of deleted rows, which is 0 when the id does not exist.
        return cr.delete(deleteUri, null, null);
    }



    public static boolean isEventPresentInCalendar(ContentResolver cr, String eventId, Context mContext){
        boolean isPresent = false;
        // eventId must parse as a long; a NumberFormatException is not caught here.
        long calID = Long.parseLong(eventId);
        String[] projection = new String[] {
                CalendarContract.Events._ID,
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND,
                CalendarContract.Events.RRULE,
                CalendarContract.Events.TITLE
        };
        try {
            Cursor cursor = cr.query(CalendarContract.Events.CONTENT_URI, projection,
                    CalendarContract.Events._ID+" = ? ",
                    new String[]{Long.toString(calID)},
                    null);
            // Present means the query found at least one row with that _ID; a SecurityException
            // leaves the result false.
            isPresent = cursor.moveToFirst();
            if (cursor != null)
                cursor.close();
        }catch (SecurityException e){
            e.printStackTrace();
        }
        return isPresent;
    }

    public static ArrayList<String> getAllEventIdsFromCalendar(ContentResolver cr){
        ArrayList<String> idList = new ArrayList<>();
        // Collects ids as strings from every calendar the provider exposes, ordered by _ID.
        Cursor cursor = cr.query(CalendarContract.Events.CONTENT_URI, null, null,null,CalendarContract.Events._ID);
        if(cursor.moveToFirst()){
            do{
                idList.add(cursor.getString(cursor.getColumnIndex(CalendarContract.Events._ID)));
            }while (cursor.moveToNext());
        }
        if(cursor!=null)
            cursor.close();
        return idList;
    }


    public static ArrayList<Reminder_BO> getCalendarEventReminders(ContentResolver cr, String cal_Id){
        ArrayList<Reminder_BO> reminders = new ArrayList<>();
        Cursor cursor = null;
        try{
            cursor = cr.query(CalendarContract.Reminders.CONTENT_URI, null, CalendarContract.Reminders.EVENT_ID+" = ?", new String[]{cal_Id}, null);
            // An empty list is returned when there are no reminders or when the query fails.
            if(cursor!=null && cursor.moveToFirst()){
                Reminder_BO reminder;
                do{
                    reminder = new Reminder_BO();
                    reminder.set_id(cursor.getString(cursor.getColumnIndex(CalendarContract.Reminders._ID)));
                    reminder.setEvent_id(cursor.getString(cursor.getColumnIndex(CalendarContract.Reminders.EVENT_ID)));
                    reminder.setMinutes(cursor.getString(cursor.getColumnIndex(CalendarContract.Reminders.MINUTES)));
                    reminder.setMethod(cursor.getString(cursor.getColumnIndex(CalendarContract.Reminders.METHOD)));
                    reminders.add(reminder);
                }while (cursor.moveToNext());
            }
            if(cursor!=null)
                cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return reminders;
    }



    public static boolean addReminder(ContentResolver cr, String reminder_minutes, String event_id, Context mContext){
        String minutes = reminder_minutes;
        // The localized one-hour and two-hour labels map to 60 and 120 minutes. Any other text
        // keeps the part before its first space, so 15 minutes becomes 15 and a bare 30 stays 30.
        if(reminder_minutes.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.one_hr_before)))
            minutes = "60";
        else if(reminder_minutes.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.two_hr_before)))
            minutes = "120";
        else{
            if(reminder_minutes.contains(" "))
                minutes = reminder_minutes.substring(0,reminder_minutes.indexOf(" "));
        }

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, event_id); // the id
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_DEFAULT);
        values.put(CalendarContract.Reminders.MINUTES, minutes);
        cr.insert(CalendarContract.Reminders.CONTENT_URI, values);
        // Returns true whatever the insert does.
        return true;
    }


    public static int deleteReminderOfEvent(ContentResolver cr, String event_id, String remind_id){
        // Removes a reminder only when both the event id and the reminder id match.
        return cr.delete(CalendarContract.Reminders.CONTENT_URI, CalendarContract.Reminders.EVENT_ID+" = ? and "+CalendarContract.Reminders._ID+" = ?", new String[]{event_id,remind_id});
    }

    public static int deleteAllReminderOfEvent(ContentResolver cr,String event_id){
        return cr.delete(CalendarContract.Reminders.CONTENT_URI, CalendarContract.Reminders.EVENT_ID+" = ?", new String[]{event_id});
    }


    /**
     * Mutates and returns the given date, setting its hours and minutes in the default timezone
     * from a time string; the day and seconds are left unchanged, and a leading minus is dropped.
     * For 2:30 PM, hours is 2 and the minutes run from after the colon to the character before M,
     * giving 30. The two characters ending at M read pm, so hours becomes 14. 12:15 AM gives hour
     * 0, 9:05 AM stays 9, and 14:45 with no M is taken as is.
     */
    public static Date AFterAddingTheTime(Date date,String meetingtime1){
        if(meetingtime1.trim().startsWith("-")) {
            meetingtime1 = meetingtime1.substring(meetingtime1.indexOf("-")+1).trim();
        }
        int hours = Integer.parseInt(meetingtime1.substring(0, meetingtime1.indexOf(":")).trim());
        String minutes = meetingtime1.toUpperCase().contains("M")?(meetingtime1.substring(meetingtime1.indexOf(":") + 1, (meetingtime1.toUpperCase().indexOf("M")-1))):(meetingtime1.substring(meetingtime1.indexOf(":") + 1));
        if(meetingtime1.toUpperCase().contains("M")
                && !meetingtime1.substring((meetingtime1.toUpperCase().indexOf("M")-1), (meetingtime1.toUpperCase().indexOf("M")+1)).toLowerCase().contains("am")
                && hours<12)
            hours = hours + 12;
        else if(hours==12 && meetingtime1.toUpperCase().contains("AM"))
            hours = 0;
        date.setHours(hours);
        date.setMinutes(Integer.parseInt(minutes.trim()));
        return date;
    }
    public static String  calculateDuration(String startTime,String endTime){
        String result="";
        if(startTime.length()>0 && endTime.length()>0) {
            Date startDate = new Date();
            Date endDate = new Date();
            startDate =  AFterAddingTheTime(startDate, startTime);
            endDate =  AFterAddingTheTime(endDate, endTime);
            // Example: 10:00 AM to 11:30 AM gives 90 minutes, formatted as 1h30m. 45 minutes gives
            // 45m, exactly 60 gives 1h, and empty input gives an empty string.
            long totalMinutes = (endDate.getTime() - startDate.getTime()) / (60*1000);
            if (totalMinutes >= 60)
                result = totalMinutes / 60 + "h";
            long minutes = totalMinutes % 60;
            if (minutes > 0)
                result += minutes + "m";
        }
        return result;
    }

    public static String getDeviceDefaultCalID(Context mContext, ContentResolver cr) {
        try {
            // On the first call, or while the cache is empty, only visible calendars are queried.
            // If none remain after filtering, calendar id 1 is returned, as it is on
            // SecurityException.
            if (mCalendars == null || mCalendars.size()==0) {
                Cursor c = mContext.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, CalendarContract.Calendars.VISIBLE + " = 1", null, null);
                mCalendars = parseCalendarvalues(mContext, c);
                if(c!=null)
                    c.close();
                if(mCalendars!=null && mCalendars.size()>0)
                    return getGoogleCalId();
                return "1";
            } else
                return getGoogleCalId();
        }catch(SecurityException e){
            e.printStackTrace();
            return "1";
        }
    }

    private static String getGoogleCalId(){
        for(Calendars_bo cal : mCalendars){
            // The first calendar whose account name contains @gmail.com wins; otherwise the first
            // listed one. It is only reached with a non-empty cache.
            if(cal.getName().toLowerCase().contains("@gmail.com")){
                return cal.getId();
            }
        }
        return mCalendars.get(0).getId();
    }

}
