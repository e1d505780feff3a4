/*
 * Fills a sponsor detail screen from the static SponserDetails.sponsor, which must be set before
 * onCreateView runs. The address, name, description, booth number, advertisement logo, interests
 * and website button each appear only when their value is present. Blank text fields are hidden or
 * replaced by a fallback string. App settings decide whether a sponsor logo replaces the title
 * area and how the booth number is styled. The website button opens a WebviewFragment in
 * dialogContainer on the back stack. All of this runs inside one try block, so an exception logs
 * its trace and returns the view as filled so far.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.SponserDetails;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

public class SponsorDetailsFragment extends BaseFragment{

    private TextView addressText;
    private TextView name;
    private TextView boothNumber;
    private ImageView advertiseLogo;
    private Button webBtn;
    private TextView desc_label;
    private TextView description;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView=inflater.inflate(R.layout.fragment_sponsor_details, container, false);
        try {
            addressText=mView.findViewById(R.id.address);

            // Null and whitespace-only addresses are both hidden.
            if (SponserDetails.sponsor.getAddress()!=null && SponserDetails.sponsor.getAddress().trim().length() > 0) {
                addressText.setText(SponserDetails.sponsor.getAddress());
                addressText.setVisibility(View.VISIBLE);
            } else {
                addressText.setVisibility(View.GONE);
            }

                name = (TextView) mView.findViewById(R.id.title);
                desc_label = (TextView) mView.findViewById(R.id.desc_label);
                // The heading is the "about" string followed by a space and the sponsor name
                // whenever the name is non-null, so a blank name still adds a trailing space.
                desc_label.setText(StringsModel.getValue(StringsModel.about)+(SponserDetails.sponsor.getName()!=null ? " "+ SponserDetails.sponsor.getName() : ""));
                description = (TextView) mView.findViewById(R.id.desc);
                advertiseLogo = (ImageView) mView.findViewById(R.id.advertise_logo);
                webBtn = (Button) mView.findViewById(R.id.website);
                boothNumber = (TextView) mView.findViewById(R.id.boothNumber);

                // Interests come only from the fragment arguments under the "INTERESTS" key. When
                // that value is absent or blank, the interests view keeps the visibility set in
                // its layout.
                if(getArguments()!=null && getArguments().getString("INTERESTS")!=null && getArguments().getString("INTERESTS").trim().length()>0){
                    TextView interests=(TextView) mView.findViewById(R.id.interests);
                    interests.setVisibility(View.VISIBLE);
                    interests.setText(Utils.convertHTMLTEXT("<b>Interests:</b><br/>"+getArguments().getString("INTERESTS")));
                }
                name.setTypeface(StaticData.typeface_bold);
                desc_label.setTypeface(StaticData.typeface_bold);
                if (SponserDetails.sponsor.getName()!=null && SponserDetails.sponsor.getName().trim().length() > 0) {
                    name.setText(SponserDetails.sponsor.getName());
                    name.setVisibility(View.VISIBLE);
                } else {
                    name.setVisibility(View.GONE);
                }

                if ( SponserDetails.sponsor.getDescription()!=null && SponserDetails.sponsor.getDescription().trim().length() > 0) {
                    // The description is converted from HTML and given LinkMovementMethod so links
                    // in it respond to taps; a blank description shows the no-description string
                    // instead.
                    description.setText(Utils.convertHTMLDescriptions( SponserDetails.sponsor.getDescription()));
                    description.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    description.setText(StringsModel.getValue(StringsModel.no_desc_found));
                }

                // The first branch needs app settings with an interactive floor plan, plus a
                // non-blank booth number and view map; it shows the booth number wrapped in a font
                // color tag. Otherwise a non-blank booth number is shown in plain text after the
                // label, and a missing one hides the view.
                if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isHasInteractiveFloorPlan() && SponserDetails.sponsor.getBoothNumber()!=null &&
                        SponserDetails.sponsor.getBoothNumber().trim().length()>0 && SponserDetails.sponsor.getViewMap()!=null && SponserDetails.sponsor.getViewMap().trim().length()>0) {
                    if (SponserDetails.sponsor.getBoothNumber().trim().length() > 0) {
                        boothNumber.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.booth_number)+" <font color=#046fbf>" + SponserDetails.sponsor.getBoothNumber()+"</font>"));
                        boothNumber.setVisibility(View.VISIBLE);
                    } else {
                        boothNumber.setVisibility(View.GONE);
                    }
                }else if ( SponserDetails.sponsor.getBoothNumber()!=null && SponserDetails.sponsor.getBoothNumber().trim().length() > 0) {
                    boothNumber.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.booth_number)+" " +  SponserDetails.sponsor.getBoothNumber()));
                    boothNumber.setVisibility(View.VISIBLE);
                } else {
                    boothNumber.setVisibility(View.GONE);
                }

                // The advertisement logo view is hidden when Utils.checkNUll reports the value as
                // null. Otherwise the image is loaded with the no_company drawable as fallback.
                if (!Utils.checkNUll(SponserDetails.sponsor.getAdvertiseLogo())) {
                    MyImageUtils.loadImage(getActivity(), SponserDetails.sponsor.getAdvertiseLogo(), R.drawable.no_company, advertiseLogo);
                } else {
                    advertiseLogo.setVisibility(View.GONE);
                }

        // With sponsor logos enabled and a non-blank logo, the logo layout replaces the title
        // layout. In every other case the title layout is shown and the logo layout hidden.
        if(UservaluesModel.getAppSettings()!=null  && UservaluesModel.getAppSettings().isDisplaySponsorLogos()){
                final ProgressBar mProgress = (ProgressBar) mView.findViewById(R.id.progressbar_logo);
                final ImageView img = (ImageView) mView.findViewById(R.id.logo);
                if (SponserDetails.sponsor.getLogo()!=null && SponserDetails.sponsor.getLogo().trim().length() > 0) {
                    MyImageUtils.loadImage(getActivity(), SponserDetails.sponsor.getLogo(), R.drawable.no_company, img);
                    mView.findViewById(R.id.logolayout).setVisibility(View.VISIBLE);
                    mView.findViewById(R.id.titleLay).setVisibility(View.GONE);
                } else {
                    mView.findViewById(R.id.logolayout).setVisibility(View.GONE);
                    mView.findViewById(R.id.titleLay).setVisibility(View.VISIBLE);
                }
            }else  {
            mView.findViewById(R.id.logolayout).setVisibility(View.GONE);
            mView.findViewById(R.id.titleLay).setVisibility(View.VISIBLE);
        }


            if (!Utils.checkNUll(SponserDetails.sponsor.getWebsite())) {
                    webBtn.setText(StringsModel.getValue(StringsModel.visit_website));
                    webBtn.setTypeface(StaticData.typeface_bold);
                    webBtn.setVisibility(View.VISIBLE);
                } else {
                    webBtn.setVisibility(View.GONE);
                }
                // The listener is attached even when the button is hidden, so it checks the
                // website again before opening anything.
                webBtn.setOnClickListener(v -> {

                    if (SponserDetails.sponsor.getWebsite() != null && SponserDetails.sponsor.getWebsite().trim().length() > 0) {
                        WebviewFragment fragment = new WebviewFragment();
                        Bundle args = new Bundle();
                        args.putString("title", StringsModel.getStrings().optString(StringsModel.sponsor_detail_title));
                        if(SponserDetails.sponsor.getWebsite() .contains("http://") ||
                                SponserDetails.sponsor.getWebsite().contains("https://")){
                            args.putString("url",  SponserDetails.sponsor.getWebsite().trim());
                        }else {
                            args.putString("url", "http://" +  SponserDetails.sponsor.getWebsite().trim());
                        }
                        // The web view fragment is added on top of dialogContainer rather than
                        // replacing it, and the back stack entry lets back navigation remove it.
                        args.putBoolean("enabledomstorage",true);
                        fragment.setArguments(args);
                        getFragmentManager().beginTransaction()
                                .add(R.id.dialogContainer, fragment, "fragment_weblink").addToBackStack("fragment_weblink").
                                commit();
                    }

                });
            }catch (Exception e){
        // Any failure above is only logged, so the view returned may be partly filled.
        e.printStackTrace();
    }

        return mView;
    }

}
