/*
 * Lists technologies as a title and organization per row, taking a mixed list that may hold
 * AUTMTechnologyBO and TechnologyBO objects. Tapping a row checks the network first. It then asks
 * ProductMethods for licensing details by the item's id through a lookup chosen by the item's
 * type, or shows an offline alert. The context passed to the constructor is used for these calls
 * and for the row background color.
 */
package com.alrira.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.bo.TechnologyBO;
import com.alrira.endpoints.ProductMethods;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

 public class TechnologiesAdapter extends RecyclerView.Adapter {
 /**
  * Untyped on purpose to hold both item types. Elements of any other type are bound with no text
  * or click handler set.
  */
 private ArrayList mList;
 /**
  * Needed beyond inflation for the network check, the detail lookups and the color resource in the
  * view holder.
  */
 private Context context;

 public TechnologiesAdapter(Context context) {
     this.context = context;
 }
 /**
  * Replaces the list reference and redraws every row. Passing null makes the list empty through
  * getItemCount.
  */
 public void updateData(ArrayList data){
     mList = data;
     notifyDataSetChanged();
 }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sponserslist, viewGroup, false);
        return new TechnologyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The runtime type picks which detail lookup a tap triggers. The two branches otherwise
        // bind the same fields.
        if(mList.get(position) instanceof AUTMTechnologyBO) {
            // Captured by the click lambda, so a tap always uses the item bound to this row at the
            // time.
            AUTMTechnologyBO item = (AUTMTechnologyBO)mList.get(position);
            ((TechnologyViewHolder) holder).text.setText(Utils.convertHTMLTEXT(item.getTitle()));
            ((TechnologyViewHolder) holder).orgName.setText(item.getOrganization());

            ((TechnologyViewHolder) holder).listrow.setOnClickListener(view -> {
                // Checked when tapped, not when bound, so the alert reflects the connection at
                // that moment.
                if(NetworkCheck.CheckNetwork(context)) {
                    ProductMethods.callGetLicensingDetailsById(context, item.getId(), false, null);
                } else {
                    Utils.showNetworkOfFAlert(context);
                }
            });
        }else if(mList.get(position) instanceof TechnologyBO) {
            TechnologyBO item = (TechnologyBO)mList.get(position);
            ((TechnologyViewHolder) holder).text.setText(Utils.convertHTMLTEXT(item.getTitle()));
            ((TechnologyViewHolder) holder).orgName.setText(item.getOrganization());

            ((TechnologyViewHolder) holder).listrow.setOnClickListener(view -> {
                if(NetworkCheck.CheckNetwork(context)) {
                    // TechnologyBO items use the ALRIRA lookup rather than the one used for
                    // AUTMTechnologyBO.
                    ProductMethods.callALRIRA_GetLicensingDetailsById(context, item.getId(), false, null);
                } else {
                    Utils.showNetworkOfFAlert(context);
                }

            });
        }

    }



    @Override
    public int getItemCount() {
        return mList == null? 0 : mList.size() ;
    }

    class TechnologyViewHolder extends RecyclerView.ViewHolder {
        TextView text,orgName;
        LinearLayout listrow;
        public TechnologyViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.viewedname);
            orgName = itemView.findViewById(R.id.viewednameandstate);
            listrow = itemView.findViewById(R.id.listrow);

            // The shared row layout has extra parts that this list does not use. Hiding them once
            // in the holder is enough, since no bind path makes them visible again.
            itemView.findViewById(R.id.separator).setVisibility(View.GONE);
            itemView.findViewById(R.id.viewednext).setVisibility(View.GONE);
            itemView.findViewById(R.id.viewedimage).setVisibility(View.GONE);
            itemView.findViewById(R.id.moreIcon).setVisibility(View.GONE);
            // Uses the adapter's context rather than the item view's, which is why the holder is
            // an inner class.
            listrow.setBackgroundColor(context.getResources().getColor(R.color.fullwhite));
            text.setTypeface(StaticData.typeface_bold);
            orgName.setTypeface(StaticData.typeface_regular);
        }
    }
}
