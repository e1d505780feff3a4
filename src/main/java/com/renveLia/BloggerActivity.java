/*
 * Shows a blog feed as a list, and falls back to a web page when the feed yields no entries.
 * onCreate picks one of two layouts from the "showDialog" extra, sets up the ListView and WebView,
 * and starts ParseBlogger only when NetworkCheck reports a connection. ParseBlogger parses the XML
 * at the static url on a background thread through the shared BlogHandler instance. Then, on the
 * UI thread, it copies that handler's feeds into blogEntries. BloggerAdapter reads blogEntries by
 * position and opens FloorPlan with a tapped entry's link, handing it over through FloorPlan's
 * static fields.
 */
package com.renveLia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.listener.MyAlertListener;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.view.FooterLayoutRelative;
import com.alrira.bo.Feed;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import alrira.com.R;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class BloggerActivity extends BaseActivity {

    /**
     * Both the feed parser and the WebView fallback load from this one address; it is static, so
     * it must be assigned before ParseBlogger starts and is shared by every instance.
     */
    static String url;

    private ListView lv;

    private ProgressDialog p_dialog;
    WebView webView;

    /**
     * Stays null until onPostExecute fills it from BlogHandler; the adapter is created only after
     * that, since getCount reads its size.
     */
    private ArrayList<Feed> blogEntries = null;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true makes the h_menu back and home items appear.
        getMenuInflater().inflate(R.menu.h_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.backButton:

                onBackPressed();
                // Passing 0 for both animations closes this screen without a transition.
                overridePendingTransition(0, 0);
                break;

            case R.id.homeButton:
                // FLAG_ACTIVITY_CLEAR_TOP returns to an existing AlriRaDemoActivity in the task
                // and finishes the activities above it, instead of stacking another copy.
                startActivity(new Intent(getApplicationContext(),
                        AlriRaDemoActivity.class).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP));

                break;
            default:
        }

        // Every item, back and home included, still reaches the superclass handler.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        DeviceOreoSetting.changeOreoOrentation(this);
        try {
            // With no extras b is null, so getBoolean throws and control jumps to the catch below,
            // which builds the same drawer layout as the else branch.
            Bundle b = getIntent().getExtras();
            boolean isdialog = b.getBoolean("showDialog", false);


            if (isdialog) {

                // Dialog path: the plain layout is stretched to fill the window, its own header is
                // shown with a close button that acts as back, and the footer is hidden.
                super.onCreate(savedInstanceState);
                setContentView(R.layout.surveyhome_offline);

                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                findViewById(R.id.header_main).setVisibility(View.VISIBLE);
                findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

                ((TextView) findViewById(R.id.jujamatitle)).setText("Blog");
                // footer_profiles is not declared in this class, so it is inherited; it is looked
                // up only if not already set.
                if (footer_profiles == null)
                    footer_profiles = (FooterLayoutRelative) findViewById(R.id.footer_profiles);
                footer_profiles.setVisibility(View.GONE);
            } else {

                // setTheme has to run before super.onCreate so the no-action-bar theme applies to
                // the window that the drawer layout is built in.
                setTheme(R.style.AppTheme_NoActionBar);
                super.onCreate(savedInstanceState);
                new MenudrawerSupport().intializeMenudrawer(this, R.layout.surveyhome_offline);
                findViewById(R.id.header_main).setVisibility(View.GONE);
                if (footer_profiles == null)
                    footer_profiles = (FooterLayoutRelative) findViewById(R.id.footer_profiles);
                footer_profiles.setVisibility(View.VISIBLE);

            }


        } catch (Exception e) {
            // Same drawer setup as the else branch, used when reading the extras or building the
            // dialog layout throws.
            try {
                setTheme(R.style.AppTheme_NoActionBar);
                super.onCreate(savedInstanceState);
                new MenudrawerSupport().intializeMenudrawer(this, R.layout.surveyhome_offline);
                findViewById(R.id.header_main).setVisibility(View.GONE);
                if (footer_profiles == null)
                    footer_profiles = (FooterLayoutRelative) findViewById(R.id.footer_profiles);
                footer_profiles.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
                // If the fallback also fails, onCreate stops here, so no list is set up and no
                // feed is fetched.
                return;
            }

        }
        try {
            // initializing
            setTitle("Blog");

            ((TextView) findViewById(R.id.jujamatitle)).setText("Blog");
            ((TextView) findViewById(R.id.jujamatitle)).setTypeface(StaticData.typeface_regular);

            lv = (ListView) findViewById(R.id.list);
            webView = (WebView) findViewById(R.id.web_view);
            // setting values

            lv.setCacheColorHint(0);
            // Together with the zero cache color hint, this keeps the list background transparent
            // while scrolling.
            lv.setVisibility(View.VISIBLE);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);

            // The task runs only when a connection is reported; otherwise the network message is
            // shown and the list stays empty.
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                new ParseBlogger().execute();
            } else {
                Utils.showAlertDialog(this, R.string.networkmessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No parameters or result are passed: the parsed data travels through the BlogHandler
     * singleton instead of the return value.
     */
    private class ParseBlogger extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Shows the loader; onPostExecute hides it with the same call and false.
            Utils.showGoogle_Loader(BloggerActivity.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        }

        @Override
        protected Void doInBackground(Void... args) {
            try {
                SAXParserFactory spf = SAXParserFactory.newInstance();
                // the feed comes from the network, so external entities are not resolved
                spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                // The parser is created after both features are set, so it is built with them.
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();

                // creating new handler to receive events from the XMLReader
                BlogHandler handler = BlogHandler.getInstance();

                // pass the handler to the xml reader
                xr.setContentHandler(handler);

                // The InputSource holds only a system ID, so the parser opens and reads url itself
                // on this background thread and sends each SAX event to the handler.
                xr.parse(new InputSource(url));

            } catch (IOException e) {
                e.printStackTrace();

            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null is returned whether parsing worked or not; exceptions above are only logged, so
            // onPostExecute always runs and works from whatever the handler holds.
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);


            // The feed loader is hidden first; the WebView branch below may show it again.
            Utils.showGoogle_Loader(BloggerActivity.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
            try {
                // Same singleton instance that received the SAX events in doInBackground.
                BlogHandler blogHandler = BlogHandler.getInstance();
                blogEntries = blogHandler.getFeeds();
                // With at least one entry, the list is filled through BloggerAdapter and the
                // WebView is hidden.
                if (blogEntries.size() > 0) {
                    findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);

                    lv.setAdapter(new BloggerAdapter(BloggerActivity.this));
                } else {


                    // No entries: the same url is shown in the WebView instead, with JavaScript on
                    // and a loader displayed until the page finishes.
                    findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                    lv.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                    p_dialog = Utils.showGoogle_Loader(BloggerActivity.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, final String url) {
                            // Hides the loader shown before loading, once the page has finished.
                            Utils.showGoogle_Loader(BloggerActivity.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                        }

                        @Override
                        public void onReceivedError(WebView webView1, final int errorCode, final String description, final String failingUrl) {

                            // The WebView's error description is shown in an info alert whose
                            // button callbacks are empty.
                            MyAlertUtils.showInfoAlert(BloggerActivity.this, description, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });

                        }
                    });
                    // Loaded after the client is set, so the first page already goes through these
                    // callbacks.
                    webView.loadUrl(url);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }


    }


    /**
     * Renders blogEntries as rows of a two-line title and a posted time; getItem and getItemId
     * return placeholders, so entries are reached only by position.
     */
    private class BloggerAdapter extends BaseAdapter {

        private ViewHolder holder;
        private LayoutInflater mInflater;
        /**
         * Scratch text for the trimmed published value, overwritten on every getView.
         */
        private String str;

        public BloggerAdapter(BloggerActivity context) {

            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return blogEntries.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }


        public View getView(final int position, View convertView, ViewGroup parent) {
            // New rows are inflated once and their views cached in a ViewHolder tag; description
            // and icon are hidden, so a row shows only title and posted time.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.alertslist_offline, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.title.setTextColor(Color.BLACK);
                holder.title.setLines(2);
                holder.title.setEllipsize(TextUtils.TruncateAt.END);
                holder.postedOn = (TextView) convertView.findViewById(R.id.postedOn);
                holder.desc = (TextView) convertView.findViewById(R.id.description);
                holder.desc.setVisibility(View.GONE);
                holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
                holder.icon.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                // A blank or whitespace-only title shows " NA".
                if (blogEntries.get(position).getTitle().trim().length() > 0) {
                    holder.title.setText(blogEntries.get(position).getTitle().toString());
                } else {
                    holder.title.setText(" NA");
                }
                str = blogEntries.get(position).getPublished().trim();
                // Everything from the first '+' on is dropped, e.g. "12:30:00+05:30" becomes
                // "12:30:00"; text without '+' is shown whole.
                if (str.contains("+")) {
                    str = str.substring(0, str.indexOf("+"));
                }
                holder.postedOn.setText(str);

                // The listener is set on every bind, so a recycled row opens the entry at its
                // current position.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            String desc = blogEntries.get(position).getLink();
                            // An empty link shows an alert instead of opening the viewer.
                            if (desc.trim().length() > 0) {
                                // The Intent carries no extras; the link, mode 11, title and
                                // refresh flag reach FloorPlan through its static fields, so they
                                // are set before startActivity.
                                FloorPlan.am_count = 11;
                                FloorPlan.pdf = desc;
                                FloorPlan.sptitle = "Blog";
                                FloorPlan.isRefresh = false;
                                startActivity(new Intent(BloggerActivity.this, FloorPlan.class));
                            } else {

                                Utils.showAlertDialog(BloggerActivity.this, "No data found.");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                // Any error while binding is logged and the row is returned as far as it was
                // filled.
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Cached child views of one row, kept as the row's tag.
         */
        class ViewHolder {

            TextView title;
            TextView desc;
            TextView postedOn;
            ImageView icon;

        }
    }


}
