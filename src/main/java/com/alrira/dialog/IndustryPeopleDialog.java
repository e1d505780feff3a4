package com.alrira.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.bo.IndustryCounts_Bo;

public class IndustryPeopleDialog extends AppCompatDialog {
    public IndustryPeopleDialog(Context context, IndustryCounts_Bo industryCountsBo) {
        super(context);
    }
}
