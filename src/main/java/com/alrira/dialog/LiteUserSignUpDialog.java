/*
 * Shows a full-screen sign-up form for a light user, with name, job title, company, email and bio
 * fields and a photo button. onCreate finds the fields, sets their keyboard actions and
 * capitalization, and wires close, cancel and save. Each of these handlers hides the soft keyboard
 * using the bio field's window token. Close dismisses the dialog and also finishes the hosting
 * Activity, while cancel and back only dismiss the dialog.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.StaticData;
import com.alrira.model.StringsModel;

import alrira.com.R;

public class LiteUserSignUpDialog extends AppCompatDialog {

    private Button upload_photo;
    private EditText firstname,lastname,email,jobTitle,company,bio,address;

    /**
     * Must be an Activity, because the close handler casts it in order to finish it.
     */
    Context context;

    public LiteUserSignUpDialog(Context context){
        super(context);
        this.context= context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lightuser_signup_form);
        // Applied after setContentView so the dialog fills the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ((TextView) findViewById(R.id.jujamatitle)).setText("SignUp");
        ((TextView) findViewById(R.id.jujamatitle)).setTypeface(StaticData.typeface_regular);

        firstname = (EditText) findViewById(R.id.firstname);
        lastname = (EditText) findViewById(R.id.lastname);
        jobTitle = (EditText) findViewById(R.id.jobtitle);
        company = (EditText) findViewById(R.id.company);
        email = (EditText) findViewById(R.id.primary_email);
        bio = (EditText) findViewById(R.id.description);
        upload_photo = (Button) findViewById(R.id.uploadPhotoBtn);

        // The next action moves focus from field to field instead of closing the keyboard.
        firstname.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        lastname.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        jobTitle.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        email.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        company.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        bio.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // Names and job title start each word with a capital; email and company take plain text.
        firstname.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        lastname.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        jobTitle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        email.setInputType(InputType.TYPE_CLASS_TEXT);
        company.setInputType(InputType.TYPE_CLASS_TEXT);

        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
                //hide the soft keyboard
                imm.hideSoftInputFromWindow(bio.getWindowToken(), 0);
                // The dialog is dismissed before the host Activity is finished, so closing the
                // form also leaves the screen behind it.
                dismiss();
                ((Activity)context).finish();
            }
        });

        Button cancel = (Button) findViewById(R.id.cancel);
        Button save =(Button)findViewById(R.id.save);

        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        save.setText(StringsModel.getValue(StringsModel.save_btn));
        save.setTypeface(StaticData.typeface_bold);
        cancel.setTypeface(StaticData.typeface_regular);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the back handling, so cancel hides the keyboard and dismisses but does
                // not finish the Activity.
                onBackPressed();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
                //hide the soft keyboard
                imm.hideSoftInputFromWindow(bio.getWindowToken(), 0);
            }
        });

    }

    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        //hide the soft keyboard
        imm.hideSoftInputFromWindow(bio.getWindowToken(), 0);
        dismiss();
    }
}
