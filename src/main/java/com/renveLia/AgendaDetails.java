/*
 * Builds the offline session screen from the static session field. onCreateView inflates the
 * layout and fills the header, the actions, the speakers and the sponsors once from Room queries.
 * Presentations and abstracts are observed queries that clear and redraw their lists on each
 * delivery. loadNotes draws the notes; onResume runs it and it is also exposed as NoteFragment's
 * listener. The schedule, reminder, note, person, sponsor and link screens get their input through
 * static fields of the target class, set just before each one starts.
 */
package com.renveLia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AbstractInfoRT;
import com.alrira.Room.Tables.AgendaPresentationsRT;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.AgendaSpeakersRT;
import com.alrira.Room.Tables.AttendeesRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.Room.Tables.SpeakersRT;
import com.alrira.Room.Tables.SponsorsRT;
import com.alrira.StaticData;
import com.alrira.fragments.BaseFragment;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.utils.LaunchWithKeyName;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * Offline session details: title, date, time, place, track and description, then the session's
 * speakers, sponsors, presentations and abstracts from the local tables, and the user's notes on
 * the session. The session comes through the static fields, set before the fragment or
 * AgendaDetailsFragmentDialog is started.
 */
public class AgendaDetails extends BaseFragment implements NotesUpdateListner {

    /**
     * Must be set before the fragment is created, because every bind step, loadNotes and onResume
     * read it.
     */
    public static AgendaRT session;
    /**
     * "myschedule" when opened from the user's schedule, "schedule" from the agenda.
     */
    public static String cmgfrm = "";

    /**
     * Used both as the type key in the calendar id lookup and as the menu title whose display name
     * types the notes.
     */
    private static final String TYPE_AGENDA = "Agenda";

    /**
     * Holds the inflated layout. loadNotes and onResume do nothing while it is still null.
     */
    private View view;
    private DatabaseHandler dbHandler;
    /**
     * Replaced on each loadNotes call. The add-note action reads it to choose between starting a
     * new note and editing the first one.
     */
    private List<NotesRT> notes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.offline_agenda_details, container, false);
        dbHandler = new DatabaseHandler(getActivity(), null);
        // One try block wraps every step, so an exception skips the steps after it, but the view
        // is still returned.
        try {
            bindSession();
            bindActions();
            bindSpeakers();
            bindSponsors();
            bindPresentations();
            bindAbstracts();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void bindSession() {
        TextView title = view.findViewById(R.id.sessiontitle);
        title.setTypeface(StaticData.typeface_bold);
        title.setText(com.alrira.utils.Utils.convertHTMLTEXT(session.KEY_TITLE));
        setText(R.id.dateText, session.KEY_DATE);
        setText(R.id.timeText, session.getTime());
        setText(R.id.trackname, session.KEY_TRACKNAME);

        TextView location = view.findViewById(R.id.locationText);
        setText(R.id.locationText, session.KEY_LOCATION);
        // A linked location opens its page, as in the agenda list.
        if ("true".equalsIgnoreCase(session.KEY_ISLINK) && !Utils.checkNUll(session.WebsiteUrl)) {
            location.setTextColor(getResources().getColor(R.color.blue));
            location.setOnClickListener(v -> openLink(session.WebsiteUrl, session.KEY_LOCATION));
        }

        TextView description = view.findViewById(R.id.descText);
        // A missing description shows the fixed "no description" string. Otherwise the HTML is
        // rendered, and LinkMovementMethod makes the links in it clickable.
        if (Utils.checkNUll(session.KEY_DESC)) {
            description.setText(StringsModel.getValue(StringsModel.no_desc_found));
        } else {
            description.setText(com.alrira.utils.Utils.convertHTMLDescriptions(session.KEY_DESC));
            description.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void setText(int id, String value) {
        TextView textView = view.findViewById(id);
        // Blank or whitespace-only values hide the view instead of leaving an empty line. Other
        // values are trimmed, converted from HTML and made visible.
        if (Utils.checkNUll(value) || value.trim().length() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(com.alrira.utils.Utils.convertHTMLTEXT(value.trim()));
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Schedule, reminder and note actions. Offline they work on the device; a hybrid event hands
     * schedule and notes to the online app.
     */
    private void bindActions() {
        TextView addToSchedule = view.findViewById(R.id.addtoschedule);
        TextView reminder = view.findViewById(R.id.reminder);
        TextView addNote = view.findViewById(R.id.note);

        // The button appears only when the event preference allows a personal schedule.
        addToSchedule.setVisibility(ConfPrefData.getAddtoPersonSchedule(getActivity()) ? View.VISIBLE : View.GONE);
        // The label is set once here and again in onResume, after the schedule screen may have
        // changed the user's schedule.
        updateScheduleLabel();
        addToSchedule.setOnClickListener(v -> {
            // In offline mode the action works on the device. Otherwise it opens the online app,
            // or shows a no-network dialog when there is no connection.
            if (Utils.checkOffline())
                scheduleAction();
            else
                gotoOnlineApp();
        });

        reminder.setText(StringsModel.getStrings().optString(StringsModel.agenda_set_reminder));
        // Reminders exist only in offline mode, so the button is hidden otherwise.
        reminder.setVisibility(Utils.checkOffline() ? View.VISIBLE : View.GONE);
        reminder.setOnClickListener(v -> reminderAction());

        addNote.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_note));
        Utils.checkHybrid(getActivity(), addNote, Utils.ADDNOTE);
        addNote.setOnClickListener(v -> {
            if (Utils.checkOffline()) {
                // When checkNotesEnable returns true a new note is started; when it returns false
                // the first existing note is opened.
                if (Utils.checkNotesEnable(notes, getActivity()))
                    showNotesDialog(null);
                else
                    showNotesDialog(notes.get(0));
            } else {
                gotoOnlineApp();
            }
        });
    }

    private boolean isScheduled() {
        List<String> scheduledIds = JRepository.getInstance().getMySchedulesDao()
                .getAllKEY_MY_SESSIONID(new SimpleSQLiteQuery(RoomQueryConstan.getallkey_my_sessionid()));
        // Checks the session id against all scheduled session ids. A null query result counts as
        // not scheduled.
        return scheduledIds != null && scheduledIds.contains(session.KEY_SESSIONID);
    }

    private void updateScheduleLabel() {
        TextView addToSchedule = view.findViewById(R.id.addtoschedule);
        // The label reads "remove" only when the app is offline and the session is already
        // scheduled. In any other case it reads "add".
        addToSchedule.setText(StringsModel.getStrings().optString(Utils.checkOffline() && isScheduled()
                ? StringsModel.agenda_remove_from_schedule : StringsModel.agenda_add_to_schedule));
    }

    /**
     * Adds the session to the user's schedule, or removes it when it is there already.
     */
    private void scheduleAction() {
        // Removal goes through the AddorRemoveSchedule screen, which is set up through its static
        // fields before it starts. Adding calls Utils.addSchedule directly.
        if (isScheduled()) {
            AddorRemoveSchedule.session = session;
            AddorRemoveSchedule.status = "RemoveFromSchedule";
            AddorRemoveSchedule.isAddToCalender = true;
            AddorRemoveSchedule.isAddReminder = false;
            AddorRemoveSchedule.reminderDuration = "";
            startActivity(new Intent(getActivity(), AddorRemoveSchedule.class));
        } else {
            Utils.addSchedule(getActivity(), session, 12);
        }
    }

    /**
     * Sets a calendar reminder for the session, or removes the one already set.
     */
    private void reminderAction() {
        try {
            // The status starts as set-reminder. It becomes remove-reminder only when three things
            // hold: a calendar id is stored for this session, that id is non-blank and not "0",
            // and the calendar event has at least one reminder. Any exception during the lookup
            // leaves set-reminder.
            AddorRemoveSchedule.status = "SetRemainder";
            String calendarId = dbHandler.getCalendarIdByEventId(session.KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId(), "");
            if (calendarId.trim().length() > 0 && !calendarId.equals("0")
                    && com.renveLia.utils.CalendarUtils.getCalendarEventReminders(getActivity().getContentResolver(), calendarId).size() > 0)
                AddorRemoveSchedule.status = "RemoveRaminder";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These fields are set after the status branch, so both outcomes open the same screen in
        // reminder mode rather than calendar mode.
        AddorRemoveSchedule.session = session;
        AddorRemoveSchedule.isAddToCalender = false;
        AddorRemoveSchedule.isAddReminder = true;
        AddorRemoveSchedule.reminderDuration = "";
        startActivity(new Intent(getActivity(), AddorRemoveSchedule.class));
    }

    private void gotoOnlineApp() {
        if (NetworkCheck.CheckNetwork(getActivity()))
            Utils.callOnlineApp(getActivity());
        else
            Utils.showNoNetworkDialog(getActivity());
    }

    /**
     * The session's speakers, in the order the agenda lists them. A person is looked up among the
     * speakers first, then among the attendees.
     */
    private void bindSpeakers() {
        // Each row links this session to a person id. The loop below turns each id into a
        // displayable speaker.
        List<AgendaSpeakersRT> agendaSpeakers = JRepository.getInstance().getAgendaSpeakersDao()
                .getSpeakersBySessionId(new SimpleSQLiteQuery(RoomQueryConstan.getSpeakersBySessionId(session.KEY_SESSIONID)));
        List<SpeakersRT> speakers = new ArrayList<>();
        if (agendaSpeakers != null) {
            for (AgendaSpeakersRT agendaSpeaker : agendaSpeakers) {
                List<SpeakersRT> found = JRepository.getInstance().getSpeakersDao()
                        .getSpeakersBySessionId(new SimpleSQLiteQuery(RoomQueryConstan.getSpeakersSessionId(agendaSpeaker.KEY_PERSONID)));
                // Only the first match is used. A person found in neither the speaker table nor
                // the attendee table is left out, so the list can be shorter than the links.
                if (found != null && found.size() > 0) {
                    speakers.add(found.get(0));
                } else {
                    List<AttendeesRT> attendees = JRepository.getInstance().getAttendeesDao()
                            .getSpeakersBySessionId(new SimpleSQLiteQuery(RoomQueryConstan.getAttedsBySessionId(agendaSpeaker.KEY_PERSONID)));
                    if (attendees != null && attendees.size() > 0)
                        speakers.add(attendees.get(0).getSpeakerFromAttendee());
                }
            }
        }
        LinearLayout speakersList = view.findViewById(R.id.speakers_list);
        TextView label = view.findViewById(R.id.speakers_label);
        // The label uses the menu's display name for Speakers when that menu item exists, and
        // "Speakers" otherwise.
        label.setText(dbHandler.isMenuItemExists("Speakers") ? dbHandler.getMenuDPNameByTitle("Speakers") : "Speakers");
        showSection(label, speakersList, speakers.size() > 0);
        for (final SpeakersRT speaker : speakers) {
            // Builds "job, company" and drops the comma when either part is missing. For example,
            // job "CTO" with no company gives "CTO", and no job with company "Acme" gives "Acme".
            String jobAndCompany = (Utils.checkNUll(speaker.KEY_JOBTITLE) ? "" : speaker.KEY_JOBTITLE)
                    + (Utils.checkNUll(speaker.KEY_JOBTITLE) || Utils.checkNUll(speaker.KEY_COMPANYNAME) ? "" : ", ")
                    + (Utils.checkNUll(speaker.KEY_COMPANYNAME) ? "" : speaker.KEY_COMPANYNAME);
            addRow(speakersList, speaker.KEY_NAME, jobAndCompany, v -> showPerson(speaker));
        }
    }

    private void showPerson(SpeakersRT speaker) {
        PeopleDescription.people_BO = speaker;
        // Without a dialogContainer in the host activity, the person opens in a separate dialog
        // activity. Otherwise it opens as a fragment.
        if (getActivity().findViewById(R.id.dialogContainer) == null)
            startActivity(new Intent(getActivity(), PeopleDescriptionDialog.class));
        else
            com.alrira.utils.Utils.createFragment(new PeopleDescription(), "fragment_peopledescription", getActivity().getSupportFragmentManager());
    }

    private void bindSponsors() {
        List<SponsorsRT> sponsors = JRepository.getInstance().getAgendaDao()
                .getSponcers(new SimpleSQLiteQuery(RoomQueryConstan.getSponcers(session.KEY_SESSIONID)));
        LinearLayout sponsorsLayout = view.findViewById(R.id.sponsors_layout);
        TextView label = view.findViewById(R.id.sponsoredByText);
        label.setText(StringsModel.getValue(StringsModel.sponsored_by_caps));
        // The section is hidden for a null or empty result. The early return below keeps the loop
        // from running on null.
        showSection(label, sponsorsLayout, sponsors != null && sponsors.size() > 0);
        if (sponsors == null)
            return;
        for (final SponsorsRT sponsor : sponsors) {
            addRow(sponsorsLayout, sponsor.sponsors_Name, sponsor.sponsors_Type, v -> {
                SponsorDescription.sponsor = sponsor;
                startActivity(new Intent(getActivity(), SponcerDesDialog.class));
            });
        }
    }

    /**
     * Files attached to the session; they open from the device once DownLoadService has saved
     * them, or from the web.
     */
    private void bindPresentations() {
        final LinearLayout presentationLayout = view.findViewById(R.id.presentation_layout);
        final TextView label = view.findViewById(R.id.presentation_label);
        label.setText(StringsModel.getValue(StringsModel.presentations_title));
        // The section stays hidden until the query delivers rows. Each delivery removes the old
        // rows first, so repeated updates never duplicate them.
        showSection(label, presentationLayout, false);
        // The bound parameters limit the rows to this session within the currently selected
        // conference.
        SimpleSQLiteQuery query = new SimpleSQLiteQuery("SELECT * FROM AGENDA_PRESENTATIONS_TABLE WHERE KEY_SESSIONID = ? AND CONFERENCE_ID = ?",
                new Object[]{session.KEY_SESSIONID, SelectedEventModel.getConfId()});
        // The query is observed with the view's lifecycle, so updates stop once this fragment's
        // view is destroyed.
        JRepository.getInstance().getAgendaPresentationsDao().getPresentationsBySessionId(query).observe(getViewLifecycleOwner(), presentations -> {
            presentationLayout.removeAllViews();
            showSection(label, presentationLayout, presentations != null && presentations.size() > 0);
            if (presentations == null)
                return;
            for (final AgendaPresentationsRT presentation : presentations) {
                addRow(presentationLayout, presentation.KEY_FILE_NAME, "", v ->
                        new LaunchWithKeyName().openFileWithoutKeyName(presentation.KEY_FILE_NAME, presentation.KEY_FILE_PATH,
                                getActivity(), 11, true, true, false));
            }
        });
    }

    private void bindAbstracts() {
        final LinearLayout abstractsLayout = view.findViewById(R.id.abstracts_layout);
        final TextView label = view.findViewById(R.id.abstracts_label);
        label.setText(dbHandler.isMenuItemExists("Abstracts") ? dbHandler.getMenuDPNameByTitle("Abstracts") : "Abstracts");
        // Like the presentations, this section is hidden until results arrive and is rebuilt from
        // scratch on each delivery.
        showSection(label, abstractsLayout, false);
        JRepository.getInstance().getAgendaDao().getabstracts(new SimpleSQLiteQuery(RoomQueryConstan.getAllAbstrctsessions(session.KEY_SESSIONID)))
                .observe(getViewLifecycleOwner(), abstracts -> {
                    abstractsLayout.removeAllViews();
                    showSection(label, abstractsLayout, abstracts != null && abstracts.size() > 0);
                    if (abstracts == null)
                        return;
                    for (final AbstractInfoRT abstractInfo : abstracts) {
                        addRow(abstractsLayout, abstractInfo.KEY_TITLE, abstractInfo.KEY_AUTHOR,
                                v -> OL_Abstracts.showAbstractDetails(getActivity(), abstractInfo));
                    }
                });
    }

    private void showSection(TextView label, View list, boolean visible) {
        label.setTypeface(StaticData.typeface_bold);
        label.setVisibility(visible ? View.VISIBLE : View.GONE);
        list.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void addRow(LinearLayout parent, String title, String subTitle, View.OnClickListener listener) {
        View row = LayoutInflater.from(getActivity()).inflate(R.layout.alertslist_offline, parent, false);
        ((TextView) row.findViewById(R.id.title)).setText(com.alrira.utils.Utils.convertHTMLTEXT(title));
        TextView postedOn = row.findViewById(R.id.postedOn);
        // An empty subtitle hides the second line of the row.
        if (Utils.checkNUll(subTitle))
            postedOn.setVisibility(View.GONE);
        else
            postedOn.setText(com.alrira.utils.Utils.convertHTMLTEXT(subTitle));
        row.findViewById(R.id.description).setVisibility(View.GONE);
        row.findViewById(R.id.distance).setVisibility(View.GONE);
        row.findViewById(R.id.imageView1).setVisibility(View.GONE);
        row.setOnClickListener(listener);
        parent.addView(row);
    }

    private void openLink(String url, String title) {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            // FloorPlan reads all of these static fields when it starts. Each one is assigned
            // here, so none keeps a value from an earlier launch.
            FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(url);
            FloorPlan.sptitle = title;
            FloorPlan.am_count = 11;
            FloorPlan.floorplan = null;
            FloorPlan.keyName = "";
            FloorPlan.isRefresh = false;
            FloorPlan.isBack = true;
            startActivity(new Intent(getActivity(), FloorPlan.class));
        } else {
            Utils.showNoNetworkDialog(getActivity());
        }
    }

    /**
     * Notes on the session, typed by the Agenda menu's display name.
     */
    @Override
    public void loadNotes(boolean issc) {
        // May be called before the view exists, for example from the listener. In that case it
        // does nothing.
        if (view == null)
            return;
        // Notes are keyed by the session id and by the Agenda menu display name, or "" when that
        // menu item does not exist.
        notes = DatabaseHandler.getNotesById(session.KEY_SESSIONID, getType());
        LinearLayout notesListLayout = view.findViewById(R.id.notesListLayout);
        TextView label = view.findViewById(R.id.notes_label);
        label.setText(StringsModel.getValue(StringsModel.notes_title));
        // Old rows are removed first, because this runs on every resume.
        notesListLayout.removeAllViews();
        showSection(label, notesListLayout, notes != null && notes.size() > 0);
        if (notes == null)
            return;
        for (final NotesRT note : notes) {
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.alertslist_offline, notesListLayout, false);
            // Note rows reuse the list row layout. The note text goes in the description view, and
            // the creation time goes in the postedOn view.
            row.findViewById(R.id.title).setVisibility(View.GONE);
            row.findViewById(R.id.distance).setVisibility(View.GONE);
            row.findViewById(R.id.imageView1).setVisibility(View.GONE);
            TextView description = row.findViewById(R.id.description);
            description.setTextColor(Color.BLACK);
            description.setText(note.KEY_NOTE);
            ((TextView) row.findViewById(R.id.postedOn)).setText(note.KEY_CREATED_AT);
            row.setOnClickListener(v -> showNotesDialog(note));
            notesListLayout.addView(row);
        }
    }

    private String getType() {
        if (dbHandler.isMenuItemExists(TYPE_AGENDA))
            return dbHandler.getMenuDPNameByTitle(TYPE_AGENDA);
        return "";
    }

    private void showNotesDialog(NotesRT note) {
        // NoteFragment reads these static fields. bindActions passes null here when a new note is
        // started.
        NoteFragment.note = note;
        NoteFragment.session_KEY_SESSIONID = session.KEY_SESSIONID;
        NoteFragment.session_KEY_TITLE = session.KEY_TITLE;
        NoteFragment.note_KEY_TYPE = getType();
        // As with people, the note opens in a dialog activity when the host has no
        // dialogContainer, and as a fragment otherwise.
        if (getActivity().findViewById(R.id.dialogContainer) == null) {
            NoteFragment.isFragment = false;
            startActivity(new Intent(getActivity(), NoteFragmentDialog.class));
        } else {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            NoteFragment fragment = new NoteFragment();
            // Only the fragment case hands this screen to NoteFragment as its listener. The
            // activity case relies on onResume to reload the notes.
            fragment.loadNotesListner = this;
            com.alrira.utils.Utils.createFragment(fragment, "fragment_notes", fragmentManager);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Schedule, reminder and note screens run on top of this one; their changes show here.
        if (view != null) {
            // A session opened from My Schedule and removed from it no longer belongs there.
            if ("myschedule".equals(cmgfrm) && Utils.checkOffline() && !isScheduled()) {
                close();
                return;
            }
            updateScheduleLabel();
            loadNotes(false);
        }
    }

    private void close() {
        // When the host activity is AgendaDetailsFragmentDialog, the whole activity is finished.
        // When the screen is embedded as a fragment, the back stack is popped instead.
        if (getActivity() instanceof AgendaDetailsFragmentDialog)
            getActivity().finish();
        else if (getFragmentManager() != null)
            getFragmentManager().popBackStack();
    }
}
