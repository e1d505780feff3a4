/*
 * Shows the conference's committees as a paged, searchable list. onCreate builds the views and
 * starts the first request. loadCommittees fetches one index window from the REST endpoint,
 * appends the parsed rows to mCommittes and refreshes the adapter, which reads that same list.
 * Searching or clearing the search resets the window and reloads, and scrolling to the end moves
 * the window forward by 15 while the server's total says more rows exist. The scrollList flag
 * stays false for the length of each request, so only one page load runs at a time.
 */
package com.alrira;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.alrira.bo.Committe_BO;
import com.alrira.dialog.CommitteeDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommittesActivity extends BaseActivity {
	private Viewadapter viewadapter;
	/**
	 * Backing list shared by the request callback and the adapter. Pages are appended to it, and
	 * it is emptied only when a load starts from the reset window 1..15.
	 */
	private ArrayList<Committe_BO> mCommittes=new ArrayList<Committe_BO>();
	private MyLinearlayManager linearLayoutManager;
	/**
	 * Inclusive index window sent to the server. The first load uses 0..15, and later pages move
	 * in steps of 15, such as 16..30 and then 31..45.
	 */
	private int firstindex=0,lastindex=15;
	/**
	 * Set false while a request runs and back to true when it ends, so the scroll listener cannot
	 * start a second page load.
	 */
	private boolean scrollList=false;
	private String advSearchKeyword="";
	/**
	 * Total row count reported by the server. It is read from the TotalCount field of each
	 * returned row, so the last row parsed wins.
	 */
	private int totalCount=0;
	TextView nodataTextView;
	EditText adv;
	ImageView searchClose;
	LinearLayout searchLayout,nodataLayout,loadingLayout;
	RecyclerView recyclerView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The drawer helper inflates the list layout, so the findViewById calls below depend
			// on this running first.
			new MenudrawerSupport().intializeMenudrawer(this, R.layout.recyclerview_layout);
			recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
			searchLayout = (LinearLayout) findViewById(R.id.searchlayout);
			nodataLayout=(LinearLayout) findViewById(R.id.nodataLayout);
			adv = (EditText) findViewById(R.id.searchkeyword);
			searchClose = (ImageView) findViewById(R.id.searchclose);
			nodataTextView = (TextView)findViewById(R.id.nodataTextView);
			loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout__);
			new TrackDetails(this, "Committees");
			// A configured tab name takes priority. Otherwise the localized string is used, with
			// the literal title as the fallback when that string is empty.
			String headerName=Utils.getTabDPNameById(94);
			if(headerName!=null){
				setTitle(headerName);
			}else {
				setTitle(StringsModel.getValue(StringsModel.committees).length() > 0 ? StringsModel.getValue(StringsModel.committees) : "Committees");
			}
			initViews();
			actionListeners();
			// The first load shows the blocking progress dialog, while page loads from scrolling
			// use the inline loading row instead.
			loadCommittees(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	void initViews(){
		linearLayoutManager = new MyLinearlayManager(this);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
		nodataTextView.setText(StringsModel.getValue(StringsModel.nodatafound));
		adv.setTypeface(StaticData.typeface_italic);
		adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		adv.setSingleLine(true);
		adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_keyword));
	}
	void loadCommittees(final boolean showDialog){
		if(NetworkCheck.CheckNetwork(CommittesActivity.this)){
			// Only a window reset by intiIndex clears the old rows, so a new search replaces the
			// results while scrolled pages add to them.
			if(firstindex==1&&lastindex==15){
				mCommittes.clear();
			}
			// No scheme or path is set, so the builder's string is just the query part, which is
			// appended to the endpoint path.
			Uri.Builder builder=new Uri.Builder();
			builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
			builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
			builder.appendQueryParameter("keyword", advSearchKeyword);
			builder.appendQueryParameter("committeeName", "");
			if(showDialog){
				Utils.showProgessBar(CommittesActivity.this,true);
			}else{
				loadingLayout.setVisibility(View.VISIBLE);
			}
			scrollList=false;
			RESTServiceCall.callGETMethod(CommittesActivity.this,"Committee/GetAllCommitteesByConferenceId"+builder.toString(), null, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject result) {
					try {
						if (error!=null) {
							if(error.trim().length()>0){
								MyAlertUtils.showInfoAlert(CommittesActivity.this, error,null);
							}
						} else {
							// Each level is read with opt methods, so a response missing
							// ResultData, Data or the list key adds nothing and ends in the
							// no-data view.
							if(result!=null&&result.optJSONObject("ResultData")!=null&&result.optJSONObject("ResultData").optJSONObject("Data")!=null){
								JSONArray characters = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Committees List");
								if(characters!=null&&characters.length()>0){
									Gson gson = new Gson();
									for (int i = 0; i < characters.length(); i++) {
										JSONObject c = characters.optJSONObject(i);
										if(c!=null){
											Committe_BO b=gson.fromJson(String.valueOf(c), Committe_BO.class);
											mCommittes.add(b);
											totalCount = characters.optJSONObject(i).optInt("TotalCount");
										}
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally{
						if(showDialog){
							Utils.showProgessBar(CommittesActivity.this,false);
						}else{
							loadingLayout.setVisibility(View.GONE);
						}
						if(mCommittes.size()>0){
							nodataLayout.setVisibility(View.GONE);
							if(viewadapter!=null){
								viewadapter.notifyDataSetChanged();
							}else{
								viewadapter=new Viewadapter();
								recyclerView.setAdapter(viewadapter);
							}
						}else{
							nodataLayout.setVisibility(View.VISIBLE);
						}
						scrollList=true;
					}
				}
			});
		}else{
			Utils.showNetworkOfFAlert(this);
		}
	}
	void actionListeners(){
		adv.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				hideSoftKey();
				// Handles the search action and the Enter-key cases. The trimmed text becomes the
				// keyword and the list reloads from the first window.
				if(actionId== EditorInfo.IME_ACTION_SEARCH||actionId== EditorInfo.IME_NULL||actionId== EditorInfo.IME_FLAG_NO_ENTER_ACTION){
					advSearchKeyword=adv.getText().toString().trim();
					intiIndex();
					loadCommittees(true);
					return true;
				}
				return false;
			}
		});
		adv.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear icon replaces the arrow drawable whenever the box holds non-blank
				// text.
				if(s.toString().trim().length()>0){
					showSearchClose();
				}else{
					hideSearchClose();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		searchClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftKey();
				hideSearchClose();
				adv.setText("");
				// Reads back the now-empty box so the keyword is cleared before the reload.
				advSearchKeyword=adv.getText().toString().trim();
				intiIndex();
				loadCommittees(true);


			}
		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Only downward scrolls can trigger paging.
				if(dy>0){
					int visibleItemCount = linearLayoutManager.getItemCount();
					// Load the next page once the end of the list is reached and more items remain on the server
					if(recyclerView.getAdapter() != null && linearLayoutManager.findFirstVisibleItemPosition() + linearLayoutManager.getChildCount()>=visibleItemCount && lastindex==visibleItemCount && totalCount>lastindex && scrollList){
						if(NetworkCheck.CheckNetwork(CommittesActivity.this)){
							// Example: the first page 0..15 fills the list with 15 items, which
							// equals lastindex, and TotalCount is 40. The next window is then
							// 16..30. A short page leaves the list size below lastindex, so paging
							// stops.
							firstindex=lastindex+1;
							lastindex=lastindex+15;
							loadCommittees(false);
						}else{
							Utils.showNetworkOfFAlert(CommittesActivity.this);
						}
					}
				}
			}

		});
	}
	/**
	 * Resets the window to 1..15, which loadCommittees treats as a fresh search that clears the
	 * list.
	 */
	void intiIndex(){
		firstindex=1;
		lastindex=15;
	}
	void hideSearchClose(){
		// Shows the arrow drawable at the right of the field while the clear icon is hidden.
		adv.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.arrow, 0);
		searchClose.setVisibility(View.GONE);
	}
	void showSearchClose(){
		adv.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0);
		searchClose.setVisibility(View.VISIBLE);
	}
	void hideSoftKey(){
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(adv.getWindowToken(), 0);
	}
	/**
	 * Binds each row from mCommittes by position. Tapping a row hands the item to the details
	 * screen through a static field and then starts that screen.
	 */
	public class Viewadapter extends RecyclerView.Adapter<Viewadapter.MyViewHolder> {
		public class MyViewHolder extends RecyclerView.ViewHolder {
			TextView title;
			ImageView icon;
			LinearLayout listrow;

			public MyViewHolder(View view) {
				super(view);
				icon = (ImageView) view.findViewById(R.id.listrow_icon);
				title = (TextView) view.findViewById(R.id.txt_row);
				listrow = (LinearLayout) view.findViewById(R.id.listrow);
				title.setTypeface(StaticData.typeface_bold);

			}
		}


		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(CommittesActivity.this).inflate(R.layout.committee_list_row, parent, false);
			return new MyViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(final MyViewHolder holder, final int position) {
			try {
				final Committe_BO committeBo=mCommittes.get(position);
				// Rows without a badge URL show the placeholder logo, and the image loader also
				// uses that logo as its fallback.
				if(committeBo.getBadge()!=null&&committeBo.getBadge().trim().length()>0){
					MyImageUtils.loadImage(CommittesActivity.this, committeBo.getBadge(), R.drawable.nologo2, holder.icon);
				}else{
					holder.icon.setImageResource(R.drawable.nologo2);
				}
				holder.title.setText(Utils.convertHTMLTEXT(committeBo.getCommitteName()));
				holder.listrow.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The details screen reads this static field, so it must be set before the
						// intent is started.
						CommitteeDetailsDialog.committeBo=committeBo;
						Intent intent=new Intent(CommittesActivity.this, CommitteeDetailsDialog.class);
						startActivity(intent);
					}
				});
			} catch (Exception e) {

			}
		}




		@Override
		public int getItemCount() {
			return mCommittes.size();
		}

	}
	@Override
	public void onBackPressed() {
		// Finishes only when the shared back-press helper returns true.
		if(Utils.onBackPressedFromFirstLevelScreens(CommittesActivity.this))
			finish();
	}
}
