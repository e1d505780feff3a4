/*
 * Keeps device calendar events and their reminders in step with the app's meetings, programs and
 * agenda items, using a local table that maps an item id, a type key and the login conference id
 * to a calendar event id. Every operation that touches the calendar reads that mapping through
 * DatabaseHandler and, before updating or deleting, checks through CalendarUtils that the mapped
 * event is still present. Single-item methods use the mId and type given to the four-argument
 * constructor, while the two sync methods read ids from each list item and set type themselves.
 * The calEventId and type fields are rewritten by most calls, so after a call they reflect only
 * its last lookup.
 */
package com.alrira.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.alrira.bo.AgendaMySchedules_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.MeetingBO;
import com.alrira.db.DatabaseHandler;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AddOrRemoveCalUtils {
    private Context context;
    /**
     * Item id used as the mapping key; only the four-argument constructor sets it, so it stays
     * null for instances built with the one-argument constructor.
     */
    private String mId;
    /**
     * Type key of the mapping row, one of the constants below or a value from
     * Utils.getScheduleType; the sync methods and the AgendaMySchedules_BO overload overwrite it,
     * and the new value stays for later calls on the same instance.
     */
    private String type;
    /**
     * Calendar event id from the latest mapping lookup or calendar insert; each method assigns it
     * before reading it.
     */
    private String calEventId;
    /**
     * Reminder offset text read once at construction and passed to addReminder by the two sync
     * methods; the single-item add path reads the same key again at call time instead.
     */
    private String minutes;
    /**
     * Gates the toasts of the single-item methods; the sync methods show their result toast
     * whatever this holds.
     */
    private boolean isShowAlerts;

    /**
     * Type keys stored with each mapping row; PROGRAM also selects its own add and remove toast
     * text.
     */
    public final static String MEETING = "Meeting";
    public final static String PROGRAM = "Program";
    public final static String AGENDA = "Agenda";
    public final static String PERSONAL_AGENDA = "PersonalAgenda";

    /**
     * Suits the sync methods, which take ids from each item and set type, leaving mId and type
     * unset.
     */
    public AddOrRemoveCalUtils(Context context) {
        this.context = context;
        minutes = StringsModel.getValue(StringsModel.ten_min_before);
    }

    public AddOrRemoveCalUtils(Context context, String mId, String type, boolean isShowAlerts) {
        this.context = context;
        this.mId = mId;
        this.type = type;
        this.isShowAlerts = isShowAlerts;
        minutes = StringsModel.getValue(StringsModel.ten_min_before);
    }

    /**
     * Works out the slot and date for a meeting, preferring non-empty values from a reschedule
     * pop-up over the bean's own, then hands the split slot to the core add-or-update method. A
     * null pop-up argument throws here and is swallowed by the outer catch, so nothing is added.
     */
    public void addOrUpdateToCalenderAndReminder(MeetingBO meetingBo, String dateFromReschedulePopUp, String slotFromReschedulePopUp) {
        try {
            String mSlot = "";
            String mDate = "";
            Date fmtDate = null;
            if (slotFromReschedulePopUp.length() > 0) {
                mSlot = slotFromReschedulePopUp;
            } else {
                mSlot = meetingBo.getSlot();
            }
            if (dateFromReschedulePopUp.length() > 0) {
                mDate = dateFromReschedulePopUp;
            } else {
                mDate = meetingBo.getConvertedDate();
            }
            // The date is tried as yyyy-MM-dd first; a value in MM/dd/yyyy form throws
            // ParseException there and is parsed again with the second pattern, and a failure of
            // both reaches the outer catch.
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                fmtDate = simpleDateFormat.parse(mDate);
            } catch (ParseException e) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                fmtDate = simpleDateFormat.parse(mDate);
            }
            if (fmtDate == null) return;

            // The slot is split on "-": "09:00-10:30" gives start "09:00" and end "10:30", while
            // "09:00" or "09:00-" gives one part, so the end is passed as empty.
            if (mSlot.split("-").length > 1) {
                // With a start and an end, the summary is subject, newline, description; with one
                // part only the description is used.
                addOrUpdateToCalenderAndReminder(mSlot.split("-")[0], mSlot.split("-")[1], fmtDate, meetingBo.getEventTitle(), meetingBo.getSubject() + "\n" + meetingBo.getDesc(), meetingBo.getLocation());
            } else {
                addOrUpdateToCalenderAndReminder(mSlot.split("-")[0], "", fmtDate, meetingBo.getEventTitle(), meetingBo.getDesc(), meetingBo.getLocation());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits a slot string the same way as above and forwards to the core method; the return value
     * of the core method is dropped.
     */
    public void addOrUpdateToCalenderAndReminder(String mSlot, Date fmtDate, String eventTitle, String summary, String location) {
        if (mSlot.split("-").length > 1) {
            addOrUpdateToCalenderAndReminder(mSlot.split("-")[0], mSlot.split("-")[1], fmtDate, eventTitle, summary, location);
        } else {
            addOrUpdateToCalenderAndReminder(mSlot.split("-")[0], "", fmtDate, eventTitle, summary, location);
        }
    }

    /**
     * Creates or updates the calendar event for mId and type, records its id in the mapping table
     * and replaces its reminders with one reminder, returning whether that reminder was added.
     */
    public boolean addOrUpdateToCalenderAndReminder(String startTime, String endTime, Date fmtDate, String eventTitle, String summary, String location) {
        boolean isReminderAdded = false;
        // On Marshmallow and later the calendar permission is granted at runtime, so without it
        // the method returns false before touching the database or calendar.
        if (Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return isReminderAdded;
        }
        DatabaseHandler db = new DatabaseHandler(context, null);
        // Looks up the stored calendar id for this item, type and conference; the last argument is
        // passed as an empty string.
        calEventId = db.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
        try {
            long begin = 0;
            long end = 0;
            if (startTime != null && startTime.length() > 0)
                begin = CalendarUtils.AFterAddingTheTime(fmtDate, startTime).getTime();
            // With no end time the event gets zero length, and with an empty start time begin
            // stays 0, so both ends sit at 0.
            end = begin;
            if (endTime != null && endTime.length() > 0)
                end = CalendarUtils.AFterAddingTheTime(fmtDate, endTime).getTime();

            // A stored id is reused only if its event still exists; an empty id, or one whose
            // event is gone, falls through to creating a new event.
            if (calEventId != null && calEventId.length() > 0 && CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {
                CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(), eventTitle, summary, location, begin, end, calEventId);
            } else {
                // The create overload returns the new event id; only a value above 0 replaces
                // calEventId and triggers the tracking call, so the tracking call is made only for
                // new events.
                long eventId = CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(), eventTitle, summary, location, begin, end);
                if (eventId > 0) {
                    calEventId = String.valueOf(eventId);
                    TrackMobileUserMethods.callInsertTrackViewer(context, mId, "AddedToCalendar ", "Insert", false, null);
                }
            }
            // Runs after both branches, so the mapping row is written on updates as well as on new
            // inserts.
            db.insertDeviceCalendar(calEventId, mId, UservaluesModel.getLoginUserValues().getFkConferenceId(), type, "");
            // Existing reminders are cleared first so repeated calls replace the reminder instead
            // of adding another one.
            if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0) {
                CalendarUtils.deleteAllReminderOfEvent(context.getContentResolver(), calEventId);
            }
            isReminderAdded = CalendarUtils.addReminder(context.getContentResolver(), StringsModel.getValue(StringsModel.ten_min_before), calEventId, context);
            // For PROGRAM the toast shows whether or not the reminder was added, falling back to
            // built-in text when the string key is empty; other types show a toast only when the
            // reminder was added.
            if(type.equals(PROGRAM) && isShowAlerts) {
                Utils.showToast(context, StringsModel.getValue(StringsModel.alert_program_added_to_cal).length() > 0 ?  StringsModel.getValue(StringsModel.alert_program_added_to_cal) : "Program added to device calendar successfully.");
            } else if (isReminderAdded && isShowAlerts) {
                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.reminder_added_msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isReminderAdded;
    }


    /**
     * Deletes only the reminders of the mapped event, keeping the event and its mapping row;
     * nothing happens when no id is stored or the event is gone.
     */
    public void removeOnlyReminder() {
        if (Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        DatabaseHandler db = new DatabaseHandler(context, null);
        calEventId = db.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
        if (calEventId != null && calEventId.length() > 0 && CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {
            int deleteReminder = CalendarUtils.deleteAllReminderOfEvent(context.getContentResolver(), calEventId);
            // The toast is chosen by the number of reminders deleted, so an event without
            // reminders reports the error text.
            if (isShowAlerts) {
                if (deleteReminder > 0) {
                    Utils.showToast(context, StringsModel.getValue(StringsModel.reminder_deleted_msg));
                } else {
                    Utils.showToast(context, StringsModel.getValue(StringsModel.reminder_deleted_error));
                }
            }
        }
    }

    /**
     * True only when a stored id exists, its event is present and it has at least one reminder; it
     * returns false without the permission.
     */
    public boolean isReminderExists() {
        boolean isReminderExists = false;
        if (Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return isReminderExists;
        }
        DatabaseHandler db = new DatabaseHandler(context, null);
        calEventId = db.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
        if (calEventId != null && calEventId.length() > 0) {
            if (CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {
                if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0) {
                    isReminderExists = true;
                }
            }
        }
        return isReminderExists;
    }

    /**
     * Like isReminderExists but needs only the event, with or without reminders.
     */
    public boolean isEventExists() {
        boolean isEventExists = false;
        if (Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return isEventExists;
        }
        DatabaseHandler db = new DatabaseHandler(context, null);
        calEventId = db.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
        if (calEventId != null && calEventId.length() > 0) {
            if (CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {
                isEventExists = true;
            }
        }
        return isEventExists;
    }


    /**
     * Deletes the mapped event and its reminders from the calendar, then deletes the mapping row.
     */
    public void removeFromCalendar() {
        if (Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        DatabaseHandler db = new DatabaseHandler(context, null);
        calEventId = db.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
        if (calEventId != null && calEventId.length() > 0 && CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {
            // Reminders are deleted before the event they belong to.
            if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0) {
                CalendarUtils.deleteAllReminderOfEvent(context.getContentResolver(), calEventId);
            }
            // The stored id is parsed to long for the delete call, and a toast follows only when
            // at least one row was deleted and alerts are on.
            int deleteStatus = CalendarUtils.deleteEventFromCalendar(context.getContentResolver(), Long.parseLong(calEventId));
            if (deleteStatus > 0 && isShowAlerts) {
                if(type.equals(PROGRAM))
                    Utils.showToast(context, StringsModel.getValue(StringsModel.alert_program_removed_from_cal).length() > 0 ? StringsModel.getValue(StringsModel.alert_program_removed_from_cal) : "Program removed from device calendar successfully.");
                else
                    Utils.showToast(context, StringsModel.getValue(StringsModel.reminder_deleted_msg));
            }
        }
        // Runs even when no event was found, so a mapping whose event is gone is still cleared.
        db.deleteDeviceCalendarByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId());
    }


    /**
     * If reminderExist Means Remove the reminder..
     * Else Means add the reminder ...
     */
    public void removeReminderIfExistsElseAdd(Agenda_BO eBean) {
        // Toggles the reminder for an agenda item: it removes it when one exists, otherwise it
        // adds the event with a reminder.
        if (Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        DatabaseHandler db = new DatabaseHandler(context, null);
        calEventId = db.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
        boolean isReminderExists = false;
        if (calEventId != null && calEventId.length() > 0) {
            if (CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {
                if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0) {
                    isReminderExists = true;
                }
            }
        }
        if (isReminderExists) {
            // Items in the schedule or its queue keep their calendar event and lose only the
            // reminder; any other item has its whole event removed.
            if(eBean.isAddedSchedule() || eBean.isAddedtoScheduleQueue()) {
                removeOnlyReminder();
            } else {
                removeFromCalendar();
            }
        } else {
            try {
                // Agenda dates are read only as MM/dd/yyyy, and a parse failure just prints the
                // stack trace, so nothing is added.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                Date fmtDate = simpleDateFormat.parse(eBean.getDate());
                addOrUpdateToCalenderAndReminder(eBean.getStartTime(), eBean.getEndTime(), fmtDate, eBean.getTitle(), eBean.getSummary(), eBean.getLocation());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * If reminderExist Means Remove the reminder..
     * Else Means add the reminder ...
     */
    public void removeReminderIfExistsElseAdd(AgendaMySchedules_BO myScheduleBo) {
        if (Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Same toggle for a my-schedule entry, except that an existing reminder is always removed
        // alone and the event is kept.
        String mCat = myScheduleBo.getMeetingCategory();
        // The type now comes from the entry's category and stays in the field for later calls; mId
        // still comes from the constructor.
        type = Utils.getScheduleType(mCat);
        DatabaseHandler db = new DatabaseHandler(context, null);
        calEventId = db.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
        boolean isReminderExists = false;
        if (calEventId != null && calEventId.length() > 0) {
            if (CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {
                if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0) {
                    isReminderExists = true;
                }
            }
        }
        if (isReminderExists) {
            removeOnlyReminder();
        } else {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                Date fmtDate = simpleDateFormat.parse(myScheduleBo.getMeetingDate());
                // The slot goes through the splitting overload, and the entry's description serves
                // as the event summary.
                addOrUpdateToCalenderAndReminder(myScheduleBo.getSlotTime(), fmtDate, myScheduleBo.getEventTitle(), myScheduleBo.getDescription(), myScheduleBo.getLocation());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * This method will add the all events to device calendar and set the reminder ...
     */
    public void syncMyschedule(ArrayList<AgendaMySchedules_BO> myscheduleLs) {
        // The context is cast to Activity for the progress bar, so this method needs an Activity
        // context.
        Utils.showProgessBar((Activity) context, true);
        DatabaseHandler db = new DatabaseHandler(context, null);
        String endTime = null;
        Date fmtDate = null;
        long begin = 0;
        ArrayList<Integer> scheduleExportedIndexLs = new ArrayList<>();
        // Each entry is keyed by its own meeting id and category type rather than mId, and creates
        // or updates its event and reminder like the core method.
        for (int i = 0; i < myscheduleLs.size(); i++) {
            String mCat = myscheduleLs.get(i).getMeetingCategory();
            type = Utils.getScheduleType(mCat);
            calEventId = db.getCalendarIdByEventId(myscheduleLs.get(i).getMeetingId(), type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
            // begin and endTime are reset each pass so one entry's times never carry into the
            // next.
            begin = 0;
            endTime = null;
            try {
                // A date that does not parse as MM/dd/yyyy throws ParseException, which skips only
                // this entry and lets the loop go on.
                fmtDate = new SimpleDateFormat("MM/dd/yyyy").parse(myscheduleLs.get(i).getMeetingDate());
                String startTime = null;
                if (myscheduleLs.get(i).getSlotTime().split("-").length > 1) {
                    startTime = myscheduleLs.get(i).getSlotTime().split("-")[0];
                    endTime = myscheduleLs.get(i).getSlotTime().split("-")[1];
                } else {
                    startTime = myscheduleLs.get(i).getSlotTime().split("-")[0];
                    endTime = null;

                }
                if (startTime != null && startTime.length() > 0)
                    begin = CalendarUtils.AFterAddingTheTime(fmtDate, startTime).getTime();
                long end = begin;
                if (endTime != null && endTime.length() > 0)
                    end = CalendarUtils.AFterAddingTheTime(fmtDate, endTime).getTime();

                // An existing, still-present event is updated in place and does not count as
                // exported.
                if (calEventId != null && calEventId.length() > 0 && CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {
                    CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(), myscheduleLs.get(i).getEventTitle(), myscheduleLs.get(i).getDescription(), myscheduleLs.get(i).getLocation(), begin, end, calEventId);
                } else {
                    long eventID = CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(), myscheduleLs.get(i).getEventTitle(), myscheduleLs.get(i).getDescription(), myscheduleLs.get(i).getLocation(), begin, end);
                    // The index is recorded whenever the create branch runs, and a mapping row is
                    // written only for an id above 0.
                    scheduleExportedIndexLs.add(i);
                    if (eventID > 0) {
                        calEventId = String.valueOf(eventID);
                        db.insertDeviceCalendar(String.valueOf(eventID), myscheduleLs.get(i).getMeetingId(), UservaluesModel.getLoginUserValues().getFkConferenceId(), type, "");
                    }
                }
                // Reminders are cleared and then one reminder with the stored offset is added, on
                // both update and create.
                if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0) {
                    CalendarUtils.deleteAllReminderOfEvent(context.getContentResolver(), calEventId);
                }
                CalendarUtils.addReminder(context.getContentResolver(), minutes, calEventId, context);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // If any entry went through the create branch, the method shows the success toast, logs
        // the export for the login user and sends a gamification track; otherwise it shows the
        // "already added" toast.
        if (scheduleExportedIndexLs.size() > 0) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_event_export_success));
            TrackMobileUserMethods.callInsertTrackViewer(context, UservaluesModel.getLoginUserValues().getUserId(), "ExportToCalendar", "Insert", null);
            GamificationMethods.callManageGamificationTrack(context, "exportpersonalschedule", "0");
        } else {
            Utils.showToast(context, StringsModel.getValue(StringsModel.alert_schedule_already_added_cal));
        }
        // The progress bar is hidden only after the loop and toasts finish.
        Utils.showProgessBar((Activity) context, false);
    }


    /**
     * This method will add confirmed meetings to device calendar and set the reminder ...
     */
    public void syncConfirmedMeetings(ArrayList<MeetingBO> myscheduleLs) {
        // Same flow as syncMyschedule for confirmed meetings, with no progress bar and no tracking
        // calls.
        DatabaseHandler db = new DatabaseHandler(context, null);
        String endTime = null;
        Date fmtDate = null;
        long begin = 0;
        ArrayList<Integer> scheduleExportedIndexLs = new ArrayList<>();
        // All meetings share the MEETING type key, so type is set once before the loop.
        type = MEETING;
        for (int i = 0; i < myscheduleLs.size(); i++) {
            calEventId = db.getCalendarIdByEventId(myscheduleLs.get(i).getMeetingId(), type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
            begin = 0;
            endTime = null;
            try {
                // Meeting dates are read only as yyyy-MM-dd, without the MM/dd/yyyy fallback used
                // by the single-meeting method.
                fmtDate = new SimpleDateFormat("yyyy-MM-dd").parse(myscheduleLs.get(i).getConvertedDate());
                String startTime = null;
                if (myscheduleLs.get(i).getSlot().split("-").length > 1) {
                    startTime = myscheduleLs.get(i).getSlot().split("-")[0];
                    endTime = myscheduleLs.get(i).getSlot().split("-")[1];
                } else {
                    startTime = myscheduleLs.get(i).getSlot().split("-")[0];
                    endTime = null;

                }
                if (startTime != null && startTime.length() > 0)
                    begin = CalendarUtils.AFterAddingTheTime(fmtDate, startTime).getTime();
                long end = begin;
                if (endTime != null && endTime.length() > 0)
                    end = CalendarUtils.AFterAddingTheTime(fmtDate, endTime).getTime();

                if (calEventId != null && calEventId.length() > 0 && CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {
                    // The summary joins subject and description with a newline, as the
                    // single-meeting path does when the slot has an end time.
                    CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(), myscheduleLs.get(i).getEventTitle(), myscheduleLs.get(i).getSubject() + "\n" + myscheduleLs.get(i).getDesc(), myscheduleLs.get(i).getLocation(), begin, end, calEventId);
                } else {
                    long eventID = CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(), myscheduleLs.get(i).getEventTitle(), myscheduleLs.get(i).getSubject() + "\n" + myscheduleLs.get(i).getDesc(), myscheduleLs.get(i).getLocation(), begin, end);
                    scheduleExportedIndexLs.add(i);
                    if (eventID > 0) {
                        calEventId = String.valueOf(eventID);
                        db.insertDeviceCalendar(String.valueOf(eventID), myscheduleLs.get(i).getMeetingId(), UservaluesModel.getLoginUserValues().getFkConferenceId(), type, "");
                    }
                }
                if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0) {
                    CalendarUtils.deleteAllReminderOfEvent(context.getContentResolver(), calEventId);
                }
                CalendarUtils.addReminder(context.getContentResolver(), minutes, calEventId, context);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The toast reports export when at least one meeting needed a new event, otherwise that
        // all were already in the calendar.
        if (scheduleExportedIndexLs.size() > 0) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_meetings_exported));
        } else {
            Utils.showToast(context, StringsModel.getValue(StringsModel.alert_meetings_already_added_to_cal));
        }
    }


}
