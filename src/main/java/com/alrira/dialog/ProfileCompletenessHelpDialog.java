/*
 * Shows a full-screen dialog that lists profile fields from a JSONArray with a completed or
 * pending mark for each, under localized headings. A null array shows the no-data panel instead of
 * rows. showBack makes the back button visible, and it also makes the close button finish the host
 * Activity after dismissing. In that case the context passed in must be an Activity.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.model.StringsModel;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileCompletenessHelpDialog extends AppCompatDialog {
    /**
     * Used to inflate each row and, when showBack is set, cast to Activity so close can finish it.
     */
    private Context context;
    private JSONArray array;
    private String msg;
    private boolean showBack;

    public ProfileCompletenessHelpDialog(Context context, JSONArray ary, String msg, boolean showBack) {
        super(context, R.style.appAlertdialogTheme);
        this.context = context;
        this.array = ary;
        this.showBack = showBack;
        this.msg = msg;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.help_profile_complete);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.profile_compltness));
            ((TextView) findViewById(R.id.field_name)).setText(StringsModel.getValue(StringsModel.field_name));
            ((TextView) findViewById(R.id.field_status)).setText(StringsModel.getValue(StringsModel.completed));
            ((TextView) findViewById(R.id.help_text)).setText((StringsModel.getValue(StringsModel.help_profile_complete).length() > 0) ? StringsModel.getValue(StringsModel.help_profile_complete) : "To reach 100% profile completeness, please fill in the following require fields:");

            if (array != null) {

                bindData();
            } else {
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
            }

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    // The back button, by contrast, only dismisses and leaves the host Activity
                    // open.
                    if (showBack) {
                        ((Activity) context).finish();
                    }

                }
            });
            if (showBack) {
                findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();


                }
            });


            new CustomFont().overrideFonts(findViewById(android.R.id.content));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one row per array element that is a JSON object; other entries are skipped. An empty
     * array adds no rows and does not show the no-data panel.
     */
    void bindData() {
        LinearLayout dymLayout = (LinearLayout) findViewById(R.id.dynamicLayout);

        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject != null) {
                // Inflated with no parent, so the row's own layout parameters are not applied
                // until addView gives it the container's defaults.
                View view = LayoutInflater.from(context).inflate(R.layout.profile_completion_status_row, null);
                ((TextView) view.findViewById(R.id.listname)).setText(jsonObject.optString("FieldName"));
                ImageView status = (ImageView) view.findViewById(R.id.status);
                // Only a Status of "No", in any letter case, gets the yellow unchecked mark. Every
                // other value, including a missing key that optString turns into an empty string,
                // shows as completed; e.g. {"FieldName":"Phone","Status":"no"} shows Phone as
                // pending.
                if (jsonObject.optString("Status").equalsIgnoreCase("No")) {
                    status.setBackgroundResource(R.drawable.checkbox_off_background_focus_yellow);
                } else {

                    status.setBackgroundResource(R.drawable.checkbox_status_completed);
                }
                dymLayout.addView(view);
            }
        }
    }
}
