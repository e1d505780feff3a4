/*
 * Full-screen, untitled dialog that offers a retry after a network failure. The retry button calls
 * the listener's posBtnClicked and then dismisses, while the close image only dismisses.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.alrira.listener.MyAlertListener;

import alrira.com.R;

public class NetworkRetryDialog extends AppCompatDialog {

    private MyAlertListener myAlertListener;
    private Button retryImage;
    private ImageView closeImage;

    /**
     * The listener may be null, and then retry just dismisses.
     */
    public NetworkRetryDialog(@NonNull Context context, MyAlertListener myAlertListener) {
        super(context);
        this.myAlertListener = myAlertListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A window feature must be requested before setContentView, so the order of these two
            // calls matters.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_retry_network);

            // -1 for both dimensions is MATCH_PARENT, making the dialog cover the screen.
            getWindow().setLayout(-1,-1);
            closeImage = findViewById(R.id.close_image);
            retryImage = findViewById(R.id.retry_btn);

            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The listener runs before dismiss, so its handler can start a retry while the dialog
            // is still showing.
            retryImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(myAlertListener!=null)
                    myAlertListener.posBtnClicked();
                    dismiss();
                }
            });


        } catch (Exception ex) {
            // Any setup failure is only printed, which can leave the dialog shown without working
            // buttons.
            ex.printStackTrace();
        }
    }//end of oncreate


}
