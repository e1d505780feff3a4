/*
 * Shows a paged list of conference videos, or only the logged-in user's own videos when
 * newInstance was given "MyVideos", in a RecyclerView backed by a static list and adapter that
 * outlive any one fragment instance. onCreateView wires the view and loads the first page unless
 * the static list already holds items. Keyword, advanced-search and upload-dialog actions all
 * reset the window to 0–15 and call loadVideos, which picks either the paged GetAllVideos request
 * or the single GetVideosByPersonId request. Scrolling to the end of a full page asks for the next
 * 15-item window while scrollList is true. Both response handlers fill mVideos and then switch
 * between the list and the no-data layout.
 */
package com.alrira.fragments;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.adapter.VideosListAdapter;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.UploadVideoDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideosListFragment extends BaseFragment{

    /**
     * Static, so its items stay across fragment instances. The same list object is handed to each
     * VideosListAdapter, and the handlers add to it and clear it in place before calling
     * notifyDataSetChanged.
     */
    public static ArrayList<Videos_BO> mVideos = new ArrayList<Videos_BO>();
    private RecyclerView recyclerView;
    private MyLinearlayManager    linearLayoutManager;
    /**
     * Gate for scroll paging. It is false while a GetAllVideos request is in flight, so the scroll
     * listener cannot start a second page request, and true once a response has been handled.
     * getVideosByPersonId never changes it.
     */
    private boolean scrollList = false;
    private LinearLayout linearLayout, searchLayout;
    /**
     * Holds the TotalCount of the last video parsed from GetAllVideos. The scroll listener only
     * asks for more while it is above lastindex. Only clearAllStaticValues resets it to 0.
     */
    static int check_propertyCount;
    private View nodatLay ,tipLay;
    private TextView nodataTextView;
    public static VideosListAdapter videosListAdapter;
    /**
     * Advanced-search criteria sent with each GetAllVideos request. They are static so they
     * survive a rebuilt view, and the keyword is written back into the search box in onCreateView.
     */
    static String advPersonName ="", advCompanyName ="", advKeyword = "";
    /**
     * Request window sent as startIndex and endIndex. The pair 0 and 15 marks a fresh first load:
     * the GetAllVideos handler clears mVideos only for that pair, so every reset must set both
     * values.
     */
    static int firstindex = 0;
    static int lastindex = 15;
    private  ImageView search_close;
    private EditText adv;
    public static boolean isCommentCountChanged = false;


    /**
     * Mode string from newInstance. "MyVideos" hides the search bar and footer and loads through
     * getVideosByPersonId. Because it is static, the latest newInstance call sets it for every
     * instance.
     */
    private static String cmgFrm = "";

    /**
     * Share choices passed to UploadVideoDialog; only clearAllStaticValues resets them.
     */
    public static boolean twitter_seleted = false;
    public static boolean linkedIn_seleted = false;


    /**
     * Stores val in the static mode and clears the comment-count flag before building the
     * fragment, so a reload flagged for an earlier list does not fire on this one.
     */
    public static VideosListFragment newInstance(String val) {
        cmgFrm = val;
        isCommentCountChanged = false;
        return new VideosListFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The upload item opens the dialog. Every item, this one included, is still passed on to
        // the superclass.
        if (item.getItemId() == R.id.upload) {

            openUploadVideoDialog();

        }
        return super.onOptionsItemSelected(item);
    }

    public void openUploadVideoDialog() {
        UploadVideoDialog uploadVideoDialog = new UploadVideoDialog(getActivity(),
                "videos", twitter_seleted, linkedIn_seleted,
                new UploadVideoDialog.LoadMyVideos() {
            @Override
            public void loadMyvideos(String sMessage) {
                // After an upload the window returns to 0–15, so the handler clears mVideos and
                // refills it from page one with the full-screen progress bar.
                firstindex=0;
                lastindex=15;
                loadVideos(true);
            }
        });
        uploadVideoDialog.show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the activity routes options-menu selections, including the upload item, to
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recyclerview_layout, container, false);
        try {
            // nodataText and nodataTextView are the same view. The load handlers replace this
            // default text when a result is empty.
            TextView nodataText = (TextView) rootView.findViewById(R.id.nodataTextView);
            nodataText.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            searchLayout = (LinearLayout) rootView.findViewById(R.id.searchlayout);
            if(cmgFrm.equals("MyVideos")){
                searchLayout.setVisibility(View.GONE);
                rootView.findViewById(R.id.footer_profiles).setVisibility(View.GONE);
            }else{
                rootView.findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
                TextView advView = (TextView)rootView.findViewById(R.id.advsearchView);
                advView.setVisibility(View.VISIBLE);
                advView.setText(StringsModel.getValue(StringsModel.adv_srch_title));
                advView.setOnClickListener(v -> showAdvanceSearchDialog());
            }

            TextView nodataText_bottom = (TextView)rootView.findViewById(R.id.tipTextView);
            nodataText_bottom.setText(StringsModel.getStrings().optString(StringsModel.tip_myvideos));

            TextView tipText = (TextView)rootView.findViewById(R.id.tipTxt);
            tipText.setText(StringsModel.getStrings().optString(StringsModel.tip));

            nodatLay =  rootView.findViewById(R.id.nodataLayout);
            tipLay = rootView.findViewById(R.id.layout_tip);
            nodataTextView = (TextView)rootView.findViewById(R.id.nodataTextView);
            // linearLayout and nodatLay both refer to the nodataLayout view, so the adapters built
            // here and in the handlers get the same no-data layout.
            linearLayout= (LinearLayout) rootView.findViewById(R.id.nodataLayout);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);


            linearLayoutManager = new MyLinearlayManager(VideosListFragment.this.getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Only downward scrolls are checked.
                    if (dy > 0) {
                        int currentItems = linearLayoutManager.getItemCount();

                        // Load the next page once the last item is visible and more items exist on the server
                        if((recyclerView.getAdapter()!=null) && ((linearLayoutManager.findFirstVisibleItemPosition()+ linearLayoutManager.getChildCount()) >= currentItems) && (lastindex == currentItems)){

                            // count is the TotalCount from the last parsed item. Example: a first
                            // page of 15 with TotalCount 40 gives 40 > 15, so the window moves to
                            // 16–30. If 15 more arrive, the list holds 30, equal to lastindex, and
                            // 40 > 30 loads 31–45. A shorter page leaves the item count below
                            // lastindex, which stops paging.
                            int count = Integer.valueOf(check_propertyCount);
                            if ((count > lastindex) && scrollList) {

                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    // Moves the window forward by 15. firstindex is no longer 0,
                                    // so the handler appends instead of clearing, and false
                                    // selects the load-more indicator.
                                    firstindex = lastindex + 1;
                                    lastindex = lastindex + 15;
                                    loadVideos(false);

                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            }

                        }
                    }
                }
            });

            // Items kept from an earlier instance are shown without a request. The RecyclerView
            // was just inflated and has no adapter yet, so the else branch builds a new adapter
            // over the same static list.
            if (mVideos.size() > 0) {

                if (videosListAdapter != null && recyclerView.getAdapter() != null) {
                    videosListAdapter.notifyDataSetChanged();
                } else {
                    videosListAdapter = new VideosListAdapter(getActivity(), mVideos, linearLayout, cmgFrm);
                    recyclerView.setAdapter(videosListAdapter);
                }
            } else {
                loadVideos(true);
            }

            adv = (EditText) rootView.findViewById(R.id.searchkeyword);
            adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
            adv.setTypeface(StaticData.typeface_italic);
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);
            adv.setOnEditorActionListener((v, actionId, event) ->
            {
                // The keyboard is hidden for every editor action, before the action is checked.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_NULL) || (actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {

                    // A keyword search from the box drops the person and company criteria and
                    // restarts at 0–15. Returning true consumes the action.
                    firstindex=0;
                    lastindex=15;
                    advPersonName = "";
                    advCompanyName = "";
                    advKeyword = adv.getText().toString().trim();
                    loadVideos(true);
                    return true;
                }

                return false;
            });

            adv.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Non-blank text swaps the arrow drawable for the clear icon, and blank text
                    // restores the arrow. search_close is read here, so it must be assigned before
                    // any setText on adv.
                    if(s.toString().trim().length()>0){
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    }else{
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Assigned before the saved keyword is restored below, because that setText fires the
            // text watcher, which uses this view.
            search_close = (ImageView) rootView.findViewById(R.id.searchclose);
            search_close.setOnClickListener(v -> {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                search_close.setVisibility(View.GONE);
                adv.setText("");

                // Reloads only if a keyword search was active. advKeyword then takes the
                // just-cleared box text, so it becomes empty, and the person and company criteria
                // are dropped too. With no keyword active, clearing the box does not reload, even
                // if advanced criteria are set.
                if(advKeyword.trim().length()>0){
                    firstindex=0;
                    lastindex=15;
                    advPersonName = "";
                    advCompanyName = "";
                    advKeyword = adv.getText().toString().trim();
                    loadVideos(true);
                }

            });

            // Puts the static keyword back into a rebuilt view so the box matches the criteria the
            // list was loaded with.
            if(advKeyword.trim().length()>0){
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                search_close.setVisibility(View.VISIBLE);
                adv.setText(advKeyword.trim());
            }



        } catch (Exception e) {
            // Any failure above is only logged; the partly set-up view is still returned.
            e.printStackTrace();
        }
        return rootView;
    }


    /**
     * isProgress picks the full-screen progress bar (true) or the load-more indicator (false) and
     * only affects GetAllVideos. Without a network the alert is shown and the indices stay as the
     * caller set them.
     */
    private void loadVideos(boolean isProgress) {
        if(NetworkCheck.CheckNetwork(getActivity())){
            if(cmgFrm.equals("MyVideos")){
                getVideosByPersonId();
            }else {
                callGetAllVideos(isProgress);
            }

        }else{
            Utils.showNetworkOfFAlert(getActivity());
        }

    }

    /**
     * Resets the search box, the window and all three criteria, then reloads page one with
     * progress. The advanced dialog's clear button uses it.
     */
    void clearSearchCriteria() {

        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        search_close.setVisibility(View.GONE);
        adv.setText("");

        firstindex = 0;
        lastindex = 15;
        advPersonName = "";
        advCompanyName = "";
        advKeyword = "";
        loadVideos(true);
    }

    /**
     * Opens a full-screen dialog prefilled with the current static criteria. Only the search
     * button commits edits; close discards them, and clear resets everything through
     * clearSearchCriteria.
     */
    void showAdvanceSearchDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.peopleadvancedsearch);

        TextView textView = (TextView) dialog.findViewById(R.id.jujamatitle);
        textView.setText(StringsModel.getStrings().optString(StringsModel.adv_srch_title));
        TextView companytxtview = (TextView) dialog.findViewById(R.id.companytxtview);
        companytxtview.setText(StringsModel.getStrings().optString(StringsModel.adv_organization));
        TextView keywordtxtview = (TextView) dialog.findViewById(R.id.keywordtxtview);
        keywordtxtview.setText(StringsModel.getStrings().optString(StringsModel.adv_keyword));

        final EditText keywordEdit = (EditText) dialog.findViewById(R.id.keyword);
        final EditText companyEdit = (EditText) dialog.findViewById(R.id.company);
        final EditText personNameedt = (EditText) dialog.findViewById(R.id.name);

        companyEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        keywordEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        personNameedt.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        companyEdit.setText(advCompanyName);
        keywordEdit.setText(advKeyword);
        personNameedt.setText(advPersonName);

        // The shared advanced-search layout also has participation-type and tag fields, which no
        // request here sends.
        dialog.findViewById(R.id.partype).setVisibility(View.GONE);
        dialog.findViewById(R.id.participationtype).setVisibility(View.GONE);
        dialog.findViewById(R.id.tags).setVisibility(View.GONE);
        dialog.findViewById(R.id.tagspinner).setVisibility(View.GONE);

        TextView text_name = (TextView)dialog.findViewById(R.id.textname);
        text_name.setText(StringsModel.getStrings().optString(StringsModel.person_name));



        dialog.findViewById(R.id.closeView).setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
            dialog.dismiss();
        });

        Button btn =(Button)dialog.findViewById(R.id.search);
        btn.setText(StringsModel.getStrings().optString(StringsModel.search_btn));
        btn.setTypeface(StaticData.typeface_bold);

        Button btn_clear =(Button)dialog.findViewById(R.id.cancel);
        btn_clear.setText(StringsModel.getStrings().optString(StringsModel.clear_all_btn));
        btn_clear.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
            dialog.dismiss();
            // Dismissed first, then clearSearchCriteria empties the main box and reloads.
            clearSearchCriteria();
        });

        btn.setOnClickListener(v -> {

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);

            firstindex=0;
            lastindex=15;
            // The trimmed values become the new criteria, and the window restarts at 0–15 so the
            // handler clears the old list.
            advPersonName = personNameedt.getText().toString().trim();
            advCompanyName = companyEdit.getText().toString().trim();
            advKeyword = keywordEdit.getText().toString().trim();

            // The main box mirrors the dialog keyword. Its icon is set here, and setText then
            // fires the watcher, which sets the same state.
            if(advKeyword.length()>0){
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                search_close.setVisibility(View.VISIBLE);
            }else{
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                search_close.setVisibility(View.GONE);
            }
            adv.setText(advKeyword);
            dialog.dismiss();
            loadVideos(true);
        });


        // Fonts are applied across the dialog's content view after all texts are set.
        CustomFont cf = new CustomFont();
        cf.overrideFonts(dialog.findViewById(android.R.id.content));

        dialog.show();
    }

    private void callGetAllVideos(final boolean isProgress){
        // Cleared before the request so scrolling cannot start another page until the handler sets
        // it again.
        scrollList = false;
        if(isProgress){
            Utils.showProgessBar(getActivity(), true);
        }else{
            Utils.progressLoadMore(getActivity(), true);
        }
        // A builder with no scheme or path renders as just the encoded query,
        // "?conferenceId=...&...", which is appended to the endpoint path. appendQueryParameter
        // encodes the typed criteria.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("personName", advPersonName);
        builder.appendQueryParameter("companyName", advCompanyName);
        builder.appendQueryParameter("keyword", advKeyword);
        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
        RESTServiceCall.callGETMethod(getActivity(), "Video/GetAllVideos" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {

                try{
                    // Clearing happens in the handler, not before the request, so the old list
                    // stays visible until the first page answers. Any response to a 0–15 request,
                    // even an error, empties it.
                    if(firstindex == 0 && lastindex == 15){
                        mVideos.clear();
                        if (videosListAdapter != null) {
                            videosListAdapter.notifyDataSetChanged();
                        }
                    }
                    if(isProgress){
                        Utils.showProgessBar(getActivity(), false);
                    }else{
                        Utils.progressLoadMore(getActivity(), false);
                    }

                    // A null or blank error string counts as success.
                    if( error != null && error.trim().length() > 0 ){
                        Utils.showAlertDialog(getActivity(), error);
                    }else{
                        if ( result != null ) {

                            if(result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null) {

                                JSONArray jsonVideos = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Videos");
                                if (jsonVideos != null && jsonVideos.length() > 0) {

                                    for (int i = 0; i < jsonVideos.length(); i++) {
                                        JSONObject jObj = jsonVideos.optJSONObject(i);

                                        if (jObj != null) {
                                            Videos_BO vObj = new Videos_BO();

                                            // Overwritten for each item, so the scroll listener
                                            // uses the last item's TotalCount.
                                            check_propertyCount = jObj.optInt("TotalCount");
                                            // optString would turn a JSON null into the text
                                            // "null", so a null title becomes empty instead.
                                            vObj.setVideoTitle((jObj.isNull("Title")) ? "" : jObj.optString("Title"));
                                            vObj.setPersonName(jObj.optString("PersonName"));
                                            vObj.setCompanyName(jObj.optString("CompanyName"));
                                            vObj.setCompanyId(jObj.optString("PKCompanyId"));
                                            vObj.setVideoPath(jObj.optString("VideoPath"));
                                            vObj.setVideoId(jObj.optString("PKVideoId"));
                                            vObj.setPersonId(jObj.optString("FkPersonId"));
                                            vObj.setYoutubeId(jObj.optString("YouVideoId"));
                                            vObj.setIsYoutubeVideo(jObj.optString("IsYouTubeVideo"));
                                            vObj.setViewsCount(jObj.optString("ViewsCount"));
                                            vObj.setThumbnailImage(jObj.optString("ThumbnailImage"));
                                            vObj.setDate(Utils.getLocalizedMonth(jObj.optString("Date"))); // Date
                                            vObj.setDuration(jObj.optString("Duration"));
                                            vObj.setDescription(jObj.optString("Description"));
                                            // Any positive IsVideoLike counts as liked; missing
                                            // numbers default to 0.
                                            vObj.setLiked(jObj.optInt("IsVideoLike",0)>0);
                                            vObj.setLikeCount(jObj.optInt("LikesCount",0));
                                            vObj.setpKStatusID(jObj.optInt("PKStatusID",0));
                                            vObj.setCommentCount(jObj.optInt("CommentCount",0));

                                            mVideos.add(vObj);
                                        }
                                    }

                                }
                                searchLayout.setVisibility(View.VISIBLE);

                                if (mVideos.size() > 0) {
                                    nodatLay.setVisibility(View.GONE);
                                    if (videosListAdapter != null && recyclerView.getAdapter() != null) {
                                        videosListAdapter.notifyDataSetChanged();
                                    } else {
                                        videosListAdapter = new VideosListAdapter(getActivity(), mVideos, nodatLay , cmgFrm);
                                        recyclerView.setAdapter(videosListAdapter);
                                    }
                                } else {
                                    nodatLay.setVisibility(View.VISIBLE);
                                    // An empty result under search criteria keeps the search bar
                                    // and shows the no-match text. With no criteria, the bar is
                                    // hidden and the general no-videos text is shown.
                                    if ((advCompanyName.trim().length() > 0) || (advKeyword.trim().length() > 0) || (advPersonName.trim().length() > 0)) {
                                        nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.no_videos_found));
                                    } else {
                                        searchLayout.setVisibility(View.GONE);
                                        nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.thr_r_no_videos));
                                    }
                                }
                                // scrollList becomes true here after a response with
                                // ResultData.Data has been handled. After an error, a missing Data
                                // object or an exception, a full load leaves it false and scroll
                                // paging stops until the next full load; a failed load-more is
                                // handled below.
                                scrollList = true;

                            }
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                // A failed load-more gives its window back and turns scrolling on again, so the
                // next scroll asks for the same page again.
                if (!scrollList && !isProgress) {
                    // Example: a failed request for 16–30 sets lastindex back to 15, which equals
                    // the 15 items held, so the next downward scroll to the end sets 16–30 again.
                    lastindex = firstindex - 1;
                    scrollList = true;
                }
            }
        });
    }



    /**
     * Loads all of the user's videos in one request, with no window or search criteria. mVideos is
     * cleared before the request is sent.
     */
    void getVideosByPersonId(){

        Utils.showProgessBar(getActivity(), true);
        mVideos.clear();
        RESTServiceCall.callGETMethod(getActivity(), "People/GetVideosByPersonId?personId="+UservaluesModel.getLoginUserValues().getUserId()+"&conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {

                try{


                    // Any non-null error skips parsing, and only a non-blank one is shown. Unlike
                    // callGetAllVideos, a blank error string is not treated as success.
                    if(error != null){
                        if(error.trim().length() > 0){
                            Utils.showAlertDialog(getActivity(), error);
                        }
                    }else{
                        if( result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null ) {

                            JSONArray jsonVideos = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Videos");
                            if( jsonVideos != null && jsonVideos.length() > 0 ){

                                for (int i = 0; i < jsonVideos.length(); i++) {
                                    // A non-object element makes the cast throw, which ends the
                                    // loop and shows the error toast. Items already added stay.
                                    JSONObject jobj = (JSONObject) jsonVideos.get(i);

                                    if (jobj != null) {
                                        Videos_BO v = new Videos_BO();

                                        v.setVideoId(jobj.optString("PKVideoId"));
                                        v.setVideoTitle((jobj.isNull("Title")) ? "" : jobj.optString("Title"));
                                        v.setVideoPath(jobj.optString("VideoPath"));
                                        v.setThumbnailImage(jobj.optString("ThumbnailImage"));
                                        v.setDuration(jobj.optString("Duration"));
                                        // Field names and defaults differ from GetAllVideos: views
                                        // default to "0" and IsYouTubeVideo to "false", likes come
                                        // from VideoLikesCount, and PostedDate is stored without
                                        // localizing.
                                        v.setViewsCount(jobj.optString("ViewsCount", "0"));
                                        v.setIsYoutubeVideo(jobj.optString("IsYouTubeVideo","false"));
                                        v.setYoutubeId(jobj.optString("YouVideoId"));
                                        v.setDate(jobj.optString("PostedDate"));
                                        v.setLikeCount(jobj.optInt("VideoLikesCount"));
                                        v.setLiked(jobj.optInt("IsVideoLike",0)>0);
                                        v.setpKStatusID(jobj.optInt("PKStatusID"));
                                        v.setCommentCount(jobj.optInt("CommentCount"));
                                        // The owner is taken from the logged-in user rather than
                                        // from the response.
                                        v.setPersonId(UservaluesModel.getLoginUserValues().getUserId());
                                        v.setCompanyName((jobj.isNull("CompanyName")) ? "" : jobj.optString("CompanyName"));
                                        v.setPersonName(jobj.optString("PersonName"));
                                        v.setDescription(jobj.optString("Description"));


                                        mVideos.add(v);
                                    }
                                }

                            }
                        }
                    }

                }catch (Exception e){
                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                }finally {
                    // Runs after success, error or exception, so the progress bar is hidden and
                    // the view is switched to match mVideos, empty or not.
                    Utils.showProgessBar(getActivity(), false);

                    if (mVideos.size() > 0) {
                        nodatLay.setVisibility(View.GONE);
                        if (videosListAdapter != null && recyclerView.getAdapter() != null) {
                            videosListAdapter.notifyDataSetChanged();
                        } else {
                            videosListAdapter = new VideosListAdapter(getActivity(), mVideos, linearLayout , cmgFrm);
                            recyclerView.setAdapter(videosListAdapter);
                        }
                    } else {
                        nodatLay.setVisibility(View.VISIBLE);
                        nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodata_text_myvideos));
                    }
                }

            }
        });
    }

    /**
     * Clears the static values.
     */
    public static void clearAllStaticValues(){

        // Every field reset here is static and keeps its value across fragment instances until
        // this runs. cmgFrm, isCommentCountChanged and the instance field scrollList are not
        // touched. Nulling the adapter makes the next list build a new one.
        mVideos.clear();
        firstindex = 0;
        lastindex = 15;
        check_propertyCount = 0;
        advPersonName = "";
        advCompanyName = "";
        advKeyword = "";
        videosListAdapter = null;
        linkedIn_seleted = false;
        twitter_seleted = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title view belongs to the activity, so it is only set while the fragment is
        // attached.
        if(getActivity() != null){
            if(cmgFrm.equals("MyVideos")){
                ((TextView)getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.my_videos));
            }else {
                ((TextView)getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.videos_title));
            }

        }
        // A set flag reloads page one once with the progress bar. It is cleared first, so later
        // resumes do not reload.
        if(isCommentCountChanged){
            isCommentCountChanged = false;
            firstindex = 0;
            lastindex = 15;
            loadVideos(true);
        }
    }
}
