/*
 * Shows a list of people fetched from one of four server endpoints, chosen by the static cmgfrm
 * string, for the item whose id is in the static statusId. Both statics must be set before the
 * view is created, because initUi reads cmgfrm to pick the request and puts statusId into its URL.
 * Each request's callback clears the shared static mPeople list, fills it with People_BO rows
 * parsed from the JSON reply, then either attaches a new Viewadapter or shows the no-data layout.
 * The adapter reads mPeople and cmgfrm to draw each row and opens person or company details on
 * tap.
 */
package com.alrira;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.People_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fragments.BaseFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonLikesFragment extends BaseFragment {

	private ListView likes_ListView;
	/**
	 * Set from outside before the fragment is shown; cmgfrm selects the endpoint and row layout,
	 * and statusId is the id or date sent to that endpoint.
	 */
	public static String cmgfrm, statusId;

	static Viewadapter viewadapter;

	private LinearLayout nodataLayout;

	private TextView nodataTextView;

	int exception = 0;

	/**
	 * Static, so one list is shared by every instance of this fragment; each callback clears it
	 * before refilling it, and the adapter reads it directly.
	 */
	private static ArrayList<People_BO> mPeople = new ArrayList<People_BO>();

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is stored first because initUi and the adapter constructor both look up
		// views through it.
		rootView = inflater.inflate(R.layout.profilesdisplay, container, false);

		try {
			initUi();
			// A null cmgfrm makes this throw inside the try, so the view is still returned but the
			// tracking call is skipped.
			if (cmgfrm.equals("profile_updates")) {
				new TrackDetails(getActivity(), "ProfileUpdates");
			} else {
				new TrackDetails(getActivity(), "PersonsLiked");
			}
		} catch (Exception e) {
		}
		return rootView;
	}

	/**
	 * Hides the search and footer areas, sets up the list, then starts exactly one request chosen
	 * by cmgfrm; with no network only an alert is shown and the list stays empty.
	 */
	private void initUi() {

		rootView.findViewById(R.id.searchlayout).setVisibility(View.GONE);

		nodataTextView = (TextView) rootView.findViewById(R.id.nodataTextView);
		nodataLayout = (LinearLayout) rootView.findViewById(R.id.nodataLayout);
		nodataTextView.setText(StringsModel
				.getValue(StringsModel.nodatafound));
		likes_ListView = (ListView) rootView.findViewById(R.id.list);
		likes_ListView.setCacheColorHint(0);
		likes_ListView.setTextFilterEnabled(true);
		likes_ListView.setDrawSelectorOnTop(true);
		likes_ListView.setTextFilterEnabled(true);
		likes_ListView.setSelector(android.R.color.transparent);
		// Any cmgfrm value other than the three named ones falls through to the status-likes
		// endpoint.
		if (NetworkCheck.CheckNetwork(getActivity())) {
			if (cmgfrm.equals("profile_updates")) {
				callGetAllProfileUpdatedList();
			} else if (cmgfrm.equals("agenda")
					|| cmgfrm.equals("speaker")) {
				callGetLikedPeopleByType();
			} else if (cmgfrm.equals("groupdiscussion")) {
				callGetAllLikedPersonsOfDiscussion_GRP();
			} else {
				callGetStatusLikedPersonDetails_JAMS();
			}

		} else {
			Utils.showNetworkOfFAlert(getActivity());
		}

		rootView.findViewById(R.id.footer_profiles).setVisibility(View.GONE);
	}

	/**
	 * Loads people who liked a status and is the only loader that builds an address; admins get
	 * person id "0", which hides the row arrow and blocks opening their details.
	 */
	private void callGetStatusLikedPersonDetails_JAMS() {
		Utils.showProgessBar(getActivity(), true);
		RESTServiceCall.callGETMethod(
				getActivity(),
				"Jams/GetStatusLikedPersonDetails?statusId=" + statusId, null,
				new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String result, JSONObject json) {
						if (result != null) {
							Utils.showAlertDialog(getActivity(), result);
							Utils.showProgessBar(getActivity(), false);
						} else {
							// Clearing happens only on a successful reply, so an error alert
							// leaves the previous list contents in place.
							clearAllValues();
							JSONObject resultdata = json
									.optJSONObject("ResultData");
							// When ResultData or Data is missing, the progress bar is hidden in
							// the else branch and the empty list then shows the no-data layout.
							if (resultdata != null
									&& resultdata.optJSONObject("Data") != null) {
								try {
									Utils.showProgessBar(getActivity(), false);
									JSONArray jArray = resultdata.optJSONObject(
											"Data").optJSONArray("Table");
									if (jArray != null && jArray.length() > 0) {

										for (int i = 0; i < jArray.length(); i++) {
											JSONObject jObject = jArray
													.optJSONObject(i);
											People_BO peopleBo = new People_BO();
											// Spaces in the photo id become %20 so it can be used
											// inside an image URL.
											peopleBo.setPhotoGuid(jObject
													.optString("PhotoGuid")
													.trim().replaceAll(" ", "%20"));
											peopleBo.setPersonName(jObject
													.optString("PersonName"));
											// isNull is checked first so a JSON null or missing
											// key becomes an empty string rather than text, which
											// lets the adapter hide the company line.
											peopleBo.setCompanyName(jObject
													.isNull("CompanyName") ? ""
													: jObject.optString("CompanyName"));
											peopleBo.setJobTitle(jObject
													.isNull("JobTitle") ? ""
													: jObject
															.optString("JobTitle"));
											// The role test ignores case and surrounding spaces,
											// so " SuperAdmin " also counts as an admin.
											if (jObject.optString("Role")
													.trim()
													.equalsIgnoreCase(
															"conferenceadmin")
													|| jObject
															.optString("Role")
															.trim()
															.equalsIgnoreCase(
																	"superadmin")) {
												peopleBo.setPersonId("0");
											} else {
												peopleBo.setPersonId(jObject.optString("PKPersonId"));
											}
											peopleBo.setCompanyId(jObject.optString("PKCompanyId"));
											peopleBo.setPhotoGUIDText(jObject
													.optString("PhotoGuidText"));

											// City and state get a trailing comma only when the
											// key holds a non-null value; a present but empty
											// value leaves just ",", which the next checks reset
											// to empty.
											String city = "", state = "", country = "";
											if (!jObject.isNull("City"))
												city += jObject
														.optString("City") + ",";
											if (!jObject.isNull("State"))
												state += jObject
														.optString("State")
														+ ",";
											if (!jObject.isNull("Country"))
												country = jObject
														.optString("Country");
											// Example: City "Pune", State null, Country "India"
											// gives city "Pune,", which is stripped to "Pune", and
											// Address becomes "Pune, India"; City "" gives ",",
											// which is cleared here.
											if (city.trim().length() == 1)
												city = "";
											if (state.trim().length() == 1)
												state = "";
											String Address = "";
											// Each part is joined with ", " only when Address
											// already has text, so no leading or doubled separator
											// appears.
											if (city.trim().length() > 0) {
												if (city.trim().endsWith(","))
													city = city
															.trim()
															.substring(
																	0,
																	city.trim()
																			.length() - 1);
												Address = city.trim();
											}
											if (state.trim().length() > 0) {
												if (state.trim().endsWith(","))
													state = state
															.trim()
															.substring(
																	0,
																	state.trim()
																			.length() - 1);
												// With city "Pune" and state "MH", Address grows
												// from "Pune" to "Pune, MH".
												if (Address.trim().length() > 0)
													Address += ", "
															+ state.trim();
												else
													Address = state.trim();
											}
											// Country has no trailing comma added, so it is
											// appended as is.
											if (country.trim().length() > 0) {
												if (Address.trim().length() > 0)
													Address += ", "
															+ country.trim();
												else
													Address = country.trim();
											}
											peopleBo.setAddress(Address);
											mPeople.add(peopleBo);
										}
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							} else
								Utils.showProgessBar(getActivity(), false);

							// A fresh adapter is attached on every successful load; an empty
							// result shows the no-data layout instead.
							if (mPeople.size() > 0) {
								nodataLayout.setVisibility(View.GONE);
								likes_ListView
										.setAdapter(new Viewadapter(
												getActivity()));
							} else {
								nodataLayout.setVisibility(View.VISIBLE);
							}
						}
					}
				});
	}

	/**
	 * Serves both the speaker and agenda cases, which differ only in the URL prefix; people come
	 * from the LikedPeople array and no address is set.
	 */
	private void callGetLikedPeopleByType() {
		Utils.showProgessBar(getActivity(), true);
		String url = "";
		// If cmgfrm matches neither value the URL is just statusId, though initUi only calls this
		// for the two matching values.
		if (cmgfrm.equals("speaker")) {
			url = "Agenda/GetSpeakerCommentLikePeopleById?speakerCommentId=";
		} else if (cmgfrm.equals("agenda")) {
			url = "Agenda/GetDiscussionLikePeopleById?sessionDiscussionId=";
		}

		// statusId is appended after the query key, so it must already be URL-safe.
		RESTServiceCall.callGETMethod(getActivity(), url + statusId, null,
				new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String result, JSONObject json) {
						if (result != null) {
							Utils.showAlertDialog(getActivity(), result);
							Utils.showProgessBar(getActivity(), false);
						} else {
							clearAllValues();
							JSONObject resultdata = json
									.optJSONObject("ResultData");
							if (resultdata != null
									&& resultdata.optJSONObject("Data") != null) {
								try {
									Utils.showProgessBar(getActivity(), false);
									JSONArray jArray = resultdata.optJSONObject(
											"Data").optJSONArray("LikedPeople");
									if (jArray != null && jArray.length() > 0) {

										for (int i = 0; i < jArray.length(); i++) {
											JSONObject jObject = jArray
													.optJSONObject(i);
											People_BO peopleBo = new People_BO();
											peopleBo.setPersonName(jObject
													.optString("PersonName"));
											peopleBo.setCompanyName(jObject
													.isNull("CompanyName") ? ""
													: jObject.optString("CompanyName"));
											peopleBo.setJobTitle(jObject
													.isNull("JobTitle") ? ""
													: jObject
															.optString("JobTitle"));
											peopleBo.setCompanyId(jObject
													.optString("FKCompanyId"));
											peopleBo.setPhotoGuid(jObject
													.optString("PhotoGuid")
													.trim().replaceAll(" ", "%20"));
											peopleBo.setAddress("");
											// Admins here get person id "-1"; unlike "0", the row
											// arrow stays visible, but a tap still shows the
											// cannot-view-admin toast.
											if (jObject.optString("Role")
													.trim()
													.equalsIgnoreCase(
															"conferenceadmin")
													|| jObject
															.optString("Role")
															.trim()
															.equalsIgnoreCase(
																	"superadmin"))
												peopleBo.setPersonId("-1");
											else
												peopleBo.setPersonId(jObject
														.optString("PKPersonId"));

											peopleBo.setCompanyId(jObject
													.optString("FKCompanyId"));
											peopleBo.setPhotoGUIDText(jObject
													.optString("PhotoGuidText"));
											mPeople.add(peopleBo);
										}
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							} else
								Utils.showProgessBar(getActivity(), false);

							if (mPeople.size() > 0) {
								nodataLayout.setVisibility(View.GONE);
								likes_ListView
										.setAdapter(new Viewadapter(
												getActivity()));
							} else {
								nodataLayout.setVisibility(View.VISIBLE);

							}

						}
					}
				});
	}

	/**
	 * Loads people who liked a group discussion from the Table array; photo ids are stored without
	 * trimming or space replacement, and no role check is done, so every person is tappable.
	 */
	private void callGetAllLikedPersonsOfDiscussion_GRP() {
		Utils.showProgessBar(getActivity(), true);
		RESTServiceCall.callGETMethod(
				getActivity(),
				"Group/GetAllLikedPersonsOfDiscussion?DiscussionID="
						+ statusId, null, new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String result, JSONObject json) {
						if (result != null) {
							Utils.showAlertDialog(getActivity(), result);
							Utils.showProgessBar(getActivity(), false);
						} else {
							clearAllValues();
							JSONObject resultdata = json
									.optJSONObject("ResultData");
							if (resultdata != null
									&& resultdata.optJSONObject("Data") != null) {
								try {
									Utils.showProgessBar(getActivity(), false);
									JSONArray jArray = resultdata.optJSONObject(
											"Data").optJSONArray("Table");
									if (jArray != null && jArray.length() > 0) {
										for (int i = 0; i < jArray.length(); i++) {
											JSONObject jObject = jArray
													.optJSONObject(i);
											People_BO peopleBo = new People_BO();
											// Unlike the other loaders, the photo id is kept
											// exactly as received.
											peopleBo.setPhotoGuid(jObject
													.optString("PhotoGuid"));
											peopleBo.setCompanyName(jObject
													.isNull("CompanyName") ? ""
													: jObject.optString("CompanyName"));
											peopleBo.setPersonName(jObject
													.optString("PersonName"));
											peopleBo.setJobTitle(jObject
													.isNull("JobTitle") ? ""
													: jObject
															.optString("JobTitle"));
											peopleBo.setAddress("");
											peopleBo.setCompanyId(jObject
													.optString("PKCompanyId"));
											peopleBo.setPersonId(jObject
													.optString("PKPersonId"));
											peopleBo.setPhotoGUIDText(jObject
													.optString("PhotoGuidText"));
											mPeople.add(peopleBo);
										}
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							} else
								Utils.showProgessBar(getActivity(), false);

							if (mPeople.size() > 0) {
								nodataLayout.setVisibility(View.GONE);
								likes_ListView
										.setAdapter(new Viewadapter(
												getActivity()));
							} else {
								nodataLayout.setVisibility(View.VISIBLE);
							}
						}
					}
				});
	}

	/**
	 * Loads recently updated profiles for the date in statusId and the logged-in user's
	 * conference; each row keeps its Date value, which the adapter shows instead of an address.
	 */
	private void callGetAllProfileUpdatedList() {
		Utils.showProgessBar(getActivity(), true);
		// A builder with only query parameters yields a string that starts with "?", and
		// appendQueryParameter percent-encodes the date and conference id.
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("date", statusId);
		builder.appendQueryParameter("conferenceId", UservaluesModel
				.getLoginUserValues().getFkConferenceId());

		// The query string is appended straight to the path, giving
		// "Jams/GetAllProfileUpdatedList?date=...&conferenceId=...".
		RESTServiceCall.callGETMethod(getActivity(),
				"Jams/GetAllProfileUpdatedList" + builder.toString(), null,
				new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String result, JSONObject json) {
						if (result != null) {
							Utils.showAlertDialog(getActivity(), result);
							Utils.showProgessBar(getActivity(), false);
						} else {
							clearAllValues();
							JSONObject resultdata = json
									.optJSONObject("ResultData");
							if (resultdata != null
									&& resultdata.optJSONObject("Data") != null) {
								try {
									Utils.showProgessBar(getActivity(), false);
									JSONArray jArray = resultdata.optJSONObject(
											"Data").optJSONArray("Table");
									if (jArray != null && jArray.length() > 0) {
										for (int i = 0; i < jArray.length(); i++) {
											JSONObject jObject = jArray
													.optJSONObject(i);
											People_BO peopleBo = new People_BO();
											peopleBo.setPhotoGuid(jObject
													.optString("PhotoGuid")
													.trim().replaceAll(" ", "%20"));
											peopleBo.setPersonName(jObject
													.optString("PersonName"));
											peopleBo.setCompanyName(jObject
													.isNull("CompanyName") ? ""
													: jObject.optString("CompanyName"));
											peopleBo.setJobTitle(jObject
													.isNull("JobTitle") ? ""
													: jObject
															.optString("JobTitle"));
											peopleBo.setPersonId(jObject.optString("PKPersonId"));
											peopleBo.setCompanyId(jObject
													.optString("FKCompanyId"));
											peopleBo.setPhotoGUIDText(jObject
													.optString("PhotoGuidText"));
											// Only this loader fills the updated date, and the
											// adapter reads it only when cmgfrm is
											// "profile_updates".
											peopleBo.setUpdatedDate(jObject
													.optString("Date"));
											mPeople.add(peopleBo);
										}
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							} else
								Utils.showProgessBar(getActivity(), false);

							if (mPeople.size() > 0) {
								nodataLayout.setVisibility(View.GONE);
								likes_ListView
										.setAdapter(new Viewadapter(
												getActivity()));
							} else {
								nodataLayout.setVisibility(View.VISIBLE);

							}

						}
					}
				});
	}

	/**
	 * Empties the shared list before each refill so results from a previous request or instance
	 * are not mixed in.
	 */
	void clearAllValues() {
		mPeople.clear();
	}

	/**
	 * Draws one attendee_row per entry in mPeople and sets up the row and company-name taps.
	 */
	private class Viewadapter extends BaseAdapter {

		private LayoutInflater mInflater;
		ViewHolder holder;

		/**
		 * Falls back to the root view's context when the activity is null, for example after the
		 * fragment has been detached.
		 */
		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context != null ? context
					: rootView.getContext());
		}

		public int getCount() {
			return mPeople.size();
		}

		/**
		 * Returns the position itself, not the People_BO; rows read mPeople directly instead.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Each call inflates a new attendee_row and holder, then fills it from mPeople at this
		 * position; any exception while filling is printed and the partly filled row is still
		 * returned.
		 */
		public View getView(final int position, View convertview, ViewGroup arg2) {
			convertview = mInflater.inflate(R.layout.attendee_row, null);
			holder = new ViewHolder();
			holder.nophoto_label = (TextView) convertview
					.findViewById(R.id.nophoto_label);
			holder.text = (TextView) convertview
					.findViewById(R.id.personNameView);
			holder.jobTitle = (TextView) convertview
					.findViewById(R.id.jobTitleView);
			holder.number = (TextView) convertview
					.findViewById(R.id.companyNameView);
			holder.next = (TextView) convertview.findViewById(R.id.count);
			holder.icon = (ImageView) convertview.findViewById(R.id.peopleIcon);

			holder.text.setTypeface(StaticData.typeface_bold);
			holder.jobTitle.setTypeface(StaticData.typeface_italic);
			holder.number.setTypeface(StaticData.typeface_regular);
			holder.next.setTypeface(StaticData.typeface_regular);
			convertview.setTag(holder);
			try {
				final People_BO peopleBo = mPeople.get(position);
				holder.text.setText(peopleBo.getPersonName());
				// A non-blank photo id loads a circular image with nophoto as the fallback;
				// otherwise the image is hidden and a coloured label shows the PhotoGuidText
				// value.
				if (peopleBo.getPhotoGuid().trim().length() > 0) {

					MyImageUtils.loadPeopleCircleImage(getActivity(),
							peopleBo.getPhotoGuid(), R.drawable.nophoto,
							holder.icon);

					holder.icon.setVisibility(View.VISIBLE);
					holder.nophoto_label.setVisibility(View.GONE);
				} else {
					holder.icon.setVisibility(View.GONE);
					holder.nophoto_label.setVisibility(View.VISIBLE);
					Utils.setBackgroundColor(holder.nophoto_label);
					holder.nophoto_label.setText(peopleBo.getPhotoGUIDText());
				}
				if (peopleBo.getCompanyName().trim().length() > 0) {
					holder.number.setText(peopleBo.getCompanyName());
					holder.number.setVisibility(View.VISIBLE);
				} else
					holder.number.setVisibility(View.GONE);

				// The count view shows the update date in profile-updates mode and the address
				// otherwise, and is hidden whenever that value is blank.
				if (cmgfrm.equals("profile_updates")) {
					if (peopleBo.getUpdatedDate().trim().length() > 0) {
						holder.next.setText(peopleBo.getUpdatedDate());
						holder.next.setVisibility(View.VISIBLE);
					} else
						holder.next.setVisibility(View.GONE);
				} else if (peopleBo.getAddress().trim().length() > 0) {
					holder.next.setText(peopleBo.getAddress());
					holder.next.setVisibility(View.VISIBLE);
				} else
					holder.next.setVisibility(View.GONE);

				if (peopleBo.getJobTitle() != null
						&& peopleBo.getJobTitle().trim().length() > 0) {
					holder.jobTitle.setText(peopleBo.getJobTitle());
					holder.jobTitle.setVisibility(View.VISIBLE);
				} else
					holder.jobTitle.setVisibility(View.GONE);

				// Only id "0", the status-likes admin marker, hides the arrow; "-1" and every
				// other id keep it visible.
				if (peopleBo.getPersonId().equals("0"))
					convertview.findViewById(R.id.arrowicon).setVisibility(
							View.GONE);
				else
					convertview.findViewById(R.id.arrowicon).setVisibility(
							View.VISIBLE);

				convertview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Both admin markers block opening details and show a toast; any other id
						// opens the person's details when the network is available.
						if (peopleBo.getPersonId().trim().equals("0")
								|| peopleBo.getPersonId().trim().equals("-1"))
							Utils.showToast(
									getActivity(),
									StringsModel.getStrings().optString(
											StringsModel.cannot_view_admin));
						else {
							if (NetworkCheck.CheckNetwork(getActivity())) {
								PeopleMethods.callPersonDetails(getActivity(),
										peopleBo.getPersonId(),
										peopleBo.getCompanyId(), 12, null);
							} else {
								Utils.showNetworkOfFAlert(getActivity());
							}
						}

					}
				});

				holder.number.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Company name taps do nothing in the LW3 build type; in other builds they
						// open the company details when online.
						if (BuildConfig.BUILDTYPE != BuildType.LW3) {
							if (NetworkCheck.CheckNetwork(getActivity())) {
								CompanyMethods.callCompanyDetails(getActivity(),
										peopleBo.getCompanyId(), 1, null);

							} else {
								Utils.showNetworkOfFAlert(getActivity());
							}
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertview;
		}

		class ViewHolder {
			TextView text;
			TextView number;
			ImageView icon;
			TextView next;
			TextView jobTitle;
			TextView nophoto_label;

		}
	}
}
