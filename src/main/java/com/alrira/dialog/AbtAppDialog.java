/*
 * Dialog listing app version, device type, OS release, device model, connection type and build
 * date, with a button that posts the same details plus the logged-in user's identity to
 * Support/SendAppDiagnostics. onCreate fills pInfo and relDate, which callSendAppDiagnostics later
 * reuses, so setup must finish before the button is tapped. It also publishes the version name to
 * HeaderValuesModel and AppData as a side effect.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AppData;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

public class AbtAppDialog extends AppCompatDialog
{
    private Context context;
    TextView dev_model_txt,os_version_txt,rel_date_txt,wifi_txt
            ,dev_type_txt,app_ver_txt,headerTxt,diagnize_btn;

    /**
     * Package info read in onCreate; its versionName feeds both the version row and the
     * diagnostics request.
     */
    private PackageInfo pInfo;
    /**
     * Formatted build date, or null when BUILD_TIME is null; shared with the diagnostics request.
     */
    private String relDate;

    public AbtAppDialog(Context context)
    {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Must precede setContentView, since window features cannot be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try
        {
            setContentView(R.layout.dialog_abt_app_lay);

            app_ver_txt=findViewById(R.id.app_ver_txt);
            rel_date_txt=findViewById(R.id.rel_date_txt);
            dev_type_txt=findViewById(R.id.dev_type_txt);
            os_version_txt=findViewById(R.id.os_version_txt);
            dev_model_txt=findViewById(R.id.dev_model_txt);
            wifi_txt=findViewById(R.id.wifi_txt);
            headerTxt=findViewById(R.id.jujamatitle);
            diagnize_btn=findViewById(R.id.diagnize_btn);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Flag 0 asks only for basic package info about this app; a failure here is caught
            // below and skips the rest of the setup.
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // Stores the version name both globally and in AppData so they hold the value read
            // here.
            HeaderValuesModel.getInstance().VERSION_NAME=pInfo.versionName;
            AppData.setVersionName(context, pInfo.versionName);

            headerTxt.setText(StringsModel.getValue(StringsModel.abt_the_app));

            //app version
            app_ver_txt.setText(Utils.convertHTMLTEXT("<b>"+StringsModel.getValue(StringsModel.app_ver_name)+":</b> "+pInfo.versionName));

            //device type
            dev_type_txt.setText(Utils.convertHTMLTEXT("<b>"+StringsModel.getValue(StringsModel.dev_type)+":</b> Android"));

            //os version
            os_version_txt.setText(Utils.convertHTMLTEXT("<b>"+StringsModel.getValue(StringsModel.dev_os_ver)+":</b> "+Build.VERSION.RELEASE));

            //device name
             dev_model_txt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.dev_model) + ":</b> "
                     + HeaderValuesModel.getInstance().getDeviceName()));

             //device connection type
            wifi_txt.setText(Utils.convertHTMLTEXT("<b>"+StringsModel.getValue(StringsModel.wifi_or_cell)+":</b> "+NetworkCheck.getDeviceDataType(context)));

            Date date= BuildConfig.BUILD_TIME;
            if(date!=null)
            {
                String formatDateRel="";
                try
                {
                    // The pattern comes from app settings; if the settings are missing or the
                    // pattern is invalid, the exception path falls back to month/day/four-digit
                    // year.
                    formatDateRel = UservaluesModel.getAppSettings().getDateFormat();
                    SimpleDateFormat mdyFormat = new SimpleDateFormat(formatDateRel, Locale.getDefault());
                    relDate=mdyFormat.format(date);
                }
                catch (Exception e)
                {
                    relDate = new SimpleDateFormat("MM/dd/yyyy").format(date);
                }

                // The label falls back to "App Release Date" when the localized rel_date string is
                // empty.
                rel_date_txt.setText(Utils.convertHTMLTEXT("<b>"+(StringsModel.getValue(StringsModel.rel_date).length()>0?StringsModel.getValue(StringsModel.rel_date):"App Release Date")+":</b> "+relDate));
            }
            else
            {
                // relDate stays null here, and JSONObject.put with a null value drops the key, so
                // diagnostics then omit appReleaseDate.
                rel_date_txt.setVisibility(View.GONE);
            }

            // The localized template receives the app name as its format argument.
            diagnize_btn.setText(String.format(StringsModel.getValue(StringsModel.send_diag_alrira), context.getResources().getString(R.string.app_name)));
            diagnize_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callSendAppDiagnostics();
                }
            });

            //click for close the dialog
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    // Closing goes through onBackPressed, which by default cancels the dialog when
                    // it is cancelable.
                    onBackPressed();
                }
            });



            //set common fonts
            CustomFont customFont = new CustomFont();
            // Applied last so the custom fonts cover the views set up above.
            customFont.overrideFonts(findViewById(android.R.id.content));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Sends device and user details when online; otherwise only the network alert is shown.
     */
    void callSendAppDiagnostics()
    {
        if (NetworkCheck.CheckNetwork(context))
        {
            try
            {
                // The context is cast to Activity, so the dialog must be created from an Activity
                // for this path to work.
                Utils.showProgessBar((Activity) context,true);

                JSONObject paramJson = new JSONObject();
                // personId, conferenceId, email, name and company come from the logged-in user
                // values, which must be non-null here.
                paramJson.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                paramJson.put("conferenceId",UservaluesModel.getLoginUserValues().getFkConferenceId());
                paramJson.put("appVersion",pInfo.versionName);
                paramJson.put("appReleaseDate",relDate);
                paramJson.put("deviceType","Android");
                paramJson.put("oSVersion",Build.VERSION.RELEASE);
                paramJson.put("deviceModel",HeaderValuesModel.getInstance().getDeviceName());
                paramJson.put("deviceData",NetworkCheck.getDeviceDataType(context));
                paramJson.put("personEmail",UservaluesModel.getLoginUserValues().getEmail());
                paramJson.put("personName",UservaluesModel.getLoginUserValues().getName());
                paramJson.put("company",UservaluesModel.getLoginUserValues().getCompanyName());
                RESTServiceCall.callPostMethod(context,"Support/SendAppDiagnostics", paramJson, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject jsonObject) {

                        // Progress is hidden on every reply, before the result is checked.
                        Utils.showProgessBar((Activity) context,false);

                        // Only a non-blank DisplayMessage inside ResultData is shown; errors and
                        // empty replies end silently.
                        if(error==null && jsonObject!=null && jsonObject.optJSONObject("ResultData")!=null)
                        {
                            String dispMsg=jsonObject.optJSONObject("ResultData").optString("DisplayMessage");
                            if(dispMsg!=null && dispMsg.trim().length()>0 )
                            {
                                Utils.showToast(context,dispMsg);
                            }
                        }
                    }
                });
            }
            catch (Exception e)
            {
            }
        }
        else
        {
            Utils.showNetworkOfFAlert(context );
        }
    }
}
