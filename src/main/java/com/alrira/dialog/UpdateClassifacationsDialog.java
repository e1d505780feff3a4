/*
 * Shows a full-screen, searchable checklist of classifications grouped under headers for one
 * company profile, and sends the chosen ids to the server when the user saves. The profile's
 * "~"-separated classification ids seed selValues, and the row checkboxes add ids to it or remove
 * them. The list never holds the classifications itself: positions holds indexes into
 * classificationBos and the adapter reads each row through it, so filtering rebuilds positions and
 * installs a new adapter without changing the data. On save the dialog closes first and then, if
 * the network is available, callUpdateProfile posts the selection as a comma-joined string.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Classification_BO;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

public class UpdateClassifacationsDialog extends AppCompatDialog {

	private ListView lv;
	private Context context;
	private EditText editsearch;
	private CompanyProfile_BO profileBo;
	private ClassificationsAdapter adapter;
	/**
	 * Own list, filled from the caller's list in the constructor; every index stored in positions
	 * refers to this list.
	 */
	private ArrayList<Classification_BO> classificationBos = new ArrayList<Classification_BO>();
	/**
	 * Ids now checked, compared as strings with Classification_BO.getId(); seeded from the profile
	 * in onCreate and sent in this order on save.
	 */
	private ArrayList<String> selValues = new ArrayList<String>();
	/**
	 * Indexes into classificationBos of the rows now shown, in list order; shared by the adapter,
	 * filter and getPositionsize, which appends to it rather than replacing it.
	 */
	private ArrayList<Integer> positions = new ArrayList<Integer>();

	public UpdateClassifacationsDialog(Context context,CompanyProfile_BO profileBo, ArrayList<Classification_BO> classificationBos) {
		super(context);
		this.context = context;
		this.profileBo = profileBo;
		this.classificationBos.addAll(classificationBos);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addmorepeople);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The title is fixed text for the SUSA build; otherwise it comes from the app settings
		// unless that setting is missing, blank or "NA", and the value "Classification" is swapped
		// for the localized string.
		if(BuildConfig.BUILDTYPE == BuildType.SUSA){
			((TextView) findViewById(R.id.jujamatitle)).setText("Industry Highlights");		
		}else if(UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getCompanyClassifTitle() != null && 
				UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().length() > 0 && !UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().equalsIgnoreCase("NA")){
			((TextView) findViewById(R.id.jujamatitle)).setText(UservaluesModel.getAppSettings().getCompanyClassifTitle().equalsIgnoreCase("Classification") ?  StringsModel.getValue(StringsModel.classification) : UservaluesModel.getAppSettings().getCompanyClassifTitle());
		}else{
			((TextView) findViewById(R.id.jujamatitle)).setText("");	
		}

		findViewById(R.id.header).setVisibility(View.VISIBLE);
		findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
		final ImageView search_close = (ImageView) findViewById(R.id.searchclose);
		editsearch = (EditText) findViewById(R.id.searchkeyword);
		editsearch.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
		editsearch.setTypeface(StaticData.typeface_italic);
		editsearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
		((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
		editsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-blank query hides the search icon and shows the clear button; a blank or
                // whitespace-only query restores the icon and hides the button.
                if(s.toString().trim().length() > 0){
                    editsearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    search_close.setVisibility(View.VISIBLE);
                }else {
                    editsearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.whoview, 0);
                    search_close.setVisibility(View.GONE);
                }
                // The null check covers text changes that arrive before the adapter is created
                // later in onCreate; the query is lowercased because filter compares it against
                // lowercased names.
                if(adapter != null){
                    adapter.filter(s.toString().toLowerCase(Locale.getDefault()));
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

		search_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm =(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
				// Clearing the text fires onTextChanged with an empty query, which makes filter
				// show every row again.
				editsearch.setText("");
			}
		});

		View backButton = findViewById(R.id.backButton_dialog);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				InputMethodManager imm =(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
				// Unlike back and cancel, this also finishes the host activity, so context must be
				// an Activity here.
				UpdateClassifacationsDialog.this.dismiss();
				((Activity) context).finish();
			}
		});
		Button cancel = (Button)findViewById(R.id.cancel);
		cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
		Button Add = (Button)findViewById(R.id.addtoinvitelist);
		Add.setText(StringsModel.getValue(StringsModel.save_btn));
		Add.setTypeface(StaticData.typeface_bold);
		lv=(ListView)findViewById(R.id.list);
		// Stored ids are "~"-separated, so "3~7" seeds selValues with "3" and "7"; a blank value
		// leaves nothing checked.
		if(profileBo.getClassificationIds().trim().length()>0){
			String[] split = profileBo.getClassificationIds().trim().split("\\~");
			for (int i = 0; i < split.length; i++) {
				selValues.add(split[i]);
			}

		}
		// getPositionsize must fill positions with every index before the adapter is built,
		// because the adapter's constructor reads positions to mark the group headers.
		adapter = new ClassificationsAdapter(getPositionsize());
		lv.setAdapter(adapter);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		Add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm =(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
				// The dialog is dismissed whether or not the update is sent.
				UpdateClassifacationsDialog.this.dismiss();
				if(NetworkCheck.CheckNetwork(context))
					callUpdateProfile();
				else
					Utils.showNetworkOfFAlert(context);
			}
		});
	}

	@Override
	public void onBackPressed() {
		InputMethodManager imm =(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
		UpdateClassifacationsDialog.this.dismiss();
	}	

	/**
	 * Shows the progress bar, then builds the update request and hands it to the company profile
	 * update call; any exception while building it is printed and shown as an error toast.
	 */
	void callUpdateProfile() {
		Utils.showProgessBar((Activity) context, true);
		try {
			JSONObject json = new JSONObject();
			json.put("type", "Classifications");
			json.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			json.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			json.put("companyId", profileBo.getPkCompanyId());
			String jsonvalues = "";
			// Ids are joined only when classificationBos is non-empty. Example: selValues "3" and
			// "7" build "3,7," and the trailing comma is cut to give "3,7"; with nothing selected
			// an empty string is sent.
			if (classificationBos != null && classificationBos.size() > 0) {
				for (int i = 0; i < selValues.size(); i++) {
					jsonvalues = jsonvalues + selValues.get(i) + ",";
				}
			}
			if (jsonvalues.endsWith(",")) {
				jsonvalues = jsonvalues.substring(0, jsonvalues.length()-1);
			}
			json.put("Classifications", jsonvalues);
			CompanyMethods.callUpdateCompanyProfile_Mobile(context, json);
		} catch (Exception exception) {
            exception.printStackTrace();
			Utils.showToast(context,
					StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
		}
	}

	/**
	 * Presents the rows listed in positions. size is fixed when the adapter is built, so any
	 * change to positions needs a new adapter, which filter creates.
	 */
	private class ClassificationsAdapter extends BaseAdapter {

		private int size;
		private ViewHolder holder;
		private LayoutInflater mInflater;
		private String separatorValue = "";
		/**
		 * One flag per entry of positions, either 0 or 1, computed once in the constructor.
		 */
		private ArrayList<Integer> mSeparator = new ArrayList<Integer>();

		public ClassificationsAdapter(int size) {
			this.size = size;
			mInflater = LayoutInflater.from(context);
			// 1 marks the first row of a new group, which shows the group header
			for (int i = 0; i < positions.size(); i++) {
				Classification_BO classificationBo = classificationBos.get(positions.get(i));
				// separatorValue starts empty, so the first row is a header unless its group name
				// is empty. A later row is a header only when its group differs, ignoring case,
				// from the row before, so rows of one group share a header only when they are
				// adjacent in classificationBos.
				if(separatorValue .equalsIgnoreCase( classificationBo.getGrpName())){
					this.separatorValue  = classificationBo.getGrpName();
					mSeparator.add(0);
				}else{
					this.separatorValue = classificationBo.getGrpName();
					mSeparator.add(1);
				}
			}
		}

		@Override
		public int getCount() {
			return size;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a view is inflated only when none is passed in, and its
			// ViewHolder is kept in the view's tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.srch_interests_row, null);
				holder = new ViewHolder();
				holder.separator = (TextView)convertView.findViewById(R.id.separator);
				holder.interest = (TextView)convertView.findViewById(R.id.interest);
				holder.interest.setSingleLine(false);
				holder.checkBox = (CheckBox)convertView.findViewById(R.id.check);
				holder.separator.setTypeface(StaticData.typeface_bold);
				holder.separator.setTextColor(ContextCompat.getColor(context, R.color.fullwhite));
				holder.interest.setTypeface(StaticData.typeface_regular);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				final Classification_BO classificationBo = classificationBos.get(positions.get(position));
				holder.interest.setText(classificationBo.getName());
				if (Integer.parseInt(mSeparator.get(position).toString()) == 0) {
					holder.separator.setVisibility(View.GONE);
				} else {
					holder.separator.setText(classificationBo.getGrpName());
					holder.separator.setVisibility(View.VISIBLE);
				}
				// The check state is set from selValues on every bind, because a recycled view may
				// still show the previous row's state.
				if (selValues.contains(classificationBo.getId())) {
					holder.checkBox.setChecked(true);
				} else {
					holder.checkBox.setChecked(false);
				}
				// The checkbox and the whole row both toggle the same id in selValues; the
				// listeners are replaced on each bind so they act on this row's classification.
				holder.checkBox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (selValues.contains(classificationBo.getId())) {
							int findInt = selValues.indexOf(classificationBo.getId());
							if (findInt >= 0) {
								selValues.remove(findInt);
								((CheckBox) v.findViewById(R.id.check)).setChecked(false);
							}
						} else {
							selValues.add(classificationBo.getId());
							((CheckBox) v.findViewById(R.id.check)).setChecked(true);
						}
					}
				});
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (selValues.contains(classificationBo.getId())) {
							int findInt = selValues.indexOf(classificationBo.getId());
							if (findInt >= 0) {
								selValues.remove(findInt);
								((CheckBox) v.findViewById(R.id.check)).setChecked(false);
							}
						} else {
							selValues.add(classificationBo.getId());
							((CheckBox) v.findViewById(R.id.check)).setChecked(true);
						}
					}
				});
			} catch (Exception exception) {
                exception.printStackTrace();
			}
			return convertView;
		}

		/**
		 * Rebuilds positions for a lowercased query. An empty query restores every index;
		 * otherwise an item is kept when its lowercased name or group name contains the query, so
		 * "fin" keeps an item named "Finance" and every item in a group named "Finance". Then it
		 * installs a fresh adapter and shows the no-data layout when nothing matched.
		 */
		public void filter(String charText) {
			// Clearing first is required because getPositionsize only appends.
			positions.clear();
			if (charText.length() == 0) {
				getPositionsize();
			} else {
				for (int i = 0; i < classificationBos.size(); i++) {
					Classification_BO classificationBo = classificationBos.get(i);
					if (classificationBo.getName().toLowerCase(Locale.getDefault()).contains(charText) 
							|| classificationBo.getGrpName().toLowerCase(Locale.getDefault()).contains(charText)) {
						positions.add(i);
					}
				}
			}
			// Assigning the outer adapter field makes later text changes go to this new adapter.
			adapter = new ClassificationsAdapter(positions.size());
			if(positions.size() == 0){
				findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
			}else{
				findViewById(R.id.nodataLayout).setVisibility(View.GONE);
			}
			lv.setAdapter(adapter);
		}

		class ViewHolder {
			TextView interest;
			CheckBox checkBox;
			TextView separator;
		}
	}

	/**
	 * Appends every index of classificationBos to positions and returns the new size. With
	 * positions empty this equals the full list count; called on a non-empty positions list it
	 * would add each index a second time.
	 */
	public int getPositionsize() {
		for (int i = 0; i < classificationBos.size(); i++) {
			positions.add(i);
		}
		return positions.size();
	}

}
