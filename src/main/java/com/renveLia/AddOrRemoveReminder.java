/*
 * Activity that lets the user add a device-calendar reminder for one agenda item, or remove the
 * reminders already set, using the static fields a caller fills in before starting it. When no
 * calendar event id is known, onCreate looks one up in the local database and keeps it only if the
 * event still exists in the device calendar. It also marks a reminder as present when that event
 * has any. It then either asks to delete all reminders of the event or lists reminder lead times.
 * Picking a time attaches a reminder to the known event, or first creates the calendar event and
 * stores its id against the item. The paths close through goBacktoPrevScreen, which returns
 * RESULT_OK or RESULT_CANCELED and finishes.
 */
package com.renveLia;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.listener.MyAlertListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.utils.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.R;

public class AddOrRemoveReminder extends AppCompatActivity {
	/**
	 * These static fields are set by the caller before launch and outlive the activity, so values
	 * from an earlier launch stay in place. A calendarId of "0" or "" means no device calendar
	 * event is known yet.
	 */
	public static String mSubject, mId, mDesc, calendarId = "0", mDate, mTime, mLocation;
	/**
	 * This flag is static, so it keeps its value between launches. When calendarId already holds
	 * an id on entry, onCreate does not re-evaluate it.
	 */
	static boolean isReminderAdded;
	String TYPE_AGENDA = "Agenda";
	/**
	 * These labels are the rows of the picker list. The tapped row's position indexes this list,
	 * and the label text itself is what CalendarUtils.addReminder receives.
	 */
	private ArrayList<String> mReminders = new ArrayList<String>();
	DatabaseHandler dbHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The list has to be filled before the dialog's adapter asks for getCount.
		loadRemindersdata();
		dbHandler = new DatabaseHandler(getApplicationContext(), null);
		if (calendarId.trim().equals("") || calendarId.equals("0")) {
			// The stored mapping is keyed by agenda item id, the "Agenda" type and the selected
			// conference id.
			calendarId = dbHandler.getCalendarIdByEventId(mId, TYPE_AGENDA, SelectedEventModel.getConfId(), "");
			if (!calendarId.trim().equals("") && !calendarId.trim().equals("0")) {
				// A stored id counts only if the event still exists in the device calendar.
				// Otherwise calendarId is cleared to "" so that picking a time creates a fresh
				// event.
				if (CalendarUtils.getAllEventIdsFromCalendar(getContentResolver()).contains(calendarId)) {
					// An existing event with no reminders leaves the flag unchanged, so the add
					// list is shown.
					if (CalendarUtils.getCalendarEventReminders(getContentResolver(), calendarId).size() > 0)
						isReminderAdded = true;
				} else {
					calendarId = "";
					isReminderAdded = false;
				}
			}
			showAlerttForReminderAddorRemove();
		} else {
			showAlerttForReminderAddorRemove();
		}
	}

	void loadRemindersdata() {
		mReminders.add("5 minutes before");
		mReminders.add("10 minutes before");
		mReminders.add("15 minutes before");
		mReminders.add("30 minutes before");
		mReminders.add("45 minutes before");
		mReminders.add("1 hour before");
		mReminders.add("2 hours before");
	}

	/**
	 * Showing alert for removing the reminder from device calendar, or for adding one if none is set.
	 */
	void showAlerttForReminderAddorRemove() {
		// With reminders present, a confirmation removes them all. Otherwise the lead-time list is
		// offered.
		if (isReminderAdded) {
			MyAlertUtils.showConfirmationAlert(this, "Do you want remove the Reminder from device calendar?", null, null, 0, new MyAlertListener() {
				public void posBtnClicked() {
					// deleteAllReminderOfEvent returns a count of deleted reminders, and any count
					// above zero is treated as success.
					int idone = CalendarUtils.deleteAllReminderOfEvent(getContentResolver(), calendarId);
					if (idone > 0) {
						isReminderAdded = false;
						Utils.showToast(AddOrRemoveReminder.this, "Reminder deleted successfully.");
						goBacktoPrevScreen(true);
					} else {
						Utils.showToast(AddOrRemoveReminder.this, "There might be some problem in deleting the reminder.");
						goBacktoPrevScreen(false);
					}
				}

				@Override
				public void negBtnClicked() {
					goBacktoPrevScreen(false);

				}
			});
		} else {
			showAlertForReminder(calendarId);
		}
	}

	// show alert for remainders.
	void showAlertForReminder(final String event_id) {
		final Dialog dialog = new Dialog(AddOrRemoveReminder.this);
		dialog.setTitle("Set reminder in device calendar");
		dialog.setContentView(R.layout.alertdialoglist_offline);
		// Dismissing the list with back or an outside tap ends the activity with RESULT_CANCELED.
		dialog.setOnCancelListener(new Dialog.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				goBacktoPrevScreen(false);
			}
		});

		ListView list = (ListView) dialog.findViewById(R.id.listView1);
		list.setAdapter(new ReminderViewadapter(AddOrRemoveReminder.this));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				dialog.dismiss();
				// event_id is the calendarId captured when the dialog was built. With no event
				// known, the event is created first; otherwise the reminder goes onto the existing
				// event.
				if (calendarId.trim().equals("0") || calendarId.trim().equals("")) {
					addEventTocalendarAndSetReminder(mReminders.get(pos));
				} else {
					// The success toast and RESULT_OK follow whatever addReminder returns; only
					// the flag records its outcome.
					isReminderAdded = CalendarUtils.addReminder(getContentResolver(), mReminders.get(pos), event_id);
					Utils.showToast(AddOrRemoveReminder.this, "Reminder Added successfully.");
					goBacktoPrevScreen(true);
				}
			}
		});
		// The window's current attributes are copied and then widened to full width. They are
		// applied after show(), so the dialog's window already exists when they take effect.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);
	}


	/**
	 * Start and end times come from mDate in "MMM dd, yyyy" form, using the device locale, and
	 * from mTime. mTime is either a single time or "start-end". For example, "9:00 AM-10:00 AM"
	 * splits at the dash into startTime "9:00 AM" and endTime "10:00 AM".
	 */
	private void addEventTocalendarAndSetReminder(String reminder_minutes) {
		long from = 0, to = 0;
		String startTime = "", endTime = "";
		try {
			SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
			Date sdate = sdf1.parse(mDate);
			Date startDate;

			if (mTime.contains("-")) {
				endTime = mTime.substring(mTime.indexOf("-") + 1);
				startTime = mTime.substring(0, mTime.indexOf("-"));
				startDate = CalendarUtils.AFterAddingTheTime(sdate, startTime);
			} else {
				startDate = CalendarUtils.AFterAddingTheTime(sdate, mTime.trim());
			}
			from = startDate.getTime();
			// The end time is used only when it is longer than one character after trimming.
			// Otherwise the event ends at its start, so it has zero length.
			boolean b = endTime.trim().length() > 1;
			to = (b ? CalendarUtils.AFterAddingTheTime(sdate, endTime) : startDate).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The call returns the new calendar event id, and a value above 0 means the event was
		// created.
		long eventID = CalendarUtils.pushAppointmentsToCalender(AddOrRemoveReminder.this, getContentResolver(), mSubject, mDesc, mLocation, from, to);

		if (eventID > 0) {
			// The new id is kept in the static field so that later launches see the event.
			calendarId = String.valueOf(eventID);
			isReminderAdded = CalendarUtils.addReminder(getContentResolver(), reminder_minutes, String.valueOf(eventID));


			DatabaseHandler dbhandler = new DatabaseHandler(getApplicationContext(), null);
			String temp = dbhandler.getCalendarIdByEventId(mId, TYPE_AGENDA, SelectedEventModel.getConfId(), "");
			// An empty or "0" stored id means no mapping row exists yet, so a row is inserted;
			// otherwise the existing row is updated to the new id.
			if (!(temp.trim().length() > 0) || temp.equals("0")) {
				long res = dbhandler.insertDeviceCalendar(String.valueOf(eventID), mId, SelectedEventModel.getConfId(), TYPE_AGENDA,"");
				if (res > 0) {
					Utils.showToast(AddOrRemoveReminder.this, "Reminder Added successfully.");
					goBacktoPrevScreen(true);
				}
			} else {
				int res = dbhandler.updateDeviceCalendarByEventId(String.valueOf(eventID), mId, TYPE_AGENDA, SelectedEventModel.getConfId());
				if (res > 0) {
					Utils.showToast(AddOrRemoveReminder.this, "Reminder Added successfully.");
					goBacktoPrevScreen(true);
				}
			}
		}
		goBacktoPrevScreen(false);
	}

	// finishing activity with the result code.
	void goBacktoPrevScreen(boolean response) {
		// true becomes RESULT_OK and false becomes RESULT_CANCELED for the calling screen.
		if (response)
			setResult(RESULT_OK);
		else setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onBackPressed() {
		goBacktoPrevScreen(false);
	}

	/**
	 * This adapter shows one bold text row per entry in mReminders, with both icons hidden.
	 */
	private class ReminderViewadapter extends BaseAdapter {
		ViewHolder holder;
		private LayoutInflater mInflater;

		public ReminderViewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mReminders.size();
		}

		@Override
		public Object getItem(int position) {
			// The item returned is the position itself, not the label. The click handler reads
			// mReminders by position instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row inflates the layout and stores a ViewHolder in its tag, while a recycled
			// row reuses that holder.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listrow_offline, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.listname);
				holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
				holder.icon.setVisibility(View.GONE);
				holder.icon1 = (ImageView) convertView.findViewById(R.id.icon);
				holder.icon1.setVisibility(View.INVISIBLE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
			holder.text.setText(mReminders.get(position));


			return convertView;
		}

		class ViewHolder {
			TextView text;
			ImageView icon, icon1;
		}
	}
}
