/*
 * Builds a person's profile screen from the static people_BO and the local database, and lets the
 * user add or edit notes on that person. onCreateView binds the profile fields, photo, social
 * icons and session rows, then wires the add-note icon and loads the note rows; any exception on
 * that path makes it return a null view. Session and note taps pass their data to other screens
 * through static fields, then open a new activity or a fragment in dialogContainer, depending on
 * whether the current activity has that container. loadNotes runs on creation and on every resume,
 * and it is also the NotesUpdateListner method handed to the note fragment.
 */
package com.renveLia;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.Room.Tables.SpeakersRT;
import com.alrira.StaticData;
import com.alrira.fragments.BaseFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.renveLia.db.DatabaseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * Offline profile of a speaker or attendee: photo, name, job, company, contact, description,
 * social links, the person's sessions and the user's notes on the person. The person comes
 * through the static people_BO, set before the fragment or PeopleDescriptionDialog is started.
 */
public class PeopleDescription extends BaseFragment implements NotesUpdateListner {

    /**
     * Read without a null check on every bind, so it must be set before the view is created; a
     * null value raises an exception inside onCreateView's try block, which then returns a null
     * view.
     */
    public static SpeakersRT people_BO;

    private View view;
    private DatabaseHandler dbHandler;
    private LinearLayout notesListLayout;
    /**
     * Replaced on each loadNotes call; the add-note click reads whatever value it holds at tap
     * time.
     */
    private List<NotesRT> notes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.offline_people_description, container, false);
        dbHandler = new DatabaseHandler(getActivity(), null);
        try {
            bindProfile();
            bindSocialLinks();
            bindSessions();

            notesListLayout = view.findViewById(R.id.notesListLayout);
            ImageView addNotes = view.findViewById(R.id.addnotes);
            Utils.checkHybrid(getActivity(), addNotes, Utils.ADDNOTE);
            addNotes.setOnClickListener(v -> {
                // In hybrid mode no note is written here: the tap opens the online app when a
                // network is available, and shows the no-network dialog otherwise.
                if (Utils.checkHybrid()) {
                    if (NetworkCheck.CheckNetwork(getActivity()))
                        Utils.callOnlineApp(getActivity());
                    else
                        Utils.showNoNetworkDialog(getActivity());
                } else if (Utils.checkNotesEnable(notes, getActivity())) {
                    // A true result from checkNotesEnable starts a new note by passing null; a
                    // false result opens the first stored note, notes.get(0), for editing.
                    showNotesDialog(null);
                } else {
                    showNotesDialog(notes.get(0));
                }
            });
            // loadNotes does not read its boolean argument, so false here has no effect.
            loadNotes(false);
        } catch (Exception e) {
            e.printStackTrace();
            // A null view gives the fragment no UI; loadNotes, including the call from onResume,
            // then returns at once because it checks for a null view first.
            view = null;
        }
        return view;
    }

    private void bindProfile() {
        TextView name = view.findViewById(R.id.viewedname);
        name.setTypeface(StaticData.typeface_bold);
        name.setText(people_BO.KEY_NAME);
        setText(R.id.jobtitle, people_BO.KEY_JOBTITLE);
        setText(R.id.companyname, people_BO.KEY_COMPANYNAME);
        setText(R.id.address, people_BO.KEY_ADDRESS);
        // Email and phone appear only when the event's preferences allow them; otherwise an empty
        // string is passed in place of the value.
        setText(R.id.emailAddress, ConfPrefData.getAttendeeEmail(getActivity()) ? people_BO.KEY_EMAIL : "");
        setText(R.id.phoneNo, ConfPrefData.getAttendeePhone(getActivity()) ? people_BO.KEY_PHONE : "");

        TextView description = view.findViewById(R.id.descText);
        if (Utils.checkNUll(people_BO.KEY_DESC)) {
            description.setVisibility(View.GONE);
        } else {
            description.setText(com.alrira.utils.Utils.convertHTMLDescriptions(people_BO.KEY_DESC));
            // LinkMovementMethod makes links in the converted HTML respond to taps.
            description.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Speaker photos are kept under speakers/, everyone else's under attendees/.
        ImageView photo = view.findViewById(R.id.viewedimage);
        TextView noPhotoLabel = view.findViewById(R.id.nophoto_label);
        // The type is lowercased before the test, so a type such as "Keynote Speaker" also picks
        // speakers/, while a null KEY_TYPE falls back to attendees/.
        File file = new File(NetworkCheck.getRootDirectory(getActivity().getApplicationContext())
                + (people_BO.KEY_TYPE != null && people_BO.KEY_TYPE.toLowerCase().contains("speaker") ? "speakers/" : "attendees/")
                + people_BO.KEY_IMAGEURL);
        // The photo source is chosen in a fixed order. The local file is used when the image name
        // is set and the file exists; otherwise the remote full image is used when online;
        // otherwise initials are shown on a colored label.
        if (!Utils.checkNUll(people_BO.KEY_IMAGEURL) && file.exists()) {
            MyImageUtils.loadPeopleCircleImageFile(getActivity(), file, R.drawable.nophoto, photo);
            noPhotoLabel.setVisibility(View.GONE);
            // Only the local photo opens full size on tap; the remote photo gets no click handler.
            photo.setOnClickListener(v -> Utils.ShowProfilePic(getActivity(), file));
        } else if (!Utils.checkNUll(people_BO.FULL_IMG_URL) && NetworkCheck.CheckNetwork(getActivity())) {
            MyImageUtils.loadPeopleCircleImage(getActivity(), people_BO.FULL_IMG_URL, R.drawable.nophoto, photo);
            noPhotoLabel.setVisibility(View.GONE);
        } else {
            photo.setVisibility(View.GONE);
            noPhotoLabel.setVisibility(View.VISIBLE);
            noPhotoLabel.setText(Utils.getFLName(people_BO.KEY_FIRSTNAME) + Utils.getFLName(people_BO.KEY_LASTNAME));
            com.alrira.utils.Utils.setBackgroundColor(getActivity(), noPhotoLabel);
        }
    }

    private void setText(int id, String value) {
        TextView textView = view.findViewById(id);
        // A value that checkNUll rejects hides the view. Any other value is trimmed and the view
        // is set VISIBLE explicitly.
        if (Utils.checkNUll(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(value.trim());
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void bindSocialLinks() {
        bindSocialLink(R.id.linkedinImage, people_BO.LINKEDIN);
        bindSocialLink(R.id.fbImage, people_BO.FACEBOOK);
        bindSocialLink(R.id.twitterImage, people_BO.TWITTER);
        bindSocialLink(R.id.blogImage, people_BO.BLOG);
    }

    private void bindSocialLink(int id, final String link) {
        View icon = view.findViewById(id);
        if (Utils.checkNUll(link)) {
            icon.setVisibility(View.GONE);
            return;
        }
        icon.setVisibility(View.VISIBLE);
        icon.setOnClickListener(v -> {
            // The network is checked at tap time rather than at bind time, so the icon stays
            // visible offline and shows the no-network dialog instead.
            if (NetworkCheck.CheckNetwork(getActivity()))
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(com.alrira.utils.Utils.returnValidLink(link))));
            else
                Utils.showNoNetworkDialog(getActivity());
        });
    }

    /**
     * Sessions the person speaks at; a row opens the session details.
     */
    private void bindSessions() {
        LinearLayout sessionsList = view.findViewById(R.id.sessions_list);
        TextView sessionsLabel = view.findViewById(R.id.sessions_label);
        sessionsLabel.setTypeface(StaticData.typeface_bold);
        // The section label takes the display name the database holds for the "Agenda" menu, not a
        // fixed string.
        sessionsLabel.setText(dbHandler.getMenuDPNameByTitle("Agenda"));
        // When the person has no id, the lookup is skipped; the empty list then hides both the
        // label and the list.
        List<AgendaRT> sessions = Utils.checkNUll(people_BO.KEY_PERSONID) ? new ArrayList<>()
                : dbHandler.getAllSeesionsByPersonId(people_BO.KEY_PERSONID, true);
        if (sessions.size() == 0) {
            sessionsLabel.setVisibility(View.GONE);
            sessionsList.setVisibility(View.GONE);
            return;
        }
        for (final AgendaRT session : sessions) {
            // The time text adds the end part only when KEY_ENDTIME is set. For example, start
            // "10:00" and end "11:00" give "<date> 10:00 - 11:00", and a missing end gives "<date>
            // 10:00".
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.alertslist_offline, sessionsList, false);
            ((TextView) row.findViewById(R.id.title)).setText(com.alrira.utils.Utils.convertHTMLTEXT(session.KEY_TITLE));
            ((TextView) row.findViewById(R.id.postedOn)).setText(session.KEY_DATE + " " + session.KEY_STARTTIME
                    + (Utils.checkNUll(session.KEY_ENDTIME) ? "" : " - " + session.KEY_ENDTIME));
            ((TextView) row.findViewById(R.id.description)).setText(session.KEY_LOCATION);
            // Rows reuse the alerts list layout, so the distance and icon views are hidden.
            row.findViewById(R.id.distance).setVisibility(View.GONE);
            row.findViewById(R.id.imageView1).setVisibility(View.GONE);
            row.setOnClickListener(v -> showSession(session));
            sessionsList.addView(row);
        }
    }

    private void showSession(AgendaRT session) {
        // AgendaDetails reads these static fields when it opens, so they must be set before either
        // launch path below.
        AgendaDetails.cmgfrm = "schedule";
        AgendaDetails.session = session;
        // Without dialogContainer in the current activity, the details open as their own dialog
        // activity; with it, the fragment is placed in that container.
        if (getActivity().findViewById(R.id.dialogContainer) == null) {
            startActivity(new Intent(getActivity(), AgendaDetailsFragmentDialog.class));
        } else {
            com.alrira.utils.Utils.createFragment(new AgendaDetails(), "fragment_agendadetails", getActivity().getSupportFragmentManager());
        }
    }

    /**
     * Lists the user's notes on this person under the notes label.
     */
    @Override
    public void loadNotes(boolean issc) {
        // Notes are looked up by person id, so a person without an id shows no notes section.
        if (view == null || Utils.checkNUll(people_BO.KEY_PERSONID))
            return;
        // The note type is derived from the person through getPeopleNotesType, so the lookup uses
        // both id and type.
        notes = DatabaseHandler.getNotesById(people_BO.KEY_PERSONID, Utils.getPeopleNotesType(dbHandler, people_BO));
        TextView notesLabel = view.findViewById(R.id.notes);
        notesLabel.setText(StringsModel.getValue(StringsModel.notes_title));
        notesLabel.setTypeface(StaticData.typeface_bold);
        // Old rows are cleared first, because this runs on every resume and on listener calls;
        // without the clear, rows would appear more than once.
        notesListLayout.removeAllViews();
        if (notes == null || notes.size() == 0) {
            notesLabel.setVisibility(View.GONE);
            notesListLayout.setVisibility(View.GONE);
            return;
        }
        notesLabel.setVisibility(View.VISIBLE);
        notesListLayout.setVisibility(View.VISIBLE);
        for (final NotesRT note : notes) {
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.alertslist_offline, notesListLayout, false);
            row.findViewById(R.id.title).setVisibility(View.GONE);
            row.findViewById(R.id.distance).setVisibility(View.GONE);
            row.findViewById(R.id.imageView1).setVisibility(View.GONE);
            TextView description = row.findViewById(R.id.description);
            description.setTextColor(Color.BLACK);
            description.setText(note.KEY_NOTE);
            ((TextView) row.findViewById(R.id.postedOn)).setText(note.KEY_CREATED_AT);
            // Tapping a row opens that note for editing.
            row.setOnClickListener(v -> showNotesDialog(note));
            notesListLayout.addView(row);
        }
    }

    /**
     * The note screen reads its input from NoteFragment's static fields. A null note is a new one.
     */
    private void showNotesDialog(NotesRT note) {
        NoteFragment.note = note;
        // The person's id and name fill the fields named for sessions.
        NoteFragment.session_KEY_SESSIONID = people_BO.KEY_PERSONID;
        NoteFragment.session_KEY_TITLE = people_BO.KEY_NAME;
        NoteFragment.note_KEY_TYPE = Utils.getPeopleNotesType(dbHandler, people_BO);
        if (getActivity().findViewById(R.id.dialogContainer) == null) {
            // isFragment is set to false only on the activity path; the fragment path leaves its
            // value unchanged.
            NoteFragment.isFragment = false;
            startActivity(new Intent(getActivity(), NoteFragmentDialog.class));
        } else {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            NoteFragment fragment = new NoteFragment();
            // Only the fragment path registers this fragment as the listener, so the note fragment
            // can refresh this list while this screen stays resumed.
            fragment.loadNotesListner = this;
            com.alrira.utils.Utils.createFragment(fragment, "fragment_notes", fragmentManager);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notes written in NoteFragmentDialog show when the user comes back.
        loadNotes(false);
    }
}
