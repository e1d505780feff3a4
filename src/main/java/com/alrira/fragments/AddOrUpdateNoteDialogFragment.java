/*
 * A full-screen dialog for writing a new note or editing an existing one, which sends the text to
 * the server through NotesMethods.callManageNotes. newInstance stores its arguments in static
 * fields that the instance reads later, so every instance sees the values of the most recent call.
 * onCreateView picks add or update mode from noteId and wires the save, close, cancel, back-arrow
 * and hardware-back controls. The non-save paths all go through hanldeBack, which may ask through
 * a confirmation alert whether to save changed text. A text watcher mirrors the field into
 * noteMsg, and onStop saves that text silently while the dialog is still in its note-taking state.
 */
package com.alrira.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.NotesMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import alrira.com.R;

public class AddOrUpdateNoteDialogFragment extends DialogFragment {
    private EditText notesText;
    /**
     * Latest field text, written on every change by the watcher, trimmed again on Save, and used
     * as the note body by addOrUpdateNote.
     */
    private String noteMsg;
    /**
     * Static and set only in newInstance, so these are shared by every instance rather than held
     * per dialog.
     */
    private static String targetId, title, noteId, oldNote, type;
    private static boolean closeActivityOnDismiss;
    private static MessageSendDoneListener listener;
    /**
     * True from the end of onCreateView until Save or a back/close path runs; onStop auto-saves
     * only while it is true.
     */
    private boolean isInNtstaking = false;
    /**
     * Set only by the close icon; the host activity is finished after dismissal only when this and
     * closeActivityOnDismiss are both true.
     */
    private boolean isCloseClicked = false;

    public static AddOrUpdateNoteDialogFragment newInstance(String pTitle, String noteType,
                                                            String pNoteId, String pTargetId, String pOldNote,
                                                            boolean pCloseActivityOnDismiss,
                                                            MessageSendDoneListener pListener) {
        type = noteType;
        title = pTitle;
        noteId = pNoteId;
        targetId = pTargetId;
        oldNote = pOldNote;
        closeActivityOnDismiss = pCloseActivityOnDismiss;
        listener = pListener;

        AddOrUpdateNoteDialogFragment dialogFragment = new AddOrUpdateNoteDialogFragment();
        // Theme 0 lets DialogFragment pick its default theme for the no-title style.
        dialogFragment.setStyle(STYLE_NO_TITLE, 0);
        return dialogFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.updatepopdialog, container, false);
        TextView notehint = view.findViewById(R.id.notehint);
        notehint.setText(StringsModel.getValue(StringsModel.notes_personal_use_text));
        notehint.setTypeface(StaticData.typeface_regular);

        TextView titleView = view.findViewById(R.id.jujamatitle);
        titleView.setTypeface(StaticData.typeface_regular);

        notesText = (EditText) view.findViewById(R.id.descriptionedit);
        notesText.setTypeface(StaticData.typeface_regular);
        notesText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        notesText.requestFocus();
        // The watcher is registered before the setText calls below, so those calls also set
        // noteMsg: "" in add mode, or oldNote in update mode when oldNote is not blank.
        notesText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                noteMsg = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Button updateBtn = view.findViewById(R.id.update);
        updateBtn.setTypeface(StaticData.typeface_bold);
        Button deleteBtn = view.findViewById(R.id.delete);
        deleteBtn.setVisibility(View.GONE);

        TextView titTxt = view.findViewById(R.id.jujamatitle);

        // A noteId of "0" means a new note; any other value opens the existing note for editing.
        if (noteId.equals("0")) {
            titTxt.setText(StringsModel.getStrings().optString(StringsModel.add_note));
            notesText.setText("");
            notesText.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_note));
            updateBtn.setText(StringsModel.getStrings().optString(StringsModel.save_btn));
        } else {
            titTxt.setText(StringsModel.getStrings().optString(StringsModel.update_note));
            updateBtn.setText(StringsModel.getStrings().optString(StringsModel.save_btn));
            // A blank or null oldNote leaves the field empty even in update mode.
            if (oldNote != null && oldNote.trim().length() > 0) {
                notesText.setText(oldNote);
                notesText.setSelection(oldNote.length());
            }
        }

        // A non-empty title replaces the add/update heading set above, filled into the notes_on
        // template by String.format and rendered as HTML.
        if (title != null && title.length() > 0) {
            titTxt.setText(Utils.convertHTMLTEXT(String.format(StringsModel.getValue(StringsModel.notes_on), title)));
        } else {
            // document viewers and agenda details show the documents tab name as title
            if (getActivity().toString().contains("MyPDFViewer") || getActivity().toString().contains("MyMuPDF")
                    || getActivity().toString().contains("AgendaDetailsDialog"))
                titTxt.setText(Utils.convertHTMLTEXT(String.format(StringsModel.getValue(StringsModel.notes_on), Utils.getTabDPNameById(20))));

        }
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Save is accepted when noteId passes Utils.checkNUll and parses to a positive
                // number, even with blank text, or when the trimmed text is non-empty. For
                // example, noteId "0" with text "  " shows the toast, while noteId "12" with empty
                // text sends an empty note.
                if ((!Utils.checkNUll(noteId) && Integer.parseInt(noteId) > 0) || notesText.getText().toString().trim().length() > 0) {
                    // Cleared before dismiss so that onStop, which can run as the dialog goes
                    // away, does not send the note a second time.
                    isInNtstaking = false;
                    if (getActivity() != null) {
                        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        mgr.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
                    }
                    // The watcher holds untrimmed text, so the trimmed value replaces it before
                    // sending.
                    noteMsg = notesText.getText().toString().trim();
                    addOrUpdateNote(false);
                    // Dismissal happens right after the request starts; the response callback
                    // calls dismiss again.
                    dismiss();
                } else {
                    if (getActivity() != null) {
                        Utils.showToast(getActivity(),
                                StringsModel.getStrings().optString(StringsModel.alert_enter_note));
                    }
                }
            }
        });
        View closeView = view.findViewById(R.id.closeView);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only this control sets isCloseClicked, so only it can end the host activity.
                isCloseClicked = true;
                hanldeBack();
            }
        });

        Button cancelBtn = view.findViewById(R.id.cancel);
        cancelBtn.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
        cancelBtn.setTypeface(StaticData.typeface_regular);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hanldeBack();
            }
        });
        ImageView backView = view.findViewById(R.id.backButton_dialog);
        // The back arrow is made visible only when closing the dialog should also close the
        // activity.
        if (closeActivityOnDismiss) {
            backView.setVisibility(View.VISIBLE);
        }
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hanldeBack();
            }
        });

        // From here on onStop treats unsaved text as something to auto-save.
        isInNtstaking = true;
        // in case of keyboard back button press
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // hanldeBack runs only on key release so one press does not trigger it twice; the
                // down event is still consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        hanldeBack();
                    }
                    // Back is consumed here so the dialog does not close itself; hanldeBack decides.
                    return true;
                }
                return false;
            }
        });
        // By Default we show keyboard
        Handler handler = new Handler();
        // Runs 100 ms later on the thread that built the view; the getActivity check skips it if
        // the fragment has been detached by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInputFromWindow(notesText.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                }
            }
        }, 100);

        return view;
    }


    /**
     * Hides the keyboard, hands the trimmed text to the save check, and clears isInNtstaking so
     * onStop will not also save it.
     */
    void hanldeBack() {
        if (getActivity() != null) {
            InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
        }
        checkAndshowSaveNotesDialog(notesText.getText().toString().trim());
        isInNtstaking = false;
    }

    void checkAndshowSaveNotesDialog(final String notes) {
        // Closes without asking when the text is empty or unchanged; for example, oldNote "Bring
        // slides" and typed " Bring slides " trim to equal strings, so the dialog just closes.
        if (notes == null || notes.length() <= 0 || (oldNote != null && oldNote.equals(notes))) {
            dismiss();
            if (isCloseClicked && closeActivityOnDismiss && getActivity() != null) {
                getActivity().finish();
            }
        } else {
            // With no activity attached, neither the alert nor a dismissal happens, and the dialog
            // stays open.
            if (getActivity() != null)
                MyAlertUtils.showConfirmationAlert(getActivity(),
                        StringsModel.getStrings().optString(StringsModel.alert_auto_save_notes),
                        StringsModel.getStrings().optString(StringsModel.ok_btn),
                        StringsModel.getStrings().optString(StringsModel.cancel_btn),
                        0,
                        new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                // OK sends noteMsg, the watcher's untrimmed text rather than the
                                // trimmed argument; dismissal waits for the server response.
                                addOrUpdateNote(false);
                            }

                            @Override
                            public void negBtnClicked() {
                                // Cancel discards the edit without sending anything.
                                dismiss();
                                if (isCloseClicked && closeActivityOnDismiss && getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        });
        }
    }

    /**
     * Offline, only the network alert is shown and nothing is sent. Online, it first resets the
     * notes timer keyed by conference id plus "Notes/GetAllNotes" (conference id 45 gives
     * "45Notes/GetAllNotes"), then sends type, noteId, targetId and noteMsg. isFromOnStop is
     * passed along and keeps the listener from being told.
     */
    void addOrUpdateNote(final boolean isFromOnStop) {
        if (getActivity() != null) {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                new TimeStampUpdates().setMyNotesTimer(getActivity(), null,
                        UservaluesModel.getLoginUserValues().getFkConferenceId() + "Notes/GetAllNotes");
                NotesMethods.callManageNotes(getActivity(), type, noteId, targetId, noteMsg, isFromOnStop, null,
                        new AsyncDoneListener() {
                            @Override
                            public void onComplete(String strRes) {
                                // Any exception in this callback is printed and swallowed, so the
                                // listener or finish step after it may not run.
                                try {
                                    dismiss();
                                    if (listener != null) {
                                        // Background saves from onStop do not notify the listener.
                                        if (!isFromOnStop) {
                                            listener.onComplete(strRes, noteMsg);
                                        }
                                    }
                                    if (isCloseClicked && closeActivityOnDismiss && getActivity() != null) {
                                        getActivity().finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                if (getActivity() != null)
                    Utils.showNetworkOfFAlert(getActivity());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // If the user types and then leaves the screen without Save or a back path, the non-blank
        // text is saved silently with isFromOnStop set to true.
        if (isInNtstaking && noteMsg != null && noteMsg.trim().length() > 0) {
            addOrUpdateNote(true);
        }
    }

    @Override
    public void onResume() {
        // Stretches the dialog window to fill the screen in both directions before the base class
        // resumes.
        WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }
}
