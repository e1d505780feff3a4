/*
 * Lists conference links handed over through static fields and opens each one in the viewer that
 * fits its type. The caller must fill socialmedia_BOs and headerTitle before starting the screen,
 * and a null list shows the no-data view instead. A tapped row goes to the in-app text screen for
 * HTML or plain text, to the document opener for document URLs, to the in-app web screen for
 * ordinary links, or to an external view intent.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.Socialmedia_BO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

public class ConfUrlsActivity extends BaseActivity {
	private ListView lv;
	/**
	 * Set by the caller before launch, and read by onCreate and by the adapter for every row and
	 * every click.
	 */
	public static ArrayList<Socialmedia_BO> socialmedia_BOs;
	public static String headerTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new MenudrawerSupport().intializeMenudrawer(this, R.layout.profiles);
		new TrackDetails(this, headerTitle);
		setTitle(headerTitle);
		TextView nodataTextView = (TextView)findViewById(R.id.nodataTextView);
		nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
		lv = (ListView) findViewById(R.id.list);
		// A null list shows the no-data layout, while an empty list gets an adapter with no rows.
		if(socialmedia_BOs!=null){
			lv.setAdapter(new Viewadapter(this));
		}else{
			findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
		}

	}

	private class Viewadapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public Viewadapter(Context c) {
			mInflater = LayoutInflater.from(c);
		}

		public int getCount() {
			return socialmedia_BOs.size();
		}

		/**
		 * Returns the position rather than the item, because rows are read from socialmedia_BOs
		 * directly.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A single holder is reassigned on each getView call. The click listener captures
		 * position, not the holder.
		 */
		ViewHolder holder;

		public View getView(final int position, View convertView, ViewGroup parent) {
			try {
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.listrow, null);
					holder = new ViewHolder();
					holder.text = (TextView) convertView.findViewById(R.id.listname);
					holder.number = (TextView) convertView.findViewById(R.id.listcount);
					// The count and icon views are hidden because these rows show only the title.
					holder.number.setVisibility(View.GONE);
					holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
					holder.icon.setVisibility(View.GONE);
					holder.text.setTypeface(StaticData.typeface_regular);
					convertView.setTag(holder);

				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				holder.text.setText(Utils.convertHTMLTEXT(socialmedia_BOs.get(position).getDisplayTitle()));


				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String value=socialmedia_BOs.get(position).getValue().trim();
						// A value of zero or one character after trimming counts as missing and
						// only produces a toast.
						if(value.length()>1){
							// Type matching ignores case. The HTML and PlainText branches differ
							// only in the isHTML flag passed to the text screen.
							if(socialmedia_BOs.get(position).getType().equalsIgnoreCase("html")){
								AboutThisApp.highlightString=socialmedia_BOs.get(position).getValue();
								AboutThisApp.headerTitle=socialmedia_BOs.get(position).getDisplayTitle();
								AboutThisApp.isShowHome=true;
								AboutThisApp.isHTML = true;
								startActivity(new Intent(ConfUrlsActivity.this, AboutThisApp.class).putExtra("showDialog", true));
							}else if(socialmedia_BOs.get(position).getType().equalsIgnoreCase("PlainText")){
								AboutThisApp.highlightString=socialmedia_BOs.get(position).getValue();
								AboutThisApp.headerTitle=socialmedia_BOs.get(position).getDisplayTitle();
								AboutThisApp.isShowHome=true;
								AboutThisApp.isHTML = false;
								startActivity(new Intent(ConfUrlsActivity.this, AboutThisApp.class).putExtra("showDialog", true));
							}else{
								// Document detection runs on the lowercased value, but the trimmed
								// original value is what gets opened.
								if(Utils.isDocumentUrl(socialmedia_BOs.get(position).getValue().toLowerCase().trim())){
									new OpenDocumentUtils(ConfUrlsActivity.this).openDocument(socialmedia_BOs.get(position).getDisplayTitle(),value, false, true, false, null, false, true, socialmedia_BOs.get(position).getDisplayTitle());
								}else if(value.toLowerCase().contains(".virtualbooth.co")){
									startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(value)));
								}else if(!socialmedia_BOs.get(position).isOpenInNewTab&&(BuildConfig.BUILDTYPE!= BuildType.CNSSummit|| Utils.CURRENT_MENU.getMenuId()!=467)){
									// The in-app screen reads these static fields, so they are set
									// before its intent starts.
									FloorPlan.pdf =value;
									FloorPlan.headerString=socialmedia_BOs.get(position).getDisplayTitle();
									FloorPlan.am_count =11;
									FloorPlan.isShowHome=true;
									// Slido links get the logged-in user's details appended as query parameters
									if(FloorPlan.pdf.contains("app.sli.do")){
										Uri.Builder builder=new Uri.Builder();
										// A user detail is added only when the login user has this
										// feature enabled and that detail's own flag is on.
										if (UservaluesModel.getLoginUserValues().isSlidoEnabled) {
											if(UservaluesModel.getLoginUserValues().isSlidoName) {
												builder.appendQueryParameter("user_name", UservaluesModel.getLoginUserValues().getName());
											}
											if(UservaluesModel.getLoginUserValues().isSlidoEmail) {
												builder.appendQueryParameter("user_email", UservaluesModel.getLoginUserValues().getEmail());
											}
											if(UservaluesModel.getLoginUserValues().isSlidoCompany) {
												builder.appendQueryParameter("user_company", UservaluesModel.getLoginUserValues().getCompanyName());
											}
											FloorPlan.pdf=FloorPlan.pdf+builder.toString();
										}
									}

									startActivity(new Intent(ConfUrlsActivity.this, FloorPlan.class).putExtra("showDialog", true));
								}else{
									startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(value)));
								}
							}
						}else{
							Utils.showToast(ConfUrlsActivity.this, socialmedia_BOs.get(position).getDisplayTitle() + " url not found.");
						}
					}
				});

			} catch (Exception e) {

				e.printStackTrace();
			}
			return convertView;
		}



		class ViewHolder {
			TextView text;
			TextView number;
			ImageView icon;
			TextView date;
			TextView dashtext;
		}
	}

	@Override
	public void onBackPressed() {
		// Finishes only when the shared back-press helper returns true.
		if(Utils.onBackPressedFromFirstLevelScreens(this))
			finish();
	}

}
