/*
 * Binds a list of event records to rows of an Android RecyclerView. Each row shows the event's
 * icon and name, and, depending on the build type, its date range and location. The host screen
 * builds the adapter with a click listener and must call assignData before the list is laid out,
 * because the item count is read from that list. Each bound row passes taps on the row, and on its
 * removal control, to the EventRowClicked listener. The removal control is shown only while edit
 * mode is on.
 */
package com.alrira.events;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.StaticData;
import com.alrira.db.entities.MyEventsBo;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * Display confrence details in Events lisitng page.
 */

public class EventsViewAdapter extends RecyclerView.Adapter<EventsViewAdapter.MyViewHolder> {
    /**
     * Backing list set only through assignData; the adapter holds the caller's list reference, so
     * changes the caller makes to that list show up here.
     */
    private ArrayList<MyEventsBo> mEvents;
    private Activity mActivity;
    private EventRowClicked listener;
    /**
     * When true, every row shows the removal control; it is read on each bind, so a change only
     * affects rows bound after it.
     */
    private boolean eventEdit;

    /**
     * Replaces both the list and the edit mode without notifying the RecyclerView, so the caller
     * must trigger a refresh for visible rows to change.
     */
    public void assignData(ArrayList<MyEventsBo> events, boolean eventEdit) {
        this.mEvents = events;
        this.eventEdit = eventEdit;
    }

    public EventsViewAdapter(Activity myEvents, EventRowClicked mListener) {
        mActivity = myEvents;
        listener = mListener;
    }


    /**
     * Looks up the row views once per inflated row and applies the shared bold and regular
     * typefaces from StaticData.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView eventimg;
        private TextView evnttitle, eventplace, eventdate, event_outdated;
        private LinearLayout linearLayout, minimise;

        public MyViewHolder(View view) {
            super(view);
            eventimg = (ImageView) view.findViewById(R.id.eventimg);
            linearLayout = (LinearLayout) view.findViewById(R.id.mainlayout);
            minimise = (LinearLayout) view.findViewById(R.id.minimise);
            evnttitle = (TextView) view.findViewById(R.id.evnttitle);
            event_outdated = (TextView) view.findViewById(R.id.event_outdated);
            evnttitle.setTypeface(StaticData.typeface_bold);
            eventplace = (TextView) view.findViewById(R.id.eventplace);
            eventplace.setTypeface(StaticData.typeface_regular);
            eventdate = (TextView) view.findViewById(R.id.eventdate);
            eventdate.setTypeface(StaticData.typeface_regular);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.eventslist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {

            final MyEventsBo myEventsBo = mEvents.get(position);

            // When Utils.checkNUll rejects the icon URL, the placeholder drawable is set directly;
            // otherwise the same drawable is shown while the image loads.
            if (!Utils.checkNUll(myEventsBo.confIcon2x)) {
                MyImageUtils.loadImage(mActivity, myEventsBo.confIcon2x, R.drawable.empty_photo, holder.eventimg);
            } else {
                holder.eventimg.setImageResource(R.drawable.empty_photo);
            }

            holder.evnttitle.setText(myEventsBo.confName);
            if (eventEdit) {
                holder.minimise.setVisibility(View.VISIBLE);
            } else {
                holder.minimise.setVisibility(View.GONE);
            }

            // The listener is reattached on every bind, so a recycled row reports the event at its
            // current position; a null listener makes the tap do nothing.
            holder.minimise.setOnClickListener(v -> {
                if (null != listener)
                    listener.eventDeleteClicked(myEventsBo);
            });
            holder.event_outdated.setVisibility(View.GONE);
            // REDE builds show the name only, MILKEN builds add the location without a date, and
            // every other build shows both date and location.
            if (alrira.com.BuildConfig.BUILDTYPE == BuildType.REDE) {
                holder.eventdate.setVisibility(View.GONE);
                holder.eventplace.setVisibility(View.GONE);
            } else if (alrira.com.BuildConfig.BUILDTYPE == BuildType.MILKEN) {
                holder.eventdate.setVisibility(View.GONE);
                holder.eventplace.setVisibility(View.VISIBLE);
                holder.eventplace.setText(myEventsBo.location);
            } else {
                holder.eventdate.setVisibility(View.VISIBLE);
                holder.eventplace.setVisibility(View.VISIBLE);
                // Example: start "S" and end "E" show "S - E"; an end date of length zero shows
                // just "S".
                if (myEventsBo.endDate.length() > 0) {
                    holder.eventdate.setText(myEventsBo.startDate + " - " + myEventsBo.endDate);
                } else {
                    holder.eventdate.setText(myEventsBo.startDate);
                }
                holder.eventplace.setText(myEventsBo.location);
            }

            holder.linearLayout.setOnClickListener(v -> {
                if (null != listener)
                    listener.rowClicked(myEventsBo);
            });


        } catch (Exception e) {
            // Any exception during binding is printed and swallowed, leaving the row with only the
            // values set before it.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mEvents.size();
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position and onCreateViewHolder receives that position as viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Both callbacks receive the MyEventsBo bound to the tapped row.
     */
    public interface EventRowClicked {
        void rowClicked(MyEventsBo mChat);

        void eventDeleteClicked(MyEventsBo mChat);
    }


}
