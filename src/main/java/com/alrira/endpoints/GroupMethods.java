/*
 * Fetches group filter options and the details of one group for the logged-in user. Filter options
 * come back to the listener as two parallel lists. Group details are parsed into a Groups_BO, and
 * then, depending on isOpen and cmgFrm, the method opens GroupDetails, adds a discussions fragment
 * to the current screen, or restarts GroupsMain after resetting its static paging fields. Data
 * passes to GroupDetails through its static fields, not intent extras.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.GroupDetails;
import com.alrira.GroupsMain;
import com.alrira.bo.Groups_BO;
import com.alrira.fragments.GroupDiscussionsFragment;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupMethods {
	
	
	/**
	 * A non-empty error string goes to onError. Otherwise onCompleted gets two lists where index i
	 * in both belongs to the same entry (Value and Name). Both lists are empty when ResultData or
	 * Data is missing. A parsing exception is printed and neither callback runs.
	 */
	public static void callGetFilterByOptions(Context context, final AsyncDoneListListner listner){
		RESTServiceCall.callGETMethod(context, "Group/GetFilterByOptions?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String result, JSONObject json) {
				if(result != null &&  result.length() > 0){
					listner.onError(result);
				}else{
					JSONObject jData = null;
						try {
							ArrayList<String> integerArrayList = new ArrayList<String>();
							ArrayList<String> arrayNameList = new ArrayList<String>();
							if (json != null && json.optJSONObject("ResultData")!=null) {
								jData = json.optJSONObject("ResultData");
								JSONArray jsonArray = jData.optJSONArray("Data");
								if (jsonArray != null) {
									JSONObject tempJobj = null;
									for (int i = 0; i < jsonArray.length(); i++) {
										tempJobj = (JSONObject) jsonArray.get(i);
										integerArrayList.add(tempJobj.optString("Value"));
										arrayNameList.add(tempJobj.optString("Name"));
									}
								}
							}
							listner.onCompleted(integerArrayList, arrayNameList);
						} catch (Exception e) {
							e.printStackTrace();
						}
				}
			}
		});
	}
	
	public static void callGetGroupById(final Context context, final String groupID, final boolean isOpen) {
		// An empty cmgFrm sends the not-open branch into the GroupsMain restart path.
		callGetGroupById(context, groupID, isOpen, "");
	}

	public static void callGetGroupById(final Context context, final String groupID, final boolean isOpen,
			final String cmgFrm) {
		RESTServiceCall.callGETMethod(context,
				"Group/GetGroupById?PersonID=" + UservaluesModel.getLoginUserValues().getUserId() + "&GroupID=" + groupID, null,
				new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String result, JSONObject json) {
						if (result != null && result.length() > 0) {
							Utils.showAlertDialog(context, result);
						} else {
							JSONObject jData = null;
							JSONArray jArray = null;
							Groups_BO groups_BO = null;
							try {
								if (json != null && json.optJSONObject("ResultData") != null) {
									jData = json.optJSONObject("ResultData");
									if (jData != null && jData.optJSONObject("Data") != null) {
										jData = jData.optJSONObject("Data");
										jArray = jData.optJSONArray("GroupDetails");
										if (jArray != null) {
											// Each entry replaces groups_BO, so only the last
											// object in GroupDetails is used. Note that jData is
											// reused for each level of the reply.
											for (int i = 0; i < jArray.length(); i++) {
												jData = jArray.optJSONObject(i);
												if (jData != null) {
													groups_BO = new Groups_BO();
													groups_BO.setGroupID(jData.optString("PKGroupId"));
													groups_BO.setLogo(jData.optString("Logo"));
													groups_BO.setGroupName(jData.optString("GroupName").trim());
													groups_BO.setDescription(jData.optString("Description").trim());
													groups_BO.setCreatedDate(jData.optString("CreatedDate"));
													groups_BO.setOwnerID(jData.optString("FKOwnerID"));
													groups_BO.setMemeberCount(jData.optString("MemberCount").trim());
													groups_BO.setAutoJoin(jData.optBoolean("IsAutoJoin"));
													groups_BO.setPersonStatus(jData.optString("PersonStatus").trim());
													groups_BO.setGroupType(jData.optString("GroupType").trim());
													groups_BO.setStatus(jData.optString("Status").trim());
													groups_BO.setOwnerName(jData.optString("OwnerName").trim());
													groups_BO.setMemeberCount(jData.optString("MemberCount").trim());
													groups_BO.setDiscussionsCount(jData.isNull("DiscussionsCount") ? 0 : jData
															.optInt("DiscussionsCount"));
													// A blank EditedBy is stored as "0";
													// FKGroupPrivacyId below follows the same rule.
													if (jData.optString("EditedBy").trim().length() == 0) {
														groups_BO.setEditedBy("0");
													} else {
														groups_BO.setEditedBy(jData.optString("EditedBy"));
													}
													if (jData.optString("FKGroupPrivacyId").trim().length() == 0) {
														groups_BO.setGroupPrivacyId("0");
													} else {
														groups_BO.setGroupPrivacyId(jData.optString("FKGroupPrivacyId").trim());
													}
													// DisplayCreatedDate is left unset when the reply
													// holds JSON null.
													if (!jData.isNull("DisplayCreatedDate")) {
														groups_BO.setDisplyCreatedDate(jData.optString("DisplayCreatedDate"));
													}

												}
											}
										}

									}
								}
								// When opening, the parsed group and cmgFrm are stored in
								// GroupDetails' static fields before it starts. A reply with no
								// group entry shows "No data found." instead.
								if (isOpen) {
									if (groups_BO != null) {
										GroupDetails.groups_BO = groups_BO;
										GroupDetails.cmgFrm = cmgFrm;
										context.startActivity(new Intent(context, GroupDetails.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
									} else {
										Utils.showAlertDialog(context, "No data found.");
									}
								} else {
									// For these two cmgFrm values (case-insensitive), nothing
									// happens if no group was parsed.
									if (cmgFrm.equalsIgnoreCase("MyActivity") || cmgFrm.equalsIgnoreCase("Notification comments")) {
										if (groups_BO != null) {
											GroupDetails.groups_BO = groups_BO;
											GroupDetails.cmgFrm = cmgFrm;
											// If the current layout has a dialogContainer, a
											// discussions fragment is added to it with a
											// back-stack entry so Back removes it. The context
											// must then be an AppCompatActivity. Otherwise
											// GroupDetails is started.
											if (((Activity)context).findViewById(R.id.dialogContainer) != null) {
												GroupDiscussionsFragment fragment = GroupDiscussionsFragment
														.newInstance(GroupDetails.groups_BO.getGroupID(), true);
												FragmentTransaction frgTransaction = ((AppCompatActivity) context)
														.getSupportFragmentManager().beginTransaction();
												frgTransaction.add(R.id.dialogContainer, fragment, "GroupDiscCommentsTAG");
												frgTransaction.addToBackStack("GroupDiscCommentsTAG");
												frgTransaction.commit();
											} else {
												context.startActivity(new Intent(context, GroupDetails.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
											}
										}
									} else {
										((Activity) context).finish();
										// For any other cmgFrm, the current activity is finished,
										// GroupsMain's static selection and its 0..15 page range
										// are reset, and its groups list is emptied. GroupsMain is
										// then relaunched without a transition animation.
										GroupsMain.selBtn = 0;
										GroupsMain.selTab = 0;
										GroupsMain.firstindex = 0;
										GroupsMain.lastindex = 15;
										GroupsMain.groups.clear();
										context.startActivity(new Intent(context, GroupsMain.class));
										((Activity) context).overridePendingTransition(0, 0);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

}
