/*
 * Lists a company's products as tappable rows, each followed by a one-pixel divider, or shows a
 * no-data message. newInstance keeps the given list in a static field, and that field decides
 * between the rows and the no-data layout. The rows themselves are built from
 * CompanyDetailsDialog.detailsBo's product list. A tap passes the entry at the same index of the
 * static list to ProductDetailsFragment with the "companyprofile" tag and adds that fragment over
 * R.id.dialogContainer on the back stack.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.StaticData;
import com.alrira.bo.Product_BO;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class ProductsFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance and replaced on each newInstance call.
     */
    private static ArrayList<Product_BO> products;

    public static ProductsFragment newInstance(ArrayList<Product_BO> product_bos) {
        products = product_bos;
        return new ProductsFragment();
    }

    private LinearLayout nodataLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.persondetails_child, container, false);
        TextView nodataTextView = view.findViewById(R.id.nodataTextView);
        nodataTextView.setText(StringsModel.getValue(StringsModel.no_products_found));
        nodataLayout = view.findViewById(R.id.nodataLayout);

        // A null or empty list shows the no-data layout and builds no rows.
        if (products != null && products.size() > 0) {
            nodataLayout.setVisibility(View.GONE);
            bindProductsView((LinearLayout) view.findViewById(R.id.list));
        } else
            nodataLayout.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView jujamatitle = getActivity().findViewById(R.id.jujamatitle);
        jujamatitle.setText(StringsModel.getValue(StringsModel.products));
    }

    void bindProductsView(LinearLayout layout) {
        // Clearing first means a repeated bind replaces the rows instead of appending to them.
        layout.removeAllViews();
        // The row count comes from detailsBo's list, not from products. For example, three
        // products there give three rows and three dividers.
        for (int i = 0; i < CompanyDetailsDialog.detailsBo.getProduct_bos().size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.productsview, null);
            // A resource id of 0 removes the row's background.
            view.findViewById(R.id.listrow).setBackgroundResource(0);

            TextView prodnameText = view.findViewById(R.id.productname);
            TextView prodcompanyText = view.findViewById(R.id.companyname);
            TextView prodtypeText = view.findViewById(R.id.producttype);
            prodcompanyText.setVisibility(View.GONE);
            prodnameText.setTypeface(StaticData.typeface_bold);
            prodtypeText.setTypeface(StaticData.typeface_regular);

            // Only the bottom padding is replaced, with R.dimen.padding. The other three sides
            // keep their current values.
            prodtypeText.setPadding(prodtypeText.getPaddingLeft(), prodtypeText.getPaddingTop(), prodtypeText.getPaddingRight(),
                    (int) getResources().getDimension(R.dimen.padding));
            // If filling a row throws, the empty catch skips its click listener, but the row and
            // divider are still added.
            try {
                prodnameText.setText(Utils.convertHTMLTEXT(CompanyDetailsDialog.detailsBo.getProduct_bos().get(i).getProductName()));
                prodtypeText.setText(Utils.convertHTMLTEXT("<b><font color='#000'>" + StringsModel.getStrings().optString(StringsModel.prodcuts_type_colon) + "</font></b> " +
                        CompanyDetailsDialog.detailsBo.getProduct_bos().get(i).getProductType()));

                // The loop index is copied into a final local so the click listener can use it.
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductDetailsFragment productDetailsFragment = ProductDetailsFragment.newInstance("companyprofile", products.get(position));
                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        // add, not replace, keeps this list under the details screen, and the
                        // back-stack entry lets Back remove the details screen.
                        ft.add(R.id.dialogContainer, productDetailsFragment,
                                "fragment_product_details");
                        ft.addToBackStack("fragment_product_details");
                        ft.commit();

                    }
                });
            } catch (Exception ex) {
            }

            layout.addView(view);

            // A divider follows every row, the last one included.
            View v = new View(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            v.setLayoutParams(params);
            v.setBackgroundColor(getResources().getColor(R.color.gray));
            layout.addView(v);
        }
    }
}
