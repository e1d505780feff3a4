package com.alrira.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.bo.Agenda_BO;

public class SessionShareOnSocialMediaDialog extends AppCompatDialog {
    public SessionShareOnSocialMediaDialog(Context context, Agenda_BO agendaBo) {
        super(context);
    }
}
