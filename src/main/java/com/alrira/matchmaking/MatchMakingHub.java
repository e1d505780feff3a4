/*
 * Shows matchmaking suggestions of several kinds (interest-based people, topic matches, sessions,
 * exhibitors, sponsors and content) in one RecyclerView, switching kind through a filter dialog.
 * onCreate fills the view model's list of available kinds from configuration flags, binds the
 * views, wires listeners, subscribes to the view model's LiveData and starts the first load.
 * Shared state lives in MatchMakingViewModel: the selected kind, search keyword, paging indexes,
 * total count and the accumulated result lists. Listeners change those fields and call loadData,
 * results come back through the observers, which rebuild the list adapter, and onActivityResult
 * folds in changes made on the schedule and manage-matches screens.
 */
package com.alrira.matchmaking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.AddorRemoveSchedule;
import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.BaseActivity;
import com.alrira.FloorPlan;
import com.alrira.ManageInterests;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.SponserDetails;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.adapter.CompanyViewAdapter;
import com.alrira.adapter.MatchMakingContentViewAdapter;
import com.alrira.adapter.MatchMakingSessionViewAdapter;
import com.alrira.adapter.MatchMakingTopicViewAdapter;
import com.alrira.adapter.PeopleViewAdapter;
import com.alrira.adapter.SponsersListAdapter;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.Matchmaking_Session_BO;
import com.alrira.bo.Matchmaking_Topic_BO;
import com.alrira.bo.Sponsor_BO;
import com.alrira.dialog.AddToScheduleDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.alrira.viewmodel.MatchMakingViewModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import alrira.com.R;

public class MatchMakingHub extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView ftValueView;
    /**
     * Kept as a field because the scroll listener reads the item count, child count and first
     * visible position from it to decide when to fetch the next page.
     */
    private MyLinearlayManager linearLayoutManager;
    /**
     * Search box; its text becomes viewModel.keyWord only when a search action is submitted, not
     * on every keystroke.
     */
    private EditText adv;
    private ImageView search_close;

    public SwipeRefreshLayout swipeRefreshLayout;

    private MatchMakingViewModel viewModel;
    private TextView updateInterests, matchesHelpTxt;
    /**
     * Kept so onActivityResult can push a changed schedule state into the session list without
     * reloading.
     */
    private MatchMakingSessionViewAdapter sessionAdapter;

    /**
     * Request code shared by the AddorRemoveSchedule screen and AddToScheduleDialog;
     * onActivityResult uses it to update the session row at viewModel.addToSchPosition.
     */
    public static final int ADD_OR_REMOVE_SCH_REQUEST_CODE = 987;
    /**
     * Request code for ManageMatches; a RESULT_OK reply switches to the topics kind and reloads.
     */
    private static final int MANAGE_MATCHES_REQUEST_CODE = 1010;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The menu drawer call receives R.layout.matchmaking, so every findViewById in initViews
        // and callListeners depends on it running first.
        super.onCreate(savedInstanceState);
        // Order matters: the kinds must be loaded before initViews reads the first one for the
        // filter label, views must exist before listeners and observers touch them, and observers
        // are registered before the first load. Any exception is only printed, which can leave the
        // screen partly set up.
        try {
            MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
            menudrawerSupport.intializeMenudrawer(this, R.layout.matchmaking, UservaluesModel.getAppSettings().getDefaultNavScreen().equals(Utils.CURRENT_MENU.getTitle()));
            new TrackDetails(this, "MatchMaking");

            // A display name from Utils takes priority for the title; when it is null the
            // localized Matches string is used.
            String dpName = Utils.getTabDPNameById(53);
            if (dpName != null) {
                setTitle(dpName);
            } else {
                setTitle(StringsModel.getStrings().optString(StringsModel.Matches));
            }

            // The view model is obtained through ViewModelProviders, so its fields (selected kind,
            // lists, indexes) belong to it rather than to this activity instance.
            viewModel = ViewModelProviders.of(this).get(MatchMakingViewModel.class);
            loadFilterTypes();
            initViews();
            callListeners();
            observeData();
            loadData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds viewModel.types from scratch; clearing first keeps repeated calls from adding
     * duplicates. Each kind is added only when its configuration flag is on, and the last four
     * also need Utils.getMenuById to return non-null for the given id. The add order is the order
     * the filter dialog lists them, and the first entry becomes the initial filter label.
     */
    void loadFilterTypes() {

        viewModel.types.clear();

        if (ConfPrefData.isMatchmakingTabEnabled(this)) {
            viewModel.types.add(viewModel.INTERESTS);
        }

        if (ConfPrefData.hasTopicQuestionMatchesTab(this)) {
            viewModel.types.add(viewModel.TOPICS);
        }

        if (ConfPrefData.canDisplayAgendaSuggestions(this) && Utils.getMenuById(3) != null) {
            viewModel.types.add(viewModel.SESSIONS);
        }

        if (ConfPrefData.canDisplayExhibitorSuggestions(this) && Utils.getMenuById(19) != null) {
            viewModel.types.add(viewModel.EXHIBITORS);
        }

        if (ConfPrefData.canDisplaySponsorSuggestions(this) && Utils.getMenuById(9) != null) {
            viewModel.types.add(viewModel.SPONSORS);
        }

        if (ConfPrefData.canDisplayContentSuggestions(this) && Utils.getMenuById(36) != null) {
            viewModel.types.add(viewModel.CONTENT);
        }
    }

    private void initViews() {
        ((TextView) findViewById(R.id.ft_text)).setText(StringsModel.getValue(StringsModel.filter).toUpperCase(Locale.getDefault()));
        ((TextView) findViewById(R.id.ft_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_people, 0);
        ftValueView = (TextView) findViewById(R.id.ft_value);
        ftValueView.setSingleLine(true);
        ftValueView.setTypeface(StaticData.typeface_bold);

        // With no enabled kinds the whole filter row is hidden, so the type dialog cannot be
        // opened.
        if (viewModel.types.size() > 0)
            ftValueView.setText(viewModel.types.get(0));
        else
            findViewById(R.id.filterLayout).setVisibility(View.GONE);

        adv = (EditText) findViewById(R.id.searchkeyword);
        search_close = (ImageView) findViewById(R.id.searchclose);
        adv.setTypeface(StaticData.typeface_italic);
        // The hint mentions keywords only when keyword search is enabled in configuration.
        if (ConfPrefData.hasKeywordSearch(this)) {
            adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company_keyword));
        } else {
            adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company));
        }
        // Requesting the search IME action gives the keyboard a search key, which the editor
        // action listener in callListeners treats as a submit.
        adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        adv.setSingleLine(true);

        /* initialize the recycler view here */
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        linearLayoutManager = new MyLinearlayManager(MatchMakingHub.this);
        // Fixed size lets RecyclerView skip re-measuring itself when item contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        updateInterests = findViewById(R.id.update_interests);
        updateInterests.setTypeface(StaticData.typeface_bold);
        matchesHelpTxt = findViewById(R.id.matches_help_txt);
        matchesHelpTxt.setTypeface(StaticData.typeface_bold);

        // Initial help text and update button depend on viewModel.selType as the view model holds
        // it at this point. The topics kind uses the matches header and the matches-editable flag;
        // every other kind uses the interests header and the app setting for editable interests.
        // An empty localized string falls back to the English label.
        if (viewModel.selType.equals(viewModel.TOPICS)) {
            if (ConfPrefData.hasMatchesEditableCount(this)) {
                updateInterests.setText(
                        StringsModel.getValue(StringsModel.update_my_matches).length() > 0 ?
                                StringsModel.getValue(StringsModel.update_my_matches) : "Update My Matches"
                );
                updateInterests.setVisibility(View.VISIBLE);
            }
            matchesHelpTxt.setText(ConfPrefData.getMatchmakingMatchesTabHeader(this));
        } else {
            matchesHelpTxt.setText(ConfPrefData.getMatchmakingInterestsTabHeader(this));
            if (UservaluesModel.getAppSettings().isHasIntrestEditableCount()) {
                updateInterests.setText(
                        StringsModel.getValue(StringsModel.update_my_interests).length() > 0 ?
                                StringsModel.getValue(StringsModel.update_my_interests) : "Update My Interests"
                );
                updateInterests.setVisibility(View.VISIBLE);
            }
        }

        // The search row is shown for the interests kind and hidden for all others.
        handleSearchLayoutVisibility();
    }

    private void callListeners() {

        // The spinner is switched off at once, so the pull gesture only serves to call loadData
        // with the current kind, keyword and indexes.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
            loadData();
        });

        (findViewById(R.id.typeLayout)).setOnClickListener(v -> {
            // TypesDialog receives the current label and the list of kinds; its callback returns
            // the chosen position in viewModel.types.
            new TypesDialog(MatchMakingHub.this, ftValueView.getText().toString(),
                    viewModel.types, position -> {
                // When offline the selection is not changed at all, so selType, label and help
                // text stay as they were.
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    viewModel.selType = viewModel.types.get(position);
                    // selType is set before loadData so the load fetches the newly chosen kind;
                    // the label and help text are updated after the call.
                    loadData();

                    ftValueView.setText(viewModel.selType);

                    // Mirrors the setup in initViews, but also hides the update button when the
                    // relevant flag is off, since it may have been made visible for the previous
                    // kind.
                    if (viewModel.selType.equals(viewModel.TOPICS)) {
                        if (ConfPrefData.hasMatchesEditableCount(this)) {
                            updateInterests.setText(
                                    StringsModel.getValue(StringsModel.update_my_matches).length() > 0 ?
                                            StringsModel.getValue(StringsModel.update_my_matches) : "Update My Matches");
                            updateInterests.setVisibility(View.VISIBLE);
                        } else {
                            updateInterests.setVisibility(View.GONE);
                        }
                        matchesHelpTxt.setText(ConfPrefData.getMatchmakingMatchesTabHeader(this));
                    } else {

                        if (UservaluesModel.getAppSettings().isHasIntrestEditableCount()) {
                            updateInterests.setText(
                                    StringsModel.getValue(StringsModel.update_my_interests).length() > 0 ?
                                            StringsModel.getValue(StringsModel.update_my_interests) : "Update My Interests");
                            updateInterests.setVisibility(View.VISIBLE);
                        } else {
                            updateInterests.setVisibility(View.GONE);
                        }


                        // Each non-topic kind has its own header text; a kind not matched here
                        // keeps the previous header.
                        if (viewModel.selType.equals(viewModel.INTERESTS)) {
                            matchesHelpTxt.setText(ConfPrefData.getMatchmakingInterestsTabHeader(this));
                        } else if (viewModel.selType.equals(viewModel.SESSIONS)) {
                            matchesHelpTxt.setText(ConfPrefData.getMatchmakingSessionTabHeader(this));
                        } else if (viewModel.selType.equals(viewModel.CONTENT)) {
                            matchesHelpTxt.setText(ConfPrefData.getMatchmakingContentTabHeader(this));
                        } else if (viewModel.selType.equals(viewModel.EXHIBITORS)) {
                            matchesHelpTxt.setText(ConfPrefData.getMatchmakingExhibitorTabHeader(this));
                        } else if (viewModel.selType.equals(viewModel.SPONSORS)) {
                            matchesHelpTxt.setText(ConfPrefData.getMatchmakingSponsorsTabHeader(this));
                        }
                    }
                    // Re-evaluated after every switch so the search row appears only while the
                    // interests kind is selected.
                    handleSearchLayoutVisibility();
                } else {
                    Utils.showNetworkOfFAlert(this);
                }
            }).show();
        });

        adv.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard is hidden for any editor action, even ones that are not treated as a
            // submit.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);

            // Search key, IME_NULL (hardware enter) and IME_FLAG_NO_ENTER_ACTION all submit; the
            // keyword is trimmed, so spaces alone search with an empty keyword. Returning true
            // consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {

                if (NetworkCheck.CheckNetwork(MatchMakingHub.this)) {
                    viewModel.keyWord = adv.getText().toString().trim();
                    loadData();
                } else {
                    Utils.showNetworkOfFAlert(MatchMakingHub.this);
                }
                return true;
            }
            return false;
        });

        adv.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty: the search icon returns at the end
                // position and the close button is hidden.
                if (s.toString().trim().length() > 0) {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0,
                            0, 0, 0);
                    search_close.setVisibility(View.VISIBLE);

                } else {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0,
                            0, R.drawable.whoview, 0);
                    search_close.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });

        // Clears the search and reloads with an empty keyword.
        search_close.setOnClickListener(v -> {

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);

            adv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.whoview,
                    0, 0, 0);
            search_close.setVisibility(View.GONE);

            // Setting empty text fires afterTextChanged, which moves the search icon back to the
            // end position and hides the close button again.
            adv.setText("");
            viewModel.keyWord = "";
            loadData();
        });


        // Implements paging by scrolling down for every kind except sponsors, which arrive as one
        // list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls (dy > 0) can trigger a fetch.
                if (dy > 0 && !viewModel.selType.equals(viewModel.SPONSORS)) {
                    int size = linearLayoutManager.getItemCount() - 1;
                    // The observers set scrollList back to true after each delivery. Example: with
                    // 16 items, size is 15; first visible 8 plus 8 children gives 16 >= 15, so the
                    // end is reached.
                    if (recyclerView.getAdapter() != null && viewModel.scrollList && (linearLayoutManager.findFirstVisibleItemPosition() + linearLayoutManager.getChildCount()) >= size) {
                        // More data is fetched only when the server total exceeds lastIndex and
                        // lastIndex equals size; with lastIndex 15, size 15 and totalCount 40 the
                        // indexes are advanced and loadData runs.
                        if (viewModel.totalCount > viewModel.lastIndex && viewModel.lastIndex == size) {
                            if (NetworkCheck.CheckNetwork(MatchMakingHub.this)) {
                                viewModel.incrementIndexes();
                                loadData();
                            } else {
                                Utils.showNetworkOfFAlert(MatchMakingHub.this);
                            }
                        }
                    }
                }
            }
        });

        updateInterests.setOnClickListener(view -> {
            // ManageMatches is opened for a result so a change there reloads topics;
            // ManageInterests is started without one. The static cmgFrom field is set before each
            // start so the target screen can read it.
            if (viewModel.selType.equals(viewModel.TOPICS)) {
                ManageMatches.cmgFrom = "MatchMakingHub";
                startActivityForResult(new Intent(this, ManageMatches.class), MANAGE_MATCHES_REQUEST_CODE);
            } else {
                ManageInterests.cmgFrom = "MatchMakingHub";
                startActivity(new Intent(this, ManageInterests.class));
            }
        });

        // Closing the help banner hides it for this activity instance only; nothing here stores
        // the choice.
        findViewById(R.id.hlp_txt_close).setOnClickListener(view -> findViewById(R.id.help_txt_lay).setVisibility(View.GONE));
    }

    private void observeData() {

        viewModel.people.observe(this, objects -> {
            // firstIndex 1 with lastIndex 15 marks a first-page load, so the accumulated list is
            // cleared; any other index pair appends the page. The same rule is repeated in every
            // paged observer.
            if (viewModel.firstIndex == 1 && viewModel.lastIndex == 15) {
                viewModel.mPeople.clear();
            }
            if (objects != null && objects.size() > 0) {
                viewModel.mPeople.addAll(objects);
            }

            // A new adapter is created on each delivery and given the whole accumulated list, not
            // just the new page.
            PeopleViewAdapter adapter = new PeopleViewAdapter(this, "manageInterests", "", null);
            recyclerView.setAdapter(adapter);
            adapter.setArrayListValues(viewModel.mPeople);
            // Re-enables the scroll listener's paging check now that the page has arrived.
            viewModel.scrollList = true;
        });

        viewModel.exhibitors.observe(this, objects -> {
            if (viewModel.firstIndex == 1 && viewModel.lastIndex == 15) {
                viewModel.mExhibitors.clear();
            }
            if (objects != null && objects.size() > 0) {
                viewModel.mExhibitors.addAll(objects);
            }


            // The exhibitor adapter receives the accumulated list through its constructor.
            CompanyViewAdapter adapter = new CompanyViewAdapter(this, viewModel.mExhibitors, "", "Matchmaking", false);
            recyclerView.setAdapter(adapter);
            viewModel.scrollList = true;
        });

        viewModel.topics.observe(this, objects -> {
            if (viewModel.firstIndex == 1 && viewModel.lastIndex == 15) {
                viewModel.mTopics.clear();
            }


            if (objects != null && objects.size() > 0) {

                // Each delivered page is sorted on its own before being appended, by group title,
                // then login question, login category, question and matched category. Pages are
                // not merged, so a later page's items follow earlier ones whatever their keys.
                Collections.sort(objects, new Comparator<Matchmaking_Topic_BO>() {
                    @Override
                    public int compare(Matchmaking_Topic_BO m1, Matchmaking_Topic_BO m2) {
                        int res = m1.groupTitle.compareTo(m2.groupTitle);
                        if (res == 0) {
                            res = m1.loginQuestion.compareTo(m2.loginQuestion);
                        }
                        if (res == 0) {
                            res = m1.loginCategoryName.compareTo(m2.loginCategoryName);
                        }
                        if (res == 0) {
                            res = m1.question.compareTo(m2.question);
                        }
                        if (res == 0) {
                            res = m1.matchedCategoryName.compareTo(m2.matchedCategoryName);
                        }

                        return res;
                    }
                });

                viewModel.mTopics.addAll(objects);
            }
            MatchMakingTopicViewAdapter adapter = new MatchMakingTopicViewAdapter(this, viewModel.mTopics);
            recyclerView.setAdapter(adapter);
            viewModel.scrollList = true;
        });

        viewModel.content.observe(this, objects -> {
            if (viewModel.firstIndex == 1 && viewModel.lastIndex == 15) {
                viewModel.mContent.clear();
            }

            if (objects != null && objects.size() > 0) {
                viewModel.mContent.addAll(objects);
            }
            MatchMakingContentViewAdapter adapter = new MatchMakingContentViewAdapter(this, viewModel.mContent);
            recyclerView.setAdapter(adapter);
            viewModel.scrollList = true;
        });

        viewModel.sessions.observe(this, objects -> {
            if (viewModel.firstIndex == 1 && viewModel.lastIndex == 15) {
                viewModel.mSessions.clear();
            }

            if (objects != null && objects.size() > 0) {
                viewModel.mSessions.addAll(objects);
            }

            // The click callback gives the row position in viewModel.mSessions; the adapter is
            // stored so onActivityResult can update it.
            sessionAdapter = new MatchMakingSessionViewAdapter(this, viewModel.mSessions, position -> {

                Matchmaking_Session_BO bo = viewModel.mSessions.get(position);
                // Builds an Agenda_BO from the session so the schedule screens, which work with
                // agenda objects, can act on it.
                Agenda_BO agenda_bo = new Agenda_BO();
                agenda_bo.setPkNewsAndEventsId(String.valueOf(bo.sessionId));
                agenda_bo.setTitle(bo.title);
                agenda_bo.setStartTime(bo.startTime);
                agenda_bo.setEndTime(bo.endTime);
                // The session date is converted to a format without seconds before it goes into
                // the agenda object.
                agenda_bo.setDate(MyDateUtils.changeDateFormatwithOutSeconds(bo.date));
                agenda_bo.setLocation(bo.location);
                agenda_bo.setCanAddToSchedule(bo.canAddtoSchedule);
                // The session stores these flags as ints; 1 maps to true and any other value to
                // false.
                agenda_bo.setAddedSchedule(bo.isAddedToSchedule == 1);
                agenda_bo.setAddedtoScheduleQueue(bo.isAddedToQueuedSchedule == 1);
                agenda_bo.setPublic(bo.isPublic);
                agenda_bo.setCanRemoveFromSchedule(true);

                // Three cases: already scheduled leads to removal if allowed, otherwise an alert;
                // waitlisted asks for confirmation and then removes from the queue; anything else
                // opens the add dialog.
                String remStatus = "";
                if (bo.isAddedToSchedule == 1) {
                    if (bo.canRemoveFromSchedule) {
                        remStatus = "RemovefromSchedule";
                        // The position is saved before the screen opens so the result can be
                        // applied to this row.
                        viewModel.addToSchPosition = position;

                        //New screen
                        AddorRemoveSchedule.agenda_BO = agenda_bo;
                        AddorRemoveSchedule.status = remStatus;
                        AddorRemoveSchedule.cmgfrm = "matches";
                        startActivityForResult(new Intent(this, AddorRemoveSchedule.class), ADD_OR_REMOVE_SCH_REQUEST_CODE);

                    } else {
                        Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));
                    }
                } else if (bo.isAddedToQueuedSchedule == 1) {

                    // Nothing is saved and no screen opens unless the user confirms.
                    MyAlertUtils.showConfirmationAlert(this, StringsModel.getStrings().optString(StringsModel.confirm_remove_schedule_waitlist),
                            null, null, 0, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {

                                    String remType = "RemovefromScheduleQueue";

                                    //New Screen
                                    AddorRemoveSchedule.agenda_BO = agenda_bo;
                                    AddorRemoveSchedule.status = remType;
                                    AddorRemoveSchedule.cmgfrm = "matches";
                                    viewModel.addToSchPosition = position;
                                    startActivityForResult(new Intent(MatchMakingHub.this, AddorRemoveSchedule.class), ADD_OR_REMOVE_SCH_REQUEST_CODE);
                                }

                                @Override
                                public void negBtnClicked() {
                                }
                            });
                } else { //Add

                    // The add dialog reports back with ADD_OR_REMOVE_SCH_REQUEST_CODE, and
                    // onActivityResult uses this saved position to update the row.
                    viewModel.addToSchPosition = position;

                    //Dialog
                    new AddToScheduleDialog(MatchMakingHub.this, agenda_bo, ADD_OR_REMOVE_SCH_REQUEST_CODE, "matches").call();
                }
            });
            recyclerView.setAdapter(sessionAdapter);
            viewModel.scrollList = true;
        });

        // Sponsors are not paged: each delivery replaces the list in a new adapter, and the scroll
        // listener skips this kind.
        viewModel.sponsors.observe(this, objects -> {
            SponsersListAdapter adapter = new SponsersListAdapter(MatchMakingHub.this, true, true);
            adapter.setClickListener(new SponsersListAdapter.ClickListener() {
                @Override
                public void itemClicked(View view, int position) {
                    final Sponsor_BO item = adapter.getItem(position - 1);
                    // A sponsor with a company id opens company details over the network.
                    // Otherwise a non-blank description that does not contain "anyType{}" opens
                    // SponserDetails. Failing that, a website opens in FloorPlan, and with neither
                    // nothing happens.
                    if (item.getCompanyId() > 0) {
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            CompanyMethods.callCompanyDetails(MatchMakingHub.this, item.getCompanyId() + "", 10, null, "SponsorList", item.getInterests());
                        } else {
                            Utils.showNetworkOfFAlert(MatchMakingHub.this);
                        }
                    } else {
                        if (item.getDescription() != null && item.getDescription().trim().length() > 0
                                && !item.getDescription().trim().contains("anyType{}")) {
                            SponserDetails.sponsor = item;
                            startActivity(new Intent(MatchMakingHub.this, SponserDetails.class).putExtra("INTERESTS", item.getInterests()));
                        } else if (item.getWebsite() != null && item.getWebsite().trim().length() > 0) {
                            // FloorPlan is configured through static fields before it starts.
                            FloorPlan.am_count = 1;
                            FloorPlan.headerString = item.getName();
                            if (item.getWebsite().contains("http://") || item.getWebsite().contains("https://")) {
                                FloorPlan.pdf = item.getWebsite();
                            } else {
                                FloorPlan.pdf = "http://" + item.getWebsite();
                            }
                            FloorPlan.isShowHome = true;
                            Intent intent = new Intent(MatchMakingHub.this, FloorPlan.class).putExtra("showDialog", true);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void imageItemClick(View view, int position) {
                    // An image tap goes straight to the sponsor website when one is set, skipping
                    // the company and description checks.
                    final Sponsor_BO item = adapter.getItem(position);
                    if (item.getWebsite() != null && item.getWebsite().trim().length() > 0) {
                        FloorPlan.am_count = 1;
                        FloorPlan.headerString = item.getName();
                        if (item.getWebsite().contains("http://") || item.getWebsite().contains("https://")) {
                            FloorPlan.pdf = item.getWebsite();
                        } else {
                            FloorPlan.pdf = "http://" + item.getWebsite();
                        }
                        FloorPlan.isShowHome = true;
                        Intent intent = new Intent(MatchMakingHub.this, FloorPlan.class).putExtra("showDialog", true);
                        startActivity(intent);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            adapter.setSponsorsList(objects);
            viewModel.scrollList = true;
        });
    }

    private void handleSearchLayoutVisibility() {
        if (viewModel.selType.equals(viewModel.INTERESTS)) {
            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.searchlayout).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MANAGE_MATCHES_REQUEST_CODE && resultCode == RESULT_OK) {
            // Returning from ManageMatches with a change forces the topics kind and reloads it.
            viewModel.selType = viewModel.TOPICS;
            loadData();
        } else if (requestCode == ADD_OR_REMOVE_SCH_REQUEST_CODE && resultCode == RESULT_OK) {
            // The saved position is checked against -1 and the list size, and the Intent must not
            // be null, before the row is updated in place without a reload. Missing extras default
            // to false, so the row ends up with both flags at 0.
            if (viewModel.addToSchPosition != -1 && viewModel.mSessions.size() > viewModel.addToSchPosition && data != null) {
                Matchmaking_Session_BO bo = viewModel.mSessions.get(viewModel.addToSchPosition);
                bo.isAddedToSchedule = data.getBooleanExtra("Addtoschedule", false) ? 1 : 0;
                bo.isAddedToQueuedSchedule = (data.getBooleanExtra("AddtoscheduleQueue", false)) ? 1 : 0;
                viewModel.mSessions.set(viewModel.addToSchPosition, bo);
                sessionAdapter.updateData(viewModel.mSessions);
            }
        } else if (requestCode == AgendaNewActivity.REQUEST_ADDORREMOVE_REMINDER_CODE_DIALOGUE && resultCode == RESULT_OK) {
            // A reminder change from the agenda dialog reloads data only while sessions are the
            // selected kind.
            if (viewModel.selType == viewModel.SESSIONS) {
                loadData();
            }
        }
    }

    /**
     * Central load entry: offline shows an alert and leaves all view model state unchanged; online
     * hands this activity to viewModel.loadData, whose results arrive through the observers.
     */
    private void loadData() {
        if (NetworkCheck.CheckNetwork(MatchMakingHub.this)) {
            viewModel.loadData(this);
        } else {
            Utils.showNetworkOfFAlert(MatchMakingHub.this);
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first so it does not stay open; the back navigation itself is
        // handled by Utils.onBackPressedFromFirstLevelScreens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (adv != null) {
            imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
        }
        Utils.onBackPressedFromFirstLevelScreens(this);
    }
}
