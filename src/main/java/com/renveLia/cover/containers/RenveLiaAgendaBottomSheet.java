/*
 * Shows a bottom sheet of actions for one agenda session: its title, a schedule toggle, a note
 * action and cancel. Each tap is forwarded to a listener. getInstance must run before the sheet is
 * shown, because it stores the session, listener and context in static fields that onCreateView
 * reads. Every instance shares those fields, so a later getInstance call changes what an already
 * open sheet reports.
 */
package com.renveLia.cover.containers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.renveLia.Utils;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.listener.BottomSheetActionListner;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

public class RenveLiaAgendaBottomSheet extends BottomSheetDialogFragment {

    private static AgendaRT agendaInfo_;
    private static BottomSheetActionListner bottomSheetActionListner_;
    private static Context mcontex;

    /**
     * Replaced by the database lookup each time the view is created.
     */
    List<String> addedIds = new ArrayList<>();


    public static RenveLiaAgendaBottomSheet getInstance(Context mContext, AgendaRT agendaInfo, BottomSheetActionListner bottomSheetActionListner) {
        mcontex = mContext;
        agendaInfo_ = agendaInfo;
        bottomSheetActionListner_ = bottomSheetActionListner;
        return new RenveLiaAgendaBottomSheet();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bottomsheetoptions, container, false);
        // Reloaded on every view creation so the label matches the current schedule.
        addedIds = new DatabaseHandler(getActivity(), null).getScheduledSessionsIds();
        TextView titleView = root.findViewById(R.id.dialogTitleView);
        if (agendaInfo_!=null&&agendaInfo_.KEY_TITLE!=null)
            titleView.setText(agendaInfo_.KEY_TITLE);

        titleView.setTypeface(StaticData.typeface_bold);

        TextView addToMyScheduleView = root.findViewById(R.id.addToCalender);
        Utils.checkHybrid(getActivity(),addToMyScheduleView,"ADDEDTOSCHEDULE");

        // A session whose ID is already scheduled gets the remove label. A null list, or an absent
        // ID, gets the add label.
        if (addedIds != null && addedIds.contains(agendaInfo_.KEY_SESSIONID)) {
            addToMyScheduleView.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule));
        } else {
            addToMyScheduleView.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_to_schedule));
        }
        addToMyScheduleView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // The listener decides whether to add or remove. The sheet neither relabels nor
                // dismisses itself.
                bottomSheetActionListner_.OnMyScheduleSelcted();
            }
        });
        TextView noteView = root.findViewById(R.id.note);

        TextView cancelView = root.findViewById(R.id.cancel);
        cancelView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
               bottomSheetActionListner_.OnCancel();
            }
        });

        Utils.checkHybrid(getActivity(),noteView,"ADDNOTE");
        // The click listener is attached after the checkHybrid call on this view, as was done for
        // the schedule view.
        noteView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                bottomSheetActionListner_.OnNoteCreateOrUpdate();
            }
        });

        return root;
    }
}
