/*
 * Binds a profile list header holding a chip filter group, a no-data and tip area, and a
 * profile-completion card. Fixed texts are set once when the holder is built; the completion
 * card's title, body and link text depend on whether People.isInPeople is true at that moment.
 * Showing, hiding and click handling of these views are left to whoever binds the holder.
 */
package com.alrira.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.alrira.People;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;

import alrira.com.R;

public class ProfileHeaderViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout advchipfilterlay;
    public ChipGroup chipGroup;
    public View nodataLay;
    public View tipLay;
    public TextView noDataTxtView;
    public TextView tipTxt;
    public TextView tipMsgTxt;


    public View cypLayout;
    public TextView cypTitle;
    public TextView cypText;
    public TextView cmpLink;
    public View cypClose;
    public View cypHelp;

    public ProfileHeaderViewHolder(View v) {
        super(v);

        advchipfilterlay =v.findViewById(R.id.advchipfilterlay);
        // The explicit cast keeps the field typed as ChipGroup so callers can add or clear chips
        // directly.
        chipGroup =(ChipGroup) v.findViewById(R.id.chip_group);
        nodataLay=v.findViewById(R.id.nodataLayout);
        tipLay=v.findViewById(R.id.layout_tip);

        noDataTxtView=v.findViewById(R.id.nodataTextView);
        tipTxt=v.findViewById(R.id.tipTxt);
        tipMsgTxt=v.findViewById(R.id.tipTextView);

        tipTxt.setText(StringsModel.getStrings().optString(StringsModel.tip));
        noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

        cypLayout=v.findViewById(R.id.cypLayout);
        cypTitle=v.findViewById(R.id.cypTitle);
        cypText=v.findViewById(R.id.cypText);
        cmpLink=v.findViewById(R.id.cmpLink);
        cypClose=v.findViewById(R.id.cypClose);
        cypHelp=v.findViewById(R.id.help);
        // The bold typeface is read from StaticData at creation, so it has to be set there before
        // the first header is inflated.
        cypTitle.setTypeface(StaticData.typeface_bold);
        updateCYPText();

    }

    /**
     * setting text for profile completion layout according to people and orgpeople
     */
    private void updateCYPText(){
        // The flag is read once here, so a holder built in one mode keeps that mode's texts until
        // it is recreated.
        if(People.isInPeople){
            cypTitle.setText(StringsModel.getValue(StringsModel.cmplt_your_profile));
            cypText.setText(StringsModel.getValue(StringsModel.cmplt_your_profile_text));
            cmpLink.setText(StringsModel.getValue(StringsModel.cmplt_my_profile));

        }else{
            cypTitle.setText(StringsModel.getValue(StringsModel.cmplt_your_org_profile));
            cypText.setText(StringsModel.getValue(StringsModel.cmplt_your_org_profile_text));
            cmpLink.setText(StringsModel.getValue(StringsModel.cmplt_my_org_profile));
        }
    }
}
