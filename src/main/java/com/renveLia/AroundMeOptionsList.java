/*
 * Lists nearby places of one category around a fixed point and opens a map, details and directions
 * view for the one tapped. onCreate reads the static category and coordinates, picks a full-screen
 * drawer layout or a pop-up layout, and sends a Places nearby search. The response fills six
 * parallel lists that share one index: names, addresses, references, latitudes, longitudes and
 * distance labels. A ViewAdapter shows those lists, and a row tap runs GetDetailsList to fetch
 * details by reference. It then calls showAroundMeMapDialog, which reads the same lists at the
 * tapped position.
 */
package com.renveLia;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.renveLia.async.TrackDetails;
import com.renveLia.endpoints.AsyncJsonDoneListener;
import com.renveLia.endpoints.RESTServiceCall;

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

public class AroundMeOptionsList extends BaseActivity {

    /**
     * Static inputs that onCreate reads without checks, so callers set them before starting the
     * activity. selectedCategoryDisplay is shown as the title, selectedCategory is remapped in
     * onCreate, and httpLink2 is one of the fragments joined into the search URL.
     */
    public static String selectedCategory, selectedCategoryDisplay, httpLink2 = "&type=", httpLink4 = "&name=";
    /**
     * The search origin. It is used for the search location, for each row's distance and as the
     * directions start point.
     */
    public static double latitude, longitude;
    /**
     * Asks the nearby search to order results by distance from the origin.
     */
    public String httpLink3 = "&rankby=distance";

    /**
     * Base nearby-search URL with the key in place, ending in "&location=" so the coordinates can
     * be appended directly.
     */
    private String httpLink1;
    private ListView lv;
    /**
     * Index i of title, latitudes, longitudes, address, reference and mDistances all describe the
     * same result. The response loop appends to all six together, and the adapter's row count
     * comes from title.size().
     */
    private ArrayList<String> title = new ArrayList<>();
    private ArrayList<Double> latitudes = new ArrayList<>(), longitudes = new ArrayList<>();
    private ArrayList<String> address = new ArrayList<>();
    private ArrayList<String> reference = new ArrayList<>();
    /**
     * One formatted distance label per result, such as "2.35 kilometers" or "1.00 miles".
     */
    private ArrayList<String> mDistances = new ArrayList<>();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.refreshButton).setVisible(false);
        menu.findItem(R.id.homeButton).setVisible(false);
        menu.findItem(R.id.backButton).setVisible(true);
        menu.findItem(R.id.imageButton).setVisible(false);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Back takes the same path as the system back key, which clears the lists and finishes.
        if (item.getItemId() == R.id.backButton) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.homeButton) {
            title.clear();
            latitudes.clear();
            longitudes.clear();
            address.clear();
            reference.clear();
            mDistances.clear();
            Intent in = new Intent(this, AlriRaDemoActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Builds the screen and starts the search. Orientation is set first, and the chosen branch
     * calls super.onCreate itself (directly or inside showInPopUp) before any view lookups.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set orientation
        DeviceOreoSetting.changeOreoOrentation(this);

        try {
            // getExtras() is null when the activity is started without extras. That
            // NullPointerException lands in the catch below, so a missing extra gives the same
            // pop-up layout as showDialog=false.
            if (getIntent().getExtras().getBoolean("showDialog", false)) {
                // The theme must be set before super.onCreate for it to apply to this window.
                setTheme(R.style.AppTheme_NoActionBar);
                super.onCreate(savedInstanceState);
                new MenudrawerSupport().intializeMenudrawer(this, R.layout.profiles_offline);
                // Full-screen mode hides the pop-up header that holds the close control.
                findViewById(R.id.header).setVisibility(View.GONE);
            } else {
                showInPopUp(savedInstanceState);
            }

        } catch (Exception e ) {
            try {
                // Fallback to the pop-up layout. If that also fails, onCreate returns before any
                // search is built.
                showInPopUp(savedInstanceState);
            } catch (Exception e1 ) {
                e1.printStackTrace();
                return;
            }

        }


        try {
            // Use the configured Places key, or the default one
            String aroundMeId = ConfPrefData.getAroundMeId(getApplicationContext());

            // Uses the configured Places key when it is non-null and non-empty, and the fixed key
            // text otherwise. The same choice is made again in GetDetailsList.
            if (aroundMeId != null && aroundMeId.length() > 0)
                httpLink1 = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?key="
                        + aroundMeId + "&location=";
            else
                httpLink1 = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?key="
                        + "YOUR_PLACES_API_KEY&location=";

            ((TextView) findViewById(R.id.nodataTextView)).setText("No data found.");
            // The title uses the display name before selectedCategory is remapped below, so the
            // user sees the original category text.
            setTitle(selectedCategoryDisplay);
            ((TextView) findViewById(R.id.jujamatitle)).setText(selectedCategoryDisplay);

            new TrackDetails(this, "Around Me List");

            // Change the category type
            if (selectedCategory.equalsIgnoreCase("Hotels"))
                selectedCategory = "lodging";
            else if (selectedCategory.equalsIgnoreCase("Movie Theaters"))
                selectedCategory = "Movie Theater";
            else if (selectedCategory.equalsIgnoreCase("Shopping Malls"))
                selectedCategory = "Shopping Mall";

            // Gray dividers and background, plus bottom padding equal to the divider height, so
            // the last row ends with the same gap as the others.
            lv = ((ListView) findViewById(R.id.list));
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);

            lv.setDrawSelectorOnTop(true);

            lv.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.divider_height_offline));
            lv.setDivider(new ColorDrawable(getResources().getColor(
                    R.color.gray)));
            lv.setDividerHeight(getResources().getDimensionPixelSize(
                    R.dimen.divider_height_offline));
            lv.setBackgroundColor(getResources().getColor(R.color.gray));

            // Searches only when a network is available. Otherwise an alert is shown and the list
            // stays empty.
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                try {


                    // Concatenates the base URL, the coordinates and the fragments. For example,
                    // latitude 12.5 and longitude 77.6 give "...&location=12.5,77.6" followed by
                    // httpLink2 and httpLink3.
                    String url1 = httpLink1
                            + latitude
                            + ","
                            + longitude
                            + httpLink2
                            + httpLink3;


                    // Loader stays up until the callback hides it on an error, on a null response,
                    // or after the results loop.
                    Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);

                    RESTServiceCall.callGETMethod_withoutURL(AroundMeOptionsList.this, url1, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String errorStr, JSONObject resp) {
                            // Clearing all six lists first keeps their indexes aligned and stops a
                            // repeated callback from appending to old rows.
                            title.clear();
                            address.clear();
                            latitudes.clear();
                            longitudes.clear();
                            reference.clear();
                            mDistances.clear();

                            // An error string wins over any response object: the loader is hidden
                            // and the error text is shown in an alert.
                            if(errorStr != null) {
                                Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                Utils.showAlertDialog(AroundMeOptionsList.this, errorStr);
                            }  else if (resp != null){
                                try {
                                    // optJSONArray gives null when "results" is missing. In that
                                    // case no rows and no empty-state layout are set.
                                    JSONArray locationArray=resp.optJSONArray("results");

                                    if(locationArray != null) {
                                        // Each result appends exactly one entry to every list, so
                                        // the six lists stay the same length.
                                        for(int i = 0; i < locationArray.length(); i++) {

                                            JSONObject mainObject = locationArray.optJSONObject(i);


                                            // The point is read from geometry.location.lat and
                                            // lng. The same values are used for the stored
                                            // coordinates and for the distance.
                                            JSONObject jsonValues = mainObject.optJSONObject("geometry");

                                            title.add(mainObject.optString("name"));
                                            address.add(mainObject.optString("vicinity"));
                                            reference.add(mainObject.optString("reference"));
                                            latitudes.add(jsonValues.getJSONObject("location").optDouble("lat"));
                                            longitudes.add(jsonValues.optJSONObject("location").optDouble("lng"));

                                            // Location.distanceTo gives the straight-line distance
                                            // in meters, as a float, from the origin to the place.
                                            Location locationA = new Location("point A");

                                            locationA.setLatitude(latitude);
                                            locationA.setLongitude(longitude);

                                            Location locationB = new Location("point B");


                                            locationB.setLatitude(jsonValues.getJSONObject("location").optDouble("lat"));
                                            locationB.setLongitude(jsonValues.optJSONObject("location").optDouble("lng"));

                                            float distance = locationA.distanceTo(locationB);

                                            // Uses the unit setting. With kilometers on, 2345 m
                                            // becomes "2.35 kilometers" and 850.4 m becomes
                                            // "850.40 meters". With it off, 1609 m × 0.00062137 ≈
                                            // 0.9998, shown as "1.00 miles". String.format uses
                                            // the default locale, so the decimal separator can
                                            // vary.
                                            if(ConfPrefData.getAroundMeDistanceInKM(AroundMeOptionsList.this)) {
                                                if(distance >= 1000)
                                                    mDistances.add(String.format("%.2f", distance / 1000) + " kilometers");
                                                else
                                                    mDistances.add(String.format("%.2f", distance) + " meters");
                                            }
                                            else
                                                mDistances.add(String.format("%.2f", (distance*0.00062137)) + " miles");
                                        }

                                        Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                                        // A non-empty result set replaces the adapter with one
                                        // over the refilled lists. An empty one shows the "No data
                                        // found." layout instead.
                                        if(title.size() > 0) {
                                            lv.setAdapter(new ViewAdapter(AroundMeOptionsList.this));
                                            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                                        }
                                        else {
                                            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                            }

                        }
                    });
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Utils.showNetworkOfFAlert(this);
            }
        } catch (Exception e ) {
            e.printStackTrace();
        }

    }

    /**
     * Pop-up variant of the layout. It runs super.onCreate itself, so onCreate must not call it
     * again on this path.
     */
    private void showInPopUp(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profiles_offline);
        // Stretches the window to fill the screen. The title is then placed to the right of the
        // dialog back button, with the padding dimension as its left margin.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.header).setVisibility(View.VISIBLE);

        TextView title = (TextView) findViewById(R.id.jujamatitle);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) title
                .getLayoutParams();
        param.leftMargin = getResources().getDimensionPixelSize(R.dimen.padding);
        param.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
        title.setLayoutParams(param);


        // The close control takes the same exit path as the back key.
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        title.clear();
        latitudes.clear();
        longitudes.clear();
        address.clear();
        reference.clear();
        finish();
    }

    /**
     * Row adapter over the parallel lists. getItem returns null and getItemId returns 0, so a row
     * is identified only by the position captured in its click listener.
     */
    private class ViewAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        /**
         * One holder field shared by the adapter. getView reassigns it on each call before using
         * it.
         */
        private ViewHolder holder;

        public ViewAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return title.size();
        }

        public Object getItem(int position) {
            return null;

        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                // A newly inflated row gets its holder built once and stored as the view's tag. A
                // recycled row gets its holder back from the tag, so the lookups and styling below
                // run only once per row view.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.alertslist_offline, null);
                    holder = new ViewHolder();
                    holder.title = (TextView) convertView.findViewById(R.id.title);
                    holder.title.setTextColor(getResources().getColor(R.color.black));
                    holder.title.setMaxLines(2);
                    holder.title.setEllipsize(TextUtils.TruncateAt.END);
                    // The row's "postedOn" view is hidden, and the distance view is shown and
                    // reused as holder.postedOn for the distance label.
                    convertView.findViewById(R.id.postedOn).setVisibility(View.GONE);
                    holder.postedOn = (TextView) convertView.findViewById(R.id.distance);
                    holder.postedOn.setVisibility(View.VISIBLE);
                    holder.desc = (TextView) convertView.findViewById(R.id.description);
                    holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
                    holder.icon.setVisibility(View.GONE);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // All three texts come from the same position in the parallel lists.
                holder.title.setText(title.get(position).toString());
                holder.desc.setText(address.get(position).toString());
                holder.postedOn.setText(mDistances.get(position));


                // open list
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        // The network is checked at tap time, not when the row was bound. The
                        // final position is handed to GetDetailsList.
                        if (NetworkCheck.CheckNetwork(AroundMeOptionsList.this)) {

                            // Get details
                            GetDetailsList temp = new GetDetailsList(position);
                            temp.execute();

                        } else {
                            Utils.showNetworkOfFAlert(AroundMeOptionsList.this);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView title;
            TextView desc;
            ImageView icon;
            TextView postedOn;
        }

    }

    /**
     * Fetches one place's details off the main thread. The constructor and onPreExecute run on the
     * caller's thread, doInBackground does the HTTP read, and onPostExecute opens the dialog on
     * the UI thread.
     */
    class GetDetailsList extends AsyncTask<Void, Void, Void> {
        // To show loading data
        private ProgressDialog dlg;
        /**
         * Row index. showAroundMeMapDialog uses it again to read the name and coordinates from the
         * lists.
         */
        private int position;
        /**
         * The details "result" object. It stays null if the fetch, the read or the parsing fails,
         * and the dialog still opens in that case.
         */
        private JSONObject jsonObject;
        private String placeReference;

        public GetDetailsList(int pos) {
            position = pos;
            // The reference is copied when the task is created, so the background thread reads no
            // list.
            placeReference = reference.get(pos);
        }

        @Override
        protected void onPreExecute() {

            // Shows the shared loader. onPostExecute hides it through the same utility before
            // opening the dialog.
            dlg = Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Same key choice as the nearby search in onCreate.
                String aroundMeId = ConfPrefData.getAroundMeId(getApplicationContext());

                String url = null;

                if (aroundMeId != null && aroundMeId.length() > 0)
                    url = "https://maps.googleapis.com/maps/api/place/details/json?sensor=true&key="
                            + aroundMeId + "&reference=" + placeReference;
                else
                    url = "https://maps.googleapis.com/maps/api/place/details/json?sensor=true&key="
                            + "YOUR_PLACES_API_KEY&reference=" + placeReference;

                // openStream performs a plain GET. Each line is appended with a newline to rebuild
                // the body.
                URL googleMap = new URL(url);
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        googleMap.openStream()));
                try {
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null) {
                    sb.append(line + "\n");
                }

                // Parses only bodies longer than two characters after trimming, so a bare "{}" is
                // skipped and jsonObject stays null.
                if (sb.toString().trim().length() > 2
                        && !sb.toString().trim().equals("")) {
                    try {
                        JSONObject obj = new JSONObject(sb.toString());

                        // optJSONObject gives null when "result" is missing.
                        jsonObject = obj.optJSONObject("result");


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                } finally {
                    // The reader is closed whether or not parsing succeeded. Parse errors are
                    // caught inside this block.
                    in.close();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void abc) {
            try {
                // Loader hidden first. The dialog then opens even when jsonObject is null, and its
                // address and hours views keep their layout defaults.
                Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                showAroundMeMapDialog(position, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Full-screen dialog with three panes: map, details and a directions web view. The Map and
     * Details buttons switch between the first two, and the directions icon swaps in the web view.
     * position indexes the parallel lists, and obj is the details result or null.
     */
    public void showAroundMeMapDialog(final int position, JSONObject obj) {
        final Dialog dialog = new Dialog(AroundMeOptionsList.this,
                R.style.dialog_with_animations);
        dialog.setContentView(R.layout.mapv2_offline);
        try{
            // Color.parseColor throws on a malformed configured color. The outer catch then skips
            // the rest of this setup, but the dialog is still sized and shown below.
            dialog.findViewById(R.id.actionslayout).setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(AroundMeOptionsList.this)));
            ImageView close = (ImageView) dialog.findViewById(R.id.closeView);
            final ImageView back = (ImageView) dialog.findViewById(R.id.backButton);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            final ImageView backButton_dialog = (ImageView) dialog.findViewById(R.id.backButton_dialog);
            final Button btn_map = (Button) dialog.findViewById(R.id.map_button);
            final Button btn_details = (Button) dialog.findViewById(R.id.details_button);
            btn_map.setText("Map");
            btn_details.setText("Details");
            final FrameLayout mapLayout = (FrameLayout) dialog.findViewById(R.id.map_layout);
            final LinearLayout detailsLayout = (LinearLayout) dialog.findViewById(R.id.details_layout);
            btn_map.setBackgroundResource(R.drawable.selected_left);
            btn_details.setBackgroundResource(R.drawable.unselected_right);
            final LinearLayout webviewlayout = (LinearLayout) dialog.findViewById(R.id.webviewlayout);
            final ProgressBar bar = (ProgressBar) dialog.findViewById(R.id.progressBar);
            bar.setVisibility(View.VISIBLE);
            final WebView webview = (WebView) dialog.findViewById(R.id.webview);

            // Directions run from the search origin to the chosen place's stored coordinates.
            double sourceLatitude = latitude;
            double sourceLongitude = longitude;
            String destinationLatitude = String.valueOf(latitudes.get(position));
            String destinationLongitude = String.valueOf(longitudes.get(position));

            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);


            // Directions hide the other panes and show the web view. The two back buttons swap, so
            // backButton_dialog returns to the map while back dismisses the dialog.
            ImageView directions = (ImageView) dialog.findViewById(R.id.directionsView);
            directions.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {


                        detailsLayout.setVisibility(View.GONE);
                        mapLayout.setVisibility(View.GONE);
                        webviewlayout.setVisibility(View.VISIBLE);
                        backButton_dialog.setVisibility(View.VISIBLE);
                        back.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);




            // The progress bar follows the page load percentage, from 0 to 100.
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, final int newProgress) {
                    bar.setProgress(newProgress);
                    Log.v("Progress", "Progress " + newProgress );
                }
            });
            // Returning false leaves all touch handling to the WebView.
            webview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon){
                    bar.setVisibility(View.VISIBLE);
                    super.onPageStarted(view, url, favicon);
                }
                @Override
                public void onPageFinished(WebView view,String url)
                {
                    // Runs after each finished page load. It hides the spinner and injects a
                    // script into the page.
                    super.onPageFinished(view, url);
                    bar.setVisibility(View.GONE);
                    // Hide the page's link boxes
                    webview.loadUrl("javascript:(function() { document.getElementById('dd-url').style.display = 'none'; " +
                            "document.getElementById('desktop-url').style.display = 'none'; })()");

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // On a load error the spinner is hidden, and the web view is left showing
                    // whatever it rendered.
                    bar.setVisibility(View.GONE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {

                        // The default result lets the WebView load clicked links itself instead of
                        // handing them to another app.
                        return super.shouldOverrideUrlLoading(view, url);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
            // Starts loading the directions page at dialog creation, so it is ready before the
            // directions icon is tapped. saddr is the origin and daddr the place, for example
            // saddr=12.5,77.6&daddr=12.51,77.61.
            webview.loadUrl("https://maps.google.com/maps?f=d&hl=en&source=s_d&saddr=" + sourceLatitude + "," + sourceLongitude  + "&daddr=" + destinationLatitude + "," + destinationLongitude);
            // Each tab click sets the pane visibility and swaps the selected/unselected
            // backgrounds of the button pair. It also restores the dismiss back button.
            btn_map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detailsLayout.setVisibility(View.GONE);
                    mapLayout.setVisibility(View.VISIBLE);
                    btn_map.setBackgroundResource(R.drawable.selected_left);
                    btn_details.setBackgroundResource(R.drawable.unselected_right);
                    backButton_dialog.setVisibility(View.GONE);
                    back.setVisibility(View.VISIBLE);
                }
            });
            btn_details.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    mapLayout.setVisibility(View.GONE);
                    detailsLayout.setVisibility(View.VISIBLE);
                    btn_map.setBackgroundResource(R.drawable.unselected_left);
                    btn_details.setBackgroundResource(R.drawable.selected_right);
                    backButton_dialog.setVisibility(View.GONE);
                    back.setVisibility(View.VISIBLE);
                }
            });
            TextView hours_monday_txt = (TextView) dialog.findViewById(R.id.hours_monday_txt);
            TextView hours_header_txt = (TextView) dialog.findViewById(R.id.hours_header_txt);
            hours_header_txt.setText("Hours");
            TextView address_header_txt = (TextView) dialog.findViewById(R.id.address_header_txt);
            address_header_txt.setText("Address");
            TextView address_detail_txt = (TextView) dialog.findViewById(R.id.address_detail_txt);

            ((TextView) dialog.findViewById(R.id.jujamatitle)).setText(title.get(position).toString());

            // When obj is null, the address and hours views keep their layout text. An empty or
            // whitespace formatted_address shows "No Address Found." instead.
            if(obj != null) {
                if(obj.optString("formatted_address").trim().length() > 0)
                    address_detail_txt.setText(obj.optString("formatted_address"));
                else
                    address_detail_txt.setText("No Address Found.");


                // obj now points to opening_hours. Hours are hidden when that object or its
                // weekday_text array is missing.
                obj = obj.optJSONObject("opening_hours");

                if(obj != null) {
                    if(obj.optJSONArray("weekday_text") != null) {
                        JSONArray weekdays = obj.optJSONArray("weekday_text");
                        String dysVal = "";
                        // Joins the day lines with a blank line between them, so seven entries get
                        // six separators and no trailing gap.
                        for(int i = 0; i < weekdays.length(); i++) {
                            if(i != 0)
                                dysVal += "\n\n";
                            dysVal += weekdays.get(i);
                        }
                        hours_monday_txt.setText(dysVal);
                    } else {
                        hours_monday_txt.setVisibility(View.GONE);
                        hours_header_txt.setVisibility(View.GONE);
                    }
                } else {
                    hours_monday_txt.setVisibility(View.GONE);
                    hours_header_txt.setVisibility(View.GONE);
                }
            }
            // Close dismisses the dialog and also finishes the activity, returning past the list.
            close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                    finish();
                }
            });
            // Leaves the directions pane and goes back to the map pane, restoring the dismiss back
            // button.
            backButton_dialog.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    mapLayout.setVisibility(View.VISIBLE);
                    webviewlayout.setVisibility(View.GONE);
                    backButton_dialog.setVisibility(View.GONE);
                    back.setVisibility(View.VISIBLE);
                }
            });

            new TrackDetails(AroundMeOptionsList.this, "Map");

            // The map fragment from the dialog layout is looked up in the activity's fragment
            // manager. onDismiss removes it by the same id, so the next dialog's map starts with a
            // new fragment.
            SupportMapFragment map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
                    R.id.map));
            map.getMapAsync(new OnMapReadyCallback() {


                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // Adds a titled marker with its info window open and jumps the camera to zoom
                    // 16. The following animations zoom in and then animate to zoom 16 over 2000
                    // ms, and the second animation interrupts the first.
                    if (googleMap != null) {

                        // Mark the selected place on the map
                        LatLng latlng = new LatLng(latitudes.get(position), longitudes.get(position));
                        googleMap.addMarker(
                                new MarkerOptions().position(latlng)
                                        .title(title.get(position)))
                                .showInfoWindow();
                        googleMap.moveCamera(CameraUpdateFactory
                                .newLatLngZoom(latlng, 16));
                        // Zoom in the Google Map
                        googleMap.animateCamera(CameraUpdateFactory.zoomIn());
                        googleMap.animateCamera(CameraUpdateFactory
                                .zoomTo(16), 2000, null);

                        try {

                            // The my-location layer needs location permission. Without it a
                            // SecurityException is logged, and the marker and camera stay as set.
                            googleMap.setMyLocationEnabled(true);

                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } catch(Exception e) {
            e.printStackTrace();
        }

        // Window attributes are read and written back unchanged, then the dialog is stretched to
        // fill the screen.
        android.view.WindowManager.LayoutParams layoutParams = dialog
                .getWindow().getAttributes();
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT);

        dialog.show();
        // The listener is set after show() and still fires on any later dismissal, whether from
        // back, close or outside input.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                // Removes the map fragment when the dialog closes, so it does not stay attached to
                // the activity with the id R.id.map.
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = (Fragment)  fm.findFragmentById(R.id.map);
                if (fragment != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }
            }
        });
    }

}
