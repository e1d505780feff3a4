/*
 * Builds the app footer in one of three modes chosen in onCreateView. The BringItBack build hides
 * the tabs and shows a single logo. Otherwise, when sponsors are enabled, a ViewFlipper cycles
 * banner images decoded from cached files, and a click opens the sponsor link in FloorPlan through
 * its static fields. When bottom tabs are enabled, a menu list cached in UservaluesModel, headed
 * by a synthetic Home item, fills four fixed tab views plus a fifth "More" slot that opens the
 * navigation drawer. Static Utils.CURRENT_MENU picks the highlighted tab, and clicks record
 * BaseActivity.menuClickPosition before navigating.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.alrira.BaseActivity;
import com.alrira.FloorPlan;
import com.alrira.NetworkCheck;
import com.alrira.TrackDetails;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.Menu_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.ltw.LtwEventsActivty;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DirectoryUtils;
import com.alrira.utils.Utils;
import com.alrira.viewmodel.BaseViewModel;

import java.io.File;
import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

public class FooterFragment extends Fragment {

    /**
     * Container of the fixed tab views; callSetFooterTabs looks up each tab inside it, so it must
     * be set before that method runs.
     */
    LinearLayout footerTabs;
    BaseViewModel viewModel;
    /**
     * Latest value from the view model's notification LiveData; setFooter shows it as a badge only
     * on the item whose menu id is -3.
     */
    int notificationCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the hosting activity, so the fragment gets the activity's BaseViewModel
        // instance rather than one of its own.
        viewModel = ViewModelProviders.of(getActivity()).get(BaseViewModel.class);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.footer_layout, container, false);

        try {

            footerTabs = (LinearLayout) v.findViewById(R.id.footer_tabs);

            // The build-type test comes first, so a BringItBack build ignores the sponsor and
            // bottom-tab settings entirely.
            if (BuildConfig.BUILDTYPE == BuildType.BringItBack) {
                // Hide Tab Layout for BIB
                if (footerTabs != null) footerTabs.setVisibility(View.GONE);

                ViewFlipper viewFlipper = (ViewFlipper) v.findViewById(R.id.viewFlipper);
                if (viewFlipper != null) {
                    // Clears the children defined in the layout, so the flipper holds only the
                    // logo added below.
                    viewFlipper.removeAllViews();
                    ImageView imgView_add = new ImageView(getActivity());
                    imgView_add.setImageResource(R.drawable.footer_logo);

                    viewFlipper.addView(imgView_add);

                    if (v.findViewById(R.id.footer_sponsors) != null) {
                        v.findViewById(R.id.footer_sponsors).setVisibility(View.VISIBLE);
                        v.findViewById(R.id.footer_sponsors).setBackgroundColor(Color.parseColor("#0d0e10"));
                    }
                }

            } else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isFooterSponsorEnabled()) {
                if (footerTabs != null) footerTabs.setVisibility(View.GONE);
                // Each entry's key is a banner path whose last segment names the cached file; its
                // value is the link opened on click.
                final ArrayList<KeyValues_BO> footerSponsors = viewModel.getFooterSponsorUrls();
                if (footerSponsors != null && footerSponsors.size() > 0) {

                    if (v.findViewById(R.id.footer_sponsors)!=null) {
                        v.findViewById(R.id.footer_sponsors).setVisibility(View.VISIBLE);
                    }

                    ViewFlipper viewFlipper = (ViewFlipper) v.findViewById(R.id.viewFlipper);
                    if (viewFlipper != null) {
                        // Resets the flipper before refilling it, so no banners are left over from
                        // the layout.
                        viewFlipper.removeAllViews(); // Initially remove all views
                        viewFlipper.stopFlipping();
                        for (int i = 0; i < footerSponsors.size(); i++) {
                            ImageView imgView_add = new ImageView(getActivity());

                            imgView_add.setScaleType(ImageView.ScaleType.FIT_XY);
                            if(footerSponsors.get(i).getKey().length()>0) {
                                // Only the part after the last slash is kept, e.g. key
                                // "media/ads/b1.png" gives the root directory plus
                                // "banners/b1.png".
                                String fileDir = NetworkCheck.getRootDirectory(getActivity()) + "banners/" + footerSponsors.get(i).getKey().substring(footerSponsors.get(i).getKey().lastIndexOf("/") + 1);
                                Bitmap bitmap = BitmapFactory.decodeFile(fileDir);
                                // A banner whose file cannot be decoded is not added, so the
                                // flipper can hold fewer children than the sponsor list.
                                if (bitmap != null) {
                                    imgView_add.setImageBitmap(bitmap);
                                    viewFlipper.addView(imgView_add);
                                }
                            }
                            // Copied to a final local because the lambda cannot capture the
                            // changing loop counter.
                            final int finalI = i;
                            imgView_add.setOnClickListener(view -> {
                                // Blank or null links make the banner do nothing when tapped.
                                if (footerSponsors.get(finalI).getValue() != null && footerSponsors.get(finalI).getValue().trim().length() > 0) {

                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        new TrackDetails(getActivity(), footerSponsors.get(finalI).getValue(), "DashboardSponsor");
                                        // FloorPlan reads these static fields, so they are set
                                        // before startActivity; the 17 and the "showDialog" extra
                                        // are passed as they stand.
                                        FloorPlan.pdf = footerSponsors.get(finalI).getValue();
                                        FloorPlan.am_count = 17;
                                        FloorPlan.headerString = StringsModel.getStrings().optString(StringsModel.sponsor_website_title);
                                        FloorPlan.isShowHome = false;
                                        startActivity(new Intent(getActivity(), FloorPlan.class).putExtra("showDialog", true));
                                    } else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                }
                            });
                        }

                        // The check counts sponsor entries, not added views; with one entry or
                        // fewer the flipper stays still.
                        if (footerSponsors.size() > 1) {
                            viewFlipper.startFlipping();

                            viewFlipper.setInAnimation(getActivity(), R.anim.slide_in_from_right);
                            viewFlipper.setOutAnimation(getActivity(), R.anim.slide_out_to_left);
                        }
                    }
                } else {
                    // No sponsors to show, so the activity's footer container is hidden.
                    getActivity().findViewById(R.id.footer_profiles).setVisibility(View.GONE);
                }
            } else  if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isBottomtabEnabled()) {
                // Get Footer Menu Values
                    if (UservaluesModel.getFooterItems() == null) {
                        // The footer list is built only once and cached in UservaluesModel; later
                        // instances of this fragment reuse it.
                        ArrayList<Menu_BO> m;
                        // The submenu setting picks which view-model list feeds the footer.
                        if (ConfPrefData.hasSubMenus(getActivity().getApplicationContext())) {
                            m = (ArrayList<Menu_BO>) viewModel.getFooterMenusList();
                        } else {
                            m = (ArrayList<Menu_BO>) viewModel.getAllFooterMenusList();
                        }
                        // Synthetic Home item with menu id -1. The click handler tests for that id
                        // to route home. The display name falls back to "Home" when the localized
                        // string is blank.
                        Menu_BO home = new Menu_BO();
                        home.setDpName(StringsModel.getValue(StringsModel.home).trim().length() > 0 ? StringsModel.getValue(StringsModel.home) : "Home");
                        home.setDpOrder(-1);
                        home.setMenuId(-1);
                        home.setTitle("Home");
                        home.setIconURL("");
                        // Inserted at index 0 so Home always takes the first tab.
                        m.add(0,home);
                        UservaluesModel.setFooterItems(m);
                    }
                    // set footer data's
                    if (UservaluesModel.getFooterItems() != null && UservaluesModel.getFooterItems().size() > 0) {
                        // Draws the tabs at once with the current count, then again each time the
                        // count changes.
                        callSetFooterTabs();

                        // Observing with the view's lifecycle owner detaches the observer when the
                        // fragment's view is destroyed.
                        viewModel.getNotificationCount().observe(getViewLifecycleOwner(), count -> {
                            if (count != null) {
                                notificationCount = count;
                                callSetFooterTabs();
                            }
                        });
                    } else {
                        // Also hides the footer container when the cached list is empty.
                        getActivity().findViewById(R.id.footer_profiles).setVisibility(View.GONE);
                    }
            } else {
                // Neither sponsors nor bottom tabs are enabled, so the footer container is hidden.
                getActivity().findViewById(R.id.footer_profiles).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception stops the setup partway; the view is still returned with whatever was
            // configured.
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Copies the cached list, then maps indices 0 to 3 onto four fixed tab views and index 4 onto
     * the "More" slot. Items past index 4 match no case and are skipped. Tab views for missing
     * indices keep their layout defaults.
     */
    void callSetFooterTabs() {
        if (UservaluesModel.getFooterItems() != null) {

           final ArrayList<Menu_BO> footerList = new ArrayList<>();
            footerList.addAll(UservaluesModel.getFooterItems());

            for (int i = 0; i < footerList.size(); i++) {
                switch (i) {
                    case 0:
                        View button = footerTabs.findViewById(R.id.profile);
                        setFooter(button, i, footerList.get(i));

                        break;
                    case 1:
                        button = footerTabs.findViewById(R.id.meetings);
                        setFooter(button, i, footerList.get(i));
                        break;
                    case 2:
                        button = footerTabs.findViewById(R.id.message);
                        setFooter(button, i, footerList.get(i));
                        break;
                    case 3:
                        button = footerTabs.findViewById(R.id.agenda);
                        setFooter(button, i, footerList.get(i));
                        break;
                    // Reached only when the list has at least five items, so indices 0 to 3 exist.
                    // "More" is highlighted when the current menu is none of the first four tabs.
                    // For example, if CURRENT_MENU matches item 2, check is false and "More" keeps
                    // the default color.
                    case 4:
                        // For More Option
                        if (Utils.CURRENT_MENU != null && (Utils.CURRENT_MENU.getMenuId() == footerList.get(0).getMenuId()
                                || Utils.CURRENT_MENU.getMenuId() == footerList.get(1).getMenuId()
                                || Utils.CURRENT_MENU.getMenuId() == footerList.get(2).getMenuId()
                                || Utils.CURRENT_MENU.getMenuId() == footerList.get(3).getMenuId()))
                            addMoreMenu(footerTabs.findViewById(R.id.prospectus), false);
                        else
                            addMoreMenu(footerTabs.findViewById(R.id.prospectus), true);
                        break;

                }
            }
        }
    }

    /**
     * Fills one tab view with the item's badge, label and icon, applies highlight or default tint,
     * and sets the click routing; position is the tab's index in the footer list.
     */
    void setFooter(View view, final int position, final Menu_BO menuBo) {
        ImageView image = (ImageView) view.findViewById(R.id.footer_icon);
        TextView txtview = (TextView) view.findViewById(R.id.footer_button);
        TextView badge = view.findViewById(R.id.badge);

        // Notification Count
        if (menuBo.getMenuId() == -3 && notificationCount > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText("" + notificationCount);
        } else {
            int count = Utils.checkForSubMenuCounts(menuBo);
            if (count > 0){
                badge.setText(""+count);
                badge.setVisibility(View.VISIBLE);
            }else {
                badge.setVisibility(View.GONE);
            }
        }


        txtview.setSingleLine(true);
        txtview.setText(menuBo.getDpName());

        String iconUrl = menuBo.getIconURL();
        if (iconUrl != null && iconUrl.trim().length() > 0) {

            // The cached icon is looked up in the menu icons directory by the URL's last path
            // segment.
            File file = new File(DirectoryUtils.getMenuIconsDir(getActivity()), iconUrl.substring(iconUrl.lastIndexOf("/") + 1));
            if (iconUrl.trim().toLowerCase().endsWith(".gif")) {
                // An existing, non-empty local file is preferred; otherwise, or if loading it
                // throws, Glide loads the remote URL.
                if ((file.exists() && file.length() > 0)) {
                    try {
                        Glide.with(getActivity()).load(file).into(image);
                    } catch (Exception e) {
                        Glide.with(getActivity()).load(iconUrl).into(image);
                    }
                } else {
                    Glide.with(getActivity()).load(iconUrl).into(image);
                }

            } else {
                // Checking file is available or not
                if ((file.exists() && file.length() > 0)) {
                    try {
                        Glide.with(getActivity()).load(file).into(image);
                    } catch (Exception e) {
                        Glide.with(getActivity()).load(iconUrl).into(image);
                    }
                } else {
                    Glide.with(getActivity()).load(iconUrl).into(image);
                }
            }
        } else {
            // With no icon URL, a default image is chosen from the menu id.
            Utils.assignDefaultImage(image, menuBo.getMenuId());
        }

        // The tab matching the current menu is tinted with the configured top color; all others
        // use the footer text color. MULTIPLY keeps the icon's shape and shading.
        if (Utils.CURRENT_MENU != null && Utils.CURRENT_MENU.getMenuId() == menuBo.getMenuId()) {
            image.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(getActivity())), PorterDuff.Mode.MULTIPLY);
            txtview.setTextColor(Color.parseColor(ConfPrefData.getTopColor(getActivity())));
        } else {
            image.setColorFilter(ContextCompat.getColor(getActivity(), R.color.footeroptionstextcolor), PorterDuff.Mode.MULTIPLY);
            txtview.setTextColor(ContextCompat.getColor(getActivity(), R.color.footeroptionstextcolor));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the LTW build, Home opens LtwEventsActivty with CLEAR_TOP. It skips the
                // launch when the current activity's toString already contains that class name.
                if (BuildConfig.BUILDTYPE == BuildType.LTW && menuBo.getMenuId() == -1) {

                    BaseActivity.menuClickPosition = position;

                    TrackDetails.tabName = menuBo.getDpName();

                    Utils.CURRENT_MENU = menuBo;
                    if (!getActivity().toString().contains("LtwEventsActivty"))
                        startActivity(new Intent(getActivity(), LtwEventsActivty.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    if (menuBo.getMenuId() == -1) {
                        BaseActivity.menuClickPosition = position;

                        // A default nav screen that is non-blank and not "NA" sends Home to the
                        // menu with that title; otherwise Home goes to the dashboard with
                        // CLEAR_TOP.
                        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getDefaultNavScreen() != null && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0 && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")){
                            Utils.menuItemsClick(requireActivity(), UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
                        }else{
                            startActivity(new Intent(requireActivity(), DashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                    } else {
                        // Every other item records its position and hands the menu to the shared
                        // menu click handler.
                        BaseActivity.menuClickPosition = position;

                        Utils.menuItemsClick(getActivity(), menuBo);
                    }

                }
            }
        });
    }

    /**
     * Sets up the "More" slot: label, tinted icon and a click that opens the drawer; check selects
     * the highlight tint.
     */
    void addMoreMenu(View view, boolean check) {
        ImageView image = (ImageView) view.findViewById(R.id.footer_icon);
        TextView txtview = (TextView) view.findViewById(R.id.footer_button);

        txtview.setSingleLine(true);

        txtview.setText(StringsModel.getStrings().optString(StringsModel.f_more));
        // mutate gives this drawable its own state, so the color filter does not change other uses
        // of the same resource.
        Drawable drawable2 = ContextCompat.getDrawable(getActivity(), R.drawable.more_h).mutate();

        if (check) {
            drawable2.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(getActivity())), PorterDuff.Mode.MULTIPLY);
            image.setImageDrawable(drawable2);

            txtview.setTextColor(Color.parseColor(ConfPrefData.getTopColor(getActivity())));
        } else {
            drawable2.setColorFilter(ContextCompat.getColor(getActivity(), R.color.footeroptionstextcolor), PorterDuff.Mode.MULTIPLY);
            image.setImageDrawable(drawable2);

            txtview.setTextColor(ContextCompat.getColor(getActivity(), R.color.footeroptionstextcolor));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the drawer only when the hosting activity's layout has one.
                DrawerLayout mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
                if (mDrawerLayout != null) {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }
}
