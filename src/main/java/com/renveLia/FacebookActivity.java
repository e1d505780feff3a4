/*
 * Lists stored statuses read through DatabaseHandler.getFBStatusesResponse; it fetches nothing
 * from the network itself. onCreate loads the list once and styles the ListView. It then either
 * attaches ViewAdapter or shows the no-data layout. Tapping a row opens that status link in
 * FloorPlan when a connection is available, passing it through FloorPlan's static fields. Back
 * always starts Sociamedia instead of returning to the previous screen.
 */
package com.renveLia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.NetworkCheck;
import com.renveLia.bo.Twitt;
import com.renveLia.db.DatabaseHandler;

import java.io.File;
import java.util.ArrayList;

import alrira.com.R;

public class FacebookActivity extends AppCompatActivity {
    ListView lv;
    ArrayList<Twitt> statusList;
    ProgressDialog dialog;
    static int am_count = 0;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.h_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.homeButton:
                startActivity(new Intent(
                        getApplicationContext(), AlriRaDemoActivity.class));
                break;
            default:
                break;
        }
        // Both items still fall through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // initializing
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Full screen with no title; these window requests come before setContentView, because
            // window features cannot be requested once content has been added.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setProgressBarVisibility(true);
            getWindow().requestFeature(Window.FEATURE_PROGRESS);

            setContentView(R.layout.surveyhome_offline);

            // Read once here; the list does not change while this screen stays open.
            statusList = new DatabaseHandler(this, null).getFBStatusesResponse();

            setTitle("Facebook");
            findViewById(R.id.refreshButton).setVisibility(View.GONE);

            lv = (ListView) findViewById(R.id.list);
            // One-pixel transparent views added as header and footer add spacing at the list
            // ends.
            View view = new View(this);
            // setBackground exists only from API 16; older versions take the color directly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(new ColorDrawable(getResources().getColor(R.color.transp)));
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.transp));
            }

            view.setMinimumHeight(1);

            lv.addHeaderView(view);
            View footer = new View(this);
            footer.setBackgroundColor(getResources().getColor(R.color.transp));
            footer.setMinimumHeight(1);
            lv.addFooterView(footer);
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            // Padding, three-pixel transparent dividers and a gray list background leave gray gaps
            // between rows.
            lv.setPadding(3, 3, 3, 3);
            lv.setDivider(new ColorDrawable(getResources().getColor(R.color.transp)));
            lv.setDividerHeight(3);
            lv.setBackgroundColor(getResources().getColor(R.color.gray));

            // An empty statusList shows the no-data layout and attaches no adapter.
            if (statusList.size() > 0) {
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                lv.setAdapter(new ViewAdapter(FacebookActivity.this));
            } else {
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any failure during setup, the database read included, is only logged, and the screen
            // stays as far as it was built.
            e.printStackTrace();
        }
    }

    @Override
    public File getCacheDir() {

        // The cache directory always comes from the application context rather than this activity.
        File cachedir = getApplicationContext().getCacheDir();

        return cachedir;
    }

    /**
     * Binds statusList by position into alertslist_offline rows; getItem and getItemId return
     * placeholders.
     */
    private class ViewAdapter extends BaseAdapter {

        private ViewHolder holder;
        private LayoutInflater mInflater;

        public ViewAdapter(Context context) {

            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return statusList.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }


        public View getView(final int position, View convertView, ViewGroup parent) {


            // Fresh rows are inflated and cached in a ViewHolder; the title is bold black with two
            // lines and an end ellipsis, while description and icon are hidden.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.alertslist_offline, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.title.setTextColor(Color.BLACK);
                holder.title.setLines(2);
                holder.title.setEllipsize(TextUtils.TruncateAt.END);
                holder.title.setTypeface(null, Typeface.BOLD);
                holder.postedOn = (TextView) convertView.findViewById(R.id.postedOn);
                holder.desc = (TextView) convertView.findViewById(R.id.description);


                holder.desc.setMaxLines(2);
                holder.title.setMaxLines(2);
                holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
                holder.icon.setVisibility(View.GONE);
                holder.desc.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Titles go through Html.fromHtml, so markup in a status shows as styled text rather
            // than raw tags.
            holder.title.setText(Html.fromHtml(statusList.get(position).getTitle().toString()));
            holder.postedOn.setText(statusList.get(position).getPostedOn());

            // Set on every bind so a recycled row opens the status at its current position.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The link opens only with a connection; otherwise the no-network dialog is
                    // shown and nothing is started.
                    if (NetworkCheck.CheckNetwork(FacebookActivity.this)) {
                        // The Intent carries no extras; the link, mode 3, a cleared floorplan and
                        // the refresh flag reach FloorPlan as static fields, so they are set
                        // before startActivity.
                        FloorPlan.pdf = statusList.get(position).getLink();
                        FloorPlan.am_count = 3;
                        FloorPlan.floorplan = null;
                        FloorPlan.isRefresh = false;
                        startActivity(new Intent(FacebookActivity.this, FloorPlan.class));
                    } else {
                        Utils.showNoNetworkDialog(FacebookActivity.this);
                    }
                }
            });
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

    @Override
    public void onBackPressed() {

        // Back does not finish this activity; it starts Sociamedia on top of it.
        startActivity(new Intent(getApplicationContext(), Sociamedia.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
