/*
 * Runs a single chat screen: onCreate loads the stored history between the logged-in user and
 * peopleBOGlobal into chats, sendMessage posts a line to the server and, once it completes,
 * addChat stores it and appends it, and chatReceiver appends incoming lines from the same person.
 * chats is the one list behind ChatListAdapter, and addChat also notifies the adapter and scrolls
 * to the end. chatReceiver is registered only between onStart and onStop, so lines arriving while
 * the screen is stopped are not added here.
 */
package com.alrira.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.ChatBO;
import com.alrira.bo.ChatPeopleBO;
import com.alrira.db.DatabaseHandler;
import com.alrira.endpoints.MessageMethods;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import org.json.JSONObject;

import java.util.ArrayList;

import alrira.com.R;

/**
 * One-to-one chat with peopleBOGlobal. The conversation is kept in the ChatList table of dh; a
 * sent line goes out as a message (Message/ComposeMessage_V3) and lines that arrive through the
 * "alrira.com.DISPLAY_MESSAGE" broadcast from that person are added while the screen is open.
 */
public class ChatActivity extends BaseActivityForNoMenu {

    /**
     * The person to chat with; set before the screen starts.
     */
    public static ChatPeopleBO peopleBOGlobal;
    /**
     * The local store; LoginActivity opens it at start-up.
     */
    public static DatabaseHandler dh;
    /**
     * Callers set it to null so the next start builds a fresh list for the new person.
     */
    public static ChatListAdapter chatListAdapter;

    private final ArrayList<ChatBO> chats = new ArrayList<ChatBO>();
    private ListView listView;
    private EditText messageEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        // Without a person there is nothing to load or address, so the screen closes and returns
        // before any view or query touches peopleBOGlobal.
        if (peopleBOGlobal == null) {
            finish();
            return;
        }
        // Falls back to a handler on the application context when no earlier screen opened dh, so
        // retrieveChat below has a store to read.
        if (dh == null)
            dh = new DatabaseHandler(getApplicationContext(), null);

        setContentView(R.layout.activity_chat);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        new TrackDetails(this, "Chat");

        ((TextView) findViewById(R.id.jujamatitle)).setText(peopleBOGlobal.getPersonName());
        findViewById(R.id.closeView).setOnClickListener(v -> finish());

        listView = (ListView) findViewById(R.id.list);
        messageEdit = (EditText) findViewById(R.id.messageEdit);
        messageEdit.setHint(StringsModel.getValue(StringsModel.message));
        messageEdit.setTypeface(StaticData.typeface_regular);
        TextView send = (TextView) findViewById(R.id.send);
        send.setText(StringsModel.getValue(StringsModel.send_btn));
        send.setTypeface(StaticData.typeface_bold);
        send.setOnClickListener(v -> sendMessage());

        chats.clear();
        // History is read for the pair of the logged-in user id and the person's id.
        chats.addAll(dh.retrieveChat(UservaluesModel.getLoginUserValues().getUserId(), peopleBOGlobal.getPersonId()));
        // Replaces any adapter left in the static field by an earlier screen, so addChat notifies
        // the one bound to this list.
        chatListAdapter = new ChatListAdapter();
        listView.setAdapter(chatListAdapter);
    }

    /**
     * Adds one line to the store and to the list.
     */
    private void addChat(String fromId, String fromName, String toId, String toName, String message) {
        // One timestamp feeds the stored longDate and the shown date and time, so what the row
        // shows matches the stored longDate.
        long now = System.currentTimeMillis();
        ChatBO chatBO = new ChatBO();
        chatBO.setFromId(fromId);
        chatBO.setFromName(fromName);
        chatBO.setToId(toId);
        chatBO.setToName(toName);
        chatBO.setMessage(message);
        chatBO.setLongDate(String.valueOf(now));
        // The row is stored before time and date are set; those two are filled afterwards from the
        // same now for the list row.
        dh.addToChatList(chatBO);
        chatBO.setTime(dh.getCurrentTime(now));
        chatBO.setDate(dh.getCurrentDate(now));
        chats.add(chatBO);
        if (chatListAdapter != null)
            chatListAdapter.notifyDataSetChanged();
        // Scrolls to the newest line; with four lines the selection is index 3.
        listView.setSelection(chats.size() - 1);
    }

    private void sendMessage() {
        // Trimmed first, so a line of only spaces counts as empty and sends nothing.
        final String message = messageEdit.getText().toString().trim();
        if (message.length() == 0)
            return;
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        try {
            JSONObject inputObject = new JSONObject();
            // toPersonIds gets the person id as a string, while senderId and conferenceId are
            // parsed to Integer; a non-numeric id throws NumberFormatException, which the catch
            // below prints, and nothing is sent.
            inputObject.put("toPersonIds", peopleBOGlobal.getPersonId());
            inputObject.put("senderId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
            inputObject.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));
            inputObject.put("subject", UservaluesModel.getLoginUserValues().getName() + " sent you a message");
            inputObject.put("message", message);
            inputObject.put("isHTMLText", false);
            inputObject.put("isReplyMessage", false);
            MessageMethods.callComposeMessage_V2(this, inputObject, (ViewGroup) findViewById(android.R.id.content),
                    new MessageSendDoneListener() {
                        @Override
                        public void onComplete(String result, String gamificationText) {
                            // The box is cleared and the line added only inside onComplete, so if
                            // the listener is never called the typed text stays and no line is
                            // stored.
                            messageEdit.setText("");
                            // Uses the final copy taken before the request, so edits to the box
                            // while it runs do not change the stored line.
                            addChat(UservaluesModel.getLoginUserValues().getUserId(), UservaluesModel.getLoginUserValues().getName(),
                                    peopleBOGlobal.getPersonId(), peopleBOGlobal.getPersonName(), message);
                            if (gamificationText != null && gamificationText.trim().length() > 0)
                                Utils.showGamificationAlert(ChatActivity.this, gamificationText);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lines from the open conversation go into the list; a line from anyone else is only shown as a
     * toast.
     */
    private final BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // If the intent carries no extras, getExtras() returns null and the resulting
                // exception is caught and printed, so the line is dropped.
                String personId = intent.getExtras().getString("SID");
                String personName = intent.getExtras().getString("SN");
                String message = intent.getExtras().getString("Message");
                // A null sender or one equal to the logged-in user is ignored, so the receiver
                // never adds lines from the user's own id; sendMessage adds those itself.
                if (personId == null || personId.equals(UservaluesModel.getLoginUserValues().getUserId()))
                    return;
                // Both ids are trimmed before comparing, so " 12" and "12" count as the same
                // person.
                if (personId.trim().equals(peopleBOGlobal.getPersonId().trim())) {
                    addChat(personId.trim(), personName == null ? "" : personName.trim(),
                            UservaluesModel.getLoginUserValues().getUserId(), UservaluesModel.getLoginUserValues().getName(), message);
                } else {
                    Utils.showToast(ChatActivity.this, personName + " " + StringsModel.getValue(StringsModel.says_colon) + " " + message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // The base screen would ask whether to open a chat; here the lines are shown in place.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHandleMessageReceiver);
        // Registered on start and removed on stop, so the receiver is never registered twice
        // across restarts.
        LocalBroadcastManager.getInstance(this).registerReceiver(chatReceiver, new IntentFilter("alrira.com.DISPLAY_MESSAGE"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
        super.onStop();
    }

    /**
     * Own lines on the right, the other person's on the left.
     */
    public class ChatListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return chats.size();
        }

        @Override
        public Object getItem(int position) {
            return chats.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is passed in, so every field set below must be set on
            // each call, gravity included.
            if (convertView == null)
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.chat_row, parent, false);
            ChatBO chat = chats.get(position);
            // A line is the user's own when its trimmed fromId equals the logged-in user id; a
            // null fromId counts as the other person's.
            boolean isMine = chat.getFromId() != null
                    && chat.getFromId().trim().equals(UservaluesModel.getLoginUserValues().getUserId());
            TextView message = (TextView) convertView.findViewById(R.id.chatMessage);
            TextView time = (TextView) convertView.findViewById(R.id.chatTime);
            message.setText(chat.getMessage());
            message.setTypeface(StaticData.typeface_regular);
            // Joins date and time with a space, dropping whichever is null: date D and time T give
            // "D T", and a null date gives just "T".
            time.setText((chat.getDate() == null ? "" : chat.getDate() + " ") + (chat.getTime() == null ? "" : chat.getTime()));
            time.setTypeface(StaticData.typeface_italic);
            ((LinearLayout) convertView.findViewById(R.id.chatRow)).setGravity(isMine ? Gravity.RIGHT : Gravity.LEFT);
            return convertView;
        }
    }
}
