/*
 * Lists every offline note in a ListView and reloads the list from storage whenever the search
 * text changes and on each resume, so edits made in NoteFragmentDialog show on return. The `notes`
 * field is shared by loadNotes, the adapter, the row click handler and the mail export, which all
 * read whatever list loadNotes last stored. A row click copies the note into NoteFragment's static
 * fields before starting the dialog activity. An empty search reads all notes through
 * DatabaseHandler; a non-empty one runs a raw Room query.
 */
package com.renveLia;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.MenudrawerSupport;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.renveLia.db.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * "My Notes" of an offline event: every note the user wrote on sessions, people, exhibitors and
 * presentations, searchable by what it is written on. A note opens for editing; the mail button
 * sends all notes shown.
 */
public class NotesDashBoard extends BaseActivity {

    /**
     * Replaced as a whole by loadNotes and never changed in place, so adapter positions always
     * index the list last passed to notifyDataSetChanged.
     */
    private List<NotesRT> notes = new ArrayList<>();
    private NotesAdapter adapter;
    private View nodataLayout;
    private EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.offline_notes_dashboard);
            DatabaseHandler dbHandler = new DatabaseHandler(this, null);
            // Uses the display name of a "My Notes" menu when the database has one, otherwise the
            // localized default title.
            setTitle(dbHandler.isMenuItemExists("My Notes") ? dbHandler.getMenuDPNameByTitle("My Notes") : StringsModel.getValue(StringsModel.my_notes_title));

            nodataLayout = findViewById(R.id.nodataLayout);
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodata_text_notes_all));

            ListView listView = findViewById(R.id.list);
            adapter = new NotesAdapter();
            listView.setAdapter(adapter);
            // No header views are added, so the click position is the index into notes.
            listView.setOnItemClickListener((parent, view, position, id) -> showNote(notes.get(position)));

            // Pull-to-refresh is switched off here; notes are only reloaded from local storage.
            findViewById(R.id.swipe_refresh_layout).setEnabled(false);

            searchEdit = findViewById(R.id.searchkey);
            searchEdit.setHint(StringsModel.getValue(StringsModel.search_notes));
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit reruns the query from the current text, so deleting the last
                    // character brings back the full list.
                    loadNotes();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // The list is not loaded in onCreate; this first onResume does it. The adapter check skips
        // loading when onCreate failed before the adapter was built.
        super.onResume();
        // Notes edited in NoteFragmentDialog show when the user comes back.
        if (adapter != null)
            loadNotes();
    }

    private void loadNotes() {
        // Trimmed, so a search of only spaces, such as "  ", has length 0 and shows all notes.
        String searchText = searchEdit.getText().toString().trim();
        List<NotesRT> list = searchText.length() > 0
                ? JRepository.getInstance().getNotesTablesDao().getnotefromsearch(new SimpleSQLiteQuery(RoomQueryConstan.getnotefromsearch(searchText)))
                : new DatabaseHandler(this, null).getAllNotes();
        // A null result becomes an empty list, so the adapter and the size check below never see
        // null.
        notes = list != null ? list : new ArrayList<>();
        adapter.notifyDataSetChanged();
        nodataLayout.setVisibility(notes.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the note for editing with what it was written on.
     */
    private void showNote(NotesRT note) {
        // Copying the note's own id, name and type back keeps them unchanged when
        // NoteFragment.saveNote writes the note again.
        NoteFragment.note = note;
        NoteFragment.session_KEY_SESSIONID = note.KEY_TO_PERSONID;
        NoteFragment.session_KEY_TITLE = note.KEY_NOTE_NAME;
        NoteFragment.note_KEY_TYPE = note.KEY_TYPE;
        // Makes NoteFragment finish the dialog activity on close instead of popping a back stack.
        NoteFragment.isFragment = false;
        startActivity(new Intent(this, NoteFragmentDialog.class));
    }

    /**
     * Mails the notes shown, each under what it is written on and when.
     */
    private void emailNotes() {
        // With nothing shown, for example after a search with no match, only an alert appears and
        // no mail is started.
        if (notes.size() == 0) {
            Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alert_no_notes_to_email));
            return;
        }
        // Date and note text are HTML-escaped and their newlines turned into breaks; a note "a<b"
        // then "c" on the next line becomes "a&lt;b<br/>c". The name and type are appended as they
        // are.
        StringBuilder body = new StringBuilder("<html><body>");
        for (NotesRT note : notes) {
            body.append("<b>").append(note.KEY_NOTE_NAME).append("</b>");
            if (!Utils.checkNUll(note.KEY_TYPE))
                body.append(" (").append(note.KEY_TYPE).append(")");
            body.append("<br/><i>").append(TextUtils.htmlEncode(String.valueOf(note.KEY_CREATED_AT))).append("</i><br/>")
                    .append(TextUtils.htmlEncode(String.valueOf(note.KEY_NOTE)).replace("\n", "<br/>")).append("<br/><br/>");
        }
        body.append("</body></html>");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        // The subject is the screen title set in onCreate.
        intent.putExtra(Intent.EXTRA_SUBJECT, getTitle().toString());
        // Html.fromHtml turns the markup into styled text, so the mail app gets bold names and
        // italic dates rather than raw tags.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body.toString()));
        startActivity(Intent.createChooser(intent, StringsModel.getValue(StringsModel.export_notes)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.searchButton).setVisible(false);
        menu.findItem(R.id.backButton).setVisible(false);
        // The generic image button of the shared menu is reused as the export action.
        menu.findItem(R.id.imageButton).setIcon(R.drawable.export_notes)
                .setTitle(StringsModel.getValue(StringsModel.export_notes))
                .setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.imageButton:
                emailNotes();
                break;
            case R.id.homeButton:
                Utils.callBackToAlriraDemoActivity(this);
                break;
            default:
                break;
        }
        // Returned after every case, so the base activity also sees each item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        onBackPressedFn(this);
    }

    private class NotesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return notes.size();
        }

        @Override
        public Object getItem(int position) {
            return notes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // No stable ids; the id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every view below is set on each call; the type line is shown
            // or hidden in both branches so a recycled row never keeps an old type.
            if (convertView == null)
                convertView = LayoutInflater.from(NotesDashBoard.this).inflate(R.layout.alertslist_offline, parent, false);
            NotesRT note = notes.get(position);
            TextView title = convertView.findViewById(R.id.title);
            title.setTypeface(StaticData.typeface_bold);
            // The name goes through convertHTMLTEXT while the note text is shown as stored.
            title.setText(com.alrira.utils.Utils.convertHTMLTEXT(note.KEY_NOTE_NAME));
            ((TextView) convertView.findViewById(R.id.postedOn)).setText(note.KEY_CREATED_AT);
            TextView type = convertView.findViewById(R.id.distance);
            if (Utils.checkNUll(note.KEY_TYPE)) {
                type.setVisibility(View.GONE);
            } else {
                type.setVisibility(View.VISIBLE);
                type.setText(note.KEY_TYPE);
            }
            ((TextView) convertView.findViewById(R.id.description)).setText(note.KEY_NOTE);
            // The row layout's image is always hidden for notes.
            convertView.findViewById(R.id.imageView1).setVisibility(View.GONE);
            return convertView;
        }
    }
}
