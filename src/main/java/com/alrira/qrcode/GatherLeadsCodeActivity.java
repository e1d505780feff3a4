/*
 * Shows the user's gathered leads and lets them add, scan, annotate, delete and open them. Every
 * change and search goes through QRCodeViewModel, and the list LiveData observed in onCreate feeds
 * the adapter and toggles the no-data text. Scanning either starts an external scanner, whose
 * result comes back in onActivityResult, or falls back to a text dialog. Both routes end in
 * onCodeScanned, which classifies the code with getQRTitle and sends it to the server. The adapter
 * reports row taps and overflow clicks back through GatherLeadsListener.
 */
package com.alrira.qrcode;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.google.gson.Gson;

import com.alrira.BaseActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.QRCodeInfoTableRT;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.QRCodeBo;
import com.alrira.dialog.AddLeadDialog;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

/**
 * Lead retrieval: the codes the user has scanned (kept in QrCodeDatabase and on the server), with
 * search, a scanner (an installed barcode scanner app, or typing the code in), a note per lead and
 * delete. A lead that is an attendee opens that person's details.
 */
public class GatherLeadsCodeActivity extends BaseActivity implements GatherLeadsAdapter.GatherLeadsListener {

    /**
     * Request code that ties the scanner result in onActivityResult back to startScan.
     */
    private static final int REQUEST_SCAN = 601;

    /**
     * Assigned in onCreate before the search watcher is attached; the add-lead callback reads it
     * only at click time, after onCreate has finished.
     */
    private QRCodeViewModel viewModel;
    private GatherLeadsAdapter adapter;
    private EditText searchEdit;
    private ImageView searchClose;
    private TextView nodataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while building the screen is only printed, so the screen may be left partly
        // set up rather than crashing.
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_gather_leads_code);
            new TrackDetails(this, "LeadRetrieval");
            // A display name configured for id 23 takes precedence; the localized default is used
            // when none is set.
            String title = Utils.getTabDPNameById(23);
            setTitle(title != null ? title : StringsModel.getValue(StringsModel.gather_leads));

            nodataText = (TextView) findViewById(R.id.nodataTextView);
            nodataText.setText(StringsModel.getValue(StringsModel.nodatafound));

            TextView scanView = (TextView) findViewById(R.id.scanView);
            scanView.setText(StringsModel.getValue(StringsModel.scan_qr_code));
            scanView.setTypeface(StaticData.typeface_bold);
            scanView.setOnClickListener(v -> startScan());

            // A lead met without a badge is typed in; the list reloads from the server once it is saved.
            TextView addLeadView = (TextView) findViewById(R.id.addLeadView);
            addLeadView.setText(ConfPrefData.getAddLeadButtonText(this));
            addLeadView.setTypeface(StaticData.typeface_bold);
            // The dialog's callback refreshes the whole list from the server rather than inserting
            // the returned value locally.
            addLeadView.setOnClickListener(v -> new AddLeadDialog(this, 0, null, value -> viewModel.loadDaTaFromAPI(this)).show());

            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new MyLinearlayManager(this));
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
            adapter = new GatherLeadsAdapter(this, this);
            // An empty list is set first, so the adapter has data before the first LiveData
            // emission arrives.
            adapter.setData(new ArrayList<QRCodeBo>());
            recyclerView.setAdapter(adapter);

            viewModel = ViewModelProviders.of(this).get(QRCodeViewModel.class);
            // A null emission is treated as an empty list, so the no-data text shows instead of a
            // stale list.
            viewModel.getLoadAllQRCodes().observe(this, qrCodeBos -> {
                List<QRCodeBo> list = qrCodeBos != null ? qrCodeBos : new ArrayList<QRCodeBo>();
                adapter.setData(list);
                nodataText.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            });

            searchEdit = (EditText) findViewById(R.id.searchkeyword);
            searchEdit.setHint(StringsModel.getValue(StringsModel.search));
            searchEdit.setTypeface(StaticData.typeface_italic);
            searchClose = (ImageView) findViewById(R.id.searchclose);
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The clear icon appears only for non-blank text; whitespace-only input hides
                    // it but is still passed to the filter.
                    searchClose.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
                    // The stored leads are filtered as the user types.
                    viewModel.loadDataFromOffline(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Clearing the text fires onTextChanged with an empty string, which is passed to
            // loadDataFromOffline and also hides this icon.
            searchClose.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                searchEdit.setText("");
            });

            // The server list is fetched when nothing is stored or the refresh interval has passed.
            if (NetworkCheck.CheckNetwork(this)) {
                // Codes the hybrid app's scanner kept while offline are sent first; the list reloads after them.
                List<QRCodeInfoTableRT> notSynced = JRepository.getInstance().getQRCodeDao().getAllNotSycnedQrCodes(new SimpleSQLiteQuery(RoomQueryConstan.getallnotsycnedqrcodes()));
                // Unsynced codes take priority: when any exist, only the batch upload runs here,
                // and the time-based refresh check is skipped on this visit.
                if (notSynced != null && notSynced.size() > 0)
                    viewModel.callMultipleInserts(this, new Gson().toJson(notSynced), "");
                else if (!viewModel.checkQRCodeDataAvail() || new TimeStampUpdates().isRefreshQRCodes(this))
                    viewModel.loadDaTaFromAPI(this);
            } else if (!viewModel.checkQRCodeDataAvail()) {
                Utils.showNetworkOfFAlert(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startScan() {
        try {
            // An implicit scan intent limited to QR mode; the scanner app returns the text in the
            // SCAN_RESULT extra.
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
            startActivityForResult(intent, REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            final EditText input = new EditText(this);
            input.setMinLines(2);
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
        // Cancelled scans, empty results and other request codes are ignored.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null)
            onCodeScanned(data.getStringExtra("SCAN_RESULT"));
    }

    /**
     * The kind of content decides the title, which the list uses to pick the row layout.
     */
    static String getQRTitle(String code) {
        String lower = code.trim().toLowerCase(Locale.ROOT);
        if (lower.startsWith("begin:vcard") || lower.startsWith("mecard:"))
            return "vCard";
        if (lower.startsWith("begin:vevent") || lower.startsWith("begin:vcalendar"))
            return "Calendar Event";
        if (lower.startsWith("tel:"))
            return "Call";
        if (lower.startsWith("mailto:") || lower.startsWith("matmsg:"))
            return "Email";
        if (lower.startsWith("smsto:") || lower.startsWith("sms:"))
            return "SMS";
        if (lower.startsWith("geo:"))
            return "Geo";
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("www."))
            return "URL";
        return "Text";
    }

    private void onCodeScanned(String code) {
        // An empty or blank result, such as a dialog confirmed with no text, is dropped before the
        // network check.
        if (code == null || code.trim().length() == 0)
            return;
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        // The raw code is sent with its getQRTitle kind under the "INSERT" action. Nothing changes
        // the local list here, so the list updates only through the view model's LiveData.
        viewModel.callManagePersonQRCode(this, 0, getQRTitle(code), code, "INSERT", "", "", "QRCode", null);
    }

    @Override
    public void launchPersonDetails(int position, QRCodeBo qrCodeBo) {
        // Only leads that belong to an attendee have details to show.
        if (qrCodeBo.getPersonDetailsId() > 0) {
            if (NetworkCheck.CheckNetwork(this))
                PeopleMethods.callPersonDetails(this, String.valueOf(qrCodeBo.getPersonDetailsId()), "0", 0, null);
            else
                Utils.showNetworkOfFAlert(this);
        }
    }

    @Override
    public void moreClicked(int position, final QRCodeBo qrCodeBo, View moreIcon) {
        // The click listener checks item ids 1 and 2 by value, and any id other than 1 is handled
        // as delete.
        PopupMenu popupMenu = new PopupMenu(this, moreIcon);
        popupMenu.getMenu().add(0, 1, 0, StringsModel.getValue(StringsModel.edit_note));
        popupMenu.getMenu().add(0, 2, 1, StringsModel.getValue(StringsModel.delete));
        popupMenu.setOnMenuItemClickListener(item -> {
            // The connection is checked when an item is chosen, not when the menu opens; without
            // one, neither action runs.
            if (!NetworkCheck.CheckNetwork(GatherLeadsCodeActivity.this)) {
                Utils.showNetworkOfFAlert(GatherLeadsCodeActivity.this);
            } else if (item.getItemId() == 1) {
                editNote(qrCodeBo);
            } else {
                // Deletion waits for confirmation, and the negative button does nothing.
                MyAlertUtils.showConfirmationAlert(GatherLeadsCodeActivity.this, StringsModel.getValue(StringsModel.delete) + "?",
                        null, null, 0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                viewModel.callDeleteQRCode(GatherLeadsCodeActivity.this, qrCodeBo);
                            }

                            @Override
                            public void negBtnClicked() {
                            }
                        });
            }
            // Returning true consumes the click for every item, including the offline case.
            return true;
        });
        popupMenu.show();
    }

    private void editNote(final QRCodeBo qrCodeBo) {
        final EditText input = new EditText(this);
        input.setMinLines(3);
        input.setText(qrCodeBo.getNote() == null ? "" : qrCodeBo.getNote());
        new AlertDialog.Builder(this)
                .setTitle(StringsModel.getValue(StringsModel.edit_note))
                .setView(input)
                .setPositiveButton(StringsModel.getValue(StringsModel.save_btn), (dialog, which) -> {
                    // The trimmed note is written into the row object before the update call,
                    // which receives that same object.
                    qrCodeBo.setNote(input.getText().toString().trim());
                    viewModel.callUpdateQRCodeNote(GatherLeadsCodeActivity.this, qrCodeBo);
                })
                .setNegativeButton(StringsModel.getValue(StringsModel.cancel_btn), null)
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back is routed to the shared first-level-screen routine instead of simply finishing this
        // activity.
        Utils.onBackPressedFromFirstLevelScreens(this);
    }
}
