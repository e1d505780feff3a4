/*
 * Shows the sub-conferences of type SPONSOR as rows in a list inside a MyDialog. The constructor
 * loads them once from Room through JRepository, using the query built by
 * RoomQueryConstan.getsubConfListType. getView inflates or reuses a row, fills the logo and name,
 * and sets a click handler. The handler dismisses the dialog, then reports the position,
 * sub-conference id and name to the SubConfClickListener. That listener is called without a null
 * check, so it must be set before any row is tapped.
 */
package com.alrira.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.dialog.MyDialog;
import com.alrira.utils.MyImageUtils;

import java.util.ArrayList;

import alrira.com.R;

public class SubConferenceAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    ArrayList<SubConfBoRT> mSubCOnf;
    SubConfClickListener subConfClickListener;
    MyDialog  dialog;
    Context context;
    String separatorValue="";

    class ViewHolder {
        TextView text;
        TextView type;
        ImageView icon;
        ImageView arrow;
        TextView number;
        RelativeLayout rLayout;
        TextView separator;
    }

    public SubConferenceAdapter(Context context,MyDialog dialog) {
        mInflater = LayoutInflater.from(context);
        this.dialog=dialog;
        // The list is read once here, so rows added to the table later do not appear until a new
        // adapter is built.
        mSubCOnf = (ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPONSOR")));

    }


    public void setSubConfClickListener(SubConfClickListener subConfClickListener) {
        this.subConfClickListener = subConfClickListener;

    }
    @Override
    public int getCount() {
        return mSubCOnf.size();
    }

    /**
     * Returns the position itself rather than the SubConfBoRT; callers read row data from the
     * click callback instead.
     */
    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Shared field overwritten on every getView call; the holder for a given row lives in its
     * view's tag.
     */
    ViewHolder holder;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listrow, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView
                    .findViewById(R.id.listname);

            holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
            // Assumes the icon's parent is a RelativeLayout. Wrap-content height with adjusted
            // bounds lets logos of any aspect ratio keep their proportions at the row's width.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.icon
                    .getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.icon.setLayoutParams(params);
            holder.icon.setAdjustViewBounds(true);

            holder.text.setTypeface(StaticData.typeface_bold);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // A blank logo gets the nologo2 placeholder, any other logo is loaded with it as
            // placeholder. If binding throws, the error is logged and the row is returned partly
            // bound.
            if(mSubCOnf.get(position).getLogo() == null || mSubCOnf.get(position).getLogo().trim().length() <= 0){
                holder.icon.setImageResource(R.drawable.nologo2);
            } else {
                MyImageUtils.loadImage(convertView.getContext(), mSubCOnf.get(position).getLogo(), R.drawable.nologo2, holder.icon);
            }
            holder.text.setText(mSubCOnf.get(position).getName());

            // Set again on every bind so a reused row reports its current position, not the one it
            // was first inflated for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs.
                    dialog.dismiss();
                    Log.d("sss","onClick: "+position+","+mSubCOnf.get(position).getName()+","+ mSubCOnf.get(position).getSubConfId());
                    subConfClickListener.subConfClick(v, position, mSubCOnf.get(position).getSubConfId(),mSubCOnf.get(position).getName());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();

        }
        return convertView;
    }


    public interface SubConfClickListener {
        public void subConfClick(View view, int position, String subId, String subconfName);
    }

}
