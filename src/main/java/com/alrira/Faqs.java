/*
 * Activity that lists FAQ questions with answers that expand, and lets the user filter them by
 * category and by keyword. When the network is up and timeStampUpdates.timeDifference returns
 * true, it loads categories first, and the end of that call then loads the FAQs; otherwise it
 * parses the cached all-categories response. Parsed items go into faq_boslist, and mPositions
 * holds the indices of the rows now shown, which the adapter reads, so a keyword search only
 * rebuilds mPositions. At most one answer stays open at a time, tracked through previousExpandPos,
 * and VIEW links clicked in answers are sent through the overridden startActivity.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.Cache.SimpleDiskCache;
import com.alrira.bo.FAQ_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class Faqs extends BaseActivity {
	/**
	 * FAQ items in server order; callGetAllFAQs clears it before each fetch and parseobject
	 * appends to it.
	 */
	private ArrayList<FAQ_BO> faq_boslist = new ArrayList<FAQ_BO>();
	private RecyclerView recyclerView;
    /**
     * categoryIds runs in parallel with categoryNames, so a dialog position picks the same entry
     * in both; mPositions maps adapter position i to faq_boslist index mPositions.get(i).
     */
    private ArrayList<Integer> categoryIds=new ArrayList<Integer>(),mPositions=new ArrayList<>();
    private ArrayList<String> categoryNames=new ArrayList<String>();
    LinearLayoutManager llManager;
	Viewadapter viewadapter;
	String menuDpName;
	/**
	 * previousExpandPos is the faq_boslist index of the open item, or -1 for none; categoryId 0
	 * means all categories and is sent as the query parameter.
	 */
	int previousExpandPos = -1,categoryId=0;
    public SimpleDiskCache simpleDiskCache;
	private TextView ftValueView;
	/**
	 * Key for both the disk cache and the timestamp check, always built with categoryId 0, so only
	 * the all-categories response is stored under it.
	 */
	public static String serviceIdSessionsGetAllFAQs;
	private SwipeRefreshLayout swipe_refresh_layout;
	TimeStampUpdates timeStampUpdates;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.searchButton).setVisible(false);
		menu.findItem(R.id.homeButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem mi) {
		int s = mi.getItemId();
		if (s == R.id.backButton) {
			onBackPressed();
			return true;
		}
		if (s == R.id.homeButton) {
			Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(mi);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		timeStampUpdates= new TimeStampUpdates();
        // Fixed to category 0 no matter what the current filter is, so cache reads and writes
        // always refer to the full list.
        serviceIdSessionsGetAllFAQs="Support/GetAllFAQs?categoryId=" + 0 + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
        try{
            simpleDiskCache = SimpleDiskCache.open(this);
            // Sets the content layout, so it must run before any findViewById below.
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.faqs_lay);
            // Title comes from the tab display name when one is returned, otherwise from the
            // localized FAQ title.
            menuDpName = Utils.getTabDPNameById(14);
            if (menuDpName != null) {
                setTitle(menuDpName);
            } else {
                menuDpName = StringsModel.getStrings().optString(StringsModel.faq_title);
                setTitle(menuDpName);
            }
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            llManager = new MyLinearlayManager(this);
            recyclerView.setLayoutManager(llManager);
            recyclerView.addItemDecoration(
                    new SimpleDividerItemDecoration(this));
            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
            swipe_refresh_layout=(SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
            TextView ftTextView = (TextView) findViewById(R.id.ft_text);
            ftTextView.setText(StringsModel.getValue(StringsModel.filter));
            ftTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_people, 0);
            ftValueView = (TextView) findViewById(R.id.ft_value);
            ftValueView.setTypeface(StaticData.typeface_bold);
            // Uses the localized label, or the literal "All Categories" when the localized string
            // is empty.
            ftValueView.setText(StringsModel.getValue(StringsModel.all_categories).length()>0?StringsModel.getValue(StringsModel.all_categories):"All Categories");
            final  EditText searchkeyword = (EditText) findViewById(R.id.searchkeyword);
            searchkeyword.setHint(StringsModel.getValue(StringsModel.hint_enter_keyword));
            searchkeyword.setTypeface(StaticData.typeface_italic);
            searchkeyword.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Filters on every keystroke; clearing the field gives an empty query, which matches
            // every item.
            searchkeyword.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    searchInFaq(cs.toString().trim());
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void afterTextChanged(Editable arg0) {
                }
            });
            // Fetches from the server only when the network is available and the timestamp check
            // for this key passes; otherwise shows whatever the cache holds.
            if (NetworkCheck.CheckNetwork(getApplicationContext())&&timeStampUpdates.timeDifference(this, serviceIdSessionsGetAllFAQs,"")){
                callGetFAQCategories();
            }else{
                getDataFromCache();
            }
            // Stops the spinner at once, then clears the keyword and resets the filter to all
            // categories before fetching again; with no network the current list stays and an
            // alert is shown.
            swipe_refresh_layout.setOnRefreshListener(() -> {
                swipe_refresh_layout.setRefreshing(false);
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    searchkeyword.setText("");
                    categoryId=0;
                    ftValueView.setText(StringsModel.getValue(StringsModel.all_categories).length()>0?StringsModel.getValue(StringsModel.all_categories):"All Categories");
                    callGetAllFAQs();
                    callGetFAQCategories();
                } else {
                    Utils.showNetworkOfFAlert(this);
                }
            });
            // The chosen position indexes both parallel lists; the keyword is cleared first so the
            // new results are not filtered by old text.
            findViewById(R.id.typeLayout).setOnClickListener(view -> {
                new TypesDialog(this, ftValueView.getText().toString(),categoryNames, position -> {
                    searchkeyword.setText("");
                    categoryId = categoryIds.get(position);
                    ftValueView.setText(categoryNames.get(position));
                    if(NetworkCheck.CheckNetwork(getApplicationContext())) {
                        callGetAllFAQs();
                    }else {
                        Utils.showNetworkOfFAlert(this);
                    }
                }).show();
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Parses the cached JSON when the key exists; otherwise shows the no-data layout with the
     * check-back message formatted with the screen title. Any exception here is swallowed, leaving
     * the screen as it was.
     */
    private void getDataFromCache() {
        try{
            if(simpleDiskCache.contains(serviceIdSessionsGetAllFAQs)){
                SimpleDiskCache.StringEntry stringMemberJson = simpleDiskCache.getString(serviceIdSessionsGetAllFAQs);
                JSONObject getFaqsData = new JSONObject(stringMemberJson.getString());
                parseobject(getFaqsData);
            }else{
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getStrings().optString(StringsModel.alert_check_back_soon), menuDpName));
            }
        }catch (Exception e){
        }
    }

    /**
     * Case-insensitive substring match on question or answer. Example: with three items where only
     * items 0 and 2 mention "wifi", the query "WiFi" sets mPositions to [0, 2] and the adapter
     * shows two rows.
     */
    void searchInFaq(String msg){
        mPositions.clear();
        for(int i=0;i<faq_boslist.size();i++){
            if(faq_boslist.get(i).getQuestion().toLowerCase().contains(msg.toLowerCase())
                    || faq_boslist.get(i).getAnswer().toLowerCase().contains(msg.toLowerCase())){
                mPositions.add(i);
            }
        }
        // The no-data layout reflects the filtered count, not the size of the full list.
        if(mPositions.size()==0){
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
        }
        if(viewadapter!=null)
            viewadapter.notifyDataSetChanged();
    }

    /**
     * Fetches FAQs for the current categoryId and replaces the list when the response arrives.
     */
    private void callGetAllFAQs() {
        Utils.showProgessBar(this, true);
        String url = "Support/GetAllFAQs?categoryId=" + categoryId + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
        RESTServiceCall.callGETMethod(this, url, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject jobj) {
                try{
                    // Clearing and notifying before parsing keeps the adapter from reading indices
                    // that no longer exist while the new list is built.
                    faq_boslist.clear();
                    mPositions.clear();
                    if(viewadapter!=null)
                        viewadapter.notifyDataSetChanged();
                    Utils.showProgessBar(Faqs.this, false);
                    // A non-empty result string is an error message shown in an alert, and the
                    // list is left empty.
                    if (result != null && result.trim().length() > 0) {
                        Utils.showAlertDialog(Faqs.this, result);
                    } else if (jobj != null && jobj.optJSONObject("ResultData") != null && jobj.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        // Only the all-categories response updates the FAQ timestamp and the cache
                        // entry, so a filtered fetch never overwrites the full cached list.
                        if(categoryId==0) {
                            timeStampUpdates.setFAQS(Faqs.this, new Timestamp(new Date().getTime()).toString());
                            try {
                                simpleDiskCache.put(serviceIdSessionsGetAllFAQs, jobj.toString());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        parseobject(jobj);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds the category lists and ends by fetching FAQs for the current categoryId.
     */
    private void callGetFAQCategories() {
        Utils.showProgessBar(this, true);
        categoryIds.clear();
        categoryNames.clear();
        // Seeds two fixed entries, id 0 for all categories and id -1 for general, ahead of the
        // server categories.
        categoryIds.add(0);
        categoryNames.add(StringsModel.getValue(StringsModel.all_categories).length()>0?StringsModel.getValue(StringsModel.all_categories):"All Categories");
        categoryIds.add(-1);
        categoryNames.add(StringsModel.getValue(StringsModel.general).length()>0?StringsModel.getValue(StringsModel.general):"General");
        String url = "Support/GetFAQCategories?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
        RESTServiceCall.callGETMethod(this, url, null, (s, jobj) -> {
            try {
                Utils.showProgessBar(Faqs.this, false);

                if (s != null && s.trim().length() > 0) {
                    Utils.showAlertDialog(Faqs.this, s);
                } else if (jobj != null && jobj.optJSONObject("ResultData") != null && jobj.optJSONObject("ResultData").optJSONObject("Data") != null) {
                    JSONArray faqCategories = jobj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("FAQ");
                    if(faqCategories!=null){
                        for (int i=0;i<faqCategories.length();i++){
                            JSONObject categoryJson=(JSONObject)faqCategories.get(i);
                            // Skips ids already present, so a server category with id 0 or -1, or
                            // a repeated id, does not add a second entry.
                            if(!categoryIds.contains(categoryJson.optInt("Id"))){
                                categoryIds.add(categoryJson.optInt("Id"));
                                categoryNames.add(categoryJson.optString("CategoryName"));
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // Only "All Categories" and "General" present: hide the category filter
                if(categoryIds.size()==2) {
                    findViewById(R.id.typeLayout).setVisibility(View.GONE);
                }else{
                    findViewById(R.id.typeLayout).setVisibility(View.VISIBLE);
                }
                callGetAllFAQs();
            }
        });
    }
    /**
     * Expects jobj to hold ResultData.Data; the network caller checks that first, while on the
     * cache path a missing object throws and is caught by getDataFromCache. Appends to the lists
     * without clearing them.
     */
    private void parseobject(JSONObject jobj) {
        JSONObject o;
        o = jobj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("FAQ") != null ? jobj.optJSONObject("ResultData").optJSONObject("Data") : null;
        {
            JSONArray array = o != null && o.optJSONArray("FAQ") != null ? o.optJSONArray("FAQ") : null;
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    if (array.optJSONObject(i) == null)
                        continue;
                    FAQ_BO obo = new FAQ_BO();
                    obo.setQuestion(array.optJSONObject(i).optString("Question"));
                    obo.setAnswer(array.optJSONObject(i).optString("Answer"));
                    obo.categoryName=array.optJSONObject(i).optString("CategoryName");
                    // The first array entry starts expanded and becomes the open item.
                    if(i==0){
                        obo.isExpanded=true;
                        previousExpandPos = 0;
                    }
                    mPositions.add(i);
                    faq_boslist.add(obo);
                }
            }
        }
        // A new adapter is attached on each successful parse; with no items the search bar is
        // hidden and the check-back message is shown.
        if (faq_boslist.size() > 0) {
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
            viewadapter = new Viewadapter();
            recyclerView.setAdapter(viewadapter);
        }else {
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.searchlayout).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getStrings().optString(StringsModel.alert_check_back_soon), menuDpName));
        }
    }

    /**
     * Shows one row per entry in mPositions, so the rows follow the current keyword filter.
     */
    class Viewadapter extends RecyclerView.Adapter<Viewadapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(Faqs.this).inflate(R.layout.faq_row, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            final FAQ_BO obo = faq_boslist.get(mPositions.get(i));
            // A category header appears only when the server sent categories beyond the two seeds,
            // and only on a row whose category differs from the row above it. Example: visible
            // categories A, A, B give headers on rows 0 and 2.
            if(categoryIds.size()>2&&obo.categoryName!=null && obo.categoryName.length()>0 &&(i==0||!faq_boslist.get(mPositions.get(i-1)).categoryName.equalsIgnoreCase(obo.categoryName))){
                viewHolder.category.setVisibility(View.VISIBLE);
                viewHolder.category.setText(obo.categoryName);
            }else{
                viewHolder.category.setVisibility(View.GONE);
            }
            if (obo.isExpanded) {
                viewHolder.ansLayout.setVisibility(View.VISIBLE);
                viewHolder.indicator.setImageResource(R.drawable.gami_arrow_down);
            } else {
                viewHolder.indicator.setImageResource(R.drawable.gami_arrow_side);
                viewHolder.ansLayout.setVisibility(View.GONE);
            }
            // Web URLs in questions become links automatically; answers are HTML, and
            // LinkMovementMethod makes their links clickable, which sends them to the overridden
            // startActivity.
            viewHolder.question.setAutoLinkMask(Linkify.WEB_URLS);
            viewHolder.question.setText(Utils.convertHTMLTEXT(obo.getQuestion()));
            viewHolder.answer.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.answer.setText(Utils.convertHTMLDescriptions(faq_boslist.get(mPositions.get(i)).getAnswer()));
            // A tap collapses an open item; otherwise it collapses the last open item, records
            // this index and expands this one, and the full redraw updates both rows.
            viewHolder.quesLayout.setOnClickListener(v -> {
                if (obo.isExpanded) {
                    obo.isExpanded = false;
                } else {
                    // The size check guards against a previousExpandPos left over from a longer
                    // list loaded earlier.
                    if (previousExpandPos != -1 && mPositions.get(i)!=previousExpandPos && faq_boslist.size() > previousExpandPos) {
                        FAQ_BO previousfaqBo = faq_boslist.get(previousExpandPos);
                        previousfaqBo.isExpanded = false;
                        faq_boslist.set(previousExpandPos, previousfaqBo);
                    }
                    previousExpandPos = mPositions.get(i);
                    obo.isExpanded = true;
                }
                faq_boslist.set(mPositions.get(i), obo);
                notifyDataSetChanged();
            });

        }

        @Override
        public int getItemCount() {
            return mPositions.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView question, answer,category;
            ImageView indicator;
            RelativeLayout ansLayout,quesLayout;

            public ViewHolder(View arg0) {
                super(arg0);
                question = (TextView) arg0.findViewById(R.id.question);
                answer = (TextView) arg0.findViewById(R.id.answer);
                category = (TextView) arg0.findViewById(R.id.separator);
                indicator = (ImageView) arg0.findViewById(R.id.indicator);
                ansLayout = (RelativeLayout) arg0.findViewById(R.id.answer_layout);
                quesLayout = (RelativeLayout) arg0.findViewById(R.id.question_layout);

                // Header color comes from the configured bottom color; Color.parseColor throws
                // IllegalArgumentException on a string it cannot parse.
                category.setBackgroundColor(Color.parseColor(ConfPrefData.getBottomColor(Faqs.this)));
                category.setTypeface(StaticData.typeface_bold);
                question.setTypeface(StaticData.typeface_bold);
                answer.setTypeface(StaticData.typeface_regular);
            }
        }
    }

    /**
     * Opens overridable VIEW links inside the app: PDFs in the document viewer, other links in FloorPlan.
     */
    @Override
    public void startActivity(Intent intent) {
        // Only VIEW intents with a data string that Utils.canOverrideIntent accepts are taken
        // over; the PDF check is a case-insensitive suffix match on the URL.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)
                && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            if (intent.getDataString().toLowerCase().endsWith(".pdf")) {
                Utils.openPDFDocuments(this, menuDpName, intent.getDataString(), false, false, false, null, false, true, "");
            } else {
                // Sets FloorPlan's static fields before launching it. The nested startActivity
                // passes through this method again but has no VIEW action, so it goes to super.
                FloorPlan.am_count = 16;
                FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
                FloorPlan.headerString = menuDpName;
                FloorPlan.isShowHome=true;
                startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
            }
        } else {
            // Every other intent, including the dashboard one, uses the default behavior.
            super.startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled by the shared first-level-screen helper and never calls the default
        // implementation.
        Utils.onBackPressedFromFirstLevelScreens(this);
    }
}
