/*
 * Loads a blog feed from the static url field and lists its posts. onCreate configures the list
 * and, if the network check passes, runs ParseBlogger, which SAX-parses the feed in the background
 * into the shared BlogHandler singleton. onPostExecute reads the parsed feeds back from that
 * singleton into blogEntries and attaches BloggerAdapter. The adapter reads blogEntries directly,
 * and a tap on a row passes the post link to FloorPlan through its static fields.
 */
package com.alrira;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.Feed;
import com.renveLia.BlogHandler;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import alrira.com.R;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

// Displays the blog posts parsed from the feed at url
public class BloggerActivity extends BaseActivityForNoMenu {
	private ListView lv;
	/**
	 * Stays null until onPostExecute runs, which is why onBackPressed checks it before clearing.
	 */
	private ArrayList<Feed> blogEntries = null;
	/**
	 * Static so callers set the feed address before launching; ParseBlogger reads it when the task
	 * runs and hands it to InputSource as a system id, so it must be an address the parser can
	 * open.
	 */
	public static String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.surveyhome);
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                 ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.blog_no_colon));

			findViewById(R.id.header).setVisibility(View.VISIBLE);
			
			//track details
			@SuppressWarnings("unused")
			TrackDetails mTrackDetails = new TrackDetails(this, "Blog");

			lv = (ListView) findViewById(R.id.list);
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setPadding(0, 0, 0, 10);
			lv.setDrawSelectorOnTop(true);
			lv.setBackgroundColor(getResources().getColor(R.color.gray));
			// Without a connection the task never starts, so the list stays empty and a toast is
			// shown.
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				new ParseBlogger().execute();
			} else {
				Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class ParseBlogger extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			Utils.showProgessBar(BloggerActivity.this, true);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp;
				XMLReader xr;
				sp = spf.newSAXParser();
				xr = sp.getXMLReader();
				try {
					// Turning off external general and parameter entities keeps the parser from
					// fetching or reading resources the feed's DTD refers to; a parser that does
					// not recognize these features throws, and parsing then goes on with its
					// defaults.
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException ignored) {
					// parser does not support turning these features off
				}
				// The handler is a process-wide singleton, so onPostExecute fetches the same
				// instance to read what this parse produced.
				BlogHandler bHandler = BlogHandler.getInstance();
				xr.setContentHandler(bHandler);
				// Any parse or network failure is only logged; onPostExecute still runs and
				// decides from whatever feeds the handler holds.
				xr.parse(new InputSource(url));
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Utils.showProgessBar(BloggerActivity.this, false);
			try {
				BlogHandler mHandler = BlogHandler.getInstance();
				blogEntries = mHandler.getFeeds();
				// If getFeeds returns null, size() throws and the catch below shows the
				// retrieval-error toast instead of the no-data toast.
				if (blogEntries.size() > 0) {
					lv.setAdapter(new BloggerAdapter(BloggerActivity.this));
				} else {
					Utils.showToast(BloggerActivity.this, StringsModel.getStrings().optString(StringsModel.no_data_found));
				}
			} catch (Exception e) {
				Utils.showToast(BloggerActivity.this, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
			}
		}
	}

	private class BloggerAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private ViewHolder holder;
		private String postedDate;

		public BloggerAdapter(BloggerActivity context) {
			super();
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return blogEntries.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and reused; the ViewHolder stored as the tag saves repeated
			// findViewById calls, and per-row data is rebound below for both new and recycled
			// rows.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.alertslist, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.title.setTextColor(getResources().getColor(R.color.black));
				holder.title.setLines(2);
				holder.title.setEllipsize(TextUtils.TruncateAt.END);
				holder.title.setTypeface(StaticData.typeface_bold);

				holder.postedOn = (TextView) convertView.findViewById(R.id.postedOn);
				holder.postedOn.setTypeface(StaticData.typeface_regular);

				holder.desc = (TextView) convertView.findViewById(R.id.description);
				// Description and icon are hidden, so each row shows just a two-line ellipsized
				// title and the posted date.
				holder.desc.setVisibility(View.GONE);

				holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
				holder.icon.setVisibility(View.GONE);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				// A title that is blank after trimming is shown as " NA".
				if (blogEntries.get(position).getTitle().trim().length() > 0)
					holder.title.setText(blogEntries.get(position).getTitle().toString());
				else
					holder.title.setText(" NA");

				postedDate = blogEntries.get(position).getPublished().trim();
				// Drops the "GMT" token and trims again, so "10:00 GMT" becomes "10:00" without
				// the trailing space.
				if (postedDate.contains("GMT")) {
					postedDate = postedDate.replace("GMT", "");
				}
				holder.postedOn.setText(postedDate.trim());

				// The listener is set on every bind, replacing the one left on a recycled row, and
				// captures the final position so a tap opens the post at that row.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String selLink = blogEntries.get(position).getLink();
						// FloorPlan receives the link through static fields rather than intent
						// extras, so these are assigned before startActivity.
						FloorPlan.am_count = 4;
						FloorPlan.pdf = selLink;
						FloorPlan.isShowHome = true;
						startActivity(new Intent(BloggerActivity.this, FloorPlan.class).putExtra("showDialog", true));
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView title, postedOn, desc;
			ImageView icon;
		}
	}

	@Override
	public void onBackPressed() {
		// The null check covers a back press before the parse task has finished.
		if (blogEntries != null) {
			blogEntries.clear();
		}
		finish();
	}
}
