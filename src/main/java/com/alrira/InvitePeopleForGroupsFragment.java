/*
 * Lets the user pick people to invite into a group and then sends the invitations.
 * callGetAllPeopleForInvite fetches people in pages of 15 from Group/GetAllPeopleForInvite. The
 * request uses the typed name, the letter chosen in the side index and the advanced search values
 * held in advSrchSelValues. A fresh window (0 to 15) replaces the list, and later windows
 * requested from onScroll are appended to it. Each row's checkbox toggles an entry in the static
 * mSelected map, capped at the server's RestrictedCount. The send button posts the ticked ids
 * joined by "~" to Group/InvitePeople, and active advanced filters appear as removable chips in a
 * list header.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.chip.ChipGroup;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.GroupMemberBO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fragments.BaseFragment;
import com.alrira.listener.AdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnScrollListener itself so that the list's onScroll callback can request the next
 * page.
 */
public class InvitePeopleForGroupsFragment extends BaseFragment implements OnScrollListener {
	/**
	 * Static, so it is shared by every instance. When true, Cancel pops the back stack and a
	 * successful send opens GroupDetails. When false, both finish the activity instead, but only
	 * if it has a dialogContainer view.
	 */
	public static boolean isDetails = true;
	static String userId;
	static String companyId;
	static String conferenceId;
	/**
	 * Static and set by newInstance before the fragment is constructed. It is sent as GroupID with
	 * both the list request and the invite post, so a later newInstance call changes it for any
	 * instance still on screen.
	 */
	public static String groupId;
	/**
	 * Total number of matching people, read from the TotalRecords of the returned rows. onScroll
	 * only asks for another page while this exceeds lastindex.
	 */
	static int check_propertyCount;
	private AdvancedSearchDialog advDialog;
	/**
	 * Maps a person id to whether that person is ticked. It is static and outlives the view;
	 * onCreateView empties it through clearAll. Each fetched id is added as false only if absent,
	 * so ticks survive paging and new searches.
	 */
	static HashMap<String, Boolean> mSelected = new HashMap<String, Boolean>();
	private Viewadapter viewadapter;
	private ListView lv;
	/**
	 * Rows backing the adapter, in server order. A fresh first-page result clears it, and any
	 * other result appends to it.
	 */
	private ArrayList<GroupMemberBO> mPoeples = new ArrayList<GroupMemberBO>();
	private ImageView search_close;
	private EditText adv;
	private Button addToInviteList;
	int exception = 0;
	/**
	 * Paging window sent as startIndex and endIndex. Every reset sets it to 0 and 15, and the
	 * fetch callback uses exactly that pair to tell a fresh search (clear the list) from a
	 * load-more (append).
	 */
	private int firstindex = 0;
	private int lastindex = 15;
	/**
	 * Current side-index entry. Either "All" or the localized all label means no letter filter,
	 * and it is then sent as an empty alphabet parameter.
	 */
	private String advAlphabet = "All";
	private LinearLayout searchlayout;
	private AdvSrchSelValues_BO advSrchSelValues;
	/**
	 * List position to restore after each response rebuilds the adapter. Paging sets it to two
	 * rows before the new window's start.
	 */
	private int listPosition = 0;
	private boolean scrollList = false;
	private TextView noDatatextView;
	private LinearLayout noDataLayout;
	private LinearLayout indexLayout;
	/**
	 * Maximum number of people that may be ticked at once, taken from the RestrictedCount of the
	 * fetched rows. It stays 0 until a fetch returns rows, and while it is 0 every tick is
	 * refused.
	 */
	int restrictedCount = 0;
	private ArrayList<String> alphabetList = new ArrayList<String>();
	private FilterChip filterChip;
	public LinearLayout advchipfilterlay;
	public ChipGroup chipGroup;
	/**
	 * isUpdateChip turns true once addFilterChip runs and decides whether the Clear Filters link
	 * is added. isAdd is true when any advanced field other than the person name is set.
	 */
	private boolean isUpdateChip = false;
	private boolean isAdd = false;

	/**
	 * List header that holds the chip group. It is inflated once, then removed and re-added around
	 * each fetch.
	 */
	ViewGroup header;
	/**
	 * Chip types; each one tells loadChipSelections which field of advSrchSelValues to reset when
	 * that chip is closed.
	 */
	public static final int ADV_PERSON_NAME = 0, ADV_COMAPNY_NAME=1,ADV_KEYWORD=2,ADV_COUNTRY=3,ADV_PARTICIPTION=4,
			ADV_FILETRATTENDEE=5,ADV_INTERST=6,ADV_SUBCONF=7,ADV_SEGMENT=8,ADV_INDUSTRY=9,ADV_REGION=10,ADV_PRACTICE=11,ADV_CLASSFICTYPE =12;
	/**
	 * Modes passed to loadChipSelections; a field is reset only in CLOSE mode, which is what
	 * onCloseSelected passes.
	 */
	public static final int SELECTED = 200, CLOSE = 100;

	/**
	 * Stores the group id in the static groupId, rather than in an arguments bundle, before
	 * constructing the fragment.
	 */
	public static InvitePeopleForGroupsFragment newInstance(String groupID) {
		groupId = groupID;
		return new InvitePeopleForGroupsFragment();
	}

	/**
	 * Resets every advanced value to what the rest of the class treats as unset. Text fields
	 * become empty strings, participation type and country become "All", and the attendee filter
	 * and sub-conference become "0". The tag becomes "-1", and the interest lists are replaced
	 * with fresh empty ones. addChipFilter and the no-data check compare against these exact
	 * values, so any change here must be made there too.
	 */
	private void loadAdvSrchDefaultParams() {
		if(advSrchSelValues == null) {
			advSrchSelValues = new AdvSrchSelValues_BO();
		}
		advSrchSelValues.setAdvPersonName("");
		advSrchSelValues.setAdvCompanyName("");
		advSrchSelValues.setAdvKeyword("");
		advSrchSelValues.setPartiTypeId("All");
		advSrchSelValues.setFilterOptId("0");
		advSrchSelValues.setCountry("All");
		advSrchSelValues.setInterestIds(new ArrayList<String>());
		advSrchSelValues.setInterestsNames(new ArrayList<String>());
		advSrchSelValues.setTagId("-1");
		advSrchSelValues.setSubConfId("0");
		advSrchSelValues.setSegment("");
		advSrchSelValues.setIndustry("");
		advSrchSelValues.setRegion("");
		advSrchSelValues.setPractice("");
		advSrchSelValues.setPracticeId("");

	}

	/**
	 * Opens the advanced search dialog seeded with the current values, or with defaults if none
	 * exist yet. Its result is passed to advSearchFn. The "people_group_invite" key is handed to
	 * the dialog unchanged.
	 */
	void showAdvSearch(){
		if(advSrchSelValues == null) {
			loadAdvSrchDefaultParams();
		}
		advDialog = new AdvancedSearchDialog(getActivity(),"people_group_invite", advSrchSelValues,
				new AdvSearchListener(){
					@Override
					public void onComplete(AdvSrchSelValues_BO results) {
						advSearchFn(results);
					}
				});
		advDialog.show();
	}
	/**
	 * Applies the dialog result, or restores defaults when results is null; the Clear Filters link
	 * passes null. It copies the person name into the search box and restarts from the first page.
	 * When offline it only shows the alert, and the new values are used by the next fetch.
	 */
	private void advSearchFn(final AdvSrchSelValues_BO results) {
		if(results == null) {
			loadAdvSrchDefaultParams();
		} else {
			advSrchSelValues = results;
		}
		adv.setText(advSrchSelValues.getAdvPersonName());
		firstindex = 0;
		lastindex = 15;
		if(NetworkCheck.CheckNetwork(getActivity())){
			callGetAllPeopleForInvite(true);
		}else{
			Utils.showNetworkOfFAlert(getActivity());
		}
	}

	/**
	 * Builds the screen and wires its controls. clearAll runs first so that rows, ticks and the
	 * paging window from an earlier view are dropped. The dialog's static attendee-filter lists
	 * are nulled so stale names cannot become chips.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.quickmeetingsetup, container, false);
		try {
			clearAll();

			AdvancedSearchDialog.mFilterAttendeeId = null;
			AdvancedSearchDialog.mFilterAttendeeName = null;

			noDatatextView = (TextView) view.findViewById(R.id.nodataTextView);
			noDatatextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			noDataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);

			// Must exist before the fetch later in this method, because callGetAllPeopleForInvite
			// builds chips through it.
			filterChip = new FilterChip(getActivity());
			TextView adv_text = (TextView) view.findViewById(R.id.advsearchView);
			adv_text.setText(StringsModel.getValue(StringsModel.adv_srch_title));
			adv_text.setVisibility(View.VISIBLE);
			adv_text.setOnClickListener(new OnClickListener(){
				@Override   public void onClick(View v){
					showAdvSearch();
				}
			});

			searchlayout = (LinearLayout) view.findViewById(R.id.searchlayout);
			adv = (EditText) view.findViewById(R.id.searchkeyword);
			adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_person_name));
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setSingleLine(true);
			adv.setTypeface(StaticData.typeface_italic);

			// Hides the keyboard on any editor action. Only IME_ACTION_SEARCH copies the text into
			// the person name and refetches from the first page. Returning true consumes the
			// search action, and false lets other actions through.
			adv.setOnEditorActionListener(new OnEditorActionListener(){
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					InputMethodManager inputManager = (InputMethodManager)
							getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

					inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						firstindex = 0;
						lastindex = 15;
						if(advSrchSelValues == null){
							loadAdvSrchDefaultParams();
						}
						advSrchSelValues.setAdvPersonName(adv.getEditableText().toString());

						if (NetworkCheck.CheckNetwork(getActivity())) {
							callGetAllPeopleForInvite(true);
						}else{
							Utils.showNetworkOfFAlert(getActivity());
						}
						return true;
					}
					return false;
				}
			});

			// Shows the close button instead of the right-hand arrow while the box holds non-blank
			// text. It only fires on later edits, by which time search_close below has been
			// assigned.
			adv.addTextChangedListener(new TextWatcher(){
				public void afterTextChanged(Editable arg0) {
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before,int count) {
					if(s.toString().trim().length() > 0){
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						search_close.setVisibility(View.VISIBLE);
					}else{
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);
					}
				}
			});

			search_close = (ImageView) view.findViewById(R.id.searchclose);
			// Clears the box and hides the close button. A refetch happens only when a person-name
			// search was actually applied, so clearing unsubmitted text costs no request.
			search_close.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					InputMethodManager inputManager = (InputMethodManager)
							getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

					inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);

					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
					search_close.setVisibility(View.GONE);
					adv.setText("");
					if(null != advSrchSelValues && advSrchSelValues.getAdvPersonName().trim().length() > 0){
						firstindex = 0;
						lastindex = 15;
						if(advSrchSelValues == null){
							loadAdvSrchDefaultParams();
						}
						advSrchSelValues.setAdvPersonName("");
						if (NetworkCheck.CheckNetwork(getActivity())) {
							callGetAllPeopleForInvite(true);
						}else{
							Utils.showNetworkOfFAlert(getActivity());
						}
					}
				}
			});

			// Restores the box from a person name already held in advSrchSelValues. That is an
			// instance field, and clearAll does not reset it.
			if(null != advSrchSelValues && advSrchSelValues.getAdvPersonName().trim().length() > 0){
				adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				search_close.setVisibility(View.VISIBLE);
				adv.setText(advSrchSelValues.getAdvPersonName().trim());
			}
			view.findViewById(R.id.meeting_type_lay).setVisibility(View.GONE);
			lv = (ListView) view.findViewById(R.id.list);
			lv.setOnScrollListener(this);
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			lv.setVerticalScrollBarEnabled(false);
			lv.setVerticalScrollBarEnabled(false);

			// Fetches the first page when online; otherwise only the offline alert is shown and
			// the list stays empty.
			if (mPoeples.size() == 0) {
				if (NetworkCheck.CheckNetwork(getActivity())) {
					callGetAllPeopleForInvite(true);
				}else{
					Utils.showNetworkOfFAlert(getActivity());
				}
			} else {
				lv.setAdapter(new Viewadapter(getActivity()));
			}

			// Builds the index as "All" plus A to Z. displayIndex needs advAlphabet to highlight
			// the current entry.
			indexLayout = (LinearLayout) view.findViewById(R.id.indexLayout);
			getIndexList();
			displayIndex();
			indexLayout.setVisibility(View.VISIBLE);

			Button backButton = (Button) view.findViewById(R.id.cancel);
			backButton.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			backButton.setTypeface(StaticData.typeface_regular);
			// Cancel leaves the screen the same way a successful send does. It pops the back stack
			// when isDetails is true, otherwise finishes the activity if it hosts a
			// dialogContainer, and otherwise does nothing.
			backButton.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					if (isDetails) {
						getFragmentManager().popBackStack();
					} else {
						if(getActivity().findViewById(R.id.dialogContainer)!=null){
							getActivity().finish();
						}
					}
				}
			});

			addToInviteList = (Button) view.findViewById(R.id.addtoinvitelist);
			addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.send_invitation_btn));
			addToInviteList.setTypeface(StaticData.typeface_bold);
			// Collects the ticked ids in HashMap iteration order, which is unspecified. For
			// example, ticked ids 12 and 40 give "12~40~", which is trimmed to "12~40".
			// containsValue(true) ensures at least one "~" was written, so lastIndexOf never
			// returns -1 here. Ticks from earlier pages and searches are included, and with
			// nothing ticked a toast asks the user to select people.
			addToInviteList.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					String value = "";
					if(mSelected.size() > 0){
						for (String s : mSelected.keySet()){
							if(mSelected.get(s).equals(true)){
								value += s + "~";
							}
						}
					}
					if(mSelected.containsValue(true)){
						if(NetworkCheck.CheckNetwork(getActivity())){
							String info = value.substring(0,value.lastIndexOf("~"));
							callInvitePeople(info);
						}else{
							Utils.showNetworkOfFAlert(getActivity());
						}
					}else{
						Utils.showToast(getActivity(),StringsModel.getStrings().optString(StringsModel.alert_select_people));
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Redraws the side index with one TextView per entry, blue for the active entry and dark gray
	 * for the rest. When advAlphabet is "All", the entry equal to the localized all label is
	 * highlighted; otherwise the letter matching case-insensitively is. Tapping another entry
	 * makes it advAlphabet, resets the window and listPosition, redraws the index to move the
	 * highlight, and refetches. When offline, nothing changes except the alert.
	 */
	private void displayIndex() {
		indexLayout.removeAllViews();
		TextView textView;
		for (int i = 0; i < alphabetList.size(); i++) {
			final String name = alphabetList.get(i);
			textView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.side_index_item, null);
			textView.setTypeface(StaticData.typeface_bold);
			textView.setText(name);
			if((advAlphabet.trim().length() > 0 && advAlphabet.equals("All")) ? StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(name) : advAlphabet.equalsIgnoreCase(name)){
				textView.setTextColor(getResources().getColor(R.color.blue));
			}else{
				textView.setTextColor(getResources().getColor(R.color.darkgray));
			}
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(advAlphabet != name){
						if (NetworkCheck.CheckNetwork(getActivity())) {
							advAlphabet = name;
							firstindex = 0;
							lastindex = 15;
							listPosition = 0;
							displayIndex();
							callGetAllPeopleForInvite(true);
						}else{
							Utils.showNetworkOfFAlert(getActivity());
						}
					}
				}
			});
			indexLayout.addView(textView);
		}
	}

	/**
	 * The first entry is the localized all label, followed by the 26 letters, for 27 entries in
	 * total.
	 */
	private void getIndexList() {
		alphabetList.clear();
		alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
		for (int i = 0; i < 26; i++) {
			String lettr = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i) + "";
			alphabetList.add(lettr);
		}
	}

	/**
	 * Resets the search box, the letter and the advanced values to their defaults, then refetches
	 * from the first page. Unlike clearAll, it keeps mSelected, and mPoeples is only replaced when
	 * the response arrives.
	 */
	void clearSearchCriteria(){
		adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
		search_close.setVisibility(View.GONE);
		adv.setText("");
		firstindex = 0;
		lastindex = 15;
		advAlphabet = "All";
		displayIndex();
		loadAdvSrchDefaultParams();
		if(NetworkCheck.CheckNetwork(getActivity())){
			callGetAllPeopleForInvite(true);
		}else{
			Utils.showNetworkOfFAlert(getActivity());
		}
	}

	/**
	 * Adapter over mPoeples. getItem returns the position itself, and getView inflates a new row
	 * on every call instead of reusing convertView.
	 */
	private class Viewadapter extends BaseAdapter {
		private LayoutInflater mInflater;
		ViewHolder holder;
		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return mPoeples.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * The logged-in user gets a "(you)" suffix and no checkbox. A person with any non-empty
		 * status gets a status label and no checkbox. "Invited", "Declined", "Pending" and
		 * "Approved" each set a localized text and colour. Only people with an empty status can be
		 * ticked, and an exception while filling a row is printed while the partly filled row is
		 * still returned.
		 */
		public View getView(final int position, View convertView, final ViewGroup parent) {
			View view = mInflater.inflate(R.layout.addmorelistview, null);
			holder = new ViewHolder();
			holder.text = (TextView) view.findViewById(R.id.viewedname);
			holder.nophoto_label = (TextView) view.findViewById(R.id.nophoto_label);
			holder.number = (TextView) view.findViewById(R.id.viewednameandstate);
			holder.next = (TextView) view.findViewById(R.id.viewednext);
			holder.icon = (ImageView) view.findViewById(R.id.viewedimage);
			holder.statusTxt = (TextView) view.findViewById(R.id.statusText);
			holder.jobTitle = (TextView) view.findViewById(R.id.jobTitle);

			holder.text.setTypeface(StaticData.typeface_bold);
			holder.nophoto_label.setTypeface(StaticData.typeface_bold);
			holder.number.setTypeface(StaticData.typeface_regular);
			holder.statusTxt.setTypeface(StaticData.typeface_regular);
			holder.jobTitle.setTypeface(StaticData.typeface_italic);

			view.setTag(holder);
			try {
				final CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkBox1);

				holder.text.setText(mPoeples.get(position).getPersonName());
				if(mPoeples.get(position).getCompanyName() != null && mPoeples.get(position).getCompanyName().trim().length() > 0){
					holder.number.setText(mPoeples.get(position).getCompanyName());
					holder.number.setVisibility(View.VISIBLE);
				}else{
					holder.number.setVisibility(View.GONE);
				}
				if(mPoeples.get(position).getJobTitle() != null && mPoeples.get(position).getJobTitle().trim().length() > 0){
					holder.jobTitle.setText(mPoeples.get(position).getJobTitle());
					holder.jobTitle.setVisibility(View.VISIBLE);
				}else{
					holder.jobTitle.setVisibility(View.GONE);
				}
				// With a PhotoGUID, the circular image loads with nophoto as its fallback. Without
				// one, the PhotoGuidText label is shown on a coloured background instead.
				if(mPoeples.get(position).getPhotoId().trim().length() > 0){
					MyImageUtils.loadPeopleCircleImage(getActivity(), mPoeples.get(position).getPhotoId(), R.drawable.nophoto, holder.icon);
					holder.icon.setVisibility(View.VISIBLE);
					holder.nophoto_label.setVisibility(View.GONE);
				}else{
					holder.icon.setVisibility(View.GONE);
					holder.nophoto_label.setVisibility(View.VISIBLE);
					holder.nophoto_label.setText(mPoeples.get(position).getPhotoGuidText());
					Utils.setBackgroundColor(holder.nophoto_label);
				}

				if(mPoeples.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())){
					checkbox.setVisibility(View.GONE);
					holder.text.setText(mPoeples.get(position).getPersonName()+" ("+  StringsModel.getStrings().optString(StringsModel.you)+")");
				} else if(!mPoeples.get(position).getPersonStatus().equals("")){
					checkbox.setVisibility(View.GONE);
					if(mPoeples.get(position).getPersonStatus().equals("Invited")){
						holder.statusTxt.setText( StringsModel.getStrings().optString(StringsModel.invited));
						holder.statusTxt.setTextColor(Color.parseColor("#FF9A00"));
					} else if(mPoeples.get(position).getPersonStatus().equals("Declined")){
						holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.declined));
						holder.statusTxt.setTextColor(getResources().getColor(R.color.redcolor));
					}else if(mPoeples.get(position).getPersonStatus().equals("Pending")){
						holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.pending));
						holder.statusTxt.setTextColor(Color.rgb(209,13,210));
					}else if(mPoeples.get(position).getPersonStatus().equals("Approved")){
						holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.joined));
						holder.statusTxt.setTextColor(Color.rgb(74,170,78));
					}
					holder.statusTxt.setVisibility(View.VISIBLE);
				} else {
					holder.statusTxt.setVisibility(View.GONE);
					checkbox.setVisibility(View.VISIBLE);
				}
				// The row is drawn ticked only when mSelected holds true for this person's id.
				if(mSelected.size() > 0 && mSelected.get(mPoeples.get(position).getPersonId()).equals(true)){
					checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
				}else{
					checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
				}

				// Ticks are shown through custom drawables rather than the CheckBox's own checked
				// state. isPersonAddedorRemoved updates the map, and its return value picks the
				// drawable. Tapping anywhere on the row does the same and updates this row's
				// checkbox.
				checkbox.setOnClickListener(new OnClickListener() {
					@Override public void onClick(View arg0) {
						if(isPersonAddedorRemoved(position)){
							checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
						}else{
							checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
						}
					}
				});

				view.setOnClickListener(new OnClickListener() {
					@Override public void onClick(View v) {
						try {
							CheckBox checkboxV = (CheckBox) v.findViewById(R.id.checkBox1);
							if(null != checkboxV){
								if(isPersonAddedorRemoved(position)){
									checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
								}else{
									checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});


			} catch (Exception e) { e.printStackTrace(); }
			return view;
		}

		class ViewHolder {
			TextView text, nophoto_label;
			TextView number;
			TextView next;
			TextView jobTitle;
			ImageView icon;
			TextView statusTxt;
		}
	}


	/**
	 * Rebuilds the chip row from results; null results only clear the chips and return. isAdd
	 * stays false when every field except the person name is at its default, so a plain name
	 * search shows no name chip and only the text box reflects it. Every other set field gets a
	 * chip, followed by the Clear Filters link if any chip was added; otherwise the chip layout is
	 * hidden.
	 */
	public void addChipFilter(AdvSrchSelValues_BO results){
		filterChip.clearAllView();
		isUpdateChip = false;
		isAdd = false;
		if(results == null) return;
		try{
			if(Utils.checkNUll(results.getAdvKeyword()) && Utils.checkNUll(results.getAdvCompanyName())
					&& (Utils.checkNUll(results.getCountry()) || results.getCountry().equals("All") || results.getCountry().equals(StringsModel.getValue(StringsModel.all)))
					&& (Utils.checkNUll(results.getFilterOptId()) || results.getFilterOptId().equals("0"))
					&& (results.getClassficType() == null || results.getClassficType().size()<=0)
					&& (results.getInterestIds() == null	|| results.getInterestIds().size()<=0)
					&& (Utils.checkNUll(results.getSubConfId()) || results.getSubConfId().equals("0"))
					&& Utils.checkNUll(results.getSegment())
					&& Utils.checkNUll(results.getIndustry())
					&& Utils.checkNUll(results.getRegion())
					&& Utils.checkNUll(results.getPractice())
					&&  (Utils.checkNUll(results.getPartiTypeId())|| results.getPartiTypeId().equals("All"))
			){
				isAdd = false;
			} else {
				isAdd = true;
			}

		} catch (Exception e) {
			isAdd = false;
			e.printStackTrace();
		}

		try {
			if(null != results) {
				if (!Utils.checkNUll(results.getAdvPersonName()) && isAdd) {
					addFilterChip(results.getAdvPersonName(), ADV_PERSON_NAME);
				}
				if (!Utils.checkNUll(results.getAdvCompanyName())) {
					addFilterChip(results.getAdvCompanyName(), ADV_COMAPNY_NAME);
				}
				if (!Utils.checkNUll(results.getAdvKeyword())) {
					addFilterChip(results.getAdvKeyword(), ADV_KEYWORD);
				}
				if (!Utils.checkNUll(results.getCountry()) && !results.getCountry().equals("All") && !results.getCountry().equals(StringsModel.getValue(StringsModel.all))){
					addFilterChip(results.getCountry(), ADV_COUNTRY);
				}

				// The chip text is the name at the same index as the id in mPId, so mPId and
				// mPName must stay parallel; the attendee-filter and sub-conference lookups below
				// work the same way.
				if (!Utils.checkNUll(results.getPartiTypeId()) && !results.getPartiTypeId().equals("All") && AdvancedSearchDialog.mPName != null && AdvancedSearchDialog.mPId != null && AdvancedSearchDialog.mPId.size()>0 && AdvancedSearchDialog.mPName.size() >0) {
					addFilterChip(AdvancedSearchDialog.mPName.get(AdvancedSearchDialog.mPId.indexOf(results.getPartiTypeId())), ADV_PARTICIPTION);

				}

				if (!Utils.checkNUll(results.getFilterOptId()) && !results.getFilterOptId().equals("0") && AdvancedSearchDialog.mFilterAttendeeName != null && AdvancedSearchDialog.mFilterAttendeeId != null && AdvancedSearchDialog.mFilterAttendeeId.size()>0 && AdvancedSearchDialog.mFilterAttendeeName.size() >0) {
					addFilterChip(AdvancedSearchDialog.mFilterAttendeeName.get(AdvancedSearchDialog.mFilterAttendeeId.indexOf(results.getFilterOptId())), ADV_FILETRATTENDEE);
				}
				if (null != results.getClassficType() && results.getClassficType().size() > 0) {
					for(String a : results.getClassficTypeNames()) {
						addFilterChip(a, ADV_CLASSFICTYPE);
					}
				}
				if (null != results.getInterestIds()  && results.getInterestIds().size() > 0) {
					for(String a : results.getInterestsNames()) {
						addFilterChip(a, ADV_INTERST);
					}
				}
				if (!Utils.checkNUll(results.getSubConfId()) && !results.getSubConfId().equals("0") && AdvancedSearchDialog.mSubConfList != null && AdvancedSearchDialog.mSubConfIds != null && AdvancedSearchDialog.mSubConfList.size()>0 && AdvancedSearchDialog.mSubConfIds.size() >0) {
					addFilterChip(AdvancedSearchDialog.mSubConfList.get(AdvancedSearchDialog.mSubConfIds.indexOf(results.getSubConfId())), ADV_SUBCONF);
				}

				if (!Utils.checkNUll(results.getSegment())) {
					addFilterChip(results.getSegment(), ADV_SEGMENT);
				}
				if (!Utils.checkNUll(results.getIndustry())) {
					addFilterChip(results.getIndustry(), ADV_INDUSTRY);
				}

				if (!Utils.checkNUll(results.getRegion())) {
					addFilterChip(results.getRegion(), ADV_REGION);
				}
				if (!Utils.checkNUll(results.getPractice())) {
					addFilterChip(results.getPractice(), ADV_PRACTICE);
				}

				if(!isUpdateChip) {
					chipLayoutGone();
				} else {
					addclearFilter("Clear Filters");
				}
			} else {
				chipLayoutGone();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts a dp value to whole pixels for the current screen.
	 */
	private int getInt(int in){
		return (int)Utils.convertDpToPixel(in,getActivity());
	}

	/**
	 * Appends a tappable text to the chip group. Tapping it calls advSearchFn(null), which
	 * restores every default and refetches.
	 */
	private void addclearFilter(String msg) {

		TextView tv = new TextView(getActivity());
		tv.setText(msg + "  ");
		tv.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
		tv.setTextColor(getResources().getColor(R.color.blue));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
		tv.setTypeface(StaticData.typeface_regular);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(getInt(10), getInt(5),getInt(5), getInt(5));
		params.gravity = Gravity.CENTER;
		tv.setLayoutParams(params);
		tv.setGravity(Gravity.CENTER);
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				advSearchFn(null);
			}
		});
		chipGroup.addView(tv);
	}

	/**
	 * Returns the DrawableCompat wrapper with the tint applied. Callers must use the returned
	 * drawable, which may not be the same object as d.
	 */
	public static Drawable setTint(Drawable d, int color) {
		Drawable wrappedDrawable = DrawableCompat.wrap(d);
		DrawableCompat.setTint(wrappedDrawable, color);
		return wrappedDrawable;
	}

	private void chipLayoutGone() {
		advchipfilterlay.setVisibility(View.GONE);
	}

	/**
	 * Marks isUpdateChip so addChipFilter adds Clear Filters, shows the chip layout, and adds one
	 * chip. Closing the chip resets its field through loadChipSelections in CLOSE mode, while
	 * tapping it only toasts its text.
	 */
	private void addFilterChip(String filterName, final int CLAER_TYPE) {
		isUpdateChip = true;
		advchipfilterlay.setVisibility(View.VISIBLE);
		filterChip.setTextProps(getResources());
		filterChip.addChip(chipGroup, filterName, new FilterChip.chipActionListner() {
			@Override
			public void onCloseSelected(String __TEXT) {
				loadChipSelections(__TEXT, CLAER_TYPE, CLOSE);
			}

			@Override
			public void onChipSelected(String __TEXT) {
				showToast(__TEXT);
			}
		});

	}

	/**
	 * Resets the field behind a closed chip to its default, then refetches from the first page.
	 * The refetch rebuilds the chips from the updated values, so the closed chip is not added
	 * again. Interests and classification types are parallel name and id lists, and the name's
	 * index picks what to remove from both. For example, names [Sales, Tech] with ids [4, 9]:
	 * closing Tech removes index 1 from each.
	 */
	public void loadChipSelections(String __TEXT, int CLAER_TYPE,int CLOSEORSELECTED) {
		if(filterChip.getFilterChips().size() == 0) {
			chipLayoutGone();
		}
		int index;
		switch (CLAER_TYPE) {

			case ADV_PERSON_NAME:
				if(CLOSEORSELECTED == CLOSE) adv.setText("");
				advSrchSelValues.setAdvPersonName("");
				break;

			case ADV_COMAPNY_NAME:
				if(CLOSEORSELECTED == CLOSE) advSrchSelValues.setAdvCompanyName("");
				break;

			case ADV_KEYWORD:
				if(CLOSEORSELECTED == CLOSE) advSrchSelValues.setAdvKeyword("");
				break;

			case ADV_COUNTRY:
				if(CLOSEORSELECTED == CLOSE) advSrchSelValues.setCountry("All");
				break;

			case ADV_PARTICIPTION:
				if(CLOSEORSELECTED == CLOSE) advSrchSelValues.setPartiTypeId("All");
				break;

			case ADV_FILETRATTENDEE:
				if(CLOSEORSELECTED == CLOSE)advSrchSelValues.setFilterOptId("0");
				break;

			case ADV_INTERST:
				if(CLOSEORSELECTED == CLOSE) {
					index = advSrchSelValues.getInterestsNames().indexOf(__TEXT);
					advSrchSelValues.getInterestIds().remove(index);
					advSrchSelValues.getInterestsNames().remove(index);
				}
				break;

			case ADV_SUBCONF:
				if(CLOSEORSELECTED == CLOSE) {
					advSrchSelValues.setSubConfId("0");
				}
				break;

			case ADV_SEGMENT:
				if(CLOSEORSELECTED == CLOSE) {
					advSrchSelValues.setSegment("");
				}
				break;

			case ADV_INDUSTRY:
				if(CLOSEORSELECTED == CLOSE) {
					advSrchSelValues.setIndustry("");
				}
				break;

			case ADV_REGION:
				if(CLOSEORSELECTED == CLOSE) {
					advSrchSelValues.setRegion("");
				}
				break;

			case ADV_PRACTICE:
				if(CLOSEORSELECTED == CLOSE) {
					advSrchSelValues.setPractice("");
				}
				break;
			case ADV_CLASSFICTYPE:
				if(CLOSEORSELECTED == CLOSE) {
					index = advSrchSelValues.getClassficTypeNames().indexOf(__TEXT);
					advSrchSelValues.getClassficType().remove(index);
					advSrchSelValues.getClassficTypeNames().remove(index);
				}
				break;

		}
		firstindex = 0;
		lastindex = 15;
		callGetAllPeopleForInvite(true);
	}

	private void showToast(String __Msg) {
		Toast.makeText(getActivity(),__Msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Order matters here. The header is inflated lazily, so chipGroup and advchipfilterlay only
	 * exist after this block, and addChipFilter must run after it. The header is removed before
	 * being added back so it is never attached twice. showDialg true means a fresh search with the
	 * full-screen progress; false means a load-more with the footer progress.
	 */
	private void callGetAllPeopleForInvite(final boolean showDialg) {
		if(lv != null && header != null){
			lv.removeHeaderView(header);
		}
		if(header == null) {

			header = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.filter_header, lv, false);
			chipGroup = (ChipGroup) header.findViewById(R.id.chip_group);
			advchipfilterlay = (LinearLayout) header.findViewById(R.id.advchipfilterlay);
		}
		lv.addHeaderView(header, null, false);
		// On the very first fetch advSrchSelValues is still null, so this only clears the chips;
		// defaults are created just below.
		addChipFilter(advSrchSelValues);

		// Blocks paging in onScroll until this request succeeds. After an error it stays false,
		// except after a failed load-more, which gives its window back for the next scroll.
		scrollList = false;
		if(showDialg){
			Utils.showProgessBar(getActivity(), true);
		}else{
			Utils.progressLoadMore(getActivity(),true);
		}
		String  alphabetParam;
		if (advAlphabet.equalsIgnoreCase("All")  || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
			alphabetParam = "";
		else
			alphabetParam = advAlphabet;

		if(advSrchSelValues == null){
			loadAdvSrchDefaultParams();
		}
		// A Uri.Builder holding only query parameters prints just the encoded query, starting with
		// "?". That string is appended to the endpoint path.
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
		builder.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
		builder.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());
		builder.appendQueryParameter("GroupID", groupId);
		builder.appendQueryParameter("startIndex",String.valueOf(firstindex));
		builder.appendQueryParameter("endIndex",String.valueOf(lastindex));
		builder.appendQueryParameter("orderby","LastName,FirstName");
		builder.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
		builder.appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId());
		builder.appendQueryParameter("alphabet", alphabetParam);
		builder.appendQueryParameter("subConferenceId", advSrchSelValues.getSubConfId());

		// Industry, segment, region and practice are sent only when the conference id is 3956. For
		// any other conference they are left out of the request even when set and shown as chips.
		if(UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3956")){
			builder.appendQueryParameter("industry", advSrchSelValues.getIndustry());
			builder.appendQueryParameter("sigments", advSrchSelValues.getSegment());
			builder.appendQueryParameter("regions", advSrchSelValues.getRegion());
			builder.appendQueryParameter("practices", advSrchSelValues.getPractice());
		}

		RESTServiceCall.callGETMethod(getActivity(), "Group/GetAllPeopleForInvite" + builder.toString(), null, new AsyncJsonDoneListener() {
			@Override public void resultJson(String errorMessage, JSONObject result) {
				if(showDialg){
					Utils.showProgessBar(getActivity(), false);
				}else{
					Utils.progressLoadMore(getActivity(),false);
				}
				String msg = "";
				// A failed load-more rolls the window back. For example, with firstindex 16,
				// lastindex becomes 15 again and matches the rows already shown, so onScroll can
				// ask for the same page once more.
				if (errorMessage != null) {
					msg = errorMessage;
					Utils.showAlertDialog(getActivity(), msg);
					if(!showDialg){
						lastindex = firstindex - 1;
						scrollList = true;
					}
				}else {
					// Only a fresh window (0, 15) clears mPoeples, so a reset search replaces the
					// list and a load-more appends to it. Clearing waits for the response, so the
					// old rows stay visible during the request.
					if(firstindex ==0 && lastindex == 15){
						clearPeolpesAllValues();
					}
					JSONObject objSearchPeople = result.optJSONObject("ResultData");
					if (objSearchPeople != null && objSearchPeople.optJSONObject("Data") != null) {
						JSONArray arrSearchpeople = objSearchPeople.optJSONObject("Data").optJSONArray("People");
						if (arrSearchpeople != null) {
							for (int i = 0; i < arrSearchpeople.length(); i++) {
								JSONObject obj = arrSearchpeople.optJSONObject(i);
								if(obj != null){
									GroupMemberBO item = new GroupMemberBO();
									// TotalRecords and RestrictedCount are read from every row,
									// and the last row's values win. An empty page leaves both
									// unchanged.
									check_propertyCount = obj.optInt("TotalRecords");
									restrictedCount = obj.optInt("RestrictedCount");
									item.setPersonId(obj.optString("PKPersonId"));
									item.setPersonName(obj.optString("PersonName"));
									item.setPhotoId(obj.optString("PhotoGUID").trim());
									item.setCompanyName(obj.optString("CompanyName"));
									item.setPersonStatus(obj.optString("PersonStatus"));
									item.setJobTitle(obj.optString("JobTitle"));
									item.setPhotoGuidText(obj.optString("PhotoGuidText"));
									// New ids are registered as unticked, while existing entries
									// keep their tick across pages and searches.
									if (!mSelected.containsKey(item.getPersonId())) {
										mSelected.put(item.getPersonId(), false);
									}
									mPoeples.add(item);
								}
							}
						}
					}

					// Setting a new adapter on every response resets the scroll position, and
					// listPosition restores it. For example, after paging to a window starting at
					// 16, listPosition is 14; it is applied only when the adapter has more rows
					// than that.
					viewadapter = new Viewadapter(getActivity());
					lv.setAdapter(viewadapter);
					if (lv.getAdapter().getCount() > listPosition) {
						lv.setSelection(listPosition);
					}

					searchlayout.setVisibility(View.VISIBLE);
					indexLayout.setVisibility(View.VISIBLE);
					// When the name, letter, company, participation type, attendee filter and
					// sub-conference are all at their defaults, search and index are hidden and
					// the no-people text is shown. Otherwise the no-match text is shown and the
					// controls stay visible.
					if(mPoeples.size() == 0){
						noDataLayout.setVisibility(View.VISIBLE);
						if(advSrchSelValues.getAdvPersonName().trim().length() <= 0 && advAlphabet.equalsIgnoreCase("All") && advSrchSelValues.getAdvCompanyName().trim().length() <= 0
								&& advSrchSelValues.getPartiTypeId().equalsIgnoreCase("All") && advSrchSelValues.getFilterOptId().equals("0") && advSrchSelValues.getSubConfId().equals("0")){
							searchlayout.setVisibility(View.GONE);
							indexLayout.setVisibility(View.GONE);
							noDatatextView.setText(StringsModel.getStrings().optString(StringsModel.thr_no_people_found));
						}else{
							noDatatextView.setText(StringsModel.getStrings().optString(StringsModel.no_people_found));
						}
					}else{
						noDataLayout.setVisibility(View.GONE);
					}
					// Paging is allowed again only after a successful response.
					scrollList = true;
				}
			}
		});
	}

	/**
	 * Drops the loaded rows and every tick and resets the window. advSrchSelValues and advAlphabet
	 * are left unchanged.
	 */
	void clearAll(){
		clearPeolpesAllValues();
		mSelected.clear();
		firstindex = 0;
		lastindex = 15;
	}

	void clearPeolpesAllValues(){
		mPoeples.clear();
	}

	/**
	 * Toggles a row's tick and returns whether it is now ticked. Out-of-range positions, the
	 * logged-in user and anyone with a non-empty status are left alone and return false. Ticking
	 * counts the true values across all of mSelected: with restrictedCount 5 and five already
	 * ticked, a sixth is refused with a toast showing the limit. Unticking always succeeds.
	 */
	boolean isPersonAddedorRemoved(int position){
		try {
			if(mPoeples.size() > position && !mPoeples.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())){
				if(mPoeples.get(position).getPersonStatus().equals("")){
					if(mSelected.get(mPoeples.get(position).getPersonId()).equals(false)){
						int i = 0;
						for(boolean m : mSelected.values()){
							if(m == true){
								i++;
							}
						}
						if ( i < restrictedCount ) {
							mSelected.put(mPoeples.get(position).getPersonId(), true);
							return true;
						}else{
							Utils.showToast(getActivity(), String.format(StringsModel.getStrings().optString(StringsModel.groupinvitationmorethanRestricetedCount),restrictedCount) );
						}
					}else{
						mSelected.put(mPoeples.get(position).getPersonId(), false);
						return false;
					}
				}
			}
		} catch (Exception e) { e.printStackTrace(); }
		return false;
	}

	/**
	 * Posts the "~"-joined ids together with the conference and group ids. Success means a
	 * ResultMessage containing "success" in any letter case. Then the event is tracked,
	 * DisplayMessage is toasted, everything is cleared, and the user goes to GroupDetails with
	 * CLEAR_TOP or the dialog activity is finished. Any other ResultMessage shows DisplayMessage
	 * as an alert, and a response without ResultData only hides the progress.
	 */
	private void callInvitePeople(final String value) {
		try{
			Utils.showProgessBar(getActivity(), true);
			JSONObject jobj = new JSONObject();
			jobj.put("PersonIDs" , value);
			jobj.put("ConferenceId" , UservaluesModel.getLoginUserValues().getFkConferenceId());
			jobj.put("GroupId" , groupId);

			RESTServiceCall.callPostMethod(getActivity(), "Group/InvitePeople", jobj, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String errorMessage, JSONObject result) {
					if (errorMessage != null) {
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), errorMessage);
					} else {
						Utils.showProgessBar(getActivity(), false);
						if(null != result && result.optJSONObject("ResultData") != null){
							if(result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){
								new TrackDetails(getActivity(),"InvitePeopleForGroups");
								Utils.showToast(getActivity(),result.optJSONObject("ResultData").optString("DisplayMessage"));
								clearAll();
								if (isDetails) {
									startActivity(new Intent(getActivity(), GroupDetails.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
								} else {
									if(getActivity().findViewById(R.id.dialogContainer)!=null){
										getActivity().finish();
									}
								}
							}else{
								Utils.showAlertDialog(getActivity(), result.optJSONObject("ResultData").optString("DisplayMessage"));
							}
						}
					}
				}
			});
		}catch (Exception e) {
			e.printStackTrace();
		}
	}


	// Loads the next page of 15 people once the end of the list is reached
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		// Fires only when the last visible row is the end of the list and the row count minus the
		// header equals lastindex. The server total must also exceed lastindex, and scrollList
		// must be set. For example, with 15 rows shown and 40 in total, the next window is 16 to
		// 30 and listPosition becomes 14.
		if (view.getAdapter() != null && ((firstVisibleItem + visibleItemCount) >= totalItemCount)){
			if(lastindex == totalItemCount - lv.getHeaderViewsCount() && check_propertyCount > lastindex && scrollList){
				if (NetworkCheck.CheckNetwork(getActivity())) {
					firstindex = lastindex + 1;
					lastindex = lastindex + 15;
					listPosition = firstindex - 2 ;
					callGetAllPeopleForInvite(false);
				}else{
					Utils.showNetworkOfFAlert(getActivity());
				}
			}
		}
	}

	/**
	 * Scroll state is not used; paging is driven by onScroll alone.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
