/*
 * Lets a user review and change matchmaking selections and post them to the server. The selections
 * are a flat list of rows grouped by group, question and category. When ConfPrefData reports an
 * editable count, onCreate loads the rows through ManageMatchesViewModel, and the observer copies
 * them into matches, which the adapter, selection checks and request builder all read and change.
 * Tapping a row toggles its main or subcategory flag in place, within each group's maxSelection,
 * then redraws the list and recolours the buttons. When the static cmgFrom is "login", back is
 * ignored, the close icon is hidden and a successful submit continues to the home screen instead
 * of returning RESULT_OK.
 */
package com.alrira.matchmaking;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Person_Matches_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;
import com.alrira.viewmodel.ManageMatchesViewModel;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

public class ManageMatches extends BaseActivityForNoMenu{

	private ManageMatchesViewModel viewModel;
	private ListView listView;
	private Button save, seeMatches;
	/**
	 * This field is static, so its value persists across launches until reassigned; "login"
	 * switches the screen into the post-login flow.
	 */
	public static String cmgFrom="";
	/**
	 * One entry per row, carrying group, question, category and subcategory ids plus selection
	 * flags; the click handlers change the entries in place.
	 */
	ArrayList<Person_Matches_BO> matches = new ArrayList<Person_Matches_BO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try{
			DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.manage_interests);
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            viewModel = ViewModelProviders.of(this).get(ManageMatchesViewModel.class);
			listView = findViewById(R.id.list);
			save = findViewById(R.id.save);
			seeMatches = findViewById(R.id.seematches);

			((TextView)findViewById(R.id.welcome_txt)).setText((StringsModel.getValue(StringsModel.update_matches).length()>0)?StringsModel.getValue(StringsModel.update_matches):"Update Matches");
			((TextView)findViewById(R.id.welcome_txt)).setTypeface(StaticData.typeface_bold);

			if(BuildConfig.BUILDTYPE == BuildType.AUTM){
				((TextView)findViewById(R.id.help_text)).setText("Update your profile by completing this "
						+ "information. This is critical for optimal networking with industry partners. Please scroll down "
						+ "the list of questions and select all that apply.");
			}else{
				((TextView)findViewById(R.id.help_text)).setText(StringsModel.getStrings().optString(StringsModel.manage_interest_help_text));
			}

			save.setText(StringsModel.getStrings().optString(StringsModel.save_btn));
			save.setTypeface(StaticData.typeface_bold);
			// save is never made visible again in this class; seeMatches, given the same label, is
			// the button that submits.
			save.setVisibility(View.GONE);

			seeMatches.setTypeface(StaticData.typeface_bold);
			seeMatches.setText(StringsModel.getStrings().optString(StringsModel.save_btn));

			ImageView cancel = findViewById(R.id.closeBtn);

			// In the login flow onBackPressed also ignores back, so the user leaves only by a
			// successful submit or the no-editable-count path below.
			if(cmgFrom.equals("login")){
				cancel.setVisibility(View.GONE);
			}
			cancel.setOnClickListener(v -> onBackPressed());

			// With no editable count, the login flow goes straight to the home screen; otherwise
			// both buttons are hidden and the list stays empty.
			if(ConfPrefData.hasMatchesEditableCount(this)){
				if(NetworkCheck.CheckNetwork(getApplicationContext())){
					viewModel.getPersonMatches(this);
				}else{
					Utils.showNetworkOfFAlert(this);
				}
			}else{
				if(cmgFrom.equals("login")){
					gotoHOmeScreen();
				}else{
					save.setVisibility(View.GONE);
					seeMatches.setVisibility(View.GONE);
				}

			}
			seeMatches.setOnClickListener(v -> updateMatches());
            observeData();

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

	private void observeData() {
		// Each new value replaces the list contents and gets a fresh adapter. The button colours
		// then show whether any loaded row arrived already selected.
		viewModel.personMatches.observe(this,bos -> {
			matches.clear();
			matches.addAll(bos);
			MatchesAdapter adapter = new MatchesAdapter();
			listView.setAdapter(adapter);
			updateButtons();
		});
	}

	/**
	 * A row counts as selected when either flag is positive.
	 */
	boolean checkAnyMatchSelected(){
		for(Person_Matches_BO bo : matches){
			if(bo.isMainCategorySelected >0 || bo.isSubCategorySelected>0){
				return true;
			}
		}
		return false;
	}

	void updateButtons(){
		if(checkAnyMatchSelected()) {
			save.setBackgroundResource(R.drawable.blue_button);
			seeMatches.setBackgroundResource(R.drawable.blue_button);
		}else {
			save.setBackgroundResource(R.drawable.gray_button);
			seeMatches.setBackgroundResource(R.drawable.gray_button);
		}
	}

	/**
	 * Submits only when at least one flag is set; otherwise an alert asks for a selection.
	 */
	private void updateMatches(){
		if(checkAnyMatchSelected()) {

			if(!NetworkCheck.CheckNetwork(this)){
				Utils.showNetworkOfFAlert(this);
				return;
			}


			try{
				// Each entry: groupId_questionId_categoryId_subCategoryId (0 for a main category)
				ArrayList<String> selectedMatches = new ArrayList<String>();
				// Example: category 4 of group 2, question 7, spread over rows for subcategories
				// 10 and 11, with the main flag set on both rows and both subs selected. This
				// builds "2_7_4_0,2_7_4_10,2_7_4_11". The contains check keeps a single _0 entry
				// even though the main flag repeats on each row.
				for(int i=0;i<matches.size();i++){
					Person_Matches_BO bo = matches.get(i);
					if(bo.isMainCategorySelected == 1 && !selectedMatches.contains(bo.groupId+"_"+bo.questionId+"_"+bo.categoryId+"_0")){
						selectedMatches.add(bo.groupId+"_"+bo.questionId+"_"+bo.categoryId+"_0");
					}
					if(bo.isSubCategorySelected == 1){
						selectedMatches.add(bo.groupId+"_"+bo.questionId+"_"+bo.categoryId+"_"+bo.subCategoryId);
					}
				}
				JSONObject reqJson = new JSONObject();
				// Reads the logged-in user's conference and person ids. Any exception while
				// building the request is caught below, and then nothing is posted.
				reqJson.put("ConferenceId",UservaluesModel.getLoginUserValues().getFkConferenceId());
				reqJson.put("PersonId",UservaluesModel.getLoginUserValues().getUserId());
				reqJson.put("SelectedMatches",TextUtils.join(",",selectedMatches));

				RESTServiceCall.callPostMethod(ManageMatches.this,"Matchmaking/ManagePersonMatches",reqJson,(error, json) -> {

					// A failed call or a missing ResultData leaves the screen unchanged and shows
					// no message.
					if(error!=null || json==null || json.optJSONObject("ResultData")==null){
						return;
					}
					if(cmgFrom.equals("login")){
						gotoHOmeScreen();
					}else{
						setResult(RESULT_OK);
						finish();
					}
				});
			}catch(Exception e){e.printStackTrace();}
		}else{

			Utils.showAlertDialog(ManageMatches.this,StringsModel.getValue(StringsModel.please_select_atleast_one_match).length()>0?StringsModel.getValue(StringsModel.please_select_atleast_one_match):"Please select at least one match.");
		}
	}

	@Override
	public void onBackPressed() {
		// Back is ignored in the login flow. Otherwise the screen finishes without setting a
		// result, so the caller receives RESULT_CANCELED.
		if(!cmgFrom.equals("login")){
			finish();
		}
	}

	/**
	 * Reads the outer matches list directly, so edits to it appear after notifyDataSetChanged.
	 */
	public class MatchesAdapter extends BaseAdapter {
		private LayoutInflater mInflater = LayoutInflater.from(ManageMatches.this);
		class ViewHolder{
			TextView category, subCategory, groupName, questionName;
			ImageView categoryIcon, subCategoryIcon;
			LinearLayout categoryLayout, subCategoryLayout;
		}
		/**
		 * Reassigned on every getView call; the click lambdas below capture bo and position, not
		 * this holder.
		 */
		ViewHolder holder;

		@Override
		public int getCount() {
			return matches.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the row object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View rowView, ViewGroup arg2) {
			if (rowView == null) {
				rowView = mInflater.inflate(R.layout.match_row, null);
				holder = new ViewHolder();
				holder.category = rowView.findViewById(R.id.category_name);
				holder.subCategory =  rowView.findViewById(R.id.sub_category_name);
				holder.groupName =  rowView.findViewById(R.id.group_name);
				holder.questionName =  rowView.findViewById(R.id.question_name);

				holder.categoryIcon = rowView.findViewById(R.id.category_sel_icon);
				holder.subCategoryIcon = rowView.findViewById(R.id.sub_category_sel_icon);

				holder.categoryLayout = rowView.findViewById(R.id.category_layout);
				holder.subCategoryLayout = rowView.findViewById(R.id.sub_category_layout);


				holder.groupName.setTypeface(StaticData.typeface_bold);
				holder.questionName.setTypeface(StaticData.typeface_bold);

				holder.category.setTypeface(StaticData.typeface_regular);
				holder.subCategory.setTypeface(StaticData.typeface_regular);
				rowView.setTag(holder);
			} else {
				holder = (ViewHolder) rowView.getTag();
			}
			Person_Matches_BO bo = matches.get(position);

			// Group, question and category headers are shown only on the first row of each run
			if(position >0 && matches.get(position-1).groupTitle.equals(bo.groupTitle)){
				holder.groupName.setVisibility(View.GONE);
			}else{
				if(bo.groupTitle.length()>0){
					holder.groupName.setText(bo.groupTitle);
					holder.groupName.setVisibility(View.VISIBLE);
				}else{
					holder.groupName.setVisibility(View.GONE);
				}
			}

			if(position >0 && matches.get(position-1).questionTitle.equals(bo.questionTitle)){
				holder.questionName.setVisibility(View.GONE);
			}else{
				if(bo.questionTitle.length()>0){
					holder.questionName.setText(bo.questionTitle);
					holder.questionName.setVisibility(View.VISIBLE);
				}else{
					holder.questionName.setVisibility(View.GONE);
				}
			}

			// Headers are compared by category id, so a run of rows for one category shows the
			// category tick once, and that tick drives the main flag for the whole run. Example:
			// rows for category 4 with subs 10 and 11 show the category on the first row and only
			// sub 11 on the second.
			if(position>0 && matches.get(position-1).categoryId==bo.categoryId){
				holder.categoryLayout.setVisibility(View.GONE);
			}else{
				if(bo.categoryName.length()>0){
					holder.category.setText(bo.categoryName);
					holder.categoryLayout.setVisibility(View.VISIBLE);
					if(bo.isMainCategorySelected == 1){
						 rowView.findViewById(R.id.category_layout).setBackgroundColor(Color.parseColor("#e0ebf1"));
						holder.categoryIcon.setImageResource(R.drawable.interest_seleted);
					}else{
						rowView.findViewById(R.id.category_layout).setBackgroundColor(Color.TRANSPARENT);
						holder.categoryIcon.setImageResource(R.drawable.interest_unseleted);
					}
				}else{
					holder.categoryLayout.setVisibility(View.GONE);
				}
			}

			// Every row with a non-blank subcategory name shows it, highlighted by that row's own
			// flag.
			if(bo.subCategory.trim().length()>0){
				holder.subCategory.setText(bo.subCategory);
				holder.subCategoryLayout.setVisibility(View.VISIBLE);
				if(bo.isSubCategorySelected == 1){
					rowView.findViewById(R.id.sub_category_layout).setBackgroundColor(Color.parseColor("#e0ebf1"));
					holder.subCategoryIcon.setImageResource(R.drawable.interest_seleted);
				}else{
					rowView.findViewById(R.id.sub_category_layout).setBackgroundColor(Color.TRANSPARENT);
					holder.subCategoryIcon.setImageResource(R.drawable.interest_unseleted);
				}

			}else{
				holder.subCategoryLayout.setVisibility(View.GONE);
			}
			// Deselecting clears the main flag on every row with this group, question and
			// category, because the flag repeats across those rows. Selecting first checks the
			// group limit, and a maxSelection of zero or less means no limit.
			holder.categoryLayout.setOnClickListener(v -> {
				if(bo.canUserEdit){
					if(bo.isMainCategorySelected == 1){
						updateMainCategorySelection(0,bo.groupId,bo.questionId,bo.categoryId);
					}else {
						if(bo.maxSelection>0 && checkMaxCountReached(bo.groupId,bo.maxSelection)){
							showMaxSelectionAlert(bo.maxSelection);
						}else{
							updateMainCategorySelection(1,bo.groupId,bo.questionId,bo.categoryId);
						}
					}
					notifyDataSetChanged();
					updateButtons();
				}
			});
			// Only this row's subcategory flag changes, under the same group limit. bo is the list
			// element itself, so the assignment already edits matches, and set stores the same
			// object again.
			holder.subCategoryLayout.setOnClickListener(v -> {
				if(bo.canUserEdit){
					if(bo.isSubCategorySelected == 1){
						Person_Matches_BO matches_bo = bo;
						matches_bo.isSubCategorySelected = 0;
					}else{
						if(bo.maxSelection>0 && checkMaxCountReached(bo.groupId,bo.maxSelection)){
							showMaxSelectionAlert(bo.maxSelection);
						}else{
							Person_Matches_BO matches_bo = bo;
							matches_bo.isSubCategorySelected = 1;
						}
					}

					matches.set(position,bo);

					notifyDataSetChanged();
					updateButtons();
				}
			});
			return rowView;
		}
	}

	/**
	 * The server string is used as a format pattern with the limit as its argument. When it is
	 * empty, the built-in English sentence is shown instead.
	 */
	void showMaxSelectionAlert(int maxSelection) {
		if(StringsModel.getValue(StringsModel.alert_matches_category_max_sel_count).length()>0){
			Utils.showAlertDialog(ManageMatches.this, String.format(StringsModel.getValue(StringsModel.alert_matches_category_max_sel_count),maxSelection));
		}else{
			Utils.showAlertDialog(ManageMatches.this, "You could not select more than "+maxSelection+" selections of this group.");
		}
	}

	/**
	 * Sets the main flag on every row that matches all three ids and leaves the other rows as they
	 * are.
	 */
	void updateMainCategorySelection(int isselected, int groupId, int questionId, int categoryId){
	    for(int i=0;i<matches.size();i++){
	        Person_Matches_BO bo = matches.get(i);
	        if(bo.groupId == groupId && bo.questionId == questionId && bo.categoryId == categoryId){
	            bo.isMainCategorySelected = isselected;
            }
            matches.set(i,bo);
        }
    }

	/**
	 * Counts one group's selections: each selected subcategory row once, and each selected main
	 * category once per distinct category id, since that flag repeats across rows. Example:
	 * category 4 selected on two rows plus sub 10 selected gives 1 + 1 = 2, so with maxSelection 2
	 * it returns true and the next selection is refused.
	 */
	private boolean checkMaxCountReached(int groupId, int maxCount){
		ArrayList<Integer> subSelCount = new ArrayList<Integer>();
        ArrayList<Integer> mainSelCount = new ArrayList<Integer>();
        for(Person_Matches_BO bo : matches){
            if(bo.groupId == groupId){
                if(bo.isSubCategorySelected == 1){
                    subSelCount.add(bo.subCategoryId);
                }
                if(bo.isMainCategorySelected == 1 && !mainSelCount.contains(bo.categoryId)){
                    mainSelCount.add(bo.categoryId);
                }
            }

            if(mainSelCount.size()+subSelCount.size()==maxCount){
                break;
            }
        }
        return mainSelCount.size()+subSelCount.size()==maxCount;
	}

	private void gotoHOmeScreen(){
		// A push alert passed as "PUSH_ALERT_BO" takes priority, and opening it replaces the usual
		// landing screen.
		Push_alert_BO push_alert_bo = (Push_alert_BO)getIntent().getSerializableExtra("PUSH_ALERT_BO");
		if(push_alert_bo != null){
			Utils.handleNotificationClick(this,push_alert_bo,true);
		}else{
			// Next comes a configured default screen, looked up by menu title, unless it is blank
			// or "NA" in any case. After that comes a menu title passed in the intent, and the
			// dashboard with isFromLogin is the last fallback.
			if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length()>0 && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")){
				Utils.launchDefNavScreen(this, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
			}else{
				String from_menu_id = getIntent().getStringExtra("FROM_MENU_ID");
				String from_menu_title = getIntent().getStringExtra("FROM_MENU_TITLE");

				if(from_menu_title != null && from_menu_title.length()>0){
					Utils.fromHybridLogin(ManageMatches.this, from_menu_id, from_menu_title);
				}else{
					Intent dashboard_intent = new Intent(ManageMatches.this, DashboardActivity.class);
					dashboard_intent.putExtra("isFromLogin", true);
					startActivity(dashboard_intent);
				}
			}
		}
		// Every branch finishes this screen, so it does not stay beneath the next one.
		finish();
	}
}
