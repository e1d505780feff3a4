/*
 * Shows one personal-agenda session in a full-screen activity and lets the user delete it or
 * toggle a calendar reminder for it. onCreate fills the screen from the static mySchedulesBo. The
 * "more" button opens a bottom sheet whose edit, delete and reminder options lead to an alert, to
 * showAlertForRemovePersonalAgenda, or to the WRITE_CALENDAR check. Reminder toggling runs through
 * checkCalendarPermissionEnabled and onRequestPermissionsResult, which share the request code 161
 * and meet in showDialogForAddOrRemoveReminder. Closing sets RESULT_CANCELED, while a successful
 * delete sets RESULT_OK.
 */
package com.alrira.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrira.BaseActivityForNoMenu;
import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AgendaMySchedules_BO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class PersonalAgendaDetailsDialog extends BaseActivityForNoMenu {

    /**
     * Request code for the calendar permission prompt started from the reminder option;
     * onRequestPermissionsResult and checkCalendarPermissionEnabled compare against it to decide
     * whether to toggle the reminder.
     */
    private final int PERMI_CAL_ADDREMINDER_MY_SCH = 161;
    /**
     * Must be assigned by the launching code before this activity starts, because onCreate and
     * every action read it without a null check; a null value throws inside onCreate's try block
     * and leaves the screen partly filled.
     */
    public static AgendaMySchedules_BO mySchedulesBo;
    /**
     * Recomputed each time the options sheet opens, and used only to choose the reminder label
     * text there.
     */
    private boolean isCalendarPermissionEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        try {
            setContentView(R.layout.personalagendadetails);
            // Stretches the window to the full screen size so the layout is not drawn as a small
            // dialog.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            TextView text = findViewById(R.id.jujamatitle);
            text.setTypeface(StaticData.typeface_regular);
            text.setText(StringsModel.getValue(StringsModel.session_details_title));
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onBackPressed();


                }
            });
            TextView desctag = (TextView) findViewById(R.id.desctag);
            desctag.setTypeface(StaticData.typeface_bold);
            desctag.setText(StringsModel.getValue(StringsModel.about_session));
            TextView title = (TextView) findViewById(R.id.to);
            title.setTypeface(StaticData.typeface_bold);
            TextView date_week = (TextView) findViewById(R.id.subject);
            TextView time = (TextView) findViewById(R.id.time);
            TextView location = (TextView) findViewById(R.id.location);
            TextView desc = (TextView) findViewById(R.id.desc);
            date_week.setTypeface(StaticData.typeface_regular);
            time.setTypeface(StaticData.typeface_regular);
            location.setTypeface(StaticData.typeface_regular);
            desc.setTypeface(StaticData.typeface_regular);
            title.setText(mySchedulesBo.getEventTitle());

            String date = "<b>" + StringsModel.getStrings().optString(StringsModel.date_colon) + " </b>" + Utils.getLocalizedDayAndMonthFullName(mySchedulesBo.getFormatedDate());
            date_week.setText(Utils.convertHTMLTEXT(date));
            time.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.time_colon) + " </b>" + mySchedulesBo.getSlotTime()));
            // A location made only of whitespace counts as empty, and the whole location line is
            // hidden instead of showing a bare label.
            if (mySchedulesBo.getLocation().trim().length() == 0) {
                location.setVisibility(View.GONE);
            } else {
                location.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_location) + " </b>" + mySchedulesBo.getLocation()));
            }
            if (mySchedulesBo.getDescription().trim().length() > 0) {
                desc.setText(Utils.convertHTMLDescriptions(mySchedulesBo.getDescription()));
                // Makes links in the HTML-converted description respond to taps; without it they
                // would render but do nothing.
                desc.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // An empty or blank description shows the localized no-data text instead.
                desc.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            }

            findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final BottomSheetDialog dialog = new BottomSheetDialog(PersonalAgendaDetailsDialog.this);
                    dialog.setContentView(R.layout.people_options);
                    TextView nameTextView = dialog.findViewById(R.id.dialogTitleView);
                    // The title is passed through convertHTMLTEXT once, so decoded entities stay
                    // as text.
                    nameTextView.setText(Utils.convertHTMLTEXT(mySchedulesBo.getEventTitle()));
                    nameTextView.setTypeface(StaticData.typeface_bold);


                    TextView editTextView = dialog.findViewById(R.id.requestMetting);

                    TextView deleteview = dialog.findViewById(R.id.sendMessage);
                    TextView addfav = dialog.findViewById(R.id.fav);
                    addfav.setVisibility(View.GONE);
                    TextView setreminder = dialog.findViewById(R.id.follow);
                    View addtonote = dialog.findViewById(R.id.note);
                    addtonote.setVisibility(View.GONE);
                    View recommend = dialog.findViewById(R.id.likeView);

                    recommend.setVisibility(View.GONE);
                    editTextView.setVisibility(View.GONE);


                    // Edit and delete both end up visible, while favourite, note and recommend
                    // stay hidden.
                    editTextView.setVisibility(View.VISIBLE);
                    deleteview.setVisibility(View.VISIBLE);


                    editTextView.setText(StringsModel.getStrings().optString(StringsModel.edit));
                    editTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_personal_agenda, 0, 0, 0);
                    deleteview.setText(StringsModel.getStrings().optString(StringsModel.delete));
                    deleteview.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete_personalagenda, 0, 0, 0);


                    // Without Marshmallow-style runtime permissions, calendar access is treated as
                    // granted, so the plain set-reminder label is used.
                    if (Utils.hasMarshmallow()) {
                        if (ContextCompat.checkSelfPermission(PersonalAgendaDetailsDialog.this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                            isCalendarPermissionEnabled = true;

                        } else {
                            isCalendarPermissionEnabled = false;
                        }

                    } else {
                        isCalendarPermissionEnabled = true;
                    }

                    setreminder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reminder, 0, 0, 0);
                    // Looks up an existing reminder for this meeting id and schedule type (last
                    // flag false). If one exists the label offers removal, whatever the permission
                    // state.
                    if (new AddOrRemoveCalUtils(PersonalAgendaDetailsDialog.this, mySchedulesBo.getMeetingId(), Utils.getScheduleType(mySchedulesBo.getMeetingCategory()), false).isReminderExists()) {
                        setreminder.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_reminder));
                    } else {
                        if (isCalendarPermissionEnabled) {
                            setreminder.setText(StringsModel.getStrings().optString(StringsModel.agenda_set_reminder));

                        } else {
                            // Without permission, the set-reminder text gets the localized
                            // permission-denied message appended in red italics.
                            setreminder.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.agenda_set_reminder) + "<font color=#B40431>" + " <i>" + StringsModel.getStrings().optString(StringsModel.cal_permission_denied_msg) + "</i></font>"));

                        }


                    }

                    editTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Editing is never performed here: the option only explains why. The
                            // hard-coded English text is used when the localized string is empty.
                            Utils.showAlertDialog(PersonalAgendaDetailsDialog.this,StringsModel.getValue(StringsModel.alert_CanEditFromSchedule_off).length()>0? StringsModel.getValue(StringsModel.alert_CanEditFromSchedule_off):
                            "This item cannot be edited from your personal schedule as it is assigned by your conference organizer.");
                        }
                    });
                    deleteview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            showAlertForRemovePersonalAgenda();


                        }
                    });
                    setreminder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // On Marshmallow and later the toggle goes through the permission
                            // check, which may prompt and then continue in
                            // onRequestPermissionsResult. Otherwise it toggles at once.
                            if (Utils.hasMarshmallow()) {
                                try {
                                    checkCalendarPermissionEnabled(PERMI_CAL_ADDREMINDER_MY_SCH);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                showDialogForAddOrRemoveReminder();
                            }

                        }
                    });

                    dialog.show();
                    new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));


                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * If WRITE_CALENDAR is missing, asks for both write and read calendar access, and the flow
     * resumes in onRequestPermissionsResult. If it is already granted, sets the flag and, for the
     * my-schedule request code only, toggles the reminder straight away.
     */
    void checkCalendarPermissionEnabled(int requestCode) {
        try {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_CALENDAR,
                                Manifest.permission.READ_CALENDAR}, requestCode);

            } else {
                isCalendarPermissionEnabled = true;
                if (requestCode == PERMI_CAL_ADDREMINDER_MY_SCH) {

                    showDialogForAddOrRemoveReminder();
                }
            }
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // Only grantResults[0] is checked; it matches WRITE_CALENDAR, the first permission in the
        // requested array.
        if (requestCode == PERMI_CAL_ADDREMINDER_MY_SCH) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDialogForAddOrRemoveReminder();;
            } else {
                Utils.checkAndShowPermissionDeniedAlert(PersonalAgendaDetailsDialog.this, Manifest.permission.WRITE_CALENDAR);
            }
        }

    }

    void showAlertForRemovePersonalAgenda() {
        // Deletion is allowed only when the flag equals exactly 1. Any other value shows the
        // localized not-removable alert and sends no request.
        if (mySchedulesBo.getCanRemoveFromSchedule() == 1) {
            if (NetworkCheck.CheckNetwork(PersonalAgendaDetailsDialog.this)) {
                // Expects getSlotTime as "start-end" with a hyphen; the text on each side becomes
                // one slot, and index 1 throws if no hyphen is present.
                String startslot = mySchedulesBo.getSlotTime().trim().split("-")[0].trim();
                String endslot = mySchedulesBo.getSlotTime().trim().toString().split("-")[1].trim();
                // pad single-digit hours to two digits
                if (startslot.contains(":")) {
                    String hrs = startslot.split(":")[0];
                    if (hrs.trim().length() == 1) {
                        hrs = "0" + hrs;
                        startslot = hrs + ":" + startslot.split(":")[1];
                    }
                }
                if (endslot.contains(":")) {

                    String hrs = endslot.split(":")[0];
                    if (hrs.trim().length() == 1) {
                        hrs = "0" + hrs;
                        endslot = hrs + ":" + endslot.split(":")[1];
                    }
                }
                // Inserts a space after the first five characters, e.g. "9:00AM" padded to
                // "09:00AM" becomes "09:00 AM". Each slot needs at least five characters here.
                startslot = startslot.substring(0, 5) + " " + startslot.substring(5);
                endslot = endslot.substring(0, 5) + " " + endslot.substring(5);
                // Sends the "delete" action with the reformatted slots. The response is always
                // shown as a toast. Only a response containing "success", in any case, sets
                // RESULT_OK and closes the screen.
                AgendaMethods.callManagePersonalAgenda(PersonalAgendaDetailsDialog.this, mySchedulesBo.getMeetingId(), mySchedulesBo.getMeetingDate(), startslot, endslot, mySchedulesBo.getSubject(), mySchedulesBo.getLocation(), mySchedulesBo.getDescription(), "delete", new AsyncDoneListener() {
                    @Override
                    public void onComplete(String strRes) {
                        Utils.showToast(PersonalAgendaDetailsDialog.this, strRes);
                        if (strRes.toLowerCase().contains("success")) {

                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                });
            } else {
                // Offline, nothing is sent and the network alert is shown.
                Utils.showNetworkOfFAlert(PersonalAgendaDetailsDialog.this);
            }
        } else {
            Utils.showAlertDialog(PersonalAgendaDetailsDialog.this, StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));
        }
    }


    void showDialogForAddOrRemoveReminder() {

        // The final flag is true here, unlike the read-only existence check in the options sheet.
        // The call removes the reminder if one exists and otherwise adds one from mySchedulesBo.
        AddOrRemoveCalUtils addOrRemoveCal = new AddOrRemoveCalUtils(PersonalAgendaDetailsDialog.this, mySchedulesBo.getMeetingId(), Utils.getScheduleType(mySchedulesBo.getMeetingCategory()), true);
        addOrRemoveCal.removeReminderIfExistsElseAdd(mySchedulesBo);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Marks the result as cancelled, so only the successful delete path reports RESULT_OK.
        this.setResult(Activity.RESULT_CANCELED);
        finish();

    }
}
