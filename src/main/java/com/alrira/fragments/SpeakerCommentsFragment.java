/*
 * Shows one speaker's comment thread for a news or event item: a header with the speaker's photo
 * or fallback label, name, job title and company, a paged list of comments, and a box for posting
 * a new one. Comments are fetched in windows from the GetSessionSpeakerComments endpoint into the
 * static mComments list, which the inner CommentsViewAdapter reads directly. Scrolling to the
 * bottom requests the next window. Pull-to-refresh, or any successful post, delete, like or
 * unlike, resets the window to the first 15 and reloads. All four changes go through one POST
 * call, told apart by status and transType strings. newInstance must run before the view is
 * created, because it sets the static speaker and news id that onCreateView and every request
 * read.
 */
package com.alrira.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AgendaComment_BO;
import com.alrira.bo.AgendaSpeaker_BO;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeakerCommentsFragment extends BaseFragment {
    ListView lv;
    TextView commentCount;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Gates paging. It is set false when a fetch starts and true only after a response without
     * error has been handled, so onScroll cannot fire a second page request while one is pending.
     * After an error it stays false, which blocks paging until a later fetch succeeds.
     */
    boolean scrollList = false;

    /**
     * Request window sent to the server. endIndex is also compared with the list's item count in
     * onScroll to tell whether the last window came back full.
     */
    private int startIndex = 0;
    private int endIndex = 15;
    /**
     * Overall comment count reported by the server. It is overwritten from each parsed row and
     * drives both the header text and the decision to page further.
     */
    private int totalCount = 0;
    private View line_view;
    /**
     * These are static, so they are shared by every instance and outlive the view. newInstance
     * overwrites them, and onCreateView can rebind a retained list without refetching it.
     */
    static AgendaSpeaker_BO speakerBo;
    static CommentsViewAdapter viewadapter;
    public static ArrayList<AgendaComment_BO> mComments = new ArrayList<>();

    /**
     * Holds the row index of the comment whose inner thread was last opened. It is written in
     * callInnerComments.
     */
    public static int listClickedPosition;

    static String newsId;

    /**
     * Clears the shared comment list so the new speaker's thread is fetched fresh in onCreateView,
     * then stores the speaker and news id in the statics read by every request.
     */
    public static SpeakerCommentsFragment newInstance(AgendaSpeaker_BO _bo, String _newsId) {
        SpeakerCommentsFragment f = new SpeakerCommentsFragment();
        mComments.clear();
        speakerBo = _bo;
        newsId = _newsId;

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.commentsview_layout, container, false);

        line_view = (View) layout.findViewById(R.id.line_View);

        lv = (ListView) layout.findViewById(R.id.list);
        lv.setCacheColorHint(0);
        lv.setTextFilterEnabled(true);

        lv.setDrawSelectorOnTop(true);

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Fires only when the last row is visible and the loaded row count equals
                // endIndex, meaning the previous window came back full. A short window leaves the
                // count below endIndex, so no further requests are made.
                if (view.getAdapter() != null && ((firstVisibleItem + visibleItemCount) >= totalItemCount) && endIndex == totalItemCount) {

                    if ((totalCount > endIndex) && scrollList) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            // Advances the window by 15. From 0..15 with totalCount 40, the next
                            // request asks for 16..30, and the result is appended because the
                            // window is no longer 0..15.
                            startIndex = endIndex + 1;
                            endIndex += 15;
                            callGetSessionSpeakerComments();
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }

                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });

        ImageView icon = (ImageView) layout.findViewById(R.id.viewedimage);
        // A non-blank photo guid loads a circular image, with nophoto as the placeholder.
        // Otherwise the speaker's photo text is shown in a label with a background set by Utils.
        if (speakerBo.getPhotoGuid().trim().length() > 0) {
            MyImageUtils.loadPeopleCircleImage(getActivity(), speakerBo.getPhotoGuid(), R.drawable.nophoto,
                    icon);
        } else {
            TextView nophoto_label = (TextView) layout.findViewById(R.id.nophoto_label);
            nophoto_label.setText(speakerBo.getPhotoGuidText());
            nophoto_label.setVisibility(View.VISIBLE);

            Utils.setBackgroundColor(nophoto_label);
        }
        layout.findViewById(R.id.videoImage_layout).setVisibility(View.GONE);
        layout.findViewById(R.id.date).setVisibility(View.GONE);
        layout.findViewById(R.id.commentCount_layout).setVisibility(View.VISIBLE);

        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setTypeface(StaticData.typeface_bold);
        title.setText(Utils.convertHTMLTEXT(speakerBo.getPersonName()));

        commentCount = (TextView) layout.findViewById(R.id.commentCount);

        TextView position_txt = (TextView) layout.findViewById(R.id.filename);
        // The job title row is shown only for a non-null, non-blank title. It stays in its layout
        // default state otherwise.
        if (speakerBo.getJobTitle() != null && speakerBo.getJobTitle().trim().length() > 0) {
            position_txt.setVisibility(View.VISIBLE);
            position_txt.setTypeface(StaticData.typeface_italic);
            position_txt.setText(speakerBo.getJobTitle());
            position_txt.setTextColor(ContextCompat.getColor(getActivity(), R.color.fullblack));
        }

        TextView personNameView = (TextView) layout.findViewById(R.id.personNameView);
        personNameView.setTypeface(StaticData.typeface_regular);
        if (speakerBo.getCompanyName().trim().length() == 0) {
            personNameView.setVisibility(View.GONE);
        } else {
            personNameView.setText(speakerBo.getCompanyName());
            personNameView.setVisibility(View.VISIBLE);
            personNameView.setTextColor(ContextCompat.getColor(getActivity(), R.color.fullblack));
        }
        layout.findViewById(R.id.companyNameView).setVisibility(View.GONE);
        layout.findViewById(R.id.date).setVisibility(View.GONE);

        // Fetches only when nothing is cached. When the view is recreated with comments still in
        // the static list, the list is shown again without a network call.
        if (mComments.size() == 0) {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                callGetSessionSpeakerComments();
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }
        } else {
            // The adapter is static and nulled in onDestroyView, so a recreated view normally gets
            // a new adapter bound to its new ListView.
            if (viewadapter != null && lv.getAdapter() != null) {
                viewadapter.notifyDataSetChanged();
            } else {
                viewadapter = new CommentsViewAdapter();
                lv.setAdapter(viewadapter);
            }


        }

        final Button sendBtn = (Button) layout.findViewById(R.id.send);
        final EditText editView = (EditText) layout.findViewById(R.id.editView);

        sendBtn.setText(StringsModel.getValue(StringsModel.send_btn));
        sendBtn.setTypeface(StaticData.typeface_bold);

        editView.setHint(StringsModel.getValue(StringsModel.hint_wrtite_comment));

        sendBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The send goes ahead only when checkProfileVisibility returns false. Empty or
                // whitespace-only text shows a toast instead of sending.
                if (!Utils.checkProfileVisibility(getActivity())) {
                    if (editView.getText().toString().trim().length() > 0) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);

                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            // A new comment is sent with commentId "0", status COMMENT and
                            // transType INSERT. The input is cleared as soon as the request is
                            // issued, not when it succeeds.
                            callInsertDeleteSessionSpeakerComment("0", "COMMENT", "INSERT", editView.getText()
                                    .toString().trim());
                            editView.setText(null);
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    } else {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(
                                StringsModel.alert_enter_comment));
                    }
                }
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.swipe_refresh_layout);

        mSwipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // The swipe spinner is hidden at once, and the progress bar from
                        // callGetSessionSpeakerComments shows the reload instead.
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            // Resetting to the first window makes the response replace mComments
                            // rather than append to it.
                            startIndex = 0;
                            endIndex = 15;
                            callGetSessionSpeakerComments();
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }

                    }
                });

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapter tied to the destroyed ListView so the next onCreateView binds a new
        // one. mComments is kept.
        viewadapter = null;
    }


    /**
     * Requests the current startIndex..endIndex window for this speaker, the logged-in user and
     * the news item. It then appends the rows to, or replaces, mComments and refreshes the header
     * count, list visibility and adapter.
     */
    private void callGetSessionSpeakerComments() {
        Utils.showProgessBar(getActivity(), true);
        scrollList = false;
        RESTServiceCall.callGETMethod(getActivity(), "Agenda/GetSessionSpeakerComments?speakerId="
                        + speakerBo.getpKPersonId() + "&" + "personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&newsandEventsId=" + newsId + "&" +
                        "startIndex=" + startIndex + "&endIndex=" + endIndex,
                null, new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String error, JSONObject result) {
                        // On error the list and scrollList are left unchanged, so paging stays
                        // disabled until a later fetch succeeds.
                        if (error != null) {
                            Utils.showAlertDialog(getActivity(), error);
                            Utils.showProgessBar(getActivity(), false);
                        } else {
                            // A 0..15 window is the first page, from initial load, refresh or
                            // reload after a change, so the old rows are discarded. Any other
                            // window appends.
                            if (startIndex == 0 && endIndex == 15) {
                                mComments.clear();
                            }


                            JSONObject jsonobject = result
                                    .optJSONObject("ResultData");
                            // Expected response shape: ResultData.Data.SpeakerComments as an array
                            // of comment objects. If Data is missing, only the progress bar is
                            // hidden and the UI update below uses whatever the list already holds.
                            if (jsonobject != null && jsonobject.optJSONObject("Data") != null) {
                                try {
                                    Utils.showProgessBar(getActivity(), false);

                                    JSONArray array = jsonobject.optJSONObject("Data").optJSONArray("SpeakerComments");
                                    if (array != null && array.length() > 0) {

                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject obj = array
                                                    .optJSONObject(i);

                                            AgendaComment_BO ubo = new AgendaComment_BO();
                                            ubo.setId(obj.optString("Id"));
                                            ubo.setPersonName(obj.optString("PersonName"));
                                            ubo.setMessage(obj.optString("Comment"));
                                            ubo.setLikedCount(obj.optInt("LikedCount"));
                                            ubo.setLiked(obj.optString("Liked"));

                                            ubo.setPostedDate(Utils.getLocalizedPostedAgo(obj
                                                    .optString("PostedDate")));
                                            ubo.setpKCompanyId(obj
                                                    .optString("FkCompanyId"));

                                            ubo.setCommentCount(obj.optInt("CommentCount"));
                                            ubo.setPhotoGuidText(obj.optString("PhotoGuidText"));
                                            // Spaces in the photo guid are replaced with %20 so it
                                            // can be used in an image URL.
                                            ubo.setPhotoGuid(obj.optString("PhotoGuid").replaceAll(" ", "%20"));
                                            // Comments by the conference admin get the person id
                                            // "-1". The row click handler checks for it to refuse
                                            // opening a profile, and it keeps the more-options
                                            // icon hidden unless the user id is also "-1".
                                            if (obj.optString("Role").equals("conferenceadmin")) {
                                                ubo.setPersonId("-1");
                                            } else {
                                                ubo.setPersonId(obj.optString("PersonId"));
                                            }


                                            mComments.add(ubo);


                                            // Every row carries TotalCount. The value from the
                                            // last row parsed is the one that stays.
                                            totalCount = obj.optInt("TotalCount");
                                        }
                                    }

                                } catch (Exception e) {
                                    // A parsing failure keeps the rows already added before the
                                    // exception, and the UI update below still runs.
                                    e.printStackTrace();
                                }
                            } else {
                                Utils.showProgessBar(getActivity(), false);
                            }

                            // The header shows the overall totalCount from the server. With 15 of
                            // 40 loaded, it reads "40 comments".
                            if (mComments.size() > 0) {
                                // Picks the singular label only for exactly 1. For example, 1
                                // gives "1 comment" and 0 or 2 give the plural label.
                                if (totalCount == 1) {
                                    commentCount.setText(totalCount + " " + StringsModel.getValue(StringsModel.comment));
                                } else {
                                    commentCount.setText(totalCount + " " + StringsModel.getValue(StringsModel.comments));
                                }

                                if (viewadapter != null && lv.getAdapter() != null) {
                                    viewadapter.notifyDataSetChanged();
                                } else {
                                    viewadapter = new CommentsViewAdapter();
                                    lv.setAdapter(viewadapter);
                                }

                                lv.setVisibility(View.VISIBLE);
                                line_view.setVisibility(View.VISIBLE);
                            } else {
                                commentCount.setText(StringsModel.getValue(StringsModel.no_comments_found));
                                lv.setVisibility(View.GONE);
                                line_view.setVisibility(View.GONE);
                            }

                            // Re-enables onScroll paging only now that the response has been
                            // applied.
                            scrollList = true;

                        }

                    }
                });
    }


    /**
     * Sends every change to a comment through one POST. The argument sets used here are ("0",
     * COMMENT, INSERT, text) to post, (id, COMMENT, DELETE, "") to delete, (id, LIKE, INSERT, "")
     * to like, and (id, UNLIKE, DELETE, "") to unlike. On success the first window is reloaded.
     */
    void callInsertDeleteSessionSpeakerComment(String commentId, final String status,
                                               final String transtype, String comment) {

        try {
            Utils.showProgessBar(getActivity(), true);

            JSONObject jsonobject = new JSONObject();
            jsonobject.put("commentId", commentId);
            jsonobject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonobject.put("speakerId", speakerBo.getpKPersonId());
            jsonobject.put("newsandEventsId", newsId);
            jsonobject.put("comment", comment);
            jsonobject.put("status", status);
            jsonobject.put("transType", transtype);

            RESTServiceCall.callPostMethod(getActivity(),
                    "Agenda/InsertDeleteSessionSpeakerComment",
                    jsonobject, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject result) {
                            // A null or blank error string is taken as success of the call itself.
                            // The server's own verdict is then read from ResultMessage.
                            if (error == null || error.trim().length() == 0) {
                                if (result != null) {
                                    try {
                                        Utils.showProgessBar(getActivity(), false);
                                        JSONObject resultData = result.optJSONObject("ResultData");

                                        // Success is a case-insensitive substring match on
                                        // "success". Any other message shows the server's
                                        // DisplayMessage in an alert.
                                        if (resultData.optString("ResultMessage").toLowerCase().contains("success")) {
                                            // give the server a moment to store a new entry before reloading
                                            int t = 0;
                                            // The 500 ms delay applies to every INSERT, so likes
                                            // are delayed as well as new comments. Deletes and
                                            // unlikes reload after 0 ms.
                                            if (transtype.equalsIgnoreCase("INSERT")) {
                                                t = 500;
                                            }
                                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                                final Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Resetting to 0..15 makes the reload replace the
                                                        // whole list, so the count and like states of every
                                                        // row come fresh from the server.
                                                        startIndex = 0;
                                                        endIndex = 15;
                                                        callGetSessionSpeakerComments();
                                                    }
                                                }, t);
                                            } else {
                                                Utils.showNetworkOfFAlert(getActivity());
                                            }


                                        } else {
                                            Utils.showAlertDialog(getActivity(),
                                                    resultData.optString("DisplayMessage"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {

                                Utils.showProgessBar(getActivity(), false);
                                Utils.showAlertDialog(getActivity(), error);
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches failures while building the JSON body. In that case no request is sent.
            e.printStackTrace();
        }

    }


    /**
     * Reads the outer static mComments directly, so changing that list and then calling
     * notifyDataSetChanged is enough to refresh rows. getItem returns the position, not the
     * comment.
     */
    class CommentsViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        /**
         * A single holder field is reassigned on each getView. Listeners below capture the final
         * position, not the holder.
         */
        ViewHolder holder;

        public CommentsViewAdapter() {
            mInflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return mComments.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Standard view recycling: a new row is inflated and its views are cached in the tag
            // once, and recycled rows reuse them. For that reason every visibility and icon below
            // is set on both branches.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.comment_row, null);

                holder = new ViewHolder();

                holder.text = (TextView) convertView.findViewById(R.id.name_text);
                holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
                holder.number = (TextView) convertView.findViewById(R.id.caption_text);
                holder.daysago = (TextView) convertView.findViewById(R.id.daysago_text);
                holder.commentCount = (TextView) convertView.findViewById(R.id.commentCount);
                holder.commentView = (TextView) convertView.findViewById(R.id.comment_txt);
                holder.likeicon = (TextView) convertView.findViewById(R.id.like_txt);
                holder.likeCOunt = (TextView) convertView.findViewById(R.id.likeCount);
                holder.more = (ImageView) convertView.findViewById(R.id.more_options);
                holder.dotIcon = (ImageView) convertView.findViewById(R.id.dotIcon);
                holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);

                holder.text.setTypeface(StaticData.typeface_bold);
                holder.nophoto_label.setTypeface(StaticData.typeface_bold);
                holder.daysago.setTypeface(StaticData.typeface_regular);
                holder.number.setTypeface(StaticData.typeface_regular);
                holder.commentCount.setTypeface(StaticData.typeface_regular);

                holder.likeCOunt.setTypeface(StaticData.typeface_regular);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(mComments.get(position).getPersonName());
            holder.number.setText(Utils.convertHTMLTEXT(mComments.get(position).getMessage().trim()));


            // The more-options menu, used only for delete, appears only on comments whose person
            // id equals the logged-in user's id.
            if (mComments.get(position).getPersonId().equals(
                    UservaluesModel.getLoginUserValues().getUserId())) {
                holder.more.setVisibility(View.VISIBLE);
            } else {
                holder.more.setVisibility(View.GONE);
            }

            // A comment with replies shows its reply count and the selected comment icon. With
            // none, the count is hidden and the plain icon is used.
            if (mComments.get(position).getCommentCount() > 0) {
                holder.commentCount.setVisibility(View.VISIBLE);
                if (mComments.get(position).getCommentCount() == 1) {
                    holder.commentCount.setText(mComments.get(position).getCommentCount() + " " +
                            StringsModel.getStrings().optString(StringsModel.comment));
                } else {
                    holder.commentCount.setText(mComments.get(position).getCommentCount() + " " +
                            StringsModel.getStrings().optString(StringsModel.comments));
                }
                holder.commentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel,
                        0, 0, 0);
            } else {
                holder.commentCount.setVisibility(View.GONE);
                holder.commentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_jams,
                        0, 0, 0);
            }

            // Same singular or plural rule as the header. Exactly 1 uses the like label, anything
            // above uses likes, and 0 hides the count.
            if (mComments.get(position).getLikedCount() > 0) {
                holder.likeCOunt.setVisibility(View.VISIBLE);
                if (mComments.get(position).getLikedCount() == 1) {
                    holder.likeCOunt.setText(mComments.get(position).getLikedCount() + " " +
                            StringsModel.getStrings().optString(StringsModel.like));
                } else {
                    holder.likeCOunt.setText(mComments.get(position).getLikedCount() + " " +
                            StringsModel.getStrings().optString(StringsModel.likes));
                }
            } else {
                holder.likeCOunt.setVisibility(View.GONE);
            }

            // The separator dot is shown only when both the like count and the reply count are
            // visible.
            if (mComments.get(position).getLikedCount() > 0 &&
                    mComments.get(position).getCommentCount() > 0) {
                convertView.findViewById(R.id.dotIcon).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.dotIcon).setVisibility(View.GONE);
            }

            holder.daysago.setText(mComments.get(position).getPostedDate());
            // Photo and fallback label are toggled as a pair so a recycled row never shows both.
            if (mComments.get(position).getPhotoGuid().trim().length() > 0) {

                MyImageUtils.loadPeopleCircleImage(getActivity(), mComments.get(position).getPhotoGuid(),
                        R.drawable.nophoto, holder.icon);
                holder.icon.setVisibility(View.VISIBLE);
                holder.nophoto_label.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.GONE);
                holder.nophoto_label.setVisibility(View.VISIBLE);
                holder.nophoto_label.setText(mComments.get(position).getPhotoGuidText());
                Utils.setBackgroundColor(holder.nophoto_label);
            }


            holder.text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        // Admin-authored comments, marked "-1" during parsing, cannot open a
                        // profile and show a toast instead.
                        if (!mComments.get(position).getPersonId().equalsIgnoreCase("-1")) {
                            PeopleMethods.callPersonDetails(getActivity(),
                                    mComments.get(position).getPersonId(),
                                    mComments.get(position).getpKCompanyId(), 19, null);
                        } else {
                            Utils.showToast(getActivity(),
                                    StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
                        }
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            });

            // "False", "no" and "0", compared case-insensitively, mean not liked. Any other value
            // counts as liked. The like click handler below uses the same test to choose between
            // liking and unliking.
            if (mComments.get(position).getLiked().equalsIgnoreCase("False") ||
                    mComments.get(position).getLiked().equalsIgnoreCase("no") ||
                    mComments.get(position).getLiked().equalsIgnoreCase("0")) {
                holder.likeicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0,
                        0);
            } else {
                holder.likeicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0,
                        0);
            }

            holder.likeCOunt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The likers list is opened only when there is at least one like, passing the
                    // comment id and the "speaker" type.
                    if (mComments.get(position)
                            .getLikedCount() > 0) {
                        Utils.callPersonLikes(
                                (AppCompatActivity) getActivity(),
                                mComments.get(position).getId(),
                                "speaker");
                    }
                }
            });

            holder.likeicon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Like and unlike follow the same checkProfileVisibility gate as posting and
                    // need a network connection. The reload after success then updates the icon
                    // and count.
                    if (!Utils.checkProfileVisibility(getActivity())) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {

                            if (mComments.get(position).getLiked().equalsIgnoreCase("False") ||
                                    mComments.get(position).getLiked().equalsIgnoreCase("no") ||
                                    mComments.get(position).getLiked().equalsIgnoreCase("0")) {
                                callInsertDeleteSessionSpeakerComment(
                                        mComments.get(position).getId(), "LIKE", "INSERT", "");

                            } else {
                                callInsertDeleteSessionSpeakerComment(
                                        mComments.get(position).getId(), "UNLIKE", "DELETE", "");

                            }
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                }
            });

            holder.commentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callInnerComments(position);
                }
            });


            holder.commentCount.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callInnerComments(position);
                }
            });

            holder.more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Utils.showOptionsDialog(getActivity(), new String[]{
                            StringsModel.getValue(StringsModel.delete),
                            StringsModel.getValue(StringsModel.cancel_btn)},
                            new TypesDialog.SelTypeListener() {

                                @Override
                                public void selectedPos(int position2) {
                                    // Index 0 of the options dialog is delete. Index 1, cancel,
                                    // does nothing.
                                    if (position2 == 0) {
                                        if (NetworkCheck.CheckNetwork(getActivity())) {
                                            callInsertDeleteSessionSpeakerComment(
                                                    mComments.get(position).getId(), "COMMENT",
                                                    "DELETE", "");
                                        } else {
                                            Utils.showNetworkOfFAlert(getActivity());
                                        }
                                    }
                                }
                            });
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView text;
            TextView commentView;
            TextView commentCount;
            TextView number;
            TextView daysago;
            TextView nophoto_label;
            TextView likeicon;
            TextView likeCOunt;
            ImageView more;
            ImageView dotIcon;
            ImageView icon;
        }

        /**
         * Records the tapped row, builds the inner-comments fragment from that comment's id,
         * message, author name, photo text and photo guid, and adds it to dialogContainer on the
         * back stack. Because it is added rather than replaced, this fragment stays underneath,
         * and pressing back removes the inner view.
         */
        void callInnerComments(final int position) {
            listClickedPosition = position;
            SessionInnerCommentsFragment fragment = new SessionInnerCommentsFragment();
            fragment = SessionInnerCommentsFragment.newInstance(mComments.get(position).getId(),
                    mComments.get(position).getMessage(), mComments.get(position).getPersonName(),
                    mComments.get(position).getPhotoGuidText(),
                    mComments.get(position).getPhotoGuid(), true);

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.dialogContainer, fragment, "fragment_sessioncomments");
            fragmentTransaction.addToBackStack("fragment_sessioncomments");
            fragmentTransaction.commit();

        }

    }


}
