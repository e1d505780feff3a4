/*
 * Static helpers that bind global-search result rows: images, document icons, HTML descriptions
 * with clickable links, and click handlers chosen by the row's page-title string. Description
 * links flow through gotoHasScreens. Internal links carrying the JamsWhatsNew.SPECIALONE marker
 * are passed on to callScrrns, which picks the detail call from the part after the marker. Several
 * paths hand data to the next screen by assigning static fields on FloorPlan, VideoDetailsActivity
 * or ReadDocumentFragment just before starting it. The onclick binders check the network when they
 * bind, while description links check it at click time.
 */
package com.alrira.globalsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.FloorPlan;
import com.alrira.Jamsdependices.JamsWhatsNew;
import com.alrira.Jamsdependices.AlriraTextLinkHandle;
import com.alrira.NetworkCheck;
import com.alrira.ReadDocumentFragment;
import com.alrira.VideoDetailsActivity;
import com.alrira.bo.SocialFeedBO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.SponsorMethods;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.Utils;

import java.util.Locale;
import java.util.regex.Pattern;

import alrira.com.R;

public class GlobalSearchBinders {

    /**
     * Does nothing for a null or empty path and then leaves visibility unchanged. Only a "PEOPLE"
     * page, matched case-sensitively, enlarges the image on click, whereas the placeholder choice
     * ignores case.
     */
    public static void loadImage(final ImageView sponserImgPdf , final String path, final String guid, final String pageTitle,final ViewGroup globalSearchViewmodelModel) {
        if (path != null && path.length() > 0) {
            MyImageUtils.loadImage(sponserImgPdf.getContext(), path, getPlaceHolder(pageTitle), sponserImgPdf);
            sponserImgPdf.setVisibility(View.VISIBLE);

            sponserImgPdf.setOnClickListener(view -> {
                if(pageTitle.equals("PEOPLE")) {
                    Utils.enlargeImage(view.getContext(), path,guid, globalSearchViewmodelModel);
                }
            });
        }
    }

    /**
     * For example, "Sponsors" gives no_company, and "PEOPLE" or any other title gives nophoto.
     */
    private static int getPlaceHolder(final String pageTitle) {
        if (pageTitle.equalsIgnoreCase("COMPANIES") || pageTitle.equalsIgnoreCase("SPONSORS")) {
            return R.drawable.no_company;
        }
        return R.drawable.nophoto;
    }

    public static void changeImageBackground(final TextView txtvalue , final String value) {
        Utils.setBackgroundColor(txtvalue);
    }

    /**
     * Same load as loadImage but always with the nophoto placeholder and no click handler.
     */
    public static void loadImageGeneric(final ImageView sponserImg , final String sponserPath) {
        if (sponserPath != null && sponserPath.length() > 0) {
            MyImageUtils.loadImage(sponserImg.getContext(), sponserPath, R.drawable.nophoto, sponserImg);
            sponserImg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A null or empty value hides the view. Otherwise the HTML is converted and hashtag words such
     * as "#Expo" become links; the empty scheme makes the link URL the tag text itself. The text
     * is copied into a SpannableString to strip link underlines, then set back.
     */
    public static void getDes(final TextView txtvalue , final String value,final ViewGroup globalSearchViewmodelModel) {
        if (value != null && value.length() > 0) {
            txtvalue.setVisibility(View.VISIBLE);
            txtvalue.setText(Utils.convertHTMLTEXT(value));
            Linkify.addLinks(txtvalue, Pattern.compile("[#]+[A-Za-z0-9-_]+\\b"), "");
            SpannableString strSpannable = new SpannableString(txtvalue.getText());
            strSpannable = Utils.removeUnderlineForLinks(strSpannable);
            txtvalue.setText(strSpannable);
             {
                 txtvalue.setMovementMethod(new AlriraTextLinkHandle() {
                     @Override
                     public void onLinkClick(String url) {
                         // Connectivity is checked at each click, so a link tapped while offline
                         // shows the alert instead of navigating.
                         if (NetworkCheck.CheckNetwork(txtvalue.getContext())) {
                             gotoHasScreens(txtvalue.getContext(), url,globalSearchViewmodelModel);
                         } else {
                             Utils.showNetworkOfFAlert(txtvalue.getContext());
                         }
                     }
                 });
             }

        }else {
            txtvalue.setVisibility(View.GONE);
        }
    }

    public static void gotoHasScreens(final Context context , String hyperLink,ViewGroup globalSearchViewModel) {
        if (hyperLink != null && hyperLink.length() > 0) {
            if (hyperLink.contains("mailto:")) {
                hyperLink = hyperLink.replace("mailto:", "");
                hyperLink = hyperLink.replaceAll("%40", "@");
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{hyperLink});
                email.setType("message/rfc822");
                context.startActivity(Intent.createChooser(email, "Select an Email Client:"));
            } else if (hyperLink.contains("http://") || hyperLink.contains("https://")) {
                if (hyperLink.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                    final OpenDocumentUtils openDocument = new OpenDocumentUtils(context);
                    openDocument.openDocument(hyperLink, hyperLink, false, true, false, null, false, true,"");
                } else {
                    // FloorPlan receives the link through these static fields, which are set
                    // before the activity starts.
                    FloorPlan.am_count = 11;
                    FloorPlan.headerString = hyperLink;
                    FloorPlan.pdf = hyperLink;
                    FloorPlan.isShowHome = true;
                    context.startActivity(new Intent(context, FloorPlan.class).putExtra("showDialog", true));
                }
            } else if (hyperLink.contains(JamsWhatsNew.SPECIALONE)) {
                // The part after the marker names the link type. "HashTag" links stop here, and
                // every other type goes to callScrrns, which splits the link again.
                String[] _url = hyperLink.split(JamsWhatsNew.SPECIALONE);
                // Hashtag links are not handled here
                if (_url[1] == null || !_url[1].equals("HashTag")) {
                    callScrrns(context, hyperLink,globalSearchViewModel);
                }
            }

        }
    }



    /**
     * With the marker, _url[0] is the id and _url[1] selects Person, Company or Session; any other
     * type does nothing. A link without the marker opens FloorPlan the same way a web link does.
     * Any exception raised here is caught and dropped.
     */
    public static void callScrrns(final Context context,String link,ViewGroup globalSearchViewModel) {
        try {
            if (link.contains(JamsWhatsNew.SPECIALONE)) {
                final String[] _url = link
                        .split(JamsWhatsNew.SPECIALONE);

                switch (_url[1]) {
                    case "Person":
                        PeopleMethods.callPersonDetails(context, _url[0], "0",
                                3, null,globalSearchViewModel);
                        break;
                    case "Company":
                        CompanyMethods.callCompanyDetails(context, _url[0],
                                111, null, globalSearchViewModel);
                        break;
                    case "Session":
                        AgendaMethods.callGetSessionDetailsById(context, _url[0],
                                false, null, globalSearchViewModel);
                        break;

                }
            } else {
                FloorPlan.am_count = 11;
                FloorPlan.headerString = link;
                FloorPlan.pdf = link;
                FloorPlan.isShowHome = true;
                context.startActivity(new Intent(context,

                        FloorPlan.class).putExtra("showDialog", true));
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The icon is chosen by the trimmed path's suffix, and the match is case-sensitive. For
     * example, "deck.pptx " gets the ppt icon, while "notes.PDF" or an unknown suffix falls
     * through to the word icon.
     */
    public static void loadImagePresentation(final ImageView sponserImgPresentation , final String path) {
        if (path != null && path.length() > 0) {
            if (path.trim().endsWith(".pdf")) {
                sponserImgPresentation.setBackgroundResource(R.drawable.presentation_pdf);
            } else if (path.trim().endsWith(".pptx") || path.trim().endsWith(".ppt")) {
                sponserImgPresentation.setBackgroundResource(R.drawable.presentation_ppt);
            } else if (path.trim().endsWith(".xls") || path.trim().endsWith(".xlsx")) {
                sponserImgPresentation.setBackgroundResource(R.drawable.presentation_excel);
            } else if (path.trim().endsWith(".txt")) {
                sponserImgPresentation.setBackgroundResource(R.drawable.presentation_text);
            } else {
                sponserImgPresentation.setBackgroundResource(R.drawable.presentation_word);
            }
        }
    }

    /**
     * A listener is attached only when guid is non-empty, the network is up at bind time, and
     * pageTitle is exactly "SOCIAL FEED". Otherwise the view gets no listener at all, not even the
     * offline alert.
     */
    public static void socialFeedonclick(final ViewGroup textView , final String guid, final String pageTitle,final ViewGroup bigviewmodel,final String socialfeedName,final String logo,final String logotxt,final String days,final String message) {
        if (guid != null && guid.length() > 0 && NetworkCheck.CheckNetwork(textView.getContext())) {
            switch (pageTitle) {
                case "SOCIAL FEED":
                    textView.setOnClickListener(view -> {
                        final SocialFeedBO socialfeedBOs = new SocialFeedBO();
                        socialfeedBOs.setPersonName(new GlobalSearchResultPojo().getSocialfeedName(socialfeedName));
                        socialfeedBOs.setPhotoGuid(logo);
                        socialfeedBOs.setPhotoGUIDText(logotxt);
                        socialfeedBOs.setDate(days);
                        socialfeedBOs.setMessage(message);

                        // The logo is passed on only when it contains "http"; otherwise an empty
                        // string is sent, while the feed object still keeps the raw logo.
                        if (logo.contains("http")) {
                            Utils.callComments(textView.getContext(),guid,guid,"globalsearch",null,null,0,logo,socialfeedBOs);
                        } else {
                            Utils.callComments(textView.getContext(),guid,guid,"globalsearch",null,null,0,"",socialfeedBOs);
                        }
                    });

            }
        }
    }

    /**
     * Needs a non-empty guid. When offline at bind time, every click shows the network alert
     * whatever the title. Online, titles other than the five listed get no listener.
     */
    public static void onclick(final View view,final String guid,final String pageTitle,final ViewGroup bigviewmodel,final String sponserVendorName,final String sponserVendorPath) {
        if (guid != null && guid.length() > 0) {
            if (NetworkCheck.CheckNetwork(view.getContext())) {
                switch (pageTitle) {
                    case "VIDEOS":
                        view.setOnClickListener(view1 -> {
                            callVideo(view, sponserVendorName, sponserVendorPath, guid);
                        });

                        break;
                    case "SPONSORS":
                        view.setOnClickListener(view1 -> {
                             SponsorMethods.GetSponsorDetailsById(view1.getContext(),guid);

                        });
                        break;
                    case "DOCUMENTS":
                    case "SESSION PRESENTATIONS":
                    case "GENERAL PRESENTATIONS":
                        view.setOnClickListener(view1 -> {
                            // The PDF check trims and lowercases the path. Non-PDF documents get
                            // their id through static ReadDocumentFragment fields, and the cast
                            // requires the view's context to be an Activity.
                            if (sponserVendorPath.trim().toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                                Utils.openPDFDocuments(view1.getContext(),bigviewmodel, StringsModel.getValue(StringsModel.presentation_details),
                                        sponserVendorPath.trim(), false, true, true, guid.trim(), false,
                                        true, sponserVendorName);
                            } else {
                                ReadDocumentFragment.presentationId = guid.trim();
                                ReadDocumentFragment.presentationType = "";
                                Utils.callReadDoc((Activity) view1.getContext(), sponserVendorPath.trim(), 4,
                                        StringsModel.getValue(StringsModel.presentation_details), true, sponserVendorName);
                            }
                        });

                        break;
                }
            } else {
                view.setOnClickListener(view1 -> Utils.showNetworkOfFAlert(view1.getContext()));
            }

        }
    }

    /**
     * Here guid holds the video URL: containing "youtube" picks the YouTube id extractor, and
     * anything else uses the Vimeo one. Every detail reaches VideoDetailsActivity through static
     * fields rather than Intent extras.
     */
    public static void callVideo(final View view,final String sponserVendorName,final String sponserVendorPath,final String guid) {
        VideoDetailsActivity.headertitle = sponserVendorName;
        VideoDetailsActivity.cmgfrm = "";
        VideoDetailsActivity.description = sponserVendorName;
        VideoDetailsActivity.viewsCount = "";
        VideoDetailsActivity.thumnailPath = sponserVendorPath;

        if (guid.contains("youtube")) {
            VideoDetailsActivity.isYoutubeVideo = true;
            VideoDetailsActivity.id = Utils.extractVideoId(guid);
        } else {
            VideoDetailsActivity.isYoutubeVideo = false;
            VideoDetailsActivity.id = Utils.extractVimoId(guid);
        }

        VideoDetailsActivity.videoPath = guid;
        view.getContext().startActivity(new Intent(view.getContext(), VideoDetailsActivity.class));

    }

    /**
     * Overload for people, company and agenda rows, where personid is the record id. Apart from
     * that it follows the same rules: nothing for an empty id, and an offline alert when the
     * network is down at bind time.
     */
    public static void onclick(final View textView,final String personid,final String pageTitleTwo,final ViewGroup bigviewmodel) {
        if (personid != null && personid.length() > 0) {
            if (NetworkCheck.CheckNetwork(textView.getContext())) {
                switch (pageTitleTwo) {
                    case "PEOPLE":
                        textView.setOnClickListener(view -> {
                            PeopleMethods.callPersonDetails(view.getContext(), personid, "0", 1, null, bigviewmodel);
                        });
                        break;
                    case "COMPANIES":
                            textView.setOnClickListener(view -> {
                                CompanyMethods.callCompanyDetails(view.getContext(), personid, 0, null, bigviewmodel);
                            });

                        break;
                    case "AGENDA":
                            textView.setOnClickListener(view -> {
                                AgendaMethods.callGetSessionDetailsById(view.getContext(), personid, false, null, "", bigviewmodel);
                            });
                        break;
                }
            }else {
                textView.setOnClickListener(view -> Utils.showNetworkOfFAlert(view.getContext()));
            }
        }

    }


}
