/*
 * Binds event rows for a RecyclerView in one of three modes, fixed by the TYPE given to the
 * constructor. TYPE 1 shows subconference names from setData in single-line rows. TYPE 2 shows
 * full event cards with a register button. Any other TYPE shows image tiles sized to a third of
 * the screen width. TYPE 0 takes featured events, and types other than 0 and 1 take all events,
 * from LTWEventModel at construction. Row and register taps are forwarded to the
 * LtwEventClickListener with the bound position.
 */
package com.alrira.ltw;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class LtwEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mActivity;
    private ArrayList<Ltw_EventsBo> mLTWEvents;
    private ArrayList<SubConfBoRT> mEvents;
    /**
     * Tile width in pixels. It is computed once in the constructor and applied by every
     * EventsViewHolder.
     */
    int img_width;
    /**
     * Selects the layout, the data list and the item count. It is set only in the constructor.
     */
    private int TYPE;
    private LtwEventClickListener listener;

    public LtwEventsAdapter(Activity activity, int TYPE, LtwEventClickListener listener) {
        mActivity = activity;
        this.TYPE = TYPE;
        this.listener = listener;

        // Example: a 1080-pixel-wide display with a padding dimension of 16 pixels gives padding
        // 64. That makes img_width (1080 - 64) / 3 = 338, so each tile is 338 by 253 pixels.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        float padding = activity.getResources().getDimensionPixelSize(R.dimen.padding) * 4;
        img_width = (int) ((width - padding) / 3);

        // Only TYPE 1 reads mEvents, which stays null until setData is called. The other types
        // take mLTWEvents from LTWEventModel once, here.
        if (TYPE == 0) mLTWEvents = LTWEventModel.getLtwFeatureEvents();
        else if (TYPE == 1) mEvents = null;
        else mLTWEvents = LTWEventModel.getLtwEvents();
    }

    /**
     * Replaces the whole list and redraws every row. Null is accepted and gives zero rows. Only
     * TYPE 1 counts these rows.
     */
    public void setData(ArrayList<SubConfBoRT> mEvents) {
        this.mEvents = mEvents;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int pos) {
        // The view type argument is not used. The layout follows TYPE alone, so every row in one
        // adapter gets the same holder class.
        if (TYPE == 1)
            return new SingleLineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ltw_listrow, parent, false));
        else if (TYPE == 2)
            return new EventsListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ltw_all_eventslist_row, parent, false));
        else
            return new EventsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ltw_event_grid_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        // Binding dispatches on the holder class, which matches TYPE, so each branch reads the
        // list that TYPE fills.
        if (holder instanceof SingleLineViewHolder) {
            SingleLineViewHolder vholder = (SingleLineViewHolder) holder;
            final SubConfBoRT eventsBo = mEvents.get(pos);
            vholder.title.setText(Utils.convertHTMLTEXT(eventsBo.getName()));
            // The listener captures the position and item at bind time, so a click reports the row
            // as it was last bound.
            vholder.listrow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onEventClicked(pos, eventsBo);
                    }
                }
            });
        } else if (holder instanceof EventsListHolder) {
            EventsListHolder vholder = (EventsListHolder) holder;
            final Ltw_EventsBo eventsBo = mLTWEvents.get(pos);
            vholder.title.setText(Utils.convertHTMLTEXT(eventsBo.title));
            vholder.date.setText(eventsBo.displayDate);
            vholder.eventtime.setText(eventsBo.startTime + " - " + eventsBo.endTime);
            // The location and organiser lines are hidden when their text is null or blank, so an
            // empty line takes no space.
            if (eventsBo.addressName != null && eventsBo.addressName.trim().length() > 0) {
                vholder.location.setText(Utils.convertHTMLTEXT(eventsBo.addressName));
                vholder.location.setVisibility(View.VISIBLE);
            } else vholder.location.setVisibility(View.GONE);
            if (eventsBo.organisedBy != null && eventsBo.organisedBy.trim().length() > 0) {
                vholder.org_by.setText(Utils.convertHTMLTEXT("Organised by: " + eventsBo.organisedBy));
                vholder.org_by.setVisibility(View.VISIBLE);
            } else vholder.org_by.setVisibility(View.GONE);

            // The event image in list rows is always hidden; only grid tiles load images.
            vholder.imageView.setVisibility(View.GONE);
            if (eventsBo.featured)
                vholder.featuredIcon.setVisibility(View.VISIBLE);
            else
                vholder.featuredIcon.setVisibility(View.GONE);

            vholder.registerBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (listener != null)
                        listener.onRegisterClicked(pos, eventsBo);
                }
            });
        } else if (holder instanceof EventsViewHolder) {
            EventsViewHolder vholder = (EventsViewHolder) holder;
            final Ltw_EventsBo eventsBo = mLTWEvents.get(pos);

            // Tiles without an image URL show the empty_photo drawable. The same drawable is also
            // passed to MyImageUtils.loadImage for tiles that have one.
            if (eventsBo.image != null && eventsBo.image.length() > 0)
                MyImageUtils.loadImage(mActivity, eventsBo.image, R.drawable.empty_photo, vholder.imageView);
            else
                vholder.imageView.setImageResource(R.drawable.empty_photo);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so a TYPE 1 adapter shows nothing until setData supplies a
        // list.
        return TYPE == 1 ?
                mEvents == null ? 0 : mEvents.size()
                : mLTWEvents == null ? 0 : mLTWEvents.size();
    }

    class SingleLineViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private LinearLayout listrow;

        public SingleLineViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.listname);
            listrow = view.findViewById(R.id.listrow);
            title.setTypeface(StaticData.typeface_bold);
        }
    }

    class EventsViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public EventsViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.imageView);
            imageView.getLayoutParams().width = img_width;
            // The height is three quarters of the width, which makes a 4:3 tile.
            imageView.getLayoutParams().height = (int) (img_width * 0.75);
        }
    }

    class EventsListHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private View featuredIcon;
        private Button registerBtn;
        private TextView title, date, location, org_by, eventtime;

        public EventsListHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.eventimg);
            featuredIcon = view.findViewById(R.id.featured_icon);
            title = view.findViewById(R.id.evnttitle);
            date = view.findViewById(R.id.eventdate);
            location = view.findViewById(R.id.eventplace);
            org_by = view.findViewById(R.id.org_by);
            eventtime = view.findViewById(R.id.eventtime);
            registerBtn = view.findViewById(R.id.register_btn);

            title.setTypeface(StaticData.typeface_bold);
            registerBtn.setTypeface(StaticData.typeface_bold);
            date.setTypeface(StaticData.typeface_regular);
            location.setTypeface(StaticData.typeface_regular);
            org_by.setTypeface(StaticData.typeface_regular);
            eventtime.setTypeface(StaticData.typeface_regular);

            Utils.setTopTextviewDrawable(location);
            Utils.setTopTextviewDrawable(org_by);
            Utils.setTopTextviewDrawable(date);
        }
    }
}
