/*
 * Shows FAQ entries stored in the local database as a list that can be searched and filtered by
 * category, where tapping a question expands its answer. On start and after a menu or swipe
 * refresh, checkAndLoadData either reads the stored FAQs or fetches them first, and loadFAQs then
 * rebuilds the category list and reapplies the current search. searchInFaq fills mPositions with
 * the indexes of faq_boslist that match the keyword and category, and the adapter draws only those
 * indexes. ACTION_VIEW intents, such as those from tapped answer links, go through the overridden
 * startActivity, which can open documents or pages inside the app.
 */
package com.renveLia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.FaqRT;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.utils.LaunchWithKeyName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

public class Faqs extends BaseActivity {

    private SwipeRefreshLayout swipe_refresh_layout;
    private DatabaseHandler dbHandler;
    private RecyclerView recyclerView;
    private FAQViewAdapter viewadapter;
    private View filterLay, noDataLay, searchLay;
    private EditText adv;
    /**
     * Full FAQ list from the database; the adapter writes each row's isExpanded flag back into it,
     * so expand state lives here rather than in the views.
     */
    private List<FaqRT> faq_boslist = new ArrayList<>();
    /**
     * Index 0 always holds All_Category, followed by the database categories; TypesDialog returns
     * a position into this list.
     */
    private ArrayList<String> categoryNames = new ArrayList<>();
    private TextView ftValueView;
    private ImageView cancel_search;
    /**
     * Maps each adapter position to an index in faq_boslist, e.g. mPositions [2, 5] shows rows 2
     * and 5 as items 0 and 1.
     */
    private List<Integer> mPositions = new ArrayList<>();
    /**
     * faq_boslist index of the row opened last, or -1 before any row is opened; the click handler
     * uses it to close that row when another one opens.
     */
    int previousExpandPos = -1;
    /**
     * An empty or one-character value, or All_Category, means no category filter is applied.
     */
    private String selCategory = "";
    /**
     * Uses the localized label when it is non-empty and the English fallback otherwise; it is both
     * the first filter choice and the marker for no filtering.
     */
    private final String All_Category = StringsModel.getValue(StringsModel.all_categories).length() > 0 ? StringsModel.getValue(StringsModel.all_categories)
            : "All Categories";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.refreshButton).setVisible(true);
        menu.findItem(R.id.homeButton).setVisible(false);
        menu.findItem(R.id.backButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.homeButton:
                startActivity(new Intent(Faqs.this, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            // The menu refresh passes false; the swipe listener passes true.
            case R.id.refreshButton:
                refreshFAQs(false);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void refreshFAQs(boolean isSwipeRefresh) {
        // Once RefreshBuilder finishes its update check for the "FAQS" table, checkAndLoadData
        // runs again, so the list is reloaded from the database or the network.
        new RefreshBuilder.Builder(Faqs.this).checkUpdate(isSwipeRefresh, dbHandler, "FAQ's", "FAQS")
                .onCompleteListener(new RefreshBuilder.OnCompleted() {
                    @Override
                    public void onComplete() {
                        checkAndLoadData();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.faqs_lay);

            dbHandler = new DatabaseHandler(this, null);
            // A menu entry renamed away from "FAQ's", e.g. "Help Center", becomes the title;
            // otherwise the localized FAQ title is used.
            if (!dbHandler.getMenuDPNameByTitle("FAQ's").toLowerCase(Locale.getDefault()).contains("faq's")) {
                setTitle(dbHandler.getMenuDPNameByTitle("FAQ's"));
            } else {
                setTitle(StringsModel.getStrings().optString(StringsModel.faq_title));
            }
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

            filterLay = findViewById(R.id.typeLayout);
            searchLay = findViewById(R.id.searchlayout);
            noDataLay = findViewById(R.id.nodataLayout);
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new MyLinearlayManager(this));
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

            adv = findViewById(R.id.searchkeyword);
            cancel_search = findViewById(R.id.searchclose);
            cancel_search.setOnClickListener(v -> {
                Utils.hideKeyboard(Faqs.this);
                // Clearing the text fires afterTextChanged, which runs searchInFaq("") and
                // restores the unfiltered list within the current category.
                adv.setText("");
            });
            adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
            adv.setSingleLine(true);
            adv.setImeOptions(EditorInfo.IME_ACTION_DONE);
            adv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit refilters with trimmed text, so "  pool " searches for "pool".
                    searchInFaq(s.toString().trim());
                }
            });

            TextView ft_text = findViewById(R.id.ft_text);
            ft_text.setText(StringsModel.getValue(StringsModel.filter));
            ft_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_people, 0);

            ftValueView = findViewById(R.id.ft_value);
            ftValueView.setTypeface(StaticData.typeface_bold);
            ftValueView.setText(All_Category);

            swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
            swipe_refresh_layout.setOnRefreshListener(() -> {
                // The spinner is stopped at once and the refresh itself is left to
                // refreshFAQs(true).
                swipe_refresh_layout.setRefreshing(false);
                refreshFAQs(true);
            });

            filterLay.setOnClickListener(v -> {
                new com.alrira.dialog.TypesDialog(this, ftValueView.getText().toString(), categoryNames, position -> {

                    // This setText fires the watcher while selCategory still holds the old
                    // category, so the explicit searchInFaq("") after the assignment is what
                    // applies the new one.
                    adv.setText("");
                    selCategory = categoryNames.get(position);
                    ftValueView.setText(selCategory);
                    searchInFaq("");

                }).show();
            });
            checkAndLoadData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkAndLoadData() {
        // Stored rows are used when the FAQS table is marked up to date or no network is
        // available; otherwise callFAQs fetches first and then loads. Offline with an empty table,
        // loadFAQs shows the no-data layout.
        if (dbHandler.isDataUpdatedByTabName("FAQS") || !NetworkCheck.CheckNetwork(getApplicationContext())) {
            loadFAQs();
        } else {
            callFAQs();
        }
    }

    private void callFAQs() {
        OfflineMethods.callGetFAQ(Faqs.this, () -> loadFAQs());
    }

    /**
     * Keeps rows whose question or answer contains msg, ignoring case, and that pass the category
     * check; an empty msg matches every row because contains("") is true. For msg "park" with
     * selCategory "Amenities", a row is kept only if it mentions "park" and its categoryName
     * equals "Amenities" ignoring case.
     */
    void searchInFaq(String msg) {
        try {
            if (msg.length() > 0) {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                cancel_search.setVisibility(View.VISIBLE);
            } else {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                cancel_search.setVisibility(View.GONE);
            }

            // The mapping is rebuilt from scratch on every call, so earlier filters never add up.
            mPositions.clear();
            for (int i = 0; i < faq_boslist.size(); i++) {
                if (faq_boslist.get(i).KEY_QUESTION.toLowerCase().contains(msg.toLowerCase()) ||
                        faq_boslist.get(i).KEY_ANSWER.toLowerCase().contains(msg.toLowerCase())) {
                    if (selCategory != null && selCategory.length() > 1 && !selCategory.equalsIgnoreCase(All_Category)) {
                        if (selCategory.equalsIgnoreCase(faq_boslist.get(i).categoryName)) {
                            mPositions.add(i);
                        }
                    } else {
                        mPositions.add(i);
                    }
                }
            }
            // With no match the no-data layout appears while the search bar stays visible, so the
            // user can change the keyword.
            if (mPositions.size() == 0) {
                noDataLay.setVisibility(View.VISIBLE);
            } else {
                noDataLay.setVisibility(View.GONE);
            }
            // The adapter is null until a load finds rows; mPositions is still updated so a later
            // adapter reads it.
            if (viewadapter != null) {
                viewadapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadFAQs() {
        try {
            // The current search text and category are reapplied once the list is loaded.
            faq_boslist = dbHandler.getAllFaqs();
            // Cleared before refilling so repeated loads do not duplicate categories.
            categoryNames.clear();
            categoryNames.add(All_Category);
            List<FaqRT> categories = dbHandler.getAllFaqsCategories();
            for (FaqRT bos : categories) {
                categoryNames.add(bos.categoryName);
            }
            // More than two entries means at least two categories came from the database besides
            // All_Category; with one or none the filter is hidden.
            if (categoryNames.size() > 2) {
                filterLay.setVisibility(View.VISIBLE);
            } else {
                filterLay.setVisibility(View.GONE);
            }
            // Starts with every row shown so the new adapter has a valid mapping before the search
            // is reapplied.
            mPositions.clear();
            for (int i = 0; i < faq_boslist.size(); i++) {
                mPositions.add(i);
            }
            if (faq_boslist.size() > 0) {
                noDataLay.setVisibility(View.GONE);
                searchLay.setVisibility(View.VISIBLE);

                viewadapter = new FAQViewAdapter();
                recyclerView.setAdapter(viewadapter);
                // Reapplies the typed keyword; searchInFaq also applies the selCategory that was
                // kept from before the reload.
                searchInFaq(adv.getText().toString().trim());
            } else {
                noDataLay.setVisibility(View.VISIBLE);
                searchLay.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null &&
                    com.alrira.utils.Utils.canOverrideIntent(intent.getDataString())) {
                if (com.alrira.utils.Utils.isDocumentUrl(intent.getDataString().toLowerCase())) {
                    new LaunchWithKeyName().openFileWithoutKeyName(StringsModel.getValue(StringsModel.faq_title),
                            intent.getDataString(), this, 7, false, false, false);
                } else {
                    if (NetworkCheck.CheckNetwork(this)) {
                        // FloorPlan is configured through its static fields, which are set here
                        // before it starts; the intent carries no extras.
                        FloorPlan.am_count = 12;
                        FloorPlan.floorplan = null;
                        FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(intent.getDataString());
                        FloorPlan.sptitle = StringsModel.getValue(StringsModel.faq_title);
                        FloorPlan.isRefresh = false;
                        Intent inew = new Intent(this, FloorPlan.class);
                        // This call enters the override again, but the new intent has no
                        // ACTION_VIEW action, so it falls through to super.startActivity.
                        startActivity(inew);
                    } else {
                        com.alrira.utils.Utils.showNetworkOfFAlert(this);
                    }
                }
            } else {
                super.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Empties the list before finishing, and the screen closes with no transition
            // animation.
            faq_boslist.clear();
            finish();
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Item count comes from mPositions, and each item is looked up in faq_boslist through that
     * mapping.
     */
    class FAQViewAdapter extends RecyclerView.Adapter<FAQViewAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(Faqs.this).inflate(R.layout.faq_row, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position1) {

            final int position = position1; // adapter position
            final int cpos = mPositions.get(position1); // position in faq_boslist

            final FaqRT bos = faq_boslist.get(cpos);

            // A category header appears only while the filter is in use and the row has a
            // category, on the first visible row or where the previous visible row's category
            // differs. Visible categories A, A, B give headers on items 0 and 2.
            if (categoryNames.size() > 2 && bos.categoryName != null && bos.categoryName.length() > 0) {
                if (position == 0 || !faq_boslist.get(position > 0 ? mPositions.get(position - 1) : 0).categoryName.equalsIgnoreCase(bos.categoryName)) {
                    holder.category.setVisibility(View.VISIBLE);
                    holder.category.setText(bos.categoryName);
                } else {
                    holder.category.setVisibility(View.GONE);
                }
            } else {
                holder.category.setVisibility(View.GONE);
            }

            // Expand state is read from the model, so a recycled view shows its new row's state
            // and not the old one's.
            if (bos.isExpanded) {
                holder.ansLayout.setVisibility(View.VISIBLE);
                holder.indicator.setImageResource(R.drawable.gami_arrow_down);
            } else {
                holder.indicator.setImageResource(R.drawable.gami_arrow_side);
                holder.ansLayout.setVisibility(View.GONE);
            }

            holder.question.setAutoLinkMask(Linkify.WEB_URLS);
            holder.question.setText(com.alrira.utils.Utils.convertHTMLTEXT(bos.getKEY_QUESTION()));
            // LinkMovementMethod makes links in the HTML answer tappable, and their intents reach
            // the overridden startActivity.
            holder.answer.setMovementMethod(LinkMovementMethod.getInstance());
            holder.answer.setText(com.alrira.utils.Utils.convertHTMLDescriptions(faq_boslist.get(mPositions.get(position)).getKEY_ANSWER()));

            // Tapping closes an open row; tapping a closed row opens it and closes the row opened
            // before, both tracked by faq_boslist index. notifyDataSetChanged rebinds every item,
            // so the positions captured here are refreshed after each tap.
            holder.quesLayout.setOnClickListener(v -> {
                if (bos.isExpanded) {
                    bos.isExpanded = false;
                } else {
                    if (previousExpandPos != -1 &&
                            mPositions.get(position) != previousExpandPos && faq_boslist.size() > previousExpandPos) {
                        FaqRT pBos = faq_boslist.get(previousExpandPos);
                        pBos.isExpanded = false;
                        faq_boslist.set(previousExpandPos, pBos);
                    }
                    previousExpandPos = mPositions.get(position);
                    bos.isExpanded = true;
                }
                faq_boslist.set(mPositions.get(position), bos);
                notifyDataSetChanged();
            });

        }

        @Override
        public int getItemCount() {
            return mPositions.size();
        }

        /**
         * Looks up the row views once per holder and sets the separator colour and fonts there, so
         * binding only sets content and visibility.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView question, answer, category;
            RelativeLayout ansLayout, quesLayout;
            ImageView indicator;

            public ViewHolder(View itemView) {
                super(itemView);
                question = itemView.findViewById(R.id.question);
                answer = itemView.findViewById(R.id.answer);
                category = itemView.findViewById(R.id.separator);
                indicator = itemView.findViewById(R.id.indicator);
                ansLayout = itemView.findViewById(R.id.answer_layout);
                quesLayout = itemView.findViewById(R.id.question_layout);
                category.setBackgroundColor(Color.parseColor(ConfPrefData.getBottomColor(Faqs.this)));
                category.setTypeface(StaticData.typeface_bold);
                question.setTypeface(StaticData.typeface_bold);
                answer.setTypeface(StaticData.typeface_regular);
            }


        }

    }

}
