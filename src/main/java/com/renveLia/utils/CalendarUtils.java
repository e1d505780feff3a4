package com.renveLia.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import com.alrira.utils.ConfPrefData;
import com.renveLia.Utils;
import com.alrira.bo.Calendars_bo;
import com.alrira.bo.Reminder_BO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

/**
 * Utilities class to perform various Android native calendar Events.
 *
 */
public class CalendarUtils {
	/**
	 * Cache of visible calendars, shared by all callers. It is filled by the first call to
	 * getDeviceDefaultCalID that finds it null or empty, and reused until then.
	 */
	public static ArrayList<Calendars_bo> mCalendars;
	public static final Uri CALENDAR_URI = Uri
			.parse("content://com.android.calendar/calendars");
	public static final String[] FIELDS = { "name", "calendar_displayName",
			"calendar_color", "visible" };

	/**
	 * Method to return the id of the default device calendar
	 * 
	 * @param cr ContentResolver object
	 * @return Calendar id, "1" if none is found
	 */
	public static String getDeviceDefaultCalID(ContentResolver cr) {

		Cursor calCursor = null;

		String strCalId = "1";// calendar id

		try {

			// The provider is queried only while the cache is null or empty. After a non-empty
			// result, later calendar changes are not seen.
			if (mCalendars == null || mCalendars.size() == 0) {

				calCursor = cr.query(CalendarContract.Calendars.CONTENT_URI,
						null, "visible = " + 1, null, null);

				if (Utils.hasIceCreamSandwich()) {

					mCalendars = parseCalendarvaluesAboveIcecreamSandwich(calCursor);
				} else

					mCalendars = parseCalendarvaluesBelowIcecreamSandwich(calCursor);
			}

			// With no usable calendar, the id "1" is returned. A SecurityException from the query
			// also leaves "1".
			if (mCalendars != null && mCalendars.size() > 0)
				strCalId = getGoogleCalId();
			else
				strCalId = "1";
		} catch (SecurityException e) {
			e.printStackTrace();
		}

		return strCalId;
	}

	/**
	 * Method to return Calendar account details above icecreamsandwich
	 * 
	 * @param calCursor Calendar objects handle
	 * @return list of calendar account list
	 */
	public static ArrayList<Calendars_bo> parseCalendarvaluesAboveIcecreamSandwich(
			Cursor calCursor) {
		ArrayList<Calendars_bo> cal = new ArrayList<Calendars_bo>();
		if (calCursor.moveToFirst()) {
			// A continue inside this do-while still runs the moveToNext() condition, so skipped
			// rows do not stop the loop.
			do {
				Calendars_bo calBo = new Calendars_bo();
				calBo.setDpName(calCursor.getString(calCursor
						.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)));
				/** Do not consider birthday, holiday, contacts calendars. */
				if (calBo.getDpName().toLowerCase().contains("birthday")
						|| calBo.getDpName().toLowerCase().contains("holiday")
						|| calBo.getDpName().toLowerCase().contains("contacts"))

					continue;

				calBo.setId(calCursor.getString(calCursor
						.getColumnIndex(CalendarContract.Calendars._ID)));
				calBo.setName(calCursor.getString(calCursor
						.getColumnIndex("account_name")));
				calBo.setType(calCursor.getString(calCursor
						.getColumnIndex("account_type")));
				cal.add(calBo);
			} while (calCursor.moveToNext());
		}
		calCursor.close();
		return cal;
	}

	/**
	 * Method to return Calendar account details below icecreamsandwich
	 * 
	 * @param calCursor Calendar objects handle
	 * @return list of calendar account list
	 */
	public static ArrayList<Calendars_bo> parseCalendarvaluesBelowIcecreamSandwich(
			Cursor calCursor) {
		ArrayList<Calendars_bo> cal = new ArrayList<Calendars_bo>();
		if (calCursor.moveToFirst()) {
			do {
				Calendars_bo calBo = new Calendars_bo();

				calBo.setDpName(calCursor.getString(calCursor
						.getColumnIndex("displayName")));

				/** Do not consider birthday, holiday, contacts calendars. */

				if (calBo.getDpName().toLowerCase().contains("birthday")
						|| calBo.getDpName().toLowerCase().contains("holiday")
						|| calBo.getDpName().toLowerCase().contains("contacts"))

					continue;

				calBo.setId(calCursor.getString(calCursor
						.getColumnIndex(CalendarContract.Calendars._ID)));

				// Older platforms keep the account in _sync_account and _sync_account_type, where
				// newer ones use account_name and account_type.
				calBo.setName(calCursor.getString(calCursor
						.getColumnIndex("_sync_account")));
				calBo.setType(calCursor.getString(calCursor
						.getColumnIndex("_sync_account_type")));
				cal.add(calBo);
			} while (calCursor.moveToNext());
		}
		calCursor.close();
		return cal;
	}

	/**
	 * Gets the default calendar id, preferring a gmail account calendar
	 * 
	 * @return Id of the calendar
	 */
	private static String getGoogleCalId() {

		// Prefers the first calendar whose account name contains "@gmail.com", ignoring case.
		// Otherwise it takes the first calendar kept. mCalendars must be non-empty here.
		for (Calendars_bo bo : mCalendars) {
			if (bo.getName().toLowerCase().contains("@gmail.com"))
				return bo.getId(); // the gmail calendar ID
		}
		return mCalendars.get(0).getId();
	}
	
	/**
	 * Creates a new calendar event and adds into the native calendar.
	 * 
	 * @param context Context
	 * @param cr ContentResolver object
	 * @param summary meeting summary
	 * @param desc meeting description
	 * @param location meeting location
	 * @param startTime event start date and time
	 * @param endTime event endt date and time
	 * @return the new calendar event id
	 */
	public static long pushAppointmentsToCalender(Context context,
			android.content.ContentResolver cr, String summary, String desc,
			String location, long startTime, long endTime) {

		long calEventId = 0;

		String cal_ID = getDeviceDefaultCalID(cr);

		try {
			// Formatting and parsing with the same pattern and zone gives back the same instant,
			// minus its milliseconds, because the pattern stops at seconds. For example, 1000999
			// becomes 1000000. Any exception in this block leaves startTime and endTime as passed
			// in.
			if (ConfPrefData.getEventTimezoneOffset(context).trim().length() > 0) {

				TimeZone timeZone = TimeZone
						.getTimeZone(ConfPrefData
								.getEventTimezoneOffset(context));

				if (timeZone == null)// If time-zone is null, getting device
										// default timezone.
					timeZone = TimeZone.getDefault();

				SimpleDateFormat sdf = new SimpleDateFormat(
						"dd-M-yyyy hh:mm:ss a");

				sdf.setTimeZone(timeZone);

				String startDateTime = sdf.format(new Date(startTime));

				Date oldStartDate = sdf.parse(startDateTime);

				String endDateTime = sdf.format(new Date(endTime));

				Date oldEndDate = sdf.parse(endDateTime);

				startTime = oldStartDate.getTime();

				endTime = oldEndDate.getTime();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Always passes "0", so this method only ever inserts new events.
		if (Utils.hasIceCreamSandwich()) {

			calEventId = pushAppointmentsToCalenderAbove14(cr, cal_ID, summary,
					desc, location, startTime, endTime, "0");
		} else {
			calEventId = pushAppointmentsToCalenderBelow14(cr, cal_ID, summary,
					desc, location, startTime, endTime, "0");
		}
		return calEventId;
	}

	/**
	 * To insert/update a event into calendar below ICS(14)
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param cal_ID
	 *            default calendar number stored into mobile
	 * @param eventID
	 *            meeting sub
	 * @param desc
	 *            meeting description
	 * @param location
	 *            meeting location
	 * @param startTime
	 *            meeting start time
	 * @param endTime
	 *            meeting end time
	 * @return calendar event id after inserted/updated
	 */
	static long pushAppointmentsToCalenderBelow14(
			android.content.ContentResolver cr, String cal_ID,
			String eventID, String desc, String location, long startTime,
			long endTime, String calendarEventId) {

		// This method is below API 14 so use this method
		long calID = 0;
		ContentValues calendarEventValues = null;

		Uri calendarUri = Uri.parse("content://com.android.calendar/events");

		calendarEventValues = new ContentValues();
		calendarEventValues.put("calendar_id", cal_ID);
		calendarEventValues.put("title", eventID);
		calendarEventValues.put("description", desc);
		calendarEventValues.put("eventLocation", location);
		calendarEventValues.put("dtstart", startTime);
		calendarEventValues.put("dtend", endTime);
		// dtstart and dtend are epoch milliseconds. The event is tagged with the device default
		// zone, not the configured one.
		calendarEventValues.put("eventTimezone", TimeZone.getDefault()
				.getID());
		calendarEventValues.put("eventStatus", 1);
		calendarEventValues.put("hasAlarm", 0); // 0 for false, 1 for true

		// "0" means insert a new row, and any other value updates the row with that _id. On update
		// the passed id is returned unchanged, not the number of rows updated. A non-numeric id
		// throws NumberFormatException.
		calID = Long.parseLong(calendarEventId);

		if (!calendarEventId.equals("0")) {

			cr.update(calendarUri, calendarEventValues, "_id =? ",
					new String[] { calendarEventId });

		} else {

			Uri uri = cr.insert(calendarUri, calendarEventValues);

			calID = Long.parseLong(uri.getLastPathSegment());
		}

		return calID;
	}

	/**
	 * To insert/update a event into calendar above ICS(14)
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param cal_ID
	 *            default calendar number stored into mobile
	 * @param eventID
	 *            meeting sub
	 * @param desc
	 *            meeting description
	 * @param location
	 *            meeting location
	 * @param startTime
	 *            meeting start time
	 * @param endTime
	 *            meeting end time
	 * @return calendar event id after inserted/updated
	 */
	static long pushAppointmentsToCalenderAbove14(
			android.content.ContentResolver cr, String cal_ID,
			String eventID, String desc, String location, long startTime,
			long endTime, String calendarEventId) {

		// This method is above API 14 so use this method

		long calID = 0;
		ContentValues calendarEventValues = null;

		calendarEventValues = new ContentValues();
		calendarEventValues.put(Events.CALENDAR_ID, cal_ID);
		calendarEventValues.put(Events.TITLE, eventID);
		calendarEventValues.put(Events.DESCRIPTION, desc);
		calendarEventValues.put(Events.EVENT_LOCATION, location);
		calendarEventValues.put(Events.DTSTART, startTime);
		calendarEventValues.put(Events.DTEND, endTime);
		calendarEventValues.put(Events.EVENT_TIMEZONE, TimeZone
				.getDefault().getID());
		// 1 is the value of Events.STATUS_CONFIRMED. HAS_ALARM 0 marks no alarm, and adding a
		// reminder later does not change this value here.
		calendarEventValues.put(Events.STATUS, 1);
		calendarEventValues.put(Events.HAS_ALARM, 0); // 0 for false, 1 for
														// true

		calID = Long.parseLong(calendarEventId);

		// "0" means insert, and the id of the new event is read from the last path segment of the
		// returned Uri. Otherwise the event with that _id is updated, and the passed id is
		// returned.
		if (!calendarEventId.equals("0")) {

			cr.update(Events.CONTENT_URI, calendarEventValues, "_id =? ",
					new String[] { calendarEventId });

		} else {

			Uri uri = cr.insert(Events.CONTENT_URI, calendarEventValues);

			calID = Long.parseLong(uri.getLastPathSegment());
		}

		return calID;
	}

	/**
	 * gets a new unique calendar event Id
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @return the new event ID
	 */
	public static long getNewEventId(ContentResolver cr) {

		// The next id is the highest existing _id plus one, so with a largest _id of 41 this
		// returns 42. If the above-14 query throws a SecurityException, its 0 makes this 1.
		long iCalendarId = (Build.VERSION.SDK_INT >= 14 ? getNewEventIdAboveAPI14(cr)
				: getNewEventIdBelowAPI14(cr)) + 1;

		return iCalendarId;
	}

	/**
	 * Get the highest calendar event Id above ICS(14)
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @return the highest existing calendar event id
	 */
	private static long getNewEventIdAboveAPI14(ContentResolver cr) {

		Uri calendarUri = Events.CONTENT_URI;

		long iResult = 0l;

		try {
			// The projection is an SQL aggregate aliased as max_id, so getColumnIndex("max_id")
			// can find it. The cursor has a single row.
			Cursor cur = cr.query(calendarUri, new String[] { "MAX(_id) as max_id" }, null,
					null, Events._ID);

			cur.moveToFirst();

			iResult = cur.getLong(cur.getColumnIndex("max_id"));

			cur.close();

		} catch (SecurityException e) {

			e.printStackTrace();
		}

		return iResult;
	}

	/**
	 * Get the highest calendar event Id below ICS(14)
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @return the highest existing calendar event id
	 */
	private static long getNewEventIdBelowAPI14(ContentResolver cr) {

		// This method is below API 14 so use this method
		Cursor cur = null;

		ContentResolver cr_bel14 = cr;

		Uri uri = Uri.parse("content://com.android.calendar/events");

		cur = cr_bel14.query(uri, new String[] { "MAX(_id) as max_id" }, null,
				null, "_id");

		cur.moveToFirst();

		long iResult = cur.getLong(cur.getColumnIndex("max_id"));

		cur.close();

		return iResult;

	}

	/**
	 * deletes a calendar event from the native calendar
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param iCalendarId
	 *            Calendar event id.
	 * @return Success/failure
	 */
	public static int deleteEventFromCalendar(ContentResolver cr,
			long iCalendarId) {

		// Returns the number of rows deleted, or 0 when no event had that id.
		int result = (Build.VERSION.SDK_INT >= 14 ? deleteEventFromCalendarAboveAPI14(
				cr, iCalendarId) : deleteEventFromCalendarBelowAPI14(cr,
				iCalendarId));

		return result;
	}

	/**
	 * Deletes the Calendar event from Android calendar above 14 API
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param iCalendarId
	 *            Calendar event id
	 * @return Success/Failure
	 */
	private static int deleteEventFromCalendarAboveAPI14(ContentResolver cr,
			long iCalendarId) {

		// Create URI for event table
		Uri deleteUri = null;

		// Create Uri with row ID

		deleteUri = ContentUris.withAppendedId(Events.CONTENT_URI,
				iCalendarId);

		int iResult = cr.delete(deleteUri, null, null);
	

		return iResult;
	}

	/**
	 * Deletes the Calendar event from Android calendar below 14 API
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param iCalendarId
	 *            Calendar event id
	 * @return Success/Failure
	 */
	private static int deleteEventFromCalendarBelowAPI14(ContentResolver cr,
			long iCalendarId) {

		// Create URI for event table
		Uri deleteUri = null;

		// Create Uri with row ID

		deleteUri = ContentUris.withAppendedId(
				Uri.parse("content://com.android.calendar/events"),
				iCalendarId);

		int iResult = cr.delete(deleteUri, null, null);

		return iResult;
	}

	/**
	 * get all the events created in calendar
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @return Calendar list
	 */
	public static ArrayList<String> getAllEventIdsFromCalendar(ContentResolver cr) {


		ArrayList<String> eventIds = new ArrayList<String>();

		eventIds = (Build.VERSION.SDK_INT >= 14 ? getAllEventIdsFromCalendarAboveAPI14(cr)
				: getAllEventIdsFromCalendarBelowAPI14(cr));

		return eventIds;
	}

	/**
	 * Checking whether any event present into calendar or not
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param eventID
	 *            Event Id of the meeting
	 * @param mContext Context
	 * @return True/False
	 */
	public static boolean isEventPresentInCalendar(ContentResolver cr,
			String eventID, Context mContext) {

		boolean isEventPresent = false;

		isEventPresent = (Build.VERSION.SDK_INT >= 14 ? isEventPresentInCalendarAboveAPI14(
				cr, eventID, mContext) : isEventPresentInCalendarBelowAPI14(cr,
				eventID, mContext));

		return isEventPresent;
	}

	/**
	 * Checking whether any event present into calendar or not from above 14 API
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param mContext Context
	 * @param eventID
	 * @return
	 */
	private static boolean isEventPresentInCalendarAboveAPI14(
			ContentResolver cr, String eventID, Context mContext) {

		// A non-numeric eventID throws NumberFormatException here. Only SecurityException is
		// caught below.
		long eventId = Long.parseLong(eventID);

		String[] mProjection = new String[] { Events._ID, Events.DTSTART,
				Events.DTEND, Events.RRULE, Events.TITLE };

		Uri event_uri = Events.CONTENT_URI;

		try {
			Cursor cursor = cr.query(event_uri, mProjection,
					Events._ID + " = ? ",
					new String[] { Long.toString(eventId) }, null);
			// True as soon as one row has the given _id.
			boolean found = cursor.moveToFirst();
			cursor.close();
			if (found)
				return true;
		} catch (SecurityException e) {

			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Checking whether any event present into calendar or not from below 14 API
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param mContext Context
	 * @param eventID
	 * @return
	 */
	private static boolean isEventPresentInCalendarBelowAPI14(
			ContentResolver cr, String eventID, Context mContext) {

		long eventId = Long.parseLong(eventID);

		String[] mProjection = new String[] { Events._ID, Events.DTSTART,
				Events.DTEND, Events.RRULE, Events.TITLE };

		Uri event_uri = Uri.parse("content://com.android.calendar/events");

		Cursor cursor = cr.query(event_uri, mProjection, Events._ID + " = ? ",
				new String[] { Long.toString(eventId) }, null);
		boolean found = cursor.moveToFirst();
		cursor.close();
		if (found)
			return true;

		return false;
	}

	/**
	 * Listing all the event into calendar above 14 API
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @return list of calendar event ids
	 */
	private static ArrayList<String> getAllEventIdsFromCalendarAboveAPI14(
			ContentResolver cr) {

		ArrayList<String> eventIds = new ArrayList<String>();

		String[] mProjection = new String[] { Events._ID, Events.DTSTART,
				Events.DTEND, Events.RRULE, Events.TITLE };

		Uri event_uri = Events.CONTENT_URI;

		// A null projection loads every column, but only _id (mProjection[0]) is read. Rows come
		// back sorted by _id.
		Cursor cursor = cr.query(event_uri, null, null, null, Events._ID);
		if (cursor.moveToFirst()) {
			do {

				eventIds.add(cursor.getString(cursor
						.getColumnIndex(mProjection[0])));

			} while (cursor.moveToNext());

		}
		cursor.close();

		return eventIds;
	}

	/**
	 * Listing all the event into calendar below 14 API
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @return list of calendar event ids
	 */
	private static ArrayList<String> getAllEventIdsFromCalendarBelowAPI14(
			ContentResolver cr) {

		ArrayList<String> eventIds = new ArrayList<String>();

		String[] mProjection = new String[] { Events._ID, Events.DTSTART,
				Events.DTEND, Events.RRULE, Events.TITLE };

		Uri event_uri = Uri.parse("content://com.android.calendar/events");

		Cursor cursor = cr.query(event_uri, null, null, null, Events._ID);
		if (cursor.moveToFirst()) {
			do {

				eventIds.add(cursor.getString(cursor
						.getColumnIndex(mProjection[0])));

			} while (cursor.moveToNext());

		}
		cursor.close();

		return eventIds;
	}

	/**
	 * Get the reminders of the calendar event
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param cal_Id
	 *            Calendar event id
	 * @return Reminder list of the event
	 */
	public static ArrayList<Reminder_BO> getCalendarEventReminders(ContentResolver cr, String cal_Id) {
		ArrayList<Reminder_BO> calendarEvent_Reminders = new ArrayList<Reminder_BO>();
		try {
			// Any exception from either branch leaves the empty list to be returned.
			calendarEvent_Reminders = (Build.VERSION.SDK_INT >= 14 ? getCalendarEventRemindersAboveAPI14(
					cr, cal_Id) : getCalendarEventRemindersBelowAPI14(cr,
					cal_Id));
		} catch (Exception e) {

			e.printStackTrace();

		}
		return calendarEvent_Reminders;
	}

	/**
	 * Get the reminders of the calendar event above 14 API
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param cal_Id
	 *           Calendar event id
	 * @return Reminder list of the event
	 */
	private static ArrayList<Reminder_BO> getCalendarEventRemindersAboveAPI14(
			ContentResolver cr, String cal_Id) {

		ArrayList<Reminder_BO> calendarEvent_Reminders = new ArrayList<Reminder_BO>();

		try {

			Cursor cursor = cr.query(Reminders.CONTENT_URI, null,
					Reminders.EVENT_ID + " = ?", new String[] { cal_Id }, null);

			// A null cursor or no matching rows gives an empty list.
			if (cursor != null && cursor.moveToFirst()) {

				do {

					Reminder_BO calendarEventReminder = new Reminder_BO();
					calendarEventReminder.set_id(cursor.getString(cursor
							.getColumnIndex(Reminders._ID)));
					calendarEventReminder.setEvent_id(cursor.getString(cursor
							.getColumnIndex(Reminders.EVENT_ID)));
					calendarEventReminder.setMinutes(cursor.getString(cursor
							.getColumnIndex(Reminders.MINUTES)));
					calendarEventReminder.setMethod(cursor.getString(cursor
							.getColumnIndex(Reminders.METHOD)));
					calendarEvent_Reminders.add(calendarEventReminder);
				} while (cursor.moveToNext());

			}

			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}

		return calendarEvent_Reminders;
	}

	/**
	 * Get the reminders of the calendar event below 14 API
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param cal_Id
	 *            Calendar event id
	 * @return Reminder list of the event
	 */
	private static ArrayList<Reminder_BO> getCalendarEventRemindersBelowAPI14(
			ContentResolver cr, String cal_Id) {

		ArrayList<Reminder_BO> calendarEvent_Reminders = new ArrayList<Reminder_BO>();

		try {
			Cursor cursor = cr.query(Uri
					.parse("content://com.android.calendar/reminders"), null,
					"event_id = ?", new String[] { cal_Id }, null);

			if (cursor != null && cursor.moveToFirst()) {

				do {

					Reminder_BO calendarEventReminder = new Reminder_BO();
					calendarEventReminder.set_id(cursor.getString(cursor
							.getColumnIndex("_id")));
					calendarEventReminder.setEvent_id(cursor.getString(cursor
							.getColumnIndex("event_id")));
					calendarEventReminder.setMinutes(cursor.getString(cursor
							.getColumnIndex("minutes")));
					calendarEventReminder.setMethod(cursor.getString(cursor
							.getColumnIndex("method")));
					calendarEvent_Reminders.add(calendarEventReminder);

				} while (cursor.moveToNext());

			}

			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}

		return calendarEvent_Reminders;
	}

	/**
	 * Add the reminder into the calendar event
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param minutes
	 *           intial reminder value
	 * @param iCalendarId
	 *           Calendar event id
	 * @return True/False
	 */
	public static boolean addReminder(ContentResolver cr, String minutes, String iCalendarId) {

		if (Build.VERSION.SDK_INT >= 14)
		{
			// Add reminder For ICS and above.

			addReminderAbove14(cr, minutes, iCalendarId);
		}
		else
		{
			// Add reminder For below ICS

			addReminderBelowAPI14(cr, minutes, iCalendarId);
		}

		// Always returns true, whatever the insert did.
		return true;
	}

	/**
	 * Add reminder below ICS.
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param minutes
	 *            inital reminder value
	 * @param id
	 *            Calendar event id
	 * @return true/false
	 */
	private static boolean addReminderBelowAPI14(ContentResolver cr, String minutes, String id) {


		// Two fixed labels are mapped to minutes first. Then only the text before the first space
		// is kept, so "15 minutes before" stores "15".
		if (minutes.equalsIgnoreCase("1 hour before")) {
			minutes = "60";
		} else if (minutes.equalsIgnoreCase("2 hour before")) {
			minutes = "120";
		}

		if (minutes.contains(" ")) {

			final int indexofFirstSpace = minutes.indexOf(" ");

			minutes = minutes.substring(0, indexofFirstSpace);
		}
		ContentResolver cr_bel14 = cr;
		ContentValues reminders = new ContentValues();

		reminders.put("event_id", id);
		reminders.put("method", Reminders.METHOD_DEFAULT);
		reminders.put("minutes", minutes);
		cr_bel14.insert(Uri.parse("content://com.android.calendar/reminders"),
				reminders);

		return true;
	}

	/**
	 * Add reminder above ICS
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param minutes
	 *            inital reminder value
	 * @param eventID
	 *            Calendar event id
	 * @return true/false
	 */
	private static boolean addReminderAbove14(ContentResolver cr, String minutes,
			String eventID) {

		// Only the text before the first space is kept, and it must parse as an int, or parseInt
		// throws. For example, "30 min" stores 30.
		if (minutes.contains(" ")) {

			final int indexofFirstSpace = minutes.indexOf(" ");

			minutes = minutes.substring(0, indexofFirstSpace);
		}

		ContentValues values = new ContentValues();

		values.put(Reminders.EVENT_ID, eventID);
		values.put(Reminders.METHOD, Reminders.METHOD_DEFAULT);
		values.put(Reminders.MINUTES, Integer.parseInt(minutes));
		cr.insert(Reminders.CONTENT_URI, values);

		return true;
	}

	/**
	 * delete the reminder added to the Calendar event
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param eventID
	 *            Event id added into the calendar
	 * @param reminderID
	 *            reminder id for the event
	 * @return number of reminders deleted
	 */
	public static int deleteReminderOfEvent(ContentResolver cr, String eventID, String reminderID) {

		int rowsDeleted = (Build.VERSION.SDK_INT >= 14 ? deleteReminderOfEventAboveAPI14(
				cr, eventID, reminderID) : deleteReminderOfEventBelowAPI14(cr,
				eventID, reminderID));

		
		return rowsDeleted;
	}

	/**
	 * Delete the reminder added to an calendar event above ICS
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param eventID
	 *            Event id added into calendar
	 * @param reminderID 
	 * @return number of reminders deleted
	 */
	private static int deleteReminderOfEventAboveAPI14(ContentResolver cr,
			String eventID, String reminderID) {

		// Both the event id and the reminder id must match. A reminder id that belongs to another
		// event deletes nothing and returns 0.
		return cr.delete(Reminders.CONTENT_URI, Reminders.EVENT_ID
				+ " = ?" + " and " + Reminders._ID + " = ?", new String[] {eventID,reminderID});
	}

	/**
	 * Delete the reminder added to an calendar event below ICS
	 * 
	 * @param cr
	 *            ContentResolver object
	 * @param eventID Event id added into calendar
	 * @param reminderID reminder id of the event which needs to be deleted.
	 * @return number of reminders deleted
	 */
	private static int deleteReminderOfEventBelowAPI14(ContentResolver cr, String eventID, String reminderID) {

		ContentResolver cr_bel14 = cr;
		return cr_bel14.delete(Uri
				.parse("content://com.android.calendar/reminders"),
				"event_id = ?" + " and " + "_id = ?", new String[] {eventID,reminderID});
	}

	/**
	 * Deletes all the reminder added to an event
	 * @param cr ContentResolver object
	 * @param eventID unique Event ad
	 * @return number of reminders deleted
	 */
	public static int deleteAllReminderOfEvent(ContentResolver cr, String eventID) {

		int rowsDeleted = (Build.VERSION.SDK_INT >= 14 ? deleteAllReminderOfEventAboveAPI14(
				cr, eventID) : deleteAllReminderOfEventBelowAPI14(cr, eventID));

		return rowsDeleted;
	}

	/**
	 * deletes all the reminders added to an event above 14 API
	 * @param cr ContentResolver object
	 * @param eventID Unique calendar event iid
	 * @return number of rows deleted
	 */
	private static int deleteAllReminderOfEventAboveAPI14(
			ContentResolver cr, String eventID) {

		// Removes every reminder of the event and returns how many rows went.
		return cr.delete(Reminders.CONTENT_URI, Reminders.EVENT_ID
				+ " = ?", new String[] { eventID });
	}

	/**
	 * deletes all the reminders added to an event below 14 API
	 * @param cr ContentResolver object
	 * @param eventID Unique event id which needs to remove reminder
	 * @return number of reminder deleted
	 */
	private static int deleteAllReminderOfEventBelowAPI14(ContentResolver cr, String eventID) {
		ContentResolver cr_bel14 = cr;
		return cr_bel14.delete(Uri
				.parse("content://com.android.calendar/reminders"),
				"event_id = ?", new String[] { eventID });
	}

	/**
	 * Sets the hour and minutes of the given date from a time string,
	 * ignoring a leading minus sign
	 * 
	 * @param dat date whose time is set
	 * @param meetingtime1 time value i.e 08:30 or 08:30 PM
	 * @return  the updated date.
	 */
	public static Date AFterAddingTheTime(Date dat, String meetingtime1) {

		int HourOfDay = 0;


		// A leading "-" and the spaces after it are dropped, so "- 08:30" is read as "08:30".
		if(meetingtime1.trim().startsWith("-"))
			meetingtime1 = meetingtime1.substring(meetingtime1.indexOf("-")+1).trim();


		HourOfDay = Integer.parseInt(meetingtime1.substring(0,
				meetingtime1.indexOf(":")).trim());

		// Minutes are the text between ":" and the character before "M". For "08:30 PM" that is
		// "30 ", which is trimmed to 30.
		String Adder = meetingtime1.toUpperCase().contains("M") ? meetingtime1
				.substring(meetingtime1.indexOf(":") + 1, meetingtime1.toUpperCase()
						.indexOf("M") - 1) : meetingtime1.substring(meetingtime1
				.indexOf(":") + 1);

		// Hours below 12 get 12 added unless the two characters ending at "M" read "am". For
		// example, "08:30 PM" gives 20:30, "12:15 PM" stays 12:15, and "08:30" without a marker
		// keeps hour 8.
		if (meetingtime1.toUpperCase().contains("M")) {
			if (!meetingtime1.substring(meetingtime1.toUpperCase().indexOf("M") - 1,
					meetingtime1.toUpperCase().indexOf("M") + 1).toLowerCase()
					.contains("am")) {
				if (HourOfDay < 12)
					HourOfDay += 12;
			} else if (HourOfDay == 12)
				HourOfDay = 0;
		}

		// Mutates dat in place and returns the same object. Seconds and milliseconds are left as
		// they were. The deprecated setters work in the default time zone.
		dat.setHours(HourOfDay);
		dat.setMinutes(Integer.parseInt(Adder.trim()));

		return dat;

	}

	/**
	 * The calendars set belongs to the instance and is cleared on every getEvents call. A set
	 * returned earlier is the same object, so the next call empties and refills it.
	 */
	ContentResolver contentResolver;
	Set<String> calendars = new HashSet<String>();

	public CalendarUtils(ContentResolver cr) {

		contentResolver = cr;
	}


	/**
	 * Get the start times of all the events in the calendar
	 * @param context Context
	 * @return set of the event start times
	 */
	public Set<String> getEvents(Context context)
	{
		calendars.clear();

		Cursor cursor = context.getContentResolver().query(
				Uri.parse("content://com.android.calendar/events"),
				new String[] { "calendar_id", "title", "description",
						"dtstart", "dtend", "eventLocation" }, null, null,
				null);
		cursor.moveToFirst();
		// The array is used only for its length, which equals the number of event rows. With no
		// rows the loop does not run.
		String CNames[] = new String[cursor.getCount()];

		// collects the start time (dtstart) of each event
		for (int i = 0; i < CNames.length; i++) {

			// Column 3 is dtstart in the projection order above, so only start times are
			// collected. The set drops duplicates, so two events with the same start appear once.
			calendars.add(cursor.getString(3));

			cursor.moveToNext();

		}
		cursor.close();
		return calendars;
	}
}
