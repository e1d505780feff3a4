/*
 * Shows one person's details inside the PeopleDetailsDialog container and wires the actions a user
 * can take on that person. onCreateView reads the shared static PeopleDetailsDialog.detailsBo and
 * app settings and fills the header, photo, social icons, About text, interests, matches, badges
 * and data-point HTML. It also adds navigation rows that push child fragments onto
 * R.id.dialogContainer. The meet, message and more buttons each go through getpersonChecks. That
 * method refreshes counts, follow, favorite and restriction flags into profileBo and detailsBo,
 * then hands off to callRequestMeeting, callSenMsg or showMoreOptionsDialog, which rely on those
 * refreshed fields. State is passed through static fields on PeopleDetailsDialog, Favorites,
 * RequestMeetingDialog, AfterEventHoursDialog, AddtoProspectsDialog, FloorPlan and AddMorePeople,
 * so detailsBo must be loaded before this fragment is created or resumed.
 */
package com.alrira.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.AddMorePeople;
import com.alrira.Favorites;
import com.alrira.FloorPlan;
import com.alrira.MeetingCategoryOptions;
import com.alrira.MyProfile;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.People_BO;
import com.alrira.bo.Person_Matches_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.AfterEventHoursDialog;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.PlanAMeetingPref;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.EmailUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

/**
 * Takes only two optional Bundle flags, RESTRICT_COMPANY_DETAILS_NAVIGATION and SHOW_MATCHES.
 * Everything else it shows comes from static state on PeopleDetailsDialog, UservaluesModel and
 * StringsModel, plus ConfPrefData preferences.
 */
public class PersondetailsFragment extends BaseFragment {

    /**
     * Working copy of the viewed person's profile, taken from PeopleDetailsDialog.detailsBo in
     * onCreateView and again in onResume. getpersonChecks and the follow and favorite callbacks
     * change it and write it back with setProfile_BO. Later decisions in callRequestMeeting,
     * callSenMsg and showMoreOptionsDialog therefore see the refreshed counts and restriction
     * alerts.
     */
    private Profile_BO profileBo;
    private LinearLayout sessionsContainer;
    /**
     * Set only when PeopleDetailsDialog.am_count is 2, from Favorites.peoples at
     * Favorites.listClickPosition. callAddOrRemoveFav re-inserts this same object at that position
     * when the person is favorited again; in every other case it stays null.
     */
    People_BO peopleBo = null;
    /**
     * Action column beside the profile header. Its height is switched to WRAP_CONTENT only in the
     * SUSA build, when badges exist and the job title, company or address is blank.
     */
    private LinearLayout rightActionsLayout;
    private LinearLayout profileLayout;
    /**
     * Toggle for the collapsed description. Its current text doubles as the toggle state:
     * handleProfileLayoutVisibility decides between expanding and collapsing by comparing that
     * text with three dots plus the read_more string.
     */
    private TextView readMore;
    /**
     * description holds the About text and is clamped to readmore_maxline_count lines while
     * collapsed. taglineTxt shows the personal interest line and is hidden when that value is
     * blank.
     */
    private TextView description, taglineTxt;
    /**
     * Table of data points that onCreateView always hides; the data points are rendered by the
     * datapoints_new WebView instead.
     */
    private TableLayout datapoints;
    private String action;

    /**
     * Adds nothing to the bundle, so after recreation the screen is rebuilt from the static
     * PeopleDetailsDialog.detailsBo rather than from saved instance state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Public no-argument constructor, which the fragment framework needs to re-instantiate the
     * fragment. Configuration arrives through getArguments and static fields, not constructor
     * parameters.
     */
    public PersondetailsFragment() {
    }

    /**
     * Inflates persondetails_new and fills each section in a fixed order: header fields, photo,
     * social icons, description, interests, matches, read-more collapse, documents, sessions,
     * videos, notes, comments, action rows, data-point HTML and badges. The read-more step must
     * come after the interests string is known, because it collapses the description when
     * interests, data points or badges follow it. Button visibility can still change after the
     * view is returned, when getpersonChecks answers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.persondetails_new, container, false);
        // Precondition: PeopleDetailsDialog.detailsBo is already loaded. Every later section reads
        // profileBo, so a missing detail object fails here before any view is filled.
        profileBo = PeopleDetailsDialog.detailsBo.getProfile_BO();

        // With am_count equal to 2 the matching Favorites entry is captured up front. A later
        // remove-then-add favorite cycle can then put the same row back into Favorites.peoples at
        // its original position.
        if (PeopleDetailsDialog.am_count == 2) {
            peopleBo = Favorites.peoples.get(Favorites.listClickPosition);
        }

        ((TextView) view.findViewById(R.id.name)).setText(profileBo.getPersonName());
        ((TextView) view.findViewById(R.id.name)).setTypeface(StaticData.typeface_bold);

        TextView companyName = (TextView) view.findViewById(R.id.companyname);
        // The company name shows only when it is non-null and not blank after trimming; otherwise
        // the whole TextView is removed with GONE rather than left empty.
        if (profileBo.getCompanyName() != null && profileBo.getCompanyName().trim().length() > 0) {
            companyName.setText(profileBo.getCompanyName());

            // The name becomes a blue link only when three things hold: the company id parses to a
            // positive integer, arguments exist without RESTRICT_COMPANY_DETAILS_NAVIGATION set to
            // true, and the build type is not LW3. With null arguments no link is set. A
            // non-numeric company id makes Integer.parseInt throw NumberFormatException out of
            // onCreateView.
            if (profileBo.getFkCompanyId() != null && Integer.parseInt(profileBo.getFkCompanyId()) > 0) {
                if (getArguments() != null && !getArguments().getBoolean("RESTRICT_COMPANY_DETAILS_NAVIGATION", false) && BuildConfig.BUILDTYPE != BuildType.LW3) {
                    companyName.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
                    // The lambda reads profileBo.getFkCompanyId() at click time, so it opens
                    // whatever company id profileBo holds when tapped.
                    companyName.setOnClickListener(view12 ->
                            CompanyMethods.callCompanyDetails(getActivity(), profileBo.getFkCompanyId(), 0, true));
                }
            }

            companyName.setTypeface(StaticData.typeface_regular);
        } else {
            companyName.setVisibility(View.GONE);
        }

        taglineTxt = view.findViewById(R.id.tagline_txt);

        // Filled from the personal interest field and shown only when that value is non-blank. It
        // is set VISIBLE explicitly, so the result does not depend on the layout default.
        if (profileBo.getPersonalInterest() != null && profileBo.getPersonalInterest().trim().length() > 0) {
            taglineTxt.setText(profileBo.getPersonalInterest());
            taglineTxt.setTypeface(StaticData.typeface_regular);
            taglineTxt.setVisibility(View.VISIBLE);
        } else {
            taglineTxt.setVisibility(View.GONE);
        }

        TextView jobtitle = (TextView) view.findViewById(R.id.jobtitle);
        // Job title and address follow the same rule as the company name: non-blank text is shown
        // with its typeface, and blank or null text removes the view.
        if (profileBo.getJobTitle() != null && profileBo.getJobTitle().trim().length() > 0) {
            jobtitle.setText(profileBo.getJobTitle());
            jobtitle.setTypeface(StaticData.typeface_italic);
        } else {
            jobtitle.setVisibility(View.GONE);
        }

        TextView location = (TextView) view.findViewById(R.id.location);
        if (profileBo.getAddress() != null && profileBo.getAddress().trim().length() > 0) {
            location.setText(profileBo.getAddress());
            location.setTypeface(StaticData.typeface_regular);
        } else {
            location.setVisibility(View.GONE);
        }

        // Email and phone are hidden on this screen whatever the profile holds; contact goes
        // through the message flow in callSenMsg instead.
        TextView emailtxt = view.findViewById(R.id.email);
        emailtxt.setVisibility(View.GONE);

        TextView phonetxt = view.findViewById(R.id.phone_number);
        phonetxt.setVisibility(View.GONE);


        ImageView viewedimage = (ImageView) view.findViewById(R.id.viewedimage);
        // With a non-empty photo guid, the circular image loads with nophoto as placeholder and a
        // tap enlarges it; the tap re-reads the guid and person id from detailsBo rather than from
        // the local profileBo. With no guid, the image is hidden and nophoto_label shows
        // photoGuidText on a background chosen by Utils.setBackgroundColor.
        if (profileBo.getPhotoGuid() != null && profileBo.getPhotoGuid().length() > 0) {
            MyImageUtils.loadPeopleCircleImage(getActivity(), profileBo.getPhotoGuid(), R.drawable.nophoto, viewedimage);
            viewedimage.setOnClickListener(view1 -> {
                if (getActivity() != null) {
                    Utils.enlargeImage(getActivity(), PeopleDetailsDialog.detailsBo.getProfile_BO().getPhotoGuid(), PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId());
                }
            });
        } else {
            viewedimage.setVisibility(View.GONE);
            TextView nophoto_label = (TextView) view.findViewById(R.id.nophoto_label);
            nophoto_label.setVisibility(View.VISIBLE);
            nophoto_label.setTypeface(StaticData.typeface_bold);
            nophoto_label.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getPhotoGuidText());
            Utils.setBackgroundColor(nophoto_label);
        }


        rightActionsLayout = (LinearLayout) view.findViewById(R.id.right_actions_layout);

        ImageView twitterImage = (ImageView) view.findViewById(R.id.twitterImage);
        ImageView facebookImage = (ImageView) view.findViewById(R.id.fbImage);
        ImageView linkedinImage = (ImageView) view.findViewById(R.id.linkedinImage);
        ImageView blogImage = (ImageView) view.findViewById(R.id.blogImage);

        // Each social icon is tinted blue only when its link is non-blank. Untinted icons still
        // get click listeners below, which test the same condition and do nothing for a blank
        // link.
        if (profileBo.getTwitter() != null && profileBo.getTwitter().trim().length() > 0) {
            twitterImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue), PorterDuff.Mode.SRC_ATOP);
        }
        if (profileBo.getFacebook() != null && profileBo.getFacebook().trim().length() > 0) {
            facebookImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue), PorterDuff.Mode.SRC_ATOP);
        }
        if (profileBo.getLinkedIn() != null && profileBo.getLinkedIn().trim().length() > 0) {
            linkedinImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue), PorterDuff.Mode.SRC_ATOP);
        }
        if (profileBo.getWebsite() != null && profileBo.getWebsite().trim().length() > 0) {
            blogImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue), PorterDuff.Mode.SRC_ATOP);
        }

        // The Montgomery build removes the Facebook and website icons. Their listeners are still
        // attached below but cannot be reached while the views are GONE.
        if (BuildConfig.BUILDTYPE == BuildType.Montgomery) {
            facebookImage.setVisibility(View.GONE);
            blogImage.setVisibility(View.GONE);
        }

        // Each social listener passes the stored value through Utils.returnValidLink before
        // building an ACTION_VIEW intent, and launches it through this class's startActivity
        // override.
        twitterImage.setOnClickListener(view13 -> {
            if (profileBo.getTwitter() != null && profileBo.getTwitter().trim().length() > 0) {
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Utils.returnValidLink(profileBo.getTwitter()))));
            }
        });

        linkedinImage.setOnClickListener(view14 -> {
            if (profileBo.getLinkedIn() != null && profileBo.getLinkedIn().trim().length() > 0) {
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Utils.returnValidLink(profileBo.getLinkedIn()))));
            }
        });

        facebookImage.setOnClickListener(view15 -> {
            if (profileBo.getFacebook() != null && profileBo.getFacebook().trim().length() > 0) {
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Utils.returnValidLink(profileBo.getFacebook()))));
            }
        });

        blogImage.setOnClickListener(view16 -> {
            if (profileBo.getWebsite() != null && profileBo.getWebsite().trim().length() > 0) {
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Utils.returnValidLink(profileBo.getWebsite()))));
            }
        });

        TextView desc_label = (TextView) view.findViewById(R.id.desc_label);
        // The header is the localized about string, a space, then the person's name; the 3956
        // conference branch further down overwrites it.
        desc_label.setText(StringsModel.getValue(StringsModel.about) + " " + profileBo.getPersonName());
        desc_label.setTypeface(StaticData.typeface_bold);

        description = (TextView) view.findViewById(R.id.desc);

        // A non-blank personal profile is rendered as HTML by Utils.convertHTMLDescriptions, and
        // only while the fragment is attached. Without a profile, two cases follow. A data-points
        // string that is non-null but blank shows no_updated_profile formatted with the name. A
        // null or non-blank data-points string hides the description. The nudge text is filled in
        // both no-profile cases.
        if (profileBo.getPersonalProfile() != null && profileBo.getPersonalProfile().trim().length() > 0) {

            if (getActivity() != null) {
                description.setText(Utils.convertHTMLDescriptions(profileBo.getPersonalProfile(), getActivity(), description));
            }

        } else {
            if (profileBo.getPersonDataPoints() != null && profileBo.getPersonDataPoints().trim().length() == 0) {
                description.setText(String.format(StringsModel.getValue(StringsModel.no_updated_profile), profileBo.getPersonName()));
            } else {
                description.setVisibility(View.GONE);
            }

            TextView nudgeTxt = view.findViewById(R.id.nudge);
            nudgeTxt.setText(StringsModel.getValue(StringsModel.nudge_for_more_info));
        }

        String strInterestTitle = "";

        // Read once here and reused by the read-more decision further down, which collapses the
        // description whenever this string is non-blank, even when the interests section itself is
        // hidden.
        String tagsDescription = profileBo.getPersonInterestsNew();
        // The interests block appears only when app settings report an interest count and the
        // interests string is non-blank. The heading uses the configured title unless that title
        // is null, blank or NA in any case. In those cases only the heading is hidden and the
        // values still show.
        if (UservaluesModel.getAppSettings().isHasIntrestCount()) {
            TextView AgendaTitle1 = (TextView) view.findViewById(R.id.profileInterestsText);
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getAttendeeInterestsTitle() != null
                    && UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().length() > 0
                    && !UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().equalsIgnoreCase("NA")) {
                strInterestTitle = UservaluesModel.getAppSettings().getAttendeeInterestsTitle().equalsIgnoreCase("What I am looking for") ? StringsModel.getValue(StringsModel.what_i_am_looking_for) : UservaluesModel.getAppSettings().getAttendeeInterestsTitle();
                AgendaTitle1.setText(strInterestTitle + ":");
            } else {
                AgendaTitle1.setVisibility(View.GONE);
            }
            AgendaTitle1.setTypeface(StaticData.typeface_bold);

            TextView tagsInfo = (TextView) view.findViewById(R.id.profileInterests);
            if (tagsDescription != null && tagsDescription.trim().length() > 0) {
                // Groups are separated by $$; each group is name^items, with items separated by ~.
                // For example, Topics^AI~Cloud$$Goals^Hiring becomes bold Topics: followed by AI,
                // Cloud, then a <br>, then bold Goals: followed by Hiring. A group without ^ shows
                // just its name and colon.
                String[] tagtitle = tagsDescription.split("\\$\\$");
                String tags = "";
                for (int i = 0; i < tagtitle.length; i++) {
                    if (i != 0) {
                        tags += "<br>";
                    }
                    String[] tagNameAndtagItems = tagtitle[i].split("\\^");
                    tags += "<b><font color='#000'>" + tagNameAndtagItems[0] + ":</font> </b>" + (tagNameAndtagItems.length > 1 ? tagNameAndtagItems[1].replaceAll("\\~", ", ") : "");
                }
                tagsInfo.setText(Utils.convertHTMLTEXT(tags.trim()));

                // If the HTML conversion leaves no visible text, the nodatafound string is shown,
                // so a visible section is never blank.
                if (tagsInfo.getText().toString().trim().length() == 0) {
                    tagsInfo.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
                }
                view.findViewById(R.id.profileinterestsLayout).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.profileinterestsLayout).setVisibility(View.GONE);
            }

        } else {
            view.findViewById(R.id.profileinterestsLayout).setVisibility(View.GONE);
        }

        // Profile matches are bound only when the SHOW_MATCHES argument is true;
        // checkAndBindProfileMatches hides the section otherwise.
        checkAndBindProfileMatches(view);

        readMore = (TextView) view.findViewById(R.id.read_more);
        profileLayout = (LinearLayout) view.findViewById(R.id.layout_hide_show);

        // This exact text, three dots plus read_more, is what handleProfileLayoutVisibility
        // compares against, so both places must build the string the same way.
        readMore.setText("..." + StringsModel.getValue(StringsModel.read_more));
        readMore.setTypeface(StaticData.typeface_regular);
        description.setTypeface(StaticData.typeface_regular);


        if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3956")) {
            desc_label.setText("BIOGRAPHY");
            if (profileBo.getPersonalProfile() != null && profileBo.getPersonalProfile().trim().length() > 0) {
                final String str = profileBo.getPersonalProfile().trim();
                if (str.contains("http://") || str.contains("https://")) {
                    int index = str.indexOf("http");
                    desc_label.setText(str.substring(0, index).trim());
                    desc_label.setAllCaps(true);
                    description.setVisibility(View.GONE);
                    TextView link = (TextView) view.findViewById(R.id.link);
                    // learn_more_about is used as a format string with the person's name; when it
                    // is empty, the English fallback is built instead.
                    if (StringsModel.getValue(StringsModel.learn_more_about).length() > 0) {
                        link.setText(String.format(StringsModel.getValue(StringsModel.learn_more_about), profileBo.getPersonName()));
                    } else {
                        link.setText("Learn more about " + profileBo.getPersonName());
                    }

                    link.setVisibility(View.VISIBLE);
                    // FloorPlan takes its configuration from static fields, so am_count, the URL
                    // from Utils.getExtnBasedCustomUrl, the header and the home flag are set right
                    // before the activity starts. The captured str and index are those from when
                    // the view was built.
                    link.setOnClickListener(view17 -> {
                        FloorPlan.am_count = 16;
                        FloorPlan.pdf = Utils.getExtnBasedCustomUrl(str.substring(index));
                        FloorPlan.headerString = profileBo.getPersonName();
                        FloorPlan.isShowHome = true;
                        startActivity(new Intent(getActivity(), FloorPlan.class).putExtra("showDialog", true));
                    });
                }
            }
        } else {
            // Collapse rule: when interests, data-point HTML or badges follow the description, it
            // is clamped to readmore_maxline_count lines at once and layout_hide_show is hidden
            // until Read more is tapped. Otherwise, with a non-blank profile, the decision waits
            // until the text is laid out. When neither holds, Read more keeps the visibility the
            // layout gives it.
            if ((tagsDescription != null && tagsDescription.trim().length() > 0) || (PeopleDetailsDialog.detailsBo.getDataPoinsHTML() != null && PeopleDetailsDialog.detailsBo.getDataPoinsHTML().length() > 0) || (PeopleDetailsDialog.detailsBo.getProfile_BO().getBadges() != null && PeopleDetailsDialog.detailsBo.getProfile_BO().getBadges().trim().length() > 0)) {
                readMore.setVisibility(View.VISIBLE);
                view.findViewById(R.id.layout_hide_show).setVisibility(View.GONE);
                description.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
            } else if (profileBo.getPersonalProfile() != null && profileBo.getPersonalProfile().trim().length() > 0) {
                // The 50 ms delay lets the TextView lay out first, because getLineCount reports 0
                // before a layout exists. Only text longer than the limit is collapsed, so a short
                // description shows no Read more. The Handler is created on the main thread, so
                // the runnable touches views there.
                new Handler().postDelayed(() -> {
                    if (description.getLineCount() > getResources().getInteger(R.integer.readmore_maxline_count)) {
                        readMore.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.layout_hide_show).setVisibility(View.GONE);
                        description.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
                    }
                }, 50);
            }
        }

        // Each tap flips between expanded and collapsed; handleProfileLayoutVisibility holds the
        // logic.
        readMore.setOnClickListener(v -> handleProfileLayoutVisibility());

        // The documents row needs both the canUploadDocument setting and at least one document.
        // document_layout is hidden in both branches, so only docs_layout can lead to documents
        // from here.
        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadDocument() && PeopleDetailsDialog.detailsBo.getDocuments_bos().size() > 0) {

            view.findViewById(R.id.document_layout).setVisibility(View.GONE);
            view.findViewById(R.id.docs_layout).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.docs_label)).setText(StringsModel.getValue(StringsModel.pd_tab_documents));
            ((TextView) view.findViewById(R.id.docs_label)).setTypeface(StaticData.typeface_bold);

            // Child screens are added on top of R.id.dialogContainer rather than replacing this
            // fragment, and are pushed to the back stack under their tag. Back then pops them and
            // reveals this screen unchanged; sessions, videos, comments, notes and meeting
            // requests use the same pattern.
            view.findViewById(R.id.docs_layout).setOnClickListener(v -> {
                PersonDocumentsFragment mPersonDocumentsFragment = PersonDocumentsFragment.newInstance(PeopleDetailsDialog.detailsBo.getDocuments_bos(), "PeopleDescription");
                if (getActivity() != null) {
                    FragmentTransaction tra = getFragmentManager().beginTransaction();
                    tra.add(R.id.dialogContainer, mPersonDocumentsFragment, "fragment_person_documents");
                    tra.addToBackStack("fragment_person_documents");
                    tra.commit();
                }
            });

        } else {
            view.findViewById(R.id.document_layout).setVisibility(View.GONE);
            view.findViewById(R.id.docs_layout).setVisibility(View.GONE);
        }

        sessionsContainer = (LinearLayout) view.findViewById(R.id.sessions_container);
        // Sessions show when detailsBo has at least one agenda entry. The list handed to
        // SessionsFragment is the shared detailsBo list, the same one onActivityResult later
        // updates in place.
        if (PeopleDetailsDialog.detailsBo.getAgenda_bos() != null && PeopleDetailsDialog.detailsBo.getAgenda_bos().size() > 0) {

            view.findViewById(R.id.sessions_layout).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.sessions_label)).setText(StringsModel.getValue(StringsModel.pd_tab_sessions));
            ((TextView) view.findViewById(R.id.sessions_label)).setTypeface(StaticData.typeface_bold);

            view.findViewById(R.id.sessions_layout).setOnClickListener(v -> {
                if (getActivity() != null) {
                    SessionsFragment mSessionsFragment = SessionsFragment.newInstance(PeopleDetailsDialog.detailsBo.getAgenda_bos(), false);
                    FragmentTransaction tra = getFragmentManager().beginTransaction();
                    tra.add(R.id.dialogContainer, mSessionsFragment, "fragment_person_sessions");
                    tra.addToBackStack("fragment_person_sessions");
                    tra.commit();
                }
            });

        } else {
            view.findViewById(R.id.sessions_layout).setVisibility(View.GONE);
        }


        // Videos follow the documents rule: the canUploadVideo setting plus a non-empty video
        // list.
        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadVideo() && PeopleDetailsDialog.detailsBo.getVideos_bos().size() > 0) {

            view.findViewById(R.id.videos_layout).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.videos_label)).setText(StringsModel.getValue(StringsModel.pd_tab_videos));
            ((TextView) view.findViewById(R.id.videos_label)).setTypeface(StaticData.typeface_bold);

            view.findViewById(R.id.videos_layout).setOnClickListener(v -> {
                PersonVideosFragment mPersonVideosFragment = PersonVideosFragment.newInstance(PeopleDetailsDialog.detailsBo.getVideos_bos(), "PeopleDescription");
                if (getActivity() != null) {
                    FragmentTransaction tra = getFragmentManager().beginTransaction();
                    tra.add(R.id.dialogContainer, mPersonVideosFragment, "fragment_person_videos");
                    tra.addToBackStack("fragment_person_videos");
                    tra.commit();
                }
            });

        } else {
            view.findViewById(R.id.videos_layout).setVisibility(View.GONE);
        }


        // Notes are offered only for someone else's profile, only when notes are enabled, and only
        // when both login values and app settings are present. The row calls launchAddNotes.
        if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isNotesEnabled() && !UservaluesModel.getLoginUserValues().getUserId().equals(profileBo.getPkPersonId())) {
            view.findViewById(R.id.notes_layout).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.notes_label)).setText(StringsModel.getValue(StringsModel.pd_tab_notes));
            ((TextView) view.findViewById(R.id.notes_label)).setTypeface(StaticData.typeface_bold);
            view.findViewById(R.id.notes_layout).setOnClickListener(v -> launchAddNotes());
        }


        // The comments row needs the ConfPrefData flag, am_count equal to 11, and both speakerBO
        // and sessionID set on PeopleDetailsDialog. For a MILKEN speaker the row is hidden, but
        // its label and listener are still set.
        if (ConfPrefData.isDisplayCommentsTabInSessionDetails(requireContext()) && PeopleDetailsDialog.am_count == 11 && PeopleDetailsDialog.speakerBO != null && PeopleDetailsDialog.sessionID != null) {

            if (isMilkenSpeaker()) {
                view.findViewById(R.id.comments_layout).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.comments_layout).setVisibility(View.VISIBLE);
            }

            ((TextView) view.findViewById(R.id.comments_label)).setText(StringsModel.getValue(StringsModel.comments_title));
            ((TextView) view.findViewById(R.id.comments_label)).setTypeface(StaticData.typeface_bold);
            view.findViewById(R.id.comments_layout).setOnClickListener(v -> {
                if (getActivity() != null) {
                    SpeakerCommentsFragment mSpeakerCommentsFragment = SpeakerCommentsFragment.newInstance(PeopleDetailsDialog.speakerBO, PeopleDetailsDialog.sessionID);
                    FragmentTransaction tra = getFragmentManager().beginTransaction();
                    tra.add(R.id.dialogContainer, mSpeakerCommentsFragment, "fragment_speakercomments");
                    tra.addToBackStack("fragment_speakercomments");
                    tra.commit();
                }
            });
        }


        ImageView moreImageVIew = (ImageView) view.findViewById(R.id.more);
        ImageView edit = (ImageView) view.findViewById(R.id.edit);
        // hide more option for the user's own profile or when no person actions are enabled
        if (!UservaluesModel.getLoginUserValues().getUserId().equals(PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId())
                && (UservaluesModel.getAppSettings() == null || UservaluesModel.getAppSettings().isMessagesEnabled()
                || UservaluesModel.getAppSettings().isMeetingsEnabled() || UservaluesModel.getAppSettings().isFavoritesEnabled()
                || UservaluesModel.getAppSettings().isFollowEnabled() || UservaluesModel.getAppSettings().isNotesEnabled()
                || UservaluesModel.getAppSettings().isDownloadVcard())) {

            // Even when the more button qualifies, isMilkenSpeaker hides it. Null app settings
            // count as every action enabled, so the button keeps its layout visibility in that
            // case.
            if (isMilkenSpeaker()) {
                moreImageVIew.setVisibility(View.GONE);
            }

        } else {
            moreImageVIew.setVisibility(View.GONE);
        }

        // The edit icon is made visible only on the user's own profile and only when ConfPrefData
        // allows editing the personal profile; otherwise the layout's visibility is kept.
        if (UservaluesModel.getLoginUserValues().getUserId().equals(PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId())
                && ConfPrefData.isUsersCanEditPersonalProfile(getActivity())) {
            edit.setVisibility(View.VISIBLE);
        }

        edit.setOnClickListener(v -> {

            // Resets the static MyProfile.listener before launching, so the profile screen starts
            // with no callback registered by an earlier caller.
            MyProfile.listener = null;

            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), MyProfile.class));
            }

        });

        TextView meeting = (TextView) view.findViewById(R.id.requestMeeting);
        final LinearLayoutCompat meetingLayout = (LinearLayoutCompat) view.findViewById(R.id.requestmeeting_layout);
        meeting.setText(StringsModel.getValue(StringsModel.meet_me));

        meeting.setTypeface(StaticData.typeface_regular);

        TextView sendMessage = (TextView) view.findViewById(R.id.sendMessage);
        final LinearLayoutCompat sendMessageLayout = (LinearLayoutCompat) view.findViewById(R.id.sendMessage_layout);
        // Falls back to the literal Message Me when the localized message_me string is empty.
        sendMessage.setText(StringsModel.getValue(StringsModel.message_me).length() > 0 ? StringsModel.getValue(StringsModel.message_me) : "Message Me");

        sendMessage.setTypeface(StaticData.typeface_regular);


        // In the LTW build, the meeting and message rows are decided asynchronously. Each
        // qualifying row triggers its own getpersonChecks request, and only that callback makes
        // the row VISIBLE, hiding it again when the refreshed restriction alert is na in any case.
        // Until the reply arrives, the rows keep their layout visibility.
        if (BuildConfig.BUILDTYPE == BuildType.LTW) {

            // A row qualifies when the profile visibility check passes without an alert, the
            // feature is enabled or settings are absent, and the profile is not the user's own.
            if (!Utils.checkProfileVisibilityWithoutAlert() && (UservaluesModel.getAppSettings() == null || UservaluesModel.getAppSettings().isMeetingsEnabled()) && !UservaluesModel.getLoginUserValues().getUserId().equals(PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId())) {
                getpersonChecks(false, res -> {
                    meetingLayout.setVisibility(View.VISIBLE);
                    if (profileBo.getMeetingRestrictAlert().equalsIgnoreCase("na"))
                        meetingLayout.setVisibility(View.GONE);
                }, false);
            } else {
                meetingLayout.setVisibility(View.GONE);
            }


            if (!Utils.checkProfileVisibilityWithoutAlert() && (UservaluesModel.getAppSettings() == null || UservaluesModel.getAppSettings().isMessagesEnabled()) && !UservaluesModel.getLoginUserValues().getUserId().equals(PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId())) {
                getpersonChecks(false, res -> {
                    sendMessageLayout.setVisibility(View.VISIBLE);
                    if (profileBo.getMessageRestrictAlert().equalsIgnoreCase("na"))
                        sendMessageLayout.setVisibility(View.GONE);
                }, false);
            } else {
                sendMessageLayout.setVisibility(View.GONE);
            }

        } else {

            // Outside LTW, a MILKEN speaker gets neither row. Otherwise both rows are hidden for
            // the user's own profile, or when Utils.checkProfileVisibilityWithoutAlert returns
            // true.
            if (isMilkenSpeaker()) {
                meetingLayout.setVisibility(View.GONE);
                sendMessageLayout.setVisibility(View.GONE);
            } else {

                if (!(Utils.checkProfileVisibilityWithoutAlert() || UservaluesModel.getLoginUserValues().getUserId().equals(PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId()))) {

                    if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMeetingsEnabled()) {
                        meetingLayout.setVisibility(View.GONE);
                    } else {
                        if (!(BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA)) {

                            // Except in CNSSummit and DTRA, the meeting row is hidden when the
                            // app-level meeting restrict alert is na and at least one of three
                            // holds: the user may not request meetings, the person may not receive
                            // them, or the cached sendMeeting flag is 0. No refresh runs for this
                            // check, so it uses whatever profileBo held when the view was built.
                            if (UservaluesModel.getAppSettings().getMeetingRestrictAlert().equalsIgnoreCase("na") && (
                                    UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("false") || profileBo.getCanReceiveMeetingRequest().equalsIgnoreCase("false") || profileBo.getSendMeeting().equalsIgnoreCase("0")
                            )) {
                                meetingLayout.setVisibility(View.GONE);//default hide
                            }
                        }
                    }

                    // Messages disabled in settings hide the row. Otherwise, when online, the row
                    // is checked after getpersonChecks refreshes MessageRestrictAlert; when
                    // offline, the cached value is checked at once.
                    if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMessagesEnabled()) {
                        sendMessageLayout.setVisibility(View.GONE);
                    } else {
                        if (NetworkCheck.CheckNetwork(requireContext())) {
                            getpersonChecks(false, res -> {
                                checkMesRestrictAlert(sendMessageLayout);
                            }, false);
                        } else {
                            checkMesRestrictAlert(sendMessageLayout);
                        }
                    }

                } else {
                    meetingLayout.setVisibility(View.GONE);
                    sendMessageLayout.setVisibility(View.GONE);
                }
            }
        }

        // Runs once, right after the synchronous decisions. A row hidden later by a
        // getpersonChecks callback does not revisit this, so the divider keeps the state set here.
        if ((meetingLayout.getVisibility() == View.GONE) && (sendMessageLayout.getVisibility() == View.GONE)) {
            (view.findViewById(R.id.actions_divider)).setVisibility(View.GONE);
        }

        // All three buttons go through getpersonChecks with a null listener, so after the refresh
        // it hands off by flag: meeting request, message, or, with neither flag, the more-options
        // dialog.
        meeting.setOnClickListener(v -> getpersonChecks(true, null, false));

        sendMessage.setOnClickListener(v -> getpersonChecks(false, null, true));

        moreImageVIew.setOnClickListener(v -> getpersonChecks(false, null, false));

        datapoints = (TableLayout) view.findViewById(R.id.datapoints);
        datapoints.setVisibility(View.GONE);

        WebView datapoints_new = (WebView) view.findViewById(R.id.datapoints_new);
        // The data-point WebView is used only when app settings report a data-point count and
        // detailsBo carries non-empty HTML; otherwise it is removed.
        if (UservaluesModel.getAppSettings().isHasPersonDataPointsCount() && PeopleDetailsDialog.detailsBo.getDataPoinsHTML() != null && PeopleDetailsDialog.detailsBo.getDataPoinsHTML().length() > 0) {
            datapoints_new.setVisibility(View.VISIBLE);
            // JavaScript and DOM storage are enabled for the data-point HTML. Geolocation, initial
            // focus and form saving are turned off, and the default font size comes from the
            // text_size integer resource.
            datapoints_new.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            datapoints_new.getSettings().setJavaScriptEnabled(true);
            datapoints_new.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            datapoints_new.getSettings().setDomStorageEnabled(true);
            datapoints_new.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
            datapoints_new.getSettings().setGeolocationEnabled(false);
            datapoints_new.getSettings().setNeedInitialFocus(false);
            datapoints_new.getSettings().setSaveFormData(false);

            // Returning true swallows every navigation request, so tapping a link inside the data
            // points neither reloads this WebView nor opens another app.
            datapoints_new.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                    return true;
                }
            });

            datapoints_new.setWebChromeClient(new WebChromeClient());

            // The data-point markup is placed inside a minimal page whose style sets a grey body
            // text colour and a custom font family.
            String customHTML = "<html>\n" +
                    "<head>\n" +
                    "<style type=\"text/css\">\n" +
                    "body{color: #646464; }" +
                    "@font-face {\n" +
                    "    font-family: MyFont;\n" +
                    "    src: url(\"https://fonts.googleapis.com/css?family=Roboto\")\n" +
                    "}\n" +
                    "body {\n" +
                    "    font-family: MyFont;\n" +
                    "}\n" +
                    "</style>\n" +
                    "</head>\n" +
                    "<body>\n"
                    + PeopleDetailsDialog.detailsBo.getDataPoinsHTML() + "</body>\n" +
                    "</html>";

            // Loaded as UTF-8 text/html with an empty base URL and an empty history URL.
            datapoints_new.loadDataWithBaseURL("", customHTML, "text/html",
                    "utf-8", "");

        } else {
            datapoints_new.setVisibility(View.GONE);
        }


        // SUSA uses its own badge container and every other build uses badges_layout; only the
        // chosen container is touched below.
        LinearLayout badges_layout;
        if (BuildConfig.BUILDTYPE == BuildType.SUSA) {
            badges_layout = (LinearLayout) view.findViewById(R.id.susa_badge_layout);
        } else {
            badges_layout = (LinearLayout) view.findViewById(R.id.badges_layout);
        }
        if (profileBo.getBadges() != null && profileBo.getBadges().trim().length() > 0) {

            // wrap the right actions layout when some profile fields are empty
            if (BuildConfig.BUILDTYPE == BuildType.SUSA) {
                // In SUSA with badges, a blank job title, company name or address switches the
                // right action column to WRAP_CONTENT height.
                if (profileBo.getJobTitle().trim().length() == 0 || profileBo.getCompanyName().trim().length() == 0 || profileBo.getAddress().trim().length() == 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightActionsLayout.getLayoutParams();
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    rightActionsLayout.setLayoutParams(params);
                }
            }

            badges_layout.setVisibility(View.VISIBLE);
            // Badges are a comma-separated list whose entries read image^flag. For example, a^1,b
            // gives two rows: the first loads image a and shows the role icon, the second loads b
            // and hides it. When the first entry is empty, the container keeps its layout children
            // but is still made visible.
            String[] badge_role = profileBo.getBadges().trim().split(",");
            if (badge_role[0].length() > 0) {

                badges_layout.removeAllViews();
                for (int j = 0; j < badge_role.length; j++) {
                    String[] badge_data = badge_role[j].split("\\^");
                    // The SUSA build adds a bare ImageView per badge, list_icon_size tall with
                    // adjusted bounds, and ignores the role flag.
                    if (BuildConfig.BUILDTYPE == BuildType.SUSA) {
                        ImageView susaBadgeImageView = new ImageView(getActivity());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                getActivity().getResources().getDimensionPixelSize(R.dimen.list_icon_size));
                        susaBadgeImageView.setLayoutParams(params);
                        susaBadgeImageView.setAdjustViewBounds(true);
                        badges_layout.addView(susaBadgeImageView);
                        if (badge_data[0] != null && badge_data[0].trim().length() > 0) {
                            MyImageUtils.loadImage(getActivity(), badge_data[0], 0, susaBadgeImageView);
                        }
                    } else {
                        LayoutInflater li = LayoutInflater.from(getActivity());
                        View v = li.inflate(R.layout.badge_row, null);
                        ImageView badge = (ImageView) v.findViewById(R.id.badge);
                        ImageView roleimage = (ImageView) v.findViewById(R.id.role);

                        // The role icon shows only when the second part, trimmed, is exactly 1; a
                        // missing or other value hides it. When the image part is blank, neither
                        // image is set and the role icon keeps its layout visibility, yet the row
                        // is still added.
                        if (badge_data[0] != null && badge_data[0].trim().length() > 0) {
                            MyImageUtils.loadImage(getActivity(), badge_data[0], 0, badge);

                            if (badge_data.length > 1) {
                                if (badge_data[1] != null && badge_data[1].trim().length() > 0 && badge_data[1].trim().equals("1")) {
                                    roleimage.setVisibility(View.VISIBLE);
                                } else {
                                    roleimage.setVisibility(View.GONE);
                                }
                            } else {
                                roleimage.setVisibility(View.GONE);
                            }
                        }
                        badges_layout.addView(v);
                    }
                }
            }
        } else {
            badges_layout.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * Hides the message row when the person's MessageRestrictAlert is na in any case. A null
     * profile or alert leaves the row untouched. CNSSummit and DTRA skip this check, since
     * getpersonChecks replaces na there with a readable alert.
     */
    private void checkMesRestrictAlert(LinearLayoutCompat sendMessageLayout) {
        if (!(BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA)) {
            if (profileBo != null && profileBo.getMessageRestrictAlert() != null) {
                if (profileBo.getMessageRestrictAlert().equalsIgnoreCase("na")) {
                    sendMessageLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Adds one profile_match_row per entry in detailsBo's matches, but only when the SHOW_MATCHES
     * argument is true and the list is non-empty; otherwise the section is hidden.
     */
    private void checkAndBindProfileMatches(View view) {
        if (getArguments() != null && getArguments().getBoolean("SHOW_MATCHES", false)) {
            if (PeopleDetailsDialog.detailsBo.getprofileMatches_bos() != null && PeopleDetailsDialog.detailsBo.getprofileMatches_bos().size() > 0) {
                ArrayList<Person_Matches_BO> matches = PeopleDetailsDialog.detailsBo.getprofileMatches_bos();
                view.findViewById(R.id.profile_matches_layout).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.matches_text)).setText(StringsModel.getValue(StringsModel.Matches));
                LinearLayout profile_matches_list = view.findViewById(R.id.profile_matches_list);

                // Existing rows are removed first, so binding again does not duplicate entries.
                profile_matches_list.removeAllViews();
                for (int i = 0; i < matches.size(); i++) {
                    Person_Matches_BO matches_BO = matches.get(i);
                    View v = LayoutInflater.from(getActivity()).inflate(R.layout.profile_match_row, null);

                    TextView groupNameTxt = (TextView) v.findViewById(R.id.group_name);
                    groupNameTxt.setTypeface(StaticData.typeface_bold);
                    TextView questionNameTxt = (TextView) v.findViewById(R.id.question_name);
                    TextView categoryNameTxt = (TextView) v.findViewById(R.id.category_name);
                    TextView subCategoryNameTxt = (TextView) v.findViewById(R.id.sub_category_name);

                    questionNameTxt.setTypeface(StaticData.typeface_regular);
                    categoryNameTxt.setTypeface(StaticData.typeface_regular);
                    subCategoryNameTxt.setTypeface(StaticData.typeface_regular);


                    // Group, question and category headings print only when they differ from the
                    // previous row, so the list is read as already ordered. For rows (G1,Q1,C1,a),
                    // (G1,Q1,C1,b) and (G1,Q2,C3,c): the first shows every heading, the second
                    // only its subcategory b, and the third shows Q2 and C3 under the same group.
                    if (i > 0 && matches.get(i - 1).groupTitle.equals(matches_BO.groupTitle)) {
                        groupNameTxt.setVisibility(View.GONE);
                    } else {
                        // An empty heading is hidden even when it differs from the previous row.
                        if (matches_BO.groupTitle.length() > 0) {
                            groupNameTxt.setText(matches_BO.groupTitle);
                            groupNameTxt.setVisibility(View.VISIBLE);
                        } else {
                            groupNameTxt.setVisibility(View.GONE);
                        }
                    }

                    if (i > 0 && matches.get(i - 1).questionTitle.equals(matches_BO.questionTitle)) {
                        questionNameTxt.setVisibility(View.GONE);
                    } else {
                        if (matches_BO.questionTitle.length() > 0) {
                            questionNameTxt.setText(matches_BO.questionTitle);
                            questionNameTxt.setVisibility(View.VISIBLE);
                        } else {
                            questionNameTxt.setVisibility(View.GONE);
                        }
                    }

                    // Categories are compared by categoryId, not by name, so two categories with
                    // the same name but different ids each get a heading.
                    if (i > 0 && matches.get(i - 1).categoryId == matches_BO.categoryId) {
                        categoryNameTxt.setVisibility(View.GONE);
                    } else {
                        if (matches_BO.categoryName.length() > 0) {
                            categoryNameTxt.setText(matches_BO.categoryName);
                            categoryNameTxt.setVisibility(View.VISIBLE);
                        } else {
                            categoryNameTxt.setVisibility(View.GONE);
                        }
                    }

                    // The subcategory is never deduplicated; every row shows its own when
                    // non-blank.
                    if (matches_BO.subCategory.trim().length() > 0) {
                        subCategoryNameTxt.setText(matches_BO.subCategory);
                        subCategoryNameTxt.setVisibility(View.VISIBLE);
                    } else {
                        subCategoryNameTxt.setVisibility(View.GONE);
                    }
                    profile_matches_list.addView(v);
                }
            } else {
                view.findViewById(R.id.profile_matches_layout).setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.profile_matches_layout).setVisibility(View.GONE);
        }
    }

    private void launchSpeakerNotes() {

        if (getActivity() != null) {
            SessionNotesFragment mSessionNotesFragment = new SessionNotesFragment();
            mSessionNotesFragment = mSessionNotesFragment.newInstance(true,
                    PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId(),
                    PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonName(),
                    PeopleDetailsDialog.detailsBo.getProfile_BO().getCompanyName(), PeopleDetailsDialog.detailsBo.getProfile_BO().getJobTitle(),
                    PeopleDetailsDialog.detailsBo.getProfile_BO().getPhotoGuid(), PeopleDetailsDialog.detailsBo.getProfile_BO().getPhotoGuidText());
            FragmentTransaction tra = getFragmentManager().beginTransaction();
            tra.add(R.id.dialogContainer, mSessionNotesFragment, "fragment_sessionnotes");
            tra.addToBackStack("fragment_sessionnotes");
            tra.commit();

        }

    }

    /**
     * When online, opens this person's notes through NotesMethods with entity type PERSON; when
     * offline, it only shows the network alert.
     */
    private void launchAddNotes() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            String UserId = PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId();
            String PersonName = PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonName();
            NotesMethods.callGetNotesByEntityType(getActivity(), UserId, "PERSON", PersonName, true, null);
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }

    }

    /**
     * Builds the people_options dialog for profileBo, which getpersonChecks has just refreshed
     * when this is reached from the more button. Labels follow state: the favorite entry reads
     * remove when prospect is yes, and follow reads unfollow when followStatus is 1. Each option
     * dismisses the dialog before acting, and option visibility is adjusted after show().
     */
    void showMoreOptionsDialog() {
        if (getActivity() != null) {
            final MyDialog dialog = new MyDialog(getActivity());
            dialog.setContentView(R.layout.people_options);
            dialog.setTitle(profileBo.getPersonName());

            TextView downloadVCard = (TextView) dialog.findViewById(R.id.downloadVCard);
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDownloadVcard()) {
                downloadVCard.setText(StringsModel.getStrings().optString(StringsModel.download_vcard));
                downloadVCard.setVisibility(View.VISIBLE);
            } else {
                downloadVCard.setVisibility(View.GONE);
            }

            TextView request = (TextView) dialog.findViewById(R.id.requestMetting);
            TextView speedNetworking = (TextView) dialog.findViewById(R.id.speedNetworking);
            TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
            TextView fav = (TextView) dialog.findViewById(R.id.fav);
            if (profileBo.getProspect() != null && profileBo.getProspect().trim().equalsIgnoreCase("yes")) {
                fav.setText(StringsModel.getStrings().optString(StringsModel.remove_favorites_list));
                fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
            } else {
                fav.setText(StringsModel.getStrings().optString(StringsModel.add_favorites_list));
                fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
            }

            TextView follow = (TextView) dialog.findViewById(R.id.follow);
            if (profileBo.getFollowStatus() != null && profileBo.getFollowStatus().trim().equalsIgnoreCase("1")) {
                follow.setText(StringsModel.getStrings().optString(StringsModel.unfollow));
            } else {
                follow.setText(StringsModel.getStrings().optString(StringsModel.follow));
            }

            TextView note = (TextView) dialog.findViewById(R.id.note);

            View like = dialog.findViewById(R.id.likeView);
            like.setVisibility(View.GONE);

            request.setText(StringsModel.getStrings().optString(StringsModel.request_meeting));
            sendMessage.setText(StringsModel.getStrings().optString(StringsModel.send_message));

            note.setText(StringsModel.getStrings().optString(StringsModel.add_a_note));

            // The vCard option proceeds only when Utils.checkProfileVisibility returns false and
            // the device is online. When Utils.hasMarshmallow() is true, it goes through
            // checkContactPenmissionEnabled so the contacts permissions are checked first;
            // otherwise the card is fetched directly.
            downloadVCard.setOnClickListener(v -> {
                dialog.dismiss();
                if (!Utils.checkProfileVisibility(getActivity())) {
                    if (getActivity() != null) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            People_BO peopleBO = Utils.assignProfileBOBasicDataToPeolpleBO(profileBo);
                            if (Utils.hasMarshmallow()) {
                                checkContactPenmissionEnabled(peopleBO);
                            } else {
                                PeopleMethods.callGetPersonVCard(peopleBO, getActivity());
                            }
                        } else {
                            if (getActivity() != null) {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    }
                }
            });

            // Speed networking is allowed once per person: a special meeting count of 0 starts it,
            // and anything else shows the one-meeting alert or its English fallback.
            speedNetworking.setOnClickListener(v -> {
                dialog.dismiss();
                if (profileBo.getSpecialMeetingCount() == 0) {
                    callSpeedNetworking();
                } else {
                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_one_meeting_allowed_person).length() > 0 ? StringsModel.getValue(StringsModel.alert_one_meeting_allowed_person) : "Only one meeting allowed for a person.");
                }
            });

            // Runs the full callRequestMeeting chain: visibility, self check, date window,
            // restriction alert, server restriction and counts.
            request.setOnClickListener(v -> {
                dialog.dismiss();
                callRequestMeeting();

            });

            sendMessage.setOnClickListener(v -> {
                dialog.dismiss();
                if (!Utils.checkProfileVisibility(getActivity())) {
                    callSenMsg();
                }

            });

            // Favorite and follow ask for confirmation inside their own methods,
            // callAddOrRemoveFav and callFollowOrUnfollow.
            fav.setOnClickListener(v -> {
                dialog.dismiss();
                callAddOrRemoveFav();

            });

            follow.setOnClickListener(v -> {
                dialog.dismiss();
                callFollowOrUnfollow();
            });

            note.setOnClickListener(v -> {
                dialog.dismiss();
                launchAddNotes();
            });


            dialog.show();

            // The message option is hidden when the profile visibility check fails or messages are
            // disabled. Outside CNSSummit and DTRA it is also hidden when the person's
            // MessageRestrictAlert is na. The lite-event check that follows can make it visible
            // again, so the two checks must stay in this order.
            if (!Utils.checkProfileVisibilityWithoutAlert() && (UservaluesModel.getAppSettings() == null || UservaluesModel.getAppSettings().isMessagesEnabled())) {
                if (BuildConfig.BUILDTYPE != BuildType.CNSSummit && BuildConfig.BUILDTYPE != BuildType.DTRA) {
                    if (profileBo.getMessageRestrictAlert().equalsIgnoreCase("na"))
                        sendMessage.setVisibility(View.GONE);
                }
            } else {
                sendMessage.setVisibility(View.GONE);
            }

            if (com.renveLia.Utils.checkLite() && UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().isLiteEvent)
                sendMessage.setVisibility(View.VISIBLE);

            // The request option is hidden on the same visibility and settings terms. Outside
            // CNSSummit and DTRA it is also hidden when the person's alert is na, or when the
            // app-level alert is na and the user may not request meetings.
            if (!Utils.checkProfileVisibilityWithoutAlert() && (UservaluesModel.getAppSettings() == null || UservaluesModel.getAppSettings().isMeetingsEnabled())) {
                if (BuildConfig.BUILDTYPE != BuildType.CNSSummit && BuildConfig.BUILDTYPE != BuildType.DTRA) {
                    if (profileBo.getMeetingRestrictAlert().equalsIgnoreCase("na")) {
                        request.setVisibility(View.GONE);
                    } else if (UservaluesModel.getAppSettings().getMeetingRestrictAlert().equalsIgnoreCase("na") && UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("false")) {
                        request.setVisibility(View.GONE);
                    }
                }
            } else {
                request.setVisibility(View.GONE);
            }

            // With null app settings, the favorite, follow and note options all stay visible.
            if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isFavoritesEnabled()) {
                fav.setVisibility(View.GONE);
            }
            if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isFollowEnabled()) {
                follow.setVisibility(View.GONE);
            }
            if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isNotesEnabled()) {
                note.setVisibility(View.GONE);
            }

            // For key contacts under login conference id 3882 with current menu id 313, the speed
            // networking entry takes the request label and replaces the normal request option; in
            // every other case it is hidden.
            if (profileBo.isKeyContact() && UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3882") && Utils.CURRENT_MENU.getMenuId() == 313) {
                speedNetworking.setVisibility(View.VISIBLE);
                speedNetworking.setText(StringsModel.getValue(StringsModel.request_meeting));
                request.setVisibility(View.GONE);
            } else {
                speedNetworking.setVisibility(View.GONE);
            }
        }
    }

    /**
     * While the label reads Read more, a tap unclamps the description with Integer.MAX_VALUE
     * lines, reveals layout_hide_show and switches the label to read_less. Any other label clamps
     * back to readmore_maxline_count and hides the extra layout.
     */
    void handleProfileLayoutVisibility() {

        if (readMore.getText().toString().equals("..." + StringsModel.getValue(StringsModel.read_more))) {
            readMore.setText("..." + StringsModel.getValue(StringsModel.read_less));
            description.setMaxLines(Integer.MAX_VALUE);
            profileLayout.setVisibility(View.VISIBLE);
        } else {
            readMore.setText("..." + StringsModel.getValue(StringsModel.read_more));
            description.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
            profileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Downloads the vCard only when WRITE_CONTACTS and READ_CONTACTS are both granted already. If
     * either is missing, it requests both with request code 10 and starts no download in this
     * call.
     */
    void checkContactPenmissionEnabled(People_BO peopleBO) {
        if (getActivity() != null) {
            boolean granted1 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;
            boolean granted2 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;

            if (!(granted1 && granted2)) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS}, 10);
            } else {
                PeopleMethods.callGetPersonVCard(peopleBO, getActivity());
            }
        }
    }

    /**
     * Self-follow is refused with a toast. Otherwise a followStatus of 1 leads to an unfollow
     * confirmation that sends action 2, and any other value to a follow confirmation sending
     * action 1. Each positive button checks the network first and only toasts when offline.
     */
    void callFollowOrUnfollow() {

        if (!profileBo.getPkPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
            if (profileBo.getFollowStatus().trim().equals("1")) {
                if (getActivity() != null) {
                    MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(
                            StringsModel.alert_unfollow_person_msg), null, null, 0, new MyAlertListener() {

                        @Override
                        public void posBtnClicked() {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                callManagePersonFollow(2);
                            } else {
                                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                            }
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });
                }
            } else {
                if (getActivity() != null) {
                    MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(
                            StringsModel.alert_follow_person_msg), null, null, 0, new MyAlertListener() {

                        @Override
                        public void posBtnClicked() {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                //action 1 means follow
                                callManagePersonFollow(1);
                            } else {
                                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                            }
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });
                }
            }

        } else {
            if (getActivity() != null) {
                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.followsamealert));
            }

        }


    }

    /**
     * Reloads profileBo from detailsBo each time the fragment resumes, picking up changes made
     * while a child screen was on top, then sets the host activity's jujamatitle text. The speaker
     * title is used when the participation name is speaker or speakers in any case, the profile is
     * flagged speaker, or the static speakerBO has type Speaker; otherwise the person title is
     * used.
     */
    @Override
    public void onResume() {
        super.onResume();
        profileBo = PeopleDetailsDialog.detailsBo.getProfile_BO();

        if (getActivity() != null) {
            if (profileBo.getParticipationName().equalsIgnoreCase("speaker")
                    || profileBo.getParticipationName().equalsIgnoreCase("speakers")
                    || profileBo.isSpeaker()
                    || (PeopleDetailsDialog.speakerBO != null && PeopleDetailsDialog.speakerBO.getType().trim().equalsIgnoreCase("Speaker"))) {

                ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.speaker_detail_title));

            } else {

                ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.person_detail_title));
            }
        }
    }

    /**
     * Checks a meeting request in stages: visibility, not self, then the meeting window built from
     * the login user's meeting start, end and server time. All three are parsed with one pattern,
     * then reduced to whole days by formatting and reparsing as MM-dd-yyyy, so only calendar days
     * are compared. A request late on the last day still counts as inside the window.
     */
    void callRequestMeeting() {
        if (!Utils.checkProfileVisibility(getActivity())) {
            if (!profileBo.getPkPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {

                //check that the current date lies within the meeting period
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
                    Date startdate = dateFormat.parse(UservaluesModel.getLoginUserValues().getMeetingStartDate().trim());
                    Date enddate = dateFormat.parse(UservaluesModel.getLoginUserValues().getEndDate().trim());
                    Date currentdate = dateFormat.parse(UservaluesModel.getLoginUserValues().getServerDateTime().trim());

                    //Formatting date excluding time
                    SimpleDateFormat dueDate = new SimpleDateFormat("MM-dd-yyyy");
                    Date st = dueDate.parse(dueDate.format(startdate));
                    Date ed = dueDate.parse(dueDate.format(enddate));
                    Date ct = dueDate.parse(dueDate.format(currentdate));

                    // Date.compareTo returns -1, 0 or 1, which these equality tests depend on. A
                    // start day after today shows the not-yet-open alert with the start date in
                    // the app's date format. Start and end both before today shows the ended
                    // alert. Start on or before today with end on or after today continues. A
                    // start day equal to today with an earlier end day matches none of these
                    // branches, and nothing is shown.
                    if (st.compareTo(ct) == 1) {
                        if (getActivity() != null) {
                            SimpleDateFormat dateFormat2 = new SimpleDateFormat(UservaluesModel.getAppSettings().getDateFormat(), Locale.getDefault());
                            String strDate = dateFormat2.format(st);
                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.featur_open) + " " + strDate);
                        }
                    } else if (st.compareTo(ct) == -1 && ed.compareTo(ct) == -1) {
                        if (getActivity() != null) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.feature_ended));
                        }
                    } else if ((st.compareTo(ct) == -1 || st.compareTo(ct) == 0) && (ed.compareTo(ct) == 1 || ed.compareTo(ct) == 0)) {
                        // In CNSSummit and DTRA, a non-premium user gets the CNS meeting alert and
                        // the flow stops here.
                        if ((BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                            Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                        } else {
                            // An empty MeetingRestrictAlert means this person is unrestricted and
                            // moves on to checkMeetingRestriction. Any other text is shown as the
                            // reason, or, in CNSSummit and DTRA, the basic meeting alert when the
                            // person's participation is not premium.
                            if (profileBo.getMeetingRestrictAlert().length() == 0) {
                                checkMeetingRestriction();
                            } else if (getActivity() != null) {
                                if ((BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) && !UservaluesModel.getLoginUserValues().isCNSPremiumUser(profileBo.getPkParticipationId())) {
                                    Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
                                } else {
                                    Utils.showAlertDialog(getActivity(), profileBo.getMeetingRestrictAlert());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure during the checks, such as a null or unparseable date, ends here
                    // with the error_in_retrieving toast, and no request is started.
                    e.printStackTrace();
                    if (getActivity() != null) {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                    }
                }
            } else {
                if (getActivity() != null) {
                    Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.requestsame));
                }
            }
        }
    }

    /**
     * When app settings restrict meetings, asks the server whether this person may be invited. A
     * non-empty answer is shown as the reason, with the exact invitation-limit sentence replaced
     * by its localized string. An empty answer continues to checkMeetingCounts. Without the
     * setting the flow goes straight to the counts; offline, it only shows the network alert.
     */
    void checkMeetingRestriction() {

        if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
            if (getActivity() != null) {
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(), "Meeting", profileBo.getPkPersonId(), "0", new AsyncDoneListener() {

                        @Override
                        public void onComplete(String strRes) {
                            if (strRes.trim().length() > 0) {
                                if (strRes.equalsIgnoreCase("You have reached the limit of meeting invitations you can send out.")) {
                                    Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.note_meeting_invitation_limit_reached));
                                } else {
                                    Utils.showAlertDialog(getActivity(), strRes);
                                }
                            } else {
                                checkMeetingCounts();
                            }
                        }
                    });
                } else {
                    Utils.showNetworkOfFAlert(getActivity());
                }
            }
        } else {
            checkMeetingCounts();
        }
    }

    /**
     * Checked in order: a requested meeting shows an alert, then a received meeting shows an
     * alert, and a confirmed meeting asks for confirmation before callMeeting. When all three are
     * the string 0, callMeeting runs directly. The counts come from getpersonChecks through
     * optString, so a missing key gives an empty string, which is not 0 and counts as an existing
     * meeting.
     */
    void checkMeetingCounts() {
        if (profileBo.getRequestedCount().equals("0")) {

            if (profileBo.getReceivedCount().equals("0")) {

                if (profileBo.getConfirmedCount().equals("0")) {
                    callMeeting();
                } else {

                    if (getActivity() != null) {
                        MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getValue(StringsModel.alert_cfrmd_meeting_send_new_meeting_msg), null, null, 0, new MyAlertListener() {

                            @Override
                            public void posBtnClicked() {
                                callMeeting();
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });
                    }
                }
            } else {
                if (getActivity() != null) {
                    Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_alrdy_received_meeting));
                }
            }
        } else {
            if (getActivity() != null) {
                Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.already_meeting_requested_error));
            }
        }
    }

    /**
     * Starts the meeting flow. A hybrid in-person user inviting a virtual user gets a long warning
     * toast, but the flow continues. The invitee is published through RequestMeetingDialog
     * statics, and every shared selection list is cleared so no earlier picks carry into this
     * request.
     */
    void callMeeting() {
        if (UservaluesModel.getLoginUserValues().isHybridEvent && !UservaluesModel.getLoginUserValues().isVirtualUser && profileBo.isVirtualUser()) {
            Utils.showLongToast(requireActivity(), getString(R.string.alert_inperson_to_virtual));
        }

        if (getActivity() != null) {
            RequestMeetingDialog.Invitename = profileBo.getPersonName();
            RequestMeetingDialog.InviteId = profileBo.getPkPersonId();
            RequestMeetingDialog.requestfrom = "peopleDescription";
            RequestMeetingDialog.companyID = profileBo.getFkCompanyId();
            RequestMeetingDialog.isSpeedNetworking = false;
            RequestMeetingDialog.Selected_people.clear();
            AfterEventHoursDialog.Selected_people.clear();
            AddMorePeople.mSelected.clear();

            // When the login user's AllowAfterHours string parses as true (Boolean.valueOf,
            // case-insensitive), AfterEventHoursDialog gets the same invitee data and
            // MeetingCategoryOptions opens; otherwise a request fragment is pushed.
            if (UservaluesModel.getLoginUserValues().getAllowAfterHours() != null && (Boolean.valueOf(UservaluesModel.getLoginUserValues().getAllowAfterHours()))) {

                AfterEventHoursDialog.Invitename = profileBo.getPersonName();
                AfterEventHoursDialog.InviteId = profileBo.getPkPersonId();
                AfterEventHoursDialog.requestfrom = "peopleDescription";
                AfterEventHoursDialog.companyID = profileBo.getFkCompanyId();
                AfterEventHoursDialog.people = profileBo.getPkPersonId();

                if (getActivity() != null) {
                    new MeetingCategoryOptions(getActivity(), "people", false).show();
                }
            } else {
                FragmentManager fragmentManager = getFragmentManager();

                // isSenderChoosesDateTime picks RequestMeetingFragment, and otherwise
                // PlanMeetingRequestFragment is used. Both share the RequestMeetingFragmentTAG
                // tag, and an existing fragment under that tag means nothing is added, so repeated
                // taps do not stack request screens.
                if (UservaluesModel.getLoginUserValues().isSenderChoosesDateTime) {

                    RequestMeetingFragment mRequestMeetingFragment = (RequestMeetingFragment) (fragmentManager).findFragmentByTag("RequestMeetingFragmentTAG");
                    if (mRequestMeetingFragment == null) {
                        mRequestMeetingFragment = RequestMeetingFragment.newInstance(RequestMeetingDialog.Invitename, RequestMeetingDialog.InviteId, RequestMeetingDialog.companyID, RequestMeetingDialog.Selected_people);
                        FragmentTransaction tra = fragmentManager.beginTransaction();
                        tra.add(R.id.dialogContainer, mRequestMeetingFragment, "RequestMeetingFragmentTAG");
                        tra.addToBackStack("RequestMeetingFragmentTAG");
                        tra.commit();
                    }
                } else {
                    PlanMeetingRequestFragment mPlanMeetingRequestFragment = (PlanMeetingRequestFragment) (fragmentManager).findFragmentByTag("RequestMeetingFragmentTAG");
                    if (mPlanMeetingRequestFragment == null) {

                        mPlanMeetingRequestFragment = PlanMeetingRequestFragment.newInstance(RequestMeetingDialog.Invitename, RequestMeetingDialog.InviteId);
                        FragmentTransaction tra = fragmentManager.beginTransaction();
                        tra.add(R.id.dialogContainer, mPlanMeetingRequestFragment, "RequestMeetingFragmentTAG");
                        tra.addToBackStack("RequestMeetingFragmentTAG");
                        tra.commit();
                    }
                }
            }
        }
    }


    /**
     * Same setup as callMeeting but with isSpeedNetworking true. It always uses
     * RequestMeetingFragment and skips the hybrid warning and after-hours branch.
     */
    void callSpeedNetworking() {
        if (getActivity() != null) {
            RequestMeetingDialog.Invitename = profileBo.getPersonName();
            RequestMeetingDialog.InviteId = profileBo.getPkPersonId();
            RequestMeetingDialog.requestfrom = "peopleDescription";
            RequestMeetingDialog.companyID = profileBo.getFkCompanyId();
            RequestMeetingDialog.isSpeedNetworking = true;
            RequestMeetingDialog.Selected_people.clear();
            AfterEventHoursDialog.Selected_people.clear();
            AddMorePeople.mSelected.clear();
            FragmentManager fragmentManager = getFragmentManager();
            RequestMeetingFragment mRequestMeetingFragment = (RequestMeetingFragment) (fragmentManager).findFragmentByTag("RequestMeetingFragmentTAG");
            if (mRequestMeetingFragment == null) {
                mRequestMeetingFragment = RequestMeetingFragment.newInstance(RequestMeetingDialog.Invitename, RequestMeetingDialog.InviteId, RequestMeetingDialog.companyID, RequestMeetingDialog.Selected_people);
                FragmentTransaction tra = fragmentManager.beginTransaction();
                tra.add(R.id.dialogContainer, mRequestMeetingFragment, "RequestMeetingFragmentTAG");
                tra.addToBackStack("RequestMeetingFragmentTAG");
                tra.commit();
            }


        }
    }

    /**
     * Posts fromPersonId, toPersonId and action to People/ManagePersonFollow, with action 1 to
     * follow and 2 to unfollow, showing a progress bar until the reply. Success is a ResultMessage
     * containing success in any case. followStatus then becomes 0 for action 2 and 1 otherwise,
     * and is written back to detailsBo so the next options dialog shows the right label.
     */
    void callManagePersonFollow(final int action) {
        if (getActivity() != null) {

            Utils.showProgessBar(getActivity(), true);
            try {
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("fromPersonId", UservaluesModel.getLoginUserValues().getUserId());
                jsonParams.put("toPersonId", profileBo.getPkPersonId().trim());
                jsonParams.put("action", action);

                RESTServiceCall.callPostMethod(getActivity(), "People/ManagePersonFollow", jsonParams, new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String strJsonError, JSONObject resultJson) {
                        if (getActivity() != null) {
                            Utils.showProgessBar(getActivity(), false);
                        }
                        // A non-blank error string is shown as an alert. An empty one falls
                        // through to the ResultData check, and a reply without ResultData shows
                        // nothing.
                        if (strJsonError != null && strJsonError.trim().length() > 0) {
                            if (getActivity() != null) {
                                Utils.showAlertDialog(getActivity(), strJsonError);
                            }
                        } else if (resultJson != null && resultJson.optJSONObject("ResultData") != null) {

                            if (resultJson.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                if (getActivity() != null) {
                                    Utils.showToast(getActivity(), resultJson.optJSONObject("ResultData").optString("DisplayMessage"));
                                    if (action == 2) {
                                        profileBo.setFollowStatus("0");
                                    } else {
                                        profileBo.setFollowStatus("1");
                                    }
                                    PeopleDetailsDialog.detailsBo.setProfile_BO(profileBo);

                                }
                            } else {
                                if (getActivity() != null) {
                                    Utils.showAlertDialog(getActivity(), resultJson.optJSONObject("ResultData").optString("DisplayMessage"));
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // An exception while building or sending the request only clears the progress bar;
                // no message is shown.
                if (getActivity() != null) {
                    Utils.showProgessBar(getActivity(), false);
                }
            }
        }
    }

    /**
     * Self-favorite is refused with a toast. A prospect of yes means removal: after confirmation
     * and a network check, PeopleMethods.callManagePersonFavorite is called with 0 and 2. A reply
     * containing success sets prospect to no and, when am_count is 2, drops the row at
     * Favorites.listClickPosition and refreshes the adapter.
     */
    void callAddOrRemoveFav() {
        if (!profileBo.getPkPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId())) {
            if (profileBo.getProspect().trim().equalsIgnoreCase("yes")) {
                if (getActivity() != null) {
                    MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(
                            StringsModel.prompt_remove_fav_msg), null, null, 0, new MyAlertListener() {

                        @Override
                        public void posBtnClicked() {
                            if (getActivity() != null) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    PeopleMethods.callManagePersonFavorite(getActivity(), profileBo.getPkPersonId(), "0", "2", new AsyncDoneListener() {

                                        @Override
                                        public void onComplete(String strRes) {
                                            if (strRes.toLowerCase(Locale.getDefault()).contains("success")) {

                                                profileBo.setProspect("no");
                                                PeopleDetailsDialog.detailsBo.setProfile_BO(profileBo);

                                                if (PeopleDetailsDialog.am_count == 2) {
                                                    Favorites.peoples.remove(Favorites.listClickPosition);
                                                    Favorites.adapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    Utils.showToast(getActivity(),
                                            StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                }
                            }
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });
                }
            } else {
                // AddtoProspectsDialog is configured through statics before it opens. Only the
                // exact reply success, in any case, sets prospect to yes and writes it back to
                // detailsBo.
                AddtoProspectsDialog.InviteId = profileBo.getPkPersonId();
                AddtoProspectsDialog.cmngFrom = "peopledescription";
                AddtoProspectsDialog.titleName = profileBo.getFirstname();

                if (getActivity() != null) {
                    new AddtoProspectsDialog(getActivity(), true, new AsyncDoneListener() {

                        @Override
                        public void onComplete(String strRes) {
                            if (strRes != null && strRes.equalsIgnoreCase("success")) {
                                profileBo.setProspect("yes");
                                PeopleDetailsDialog.detailsBo.setProfile_BO(profileBo);

                                if (PeopleDetailsDialog.am_count == 2) {
                                    // Re-inserts the object captured in onCreateView at
                                    // listClickPosition, so a remove followed by an add during the
                                    // same visit restores the Favorites row where it was.
                                    Favorites.peoples.add(Favorites.listClickPosition, peopleBo);
                                    Favorites.adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }).show();
                }
            }
        } else {
            if (getActivity() != null) {
                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.prospectssame));
            }
        }
    }

    /**
     * Checks run in order: self shows an alert; a lite event opens an email to the person's
     * address and stops; in CNSSummit or DTRA a non-premium user gets the CNS message alert; then
     * the person's MessageRestrictAlert decides. An empty alert means allowed: if settings
     * restrict messages, the server is asked first and a non-empty answer is shown as the reason,
     * otherwise the conversation opens.
     */
    void callSenMsg() {
        if (!profileBo.getPkPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
            if (com.renveLia.Utils.checkLite() && UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().isLiteEvent) {
                EmailUtils.sendEmail(getActivity(), profileBo.getEmail());
                return;
            }
            if (BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) {
                if (!UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                    Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSMessageAlert());
                    return;
                }
            }
            if (profileBo.getMessageRestrictAlert().length() == 0) {
                if (UservaluesModel.getAppSettings().isRestrictMsg()) {
                    if (getActivity() != null) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(), "Message", profileBo.getPkPersonId(), "0", new AsyncDoneListener() {

                                @Override
                                public void onComplete(String strRes) {
                                    if (strRes.trim().length() > 0) {
                                        Utils.showAlertDialog(getActivity(), strRes);
                                    } else {
                                        showConversationDialog();
                                    }
                                }
                            });
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                } else {
                    showConversationDialog();
                }
            } else {
                // A non-empty restriction alert is shown as is, or, in CNSSummit and DTRA,
                // replaced by the basic message alert when the person's participation is not
                // premium.
                if (getActivity() != null) {

                    if ((BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) && !UservaluesModel.getLoginUserValues().isCNSPremiumUser(profileBo.getPkParticipationId())) {
                        Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSBasicMessageAlert());
                    } else {
                        Utils.showAlertDialog(getActivity(), profileBo.getMessageRestrictAlert());
                    }
                }
            }
        } else {
            if (getActivity() != null) {
                Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.messagesame));
            }
        }
    }

    /**
     * Opens ConversationsDialog for this person on the activity's support fragment manager under
     * the ConversationsDialog tag, as a dialog rather than a child of R.id.dialogContainer.
     */
    void showConversationDialog() {
        if (getActivity() != null) {
            ConversationsDialog conversations_dialog = new ConversationsDialog(getActivity(), profileBo.getPkPersonId(), 0, profileBo.getPersonName(), true);
            conversations_dialog.show(getActivity().getSupportFragmentManager(), "ConversationsDialog");
        }
    }

    /**
     * Passes straight to the framework; every intent started from this class goes through here.
     */
    @Override
    public void startActivity(Intent in) {
        super.startActivity(in);
    }

    /**
     * Refreshes how the login user relates to this person from People/GetpersonChecks, then
     * continues. Unless an exception is thrown while handling the reply, the continuation runs
     * even after an error alert. A supplied listener gets an empty string; otherwise isReqMeeting
     * leads to the meeting path, isSendMsg to callSenMsg, and neither flag to
     * showMoreOptionsDialog. Nothing runs when the fragment is detached.
     */
    private void getpersonChecks(boolean isReqMeeting, AsyncDoneListener asyncDoneListener, boolean isSendMsg) {

        if (getActivity() != null) {
            Utils.showProgessBar(getActivity(), true);
            // The query is built by concatenating the login user id, the conference id and
            // profileBo's person id.
            String url = "People/GetpersonChecks?currentUserId=" + UservaluesModel.getLoginUserValues().getUserId()
                    + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                    + "&personId=" + profileBo.getPkPersonId();
            RESTServiceCall.callGETMethod(getActivity(), url, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String strJsonError, JSONObject resultJson) {
                    try {
                        if (getActivity() != null) {
                            Utils.showProgessBar(getActivity(), false);

                            // Any non-null error string, even an empty one, is shown as an alert.
                            // The continuation below still runs with the values profileBo already
                            // held.
                            if (strJsonError != null) {
                                Utils.showAlertDialog(getActivity(), strJsonError);
                            } else if (resultJson != null && resultJson.optJSONObject("ResultData") != null) {
                                JSONObject dataJson = resultJson.optJSONObject("ResultData").optJSONObject("Data");

                                if (dataJson != null) {
                                    profileBo.setRequestedCount(dataJson.optString("RequestedCount"));
                                    profileBo.setReceivedCount(dataJson.optString("ReceivedCount"));
                                    profileBo.setConfirmedCount(dataJson.optString("ConfirmedCount"));
                                    // Booleans from the reply become the string codes compared
                                    // elsewhere in the class: yes/no for prospect, and 1/0 for
                                    // follow, message and meeting flags. Missing keys read as
                                    // false, 0 or an empty string through the opt accessors.
                                    profileBo.setProspect(dataJson.optBoolean("Prospect") ? "yes" : "no");
                                    profileBo.setFollowStatus(dataJson.optBoolean("IsPersonFollow") ? "1" : "0");
                                    profileBo.setLiked(dataJson.optBoolean("IsPersonLike"));
                                    profileBo.setSendMessage(dataJson.optBoolean("CanSendMessage") ? "1" : "0");
                                    profileBo.setSendMeeting(dataJson.optBoolean("CanSendMeeting") ? "1" : "0");
                                    profileBo.setMeetingRestrictAlert(dataJson.optString("MeetingRestrictAlert"));
                                    profileBo.setMessageRestrictAlert(dataJson.optString("MessageRestrictAlert"));


                                    // The PlanAMeetingRequestedMeetingCount value is stored per
                                    // login user in PlanAMeetingPref, defaulting to 0 when absent.
                                    PlanAMeetingPref.setRequestCount(getActivity(), UservaluesModel.getLoginUserValues().getUserId(), dataJson.optInt("PlanAMeetingRequestedMeetingCount"));


                                    // In CNSSummit and DTRA, an alert of na is replaced with the
                                    // localized cannot-send text. The later length() == 0 tests
                                    // then treat the person as restricted and show that text
                                    // instead of na.
                                    if (BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) {
                                        if (profileBo.getMeetingRestrictAlert().equalsIgnoreCase("na")) {
                                            profileBo.setMeetingRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
                                        }
                                        if (profileBo.getMessageRestrictAlert().equalsIgnoreCase("na")) {
                                            profileBo.setMessageRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMessage_attendee));
                                        }
                                    }
                                    // A missing or JSON-null SpecialMeetingCount becomes 0, which
                                    // the speed networking checks read as no special meeting yet.
                                    profileBo.setSpecialMeetingCount(!dataJson.isNull("SpecialMeetingCount") ? dataJson.optInt("SpecialMeetingCount") : 0);
                                    PeopleDetailsDialog.detailsBo.setProfile_BO(profileBo);
                                }
                            }

                            if (asyncDoneListener != null) {
                                asyncDoneListener.onComplete("");
                            } else if (isReqMeeting) {
                                // Repeats the speed networking rule from showMoreOptionsDialog for
                                // key contacts under conference id 3882 and menu id 313; everyone
                                // else goes through callRequestMeeting.
                                if (profileBo.isKeyContact() && UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3882") && Utils.CURRENT_MENU.getMenuId() == 313) {
                                    if (profileBo.getSpecialMeetingCount() == 0) {
                                        callSpeedNetworking();
                                    } else {
                                        Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_one_meeting_allowed_person).length() > 0 ? StringsModel.getValue(StringsModel.alert_one_meeting_allowed_person) : "Only one meeting allowed for a person.");
                                    }
                                } else {
                                    callRequestMeeting();
                                }
                            } else if (isSendMsg) {
                                callSenMsg();
                            } else {
                                showMoreOptionsDialog();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getActivity() != null) {
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                        }
                    }
                }
            });
        }
    }

    /**
     * For request code 987 with RESULT_OK, the agenda entry at
     * PeopleDetailsDialog.agendaClickPositon takes the Addtoschedule and AddtoscheduleQueue flags
     * from the result, defaulting to false. The sessions are then rebound into sessionsContainer.
     * The update is skipped when data is null or the position is past the list end, but the
     * my-schedule cache key is cleared in every RESULT_OK case for this code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 987 && Activity.RESULT_OK == resultCode) {

            if (PeopleDetailsDialog.detailsBo.getAgenda_bos().size() > PeopleDetailsDialog.agendaClickPositon && data != null) {
                Agenda_BO agendaBo = PeopleDetailsDialog.detailsBo.getAgenda_bos().get(PeopleDetailsDialog.agendaClickPositon);
                agendaBo.setAddedSchedule(data.getBooleanExtra("Addtoschedule", false));
                agendaBo.setAddedtoScheduleQueue(data.getBooleanExtra("AddtoscheduleQueue", false));
                PeopleDetailsDialog.detailsBo.getAgenda_bos().set(PeopleDetailsDialog.agendaClickPositon, agendaBo);

                if (getActivity() != null) {
                    Utils.bindSpeakerSessionsView(PeopleDetailsDialog.detailsBo.getAgenda_bos(), sessionsContainer, getActivity(), false, "peopledescription");
                }
            }

            // Clear cache for my schedule list
            new TimeStampUpdates().clearMyScheduleCachePrefKey(getActivity());
        }
    }

    /**
     * True only in the MILKEN build when the viewed profile is flagged as a speaker. It hides the
     * more button, the comments row and both action rows.
     */
    private boolean isMilkenSpeaker() {
        return (BuildConfig.BUILDTYPE == BuildType.MILKEN && PeopleDetailsDialog.detailsBo.getProfile_BO().isSpeaker());
    }
}
