/*
 * Shows a paged, searchable list of attendees with check boxes and sends a business-card request
 * to the people the user ticks. Each search path (the name box, the A–Z side index, the
 * advanced-search dialog, closing a filter chip and the clear-filters link) writes into the shared
 * advSrchSelValues or advAlphabet. Each then resets the row window to 0..15 and calls
 * callGetAllPeopleForBusinessCardRequest, which rebuilds the chip header, fetches the rows and
 * refreshes Viewadapter. onScroll widens the window by 15 and appends further pages while the
 * server's TotalRecords exceeds it. Ticks are kept in mSelected by person id, survive across
 * searches and are capped at the server's RestrictedCount; the send button joins them into a tilde
 * list for callManageBusinessCardRequest.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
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

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.chip.ChipGroup;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.RequestedPeople_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the scroll listener itself, so onScroll can trigger paging on the list that onCreate
 * registers it with.
 */
public class RequestBusineesCard extends BaseActivityForNoMenu implements AbsListView.OnScrollListener {

	private ListView lv;
	private EditText adv;
	private ImageView search_close;
	private Button addToInviteList;

	/**
	 * Rows loaded so far across all pages of the current search. They are replaced only when a
	 * response for the first window arrives, and Viewadapter reads them by position.
	 */
	private ArrayList<RequestedPeople_BO> mpeople = new ArrayList<RequestedPeople_BO>();

	/**
	 * Inclusive row window, sent as startIndex and endIndex. Every fresh search resets it to 0 and
	 * 15, and the response handler uses that exact pair to decide whether to drop the old rows or
	 * append.
	 */
	private int firstindex = 0;
	private int lastindex = 15;
	/**
	 * Maps person id to tick state. Each loaded id gets an entry set to false unless it already
	 * has one, so ticks made under an earlier search are kept and still sent; getView relies on
	 * every shown id being present.
	 */
	HashMap<String, Boolean> mSelected = new HashMap<String, Boolean>();
	/**
	 * TotalRecords from the latest response rows; onScroll asks for more only while it is larger
	 * than lastindex.
	 */
	int check_propertyCount;

	private Viewadapter viewadapter;

	private LinearLayout indexLayout;
	/**
	 * Letter filter from the side index. The literal "All" and the localized all label both mean
	 * no letter and are sent as an empty alphabet parameter.
	 */
	private String advAlphabet = "All";
	/**
	 * Stays false until the first successful load, so onScroll cannot page before the first window
	 * is in the list.
	 */
	private boolean scrollList = false;
	private ArrayList<String> alphabetList = new ArrayList<String>();

	private AdvancedSearchDialog advDialog;
	private AdvSrchSelValues_BO advSrchSelValues;
	/**
	 * Maximum number of people that can be ticked. It starts at 10 and is replaced by
	 * RestrictedCount from each row received.
	 */
	private int restrictedCount=10;
	public LinearLayout advchipfilterlay;
	private FilterChip filterChip;
	public ChipGroup chipGroup;
	/**
	 * Set by addFilterChip when at least one chip was added in the current pass; decides whether
	 * the clear link is shown or the chip bar is hidden.
	 */
	private boolean isUpdateChip = false;
	/**
	 * True when any advanced filter other than the person name differs from its default; only then
	 * does the name get a chip of its own.
	 */
	private boolean isAdd=false;

	/**
	 * Chip kinds passed to addFilterChip and back to loadChipSelections, telling which search
	 * field a closed chip resets.
	 */
	public static final int ADV_PERSON_NAME = 0, ADV_COMAPNY_NAME = 1, ADV_KEYWORD = 2, ADV_COUNTRY = 3, ADV_PARTICIPTION = 4, ADV_FILETRATTENDEE = 5, ADV_INTERST = 6, ADV_SUBCONF = 7, ADV_SEGMENT = 8, ADV_INDUSTRY = 9, ADV_REGION = 10, ADV_PRACTICE = 11, ADV_CLASSFICTYPE = 12;
	/**
	 * Action codes for loadChipSelections; only CLOSE resets the field, except the person name,
	 * which is cleared for either code.
	 */
	public static final int CLOSE = 100, SELECTED = 200;

	/**
	 * Header holding the chip bar; it is inflated on the first fetch and re-attached on each later
	 * one.
	 */
	ViewGroup header;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.backButton) {
			onBackPressed();
			return true;
		} else if (id == R.id.homeButton) {
			Intent i = new Intent(this, DashboardActivity.class);
			startActivity(i);
			return true;
		} else if (id == R.id.searchButton) {
			showAdvSearch();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sets the listed search fields to the values that the chip and no-data checks treat as no
	 * filter: empty text, "All" for participation and country, and "0" for the attendee filter and
	 * sub-conference. Creates the holder first if it is absent, so callers can read it right
	 * after.
	 */
	private void loadAdvSrchDefaultParams() {
		if (advSrchSelValues == null) {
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
	 * The dialog edits the live advSrchSelValues and passes its result to advSearchFn, which
	 * stores it and reloads.
	 */
	void showAdvSearch() {
		if (advSrchSelValues == null) {
			loadAdvSrchDefaultParams();
		}

		advDialog = new AdvancedSearchDialog(this, "people_businesscard_request", advSrchSelValues, new AdvSearchListener() {
			@Override
			public void onComplete(AdvSrchSelValues_BO advSrchSelValues) {
				advSearchFn(advSrchSelValues);
			}
		});
		advDialog.show();
	}

    /**
     * Takes over the dialog's values, or with null goes back to the defaults (the clear link uses
     * this). The person name is copied into the search box so both inputs agree, and then the
     * first window is requested.
     */
    private void advSearchFn(AdvSrchSelValues_BO advSrchSelValues) {
        if (advSrchSelValues == null) {
            loadAdvSrchDefaultParams();
        } else {
            this.advSrchSelValues = advSrchSelValues;
        }



        adv.setText(this.advSrchSelValues.getAdvPersonName());

        firstindex = 0;
        lastindex = 15;
        if (NetworkCheck.CheckNetwork(this)) {
            callGetAllPeopleForBusinessCardRequest(true);
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

	/**
	 * Wires up the views and listeners, then loads the first page when no rows exist yet.
	 * Everything runs inside one try, so an exception stops the rest of setup and only prints the
	 * trace.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.addmorepeople);
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			filterChip = new FilterChip(this);
			findViewById(R.id.header).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.select_people_title));
			// Clears the dialog's shared attendee-filter lookup lists, so addChipFilter shows no
			// attendee-filter chip until the dialog fills them again.
			AdvancedSearchDialog.mFilterAttendeeId = null;
			AdvancedSearchDialog.mFilterAttendeeName = null;

			findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					onBackPressed();
				}
			});



			adv = (EditText) findViewById(R.id.searchkeyword);
			adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_person_name));
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setTypeface(StaticData.typeface_italic);
			adv.setSingleLine(true);

			// Hides the keyboard on any editor action but searches only on the search key;
			// returning true there consumes the event.
			adv.setOnEditorActionListener(new OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);

					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						firstindex = 0;
						lastindex = 15;
						if (advSrchSelValues == null) {
							loadAdvSrchDefaultParams();
						}

						// The typed text becomes the person-name filter only here; typing alone
						// never reloads.
						advSrchSelValues.setAdvPersonName(adv.getEditableText().toString());

						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							callGetAllPeopleForBusinessCardRequest(true);
						} else {
							Utils.showNetworkOfFAlert(RequestBusineesCard.this);
						}
						return true;

					}
					return false;
				}
			});

			// Swaps the trailing arrow for the separate close icon whenever the box holds
			// non-blank text, and back again when it is blank.
			adv.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (s.toString().trim().length() > 0) {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						search_close.setVisibility(View.VISIBLE);
					} else {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}

			});
			search_close = (ImageView) findViewById(R.id.searchclose);
			search_close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
					search_close.setVisibility(View.GONE);
					adv.setText("");
					// Reloads only if the last committed search used a name; clearing text that
					// was typed but never searched sends no request.
					if (advSrchSelValues != null && advSrchSelValues.getAdvPersonName().trim().length() > 0) {
						firstindex = 0;
						lastindex = 15;
						if (advSrchSelValues == null) {
							loadAdvSrchDefaultParams();
						}
						advSrchSelValues.setAdvPersonName("");
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							callGetAllPeopleForBusinessCardRequest(true);
						} else {
							Utils.showNetworkOfFAlert(RequestBusineesCard.this);
						}
					}
				}
			});

			if (advSrchSelValues != null && advSrchSelValues.getAdvPersonName().trim().length() > 0) {
				adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				search_close.setVisibility(View.VISIBLE);
				adv.setText(advSrchSelValues.getAdvPersonName().trim());
			}
			
			lv = (ListView) findViewById(R.id.list);
			lv.setOnScrollListener(this);
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
			lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
			lv.setBackgroundColor(getResources().getColor(R.color.fullwhite));
			lv.setVerticalScrollBarEnabled(false);
			// With no rows yet, this requests the first window; if rows are already present it
			// only attaches an adapter.
			if (mpeople.size() == 0) {
				if (NetworkCheck.CheckNetwork(getApplicationContext())) {
					callGetAllPeopleForBusinessCardRequest(true);
				} else {
					Utils.showNetworkOfFAlert(this);
				}
			} else {
				lv.setAdapter(new Viewadapter(RequestBusineesCard.this));
			}

			TextView advsearchView = (TextView) findViewById(R.id.advsearchView);
			advsearchView.setText(StringsModel.getValue(StringsModel.adv_srch_title));
			advsearchView.setVisibility(View.VISIBLE);
			advsearchView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showAdvSearch();
				}
			});

			// The index must be filled before it is drawn: getIndexList fills alphabetList, then
			// displayIndex turns each entry into a tappable label.
			indexLayout = (LinearLayout) findViewById(R.id.indexLayout);
			getIndexList();
			displayIndex();
			indexLayout.setVisibility(View.VISIBLE);
			Button cancel = (Button) findViewById(R.id.cancel);
			cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			addToInviteList = (Button) findViewById(R.id.addtoinvitelist);
			addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.send_btn));
			addToInviteList.setTypeface(StaticData.typeface_bold);
			
			addToInviteList.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Joins the ticked ids with a tilde. For example, ticks on 12 and 34 give
					// "12~34~", and the trailing tilde is cut below to leave "12~34". The order
					// follows HashMap iteration, so it is not fixed.
					String idlist = "";
					if (mSelected.size() > 0) {
						for (String key : mSelected.keySet()) {
							if (mSelected.get(key)) {
								idlist = idlist + key + "~";
							}
						}
					}

					// containsValue(true) guarantees that at least one tilde was appended, so
					// lastIndexOf does not return -1 here.
					if (mSelected.containsValue(true)) {
						idlist =idlist.substring(0, idlist.lastIndexOf("~"));
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							callManageBusinessCardRequest(idlist);
						} else {
							Utils.showNetworkOfFAlert(getApplicationContext());
						}
					} else {
						Utils.showToast(RequestBusineesCard.this, StringsModel.getStrings().optString(StringsModel.alert_select_people));
					}
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the side index from alphabetList and colours the current choice blue. It runs again
	 * after each letter tap so the highlight moves.
	 */
	private void displayIndex() {
		indexLayout.removeAllViews();
		for (int i = 0; i < alphabetList.size(); i++) {
			final String ch = alphabetList.get(i);
			final TextView textView = (TextView) getLayoutInflater().inflate(R.layout.side_index_item, null);
			textView.setTypeface(StaticData.typeface_bold);
			textView.setText(ch);
			// When advAlphabet is the literal "All", the entry equal to the localized all label is
			// highlighted; otherwise the entry equal to advAlphabet, ignoring case, is
			// highlighted.
			if (advAlphabet.trim().length() > 0 && advAlphabet.equals("All") ? StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(ch) : advAlphabet.equalsIgnoreCase(ch)) {
				textView.setTextColor(getResources().getColor(R.color.blue));
			} else {
				textView.setTextColor(getResources().getColor(R.color.darkgray));
			}

			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The letter is changed only when the network is up, so an offline tap leaves
					// the old letter and highlight in place and shows the offline alert.
					if (advAlphabet != ch) {
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							advAlphabet = ch;
							firstindex = 0;
							lastindex = 15;
							displayIndex();
							callGetAllPeopleForBusinessCardRequest(true);
						} else {
							Utils.showNetworkOfFAlert(RequestBusineesCard.this);
						}
					}
				}
			});
			indexLayout.addView(textView);
		}

	}

	/**
	 * Entry 0 is the localized all label, followed by A to Z, for 27 entries in total.
	 */
	private void getIndexList() {
		alphabetList.clear();
		alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
		for (int i = 0; i < 26; i++) {
			String ch = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));
			alphabetList.add(ch);
		}
	}

	/**
	 * Resets the text filters, the letter and the window together, then reloads. It touches the
	 * same state as advSearchFn(null) and also returns the index to All.
	 */
	void clearSearchCriteria() {
		loadAdvSrchDefaultParams();
		adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
		search_close.setVisibility(View.GONE);
		adv.setText("");
		firstindex = 0;
		lastindex = 15;
		advAlphabet = "All";
		displayIndex();

		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			callGetAllPeopleForBusinessCardRequest(true);
		} else {
			Utils.showNetworkOfFAlert(RequestBusineesCard.this);
		}

	}

	/**
	 * Clears the chip bar and redraws it from the given values. Chips for participation, attendee
	 * filter and sub-conference take their labels from the dialog's static id and name lists,
	 * looked up by the id's index, so they appear only once those lists are filled.
	 */
	public void addChipFilter(AdvSrchSelValues_BO advSrchSelValues) {
		filterChip.clearAllView();
		isUpdateChip = false;
		isAdd = false;
		if (advSrchSelValues == null) {
			return;
		}
		try {
			// True when every field other than the person name is empty or at its default, where
			// country may be either "All" or the localized all label.
			if (Utils.checkNUll(advSrchSelValues.getAdvKeyword()) && Utils.checkNUll(advSrchSelValues.getAdvCompanyName()) && (Utils.checkNUll(advSrchSelValues.getCountry()) || advSrchSelValues.getCountry().equals("All") || advSrchSelValues.getCountry().equals(StringsModel.getValue(StringsModel.all))) && (Utils.checkNUll(advSrchSelValues.getFilterOptId()) || advSrchSelValues.getFilterOptId().equals("0")) && (advSrchSelValues.getClassficType() == null || advSrchSelValues.getClassficType().size() <= 0) && (advSrchSelValues.getInterestIds() == null || advSrchSelValues.getInterestIds().size() <= 0) && (Utils.checkNUll(advSrchSelValues.getSubConfId()) || advSrchSelValues.getSubConfId().equals("0")) && Utils.checkNUll(advSrchSelValues.getSegment()) && Utils.checkNUll(advSrchSelValues.getIndustry()) && Utils.checkNUll(advSrchSelValues.getRegion()) && Utils.checkNUll(advSrchSelValues.getPractice()) && (Utils.checkNUll(advSrchSelValues.getPartiTypeId()) || advSrchSelValues.getPartiTypeId().equals("All"))) {
				isAdd = false;
			} else {
				isAdd = true;
			}
		} catch (Exception e) {
			isAdd=false;
			e.printStackTrace();
		}
		try {
			if (advSrchSelValues != null) {
				// A name-only search shows no chip, since the name already sits in the search box;
				// with any other filter set, the name gets a chip too.
				if (!Utils.checkNUll(advSrchSelValues.getAdvPersonName()) && isAdd) {
					addFilterChip(advSrchSelValues.getAdvPersonName(), ADV_PERSON_NAME);
				}
				if (!Utils.checkNUll(advSrchSelValues.getAdvCompanyName())) {
					addFilterChip(advSrchSelValues.getAdvCompanyName(), ADV_COMAPNY_NAME);
				}
				if (!Utils.checkNUll(advSrchSelValues.getAdvKeyword())) {
					addFilterChip(advSrchSelValues.getAdvKeyword(), ADV_KEYWORD);
				}

				if (!Utils.checkNUll(advSrchSelValues.getCountry()) && !advSrchSelValues.getCountry().equals("All") && !advSrchSelValues.getCountry().equals(StringsModel.getValue(StringsModel.all))) {
					addFilterChip(advSrchSelValues.getCountry(), ADV_COUNTRY);
				}
				if (!Utils.checkNUll(advSrchSelValues.getPartiTypeId()) && !advSrchSelValues.getPartiTypeId().equals("All") && AdvancedSearchDialog.mPName != null && AdvancedSearchDialog.mPId != null && AdvancedSearchDialog.mPId.size() > 0 && AdvancedSearchDialog.mPName.size() > 0) {
					addFilterChip(AdvancedSearchDialog.mPName.get(AdvancedSearchDialog.mPId.indexOf(advSrchSelValues.getPartiTypeId())), ADV_PARTICIPTION);
				}
				if (!Utils.checkNUll(advSrchSelValues.getFilterOptId()) && !advSrchSelValues.getFilterOptId().equals("0") && AdvancedSearchDialog.mFilterAttendeeName != null && AdvancedSearchDialog.mFilterAttendeeId != null && AdvancedSearchDialog.mFilterAttendeeId.size() > 0 && AdvancedSearchDialog.mFilterAttendeeName.size() > 0) {
					addFilterChip(AdvancedSearchDialog.mFilterAttendeeName.get(AdvancedSearchDialog.mFilterAttendeeId.indexOf(advSrchSelValues.getFilterOptId())), ADV_FILETRATTENDEE);
				}
				if (advSrchSelValues.getClassficType() != null && advSrchSelValues.getClassficType().size() > 0) {
					for (String each : advSrchSelValues.getClassficTypeNames()) {
						addFilterChip(each, ADV_CLASSFICTYPE);
					}
				}
				if (advSrchSelValues.getInterestIds() != null && advSrchSelValues.getInterestIds().size() > 0) {
					for (String each : advSrchSelValues.getInterestsNames()) {
						addFilterChip(each, ADV_INTERST);
					}
				}
				if (!Utils.checkNUll(advSrchSelValues.getSubConfId()) && !advSrchSelValues.getSubConfId().equals("0") && AdvancedSearchDialog.mSubConfList != null && AdvancedSearchDialog.mSubConfIds != null && AdvancedSearchDialog.mSubConfList.size() > 0 && AdvancedSearchDialog.mSubConfIds.size() > 0) {
					addFilterChip(AdvancedSearchDialog.mSubConfList.get(AdvancedSearchDialog.mSubConfIds.indexOf(advSrchSelValues.getSubConfId())), ADV_SUBCONF);
				}
				if (!Utils.checkNUll(advSrchSelValues.getSegment())) {
					addFilterChip(advSrchSelValues.getSegment(), ADV_SEGMENT);
				}
				if (!Utils.checkNUll(advSrchSelValues.getIndustry())) {
					addFilterChip(advSrchSelValues.getIndustry(), ADV_INDUSTRY);
				}
				if (!Utils.checkNUll(advSrchSelValues.getRegion())) {
					addFilterChip(advSrchSelValues.getRegion(), ADV_REGION);
				}
				if (!Utils.checkNUll(advSrchSelValues.getPractice())) {
					addFilterChip(advSrchSelValues.getPractice(), ADV_PRACTICE);
				}
				// If no chip was added, the whole bar is hidden; otherwise a clear link is
				// appended after the chips.
				if (!isUpdateChip) {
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
	 * Converts a dp value to whole pixels for the paddings and margins below.
	 */
	private int getInt(int k) {
		return (int) Utils.convertDpToPixel(k, this);
	}
	
	/**
	 * The link is added as the last child of chipGroup and calls advSearchFn(null), which resets
	 * the filters to their defaults and reloads from the first window.
	 */
	private void addclearFilter(String titleNm) {
		TextView tv = new TextView(this);
		tv.setText(titleNm + "  ");
		tv.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
		tv.setTextColor(getResources().getColor(R.color.blue));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
		tv.setTypeface(StaticData.typeface_regular);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.setMargins(getInt(10), getInt(5), getInt(5), getInt(5));
		buttonParams.gravity = Gravity.CENTER;
		tv.setLayoutParams(buttonParams);
		tv.setGravity(Gravity.CENTER);
		tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				advSearchFn(null);
			}
		});
		chipGroup.addView(tv);
	}

	/**
	 * Wraps the drawable through DrawableCompat so the tint also applies on platform versions
	 * without native tinting, and returns the wrapper rather than the argument.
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
	 * Each call sets isUpdateChip and shows the bar. The chip's close action sends its kind back
	 * to loadChipSelections through CLAER_TYPE, while tapping the chip itself only shows its text
	 * in a toast.
	 */
	private void addFilterChip(String advKeyword, final int CLAER_TYPE) {
		isUpdateChip = true;
		advchipfilterlay.setVisibility(View.VISIBLE);
        filterChip.setTextProps(getResources());
		filterChip.addChip(chipGroup, advKeyword, new FilterChip.chipActionListner() {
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
	 * Resets the field that the closed chip stood for and reloads from the first window. The
	 * reload rebuilds the whole chip bar through addChipFilter, so the remaining chips are redrawn
	 * from the updated values.
	 */
	public void loadChipSelections(String __TEXT, int CLAER_TYPE, int CLOSEORSELECTED) {
		// Runs before the reset, so the bar is hidden here only if FilterChip already holds no
		// chips.
		if (filterChip.getFilterChips().size() == 0) {
			chipLayoutGone();
		}
		switch (CLAER_TYPE) {
			case ADV_PERSON_NAME:
				if (CLOSEORSELECTED == CLOSE) {
					adv.setText("");
				}
				advSrchSelValues.setAdvPersonName("");
				break;
			case ADV_COMAPNY_NAME:
				if (CLOSEORSELECTED == CLOSE) {
					advSrchSelValues.setAdvCompanyName("");
				}
				break;
			case ADV_KEYWORD:
				if (CLOSEORSELECTED == CLOSE) {
					advSrchSelValues.setAdvKeyword("");
				}
				break;
			case ADV_COUNTRY:
				if (CLOSEORSELECTED == CLOSE) {
					advSrchSelValues.setCountry("All");
				}
				break;
			case ADV_PARTICIPTION:
				if (CLOSEORSELECTED == CLOSE) {
					advSrchSelValues.setPartiTypeId("All");
				}
				break;
			case ADV_FILETRATTENDEE:
				if (CLOSEORSELECTED == CLOSE) {
					advSrchSelValues.setFilterOptId("0");
				}
				break;
			case ADV_CLASSFICTYPE:
				if (CLOSEORSELECTED == CLOSE) {
					// Names and ids are parallel lists, so the name's index also locates the
					// matching id. For example, closing the second name removes entry 1 from both
					// lists.
					int indOf = advSrchSelValues.getClassficTypeNames().indexOf(__TEXT);
					advSrchSelValues.getClassficType().remove(indOf);
					advSrchSelValues.getClassficTypeNames().remove(indOf);
				}
				break;
			case ADV_INTERST:
				if (CLOSEORSELECTED == CLOSE) {
					int indOf = advSrchSelValues.getInterestsNames().indexOf(__TEXT);
					advSrchSelValues.getInterestIds().remove(indOf);
					advSrchSelValues.getInterestsNames().remove(indOf);
				}
				break;
			case ADV_SUBCONF:
				if (CLOSEORSELECTED == CLOSE) {
					advSrchSelValues.setSubConfId("0");
				}
				break;
			case ADV_SEGMENT:
				if (CLOSEORSELECTED == CLOSE) {
					advSrchSelValues.setSegment("");
				}
				break;
			case ADV_INDUSTRY:
				if (CLOSEORSELECTED == CLOSE) {
					advSrchSelValues.setIndustry("");
				}
				break;
			case ADV_REGION:
				if (CLOSEORSELECTED == CLOSE) {
					advSrchSelValues.setRegion("");
				}
				break;
			case ADV_PRACTICE:
				if (CLOSEORSELECTED == CLOSE) {
					advSrchSelValues.setPractice("");
				}
				break;
			default:
				break;
		}

		firstindex = 0;
		lastindex = 15;
		callGetAllPeopleForBusinessCardRequest(true);
	}

	private void showToast(String __Msg) {
		Toast.makeText(this, __Msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Re-attaches the chip header, redraws the chips, then GETs the window held in firstindex and
	 * lastindex. showDialog selects the full progress bar for a fresh search or the load-more
	 * indicator for paging. The response either replaces or extends mpeople.
	 */
	private void callGetAllPeopleForBusinessCardRequest(final boolean showDialog) {
		// Removing the header first keeps exactly one copy of it in the list across calls.
		if(lv!=null && header!=null)
			lv.removeHeaderView(header);

		// The header must exist before addChipFilter runs, because that method writes into
		// chipGroup and advchipfilterlay, which are taken from this header.
		if(header==null){
			header = (ViewGroup) getLayoutInflater().inflate(R.layout.filter_header, lv, false);
			chipGroup = header.findViewById(R.id.chip_group);
			advchipfilterlay = (LinearLayout) header.findViewById(R.id.advchipfilterlay);
		}
		lv.addHeaderView(header,null,false);
		addChipFilter(advSrchSelValues);
		if (showDialog) {
			Utils.showProgessBar(RequestBusineesCard.this, true);
		} else {
			Utils.progressLoadMore(RequestBusineesCard.this, true);
		}

		// Both "All" and the localized all label become an empty alphabet parameter, meaning no
		// letter filter.
		String tempAlphabet = !advAlphabet.equalsIgnoreCase("All") && !advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)) ? advAlphabet : "";

				// addChipFilter above returns early on null, so the defaults are needed only from
				// here on, for the query values.
				if(advSrchSelValues==null) {
					loadAdvSrchDefaultParams();
				}

        // A Uri.Builder with no scheme or path renders as a query string starting with "?", which
        // is appended to the endpoint path in the call below.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
        builder.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());
        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
        builder.appendQueryParameter("orderby", "LastName,FirstName");
        builder.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
        builder.appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId());
        builder.appendQueryParameter("alphabet", tempAlphabet);
		// The industry, segment, region and practice parameters are added only for this one
		// conference id.
		if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3956")) {
			builder.appendQueryParameter("industry", advSrchSelValues.getIndustry());
			builder.appendQueryParameter("sigments", advSrchSelValues.getSegment());
			builder.appendQueryParameter("regions", advSrchSelValues.getRegion());
			builder.appendQueryParameter("practices", advSrchSelValues.getPractice());
		}

		RESTServiceCall.callGETMethod(this, "BusinessCard/GetAllPeopleForBusinessCardRequest" + builder.toString(), null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String pStrMessage, JSONObject result) {
				if (pStrMessage != null) {
					// A load-more that fails with an error gives its window back, so the next scroll asks
					// for it again.
					if (showDialog) {
						Utils.showProgessBar(RequestBusineesCard.this, false);
					} else {
						Utils.progressLoadMore(RequestBusineesCard.this, false);
						lastindex = firstindex - 1;
					}
					Utils.showAlertDialog(RequestBusineesCard.this, pStrMessage);
				} else {
					// Only a response for the first window replaces the list; later pages are
					// appended. The pair is read when the reply arrives, so it reflects whatever
					// window is current at that moment.
					if (firstindex == 0 && lastindex == 15) {
						mpeople.clear();
					}

					if (showDialog) {
						Utils.showProgessBar(RequestBusineesCard.this, false);
					} else {
						Utils.progressLoadMore(RequestBusineesCard.this, false);
					}
					
					JSONObject json = result.optJSONObject("ResultData");
					if (json != null && json.optJSONObject("Data") != null) {
						JSONObject json2 = json.optJSONObject("Data");
						JSONArray jArrayData = json2.optJSONArray("Table");
						if (jArrayData != null) {
							for (int i = 0; i < jArrayData.length(); i++) {
								JSONObject tempJSon = jArrayData.optJSONObject(i);
								if (tempJSon != null) {
									RequestedPeople_BO bo = new RequestedPeople_BO();
									// Read from every row, so the last row's TotalRecords and
									// RestrictedCount win; an empty page leaves both unchanged.
									check_propertyCount = tempJSon.optInt("TotalRecords");
									bo.setpKPersonId(tempJSon.optString("PKPersonId"));
									bo.setPersonName(tempJSon.optString("PersonName"));
									bo.setPhotoGUID(tempJSon.optString("PhotoGUID"));
									bo.setCompanyName(tempJSon.optString("CompanyName"));
									bo.setJobTitle(tempJSon.optString("JobTitle"));
									bo.setReceivedCount(tempJSon.optString("ReceivedCount"));
									bo.setPhotoGuidText(tempJSon.optString("PhotoGuidText"));
									restrictedCount = tempJSon.optInt("RestrictedCount");

									// New ids start unticked, and an id ticked earlier keeps its
									// tick.
									if (!mSelected.containsKey(tempJSon.optString("PKPersonId"))) {
										mSelected.put(tempJSon.optString("PKPersonId"), false);
									}
									mpeople.add(bo);
								}
							}
						}
					}
					
					// The adapter is created once and afterwards only notified, because it reads
					// mpeople directly.
					if (viewadapter == null) {
						viewadapter = new Viewadapter(RequestBusineesCard.this);
						lv.setAdapter(viewadapter);
					} else {
						viewadapter.notifyDataSetChanged();
					}

					// With no rows, the first message is used when no name, company, letter,
					// participation or attendee filter is set, and the second when any of them is.
					if (mpeople.size() == 0) {
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
						if (advSrchSelValues.getAdvCompanyName().trim().length() <= 0 && (advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))) && advSrchSelValues.getAdvPersonName().trim().length() <= 0 && advSrchSelValues.getPartiTypeId().equalsIgnoreCase("All") && advSrchSelValues.getFilterOptId().equals("0")) {
							((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.thr_no_people_found));
						} else {
							((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_people_found));
						}
					} else {
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					}
					// From now on onScroll may request further pages.
					scrollList = true;
				}
			}
		});

	}

	/**
	 * Binds mpeople rows into rows with a checkbox. Ticks are read from and written to mSelected
	 * through isPersonAddedorRemoved, so the checked look follows the person rather than the
	 * recycled view.
	 */
	private class Viewadapter extends BaseAdapter {

		private LayoutInflater mInflater;
		ViewHolder holder;

		public Viewadapter(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return mpeople.size();
		}

		/**
		 * Returns the row index itself as the item.
		 * 
		 * @see android.widget.ListAdapter#getItem(int)
		 */
		public Object getItem(int position) {
			return position;
		}

		/**
		 * Use the array index as a unique id.
		 * 
		 * @see android.widget.ListAdapter#getItemId(int)
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Make a view to hold each row.
		 * 
		 * @see android.widget.ListAdapter#getView(int, android.view.View,
		 *      android.view.ViewGroup)
		 */
		public View getView(final int position, View convertView, final ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls
			// to findViewById() on each row.

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listrowwithcheckbox, null);

				// Creates a ViewHolder and stores references to the child
				// views we want to bind data to.
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.listname);
				holder.number = (TextView) convertView.findViewById(R.id.companyName);
				holder.next = (TextView) convertView.findViewById(R.id.helpnote);

				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
				holder.noPhotoLabel = convertView.findViewById(R.id.nophoto_label);

				holder.text.setTypeface(StaticData.typeface_bold);
				holder.noPhotoLabel.setTypeface(StaticData.typeface_bold);
				holder.number.setTypeface(StaticData.typeface_regular);
				holder.next.setTypeface(StaticData.typeface_regular);
				holder.jobTitle.setTypeface(StaticData.typeface_italic);

				holder.number.setTextColor(ContextCompat.getColor(RequestBusineesCard.this, R.color.slate));
				holder.jobTitle.setTextColor(ContextCompat.getColor(RequestBusineesCard.this, R.color.slate));

				Utils.setBackgroundColor(holder.noPhotoLabel);

				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the TextViews.
				holder = (ViewHolder) convertView.getTag();
			}

			try {
				// The checkbox is looked up on every bind rather than stored in the holder.
				final CheckBox checkbox = (CheckBox) convertView.findViewById(R.id.check);

				holder.text.setText(mpeople.get(position).getPersonName());
				if (mpeople.get(position).getCompanyName() != null && mpeople.get(position).getCompanyName().trim().length() > 0) {
					holder.number.setText(mpeople.get(position).getCompanyName());
					holder.number.setVisibility(View.VISIBLE);
				} else {
					holder.number.setVisibility(View.GONE);
				}
				if (mpeople.get(position).getJobTitle() != null && mpeople.get(position).getJobTitle().trim().length() > 0) {
					holder.jobTitle.setText(mpeople.get(position).getJobTitle());
					holder.jobTitle.setVisibility(View.VISIBLE);
				} else {
					holder.jobTitle.setVisibility(View.GONE);
				}
				// Rows with a photo id load a circular image with a no-photo placeholder; without
				// one, the image is hidden and PhotoGuidText is shown in its place.
				if (mpeople.get(position).getPhotoGUID().trim().length() > 0) {
					MyImageUtils.loadPeopleCircleImage(RequestBusineesCard.this, mpeople.get(position).getPhotoGUID(), R.drawable.nophoto, holder.icon);
					holder.noPhotoLabel.setVisibility(View.GONE);
					holder.icon.setVisibility(View.VISIBLE);
				} else {
					holder.icon.setVisibility(View.GONE);
					holder.noPhotoLabel.setText(mpeople.get(position).getPhotoGuidText());
					holder.noPhotoLabel.setVisibility(View.VISIBLE);
				}

				// The user's own row hides its checkbox and gets a "you" suffix.
				// isPersonAddedorRemoved also refuses this id, so the user can never tick
				// themselves.
				if (mpeople.get(position).getpKPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
					checkbox.setVisibility(View.GONE);
					holder.text.setText(mpeople.get(position).getPersonName() + " (" + StringsModel.getStrings().optString(StringsModel.you) + ")");
					holder.next.setVisibility(View.GONE);
				} else {
					// A ReceivedCount that is not empty and not "0" marks a person who was already
					// asked. This shows as a green note, but the person stays selectable.
					if (mpeople.get(position).getReceivedCount() != null && mpeople.get(position).getReceivedCount().trim().length() > 0 && !mpeople.get(position).getReceivedCount().equals("0")) {
						checkbox.setVisibility(View.VISIBLE);
						holder.next.setText(StringsModel.getStrings().optString(StringsModel.alert_vcard_already_requested));
						holder.next.setTextColor(getResources().getColor(R.color.green));
						holder.next.setVisibility(View.VISIBLE);
					} else {
						checkbox.setVisibility(View.VISIBLE);
						holder.next.setVisibility(View.GONE);
					}
				}
				// The drawable is set directly instead of the checked state, so a reused view
				// shows the tick state of the person it now holds.
				if (mSelected.size() > 0 && mSelected.get(mpeople.get(position).getpKPersonId()).equals(true)) {
					checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
				} else {
					checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
				}

				// The checkbox and a tap anywhere on the row both toggle the same mSelected entry,
				// and the new state returned picks the drawable.
				checkbox.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (isPersonAddedorRemoved(position)) {
							checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
						} else {
							checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
						}
					}
				});

				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
							final CheckBox tCheckbox = (CheckBox) arg0.findViewById(R.id.check);

							if (tCheckbox != null) {
								if (isPersonAddedorRemoved(position)) {
									checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
								} else {
									checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		class ViewHolder {
			TextView text;
			TextView number;
			TextView next, jobTitle;
			ImageView icon;
			TextView noPhotoLabel;

		}
	}

	/**
	 * Toggles the tick for the person at pos and returns the resulting state: true only when the
	 * person was just ticked. An out-of-range position, the user's own row and any exception all
	 * return false without changing mSelected.
	 */
	boolean isPersonAddedorRemoved(int pos) {
		try {
			if (mpeople.size() > pos) {
				if (!mpeople.get(pos).getpKPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
					if (mSelected.get(mpeople.get(pos).getpKPersonId()).equals(false)) {

						// Counts ticks across the whole map, including people ticked under earlier
						// searches who are no longer listed. For example, with restrictedCount 10
						// and 10 ticks already, the eleventh is refused with a toast showing the
						// limit.
						int selectedCount=0;
						for(boolean each:mSelected.values()){
							if(each==true){
								selectedCount=selectedCount+1;
							}
						}
						if(selectedCount<restrictedCount){
							mSelected.put(mpeople.get(pos).getpKPersonId(), true);
							return true;
						}else{
							Utils.showToast(RequestBusineesCard.this, String.format(StringsModel.getStrings().optString(StringsModel.alert_businesscard_request_limit), restrictedCount));
							return false;
						}

					} else {
						mSelected.put(mpeople.get(pos).getpKPersonId(), false);
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * POSTs the sender, the numeric conference id and the tilde-joined receiver ids. If
	 * ResultMessage contains "success" in any case, it toasts the server's DisplayMessage,
	 * refreshes notifications, opens the business-card screen on tab 2 and closes this one.
	 */
	private void callManageBusinessCardRequest(final String personslist) {

		try {
			Utils.showProgessBar(this, true);
			JSONObject jobj = new JSONObject();
			jobj.put("SenderId", UservaluesModel.getLoginUserValues().getUserId());
			jobj.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));
			jobj.put("ReceiverIds", personslist);
			RESTServiceCall.callPostMethod(this, "BusinessCard/ManageBusinessCardRequest", jobj, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String pStrMessage, JSONObject result) {

					if (pStrMessage != null) {

						Utils.showProgessBar(RequestBusineesCard.this, false);
						Utils.showAlertDialog(RequestBusineesCard.this, pStrMessage);
					} else {

						Utils.showProgessBar(RequestBusineesCard.this, false);
						new TrackDetails(RequestBusineesCard.this,"Businesscard request sent");
						
						if (result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optString("ResultMessage").length() > 0) {
							if (result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
								Utils.showToast(RequestBusineesCard.this, result.optJSONObject("ResultData").optString("DisplayMessage"));
								
								if (NetworkCheck.CheckNetwork(RequestBusineesCard.this)) {
									LoginMethods.callGetNotificationList(RequestBusineesCard.this,null);
								}
								
								// Set before startActivity, so the value is in place when the
								// business-card screen starts.
								BusinesscardActivity.selTab=2;
								Intent intent = new Intent(RequestBusineesCard.this, BusinesscardActivity.class);
								startActivity(intent);
								finish();
							} else {
								Utils.showAlertDialog(RequestBusineesCard.this, result.optJSONObject("ResultData").optString("DisplayMessage"));
							}
						} else {
							// A reply without ResultData, or with an empty ResultMessage, gets the
							// generic error toast.
							Utils.showToast(RequestBusineesCard.this, StringsModel.getValue(StringsModel.alert_vcard_request_error));
						}

					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pages only when the last row is visible, the window end equals the last list index, the
	 * server reports more records and the first load has finished. Example: the header plus 15
	 * rows gives totalItemCount 16 and listSize 15, which equals lastindex 15; with TotalRecords
	 * 40, the next window is 16 to 30.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		final int listSize = totalItemCount - 1;
		if (view.getAdapter() != null) {
			if ((firstVisibleItem + visibleItemCount) >= listSize && ((lastindex == listSize) && (Integer.valueOf(check_propertyCount) > lastindex) && scrollList)) {
				if (NetworkCheck.CheckNetwork(getApplicationContext())) {
					// load the next page of 15 entries
					firstindex = lastindex + 1;
					lastindex += 15;
					callGetAllPeopleForBusinessCardRequest(false);
				} else {
					Utils.showNetworkOfFAlert(RequestBusineesCard.this);
				}
			}
		}
	}

	/**
	 * Paging is driven by onScroll alone, so state changes need no handling.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
