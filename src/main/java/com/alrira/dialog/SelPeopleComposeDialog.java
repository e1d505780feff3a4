/*
 * Shows a full-screen dialog for picking message recipients from a paged, searchable people list
 * fetched from the REST endpoint Message/GetPeopleForComposeMessage. A keyword box, an A–Z index
 * bar and scrolling all reset or advance the paging fields and call getPeopleForComposeMessage,
 * which appends the parsed rows to the shared mPeoples list and refreshes PeopleViewadapter. Each
 * row shows either a checkbox (multi-select) or a radio button (single-select, when the app
 * setting allows one message). Taps go through addOrRemovePerson or clearAndAddPerson, which
 * enforce the messaging limits on mSelPeople. The Add button hands mSelPeople to the
 * PeopleSelectListener, while Cancel and the close view either finish the host Activity or just
 * dismiss.
 */
package com.alrira.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.People_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.PeopleSelectListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Show people reqMessage with checkbox in list
 */

@SuppressWarnings({"ResultOfMethodCallIgnored", "rawtypes", "unchecked"})
public class SelPeopleComposeDialog extends AppCompatDialog implements AbsListView.OnScrollListener {

    private Context context;
    // Row index the list scrolls to after a load finishes; set to the first row of the newly
    // requested page when paging, and reset to 0 when a new letter is picked.
    int list1Position = 0;
    // Paging window sent to the server as startIndex and endIndex. The pair 0/15 marks a fresh
    // first page, and getPeopleForComposeMessage clears mPeoples only in that case; any other pair
    // appends.
    private int firstindex = 0, lastindex = 15;
    // Guards onScroll so that no further page is requested while a fetch is in flight; it is
    // cleared when a request starts and set again at the end of the response callback.
    private boolean scrollList = false;
    // Total row count reported by the server in each row's TotalCount field; onScroll compares it
    // with lastindex to decide whether more pages exist.
    private int totalcount = 0;
    private String cmgfrm = "", BaseComingFrom = "";

    private ListView list1;
    private Button done;
    private EditText adv;
    private TextView title;
    private ImageView search_close;
    private LinearLayout indexLayout;
    private PeopleSelectListener listener;
    private boolean finishAcitivtyOnCancel;
    private PeopleViewadapter peopleViewadapter;

    // Static, so every instance of this dialog shares one list of loaded rows; the adapter reads
    // it by position, and a fresh first page clears it.
    static ArrayList<People_BO> mPeoples =   new  ArrayList<People_BO>();
    // This dialog's own list of selected people, matched by person id rather than by row position,
    // so a selection survives new searches, letter changes and paging.
    private ArrayList<People_BO> mSelPeople =   new  ArrayList<People_BO>();

    // Filter values sent with each request. The keyword comes from the search box, while the
    // company and person name fields are only reset to empty here, never set to anything else.
    private String advSearchCmpnyName = "", advSearchPersonName = "", advSearchKeyword = "";
    // "All" for participation type and country, and "0" for filterOption, count as no filter when
    // deciding which empty-list message to show.
    private String partici = "All";
    // Current index letter. The literal "All" and the localized "all" string both mean no letter
    // filter and send an empty alphabet parameter.
    private String advAlphabet = "All";
    private String advCountry = "All";
    private String filterOption = "0";
    private ArrayList<String> alphabetList = new ArrayList<String>();
    public String companyId;

    // The incoming selection is copied into this dialog's own list, so toggling rows never changes
    // the caller's list; the caller gets the result only through listener.onSelected when Add is
    // pressed.
    public SelPeopleComposeDialog(Context context, String comingFrom, String companyId, ArrayList<People_BO> mSelPeople, boolean finishAcitivtyOnCancel, PeopleSelectListener listener) {
        super(context, R.style.appAlertdialogTheme);
        this.context = context;
        this.cmgfrm = comingFrom;
        this.mSelPeople.clear();
        this.mSelPeople.addAll(mSelPeople);
        this.listener = listener;
        this.companyId = companyId;
        this.finishAcitivtyOnCancel = finishAcitivtyOnCancel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.spinnerlistview2);

            // Stretches the dialog window to fill the screen in both directions.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            title = (TextView) findViewById(R.id.jujamatitle);
            title.setText(StringsModel.getStrings().optString(StringsModel.select_people_title));


            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
            adv = (EditText) findViewById(R.id.searchkeyword);
            // The hint text depends on whether keyword search is configured; the request always
            // sends the box text as the keyword parameter either way.
            if (ConfPrefData.hasKeywordSearch(context)) {
                adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_search_by_name_company_keyword));
            } else {
                adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_search_by_name_company));
            }
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setTypeface(StaticData.typeface_italic);
            adv.setSingleLine(true);

            // A search key or enter press starts a new search. It resets paging and every filter
            // except the index letter, so a chosen letter stays applied to the keyword search.
            adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden for any editor action, even one that is not handled
                    // below.
                    imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_NULL
                            || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                        // A hardware enter key sends both a down and an up event. Only the down
                        // event runs the search, and the up event is consumed, so one key press
                        // triggers a single request.
                        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                            return true;
                        }
                        // The old rows are cleared and the adapter notified right away, so stale
                        // results disappear before the network check or the response.
                        mPeoples.clear();
                        if (peopleViewadapter != null) {
                            peopleViewadapter.notifyDataSetChanged();
                        }
                        firstindex = 0;
                        lastindex = 15;
                        advSearchCmpnyName = "";
                        advSearchPersonName = "";
                        advSearchKeyword = adv.getEditableText().toString();
                        filterOption = "0";
                        partici = "All";
                        advCountry = "All";
                        if (NetworkCheck.CheckNetwork(context)) {
                            getPeopleForComposeMessage();
                        } else {
                            Utils.showNetworkOfFAlert(context);
                        }
                        return true;
                    }
                    return false;
                }
            });
            // Swaps the trailing arrow icon for the clear button while the box holds non-blank
            // text. search_close is assigned just below this line; the watcher reads it only
            // later, when the user types.
            adv.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }

                }
            });
            search_close = (ImageView) findViewById(R.id.searchclose);
            // Clearing the search empties the box first. That makes the following read of the box
            // yield an empty keyword, and the full unfiltered list for the current letter is then
            // reloaded.
            search_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                    adv.setText("");
                    firstindex = 0;
                    lastindex = 15;
                    advSearchCmpnyName = "";
                    advSearchPersonName = "";
                    advSearchKeyword = adv.getEditableText().toString();
                    partici = "All";
                    filterOption = "0";
                    advCountry = "All";
                    if (NetworkCheck.CheckNetwork(context)) {
                        getPeopleForComposeMessage();
                    } else {
                        Utils.showNetworkOfFAlert(context);
                    }
                }
            });

            // Puts a keyword already held in advSearchKeyword back into the box and shows the
            // clear button, so the box matches the filter the next request will send.
            if (advSearchKeyword.length() > 0) {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                search_close.setVisibility(View.VISIBLE);
                adv.setText(advSearchKeyword.trim());
            }

            list1 = (ListView) findViewById(R.id.list1);
            // This dialog is its own scroll listener; onScroll drives the loading of further
            // pages.
            list1.setOnScrollListener(this);
            list1.setCacheColorHint(0);
            list1.setTextFilterEnabled(true);
            list1.setDivider(new ColorDrawable(context.getResources().getColor(R.color.gray)));
            list1.setDividerHeight(context.getResources()
                    .getDimensionPixelSize(R.dimen.divider_height));
            list1.setBackgroundColor(context.getResources().getColor(R.color.fullwhite));
            list1.setVerticalScrollBarEnabled(false);
            // First load when the dialog opens, using the default window of rows 0 to 15 and no
            // filters.
            if (NetworkCheck.CheckNetwork(context)) {
                getPeopleForComposeMessage();
            } else {
                Utils.showNetworkOfFAlert(context);
            }
            done = (Button) findViewById(R.id.doneButton);
            done.setText(StringsModel.getValue(StringsModel.add_btn));
            done.setTypeface(StaticData.typeface_bold);
            done.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Add requires at least one selected person. With none, it shows an alert and
                    // leaves the dialog open. Otherwise it reports the selection and then
                    // dismisses.
                    if (mSelPeople.size() > 0) {
                        if (listener != null) {
                            listener.onSelected(mSelPeople);
                        }
                        dismiss();
                    } else {
                        Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.alert_select_people));
                    }

                }
            });

            // The index bar is built in two steps: getIndexList fills alphabetList, and
            // displayIndex then turns each entry into a tappable label.
            indexLayout = (LinearLayout) findViewById(R.id.indexLayout);
            getIndexList();
            displayIndex();
            indexLayout.setVisibility(View.VISIBLE);

            Button clearallButton = (Button) findViewById(R.id.clearallButton);
            clearallButton.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            clearallButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel and the close view both go through onBackPressed, so they behave
                        // exactly like the back key, including finishing the Activity when
                        // finishAcitivtyOnCancel is set.
                        onBackPressed();
                    }
                });

                findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

            CustomFont customfont = new CustomFont();
            // Applies the custom fonts over the whole content view, after all the explicit
            // typefaces above have been set.
            customfont.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Rebuilds every label in the index bar from alphabetList and colours the current one blue and
    // the rest dark gray. It runs again after each letter tap, so the highlight moves.
    private void displayIndex() {

        indexLayout.removeAllViews();
        for (int i = 0; i < alphabetList.size(); i++) {
            final String str = alphabetList.get(i);
            TextView tv = (TextView) getLayoutInflater().inflate(
                    R.layout.side_index_item, null);
            tv.setTypeface(StaticData.typeface_bold);
            tv.setText(str);
            // While advAlphabet is the literal "All", the highlighted entry is the one matching
            // the localized "all" string. After a tap, advAlphabet holds the tapped label itself,
            // so the plain case-insensitive match below applies.
            if (advAlphabet.trim().length() > 0
                    && advAlphabet.equals("All")) {
                if (StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(str)) {
                    tv.setTextColor(context.getResources().getColor(R.color.blue));
                } else {
                    tv.setTextColor(context.getResources().getColor(R.color.darkgray));
                }
            } else {
                if (advAlphabet.equalsIgnoreCase(str)) {
                    tv.setTextColor(context.getResources().getColor(R.color.blue));
                } else {
                    tv.setTextColor(context.getResources().getColor(R.color.darkgray));
                }
            }

            // A tap on a different label sets the letter, resets paging and the scroll target,
            // redraws the bar and reloads. Without a network, the letter stays unchanged.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (advAlphabet != str) {
                        if (NetworkCheck.CheckNetwork(context)) {
                            advAlphabet = str;
                            firstindex = 0;
                            lastindex = 15;
                            list1Position = 0;
                            displayIndex();
                            getPeopleForComposeMessage();
                        } else {
                            Utils.showNetworkOfFAlert(context);
                        }
                    }
                }
            });
            indexLayout.addView(tv);
        }
    }

    // Fills the index with 27 entries: the localized "all" label first, followed by the letters A
    // to Z in order.
    private void getIndexList() {
        alphabetList.clear();
        alphabetList.add(StringsModel.getStrings().optString(
                StringsModel.all));
        final String alp = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        for (int i = 0; i < alp.length(); i++) {
            String s = String.valueOf(alp.charAt(i));
            alphabetList.add(s);
        }
    }
    // Hides the keyboard for whichever view has focus, then either finishes the host Activity or
    // only dismisses the dialog, according to the constructor flag. The finish path needs the
    // context to be an Activity.
    @Override
    public void onBackPressed() {
        View view2 = getCurrentFocus();
        if (view2 != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view2.getWindowToken(), 0);
        }
        if (finishAcitivtyOnCancel) {
            ((Activity) context).finish();
        } else {
            dismiss();
        }
    }

    // Builds the GET query from the current filter and paging fields and calls the REST service.
    // In the callback it appends the parsed rows to mPeoples, then switches between the list and
    // the empty-state layout. Callers set firstindex and lastindex before calling; this method
    // never changes them.
    void getPeopleForComposeMessage() {

        scrollList = false;
        // The progress bar is shown over the root view here and hidden in the callback whether or
        // not the call failed.
        Utils.showProgessBar((Activity) context, true, (ViewGroup) findViewById(R.id.root));
        // Only a fresh first page (0/15) clears the loaded rows. Any later page keeps them, so the
        // new rows are appended below.
        if (firstindex == 0 && lastindex == 15) {
            mPeoples.clear();
            if (peopleViewadapter != null) {
                peopleViewadapter.notifyDataSetChanged();
            }
        }
        // The builder holds only query parameters, so its string form begins with "?" and can be
        // appended directly to the endpoint path below.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personName", advSearchPersonName);
        builder.appendQueryParameter("companyName", advSearchCmpnyName);
        builder.appendQueryParameter("participationType", partici);
        builder.appendQueryParameter("filterBy", filterOption);
        builder.appendQueryParameter("startIndex",
                String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
        builder.appendQueryParameter("orderby",
                "LastName,FirstName");
        builder.appendQueryParameter("contextParam", "");
        builder.appendQueryParameter("subConferenceId", "0");
        builder.appendQueryParameter("keyword", advSearchKeyword);
        // An empty company id is sent as "0". The field must not be null, because its length is
        // read here.
        if (companyId.length() > 0) {
            builder.appendQueryParameter("companyId", companyId);
        } else {
            builder.appendQueryParameter("companyId", "0");
        }
        // Both the English literal and the localized "all" label turn into an empty alphabet
        // parameter. For example, advAlphabet "B" sends alphabet=B, while "All" sends alphabet=
        // with no value.
        if (advAlphabet.equalsIgnoreCase("All")
                || advAlphabet.equalsIgnoreCase(StringsModel
                .getStrings().optString(StringsModel.all))) {
            builder.appendQueryParameter("alphabet", "");
        } else {
            builder.appendQueryParameter("alphabet", advAlphabet);
        }

        if (advCountry.equalsIgnoreCase("All")
                || advCountry.equalsIgnoreCase(StringsModel
                .getStrings().optString(StringsModel.all))) {
            builder.appendQueryParameter("Country", "");
        } else {
            builder.appendQueryParameter("Country", advCountry);
        }

        String query = "Message/GetPeopleForComposeMessage" + builder.toString();
        RESTServiceCall.callGETMethod(context, query, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String errorMsg, JSONObject root) {
                // A non-blank error message shows an alert and skips parsing. Execution still
                // falls through below to hide the progress bar and update the layout from whatever
                // mPeoples already holds.
                if (errorMsg != null && errorMsg.trim().length() > 0) {
                    Utils.showAlertDialog(context, errorMsg);
                } else if (root != null && root.optJSONObject("ResultData") != null && root.optJSONObject("ResultData").optJSONObject("Data") != null && root.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null) {

                    JSONArray arrData = root.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                    for (int i = 0; i < arrData.length(); i++) {
                        JSONObject jsonObj = arrData.optJSONObject(i);
                        People_BO dis = new People_BO();
                        dis.setPersonName(jsonObj.optString("PersonName"));
                        dis.setCompanyName(jsonObj.optString("CompanyName"));
                        dis.setPersonId(jsonObj.optString("PKPersonId").trim());
                        dis.setPhotoGUIDText(jsonObj.optString("PhotoGuidText"));
                        dis.setParticipationId(jsonObj.optString("PKParticipationId"));
                        // Spaces in the photo GUID are percent-encoded, so the value can be used
                        // as part of an image URL. For example, "a b" becomes "a%20b".
                        dis.setPhotoGuid(jsonObj.optString("PhotoGuid").replaceAll(" ", "%20").toString());
                        // Any positive CanSendMessage value counts as sendable, and a missing or
                        // zero value counts as not sendable.
                        if (jsonObj.optInt("CanSendMessage") > 0) {
                            dis.setCanSendMessage(true);
                        } else {
                            dis.setCanSendMessage(false);
                        }
                        // A blank or missing SentAlready is stored as "No". The row view shows the
                        // already-sent note only for a case-insensitive "yes".
                        if (jsonObj.optString("SentAlready").trim().length() > 0) {
                            dis.setSentAlready(jsonObj.optString("SentAlready"));
                        } else {
                            dis.setSentAlready("No");
                        }
                        dis.setJobTitle(jsonObj.optString("JobTitle"));
                        dis.setAllowMessage(jsonObj.optInt("AllowMessage"));

                        mPeoples.add(dis);
                        // Overwritten for every row, so it ends up holding the last row's
                        // TotalCount. A response with no rows leaves the previous value.
                        totalcount = jsonObj.optInt("TotalCount");
                    }
                }

                Utils.showProgessBar((Activity) context, false, (ViewGroup) findViewById(R.id.root));
                findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
                indexLayout.setVisibility(View.VISIBLE);
                // With no rows, the message depends on whether any filter is active. Filtered
                // searches show the no-match text. An unfiltered empty result also hides the
                // search box and the index bar, because there is nothing to search.
                if (mPeoples.size() == 0) {
                    findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                    if (advSearchCmpnyName.trim().length() > 0
                            || advSearchKeyword.trim().length() > 0
                            || !advAlphabet.equalsIgnoreCase("All")
                            || advSearchPersonName.trim().length() > 0
                            || !partici.equalsIgnoreCase("All")
                            || !filterOption.equals("0")
                            || !advCountry.equalsIgnoreCase("All")) {
                        ((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_people_found));
                    } else {
                        findViewById(R.id.searchlayout).setVisibility(View.GONE);
                        indexLayout.setVisibility(View.GONE);
                        ((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.thr_no_people_found));
                    }
                    list1.setVisibility(View.GONE);
                } else {
                    findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                    list1.setVisibility(View.VISIBLE);
                    if (peopleViewadapter != null) {
                        peopleViewadapter.notifyDataSetChanged();
                    } else {
                        // The adapter is created on the first non-empty result. Later loads only
                        // notify it, since it reads the shared mPeoples directly.
                        peopleViewadapter = new PeopleViewadapter(context);
                        list1.setAdapter(peopleViewadapter);
                    }

                    // Jumps to the first row of the page just loaded, only when that row exists.
                    // For example, after paging to 16–30 with 30 rows loaded, it selects row 16.
                    if (list1.getAdapter().getCount() > list1Position) {
                        list1.setSelection(list1Position);
                    }
                }
                // Re-enables onScroll paging only after the whole response has been handled,
                // including an error response.
                scrollList = true;
            }
        });
    }

    // Adapter over the shared mPeoples list. Each row shows photo or initials, name, company, job
    // title, a status note and a selection control, chosen from the person's flags and the app
    // settings.
    class PeopleViewadapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public PeopleViewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mPeoples.size();
        }

        /**
         * Returns the position itself rather than a person object; rows are looked up in mPeoples
         * by position everywhere else.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        ViewHolder holder;

        /**
         * Every call inflates a fresh row and ignores the recycled convertView. As a result, the
         * listeners attached below always capture this row's position, and the controls start from
         * the layout defaults.
         */
        @SuppressLint("InflateParams") public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = mInflater.inflate(R.layout.listrowwithcheckbox, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.listname);
            holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
            holder.companyname = (TextView) convertView.findViewById(R.id.companyName);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton1);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.helpnote = (TextView) convertView.findViewById(R.id.helpnote);
            holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);

            holder.text.setTypeface(StaticData.typeface_bold);
            holder.nophoto_label.setTypeface(StaticData.typeface_bold);
            holder.helpnote.setTextColor(context.getResources().getColor(R.color.green));
            holder.companyname.setTextColor(context.getResources().getColor(R.color.black));
            holder.companyname.setTypeface(StaticData.typeface_regular);
            holder.helpnote.setTypeface(StaticData.typeface_regular);
            holder.jobTitle.setTypeface(StaticData.typeface_italic);
            convertView.setTag(holder);
            // A non-blank photo GUID loads a circular image, with a placeholder while loading.
            // Otherwise a coloured label shows the person's photo text in place of a photo.
            if (mPeoples.get(position).getPhotoGuid().trim().length() > 0) {
                MyImageUtils.loadPeopleCircleImage(context, mPeoples.get(position).getPhotoGuid(), R.drawable.nophoto, holder.icon);
                holder.icon.setVisibility(View.VISIBLE);
                holder.nophoto_label.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.GONE);
                holder.nophoto_label.setVisibility(View.VISIBLE);
                holder.nophoto_label.setText(mPeoples.get(position).getPhotoGUIDText());
                Utils.setBackgroundColor(holder.nophoto_label);
            }
            // The logged-in user's own row is labelled as "you" and gets no checkbox, radio button
            // or note, so it cannot be selected from the row controls.
            if (mPeoples.get(position).getPersonId().trim().equals(
                    UservaluesModel.getLoginUserValues().getUserId().toString().trim())) {
                holder.text.setText(mPeoples.get(position).getPersonName() + " (" + StringsModel.getStrings().optString(StringsModel.you) + ") ");
                holder.checkBox.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.GONE);
                holder.helpnote.setVisibility(View.GONE);

            } else {
                if (mPeoples.get(position).isCanSendMessage()) {
                    holder.text.setText(mPeoples.get(position).getPersonName());
                    if (UservaluesModel.getAppSettings() != null) {
                        // A limit of exactly one message switches the row to single-select with a
                        // radio button. Any other limit, or missing settings, uses a checkbox.
                        if (UservaluesModel.getAppSettings().getMaxMessagesAllowed() == 1) {
                            holder.radioButton.setVisibility(View.VISIBLE);
                            holder.checkBox.setVisibility(View.GONE);
                        } else {
                            holder.radioButton.setVisibility(View.GONE);
                            holder.checkBox.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.radioButton.setVisibility(View.GONE);
                        holder.checkBox.setVisibility(View.VISIBLE);
                    }
                    if (mPeoples.get(position).getSentAlready().equalsIgnoreCase("yes")) {
                        holder.helpnote.setText(StringsModel.getStrings().optString(StringsModel.message_already_sent));
                        holder.helpnote.setTextColor(context.getResources().getColor(R.color.green));
                        holder.helpnote.setVisibility(View.VISIBLE);
                    } else {
                        holder.helpnote.setVisibility(View.GONE);
                    }

                } else {
                    holder.text.setText(mPeoples.get(position).getPersonName());
                    // For the two build types named in this check, non-sendable people still get a
                    // selection control. Tapping it then shows the restriction alert from
                    // addOrRemovePerson or clearAndAddPerson. Every other build hides the controls
                    // and shows a red cannot-send note.
                    if (BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) {
                        if (UservaluesModel.getAppSettings() != null) {
                            if (UservaluesModel.getAppSettings().getMaxMessagesAllowed() == 1) {
                                holder.radioButton.setVisibility(View.VISIBLE);
                                holder.checkBox.setVisibility(View.GONE);
                            } else {
                                holder.radioButton.setVisibility(View.GONE);
                                holder.checkBox.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.radioButton.setVisibility(View.GONE);
                            holder.checkBox.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.checkBox.setVisibility(View.GONE);
                        holder.radioButton.setVisibility(View.GONE);
                        holder.helpnote.setText(StringsModel.getStrings().optString(StringsModel.alertCannotSendMessage_attendee));
                        holder.helpnote.setTextColor(context.getResources().getColor(R.color.redcolor));
                        holder.helpnote.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Tapping the name opens that person's details instead of toggling selection. Without
            // a network, it only shows a toast.
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(context)) {
                        PeopleMethods.callPersonDetails(context, mPeoples.get(position).getPersonId(), "0", 30, null);
                    } else {
                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                    }
                }
            });
            if (mPeoples.get(position).getCompanyName() != null && mPeoples.get(position).getCompanyName().trim().length() > 0) {
                holder.companyname.setText(mPeoples.get(position).getCompanyName());
                holder.companyname.setVisibility(View.VISIBLE);
            } else {
                holder.companyname.setVisibility(View.GONE);
            }
            if (mPeoples.get(position).getJobTitle() != null && mPeoples.get(position).getJobTitle().trim().length() > 0) {
                holder.jobTitle.setText(mPeoples.get(position).getJobTitle());
                holder.jobTitle.setVisibility(View.VISIBLE);
            } else {
                holder.jobTitle.setVisibility(View.GONE);
            }

            // The checkbox takes its checked state from addOrRemovePerson's result, so a refused
            // add or a removal both leave it unchecked.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CheckBox chk = (CheckBox) v.findViewById(R.id.check);

                    chk.setChecked(addOrRemovePerson(position));

                }
            });
            holder.radioButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    clearAndAddPerson(position);

                }
            });
            // A tap anywhere on the row acts like tapping its control. In single-select mode it
            // selects the person; otherwise it toggles the checkbox through the same add/remove
            // path.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getMaxMessagesAllowed() == 1) {
                        RadioButton rb = (RadioButton) v.findViewById(R.id.radioButton1);
                        if (rb != null) {
                            clearAndAddPerson(position);
                        }
                    } else {
                        CheckBox chk = (CheckBox) v.findViewById(R.id.check);

                        chk.setChecked(addOrRemovePerson(position));
                    }
                }
            });

            // Single-select mode marks the chosen row by swapping the radio drawable instead of
            // setting its checked state. Multi-select mode checks the box when the person's id is
            // already in mSelPeople.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getMaxMessagesAllowed() == 1) {
                if (isAlreadyAdded(mPeoples.get(position).getPersonId())) {
                    holder.radioButton.setButtonDrawable(R.drawable.btn_radio_on);
                } else {
                    holder.radioButton.setButtonDrawable(R.drawable.btn_radio_off);
                }
            } else {
                holder.checkBox.setChecked(isAlreadyAdded(mPeoples.get(position).getPersonId()));
            }
            return convertView;
        }

        class ViewHolder {
            TextView text;
            TextView helpnote;
            CheckBox checkBox;
            ImageView icon;
            TextView companyname;
            TextView jobTitle;
            TextView nophoto_label;
            RadioButton radioButton;
        }
    }

    // Single-select path. It replaces the whole selection with this person and redraws the list so
    // only one radio shows as on. The logged-in user and an already-selected person are ignored,
    // so tapping the current choice does not clear it.
    void clearAndAddPerson(final int position) {
        if (!mPeoples.get(position).getPersonId().trim().equals(UservaluesModel.getLoginUserValues()
                .getUserId().toString().trim())) {
            if (!isAlreadyAdded(mPeoples.get(position).getPersonId())) {
                if (mPeoples.get(position).isCanSendMessage()) {
                    mSelPeople.clear();
                    mSelPeople.add(mPeoples.get(position));
                    peopleViewadapter.notifyDataSetChanged();
                } else {
                    // A non-sendable person is never selected. In the two builds checked here, the
                    // alert text depends on whether the person's participation id counts as
                    // premium. In other builds the tap does nothing.
                    if (BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) {
                        if (UservaluesModel.getLoginUserValues().isCNSPremiumUser(mPeoples.get(position).getParticipationId())) {
                            Utils.showAlertDialog(context, UservaluesModel.getAppSettings().getMsgRestrictAlert());
                        } else {
                            Utils.showAlertDialog(context, UservaluesModel.getLoginUserValues().getCNSBasicMessageAlert());
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles the person at the given position in the selection.
     * Returns true only when the person was added.
     */
    boolean addOrRemovePerson(final int position) {
        // Stays false for every outcome except an actual add. A removal, a refusal or a tap on the
        // user's own row all return false.
        boolean status = false;
        if (!mPeoples.get(position).getPersonId().trim().equals(UservaluesModel.getLoginUserValues()
                .getUserId().toString().trim())) {
            if (!isAlreadyAdded(mPeoples.get(position).getPersonId())) {
                if (mPeoples.get(position).isCanSendMessage()) {
                    // A maximum of zero or less means no cap, so the person is added directly in
                    // the else branch further below.
                    if (UservaluesModel.getAppSettings().getMaxMessagesAllowed() > 0) {
                        // In restricted mode, only selected people whose AllowMessage is 0 count
                        // toward the remaining quota. People with AllowMessage 1 are always
                        // accepted.
                        if (UservaluesModel.getAppSettings().isRestrictMsg()) {
                            int limitedUsers = 0;
                            for (People_BO b : mSelPeople) {
                                if (b.getAllowMessage() == 0) {
                                    limitedUsers++;
                                }
                            }

                            // A negative remaining count means no remaining-message limit, so the
                            // person is added without checking limitedUsers.
                            if (UservaluesModel.getAppSettings().getRemainMessages() < 0) {
                                mSelPeople.add(mPeoples.get(position));
                                status = true;

                            } else if (limitedUsers < UservaluesModel.getAppSettings().getRemainMessages() || mPeoples.get(position).getAllowMessage() == 1) {

                                mSelPeople.add(mPeoples.get(position));
                                status = true;
                            } else {
                                // The refusal message depends on the remaining count: 0 gives the
                                // limit-reached text, 1 the singular text, and anything more the
                                // plural text with the count filled in.
                                if (UservaluesModel.getAppSettings().getRemainMessages() == 0) {
                                    Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_message_limit_reached));
                                } else if (UservaluesModel.getAppSettings().getRemainMessages() == 1) {

                                    Utils.showAlertDialog(context, String.format(StringsModel.getStrings().optString(StringsModel.alert_maximum_person_message), UservaluesModel.getAppSettings().getRemainMessages()));
                                } else {
                                    Utils.showAlertDialog(context, String.format(StringsModel.getStrings().optString(StringsModel.alert_maximum_persons_message), UservaluesModel.getAppSettings().getRemainMessages()));
                                }
                            }
                        } else {
                            // Without restriction, the cap counts everyone selected. For example,
                            // with a maximum of 5 and 5 already selected, the sixth add is refused
                            // with an alert that shows the maximum.
                            if (mSelPeople.size() < UservaluesModel.getAppSettings().getMaxMessagesAllowed()) {
                                mSelPeople.add(mPeoples.get(position));
                                status = true;
                            } else {
                                Utils.showAlertDialog(context, String.format(StringsModel.getStrings().optString(StringsModel.alert_maximum_persons_a_message),
                                        UservaluesModel.getAppSettings().getMaxMessagesAllowed()));
                            }
                        }
                    } else {
                        mSelPeople.add(mPeoples.get(position));
                        status = true;
                    }
                } else {
                    if (BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) {
                        if (UservaluesModel.getLoginUserValues().isCNSPremiumUser(mPeoples.get(position).getParticipationId())) {
                            Utils.showAlertDialog(context, UservaluesModel.getAppSettings().getMsgRestrictAlert());
                        } else {
                            Utils.showAlertDialog(context, UservaluesModel.getLoginUserValues().getCNSBasicMessageAlert());
                        }
                    }
                }
            } else {
                // Removal looks the person up by id, not by row, so it also removes an entry that
                // came from the caller's initial selection or from an earlier page.
                int pos = indexOfPersonId(mPeoples.get(position).getPersonId());
                if (pos >= 0) {
                    mSelPeople.remove(pos);
                }
            }
        }
        return status;
    }

    // Matches ids case-insensitively against mSelPeople. Both the row rendering and the add/remove
    // paths rely on this, so selection follows the person rather than the list position.
    boolean isAlreadyAdded(String id) {
        for (int i = 0; i < mSelPeople.size(); i++) {
            if (mSelPeople.get(i).getPersonId()
                    .equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    // Returns the index in mSelPeople of the first case-insensitive id match, or -1 when the id is
    // not selected.
    int indexOfPersonId(String id) {
        for (int i = 0; i < mSelPeople.size(); i++) {
            if (mSelPeople.get(i).getPersonId()
                    .equalsIgnoreCase(id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page only when the last row is visible, the list holds exactly lastindex
        // rows, the server reports more rows, and no fetch is running. For example, with 15 rows
        // shown and a total of 40, it requests 16–30.
        if (view.getAdapter() != null
                && ((firstVisibleItem + visibleItemCount) >= totalItemCount)
                && (lastindex == totalItemCount)
                && (totalcount > lastindex) && scrollList) {
            if (NetworkCheck.CheckNetwork(context)) {
                firstindex = lastindex + 1;
                lastindex = lastindex + 15;
                // Keeps the view at the first new row after the append, so the list does not jump
                // back to the top.
                list1Position = firstindex;
                getPeopleForComposeMessage();
            } else {
                Utils.showNetworkOfFAlert(context);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
