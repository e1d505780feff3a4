/*
 * Feeds a RecyclerView with group rows and drives the owner and member actions reached from each
 * row. onBindViewHolder fills a row from a Groups_BO and wires two taps: the row itself requests
 * the group by id, and the arrow icon opens showOptionsDialog only when it shows the more icon
 * that marks the owner. That dialog picks which of accept, decline, join or unjoin, edit, delete
 * and invite to show from the group status, the owner check and the person status, then routes to
 * joinClicked, callJoinOrAcceptGroup, callDeleteGroupById, showManageGroupDialog or the invite
 * screen. The edit dialog loads its privacy choices through callGetAllPrivacy and submits through
 * callAddEditGroup. Several public static fields (the list, clicked position, logo url, image
 * bytes, photo view and upload button) carry state between this adapter and other screens such as
 * the image upload flow.
 */
package com.alrira.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.CustomFont;
import com.alrira.GroupsMain;
import com.alrira.ImageUploadActivity;
import com.alrira.InvitePeopleForGroupsFragment;
import com.alrira.InvitePeopleForGroupsFragmentDialog;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Groups_BO;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GroupMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupsMainListAdapter  extends RecyclerView.Adapter<GroupsMainListAdapter.GroupsMainHolder>{

	/**
	 * Static, so each constructor call replaces the list for every adapter instance and for any
	 * code reading it through the class; binding and getItemCount read it on every call.
	 */
	public static List<Groups_BO> groupsBoList;

    /**
     * Used as a plain Context and, in the dialog handlers, cast to Activity and to
     * AppCompatActivity, so the adapter must be built with an AppCompatActivity for the edit,
     * delete, join and invite paths to work.
     */
    private Context context;

    /**
     * Public static and overwritten each time showManageGroupDialog opens, so it always points at
     * the upload button of the most recent edit dialog.
     */
    public static Button uploadPhoto;
	/**
	 * Logo url of the group being edited: set to its current logo, or to empty when it has none,
	 * by showManageGroupDialog, and sent as the logo field by callAddEditGroup.
	 */
	public static String imgurl;

	/**
	 * Preview image of the most recent edit dialog; the asynchronous logo download writes its
	 * bitmap here.
	 */
	public static ImageView photo;
	/**
	 * Reset to null each time the edit dialog opens; when non-null at submit, callAddEditGroup
	 * sends it Base64 encoded as the data field, otherwise an empty string.
	 */
	public static  byte[] imageBytes;
	/**
	 * Adapter position of the last row tapped while online; reset to 0 after a successful delete.
	 */
	public static int listClickedPosition;

	/**
	 * The list is stored by reference in the static field, so whatever is later done to that list
	 * object is what the adapter binds next.
	 */
	public GroupsMainListAdapter(List<Groups_BO> groupsBoList, Context context) {
		this.groupsBoList = groupsBoList;
		this.context=context;
	}

	@Override
	public GroupsMainHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

		// Inflating against the parent gives the row correct layout params, while false leaves
		// attaching to the RecyclerView itself.
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.companylist_row,
						parent, false);
		return new GroupsMainHolder(view);
	}

	@Override
	public void onBindViewHolder(final GroupsMainHolder holder, final int position) {
		// The whole bind runs inside a try with an empty catch, so an exception from any field,
		// such as a null name or type, stops binding midway and leaves the rest of the holder as
		// it was from its previous use.
		try {
			// bind the values based on position
			final Groups_BO groups_bo = groupsBoList.get(position);
			// The owner sees the more icon and everyone else the arrow. The drawable id is also
			// stored as the tag because the click handler reads the tag, not the image, to decide
			// what to do.
			if(UservaluesModel.getLoginUserValues().getUserId().equals(groups_bo.getOwnerID())){
				holder.arrowicon.setImageResource(R.drawable.more);
				holder.arrowicon.setTag(R.drawable.more);
			}else{
				holder.arrowicon.setImageResource(R.drawable.arrow);
				holder.arrowicon.setTag(R.drawable.arrow);
			}
			holder.arrowicon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the owner's icon opens the options dialog; a tap on the plain arrow
					// does nothing.
					if ((Integer) holder.arrowicon.getTag() == R.drawable.more)
					{
						showOptionsDialog(groups_bo);
					}
				}
			});

			// Private groups get a lock icon after the name: three spaces are appended and the
			// span covers the last two, e.g. a name of length 5 becomes length 8 and the span
			// covers indices 6 to 8, leaving one plain space before the icon.
			if (groups_bo.getGroupType().trim().equals("Private")){
				Drawable d = context.getResources().getDrawable(R.drawable.lock_groups);
				// The ImageSpan sizes and draws the drawable from its bounds, so they are set to
				// its intrinsic size first.
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);

				SpannableString spannable = new SpannableString(groups_bo.getGroupName() + "   ");
				spannable.setSpan(span, spannable.length()-2,spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.text.setText(spannable);
			}else{
				// Non-private names are parsed as HTML, so entities and tags in the name render;
				// the private branch shows the raw name text.
				holder.text.setText(Html.fromHtml(groups_bo.getGroupName()));
			}
			// A blank logo skips the loader and shows the placeholder straight away; otherwise the
			// placeholder is passed so the loader has a fallback image.
			if(groups_bo.getLogo().trim().length()>0) {
				MyImageUtils.loadImage(context,groups_bo.getLogo(),R.drawable.no_groups,holder.icon);
			}else{
				holder.icon.setImageResource(R.drawable.no_groups);
			}
			// The owner line is built as HTML so the localized label shows in bold before the
			// owner's name.
			holder.authorTxt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.owner_colon) + " </b>" + groups_bo.getOwnerName()));
			// An empty description hides its view entirely instead of leaving a blank line in the
			// row.
			if(groups_bo.getDescription().length()>0){
				holder.descText.setText(Utils.convertHTMLDescriptions(groups_bo.getDescription()));
				holder.descText.setVisibility(View.VISIBLE);
			}else {
				holder.descText.setVisibility(View.GONE);
			}

			holder.dateTxt.setText(groups_bo.getDisplyCreatedDate());
			// The member count arrives as a string: a positive number shows the line, while zero,
			// a negative number or text that does not parse hides it through the inner catch, e.g.
			// "12" shows and "abc" hides.
			try {
				if(Integer.parseInt(groups_bo.getMemeberCount())>0){
					holder.countTxt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.tab_members) + "</b>: " + groups_bo.getMemeberCount()));
					holder.countTxt.setVisibility(View.VISIBLE);
				}else {
					holder.countTxt.setVisibility(View.GONE);
				}
			}catch (Exception e){
				holder.countTxt.setVisibility(View.GONE);
			}
			holder.linearLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
						// Only when online is the position recorded and the group requested by id;
						// the position is the one captured when this row was bound.
						if(NetworkCheck.CheckNetwork(context)) {
							listClickedPosition =  position;
							GroupMethods.callGetGroupById(context, groups_bo.getGroupID(), true);
						}else {
							Utils.showNetworkOfFAlert(context);
						}
				}

			});
		}catch(Exception e){

		}
	}

	@Override
	public int getItemCount() {
		// Reads the shared static list, so the count follows whichever adapter set it last.
		return groupsBoList.size();
	}


	/**
	 * Caches the row views once per inflated row and applies fonts and black text colors that do
	 * not depend on the bound group. It reads the outer adapter's context, which is why it is an
	 * inner class rather than a static nested one.
	 */
	class GroupsMainHolder extends RecyclerView.ViewHolder {
		TextView text, descText, authorTxt, dateTxt,countTxt;
		ImageView icon,arrowicon;
		View linearLayout;

		public GroupsMainHolder(View itemView) {
			super(itemView);
			text=(TextView)itemView.findViewById(R.id.companyNameText);
			descText=(TextView)itemView.findViewById(R.id.descText);
			authorTxt=(TextView)itemView.findViewById(R.id.addressText);
			dateTxt=(TextView)itemView.findViewById(R.id.boothNoText);
			// Date and count are made visible here; binding may hide the count again.
			dateTxt.setVisibility(View.VISIBLE);
			countTxt=(TextView)itemView.findViewById(R.id.countText);
			countTxt.setVisibility(View.VISIBLE);
			icon=(ImageView)itemView.findViewById(R.id.logoView);
			arrowicon=(ImageView)itemView.findViewById(R.id.arrowicon);
			linearLayout = itemView.findViewById(R.id.listrow);

			text.setTypeface(StaticData.typeface_bold);
			authorTxt.setTypeface(StaticData.typeface_regular);
			authorTxt.setTextColor(ContextCompat.getColor(context, R.color.black));
			dateTxt.setTextColor(ContextCompat.getColor(context, R.color.black));
			countTxt.setTextColor(ContextCompat.getColor(context, R.color.black));
			dateTxt.setTypeface(StaticData.typeface_regular);
			countTxt.setTypeface(StaticData.typeface_regular);

		}

	}


	/**
	 * Builds the per-group action dialog from the group_detalis layout, reusing its views under
	 * other roles: reschedule serves as join, transfer as edit, reminder as delete and cancel as
	 * invite. Visibility of each action follows the group status, whether the user owns the group
	 * and the user's person status, and every handler dismisses the dialog before acting.
	 */
	void showOptionsDialog(final Groups_BO groups_bo){
		final MyDialog dialog = new MyDialog(context);
		dialog.setTitle(groups_bo.getGroupName());
		dialog.setContentView(R.layout.group_detalis);

		TextView accept=(TextView)dialog.findViewById(R.id.accept);
		accept.setText(StringsModel.getStrings().optString(StringsModel.accept));
		TextView decline=(TextView)dialog.findViewById(R.id.decline);
		decline.setText(StringsModel.getStrings().optString(StringsModel.decline));
		final TextView join=(TextView)dialog.findViewById(R.id.reschedule);
		join.setText(StringsModel.getStrings().optString(StringsModel.join));
		join.setCompoundDrawablesWithIntrinsicBounds(R.drawable.group_join,0, 0, 0);

		TextView edit=(TextView)dialog.findViewById(R.id.transfer);
		edit.setText(StringsModel.getStrings().optString(StringsModel.edit));
		edit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.group_edit,0, 0, 0);

		TextView delete=(TextView)dialog.findViewById(R.id.reminder);
		delete.setText(StringsModel.getStrings().optString(StringsModel.delete));
		delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle,0, 0, 0);

		TextView inviteTV = (TextView)dialog.findViewById(R.id.cancel);
		inviteTV.setText(StringsModel.getStrings().optString(StringsModel.invite_people));
		inviteTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.group_invitepeople,0, 0, 0);

		// The meeting history entry of the shared layout never applies to groups.
		dialog.findViewById(R.id.meeting_history).setVisibility(View.GONE);

		// For an approved group the owner gets edit, delete and invite; others get accept and
		// decline when invited, unjoin when already approved, nothing when pending or declined,
		// and join otherwise. The status match here is exact and case-sensitive.
		if(groups_bo.getStatus().equals("Approved")) {  //APPROVED
			if(UservaluesModel.getLoginUserValues().getUserId().equals(groups_bo.getOwnerID())){
				edit.setVisibility(View.VISIBLE);
				delete.setVisibility(View.VISIBLE);
				join.setVisibility(View.GONE);

				// This runs only when the status equals "Approved" exactly, so the trimmed,
				// case-ignoring test also passes and invite shows.
				if(groups_bo.getStatus().trim().equalsIgnoreCase("Approved")){
					inviteTV.setVisibility(View.VISIBLE);
				}else{
					inviteTV.setVisibility(View.GONE);
				}
				accept.setVisibility(View.GONE);
				decline.setVisibility(View.GONE);
			}else{
				edit.setVisibility(View.GONE);
				delete.setVisibility(View.GONE);
				inviteTV.setVisibility(View.GONE);
				// An invited person answers the invitation with accept or decline rather than
				// joining.
				if(groups_bo.getPersonStatus().trim().equalsIgnoreCase("Invited")){
					accept.setVisibility(View.VISIBLE);
					decline.setVisibility(View.VISIBLE);
					join.setVisibility(View.GONE);
				}else if((!groups_bo.getPersonStatus().trim().equalsIgnoreCase("") && !groups_bo.getPersonStatus().trim().equalsIgnoreCase("Declined")) ||
						groups_bo.getGroupType().trim().equalsIgnoreCase("Private")){
					// Reached when the person status is non-empty and not Declined, or when the
					// group is Private; e.g. a status of "Approved" turns the join entry into
					// unjoin.
					if(groups_bo.getPersonStatus().trim().equalsIgnoreCase("Approved")){
						join.setText(StringsModel.getStrings().optString(StringsModel.unjoin));
						// The icon moves to the top position here, and the unjoin label itself is
						// what joinClicked later compares to send the unjoin request.
						join.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.group_unjoin, 0, 0);
						join.setVisibility(View.VISIBLE);

						accept.setVisibility(View.GONE);
						decline.setVisibility(View.GONE);
					}else if(groups_bo.getPersonStatus().trim().equalsIgnoreCase("Pending")){
						join.setVisibility(View.GONE);

						accept.setVisibility(View.GONE);
						decline.setVisibility(View.GONE);
					}else if(groups_bo.getPersonStatus().trim().equalsIgnoreCase("Declined")){
						join.setVisibility(View.GONE);
						accept.setVisibility(View.GONE);
						decline.setVisibility(View.GONE);
					}
				}else{
					// An empty or Declined status on a non-private group offers join again,
					// resetting both text and icon in case the view showed unjoin.
					join.setText(StringsModel.getStrings().optString(StringsModel.join));
					join.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.group_join, 0, 0);
					join.setVisibility(View.VISIBLE);

					accept.setVisibility(View.GONE);
					decline.setVisibility(View.GONE);
				}
			}
		}else{
			// Groups that are not approved yet still let the owner edit or delete them, but offer
			// no membership or invite actions to anyone.
			if(UservaluesModel.getLoginUserValues().getUserId().equals(groups_bo.getOwnerID())){
				edit.setVisibility(View.VISIBLE);
				delete.setVisibility(View.VISIBLE);
			}else{
				edit.setVisibility(View.GONE);
				delete.setVisibility(View.GONE);
			}
			inviteTV.setVisibility(View.GONE);
			join.setVisibility(View.GONE);
			accept.setVisibility(View.GONE);
			decline.setVisibility(View.GONE);
		}


		accept.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// Accepting sets the user's own membership to Approved with an empty action.
				if(NetworkCheck.CheckNetwork(context)) {
					callJoinOrAcceptGroup((Activity) context, groups_bo, UservaluesModel.getLoginUserValues().getUserId(), "", "Approved", "", 0);
				}else {
					Utils.showNetworkOfFAlert(context);
				}
			}
		});
		decline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				if(NetworkCheck.CheckNetwork(context)) {
					// Declining sends the same request with status Declined.
					callJoinOrAcceptGroup((Activity) context, groups_bo, UservaluesModel.getLoginUserValues().getUserId(), "", "Declined", "", 0);
				}else {
					Utils.showNetworkOfFAlert(context);
				}
			}
		});

		edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The edit form is opened with the adapter context cast to Activity, which its
				// dialog and result handling require.
				showManageGroupDialog(groups_bo,(Activity) context);
			}
		});

		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Ownership is checked again on tap; anyChangeOccurs is set before the request
				// whatever its outcome.
				if(UservaluesModel.getLoginUserValues().getUserId().equals(groups_bo.getOwnerID())){
					GroupsMain.anyChangeOccurs = true;
					callDeleteGroupById((Activity) context, groups_bo);
				}else{
					Utils.showToast(context,
							StringsModel.getStrings().optString(StringsModel.alert_cannot_delete_group));
				}
			}
		});

		inviteTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The invite screen reads the group through static fields on
				// InvitePeopleForGroupsFragment, so these are set before it starts.
				dialog.dismiss();
				InvitePeopleForGroupsFragment.isDetails = false;
				InvitePeopleForGroupsFragment.groupId = groups_bo.getGroupID();

				// Without a dialogContainer in the current layout a separate activity hosts the
				// invite screen; otherwise the fragment is added to that container and put on the
				// back stack under one tag, so Back removes it.
				if (((Activity) context).findViewById(R.id.dialogContainer) == null) {
					Intent intent = new Intent(context.getApplicationContext(), InvitePeopleForGroupsFragmentDialog.class);
					context.startActivity(intent);
				} else {
					InvitePeopleForGroupsFragment inviteFrag = InvitePeopleForGroupsFragment.newInstance(groups_bo.getGroupID());
					FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fm.beginTransaction();
					fragmentTransaction.add(R.id.dialogContainer, inviteFrag, "InvitePeopleForGroupsTAG");
					fragmentTransaction.addToBackStack("InvitePeopleForGroupsTAG");
					fragmentTransaction.commit();
				}
			}
		});

		join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				// The current label, set above to join or unjoin, is passed so joinClicked can
				// tell which request to send.
				joinClicked(groups_bo, join.getText().toString(), (Activity) GroupsMainListAdapter.this.context);
			}
		});
		dialog.show();
	}

	/**
	 * Chooses the request from the label, compared case-insensitively with the localized unjoin
	 * string: unjoin sends action "un join" with an empty status; any other label sends "join"
	 * with Approved when the group auto-joins and Pending otherwise, e.g. a request-to-join group
	 * sends join with Pending.
	 */
	void joinClicked(final Groups_BO groups_bo, String joinText, final Activity activity){
		if(NetworkCheck.CheckNetwork(activity)) {
			if(joinText.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.unjoin))) { //for UnJoin
				callJoinOrAcceptGroup(activity, groups_bo, UservaluesModel.getLoginUserValues().getUserId(), "un join", "","", 0);
			}else { // For Join
				if(groups_bo.isAutoJoin()){
					callJoinOrAcceptGroup(activity, groups_bo, UservaluesModel.getLoginUserValues().getUserId(), "join", "Approved", "",0);
				}else {
					callJoinOrAcceptGroup(activity, groups_bo, UservaluesModel.getLoginUserValues().getUserId(), "join", "Pending", "",0);
				}
			}
		}else {
			Utils.showNetworkOfFAlert(activity);
		}
	}

	/**
	 * Posts the group id to Group/DeleteGroupById behind a progress bar that each callback branch
	 * hides. On success it resets the clicked position and GroupsMain's paging to first 0 and last
	 * 15, then starts GroupsMain again; a null result only hides the progress bar.
	 */
	private void callDeleteGroupById(final Activity activity, Groups_BO groups_bo) {
		try {
			Utils.showProgessBar(activity, true);
			JSONObject inputJsonObject = new JSONObject();
			inputJsonObject.put("GroupId", groups_bo.getGroupID());
			RESTServiceCall.callPostMethod(activity, "Group/DeleteGroupById", inputJsonObject, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject result) {
					if(error!=null){
						Utils.showProgessBar(activity, false);
						Utils.showAlertDialog(activity, error);
					}else{
						Utils.showProgessBar(activity, false);

						if(result!=null){
							JSONObject resultData = result.optJSONObject("ResultData");
							if(resultData!=null){
								// Success is matched as a substring of the lowercased message, so
								// e.g. "Group Deleted Successfully" counts; any other message
								// shows in an alert.
								if(resultData.optString("ResultMessage").toLowerCase().contains("success")){
									Utils.showToast(activity, resultData.optString("DisplayMessage"));
									listClickedPosition = 0;
									GroupsMain.firstindex=0;
									GroupsMain.lastindex=15;
									activity.startActivity(new Intent(activity, GroupsMain.class));
								}else{
									Utils.showAlertDialog(activity, resultData.optString("DisplayMessage"));
								}
							}else{
								// A response without ResultData shows the generic delete error as
								// a toast.
								Utils.showToast(activity, StringsModel.getStrings().optString(StringsModel.alert_grp_delete_error));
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
	 * Opens a full-screen edit form prefilled from the group, clears imageBytes, starts the
	 * privacy list load and the logo download, and submits through callAddEditGroup. Setup runs
	 * inside a try whose catch only prints the trace, so a failure before show leaves no dialog on
	 * screen.
	 */
	void showManageGroupDialog(final Groups_BO groups_bo,final Activity activity){
		try{
			final 	Dialog dialog = new Dialog(activity,R.style.full_screen_dialog);
			dialog.setContentView(R.layout.creategroup);

			TextView jujamatitle = (TextView)dialog.findViewById(R.id.jujamatitle);
			jujamatitle.setText(StringsModel.getStrings().optString(StringsModel.update_grp));
			TextView grouptxtview = (TextView)dialog.findViewById(R.id.grouptxtview);
			grouptxtview.setText(StringsModel.getStrings().optString(StringsModel.group_name_mandatory));
			TextView descriptiontxtview = (TextView)dialog.findViewById(R.id.descriptiontxtview);
			descriptiontxtview.setText(StringsModel.getStrings().optString(StringsModel.desc_star));
			TextView logotxtview = (TextView)dialog.findViewById(R.id.logotxtview);
			logotxtview.setText(StringsModel.getStrings().optString(StringsModel.logo));

			TextView accessTV = (TextView)dialog.findViewById(R.id.access);
			accessTV.setText(StringsModel.getStrings().optString(StringsModel.access));
			TextView privacytxtview = (TextView)dialog.findViewById(R.id.privacytxtview);
			privacytxtview.setText(StringsModel.getStrings().optString(StringsModel.privacy));

			final EditText groupname = (EditText)dialog.findViewById(R.id.groupname);
			if(!Utils.checkNUll(groups_bo.getGroupName())){
				groupname.setText(groups_bo.getGroupName().toString());
			}
			final EditText description = (EditText)dialog.findViewById(R.id.description);
			description.setText(groups_bo.getDescription());
			uploadPhoto = (Button)dialog.findViewById(R.id.uploadphoto);
			final Button create=(Button)dialog.findViewById(R.id.create);
			final Button cancel=(Button)dialog.findViewById(R.id.cancel);
			create.setText(StringsModel.getStrings().optString(StringsModel.update_btn));
			create.setTypeface(StaticData.typeface_bold);
			cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));

			photo=(ImageView)dialog.findViewById(R.id.photourl);
			// Cleared on every open, so only bytes set after this point are sent on submit.
			imageBytes = null;
			final RadioGroup privacyGroup = (RadioGroup)dialog.findViewById(R.id.privacygroup);
			final RadioButton autojoin = (RadioButton)dialog.findViewById(R.id.autojoin);
			// The localized note may contain escaped angle brackets; they are turned back into <
			// and > before the HTML conversion so its tags render.
			autojoin.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.note_group_autojoin).replaceAll("&lt;", "<")
					.replaceAll("&gt;", ">")));

			final RadioButton requestToJoin = (RadioButton)dialog.findViewById(R.id.requestjoin);
			requestToJoin.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.note_group_requesttojoin).replaceAll("&lt;", "<")
					.replaceAll("&gt;", ">")));
			// Exactly one of the two join-mode buttons starts checked, matching the group's
			// auto-join flag.
			if(groups_bo.isAutoJoin()){
				autojoin.setChecked(true);
			}else {
				requestToJoin.setChecked(true);
			}


			// Privacy buttons arrive later from the asynchronous callback, so until it returns the
			// privacy group is empty and its checked id is -1. The autojoin text size is passed so
			// the added buttons match it, and the call uses the adapter context cast to Activity.
			if(NetworkCheck.CheckNetwork(activity)) {
				callGetAllPrivacy((Activity) context, groups_bo, privacyGroup, autojoin.getTextSize());
			}else{
				Utils.showNetworkOfFAlert(activity);
			}

				// With a logo, imgurl keeps it and its bitmap is fetched asynchronously into the
				// static photo view, falling back to the placeholder on a null bitmap; without
				// one, imgurl becomes empty and the placeholder shows at once.
				if(groups_bo.getLogo()!=null && groups_bo.getLogo().trim().length()>0){
					imgurl = groups_bo.getLogo();
					new GetImageBitmapFromURL(imgurl, null,new BitmapAsyncDoneListener() {
						@Override
						public void onComplete(Bitmap bitmap) {
					
							if (bitmap != null) {
								if (bitmap != null) {
									try {
									
										photo.setImageBitmap(bitmap);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}else{
								photo.setImageResource(R.drawable.no_groups);
							}
						}
					}).execute();
				}else{
					imgurl = "";
					photo.setImageResource(R.drawable.no_groups);
				}

			// The upload button label reflects whether a logo url is present, reading as updated
			// photo when one is.
			if(!Utils.checkNUll(imgurl)){
				if(imgurl.trim().length()>0){
					uploadPhoto.setText(StringsModel.getValue(StringsModel.updated_photo));
				}
			}else{
				uploadPhoto.setText(StringsModel.getValue(StringsModel.upload_logo));
			}
			//this is for scrollable des text view tap
			description.setOnTouchListener(new View.OnTouchListener() {

				// While the finger is down the parent may not intercept the gesture, so the
				// description can scroll inside the form; ACTION_UP hands control back. Returning
				// false lets the EditText still handle the touch itself.
				public boolean onTouch(View v, MotionEvent event) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
						v.getParent().requestDisallowInterceptTouchEvent(false);
					}
					return false;
				}
			});

			uploadPhoto.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The upload screen is told the image is for a group and started with request
					// code 2, so its result is delivered to the activity's onActivityResult, not
					// to this dialog.
					ImageUploadActivity.comingFrom = "Group";
					activity.startActivityForResult(new Intent(activity,
							ImageUploadActivity.class),2);
				}
			});
				

			dialog.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Closing hides the keyboard through the description's window token before
					// dismissing, so it does not stay open over the list.
					InputMethodManager	inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(description.getWindowToken(), 0);
					dialog.dismiss();
				}
			});

			final ImageView backButton = (ImageView)dialog.findViewById(R.id.backButton_dialog);
			// The back button is hidden but still wired the same way as close and cancel.
			backButton.setVisibility(View.GONE);

			backButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					InputMethodManager		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(description.getWindowToken(), 0);
					dialog.dismiss();
				}
			});

			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(description.getWindowToken(), 0);
					dialog.dismiss();
				}
			});

			create.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Submitting needs both a trimmed name and description that are non-empty;
					// otherwise a toast asks for the mandatory fields and the form stays open.
					if(NetworkCheck.CheckNetwork(activity)) {
						if (groupname.getEditableText().toString().trim().length() > 0
								&& description.getEditableText().toString().trim().length() > 0) {
							InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
							inputManager.hideSoftInputFromWindow(description.getWindowToken(), 0);
							GroupsMain.anyChangeOccurs = true;

							// The form is dismissed before the request is sent, so a failed save
							// does not bring it back.
							dialog.dismiss();

							String status = "";
							// Boolean.valueOf gives true only for "true" in any letter case, so a
							// moderated user's edit is Pending and any other flag value gives
							// Approved.
							if(Boolean.valueOf(UservaluesModel.getLoginUserValues().getIsModeratedGroup().trim())){
								status = "Pending";
							}else{
								status = "Approved";
							}
							// The checked radio id is the privacy id itself, because
							// callGetAllPrivacy sets each button id to its PKGroupPrivacyId; it is
							// -1 when nothing is checked.
							callAddEditGroup((Activity) context, groups_bo, groupname.getEditableText().toString().trim(),
									description.getEditableText().toString().trim(), autojoin.isChecked(), privacyGroup.getCheckedRadioButtonId()
									,status);
						} else {
							Utils.showToast(activity,
									StringsModel.getStrings().optString(StringsModel.alert_fill_all_mondatory_fileds));
						}
					}else {
						Utils.showNetworkOfFAlert(activity);
					}
				}
			});


			// The copied window attributes are forced to full width and height and applied only
			// after show.
			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
			layoutParams.copyFrom(dialog.getWindow().getAttributes());
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

			CustomFont cf = new CustomFont();
			// Applies the app's font override to every view under the dialog's content root.
			cf.overrideFonts(dialog.findViewById(android.R.id.content));

			dialog.show();
			dialog.getWindow().setAttributes(layoutParams);

			autojoin.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping either join mode only hides the keyboard; the checked state is read
					// at submit.
					InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(description.getWindowToken(), 0);
				}
			});
			requestToJoin.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(description.getWindowToken(), 0);
				}
			});
			}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void callGetAllPrivacy(final Activity activity,final Groups_BO groups_bo, final RadioGroup privacyGroup, final float txt_size){

			// GETs Group/GetAllPrivacy and builds one radio button per entry of
			// ResultData.Data.PrivacySettings. Entries that are not objects are skipped, and a
			// missing PKGroupPrivacyId becomes 0 through optInt.
			RESTServiceCall.callGETMethod(activity, "Group/GetAllPrivacy", null, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject result) {
					// A null or empty error means the result is processed; no progress bar is
					// shown for this call.
					if (error != null && error.length()>0) {
						Utils.showAlertDialog(activity, error);
					}else {
						List<Integer> pKGroupPrivacyId = new ArrayList<Integer>();
						List<String> description = new ArrayList<String>();
						try {
							pKGroupPrivacyId.clear();
							description.clear();
							
							if (result != null
									&& result.optJSONObject("ResultData") != null
									&& result.optJSONObject("ResultData").optJSONObject("Data") != null) {
								JSONArray privacySettings = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PrivacySettings");
								if (privacySettings != null){
									for (int i = 0; i < privacySettings.length(); i++) {
										if(privacySettings.optJSONObject(i)!=null){
											pKGroupPrivacyId.add(privacySettings.optJSONObject(i).optInt("PKGroupPrivacyId"));
											description.add(privacySettings.optJSONObject(i).optString("Description"));
										}
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Fewer than two entries adds no buttons and shows the no-data toast, e.g.
						// a single entry gives a toast and an empty choice.
						if(pKGroupPrivacyId.size() > 1){
							for(int i=0;i<pKGroupPrivacyId.size();i++) {
								RadioButton mButton = new RadioButton(activity);
								// The privacy id becomes the view id so the RadioGroup's checked
								// id is the value to submit.
								mButton.setId(Integer.parseInt(pKGroupPrivacyId.get(i).toString().trim()));  //for get checked value
								// The three known English descriptions are replaced by localized
								// name and help strings; any other description is shown as its
								// trimmed text.
								if(description.get(i).equalsIgnoreCase("Open (Anyone can see the group, who's in it, and what members post.)")) {
									mButton.setText(StringsModel.getStrings().optString(StringsModel.group_privacy_open) + " (" +
											StringsModel.getStrings().optString(StringsModel.group_privacy_open_help) + ")");
								}else if(description.get(i).equalsIgnoreCase("Closed (Anyone can see the group and who's in it. Only members see posts.)")) {
									mButton.setText(StringsModel.getStrings().optString(StringsModel.group_privacy_closed) + " (" +
											StringsModel.getStrings().optString(StringsModel.group_privacy_closed_help) + ")");
								}else if(description.get(i).equalsIgnoreCase("Private (Only members see the group, who's in it, and what members post.)")) {
									mButton.setText(StringsModel.getStrings().optString(StringsModel.group_privacy_private) + " (" +
											StringsModel.getStrings().optString(StringsModel.group_privacy_private_help) + ")");
								}else {
									mButton.setText(description.get(i).toString().trim());
								}
								// getTextSize returns pixels, so the size is applied in pixel
								// units to match the autojoin button exactly.
								mButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_size);
								mButton.setTextColor(activity.getResources().getColor(R.color.black));
								mButton.setGravity(Gravity.TOP);
								mButton.setButtonDrawable(R.drawable.radio_button_small);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								params.setMargins(0, activity.getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);
								mButton.setLayoutParams(params);

								// Set Checked Radio
								if(Integer.valueOf(groups_bo.getGroupPrivacyId())==Integer.parseInt(pKGroupPrivacyId.get(i).toString().trim())){
									// The group's stored privacy id is compared numerically with
									// the entry id, e.g. "2" matches 2. The button is checked
									// before addView, and RadioGroup takes a child that is already
									// checked as its checked one when it is added.
									mButton.setChecked(true);
								}

								mButton.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										// A null current focus would throw here; the empty catch
										// just skips hiding the keyboard in that case.
										try {
											InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);						   
											if (imm.isAcceptingText()) {
												imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
											}
										} catch (Exception e) {
									
										}

									}
								});

								// Buttons are appended after the views already in the group, in
								// the order the server lists them.
								privacyGroup.addView(mButton);
							}
						}else {
							Utils.showToast(activity, StringsModel.getStrings().optString(StringsModel.no_data_found));
						}
					}

				}
			});
	}


	/**
	 * Posts the edited group to Group/AddEditGroup with conference and user ids, group id, name,
	 * description, auto-join flag, privacy id, status and current logo url, labeling any image
	 * PNG. A ResultValue of -1 shows the server message in an alert, a value above 1 shows it as a
	 * toast and refetches the group by id when online, and 0 or 1, including a missing value read
	 * as 0 by optInt, shows the generic error.
	 */
	private void callAddEditGroup(final Activity activity,final Groups_BO groups_bo, String group,
								  String discription, boolean isAutoJoin, int privacyId, String status){
		try{
			Utils.showProgessBar(activity,true);
			JSONObject inputJson = new JSONObject();
			inputJson.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			inputJson.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
			inputJson.put("GroupId", groups_bo.getGroupID());
			inputJson.put("fileExtension", "PNG");
			// NO_WRAP keeps the Base64 text on one line inside the JSON string; with no new image
			// an empty string is sent.
			inputJson.put("data", imageBytes != null ? Base64.encodeToString(imageBytes, Base64.NO_WRAP) : "");
			inputJson.put("GroupName", group);
			inputJson.put("Description", discription);
			inputJson.put("IsAutoJoin", isAutoJoin);
			inputJson.put("GroupPrivacyId", privacyId);
			inputJson.put("Status", status);
			inputJson.put("logo", imgurl);

			RESTServiceCall.callPostMethod(activity, "Group/AddEditGroup", inputJson, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject result) {
					if(error!=null){
						Utils.showProgessBar(activity, false);
						Utils.showAlertDialog(activity, error);
					}else {
						// The progress bar is hidden before the result is checked, so a null
						// result leaves no spinner and shows nothing.
						Utils.showProgessBar(activity, false);
						if (result != null) {
							JSONObject resultData = result.optJSONObject("ResultData");
							if (resultData != null) {
								int resultValue = resultData.optInt("ResultValue");
								if(resultValue==-1) {
									Utils.showAlertDialog(activity, resultData.optString("DisplayMessage"));
								}else if(resultValue>1) {
									Utils.showToast(activity, resultData.optString("DisplayMessage"));
									if(NetworkCheck.CheckNetwork(activity)) {
										GroupMethods.callGetGroupById(activity, groups_bo.getGroupID(), false);
									}else {
										Utils.showNetworkOfFAlert(activity);
									}
								}else {
									Utils.showAlertDialog(activity, StringsModel.getStrings().optString(StringsModel.alert_grp_created_error));
								}
							} 
						}
					}
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	//Join or accept the selected group.
	private void callJoinOrAcceptGroup(final Activity activity,final Groups_BO groups_bo, String personId, String action,
									   String status, final String messageTXT, final int comingFrom){
		// Sends one membership change for personId, chosen by action and status together: accept
		// sends an empty action with Approved, decline an empty action with Declined, join with
		// Approved or Pending, and un join with an empty status. anyChangeOccurs is set before the
		// request, so GroupsMain is flagged even if the call fails.
		try {
			GroupsMain.anyChangeOccurs = true;
			Utils.showProgessBar(activity, true);
			JSONObject inputJson = new JSONObject();
			inputJson.put("GroupId", groups_bo.getGroupID());
			inputJson.put("PersonID", personId);
			inputJson.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			inputJson.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
			inputJson.put("action", action);
			inputJson.put("Status", status);

			RESTServiceCall.callPostMethod(activity, "Group/JoinOrAcceptGroup", inputJson, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject result) {
					if(error!=null){
						Utils.showProgessBar(activity, false);
						Utils.showAlertDialog(activity, error);
					}else{
						Utils.showProgessBar(activity, false);
						if(result != null) {
							JSONObject resultData = result.optJSONObject("ResultData");
							if(resultData !=null){
								// Success is a ResultMessage containing success in any letter
								// case; the group is then refetched by id when online so its new
								// membership state shows.
								if(resultData.optString("ResultMessage").toLowerCase().contains("success")){
									Utils.showToast(activity, resultData.optString("DisplayMessage"));
									if(NetworkCheck.CheckNetwork(activity)) {
										GroupMethods.callGetGroupById(activity, groups_bo.getGroupID(), false);
									}else {
										Utils.showNetworkOfFAlert(activity);
									}
								}else{
									Utils.showAlertDialog(activity, resultData.optString("DisplayMessage"));
								}
							} else {
								// A response without ResultData shows the retrieval error as a
								// toast rather than an alert.
								Utils.showToast(activity, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
							}
						}

					}
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
