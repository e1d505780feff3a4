/*
 * Lists the user's notes from MyNoteViewModel in a RecyclerView and lets the user filter them by
 * type, search them, pull to refresh, email or export them, and add, edit or delete single notes.
 * onCreate must get the view model before initView, because initView seeds the selected type and
 * the filter label from the view model's first tab. onCreate then wires the listeners and observes
 * the notes LiveData, which switches between the list and the no-data panel. selectedType and the
 * view model's type hold the current filter, and the type dialog, search, refresh and the adapter
 * callbacks change or re-apply them.
 */
package com.alrira.mynotes;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.BaseActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.Notes_bo;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.NotesMethods;
import com.alrira.fragments.AddOrUpdateNoteDialogFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.util.List;
import java.util.Locale;

import alrira.com.R;

/**
 * The adapter calls back into showAlertForAddNotes and deleteNote with a row position, which
 * indexes the view model's current notes list.
 */
public class MYNotesNewActivity extends BaseActivity implements MyNotesAdapter.UpdateNotescallBack {
  private Button search, exportBtn, emailBtn, add_notes;
  private EditText adv;
  private TextView ftValueView;
  private RecyclerView recyclerView;
  private ImageView search_close;
  private SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Notes type of the current filter. It is taken from tabsNotesTypes, not from the display names,
   * and showNoData's switch and the email and export calls read it.
   */
  private String selectedType = "";
  RelativeLayout searchlayout;
  /**
   * Tracks whether the search bar or the type selector is showing. Only the search button's
   * handler flips it.
   */
  private boolean isSearchOpen = false;
  MyNoteViewModel myNoteViewModel;
  private MyNotesAdapter adapter;

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.h_menu, menu);
    // The shared menu resource also holds search and home items, which this screen hides, leaving
    // back handled below.
    menu.findItem(R.id.searchButton).setVisible(false);
    menu.findItem(R.id.homeButton).setVisible(false);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    int id = item.getItemId();

    // The action-bar back item goes through onBackPressed, so the keyboard is hidden the same way
    // as with the system back key.
    if (id == R.id.backButton) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    myNoteViewModel = ViewModelProviders.of(this).get(MyNoteViewModel.class);
    // Must run before initView, whose findViewById lookups rely on R.layout.my_notes_new_layout
    // being in place.
    new MenudrawerSupport().intializeMenudrawer(this, R.layout.my_notes_new_layout);
    initView();
    new TrackDetails(this, "Notes");
    emailBtn.setOnClickListener(v -> {
      // Sends only when the observed list has at least one note. Otherwise an alert is shown and
      // no request is made.
      if (myNoteViewModel.NotesListValues().getValue().size() > 0) {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
          // Passes the current type filter and the view model's total record count along with the
          // request.
          NotesMethods.callSendMyNotesAsEmail(this, selectedType, myNoteViewModel.totalRecords());
        } else {
          Utils.showNetworkOfFAlert(this);
        }
      } else {
        Utils.showAlertDialog(this, StringsModel.getStrings().optString(StringsModel.alert_no_notes_to_email));
      }
    });
    exportBtn.setOnClickListener(v -> {
      // Same guards as the email button. Only the NotesMethods call differs, sending the notes as
      // an attachment.
      if (myNoteViewModel.NotesListValues().getValue().size() > 0) {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
          NotesMethods.callSendNotesAsEmailWithAttachment(this, selectedType, myNoteViewModel.totalRecords());
        } else {
          Utils.showNetworkOfFAlert(this);
        }
      } else {
        Utils.showAlertDialog(this, StringsModel.getStrings().optString(StringsModel.alert_no_notes_to_email));
      }
    });
    add_notes.setOnClickListener(v -> {
      if (NetworkCheck.CheckNetwork(getApplicationContext())) {
        // Position -1 with id "0" and an empty title marks a new note. showAlertForAddNotes then
        // forces the type to "General".
        showAlertForAddNotes(-1, selectedType, "0", "");
      } else {
        Utils.showNetworkOfFAlert(this);
      }
    });
    adv.setOnEditorActionListener((v, actionId, event) -> {
      ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(adv.getWindowToken(), 0);
      // IME_NULL is the actionId reported for a hardware Enter key, so Enter searches like the
      // keyboard's search action.
      if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
        myNoteViewModel.filterWithKeyAndOrg(adv.getText().toString().trim());
        return true;
      }
      return false;
    });
    adv.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {


      }

      @Override
      public void afterTextChanged(Editable s) {
        // Non-blank text swaps the arrow drawable for the close icon, and blank text restores the
        // arrow. Whitespace alone counts as blank.
        if (s.toString().trim().length() > 0) {
          adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
          search_close.setVisibility(View.VISIBLE);
        } else {
          adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
          search_close.setVisibility(View.GONE);
        }
      }
    });

    search_close.setOnClickListener(v -> {
      ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(adv.getWindowToken(), 0);
      adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
      search_close.setVisibility(View.GONE);
      // Clearing the text also fires afterTextChanged, which repeats the icon reset above. The
      // current type filter is then re-applied, dropping the keyword search.
      adv.setText("");
      filterobject(myNoteViewModel.type);
    });
    search.setOnClickListener(v -> {
      if (NetworkCheck.CheckNetwork(getApplicationContext())) {
        // Closing clears the keyword, brings back the type selector and re-applies the type
        // filter. Opening hides the selector and focuses the field.
        if (isSearchOpen) {
          adv.setText("");
          searchlayout.setVisibility(View.GONE);
          findViewById(R.id.typeLayout).setVisibility(View.VISIBLE);
          ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(adv.getWindowToken(), 0);
          filterobject(myNoteViewModel.type);
        } else {
          searchlayout.setVisibility(View.VISIBLE);
          adv.setText(adv.getText().toString().trim());
          findViewById(R.id.typeLayout).setVisibility(View.GONE);
          adv.requestFocus();
        }
        // Toggled only on the online path, so an offline tap leaves the bar as it was.
        isSearchOpen = !isSearchOpen;
      } else {
        Utils.showNetworkOfFAlert(this);
      }
    });
    findViewById(R.id.typeLayout).setOnClickListener(v -> {
      // The dialog receives the current label so it can mark the current choice. Its position
      // indexes both tabsNotesTypes and tabsDisplayNames, so the two lists must line up.
      new TypesDialog(this, ftValueView.getText().toString(), myNoteViewModel.tabsDisplayNames(), new TypesDialog.SelTypeListener() {
        @Override
        public void selectedPos(int pos) {
          if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            // selectedType stores the type at this position, while filterobject gets the display
            // name at the same position.
            selectedType = myNoteViewModel.tabsNotesTypes().get(pos);
            ftValueView.setText(myNoteViewModel.tabsDisplayNames().get(pos));
            filterobject(myNoteViewModel.tabsDisplayNames().get(pos));

          } else {
            Utils.showNetworkOfFAlert(MYNotesNewActivity.this);
          }
        }
      }).show();
    });
    myNoteViewModel.loadData(this);
    // A null or empty list shows the no-data panel, and any other list is handed to the adapter.
    // The progress bar is hidden on every emission.
    myNoteViewModel.NotesListValues().observe(this, notes_bos -> {
      Utils.showProgessBar(this, false);
      if (notes_bos != null && notes_bos.size() > 0) {
        recyclerView.setVisibility(View.VISIBLE);
        adapter.refershData(notes_bos);
        findViewById(R.id.nodataLayout).setVisibility(View.GONE);
      } else {
        recyclerView.setVisibility(View.GONE);
        showNoData();
      }
    });
    swipeRefreshLayout.setOnRefreshListener(() -> {
      // The swipe spinner is dismissed at once. The refresh resets the filter to the first tab and
      // asks the view model to fetch from the API.
      swipeRefreshLayout.setRefreshing(false);
      if (NetworkCheck.CheckNetwork(this)) {
        selectedType = myNoteViewModel.tabsNotesTypes().get(0);
        ftValueView.setText(myNoteViewModel.tabsDisplayNames().get(0));
        myNoteViewModel.setType(selectedType);
        adapter.refershData(null);
        myNoteViewModel.getNoteListFromAPI(this);
      } else {
        Utils.showNetworkOfFAlert(this);
      }
    });
  }

  /**
   * Sets the view model's type, then either filters by the type with " Notes" appended, so
   * "Session" becomes "Session Notes", or reloads from cache when the type is blank or "all" in
   * any case.
   */
  private void filterobject(String type) {
    myNoteViewModel.setType(type);
    if (!(type.isEmpty()) && type.length() > 0 && !type.equalsIgnoreCase("all")) {
      myNoteViewModel.filterWithString(type + " Notes");

    } else {
      // The list and the no-data panel are reset here because the cache reload does not pass
      // through showNoData first.
      recyclerView.setVisibility(View.VISIBLE);
      findViewById(R.id.nodataLayout).setVisibility(View.GONE);
      myNoteViewModel.loadDataFromCache(this);
    }
  }

  @Override
  public void onBackPressed() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Guards the keyboard call in case the search field was never bound.
    if (adv != null)
      imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
    Utils.onBackPressedFromFirstLevelScreens(this);
  }

  /**
   * Text in the search field means a search found nothing, so a generic message is shown and the
   * tip is hidden. Otherwise the message and tip follow selectedType. A type with no case keeps
   * whatever message was already in nodataTextView.
   */
  void showNoData() {
    findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
    ((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
    if (adv.getText().toString().trim().length() > 0) {
      findViewById(R.id.layout_tip).setVisibility(View.GONE);
      ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
    } else {
      findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
      switch (selectedType) {
        case "Session":
          ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_session));
          ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_session));
          break;
        case "Company":
          ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_organization));
          ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_organization));
          break;
        case "General":
          ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_general));
          ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_general));
          break;
        case "Person":
          ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_person));
          ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_person));
          break;
        case "Meeting":
          ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_meeting));
          ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_meeting));
          break;
        case "Presentation":
          ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_presentation));
          ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_presentation));
          break;
        case "Speaker":
          ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_speaker));
          ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_speaker));
          break;
        case "All":
          ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_all));
          ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_all));
          break;
      }
    }
  }

  private void initView() {
    // 10 is the tab type id of the notes tab
    String TabNamefromTypeId = Utils.getTabDPNameById(10);
    if (TabNamefromTypeId != null)
      setTitle(TabNamefromTypeId);
    else
      setTitle(StringsModel.getStrings().optString(StringsModel.my_notes_title));
    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
    ((TextView) findViewById(R.id.ft_text)).setText(StringsModel.getStrings().optString(StringsModel.filter).toUpperCase(Locale.getDefault()));
    ((TextView) findViewById(R.id.ft_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_notes, 0);
    swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    emailBtn = (Button) findViewById(R.id.photo);
    emailBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.email_new, 0, 0);
    emailBtn.setText(StringsModel.getStrings().optString(StringsModel.email_notes));
    exportBtn = (Button) findViewById(R.id.video);
    exportBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.export_notes, 0, 0);
    exportBtn.setText(StringsModel.getStrings().optString(StringsModel.export_notes));
    ftValueView = (TextView) findViewById(R.id.ft_value);
    ftValueView.setTypeface(StaticData.typeface_bold);
    search = (Button) findViewById(R.id.search);
    search.setText(StringsModel.getStrings().optString(StringsModel.search_notes));
    searchlayout = (RelativeLayout) findViewById(R.id.searchlayout);
    adv = (EditText) findViewById(R.id.searchkeyword);
    adv.setTypeface(StaticData.typeface_italic);
    adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_search_by_name_company_keyword));
    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
    adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    adv.setSingleLine(true);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    add_notes = (Button) findViewById(R.id.status);
    add_notes.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.people_adddnote, 0, 0);
    add_notes.setText(StringsModel.getStrings().optString(StringsModel.add_note));
    search_close = (ImageView) findViewById(R.id.searchclose);

    // Needs both tab lists from the view model to be non-empty, because index 0 is read with no
    // check.
    selectedType = myNoteViewModel.tabsNotesTypes().get(0);
    ftValueView.setText(myNoteViewModel.tabsDisplayNames().get(0));
    // The divider decoration takes its orientation from this layout manager, so both must be set
    // up together.
    MyLinearlayManager layoutManager = new MyLinearlayManager(this);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new MyNotesAdapter(this);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
    recyclerView.addItemDecoration(dividerItemDecoration);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void showAlertForAddNotes(int pos, String Type, String id, String title) {
    String oldNote = "";
    String oldNoteId = "0";
    String notesType = Type;
    // Position -1 means a new note with id "0", empty text and the type forced to "General". Any
    // other position reads the id and text of the existing note at that row.
    if (pos == -1) {
      notesType = "General";
    } else {
      oldNoteId = myNoteViewModel.NotesListValues().getValue().get(pos).getNoteId();
      oldNote = myNoteViewModel.NotesListValues().getValue().get(pos).getNote();
    }
    AddOrUpdateNoteDialogFragment.newInstance(title, notesType, oldNoteId, id, oldNote, false, new MessageSendDoneListener() {
      @Override
      public void onComplete(String strRes, String updatedNotes) {
        // Success is a case-insensitive substring test, so any reply containing "success" counts.
        if (strRes.toLowerCase().contains("success")) {
          // Edits the note in place only while the position is still inside the list. A new note,
          // or a position now past the end, takes the else branch instead.
          if (pos != -1 && myNoteViewModel.NotesListValues().getValue().size() > pos) {
            myNoteViewModel.NotesListValues().getValue().get(pos).setNote(updatedNotes);

            // For "General Notes" the title mirrors the note text, so an edit updates both.
            if (myNoteViewModel.NotesListValues().getValue().get(pos).getType().equalsIgnoreCase("General Notes")) {
              myNoteViewModel.NotesListValues().getValue().get(pos).setTitle(updatedNotes);
            }

          } else {
            // Moves the filter to General, matching the type a new note is created with, so the
            // note is shown after the reload below.
            myNoteViewModel.setType("General");
            selectedType = "General";
            ftValueView.setText(StringsModel.getStrings().optString(StringsModel.notes_tab_general));
          }

          myNoteViewModel.loadData(MYNotesNewActivity.this);
        }
      }
    }).show(getSupportFragmentManager(), "add_note");
  }

  @Override
  public void deleteNote(int pos, String noteType) {
    if (NetworkCheck.CheckNetwork(this)) {
      // The server gets the first word of a multi-word type, so "Session Notes" becomes "Session".
      // A type with no space is passed unchanged.
      NotesMethods.callDeleteNotes(this, myNoteViewModel.NotesListValues().getValue().get(pos).getNoteId(), noteType.contains(" ") ? noteType.split(" ")[0] : noteType, new AsyncDoneListener() {
        @Override
        public void onComplete(String strRes) {
          if (strRes.toLowerCase().contains("success")) {
            // Re-checks the size because the list may have changed while the request was running.
            // On failure nothing is removed.
            if (myNoteViewModel.NotesListValues().getValue().size() > pos) {
              // Removes the row from the list held by the view model itself, in place.
              myNoteViewModel.NotesListValues().getValue().remove(pos);
              if (myNoteViewModel.NotesListValues().getValue().size() > 0) {
                // After a successful delete with notes remaining, the notes timer is set with a
                // key built from the conference id plus "Notes/GetAllNotes", and then the data is
                // reloaded.
                new TimeStampUpdates().setMyNotesTimer(MYNotesNewActivity.this, null, UservaluesModel.getLoginUserValues().getFkConferenceId() + "Notes/GetAllNotes");
                myNoteViewModel.loadData(MYNotesNewActivity.this);
              } else {
                // The last note was deleted, so the no-data panel is shown directly without a
                // reload.
                recyclerView.setVisibility(View.GONE);
                showNoData();
              }
            }


          }
        }
      });
    } else {
      Utils.showNetworkOfFAlert(this);
    }
  }
}
