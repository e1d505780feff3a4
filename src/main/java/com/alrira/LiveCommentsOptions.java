/*
 * A first-level screen listing two live-comment choices: conference comments and session comments.
 * The title is the tab display name for id 24 when one exists, and otherwise a localized default.
 * The action bar hides home and search, and both the back item and the system back key go through
 * Utils.onBackPressedFromFirstLevelScreens. Tapping row 0 clears the LiveCommentsActivity static
 * session fields and opens that screen. Tapping row 1 opens LiveCommentsSessions.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import alrira.com.R;

public class LiveCommentsOptions extends BaseActivity {
	private ListView lv;

	private String pageTitle;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.h_menu, menu);
		// Home and search are hidden, leaving the back item as the action here.
		menu.findItem(R.id.homeButton).setVisible(false);
		menu.findItem(R.id.searchButton).setVisible(false);



		return true;
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		if (id == R.id.backButton) {
			// This goes through the overridden onBackPressed below, so the action-bar back and the
			// system back behave the same.
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		try{

			MenudrawerSupport drawerSupport=new MenudrawerSupport();

			// The drawer helper installs R.layout.profiles, which is why R.id.list can be looked
			// up right after this call.
			drawerSupport.intializeMenudrawer(this, R.layout.profiles);

			String name=Utils.getTabDPNameById(24);
			if (name!=null){
				this.setTitle(name);}
			else {
				this.setTitle(StringsModel.getValue(StringsModel.live_comments_title));
			}

			lv = (ListView) findViewById(R.id.list);
			MySubConfAdapter ad = new MySubConfAdapter(this);
			lv.setAdapter(ad);
		}catch(Exception e){e.printStackTrace();}
	}

	@Override
	public void onBackPressed() {
		// Back is handed to the shared first-level-screen handler instead of the default
		// behaviour.
		Utils.onBackPressedFromFirstLevelScreens(this);
	}

	public class MySubConfAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		/**
		 * A single holder field is shared by all rows and reassigned on each getView call, so the
		 * click listener relies on position, not on the holder.
		 */
		ViewHolder holder;

		/**
		 * The labels are resolved once when the adapter is built. Their order matters, because the
		 * click handler treats position 0 as conference and any other position as session.
		 */
		String types[]={StringsModel.getValue(StringsModel.conference_comments),StringsModel.getValue(StringsModel.session_comments)};

		public MySubConfAdapter(Context c){
			mInflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() {
			return types.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, since the rows carry no data object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView==null){
				// The row is inflated with a null parent, so it is not attached during inflation.
				convertView=mInflater.inflate(R.layout.listrow, null);
				holder=new ViewHolder();
				holder.text=(TextView)convertView.findViewById(R.id.listname);
				holder.icon=(ImageView)convertView.findViewById(R.id.listicon);
				holder.icon.setVisibility(View.GONE);
				holder.text.setTypeface(StaticData.typeface_bold);

				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}

			try{

				holder.text.setText(types[position]);
				// The listener is reattached on every bind, so a recycled row always acts on its
				// current position.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (position == 0) 
						{
							// The static session fields are reset to "0", blanks and not-approved
							// before launch, so an earlier session selection does not carry into
							// the conference view.
							LiveCommentsActivity.sessionId="0";
							LiveCommentsActivity.sessionTitle="";
							LiveCommentsActivity.sessionTime="";
							LiveCommentsActivity.isLiveCommentsApproved = false;
							startActivity(new Intent(LiveCommentsOptions.this,LiveCommentsActivity.class));
						}
						else 
						{
							startActivity(new Intent(LiveCommentsOptions.this,LiveCommentsSessions.class));
						}


					}
				});
			} catch(Exception e){e.printStackTrace();}
			return convertView;
		}
		/**
		 * getView assigns only text and icon. The other fields stay null.
		 */
		class ViewHolder{
			TextView text, type, separator, number;
			ImageView icon,arrow;
			RelativeLayout rLayout;

		}

	}
}
