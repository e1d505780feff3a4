/*
 * Shows the notes list in a RecyclerView and routes row taps and the per-row menu to the hosting
 * activity. The adapter takes the activity's MyNoteViewModel so it can read the selected tab type
 * while binding. It starts from whatever list the view model's LiveData holds at construction, and
 * refershData later swaps in a new list and rebinds every row. Edit and delete are not carried out
 * here; they go to the activity through UpdateNotescallBack together with the row position.
 */
package com.alrira.mynotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Notes_bo;
import com.alrira.dialog.MyDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

public class MyNotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    List<Notes_bo> myNoteBo = new ArrayList<>();

    /**
     * Callback to the host activity; the adapter supplies only the row position and fields of the
     * tapped note.
     */
    interface  UpdateNotescallBack{

        void showAlertForAddNotes(int pos, String title, String notesId,String keyword);
        void deleteNote(int pos, String title);
    }

    UpdateNotescallBack updateNotescallBack;

    MyNoteViewModel myNoteViewModel;



    /**
     * The activity must implement UpdateNotescallBack. The initial list may be null if nothing has
     * been published yet, and getItemCount counts that as zero rows.
     */
    public  MyNotesAdapter(MYNotesNewActivity activity)
    {

        this.context=activity;
        myNoteViewModel = ViewModelProviders.of(activity).get(MyNoteViewModel.class);

        updateNotescallBack =activity;

        myNoteBo=myNoteViewModel.NotesListValues().getValue();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.noteslist, parent, false);

        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        try
        {

            NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
            // Stores the position as the row's tag so that NoteViewHolder.onClick can look up the
            // note.
            noteViewHolder.layout.setTag(position);

            // The type label appears only on the All tab and only for a non-blank type. Known
            // types map to localized tab labels, with Company and Organization both using the org
            // label; any other type is shown as received.
            if (myNoteBo.get(position).getType().trim().length()>0  && myNoteViewModel.getType().equalsIgnoreCase("ALL") )
            {
                if( myNoteBo.get(position).getType().equalsIgnoreCase("Person"))
                {
                    noteViewHolder.type.setText(
                            StringsModel.getStrings().optString(StringsModel.notes_tab_person));
                }
                else if( myNoteBo.get(position).getType().equalsIgnoreCase("Company") || myNoteBo.get(position).getType().equalsIgnoreCase("Organization") )
                {
                    noteViewHolder.type.setText(
                            StringsModel.getStrings().optString(StringsModel.notes_tab_org));
                }
                else if( myNoteBo.get(position).getType().equalsIgnoreCase("Session") )
                {
                    noteViewHolder.type.setText(
                            StringsModel.getStrings().optString(StringsModel.notes_tab_session));
                }
                else if( myNoteBo.get(position).getType().equalsIgnoreCase("Speaker") )
                {
                    noteViewHolder.type.setText(
                            StringsModel.getStrings().optString(StringsModel.notes_tab_speaker));
                }
                else if( myNoteBo.get(position).getType().equalsIgnoreCase("Meeting") )
                {
                    noteViewHolder.type.setText(
                            StringsModel.getStrings().optString(StringsModel.notes_tab_meeting));
                }
                else if( myNoteBo.get(position).getType().equalsIgnoreCase("Presentation") )
                {
                    noteViewHolder.type.setText(
                            StringsModel.getStrings().optString(StringsModel.notes_tab_presentation));
                }
                else if( myNoteBo.get(position).getType().equalsIgnoreCase("General") )
                {
                    noteViewHolder.type.setText(
                            StringsModel.getStrings().optString(StringsModel.notes_tab_general));
                }
                else
                {
                    noteViewHolder.type.setText(myNoteBo.get(position).getType());
                }


                noteViewHolder.type.setVisibility(View.VISIBLE);

            }
            else
            {
                noteViewHolder.type.setVisibility(View.GONE);
            }

            // Titles use the regular face on the General tab and bold everywhere else. This is set
            // on every bind because holders are reused across tabs.
            if(myNoteViewModel.getType().equalsIgnoreCase("General")){
                noteViewHolder.subject_main.setTypeface(StaticData.typeface_regular);
            }else {
                noteViewHolder.subject_main.setTypeface(StaticData.typeface_bold);
            }

            // A non-blank creation moment is shown after the localized lastUpdated prefix; a blank
            // one hides the date view.
            if (myNoteBo.get(position).getCreationMoment().trim().length() > 0)
            {
                noteViewHolder.date.setText(
                        StringsModel.getStrings().optString(StringsModel.lastUpdated) +" "+ myNoteBo.get(position).getCreationMoment());
                noteViewHolder.date.setVisibility(View.VISIBLE);
            }
            else
            {
                noteViewHolder.date.setVisibility(View.GONE);
            }

            // The note body is always hidden in the list, overriding the VISIBLE set in the holder
            // constructor.
            noteViewHolder.note.setVisibility(View.GONE);

            noteViewHolder.subject_main.setText(Utils.convertHTMLTEXT
                    (myNoteBo.get(position).getTitle()));




            // The menu opens only with a network connection; without one, the offline alert is
            // shown instead.
            noteViewHolder.more.setOnClickListener((view)->{
                if(NetworkCheck.CheckNetwork(this.context)) {


                    MyDialog dialog = new MyDialog(this.context);
                    dialog.setTitle(Utils.convertHTMLTEXT(myNoteBo.get(position).getTitle()));
                    // Reuses the people_options layout: the requestMetting and sendMessage rows
                    // become Edit and Delete, and the other four option rows are hidden.
                    dialog.setContentView(R.layout.people_options);

                    TextView edit = (TextView) dialog.findViewById(R.id.requestMetting);
                    TextView delete = (TextView) dialog.findViewById(R.id.sendMessage);

                    View speaker = (View) dialog.findViewById(R.id.fav);
                    speaker.setVisibility(View.GONE);

                    View presentationrow = (View) dialog.findViewById(R.id.follow);
                    presentationrow.setVisibility(View.GONE);

                    View noteView =  dialog.findViewById(R.id.note);
                    noteView.setVisibility(View.GONE);

                    View updateFeeds = (View) dialog.findViewById(R.id.likeView);
                    updateFeeds.setVisibility(View.GONE);

                    edit.setText(StringsModel.getStrings().optString(
                            StringsModel.edit_note));
                    edit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_profile, 0, 0, 0);

                    delete.setText(StringsModel.getStrings().optString(
                            StringsModel.delete_note));
                    delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash, 0, 0, 0);

                    // Edit passes the position, the note's type, its target id and its title;
                    // notes whose type contains "general" pass an empty string instead of the
                    // title.
                    edit.setOnClickListener((view1)->{

                        dialog.dismiss();
                        updateNotescallBack.showAlertForAddNotes(position, myNoteBo.get(position).getType(), myNoteBo.get(position).getTragetId(),
                                myNoteBo.get(position).getType().toLowerCase(Locale.getDefault()).contains("general")?"":myNoteBo.get(position).getTitle());
                    });

                    // Delete passes only the position and the type. In both actions the dialog is
                    // dismissed before the callback runs.
                    delete.setOnClickListener((view1)->{

                        dialog.dismiss();
                        updateNotescallBack.deleteNote(position, myNoteBo.get(position).getType());
                    });


                    dialog.show();
                }
                else{
                    Utils.showNetworkOfFAlert(this.context);
                }


            });






        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list, possible before the first LiveData value, yields zero rows.
        return myNoteBo == null ? 0 : myNoteBo.size();
    }

    /**
     * Replaces the list reference instead of copying it, and rebinds every row so position tags
     * and captured positions follow the new list.
     */
    public void refershData(List<Notes_bo> notesBos){
        this.myNoteBo=notesBos;
        notifyDataSetChanged();
    }





    /**
     * Holds one row's views. Fonts that do not depend on the tab are set once here, the separator
     * is always hidden, and the whole row layout is the click target.
     */
    private class NoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout layout;
        TextView  subject_main, separator,type, note, date;
        ImageView more;


        public NoteViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.listrow);

            subject_main = (TextView) view.findViewById(R.id.subject);
            subject_main.setTypeface(StaticData.typeface_bold);

            separator= (TextView) view.findViewById(R.id.separator);
            type= (TextView) view.findViewById(R.id.type);
            separator.setTypeface(StaticData.typeface_bold);
            separator.setVisibility(View.GONE);
            type.setTypeface(StaticData.typeface_regular);


            note = (TextView) view.findViewById(R.id.note);
            note.setTypeface(StaticData.typeface_regular);
            note.setVisibility(View.VISIBLE);

            date = (TextView) view.findViewById(R.id.date);
            date.setTypeface(StaticData.typeface_italic);
            more = (ImageView) view.findViewById(R.id.delete_notes);

            layout.setOnClickListener(this);

        }

        /**
         * A row tap acts like the menu's Edit. It reads the position from the tag set in
         * onBindViewHolder and, when online, calls showAlertForAddNotes with the same arguments;
         * offline it shows the alert.
         */
        @Override
        public void onClick(View view) {


            if(NetworkCheck.CheckNetwork(context)) {
                updateNotescallBack.showAlertForAddNotes((int) view.getTag(), myNoteBo.get((int) view.getTag()).getType(), myNoteBo.get((int) view.getTag()).getTragetId(),
                        myNoteBo.get((int)view.getTag()).getType().toLowerCase(Locale.getDefault()).contains("general")?"":myNoteBo.get((int)view.getTag()).getTitle());
            }
            else {
                Utils.showNetworkOfFAlert(context);
            }


        }
    }






}
