/*
 * Shows the members of one group in a list and, for the group's owner, lets them switch between
 * member-status filters and approve or decline pending requests. newInstance stores the group in a
 * static field before the view exists, and onCreateView compares the logged-in user with that
 * group's owner to decide whether the filter row appears. It then fetches members for the current
 * status. The fetch and the accept/decline post take the group id from GroupDetails.groups_BO, not
 * from the stored group. Each successful fetch refills the shared members list and installs a new
 * adapter bound to the requested status, so an accept or decline reloads that same status.
 */
package com.alrira.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.GroupDetails;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.GroupMemberBO;
import com.alrira.bo.Groups_BO;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GroupMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupMembersFragment extends BaseFragment {

    private View noDataView;

    /**
     * Static, so newInstance must run before onCreateView reads the owner id; each newInstance
     * call replaces it for every instance.
     */
    private static Groups_BO groupsBo;
    private TextView ftValueView;
    private RecyclerView recyclerView;
    /**
     * Status sent with the first fetch; the filter dialog later sets it to "Pending", "Approved",
     * "Invited" or "Declined".
     */
    private String statusType = "Approved";
    /**
     * Tab labels are read from the strings model when the class loads; the filter choice is
     * matched against them by text, ignoring case, in the order new, members, awaiting, declined.
     */
    public static final String NEW_MEMBERS = StringsModel.getStrings().optString(StringsModel.tab_new_members);
    public static final String AWAITING_MEMBERS = StringsModel.getStrings().optString(StringsModel.tab_await_members);
    public static final String DECLINED_MEMBERS = StringsModel.getStrings().optString(StringsModel.tab_declined_members);
    public static final String GROUP_MEMBERS = StringsModel.getStrings().optString(StringsModel.tab_members);
    /**
     * Shared by the fetch callback and the adapter; the adapter reads it directly, so the list
     * always shows whatever the latest successful fetch put here.
     */
    private ArrayList<GroupMemberBO> members = new ArrayList<>();
    /**
     * Labels offered by the filter dialog; loadTypes fills them only when the viewer owns the
     * group.
     */
    private ArrayList<String> tabsDispalyNames = new ArrayList<>();

    /**
     * The group is not put in the fragment's arguments; it lives only in the static field.
     */
    public static GroupMembersFragment newInstance(Groups_BO groupBO){
        groupsBo = groupBO;
        return new GroupMembersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.groupsmain_list,container,false);
        try {
            noDataView = rootView.findViewById(R.id.nodataLayout);
            TextView noDataTextView = (TextView) rootView.findViewById(R.id.nodataTextView);
            noDataTextView.setText(StringsModel.getStrings().optString(StringsModel.no_members_found));
            rootView.findViewById(R.id.actionslayout).setVisibility(View.GONE);
            rootView.findViewById(R.id.footer_profiles).setVisibility(View.GONE);
            final LinearLayout typeLayout = (LinearLayout) rootView.findViewById(R.id.typeLayout);
            TextView ftTextView = (TextView) rootView.findViewById(R.id.ft_text);
            ftTextView.setText(StringsModel.getStrings().optString(StringsModel.filter));
            ftTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.f_t_people,0);

            ftValueView = (TextView) rootView.findViewById(R.id.ft_value);
            ftValueView.setTypeface(StaticData.typeface_bold);
            // Only the owner gets the filter row; other users stay on the initial "Approved" list.
            if(UservaluesModel.getLoginUserValues().getUserId().equals(groupsBo.getOwnerID())){
                typeLayout.setVisibility(View.VISIBLE);
                loadTypes();
                ftValueView.setText(GROUP_MEMBERS);
            }else{
                typeLayout.setVisibility(View.GONE);
            }

            recyclerView= (RecyclerView) rootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new MyLinearlayManager(getActivity()));
            if (NetworkCheck.CheckNetwork(getActivity())){
                callGetMembersOfGroup(statusType);
            }else {
                Utils.showNetworkOfFAlert(getActivity());
            }

            typeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the label now shown and the list built by loadTypes; the callback
                    // gets the chosen index into that list.
                    new TypesDialog(getActivity(),ftValueView.getText().toString(),tabsDispalyNames,new TypesDialog.SelTypeListener() {
                        @Override
                        public void selectedPos(int pos) {
                            ftValueView.setText(tabsDispalyNames.get(pos));
                            // Reset first, so a label that matches none of the four constants
                            // sends an empty statusType.
                            statusType = "";
                            // Emptying and notifying before the request clears rows of the old
                            // filter while the new fetch runs.
                            members.clear();
                            if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
                            if (tabsDispalyNames.get(pos).equalsIgnoreCase(NEW_MEMBERS)){
                                statusType = "Pending";
                            }
                            else if (tabsDispalyNames.get(pos).equalsIgnoreCase(GROUP_MEMBERS)){
                                statusType = "Approved";
                            }
                            else if (tabsDispalyNames.get(pos).equalsIgnoreCase(AWAITING_MEMBERS)){
                                statusType = "Invited";
                            }
                            else if (tabsDispalyNames.get(pos).equalsIgnoreCase(DECLINED_MEMBERS)){
                                statusType = "Declined";
                            }
                            if (NetworkCheck.CheckNetwork(getActivity())){
                                callGetMembersOfGroup(statusType);
                            }else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    }).show();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * For example, an auto-join group gives three labels (members, awaiting, declined); otherwise
     * "new members" is inserted second, giving four.
     */
    private void loadTypes(){
        tabsDispalyNames.clear();
        tabsDispalyNames.add(GROUP_MEMBERS);
        if (!GroupDetails.groups_BO.isAutoJoin()){
            tabsDispalyNames.add(NEW_MEMBERS);
        }
        tabsDispalyNames.add(AWAITING_MEMBERS);
        tabsDispalyNames.add(DECLINED_MEMBERS);
    }

    /**
     * One request covers indexes 0 to 1000 with no paging. The builder has only a query, so its
     * string starts with "?" and appends to the endpoint path as
     * "Group/GetMembersOfGroup?GroupID=…&statusType=Approved&startIndex=0&endIndex=1000".
     */
    private void callGetMembersOfGroup(final String type){
        Utils.showProgessBar(getActivity(),true);
        Uri.Builder builder  = new Uri.Builder();
        builder.appendQueryParameter("GroupID",GroupDetails.groups_BO.getGroupID());
        builder.appendQueryParameter("statusType",type);
        builder.appendQueryParameter("startIndex","0");
        builder.appendQueryParameter("endIndex","1000");
        RESTServiceCall.callGETMethod(getActivity(), "Group/GetMembersOfGroup"+builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String errorDetail, JSONObject responseObj) {
                // On error, members and the adapter are left untouched, so the previous list stays
                // on screen.
                if(errorDetail!=null){
                    Utils.showProgessBar(getActivity(),false);
                    Utils.showAlertDialog(getActivity(),errorDetail);
                }else{
                    Utils.showProgessBar(getActivity(),false);
                    // Cleared before parsing, so a response without ResultData.Data.GroupMembers
                    // shows the empty view.
                    members.clear();
                    JSONObject resultDataObj = responseObj.optJSONObject("ResultData");
                    if (resultDataObj != null && resultDataObj.optJSONObject("Data")!=null){
                        JSONArray groupMembersArr = resultDataObj.optJSONObject("Data").optJSONArray("GroupMembers");
                        if (groupMembersArr!=null){
                            for (int i=0;i<groupMembersArr.length();i++){
                                JSONObject object = groupMembersArr.optJSONObject(i);
                                if (object!=null){
                                    GroupMemberBO groupMemberBO = new GroupMemberBO();
                                    groupMemberBO.setPersonId(object.optString("PersonID"));
                                    groupMemberBO.setPersonName(object.optString("PersonName"));
                                    // Trimmed so a whitespace-only id counts as no photo in
                                    // onBindViewHolder; optString yields "" for a missing key, so
                                    // the id is never null.
                                    groupMemberBO.setPhotoId(object.optString("PhotoGuid").trim());
                                    groupMemberBO.setCompanyName(object.optString("CompanyName"));
                                    groupMemberBO.setPersonStatus(object.optString("Status"));
                                    groupMemberBO.setJobTitle(object.optString("JobTitle"));
                                    groupMemberBO.setPhotoGuidText(object.optString("PhotoGuidText"));
                                    members.add(groupMemberBO);
                                }
                            }
                        }
                    }

                    // A new adapter per fetch carries the requested type, which accept and decline
                    // pass back to reload the same filter.
                    recyclerView.setAdapter(new MembersAdapter(type));
                    if (members.size()>0){
                        noDataView.setVisibility(View.GONE);
                    }else {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * Posts a status change for one person. After success, comingFrom 1 re-fetches the members of
     * the given type; any other value refreshes the group through GroupMethods.callGetGroupById.
     * Both calls in this file pass 1 and an empty action.
     */
    private void callJoinOrAcceptGroup(String personId,String action,String status,final String type,final int comingFrom){
        try{
            Utils.showProgessBar(getActivity(),true);
            JSONObject paramObj = new JSONObject();
            paramObj.put("GroupId",GroupDetails.groups_BO.getGroupID());
            paramObj.put("PersonID",personId);
            paramObj.put("ConferenceId",UservaluesModel.getLoginUserValues().getFkConferenceId());
            paramObj.put("currentUserId",UservaluesModel.getLoginUserValues().getUserId());
            paramObj.put("action",action);
            paramObj.put("Status",status);

            RESTServiceCall.callPostMethod(getActivity(), "Group/JoinOrAcceptGroup", paramObj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorDetail, JSONObject responseObj) {
                    if (errorDetail != null) {
                        Utils.showProgessBar(getActivity(), false);
                        Utils.showAlertDialog(getActivity(), errorDetail);
                    } else {
                        Utils.showProgessBar(getActivity(), false);
                        // A null response only hides the progress bar; nothing else is shown.
                        if (responseObj != null) {
                            JSONObject resultDataObj = responseObj.optJSONObject("ResultData");
                            if (resultDataObj != null) {
                                // Success is a case-insensitive substring test, so "Success" and
                                // "Successfully updated" both pass; anything else shows
                                // DisplayMessage in an alert.
                                if (resultDataObj.optString("ResultMessage").toLowerCase().contains("success")) {
                                    Utils.showToast(getActivity(), resultDataObj.optString("DisplayMessage"));
                                    if (NetworkCheck.CheckNetwork(getActivity())){
                                        if (comingFrom == 1){
                                            callGetMembersOfGroup(type) ;
                                        }else {
                                            GroupMethods.callGetGroupById(getActivity(),GroupDetails.groups_BO.getGroupID(),true);
                                        }
                                    }else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                } else {
                                    Utils.showAlertDialog(getActivity(), resultDataObj.optString("DisplayMessage"));
                                }
                            } else {
                                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Binds rows from the fragment's members list; type is kept only to hand back to
     * callJoinOrAcceptGroup.
     */
    private class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.MembersViewHolder>{
        String type;
        public MembersAdapter(final String type){
            this.type=type;
        }

        @Override
        public GroupMembersFragment.MembersAdapter.MembersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewedfile, parent, false);
            GroupMembersFragment.MembersAdapter.MembersViewHolder holder = new GroupMembersFragment.MembersAdapter.MembersViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final GroupMembersFragment.MembersAdapter.MembersViewHolder holder, final int position) {
            // The accept/decline row and its separator appear only when Status is exactly
            // "Pending" (case-sensitive).
            if (members.get(position).getPersonStatus().equals("Pending")){
                holder.layout2.setVisibility(View.VISIBLE);
                holder.viewLine.setVisibility(View.VISIBLE);
            }else {
                holder.layout2.setVisibility(View.GONE);
                holder.viewLine.setVisibility(View.GONE);
            }

            holder.text.setText(members.get(position).getPersonName());

            // The number view holds the company name and is hidden when the name is blank.
            if (members.get(position).getCompanyName()!=null && members.get(position).getCompanyName().trim().length()>0){
                holder.number.setText(members.get(position).getCompanyName());
                holder.number.setVisibility(View.VISIBLE);
            }else {
                holder.number.setVisibility(View.GONE);
            }

            if (members.get(position).getJobTitle()!=null && members.get(position).getJobTitle().trim().length()>0){
                holder.jobTitle.setText(members.get(position).getJobTitle());
                holder.jobTitle.setVisibility(View.VISIBLE);
            }else {
                holder.jobTitle.setVisibility(View.GONE);
            }

            // The trailing arrow view is hidden on every row.
            holder.next.setVisibility(View.GONE);

            // With a photo id, a circular image loads with the nophoto drawable as placeholder;
            // otherwise that drawable shows with PhotoGuidText overlaid.
            if (members.get(position).getPhotoId().trim().length()>0) {
                MyImageUtils.loadPeopleCircleImage(getActivity(),members.get(position).getPhotoId(), R.drawable.nophoto,holder.icon);
                holder.nophotoLabel.setVisibility(View.GONE);
            }else{
                holder.icon.setImageResource(R.drawable.nophoto);
                holder.nophotoLabel.setText(members.get(position).getPhotoGuidText());
                holder.nophotoLabel.setVisibility(View.VISIBLE);
            }

            // The listener captures the bound position and reads members at click time, so it uses
            // the list as it is then.
            holder.acceptTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())){
                        callJoinOrAcceptGroup(members.get(position).getPersonId().trim(),"","Approved",type,1);
                    }else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            });

            holder.declineTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())){
                        callJoinOrAcceptGroup(members.get(position).getPersonId().trim(),"","Declined",type,1);
                    }else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            });

            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkCheck.CheckNetwork(getActivity())){
                        // Offline here shows a toast, unlike the alert used elsewhere in this
                        // file.
                        PeopleMethods.callPersonDetails(getActivity(),members.get(position).getPersonId().trim(),"0",32,null,false);
                    }else {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                    }
                }
            });



            // The last row hides its bottom divider so the list has no trailing line.
            if (position == members.size()-1){
                holder.bottomLine.setVisibility(View.GONE);
            }else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        class MembersViewHolder extends RecyclerView.ViewHolder{
            TextView text,number,next,nophotoLabel,jobTitle,acceptView,declineView,acceptTxt,declineTxt;
            ImageView icon;
            LinearLayout layout2,linearLayout;
            View bottomLine,viewLine;

            public MembersViewHolder(View convertView) {
                super(convertView);
                text = (TextView) convertView.findViewById(R.id.viewedname);
                viewLine = convertView.findViewById(R.id.viewLine);
                number = (TextView) convertView.findViewById(R.id.viewednameandstate);
                next = (TextView) convertView.findViewById(R.id.viewednext);
                icon = (ImageView) convertView.findViewById(R.id.viewedimage);
                jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
                nophotoLabel= (TextView) convertView.findViewById(R.id.nophoto_label);
                // The no-photo label's background is set once, when the holder is created, through
                // Utils.setBackgroundColor.
                Utils.setBackgroundColor(nophotoLabel);
                acceptTxt = (TextView) convertView.findViewById(R.id.acceptView);
                declineTxt = (TextView) convertView.findViewById(R.id.declineView);
                acceptTxt.setText(StringsModel.getStrings().optString(StringsModel.accept_btn));
                declineTxt.setText(StringsModel.getStrings().optString(StringsModel.decline));
                layout2 = (LinearLayout) convertView.findViewById(R.id.layout2);
                linearLayout = (LinearLayout) convertView.findViewById(R.id.listrow);
                bottomLine = convertView.findViewById(R.id.bottomLine);

                text.setTypeface(StaticData.typeface_bold);
                nophotoLabel.setTypeface(StaticData.typeface_bold);
                number.setTypeface(StaticData.typeface_regular);
                next.setTypeface(StaticData.typeface_regular);
                jobTitle.setTypeface(StaticData.typeface_italic);
            }
        }
    }

}
