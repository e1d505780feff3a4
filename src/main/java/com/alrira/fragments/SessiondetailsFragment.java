/*
 * Shows the details of one agenda session inside a dialog container and routes the user to related
 * screens. onCreateView reads the session from the static AgendaDetailsDialog.agendaBo and binds
 * the title, time, location, tracks, classification labels, sponsors, description, speakers and
 * tagged companies. It then shows or hides each sub-section tile from session counts and
 * conference settings. Tiles and buttons either add child fragments over R.id.dialogContainer with
 * back-stack entries, or start activities whose inputs are handed over through static fields set
 * just before the launch. Schedule changes come back through onActivityResult, which updates the
 * session object, the schedule icon, the private-session buttons and the join button.
 */
package com.alrira.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.AddorRemoveSchedule;
import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.FloorPlan;
import com.alrira.NetworkCheck;
import com.alrira.SponserDetails;
import com.alrira.StaticData;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.Company_BO;
import com.alrira.bo.Sponsor_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.AgendaOptionsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.SessionShareOnSocialMediaDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AgendaOptionsListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.SpannableTextUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessiondetailsFragment extends BaseFragment {

    /**
     * Options sheet built in showActionviewAlertForAddorRemove. It is kept in a field so that the
     * sheet's own onNotes callback can dismiss the same instance it belongs to.
     */
    private AgendaOptionsDialog bottomSheetDialog;

    /**
     * Request code given to requestPermissions for the calendar permissions and matched in
     * onRequestPermissionsResult. When permission is already granted,
     * checkCalendarPermissionEnabled compares against it to go straight to the reminder toggle.
     */
    public final static int PERMI_CAL_ADDREMINDER = 141;

    private TextView titleTxt, locationTxt, description, readMore, seeMoreSpeakers;

    private TextView sponsoredByText;

    private LinearLayout speakersLayout;

    private ImageView addAgendaToSchedule;

    /**
     * When true, the speaker list is collapsed to its first row and the link offers to show the
     * rest; when false, every speaker row is bound. Each click on the link inverts it and rebinds
     * all rows.
     */
    private boolean showMoreSpeakers = true;

    /**
     * Session being shown. It is taken from the static AgendaDetailsDialog.agendaBo in
     * onCreateView and again in onResume, replaced by the options-sheet callbacks that return a
     * session, and mutated in place by onActivityResult and the rating callback.
     */
    private Agenda_BO agendaBo;

    private Button webBtn, wait_list_btn, accept_btn, decline_btn, joinVirtualSessionBtn, green_room_btn;

    private LinearLayout sponsor_image_layout, privateSessionActionLayout;

    private View companiesLableLayout;

    private LinearLayout companiesLayout;

    private LinearLayout companiesList;

    private ImageView companiesArrow;

    private TextView companiesLabelTxt;

    /**
     * Governs the tagged-company toggle: toggleCompanies hides the list when this is true and
     * shows it when false, then inverts it. Because it starts as true, the toggle made right after
     * binding collapses the list.
     */
    private boolean isShowingCompanies = true;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Root of the inflated layout, returned from onCreateView and passed to loadSponsorImage for
     * its view lookups.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every binding step below sits in one try block. An exception part way through leaves the
        // remaining sections as the layout defines them, and the partly bound view is still
        // returned.
        view = inflater.inflate(R.layout.sessiondetails, container, false);
        try {
            // The session comes from a static field on AgendaDetailsDialog, so that field has to
            // be set before this fragment is created; a null value throws on the next line and
            // lands in the catch.
            agendaBo = AgendaDetailsDialog.agendaBo;

            titleTxt = view.findViewById(R.id.name);
            titleTxt.setText(Utils.convertHTMLTEXT(agendaBo.getTitle()));
            titleTxt.setTypeface(StaticData.typeface_bold);

            TextView txt = view.findViewById(R.id.date);
            txt.setText(Utils.getLocalizedDayAndMonthFullName(agendaBo.getFormatedDate()));

            // Time text priority: a non-empty display string with timezone is used as it is.
            // Otherwise start and end are trimmed and joined; for example '10:00' and '11:00' give
            // '10:00 - 11:00' followed directly by the user's timezone code. With no end time,
            // only the start plus the code is shown.
            if (agendaBo.getDisplayDateTimezone() != null && agendaBo.getDisplayDateTimezone().length() > 0) {
                ((TextView) view.findViewById(R.id.time)).setText(agendaBo.getDisplayDateTimezone());
            } else if (agendaBo.getEndTime() != null && agendaBo.getEndTime().length() > 0) {
                ((TextView) view.findViewById(R.id.time)).setText(agendaBo.getStartTime().trim()
                        + " - " + agendaBo.getEndTime().trim()
                        + UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay());
            } else {
                ((TextView) view.findViewById(R.id.time)).setText(agendaBo.getStartTime().trim()
                        + UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay());
            }

            locationTxt = view.findViewById(R.id.location);

            Utils.setTopTextviewDrawable(locationTxt);

            // Location is shown only when it is non-blank. For one build type, a non-public
            // session gets the localized private label appended after ' - '.
            if (agendaBo.getLocation() != null && agendaBo.getLocation()
                    .trim().length() > 0) {
                if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
                    if (!agendaBo.isPublic()) {
                        locationTxt.setText(agendaBo.getLocation() + " - " + StringsModel.getValue(StringsModel.private_));
                    } else {
                        locationTxt.setText(agendaBo.getLocation());
                    }
                } else {
                    locationTxt.setText(agendaBo.getLocation());
                }

                // With interactive floor plans enabled, floor-map entries make parts of the
                // location text clickable, and the plain-link handling is skipped. Without them, a
                // location that Utils.isLink accepts is colored blue and opens through this
                // fragment's overridden startActivity.
                if (ConfPrefData.isAgendaInteractiveFloorplan(getActivity())) {
                    if (agendaBo.getFloorMaps() != null && agendaBo.getFloorMaps().length() > 0) {
                        SpannableTextUtils spannableTextUtils = new SpannableTextUtils();
                        spannableTextUtils.setAgendaLocationMultiClickText(getActivity(), locationTxt, agendaBo.getFloorMaps());
                    }
                } else {
                    if (Utils.isLink(agendaBo.getLocation().toLowerCase())) {
                        locationTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
                        locationTxt.setOnClickListener(v -> {
                            try {
                                // Goes through the overridden startActivity, so a link that
                                // Utils.canOverrideIntent accepts opens in the in-app web view
                                // instead of an external app; a failure to start an activity is
                                // only logged.
                                startActivity(new Intent(Intent.ACTION_VIEW)
                                        .setData(Uri.parse(Utils.returnValidLink(agendaBo.getLocation()))));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                    }
                }


            } else {
                locationTxt.setVisibility(View.GONE);
            }

            TextView trackTxt = view.findViewById(R.id.track);
            Utils.setTopTextviewDrawable(trackTxt);

            TextView sessiontypeTxt = view.findViewById(R.id.sessiontype);
            TextView sessiontagTxt = view.findViewById(R.id.sessiontag);
            TextView sessioncategoryTxt = view.findViewById(R.id.sessioncategory);
            TextView sessionlevelTxt = view.findViewById(R.id.sessionlevel);
            TextView sessionaudienceTxt = view.findViewById(R.id.sessionaudience);
            webBtn = view.findViewById(R.id.website);

            // Track names are joined from the JSON array. The entry at index 0 has no prefix, and
            // later entries are preceded by ', '. A non-blank TrackColorCode wraps the name in a
            // font tag rendered by Utils.convertHTMLTEXT; for example, track A with a color and B
            // without give a colored A followed by ', B'. Entries without a name are skipped.
            if (agendaBo.getTrackList() != null && agendaBo.getTrackList().length() > 0) {
                // For one build type the track line is hidden when the details were opened from
                // the schedule, that is when cmgfrm equals 'schedule'.
                if (!(BuildConfig.BUILDTYPE == BuildType.TechConnect && AgendaDetailsDialog.cmgfrm.equals("schedule"))) {
                    trackTxt.setVisibility(View.VISIBLE);
                    for (int i = 0; i < agendaBo.getTrackList().length(); i++) {
                        JSONObject obj = agendaBo.getTrackList().optJSONObject(i);
                        if (obj != null) {
                            if (!obj.isNull("TrackName") && obj.optString("TrackName").trim().length() > 0) {
                                if (i == 0) {
                                    if (!obj.isNull("TrackColorCode") && obj.optString("TrackColorCode").trim().length() > 0) {
                                        trackTxt.append(Utils.convertHTMLTEXT("<font color=" + obj.optString("TrackColorCode").trim() + ">" + obj.optString("TrackName").trim() + "</font>"));
                                    } else {
                                        trackTxt.append(obj.optString("TrackName").trim());
                                    }
                                } else {
                                    trackTxt.append(", ");
                                    if (!obj.isNull("TrackColorCode") && obj.optString("TrackColorCode").trim().length() > 0) {
                                        trackTxt.append(Utils.convertHTMLTEXT("<font color=" + obj.optString("TrackColorCode").trim() + ">" + obj.optString("TrackName").trim() + "</font>"));
                                    } else {
                                        trackTxt.append(obj.optString("TrackName").trim());
                                    }
                                }
                            }
                        }
                    }
                } else {
                    trackTxt.setVisibility(View.GONE);
                }
            } else {
                trackTxt.setVisibility(View.GONE);
            }

            // Types, levels, audience, categories and tags share one pattern: shown with a bold
            // localized label when non-blank, hidden otherwise. The getters are trimmed directly,
            // so they are expected to return non-null strings; a null throws into the outer catch.
            // One build type labels types as 'Journey', and another labels tags as 'Investor
            // Forum'.
            if (agendaBo.getSessionTypes().trim().length() > 0) {
                sessiontypeTxt.setVisibility(View.VISIBLE);
                if (BuildConfig.BUILDTYPE == BuildType.PULSE) {
                    sessiontypeTxt.setText(Utils.convertHTMLTEXT("<b>Journey: </b> " + agendaBo.getSessionTypes()));
                } else {
                    sessiontypeTxt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.types) + "</b> " + agendaBo.getSessionTypes()));
                }
            } else {
                sessiontypeTxt.setVisibility(View.GONE);
            }

            if (agendaBo.getSessionLevels().trim().length() > 0) {
                sessionlevelTxt.setVisibility(View.VISIBLE);
                sessionlevelTxt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.levels) + "</b> " + agendaBo.getSessionLevels()));
            } else {
                sessionlevelTxt.setVisibility(View.GONE);
            }

            if (agendaBo.getSesisonAudience().trim().length() > 0) {
                sessionaudienceTxt.setVisibility(View.VISIBLE);
                sessionaudienceTxt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_audience) + ":</b> " + agendaBo.getSesisonAudience()));
            } else {
                sessionaudienceTxt.setVisibility(View.GONE);
            }

            if (agendaBo.getSesisonCategories().trim().length() > 0) {
                sessioncategoryTxt.setVisibility(View.VISIBLE);
                sessioncategoryTxt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_category) + ":</b> " + agendaBo.getSesisonCategories()));
            } else {
                sessioncategoryTxt.setVisibility(View.GONE);
            }

            if (agendaBo.getSesisonTags().trim().length() > 0) {
                sessiontagTxt.setVisibility(View.VISIBLE);
                if (BuildConfig.BUILDTYPE == BuildType.MT_AdvaMed) {
                    sessiontagTxt.setText(Utils.convertHTMLTEXT("<b>Investor Forum: </b> " + agendaBo.getSesisonTags()));
                } else {
                    sessiontagTxt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.tags) + "</b> " + agendaBo.getSesisonTags()));
                }
            } else {
                sessiontagTxt.setVisibility(View.GONE);
            }
            // The sponsor views are looked up before loadSponsorImage runs, because it writes into
            // these two fields and reads the root view passed to it.
            sponsoredByText = view.findViewById(R.id.sponsoredByText);
            sponsor_image_layout = view.findViewById(R.id.sponsor_image_layout_inner);
            loadSponsorImage(view);

            TextView aboutLabelTxt = view.findViewById(R.id.about_label);
            aboutLabelTxt.setText(StringsModel.getValue(StringsModel.about_session));
            aboutLabelTxt.setTypeface(StaticData.typeface_bold);
            description = view.findViewById(R.id.desc);
            readMore = view.findViewById(R.id.read_more);

            // The external website button is offered only for non-virtual events with a non-blank
            // website URL, and its caption is the configured virtual location name. The click
            // listener below is attached either way, but a hidden button receives no clicks.
            if (!UservaluesModel.getLoginUserValues().IsVirtualEvent && agendaBo.getWebsiteUrl() != null && agendaBo.getWebsiteUrl().trim().length() > 0) {
                webBtn.setText(ConfPrefData.getSessionVirtualLocationName(getActivity().getApplicationContext()));
                webBtn.setTypeface(StaticData.typeface_bold);
                webBtn.setVisibility(View.VISIBLE);
            } else {
                webBtn.setVisibility(View.GONE);
            }

            webBtn.setOnClickListener(v -> {
                if (agendaBo.getWebsiteUrl() != null && agendaBo.getWebsiteUrl().trim().length() > 0) {
                    if (Utils.isZoomMeeting(agendaBo.getWebsiteUrl())) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW)
                                    .setData(Uri.parse(Utils.returnValidLink(agendaBo.getWebsiteUrl()))));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        WebviewFragment frag = new WebviewFragment();
                        Bundle b = new Bundle();
                        b.putString("title", StringsModel.getValue(StringsModel.session_details_title));
                        if (!agendaBo.getWebsiteUrl().contains("http://") && !agendaBo.getWebsiteUrl().contains("https://")) {
                            b.putString("url", "http://" + agendaBo.getWebsiteUrl().trim());
                        } else {
                            b.putString("url", agendaBo.getWebsiteUrl().trim());
                        }
                        // The same title, url and enabledomstorage keys are used for every
                        // WebviewFragment opened from this screen.
                        b.putBoolean("enabledomstorage", true);
                        frag.setArguments(b);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.add(R.id.dialogContainer, frag, "fragment_weblink");
                        transaction.addToBackStack("fragment_weblink");
                        transaction.commit();
                    }
                }
            });

            // The summary is rendered from HTML into the description view.
            // Utils.checkAndDisplayReadMore is called afterwards with the read-more link and that
            // view, so it sees the text already set.
            if (agendaBo.getSummary() != null && agendaBo.getSummary().trim().length() > 0) {
                description.setText(Utils.convertHTMLDescriptions(agendaBo.getSummary().trim(), getActivity(), description));
                view.findViewById(R.id.about_layout).setVisibility(View.VISIBLE);
                Utils.checkAndDisplayReadMore(getActivity(), readMore, description);
            } else {
                view.findViewById(R.id.about_layout).setVisibility(View.GONE);
            }

            // The speaker block is bound only when the session has speakers.
            // bindSpeakersOrAttendees reads speakersLayout and seeMoreSpeakers, so both are looked
            // up first. For one build type the list starts expanded.
            if (agendaBo.getSpeakersList() != null && agendaBo.getSpeakersList().size() > 0) {
                speakersLayout = view.findViewById(R.id.speakers_list);
                seeMoreSpeakers = view.findViewById(R.id.see_more);
                view.findViewById(R.id.speakers_label).setVisibility(View.GONE);
                if (BuildConfig.BUILDTYPE == BuildType.MT_AdvaMed) {
                    showMoreSpeakers = false;
                }
                bindSpeakersOrAttendees();
                // Each click inverts showMoreSpeakers, and the rebind recreates every row and
                // updates the link text.
                seeMoreSpeakers.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (showMoreSpeakers) {
                            showMoreSpeakers = false;
                        } else {
                            showMoreSpeakers = true;
                        }
                        bindSpeakersOrAttendees();
                    }
                });
            } else {
                view.findViewById(R.id.see_more_divider).setVisibility(View.GONE);
                view.findViewById(R.id.speakerLayout).setVisibility(View.GONE);
            }

            // Tagged Companies
            companiesLableLayout = view.findViewById(R.id.companies_label_layout);
            companiesLayout = view.findViewById(R.id.companies_layout);
            companiesList = view.findViewById(R.id.companies_list);
            companiesArrow = view.findViewById(R.id.companies_arrow);
            companiesLabelTxt = view.findViewById(R.id.companies_label);

            // Tagged companies appear only when the conference allows company tagging on sessions
            // and the session has at least one company. The header label uses the custom tab name,
            // or falls back to 'Companies' when that name is null or empty.
            if (ConfPrefData.isAllowCompanyTaggingDisplayOnSessions(getActivity()) && agendaBo.companiesList != null && agendaBo.companiesList.size() > 0) {
                companiesLayout.setVisibility(View.VISIBLE);

                String tabName = ConfPrefData.getCustomTabnameForCompanies(getActivity());
                if (tabName != null && tabName.length() > 0) {
                    companiesLabelTxt.setText(tabName);
                } else {
                    companiesLabelTxt.setText("Companies");
                }
                companiesLableLayout.setOnClickListener(v -> {
                    // Toggling the flag
                    toggleCompanies();
                });
                // Binding first and then toggling once leaves the list collapsed with the
                // right-arrow icon, because isShowingCompanies starts as true. Later header taps
                // alternate it.
                bindCompanies();
                toggleCompanies();
            } else {
                companiesLayout.setVisibility(View.GONE);
            }

            // The evaluations tile needs both the conference setting and at least one survey on
            // the session. A tap opens SessionSurveyFragment for this session's id, with a
            // back-stack entry.
            if (ConfPrefData.getDisplaySurveysInSessions(requireContext())
                    && agendaBo.getSurveyCount() > 0) {
                view.findViewById(R.id.evals_layout).setVisibility(View.VISIBLE);

                ((TextView) view.findViewById(R.id.evals_label)).setText(StringsModel.getValue(StringsModel.tab_eval));
                ((TextView) view.findViewById(R.id.evals_label)).setTypeface(StaticData.typeface_bold);

                view.findViewById(R.id.evals_layout).setOnClickListener(v -> {
                    try {
                        SessionSurveyFragment frag = SessionSurveyFragment.newInstance(agendaBo.getPkNewsAndEventsId(), false);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.add(R.id.dialogContainer, frag, "fragment_sessionevals");
                        transaction.addToBackStack("fragment_sessionevals");
                        transaction.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                view.findViewById(R.id.evals_layout).setVisibility(View.GONE);
            }

            // The presentations tile is shown only when the session has at least one presentation.
            if (agendaBo.getPresentationsCount() > 0) {
                view.findViewById(R.id.presentation_layout).setVisibility(View.VISIBLE);

                ((TextView) view.findViewById(R.id.presentation_label)).setText(StringsModel.getValue(StringsModel.tab_presentations));
                ((TextView) view.findViewById(R.id.presentation_label)).setTypeface(StaticData.typeface_bold);

                view.findViewById(R.id.presentation_layout).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // An app-wide presentation access code that is present, non-blank and not
                        // 'NA' puts the screen behind a password prompt. A true flag stored under
                        // the user id in the 'presentaion_pwd_prefs' preferences skips the prompt.
                        // Otherwise Utils.showalertForPwd is shown, and its callback opens the
                        // screen without using the entered text here. Without a code, the screen
                        // opens directly.
                        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getPresentationAccessCode() != null
                                && UservaluesModel.getAppSettings().getPresentationAccessCode().trim().length() > 0
                                && !UservaluesModel.getAppSettings().getPresentationAccessCode().equalsIgnoreCase("NA")) {
                            SharedPreferences prefs = getActivity().getSharedPreferences("presentaion_pwd_prefs", Context.MODE_PRIVATE);
                            if (prefs.getBoolean(UservaluesModel.getLoginUserValues().getUserId(), false)) {
                                callPresetationsScreen();
                            } else {
                                Utils.showalertForPwd(getActivity(), edtPwdTxt -> callPresetationsScreen());
                            }
                        } else {
                            callPresetationsScreen();
                        }
                    }
                });

            } else {
                view.findViewById(R.id.presentation_layout).setVisibility(View.GONE);
            }

            // Unlike the other tiles, comments use replace rather than add. The fragments in
            // R.id.dialogContainer are removed while the comments are shown, and the back-stack
            // entry brings them back on return.
            if (ConfPrefData.isDisplayCommentsTabInSessionDetails(requireContext())) {
                view.findViewById(R.id.comments_layout).setVisibility(View.VISIBLE);

                ((TextView) view.findViewById(R.id.comments_label)).setText(StringsModel.getValue(StringsModel.tab_comments));
                ((TextView) view.findViewById(R.id.comments_label)).setTypeface(StaticData.typeface_bold);

                view.findViewById(R.id.comments_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SessionCommentsFragment frag = SessionCommentsFragment.newInstance(agendaBo);
                        FragmentTransaction transaction = getFragmentManager()
                                .beginTransaction();
                        transaction.replace(R.id.dialogContainer, frag,
                                "fragment_sessioncomments");
                        transaction.addToBackStack("fragment_sessioncomments");
                        transaction.commit();
                    }
                });
            } else {
                view.findViewById(R.id.comments_layout).setVisibility(View.GONE);
            }

            // The notes tile follows the app-wide notes setting, and a tap goes through
            // launchNotes, which needs a network connection.
            if (UservaluesModel.getAppSettings().isNotesEnabled()) {
                view.findViewById(R.id.notes_layout).setVisibility(View.VISIBLE);

                ((TextView) view.findViewById(R.id.notes_label)).setText(StringsModel.getValue(StringsModel.tab_notes));
                ((TextView) view.findViewById(R.id.notes_label)).setTypeface(StaticData.typeface_bold);

                view.findViewById(R.id.notes_layout).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        launchNotes();
                    }
                });
            } else {
                view.findViewById(R.id.notes_layout).setVisibility(View.GONE);
            }

            // The sponsors tile stays hidden; sponsors appear in the strip that loadSponsorImage
            // builds instead.
            view.findViewById(R.id.sponsors_layout).setVisibility(View.GONE);

            // The attendees tile follows the app setting for showing who is attending. Like most
            // tiles here, its screen is added over the container, so these details stay
            // underneath.
            if (UservaluesModel.getAppSettings().isDisplyWhoIsAttend()) {
                view.findViewById(R.id.attendees_layout).setVisibility(View.VISIBLE);

                ((TextView) view.findViewById(R.id.attendee_label)).setText(StringsModel.getValue(StringsModel.tab_who_is_attend));
                ((TextView) view.findViewById(R.id.attendee_label)).setTypeface(StaticData.typeface_bold);

                view.findViewById(R.id.attendees_layout).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SessionAttendeesFragment frag = new SessionAttendeesFragment();
                        FragmentTransaction transaction = getFragmentManager()
                                .beginTransaction();
                        transaction.add(R.id.dialogContainer, frag,
                                "fragment_sessionattendees");
                        transaction.addToBackStack("fragment_sessionattendees");
                        transaction.commit();
                    }
                });
            } else {
                view.findViewById(R.id.attendees_layout).setVisibility(View.GONE);
            }

            // The videos tile appears only when the session has at least one video.
            if (agendaBo.getVideosCount() > 0) {
                view.findViewById(R.id.videos_layout).setVisibility(View.VISIBLE);

                ((TextView) view.findViewById(R.id.videos_label)).setText(StringsModel.getValue(StringsModel.tab_video));
                ((TextView) view.findViewById(R.id.videos_label)).setTypeface(StaticData.typeface_bold);

                view.findViewById(R.id.videos_layout).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SessionVideosFragment frag = new SessionVideosFragment();
                        FragmentTransaction transaction = getFragmentManager()
                                .beginTransaction();
                        transaction.add(R.id.dialogContainer, frag,
                                "fragment_sessionvideos");
                        transaction.addToBackStack("fragment_sessionvideos");
                        transaction.commit();
                    }
                });
            } else {
                view.findViewById(R.id.videos_layout).setVisibility(View.GONE);
            }

            // Abstracts need a display name for tab id 39, at least one abstract, and exactly one
            // entry on the fragment back stack, so the tile is hidden when these details sit
            // deeper in a stack. For conference id 4416 the label reads 'Papers'. The conference
            // id is parsed as an int, so a non-numeric id throws into the outer catch.
            if (Utils.getTabDPNameById(39) != null && agendaBo.getAbstractsCount() > 0 && getFragmentManager().getBackStackEntryCount() == 1) {
                view.findViewById(R.id.abstracts_layout).setVisibility(View.VISIBLE);
                if (Integer.parseInt(SelectedEventModel.getConfId()) == 4416) {
                    ((TextView) view.findViewById(R.id.abstracts_label)).setText("Papers");
                } else {
                    ((TextView) view.findViewById(R.id.abstracts_label)).setText(StringsModel.getValue(StringsModel.tab_abstracts));
                }
                ((TextView) view.findViewById(R.id.abstracts_label)).setTypeface(StaticData.typeface_bold);

                view.findViewById(R.id.abstracts_layout).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SessionAbstractsFragment frag = new SessionAbstractsFragment();
                        FragmentTransaction transaction = getFragmentManager()
                                .beginTransaction();
                        transaction.add(R.id.dialogContainer, frag,
                                "fragment_sessionabstracts");
                        transaction.addToBackStack("fragment_sessionabstracts");
                        transaction.commit();
                    }
                });
            } else {
                view.findViewById(R.id.abstracts_layout).setVisibility(View.GONE);
            }

            // The poll/Q&A tile shows for the 'Custom' option. The two other named options show it
            // only when the login user has the matching feature flag, and all comparisons ignore
            // case. The label falls back to 'Poll/Q&A' when the localized string is empty.
            if (agendaBo.getPollChatOption().equalsIgnoreCase("Custom") || (UservaluesModel.getLoginUserValues().isSlidoEnabled && agendaBo.getPollChatOption().equalsIgnoreCase("Slido")) || (UservaluesModel.getLoginUserValues().isMeetingPulseEnabled && agendaBo.getPollChatOption().equalsIgnoreCase("MeetingPulse"))) {
                view.findViewById(R.id.poll_qa_layout).setVisibility(View.VISIBLE);

                ((TextView) view.findViewById(R.id.poll_qa_label)).setText((StringsModel.getValue(StringsModel.poll_qa).length() > 0 ? StringsModel.getValue(StringsModel.poll_qa) : "Poll/Q&A"));
                ((TextView) view.findViewById(R.id.poll_qa_label)).setTypeface(StaticData.typeface_bold);

                view.findViewById(R.id.poll_qa_layout).setOnClickListener(v -> callGetSessionCustomPollChatInformation());
            } else {
                view.findViewById(R.id.poll_qa_layout).setVisibility(View.GONE);
            }

            // When opened from the personal schedule, the more button keeps its layout visibility.
            // Otherwise it is visible if the session can be added, notes are on, or check-in is
            // allowed. It is GONE when personal scheduling is on but this session cannot be added
            // and neither notes nor check-in applies. It is INVISIBLE, still taking space, when
            // app settings are null or none of the three features is on.
            if (!AgendaDetailsDialog.cmgfrm.equals(Utils.COMING_FROM_AGENDA_MYSCHEDULE)) {
                if (UservaluesModel.getAppSettings() != null && (UservaluesModel.getAppSettings().isAddToPersonalScheduleEnabled() || UservaluesModel.getAppSettings().isNotesEnabled() || ConfPrefData.isAllowUsersToCheckinToSessions(getActivity()))) {
                    if (agendaBo.isCanAddToSchedule() || UservaluesModel.getAppSettings().isNotesEnabled() || ConfPrefData.isAllowUsersToCheckinToSessions(getActivity())) {
                        view.findViewById(R.id.more).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.more).setVisibility(View.GONE);
                    }
                } else {
                    view.findViewById(R.id.more).setVisibility(View.INVISIBLE);
                }
            }

            // The more button opens the options bottom sheet, whatever visibility was chosen
            // above.
            view.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showActionviewAlertForAddorRemove();
                }
            });

            addAgendaToSchedule = view.findViewById(R.id.add_agenda);

            // The add/remove icon shows only when personal scheduling is enabled and the session
            // allows it, and its image reflects the added-or-queued state. For one build type,
            // non-public sessions hide it and use the accept, decline and waitlist buttons below
            // instead.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isAddToPersonalScheduleEnabled() && agendaBo.isCanAddToSchedule()) {
                if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
                    if (!agendaBo.isPublic()) {
                        addAgendaToSchedule.setVisibility(View.GONE);
                    } else {
                        if (agendaBo.isAddedSchedule() || agendaBo.isAddedtoScheduleQueue()) {
                            addAgendaToSchedule.setImageResource(R.drawable.added_to_sch);
                            addAgendaToSchedule.setVisibility(View.VISIBLE);
                        } else {
                            addAgendaToSchedule.setImageResource(R.drawable.add_to_sch);
                            addAgendaToSchedule.setVisibility(View.VISIBLE);
                        }
                        addAgendaToSchedule.setOnClickListener(v -> {

                            // Removing an already added virtual session while registration is
                            // required asks for confirmation first. 'Yes' continues into
                            // showAlertForAddorRemoveSchedule, and 'No' does nothing.
                            if (UservaluesModel.getLoginUserValues().IsRegistrationRequired
                                    && agendaBo.getVirtualSessionId() > 0 && agendaBo.isAddedSchedule()) {
                                MyAlertUtils.showConfirmationAlert(getActivity(), getString(R.string.virtual_session_remove_msg), "Yes", "No", 0, new MyAlertListener() {
                                    @Override
                                    public void posBtnClicked() {
                                        showAlertForAddorRemoveSchedule();
                                    }

                                    @Override
                                    public void negBtnClicked() {

                                    }
                                });
                            } else {
                                showAlertForAddorRemoveSchedule();
                            }

                        });
                    }
                } else {
                    if (agendaBo.isAddedSchedule() || agendaBo.isAddedtoScheduleQueue()) {
                        addAgendaToSchedule.setImageResource(R.drawable.added_to_sch);
                        addAgendaToSchedule.setVisibility(View.VISIBLE);
                    } else {
                        addAgendaToSchedule.setImageResource(R.drawable.add_to_sch);
                        addAgendaToSchedule.setVisibility(View.VISIBLE);
                    }
                    addAgendaToSchedule.setOnClickListener(v -> {

                        if (UservaluesModel.getLoginUserValues().IsRegistrationRequired
                                && agendaBo.getVirtualSessionId() > 0 && agendaBo.isAddedSchedule()) {
                            MyAlertUtils.showConfirmationAlert(getActivity(), getString(R.string.virtual_session_remove_msg), "Yes", "No", 0, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    showAlertForAddorRemoveSchedule();
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                        } else {
                            showAlertForAddorRemoveSchedule();
                        }
                    });
                }
            } else {
                addAgendaToSchedule.setVisibility(View.GONE);
            }

            // The green-room button is looked up before checkAndShowGreenRoomBtn, which sets its
            // visibility and click handling.
            green_room_btn = view.findViewById(R.id.green_room);
            checkAndShowGreenRoomBtn();

            // These buttons are assigned before handleJoinVirtualSessionButton and
            // updatePrivateSessionBtnsUI use them, and onActivityResult reuses them later.
            joinVirtualSessionBtn = view.findViewById(R.id.join_session_btn);
            accept_btn = view.findViewById(R.id.accept_btn);
            wait_list_btn = view.findViewById(R.id.wait_list_btn);
            decline_btn = view.findViewById(R.id.decline_btn);
            privateSessionActionLayout = view.findViewById(R.id.private_session_actions);
            handleJoinVirtualSessionButton();

            // For one build type, a non-public session swaps the join button for accept, decline
            // and waitlist buttons. Each handler does nothing when the session already has that
            // status. Decline and waitlist ask for confirmation first. All three pass the
            // session's SF id to showAlertForAddorRemoveSchedule: accept as an add, decline as a
            // removal, and waitlist as an add with status 'addprivatesessiontowaitlist'.
            if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
                if (!agendaBo.isPublic()) {
                    privateSessionActionLayout.setVisibility(View.VISIBLE);
                    joinVirtualSessionBtn.setVisibility(View.GONE);
                    updatePrivateSessionBtnsUI();
                    accept_btn.setOnClickListener(v -> {
                        if (!agendaBo.getStatus().equals("Registered")) {
                            showAlertForAddorRemoveSchedule(agendaBo.getSFId(), true, null);
                        }
                    });

                    decline_btn.setOnClickListener(v -> {
                        if (!agendaBo.getStatus().equals("Declined")) {

                            MyAlertUtils.showConfirmationAlert(getActivity(), "This action will cancel your " +
                                    "registration for " + agendaBo.getTitle() + ". " +
                                    "Are you sure?", null, null, 0, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    showAlertForAddorRemoveSchedule(agendaBo.getSFId(), false, null);
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });

                        }
                    });

                    wait_list_btn.setOnClickListener(v -> {
                        if (!agendaBo.getStatus().equals("Waitlist")) {

                            MyAlertUtils.showConfirmationAlert(getActivity(), "Session is currently " +
                                    "at capacity - Would you like to join the Waitlist?", null, null, 0, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    showAlertForAddorRemoveSchedule(agendaBo.getSFId(), true, "addprivatesessiontowaitlist");
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Restyles the private-session buttons from agendaBo.getStatus(), compared ignoring case.
     * 'Registered' marks accept as accepted, 'Declined' marks decline as declined, 'Waitlist'
     * shows the on-waitlist button and hides accept, and any other status gets neutral styling. In
     * the declined and neutral cases, a capacity status of 'over' replaces accept with a
     * join-waitlist button. It is called from onCreateView and after a status change in
     * onActivityResult.
     */
    private void updatePrivateSessionBtnsUI() {
        if (agendaBo.getStatus().equalsIgnoreCase("Registered")) {
            accept_btn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.accepted_btn));
            decline_btn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.decline_border_btn));
            privateSessionActionLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.accepted_row_color));

            accept_btn.setText(StringsModel.getValue(StringsModel.accepted));
            decline_btn.setText(StringsModel.getValue(StringsModel.decline_caps));

            accept_btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.fullwhite));
            decline_btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.redcolor));
        } else if (agendaBo.getStatus().equalsIgnoreCase("Declined")) {
            decline_btn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.declined_btn));
            privateSessionActionLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.declined_row_color));

            decline_btn.setText(StringsModel.getValue(StringsModel.declined).toUpperCase());
            decline_btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_back_color));

            if (agendaBo.getCapacityStatus().equalsIgnoreCase("over")) {
                wait_list_btn.setVisibility(View.VISIBLE);
                accept_btn.setVisibility(View.GONE);
                wait_list_btn.setText(StringsModel.getValue(StringsModel.join_wait_list));
                wait_list_btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.wait_list_color));
                wait_list_btn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.wait_list_border_btn));
            } else {
                accept_btn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.accept_declined_btn));
                accept_btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.declined_color));
                accept_btn.setText(StringsModel.getValue(StringsModel.accept_btn));
                wait_list_btn.setVisibility(View.GONE);
                accept_btn.setVisibility(View.VISIBLE);
            }
        } else if (agendaBo.getStatus().equalsIgnoreCase("Waitlist")) {
            wait_list_btn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.wait_listed_btn));
            wait_list_btn.setText(StringsModel.getValue(StringsModel.on_wait_list));
            wait_list_btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.fullwhite));

            decline_btn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.decline_border_btn));
            decline_btn.setText(StringsModel.getValue(StringsModel.decline_caps).toUpperCase());
            decline_btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.redcolor));

            wait_list_btn.setVisibility(View.VISIBLE);
            accept_btn.setVisibility(View.GONE);
        } else {
            decline_btn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.decline_border_btn));
            privateSessionActionLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.fullwhite));

            decline_btn.setText(StringsModel.getValue(StringsModel.decline_caps));
            decline_btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.redcolor));

            if (agendaBo.getCapacityStatus().equalsIgnoreCase("over")) {
                wait_list_btn.setVisibility(View.VISIBLE);
                accept_btn.setVisibility(View.GONE);
                wait_list_btn.setText(StringsModel.getValue(StringsModel.join_wait_list));
                wait_list_btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.wait_list_color));
                wait_list_btn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.wait_list_border_btn));
            } else {
                accept_btn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.accept_border_btn));
                accept_btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.accept_color));
                accept_btn.setText(StringsModel.getValue(StringsModel.accept_btn));
                wait_list_btn.setVisibility(View.GONE);
                accept_btn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shared by the direct and password-gated presentation paths. It adds the presentations screen
     * over the container when online, and shows the offline alert otherwise.
     */
    private void callPresetationsScreen() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            SessionPresentationsFragment frag = new SessionPresentationsFragment();
            FragmentTransaction transaction = getFragmentManager()
                    .beginTransaction();
            transaction.add(R.id.dialogContainer, frag,
                    "fragment_sessionpresentations");
            transaction.addToBackStack("fragment_sessionpresentations");
            transaction.commit();

        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    /**
     * Requests this session's notes with entity type 'SESSION' and its title, leaving the display
     * to NotesMethods. When offline it shows the network alert instead.
     */
    void launchNotes() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            NotesMethods.callGetNotesByEntityType(getActivity(), agendaBo.getPkNewsAndEventsId(), "SESSION", agendaBo.getTitle(), true, null);
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    /**
     * Builds the options bottom sheet for this session and wires its callbacks back into this
     * fragment. The like, favourite and other callbacks replace agendaBo with the object they
     * return, so later actions use the updated state. Schedule and reminder actions take the
     * private-session path for non-public sessions in one build type, and the normal path
     * otherwise.
     */
    void showActionviewAlertForAddorRemove() {
        bottomSheetDialog = AgendaOptionsDialog.getInstance(getActivity(), agendaBo, "agenda", new AgendaOptionsListener() {

            @Override
            public void onlike(Agenda_BO bo) {
                agendaBo = bo;
                if (AgendaDetailsDialog.cmgfrm.equals("schedule")) {
                }
            }

            @Override
            public void onFav(Agenda_BO bo) {
                agendaBo = bo;
                if (AgendaDetailsDialog.cmgfrm.equals("schedule")) {
                }
            }

            @Override
            public void onNotes(Agenda_BO bo) {
                bottomSheetDialog.dismiss();
            }

            @Override
            public void addOrRemoveSchedule() {
                // A non-public session is added through the SF-id path. When its capacity status
                // is 'over', the status 'addprivatesessiontowaitlist' sends it to the waitlist
                // instead.
                if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
                    if (!agendaBo.isPublic()) {
                        String status = null;
                        if (agendaBo.getCapacityStatus().equalsIgnoreCase("over")) {
                            status = "addprivatesessiontowaitlist";
                        }
                        showAlertForAddorRemoveSchedule(agendaBo.getSFId(), true, status);
                    } else {
                        showAlertForAddorRemoveSchedule();
                    }
                } else {
                    showAlertForAddorRemoveSchedule();
                }
            }

            @Override
            public void addOrRemoveReminder() {

                // For non-public sessions in one build type, the reminder action removes the
                // private registration instead of touching the calendar. Otherwise, devices for
                // which Utils.hasMarshmallow is true ask for the runtime calendar permission
                // first, and older ones toggle the reminder directly.
                if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
                    if (!agendaBo.isPublic()) {
                        showAlertForAddorRemoveSchedule(agendaBo.getSFId(), false, null);
                    } else {
                        if (Utils.hasMarshmallow()) {
                            try {
                                checkCalendarPermissionEnabled(PERMI_CAL_ADDREMINDER);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showAlerttForReminderAddorRemove();
                        }
                    }
                } else {
                    if (Utils.hasMarshmallow()) {
                        try {
                            checkCalendarPermissionEnabled(PERMI_CAL_ADDREMINDER);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showAlerttForReminderAddorRemove();
                    }
                }

            }

            @Override
            public void onShareClicked() {
                new SessionShareOnSocialMediaDialog(getActivity(), agendaBo).show();
            }

            @Override
            public void onOthers(Agenda_BO bo) {
                agendaBo = bo;
            }
        });

        // The sheet is shown with the host activity's support fragment manager, not this
        // fragment's, so the cast requires the host to be an AppCompatActivity.
        bottomSheetDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "Agenda Options");

    }

    /**
     * When write access to the calendar is not granted, both read and write calendar permissions
     * are requested together, and the answer arrives in onRequestPermissionsResult with the same
     * code. When access is already granted, the reminder toggle runs at once for
     * PERMI_CAL_ADDREMINDER, and any other code does nothing.
     */
    void checkCalendarPermissionEnabled(int reqCode) {
        try {
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_CALENDAR);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{
                                Manifest.permission.WRITE_CALENDAR,
                                Manifest.permission.READ_CALENDAR
                        }, reqCode);
            } else {
                if (reqCode == PERMI_CAL_ADDREMINDER) {
                    showAlerttForReminderAddorRemove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first result decides, and it belongs to WRITE_CALENDAR because that permission is
     * requested first. A grant toggles the reminder; anything else, including an empty result
     * array from a cancelled request, shows the permission-denied alert.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMI_CAL_ADDREMINDER: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showAlerttForReminderAddorRemove();
                } else {
                    Utils.checkAndShowPermissionDeniedAlert(getActivity(), Manifest.permission.WRITE_CALENDAR);
                }
            }
            return;
        }
    }

    /**
     * Creates the calendar helper for this session's id with type 'Agenda'. The helper removes an
     * existing reminder for the session, or adds one when none exists.
     */
    void showAlerttForReminderAddorRemove() {
        AddOrRemoveCalUtils addOrRemoveCalUtils = new AddOrRemoveCalUtils(getActivity(), agendaBo.getPkNewsAndEventsId(), "Agenda", true);
        addOrRemoveCalUtils.removeReminderIfExistsElseAdd(agendaBo);
    }

    /**
     * The normal add/remove entry point: no SF id, no forced calendar add and no status override.
     */
    void showAlertForAddorRemoveSchedule() {
        showAlertForAddorRemoveSchedule(null, false, null);
    }

    /**
     * Hands the request to the AddorRemoveSchedule activity through its static fields, which must
     * all be set before the activity starts. The result returns to onActivityResult under
     * REQUEST_ADDTO_CODE or REQUEST_REMOVEFROM_CODE. Non-public sessions in one build type let
     * isAddToCalender choose between add and remove, then return early. Other sessions go by their
     * current state: added and removable, added but locked, queued, or not added.
     */
    void showAlertForAddorRemoveSchedule(String sfId, boolean isAddToCalender, String status) {
        if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
            if (!agendaBo.isPublic()) {

                if (isAddToCalender) {
                    AddorRemoveSchedule.agenda_BO = agendaBo;
                    // The status override applies only on the add path, defaulting to
                    // 'Addtoschedule'; the remove path sends 'RemovefromSchedule'.
                    AddorRemoveSchedule.status = (status != null ? status : "Addtoschedule");
                    AddorRemoveSchedule.cmgfrm = AgendaDetailsDialog.cmgfrm;
                    AddorRemoveSchedule.sfID = sfId;
                    AddorRemoveSchedule.isAddToCalender = true;
                    AddorRemoveSchedule.isAddReminder = true;
                    startActivityForResult(new Intent(getActivity(), AddorRemoveSchedule.class), REQUEST_ADDTO_CODE);
                } else {
                    AddorRemoveSchedule.agenda_BO = agendaBo;
                    AddorRemoveSchedule.status = "RemovefromSchedule";
                    AddorRemoveSchedule.cmgfrm = AgendaDetailsDialog.cmgfrm;
                    AddorRemoveSchedule.sfID = sfId;
                    startActivityForResult(new Intent(getActivity(), AddorRemoveSchedule.class), REQUEST_REMOVEFROM_CODE);
                }

                return;
            }
        }

        // An added session is removed only when isCanRemoveFromSchedule allows it; otherwise an
        // alert says removal is turned off.
        if (agendaBo.isAddedSchedule()) {
            if (agendaBo.isCanRemoveFromSchedule()) {
                // The removal paths leave AddorRemoveSchedule.isAddToCalender and isAddReminder as
                // they were; only the add paths set them.
                AddorRemoveSchedule.agenda_BO = agendaBo;
                AddorRemoveSchedule.status = "RemovefromSchedule";
                AddorRemoveSchedule.cmgfrm = AgendaDetailsDialog.cmgfrm;
                AddorRemoveSchedule.sfID = sfId;
                startActivityForResult(new Intent(getActivity(), AddorRemoveSchedule.class), REQUEST_REMOVEFROM_CODE);
            } else {
                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));
            }
        } else if (agendaBo.isAddedtoScheduleQueue()) {
            // A queued session leaves the queue only after confirmation, and the result comes back
            // under the removal request code, so onActivityResult clears both flags.
            MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(StringsModel.confirm_remove_schedule_waitlist), null, null, 0, new MyAlertListener() {
                @Override
                public void posBtnClicked() {
                    AddorRemoveSchedule.agenda_BO = agendaBo;
                    AddorRemoveSchedule.status = "RemovefromScheduleQueue";
                    AddorRemoveSchedule.cmgfrm = AgendaDetailsDialog.cmgfrm;
                    AddorRemoveSchedule.sfID = sfId;
                    startActivityForResult(new Intent(getActivity(), AddorRemoveSchedule.class), REQUEST_REMOVEFROM_CODE);
                }

                @Override
                public void negBtnClicked() {

                }
            });

        } else if (!agendaBo.isAddedSchedule()) {
            // Reached when the session is neither added nor queued. It is added, with calendar and
            // reminder handling requested.
            AddorRemoveSchedule.agenda_BO = agendaBo;
            AddorRemoveSchedule.status = "Addtoschedule";
            AddorRemoveSchedule.cmgfrm = AgendaDetailsDialog.cmgfrm;
            AddorRemoveSchedule.sfID = sfId;
            AddorRemoveSchedule.isAddToCalender = true;
            AddorRemoveSchedule.isAddReminder = true;
            startActivityForResult(new Intent(getActivity(), AddorRemoveSchedule.class), REQUEST_ADDTO_CODE);
        }
    }

    /**
     * Rebuilds the speaker rows from scratch. It clears the container, then inflates one row per
     * speaker, or only the first when collapsed, with a gray divider after each row, and finally
     * sets the see-more link. It requires a non-empty speaker list, since the collapsed case reads
     * index 0, and onCreateView calls it only in that case.
     */
    void bindSpeakersOrAttendees() {
        speakersLayout.removeAllViews();
        // For example, with 4 speakers and the list collapsed, one row is built and the link shows
        // the see-more text formatted with 3; expanded, four rows are built and the link reads see
        // less.
        for (int i = 0; i < (showMoreSpeakers ? 1 : agendaBo.getSpeakersList().size()); i++) {
            // pos is a final copy of i, so the note, comment, rating and row listeners each
            // capture their own row's index.
            final int pos = i;
            LayoutInflater infla = LayoutInflater.from(getActivity());
            View v = infla.inflate(R.layout.agenda_speaker_row, null);
            TextView nameTxt = v.findViewById(R.id.listname);
            TextView nophotoTxt = v.findViewById(R.id.nophoto_label);
            ImageView imageView = v.findViewById(R.id.viewedimage);
            TextView dash_textTxt = v.findViewById(R.id.dashtext);
            TextView cmpTxt = v.findViewById(R.id.viewednext);
            TextView rating = v.findViewById(R.id.ratingText);
            ImageView iconImg = v.findViewById(R.id.arrowicon);
            RatingBar ratingBar = v.findViewById(R.id.ratingBar1);
            TextView noteTxt = v.findViewById(R.id.note);
            TextView commentTxt = v.findViewById(R.id.comment);
            TextView commentCountTxt = v.findViewById(R.id.commentCount);

            View actionlayout = v.findViewById(R.id.actionslayout);
            RelativeLayout relativeLayout = v.findViewById(R.id.layout1);
            nameTxt.setTypeface(StaticData.typeface_bold);
            nophotoTxt.setTypeface(StaticData.typeface_bold);
            dash_textTxt.setTypeface(StaticData.typeface_italic);
            cmpTxt.setTypeface(StaticData.typeface_regular);
            rating.setTypeface(StaticData.typeface_regular);
            rating.setText(StringsModel.getValue(StringsModel.rating));
            commentTxt.setTypeface(StaticData.typeface_regular);
            commentTxt.setText(StringsModel.getValue(StringsModel.comment));
            noteTxt.setTypeface(StaticData.typeface_regular);
            noteTxt.setText(StringsModel.getValue(StringsModel.add_a_note));
            nameTxt.setText(agendaBo.getSpeakersList().get(pos)
                    .getPersonName());

            // The note link opens SessionNotesFragment for this speaker, passing the person id,
            // name, company, job title and photo values, with a back-stack entry.
            noteTxt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SessionNotesFragment frag = new SessionNotesFragment();
                    frag = SessionNotesFragment.newInstance(true, agendaBo
                            .getSpeakersList().get(pos).getpKPersonId(), agendaBo
                            .getSpeakersList().get(pos).getPersonName(), agendaBo
                            .getSpeakersList().get(pos).getCompanyName(), agendaBo
                            .getSpeakersList().get(pos).getJobTitle(), agendaBo
                            .getSpeakersList().get(pos).getPhotoGuid(), agendaBo
                            .getSpeakersList().get(pos).getPhotoGuidText());
                    FragmentTransaction transaction = getFragmentManager()
                            .beginTransaction();
                    transaction.add(R.id.dialogContainer, frag,
                            "fragment_sessionnotes");
                    transaction.addToBackStack("fragment_sessionnotes");
                    transaction.commit();
                }
            });

            commentTxt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callSpeakerComments(pos);
                }
            });

            commentCountTxt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callSpeakerComments(pos);
                }
            });

            // Roles other than 'Speaker' get a suffix in parentheses. For conference id 3401 a
            // 'Host' keeps its raw type; Moderator, Panelist, Interviewer and Chairman use
            // localized labels; any other non-blank type is shown raw, and a blank type adds
            // nothing. These rows hide the comment count, actions, divider and rating.
            if (!agendaBo.getSpeakersList().get(i).getType().trim()
                    .equalsIgnoreCase("Speaker")) {
                if (agendaBo.getSpeakersList().get(i).getType().trim().length() > 0) {
                    if(UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3401")
                            && agendaBo.getSpeakersList().get(i).getType().trim().equalsIgnoreCase("Host")) {
                        nameTxt.append("("
                                + agendaBo.getSpeakersList().get(i).getType()
                                + ")");
                    } else if (agendaBo.getSpeakersList().get(i).getType().trim()
                            .equalsIgnoreCase("Moderator")) {
                        nameTxt.append("("
                                + StringsModel.getStrings().optString(StringsModel.moderator)
                                + ")");
                    } else if (agendaBo.getSpeakersList().get(i).getType().trim()
                            .equalsIgnoreCase("Panelist")) {
                        nameTxt.append("("
                                + StringsModel.getStrings().optString(StringsModel.panelist)
                                + ")");
                    } else if (agendaBo.getSpeakersList().get(i).getType().trim()
                            .equalsIgnoreCase("Interviewer")) {
                        nameTxt.append("("
                                + StringsModel.getStrings().optString(StringsModel.interviewer)
                                + ")");
                    } else if (agendaBo.getSpeakersList().get(i).getType().trim()
                            .equalsIgnoreCase("Chairman")) {
                        nameTxt.append("("
                                + StringsModel.getStrings().optString(StringsModel.chairman)
                                + ")");
                    } else {
                        nameTxt.append("("
                                + agendaBo.getSpeakersList().get(i).getType()
                                + ")");
                    }
                }

                commentCountTxt.setVisibility(View.GONE);
                actionlayout.setVisibility(View.GONE);
                v.findViewById(R.id.iconLay_divider).setVisibility(View.GONE);
                ratingBar.setVisibility(View.GONE);
                rating.setVisibility(View.GONE);
            } else {
                // Speaker rows get the localized speaker suffix, except for conference id 3401,
                // and show the icon divider.
                if (!UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3401")) {
                    nameTxt.append("("
                            + StringsModel.getStrings().optString(StringsModel.speaker)
                            + ")");
                }
                v.findViewById(R.id.iconLay_divider).setVisibility(View.VISIBLE);

                // A speaker whose trimmed person id matches the logged-in user gets no rating bar,
                // rating label or note link. Other speakers see those according to the
                // speaker-rating and notes settings.
                if(agendaBo.getSpeakersList().get(i).getpKPersonId().trim()
                        .equals(UservaluesModel.getLoginUserValues().getUserId())){
                    ratingBar.setVisibility(View.GONE);
                    noteTxt.setVisibility(View.GONE);
                    rating.setVisibility(View.GONE);
                } else {
                    if (UservaluesModel.getAppSettings().isSpeakerRatingEnabled()) {
                        ratingBar.setVisibility(View.VISIBLE);
                        rating.setVisibility(View.VISIBLE);
                    } else {
                        ratingBar.setVisibility(View.GONE);
                        rating.setVisibility(View.GONE);
                    }

                    if (!UservaluesModel.getAppSettings().isNotesEnabled()) {
                        noteTxt.setVisibility(View.GONE);
                    } else {
                        noteTxt.setVisibility(View.VISIBLE);
                    }
                }

                // Both role branches hide the comment count, so speaker comments open only from
                // the comment link.
                commentCountTxt.setVisibility(View.GONE);
            }

            // Two build types also hide the comment link and count.
            if (BuildConfig.BUILDTYPE == BuildType.AMCP
                    || BuildConfig.BUILDTYPE == BuildType.ADA) {
                commentCountTxt.setVisibility(View.GONE);
                commentTxt.setVisibility(View.GONE);
            }

            if (agendaBo.getSpeakersList().get(i).getCompanyName() != null
                    && agendaBo.getSpeakersList().get(i).getCompanyName()
                    .trim().length() > 0) {
                cmpTxt.setText(agendaBo.getSpeakersList().get(i)
                        .getCompanyName());
                cmpTxt.setVisibility(View.VISIBLE);
            } else {
                cmpTxt.setVisibility(View.GONE);
            }

            if (agendaBo.getSpeakersList().get(i).getJobTitle().trim()
                    .length() > 0) {
                dash_textTxt.setVisibility(View.VISIBLE);
                dash_textTxt.setText(agendaBo.getSpeakersList().get(i)
                        .getJobTitle());
            } else {
                dash_textTxt.setVisibility(View.GONE);
            }

            // A non-blank photo guid loads a circular photo, with the no-photo image as
            // placeholder. Otherwise the initials text from getPhotoGuidText is shown on a
            // background set by Utils.setBackgroundColor.
            if (agendaBo.getSpeakersList().get(i).getPhotoGuid().trim()
                    .length() > 0) {
                MyImageUtils.loadPeopleCircleImage(getActivity(), agendaBo.getSpeakersList().get(i).getPhotoGuid(), R.drawable.nophoto, imageView);

                nophotoTxt.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
                nophotoTxt.setVisibility(View.VISIBLE);
                nophotoTxt.setText(agendaBo.getSpeakersList().get(i)
                        .getPhotoGuidText());
                Utils.setBackgroundColor(nophotoTxt);
            }

            // The stored rating is applied before the listener is attached, so showing it sends
            // nothing to the server.
            if (ratingBar.getVisibility() != View.GONE) {
                ratingBar.setRating(agendaBo.getSpeakersList().get(pos).getRating());
            }
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Only user changes are sent. The setRating calls that roll back a failed
                    // request arrive with fromUser false and are ignored. A speaker already rated
                    // above 0 is sent as 'UPDATE', otherwise as 'INSERT'; for example, a stored 3
                    // changed to 5 sends UPDATE with rating 5. The float rating is truncated to an
                    // int.
                    if (fromUser) {
                        String rateAction;
                        if (agendaBo.getSpeakersList().get(pos).getRating() > 0) {
                            rateAction = "UPDATE";
                        } else {
                            rateAction = "INSERT";
                        }

                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            callInsertSessionSpeakerRating(pos, agendaBo.getSpeakersList().get(pos).getpKPersonId(), (int) rating, rateAction, ratingBar, agendaBo.getSpeakersList().get(pos).getRating());
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                }
            });

            relativeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Person id '-1' marks an entry that cannot be opened and shows a toast.
                    // Otherwise the speaker object and session id are stored in
                    // PeopleDetailsDialog's static fields before the person details request, made
                    // with the argument 11. The boolean argument is false for two build types.
                    if (agendaBo.getSpeakersList() != null) {
                        if (agendaBo.getSpeakersList().get(pos).getpKPersonId().equals("-1")) {
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
                        } else if (NetworkCheck.CheckNetwork(getActivity())) {

                            PeopleDetailsDialog.speakerBO = agendaBo.getSpeakersList().get(pos);

                            PeopleDetailsDialog.sessionID = agendaBo.getPkNewsAndEventsId();
                            PeopleMethods.callPersonDetails(getActivity(),
                                    agendaBo.getSpeakersList().get(pos).getpKPersonId(),
                                    agendaBo.getSpeakersList().get(pos).getpKCompanyId(), 11,
                                    (BuildConfig.BUILDTYPE != BuildType.MILKEN && BuildConfig.BUILDTYPE != BuildType.ADA), null, false);
                        } else {
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                        }
                    }
                }
            });

            speakersLayout.addView(v);

            // A divider follows every row, including the last, at the divider_height dimension.
            View divider = new View(getActivity());
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.divider_height)));
            divider.setBackgroundColor(getResources().getColor(R.color.gray));
            speakersLayout.addView(divider);
        }

        // The link appears only with more than one speaker. When collapsed it shows the see-more
        // text formatted with the number of hidden rows (size - 1), or a plain variant for
        // conference id 3401; when expanded it shows see less.
        if (agendaBo.getSpeakersList().size() > 1) {
            seeMoreSpeakers.setVisibility(View.VISIBLE);
            if (showMoreSpeakers) {
                if (SelectedEventModel.getConfId().equals("3401")) {
                    seeMoreSpeakers.setText(StringsModel.getValue(StringsModel.see_more_plain));
                } else {
                    seeMoreSpeakers.setText(String.format(StringsModel.getValue(StringsModel.see_more), agendaBo.getSpeakersList().size() - 1));
                }
            } else {
                seeMoreSpeakers.setText(StringsModel.getValue(StringsModel.see_less));
            }
        } else {
            seeMoreSpeakers.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the comments screen for the speaker at pos in this session, added over the container
     * with a back-stack entry; the comment link and the comment count both call it.
     */
    void callSpeakerComments(int pos) {
        SpeakerCommentsFragment frag = new SpeakerCommentsFragment();
        frag = SpeakerCommentsFragment.newInstance(agendaBo.getSpeakersList()
                .get(pos), agendaBo.getPkNewsAndEventsId());
        FragmentTransaction transaction = getFragmentManager()
                .beginTransaction();
        transaction.add(R.id.dialogContainer, frag,
                "fragment_speakercomments");
        transaction.addToBackStack("fragment_speakercomments");
        transaction.commit();
    }

    /**
     * Posts the rating to 'Agenda/InsertSessionSpeakerRating' with the speaker id as an integer,
     * session id, user id, rating and INSERT/UPDATE action. value is the rating stored before the
     * change, used to roll back the bar. A non-numeric speakerId makes Integer.valueOf throw, and
     * the exception is caught and logged.
     */
    void callInsertSessionSpeakerRating(int pos, String speakerId, int rating,
                                        String rateAction, RatingBar ratingBar, int value) {
        try {
            Utils.showProgessBar(getActivity(), true);
            JSONObject obj = new JSONObject();
            obj.put("speakerId", Integer.valueOf(speakerId));
            obj.put("newsandEventsId", agendaBo.getPkNewsAndEventsId());
            obj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            obj.put("rating", rating);
            obj.put("transType", rateAction);
            RESTServiceCall.callPostMethod(getActivity(),
                    "Agenda/InsertSessionSpeakerRating", obj,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String error, JSONObject result) {
                            // A non-blank error string hides the progress bar, shows the error and
                            // resets the bar to the previous rating.
                            if (error != null && error.trim().length() > 0) {
                                Utils.showProgessBar(getActivity(), false);
                                Utils.showAlertDialog(getActivity(), error);
                                ratingBar.setRating(value);
                            } else {
                                if (result != null) {
                                    Utils.showProgessBar(getActivity(), false);
                                    JSONObject object = result
                                            .optJSONObject("ResultData");
                                    if (object != null
                                            && object.optString("ResultMessage")
                                            .equalsIgnoreCase("success")) {
                                        // On a 'success' ResultMessage (ignoring case), the stored
                                        // rating becomes the server's Rating, so the next change
                                        // is sent as UPDATE. Any other reply resets the bar to the
                                        // previous value.
                                        agendaBo.getSpeakersList().get(pos)
                                                .setRating(object.optInt("Rating"));
                                    } else {
                                        ratingBar.setRating(value);
                                    }
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the sponsor strip from the session's sponsor JSON array, which the header text
     * introduces. If the logo setting is on, each sponsor gets a logo view. Otherwise only
     * sponsors with a non-blank name get a text view: blue when the website is non-blank and not
     * 'NA', black otherwise. Every added view opens checkAndCallSponsorDetals when tapped.
     */
    void loadSponsorImage(View view) {

        // Children after the first are removed from the last index down, so removals do not shift
        // the indexes still to be removed. The first child is kept, and rows from an earlier bind
        // are dropped.
        if (sponsor_image_layout.getChildCount() > 1) {
            for (int i = sponsor_image_layout.getChildCount() - 1; i > 0; i--) {
                sponsor_image_layout.removeViewAt(i);
            }
        }

        if (agendaBo.getSessionSponsorsList() != null && agendaBo.getSessionSponsorsList().length() > 0) {

            view.findViewById(R.id.sponsor_image_layout).setVisibility(View.VISIBLE);
            sponsoredByText.setText(Utils.convertHTMLTEXT(agendaBo.getSponsorHeaderText()));
            for (int i = 0; i < agendaBo.getSessionSponsorsList().length(); i++) {
                JSONObject obj = agendaBo.getSessionSponsorsList().optJSONObject(i);
                if (obj != null) {
                    if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplaySponsorLogos()) {
                        LayoutInflater infla = LayoutInflater.from(getActivity());
                        View sponserimgLay = infla.inflate(R.layout.sponsor_image, null);
                        ImageView image = sponserimgLay.findViewById(R.id.image);
                        sponserimgLay.setOnClickListener(v -> checkAndCallSponsorDetals(obj));

                        if (obj.optString("Logo") != null && obj.optString("Logo").trim().length() > 0) {
                            // Picasso fits the logo within 512x256 without enlarging smaller
                            // images, keeps its aspect inside that box, and uses no_company while
                            // loading and on error.
                            Picasso.with(getActivity()).load(obj.optString("Logo").trim()).resize(512, 256).onlyScaleDown()
                                    .centerInside().placeholder(R.drawable.no_company).error(R.drawable.no_company).into(image);
                            sponsor_image_layout.addView(sponserimgLay);
                        } else {
                            image.setImageResource(R.drawable.no_company);
                            sponsor_image_layout.addView(sponserimgLay);
                        }
                    } else {
                        if (obj.optString("SponsorName") != null && obj.optString("SponsorName").trim().length() > 0) {
                            TextView sponsorNameTxt = new TextView(getActivity());
                            sponsorNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                                    .getDimensionPixelSize(R.dimen.text_size));
                            sponsorNameTxt.setText(obj.optString("SponsorName").trim());
                            if (obj.optString("Website") != null && obj.optString("Website")
                                    .trim().length() > 0 && !obj.optString("Website")
                                    .trim().equalsIgnoreCase("NA")) {
                                sponsorNameTxt.setTextColor(getResources()
                                        .getColor(R.color.blue));
                            } else {
                                sponsorNameTxt.setTextColor(getResources()
                                        .getColor(R.color.black));
                            }
                            sponsorNameTxt.setTypeface(StaticData.typeface_regular);
                            sponsorNameTxt.setPadding(0, 0, getResources()
                                    .getDimensionPixelSize(R.dimen.padding_double), 0);
                            sponsorNameTxt.setOnClickListener(v -> {
                                checkAndCallSponsorDetals(obj);
                            });
                            sponsor_image_layout.addView(sponsorNameTxt);
                        }
                    }
                }
            }
        } else {
            view.findViewById(R.id.sponsor_image_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Order of choice when online: a non-empty 'Id' fetches the details from the server. Without
     * an id, a website that is non-blank and not 'NA' opens in the web view. Otherwise a
     * Sponsor_BO is built from the JSON alone, with company id -1 and an empty address, and shown
     * directly. When offline, the network alert is shown.
     */
    void checkAndCallSponsorDetals(JSONObject obj) {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            if (obj.optString("Id").length() > 0) {
                callGetSposorDetailsById(obj.optString("Id"),getActivity());
            } else {
                if (obj.optString("Website") != null && obj
                        .optString("Website").trim().length() > 0 && !obj
                        .optString("Website").trim()
                        .equalsIgnoreCase("NA")) {
                    openSponsorWebsite(obj.optString("Website").trim(), obj.optString("SponsorName"));
                } else {
                    Sponsor_BO sponsor_bo = new Sponsor_BO();
                    sponsor_bo.setType(obj.optString("SponsorTypeName"));
                    sponsor_bo.setWebsite(obj
                            .optString("Website"));
                    sponsor_bo.setName(obj
                            .optString("SponsorName"));
                    sponsor_bo.setAddress("");
                    sponsor_bo.setLogo(obj.optString("Logo"));
                    sponsor_bo.setCompanyId(-1);
                    // isNull turns a JSON null description into empty text instead of whatever
                    // optString would return for it.
                    sponsor_bo.setDescription(obj.isNull("Description") ? ""
                            : obj.optString("Description"));
                    sponsor_bo.setAdvertiseLogo("");
                    sponsor_bo
                            .setSponsorId(obj.optInt("Id"));

                    openSponsorDetails(sponsor_bo);
                }
            }
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    /**
     * Re-reads the session from AgendaDetailsDialog, so later clicks and results use the current
     * object; views already bound are not rebuilt here.
     */
    @Override
    public void onResume() {
        agendaBo = AgendaDetailsDialog.agendaBo;
        super.onResume();
    }

    /**
     * Intercepts view intents whose data string Utils.canOverrideIntent accepts. Zoom meeting
     * links still go to the system; other links open in WebviewFragment at the URL from
     * Utils.getExtnBasedCustomUrl. Intents without the view action, such as the FloorPlan launch,
     * go straight to the normal path.
     */
    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null
                && Utils.canOverrideIntent(intent.getDataString())) {
            if (Utils.isZoomMeeting(intent.getDataString())) {
                super.startActivity(intent);
            } else {
                WebviewFragment frag = new WebviewFragment();
                Bundle b = new Bundle();
                b.putString("title", StringsModel.getStrings().optString(StringsModel.session_details_title));
                b.putString("url", Utils.getExtnBasedCustomUrl(intent.getDataString()));
                b.putBoolean("enabledomstorage", true);
                frag.setArguments(b);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.dialogContainer, frag, "fragment_weblink");
                transaction.addToBackStack("fragment_weblink");
                transaction.commit();
            }
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Request codes for the AddorRemoveSchedule activity; onActivityResult uses them to tell an
     * add from a removal.
     */
    private final int REQUEST_ADDTO_CODE = 3333;
    private final int REQUEST_REMOVEFROM_CODE = 5555;

    /**
     * After an add, the queued and added flags come from the result extras, defaulting to false
     * when missing, and the icon switches to added. After a removal both flags clear and the icon
     * switches back. Any OK result then refreshes the status: non-public sessions in one build
     * type apply the pending private status, and all others re-evaluate the join button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDTO_CODE && resultCode == Activity.RESULT_OK) {
            agendaBo.setAddedtoScheduleQueue(data.getBooleanExtra("AddtoscheduleQueue", false));
            agendaBo.setAddedSchedule(data.getBooleanExtra("Addtoschedule", false));
            addAgendaToSchedule.setImageResource(R.drawable.added_to_sch);
        } else if (requestCode == REQUEST_REMOVEFROM_CODE && resultCode == Activity.RESULT_OK) {
            agendaBo.setAddedtoScheduleQueue(false);
            agendaBo.setAddedSchedule(false);
            addAgendaToSchedule.setImageResource(R.drawable.add_to_sch);
        }
        if (resultCode == Activity.RESULT_OK) {
            if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
                if (!agendaBo.isPublic()) {
                    // The pending status left in
                    // AgendaDetailsDialog.updatePrivateSessionStatusInDetails is applied once and
                    // then reset to empty. Unless the session was on the waitlist, the attending
                    // count moves by one following AgendaNewActivity.updatePrivateSessionStatus:
                    // 'Declined' subtracts and 'Registered' adds. For example, 10 attending plus a
                    // new registration gives 11.
                    if (AgendaDetailsDialog.updatePrivateSessionStatusInDetails.length() > 0) {
                        if (!agendaBo.getStatus().equalsIgnoreCase("Waitlist")) {
                            if (AgendaNewActivity.updatePrivateSessionStatus.equalsIgnoreCase("Declined")) {
                                agendaBo.setAttendingCount(agendaBo.getAttendingCount() - 1);
                            } else if (AgendaNewActivity.updatePrivateSessionStatus.equalsIgnoreCase("Registered")) {
                                agendaBo.setAttendingCount(agendaBo.getAttendingCount() + 1);
                            }
                        }
                        agendaBo.setStatus(AgendaDetailsDialog.updatePrivateSessionStatusInDetails);
                        AgendaDetailsDialog.updatePrivateSessionStatusInDetails = "";
                        updatePrivateSessionBtnsUI();
                    }
                } else {
                    handleJoinVirtualSessionButton();
                }
            } else {
                handleJoinVirtualSessionButton();
            }
        }
    }

    /**
     * Fetches sponsor details by id for the current user and conference, and shows a non-blank
     * GamificationMessage first. Only the first SponsorDetails entry is used. It opens the details
     * screen when it has a description, the website when the description is blank and the website
     * is non-blank and not 'NA', and the details screen otherwise. A missing Data object or an
     * empty array shows nothing further.
     */
    private void callGetSposorDetailsById(String sponsorId, final Context context) {
        Utils.showProgessBar(getActivity(), true);
        String url = "Sponsor/GetSposorDetailsById?sponsorId="+sponsorId+"&personId=" +
                UservaluesModel.getLoginUserValues().getUserId() +
                "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
        RESTServiceCall.callGETMethod(context, url,null,
                (error, object) -> {
            Utils.showProgessBar(getActivity(), false);
            if (error != null) {
                Utils.showToast(getActivity(), error);
            } else {
                if (object != null && object.optJSONObject("ResultData") != null) {
                    if (object.optJSONObject("ResultData").optString("GamificationMessage")
                            .trim().length() > 0) {
                        Utils.showGamificationAlert(context, object.optJSONObject("ResultData")
                                .optString("GamificationMessage"));
                    }
                    /* check and display sponsor details */
                    if (object.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONArray array = object.optJSONObject("ResultData")
                                .optJSONObject("Data").optJSONArray("SponsorDetails");
                        Sponsor_BO sponsor_bo = new Sponsor_BO();
                        if (array != null && array.length() > 0) {
                            JSONObject obj = array.optJSONObject(0);
                            sponsor_bo.setType(obj.optString("SponsorTypeName"));
                            // A default of '' keeps a missing Website or AdvertiseLogo as empty
                            // text, and the isNull checks map a JSON null address or description
                            // to ''.
                            sponsor_bo.setWebsite(obj.optString("Website", ""));
                            sponsor_bo.setName(obj.optString("Name"));
                            sponsor_bo.setAddress(obj.isNull("Address") ? "" : obj.optString("Address"));
                            sponsor_bo.setLogo(obj.optString("Logo"));
                            sponsor_bo.setCompanyId(obj.optInt("CompanyId"));
                            sponsor_bo.setDescription(obj.isNull("Description") ? "" : obj.optString("Description"));
                            sponsor_bo.setAdvertiseLogo(obj.optString("AdvertiseLogo", ""));
                            sponsor_bo.setSponsorId(obj.optInt("ID"));

                            if (obj.optString("Description") != null && obj.optString("Description")
                                    .trim().length() > 0) {
                                openSponsorDetails(sponsor_bo);
                            } else if (sponsor_bo.getWebsite() != null && sponsor_bo.getWebsite()
                                    .trim().length() > 0 && !sponsor_bo.getWebsite().trim()
                                    .equalsIgnoreCase("NA")) {
                                openSponsorWebsite(sponsor_bo.getWebsite(), obj.optString("Name"));
                            } else {
                                openSponsorDetails(sponsor_bo);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Hands the sponsor to SponsorDetailsFragment through the static SponserDetails.sponsor, which
     * is set before the fragment is added over the dialog container.
     */
    void openSponsorDetails(Sponsor_BO sponsor_bo) {
        SponserDetails.sponsor = sponsor_bo;
        FragmentManager fragmentManager = getFragmentManager();
        SponsorDetailsFragment fragment = new SponsorDetailsFragment();
        fragmentManager.beginTransaction()
                .add(R.id.dialogContainer, fragment, "SponsorDetailsTAG")
                .addToBackStack("SponsorDetailsTAG").commit();
    }

    void openSponsorWebsite(String website, String sponsorName) {
        WebviewFragment frag = new WebviewFragment();
        Bundle b = new Bundle();
        b.putString("title", sponsorName);
        if (!website.contains("http://") && !website
                .contains("https://")) {
            b.putString("url", "http://" + website);
        } else {
            b.putString("url", website);
        }
        b.putBoolean("enabledomstorage", true);
        frag.setArguments(b);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.dialogContainer, frag, "fragment_weblink");
        transaction.addToBackStack("fragment_weblink");
        transaction.commit();
    }

    /**
     * The join button is shown only for virtual events where the session has a virtual session id,
     * an allowed streaming playback id, or a Zoom location map. A Zoom location gets a green
     * launch-stream button unless Utils.canHideLunchVirtualStreamOrSessionButton hides it. With
     * registration required and the session not yet added, a blue register button runs the add
     * flow. Otherwise a green launch button reads 'session' for a virtual session id and 'stream'
     * otherwise.
     */
    private void handleJoinVirtualSessionButton() {
        if (UservaluesModel.getLoginUserValues().IsVirtualEvent && (agendaBo.getVirtualSessionId() > 0 || (UservaluesModel.getLoginUserValues().isAllowMux && agendaBo.getMuxPlaybackId() != null && agendaBo.getMuxPlaybackId().length() > 0) || Utils.isZoomMeeting(agendaBo.getLocationMap()))) {
            joinVirtualSessionBtn.setVisibility(View.VISIBLE);

            if (Utils.isZoomMeeting(agendaBo.getLocationMap())) {
                if (Utils.canHideLunchVirtualStreamOrSessionButton(getActivity())) {
                    joinVirtualSessionBtn.setVisibility(View.GONE);
                } else {
                    joinVirtualSessionBtn.setText(getString(R.string.launch_virtual_stream));

                    joinVirtualSessionBtn.setBackground(ContextCompat.getDrawable(joinVirtualSessionBtn.getContext(), R.drawable.green_button));
                    joinVirtualSessionBtn.setOnClickListener(v -> AgendaMethods.callJoinZoomMeetingOrWebinar(getActivity(), agendaBo.getPkNewsAndEventsId(), agendaBo, null));
                }

            } else if (UservaluesModel.getLoginUserValues().IsRegistrationRequired && !agendaBo.isAddedSchedule()) {
                // The register caption is the session variant when a virtual session id exists,
                // and the stream variant otherwise.
                if (UservaluesModel.getLoginUserValues().IsRegistrationRequired && (agendaBo.getVirtualSessionId() > 0 || (UservaluesModel.getLoginUserValues().isAllowMux && agendaBo.getMuxPlaybackId() != null && agendaBo.getMuxPlaybackId().length() > 0) || Utils.isZoomMeeting(agendaBo.getLocationMap()))) {
                    if (agendaBo.getVirtualSessionId() > 0) {
                        joinVirtualSessionBtn.setText(getString(R.string.register));
                    } else {
                        joinVirtualSessionBtn.setText(getString(R.string.register_stream));
                    }

                    joinVirtualSessionBtn.setBackground(ContextCompat.getDrawable(joinVirtualSessionBtn.getContext(), R.drawable.blue_button));
                    joinVirtualSessionBtn.setOnClickListener(v -> showAlertForAddorRemoveSchedule());
                } else {
                    joinVirtualSessionBtn.setVisibility(View.GONE);
                }

            } else {
                if (Utils.canHideLunchVirtualStreamOrSessionButton(getActivity())) {
                    joinVirtualSessionBtn.setVisibility(View.GONE);
                } else {

                    if (agendaBo.getVirtualSessionId() > 0) {
                        joinVirtualSessionBtn.setText(getString(R.string.launch_virtual_session));
                    } else {
                        joinVirtualSessionBtn.setText(getString(R.string.launch_virtual_stream));
                    }

                    joinVirtualSessionBtn.setBackground(ContextCompat.getDrawable(joinVirtualSessionBtn.getContext(), R.drawable.green_button));
                    joinVirtualSessionBtn.setOnClickListener(v -> AgendaMethods.callJoinZoomMeetingOrWebinar(getActivity(), agendaBo.getPkNewsAndEventsId(), agendaBo, null));
                }
            }
        } else {
            joinVirtualSessionBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the tagged-company list. It clears it, then for each company adds a divider
     * followed by the row, so the list begins with a divider. The logo uses no_company when its
     * URL is blank, and the address and HTML description lines hide when empty. getImageUrl is
     * trimmed directly, so it has to be non-null. A row tap requests company details with the
     * argument 20 when online.
     */
    private void bindCompanies() {
        companiesList.removeAllViews();

        for (Company_BO taggedCompanyBO : agendaBo.companiesList) {
            LayoutInflater infla = LayoutInflater.from(getActivity());
            View companyRowView = infla.inflate(R.layout.companylist_row, null);
            ImageView iconImg = companyRowView.findViewById(R.id.arrowicon);
            iconImg.setImageResource(R.drawable.arrow);

            TextView companyName = companyRowView.findViewById(R.id.companyNameText);
            companyName.setTypeface(StaticData.typeface_bold);
            companyName.setText(taggedCompanyBO.getCompanyName());

            ImageView companyLogo = companyRowView.findViewById(R.id.logoView);
            if (taggedCompanyBO.getImageUrl().trim().length() > 0) {
                MyImageUtils.loadImage(getActivity(), taggedCompanyBO.getImageUrl(),
                        R.drawable.no_company, companyLogo);
            } else {
                companyLogo.setImageResource(R.drawable.no_company);
            }

            TextView txt = companyRowView.findViewById(R.id.addressText);
            if (taggedCompanyBO.getAddress() != null && taggedCompanyBO.getAddress().length() > 0) {
                txt.setText(taggedCompanyBO.getAddress());
                txt.setVisibility(View.VISIBLE);
            } else {
                txt.setVisibility(View.GONE);
            }

            txt = companyRowView.findViewById(R.id.descText);
            txt.setTypeface(StaticData.typeface_regular);
            if (taggedCompanyBO.getDesc() != null && taggedCompanyBO.getDesc().length() > 0) {
                txt.setVisibility(View.VISIBLE);
                txt.setText(Utils.convertHTMLDescriptions(taggedCompanyBO.getDesc()));
            } else {
                txt.setVisibility(View.GONE);
            }

            companyRowView.setOnClickListener(v -> {
                try {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        CompanyMethods.callCompanyDetails(getActivity(),
                                taggedCompanyBO.getCompanyId(), 20, null);
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            View divider = new View(getActivity());
            divider.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            getResources().getDimensionPixelSize(R.dimen.divider_height)));
            divider.setBackgroundColor(getResources().getColor(R.color.app_back_color));
            companiesList.addView(divider);
            companiesList.addView(companyRowView);
        }
    }

    /**
     * Collapses or expands the list and swaps the arrow: right when collapsed, down when expanded.
     * It then inverts isShowingCompanies. The first call after binding sees true, hides the list
     * and leaves the flag false, so the next header tap expands it.
     */
    private void toggleCompanies() {
        if (isShowingCompanies) { // Hiding companies
            companiesList.setVisibility(View.GONE);
            companiesArrow.setImageResource(R.drawable.arrow);
        } else { // Displaying companies
            companiesList.setVisibility(View.VISIBLE);
            companiesArrow.setImageResource(R.drawable.ic_arrow_down);
        }
        // Toggling the flag
        isShowingCompanies = !isShowingCompanies;
    }

    private void checkAndDisplayTaggedCompanies() {
    }

    /**
     * Shown when the conference enables the green-room button and the session marks the user as a
     * speaker or moderator, with configured caption text. A tap with a non-empty room URL opens it
     * in WebviewFragment, skipped when the fragment has no activity; an empty URL does nothing.
     */
    private void checkAndShowGreenRoomBtn() {
        if (ConfPrefData.canDisplayGreenRoomButton(getActivity()) && agendaBo.isSpeakerOrModerator) {
            green_room_btn.setVisibility(View.VISIBLE);
            green_room_btn.setText(ConfPrefData.getTextOnGreenRoomButton(getActivity()));
            green_room_btn.setOnClickListener(v -> {
                if (agendaBo.roomUrl != null && agendaBo.roomUrl.length() > 0) {
                    WebviewFragment frag = new WebviewFragment();
                    Bundle b = new Bundle();
                    b.putString("title", ConfPrefData.getTextOnGreenRoomButton(getActivity()));
                    b.putString("url", Utils.getExtnBasedCustomUrl(agendaBo.roomUrl));
                    b.putBoolean("enabledomstorage", true);
                    frag.setArguments(b);
                    if (getActivity() != null) {
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.add(R.id.dialogContainer, frag, "fragment_weblink");
                        transaction.addToBackStack("fragment_weblink");
                        transaction.commit();
                    }
                }
            });
        } else {
            green_room_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Requests this session's poll/chat link for the current user and conference. A non-empty URL
     * string read from the top level of the response is handed to FloorPlan through its static
     * fields: header, URL, home flag and am_count 11, all set before the activity starts. An empty
     * value shows the no-data toast, and an error shows an alert.
     */
    void callGetSessionCustomPollChatInformation() {
        if (NetworkCheck.CheckNetwork(requireActivity().getApplicationContext())) {
            Utils.showProgessBar(requireActivity(), true);

            String url = "Agenda/GetSessionCustomPollChatInformation?"
                    + "conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                    + "&personId=" + UservaluesModel.getLoginUserValues().getUserId()
                    + "&sessionId=" + agendaBo.getPkNewsAndEventsId();

            RESTServiceCall.callGETMethod(requireActivity(), url, null, (error, object) -> {
                Utils.showProgessBar(requireActivity(), false);
                if (error != null) {
                    Utils.showAlertDialog(requireActivity(), error);
                } else {
                    String pollChatUrl = object.optString("MeetingPulseURL");
                    if (pollChatUrl != null && pollChatUrl.length() > 0) {
                        FloorPlan.am_count = 11;
                        FloorPlan.headerString = StringsModel.getValue(StringsModel.poll_qa).length() > 0 ? StringsModel.getValue(StringsModel.poll_qa) : "Poll/Q&A";
                        FloorPlan.pdf = pollChatUrl;
                        FloorPlan.isShowHome = true;
                        // FloorPlan is started with the showDialog extra set. Its intent has no
                        // view action, so the overridden startActivity passes it straight through.
                        startActivity(new Intent(requireContext(), FloorPlan.class).putExtra("showDialog", true));
                    } else {
                        Utils.showToast(requireContext(), StringsModel.getValue(StringsModel.no_data_found));
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(requireActivity());
        }
    }

}
