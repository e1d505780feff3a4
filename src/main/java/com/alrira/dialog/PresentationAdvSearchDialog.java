/*
 * Shows a full-screen form for filtering conference presentations by five text fields plus one
 * date and one track, and returns the chosen criteria to a listener as a new
 * PresentationAdvSearchBO. The left list (TypesAdapter) shows the categories basic search, date
 * and track. Tapping one either shows the text fields or fills the right list (TypesValuesAdapter)
 * with that category's options. Dates and tracks come from two REST calls keyed by the conference
 * id and are kept in static lists shared by every instance, each with an "all" entry at index 0.
 * dateSelPos and trackSelPos index into those lists and tie the adapters and the search button
 * together.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.PresentationAdvSearchBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.PresentaionAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PresentationAdvSearchDialog extends AppCompatDialog {

    /**
     * typeList holds one row per category; valuesList shows the options of the selected date or
     * track category.
     */
    private ListView typeList, valuesList;
    private TypesAdapter typesAdapter;
    private Context context;

    /**
     * Category labels for the left list, refilled by loadTypes; the track label is removed when
     * only the "all" track exists.
     */
    private ArrayList<String> mTypes = new ArrayList<String>();
    /**
     * Label of the highlighted category, compared case-insensitively with localized labels to pick
     * the right pane and the row backgrounds.
     */
    private String selType = StringsModel.getValue(StringsModel.basic_srch);
    private TypesValuesAdapter valuesAdapter;
    /**
     * Index into dates and the parallel displayDates list; 0 is the "all" entry and -1 means the
     * opening date was not found after a load.
     */
    private int dateSelPos = 0;
    /**
     * Static, so the first fetch fills them for every later dialog: onCreate fetches only while
     * dates is empty, and the lists keep their values until clearStaticData runs. dates holds the
     * raw values sent as the filter, and displayDates holds the text shown at the same index.
     */
    public  static ArrayList<String> dates = new ArrayList<String>();
    public  static ArrayList<String> displayDates = new ArrayList<String>();
    /**
     * Parallel to trackIds: index 0 is the localized "all" name with id 0, and each later pair
     * comes from one row of the tracks response.
     */
    public  static ArrayList<String> trackNames = new ArrayList<String>();
    public static ArrayList<Integer> trackIds = new ArrayList<Integer>();
    /**
     * Container of the five text fields, visible only while the basic search category is selected.
     */
    private View basicSrchLayout;
    /**
     * Appended as the conferenceId query parameter of both fetch URLs.
     */
    private String confId;
    private EditText moderatorEdit;

    private EditText titleEdit;
    private EditText locationEdit;
    private EditText speakerEdit;
    private EditText keywordEdit;

    /**
     * Value whose row is drawn as selected: the raw date string for dates, the shown name for
     * tracks, or the localized "all" text when the saved position is out of range.
     */
    private String selValue;
    /**
     * Assigned the static displayDates or trackNames list itself, so the values adapter reads the
     * shared lists directly.
     */
    private ArrayList<String> mValues = new ArrayList<String>();
    /**
     * Index into trackIds and trackNames; 0 selects the "all" track with id 0, and -1 means the
     * opening track id was not found.
     */
    private int trackSelPos;

    /**
     * Takes the conference id from the logged-in user values; bo supplies the prefilled text and
     * the fallback date and track.
     */
    public PresentationAdvSearchDialog(Context context, PresentationAdvSearchBO bo, PresentaionAdvSearchListener listener) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        this.bo = bo;
        dateSelPos = 0;
        trackSelPos = 0;
        this.listener = listener;
        this.confId= UservaluesModel.getLoginUserValues().getFkConferenceId();
    }

    /**
     * Same as the other constructor but with the conference id passed in explicitly.
     */
    public PresentationAdvSearchDialog(Context activity,String confId, PresentationAdvSearchBO bo, PresentaionAdvSearchListener listener) {
        super(activity, R.style.full_screen_dialog);
        this.context = activity;
        this.bo = bo;
        dateSelPos = 0;
        trackSelPos = 0;
        this.listener = listener;
        this.confId= confId;
    }


    /**
     * Criteria the dialog was opened with: it prefills the fields, and its date and track are
     * resent when no loaded entry matches the selection position.
     */
    private PresentationAdvSearchBO bo;
    /**
     * Receives the new criteria on search or clear; with a null listener, neither button dismisses
     * the dialog.
     */
    private PresentaionAdvSearchListener listener;

    /**
     * Emptying the lists makes the next dialog created while online fetch dates and tracks again,
     * for its own conference id.
     */
    public static void clearStaticData()
    {
        trackIds.clear();
        trackNames.clear();
        dates.clear();
        displayDates.clear();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout must be set before any findViewById call below.
            setContentView(R.layout.presentation_adv_srch_layout);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.adv_srch_title));

            titleEdit = (EditText) findViewById(R.id.titleEdit);
            titleEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_title));
            locationEdit = (EditText) findViewById(R.id.locationEdit);
            locationEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_location));
            speakerEdit = (EditText) findViewById(R.id.speakerEdit);
            speakerEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_speaker));
            keywordEdit = (EditText) findViewById(R.id.keywordEdit);
            keywordEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_keyword));
            moderatorEdit = (EditText) findViewById(R.id.moderatorEdit);
            moderatorEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_moderator));

            // Prefill runs before the watchers are attached: typesAdapter only exists after
            // loadTypes further down, so a watcher firing here would hit a null adapter, and the
            // catch would skip the rest of setup.
            titleEdit.setText(bo.getTitle());
            locationEdit.setText(bo.getLocation());
            speakerEdit.setText(bo.getSpeaker());
            moderatorEdit.setText(bo.getModerator());
            keywordEdit.setText(bo.getKeyword());


            // Each watcher redraws the category list so the basic search row's indicator follows
            // whether any text field is non-blank.
            titleEdit.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    typesAdapter.notifyDataSetChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

            locationEdit.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    typesAdapter.notifyDataSetChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

            keywordEdit.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    typesAdapter.notifyDataSetChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

            moderatorEdit.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    typesAdapter.notifyDataSetChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

            speakerEdit.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    typesAdapter.notifyDataSetChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

            basicSrchLayout = findViewById(R.id.basicLayout);

            // Close hides the keyboard and dismisses without calling the listener, so the caller
            // keeps its previous criteria.
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager inputManager = (InputMethodManager) PresentationAdvSearchDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // hide the keyboard if a view has focus
                    if (getWindow().getCurrentFocus() != null)
                        inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    dismiss();
                }
            });

            Button search = (Button) findViewById(R.id.search);
            search.setText(StringsModel.getValue(StringsModel.search_btn));
            search.setTypeface(StaticData.typeface_bold);
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        InputMethodManager inputManager = (InputMethodManager) PresentationAdvSearchDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // hide the keyboard if a view has focus
                        if (getWindow().getCurrentFocus() != null)
                            inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                        // A fresh object is built rather than changing the one passed in, and
                        // every text value is trimmed, so whitespace-only input sends an empty
                        // string.
                        PresentationAdvSearchBO bo = new PresentationAdvSearchBO();
                        bo.setTitle(titleEdit.getText().toString().trim());
                        bo.setLocation(locationEdit.getText().toString().trim());
                        bo.setKeyword(keywordEdit.getText().toString().trim());
                        bo.setSpeaker(speakerEdit.getText().toString().trim());
                        bo.setModerator(moderatorEdit.getText().toString().trim());

                        // Index 0 of dates is the "all" entry added by the fetch. It is matched
                        // both as the literal "All" and as the localized text, and either one
                        // sends an empty date, which means no date filter.
                        // When no loaded date matches the position, the date the dialog was
                        // opened with is kept.
                        if (dateSelPos < 0 || dates.size() <= dateSelPos) {
                            bo.setDate(PresentationAdvSearchDialog.this.bo.getDate());
                        } else if (dates.get(dateSelPos).trim().equals("All") || dates.get(dateSelPos).trim().equals(StringsModel.getValue(StringsModel.all))) {
                            bo.setDate("");
                        } else {
                            // A real date is sent as its raw value from dates, not the
                            // displayDates text shown in the list.
                            bo.setDate(dates.get(dateSelPos).trim());
                        }

                        // Example: with trackIds [0, 12, 15] and trackSelPos 2, id 15 is sent, and
                        // position 0 sends 0 for all tracks. A position of -1, or one past the
                        // loaded list (for instance when the fetch has not returned), keeps the
                        // track the dialog opened with.
                        if (trackSelPos != -1&& trackIds.size()>trackSelPos) {
                            bo.setTrackid(trackIds.get(trackSelPos));
                        }
                        else
                        {
                            bo.setTrackid(PresentationAdvSearchDialog.this.bo.getTrackid());
                        }
                        listener.onSearchDone(bo);
                        dismiss();
                    }
                }
            });

            // Although labeled clear all, this button does not blank the fields on screen: it
            // sends empty text, an empty date and track 0 to the listener, then dismisses.
            Button cancel = (Button) findViewById(R.id.cancel);
            cancel.setText(StringsModel.getValue(StringsModel.clear_all_btn));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager inputManager = (InputMethodManager) PresentationAdvSearchDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getWindow().getCurrentFocus() != null)
                        inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    if (listener != null) {
                        PresentationAdvSearchBO bo = new PresentationAdvSearchBO();
                        bo.setTitle("");
                        bo.setLocation("");
                        bo.setKeyword("");
                        bo.setSpeaker("");
                        bo.setModerator("");
                        bo.setDate("");
                        bo.setTrackid(0);
                        listener.onSearchDone(bo);
                        dismiss();
                    }
                }
            });

            // Must run before the fetch calls below, since their callbacks and the track branch
            // read mTypes and call typesAdapter.
            loadTypes();

            // Offline, nothing is fetched or restored and both positions stay 0. If the lists are
            // still empty, the search button's bounds checks then resend the opening date and
            // track.
            if (NetworkCheck.CheckNetwork(context)) {
                // With cached dates, only the opening date's position is restored. An empty
                // opening date leaves position 0 (all), and a date not in the list gives -1.
                if (dates.size() == 0) {
                    callGetAgendaDatesByConferenceId();
                } else {
                    if (bo.getDate().length() > 0) {
                        dateSelPos = dates.indexOf(bo.getDate());
                    }
                }

                // Size 1 means the cache holds only the "all" track, so the track category is
                // hidden. Otherwise, with cached tracks, the opening track id's position is
                // restored, and a nonzero id not in the list gives -1.
                if (trackIds.size() == 0 && mTypes.contains(StringsModel.getValue(StringsModel.adv_track))) {
                    callGetAgendaTracksByConferenceId();
                } else if (trackIds.size() == 1) {
                    mTypes.remove(StringsModel.getValue(StringsModel.adv_track));
                    typesAdapter.notifyDataSetChanged();
                }else {
                    if (bo.getTrackid() != 0)
                        trackSelPos = trackIds.indexOf(bo.getTrackid());
                }
            } else {
                Utils.showNetworkOfFAlert(context);
            }


            // Applies the app's custom font across the dialog's content view once all the views
            // above are set up.
            CustomFont customFont = new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Resets the categories to basic, date and track, in that order, and binds the category
     * adapter. The values adapter is created here but only attached when a date or track row is
     * tapped.
     */
    private void loadTypes() {
        mTypes.clear();
        mTypes.add(StringsModel.getValue(StringsModel.basic_srch));
        mTypes.add(StringsModel.getValue(StringsModel.adv_date));
        mTypes.add(StringsModel.getValue(StringsModel.adv_track));

        typeList = (ListView) findViewById(R.id.advTypeList);
        valuesList = (ListView) findViewById(R.id.advValuesList);

        typesAdapter = new TypesAdapter();
        typeList.setAdapter(typesAdapter);
        valuesAdapter = new TypesValuesAdapter();
    }


    /**
     * Draws one row per mTypes entry: gray for the selected category, and an indicator image when
     * that category currently narrows the search.
     */
    private class TypesAdapter extends BaseAdapter {

        LayoutInflater mInflater;


        public TypesAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mTypes.size();
        }

        /**
         * Rows read mTypes by position directly, so item and id lookups are not used.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            TypesAdapter.ViewHolder holder;

            // Views are inflated only when no recycled row is given; the holder cached in the tag
            // avoids repeated lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);
                holder = new TypesAdapter.ViewHolder();

                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setSingleLine(false);
                holder.name.setMaxLines(2);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.rb.setBackgroundResource(R.drawable.srch_sel);
                holder.name.setTypeface(StaticData.typeface_bold);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextView
                // and the ImageView.
                holder = (TypesAdapter.ViewHolder) convertView.getTag();
            }

            try {

                holder.name.setText(mTypes.get(position));
                if (selType.equalsIgnoreCase(mTypes.get(position))) {
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
                } else {
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.app_back_color));
                }

                // Indicator rule: the basic row needs any non-blank field, the track row needs
                // trackSelPos above 0, and the date row needs dateSelPos above 0. Positions 0
                // (all) and -1 (not found) show none; for example, dateSelPos 2 lights the date
                // row.
                if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))&&
                        (titleEdit.getText().toString().trim().length()>0||
                                locationEdit.getText().toString().trim().length()>0||
                                keywordEdit.getText().toString().trim().length()>0||
                        speakerEdit.getText().toString().trim().length()>0||
                                moderatorEdit.getText().toString().trim().length()>0)
                        ||
                        (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track)) && trackSelPos>0)
                        ||
                        (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_date)) && dateSelPos>0)
                        ) {
                    holder.rb.setVisibility(View.VISIBLE);
                } else {
                    holder.rb.setVisibility(View.INVISIBLE);
                }

                // Rebound on every getView because the handler captures this row's position.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selType = mTypes.get(position);
                        typesAdapter.notifyDataSetChanged();
                        if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))) {
                            basicSrchLayout.setVisibility(View.VISIBLE);
                            valuesList.setVisibility(View.GONE);
                        } else {
                            basicSrchLayout.setVisibility(View.GONE);
                            valuesList.setVisibility(View.VISIBLE);

                            InputMethodManager inputManager = (InputMethodManager) PresentationAdvSearchDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // hide the keyboard if a view has focus
                            if (getWindow().getCurrentFocus() != null)
                                inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

                            // The adapter is reattached on each tap, after mValues is pointed at
                            // the list for the tapped category.
                            valuesList.setAdapter(valuesAdapter);
                            if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track))) {
                                mValues = trackNames;
                                // Restores the saved track, or falls back to the "all" text when
                                // the position is -1 or beyond the loaded names.
                                if (trackSelPos >= 0 && trackNames.size() > trackSelPos)
                                    selValue = trackNames.get(trackSelPos);
                                else
                                    selValue = StringsModel.getStrings().optString(StringsModel.all);
                                valuesAdapter.notifyDataSetChanged();
                            } else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_date))) {
                                // The list shows display dates, while selValue takes the raw date
                                // at the same position from dates.
                                mValues = displayDates;
                                if (dateSelPos >= 0 && dates.size() > dateSelPos)
                                    selValue = dates.get(dateSelPos);
                                else
                                    selValue = StringsModel.getStrings().optString(StringsModel.all);
                                valuesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView rb;
        }
    }




    /**
     * Draws the options in mValues with a radio image, in blue for the one matching selValue.
     * Tapping a row stores its position for the current category.
     */
    private class TypesValuesAdapter extends BaseAdapter {

        LayoutInflater mInflater;

        public TypesValuesAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mValues.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setSingleLine(false);

                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);

                holder.name.setTypeface(StaticData.typeface_regular);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextView
                // and the ImageView.
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                // dates are matched by their raw value, other lists by the shown text
                if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_date))) {
                    // dates.get(position) lines up with the shown row because the dates fetch adds
                    // to dates and displayDates together, in one loop, after one shared "all"
                    // entry.
                    if (selValue.equalsIgnoreCase(dates.get(position))) {
                        holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                        holder.rb.setImageResource(R.drawable.radio_on);
                    } else {
                        holder.name.setTextColor(context.getResources().getColor(R.color.black));
                        holder.rb.setImageResource(R.drawable.radio_off);
                    }
                } else {
                    if (selValue.equalsIgnoreCase(mValues.get(position))) {
                        holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                        holder.rb.setImageResource(R.drawable.radio_on);
                    } else {
                        holder.name.setTextColor(context.getResources().getColor(R.color.black));
                        holder.rb.setImageResource(R.drawable.radio_off);
                    }
                }
                // The shown text is passed through Utils.convertHTMLTEXT before display.
                holder.name.setText(Utils.convertHTMLTEXT(mValues.get(position)));

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: tapping the third date row sets dateSelPos 2 and selValue to
                        // dates.get(2). Both adapters then redraw so the radio images and the
                        // category indicator update.
                        if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track))) {
                            selValue = trackNames.get(position);
                            trackSelPos = position;
                        } else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_date))) {
                            selValue = dates.get(position);
                            dateSelPos = position;
                        }
                        valuesAdapter.notifyDataSetChanged();
                        typesAdapter.notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView rb;

        }


    }

    /**
     * Shows the progress bar and requests the conference's agenda dates; on error it shows the
     * message and hides the bar. On success, both lists are rebuilt from scratch, each starting
     * with the localized "all" text.
     */
    private void callGetAgendaDatesByConferenceId() {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "Agenda/GetAgendaDatesByConferenceId?conferenceId=" + confId,
                null, new AsyncJsonDoneListener() {

                    public void resultJson(final String errorMessage, final JSONObject result) {

                        if (errorMessage != null) {
                            Utils.showAlertDialog(context, errorMessage);
                            Utils.showProgessBar((Activity) context, false);
                        } else {

                            dates.clear();
                            displayDates.clear();
                            dates.add(StringsModel.getStrings().optString(StringsModel.all));
                            displayDates.add(StringsModel.getStrings().optString(StringsModel.all));
                            // The bar is hidden in both branches; when ResultData or Data is
                            // absent, the lists hold only the "all" entry.
                            if (result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null) {

                                try {
                                    Utils.showProgessBar((Activity) context, false);

                                    JSONArray dateJsonArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("AgendaDates");
                                    if (dateJsonArray != null && dateJsonArray.length() > 0) {

                                        for (int i = 0; i < dateJsonArray.length(); i++) {
                                            // Each entry adds its raw NewsDate to dates and its
                                            // Date text to displayDates, keeping the two lists the
                                            // same length.
                                            dates.add(dateJsonArray.optJSONObject(i).optString("NewsDate"));
                                            displayDates.add(dateJsonArray.optJSONObject(i).optString("Date"));
                                        }
                                        // Restores the opening date's position once the dates are
                                        // loaded; it is -1 if that date is not among them.
                                        if (bo.getDate().length() > 0) {
                                            dateSelPos = dates.indexOf(bo.getDate());
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Utils.showProgessBar((Activity) context, false);
                            }

                        }
                    }
                });
    }

    /**
     * Same request and response shape as the dates call, but reads the Table array: each row adds
     * its Name and its Id. optInt gives 0 for a missing Id, the same as the "all" entry.
     */
    private void callGetAgendaTracksByConferenceId() {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "Agenda/GetAgendaTracksByConferenceId?conferenceId=" + confId,
                null, new AsyncJsonDoneListener() {

                    public void resultJson(final String errorMessage, final JSONObject result) {

                        if (errorMessage != null) {
                            Utils.showAlertDialog(context, errorMessage);
                            Utils.showProgessBar((Activity) context, false);
                        } else {

                            trackNames.clear();
                            trackIds.clear();
                            trackNames.add(StringsModel.getStrings().optString(StringsModel.all));
                            trackIds.add(0);
                            if (result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null) {

                                try {
                                    Utils.showProgessBar((Activity) context, false);

                                    JSONArray dateJsonArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                    if (dateJsonArray != null && dateJsonArray.length() > 0) {

                                        for (int i = 0; i < dateJsonArray.length(); i++) {
                                            trackNames.add(dateJsonArray.optJSONObject(i).optString("Name"));
                                            trackIds.add(dateJsonArray.optJSONObject(i).optInt("Id"));
                                        }
                                        // Restores the opening track's position once tracks exist;
                                        // a nonzero id not among them gives -1.
                                        if (bo.getTrackid() != 0) {
                                            trackSelPos = trackIds.indexOf(bo.getTrackid());
                                        }
                                    }
                                    // An empty or missing Table leaves only the "all" entry, so
                                    // the track category is removed and the list redrawn.
                                    if (trackNames.size() == 1) {
                                        mTypes.remove(StringsModel.getValue(StringsModel.adv_track));
                                        typesAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Utils.showProgessBar((Activity) context, false);
                            }

                        }
                    }
                });
    }
    
}
