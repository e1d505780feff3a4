/*
 * Each time the view is built, the fragment reads the static InAppGamificationActivity.reportBOs
 * once. It copies the reports with a positive ChallengeTaken into cartItems and adds up their
 * points into a local total. The nested CartAdapter then draws cartItems row by row, and the label
 * shows the total. Because the static list is read only here, later changes to it show only when
 * the view is built again.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.InAppGamificationActivity;
import com.alrira.StaticData;
import com.alrira.bo.GameReportBO;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * "My Cart" of the combined event game: the game items the user has collected (those of the
 * current report with ChallengeTaken set) with their points, and the cart total.
 */
public class MyCartFragment extends BaseFragment {

    /**
     * Filled only in onCreateView and read by CartAdapter. It must be filled before the adapter is
     * attached, because the list view asks for getCount at once.
     */
    private final ArrayList<GameReportBO> cartItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_cart, container, false);
        // onCreateView can run again on the same fragment instance, for example when it comes back
        // from the back stack. Without this clear, the items of the earlier pass would be listed
        // twice.
        cartItems.clear();
        int total = 0;
        // With no reports loaded, the cart is empty, the total is 0 and the no-data text is shown.
        if (InAppGamificationActivity.reportBOs != null) {
            for (GameReportBO reportBO : InAppGamificationActivity.reportBOs) {
                if (reportBO.getChallengeTaken() > 0) {
                    cartItems.add(reportBO);
                    // Points that are not a number count as 0. For example, "10", " 5 " and "abc"
                    // give 10 + 5 + 0 = 15.
                    total += parsePoints(reportBO.getGamePoints());
                }
            }
        }
        TextView cartTotal = (TextView) view.findViewById(R.id.cartTotal);
        // For example, a label of "Total:" and a total of 15 show as "Total: 15".
        cartTotal.setText(StringsModel.getValue(StringsModel.my_cart_total_colon) + " " + total);
        cartTotal.setTypeface(StaticData.typeface_bold);

        TextView nodataText = (TextView) view.findViewById(R.id.nodataTextView);
        nodataText.setText(StringsModel.getValue(StringsModel.nodatafound));
        // Shown only when no item passed the ChallengeTaken test.
        nodataText.setVisibility(cartItems.size() == 0 ? View.VISIBLE : View.GONE);

        ((ListView) view.findViewById(R.id.list)).setAdapter(new CartAdapter());
        return view;
    }

    /**
     * Spaces around the digits are trimmed first. A null value, non-digits or a number outside the
     * int range all throw, and each of these counts as 0.
     */
    private static int parsePoints(String points) {
        try {
            return Integer.parseInt(points.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private class CartAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cartItems.size();
        }

        @Override
        public Object getItem(int position) {
            return cartItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every text and visibility below is set again on each call
            // rather than only when the row is inflated.
            if (convertView == null)
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.my_cart_row, parent, false);
            GameReportBO item = cartItems.get(position);
            TextView name = (TextView) convertView.findViewById(R.id.itemName);
            TextView desc = (TextView) convertView.findViewById(R.id.itemDesc);
            TextView points = (TextView) convertView.findViewById(R.id.itemPoints);
            name.setText(Utils.convertHTMLTEXT(item.getGameName()));
            name.setTypeface(StaticData.typeface_bold);
            desc.setText(Utils.convertHTMLTEXT(item.getGameDescription()));
            // Hidden when the description is null or blank, so an empty line takes no space in the
            // row.
            desc.setVisibility(item.getGameDescription() != null && item.getGameDescription().trim().length() > 0 ? View.VISIBLE : View.GONE);
            desc.setTypeface(StaticData.typeface_regular);
            // The display text wins when it has content. If displayPoints is "" and gamePoints is
            // "10", the row shows "10".
            points.setText(item.getDisplayPoints() != null && item.getDisplayPoints().trim().length() > 0
                    ? item.getDisplayPoints() : item.getGamePoints());
            points.setTypeface(StaticData.typeface_bold);
            return convertView;
        }
    }
}
