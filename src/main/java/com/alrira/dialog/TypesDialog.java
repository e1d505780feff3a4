package com.alrira.dialog;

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
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class TypesDialog extends AppCompatDialog {

    private SelTypeListener listener;

    private ListView listView;
    private String selType;
    private ArrayList<String> mTypes = new ArrayList<>();
    private Context context;
    private String pageTitle;

    public TypesDialog(Context context, String selType, ArrayList<String> types, SelTypeListener listener) {
        super(context, R.style.appAlertdialogTheme);
        mTypes = types;
        this.context = context;
        this.selType = selType;
        this.pageTitle = "";
        this.listener = listener;
    }

    public TypesDialog(Context context, String selType, ArrayList<String> types, String title, SelTypeListener listener) {
        super(context, R.style.appAlertdialogTheme);
        mTypes = types;
        this.context = context;
        this.selType = selType;
        this.pageTitle = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_listview);

            TextView txt = (TextView) findViewById(R.id.fTitleView);
            txt.setTypeface(StaticData.typeface_bold);
            if (pageTitle != null && pageTitle.length() > 0)
                txt.setText(pageTitle);
            else
                txt.setText(StringsModel.getValue(StringsModel.filter));
            txt.setVisibility(View.VISIBLE);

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

    public interface SelTypeListener {
        void selectedPos(int pos);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    class TypesAdapter extends BaseAdapter {
        LayoutInflater mInflater;
        TypesAdapter.ViewHolder holder;

        public TypesAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mTypes != null ? mTypes.size() : 0;
        }

        @Override
        public Object getItem(int arg0) {

            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);
                holder = new TypesAdapter.ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.name.setTypeface(StaticData.typeface_regular);
                convertView.setTag(holder);
            } else {
                holder = (TypesAdapter.ViewHolder) convertView.getTag();
            }
            try {
                // "All" as the selected type also matches the localized "all" entry
                if (selType.equalsIgnoreCase(mTypes.get(position)) || (selType.equalsIgnoreCase("All") && mTypes.get(position).equals(StringsModel.getValue(StringsModel.all)))) {
                    holder.rb.setImageResource(R.drawable.radio_on);
                    convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.type_selected));
                } else {
                    convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.fullwhite));
                    holder.rb.setImageResource(R.drawable.radio_off);
                }
                holder.name.setText(Utils.convertHTMLTEXT(mTypes.get(position)));
                holder.rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.selectedPos(position);
                        }
                        dismiss();
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.selectedPos(position);
                        }
                        dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        class ViewHolder {
            public TextView name;
            public ImageView rb;
        }
    }
}
