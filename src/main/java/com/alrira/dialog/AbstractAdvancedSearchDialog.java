/*
 * Shows a full-screen dialog for building a search over abstracts. It offers three categories:
 * free-text fields (basic search), a group choice and a track choice, each picked from a list with
 * a live filter box. Edits go into a private copy of the passed-in selection object. Search hands
 * that copy to the listener, and Clear all hands it null. The group and track names and ids live
 * in static lists. Each onCreate with a network connection clears them, seeds them with an "All"
 * entry whose id is -1, and fills them from asynchronous server calls. The value list adapter
 * reads whichever list mValues currently points to, and the type list marks every category that
 * holds a non-default value.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AbstractAdvSrchSelValues_BO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.listener.AbstractAdvSearchListener;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * The dialog keeps two adapters: one for the category list (mTypes) and one for the value list
 * (mValues). Both are refreshed whenever selValues changes.
 */
public class AbstractAdvancedSearchDialog extends AppCompatDialog {

    /**
     * The field names do not match the layout ids they are bound to in onCreate. For example,
     * keywordEdit is bound to R.id.companyNameEdit and abstractNumberEdit to R.id.keywordEdit, so
     * follow the findViewById calls and not the names.
     */
    private EditText titleEdit, authorEdit, keywordEdit, abstractNumberEdit, presentationNumberEdit, posterBorderNumberEdit;
    private Context context;
    private ArrayList<String> mTypes = new ArrayList<>();
    /**
     * These lists are static, so every dialog instance shares them. Ids and names are parallel:
     * index i of an id list belongs to index i of the matching name list, and index 0 is the "All"
     * entry with id "-1".
     */
    public static ArrayList<String> mTrackIds = new ArrayList<>();
    public static ArrayList<String> mTrackNames = new ArrayList<>();
    public static ArrayList<String> mGroupIds = new ArrayList<>();
    public static ArrayList<String> mGroupNames = new ArrayList<>();
    private TypesAdapter typesAdapter;
    private TypesValuesAdapter valuesAdapter;
    /**
     * This holds the label of the chosen category. It starts on the basic-search label, so that
     * row is highlighted first and the free-text form is the one shown.
     */
    private String selType = StringsModel.getValue(StringsModel.basic_srch);
    private AbstractAdvSearchListener listener;
    /**
     * This is not a copy. It points either at mGroupNames or mTrackNames, or at a filtered list
     * published by the filter, so changes to the shared lists show through it after a notify.
     */
    private ArrayList<String> mValues = new ArrayList<>();
    /**
     * This is the dialog's own copy of the selection. The text watchers and value clicks write
     * into it, and Search passes it out.
     */
    private AbstractAdvSrchSelValues_BO selValues;
    private ListView typeList, valuesList;
    private LinearLayout advValuesListlay;
    /**
     * This holds the display name of the chosen group or track, matched case-insensitively against
     * each row to draw the selected radio state.
     */
    private String selValue;
    private ImageView adv_search_close;
    private EditText adv_searchkey;
    private RelativeLayout advSearchLay;
    private View basicSrchLayout;


    /**
     * Fields are copied one by one into a new object, so edits made in the dialog never reach the
     * caller's object. Closing with the close view therefore leaves the caller's selection as it
     * was.
     */
    public AbstractAdvancedSearchDialog(Context context, AbstractAdvSrchSelValues_BO selVals, AbstractAdvSearchListener listener) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        if (selVals != null) {
            selValues = new AbstractAdvSrchSelValues_BO();
            selValues.advTitle = selVals.advTitle;
            selValues.advAuthor = selVals.advAuthor;
            selValues.advKeywords = selVals.advKeywords;
            selValues.advAbstractNumber = selVals.advAbstractNumber;
            selValues.advpresentationNumber = selVals.advpresentationNumber;
            selValues.advposterBoardNumber = selVals.advposterBoardNumber;
            selValues.groupId = selVals.groupId;
            selValues.trackId = selVals.trackId;
            selValues.trackName = selVals.trackName;
            selValues.groupName = selVals.groupName;
        }
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.adv_srch_layout);
            // The dialog style alone does not size the window, so the window is stretched to fill
            // the screen here.
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.adv_srch_title));
            titleEdit = (EditText) findViewById(R.id.titleEdit);
            titleEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_title));
            titleEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
            titleEdit.setVisibility(View.VISIBLE);
            authorEdit = (EditText) findViewById(R.id.personNameEdit);
            authorEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_author));
            authorEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
            keywordEdit = (EditText) findViewById(R.id.companyNameEdit);
            keywordEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_keyword));
            keywordEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
            abstractNumberEdit = (EditText) findViewById(R.id.keywordEdit);
            abstractNumberEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_abstract_number));
            abstractNumberEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
            presentationNumberEdit = (EditText) findViewById(R.id.speaker);
            presentationNumberEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_presentation_number));
            presentationNumberEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
            presentationNumberEdit.setVisibility(View.VISIBLE);
            posterBorderNumberEdit = (EditText) findViewById(R.id.posterBoardNumber);
            posterBorderNumberEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_posterborder_number));
            posterBorderNumberEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
            posterBorderNumberEdit.setVisibility(View.VISIBLE);
            basicSrchLayout = findViewById(R.id.basicLayout);
            typeList = (ListView) findViewById(R.id.advTypeList);
            valuesList = (ListView) findViewById(R.id.advValuesList);
            advValuesListlay = (LinearLayout) findViewById(R.id.advValuesListlay);
            advSearchLay = (RelativeLayout) findViewById(R.id.adv_search_lay);
            adv_searchkey = (EditText) findViewById(R.id.adv_searchkey);
            adv_search_close = (ImageView) findViewById(R.id.adv_search_close);
            // Saved values are written into the fields before the watchers below are attached.
            // Each watcher calls typesAdapter, which is only created after them, so setting text
            // after attaching the watchers would hit a null adapter.
            if (selValues != null) {
                titleEdit.setText(selValues.advTitle);
                authorEdit.setText(selValues.advAuthor);
                keywordEdit.setText(selValues.advKeywords);
                abstractNumberEdit.setText(selValues.advAbstractNumber);
                presentationNumberEdit.setText(selValues.advpresentationNumber);
                posterBorderNumberEdit.setText(selValues.advposterBoardNumber);
            }
            titleEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each field watcher stores its text into the matching selValues field and
                    // redraws the type list. This lets the basic-search marker appear or vanish as
                    // fields become non-empty or empty.
                    selValues.advTitle = s.toString();
                    typesAdapter.notifyDataSetChanged();
                }
            });
            authorEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    selValues.advAuthor = s.toString();
                    typesAdapter.notifyDataSetChanged();
                }
            });
            abstractNumberEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    selValues.advAbstractNumber = s.toString();
                    typesAdapter.notifyDataSetChanged();
                }
            });
            keywordEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    selValues.advKeywords = s.toString();
                    typesAdapter.notifyDataSetChanged();
                }
            });
            presentationNumberEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    selValues.advpresentationNumber = s.toString();
                    typesAdapter.notifyDataSetChanged();
                }
            });
            posterBorderNumberEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    selValues.advposterBoardNumber = s.toString();
                    typesAdapter.notifyDataSetChanged();
                }
            });
            // searchProperties only registers listeners. The adapters they use are looked up when
            // the listeners fire, so it can run before the adapters exist.
            searchProperties();
            loadTypes();
            // Both adapters must exist before the network calls below, because their callbacks
            // notify valuesAdapter.
            typesAdapter = new TypesAdapter();
            typeList.setAdapter(typesAdapter);
            valuesAdapter = new TypesValuesAdapter();
            // The close view hides the keyboard and dismisses without calling the listener, so the
            // caller's selection stays unchanged.
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The keyboard is hidden through whichever view holds focus. With no focused
                    // view there is no window token, so the hide is skipped.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (AbstractAdvancedSearchDialog.this.getWindow().getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(AbstractAdvancedSearchDialog.this.getWindow().getCurrentFocus().getWindowToken(), 0);
                    }
                    AbstractAdvancedSearchDialog.this.dismiss();
                }
            });
            Button button = (Button) findViewById(R.id.search);
            button.setText(StringsModel.getValue(StringsModel.search_btn));
            button.setTypeface(StaticData.typeface_bold);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Search does nothing unless a listener was given. The dialog then stays open.
                    if (listener != null) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (AbstractAdvancedSearchDialog.this.getWindow().getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(AbstractAdvancedSearchDialog.this.getWindow().getCurrentFocus().getWindowToken(), 0);
                        }
                        // The listener receives the dialog's own copy, including group and track
                        // ids of -1 when "All" or nothing was chosen.
                        listener.onComplete(selValues);
                        AbstractAdvancedSearchDialog.this.dismiss();
                    }
                }
            });
            Button cancelBtn = (Button) findViewById(R.id.cancel);
            cancelBtn.setText(StringsModel.getValue(StringsModel.clear_all_btn));
            // Clear all reports null instead of an emptied object. The receiver must therefore
            // read null as "no filters".
            cancelBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (AbstractAdvancedSearchDialog.this.getWindow().getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(AbstractAdvancedSearchDialog.this.getWindow().getCurrentFocus().getWindowToken(), 0);
                        }
                        listener.onComplete(null);
                        AbstractAdvancedSearchDialog.this.dismiss();
                    }
                }
            });
            // Without a network connection the static lists are neither reset nor refilled. They
            // keep whatever an earlier dialog loaded, or stay empty.
            if (NetworkCheck.CheckNetwork(context)) {
                callGetAllAbstractGroups();
                callGetAllAbstractTracks();
            } else {
                Utils.showNetworkOfFAlert(context);
            }
            CustomFont customFont = new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The list is reset and "All" is inserted first, synchronously. This guarantees index 0 is
     * "All" before the server results are appended after it.
     */
    private void callGetAllAbstractGroups() {
        // The static lists start non-null, so the else branch only runs if other code has set them
        // to null.
        if (mGroupNames != null) {
            mGroupNames.clear();
            mGroupIds.clear();
        } else {
            mGroupNames = new ArrayList<>();
            mGroupIds = new ArrayList<>();
        }
        mGroupNames.add(StringsModel.getStrings().optString(StringsModel.all));
        mGroupIds.add("-1");
        // The server ids and names are appended in the order received, keeping the two lists
        // parallel. A value list that is showing groups updates when notified, because mValues
        // shares the same list object.
        AgendaMethods.callGetAllAbstractGroups(context, new AsyncDoneListListner() {
            @Override
            public void onCompleted(ArrayList<String> ids, ArrayList<String> names) {
                mGroupIds.addAll(ids);
                mGroupNames.addAll(names);
                valuesAdapter.notifyDataSetChanged();
            }

            // On error the lists keep only the "All" entry, so the user can still pick "All".
            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * This works the same way as the group call, but for the track lists. Index 0 is again "All"
     * with id "-1".
     */
    private void callGetAllAbstractTracks() {
        if (mTrackNames != null) {
            mTrackNames.clear();
            mTrackIds.clear();
        } else {
            mTrackNames = new ArrayList<>();
            mTrackIds = new ArrayList<>();
        }
        // The "-1" id matches the default the type list checks for. Choosing "All" therefore
        // clears the track marker.
        mTrackNames.add(StringsModel.getStrings().optString(StringsModel.all));
        mTrackIds.add("-1");
        AgendaMethods.callGetAllAbstractTracks(context, new AsyncDoneListListner() {
            @Override
            public void onCompleted(ArrayList<String> ids, ArrayList<String> names) {
                mTrackIds.addAll(ids);
                mTrackNames.addAll(names);
                valuesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    /**
     * This builds exactly three categories, in order: basic search, group, track. Their labels are
     * the strings the rest of the code compares selType against.
     */
    private void loadTypes() {
        mTypes.clear();
        mTypes.add(StringsModel.getValue(StringsModel.basic_srch));
        // When a localized label is blank, the English literal is used instead. This is why every
        // category check below tests both the localized string and the literal.
        if (StringsModel.getValue(StringsModel.group_name).trim().length() > 0) {
            mTypes.add(StringsModel.getValue(StringsModel.group_name));
        } else {
            mTypes.add("Group Name");
        }
        if (StringsModel.getValue(StringsModel.track_name).trim().length() > 0) {
            mTypes.add(StringsModel.getValue(StringsModel.track_name));
        } else {
            mTypes.add("Track Name");
        }

    }

    /**
     * This points the value list at the group names and preselects the name whose id matches the
     * stored groupId.
     */
    private void loadGroupData() {
        mValues = mGroupNames;
        // After a networked onCreate, the list holds at least "All". The "-1" fallback only
        // applies when the shared lists are empty.
        if (mValues.size() > 0) {
            // For example, with ids ["-1","12","7"], names ["All","A","B"] and groupId 7, the
            // position is 2, so selValue becomes "B".
            selValue = mValues.get(getPositionById(selValues.groupId, mGroupIds));
        } else {
            selValue = "-1";
        }
        valuesAdapter.notifyDataSetChanged();
    }

    /**
     * This mirrors loadGroupData, using trackId and the track lists.
     */
    private void loadTrackData() {
        mValues = mTrackNames;
        if (mValues.size() > 0) {
            selValue = mValues.get(getPositionById(selValues.trackId, mTrackIds));
        } else {
            selValue = "-1";
        }
        valuesAdapter.notifyDataSetChanged();
    }

    /**
     * Each stored id string is parsed and compared as an integer. The search is linear, and the
     * first match wins.
     */
    private int getPositionById(int id, ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            if (id == (Integer.valueOf(list.get(i)))) {
                return i;
            }
        }
        // An id that is not found maps to position 0, which is the "All" entry. A stale id
        // therefore shows "All" as selected.
        return 0;
    }

    /**
     * This sets up the filter box above the value list.
     */
    private void searchProperties() {
        adv_searchkey.setTypeface(StaticData.typeface_italic);
        adv_searchkey.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        adv_searchkey.setSingleLine(true);
        // Returning false leaves the action unconsumed, so the platform's default handling still
        // runs after the keyboard is hidden.
        adv_searchkey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                closeKeypad();
                return false;
            }
        });
        adv_searchkey.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-blank text hides the arrow, shows the close icon and runs the asynchronous
                // filter. Blank or whitespace-only text restores the full list directly, without
                // filtering.
                if (s.toString().trim().length() > 0) {
                    disableArrow();
                    valuesAdapter.getFilter().filter(s.toString());
                } else {
                    emptyStringSearch();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The close icon clears the box and filters with an empty string. For the group or track
        // category, that publishes the full shared list back into mValues.
        adv_search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeypad();
                adv_searchkey.setText("");
                enableArrow();
                valuesAdapter.getFilter().filter("");
            }
        });
    }

    /**
     * This resets mValues to the full list of the current category. For basic search neither
     * branch matches, so mValues is left unchanged.
     */
    private void emptyStringSearch() {
        if (selType.equalsIgnoreCase("Group Name") || selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.group_name))) {
            mValues = mGroupNames;
        } else if (selType.equalsIgnoreCase("Track Name") || selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.track_name))) {
            mValues = mTrackNames;
        }
        valuesAdapter.notifyDataSetChanged();
        closeKeypad();
        enableArrow();
    }

    /**
     * While text is present, the right-hand arrow drawable is removed and the close icon is shown
     * instead.
     */
    private void disableArrow() {
        adv_searchkey.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        adv_search_close.setVisibility(View.VISIBLE);
    }

    /**
     * This restores the arrow as the right compound drawable and hides the close icon, as used
     * when the box is empty.
     */
    private void enableArrow() {
        adv_searchkey.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        adv_search_close.setVisibility(View.GONE);
    }

    /**
     * The keyboard is hidden using the search box's window token. The null checks cover calls made
     * before onCreate has bound the box.
     */
    private void closeKeypad() {
        if (context != null && adv_searchkey != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(adv_searchkey.getWindowToken(), 0);
        }
    }

    /**
     * This adapter draws the three category rows from mTypes. It highlights the row equal to
     * selType and shows a marker on each category that holds a non-default value.
     */
    private class TypesAdapter extends BaseAdapter {
        LayoutInflater mInflater = LayoutInflater.from(context);

        public TypesAdapter() {
            super();
        }

        ViewHolder holder;

        /**
         * The count is always 3 after loadTypes has run.
         */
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

        /**
         * Rows are inflated once and then reused through the ViewHolder stored in the view's tag.
         * Every per-row property is therefore reset on each call.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setSingleLine(false);
                holder.name.setMaxLines(2);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.rb.setBackgroundResource(R.drawable.srch_sel);
                holder.name.setTypeface(StaticData.typeface_bold);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                holder.name.setText(mTypes.get(position));
                // The match ignores case, so a label differing only in case from selType still
                // counts as selected.
                if (selType.equalsIgnoreCase(mTypes.get(position))) {
                    convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.type_selected));
                } else {
                    convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.app_back_color));
                }
                // The basic row gets its marker if any of the six text fields is non-empty. For
                // example, if only the poster board number is "12", the marker still shows.
                if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)) && (selValues.advTitle.length() > 0 || selValues.advAuthor.length() > 0 ||
                        selValues.advKeywords.length() > 0 || selValues.advAbstractNumber.length() > 0 ||
                        selValues.advpresentationNumber.length() > 0 || selValues.advposterBoardNumber.length() > 0)) {
                    holder.rb.setVisibility(View.VISIBLE);
                } else if ((mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.group_name)) || mTypes.get(position).equalsIgnoreCase("Group Name"))
                        && selValues.groupId != -1) {
                    // The group row is marked when any group other than "All" is chosen, meaning
                    // groupId is not -1.
                    holder.rb.setVisibility(View.VISIBLE);
                } else if ((mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.track_name)) || mTypes.get(position).equalsIgnoreCase("Track Name"))
                        && selValues.trackId != -1) {
                    holder.rb.setVisibility(View.VISIBLE);
                } else {
                    holder.rb.setVisibility(View.INVISIBLE);
                }
                // A new click listener is attached on every bind, because reused rows must capture
                // the current position.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selType is updated before the box is cleared. Any watcher call triggered
                        // by the clear then resolves the list for the new category.
                        selType = mTypes.get(position);
                        typesAdapter.notifyDataSetChanged();
                        adv_searchkey.setText("");
                        if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))) {
                            basicSrchLayout.setVisibility(View.VISIBLE);
                            advValuesListlay.setVisibility(View.GONE);
                        } else {
                            // For group and track, the filter box hint becomes the category label,
                            // and the form is swapped for the value list.
                            adv_searchkey.setHint(selType);
                            basicSrchLayout.setVisibility(View.GONE);
                            advValuesListlay.setVisibility(View.VISIBLE);
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (AbstractAdvancedSearchDialog.this.getWindow().getCurrentFocus() != null) {
                                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                            }
                            // The value adapter is attached on first use. Reattaching it on later
                            // clicks is harmless.
                            valuesList.setAdapter(valuesAdapter);
                            // loadGroupData runs before the search bar is shown, while
                            // loadTrackData runs after it. In both cases the list and the bar are
                            // visible together when the click ends.
                            if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.group_name)) || mTypes.get(position).equalsIgnoreCase("Group Name")) {
                                loadGroupData();
                                advSearchLay.setVisibility(View.VISIBLE);
                            } else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.track_name)) || mTypes.get(position).equalsIgnoreCase("Track Name")) {
                                advSearchLay.setVisibility(View.VISIBLE);
                                loadTrackData();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * This adapter lists mValues as radio rows. Clicking a row stores both the name and its id.
     * The filter narrows mValues by a case-insensitive substring match.
     */
    private class TypesValuesAdapter extends BaseAdapter implements Filterable {
        LayoutInflater mInflater = LayoutInflater.from(context);
        /**
         * One filter instance is kept per adapter, so repeated getFilter calls share its queue.
         */
        private TypesValuesFilter typesValuesFilter = new TypesValuesFilter();

        public TypesValuesAdapter() {
            super();
        }

        ViewHolder holder;

        @Override
        public int getCount() {
            return mValues.size();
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

        /**
         * Text and radio state are set on every bind because rows are reused.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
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
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // The selected row is drawn blue with radio_on, and every other row black with
                // radio_off.
                if (selValue.equalsIgnoreCase(mValues.get(position))) {
                    holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                    holder.rb.setImageResource(R.drawable.radio_on);
                } else {
                    holder.name.setTextColor(context.getResources().getColor(R.color.black));
                    holder.rb.setImageResource(R.drawable.radio_off);
                }
                holder.name.setText(mValues.get(position));
                // A click only changes the selection when the category is group or track. Both
                // adapters are then redrawn in either case.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.group_name)) || selType.equalsIgnoreCase("Group Name")) {
                            selValue = mValues.get(position);
                            // The id is found through the full name list and not by position,
                            // because mValues may be a filtered subset. For example, with names
                            // ["All","X","Cardio"], ids ["-1","5","9"] and a filtered view of
                            // ["Cardio"], position 0 gives indexOf 2, so the id is 9. Duplicate
                            // names resolve to the first id.
                            selValues.groupId = Integer.valueOf(mGroupIds.get(mGroupNames.indexOf(selValue)));
                            selValues.groupName = selValue;
                        } else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.track_name)) || selType.equalsIgnoreCase("Track Name")) {
                            selValue = mValues.get(position);
                            // The track lookup works the same way. The chosen name is also stored,
                            // so the selection can be shown again when the dialog reopens.
                            selValues.trackId = Integer.valueOf(mTrackIds.get(mTrackNames.indexOf(selValue)));
                            selValues.trackName = selValue;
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

        /**
         * The same filter instance is returned each time, so successive keystrokes go through one
         * Filter.
         */
        @Override
        public Filter getFilter() {
            return typesValuesFilter;
        }

        /**
         * performFiltering runs on a background worker thread, and publishResults runs on the main
         * thread, as Android's Filter requires.
         */
        class TypesValuesFilter extends Filter {

            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The constraint is not trimmed here. A leading space the user typed stays part of
                // the substring to match.
                String cons = constraint.toString().toLowerCase();
                if (cons.length() > 0) {
                    // The filter starts from the full list, so each keystroke filters all names
                    // rather than the result of the previous keystroke.
                    List<String> list = mValues;
                    // With no group or track category chosen, the filter falls back to whatever
                    // mValues currently holds.
                    if (selType.equalsIgnoreCase("Group Name") || selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.group_name))) {
                        list = mGroupNames;
                    } else if (selType.equalsIgnoreCase("Track Name") || selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.track_name))) {
                        list = mTrackNames;
                    }
                    int count = list.size();
                    // A new list is built for each run, so the shared group and track lists are
                    // never modified by filtering.
                    final ArrayList<String> nlist = new ArrayList<String>(count);
                    String filterableString;
                    for (int i = 0; i < count; i++) {
                        filterableString = list.get(i);
                        if (filterableString.toLowerCase().contains(cons)) {
                            nlist.add(filterableString);
                        }
                    }
                    results.values = nlist;
                    results.count = nlist.size();
                } else {
                    // For an empty constraint the full shared list is returned as is, not copied.
                    // Publishing it points mValues back at the shared list.
                    if (selType.equalsIgnoreCase("Group Name") || selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.group_name))) {
                        results.values = mGroupNames;
                        results.count = mGroupNames.size();
                    } else if (selType.equalsIgnoreCase("Track Name") || selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.track_name))) {
                        results.values = mTrackNames;
                        results.count = mTrackNames.size();
                    }
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // mValues is replaced with the published list, and the value rows are redrawn to
                // match it.
                mValues = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
