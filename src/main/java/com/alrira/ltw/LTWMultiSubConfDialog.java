/*
 * Dialog that lists sub-conference entries as radio-style rows and marks the row whose subConfId
 * matches the selection string passed in. Tapping either a row or its radio icon reports that
 * row's position to the SelTypeListener, when one was given, and then dismisses the dialog. The
 * inner adapter reads the dialog's list, context and selection fields directly, so the list passed
 * to the constructor is exactly what is displayed.
 */
package com.alrira.ltw;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.CustomFont;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class LTWMultiSubConfDialog extends AppCompatDialog {

    private ListView listView;
    private Context context;
    /**
     * Compared case-insensitively with each entry's subConfId to choose the highlighted row.
     */
    private String selType;
    /**
     * The constructor replaces this empty list with the caller's list by plain assignment, so the
     * adapter shows that same list object.
     */
    private ArrayList<SubConfBoRT> mSubConfBos = new ArrayList<>();
    private SelTypeListener listener;

    public LTWMultiSubConfDialog(Context context, String selValue, ArrayList<SubConfBoRT> mSubConfBos, SelTypeListener listener) {
        super(context, R.style.appAlertdialogTheme);
        this.mSubConfBos = mSubConfBos;
        this.context = context;
        selType = selValue;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during view setup is printed and swallowed, which can leave the dialog
        // partly built instead of crashing.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_listview);
            TextView titleTxt = (TextView) findViewById(R.id.fTitleView);
            titleTxt.setTypeface(StaticData.typeface_bold);
            titleTxt.setText(StringsModel.getValue(StringsModel.filter));
            titleTxt.setVisibility(View.VISIBLE);
            findViewById(R.id.fTitleViewDivider).setVisibility(View.VISIBLE);

            listView = (ListView) findViewById(R.id.listView1);
            listView.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.divider_color)));
            listView.setDividerHeight(context.getResources().getDimensionPixelOffset(R.dimen.divider_height));
            listView.setAdapter(new TypesAdapter());

            new CustomFont().overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    class TypesAdapter extends BaseAdapter {
        /**
         * One holder field is shared across calls; getView reassigns it before each use, so it
         * refers only to the row currently being bound.
         */
        ViewHolder holder;
        LayoutInflater mInflater = LayoutInflater.from(context);

        public TypesAdapter() {
        }

        @Override
        public int getCount() {
            return mSubConfBos.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null and getItemId returns 0 for every row; the click handlers pass
            // the position itself rather than an item or an id.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Inflates a row and attaches a new holder only when no recycled view is offered;
            // recycled rows reuse the holder stored in their tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);

                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.name.setTypeface(StaticData.typeface_regular);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // Both branches set the icon and the background, because a recycled row may still
                // show the previous row's state. Example: with selType "12", an entry whose
                // subConfId is "12" gets radio_on and the type_selected color.
                if (selType.equalsIgnoreCase(mSubConfBos.get(position).subConfId)) {
                    holder.rb.setImageResource(R.drawable.radio_on);
                    convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.type_selected));
                } else {
                    convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.fullwhite));
                    holder.rb.setImageResource(R.drawable.radio_off);
                }

                holder.name.setText(Utils.convertHTMLTEXT(mSubConfBos.get(position).name));

                // Listeners are attached again on every bind so that a recycled view reports its
                // current position, not the position it was first created for.
                holder.rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.selectedPos(position);
                        }
                        // Dismiss runs after the callback, so the listener acts while the dialog
                        // is still showing.
                        dismiss();
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.selectedPos(position);
                        }
                        dismiss();
                    }
                });
            } catch (Exception e) {
                // A failure while binding is printed, and the row is still returned in whatever
                // state it reached.
                e.printStackTrace();
            }

            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView rb;
        }


    }

    /**
     * Receives an index into the list that was passed to the dialog's constructor.
     */
    public interface SelTypeListener {
        void selectedPos(int pos);
    }
}
