/*
 * Shows a full-screen dialog where the user ticks which profile interests apply to them, then
 * posts the chosen interest ids to the server. The constructor copies the interest catalogue, and
 * onCreate seeds selValues from the profile's stored "~"-separated ids. The search box drives
 * ProfileInterestsAdapter.filter, which rebuilds the shared positions list of visible catalogue
 * indexes and swaps in a new adapter. Rows and their checkboxes toggle ids in selValues, which is
 * shared by every adapter instance. Save closes the dialog and sends selValues through
 * callUpdateProfile.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.ProfileInterests_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

public class UpdatePersonProfileInterests extends AppCompatDialog {

    /**
     * Points at the ListView; filter replaces its adapter on every search change.
     */
    private ListView lv;
    private Context context;
    private EditText editsearch;
    private Profile_BO profileBo;
    private ProfileInterestsAdapter adapter;
    /**
     * A copy of the caller's list, so later changes to the caller's list do not reach this dialog.
     */
    private ArrayList<ProfileInterests_BO> profileInterests_BOs = new ArrayList<>();
    /**
     * Ids of the interests currently ticked; it outlives adapter swaps, so ticks survive
     * searching.
     */
    private ArrayList<String> selValues = new ArrayList<>();
    /**
     * Maps each visible row to an index in profileInterests_BOs, in catalogue order; the adapter's
     * row count equals its size.
     */
    private ArrayList<Integer> positions = new ArrayList<>();

    public UpdatePersonProfileInterests(Context context, Profile_BO profileBo, ArrayList<ProfileInterests_BO> profileInterests_BOs) {
        super(context);
        this.context = context;
        this.profileBo = profileBo;
        this.profileInterests_BOs.addAll(profileInterests_BOs);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmorepeople);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getAttendeeInterestsTitle() != null && UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().length() > 0 && !UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().equalsIgnoreCase("NA"))
            ((TextView) findViewById(R.id.jujamatitle)).setText(UservaluesModel.getAppSettings().getAttendeeInterestsTitle().equalsIgnoreCase("What I am looking for") ? StringsModel.getValue(StringsModel.what_i_am_looking_for) : UservaluesModel.getAppSettings().getAttendeeInterestsTitle());
        else ((TextView) findViewById(R.id.jujamatitle)).setText("");

        ((TextView) findViewById(R.id.jujamatitle)).setTypeface(StaticData.typeface_regular);
        findViewById(R.id.header).setVisibility(View.VISIBLE);

        View searchLayout = findViewById(R.id.searchlayout);
        searchLayout.setVisibility(View.VISIBLE);
        final ImageView searchClose = (ImageView) findViewById(R.id.searchclose);

        editsearch = (EditText) findViewById(R.id.searchkeyword);

        editsearch.setTypeface(StaticData.typeface_regular);
        editsearch.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
        editsearch.setTypeface(StaticData.typeface_italic);
        editsearch.setImeOptions(EditorInfo.IME_ACTION_DONE);

        final TextView nodataTextView = (TextView) findViewById(R.id.nodataTextView);
        nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

        editsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Only the icon and clear button depend on the trimmed text; the filter below gets
                // the raw text, so a lone space still filters.
                if (cs.toString().trim().length() > 0) {
                    editsearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    searchClose.setVisibility(View.VISIBLE);
                } else {
                    editsearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.whoview, 0);
                    searchClose.setVisibility(View.GONE);
                }

                // Null only while onCreate runs, before the first adapter exists.
                if (adapter != null)
                    adapter.filter(cs.toString().toLowerCase(Locale.getDefault()));
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });


        searchClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
                // Clearing the text fires onTextChanged with an empty string, which restores the
                // full list.
                editsearch.setText("");
            }
        });

        View backButton = findViewById(R.id.backButton_dialog);
        backButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Also finishes the hosting screen, so the context passed in must be an Activity or the
        // cast fails.
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
                dismiss();
                ((Activity) context).finish();
            }
        });

        Button cancel = (Button) findViewById(R.id.cancel);
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        cancel.setTypeface(StaticData.typeface_regular);
        Button save = (Button) findViewById(R.id.addtoinvitelist);
        save.setText(StringsModel.getValue(StringsModel.save_btn));
        save.setTypeface(StaticData.typeface_bold);

        lv = (ListView) findViewById(R.id.list);

        // Stored interests are "~"-separated ids. An empty value yields one empty id, which
        // is skipped.
        String[] interestIds = profileBo.getProfileInterests().split("\\~");
        for (int i = 0; i < interestIds.length; i++) {
            if (interestIds[i].length() > 0)
                selValues.add(interestIds[i]);
        }

        // getPositionsize fills positions with every catalogue index, so the first adapter shows
        // all interests.
        adapter = new ProfileInterestsAdapter(getPositionsize());
        lv.setAdapter(adapter);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
                if (NetworkCheck.CheckNetwork(context)) {
                    // Dismissed before the request, so the dialog is gone while the progress bar
                    // shows over the Activity.
                    dismiss();
                    callUpdateProfile();
                } else {
                    Utils.showNetworkOfFAlert(context);
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Hides the keyboard and dismisses without calling super.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
        dismiss();
    }

    /**
     * Renders the rows listed in positions, showing a group heading above the first row of each
     * run of equal names.
     */
    class ProfileInterestsAdapter extends BaseAdapter {

        /**
         * Row count fixed at construction; filter builds a new adapter rather than changing this.
         */
        private int size;
        private ViewHolder holder;
        private String separatorValue = "";
        /**
         * One flag per visible row: 1 shows the name as a heading, 0 hides it.
         */
        private ArrayList<Integer> mSeparator = new ArrayList<>();
        private LayoutInflater mInflater;

        public ProfileInterestsAdapter(int inputSize) {
            this.size = inputSize;
            mInflater = LayoutInflater.from(context);

            // Names are compared to the previous visible row, ignoring case, so headings only
            // group adjacent rows: names A, A, B give 1, 0, 1, while A, B, A give 1, 1, 1.
            for (int i = 0; i < positions.size(); i++) {
                ProfileInterests_BO registrationSettings_bo = profileInterests_BOs.get(positions.get(i));
                if (separatorValue.equalsIgnoreCase(registrationSettings_bo.getName())) {
                    separatorValue = registrationSettings_bo.getName();
                    mSeparator.add(0);
                } else {
                    separatorValue = registrationSettings_bo.getName();
                    mSeparator.add(1);
                }
            }
        }

        @Override
        public int getCount() {
            return size;
        }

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

            if (convertView == null) {
                // A new row keeps its ViewHolder in the tag; recycled rows fetch it back below.
                convertView = mInflater.inflate(R.layout.srch_interests_row, null);
                holder = new ViewHolder();
                holder.separator = (TextView) convertView.findViewById(R.id.separator);
                holder.interest = (TextView) convertView.findViewById(R.id.interest);
                holder.interest.setSingleLine(false);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);

                holder.separator.setTypeface(StaticData.typeface_bold);
                holder.separator.setTextColor(ContextCompat.getColor(context, R.color.fullwhite));
                holder.interest.setTypeface(StaticData.typeface_regular);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            try {
                // Translates the list row into a catalogue index through positions.
                final ProfileInterests_BO profileInterests_BO = profileInterests_BOs.get(positions.get(position));
                holder.interest.setText(profileInterests_BO.getInterest());
                int value = (Integer.parseInt(mSeparator.get(position).toString()));
                if (value == 0)
                    holder.separator.setVisibility(View.GONE);
                else {
                    holder.separator.setText(profileInterests_BO.getName());
                    holder.separator.setVisibility(View.VISIBLE);
                }

                // Set on every bind, because a recycled row may still show the previous item's
                // tick.
                if (selValues.contains(profileInterests_BO.getInterestId())) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }

                // Listeners are replaced on each bind so they act on this row's interest, not the
                // one the recycled view last showed.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selValues.contains(profileInterests_BO.getInterestId())) {
                            int index = selValues.indexOf(profileInterests_BO.getInterestId());
                            if (index >= 0) {
                                selValues.remove(index);
                                ((CheckBox) v.findViewById(R.id.check)).setChecked(false);
                            }
                        } else {
                            selValues.add(profileInterests_BO.getInterestId());
                            ((CheckBox) v.findViewById(R.id.check)).setChecked(true);
                        }
                    }
                });

                // Tapping anywhere on the row does the same toggle as the checkbox, so both paths
                // keep selValues and the tick in step.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selValues.contains(profileInterests_BO.getInterestId())) {
                            int index = selValues.indexOf(profileInterests_BO.getInterestId());
                            if (index >= 0) {
                                selValues.remove(index);
                                ((CheckBox) v.findViewById(R.id.check)).setChecked(false);
                            }
                        } else {
                            selValues.add(profileInterests_BO.getInterestId());
                            ((CheckBox) v.findViewById(R.id.check)).setChecked(true);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        class ViewHolder {
            TextView separator;
            TextView interest;
            CheckBox checkBox;
        }

        /**
         * Expects text already lowercased with the default locale; matches it against both the
         * name and the interest text.
         */
        public void filter(String charText) {
            positions.clear();
            if (charText.length() == 0) {
                // positions was just cleared, so this refills it with every index.
                getPositionsize();
            } else {
                for (int i = 0; i < profileInterests_BOs.size(); i++) {
                    ProfileInterests_BO profileInterests_BO = profileInterests_BOs.get(i);
                    if (profileInterests_BO.getName().toLowerCase(Locale.getDefault()).contains(charText) || profileInterests_BO.getInterest().toLowerCase(Locale.getDefault()).contains(charText)) {
                        positions.add(i);
                    }
                }
            }
            // A new adapter recomputes headings for the filtered rows; assigning the outer field
            // makes the next keystroke call the new instance.
            adapter = new ProfileInterestsAdapter(positions.size());

            // The no-data message shows only when nothing matches.
            if (positions.size() == 0)
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);

            lv.setAdapter(adapter);
        }
    }

    /**
     * Sends the selection as a comma-joined id string; ids ["4","9"] become "4,9", and no
     * selection sends "".
     */
    void callUpdateProfile() {
        Utils.showProgessBar(((Activity) context), true);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "Interests");
            // Login ids are held as strings; a non-numeric one throws, is caught below and shows
            // the error toast.
            jsonObject.put("personId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
            jsonObject.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));

            String selectedInterests = "";
            // With an empty catalogue nothing is sent even if stored ids were loaded into
            // selValues.
            if (profileInterests_BOs != null && profileInterests_BOs.size() > 0) {
                for (int i = 0; i < selValues.size(); i++) {
                    selectedInterests += selValues.get(i) + ",";
                }
            }

            // Drops the separator left after the last id.
            if (selectedInterests.endsWith(","))
                selectedInterests = selectedInterests.substring(0, selectedInterests.length() - 1);

            jsonObject.put("profileInterests", selectedInterests);
            PeopleMethods.callUpdatePersonProfile_Mobile(context, jsonObject, false);
        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    /**
     * Appends, not resets; callers must clear positions first or indexes repeat (the constructor
     * starts with it empty, filter clears it).
     */
    public int getPositionsize() {
        for (int i = 0; i < profileInterests_BOs.size(); i++) {
            positions.add(i);
        }
        return positions.size();
    }

}
