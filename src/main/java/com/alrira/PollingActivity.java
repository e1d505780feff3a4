/*
 * Shows the conference's polls, or its votes when the static isVote flag is set, as a searchable
 * list that refreshes itself. onCreate sets up the search box, the optional passcode unlock and
 * the title, then callPollList fetches rows into the static pollingList. Search and every fetch
 * rebuild positions, a list of indices into pollingList. PollingListAdapter reads through that
 * same list object, so it is created once and only notified afterwards. Each fetch queues the next
 * one 15 seconds later through a Handler message, and returning from a poll's page triggers a
 * fresh fetch.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.bo.PollingBO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PollingActivity extends BaseActivity {

    private ListView lv;
    /**
     * Static, so it outlives a single activity instance. Each fetch refills it, and the back and
     * home actions clear it. Indices in positions point into this list, so reordering it needs
     * positions rebuilt.
     */
    public static ArrayList<PollingBO> pollingList = new ArrayList<PollingBO>();

    /**
     * Static routing context. "SPEAKER" or "AGENDASPEAKER" changes the row-click check, which
     * compares the user against speakerId, and where back navigation goes. Within this class, only
     * the home action resets it.
     */
    public static String comingFrom = "", speakerId;

    /**
     * isWentDetailsPage is set when a row opens a poll, and onResume consumes it to refetch.
     * isVote switches the labels, the title and the request's tabName between vote and poll.
     */
    public static boolean isWentDetailsPage = false, isVote = false;

    private EditText passcodeEdit, searchEditText;
    /**
     * Lower-cased, trimmed query from the last search. The fetch callback checks it so that a
     * refresh keeps the current filter applied.
     */
    private String searchString = "";
    /**
     * Indices into pollingList of the rows to show, in list order. The adapter holds this same
     * object, so clearing and refilling it and then notifying the adapter is how the visible rows
     * change.
     */
    private ArrayList<Integer> positions = new ArrayList<Integer>();
    private ImageView searchClose;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu's search and home items are hidden here; filtering goes through the search box
        // in the layout instead.
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.searchButton).setVisible(false);
        menu.findItem(R.id.homeButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.backButton:
                onBackPressed();
                return true;
            case R.id.homeButton:
                // Clearing the static list and routing context before opening the dashboard stops
                // old rows and speaker routing from carrying into the next visit.
                pollingList.clear();
                comingFrom = "";
                Intent intObj = new Intent(PollingActivity.this.getApplicationContext(),
                        DashboardActivity.class);
                startActivity(intObj);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs inside one try. An exception leaves the later steps (listeners, title,
        // the first fetch) undone and is only printed.
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.pollinglayout);
            new TrackDetails(PollingActivity.this, "Polls");
            TextView txtNoData = (TextView) findViewById(R.id.nodataTextView);
            txtNoData.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            lv = (ListView) findViewById(R.id.list);
            lv.setSmoothScrollbarEnabled(true);
            lv.requestLayout();
            //To disable all partial translucency
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            //To bring selection on top of view with out uses of whole selector highlighted color
            lv.setDrawSelectorOnTop(true);
            //To remove the selector rectangular box
            lv.setSelector(android.R.color.transparent);

            searchClose = (ImageView) findViewById(R.id.searchclose);
            searchEditText = (EditText) findViewById(R.id.searchkeyword);
            searchEditText.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
            searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

            searchEditText.setTypeface(StaticData.typeface_italic);


            // Filters on every text change, so the list narrows as the user types. The right-side
            // arrow drawable shows only while the box is blank and is removed, with the clear icon
            // made visible, once text is entered.
            searchEditText.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                    // When user changed the Text
                    if (s.toString().trim().length() > 0) {
                        searchClose.setVisibility(View.VISIBLE);
                        searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        searchClose.setVisibility(View.GONE);
                        searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    }

                    searchinPolls();

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                }
            });
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    // The keyboard is hidden for any editor action. Only the listed action ids run
                    // the search and consume the event; others return false for default handling.
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                            || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {

                        searchinPolls();
                        return true;
                    }
                    return false;
                }
            });
            searchClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.whoview, 0, 0, 0);
                    searchClose.setVisibility(View.GONE);
                    // When the box had text, setText fires the TextWatcher, which already re-runs
                    // the search. The explicit call then repeats it with the same blank query,
                    // which shows every poll.
                    searchEditText.setText("");
                    searchinPolls();
                }
            });
            // In poll mode the no-data message becomes the no-polls text. In vote mode the generic
            // not-found text set above stays.
            if (findViewById(R.id.nodataTextView) != null && ! isVote) {

                ( (TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.thr_no_polls));
            }
            // The passcode row is only made visible when the app setting enables polling
            // passcodes. Its views below are set up either way.
            if (UservaluesModel.getAppSettings().isPollingPasscodeEnabled())
                findViewById(R.id.polling_passcode_layout).setVisibility(View.VISIBLE);

            passcodeEdit = (EditText) findViewById(R.id.passcode);
            passcodeEdit.setTypeface(StaticData.typeface_italic);
            passcodeEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_passcode));
            // AllCaps upper-cases typed passcodes, so the value sent to the server is upper case.
            passcodeEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            Button unlock = (Button) findViewById(R.id.verify_passcode);
            unlock.setTypeface(StaticData.typeface_bold);
            Drawable buttonSettingDrawable = ContextCompat.getDrawable(this,
                    R.drawable.unlock_passcode_button);
            // Tints the button drawable with the configured top colour using MULTIPLY. If
            // Color.parseColor cannot parse the stored value, the fixed colour literal in the
            // catch is used instead.
            try {
                buttonSettingDrawable.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(this)),
                        PorterDuff.Mode.MULTIPLY);
            } catch (Exception e) {
                buttonSettingDrawable.setColorFilter(Color.parseColor("#0d53a8"),
                        PorterDuff.Mode.MULTIPLY);
            }
            // show drawable as button background
            if (Utils.hasJellyBean()) {
                unlock.setBackground(buttonSettingDrawable);
            } else {
                unlock.setBackgroundDrawable(buttonSettingDrawable);
            }
            TextView helpText = (TextView) findViewById(R.id.help_text);
            // Vote mode uses fixed English labels; poll mode takes them from the localized
            // strings.
            if (isVote) {
                unlock.setText("UNLOCK VOTE");
                helpText.setText("Enter passcode for locked vote:");
            } else {
                unlock.setText(StringsModel.getStrings().optString(StringsModel.unlock_polls));
                helpText.setText(StringsModel.getStrings().optString(StringsModel.passcode_text));
            }
            unlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(passcodeEdit.getWindowToken(), 0);
                    if (passcodeEdit.getText().toString().trim().length() > 0) {
                        callUnlockPolls(passcodeEdit.getText().toString().trim());
                    } else
                        Utils.showAlertDialog(PollingActivity.this, StringsModel.getStrings().optString(StringsModel.alert_passcode));
                }
            });

            // A press on the right compound drawable of the help text acts like tapping an icon
            // and opens AlriraHelpAlert. Presses elsewhere return false so normal handling
            // continues.
            helpText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Index 2 of getCompoundDrawables is the right drawable (the order is left,
                    // top, right, bottom). padding widens the hit area by 15 pixels on each side.
                    final int DRAWABLE_RIGHT = 2;
                    int padding = 15;

                    if(event.getAction() == MotionEvent.ACTION_DOWN) {
                        // 15 padding
                        if (( ((TextView) findViewById(R.id.help_text)).getCompoundDrawables() != null )
                                && ( ((TextView) findViewById(R.id.help_text)).getCompoundDrawables()[DRAWABLE_RIGHT] != null )) {
                            int touchedX = (int) event.getX();
                            int touchedY = (int) event.getY();
                            int drawableWidth = ((TextView) findViewById(R.id.help_text)).getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width();
                            // The x band runs from v.getRight() minus the drawable width minus 15,
                            // up to v.getRight() minus the right padding plus 15. For example,
                            // right 500, drawable width 40 and right padding 10 give an x range of
                            // 445 to 505. y must lie within the padded height widened by 15.
                            if (touchedX >= (v.getRight() - drawableWidth - padding) && touchedX <= (v.getRight() - v.getPaddingRight() + padding)) {
                                if (touchedY >= (v.getPaddingTop() - padding) && touchedY <= (v.getHeight() - v.getPaddingBottom() + padding)) {
                                    Intent intObj = new Intent(PollingActivity.this.getApplicationContext(),
                                            AlriraHelpAlert.class);
                                    startActivity(intObj);
                                    return true;
                                }
                            }
                        }
                    }
                    return false;
                }
            });
            // Vote mode takes the title from the current menu entry's display name, and poll mode
            // from the tab name looked up by id. Each falls back to a default title when null.
            if (isVote) {
                String title = Utils.CURRENT_MENU.getDpName();
                if (title != null) {
                    setTitle(title);
                } else {
                    setTitle("Vote");
                }
            } else {
                String title = Utils.getTabDPNameById(22);//DB ID of POLLS
                if (title != null) {
                    setTitle(title);
                } else {
                    setTitle(StringsModel.getStrings().optString(StringsModel.polls_title));
                }
            }
            // The first fetch runs last, after the list and search views it updates have been set
            // up.
            callPollList();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resets positions to the identity mapping, so every poll is shown, and returns the count. For
     * example, three polls give positions [0, 1, 2] and a return value of 3.
     */
    public int getPositionsize() {

        positions.clear();
        for (int i = 0; i < pollingList.size(); i++) {
            positions.add(i);
        }
        return positions.size();

    }

    /**
     * Rebuilds positions from the current query: a case-insensitive substring match against the
     * entity title or the poll title, using the default locale on both sides. A blank query shows
     * every poll. A non-empty result is shown through the list's adapter, set once.
     */
    void searchinPolls() {

        positions.clear();
        searchString = searchEditText.getText().toString().trim().toLowerCase(Locale.getDefault());
        if (searchString.length() == 0) {
            getPositionsize();
        } else {
            // Example: entity titles "Opening Keynote", "Workshop" and "Closing Keynote" with the
            // query " KEYNOTE " become "keynote" and give positions [0, 2]. The adapter then shows
            // two rows, mapped to indices 0 and 2.
            for (int i = 0; i < pollingList.size(); i++) {
                PollingBO poll = pollingList.get(i);
                String title = poll.getEntityTitle().toLowerCase(Locale.getDefault());
                String pollTitle = poll.getPollTitle().toLowerCase(Locale.getDefault());
                if (title.contains(searchString) || pollTitle.contains(searchString)) {
                    positions.add(i);
                }

            }
        }
        // An empty result hides the list and shows the no-data layout without touching the
        // adapter. An existing adapter keeps its reference to positions for the next non-empty
        // result.
        if (positions.size() == 0) {

            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        } else {

            // Because the adapter holds the same positions list, notifying it is enough once it
            // exists. It is only created on the first non-empty result.
            if (lv.getAdapter() instanceof PollingListAdapter)
                ((PollingListAdapter) lv.getAdapter()).notifyDataSetChanged();
            else
                lv.setAdapter(new PollingListAdapter(PollingActivity.this, pollingList, positions));
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Fetches the logged-in person's polls or votes for their conference, rebuilds pollingList and
     * the visible rows, then queues the next automatic refresh.
     */
    private void callMobile_GetAllPollsByPersonId(){
        Utils.showProgessBar(this, true);
        String subEndPoint = "Polling/Mobile_GetAllPollsByPersonId?conferenceId=" + UservaluesModel.getLoginUserValues()
                .getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() +
                "&tabName=" + (isVote ? "vote" : "poll");
        RESTServiceCall.callGETMethod(this, subEndPoint, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String errMsg, JSONObject pResultObj) {
                try {
                    Utils.showProgessBar(PollingActivity.this, false);
                    // The list is cleared before any check. An error message or an empty or
                    // malformed response therefore leaves no rows and shows the no-data view.
                    pollingList.clear();
                    if (errMsg != null && errMsg.trim().length() > 0) {
                        Utils.showAlertDialog(PollingActivity.this, errMsg);
                    } else {
                        if (pResultObj != null) {
                            // Rows are read from ResultData.Data.Table. If any level is missing or
                            // the array is empty, nothing is added.
                            JSONObject jobject = pResultObj.optJSONObject("ResultData");
                            if (jobject != null) {
                                JSONObject dataObj = jobject.optJSONObject("Data");
                                if (dataObj != null) {
                                    JSONArray jDataArray = dataObj.optJSONArray("Table");
                                    if (jDataArray != null && jDataArray.length() > 0) {
                                        for (int i = 0; i < jDataArray.length(); i++) {
                                            JSONObject jtemp = jDataArray.optJSONObject(i);
                                            // Each non-null row maps to one PollingBO. optString
                                            // returns an empty string for absent keys, so a
                                            // missing field does not stop parsing.
                                            if (jtemp != null) {

                                                PollingBO pollingBO = new PollingBO();
                                                pollingBO.setPollinID(jtemp.optString("Id"));
                                                pollingBO.setPollTitle(jtemp.optString("Title"));
                                                pollingBO.setConferenceID(jtemp.optString("ConferenceId"));
                                                pollingBO.setPollingType(jtemp.optString("PollingType"));
                                                pollingBO.setPollingTypeDisplay(jtemp.optString("PollingTypeDisplay"));
                                                pollingBO.setTimeZone(jtemp.optString("TimeZone"));
                                                pollingBO.setStandardName(jtemp.optString("StandardName"));
                                                pollingBO.setPollingSubTypeDisplay(jtemp.optString("PollingSubTypeDisplay"));
                                                pollingBO.setFromDate(jtemp.optString("FromDate"));
                                                pollingBO.setToDate(jtemp.optString("ToDate"));
                                                pollingBO.setIsActive(jtemp.optString("IsActive"));
                                                pollingBO.setIsPublished(jtemp.optString("IsPublished"));
                                                pollingBO.setQuestionsCount(jtemp.optString("QuestionsCount"));
                                                pollingBO.setPersonResponses(jtemp.optString("PersonResponses"));
                                                pollingBO.setResponseCount(jtemp.optString("ResponseCount"));
                                                pollingBO.setCanDisplay(jtemp.optString("CanDisplay"));

                                                pollingBO.setEntityID(jtemp.optString("EntityId"));
                                                pollingBO.setEntityDate(jtemp.optString("EntityDate"));
                                                pollingBO.setEntitySummary(jtemp.optString("EntitySummary"));
                                                pollingBO.setEntityTitle(jtemp.optString("EntityTitle"));
                                                pollingBO.setStartTime(jtemp.optString("StartTime"));
                                                pollingBO.setEndTime(jtemp.optString("EndTime"));
                                                pollingBO.setViewLink(jtemp.optString("ViewLink"));
                                                pollingBO.setHistoryLink(jtemp.optString("HistoryLink"));
                                                pollingBO.setResultsLink(jtemp.optString("ResultsLink"));
                                                pollingList.add(pollingBO);

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // With an active query, the refreshed list is filtered again. Otherwise all
                    // rows are shown, using the same empty/non-empty view switch as searchinPolls.
                    if (searchString.trim().length() > 0) {
                        searchinPolls();
                    } else {
                        getPositionsize();
                        if (positions.size() == 0) {
                            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                            if (! isVote)
                                ( (TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.thr_no_polls));
                            lv.setVisibility(View.GONE);
                        } else {
                            if (lv.getAdapter() instanceof PollingListAdapter)
                                ((PollingListAdapter) lv.getAdapter()).notifyDataSetChanged();
                            else
                                lv.setAdapter(new PollingListAdapter(PollingActivity.this, pollingList, positions));
                            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                            lv.setVisibility(View.VISIBLE);
                        }
                    }
                    // Reached after both error and success responses, so refreshing continues
                    // while the screen stays open.
                    callSendMsgDelay();
                } catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows polList through local_positions: row n is polList.get(local_positions.get(n)).
     * Filtering therefore changes only the index list, never the poll list.
     */
    private class PollingListAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<PollingBO> polList;
        private ArrayList<Integer> local_positions;

        public PollingListAdapter(Context cxt, ArrayList<PollingBO> pollList, ArrayList<Integer> pos) {
            context = cxt;
            polList = pollList;
            local_positions = pos;
        }

        @Override
        public int getCount() {
            return local_positions.size();
        }

        @Override
        public Object getItem(int position) {
            return polList.get(local_positions.get(position));
        }

        @Override
        public long getItemId(int position) {
            // The id is the row's position in the filtered list, not the poll's index in
            // pollingList or its server id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View localView = convertView;
            // The holder is only filled for a newly inflated view; recycled views reuse the one
            // stored in their tag.
            ViewHolder holder = new ViewHolder();
            if (localView == null) {
                localView = LayoutInflater.from(context).inflate(R.layout.pollinglistitem, null);
                holder.separator = (TextView) localView.findViewById(R.id.separator);
                holder.title = (TextView) localView.findViewById(R.id.pollingTitle);
                holder.title.setTypeface(StaticData.typeface_regular);
                holder.arrow = (ImageView) localView.findViewById(R.id.arrowView);
                holder.separator.setVisibility(View.GONE);
                localView.setTag(holder);
            } else {
                holder = (ViewHolder) localView.getTag();
            }
            final PollingBO pollingBO = polList.get(local_positions.get(position));
            // Conference-specific polls show only the poll title. Other types prefix the entity
            // title: entity "Opening Keynote" and poll "Feedback" give "Opening Keynote -
            // Feedback". Both go through Utils.convertHTMLTEXT.
            if (pollingBO.getPollingTypeDisplay().equalsIgnoreCase("conference specific")) {
                holder.title.setText(Utils.convertHTMLTEXT(pollingBO.getPollTitle()));
            } else {
                holder.title.setText(Utils.convertHTMLTEXT(pollingBO.getEntityTitle() + " - " + pollingBO.getPollTitle()));
            }

            // A new listener is attached on every bind, so a recycled view always opens the poll
            // it currently shows.
            localView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Coming from a speaker screen, a user whose trimmed id matches speakerId,
                    // ignoring case, gets the pollsame alert. Otherwise, speaker-type polls
                    // compare the user id with the poll's entity id in the same way.
                    if (comingFrom.equalsIgnoreCase("SPEAKER") || comingFrom.equalsIgnoreCase("AGENDASPEAKER")) {
                        if (UservaluesModel.getLoginUserValues().getUserId().trim().equalsIgnoreCase(speakerId)) {
                            Utils.showAlertDialog(PollingActivity.this, StringsModel.getStrings().optString(StringsModel.pollsame));
                            return;
                        }
                    } else if (pollingBO.getPollingTypeDisplay().toLowerCase(Locale.getDefault()).contains("speaker")) {
                        if (UservaluesModel.getLoginUserValues().getUserId().trim().equalsIgnoreCase(pollingBO.getEntityID())) {
                            Utils.showAlertDialog(PollingActivity.this, StringsModel.getStrings().optString(StringsModel.pollsame));
                            return;
                        }
                    }

                    // Polls whose CanDisplay is Not Opened, Not Published or Expired ignore the
                    // tap without any message.
                    if (pollingBO.getCanDisplay().trim().equalsIgnoreCase("Not Opened") || pollingBO.getCanDisplay().trim().equalsIgnoreCase("Not Published") ||
                            pollingBO.getCanDisplay().trim().equalsIgnoreCase("Expired")) {
                        return;
                    }
                    String pollingTitle = "";
                    if (pollingBO.getPollingTypeDisplay().equalsIgnoreCase("conference specific")) {
                        pollingTitle = pollingBO.getPollTitle();
                    } else {
                        pollingTitle = pollingBO.getEntityTitle() + " - " + pollingBO.getPollTitle();
                    }
                    // Set before opening the web view so that onResume refetches the list when the
                    // user comes back.
                    PollingActivity.isWentDetailsPage = true;

                    Utils.callPollsWebView(pollingBO.getViewLink(), pollingTitle, PollingActivity.this);
                }
            });
            return localView;
        }

        class ViewHolder {
            TextView title, separator;
            ImageView arrow;
        }
    }

    /**
     * True between onResume and onPause. The refresh handler only fetches while it is true;
     * otherwise it just reschedules.
     */
    private boolean isLiveResumeState = false;

    /**
     * Set in onDestroy so that callSendMsgDelay stops queuing refreshes once the activity is gone.
     */
    private boolean isDestroyedState = false;

    /**
     * Delay in milliseconds between automatic refreshes.
     */
    private static final long REFRESH_INTERVAL = 15000;

    private static final int REFRESH_COMMENTS = 0;

    /**
     * Removing pending messages of the same kind before sending keeps at most one refresh queued,
     * so repeated fetches never stack timers.
     */
    void callSendMsgDelay() {
        if (isDestroyedState) {
            return;
        }
        Message message = new Message();
        message.what = REFRESH_COMMENTS;
        splashHandler.removeMessages(message.what);
        splashHandler.sendMessageDelayed(message, REFRESH_INTERVAL);
    }

    /**
     * Runs each due refresh. A resumed screen with network fetches, and that fetch queues the next
     * refresh. A paused screen reschedules without fetching. A resumed screen without network does
     * neither, so automatic refresh stops until another fetch runs.
     */
    private Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case REFRESH_COMMENTS:
                    if (isLiveResumeState) {
                        if (NetworkCheck.CheckNetwork(PollingActivity.this)) {
                            callMobile_GetAllPollsByPersonId();
                        }
                    } else {
                        callSendMsgDelay();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Fetches only when the network is available. Otherwise it shows the offline alert, and no
     * refresh is queued.
     */
    void callPollList() {
        if (NetworkCheck.CheckNetwork(this)) {
            callMobile_GetAllPollsByPersonId();
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLiveResumeState = true;
        // A refetch on resume only happens after returning from a poll page; first entry relies on
        // the fetch in onCreate. callPollList checks the network again itself.
        if (isWentDetailsPage) {
            isWentDetailsPage = false;
            if (NetworkCheck.CheckNetwork(this)) {
                callPollList();
            } else {
                Utils.showNetworkOfFAlert(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isLiveResumeState = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the flag set and the pending message removed, no further refresh can be queued.
        isDestroyedState = true;
        splashHandler.removeMessages(REFRESH_COMMENTS);
    }

    /**
     * Posts the passcode with the person and conference ids to Polling/UnlockPolls. The reply's
     * ResultMessage is split on "~" into a code and a text. An empty message, or one without "~",
     * shows nothing.
     */
    void callUnlockPolls(final String passcode) {
        try {
            Utils.showProgessBar(this, true);
            JSONObject jobject = new JSONObject();
            jobject.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
            jobject.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jobject.put("AccessCode", passcode);
            RESTServiceCall.callPostMethod(this, "Polling/UnlockPolls", jobject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errMsg, JSONObject pResultObj) {
                    if (errMsg != null && errMsg.trim().length() > 0) {
                        Utils.showProgessBar(PollingActivity.this, false);
                        Utils.showAlertDialog(PollingActivity.this, errMsg);
                    } else {
                        if (pResultObj != null) {
                            try {
                                Utils.showProgessBar(PollingActivity.this, false);
                                JSONObject jobject = pResultObj.optJSONObject("ResultData");
                                if (jobject != null) {
                                    // result message has the form "<code>~<text>"
                                    String respObj = jobject.optString("ResultMessage");
                                    if (respObj.length() > 0) {
                                        if (respObj.contains("~")) {
                                            // Code "1" is a success: a toast appears, then the
                                            // list reloads. For a text such as "Polls with
                                            // passcode ... have been unlocked.", the toast uses
                                            // the localized unlocked string with the typed
                                            // passcode in quotes instead of the server text.
                                            if (respObj.split("~")[0].equalsIgnoreCase("1")) {
                                                if(respObj.split("~")[1].startsWith("Polls with passcode") && respObj.split("~")[1].endsWith("have been unlocked.")) {
                                                    Utils.showToast(PollingActivity.this,String.format(StringsModel.getStrings().optString(StringsModel.alert_poll_with_passcode_unlocked),"\"" + passcode + "\""));
                                                } else {
                                                    Utils.showToast(PollingActivity.this, respObj.split("~")[1]);
                                                }
                                                callPollList();
                                            } else {
                                                // Other codes map known server texts to localized
                                                // alerts. Only the already-unlocked and unlocked
                                                // cases reload the list; an unrecognized text is
                                                // shown as sent.
                                                if (respObj.split("~")[1].equalsIgnoreCase("Invalid passcode.")) {
                                                    Utils.showAlertDialog(PollingActivity.this, StringsModel.getStrings().optString(StringsModel.alert_invalid_passcode));
                                                } else if (respObj.split("~")[1].equalsIgnoreCase("Polls with this passcode is already unlocked by you, please wait for polls to start.")) {
                                                    Utils.showAlertDialog(PollingActivity.this, StringsModel.getStrings().optString(StringsModel.alert_poll_already_unlocked));
                                                    callPollList();
                                                } else if(respObj.split("~")[1].startsWith("Polls with passcode") && respObj.split("~")[1].endsWith("have been unlocked.")) {
                                                    Utils.showAlertDialog(PollingActivity.this,String.format(StringsModel.getStrings().optString(StringsModel.alert_poll_with_passcode_unlocked),"\"" + passcode + "\""));
                                                    callPollList();
                                                }else{
                                                    Utils.showAlertDialog(PollingActivity.this, respObj.split("~")[1]);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Clears the static list, then routes by comingFrom. SPEAKER opens People and AGENDASPEAKER
     * opens AgendaDetailsDialog, both finishing this screen. Otherwise
     * Utils.onBackPressedFromFirstLevelScreens decides whether to finish.
     */
    @Override
    public void onBackPressed() {
        pollingList.clear();
        if (comingFrom.equalsIgnoreCase("SPEAKER")) {
            Intent intObj = new Intent(PollingActivity.this, People.class);
            startActivity(intObj);
            finish();
        } else if (comingFrom.equalsIgnoreCase("AGENDASPEAKER")) {
            Intent mIntent = new Intent(PollingActivity.this, AgendaDetailsDialog.class);
            startActivity(mIntent);
            finish();
        } else {
            if (Utils.onBackPressedFromFirstLevelScreens(PollingActivity.this)) {
                finish();
            }
        }
    }
}
