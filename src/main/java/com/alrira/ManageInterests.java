/*
 * Shows the logged-in user a grouped list of interests, marks the ones they already chose, and
 * saves the new choice to the server. onCreate builds the screen and, depending on the
 * editable-interest setting and cmgFrom, starts callGetPersonInterestsById. That call loads the
 * saved ids into selInterestIds and then fetches the interest list that feeds InterestsAdapter.
 * Row taps toggle ids in that shared list, and the two buttons post it through updateInterests. A
 * successful save then opens the matchmaking hub or goes through gotoHOmeScreen, whose route
 * depends on settings and intent extras.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.ProfileInterests_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.listener.ProfileIntrestsAsyncDoneListener;
import com.alrira.matchmaking.ManageMatches;
import com.alrira.matchmaking.MatchMakingHub;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManageInterests extends BaseActivityForNoMenu {
	private Button save, seeMatches;
	private ArrayList<ProfileInterests_BO> mprofileInterests_BOs;
	private InterestsAdapter adapter;
	private ListView listView;
	/**
	 * Being static, the value is shared by every instance and stays until reassigned. Only "login"
	 * is tested: it hides the close arrow, turns off back, and sends exits through gotoHOmeScreen.
	 */
	public static String cmgFrom = "";

	/**
	 * Holds ids as strings. It is filled from the server response, toggled by row taps, and read
	 * by getView, updateButtons and updateInterests.
	 */
	private ArrayList<String> selInterestIds = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.manage_interests);
			// Stretches the window to fill the screen in both directions.
			getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);

			listView = (ListView) findViewById(R.id.list);
			save = (Button) findViewById(R.id.save);
			seeMatches = (Button) findViewById(R.id.seematches);
			((TextView) findViewById(R.id.welcome_txt)).setText(String
					.format(StringsModel
							.getStrings()
							.optString(
									StringsModel.manage_interest_welcome_text),
							UservaluesModel.getLoginUserValues()
									.getConfDisplayName()));
			((TextView) findViewById(R.id.welcome_txt))
					.setTypeface(StaticData.typeface_bold);


			// The AUTM build shows fixed English help text; every other build uses the localized
			// string.
			if (BuildConfig.BUILDTYPE == BuildType.AUTM) {
				((TextView) findViewById(R.id.help_text)).setText("Update your profile by completing this information. This is critical for optimal networking with industry partners. Please scroll down the list of questions and select all that apply.");
			} else {
				((TextView) findViewById(R.id.help_text)).setText(StringsModel
						.getStrings()
						.optString(StringsModel.manage_interest_help_text));
			}

			save.setText(StringsModel.getStrings().optString(
					StringsModel.save_btn));
			save.setTypeface(StaticData.typeface_bold);
			seeMatches.setTypeface(StaticData.typeface_bold);
			if (!UservaluesModel.getLoginUserValues().isUserTopicsUpdated) {
				seeMatches.setText(StringsModel.getStrings().optString(
						StringsModel.next_btn));
			} else {
				seeMatches
						.setText(StringsModel.getStrings().optString(
								StringsModel.save_and_see_matches));
			}
			final ImageView backarrow = (ImageView) findViewById(R.id.closeBtn);
			if (cmgFrom.equals("login")) {
				backarrow.setVisibility(View.GONE);
			}

			backarrow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (cmgFrom.equals("login")) {
						gotoHOmeScreen();
					} else {
						onBackPressed();
					}
				}
			});

			// When interests are not editable, a login flow skips straight on. Otherwise the list
			// is shown with both buttons hidden, so taps still toggle rows but nothing can be
			// saved.
			if (UservaluesModel.getAppSettings().isHasIntrestEditableCount()) {
				if (NetworkCheck.CheckNetwork(getApplicationContext())) {
					callGetPersonInterestsById();
				} else {
					Utils.showNetworkOfFAlert(this);
				}
			} else {
				if (cmgFrom.equals("login")) {
					gotoHOmeScreen();
				} else {
					save.setVisibility(View.GONE);
					seeMatches.setVisibility(View.GONE);
					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
						callGetPersonInterestsById();
					} else {
						Utils.showNetworkOfFAlert(this);
					}
				}
			}

			save.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					updateInterests(false);
				}
			});
			seeMatches.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// If isUserTopicsUpdated is false, a successful save goes through
					// gotoHOmeScreen instead of MatchMakingHub.
					updateInterests(UservaluesModel.getLoginUserValues().isUserTopicsUpdated);
				}
			});
		} catch (Exception e1) {
			// Any setup failure is only printed, which can leave the screen partly built.
			e1.printStackTrace();
		}

	}

	/**
	 * Loads in two steps: the person's saved ids first, then the full interest list. The second
	 * request starts in finally, so it still runs after an error or a bad response, just with no
	 * ids preselected.
	 */
	void callGetPersonInterestsById() {
		RESTServiceCall
				.callGETMethod(
						ManageInterests.this,
						"People/GetPersonInterestsById?conferenceId="
								+ UservaluesModel.getLoginUserValues()
										.getFkConferenceId()
								+ "&personId="
								+ UservaluesModel.getLoginUserValues()
										.getUserId(), null,
						new AsyncJsonDoneListener() {

							@Override
							public void resultJson(String error,
									JSONObject result) {
								// Stays null unless the response holds ResultData.Data.Table with
								// at least one row. In that case the first row's
								// "ProfileInterests" is used.
								String profileInterestsXml = null;
								try {
									if (error == null
											&& result != null
											&& result.optJSONObject("ResultData") != null
											&& result.optJSONObject(
													"ResultData").optJSONObject(
													"Data") != null) {
										JSONArray jaTable = result
												.optJSONObject("ResultData")
												.optJSONObject("Data")
												.optJSONArray("Table");
										if (jaTable != null
												&& jaTable.length() > 0) {
											JSONObject jobj = (JSONObject) jaTable
													.get(0);
											if (jobj != null) {
												profileInterestsXml = jobj
														.optString("ProfileInterests");
											}
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									// Selected interest ids come as a comma separated list
									if (profileInterestsXml != null
											&& profileInterestsXml.length() > 0) {
										// For example, "12,15,40" adds "12", "15" and "40", while
										// "7" adds only "7". Entries are appended without clearing
										// what the list already holds.
										if (profileInterestsXml.contains(",")) {
											String interestsXMLArr[] = profileInterestsXml
													.split(",");
											for (int i = 0; i < interestsXMLArr.length; i++) {
												selInterestIds
														.add(interestsXMLArr[i]);
											}
										} else {
											selInterestIds
													.add(profileInterestsXml);
										}
									}
									// Colors the buttons from the loaded ids before the interest
									// list arrives.
									updateButtons();
									PeopleMethods.callGetProfileIntrests(
											ManageInterests.this,
											new ProfileIntrestsAsyncDoneListener() {

												@Override
												public void onComplete(
														ArrayList<ProfileInterests_BO> presultdata) {
													mprofileInterests_BOs = presultdata;
													// An empty list shows the no-data layout and leaves
													// the ListView without an adapter, so a row-tap
													// listener never runs.
													if (presultdata.size() > 0) {
														adapter = new InterestsAdapter();
														listView.setAdapter(adapter);
													} else {
														ManageInterests.this
																.findViewById(
																		R.id.nodataLayout)
																.setVisibility(
																		View.VISIBLE);
														((TextView) ManageInterests.this
																.findViewById(R.id.nodataTextView))
																.setText(StringsModel
																		.getValue(StringsModel.nodatafound));
													}
												}
											});
								}
							}
						});
	}

	/**
	 * Only changes the look: at least one id gives blue, none gives gray. The buttons stay
	 * clickable either way, and updateInterests enforces the rule with an alert.
	 */
	void updateButtons() {
		if (selInterestIds.size() > 0) {
			save.setBackgroundResource(R.drawable.blue_button);
			seeMatches.setBackgroundResource(R.drawable.blue_button);
		} else {
			save.setBackgroundResource(R.drawable.gray_button);
			seeMatches.setBackgroundResource(R.drawable.gray_button);
		}
	}

	/**
	 * When opened from login, the close arrow is hidden too, so only the save buttons can leave
	 * the screen.
	 */
	@Override
	public void onBackPressed() {
		if (!cmgFrom.equals("login")) {
			// Back navigation is disabled when the screen was opened from login
			this.finish();
		}
	}

	/**
	 * Binds mprofileInterests_BOs as rows grouped by getName. A header shows above a row whenever
	 * its name differs from the row before it.
	 */
	public class InterestsAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		ArrayList<Integer> mSeparator = new ArrayList<Integer>();
		String separatorValue = "";

		/**
		 * Must be built after mprofileInterests_BOs is set, and the flags are computed only once.
		 * Only neighbouring rows are compared: names A, A, B, A give 1, 0, 1, 1, so a group that
		 * is not contiguous gets its header again.
		 */
		public InterestsAdapter() {
			mInflater = LayoutInflater.from(ManageInterests.this);
			// 1 marks the first row of each group, which shows the group header
			for (int i = 0; i < mprofileInterests_BOs.size(); i++) {
				String title = mprofileInterests_BOs.get(i).getName()
						.toString();
				if (separatorValue.equals(title)) {
					separatorValue = title;
					mSeparator.add(0);
				} else {
					separatorValue = title;
					mSeparator.add(1);
				}
			}
		}

		@Override
		public int getCount() {
			return mprofileInterests_BOs.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself, not the interest object.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * One holder field for the adapter, reassigned on every getView call before it is used.
		 */
		ViewHolder holder;

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			// New rows are inflated and get their fonts once. Recycled rows take their holder back
			// from the view tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.interests_row, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView
						.findViewById(R.id.interest_name);
				holder.separator = (TextView) convertView
						.findViewById(R.id.separator);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.icon);
				holder.separator.setTypeface(StaticData.typeface_bold);
				holder.text.setTypeface(StaticData.typeface_regular);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setText(mprofileInterests_BOs.get(position)
					.getInterest());
			// A flag of 0 hides the header; 1 shows the group name.
			if (Integer.parseInt(mSeparator.get(position).toString()) == 0) {
				holder.separator.setVisibility(View.GONE);
			} else {
				holder.separator.setText(mprofileInterests_BOs.get(position)
						.getName());
				holder.separator.setVisibility(View.VISIBLE);
			}

			// Both branches set the background and the icon because a recycled row still carries
			// the previous row's state.
			if (selInterestIds.size() > 0
					&& selInterestIds.contains(mprofileInterests_BOs
							.get(position).getInterestId())) {
				convertView.findViewById(R.id.interest_layout)
						.setBackgroundColor(Color.parseColor("#e0ebf1"));
				holder.icon.setImageResource(R.drawable.interest_seleted);
			} else {
				convertView.findViewById(R.id.interest_layout)
						.setBackgroundColor(Color.TRANSPARENT);
				holder.icon.setImageResource(R.drawable.interest_unseleted);
			}
			// The listener is rebuilt on each bind so it captures this row's position. A tap adds
			// the id if absent and removes it if present.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (selInterestIds.contains(mprofileInterests_BOs.get(
							position).getInterestId())) {
						selInterestIds.remove(mprofileInterests_BOs.get(
								position).getInterestId());
					} else {
						selInterestIds.add(mprofileInterests_BOs.get(position)
								.getInterestId());
					}
					// Uses the outer adapter field, the instance created in onComplete, to redraw
					// every row's highlight. updateButtons then recolors the buttons.
					adapter.notifyDataSetChanged();
					updateButtons();
				}
			});

			return convertView;
		}

		class ViewHolder {
			TextView text;
			TextView separator;
			ImageView icon;
		}
	}

	/**
	 * Joins the ids with commas, so ["3","9","21"] becomes "3,9,21". The string is posted with
	 * conferenceId and personId. Navigation happens only when the response has a non-blank
	 * ResultMessage; any other outcome leaves the user on this screen with no message.
	 */
	void updateInterests(final boolean isFromSeeMatches) {
		if (selInterestIds.size() > 0) {
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				try {
					String interests = "";
					for (int i = 0; i < selInterestIds.size(); i++) {
						if (i == 0) {
							interests = selInterestIds.get(i);
						} else {
							interests = interests + ","
									+ selInterestIds.get(i);
						}
					}
					JSONObject jobjPms = new JSONObject();
					jobjPms.put("conferenceId", UservaluesModel
							.getLoginUserValues().getFkConferenceId());
					jobjPms.put("personId", UservaluesModel.getLoginUserValues()
							.getUserId());
					jobjPms.put("interests", interests);
					RESTServiceCall.callPostMethod(ManageInterests.this,
							"People/ManagePersonInterests", jobjPms,
							new AsyncJsonDoneListener() {

								@Override
								public void resultJson(String error,
										JSONObject result) {
									if (error == null
											&& result != null
											&& result.optJSONObject("ResultData") != null) {
										String message = result.optJSONObject(
												"ResultData").optString(
												"ResultMessage");
										if (message != null
												&& message.trim().length() > 0) {
											// Sets the current menu to the one with id 53 before
											// opening MatchMakingHub. This screen is not finished
											// on this path.
											if (isFromSeeMatches) {
												Utils.CURRENT_MENU = UservaluesModel
														.getMenuByID(53);
												startActivity(new Intent(
														ManageInterests.this,
														MatchMakingHub.class));
											} else {
												gotoHOmeScreen();
											}
										}
									}
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs right after the post is started, not in its callback. It therefore runs
				// whether or not the save succeeds, and even if building the request threw.
				LoginMethods.callManageIsUserInterestsUpdated(ManageInterests.this);
			} else {
				Utils.showNetworkOfFAlert(this);
			}
		} else {
			// With nothing selected, no request is sent and only the alert shows.
			Utils.showAlertDialog(
					this,
					StringsModel
							.getValue(StringsModel.alert_select_atleast_one_interest));
		}
	}

	/**
	 * Checks routes in order. First, if topic-question matches are on and topics are not updated,
	 * it opens ManageMatches with every extra forwarded. Next comes a push alert extra, then a
	 * default nav screen that is neither blank nor "NA". After that, a FROM_MENU_TITLE extra
	 * triggers the hybrid login route, and otherwise the dashboard opens with isFromLogin.
	 */
	private void gotoHOmeScreen() {
		Push_alert_BO pushBO = (Push_alert_BO) getIntent().getSerializableExtra(
				"PUSH_ALERT_BO");
		if (ConfPrefData.isTopicQuestionMatches(this)
				&& !UservaluesModel.getLoginUserValues().isUserTopicsUpdated) {
			// Set before starting ManageMatches so that screen runs its own login handling.
			ManageMatches.cmgFrom = "login";
			Intent i = new Intent(this, ManageMatches.class);
			i.putExtra("PUSH_ALERT_BO", pushBO);
			if(getIntent() != null && getIntent().getExtras() != null) {
				i.putExtras(getIntent().getExtras());
			}
			startActivity(i);
		} else if (pushBO != null) {
			Utils.handleNotificationClick(this, pushBO, true);
		} else if (UservaluesModel.getAppSettings() != null
				&& UservaluesModel.getAppSettings().getDefaultNavScreen()
						.trim().length() > 0
				&& !UservaluesModel.getAppSettings().getDefaultNavScreen()
						.trim().equalsIgnoreCase("NA")) {
			Utils.launchDefNavScreen(this, UservaluesModel.getMenuByTitle(UservaluesModel
						.getAppSettings().getDefaultNavScreen()));
		} else {
			String fromMenuId = getIntent().getStringExtra("FROM_MENU_ID");
			String fromMenuTitle = getIntent()
					.getStringExtra("FROM_MENU_TITLE");
			if (fromMenuTitle != null && fromMenuTitle.length() > 0) {
				Utils.fromHybridLogin(this, fromMenuId, fromMenuTitle);
			} else {
				startActivity(new Intent(this, DashboardActivity.class).putExtra("isFromLogin", true));
			}
		}
		// Runs on every route, so this screen never stays under the next one.
		finish();
	}
}
