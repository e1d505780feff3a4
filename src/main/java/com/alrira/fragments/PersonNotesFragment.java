/*
 * Shows the notes about one person held in PeopleDetailsDialog.detailsBo. The screen has a header
 * with a photo or text label, name, job title and company, followed by one row per note. Notes
 * come from that static object, or from a fresh person request when the static flag passed to
 * newInstance is true. Adding, editing and deleting open dialogs, and each successful change calls
 * refreshUserNotes. That method refetches the person, replaces the static note list and rebinds
 * the rows. Row positions index into the static list and are looked up again when a dialog action
 * runs.
 */
package com.alrira.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Notes_bo;
import com.alrira.bo.Profile_BO;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonNotesFragment extends BaseFragment {
    /**
     * Captured in onCreateView and used later by bindNotesView and the refresh callback, so those
     * calls need the view to have been created.
     */
    private LinearLayout notesList, nodataLayout;
    /**
     * Static, so the value from the latest newInstance call applies to the onCreateView of every
     * instance, including instances the framework re-creates. It is assigned only in newInstance,
     * so once it is true every new view creation fetches from the network.
     */
    private static boolean refreshNote;

    public static PersonNotesFragment newInstance(boolean refresh) {
        refreshNote = refresh;
        return new PersonNotesFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.persondetails_child, container, false);
        notesList = (LinearLayout) view.findViewById(R.id.list);
        nodataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);
        TextView nodataTextView = view.findViewById(R.id.nodataTextView);
        nodataTextView.setText(StringsModel.getValue(StringsModel.no_note_found));
        view.findViewById(R.id.speakerLayout).setVisibility(View.VISIBLE);
        TextView name, jobTitle, addNote;
        ImageView pic_image = (ImageView) view.findViewById(R.id.viewedimage);
        name = (TextView) view.findViewById(R.id.name);
        name.setTypeface(StaticData.typeface_bold);
        jobTitle = (TextView) view.findViewById(R.id.jobtitle);
        addNote = (TextView) view.findViewById(R.id.add_note);
        addNote.setText(StringsModel.getValue(StringsModel.add_note));
        addNote.setTypeface(StaticData.typeface_regular);
        // The header reads PeopleDetailsDialog.detailsBo, so that static object and its profile
        // must be set before this view is created. A non-blank photo guid loads a circular image
        // with nophoto as the placeholder. Otherwise the profile's photo text is shown in a label
        // whose background color Utils sets.
        Profile_BO profile_bo = PeopleDetailsDialog.detailsBo.getProfile_BO();
        if (profile_bo.getPhotoGuid().trim().length() > 0) {
            MyImageUtils.loadPeopleCircleImage(getActivity(), profile_bo.getPhotoGuid(), R.drawable.nophoto, pic_image);
        } else {
            TextView nophotolabel = view.findViewById(R.id.nophoto_label);
            nophotolabel.setText(profile_bo.getPhotoGuidText());
            nophotolabel.setVisibility(View.VISIBLE);
            Utils.setBackgroundColor(nophotolabel);
        }
        name.setText(profile_bo.getPersonName());
        // The job title and company name are each hidden when null or blank.
        if (profile_bo.getJobTitle() != null && profile_bo.getJobTitle().trim().length() > 0) {
            jobTitle.setTypeface(StaticData.typeface_italic);
            jobTitle.setText(profile_bo.getJobTitle());
        } else {
            jobTitle.setVisibility(View.GONE);
        }
        if (profile_bo.getCompanyName() != null && profile_bo.getCompanyName().trim().length() > 0) {
            ((TextView) view.findViewById(R.id.companyname)).setText(profile_bo.getCompanyName());
            ((TextView) view.findViewById(R.id.companyname)).setTypeface(StaticData.typeface_regular);
        } else {
            view.findViewById(R.id.companyname).setVisibility(View.GONE);
        }
        // Three cases. A requested refresh fetches from the server, or shows the offline alert.
        // Cached notes are bound directly. With no notes, the empty state is shown and the
        // add-note dialog opens at once.
        if (refreshNote) {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                refreshUserNotes();
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }
        } else if (PeopleDetailsDialog.detailsBo.getNotes_bos() != null && PeopleDetailsDialog.detailsBo.getNotes_bos().size() > 0) {
            nodataLayout.setVisibility(View.GONE);
            bindNotesView();
        } else {
            nodataLayout.setVisibility(View.VISIBLE);
            // -1 means a new note; showAlertForAddNotes turns it into note id "0" and empty text.
            showAlertForAddNotes(-1);
        }
        addNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertForAddNotes(-1);
            }
        });
        return view;
    }

    /**
     * Rebuilds the rows from PeopleDetailsDialog.detailsBo's notes, adding a row and a gray
     * divider for each note. It writes into notesList, so onCreateView must have run first.
     */
    void bindNotesView() {
        notesList.removeAllViews();
        for (int i = 0; i < PeopleDetailsDialog.detailsBo.getNotes_bos().size(); i++) {
            View child = LayoutInflater.from(getActivity()).inflate(R.layout.noteslist, null);
            child.findViewById(R.id.listrow).setBackgroundResource(0);
            child.findViewById(R.id.arrowicon).setVisibility(View.GONE);
            TextView subject = (TextView) child.findViewById(R.id.subject);
            subject.setTypeface(StaticData.typeface_regular);
            TextView separator = (TextView) child.findViewById(R.id.separator);
            separator.setVisibility(View.GONE);
            ImageView delete = child.findViewById(R.id.delete_notes);
            TextView date = (TextView) child.findViewById(R.id.date);
            date.setTypeface(StaticData.typeface_italic);
            // Index into the static note list at bind time. The edit, delete and row-tap actions
            // read the note at this index when they run, which relies on the list not being
            // replaced without a rebind.
            final int position = i;
            try {
                Notes_bo notes_bo = PeopleDetailsDialog.detailsBo.getNotes_bos().get(i);
                // The note text goes through the HTML conversion helper. A non-blank creation
                // moment is localized and prefixed with the lastUpdated string and a space; a null
                // or blank one hides the date view.
                subject.setText(Utils.convertHTMLTEXT(notes_bo.getNote()));
                String creationMoment = notes_bo.getCreationMoment();
                if (creationMoment != null && creationMoment.trim().length() > 0) {
                    creationMoment = Utils.getLocalizedMonth(notes_bo.getCreationMoment());
                    date.setText(StringsModel.getStrings().optString(StringsModel.lastUpdated) + " " + creationMoment);
                    date.setVisibility(View.VISIBLE);
                } else {
                    date.setVisibility(View.GONE);
                }
                // The delete icon opens an options dialog that reuses the people_options layout.
                // Two of its text views are relabeled as edit and delete with new icons, and the
                // other four options are hidden.
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final MyDialog dialog = new MyDialog(getActivity());
                        dialog.setTitle(PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonName());
                        dialog.setContentView(R.layout.people_options);
                        TextView edit = dialog.findViewById(R.id.requestMetting);
                        TextView close = dialog.findViewById(R.id.sendMessage);
                        dialog.findViewById(R.id.fav).setVisibility(View.GONE);
                        dialog.findViewById(R.id.follow).setVisibility(View.GONE);
                        dialog.findViewById(R.id.note).setVisibility(View.GONE);
                        dialog.findViewById(R.id.likeView).setVisibility(View.GONE);
                        edit.setText(StringsModel.getStrings().optString(StringsModel.edit_note));
                        edit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_profile, 0, 0, 0);
                        close.setText(StringsModel.getStrings().optString(StringsModel.delete_note));
                        close.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash, 0, 0, 0);
                        edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                showAlertForAddNotes(position);
                            }
                        });
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Deletion asks for confirmation first. On a success response the
                                // notes are refetched from the server rather than removed from the
                                // local list.
                                MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(StringsModel.prompt_note_detele),
                                        null, null, 0, new MyAlertListener() {
                                            @Override
                                            public void posBtnClicked() {
                                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                                    NotesMethods.callDeleteNotes(getActivity(), PeopleDetailsDialog.detailsBo.getNotes_bos().get(position).getNoteId(), "PERSON", new AsyncDoneListener() {
                                                        @Override
                                                        public void onComplete(String strRes) {
                                                            // Any response containing "success" in any case
                                                            // counts as a success.
                                                            if (strRes.toLowerCase().contains("success")) {
                                                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                                                    refreshUserNotes();
                                                                } else {
                                                                    Utils.showNetworkOfFAlert(getActivity());
                                                                }
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    Utils.showNetworkOfFAlert(getActivity());
                                                }
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void negBtnClicked() {
                                            }
                                        });
                            }
                        });
                        dialog.show();
                        CustomFont customFont = new CustomFont();
                        customFont.overrideFonts(dialog.findViewById(android.R.id.content));
                    }
                });
                // Tapping a row opens the same edit dialog as the edit option.
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAlertForAddNotes(position);
                    }
                });
            } catch (Exception e) {
            }
            // The row and its divider are added even when filling the row threw. In that case the
            // row may be incomplete and may have no click handlers.
            notesList.addView(child);
            View divider = new View(getActivity());
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
            divider.setBackgroundColor(getResources().getColor(R.color.gray));
            notesList.addView(divider);
        }
    }

    /**
     * Refetches the whole person record to get the notes, with a progress bar shown while the
     * request runs. The query built here ends with "&languageId=", and the language id is appended
     * below.
     */
    void refreshUserNotes() {
        Utils.showProgessBar(getActivity(), true);
        String url = "People/GetPersonById?personId=" + PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId().trim() + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&clientId=" +
                UservaluesModel.getLoginUserValues().getFkClientId() + "&currentUserId=" + UservaluesModel.getLoginUserValues().getUserId() + "&companyId=" + PeopleDetailsDialog.detailsBo.getProfile_BO().getFkCompanyId().trim() + "&type=" + "&languageId=";
        SharedPreferences settings = getActivity().getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);
        String lang_name = settings.getString("language_name", "");
        // The language comes from preferences scoped by conference id. A stored name of "English"
        // in any case gives id 0. Any other name, including the empty default, appends the stored
        // language_id, or "0" when none is stored. Example: name "French" with id "3" ends the URL
        // with languageId=3.
        if (lang_name.equalsIgnoreCase("English")) {
            url += "0";
        } else {
            String lang_id = settings.getString("language_id", "0");
            url += lang_id;
        }
        RESTServiceCall.callGETMethod(getActivity(), url, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String strRes, JSONObject result) {
                ArrayList<Notes_bo> notes_bos = new ArrayList<>();
                try {
                    if (strRes != null) {
                        Utils.showProgessBar(getActivity(), false);
                        if (strRes.trim().length() > 0) {
                            Utils.showAlertDialog(getActivity(), strRes);
                        }
                    } else if (result != null && result.optJSONObject("ResultData") != null) {
                        JSONObject resultData = result.optJSONObject("ResultData").optJSONObject("Data");
                        if (resultData != null) {
                            // getJSONArray throws when "notes" is absent. The catch below then
                            // prints the stack trace, and neither the static list nor the progress
                            // bar is updated.
                            JSONArray notes = resultData.getJSONArray("notes");
                            if (notes != null && notes.length() > 0) {
                                for (int i = 0; i < notes.length(); i++) {
                                    JSONObject object = (JSONObject) notes.get(i);
                                    if (object != null) {
                                        Notes_bo notes_bo = new Notes_bo();
                                        notes_bo.setNoteId(object.optString("Id"));
                                        // A missing or JSON-null Message becomes an empty string.
                                        // Id and DisplayDate are read with optString.
                                        notes_bo.setNote(object.isNull("Message") ? "" : object.optString("Message"));
                                        notes_bo.setCreationMoment(object.optString("DisplayDate"));
                                        notes_bos.add(notes_bo);
                                    }
                                }
                            }
                        }
                        // The fetched list replaces the static one even when it is empty or
                        // ResultData.Data was missing. In that case the empty-state layout is made
                        // visible and no rebind happens.
                        PeopleDetailsDialog.detailsBo.setNotes_bos(notes_bos);
                        Utils.showProgessBar(getActivity(), false);
                        if (PeopleDetailsDialog.detailsBo.getNotes_bos() != null && PeopleDetailsDialog.detailsBo.getNotes_bos().size() > 0) {
                            nodataLayout.setVisibility(View.GONE);
                            bindNotesView();
                        } else {
                            nodataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Position -1 opens the dialog for a new note, with id "0" and empty text. Any other position
     * reads the note id and text from the static list at that index. The note type is "PERSON"
     * with the profile's person id, and a success response refetches the notes.
     */
    void showAlertForAddNotes(final int position) {
        AddOrUpdateNoteDialogFragment.newInstance(PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonName(), "PERSON",
                position == -1 ? "0" : PeopleDetailsDialog.detailsBo.getNotes_bos().get(position).getNoteId(), PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId(),
                position == -1 ? "" : PeopleDetailsDialog.detailsBo.getNotes_bos().get(position).getNote(), true, new MessageSendDoneListener() {
                    @Override
                    public void onComplete(String strRes, String messid) {
                        if (strRes.toLowerCase().contains("success")) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                refreshUserNotes();
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    }
                }).show(getFragmentManager(), "add_note");
    }

    /**
     * Sets the activity title to the notes tab string each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.pd_tab_notes));
    }
}
