/*
 * Shows a scrollable list of companies with one header row on top and one row per company, in
 * either a grid or a list layout. Adapter position 0 is the header, and every later position maps
 * to the company list index one lower. The header shows empty-state text and an optional prompt to
 * complete the user's own organization profile. Each company row sets its logo, booth, floor plan,
 * classification icons, interests and patron badges from app settings and the source screen. Taps
 * go to company details, floor plans, classification groups, or an options dialog whose favorite
 * and like results update the shared company list and rebind the rows.
 */
package com.alrira.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.FloorPlan;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.StaticData;
import com.alrira.bo.Classification_BO;
import com.alrira.bo.Company_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.ClassificationdGroupDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.fragments.ClassificationGroupFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.alrira.viewholder.ProfileHeaderViewHolder;
import com.alrira.viewmodel.ProfileCompleteViewModel;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * With three companies, getItemCount returns 4, and adapter position 3 binds mCompanies.get(2);
 * every helper below takes that already shifted list index rather than the adapter position.
 */
public class CompanyViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * callLike sets this before its network call, and the completion callback reads it back to
     * decide whether to add or remove the like.
     */
    private String action;
    private AppCompatActivity context;
    private ArrayList<Company_BO> mCompanies;
    /**
     * Becomes true in the constructor when any of messages, meetings, favorites or notes is
     * enabled. It gates the grid actions button, the "more" icon and whether the options dialog is
     * shown at all.
     */
    boolean showOptions = false;
    /**
     * onCreateViewHolder reads this to pick the row layout, and onBindViewHolder reads it to hide
     * the address and description in grid mode.
     */
    private boolean mIsInGridView = false;
    /**
     * callAddToFav compares this with "companyprospects". On that screen a removed favorite drops
     * out of the list instead of just being unflagged.
     */
    private String contextParam;
    /**
     * Compared case-insensitively with "exhibitors", "Matchmaking" and "company" to choose booth,
     * map, interests and header behaviour. It is dereferenced directly, so it must not be null.
     */
    private String comingfrom;
    /**
     * When true, the classification logos and the header profile prompt are hidden, and favorite
     * and like changes are copied back into People.mCompanies.
     */
    private boolean isFromClassificationGroup;
    /**
     * Its completion and close flags are read with getValue() and unboxed, so both LiveData values
     * must already hold a value when rows are bound.
     */
    ProfileCompleteViewModel profileCompleteViewModel;

    public CompanyViewAdapter(AppCompatActivity context, ArrayList<Company_BO> companies, String param, String comingFrom, boolean isFromClassiGroup) {
        this.context = context;
        this.mCompanies = companies;
        this.contextParam = param;
        this.isFromClassificationGroup = isFromClassiGroup;
        this.comingfrom = comingFrom;
        // Evaluated once, so settings that change after the adapter is built are not reflected in
        // showOptions.
        if (UservaluesModel.getAppSettings() != null && (UservaluesModel.getAppSettings().isMessagesEnabled() || UservaluesModel.getAppSettings().isMeetingsEnabled() || UservaluesModel.getAppSettings().isFavoritesEnabled() || UservaluesModel.getAppSettings().isNotesEnabled())) {
            showOptions = true;
        }

        // ViewModelProviders.of(context) scopes the view model to the activity, so the completion
        // and close flags are shared with anything else in that activity.
        profileCompleteViewModel = ViewModelProviders.of(context).get(ProfileCompleteViewModel.class);
    }

    /**
     * Stores the display mode and asks the list to rebind every row, including the header.
     */
    public void setGridOrList(boolean isInGridView) {
        mIsInGridView = isInGridView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so a null list still yields a count of 1 and the header
        // can show the empty state.
        if (mCompanies != null)
            return mCompanies.size() + 1;
        else
            return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // The grid and list rows use different layouts but share CompanyViewHolder, so both
            // layouts must contain every id the holder looks up.
            View view = LayoutInflater.from(parent.getContext()).inflate(mIsInGridView ? R.layout.company_grid_row : R.layout.companylist_row, parent, false);
            CompanyViewHolder viewHolder = new CompanyViewHolder(view);
            return viewHolder;
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_profile_chip_lay, parent, false);
            ProfileHeaderViewHolder viewHeader = new ProfileHeaderViewHolder(view);
            return viewHeader;
        }
        // getItemViewType only ever returns TYPE_HEADER or TYPE_ITEM, so this is reached only for
        // a view type it does not produce.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // An exception anywhere in binding is only printed, and the row keeps whatever state had
        // been set before the failure.
        try {
            if (holder instanceof CompanyViewHolder) {
                final CompanyViewHolder viewHolder = (CompanyViewHolder) holder;
                // Converts the adapter position to the list index; position 1 binds
                // mCompanies.get(0).
                final int itemPosition = position - 1;
                viewHolder.likeCount.setVisibility(View.GONE);
                // Holders are recycled, so the background is reset on every bind rather than
                // relying on the layout default.
                viewHolder.listrow.setBackgroundColor(context.getResources().getColor(R.color.fullwhite));

                viewHolder.completeProfile.setText(StringsModel.getValue(StringsModel.cmplt_my_org_profile));
                // The badge appears only on the logged-in user's own company, while the org
                // profile is incomplete and settings allow users to edit it. Other rows hide it
                // explicitly so a recycled holder does not keep it.
                if (mCompanies.get(itemPosition).getCompanyId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getFkCompanyId()) && !profileCompleteViewModel.isOrgProfileCompleted.getValue() && UservaluesModel.getAppSettings().isUsersCanEditCompanyProfile()) {
                    viewHolder.completeProfile.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.completeProfile.setVisibility(View.GONE);
                }

                // Opens the logged-in user's company details, not necessarily this row's company,
                // though the badge is visible only on that row.
                viewHolder.completeProfile.setOnClickListener((v) -> {
                    try {
                        if (NetworkCheck.CheckNetwork(context)) {
                            CompanyMethods.callCompanyDetails(context, UservaluesModel.getLoginUserValues().getFkCompanyId(), 14, null, true, comingfrom.equalsIgnoreCase("exhibitors") ? "ExhibitorList" : "");
                        } else {
                            Utils.showNetworkOfFAlert(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // The grid-only action button appears for companies other than the user's own when
                // showOptions is set. It reads "Connect" if meetings or messages are enabled,
                // otherwise "Actions".
                if (mIsInGridView && showOptions && !mCompanies.get(itemPosition).getCompanyId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getFkCompanyId())) {
                    if (UservaluesModel.getAppSettings() != null && (UservaluesModel.getAppSettings().isMeetingsEnabled() || UservaluesModel.getAppSettings().isMessagesEnabled())) {
                        viewHolder.actions.setText("Connect");
                    } else {
                        viewHolder.actions.setText("Actions");
                    }
                    viewHolder.actions.setVisibility(View.VISIBLE);
                    Utils.setBlueBGColorFilter(viewHolder.actions);
                    viewHolder.actions.setOnClickListener((v) -> {
                        if (NetworkCheck.CheckNetwork(context)) {
                            showOptionsDialog(itemPosition);
                        } else {
                            Utils.showNetworkOfFAlert(context);
                        }
                    });
                } else {
                    viewHolder.actions.setVisibility(View.GONE);
                }

                // removeAllViews runs before icons are added because a recycled holder may still
                // carry icons from a previous company. Only classifications with a non-blank logo
                // URL get an icon, so the layout can be visible yet empty.
                if (mCompanies.get(itemPosition).getClassificationBos() != null && mCompanies.get(itemPosition).getClassificationBos().size() > 0 && !isFromClassificationGroup) {
                    viewHolder.classiLogoLayout.setVisibility(View.VISIBLE);
                    viewHolder.classiLogoLayout.removeAllViews();
                    for (Classification_BO classification_bo : mCompanies.get(itemPosition).getClassificationBos()) {
                        if (classification_bo.getLogoIconUrl() != null && classification_bo.getLogoIconUrl().trim().length() > 0) {
                            ImageView imgIcon = new ImageView(context);
                            // Each icon is a square of the meeting_icon_size dimension, with
                            // right-hand padding separating consecutive icons.
                            imgIcon.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.meeting_icon_size), context.getResources().getDimensionPixelSize(R.dimen.meeting_icon_size)));
                            imgIcon.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.padding), 0);
                            imgIcon.setAdjustViewBounds(true);
                            MyImageUtils.loadImage(context, classification_bo.getLogoIconUrl().trim(), R.drawable.no_classi_logo, imgIcon);
                            viewHolder.classiLogoLayout.addView(imgIcon);

                            // Each icon captures its own classification, so tapping it opens that
                            // group through callClassificationGorup.
                            imgIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    callClassificationGorup(classification_bo);
                                }
                            });
                        }
                    }
                } else {
                    viewHolder.classiLogoLayout.setVisibility(View.GONE);
                }

                // The listener is always attached, but showOptionsDialog only shows the dialog
                // under the same showOptions and not-own-company test used for the icon below.
                // Setting resource 0 clears the image.
                viewHolder.more.setOnClickListener((v) -> showOptionsDialog(itemPosition));
                if (showOptions && !mCompanies.get(itemPosition).getCompanyId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getFkCompanyId())) {
                    viewHolder.more.setImageResource(R.drawable.more);
                } else {
                    viewHolder.more.setImageResource(0);
                }

                viewHolder.nameText.setText(mCompanies.get(itemPosition).getCompanyName());

                // Exhibitor lists hide logos unless user values and settings exist and display of
                // exhibitor logos is on. Other sources always show the logo block, falling back to
                // the no_company drawable when the URL is blank.
                if (comingfrom.equalsIgnoreCase("exhibitors") && (UservaluesModel.getLoginUserValues() == null || UservaluesModel.getAppSettings() == null || !UservaluesModel.getAppSettings().isDisplayExhibitorLogos())) {
                    viewHolder.logoLayout.setVisibility(View.GONE);
                } else {
                    if (mCompanies.get(itemPosition).getImageUrl().trim().length() > 0) {
                        MyImageUtils.loadImage(context, mCompanies.get(itemPosition).getImageUrl(), R.drawable.no_company, viewHolder.icon);
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.no_company);
                    }
                    viewHolder.logoLayout.setVisibility(View.VISIBLE);
                }

                if (comingfrom.equalsIgnoreCase("exhibitors")) {
                    // For exhibitors with an interactive floor plan, a non-blank booth number and
                    // a non-blank map, the map icon shows and the booth number is rendered as HTML
                    // in a coloured font. Otherwise the booth shows as plain text and the map icon
                    // is hidden.
                    if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isHasInteractiveFloorPlan() && mCompanies.get(itemPosition).getBoothNumber().trim().length() > 0 && mCompanies.get(itemPosition).getViewMAP().trim().length() > 0) {
                        viewHolder.map.setVisibility(View.VISIBLE);

                        if (mCompanies.get(itemPosition).getBoothNumber().trim().length() > 0) {
                            viewHolder.boothNoTxt.setText(com.alrira.utils.Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.booth_number) + " <font color=#046fbf>" + mCompanies.get(itemPosition).getBoothNumber() + "</font>"));
                            viewHolder.boothNoTxt.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.boothNoTxt.setVisibility(View.GONE);
                        }

                    } else {
                        if (mCompanies.get(itemPosition).getBoothNumber().trim().length() > 0) {
                            viewHolder.boothNoTxt.setText(com.alrira.utils.Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.booth_number) + " " + mCompanies.get(itemPosition).getBoothNumber()));
                            viewHolder.boothNoTxt.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.boothNoTxt.setVisibility(View.GONE);
                        }
                        viewHolder.map.setVisibility(View.GONE);
                    }
                } else {
                    // Non-exhibitor sources never show the booth or the map, even when the company
                    // has them.
                    viewHolder.boothNoTxt.setVisibility(View.GONE);
                    viewHolder.map.setVisibility(View.GONE);
                }

                // Interests are shown only on the Matchmaking screen and are parsed as HTML.
                if (comingfrom.equalsIgnoreCase("Matchmaking") && mCompanies.get(itemPosition).getInterests() != null && mCompanies.get(itemPosition).getInterests().length() > 0) {
                    viewHolder.interestsText.setText(com.alrira.utils.Utils.convertHTMLTEXT(mCompanies.get(itemPosition).getInterests()));
                    viewHolder.interestsText.setVisibility(View.VISIBLE);
                } else
                    viewHolder.interestsText.setVisibility(View.GONE);

                // showInteravieFloorPlan checks the map URL itself, so a tap with no map does
                // nothing.
                viewHolder.map.setOnClickListener((v) -> showInteravieFloorPlan(itemPosition));
                viewHolder.boothNoTxt.setOnClickListener((v) -> {
                    // With an interactive floor plan the booth text opens the map, otherwise it
                    // opens company details. getAppSettings() is not null-checked here, unlike the
                    // visibility logic above.
                    if (UservaluesModel.getAppSettings().isHasInteractiveFloorPlan()) {
                        showInteravieFloorPlan(itemPosition);
                    } else {
                        callDetails(itemPosition);
                    }
                });

                // The address and description appear only in list mode and only when non-empty;
                // the description is converted from HTML.
                if (!mIsInGridView && mCompanies.get(itemPosition).getAddress() != null && mCompanies.get(itemPosition).getAddress().length() > 0) {
                    viewHolder.addressTxt.setText(mCompanies.get(itemPosition).getAddress());
                    viewHolder.addressTxt.setVisibility(View.VISIBLE);
                } else
                    viewHolder.addressTxt.setVisibility(View.GONE);

                if (!mIsInGridView && mCompanies.get(itemPosition).getDesc() != null && mCompanies.get(itemPosition).getDesc().length() > 0) {
                    viewHolder.descText.setText(com.alrira.utils.Utils.convertHTMLDescriptions(mCompanies.get(itemPosition).getDesc()));
                    viewHolder.descText.setVisibility(View.VISIBLE);
                } else
                    viewHolder.descText.setVisibility(View.GONE);

                // The whole row opens details, and any exception from that call is printed rather
                // than propagated.
                viewHolder.listrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            callDetails(itemPosition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Patron badges apply only to the two build types named here. Executive beats
                // premier, which beats plain patron, so a company flagged both premier and
                // executive shows the executive icon.
                if ((BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA) && (mCompanies.get(itemPosition).isPatron() || mCompanies.get(itemPosition).isExecutivePatron() || mCompanies.get(itemPosition).isPremierPatron())) {
                    viewHolder.patron_icon.setVisibility(View.VISIBLE);

                    if (mCompanies.get(itemPosition).isExecutivePatron()) {
                        viewHolder.patron_icon.setImageResource(R.drawable.executive_patron_icon);
                    } else if (mCompanies.get(itemPosition).isPremierPatron()) {
                        viewHolder.patron_icon.setImageResource(R.drawable.premier_patron_icon);
                    } else {
                        viewHolder.patron_icon.setImageResource(R.drawable.patron_icon);
                    }
                } else
                    viewHolder.patron_icon.setVisibility(View.GONE);

            } else if (holder instanceof ProfileHeaderViewHolder) {
                final ProfileHeaderViewHolder vHolder = (ProfileHeaderViewHolder) holder;

                // When the hosting activity is People, it draws its advanced-search filter chips
                // into the header.
                if (context != null && context instanceof People) {
                    ((People) context).addChipFilter(vHolder, People.advSrchSelValues);
                }

                // A count of 1 means the company list is empty or null, so only the header exists
                // and the empty-state text is chosen by source.
                if (getItemCount() == 1) {
                    vHolder.nodataLay.setVisibility(View.VISIBLE);
                    if (comingfrom.equalsIgnoreCase("Matchmaking")) {
                        // Falls back to a fixed English sentence when the localized string is
                        // empty.
                        vHolder.noDataTxtView.setText(StringsModel.getValue(StringsModel.no_exhibitors_matches_your_interests).length() > 0 ? StringsModel.getValue(StringsModel.no_exhibitors_matches_your_interests) : "There are no exhibitors matching your interests.");
                        vHolder.tipLay.setVisibility(View.GONE);
                    } else {
                        if (context != null && context instanceof People) {
                            // On People with active search values the text is "no data found".
                            // Without them it uses the check-back message formatted with the
                            // current menu's display name, or "no organization found" when no menu
                            // is set.
                            if (((People) context).hasCompanySearchValues()) {
                                vHolder.noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
                                vHolder.tipLay.setVisibility(View.GONE);
                            } else {
                                if (Utils.CURRENT_MENU != null) {
                                    vHolder.noDataTxtView.setText(String.format(StringsModel.getValue(StringsModel.alert_check_back_soon), Utils.CURRENT_MENU.getDpName()));
                                } else
                                    vHolder.noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.thr_no_org_found));

                                vHolder.tipLay.setVisibility(View.GONE);
                            }
                        } else {
                            vHolder.noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
                            vHolder.tipLay.setVisibility(View.GONE);
                        }
                    }
                } else {
                    vHolder.nodataLay.setVisibility(View.GONE);
                }

                // The profile prompt shows only for the "company" source, outside classification
                // groups, and for a conference id other than the literal in the test. It stays
                // hidden once the profile is complete or the user has closed it.
                if (comingfrom.equalsIgnoreCase("company") && !UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3956") && !isFromClassificationGroup) {
                    if (!profileCompleteViewModel.isOrgProfileCompleted.getValue() && !profileCompleteViewModel.isOrgCMCloseClicked.getValue()) {
                        // When settings exist and forbid editing the company profile, the prompt
                        // is hidden because the link would lead to an uneditable profile.
                        if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isUsersCanEditCompanyProfile()) {
                            vHolder.cypLayout.setVisibility(View.GONE);
                        } else {
                            vHolder.cypLayout.setVisibility(View.VISIBLE);
                            vHolder.cypClose.setOnClickListener((v) -> {
                                // Writing the flag to the activity-scoped view model keeps the
                                // prompt hidden on later binds, not just for this holder.
                                profileCompleteViewModel.isOrgCMCloseClicked.setValue(true);
                                vHolder.cypLayout.setVisibility(View.GONE);
                            });

                            vHolder.cmpLink.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    if (NetworkCheck.CheckNetwork(context)) {
                                        // Same own-company details call as the row badge, with
                                        // "ExhibitorList" passed only for the exhibitors source.
                                        CompanyMethods.callCompanyDetails(context, UservaluesModel.getLoginUserValues().getFkCompanyId(), 14, null, true, comingfrom.equalsIgnoreCase("exhibitors") ? "ExhibitorList" : "");
                                    } else {
                                        Utils.showNetworkOfFAlert(context);
                                    }
                                }
                            });

                            vHolder.cypHelp.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PeopleMethods.callGetProfileCompletenessHelpNotes(context, false, false);
                                }
                            });
                        }
                    } else {
                        vHolder.cypLayout.setVisibility(View.GONE);
                    }
                } else {
                    vHolder.cypLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the per-company options dialog and wires each option. The labels reflect the current
     * favorite and like state, and options are hidden from settings only after show(), which still
     * updates the visible dialog.
     */
    void showOptionsDialog(final int position) {
        final MyDialog dialog = new MyDialog(context);
        dialog.setContentView(R.layout.people_options);
        dialog.setTitle(mCompanies.get(position).getCompanyName());

        TextView requestMetting = (TextView) dialog.findViewById(R.id.requestMetting);
        TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
        TextView fav = (TextView) dialog.findViewById(R.id.fav);
        TextView note = (TextView) dialog.findViewById(R.id.note);
        TextView likeView = (TextView) dialog.findViewById(R.id.likeView);

        requestMetting.setText(StringsModel.getStrings().optString(StringsModel.request_meeting));
        sendMessage.setText(StringsModel.getStrings().optString(StringsModel.send_message));
        note.setText(StringsModel.getStrings().optString(StringsModel.add_a_note));

        // The follow option in the shared people_options layout is never used for companies.
        dialog.findViewById(R.id.follow).setVisibility(View.GONE);

        // A company counts as a favorite when its prospect value, trimmed, equals "yes" in any
        // case; anything else, including null, offers "add".
        if (mCompanies.get(position).getProspect() != null && mCompanies.get(position).getProspect().trim().equalsIgnoreCase("yes")) {
            fav.setText(StringsModel.getStrings().optString(StringsModel.remove_favorites_list));
            fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
        } else {
            fav.setText(StringsModel.getStrings().optString(StringsModel.add_favorites_list));
            fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
        }

        if (mCompanies.get(position).isLike()) {
            likeView.setText(StringsModel.getStrings().optString(StringsModel.unlike));
            likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
        } else {
            likeView.setText(StringsModel.getStrings().optString(StringsModel.like));
            likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
        }

        requestMetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every option dismisses the dialog before acting, so a slow network call never
                // runs under an open dialog.
                dialog.dismiss();
                // The list index is passed along with the company id.
                CompanyMethods.callReQMeeting(context, mCompanies.get(position).getCompanyId(), position);
            }
        });

        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CompanyMethods.callSendMsg(context, mCompanies.get(position).getCompanyId(), position);
            }
        });

        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callAddToFav(position);
            }
        });

        note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (NetworkCheck.CheckNetwork(context)) {
                    NotesMethods.callGetNotesByEntityType(context, mCompanies.get(position).getCompanyId(), "COMPANY", mCompanies.get(position).getCompanyName(), false, null);
                } else {
                    Utils.showNetworkOfFAlert(context);
                }
            }
        });

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callLike(position);
            }
        });

        // For the user's own company, or when showOptions is false, the dialog is built but never
        // shown.
        if (showOptions && !mCompanies.get(position).getCompanyId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getFkCompanyId()))
            dialog.show();

        // Send-message is hidden when messages are disabled. Outside the two named build types it
        // is also hidden when the restrict alert is "na" and the user may not send messages. The
        // else branch dereferences settings without a null check.
        if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMessagesEnabled()) {
            sendMessage.setVisibility(View.GONE);
        } else if ((BuildConfig.BUILDTYPE != BuildType.CNSSummit && BuildConfig.BUILDTYPE != BuildType.DTRA) && UservaluesModel.getAppSettings().getMsgRestrictAlert().equalsIgnoreCase("na") && UservaluesModel.getLoginUserValues().getCanSendMessage().equalsIgnoreCase("false")) {
            sendMessage.setVisibility(View.GONE);
        }

        // Meeting requests follow the same two-step rule as messages, using the meeting restrict
        // alert and the user's meeting permission.
        if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMeetingsEnabled()) {
            requestMetting.setVisibility(View.GONE);
        } else if ((BuildConfig.BUILDTYPE != BuildType.CNSSummit && BuildConfig.BUILDTYPE != BuildType.DTRA) && UservaluesModel.getAppSettings().getMeetingRestrictAlert().equalsIgnoreCase("na") && UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("false")) {
            requestMetting.setVisibility(View.GONE);
        }

        if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isFavoritesEnabled()) {
            fav.setVisibility(View.GONE);
        }

        if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isNotesEnabled()) {
            note.setVisibility(View.GONE);
        }

        // For exhibitors at the conference whose id matches this literal, meeting and favorite
        // options are removed as well.
        if (comingfrom.equalsIgnoreCase("exhibitors") && SelectedEventModel.getConfId().equalsIgnoreCase("3956")) {
            requestMetting.setVisibility(View.GONE);
            fav.setVisibility(View.GONE);
        }
        // The like option is hidden in every case, after its label and listener were set above.
        likeView.setVisibility(View.GONE);
    }

    void callClassificationGorup(Classification_BO classification_bo) {
        // With no dialogContainer in the activity, the group opens as a separate activity.
        // Otherwise it is added as a fragment on the back stack under the same tag, so Back
        // removes it.
        if (context.findViewById(R.id.dialogContainer) == null) {
            Intent intent = new Intent(context, ClassificationdGroupDialog.class);
            // The SelectUSATech context forces isExhibitors to false for the activity path. The
            // fragment path below uses the source alone.
            if (People.contextParam != null && People.contextParam.equalsIgnoreCase("SelectUSATech")) {
                intent.putExtra("isExhibitors", false);
            } else {
                intent.putExtra("isExhibitors", comingfrom.equalsIgnoreCase("exhibitors"));
            }
            intent.putExtra("Classification_BO", classification_bo);
            context.startActivity(intent);
        } else {
            ClassificationGroupFragment fragment = ClassificationGroupFragment.newInstance(classification_bo, comingfrom.equalsIgnoreCase("exhibitors"));
            FragmentTransaction transition = context.getSupportFragmentManager().beginTransaction();
            transition.add(R.id.dialogContainer, fragment, "FRAGMENT_CLASSIFICATIONGROUP");
            transition.addToBackStack("FRAGMENT_CLASSIFICATIONGROUP");
            transition.commit();
        }
    }

    void callDetails(final int position) {
        if (NetworkCheck.CheckNetwork(context)) {
            // Stores the list index, not the adapter position, in the shared People field before
            // opening details.
            People.listClickPosition = position;
            // Interests are forwarded only for Matchmaking rows with non-empty interests; every
            // other case sends an empty string.
            String interestVlues = (comingfrom.equalsIgnoreCase("Matchmaking") && mCompanies.get(position).getInterests() != null && mCompanies.get(position).getInterests().length() > 0) ? mCompanies.get(position).getInterests() : "";
            // Exhibitor rows pass "ExhibitorList" with mode 16, or mode 0 under the SelectUSATech
            // context. All other sources pass mode 0 and an empty tag.
            if (comingfrom.equalsIgnoreCase("exhibitors")) {
                if (People.contextParam != null && People.contextParam.equalsIgnoreCase("SelectUSATech"))
                    CompanyMethods.callCompanyDetails(context, mCompanies.get(position).getCompanyId(), 0, null, "ExhibitorList", interestVlues);
                else
                    CompanyMethods.callCompanyDetails(context, mCompanies.get(position).getCompanyId(), 16, null, "ExhibitorList", interestVlues);
            } else
                CompanyMethods.callCompanyDetails(context, mCompanies.get(position).getCompanyId(), 0, null, "", interestVlues);
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    void showInteravieFloorPlan(int position) {
        // Does nothing when the company has no map URL, which is why listeners can call it
        // unconditionally.
        if (mCompanies.get(position).getViewMAP().trim().length() > 0) {
            if (NetworkCheck.CheckNetwork(context)) {
                // FloorPlan is configured through static fields that must be set before the
                // activity starts. For example, a company "Acme" gets the header "Acme " followed
                // by the localized floor plan title.
                FloorPlan.pdf = mCompanies.get(position).getViewMAP();
                FloorPlan.am_count = 11;
                FloorPlan.headerString = mCompanies.get(position).getCompanyName() + " " + StringsModel.getStrings().optString(StringsModel.floorplan_title);
                FloorPlan.isShowHome = true;
                context.startActivity(new Intent(context, FloorPlan.class).putExtra("showDialog", true));
            } else {
                // Offline here shows a toast, not the network alert used elsewhere in this
                // adapter.
                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.network_alert_message));
            }
        }
    }

    /**
     * <p>To send add to fav and remove from fav.</p>
     */
    void callAddToFav(final int position) {
        // A current favorite is removed only after a confirmation. Any non-favorite goes through
        // AddtoProspectsDialog instead.
        if (mCompanies.get(position).getProspect().trim().equalsIgnoreCase("yes")) {
            MyAlertUtils.showConfirmationAlert(context, StringsModel.getStrings().optString(StringsModel.prompt_remove_fav_msg), null, null, 0, new MyAlertListener() {
                @Override
                public void posBtnClicked() {
                    if (NetworkCheck.CheckNetwork(context)) {
                        CompanyMethods.callManageCompanyFavorite(context, mCompanies.get(position).getCompanyId(), 2, 0, new AsyncDoneListener() {
                            @Override
                            public void onComplete(String strRes) {
                                // Success is detected by the response containing "success" in any
                                // case, so a response such as "Success: removed" counts.
                                if (strRes.toLowerCase(Locale.getDefault()).contains("success")) {
                                    if (contextParam.equalsIgnoreCase("companyprospects")) {
                                        // On the favorites screen the row is dropped from the
                                        // shared list. When that empties the list, the activity's
                                        // own no-data layout and tip are filled and shown.
                                        mCompanies.remove(position);
                                        if (mCompanies.size() == 0) {
                                            context.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                            ((TextView) context.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_favorite_organizations));
                                            ((TextView) context.findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_favorite_organizations));
                                            ((TextView) context.findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
                                            context.findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // Elsewhere the company stays in the list with its
                                        // prospect set to "no" and is copied back to
                                        // People.mCompanies.
                                        mCompanies.get(position).setProspect("no");
                                        updateModifiedData(mCompanies.get(position));
                                    }
                                    // A full rebind is used because a removal shifts every later
                                    // index and the header's empty state may change.
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        Utils.showNetworkOfFAlert(context);
                    }
                }

                @Override
                public void negBtnClicked() {
                }
            });
        } else {
            // Adding the user's own company is refused with a toast.
            if (!UservaluesModel.getLoginUserValues().getFkCompanyId().equals(mCompanies.get(position).getCompanyId())) {
                // AddtoProspectsDialog reads these static fields, so they must be set before the
                // dialog is constructed.
                AddtoProspectsDialog.InviteId = mCompanies.get(position).getCompanyId();
                AddtoProspectsDialog.cmngFrom = "company";
                AddtoProspectsDialog.titleName = mCompanies.get(position).getCompanyName();
                new AddtoProspectsDialog(context, new AsyncDoneListener() {
                    @Override
                    public void onComplete(String strRes) {
                        // Unlike the removal path, this callback requires the exact string
                        // "success", ignoring case.
                        if (strRes != null && strRes.equalsIgnoreCase("success")) {
                            mCompanies.get(position).setProspect("yes");
                            updateModifiedData(mCompanies.get(position));
                            notifyDataSetChanged();
                        }
                    }
                }).show();
            } else {
                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_same_company_add_favorite));
            }
        }
    }

    /*-----------------------------------------------User Like or UnLike---------------------------------------------*/
    void callLike(final int position) {
        // The action is chosen from the current like state: a liked company sends DELETE,
        // otherwise INSERT.
        if (mCompanies.get(position).isLike())
            action = "DELETE";
        else
            action = "INSERT";

        if (NetworkCheck.CheckNetwork(context)) {
            TrackMobileUserMethods.callInsertTrackViewer(context, mCompanies.get(position).getCompanyId(), "CompanyLike", action, new AsyncDoneListener() {
                @Override
                public void onComplete(String strRes) {
                    // The callback never inspects strRes, so any completion toggles the flag and
                    // moves the count by one; a count of 5 becomes 6 on INSERT or 4 on DELETE.
                    if (action.equals("INSERT")) {
                        mCompanies.get(position).setLike(true);
                        mCompanies.get(position).setLikeCount(mCompanies.get(position).getLikeCount() + 1);
                    } else {
                        mCompanies.get(position).setLike(false);
                        mCompanies.get(position).setLikeCount(mCompanies.get(position).getLikeCount() - 1);
                    }
                    updateModifiedData(mCompanies.get(position));
                    notifyDataSetChanged();
                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * <p>To update modified company details from classification group.</p>
     */
    private void updateModifiedData(Company_BO modifyCompany) {
        // Only inside a classification group, replaces the matching entry in People.mCompanies,
        // found through Company_BO equality, so the main list sees the change; with no match
        // nothing happens.
        if (isFromClassificationGroup && People.mCompanies != null && modifyCompany != null) {
            if (People.mCompanies.contains(modifyCompany)) {
                People.mCompanies.set(People.mCompanies.indexOf(modifyCompany), modifyCompany);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position, including when the list is null,
        // reports TYPE_ITEM.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * Caches every row view once per holder and applies the shared typefaces from StaticData, bold
     * for the name and regular for the rest.
     */
    class CompanyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView actions;
        TextView addressTxt;
        TextView interestsText;
        ImageView icon;
        TextView descText;
        TextView completeProfile;
        ImageView more;
        ImageView map;
        ImageView patron_icon;
        TextView boothNoTxt;
        LinearLayout logoLayout;
        LinearLayout classiLogoLayout;
        LinearLayout listrow;
        TextView likeCount;

        public CompanyViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.companyNameText);
            actions = (TextView) view.findViewById(R.id.actions);

            addressTxt = (TextView) view.findViewById(R.id.addressText);
            descText = (TextView) view.findViewById(R.id.descText);
            interestsText = (TextView) view.findViewById(R.id.interests_text);
            boothNoTxt = (TextView) view.findViewById(R.id.boothNoText);
            icon = (ImageView) view.findViewById(R.id.logoView);
            completeProfile = (TextView) view.findViewById(R.id.complete_profile);
            likeCount = (TextView) view.findViewById(R.id.likeCount);
            more = (ImageView) view.findViewById(R.id.arrowicon);
            map = (ImageView) view.findViewById(R.id.map);
            patron_icon = (ImageView) view.findViewById(R.id.patron_icon);
            // Hidden by default so rows outside the patron rule never show the badge before
            // binding.
            patron_icon.setVisibility(View.GONE);
            logoLayout = (LinearLayout) view.findViewById(R.id.logolayout);
            classiLogoLayout = (LinearLayout) view.findViewById(R.id.classi_logo_layout);
            listrow = (LinearLayout) view.findViewById(R.id.listrow);


            nameText.setTypeface(StaticData.typeface_bold);
            actions.setTypeface(StaticData.typeface_regular);
            addressTxt.setTypeface(StaticData.typeface_regular);
            completeProfile.setTypeface(StaticData.typeface_regular);
            boothNoTxt.setTypeface(StaticData.typeface_regular);
            likeCount.setTypeface(StaticData.typeface_regular);
            descText.setTypeface(StaticData.typeface_regular);
            interestsText.setTypeface(StaticData.typeface_regular);
        }
    }
}
