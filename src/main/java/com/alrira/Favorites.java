/*
 * Shows the signed-in user's saved people and organizations in a RecyclerView that can switch
 * between list and grid rows. Rows are fetched a page at a time from the
 * People/Mobile_GetAllFavorites service. The search box, the all/people/organization type picker,
 * the advanced search dialog and the filter chips all end in loadData. loadData reads the shared
 * advSrchSelValues, firstindex, lastindex and selType, rebuilds the chips and appends parsed rows
 * to the static peoples list. The nested adapter draws peoples and opens option dialogs for each
 * row. For people it first calls getpersonChecks, so those dialogs see current follow, favorite
 * and restriction flags. Favorite and follow actions change peoples in place and then refresh the
 * adapter.
 */
package com.alrira;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.dialog.TypesDialog.SelTypeListener;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.PlanAMeetingPref;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.FilterChip;
import com.alrira.utils.FilterChip.chipActionListner;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class Favorites extends BaseActivity {

	/**
	 * Displays the chosen type label, and its current text is handed to TypesDialog as the
	 * preselected choice.
	 */
	private TextView ftValueView;
	/**
	 * Holds the chosen type as a localized label, starting at the "all" entry. loadData and
	 * displayNoDataLay compare it against the people and organization labels, so it should always
	 * equal one of the mTypes entries.
	 */
	private String selType = StringsModel.getStrings().optString(
			StringsModel.all);
	/**
	 * Static, so it outlives a single instance of this Activity. loadData clears it only for a
	 * first-page request and otherwise appends to it, and the adapter reads it directly.
	 */
	public static ArrayList<People_BO> peoples = new ArrayList<People_BO>();
	/**
	 * Static adapter bound to peoples. onCreate sets it to null so that the first response of each
	 * opening creates and attaches a new one.
	 */
	public static FavoritesAdapter adapter;
	/**
	 * Index into peoples of the row last opened or whose vCard was requested.
	 * onRequestPermissionsResult reads it after the contacts permission prompt returns.
	 */
	public static int listClickPosition;
	private GridLayoutManager gridLayoutManager;
	private MyLinearlayManager linearLayoutManager;
	private ArrayList<String> mTypes = new ArrayList<String>();
	private AdvancedSearchDialog advDialog;
	private EditText adv;
	private ImageView search_close;
	/**
	 * Type codes carried by each chip so that closing it in loadChipSelections clears the matching
	 * search field.
	 */
	public static final int ADV_KEYWORD = 2;
	public static final int ADV_TAG = 3;

	private FilterChip filterChip;
	public LinearLayout advchipfilterlay;
	public ChipGroup chipGroup;

	/**
	 * Paging window sent as startIndex and endIndex: the first page is 0 to 15, and each later
	 * page runs from lastindex + 1 to lastindex + 15. totalCount is the server's total as read
	 * from the rows of the latest response.
	 */
	private int firstindex = 0, lastindex = 15, totalCount;
	/**
	 * scrollList stays false while a request is in flight, so scrolling cannot start a second
	 * load. isInGridView picks the layout manager, the divider and the row layout. isUpdateChip
	 * records whether the current chip rebuild added any chip. isAdd is true when a tag filter is
	 * set.
	 */
	private boolean scrollList = false, isInGridView = false,
			isUpdateChip = false, isAdd = false;
	private RecyclerView recyclerView;
	/**
	 * Current search criteria. loadAdvSrchDefaultParams creates it lazily with defaults, and
	 * loadData reads it for the Keyword and tagId parameters.
	 */
	private AdvSrchSelValues_BO advSrchSelValues;

	/**
	 * Passed to loadChipSelections to say whether a chip's close icon or the chip itself was
	 * tapped. Only CLOSE clears a tag filter or the keyword text box.
	 */
	public static final int CLOSE = 100, SELECTED = 200;

	/**
	 * Shows the single toggle button with icon menu_2 while the list is shown and menu_1 while the
	 * grid is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.imageButton).setVisible(true);

		if (!isInGridView) {
			menu.findItem(R.id.imageButton).setIcon(R.drawable.menu_2);
		} else {
			menu.findItem(R.id.imageButton).setIcon(R.drawable.menu_1);
		}
		return true;
	}

	/**
	 * Flips the mode, applies it through setGridOrList, and invalidates the menu so that
	 * onCreateOptionsMenu runs again and swaps the toggle icon.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.imageButton) {
			isInGridView = !isInGridView;
			setGridOrList();
			invalidateOptionsMenu();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sets up the drawer layout, labels, type picker, search box and RecyclerView, then loads the
	 * first page when online. All of it runs inside one try, so an exception stops the remaining
	 * setup and is only printed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			new MenudrawerSupport().intializeMenudrawer(this,
					R.layout.favorites_layout);

			new TrackDetails(this, "Prospects");
			filterChip = new FilterChip(this);
			chipGroup = (ChipGroup) findViewById(R.id.chip_group);
			advchipfilterlay = (LinearLayout) findViewById(R.id.advchipfilterlay);
			
			// Uses the configured display name of tab id 6 when one exists, and otherwise the
			// stock favorites title.
			String menuItemName = Utils.getTabDPNameById(6);
			if (menuItemName != null) {
				setTitle(menuItemName);
			} else {
				setTitle(StringsModel.getStrings().optString(
						StringsModel.favorites_title));
			}

			((TextView) findViewById(R.id.nodataTextView))
					.setText(StringsModel.getStrings().optString(
							StringsModel.nodatafound));
			((TextView) findViewById(R.id.ft_text)).setText(StringsModel
					.getValue(StringsModel.filter).toUpperCase(
							Locale.getDefault()));
			((TextView) findViewById(R.id.ft_text))
					.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.f_t_favorites, 0);
			ftValueView = (TextView) findViewById(R.id.ft_value);
			ftValueView.setSingleLine(true);
			ftValueView.setText(selType);
			ftValueView.setTypeface(StaticData.typeface_bold);
			loadTypes();

			findViewById(R.id.filterLayout).setVisibility(View.VISIBLE);

			recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
			linearLayoutManager = new MyLinearlayManager(this);
			recyclerView.setHasFixedSize(true);
			listDivider = new SimpleDividerItemDecoration(this);
			gridDivider = new SimpleDividerItemDecoration(this, 0);

			// The grid column count is computed once here from the screen, so it stays fixed for
			// the life of this Activity.
			int columns = Utils.calculateNoOfColumns(Favorites.this);

			gridLayoutManager = new GridLayoutManager(Favorites.this, columns);
			// Only the configured value "grid", in any letter case, starts the screen in grid
			// mode. Any other value starts in list mode with the list divider.
			if (ConfPrefData.getDefaultFavoriteViewType(this)
					.equalsIgnoreCase("grid")) {
				isInGridView = true;
				recyclerView.setLayoutManager(gridLayoutManager);
				recyclerView.addItemDecoration(gridDivider);
			} else {
				recyclerView.setLayoutManager(linearLayoutManager);
				recyclerView.addItemDecoration(listDivider);
			}

			// No adapter is attached yet at this point, so setGridOrList does nothing. The layout
			// manager and divider chosen above stay in effect until the first response attaches an
			// adapter.
			setGridOrList();

			adv = (EditText) findViewById(R.id.searchkeyword);

			// The hint mentions keyword search only when keyword search is enabled in the
			// configuration.
			if (ConfPrefData.hasKeywordSearch(this))
				adv.setHint(StringsModel.getStrings().optString(
						StringsModel.hint_search_by_name_company_keyword));
			else
				adv.setHint(StringsModel.getStrings().optString(
						StringsModel.hint_search_by_name_company));
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setSingleLine(true);
			adv.setTypeface(StaticData.typeface_italic);
			adv.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);

					// Search, a plain Enter key (IME_NULL) and IME_FLAG_NO_ENTER_ACTION all
					// start a search. Other actions return false so the system handles them.
					if (actionId == EditorInfo.IME_ACTION_SEARCH
							|| actionId == EditorInfo.IME_NULL
							|| actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
						// The criteria object may not exist yet if no search has run. The typed
						// text becomes the keyword, and the window returns to 0 to 15 so the list
						// is rebuilt rather than appended to.
						if (advSrchSelValues == null)
							loadAdvSrchDefaultParams();
						advSrchSelValues.setAdvKeyword(adv.getText().toString()
								.trim());
						firstindex = 0;
						lastindex = 15;
						loadData(true);
						return true;
					}
					return false;
				}
			});

			search_close = (ImageView) findViewById(R.id.searchclose);
			adv.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Non-blank text removes the arrow drawable and shows the clear icon. Blank
					// text restores the arrow and hides the clear icon.
					if (s.toString().trim().length() > 0) {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						search_close.setVisibility(View.VISIBLE);
					} else {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			search_close.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);

					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow, 0);
					search_close.setVisibility(View.GONE);
					adv.setText("");
					// Refetches only when a keyword was actually applied to the criteria. Clearing
					// text that was typed but never searched just empties the box without a
					// request.
					if (null != advSrchSelValues &&
							advSrchSelValues.getAdvKeyword().trim().length() > 0) {
						if (advSrchSelValues == null)
							loadAdvSrchDefaultParams();
						advSrchSelValues.setAdvKeyword("");
						firstindex = 0;
						lastindex = 15;
						loadData(true);
					}
				}
			});

			TextView advView = (TextView) findViewById(R.id.advsearchView);
			advView.setText(StringsModel.getValue(StringsModel.adv_srch_title));
			advView.setVisibility(View.VISIBLE);
			advView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showAdvSearch();
				}
			});

			// Opens the type picker on the current label. A choice is applied only when the
			// network is available; it then sets both the label and selType before reloading from
			// the first page.
			findViewById(R.id.typeLayout).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							TypesDialog dialog = new TypesDialog(
									Favorites.this, ftValueView.getText()
											.toString(), mTypes,
									new SelTypeListener() {
										@Override
										public void selectedPos(int selId) {

											if (NetworkCheck
													.CheckNetwork(getApplicationContext())) {
												ftValueView
														.setText(mTypes.get(selId));
												selType = mTypes.get(selId);
												firstindex = 0;
												lastindex = 15;
												loadData(true);
											} else
												Utils.showNetworkOfFAlert(Favorites.this);
										}
									});

							dialog.show();
						}
					});

			// The adapter is static: one left by an earlier opening of this screen is bound to its old list.
			adapter = null;
			// The first page loads with the full progress bar. When offline, only the network
			// alert appears and the list stays empty until a later search.
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				loadData(true);
			} else
				Utils.showNetworkOfFAlert(Favorites.this);

			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView,
						int newState) {
					super.onScrollStateChanged(recyclerView, newState);
				}

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					// The item count comes from whichever layout manager is active, because both
					// managers exist for the whole life of this Activity.
					int totalItemCount;
					if (isInGridView) {
						totalItemCount = gridLayoutManager.getItemCount();
					} else {
						totalItemCount = linearLayoutManager.getItemCount();
					}

					// The bottom counts as reached when the first visible position plus the number
					// of visible children reaches the item count. For example, with 15 items,
					// first visible position 9 and 6 children, 9 + 6 = 15 meets the test.
					if (recyclerView.getAdapter() != null
							&& ((isInGridView ? gridLayoutManager
									.findFirstVisibleItemPosition()
									: linearLayoutManager
											.findFirstVisibleItemPosition())
									+ (isInGridView ? gridLayoutManager
											.getChildCount() : linearLayoutManager
											.getChildCount()) >= totalItemCount)) {
						// Asks for more only when the list length equals lastindex and the server
						// reports more rows. For example, after the first page, 15 rows with
						// totalCount 40 trigger a request for 16 to 30, and the next trigger needs
						// exactly 30 rows.
						if (totalItemCount == lastindex
								&& totalCount > lastindex) {
							if (scrollList == true) {
								if (NetworkCheck
										.CheckNetwork(getApplicationContext())) {

									// Moves the window to the next 15 indices. For example, 0 to
									// 15 becomes 16 to 30, and the false argument selects the
									// load-more indicator and appending.
									firstindex = lastindex + 1;
									lastindex = lastindex + 15;
									loadData(false);
								} else {
									Utils.showNetworkOfFAlert(Favorites.this);
								}
							}
						}
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The list divider uses the default constructor and the grid divider passes 0. setGridOrList
	 * swaps them so that only the one for the current mode stays attached.
	 */
	SimpleDividerItemDecoration gridDivider, listDivider;

	/**
	 * Acts only once an adapter is attached. Grid mode gets uniform padding and the person-list
	 * background, list mode gets no padding and a white background. The adapter is set again at
	 * the end so old view holders are discarded and onCreateViewHolder inflates the row layout for
	 * the new mode.
	 */
	private void setGridOrList() {
		if (recyclerView.getAdapter() != null) {
			if (isInGridView) {
				recyclerView.removeItemDecoration(listDivider);
				recyclerView.addItemDecoration(gridDivider);
				recyclerView.setLayoutManager(gridLayoutManager);
				recyclerView.setPadding(
						getResources().getDimensionPixelSize(
								R.dimen.peopledetail_relative_margin),
						getResources().getDimensionPixelSize(
								R.dimen.peopledetail_relative_margin),
						getResources().getDimensionPixelSize(
								R.dimen.peopledetail_relative_margin),
						getResources().getDimensionPixelSize(
								R.dimen.peopledetail_relative_margin));
				recyclerView.setBackgroundColor(ContextCompat.getColor(this,
						R.color.personListbackColor));
			} else {
				recyclerView.removeItemDecoration(gridDivider);
				recyclerView.addItemDecoration(listDivider);
				recyclerView.setPadding(0, 0, 0, 0);
				recyclerView.setBackgroundColor(ContextCompat.getColor(this,
						R.color.fullwhite));
				recyclerView.setLayoutManager(linearLayoutManager);
			}
			recyclerView.setAdapter(adapter);
		}
	}

	/**
	 * Fills the type picker with three localized labels in a fixed order. TypesDialog positions
	 * index into this list, and loadData and displayNoDataLay compare selType against these same
	 * label texts.
	 */
	void loadTypes() {
		mTypes.clear();
		mTypes.add(StringsModel.getStrings().optString(StringsModel.all));
		mTypes.add(StringsModel.getStrings().optString(StringsModel.people));
		mTypes.add(StringsModel.getStrings().optString(
				StringsModel.organization_title));
	}

	/**
	 * Resets every criterion to its no-filter value, reusing the existing object when there is
	 * one. Name, company and keyword become empty, type and country "All", the lists empty, the
	 * tag "-1", and the filter option and sub-conference "0". Elsewhere a blank keyword and tag
	 * "-1" are read as no filter.
	 */
	void loadAdvSrchDefaultParams() {
		if (null == advSrchSelValues) {
			advSrchSelValues = new AdvSrchSelValues_BO();
		}

		advSrchSelValues.setAdvPersonName("");
		advSrchSelValues.setAdvCompanyName("");
		advSrchSelValues.setAdvKeyword("");
		advSrchSelValues.setPartiTypeId("All");
		advSrchSelValues.setClassficType(new ArrayList<String>());
		advSrchSelValues.setClassficType(new ArrayList<String>());
		advSrchSelValues.setFilterOptId("0");
		advSrchSelValues.setCountry("All");
		advSrchSelValues.setInterestIds(new ArrayList<String>());
		advSrchSelValues.setInterestsNames(new ArrayList<String>());
		advSrchSelValues.setTagId("-1");
		advSrchSelValues.setSubConfId("0");
	}

	/**
	 * Opens the advanced search dialog on the current criteria object, creating defaults first,
	 * and sends its result to advFnSearch.
	 */
	void showAdvSearch() {
		if (advSrchSelValues == null)
			loadAdvSrchDefaultParams();

		advDialog = new AdvancedSearchDialog(Favorites.this, "prospects",
				advSrchSelValues, new AdvSearchListener() {

					@Override
					public void onComplete(AdvSrchSelValues_BO advSrch) {
						advFnSearch(advSrch);
					}
				});

		advDialog.show();
	}

	/**
	 * A null argument, as sent by the Clear Filters link, resets the criteria to defaults;
	 * otherwise the dialog's object replaces the current one. The keyword is copied into the
	 * search box so the box and the criteria agree, and then page one is reloaded.
	 */
	private void advFnSearch(AdvSrchSelValues_BO AdvSrch) {
		if (null == AdvSrch)
			loadAdvSrchDefaultParams();
		else
			advSrchSelValues = AdvSrch;

		adv.setText(advSrchSelValues.getAdvKeyword());
		firstindex = 0;
		lastindex = 15;
		loadData(true);
	}

	/* Add Selected Filter to Chip */
	public void addChipFilter(AdvSrchSelValues_BO AdvSrch) {
		filterChip.clearAllView();
		isUpdateChip = false;
		isAdd = false;
		if (null == AdvSrch) {
			return;
		}

		try {
			if (!Utils.checkNUll(AdvSrch.getTagId())
					&& !AdvSrch.getTagId().equals("-1")) {
				isAdd = true;
			} else
				isAdd = false;
		} catch (Exception e) {
			isAdd = false;
			e.printStackTrace();
		}

		try {
			if (null != AdvSrch) {
				// keyword
				if (!Utils.checkNUll(AdvSrch.getAdvKeyword()) && isAdd)
					addFilterChip(AdvSrch.getAdvKeyword(), ADV_KEYWORD);

				// tag
				if (!Utils.checkNUll(AdvSrch.getTagId())
						&& !AdvSrch.getTagId().equals("-1")
						&& null != AdvancedSearchDialog.mTagsList
						&& null != AdvancedSearchDialog.mTagsIds
						&& AdvancedSearchDialog.mTagsIds.size() > 0
						&& AdvancedSearchDialog.mTagsList.size() > 0) {

					// mTagsIds and mTagsList are read as parallel lists, so the id's index in one
					// gives the tag name in the other. An id missing from mTagsIds gives index -1,
					// get throws, and the catch below ends the rebuild before the clear link step.
					int tagIndex = AdvancedSearchDialog.mTagsIds.
							indexOf(AdvSrch.getTagId());

					addFilterChip(AdvancedSearchDialog.mTagsList.get(tagIndex),
							ADV_TAG);
				}

				// With at least one chip, a Clear Filters link is added after the chips. With
				// none, the whole chip row is hidden.
				if (!isUpdateChip)
					chipLayoutGone();
				else
					addclearFilter("Clear Filters");

			} else
				chipLayoutGone();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts dp to pixels for this screen's density. For example, getInt(7) is 7 dp expressed in
	 * pixels.
	 */
	private int getInt(int width) {
		return (int) Utils.convertDpToPixel(width, Favorites.this);
	}

	/**
	 * Appends tappable blue text after the chips, padded with two trailing spaces. Tapping it
	 * calls advFnSearch(null), which resets all criteria to defaults and reloads the first page.
	 */
	private void addclearFilter(String text) {
		final TextView textview = new TextView(this);
		textview.setText(text + "  ");
		int padding = getInt(7);
		textview.setPadding(padding, padding, padding, padding);
		textview.setTextColor(getResources().getColor(R.color.blue));
		textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelSize(R.dimen.text_size_title));
		textview.setTypeface(StaticData.typeface_regular);

		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutparams.setMargins(getInt(10), getInt(5), getInt(5), getInt(5));
		layoutparams.gravity = Gravity.CENTER;

		textview.setLayoutParams(layoutparams);
		textview.setGravity(Gravity.CENTER);

		textview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				advFnSearch(null);
			}
		});

		chipGroup.addView(textview);
	}

	/**
	 * Returns a tintable wrapper of d with the color applied. Callers must use the returned
	 * drawable, because the tint is set on the wrapper.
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
	 * Marks the current rebuild as having chips, shows the chip row and adds a chip. Its close
	 * action passes the chip's type to loadChipSelections, while tapping the chip body only shows
	 * its text as a toast.
	 */
	private void addFilterChip(String text, final int CLAER_TYPE) {
		isUpdateChip = true;
		advchipfilterlay.setVisibility(View.VISIBLE);
		filterChip.setTextProps(getResources());

		filterChip.addChip(chipGroup, text, new chipActionListner() {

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
	 * For a keyword chip, the stored keyword is always cleared, and on close the text box is
	 * cleared too. For a tag chip, the tag is reset to "-1" only on close. Page one then reloads,
	 * and loadData rebuilds the chips from the updated criteria after the empty-chip check here.
	 */
	public void loadChipSelections(String __TEXT, int CLAER_TYPE,
			int CLOSEORSELECTED) {
		if (filterChip.getFilterChips().size() == 0) {
			chipLayoutGone();
		}

		switch (CLAER_TYPE) {
		case ADV_KEYWORD:
			if (CLOSEORSELECTED == CLOSE) {
				adv.setText("");
			}
			advSrchSelValues.setAdvKeyword("");
			break;
		case ADV_TAG:
			if (CLOSEORSELECTED == CLOSE) {
				advSrchSelValues.setTagId("-1");
			}
			break;
		default:
			break;
		}

		firstindex = 0;
		lastindex = 15;
		loadData(true);
	}

	private void showToast(String __Msg) {
		Toast.makeText(this, __Msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Fetches one page of favorites for the current criteria, window and type. A true showDialog
	 * means a fresh search with the full progress bar; false means a scroll load with the
	 * load-more indicator. The same flag picks which indicator the callback hides and whether an
	 * empty page steps the window back.
	 */
	void loadData(final boolean showDialog) {
		if (advSrchSelValues == null)
			loadAdvSrchDefaultParams();

		// Chips are rebuilt before the request, so they show the criteria being fetched even while
		// the reply is pending.
		addChipFilter(advSrchSelValues);

		// Blocks loads triggered by scrolling until the callback sets this back to true.
		scrollList = false;
		if (showDialog)
			Utils.showProgessBar(Favorites.this, true);
		else
			Utils.progressLoadMore(Favorites.this, true);

		// Maps the localized type label to the service's type value. Any label other than the
		// people and organization ones, including the "all" label, sends "all".
		String type = "all";
		if (selType.equals(StringsModel.getValue(StringsModel.people)))
			type = "person";
		else if (selType.equals(StringsModel
				.getValue(StringsModel.organization_title)))
			type = "company";

		// Only the first-page window of 0 to 15 clears the list, so later pages append. prevSize
		// lets the callback tell whether this page added any rows.
		if (firstindex == 0 && lastindex == 15)
			peoples.clear();
		final int prevSize = peoples.size();

		// A builder given only query parameters produces just the encoded query string starting
		// with "?", which is then appended to the service path.
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("PersonID", UservaluesModel
				.getLoginUserValues().getUserId());
		builder.appendQueryParameter("ConferenceID", UservaluesModel
				.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("currentUserParticipationId",
				UservaluesModel.getLoginUserValues().getPkParticipationId());
		builder.appendQueryParameter("Keyword", advSrchSelValues.getAdvKeyword());
		builder.appendQueryParameter("tagId", advSrchSelValues.getTagId());
		builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
		builder.appendQueryParameter("endIndex",String.valueOf(lastindex));
		builder.appendQueryParameter("type", type);

		RESTServiceCall.callGETMethod(this,
				"People/Mobile_GetAllFavorites" + builder.toString(), null,
				new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String error, JSONObject jo) {
						if (showDialog)
							Utils.showProgessBar(Favorites.this, false);
						else
							Utils.progressLoadMore(Favorites.this, false);

						// A non-null error stops parsing, and blank error text shows nothing. A
						// missing ResultData, Data or Favorites leaves the list unchanged, but the
						// adapter is still refreshed below and the empty state may appear.
						if (error != null) {
							if(error.trim().length() > 0)
								Utils.showToast(Favorites.this,error);
						} else if (jo != null
								&& jo.optJSONObject("ResultData") != null
								&& jo.optJSONObject("ResultData").optJSONObject(
										"Data") != null
								&& jo.optJSONObject("ResultData").optJSONObject(
										"Data").optJSONArray("Favorites") != null) {

							JSONArray ja = jo.optJSONObject("ResultData")
									.optJSONObject("Data").optJSONArray("Favorites");
							// Each non-null entry becomes a People_BO appended to peoples; null
							// entries are skipped.
							for (int i = 0; i < ja.length(); i++) {

								JSONObject jo2 = ja.optJSONObject(i);
								if (jo2 != null) {
									People_BO people = new People_BO();
									people.setPersonId(jo2
											.optString("PKPersonId"));
									people.setCompanyId(jo2
											.optString("FKCompanyId"));
									people.setPhotoGuid(jo2
											.optString("PhotoGuid"));
									people.setPersonName(jo2
											.optString("PersonName"));
									people.setRating(jo2.optInt("Rating"));
									people.setCompanyName(jo2
											.optString("CompanyName"));
									people.setJobTitle(jo2
											.optString("JobTitle"));
									people.setProfileInterests(jo2
											.optString("ProfileInterests"));
									people.setEmail(jo2.optString("Email"));

									// The cell phone wins when it is non-blank and not JSON null,
									// since optString gives the text "null" for a JSON null.
									// Otherwise Phone is used, with a JSON null turned into an
									// empty string.
									String phoneTemp="";
									if(jo2.optString("CellPhone").trim().length() > 0 && !jo2.isNull("CellPhone")){
										phoneTemp = jo2.optString("CellPhone");
									}else{
										phoneTemp = jo2.isNull("Phone")?"":jo2.optString("Phone");
									}
									people.setPhone(phoneTemp);

									people.setPhotoGUIDText(jo2
											.optString("PhotoGUIDText"));
									people.setSentAlready(jo2
											.optString("SentAlready"));
									// The prospect flag is true for the strings "yes", "1" or
									// "true" in any case, and false for anything else.
									people.setProspect(jo2.optString("Prospect")
											.equalsIgnoreCase("yes") || jo2.optString("Prospect")
											.equalsIgnoreCase("1") || jo2.optString("Prospect")
											.equalsIgnoreCase("true"));
									
									String City = jo2.optString("City");
									String State = jo2.optString("State");
									String Country = jo2.optString("Country");
									
									// Builds "City, State" and then adds the country, joined by ",
									// " for companies and by a new line for other types. For
									// example, city "A", no state and country "C": "A, " is
									// trimmed to "A", giving "A, C" for a company and "A\nC" for a
									// person. With no city or state, the address is just the
									// country.
									String add="";
									
									if(City.trim().length() > 0){
										add += City+", ";
									}
									
									if(State.trim().length() > 0){
										add += State;
									}
									
									if(add.trim().endsWith(",")){
										add = add.trim().substring(0, add.trim().length()-1);
									}
									
									if(Country.trim().length() > 0){
										if(add.trim().length() > 0){
											add += jo2.optString("Type").equalsIgnoreCase("company")?", ":"\n";
											add += Country;
										} else {
											add = Country;
										}
									}
									
									people.setAddress(add.trim());
									
									people.setMobileUser(jo2
											.optBoolean("IsMobileUser"));

									people.setCanReceiveMeetingRequest(jo2.
											optString("CanReceiveMeetingRequest"));
									people.setCanSendMessage(jo2
											.optBoolean("CanSendMessage"));
									people.setWebsite(jo2
											.optString("Website"));
									people.setPersonalProfile(jo2
											.optString("PersonalProfile"));
									people.setType(jo2.optString("Type"));
									people.setIsPatron(jo2.optInt("IsPatron",0));
									people.setRefRegPersonId(jo2.optString("RefRegPersonId"));
									
									// A JSON null or a missing IsKeyContact both give false.
									people.setKeyContact(jo2.isNull("IsKeyContact") ? false : jo2.optBoolean("IsKeyContact",false));
									
									// Every row carries the total, so the value from the last
									// parsed row is kept. A page with no rows leaves totalCount as
									// it was.
									totalCount = jo2.optInt("totalCount");
									peoples.add(people);
								}
							}
						}

						// Both branches refresh an existing adapter or create and attach a new
						// one. So after the first response the RecyclerView always has an adapter,
						// even with no rows, and from then on setGridOrList takes effect. The
						// empty branch also shows the no-data layout.
						if (peoples.size() > 0) {
							findViewById(R.id.nodataLayout).setVisibility(
									View.GONE);
							if (null != adapter)
								adapter.notifyDataSetChanged();
							else {
								adapter = new FavoritesAdapter();
								recyclerView.setAdapter(adapter);
							}
						} else {
							if (null != adapter) {
								adapter.notifyDataSetChanged();
							} else {
								adapter = new FavoritesAdapter();
								recyclerView.setAdapter(adapter);
							}
							displayNoDataLay();
						}
						// A next-page load that added no rows steps the window back, so the same
						// page can be requested again.
						if (!showDialog && peoples.size() == prevSize) {
							// For example, a load of 16 to 30 that adds nothing gives lastindex 15
							// and, because that equals 15, firstindex 0. A load of 31 to 45 that
							// adds nothing becomes 16 to 30.
							lastindex = firstindex - 1;
							firstindex = lastindex == 15 ? 0 : lastindex - 14;
						}
						// Re-enables scroll loads after every reply, whether it brought rows,
						// nothing or an error.
						scrollList = true;
					}
				});
	}

	/**
	 * With a keyword or tag filter active, shows the generic no-data text and hides the tip.
	 * Otherwise the text and tip follow selType: people, organizations, or the combined message
	 * for any other label. It reads advSrchSelValues without a null check, so the criteria must
	 * already exist, as they do after any loadData.
	 */
	void displayNoDataLay() {

		if (advSrchSelValues.getAdvKeyword().trim().length() > 0 || 
				!advSrchSelValues.getTagId().equalsIgnoreCase("-1")) {
			((TextView) findViewById(R.id.nodataTextView)).setText(
					StringsModel.getValue(StringsModel.nodatafound));
			findViewById(R.id.layout_tip).setVisibility(View.GONE);

		} else {
			((TextView) findViewById(R.id.tipTxt)).setText(
					StringsModel.getStrings().optString(
							StringsModel.tip));

			if (selType.equals(StringsModel.getValue(StringsModel.people))) {
				((TextView) findViewById(R.id.nodataTextView)).setText(
						StringsModel.getValue(StringsModel.nodata_text_favorite_people));
				((TextView) findViewById(R.id.tipTextView)).setText(
						StringsModel.getStrings().optString(
								StringsModel.tip_favorite_people));
				findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);

			} else if (selType.equals(StringsModel
					.getValue(StringsModel.organization_title))) {

				((TextView) findViewById(R.id.nodataTextView)).setText(
						StringsModel.getValue(StringsModel.nodata_text_favorite_organizations));
				((TextView) findViewById(R.id.tipTextView)).setText(
						StringsModel.getStrings().optString(
								StringsModel.tip_favorite_organizations));
				findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
			} else {

				((TextView) findViewById(R.id.nodataTextView)).setText(
						StringsModel.getValue(StringsModel.nodata_text_favorite_peopl_or_org));
				((TextView) findViewById(R.id.tipTextView)).setText(
						StringsModel.getStrings().optString(
								StringsModel.tip_favorite_peopl_or_org));
				findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
			}
		}

		findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the no-data layout again when the shared list is empty; it never hides that layout
	 * here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (peoples != null) {
			if (peoples.size() == 0) {
				findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Reads peoples directly with no copy, so every change to the static list needs a notify call
	 * on this adapter. The item count is the list size at the time of each query.
	 */
	public class FavoritesAdapter extends
			RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {

		LayoutInflater mInflater = LayoutInflater.from(Favorites.this);

		@Override
		public int getItemCount() {
			return peoples.size();
		}

		/**
		 * The row layout follows isInGridView when each holder is created. After a mode switch,
		 * setGridOrList reattaches the adapter so new holders are inflated.
		 */
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			View v = null;

			if (isInGridView)
				v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.people_grid_row, parent, false);
			else
				v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.peoplelist_row, parent, false);

			ViewHolder vh = new ViewHolder(v);
			return vh;
		}

		@Override
		public void onBindViewHolder(ViewHolder viewholder, final int position) {

			// Like counts are always hidden on this screen.
			viewholder.likeCount.setVisibility(View.GONE);

			try {

				// Rows typed "person" or "company", in any case, each set their own views. A row
				// of any other type keeps what a recycled holder last showed, apart from the
				// action and click handling below.
				if (peoples.get(position).getType()
						.equalsIgnoreCase("person")) {
					// The patron badge appears only for two build types and a non-null id. The
					// values "1", "2" and "3" each select a different drawable, and any other
					// value hides the badge.
					if ((BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA)
							&& peoples.get(position).getRefRegPersonId() != null){
						if (peoples.get(position).getRefRegPersonId().trim().equals("1")) {
							viewholder.patron_icon
									.setImageResource(R.drawable.premier_patron_icon);
							viewholder.patron_icon.setVisibility(View.VISIBLE);
						} else if (peoples.get(position).getRefRegPersonId().trim().equals("2")) {
							viewholder.patron_icon
									.setImageResource(R.drawable.executive_patron_icon);
							viewholder.patron_icon.setVisibility(View.VISIBLE);
						} else if (peoples.get(position).getRefRegPersonId().trim().equals("3")) {
							viewholder.patron_icon
									.setImageResource(R.drawable.patron_icon);
							viewholder.patron_icon.setVisibility(View.VISIBLE);
						} else {
							viewholder.patron_icon.setVisibility(View.GONE);
						}

					}else{
						viewholder.patron_icon.setVisibility(View.GONE);
					}

					viewholder.orgLogo.setVisibility(View.GONE);
					// With a photo id, a round photo loads with a fallback image and tapping
					// enlarges it. Without one, the text label from PhotoGUIDText takes its place
					// on a background set by Utils.
					if (peoples.get(position).getPhotoGuid().trim().length() > 0){

						MyImageUtils.loadPeopleCircleImage(Favorites.this, peoples.get(position)
								.getPhotoGuid(), R.drawable.nophoto, viewholder.icon);

						viewholder.icon.setVisibility(View.VISIBLE);
						viewholder.iconLabel.setVisibility(View.GONE);
						viewholder.icon.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Utils.enlargeImage(Favorites.this, peoples.get(position)
										.getPhotoGuid(), peoples.get(position).getPersonId());
							}
						});
					}else{
						viewholder.icon.setVisibility(View.GONE);
						viewholder.iconLabel.setVisibility(View.VISIBLE);
						viewholder.iconLabel.setText(peoples.get(position).getPhotoGUIDText());

						Utils.setBackgroundColor(viewholder.iconLabel);
					}

					// For people the number field holds the company name and the next field is
					// unused.
					viewholder.number.setText(peoples.get(position)
							.getCompanyName());
					viewholder.next.setVisibility(View.GONE);

					if (peoples.get(position).getJobTitle() != null
							&& peoples.get(position).getJobTitle().trim()
									.length() > 0) {
						viewholder.jobtitle.setText(peoples.get(position)
								.getJobTitle().trim());
						viewholder.jobtitle.setVisibility(View.VISIBLE);
					} else {
						viewholder.jobtitle.setVisibility(View.GONE);
					}

					// Email and phone appear only when the app settings allow them and the value
					// is non-blank. Otherwise the view is hidden, so a recycled row never shows
					// stale data.
					if (UservaluesModel.getAppSettings()
							.isDisplayAttendeeEmailAddress()
							&& peoples.get(position).getEmail() != null
							&& peoples.get(position).getEmail().trim().length() > 0) {
						viewholder.email
								.setText(peoples.get(position).getEmail().trim());
						viewholder.email.setVisibility(View.VISIBLE);
					} else {
						viewholder.email.setVisibility(View.GONE);
					}

					if (UservaluesModel.getAppSettings()
							.isDisplayAttendeePhoneNumber()
							&& peoples.get(position).getPhone() != null
							&& peoples.get(position).getPhone().trim().length() > 0) {
						viewholder.phone.setText(peoples.get(position)
								.getPhone().trim());
						viewholder.phone.setVisibility(View.VISIBLE);
						
						viewholder.phone.setLinkTextColor(getResources().
								getColor(R.color.blue));
						viewholder.phone.setLinksClickable(false);
						// The pattern is the whole phone text, quoted literally, so the entire
						// number is styled as a link. Because links are not clickable, taps reach
						// the listener below, which opens the dialer with the number filled in and
						// does not place the call.
						Pattern pattern = Pattern.compile(viewholder.phone
								.getText().toString(), Pattern.LITERAL);
						Linkify.addLinks(viewholder.phone, pattern,null,null,null);
						
						viewholder.phone.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent callIntent = new Intent(Intent.ACTION_DIAL);
								callIntent.setData(Uri.parse("tel:"+peoples.get(position)
										.getPhone().trim()));
								
								startActivity(callIntent);
							}
						});

					} else {
						viewholder.phone.setVisibility(View.GONE);
					}

					// Mobile users get a device icon after the name. Three spaces are appended,
					// and an ImageSpan covers the last two of them, drawn with its top offset by
					// the divider height.
					if (peoples.get(position).isMobileUser()) {
						Drawable myDrawable = getResources().getDrawable(
								R.drawable.device);
						myDrawable.setBounds(
								0,
								getResources().getDimensionPixelSize(
										R.dimen.divider_height),
								myDrawable.getIntrinsicWidth(),
								myDrawable.getIntrinsicHeight());

						ImageSpan span = new ImageSpan(myDrawable,
								ImageSpan.ALIGN_BASELINE);
						SpannableString s = new SpannableString(peoples.get(
								position).getPersonName() + "   ");
						s.setSpan(span, s.length() - 2, s.length(),
								Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						viewholder.text.setText(s);

					} else {
						viewholder.text.setText(peoples.get(position)
								.getPersonName());
					}

					// The arrow shows only in list mode and not on the signed-in user's own row.
					// INVISIBLE keeps its space, so row contents stay aligned.
					if (!isInGridView
							&& !peoples
									.get(position)
									.getPersonId()
									.trim()
									.equalsIgnoreCase(
											UservaluesModel
													.getLoginUserValues()
													.getUserId())) {
						viewholder.arrowicon.setVisibility(View.VISIBLE);
					} else {
						viewholder.arrowicon.setVisibility(View.INVISIBLE);
					}
				}
				else if (peoples.get(position).getType()
						.equalsIgnoreCase("company")) {
					viewholder.icon.setVisibility(View.GONE);
					viewholder.orgLogo.setVisibility(View.VISIBLE);
					viewholder.iconLabel.setVisibility(View.GONE);
					if (peoples.get(position).getPhotoGuid().trim().length() > 0)
						MyImageUtils.loadImage(Favorites.this, peoples.get(position)
								.getPhotoGuid(), R.drawable.no_company,
								viewholder.orgLogo);
					else
						viewholder.orgLogo.setImageResource(R.drawable.no_company);

					viewholder.text.setText(peoples.get(position)
							.getCompanyName());
					viewholder.jobtitle.setVisibility(View.GONE);

					// In list mode, company rows use the next field for the address and the number
					// field for the profile converted from HTML. The number field is capped at two
					// lines in ViewHolder.
					if (!isInGridView
							&& peoples.get(position).getAddress() != null
							&& peoples.get(position).getAddress().length() > 0) {
						viewholder.next.setText(peoples.get(position)
								.getAddress());
						viewholder.next.setVisibility(View.VISIBLE);
					} else {
						viewholder.next.setVisibility(View.GONE);
					}

					if (!isInGridView
							&& peoples.get(position).getPersonalProfile() != null
							&& peoples.get(position).getPersonalProfile()
									.length() > 0) {
						viewholder.number.setText(Utils.
								convertHTMLDescriptions(peoples.get(position).
										getPersonalProfile()));
						viewholder.number.setVisibility(View.VISIBLE);

					} else {
						viewholder.number.setVisibility(View.GONE);
					}

					// Same rule as for people: the arrow is hidden on the user's own company row
					// and in grid mode.
					if (!isInGridView
							&& !peoples
									.get(position)
									.getCompanyId()
									.trim()
									.equalsIgnoreCase(
											UservaluesModel
													.getLoginUserValues()
													.getFkCompanyId())) {
						viewholder.arrowicon.setVisibility(View.VISIBLE);
					} else {
						viewholder.arrowicon.setVisibility(View.INVISIBLE);
					}
				}

				// In grid mode an action button takes the arrow's role. It is hidden on the user's
				// own person or company row, and its label is "Connect" when meetings or messages
				// are enabled and "Actions" otherwise.
				if (isInGridView) {
					boolean hideActionButton = false;

					if (peoples.get(position).getType()
							.equalsIgnoreCase("person"))
						hideActionButton = peoples
								.get(position)
								.getPersonId()
								.trim()
								.equalsIgnoreCase(
										UservaluesModel.getLoginUserValues()
												.getUserId());
					else
						hideActionButton = peoples
								.get(position)
								.getCompanyId()
								.trim()
								.equalsIgnoreCase(
										UservaluesModel.getLoginUserValues()
												.getFkCompanyId());

					if (UservaluesModel.getAppSettings() != null
							&& (UservaluesModel.getAppSettings()
									.isMeetingsEnabled() || UservaluesModel
									.getAppSettings().isMessagesEnabled()))
						viewholder.actions.setText("Connect");
					else
						viewholder.actions.setText("Actions");

					if (hideActionButton) {
						viewholder.actions.setVisibility(View.GONE);
					} else {
						viewholder.actions.setVisibility(View.VISIBLE);
						Utils.setBlueBGColorFilter(viewholder.actions);
						// Person rows first fetch fresh checks through getpersonChecks, which then
						// opens the options dialog. Company rows open their options directly.
						viewholder.actions.setOnClickListener(view -> {
                            if (NetworkCheck.CheckNetwork(Favorites.this)) {

                                if (peoples.get(position).getType()
                                        .equalsIgnoreCase("person")) {
                                    getpersonChecks(peoples.get(position), position);
                                } else if (peoples.get(position).getType()
                                        .equalsIgnoreCase("company"))
                                    showMoreOptions_Company(position);

                            } else {
                                Utils.showNetworkOfFAlert(Favorites.this);
                            }
                        });
					}

				} else {
					viewholder.actions.setVisibility(View.GONE);
				}

				// The listener is attached even when the arrow is hidden, and it dispatches the
				// same way as the grid action button.
				viewholder.arrowicon.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (NetworkCheck.CheckNetwork(Favorites.this)) {

							if (peoples.get(position).getType()
									.equalsIgnoreCase("person")) {
								getpersonChecks(peoples.get(position), position);
							} else if (peoples.get(position).getType()
									.equalsIgnoreCase("company"))
								showMoreOptions_Company(position);

						} else {
							Utils.showNetworkOfFAlert(Favorites.this);
						}
					}
				});

				// Records the position in listClickPosition, then opens company details for
				// "company" rows. Every other type is opened as a person here.
				viewholder.listrow.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						if (NetworkCheck.CheckNetwork(Favorites.this)) {
							listClickPosition = position;
							if (peoples.get(position).getType()
									.equalsIgnoreCase("company")) {
								CompanyMethods.callCompanyDetails(Favorites.this,
										peoples.get(position).getCompanyId(),
										2, null);
							} else {
								PeopleMethods.callPersonDetails(Favorites.this,
										peoples.get(position).getPersonId(),
										peoples.get(position).getCompanyId(),
										2, null);
							}
						} else {
							Utils.showNetworkOfFAlert(Favorites.this);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Builds the company options dialog from the shared people_options layout, hiding follow
		 * and like. It is shown only when the company is not the user's own. Message, meeting,
		 * favorite and note options are hidden afterwards according to app settings. Message and
		 * meeting are also hidden when the restrict alert is "na" and the user's own permission
		 * flag is "false".
		 */
		private void showMoreOptions_Company(final int position) {

			final MyDialog dialog = new MyDialog(Favorites.this);
			dialog.setContentView(R.layout.people_options);
			dialog.setTitle(peoples.get(position).getCompanyName());
			TextView requestMeetingView = (TextView) dialog
					.findViewById(R.id.requestMetting);
			TextView sendMessageView = (TextView) dialog
					.findViewById(R.id.sendMessage);
			TextView favView = (TextView) dialog.findViewById(R.id.fav);
			TextView noteView = (TextView) dialog.findViewById(R.id.note);
			TextView likeView = (TextView) dialog.findViewById(R.id.likeView);

			requestMeetingView.setText(StringsModel.getStrings().optString(
					StringsModel.request_meeting));
			sendMessageView.setText(StringsModel.getStrings().optString(
					StringsModel.send_message));
			noteView.setText(StringsModel.getStrings().optString(
					StringsModel.add_a_note));

			dialog.findViewById(R.id.follow).setVisibility(View.GONE);

			// The favorite option's text and icon reflect the current state, so the same option
			// either adds or removes.
			if (peoples.get(position).isProspect()) {
				favView.setText(StringsModel.getStrings().optString(
						StringsModel.remove_favorites_list));
				favView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.people_remove_fav, 0, 0, 0);
			} else {
				favView.setText(StringsModel.getStrings().optString(
						StringsModel.add_favorites_list));
				favView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.people_add_fav, 0, 0, 0);
			}

			requestMeetingView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					CompanyMethods.callReQMeeting(Favorites.this, peoples
							.get(position).getCompanyId(), position);

				}
			});

			sendMessageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					CompanyMethods.callSendMsg(Favorites.this,peoples
							.get(position).getCompanyId(),position);
				}

			});

			favView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					callAddToFav_company(peoples.get(position).getCompanyId(),
							peoples.get(position).getCompanyName(), position);
				}

			});

			noteView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
						NotesMethods
								.callGetNotesByEntityType(
										Favorites.this,
										peoples.get(position)
												.getCompanyId(),
										"COMPANY",
										peoples.get(position)
												.getCompanyName(),
										false, null);
					} else {
						Utils.showNetworkOfFAlert(Favorites.this);
					}
				}
			});

			if (!peoples
					.get(position)
					.getCompanyId()
					.trim()
					.equalsIgnoreCase(
							UservaluesModel.getLoginUserValues()
									.getFkCompanyId())) {
				dialog.show();
			}

			if (UservaluesModel.getAppSettings() != null
					&& !UservaluesModel.getAppSettings().isMessagesEnabled()) {
				sendMessageView.setVisibility(View.GONE);
			} else if (UservaluesModel.getAppSettings().getMsgRestrictAlert()
					.equalsIgnoreCase("na")
					&& UservaluesModel.getLoginUserValues()
							.getCanSendMessage().equalsIgnoreCase("false")) {

				sendMessageView.setVisibility(View.GONE);
			}

			if (UservaluesModel.getAppSettings() != null
					&& !UservaluesModel.getAppSettings().isMeetingsEnabled()) {
				requestMeetingView.setVisibility(View.GONE);
			} else if (UservaluesModel.getAppSettings()
					.getMeetingRestrictAlert().equalsIgnoreCase("na")
					&& UservaluesModel.getLoginUserValues()
							.getCanRequestMeeting().equalsIgnoreCase("false")) {
				requestMeetingView.setVisibility(View.GONE);
			}

			if (UservaluesModel.getAppSettings() != null)
				if (!UservaluesModel.getAppSettings().isFavoritesEnabled())
					favView.setVisibility(View.GONE);

			if (UservaluesModel.getAppSettings() != null)
				if (!UservaluesModel.getAppSettings().isNotesEnabled())
					noteView.setVisibility(View.GONE);

			likeView.setVisibility(View.GONE);
		}

		/**
		 * Expects a People_BO already refreshed by getpersonChecks, because the follow label and
		 * the message and meeting restrict alerts are read from it. The dialog is shown only for
		 * other people, and options are then hidden by app settings or by an alert of "na".
		 */
		private void showMoreOptions(final People_BO people, final int position) {

			final MyDialog dialog = new MyDialog(Favorites.this);
			dialog.setTitle(people.getPersonName());
			dialog.setContentView(R.layout.people_options);
			TextView downloadVCard = (TextView) dialog
					.findViewById(R.id.downloadVCard);
			if (UservaluesModel.getAppSettings() != null) {
				if (UservaluesModel.getAppSettings().isDownloadVcard()) {
					downloadVCard.setText(StringsModel.getStrings().optString(
							StringsModel.download_vcard));
					downloadVCard.setVisibility(View.VISIBLE);
				} else {
					downloadVCard.setVisibility(View.GONE);
				}
			} else {
				downloadVCard.setVisibility(View.GONE);
			}
			TextView requestMeetingView = (TextView) dialog
					.findViewById(R.id.requestMetting);
			TextView speedNet = (TextView) dialog
					.findViewById(R.id.speedNetworking);
			TextView sendMessageView = (TextView) dialog
					.findViewById(R.id.sendMessage);
			TextView favView = (TextView) dialog.findViewById(R.id.fav);
			if (people.isProspect()) {
				favView.setText(StringsModel.getStrings().optString(
						StringsModel.remove_favorites_list));
				favView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.people_remove_fav, 0, 0, 0);
			} else {
				favView.setText(StringsModel.getStrings().optString(
						StringsModel.add_favorites_list));
				favView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.people_add_fav, 0, 0, 0);
			}
			TextView followView = (TextView) dialog.findViewById(R.id.follow);
			if (people.isFollow())
				followView.setText(StringsModel.getStrings().optString(
						StringsModel.unfollow));
			else
				followView.setText(StringsModel.getStrings().optString(
						StringsModel.follow));

			TextView noteView = (TextView) dialog.findViewById(R.id.note);

			TextView likeView = (TextView) dialog.findViewById(R.id.likeView);
			likeView.setVisibility(View.GONE);
			requestMeetingView.setText(StringsModel.getStrings().optString(
					StringsModel.request_meeting));
			sendMessageView.setText(StringsModel.getStrings().optString(
					StringsModel.send_message));
			noteView.setText(StringsModel.getStrings().optString(
					StringsModel.add_a_note));

			downloadVCard.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// On Android 6.0 and later the contacts permissions are checked first. The
					// position is stored so that the permission callback can find the same person.
					if (NetworkCheck.CheckNetwork(Favorites.this)) {
						if (Utils.hasMarshmallow()) {
							listClickPosition = position;
							checkContactPenmissionEnabled(peoples.get(position));
						} else
							PeopleMethods.callGetPersonVCard(peoples
									.get(position), Favorites.this);
					} else
						Utils.showNetworkOfFAlert(Favorites.this);
				}
			});
			
			speedNet.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Speed networking is offered only while the person has no special meeting
					// yet. Otherwise an alert shows the localized text, or a built-in fallback
					// when that text is blank.
					if(people.getSpecialMeetingCount()==0){
						PeopleMethods.callSpeedNetworking(Favorites.this, people, position);
					}else{
						Utils.showAlertDialog(Favorites.this, StringsModel.getValue(StringsModel.alert_one_meeting_allowed_person).length() > 0 ?
								StringsModel.getValue(StringsModel.alert_one_meeting_allowed_person) : "Only one meeting allowed for a person." );
					}
				}
			});
			
			requestMeetingView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					PeopleMethods.callReQMeeting(Favorites.this, people,
							position);
				}
			});
			sendMessageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					PeopleMethods
							.callSendMsg(Favorites.this, position, people);
				}
			});

			favView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					callAddToFav_Person(position);
				}
			});

			followView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					callFollow_Person(position);
				}
			});

			noteView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
						NotesMethods.callGetNotesByEntityType(Favorites.this,
								peoples.get(position).getPersonId(), "PERSON",
								peoples.get(position).getPersonName(), false, null);
					} else {
						Utils.showNetworkOfFAlert(Favorites.this);
					}
				}
			});

			if (!peoples
					.get(position)
					.getPersonId()
					.trim()
					.equalsIgnoreCase(
							UservaluesModel.getLoginUserValues().getUserId())) {

				dialog.show();
			}

			if (UservaluesModel.getAppSettings() != null
					&& !UservaluesModel.getAppSettings().isMessagesEnabled()) {
				sendMessageView.setVisibility(View.GONE);
			} else if (people.getMessageRestrictAlert().equalsIgnoreCase("na")) {

				sendMessageView.setVisibility(View.GONE);
			}

			if (UservaluesModel.getAppSettings() != null
					&& !UservaluesModel.getAppSettings().isMeetingsEnabled()) {
				requestMeetingView.setVisibility(View.GONE);
			} else if (people.getMeetingRestrictAlert().equalsIgnoreCase("na")) {

				requestMeetingView.setVisibility(View.GONE);
			}

			if (UservaluesModel.getAppSettings() != null)
				if (!UservaluesModel.getAppSettings().isFavoritesEnabled())
					favView.setVisibility(View.GONE);

			if (UservaluesModel.getAppSettings() != null)
				if (!UservaluesModel.getAppSettings().isFollowEnabled())
					followView.setVisibility(View.GONE);

			if (UservaluesModel.getAppSettings() != null)
				if (!UservaluesModel.getAppSettings().isNotesEnabled())
					noteView.setVisibility(View.GONE);
			
			// The speed networking option appears only for key contacts and only when the
			// signed-in user's conference id equals the fixed value compared here.
			if(peoples.get(position).isKeyContact() && 
					UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3882")){
				speedNet.setVisibility(View.VISIBLE);
				speedNet.setText(StringsModel.getValue(StringsModel.speed_networking));
			} else {
				speedNet.setVisibility(View.GONE);
			}
			
		}

		/**
		 * For another person, toggles the favorite. An existing favorite is removed through the
		 * service, and its row is dropped when the reply contains "success". Otherwise
		 * AddtoProspectsDialog opens and marks the row a prospect when it returns "success". The
		 * user's own row only gets a toast.
		 */
		void callAddToFav_Person(final int position) {
			if (!peoples
					.get(position)
					.getPersonId()
					.trim()
					.equals(UservaluesModel.getLoginUserValues().getUserId())) {

				if (peoples.get(position).isProspect()) {
					if (NetworkCheck.CheckNetwork(Favorites.this)) {
						PeopleMethods.callManagePersonFavorite(Favorites.this,
								peoples.get(position).getPersonId(), "0",
								"2", new AsyncDoneListener() {

									@Override
									public void onComplete(String strRes) {
										if (strRes.toLowerCase(Locale.getDefault())
												.contains("success")) {
											// Removing the row shifts later indices.
											// notifyDataSetChanged rebinds the visible rows, so
											// their listeners capture the new positions.
											peoples.remove(position);
											if (peoples.size() == 0) {
												displayNoDataLay();
											}
											adapter.notifyDataSetChanged();
										}
									}
								});
					} else {
						Utils.showToast(
										Favorites.this,
										StringsModel
												.getStrings()
												.optString(
														StringsModel.network_alert_message));
					}
				} else {
					// AddtoProspectsDialog reads these static fields, so they are set before the
					// dialog is constructed.
					AddtoProspectsDialog.InviteId = peoples.get(position)
							.getPersonId();
					AddtoProspectsDialog.cmngFrom = "people";
					AddtoProspectsDialog.titleName = peoples.get(position)
							.getPersonName();
					new AddtoProspectsDialog(Favorites.this,
							new AsyncDoneListener() {

								@Override
								public void onComplete(String strRes) {
									if (strRes != null
											&& strRes
													.equalsIgnoreCase("success")) {
										peoples.get(position).setProspect(true);
										adapter.notifyDataSetChanged();
									}
								}
							}).show();
				}
			} else {
				Utils.showToast(Favorites.this, StringsModel
						.getStrings().optString(StringsModel.prospectssame));
			}
		}

		/**
		 * For another person, asks for confirmation and then sends "2" to unfollow a followed
		 * person or "1" to follow. When offline, only the network alert shows. The user's own row
		 * gets a toast instead.
		 */
		void callFollow_Person(final int position) {
			if (!peoples
					.get(position)
					.getPersonId()
					.trim()
					.equals(UservaluesModel.getLoginUserValues().getUserId())) {

				if (peoples.get(position).isFollow()) {
					MyAlertUtils.showConfirmationAlert(Favorites.this,
							StringsModel.getValue(
									StringsModel.alert_unfollow_person_msg),
							null, null, 0, new MyAlertListener() {
								@Override
								public void posBtnClicked() {

									if (NetworkCheck
											.CheckNetwork(Favorites.this)) {
										managePersonFollow("2", position);
									} else
										Utils.showNetworkOfFAlert(Favorites.this);
								}

								@Override
								public void negBtnClicked() {

								}
							});
				} else {
					MyAlertUtils.showConfirmationAlert(Favorites.this,
							StringsModel.getValue(
									StringsModel.alert_follow_person_msg),
							null, null, 0, new MyAlertListener() {
								@Override
								public void posBtnClicked() {

									if (NetworkCheck
											.CheckNetwork(Favorites.this)) {
										managePersonFollow("1", position);
									} else
										Utils.showNetworkOfFAlert(Favorites.this);
								}

								@Override
								public void negBtnClicked() {

								}
							});
				}

			} else {
				Utils.showToast(
						Favorites.this,
						StringsModel.getStrings().optString(
								StringsModel.followsamealert));
			}
		}

		/**
		 * Works like the person version, but removal first asks for confirmation. Adding is
		 * refused for the user's own company, which is compared by exact, untrimmed id.
		 */
		void callAddToFav_company(final String companyID,
				final String companyName, final int position) {
			if (peoples.get(position).isProspect()) {
				MyAlertUtils.showConfirmationAlert(Favorites.this,
						StringsModel.getValue(StringsModel.prompt_remove_fav_msg),
						null, null, 0, new MyAlertListener() {
							@Override
							public void posBtnClicked() {

								if (NetworkCheck.CheckNetwork(Favorites.this)) {
									CompanyMethods
											.callManageCompanyFavorite(
													Favorites.this,
													companyID,
													2,
													0, new AsyncDoneListener() {
														@Override
														public void onComplete(
																String strRes) {
															if (strRes
																	.toLowerCase(Locale.getDefault())
																	.contains("success")) {
																// When the last row goes, the empty state uses the
																// organization texts regardless of selType, because
																// only company rows reach this removal.
																peoples.remove(position);
																if (peoples.size() == 0) {
																	findViewById(
																					R.id.nodataLayout)
																			.setVisibility(
																					View.VISIBLE);
																	((TextView) findViewById(R.id.nodataTextView))
																			.setText(StringsModel
																							.getStrings()
																							.optString(
																									StringsModel.nodata_text_favorite_organizations));
																	((TextView) findViewById(R.id.tipTextView))
																			.setText(StringsModel
																							.getStrings()
																							.optString(
																									StringsModel.tip_favorite_organizations));
																	((TextView) findViewById(R.id.tipTxt))
																			.setText(StringsModel
																							.getStrings()
																							.optString(
																									StringsModel.tip));

																	findViewById(
																					R.id.layout_tip)
																			.setVisibility(
																					View.VISIBLE);
																}
																adapter.notifyDataSetChanged();
															}
														}
													});

								} else {
									Utils.showNetworkOfFAlert(Favorites.this);
								}
							}

							@Override
							public void negBtnClicked() {

							}
						});
			} else if (!UservaluesModel.getLoginUserValues().getFkCompanyId()
					.equals(companyID)) {

				AddtoProspectsDialog.InviteId = companyID;
				AddtoProspectsDialog.cmngFrom = "company";
				AddtoProspectsDialog.titleName = companyName;
				new AddtoProspectsDialog(Favorites.this,
						new AsyncDoneListener() {

							@Override
							public void onComplete(String strRes) {
								if (strRes != null
										&& strRes.equalsIgnoreCase("success")) {
									peoples.get(position).setProspect(true);
									adapter.notifyDataSetChanged();
								}
							}
						}).show();
			} else {
				Utils.showToast(Favorites.this, StringsModel.getStrings()
						.optString(StringsModel.alert_same_company_add_favorite));
			}
		}

		/**
		 * Posts the from person, to person and action with the progress bar showing. A reply whose
		 * ResultMessage contains "success" in any case toasts DisplayMessage and sets the follow
		 * flag true for "1" and false otherwise. Any other reply shows DisplayMessage in an alert.
		 * An exception while building the body is only printed.
		 */
		void managePersonFollow(final String action, final int position) {
			try {
				Utils.showProgessBar(Favorites.this, true);
				
				JSONObject anyValues = new JSONObject();
				anyValues.put("fromPersonId", UservaluesModel.getLoginUserValues().getUserId());
				anyValues.put("toPersonId", peoples.get(position).getPersonId());
				anyValues.put("action", action);
				
				RESTServiceCall.callPostMethod(Favorites.this, "People/ManagePersonFollow", anyValues,
						new AsyncJsonDoneListener() {
							@Override
							public void resultJson(String error, JSONObject jo) {
								Utils.showProgessBar(Favorites.this, false);
								if (error != null) {
									Utils.showAlertDialog(Favorites.this,
											error);
								} else if (jo != null
										&& jo.optJSONObject("ResultData") != null) {
									if (jo.optJSONObject("ResultData")
											.optString("ResultMessage")
											.toLowerCase().contains("success")) {

										Utils.showToast(
														Favorites.this,
														jo.optJSONObject("ResultData")
																.optString(
																		"DisplayMessage"));
										if (action.equalsIgnoreCase("1"))
											peoples.get(position)
													.setFollow(true);
										else
											peoples.get(position)
													.setFollow(false);

										adapter.notifyDataSetChanged();
									} else {
										Utils.showAlertDialog(
														Favorites.this,
														jo.optJSONObject("ResultData")
																.optString(
																		"DisplayMessage"));
									}
								}
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// CHECK CONTACT PERMISSION
		void checkContactPenmissionEnabled(People_BO people) {
			if (ContextCompat.checkSelfPermission(Favorites.this,
					Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(Favorites.this,
							Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {

				PeopleMethods.callGetPersonVCard(people, Favorites.this);

			} else {
				ActivityCompat.requestPermissions(Favorites.this, new String[] {
						Manifest.permission.WRITE_CONTACTS,
						Manifest.permission.READ_CONTACTS }, 10);
			}
		}

		/**
		 * Fetches one person's relationship and permission flags into the given People_BO and then
		 * opens showMoreOptions. Null restrict alerts become "", so later equalsIgnoreCase calls
		 * always have a string. Missing Data opens nothing, and an exception shows the retrieval
		 * error toast.
		 */
		private void getpersonChecks(final People_BO people, final int position) {

			Utils.showProgessBar(Favorites.this, true);
			RESTServiceCall.callGETMethod(
					Favorites.this,
					"People/GetpersonChecks?currentUserId="
							+ UservaluesModel.getLoginUserValues().getUserId()
							+ "&conferenceId="
							+ UservaluesModel.getLoginUserValues()
									.getFkConferenceId() + "&personId="
							+ people.getPersonId(), null,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error, JSONObject jo) {
							try {
								Utils.showProgessBar(Favorites.this, false);

								if (error != null) {
									Utils.showAlertDialog(Favorites.this, error);
								} else if (jo != null
										&& jo.optJSONObject("ResultData") != null) {

									JSONObject jo2 = jo
											.optJSONObject("ResultData")
											.optJSONObject("Data");
									if (jo2 != null) {

										people.setRequestedCount(jo2
												.optInt("RequestedCount"));
										people.setReceivedCount(jo2
												.optInt("ReceivedCount"));
										people.setConfirmedCount(jo2
												.optInt("ConfirmedCount"));

										people.setProspect(jo2
												.optBoolean("Prospect"));
										people.setFollow(jo2
												.optBoolean("IsPersonFollow"));
										people.setLiked(jo2
												.optBoolean("IsPersonLike"));

										people.setCanSendMessage(jo2
												.optBoolean("CanSendMessage"));
										people.setCanSendMeeting(jo2
												.optBoolean("CanSendMeeting"));

										people.setMeetingRestrictAlert(jo2.isNull("MeetingRestrictAlert")?"":jo2
												.optString(
												"MeetingRestrictAlert"));
										people.setMessageRestrictAlert(!jo2
												.isNull("MessageRestrictAlert")?jo2
												.optString(
												"MessageRestrictAlert"):"");

										// Stores the signed-in user's plan-a-meeting request count
										// from this reply in preferences, keyed by user id.
										PlanAMeetingPref.setRequestCount(Favorites.this,
												UservaluesModel.getLoginUserValues().getUserId(),
												jo2.optInt("PlanAMeetingRequestedMeetingCount"));
										
										// For these two build types, a restrict alert of "na" is
										// replaced with localized explanation text before
										// showMoreOptions checks the alerts for "na".
										if(BuildConfig.BUILDTYPE == BuildType.CNSSummit || 
												BuildConfig.BUILDTYPE == BuildType.DTRA){
											if(people.getMeetingRestrictAlert().equalsIgnoreCase("na"))
												people.setMeetingRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
											
											if(people.getMessageRestrictAlert().equalsIgnoreCase("na"))
												people.setMessageRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMessage_attendee));
										}
										
										people.setSpecialMeetingCount(!jo2.isNull("SpecialMeetingCount")?
												jo2.optInt("SpecialMeetingCount"):0);
										
										showMoreOptions(people, position);

									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								Utils.showToast(
										Favorites.this,
										StringsModel.getStrings().optString(
												StringsModel.error_in_retrieving));
							}
						}
					});
		}

		/**
		 * Both row layouts must contain every id looked up here, because each view is used right
		 * away. The separator is hidden for every row.
		 */
		class ViewHolder extends RecyclerView.ViewHolder {
			TextView text, number, next, jobtitle,likeCount,email,phone;
			TextView actions;
			TextView iconLabel;
			ImageView icon,orgLogo,arrowicon,patron_icon;
			LinearLayout listrow;

			public ViewHolder(View convertView) {
				super(convertView);
				text = (TextView) convertView.findViewById(R.id.viewedname);
				actions = (TextView) convertView.findViewById(R.id.actions);
				number = (TextView) convertView
						.findViewById(R.id.viewednameandstate);
				next = (TextView) convertView.findViewById(R.id.viewednext);
				icon = (ImageView) convertView.findViewById(R.id.viewedimage);
				orgLogo = (ImageView) convertView.findViewById(R.id.org_logo);
				arrowicon = (ImageView) convertView.findViewById(R.id.arrowicon);
				jobtitle = (TextView) convertView.findViewById(R.id.jobtitle);
				likeCount = (TextView) convertView.findViewById(R.id.likeCount);	
				convertView.findViewById(R.id.separator).setVisibility(View.GONE);
				email = (TextView) convertView.findViewById(R.id.email);
				phone = (TextView) convertView.findViewById(R.id.phone_number);
				iconLabel = (TextView) convertView.findViewById(R.id.nophoto_label);
				listrow = (LinearLayout) convertView.findViewById(R.id.listrow);
				patron_icon = (ImageView) convertView.findViewById(R.id.patron_icon);
				
				text.setTypeface(StaticData.typeface_bold);
				next.setTypeface(StaticData.typeface_regular);
				actions.setTypeface(StaticData.typeface_regular);
				number.setTypeface(StaticData.typeface_regular);
				jobtitle.setTypeface(StaticData.typeface_italic);
				likeCount.setTypeface(StaticData.typeface_regular);
				email.setTypeface(StaticData.typeface_regular);
				phone.setTypeface(StaticData.typeface_regular);
				iconLabel.setTypeface(StaticData.typeface_bold);

				number.setMaxLines(2);
				number.setEllipsize(TextUtils.TruncateAt.END);
			}
		}

	}

	/**
	 * Handles code 10 from checkContactPenmissionEnabled. Only the first result is checked, which
	 * belongs to WRITE_CONTACTS as the first permission requested. If it is granted, the vCard for
	 * listClickPosition is fetched.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] gResults) {
		if (requestCode == 10) {
			if (gResults.length > 0
					&& gResults[0] == PackageManager.PERMISSION_GRANTED) {
				PeopleMethods.callGetPersonVCard(peoples
						.get(listClickPosition), this);
			} else {
				Utils.checkAndShowPermissionDeniedAlert(
						Favorites.this, android.Manifest.permission.WRITE_CONTACTS);
			}
		}
	}

	/**
	 * Hides the keyboard first. The static search data in AdvancedSearchDialog, which
	 * addChipFilter reads for tag names, is cleared only when Utils reports the back press as
	 * handled for a first-level screen.
	 */
	@Override
	public void onBackPressed() {

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (adv != null)
			imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);

		if (Utils.onBackPressedFromFirstLevelScreens(this))
			AdvancedSearchDialog.clearStaticData();
	}
}
