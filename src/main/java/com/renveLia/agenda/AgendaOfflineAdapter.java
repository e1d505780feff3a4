/*
 * Shows a list of agenda sessions read from local storage, grouped under date or start-hour
 * headers, with text search, clickable locations and sub-sessions that can be expanded in place.
 * updateData keeps a full copy for searching and a shown list for display. The filter rebuilds the
 * shown list from that copy. Each change to the shown list re-runs
 * intializeSeparatorsForViewAdapter before notifyDataSetChanged, so mSeparator keeps one flag per
 * row for onBindViewHolder to read. The shared view model's by-time or by-track mode and selected
 * tab shape the grouping and the track text, and taps are passed to AgendaClickListener.
 */
package com.renveLia.agenda;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.StaticData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.renveLia.FloorPlan;
import com.renveLia.Utils;
import com.renveLia.db.DatabaseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Implements Filterable so a search box can call getFilter().filter(query) and have the shown rows
 * replaced with the matching sessions.
 */
public class AgendaOfflineAdapter extends RecyclerView.Adapter<AgendaOfflineAdapter.AgendaViewHolder> implements Filterable {
    /**
     * px is 5dp and py is 1dp turned into pixels in the constructor; on a screen with density 2.0
     * they are 10 and 2. They serve as the wide and narrow row margins.
     */
    int px;
    int py;
    private Activity activity;
    /**
     * The rows on screen. After updateData this is the caller's own list object, so filtering and
     * expanding sub-sessions change that list in place.
     */
    private List<AgendaRT> mAgendasList;
    /**
     * Unfiltered copy taken in updateData. Searches always start from it, and expanding
     * sub-sessions does not add to it.
     */
    private List<AgendaRT> mAgendasListFull = new ArrayList<>();
    private AgendaOfflineViewModel agendaOfflineViewModel;
    /**
     * One flag per shown row: 1 means the row starts a new group and shows its header, 0 means the
     * header is hidden.
     */
    private ArrayList<Integer> mSeparator = new ArrayList<>();
    /**
     * Session ids already in the personal schedule, matched against KEY_SESSIONID to choose the
     * added or not-added icon.
     */
    private List<String> addedAgendaIds = new ArrayList<>();
    private AgendaClickListener listener;
    private DatabaseHandler dbHandler;
    /**
     * A custom filter to search the data in the list.
     */
    private Filter agendaFilter = new Filter() {
        // Filter calls this off the main thread. It only reads mAgendasListFull and builds a new
        // list, so the shown list is not touched while it runs.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<AgendaRT> filteredList = new ArrayList<>();
            // A null or empty query brings back every session.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(mAgendasListFull);
            } else {
                // Matching ignores case and outer spaces; a query of " Keynote " matches a title
                // of "Opening KEYNOTE".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (AgendaRT item : mAgendasListFull) {
                    // A session is kept when any one of title, description, track name, location
                    // or categories contains the query.
                    if (item.getKEY_TITLE().toLowerCase().contains(filterPattern)
                            || (item.getKEY_DESC().toLowerCase().contains(filterPattern)) || (item.getKEY_TRACKNAME().toLowerCase().contains(filterPattern))
                            || (item.getKEY_LOCATION().toLowerCase().contains(filterPattern))
                            || (item.getCATEGORIES().toLowerCase().contains(filterPattern))) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                mAgendasList.clear();
                if (results != null && results.values != null) {
                    mAgendasList.addAll((List) results.values);
                }
                // Headers depend on the row before, so the flags must be rebuilt for the new rows
                // before the rebind; old flags would put headers in the wrong places.
                intializeSeparatorsForViewAdapter();
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Gets the view model scoped to the activity, so the adapter reads the same mode and selected
     * tab that the screen sets.
     */
    public AgendaOfflineAdapter(AppCompatActivity activity, AgendaClickListener listener) {
        this.activity = activity;
        agendaOfflineViewModel = ViewModelProviders.of(activity).get(AgendaOfflineViewModel.class);
        this.listener = listener;
        // Used only by the expand handler in onBindViewHolder, which loads a session's
        // sub-sessions.
        dbHandler = new DatabaseHandler(activity.getApplicationContext(), null);
        Resources r = activity.getResources();
        px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, r.getDisplayMetrics());
        py = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, r.getDisplayMetrics());
    }

    @NonNull
    @Override
    public AgendaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new AgendaViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.agenda_list_row, parent, false));
    }

    /**
     * Updates the data in the adapter.
     *
     * @param agendas
     */
    public void updateData(List<AgendaRT> agendas) {
        // Takes a copy for searching, while the shown list keeps the passed object, so later edits
        // to the shown list do not reach the search source.
        mAgendasListFull = new ArrayList<>(agendas);
        mAgendasList = agendas;
        intializeSeparatorsForViewAdapter();
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so each add-to-schedule icon shows the new state.
     */
    public void setAddedAgendaIds(List<String> addedAgendaIds) {
        this.addedAgendaIds = addedAgendaIds;
        notifyDataSetChanged();
    }

    /**
     * Walks the shown rows and compares each row's group key with the previous row's key. In
     * by-time mode with a tab past the first, the key is the start hour plus AM/PM; otherwise it
     * is KEY_DATE. Start times "9:00 AM", "9:30 AM" and "10:00 AM" give the keys "9 AM", "9 AM"
     * and "10 AM" and the flags 1, 0, 1.
     */
    private void intializeSeparatorsForViewAdapter() {
        try {
            mSeparator.clear();

            if (mAgendasList == null) {
                return;
            }
            String previousDate = "";
            for (int i = 0; i < mAgendasList.size(); i++) {

                if (agendaOfflineViewModel.isInByTime()
                        && agendaOfflineViewModel.getSelectedTabPosition() > 0) {
                    String currentTime = mAgendasList.get(i).getKEY_STARTTIME().trim();

                    // AM/PM is the text after the first space. For a 24-hour time such as "14:30"
                    // there is none, and the key becomes "14 ".
                    String amOrPM = "";
                    if (currentTime.contains(" ")) {
                        amOrPM = currentTime.split(" ")[1].trim();
                    }

                    // Keeps only the hour, so sessions in the same hour fall into one group.
                    currentTime = currentTime.split(":")[0].trim();

                    if (previousDate.equals(currentTime + " " + amOrPM)) {
                        previousDate = currentTime + " " + amOrPM;
                        mSeparator.add(0);
                    } else {
                        previousDate = currentTime + " " + amOrPM;
                        mSeparator.add(1);
                    }
                } else {
                    // Outside hour grouping, rows that share KEY_DATE form one group, and a new
                    // header starts wherever the date changes from the row before.
                    if (previousDate.equals(mAgendasList.get(i).KEY_DATE)) {
                        previousDate = mAgendasList.get(i).KEY_DATE;
                        mSeparator.add(0);
                    } else {
                        previousDate = mAgendasList.get(i).KEY_DATE;
                        mSeparator.add(1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AgendaViewHolder holder, int position) {
        // Holders are reused for other rows, so every view's text, visibility, colour and listener
        // is set again on each bind. An exception stops binding for that row and is printed.
        try {
            AgendaRT agendaRt = this.mAgendasList.get(position);
            holder.titleTxt.setText(agendaRt.getKEY_TITLE());

            holder.stTimeTxt.setText(agendaRt.getKEY_STARTTIME());

            // The description is shown only when checkNUll reports a value, and it is turned from
            // HTML into styled text first.
            if (!Utils.checkNUll(agendaRt.getKEY_DESC())) {
                String description = agendaRt.getKEY_DESC();
                holder.descTxt.setText(com.alrira.utils.Utils.convertHTMLTEXT(description));
                holder.descTxt.setVisibility(VISIBLE);
            } else {
                holder.descTxt.setVisibility(View.GONE);
            }


            // The REDE build always hides the time range. Other builds show getTime() only when an
            // end time is present.
            if (BuildConfig.BUILDTYPE.equals(com.alrira.utils.BuildType.REDE)) {
                holder.timeTxt.setVisibility(GONE);
            } else {
                if (!Utils.checkNUll(agendaRt.KEY_ENDTIME)) {
                    holder.timeTxt.setText(agendaRt.getTime());
                    holder.timeTxt.setVisibility(VISIBLE);
                } else {
                    holder.timeTxt.setVisibility(View.GONE);
                }
            }

            // The location line appears only when the location is not blank, and its text is shown
            // as HTML with a leading space.
            if (agendaRt.KEY_LOCATION.trim().length() > 0) {
                String location = " " + agendaRt.KEY_LOCATION;
                holder.locTxt.setText(Html.fromHtml(location));
                holder.locTxt.setVisibility(VISIBLE);

                // In the REDE build a location becomes a blue link when the session has a
                // WebsiteUrl, and tapping it opens that address through openLocationUrl.
                if (BuildConfig.BUILDTYPE == com.alrira.utils.BuildType.REDE) {
                    if (agendaRt.WebsiteUrl != null && agendaRt.WebsiteUrl.length() > 0) {
                        holder.locTxt.setTextColor(ContextCompat.getColor(holder.locTxt.getContext(), R.color.blue));
                        holder.locTxt.setOnClickListener((row) -> {
                            holder.openLocationUrl(agendaRt.WebsiteUrl, agendaRt.KEY_LOCATION);
                        });
                    } else {
                        holder.locTxt.setTextColor(ContextCompat.getColor(holder.locTxt.getContext(), R.color.black));
                        // The listener is removed and clicks turned off because a reused holder
                        // may still carry the link listener of an earlier row.
                        holder.locTxt.setOnClickListener(null);
                        holder.locTxt.setClickable(false);
                    }
                } else {
                    // In other builds the location is itself the link. Tapping it opens the
                    // address from returnValidLink with ACTION_VIEW, and errors such as no app to
                    // open it are caught and printed.
                    if (com.alrira.utils.Utils.isLink(agendaRt.KEY_LOCATION.toLowerCase())) {
                        holder.locTxt.setTextColor(ContextCompat.getColor(holder.locTxt.getContext(), R.color.blue));
                        holder.locTxt.setOnClickListener((row) -> {
                            try {
                                holder.locTxt.getContext().startActivity(new Intent(android.content.Intent.ACTION_VIEW)
                                        .setData(Uri.parse(com.alrira.utils.Utils.returnValidLink(agendaRt.KEY_LOCATION))));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    } else {
                        holder.locTxt.setTextColor(ContextCompat.getColor(holder.locTxt.getContext(), R.color.black));
                        holder.locTxt.setOnClickListener(null);
                        holder.locTxt.setClickable(false);
                    }
                }
            } else {
                holder.locTxt.setVisibility(GONE);
            }

            // Track names are split on '$'. With "Design$Dev" in normal mode, the text is coloured
            // "Design", then ", ", then coloured "Dev".
            if (!Utils.checkNUll(agendaRt.KEY_TRACKNAME)) {

                String trackname = agendaRt.KEY_TRACKNAME;
                try {
                    StringBuffer stringBuffer = new StringBuffer();

                    String[] tracks = trackname.trim().split("\\$");
                    // In by-track mode with a selected tab, only the tracks containing the tab's
                    // text are shown, and they are joined without separators.
                    if (agendaOfflineViewModel.isInByTrack()
                            && agendaOfflineViewModel.getSelTabData().getValue() != null) {
                        for (int i = 0; i < tracks.length; i++) {
                            if (tracks[i].contains(agendaOfflineViewModel.getSelTabData().getValue())) {
                                stringBuffer.append(Utils.getColoredSpanned(tracks[i]));
                            }
                        }
                    } else {
                        for (int i = 0; i < tracks.length; i++) {
                            if (i == tracks.length - 1)
                                stringBuffer.append(Utils.getColoredSpanned(tracks[i]));
                            else
                                stringBuffer.append(Utils.getColoredSpanned(tracks[i]) + ", ");
                        }
                    }
                    trackname = stringBuffer.toString();
                    holder.trackTxt.setText(Html.fromHtml(" " + trackname));
                    holder.trackTxt.setVisibility(VISIBLE);
                } catch (Exception exception) {
                    trackname = agendaRt.KEY_TRACKNAME;
                    holder.trackTxt.setText(com.alrira.utils.Utils.convertHTMLTEXT(trackname));
                    holder.trackTxt.setVisibility(VISIBLE);

                    if (BuildConfig.BUILDTYPE != com.alrira.utils.BuildType.TechConnect) {
                        try {
                            holder.trackTxt.setTextColor(Color.parseColor(agendaRt.KEY_AGENDA_COLORCODE.trim()));
                        } catch (Exception e1) {
                            holder.trackTxt.setTextColor(ContextCompat.getColor(holder.trackTxt.getContext(), R.color.black));
                        }
                    }
                }
            } else {
                holder.trackTxt.setVisibility(GONE);
            }
            // The more icon and the row tap are both passed to the listener with the session.
            // Nothing happens if no listener was given.
            holder.arrowicon.setOnClickListener((view) -> {
                if (listener != null) {
                    listener.onMoreClick(view, agendaRt);
                }
            });
            holder.agendalay.setOnClickListener((row) -> {
                if (listener != null) {
                    listener.onRowClick(agendaRt);
                }
            });

            // The add-to-schedule button exists only when the preference is on. Its icon is chosen
            // from addedAgendaIds only when Utils.checkOffline() returns true.
            if (ConfPrefData.getAddtoPersonSchedule(holder.addTosche.getContext().getApplicationContext())) {
                holder.addTosche.setVisibility(VISIBLE);
                if (Utils.checkOffline()) {

                    if (addedAgendaIds.contains(agendaRt.KEY_SESSIONID)) {
                        holder.addTosche.setImageResource(R.drawable.added_to_sch);
                    } else {
                        holder.addTosche.setImageResource(R.drawable.add_to_sch);
                    }


                }
                holder.addTosche.setOnClickListener((row) -> {
                    if (listener != null) {
                        listener.onAddToScheduleClick(agendaRt);
                    }
                });
            } else {
                holder.addTosche.setVisibility(GONE);
            }

            // In the TechConnect build a colour code of exactly "0" gives the row the link
            // background; every other row gets full white, which also clears the colour left by a
            // reused holder.
            if (BuildConfig.BUILDTYPE == com.alrira.utils.BuildType.TechConnect) {

                if (agendaRt.getKEY_AGENDA_COLORCODE() != null && agendaRt.getKEY_AGENDA_COLORCODE().equalsIgnoreCase("0"))
                    holder.agendalay.setBackgroundColor(ContextCompat.getColor(holder.agendalay.getContext(), R.color.tcw_agenda_link_color));
                else
                    holder.agendalay.setBackgroundColor(ContextCompat.getColor(holder.agendalay.getContext(), R.color.fullwhite));
            }

            // The session icon is shown only when the display preference is on and the session has
            // an icon URL.
            if (ConfPrefData.isDisplayAgendaIcons(holder.agendaIcon.getContext().getApplicationContext()) && !com.alrira.utils.Utils.checkNUll(agendaRt.getIconURL())) {

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.stLayout.getLayoutParams();
                holder.agendaIcon.setVisibility(VISIBLE);
                // Looks for a cached file named after the last part of the URL; an IconURL ending
                // in "/logos/a.png" maps to "agendasponsors/a.png" under the app's root directory.
                // An empty or missing file makes it load from the URL instead.
                File iconFile = new File(NetworkCheck.getRootDirectory(holder.agendaIcon.getContext().getApplicationContext()) + "agendasponsors/" + (agendaRt.IconURL.substring(agendaRt.IconURL.lastIndexOf("/") + 1)));

                if (iconFile.exists() && iconFile.length() > 0) {

                    MyImageUtils.loadImage(holder.agendaIcon.getContext(), iconFile, R.drawable.empty_photo, holder.agendaIcon);

                } else {

                    MyImageUtils.loadImage(holder.agendaIcon.getContext(), agendaRt.IconURL, R.drawable.empty_photo, holder.agendaIcon);
                }
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;

                // Puts the add-to-schedule button below the icon. In the other branch the rule is
                // set with anchor 0, which removes it once the icon is hidden.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.addTosche.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.icon);
            } else {
                holder.agendaIcon.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) holder.addTosche.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
            }

            // Rows flagged 0 hide their header. For rows flagged 1 the header text comes from the
            // same key that set the flag.
            if (Integer.parseInt(this.mSeparator.get(position).toString()) == 0) {
                holder.separator.setVisibility(View.GONE);
            } else {
                holder.separator.setVisibility(VISIBLE);
                try {
                    if (agendaOfflineViewModel.isInByTime()
                            && agendaOfflineViewModel.getSelectedTabPosition() > 0) {
                        if (BuildConfig.BUILDTYPE == com.alrira.utils.BuildType.TechConnect) {
                            holder.separator.setVisibility(View.GONE);
                        } else {
                            // The hour label is worked out like the grouping key: "9:30 AM"
                            // becomes "9 AM". Without AM/PM ":00" is added, so "14:30" becomes
                            // "14:00". A time with no colon keeps the text before its first space.
                            String currentTime = agendaRt.getKEY_STARTTIME().trim();
                            String amOrPM = "";
                            if (currentTime.contains(" ")) {
                                amOrPM = currentTime.split(" ")[1].trim();
                            }
                            if (currentTime.contains(":")) {
                                currentTime = currentTime.split(":")[0].trim();
                            } else {
                                currentTime = currentTime.split(" ")[0].trim();
                            }
                            holder.separator.setText(currentTime + ((amOrPM == null || amOrPM.length() <= 0) ? ":00" : " " + amOrPM));
                        }
                    } else {
                        // Outside hour grouping the header is the session date.
                        holder.separator.setText(agendaRt.KEY_DATE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // In by-time mode the expand strip shows or hides a session's sub-sessions directly
            // below it. The handler reads the row position from the view tag set further down in
            // this bind.
            if (agendaOfflineViewModel.isInByTime()) {
                holder.extendLinearView.setOnClickListener((row) -> {
                    int position1 = (int) row.getTag();
                    String sessionId = agendaRt.KEY_SESSIONID;
                    // On the last row there is no next row to check, so the sub-sessions are
                    // always inserted after it.
                    if (position1 == this.mAgendasList.size() - 1) {
                        List<AgendaRT> listsub = dbHandler.getMasterIdAgenda(sessionId);
                        if (listsub != null) {
                            for (AgendaRT sub : listsub) {
                                position1++;
                                // position1 goes up before each insert, so sub-sessions keep their
                                // database order right after the master row; two sub-sessions of
                                // the row at 3 land at 4 and 5.
                                this.mAgendasList.add(position1, sub);
                            }
                        }
                    } else {
                        // If the next row names this session as its master, the group is open and
                        // its sub-sessions are removed. Otherwise they are loaded and inserted.
                        if (sessionId.equalsIgnoreCase(this.mAgendasList.get(position1 + 1).MasterSessionId)) {
                            List<AgendaRT> listsub = dbHandler.getMasterIdAgenda(sessionId);
                            this.mAgendasList.removeAll(listsub);
                        } else {
                            List<AgendaRT> listsub = dbHandler.getMasterIdAgenda(sessionId);
                            if (listsub != null) {
                                for (AgendaRT sub : listsub) {
                                    position1++;
                                    this.mAgendasList.add(position1, sub);
                                }
                            }
                        }
                    }

                    // The row count has changed, so headers are rebuilt and all rows rebound,
                    // which also refreshes the tags the strip uses.
                    intializeSeparatorsForViewAdapter();
                    notifyDataSetChanged();
                });

                if (!com.alrira.utils.Utils.checkNUll(agendaRt.MasterSessionId) && Integer.parseInt(agendaRt.MasterSessionId) > 0) {
                    setMargins(holder.agendalay, px, py, px, py);
                } else {
                    setMargins(holder.agendalay, px, px, px, px);
                }
                // New layout params are made on every bind, so margins from a reused holder do not
                // carry over.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A master session shows an up arrow when the next row is its own sub-session,
                // meaning it is expanded, and a down arrow otherwise. If session "12" is followed
                // by a row whose MasterSessionId is "12", nextMid is 12 and the arrow points up.
                if (agendaRt.getSubSessionsCount() > 0) {
                    int nextMid = 0;
                    if (position != this.mAgendasList.size() - 1 && !com.alrira.utils.Utils.checkNUll(mAgendasList.get(position + 1).MasterSessionId)) {
                        nextMid = Integer.parseInt(mAgendasList.get(position + 1).MasterSessionId);
                    }
                    if (nextMid == Integer.parseInt(agendaRt.getKEY_SESSIONID())) {
                        holder.extendarrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_arrow_up));
                    } else {
                        holder.extendarrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_arrow_down));
                    }
                    params.setMargins(px, 0, px, py);
                    holder.agendalay.setLayoutParams(params);
                    // When expanded, the strip's bottom margin is only 1dp, so it sits close to
                    // its sub-session rows; when collapsed it gets the full 5dp.
                    if (nextMid == Integer.parseInt(agendaRt.getKEY_SESSIONID())) {
                        params1.setMargins(px, 0, px, py);
                        holder.extendLinearView.setLayoutParams(params1);
                    } else {
                        params1.setMargins(px, 0, px, px);
                        holder.extendLinearView.setLayoutParams(params1);
                    }
                } else {
                    // A sub-session followed by another sub-session gets a 1dp bottom margin, so
                    // the group reads as one block; the last one in the group gets 5dp.
                    if (!com.alrira.utils.Utils.checkNUll(agendaRt.MasterSessionId) && Integer.parseInt(agendaRt.MasterSessionId) > 0 && position != this.mAgendasList.size() - 1
                            && !com.alrira.utils.Utils.checkNUll(mAgendasList.get(position + 1).MasterSessionId) && Integer.parseInt(mAgendasList.get(position + 1).MasterSessionId) > 0) {
                        params.setMargins(px, 0, px, py);
                        holder.agendalay.setLayoutParams(params);
                    } else {
                        params.setMargins(px, 0, px, px);
                        holder.agendalay.setLayoutParams(params);
                    }
                }
                // The strip is shown only for sessions that have sub-sessions, and the tag stores
                // the current position for the click handler.
                holder.extendLinearView.setVisibility(agendaRt.SubSessionsCount > 0 ? VISIBLE : GONE);
                holder.extendLinearView.setTag(position);
                holder.txtextendcount.setText(agendaRt.SubSessionsCount + "");
                // A blue divider and a hidden start time mark a row as a sub-session, meaning its
                // MasterSessionId is a positive number.
                holder.dividerView.setBackgroundColor(!com.alrira.utils.Utils.checkNUll(agendaRt.MasterSessionId) && Integer.parseInt(agendaRt.MasterSessionId) > 0 ? ContextCompat.getColor(holder.dividerView.getContext(), R.color.blue) :
                        ContextCompat.getColor(holder.dividerView.getContext(), R.color.app_back_color));
                holder.stTimeTxt.setVisibility(!com.alrira.utils.Utils.checkNUll(agendaRt.MasterSessionId) && Integer.parseInt(agendaRt.MasterSessionId) > 0 ? GONE : VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setMargins(View view, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, right, bottom);
        view.requestLayout();
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until updateData has supplied a list.
        return mAgendasList == null ? 0 : mAgendasList.size();
    }

    @Override
    public Filter getFilter() {
        // Returns the same filter each time, so all searches work on the adapter's two lists.
        return agendaFilter;
    }

    /**
     * List item View holder.
     */
    class AgendaViewHolder extends RecyclerView.ViewHolder {
        /**
         * View references are looked up once per holder and then reused for every row bound to it.
         */
        View stLayout;
        TextView titleTxt, timeTxt, trackTxt, locTxt, descTxt, stTimeTxt, separator;
        View agendalay, listrow;
        private ImageView arrowicon;
        private ImageView agendaIcon, addTosche;
        LinearLayout extendLinearView;
        TextView txtextendcount;
        private ImageView extendarrow;
        View dividerView;

        /**
         * Sets fonts and first colours once per holder. onBindViewHolder later sets the location
         * colour again for each row that has a location.
         */
        public AgendaViewHolder(View view) {
            super(view);
            stLayout = view.findViewById(R.id.starttime_layout);
            titleTxt = view.findViewById(R.id.title_text);
            descTxt = view.findViewById(R.id.descText);
            timeTxt = view.findViewById(R.id.timeText);
            stTimeTxt = view.findViewById(R.id.stTimeTxt);
            locTxt = view.findViewById(R.id.locTxt);
            separator = view.findViewById(R.id.separator);
            trackTxt = view.findViewById(R.id.trackText);
            com.alrira.utils.Utils.setTopTextviewDrawable(trackTxt);
            com.alrira.utils.Utils.setTopTextviewDrawable(locTxt);
            arrowicon = view.findViewById(R.id.more);
            listrow = view.findViewById(R.id.listrow);
            agendalay = view.findViewById(R.id.rowlay);
            agendaIcon = view.findViewById(R.id.icon);
            addTosche = view.findViewById(R.id.add_to_schView);
            extendLinearView = view.findViewById(R.id.extend_linear_view);
            txtextendcount = view.findViewById(R.id.extend_count);
            extendarrow = view.findViewById(R.id.arrow_extended);
            dividerView = view.findViewById(R.id.dividerView);
            arrowicon.setImageResource(R.drawable.more);

            timeTxt.setTextColor(ContextCompat.getColor(timeTxt.getContext(), R.color.white));
            locTxt.setTextColor(ContextCompat.getColor(locTxt.getContext(), R.color.white));

            titleTxt.setTypeface(StaticData.typeface_bold);
            separator.setTypeface(StaticData.typeface_bold);
            descTxt.setTypeface(StaticData.typeface_regular);
            timeTxt.setTypeface(StaticData.typeface_regular);
            stTimeTxt.setTypeface(StaticData.typeface_regular);
            locTxt.setTypeface(StaticData.typeface_regular);
            trackTxt.setTypeface(StaticData.typeface_regular);
            txtextendcount.setTypeface(StaticData.typeface_regular);

        }

        /**
         * Works only with a network connection; otherwise a no-network dialog is shown. FloorPlan
         * gets its inputs through static fields, so they must all be set before the activity
         * starts: the link adjusted by getExtnBasedCustomUrl, the location name as title, and its
         * other fields reset.
         */
        private void openLocationUrl(String linkUrl, String locName) {
            if (NetworkCheck.CheckNetwork(locTxt.getContext().getApplicationContext())) {

                FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(linkUrl);
                FloorPlan.sptitle = locName;
                FloorPlan.am_count = 11;
                FloorPlan.floorplan = null;
                FloorPlan.isRefresh = false;
                FloorPlan.isBack = false;

                locTxt.getContext().startActivity(new Intent(locTxt.getContext(), FloorPlan.class));

            } else {
                Utils.showNoNetworkDialog(locTxt.getContext());
            }
        }

    }

    /**
     * Tells the screen about the three row actions. onMoreClick also passes the tapped view, while
     * the other two pass only the session.
     */
    public interface AgendaClickListener {
        void onMoreClick(View view, AgendaRT agendaRt);

        void onRowClick(AgendaRT agendaRt);

        void onAddToScheduleClick(AgendaRT agendaRt);
    }


}
