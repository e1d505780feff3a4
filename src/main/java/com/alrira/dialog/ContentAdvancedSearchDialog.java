/*
 * Shows a full-screen advanced content search dialog with three tabs: free-text fields, a
 * content-type list and, unless the chosen content type matches the products label, a category
 * list. Edits go into a private copy of the caller's selection object. The Search button passes
 * that copy to the listener's onComplete, and the clear button passes null. The tab adapter, the
 * values adapter and the category filter all share mTypes, mValues, selType and selValue; each
 * list edit is followed by notifyDataSetChanged on the adapters that show it.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.CustomFont;
import com.alrira.StaticData;
import com.alrira.bo.ContentAdvSrchSelValues_BO;
import com.alrira.listener.ContentAdvSearchListener;
import com.alrira.model.StringsModel;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

public class ContentAdvancedSearchDialog extends AppCompatDialog {

	/**
	 * Panel with the four text fields; it is shown only while the basic search tab is selected.
	 */
	private View basicSrchLayout;
	private ListView typeList, valuesList;
	private TypesAdapter typesAdapter;
	private EditText titleEdit, keywordEdit, personNameEdit, companyNameEdit;
	private TypesValuesAdapter valuesAdapter;
	/**
	 * Tab labels rebuilt by loadTypes; the category tab is present only for non-product content
	 * types.
	 */
	private ArrayList<String> mTypes = new ArrayList<String>();
	/**
	 * Label of the selected tab, compared case-insensitively with mTypes entries; the dialog opens
	 * on the basic search tab.
	 */
	private String selType = StringsModel.getValue(StringsModel.basic_srch);
	/**
	 * Category ids and names are parallel lists, so the same index gives an id and its name.
	 */
	public ArrayList<Integer> mcatIds = new ArrayList<>();
	public ArrayList<String> mcatNames = new ArrayList<>();
	/**
	 * Content type labels; the selected content type is stored as an index into this list.
	 */
	public ArrayList<String> contentTypes = new ArrayList<>();
	/**
	 * Label of the highlighted row in the values list, matched case-insensitively against mValues.
	 */
	private String selValue;
	/**
	 * Rows shown in the values list; it points at mcatNames, contentTypes or a filtered list,
	 * depending on the tab and the search text.
	 */
	private ArrayList<String> mValues = new ArrayList<String>();
	private Context context;
	private LinearLayout advValuesListlay;
	private ContentAdvSearchListener listener;
	private RelativeLayout advSearchLay;
	private EditText adv_searchkey;
	private ImageView adv_search_close;
	private ContentAdvSrchSelValues_BO selValues;

	/**
	 * Builds a new selection object and copies the four text fields, category id and content type
	 * into it, so edits land on that object rather than on selVals. The three lists are taken
	 * straight from selVals' getters. If selVals is null, nothing is copied and selValues stays
	 * null.
	 */
	public ContentAdvancedSearchDialog(Context context, ContentAdvSrchSelValues_BO selVals,ContentAdvSearchListener listener) {
		super(context, R.style.full_screen_dialog);
		this.context = context;
		selValues = selVals;
		if(selValues != null){
			selValues = new ContentAdvSrchSelValues_BO();
			selValues.setAdvTitle(selVals.getAdvTitle());
			selValues.setAdvPersonName(selVals.getAdvPersonName());
			selValues.setAdvCompanyName(selVals.getAdvCompanyName());
			selValues.setAdvKeyword(selVals.getAdvKeyword());
			selValues.setCategoryId(selVals.getCategoryId());
			selValues.setContentType(selVals.getContentType());
			mcatIds = selVals.getCatIds();
			mcatNames = selVals.getCatNames();
			contentTypes = selVals.getContentTypes();
		}
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Any exception thrown while the dialog is built is caught at the end of this method
			// and printed.
			setContentView(R.layout.adv_srch_layout);
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.adv_srch_title));
			titleEdit = (EditText) findViewById(R.id.titleEdit);
			titleEdit.setHint(StringsModel.getStrings().optString(
					StringsModel.adv_title));
			titleEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
					.getResources()
					.getDimensionPixelSize(R.dimen.text_size_h5));
			titleEdit.setVisibility(View.VISIBLE);
			personNameEdit = (EditText) findViewById(R.id.personNameEdit);
			personNameEdit.setHint(StringsModel.getStrings().optString(
					StringsModel.name));
			personNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
					.getResources()
					.getDimensionPixelSize(R.dimen.text_size_h5));
			companyNameEdit = (EditText) findViewById(R.id.companyNameEdit);
			companyNameEdit.setHint(StringsModel.getStrings().optString(
					StringsModel.adv_organization));
			companyNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
					.getResources()
					.getDimensionPixelSize(R.dimen.text_size_h5));
			keywordEdit = (EditText) findViewById(R.id.keywordEdit);
			keywordEdit.setHint(StringsModel.getStrings().optString(
					StringsModel.adv_keyword));
			keywordEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
					.getResources()
					.getDimensionPixelSize(R.dimen.text_size_h5));
			basicSrchLayout = findViewById(R.id.basicLayout);
			typeList = (ListView) findViewById(R.id.advTypeList);
			valuesList = (ListView) findViewById(R.id.advValuesList);
			advValuesListlay = (LinearLayout) findViewById(R.id.advValuesListlay);
			advSearchLay = (RelativeLayout) findViewById(R.id.adv_search_lay);
			adv_searchkey = (EditText) findViewById(R.id.adv_searchkey);
			adv_search_close = (ImageView) findViewById(R.id.adv_search_close);
			// Fields are filled in before the text watchers are attached, so this setup does not
			// run the watchers, which call typesAdapter before it exists.
			if(selValues != null){
				titleEdit.setText(selValues.getAdvTitle());
				personNameEdit.setText(selValues.getAdvPersonName());
				companyNameEdit.setText(selValues.getAdvCompanyName());
				keywordEdit.setText(selValues.getAdvKeyword());
			}
			titleEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Each watcher writes its text into selValues and refreshes the tabs, so the
					// tab's marker icon shows as soon as any field is non-empty.
					selValues.setAdvTitle(s.toString());
					typesAdapter.notifyDataSetChanged();

				}
			});
			personNameEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvPersonName(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});
			companyNameEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvCompanyName(s.toString());
					typesAdapter.notifyDataSetChanged();

				}
			});
			keywordEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvKeyword(s.toString());
					typesAdapter.notifyDataSetChanged();

				}
			});
			// Order matters here: loadTypes needs selValues, and valuesAdapter must exist before
			// loadCategoryData and loadContentType call notifyDataSetChanged on it.
			searchProperties();
			loadTypes();
			typesAdapter = new TypesAdapter();
			typeList.setAdapter(typesAdapter);
			valuesAdapter = new TypesValuesAdapter();
			findViewById(R.id.closeView).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							InputMethodManager inputManager = (InputMethodManager) context
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							if (ContentAdvancedSearchDialog.this.getWindow()
									.getCurrentFocus() != null) {
								inputManager
										.hideSoftInputFromWindow(
												ContentAdvancedSearchDialog.this
														.getWindow()
														.getCurrentFocus()
														.getWindowToken(),
												0);
							}
							dismiss();
						}
					});
			Button button = (Button) findViewById(R.id.search);
			button.setText(StringsModel.getValue(StringsModel.search_btn));
			button.setTypeface(StaticData.typeface_bold);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Without a listener, the button does nothing and the dialog stays open.
					if (listener != null) {
						InputMethodManager inputManager = (InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (ContentAdvancedSearchDialog.this.getWindow()
							.getCurrentFocus() != null) {
						inputManager
								.hideSoftInputFromWindow(
										ContentAdvancedSearchDialog.this.getWindow()
												.getCurrentFocus()
												.getWindowToken(),
										0);
					}
					// Hands back the edited copy built in the constructor, not the object the
					// caller passed in.
					listener.onComplete(selValues);
					dismiss();
					}
				}
			});
			Button button1 = (Button) findViewById(R.id.cancel);
			button1.setText(StringsModel.getValue(StringsModel.clear_all_btn));
			button1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						InputMethodManager inputManager = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						if (ContentAdvancedSearchDialog.this.getWindow()
								.getCurrentFocus() != null) {
							inputManager
									.hideSoftInputFromWindow(
											ContentAdvancedSearchDialog.this.getWindow()
													.getCurrentFocus()
													.getWindowToken(),
											0);
						}
						// A null result tells the listener to clear all search criteria.
						listener.onComplete(null);
						dismiss();
					}
				}
			});
			// Runs loadCategoryData and then loadContentType, so mValues and selValue end up on
			// the content-type list. The values list gets its adapter only when a non-basic tab is
			// tapped.
			loadCategoryData();
			loadContentType();
			CustomFont customFont = new CustomFont();
			customFont.overrideFonts(this.findViewById(android.R.id.content));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the tab labels from selValues. The content type index selects an entry in
	 * contentTypes, and the category tab is added only when that label differs, ignoring case,
	 * from the products string.
	 */
	private void loadTypes() {
		mTypes.clear();
		mTypes.add(StringsModel.getValue(StringsModel.basic_srch));
		mTypes.add(StringsModel.getValue(StringsModel.adv_content_type));
		if (!contentTypes.get(selValues.getContentType()).equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.products))) {
			mTypes.add(StringsModel.getValue(StringsModel.cd_category));
		}
	}

	/**
	 * Shows category names and highlights the one whose id equals the stored category id. An
	 * unknown id falls back to the first name.
	 */
	private void loadCategoryData() {
		mValues = mcatNames;
		selValue = mValues.get(getPositionById(selValues.getCategoryId(), mcatIds));
		valuesAdapter.notifyDataSetChanged();
	}

	/**
	 * Shows content types and highlights the entry at the stored content type index.
	 */
	private void loadContentType() {
		mValues = contentTypes;
		selValue = mValues.get(selValues.getContentType());
		valuesAdapter.notifyDataSetChanged();
	}

	/**
	 * Linear search for id in ids. Returns 0 when id is absent, so the first entry acts as the
	 * default: id 7 in [3, 7, 9] gives 1, while id 5 also gives 0.
	 */
	private int getPositionById(int id, ArrayList<Integer> ids){
		for (int i=0; i<ids.size();i++){
			if(id == ids.get(i)){
				return i;
			}
		}
		return 0;
	}

	/**
	 * Draws one row per tab label. It highlights the row matching selType, and shows a marker when
	 * that tab holds a non-default value.
	 */
	private class TypesAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		/**
		 * A single holder is shared by the whole adapter; getView sets it again for each row
		 * before using it.
		 */
		ViewHolder holder;

		public TypesAdapter() {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mTypes.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.name.setMaxLines(2);
				holder.rb = (ImageView) convertView
						.findViewById(R.id.imageView);
				holder.rb.setBackgroundResource(R.drawable.srch_sel);
				holder.name.setTypeface(StaticData.typeface_bold);
				holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
						.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				holder.name.setText(mTypes.get(position));
				// The selected tab gets the type_selected colour, and every other tab gets the app
				// background colour.
				if (selType.equalsIgnoreCase(mTypes.get(position))) {
					convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.type_selected));
				} else {
					convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.app_back_color));
				}
				// && binds tighter than ||, so this is three alternatives. The marker shows for
				// basic search when any of the four texts is non-empty, for category when the id
				// is not 0, and for content type when the index is not 0.
				if(mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))
						&& (selValues.getAdvTitle().length() > 0 || selValues.getAdvPersonName().length() > 0
						|| selValues.getAdvCompanyName().length() > 0 || selValues.getAdvKeyword().length() > 0)
						|| mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.cd_category))
						&& selValues.getCategoryId() != 0
						|| mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_content_type))
						&& selValues.getContentType() != 0){
					holder.rb.setVisibility(View.VISIBLE);
				}else{
					holder.rb.setVisibility(View.INVISIBLE);
				}
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						selType = mTypes.get(position);
						typesAdapter.notifyDataSetChanged();
						// Clearing the search box can run its watcher, which resets mValues to
						// category names. The load call below then sets the list that is really
						// shown.
						adv_searchkey.setText("");
						if (mTypes.get(position)
								.equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))) {
							basicSrchLayout.setVisibility(View.VISIBLE);
							advValuesListlay.setVisibility(View.GONE);
						} else {
							basicSrchLayout.setVisibility(View.GONE);
							advValuesListlay.setVisibility(View.VISIBLE);
							InputMethodManager inputManager = (InputMethodManager) context
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							if (ContentAdvancedSearchDialog.this.getWindow()
									.getCurrentFocus() != null) {
								inputManager
										.hideSoftInputFromWindow(
												ContentAdvancedSearchDialog.this.getWindow()
														.getCurrentFocus()
														.getWindowToken(),
												0);
							}
							// The values list gets its adapter only here, the first time a
							// non-basic tab is tapped.
							valuesList.setAdapter(valuesAdapter);
							if (mTypes.get(position)
									.equalsIgnoreCase(StringsModel.getValue(
											StringsModel.cd_category))) {
								loadCategoryData();
								// Only the category list offers the search box, because the filter
								// works on category names alone.
								advSearchLay.setVisibility(View.VISIBLE);
							} else  if (mTypes.get(position)
									.equalsIgnoreCase(StringsModel.getValue(
											StringsModel.adv_content_type))) {
								advSearchLay.setVisibility(View.GONE);
								loadContentType();
							}
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView name;
			ImageView rb;
		}

	}

	/**
	 * Draws mValues as radio rows, saves a tap into selValues according to the selected tab, and
	 * filters category names for the search box.
	 */
	private class TypesValuesAdapter extends BaseAdapter implements Filterable{
		LayoutInflater mInflater;
		ViewHolder holder;
		private TypesValuesFilter typesValuesFilter;
		public TypesValuesAdapter() {
			typesValuesFilter = new TypesValuesFilter();
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mValues.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.rb = (ImageView) convertView
						.findViewById(R.id.imageView);
				holder.name.setTypeface(StaticData.typeface_regular);
				holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
						.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				// The row whose text equals selValue, ignoring case, is drawn blue with the radio
				// on; every other row is black with the radio off.
				if (selValue.equalsIgnoreCase(mValues.get(position))) {
					holder.name.setTextColor(context.getResources().getColor(
							R.color.blue));
					holder.rb.setImageResource(R.drawable.radio_on);
				} else {
					holder.name.setTextColor(context.getResources().getColor(
							R.color.black));
					holder.rb.setImageResource(R.drawable.radio_off);
				}
				holder.name.setText(mValues.get(position));
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.cd_category))) {
							selValue = mValues.get(position);
							// mValues may be a filtered list, so position cannot index mcatIds
							// directly. The name is mapped back through mcatNames: with names
							// [News, Sports] filtered to [Sports], position 0 gives indexOf 1 and
							// so mcatIds.get(1). If names repeat, the first match wins.
							selValues.setCategoryId(mcatIds.get(mcatNames.indexOf(selValue)));
						}else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_content_type))) {
							selValue = contentTypes.get(position);
							// Content type is stored as the row position in contentTypes, since
							// this list is never filtered.
							selValues.setContentType(position);
							// Changing the content type can add or remove the category tab, so the
							// tabs are rebuilt before the refresh below.
							loadTypes();
						}
						valuesAdapter.notifyDataSetChanged();
						typesAdapter.notifyDataSetChanged();
					}

				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		@Override
		public Filter getFilter() {
			return typesValuesFilter;
		}
		class ViewHolder {
			TextView name;
			ImageView rb;
		}
		/**
		 * Filter always searches mcatNames, whatever is currently in mValues. Android's Filter
		 * runs performFiltering on a worker thread and publishResults on the UI thread.
		 */
		class TypesValuesFilter extends Filter {


			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults result = new FilterResults();

				// Case-insensitive substring match: "sp" keeps both "Sports" and "Hospitals". An
				// empty constraint returns the full mcatNames list.
				String filterString = constraint.toString().toLowerCase();
				if(filterString.length() > 0) {
					FilterResults results = new FilterResults();
					final List<String> list = mcatNames;

					int count = list.size();
					final ArrayList<String> nlist = new ArrayList<String>(count);

					String filterableString;

					for (int i = 0; i < count; i++) {
						filterableString = list.get(i);
						if (filterableString.toLowerCase().contains(filterString)) {
							nlist.add(filterableString);
						}
					}

					results.values = nlist;
					results.count = nlist.size();

					return results;
				}else{
					result.values = mcatNames;
					result.count = mcatNames.size();
				}


				return result;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Replaces the shown rows with the filtered list. The click handler maps names
				// back to ids through mcatNames.
				mValues = (ArrayList<String>) results.values;
				notifyDataSetChanged();
			}
		}

	}



	/**
	 * Sets up the category search box: the search IME action, text-driven filtering, and a close
	 * icon that swaps with the arrow drawable.
	 */
	private void searchProperties() {
		adv_searchkey.setTypeface(StaticData.typeface_italic);
		adv_searchkey.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		adv_searchkey.setSingleLine(true);
		adv_searchkey
				.setHint(StringsModel.getValue(StringsModel.cd_category));
		adv_searchkey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				closeKeypad();
				// Returning false leaves the editor action to its default handling after the
				// keyboard is hidden.
				return false;
			}
		});
		adv_searchkey.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Text that is blank after trimming does not filter. It restores the full category
				// list directly and shows the arrow again.
				if (s.toString().trim().length() > 0) {
					disableArrow();
					valuesAdapter.getFilter().filter(s.toString());
				}else{
					emptyStringSearch();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		adv_search_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeKeypad();
				// Clearing the text can run the watcher above, and the filter("") call that
				// follows also resets mValues to the full mcatNames.
				adv_searchkey.setText("");
				enableArrow();
				valuesAdapter.getFilter().filter("");
			}
		});
	}
	/**
	 * Shows all category names again without going through the filter, hides the keyboard and puts
	 * back the arrow.
	 */
	private void emptyStringSearch() {
		mValues = mcatNames;
		valuesAdapter.notifyDataSetChanged();
		closeKeypad();
		enableArrow();

	}

	/**
	 * Passing 0 for every side removes the arrow drawable; the close icon appears in its place
	 * while a query is active.
	 */
	private void disableArrow() {
		adv_searchkey.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		adv_search_close.setVisibility(View.VISIBLE);
	}

	private void enableArrow() {
		adv_searchkey.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.arrow, 0);
		adv_search_close.setVisibility(View.GONE);
	}

	private void closeKeypad() {
		// Guards against a missing context or search box before hiding the keyboard through the
		// search box's window token.
		if (context != null && adv_searchkey != null) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(adv_searchkey.getWindowToken(),
					0);
		}
	}


}
