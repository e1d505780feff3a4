/*
 * Shows a list of business cards, each with a radio button, and reports the id of the card the
 * user picks to an AsyncDoneListener. The dialog copies the caller's list into its own and builds
 * a CardsAdapter over it in onCreate. Taps on the adapter's rows go to handleRowClick, which
 * stores the choice in selCardId, dismisses the dialog and calls onComplete. The share button
 * reads the same selCardId, so the adapter and the dialog share that one field. Creating the
 * adapter resets selCardId to an empty string, which lets handleRowClick call equals on it before
 * any row is tapped.
 */
package com.alrira.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.StaticData;
import com.alrira.bo.Businesscard_BO;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class ChooseVCardDialog extends AppCompatDialog {
	private Context context;
	private CardsAdapter cardsAdapter;
	/**
	 * Id of the picked card. getView reads it to draw each radio button, and the share button
	 * reads it to decide whether to report.
	 */
	private String selCardId;
	/**
	 * The dialog's own list. The constructor adds the caller's cards into it, so later changes to
	 * the caller's list do not change the rows, though the card objects themselves are shared.
	 */
	private ArrayList<Businesscard_BO> businesscard_bos = new ArrayList<>();
	private AsyncDoneListener listener;

	public ChooseVCardDialog(Context context, ArrayList<Businesscard_BO> businesscard_bos, AsyncDoneListener listener)
	{
		super(context, R.style.appAlertdialogTheme);
		this.context = context;
		this.businesscard_bos.addAll(businesscard_bos);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alertdialoglist);
		ListView list2 = (ListView) findViewById(R.id.listView1);
		cardsAdapter = new CardsAdapter(context, businesscard_bos);
		list2.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.gray)));
		list2.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.divider_height));
		list2.setAdapter(cardsAdapter);

		Button button = (Button) this.findViewById(R.id.cancel);
		button.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.divider).setVisibility(View.GONE);
		findViewById(R.id.okcancelLayout).setVisibility(View.GONE);

		Button okButton = (Button) this.findViewById(R.id.ok);
		okButton.setText(StringsModel.getStrings().optString(StringsModel.share_btn));
		okButton.setTypeface(StaticData.typeface_bold);
		okButton.setVisibility(View.VISIBLE);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null, empty or whitespace-only id counts as no choice, so the toast is shown
				// and the dialog stays open.
				if (selCardId != null && selCardId.trim().length() > 0) {
					dismiss();
					listener.onComplete(selCardId);
				} else {
					Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_select_atleast_a_card));
				}
			}
		});
	}

	private class CardsAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		ArrayList<Businesscard_BO> businesscard_bos;
		ViewHolder holder;
		public CardsAdapter(Context context, ArrayList<Businesscard_BO> businesscard_bos) {
			mInflater = LayoutInflater.from(context);
			this.businesscard_bos = businesscard_bos;
			selCardId = "";
		}

		@Override
		public int getCount() {
			return businesscard_bos.size();
		}

		/**
		 * Returns the position rather than the card, so callers that need the card must index
		 * businesscard_bos themselves.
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
			try {
				// A row is inflated and set up only when there is no recycled view. A recycled row
				// already carries its ViewHolder as the tag, so only the text, the radio image and
				// the listeners are refreshed below.
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.addmorelistview, null);
					holder = new ViewHolder();
					holder.text = (TextView) convertView.findViewById(R.id.viewedname);
					convertView.findViewById(R.id.viewedimage).setVisibility(View.GONE);
					convertView.findViewById(R.id.viewednameandstate).setVisibility(View.GONE);
					holder.text.setTypeface(StaticData.typeface_bold);
					holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton1);
					holder.radioButton.setVisibility(View.VISIBLE);
					convertView.findViewById(R.id.checkBox1).setVisibility(View.GONE);
					convertView.findViewById(R.id.listrow).setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.padding), 0, context.getResources().getDimensionPixelSize(R.dimen.padding));
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				holder.text.setText(businesscard_bos.get(position).getCardTitle());
				// The radio image is set from selCardId on every bind rather than kept in the
				// view, so a recycled row never shows the previous row's state. While selCardId is
				// empty, every row draws as off.
				if (selCardId != null && selCardId.trim().length() > 0 && selCardId.equals(businesscard_bos.get(position).getBusinessCardId()))
					holder.radioButton.setButtonDrawable(R.drawable.btn_radio_on);
				else
					holder.radioButton.setButtonDrawable(R.drawable.btn_radio_off);

				// Listeners are attached again on each bind because a recycled view may now show a
				// different position. The radio button and the whole row both lead to the same
				// handleRowClick.
				holder.radioButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						handleRowClick(position);
					}
				});
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							handleRowClick(position);
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} catch (Exception e) {

			}
			return convertView;
		}
		class ViewHolder {
			TextView text;
			RadioButton radioButton;
		}
	}
	/**
	 * Tapping a card other than the current one stores its id. If that id is non-blank, the dialog
	 * closes and reports it at once; otherwise a toast asks for a card. Tapping the card that is
	 * already selected does nothing. Example: with selCardId "" and a tapped card id "42",
	 * selCardId becomes "42", the dialog is dismissed and onComplete("42") is called.
	 */
	void handleRowClick(int position) {
		if (!selCardId.equals(businesscard_bos.get(position).getBusinessCardId())) {
			selCardId = businesscard_bos.get(position).getBusinessCardId();
			if (selCardId != null && selCardId.trim().length() > 0) {
				dismiss();
				listener.onComplete(selCardId);
			} else {
				Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_select_atleast_a_card));
			}
		}
	}
}
