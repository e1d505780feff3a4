/*
 * Builds the bottom footer of the hosting activity from the menu table. In BringItBack builds the
 * tabs are hidden and the flipper shows a single logo. Otherwise, if the bottom tab bar is
 * enabled, onCreateView picks up to five menu rows into footerItems and publishes them to
 * BaseActivity.footerItems. When the activity's footer_profiles view is visible it then calls
 * callSetFooterTabs, which fills the first four slots through setFooter and turns the fifth into a
 * "More" slot through addMoreMenu. If the bar is disabled, footer_profiles is hidden. Highlighting
 * compares each item's KEY_M_TITLE with the shared Utils.CURRENT_MENU, and a click sets that
 * shared value before navigating.
 */
package com.renveLia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.StaticData;
import com.alrira.events.EventListActivity;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.view.FooterLayoutRelative;

import java.util.ArrayList;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

public class FooterFragment extends Fragment {

    /**
     * These three are assigned by addMoreMenu and read later by its click listener, so they refer
     * to the More slot's views and its tinted drawable.
     */
    TextView button;
    ImageView imageView;
    Drawable buttonBackground;
    /**
     * Holds at most five menu rows in slot order; rebuilt each time the view is created.
     */
    ArrayList<MenuTableRT> footerItems;
    LinearLayout footerTabs;
    FooterLayoutRelative footer_profiles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.footer_layout, container, false);

        footerTabs = v.findViewById(R.id.footer_tabs);
        if (BuildConfig.BUILDTYPE == BuildType.BringItBack) {
            if (footerTabs != null)
                footerTabs.setVisibility(View.GONE);

            // Replaces any flipper content with one logo image. The sponsors strip is shown, on a
            // fixed dark background, only when the layout contains it.
            ViewFlipper vFlipper = (ViewFlipper) v.findViewById(R.id.viewFlipper);
            if (vFlipper != null) {
                vFlipper.removeAllViews();
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(R.drawable.footer_logo);
                vFlipper.addView(imageView);
                if (v.findViewById(R.id.footer_sponsors) != null) {
                    v.findViewById(R.id.footer_sponsors).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.footer_sponsors).setBackgroundColor(Color.parseColor("#0d0e10"));
                }
            }
        } else if (ConfPrefData.getbottomeTabrvisible(getActivity())) {
            footer_profiles = getActivity().findViewById(R.id.footer_profiles);
            footerItems = new ArrayList<>();
            // Reads only top-level menus when sub-menus are enabled, otherwise every menu row.
            List<MenuTableRT> menuItems = JRepository.getInstance().getMenuDao().getAllMenus(new SimpleSQLiteQuery(ConfPrefData.hasSubMenus(getActivity()) ? RoomQueryConstan.getMainMenus() : RoomQueryConstan.getallmenus()));

            if (menuItems != null && !menuItems.isEmpty()) {
                // The non-hybrid loop below starts at index 1, so the first row appears only
                // through this check, and only when its title is "Home" and the build is not lite.
                if (!Utils.checkLite() && menuItems.get(0).KEY_M_TITLE.equals("Home"))
                    footerItems.add(menuItems.get(0));

                // Hybrid builds fill the rest from the hybrid menu query instead. Both loops stop
                // when footerItems reaches five, counting Home. Example: Home plus seven other
                // rows yields Home and the first four others; non-hybrid builds also skip any row
                // whose display title is "Back to Events".
                if (Utils.checkHybrid()) {
                    List<MenuTableRT> hybridMenu = JRepository.getInstance().getMenuDao().getHybridMenu(new SimpleSQLiteQuery(ConfPrefData.hasSubMenus(getActivity()) ? RoomQueryConstan.getHybridMainMenu() : RoomQueryConstan.gethybridmenu()));
                    for (int i = 0; i < hybridMenu.size(); i++) {
                        footerItems.add(hybridMenu.get(i));
                        if (footerItems.size() == 5)
                            break;
                    }
                } else {
                    for (int i = 1; i < menuItems.size(); i++) {
                        if (!menuItems.get(i).KEY_M_DP_TITLE.equals("Back to Events")) {
                            footerItems.add(menuItems.get(i));
                            if (footerItems.size() == 5)
                                break;
                        }
                    }
                }
            }

            // Published even when no rows were read, so BaseActivity holds the same list this
            // fragment draws.
            BaseActivity.footerItems = footerItems;
            try {
                // Tabs are drawn only when the activity's footer_profiles is visible and the
                // condition below passes; it tests the activity's class name through toString. Any
                // exception while drawing is logged, not thrown, so the view is still returned.
                if (footer_profiles != null && footer_profiles.getVisibility() == View.VISIBLE) {
                    if (footerItems != null && (!getActivity().toString().contains("AlriRaDemoActivity")
                            || (!getActivity().toString().contains("FloorPlan") || getActivity().toString().contains("FloorPlanList"))
                            && !getActivity().toString().contains("ProgrameHighlights")
                            || v.findViewById(R.id.footer_container) == null
                            || v.findViewById(R.id.footer_container).getVisibility() != View.GONE)) {
                        callSetFooterTabs();
                    }
                }
            } catch (Exception e) {
                Log.e("FooterFragment", "Failed to draw footer tabs", e);
            }
        } else {
            // With the bar disabled the activity's footer_profiles view is looked up if needed and
            // hidden.
            if (footer_profiles == null)
                footer_profiles = getActivity().findViewById(R.id.footer_profiles);
            if (footer_profiles != null)
                footer_profiles.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * All five slots are hidden first, so a list shorter than five leaves the trailing slots
     * hidden. Items 0–3 go to profile, meetings, message and agenda. Case 4 is reached only with
     * five items, so indexes 0–3 exist. It draws the More slot instead of item 4, highlighted
     * unless CURRENT_MENU matches one of the first four titles. Example: if CURRENT_MENU's title
     * equals footerItems.get(2)'s, slot 2 is highlighted and More is not.
     */
    void callSetFooterTabs() {

        footerTabs.findViewById(R.id.profile).setVisibility(View.GONE);
        footerTabs.findViewById(R.id.meetings).setVisibility(View.GONE);
        footerTabs.findViewById(R.id.message).setVisibility(View.GONE);
        footerTabs.findViewById(R.id.agenda).setVisibility(View.GONE);
        footerTabs.findViewById(R.id.prospectus).setVisibility(View.GONE);

        if (footerItems != null) {

            for (int i = 0; i < footerItems.size(); i++) {
                switch (i) {
                    case 0:
                        setFooter(footerTabs.findViewById(R.id.profile), i);
                        break;
                    case 1:
                        setFooter(footerTabs.findViewById(R.id.meetings), i);
                        break;
                    case 2:
                        setFooter(footerTabs.findViewById(R.id.message), i);
                        break;
                    case 3:
                        setFooter(footerTabs.findViewById(R.id.agenda), i);
                        break;
                    case 4:
                        if (Utils.CURRENT_MENU != null &&
                                (Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(0).KEY_M_TITLE) ||
                                        Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(1).KEY_M_TITLE) ||
                                        Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(2).KEY_M_TITLE) ||
                                        Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(3).KEY_M_TITLE))) {
                            addMoreMenu(footerTabs.findViewById(R.id.prospectus), false);
                        } else {

                            addMoreMenu(footerTabs.findViewById(R.id.prospectus), true);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Fills one slot from footerItems at position: text, icon, colours and click action.
     */
    void setFooter(View itemView, final int position) {
        itemView.setVisibility(View.VISIBLE);
        ImageView imageView = itemView.findViewById(R.id.footer_icon);
        TextView button = itemView.findViewById(R.id.footer_button);
        button.setSingleLine(true);
        button.setTypeface(StaticData.typeface_regular);
        button.setText(footerItems.get(position).KEY_M_DP_TITLE);


        String iconPath = footerItems.get(position).KEY_M_ICON_URL;
        // A Home item whose icon path passes Utils.checkNUll gets the built-in home drawable,
        // always tinted with the footer text colour rather than the highlight colour.
        if (Utils.checkNUll(iconPath) && footerItems.get(position).KEY_M_TITLE.equals("Home")) {
            Drawable img1 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_menu_home);
            img1.setColorFilter(ContextCompat.getColor(getActivity(), R.color.footeroptionstextcolor), PorterDuff.Mode.MULTIPLY);
            imageView.setImageDrawable(img1);
        } else {
            // Otherwise the icon file is read by the text after the last '/'. A path ending
            // "/icons/agenda.png" loads menuIcons/agenda.png under the root directory. A missing
            // file or empty path falls back to a default image keyed by KEY_M_ID parsed as an int,
            // which throws if the id is not numeric.
            if (iconPath != null && iconPath.trim().length() > 0) {
                String name = iconPath.substring(iconPath.lastIndexOf("/") + 1);

                String rootPathhLocal = NetworkCheck.getRootDirectory(getActivity()) + "menuIcons/";

                Bitmap bitmap = BitmapFactory.decodeFile(rootPathhLocal + name);

                if (bitmap != null) {
                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    // mutate gives this drawable its own state, so the colour filter below does
                    // not carry over to other drawables loaded from the same resource.
                    drawable = drawable.mutate();

                    if (Utils.CURRENT_MENU != null &&
                            Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(position).KEY_M_TITLE)) {
                        drawable.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(getActivity())), PorterDuff.Mode.MULTIPLY);
                        imageView.setImageDrawable(drawable);
                    } else {
                        drawable.setColorFilter(ContextCompat.getColor(getActivity(), R.color.footeroptionstextcolor), PorterDuff.Mode.MULTIPLY);
                        imageView.setImageDrawable(drawable);
                    }
                } else
                    com.alrira.utils.Utils.assignDefaultImage(imageView, Integer.parseInt(footerItems.get(position).KEY_M_ID));
            } else
                com.alrira.utils.Utils.assignDefaultImage(imageView, Integer.parseInt(footerItems.get(position).KEY_M_ID));
        }

        // The current menu's label uses the configured top colour; every other label uses the
        // footer text colour.
        if (Utils.CURRENT_MENU != null &&
                Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(position).KEY_M_TITLE)) {
            button.setTextColor(Color.parseColor(ConfPrefData.getTopColor(getActivity())));
        } else {
            button.setTextColor(ContextCompat.getColor(getActivity(), R.color.footeroptionstextcolor));
        }

        itemView.setOnClickListener(v -> {
            // Home clears the stack back to AlriRaDemoActivity and flags a data reload.
            if (footerItems.get(position).KEY_M_TITLE.equalsIgnoreCase("Home")) {
                SelectedEventModel.setCallLoadData(true);
                EventListActivity.ISSPLASHAVAILABLE = false;
                startActivity(new Intent(getActivity(), AlriRaDemoActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else if (ConfPrefData.hasSubMenus(requireContext()) && footerItems.get(position).subMenuIds != null
                    && !footerItems.get(position).subMenuIds.equals("0") && footerItems.get(position).subMenuIds.length() > 1) {
                // Taken only when sub-menus are enabled and subMenuIds is neither "0" nor a single
                // character, so an id like "7" falls through to a direct open.
                SubMenuListActivity.MASTER_MENU = footerItems.get(position);
                Utils.CURRENT_MENU = footerItems.get(position);
                startActivity(new Intent(requireContext(), SubMenuListActivity.class));
            } else {
                // In hybrid builds only items flagged ISHYBRIDMENU open in place and become
                // CURRENT_MENU; the others go to Utils.callOnlineApp and leave CURRENT_MENU
                // unchanged.
                if (Utils.checkHybrid()) {
                    if (footerItems.get(position).ISHYBRIDMENU) {
                        Utils.CURRENT_MENU = footerItems.get(position);
                        Utils.menuItemsClick(getActivity(), footerItems.get(position));
                    } else
                        Utils.callOnlineApp(getActivity());
                } else {
                    Utils.CURRENT_MENU = footerItems.get(position);
                    Utils.menuItemsClick(getActivity(), footerItems.get(position));
                }
            }
        });
    }

    /**
     * Draws the fifth slot as "More", tinted with the top colour when isMoreSelected is true and
     * with the footer text colour otherwise.
     */
    void addMoreMenu(View itemView, boolean isMoreSelected) {
        itemView.setVisibility(View.VISIBLE);
        imageView = itemView.findViewById(R.id.footer_icon);
        button = itemView.findViewById(R.id.footer_button);
        button.setSingleLine(true);
        button.setText(StringsModel.getStrings().optString(StringsModel.f_more));

        buttonBackground = ContextCompat.getDrawable(getActivity(), R.drawable.more_h);
        // Mutated so the tint applies only to this copy of the more_h drawable.
        buttonBackground = buttonBackground.mutate();

        if (isMoreSelected) {
            buttonBackground.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(getActivity())), PorterDuff.Mode.MULTIPLY);
            imageView.setImageDrawable(buttonBackground);
            button.setTextColor(Color.parseColor(ConfPrefData.getTopColor(getActivity())));
        } else {
            buttonBackground.setColorFilter(ContextCompat.getColor(getActivity(), R.color.footeroptionstextcolor), PorterDuff.Mode.MULTIPLY);
            imageView.setImageDrawable(buttonBackground);
            button.setTextColor(ContextCompat.getColor(getActivity(), R.color.footeroptionstextcolor));
        }

        // A click re-tints More with the top colour when CURRENT_MENU is one of the first four
        // items, then opens the activity's drawer from the start edge. It reads footerItems
        // indexes 0–3 and needs a drawer_layout in the activity.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.CURRENT_MENU != null &&
                        (Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(0).KEY_M_TITLE) ||
                                Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(1).KEY_M_TITLE) ||
                                Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(2).KEY_M_TITLE) ||
                                Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(3).KEY_M_TITLE))) {
                    buttonBackground.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(getActivity())), PorterDuff.Mode.MULTIPLY);
                    imageView.setImageDrawable(buttonBackground);
                    button.setTextColor(Color.parseColor(ConfPrefData.getTopColor(getActivity())));
                }

                DrawerLayout drawer_layout = getActivity().findViewById(R.id.drawer_layout);
                drawer_layout.openDrawer(Gravity.START);
            }
        });
    }
}
