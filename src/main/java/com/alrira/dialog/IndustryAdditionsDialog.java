/*
 * Full-screen dialog listing industries with counts of new and total participants. onCreate sets
 * up the header, the close controls and the list, then callIndustryCounts sends a GET for the
 * user's conference. The reply's Table array is parsed with Gson into industryCountsBos, which the
 * inner adapter reads directly. Rows with new participants are bold and open IndustryPeopleDialog
 * when tapped. Other rows read "0 of N" and ignore taps. If the table is missing or empty, a
 * no-data layout is shown instead of the list.
 */
package com.alrira.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.IndustryCounts_Bo;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndustryAdditionsDialog extends AppCompatDialog {

    private Context context;
    private RecyclerView recyclerView;
    private TextView noDataTextView;
    private Button closeBtn;
    private MyLinearlayManager linearlayManager;
    /**
     * Starts empty so the size check and adapter work even when no rows arrive. A non-empty reply
     * replaces it as a whole.
     */
    private List<IndustryCounts_Bo> industryCountsBos = new ArrayList<>();

    public IndustryAdditionsDialog(Context context) {
        // Uses the full_screen_dialog theme; the window is also sized to fill the screen below.
        super(context, R.style.full_screen_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // Must come before setContentView for the title to be suppressed.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.industry_additions);
            // Both dimensions fill the parent, unlike the width-only sizing of a content-sized
            // dialog.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setHeaderTitle();
            closeBtn = findViewById(R.id.closeBtn);
            closeBtn.setText(StringsModel.getValue(StringsModel.close_caps));
            closeBtn.setTypeface(StaticData.typeface_bold);
            recyclerView = findViewById(R.id.recycler_view);
            linearlayManager = new MyLinearlayManager(context);
            recyclerView.setLayoutManager(linearlayManager);
            // Dividers between rows use the peopledetail_relative_margin dimension.
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context, context.getResources().getDimensionPixelSize(R.dimen.peopledetail_relative_margin)));
            noDataTextView = findViewById(R.id.nodataTextView);
            noDataTextView.setText(StringsModel.getValue(StringsModel.nodatafound));

            // closeBtn has to be found before this call, because callListeners attaches a handler
            // to it.
            callListeners();
            callIndustryCounts();

            CustomFont customFont = new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shrinks the header title and shifts it left to fit the longer text
    void setHeaderTitle() {
        TextView textView = findViewById(R.id.jujamatitle);
        // getTextSize returns pixels, and the unit given here is pixels too, so the title shrinks
        // by exactly 9 px. For example, 48 becomes 39.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() - 9);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // Moves the title left by padding_double and drops the right margin to give the long title
        // more room.
        layoutParams.leftMargin = layoutParams.leftMargin - context.getResources().getDimensionPixelSize(R.dimen.padding_double);
        layoutParams.rightMargin = 0;
        textView.setLayoutParams(layoutParams);
        // Adds right and bottom padding to the close view, which takes the space the title gave
        // up.
        findViewById(R.id.closeView).setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.padding_double),
                context.getResources().getDimensionPixelSize(R.dimen.padding));
        // The title is fixed English text and replaces whatever the layout set.
        textView.setText("New Summit Participants by Industry");
    }

    void callListeners() {
        findViewById(R.id.closeView).setOnClickListener(view -> {
            IndustryAdditionsDialog.this.dismiss();
        });
        closeBtn.setOnClickListener(view -> {
            IndustryAdditionsDialog.this.dismiss();
        });
    }

    void callIndustryCounts() {
        if (NetworkCheck.CheckNetwork(context)) {
            // The context is cast to Activity here, so this dialog must be built with an Activity
            // even though the constructor takes any Context.
            Utils.showProgessBar((Activity) context, true, (ViewGroup) findViewById(R.id.root));
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("currentUserId", UservaluesModel.getLoginUserValues().getUserId());

            // With no scheme or path, the builder yields only the query, such as
            // "?conferenceId=12&currentUserId=34" with values percent-encoded, which is appended
            // to the endpoint.
            RESTServiceCall.callGETMethod(context, "People/GetIndustryCounts_SUSA" + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    // Hidden on every reply, before the result is examined.
                    Utils.showProgessBar((Activity) context, false, (ViewGroup) findViewById(R.id.root));
                    if (error != null) {
                        // A blank error shows nothing, and the no-data layout stays hidden in that
                        // case as well.
                        if (error.trim().length() > 0) {
                            Utils.showAlertDialog(context, error);
                        }
                    } else if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        // Rows are read from ResultData.Data.Table. A reply without Data skips
                        // this block entirely, so no list or no-data layout appears.
                        JSONArray jsonTable = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                        if (jsonTable != null && jsonTable.length() > 0) {
                            // Gson maps each object in the table onto an IndustryCounts_Bo. An
                            // empty table leaves the existing list untouched.
                            industryCountsBos = new Gson().fromJson(jsonTable.toString(),
                                    new TypeToken<ArrayList<IndustryCounts_Bo>>() {
                                    }.getType());
                        }
                        // The adapter is attached only when rows exist; otherwise the no-data
                        // layout is revealed.
                        if (industryCountsBos.size() > 0) {
                            recyclerView.setAdapter(new IndustryCountsAdapter());
                        } else {
                            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Reads the dialog's list directly without a copy, so the list must not change while this
     * adapter is attached.
     */
    class IndustryCountsAdapter extends RecyclerView.Adapter<IndustryCountsAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates against the parent so the row's layout params apply, but without attaching,
            // as RecyclerView requires.
            View view = LayoutInflater.from(context).inflate(R.layout.industrycounts_row, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {

                IndustryCounts_Bo bo = industryCountsBos.get(position);
                holder.name.setText(bo.name);

                // With new 3 and total 10, the row shows a bold name, "3" and " of 10", with the
                // arrow visible. With new 0 and total 10, it shows "0 of 10", the new count is
                // hidden and the arrow is invisible but keeps its space.
                if (bo.newIndustryCount > 0) {
                    holder.name.setTypeface(StaticData.typeface_bold);
                    holder.newCount.setText(bo.newIndustryCount + "");
                    holder.toatlCount.setText(" of " + bo.totalIndustryCount);
                    holder.newCount.setVisibility(View.VISIBLE);
                    holder.arrowIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.name.setTypeface(StaticData.typeface_regular);
                    holder.toatlCount.setText("0 of " + bo.totalIndustryCount);
                    holder.newCount.setVisibility(View.GONE);
                    holder.arrowIcon.setVisibility(View.INVISIBLE);
                }

                // Holders are reused, so the listener is set again on each bind and captures this
                // position's row.
                holder.listrow.setOnClickListener(v -> {
                    if (bo.newIndustryCount > 0) {
                        // Opens the people dialog for this industry on top of this one, which
                        // stays open.
                        IndustryPeopleDialog industryPeopleDialog = new IndustryPeopleDialog(context, bo);
                        industryPeopleDialog.show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return industryCountsBos.size();
        }

        /**
         * Finds the row's views once and sets fixed typefaces for the two counts. Binding only
         * changes the name's typeface.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView name, toatlCount, newCount;
            LinearLayout listrow;
            ImageView arrowIcon;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                toatlCount = itemView.findViewById(R.id.totalcount);
                newCount = itemView.findViewById(R.id.new_ind_count);
                listrow = itemView.findViewById(R.id.listrow);
                arrowIcon = itemView.findViewById(R.id.icon);
                newCount.setTypeface(StaticData.typeface_bold);
                toatlCount.setTypeface(StaticData.typeface_italic);

            }
        }
    }
}
