/*
 * Shows social media links taken from stored misc data, either as a list or, for a lone link,
 * straight in an embedded web view. onCreate sets up the layout, title and pull-to-refresh, then
 * checkAndLoadData either fetches misc data or goes straight to loadData. Menu refresh, swipe
 * refresh and the fetch callback all end in loadData again. loadData rebuilds the shared
 * socialmedia_BOs list, and the adapter reads it by position for each row's text, icon and click
 * target. A clicked row hands its URL and title to the next screen through static fields that are
 * set just before startActivity.
 */
package com.renveLia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.utils.ConfPrefData;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.bo.KeyValues;
import com.renveLia.bo.SelectedSubConf;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class Sociamedia extends BaseActivity {
    private ListView lv;
    private WebView web_view;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Despite its name this is a ProgressBar, not a dialog: it is shown while the single-link page
     * loads and its progress is fed by the WebChromeClient.
     */
    private ProgressBar dialog;
    /**
     * Written only by loadData, which clears and refills it, and read by SocialMediaAdapter at
     * bind and click time, so the list rows always follow its latest contents.
     */
    private ArrayList<KeyValues> socialmedia_BOs=new ArrayList<>();
    private DatabaseHandler dbHandler;

    /**
     * The refresh item is forced visible and back hidden; other items keep whatever visibility the
     * menu resource gives them.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.refreshButton).setVisible(true);
        menu.findItem(R.id.backButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch falls through to the super call, so its result is returned for handled and
        // unhandled items alike.
        switch (item.getItemId()){
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.homeButton:
                // CLEAR_TOP drops screens above an existing home activity, and finish removes this
                // one as well.
                Intent in = new Intent(Sociamedia.this, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                finish();
                break;
            case R.id.refreshButton:
                // The menu passes false and the swipe gesture passes true; how the flag changes
                // checkUpdate is decided inside RefreshBuilder.
                refreshSocialMedia(false);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void refreshSocialMedia(boolean checkAutoRefresh) {
        // Completion goes back through checkAndLoadData rather than loadData, so the updated flag
        // of "MiscData" is checked again after the refresh.
        new RefreshBuilder.Builder(this)
                .checkUpdate(checkAutoRefresh,dbHandler, "Social Media", "MiscData")
                .onCompleteListener(new RefreshBuilder.OnCompleted() {
                    @Override
                    public void onComplete() {
                        checkAndLoadData();
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Views are looked up only after this call, which is given the social_media layout id.
            MenudrawerSupport menudrawerSupport=new MenudrawerSupport();
            menudrawerSupport.intializeMenudrawer(this, R.layout.social_media);
            // Must exist before checkAndLoadData, because both the update check and loadData read
            // from it.
            dbHandler=new DatabaseHandler(this,null);
            // The selected sub-conference name becomes the title only when filters are set and the
            // "SOCIAL" sub-conference query returns at least one row; otherwise the menu display
            // name stored for "Social Media" is used.
            if(ConfPrefData.hasSubConferenceFilters(this)
                    && JRepository.getInstance().getSubConfDao()
                    .getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan
                            .getsubConfListType("SOCIAL")))
                    .size()>0){
                setTitle(SelectedSubConf.getInstance().getSelectedSf().getName());
            }else {
                setTitle(dbHandler.getMenuDPNameByTitle("Social Media"));
            }
            lv=findViewById(R.id.list);
            web_view=findViewById(R.id.web_view);
            dialog=findViewById(R.id.progressBar);
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);

            swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
            // The spinner is cleared at once so the gesture's indicator does not stay on; the
            // refresh itself runs with checkAutoRefresh set to true.
            swipe_refresh_layout.setOnRefreshListener(()->{
                swipe_refresh_layout.setRefreshing(false);
                refreshSocialMedia(true);
            });
            checkAndLoadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A fetch happens only when the table is not marked updated and a network is present. In every
     * other case the stored data is shown. For example, when the device is offline and the table
     * was never updated, loadData runs on whatever is stored, and an empty result ends in the
     * no-data view.
     */
    private void checkAndLoadData(){
        if(!dbHandler.isDataUpdatedByTabName("MiscData")&&NetworkCheck
                .CheckNetwork(getApplicationContext())){
            callSocialMedia();
        }else {
            loadData();
        }
    }

    private void callSocialMedia() {
        // loadData is passed as the completion callback, so the list is rebuilt once the fetch
        // returns.
        OfflineMethods.callGetMiscData(this, "Social Media", () -> loadData());
    }

    /**
     * Caches a row's child views on the row itself, so recycled rows skip findViewById. Only text,
     * number and icon are filled.
     */
    class ViewHolder{

        TextView text,dashtext;
        TextView number;
        TextView date;
        ImageView icon;
    }

    /**
     * Reads the outer socialmedia_BOs directly instead of holding its own copy. getItem returns
     * the position itself, not the entry.
     */
    public class SocialMediaAdapter  extends BaseAdapter {

        private LayoutInflater mInflater;

        public SocialMediaAdapter (Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return socialmedia_BOs.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }
        /**
         * Shared across getView calls, but it is reassigned from the row's tag or a new holder
         * before each use.
         */
        ViewHolder holder;
        public View getView(int position, View convertView, ViewGroup parent) {

            try {
                // A fresh row is inflated and tagged with a new holder; a recycled row reuses the
                // holder stored in its tag.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.listrow_offline, null);
                    holder = new ViewHolder();
                    holder.text = (TextView) convertView.findViewById(R.id.listname);
                    holder.number = (TextView) convertView.findViewById(R.id.listcount);
                    // The count view is hidden once at inflate time, and a recycled row keeps that
                    // state.
                    holder.number.setVisibility(View.GONE);
                    holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // A "Hashtag" entry shows the tag instead of its key. A value ending in
                // "/hashtag/devcon" that contains the hashtag URL path shows "#devcon" (the text
                // after the last slash), and a plain value "devcon" also shows "#devcon".
                String title=socialmedia_BOs.get(position).getKey();
                if(title.equalsIgnoreCase("Hashtag")){
                    // Show only the tag part when the value is a full hashtag URL
                    if(socialmedia_BOs.get(position).getValues().contains("twitter.com/hashtag/")){
                        holder.text.setText("#"+socialmedia_BOs.get(position).getValues().trim()
                                .substring(socialmedia_BOs.get(position).getValues().trim()
                                        .lastIndexOf("/") + 1));
                    }else{
                        holder.text.setText("#"+socialmedia_BOs.get(position).getValues());
                    }
                }else{
                    holder.text.setText(title);
                }
                // Keys reach this point already normalized by loadData, for example "Tumbler"
                // becomes "Tumblr". The match ignores case, and an unknown key gets resource 0,
                // which clears any icon left over from a recycled row.
                if(title.equalsIgnoreCase("Facebook"))
                    holder.icon.setImageResource(R.drawable.strip_fb);
                else if(title.equalsIgnoreCase("Blog"))
                    holder.icon.setImageResource(R.drawable.strip_blog);
                else if(title.equalsIgnoreCase("Flickr"))
                    holder.icon.setImageResource(R.drawable.strip_flickr);
                else if(title.equalsIgnoreCase("YouTube"))
                    holder.icon.setImageResource(R.drawable.strip_youtube);
                else if(title.equalsIgnoreCase("Pinterest"))
                    holder.icon.setImageResource(R.drawable.strip_pinterest);
                else if(title.equalsIgnoreCase("Linkedin"))
                    holder.icon.setImageResource(R.drawable.strip_linkedin);
                else if(title.equalsIgnoreCase("Instagram"))
                    holder.icon.setImageResource(R.drawable.strip_instagram);
                else if(title.equalsIgnoreCase("Twitter"))
                    holder.icon.setImageResource(R.drawable.strip_twitter);
                else if(title.equalsIgnoreCase("Tumblr"))
                    holder.icon.setImageResource(R.drawable.strip_tumblr);
                else if(title.equalsIgnoreCase("Google+"))
                    holder.icon.setImageResource(R.drawable.strip_googleplus);
                else if(title.equalsIgnoreCase("Hashtag"))
                    holder.icon.setImageResource(R.drawable.strip_hash);
                else holder.icon.setImageResource(0);


                // The listener is replaced on every bind and captures this position, so a recycled
                // row opens its current entry, not the one it was first built for.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        String url=socialmedia_BOs.get(position).getValues().trim();
                        // A blank or one-character value counts as missing and only shows a toast.
                        if(url.length()>1){
                            if (NetworkCheck.CheckNetwork(Sociamedia.this)) {
                                // Stored values may hold HTML-escaped ampersands, so "a=1&amp;b=2"
                                // becomes "a=1&b=2" before the URL is opened.
                                if(url.contains("&amp;")){
                                    url=url.replaceAll("&amp;", "&");
                                }
                                // Routing is by key. "YouTube" goes to WebviewFroYouTube, "Blog"
                                // goes to BloggerActivity with showDialog set, and every other key
                                // goes to FloorPlan. Each target reads its URL from a static field
                                // set here.
                                if(socialmedia_BOs.get(position).getKey().equalsIgnoreCase("YouTube")){
                                    if(url.contains("http://")|| url.contains("https://")){
                                        WebviewFroYouTube.pdf=url;
                                    }else{
                                        WebviewFroYouTube.pdf="http://"+url;
                                    }
                                    WebviewFroYouTube.header=socialmedia_BOs.get(position).getKey();
                                    Intent i = new Intent(Sociamedia.this, WebviewFroYouTube.class);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                }else if(socialmedia_BOs.get(position).getKey().equalsIgnoreCase("Blog")){
                                    if(url.contains("http://")|| url.contains("https://")){
                                        BloggerActivity.url=url;
                                    }else{
                                        BloggerActivity.url="http://"+url;
                                    }
                                    startActivity(new Intent(Sociamedia.this, BloggerActivity.class).putExtra("showDialog", true));
                                    overridePendingTransition(0, 0);
                                }else{
                                    if(socialmedia_BOs.get(position).getKey().equalsIgnoreCase("Hashtag")){
                                        // The check runs on the raw value, not the unescaped url.
                                        // A plain tag "devcon" gives the fixed hashtag base URL
                                        // plus "devcon" and the title "#devcon".
                                        if(socialmedia_BOs.get(position).getValues().contains("twitter.com/hashtag/")){
                                            if(url.contains("http://")|| url.contains("https://")){
                                                FloorPlan.pdf=url;
                                            }else{
                                                FloorPlan.pdf="http://"+url;
                                            }
                                            FloorPlan.sptitle="#"+socialmedia_BOs.get(position).getValues().trim()
                                                    .substring(socialmedia_BOs.get(position).getValues().trim()
                                                            .lastIndexOf("/") + 1);
                                        }else{
                                            FloorPlan.pdf="https://twitter.com/hashtag/"+socialmedia_BOs.get(position).getValues();
                                            FloorPlan.sptitle="#"+socialmedia_BOs.get(position).getValues();
                                        }

                                    }else{
                                        if(url.contains("http://")|| url.contains("https://")){
                                            FloorPlan.pdf=url;
                                        }else{
                                            FloorPlan.pdf="http://"+url;
                                        }
                                        FloorPlan.sptitle=socialmedia_BOs.get(position).getKey();
                                    }
                                    // These static fields are written before every launch, so
                                    // values from an earlier FloorPlan launch are not carried into
                                    // this one.
                                    FloorPlan.am_count=11;
                                    FloorPlan.floorplan=null;
                                    FloorPlan.isRefresh=false;
                                    Intent i = new Intent(Sociamedia.this, FloorPlan.class);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                }
                            } else {
                                // Without a network nothing is launched; only the no-network
                                // dialog appears.
                                Utils.showNoNetworkDialog(Sociamedia.this);
                            }
                        }else{
                            Utils.showToast(Sociamedia.this,socialmedia_BOs.get(position).getKey()+"url not found.");
                        }

                    }
                });

            }catch(Exception e) {e.printStackTrace();}
            return convertView;
        }
    }

    @SuppressWarnings("deprecation")
    void loadData(){
        try{
            // Cleared first so that repeated loads from refreshes do not append duplicates.
            socialmedia_BOs.clear();
            ArrayList<KeyValues> tempmisc =dbHandler.getAllMiscData();
            // Keep only social media entries, normalizing some key names
            for(int i=0;i<tempmisc.size();i++){
                KeyValues socialMedia_BO=new KeyValues();
                String title=tempmisc.get(i).getKey();
                if(title.equalsIgnoreCase("Twitter")){
                    socialMedia_BO.setKey("Twitter");
                    socialMedia_BO.setValues(tempmisc.get(i).getValues());
                    socialmedia_BOs.add(socialMedia_BO);
                }else if(title.equalsIgnoreCase("Tumbler")){
                    socialMedia_BO.setKey("Tumblr");
                    socialMedia_BO.setValues(tempmisc.get(i).getValues());
                    socialmedia_BOs.add(socialMedia_BO);
                }else if(title.equalsIgnoreCase("GooglePlus") || title.equalsIgnoreCase("Google+")){
                    socialMedia_BO.setKey("Google+");
                    socialMedia_BO.setValues(tempmisc.get(i).getValues());
                    socialmedia_BOs.add(socialMedia_BO);
                }else if(title.equalsIgnoreCase("Facebook") || title.equalsIgnoreCase("Blog")
                        || title.equalsIgnoreCase("Flickr") || title.equalsIgnoreCase("Pinterest")
                        || title.equalsIgnoreCase("Linkedin") || title.equalsIgnoreCase("Instagram")
                        || title.equalsIgnoreCase("Hashtag")	){
                    socialMedia_BO.setKey(title);
                    socialMedia_BO.setValues(tempmisc.get(i).getValues());
                    socialmedia_BOs.add(socialMedia_BO);
                }
            }
            // Visibility is reset to the list first, then one of three layouts is chosen by entry
            // count: none, exactly one, or several.
            lv.setVisibility(View.VISIBLE);
            if(swipe_refresh_layout!=null)
                swipe_refresh_layout.setVisibility(View.VISIBLE);
            // With no entries the list, swipe layout and web view are all hidden and the no-data
            // message is shown.
            if(socialmedia_BOs.size()==0){
                lv.setVisibility(View.GONE);
                if(swipe_refresh_layout!=null)
                    swipe_refresh_layout.setVisibility(View.GONE);
                web_view.setVisibility(View.GONE);
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.nodatalay).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.nodataTextView)).setText("Please check back soon for an updated list of social media.");
            }else if(socialmedia_BOs.size()==1){
                // A single entry is opened directly in the embedded web view
                dialog.setVisibility(View.VISIBLE);
                // The list is hidden and the web view takes its place; the progress bar was made
                // visible just above, before any loading starts.
                lv.setVisibility(View.GONE);
                if(swipe_refresh_layout!=null)
                    swipe_refresh_layout.setVisibility(View.GONE);
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                findViewById(R.id.nodatalay).setVisibility(View.GONE);
                web_view.setVisibility(View.VISIBLE);
                // This is the same normalization as in the row click handler: a scheme is added if
                // none is present and &amp; is unescaped.
                String url = socialmedia_BOs.get(0).getValues().trim();
                if(url.length()>1){
                    if(!url.contains("http://")&& !url.contains("https://"))
                        url = "http://" + url;
                    if(url.contains("&amp;"))
                        url=url.replaceAll("&amp;", "&");

                    if(NetworkCheck.CheckNetwork(this)){

                        // JavaScript must be on for the javascript: call in onPageFinished to run.
                        // Overview mode together with a wide viewport fits the page to the view's
                        // width.
                        web_view.getSettings().setJavaScriptEnabled(true);
                        web_view.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
                        web_view.getSettings().setLoadWithOverviewMode(true);
                        web_view.getSettings().setUseWideViewPort(true);
                        // The page's load progress, from 0 to 100, is copied onto the progress
                        // bar.
                        web_view.setWebChromeClient(new WebChromeClient(){
                            public void onProgressChanged(WebView view, int progress) {
                                dialog.setProgress(progress);
                            }
                        });
                        // Returning false leaves every touch to the web view's own handling.
                        web_view.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });

                        // The two flags keep the progress bar up across redirects. onPageStarted
                        // clears loadingFinished. A shouldOverrideUrlLoading call that arrives
                        // before the page finishes sets redirect. The first onPageFinished then
                        // only clears redirect and keeps the bar up, and the next finish sets
                        // loadingFinished and hides the bar.
                        web_view.setWebViewClient(new WebViewClient() {
                            Boolean loadingFinished = true;
                            Boolean redirect = false;
                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                dialog.setVisibility(View.VISIBLE);
                                loadingFinished = false;
                                super.onPageStarted(view, url, favicon);
                            }
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                if (!redirect) {
                                    loadingFinished = true;
                                }
                                if(loadingFinished && !redirect){
                                    dialog.setVisibility(View.GONE);
                                }else{redirect = false;}

                                // Hide the page's URL bars
                                web_view.loadUrl("javascript:(function() { " +
                                        "document.getElementById('dd-url').style.display = 'none'; " +
                                        "document.getElementById('desktop-url').style.display = 'none'; " +
                                        "})()");

                            }
                            @Override
                            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                // Hides the bar on a load error, because onPageFinished may not
                                // hide it in that case.
                                dialog.setVisibility(View.GONE);
                            }
                            @Override
                            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                                // Every link followed inside the view is logged with the tag
                                // "URL::".
                                Log.i("URL::", url);
                                if(!loadingFinished){
                                    redirect = true;
                                }
                                loadingFinished = false;
                                // tel: links open the dialer with the number filled in. A failure
                                // to start the dialer is only printed, and true keeps the web view
                                // from loading the link.
                                if (url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse(url));
                                    try {startActivity(intent);}
                                    catch (Exception e) {e.printStackTrace();}
                                    return true;
                                } else if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:")) {
                                    String em=url.replace("mailto:", "").replaceAll("%40", "@");
                                    Intent email = new Intent(Intent.ACTION_SEND);
                                    email.putExtra(Intent.EXTRA_EMAIL, new String[] { em});
                                    email.setType("message/rfc822");
                                    startActivity(Intent.createChooser(email, "Select an Email Client:"));
                                    return true;
                                }else{
                                    // Every other link loads in this same web view, and true tells
                                    // the web view the app has handled it.
                                    view.loadUrl(url);
                                    return true;
                                }
                            }
                        });

                        // Starts the first load; from here the WebViewClient above manages the
                        // progress bar.
                        web_view.loadUrl(url);
                    }else{
                        // The bar was shown before the network check, so it is hidden again
                        // whenever nothing gets loaded.
                        dialog.setVisibility(View.GONE);
                        Utils.showNoNetworkDialog(Sociamedia.this);
                    }
                }else{
                    dialog.setVisibility(View.GONE);
                    Utils.showToast(Sociamedia.this,socialmedia_BOs.get(0).getKey()+"url not found.");
                }
            }else{
                // With two or more entries a new adapter is set on each load, built over the
                // shared list with the application context.
                web_view.setVisibility(View.GONE);
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                findViewById(R.id.nodatalay).setVisibility(View.GONE);
                lv.setAdapter(new SocialMediaAdapter(getApplicationContext()));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With sub-conference filters set, back just closes this screen; otherwise it is handed to
        // BaseActivity's onBackPressedFn.
        if(ConfPrefData.hasSubConferenceFilters(this)) {
            finish();
        }else {
            onBackPressedFn(this);
        }
    }
}
