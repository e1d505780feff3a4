package com.renveLia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.StaticData;
import com.alrira.fragments.BaseFragment;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.db.DatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import alrira.com.R;

/**
 * Writes, updates or deletes one offline note in NOTES_TABLE. The note and what it is written on
 * come in through the static fields below, which the caller sets before the fragment, or the
 * NoteFragmentDialog / NotesDialog activity hosting it, is created.
 */
public class NoteFragment extends BaseFragment {

    /**
     * The stored note to edit, or null for a new one.
     */
    public static NotesRT note;
    /**
     * Id of the session, person or company the note is written on; "" for presentations, whose
     * notes are found by name.
     */
    public static String session_KEY_SESSIONID = "";
    /**
     * Name of what the note is written on. It is stored as the note name.
     */
    public static String session_KEY_TITLE = "";
    /**
     * Note type, the display name of the owning menu (or "presentation").
     */
    public static String note_KEY_TYPE = "";
    /**
     * False when the fragment sits alone in a dialog activity, which is then finished on close.
     * Reset to true when the fragment goes away, since the fragment callers never set it.
     */
    public static boolean isFragment = true;
    /**
     * Set by the PDF viewer: true when opened from its floating add-note button, which shows the
     * back arrow of the note header.
     */
    public static boolean isBack = false;

    /**
     * Asked to reload its notes after a save or delete; may be null.
     */
    public NotesUpdateListner loadNotesListner;
    private NotePDFCommunicator communicator;

    private EditText notesText;
    private DatabaseHandler dbHandler;

    public NoteFragment() {
    }

    public void setCommunicator(NotePDFCommunicator communicator) {
        this.communicator = communicator;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.updatepopdialog, container, false);
        dbHandler = new DatabaseHandler(getActivity(), null);
        try {
            TextView notehint = view.findViewById(R.id.notehint);
            notehint.setText(StringsModel.getValue(StringsModel.notes_personal_use_text));
            notehint.setTypeface(StaticData.typeface_regular);

            TextView titleView = view.findViewById(R.id.jujamatitle);
            titleView.setTypeface(StaticData.typeface_regular);
            if (session_KEY_TITLE != null && session_KEY_TITLE.trim().length() > 0)
                titleView.setText(com.alrira.utils.Utils.convertHTMLTEXT(String.format(StringsModel.getValue(StringsModel.notes_on), session_KEY_TITLE)));
            else
                titleView.setText(StringsModel.getStrings().optString(note == null ? StringsModel.add_note : StringsModel.update_note));

            notesText = view.findViewById(R.id.descriptionedit);
            notesText.setTypeface(StaticData.typeface_regular);
            notesText.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_note));
            if (note != null && note.KEY_NOTE != null) {
                notesText.setText(note.KEY_NOTE);
                notesText.setSelection(note.KEY_NOTE.length());
            }

            Button updateBtn = view.findViewById(R.id.update);
            updateBtn.setTypeface(StaticData.typeface_bold);
            updateBtn.setText(StringsModel.getStrings().optString(StringsModel.save_btn));
            updateBtn.setOnClickListener(v -> saveNote());

            // Only a stored note can be deleted.
            Button deleteBtn = view.findViewById(R.id.delete);
            deleteBtn.setText(StringsModel.getStrings().optString(StringsModel.delete_note));
            deleteBtn.setVisibility(note == null ? View.GONE : View.VISIBLE);
            deleteBtn.setOnClickListener(v -> MyAlertUtils.showConfirmationAlert(getActivity(),
                    StringsModel.getValue(StringsModel.prompt_note_detele), null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            deleteNote();
                        }

                        @Override
                        public void negBtnClicked() {
                        }
                    }));

            Button cancelBtn = view.findViewById(R.id.cancel);
            cancelBtn.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancelBtn.setTypeface(StaticData.typeface_regular);
            cancelBtn.setOnClickListener(v -> closeNote());
            view.findViewById(R.id.closeView).setOnClickListener(v -> closeNote());

            ImageView backView = view.findViewById(R.id.backButton_dialog);
            backView.setVisibility(isBack ? View.VISIBLE : View.GONE);
            backView.setOnClickListener(v -> closeNote());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * A new note needs some text. A stored note saved empty is deleted instead, so no blank note
     * is kept.
     */
    private void saveNote() {
        String text = notesText.getText().toString().trim();
        if (text.length() == 0) {
            if (note != null) {
                deleteNote();
            } else {
                com.alrira.utils.Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_note));
            }
            return;
        }
        NotesRT notesRT = note != null ? note : new NotesRT();
        notesRT.KEY_NOTE = text;
        notesRT.KEY_TO_PERSONID = session_KEY_SESSIONID == null ? "" : session_KEY_SESSIONID;
        notesRT.KEY_NOTE_NAME = session_KEY_TITLE == null ? "" : session_KEY_TITLE.trim();
        notesRT.KEY_TYPE = note_KEY_TYPE == null ? "" : note_KEY_TYPE;
        notesRT.KEY_CREATED_AT = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault()).format(new Date());
        // The row keeps its __Id, so saving a stored note replaces it in place.
        dbHandler.addNote(notesRT);
        note = notesRT;
        notesChanged();
    }

    private void deleteNote() {
        if (note != null) {
            JRepository.getInstance().getNotesTablesDao().deleteNoteByID(
                    new SimpleSQLiteQuery(RoomQueryConstan.deleteNoteByID(note.KEY_NOTE_NAME, note.KEY_NOTE)));
            note = null;
        }
        notesChanged();
    }

    private void notesChanged() {
        if (loadNotesListner != null)
            loadNotesListner.loadNotes(true);
        closeNote();
    }

    /**
     * Hides the keyboard, then pops this fragment, or finishes the dialog activity hosting it.
     */
    private void closeNote() {
        if (getActivity() == null)
            return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (notesText != null)
            imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
        if (isFragment && getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFragment = true;
        if (communicator != null)
            communicator.PdfUpdate();
    }
}
