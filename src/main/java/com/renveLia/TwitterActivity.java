/*
 * Shows posts stored earlier in the local database as a card-style list, and opens a tapped post's
 * link in the FloorPlan viewer when the network is up. onCreate goes full-screen, styles the list,
 * loads rows with DatabaseHandler.getTwitterResponse into twitts, and shows either the adapter or
 * a no-data layout. The adapter formats each posted-on string and shows one shared profile image
 * file on every row. Back and home both clear the list and finish this activity: back starts
 * Sociamedia, and home starts AlriRaDemoActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.renveLia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.renveLia.bo.Twitt;
import com.renveLia.db.DatabaseHandler;

import java.util.ArrayList;

import alrira.com.R;

public class TwitterActivity extends AppCompatActivity {
    /**
     * Replaced in onCreate by the database result and cleared before leaving by back or home.
     */
    ArrayList<Twitt> twitts = new ArrayList<Twitt>();
    LinearLayout menulayout;
    ListView lv;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.h_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.backButton) {
            onBackPressed();
        } else if (itemId == R.id.homeButton) {
            twitts.clear();
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing home instance forward and removes the
            // activities above it; this one also finishes itself.
            startActivity(new Intent(getApplicationContext(), AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
        // Both branches fall through to the superclass result instead of returning true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before any content view is set, and the drawer
        // setup below sets the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {

            new MenudrawerSupport().intializeMenudrawer(this, R.layout.surveyhome_offline);
            setTitle("Twitter");

            lv = findViewById(R.id.list);
            View blankRowView = new View(this);
            // setBackground exists only from API 16; older versions fall back to
            // setBackgroundColor.
            if (Build.VERSION.SDK_INT >= 16) {
                blankRowView.setBackground(new ColorDrawable(getResources().getColor(R.color.transp)));
            } else {
                blankRowView.setBackgroundColor(getResources().getColor(R.color.transp));
            }
            blankRowView.setMinimumHeight(1);
            // A transparent view at least 1 pixel tall sits before the first row and after the
            // last.
            lv.addHeaderView(blankRowView);
            lv.addFooterView(blankRowView);
            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setPadding(3, 3, 3, 3);
            // A transparent 3-pixel divider over the gray list background separates the rows as
            // cards.
            lv.setDivider(new ColorDrawable(getResources().getColor(R.color.transp)));
            lv.setDividerHeight(3);
            lv.setBackgroundColor(getResources().getColor(R.color.gray));
            DatabaseHandler db = new DatabaseHandler(this, null);
            twitts = db.getTwitterResponse();
            // When no rows are stored, the no-data layout is shown and no adapter is set.
            if (twitts.size() > 0) {
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                TwittListAdapter adapter = new TwittListAdapter(this);
                lv.setAdapter(adapter);
            } else {
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class TwittListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Bitmap bitmap;
        private String str;

        public TwittListAdapter(TwitterActivity context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return twitts.size();
        }

        /**
         * getItem and getItemId return constants; rows are read from twitts by position instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class ViewHolder {
            TextView title;
            TextView desc;
            TextView postedOn;
            ImageView icon;
        }

        /**
         * holder, bitmap and str are adapter fields reused by every call, valid only within one
         * getView.
         */
        private ViewHolder holder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.alertslist_offline, null);
                holder = new ViewHolder();
                holder.title = convertView.findViewById(R.id.title);
                holder.title.setTextColor(Color.BLACK);
                holder.title.setLines(2);
                holder.title.setEllipsize(TextUtils.TruncateAt.END);
                holder.title.setTypeface(null, Typeface.BOLD);
                holder.postedOn = convertView.findViewById(R.id.postedOn);
                holder.desc = convertView.findViewById(R.id.description);
                holder.desc.setMaxLines(2);
                holder.title.setMaxLines(2);
                holder.icon = convertView.findViewById(R.id.imageView1);
                holder.icon.setVisibility(View.VISIBLE);
                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            holder.title.setText(twitts.get(position).getTitle().toString());
            holder.desc.setText(twitts.get(position).getDesc().toString());
            // The posted-on string is split on spaces: tokens 1 and 2 are joined, then everything
            // from the last space on is added. For example, "w0 w1 w2 w3" becomes "w1 w2,  w3",
            // with two spaces because the substring keeps its leading space. A string with no
            // space leaves the text unchanged.
            str = twitts.get(position).getPostedOn().trim();
            if (str.contains(" ")) {
                holder.postedOn.setText(str.split(" ")[1]
                        + " " + str.split(" ")[2] + ", " + str.substring(str.lastIndexOf(" ")));
            }

            // Every row decodes the same file again on each bind; if it is missing or cannot be
            // decoded, the nologo2 resource is shown.
            bitmap = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext())
                    + "twitter/" + "profile_image_url.png");
            if (bitmap != null) {
                holder.icon.setImageBitmap(bitmap);
            } else {
                holder.icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nologo2));
            }

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    String link = twitts.get(position).getLink();
                    // FloorPlan is configured through its static fields, set before it starts,
                    // with pdf carrying the post's link. Without a network connection only a
                    // dialog is shown.
                    if (NetworkCheck.CheckNetwork(TwitterActivity.this)) {
                        FloorPlan.am_count = 2;
                        FloorPlan.pdf = link;
                        FloorPlan.floorplan = null;
                        FloorPlan.isRefresh = false;
                        startActivity(new Intent(TwitterActivity.this, FloorPlan.class));
                    } else {
                        Utils.showNoNetworkDialog(TwitterActivity.this);
                    }

                }
            });

            return convertView;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return through the back stack; it explicitly starts Sociamedia and
        // finishes this activity.
        twitts.clear();
        startActivity(new Intent(this,Sociamedia.class));
        finish();
    }

}
