/*
 * Binds an agenda list to a RecyclerView. Position 0 is a header that holds the filter chips and a
 * no-data message, and each later position shows one session from groupParenet at index position
 * minus one. The data comes from the shared AgendaViewModel: the list, the master-to-sub-session
 * map, the sort option, the selected date tab and the advanced search selections. mSeparator keeps
 * one flag per session marking where a group heading is drawn, and it must be rebuilt before
 * notifyDataSetChanged whenever the list or grouping changes. Row taps and option dialogs lead
 * into the schedule, reminder, registration and session-detail flows, and chip removal reports
 * back to the hosting activity through AdaptercallBacks.
 */
package com.alrira.AgendaInfo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.ChipGroup;
import com.alrira.AddorRemoveSchedule;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.bo.AgendaAdvSrchSelValues_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.AddToScheduleDialog;
import com.alrira.dialog.AgendaAdvSearchDialog;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.AgendaOptionsDialog;
import com.alrira.dialog.SessionShareOnSocialMediaDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.fragments.MYScheduleFragment;
import com.alrira.listener.AgendaOptionsListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.SpannableTextUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * getItemViewType picks the view type: position 0 is the header and every other position is a
 * session row. Most state lives in AgendaViewModel, and the fields here mirror or cache parts of
 * it for binding.
 */
public class AgendaNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Builds the chip views for the header. addChipFilter clears it at the start of every header
     * bind, so chips are not added twice.
     */
    FilterChip filterChip;
    Context context;
    /**
     * Sessions shown as rows; the row at adapter position p shows groupParenet.get(p - 1).
     * Sub-sessions are inserted into or removed from this list when a master row is expanded or
     * collapsed.
     */
    List<Agenda_BO> groupParenet;
    AgendaViewModel agendaViewModel;
    AdaptercallBacks adaptercallBacks;
    /**
     * Sub-sessions keyed by their master session id, which is the parsed pkNewsAndEventsId of the
     * master row.
     */
    HashMap<Integer, ArrayList<Agenda_BO>> childGroup;
    /**
     * px is 5dp and py is 1dp, converted to pixels in the constructor. They are used as row
     * margins, so rows inside one master group sit 1dp apart and other rows 5dp apart.
     */
    int px, py;
    /**
     * Set by addFilterChip whenever a chip is added during an addChipFilter pass. It decides
     * between showing the Clear Filters label and hiding the chip area.
     */
    private boolean isUpdateChip = false;
    /**
     * View type codes returned by getItemViewType and handled by onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Request codes passed to checkCalendarPermissionEnabled; when permission is already granted
     * they pick which calendar action runs.
     */
    private final int PERMI_CAL_ADDREMINDER = 141;
    private final int PERMI_CAL_EXPORT = 121;
    /**
     * Kinds of advanced search filter a chip can stand for. loadChipSelections switches on these
     * to know which selection to reset.
     */
    public static final int ADV_TITLE = 0;
    public static final int ADV_LOCATION = 1;
    public static final int ADV_KEYWORD = 2;
    public static final int ADV_SPEAKER = 3;
    public static final int ADV_AUDIENCE = 4;
    public static final int ADV_FILETR_BY = 5;
    public static final int ADV_CATEGORY = 6;
    public static final int ADV_SUBCONF = 7;
    public static final int ADV_LEVEL = 8;
    public static final int ADV_TRACKS = 9;
    public static final int ADV_TYPE = 10;
    public static final int ADV_PRACTICE = 11;
    public static final int ADV_CLASSFICTYPE = 12;
    public static final int ADV_PRIVATE_SESSION_STATUS = 13;
    public static final int ADV_TAG = 14;
    /**
     * CLOSE marks a tap on a chip's close icon, which is the only case in which loadChipSelections
     * resets a selection; SELECTED is the other action value.
     */
    public static final int CLOSE = 100;
    public static final int SELECTED = 200;
    /**
     * Request codes for the schedule activity and dialog, one per sort option 0, 1 and 2; see
     * callAddAndRemoveScheduleActivity.
     */
    private final int REQUEST_BYTIME_CODE = 1111;
    private final int REQUEST_BYTRACK_CODE = 2222;
    private final int REQUEST_BYLEVEL_CODE = 3333;
    private final int REQUEST_ADDORREMOVE_REMINDER_CODE = 5555;
    private final int MANAGE_PERSONAL_AGENDA_CODE = 6666;
    /**
     * Whether rows whose session status contains "Past" are shown under the date-tab grouping. It
     * is toggled by tapping the Past heading or by pastSeparatorClicked, and
     * checkAndDisplayPastAgendaByDefault can force it on.
     */
    protected boolean displayPastAgenda;
    /**
     * Whether the track chip may be added; recomputed at the start of every addChipFilter call.
     */
    private boolean isAdd = false;
    private AgendaAdvSearchDialog advDialog;
    /**
     * One entry per session index: 1 draws the group heading above that row and 0 hides it.
     * intializeSeparatorsForViewAdapter builds it from the view model's list, so it has to be
     * rebuilt after that list changes. For grouping keys A, A, B it holds 1, 0, 1.
     */
    ArrayList<Integer> mSeparator = new ArrayList<>();


    /**
     * The activity both hosts the view model and receives the filter callbacks, so it is stored as
     * context and also as adaptercallBacks.
     */
    public AgendaNewAdapter(AgendaNewActivity context) {
        this.displayPastAgenda = false;
        this.context = context;
        filterChip = new FilterChip(context);
        Resources r = context.getResources();
        // ViewModelProviders.of scoped to the activity returns the same AgendaViewModel the
        // activity uses, so the list, sort option and filter selections are shared with it. The
        // cast requires the activity to be a FragmentActivity.
        agendaViewModel = ViewModelProviders.of((FragmentActivity) context).get(AgendaViewModel.class);
        childGroup = agendaViewModel.getChildData();
        groupParenet = agendaViewModel.getAgendaListValues().getValue();
        // Must run after agendaViewModel is set, because it reads the session list from the view
        // model rather than from groupParenet.
        intializeSeparatorsForViewAdapter();
        this.adaptercallBacks = context;
        // applyDimension converts dp to pixels for the screen density; on a density of 3.0, px
        // becomes 15 and py becomes 3.
        px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, r.getDisplayMetrics());
        py = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, r.getDisplayMetrics());

    }

    /**
     * getItemViewType only yields TYPE_HEADER or TYPE_ITEM, so one of the two branches always
     * returns a holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            //inflate your layout and pass it to view holder
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.agenda_list_row_new, parent, false);
            return new MyViewHolder(itemView);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_agenda_chip_lay, parent, false);
            return new HeaderViewHolder(v);
        }
        return null;
    }

    /**
     * Flips the Past toggle and redraws every row; onBindViewHolder then shows or hides the rows
     * whose status contains "Past" according to the new value.
     */
    public void pastSeparatorClicked() {
        displayPastAgenda = !displayPastAgenda;
        notifyDataSetChanged();
    }


    /**
     * Any exception thrown during binding is caught and printed, so a row with missing data is
     * left partly bound instead of stopping the list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int pos1) {
        try {
            if (holder1 instanceof MyViewHolder) {
                // Position 0 is the header, so session rows are offset by one: adapter position 1
                // shows groupParenet index 0. Every listener below captures this index, not the
                // adapter position.
                final int pos = pos1 - 1;
                final MyViewHolder holder = (MyViewHolder) holder1;
                final Agenda_BO item = groupParenet.get(pos);
                // The more-options icon depends on three features: personal schedule, notes and
                // session check-in. If app settings are null or none of them is on, the icon is
                // INVISIBLE and keeps its space. Otherwise it is GONE only when the session can't
                // be added to a schedule and notes and check-in are both off.
                if (UservaluesModel.getAppSettings() != null && (UservaluesModel.getAppSettings().isAddToPersonalScheduleEnabled() ||
                        UservaluesModel.getAppSettings().isNotesEnabled() ||
                        ConfPrefData.isAllowUsersToCheckinToSessions(context))) {

                    if (!item.isCanAddToSchedule() && !UservaluesModel.getAppSettings().isNotesEnabled() && !ConfPrefData.isAllowUsersToCheckinToSessions(context)) {
                        holder.arrowicon.setVisibility(View.GONE);
                    } else {
                        holder.arrowicon.setVisibility(View.VISIBLE);
                    }

                } else {
                    holder.arrowicon.setVisibility(View.INVISIBLE);
                }

                holder.titleTxt.setText(Utils.convertHTMLTEXT(item.getTitle()));
                // The summary is HTML; an empty summary hides the text view instead of leaving a
                // blank line.
                if (item.getSummary().length() > 0) {
                    holder.descTxt.setText(Html.fromHtml(item.getSummary()));
                    holder.descTxt.setVisibility(View.VISIBLE);
                } else {
                    holder.descTxt.setVisibility(View.GONE);
                }

                // The speaker strip needs the session and the conference setting to both allow
                // speakers, plus a non-empty member list. Each bind builds a new horizontal layout
                // manager and a new adapter for the nested list.
                if (item.isCanDisplaySpeakers() && ConfPrefData.isDisplaySpeakerOnAgendaList(context) && item.getSessionMembersList() != null && item.getSessionMembersList().size() > 0) {
                    holder.sessionMemberTxt.setVisibility(View.VISIBLE);
                    holder.memberRecyclerView.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                    holder.memberRecyclerView.setLayoutManager(layoutManager);
                    holder.memberRecyclerView.setAdapter(new SessionMembersViewAdapter(context, item.getSessionMembersList()));
                } else {
                    holder.sessionMemberTxt.setVisibility(View.GONE);
                    holder.memberRecyclerView.setVisibility(View.GONE);
                }

                holder.arrowicon.setOnClickListener(view -> {
                    showMoreOptionDialog(pos);

                });

                // A preformatted date-time string with zone takes priority. Otherwise the range is
                // built from the start and end times plus the logged-in user's zone code, and with
                // no end time the line is hidden.
                if (item.getDisplayDateTimezone().trim().length() > 0) {
                    holder.timeTxt.setText(item.getDisplayDateTimezone());
                    holder.timeTxt.setVisibility(View.VISIBLE);
                } else if (item.getEndTime().trim().length() > 0) {
                    holder.timeTxt.setText(item.getStartTime() + " - " + item.getEndTime() + UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay());
                    holder.timeTxt.setVisibility(View.VISIBLE);
                } else {
                    holder.timeTxt.setVisibility(View.GONE);
                }

                // With an icon shown, the start-time column wraps its content and the
                // add-to-schedule image is placed below the icon. Without one, the column fills
                // the row height and the BELOW rule is cleared by giving it anchor 0. Both
                // branches set the rule because the holder may be recycled from the other case.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.stLayout.getLayoutParams();
                if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanDisplaySessionIcons() && item.getIconURL() != null && item.getIconURL().trim().length() > 0) {
                    // Glide loads the icon URL asynchronously into the image view.
                    Glide.with(context).load(item.getIconURL()).into(holder.agendaIcon);
                    holder.agendaIcon.setVisibility(View.VISIBLE);
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.addTosche.getLayoutParams();
                    params1.addRule(RelativeLayout.BELOW, R.id.icon);
                    holder.addTosche.setLayoutParams(params1);
                } else {
                    holder.agendaIcon.setVisibility(View.GONE);
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    ((RelativeLayout.LayoutParams) holder.addTosche.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
                }
                holder.stLayout.setLayoutParams(params);
                // For non-public sessions under the build type checked here, the location text
                // gets a localized private suffix.
                if (item.getLocation().trim().length() > 0) {
                    if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !item.isPublic()) {
                        holder.locTxt.setText(item.getLocation() + " - " + StringsModel.getValue(StringsModel.private_));
                    } else {
                        holder.locTxt.setText(item.getLocation());
                    }
                    holder.locTxt.setVisibility(View.VISIBLE);
                    // With the interactive floorplan setting on, SpannableTextUtils turns the
                    // session's floor maps into clickable parts of the location text. This is only
                    // applied when the floor map string is non-empty.
                    if (ConfPrefData.isAgendaInteractiveFloorplan(context)) {
                        if (item.getFloorMaps() != null && item.getFloorMaps().length() > 0) {
                            SpannableTextUtils textUtils = new SpannableTextUtils();
                            textUtils.setAgendaLocationMultiClickText((Activity) context, holder.locTxt, item.getFloorMaps());
                        }
                    } else {
                        // Otherwise a location that looks like a link is shown in blue and opens
                        // through ACTION_VIEW with a link normalized by Utils.returnValidLink. If
                        // the activity fails to start, the exception is caught and printed.
                        if (Utils.isLink((item.getLocation().toLowerCase()))) {
                            holder.locTxt.setTextColor(ContextCompat.getColor(holder.locTxt.getContext(), R.color.blue));
                            holder.locTxt.setOnClickListener(view -> {
                                try {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Utils.returnValidLink(item.getLocation()))));
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            });

                        } else {
                            // Non-link locations drop the click listener, so a recycled holder
                            // does not keep an earlier row's link.
                            holder.locTxt.setOnClickListener(null);
                            holder.locTxt.setClickable(false);

                            // Declined non-public sessions use the declined row color and white
                            // title and time set in updatePrivateSessionBtnsUI, so their location
                            // is white too; all other rows use black.
                            if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !item.isPublic() &&
                                    item.getStatus().equals("Declined")) {
                                holder.locTxt.setTextColor(ContextCompat.getColor(holder.locTxt.getContext(), R.color.white));

                            } else {
                                holder.locTxt.setTextColor(ContextCompat.getColor(holder.locTxt.getContext(), R.color.black));
                            }


                        }
                    }
                } else {
                    holder.locTxt.setVisibility(View.GONE);
                }
                // date wise seperator
                if (mSeparator.get(pos) == 0)
                    holder.separator.setVisibility(View.GONE);
                else if (agendaViewModel.isFromAgendaFilters()) {
                    // A 0 in mSeparator hides the heading. When the list comes from agenda
                    // filters, the heading shows the full localized day and month of the session
                    // date, matching the date grouping that mSeparator uses in that mode.
                    holder.separator.setText(Utils.getLocalizedDayAndMonthFullName(item.getFormatedDate()));
                    holder.separator.setVisibility(View.VISIBLE);
                } else {
                    // Sort option 0 groups by time, 1 by track, and any other value by level. The
                    // heading text must use the same key that intializeSeparatorsForViewAdapter
                    // grouped on, or the headings would label the wrong groups.
                    if (agendaViewModel.getSelectedOption() == 0) {
                        // sort by date
                        if (agendaViewModel.getSelectedDatePosition() == 0) {
                            // Date tab 0 groups by date, so each heading names the day.
                            holder.separator.setText(Utils.getLocalizedDayAndMonthFullName(item.getFormatedDate()));
                            holder.separator.setVisibility(View.VISIBLE);
                        } else if (BuildConfig.BUILDTYPE == BuildType.TechConnect) {
                            // Under this build type, headings are hidden on a single date tab.
                            holder.separator.setVisibility(View.GONE);
                        } else {
                            // On a single date tab, sessions that have a status are grouped by
                            // that status, and sessions without one by their group time.
                            holder.separator.setVisibility(View.VISIBLE);
                            if (item.getSessionStatus().length() > 0) {
                                holder.separator.setText(item.getSessionStatus());
                                // The Past heading shows an up arrow while past rows are visible
                                // and a down arrow while they are collapsed.
                                if (item.getSessionStatus().contains("Past")) {
                                    if (displayPastAgenda) {
                                        holder.separator.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_white_24, 0);
                                    } else {
                                        holder.separator.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_white_24, 0);
                                    }
                                    // Tapping the Past heading flips displayPastAgenda and
                                    // redraws, so all past rows are hidden or shown at once.
                                    holder.separator.setOnClickListener(view -> {
                                        if (item.getSessionStatus().contains("Past")) {
                                            displayPastAgenda = !displayPastAgenda;
                                            notifyDataSetChanged();
                                        }
                                    });
                                } else {
                                    // Clears an arrow drawable and tap listener a recycled holder
                                    // may still carry from a "Past" header.
                                    holder.separator.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                                    holder.separator.setOnClickListener(null);
                                }
                            } else
                                holder.separator.setText(item.getGroupTime());

                        }

                    } else if (agendaViewModel.getSelectedOption() == 1) {
                        // sort by track...
                        holder.separator.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        // The drawable is cleared first, since a recycled holder may still carry
                        // the arrow from a Past heading.
                        holder.separator.setText(Utils.getLocalizedDayAndMonthFullName(item.getFormatedDate()));
                        holder.separator.setVisibility(View.VISIBLE);
                    } else {
                        // sort by level
                        holder.separator.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        // Level grouping labels each heading with the level name.
                        holder.separator.setText(item.getLevelName());
                        holder.separator.setVisibility(View.VISIBLE);
                    }

                }


                // The track line is hidden when the track name is blank, or under the build type
                // checked here while sorting by time.
                if (item.getTrackName().trim().length() > 0 && ((BuildConfig.BUILDTYPE != BuildType.TechConnect) || (agendaViewModel.getSelectedOption() != 0))) {
                    holder.trackTxt.setText(Utils.convertHTMLTEXT(item.getTrackName()));
                    holder.trackTxt.setVisibility(View.VISIBLE);
                } else {
                    holder.trackTxt.setVisibility(View.GONE);

                }
                // The add-to-schedule image needs the feature enabled and the session addable. A
                // session waiting in the schedule queue shows the same added icon as one already
                // added.
                if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isAddToPersonalScheduleEnabled() && item.isCanAddToSchedule()) {
                    if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !item.isPublic()) {
                        holder.addTosche.setVisibility(View.GONE);
                    } else if (item.isAddedSchedule() || item.isAddedtoScheduleQueue()) {
                        holder.addTosche.setImageResource(R.drawable.added_to_sch);
                        holder.addTosche.setVisibility(View.VISIBLE);
                    } else {
                        holder.addTosche.setImageResource(R.drawable.add_to_sch);
                        holder.addTosche.setVisibility(View.VISIBLE);
                    }

                    // For a virtual session that is already added while registration is required,
                    // a confirmation dialog appears before the add/remove flow starts; every other
                    // tap goes straight to it.
                    holder.addTosche.setOnClickListener(view -> {
                        if (UservaluesModel.getLoginUserValues().IsRegistrationRequired && item.getVirtualSessionId() > 0 && item.isAddedSchedule()) {
                            MyAlertUtils.showConfirmationAlert(context, context.getString(R.string.virtual_session_remove_msg), "Yes", "No", 0, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    showAlertForAddorRemoveSchedule(pos);
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                        } else {
                            showAlertForAddorRemoveSchedule(pos);
                        }
                    });

                } else {
                    holder.addTosche.setVisibility(View.GONE);
                }

                // Under this build type, the row background depends on whether the session is a
                // link.
                if (BuildConfig.BUILDTYPE == BuildType.TechConnect) {

                    if (!item.isLink()) {
                        holder.agendalay.setBackgroundColor(ContextCompat.getColor(context, R.color.tcw_agenda_link_color));
                    } else {
                        holder.agendalay.setBackgroundColor(ContextCompat.getColor(context, R.color.fullwhite));
                    }
                }

                // Taps on a hidden past row are ignored. The clicked index is saved in the view
                // model first; without network an offline alert is shown instead.
                holder.listrow.setOnClickListener(view -> {
                    if (holder.agenda_row.getVisibility() == View.VISIBLE) {
                        agendaViewModel.setAgendaClickedPositon(pos);
                        if (NetworkCheck.CheckNetwork(context.getApplicationContext())) {
                            // Under this build type, one specific session api id opens the posters
                            // sub-conference through launchPosters instead of the details screen.
                            if (BuildConfig.BUILDTYPE == BuildType.TechConnect && item.getApiId().equalsIgnoreCase("s56"))
                                launchPosters();
                            else {
                                // These static fields on AgendaDetailsDialog are set before the
                                // details request, which itself passes only the session id.
                                AgendaDetailsDialog.cmgfrm = "schedule";
                                AgendaDetailsDialog.positioninArrayList = pos;
                                AgendaMethods.callGetSessionDetailsById(context, item.getPkNewsAndEventsId(), false, null);
                            }
                        } else {
                            Utils.showNetworkOfFAlert(context);
                        }
                    }
                });


                // The tag holds the session index written by the last bind. If the next row
                // belongs to this master, the group is open and its sub-sessions are removed.
                // Otherwise, or for the last row, they are inserted right after the master: a
                // master at index 4 with two sub-sessions gets them at indexes 5 and 6. Separators
                // are then rebuilt before the redraw.
                holder.extendLinearView.setOnClickListener(view -> {
                    int position = (int) view.getTag();
                    // The master key is the numeric form of the row's pkNewsAndEventsId; an id
                    // that isn't numeric throws NumberFormatException here.
                    int masterSessionId = Integer.parseInt(groupParenet.get(position).getPkNewsAndEventsId());
                    // A master in the last row has no row after it, so it can't be open and its
                    // children are appended.
                    if (position == groupParenet.size() - 1) {
                        ArrayList<Agenda_BO> values = childGroup.get(masterSessionId);
                        if (values != null) {
                            for (Agenda_BO agenda_bo : values) {
                                groupParenet.add(++position, agenda_bo);
                            }
                        }
                    } else if (masterSessionId == groupParenet.get(position + 1).getMasterSessionId()) {
                        // Removal works by object equality, so each stored sub-session instance is
                        // removed wherever it sits in the list.
                        ArrayList<Agenda_BO> values = childGroup.get(masterSessionId);
                        if (values != null) {
                            for (Agenda_BO agenda_bo : values) {
                                groupParenet.remove(agenda_bo);
                            }
                        }
                    } else {
                        // The next row belongs to another group, so this master is closed and its
                        // sub-sessions are inserted after it.
                        ArrayList<Agenda_BO> values = childGroup.get(masterSessionId);
                        if (values != null) {
                            for (Agenda_BO agenda_bo : values) {
                                groupParenet.add(++position, agenda_bo);
                            }
                        }
                    }
                    intializeSeparatorsForViewAdapter();
                    notifyDataSetChanged();
                });


                // A display start time, when present, replaces the raw start time.
                if (item.getDisplayStartTime().length() > 0)
                    holder.stTimeTxt.setText(item.getDisplayStartTime());
                else
                    holder.stTimeTxt.setText(item.getStartTime());
                // Sub-session styling applies to every sort except sort by track.
                if (agendaViewModel.getSelectedOption() != 1) {
                    final LinearLayout.LayoutParams paramsEx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    final LinearLayout.LayoutParams paramsEx1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // A master row shows an up arrow when the next row's masterSessionId equals
                    // its own id, which means its sub-sessions are listed below, and a down arrow
                    // otherwise. For the last row masterId stays 0, so it reads as collapsed.
                    if (item.getSubSessionsCount() > 0) {
                        int masterId = 0;
                        if (pos != groupParenet.size() - 1) {
                            masterId = groupParenet.get(pos + 1).getMasterSessionId();
                        }
                        holder.extendarrow.setImageDrawable(masterId == Integer.parseInt(item.getPkNewsAndEventsId()) ? ContextCompat.getDrawable(context, R.drawable.ic_arrow_up) : ContextCompat.getDrawable(context, R.drawable.ic_arrow_down));
                        // An open master sits 1dp above its first child; a closed master keeps the
                        // 5dp gap below its expand bar.
                        paramsEx.setMargins(px, 0, px, py);
                        holder.agendalay.setLayoutParams(paramsEx);
                        if (masterId == Integer.parseInt(item.getPkNewsAndEventsId())) {
                            paramsEx1.setMargins(px, 0, px, py);
                            holder.extendLinearView.setLayoutParams(paramsEx1);

                        } else {
                            paramsEx1.setMargins(px, 0, px, px);
                            holder.extendLinearView.setLayoutParams(paramsEx1);

                        }
                    } else if (item.getMasterSessionId() > 0 && pos != groupParenet.size() - 1 && groupParenet.get(pos + 1).getMasterSessionId() > 0) {
                        // A sub-session followed by another sub-session gets a 1dp gap, so the
                        // group reads as one block; the last row of a group falls to the 5dp gap.
                        paramsEx.setMargins(px, 0, px, py);
                        holder.agendalay.setLayoutParams(paramsEx);
                    } else {
                        paramsEx.setMargins(px, 0, px, px);
                        holder.agendalay.setLayoutParams(paramsEx);
                    }

                    // The expand bar is shown only for masters. Its tag is the index that the
                    // expand click listener reads back.
                    holder.extendLinearView.setVisibility(item.getSubSessionsCount() > 0 ? View.VISIBLE : View.GONE);
                    holder.extendLinearView.setTag(pos);
                    holder.txtextendcount.setText("" + item.getSubSessionsCount());
                    // Sub-sessions get a blue divider and hide their start time, which is left to
                    // the master.
                    holder.dividerView.setBackgroundColor(item.getMasterSessionId() > 0 ? ContextCompat.getColor(context, R.color.blue) : ContextCompat.getColor(context, R.color.app_back_color));
                    holder.stTimeTxt.setVisibility(item.getMasterSessionId() > 0 ? View.GONE : View.VISIBLE);
                }


                // Private session actions appear only under this build type and only for
                // non-public sessions, and the join button is hidden there.
                if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {

                    if (item.isPublic()) {
                        holder.privateSessionActionLayout.setVisibility(View.GONE);
                    } else {
                        holder.privateSessionActionLayout.setVisibility(View.VISIBLE);
                        holder.join_session_btn.setVisibility(View.GONE);
                        updatePrivateSessionBtnsUI(item.getStatus(), holder, item.getCapacityStatus());
                        holder.accept_btn.setOnClickListener(view -> {
                            // Each action is skipped if the session is already in the matching
                            // state: Registered, Declined or Waitlist. Accept registers straight
                            // away, while decline and wait list ask for confirmation first.
                            if (!item.getStatus().equals("Registered")) {
                                showAlertForAddorRemoveSchedule(pos, item.getSFId(), true, null);
                            }
                        });
                        holder.decline_btn.setOnClickListener(view -> {
                            if (!item.getStatus().equals("Declined")) {
                                MyAlertUtils.showConfirmationAlert(context, "This action will cancel your registration for " + item.getTitle() + ". Are you sure?", null, null, 0, new MyAlertListener() {
                                    @Override
                                    public void posBtnClicked() {
                                        showAlertForAddorRemoveSchedule(pos, item.getSFId(), false, null);
                                    }

                                    @Override
                                    public void negBtnClicked() {

                                    }
                                });
                            }

                        });
                        holder.wait_list_btn.setOnClickListener(view -> {
                            if (!item.getStatus().equals("Waitlist")) {
                                MyAlertUtils.showConfirmationAlert(context, "Session is currently at capacity - Would you like to join the Waitlist?", null, null, 0, new MyAlertListener() {
                                    @Override
                                    public void posBtnClicked() {
                                        // Passes the waitlist status string on to
                                        // AddToScheduleDialog.call through
                                        // showAlertForAddorRemoveSchedule.
                                        showAlertForAddorRemoveSchedule(pos, item.getSFId(), true, "addprivatesessiontowaitlist");
                                    }

                                    @Override
                                    public void negBtnClicked() {

                                    }
                                });
                            }
                        });

                    }
                }

                // For virtual events, public sessions show the join button on a white row. The
                // button takes one of three forms, tried in order. First, a launch-stream button
                // when launching is allowed and the session passes the meeting check on its
                // location map or has a playback id the user may use. Second, a launch button for
                // a current session the user may join. Otherwise, a blue button for registering,
                // adding or opening actions.
                if (UservaluesModel.getLoginUserValues().IsVirtualEvent) {

                    if (item.isPublic()) {
                        holder.privateSessionActionLayout.setVisibility(View.GONE);
                        holder.join_session_btn.setVisibility(View.VISIBLE);
                        holder.agendalay.setBackgroundColor(ContextCompat.getColor(context, R.color.fullwhite));
                    }

                    if (Utils.canDisplayLunchVirtualStreamOrSessionButton(context) && (Utils.isZoomMeeting(item.getLocationMap())
                            || (UservaluesModel.getLoginUserValues().isAllowMux && item.getMuxPlaybackId() != null && item.getMuxPlaybackId().length() > 0))) {
                        holder.join_session_btn.setText(R.string.launch_virtual_stream);
                        holder.join_session_btn.setBackground(ContextCompat.getDrawable(holder.join_session_btn.getContext(), R.drawable.green_button));
                        holder.join_session_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        holder.join_session_btn.setOnClickListener(view -> {
                            AgendaMethods.callJoinZoomMeetingOrWebinar(context, item.getPkNewsAndEventsId(), item, null);
                        });
                    } else if (Utils.canDisplayLunchVirtualStreamOrSessionButton(context) && item.getSessionStatus().toLowerCase().contains("current") &&
                            (!UservaluesModel.getLoginUserValues().IsRegistrationRequired || item.isAddedSchedule()) &&
                            (item.getVirtualSessionId() > 0 || (UservaluesModel.getLoginUserValues().isAllowMux && item.getMuxPlaybackId() != null && item.getMuxPlaybackId().length() > 0) ||
                                    Utils.isZoomMeeting(item.getLocationMap()))
                    ) {
                        // A virtual session id selects the session label; otherwise the button is
                        // labelled as a stream.
                        if (item.getVirtualSessionId() > 0)
                            holder.join_session_btn.setText(R.string.launch_virtual_session);
                        else
                            holder.join_session_btn.setText(R.string.launch_virtual_stream);
                        holder.join_session_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        holder.join_session_btn.setBackground(ContextCompat.getDrawable(holder.join_session_btn.getContext(), R.drawable.green_button));
                        holder.join_session_btn.setOnClickListener(view -> {
                            AgendaMethods.callJoinZoomMeetingOrWebinar(context, item.getPkNewsAndEventsId(), item, null);
                        });

                    } else {
                        // When registration is required and the session is not yet added, the
                        // label invites the user to register or add. Once added, it reads as
                        // registered or added with a down arrow.
                        holder.join_session_btn.setBackground(ContextCompat.getDrawable(holder.join_session_btn.getContext(), R.drawable.blue_button));
                        if (UservaluesModel.getLoginUserValues().IsRegistrationRequired) {
                            if (item.getVirtualSessionId() > 0) {
                                if (item.isAddedSchedule()) {
                                    holder.join_session_btn.setText(R.string.registered);
                                    holder.join_session_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_white_24, 0);
                                } else {
                                    holder.join_session_btn.setText(R.string.register);
                                    holder.join_session_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                                }
                            } else {
                                if (Utils.isZoomMeeting(item.getLocationMap())) {
                                    if (item.isAddedSchedule()) {
                                        holder.join_session_btn.setText(R.string.registered);
                                        holder.join_session_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_white_24, 0);
                                    } else {
                                        holder.join_session_btn.setText(R.string.register_stream);
                                        holder.join_session_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    }
                                } else {
                                    if (item.isAddedSchedule()) {
                                        holder.join_session_btn.setText(R.string.added);
                                        holder.join_session_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_white_24, 0);
                                    } else {
                                        holder.join_session_btn.setText(R.string.add_to_personal_schedule);
                                        holder.join_session_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    }
                                }

                            }
                        } else {
                            // Without required registration, the button is an actions menu whose
                            // label shows whether the session is already added.
                            if (item.isAddedSchedule()) {
                                holder.join_session_btn.setText(R.string.actions_added);
                            } else {
                                holder.join_session_btn.setText(R.string.actions);
                            }
                            holder.join_session_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_white_24, 0);
                        }
                        // An unadded session under required registration goes to the add flow;
                        // every other case opens the options dialog.
                        holder.join_session_btn.setOnClickListener(view -> {
                            if (!item.isAddedSchedule() && UservaluesModel.getLoginUserValues().IsRegistrationRequired) {
                                showAlertForAddorRemoveSchedule(pos);
                            } else {
                                showMoreOptionDialog(pos);
                            }
                        });
                    }
                } else {
                    holder.join_session_btn.setVisibility(View.GONE);
                }

                // Past rows are collapsed only on a single date tab while sorting by time. Every
                // other row is forced visible, so a recycled hidden row shows again.
                if (agendaViewModel.selectedOption == 0 && agendaViewModel.getSelectedDatePosition() > 0 && item.getSessionStatus().contains("Past")) {
                    if (displayPastAgenda) {
                        holder.agenda_row.setVisibility(View.VISIBLE);
                    } else {
                        holder.agenda_row.setVisibility(View.GONE);
                    }
                } else {
                    holder.agenda_row.setVisibility(View.VISIBLE);
                }


            } else if (holder1 instanceof HeaderViewHolder) {
                // In the header bind, chips are rebuilt unless the list came from agenda filters.
                HeaderViewHolder holder = (HeaderViewHolder) holder1;
                if (!agendaViewModel.isFromAgendaFilters())
                    addChipFilter(holder, agendaViewModel.advSrchSelValues);


                // An item count of 1 means the list is empty and only the header exists, so the
                // no-data panel is shown with a message chosen by context.
                if (getItemCount() == 1) {
                    holder.nodataLay.setVisibility(View.VISIBLE);
                    holder.tipLay.setVisibility(View.GONE);

                    // Under this build type, a track view with only one date gets a fixed message
                    // pointing to the overall agenda.
                    if (BuildConfig.BUILDTYPE == BuildType.LTW && agendaViewModel.getSelectedOption() == 1 &&
                            agendaViewModel.getDpDate() != null && agendaViewModel.getDpDate().getValue().size() == 1) {
                        holder.noDataTxtView.setText("This event only contains one main track, please see overall agenda for more detail of the sessions.");
                    } else

                    if (agendaViewModel.getDpDate().getValue() != null && agendaViewModel.getDpDate().getValue().size() > 0) {
                        // With dates available, an empty result after a search or under track or
                        // level sorting shows the no-sessions-found text. Under time sorting the
                        // message depends on the stored agenda count. Without any dates, a
                        // check-back-soon message is formatted with a tab display name.
                        if (agendaViewModel.advSrchSelValues.isIsadvSearch() || agendaViewModel.selectedOption != 0) {
                            holder.noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.no_sessions_found));
                        } else {
                            if (ConfPrefData.getAgendaCount(context) > 0) {
                                holder.noDataTxtView.setText("No sessions today.");
                            } else {
                                holder.noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.no_sessions_found));
                            }
                        }
                    } else {
                        holder.noDataTxtView.setText(String.format(StringsModel.getValue(StringsModel.alert_check_back_soon), Utils.getTabDPNameById(3)));
                    }

                } else {
                    // When rows exist, the no-data panel is hidden, so a recycled header does not
                    // keep showing it.
                    holder.nodataLay.setVisibility(View.GONE);

                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles a private session's Accept, Decline and Waitlist buttons and its row colors from the
     * status, compared case-insensitively: Registered, Declined, Waitlist, or anything else as not
     * yet answered. In the Declined and default states, a capacity status of "over" replaces the
     * Accept button with a Join Waitlist button. Every branch sets the visibility of both the
     * accept and wait list buttons, so a recycled holder always gets a consistent pair.
     */
    private void updatePrivateSessionBtnsUI(String status, MyViewHolder holder, String capacityStatus) {
        if (status.equalsIgnoreCase("Registered")) {
            holder.accept_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.accepted_btn));
            holder.decline_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.decline_border_btn));
            holder.agendalay.setBackgroundColor(ContextCompat.getColor(context, R.color.accepted_row_color));
            holder.accept_btn.setText(StringsModel.getValue(StringsModel.accepted));
            holder.decline_btn.setText(StringsModel.getValue(StringsModel.decline_caps));
            holder.accept_btn.setTextColor(ContextCompat.getColor(context, R.color.fullwhite));
            holder.decline_btn.setTextColor(ContextCompat.getColor(context, R.color.redcolor));
            holder.titleTxt.setTextColor(ContextCompat.getColor(context, R.color.fullblack));
            holder.stTimeTxt.setTextColor(ContextCompat.getColor(context, R.color.fullblack));
            holder.wait_list_btn.setVisibility(View.GONE);
            holder.accept_btn.setVisibility(View.VISIBLE);
        } else if (status.equalsIgnoreCase("Declined")) {
            holder.decline_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.declined_btn));
            holder.agendalay.setBackgroundColor(ContextCompat.getColor(context, R.color.declined_row_color));
            holder.decline_btn.setText(StringsModel.getValue(StringsModel.declined).toUpperCase(Locale.getDefault()));
            holder.decline_btn.setTextColor(ContextCompat.getColor(context, R.color.app_back_color));
            holder.titleTxt.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.stTimeTxt.setTextColor(ContextCompat.getColor(context, R.color.white));
            if (capacityStatus.equalsIgnoreCase("over")) {
                holder.wait_list_btn.setVisibility(View.VISIBLE);
                holder.accept_btn.setVisibility(View.GONE);
                holder.wait_list_btn.setText(StringsModel.getValue(StringsModel.join_wait_list));
                holder.wait_list_btn.setTextColor(ContextCompat.getColor(context, R.color.wait_list_color));
                holder.wait_list_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.wait_list_border_btn));
            } else {
                holder.accept_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.accept_declined_btn));
                holder.accept_btn.setTextColor(ContextCompat.getColor(context, R.color.declined_color));
                holder.accept_btn.setText(StringsModel.getValue(StringsModel.accept_btn));
                holder.wait_list_btn.setVisibility(View.GONE);
                holder.accept_btn.setVisibility(View.VISIBLE);
            }
        } else if (status.equalsIgnoreCase("Waitlist")) {
            holder.wait_list_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.wait_listed_btn));
            holder.wait_list_btn.setText(StringsModel.getValue(StringsModel.on_wait_list));
            holder.wait_list_btn.setTextColor(ContextCompat.getColor(context, R.color.fullwhite));
            holder.decline_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.decline_border_btn));
            holder.decline_btn.setText(StringsModel.getValue(StringsModel.decline_caps).toUpperCase(Locale.getDefault()));
            holder.decline_btn.setTextColor(ContextCompat.getColor(context, R.color.redcolor));
            holder.agendalay.setBackgroundColor(ContextCompat.getColor(context, R.color.fullwhite));
            holder.titleTxt.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.stTimeTxt.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.wait_list_btn.setVisibility(View.VISIBLE);
            holder.accept_btn.setVisibility(View.GONE);
        } else {
            holder.decline_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.decline_border_btn));
            holder.agendalay.setBackgroundColor(ContextCompat.getColor(context, R.color.fullwhite));
            holder.decline_btn.setText(StringsModel.getValue(StringsModel.decline_caps));
            holder.decline_btn.setTextColor(ContextCompat.getColor(context, R.color.redcolor));
            holder.titleTxt.setTextColor(ContextCompat.getColor(context, R.color.fullblack));
            holder.stTimeTxt.setTextColor(ContextCompat.getColor(context, R.color.fullblack));
            if (capacityStatus.equalsIgnoreCase("over")) {
                holder.wait_list_btn.setVisibility(View.VISIBLE);
                holder.accept_btn.setVisibility(View.GONE);
                holder.wait_list_btn.setText(StringsModel.getValue(StringsModel.join_wait_list));
                holder.wait_list_btn.setTextColor(ContextCompat.getColor(context, R.color.wait_list_color));
                holder.wait_list_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.wait_list_border_btn));
            } else {
                holder.accept_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.accept_border_btn));
                holder.accept_btn.setTextColor(ContextCompat.getColor(context, R.color.accept_color));
                holder.accept_btn.setText(StringsModel.getValue(StringsModel.accept_btn));
                holder.wait_list_btn.setVisibility(View.GONE);
                holder.accept_btn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Records the clicked index, then shows the options dialog for that session. The listener
     * callbacks capture pos, so they act on whatever sits at that index when they fire.
     */
    private void showMoreOptionDialog(int pos) {
        agendaViewModel.setAgendaClickedPositon(pos);
        Agenda_BO item = groupParenet.get(pos);

        AgendaOptionsDialog optionsDialog = AgendaOptionsDialog.getInstance(context, item, "agenda", new AgendaOptionsListener() {
            @Override
            public void onlike(Agenda_BO item) {
                // Replaces the stored session with the item returned by the dialog, then redraws.
                groupParenet.set(pos, item);
                notifyDataSetChanged();
            }

            @Override
            public void onFav(Agenda_BO item) {
                // When the advanced filter-by selection is "2", a favorite change removes the row
                // from the list. Separators are rebuilt because every later index shifts down by
                // one. Otherwise the row is updated in place.
                if (agendaViewModel.advSrchSelValues != null && agendaViewModel.advSrchSelValues.getSelFilterbyId().equals("2")) {
                    groupParenet.remove(pos);
                    mSeparator.remove(pos);
                    intializeSeparatorsForViewAdapter();
                    notifyDataSetChanged();
                } else {
                    groupParenet.set(pos, item);
                    notifyDataSetChanged();
                }

            }

            @Override
            public void onNotes(Agenda_BO item) {

            }

            @Override
            public void onOthers(Agenda_BO item) {

            }

            @Override
            public void addOrRemoveSchedule() {
                // Non-public sessions under this build type go to registration, or to the waitlist
                // when capacity is "over".
                if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !groupParenet.get(pos).isPublic()) {
                    showAlertForAddorRemoveSchedule(pos, groupParenet.get(pos).getSFId(), true,
                            item.getCapacityStatus().equalsIgnoreCase("over") ? "addprivatesessiontowaitlist" : null);
                } else {
                    showAlertForAddorRemoveSchedule(pos);
                }
            }

            @Override
            public void addOrRemoveReminder() {
                // For those non-public sessions, the reminder action runs the removal path
                // instead. For all other sessions, Marshmallow and later need a calendar
                // permission check before the reminder is toggled.
                if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !groupParenet.get(pos).isPublic()) {
                    showAlertForAddorRemoveSchedule(pos, groupParenet.get(pos).getSFId(), false, null);
                } else {
                    if (Utils.hasMarshmallow()) {
                        try {
                            checkCalendarPermissionEnabled(PERMI_CAL_ADDREMINDER, pos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showAlerttForReminderAddorRemove(pos);
                    }
                }
            }

            @Override
            public void onShareClicked() {
                new SessionShareOnSocialMediaDialog(context, groupParenet.get(pos)).show();
            }

        });

        // Shown through the activity's support fragment manager, so the context must be a
        // FragmentActivity.
        optionsDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "Agenda Options");
    }


    /**
     * Replaces the list and the sub-session map and redraws. Unlike updateList, it does not
     * rebuild mSeparator or apply the past default.
     */
    public void setUpDatedDatainList(List<Agenda_BO> data, HashMap<Integer, ArrayList<Agenda_BO>> hashMap) {
        this.groupParenet = data;
        this.childGroup = hashMap;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one position for the header; a null list gives a count of 1, which the header
        // treats as empty.
        return (groupParenet != null ? groupParenet.size() : 0) + 1;
    }

    /**
     * Runs the general flow with no sfID, no registration call and no status.
     */
    void showAlertForAddorRemoveSchedule(int position) {
        showAlertForAddorRemoveSchedule(position, null, false, null);

    }

    /**
     * Routes a session to add, remove or register. For non-public sessions under the build type
     * checked here, callRegister true registers through AddToScheduleDialog, optionally with a
     * status, and false removes through AddorRemoveSchedule. For other sessions, an added one is
     * removed if allowed, a queued one is removed from the queue after confirmation, and any other
     * is added through AddToScheduleDialog.
     */
    void showAlertForAddorRemoveSchedule(int position, String sfID, boolean callRegister, String status) {
        try {

            if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !groupParenet.get(position).isPublic()) {
                if (callRegister) {
                    // The request code follows the sort option: 0 gives 1111, 1 gives 2222, 2
                    // gives 3333, and any other value keeps 0.
                    int requestCode = 0;
                    if (agendaViewModel.getSelectedOption() == 0)
                        requestCode = REQUEST_BYTIME_CODE;
                    else if (agendaViewModel.getSelectedOption() == 1)
                        requestCode = REQUEST_BYTRACK_CODE;
                    else if (agendaViewModel.getSelectedOption() == 2)
                        requestCode = REQUEST_BYLEVEL_CODE;
                    agendaViewModel.setAgendaClickedPositon(position);
                    if (status != null) {
                        new AddToScheduleDialog(context, groupParenet.get(position), requestCode, "", sfID).call(status);
                    } else {
                        new AddToScheduleDialog(context, groupParenet.get(position), requestCode, "", sfID).call();
                    }

                } else {
                    // AddorRemoveSchedule takes its input from these static fields, so all of them
                    // must be set before callAddAndRemoveScheduleActivity starts it. sfID is
                    // written every time, so an earlier value does not carry over.
                    AddorRemoveSchedule.agenda_BO = groupParenet.get(position);
                    AddorRemoveSchedule.status = "RemovefromSchedule";
                    AddorRemoveSchedule.cmgfrm = "";
                    AddorRemoveSchedule.sfID = sfID;
                    agendaViewModel.setAgendaClickedPositon(position);
                    callAddAndRemoveScheduleActivity();

                }
            } else {


                // isCanRemoveFromSchedule can forbid removal; in that case only an alert is shown.
                if (groupParenet.get(position).isAddedSchedule()) {
                    if (groupParenet.get(position).isCanRemoveFromSchedule()) {
                        AddorRemoveSchedule.agenda_BO = groupParenet.get(position);
                        AddorRemoveSchedule.status = "RemovefromSchedule";
                        AddorRemoveSchedule.cmgfrm = "";
                        AddorRemoveSchedule.sfID = null;
                        agendaViewModel.setAgendaClickedPositon(position);
                        callAddAndRemoveScheduleActivity();
                    } else {
                        Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));
                    }
                } else if (groupParenet.get(position).isAddedtoScheduleQueue()) {
                    // The session is read again inside the confirm callback, so it comes from the
                    // list as it stands when the user confirms.
                    MyAlertUtils.showConfirmationAlert(context, StringsModel.getStrings().optString(StringsModel.confirm_remove_schedule_waitlist),
                            null, null, 0, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    AddorRemoveSchedule.agenda_BO = groupParenet.get(position);
                                    AddorRemoveSchedule.status = "RemovefromScheduleQueue";
                                    AddorRemoveSchedule.cmgfrm = "";
                                    AddorRemoveSchedule.sfID = null;
                                    agendaViewModel.setAgendaClickedPositon(position);
                                    callAddAndRemoveScheduleActivity();
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                } else {

                    // The same request-code choice as in the private-session branch.
                    int requestCode = 0;
                    if (agendaViewModel.getSelectedOption() == 0)
                        requestCode = REQUEST_BYTIME_CODE;
                    else if (agendaViewModel.getSelectedOption() == 1)
                        requestCode = REQUEST_BYTRACK_CODE;
                    else if (agendaViewModel.getSelectedOption() == 2)
                        requestCode = REQUEST_BYLEVEL_CODE;

                    agendaViewModel.setAgendaClickedPositon(position);
                    new AddToScheduleDialog(context, groupParenet.get(position), requestCode, "").call();

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts AddorRemoveSchedule for a result, using the request code of the current sort option;
     * with a sort option outside 0 to 2, nothing is started.
     */
    void callAddAndRemoveScheduleActivity() {
        if (agendaViewModel.getSelectedOption() == 0)
            ((Activity) context).startActivityForResult(new Intent(context, AddorRemoveSchedule.class), REQUEST_BYTIME_CODE);
        else if (agendaViewModel.getSelectedOption() == 1)
            ((Activity) context).startActivityForResult(new Intent(context, AddorRemoveSchedule.class), REQUEST_BYTRACK_CODE);
        else if (agendaViewModel.getSelectedOption() == 2)
            ((Activity) context).startActivityForResult(new Intent(context, AddorRemoveSchedule.class), REQUEST_BYLEVEL_CODE);
    }

    /**
     * Only WRITE_CALENDAR is checked, but read and write permissions are requested together.
     * Without permission, only the request is made with reqCode and no calendar action runs in
     * this call. With permission, the action matching reqCode runs at once.
     */
    void checkCalendarPermissionEnabled(final int reqCode, int position) {
        try {
            int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, reqCode);
            } else {
                if (reqCode == PERMI_CAL_EXPORT) {
                    callSyncDeviceCalendar();
                } else if (reqCode == PERMI_CAL_ADDREMINDER) {
                    showAlerttForReminderAddorRemove(position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs the static schedule list kept by MYScheduleFragment to the device calendar; if that
     * list is empty, an alert is shown instead.
     */
    void callSyncDeviceCalendar() {
        if (MYScheduleFragment.mySchedules.size() > 0) {
            new AddOrRemoveCalUtils(context).syncMyschedule(MYScheduleFragment.mySchedules);
        } else {
            Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_no_schedule_sync));
        }
    }

    /**
     * Reads the session at this index from the view model's list, not from groupParenet, and
     * toggles its device calendar reminder: removed if present, added otherwise.
     */
    void showAlerttForReminderAddorRemove(int position) {
        new AddOrRemoveCalUtils(context, agendaViewModel.getAgendaListValues().getValue().get(position).getPkNewsAndEventsId(), "Agenda", true).removeReminderIfExistsElseAdd(agendaViewModel.getAgendaListValues().getValue().get(position));
    }

    /**
     * Rebuilds mSeparator with one 0 or 1 per session in the view model's list, comparing each
     * session's grouping key with the previous one. The key follows the same mode choice as the
     * headings. It is the date under filters, on date tab 0, or under track sort; status or group
     * time on other date tabs; and level name otherwise.
     */
    void intializeSeparatorsForViewAdapter() {
        try {
            mSeparator.clear();
            // A null list leaves mSeparator empty.
            if (agendaViewModel.getAgendaListValues().getValue() == null)
                return;
            String prevGroup = "";
            for (int counter = 0; counter < agendaViewModel.getAgendaListValues().getValue().size(); counter++) {
                if (agendaViewModel.isFromAgendaFilters()) {
                    if (prevGroup.equals(agendaViewModel.getAgendaListValues().getValue().get(counter).getFormatedDate())) {
                        prevGroup = agendaViewModel.getAgendaListValues().getValue().get(counter).getFormatedDate();
                        mSeparator.add(0);
                    } else {
                        prevGroup = agendaViewModel.getAgendaListValues().getValue().get(counter).getFormatedDate();
                        mSeparator.add(1);
                    }
                } else if (agendaViewModel.getSelectedOption() == 0) {
                    if (agendaViewModel.getSelectedDatePosition() == 0) {
                        if (prevGroup.equals(agendaViewModel.getAgendaListValues().getValue().get(counter).getFormatedDate())) {
                            prevGroup = agendaViewModel.getAgendaListValues().getValue().get(counter).getFormatedDate();
                            mSeparator.add(0);
                        } else {
                            prevGroup = agendaViewModel.getAgendaListValues().getValue().get(counter).getFormatedDate();
                            mSeparator.add(1);
                        }
                    } else if (agendaViewModel.getAgendaListValues().getValue().get(counter).getSessionStatus().length() > 0) {
                        // Sessions that have a status group by that status; the key is updated so
                        // the next session compares against this one.
                        if (prevGroup.equals(agendaViewModel.getAgendaListValues().getValue().get(counter).getSessionStatus())) {
                            prevGroup = agendaViewModel.getAgendaListValues().getValue().get(counter).getSessionStatus();
                            mSeparator.add(0);
                        } else {
                            prevGroup = agendaViewModel.getAgendaListValues().getValue().get(counter).getSessionStatus();
                            mSeparator.add(1);
                        }
                    } else if (prevGroup.equals(agendaViewModel.getAgendaListValues().getValue().get(counter).getGroupTime())) {
                        // Sessions without a status group by group time; a key equal to the
                        // previous one gives no heading.
                        prevGroup = agendaViewModel.getAgendaListValues().getValue().get(counter).getGroupTime();
                        mSeparator.add(0);
                    } else if (agendaViewModel.getAgendaListValues().getValue().get(counter).getMasterSessionId() == 0) {
                        // A new group time starts a heading only for a session that is not a
                        // sub-session. A sub-session never gets one, and prevGroup is left
                        // unchanged so the master's group continues.
                        prevGroup = agendaViewModel.getAgendaListValues().getValue().get(counter).getGroupTime();
                        mSeparator.add(1);
                    } else
                        mSeparator.add(0);
                } else if (agendaViewModel.getSelectedOption() == 1) {
                    // Track sort groups by date.
                    if (prevGroup.equals(agendaViewModel.getAgendaListValues().getValue().get(counter).getFormatedDate())) {
                        prevGroup = agendaViewModel.getAgendaListValues().getValue().get(counter).getFormatedDate();
                        mSeparator.add(0);
                    } else {
                        prevGroup = agendaViewModel.getAgendaListValues().getValue().get(counter).getFormatedDate();
                        mSeparator.add(1);
                    }
                } else {
                    // Level sort groups by level name.
                    if (prevGroup.equals(agendaViewModel.getAgendaListValues().getValue().get(counter).getLevelName())) {
                        prevGroup = agendaViewModel.getAgendaListValues().getValue().get(counter).getLevelName();
                        mSeparator.add(0);
                    } else {
                        prevGroup = agendaViewModel.getAgendaListValues().getValue().get(counter).getLevelName();
                        mSeparator.add(1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the header chips from the search selections. Each non-empty selection gets a chip
     * whose label is found by looking its id up in the matching pair of static name and id lists
     * on AgendaAdvSearchDialog. If any chip was added, a Clear Filters label follows; otherwise
     * the chip area is hidden.
     */
    public void addChipFilter(final HeaderViewHolder header, final AgendaAdvSrchSelValues_BO selValues_bo) {

        // Old chips are cleared before any early return, so a null selection leaves no stale chips
        // behind.
        filterChip.clearAllView();

        isUpdateChip = false;
        isAdd = false;
        if (selValues_bo == null)
            return;
        try {
            // Outside track sort, the track chip is always allowed. In track sort it is allowed
            // only when some other filter is also set. This is checked by requiring every other
            // selection to be empty or at its reset value, where the sub-conference counts as
            // unset when it equals the view model's own sub-conference id.
            if (agendaViewModel.getSelectedOption() != 1) {
                isAdd = true;
            } else {
                isAdd = !(Utils.checkNUll(selValues_bo.getAdvTitle()) && Utils.checkNUll(selValues_bo.getAdvLocation()) && Utils.checkNUll(selValues_bo.getAdvKeyword())
                        && Utils.checkNUll(selValues_bo.getAdvSpeaker()) && (Utils.checkNUll(selValues_bo.getSelFilterbyId()) || selValues_bo.getSelFilterbyId().equals("0"))
                        && (Utils.checkNUll(selValues_bo.getSubConfId()) || (selValues_bo.getSubConfId().equals("0") || agendaViewModel.getSubConfId().
                        equalsIgnoreCase(agendaViewModel.advSrchSelValues.getSubConfId())))
                        && Utils.checkNUll(selValues_bo.getSelAudienceId())
                        && Utils.checkNUll(selValues_bo.getSelCategoryId()) && Utils.checkNUll(selValues_bo.getSelLevelId()) && (Utils.checkNUll(selValues_bo.getSelTagId()) || (selValues_bo.getSelTagId().equals("-1"))) && Utils.checkNUll(selValues_bo.getSelTypeId()));
            }
        } catch (Exception e) {
            // If evaluating the condition throws, the track chip is suppressed.
            isAdd = false;
            e.printStackTrace();
        }

        try {
            if (selValues_bo != null) {
                if (!Utils.checkNUll(selValues_bo.getAdvTitle())) {
                    addFilterChip(header, selValues_bo.getAdvTitle(), ADV_TITLE);
                }

                if (!Utils.checkNUll(selValues_bo.getAdvLocation())) {
                    addFilterChip(header, selValues_bo.getAdvLocation(), ADV_LOCATION);
                }
                if (!Utils.checkNUll(selValues_bo.getAdvKeyword())) {
                    addFilterChip(header, selValues_bo.getAdvKeyword(), ADV_KEYWORD);
                }
                if (!Utils.checkNUll(selValues_bo.getAdvSpeaker())) {
                    addFilterChip(header, selValues_bo.getAdvSpeaker(), ADV_SPEAKER);
                }

                // Filter-by uses "0", sub-conference "0" and tag "-1" as their unset values,
                // matching what loadChipSelections writes when those chips are closed.
                if (!Utils.checkNUll(selValues_bo.getSelFilterbyId()) && !selValues_bo.getSelFilterbyId().equals("0")) {
                    if (AgendaAdvSearchDialog.filterbyNames != null && AgendaAdvSearchDialog.filterbyIds != null)
                        if (AgendaAdvSearchDialog.filterbyNames.size() > 0 && AgendaAdvSearchDialog.filterbyIds.size() > 0) {
                            // Names and ids are parallel lists, so the chip label is the name at
                            // the index of the selected id within the ids list.
                            addFilterChip(header, AgendaAdvSearchDialog.filterbyNames.get(AgendaAdvSearchDialog.filterbyIds.indexOf(selValues_bo.getSelFilterbyId())), ADV_FILETR_BY);
                        }
                }
                // No sub-conference chip is added when the selection equals the view model's
                // current sub-conference.
                if (!Utils.checkNUll(selValues_bo.getSubConfId()) && !selValues_bo.getSubConfId().equals("0") &&
                        !agendaViewModel.getSubConfId().equalsIgnoreCase(agendaViewModel.advSrchSelValues.getSubConfId())) {
                    if (AgendaAdvSearchDialog.mSubConfList != null && AgendaAdvSearchDialog.mSubConfIds != null)
                        if (AgendaAdvSearchDialog.mSubConfList.size() > 0 && AgendaAdvSearchDialog.mSubConfIds.size() > 0) {
                            addFilterChip(header, AgendaAdvSearchDialog.mSubConfList.get(AgendaAdvSearchDialog.mSubConfIds.indexOf(selValues_bo.getSubConfId())), ADV_SUBCONF);
                        }
                }
                if (!Utils.checkNUll(selValues_bo.getSelAudienceId())) {
                    if (AgendaAdvSearchDialog.audienceNames != null && AgendaAdvSearchDialog.audienceIds != null)
                        if (AgendaAdvSearchDialog.audienceNames.size() > 0 && AgendaAdvSearchDialog.audienceIds.size() > 0) {
                            addFilterChip(header, AgendaAdvSearchDialog.audienceNames.get(AgendaAdvSearchDialog.audienceIds.indexOf(selValues_bo.getSelAudienceId())), ADV_AUDIENCE);
                        }
                }
                if (!Utils.checkNUll(selValues_bo.getSelCategoryId())) {
                    if (AgendaAdvSearchDialog.categoriesNames != null && AgendaAdvSearchDialog.categoriesIds != null)
                        if (AgendaAdvSearchDialog.categoriesNames.size() > 0 && AgendaAdvSearchDialog.categoriesIds.size() > 0) {
                            addFilterChip(header, AgendaAdvSearchDialog.categoriesNames.get(AgendaAdvSearchDialog.categoriesIds.indexOf(selValues_bo.getSelCategoryId())), ADV_CATEGORY);
                        }
                }

                if (!Utils.checkNUll(selValues_bo.getSelTagId()) && !selValues_bo.getSelTagId().equals("-1")) {
                    if (AgendaAdvSearchDialog.tagNames != null && AgendaAdvSearchDialog.tagIds != null)
                        if (AgendaAdvSearchDialog.tagNames.size() > 0 && AgendaAdvSearchDialog.tagIds.size() > 0) {
                            addFilterChip(header, AgendaAdvSearchDialog.tagNames.get(AgendaAdvSearchDialog.tagIds.indexOf(selValues_bo.getSelTagId())), ADV_TAG);
                        }
                }
                if (!Utils.checkNUll(selValues_bo.getSelLevelId())) {
                    if (AgendaAdvSearchDialog.levelNames != null && AgendaAdvSearchDialog.levelIds != null)
                        if (AgendaAdvSearchDialog.levelNames.size() > 0 && AgendaAdvSearchDialog.levelIds.size() > 0) {
                            addFilterChip(header, AgendaAdvSearchDialog.levelNames.get(AgendaAdvSearchDialog.levelIds.indexOf(selValues_bo.getSelLevelId())), ADV_LEVEL);
                        }
                }

                if (!Utils.checkNUll(selValues_bo.selPrivateSessionStatus)) {
                    if (AgendaAdvSearchDialog.privateSessionCountNames != null && AgendaAdvSearchDialog.privateSessionCountValues != null)
                        if (AgendaAdvSearchDialog.privateSessionCountNames.size() > 0 && AgendaAdvSearchDialog.privateSessionCountValues.size() > 0) {
                            addFilterChip(header, AgendaAdvSearchDialog.privateSessionCountNames.get(AgendaAdvSearchDialog.privateSessionCountValues.indexOf(selValues_bo.selPrivateSessionStatus)), ADV_PRIVATE_SESSION_STATUS);
                        }
                }
                // The track chip also requires isAdd, computed above.
                if (!Utils.checkNUll(selValues_bo.getSelTrackId()) && !selValues_bo.getSelTrackId().equals("0")) {
                    if (isAdd) {
                        if (AgendaAdvSearchDialog.trackNames != null && AgendaAdvSearchDialog.trackIds != null)
                            if (AgendaAdvSearchDialog.trackNames.size() > 0 && AgendaAdvSearchDialog.trackIds.size() > 0) {
                                addFilterChip(header, AgendaAdvSearchDialog.trackNames.get(AgendaAdvSearchDialog.trackIds.indexOf(selValues_bo.getSelTrackId())), ADV_TRACKS);
                            }
                    }
                }

                if (!Utils.checkNUll(selValues_bo.getSelTypeId())) {
                    if (AgendaAdvSearchDialog.typeNames != null && AgendaAdvSearchDialog.typeIds != null)
                        if (AgendaAdvSearchDialog.typeNames.size() > 0 && AgendaAdvSearchDialog.typeIds.size() > 0) {
                            addFilterChip(header, AgendaAdvSearchDialog.typeNames.get(AgendaAdvSearchDialog.typeIds.indexOf(selValues_bo.getSelTypeId())), ADV_TYPE);
                        }
                }

                // isUpdateChip is set only by addFilterChip, so it tells whether this pass
                // produced any chip.
                if (!isUpdateChip) {
                    chipLayoutGone(header);
                } else {
                    addclearFilter("Clear Filters", header);
                }
            } else {
                chipLayoutGone(header);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds the row views for one session. Typefaces and default white time and location colors
     * are set once here, and onBindViewHolder sets everything that varies per session.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleTxt, descTxt, locTxt, timeTxt, stTimeTxt, trackTxt, txtextendcount, separator;
        Button join_session_btn, accept_btn, wait_list_btn, decline_btn;
        ImageView icon, arrowicon, agendaIcon, addTosche, extendarrow;
        View agenda_row, listrow, stLayout, dividerView;
        View agendalay;
        LinearLayout extendLinearView, privateSessionActionLayout;
        TextView sessionMemberTxt;
        RecyclerView memberRecyclerView;


        public MyViewHolder(View view) {
            super(view);
            stLayout = view.findViewById(R.id.starttime_layout);
            titleTxt = (TextView) view.findViewById(R.id.title_text);
            descTxt = (TextView) view.findViewById(R.id.descText);
            timeTxt = (TextView) view.findViewById(R.id.timeText);
            stTimeTxt = (TextView) view.findViewById(R.id.stTimeTxt);
            locTxt = (TextView) view.findViewById(R.id.locTxt);
            separator = (TextView) view.findViewById(R.id.separator);
            trackTxt = (TextView) view.findViewById(R.id.trackText);
            Utils.setTopTextviewDrawable(trackTxt);
            Utils.setTopTextviewDrawable(locTxt);
            arrowicon = (ImageView) view.findViewById(R.id.more);
            listrow = view.findViewById(R.id.listrow);
            agendalay = view.findViewById(R.id.rowlay);
            agendaIcon = (ImageView) view.findViewById(R.id.icon);
            addTosche = (ImageView) view.findViewById(R.id.add_to_schView);
            extendLinearView = view.findViewById(R.id.extend_linear_view);
            txtextendcount = view.findViewById(R.id.extend_count);
            extendarrow = view.findViewById(R.id.arrow_extended);
            dividerView = view.findViewById(R.id.dividerView);
            join_session_btn = view.findViewById(R.id.join_session_btn);
            accept_btn = view.findViewById(R.id.accept_btn);
            wait_list_btn = view.findViewById(R.id.wait_list_btn);
            decline_btn = view.findViewById(R.id.decline_btn);
            privateSessionActionLayout = view.findViewById(R.id.private_session_actions);
            agenda_row = view.findViewById(R.id.agenda_row);
            arrowicon.setImageResource(R.drawable.more);

            // During binding, the location color may be replaced with blue for links, or with
            // white or black otherwise.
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
            sessionMemberTxt = view.findViewById(R.id.session_member_txt);
            memberRecyclerView = view.findViewById(R.id.session_member_view);
            sessionMemberTxt.setTypeface(StaticData.typeface_bold);
            accept_btn.setTypeface(StaticData.typeface_regular);
            decline_btn.setTypeface(StaticData.typeface_regular);
            wait_list_btn.setTypeface(StaticData.typeface_regular);


        }
    }

    /**
     * Views for the list header: the chip filter area, the no-data panel and the tip panel.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout advchipfilterlay;
        private ChipGroup chipGroup;
        private TextView noDataTxtView;
        private TextView tipTxt, tipMsgTxt;
        private View nodataLay;
        private View tipLay;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            advchipfilterlay = itemView.findViewById(R.id.advchipfilterlay);
            chipGroup = (ChipGroup) itemView.findViewById(R.id.chip_group);
            nodataLay = itemView.findViewById(R.id.nodataLayout);
            tipLay = itemView.findViewById(R.id.layout_tip);
            noDataTxtView = itemView.findViewById(R.id.nodataTextView);
            tipTxt = itemView.findViewById(R.id.tipTxt);
            tipMsgTxt = itemView.findViewById(R.id.tipTextView);
            // The tip label and the default no-data text come from the localized strings model;
            // the no-data text is replaced on bind when the list is empty.
            tipTxt.setText(StringsModel.getStrings().optString(StringsModel.tip));
            noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));


        }
    }

    /**
     * Adds one chip for a selection, makes the chip area visible and records that a chip was
     * added. Closing the chip resets the selection of kind CLAER_TYPE through loadChipSelections,
     * and tapping it shows its text in a toast.
     */
    private void addFilterChip(final HeaderViewHolder header, String Value, final int CLAER_TYPE) {
        isUpdateChip = true;
        header.advchipfilterlay.setVisibility(View.VISIBLE);
        filterChip.setTextProps(context.getResources());
        filterChip.addChip(header.chipGroup, Value, new FilterChip.chipActionListner() {
            @Override
            public void onCloseSelected(String __TEXT) {
                loadChipSelections(header, __TEXT, CLAER_TYPE, CLOSE);
            }

            @Override
            public void onChipSelected(String __TEXT) {
                showToast(__TEXT);
            }
        });

    }

    /**
     * Appends a tappable Clear Filters label after the chips; a tap asks the activity to clear all
     * filters through ClearFilterCallback.
     */
    private void addclearFilter(String Msg, HeaderViewHolder header) {
        TextView txtclearlbl = new TextView(context);
        txtclearlbl.setText(Msg + "  ");
        txtclearlbl.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
        txtclearlbl.setTextColor(context.getResources().getColor(R.color.blue));
        // The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        txtclearlbl.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_title));
        txtclearlbl.setTypeface(StaticData.typeface_regular);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(getInt(10), getInt(10), getInt(5), getInt(10));
        layoutParams.gravity = Gravity.CENTER;
        txtclearlbl.setLayoutParams(layoutParams);
        txtclearlbl.setGravity(Gravity.CENTER);
        txtclearlbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adaptercallBacks.ClearFilterCallback();
            }
        });
        header.chipGroup.addView(txtclearlbl);
    }

    /**
     * Converts dp to whole pixels by truncation; for example, 7dp at a density of 2.0 gives 14.
     */
    private int getInt(int Value) {
        return (int) Utils.convertDpToPixel(Value, context);
    }

    /**
     * The message is parsed as HTML, so any markup in the chip text is rendered rather than shown
     * raw.
     */
    private void showToast(String __Msg) {
        Toast.makeText(context, Html.fromHtml(__Msg), Toast.LENGTH_LONG).show();
    }

    private void chipLayoutGone(HeaderViewHolder header) {
        header.advchipfilterlay.setVisibility(View.GONE);
    }

    /**
     * Resets the search selection behind a closed chip to its unset value and then asks the
     * activity to reload through filterchipcallback. Text fields and most ids reset to empty,
     * filter-by and sub-conference to "0", and tag to "-1". A call without CLOSE resets nothing
     * but still calls back.
     */
    public void loadChipSelections(HeaderViewHolder header, String __MSG, int CLAER_TYPE, int CLOSEORSELECTED) {
        // The chip area is hidden when no chips are left.
        if (filterChip.getFilterChips().size() == 0)
            chipLayoutGone(header);

        switch (CLAER_TYPE) {
            case ADV_TITLE:
                if (CLOSEORSELECTED == CLOSE)
                    agendaViewModel.advSrchSelValues.setAdvTitle("");
                break;
            case ADV_LOCATION:
                if (CLOSEORSELECTED == CLOSE)
                    agendaViewModel.advSrchSelValues.setAdvLocation("");
                break;
            case ADV_KEYWORD:
                if (CLOSEORSELECTED == CLOSE)
                    agendaViewModel.advSrchSelValues.setAdvKeyword("");
                break;
            case ADV_SPEAKER:
                if (CLOSEORSELECTED == CLOSE)
                    agendaViewModel.advSrchSelValues.setAdvSpeaker("");
                break;
            case ADV_AUDIENCE:
                if (CLOSEORSELECTED == CLOSE)
                    agendaViewModel.advSrchSelValues.setSelAudienceId("");
                break;
            case ADV_FILETR_BY:
                if (CLOSEORSELECTED == CLOSE)
                    agendaViewModel.advSrchSelValues.setSelFilterbyId("0");
                break;
            case ADV_CATEGORY:
                if (CLOSEORSELECTED == CLOSE)
                    agendaViewModel.advSrchSelValues.setSelCategoryId("");
                break;
            case ADV_SUBCONF:
                if (CLOSEORSELECTED == CLOSE)
                    agendaViewModel.advSrchSelValues.setSubConfId("0");
                break;
            case ADV_LEVEL:
                if (CLOSEORSELECTED == CLOSE)
                    agendaViewModel.advSrchSelValues.setSelLevelId("");
                break;
            case ADV_TRACKS:
                if (CLOSEORSELECTED == CLOSE)
                    agendaViewModel.advSrchSelValues.setSelTrackId("");
                break;
            case ADV_TYPE:
                if (CLOSEORSELECTED == CLOSE)
                    agendaViewModel.advSrchSelValues.setSelTypeId("");
                break;
            case ADV_PRIVATE_SESSION_STATUS:
                if (CLOSEORSELECTED == CLOSE)
                    agendaViewModel.advSrchSelValues.selPrivateSessionStatus = "";
                break;
            case ADV_TAG:
                if (CLOSEORSELECTED == CLOSE)
                    agendaViewModel.advSrchSelValues.setSelTagId("-1");
                break;
        }
        adaptercallBacks.filterchipcallback();
    }

    /**
     * Switches the agenda to a fixed sub-conference read from the local database. If the record is
     * found, the view model gets its id and name, and the agenda activity is restarted with
     * CLEAR_TOP; if it is missing, nothing happens.
     */
    private void launchPosters() {
        SubConfBoRT bo = JRepository.getInstance().getSubConfDao().getSubConfById("208");
        if (bo != null) {
            agendaViewModel.setAgendaClickedPositon(0);
            agendaViewModel.setSubConfId(bo.getSubConfId());
            agendaViewModel.setPageTitle(bo.getName());
            context.startActivity(new Intent(context, AgendaNewActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    /**
     * Implemented by the hosting activity: filterchipcallback runs after one chip is closed, and
     * ClearFilterCallback runs when Clear Filters is tapped.
     */
    interface AdaptercallBacks {
        void filterchipcallback();

        void ClearFilterCallback();
    }

    /**
     * Reloads the list and the sub-session map from the view model, then rebuilds the separators
     * and applies the past default before redrawing. Call this after the view model's data
     * changes.
     */
    void updateList() {

        childGroup = agendaViewModel.getChildData();
        groupParenet = agendaViewModel.getAgendaListValues().getValue();
        intializeSeparatorsForViewAdapter();
        checkAndDisplayPastAgendaByDefault();
        notifyDataSetChanged();
    }

    /**
     * Under time sort on any date tab other than 0, past rows are shown by default if every
     * session that has a status is past. Sessions with no status are not counted. For example,
     * three past and none upcoming sets displayPastAgenda to true, while a single upcoming session
     * leaves it unchanged. It never sets the flag to false, so rows the user has opened stay open.
     */
    void checkAndDisplayPastAgendaByDefault() {
        int pastCount = 0;
        int upcomingCount = 0;
        if (agendaViewModel.getSelectedOption() == 0 && agendaViewModel.getSelectedDatePosition() != 0) {
            for (Agenda_BO agenda_bo : groupParenet) {
                if (agenda_bo.getSessionStatus().length() > 0) {
                    if (agenda_bo.getSessionStatus().contains("Past"))
                        pastCount++;
                    else
                        upcomingCount++;
                }
            }
        }
        if (pastCount > 0 && upcomingCount == 0)
            displayPastAgenda = true;
    }

    /**
     * Position 0 is always the header, and every other position is a session row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_ITEM;
    }
}
