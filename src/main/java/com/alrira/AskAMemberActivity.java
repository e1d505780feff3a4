/*
 * Shows a paged list of member questions for the logged-in user's conference. From it the user can
 * post a question, delete their own questions and open a question's answers. loadQuestions fetches
 * rows startIndex to endIndex and appends them to mQuestionBos, which QuestionsAdapter reads
 * directly; the scroll listener moves that window forward fifteen rows at a time. Posting and
 * deleting go through manageCircleQuestion, and a successful reply clears the list and reloads it
 * from row 1. selPosition sets where the list scrolls after the next load, and the static
 * hasModifiedAnswers flag makes onResume reload after the answers screen closes.
 */
package com.alrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.util.LinkifyCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.bo.CircleAnswer_BO;
import com.alrira.bo.CircleQuestion_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.Committeemethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.CircleQuestionListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class AskAMemberActivity extends BaseActivity {
    RecyclerView recyclerView;
    private QuestionsAdapter adapter;
    /**
     * Backing list shared with the adapter. loadQuestions appends each page to it, and it is
     * cleared before any reload that starts from the first row.
     */
    private ArrayList<CircleQuestion_BO> mQuestionBos = new ArrayList<>();
    LinearLayout recyclerLayout, nodataLayout;
    TextView nodataTextView;
    EditText adv;
    ImageView searchClose;
    private MyLinearlayManager linearLayoutManager;
    /**
     * False while a fetch is in flight or after a load that returned nothing, so the scroll
     * listener cannot request another page until the current one has arrived.
     */
    private boolean scrollList = false;
    /**
     * startIndex and endIndex are the 1-based inclusive row window requested next, 15 rows per
     * page. total_count is the server total from the last response, and selPosition is the adapter
     * position scrolled to after the next load.
     */
    private int startIndex = 1, endIndex = 15, total_count = 0, selPosition = 0;

    /**
     * Static so it keeps its value while CircleAnswersActivity is open; callAnswers sets it and
     * onResume consumes it.
     */
    public static boolean hasModifiedAnswers = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Inflates the recycler layout inside the menu drawer, so the findViewById lookups
            // below only work after this call.
            new MenudrawerSupport().intializeMenudrawer(AskAMemberActivity.this, R.layout.recyclerview_layout);

            // The title comes from Utils.getTabDPNameById(96) when that returns non-null,
            // otherwise a fixed title is used.
            String tabName = Utils.getTabDPNameById(96);
            if (tabName != null) {
                setTitle(tabName);
            } else {
                setTitle("Ask a Member");
            }

            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            nodataLayout = (LinearLayout) findViewById(R.id.nodataLayout);
            recyclerLayout = (LinearLayout) findViewById(R.id.recycler_layout);
            adv = findViewById(R.id.searchkeyword);
            searchClose = findViewById(R.id.searchclose);
            nodataTextView = findViewById(R.id.nodataTextView);

            new TrackDetails(AskAMemberActivity.this, "Ask a Member");
            // initViews needs the views found above, and the scroll listener added in
            // actionListeners uses the layout manager that initViews creates, so this order
            // matters; loadQuestions then fetches rows 1 to 15.
            initViews();
            actionListeners();
            loadQuestions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initViews() {
        linearLayoutManager = new MyLinearlayManager(AskAMemberActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        nodataTextView.setText(StringsModel.getValue(StringsModel.nodatafound));
        recyclerLayout.setBackgroundColor(ContextCompat.getColor(AskAMemberActivity.this, R.color.transparent));
        adv.setTypeface(StaticData.typeface_italic);
        // The field cannot take focus, so a tap opens the post dialog through its click listener
        // instead of raising a keyboard.
        adv.setFocusable(false);
        adv.setClickable(true);
        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        adv.setSingleLine(true);
        adv.setHint("Ask a Question");
    }

    void actionListeners() {

        adv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPostQuestionDialog();
            }
        });

        // Loads the next page of questions once the end of the list is reached
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    int visibleItemCount = linearLayoutManager.getItemCount();
                    // True once the last item is on screen; for example, first visible position 10
                    // plus 5 attached children reaches an item count of 15.
                    if (recyclerView.getAdapter() != null && linearLayoutManager.findFirstVisibleItemPosition() + linearLayoutManager.getChildCount() >= visibleItemCount) {
                        // endIndex equal to the item count means the last page came back full,
                        // total_count above endIndex means rows remain, and scrollList blocks a
                        // second request while one is loading. For example, 15 loaded rows out of
                        // 40 passes this check, while 40 out of 40 does not.
                        if (endIndex == visibleItemCount && total_count > endIndex && scrollList) {
                            if (NetworkCheck.CheckNetwork(AskAMemberActivity.this)) {
                                // Moves the window one page forward, so rows 1–15 become rows
                                // 16–30, and selPosition 16 scrolls the list to the new rows after
                                // the refresh.
                                startIndex = endIndex + 1;
                                endIndex = endIndex + 15;
                                selPosition = startIndex;
                                loadQuestions();
                            } else {
                                Utils.showNetworkOfFAlert(AskAMemberActivity.this);
                            }
                        }
                    }
                }
            }
        });

    }

    void showPostQuestionDialog() {
        final Dialog dialog = new Dialog(AskAMemberActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.livecom_post_dialog);
        TextView titleTxt = dialog.findViewById(R.id.dialog_title);
        titleTxt.setText("Ask a Question");

        final EditText editText = dialog.findViewById(R.id.descriptionedit);
        editText.setHint("Ask a Question");
        TextView excelBtn = dialog.findViewById(R.id.cancel);
        excelBtn.setText(StringsModel.getValue(StringsModel.cancel_btn));
        excelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        final TextView post = dialog.findViewById(R.id.post);
        post.setText(StringsModel.getValue(StringsModel.post));

        // Enables Post only while the trimmed text is non-empty, so a question made only of
        // whitespace leaves the button disabled.
        editText.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String chatMsg = s.toString().trim();

                if (chatMsg.length() > 0) {
                    post.setEnabled(true);
                } else {
                    post.setEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
        View v = dialog.findViewById(R.id.livecomments_view);
        v.setVisibility(View.GONE);

        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again here because the watcher only runs after the first edit, so it
                // does not set the button's starting state.
                if(editText.getText().toString().trim().length() > 0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    dialog.dismiss();
                    // Position 0 scrolls the list to the top after the reload that follows a
                    // successful insert.
                    selPosition = 0;
                    // Id "0" with action "Insert" asks the server to create a new question.
                    manageCircleQuestion(editText.getText().toString().trim(), "0", "Insert");
                }
                else {
                    Utils.showToast(AskAMemberActivity.this, "Please enter question to post.");
                }
            }
        });
        // Only Back is marked as handled, so other keys reach the text field. Back also hides the
        // keyboard before dismissing.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        android.view.WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starts from the window's current attributes so that only width and height change, making
        // the dialog fill the screen.
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
        dialog.show();
        // The full-screen attributes are applied to the window after the dialog is shown.
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Sends one create or delete request for a question. The body carries the question id, the
     * login user's conference and person ids, the text and the action type, and deletes pass an
     * empty question. Without a network connection it only shows the offline alert.
     */
    void manageCircleQuestion(String question, String qId, final String action) {
        if (NetworkCheck.CheckNetwork(AskAMemberActivity.this)) {
            Utils.showProgessBar(AskAMemberActivity.this, true);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Id", qId);
                jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                jsonObject.put("Question", question);
                jsonObject.put("actionType", action);

                RESTServiceCall.callPostMethod(AskAMemberActivity.this, "Committee/ManageCircleQuestion", jsonObject, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String errorMessage, JSONObject jsonobject) {
                        // The progress bar is hidden for every response, including error
                        // responses.
                        Utils.showProgessBar(AskAMemberActivity.this, false);
                        if (errorMessage == null) {
                            if (jsonobject != null) {
                                // Only a reply that contains a ResultData object counts as
                                // success; any other reply leaves the list unchanged.
                                if (jsonobject.optJSONObject("ResultData") != null) {
                                    // endIndex is not reset, so the reload asks for rows 1 to the
                                    // current endIndex in one call (rows 1 to 30 after two pages),
                                    // and the paging check endIndex == item count still holds.
                                    startIndex = 1;
                                    mQuestionBos.clear();
                                    loadQuestions();
                                }
                            }
                        }

                    }
                });
            } catch (Exception e) {

            }
        } else {
            Utils.showNetworkOfFAlert(AskAMemberActivity.this);
        }
    }

    void loadQuestions() {

        if (NetworkCheck.CheckNetwork(getApplicationContext())) {

            // Clears only on a fresh first page; later pages are appended. Callers that reload
            // after paging clear the list themselves, because by then endIndex is no longer 15.
            if (startIndex == 1 && endIndex == 15) {
                mQuestionBos.clear();
            }

            // Blocks further paging until the callback below turns it back on.
            scrollList = false;
            Committeemethods.callGetAllCircleQuestionsByConferenceId(AskAMemberActivity.this, "0", startIndex, endIndex, new CircleQuestionListener() {
                @Override
                public void onComplete(ArrayList<CircleQuestion_BO> queBos, ArrayList<CircleAnswer_BO> ansBos, int totalCount) {

                    mQuestionBos.addAll(queBos);
                    // The total from each response drives the scroll listener's check for whether
                    // more rows remain.
                    total_count = totalCount;

                    if (mQuestionBos.size() > 0) {
                        findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                        // The adapter is created on the first non-empty load and only notified on
                        // later loads.
                        if (adapter == null) {
                            adapter = new QuestionsAdapter();
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // Scrolls to selPosition only when it is not beyond the current item
                        // count.
                        if (adapter.getItemCount() >= selPosition) {
                            recyclerView.scrollToPosition(selPosition);
                        }
                        scrollList = true;
                    } else {
                        // An empty result shows the no-data layout and keeps paging switched off.
                        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        scrollList = false;
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(AskAMemberActivity.this);
        }
    }

    /**
     * Binds question rows straight from the activity's mQuestionBos, so notifyDataSetChanged
     * reflects every append and clear done there.
     */
    public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.MyViewHolder> {


        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView name, dayAgo, question, noOfAnswers, ansTxt, deleteTxt, noPhotoText;
            ImageView icon;
            LinearLayout postAnswer, delete;

            public MyViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name_text);
                icon = (ImageView) itemView.findViewById(R.id.viewedimage);
                noPhotoText = (TextView) itemView.findViewById(R.id.nophoto_label);
                dayAgo = (TextView) itemView.findViewById(R.id.daysago_text);
                question = (TextView) itemView.findViewById(R.id.question_text);
                noOfAnswers = (TextView) itemView.findViewById(R.id.answer_count_text);
                ansTxt = itemView.findViewById(R.id.answerText);
                deleteTxt = itemView.findViewById(R.id.deleteText);
                postAnswer = itemView.findViewById(R.id.post_answer_layout);
                delete = itemView.findViewById(R.id.delete_layout);

                name.setTypeface(StaticData.typeface_regular);
                noPhotoText.setTypeface(StaticData.typeface_bold);
                dayAgo.setTypeface(StaticData.typeface_regular);
                question.setTypeface(StaticData.typeface_regular);
                ansTxt.setTypeface(StaticData.typeface_regular);
                deleteTxt.setTypeface(StaticData.typeface_regular);

                Utils.setBackgroundColor(noPhotoText);

                question.setLinkTextColor(ContextCompat.getColor(AskAMemberActivity.this, R.color.blue));
                question.setLinksClickable(true);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(AskAMemberActivity.this).inflate(R.layout.circle_question_row, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                final CircleQuestion_BO questionBo = mQuestionBos.get(position);
                // The person name is bold and coloured, followed by the company name, and the
                // whole line is rendered as HTML.
                holder.name.setText(Utils.convertHTMLTEXT("<b><font color=\"#046fbf\">" + questionBo.getPersonName() +
                        "</font></b> " + questionBo.getCompanyName()));

                holder.question.setText(Utils.convertHTMLTEXT(questionBo.getQuestion()));
                // Turns web, email, phone and map text in the question into links. Tapping a link
                // starts an ACTION_VIEW intent from this activity's context, which reaches the
                // startActivity override below.
                LinkifyCompat.addLinks(holder.question, Linkify.ALL);
                holder.dayAgo.setText(questionBo.getPostedDate());

                // The delete control appears only on questions posted by the logged-in user.
                if(questionBo.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    holder.delete.setVisibility(View.VISIBLE);
                }
                else {
                    holder.delete.setVisibility(View.GONE);
                }

                if(questionBo.getTotalAnswers() > 0) {
                    holder.noOfAnswers.setVisibility(View.VISIBLE);
                    // Exactly one answer gets a singular label, more answers show the count with
                    // "Answers", and zero hides the label.
                    if(questionBo.getTotalAnswers() == 1) {
                        holder.noOfAnswers.setText("1 Answer");
                    }
                    else {
                        holder.noOfAnswers.setText(questionBo.getTotalAnswers() + " Answers");
                    }
                }
                else {
                    holder.noOfAnswers.setVisibility(View.GONE);
                }

                // A non-blank photo id loads the image with a placeholder; otherwise the image is
                // hidden and the text from getPhotoGUIDText is shown in its place.
                if (questionBo.getPhotoGuid() != null && questionBo.getPhotoGuid().trim().length() > 0) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.noPhotoText.setVisibility(View.GONE);
                    MyImageUtils.loadImage(AskAMemberActivity.this, questionBo.getPhotoGuid(), R.drawable.nophoto, holder.icon);
                }
                else {
                    holder.icon.setVisibility(View.GONE);
                    holder.noPhotoText.setVisibility(View.VISIBLE);
                    holder.noPhotoText.setText(questionBo.getPhotoGUIDText());
                }

                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A person id of "0" opens no profile and shows a message instead.
                        if (!questionBo.getPersonId().equals("0")) {
                            if (NetworkCheck.CheckNetwork(AskAMemberActivity.this)) {
                                PeopleMethods.callPersonDetails(AskAMemberActivity.this, questionBo.getPersonId(), questionBo.getCompanyId(), 4, null);
                            } else {
                                Utils.showNetworkOfFAlert(AskAMemberActivity.this);
                            }
                        } else {
                            Utils.showToast(AskAMemberActivity.this, StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
                        }
                    }
                });

                holder.postAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is bound, and callAnswers checks it
                        // against the current list size.
                        callAnswers(position);
                    }
                });

                holder.noOfAnswers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callAnswers(position);
                    }
                });

                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ownership is checked again at click time before the delete is sent;
                        // selPosition keeps the list near the deleted row after the reload.
                        if(questionBo.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                            selPosition = position;
                            manageCircleQuestion("", questionBo.getId(), "delete");
                        }
                    }
                });


            } catch (Exception e) {

            }


        }

        @Override
        public int getItemCount() {
            return mQuestionBos.size();
        }
    }


    @Override
    public void onBackPressed() {
        // Finishes only when Utils reports that leaving this first-level screen is allowed.
        if (Utils.onBackPressedFromFirstLevelScreens(AskAMemberActivity.this)) {
            finish();
        }
    }

    void callAnswers(int position) {

        // Ignores a position captured at bind time that no longer fits the list after a reload.
        if (position < 0 || position >= mQuestionBos.size()) {
            return;
        }
        selPosition = position;
        // Set before leaving, so onResume reloads the list on return whether or not any answers
        // changed.
        hasModifiedAnswers = true;
        // The chosen question is passed to the answers screen through a static field, not through
        // intent extras.
        CircleAnswersActivity.questionBo = mQuestionBos.get(position);
        startActivity(new Intent(AskAMemberActivity.this, CircleAnswersActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading from row 1, so one return from the answers screen
        // causes only one reload.
        if(hasModifiedAnswers) {
            hasModifiedAnswers = false;
            startIndex = 1;
            mQuestionBos.clear();
            loadQuestions();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Only ACTION_VIEW intents with a data string can be rerouted; this covers links tapped in
        // question text.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null) {
            // When Utils.canOverrideIntent accepts the URL, the link opens in FloorPlan, which is
            // set up through its static fields, instead of being passed to the system.
            if (Utils.canOverrideIntent(intent.getDataString())) {
                FloorPlan.am_count = 11;
                FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
                FloorPlan.headerString = intent.getDataString();
                FloorPlan.isShowHome = true;
                // The new intent has no action, so this nested call falls through to
                // super.startActivity.
                startActivity(new Intent(AskAMemberActivity.this, FloorPlan.class).putExtra("showDialog", true));

            } else {
                super.startActivity(intent);
            }
        } else {
            super.startActivity(intent);
        }
    }
}
