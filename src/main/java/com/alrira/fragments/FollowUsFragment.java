/*
 * Lists the conference's follow-us links, each with an icon, and opens the one tapped.
 * onCreateView reuses a dialog list layout and, when online, asks the server for the "followus"
 * URLs. The callback either installs FollowUsAdapter or shows the no-data layout. The adapter
 * matches each entry's key name to an icon. On tap it sends XML blog feeds to BloggerActivity
 * through a static url field, and opens every other link with an external ACTION_VIEW intent.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.BloggerActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class FollowUsFragment extends BaseFragment {

    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.alertdialoglist, container, false);

        // The reused dialog layout's OK/Cancel row is hidden.
        view.findViewById(R.id.okcancelLayout).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
        listView = view.findViewById(R.id.listView1);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.gray)));
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));

        // Offline, only the alert shows: the list stays empty and the no-data layout stays hidden.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            MobileConfUrlMethods.callGetConferenceUrls(getActivity(), "followus", new ConfUrlsListener() {
                @Override
                public void onComplete(ArrayList<Socialmedia_BO> bos) {
                    // An empty result shows the no-data layout instead of an adapter.
                    if (bos.size() > 0) {
                        listView.setAdapter(new FollowUsAdapter(bos));
                    } else
                        view.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                }
            });
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }

        return view;
    }

    private class FollowUsAdapter extends BaseAdapter {

        /**
         * One holder field is shared by all getView calls and points only at the row being bound.
         */
        private ViewHolder holder;
        private LayoutInflater mInflater;
        private ArrayList<Socialmedia_BO> bos;

        public FollowUsAdapter(ArrayList<Socialmedia_BO> alldata) {
            this.bos = alldata;
            mInflater = LayoutInflater.from(getActivity());
        }


        @Override
        public int getCount() {
            return bos.size();
        }

        @Override
        public Object getItem(int position) {
            // The position itself is returned, not the Socialmedia_BO entry.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A row is inflated and its views cached in the tag only once, and recycled rows reuse
            // the cached views. icon1 is made INVISIBLE, not GONE, so it still takes up its space.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listrow, null);

                holder = new ViewHolder();
                holder.text = convertView.findViewById(R.id.listname);
                holder.icon = convertView.findViewById(R.id.listicon);
                holder.icon1 = convertView.findViewById(R.id.icon);
                holder.icon1.setVisibility(View.INVISIBLE);
                convertView.findViewById(R.id.divider).setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setTypeface(StaticData.typeface_regular);

            final String displayNameByKey = Utils.getDisplayNameByKey(bos.get(position));
            String keyName = bos.get(position).getKeyName();
            // Key names are matched ignoring case, e.g. "facebook" still gets the Facebook strip.
            if (keyName.equalsIgnoreCase("Facebook")) {
                holder.icon.setImageResource(R.drawable.strip_fb);
            } else if (keyName.equalsIgnoreCase("Blog")) {
                holder.icon.setImageResource(R.drawable.strip_blog);
            } else if (keyName.equalsIgnoreCase("Flickr")) {
                holder.icon.setImageResource(R.drawable.strip_flickr);
            } else if (keyName.equalsIgnoreCase("YouTube")) {
                holder.icon.setImageResource(R.drawable.strip_youtube);
            } else if (keyName.equalsIgnoreCase("Pinterest")) {
                holder.icon.setImageResource(R.drawable.strip_pinterest);
            } else if (keyName.equalsIgnoreCase("Linkedin")) {
                holder.icon.setImageResource(R.drawable.strip_linkedin);
            } else if (keyName.equalsIgnoreCase("Instagram")) {
                holder.icon.setImageResource(R.drawable.strip_instagram);
            } else if (keyName.equalsIgnoreCase("Twitter")) {
                holder.icon.setImageResource(R.drawable.strip_twitter);
            } else if (keyName.equalsIgnoreCase("Tumblr")) {
                holder.icon.setImageResource(R.drawable.strip_tumblr);
            } else if (keyName.equalsIgnoreCase("Google+")) {
                holder.icon.setImageResource(R.drawable.strip_googleplus);
            } else if (keyName.equalsIgnoreCase("Hashtag")) {
                holder.icon.setImageResource(R.drawable.strip_hash);
            } else {
                // Resource 0 clears the icon, so a recycled row does not keep the previous row's
                // image.
                holder.icon.setImageResource(0);
            }


            holder.text.setText(displayNameByKey);

            // The listener is set again on each bind, so it captures this row's position.
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    String clickUrl = bos.get(position).getValue().trim();
                    // After trimming, a value of 0 or 1 characters counts as missing and produces
                    // a toast naming the key.
                    if (clickUrl.length() > 1) {
                        // "&amp;" escapes from the feed are decoded so query strings work. For
                        // example, "a?x=1&amp;y=2" becomes "a?x=1&y=2".
                        if (clickUrl.contains("&amp;"))
                            clickUrl = clickUrl.replaceAll("&amp;", "&");
                        // A Blog entry of type "xml" is read in-app. The static url must be set
                        // before BloggerActivity starts.
                        if (bos.get(position).getKeyName().equalsIgnoreCase("Blog") &&
                                bos.get(position).getType().trim().equalsIgnoreCase("xml")) {
                            BloggerActivity.url = clickUrl;
                            startActivity(new Intent(getActivity(), BloggerActivity.class));
                        } else {
                            if (bos.get(position).getKeyName().equalsIgnoreCase("Hashtag") &&
                                    !clickUrl.contains("twitter.com/hashtag/")) {
                                clickUrl = "https://twitter.com/hashtag/" + clickUrl;
                            }
                            startActivity(
                                    new Intent(Intent.ACTION_VIEW)
                                            .setData(Uri
                                                    .parse(clickUrl)));
                        }
                    } else
                        Utils.showToast(getActivity(), bos.get(position).getKeyName() + " url not found.");
                }
            });

            return convertView;
        }


        /**
         * Caches one row's name text and two icons so rebinding skips findViewById.
         */
        class ViewHolder {
            TextView text;
            ImageView icon;
            ImageView icon1;
        }
    }
}
