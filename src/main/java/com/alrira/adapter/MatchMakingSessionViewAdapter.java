/*
 * Binds a list of matchmaking sessions to a RecyclerView, with one header row always placed above
 * them. Adapter position 0 always gets the no-data header, and positions from 1 up map to sessions
 * at index position minus 1. The header's message is visible only when the count is 1, meaning
 * there are no sessions to show. Each session row shows its title, date, location, interests, a
 * date separator and an add-to-schedule icon. Icon taps go to SessionActionListener with the list
 * index. Row taps fetch session details when the network is available.
 */
package com.alrira.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Matchmaking_Session_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.Utils;
import com.alrira.viewholder.NodataHeaderViewHolder;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

public class MatchMakingSessionViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced wholesale by updateData. May be null, in which case getItemCount reports only the
     * header row.
     */
    private ArrayList<Matchmaking_Session_BO> sessions = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType: the header uses 0 and every later position uses
     * 1.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;
    /**
     * The activity given to this adapter, used by its holders and click handlers.
     */
    private AppCompatActivity context;
    /**
     * Receives add-to-schedule taps as an index into sessions, not as an adapter position.
     */
    private SessionActionListener listener;

    /**
     * Keeps the given list reference as it is, so later changes to that list show after a notify
     * call.
     */
    public MatchMakingSessionViewAdapter(AppCompatActivity mcontext, ArrayList<Matchmaking_Session_BO> matchmakingsession, final SessionActionListener listener) {
        this.sessions = matchmakingsession;
        this.listener = listener;
        context = mcontext;
    }

    /**
     * Swaps in a new list and rebinds every row. Passing null or an empty list leaves only the
     * header, which then shows its no-data message.
     */
    public void updateData(ArrayList<Matchmaking_Session_BO> matchmakingsessions) {
        this.sessions = matchmakingsessions;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only produces 0 or 1, so the null return below is reached only for any
        // other code.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.agenda_list_row, parent, false);
            return new SessionViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_nodata_lay, parent, false);
            return new NodataHeaderViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row. For example, 3 sessions give 4 rows, and positions 1 to 3
        // map to indices 0 to 2.
        return sessions != null ? sessions.size()+1 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        try {

            if (holder instanceof SessionViewHolder) {

                // position 0 is the no-data header
                final int itemPosition = position-1;
                SessionViewHolder sessionHolder = (SessionViewHolder) holder;

                final Matchmaking_Session_BO session = sessions.get(itemPosition);

                sessionHolder.titleTxt.setText((Utils.convertHTMLTEXT(session.title)));

                // The date and location are trimmed without a null check, unlike interests below.
                // A null here throws, and the outer catch stops the bind part way through.
                if (session.displayAgendaDate.trim().length()>0) {

                    sessionHolder.timeTxt.setText(session.displayAgendaDate);
                    sessionHolder.timeTxt.setVisibility(View.VISIBLE);

                } else {
                    sessionHolder.timeTxt.setVisibility(View.GONE);
                }

                if (session.location.trim().length()>0){
                    sessionHolder.locTxt.setText(session.location);
                    sessionHolder.locTxt.setVisibility(View.VISIBLE);
                    // Removes all compound drawables, including the one that
                    // Utils.setTopTextviewDrawable put on locTxt in the holder.
                    sessionHolder.locTxt.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                }else {
                    sessionHolder.locTxt.setVisibility(View.GONE);
                }

                if(session.interests!=null && session.interests.trim().length()>0){
                    sessionHolder.interestsTxt.setText(session.interests);
                    sessionHolder.interestsTxt.setVisibility(View.VISIBLE);
                }else {
                    sessionHolder.interestsTxt.setVisibility(View.GONE);
                }

                // Description and track are always hidden in this list, whatever the session
                // holds.
                sessionHolder.descTxt.setVisibility(View.GONE);

                sessionHolder.trackTxt.setVisibility(View.GONE);

                // The day separator appears only on the first of a run of consecutive sessions
                // with the same date. For example, with dates A, A, B, index 0 shows A, index 1
                // hides it and index 2 shows B.
                if (itemPosition>0 && sessions.get(itemPosition - 1).displayAgendaDate.equals(session.displayAgendaDate)){
                    sessionHolder.separator.setVisibility(View.GONE);
                } else {

                    // If there is no date string, no separator is shown even at the start of a
                    // run.
                    if (session.displayAgendaDate.length()>0){
                        sessionHolder.separator.setText(Utils.getLocalizedDayAndMonthFullName(session.displayAgendaDate));
                        sessionHolder.separator.setVisibility(View.VISIBLE);
                    } else {
                        sessionHolder.separator.setVisibility(View.GONE);
                    }
                }

                sessionHolder.stTimeTxt.setText(session.startTime);

                // The schedule icon needs app settings to be loaded, the feature enabled in them
                // and the session's own canAddtoSchedule flag.
                if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isAddToPersonalScheduleEnabled() && session.canAddtoSchedule){

                    // For this build type, non-public sessions never show the icon, whatever the
                    // settings say.
                    if ((BuildConfig.BUILDTYPE == BuildType.MILKEN && !session.isPublic)) {

                        sessionHolder.addTosche.setVisibility(View.GONE);
                    } else{

                        // Either the direct or the queued schedule flag equal to 1 shows the
                        // already-added image.
                        if ((session.isAddedToSchedule == 1) || ((session.isAddedToQueuedSchedule == 1))) {
                            sessionHolder.addTosche.setImageResource(R.drawable.added_to_sch);
                        } else {
                            sessionHolder.addTosche.setImageResource(R.drawable.add_to_sch);
                        }
                        sessionHolder.addTosche.setVisibility(View.VISIBLE);
                        // The listener is reset on each bind, so a recycled holder reports the
                        // index of its current session.
                        sessionHolder.addTosche.setOnClickListener(view -> {
                            listener.addToSchClicked(itemPosition);
                        });
                    }
                }else {
                    sessionHolder.addTosche.setVisibility(View.GONE);
                }
                sessionHolder.listrow.setOnClickListener(v -> {
                    // Checks for a network first. It then sets the static
                    // AgendaDetailsDialog.cmgfrm and requests details using the session id as a
                    // string, with false and null as the last arguments.
                    if (NetworkCheck.CheckNetwork(context)) {
                        AgendaDetailsDialog.cmgfrm = "Matches";
                        AgendaMethods.callGetSessionDetailsById(context, String.valueOf(session.sessionId), false, null);
                    } else {
                        Utils.showNetworkOfFAlert(context);
                    }
                });

            } else if(holder instanceof NodataHeaderViewHolder){
                NodataHeaderViewHolder nodataHolder = (NodataHeaderViewHolder)holder;
                // A count of 1 means only the header exists, because the session list is empty or
                // null.
                if(getItemCount()==1) {

                    nodataHolder.nodataLay.setVisibility(View.VISIBLE);
                    // Uses the localized string when it is non-empty, otherwise the English
                    // default.
                    nodataHolder.noDataTxtView.setText(StringsModel.getValue(StringsModel.no_sessions_matches_your_interests).length() > 0 ? StringsModel.getValue(StringsModel.no_sessions_matches_your_interests) : "There are no sessions matching your interests.");
                    nodataHolder.tipLay.setVisibility(View.GONE);
                }else  {
                    nodataHolder.nodataLay.setVisibility(View.GONE);
                }
            }

        } catch (Exception xe) {
            // Any bind failure is only printed, so the holder keeps whatever views were set before
            // the exception.
            xe.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header stays at position 0 even when sessions exist. In that case its layout is
        // hidden during binding rather than removed.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    public interface SessionActionListener {
        /**
         * position is the index into the adapter's sessions list, not the adapter position.
         */
        void addToSchClicked(int position);
    }

    /**
     * A non-static inner class, so the constructor can read the adapter's context for colors. It
     * must therefore be created after the adapter has its context.
     */
    class SessionViewHolder extends RecyclerView.ViewHolder {
        View stLayout,listrow;
        TextView titleTxt,descTxt,locTxt,separator,timeTxt,trackTxt,interestsTxt,stTimeTxt;
        View agendalay,agenda_row;
        ImageView agendaIcon;
        ImageView addTosche;
        LinearLayout extendLinearView;
        TextView txtextendcount;
        ImageView extendarrow;
        View dividerView;
        Button join_session_btn,accept_btn,decline_btn;
        LinearLayout privateSessionActionLayout;

        public SessionViewHolder(View view) {
            super(view);
            stLayout = view.findViewById(R.id.starttime_layout);
            titleTxt = (TextView)view.findViewById(R.id.title_text);
            descTxt = (TextView)view.findViewById(R.id.descText);
            timeTxt = (TextView)view.findViewById(R.id.timeText);
            stTimeTxt = (TextView)view.findViewById(R.id.stTimeTxt);
            locTxt = (TextView)view.findViewById(R.id.locTxt);
            separator = (TextView)view.findViewById(R.id.separator);
            trackTxt = (TextView)view.findViewById(R.id.trackText);
            interestsTxt = (TextView)view.findViewById(R.id.speaker);
            Utils.setTopTextviewDrawable(trackTxt);
            Utils.setTopTextviewDrawable(locTxt);
            // Each row hides the more control and shows the arrow icon.
            view.findViewById(R.id.more).setVisibility(View.GONE);
            view.findViewById(R.id.arrowicon).setVisibility(View.VISIBLE);
            listrow = view.findViewById(R.id.listrow);
            agendalay = view.findViewById(R.id.rowlay);
            agendaIcon = (ImageView)view.findViewById(R.id.icon);
            addTosche  = (ImageView)view.findViewById(R.id.add_to_schView);
            extendLinearView = view.findViewById(R.id.extend_linear_view);
            txtextendcount = view.findViewById(R.id.extend_count);
            extendarrow = view.findViewById(R.id.arrow_extended);
            dividerView  = view.findViewById(R.id.dividerView);

            join_session_btn = view.findViewById(R.id.join_session_btn);
            accept_btn = view.findViewById(R.id.accept_btn);
            decline_btn = view.findViewById(R.id.decline_btn);
            privateSessionActionLayout = view.findViewById(R.id.private_session_actions);
            agenda_row = view.findViewById(R.id.agenda_row);

            // Time and location text are set to white here, once per holder rather than on each
            // bind.
            timeTxt.setTextColor(ContextCompat.getColor(context, R.color.white));
            locTxt.setTextColor(ContextCompat.getColor(context, R.color.white));
            titleTxt.setTypeface(StaticData.typeface_bold);
            separator.setTypeface(StaticData.typeface_bold);
            descTxt.setTypeface(StaticData.typeface_regular);
            timeTxt.setTypeface(StaticData.typeface_regular);
            stTimeTxt.setTypeface(StaticData.typeface_regular);
            locTxt.setTypeface(StaticData.typeface_regular);
            trackTxt.setTypeface(StaticData.typeface_regular);

            txtextendcount.setTypeface(StaticData.typeface_regular);

        }

    }

}
