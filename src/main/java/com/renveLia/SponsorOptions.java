/*
 * Lists the sub-conferences of one kind (agenda, social media or sponsor) read from the Room
 * database, and opens the matching detail screen when a row is tapped. onCreate reads the kind
 * from the static SelectedSubConf.SUBCONFRENCETYPE, loads the rows with a type query, picks a page
 * title, and binds the inner adapter. The adapter reads this activity's mSubConfList and
 * SUBCONFRENCETYPE fields directly, so both are set before the adapter is attached. A tap stores
 * the chosen row in the SelectedSubConf singleton before the next activity is started.
 */
package com.renveLia;

import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.MenudrawerSupport;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;
import com.renveLia.agenda.AgendaOfflineActivity;
import com.renveLia.bo.SelectedSubConf;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.sponsers.SponsorsOfflineActivity;

import java.util.ArrayList;

import alrira.com.R;

public class SponsorOptions extends BaseActivity {
	private ListView lv;
	/**
	 * Filled once in onCreate by the query for the current kind; the adapter indexes it by list
	 * position.
	 */
	private ArrayList<SubConfBoRT> mSubConfList;
	private String pageTitle;
	/**
	 * Copy of the kind read at creation; onCreate and every row click switch on this copy, so a
	 * later change to the static value does not change how this screen behaves.
	 */
	SelectedSubConf.SUBCONFRENCETYPE SUBCONFRENCETYPE;

	private DatabaseHandler dbHandler;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.h_menu, menu);
		// The shared menu file is reused; home and search are hidden here, and back is handled in
		// onOptionsItemSelected.
		menu.findItem(R.id.homeButton).setVisible(false);
		menu.findItem(R.id.searchButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		// Routing the menu's back item to onBackPressed makes it behave exactly like the hardware
		// back key.
		if (itemId == R.id.backButton) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {

			// Called first, with the layout whose list view is looked up further down.
			new MenudrawerSupport().intializeMenudrawer(this, R.layout.profiles);

			dbHandler = new DatabaseHandler(this, null);
			SelectedSubConf.getInstance();
			SUBCONFRENCETYPE = SelectedSubConf.SUBCONFRENCETYPE;
			// Each case runs the same type query with a different key. The title is the menu
			// table's display name when one exists, else a fallback; for sponsors the fallback
			// comes from the localized strings model. The default case leaves both the list and
			// the title unset.
			switch (SUBCONFRENCETYPE) {
			case TYPE_AGENDA:
				mSubConfList = (ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao()
						.getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA")));
				// The display name is looked up twice: once to test for null and once to read the
				// value.
				if (dbHandler.getMenuDPNameByTitle("Agenda") != null) {
					pageTitle = dbHandler.getMenuDPNameByTitle("Agenda");
				} else
					pageTitle = "Agenda";
				break;
			case TYPE_SOCIALMEDIA:
				mSubConfList = (ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao()
						.getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SOCIAL")));
				if (dbHandler.getMenuDPNameByTitle("Social Media") != null) {
					pageTitle = dbHandler.getMenuDPNameByTitle("Social Media");
				} else
					pageTitle = "Social Media";

				break;
			case TYPE_SPONCER:
				mSubConfList = (ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao()
						.getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPONSOR")));
				if (dbHandler.getMenuDPNameByTitle("Sponsors") != null) {
					pageTitle = dbHandler.getMenuDPNameByTitle("Sponsors");
				} else
					pageTitle = StringsModel.getStrings().optString(StringsModel.tab_sponsors);

				break;

			default:
				break;
			}

			// pageTitle is still null here if no case matched.
			setTitle(pageTitle);

			lv = findViewById(R.id.list);
			// The adapter reads mSubConfList through the enclosing instance at call time, so the
			// list is assigned before this line.
			MySubConfAdapter adapter = new MySubConfAdapter(this);
			lv.setAdapter(adapter);
		} catch (Exception e) {
			// Any failure during setup is only logged, so the screen can open without a title or
			// adapter.
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {
		// Back always goes through Utils.callBackToAlriraDemoActivity, and the transition
		// animation is suppressed.
		Utils.callBackToAlriraDemoActivity(this);
		overridePendingTransition(0, 0);
	}

	/**
	 * Adapter over mSubConfList that reuses row views through a ViewHolder and binds a logo and a
	 * name for each row.
	 */
	public class MySubConfAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		ViewHolder holder;
		String separatorValue = "";

		public MySubConfAdapter(Context c) {
			mInflater = LayoutInflater.from(c);

		}

		@Override
		public int getCount() {
			int count = 0;
			count = mSubConfList.size();
			return count;
		}

		/**
		 * Returns the position itself rather than the row object; row data is read from
		 * mSubConfList by index.
		 */
		@Override
		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * getView fills only text and icon; the other fields stay null.
		 */
		class ViewHolder {
			TextView text;
			TextView number;
			ImageView icon;
			ImageView arrow;
			TextView separator;
			TextView type;
			RelativeLayout rLayout;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// New rows are inflated once and their child views cached in the tag; recycled rows
			// skip the lookups.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listrow, null);
				// holder is one adapter field overwritten on every call, so it is valid only
				// within the current getView.
				holder = new ViewHolder();

				holder.text = convertView.findViewById(R.id.listname);
				holder.icon = convertView.findViewById(R.id.listicon);
				holder.icon.setAdjustViewBounds(true);
				holder.text.setTypeface(StaticData.typeface_bold);
				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			try {
				// A blank or whitespace-only logo URL shows the placeholder directly; otherwise
				// the image utility loads the URL with the same placeholder.
				if (mSubConfList.get(position).getLogo().trim().length() > 0) {
					MyImageUtils.loadImage(SponsorOptions.this, mSubConfList.get(position).getLogo(), R.drawable.empty_photo, holder.icon);
				} else {

					holder.icon.setImageResource(R.drawable.empty_photo);
				}

				holder.text.setText(mSubConfList.get(position).getName());

				// The listener is replaced on every bind so it captures this row's position, not
				// the position of the view's earlier use.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The selection is stored before the next screen is started.
						SelectedSubConf.getInstance().setSelectedSubConf(mSubConfList.get(position));
						switch (SUBCONFRENCETYPE) {
						
						case TYPE_AGENDA:
							startActivity(new Intent(SponsorOptions.this, AgendaOfflineActivity.class));
							break;
						case TYPE_SOCIALMEDIA:

							startActivity(new Intent(SponsorOptions.this, Sociamedia.class));
							break;
						case TYPE_SPONCER:
							startActivity(new Intent(SponsorOptions.this, SponsorsOfflineActivity.class));
							break;
						default:
							break;
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}
	}
}
