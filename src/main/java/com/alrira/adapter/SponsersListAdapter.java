/*
 * Binds a list of Sponsor_BO objects to RecyclerView rows, with an optional "no data" header at
 * adapter position 0 that shifts every list index by one. The constructor picks the row layout
 * once from app settings. onBindViewHolder fills each row: name and logo, a type separator on the
 * first row of each run of equal types, interests, booth number, map icon and arrow. Row and logo
 * taps go to the ClickListener set through setClickListener. Map taps, and booth taps when the
 * interactive floor plan is on, open FloorPlan directly by writing its static fields before
 * starting the activity.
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
import com.alrira.People;
import com.alrira.StaticData;
import com.alrira.bo.Sponsor_BO;
import com.alrira.endpoints.SponsorMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.alrira.viewholder.NodataHeaderViewHolder;

import java.util.List;

import alrira.com.R;

public class SponsersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

 Context context;
    /**
     * layoutFullImage is fixed at construction; showNodataHeader both adds one to the item count
     * and makes every bound row read the list at adapter position minus one.
     */
    boolean layoutFullImage=false,showNodataHeader;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;
    boolean showInterests;
    /**
     * May be null; row and logo taps check it before calling.
     */
    private ClickListener clickListener;

    List<Sponsor_BO> sponsor_bos;

    /**
     * Full-image rows need both the full-view and the logo settings on; settings changed later do
     * not change the layout chosen for this adapter instance.
     */
    public SponsersListAdapter(Context context, boolean showHeader, boolean showInterests) {
        this.context = context;
        this.showNodataHeader = showHeader;
        this.showInterests = showInterests;
        if (UservaluesModel.getAppSettings().isDisplySponsorFullView() && UservaluesModel.getAppSettings().isDisplaySponsorLogos()) {
            layoutFullImage = true;
        } else {
            layoutFullImage = false;
        }
    }

    /**
     * Keeps the given list reference and rebinds every row; a null list is allowed and gives a
     * count of just the header, or zero.
     */
    public void setSponsorsList(List<Sponsor_BO> sponsor_bos) {
        this.sponsor_bos = sponsor_bos;
        notifyDataSetChanged();
    }

    /**
     * Takes a list index, not an adapter position, so a caller holding an adapter position must
     * subtract one when the header is shown.
     */
    public Sponsor_BO getItem(int position) {
        return sponsor_bos.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both item layouts are bound by SponsersHolder, so onBindViewHolder runs the same branch
        // for either; views a layout lacks come back null from findViewById and are null-checked
        // where bound.
        if (viewType == TYPE_ITEM) {
            if (layoutFullImage) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsers_image_row, parent, false);
                RecyclerView.ViewHolder viewHolder = new SponsersHolder(view);
                return viewHolder;
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsers_list_row, parent, false);
                RecyclerView.ViewHolder viewHolder = new SponsersHolder(view);
                return viewHolder;
            }
        } else if (viewType == TYPE_HEADER) {
            View viewRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_nodata_lay, parent, false);
            RecyclerView.ViewHolder viewHolder = new NodataHeaderViewHolder(viewRow);
            return viewHolder;
        } else {
            // Not reached through getItemViewType, which returns only TYPE_HEADER or TYPE_ITEM.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holdermain, final int pos) {
        // Copied so it can be shifted past the header row; for example adapter position 3 with the
        // header shown reads list index 2.
        int position=pos;
        if (holdermain instanceof SponsersHolder) {
            if (showNodataHeader) {
                position = position - 1;
            }
            SponsersHolder holder = (SponsersHolder) holdermain;
            holder.textView.setText(sponsor_bos.get(position).getName());
            // With logos on, a blank or null logo shows the no_company drawable, otherwise the
            // logo loads with that drawable as placeholder; with logos off the image, its
            // container and the divider are all hidden.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplaySponsorLogos()) {
                if (sponsor_bos.get(position).getLogo() != null && sponsor_bos.get(position).getLogo().trim().length() > 0) {
                    MyImageUtils.loadImage(context, sponsor_bos.get(position).getLogo(), R.drawable.no_company, holder.imageView);
                } else {
                    holder.imageView.setImageResource(R.drawable.no_company);
                }
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.imageView.setVisibility(View.GONE);
                if (holder.imgLay != null) {
                    holder.imgLay.setVisibility(View.GONE);
                }
                if (holder.dividerView != null) {
                    holder.dividerView.setVisibility(View.GONE);
                }
            }

            // A separator appears only where the type changes from the previous row. For types
            // [Gold, Gold, Silver], index 1 matches index 0 and shows none, while index 2 differs
            // and shows a Silver banner or label. TextUtils.equals treats two null types as equal.
            if (position == 0 || TextUtils.equals(sponsor_bos.get(position - 1).getType(), sponsor_bos.get(position).getType())) {
                holder.separator.setVisibility(View.GONE);
                holder.separatorBanner.setVisibility(View.GONE);
                holder.helpText.setVisibility(View.GONE);
                // The first row never gets a text label, only a banner when its sponsorTypeLogo is
                // non-empty.
                if(position==0 && sponsor_bos.get(position).sponsorTypeLogo!=null && sponsor_bos.get(position).sponsorTypeLogo.length()>0){
                    holder.separatorBanner.setVisibility(View.VISIBLE);
                    Glide.with(context).load(sponsor_bos.get(position).sponsorTypeLogo).into(holder.separatorBanner);
                }

            } else {
                // Order of preference at a type change: banner image, then the type text, then
                // nothing when both are empty.
                if(sponsor_bos.get(position).sponsorTypeLogo!=null && sponsor_bos.get(position).sponsorTypeLogo.length()>0){
                    holder.separator.setVisibility(View.GONE);
                    holder.separatorBanner.setVisibility(View.VISIBLE);
                    Glide.with(context).load(sponsor_bos.get(position).sponsorTypeLogo).into(holder.separatorBanner);
                } else if(sponsor_bos.get(position).getType() != null && sponsor_bos.get(position).getType().length()>0){
                    holder.separator.setText(sponsor_bos.get(position).getType());
                    holder.separator.setVisibility(View.VISIBLE);
                    holder.separatorBanner.setVisibility(View.GONE);

                } else {
                    holder.separator.setVisibility(View.GONE);
                    holder.separatorBanner.setVisibility(View.GONE);
                }
                holder.helpText.setVisibility(View.GONE);
            }

            // Interests show only when the constructor's showInterests flag is set and the text is
            // not blank; the text is converted from HTML first.
            if(showInterests && sponsor_bos.get(position).getInterests()!=null && sponsor_bos.get(position).getInterests().trim().length() > 0) {
                holder.interestsText.setText(Utils.convertHTMLTEXT(sponsor_bos.get(position).getInterests()));
                holder.interestsText.setVisibility(View.VISIBLE);
            } else {
                holder.interestsText.setVisibility(View.GONE);
            }

            // The map icon needs the floor plan setting, a non-blank booth number and a non-blank
            // viewMap. In that case the booth number is wrapped in an HTML font tag so it shows in
            // colour after the label.
            if (UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isHasInteractiveFloorPlan() && sponsor_bos.get(position).getBoothNumber()!=null &&
                    sponsor_bos.get(position).getBoothNumber().trim().length()>0 &&
                    sponsor_bos.get(position).getViewMap() != null && sponsor_bos.get(position).getViewMap().trim().length() > 0) {
                holder.map.setVisibility(View.VISIBLE);
                if (sponsor_bos.get(position).getBoothNumber().trim().length()>0) {
                    holder.boothNoText.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.booth_number)+" <font color=#046fbf>"+sponsor_bos.get(position).getBoothNumber()+"</font>"));
                    holder.boothNoText.setVisibility(View.VISIBLE);
                } else {
                    holder.boothNoText.setVisibility(View.GONE);
                }
            } else {
                // Without the map, any non-blank booth number is shown as plain label plus number,
                // and the map icon is hidden.
                if (sponsor_bos.get(position).getBoothNumber()!=null &&
                        sponsor_bos.get(position).getBoothNumber().trim().length()>0) {
                    holder.boothNoText.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.booth_number)+" "+sponsor_bos.get(position).getBoothNumber()));
                    holder.boothNoText.setVisibility(View.VISIBLE);
                } else {
                    holder.boothNoText.setVisibility(View.GONE);
                }
                holder.map.setVisibility(View.GONE);
            }

            // The arrow shows when the description is not blank, when Utils.checkNUll returns
            // false for the website, or when companyId is above zero; layouts without an arrow
            // view skip this.
            if (holder.arrowImage != null) {
                if ((sponsor_bos.get(position).getDescription() != null && sponsor_bos.get(position).getDescription().trim().length()>0)
                        || (!Utils.checkNUll(sponsor_bos.get(position).getWebsite()) || sponsor_bos.get(position).getCompanyId()>0)) {
                    holder.arrowImage.setVisibility(View.VISIBLE);
                } else {
                    holder.arrowImage.setVisibility(View.GONE);
                }
            }

            // The lambda needs an effectively final copy; it holds the already-shifted list index,
            // which is what showInteravieFloorPlan expects.
            int finalPosition = position;
            holder.map.setOnClickListener(v -> {
                showInteravieFloorPlan(finalPosition);
            });

        } else if (holdermain instanceof SponsorsGridHolder) {
            // Uses the same header offset as the list rows but shows only a text separator, with
            // no banner, interests, booth or arrow handling.
            if (showNodataHeader) {
                position = position - 1;
            }
            SponsorsGridHolder holder = (SponsorsGridHolder) holdermain;
            holder.textView.setText(sponsor_bos.get(position).getName());
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplaySponsorLogos()) {
                if (sponsor_bos.get(position).getLogo() != null && sponsor_bos.get(position).getLogo().trim().length() > 0) {
                    MyImageUtils.loadImage(context, sponsor_bos.get(position).getLogo(), R.drawable.no_company, holder.imageView);
                } else {
                    holder.imageView.setImageResource(R.drawable.no_company);
                }
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.imageView.setVisibility(View.GONE);
                if (holder.imgLay != null) {
                    holder.imgLay.setVisibility(View.GONE);
                }
                if (holder.dividerView != null) {
                    holder.dividerView.setVisibility(View.GONE);
                }
            }
            // Same run-of-type rule as above, comparing with equals on the previous row's type.
            if (position == 0 || sponsor_bos.get(position - 1).getType().equals(sponsor_bos.get(position).getType())) {
                holder.separator.setVisibility(View.GONE);
                holder.helpText.setVisibility(View.GONE);
            } else {
                holder.separator.setText(sponsor_bos.get(position).getType());
                holder.separator.setVisibility(View.VISIBLE);
                holder.helpText.setVisibility(View.GONE);
            }
        } else if (holdermain instanceof NodataHeaderViewHolder) {
            NodataHeaderViewHolder nodataHeaderViewHolder= (NodataHeaderViewHolder) holdermain;
            // A count of one means only the header exists, so the list is null or empty. An empty
            // localized string falls back to the built-in English message, and the tip layout
            // stays hidden.
            if (getItemCount() == 1) {
                nodataHeaderViewHolder.nodataLay.setVisibility(View.VISIBLE);
                nodataHeaderViewHolder.noDataTxtView.setText(StringsModel.getValue(StringsModel.no_sponsors_matches_your_interests).length() > 0 ? StringsModel.getValue(StringsModel.no_sponsors_matches_your_interests): "There are no sponsors matching your interests.");
                nodataHeaderViewHolder.tipLay.setVisibility(View.GONE);
            } else {
                nodataHeaderViewHolder.nodataLay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the list index in People.listClickPosition before asking SponsorMethods for the
     * sponsor's details by id; without a network it shows the offline alert and requests nothing.
     */
    private void callDetails(int position) {
        if (NetworkCheck.CheckNetwork(context)) {
            People.listClickPosition = position;
            if (People.contextParam != null && People.contextParam.equalsIgnoreCase("SelectUSATech")) {
                SponsorMethods.GetSponsorDetailsById(context, String.valueOf(sponsor_bos.get(position).getSponsorId()));
            } else {
                SponsorMethods.GetSponsorDetailsById(context, String.valueOf(sponsor_bos.get(position).getSponsorId()));
            }
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Takes a list index. Does nothing when viewMap is blank, and shows a toast when offline.
     * Otherwise it passes data to FloorPlan through static fields: the map source, the header
     * built from sponsor name plus the floor plan title, and flags. These must be assigned before
     * startActivity so the new activity reads them.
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
        // Only position 0 can be the header, and only when the header flag is set.
        if (position == 0 && showNodataHeader)  {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // For example 5 sponsors with the header give 6 items; a null list with the header gives
        // 1, so the header still binds and shows its no-data message.
        int extraHeader = showNodataHeader ? 1 : 0;
        return sponsor_bos != null ? sponsor_bos.size() + extraHeader : extraHeader;
    }


    /**
     * Looks up the same view ids as SponsersHolder except the banner. txt_row, help_text and
     * separator are used without null checks, so a layout bound here must contain them.
     */
    class SponsorsGridHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView textView, boothNoText, separator, interestsText;
        ImageView map, arrowImage;
        TextView helpText;
        View rowLay, textLay, imgLay, dividerView;

        public SponsorsGridHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.listrow_icon);
            map = (ImageView) itemView.findViewById(R.id.map);
            textView = (TextView) itemView.findViewById(R.id.txt_row);
            boothNoText = (TextView) itemView.findViewById(R.id.boothNoText);
            separator = (TextView) itemView.findViewById(R.id.separator);
            interestsText = itemView.findViewById(R.id.interests);
            arrowImage = itemView.findViewById(R.id.arrow);
            helpText = (TextView) itemView.findViewById(R.id.help_text);
            rowLay = itemView.findViewById(R.id.listrow);
            textLay = itemView.findViewById(R.id.sponerlist_row);
            imgLay = itemView.findViewById(R.id.sponser_image_layout);
            dividerView = itemView.findViewById(R.id.dividerview);
            textView.setTypeface(StaticData.typeface_bold);
            helpText.setTypeface(StaticData.typeface_regular);
            separator.setSingleLine(true);
            separator.setEllipsize(TextUtils.TruncateAt.END);
            if (rowLay != null) {
                rowLay.setOnClickListener(this);
            }
            if (textLay != null) {
                textLay.setOnClickListener(this);
            }
            if (imageView != null) {
                // Logo taps go to imageItemClick with the raw adapter position, which includes the
                // header row; any exception from the listener is caught and printed.
                imageView.setOnClickListener(v -> {
                    if (clickListener != null) {
                        try {
                            clickListener.imageItemClick(v, getAdapterPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            if (boothNoText!=null) {
                boothNoText.setOnClickListener(v -> {
                    // With the floor plan on, booth taps open FloorPlan; otherwise they go to
                    // itemClicked with the raw adapter position.
                    if (UservaluesModel.getAppSettings().isHasInteractiveFloorPlan()) {
                        // the list position excludes the no-data header row
                        showInteravieFloorPlan(showNodataHeader ? getAdapterPosition() - 1 : getAdapterPosition());
                    } else {
                        clickListener.itemClicked(v, getAdapterPosition());
                    }
                });
            }
        }

        /**
         * Handles taps on the row and text containers, passing the raw adapter position.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                try {
                    clickListener.itemClicked(v, getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holder for both item layouts; adds the separator banner image to the views found by
     * SponsorsGridHolder, and has the same non-null requirements on txt_row, help_text and
     * separator.
     */
    class SponsersHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView, separatorBanner, map, arrowImage;
        TextView textView, boothNoText, separator, interestsText;
        TextView helpText;
        View rowLay, textLay, imgLay, dividerView;

        public SponsersHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.listrow_icon);
            separatorBanner = (ImageView) itemView.findViewById(R.id.separator_banner);
            map = (ImageView) itemView.findViewById(R.id.map);
            textView = (TextView) itemView.findViewById(R.id.txt_row);
            boothNoText = (TextView) itemView.findViewById(R.id.boothNoText);
            separator = (TextView) itemView.findViewById(R.id.separator);
            interestsText = itemView.findViewById(R.id.interests);
            arrowImage = itemView.findViewById(R.id.arrow);
            helpText = (TextView) itemView.findViewById(R.id.help_text);
            rowLay = itemView.findViewById(R.id.listrow);
            textLay = itemView.findViewById(R.id.sponerlist_row);
            imgLay = itemView.findViewById(R.id.sponser_image_layout);
            dividerView = itemView.findViewById(R.id.dividerview);
            textView.setTypeface(StaticData.typeface_bold);
            helpText.setTypeface(StaticData.typeface_regular);
            separator.setSingleLine(true);
            separator.setEllipsize(TextUtils.TruncateAt.END);
            if (rowLay != null) {
                rowLay.setOnClickListener(this);
            }
            if (textLay != null) {
                textLay.setOnClickListener(this);
            }
            if (imageView != null) {
                imageView.setOnClickListener(v -> {
                    if (clickListener != null) {
                        try {
                            clickListener.imageItemClick(v, getAdapterPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            if (boothNoText!=null) {
                boothNoText.setOnClickListener(v -> {
                    if (UservaluesModel.getAppSettings().isHasInteractiveFloorPlan()) {
                        // the list position excludes the no-data header row
                        showInteravieFloorPlan(showNodataHeader ? getAdapterPosition() - 1 : getAdapterPosition());
                    } else {
                        clickListener.itemClicked(v, getAdapterPosition());
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                try {
                    clickListener.itemClicked(v, getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Binds a separator label, its container and a banner image, with the label bold, single line
     * and ellipsized at the end.
     */
    class SeparatorTextViewHolder extends RecyclerView.ViewHolder {

        TextView separator;
        ConstraintLayout separatorLayout;
        ImageView separatorBanner;

        public SeparatorTextViewHolder(View itemView) {
            super(itemView);
            separator = itemView.findViewById(R.id.separator);
            separatorLayout = itemView.findViewById(R.id.separator_layout);
            separatorBanner = itemView.findViewById(R.id.separator_banner);
            separator.setTypeface(StaticData.typeface_bold);
            separator.setSingleLine(true);
            separator.setEllipsize(TextUtils.TruncateAt.END);
        }

    }

    /**
     * Positions passed here are adapter positions, so they include the header row when
     * showNodataHeader is set.
     */
    public interface ClickListener {
        void itemClicked(View view, int position);

        void imageItemClick(View view, int position);
    }

    public void setClickListener(final ClickListener clickListener) {

        this.clickListener = clickListener;
    }

}
