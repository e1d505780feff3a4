/*
 * Binds locally stored sponsor rows to list items and groups them by sponsor type, showing a
 * header only where the type changes from the previous row. Whether a logo appears depends on a
 * preference, and logos are read from a "sponsors/" folder under the app's root directory. Tapping
 * a row opens the description dialog when a description exists; otherwise, when online, it opens
 * the website in FloorPlan. Tapping the logo goes straight to the website. Data reaches those
 * screens through static fields set just before startActivity, and the list itself arrives through
 * setSponsorsList on each LiveData emission.
 */
package com.renveLia.sponsers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.SponsorsRT;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.renveLia.FloorPlan;
import com.renveLia.SponcerDesDialog;
import com.renveLia.SponsorDescription;
import com.renveLia.Utils;

import java.io.File;
import java.util.List;

import alrira.com.R;

public class SponsorsOfflineAdapter extends RecyclerView.Adapter<SponsorsOfflineAdapter.SponsorsViewHolder> {

    private Context context;
    public SponsorsOfflineAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null until setSponsorsList is first called. getItemCount then reports 0, so onBindViewHolder
     * never runs against a null list.
     */
    List<SponsorsRT> sponsorsRTS;

    @NonNull
    @Override
    public SponsorsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsers_list_row_offline, parent, false);
        return new SponsorsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SponsorsViewHolder holder, int position) {
        // The more icon is always hidden in this list.
        holder.moreIcon.setVisibility(View.GONE);
        holder.txtRow.setText(sponsorsRTS.get(position).sponsors_Name);
        // Headers depend on the previous row. For types A, A, B, position 0 shows "A", position 1
        // hides its header because it matches position 0, and position 2 shows "B". Rows of one
        // type therefore need to be adjacent to share a header. The help text is hidden in both
        // branches.
        if (position > 0 && sponsorsRTS.get(position - 1).sponsors_Type.equals(sponsorsRTS.get(position).sponsors_Type)) {
            holder.separator.setVisibility(View.GONE);
            holder.helpText.setVisibility(View.GONE);

        } else {
            holder.separator.setText(sponsorsRTS.get(position).sponsors_Type);
            holder.separator.setVisibility(View.VISIBLE);
            holder.helpText.setVisibility(View.GONE);

        }
        // When the logo preference is off, only the image container is hidden.
        if (ConfPrefData.getDisplaySponcerLogo(context)) {
            holder.listrow.setVisibility(View.VISIBLE);
            holder.dividerview.setVisibility(View.VISIBLE);
            try {
                // Logo choice: with no file name, the no_company image is shown. When a name is
                // set but the file is absent, nologo2 is shown. An existing file, for example root
                // + "sponsors/" + "a.png", is loaded with no_company as its fallback.
                if (sponsorsRTS.get(position).sponsor_Img_Url == null || sponsorsRTS.get(position).sponsor_Img_Url.length() <= 0) {
                    holder.listrowIcon.setImageResource(R.drawable.no_company);
                    holder.sponserImageLayout.setVisibility(View.VISIBLE);
                } else {
                    File file = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "sponsors/" + sponsorsRTS.get(position).sponsor_Img_Url);
                    if (file.exists())
                        MyImageUtils.loadImage(context, file, R.drawable.no_company, holder.listrowIcon);
                    else
                        holder.listrowIcon.setImageResource(R.drawable.nologo2);
                    holder.sponserImageLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.sponserImageLayout.setVisibility(View.GONE);
        }

        // The click handler reads the list at the bound position when the row is tapped, not when
        // it is bound.
        holder.sponerlist_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A description takes priority over the website. The row is stored in the
                    // static SponsorDescription.sponsor for SponcerDesDialog to read when it
                    // starts.
                    if (!Utils.checkNUll(sponsorsRTS.get(position).sponsor_Des)) {
                        SponsorDescription.sponsor = sponsorsRTS.get(position);
                        context.startActivity(new Intent(context, SponcerDesDialog.class));

                    } else if (NetworkCheck.CheckNetwork(context)) {
                        // When online but the row has no website, the tap does nothing.
                        if (!Utils.checkNUll(sponsorsRTS.get(position).sponsor_Website)) {
                            // FloorPlan reads these static fields when it starts, so they must all
                            // be set before startActivity.
                            FloorPlan.am_count = 12;
                            FloorPlan.sptitle = sponsorsRTS.get(position).sponsors_Name;
                            if (sponsorsRTS.get(position).sponsor_Website.contains("http://") || sponsorsRTS.get(position).sponsor_Website.contains("https://")) {
                                FloorPlan.pdf = sponsorsRTS.get(position).sponsor_Website;
                            } else {
                                FloorPlan.pdf = "http://" + sponsorsRTS.get(position).sponsor_Website;
                            }
                            FloorPlan.isRefresh = false;

                            Intent intent = new Intent(context, FloorPlan.class);
                            context.startActivity(intent);
                        }
                    } else {
                        // With no description and no network, an alert is shown instead of opening
                        // anything.
                        Utils.showAlertDialog(context, R.string.networkmessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A logo tap skips the description and needs a network connection first. Without a website
        // it only logs.
        holder.listrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkCheck.CheckNetwork(context)) {
                    FloorPlan.am_count = 12;
                    FloorPlan.sptitle = sponsorsRTS.get(position).sponsors_Name;
                    if (!Utils.checkNUll(sponsorsRTS.get(position).sponsor_Website)) {
                        if (sponsorsRTS.get(position).sponsor_Website.contains("http://") || sponsorsRTS.get(position).sponsor_Website.contains("https://")) {
                            FloorPlan.pdf = sponsorsRTS.get(position).sponsor_Website;
                        } else {
                            FloorPlan.pdf = "http://" + sponsorsRTS.get(position).sponsor_Website;
                        }
                        Log.d("pos", "onClick: in" + sponsorsRTS.get(position).sponsor_Website);
                        FloorPlan.isRefresh = false;
                        Intent intent = new Intent(context, FloorPlan.class);
                        context.startActivity(intent);
                    } else {
                        Log.d("pos", "onClick: hout" + sponsorsRTS.get(position).sponsor_Website);
                    }

                } else {
                    Utils.showAlertDialog(context, R.string.networkmessage);
                }
            }
        });
        // The arrow is INVISIBLE rather than GONE when there is neither a description nor a
        // website, so the row keeps its space and stays aligned with the others.
        if (Utils.checkNUll(sponsorsRTS.get(position).sponsor_Des) && Utils.checkNUll(sponsorsRTS.get(position).sponsor_Website)) {

            holder.arrow.setVisibility(View.INVISIBLE);
        } else {
            holder.arrow.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        // Null-safe count, so the list can be bound before any data arrives.
        return sponsorsRTS == null ? 0 : sponsorsRTS.size();
    }

    public class SponsorsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout listrow;
        TextView helpText;
        TextView separator;
        LinearLayout sponserImageLayout;
        ImageView listrowIcon;
        View dividerview;
        RelativeLayout sponerlistRow;
        TextView txtRow;
        FrameLayout iconlayout;
        ImageView moreIcon;
        ImageView arrow;
        /**
         * Looks up the same view id as sponerlistRow, so both fields hold the same view. This one
         * carries the row click listener.
         */
        RelativeLayout sponerlist_row;

        public SponsorsViewHolder(@NonNull View itemView) {
            super(itemView);
            listrow = (LinearLayout) itemView.findViewById(R.id.listrow);
            helpText = (TextView) itemView.findViewById(R.id.help_text);
            separator = (TextView) itemView.findViewById(R.id.separator);
            sponserImageLayout = (LinearLayout) itemView.findViewById(R.id.sponser_image_layout);
            listrowIcon = (ImageView) itemView.findViewById(R.id.listrow_icon);
            dividerview = (View) itemView.findViewById(R.id.dividerview);
            sponerlistRow = (RelativeLayout) itemView.findViewById(R.id.sponerlist_row);
            txtRow = (TextView) itemView.findViewById(R.id.txt_row);
            iconlayout = (FrameLayout) itemView.findViewById(R.id.iconlayout);
            moreIcon = (ImageView) itemView.findViewById(R.id.moreIcon);
            arrow = (ImageView) itemView.findViewById(R.id.arrow);
            sponerlist_row = (RelativeLayout) itemView.findViewById(R.id.sponerlist_row);

        }
    }

    /**
     * Keeps the given list reference rather than a copy. A full notifyDataSetChanged is needed
     * because each header depends on the neighbouring row.
     */
    public void setSponsorsList(List<SponsorsRT> sponsorsRTS) {
        this.sponsorsRTS = sponsorsRTS;
        notifyDataSetChanged();
    }
}
