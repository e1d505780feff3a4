/*
 * Shows the current user's notes for either one speaker or the agenda item held in
 * AgendaDetailsDialog.agendaBo, chosen by the IS_SPEAKER_NOTES argument that onCreate reads back
 * from the bundle built by newInstance. onCreateView fills the header from the speaker fields or
 * the agenda item, wires the add-note link and, when the network check passes, calls
 * callGetSessionNotesById. That request refills mNotesBos from the JSON reply, then either hands
 * the list to bindNotes or shows the empty layout and opens the add-note dialog. Adding, editing
 * and deleting end with a success reply that runs the same fetch again, so the list is rebuilt
 * from the server rather than patched locally.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Notes_bo;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionNotesFragment extends BaseFragment {
    private LinearLayout notesList;
    /**
     * Filled only by callGetSessionNotesById; the positions captured by the edit and delete
     * handlers in bindNotes are indexes into this list.
     */
    private ArrayList<Notes_bo> mNotesBos = new ArrayList<>();
    private LinearLayout nodataLayout;
    /**
     * Starts true so an empty first load opens the add-note dialog; it is set false when a delete
     * starts, so deleting the last note shows the empty layout without popping the dialog up
     * again.
     */
    private boolean addNote = true;
    /**
     * Stays false when the fragment comes from the no-argument newInstance, since onCreate reads
     * it only when arguments exist; every branch then uses the agenda item.
     */
    private boolean isSpeakerNotes;
    //Person details parameters
    private String speakerId, speakerName, companyName, jobTitle, imageURL,
            photoGuidText;


    /**
     * Creates the session variant: with no arguments, onCreate leaves isSpeakerNotes false and the
     * speaker fields null.
     */
    public static SessionNotesFragment newInstance() {
        return new SessionNotesFragment();
    }

    /**
     * Stores the speaker details as fragment arguments so they are kept when the fragment is
     * re-created; onCreate reads them back under the same keys.
     */
    public static SessionNotesFragment newInstance(boolean isSessionSpeakerNotes,
                                                   String speakerid,
                                                   String speakername,
                                                   String companyname,
                                                   String jobtitle,
                                                   String imageUrl,
                                                   String photoguidText) {
        SessionNotesFragment fragment = new SessionNotesFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_SPEAKER_NOTES", isSessionSpeakerNotes);
        args.putString("SPEAKER_ID", speakerid);
        args.putString("SPEAKER_NAME", speakername);
        args.putString("COMPANY_NAME", companyname);
        args.putString("JOB_TITLE", jobtitle);
        args.putString("IMAGE_URL", imageUrl);
        args.putString("PHOTO_GUID_TEXT", photoguidText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built through the no-argument factory; the
        // fields then keep their defaults.
        Bundle args = getArguments();
        if (args != null) {
            isSpeakerNotes = args.getBoolean("IS_SPEAKER_NOTES");
            speakerId = args.getString("SPEAKER_ID");
            speakerName = args.getString("SPEAKER_NAME");
            companyName = args.getString("COMPANY_NAME");
            jobTitle = args.getString("JOB_TITLE");
            imageURL = args.getString("IMAGE_URL");
            photoGuidText = args.getString("PHOTO_GUID_TEXT");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View root = inflater.inflate(R.layout.persondetails_child, container, false);

        notesList = root.findViewById(R.id.list);
        nodataLayout = root.findViewById(R.id.nodataLayout);
        TextView nodataTxtView = root.findViewById(R.id.nodataTextView);
        nodataTxtView.setText(StringsModel.getValue(StringsModel.no_note_found));
        root.findViewById(R.id.speakerLayout).setVisibility(View.VISIBLE);

        ImageView viewedImage = root.findViewById(R.id.viewedimage);
        TextView nameTxtView = root.findViewById(R.id.name);
        nameTxtView.setTypeface(StaticData.typeface_bold);
        TextView jobTitleTxtView = root.findViewById(R.id.jobtitle);
        TextView companyTxtView = root.findViewById(R.id.companyname);
        TextView addNoteTxtView = root.findViewById(R.id.add_note);
        addNoteTxtView.setText(StringsModel.getValue(StringsModel.add_a_note));
        addNoteTxtView.setTypeface(StaticData.typeface_regular);

        // Speaker mode shows the passed-in photo, name, job title and company; session mode reuses
        // the same three text views for the agenda title, date and time range.
        if (isSpeakerNotes) {//Speaker add note view
            // A non-blank URL loads the round photo, passing the nophoto drawable to the loader;
            // otherwise the nophoto label shows photoGuidText and gets its background colour from
            // Utils.
            if (imageURL.trim().length() > 0) {
                MyImageUtils.loadPeopleCircleImage(getActivity(),
                        imageURL,
                        R.drawable.nophoto,
                        viewedImage);


            } else {

                TextView viewedTxtView = root.findViewById(R.id.nophoto_label);
                viewedTxtView.setText(photoGuidText);
                viewedTxtView.setVisibility(View.VISIBLE);
                Utils.setBackgroundColor(viewedTxtView);
            }
            nameTxtView.setText(speakerName);
            // A null or blank job title or company hides its row with GONE, so the header closes
            // up instead of leaving an empty line.
            if (jobTitle != null && jobTitle.trim().length() > 0) {
                jobTitleTxtView.setTypeface(StaticData.typeface_italic);
                jobTitleTxtView.setText(jobTitle);
            } else {
                jobTitleTxtView.setVisibility(View.GONE);
            }
            if (companyName != null && companyName.trim().length() > 0) {
                TextView comapnyTxtView = root.findViewById(R.id.companyname);
                comapnyTxtView.setText(companyName);
            } else {
                root.findViewById(R.id.companyname).setVisibility(View.GONE);
            }
        } else {//Session add note view

            viewedImage.setVisibility(View.GONE);
            nameTxtView.setText(Utils.convertHTMLTEXT(AgendaDetailsDialog.agendaBo.getTitle()));
            jobTitleTxtView.setTypeface(StaticData.typeface_regular);
            jobTitleTxtView.setText(AgendaDetailsDialog.agendaBo.getFormatedDate());
            // With start "09:00 " and end " 10:30" the line reads "09:00 - 10:30"; with a null or
            // empty end time only the trimmed start is shown.
            if (AgendaDetailsDialog.agendaBo.getEndTime() != null && AgendaDetailsDialog.agendaBo.getEndTime().length() > 0) {

                companyTxtView.setText(AgendaDetailsDialog.agendaBo.getStartTime().trim() + " - " + AgendaDetailsDialog.agendaBo.getEndTime().trim());

            } else {

                companyTxtView.setText(AgendaDetailsDialog.agendaBo.getStartTime().trim());
            }
            companyTxtView.setVisibility(View.VISIBLE);
        }
        // Position -1 opens the dialog in add mode, so showAlertForAddNotes sends note Id "0" and
        // an empty message.
        addNoteTxtView.setOnClickListener(v -> {
            if (isSpeakerNotes) {
                showAlertForAddNotes(-1, "Speaker", speakerName, speakerId);
            } else {
                showAlertForAddNotes(-1, "Session",
                        AgendaDetailsDialog.agendaBo.getTitle(),
                        AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId());
            }

        });

        // Notes are fetched only when the network check passes; otherwise an alert is shown and
        // the list keeps its state from the layout.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            callGetSessionNotesById();
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }

        return root;
    }


    /**
     * Builds the GET path for the current mode: speaker mode asks the person lookup with
     * type=notes and later reads Data.notes, and session mode asks for the agenda item's notes and
     * reads Data.SessionNotes. Both use the logged-in user's id.
     */
    private void callGetSessionNotesById() {

        Utils.showProgessBar(getActivity(), true);
        String url;
        if (isSpeakerNotes) {
            url = "People/GetPersonById?" +
                    "personId=" + speakerId +
                    "&conferenceId=" + (UservaluesModel.getLoginUserValues().getFkConferenceId()) +
                    "&clientId=" + (UservaluesModel.getLoginUserValues().getFkClientId()) +
                    "&currentUserId=" + (UservaluesModel.getLoginUserValues().getUserId()) +
                    "&companyId=" + "0" +
                    "&type=" + "notes" +
                    "&languageId=" + "0";
        } else {
            url = "Agenda/GetSessionNotesById?personId="
                    + UservaluesModel.getLoginUserValues().getUserId() +
                    "&newsandEventsId=" + AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId();
        }

        // The callback receives either an error text in response or, when response is null, the
        // parsed reply in resultObj.
        RESTServiceCall.callGETMethod(getActivity(), url, null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String response, JSONObject resultObj) {

                // A non-null response is treated as an error message: it is shown, the spinner is
                // hidden and the current rows are left untouched.
                if (response != null) {
                    Utils.showAlertDialog(getActivity(), response);
                    Utils.showProgessBar(getActivity(), false);
                } else {
                    // Clearing first means a reply without ResultData or Data, or with an empty
                    // array, ends in the empty state instead of showing old notes.
                    mNotesBos.clear();
                    JSONObject OResultData = resultObj.optJSONObject("ResultData");
                    if (OResultData != null && OResultData.optJSONObject("Data") != null) {

                        try {
                            // The spinner is hidden on each path of the reply: here, in the else
                            // branch below, or together with the error alert.
                            Utils.showProgessBar(getActivity(), false);
                            JSONArray notesArray;
                            // The two endpoints return the notes under different keys inside Data.
                            if (isSpeakerNotes) {
                                notesArray = OResultData.optJSONObject("Data").optJSONArray("notes");
                            } else {
                                notesArray = OResultData.optJSONObject("Data").optJSONArray("SessionNotes");
                            }


                            if (notesArray != null && notesArray.length() > 0) {

                                for (int i = 0; i < notesArray.length(); i++) {

                                    Notes_bo notes_bo = new Notes_bo();

                                    notes_bo.setNoteId(notesArray.optJSONObject(i).optString("Id"));
                                    notes_bo.setNote(notesArray.optJSONObject(i).optString("Message"));
                                    // The date field also differs by mode: DisplayDate for speaker
                                    // notes, DisplayDateNew for session notes.
                                    if (isSpeakerNotes) {

                                        notes_bo.setCreationMoment(notesArray.optJSONObject(i).optString("DisplayDate"));
                                    } else {
                                        notes_bo.setCreationMoment(notesArray.optJSONObject(i).optString("DisplayDateNew"));

                                    }

                                    mNotesBos.add(notes_bo);

                                }

                            }

                        } catch (Exception e) {
                            // A parse failure keeps the notes read so far, and the size check
                            // below still decides between list and empty state.
                            e.printStackTrace();
                        }

                    } else {
                        Utils.showProgessBar(getActivity(), false);
                    }
                    if (mNotesBos.size() != 0) {

                        notesList.setVisibility(View.VISIBLE);
                        nodataLayout.setVisibility(View.GONE);
                        bindNotes();
                    } else {

                        // Only the first empty load opens the add dialog on its own; after a
                        // delete, addNote is false and only the empty layout is shown.
                        if (addNote) {
                            if (isSpeakerNotes) {
                                showAlertForAddNotes(-1, "Speaker", speakerName, speakerId);
                            } else {
                                showAlertForAddNotes(-1, "Session",
                                        AgendaDetailsDialog.agendaBo.getTitle(),
                                        AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId());
                            }
                        }
                        notesList.setVisibility(View.GONE);
                        nodataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * Rebuilds the rows from scratch: it removes every child, then adds one noteslist row and one
     * gray divider of divider_height per note, so the container holds two children per note. Each
     * row's built-in separator is hidden in favour of that divider.
     */
    void bindNotes() {
        notesList.removeAllViews();
        for (int i = 0; i < mNotesBos.size(); i++) {

            View v = LayoutInflater.from(getActivity()).inflate(R.layout.noteslist, null);
            TextView subject = v.findViewById(R.id.subject);
            View separator = v.findViewById(R.id.separator);
            separator.setVisibility(View.GONE);
            TextView date = v.findViewById(R.id.date);
            date.setVisibility(View.VISIBLE);
            ImageView deleteImage = v.findViewById(R.id.delete_notes);
            subject.setTypeface(StaticData.typeface_regular);
            subject.setText(Utils.convertHTMLTEXT(mNotesBos.get(i).getNote()));

            // A blank creation time hides the date line; otherwise the note's own text follows the
            // translated lastUpdated label and a space.
            if (mNotesBos.get(i).getCreationMoment() != null &&
                    mNotesBos.get(i).getCreationMoment().trim().length() > 0) {
                date.setText(StringsModel.getStrings().optString(StringsModel.lastUpdated) + " " + mNotesBos.get(i).getCreationMoment());

            } else {
                date.setVisibility(View.GONE);
            }

            // The loop index is copied into a final local so the click handlers below can use it
            // to find this row's note in mNotesBos.
            final int position = i;
            deleteImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The row's delete icon opens an options dialog built from the people_options
                    // layout, titled with the agenda item's title. The requestMetting and
                    // sendMessage views are relabelled as edit and delete with matching icons, and
                    // the other four options are hidden.
                    final MyDialog optionsDialog = new MyDialog(getActivity());
                    optionsDialog.setTitle(Utils.convertHTMLTEXT(AgendaDetailsDialog.agendaBo.getTitle()));
                    optionsDialog.setContentView(R.layout.people_options);
                    TextView editNote = optionsDialog.findViewById(R.id.requestMetting);
                    TextView deleteNote = optionsDialog.findViewById(R.id.sendMessage);
                    optionsDialog.findViewById(R.id.fav).setVisibility(View.GONE);
                    optionsDialog.findViewById(R.id.follow).setVisibility(View.GONE);
                    optionsDialog.findViewById(R.id.note).setVisibility(View.GONE);
                    optionsDialog.findViewById(R.id.likeView).setVisibility(View.GONE);

                    editNote.setText(StringsModel.getStrings().optString(StringsModel.edit_note));
                    editNote.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_profile, 0, 0, 0);
                    deleteNote.setText(StringsModel.getStrings().optString(StringsModel.delete_note));
                    deleteNote.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash, 0, 0, 0);

                    editNote.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Edit passes this row's position, so the dialog is prefilled with the
                            // note's id and text and the save updates that note.
                            optionsDialog.dismiss();
                            if (isSpeakerNotes) {
                                showAlertForAddNotes(position, "Speaker", speakerName, speakerId);
                            } else {
                                showAlertForAddNotes(position, "Session",
                                        AgendaDetailsDialog.agendaBo.getTitle(),
                                        AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId());
                            }
                        }
                    });

                    deleteNote.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            optionsDialog.dismiss();

                            if (NetworkCheck.CheckNetwork(getActivity())) {


                                // Cleared before the delete so that, if the refetch returns no
                                // notes, the empty state is shown without reopening the add
                                // dialog.
                                addNote = false;

                                String type = "";
                                if (isSpeakerNotes) {
                                    type = "Speaker";
                                } else {
                                    type = "Session";
                                }

                                // The type string matches the module used when notes are added. A
                                // result containing "success" in any letter case triggers a
                                // refetch; any other result leaves the list as it is.
                                NotesMethods.callDeleteNotes(getActivity(), mNotesBos.get(position).getNoteId(), type, new AsyncDoneListener() {

                                    @Override
                                    public void onComplete(String resultStrig) {

                                        if (resultStrig.toLowerCase().contains("success")) {

                                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                                callGetSessionNotesById();
                                            } else {
                                                Utils.showNetworkOfFAlert(getActivity());
                                            }
                                        }
                                    }
                                });

                                optionsDialog.dismiss();


                            } else {

                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    });

                    optionsDialog.show();


                }
            });


            // Every row is followed by its own divider view, created in code rather than taken
            // from the row layout.
            notesList.addView(v);

            separator = new View(getActivity());
            separator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.divider_height)));
            separator.setBackgroundColor(getResources().getColor(R.color.gray));

            notesList.addView(separator);

        }


    }

    /**
     * Opens the add-or-update dialog: position -1 means a new note with Id "0" and an empty
     * message, and any other position edits that note, prefilling its id and text. module and
     * tgtId name what the note belongs to, a speaker id or the agenda item's id. A reply
     * containing "success" runs the fetch again when the network is up.
     */
    void showAlertForAddNotes(final int position, String module, String Title, final String tgtId) {
        String Id = "0";
        String Message = "";

        if (position != -1) {
            Id = mNotesBos.get(position).getNoteId();
            Message = mNotesBos.get(position).getNote();
        }

        AddOrUpdateNoteDialogFragment dialog = AddOrUpdateNoteDialogFragment.newInstance(Title, module, Id, tgtId, Message, true, new MessageSendDoneListener() {
            @Override
            public void onComplete(String response, String id) {
                if (response.toLowerCase().contains("success")) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        callGetSessionNotesById();
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            }
        });
        // The dialog is shown only while the fragment has an activity that is not finishing;
        // otherwise it is built but never shown.
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show(getFragmentManager(), "add_note");
        }
    }
}
