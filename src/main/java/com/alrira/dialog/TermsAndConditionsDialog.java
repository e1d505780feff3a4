package com.alrira.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.listener.TermsConditionsActionDoneListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.renveLia.Utils;
import com.renveLia.listener.AsyncDoneListener;

import alrira.com.R;

public class TermsAndConditionsDialog extends AppCompatDialog {

    private Context context;
    private String value, key;

    private TermsConditionsActionDoneListener listener;

    public TermsAndConditionsDialog(Context context, String value, String key, TermsConditionsActionDoneListener listener) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        this.listener = listener;
        this.value = value;
        this.key = key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.terms_conds);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView titleText = (TextView) findViewById(R.id.jujamatitle);
            if (key.equals("Privacy Policy")) {
                titleText.setText(StringsModel.getValue(StringsModel.privacy_policy));
            } else {
                titleText.setText(StringsModel.getValue(StringsModel.terms_and_conditons));
            }
            WebView web = (WebView) findViewById(R.id.termsWebView);
            web.getSettings().setJavaScriptEnabled(true);
            web.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            web.getSettings().setDomStorageEnabled(true);
            String htmlText1 = "<html><head><style type=\"text/css\">@font-face {font-family: roboto;src: url(\"file:///android_asset/"
                    + StaticData.font_regular_file
                    + "\")}body {font-family: roboto;}</style></head><body style=\"font-size: "
                    + context.getResources().getInteger(R.integer.text_size)
                    + "px; color:#000000; max-width: 100%;\"><div style=\"width: 100%; padding: 2px;\"><span id='cphMain_lblDescription'>"
                    + value.trim() + "</span></div></body></html>";
            web.loadDataWithBaseURL(null, htmlText1, "text/html", "utf-8", "");

            Button sendEmailBtn = (Button) findViewById(R.id.sendEmailBtn);
            Button acceptBtn = (Button) findViewById(R.id.acceptBtn);
            Button destBtn = (Button) findViewById(R.id.declineBtn);

            sendEmailBtn.setText(StringsModel.getValue(StringsModel.send_by_email));
            acceptBtn.setText(StringsModel.getValue(StringsModel.accept_and_contiinue));
            destBtn.setText(StringsModel.getValue(StringsModel.decline_caps));

            acceptBtn.setTypeface(StaticData.typeface_bold);
            sendEmailBtn.setTypeface(StaticData.typeface_bold);
            destBtn.setTypeface(StaticData.typeface_regular);

            if (key.equals("Privacy Policy")) {
                destBtn.setVisibility(View.GONE);
                sendEmailBtn.setVisibility(View.GONE);
            } else {
                if (SelectedEventModel.getAppType().equalsIgnoreCase(Utils.ONLINE)) {
                    if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanSendTermsAndCondsEmail()) {
                        sendEmailBtn.setVisibility(View.VISIBLE);
                    } else {
                        sendEmailBtn.setVisibility(View.GONE);
                    }
                } else {
                    if (context.getResources().getBoolean(R.bool.is_single_event_app)) {
                        destBtn.setVisibility(View.GONE);
                    }
                }
            }
            sendEmailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SelectedEventModel.getAppType().equalsIgnoreCase(Utils.ONLINE)) {
                        listener.onEmailClicked();
                    } else {
                        Intent emailIntent = new Intent();
                        emailIntent.setAction(Intent.ACTION_SEND);
                        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(value));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, StringsModel.getValue(StringsModel.terms_and_conditons));
                        emailIntent.setType("message/rfc822");
                        context.startActivity(Intent.createChooser(emailIntent, "Select an Email Client:"));
                    }
                }
            });
            acceptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (SelectedEventModel.getAppType().equalsIgnoreCase(Utils.ONLINE)) {
                        listener.onAccepted();
                    } else {
                        if (NetworkCheck.CheckNetwork(context)) {
                            ConfPrefData.setTermsConditionsAgreed(context, true);
                            listener.onAccepted();
                        } else {
                            Utils.showNoNetworkDialog(context, new AsyncDoneListener() {
                                @Override
                                public void onComplete() {
                                    if (!context.getResources().getBoolean(R.bool.is_single_event_app)) {
                                        listener.onDismissed();
                                    }
                                }
                            });
                        }
                    }
                }
            });
            destBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.onDeclined();
                }
            });
            this.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        arg0.dismiss();
                        listener.onDismissed();
                    }
                    return false;
                }
            });
            new CustomFont().overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
