/*
 * Edits a postal address (three address lines, city, zip, country and state) for either a person
 * profile or a company profile, inside a full-screen dialog. onCreate fills the text fields from
 * whichever business object was passed in. When the network is available it then loads the
 * countries, preselects the profile's country by name, and chains into loading that country's
 * states, preselecting the profile's state by code. The country and state pickers are secondary
 * dialogs that list filtered copies of static master lists, and tapping a row writes the static
 * selection fields. Save reads those fields and the text inputs into a JSON payload and sends it
 * to the company or the people endpoint, depending on which object is set.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.SupportMethods;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

/**
 * Exactly one of profileBo and companyProfileBo is set, depending on the constructor used.
 * onCreate, the loaders and callUpdateProfile all branch on profileBo != null, so the company
 * object is dereferenced whenever the person object is absent.
 */
public class PersonLocationDialog extends AppCompatDialog {

    /**
     * Used for system services and also cast to Activity for the progress bar and for closeView,
     * so those paths require an Activity here.
     */
    Context context;
    private EditText address_line1, address_line2, address_line3, city, zipCode;
    private TextView country, state;
    private CountryAdapter countryAdapter;
    /**
     * Working copies shown by CountryAdapter, kept index-aligned with each other. They are rebuilt
     * from the master lists each time the picker opens and on every search keystroke.
     */
    private ArrayList<String> countryIds = new ArrayList<>();
    private ArrayList<String> countryNames = new ArrayList<>();
    /**
     * Static master country lists, shared by every instance of this dialog and replaced wholesale
     * by callGetAllCountries. After a load, index 0 is the placeholder row with id "0".
     */
    static ArrayList<String> mCountry_Ids = new ArrayList<>();
    static ArrayList<String> mCountry_names = new ArrayList<>();
    private StateAdapter stateAdapter;
    /**
     * Working copies shown by StateAdapter; ids, names and codes stay index-aligned because
     * searchInStates always adds the same index to all three.
     */
    private ArrayList<String> stateIds = new ArrayList<>();
    private ArrayList<String> stateNames = new ArrayList<>();
    private ArrayList<String> stateCodes = new ArrayList<>();
    /**
     * Static master state lists, replaced by callGetAllSatesByCountryId for the selected country.
     * Their index 0 becomes the default selection.
     */
    static ArrayList<String> mState_Ids = new ArrayList<>();
    static ArrayList<String> mState_names = new ArrayList<>();
    static ArrayList<String> mState_codes = new ArrayList<>();
    /**
     * Current selections, written by the loaders and by picker taps and read by callUpdateProfile
     * when saving. An empty string means nothing is selected.
     */
    static String country_id = "", state_id = "";
    static String country_name = "", state_name = "";
    private Profile_BO profileBo;
    private CompanyProfile_BO companyProfileBo;
    /**
     * The state value actually sent on save is this code, not state_id.
     */
    static String state_code = "";

    /**
     * Company variant: profileBo stays null, so every profile branch in this class takes the
     * company path.
     */
    public PersonLocationDialog(@NonNull Context context, CompanyProfile_BO c_bo) {
        super(context);
        this.context = context;
        this.companyProfileBo = c_bo;
    }

    /**
     * Person variant: companyProfileBo stays null, and the profile getters are used throughout.
     */
    public PersonLocationDialog(@NonNull Context context, Profile_BO profileBo) {
        super(context);
        this.context = context;
        this.profileBo = profileBo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_profile_basicinfo);
        // Stretches the dialog window to fill the screen in both directions.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.location));
        ((TextView) findViewById(R.id.jujamatitle)).setTypeface(StaticData.typeface_regular);
        address_line1 = findViewById(R.id.firstname);
        address_line2 = findViewById(R.id.lastname);
        address_line3 = findViewById(R.id.jobtitle);
        city = findViewById(R.id.primary_email);
        zipCode = findViewById(R.id.secondary_email);
        country = findViewById(R.id.country);
        state = findViewById(R.id.state);
        country.setHint(StringsModel.getValue(StringsModel.select_country));
        state.setHint(StringsModel.getValue(StringsModel.select_state));
        country.setVisibility(View.VISIBLE);
        state.setVisibility(View.VISIBLE);
        // The phone rows of the shared layout have no place in an address, so they are removed
        // from the layout entirely with GONE.
        findViewById(R.id.phone_number).setVisibility(View.GONE);
        findViewById(R.id.phone_numberText).setVisibility(View.GONE);
        findViewById(R.id.cell_phone).setVisibility(View.GONE);
        findViewById(R.id.cell_phoneText).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.firstnameText)).setText(StringsModel.getStrings().optString(StringsModel.addr_line1));
        ((TextView) findViewById(R.id.lastnameText)).setText(StringsModel.getStrings().optString(StringsModel.addr_line2));
        ((TextView) findViewById(R.id.jobtitlelable)).setText(StringsModel.getStrings().optString(StringsModel.addr_line3));
        ((TextView) findViewById(R.id.primaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.city));
        ((TextView) findViewById(R.id.secondaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.zipcode));
        ((TextView) findViewById(R.id.countryText)).setText(StringsModel.getStrings().optString(StringsModel.adv_country) + ":");
        findViewById(R.id.countryText).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.stateText)).setText(StringsModel.getStrings().optString(StringsModel.state) + ":");
        findViewById(R.id.stateText).setVisibility(View.VISIBLE);
        // The keyboard action moves focus through the fields in order and finishes with Done on
        // the zip field.
        address_line1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        address_line2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        address_line3.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        city.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        zipCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        address_line1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        address_line2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        address_line3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        city.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        // The zip field capitalises every character, while the other fields capitalise each word.
        zipCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        ((TextView) findViewById(R.id.firstnameText)).setTypeface(StaticData.typeface_bold);
        ((TextView) findViewById(R.id.lastnameText)).setTypeface(StaticData.typeface_bold);
        ((TextView) findViewById(R.id.jobtitlelable)).setTypeface(StaticData.typeface_bold);
        ((TextView) findViewById(R.id.primaryEmailLable)).setTypeface(StaticData.typeface_bold);
        ((TextView) findViewById(R.id.secondaryEmailLable)).setTypeface(StaticData.typeface_bold);
        ((TextView) findViewById(R.id.countryText)).setTypeface(StaticData.typeface_bold);
        ((TextView) findViewById(R.id.stateText)).setTypeface(StaticData.typeface_bold);
        address_line1.setTypeface(StaticData.typeface_regular);
        address_line2.setTypeface(StaticData.typeface_regular);
        address_line3.setTypeface(StaticData.typeface_regular);
        city.setTypeface(StaticData.typeface_regular);
        zipCode.setTypeface(StaticData.typeface_regular);
        state.setTypeface(StaticData.typeface_regular);
        country.setTypeface(StaticData.typeface_regular);
        // Only the text inputs are prefilled here. Country and state are chosen later, inside the
        // loader callbacks, by matching the profile's stored values.
        if (profileBo != null) {
            address_line1.setText(profileBo.getAddressLine1());
            address_line2.setText(profileBo.getAddressLine2());
            address_line3.setText(profileBo.getAddressLine3());
            city.setText(profileBo.getCity());
            zipCode.setText(profileBo.getZipCode());
        } else {
            address_line1.setText(companyProfileBo.getAddressLine1());
            address_line2.setText(companyProfileBo.getAddressLine2());
            address_line3.setText(companyProfileBo.getAddressLine3());
            city.setText(companyProfileBo.getCity());
            zipCode.setText(companyProfileBo.getZipcode());
        }

        // Without a network the country list is never requested. The pickers then show whatever
        // the static master lists still hold from an earlier instance, or nothing at all.
        if (NetworkCheck.CheckNetwork(context)) {
            callGetAllCountries();
        }
        // The back button and Cancel both route to onBackPressed, which only hides the keyboard
        // and dismisses the dialog without saving.
        View button = findViewById(R.id.backButton_dialog);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Unlike Cancel, this close action also finishes the host Activity, so the context must be
        // an Activity or the cast throws.
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(zipCode.getWindowToken(), 0);
                dismiss();
                ((Activity) context).finish();
            }
        });
        Button cancel = findViewById(R.id.cancel);
        Button save = findViewById(R.id.save);
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        save.setText(StringsModel.getValue(StringsModel.save_btn));
        save.setTypeface(StaticData.typeface_bold);
        cancel.setTypeface(StaticData.typeface_regular);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Offline, the dialog stays open and an alert is shown, so the user's edits are not lost.
        // Online, the dialog is dismissed first and the update is then sent.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(zipCode.getWindowToken(), 0);
                if (NetworkCheck.CheckNetwork(context)) {
                    dismiss();
                    callUpdateProfile();
                } else {
                    Utils.showNetworkOfFAlert(context);
                }
            }
        });
        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectCountryDialog();
            }
        });
        // Index 0 of the state list is the default entry, so the picker opens only when more than
        // one state exists. A list of size 0 or 1 shows a toast instead.
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mState_Ids != null && mState_Ids.size() > 1) {
                    showSelectStateDialog();
                } else {
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.no_states_for_country));
                }
            }
        });
    }

    /**
     * Any view attached to this dialog's window yields the same token, so the zip field is used to
     * hide the keyboard whichever field had focus.
     */
    @Override
    public void onBackPressed() {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(zipCode.getWindowToken(), 0);
        dismiss();
    }

    /**
     * Shows the progress bar, then builds the JSON body from the trimmed text fields and the
     * static selections. Integer.valueOf throws if the user or conference id is not numeric, and
     * that exception, like any other here, falls to the catch and shows the error toast.
     */
    void callUpdateProfile() {
        Utils.showProgessBar((Activity) context, true);
        try {
            JSONObject object = new JSONObject();
            object.put("type", "Location");
            object.put("personId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
            object.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));
            object.put("addressLine1", address_line1.getText().toString().trim());
            object.put("addressLine2", address_line2.getText().toString().trim());
            object.put("addressLine3", address_line3.getText().toString().trim());
            object.put("city", city.getText().toString().trim());
            object.put("zipcode", zipCode.getText().toString().trim());
            // The company payload uses the keys country, state and companyId, while the person
            // payload uses countryId and stateId. Both are filled from country_name and
            // state_code. For example, if the placeholder row was picked, country_name equals the
            // select_country text and an empty string is sent.
            if (companyProfileBo != null) {
                if (country_name.equals(StringsModel.getStrings().optString(StringsModel.select_country))) {
                    object.put("country", "");
                } else {
                    object.put("country", country_name);
                }
                object.put("state", state_code);
                object.put("companyId", companyProfileBo.getPkCompanyId());
                CompanyMethods.callUpdateCompanyProfile_Mobile(context, object);
            } else {
                if (country_name.equals(StringsModel.getStrings().optString(StringsModel.select_country))) {
                    object.put("countryId", "");
                } else {
                    object.put("countryId", country_name);
                }
                object.put("stateId", state_code);
                PeopleMethods.callUpdatePersonProfile_Mobile(context, object, false);
            }
        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }

    }

    /**
     * Copies the full master lists into the working lists before attaching a new adapter, so the
     * picker always opens unfiltered, even after an earlier search.
     */
    void showSelectCountryDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.addmorepeople);
        // The search box of the shared layout is shown so the user can filter the list; each
        // change of its text calls searchInCountries.
        dialog.findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
        ListView list = (ListView) dialog.findViewById(R.id.list);
        list.setDivider(new ColorDrawable(context.getResources().getColor(R.color.gray)));
        list.setDividerHeight(1);
        countryIds.clear();
        countryNames.clear();
        countryIds.addAll(mCountry_Ids);
        countryNames.addAll(mCountry_names);
        list.setAdapter(countryAdapter = new CountryAdapter(dialog));
        EditText search = (EditText) dialog.findViewById(R.id.searchkeyword);
        search.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_country));
        search.setTypeface(StaticData.typeface_italic);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                searchInCountries(s.toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Hides the b_a_lay section of the shared layout, then sizes the picker window to match
        // its parent in both directions.
        dialog.findViewById(R.id.b_a_lay).setVisibility(View.GONE);
        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        dialog.getWindow().setAttributes(wlp);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Rebuilds the working lists from the masters by a case-insensitive substring match in the
     * default locale. An empty search matches every row, because contains("") is true. Typing
     * "ind" keeps, for example, "India" and "Indonesia". The placeholder row is filtered like any
     * other name.
     */
    void searchInCountries(String search) {
        countryIds.clear();
        countryNames.clear();
        for (int i = 0; i < mCountry_Ids.size(); i++) {
            if (mCountry_names.get(i).toLowerCase(Locale.getDefault()).contains(search.toLowerCase(Locale.getDefault()))) {
                countryIds.add(mCountry_Ids.get(i));
                countryNames.add(mCountry_names.get(i));
            }

        }
        // The adapter reads the working lists directly, so notifying it is enough to redraw the
        // filtered rows.
        countryAdapter.notifyDataSetChanged();
    }

    /**
     * Same structure as the country picker, except that the state codes are copied alongside the
     * ids and names so a tapped row can yield its code.
     */
    void showSelectStateDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.addmorepeople);
        dialog.findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
        ListView list = (ListView) dialog.findViewById(R.id.list);
        list.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.gray)));
        list.setDividerHeight(1);
        stateIds.clear();
        stateNames.clear();
        stateCodes.clear();
        stateIds.addAll(mState_Ids);
        stateNames.addAll(mState_names);
        stateCodes.addAll(mState_codes);
        list.setAdapter(stateAdapter = new StateAdapter(dialog));
        EditText search = (EditText) dialog.findViewById(R.id.searchkeyword);
        search.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_state));
        search.setTypeface(StaticData.typeface_italic);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                searchInStates(s.toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.findViewById(R.id.b_a_lay).setVisibility(View.GONE);
        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        dialog.getWindow().setAttributes(wlp);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Filters on the state name only; the id and code at the same index are carried along so the
     * three lists stay aligned.
     */
    void searchInStates(String search) {
        stateIds.clear();
        stateNames.clear();
        stateCodes.clear();
        for (int i = 0; i < mState_Ids.size(); i++) {
            if (mState_names.get(i).toLowerCase(Locale.getDefault()).contains(search.toLowerCase(Locale.getDefault()))) {
                stateIds.add(mState_Ids.get(i));
                stateNames.add(mState_names.get(i));
                stateCodes.add(mState_codes.get(i));
            }

        }
        stateAdapter.notifyDataSetChanged();
    }

    /**
     * Rows are bound from the outer dialog's working country lists. getItem and getItemId are not
     * meaningful because each row sets its own click listener instead of relying on the ListView's
     * item click. The picker dialog is held so it can be dismissed after a selection.
     */
    class CountryAdapter extends BaseAdapter {
        LayoutInflater mInflater = LayoutInflater.from(context);
        /**
         * One holder field is shared by all rows, but getView reassigns it before every use, so
         * each bind writes to the row being bound.
         */
        ViewHolder holder;
        Dialog dialog;

        public CountryAdapter(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public int getCount() {
            return countryIds.size();
        }

        @Override
        public Object getItem(int arg0) {

            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * Recycled rows keep the unused listrow parts hidden from their first inflation. The click
         * listener is set again on every bind so that its captured position matches the row's
         * current content.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            if (view == null) {
                view = mInflater.inflate(R.layout.listrow, null);
                holder = new ViewHolder();
                view.findViewById(R.id.listicon).setVisibility(View.GONE);
                view.findViewById(R.id.dashtext).setVisibility(View.GONE);
                view.findViewById(R.id.listcount).setVisibility(View.GONE);
                view.findViewById(R.id.icon).setVisibility(View.GONE);
                view.findViewById(R.id.divider).setVisibility(View.GONE);
                holder.name = (TextView) view.findViewById(R.id.listname);
                holder.name.setTypeface(StaticData.typeface_regular);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            try {

                holder.name.setText(countryNames.get(position));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(dialog.findViewById(R.id.searchkeyword).getWindowToken(), 0);
                        // Selection goes straight into the static fields that callUpdateProfile
                        // reads.
                        country_id = countryIds.get(position);
                        country_name = countryNames.get(position);
                        country.setText(country_name);
                        // Choosing the placeholder clears all state selection values and disables
                        // the state picker.
                        if (country_name.equals(StringsModel.getStrings().optString(StringsModel.select_country))) {
                            state.setEnabled(false);
                            state.setText("");
                            state_id = "";
                            state_name = "";
                            state_code = "";
                        } else {
                            // Any other country triggers a reload of the state list for its id.
                            // Offline, an alert is shown and no state load happens, while the
                            // newly chosen country is kept.
                            if (country_id.toString().trim().length() > 0) {
                                if (NetworkCheck.CheckNetwork(context.getApplicationContext())) {
                                    callGetAllSatesByCountryId(country_id.trim().length() > 0 ? country_id : mCountry_Ids.get(0));
                                } else {
                                    Utils.showNetworkOfFAlert(context);
                                }
                            }
                        }
                        // The picker closes after a tap whichever branch ran.
                        dialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        class ViewHolder {
            TextView name;
        }
    }

    /**
     * Mirrors CountryAdapter over the working state lists, and also records the state code of the
     * tapped row.
     */
    class StateAdapter extends BaseAdapter {
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHolder holder;
        Dialog dialog;

        public StateAdapter(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public int getCount() {
            return stateIds.size();
        }

        @Override
        public Object getItem(int arg0) {

            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            if (view == null) {
                view = mInflater.inflate(R.layout.listrow, null);
                holder = new ViewHolder();
                view.findViewById(R.id.listicon).setVisibility(View.GONE);
                view.findViewById(R.id.dashtext).setVisibility(View.GONE);
                view.findViewById(R.id.listcount).setVisibility(View.GONE);
                view.findViewById(R.id.icon).setVisibility(View.GONE);
                view.findViewById(R.id.divider).setVisibility(View.GONE);
                holder.name = (TextView) view.findViewById(R.id.listname);
                holder.name.setTypeface(StaticData.typeface_regular);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            try {

                holder.name.setText(stateNames.get(position));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(dialog.findViewById(R.id.searchkeyword).getWindowToken(), 0);
                        // All three values are read from the same working-list index, so they
                        // describe the same state even while a search filter is active.
                        state_id = stateIds.get(position);
                        state_name = stateNames.get(position);
                        state_code = stateCodes.get(position);
                        state.setText(state_name);
                        // If the tapped row carries the select_state label, the name and code are
                        // emptied so that save sends an empty state. The label stays visible and
                        // state_id keeps the row's id.
                        if (state_name.equals(StringsModel.getStrings().optString(StringsModel.select_state))) {
                            state_name = "";
                            state_code = "";
                        }
                        dialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        class ViewHolder {
            TextView name;
        }
    }

    /**
     * Expects three parallel lists from the endpoint: ids, names and codes. Fewer than three
     * leaves every state field unchanged. The master lists are replaced and index 0 becomes the
     * default. With more than one entry, the profile's stored state is then looked up by trimmed
     * code; for example, a stored value of " NY " becomes "NY", and if the codes list is [X, "CA",
     * "NY"] then position 2 is selected.
     */
    private void callGetAllSatesByCountryId(String cId) {
        SupportMethods.callGetAllSatesByCountryId(context, cId, new AsyncDoneVarArgListner() {
            @Override
            public void onCompleted(ArrayList<String>... values) {
                try {
                    if (values.length > 2) {
                        mState_Ids = values[0];
                        mState_names = values[1];
                        mState_codes = values[2];
                        // An empty ids list makes get(0) throw; the catch then shows the error
                        // toast and leaves the previous selection in place.
                        state_id = mState_Ids.get(0);
                        state_name = mState_names.get(0);
                        state_code = mState_codes.get(0);
                        state.setText(state_name);
                        if (mState_Ids.size() > 1) {
                            // The match is made against codes, not names, so a profile that stores
                            // a state name instead of a code keeps the index-0 default.
                            if (mState_codes.contains((profileBo != null ? profileBo.getState() : companyProfileBo.getState()).trim())) {
                                int pos = mState_codes.indexOf((profileBo != null ? profileBo.getState() : companyProfileBo.getState()).trim());
                                state_id = mState_Ids.get(pos);
                                state_name = mState_names.get(pos);
                                state_code = mState_codes.get(pos);
                                state.setText(state_name);
                            }
                            state.setEnabled(true);
                        } else {
                            state_id = "";
                            state_name = "";
                            state_code = "";
                            state.setEnabled(true);
                        }

                    }
                } catch (Exception e) {
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so the previous state lists and selection remain.
            @Override
            public void onError(String error) {
            }
        });

    }

    /**
     * Normalises the country list by removing a leading entry whose name equals the "all" string
     * (ignoring case), and its id, then inserts a placeholder with id "0" and the select_country
     * label at index 0. For example, names [all, France, Spain] become [placeholder, France,
     * Spain], with the ids starting at "0".
     */
    private void callGetAllCountries() {
        SupportMethods.callGetAllCountries(context, false, new AsyncDoneListListner() {
            @Override
            public void onCompleted(ArrayList<String> ids, ArrayList<String> names) {
                try {
                    // If names is null, the condition is false and the names.add call below
                    // throws, so the catch shows the error toast.
                    if (names != null && names.size() > 0 && names.get(0).equalsIgnoreCase(StringsModel.getValue(StringsModel.all))) {
                        names.remove(0);
                        ids.remove(0);
                    }
                    ids.add(0, "0");
                    names.add(0, StringsModel.getValue(StringsModel.select_country));
                    // The callback's own lists, as modified above, become the static masters; no
                    // copies are made here.
                    mCountry_Ids = ids;
                    mCountry_names = names;
                    country_id = mCountry_Ids.get(0);
                    country_name = mCountry_names.get(0);
                    country.setText(country_name);
                    // A list holding only the placeholder clears every selection and disables both
                    // pickers.
                    if (mCountry_Ids.size() > 1) {
                        // The profile's country is matched by exact, case-sensitive name after
                        // trimming, because contains and indexOf compare with equals.
                        if (mCountry_names.contains((profileBo != null ? profileBo.getCountry() : companyProfileBo.getCountry()).trim())) {
                            int pos = mCountry_names.indexOf((profileBo != null ? profileBo.getCountry() : companyProfileBo.getCountry()).trim());
                            country_id = mCountry_Ids.get(pos);
                            country_name = mCountry_names.get(pos);
                            country.setText(country_name);
                        }
                        country.setEnabled(true);
                        // An id of "0" means the placeholder is still selected (no country
                        // matched), so no states are requested and the state picker is disabled. A
                        // real match chains straight into the state load.
                        if (country_id.trim().length() > 0 && !country_id.equals("0")) {
                            callGetAllSatesByCountryId(country_id);
                            state.setEnabled(true);
                        } else {
                            state.setEnabled(false);
                        }
                    } else {
                        country_id = "";
                        state_id = "";
                        country_name = "";
                        state_name = "";
                        state_code = "";
                        country.setEnabled(false);
                        state.setEnabled(false);
                    }

                } catch (Exception e) {
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                }

            }

            // Errors are ignored, so the country field keeps its hint and the master lists keep
            // their earlier contents.
            @Override
            public void onError(String error) {
            }
        });

    }


}
