/*
 * Shows abstracts, or only poster abstracts, from Room through LiveData, swapping the observed
 * source whenever the search text changes. The isPosterAbstract flag read from the intent is
 * passed into both the full and the search query. On open it first shows local data, then, with
 * network access and the "Abstracts" table marked outdated, fetches fresh data; a swipe or the
 * menu refresh runs RefreshBuilder and then repeats that check. A row opens showAbstractDetails, a
 * static method that any activity can call with an abstract.
 */
package com.renveLia;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AbstractInfoRT;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.refresh.RefreshData;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * Offline list of abstracts, or of poster abstracts when the "IsPosterAbstract" extra is 1, with a
 * search over title, keywords and text. A row shows the abstract.
 */
public class OL_Abstracts extends BaseActivity {

    /**
     * 1 selects poster abstracts; a missing extra gives 0.
     */
    private int isPosterAbstract;
    private List<AbstractInfoRT> abstracts = new ArrayList<>();
    /**
     * The LiveData being observed now, kept so it can be detached before the next search replaces
     * it.
     */
    private LiveData<List<AbstractInfoRT>> abstractsSource;
    private AbstractsAdapter adapter;
    private View nodataLayout;
    private DatabaseHandler dbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.offline_abstracts);
            isPosterAbstract = getIntent().getIntExtra("IsPosterAbstract", 0);
            dbHandler = new DatabaseHandler(this, null);
            // The current menu's display title wins; the "Abstracts" menu name from the database
            // is used only when no menu is current.
            setTitle(Utils.CURRENT_MENU != null ? Utils.CURRENT_MENU.KEY_M_DP_TITLE : dbHandler.getMenuDPNameByTitle("Abstracts"));

            nodataLayout = findViewById(R.id.nodataLayout);
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));

            ListView listView = findViewById(R.id.list);
            adapter = new AbstractsAdapter();
            listView.setAdapter(adapter);
            // Inside the lambda `this` is the activity, which the dialog needs as its context.
            listView.setOnItemClickListener((parent, view, position, id) -> showAbstractDetails(this, abstracts.get(position)));

            SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
            swipeRefreshLayout.setOnRefreshListener(() -> {
                // The spinner is cleared at once; the refresh itself is left to refreshAbstracts.
                swipeRefreshLayout.setRefreshing(false);
                refreshAbstracts(true);
            });

            EditText searchEdit = findViewById(R.id.searchkey);
            searchEdit.setHint(StringsModel.getValue(StringsModel.search));
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit builds a new query; blank text after trimming falls back to the
                    // full list.
                    loadAbstracts(s.toString().trim());
                }
            });

            // Local data is shown before the update check, so the list fills even offline.
            loadAbstracts("");
            checkDataUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAbstracts(String searchText) {
        // Without this the observer of an earlier query would stay attached and its later updates
        // could overwrite the list of the newer search; after typing "ca" then "cat", only the
        // "cat" query still feeds the list.
        if (abstractsSource != null)
            abstractsSource.removeObservers(this);
        abstractsSource = searchText.length() > 0
                ? JRepository.getInstance().getAbstractInfoDao().getSerchList(new SimpleSQLiteQuery(RoomQueryConstan.getSerchList(searchText, isPosterAbstract)))
                : JRepository.getInstance().getAbstractInfoDao().getAllAbstrcts(new SimpleSQLiteQuery(RoomQueryConstan.getallabstracts(isPosterAbstract)));
        // Bound to the activity's lifecycle; a null list becomes empty so getCount and the no-data
        // check never see null.
        abstractsSource.observe(this, list -> {
            abstracts = list != null ? list : new ArrayList<>();
            adapter.notifyDataSetChanged();
            nodataLayout.setVisibility(abstracts.size() > 0 ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * Fetches the abstracts again when their table is marked outdated.
     */
    private void checkDataUpdates() {
        // Needs both network access and the table marked outdated. The completion callback does
        // nothing, so the list changes only through its LiveData observer.
        if (NetworkCheck.CheckNetwork(this) && !dbHandler.isDataUpdatedByTabName("Abstracts"))
            RefreshData.refreshAbstracts(this, () -> {
            });
    }

    private void refreshAbstracts(boolean isSwipeRefresh) {
        // The swipe flag, the menu name and the table name go to the builder; when it completes,
        // checkDataUpdates runs again and fetches if the table is still outdated.
        new RefreshBuilder.Builder(this)
                .checkUpdate(isSwipeRefresh, dbHandler, "Abstracts", "Abstracts")
                .onCompleteListener(this::checkDataUpdates);
    }

    /**
     * Shows one abstract in a dialog: title, authors, numbers, keywords and the abstract itself.
     */
    public static void showAbstractDetails(Activity activity, AbstractInfoRT abstractInfo) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_abstract_details);
        TextView title = dialog.findViewById(R.id.title);
        title.setTypeface(StaticData.typeface_bold);
        title.setText(com.alrira.utils.Utils.convertHTMLTEXT(abstractInfo.KEY_TITLE));
        // Each field goes through setDetail, which hides its view when the value is missing or
        // blank.
        setDetail(dialog, R.id.date, abstractInfo.KEY_DISPLAYDATE);
        setDetail(dialog, R.id.author, abstractInfo.KEY_AUTHOR);
        setDetail(dialog, R.id.abstractNumber, abstractInfo.KEY_ABSTRACTNUMBER);
        setDetail(dialog, R.id.presentationNumber, abstractInfo.KEY_PRESENTATIONNUMBER);
        setDetail(dialog, R.id.posterBoardNumber, abstractInfo.KEY_POSTERBOARDNUMBER);
        setDetail(dialog, R.id.keyword, abstractInfo.KEY_KEYWORDS);
        setDetail(dialog, R.id.trackname, abstractInfo.KEY_TRACKNAME);
        setDetail(dialog, R.id.groupname, abstractInfo.KEY_GROUPNAME);
        setDetail(dialog, R.id.text, abstractInfo.KEY_ABSTRACT);
        // The online detail layout is shared; its parts offline abstracts have no data for stay hidden.
        int[] unused = {R.id.time, R.id.company, R.id.zoom_link, R.id.nodataTextView, R.id.sessions_label, R.id.see_more,
                R.id.filerow, R.id.sessions_layout, R.id.progressBar, R.id.webview, R.id.texttitle, R.id.docicon, R.id.docrow};
        for (int id : unused) {
            View unusedView = dialog.findViewById(id);
            if (unusedView != null)
                unusedView.setVisibility(View.GONE);
        }
        dialog.show();
        // The width is set after show(), making the dialog span the screen while its height
        // follows the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static void setDetail(Dialog dialog, int id, String value) {
        TextView textView = dialog.findViewById(id);
        // The second test catches blank text: "   " hides the view, while " x " is shown as "x".
        if (Utils.checkNUll(value) || value.trim().length() == 0)
            textView.setVisibility(View.GONE);
        else
            textView.setText(com.alrira.utils.Utils.convertHTMLTEXT(value.trim()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.searchButton).setVisible(false);
        // The refresh action is shown here and handled in onOptionsItemSelected.
        menu.findItem(R.id.refreshButton).setVisible(true);
        menu.findItem(R.id.backButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.refreshButton:
                refreshAbstracts(false);
                break;
            case R.id.homeButton:
                Utils.callBackToAlriraDemoActivity(this);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        onBackPressedFn(this);
    }

    private class AbstractsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return abstracts.size();
        }

        @Override
        public Object getItem(int position) {
            return abstracts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // No stable ids; the id is the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(OL_Abstracts.this).inflate(R.layout.abstract_row, parent, false);
            AbstractInfoRT abstractInfo = abstracts.get(position);
            TextView title = convertView.findViewById(R.id.title_text);
            title.setTypeface(StaticData.typeface_regular);
            title.setText(com.alrira.utils.Utils.convertHTMLTEXT(abstractInfo.KEY_TITLE));
            // The group name heads the first abstract of each group.
            TextView separator = convertView.findViewById(R.id.separator);
            // A header shows when the group name differs from the row above: for groups A, A, B it
            // appears on rows 0 and 2 only, so rows of a group must be adjacent in the list.
            // Visibility is set in both branches because rows are recycled.
            if (!Utils.checkNUll(abstractInfo.KEY_GROUPNAME) && (position == 0
                    || !abstractInfo.KEY_GROUPNAME.equals(abstracts.get(position - 1).KEY_GROUPNAME))) {
                separator.setText(abstractInfo.KEY_GROUPNAME);
                separator.setVisibility(View.VISIBLE);
            } else {
                separator.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
