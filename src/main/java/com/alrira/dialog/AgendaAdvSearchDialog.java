/*
 * Shows a full-screen agenda search dialog with a list of filter categories on the left. The right
 * side shows either the free-text fields or a radio list of values for the chosen category.
 * Category options live in shared static parallel name and id lists. These are filled from the
 * agenda filters web call and reused by later dialogs until cleared. onCreate wires the text
 * fields and buttons, then builds the categories from those lists or fetches them first; loadTypes
 * must run before any category row can be tapped, because it creates both adapters. Edits go into
 * a private copy of the caller's selections, which is handed back through the listener on search.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.bo.AgendaAdvSrchSelValues_BO;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AgendaAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgendaAdvSearchDialog extends AppCompatDialog {

	private ListView typeList, valuesList;
	private TypesAdapter typesAdapter;
	private Context context;
	/**
	 * Parallel lists: index i of each Ids list pairs with index i of its Names list. The fetch
	 * fills them in pairs, and a tapped value row relies on that pairing to turn its position into
	 * an id. Being static, they outlive the dialog and serve as a shared cache for every instance.
	 */
	public static ArrayList<String> trackIds = new ArrayList<String>();
	public static ArrayList<String> trackNames = new ArrayList<String>();
	public static ArrayList<String> typeIds = new ArrayList<String>();
	public static ArrayList<String> typeNames = new ArrayList<String>();
	public static ArrayList<String> levelIds = new ArrayList<String>();
	public static ArrayList<String> levelNames = new ArrayList<String>();
	public static ArrayList<String> audienceIds = new ArrayList<String>();
	public static ArrayList<String> audienceNames = new ArrayList<String>();
	public static ArrayList<String> categoriesIds = new ArrayList<String>();
	public static ArrayList<String> categoriesNames = new ArrayList<String>();
	public static ArrayList<String> tagIds = new ArrayList<String>();
	public static ArrayList<String> tagNames = new ArrayList<String>();
	public static ArrayList<String> filterbyIds = new ArrayList<String>();
	public static ArrayList<String> filterbyNames = new ArrayList<String>();
	/**
	 * Private session names and their values, paired by index; filled only when the server reports
	 * a positive private session count, and given no leading "All" entry.
	 */
	public static ArrayList<String> privateSessionCountNames = new ArrayList<String>();
	public static ArrayList<String> privateSessionCountValues = new ArrayList<String>();
	/**
	 * Sub conference names and ids, paired by index. They are filled from the local Room database
	 * the first time the conference category is opened, not by the web call, and that call does
	 * not clear them.
	 */
	public static ArrayList<String> mSubConfList=new ArrayList<>();
	public static ArrayList<String> mSubConfIds=new ArrayList<>();
	private TypesValuesAdapter valuesAdapter;
	/**
	 * Labels shown in the left list, rebuilt by loadTypes; the order in which they are added is
	 * the display order.
	 */
	private ArrayList<String> mTypes = new ArrayList<String>();
	/**
	 * Label of the highlighted category, matched against labels case-insensitively; starting at
	 * basic search highlights that row and matches the basic panel shown first.
	 */
	private String selType=StringsModel.getValue(StringsModel.basic_srch);
	/**
	 * Serves both as the row text for the private session category and as the key the adapters
	 * compare against.
	 */
	private String type_private_session= "Private Session Status";
	/**
	 * Replaced in loadTypes before any row is built; the adapters compare against it, so the label
	 * shown and the key matched stay the same string.
	 */
	private String tags_str="Tags";
	/**
	 * Points at whichever static names list the right panel shows; assignment shares that list
	 * rather than copying it, so row positions index the static lists directly.
	 */
	private ArrayList<String> mValues = new ArrayList<String>();
	/**
	 * Name of the selected value in the shown category; value rows compare against it to decide
	 * which radio is on.
	 */
	private String selValue;
	private EditText titleEdit, speakerEdit, keywordEdit, locationEdit;
	private View basicSrchLayout;
	private AgendaAdvSrchSelValues_BO selValues;
	private AgendaAdvSearchListener listener;
	private String comingFrom;

	/**
	 * Empties only the track lists. Because onCreate reuses the cache while any name list is
	 * non-empty, the other categories stay cached.
	 */
	public static void clearTracksData(){
		trackIds.clear();
		trackNames.clear();
	}
	/**
	 * Empties every shared list, so the next dialog's onCreate finds all name lists empty and
	 * fetches again; sub conferences are reloaded from the database on the next open of that
	 * category.
	 */
	public static void clearStaticData(){
		trackIds.clear();
		trackNames.clear();
		typeIds.clear();
		typeNames.clear();
		levelIds.clear();
		levelNames.clear();
		audienceIds.clear();
		audienceNames.clear();
		categoriesIds.clear();
		categoriesNames.clear();
		filterbyIds.clear();
		filterbyNames.clear();
		privateSessionCountNames.clear();
		privateSessionCountValues.clear();
		mSubConfIds.clear();
		mSubConfList.clear();
		tagIds.clear();
		tagNames.clear();
	}
	/**
	 * status is later compared with "favorites" and "AgendaOptions" to decide which categories,
	 * labels and cancel behaviour apply.
	 */
	public AgendaAdvSearchDialog(Context context, String status, AgendaAdvSrchSelValues_BO selVals, AgendaAdvSearchListener listener) {
		super(context, R.style.full_screen_dialog);
		this.context = context;
		this.comingFrom = status;
		this.selValues = selVals;
		// Copies each field into a new object, so typing and tapping change only this copy; the
		// caller's object is left as it was if the dialog is closed without searching.
		if (selVals != null){
			this.selValues = new AgendaAdvSrchSelValues_BO();
			this.selValues.setAdvTitle(selVals.getAdvTitle());
			this.selValues.setAdvLocation(selVals.getAdvLocation());
			this.selValues.setAdvSpeaker(selVals.getAdvSpeaker());
			this.selValues.setAdvKeyword(selVals.getAdvKeyword());

			this.selValues.setSelTrackId(selVals.getSelTrackId());
			this.selValues.setSelTypeId(selVals.getSelTypeId());
			this.selValues.setSelLevelId(selVals.getSelLevelId());
			this.selValues.setSelAudienceId(selVals.getSelAudienceId());
			this.selValues.setSelCategoryId(selVals.getSelCategoryId());
			this.selValues.setSelFilterbyId(selVals.getSelFilterbyId());
			this.selValues.setSubConfId(selVals.getSubConfId());
			this.selValues.setSelTagId(selVals.getSelTagId());
			this.selValues.selPrivateSessionStatus = selVals.selPrivateSessionStatus;
		}
		this.listener = listener;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.agenda_adv_srch_layout);

			// Stretches the window to fill the screen in both directions.
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.adv_srch_title));

			titleEdit = (EditText) findViewById(R.id.titleEdit);
			titleEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_title));
			locationEdit = (EditText) findViewById(R.id.locationEdit);
			// ADA builds hide the location field and use a fixed keyword hint instead of the
			// localized one.
			if(BuildConfig.BUILDTYPE==BuildType.ADA){
				locationEdit.setVisibility(View.GONE);
			}else {
				locationEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_location));
			}
			speakerEdit = (EditText) findViewById(R.id.speakerEdit);
			speakerEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_speaker));
			keywordEdit = (EditText) findViewById(R.id.keywordEdit);
			if(BuildConfig.BUILDTYPE==BuildType.ADA){
				keywordEdit.setHint("Keyword / Number");
			}else {
				keywordEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_keyword));
			}

			// Prefills the fields from the copied selections; the watchers are added afterwards,
			// so this prefill does not run them.
			if (selValues != null){
				titleEdit.setText(selValues.getAdvTitle());
				locationEdit.setText(selValues.getAdvLocation());
				speakerEdit.setText(selValues.getAdvSpeaker());
				keywordEdit.setText(selValues.getAdvKeyword());
			}

			// Each watcher writes its field into selValues and redraws the category list, so the
			// basic search checkmark follows whether any text field is non-empty. typesAdapter
			// stays null until loadTypes runs, for example while the fetch is in flight, hence the
			// check.
			titleEdit.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						selValues.setAdvTitle(s.toString());
						if (typesAdapter != null)
							typesAdapter.notifyDataSetChanged();

					}
			});

			locationEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvLocation(s.toString());
					if (typesAdapter != null)
						typesAdapter.notifyDataSetChanged();

				}
			});

			keywordEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvKeyword(s.toString());
					if (typesAdapter != null)
						typesAdapter.notifyDataSetChanged();

				}
			});

			speakerEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvSpeaker(s.toString());
					if (typesAdapter != null)
						typesAdapter.notifyDataSetChanged();

				}
			});
			basicSrchLayout = findViewById(R.id.basicLayout);

		// Closing dismisses without calling the listener, so the caller keeps its previous
		// selections.
		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Hides the keyboard before dismissing; the current focus may be null, so it is
				// checked first.
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
				if (getWindow().getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
				dismiss();
			}
		});
		Button finish = (Button) findViewById(R.id.search);
		finish.setText(StringsModel.getValue(StringsModel.search_btn));
		finish.setTypeface(StaticData.typeface_bold);
		finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With no listener the search button does nothing, and the dialog stays open.
				if (listener != null){
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
					if (getWindow().getCurrentFocus() != null)
					imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
					String selSubconfStr="";
					// The conference label is built only when sub conferences are enabled, the
					// local database holds at least one AGENDA sub conference, and the dialog did
					// not come from favorites. If the selected id matches index 2 of mSubConfIds,
					// the label is mSubConfList.get(2) plus a space plus the tab name;
					// getPositionById gives 0 for an unmatched id, so that case takes the first
					// conference name.
					if (UservaluesModel.getAppSettings().isSubConfEnabled() && JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA"))).size() > 0 && !comingFrom.equalsIgnoreCase("favorites")) {
						if (AgendaAdvSearchDialog.mSubConfList != null && AgendaAdvSearchDialog.mSubConfList.size() > 0) {
							int pos = getPositionById(selValues.getSubConfId(), AgendaAdvSearchDialog.mSubConfIds);
							if (pos != -1 && AgendaAdvSearchDialog.mSubConfList.size() > pos)
								selSubconfStr = AgendaAdvSearchDialog.mSubConfList.get(pos) + " " + Utils.getTabDPNameById(3);
						}
					}
					// The listener receives the edited copy and the conference label, which is an
					// empty string when none applies.
					listener.onComplete(selValues, selSubconfStr);
					dismiss();
				}
			}
		});

		Button cancel = (Button) findViewById(R.id.cancel);
		// From AgendaOptions the button only cancels; elsewhere it is labelled Clear all.
		if (comingFrom.equalsIgnoreCase("AgendaOptions"))
		cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
		else
		cancel.setText(StringsModel.getValue(StringsModel.clear_all_btn));
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
				if (getWindow().getCurrentFocus() != null)
					imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
				if (comingFrom.equalsIgnoreCase("AgendaOptions"))
				dismiss();
				else {
					if (listener != null){
						// Passing null for both arguments tells the listener to drop all
						// selections.
						listener.onComplete(null, null);
						dismiss();
					}
				}
			}
		});

		// Reuses the cached lists when any of the eight name lists has entries. Otherwise it
		// fetches when the network is available, or shows an alert; in that case loadTypes never
		// runs and the left list stays empty. The sub conference lists are not part of this check.
		if (trackNames.size() > 0 || typeNames.size() > 0 || levelNames.size() > 0 || privateSessionCountNames.size() > 0 || audienceNames.size() > 0 || categoriesNames.size() > 0 || filterbyNames.size() > 0 || tagNames.size() > 0)
		loadTypes();
		else {
			if (NetworkCheck.CheckNetwork(context)) {
				callGetAgendaFiltersByconferenceId();
			} else {
				Utils.showNetworkOfFAlert(context);
			}
		}
			// Fonts are overridden after all views are set up; anything thrown in onCreate is
			// printed, and the dialog keeps whatever was built before the exception.
			new CustomFont().overrideFonts(findViewById(android.R.id.content));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the category labels from the shared lists, then creates both adapters and attaches
	 * the left one.
	 */
	private void loadTypes() {
		mTypes.clear();
		mTypes.add(StringsModel.getValue(StringsModel.basic_srch));
		// Filter-by needs only one entry because the fetch prepends no "All" to it; it is hidden
		// when coming from favorites and in ADA builds.
		if (!comingFrom.equals("favorites") && filterbyNames.size()>0 && BuildConfig.BUILDTYPE != BuildType.ADA)
			mTypes.add(StringsModel.getValue(StringsModel.adv_filter_by));
		// These categories need more than one entry because index 0 is the "All" entry prepended
		// by the fetch. An audience with one real entry has size 2 and is shown; with none it has
		// size 1 and is hidden.
		if (audienceNames.size() > 1)
			mTypes.add(StringsModel.getValue(StringsModel.adv_audience));
		if (categoriesNames.size() > 1)
			mTypes.add(StringsModel.getValue(StringsModel.adv_category));
		if (levelNames.size() > 1)
			mTypes.add(StringsModel.getValue(StringsModel.adv_level));
		if (trackNames.size() > 1){
			mTypes.add(StringsModel.getValue(StringsModel.adv_track));
			// A saved track id that is not among the loaded ids is reset to the empty "All" id, so
			// neither the checkmark nor the radio refers to a missing track.
			if (selValues.getSelTrackId().length() > 0 && trackIds.indexOf(selValues.getSelTrackId()) == -1)
				selValues.setSelTrackId("");
		}
		if (typeNames.size() > 1)
			mTypes.add(StringsModel.getValue(StringsModel.adv_type));
		// The tags label depends on the build; the fallback "Tags" is used when the localized
		// string is empty.
		if(tagNames.size()>1) {
			if (BuildConfig.BUILDTYPE == BuildType.MT_AdvaMed)
				tags_str = "Investor Forum";
			else
				tags_str = (StringsModel.getValue(StringsModel.adv_tags_no_colon).length() > 0) ? StringsModel.getValue(StringsModel.adv_tags_no_colon):"Tags";
			mTypes.add(tags_str);
		}
		// The private session category appears only in MILKEN builds and only when statuses were
		// loaded.
		if(BuildConfig.BUILDTYPE == BuildType.MILKEN && privateSessionCountNames.size()>0){
			mTypes.add(type_private_session);
		}
		// The conference category is left out of LTW builds and requires app settings plus at
		// least one AGENDA sub conference in the local database.
		if(BuildConfig.BUILDTYPE !=BuildType.LTW &&UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isSubConfEnabled() && JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA"))).size()>0){
			mTypes.add(StringsModel.getValue(StringsModel.adv_filter_conference));
		}
		typeList = (ListView) findViewById(R.id.advTypeList);
		valuesList = (ListView) findViewById(R.id.advValuesList);

		// The values adapter is created here but attached to its list only when a category row is
		// tapped.
		typesAdapter = new TypesAdapter();
		typeList.setAdapter(typesAdapter);

		valuesAdapter = new TypesValuesAdapter();
	}

	/**
	 * Left list adapter: one row per label in mTypes, with a highlight for the chosen category and
	 * a checkmark for each category whose selection differs from its default.
	 */
	private class TypesAdapter extends BaseAdapter {

		LayoutInflater mInflater;
		/**
		 * Shared across getView calls; it always refers to the row currently being bound.
		 */
		ViewHolder holder;

		public TypesAdapter() {
			this.mInflater = LayoutInflater.from(context);
		}

		private class ViewHolder {
			TextView name;
			ImageView rb;
		}

		@Override
		public int getCount() {
			return mTypes.size();
		}

		/**
		 * Rows are addressed by position in mTypes, so item and id lookups return only
		 * placeholders.
		 */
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
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.types_row, null);

						holder = new ViewHolder();
						holder.name = (TextView) convertView.findViewById(R.id.listname);
						holder.name.setSingleLine(false);
						holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
						holder.rb.setBackgroundResource(R.drawable.srch_sel);
						holder.name.setTypeface(StaticData.typeface_bold);

						holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX ,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

						convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {

				holder.name.setText(mTypes.get(position));

				// Gray marks the row whose label equals selType; every other row gets the normal
				// background.
				if (selType.equalsIgnoreCase(mTypes.get(position)))
					convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
				else
					convertView.setBackgroundColor(context.getResources().getColor(R.color.app_back_color));

				// The checkmark shows when a category holds a non-default choice. Basic search
				// needs any non-empty text field; track, filter-by and conference need a non-empty
				// id other than "0"; tags need one other than "-1", the id of its "All" entry; the
				// rest need any non-empty id. For example, track id "" (All) hides the mark, and
				// "12" shows it.
				if ((mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)) && ((selValues.getAdvTitle().length() > 0 || selValues.getAdvSpeaker().length() > 0 || selValues.getAdvLocation().length() > 0 || selValues.getAdvKeyword().length() > 0)))
						|| (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track)) && selValues.getSelTrackId().length() > 0 && !selValues.getSelTrackId().equalsIgnoreCase("0"))
						|| (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by)) && (!(selValues.getSelFilterbyId().equalsIgnoreCase("0"))) && selValues.getSelFilterbyId().length() > 0)
						|| (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_type)) && selValues.getSelTypeId().length() > 0)
						|| (mTypes.get(position).equalsIgnoreCase(type_private_session) && selValues.selPrivateSessionStatus.length() > 0)
						|| (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_level)) && selValues.getSelLevelId().length() > 0)
						|| (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_audience)) && selValues.getSelAudienceId().length() > 0)
						|| (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_category)) && selValues.getSelCategoryId().length() > 0)
						|| (mTypes.get(position).equalsIgnoreCase(tags_str) && selValues.getSelTagId().length()>0 && !selValues.getSelTagId().equalsIgnoreCase("-1"))
						|| (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_conference)) && selValues.getSubConfId().length()>0 && !selValues.getSubConfId().equalsIgnoreCase("0")))
					holder.rb.setVisibility(View.VISIBLE);
				else holder.rb.setVisibility(View.INVISIBLE);

				// A tap records the category, redraws the highlight, then shows the text panel for
				// basic search or the value list for any other category.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selType=mTypes.get(position);
						typesAdapter.notifyDataSetChanged();

						if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))){
							basicSrchLayout.setVisibility(View.VISIBLE);
							valuesList.setVisibility(View.GONE);
						}else {
							basicSrchLayout.setVisibility(View.GONE);
							valuesList.setVisibility(View.VISIBLE);
							InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
							if (getWindow().getCurrentFocus() != null)
								imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

							// The value adapter is rebound on every tap; mValues is then pointed
							// at the chosen category's names, and the notify call redraws with
							// them.
							valuesList.setAdapter(valuesAdapter);

							if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track))){
								mValues=trackNames;
								// The selected name comes from looking up the saved id; an
								// unmatched id falls back to index 0, which is "All" for lists
								// with a prepended entry. If track id "12" sits at index 3 of
								// trackIds, trackNames.get(3) becomes selValue.
								selValue=trackNames.get(getPositionById(selValues.getSelTrackId(), trackIds));
								valuesAdapter.notifyDataSetChanged();
							}else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by))){
								mValues=filterbyNames;
								selValue=filterbyNames.get(getPositionById(selValues.getSelFilterbyId(), filterbyIds));
								valuesAdapter.notifyDataSetChanged();
							}else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_type))){
								mValues=typeNames;
								selValue=typeNames.get(getPositionById(selValues.getSelTypeId(), typeIds));
								valuesAdapter.notifyDataSetChanged();
							}else if(mTypes.get(position).equalsIgnoreCase(type_private_session)){
								mValues=privateSessionCountNames;
								selValue=privateSessionCountNames.get(getPositionById(selValues.selPrivateSessionStatus, privateSessionCountValues));
								valuesAdapter.notifyDataSetChanged();
							} else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_level))){
								mValues=levelNames;
								selValue=levelNames.get(getPositionById(selValues.getSelLevelId(), levelIds));
								valuesAdapter.notifyDataSetChanged();
							}else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_audience))){
								mValues=audienceNames;
								selValue=audienceNames.get(getPositionById(selValues.getSelAudienceId(), audienceIds));
								valuesAdapter.notifyDataSetChanged();
							}else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_category))){
								mValues=categoriesNames;
								selValue=categoriesNames.get(getPositionById(selValues.getSelCategoryId(), categoriesIds));
								valuesAdapter.notifyDataSetChanged();
							} else if (mTypes.get(position).equalsIgnoreCase(tags_str)){
								mValues = tagNames;
								selValue = tagNames.get(getPositionById(selValues.getSelTagId(), tagIds));
								valuesAdapter.notifyDataSetChanged();
							}else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_conference))){
								// Loads sub conferences from Room only when the static lists are
								// empty, so later opens reuse them.
								if ((mSubConfList == null || mSubConfList.size() <= 0)) {
									ArrayList<SubConfBoRT> subConfBoRTS = (ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA")));
									if (subConfBoRTS != null) {
										for (SubConfBoRT i : subConfBoRTS) {
											mSubConfList.add(i.getName());
											mSubConfIds.add(i.getSubConfId());
										}
									}
								}

								mValues = mSubConfList;
								selValue = mSubConfList.get(getPositionById(selValues.getSubConfId(), mSubConfIds));
								valuesAdapter.notifyDataSetChanged();
							}


						}
					}
				});
			}catch (Exception e){
				e.printStackTrace();
			}
			return convertView;
		}

	}


	/**
	 * Linear, case-insensitive search for an id, returning 0 when nothing matches. With ids ["",
	 * "7", "9"], id "9" gives 2 and id "5" gives 0. Every category uses it, whatever the parameter
	 * name says.
	 */
	private int getPositionById(String selSubConfId, ArrayList<String> ids) {
		for (int i = 0; i < ids.size(); i++){
			if (selSubConfId.equalsIgnoreCase(ids.get(i))){
				return i;
			}
		}
		return 0;
	}

	/**
	 * Right list adapter: one radio row per name in mValues; a tap stores the row's name and its
	 * paired id for the current category.
	 */
	private class TypesValuesAdapter extends BaseAdapter {

		LayoutInflater mInflater;
		ViewHolder holder;

		public TypesValuesAdapter() {
			this.mInflater = LayoutInflater.from(context);
		}

		private class ViewHolder {
			TextView name;
			ImageView rb;
		}

		@Override
		public int getCount() {
			return mValues.size();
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
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.types_row, null);

						holder = new ViewHolder();
						holder.name = (TextView) convertView.findViewById(R.id.listname);
						holder.name.setSingleLine(false);
						holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
						holder.name.setTypeface(StaticData.typeface_regular);
						holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX ,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

						convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {

				// A row is on when its name equals selValue, or when selValue is the literal "All"
				// and the row holds the localized all string.
				if (!selValue.equalsIgnoreCase(mValues.get(position)) && !(selValue.equalsIgnoreCase("All") && mValues.get(position).equals(StringsModel.getValue(StringsModel.all)))){
					holder.name.setTextColor(context.getResources().getColor(R.color.black));
					holder.rb.setImageResource(R.drawable.radio_off);
				}else {
					holder.name.setTextColor(context.getResources().getColor(R.color.blue));
					holder.rb.setImageResource(R.drawable.radio_on);
				}
				// Track names are stored as font-colour markup, and this conversion turns them
				// into styled text; other names pass through the same call.
				holder.name.setText(Utils.convertHTMLTEXT(mValues.get(position)));

				// A tap maps the row position into the lists of the current category. That works
				// because mValues is the same list as that category's names, and each ids list
				// runs parallel to it.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track))) {
							selValue = trackNames.get(position);
							selValues.setSelTrackId(trackIds.get(position));
						}else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by))) {
							selValue = filterbyNames.get(position);
							selValues.setSelFilterbyId(filterbyIds.get(position));
						} else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_type))) {
							selValue = typeNames.get(position);
							selValues.setSelTypeId(typeIds.get(position));
						} else if (selType.equalsIgnoreCase(type_private_session)) {
							selValue = privateSessionCountNames.get(position);
							selValues.selPrivateSessionStatus = privateSessionCountValues.get(position);
						} else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_level))) {
							selValue = levelNames.get(position);
							selValues.setSelLevelId(levelIds.get(position));
						} else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_audience))) {
							selValue = audienceNames.get(position);
							selValues.setSelAudienceId(audienceIds.get(position));
						} else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_category))) {
							selValue = categoriesNames.get(position);
							selValues.setSelCategoryId(categoriesIds.get(position));
						}else if(selType.equalsIgnoreCase(tags_str)){
							selValue = tagNames.get(position);
							selValues.setSelTagId(tagIds.get(position));
						}else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_conference))){
							selValue = mSubConfList.get(position);
							selValues.setSubConfId(mSubConfIds.get(position));
						}

						// Redraws both lists, so the radio moves and the category checkmark
						// reflects the new id.
						valuesAdapter.notifyDataSetChanged();
						typesAdapter.notifyDataSetChanged();

					}
				});
			}catch (Exception e){
				e.printStackTrace();
			}
			return convertView;
		}

	}
	/**
	 * Fetches every filter list for the user, conference, client and selected sub conference,
	 * rebuilds the static lists, then runs loadTypes.
	 */
	private void callGetAgendaFiltersByconferenceId() {
		Utils.showProgessBar((Activity) context, true);
		// In the callback, a non-null result is an error message shown to the user; otherwise
		// successObject holds the response.
		RESTServiceCall.callGETMethod(context, "Agenda/GetAgendaFiltersByconferenceId?personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&clientId=" + UservaluesModel.getLoginUserValues().getFkClientId() + "&SubConferenceId="+selValues.getSubConfId(), null, (result, successObject) -> {
				if (result != null) {
					Utils.showAlertDialog(context, result);
					Utils.showProgessBar((Activity) context, false);
				} else {
					JSONObject resultData = successObject.optJSONObject("ResultData");
					JSONArray tracks;

		            // Clears every list except the sub conference ones, so repeating the fetch
		            // does not duplicate entries.
		            trackIds.clear();
		            trackNames.clear();
		            typeIds.clear();
		            typeNames.clear();
		            levelIds.clear();
		            levelNames.clear();
		            audienceIds.clear();
		            audienceNames.clear();
		            categoriesIds.clear();
		            categoriesNames.clear();
					filterbyIds.clear();
					filterbyNames.clear();
					privateSessionCountNames.clear();
					privateSessionCountValues.clear();
					tagIds.clear();
					tagNames.clear();

		            // Prepends an "All" entry with id "" (tags use "-1"), so index 0 is each
		            // category's default; filter-by and private session get no such entry.
		            trackIds.add("");
		            trackNames.add(StringsModel.getStrings().optString(StringsModel.all));
		            typeIds.add("");
		            typeNames.add(StringsModel.getStrings().optString(StringsModel.all));
		            levelIds.add("");
		            levelNames.add(StringsModel.getStrings().optString(StringsModel.all));
		            audienceIds.add("");
		            audienceNames.add(StringsModel.getStrings().optString(StringsModel.all));
		            categoriesIds.add("");
		            categoriesNames.add(StringsModel.getStrings().optString(StringsModel.all));
		            tagIds.add("-1");
		            tagNames.add(StringsModel.getStrings().optString(StringsModel.all));

					// The progress bar is hidden on both branches, and before parsing, so a parse
					// exception cannot leave it showing.
					if (resultData != null && resultData.optJSONObject("Data") != null) {
						try {
							Utils.showProgessBar((Activity) context, false);
							tracks = resultData.optJSONObject("Data").optJSONArray("Tracks");
							if (tracks != null && tracks.length() > 0) {
								for (int i = 0; i < tracks.length(); i++){
									trackIds.add(tracks.optJSONObject(i).optString("Id"));
									// Track names are wrapped in font-colour markup, with "#000"
									// used when ColorCode is missing. Name "Design" with ColorCode
									// "#f00" becomes <font color=#f00>Design</font>.
									String htmltext = "<font color=" + tracks.optJSONObject(i).optString("ColorCode", "#000" ) + ">" + tracks.optJSONObject(i).optString("Name")  + "</font>";
									trackNames.add(htmltext);
								}
							}

							tracks = resultData.optJSONObject("Data").optJSONArray("Types");
							if (tracks != null && tracks.length() > 0) {
								for (int i = 0; i < tracks.length(); i++){
									typeIds.add(tracks.optJSONObject(i).optString("Id"));
									typeNames.add(tracks.optJSONObject(i).optString("Name"));
								}
							}

							tracks = resultData.optJSONObject("Data").optJSONArray("Levels");
							if (tracks != null && tracks.length() > 0) {
								for (int i = 0; i < tracks.length(); i++){
									levelIds.add(tracks.optJSONObject(i).optString("Id"));
									levelNames.add(tracks.optJSONObject(i).optString("Name"));
								}
							}

							tracks = resultData.optJSONObject("Data").optJSONArray("Audience");
							if (tracks != null && tracks.length() > 0) {
								for (int i = 0; i < tracks.length(); i++){
									audienceIds.add(tracks.optJSONObject(i).optString("Id"));
									audienceNames.add(tracks.optJSONObject(i).optString("Name"));
								}
							}

							tracks = resultData.optJSONObject("Data").optJSONArray("Categories");
							if (tracks != null && tracks.length() > 0) {
								for (int i = 0; i < tracks.length(); i++){
									categoriesIds.add(tracks.optJSONObject(i).optString("Id"));
									categoriesNames.add(tracks.optJSONObject(i).optString("Name"));
								}
							}

							tracks = resultData.optJSONObject("Data").optJSONArray("Tags");
							if (tracks != null && tracks.length()>0){
								for (int i= 0 ; i < tracks.length(); i++){
									tagIds.add(tracks.optJSONObject(i).optString("Id"));
									tagNames.add(tracks.optJSONObject(i).optString("Name"));
								}
							}

							tracks = resultData.optJSONObject("Data").optJSONArray("FilterBy");
							if (tracks != null && tracks.length() > 0) {
								for (int i = 0; i < tracks.length(); i++){
									filterbyIds.add(tracks.optJSONObject(i).optString("Id"));
									filterbyNames.add(tracks.optJSONObject(i).optString("Name"));
								}
							}
							tracks = resultData.optJSONObject("Data").optJSONArray("PrivateSessionCount");
							if (tracks != null && tracks.length() > 0) {
								// The status list is read only when the first PrivateSessionCount
								// element reports a count above zero.
								if(tracks.optJSONObject(0).optInt("PrivateSessionCount")>0) {
									tracks = resultData.optJSONObject("Data").optJSONArray("PrivateSessionStatus");
									if (tracks != null && tracks.length() > 0) {
										for (int i = 0; i < tracks.length(); i++) {
											privateSessionCountNames.add(tracks.optJSONObject(i).optString("Name"));
											privateSessionCountValues.add(tracks.optJSONObject(i).optString("Value"));
										}
									}

								}

							}

						} catch (Exception e){
							e.printStackTrace();
						}
					}else {
						Utils.showProgessBar((Activity) context, false);
					}
				}

				// Runs after every response, errors included, so the left list is built from
				// whatever the static lists hold at that point.
				loadTypes();
		});
	}

	public interface TwoWayCommuForTracks {
		void callTracks();
	}


}
