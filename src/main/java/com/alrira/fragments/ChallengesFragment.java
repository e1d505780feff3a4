/*
 * Shows the signed-in user's profile header above an expandable list of challenges fetched for the
 * login user's conference and person id. onCreateView fills the header, reuses or downloads the
 * user photo, keeps one group expanded at a time and, when the network is up, calls
 * callGetAllChallenges. That method parses the server reply into mChallengeBos and sets up
 * Viewadapter, which reads the list by position. Each challenge is one group with a single detail
 * row, whose action link uses the from, to and today dates to decide between opening the challenge
 * and showing an alert. Opening a challenge sets isChallengeOpened, so the next onResume reloads
 * the list.
 */
package com.alrira.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.NetworkCheck;
import com.alrira.StacksCardViewModel;
import com.alrira.StaticData;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Challenge_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnTouchListener so that, when cards are enabled, a touch on the root view or the list
 * asks the shared StacksCardViewModel to close the card layout.
 */
public class ChallengesFragment extends BaseFragment implements View.OnTouchListener {
	private ExpandableListView expList;
	private Viewadapter viewadapter;
	/**
	 * -1 means no group has been expanded yet; the expand listener compares against it to collapse
	 * the previously open group.
	 */
	private int lastExpandedPosition = -1;
	/**
	 * Backs the adapter directly: group position N reads element N, and callGetAllChallenges
	 * clears and refills the list on every reply.
	 */
	private ArrayList<Challenge_BO> mChallengeBos = new ArrayList<>();
	/**
	 * Read from ResultData.IncompletedChallengesCount; a value above zero makes the count label
	 * visible.
	 */
	private int incompletedChallengesCount;
	private TextView count;
	/**
	 * Set just before the challenge web view is launched and consumed by onResume, so the list is
	 * refetched once on return.
	 */
	private boolean isChallengeOpened = false;
	private LinearLayout noDataLayout;
	/**
	 * Obtained only when ConfPrefData.isDisplayCards is true; otherwise it stays null and onTouch
	 * does nothing.
	 */
	StacksCardViewModel cardViewModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.inapp_points_lay, container, false);
		// Any exception while building the header or the list is printed, and the partly filled
		// view is still returned.
		try {
			TextView nodataTextView = view.findViewById(R.id.nodataTextView);
			nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.no_data_found));

			view.findViewById(R.id.badges_layout).setVisibility(View.GONE);
			TextView missionTextView = view.findViewById(R.id.mission);

			missionTextView.setTypeface(StaticData.typeface_bold);
			missionTextView.setText(StringsModel.getStrings().optString(StringsModel.challenges_title));

			TextView completed = view.findViewById(R.id.completed);
			completed.setTypeface(StaticData.typeface_bold);
			completed.setText(StringsModel.getStrings().optString(StringsModel.completed));

			count = view.findViewById(R.id.incmpl_challenge_count);
			count.setTypeface(StaticData.typeface_bold);

			final ImageView viewedimage = view.findViewById(R.id.viewedimage);
			final TextView nophoto_label = view.findViewById(R.id.nophoto_label);
			final ProgressBar progressBar = view.findViewById(R.id.progressBar);
			// A photo already downloaded earlier is reused from DashboardActivity.userPhoto,
			// skipping the network.
			if (DashboardActivity.userPhoto != null) {
				viewedimage.setImageBitmap(DashboardActivity.userPhoto);
			} else if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().getUserImageUrl().trim().length() > 0) {
				new GetImageBitmapFromURL(UservaluesModel.getLoginUserValues().getUserImageUrl().trim(), progressBar, new BitmapAsyncDoneListener() {
					@Override
					public void onComplete(Bitmap photo) {
						if (photo != null) {
							DashboardActivity.userPhoto = photo;
							viewedimage.setImageBitmap(DashboardActivity.userPhoto);
							nophoto_label.setVisibility(View.GONE);
						} else {
							viewedimage.setVisibility(View.GONE);
							nophoto_label.setVisibility(View.VISIBLE);
							Utils.setBackgroundColor(nophoto_label);
							nophoto_label.setText(UservaluesModel.getLoginUserValues().getPhotoGuidText());
						}
					}
				}).execute();
			} else {
				// With no cached photo and no URL, the coloured text label takes the image's
				// place.
				viewedimage.setVisibility(View.GONE);
				nophoto_label.setVisibility(View.VISIBLE);
				Utils.setBackgroundColor(nophoto_label);
				nophoto_label.setText(UservaluesModel.getLoginUserValues().getPhotoGuidText());
			}
			TextView yourname = view.findViewById(R.id.personNameView);
			yourname.setText(UservaluesModel.getLoginUserValues().getName());
			yourname.setTypeface(StaticData.typeface_bold);
			TextView companyNameView = view.findViewById(R.id.companyNameView);
			companyNameView.setText(UservaluesModel.getLoginUserValues().getCompanyName());
			//********jobtitle will show in the layout***************
			TextView jobTitleView = view.findViewById(R.id.jobTitle);

			// A blank job title hides the field with GONE, so it takes no space in the layout.
			if (UservaluesModel.getLoginUserValues().getJobTitle().trim().length() > 0) {
				jobTitleView.setText(UservaluesModel.getLoginUserValues().getJobTitle());
				jobTitleView.setTypeface(StaticData.typeface_italic);
				jobTitleView.setVisibility(View.VISIBLE);
			} else {
				jobTitleView.setVisibility(View.GONE);
			}

			expList = view.findViewById(R.id.points_list);
			expList.setCacheColorHint(0);
			expList.setTextFilterEnabled(true);
			expList.setDrawSelectorOnTop(true);
			noDataLayout = view.findViewById(R.id.nodataLayout);
			// The list is requested only when the network check passes; otherwise an alert is
			// shown and the list gets no adapter.
			if (NetworkCheck.CheckNetwork(getActivity()))
				callGetAllChallenges();
			else
				Utils.showNetworkOfFAlert(getActivity());
			// Collapsing the previous group on each expand keeps one challenge open; expanding
			// group 2 and then group 5 collapses 2 and records 5.
			expList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
				public void onGroupExpand(int groupPosition) {
					if (lastExpandedPosition != -1
							&& groupPosition != lastExpandedPosition) {
						expList.collapseGroup(lastExpandedPosition);
					}
					lastExpandedPosition = groupPosition;
				}
			});

			// The touch listeners are attached only when cards are displayed, which is the only
			// case where the view model is fetched.
			if (ConfPrefData.isDisplayCards(getActivity())) {
				cardViewModel = ViewModelProviders.of((AppCompatActivity) getActivity()).get(StacksCardViewModel.class);
				view.setOnTouchListener(this);
				expList.setOnTouchListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The flag is cleared before the reload, so later resumes without a new challenge visit do
		// not refetch.
		if (isChallengeOpened) {
			isChallengeOpened = false;
			callGetAllChallenges();

		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (cardViewModel != null) {
			cardViewModel.isCloseCardLayout.setValue(true);
		}
		// Returning false leaves the touch unconsumed, so scrolling and group clicks still reach
		// the list.
		return false;
	}

	/**
	 * One group per challenge with exactly one child each; getChild and getGroup return null and
	 * every id is 0, so both view methods read mChallengeBos by position.
	 */
	private class Viewadapter extends BaseExpandableListAdapter {
		private LayoutInflater mInflater;

		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		/**
		 * Builds the detail row with the description, the points as points/total, the end date and
		 * the action link, whose text and click behaviour depend on the date window.
		 */
		public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup arg4) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.faqchild, null);
			}
			try {
				final Challenge_BO challengeBo = mChallengeBos.get(groupPosition);
				TextView title = convertView.findViewById(R.id.dashtext);
				TextView point = convertView.findViewById(R.id.points);
				final TextView dateFrom = convertView.findViewById(R.id.date);
				final TextView gotoLink = convertView.findViewById(R.id.gotolink);
				title.setText(Utils.convertHTMLTEXT(challengeBo.getDescription()));
				// Points 20 with total 50 display as "20/50 pts."; a null Points from the server
				// was stored as "", giving "/50 pts.".
				point.setText(challengeBo.getPoints() + "/" + challengeBo.getTotalPoints() + " pts.");

				convertView.findViewById(R.id.gamificationView).setVisibility(View.VISIBLE);

				dateFrom.setTypeface(StaticData.typeface_italic);
				title.setTypeface(StaticData.typeface_regular);
				point.setTypeface(StaticData.typeface_regular);

				gotoLink.setTypeface(StaticData.typeface_bold);


				// The link is visible only while ChallengeTaken is 0; INVISIBLE rather than GONE
				// keeps the row's layout unchanged once the challenge is taken.
				if (challengeBo.getChallengeTaken() == 0) {
					gotoLink.setVisibility(View.VISIBLE);
				} else {
					gotoLink.setVisibility(View.INVISIBLE);
				}

				dateFrom.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.ends) + ": " + challengeBo.getDisplayToDate()));
				dateFrom.setVisibility(View.VISIBLE);

				// The three dates are parsed in the yyyy-MM-dd form that callGetAllChallenges
				// produced by cutting each value at 'T'.
				final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				try {
					final Date from = format.parse(challengeBo.getFromDate());
					final Date to = format.parse(challengeBo.getToDate());
					final Date present = format.parse(challengeBo.getTodayDate());
					// A start after today, or a start and end both before today, shows the
					// server's status text; any other combination offers take_challenge, such as a
					// window from yesterday to tomorrow.
					if (from.compareTo(present) == 1) {
						gotoLink.setText(challengeBo.getChallengeStatus());
					} else if (from.compareTo(present) == -1 && to.compareTo(present) == -1) {
						gotoLink.setText(challengeBo.getChallengeStatus());
					} else {
						gotoLink.setText(StringsModel.getValue(StringsModel.take_challenge));
					}
					gotoLink.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The click re-checks the same window: a future start alerts the
							// opening date, a past window alerts the status, and an open window
							// launches the challenge or, if it is already taken, alerts the taken
							// message.
							if (NetworkCheck.CheckNetwork(getActivity())) {

								if (from.compareTo(present) == 1) {
									Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.opens_from) + " " + challengeBo.getDisplayFromDate());
								} else if (from.compareTo(present) == -1 && to.compareTo(present) == -1) {
									// The server's English "Challenge Closed." status is replaced
									// by the localized challenge_closed text plus a period; any
									// other status is shown as sent.
									String alertText = challengeBo.getChallengeStatus().trim().toLowerCase().equalsIgnoreCase("Challenge Closed.") ? StringsModel.getStrings().optString(StringsModel.challenge_closed) + "." : challengeBo.getChallengeStatus();
									Utils.showAlertDialog(getActivity(), alertText);
								} else if ((from.compareTo(present) == -1 || from.compareTo(present) == 0) && (to.compareTo(present) == 1 || to.compareTo(present) == 0)) {
									if (challengeBo.getChallengeTaken() == 0) {
										// Set before launching, so onResume reloads the list and
										// the taken state when the user returns.
										isChallengeOpened = true;
										Utils.callTakeChallengWebView(challengeBo.getChallengePath(), challengeBo.getTitle(), getActivity());
									} else {
										// The exact English already-taken status is likewise
										// swapped for its localized text.
										String alertText = challengeBo.getChallengeStatus().equalsIgnoreCase("You have already taken this challenge.") ? StringsModel.getStrings().optString(StringsModel.alert_chanllenge_already_taken) : challengeBo.getChallengeStatus();
										Utils.showAlertDialog(getActivity(), alertText);
									}
								}
							} else {
								Utils.showNetworkOfFAlert(getActivity());
							}
						}
					});
				} catch (ParseException e) {
					e.printStackTrace();
					gotoLink.setText(challengeBo.getChallengeStatus());
					gotoLink.setOnClickListener(null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		/**
		 * Each challenge expands to a single detail row.
		 */
		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		public Object getGroup(int groupPosition) {
			return null;
		}

		public int getGroupCount() {
			return mChallengeBos.size();
		}

		public long getGroupId(int groupPosition) {
			return 0;
		}

		/**
		 * The group header shows the title, an open checkbox for untaken challenges or a completed
		 * one otherwise, and a white background when expanded versus light grey when collapsed.
		 */
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.gamification_group, null);
			}
			TextView textView = convertView.findViewById(R.id.listname);
			textView.setText(Utils.convertHTMLTEXT(mChallengeBos.get(groupPosition).getTitle()));
			textView.setTypeface(StaticData.typeface_bold);

			ImageView status = convertView.findViewById(R.id.status);
			status.setVisibility(View.VISIBLE);
			if (mChallengeBos.get(groupPosition).getChallengeTaken() == 0) {
				status.setBackgroundResource(R.drawable.checkbox_off_background_focus_yellow);
			} else {
				status.setBackgroundResource(R.drawable.checkbox_status_completed);
			}
			if (isExpanded) {
				convertView.findViewById(R.id.groupView).setBackgroundColor(Color.WHITE);
			} else {
				convertView.findViewById(R.id.groupView).setBackgroundColor(Color.parseColor("#f4f4f4"));
			}
			return convertView;
		}

		public boolean hasStableIds() {
			return false;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
	}

	/**
	 * Shows the progress bar, then requests every challenge for the login user's conference and
	 * person id. The reply handler clears the list first, so an error reply leaves it empty; on
	 * success it reads ResultData.Data.List and skips entries that are not objects.
	 */
	void callGetAllChallenges() {
		Utils.showProgessBar(getActivity(), true);
		RESTServiceCall.callGETMethod(getActivity(), "Challenge/GetAllChallengesByConferenceId" + "?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String errorMsg, JSONObject resultJsonObj) {
				Utils.showProgessBar(getActivity(), false);
				mChallengeBos.clear();
				// A non-null errorMsg takes precedence over any body; a blank message empties the
				// list without an alert.
				if (errorMsg != null) {
					if (errorMsg.trim().length() > 0) {
						Utils.showAlertDialog(getActivity(), errorMsg);
					}
				} else if (resultJsonObj != null) {
					if (resultJsonObj.optJSONObject("ResultData") != null) {
						JSONObject result = resultJsonObj.optJSONObject("ResultData");
						incompletedChallengesCount = result.optInt("IncompletedChallengesCount");
						if (result.optJSONObject("Data") != null) {
							if (result.optJSONObject("Data").optJSONArray("List") != null) {
								JSONArray jsonArrayList = result.optJSONObject("Data")
										.optJSONArray("List");

								for (int i = 0; i < jsonArrayList.length(); i++) {
									JSONObject jsonObject = jsonArrayList.optJSONObject(i);
									if (jsonObject != null) {
										Challenge_BO challenge = new Challenge_BO();

										challenge.setId(jsonObject.optString("Id"));
										challenge.setTitle(jsonObject.optString("Title"));
										String frmDate = jsonObject.optString("FromDate");
										// Values with a time part, like YYYY-MM-DDThh:mm:ss, are
										// cut to YYYY-MM-DD so getChildView can parse them.
										if (frmDate.contains("T"))
											frmDate = frmDate.split("T")[0];
										challenge.setFromDate(frmDate);
										String toDate = jsonObject.optString("ToDate");
										if (toDate.contains("T"))
											toDate = toDate.split("T")[0];
										challenge.setToDate(toDate);
										challenge.setDescription(jsonObject.optString("Description"));
										challenge.setActive(jsonObject.optBoolean("IsActive"));
										challenge.setQuestions(jsonObject.optString("Questions"));
										challenge.setTotalPoints(jsonObject.optString("TotalPoints"));
										String todayDate = jsonObject.optString("TodayDate");
										if (todayDate.contains("T"))
											todayDate = todayDate.split("T")[0];
										challenge.setTodayDate(todayDate);
										challenge.setDisplayFromDate(jsonObject.optString("DisplayFromDate"));
										challenge.setDisplayToDate(jsonObject.optString("DisplayToDate"));
										challenge.setChallengeTaken(jsonObject.optInt("ChallengeTaken"));
										challenge.setChallengeStatus(jsonObject.optString("ChallengeStatus"));
										// A JSON null is turned into "" here, because optString
										// would return the text "null" for it.
										challenge.setPoints(jsonObject.isNull("Points") ? "" : jsonObject.optString("Points"));
										challenge.setChallengePath(jsonObject.isNull("ChallengePath") ? "" : jsonObject.optString("ChallengePath"));

										mChallengeBos.add(challenge);
									}
								}
							}
						}
					}
				}

				if (incompletedChallengesCount > 0) {
					count.setVisibility(View.VISIBLE);
					count.setText(StringsModel.getValue(StringsModel.incompleted_challenges) + " " + incompletedChallengesCount);
				} else {
					count.setVisibility(View.GONE);
				}
				// An empty result shows the no-data layout and refreshes only an existing adapter,
				// which now reports zero groups; a non-empty result builds a new adapter, and
				// setAdapter also discards the list's expansion state.
				if (mChallengeBos.size() == 0) {
					noDataLayout.setVisibility(View.VISIBLE);
					if (viewadapter != null) {
						viewadapter.notifyDataSetChanged();
					}
				} else {
					viewadapter = new Viewadapter(getActivity());
					expList.setAdapter(viewadapter);
				}
			}
		});

	}


}
