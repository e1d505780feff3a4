/*
 * A full-screen dialog that lets the user put a person, company or product under one of their
 * favorite tags, or create a new tag for it first. On creation it fetches the user's tags into two
 * parallel lists, names and ids, and shows them through the inner adapter. Tapping a row sets
 * selected_tag, and Add maps that name back to its id and calls callAddtoFavorites, which picks
 * the person, company or product endpoint from the static cmngFrom. While the new-tag field is
 * open, Add posts the typed name instead and, on success, reuses the returned id for the same
 * call. The static InviteId, titleName and cmngFrom must be set before the dialog is shown.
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.Product_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.ProductMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TagsMethods;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

public class AddtoProspectsDialog extends AppCompatDialog {
    private Context context;
    private  TextView pageTitle;
    private boolean showback;
    /**
     * Tag names, kept index-aligned with mTagsIds so that a name's position gives the id to send.
     */
    private ArrayList<String> mTagsList = new ArrayList<>();
    private ArrayList<String> mTagsIds = new ArrayList<>();
    private EditText tagName;
    private Button add,cancel;
    private  ListView tagList;
    /**
     * Name of the highlighted tag; it starts as the localized None string and is set to empty as
     * soon as the user types a new tag name.
     */
    private String selected_tag = StringsModel.getValue(StringsModel.None);
    /**
     * Set by the caller before showing: InviteId is the person, company or product id sent to the
     * favorite endpoint, titleName fills the heading, and cmngFrom chooses the endpoint in
     * callAddtoFavorites.
     */
    public static String InviteId,titleName,cmngFrom;
    private TagsAdapter tagsAdapter;
    private TextView addTagView;
    /**
     * Tag id sent with the favorite request; it comes from mTagsIds for a picked tag or from the
     * TagId returned when a new tag is created.
     */
    private String tagId;
    /**
     * When set, a successful product favorite also marks the matching product in
     * CompanyDetailsDialog.detailsBo as a prospect, and the flag is then reset.
     */
    public static boolean isProdFromCompany;
    /**
     * True while the new-tag text field is open; Add, Cancel, list selection and row taps all
     * branch on or reset it.
     */
    private boolean addTagSelected = false;
    private AsyncDoneListener listener;

    public AddtoProspectsDialog(Context context,AsyncDoneListener listener)
    {
        super(context, R.style.appAlertdialogTheme);
        this.context = context;
        this.listener = listener;
        this.showback = false;
    }
    public AddtoProspectsDialog(Context context,boolean showback,AsyncDoneListener listener)
    {
        super(context, R.style.appAlertdialogTheme);
        this.context = context;
        this.listener = listener;
        this.showback = showback;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.addtoprospects);
            // Stretches the dialog window to fill the screen in both directions.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            new TrackDetails(getContext(), "Add to Prospects");
            pageTitle = findViewById(R.id.jujamatitle);
            ((TextView) findViewById(R.id.category)).setTypeface(StaticData.typeface_regular);
            ((TextView) findViewById(R.id.category)).setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.add_to_list)));
            tagName = findViewById(R.id.tagname);
            tagName.setSingleLine();
            tagName.setHint(StringsModel.getValue(StringsModel.create_new_tag));
            tagName.setImeOptions(EditorInfo.IME_ACTION_DONE);
            tagName.setTypeface(StaticData.typeface_regular);
            tagName.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Typing a new name clears any selected tag and redraws the list so no row stays
                // highlighted. If the tag fetch has not built an adapter yet, one is created over
                // the current, possibly empty, lists.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (selected_tag.length() > 0) {
                        selected_tag = "";
                        if (tagsAdapter != null) {
                            tagsAdapter.notifyDataSetChanged();
                        } else {
                            tagsAdapter = new TagsAdapter();
                            tagList.setAdapter(tagsAdapter);
                        }
                    }
                }
            });
            addTagView = (TextView) findViewById(R.id.addNewCat);
            addTagView.setText(StringsModel.getStrings().optString(StringsModel.create_new_tag));
            addTagView.setTypeface(StaticData.typeface_regular);
            // The first tap opens the new-tag field, focuses it and forces the soft keyboard up.
            // The link then hides itself until Cancel, a list choice or a failed insert shows it
            // again.
            addTagView.setOnClickListener(view -> {
                if (addTagSelected == false) {
                    tagName.setVisibility(View.VISIBLE);
                    tagName.requestFocus();
                    ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(tagName.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                    addTagView.setVisibility(View.GONE);
                    addTagSelected = true;
                }
            });
            tagList = findViewById(R.id.tagList);

            // Uses the localized format string with titleName filling its placeholder, and falls
            // back to an English heading when no string is configured.
            if (StringsModel.getValue(StringsModel.add_fav_dlg_title).length() > 0)
                pageTitle.setText(String.format(StringsModel.getValue(StringsModel.add_fav_dlg_title), titleName));
            else
                pageTitle.setText("Add " + titleName + " to Favorites");
            pageTitle.setTypeface(StaticData.typeface_regular);
            // Tags are fetched only when the device is online; otherwise the list stays empty and
            // Add does nothing in select mode.
            if (NetworkCheck.CheckNetwork(context)) {
                callGetAllTagsByPersonId();
            } else {
                Utils.showNetworkOfFAlert(context);
            }
            add = findViewById(R.id.add);
            add.setText(StringsModel.getStrings().optString(StringsModel.add_btn));
            add.setTypeface(StaticData.typeface_bold);
            cancel = findViewById(R.id.cancel);
            cancel.setTypeface(StaticData.typeface_regular);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));

            ((ImageView) findViewById(R.id.closeView)).setOnClickListener(view -> {
                onBackPressed();
            });
            ImageView backButtondialog = findViewById(R.id.backButton_dialog);
            if(showback) {
                backButtondialog.setVisibility(View.VISIBLE);
                backButtondialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }

            // Cancel first closes an open new-tag field and hides the keyboard; only a press with
            // the field already closed dismisses the dialog.
            cancel.setOnClickListener(view -> {
                if (addTagSelected) {
                    ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(tagName.getWindowToken(), 0);
                    tagName.setVisibility(View.GONE);
                    addTagView.setVisibility(View.VISIBLE);
                    addTagSelected = false;
                } else {
                    onBackPressed();
                }
            });
            // Item-selection events set the chosen tag by its displayed name and close the new-tag
            // field. Ordinary taps are handled by the click listener each row gets in
            // TagsAdapter.getView.
            tagList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selected_tag = parent.getItemAtPosition(position).toString();
                    ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(tagName.getWindowToken(), 0);
                    addTagSelected = false;
                    tagName.setVisibility(View.GONE);
                    addTagView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // In new-tag mode Add rejects an empty name, or one already in mTagsList (an exact,
            // case-sensitive match after trimming), and only then posts it. Otherwise it finds the
            // selected name's position and uses the id at the same position. Example: names [Work,
            // Home], ids [11, 12] and "Home" selected give index 1 and tagId 12. If the selection
            // matches no name, the index is -1 and nothing is sent.
            add.setOnClickListener(view -> {
                if (addTagSelected) {
                    if (tagName.getText().toString().trim().length() == 0) {
                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_enter_tag_name));
                    } else if (mTagsList.contains(tagName.getText().toString().trim())) {
                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_tag_exists));
                    } else if (NetworkCheck.CheckNetwork(context)) {
                        callInsertNewTag();
                    } else {
                        Utils.showNetworkOfFAlert(context);
                    }
                } else {
                    if (mTagsList != null && mTagsList.size() > 0) {
                        int index = mTagsList.indexOf(selected_tag);
                        if (mTagsIds.size() > index && index != -1) {
                            tagId = mTagsIds.get(index);
                            callAddtoFavorites();
                        }
                    }
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Chooses the endpoint from cmngFrom, compared ignoring case, and rechecks connectivity first.
     * Any other cmngFrom value sends nothing and leaves the dialog open.
     */
    void callAddtoFavorites() {
        if (cmngFrom.equalsIgnoreCase("peopledescription") || cmngFrom.equalsIgnoreCase("people")) {
            if (NetworkCheck.CheckNetwork(context)) {
                managePersonFavorite();
            } else {
                Utils.showNetworkOfFAlert(context);
            }
        } else if (cmngFrom.equalsIgnoreCase("companyprofile") || cmngFrom.equalsIgnoreCase("company") || cmngFrom.equalsIgnoreCase("exhibitor") ) {
            if (NetworkCheck.CheckNetwork(context)) {
                manageCompanyFavorite();
            } else {
                Utils.showNetworkOfFAlert(context);
            }
        } else if (cmngFrom.equalsIgnoreCase("productdescription")) {
            if (NetworkCheck.CheckNetwork(context)) {
                manageFavoriteProduct();
            } else {
                Utils.showNetworkOfFAlert(context);
            }
        }
    }

    /**
     * Shows a progress bar while loading. On completion it appends the ids and names to the two
     * parallel lists and builds a fresh adapter; an error only shows a toast and leaves the list
     * as it was.
     */
    private void callGetAllTagsByPersonId() {
        // The context is cast to Activity here and in the other progress calls, so the dialog must
        // be created with an Activity context.
        Utils.showProgessBar((Activity) context, true);
        TagsMethods.callGetAllFavTagsByPersonId(context, true, new AsyncDoneListListner() {
            @Override
            public void onCompleted(ArrayList<String> id, ArrayList<String> name) {
                Utils.showProgessBar((Activity) context, false);
                mTagsIds.addAll(id);
                mTagsList.addAll(name);
                tagsAdapter = new TagsAdapter();
                tagList.setAdapter(tagsAdapter);
            }

            @Override
            public void onError(String error) {
                Utils.showProgessBar((Activity) context, false);
                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));

            }
        });
    }

    /**
     * Posts the user id, conference id and trimmed tag name to Tags/InsertNewTag. A non-empty
     * result string is shown as an alert. Otherwise the new tag is favorited straight away only
     * when ResultData's ResultMessage contains "tag added successfully", ignoring case, and TagId
     * is positive.
     */
    private void callInsertNewTag() {
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("tagName", tagName.getText().toString().trim());
            RESTServiceCall.callPostMethod(context, "Tags/InsertNewTag", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject jObject) {
                    Utils.showProgessBar((Activity) context, false);
                    if (result != null && result.trim().length() > 0) {
                        Utils.showAlertDialog(context, result);
                    } else if (jObject != null && jObject.optJSONObject("ResultData") != null) {
                        if (jObject.optJSONObject("ResultData").optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("tag added successfully")) {
                            if (jObject.optJSONObject("ResultData").optInt("TagId") > 0) {
                                tagId = jObject.optJSONObject("ResultData").optString("TagId");
                                callAddtoFavorites();
                            } else {
                                Utils.showToast(context, jObject.optJSONObject("ResultData").optString("DisplayMessage"));
                                tagName.setVisibility(View.GONE);
                                addTagView.setVisibility(View.VISIBLE);
                                addTagSelected = false;
                            }
                        } else {
                            Utils.showAlertDialog(context, jObject.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }});
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sends InviteId with the tag id and the flag "1". A response containing "success", in any
     * case, notifies the listener, and the dialog closes either way.
     */
    void managePersonFavorite() {
        PeopleMethods.callManagePersonFavorite(context, InviteId, tagId, "1", new AsyncDoneListener() {

            @Override
            public void onComplete(String strRes) {
                ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(tagName.getWindowToken(), 0);
                addTagSelected = false;
                if (strRes.toLowerCase(Locale.getDefault()).contains("success")) {
                    listener.onComplete("success");
                    dismiss();
                }
                else
                    dismiss();
            }
        });
    }

    void manageCompanyFavorite() {
        // tagId is parsed with Integer.valueOf here, so it must hold a numeric string.
        CompanyMethods.callManageCompanyFavorite(context, InviteId, 1, Integer.valueOf(tagId), new AsyncDoneListener() {
            @Override
            public void onComplete(String strRes) {
                // A null response shows a retrieval-error toast, and the dialog is dismissed
                // afterwards in every case.
                if (strRes != null) {
                    addTagSelected = false;
                    ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(tagName.getWindowToken(), 0);
                    if (strRes.toString().toLowerCase(Locale.getDefault()).contains("success")) {
                        // "companyprofile" is matched ignoring case here, but "company" and
                        // "exhibitor" only exactly; each match sends the same "success" callback.
                        if (cmngFrom.equalsIgnoreCase("companyprofile")) {
                            listener.onComplete("success");
                        } else if (cmngFrom.equals("company")){
                            listener.onComplete("success");
                        } else if (cmngFrom.equals("exhibitor")){
                            listener.onComplete("success");
                        }
                    }
                }
                else {
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                }
                dismiss();
            }
        });
    }

    void manageFavoriteProduct() {
        // Sends InviteId with the tag id and the flag "1". On a "success" response it notifies the
        // listener, and the dialog closes whatever the result.
        ProductMethods.callmanageFavoriteProduct(context, InviteId, tagId, "1", new AsyncDoneListener() {

            @Override
            public void onComplete(String strRes) {

                ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(tagName.getWindowToken(), 0);
                addTagSelected = false;
                if (strRes.toLowerCase(Locale.getDefault()).contains("success")) {
                    // Copies the new state into the cached company details: it collects the
                    // product ids in order, finds InviteId's position and sets that product's
                    // prospect flag to "Yes". Example: ids [p1, p2, p3] with InviteId p2 give
                    // position 1.
                    if (isProdFromCompany){
                        isProdFromCompany = false;
                        ArrayList<String> productId = new ArrayList<>();
                        for (Product_BO tempBO: CompanyDetailsDialog.detailsBo.getProduct_bos()) {
                            productId.add(tempBO.getPKProductId());
                        }
                        int selectedPos = productId.indexOf(InviteId);
                        CompanyDetailsDialog.detailsBo.getProduct_bos().get(selectedPos).setProspect("Yes");
                    }
                    listener.onComplete("success");
                }
                dismiss();
            }
        });
    }

    /**
     * Back, the close icon and the optional back arrow all end here: leave new-tag mode, hide the
     * keyboard and dismiss.
     */
    @Override
    public void onBackPressed() {
        addTagSelected = false;
        ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(tagName.getWindowToken(), 0);
        dismiss();
    }

    /**
     * Adapter over mTagsList that reads selected_tag to draw the highlighted row and updates it
     * when a row is tapped.
     */
    private class TagsAdapter extends BaseAdapter {
        LayoutInflater mInflater;
        ViewHolder holder;
        public TagsAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mTagsList.size();
        }

        public Object getItem(int position) {
            return mTagsList.get(position);
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each row is inflated once and then reused through the ViewHolder kept in its tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);
                holder = new ViewHolder();
                holder.name = convertView.findViewById(R.id.listname);
                holder.rb = convertView.findViewById(R.id.imageView);
                holder.name.setTypeface(StaticData.typeface_regular);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                holder.name.setText(mTagsList.get(position));
                // A case-insensitive match with selected_tag gets the highlight color and dot
                // icon; all other rows get white and a plus icon. Because rows match by name, two
                // tags differing only in case are highlighted together.
                if (selected_tag.equalsIgnoreCase(mTagsList.get(position))) {
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.sel_color));
                    holder.rb.setImageResource(R.drawable.dot_icon);
                } else {
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.fullwhite));
                    holder.rb.setImageResource(R.drawable.plus_icon);
                }
                // A tap closes the new-tag field, selects this row's name and redraws the list so
                // the highlight moves.
                convertView.setOnClickListener(view -> {
                    addTagSelected = false;
                    tagName.setVisibility(View.GONE);
                    addTagView.setVisibility(View.VISIBLE);
                    selected_tag = mTagsList.get(position);
                    tagsAdapter.notifyDataSetChanged();
                });
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return convertView;
        }
        class ViewHolder {
            TextView name;
            ImageView rb;
        }
    }
}
