/*
 * Shows a full-screen dialog for writing a note, prefilled with an existing note when one is
 * given. Setup in onCreate picks the title by whether that note is empty, and wires the save,
 * cancel and close controls. Save passes the trimmed text to the listener and dismisses, but only
 * when the text is not blank and the network check passes. Cancel and close share onBackPressed,
 * which hides the keyboard before dismissing.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import alrira.com.R;

public class AddNotesDialog extends AppCompatDialog {

    private Context context;
    /**
     * Null or empty puts the dialog in add mode; any other value opens it for editing that note.
     */
    private String oldNote;
    private EditText notesText;
    /**
     * Optional; when null, save still dismisses without reporting the text anywhere.
     */
    private AsyncDoneListener listener;

    public AddNotesDialog(Context context, String note, AsyncDoneListener listener) {
        super(context);
        this.context = context;
        this.oldNote = note;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView adds content, so this
        // runs first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.updatepopdialog);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            Button dialogButton = (Button) findViewById(R.id.update);
            Button cancel=(Button) findViewById(R.id.cancel);
            notesText = (EditText) findViewById(R.id.descriptionedit);
            notesText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            TextView titleview = findViewById(R.id.jujamatitle);
            notesText.setText(oldNote);
            notesText.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_note));
            if (oldNote != null && oldNote.length() > 0) {
                titleview.setText(StringsModel.getStrings().optString(StringsModel.edit_note));
                // The cursor goes after the last character, e.g. a 9-character note puts it at 9,
                // so typing continues the note.
                notesText.setSelection(oldNote.length());
            } else {
                titleview.setText(StringsModel.getStrings().optString(StringsModel.add_note));
            }

            dialogButton.setText(StringsModel.getStrings().optString(StringsModel.save_btn));
            dialogButton.setTypeface(StaticData.typeface_bold);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blank input such as three spaces trims to length 0 and only shows the toast,
                    // leaving the dialog open.
                    if (notesText.getText().toString().trim().length() > 0) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
                        // Without network an alert is shown and the dialog stays open with the
                        // typed text kept.
                        if (NetworkCheck.CheckNetwork(context)) {
                            if (listener != null) {
                                listener.onComplete(notesText.getText().toString().trim());
                            }
                            dismiss();
                        } else {
                            Utils.showNetworkOfFAlert(context);
                        }
                    } else {
                        Utils.showToast(context, StringsModel.getValue(StringsModel.alert_enter_note));
                    }
                }
            });

            cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            findViewById(R.id.closeView).setOnClickListener(v -> onBackPressed());
            new CustomFont().overrideFonts(findViewById(android.R.id.content));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard first so it is not left open after the dialog goes away.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
        dismiss();

    }
}
