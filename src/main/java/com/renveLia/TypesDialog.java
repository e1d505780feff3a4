/*
 * Modal list of type names for choosing a filter, with the current choice marked and optional
 * per-row text colours. The caller passes the names, colours, current selection, header title and
 * listener. Tapping a row or its radio icon reports the row's position to the listener and
 * dismisses the dialog. The header shows pageTitle, or the localized filter label when pageTitle
 * is empty.
 */
package com.renveLia;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.StaticData;
import com.alrira.model.StringsModel;

import java.util.ArrayList;

import alrira.com.R;

public class TypesDialog extends AppCompatDialog {
	/**
	 * Replaced by the constructor argument, which the adapter reads as given.
	 */
	private ArrayList<String> mTypes = new ArrayList<String>();
	private Context context;
	/**
	 * Matched to mTypes by index; it may be null or shorter than mTypes.
	 */
	private final ArrayList<String> colours;

	private ListView listView;
	private SelTypeListener listener;
	private String selType;
	private String pageTitle;

	public TypesDialog(Context m_c, String selType, ArrayList<String> mTypes, ArrayList<String> colours, String pageTitle,
					   SelTypeListener listener) {
		super(m_c, R.style.appAlertdialogTheme);
		this.mTypes = mTypes;
		this.context = m_c;
		this.selType = selType;
		this.colours = colours;
		this.listener = listener;
		this.pageTitle = pageTitle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_listview_offline);
			setTitle("Filter by:");

			TextView headerTextView = findViewById(R.id.fTitleView);
			headerTextView.setTypeface(StaticData.typeface_bold);
			// A null or empty pageTitle falls back to the localized filter string.
			if (pageTitle != null && pageTitle.length() > 0) {
				headerTextView.setText(pageTitle);
			} else
				headerTextView.setText(StringsModel.getValue(StringsModel.filter));
			headerTextView.setVisibility(View.VISIBLE);
			findViewById(R.id.fTitleViewDivider).setVisibility(View.VISIBLE);

			listView = findViewById(R.id.listView1);
			// Rows are separated by a 1-pixel gray line.
			listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.gray)));
			listView.setDividerHeight(1);

			listView.setAdapter(new TypesAdapter());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	class TypesAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		ViewHolder holder;

		public TypesAdapter() {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mTypes.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		class ViewHolder {
			TextView name;
			ImageView rb;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.types_row_offline, null);
				holder = new ViewHolder();
				holder.name = convertView.findViewById(R.id.listname);
				holder.rb = convertView.findViewById(R.id.imageView);
				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			try {

				// The match ignores case: a selType of "Workshop" marks a row named "workshop".
				// Every matching row is marked, and background and icon are set in both branches
				// so recycled rows do not keep an old state.
				if (selType.equalsIgnoreCase(mTypes.get(position))) {

					holder.rb.setImageResource(R.drawable.radio_on);
					convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.type_selected));
				} else {
					convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.fullwhite));
					holder.rb.setImageResource(R.drawable.radio_off);
				}

				holder.name.setText(mTypes.get(position));
				// With three types and two colours, the third row gets black. Color.parseColor
				// throws on a malformed string, and the catch below only logs it.
				if (colours != null && colours.size() > (position)) {
					holder.name.setTextColor(Color.parseColor(colours.get(position).trim()));
				} else {
					holder.name.setTextColor(Color.parseColor("#000000"));//Set default
				}

				// The radio icon and the whole row take the same path: report the position if a
				// listener was given, then always dismiss.
				holder.rb.setOnClickListener(view -> {

					if (listener != null) {
						listener.selectedPos(position);
					}
					dismiss();
				});

				convertView.setOnClickListener(view -> {

					if (listener != null) {
						listener.selectedPos(position);
					}
					dismiss();
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}
	}

	/**
	 * Receives the index of the chosen entry in the mTypes list passed to the constructor.
	 */
	public interface SelTypeListener {
		void selectedPos(int p);
	}

}
