/*
 * Shows a committee's name, badge and description, then fetches the committee's attendees from the
 * REST service and renders them as a member list that can be expanded or collapsed. onCreateView
 * binds the views, reads the committee from CommitteeDetailsDialog's static field, fills the
 * header, wires the toggle and starts the request, in that order, because initViews and
 * loadAttendees both dereference the committee. Parsed attendees accumulate in peopleBos. Both the
 * response callback and the see-more toggle pass peopleBos to Utils.bindMembers together with the
 * showMore flag. An exception anywhere in setup is printed and the inflated view is still
 * returned.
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

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Committe_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.CommitteeDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommitteedetailsFragment extends BaseFragment{
	TextView desc,readMore,aboutLabel,membersLabel,seeMoreMembers,title;
	LinearLayout aboutLayout,membersList,memberLayout;
	ImageView icon,arrow;
	private Committe_BO committeBo;
	/**
	 * Filter values sent with every attendee request. Nothing here changes them, so the role and
	 * participation type are always "0" and the name and company are always empty.
	 */
	private String advRoleId="0",advPartId="0",advPersonName="",advCompanyName="";
	private ArrayList<People_BO> peopleBos=new ArrayList<People_BO>();
	/**
	 * Passed to Utils.bindMembers on every bind. It starts true, and each tap on seeMoreMembers
	 * flips it before rebinding the same list.
	 */
	private boolean showMore=true;
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.committee_details, container,
				false);
		try {
			intializationOfViews(view);
			// Read from a static field, so the dialog must have set it before this fragment is
			// created. If it is null, initViews throws and the catch below leaves the view
			// unfilled.
			committeBo=CommitteeDetailsDialog.committeBo;
			initViews();
			actionListeners();
			loadAttendees();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
	private void intializationOfViews(View view){
		icon=(ImageView) view.findViewById(R.id.listrow_icon);
		title=(TextView) view.findViewById(R.id.txt_row);
		desc=(TextView) view.findViewById(R.id.desc);
		aboutLabel=(TextView) view.findViewById(R.id.about_label);
		readMore=(TextView) view.findViewById(R.id.read_more);
		aboutLayout=(LinearLayout) view.findViewById(R.id.about_layout);
		memberLayout=(LinearLayout) view.findViewById(R.id.memberLayout);
		membersList=(LinearLayout) view.findViewById(R.id.member_list);
		membersLabel=(TextView) view.findViewById(R.id.members_label);
		seeMoreMembers=(TextView) view.findViewById(R.id.see_more_members);
		arrow=(ImageView) view.findViewById(R.id.arrow);
	}
	void initViews(){
		arrow.setVisibility(View.GONE);
		title.setTypeface(StaticData.typeface_bold);
		title.setText(Utils.convertHTMLTEXT(committeBo.getCommitteName()));
		// The badge URL is used only when it is non-blank. Otherwise, and as the loader's
		// fallback, the nologo2 drawable is shown.
		if (committeBo.getBadge() != null&&committeBo.getBadge().trim().length()>0) {
			MyImageUtils.loadImage(
					getActivity(),
					committeBo.getBadge(),
					R.drawable.nologo2, icon);
		} else {
			icon.setImageResource(R.drawable.nologo2);
		}
		aboutLabel.setText("About this Committee");
		aboutLabel.setTypeface(StaticData.typeface_bold);
		// The whole About section is hidden for a null or blank description. When text is shown,
		// Utils decides whether the read-more link appears.
		if (committeBo.getDescription() != null&&committeBo.getDescription().trim().length()>0) {
			desc.setText(Utils.convertHTMLDescriptions(committeBo.getDescription().trim(), getActivity(),desc));
			aboutLayout.setVisibility(View.VISIBLE);
			Utils.checkAndDisplayReadMore(getActivity(),
					readMore, desc);
		}else{
			aboutLayout.setVisibility(View.GONE);
		}
		membersLabel.setText("Members");
		membersLabel.setTypeface(StaticData.typeface_bold);
		
		
	}
	void actionListeners(){
		seeMoreMembers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(showMore)
					showMore=false;
				else
					showMore=true;
				Utils.bindMembers(getActivity(), membersList, peopleBos,seeMoreMembers, showMore);
			}
		});
	}
	void loadAttendees(){
		// Without a network, only the offline alert is shown. No request is made and the member
		// layout keeps its inflated visibility.
		if (NetworkCheck.CheckNetwork(getActivity())) {
			Utils.showProgessBar(getActivity(), true);
			// Cleared first so that a repeated load does not append duplicate attendees.
			peopleBos.clear();
			Uri.Builder builder=new Uri.Builder();
			builder.appendQueryParameter("conferenceId", UservaluesModel
					.getLoginUserValues().getFkConferenceId());
			builder.appendQueryParameter("committeeId", committeBo.getId());
			builder.appendQueryParameter("roleId", advRoleId);
			builder.appendQueryParameter("participationtypeId", advPartId);
			builder.appendQueryParameter("personName", advPersonName);
			builder.appendQueryParameter("companyName", advCompanyName);
			builder.appendQueryParameter("startIndex", "0");
			builder.appendQueryParameter("endIndex", "0");
			// The builder has only query parameters, so its string starts with "?". For example,
			// conference "5" and committee "12" give
			// "Committee/GetAllAttendeesByCommitteeId?conferenceId=5&committeeId=12&roleId=0&participationtypeId=0&personName=&companyName=&startIndex=0&endIndex=0".
			RESTServiceCall.callGETMethod(getActivity(),
					"Committee/GetAllAttendeesByCommitteeId" + builder.toString(), null,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String error,
								JSONObject result) {
							try {
								if (error == null && result != null
										&& result.optJSONObject("ResultData") != null && result
										.optJSONObject("ResultData").optJSONObject("Data") != null) {
									
									
									JSONArray jsonArray=result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("CommitteeDetails");
									
									JSONArray peopleArray = result
											.optJSONObject("ResultData")
											.optJSONObject("Data")
											.optJSONArray("AttendeesList");
									if (peopleArray != null
											&& peopleArray.length() > 0) {
										for (int i = 0; i < peopleArray
												.length(); i++) {
											JSONObject obj = peopleArray
													.optJSONObject(i);
											if (obj != null) {
												People_BO people_BO = new People_BO();
												// optString yields "" for a missing key but the text
												// "null" for a JSON null. The fields below therefore
												// test isNull first to store "", while the id and
												// name here do not.
												people_BO.setPersonId(obj
														.optString("PersonId"));
												people_BO
														.setPersonName(obj
																.optString("Personname"));
												people_BO
														.setCompanyName(obj
																.isNull("Companyname") ? ""
																: obj.optString("Companyname"));
												people_BO
														.setJobTitle(obj
																.isNull("RoleName") ? ""
																: obj.optString("RoleName"));
												people_BO
														.setPhotoGuid(obj
																.isNull("PhotoGuid") ? ""
																		: obj.optString("PhotoGuid"));
												people_BO
														.setPhotoGUIDText(obj.isNull("PhotoGuidText")?"":obj.optString("PhotoGuidText"));
												peopleBos.add(people_BO);
											}
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}finally{
								// Runs after success, an error response or a parse exception. The
								// member section appears only if at least one attendee was parsed.
								Utils.showProgessBar(getActivity(), false);
								if(peopleBos.size()>0){
									memberLayout.setVisibility(View.VISIBLE);
									Utils.bindMembers(getActivity(), membersList, peopleBos, seeMoreMembers, showMore);
								}else{
									memberLayout.setVisibility(View.GONE);
								}
								
							}

						}
					});
		} else {
			Utils.showNetworkOfFAlert(getActivity());
		}
	}
}
