/*
 * A full-screen dialog where the user builds social feed search criteria: a keyword, a
 * content-type filter and one trending hashtag. It edits a private copy of the caller's
 * FeedSearchValues. The copy is only handed back through FeedSearchListener.onComplete. Search, or
 * tapping a hashtag, delivers the copy; clear-all delivers null; the close icon delivers nothing.
 * onCreate binds the views, builds the filter options, wires the listeners, and then fetches
 * hashtags from the server. The hashtags fill the static hashTags list, which the inner adapter
 * shows as a radio-style list.
 */
package com.alrira.socialfeed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.socialfeed.bo.FeedSearchValues;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedAdvancedSearchDialog extends AppCompatDialog {

    TextView ftText,ftValue, topicsLabel;
    EditText keywordEdit;
    Button search, clearAll;
    /**
     * Localized labels shown by TypesDialog; the position it returns indexes this list, so its
     * order must stay as addFilterBytags builds it.
     */
    ArrayList<String> filter_by_options = new ArrayList<>();

    LinearLayout searchLayout,typeLayout,topicsLayout;
    ImageView searchclose, closeView;
    TextView title;

    /**
     * Static and shared by every instance. The constructor clears it and each hashtag response
     * refills it, so it holds the tags of the latest response only.
     */
    public static ArrayList<String> hashTags=new ArrayList<String>();
    ListView valuesList;
    private Context context;
    /**
     * Created only when the hashtag response arrives; until then the list view has no adapter.
     */
    private TypesValuesAdapter valuesAdapter;

    /**
     * Working copy; edits here never touch the caller's object, which only sees the result through
     * the listener.
     */
    private FeedSearchValues selValues;
    /**
     * May be null, in which case search, clear-all and hashtag taps leave the dialog open and
     * report nothing.
     */
    private FeedSearchListener listener;

    public FeedAdvancedSearchDialog(Context context, FeedSearchValues selVals, FeedSearchListener listener) {
        super(context);
        // Clearing first stops tags from an earlier dialog from showing if this dialog's request
        // fails or returns nothing.
        hashTags.clear();

        this.context=context;
        selValues=new FeedSearchValues();
        // Only keyword, status and hashtags are copied into the fresh object.
        if(selVals!=null){
            selValues.setKeyword(selVals.getKeyword());
            selValues.setStatus(selVals.getStatus());
            selValues.setHashtags(selVals.getHashtags());
        }
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views must be bound before listeners attach and before the hashtag
        // callback uses topicsLayout and valuesList. Any exception is printed, leaving a partly
        // set-up dialog.
        try {
            setContentView(R.layout.jams_adv_srch_layout);
            this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            binvViews();
            addFilterBytags();
            callListeners();
            callGetAllSocialFeedHashTags();
            new CustomFont().overrideFonts(findViewById(android.R.id.content));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void binvViews(){
        keywordEdit= (EditText) findViewById(R.id.searchkeyword);
        searchclose= (ImageView) findViewById(R.id.searchclose);
        title=(TextView)findViewById(R.id.jujamatitle);
        closeView=(ImageView)findViewById(R.id.closeView);
        typeLayout= (LinearLayout) findViewById(R.id.typeLayout);
        topicsLayout= (LinearLayout) findViewById(R.id.topics_layout);


        searchLayout= (LinearLayout) findViewById(R.id.searchlayout);
        ftText=(TextView)findViewById(R.id.ft_text);
        ftValue=(TextView)findViewById(R.id.ft_value);
        topicsLabel= (TextView) findViewById(R.id.topics);

        valuesList = (ListView) findViewById(R.id.advValuesList);
        search= (Button) findViewById(R.id.search);
        clearAll= (Button) findViewById(R.id.cancel);

        title.setText(StringsModel.getValue(StringsModel.srch_feed));
        topicsLabel.setText(StringsModel.getValue(StringsModel.trending_topics));
        topicsLabel.setTypeface(StaticData.typeface_bold);
        // The configuration can switch keyword search off, hiding the whole keyword row.
        if(!ConfPrefData.hasKeywordSearch(context)){
            searchLayout.setVisibility(View.GONE);
        }

        keywordEdit.setHint(StringsModel.getValue(StringsModel.hint_enter_keyword));
        keywordEdit.setTypeface(StaticData.typeface_italic);
        if(selValues!=null) {
            keywordEdit.setText(selValues.getKeyword());
        }
        ftText.setText(StringsModel.getValue(StringsModel.adv_filter_by));
        ftText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.f_t_content,0);
        search.setText(StringsModel.getValue(StringsModel.search_btn));
        search.setTypeface(StaticData.typeface_bold);
        clearAll.setText(StringsModel.getValue(StringsModel.clear_all_btn));
        // A status of "All" in any letter case shows the localized "all" label; any other status
        // is shown as stored.
        ftValue.setText(selValues.getStatus().equalsIgnoreCase("All")?StringsModel.getValue(StringsModel.all):selValues.getStatus());
        ftValue.setTypeface(StaticData.typeface_bold);
    }

    /**
     * Builds, in order, All and Shares, then Documents, Video and Photos. Each of the last three
     * is added only when app settings exist and allow that upload type. For example, with only
     * video allowed the list is [All, Shares, Video].
     */
    void addFilterBytags(){
        filter_by_options.clear();

        filter_by_options.add(StringsModel.getValue(StringsModel.all));
        filter_by_options.add(StringsModel.getValue(StringsModel.tab_shares));
        if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isCanUploadDocument()){
            filter_by_options.add(StringsModel.getValue(StringsModel.tab_documents));
        }

        if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isCanUploadVideo()){
            filter_by_options.add(StringsModel.getValue(StringsModel.tab_video));
        }

        if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isCanUploadPictures()){
            filter_by_options.add(StringsModel.getValue(StringsModel.tab_photos));
        }

    }

    void callListeners(){


        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty field shows the clear icon and removes the arrow drawable; an empty
                // field reverses both.
                if(s.length()>0){
                    searchclose.setVisibility(View.VISIBLE);
                    keywordEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                }else{
                    searchclose.setVisibility(View.GONE);
                    keywordEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.arrow,0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the keyword in selValues in step with every edit, so the search reads
                // selValues rather than the field.
                selValues.setKeyword(s.toString());
            }
        });

        searchclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keywordEdit.setText("");
                searchclose.setVisibility(View.GONE);
                selValues.setKeyword("");
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard and dismisses without calling the listener, so the caller's
                // search stays as it was.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getWindow().getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                dismiss();
            }
        });

        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank status is passed as the localized "all" label so TypesDialog has
                // something to mark as current.
                new TypesDialog(context,selValues.getStatus().trim().length()==0?StringsModel.getValue(StringsModel.all):selValues.getStatus(), filter_by_options, new TypesDialog.SelTypeListener() {
                    @Override
                    public void selectedPos(int pos) {
                        // Status is stored as the chosen display label, not as a fixed code.
                        selValues.setStatus(filter_by_options.get(pos));
                        ftValue.setText(filter_by_options.get(pos));
                    }
                }).show();
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearchAction();
            }
        });

        clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports null to mean every filter is cleared; without a listener the button does
                // nothing.
                if (listener != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getWindow().getCurrentFocus() != null)
                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    listener.onComplete(null);
                    dismiss();
                }
            }
        });

    }

    private void doSearchAction() {
        if (listener != null) {
            // The keyboard is hidden before reporting, so it does not stay up over the screen
            // behind the dialog.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getWindow().getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            listener.onComplete(selValues);
            dismiss();
        }
    }

    void callGetAllSocialFeedHashTags(){
        // When offline, an alert is shown and no request is made, so the hashtag list keeps no
        // adapter.
        if(NetworkCheck.CheckNetwork(context)){
            RESTServiceCall.callGETMethod(context, "Jams/GetAllSocialFeedHashTags?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()+
                            "&personId=" + UservaluesModel.getLoginUserValues().getUserId(),
                    null,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String error, JSONObject result) {
                            // Tags are read from ResultData.Data.Table, one HashTags string per
                            // array element. A missing path or an empty array hides the topics
                            // section.
                            if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray jsonArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    hashTags.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject  jsonObject = jsonArray.optJSONObject(i);
                                        hashTags.add(jsonObject.optString("HashTags"));
                                    }
                                    topicsLayout.setVisibility(View.VISIBLE);
                                } else {
                                    topicsLayout.setVisibility(View.GONE);
                                }
                            } else {
                                topicsLayout.setVisibility(View.GONE);
                            }
                            // A new adapter is set after every response, including failures, so
                            // the list always reflects the current hashTags.
                            valuesAdapter = new TypesValuesAdapter();
                            valuesList.setAdapter(valuesAdapter);
                        }
                    });
        }else{
            Utils.showNetworkOfFAlert(context);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is sampled before dispatch to know whether an EditText was focused. It is read
        // again afterwards because the touch may have moved focus.
        View v = getCurrentFocus();
        boolean ret = false;
        try {
            ret = super.dispatchTouchEvent(ev);
            if (v instanceof EditText) {
                v = getCurrentFocus();
                int scrcoords[] = new int[2];
                v.getLocationOnScreen(scrcoords);
                // The raw screen point is shifted into the parent's coordinates so it can be
                // compared with getLeft and getRight. For example, a field at screen x 100 with
                // left 20, tapped at raw x 50, gives 50 + 20 - 100 = -30, which is less than 20,
                // so the tap is outside.
                float x = ev.getRawX() + v.getLeft() - scrcoords[0];
                float y = ev.getRawY() + v.getTop() - scrcoords[1];

                // hide the keyboard when a touch ends outside the focused field
                if (ev.getAction() == MotionEvent.ACTION_UP && (x < v.getLeft() || x >= v.getRight() || y < v.getTop() || y > v.getBottom())) {

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (getWindow().getCurrentFocus() != null)
                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                }
            }
        }catch (Exception e){
            // Any exception is printed and the dispatch result from before the failure is still
            // returned.
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * One row per entry in the static hashTags list. getItem and getItemId return placeholders,
     * since rows use positions only.
     */
    private class TypesValuesAdapter extends BaseAdapter {
        public TypesValuesAdapter() {
        }

        LayoutInflater mInflater = LayoutInflater.from(context);

        @Override
        public int getCount() {
            return hashTags.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        /**
         * A single holder field reused by every getView call; it is reassigned from the row's tag
         * before each use.
         */
        ViewHolder holder;

        class ViewHolder {
            ImageView rb;
            TextView name;
            RelativeLayout typeRow;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // New rows are inflated and styled once; recycled rows reuse the holder stored in
            // their tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);

                holder = new ViewHolder();
                holder.typeRow=(RelativeLayout)convertView.findViewById(R.id.type_row);
                holder.name=(TextView) convertView.findViewById(R.id.listname);
                holder.name.setSingleLine(false);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);

                holder.name.setTypeface(StaticData.typeface_regular);
                holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                int pad=context.getResources().getDimensionPixelSize(R.dimen.padding);
                holder.typeRow.setPadding(pad,pad,pad,pad);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                // The radio shows on when the row's tag matches the selected hashtag, ignoring
                // case.
                if(selValues.getHashtags().equalsIgnoreCase(hashTags.get(position))){
                    holder.rb.setImageResource(R.drawable.radio_on);
                }else{
                    holder.rb.setImageResource(R.drawable.radio_off);
                }
                holder.name.setText(hashTags.get(position));

                // The listener is attached again on every bind so its captured position matches
                // the row's current tag. Tapping the selected tag clears it and tapping another
                // selects it. Either way the search is submitted and the dialog closes at once.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selValues.getHashtags().equalsIgnoreCase(hashTags.get(position))) {
                            selValues.setHashtags("");
                        }else{
                            selValues.setHashtags(hashTags.get(position));
                        }

                        doSearchAction();
                    }
                });

            }catch (Exception e){
                e.printStackTrace();
            }
            return convertView;
        }

    }
}
