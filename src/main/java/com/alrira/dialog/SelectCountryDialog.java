/*
 * Shows a full-screen, searchable list of country names and reports the tapped name to a
 * CountrySelectedListener, or reports a cancel on back press. The country lists are cached in
 * static fields shared by every instance; a dialog uses the cache when it holds more than one
 * entry and otherwise fetches the countries over the network. Each keystroke in the search box
 * rebuilds the per-instance countryIds/countryNames lists from the cache. The inner CountryAdapter
 * reads those lists and highlights the row that matches the current selection.
 */
package com.alrira.dialog;

import android.app.Dialog;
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
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.SupportMethods;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class SelectCountryDialog extends Dialog {
    private Context context;
    private ListView listView;
    private CountryAdapter countryAdapter;
    /**
     * Name of the row to highlight; a blank or "All" input is replaced by the localized "all"
     * label so that the matching row can be found.
     */
    private String selCountry;
    private CountrySelectedListener listener;


    /**
     * selectedCountry receives either a country name or the literal "All"; cancelled is called
     * only from a back press.
     */
    public interface CountrySelectedListener{
        void selectedCountry(String countryName);
        void cancelled();
    }

    public SelectCountryDialog(Context context, String selCountry, CountrySelectedListener listener) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        // selCountry must be non-null, since trim() is called on it. For example, passing "" or
        // "all" stores the localized all label, while "India" is stored as given.
        if(selCountry.trim().length()>0 && !selCountry.equalsIgnoreCase("All"))
        this.selCountry = selCountry;
        else
        this.selCountry = StringsModel.getStrings().optString(StringsModel.all);
        this.listener = listener;
    }
    /**
     * Filtered lists currently shown by the adapter, kept parallel by index, so an id and a name
     * at the same position belong to one country.
     */
    private ArrayList<String> countryIds = new ArrayList<String>();
    private ArrayList<String> countryNames = new ArrayList<String>();
    /**
     * Static cache that outlives a dialog and is shared by all instances. It is replaced by
     * reference when a fetch completes, and searchInCountries always filters from it.
     */
    static ArrayList<String> mCountry_Ids = new ArrayList<String>();
    static ArrayList<String> mCountry_names = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.addmorepeople);
            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);

            listView = (ListView) findViewById(R.id.list);
            listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.gray)));
            listView.setDividerHeight(1);
            countryIds.clear();
            countryNames.clear();
            // The cache is reused only with two or more entries. With zero or one entry, the
            // countries are fetched when a network is available; otherwise an alert is shown and
            // the list stays empty.
            if (mCountry_Ids.size() > 1) {
                countryIds.addAll(mCountry_Ids);
                countryNames.addAll(mCountry_names);
                if (countryAdapter != null && listView.getAdapter() != null) {
                    countryAdapter.notifyDataSetChanged();
                } else {
                    countryAdapter = new CountryAdapter();
                    listView.setAdapter(countryAdapter);
                }

            } else {
                if(NetworkCheck.CheckNetwork(context)) {
                callGetAllCountries();
                } else {
                    Utils.showNetworkOfFAlert(context);
                }
            }

            final EditText searchTxt = (EditText) findViewById(R.id.searchkeyword);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Keeps the soft keyboard closed when the dialog opens, even though the search box is
            // visible.
            imm.hideSoftInputFromWindow(findViewById(R.id.searchkeyword).getWindowToken(), 0);
            searchTxt.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_country));

            searchTxt.setTypeface(StaticData.typeface_italic);
            searchTxt.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Filtering runs on every change with the trimmed text, so leading or trailing
                // spaces do not affect the matches.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String countryKey = s.toString().trim();
                    searchInCountries(countryKey);
                }
            });

            // The shared layout also serves another screen, so its invite and cancel buttons are
            // hidden here.
            findViewById(R.id.addtoinvitelist).setVisibility(View.GONE);
            findViewById(R.id.cancel).setVisibility(View.GONE);
            new CustomFont().overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On success the fetched lists become the static cache and are appended to the per-instance
     * lists, which onCreate cleared just before. An adapter is attached only if at least one
     * country came back. onError does nothing, so a failed fetch leaves the list empty.
     */
    private void callGetAllCountries() {
        SupportMethods.callGetAllCountries(context, true, new AsyncDoneListListner() {
            public void onCompleted(ArrayList<String> countryIdsTemp,
                                    ArrayList<String> countryNamesTemp) {
                mCountry_Ids = countryIdsTemp;
                mCountry_names = countryNamesTemp;
                if (mCountry_Ids.size() > 0) {
                    countryIds.addAll(mCountry_Ids);
                    countryNames.addAll(mCountry_names);

                    countryAdapter = new CountryAdapter();
                    listView.setAdapter(countryAdapter);
                }
            }

            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * Case-insensitive substring match in the default locale. For example, "ind" keeps "India" and
     * "Indonesia", and an empty key keeps every cached country because contains("") is true.
     */
    void searchInCountries(String countryKey) {
        countryIds.clear();
        countryNames.clear();

        for (int i = 0; i < mCountry_Ids.size(); i++) {
            if (mCountry_names.get(i).toLowerCase(Locale.getDefault()).contains(countryKey.toLowerCase(Locale.getDefault()))) {
                countryIds.add(mCountry_Ids.get(i));
                countryNames.add(mCountry_names.get(i));
            }
        }
        // The adapter only exists once the country list has been loaded
        if (countryAdapter != null) {
            countryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // super closes the dialog first, then the listener is told that no country was chosen.
        super.onBackPressed();
        listener.cancelled();

    }

    /**
     * Row count comes from countryIds while row text comes from countryNames, so both lists must
     * stay the same length.
     */
    class CountryAdapter extends BaseAdapter {
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHolder holder;

        public int getCount() {
            return countryIds.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row hides the listrow parts this list does not use and stores its holder in
            // the tag; recycled rows only fetch that holder back.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listrow, null);
                holder = new ViewHolder();
                convertView.findViewById(R.id.listicon).setVisibility(View.GONE);
                convertView.findViewById(R.id.dashtext).setVisibility(View.GONE);
                convertView.findViewById(R.id.listcount).setVisibility(View.GONE);
                convertView.findViewById(R.id.icon).setVisibility(View.GONE);
                convertView.findViewById(R.id.divider).setVisibility(View.GONE);

                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setTypeface(StaticData.typeface_bold);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                // The comparison ignores case, so a selection of "india" still highlights "India"
                // in blue.
                if (selCountry.equalsIgnoreCase(countryNames.get(position)))
                    holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                else
                    holder.name.setTextColor(context.getResources().getColor(R.color.black));


                holder.name.setText(countryNames.get(position));


                convertView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(findViewById(R.id.searchkeyword).getWindowToken(), 0);
                        // The localized all label is mapped back to the literal "All" for the
                        // listener. Every other name is passed unchanged, and the dialog then
                        // dismisses itself.
                        if(countryNames.get(position).equals(StringsModel.getStrings().optString(StringsModel.all))) {
                            listener.selectedCountry("All");
                        } else {
                            listener.selectedCountry(countryNames.get(position));
                        }
                        dismiss();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView name;
        }
    }
}
