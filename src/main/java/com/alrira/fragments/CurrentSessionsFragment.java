/*
 * Shows sessions in an expandable list with one group per start hour. `newInstance` splits the
 * flat session list into runs of adjacent sessions that share the same hour and meridiem, and
 * stores the groups and the `comingFrom` flag in static fields. `onCreateView` attaches
 * `MyExpandAdapter`, which reads those fields directly, opens the first group, and keeps at most
 * one group open. Tapping a session either opens live comments or requests session details,
 * depending on `comingFrom`. The check-in icon posts a check-in request to the server.
 */
package com.alrira.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.LiveCommentsActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class CurrentSessionsFragment extends BaseFragment {

    private ExpandableListView exListView;
    /**
     * Static groups built by `newInstance`. Every inner list gets at least one session before it
     * is added, which `getGroupView` relies on when it reads element 0. An empty input leaves no
     * groups at all.
     */
    private static ArrayList<ArrayList<Agenda_BO>> agendaBos;
    /**
     * Compared ignoring case with "live". This decides both what a session tap does and whether
     * the check-in icon can appear.
     */
    private static String comingFrom;
    /**
     * Index of the group that is currently open. It starts at 0 to match the explicit
     * `expandGroup(0)` call.
     */
    int previousGroup=0;

    public static CurrentSessionsFragment newInstance(ArrayList<Agenda_BO> agendaBos_1,String coming){

        // A null list returns null and leaves the static groups and flag from the previous call
        // unchanged.
        if (agendaBos_1==null)
            return null;

        comingFrom=coming;

        agendaBos=new ArrayList<ArrayList<Agenda_BO>>();

        ArrayList<Agenda_BO> cagendaBos=new ArrayList<>();

        String preTime="";

        // Group sessions by start hour and meridiem
        for (int i=0;i<agendaBos_1.size();i++){

            // The grouping key is the text before the first ':' plus the text after the first
            // space. For example "9:30 AM" gives "9 AM", "14:00" gives "14 " and "09:00 AM" gives
            // "09 AM", which differs from "9 AM".
            String meridiem="";
            String timeTxt="";

            if (agendaBos_1.get(i).getStartTime().trim().contains(" ")){
                meridiem    =agendaBos_1.get(i).getStartTime().trim().split(" ")[1].trim();
            }

            timeTxt     =agendaBos_1.get(i).getStartTime().trim().split(":")[0].trim();

            // The first session seeds `preTime`, so it always lands in the first group.
            if (i==0)
                preTime=timeTxt+" "+meridiem;

            // Only adjacent sessions are merged, so the input has to be ordered by start time.
            // Times "9:00 AM", "10:00 AM", "9:30 AM" produce three groups, not two.
            if (preTime.equals(timeTxt+" "+meridiem)){
                cagendaBos.add(agendaBos_1.get(i));
            } else {
                // When the key changes, the finished group is stored and a new group is started
                // with the current session.
                agendaBos.add(cagendaBos);
                cagendaBos=new ArrayList<>();
                cagendaBos.add(agendaBos_1.get(i));
                preTime=timeTxt+" "+meridiem;
            }
            // The last session flushes the group still being built; without this step the final
            // group would be dropped.
            if (i==agendaBos_1.size()-1){
                agendaBos.add(cagendaBos);
            }
        }

        CurrentSessionsFragment currentSessionsFragment=new CurrentSessionsFragment();

        return currentSessionsFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.currentsessions_lay,container,false);

        exListView=(ExpandableListView)view.findViewById(R.id.expandableList);

        // The default indicators are removed because each group row shows its own plus/minus
        // image.
        exListView.setGroupIndicator(null);
        exListView.setChildIndicator(null);

        if (agendaBos!=null&&agendaBos.size()>0){

            exListView.setAdapter(new MyExpandAdapter());

            // The first group is opened explicitly, and the listener's initial `previousGroup` of
            // 0 already points at it.
            exListView.expandGroup(0);

            exListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                public void onGroupExpand(int groupPosition) {
                    // Opening another group collapses the open one. For example, with group 0
                    // open, expanding group 2 collapses group 0 and sets `previousGroup` to 2.
                    if (previousGroup != -1 && groupPosition != previousGroup)
                        exListView.collapseGroup(previousGroup);
                    previousGroup = groupPosition;
                }
            });

        }

        return view;

    }

    private class MyExpandAdapter extends BaseExpandableListAdapter{

        @Override
        public int getGroupCount() {
            return agendaBos.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return agendaBos.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return agendaBos.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return agendaBos.get(groupPosition).get(childPosition);
        }

        /**
         * Group and child ids are always 0, and `hasStableIds` reports false, so the list does not
         * rely on ids.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // Recycled header views are reused; the label and icon are reset on every bind.
            if(convertView==null){

                LayoutInflater inflater=(LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView=inflater.inflate(R.layout.cs_title_row, null);

            }

            try {

                TextView listName=(TextView)convertView.findViewById(R.id.listname);

                listName.setTypeface(StaticData.typeface_bold);

                String meridiem="";

                // The header label is derived from the group's first session the same way as the
                // grouping key, so it reads, for example, "9 AM".
                if (agendaBos.get(groupPosition).get(0).getStartTime().trim().contains(" ")){
                    meridiem    =agendaBos.get(groupPosition).get(0).getStartTime().trim().split(" ")[1].trim();
                }

                listName.setText(agendaBos.get(groupPosition).get(0).getStartTime().trim().split(":")[0].trim()+" "+meridiem);

                if (isExpanded){
                    ((ImageView)convertView.findViewById(R.id.imageView)).setImageResource(R.drawable.sc_minus);
                } else {
                    ((ImageView)convertView.findViewById(R.id.imageView)).setImageResource(R.drawable.sc_plus);
                }

            } catch (Exception e){
                e.printStackTrace();
            }

            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

                // Child rows are recycled. Each optional field is set to visible or gone in both
                // branches, so a reused row never shows an earlier session's values.
                if(convertView==null){

                    LayoutInflater inflater=(LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView=inflater.inflate(R.layout.agenda_list_row, null);

                }

                try {

                    ((TextView)convertView.findViewById(R.id.stTimeTxt)).setText(agendaBos.get(groupPosition).get(childPosition).getStartTime());

                    TextView title = (TextView) convertView.findViewById(R.id.title_text);
                    title.setText(Utils.convertHTMLTEXT(agendaBos.get(groupPosition).get(childPosition).getTitle()));

                    TextView descTxt = (TextView) convertView.findViewById(R.id.descText);

                    if(agendaBos.get(groupPosition).get(childPosition).getSummary().length()>0){
                        descTxt.setText(Utils.convertHTMLDescriptions(agendaBos.get(groupPosition).get(childPosition).getSummary()));
                        descTxt.setVisibility(View.VISIBLE);
                    }
                    else
                        descTxt.setVisibility(View.GONE);

                    TextView time = (TextView) convertView.findViewById(R.id.timeText);
                    time.setText(agendaBos.get(groupPosition).get(childPosition).getTime());

                    TextView loc = (TextView) convertView.findViewById(R.id.locTxt);
                    if (agendaBos.get(groupPosition).get(childPosition).getLocation().length()>0) {
                        loc.setText(agendaBos.get(groupPosition).get(childPosition).getLocation());
                        loc.setVisibility(View.VISIBLE);
                    } else
                        loc.setVisibility(View.GONE);

                    TextView trackTxt =(TextView)convertView.findViewById(R.id.trackText);
                    if (agendaBos.get(groupPosition).get(childPosition).getTrackName().length()>0) {
                        trackTxt.setText(Utils.convertHTMLTEXT(agendaBos.get(groupPosition).get(childPosition).getTrackName()));
                        trackTxt.setVisibility(View.VISIBLE);
                    } else
                        trackTxt.setVisibility(View.GONE);

                    TextView speaker = (TextView) convertView.findViewById(R.id.speaker);
                    if(agendaBos.get(groupPosition).get(childPosition).getSpeaker().length()>0){
                        speaker.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.speakers_colon) + "</b> " + agendaBos.get(groupPosition).get(childPosition).getSpeaker()));
                        speaker.setVisibility(View.VISIBLE);
                    }
                    else
                        speaker.setVisibility(View.GONE);

                    TextView moderator = (TextView) convertView.findViewById(R.id.moderator);

                    if(agendaBos.get(groupPosition).get(childPosition).getModerator().length()>0){
                        moderator.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.moderators_colon) + "</b> " + agendaBos.get(groupPosition).get(childPosition).getModerator()));
                        moderator.setVisibility(View.VISIBLE);
                    }
                    else
                        moderator.setVisibility(View.GONE);

                    ImageView checkin = (ImageView) convertView.findViewById(R.id.add_to_schView);

                    // The check-in icon is only shown when the conference setting allows session
                    // check-in and the list was not opened from "live".
                    if (ConfPrefData.isAllowUsersToCheckinToSessions(getActivity())){
                        if (comingFrom.equalsIgnoreCase("live"))
                            checkin.setVisibility(View.GONE);
                        else {
                            checkin.setVisibility(View.VISIBLE);
                            checkin.setImageResource(R.drawable.checkin_blue);
                        }
                    } else {
                        checkin.setVisibility(View.GONE);
                    }

                    // The more button and separator of this row layout are always hidden here.
                    convertView.findViewById(R.id.more).setVisibility(View.GONE);
                    convertView.findViewById(R.id.separator).setVisibility(View.GONE);

                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (NetworkCheck.CheckNetwork(getActivity())) {

                                // The session's id, title, date and time, and live-comment
                                // approval are written into `LiveCommentsActivity`'s static fields
                                // before that activity is started.
                                if (comingFrom.equalsIgnoreCase("live")) {

                                    LiveCommentsActivity.sessionId = agendaBos.get(groupPosition).get(childPosition).getPkNewsAndEventsId();
                                    LiveCommentsActivity.sessionTitle = agendaBos.get(groupPosition).get(childPosition).getTitle();
                                    LiveCommentsActivity.sessionTime = agendaBos.get(groupPosition).get(childPosition).getFormatedDate() + " " + agendaBos.get(groupPosition).get(childPosition).getTime();
                                    LiveCommentsActivity.isLiveCommentsApproved = agendaBos.get(groupPosition).get(childPosition).isLiveCommentsApproved();

                                    getActivity().startActivity(new Intent(getActivity(),LiveCommentsActivity.class));

                                } else {

                                    // `cmgfrm` is set to "home" before the session details request
                                    // is made.
                                    AgendaDetailsDialog.cmgfrm = "home";
                                    AgendaMethods.callGetSessionDetailsById(getActivity(), agendaBos.get(groupPosition).get(childPosition).getPkNewsAndEventsId(), false, null);

                                }

                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }

                        }
                    });

                    checkin.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            if (NetworkCheck.CheckNetwork(getActivity())) {

                                try {
                                    // The progress bar shown here is hidden again at the start of
                                    // the response callback.
                                    Utils.showProgessBar(getActivity(),true);
                                    // The request body carries the session id and the logged-in
                                    // user's id.
                                    JSONObject object=new JSONObject();
                                    object.put("newsandEventsId",agendaBos.get(groupPosition).get(childPosition).getPkNewsAndEventsId());
                                    object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                                    RESTServiceCall.callPostMethod(getActivity(), "Agenda/InsertAgendaCheckInTime",
                                            object, new AsyncJsonDoneListener() {

                                                @Override
                                                public void resultJson(String reterr, JSONObject newjsonObject) {

                                                    Utils.showProgessBar(getActivity(),false);

                                                    // A non-null `reterr` is a failed call, and its
                                                    // message is shown in a dialog.
                                                    if (reterr != null) {
                                                        Utils.showAlertDialog(getActivity(), reterr);
                                                    } else {

                                                        if (newjsonObject != null && newjsonObject.optJSONObject("ResultData") != null) {

                                                            // The check-in counts as successful when
                                                            // `ResultMessage` contains "success" ignoring case,
                                                            // so "Success" shows the display message as a toast
                                                            // and "Failed" shows it in a dialog. A missing
                                                            // `ResultData` shows nothing.
                                                            if (newjsonObject.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                                                Utils.showToast(getActivity(), newjsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                                                            } else {
                                                                Utils.showAlertDialog(getActivity(), newjsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                                                            }
                                                        }
                                                    }
                                                }
                                            });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }

                        }
                    });

                } catch (Exception e){

                }

            return convertView;
        }

        /**
         * Child clicks are handled by the listener set on each row view, not by the list's
         * selection.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }

}
