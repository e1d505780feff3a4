/*
 * Shows a one-row list of linkable accounts, currently just Twitter, with a button that either
 * starts a Twitter login or removes the stored one. onCreateView hides the OK/Cancel row of the
 * shared dialog layout, shows the help text and attaches AccountsAdapter to the list. The adapter
 * sets the fragment field hasTwitterLogin when it is built, from whether a Twitter access token is
 * stored. Each button click checks that flag, and after a login attempt or a confirmed removal the
 * flag is updated and refreshViews redraws the row so its button follows it.
 */
package com.alrira.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.twitter.android.Twitt_Sharing;
import com.twitter.android.TwitterSession;

import alrira.com.BuildConfig;
import alrira.com.R;

public class ManageAccountsFragment extends BaseFragment{

	/**
	 * Row labels. getView matches each one case-insensitively against "Linkedin" and "Twitter" to
	 * pick the row's icon and button.
	 */
	private String[] mAccounts;
    private AccountsAdapter accountsAdapter;
    private ListView listView;
    /**
     * Shared by the adapter constructor, getView and the click handlers. It is true when
     * TwitterSession returns a non-null access token.
     */
    private boolean hasTwitterLogin;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.alertdialoglist,
				container, false);
		
        if (BuildConfig.BUILDTYPE == BuildType.LTW) {
            mAccounts =new String[]{"Twitter"};
        }else{
            mAccounts =new String[]{"Twitter"};
        }
        // The layout is a dialog list, so its OK/Cancel bar is hidden and the help text and
        // divider are shown instead.
        v.findViewById(R.id.okcancelLayout).setVisibility(View.GONE);
        TextView tv = (TextView) v.findViewById(R.id.helpText);
        tv.setVisibility(View.VISIBLE);
        tv.setTypeface(StaticData.typeface_regular);
        tv.setText(StringsModel.getValue(StringsModel.manage_accounts_txt));
        v.findViewById(R.id.dividerView).setVisibility(View.VISIBLE);

        listView=(ListView) v.findViewById(R.id.listView1);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.gray)));
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
        accountsAdapter=new AccountsAdapter();
        listView.setAdapter(accountsAdapter);


		return v;
	}

    private class AccountsAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private ViewHolder holder;

        /**
         * Because the token is read here, every new adapter recomputes hasTwitterLogin from the
         * stored session.
         */
        public AccountsAdapter() {
            TwitterSession twitterSession = new TwitterSession(getActivity());
            hasTwitterLogin= (twitterSession.getAccessToken()!=null);
            mInflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return mAccounts.length;
        }

        /**
         * Returns the position, not the label; getView indexes mAccounts directly.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A null convertView gets a fresh row whose views are cached in a ViewHolder tag. A
            // recycled row reuses that cached holder.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.manage_accounts_row, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.listname);
                holder.listicon = (ImageView) convertView.findViewById(R.id.listicon);
                holder.button = (Button) convertView.findViewById(R.id.icon);
                holder.text.setTypeface(StaticData.typeface_regular);
                holder.button.setTypeface(StaticData.typeface_regular);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (mAccounts[position].equalsIgnoreCase("Linkedin")) {
                holder.listicon.setImageResource(R.drawable.strip_linkedin);
            }
            else if (mAccounts[position].equalsIgnoreCase("Twitter")) {
                holder.listicon.setImageResource(R.drawable.strip_twitter);
               // With no token the button is blue and labelled for login. With a token it is red
               // and labelled delete.
               if (!hasTwitterLogin) {
                    holder.button.setBackgroundResource(R.drawable.blue_button);
                   holder.button.setText(StringsModel.getValue(StringsModel.imeoption_for_login));
                } else {
                   holder.button.setBackgroundResource(R.drawable.red_button);
                   holder.button.setText(StringsModel.getValue(StringsModel.delete));
                }
            }

            holder.text.setText(mAccounts[position]);
            // A new listener is attached on every bind and replaces the one from the row's earlier
            // use. It reads hasTwitterLogin when clicked, not when bound.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hasTwitterLogin) {
                        MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getValue(StringsModel.twitter_link_delete_conf_msg), StringsModel.getValue(StringsModel.yes_btn_small), StringsModel.getValue(StringsModel.no_btn), 0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                // The stored token and the flag are cleared together so the
                                // redrawn row matches the session.
                                new TwitterSession(getActivity()).resetAccessToken();
                                hasTwitterLogin = false;
                                refreshViews();
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });
                    } else {

                        // Login is tried only when a network is available. Otherwise the offline
                        // alert is shown and the flag stays as it was.
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            new Twitt_Sharing(getActivity()).authorizeWithTwitter(null, "", new AsyncDoneListener() {
                                @Override
                                public void onComplete(String strRes) {
                                    // The callback's string is ignored; login counts as done only
                                    // if a token is now stored.
                                    TwitterSession twitterSession = new TwitterSession(getActivity());
                                    hasTwitterLogin = (twitterSession.getAccessToken() != null);
                                    refreshViews();
                                }
                            });
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }

                }
            });
            return convertView;
        }
        class ViewHolder {
            TextView text;
            ImageView listicon;
            Button button;
        }

        /**
         * notifyDataSetChanged is enough while the adapter is attached. Otherwise a new adapter is
         * built, which also reads the token again.
         */
        private void refreshViews() {
            if (accountsAdapter != null && listView.getAdapter() != null)
                accountsAdapter.notifyDataSetChanged();
            else {
                accountsAdapter = new AccountsAdapter();
                listView.setAdapter(accountsAdapter);
            }
        }
    }




}
