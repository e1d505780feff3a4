/*
 * Hosts a modal AppCompatDialog saying that the data connection was lost during a download; the
 * activity only carries the dialog and finishes once the user leaves it. The dialog cannot be
 * cancelled by touch or by default back handling, so it closes only through the OK button or the
 * key listener, and each of them also finishes the activity.
 */
package com.renveLia;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class DialogActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, and this activity never sets
        // content of its own.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DeviceOreoSetting.changeOreoOrentation(this);
        final AppCompatDialog dialog = new AppCompatDialog(this);
        dialog.setContentView(R.layout.alert_lay);
        // With both false, outside touches are ignored and back reaches only the key listener
        // below.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView alertmsg = (TextView) dialog.findViewById(R.id.al_msg);
        TextView ok = (TextView) dialog.findViewById(R.id.pos_btn);
        alertmsg.setTypeface(StaticData.typeface_regular);
        ok.setTypeface(StaticData.typeface_regular);
        ok.setText(StringsModel.getValue(StringsModel.ok_btn));
        alertmsg.setText("Device Data connection is lost while downloading. Please check your data connection and try again.");
        ok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    arg0.dismiss();
                }
                // Returning true consumes every key, so keys other than back have no effect on the
                // dialog.
                return true;
            }
        });
        // Clearing the window background leaves only what alert_lay draws itself.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
