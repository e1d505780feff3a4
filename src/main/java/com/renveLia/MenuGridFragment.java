/*
 * Shows one page of a paged dashboard menu as a grid. newInstance puts the page index and page
 * size into the arguments and the full menu list into the static field menus. onCreateView then
 * copies that page's slice into menuBos and picks one of four adapters from the dashboard-type
 * preference. Each adapter sets the row title, loads the icon through loadImageUrl (a cached local
 * file first, else the URL) and sends taps to callMenuItemCLick. That method routes to the
 * sub-menu screen, to Utils.callOnlineApp, or to callmenuClick. Because menus is shared, the list
 * given to the most recent newInstance call is the one every page slices.
 */
package com.renveLia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.StaticData;
import com.alrira.events.EventListActivity;
import com.alrira.model.SelectedEventModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DirectoryUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

public class MenuGridFragment extends Fragment {

    /**
     * Static, so every instance shares it; each newInstance call replaces it for all pages. The
     * list is not part of the arguments bundle.
     */
    static List<MenuTableRT> menus = new ArrayList<>();
    /**
     * This fragment's page of menus, rebuilt from menus on every onCreateView.
     */
    private ArrayList<MenuTableRT> menuBos = new ArrayList<>();
    private int currentPageCount;
    private int pageSize;

    public MenuGridFragment() {
    }

    /**
     * page is a zero-based index, because the slice starts at page * pageSize.
     */
    public static MenuGridFragment newInstance(int page, int pageSize, List<MenuTableRT> list) {
        MenuGridFragment fragment = new MenuGridFragment();

        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putInt("pageSize", pageSize);
        fragment.setArguments(args);
        // Replaces the shared static list instead of storing the list on this fragment.
        menus = list;
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grid_menu, container, false);
        GridView menuGrid = view.findViewById(R.id.gridView);
        // Arguments must come from newInstance; a fragment built with the bare constructor has
        // none, so getInt would be called on null.
        Bundle args = getArguments();
        currentPageCount = args.getInt("page");
        pageSize = args.getInt("pageSize");
        // Cleared first so that a recreated view does not append a second copy of the page.
        menuBos.clear();
        // Example: page 2 with pageSize 9 gives st = 18, so indices 18 to 26 are tried. If menus
        // holds 20 items, only 18 and 19 are added. A page past the end yields an empty grid.
        int st = currentPageCount * pageSize;
        for (int i = st; i < (st + pageSize); i++) {
            if (i < menus.size())
                menuBos.add(menus.get(i));
        }
        LinearLayout menuLayout = view.findViewById(R.id.grid_layout);
        menuLayout.setGravity(Gravity.CENTER_VERTICAL);

        // Matching ignores case. The three named grid styles use grid_type_columns; any other
        // value, including an unknown one, falls back to GridAdapter with grid_columns.
        if (ConfPrefData.getDashboardType(getActivity()).equalsIgnoreCase("GridLI")) {
            menuGrid.setNumColumns(getResources().getInteger(R.integer.grid_type_columns));
            menuGrid.setAdapter(new GridDesign1Adapter());
        } else if (ConfPrefData.getDashboardType(getActivity()).equalsIgnoreCase("GridLNI")) {
            menuGrid.setNumColumns(getResources().getInteger(R.integer.grid_type_columns));
            menuGrid.setAdapter(new GridDesign2Adapter());
        } else if (ConfPrefData.getDashboardType(getActivity()).equalsIgnoreCase("GridSNI")) {
            menuGrid.setNumColumns(getResources().getInteger(R.integer.grid_type_columns));
            menuGrid.setAdapter(new GridDesign3Adapter());
        } else {
            menuGrid.setNumColumns(getResources().getInteger(R.integer.grid_columns));
            menuGrid.setAdapter(new GridAdapter());
        }


        return view;
    }

    /**
     * Default adapter: each row shows the title, the icon and a background image tinted with the
     * theme gradient. getItem returns the position, not the menu object.
     */
    class GridAdapter extends BaseAdapter {
        /**
         * Built from the first row bound and then shared by every row this adapter shows.
         */
        Bitmap gradientBitmap;
        /**
         * A working slot that getView overwrites on every call; both branches assign it before
         * use, so the initial instance is never read.
         */
        ViewHolder holder = new ViewHolder();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        @Override
        public int getCount() {
            return menuBos.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row looks up its views once and stores them in the tag; a recycled row reads
            // them back from the tag instead of searching again.
            if (convertView == null) {
                // Inflating with a null parent means the layout_* attributes on the row's root are
                // not applied.
                convertView = inflater.inflate(R.layout.grid_menu_row, null);
                holder = new ViewHolder();
                holder.text = convertView.findViewById(R.id.menutext);
                holder.icon = convertView.findViewById(R.id.menu_icon);
                holder.progressBar = convertView.findViewById(R.id.progressBar);
                holder.menuBG = convertView.findViewById(R.id.menu_bg);
                holder.text.setTypeface(StaticData.typeface_bold);
                holder.text.setSingleLine(true);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(menuBos.get(position).KEY_M_DP_TITLE);

            try {
                // The cast assumes menu_bg holds a BitmapDrawable. Any other drawable type, or
                // none, throws, and the catch below takes over.
                if (gradientBitmap == null) {

                    BitmapDrawable drawable = (BitmapDrawable) ((ImageView) convertView.findViewById(R.id.menu_bg)).getDrawable();
                    Bitmap imageBitmap = drawable.getBitmap();
                    // tint the background image with the theme gradient once and reuse it
                    gradientBitmap = addMenuGradient(imageBitmap);
                }
                holder.menuBG.setImageBitmap(gradientBitmap);
            } catch (Exception ex) {
                // On any failure, a fixed colour is multiplied over the existing background
                // instead of using the gradient.
                holder.menuBG.setColorFilter(Color.parseColor("#373739"), PorterDuff.Mode.MULTIPLY);
            }
            // A drawable of 0 means no placeholder. Passing the real position lets loadImageUrl
            // fall back to a default image chosen by the menu's id.
            loadImageUrl(menuBos.get(position).KEY_M_ICON_URL, holder.icon, position, 0);

            // The lambda captures this position, so a recycled row gets a fresh listener on every
            // bind.
            convertView.setOnClickListener(view -> callMenuItemCLick(position));

            // Multiplies the icon's colours by the dashboard icon colour from preferences.
            holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getDashboardMenuIconColor(getActivity())),
                    PorterDuff.Mode.MULTIPLY);
            return convertView;
        }

        class ViewHolder {
            TextView text;
            ImageView icon;
            ImageView menuBG;
            ProgressBar progressBar;
        }
    }

    /**
     * Loads an image into icon. A non-blank URL is first looked up as a file in the menu-icons
     * directory, named after the last path segment: "a/b/agenda.png" becomes "agenda.png". If that
     * file exists and is non-empty it is loaded; otherwise the URL is loaded. A non-zero drawable
     * becomes Glide's placeholder. With a null or blank URL, position -1 shows drawable directly;
     * any other position picks a default image from the menu's KEY_M_ID, which must parse as an
     * int or Integer.parseInt throws.
     */
    private void loadImageUrl(String imgUrl, ImageView icon, int position, int drawable) {
        if (imgUrl != null && imgUrl.trim().length() > 0) {
            // lastIndexOf returns -1 when there is no slash, so adding 1 gives 0 and the whole
            // string is used as the file name.
            File newfile = new File(DirectoryUtils.getMenuIconsDir(getActivity()), imgUrl.substring(imgUrl.lastIndexOf("/") + 1));
            if (newfile.exists() && newfile.length() > 0) {

                try {
                    if (drawable == 0) {
                        Glide.with(icon).load(newfile).dontAnimate().into(icon);
                    } else {
                        Glide.with(icon).load(newfile).dontAnimate().placeholder(drawable).into(icon);
                    }
                } catch (Exception e) {
                    // If loading the local file throws, the remote URL is loaded instead, without
                    // a placeholder.
                    Glide.with(icon).load(imgUrl).dontAnimate().into(icon);
                }

            } else {
                if (drawable == 0) {
                    Glide.with(icon).load(imgUrl).dontAnimate().into(icon);
                } else {
                    Glide.with(icon).load(imgUrl).dontAnimate().placeholder(drawable).into(icon);
                }

            }

        } else {
            // -1 marks a call with no menu row behind it, such as the design-1 background image,
            // so the given resource is shown as is.
            if (position == -1) {
                icon.setImageResource(drawable);
            } else {
                com.alrira.utils.Utils.assignDefaultImage(icon,
                        Integer.parseInt(menuBos.get(position).KEY_M_ID));

            }
        }
    }

    /**
     * Sub-menus open only when the preference enables them and subMenuIds is non-null, not "0" and
     * longer than one character. So "12" opens sub-menus, while "0" or "7" fall through. In hybrid
     * mode, only menus flagged ISHYBRIDMENU are handled here; the rest go to Utils.callOnlineApp.
     */
    void callMenuItemCLick(int position) {
        if (ConfPrefData.hasSubMenus(requireContext()) && menuBos.get(position).subMenuIds != null &&
                !menuBos.get(position).subMenuIds.equals("0") && menuBos.get(position).subMenuIds.length() > 1) {
            // Both statics are set before startActivity.
            SubMenuListActivity.MASTER_MENU = menuBos.get(position);
            Utils.CURRENT_MENU = menuBos.get(position);
            startActivity(new Intent(requireContext(), SubMenuListActivity.class));
        } else if (Utils.checkHybrid()) {
            if (menuBos.get(position).ISHYBRIDMENU) {
                callmenuClick(position);
            } else Utils.callOnlineApp(requireActivity(),
                    menuBos.get(position));
        } else callmenuClick(position);

    }

    /**
     * CURRENT_MENU is set before any branch. Titles are matched on KEY_M_TITLE, ignoring case, not
     * on the KEY_M_DP_TITLE shown as the label. Titles other than the two special ones go to
     * Utils.menuItemsClick.
     */
    void callmenuClick(int position) {
        Utils.CURRENT_MENU = menuBos.get(position);
        if (menuBos.get(position).KEY_M_TITLE.equalsIgnoreCase(IConstants.MENU_HOME)) {
            // These flags are set before the home activity is started.
            SelectedEventModel.setCallLoadData(true);
            EventListActivity.ISSPLASHAVAILABLE = false;
            // CLEAR_TOP removes the activities above an existing AlriRaDemoActivity instead of
            // stacking a new one on top.
            startActivity(new Intent(requireContext(), AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (menuBos.get(position).KEY_M_TITLE.equalsIgnoreCase(IConstants.JUJAMAAPPS)) {
            // CLEAR_TOP clears the activities above an existing EventListActivity, and the extra
            // marks the visit as a back navigation.
            startActivity(new Intent(requireContext(), EventListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isBackClicked", true));
        } else
            Utils.menuItemsClick(requireContext(), menuBos.get(position));
    }

    /**
     * Returns a new ARGB_8888 bitmap the same size as the original, with its colours replaced by
     * the theme gradient.
     */
    private Bitmap addMenuGradient(Bitmap originalBitmap) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        Bitmap updatedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(updatedBitmap);

        canvas.drawBitmap(originalBitmap, 0, 0, null);

        Paint paint = new Paint();
        // A vertical gradient runs from the top colour at y = 0 to the bottom colour at 60% of the
        // height; CLAMP holds the bottom colour below that. Example: for height 200 the gradient
        // ends at y = 120, and rows 120 to 199 are plain bottom colour.
        LinearGradient shader = new LinearGradient(0, 0, 0, (int) (height * .6), Color.parseColor(ConfPrefData.getTopColor(getActivity())), Color.parseColor(ConfPrefData.getBottomColor(getActivity())), Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // SRC_IN keeps the destination's alpha but takes the colour from the gradient, so
        // transparent pixels stay transparent and the image's shape survives.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, width, height, paint);

        return updatedBitmap;
    }

    /**
     * Design-1 rows: a background image from GRID_IMAGE, a tinted icon and a half-transparent
     * strip behind the title in the top colour.
     */
    class GridDesign1Adapter extends BaseAdapter {
        ViewHolder holder = new ViewHolder();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        @Override
        public int getCount() {
            return menuBos.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.grid_menu_row_design_1, null);
                holder = new ViewHolder();
                holder.text = convertView.findViewById(R.id.menutext);
                holder.icon = convertView.findViewById(R.id.menu_icon);
                holder.progressBar = convertView.findViewById(R.id.progressBar);
                holder.menuBG = convertView.findViewById(R.id.text_back);
                holder.menuBGImage = convertView.findViewById(R.id.menu_bg_image);
                holder.text.setTypeface(StaticData.typeface_bold);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(menuBos.get(position).KEY_M_DP_TITLE);
            loadImageUrl(menuBos.get(position).KEY_M_ICON_URL, holder.icon, position, 0);
            // Position -1 means a blank GRID_IMAGE shows empty_photo, which is also the
            // placeholder while a URL loads.
            loadImageUrl(menuBos.get(position).GRID_IMAGE, holder.menuBGImage, -1, R.drawable.empty_photo);


            convertView.setOnClickListener(view -> callMenuItemCLick(position));

            // SRC_IN replaces the icon's colours with the top colour and keeps its alpha, so only
            // the shape remains.
            holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(getActivity())),
                    PorterDuff.Mode.SRC_IN);
            holder.menuBG.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(getActivity())));
            // An alpha of 128 out of 255 makes the strip about half transparent. It is applied
            // after setBackgroundColor, which must run first so that getBackground returns the
            // colour drawable.
            holder.menuBG.getBackground().setAlpha(128);
            View rowView = convertView;
            // The row is copied into rowView because convertView is reassigned above and so cannot
            // be captured by the lambda. The row's size is logged 100 ms later, after layout; this
            // has no effect on the grid.
            convertView.postDelayed(() -> Log.e("TAG", "getView:height,width " + rowView.getHeight() + "," + rowView.getWidth()), 100);
            return convertView;
        }

        class ViewHolder {
            TextView text;
            ImageView icon;
            ImageView menuBGImage;
            Button menuBG;
            ProgressBar progressBar;
        }
    }

    /**
     * Design-2 rows: the icon is tinted with the top colour and the title background with the
     * bottom colour, both with SRC_IN.
     */
    class GridDesign2Adapter extends BaseAdapter {
        ViewHolder holder = new ViewHolder();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        @Override
        public int getCount() {
            return menuBos.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.grid_menu_row_design_2, null);
                holder = new ViewHolder();
                holder.text = convertView.findViewById(R.id.menutext);
                holder.icon = convertView.findViewById(R.id.menu_icon);
                holder.progressBar = convertView.findViewById(R.id.progressBar);
                holder.menuBG = convertView.findViewById(R.id.text_back);
                holder.text.setTypeface(StaticData.typeface_bold);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(menuBos.get(position).KEY_M_DP_TITLE);
            loadImageUrl(menuBos.get(position).KEY_M_ICON_URL, holder.icon, position, 0);

            convertView.setOnClickListener(view -> callMenuItemCLick(position));

            holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(getActivity())),
                    PorterDuff.Mode.SRC_IN);
            // The background drawable is tinted in place with the bottom colour, keeping its alpha
            // and shape.
            holder.menuBG.getBackground().setColorFilter(Color.parseColor(ConfPrefData.getBottomColor(getActivity())),
                    PorterDuff.Mode.SRC_IN);
            return convertView;
        }

        class ViewHolder {
            TextView text;
            ImageView icon;
            Button menuBG;
            ProgressBar progressBar;
            ConstraintLayout menulayout;
        }
    }

    /**
     * Binds rows the same way as GridDesign2Adapter but inflates grid_menu_row_design_3.
     */
    class GridDesign3Adapter extends BaseAdapter {
        ViewHolder holder = new ViewHolder();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        @Override
        public int getCount() {
            return menuBos.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.grid_menu_row_design_3, null);
                holder = new ViewHolder();
                holder.text = convertView.findViewById(R.id.menutext);
                holder.icon = convertView.findViewById(R.id.menu_icon);
                holder.progressBar = convertView.findViewById(R.id.progressBar);
                holder.menuBG = convertView.findViewById(R.id.text_back);
                holder.text.setTypeface(StaticData.typeface_bold);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(menuBos.get(position).KEY_M_DP_TITLE);
            loadImageUrl(menuBos.get(position).KEY_M_ICON_URL, holder.icon, position, 0);

            convertView.setOnClickListener(view -> callMenuItemCLick(position));
            // The icon takes the top colour and the title background the bottom colour, both
            // through SRC_IN.
            holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(getActivity())),
                    PorterDuff.Mode.SRC_IN);
            holder.menuBG.getBackground().setColorFilter(
                    Color.parseColor(ConfPrefData.getBottomColor(getActivity())), PorterDuff.Mode.SRC_IN);
            return convertView;
        }

        class ViewHolder {
            TextView text;
            ImageView icon;
            Button menuBG;
            ProgressBar progressBar;
        }
    }

}
