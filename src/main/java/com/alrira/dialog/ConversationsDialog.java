/*
 * Shows a full-screen conversation between the logged-in user and one other person, and lets the
 * user send new messages to that person. onCreateView builds the screen and starts the first
 * loadConversation. loadConversation fetches the whole thread with a GET request and rebuilds
 * conversationBos, the list that ConversationAdapter reads. Two other triggers reload the thread:
 * a successful send, and any change to the BaseViewModel notification count. When the dialog
 * closes, the optional listener hears about it only if at least one message was sent while it was
 * open.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Conversation_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MessageMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.viewmodel.BaseViewModel;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The constructors keep the Context and the target person as fields. onSaveInstanceState and
 * onCreate carry personId, unReadCount, personName and both flags across recreation. The listener
 * is not part of the saved state, so a recreated dialog has none.
 */
public class ConversationsDialog extends AppCompatDialogFragment {

    View view;
    private int startIndex = 1;
    private int lastIndex = 15;
    private EditText editText;
    BaseViewModel baseViewModel;
    private Button postComment;
    private ViewGroup rootView;
    private ConversationAdapter adapter;
    private ArrayList<Conversation_BO> conversationBos = new ArrayList<>();
    /**
     * Set to true after every load result, but only shown to be written here.
     */
    private boolean scrollList = true;
    private Context context;
    private String personId, personName;
    private boolean isShowBack = false;
    /**
     * Overwritten by each row while a response is parsed, so it ends up holding the TotalRecords
     * value of the last row.
     */
    private int totalRecords;
    private int unReadCount;
    private RecyclerView recyclerView;
    /**
     * Becomes true after the first successful send and is never reset; onDismiss reads it to
     * decide whether to call the listener.
     */
    private boolean isMessageSent =false;
    /**
     * Becomes true once any loaded message has a sender other than the logged-in user. It is sent
     * as isReplyMessage on every later send and is never set back to false.
     */
    private boolean hasReceivedMessages=false;
    /**
     * Changes the title to a fixed "Chat Now" and is sent to the server as IsExhibitorChat with
     * each new message.
     */
    private boolean isFromExhibitorChatNow=false;
    /**
     * Optional callback that onDismiss calls with an empty string. It is null for every
     * constructor except the one that takes it.
     */
    private AsyncDoneListener listener;

    /**
     * Used by the framework when the dialog is recreated. Fields are restored from saved state.
     */
    public ConversationsDialog() {
    }

    /**
     * Sets no listener and leaves the exhibitor-chat flag false.
     */
    public ConversationsDialog(Context context, String personId, int unReadCount,
                               String personName, Boolean isShowBack) {
        this.context = context;
        this.personId = personId;
        this.unReadCount = unReadCount;
        this.personName = personName;
        this.isShowBack = isShowBack;
        this.listener = null;
        this.isFromExhibitorChatNow=false;
    }


    /**
     * The same as the first constructor, but the listener is told on dismiss when a message was
     * sent.
     */
    public ConversationsDialog(Context context, String personId, int unReadCount,
                               String personName, Boolean isShowBack, AsyncDoneListener listener) {
        this.context = context;
        this.personId = personId;
        this.unReadCount = unReadCount;
        this.personName = personName;
        this.isShowBack = isShowBack;
        this.listener = listener;
        this.isFromExhibitorChatNow=false;
    }

    /**
     * Sets the exhibitor-chat flag, which changes the title and the IsExhibitorChat field of
     * outgoing messages.
     */
    public ConversationsDialog(Context context, String personId,boolean isFromExhibitorChatNow, int unReadCount,
                               String personName, Boolean isShowBack) {
        this.context = context;
        this.personId = personId;
        this.unReadCount = unReadCount;
        this.personName = personName;
        this.isShowBack = isShowBack;
        this.listener = null;
        this.isFromExhibitorChatNow=isFromExhibitorChatNow;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps a Context passed to a constructor. A dialog recreated through the no-argument
        // constructor gets its Context only here.
        if (this.context == null) {
            this.context = context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Bundle is only non-null on recreation. The keys must match those written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            personId = savedInstanceState.getString("personId");
            unReadCount = savedInstanceState.getInt("unReadCount");
            personName = savedInstanceState.getString("personName");
            isShowBack = savedInstanceState.getBoolean("isShowBack");
            isFromExhibitorChatNow = savedInstanceState.getBoolean("isFromExhibitorChatNow");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("personId", personId);
        outState.putInt("unReadCount", unReadCount);
        outState.putString("personName", personName);
        outState.putBoolean("isShowBack", isShowBack);
        outState.putBoolean("isFromExhibitorChatNow", isFromExhibitorChatNow);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The ViewModel is scoped to this fragment. Its observer is tied to the view lifecycle, so
        // it stops when the view is destroyed. If the LiveData already holds a value, observing
        // delivers it at once, which causes a load on top of the one started in onCreateView.
        baseViewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
        baseViewModel.getNotificationCount().observe(getViewLifecycleOwner(), aBoolean -> {
            loadConversation();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Stretches the dialog window to fill the screen in both directions. This runs in onStart
        // because the window only exists once the dialog has been created.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.conversations_layout, container, false);

        TextView titleText = (TextView) view.findViewById(R.id.jujamatitle);
        // Picks the title in order of priority: exhibitor chat first, then a formatted "message
        // with" string using personName, and otherwise a generic title when no name was given.
        if(isFromExhibitorChatNow){
            titleText.setText("Chat Now");
        }else if(personName!=null){
            titleText.setText(String.format(StringsModel.getValue(StringsModel.message_with),personName));
        }else{
            titleText.setText(StringsModel.getValue(StringsModel.message_detail_title));
        }
        titleText.setTypeface(StaticData.typeface_regular);
        rootView = view.findViewById(R.id.root);
        postComment = view.findViewById(R.id.send);
        postComment.setText(StringsModel.getValue(StringsModel.send_btn));
        postComment.setTypeface(StaticData.typeface_bold);

        editText = (EditText) view.findViewById(R.id.editView);
        editText.setTypeface(StaticData.typeface_regular);
        postComment.setOnClickListener(v -> {

            // Sending only goes ahead when Utils.checkProfileVisibility returns false. Otherwise
            // the click does nothing here.
            if(!Utils.checkProfileVisibility(context)){
                // Whitespace-only input counts as empty and shows the "enter message" toast
                // instead of sending.
                if (editText.getText().toString().trim().length() > 0) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    if (NetworkCheck.CheckNetwork(context)) {
                        // Html.fromHtml strips markup and decodes entities, so typing "<b>hi</b>"
                        // sends the plain text "hi". The box is cleared before the request, so the
                        // text is gone even if the send later fails.
                        String commentText = Html.fromHtml(editText.getText().toString().trim()).toString();
                        editText.setText("");
                        try {
                            JSONObject inputObj = new JSONObject();
                            inputObj.put("senderId", UservaluesModel.getLoginUserValues().getUserId());
                            inputObj.put("toPersonIds", personId);
                            inputObj.put("subject", UservaluesModel.getLoginUserValues().getName() + " sent you a message");
                            inputObj.put("message", commentText);
                            inputObj.put("isHTMLText", false);
                            inputObj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                            inputObj.put("isReplyMessage", hasReceivedMessages);
                            inputObj.put("IsExhibitorChat", isFromExhibitorChatNow);
                            inputObj.put("IsSendEmail", true);
                            // The progress and error UI of the send is attached to the root view.
                            // The callback runs only on completion, and there it clears the list
                            // and reloads the whole thread.
                            MessageMethods.callComposeMessage_V2(context, inputObj, (ViewGroup) view.findViewById(R.id.root),
                                    new MessageSendDoneListener() {
                                        @Override
                                        public void onComplete(String strRes,String gamificationText) {
                                            // Clearing first means that if the reload fails, the
                                            // empty-list branch shows "no data" instead of the old
                                            // messages.
                                            conversationBos.clear();
                                            startIndex = 0;
                                            lastIndex = 15;
                                            // Records the send so that onDismiss notifies the
                                            // listener.
                                            isMessageSent=true;
                                            loadConversation();
                                            // A gamification message is optional; it is only shown
                                            // when the server returns non-blank text.
                                            if(gamificationText!=null && gamificationText.trim().length()>0){
                                                Utils.showGamificationAlert(context,gamificationText);
                                            }
                                        }
                                    });

                        } catch (Exception e) {

                        }
                    } else {
                        Utils.showNetworkOfFAlert(context);
                    }
                } else {
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_enter_message));
                }
            }
        });
        editText.setHint(StringsModel.getValue(StringsModel.type_messsage));
        // The close view and the optional back button both simply dismiss the dialog, so they
        // share the same onDismiss handling.
        this.view.findViewById(R.id.closeView).setOnClickListener(v-> dismiss());

        ImageView backButton = (ImageView) this.view.findViewById(R.id.backButton_dialog);
        if (isShowBack) {
            backButton.setVisibility(View.VISIBLE);

            backButton.setOnClickListener(view1 -> dismiss());
        }
        recyclerView = (RecyclerView) this.view.findViewById(R.id.r_view);
        // The vertical layout manager lists messages oldest first, in the order the server returns
        // them.
        MyLinearlayManager linearLayoutManager = new MyLinearlayManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Without a network the first load is skipped and only the alert is shown. A later
        // notification-count change can still trigger a load.
        if (NetworkCheck.CheckNetwork(context)) {
            loadConversation();
        } else {
            Utils.showNetworkOfFAlert(context);
        }


        return view;
    }

    /**
     * Builds the query from the logged-in user's conference and id, the other person's id and the
     * unread count. It then parses the response into conversationBos and refreshes the list on the
     * callback. The startIndex and endIndex query values are always sent as 0, whatever the
     * startIndex and lastIndex fields hold.
     */
    private void loadConversation() {
        // Shows the progress bar over the root view. It is hidden again at the end of the callback
        // on every path, whether the result was an error or a success.
        Utils.showProgessBar((Activity) context, true, (ViewGroup) view.findViewById(R.id.root));
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("CurrentUserId", UservaluesModel.getLoginUserValues().getUserId());

        builder.appendQueryParameter("personId", personId);
        builder.appendQueryParameter("startIndex", 0 + "");
        builder.appendQueryParameter("endIndex", 0 + "");
        builder.appendQueryParameter("UnreadMessagesCount",""+unReadCount);

        // The query string from the builder starts with "?", so it can be appended straight after
        // the endpoint path.
        RESTServiceCall.callGETMethod(context, "Message/GetMessagesConversation" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String strRes, JSONObject jsonObject) {

                // A non-empty strRes is treated as an error text. It is shown as an alert, and the
                // list is left as it was.
                if (strRes != null && strRes.trim().length() > 0) {
                    Utils.showAlertDialog(context, strRes);
                } else {

                    // Each level of ResultData → Data → MessagesConversation is null-checked. A
                    // reply missing any level leaves the list unchanged.
                    if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null
                            && jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("MessagesConversation") != null) {


                        // The server returns the full thread each time, so the old rows must go
                        // before refilling, or every message would appear twice.
                        conversationBos.clear();

                        JSONArray jsonArray = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("MessagesConversation");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject temp = jsonArray.optJSONObject(i);
                            // Non-object entries in the array are skipped silently.
                            if (temp != null) {
                                totalRecords = temp.optInt("TotalRecords");
                                Conversation_BO conversation_bo = new Conversation_BO();
                                conversation_bo.setMessageId(temp.optInt("PKMessageId"));
                                conversation_bo.setSenderPersonId(temp.optInt("FKSenderPersonId"));
                                conversation_bo.setSubject(temp.optString("Subject"));
                                conversation_bo.setMessage(temp.optString("Message"));
                                conversation_bo.setDateTimeSent(temp.optString("DateTimeSent"));
                                conversation_bo.setMessageDeleted(temp.optBoolean("IsMessageDeleted"));
                                conversation_bo.setToPersonId(temp.optInt("FKToPersonId"));
                                conversation_bo.setStatus(temp.optString("Status"));
                                conversation_bo.setActive(temp.optBoolean("IsActive"));

                                conversation_bo.setSenderPhotoGUID(temp.optString("SenderPhotoGUID"));
                                conversation_bo.setReceiverPhotoGUID(temp.optString("ReceiverPhotoGUID"));
                                conversation_bo.setSenderPhotoText(temp.optString("SenderPhotoText"));
                                conversation_bo.setReceiverPhotoText(temp.optString("ReceiverPhotoText"));
                                conversation_bo.setExhibitorChat(temp.optBoolean("IsExhibitorChat"));

                                conversationBos.add(conversation_bo);
                                // Integer.valueOf unboxes for the comparison, so this is a numeric
                                // test. A user id string that is not numeric throws
                                // NumberFormatException here.
                                if(conversation_bo.getSenderPersonId() != Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId())){
                                    hasReceivedMessages=true;
                                }
                            }
                        }

                    }

                }
                Utils.showProgessBar((Activity) context, false, (ViewGroup) view.findViewById(R.id.root));

                // An empty list shows the "no data" layout with localized text. Otherwise that
                // layout is hidden and the list is shown.
                if (conversationBos.size() == 0) {
                    view.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
                    ((TextView) view.findViewById(R.id.nodataTextView)).setTypeface(StaticData.typeface_regular);
                } else {
                    view.findViewById(R.id.nodataLayout).setVisibility(View.GONE);

                    // The adapter is created once and reused. Later loads only notify it, because
                    // it reads conversationBos directly.
                    if (adapter != null && recyclerView.getAdapter() != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new ConversationAdapter();
                        recyclerView.setAdapter(adapter);
                    }
                    // Posting delays the scroll until after layout, so the newest message, the
                    // last index, ends up in view. For example, 12 rows scroll to position 11.
                    recyclerView.post(() -> recyclerView.scrollToPosition(conversationBos.size() - 1));

                }

                scrollList = true;
            }
        });
    }

    /**
     * Binds each Conversation_BO to a row that holds both a "from" and a "to" layout. Only one of
     * them is made visible, depending on who sent the message.
     */
    private class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.MyViewHolder> {

        @NonNull
        @Override
        public ConversationAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.conversation_row, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ConversationAdapter.MyViewHolder holder, int position) {

            holder.separator.setTypeface(StaticData.typeface_regular);
            holder.fromTime.setTypeface(StaticData.typeface_regular);
            holder.toTime.setTypeface(StaticData.typeface_regular);
            holder.fromIcomLabel.setTypeface(StaticData.typeface_bold);
            holder.toIconLabel.setTypeface(StaticData.typeface_bold);
            Conversation_BO conversation_bo = conversationBos.get(position);
            // Status "R" is drawn in the regular typeface. Any other status, including an empty
            // one, is drawn in bold.
            if (conversation_bo.getStatus().equals("R")) {
                holder.fromMessage.setTypeface(StaticData.typeface_regular);
                holder.toMessage.setTypeface(StaticData.typeface_regular);
            } else {
                holder.fromMessage.setTypeface(StaticData.typeface_bold);
                holder.toMessage.setTypeface(StaticData.typeface_bold);
            }

            holder.separator.setText(Html.fromHtml(conversation_bo.getDateTimeSent()));
            holder.separator.setText(Html.fromHtml(conversation_bo.getDateTimeSent()));


            // Messages sent by the logged-in user go in the "to" layout and all others go in the
            // "from" layout. Each branch sets the visibility of both layouts, because recycled
            // rows keep whatever the previous binding left.
            if (conversation_bo.getSenderPersonId() == Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()).intValue()) {
                holder.toLayout.setVisibility(View.VISIBLE);
                holder.fromLayout.setVisibility(View.GONE);
                holder.toMessage.setMovementMethod(LinkMovementMethod.getInstance());
                holder.toMessage.setText(Utils.convertHTMLDescriptions(conversation_bo.getMessage()));


                // A non-blank photo GUID loads a circular image with a fallback drawable.
                // Otherwise the sender's photo text is shown as a label with a background colour.
                // Both views get their visibility set, for the same reason of row reuse.
                if (conversation_bo.getSenderPhotoGUID().trim().length() > 0) {
                    holder.toIcon.setVisibility(View.VISIBLE);
                    holder.toIconLabel.setVisibility(View.GONE);
                    MyImageUtils.loadPeopleCircleImage(context, conversation_bo.getSenderPhotoGUID(), R.drawable.nophoto, holder.toIcon);

                } else {
                    holder.toIcon.setVisibility(View.GONE);
                    holder.toIconLabel.setVisibility(View.VISIBLE);
                    holder.toIconLabel.setText(conversation_bo.getSenderPhotoText());
                    Utils.setBackgroundColor(holder.toIconLabel);
                }

                // Tapping either the avatar or the label opens the details of the sender.
                holder.toIcon.setOnClickListener(v -> callPersonDetails(String.valueOf(conversation_bo.getSenderPersonId())));


                holder.toIconLabel.setOnClickListener(v -> callPersonDetails(String.valueOf(conversation_bo.getSenderPersonId())));


            } else {
                holder.toLayout.setVisibility(View.GONE);
                holder.fromLayout.setVisibility(View.VISIBLE);
                holder.fromMessage.setMovementMethod(LinkMovementMethod.getInstance());
                // Exhibitor-chat messages get a "From Exhibitor Chat:" heading coloured with the
                // conference top colour. Color.parseColor turns that setting into an int, which is
                // then written into the font tag.
                holder.fromMessage.setText(Utils.convertHTMLDescriptions((conversation_bo.isExhibitorChat()? "<font color="+Color.parseColor(ConfPrefData.getTopColor(context))+">From Exhibitor Chat:</font><br/>" +conversation_bo.getMessage():conversation_bo.getMessage())));

                if (conversation_bo.getSenderPhotoGUID().trim().length() > 0) {
                    holder.fromIcon.setVisibility(View.VISIBLE);
                    holder.fromIcomLabel.setVisibility(View.GONE);
                    MyImageUtils.loadPeopleCircleImage(context, conversation_bo.getSenderPhotoGUID(), R.drawable.nophoto, holder.fromIcon);
                } else {
                    holder.fromIcon.setVisibility(View.GONE);
                    holder.fromIcomLabel.setVisibility(View.VISIBLE);
                    holder.fromIcomLabel.setText(conversation_bo.getSenderPhotoText());
                    Utils.setBackgroundColor(holder.fromIcomLabel);

                }

                holder.fromIcon.setOnClickListener(v -> callPersonDetails(String.valueOf(conversation_bo.getSenderPersonId())));

                holder.fromIcomLabel.setOnClickListener(v -> callPersonDetails(String.valueOf(conversation_bo.getSenderPersonId())));

            }

        }

        /**
         * Checks connectivity before requesting the person's details, and shows the offline alert
         * if there is none.
         */
        void callPersonDetails(String personId) {
            if (NetworkCheck.CheckNetwork(context)) {
                PeopleMethods.callPersonDetails(context, personId, "0", 3, null, rootView);
            } else {
                Utils.showNetworkOfFAlert(context);
            }
        }

        @Override
        public int getItemCount() {
            return conversationBos.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView fromMessage, toMessage, fromTime, toTime, separator, fromIcomLabel, toIconLabel;
            ImageView fromIcon, toIcon;
            LinearLayout fromLayout, toLayout;
            public MyViewHolder(View itemView) {
                super(itemView);
                separator = (TextView) itemView.findViewById(R.id.separator);
                fromMessage = (TextView) itemView.findViewById(R.id.fromText);
                toMessage = (TextView) itemView.findViewById(R.id.toText);
                fromTime = (TextView) itemView.findViewById(R.id.fromTime);
                toTime = (TextView) itemView.findViewById(R.id.toTime);

                fromIcomLabel = (TextView) itemView.findViewById(R.id.nophoto_label_from);
                toIconLabel = (TextView) itemView.findViewById(R.id.nophoto_label_to);

                fromIcon = (ImageView) itemView.findViewById(R.id.icon_from);
                toIcon = (ImageView) itemView.findViewById(R.id.icon_to);

                fromLayout = (LinearLayout) itemView.findViewById(R.id.from_layout);
                toLayout = (LinearLayout) itemView.findViewById(R.id.to_layout);


            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports back only when the dialog was created with a listener and a send succeeded
        // during its life. Closing without sending stays silent.
        if(listener!=null && isMessageSent){
            listener.onComplete("");
        }
    }
}
