/*
 * Shows one page of the dashboard menu as a grid. newInstance stores a page index and page size in
 * the fragment arguments, and onCreateView uses them to copy that slice of the shared
 * DashboardActivity.menus list into menuBos. It then picks one of four adapters by the configured
 * dashboard type. Every adapter reads rows from menuBos by position, so the slice must be filled
 * before the grid asks for views. All adapters share checkAndShowBadge for badges; the three
 * design adapters load images through loadImageUrl, while GridAdapter also tints its backgrounds
 * with a bitmap made by addMenuGradient.
 */
package com.alrira.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.alrira.StaticData;
import com.alrira.bo.Menu_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DirectoryUtils;
import com.alrira.utils.Utils;

import java.io.File;
import java.util.ArrayList;

import alrira.com.R;

public class MenuGridFragment extends Fragment {
    /**
     * Zero-based page index; multiplied by pageSize to find the first menu of this page.
     */
    private int currentPageCount;
    private int pageSize;
    /**
     * Holds only this page's menus, so adapter positions index into it rather than into the full
     * menu list.
     */
    private ArrayList<Menu_BO> menuBos = new ArrayList<>();

    /**
     * Both values go into the argument Bundle under the keys "page" and "pageSize", which
     * onCreateView reads back with the same keys, so they survive re-creation of the fragment.
     */
    public static MenuGridFragment newInstance(int currentPageCount, int pageSize) {
        MenuGridFragment fragment = new MenuGridFragment();
        Bundle args = new Bundle();
        args.putInt("page", currentPageCount);
        args.putInt("pageSize", pageSize);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no logged-in user values or no loaded menu list, no view is inflated and null is
        // returned, so the page shows nothing.
        if (UservaluesModel.getLoginUserValues()!=null && DashboardActivity.menus!=null) {
            View rootView = inflater.inflate(R.layout.grid_menu, container, false);
            GridView gridView = rootView.findViewById(R.id.gridView);
            Bundle args = getArguments();
            currentPageCount = args.getInt("page");
            pageSize = args.getInt("pageSize");
            // A boolean resource decides whether the grid's container centres its content
            // vertically.
            if(getActivity().getResources().getBoolean(R.bool.align_grid_menu_center_vertical)){
                LinearLayout gridLayout = rootView.findViewById(R.id.grid_layout);
                gridLayout.setGravity(Gravity.CENTER_VERTICAL);
            }
            // Cleared first so that building the view again does not append a second copy of the
            // page's menus.
            menuBos.clear();
            // Collect the menus that belong to this page
            for(int i = currentPageCount*pageSize; i<pageSize+(currentPageCount*(pageSize)); i++){
                // The range runs from page*pageSize up to, but not including, (page+1)*pageSize
                // and stops early at the end of the list. For example, page 2 with pageSize 9
                // covers indexes 18 to 26, and with 22 menus it stops after 21, leaving 4 items on
                // that page.
                if(i<DashboardActivity.menus.size()){
                    menuBos.add(DashboardActivity.menus.get(i));
                }else{
                    break;
                }
            }

            // The type is compared ignoring case. The three named grid designs use
            // grid_type_columns, and any other value, including an unknown one, falls back to
            // GridAdapter with grid_columns.
            if(ConfPrefData.getDashboardType(getActivity()).equalsIgnoreCase("GridLI")){
                gridView.setNumColumns(getResources().getInteger(R.integer.grid_type_columns));
                gridView.setAdapter(new GridDesign1Adapter());
            }else if(ConfPrefData.getDashboardType(getActivity()).equalsIgnoreCase("GridLNI")){
                gridView.setNumColumns(getResources().getInteger(R.integer.grid_type_columns));
                gridView.setAdapter(new GridDesign2Adapter());
            }else if(ConfPrefData.getDashboardType(getActivity()).equalsIgnoreCase("GridSNI")){
                gridView.setNumColumns(getResources().getInteger(R.integer.grid_type_columns));
                gridView.setAdapter(new GridDesign3Adapter());
            }else {
                gridView.setNumColumns(getResources().getInteger(R.integer.grid_columns));
                gridView.setAdapter(new GridAdapter());
            }
            return rootView;
        }
        return null;
    }

    /**
     * Binds the default row layout: name, icon, a gradient-tinted background, click handling and a
     * badge.
     */
    class GridAdapter extends BaseAdapter {
        /**
         * Built once from the first bound row's background drawable, then reused for every row of
         * this adapter.
         */
        Bitmap gradientBitmap;
        ViewHolder holder;
        LayoutInflater inflater;

        class ViewHolder {
            TextView badge;
            ImageView icon;
            ImageView menuBG;
            ProgressBar progressBar;
            TextView text;

            ViewHolder() {
            }
        }

        public GridAdapter() {
            this.holder = new ViewHolder();
            this.inflater = LayoutInflater.from(MenuGridFragment.this.getActivity());
        }

        /**
         * The count is the size of the page slice, so the grid never shows menus from other pages.
         */
        public int getCount() {
            return menuBos.size();
        }

        /**
         * Returns the position itself rather than the menu; code that needs the menu reads
         * menuBos.get(position).
         */
        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated and its child views are cached in a holder stored as the tag.
            // A recycled row gets its holder back from the tag, so every field below is set again
            // on each bind.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.grid_menu_row, null);
                this.holder = new ViewHolder();
                this.holder.text = convertView.findViewById(R.id.menutext);
                this.holder.icon = convertView.findViewById(R.id.menu_icon);
                this.holder.progressBar = convertView.findViewById(R.id.progressBar);
                this.holder.menuBG = convertView.findViewById(R.id.menu_bg);
                this.holder.badge = convertView.findViewById(R.id.badge);
                this.holder.text.setTypeface(StaticData.typeface_bold);
                this.holder.text.setSingleLine(true);
                convertView.setTag(this.holder);
            } else {
                this.holder = (ViewHolder) convertView.getTag();
            }
            this.holder.text.setText(menuBos.get(position).getDpName());

            try {
                // If the background drawable is missing or is not a BitmapDrawable, the exception
                // is caught and the background is darkened with a multiply filter instead of the
                // gradient.
                if (this.gradientBitmap == null) {
                    this.gradientBitmap = addMenuGradient(((BitmapDrawable) ((ImageView) convertView.findViewById(R.id.menu_bg)).getDrawable()).getBitmap());
                }
                this.holder.menuBG.setImageBitmap(this.gradientBitmap);
            } catch (Exception e) {
                this.holder.menuBG.setColorFilter(Color.parseColor("#373739"), Mode.MULTIPLY);
            }

            String url = menuBos.get(position).getIconURL();
            if(url!=null && url.trim().length()>0){
                // The cached file is named after the last path segment of the URL; for
                // "a/b/home.png" that is "home.png". With no slash, lastIndexOf gives -1, so the
                // whole string is used.
                File image = new File(DirectoryUtils.getMenuIconsDir(getActivity()), url.substring(url.lastIndexOf("/")+1));
                if(image.exists() && image.length()>0){
                    try{
                        Glide.with(getActivity()).load(image).into(holder.icon);
                    }catch (Exception e){
                        // If loading the local file throws, the remote URL is loaded instead.
                        Glide.with(getActivity()).load(url).into(this.holder.icon);
                    }
                }else{
                    Glide.with(getActivity()).load(url).into(this.holder.icon);
                }
            }else{
                // With no icon URL, a default image is chosen from the menu id.
                Utils.assignDefaultImage(holder.icon, menuBos.get(position).getMenuId());
            }
            // The listener is attached again on every bind because rows are recycled, and it
            // captures this call's position.
            convertView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Utils.menuItemsClick(getActivity(), menuBos.get(position));
                }
            });
            // The icon is multiplied by the configured icon colour, so the colour string must be
            // one Color.parseColor accepts.
            this.holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getDashboardMenuIconColor(getActivity())), Mode.MULTIPLY);

            checkAndShowBadge(position, this.holder.badge);

            return convertView;
        }
    }

    /**
     * Binds the first design: an icon, a background image taken from the menu's gridImage, and a
     * translucent bar in the top colour behind the text.
     */
    class GridDesign1Adapter extends BaseAdapter {
        ViewHolder holder;
        LayoutInflater inflater;

        class ViewHolder {
            TextView badge;
            ImageView icon;
            Button menuBG;
            ImageView menuBGImage;
            ProgressBar progressBar;
            TextView text;

            ViewHolder() {
            }
        }

        public GridDesign1Adapter() {
            this.holder = new ViewHolder();
            this.inflater = LayoutInflater.from(MenuGridFragment.this.getActivity());
        }

        public int getCount() {
            return menuBos.size();
        }

        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.grid_menu_row_design_1, null);
                this.holder = new ViewHolder();
                this.holder.text = convertView.findViewById(R.id.menutext);
                this.holder.icon = convertView.findViewById(R.id.menu_icon);
                this.holder.progressBar = convertView.findViewById(R.id.progressBar);
                this.holder.menuBG = convertView.findViewById(R.id.text_back);
                this.holder.menuBGImage = convertView.findViewById(R.id.menu_bg_image);
                this.holder.badge = convertView.findViewById(R.id.badge);
                this.holder.text.setTypeface(StaticData.typeface_bold);
                convertView.setTag(this.holder);
            } else {
                this.holder = (ViewHolder) convertView.getTag();
            }
            this.holder.text.setText(menuBos.get(position).getDpName());

            String url = menuBos.get(position).getIconURL();
            // Passing the position lets an empty icon URL fall back to the menu-id default; 0
            // means no placeholder while loading.
            loadImageUrl(url, holder.icon, position, 0);

            String imageUrl = menuBos.get(position).gridImage;
            // A position of -1 tells loadImageUrl there is no menu-id fallback, so an empty
            // gridImage shows empty_photo, which also serves as the placeholder.
            loadImageUrl(imageUrl, holder.menuBGImage, -1, R.drawable.empty_photo);
            convertView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Utils.menuItemsClick(getActivity(), menuBos.get(position));
                }
            });
            // When the configured icon colour is white, the top colour is used instead. SRC_IN
            // replaces the icon's colour while keeping its transparency.
            if(ConfPrefData.getDashboardMenuIconColor(getActivity()).equalsIgnoreCase("#ffffff")){
                this.holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(getActivity())), Mode.SRC_IN);
            }else{
                this.holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getDashboardMenuIconColor(getActivity())), Mode.SRC_IN);
            }
            this.holder.menuBG.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(getActivity())));
            // An alpha of 192 out of 255 leaves the bar about 75% opaque.
            this.holder.menuBG.getBackground().setAlpha(192);
            checkAndShowBadge(position, this.holder.badge);
            return convertView;
        }
    }

    /**
     * Binds the second design: icon and text over a button whose background is coloured by
     * Utils.setBGColorFilter.
     */
    class GridDesign2Adapter extends BaseAdapter {
        ViewHolder holder;
        LayoutInflater inflater;

        class ViewHolder {
            TextView badge;
            ImageView icon;
            Button menuBG;
            ConstraintLayout menulayout;
            ProgressBar progressBar;
            TextView text;

            ViewHolder() {
            }
        }

        public GridDesign2Adapter() {
            this.holder = new ViewHolder();
            this.inflater = LayoutInflater.from(MenuGridFragment.this.getActivity());
        }

        public int getCount() {
            return menuBos.size();
        }

        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.grid_menu_row_design_2, null);
                this.holder = new ViewHolder();
                this.holder.text = convertView.findViewById(R.id.menutext);
                this.holder.icon = convertView.findViewById(R.id.menu_icon);
                this.holder.progressBar = convertView.findViewById(R.id.progressBar);
                this.holder.menuBG = convertView.findViewById(R.id.text_back);
                this.holder.badge = convertView.findViewById(R.id.badge);
                this.holder.text.setTypeface(StaticData.typeface_bold);
                convertView.setTag(this.holder);
            } else {
                this.holder = (ViewHolder) convertView.getTag();
            }
            this.holder.text.setText(menuBos.get(position).getDpName());

            String url = menuBos.get(position).getIconURL();
            loadImageUrl(url, holder.icon, position, 0);
            convertView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Utils.menuItemsClick(getActivity(), menuBos.get(position));
                }
            });
            if(ConfPrefData.getDashboardMenuIconColor(getActivity()).equalsIgnoreCase("#ffffff")){
                this.holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(getActivity())), Mode.SRC_IN);
            }else{
                this.holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getDashboardMenuIconColor(getActivity())), Mode.SRC_IN);
            }
            Utils.setBGColorFilter(this.holder.menuBG);
            checkAndShowBadge(position, this.holder.badge);
            return convertView;
        }
    }

    /**
     * Binds the third design with the same steps as the second, using its own row layout.
     */
    class GridDesign3Adapter extends BaseAdapter {
        ViewHolder holder;
        LayoutInflater inflater;

        class ViewHolder {
            TextView badge;
            ImageView icon;
            Button menuBG;
            ProgressBar progressBar;
            TextView text;

            ViewHolder() {
            }
        }

        public GridDesign3Adapter() {
            this.holder = new ViewHolder();
            this.inflater = LayoutInflater.from(MenuGridFragment.this.getActivity());
        }

        public int getCount() {
            return menuBos.size();
        }

        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.grid_menu_row_design_3, null);
                this.holder = new ViewHolder();
                this.holder.text = convertView.findViewById(R.id.menutext);
                this.holder.icon = convertView.findViewById(R.id.menu_icon);
                this.holder.progressBar = convertView.findViewById(R.id.progressBar);
                this.holder.menuBG = convertView.findViewById(R.id.text_back);
                this.holder.badge = convertView.findViewById(R.id.badge);
                this.holder.text.setTypeface(StaticData.typeface_bold);
                convertView.setTag(this.holder);
            } else {
                this.holder = (ViewHolder) convertView.getTag();
            }
            this.holder.text.setText(menuBos.get(position).getDpName());

            String url = menuBos.get(position).getIconURL();
            loadImageUrl(url, holder.icon, position, 0);
            convertView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Utils.menuItemsClick(getActivity(), menuBos.get(position));
                }
            });
            if(ConfPrefData.getDashboardMenuIconColor(getActivity()).equalsIgnoreCase("#ffffff")){
                this.holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(getActivity())), Mode.SRC_IN);
            }else{
                this.holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getDashboardMenuIconColor(getActivity())), Mode.SRC_IN);
            }
            Utils.setBGColorFilter(this.holder.menuBG);
            checkAndShowBadge(position, this.holder.badge);
            return convertView;
        }
    }

    /**
     * The badge for the menu whose id is -3 shows DashboardActivity.AlertsCount, but only when the
     * dashboard may show the notification tab and the count is positive. Every other case shows
     * the sub-menu count from Utils, and the badge is hidden when that count is zero or less.
     */
    private void checkAndShowBadge(int postion, TextView badgeView){
        if(ConfPrefData.canShowNotificationTabOnDashboard(getActivity()) && menuBos.get(postion).getMenuId()==-3 && DashboardActivity.AlertsCount>0){
            badgeView.setText(""+DashboardActivity.AlertsCount);
            badgeView.setVisibility(View.VISIBLE);
        }else{
            int value = Utils.checkForSubMenuCounts(menuBos.get(postion));
            if (value > 0) {
                badgeView.setText("" + value);
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    // Prefers the cached icon file, falls back to the remote URL, or to a default image when no URL is set
    private void loadImageUrl(String url, ImageView loadImage, int position, int defaultImage){
        // Treats a null or blank URL as absent. A defaultImage of 0 means no placeholder is set
        // while Glide loads.
        if(url!=null && url.trim().length()>0){
            File image = new File(DirectoryUtils.getMenuIconsDir(getActivity()), url.substring(url.lastIndexOf("/")+1));
            if(image.exists() && image.length()>0){
                try{
                    // Glide is bound to the target view, and dontAnimate turns off the fade, so
                    // recycled rows swap images at once.
                    if(defaultImage==0){
                        Glide.with(loadImage).load(image).dontAnimate().into(loadImage);
                    }else{
                        Glide.with(loadImage).load(image).dontAnimate().placeholder(defaultImage).into(loadImage);
                    }
                }catch (Exception e){
                    // If loading the local file throws, the remote URL is loaded with no
                    // placeholder.
                    Glide.with(loadImage).load(url).dontAnimate().into(loadImage);
                }
            }else{
                if(defaultImage==0){
                    Glide.with(loadImage).load(url).dontAnimate().into(loadImage);
                }else{
                    Glide.with(loadImage).load(url).dontAnimate().placeholder(defaultImage).into(loadImage);
                }
            }
        }else{
            // With no URL, position -1 shows the given resource directly; any other position uses
            // the default image for that row's menu id.
            if(position==-1){
                loadImage.setImageResource(defaultImage);
            }else{
                Utils.assignDefaultImage(loadImage, menuBos.get(position).getMenuId());
            }
        }
    }

    /**
     * Copies the image into a new ARGB_8888 bitmap, then fills the whole area with a vertical
     * gradient from the top colour to the bottom colour. SRC_IN keeps the gradient only where the
     * copied image has alpha, so the result has the image's shape in gradient colours.
     */
    private Bitmap addMenuGradient(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawBitmap(image, 0.0f, 0.0f, null);
        Paint paint = new Paint();
        // The gradient ends at 60% of the height, truncated to an int; for a height of 200 it ends
        // at y=120. CLAMP fills the remaining rows, 120 to 199, with the bottom colour.
        paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, (float) ((int) (((double) height) * 0.6d)), Color.parseColor(ConfPrefData.getTopColor(getActivity())), Color.parseColor(ConfPrefData.getBottomColor(getActivity())), TileMode.CLAMP));
        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
        // The rectangle covers the whole bitmap, so every opaque pixel of the image is recoloured.
        canvas.drawRect(0.0f, 0.0f, (float) width, (float) height, paint);
        return returnedBitmap;
    }
}
