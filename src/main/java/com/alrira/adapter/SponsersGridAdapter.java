/*
 * Feeds a RecyclerView grid of sponsors, with category header rows placed between the sponsor
 * cards. setSponsorsList builds a new list that inserts header entries where the sponsor type
 * changes. getItemViewType then tells headers from sponsors by whether an entry has a name, and
 * onCreateViewHolder and onBindViewHolder inflate and fill either a sponsor card or a header (text
 * or banner image). Sponsor cards show logo and booth number according to app settings, open the
 * floor plan screen through showInteravieFloorPlan, and report taps to the GridItemClickListener
 * set by setClickListener.
 */
package com.alrira.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alrira.FloorPlan;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Sponsor_BO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

public class SponsersGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of sponsor cards; entries without a name use view type 0, the header layout.
     */
    private static final int TYPE_ITEM = 1;
    private GridItemClickListener clickListener;
    Context context;
    /**
     * Built by setSponsorsList and holds both headers and sponsors, so every adapter position
     * counts the headers too.
     */
    List<Sponsor_BO> sponsor_bos;

    public SponsersGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Types Gold, Gold, Silver with no logo on the first entry give Gold, Gold, [Silver header],
     * Silver; with a logo on the first entry a Gold header carrying that logo comes first.
     */
    public void setSponsorsList(List<Sponsor_BO> sponsor_bos) {
        List<Sponsor_BO> list = new ArrayList<>();

        for (int i=0; i < sponsor_bos.size(); i++){
            // Entries with an empty type never get a header; getType must not return null here.
            if (sponsor_bos.get(i).getType().length() > 0) {
                // The first entry gets a header only when it has a type logo; a later entry gets
                // one when its type differs from the previous entry's, ignoring case.
                if ((i == 0 && sponsor_bos.get(i).sponsorTypeLogo != null && sponsor_bos.get(i).sponsorTypeLogo.length() > 0) || (i > 0 && !sponsor_bos.get(i - 1).getType().equalsIgnoreCase(sponsor_bos.get(i).getType()))) {
                    // Only type and logo are set on the header entry; getItemViewType treats it as
                    // a header only when its name is null or empty.
                    Sponsor_BO separator = new Sponsor_BO();
                    separator.setType(sponsor_bos.get(i).getType());
                    separator.sponsorTypeLogo = sponsor_bos.get(i).sponsorTypeLogo;
                    list.add(separator);
                }
            }
            // Each input entry is added after any header inserted for it, so the order of the
            // input is kept.
            list.add(sponsor_bos.get(i));
        }

        this.sponsor_bos = list;
        notifyDataSetChanged();
    }

    /**
     * Position is an adapter position, so it may point at a header entry.
     */
    public Sponsor_BO getItem(int position) {
        return sponsor_bos.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the two view types from getItemViewType get a holder; any other type returns null.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsors_grid_row, parent, false);
            return new SponsorsGridHolder(v);
        } else if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.separator_text_row, parent, false);
            return new SeparatorTextViewHolder(v);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof SponsorsGridHolder) {
            SponsorsGridHolder holder = (SponsorsGridHolder) viewHolder;
            holder.textView.setText(sponsor_bos.get(position).getName());

            // Logos are shown only when settings exist and allow them; a blank logo uses the
            // no_company image, which is also passed to loadImage as its fallback.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplaySponsorLogos()) {

                if (sponsor_bos.get(position).getLogo() != null && sponsor_bos.get(position).getLogo().trim().length() > 0) {
                    MyImageUtils.loadImage(context, sponsor_bos.get(position).getLogo(), R.drawable.no_company, holder.imageView);
                } else {
                    holder.imageView.setImageResource(R.drawable.no_company);
                }

                holder.imageView.setVisibility(View.VISIBLE);

            } else {
                holder.imageView.setVisibility(View.GONE);

                // imgLay is checked for null because the row layout may not contain
                // sponser_image_layout.
                if (holder.imgLay != null) {
                    holder.imgLay.setVisibility(View.GONE);
                }
            }

            // The map icon and the coloured booth number appear only with the interactive floor
            // plan enabled and both a booth number and a map present; otherwise the booth number
            // is plain and the map icon is hidden.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isHasInteractiveFloorPlan() && sponsor_bos.get(position).getBoothNumber() != null && sponsor_bos.get(position).getBoothNumber().trim().length() > 0 && sponsor_bos.get(position).getViewMap() != null && sponsor_bos.get(position).getViewMap().trim().length() > 0) {

                holder.map.setVisibility(View.VISIBLE);

                // Always true at this point, because the outer condition already required a
                // non-blank booth number.
                if (sponsor_bos.get(position).getBoothNumber().trim().length() > 0) {
                    holder.boothNoText.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.booth_number) + " <font color=#046fbf>" + sponsor_bos.get(position).getBoothNumber() + "</font>"));
                    holder.boothNoText.setVisibility(View.VISIBLE);
                } else {
                    holder.boothNoText.setVisibility(View.GONE);
                }
            } else {
                if (sponsor_bos.get(position).getBoothNumber() != null && sponsor_bos.get(position).getBoothNumber().trim().length() > 0) {
                    holder.boothNoText.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.booth_number) + " " + sponsor_bos.get(position).getBoothNumber()));
                    holder.boothNoText.setVisibility(View.VISIBLE);
                } else {
                    holder.boothNoText.setVisibility(View.GONE);
                }

                holder.map.setVisibility(View.GONE);
            }

            // With the interactive floor plan on, a booth tap opens the floor plan; otherwise it
            // acts like a row tap.
            holder.boothNoText.setOnClickListener(view -> {
                if (UservaluesModel.getAppSettings().isHasInteractiveFloorPlan()) {
                    showInteravieFloorPlan(position);
                } else {
                    clickListener.itemClicked(sponsor_bos.get(position));
                }
            });

            holder.map.setOnClickListener(view -> showInteravieFloorPlan(position));

            // Image and row taps are forwarded only when a listener is set; exceptions thrown by
            // the listener are caught and printed.
            holder.imageView.setOnClickListener(view -> {
                if (clickListener != null) {
                    try {
                        clickListener.imageItemClick(sponsor_bos.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.rowLay.setOnClickListener(view -> {
                if (clickListener != null) {
                    try {
                        clickListener.itemClicked(sponsor_bos.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        else if (viewHolder instanceof SeparatorTextViewHolder) {
            SeparatorTextViewHolder holder = (SeparatorTextViewHolder) viewHolder;

            // Since the view type is chosen by name, this holder normally gets only nameless
            // entries, so the header branch below is the usual path.
            if (sponsor_bos.get(position).getName() != null && sponsor_bos.get(position).getName().length() > 0) {
                holder.separatorLayout.setVisibility(View.GONE);
            } else {
                holder.separatorLayout.setVisibility(View.VISIBLE);

                // A banner image loaded with Glide takes priority over the type text; an entry
                // with neither a logo nor a type hides the whole header.
                if (sponsor_bos.get(position).sponsorTypeLogo != null && sponsor_bos.get(position).sponsorTypeLogo.length() > 0) {
                    holder.separator.setVisibility(View.GONE);
                    holder.separatorBanner.setVisibility(View.VISIBLE);
                    Glide.with(context).load(sponsor_bos.get(position).sponsorTypeLogo).into(holder.separatorBanner);
                } else {
                    if (sponsor_bos.get(position).getType() != null && sponsor_bos.get(position).getType().length() > 0) {
                        holder.separator.setText(sponsor_bos.get(position).getType());
                        holder.separator.setVisibility(View.VISIBLE);
                        holder.separatorBanner.setVisibility(View.GONE);
                    } else {
                        holder.separatorLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the sponsor has no map. The static FloorPlan fields are set before
     * startActivity so the new screen can read them; without a network only a toast is shown.
     */
    private void showInteravieFloorPlan(int position) {
        if (sponsor_bos.get(position).getViewMap() != null && sponsor_bos.get(position).getViewMap().trim().length() > 0) {
            if (NetworkCheck.CheckNetwork(context)) {
                FloorPlan.pdf = sponsor_bos.get(position).getViewMap();
                FloorPlan.am_count = 11;
                FloorPlan.headerString = sponsor_bos.get(position).getName() + " " + StringsModel.getStrings().optString(StringsModel.floorplan_title);
                FloorPlan.isShowHome = true;
                context.startActivity(new Intent(context, FloorPlan.class).putExtra("showDialog", true));
            } else {
                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.network_alert_message));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty name marks a sponsor card; a null or empty name marks a header, so an
        // unnamed sponsor is also drawn as a header showing its type.
        return sponsor_bos.get(position).getName() != null && sponsor_bos.get(position).getName().length() > 0 ? TYPE_ITEM : 0;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setSponsorsList has been called.
        return sponsor_bos != null ? sponsor_bos.size() : 0;
    }

    /**
     * Holds a header row; the text is single-line and ends with an ellipsis when too long.
     */
    class SeparatorTextViewHolder extends RecyclerView.ViewHolder {
        TextView separator;
        ConstraintLayout separatorLayout;
        ImageView separatorBanner;

        public SeparatorTextViewHolder(View v) {
            super(v);
            separator = v.findViewById(R.id.separator);
            separatorLayout = v.findViewById(R.id.separator_layout);
            separatorBanner = v.findViewById(R.id.separator_banner);
            separator.setTypeface(StaticData.typeface_bold);
            separator.setSingleLine(true);
            separator.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Holds a sponsor card; imgLay may be null, which the binding code checks.
     */
    class SponsorsGridHolder extends RecyclerView.ViewHolder {
        ImageView imageView, map;
        TextView textView, boothNoText;
        View rowLay, imgLay;

        public SponsorsGridHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.listrow_icon);
            map = v.findViewById(R.id.map);
            textView = v.findViewById(R.id.name_text);
            boothNoText = v.findViewById(R.id.boothNoText);
            rowLay = v.findViewById(R.id.listrow);
            imgLay = v.findViewById(R.id.sponser_image_layout);
            textView.setTypeface(StaticData.typeface_bold);
        }
    }

    /**
     * Must be set before a booth tap when the interactive floor plan is off, because that path
     * calls the listener without a null check.
     */
    public void setClickListener(GridItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * Callbacks for a tap on a sponsor card and for a tap on its logo image.
     */
    public interface GridItemClickListener {
        void itemClicked(Sponsor_BO sponsor_bo);

        void imageItemClick(Sponsor_BO sponsor_bo);
    }
}
