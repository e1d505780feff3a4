/*
 * Shows one circle question taken from the static questionBo, lists its answers and lets the user
 * post an answer or delete one. onCreate binds the views, then initViews fills the question
 * header, actionListeners wires the send button and loadAnswers fetches the answers into
 * mAnswerBos, which the inner AnswersAdapter reads directly. Posting and deleting both go through
 * manageCircleAnswer, and a reply carrying ResultData makes it call loadAnswers again, so the list
 * is refreshed from the server rather than edited locally. questionBo must be set before this
 * activity starts, because initViews, loadAnswers and the adapter all dereference it.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.util.LinkifyCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.Jamsdependices.CustomMultiAutopTextView;
import com.alrira.bo.CircleAnswer_BO;
import com.alrira.bo.CircleQuestion_BO;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.Committeemethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.CircleQuestionListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class CircleAnswersActivity extends BaseActivity {
    TextView name, daysAgo, nophotoLabel, question, commentCount;
    ImageView iconView;
    RecyclerView recyclerView;
    EditText editView;
    CustomMultiAutopTextView autoTextView;
    Button send;
    TextView companyNameView;
    /**
     * Static, so the caller sets it before launching. If it is null, initViews throws and the
     * catch in onCreate prints the error, leaving a half-filled screen.
     */
    public static CircleQuestion_BO questionBo = null;
    /**
     * Backing list shared with AnswersAdapter. loadAnswers clears it and then refills it when the
     * server replies.
     */
    ArrayList<CircleAnswer_BO> mAnswerBos = new ArrayList<>();
    private AnswersAdapter adapter;
    /**
     * Index of the answer last chosen for deletion. After the reload the list scrolls back to it,
     * and it starts at 0 so the first load shows the top.
     */
    private int selPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup, including a null questionBo, is printed here and the
        // activity stays open with whatever was bound so far.
        try {
            MenudrawerSupport support = new MenudrawerSupport();
            support.intializeNoMenu( this,R.layout.commentsview_recyclerlayout);
            setTitle("Answers");
                recyclerView=(RecyclerView)findViewById(R.id.list);
              name=(TextView)findViewById(R.id.title);
              daysAgo=(TextView)findViewById(R.id.date);
              companyNameView=(TextView)findViewById(R.id.companyNameView);
              question=(TextView)findViewById(R.id.personNameView);
              nophotoLabel=(TextView)findViewById(R.id.nophoto_label);
              iconView=(ImageView)findViewById(R.id.viewedimage);
              commentCount=(TextView)findViewById(R.id.commentCount);
              editView=(EditText)findViewById(R.id.editView);
              autoTextView=(CustomMultiAutopTextView) findViewById(R.id.statusUpdate);
              send=(Button)findViewById(R.id.send);
            // Order matters: every view must be found first, because initViews, actionListeners
            // and loadAnswers all use these fields.
            initViews();
            actionListeners();
            loadAnswers();


        }
        catch (Exception e){
                e.printStackTrace();
        }
    }
    void initViews() {
        companyNameView.setVisibility(View.GONE);
        autoTextView.setVisibility(View.GONE);
        name.setTypeface(StaticData.typeface_regular);
        question.setTypeface(StaticData.typeface_regular);
        editView.setTypeface(StaticData.typeface_regular);
        editView.setHint("Write an answer..");
        editView.setVisibility(View.VISIBLE);
        send.setTypeface(StaticData.typeface_bold);
        send.setText(StringsModel.getValue(StringsModel.post));


        // This manager swallows IndexOutOfBoundsException during layout. That matters because
        // loadAnswers empties mAnswerBos before the adapter is told.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        // Header shows the asker's name in bold blue, followed by the company name.
        name.setText(Utils.convertHTMLTEXT("<b><font color=\"#046fbf\">" + questionBo.getPersonName() + "</font></b> " + questionBo.getCompanyName()));
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A person id of "0" is never opened; a toast with the cannot_view_admin string is
                // shown instead. Any other id opens the person details only when the network check
                // passes.
                if(!questionBo.getPersonId().equals("0")) {
                    if (NetworkCheck.CheckNetwork(CircleAnswersActivity.this)) {
                        PeopleMethods.callPersonDetails(CircleAnswersActivity.this, questionBo.getPersonId(), questionBo.getCompanyId(), 4, null);

                    } else {
                        Utils.showNetworkOfFAlert(CircleAnswersActivity.this);
                    }
                }else{
                    Utils.showToast(CircleAnswersActivity.this,StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
                }
            }
        });
        question.setText(Utils.convertHTMLTEXT(questionBo.getQuestion()));
        // Linkify.ALL links web URLs, email addresses, phone numbers and map addresses. Tapped
        // links go through the startActivity override below.
        LinkifyCompat.addLinks(question,Linkify.ALL);
        question.setLinkTextColor(ContextCompat.getColor(this, R.color.blue));
        question.setLinksClickable(true);
        daysAgo.setText(questionBo.getPostedDate());
        daysAgo.setVisibility(View.GONE);
        // A photo guid counts only when it is non-null and not blank after trimming. For example,
        // "  " trims to length 0, so the text label with getPhotoGUIDText is shown instead of the
        // image.
        if (questionBo.getPhotoGuid() != null && questionBo.getPhotoGuid().trim().length() > 0) {
            iconView.setVisibility(View.VISIBLE);
            nophotoLabel.setVisibility(View.GONE);
            MyImageUtils.loadImage(this, questionBo.getPhotoGuid(), R.drawable.nophoto, iconView);
        } else {
            iconView.setVisibility(View.GONE);
            nophotoLabel.setVisibility(View.VISIBLE);
            Utils.setBackgroundColor(nophotoLabel);
            nophotoLabel.setTypeface(StaticData.typeface_bold);
            nophotoLabel.setText(questionBo.getPhotoGUIDText());
        }
    }
    void actionListeners() {
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input is rejected. Valid text is trimmed, the keyboard is
                // hidden, and the text is sent as an insert with id "0".
                if(editView.getText().toString().trim().length() >0 ){
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
                    manageCircleAnswer(editView.getText().toString().trim(), "insert","0");
                }else {
                    Utils.showToast(CircleAnswersActivity.this,"Please enter answer");
                }
            }
        });
    }
    /**
     * Builds the JSON body with Id, QuestionId, personId, Answer and actionType and posts it to
     * Committee/ManageCircleAnswer. Inserts pass id "0"; deletes pass an empty answer and the
     * answer's id. Without network only the alert is shown and no request is made. The progress
     * bar shown here is hidden at the top of the callback, whatever the outcome.
     */
    void manageCircleAnswer(String answer,String actionType,String id){
    if (NetworkCheck.CheckNetwork(CircleAnswersActivity.this)) {
        Utils.showProgessBar(CircleAnswersActivity.this, true);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Id", id);//COMMENT ID eg: "0"
            jsonObject.put("QuestionId", questionBo.getId());
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("Answer", answer);
            jsonObject.put("actionType", actionType);
            RESTServiceCall.callPostMethod(CircleAnswersActivity.this, "Committee/ManageCircleAnswer", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject success) {
                    Utils.showProgessBar(CircleAnswersActivity.this, false);
                    // The flag is set on every reply, including errors, before the result is
                    // checked.
                    AskAMemberActivity.hasModifiedAnswers = true;
                    if (error == null) {
                        if (success != null) {
                            JSONObject jsonObject = success.optJSONObject("ResultData");
                            // Only a non-null ResultData clears the input and reloads. On an error
                            // or a missing ResultData the typed text stays in the box.
                            if (jsonObject != null) {
                                editView.setText("");
                                loadAnswers();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {}
    }else{
        Utils.showNetworkOfFAlert(CircleAnswersActivity.this);
    }
    }
    /**
     * Clears the list before requesting, so the shared list is empty until the reply arrives. The
     * request passes the question id with 0 and 0 and uses only the answers list from the
     * callback.
     */
    void loadAnswers(){
        mAnswerBos.clear();
        Committeemethods.callGetAllCircleQuestionsByConferenceId(this, questionBo.getId(), 0, 0, new CircleQuestionListener() {
            @Override
            public void onComplete(ArrayList<CircleQuestion_BO> circleQuestions, ArrayList<CircleAnswer_BO> circleAnswers, int totalCount) {
                mAnswerBos.addAll(circleAnswers);
                if(mAnswerBos.size()>0){
                    // The adapter is created lazily on the first non-empty result and attached
                    // once; later loads just notify it.
                    if(adapter == null){
                        adapter =new AnswersAdapter();
                                recyclerView.setAdapter(adapter);
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                    // Scrolls back to the row last acted on. For example, with 5 answers and
                    // selPosition 2, 5 >= 2, so the list returns to index 2 after the reload.
                    if(adapter.getItemCount()>=selPosition){
                        recyclerView.scrollToPosition(selPosition);
                    }
                    // For example, 1 answer shows "1 Answer" and 3 answers show "3 Answers".
                    if (mAnswerBos.size() == 1) {
                        commentCount.setText("1 Answer");
                    } else {
                        commentCount.setText(mAnswerBos.size() + " Answers");
                    }

                }else{
                    // The list was already cleared, so notifying removes the stale rows. If no
                    // adapter was ever created, there is nothing to refresh.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    commentCount.setText("No answers found");
                }
            }
        });
    }
    /**
     * Reuses the group_detalis layout, hides its unrelated actions and turns the reminder view
     * into a Delete entry with a trash icon. position is the adapter position captured when the
     * row was bound.
     */
    void showOptionsDialog(final int position){
        final MyDialog dialog = new MyDialog(this);
        dialog.setTitle("Answers");
        dialog.setContentView(R.layout.group_detalis);
        TextView cancel, delete;
        dialog.findViewById(R.id.accept).setVisibility(View.GONE);
        dialog.findViewById(R.id.decline).setVisibility(View.GONE);
        dialog.findViewById(R.id.reschedule).setVisibility(View.GONE);
        dialog.findViewById(R.id.transfer).setVisibility(View.GONE);
        delete = (TextView) dialog.findViewById(R.id.reminder);
        delete.setText(StringsModel.getStrings().optString(StringsModel.delete));
        delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle, 0, 0, 0);

        cancel = (TextView) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel));
        dialog.findViewById(R.id.meeting_history).setVisibility(View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Stored before the permission check, so the reload after a delete scrolls back
                // near the removed row.
                selPosition = position;
                // The same rule that shows the more icon in onBindViewHolder: the user must have
                // asked the question or written this answer. Otherwise nothing is sent.
                if(questionBo.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId()) || mAnswerBos.get(position).getpKPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    manageCircleAnswer("", "delete", mAnswerBos.get(position).getId());
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Intercepts ACTION_VIEW intents whose data string Utils.canOverrideIntent accepts, such as
     * links tapped in the linkified question or answers. It passes the URL to FloorPlan through
     * static fields and opens FloorPlan instead. The nested startActivity builds an Intent with no
     * action, so that call falls through to super and does not loop.
     */
    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)
                && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            FloorPlan.am_count = 11;
            FloorPlan.headerString = intent.getDataString();
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.isShowHome = true;
            startActivity(new Intent(this,FloorPlan.class).putExtra("showDialog", true));
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Linear manager with a slower smooth scroll. It also ignores IndexOutOfBoundsException during
     * layout, which can arise when mAnswerBos changes size before the adapter is notified.
     */
    class WrapContentLinearLayoutManager extends LinearLayoutManager {
        WrapContentLinearLayoutManager(Activity activity, int orientation, boolean reverseLayout) {
            super(activity, orientation, reverseLayout);
        }
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            final LinearSmoothScroller smoothScroller = new LinearSmoothScroller(CircleAnswersActivity.this) {

                private static final float SPEED = 200f;

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // LinearSmoothScroller reads this as milliseconds per pixel. At 400 dpi it is
                    // 200 / 400 = 0.5 ms, so a 1000-pixel scroll takes about 500 ms.
                    return SPEED / displayMetrics.densityDpi;
                }
            };


            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }


        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException ignore) {

            }
        }
    }

    /**
     * Renders mAnswerBos rows with the poster's name and company, the linkified answer, the date,
     * an avatar or text label, and a more icon that opens the delete dialog.
     */
    public class AnswersAdapter extends RecyclerView.Adapter<AnswersAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MyViewHolder(LayoutInflater.from(CircleAnswersActivity.this).inflate(R.layout.jamscomment, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final AnswersAdapter.MyViewHolder holder, final int position) {
            try {
                final CircleAnswer_BO answer_bo = mAnswerBos.get(position);
                holder.name.setText(Utils.convertHTMLTEXT("<b><font color=\"#046fbf\">" + answer_bo.getPersonName() + "</font></b> "
                        + answer_bo.getCompanyName()));
                holder.answer.setText(Utils.convertHTMLTEXT(answer_bo.getAnswer()));
                LinkifyCompat.addLinks(holder.answer,Linkify.ALL);
                holder.dayAgo.setText(answer_bo.getPostedDate());
                // The more icon is visible only to the question's author or the answer's author,
                // matching the check made before a delete is sent.
                if(questionBo.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId()) || answer_bo.getpKPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    holder.more.setVisibility(View.VISIBLE);
                }else{
                    holder.more.setVisibility(View.GONE);
                }
                if (answer_bo.getPhotoGuid() != null && answer_bo.getPhotoGuid().trim().length() > 0) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.noPhotoText.setVisibility(View.GONE);
                    MyImageUtils.loadImage(CircleAnswersActivity.this, answer_bo.getPhotoGuid(), R.drawable.nophoto, holder.icon);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.noPhotoText.setVisibility(View.VISIBLE);
                    holder.noPhotoText.setText(answer_bo.getPhotoGUIDText());

                }

                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same "0" rule as the header name: such entries show a toast instead of
                        // opening person details.
                        if(!answer_bo.getpKPersonId().equals("0")) {
                            if (NetworkCheck.CheckNetwork(CircleAnswersActivity.this)) {
                                PeopleMethods.callPersonDetails(CircleAnswersActivity.this, answer_bo.getpKPersonId(), answer_bo.getCompanyId(), 4, null);

                            } else {
                                Utils.showNetworkOfFAlert(CircleAnswersActivity.this);
                            }
                        }else{
                            Utils.showToast(CircleAnswersActivity.this,StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
                        }
                    }
                });
                holder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the position captured at bind time, which showOptionsDialog uses
                        // to index mAnswerBos.
                        showOptionsDialog(position);


                    }
                });
            } catch (Exception e) {

            }
        }

        @Override
        public int getItemCount() {
            return mAnswerBos.size();
        }


        /**
         * Finds the views and sets fonts, the label background and link styling once per created
         * row, so binding only sets per-answer content.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView name, dayAgo;
            ImageView icon;
            TextView noPhotoText, answer;
            ImageView more;
            public MyViewHolder(View view) {
                super(view);
                name=(TextView)view.findViewById(R.id.viewedname);
                icon=(ImageView)view.findViewById(R.id.viewedimage);
                noPhotoText=(TextView)view.findViewById(R.id.nophoto_label);
                dayAgo=(TextView)view.findViewById(R.id.viewednext);
                answer=(TextView)view.findViewById(R.id.viewednameandstate);
                more=(ImageView)view.findViewById(R.id.listicon);
                name.setTypeface(StaticData.typeface_regular);
                noPhotoText.setTypeface(StaticData.typeface_bold);
                dayAgo.setTypeface(StaticData.typeface_regular);
                answer.setTypeface(StaticData.typeface_regular);
                Utils.setBackgroundColor(noPhotoText);
                answer.setLinkTextColor(ContextCompat.getColor(CircleAnswersActivity.this, R.color.blue));
                answer.setLinksClickable(true);
            }
        }
    }
}
