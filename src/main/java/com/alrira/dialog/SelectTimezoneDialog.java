/*
 * Shows a full-screen, searchable list of time zones from a caller-supplied list and passes the
 * tapped Timezone_Bo to an AsyncObjListener before closing. Text typed in the search box goes to
 * the adapter's Filter, which matches each zone's standard or display name. The Filter's results
 * replace timezoneBoFilteredList, which backs every adapter call. The row whose id equals the
 * current selection is drawn in blue.
 */
package com.alrira.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.StaticData;
import com.alrira.bo.Timezone_Bo;
import com.alrira.listener.AsyncObjListener;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

public class SelectTimezoneDialog extends AppCompatDialog {
    private Context context;
    private ListView listView;
    private TimezoneAdapter timezoneAdapter;
    /**
     * Used only for highlighting by id; a tap overwrites it before it is handed to the listener.
     */
    private Timezone_Bo selTimezone;
    /**
     * Starts as the same list object as mTimezones and is replaced by each filter result.
     */
    private List<Timezone_Bo> timezoneBoFilteredList;

    private AsyncObjListener listener;

    List<Timezone_Bo> mTimezones;
    /**
     * mTimezones must be non-null, since getCount and filtering call size() and iterate it
     * directly.
     */
    public SelectTimezoneDialog(Context context, Timezone_Bo selTimezone, List<Timezone_Bo> mTimezones, AsyncObjListener listener) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        this.selTimezone = selTimezone;
        this.mTimezones = mTimezones;
        this.timezoneBoFilteredList = mTimezones;
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.addmorepeople);
            // Stretches the window to fill the screen in both directions.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
            findViewById(R.id.b_a_lay).setVisibility(View.GONE);


            listView = (ListView) findViewById(R.id.list);
            listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.gray)));
            listView.setDividerHeight(1);
            timezoneAdapter = new TimezoneAdapter();
            listView.setAdapter(timezoneAdapter);

            final EditText searchTxt = (EditText) findViewById(R.id.searchkeyword);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(findViewById(R.id.searchkeyword).getWindowToken(), 0);
            searchTxt.setHint("Search time zone");
            searchTxt.setTypeface(StaticData.typeface_italic);
            searchTxt.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                    // The whole untrimmed text is filtered after each edit. Results arrive
                    // asynchronously through publishResults, not within this call.
                    timezoneAdapter.getFilter().filter(s);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            new CustomFont().overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    class TimezoneAdapter extends BaseAdapter implements Filterable {
        LayoutInflater mInflater = LayoutInflater.from(context);
        SelectTimezoneDialog.TimezoneAdapter.ViewHolder holder;
        private Filter filter;

        public int getCount() {
            return timezoneBoFilteredList.size();
        }

        public Object getItem(int position) {
            return timezoneBoFilteredList.get(position);
        }

        public long getItemId(int position) {
            // The timezone's own id serves as the row id, which keeps ids stable across filtering.
            return timezoneBoFilteredList.get(position).getId();
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listrow, null);
                holder = new SelectTimezoneDialog.TimezoneAdapter.ViewHolder();
                convertView.findViewById(R.id.listicon).setVisibility(View.GONE);
                convertView.findViewById(R.id.dashtext).setVisibility(View.GONE);
                convertView.findViewById(R.id.listcount).setVisibility(View.GONE);
                convertView.findViewById(R.id.icon).setVisibility(View.GONE);
                convertView.findViewById(R.id.divider).setVisibility(View.GONE);

                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setTypeface(StaticData.typeface_regular);
                convertView.setTag(holder);
            } else {
                holder = (SelectTimezoneDialog.TimezoneAdapter.ViewHolder) convertView.getTag();
            }

            try {
                // Rows are matched by id rather than by object. With no selection, every row is
                // drawn in black.
                if (selTimezone != null && selTimezone.getId() == timezoneBoFilteredList.get(position).getId())
                    holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                else
                    holder.name.setTextColor(context.getResources().getColor(R.color.black));


                holder.name.setText(timezoneBoFilteredList.get(position).getStandardName());


                // position indexes the filtered list that was current when the row was bound, so
                // the tapped zone is the one shown in that row.
                convertView.setOnClickListener(v -> {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(findViewById(R.id.searchkeyword).getWindowToken(), 0);
                    selTimezone = timezoneBoFilteredList.get(position);

                    listener.onCompleted(selTimezone);
                    dismiss();
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView name;
        }

        @Override
        public Filter getFilter() {
            // Created on first use and reused, so every keystroke goes through the same Filter
            // instance.
            if (filter == null) filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    if (constraint == null || constraint.length() == 0) {
                        results.count = mTimezones.size();
                        results.values = mTimezones;
                    } else {
                        List<Timezone_Bo> resultsData = new ArrayList<>();
                        String searchStr = constraint.toString().toLowerCase();
                        for (Timezone_Bo v : mTimezones)
                            if (v.getStandardName().toLowerCase().contains(searchStr) || v.getDisplayName().toLowerCase().contains(searchStr)) resultsData.add(v);
                        results.count = resultsData.size();
                        results.values = resultsData;
                    }
                    return results;
                }
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    timezoneBoFilteredList = (List<Timezone_Bo>) results.values;
                    TimezoneAdapter.this.notifyDataSetChanged();
                }
            };
            return filter;
        }
    }
}
