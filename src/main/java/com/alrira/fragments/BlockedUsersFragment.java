/*
 * Shows the logged-in user's blocked people for their conference as a list and lets each one be
 * unblocked. onCreateView builds the list and, if the network check passes, sends a GET whose
 * query carries the login user's person and conference ids. The reply's
 * ResultData.Data.BlockedUsers array becomes BlockedPersonBO objects that the adapter displays.
 * Each row's unblock button posts that entry's block id, and when the reply reports success the
 * adapter drops the entry. The adapter owns the list and sets the fragment's empty-state layout
 * after every change.
 */
package com.alrira.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.BlockedPersonBO;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.CircularImageView;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlockedUsersFragment extends BaseFragment {

    /**
     * Filled in onCreateView. The fetch callback relies on it, so the request must only start
     * after it is set.
     */
    private RecyclerView recyclerView;
    private BlockedUserAdapter peopleViewAdapter;
    /**
     * Empty-state panel. The adapter sets it, not the fragment, so it stays in step with the list
     * size.
     */
    private View noDataLay;

    public BlockedUsersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recyclerview_layout, container, false);
        TextView noDataTxt = view.findViewById(R.id.nodataTextView);
        // If the localized message is empty, a built-in English text is used instead.
        noDataTxt.setText(StringsModel.getValue(StringsModel.no_blocked_users_msg).length() > 0 ? StringsModel.getValue(StringsModel.no_blocked_users_msg) : "There are no blocked users found.");
        // The shared recycler layout also holds a footer and a search bar, which this screen does
        // not use.
        view.findViewById(R.id.footer_profiles).setVisibility(View.GONE);
        view.findViewById(R.id.searchlayout).setVisibility(View.GONE);
        noDataLay = view.findViewById(R.id.nodataLayout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        RecyclerView.LayoutManager layoutMgr = new MyLinearlayManager(getActivity());
        recyclerView.setLayoutManager(layoutMgr);
        peopleViewAdapter = new BlockedUserAdapter();
        recyclerView.setAdapter(peopleViewAdapter);

        // With no network only an alert appears. No request is made, so the list stays empty.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            callGetBlockedUsers();
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
        return view;
    }

    private void callGetBlockedUsers() {
        Uri.Builder paramsbuilder = new Uri.Builder();
        paramsbuilder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        paramsbuilder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        Uri params = paramsbuilder.build();
        Utils.showProgessBar(requireActivity(), true);
        // The built Uri holds only a query, so its string starts with "?". For example, personId
        // 42 and conferenceId 7 give
        // "Content/GetBlockedUsersByPersonId?personId=42&conferenceId=7", with the values
        // URL-encoded.
        RESTServiceCall.callGETMethod(requireActivity(), "Content/GetBlockedUsersByPersonId" + params, null, (serverException, ResultObj) -> {
            try {
                // The progress bar is hidden before the isAdded check, so it is cleared even when
                // the reply is dropped.
                Utils.showProgessBar(getActivity(), false);
                // A reply that arrives after the user left this screen has no list left to fill.
                if (!isAdded()) {
                    return;
                }
                // Shown on success, on error and on a reply with no data alike.
                recyclerView.setVisibility(View.VISIBLE);
                // Any non-null error text is shown here, even a blank one. The unblock reply
                // treats blank text as no error.
                if (serverException != null) {
                    Utils.showAlertDialog(requireActivity(), serverException);
                } else {
                    if (ResultObj != null) {
                        // Each level is checked in turn. If any level is missing, the adapter is
                        // never updated, so the old rows and the empty-state panel stay as they
                        // were.
                        if (ResultObj.optJSONObject("ResultData") != null && ResultObj.optJSONObject("ResultData").optJSONObject("Data") != null && ResultObj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("BlockedUsers") != null) {
                            JSONArray jsonArray = ResultObj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("BlockedUsers");
                            ArrayList<BlockedPersonBO> peoples = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // An element that is not a JSON object fails this cast. That
                                // aborts the whole parse into the catch below, and none of the
                                // entries are shown.
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                if (jsonObject != null) {
                                    BlockedPersonBO personBO = new BlockedPersonBO();
                                    // optInt gives 0 and optString gives "" for absent keys. The
                                    // binder's length checks depend on getting "" rather than
                                    // null.
                                    personBO.setID(jsonObject.optInt("Id"));
                                    personBO.setPersonID(jsonObject.optString("PersonId"));
                                    personBO.setConferenceID(jsonObject.optString("ConferenceId"));
                                    personBO.setContentType(jsonObject.optString("ContentType"));
                                    personBO.setReason(jsonObject.optString("Reason"));
                                    personBO.setBlockedPersonID(jsonObject.optString("BlockedPersonId"));
                                    personBO.setCreationMoment(jsonObject.optString("CreationMoment"));
                                    personBO.setPersonName(jsonObject.optString("PersonName"));
                                    personBO.setBlockedPersonName(jsonObject.optString("BlockedPersonName"));
                                    personBO.setBlockedPersonCompanyName(jsonObject.optString("BlockedPersonCompanyName"));
                                    personBO.setBlockedPersonJobTitle(jsonObject.optString("BlockedPersonJobTitle"));
                                    personBO.setBlockedPersonPhotoGUID(jsonObject.optString("BlockedPersonPhotoGuid"));
                                    personBO.setBlockedPersonPhotoGUIDText(jsonObject.optString("BlockedPersonPhotoGUIDText"));
                                    peoples.add(personBO);
                                }
                            }
                            // Replaces the whole list, so a refetch never duplicates entries.
                            peopleViewAdapter.setPeoples(peoples);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The toast uses getActivity because the fragment may already be detached when
                // parsing fails.
                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            }
        });
    }


    /**
     * Called from a row's unblock button. Both the network-check alert and the request use
     * requireActivity, which throws when the fragment is detached; the catch below absorbs that.
     */
    void callRemoveBlockedUser(final BlockedPersonBO personBO) {
        try {
            if (NetworkCheck.CheckNetwork(requireActivity())) {
                Utils.showProgessBar(requireActivity(), true);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("loginPersonId", UservaluesModel.getLoginUserValues().getUserId());
                jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                // Sends the block record's own Id, not the blocked person's id.
                jsonObject.put("blockId", personBO.getID());
                RESTServiceCall.callPostMethod(requireActivity(), "Content/RemoveBlockedUser", jsonObject, (serverException, ResultObj) -> {
                    Utils.showProgessBar(getActivity(), false);
                    // A reply that arrives after the user left this screen has no row left to
                    // remove.
                    if (!isAdded()) {
                        return;
                    }
                    // Null or whitespace-only error text counts as no error, and the result object
                    // is then examined.
                    if (serverException != null && serverException.trim().length() > 0) {
                        Utils.showAlertDialog(requireActivity(), serverException);
                    } else if (ResultObj != null) {
                        if (ResultObj.optJSONObject("ResultData") != null) {
                            // The server's DisplayMessage is shown whether or not the unblock
                            // succeeded.
                            Utils.showToast(requireActivity(), ResultObj.optJSONObject("ResultData").optString("DisplayMessage"));
                            // A case-insensitive substring test. For example, "Success" and
                            // "SUCCESSFULLY REMOVED" both count as success.
                            if (ResultObj.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                // Passes the same object that was bound to the row, so the adapter
                                // can find it in its list.
                                peopleViewAdapter.removePeople(personBO);
                            }
                        }
                    }
                });
            } else {
                Utils.showNetworkOfFAlert(requireActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Inner class, so it can reach noDataLay and callRemoveBlockedUser on the fragment.
     */
    class BlockedUserAdapter extends RecyclerView.Adapter<BlockedUserAdapter.BlockedUserHolder> {

        /**
         * Starts empty so getItemCount is valid before the fetch returns.
         */
        private ArrayList<BlockedPersonBO> peoples = new ArrayList<>();

        /**
         * Keeps the caller's list itself rather than a copy. The panel is shown exactly when the
         * new list has no entries.
         */
        public void setPeoples(ArrayList<BlockedPersonBO> peoples) {
            this.peoples = peoples;
            notifyDataSetChanged();
            if (peoples.size() == 0) {
                noDataLay.setVisibility(View.VISIBLE);
            } else {
                noDataLay.setVisibility(View.GONE);
            }
        }

        public void removePeople(BlockedPersonBO personBO) {
            // The index is read before removal because notifyItemRemoved needs the position the
            // row held. For example, removing the second of three entries gives position 1.
            int position = peoples.indexOf(personBO);
            peoples.remove(personBO);
            notifyItemRemoved(position);
            if (peoples.size() == 0) {
                noDataLay.setVisibility(View.VISIBLE);
            } else {
                noDataLay.setVisibility(View.GONE);
            }
        }

        @Override
        public BlockedUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BlockedUserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.blocked_peoplelist_row, parent, false));
        }

        @Override
        public void onBindViewHolder(final BlockedUserHolder holder, int position) {
            final BlockedPersonBO personBO = peoples.get(position);
            holder.personNameTxt.setText(personBO.getBlockedPersonName());
            // Rows are recycled, so both branches set the visibility. Otherwise a row could keep a
            // company line left over from an earlier entry.
            if (personBO.getBlockedPersonCompanyName().length() > 0) {
                holder.companyNameTxt.setText(personBO.getBlockedPersonCompanyName());
                holder.companyNameTxt.setVisibility(View.VISIBLE);
            } else {
                holder.companyNameTxt.setVisibility(View.GONE);
            }
            if (personBO.getBlockedPersonJobTitle().length() > 0) {
                holder.jobTitleTxt.setText(personBO.getBlockedPersonJobTitle());
                holder.jobTitleTxt.setVisibility(View.VISIBLE);
            } else {
                holder.jobTitleTxt.setVisibility(View.GONE);
            }
            // The listener is set on every bind so that a recycled button always unblocks the
            // entry now shown.
            holder.unBlockBtn.setOnClickListener(v -> callRemoveBlockedUser(personBO));

            // Trimming means a whitespace-only GUID counts as no photo. The text label with a
            // background colour is then shown instead.
            if (personBO.getBlockedPersonPhotoGUID().trim().length() > 0) {
                MyImageUtils.loadPeopleCircleImage(holder.userImage.getContext(), personBO.getBlockedPersonPhotoGUID(), R.drawable.nophoto, holder.userImage);
                holder.userImage.setVisibility(View.VISIBLE);
                holder.userImage.setOnClickListener(v -> {
                    // Opens the enlarged photo with the GUID and the blocked person's id.
                    Utils.enlargeImage(requireActivity(), personBO.getBlockedPersonPhotoGUID(), personBO.getBlockedPersonID());
                });
                holder.photoGuidTxt.setVisibility(View.GONE);
            } else {
                holder.userImage.setVisibility(View.GONE);
                holder.photoGuidTxt.setVisibility(View.VISIBLE);
                holder.photoGuidTxt.setText(personBO.getBlockedPersonPhotoGUIDText());
                Utils.setBackgroundColor(holder.photoGuidTxt);
            }
        }

        @Override
        public int getItemCount() {
            return peoples.size();
        }

        /**
         * Looks up the row's views once per holder and sets their fonts and the button label, so
         * binding only changes content.
         */
        class BlockedUserHolder extends RecyclerView.ViewHolder {
            CircularImageView userImage;
            AppCompatTextView personNameTxt, jobTitleTxt, companyNameTxt, photoGuidTxt;
            AppCompatButton unBlockBtn;

            public BlockedUserHolder(View itemView) {
                super(itemView);
                userImage = itemView.findViewById(R.id.user_image);
                personNameTxt = itemView.findViewById(R.id.person_name_txt);
                jobTitleTxt = itemView.findViewById(R.id.job_title_txt);
                companyNameTxt = itemView.findViewById(R.id.company_name_txt);
                photoGuidTxt = itemView.findViewById(R.id.nophoto_label);
                unBlockBtn = itemView.findViewById(R.id.un_block_btn);
                personNameTxt.setTypeface(StaticData.typeface_bold);
                jobTitleTxt.setTypeface(StaticData.typeface_italic);
                companyNameTxt.setTypeface(StaticData.typeface_regular);
                photoGuidTxt.setTypeface(StaticData.typeface_bold);
                // If the localized label is empty, "UNBLOCK" is used instead.
                unBlockBtn.setText(StringsModel.getValue(StringsModel.un_block).length() > 0 ? StringsModel.getValue(StringsModel.un_block) : "UNBLOCK");
                Utils.setBGColor(unBlockBtn);
            }
        }
    }
}
