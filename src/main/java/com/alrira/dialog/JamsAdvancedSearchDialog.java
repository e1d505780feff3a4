/*
 * Builds a full-screen search dialog for the social feed, where the user edits a keyword, picks a
 * content filter from a secondary picker, or taps a trending hash tag fetched from the server. The
 * constructor copies each field of the caller's selection into a new object, so setter calls here
 * change that copy rather than the caller's object. onCreate looks up the views, sets the texts,
 * builds the filter options, wires the listeners and starts the hash tag request. Search, a tag
 * tap or clear all hands a result to the listener and closes the dialog. The tag list is static,
 * so every instance shares it; it is cleared on construction and refilled by the network callback
 * before the list adapter is attached.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dialog for advanced search of the social feed, with keyword, filter type
 * and trending hash tags
 *
 */

public class JamsAdvancedSearchDialog extends AppCompatDialog {

	LinearLayout searchLayout;
	EditText keywordEdit;
	private Context context;
	ImageView closeView, searchclose;
	private AdvSearchListener listener;
	LinearLayout typeLayout,topicsLayout;
	TextView title;
	TextView ftValue, ftText;
	/**
	 * Labels shown in the filter picker, rebuilt by addFilterBytags; the picker reports an index
	 * into this same list, so its order decides which label is stored.
	 */
	ArrayList<String> filter_by_options = new ArrayList<String>();
	TextView topicsLabel;
	/**
	 * Working copy of the caller's selection; it stays null when the caller passed null, and init
	 * then shows the localized all text.
	 */
	private AdvSrchSelValues_BO selValues;
	ListView valuesList;
	Button search;
	Button clearAll;
	private TypesValuesAdapter valuesAdapter;
	/**
	 * Static, so every instance of this dialog reads and writes the same list; the adapter reads
	 * it by position.
	 */
	public static ArrayList<String> hashTags=new ArrayList<>();

	public JamsAdvancedSearchDialog(Context context,
			AdvSrchSelValues_BO selValues, AdvSearchListener listener) {
		super(context);
		// Cleared first so a new dialog never lists tags left from an earlier one before its own
		// request returns.
		hashTags.clear();
		this.context = context;

		if (selValues != null) {
			this.selValues = new AdvSrchSelValues_BO();

			this.selValues.setAdvPersonName(selValues.getAdvPersonName());
			this.selValues.setAdvCompanyName(selValues.getAdvCompanyName());
			this.selValues.setAdvKeyword(selValues.getAdvKeyword());
			this.selValues.setPartiTypeId(selValues.getPartiTypeId());
			this.selValues.setClassficType(selValues.getClassficType());

			this.selValues.setFilterOptId(selValues.getFilterOptId());
			this.selValues.setCountry(selValues.getCountry());
			this.selValues.setInterestIds(selValues.getInterestIds());
			this.selValues.setInterestsNames(selValues.getInterestsNames());
			this.selValues.setTagId(selValues.getTagId());
			this.selValues.setSubConfId(selValues.getSubConfId());
			this.selValues.setFiltertyppe(selValues.getFiltertyppe());
			this.selValues.setHashtagnema(selValues.getHashtagnema());

		}

		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: views must be found before init sets their texts, and the filter options
		// must exist before the picker listener can index them. An exception in any step is
		// printed and the remaining steps are skipped.
		try {
			setContentView(R.layout.jams_adv_srch_layout);
			initViews();
			// Applied after setContentView so the dialog window fills the screen instead of
			// wrapping its content.
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			init();
			addFilterBytags();
			callListeners();
			callGetAllSocialFeedHashTags();
			// this method is used to apply font wherever required
			new CustomFont().overrideFonts(findViewById(android.R.id.content));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		keywordEdit = (EditText)findViewById(R.id.searchkeyword);
		searchclose = (ImageView)findViewById(R.id.searchclose);
		title = (TextView) findViewById(R.id.jujamatitle);
		closeView = (ImageView) findViewById(R.id.closeView);
		typeLayout = (LinearLayout) findViewById(R.id.typeLayout);
		topicsLayout = (LinearLayout)findViewById(R.id.topics_layout);
		searchLayout = (LinearLayout)findViewById(R.id.searchlayout);
		ftText = (TextView) findViewById(R.id.ft_text);
		ftValue = (TextView) findViewById(R.id.ft_value);
		topicsLabel = (TextView)findViewById(R.id.topics);
		valuesList = (ListView)findViewById(R.id.advValuesList);
		search = (Button) findViewById(R.id.search);
		clearAll = (Button) findViewById(R.id.cancel);
	}

	void init(){
		title.setText(StringsModel.getValue(StringsModel.srch_feed));
		topicsLabel.setText(StringsModel.getValue(StringsModel.trending_topics));
		topicsLabel.setTypeface(StaticData.typeface_bold);
		// The keyword row is hidden when the conference settings do not enable keyword search.
		if(!ConfPrefData.hasKeywordSearch(context)){
			searchLayout.setVisibility(View.GONE);
		}
		keywordEdit.setHint(StringsModel.getValue(StringsModel.hint_enter_keyword));
		keywordEdit.setTypeface(StaticData.typeface_italic);
		// only if edit case intimate values
		if (selValues != null) {
			keywordEdit.setText(selValues.getAdvKeyword());

		}
		ftText.setText(StringsModel.getValue(StringsModel.adv_filter_by));
		ftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_content, 0);


		search.setText(StringsModel.getValue(StringsModel.search_btn));
		search.setTypeface(StaticData.typeface_bold);
		clearAll.setText(StringsModel.getValue(StringsModel.clear_all_btn));

		// Shows the localized all text when there is no selection or the stored filter equals All
		// in any letter case; otherwise the stored label itself, so a stored Video is shown as
		// Video.
		String displayText = selValues == null ? StringsModel.getValue(StringsModel.all) : selValues
				.getFiltertyppe().equalsIgnoreCase("All") ? StringsModel
				.getValue(StringsModel.all) : selValues.getFiltertyppe();
		this.ftValue.setText(displayText);
		this.ftValue.setTypeface(StaticData.typeface_bold);
	}

	/**
	 * add filter by tags option in the list
	 */
	void addFilterBytags(){
		// Cleared so a repeated call does not add duplicates. The list always starts with all and
		// shares; documents, video and photos follow only when app settings exist and allow that
		// upload type, so with all three allowed it holds five entries in this order.
		filter_by_options.clear();
		filter_by_options.add(StringsModel
				.getValue(StringsModel.all));
		filter_by_options.add(StringsModel
				.getValue(StringsModel.tab_shares));
		if (null != UservaluesModel.getAppSettings()
				&& UservaluesModel.getAppSettings().isCanUploadDocument())
			filter_by_options.add(StringsModel
					.getValue(StringsModel.tab_documents));
		if (null != UservaluesModel.getAppSettings()
				&& UservaluesModel.getAppSettings().isCanUploadVideo())
			filter_by_options.add(StringsModel
					.getValue(StringsModel.tab_video));
		if (null != UservaluesModel.getAppSettings()
				&& UservaluesModel.getAppSettings().isCanUploadPictures())
			filter_by_options.add(StringsModel
					.getValue(StringsModel.tab_photos));
	}

	void callListeners() {

		keywordEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				// A non-empty keyword shows the clear icon and removes the trailing arrow
				// drawable; an empty field hides the icon and restores the arrow.
				if (cs.length() > 0) {
					searchclose.setVisibility(View.VISIBLE);
					keywordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
				else {
					searchclose.setVisibility(View.GONE);
					keywordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow,0);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Each edit is stored in the working copy, so search sends the latest text without
				// reading the field again.
				selValues.setAdvKeyword(arg0.toString());
			}
		});
		searchclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Setting empty text also fires the watcher above, which hides the icon and stores
				// the empty keyword as well.
				keywordEdit.setText("");
				searchclose.setVisibility(View.GONE);
				selValues.setAdvKeyword("");
			}
		});
		
		closeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Close hides the keyboard and dismisses without calling the listener, so the
				// caller receives no result.
				InputMethodManager imm = (InputMethodManager) context.getSystemService(
					      Activity.INPUT_METHOD_SERVICE);
				//hide the soft keyboard
				if (getWindow().getCurrentFocus()!=null) {
					imm.hideSoftInputFromWindow(getWindow()
							.getCurrentFocus().getWindowToken(), 0);
				}
				dismiss();
			}
		});

		typeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the picker on the current label, using the localized all text when the
				// stored filter is blank; the chosen index is stored in the copy and shown in the
				// value text.
				TypesDialog dialog = new TypesDialog(
						context,
						selValues.getFiltertyppe().trim().length() == 0 ? StringsModel
								.getValue(StringsModel.all)
								: selValues.getFiltertyppe(),
								filter_by_options,
						new TypesDialog.SelTypeListener() {

							@Override
							public void selectedPos(int pos) {

								selValues
								.setFiltertyppe(filter_by_options
										.get(pos));
								ftValue.setText(filter_by_options
										.get(pos));

							}
						});
				dialog.show();
			}
		});

		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSearchAction();
			}
		});

		clearAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clear all reports null to the listener instead of a selection; with no listener
				// set, this button neither reports nor dismisses.
				if(listener!=null){
					InputMethodManager imm = (InputMethodManager) context.getSystemService(
							Activity.INPUT_METHOD_SERVICE);
					//hide the soft keyboard
					if (getWindow().getCurrentFocus()!=null) {
						imm.hideSoftInputFromWindow(getWindow()
								.getCurrentFocus().getWindowToken(), 0);
					}
					listener.onComplete(null);
					dismiss();
				}
			}
		});
	}

	/**
	 * Shared by the search button and tag row taps: it hides the keyboard, passes the working copy
	 * to the listener and dismisses; with no listener it does nothing.
	 */
	private void doSearchAction(){
		if(listener!=null){
			InputMethodManager imm = (InputMethodManager) context.getSystemService(
					Activity.INPUT_METHOD_SERVICE);
			//hide the soft keyboard
			if (getWindow().getCurrentFocus()!=null) {
				imm.hideSoftInputFromWindow(getWindow()
						.getCurrentFocus().getWindowToken(), 0);
			}
			listener.onComplete(selValues);
			dismiss();
		}
	}

	/**
	 * Renders the shared hashTags list as radio rows; getItem and getItemId return null and 0
	 * because rows are addressed only by position.
	 */
	private class TypesValuesAdapter extends BaseAdapter {
		LayoutInflater mInflater;

		class ViewHolder {
			RelativeLayout typeRow;
			TextView name;
			ImageView rb;

		}

		/**
		 * Reassigned on every getView call, so it always refers to the row being bound at that
		 * moment.
		 */
		ViewHolder holder;

		public TypesValuesAdapter() {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return hashTags.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls
			// to findViewById() on each row.
			if (convertView == null) {
				// Font, color, multi-line text and padding are set once at inflation, because
				// recycled rows keep them.
				convertView = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				holder.typeRow = (RelativeLayout) convertView
						.findViewById(R.id.type_row);
				holder.name = (TextView) convertView.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.rb = (ImageView) convertView.findViewById(R.id.imageView);

				holder.name.setTypeface(StaticData.typeface_regular);

				holder.name.setTextColor(context.getResources().getColor(
						R.color.blue));

				int paddingOfRow = context.getResources()
						.getDimensionPixelSize(R.dimen.padding);
				holder.typeRow.setPadding(paddingOfRow, paddingOfRow,
						paddingOfRow, paddingOfRow);
				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			try {
				// The radio shows on when the stored hash tag equals this row's tag, ignoring
				// case.
				if (selValues.getHashtagnema().equalsIgnoreCase(
						hashTags.get(position))) {
					holder.rb.setImageResource(R.drawable.radio_on);
				} else {

					holder.rb.setImageResource(R.drawable.radio_off);
				}
				holder.name.setText(hashTags.get(position));

				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Tapping the selected tag again resets it to the localized all value, and
						// tapping another tag selects it; either way the search runs at once, so
						// tapping a selected tag sends the selection with all as its tag.
						if (selValues.getHashtagnema().equalsIgnoreCase(
								hashTags.get(position)))
							selValues.setHashtagnema(StringsModel
									.getValue(StringsModel.all));
						else
							selValues.setHashtagnema(hashTags.get(position));


						doSearchAction();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}

	void callGetAllSocialFeedHashTags() {
		// Requests the tags for the logged-in user's conference id and person id; with no network
		// an alert shows and the list stays empty because the constructor cleared it.
		if (NetworkCheck.CheckNetwork(context)) {
			RESTServiceCall.callGETMethod(context, "Jams/GetAllSocialFeedHashTags?conferenceId="
					+ UservaluesModel.getLoginUserValues().getFkConferenceId()
					+ "&personId="
					+ UservaluesModel.getLoginUserValues().getUserId(), null,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String result, final JSONObject json) {
							// Reads ResultData.Data.Table and adds each row's HashTags string as
							// one entry; a missing or empty table hides the topics section and
							// leaves the list as it was.
							if (json != null && json.optJSONObject("ResultData") != null
									&& json.optJSONObject("ResultData").optJSONObject("Data") != null) {
									JSONArray table = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");

									if (table!=null && table.length()>0) {
										hashTags.clear();
										for (int i = 0; i < table.length(); i++) {
											JSONObject jsonObject = table.optJSONObject(i);
											hashTags.add(jsonObject.optString("HashTags"));
										}
										topicsLayout.setVisibility(View.VISIBLE);
									} else {
										topicsLayout.setVisibility(View.GONE);
									}
							} else {
								topicsLayout.setVisibility(View.GONE);
							}
							// The adapter is created and attached after every response, so the
							// list is bound even when it is empty.
							valuesAdapter = new TypesValuesAdapter();
							valuesList.setAdapter(valuesAdapter);
						}
					});
		} else {
			Utils.showNetworkOfFAlert(context);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
	    // After normal dispatch, if an EditText had focus before the touch and the finger lifts
	    // outside the focused view, the keyboard is hidden. x and y turn raw screen coordinates
	    // into the parent's coordinates: with left 20, screen x 100 and raw x 150, x is 70, which
	    // lies inside a view spanning 20 to 220.
	    View v = getCurrentFocus();
        boolean ret = false;
        try {
			ret = super.dispatchTouchEvent(event);

			if (v instanceof EditText) {
				View w = getCurrentFocus();
				int scrcoords[] = new int[2];
				w.getLocationOnScreen(scrcoords);
				float x = event.getRawX() + w.getLeft() - scrcoords[0];
				float y = event.getRawY() + w.getTop() - scrcoords[1];

				if (event.getAction() == MotionEvent.ACTION_UP
						&& (x < w.getLeft() || x >= w.getRight()
						|| y < w.getTop() || y > w.getBottom())) {
					InputMethodManager imm = (InputMethodManager) context
							.getSystemService(Activity.INPUT_METHOD_SERVICE);
					//hide the soft keyboard
					if (getWindow().getCurrentFocus()!=null) {
						imm.hideSoftInputFromWindow(getWindow()
								.getCurrentFocus().getWindowToken(), 0);
					}
				}
			}
		}catch (Exception e){
        	e.printStackTrace();
		}
	    return ret;
	}
}
