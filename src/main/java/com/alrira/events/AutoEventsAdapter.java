/*
 * Binds a list of EventListBo items into rows inflated from the eventslist_auto layout. Each row
 * shows the event name, optionally its start date, and an add or go button. Tapping the row or the
 * button passes that row's item to the AutoEventRowCliked callback given to the constructor.
 */
package com.alrira.events;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.bo.EventListBo;
import com.alrira.utils.BuildType;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

public class AutoEventsAdapter extends BaseAdapter {
    private Activity mActivity;
    private LayoutInflater mInflater;
    /**
     * Shared holder that is reassigned on every getView call, so it only refers to the row
     * currently being bound.
     */
    private ViewHolder holder;
    private ArrayList<EventListBo> mListEvents;
    private AutoEventRowCliked listener;
    /**
     * Chooses the button label: true shows the go text and false shows the add text.
     */
    private boolean isFromGoBtn;

    public AutoEventsAdapter(Activity mActivity, ArrayList<EventListBo> mListEvents, boolean isFromGoBtn, AutoEventRowCliked listener) {

        this.mActivity = mActivity;
        this.mListEvents = mListEvents;
        this.mInflater = LayoutInflater.from(mActivity);
        this.listener = listener;
        this.isFromGoBtn = isFromGoBtn;
    }

    public interface AutoEventRowCliked {
        public void rowClicked(EventListBo eventListBo);
    }

    @Override
    public int getCount() {
        return mListEvents.size();
    }

    /**
     * Returns null, and getItemId returns 0, so the click callback is the only way out for an
     * item.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are inflated and styled once per new row; recycled rows reuse the holder kept in
        // their tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.eventslist_auto, null);
            holder = new ViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.evnttitle);
            holder.stdate = (TextView) convertView.findViewById(R.id.eventdate);
            holder.add = (Button) convertView.findViewById(R.id.add);
            holder.name.setTypeface(StaticData.typeface_regular);
            holder.stdate.setTypeface(StaticData.typeface_regular);
            holder.add.setTypeface(StaticData.typeface_bold);
            holder.add.setVisibility(View.VISIBLE);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            holder.name.setText(mListEvents.get(position).confName);
            // On the REDE build type the date view is hidden; otherwise it shows the item's
            // stDate.
            if (BuildConfig.BUILDTYPE == BuildType.REDE) {
                holder.stdate.setVisibility(View.GONE);

            } else {
                holder.stdate.setVisibility(View.VISIBLE);
                holder.stdate.setText(mListEvents.get(position).stDate);
            }
            if (!isFromGoBtn) {
                holder.add.setText(mActivity.getResources().getString(R.string.add_btn));
            } else {
                holder.add.setText(mActivity.getResources().getString(R.string.go_btn));
            }


            // Listeners are set on every bind, so a recycled row reports its current position
            // rather than the one it was first built for.
            convertView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.rowClicked(mListEvents.get(position));
                }

            });
            holder.add.setOnClickListener(v -> {
                if (listener != null) {
                    listener.rowClicked(mListEvents.get(position));
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView stdate;
        Button add;

    }
}
