/*
 * Adds removable filter chips to a ChipGroup and keeps a list of their names in step. Each chip
 * reports taps and close-icon taps to a listener, and closing also drops its name from the list
 * and its view from the group. The last group passed to addChip is remembered so that clearAllView
 * can empty it.
 */
package com.alrira.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import alrira.com.R;

public class FilterChip {
    private final Activity activity;
    private ChipGroup chipGroup;
    private int diemsionSize;
    private int textColor;
    ArrayList<String> chipsArray = new ArrayList<String>();

    public interface chipActionListner {
        void onChipSelected(String name);
        void onCloseSelected(String name);
    }

    public FilterChip(Activity activity) {
        this.activity = activity;
    }

    public void addChip(final ChipGroup chipGroup, String name, chipActionListner chipActionListner) {
        // Null or empty names are skipped, so they get no chip and no list entry.
        if (!TextUtils.isEmpty(name)) {
            chipGroup.addView(getChip(chipGroup, name, chipActionListner));
        }
    }

    private Chip getChip(final ChipGroup chipGroup, final String name, final chipActionListner chipActionListner) {
        this.chipGroup = chipGroup;
        //Chip view
        Chip chip = (Chip) activity.getLayoutInflater().inflate(R.layout.single_chip_layout, chipGroup, false);
        chip.setCloseIconVisible(true);
        // The name is shown as rendered HTML, while the raw string is what gets stored and passed
        // to the listener.
        chip.setText(Html.fromHtml(name));
        chip.setTypeface(null, Typeface.ITALIC);
        chip.setTextColor(textColor);
        // A size applies only after setTextProps has set a non-zero value; until then the layout's
        // own size is kept.
        if (diemsionSize != 0) chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, diemsionSize);
        chip.setOnCloseIconClickListener(view -> {
            // With duplicate names, only the first matching entry is removed.
            if (chipsArray != null && chipsArray.size() > 0) chipsArray.remove(chipsArray.indexOf(name));
            chipGroup.removeView(chip);
            chipActionListner.onCloseSelected(name);
        });
        chip.setOnClickListener(view -> chipActionListner.onChipSelected(name));
        chipsArray.add(name);
        return chip;
    }

    public ArrayList<String> getFilterChips() {
        return chipsArray;
    }

    /**
     * Empties only the name list; clearAllView also removes the chip views and makes the group
     * visible.
     */
    public void clearChips() {
        if (chipsArray != null && chipsArray.size() > 0) {
            chipsArray.clear();
        }
    }

    public void clearAllView() {
        if (chipGroup != null) {
            chipGroup.setVisibility(View.VISIBLE);
            chipGroup.removeAllViews();
        }
        clearChips();
    }

    public void setTextProps(Resources resources) {
        diemsionSize = resources.getDimensionPixelSize(R.dimen.text_size_title);
        textColor = resources.getColor(R.color.fullblack);
    }

    public void setTextSize(int textSize) {
    }
}
