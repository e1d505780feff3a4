/*
 * Shows the social-media links for the whole conference or, when the static subConfId is not "0",
 * for one sub-conference, and opens a link when its row is tapped. onCreate chooses the drawer or
 * no-menu layout and the title from subConfId, then callSocialMedia requests the "socialfeed"
 * URLs. Its callback replaces socialmedia_BOs, caches the result in the local login database only
 * in the "0" case, and attaches a fresh Viewadapter. The filter menu item opens a dialog backed by
 * MySubConfAdapter; picking a different sub-conference rewrites the static subConfId and pageTitle
 * and fetches again. Because both fields are static, they outlive this activity and also steer the
 * menu, back handling and onResume of later launches.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.db.LoginDatabase;
import com.alrira.db.dao.LoginDao;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.ltw.SelectedSubconfModel_LTW;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

public class SocialMediaActivity extends BaseActivity {

	private ListView lv;
	/**
	 * Backs Viewadapter directly. Each network response replaces the whole list rather than
	 * appending to it, which is why a new adapter is attached after every fetch.
	 */
	private ArrayList<Socialmedia_BO> socialmedia_BOs = new ArrayList<Socialmedia_BO>();
	private String title;

	/**
	 * Shared static state: "0" means the top-level conference view. Any other value is a
	 * sub-conference id, and pageTitle then holds that sub-conference's name for the title.
	 */
	public static String pageTitle = "",
			subConfId = "0";

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.homeButton)
				.setVisible(false);
		// At top level the search item is hidden. For a sub-conference outside the LTW build it
		// becomes the filter button. For LTW with a sub-conference it keeps whatever state the
		// menu resource gives it.
		if (subConfId.equalsIgnoreCase("0"))
			menu.findItem(R.id.searchButton)
					.setVisible(false);
		else if (BuildConfig.BUILDTYPE != BuildType.LTW) {

			menu.findItem(R.id.searchButton)
					.setIcon(R.drawable.ic_menu_filter)
					.setTitle(StringsModel.getStrings()
							.optString(StringsModel.adv_filter_conference))
					.setVisible(true);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.backButton) {
			onBackPressed();
			return true;

		} else if (itemId == R.id.searchButton) {
			// Builds a dropdown-style dialog that lists the sub-conferences. Picking one in
			// MySubConfAdapter dismisses the dialog and may refetch the feed.
			final MyDialog dialog = new MyDialog(this, R.style.dialog_options);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_listview);
			ListView list = dialog.findViewById(R.id.listView1);
			list.setAdapter(new MySubConfAdapter(this, dialog));

			WindowManager.LayoutParams wmlp
					= dialog
					.getWindow()
					.getAttributes();

			// Top-right gravity, with y set to the action bar height, places the dialog just under
			// the toolbar. When there is no support action bar, y keeps the window's default.
			wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
			wmlp.x = 0; //x position
			if (getSupportActionBar() != null)
				wmlp.y = getSupportActionBar().getHeight();   //y position
			wmlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			// Writing the modified attributes back applies the position and the wrap-content size
			// before the dialog is shown.
			dialog.getWindow().setAttributes(wmlp);
			//custom font
			CustomFont customFont
					= new CustomFont();
			customFont.overrideFonts(dialog.findViewById(android.R.id.content));

			dialog.show();

			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The null check guards only this test. Sub-conference screens get the no-menu layout,
		// whose back arrow is wired in onResume. The top level gets the navigation drawer.
		if (SocialMediaActivity.subConfId != null && !SocialMediaActivity.subConfId.equals("0"))


			new MenudrawerSupport().intializeNoMenu(SocialMediaActivity.this,
					R.layout.profiles);
		else
			new MenudrawerSupport().intializeMenudrawer(
					SocialMediaActivity.this, R.layout.profiles);


		((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel
				.getStrings().optString(StringsModel.nodatafound));
		// A configured display name for tab id 15 takes precedence over the localized default
		// title.
		String actionTitle = Utils.getTabDPNameById(15);
		if (actionTitle != null)
			title = actionTitle;
		else
			title = StringsModel.getStrings().optString(
					StringsModel.social_media_title);

		if (SocialMediaActivity.subConfId.equals("0"))
			setTitle(title);
		else setTitle(SocialMediaActivity.pageTitle);

		new TrackDetails(this, "SocialMedia");
		lv = (ListView) findViewById(R.id.list);

		// A fetch runs on every creation. No cached list is read here, so when offline the list
		// stays without an adapter and only the network alert appears.
		callSocialMedia();

	}

	void callSocialMedia() {
		boolean isNetwork
				= NetworkCheck.CheckNetwork(
				getApplicationContext());
		// When offline, the alert is shown and any adapter already attached is left as it is.
		if (isNetwork) {
			MobileConfUrlMethods.callGetConferenceUrls(
					SocialMediaActivity.this,
					"socialfeed",
					0, subConfId,
					new ConfUrlsListener() {
						@Override
						public void onComplete(ArrayList<Socialmedia_BO> response) {
							socialmedia_BOs = response;


							// Only the top-level feed is cached. Rows for the logged-in conference
							// id are deleted before the insert, so the cache is replaced rather
							// than duplicated. Sub-conference results are shown but not stored.
							if (subConfId.equalsIgnoreCase("0")) {
								LoginDao dao = LoginDatabase.getInstance(SocialMediaActivity.this.getApplicationContext()).loginDao();
								dao.deleteSocialMediaByConfId(UservaluesModel.getLoginUserValues().getConfId());
								dao.insertSocialMedia(socialmedia_BOs);
							}
							// Both branches attach a new adapter. With an empty list it has zero
							// rows, which clears any earlier sub-conference's rows behind the
							// no-data message.
							if (socialmedia_BOs.size() == 0) {
								// no data found screen should display
								findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
								((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.alert_check_back_social_media));
								lv.setAdapter(new Viewadapter(
										SocialMediaActivity.this));
							} else {
								findViewById(R.id.nodataLayout).setVisibility(View.GONE);
								lv.setAdapter(new Viewadapter(
										SocialMediaActivity.this));

							}
						}
					});
		} else {
			Utils.showNetworkOfFAlert(SocialMediaActivity.this);
		}

	}

	@Override
	public void onBackPressed() {
		// At top level, or in the LTW build, the activity finishes only if the shared first-level
		// back handler returns true. Otherwise it returns to SubConfListActivity marked "SOCIAL";
		// CLEAR_TOP closes the activities above an existing instance of it in the task.
		if (subConfId.equalsIgnoreCase("0") || BuildConfig.BUILDTYPE == BuildType.LTW) {
			if (Utils.onBackPressedFromFirstLevelScreens(this))
				this.finish();
		} else {
			SubConfListActivity.COMING_FOR = "SOCIAL";
			startActivity(new Intent(getApplicationContext(), SubConfListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// For sub-conference screens, the toolbar's navigation icon becomes a back arrow that
		// routes to onBackPressed, so it follows the same rules as the hardware back key.
		if (SocialMediaActivity.subConfId != null && !SocialMediaActivity.subConfId.equals("0")) {

			if (toolbar != null) {
				toolbar.setNavigationIcon(R.drawable.ic_arrow_back_new);
				toolbar.setNavigationOnClickListener(view -> onBackPressed());
			}
		}
	}

	/**
	 * Reads the outer socialmedia_BOs on every call, so it always reflects the current list.
	 * getItem returns the position, not the entry.
	 */
	private class Viewadapter extends BaseAdapter {

		private LayoutInflater mInflater;

		/**
		 * Shared across rows and reassigned on every getView call before it is used.
		 */
		ViewHolder holder;

		public Viewadapter(Context c) {
			mInflater = LayoutInflater.from(c);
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

		public View getView(final int position, View convertView,
							ViewGroup parent) {
			try {

				if (convertView == null) {

					convertView = mInflater.inflate(R.layout.listrow, null);

					holder = new ViewHolder();

					holder.text = (TextView) convertView
							.findViewById(R.id.listname);

					holder.separator = (TextView) convertView.findViewById(R.id.separator);
					holder.number = (TextView) convertView
							.findViewById(R.id.listcount);
					holder.number.setVisibility(View.GONE);
					holder.icon = (ImageView) convertView
							.findViewById(R.id.listicon);

					holder.separator.setTypeface(StaticData.typeface_bold);
					holder.text.setTypeface(StaticData.typeface_regular);

					convertView.setTag(holder);

				} else {

					holder = (ViewHolder) convertView.getTag();

				}

				// Section headers appear only in the LTW build. A header is shown on the first row
				// of each run of equal, case-insensitive, non-blank subConferenceName values, when
				// no sub-conference is selected or the selected one's name contains the fixed
				// substring. For example, names A, A, B give headers at positions 0 and 2.
				if (BuildConfig.BUILDTYPE == BuildType.LTW) {
					if (SelectedSubconfModel_LTW.getSelSubConfBo() == null
							&& socialmedia_BOs.get(position).subConferenceName.trim().length() > 0
							&& (position == 0 || !socialmedia_BOs.get(position - 1).subConferenceName.equalsIgnoreCase(socialmedia_BOs.get(position).subConferenceName))) {
						holder.separator.setVisibility(View.VISIBLE);
						holder.separator.setText(socialmedia_BOs.get(position).subConferenceName);

					} else if (SelectedSubconfModel_LTW.getSelSubConfBo() != null
							&& SelectedSubconfModel_LTW.getSelSubConfBo().name.toLowerCase().contains("techxlr")
							&& socialmedia_BOs.get(position).subConferenceName.trim().length() > 0
							&& (position == 0 || !socialmedia_BOs.get(position - 1).subConferenceName.equalsIgnoreCase(socialmedia_BOs.get(position).subConferenceName))) {

						holder.separator.setVisibility(View.VISIBLE);
						holder.separator.setText(socialmedia_BOs.get(position).subConferenceName);

					} else {
						holder.separator.setVisibility(View.GONE);
					}
				} else {
					holder.separator.setVisibility(View.GONE);

				}

				final Socialmedia_BO socialmedia_BO = socialmedia_BOs.get(position);
				String key = Utils.getDisplayNameByKey(socialmedia_BO);
				holder.text.setText(key);


				// A non-empty icon URL is loaded remotely. Otherwise a bundled drawable is chosen
				// by a case-insensitive match on the key name, and resource 0 clears the image for
				// unknown keys.
				String imageUrl = socialmedia_BO.getIconURL();
				if (imageUrl != null && imageUrl.length() > 0) {
					MyImageUtils.loadImage(SocialMediaActivity.this, imageUrl, 0, holder.icon);
				} else {

					key = socialmedia_BOs.get(position).getKeyName();
					if (key.equalsIgnoreCase("Facebook"))
						holder.icon.setImageResource(R.drawable.strip_fb);
					else if (key.equalsIgnoreCase("Blog"))
						holder.icon.setImageResource(R.drawable.strip_blog);
					else if (key.equalsIgnoreCase("Flickr"))
						holder.icon.setImageResource(R.drawable.strip_flickr);
					else if (key.equalsIgnoreCase("YouTube"))
						holder.icon.setImageResource(R.drawable.strip_youtube);
					else if (key.equalsIgnoreCase("Pinterest"))
						holder.icon.setImageResource(R.drawable.strip_pinterest);
					else if (key.equalsIgnoreCase("Linkedin"))
						holder.icon.setImageResource(R.drawable.strip_linkedin);
					else if (key.equalsIgnoreCase("Instagram"))
						holder.icon.setImageResource(R.drawable.strip_instagram);
					else if (key.equalsIgnoreCase("Twitter"))
						holder.icon.setImageResource(R.drawable.strip_twitter);
					else if (key.equalsIgnoreCase("Tumblr"))
						holder.icon.setImageResource(R.drawable.strip_tumblr);
					else if (key.equalsIgnoreCase("Google+"))
						holder.icon.setImageResource(R.drawable.strip_googleplus);
					else if (key.equalsIgnoreCase("Hashtag"))
						holder.icon.setImageResource(R.drawable.strip_hash);
					else
						holder.icon.setImageResource(0);
				}
				// The listener is set on every bind, so a recycled row always acts on its current
				// position.
				convertView.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						String link
								= socialmedia_BOs.get(position).getValue().trim();
						// A trimmed value of length 0 or 1 counts as missing and shows a toast
						// with the key name instead.
						if (link.length() > 1) {

							// HTML-escaped ampersands are decoded before the link is used.
							if (link.contains("&amp;")) {
								link = link.replaceAll("&amp;", "&");
							}

							// Blog entries of type "xml" are passed to BloggerActivity through its
							// static url. Every other entry is opened with ACTION_VIEW.
							if (socialmedia_BOs.get(position).getKeyName().equalsIgnoreCase("Blog") &&
									socialmedia_BOs.get(position).getType().trim().equalsIgnoreCase("xml")) {

								BloggerActivity.url = link;
								startActivity(new Intent(SocialMediaActivity.this,
										BloggerActivity.class));

							} else {
								// otherwise open the link externally

								if (socialmedia_BOs.get(position).getKeyName().equalsIgnoreCase("Hashtag") &&
										!socialmedia_BOs.get(position).getValue().contains("twitter.com/hashtag/")) {

									// This applies to Hashtag values that don't already contain
									// the hashtag path. replace removes every '#', not only the
									// leading one, so "#conf" becomes "conf".
									if (link.startsWith("#"))
										link = link.replace("#", "");

									// The bare tag is appended to the fixed hashtag URL prefix.
									// For example, "conf" becomes that prefix followed by "conf".
									link = "https://twitter.com/hashtag/" + link;
								}
								startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(Utils.returnValidLink(link))));

							}

						} else {
							Utils.showToast(SocialMediaActivity.this, socialmedia_BOs.get(position)
									.getKeyName() + "url not found.");
						}

					}
				});

			} catch (Exception e) {
				// Any exception during binding is only printed, and the row is returned in
				// whatever state it reached.
				e.printStackTrace();
			}
			return convertView;
		}

		/**
		 * Only separator, text, number and icon are assigned. The other fields stay null.
		 */
		private class ViewHolder {
			TextView dashtext;
			TextView separator;
			TextView text;
			TextView number;

			TextView date;

			ImageView icon;
		}
	}


	/**
	 * Fills the sub-conference dialog. Its list is loaded once, synchronously in the constructor,
	 * from the Room query for type "SOCIAL", and the result is cast to ArrayList.
	 */
	private class MySubConfAdapter extends BaseAdapter
	{

		private LayoutInflater mInflater;
		ViewHolder holder;

		ArrayList<SubConfBoRT> mSubCOnf;
		MyDialog dialog;
		String separatorValue = "";

		public MySubConfAdapter(Context c, MyDialog dialog) {
			mInflater = LayoutInflater.from(c);
			this.dialog = dialog;
			mSubCOnf = (ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType(
					"SOCIAL")));
		}

		public int getCount() {
			return mSubCOnf.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
							ViewGroup parent) {

			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.listrow, null);

				holder = new ViewHolder();

				holder.text = (TextView) convertView
						.findViewById(R.id.listname);

				holder.icon = (ImageView) convertView
						.findViewById(R.id.listicon);
				// Fixes the icon width to a dimension and wraps its height. adjustViewBounds keeps
				// the logo's aspect ratio. The cast requires the icon's parent to be a
				// RelativeLayout.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.icon
						.getLayoutParams();
				params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
				params.width = getResources().getDimensionPixelSize(
						R.dimen.people_image_height);
				holder.icon.setLayoutParams(params);
				holder.icon.setAdjustViewBounds(true);
				holder.text.setTypeface(StaticData.typeface_bold);
				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();

			}

			try {

				// A blank logo shows the nologo2 placeholder. The same placeholder is also given
				// to the loader for a logo URL that is present.
				if (mSubCOnf.get(position).getLogo().trim()
						.length() > 0) {
					MyImageUtils.loadImage(SocialMediaActivity.this, mSubCOnf.get(position).getLogo(), R.drawable.nologo2, holder.icon);

				} else {
					holder.icon.setImageResource(R.drawable.nologo2);
				}
				holder.text.setText(mSubCOnf.get(position).getName());

				convertView.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						dialog.dismiss();
						// Tapping the current sub-conference only dismisses the dialog. A
						// different choice updates the static id and name, updates the title view
						// if this layout has one, and refetches the feed.
						if (!TextUtils.equals(subConfId, mSubCOnf.get(position).getSubConfId())) {
							subConfId = mSubCOnf.get(position).getSubConfId();
							pageTitle = mSubCOnf.get(position).getName();
							if (findViewById(R.id.action_bar_title1) != null)
								((TextView) findViewById(R.id.action_bar_title1)).setText(pageTitle);

							callSocialMedia();
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		private class ViewHolder {
			TextView separator;
			TextView text;
			TextView type;
			TextView number;
			RelativeLayout rLayout;
			ImageView icon;
			ImageView arrow;
		}
	}
}
