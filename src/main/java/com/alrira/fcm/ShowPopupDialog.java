/*
 * Handles a tap on a push notification. It dismisses the notification, reads the Push_alert_BO
 * carried in the intent, and routes the user either straight to the alert or through the login
 * screen. onCreate and onNewIntent both funnel into activityLaunched, so a relaunch of an existing
 * instance is handled like a first start.
 */
package com.alrira.fcm;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.FloorPlan;
import com.alrira.listener.MyAlertListener;
import com.alrira.login.LoginActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

public class ShowPopupDialog extends AppCompatActivity {

    private static final String TAG = "SHOWPOPUP";
    private Intent intent;
    private String data = "";
    Push_alert_BO push_alert_bo;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored because activityLaunched reads this field, not getIntent().
        this.intent = intent;

        if (intent != null) {
            activityLaunched();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the title-less feature is set before any window
        // content exists; Android rejects feature requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            intent = getIntent();
            activityLaunched();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void activityLaunched() {
        try {
            NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels the notification that opened this screen; when the extra is missing, the id
            // defaults to -1.
            nMgr.cancel(intent.getIntExtra("MY_NOTIF_ID", -1));

            readDatFromIntent(intent);

            if (push_alert_bo != null) {
                handleNotificationOnclick(push_alert_bo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readDatFromIntent(Intent intent) {
        if (intent != null) {
            push_alert_bo = (Push_alert_BO) intent.getSerializableExtra("PUSH_ALERT_BO");
        }
        // With no alert object there is nothing to route, so the activity closes at once.
        if (push_alert_bo == null) {
            finish();
        }
    }

    public void clearAllValuesAndFinish() {

        push_alert_bo = null;
        finish();
    }


    private void showNoInternet() {

        Utils.showNetworkOfFAlert(this, new MyAlertListener() {

            @Override
            public void posBtnClicked() {
                // Positive closes the screen; the negative button does nothing and leaves it open.
                clearAllValuesAndFinish();
            }

            @Override
            public void negBtnClicked() {

            }
        });

    }

    private void showNoDataAlert() {
        MyAlertUtils.showInfoAlert(this,
                StringsModel.getValue(StringsModel.nodatafound), new MyAlertListener() {

                    @Override
                    public void posBtnClicked() {
                        clearAllValuesAndFinish();
                    }

                    @Override
                    public void negBtnClicked() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * An alert for the conference the logged-in user is already in, with menus loaded, is opened
     * in place. Otherwise the user goes to LoginActivity. When the alert names a conference, it is
     * passed along and the task is cleared; without one, login opens plainly and the alert is
     * dropped.
     */
    void handleNotificationOnclick(Push_alert_BO push_alert_bo) {
        if (push_alert_bo != null) {
            if (UservaluesModel.getLoginUserValues() != null &&
                    UservaluesModel.getMenuItems() != null &&
                    push_alert_bo.getConfId() != null &&
                    UservaluesModel.getLoginUserValues().getFkConferenceId().equalsIgnoreCase(push_alert_bo.getConfId())) {

                Utils.handleNotificationClick(this, push_alert_bo, false);
            } else {
                Intent intent;
                if (push_alert_bo.getConfId() != null && push_alert_bo.getConfId().length() > 0) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("PUSH_ALERT_BO", push_alert_bo);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                }

                // Goes through the override below, which hands this non-view intent to the system
                // unchanged.
                startActivity(intent);
                clearAllValuesAndFinish();

            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Applies to every startActivity(Intent) call on this activity. While a session with menus
        // is loaded, a view intent with a data URL is shown in FloorPlan after its static fields
        // are set. The inner call carries no ACTION_VIEW, so it reaches super and does not loop.
        if(UservaluesModel.getLoginUserValues()!=null && UservaluesModel.getMenuItems()!=null && TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString()!=null){
            FloorPlan.am_count = 11;
            FloorPlan.headerString = StringsModel.getStrings().optString(StringsModel.alert_detail_title);
            FloorPlan.pdf= Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.isShowHome = true;
            startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
            finish();
        }else{
            super.startActivity(intent);
        }
    }

}
