package com.alrira.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.bo.InterestsForTagging_BO;
import com.alrira.listener.AsyncObjListener;

import java.util.ArrayList;

public class TagInterestsDialog extends AppCompatDialog {
    public TagInterestsDialog(Context context, ArrayList<InterestsForTagging_BO> interests, AsyncObjListener listener) {
        super(context);
    }
}
