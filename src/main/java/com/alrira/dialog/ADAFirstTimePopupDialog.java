/*
 * Full-screen dialog asking the user to choose profile visibility, sending false from public_btn
 * or true from continue_btn through LoginMethods.callUpdateProfileVisibility. On a "success" reply
 * it dismisses and calls the listener with an empty string; offline it only shows the network
 * alert.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.LoginMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.utils.Utils;

import alrira.com.R;

public class ADAFirstTimePopupDialog extends AppCompatDialog {

    private Context context;
    private AsyncDoneListener listener;
    /**
     * Shown while the visibility request runs and hidden when its callback arrives, whatever the
     * result.
     */
    ProgressBar mProgressBar;

    public ADAFirstTimePopupDialog(Context context, AsyncDoneListener listener) {
        super(context, R.style
                .full_screen_dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.ada_first_time_popup);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            Button public_btn  = findViewById(R.id.public_btn);
            Button continue_btn  = findViewById(R.id.continue_btn);
            mProgressBar  = findViewById(R.id.progressBar);
            public_btn.setTypeface(StaticData.typeface_bold);
            continue_btn.setTypeface(StaticData.typeface_bold);


            // The dialog stays open until the server reports success, so a failed request leaves
            // the user free to choose again.
            public_btn.setOnClickListener(view -> callUpdateProfileVisibility(false));

            // Dismisses at once without waiting for the reply; the listener is still notified
            // later if the request succeeds.
            continue_btn.setOnClickListener(view -> {
                callUpdateProfileVisibility(true);
                dismiss();
            });

            CustomFont customFont = new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void callUpdateProfileVisibility(boolean flg) {
        if (NetworkCheck.CheckNetwork(context)) {
            mProgressBar.setVisibility(View.VISIBLE);
            LoginMethods.callUpdateProfileVisibility(context, flg, s -> {
                mProgressBar.setVisibility(View.GONE);
                // Compared ignoring case, so "SUCCESS" also counts; any other reply only hides the
                // progress bar.
                if (s.equalsIgnoreCase("success")) {
                    dismiss();
                    listener.onComplete("");
                }
            });
        } else {
            // No request is sent and the dialog stays open.
            Utils.showNetworkOfFAlert(context);
        }
    }
}
