package com.alrira.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.AddMorePeople;
import com.alrira.Meetingdetails;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.MeetingBO;
import com.alrira.bo.MeetingInvitationBO;
import com.alrira.dialog.MeetingActions;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

/**
 * Details of Meetingdetails.meetingBo: subject, status, time, place, organizer and each
 * participant's answer. The actions follow the meeting's state: accept, decline and reschedule for
 * an awaited invitation, cancel for the organizer or a confirmed meeting; the organizer can also
 * remind or remove a participant and invite more people to a group meeting. After a change the
 * meeting is loaded again.
 */
public class MeetingDetailsFragment extends BaseFragment {

    private static final int REQUEST_ADD_MORE_PEOPLE = 7001;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_meeting_details, container, false);
        bindMeeting();
        return rootView;
    }

    private boolean isOrganizer(MeetingBO meetingBO) {
        return meetingBO.getOrganizerId() != null
                && meetingBO.getOrganizerId().equals(UservaluesModel.getLoginUserValues().getUserId());
    }

    private boolean isCategory(MeetingBO meetingBO, String category) {
        return meetingBO.getCategory() != null && meetingBO.getCategory().trim().equalsIgnoreCase(category);
    }

    private void bindMeeting() {
        final MeetingBO meetingBO = Meetingdetails.meetingBo;
        if (meetingBO == null || rootView == null)
            return;
        try {
            setText(R.id.subject, meetingBO.getSubject(), StaticData.typeface_bold);
            String status = meetingBO.getmStatus() != null ? meetingBO.getmStatus() : meetingBO.getStatus();
            TextView statusText = setText(R.id.statusText, status, StaticData.typeface_bold);
            if (status != null) {
                String lower = status.toLowerCase(Locale.getDefault());
                int color = lower.contains("confirm") ? R.color.confim_color : lower.contains("await") ? R.color.await_color
                        : lower.contains("cancel") ? R.color.cancel_color : lower.contains("decline") ? R.color.decline_color
                        : lower.contains("transfer") ? R.color.transfer_color : R.color.darkgray;
                statusText.setTextColor(ContextCompat.getColor(getActivity(), color));
            }
            String date = meetingBO.getDisplayDateTimezone() != null && meetingBO.getDisplayDateTimezone().trim().length() > 0
                    ? meetingBO.getDisplayDateTimezone()
                    : ((meetingBO.getDisplayMeetingDate() != null ? meetingBO.getDisplayMeetingDate() : "")
                    + (meetingBO.getSlot() != null && meetingBO.getSlot().length() > 0 ? " " + meetingBO.getSlot() : ""));
            setText(R.id.dateText, date, StaticData.typeface_regular);
            setText(R.id.locationText, meetingBO.getLocation(), StaticData.typeface_regular);
            // getOrganizerName() / getOrganizerCompanyName() hold the other party: the organizer sees their own name.
            boolean own = isOrganizer(meetingBO);
            String organizer = own ? UservaluesModel.getLoginUserValues().getName() : meetingBO.getOrganizerName();
            String organizerCompany = own ? UservaluesModel.getLoginUserValues().getCompanyName() : meetingBO.getOrganizerCompanyName();
            if (organizer == null)
                organizer = "";
            if (organizerCompany != null && organizerCompany.trim().length() > 0)
                organizer = organizer + ", " + organizerCompany;
            setText(R.id.organizerText, organizer.length() > 0
                    ? StringsModel.getValue(StringsModel.organizer) + ": " + organizer : "", StaticData.typeface_regular);
            TextView desc = setText(R.id.descText, meetingBO.getDesc(), StaticData.typeface_regular);
            if (meetingBO.getDesc() != null && meetingBO.getDesc().trim().length() > 0)
                desc.setText(Utils.convertHTMLDescriptions(meetingBO.getDesc()));

            bindParticipants(meetingBO);
            bindActions(meetingBO);

            TextView comments = (TextView) rootView.findViewById(R.id.commentsView);
            comments.setText(StringsModel.getValue(StringsModel.tab_comments)
                    + (meetingBO.getCommentsCount() != null && meetingBO.getCommentsCount().length() > 0 ? " (" + meetingBO.getCommentsCount() + ")" : ""));
            comments.setTypeface(StaticData.typeface_regular);
            // MeetingCommentsFragment is a full-screen dialog (it sizes its own window).
            comments.setOnClickListener(v -> MeetingCommentsFragment.newInstance(meetingBO.getCategory(), meetingBO.getMeetingId())
                    .show(getActivity().getSupportFragmentManager(), "MeetingCommentsTAG"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextView setText(int id, String text, android.graphics.Typeface typeface) {
        TextView view = (TextView) rootView.findViewById(id);
        if (text != null && text.trim().length() > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(Utils.convertHTMLTEXT(text));
        } else {
            view.setVisibility(View.GONE);
        }
        view.setTypeface(typeface);
        return view;
    }

    private void bindParticipants(final MeetingBO meetingBO) {
        TextView label = (TextView) rootView.findViewById(R.id.participantsLabel);
        label.setText(StringsModel.getValue(StringsModel.tab_participants));
        label.setTypeface(StaticData.typeface_bold);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.participantsLayout);
        layout.removeAllViews();
        String meetingStatus = meetingBO.getmStatus() == null ? "" : meetingBO.getmStatus().toLowerCase(Locale.getDefault());
        ArrayList<MeetingInvitationBO> invitations = meetingBO.getInvitationsList();
        if (invitations == null || invitations.size() == 0) {
            label.setVisibility(View.GONE);
        } else {
            label.setVisibility(View.VISIBLE);
            for (final MeetingInvitationBO invitation : invitations) {
                View row = LayoutInflater.from(getActivity()).inflate(R.layout.meeting_participant_row, layout, false);
                TextView name = (TextView) row.findViewById(R.id.participantName);
                String company = invitation.getCompanyName() != null && invitation.getCompanyName().length() > 0 ? ", " + invitation.getCompanyName() : "";
                name.setText(invitation.getParticipantName() + company);
                name.setTypeface(StaticData.typeface_regular);
                TextView participantStatus = (TextView) row.findViewById(R.id.participantStatus);
                participantStatus.setText(invitation.getStatus());
                participantStatus.setTypeface(StaticData.typeface_italic);

                String invitationStatus = invitation.getStatus() == null ? "" : invitation.getStatus().toLowerCase(Locale.getDefault());
                // The organizer may remind a participant who has not answered and remove anyone
                // still in the meeting.
                if (isOrganizer(meetingBO) && !isCategory(meetingBO, "EmailInvitation")) {
                    if (invitationStatus.contains("awaiting") && !meetingStatus.contains("cancel") && !meetingStatus.contains("decline")) {
                        TextView reminder = (TextView) row.findViewById(R.id.reminderView);
                        reminder.setVisibility(View.VISIBLE);
                        reminder.setText(StringsModel.getValue(StringsModel.sendReminder));
                        reminder.setOnClickListener(v -> {
                            if (NetworkCheck.CheckNetwork(getActivity()))
                                MeetingMethods.callSendReminder(getActivity(), meetingBO.getMeetingId(), invitation.getParticipantId());
                            else
                                Utils.showNetworkOfFAlert(getActivity());
                        });
                    }
                    if (meetingBO.isIsgroupmeeting() && !invitationStatus.contains("cancel") && !invitationStatus.contains("decline")) {
                        TextView remove = (TextView) row.findViewById(R.id.removeView);
                        remove.setVisibility(View.VISIBLE);
                        remove.setText(StringsModel.getValue(StringsModel.remove_parti));
                        remove.setOnClickListener(v -> removeParticipant(meetingBO, invitation));
                    }
                }
                layout.addView(row);
            }
        }

        TextView inviteMore = (TextView) rootView.findViewById(R.id.inviteMoreView);
        if (isOrganizer(meetingBO) && meetingBO.isIsgroupmeeting() && !isCategory(meetingBO, "EmailInvitation")
                && !meetingStatus.contains("cancel") && !meetingStatus.contains("decline")) {
            inviteMore.setVisibility(View.VISIBLE);
            inviteMore.setText(StringsModel.getValue(StringsModel.add_more_people_title));
            inviteMore.setOnClickListener(v -> inviteMorePeople(meetingBO));
        } else {
            inviteMore.setVisibility(View.GONE);
        }
    }

    private void removeParticipant(final MeetingBO meetingBO, final MeetingInvitationBO invitation) {
        MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getValue(StringsModel.remove_parti) + "?", null, null, 0,
                new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            MeetingMethods.removeParticipantFromMeeting(getActivity(), invitation.getmInvitationId(),
                                    meetingBO.getCategory(), strRes -> reloadMeeting());
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }

                    @Override
                    public void negBtnClicked() {
                    }
                });
    }

    /**
     * AddMorePeople lists the attendees free at the meeting's time; the ones already in the
     * meeting are marked there.
     */
    private void inviteMorePeople(MeetingBO meetingBO) {
        ArrayList<String> alreadySent = new ArrayList<>();
        if (meetingBO.getInvitationsList() != null)
            for (MeetingInvitationBO invitation : meetingBO.getInvitationsList())
                alreadySent.add(invitation.getParticipantId());
        AddMorePeople.alreadySent = alreadySent;
        AddMorePeople.organizerId = meetingBO.getOrganizerId();
        AddMorePeople.InviteId = "";
        AddMorePeople.meetingDate = meetingBO.getDate();
        AddMorePeople.slotTime = meetingBO.getSlot();
        AddMorePeople.comingfrom = isCategory(meetingBO, "AfterHours") ? "AfterHoursMeetingDetails" : "MeetingDetails";
        AddMorePeople.mSelected.clear();
        startActivityForResult(new Intent(getActivity(), AddMorePeople.class), REQUEST_ADD_MORE_PEOPLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_MORE_PEOPLE && resultCode == Activity.RESULT_OK && data != null) {
            String people = data.getStringExtra("people");
            if (people != null && people.trim().length() > 0 && Meetingdetails.meetingBo != null) {
                // The picker joins the ids with a trailing comma.
                if (people.endsWith(","))
                    people = people.substring(0, people.length() - 1);
                MeetingMethods.callInviteMorePeopleToMeeting(getActivity(), Meetingdetails.meetingBo.getMeetingId(), people,
                        isCategory(Meetingdetails.meetingBo, "AfterHours"), strRes -> reloadMeeting());
            }
        }
    }

    private void bindActions(final MeetingBO meetingBO) {
        TextView accept = (TextView) rootView.findViewById(R.id.acceptView);
        TextView decline = (TextView) rootView.findViewById(R.id.declineView);
        TextView reschedule = (TextView) rootView.findViewById(R.id.rescheduleView);
        TextView cancel = (TextView) rootView.findViewById(R.id.cancelView);
        accept.setText(StringsModel.getValue(StringsModel.accept_btn));
        decline.setText(StringsModel.getValue(StringsModel.decline));
        reschedule.setText(StringsModel.getValue(StringsModel.reschedule));
        cancel.setText(StringsModel.getValue(StringsModel.cncl_meeting));

        String status = meetingBO.getmStatus() == null ? "" : meetingBO.getmStatus();
        boolean awaiting = status.equalsIgnoreCase("AwaitingConfirmation");
        boolean confirmed = status.equalsIgnoreCase("Confirmed");
        boolean requested = status.equalsIgnoreCase("Requested");
        boolean specialCategory = isCategory(meetingBO, "AfterHours") || isCategory(meetingBO, "EmailInvitation");

        accept.setVisibility(awaiting ? View.VISIBLE : View.GONE);
        decline.setVisibility(awaiting ? View.VISIBLE : View.GONE);
        reschedule.setVisibility((awaiting || requested) && !specialCategory && !meetingBO.isIsgroupmeeting() ? View.VISIBLE : View.GONE);
        cancel.setVisibility(confirmed || ((awaiting || requested) && isOrganizer(meetingBO) && !isCategory(meetingBO, "EmailInvitation"))
                ? View.VISIBLE : View.GONE);

        AsyncDoneListener afterAction = strRes -> {
            if (strRes == null)
                return;
            String[] parts = strRes.split("gameData");
            if (parts.length > 1 && parts[1].trim().length() > 0)
                Utils.showGamificationAlert(getActivity(), parts[1]);
            reloadMeeting();
        };
        accept.setOnClickListener(v -> {
            if (!Utils.checkProfileVisibility(getActivity()))
                new MeetingActions(getActivity(), meetingBO, afterAction).acceptMeeting();
        });
        decline.setOnClickListener(v -> {
            if (!Utils.checkProfileVisibility(getActivity()))
                new MeetingActions(getActivity(), meetingBO, afterAction).declineMeeting();
        });
        reschedule.setOnClickListener(v -> {
            if (!Utils.checkProfileVisibility(getActivity()))
                new MeetingActions(getActivity(), meetingBO, afterAction).callrescheduleMeeting();
        });
        cancel.setOnClickListener(v -> new MeetingActions(getActivity(), meetingBO, afterAction).cancelMeeting());
    }

    /**
     * The meeting is fetched again so the screen shows the new state.
     */
    private void reloadMeeting() {
        if (getActivity() == null || Meetingdetails.meetingBo == null)
            return;
        if (!NetworkCheck.CheckNetwork(getActivity())) {
            Utils.showNetworkOfFAlert(getActivity());
            return;
        }
        MeetingMethods.callMobile_GetMeetingDetailsById(getActivity(), Meetingdetails.meetingBo.getMeetingId(),
                Meetingdetails.meetingBo.getCategory(), meetingBO -> {
                    if (meetingBO != null) {
                        Meetingdetails.meetingBo = meetingBO;
                        bindMeeting();
                    }
                });
    }
}
