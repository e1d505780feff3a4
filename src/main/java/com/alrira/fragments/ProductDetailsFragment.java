/*
 * Shows one product's name, type, description and image, and lets the user add it to or remove it
 * from favourites. newInstance stores the product and a caller tag in static fields, and
 * onCreateView reads them, so newInstance must run before the view is built, and a later call
 * changes what every instance sees. Removing goes through a confirmation alert and ProductMethods.
 * Adding goes through AddtoProspectsDialog. On success both paths flip the button, the product's
 * prospect flag and, for the "companyprofile" caller, the matching entry in
 * CompanyDetailsDialog.detailsBo's product list.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.Product_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.endpoints.ProductMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.Locale;

import alrira.com.R;

public class ProductDetailsFragment extends BaseFragment {

    private TextView addToFav;
    /**
     * Compared case-insensitively with "companyprofile". That value hides the image and makes
     * favourite changes also update CompanyDetailsDialog.detailsBo. Being static, it is shared by
     * all instances.
     */
    public static String comingFrom;
    public static Product_BO product;

    /**
     * The returned fragment carries no arguments of its own. It reads whatever the static fields
     * hold when its view is created.
     */
    public static ProductDetailsFragment newInstance(String s, Product_BO product_bo) {
        product = product_bo;
        comingFrom = s;
        return new ProductDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_details, container, false);
        // Any exception while binding is printed, and the partly bound view is still returned. A
        // null product, for example, leaves the screen partly filled instead of crashing.
        try {
            TextView prod_desc_Text = view.findViewById(R.id.prod_desc_Text);
            prod_desc_Text.setText(StringsModel.getValue(StringsModel.prod_desc));
            prod_desc_Text.setTypeface(StaticData.typeface_bold);
            // The object is created only for its constructor's effect and is not kept.
            new TrackDetails(getActivity(), "ProductDetails");
            TextView productnameText = view.findViewById(R.id.productName);
            productnameText.setTypeface(StaticData.typeface_bold);
            TextView prodtypeText = view.findViewById(R.id.productType);
            TextView prodcompanyName = view.findViewById(R.id.companyOwened);

            productnameText.setText(Utils.convertHTMLTEXT(product.getProductName()));
            // The localized type label is wrapped in bold black HTML, the raw product type is
            // appended, and the whole string is parsed by convertHTMLTEXT.
            prodtypeText.setText(Utils.convertHTMLTEXT("<b><font color='#000'>" + StringsModel.getStrings().optString(StringsModel.prodcuts_type_colon) + "</font></b> " + product.getProductType()));
            prodcompanyName.setText(product.getProdCompanyName());
            // The company name is set but then hidden, so it never shows on this screen.
            prodcompanyName.setVisibility(View.GONE);
            TextView messagetext = view.findViewById(R.id.messagetext);

            // A description containing the literal "anyType{}", or one that is blank after
            // trimming, shows the localized no-description text instead.
            if (product.getDescription().contains("anyType{}") || product.getDescription().trim().equalsIgnoreCase("")) {
                messagetext.setText(StringsModel.getStrings().optString(StringsModel.no_desc_found));
            } else {
                messagetext.setText(Utils.convertHTMLDescriptions(product.getDescription()));
                // LinkMovementMethod makes the links in the converted HTML description clickable.
                messagetext.setMovementMethod(LinkMovementMethod.getInstance());
            }

            ImageView companyImage = view.findViewById(R.id.icon);

            // A blank or null URL skips the loader and shows the no_company drawable directly.
            // Otherwise that drawable is passed as the loader's placeholder.
            if (product.getImageURL() != null && product.getImageURL().trim().length() > 0) {
                MyImageUtils.loadImage(getActivity(), product.getImageURL(), R.drawable.no_company, companyImage);
            } else {
                companyImage.setImageResource(R.drawable.no_company);
            }

            addToFav = view.findViewById(R.id.addToFav);
            // The button is hidden as soon as it is found, though its click listener is still
            // attached below.
            addToFav.setVisibility(View.GONE);

            if (comingFrom.equalsIgnoreCase("companyprofile")) {
                companyImage.setVisibility(View.GONE);
            }

            addToFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A prospect value of "yes" in any case marks the product as a current
                    // favourite, so a tap asks to remove it. Any other value opens the add dialog.
                    if (product.getProspect().equalsIgnoreCase("yes")) {
                        MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(StringsModel.prompt_remove_from_fav), null, null, 0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    // Success is detected by the lowercased reply merely
                                    // containing "success". Any other reply, or null, leaves the
                                    // button and both prospect flags unchanged.
                                    ProductMethods.callmanageFavoriteProduct(getActivity(), product.getPKProductId(), "0", "2", new AsyncDoneListener() {
                                        @Override
                                        public void onComplete(String strRes) {
                                            if (strRes != null && strRes.toLowerCase(Locale.getDefault()).contains("success")) {
                                                addToFav.setText(StringsModel.getStrings().optString(StringsModel.add_favorites_list));
                                                addToFav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.people_add_fav, 0, 0);
                                                if (comingFrom.equalsIgnoreCase("companyprofile")) {
                                                    // indexOf matches through Product_BO's equals. A
                                                    // result of -1 leaves the company list untouched
                                                    // while the local product is still updated.
                                                    int index = CompanyDetailsDialog.detailsBo.getProduct_bos().indexOf(product);
                                                    if (index != -1) {
                                                        CompanyDetailsDialog.detailsBo.getProduct_bos().get(index).setProspect("No");
                                                    }
                                                }
                                                product.setProspect("No");
                                            }
                                        }
                                    });
                                } else {
                                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                }
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });

                    } else {
                        // The dialog's static fields are filled before it is constructed, and the
                        // same company flag is also passed to its constructor.
                        AddtoProspectsDialog.titleName = product.getProductName();
                        AddtoProspectsDialog.InviteId = product.getPKProductId();
                        AddtoProspectsDialog.cmngFrom = "productdescription";
                        if (comingFrom.equalsIgnoreCase("companyprofile")) {
                            AddtoProspectsDialog.isProdFromCompany = true;
                        } else
                            AddtoProspectsDialog.isProdFromCompany = false;

                        boolean isFromCompany = comingFrom.equalsIgnoreCase("companyprofile");

                        AddtoProspectsDialog dialog = new AddtoProspectsDialog(getActivity(), isFromCompany, new AsyncDoneListener() {
                            @Override
                            public void onComplete(String strRes) {
                                // Unlike the removal path, this requires the whole reply to equal
                                // "success" ignoring case, not just contain it.
                                if (strRes != null && strRes.equalsIgnoreCase("success")) {
                                    addToFav.setText(StringsModel.getStrings().optString(StringsModel.remove_favorites_list));
                                    addToFav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.people_remove_fav, 0, 0);
                                    if (comingFrom.equalsIgnoreCase("companyprofile")) {
                                        int index = CompanyDetailsDialog.detailsBo.getProduct_bos().indexOf(product);
                                        if (index != -1) {
                                            CompanyDetailsDialog.detailsBo.getProduct_bos().get(index).setProspect("Yes");
                                        }
                                    }
                                    product.setProspect("Yes");
                                }
                            }
                        });
                        dialog.show();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs outside any try block, so a host activity without the jujamatitle view makes
        // it throw.
        TextView jujamatitle = getActivity().findViewById(R.id.jujamatitle);
        jujamatitle.setText(StringsModel.getValue(StringsModel.prod_details_title));

    }
}
