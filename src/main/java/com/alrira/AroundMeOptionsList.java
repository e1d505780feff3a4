/*
 * Lists places near a fixed point, fetches one place's details on demand, and shows them in a
 * full-screen dialog with a map, a details tab and a directions web page. onCreate builds a Places
 * nearby-search URL from the static latitude and longitude and hands it to RESTServiceCall; its
 * callback fills six parallel lists and installs ViewAdapter. Tapping a row runs GetDetailsList,
 * which downloads the details JSON off the UI thread and then calls showAroundMeMapDialog with the
 * row position. Every list index refers to the same place, so the lists must be filled and cleared
 * together. Callers must set the static category fields and coordinates before the activity
 * starts.
 */
package com.alrira;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose rows come from the nearby-search response. The dialog for a tapped row reads the
 * same lists by position, so they must still hold that row when the dialog opens.
 */
public class AroundMeOptionsList extends BaseActivity {
	
	/**
	 * URL prefix chosen in onCreate. It ends in "&location=" so the coordinates can be appended
	 * directly.
	 */
	public String httpLink1;
	/**
	 * Appended after the coordinates with no value after it.
	 */
	public static String httpLink2 = "&keyword=";
	/**
	 * Makes the service order results by distance from the search point.
	 */
	public String httpLink3 = "&rankby=distance";
	public static String httpLink4 = "&name=";
	/**
	 * Text shown in the title bar and header. It must be set before onCreate runs.
	 */
	public static String selectedCategoryDisplay;
	/**
	 * Read in onCreate without a null check, so it must be set before launch.
	 */
	public static String selectedCategory;
	private ListView lv;

	/**
	 * Search origin, also used for row distances and as the directions start point.
	 */
	public static double latitude, longitude;

	/**
	 * Parallel per-place lists: element i of each one describes result i of the last search, and
	 * the adapter and dialog read them by position.
	 */
	private ArrayList<String> title = new ArrayList<>();
	private ArrayList<Double> latitudes = new ArrayList<>();
	private ArrayList<Double> longitudes = new ArrayList<>();
	private ArrayList<String> address = new ArrayList<>();
	private ArrayList<String> reference = new ArrayList<>();
	private ArrayList<String> mDistances = new ArrayList<>();

	/**
	 * Of the items in the menu resource, only the back button is shown.
	 */
	@Override public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.refreshButton).setVisible(false);
		menu.findItem(R.id.homeButton).setVisible(false);
		menu.findItem(R.id.backButton).setVisible(true);
		menu.findItem(R.id.imageButton).setVisible(false);
		menu.findItem(R.id.searchButton).setVisible(false);
		return true;
	}

	/**
	 * Back finishes through onBackPressed. Home clears the lists and starts the dashboard but does
	 * not finish this activity.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.backButton) {
			onBackPressed();
			return true;
		} else if (itemId == R.id.homeButton) {
			title.clear();
			latitudes.clear();
			longitudes.clear();
			address.clear();
			reference.clear();
			mDistances.clear();

			Intent i = new Intent(this, DashboardActivity.class);
			startActivity(i);

			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
/**
 * Sets up the standalone layout and calls super.onCreate itself, so onCreate must call it instead
 * of its own super call, never in addition. The window is stretched to full size, the header is
 * shown and the title is moved right of the dialog back button. The close view runs onBackPressed.
 */
private void showInPopUp(Bundle savedInstanceState){
	super.onCreate(savedInstanceState);
	setContentView(R.layout.profiles_offline);
	getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	findViewById(R.id.header).setVisibility(View.VISIBLE);
	TextView title=((TextView)findViewById(R.id.jujamatitle));
	RelativeLayout.LayoutParams param=(RelativeLayout.LayoutParams)title.getLayoutParams();
	param.leftMargin=getResources().getDimensionPixelSize(R.dimen.padding);
	param.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
	title.setLayoutParams(param);
	findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
				onBackPressed();
		}
	});
}
	
	/**
	 * Picks a layout, builds the search URL, styles the list and starts the nearby search. Any
	 * exception in setup is printed and the rest of setup is skipped.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		
		try {
			DeviceOreoSetting.changeOreoOrentation(AroundMeOptionsList.this);
			try{
				// When the intent has no extras, bundle is null and the call below throws, so the
				// catch falls back to the popup layout.
				Bundle bundle= getIntent().getExtras();
				// With the showDialog extra set to true, the layout is mounted inside the side
				// drawer and the popup header is hidden.
				if(bundle.getBoolean("showDialog", false)){
					setTheme(R.style.AppTheme_NoActionBar);
					super.onCreate(savedInstanceState);
					MenudrawerSupport side_drawer = new MenudrawerSupport();
					side_drawer.intializeMenudrawer(this, R.layout.profiles_offline);
					findViewById(R.id.header).setVisibility(View.GONE);
				}
				else{
					showInPopUp(savedInstanceState);
				}
			}
			catch(Exception e){
				showInPopUp(savedInstanceState);
			}

			// A configured id is used as the Places key when it is non-empty; otherwise a fixed
			// literal key string is put in the URL.
			String confAroundMeId = ConfPrefData.getAroundMeId(getApplicationContext());
			if (confAroundMeId != null && confAroundMeId.length() > 0)
				httpLink1 = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?key=" + confAroundMeId + "&location=";
			else
				httpLink1 = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?key=" + "YOUR_PLACES_API_KEY" + "&location=";

			((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			setTitle(selectedCategoryDisplay);

			((TextView) findViewById(R.id.jujamatitle)).setText(selectedCategoryDisplay);

			TrackDetails track = new TrackDetails(this, "Around Me List");

			// A null selectedCategory throws here, the outer catch swallows it, and the list is
			// never set up. Three display names are rewritten to other category strings.
			if (selectedCategory.toString().equals("Hotels"))
				selectedCategory = "lodging";
			else if (selectedCategory.toString().equals("Movie Theaters"))
				selectedCategory = "Movie Theater";
			else if (selectedCategory.toString().equals("Shopping Malls"))
				selectedCategory = "Shopping Mall";

			// Gives the list a gray background with gray dividers, and bottom padding equal to the
			// divider height so the last row also shows a divider.
			lv = (ListView) findViewById(R.id.list);
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			lv.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.divider_height));
			lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
			lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
			lv.setBackgroundColor(getResources().getColor(R.color.gray));
			
			// Without a network the search is not sent and only an alert is shown.
			if(NetworkCheck.CheckNetwork(getApplicationContext())){
				try {
					// With latitude 12.5 and longitude 77.6 this yields the prefix plus
					// "12.5,77.6&keyword=&rankby=distance".
					String url = httpLink1 + latitude + "," + longitude + httpLink2 + httpLink3;
					// The progress bar shown here is hidden in the error branch and after the
					// results loop.
					Utils.showProgessBar(AroundMeOptionsList.this, true);
					RESTServiceCall.callGETMethod_withoutURL(AroundMeOptionsList.this, url, new AsyncJsonDoneListener() {
						
						@Override
						public void resultJson(String error, JSONObject jsonReq) {
							// Clearing every list first keeps the indexes aligned and stops a
							// repeated callback from appending a second copy of the results.
							title.clear();
							address.clear();
							latitudes.clear();
							longitudes.clear();
							reference.clear();
							mDistances.clear();
							// A non-null error string takes priority over any JSON that arrived.
							if(error!=null){
								Utils.showProgessBar(AroundMeOptionsList.this, false);
								Utils.showAlertDialog(AroundMeOptionsList.this, error );
								return;
							}
							if(jsonReq !=null){
								try {
									JSONObject elements =jsonReq;
									JSONArray results= elements.optJSONArray("results");
									if(results!=null){
										// Each result appends exactly one entry to each of the six
										// lists, in the same order.
										for(int i=0;i<results.length();i++) {
											JSONObject object= results.optJSONObject(i);
											JSONObject geometryObj=object.optJSONObject("geometry");
											title.add(object.optString("name"));
											address.add(object.optString("vicinity"));
											reference.add(object.optString("reference"));
											latitudes.add(geometryObj.getJSONObject("location").optDouble("lat"));
											
											longitudes.add(geometryObj.optJSONObject("location").optDouble("lng"));
											Location locationA = new Location("point A");
											locationA.setLatitude(latitude);
											locationA.setLongitude(longitude);
											Location locationB = new Location("point B");
											locationB.setLatitude(geometryObj.getJSONObject("location").optDouble("lat"));
											locationB.setLongitude(geometryObj.optJSONObject("location").optDouble("lng"));
											// Straight-line distance in meters from the search
											// point to the place.
											float distance = locationA.distanceTo(locationB);
											// The preference picks metric or miles. For example,
											// 1534.2 m gives "1.53 kilometers", 850 m gives
											// "850.00 meters", and in miles 1534.2 × 0.00062137
											// gives "0.95 miles". The format uses the default
											// locale, so the decimal separator can vary.
											if(ConfPrefData.getAroundMeDistanceInKM(AroundMeOptionsList.this)){
												if(distance>=1000)
												mDistances.add(String.format("%.2f",(distance / 1000f)) + " kilometers");
												else
													mDistances.add(String.format("%.2f",distance) + " meters");
											}
											else
												mDistances.add(String.format("%.2f", (distance * 0.00062137)) + " miles");
										}
										Utils.showProgessBar(AroundMeOptionsList.this,false);
										// An empty results array shows the no-data layout instead
										// of an adapter.
										if (title.size() > 0) {
											lv.setAdapter(new ViewAdapter(AroundMeOptionsList.this));
											findViewById(R.id.nodataLayout).setVisibility(View.GONE);
										}else{
											findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
											((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Utils.showNetworkOfFAlert(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the place lists and finishes without calling super. The same path serves the menu
	 * back item and the popup close view.
	 */
	@Override public void onBackPressed() {

		title.clear();
		latitudes.clear();
		longitudes.clear();
		address.clear();
		reference.clear();
		finish();
	}

	/**
	 * Adapter over the activity's lists. The row count comes from title, so every other list must
	 * be at least as long.
	 */
	private class ViewAdapter extends BaseAdapter {
		/**
		 * Shared across getView calls and valid only for the row currently being bound.
		 */
		private ViewHolder holder;
		private LayoutInflater mInflater;

		class ViewHolder {

			TextView title, desc, postedOn;
			ImageView icon;
		}

		public ViewAdapter(Context con) {
			mInflater = LayoutInflater.from(con);
		}

		@Override public int getCount() {

			return title.size();
		}

		/**
		 * Rows are bound from the lists by position, so item lookup and ids are not supported.
		 */
		@Override public Object getItem(int position) {
			return null;
		}

		@Override public long getItemId(int position) {
			return 0;
		}

		/**
		 * Inflates and configures a row only when there is no recycled view, and stores the holder
		 * as the view's tag for reuse. Each bind rewires the click so it captures this row's
		 * position.
		 */
		@Override public View getView(int position, View convertView, ViewGroup parent) {
			int pos = position;
			try {
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.alertslist, null);
					holder = new ViewHolder();
					holder.title = (TextView) convertView.findViewById(R.id.title);
					holder.title.setTextColor(getResources().getColor(R.color.black));
					holder.title.setMaxLines(2);
					holder.title.setEllipsize(TextUtils.TruncateAt.END);
					holder.title.setTypeface(StaticData.typeface_bold);
					// The posted-on view is hidden; the distance view is stored in holder.postedOn
					// and shows the formatted distance.
					convertView.findViewById(R.id.postedOn).setVisibility(View.GONE);
					holder.postedOn = (TextView) convertView.findViewById(R.id.distance);
					holder.postedOn.setTypeface(StaticData.typeface_regular);
					holder.postedOn.setVisibility(View.VISIBLE);
					holder.desc = (TextView) convertView.findViewById(R.id.description);
					holder.desc.setTypeface(StaticData.typeface_regular);
					holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
					holder.icon.setVisibility(View.GONE);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				holder.title.setText(title.get(pos).toString());
				holder.desc.setText(address.get(pos).toString());
				holder.postedOn.setText(mDistances.get(position));

				convertView.setOnClickListener(new View.OnClickListener() {

					@Override public void onClick(View v) {

						// A tap with a network fetches details for that row; without one only the
						// alert is shown.
						if(NetworkCheck.CheckNetwork(AroundMeOptionsList.this))
							new GetDetailsList(position).execute();
						else
							Utils.showNetworkOfFAlert(AroundMeOptionsList.this);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}
	
	/**
	 * Background fetch of one place's details. The reference is read in the constructor on the UI
	 * thread, the body is downloaded and parsed in doInBackground, and onPostExecute opens the
	 * dialog. If the fetch or parse fails, jsonObject stays null and the dialog skips the detail
	 * fields.
	 */
	class GetDetailsList extends AsyncTask<Void, Void, Void> {

		private int position;
		private JSONObject jsonObject;
		private String placeReference;

		public GetDetailsList(int pos) {
			this.position = pos;
			this.placeReference = reference.get(pos);
		}

		@Override protected void onPreExecute() {

			Utils.showProgessBar(AroundMeOptionsList.this, true);
		}

		/**
		 * Builds the details URL from the key (configured or fixed, as in onCreate) and the row's
		 * reference, then reads the whole response line by line.
		 */
		@Override protected Void doInBackground(Void... params) {
			try {
				String confAroundMeId = ConfPrefData.getAroundMeId(getApplicationContext());
				String httpLink = "";
				if (confAroundMeId != null && confAroundMeId.length() > 0)
					httpLink = "https://maps.googleapis.com/maps/api/place/details/json?sensor=true&key=" + confAroundMeId + "&reference=" + placeReference;
				else
					httpLink = "https://maps.googleapis.com/maps/api/place/details/json?sensor=true&key=" + "YOUR_PLACES_API_KEY" + "&reference=" + placeReference;
				URL url = new URL(httpLink);
				BufferedReader readers = new BufferedReader(new InputStreamReader(url.openStream()));
				try {
				StringBuilder builder = new StringBuilder();
				String line="";
				while ((line = readers.readLine()) != null) {
					builder.append(line + "\n");
				}
				// Bodies of two characters or fewer after trimming, such as "{}", are not parsed.
				if(builder.toString().trim().length()>2 && !builder.toString().trim().equals("")){
					try {
						jsonObject = new JSONObject(builder.toString());
						// Keeps only the "result" object; it becomes null when the response has no
						// such key.
						jsonObject = jsonObject.optJSONObject("result");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				} finally {
					// Closes the reader even when parsing throws.
					readers.close();
				}
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			return null;
		}

		/**
		 * Hides the progress bar shown in onPreExecute before opening the dialog for the same
		 * position.
		 */
		@Override protected void onPostExecute(Void result) {

			try {
				Utils.showProgessBar(AroundMeOptionsList.this, false);

				showAroundMeMapDialog(position, jsonObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a full-screen dialog with three panes (map, details and a directions web view) and
	 * wires the buttons that switch between them. The map fragment is looked up through the
	 * activity's fragment manager and removed when the dialog is dismissed. That removal lets the
	 * next dialog inflate the same layout without a duplicate fragment id. position must be valid
	 * in all the lists.
	 */
	public void showAroundMeMapDialog(final int position, JSONObject jsonObject) {

		final Dialog dialogMap = new Dialog(AroundMeOptionsList.this, R.style.dialog_with_animations);
		dialogMap.setContentView(R.layout.mapv2);

		try {
			ImageView close_icon = (ImageView) dialogMap.findViewById(R.id.closeView);
			ImageView back_icon = (ImageView) dialogMap.findViewById(R.id.backButton_dialog);
			back_icon.setVisibility(View.VISIBLE);
			back_icon.setOnClickListener(new View.OnClickListener() {

				@Override public void onClick(View arg0) {
					dialogMap.dismiss();
				}
			});
			final Button btn_map = (Button) dialogMap.findViewById(R.id.map_button);
			final Button btn_details = (Button) dialogMap.findViewById(R.id.details_button);

			dialogMap.findViewById(R.id.actionslayout).setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(AroundMeOptionsList.this)));
			btn_map.setText(StringsModel.getValue(StringsModel.map));
			btn_details.setText(StringsModel.getValue(StringsModel.tab_details));
			// The map tab starts out drawn as selected.
			btn_map.setBackgroundResource(R.drawable.selected_left);
			btn_details.setBackgroundResource(R.drawable.unselected_right);

			final FrameLayout map_layout = (FrameLayout) dialogMap.findViewById(R.id.map_layout);
			final LinearLayout details_layout = (LinearLayout) dialogMap.findViewById(R.id.details_layout);
			final LinearLayout webview_container = (LinearLayout) dialogMap.findViewById(R.id.webviewlayout);



			final ProgressBar progressBar;

			progressBar = (ProgressBar) dialogMap.findViewById(R.id.progressBar);
			progressBar.setVisibility(View.VISIBLE);
			final WebView webview = (WebView) dialogMap.findViewById(R.id.webview);
			StringBuilder uri_string = new StringBuilder("");

			// Builds a directions URL from the search point to the place. For example, origin
			// 12.5,77.6 and place 12.51,77.61 give "saddr=12.5,77.6&daddr=12.51,77.61".
			uri_string.append("https://maps.google.com/maps?");
			uri_string.append("f=d&hl=en&source=s_d&saddr=");
			uri_string.append(latitude).append(",").append(longitude).append("&daddr=").append(latitudes.get(position)).append(",").append(longitudes.get(position));

			// JavaScript must be on for the script injected in onPageFinished to run.
			webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

			ImageView image_view = (ImageView) dialogMap.findViewById(R.id.directionsView);

			// The directions icon hides both tab panes and shows only the web view.
			image_view.setOnClickListener(new View.OnClickListener() {

				@Override public void onClick(View v) {
					try {

						details_layout.setVisibility(View.GONE);
						map_layout.setVisibility(View.GONE);
						webview_container.setVisibility(View.VISIBLE);
						back_icon.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
			webview.getSettings().setBuiltInZoomControls(true);
			webview.getSettings().setLoadWithOverviewMode(true);
			webview.getSettings().setUseWideViewPort(true);

			webview.setWebChromeClient(new WebChromeClient() {

				public void onProgressChanged(WebView view, int progress) {
					// WebChromeClient reports progress from 0 to 100.
					progressBar.setProgress(progress);
					Log.v("Progress", "Progress " + progress);
				}
			});
			// Returning false leaves touch handling, such as scrolling and zoom, to the web view.
			webview.setOnTouchListener(new View.OnTouchListener() {

				@Override public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});

			webview.setWebViewClient(new WebViewClient() {

				@Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
					progressBar.setVisibility(View.VISIBLE);
					super.onPageStarted(view, url, favicon);
				}

				@Override public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// Once the page has loaded, the spinner is hidden and a script hides two
					// elements by id.
					progressBar.setVisibility(View.GONE);
					// Hide the page's link-sharing elements
					webview.loadUrl("javascript:(function() { " + "document.getElementById('dd-url').style.display = 'none'; " + "document.getElementById('desktop-url').style.display = 'none'; " + "})()");
				}

				@Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					progressBar.setVisibility(View.GONE);
				}

				@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
					return super.shouldOverrideUrlLoading(view, url);
				}
			});
			// Loading starts at once, before the directions pane is ever shown.
			webview.loadUrl(uri_string.toString());

			// The map and details buttons toggle the two panes and swap the selected and
			// unselected backgrounds.
			btn_map.setOnClickListener(new View.OnClickListener() {

				@Override public void onClick(View v) {
					details_layout.setVisibility(View.GONE);
					map_layout.setVisibility(View.VISIBLE);
					btn_map.setBackgroundResource(R.drawable.selected_left);
					btn_details.setBackgroundResource(R.drawable.unselected_right);
					back_icon.setVisibility(View.VISIBLE);
				}
			});

			btn_details.setOnClickListener(new View.OnClickListener() {

				@Override public void onClick(View v) {
					map_layout.setVisibility(View.GONE);
					details_layout.setVisibility(View.VISIBLE);
					btn_map.setBackgroundResource(R.drawable.unselected_left);
					btn_details.setBackgroundResource(R.drawable.selected_right);
					back_icon.setVisibility(View.VISIBLE);
				}
			});

			final TextView hours_monday_txt = (TextView) dialogMap.findViewById(R.id.hours_monday_txt);
			final TextView hours_header_txt= (TextView) dialogMap.findViewById(R.id.hours_header_txt);
			hours_header_txt.setText(StringsModel.getValue(StringsModel.hours));
			TextView address_header_txt= (TextView) dialogMap.findViewById(R.id.address_header_txt);
			address_header_txt.setText(StringsModel.getValue(StringsModel.addr));
			final TextView address_detail_txt = (TextView) dialogMap.findViewById(R.id.address_detail_txt);

			((TextView)dialogMap.findViewById(R.id.jujamatitle)).setText(title.get(position).toString());
			// When the details fetch failed, the address and hours views keep whatever the layout
			// gives them.
			if(jsonObject!=null){
				if(jsonObject.optString("formatted_address").trim().length()>0)
					address_detail_txt.setText(jsonObject.optString("formatted_address"));
				else
					address_detail_txt.setText(StringsModel.getValue(StringsModel.no_address_found));
				// Hours are shown only when weekday_text exists. For example, ["Monday:
				// 9–5","Tuesday: 9–5"] becomes "Monday: 9–5", a blank line, then "Tuesday: 9–5".
				// Otherwise both hours views are hidden.
				if(jsonObject.optJSONObject("opening_hours")!=null){
					JSONArray array= jsonObject.optJSONObject("opening_hours").optJSONArray("weekday_text");
					String hour_text="";
					if(array!=null){
						for(int i=0;i<array.length();i++){
							if(i!=0)
								hour_text+="\n\n";
							hour_text+=array.get(i);
						}
						hours_monday_txt.setText(hour_text);
					}else{
						hours_monday_txt.setVisibility(View.GONE);
						hours_header_txt.setVisibility(View.GONE);
					}
					
				}else{
					hours_monday_txt.setVisibility(View.GONE);
					hours_header_txt.setVisibility(View.GONE);
				}
			}

			// Close dismisses the dialog and also finishes the activity; the back icon only
			// dismisses the dialog.
			close_icon.setOnClickListener(new View.OnClickListener() {

				@Override public void onClick(View v) {
					dialogMap.dismiss();
					AroundMeOptionsList.this.finish();
				}
			});

			TrackDetails track = new TrackDetails(AroundMeOptionsList.this, "Map");

			// If no fragment has the map id, the cast result is null, the call throws, and the
			// outer catch skips the map setup.
			SupportMapFragment myMAPF = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map);
			myMAPF.getMapAsync(new OnMapReadyCallback() {

				// Adds a marker with its info window open, jumps to zoom 16, then animates a
				// zoom-in followed by a 2000 ms animated zoom back to 16.
				@Override public void onMapReady(GoogleMap googleMap) {
					GoogleMap map = googleMap;
					if (map != null) {
						LatLng temp = new LatLng(latitudes.get(position).doubleValue(), longitudes.get(position).doubleValue());
						map.addMarker(new MarkerOptions().position(temp).title(title.get(position))).showInfoWindow();

						map.moveCamera(CameraUpdateFactory.newLatLngZoom(temp, 16));
						map.animateCamera(CameraUpdateFactory.zoomIn());
						map.animateCamera(CameraUpdateFactory.zoomTo(16), 2000, null);
						try {
							// Throws SecurityException when location permission has not been
							// granted; it is caught and the map stays usable without the
							// my-location layer.
							map.setMyLocationEnabled(true);
						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Fonts, full-screen sizing and showing happen even if the setup above threw partway.
		final CustomFont customFont= new CustomFont();
		customFont.overrideFonts(dialogMap.findViewById(android.R.id.content));
		Window window = dialogMap.getWindow();
		window.setAttributes(window.getAttributes());
		dialogMap.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		dialogMap.show();


		// On dismissal the map fragment is removed from the activity's fragment manager, if it is
		// still there.
		dialogMap.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override public void onDismiss(DialogInterface dialog) {

				final FragmentManager fm = getSupportFragmentManager();
				final Fragment mapFragment = fm.findFragmentById(R.id.map);

				if (mapFragment != null) {
					final FragmentTransaction ft = fm.beginTransaction();
					ft.remove(mapFragment);
					ft.commit();
				}

			}
		});
		return;
	}
}
