/*
 * Lists the history of one meeting. onCreate checks connectivity, then getMeetingHistory sends a
 * GET to Meeting/GetMeetingHistory with the conference id, meetingId and category. Its callback
 * fills the static lists messagesfrom and date from ResultData.Data.Table rows. The finally block
 * then attaches a new Historyadapter that reads those lists by position, and shows a no-data
 * message when they are empty. Because the lists are static and shared across instances,
 * onBackPressed clears them before finishing.
 */
package com.alrira;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewHistory extends BaseActivityForNoMenu {

	private ListView lv;
	/**
	 * Assigned by the caller before launch; category is sent as the "type" parameter.
	 */
	public static String meetingId;
	public static String category;
	/**
	 * Parallel lists in which index i of messagesfrom and of date comes from the same row; comment
	 * is only ever cleared here.
	 */
	static ArrayList<String> messagesfrom = new ArrayList<String>();
	static ArrayList<String> comment = new ArrayList<String>();
	static ArrayList<String> date = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		try {



			setContentView(R.layout.viewhistory);
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.meeting_history_title));

			lv = (ListView) findViewById(R.id.list);

			new TrackDetails(this,"MeetingHistory");

			findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackPressed();
				}
			});

			lv = ((ListView) findViewById(R.id.list));

			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setSelected(false);
			lv.setDrawSelectorOnTop(false);

			// Without a network, only an alert is shown, and the list never receives an adapter.
			boolean availability = NetworkCheck.CheckNetwork(getApplicationContext());
			if (availability) {
				getMeetingHistory();
			} else {
				Utils.showNetworkOfFAlert(this);
			}
			new CustomFont().overrideFonts(findViewById(android.R.id.content));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the outer static lists directly, so getCount follows messagesfrom, and date must be at
	 * least as long; the fill loop keeps both equal by adding to each per row.
	 */
	public class Historyadapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public Historyadapter(Context context) {

			mInflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {

			return messagesfrom.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns the position itself rather than row data.
			return position;

		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;

			// New rows inflate a layout and cache their TextViews in a ViewHolder tag, while
			// recycled rows reuse the cached views.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.historyview, null);


				holder = new ViewHolder();

				holder.text = (TextView) convertView
						.findViewById(R.id.inviteename);
				holder.time = (TextView) convertView
						.findViewById(R.id.timeslotactual);
				
				holder.text.setTypeface(StaticData.typeface_bold);
				holder.time.setTypeface(StaticData.typeface_regular);

				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();

			}

			try {

				// If one row fails, the error is printed and the row keeps the text its recycled
				// view already held.
				holder.text.setText(Utils.convertHTMLTEXT(messagesfrom.get(position)));
				holder.time.setText(date.get(position));
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		class ViewHolder {
			TextView text, time;
			ImageView icon;
			RelativeLayout rLayout;
		}
	}

	void getMeetingHistory()
	{
		// Shown here and hidden in the finally block, whatever the outcome.
		Utils.showProgessBar(ViewHistory.this, true);
		Uri.Builder buildr = new Uri.Builder();
		// getLoginUserValues must be non-null here.
		buildr.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		buildr.appendQueryParameter("meetingId",  meetingId);
		buildr.appendQueryParameter("type",  category);

		// A builder with no path yields just "?conferenceId=...&meetingId=...&type=...", which is
		// appended to the endpoint.
		RESTServiceCall.callGETMethod(ViewHistory.this, "Meeting/GetMeetingHistory" + buildr.toString(),null, new AsyncJsonDoneListener()
				{
					@Override
					public void resultJson(String error, JSONObject result)
					{
						try
						{
							// On a non-blank error the lists are not cleared, so the adapter in
							// finally shows whatever they already held.
							if(error != null && error.trim().length() > 0)
							{
								Utils.showAlertDialog(ViewHistory.this, error);
							}
							else
							{
								messagesfrom.clear();
								comment.clear();
								date.clear();
								if(result != null)
								{
									if(result.optJSONObject("ResultData") != null
											&& result.optJSONObject("ResultData").optJSONObject("Data") != null)
										{
											JSONArray jsonArray  = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
											if (jsonArray != null)
											{
												// Null rows are skipped, and each date goes through
												// getLocalizedMonth.
												for(int k=0;k<jsonArray.length();k++) {

													if (jsonArray.optJSONObject(k) != null) {
														messagesfrom.add(jsonArray.optJSONObject(k).optString("Description"));
														date.add(Utils.getLocalizedMonth(jsonArray.optJSONObject(k).optString("DisplayHistoryDate")));
													}
												}
											}
										}
									}
								}

							} 
							catch (Exception e) {
								// Any failure in parsing ends in a toast, and the finally block
								// still hides the progress and binds the list.
								Utils.showToast(ViewHistory.this, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
							}
							finally {
							Utils.showProgessBar(ViewHistory.this, false);
							// The adapter is rebound after every response; once shown, the no-data
							// layout is never hidden again by this code.
							lv.setAdapter(new Historyadapter(ViewHistory.this));
							if(messagesfrom.size() == 0)
							{
								findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
								((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_history_found));
							}
						}
					}
				});
	}


	@Override
	public void onBackPressed() {
		// The static lists would otherwise carry these rows into the next instance until its own
		// response arrives.
		messagesfrom.clear();
		comment.clear();
		date.clear();
		finish();
	}
}
