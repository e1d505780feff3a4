/*
 * Lists the conference's sessions for check-in, with three tabs for current, upcoming and all
 * sessions and a keyword search over the loaded results. The status field holds the chosen tab.
 * Each tab tap updates status, restyles the buttons and refetches through AgendaMethods. The
 * results replace agendas, and filterSessions copies the rows that match the keyword into
 * filteredAgendas and sets a new SessionsAdapter that reads that list by position. Tapping a row
 * while online stores the session in CheckInStatusActivity's static agendaBo and then opens that
 * screen.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.bo.Agenda_BO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

public class CheckInSessionsActivity extends BaseActivity {
    /**
     * These string values are both sent to AgendaMethods as the status and used as the case labels
     * in setBtnBgColor's switch.
     */
    private final String CURRENT = "current", FUTURE = "future", ALL = "all";
Button currentBtn,futureBtn,allBtn;
    LinearLayout linearLayout,nodataLayout,searchLayout;
    /**
     * Starts on the current tab, so the first fetch in onCreate asks for current sessions.
     */
    private String status = CURRENT;
    RecyclerView recyclerView;
    TextView nodataTextView;
    /**
     * Holds the full result of the last fetch. filterSessions rebuilds the displayed list from it.
     */
    ArrayList<Agenda_BO> agendas = new ArrayList<Agenda_BO>();
    /**
     * The subset actually displayed. The adapter indexes this list, and each filterSessions call
     * sets a fresh adapter after changing it.
     */
    ArrayList<Agenda_BO> filteredAgendas = new ArrayList<Agenda_BO>();
    EditText adv;
    ImageView search_close;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole setup is wrapped so that any exception is only printed, which can leave the
        // screen partly built.
        try {
            new MenudrawerSupport().intializeNoMenu(this,R.layout.recyclerview_layout);

           setTitle("Check In Sessions");
                currentBtn = (Button) findViewById(R.id.bytime);
                futureBtn = (Button) findViewById(R.id.bytrack);
                allBtn = (Button) findViewById(R.id.myschedule);
                linearLayout = (LinearLayout) findViewById(R.id.listLay);
                nodataLayout = (LinearLayout) findViewById(R.id.nodataLayout);
                searchLayout = (LinearLayout) findViewById(R.id.searchlayout);
                nodataTextView = (TextView) findViewById(R.id.nodataTextView);
                adv = (EditText) findViewById(R.id.searchkeyword);
            search_close = (ImageView) findViewById(R.id.searchclose);
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

            // Every view used by initUI is bound above, so the order here is views, then initUI
            // and its listeners, then tab styling, then the first fetch.
            recyclerView.setLayoutManager(new MyLinearlayManager(this));
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

                initUI();
                setBtnBgColor();
                  callSessions();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The toolbar's back arrow is set up again on every start and routes through
        // onBackPressed.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_menu_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { onBackPressed(); } });
        }
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling.
        super.onBackPressed();
        finish();
    }

    void initUI() {

        findViewById(R.id.layout_actions).setBackgroundColor(Color.parseColor(ConfPrefData.getToolbarColor(this)));
        findViewById(R.id.layout_actions).setVisibility(View.VISIBLE);
        findViewById(R.id.footer_profiles).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
        allBtn.setText(StringsModel.getValue(StringsModel.all));
        // Falls back to the English words Current and Upcoming when the localized string is empty.
        currentBtn.setText(StringsModel.getValue(StringsModel.current).length()>0? StringsModel.getValue(StringsModel.current):"Current");
        futureBtn.setText(StringsModel.getValue(StringsModel.upcoming).length()>0?StringsModel.getValue(StringsModel.upcoming):"Upcoming");

        adv.setTypeface(StaticData.typeface_italic);
        adv.setHint(StringsModel.getValue(StringsModel.hint_enter_keyword));
        // A single-line field with the search action makes the keyboard offer a search key, whose
        // action reaches the editor listener in clickListeners.
        adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        adv.setSingleLine(true);
        clickListeners();
    }

    /**
     * All three buttons are reset to their unselected backgrounds first, and then only the button
     * matching status is highlighted.
     */
    void setBtnBgColor() {
        currentBtn.setBackgroundResource(R.drawable.unselected_left);
        futureBtn.setBackgroundResource(R.drawable.unselected_middle);
        allBtn.setBackgroundResource(R.drawable.unselected_right);
        switch (status) {
            case CURRENT:
                currentBtn.setBackgroundResource(R.drawable.selected_left);
                break;
            case FUTURE:
                futureBtn.setBackgroundResource(R.drawable.selected_middle);
                break;

            case ALL:
                allBtn.setBackgroundResource(R.drawable.selected_right);
                break;
        }
    }

    void clickListeners(){
        // Each tab tap sets status, restyles the buttons and refetches. The search text is left in
        // place, so the same keyword filters the new results.
        allBtn.setOnClickListener((view)->{
            status = ALL;
            setBtnBgColor();
            callSessions();
        });
        currentBtn.setOnClickListener((view)->{
            status = CURRENT;
            setBtnBgColor();
            callSessions();
        });
        futureBtn.setOnClickListener((view)->{
            status = FUTURE;
            setBtnBgColor();
            callSessions();
        });
        // The keyboard is hidden on any editor action, but filtering only runs for the search
        // action, IME_NULL or the IME_FLAG_NO_ENTER_ACTION value. Returning false in other cases
        // lets default handling continue.
        adv.setOnEditorActionListener((view,actionid,event)->{
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
            if (actionid == EditorInfo.IME_ACTION_SEARCH || actionid == EditorInfo.IME_NULL || actionid== EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                filterSessions(); return  true; } return false; });
        // Typing only swaps between the arrow icon and the close button. Filtering does not run on
        // each keystroke.
        adv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                if (s.toString().trim().length() > 0) {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0); search_close.setVisibility(View.VISIBLE); }
                else { adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0); search_close.setVisibility(View.GONE); }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override public void afterTextChanged(Editable s) { } });
        // Clearing the search hides the keyboard, restores the arrow icon, empties the text and
        // refilters, which shows every loaded session again.
        search_close.setOnClickListener((view)->{
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0); search_close.setVisibility(View.GONE); adv.setText("");
            filterSessions();
        });
    }
    private void callSessions() {

        // agendas is cleared inside the callback, so until the response arrives the old list stays
        // displayed.
        AgendaMethods.callGetPastCurrentAndFutureSessions(CheckInSessionsActivity.this, status, agendaBOs -> {
            try {
                agendas.clear();
                // With no results, filterSessions runs on the now-empty list, which shows the
                // no-data layout and an empty adapter. The message is then picked by tab, so an
                // empty current tab shows the no-current-sessions text.
                if (agendaBOs.size() == 0) {
                    filterSessions();
                    nodataLayout.setVisibility(View.VISIBLE);
                    if (status.equalsIgnoreCase(CURRENT))
                        nodataTextView.setText(com.alrira.model.StringsModel.getStrings().optString(StringsModel.no_current_sessions));
                    else if (status.equalsIgnoreCase(FUTURE))
                        nodataTextView.setText(com.alrira.model.StringsModel.getStrings().optString(StringsModel.no_future_sessions));

                    if (status.equalsIgnoreCase(ALL))
                        nodataTextView.setText(com.alrira.model.StringsModel.getStrings().optString(StringsModel.no_sessions_found));

                } else {

                    agendas.addAll(agendaBOs);
                    filterSessions();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The keyword is lower-cased and trimmed, and an empty keyword shows everything. Otherwise a
     * session matches when its title, summary, location or session status contains the keyword as
     * a case-insensitive substring, so hall matches a location of Main Hall B. The fields are
     * checked in that order and checking stops at the first match. Each field that is reached must
     * be non-null, since toLowerCase is called on it.
     */
    void filterSessions(){
        filteredAgendas.clear();
        String text = adv.getText().toString().toLowerCase().trim();
        if (text.length() == 0)
            filteredAgendas.addAll(agendas);
        else {
            for (Agenda_BO bo: agendas){
                if ((bo.getTitle().toLowerCase().contains(text))||(bo.getSummary().toLowerCase().contains(text))
                        ||(bo.getLocation().toLowerCase().contains(text))||(bo.getSessionStatus().toLowerCase().contains(text)))
                filteredAgendas.add(bo);
            }
        }
        // Both branches install a new adapter over filteredAgendas. Only the no-data layout's
        // visibility differs.
        if(filteredAgendas.size() == 0){
            nodataLayout.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new SessionsAdapter());
        } else {
            nodataLayout.setVisibility(View.GONE);
            recyclerView.setAdapter(new SessionsAdapter());
        }
    }

    /**
     * Binds filteredAgendas rows to the agenda row layout. It also reads the activity's status
     * field to decide whether group headers are shown.
     */
    class SessionsAdapter extends  RecyclerView.Adapter<SessionsAdapter.SessionViewHolder>{

        @NonNull
        @Override
        public SessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
           return new SessionViewHolder(LayoutInflater.from(CheckInSessionsActivity.this).inflate(R.layout.agenda_list_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SessionViewHolder holder, int position) {
        try {
            Agenda_BO agenda_BO = filteredAgendas.get(position);
            // The title goes through convertHTMLTEXT twice, the second time on the plain string
            // produced by the first pass.
            Spanned summarySpanned = Utils.convertHTMLTEXT(agenda_BO.getTitle());
            summarySpanned = Utils.convertHTMLTEXT(summarySpanned.toString());
            holder.text.setText(summarySpanned);
            // A leading dash on the end time is removed before joining, so a start of 9:00 AM and
            // an end of - 10:00 AM show as 9:00 AM - 10:00 AM rather than with two dashes.
            if (agenda_BO.getEndTime().trim().length() > 0) {
                String endTime = agenda_BO.getEndTime();
                if (endTime.trim().startsWith("-"))
                    endTime = endTime.trim().substring(1);
                holder.timeText.setText(agenda_BO.getStartTime() + " - " + endTime.trim());

            } else
                holder.timeText.setText(agenda_BO.getStartTime());

            holder.starttime.setText(agenda_BO.getStartTime());
            // On the all tab, rows are grouped by headers. The status header appears on the first
            // row and wherever a non-blank status differs from the previous row's, so the statuses
            // Past, Past, Current show headers on rows 0 and 2. The date header follows the same
            // rule using the formatted date.
            if (status.equals(ALL)) {

                if (position == 0 || (agenda_BO.getSessionStatus() != null &&
                        !agenda_BO.getSessionStatus().trim().isEmpty() && !agenda_BO.getSessionStatus().equals(filteredAgendas.get(position - 1).getSessionStatus()))) {
                    holder.separator.setVisibility(View.VISIBLE);
                    holder.separator.setText(agenda_BO.getSessionStatus());
                } else {
                    holder.separator.setVisibility(View.GONE);
                }

                if (position == 0 || (agenda_BO.getFormatedDate() != null &&
                        !agenda_BO.getFormatedDate().trim().isEmpty() && !agenda_BO.getFormatedDate().equals(filteredAgendas.get(position - 1).getFormatedDate()))) {
                    holder.separator2.setVisibility(View.VISIBLE);
                    holder.separator2.setText(agenda_BO.getFormatedDate());
                } else {
                    holder.separator2.setVisibility(View.GONE);
                }

            } else {
                // On the current and upcoming tabs both headers are hidden, and only the first row
                // shows the top divider.
                holder.separator.setVisibility(View.GONE);
                holder.separator2.setVisibility(View.GONE);
                holder.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            // The location shows in the number view and is hidden when blank. getLocation must not
            // return null here, unlike the summary, which is null-checked below.
            if (agenda_BO.getLocation().trim().length() > 0) {

                holder.number.setVisibility(View.VISIBLE);
                holder.number.setText((agenda_BO.getLocation().trim()));

            } else
                holder.number.setVisibility(View.GONE);

            if (agenda_BO.getSummary() != null && agenda_BO.getSummary().trim().length() > 0) {
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(Utils.convertHTMLTEXT(agenda_BO.getSummary().trim()));
            } else
                holder.desc.setVisibility(View.GONE);

            // The click handler captures this row's session. The network is checked at tap time,
            // and the static field is set before the activity starts so that CheckInStatusActivity
            // can read it.
            holder.listrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (NetworkCheck.CheckNetwork(CheckInSessionsActivity.this)) {
                        CheckInStatusActivity.agendaBo=agenda_BO;
                        startActivity(new Intent(CheckInSessionsActivity.this,CheckInStatusActivity.class));

                    } else {
                        Utils.showNetworkOfFAlert(CheckInSessionsActivity.this);
                    }
                }
            });
            }catch (Exception e){e.printStackTrace();}
        }

        @Override
        public int getItemCount() {
            return filteredAgendas.size();
        }

        class SessionViewHolder extends  RecyclerView.ViewHolder{
            TextView text,number,desc,separator,separator2,starttime,timeText;
            View divider;
            LinearLayout listrow;

            /**
             * Each holder shows the arrow and start-time views, hides the track, more and
             * add-to-schedule views, decorates the location view through Utils, and sets the fonts
             * once rather than on every bind.
             */
            public SessionViewHolder(@NonNull View itemView) {
                super(itemView);
                text=(TextView)itemView.findViewById(R.id.title_text);
                number=(TextView)itemView.findViewById(R.id.locTxt);
                desc=(TextView)itemView.findViewById(R.id.descText);
                separator=(TextView)itemView.findViewById(R.id.separator);
                separator2=(TextView)itemView.findViewById(R.id.separator2);
                itemView.findViewById(R.id.arrowicon).setVisibility(View.VISIBLE);
                starttime=(TextView)itemView.findViewById(R.id.stTimeTxt);
                timeText=(TextView)itemView.findViewById(R.id.timeText);
                divider=itemView.findViewById(R.id.divider);
                listrow=(LinearLayout) itemView.findViewById(R.id.listrow);
                starttime.setVisibility(View.VISIBLE);

                itemView.findViewById(R.id.trackText).setVisibility(View.GONE);
                itemView.findViewById(R.id.more).setVisibility(View.GONE);
                itemView.findViewById(R.id.add_to_schView).setVisibility(View.GONE);

                Utils.setTopTextviewDrawable(number);

                text.setTypeface(StaticData.typeface_bold);
                separator.setTypeface(StaticData.typeface_bold);
                number.setTypeface(StaticData.typeface_regular);
                desc.setTypeface(StaticData.typeface_regular);
                starttime.setTypeface(StaticData.typeface_regular);
                timeText.setTypeface(StaticData.typeface_regular);
            }
        }
    }
}
