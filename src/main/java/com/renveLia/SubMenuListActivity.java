/*
 * Shows the child menus of one parent menu held in the static MASTER_MENU, which callers set
 * before this activity starts; if it is null the list stays empty. onCreate splits the parent's
 * comma-separated subMenuIds, loads candidate menus from Room and keeps those whose id appears in
 * that list. The adapter binds each row's cached icon file, or a default icon chosen by menu id,
 * plus its title. A tap hands the menu to Utils, either for in-app navigation or for the online
 * app depending on hybrid mode.
 */
package com.renveLia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.StaticData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrira.com.R;

public class SubMenuListActivity extends BaseActivity {
	private ListView lv;
	private ArrayList<MenuTableRT> mSubMenuList;
	/**
	 * Static, so it keeps its value across activity instances until a caller overwrites it.
	 */
	public static MenuTableRT MASTER_MENU;
	private String pageTitle;
	private MySubConfAdapter adapter;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.homeButton).setVisible(false);
		menu.findItem(R.id.searchButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.backButton) {
			onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			new MenudrawerSupport().intializeMenudrawer(this, R.layout.profilesdisplay_offline);
			if (MASTER_MENU != null) {
				pageTitle = MASTER_MENU.KEY_M_DP_TITLE;
				setTitle(pageTitle);

				// For example, "4,7,12" gives ["4","7","12"]. Parts are not trimmed, so "4, 7"
				// yields " 7", which matches no id.
				List<String> items = Arrays.asList(MASTER_MENU.subMenuIds.split(","));

				mSubMenuList = new ArrayList<MenuTableRT>();

				List<MenuTableRT> menuList = JRepository.getInstance().getMenuDao()
						.getAllMenus(new SimpleSQLiteQuery(RoomQueryConstan.getSubMenus()));

				// Matching compares each id as a string. Rows keep the order the query returns,
				// not the order in subMenuIds, and an id repeated in subMenuIds still adds its
				// menu only once.
				for (MenuTableRT rt : menuList) {
					if (items.contains(String.valueOf(rt.KEY_M_ID))) {

						mSubMenuList.add(rt);
					}
				}
			}
			// The search bar in this layout is not used on this screen.
			findViewById(R.id.search_lay).setVisibility(View.GONE);
			lv = findViewById(R.id.list);
			adapter = new MySubConfAdapter(this);
			lv.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {

		onBackPressedFn(this);
	}

	public class MySubConfAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		ViewHolder holder;
		private Context mContext;

		public MySubConfAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
			mContext = c;
		}

		@Override
		public int getCount() {
			int count = 0;
			// The null check gives a count of 0 when MASTER_MENU was null or setup failed before
			// the list was created.
			if (mSubMenuList != null)
				count = mSubMenuList.size();
			return count;
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView text;
			ImageView icon;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listrow, null);
				holder = new ViewHolder();

				holder.text = convertView.findViewById(R.id.listname);
				holder.icon = convertView.findViewById(R.id.listicon);
				holder.icon.setVisibility(View.VISIBLE);
				holder.icon.setAdjustViewBounds(true);
				holder.text.setTypeface(StaticData.typeface_bold);
				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			try {

				// The icon file name is the URL's last path segment, looked up under menuIcons/ in
				// the app's root directory. For example, ".../icons/agenda.png" is read from
				// menuIcons/agenda.png.
				final String _img = mSubMenuList.get(position).KEY_M_ICON_URL;

				if (_img != null && _img.trim().length() > 0) {

					Bitmap bmp = BitmapFactory.decodeFile(
							NetworkCheck.getRootDirectory(getApplicationContext()) + "menuIcons/" + _img.substring(_img.lastIndexOf("/") + 1));
					// decodeFile returns null when the file is missing or cannot be decoded, and
					// the default icon is used instead.
					if (bmp != null) {
						holder.icon.setImageBitmap(bmp);
					} else {
						// The default icon is picked from the numeric menu id, so KEY_M_ID must
						// parse as an int.
						com.alrira.utils.Utils.assignDefaultImage(holder.icon, Integer.parseInt(mSubMenuList.get(position).KEY_M_ID));
					}
				} else {
					com.alrira.utils.Utils.assignDefaultImage(holder.icon, Integer.parseInt(mSubMenuList.get(position).KEY_M_ID));
				}

				holder.text.setText(mSubMenuList.get(position).KEY_M_DP_TITLE);
				// MULTIPLY tints the icon with the title's text colour, so the two always match.
				holder.icon.setColorFilter(holder.text.getCurrentTextColor(), PorterDuff.Mode.MULTIPLY);
				convertView.setOnClickListener(view -> {
					// In hybrid mode only menus flagged ISHYBRIDMENU are handled in-app and the
					// rest go to callOnlineApp; otherwise every menu is handled in-app.
					// CURRENT_MENU is set before menuItemsClick runs.
					if (Utils.checkHybrid()) {
						if (mSubMenuList.get(position).ISHYBRIDMENU) {
							Utils.CURRENT_MENU = mSubMenuList.get(position);
							Utils.menuItemsClick(SubMenuListActivity.this, mSubMenuList.get(position));
						} else {
							Utils.callOnlineApp(SubMenuListActivity.this, mSubMenuList.get(position));
						}
					} else {
						Utils.CURRENT_MENU = mSubMenuList.get(position);
						Utils.menuItemsClick(SubMenuListActivity.this, mSubMenuList.get(position));
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}
	}
}
