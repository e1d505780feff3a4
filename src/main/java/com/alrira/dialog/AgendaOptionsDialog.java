/*
 * Builds a bottom-sheet menu of actions for one agenda session and wires each action to an
 * endpoint call, a confirmation alert or a callback on the listener. getInstance stores the
 * session, origin tag, context and listener in static fields that every later method reads, so it
 * must run before the fragment's view is created. onCreateView decides which rows to show and how
 * to label them from the build type, the session's status flags, the login user's values and the
 * app settings, then attaches the click handlers. Most handlers close the sheet and pass the work
 * to the listener or to endpoint helpers. Changed session state goes back to the caller through
 * listener callbacks such as onFav and onlike.
 */
package com.alrira.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrira.AddorRemoveSchedule;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Agenda_BO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AgendaOptionsListener;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import alrira.com.BuildConfig;
import alrira.com.R;

public class AgendaOptionsDialog extends BottomSheetDialogFragment {

    /**
     * Session shown in the sheet; it is static, so each getInstance call replaces it for every
     * instance, and the favorite and like handlers change this same object in place.
     */
    private static Agenda_BO agenda_BO;
    /**
     * Request code passed to AddToScheduleDialog when adding a session.
     */
    private final int REQUEST_ADDTO_CODE = 3333;
    /**
     * Request code used with startActivityForResult for both schedule and waitlist removal.
     */
    private final int REQUEST_REMOVEFROM_CODE = 5555;
    /**
     * Origin tag from getInstance, copied into AddorRemoveSchedule and AddToScheduleDialog so they
     * know which screen started the change.
     */
    private static String cmgfrm;
    private static AgendaOptionsListener listener;
    private final int GPLUS_SHARE = 101;
    /**
     * Context used by every alert, toast and endpoint call; getInstance sets it first, and
     * onAttach then replaces it with the host context.
     */
    private static Context context;
    /**
     * Set in onCreateView from the calendar lookup; it picks between the remove-reminder and
     * set-reminder labels.
     */
    private boolean isReminderAdded = false;
    /**
     * Filled by checkIsCalPermissionEnabled before the reminder label is built, and read only for
     * that label.
     */
    private boolean isCalendarPermissionEnabled = false;
    protected String minutes;


    /**
     * Keeps its arguments in static fields rather than a Bundle, and the returned fragment carries
     * no arguments of its own, so whichever values were stored last are the ones any instance
     * reads.
     */
    public static AgendaOptionsDialog getInstance(Context ctx , Agenda_BO bo  , String comingFrom, AgendaOptionsListener lis){
        agenda_BO = bo;
        listener = lis;
        cmgfrm = comingFrom;
        context = ctx;

        AgendaOptionsDialog  dialogFragment = new AgendaOptionsDialog();
        return dialogFragment;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
    }

    @Override
    public void onDetach() {
        // Clears the shared context only while it still holds this fragment's context, so
        // detaching does not erase a context that a newer getInstance or attach has already
        // stored.
        if (context == getContext()) {
            context = null;
        }
        super.onDetach();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.agenda_options, container, false);
        TextView dialogTitleView = v.findViewById(R.id.dialogTitleView);
        // The session title may hold HTML markup, so it is converted before display.
        dialogTitleView.setText(Utils.convertHTMLTEXT(agenda_BO.getTitle()));
        dialogTitleView.setTypeface(StaticData.typeface_bold);
        final TextView addtoschedule = v.findViewById(R.id.addtoschedule);
        final TextView addToCalender = v.findViewById(R.id.addToCalender);
        // The calendar, like and favorites rows start hidden, and no later step in this method
        // makes them visible again.
        addToCalender.setVisibility(View.GONE);
        final TextView reminder = v.findViewById(R.id.reminder);
        final TextView like = v.findViewById(R.id.like);
        like.setVisibility(View.GONE);
        final TextView checkin = v.findViewById(R.id.checkin);
        final TextView addtofavorites = v.findViewById(R.id.addToFav);
        addtofavorites.setVisibility(View.GONE);
        final TextView note = v.findViewById(R.id.note);
        final TextView share = v.findViewById(R.id.share);
        TextView tv_launch_virtual_session = v.findViewById(R.id.launch_virtual_session_btn);

        // Must run before the reminder label is chosen below, because that label depends on the
        // permission flag.
        checkIsCalPermissionEnabled();

        addtoschedule.setTypeface(StaticData.typeface_regular);
        addToCalender.setTypeface(StaticData.typeface_regular);
        reminder.setTypeface(StaticData.typeface_regular);
        like.setTypeface(StaticData.typeface_regular);
        checkin.setTypeface(StaticData.typeface_regular);
        addtofavorites.setTypeface(StaticData.typeface_regular);
        note.setTypeface(StaticData.typeface_regular);
        share.setTypeface(StaticData.typeface_regular);
        tv_launch_virtual_session.setTypeface(StaticData.typeface_regular);


        // The check-in row appears only when the conference preference allows session check-in.
        if (ConfPrefData.isAllowUsersToCheckinToSessions(context)) {
            checkin.setText(StringsModel.getStrings().optString(StringsModel.agenda_checkin));
            checkin.setVisibility(View.VISIBLE);
        } else {
            checkin.setVisibility(View.GONE);
        }
        note.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_note));
        share.setText(StringsModel.getStrings().optString(StringsModel.agenda_share_twitter));


        // For non-public sessions in this build type, the schedule row becomes an accept or
        // join-waitlist action and the reminder row becomes a decline action.
        if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !agenda_BO.isPublic()) {
            addtoschedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confirm_meeting, 0, 0, 0);
            reminder.setText(StringsModel.getValue(StringsModel.decline));
            reminder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decline_meeting, 0, 0, 0);
            // The comparison ignores case, so "over" and "OVER" both give the join-waitlist label;
            // any other value gives accept.
            if (agenda_BO.getCapacityStatus().equalsIgnoreCase("over")) {
                addtoschedule.setText(StringsModel.getValue(StringsModel.join_wait_list));
            } else {
                addtoschedule.setText(StringsModel.getValue(StringsModel.accept));
            }
            // Registered and Waitlist hide the accept row and show decline; Declined shows accept
            // only; any other status shows both rows.
            if (agenda_BO.getStatus().equals("Registered")) {
                reminder.setVisibility(View.VISIBLE);
                addtoschedule.setVisibility(View.GONE);
            } else if (agenda_BO.getStatus().equals("Waitlist")) {
                addtoschedule.setVisibility(View.GONE);
                reminder.setVisibility(View.VISIBLE);
            } else {
                addtoschedule.setVisibility(View.VISIBLE);
                if (agenda_BO.getStatus().equals("Declined")) {
                    reminder.setVisibility(View.GONE);
                } else {
                    reminder.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Sessions already on the schedule get a remove label and icon, and their reminder row
            // is hidden.
            if (agenda_BO.isAddedSchedule()) {
                // When registration is required and the session is virtual or has a stream
                // location, the removal is labeled as unregistering instead.
                if (UservaluesModel.getLoginUserValues().IsRegistrationRequired && (agenda_BO.getVirtualSessionId() > 0 || Utils.isZoomMeeting(agenda_BO.getLocationMap()))) {
                    addtoschedule.setText(R.string.unregister);
                } else {
                    addtoschedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule));
                }
                addtoschedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete_personalagenda, 0, 0, 0);
                reminder.setVisibility(View.GONE);

            } else if (agenda_BO.isAddedtoScheduleQueue()) {
                addtoschedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule_waitlist));

                addtoschedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete_personalagenda, 0, 0, 0);
            } else {
                // Sessions not yet added show register, register-for-stream or plain add, in that
                // order of checks: a virtual session id above zero wins over a stream location.
                if (UservaluesModel.getLoginUserValues().IsRegistrationRequired) {
                    if (agenda_BO.getVirtualSessionId() > 0) {
                        addtoschedule.setText(getString(R.string.register));
                        addtoschedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.side_register, 0, 0, 0);
                    } else if (Utils.isZoomMeeting(agenda_BO.getLocationMap())) {
                        addtoschedule.setText(getString(R.string.register_stream));
                        addtoschedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.side_register, 0, 0, 0);
                    } else {
                        addtoschedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_to_schedule));
                        addtoschedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_personal_agenda, 0, 0, 0);
                    }
                } else {
                    addtoschedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_to_schedule));
                    addtoschedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_personal_agenda, 0, 0, 0);
                }
            }

            reminder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reminder, 0, 0, 0);
            // Looks for an existing reminder for this session id under the "Agenda" type; the
            // result decides whether the row offers removal or setting.
            AddOrRemoveCalUtils addOrRemoveCalUtils = new AddOrRemoveCalUtils(context, agenda_BO.getPkNewsAndEventsId(), "Agenda", false);
            isReminderAdded = addOrRemoveCalUtils.isReminderExists();
            if (isReminderAdded) {
                reminder.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_reminder));
            } else {
                if (isCalendarPermissionEnabled) {
                    reminder.setText(StringsModel.getStrings().optString(StringsModel.agenda_set_reminder));
                } else {
                    // Without calendar permission the set-reminder text gets the permission-denied
                    // message appended in red italics, built as HTML and rendered by
                    // Html.fromHtml.
                    String csReminderTxt = StringsModel.getStrings().optString(StringsModel.agenda_set_reminder) + "<font color=#B40431> <i>" + StringsModel.getStrings().optString(StringsModel.cal_permission_denied_msg) + "</i></font>";
                    reminder.setText(Html.fromHtml(csReminderTxt));
                }
            }


            // Both the schedule and reminder rows need app settings to exist, personal scheduling
            // to be enabled and the session to allow adding; if any of these fails, both rows are
            // hidden.
            if ((UservaluesModel.getAppSettings() != null
                    && UservaluesModel.getAppSettings().isAddToPersonalScheduleEnabled()
                    && agenda_BO.isCanAddToSchedule())) {
                if (agenda_BO.isAddedSchedule() || agenda_BO.isAddedtoScheduleQueue()) {
                    addtoschedule.setVisibility(View.VISIBLE);
                } else {
                    addtoschedule.setVisibility(View.VISIBLE);
                }
            } else {
                addtoschedule.setVisibility(View.GONE);
                reminder.setVisibility(View.GONE);
            }
        }


        // The favorite label and icon follow the session's current favorite flag.
        if(agenda_BO.isAddedToFav()){
            addtofavorites.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_favorites));
            addtofavorites.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
        }else{
            addtofavorites.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_to_favorites));
            addtofavorites.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
        }

        // When app settings are null, the favorites and notes rows keep whatever visibility they
        // already have.
        if (UservaluesModel.getAppSettings() != null) {
            if (!UservaluesModel.getAppSettings().isFavoritesEnabled()) {
                addtofavorites.setVisibility(View.GONE);
            }
        }

        // Launch button for virtual sessions and streams
        if (!Utils.canHideLunchVirtualStreamOrSessionButton(context) && UservaluesModel.getLoginUserValues().IsVirtualEvent &&
                (agenda_BO.getVirtualSessionId() > 0 || Utils.isZoomMeeting(agenda_BO.getLocationMap()) ||
                        (UservaluesModel.getLoginUserValues().isAllowMux && agenda_BO.getMuxPlaybackId() != null && agenda_BO.getMuxPlaybackId().length() > 0))) {
            // When registration is required, the launch row appears only for sessions on the
            // schedule whose status does not contain "past" in any case; a null status counts as
            // not past, while "Past Session" hides the row.
            if (UservaluesModel.getLoginUserValues().IsRegistrationRequired) {
                if (agenda_BO.isAddedSchedule() && (agenda_BO.getSessionStatus() == null || !agenda_BO.getSessionStatus().toLowerCase().contains("past"))) {
                    tv_launch_virtual_session.setVisibility(View.VISIBLE);
                } else {
                    tv_launch_virtual_session.setVisibility(View.GONE);
                }
            } else {
                tv_launch_virtual_session.setVisibility(View.VISIBLE);
            }
            // A virtual session id above zero gives the virtual-session icon and text; otherwise
            // the row is labeled as a stream.
            if (agenda_BO.getVirtualSessionId() > 0) {
                tv_launch_virtual_session.setCompoundDrawablesWithIntrinsicBounds(R.drawable.side_virtualsession, 0, 0, 0);
                tv_launch_virtual_session.setText(getString(R.string.launch_virtual_session));
            } else {
                tv_launch_virtual_session.setCompoundDrawablesWithIntrinsicBounds(R.drawable.side_videostream, 0, 0, 0);
                tv_launch_virtual_session.setText(getString(R.string.launch_virtual_stream));
            }
            tv_launch_virtual_session.setOnClickListener(view -> {
                // Asks the agenda endpoint to join the session, then closes the sheet.
                AgendaMethods.callJoinZoomMeetingOrWebinar(context, agenda_BO.getPkNewsAndEventsId(), agenda_BO, null);
                dismiss();
            });
        }

        if (UservaluesModel.getAppSettings() != null) {
            if (!UservaluesModel.getAppSettings().isNotesEnabled()) {
                note.setVisibility(View.GONE);
            }
        }

        // The share row is visible only in these two build types.
        if (BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) {
            share.setVisibility(View.VISIBLE);
        } else {
            share.setVisibility(View.GONE);
        }

        addtoschedule.setOnClickListener(view -> {
            // The sheet closes before any confirmation alert, so the alerts rely on the shared
            // context rather than on this fragment's view.
            dismiss();
            if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !agenda_BO.isPublic()) {
                if (listener != null) {
                    if (agenda_BO.getCapacityStatus().equalsIgnoreCase("over")) {
                        // Full sessions need confirmation before the listener adds the user to the
                        // waitlist; if the user declines, nothing happens.
                        final String alertMsg = "Session is currently at capacity - Would you like to join the Waitlist?";
                        MyAlertUtils.showConfirmationAlert(context, alertMsg, null, null, 0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                listener.addOrRemoveSchedule();
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });
                    } else {
                        listener.addOrRemoveSchedule();
                    }
                }
            } else {
                // Removing a registered virtual session that is already on the schedule first asks
                // for a yes or no confirmation.
                if(UservaluesModel.getLoginUserValues().IsRegistrationRequired && agenda_BO.getVirtualSessionId() > 0 && agenda_BO.isAddedSchedule()){
                    MyAlertUtils.showConfirmationAlert(context, getString(R.string.virtual_session_remove_msg), "Yes", "No", 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            if (listener != null) {
                                listener.addOrRemoveSchedule();
                            }
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });
                }else {
                    if (listener != null) {
                        listener.addOrRemoveSchedule();
                    }
                }
            }
        });

        reminder.setOnClickListener(view -> {
            dismiss();
            // In the special build this row means decline, so cancelling the registration is
            // confirmed first and then handled by the listener's reminder method.
            if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !agenda_BO.isPublic()) {
                final String alertMsg = "This action will cancel your registration for " + agenda_BO.getTitle() + ". Are you sure?";
                MyAlertUtils.showConfirmationAlert(context, alertMsg, null, null, 0, new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        if (listener != null) {
                            listener.addOrRemoveReminder();
                        }
                    }

                    @Override
                    public void negBtnClicked() {

                    }
                });
            } else {
                if (listener != null) {
                    listener.addOrRemoveReminder();
                }
            }
        });


        checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlertForCheckinorCheckOut();
            }
        });

        addtofavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlertForManageFavorites();

            }
        });
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Liking runs only when the profile visibility check returns false.
                if (!Utils.checkProfileVisibility(context)) {
                    likeOrUnlikeSession();
                }
            }
        });
        note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlertForAddNotes();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                // Sharing itself is left to the listener; the sheet only closes.
                if (listener != null) listener.onShareClicked();
            }
        });

        return v;
    }


    /**
     * Records a check-in time for the session when the network is available, otherwise shows the
     * offline alert; the sheet closes either way.
     */
    void showAlertForCheckinorCheckOut() {
        if (NetworkCheck.CheckNetwork(context)) {
            AgendaMethods.callInsertAgendaCheckInTime(context, agenda_BO.getPkNewsAndEventsId());
        } else {
            Utils.showNetworkOfFAlert(context);
        }
        dismiss();
    }


    /**
     * On Marshmallow and later, WRITE_CALENDAR is checked at runtime; older releases grant it at
     * install, so the permission is treated as present.
     */
    void checkIsCalPermissionEnabled(){
        if (Utils.hasMarshmallow()) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR)
                    == PackageManager.PERMISSION_GRANTED) {
                isCalendarPermissionEnabled = true;
            } else {
                isCalendarPermissionEnabled = false;
            }
        } else {
            isCalendarPermissionEnabled = true;
        }
    }



    /**
     * Picks one of three paths from the session state: confirm removal from the schedule, confirm
     * removal from the waitlist queue, or open AddToScheduleDialog to add the session.
     */
    void showAlertForAddorRemoveSchedule() {
        if (agenda_BO.isAddedSchedule()) {
            final String alertMsg = StringsModel.getStrings().optString(StringsModel.confirm_remove_schedule);
            MyAlertUtils.showConfirmationAlert(context, alertMsg, null, null, 0, new MyAlertListener() {
                @Override
                public void posBtnClicked() {
                    // AddorRemoveSchedule reads its input from static fields, so the session,
                    // status and origin must be set before the activity is started.
                    AddorRemoveSchedule.agenda_BO = agenda_BO;
                    AddorRemoveSchedule.status = "RemovefromSchedule";
                    AddorRemoveSchedule.cmgfrm = cmgfrm;
                    Intent intent = new Intent(context, AddorRemoveSchedule.class);
                    startActivityForResult(intent, REQUEST_REMOVEFROM_CODE);
                    dismiss();
                }

                @Override
                public void negBtnClicked() {

                    dismiss();
                }
            });
        } else if (agenda_BO.isAddedtoScheduleQueue()) {
            final String alertMsg = StringsModel.getStrings().optString(StringsModel.confirm_remove_schedule_waitlist);
            MyAlertUtils.showConfirmationAlert(context, alertMsg, null, null, 0, new MyAlertListener() {
                @Override
                public void posBtnClicked() {
                    AddorRemoveSchedule.agenda_BO = agenda_BO;
                    // Same handoff as schedule removal, but with the queue status so the activity
                    // removes the waitlist entry.
                    AddorRemoveSchedule.status = "RemovefromScheduleQueue";
                    AddorRemoveSchedule.cmgfrm = cmgfrm;
                    Intent intent = new Intent(context, AddorRemoveSchedule.class);
                    startActivityForResult(intent, REQUEST_REMOVEFROM_CODE);
                    dismiss();
                }

                @Override
                public void negBtnClicked() {
                    dismiss();
                }
            });
        } else {
            if (!agenda_BO.isAddedSchedule()) {
                // Adding goes through its own dialog, which receives the add request code and
                // origin tag.
                AddToScheduleDialog dialog = new AddToScheduleDialog(context, agenda_BO, REQUEST_ADDTO_CODE, cmgfrm);
                dialog.call();
                dismiss();
            }
        }
    }

    /**
     * Asks for confirmation, then sends an add or remove favorite request chosen from the
     * session's current flag and reports the outcome in a toast.
     */
    void showAlertForManageFavorites() {
        String confMsg;
        final String status;
        if (agenda_BO.isAddedToFav()) {
            confMsg = StringsModel.getStrings().optString(StringsModel.confirm_remove_fav_session);
            status = "RemovefromFavorites";
        } else {
            status = "AddtoFavorites";
            confMsg = StringsModel.getStrings().optString(StringsModel.confirm_add_fav_session);
        }
        MyAlertUtils.showConfirmationAlert(context, confMsg, null, null, 0, new MyAlertListener() {
            @Override
            public void posBtnClicked() {
                if (NetworkCheck.CheckNetwork(context)) {

                    AgendaMethods.callAddOrRemoveFavSession(context, agenda_BO.getPkNewsAndEventsId(), status, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String strRes) {
                            // The server text is matched case-insensitively in both British and
                            // American spellings to choose a localized toast; any other response
                            // is shown as it arrives.
                            if (strRes.equalsIgnoreCase("Agenda Successfully Added to Favourites.")) {
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_agenda_add_favourite_success));
                            } else if (strRes.equalsIgnoreCase("Agenda Successfully Added to Favorites.")) {
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_agenda_add_favorite_success));
                            } else if (strRes.equalsIgnoreCase("Agenda Successfully Removed from Favourites.")) {
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_agenda_remove_favourite_success));

                            } else if (strRes.equalsIgnoreCase("Agenda Successfully Removed from Favorites.")) {
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_agenda_remove_favorite_success));

                            } else {
                                Utils.showToast(context, strRes);
                            }
                            dismiss();

                            // The local flag changes and the listener is notified only when the
                            // response contains "success" in any case; for example, "Agenda
                            // Successfully Removed from Favorites." clears the favorite flag.
                            if (strRes.toLowerCase().contains("success")) {
                                if (status.equals("AddtoFavorites")) {
                                    agenda_BO.setAddedToFav(true);
                                } else {
                                    agenda_BO.setAddedToFav(false);
                                }
                                if (listener != null) {
                                    listener.onFav(agenda_BO);
                                }
                            }
                        }
                    });

                } else {
                    Utils.showNetworkOfFAlert(context);
                    dismiss();
                }
            }

            @Override
            public void negBtnClicked() {
                dismiss();
            }
        });
    }


    /**
     * Chooses DELETE when the session is already liked and INSERT otherwise, then reports the
     * choice through the viewer-tracking endpoint.
     */
    void likeOrUnlikeSession() {
        final String action;
        if (agenda_BO.isLiked()) {
            action = "DELETE";
        } else {
            action = "INSERT";
        }
        if (NetworkCheck.CheckNetwork(context)) {
            TrackMobileUserMethods.callInsertTrackViewer(context, agenda_BO.getPkNewsAndEventsId(), "SessionLike", action, new AsyncDoneListener() {
                @Override
                public void onComplete(String strRes) {
                    dismiss();
                    // The like flag and count are updated once the call completes, whatever text
                    // it returns; for example, a count of 4 becomes 5 after INSERT and 3 after
                    // DELETE.
                    if (action.equals("INSERT")) {
                        agenda_BO.setLiked(true);
                        agenda_BO.setLikeCount(agenda_BO.getLikeCount() + 1);
                    } else {
                        agenda_BO.setLiked(false);
                        agenda_BO.setLikeCount(agenda_BO.getLikeCount() - 1);
                    }
                    if (listener != null) {
                        listener.onlike(agenda_BO);
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);
            dismiss();
        }
    }


    /**
     * Opens the notes for this session through the notes endpoint, using the "SESSION" entity type
     * and the title, or shows the offline alert; the sheet closes in both cases.
     */
    void showAlertForAddNotes() {
        if (NetworkCheck.CheckNetwork(context)) {

            NotesMethods.callGetNotesByEntityType(context, agenda_BO.getPkNewsAndEventsId(),
                    "SESSION", agenda_BO.getTitle(), false, null);
        } else {
            Utils.showNetworkOfFAlert(context);
        }
        dismiss();
    }
}
