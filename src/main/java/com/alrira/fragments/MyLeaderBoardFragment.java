/*
 * Shows a paged leaderboard whose data source is picked by the "comingFrom" argument: combined
 * game, gamification or challenges. onCreateView sets up the header texts and either reuses rows
 * already held in mleaderboard_BOs or calls callLeaderBoardService. That method requests rows
 * firstindex..lastindex and names this fragment as listener. onComplete then stores the returned
 * list and total count, attaches or refreshes the adapter, and reopens paging. onScroll asks for
 * the next 15 rows once the last loaded row is visible, and scrollList keeps a second request from
 * starting while one is pending.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.NetworkCheck;
import com.alrira.StacksCardViewModel;
import com.alrira.StaticData;
import com.alrira.bo.Leaderboard_BO;
import com.alrira.endpoints.ChallengesMethods;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.listener.GamificationLeaderboardAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * Acts as both the list's scroll listener and the leaderboard callback, so pages come back
 * straight into this fragment.
 */
public class MyLeaderBoardFragment extends BaseFragment implements AbsListView.OnScrollListener, GamificationLeaderboardAsyncDoneListener {
	
	private ListView jleaderboard_list;
	private ArrayList<Leaderboard_BO> mleaderboard_BOs;
	/**
	 * Total row count reported with each page in onComplete; paging stops once lastindex is no
	 * longer below it.
	 */
	private int check_propertyCount;
	/**
	 * 1-based inclusive range of the page being asked for; each step moves it by 15, so 1..15
	 * becomes 16..30.
	 */
	private int firstindex = 1,lastindex = 15;
	/**
	 * Cleared when a request starts and set again in onComplete; onScroll only pages while it is
	 * true.
	 */
	private boolean scrollList = false;
	/**
	 * Read from the fragment arguments in onCreate, so each instance keeps its own source.
	 * It must be set before the view is created, because callLeaderBoardService reads it.
	 */
	private String comingFrom;
	/**
	 * Fixed challenge filters, sent as they stand and only when the source is "Challenges".
	 */
	private String advPersonName = "", advCompanyName = "", partici = "0";//Challenge params
	
	private LeaderBoardAdapter leaderBoardAdapter;
	private View nodataLayout;
	
	// Card layout
    StacksCardViewModel cardViewModel;


	/**
	 * Called on an existing instance, it returns a separate fragment whose source is kept under
	 * the "comingFrom" argument for onCreate to read back.
	 */
	public MyLeaderBoardFragment newInstance(String cmgFrom) {
		MyLeaderBoardFragment fragment = new MyLeaderBoardFragment();	
		Bundle args = new Bundle();
		args.putString("comingFrom", cmgFrom);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		if(getArguments() != null)
			comingFrom = getArguments().getString("comingFrom");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.inapp_leaderboard_lay, container, false);
		try{
			((TextView)v.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_data_found));

			TextView rank = (TextView)v.findViewById(R.id.rank);
			rank.setTypeface(StaticData.typeface_bold);
			rank.setText(StringsModel.getStrings().optString(StringsModel.rank));

			TextView attendee = (TextView)v.findViewById(R.id.attendee);
			attendee.setTypeface(StaticData.typeface_bold);
			attendee.setText(StringsModel.getStrings().optString(StringsModel.tab_attendees));

			TextView points = (TextView)v.findViewById(R.id.points);
			points.setTypeface(StaticData.typeface_bold);
			points.setText(StringsModel.getStrings().optString(StringsModel.Points_caps));		
			
			nodataLayout = v.findViewById(R.id.nodataLayout);
			jleaderboard_list = (ListView)v.findViewById(R.id.leaderboard_list);
			jleaderboard_list.setOnScrollListener(this);

			// When the view is rebuilt while rows are still held, they are shown again with no
			// network call; a new adapter is set because the freshly inflated ListView has none.
			if(mleaderboard_BOs != null && mleaderboard_BOs.size() > 0){
				if(leaderBoardAdapter != null && jleaderboard_list.getAdapter() != null){
					leaderBoardAdapter.notifyDataSetChanged();
				}else{
					leaderBoardAdapter = new LeaderBoardAdapter();
					jleaderboard_list.setAdapter(leaderBoardAdapter);
				}				
			}else{
				callLeaderBoardService();
			}

            // Card layout
            if (ConfPrefData.isDisplayCards(getActivity())) {
                // Card display is optional; cardViewModel stays null when it is off, and
                // onScrollStateChanged checks for that.
                cardViewModel = ViewModelProviders.of((AppCompatActivity) getActivity()).get(StacksCardViewModel.class);
            }
        }catch(Exception e){
			// Any setup error is only printed and the partly set up view is still returned.
			e.printStackTrace();
		}
		return v;
	}

	@Override
	public void onComplete(ArrayList<Leaderboard_BO> photoLeaderboard_BO, int toalCount) {
		mleaderboard_BOs = photoLeaderboard_BO;
		check_propertyCount = toalCount;

		if(mleaderboard_BOs != null && mleaderboard_BOs.size() > 0){
			// The adapter reads mleaderboard_BOs directly, so once it is attached a notify is
			// enough to show the new rows.
			if(leaderBoardAdapter != null && jleaderboard_list.getAdapter() != null){
				leaderBoardAdapter.notifyDataSetChanged();
			}else{
				leaderBoardAdapter = new LeaderBoardAdapter();
				jleaderboard_list.setAdapter(leaderBoardAdapter);
			}				
		}else{//No data found
			// An empty or null result shows the no-data layout; nothing here hides it again.
			nodataLayout.setVisibility(View.VISIBLE);
		}

		// Set even after an empty result; onScroll still needs check_propertyCount above lastindex
		// before it pages.
		scrollList = true;
	}

	void callLeaderBoardService(){
		// Offline, only a toast is shown, and the range and scrollList are left as they are.
		if(NetworkCheck.CheckNetwork(getActivity())){
			scrollList = false;
			// Gives the endpoint a non-null list to work with on the first request.
			if(mleaderboard_BOs == null)
				mleaderboard_BOs = new ArrayList<Leaderboard_BO>();

			// comingFrom must have been set from the arguments here; a value matching none of the
			// three sources sends no request, so scrollList stays false and paging stays off.
			if(comingFrom.equals("combinedGame")){
				GamificationMethods.callGetCombinedLeaderboard(getActivity(), firstindex, lastindex, mleaderboard_BOs, this);
			}else if(comingFrom.equals("Gamification")){
				GamificationMethods.callGetGamificationReport(getActivity(), firstindex, lastindex, mleaderboard_BOs, this);
			}else if(comingFrom.equals("Challenges")){
				ChallengesMethods.callGetLeaderBoardReport_Challenge(getActivity(), firstindex, lastindex, advPersonName, advCompanyName, partici, mleaderboard_BOs, this);
			}

		}else{
			Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
		}
	}

	/**
	 * Example: after the first page lastindex is 15; with 15 rows loaded, the last one visible, a
	 * total of 40 and scrollList true, the range becomes 16..30, then 31..45. With 40 rows loaded,
	 * totalItemCount no longer equals lastindex 45, so paging ends.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		//Scroll pagination
		if(view.getAdapter() != null && ((firstVisibleItem+visibleItemCount) >= totalItemCount) && (lastindex == totalItemCount) && Integer.valueOf(check_propertyCount)>lastindex && scrollList){
			if(NetworkCheck.CheckNetwork(getActivity())){
				// The range is moved before the call because callLeaderBoardService reads these
				// fields.
				firstindex =  lastindex + 1;
				lastindex = lastindex + 15;
				callLeaderBoardService();
			}else{
				Utils.showNetworkOfFAlert(getActivity());
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Card layout
        if (cardViewModel != null) {
            // Any change of scroll state sets isCloseCardLayout to true on the shared view model.
            cardViewModel.isCloseCardLayout.setValue(true);
        }
    }

	/**
	 * Binds rows straight from mleaderboard_BOs by position; getItem and getItemId return fixed
	 * placeholders and are not used for binding.
	 */
	class LeaderBoardAdapter extends BaseAdapter{

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		ViewHolder holder;

		@Override
		public int getCount() {
			return mleaderboard_BOs.size();
		}

		@Override
		public Object getItem(int position) {			
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				// A new row gets its views looked up and fonts set once, and the holder is stored
				// in the tag so recycled rows skip that work.
				convertView = inflater.inflate(R.layout.leaderboard_row, null);
				holder = new ViewHolder();

				holder.icon = (ImageView)convertView.findViewById(R.id.icon);
				holder.name = (TextView)convertView.findViewById(R.id.name);
				holder.jobTitle = (TextView)convertView.findViewById(R.id.jobtitle);
				holder.company = (TextView)convertView.findViewById(R.id.company);
				holder.points = (TextView)convertView.findViewById(R.id.points);
				holder.rank = (TextView)convertView.findViewById(R.id.rank);
				holder.nophotoLabel = (TextView)convertView.findViewById(R.id.nophoto_label);

				holder.name.setTypeface(StaticData.typeface_bold);
				holder.jobTitle.setTypeface(StaticData.typeface_italic);
				holder.company.setTypeface(StaticData.typeface_regular);
				holder.points.setTypeface(StaticData.typeface_regular);
				holder.rank.setTypeface(StaticData.typeface_bold);
				holder.nophotoLabel.setTypeface(StaticData.typeface_bold);

				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			try{
				// A non-blank photo id loads a circular image with the nophoto placeholder;
				// otherwise the placeholder is shown with a coloured text label.
				if(mleaderboard_BOs.get(position).getPhotoGUID().trim().length()>0){
					MyImageUtils.loadPeopleCircleImage(getActivity(), mleaderboard_BOs.get(position).getPhotoGUID(), R.drawable.nophoto, holder.icon);
					holder.nophotoLabel.setVisibility(View.GONE);
				}else{
					holder.icon.setImageResource(R.drawable.nophoto);
					holder.nophotoLabel.setVisibility(View.VISIBLE);
					holder.nophotoLabel.setText(mleaderboard_BOs.get(position).getPhotoguidText());
					Utils.setBackgroundColor(holder.nophotoLabel);
				}

				holder.name.setText(mleaderboard_BOs.get(position).getPersonName());
				// A null or blank job title hides its view, so a recycled row does not keep the
				// previous person's text.
				if(mleaderboard_BOs.get(position).getJobTitle()!= null && mleaderboard_BOs.get(position).getJobTitle().trim().length() > 0){
					holder.jobTitle.setText(mleaderboard_BOs.get(position).getJobTitle());
					holder.jobTitle.setVisibility(View.VISIBLE);
				}else{
					holder.jobTitle.setVisibility(View.GONE);
				}

				if(mleaderboard_BOs.get(position).getCompanyName()!= null && mleaderboard_BOs.get(position).getCompanyName().trim().length() > 0){
					holder.company.setText(mleaderboard_BOs.get(position).getCompanyName());
					holder.company.setVisibility(View.VISIBLE);
				}else{
					holder.company.setVisibility(View.GONE);
				}

				holder.points.setText(mleaderboard_BOs.get(position).getPoints());

				// Rank is shown with a leading "#", so rank 3 reads "#3".
				holder.rank.setText("#"+mleaderboard_BOs.get(position).getRank());

				// The listener is set on every bind so that a recycled row opens the person at its
				// current position.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(NetworkCheck.CheckNetwork(getActivity())){
							PeopleMethods.callPersonDetails(getActivity(), mleaderboard_BOs.get(position).getPersonid(), "0", 28, null);
						}else{
							Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
						}
					}
				});

			}catch(Exception e){
				// A bind error is only printed and the row is returned partly filled.
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder{
			ImageView icon;
			TextView name, jobTitle, company, points, rank, nophotoLabel;
		}
	}
}
