/*
 * Shows the signed-in user's message threads as a paged, searchable list backed by the
 * "Message/GetMessages" REST call. The fragment keeps one shared list, mMessagesList, which
 * loadMessages fills from server responses and the inner adapter reads directly by position. Three
 * actions reset the 1–15 window and reload: swipe refresh, a change to the search text, and
 * closing a conversation dialog. Scrolling to the bottom moves the window forward 15 rows at a
 * time. Tapping a thread marks it read on the server if it has unread messages, then opens it in a
 * ConversationsDialog.
 */
package com.alrira.fragments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.NetworkCheck;
import com.alrira.StacksCardViewModel;
import com.alrira.StaticData;
import com.alrira.bo.MessagesBO;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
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

public class MessagesFragment extends BaseFragment {

    /**
     * Inclusive, 1-based window of rows sent as startIndex/endIndex, 15 rows wide. The pair 1/15
     * has a special meaning: loadMessages clears the list before loading it.
     */
    private int firstIndex = 1;
    private int lastIndex = 15;
    /**
     * Current search text, sent untrimmed as the keyword parameter. setNodataValidation checks its
     * trimmed form to choose between the "no results" and "empty inbox" messages.
     */
    private String advKeyword = "";
    private SwipeRefreshLayout swipeLayout;
    private int listPosition = 0;
    /**
     * Counter bumped on every request. A response is parsed only if the sequence number it
     * captured still equals this value, so only the latest request's rows are kept.
     */
    private int requestSeq;
    /**
     * False while a request is in flight and true once its callback has finished. The scroll
     * listener checks it so that the many onScroll events at the bottom of the list start only one
     * next-page load.
     */
    private boolean scrollList = false;
    private ListView lv;
    private EditText searchkeyword;
    /**
     * Total number of matching threads on the server. It is taken from the TotalRecords field of
     * the rows in the latest parsed response and is not reset when a response has no rows.
     */
    private int totalRecords;
    private  MessagesViewAdapter viewadapter;
    /**
     * Backing data for the adapter. It is appended to by loadMessages and cleared on the first
     * window or a new search.
     */
    private ArrayList<MessagesBO> mMessagesList = new ArrayList<>();
    private TextView noDataText;
    private LinearLayout noDatalayout, tipLayout;
    /**
     * A swipe refresh sets this to false only while it starts its own load, so that load shows
     * no load-more indicator. The callback still calls the hide.
     */
    private boolean isRefresh = true;
    private ImageView search_close;
    /**
     * Text colours for thread rows: readColor for threads with no unread messages, unReadColor for
     * threads with unread messages.
     */
    private int readColor, unReadColor;
    private Message msg;
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    public static MessagesFragment newInstance() {
        MessagesFragment fragment = new MessagesFragment();
        return fragment;
    }

    /**
     * Inflates the layout and wires the swipe refresh, search box, paging scroll listener and tip
     * texts, then starts the first load with a progress dialog. The whole setup is in one try
     * block, so any exception is only printed and the partly set-up view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        try {
            swipeLayout = view
                    .findViewById(R.id.swipe_container);
            // Swipe refresh reloads from the first window. isRefresh is restored right after the
            // call, which still works because loadMessages reads the flag synchronously before the
            // request goes out.
            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    firstIndex = 1;
                    isRefresh = false;
                    lastIndex = 15;
                    loadMessages(false);
                    isRefresh = true;

                }
            });

            readColor = getResources().getColor(R.color.black);
            unReadColor = Color.parseColor("#0f97d5");
            lv = view.findViewById(R.id.list);
            searchkeyword = view.findViewById(R.id.searchkeyword);

            // The search hint mentions keywords only when keyword search is enabled in the
            // conference preferences.
            if (ConfPrefData.hasKeywordSearch(getActivity())) {
                searchkeyword.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company_keyword));
            } else {
                searchkeyword.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company));
            }
            searchkeyword.setTypeface(StaticData.typeface_italic);

            search_close = view.findViewById(R.id.searchclose);
            lv.setBackgroundColor(getResources().getColor(R.color.gray));
            lv.setDivider(new ColorDrawable(getResources().getColor(
                    R.color.transp)));
            lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
            lv.setPadding(0, getResources().getDimensionPixelSize(R.dimen.divider_height), 0, getResources().getDimensionPixelSize(R.dimen.divider_height));
            // Close button: hides the keyboard, restores the arrow icon and hides itself. Clearing
            // the text then fires the text watcher, which reloads the unfiltered first window.
            search_close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if (getActivity() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchkeyword.getWindowToken(), 0);
                        searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    }
                    search_close.setVisibility(View.GONE);
                    searchkeyword.setText("");
                }
            });

            // Every edit to the search box starts a new search, so fast typing sends several
            // requests. requestSeq makes sure only the last one fills the list.
            searchkeyword.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                    advKeyword = s.toString();
                    // The list is cleared here, before the reload, and the adapter is notified
                    // below. The old rows therefore disappear at once instead of staying visible
                    // until the response arrives.
                    mMessagesList.clear();
                    firstIndex = 1;
                    lastIndex = 15;
                    loadMessages(false);
                    if (viewadapter != null && lv.getAdapter() != null) {
                        viewadapter.notifyDataSetChanged();
                    } else {
                        if (getActivity()!=null) {
                            viewadapter = new MessagesViewAdapter(getActivity());
                            lv.setAdapter(viewadapter);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                // With non-blank text the arrow icon is removed and the close button shown. With
                // blank text it is the other way round.
                public void afterTextChanged(Editable s) {

                    if (s.toString().trim().length() > 0) {
                        searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }
                }

            });

            // Endless paging. Each time the user reaches the bottom, the next 15-row window is
            // requested, as long as there is a network connection.
            lv.setOnScrollListener(new AbsListView.OnScrollListener() {

                public void onScrollStateChanged(AbsListView view,
                                                 int scrollState) {

                }

                public void onScroll(AbsListView view,
                                     int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {

                    if (getActivity()!=null) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            if (view.getAdapter() != null) {
                                // All three conditions must hold. The last row is visible; the
                                // list holds exactly lastIndex rows, so the previous window came
                                // back full; and the server reports more rows. Example: 15 rows
                                // with totalRecords 40 loads rows 16–30, then 31–45. After that
                                // the list has 40 rows, 40 is not equal to 45, and paging stops.
                                if (((firstVisibleItem + visibleItemCount) >= totalItemCount)
                                        && lastIndex == totalItemCount
                                        && totalRecords > lastIndex) {
                                    // listPosition is recorded as the first row of the new window,
                                    // and the load appends to the list because the window is no
                                    // longer 1/15.
                                    if (scrollList) {
                                        firstIndex = lastIndex + 1;
                                        lastIndex = lastIndex + 15;
                                        listPosition = firstIndex;
                                        loadMessages(false);
                                    }
                                }
                            }
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                }
            });


            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);

            lv.setDrawSelectorOnTop(true);

            noDatalayout = view.findViewById(R.id.nodataLayout);
            noDataText = view.findViewById(R.id.nodataTextView);
            tipLayout = view.findViewById(R.id.layout_tip);

            TextView tipTxt=view.findViewById(R.id.tipTxt);
            tipTxt.setText(StringsModel.getStrings().optString(StringsModel.tip));

            // For the two listed build types, a user without premium status sees a fixed upgrade
            // notice as the tip. Everyone else sees the localized inbox tip.
            if (((BuildConfig.BUILDTYPE== BuildType.CNSSummit)||BuildConfig.BUILDTYPE== BuildType.DTRA)&& !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                TextView tipTextView=view.findViewById(R.id.tipTextView);
                tipTextView.setText("This feature is available to Premium Participants Only. If you would like to upgrade your registration, so that you can request meetings and email other participants, please contact secretariat@event.example.");
            } else
            {
                TextView tipTextView=view.findViewById(R.id.tipTextView);
                tipTextView.setText(StringsModel.getStrings().optString(StringsModel.tip_inbox));
            }

            // The initial load uses the full progress dialog. All later loads use the load-more
            // indicator or none at all.
            loadMessages(true);

            // When cards are displayed, any touch on the list tells the activity-scoped
            // StacksCardViewModel to close the card layout.
            if (ConfPrefData.isDisplayCards(getActivity()) ) {
                StacksCardViewModel cardViewModel = ViewModelProviders.of((AppCompatActivity) getActivity()).get(StacksCardViewModel.class);
                lv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (cardViewModel != null){
                            cardViewModel.isCloseCardLayout.setValue(true);
                        }
                        // Returning false leaves the touch unconsumed, so the list still scrolls
                        // and handles clicks normally.
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Called after every load. An empty list shows the no-data panel: with a non-blank search it
     * shows "no data found" and hides the tip; otherwise it shows the empty-inbox text and the
     * tip.
     */
    private void setNodataValidation() {
        if (mMessagesList.size() == 0) {
            noDatalayout.setVisibility(View.VISIBLE);
            if (advKeyword.trim().length() > 0)
            {
                tipLayout.setVisibility(View.GONE);
                noDataText.setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
            }else
            {
                tipLayout.setVisibility(View.VISIBLE);
                noDataText.setText(StringsModel.getStrings().optString(StringsModel.nodata_text_inbox));
            }
        } else {
            noDatalayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the window firstIndex..lastIndex for advKeyword and appends the parsed threads to
     * mMessagesList. If there is no network it only shows an alert, and if there is no logged-in
     * user it does nothing. showDialog picks the full progress bar; otherwise the load-more
     * indicator is shown unless isRefresh is false.
     */
    public void loadMessages(final boolean showDialog) {

        if (NetworkCheck.CheckNetwork(getActivity())) {

            if (UservaluesModel.getLoginUserValues() != null) {
                Uri.Builder builder = new Uri.Builder();
                // Only query parameters are set, so the builder renders as a query string appended
                // to the endpoint path, with each value URL-encoded.
                builder.appendQueryParameter("conferenceId",
                        UservaluesModel.getLoginUserValues().getFkConferenceId());
                builder.appendQueryParameter("personId",
                        UservaluesModel.getLoginUserValues().getUserId());
                builder.appendQueryParameter("startIndex",
                        String.valueOf(firstIndex));
                builder.appendQueryParameter("endIndex",
                        String.valueOf(lastIndex));
                builder.appendQueryParameter("keyword", advKeyword);
                // Swipe refresh is disabled until the callback re-enables it, which keeps a
                // refresh from overlapping this request.
                swipeLayout.setEnabled(false);
                // Loading the first window replaces the list rather than appending to it. Every
                // reset path sets 1/15 before calling here.
                if (firstIndex == 1 && lastIndex == 15) {
                    mMessagesList.clear();
                }
                scrollList = false;
                // Captured by the callback and compared with requestSeq there.
                final int seq = ++requestSeq;
                if (showDialog) {
                    if (getActivity() != null) {
                        Utils.showProgessBar(getActivity(), true);
                    }
                } else {
                    if(isRefresh){
                        if (getActivity() != null) {
                            Utils.progressLoadMore(getActivity(), true);
                        }

                    }
                }
                if (getActivity()!=null) {
                RESTServiceCall.callGETMethod(getActivity(),
                        "Message/GetMessages" + builder.toString(), null,
                        new AsyncJsonDoneListener() {

                             @Override
                            public void resultJson(String error, JSONObject result) {

                                 // If the fragment is detached when the response arrives, the
                                 // whole callback is skipped, including hiding the progress bar
                                 // and re-enabling swipe refresh.
                                 if(getActivity()!=null)
                                 {

                                        // A non-empty error only shows an alert. A response whose
                                        // seq is older than the latest request adds no rows. In
                                        // both cases the UI steps after the parsing still run.
                                        if (error != null && error.trim().length() > 0) {
                                            Utils.showAlertDialog(getActivity(), error);
                                        } else if (seq == requestSeq) {
                                            // Rows are read from ResultData.Data.Messages. If any
                                            // level is missing, nothing is added, and null array
                                            // entries are skipped.
                                            if (result != null && result.optJSONObject("ResultData") != null) {
                                                if (result.optJSONObject("ResultData").optJSONObject("Data") != null && result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Messages") != null) {
                                                    JSONArray messages = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Messages");
                                                    for (int i = 0; i < messages.length(); i++) {
                                                        JSONObject jobj = messages.optJSONObject(i);
                                                        if (jobj != null) {
                                                            // Every row carries the same total, so the last row
                                                            // read sets the value the scroll listener compares
                                                            // against.
                                                            totalRecords = jobj.optInt("TotalRecords");
                                                            MessagesBO messagesBO = new MessagesBO();
                                                            messagesBO.setMessageId(jobj.optString("pkMessageId"));
                                                            messagesBO.setSubject(jobj.optString("Subject"));
                                                            messagesBO.setMessage(jobj.optString("Message"));
                                                            // Status defaults to "U" when the field is absent.
                                                            // The other optString fields default to an empty
                                                            // string and optInt to 0.
                                                            messagesBO.setStatus(jobj.optString("Status", "U"));
                                                            messagesBO.setFormatedDate(jobj.optString("DisplayDateNew"));
                                                            messagesBO.setPersonId(jobj.optString("PersonId"));
                                                            messagesBO.setPersonName(jobj.optString("PersonName"));
                                                            messagesBO.setCompanyName(jobj.optString("CompanyName"));
                                                            messagesBO.setUnreadCount(jobj.optInt("UnreadCount"));
                                                            messagesBO.setPhotoGuid(jobj.optString("PhotoGUID"));
                                                            messagesBO.setPhotoGUIDText(jobj.optString("PhotoGUIDText"));
                                                            messagesBO.setIsLastConversationSenderId(jobj.optString("IsLastConversationSenderId"));
                                                            messagesBO.setExhibitorChat(jobj.optBoolean("IsExhibitorChat"));
                                                            mMessagesList.add(messagesBO);
                                                        }

                                                    }
                                                }
                                            }

                                        }


                                        // Hides whichever indicator this load started.
                                        if (showDialog) {
                                            Utils.showProgessBar(getActivity(), false);
                                        } else {
                                            Utils.progressLoadMore(getActivity(), false);
                                        }

                                        // The adapter is created on first use and only notified
                                        // afterwards. It reads mMessagesList directly, so
                                        // notifying is enough to show the appended rows.
                                        if (viewadapter != null && lv.getAdapter() != null) {
                                            viewadapter.notifyDataSetChanged();
                                        } else {
                                            viewadapter = new MessagesViewAdapter(getActivity());
                                            lv.setAdapter(viewadapter);
                                        }
                                        // Stops the swipe spinner if this load came from a
                                        // pull-to-refresh, then allows new refreshes.
                                        if (swipeLayout.isRefreshing()) {
                                            swipeLayout.setRefreshing(false);
                                        }
                                        swipeLayout.setEnabled(true);

                                        setNodataValidation();

                                        // Set last, after the list and adapter are updated, so the
                                        // scroll listener only pages forward from a settled list.
                                        scrollList = true;


                                    }

                            }
                        });
                }
            }

        } else {
           // Offline: no request is made and the list stays as it is.
           if (getActivity()!=null) {
            Utils.showNetworkOfFAlert(getActivity());
        }
        }
    }

    /**
     * Marks the thread at this position read on the server. The local unread count is zeroed in
     * the callback whether or not an error came back. The thread is captured at click time.
     */
    void serviceCallForReadMessage(final int position)
    {
        try {
            JSONObject jobj = new JSONObject();
            // The thread object is taken from the list here, so the callback updates that same
            // object even if the list is cleared or reloaded in the meantime. A stale position
            // throws, and the exception is caught below.
            final MessagesBO message = mMessagesList.get(position);
            jobj.put("messageId", message.getMessageId());
            jobj.put("personId", UservaluesModel.getLoginUserValues()
                    .getUserId());
            jobj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            if (getActivity()!=null) {
                RESTServiceCall.callPostMethod(getActivity(), "Message/UpdateMessageStatus",
                        jobj, new AsyncJsonDoneListener() {

                            @Override
                            public void resultJson(String error, JSONObject result) {

                                // Zeroing the count makes the row render in the read style on the
                                // next refresh, and keeps a second tap from sending another
                                // mark-read call.
                                message.setUnreadCount(0);

                                if (viewadapter != null && lv.getAdapter() != null) {
                                    viewadapter.notifyDataSetChanged();
                                } else {
                                    if (getActivity() != null) {
                                        viewadapter = new MessagesViewAdapter(getActivity());
                                        lv.setAdapter(viewadapter);
                                    }
                                }
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds mMessagesList rows to the messagesview layout, reading the list by position. It also
     * attaches the click handlers for the photo, the initials label and the whole row.
     */
    private class MessagesViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private ViewHolder holder;

        public MessagesViewAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mMessagesList.size();
        }

        /**
         * Items and ids are not exposed through the adapter. Click handlers use the captured
         * position against mMessagesList instead.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        class ViewHolder {
            TextView personNameView, subjectView, timeView, icon_label, separator;
            ImageView image;
        }

        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            View v = convertView;
            try {

                // New rows get a ViewHolder stored in the view's tag, and recycled rows reuse it.
                // holder is a single adapter field that is reassigned on every call before it is
                // used.
                if (v == null) {
                    v = mInflater.inflate(R.layout.messagesview, null);
                    holder = new ViewHolder();
                    holder.personNameView = v.findViewById(R.id.nameView);
                    holder.subjectView = v.findViewById(R.id.subjectView);
                    holder.timeView = v.findViewById(R.id.timeView);
                    holder.image = v.findViewById(R.id.icon);
                    holder.icon_label = v.findViewById(R.id.nophoto_label);
                    holder.separator = v.findViewById(R.id.separator);
                    holder.icon_label.setTypeface(StaticData.typeface_bold);
                    // The separator is hidden once at inflation, and no later step shows it again.
                    holder.separator.setVisibility(View.GONE);

                    v.setTag(holder);
                } else {
                    holder = (ViewHolder) v.getTag();
                }

                // One trailing comma is removed after trimming. For example, "Ann Lee, " becomes
                // "Ann Lee," and then "Ann Lee".
                String personName = mMessagesList.get(position)
                        .getPersonName().trim();
                if (personName.endsWith(",")) {
                    personName = personName.substring(0,
                            (personName.length() - 1));
                }

                // Unread threads colour the name and subject with unReadColor and bold the person
                // name. Read threads use readColor and wrap the name in a black font tag instead.
                // Both cases set the regular typeface.
                if (mMessagesList.get(position).getUnreadCount() > 0) {
                    holder.personNameView.setTypeface(StaticData.typeface_regular);
                    holder.subjectView.setTypeface(StaticData.typeface_regular);
                    holder.timeView.setTypeface(StaticData.typeface_regular);
                    holder.personNameView.setTextColor(unReadColor);
                    holder.subjectView.setTextColor(unReadColor);
                    // The company name is appended after a comma only when it is non-blank.
                    if (mMessagesList.get(position).getCompanyName().trim().length() > 0) {
                        holder.personNameView
                                .setText(Utils
                                        .convertHTMLTEXT("<b>"
                                                + personName
                                                + "</b>, "
                                                + mMessagesList.get(position)
                                                .getCompanyName()));

                    } else {
                        holder.personNameView
                                .setText(Utils
                                        .convertHTMLTEXT("<b>" + personName
                                                + "</b>"));
                    }
                } else {

                    holder.personNameView.setTypeface(StaticData.typeface_regular);
                    holder.subjectView.setTypeface(StaticData.typeface_regular);
                    holder.timeView.setTypeface(StaticData.typeface_regular);
                    holder.personNameView.setTextColor(readColor);
                    holder.subjectView.setTextColor(readColor);
                    if (mMessagesList.get(position).getCompanyName().trim().length() > 0) {

                        holder.personNameView
                                .setText(Utils
                                        .convertHTMLTEXT("<font color='#000000'>"
                                                + personName
                                                + "</font>, "
                                                + mMessagesList.get(position)
                                                .getCompanyName()));

                    } else {
                        holder.personNameView
                                .setText(Utils
                                        .convertHTMLTEXT("<font color='#000000'>"
                                                + personName + "</font>"));
                    }
                }

                // If the thread has a photo id, the circular photo is loaded with the nophoto
                // placeholder. Otherwise the text label is shown with PhotoGUIDText and a
                // background colour set by Utils.
                if (mMessagesList.get(position).getPhotoGuid().trim().length() > 0) {
                    holder.image.setVisibility(View.VISIBLE);
                    holder.icon_label.setVisibility(View.GONE);
                    if (getActivity()!=null) {
                        MyImageUtils.loadPeopleCircleImage(getActivity(), mMessagesList.get(position)
                                .getPhotoGuid(), R.drawable.nophoto, holder.image);
                    }
                } else {

                    holder.image.setVisibility(View.GONE);
                    holder.icon_label.setVisibility(View.VISIBLE);
                    holder.icon_label.setText(mMessagesList.get(position)
                            .getPhotoGUIDText());
                    Utils.setBackgroundColor(holder.icon_label);

                }

                // The subject view shows the message body, not the subject. When the last sender
                // flag is "1", the body is prefixed with the localized word for "you" and a colon.
                if(mMessagesList.get(position).getIsLastConversationSenderId().equals("1"))
                {
                    holder.subjectView.setText(Utils
                            .convertHTMLTEXT(StringsModel.getValue(StringsModel.you) + ": " + mMessagesList.get(position).getMessage()));
                }else
                {
                    // Exhibitor chat threads get a label coloured with the conference's top
                    // colour, followed by a line break and then the message.
                    if (mMessagesList.get(position).isExhibitorChat()){
                        holder.subjectView.setText(Utils.convertHTMLDescriptions("<font color="+ Color.parseColor(ConfPrefData.getTopColor(getActivity()))+">From Exhibitor Chat:</font><br/>"+mMessagesList.get(position).getMessage()));

                    }
                    else {
                        holder.subjectView.setText(Utils.convertHTMLDescriptions(mMessagesList.get(position).getMessage()));

                    }
                }

                holder.timeView.setText(mMessagesList.get(position)
                        .getFormatedDate());

                // Tapping the initials label or the photo opens the other person's details, but
                // only when online.
                holder.icon_label.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            PeopleMethods.callPersonDetails(getActivity(),
                                    mMessagesList.get(position).getPersonId(),
                                    "0", 3, null);
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                });

                holder.image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        if (NetworkCheck.CheckNetwork(getActivity())) {

                            PeopleMethods.callPersonDetails(getActivity(),
                                    mMessagesList.get(position).getPersonId(),
                                    "0", 3, null);

                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                });

                // Row tap: an unread thread is first marked read through
                // serviceCallForReadMessage, then the conversation dialog opens. The dialog opens
                // whether or not the thread was unread.
                v.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        try {

                            if (mMessagesList.get(position)
                                    .getUnreadCount() > 0) {
                                if (getActivity()!=null) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    serviceCallForReadMessage(position);
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            }
                        }
                            if (getActivity()!=null) {
                            // The unread count passed to the dialog is read before the mark-read
                            // callback sets it to zero, so the dialog receives the original count.
                            new ConversationsDialog(getActivity(),
                                    mMessagesList.get(position).getPersonId(),
                                    mMessagesList.get(position).getUnreadCount(),
                                    mMessagesList.get(position).getPersonName(),
                                    false,
                                    new AsyncDoneListener() {
                                        @Override
                                        public void onComplete(String response) {
                                            // Closing the dialog reloads the first window, which
                                            // clears the list and refreshes thread order and
                                            // unread counts.
                                            firstIndex = 1;
                                            lastIndex = 15;
                                            loadMessages(false);
                                        }
                                    }).show(getActivity().getSupportFragmentManager(), "ConversationsDialog");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();}
                    }});


            } catch (Exception e) {
            }
            return v;
        }

    }

}
