/*
 * Activity that carries out one schedule or calendar action for the static session, chosen by the
 * static status string. "Addtoschedule" adds the session to the schedule, "SetRemainder" with
 * isAddReminder sets a reminder, and "RemoveRaminder" removes the reminder. Any other case,
 * including "SetRemainder" without isAddReminder, removes the session from the schedule. Schedule
 * rows go through JRepository, while device calendar event ids are kept per session in
 * DatabaseHandler, keyed by session id, "Agenda" and conference id. On Marshmallow and later,
 * calendar work waits for the runtime permission, and callAfterPermissionGranted resumes the same
 * action. Results carry calendarId and isReminderAdded extras when a calendar event was touched.
 */
package com.renveLia;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.DeviceCalenderInfoRT;
import com.alrira.Room.Tables.MyScheduleRT;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.utils.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AddorRemoveSchedule extends AppCompatActivity {
	/**
	 * The session must be set before launch because every action reads its fields.
	 */
	public static AgendaRT session;
	public static DeviceCalenderInfoRT deviceCalenderInfo = null;
	/**
	 * Both flags are cleared when the calendar permission is denied, so an add goes ahead as a
	 * schedule-only add.
	 */
	public static boolean isAddToCalender, isAddReminder;
	public static String status = "";

	public static String cmgfrm = "";
	/**
	 * This is a list label, not a number. addEventTocalendarAndSetReminder turns the hour labels
	 * into minutes.
	 */
	public static String reminderDuration = "1 hour before";
	/**
	 * Request code matched in onRequestPermissionsResult.
	 */
	private final int PERMI_CAL_ADDSCHEDULE = 121;
	String TYPE_AGENDA = "Agenda";


	DatabaseHandler dbHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception not caught further down ends with an error toast and RESULT_CANCELED.
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			dbHandler = new DatabaseHandler(this, null);
			/**
			 * Adding session to schedule.
			 */
			if (status.equalsIgnoreCase("Addtoschedule")) {
				// The permission is needed only when the calendar will be written. A plain
				// schedule add skips the request.
				if (Utils.hasMarshmallow() && (isAddToCalender || isAddReminder)) {
					checkCalendarPermissionEnabled();
				} else {
					callAddtoSchedule();
				}
			}
			/**
			 * Setting reminder
			 */
			else if (status.equalsIgnoreCase("SetRemainder") && isAddReminder) {
				if (Utils.hasMarshmallow()) {
					checkCalendarPermissionEnabled();
				} else
					addEventTocalendarAndSetReminder(reminderDuration, StringsModel.getStrings().optString(StringsModel.alert_added_to_remainder));
			}
			/**
			 * Removing reminder
			 */
			else if (status.equalsIgnoreCase("RemoveRaminder")) {
				if (Utils.hasMarshmallow()) {
					checkCalendarPermissionEnabled();
				} else removeReminder();
			}
			/**
			 * Removing scheduledSession from schedule.
			 */
			else {
				try {
					// The schedule row is removed first, then the calendar event. A failure in
					// either step, such as a non-numeric stored id, is caught below and ends with
					// RESULT_CANCELED.
					JRepository.getInstance().getMySchedulesDao().removeMyschedule(session.KEY_SESSIONID);
					removeEventFromCalendar(StringsModel.getStrings().optString(StringsModel.alert_removed_from_schedule_success));
				} catch (Exception e) {
					Utils.showToast(this, "Error while removing event.try again later.");
					setResult(RESULT_CANCELED);
					finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Utils.showToast(this, "Error in retrieving. ");
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/*
	* Adding session to SQLite database.
	*
	* */
	void callAddtoSchedule() {
		MyScheduleRT obj = new MyScheduleRT();
		obj.KEY_MY_SESSIONID = session.KEY_SESSIONID;
		// The DAO returns -1 when the insert fails.
		long id = JRepository.getInstance().getMySchedulesDao().insertSingleObj(obj);
		if (id == -1) {
			Utils.showToast(this, "Error while adding event.Please try again.");
			setResult(RESULT_CANCELED);
			finish();
		} else {
			if (isAddToCalender) {
				addEventTocalendarAndSetReminder(reminderDuration, StringsModel.getStrings().optString(StringsModel.alert_added_to_schedule_success));
			} else {
				Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.alert_added_to_schedule_success));
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	/*
	* Adding Events to calendar and setting reminder to the same.
	*
	* */
	private void addEventTocalendarAndSetReminder(String reminder_minutes, String msg) {
		long from = 0, to = 0;
		String startTime = "", endTime = "";

		boolean val = false;

		try {
			// The server's month names are English, whatever the device's language.
			SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
			Date sdate = sdf1.parse(session.KEY_SERVER_DATE);

			// If the date string holds a dash, the text before it becomes the start time. The end
			// time is still computed from KEY_ENDTIME below; the text after the dash only feeds
			// the length check.
			if (session.KEY_SERVER_DATE.contains("-")) {
				endTime = session.KEY_SERVER_DATE.substring(session.KEY_SERVER_DATE.indexOf("-") + 1);
				startTime = session.KEY_SERVER_DATE.substring(0, session.KEY_SERVER_DATE.indexOf("-"));
				from = CalendarUtils.AFterAddingTheTime(sdate, startTime).getTime();

			} else {
				from = CalendarUtils.AFterAddingTheTime(sdate, session.KEY_STARTTIME).getTime();
				// A null end time, as judged by Utils.checkNUll, leaves endTime empty, so the
				// event gets zero length.
				endTime = !Utils.checkNUll(session.KEY_ENDTIME) ? session.KEY_ENDTIME : "";
			}
			to = endTime.trim().length() > 1 ? CalendarUtils.AFterAddingTheTime(sdate, session.KEY_ENDTIME).getTime() : from;
		} catch (ParseException e) {
			e.printStackTrace();
			Utils.showToast(this, "Error while adding event.Please try again.");
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		long id = 0;
		try {

			// If the stored id still names an event in the device calendar, that event is reused;
			// otherwise a new one is created.
			String temp = dbHandler.getCalendarIdByEventId(
					session.KEY_SESSIONID, "Agenda", SelectedEventModel.getConfId(), "");
			if (!CalendarUtils.isEventPresentInCalendar(getContentResolver(), temp, this)) {
				id = CalendarUtils.pushAppointmentsToCalender(this, getContentResolver(), session.KEY_TITLE, "", session.KEY_LOCATION, from, to);
			} else {
				//no need add to calendar already persist in db.
				id = Long.valueOf(temp);
			}
		} catch (Exception e) {
			// Any failure in the lookup, such as Long.valueOf on a non-numeric id, falls back to
			// creating a new event.
			id = CalendarUtils.pushAppointmentsToCalender(this, getContentResolver(), session.KEY_TITLE, "", session.KEY_LOCATION, from, to);
		}

		if (id > 0) {
			if (isAddReminder && reminder_minutes != null) {
				// The hour labels become minutes; no duration ("") gives ten minutes before.
				if (reminder_minutes.equals("1 hour before")) {
					reminder_minutes = "60";
				} else if (reminder_minutes.equals("2 hours before")) {
					reminder_minutes = "120";
				} else if (reminder_minutes.trim().length() == 0) {
					reminder_minutes = "10 minutes before";
				}
				// val records whether the reminder was added and is returned as the
				// isReminderAdded extra. It stays false when no reminder was requested.
				val = CalendarUtils.addReminder(getContentResolver(), reminder_minutes, String.valueOf(id));
			}
			// An empty or "0" stored id leads to an insert, otherwise to an update. Either way the
			// toast shows only if the database reports a changed row.
			String temp = dbHandler.getCalendarIdByEventId(session.KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId(), "");
			if (!(temp.trim().length() > 0) || temp.equals("0")) {
				long res = dbHandler.insertDeviceCalendar(String.valueOf(id), session.KEY_SESSIONID, SelectedEventModel.getConfId(), TYPE_AGENDA,"");
				if (res > 0) {
					Utils.showToast(AddorRemoveSchedule.this, msg);
				}
			} else {
				int res = dbHandler.updateDeviceCalendarByEventId(String.valueOf(id), session.KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId());
				if (res > 0) {
					Utils.showToast(AddorRemoveSchedule.this, msg);
				}
			}

			// The caller receives the event id as a string along with the reminder outcome.
			Intent returnIntent = new Intent();
			returnIntent.putExtra("calendarId", String.valueOf(id));
			returnIntent.putExtra("isReminderAdded", val);
			setResult(RESULT_OK, returnIntent);
			finish();
		} else {
			Utils.showToast(AddorRemoveSchedule.this, msg);
			setResult(RESULT_OK);
			finish();
		}
	}

	/*
	* Removing Events from calendar
	*
	* */
	void removeEventFromCalendar(String msg) {
		// This runs only after the schedule row is gone. It deletes the session's reminders and
		// then the event itself, and drops the stored mapping only when the calendar reports a
		// deleted row.
		String temp = dbHandler.getCalendarIdByEventId(session.KEY_SESSIONID, TYPE_AGENDA,
				SelectedEventModel.getConfId(), "");
		if (temp.trim().length() > 0 && !temp.equals("0")) {
			String calendarId = temp;
			if (CalendarUtils.getCalendarEventReminders(getContentResolver(), calendarId).size() > 0) {
				CalendarUtils.deleteAllReminderOfEvent(AddorRemoveSchedule.this.getContentResolver(), calendarId);
			}
			// Long.parseLong throws on a non-numeric id, which the try in onCreate turns into
			// RESULT_CANCELED.
			int int_res = CalendarUtils.deleteEventFromCalendar(AddorRemoveSchedule.this.getContentResolver(), Long.parseLong(calendarId));
			if (int_res > 0) {
				dbHandler.deleteDeviceCalendarByEventId(calendarId, session.KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId());
			}

			// properly handling session  delete from calendar.
			Intent returnIntent = new Intent();
			// An empty calendarId and a false reminder flag tell the caller that the session no
			// longer has a calendar event.
			returnIntent.putExtra("calendarId", "");
			returnIntent.putExtra("isReminderAdded", false);
			Utils.showToast(AddorRemoveSchedule.this, msg);
			setResult(RESULT_OK, returnIntent);
			finish();
		} else {
			Utils.showToast(AddorRemoveSchedule.this, msg);
			setResult(RESULT_OK);
			finish();
		}
	}

	/*
	 *
	 * Handling Calendar permission. (Runtime permission handling in Mashmallow(M+..)).
	 */
	void checkCalendarPermissionEnabled() {
		try {
			// Only WRITE_CALENDAR is checked, but both calendar permissions are requested
			// together.
			if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, PERMI_CAL_ADDSCHEDULE);
			} else {
				callAfterPermissionGranted();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case PERMI_CAL_ADDSCHEDULE: {
				// Only the first result, for WRITE_CALENDAR, decides the outcome.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					callAfterPermissionGranted();
				} else {
					// On denial the schedule add still proceeds without calendar work, while the
					// reminder actions end with RESULT_CANCELED.
					isAddToCalender = false;
					isAddReminder = false;
					if (status.equalsIgnoreCase("Addtoschedule")) {
						callAddtoSchedule();
					} else {
						setResult(RESULT_CANCELED);
						finish();
					}
				}
				return;
			}
		}
	}

	void callAfterPermissionGranted() {
		if (status.equalsIgnoreCase("Addtoschedule")) {
			callAddtoSchedule();
		} else if (status.equalsIgnoreCase("SetRemainder")) {
			// "SetRemainder" does nothing here when isAddReminder is false.
			if (isAddReminder)
				addEventTocalendarAndSetReminder(reminderDuration, StringsModel.getStrings().optString(StringsModel.alert_added_to_remainder));
		} else if (status.equalsIgnoreCase("RemoveRaminder")) {
			removeReminder();
		}
	}


	/**
	 * Unlike removeEventFromCalendar, this first checks that the event still exists before
	 * deleting it. The same success toast shows whether or not a calendar event was found.
	 */
	void removeReminder() {
		String temp = dbHandler.getCalendarIdByEventId
				(session.KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId(), "");
		if (temp.trim().length() > 0 && !temp.equals("0")) {
			String calendarId = temp;
			if (CalendarUtils.getCalendarEventReminders(getContentResolver(), calendarId).size() > 0) {
				CalendarUtils.deleteAllReminderOfEvent(AddorRemoveSchedule.this.getContentResolver(), calendarId);
			}
			if (CalendarUtils.isEventPresentInCalendar(getContentResolver(), calendarId, this)) {
				int int_res = CalendarUtils.deleteEventFromCalendar(AddorRemoveSchedule.this.getContentResolver(), Long.parseLong(calendarId));
				if (int_res > 0) {
					dbHandler.deleteDeviceCalendarByEventId
							(calendarId, session.KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId());
				}
			}

			// properly handling session  delete from calendar.
			Intent returnIntent = new Intent();
			returnIntent.putExtra("calendarId", "");
			returnIntent.putExtra("isReminderAdded", false);
			Utils.showToast(AddorRemoveSchedule.this, "Reminder removed successfully.");
			setResult(RESULT_OK, returnIntent);
			finish();
		} else {
			Utils.showToast(AddorRemoveSchedule.this, "Reminder removed successfully.");
			setResult(RESULT_OK);
			finish();
		}

	}
}
