/*
 * Lists the attendees of the event or of one session for staff to check in, 15 at a time, filtered
 * by a typed keyword and paged further as the list is scrolled to its end. Each load builds a
 * query from the logged-in user, the keyword and the current index window, then refills or extends
 * the shared attendees list that the adapter draws. Row buttons and scanned or typed QR codes call
 * the check-in endpoints with the same session id and type. A row action updates that row in
 * place, while a successful scan reloads from the first page. agendaBo is static and must be set
 * before the activity starts.
 */
package com.alrira;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.bo.Agenda_BO;
import com.alrira.bo.People_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import alrira.com.R;

/**
 * Staff check-in of attendees: to the event (agendaBo null) or to the session in agendaBo. Each
 * attendee row checks the person in or undoes it; a scanned QR code (or one typed in when no
 * scanner app is installed) checks its owner in.
 */
public class CheckInStatusActivity extends BaseActivityForNoMenu {

    /**
     * The session to check in to, or null for the event itself.
     */
    public static Agenda_BO agendaBo;

    /**
     * Request code that onActivityResult matches to tell a scanner reply from other results.
     */
    private static final int REQUEST_SCAN = 501;

    /**
     * Single list shared by the loader, the adapter and updateCounts; a first-page reply clears it
     * and later pages append to it.
     */
    private final ArrayList<People_BO> attendees = new ArrayList<>();
    private CheckInAdapter adapter;
    private MyLinearlayManager layoutManager;
    private EditText searchEdit;
    private ImageView searchClose;
    private TextView countText, nodataText;
    private String keyword = "";
    /**
     * Inclusive 1-based row window of the next request (1..15, then 16..30, and so on); totalCount
     * is the server's full match count, read from the first row of each reply.
     */
    private int firstindex = 1, lastindex = 15, totalCount = 0;
    /**
     * False while a request is in flight, so repeated scroll events do not send the same page
     * twice; the reply sets it back to true.
     */
    private boolean scrollList = false;

    /**
     * "0" stands for the event itself, so the same endpoints serve both event and session
     * check-in.
     */
    private String getSessionId() {
        return agendaBo != null ? agendaBo.getPkNewsAndEventsId() : "0";
    }

    private String getCheckInType() {
        return agendaBo != null ? "Session" : "Event";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.activity_check_in_status);
        // Stretches the window to the full screen, as the layout is otherwise sized as a dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        new TrackDetails(this, "CheckIn");

        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.checkin_title));
        findViewById(R.id.closeView).setOnClickListener(v -> finish());

        TextView sessionTitle = (TextView) findViewById(R.id.sessionTitle);
        // The session title is shown only for a session check-in; for the event it stays as the
        // layout leaves it.
        if (agendaBo != null) {
            sessionTitle.setVisibility(View.VISIBLE);
            sessionTitle.setText(Utils.convertHTMLTEXT(agendaBo.getTitle()));
            sessionTitle.setTypeface(StaticData.typeface_bold);
        }
        countText = (TextView) findViewById(R.id.countText);
        nodataText = (TextView) findViewById(R.id.nodataTextView);
        nodataText.setText(StringsModel.getValue(StringsModel.thr_r_no_attenndee_found));

        TextView scanView = (TextView) findViewById(R.id.scanView);
        scanView.setText(StringsModel.getValue(StringsModel.scan_qr_code));
        scanView.setTypeface(StaticData.typeface_bold);
        scanView.setOnClickListener(v -> startScan());

        searchEdit = (EditText) findViewById(R.id.searchkeyword);
        searchEdit.setHint(StringsModel.getValue(StringsModel.hint_search_person));
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setSingleLine(true);
        searchEdit.setTypeface(StaticData.typeface_italic);
        searchClose = (ImageView) findViewById(R.id.searchclose);
        // Search runs only on the keyboard's search action; IME_NULL also covers the Enter key of
        // a hardware keyboard.
        searchEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            hideKeyboard();
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                // The keyword is trimmed and stored in the field so later page loads keep using
                // it.
                keyword = searchEdit.getText().toString().trim();
                reload();
                return true;
            }
            return false;
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the close icon follows the text as it is typed; the applied keyword changes
                // only on a search action or a clear.
                searchClose.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchClose.setOnClickListener(v -> {
            hideKeyboard();
            searchEdit.setText("");
            // Reloads only when a keyword was applied; clearing text that was never searched sends
            // no request.
            if (keyword.length() > 0) {
                keyword = "";
                reload();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new MyLinearlayManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        adapter = new CheckInAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = layoutManager.getItemCount();
                // Loads more when the last row is visible, the list holds exactly the rows asked
                // for so far (no short page yet), the server has more and no load is running.
                // Example: 15 rows of 40 shown, so the window becomes 16..30.
                if (layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount() >= total
                        && total == lastindex && totalCount > lastindex && scrollList) {
                    firstindex = lastindex + 1;
                    lastindex = lastindex + 15;
                    loadAttendees(false);
                }
            }
        });
        reload();
    }

    /**
     * Null checks let this run safely from the close button even before searchEdit exists.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && searchEdit != null)
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    /**
     * Resets the window to the first page; the first-page reply then replaces the whole list.
     */
    private void reload() {
        firstindex = 1;
        lastindex = 15;
        loadAttendees(true);
    }

    /**
     * The attendees of the event (or of the session), 15 a page, with their check-in state.
     */
    private void loadAttendees(final boolean showDialog) {
        // Example of the give-back: a failed load of 16..30 sets lastindex to 15, so the list size
        // matches again and the next scroll asks for 16..30 once more.
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            // A load-more that cannot be sent gives its window back, so the next scroll asks again.
            if (!showDialog)
                lastindex = firstindex - 1;
            return;
        }
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
        builder.appendQueryParameter("personName", "");
        builder.appendQueryParameter("companyName", "");
        builder.appendQueryParameter("keyword", keyword);
        builder.appendQueryParameter("participationType", "All");
        builder.appendQueryParameter("updatesFrom", "");
        builder.appendQueryParameter("contextParam", "checkin");
        builder.appendQueryParameter("tagId", "-1");
        builder.appendQueryParameter("companyId", "0");
        builder.appendQueryParameter("sessionId", getSessionId());
        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
        builder.appendQueryParameter("attendeesHaving", "0");
        builder.appendQueryParameter("orderBy", "LastName,FirstName");
        builder.appendQueryParameter("alphabet", "");
        builder.appendQueryParameter("subConference", "0");
        builder.appendQueryParameter("interests", "");
        builder.appendQueryParameter("profileInterests", "");
        builder.appendQueryParameter("Country", "");
        // Blocks further load-more triggers until the reply's finally block re-enables them.
        scrollList = false;
        if (showDialog)
            Utils.showProgessBar(this, true);
        else
            Utils.progressLoadMore(this, true);
        // Captured before the call so the old rows stay on screen until the first page actually
        // arrives; even a failed first page then empties the list and shows the no-data text.
        final boolean isFirstPage = firstindex == 1;
        RESTServiceCall.callGETMethod(this, "People/GetAllPeople_Mobile" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                try {
                    // Clearing inside the reply, not before the request, avoids an empty list
                    // while waiting.
                    if (isFirstPage)
                        attendees.clear();
                    if (error != null) {
                        if (error.trim().length() > 0)
                            Utils.showAlertDialog(CheckInStatusActivity.this, error);
                        // A failed load-more gives its window back, so the next scroll asks again.
                        if (!showDialog)
                            lastindex = firstindex - 1;
                    } else if (result != null && result.optJSONObject("ResultData") != null
                            && result.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONArray rows = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList");
                        if (rows != null) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject row = rows.optJSONObject(i);
                                if (row == null)
                                    continue;
                                // Only the first non-null row's Totalcount is used; every row
                                // carries the same overall count.
                                if (i == 0)
                                    totalCount = row.optInt("Totalcount");
                                People_BO people = People.getParsedPeopleBo(row);
                                // Check-in state and time come from the row itself and are set on
                                // top of the parsed person.
                                people.setCheckedIn(row.optBoolean("IsCheckedIn"));
                                // A JSON null is stored as an empty string so the row shows no
                                // time rather than the text "null".
                                people.setCheckedInDisplayDate(row.isNull("CheckedInDisplayDate") ? "" : row.optString("CheckedInDisplayDate"));
                                attendees.add(people);
                            }
                        }
                    } else if (!showDialog) {
                        // So does a load-more reply without Data.
                        lastindex = firstindex - 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block hides whichever progress indicator was shown, redraws and
                    // re-enables scrolling even when parsing throws.
                    if (showDialog)
                        Utils.showProgessBar(CheckInStatusActivity.this, false);
                    else
                        Utils.progressLoadMore(CheckInStatusActivity.this, false);
                    adapter.notifyDataSetChanged();
                    updateCounts();
                    scrollList = true;
                }
            }
        });
    }

    /**
     * Counts only loaded rows, not totalCount. Example: 3 of 15 loaded rows checked in shows
     * "<label>: 3 / 15".
     */
    private void updateCounts() {
        int checkedIn = 0;
        for (People_BO people : attendees)
            if (people.isCheckedIn())
                checkedIn++;
        countText.setText(StringsModel.getValue(StringsModel.checked_in) + ": " + checkedIn + " / " + attendees.size());
        nodataText.setVisibility(attendees.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void checkIn(final People_BO people) {
        // Success is any ResultMessage containing "success" in any case; the row is flipped in
        // place with no reload, so its check-in time is not refreshed.
        PeopleMethods.callManageCheckIn(people.getPersonId(), getSessionId(), getCheckInType(), this, false, obj -> {
            JSONObject resultData = (JSONObject) obj;
            String displayMessage = resultData.optString("DisplayMessage");
            if (resultData.optString("ResultMessage").toLowerCase().contains("success")) {
                people.setCheckedIn(true);
                adapter.notifyDataSetChanged();
                updateCounts();
                if (displayMessage.trim().length() > 0)
                    Utils.showToast(CheckInStatusActivity.this, displayMessage);
            } else if (displayMessage.trim().length() > 0) {
                Utils.showAlertDialog(CheckInStatusActivity.this, displayMessage);
            }
        });
    }

    private void undoCheckIn(final People_BO people) {
        // Undo is judged the same way, by "success" in the returned text; on failure nothing
        // changes and no message is shown.
        PeopleMethods.callManageUndoCheckIn(people.getPersonId(), getSessionId(), getCheckInType(), this, strRes -> {
            if (strRes != null && strRes.toLowerCase().contains("success")) {
                people.setCheckedIn(false);
                adapter.notifyDataSetChanged();
                updateCounts();
            }
        });
    }

    /**
     * A barcode scanner app answers with the code; without one the code is typed in.
     */
    private void startScan() {
        // startActivityForResult throws ActivityNotFoundException when no app handles the scan
        // action, which switches to the typed-code dialog.
        try {
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
            startActivityForResult(intent, REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            final EditText input = new EditText(this);
            input.setSingleLine(true);
            new AlertDialog.Builder(this)
                    .setTitle(StringsModel.getValue(StringsModel.scan_qr_code))
                    .setView(input)
                    .setPositiveButton(StringsModel.getValue(StringsModel.ok_btn), (dialog, which) -> onCodeScanned(input.getText().toString().trim()))
                    .setNegativeButton(StringsModel.getValue(StringsModel.cancel_btn), null)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and replies without data are ignored.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null)
            onCodeScanned(data.getStringExtra("SCAN_RESULT"));
    }

    private void onCodeScanned(String code) {
        // An empty typed code or a null scan result sends no request.
        if (code == null || code.length() == 0)
            return;
        PeopleMethods.callManageCheckInWithQRScanning(code, getSessionId(), this, false, obj -> {
            JSONObject resultData = (JSONObject) obj;
            String displayMessage = resultData.optString("DisplayMessage");
            if (displayMessage.trim().length() > 0)
                Utils.showAlertDialog(CheckInStatusActivity.this, displayMessage);
            // Reloads from the first page because the scanned person may not be among the loaded
            // rows.
            if (resultData.optString("ResultMessage").toLowerCase().contains("success"))
                reload();
        });
    }

    class CheckInAdapter extends RecyclerView.Adapter<CheckInAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.check_in_status_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Every branch sets visibility, text, background and click target, since recycled
            // holders keep the previous row's state.
            final People_BO people = attendees.get(position);
            holder.name.setText(people.getPersonName());
            holder.company.setText(people.getCompanyName());
            holder.company.setVisibility(people.getCompanyName() != null && people.getCompanyName().trim().length() > 0 ? View.VISIBLE : View.GONE);
            if (people.isCheckedIn()) {
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText(StringsModel.getValue(StringsModel.checked_in)
                        + (people.getCheckedInDisplayDate() != null && people.getCheckedInDisplayDate().length() > 0 ? " " + people.getCheckedInDisplayDate() : ""));
                holder.button.setText("Undo");
                holder.button.setBackground(ContextCompat.getDrawable(CheckInStatusActivity.this, R.drawable.gray_button));
                holder.button.setOnClickListener(v -> undoCheckIn(people));
            } else {
                holder.status.setVisibility(View.GONE);
                // Falls back to "Check In" when the label string is empty.
                holder.button.setText(StringsModel.getValue(StringsModel.agenda_checkin).length() > 0
                        ? StringsModel.getValue(StringsModel.agenda_checkin) : "Check In");
                holder.button.setBackground(ContextCompat.getDrawable(CheckInStatusActivity.this, R.drawable.green_button));
                holder.button.setOnClickListener(v -> checkIn(people));
            }
        }

        @Override
        public int getItemCount() {
            return attendees.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView name, company, status, button;

            /**
             * Typefaces are set once per holder at creation, not on each bind.
             */
            Holder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
                company = (TextView) itemView.findViewById(R.id.company);
                status = (TextView) itemView.findViewById(R.id.status);
                button = (TextView) itemView.findViewById(R.id.checkInButton);
                name.setTypeface(StaticData.typeface_bold);
                company.setTypeface(StaticData.typeface_regular);
                status.setTypeface(StaticData.typeface_italic);
                button.setTypeface(StaticData.typeface_bold);
            }
        }
    }
}
