/*
 * Base activity for screens without the menu drawer. While started, it listens for local
 * chat-message broadcasts and offers to open a chat with the sender. On resume it reports to
 * StaticData, sends users with no login values to the login screen (except on a few named screens)
 * and reapplies custom fonts. Touch dispatch hides the keyboard when a tap ends outside the
 * focused EditText.
 */
package com.alrira;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alrira.bo.ChatPeopleBO;
import com.alrira.chat.ChatActivity;
import com.alrira.listener.MyAlertListener;
import com.alrira.login.LoginActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

public class BaseActivityForNoMenu extends AppCompatActivity {

    /**
     * Records whether the receiver is registered, so onStop and the chat button unregister it at
     * most once per registration.
     */
    private boolean isRegister = false;
    public final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {

            try {

                // The extras SID, SN and Message carry the sender id, sender name and text; a
                // missing extra throws, and the catch below logs it.
                String senderId = intent.getExtras().getString("SID");
                String senderName = intent.getExtras().getString("SN");
                String message = intent.getExtras().getString("Message");

                // Messages whose sender is the logged-in user are ignored.
                if (!senderId.equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    final ChatPeopleBO peopleBO = new ChatPeopleBO();
                    peopleBO.setPersonId(senderId.trim());
                    peopleBO.setPersonName(senderName.trim());
                    MyAlertUtils.showConfirmationAlert(BaseActivityForNoMenu.this, senderName + " " + StringsModel.getStrings().optString(StringsModel.says_colon) + " " + message, StringsModel.getStrings().optString(StringsModel.chat_btn), StringsModel.getStrings().optString(StringsModel.cancel_btn), 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            try {
                                // ChatActivity reads the chat partner from this static field, and
                                // its static adapter is cleared before the screen starts.
                                ChatActivity.peopleBOGlobal = peopleBO;
                                ChatActivity.chatListAdapter = null;
                                startActivity(new Intent(context, ChatActivity.class));
                                // Unregisters because this screen is handing over to the chat
                                // screen, so later messages do not raise alerts here.
                                if (mHandleMessageReceiver != null && isRegister) {
                                    LocalBroadcastManager.getInstance(BaseActivityForNoMenu.this).unregisterReceiver(mHandleMessageReceiver);
                                    isRegister = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and newer, the status bar takes the configured bottom colour from
        // preferences.
        if (Utils.hasLollipop()) {
            getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        try {
            if (mHandleMessageReceiver != null) {
                // Registered in onStart and removed in onStop, so message alerts appear only while
                // this screen is visible.
                LocalBroadcastManager.getInstance(this).registerReceiver((mHandleMessageReceiver), new IntentFilter("alrira.com.DISPLAY_MESSAGE"));
                isRegister = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            if (mHandleMessageReceiver != null && isRegister) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mHandleMessageReceiver);
                isRegister = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with activityResumed in onResume, so StaticData is told each time this screen
        // leaves and returns to the foreground.
        StaticData.activityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            StaticData.activityResumed();
            // A context's default toString begins with its class name, so these checks exempt the
            // listed screens from the redirect to login when no user values are present.
            if (UservaluesModel.getLoginUserValues() == null &&
                    !findViewById(android.R.id.content).getContext().toString().contains("PushAlertDetailsActivity")
                    && !findViewById(android.R.id.content).getContext().toString().contains("RetrieveLoginCredentials")
                    && !findViewById(android.R.id.content).getContext().toString().contains("OneTimePWD")
                    && !findViewById(android.R.id.content).getContext().toString().contains("SupportActivity")
                    && !findViewById(android.R.id.content).getContext().toString().contains("CNSVideoSplash")) {
                startActivity(new Intent(BaseActivityForNoMenu.this, LoginActivity.class));
            }
            // Custom fonts are reapplied to the whole content view on every resume.
            new CustomFont().overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        try {
            // Focus is read before dispatch, because the touch itself may move focus elsewhere.
            View view = getCurrentFocus();
            ret = super.dispatchTouchEvent(ev);

            String clazz = getClass().getName();
            if (view instanceof EditText) {
                View w = getCurrentFocus();
                int scrcoords[] = new int[2];
                w.getLocationOnScreen(scrcoords);
                // Converts the raw touch point into the focused view's parent coordinates. For
                // example, with the view at screen x 100 and left 20, a raw x of 50 gives -30,
                // which is left of 20 and therefore outside.
                float x = ev.getRawX() + w.getLeft() - scrcoords[0];
                float y = ev.getRawY() + w.getTop() - scrcoords[1];

                // Hide the keyboard when a touch ends outside the focused EditText
                if (ev.getAction() == MotionEvent.ACTION_UP
                        && (x < w.getLeft() || x >= w.getRight()
                        || y < w.getTop() || y > w.getBottom())) {

                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (getWindow().getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getWindow()
                                .getCurrentFocus().getWindowToken(), 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the result of the normal dispatch, or false if it threw.
        return ret;
    }

}
