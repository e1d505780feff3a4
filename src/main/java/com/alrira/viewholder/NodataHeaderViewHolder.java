/*
 * Binds the views of a header row that can show a no-data message and a tip, and fills the tip
 * label and the no-data text from StringsModel once, when the holder is created. The tip message
 * view and both layouts are only looked up here and left for the adapter to set or show.
 */
package com.alrira.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.model.StringsModel;

import alrira.com.R;

public class NodataHeaderViewHolder extends RecyclerView.ViewHolder {

    public View nodataLay;
    public View tipLay;
    public TextView noDataTxtView;
    public TextView tipTxt;
    public TextView tipMsgTxt;


    public NodataHeaderViewHolder(View itemView) {
        super(itemView);

        nodataLay=itemView.findViewById(R.id.nodataLayout);
        tipLay=itemView.findViewById(R.id.layout_tip);

        noDataTxtView=itemView.findViewById(R.id.nodataTextView);
        tipTxt=itemView.findViewById(R.id.tipTxt);
        tipMsgTxt=itemView.findViewById(R.id.tipTextView);

        // These texts are set here and not on bind, so a holder keeps the strings that were loaded
        // when it was inflated.
        tipTxt.setText(StringsModel.getStrings().optString(StringsModel.tip));
        noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

    }
}
