/*
 * Lists the people the logged-in user follows in a RecyclerView, 15 at a time. onCreateView sets
 * up the list, loads the first page with a full progress dialog when online, and adds a scroll
 * listener that asks for the next range at the end of the list. getPeople builds a GET query with
 * the user's ids and the current startIndex/endIndex, parses the PeopleList rows into People_BO
 * objects added to peoples, and in its finally block hides the progress indicator, creates the
 * adapter on first use and hands it the list. On a failed response restorePreviousPage moves the
 * range back one page.
 */
package com.alrira.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.adapter.PeopleViewAdapter;
import com.alrira.bo.People_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.RefreshList;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PeopleIamFollowingFragment extends BaseFragment{
	private  RecyclerView recyclerView;
	private MyLinearlayManager linearLayoutManager;
	private PeopleViewAdapter peopleViewAdapter;
	
	/**
	 * Inclusive 1-based range sent as startIndex and endIndex.
	 */
	private int firstindex = 1,lastindex = 15;
	private boolean scrollList = false;
	/**
	 * Holds every page loaded so far; only a request for the first range clears it.
	 */
	private ArrayList<People_BO> peoples = new ArrayList<People_BO>();
	/**
	 * Read from "Totalcount" on the first row of each response; an empty page leaves the old
	 * value.
	 */
	private int totalCount;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recyclerview_layout, container, false);
		((TextView)view.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.not_yet_follow));
        view.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
        view.findViewById(R.id.footer_profiles).setVisibility(View.GONE);
        view.findViewById(R.id.searchlayout).setVisibility(View.GONE);
		
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		// use a linear layout manager
		linearLayoutManager = new MyLinearlayManager(getActivity());
		recyclerView.setHasFixedSize(true);
		recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
		recyclerView.setLayoutManager(linearLayoutManager);
		//Service call check network
		if(NetworkCheck.CheckNetwork(getActivity())){
			getPeople(true);
		}else{
			Utils.showNetworkOfFAlert(getActivity());
		}
		//Scroll pagination
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				//Pagination call for each 15
				int totalItemCount = linearLayoutManager.getItemCount();
				if(NetworkCheck.CheckNetwork(getActivity())){
					// Example: the first page gives 15 rows with lastindex 15; if Totalcount is 22
					// and the end is reached, the range becomes 16..30. After 7 more rows the item
					// count is 22, not 30, so no further request is made.
					if(view.getAdapter() != null && ((linearLayoutManager.findFirstVisibleItemPosition() + linearLayoutManager.getChildCount()) >= totalItemCount) && (totalItemCount == lastindex) && totalCount >lastindex && scrollList){
						firstindex =  lastindex + 1;
						lastindex = lastindex + 15;
						getPeople(false);
					}
				}else{
					// The network is checked on every scroll callback, so offline scrolling can
					// show this alert more than once.
					Utils.showNetworkOfFAlert(getActivity());
				}
			}
		});
		return view;
	}
	
	//Get the people the user is following
		private void getPeople(final boolean showDialog){
			// With no logged-in user no request is made and scrollList is left as it was.
			if(UservaluesModel.getLoginUserValues() != null){
				Uri.Builder builder = new Uri.Builder();
				builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
				builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
				builder.appendQueryParameter("currentUserParticipationId",UservaluesModel.getLoginUserValues().getPkParticipationId());
				builder.appendQueryParameter("personName", "");
				builder.appendQueryParameter("companyName", "");
				builder.appendQueryParameter("keyword", "");
				builder.appendQueryParameter("participationType", "All");
				builder.appendQueryParameter("updatesFrom", "");
				builder.appendQueryParameter("contextParam", "");
				builder.appendQueryParameter("tagId", "-1");
				builder.appendQueryParameter("companyId", "0");
				builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
				builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
				builder.appendQueryParameter("attendeesHaving", "follow");
				builder.appendQueryParameter("orderBy", "Lastname,Firstname");
				builder.appendQueryParameter("alphabet", "");
				builder.appendQueryParameter("subConference", "0");
				builder.appendQueryParameter("interests", "");
				builder.appendQueryParameter("profileInterests", "");
				builder.appendQueryParameter("Country", "");
				
				if(firstindex == 1 && lastindex == 15){//First page: clear previous results
					peoples.clear();
				}
				// Blocks paging in onScrolled until the finally block sets it again.
				scrollList = false;
				// The first load shows the full progress dialog; later pages show the load-more
				// indicator.
				if(showDialog){
					Utils.showProgessBar(getActivity(), true);
				}else{
					Utils.progressLoadMore(getActivity(), true);
				}

				// The builder holds only query parameters, so its string adds the query to the
				// endpoint path.
				RESTServiceCall.callGETMethod(getActivity(), "People/GetAllPeople_Mobile" + builder.toString(), null,new AsyncJsonDoneListener(){
					@Override
					public void resultJson(String error, JSONObject result) {
						try{
							// The list is made visible whether or not the call succeeded.
							recyclerView.setVisibility(View.VISIBLE);
							if(error != null){
								Utils.showAlertDialog(getActivity(), error);
								restorePreviousPage();
							}else{
								// If any level of ResultData, Data or PeopleList is missing,
								// peoples is left unchanged, but the finally block still runs.
								if(result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null && result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList") != null){
									JSONArray peopleListArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList");
									for(int i = 0; i < peopleListArray.length(); i++){
										JSONObject jsonObj = (JSONObject)peopleListArray.get(i);
										if(jsonObj != null){
											
											if(i == 0){
												totalCount = jsonObj.optInt("Totalcount");
											}
											
											People_BO people_BO = new People_BO();
											String city = jsonObj.optString("City");
											String state = jsonObj.optString("State");
											String country = jsonObj.optString("Country");
											people_BO.setMobileUser(jsonObj.optBoolean("IsMobileUser"));
											people_BO.setCanSendMeeting(jsonObj.optBoolean("CanSendMeeting"));
											people_BO.setCanSendMessage(jsonObj.optBoolean("CanSendMessage"));
											people_BO.setPersonId(jsonObj.optString("PKPersonId"));
											people_BO.setCompanyId(jsonObj.optString("FKCompanyId"));
											people_BO.setPhotoGuid(jsonObj.optString("PhotoGuid"));
											people_BO.setPhotoGUIDText(jsonObj.optString("PhotoGUIDText"));
											people_BO.setPersonName(jsonObj.optString("PersonName"));
											people_BO.setRating(jsonObj.optInt("Rating"));
											people_BO.setCompanyName(jsonObj.optString("CompanyName"));
											people_BO.setJobTitle(jsonObj.optString("JobTitle"));
											people_BO.setSentAlready(jsonObj.optString("SentAlready"));
											people_BO.setProfileInterests(jsonObj.optString("ProfileInterests"));
											people_BO.setEmail(jsonObj.optString("Email"));
											people_BO.setFirstName(jsonObj.optString("FirstName"));											
											// CellPhone is used when it is non-blank and not JSON
											// null, otherwise Phone; the isNull checks matter
											// because optString returns the text "null" for a JSON
											// null.
											if(jsonObj.optString("CellPhone").trim().length() > 0 && !jsonObj.isNull("CellPhone")){
												people_BO.setPhone(jsonObj.optString("CellPhone"));												
											}else{
												people_BO.setPhone(jsonObj.isNull("Phone") ? "": jsonObj.optString("Phone"));
											}
											
											// Example: city "Oslo", empty state, country "Norway"
											// gives "Oslo, ", then the trailing comma is dropped
											// to "Oslo", then "Oslo\nNorway".
											String address = "";
											if(city.trim().length() > 0){
												address = city+", ";
											}
											if(state.trim().length() > 0){
												address = address+ state;
											}
											if(address.trim().endsWith(",")){
												address = address.trim().substring(0, address.trim().length() - 1);
											}
											if(country.trim().length() > 0){
												if(address.trim().length() > 0){
													address = address + "\n" + country;
												}else{
													address = country;
												}
											}
											people_BO.setAddress(address.trim());
											peoples.add(people_BO);
											}
									}
								}
							}

						}catch(Exception e){
							// A parse failure also rolls the range back and tells the user that
							// retrieval failed.
							e.printStackTrace();
							restorePreviousPage();
							Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
						}finally{
							// Runs after success, error or parse failure, so the progress
							// indicator is always hidden and paging reopens.
							if(showDialog){
								Utils.showProgessBar(getActivity(), false);//Hiding progesss symbol
							}else{
								Utils.progressLoadMore(getActivity(), false);//Hiding progesss symbol
							}

							// The adapter is created on the first response with the fixed
							// "myaccount" argument; later responses reuse it.
							if(peopleViewAdapter == null){
								peopleViewAdapter = new PeopleViewAdapter((AppCompatActivity)getActivity(), "myaccount", "", null);
								recyclerView.setAdapter(peopleViewAdapter);
							}
							// The whole accumulated list is passed each time, not only the new
							// page.
							peopleViewAdapter.setArrayListValues(peoples);
							
							scrollList = true;
						}
					}
				});
			}
		}

    // Steps the range back to the last loaded page and drops any rows of the failed page,
    // so the next scroll requests that page again.
    private void restorePreviousPage(){
        // Example: if the page 16..30 fails, the range goes back to 1..15 and any rows past the
        // 15th are removed; a failed first page changes nothing.
        if(firstindex > 1){
            lastindex = firstindex - 1;
            firstindex = lastindex - 14;
            while(peoples.size() > lastindex){
                peoples.remove(peoples.size() - 1);
            }
        }
    }

    /**
     * Redraws the list from the adapter's current data when invoked, and does nothing before the
     * first response has created the adapter.
     */
    private RefreshList refreshList = new RefreshList() {
        @Override
        public void refreshView() {
            if(peopleViewAdapter != null){
                peopleViewAdapter.notifyDataSetChanged();
            }
        }
    };


}
