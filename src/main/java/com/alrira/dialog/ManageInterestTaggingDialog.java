/*
 * Full-screen dialog where the user tags or untags interests for one entity, given by an entity id
 * and type. On creation it loads the taggable interests through TagsMethods when the network is
 * up, fills the shared interests list and shows it in a ListView grouped under type headings.
 * Tapping a row flips that interest's tagCount between 1 and 0 in the shared list, and the adapter
 * redraws from it. Save gathers every interest with tagCount 1 into a comma-separated id string.
 * It posts that string, with the login user's conference and person ids, to the
 * Matchmaking/ManageInterestTagging endpoint, and closes the dialog when the server's message
 * contains "success".
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.InterestsForTagging_BO;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TagsMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class ManageInterestTaggingDialog extends AppCompatDialog{

    private ListView listView;
    private TextView headerText;
    private Button save;
    /**
     * Shared by the loader, the adapter and the save step; a tagCount of 1 marks an interest as
     * tagged, and any other value counts as untagged.
     */
    private ArrayList<InterestsForTagging_BO> interests = new ArrayList<InterestsForTagging_BO>();
    private Context context;
    private Integer entityId;
    private String entityType, name;

    public ManageInterestTaggingDialog(Context context, Integer entityId, String entityType, String name) {
        super(context);
        this.context = context;
        this.entityId = entityId;
        this.entityType = entityType;
        this.name = name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.manage_interests_tagging);

            // Stretches the dialog window to fill the screen instead of using the default dialog
            // size.
            getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            listView = findViewById(R.id.list);
            save = findViewById(R.id.save);

            headerText = findViewById(R.id.welcome_txt);

            // When the localized prefix is empty, an English fallback is used; for example,
            // entityType "Session" and name "Keynote" give "Tag / Remove Interests - Session (
            // Keynote )". The localized prefix is joined to entityType with no separator.
            if (StringsModel.getValue(StringsModel.tag_or_remove_interests).length() > 0) {
                headerText.setText(StringsModel.getValue(StringsModel.tag_or_remove_interests) + entityType + " ( " + name + " )");
            } else {
                headerText.setText("Tag / Remove Interests - " + entityType + " ( " + name + " )");
            }

            save.setText(StringsModel.getValue(StringsModel.save_btn));

            headerText.setTypeface(StaticData.typeface_bold);
            save.setTypeface(StaticData.typeface_bold);

            findViewById(R.id.closeBtn).setOnClickListener(v -> {
                onBackPressed();
            });

            // Interests are loaded only when online; offline, the list stays empty, and Save
            // checks the network again on its own.
            if (NetworkCheck.CheckNetwork(context)) {
                callGetInterestsForTagging();
            } else {
                Utils.showNetworkOfFAlert(context);
            }

            save.setOnClickListener(v -> updateTaggedInterests());

            new CustomFont().overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress overlay sits on layout_top, and clearing the list first keeps a repeated load
     * from duplicating rows.
     */
    private void callGetInterestsForTagging() {
        Utils.showProgessBar((Activity) context, true, findViewById(R.id.layout_top));
        interests.clear();
        // The callback hides the progress overlay first; a null result is treated like an empty
        // one and shows the no-data layout with the localized message.
        TagsMethods.callGetInterestsForTagging(context, entityId, entityType, result -> {
            Utils.showProgessBar((Activity) context, false, findViewById(R.id.layout_top));
            if (result != null) {
                interests.addAll((ArrayList<InterestsForTagging_BO>) result);
            }
            if (interests.size() > 0) {
                listView.setAdapter(new InterestsAdapter());
            } else {
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
            }
        });
    }

    /**
     * Builds the full set of tagged ids, not just changes, which is why isSendingAllIds is 1. For
     * example, ids 4, 7 and 9 with tagCounts 1, 0 and 1 give "4,9"; with nothing tagged the string
     * is empty.
     */
    private void updateTaggedInterests() {
        if (NetworkCheck.CheckNetwork(context)) {
            String selectedIds = "";
            for (InterestsForTagging_BO tag : interests) {
                if (tag.tagCount == 1) {
                    // The first id starts the string, so the list never has a leading comma.
                    if (selectedIds.trim().length() == 0) {
                        selectedIds = "" + tag.id;
                    } else {
                        selectedIds += "," + tag.id;
                    }
                }
            }

            try {
                JSONObject params = new JSONObject();
                params.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                params.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
                params.put("entityId", entityId);
                params.put("entityType", entityType);
                params.put("SelectedInterests", selectedIds);
                params.put("isSendingAllIds", 1);

                Utils.showProgessBar((Activity) context, true, findViewById(R.id.layout_top));

                // A non-null errorMessage means the call failed; a blank one is silent, and any
                // other is shown as a toast.
                RESTServiceCall.callPostMethod(context, "Matchmaking/ManageInterestTagging", params, (errorMessage, response) -> {
                    Utils.showProgessBar((Activity) context, false, findViewById(R.id.layout_top));
                    if (errorMessage != null) {
                        if (errorMessage.trim().length() > 0) {
                            Utils.showToast(context, errorMessage);
                        }
                    } else {
                        // The outcome text comes from DisplayMessage inside the response's
                        // ResultData object.
                        JSONObject resultData = response.optJSONObject("ResultData");
                        String message = resultData.optString("DisplayMessage");
                        if (message != null && message.trim().length() > 0) {
                            Utils.showToast(context, message);
                            // Closing depends on the message text containing "success" in any
                            // case; other messages are shown, and the dialog stays open so the
                            // user can retry.
                            if (message.toLowerCase().contains("success")) {
                                ManageInterestTaggingDialog.this.dismiss();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Reads the outer interests list directly, so the row count and states always match the
     * current tagCount values.
     */
    public class InterestsAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        ViewHolder holder;

        public InterestsAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return interests.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a row only when there is no recycled view, and caches its child views in a
            // ViewHolder stored as the view's tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.interests_row, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.interest_name);
                holder.separator = convertView.findViewById(R.id.separator);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);

                holder.separator.setTypeface(StaticData.typeface_bold);
                holder.text.setTypeface(StaticData.typeface_regular);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(interests.get(position).name);

            // A type heading appears only on the first row of each run of equal interestTypeName
            // values, so groups must be contiguous in the list. For example, types A, A, B give
            // headings on rows 0 and 2.
            if (position > 0 && interests.get(position - 1).interestTypeName.equals(interests.get(position).interestTypeName)) {
                holder.separator.setVisibility(View.GONE);
            } else {
                holder.separator.setText(interests.get(position).interestTypeName);
                holder.separator.setVisibility(View.VISIBLE);
            }

            // Both branches set the background and icon, because a recycled row may still show the
            // previous row's state.
            if (interests.get(position).tagCount == 1) {
                convertView.findViewById(R.id.interest_layout).setBackgroundColor(Color.parseColor("#e0ebf1"));
                holder.icon.setImageResource(R.drawable.interest_seleted);
            } else {
                convertView.findViewById(R.id.interest_layout).setBackgroundColor(Color.TRANSPARENT);
                holder.icon.setImageResource(R.drawable.interest_unseleted);
            }

            // The toggle changes only the in-memory list; nothing reaches the server until Save is
            // pressed.
            convertView.setOnClickListener(v -> {
                if (interests.get(position).tagCount == 1) {
                    interests.get(position).tagCount = 0;
                } else {
                    interests.get(position).tagCount = 1;
                }
                notifyDataSetChanged();
            });

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView text;
            TextView separator;
            ImageView icon;
        }
    }
}
