/*
 * Shows a list of AroundMeBO entries as name-and-icon rows in either a list or a grid layout, and
 * passes a tap on a row to an AroundMeItemClickListener. The flag set through setGridOrList picks
 * both the reported view type and the inflated layout, and changing it rebinds every row.
 */
package com.alrira.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.StaticData;
import com.alrira.bo.AroundMeBO;
import com.alrira.utils.MyImageUtils;

import java.util.List;

import alrira.com.R;

public class AroundMeListAdapter extends RecyclerView.Adapter<AroundMeListAdapter.Holder> {
  private static final int TYPE_GRID = 0;
  private static final int TYPE_LIST = 1;
  List<AroundMeBO> aroundMeDataModelList = null;
  Activity activity;
  /**
   * Holds only the most recently inflated row view; each Holder keeps its own references.
   */
  View view;
  AroundMeItemClickListener listener;
  /**
   * False selects the grid layout and TYPE_GRID, true selects the list row layout and TYPE_LIST;
   * it defaults to false, so rows start as a grid.
   */
  boolean girdOrList;

  public AroundMeListAdapter(List<AroundMeBO> aroundMeDataModels, Activity activity,
      AroundMeItemClickListener ll) {
    aroundMeDataModelList = aroundMeDataModels;

    this.activity = activity;
    listener = ll;
  }

  public void setGridOrList(boolean g) {
    girdOrList = g;
    notifyDataSetChanged();
  }

  @Override public int getItemViewType(int position) {
    if (!girdOrList) return TYPE_GRID;
    return TYPE_LIST;
  }

  /**
   * The layout follows the girdOrList flag rather than viewType, and the two agree because
   * getItemViewType reads the same flag. Both layouts need listname, listicon and listrow, because
   * Holder looks them up and styles the text unconditionally.
   */
  @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

    if (girdOrList) {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow, parent, false);
    } else {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.aroundme_gridview, parent, false);
    }

    return new Holder(view);
  }

  @Override public void onBindViewHolder(Holder holder, final int position) {
    final AroundMeBO bo = aroundMeDataModelList.get(position);

    holder.text.setText(bo.getDisplayName());

    // A null, empty or whitespace-only icon URL shows the nologo2 drawable and loads nothing.
    if (bo.getIconUrl() != null && bo.getIconUrl().trim().length() > 0) {

      MyImageUtils.loadImage(activity, bo.getIconUrl(), R.drawable.sidearoundme, holder.icon);
    } else {
      holder.icon.setImageResource(R.drawable.nologo2);
    }

    // The click handler is replaced on every bind, so a recycled row reports the entry now at its
    // position; taps are dropped while listener is null.
    holder.linearLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          listener.onClickItem(bo);
        }
      }
    });
  }

  @Override public int getItemCount() {
    return aroundMeDataModelList.size();
  }

  class Holder extends RecyclerView.ViewHolder {
    TextView text;
    ImageView icon;
    LinearLayout linearLayout;

    public Holder(View itemView) {
      super(itemView);
      text = (TextView) itemView.findViewById(R.id.listname);
      icon = (ImageView) itemView.findViewById(R.id.listicon);
      linearLayout = (LinearLayout) itemView.findViewById(R.id.listrow);
      text.setTypeface(StaticData.typeface_regular);
    }
  }

  public interface AroundMeItemClickListener {

    void onClickItem(AroundMeBO bo);
  }
}
