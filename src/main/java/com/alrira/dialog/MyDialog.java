/*
 * Provides a bottom sheet dialog whose optional title is applied when it is created. A non-empty
 * title is shown in bold in the title view; otherwise the title view and its divider are hidden.
 * Custom fonts are then applied to the whole content. The title is read only in onCreate, so it
 * must be set before the dialog is first shown.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrira.CustomFont;
import com.alrira.StaticData;

import alrira.com.R;

public class MyDialog extends BottomSheetDialog {
    /**
     * An empty value means the title row is hidden.
     */
    private String title = "";
    public MyDialog(@NonNull Context context) {
        super(context);
    }

    public MyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Layouts without a title view skip both branches, so the dialog also works with
            // content that has no title row.
            if(findViewById(R.id.dialogTitleView)!=null && title.length()>0) {
                TextView tv = findViewById(R.id.dialogTitleView);
                tv.setText(title);
                tv.setTypeface(StaticData.typeface_bold);
            } else if(findViewById(R.id.dialogTitleView)!=null) {
                findViewById(R.id.dialogTitleView).setVisibility(View.GONE);
                // The divider is optional and is hidden only if the layout has one.
                if(findViewById(R.id.dialogTitleViewDivider)!=null)
                    findViewById(R.id.dialogTitleViewDivider).setVisibility(View.GONE);
            }

            CustomFont cf = new CustomFont();
            // Runs after the title typeface is set and walks the whole content view.
            cf.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            // Errors while styling are printed and swallowed; the dialog still shows.
            e.printStackTrace();
        }
    }

    /**
     * Overloads Dialog's CharSequence version, so a String argument is stored here, and it has
     * effect only if called before onCreate runs.
     */
    public void setTitle(String title){
        this.title = title;
    }
}
