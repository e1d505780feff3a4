/*
 * Walks a view tree and replaces each text view's typeface with the matching app typeface from
 * StaticData. Each leaf text view's current typeface is mapped to bold, italic, bold-italic or
 * regular, and a view with no typeface gets the regular one. Group views are only recursed into
 * and are never restyled themselves.
 */
package com.alrira;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class CustomFont {
	
	/**
	 * Depth-first recursion. Each child of a ViewGroup is handled by its own call before the next
	 * sibling.
	 */
	public void overrideFonts(final View v) {
	    try {
	        if (v instanceof ViewGroup) {
	            ViewGroup vg = (ViewGroup) v;
	            for (int i = 0; i < vg.getChildCount(); i++) {
	                View child = vg.getChildAt(i);
	                overrideFonts(child);
	            }
	        } else if (v instanceof TextView) {
	        	
	            // A null typeface falls to the regular typeface in the else branch.
	            if (((TextView) v).getTypeface() != null) {
	                // getStyle values are compared exactly: BOLD is 1, ITALIC is 2 and BOLD_ITALIC
	                // is 3. For example, a view with style 3 matches neither 1 nor 2 and reaches
	                // the bold-italic branch. A typeface that already equals one of the StaticData
	                // typefaces keeps that same one.
	                if (((TextView) v).getTypeface().getStyle() == Typeface.BOLD
	                        || ((TextView) v).getTypeface()
	                                .equals(Typeface.DEFAULT_BOLD)|| ((TextView) v).getTypeface()
	                                .equals(StaticData.typeface_bold)) {
	                      ((TextView) v).setTypeface(StaticData.typeface_bold);
	                } else if (((TextView) v).getTypeface().getStyle() == Typeface.ITALIC
	                        || ((TextView) v).getTypeface().equals(StaticData.typeface_italic)) {
	                    ((TextView) v).setTypeface(StaticData.typeface_italic);
	                } else if (((TextView) v).getTypeface()
	                        .getStyle() == Typeface.BOLD_ITALIC|| ((TextView) v).getTypeface()
	                        .equals(StaticData.typeface_boldItalic)) {
	                	((TextView)v).setTypeface(StaticData.typeface_boldItalic);
	                } else {
	                	((TextView)v).setTypeface(StaticData.typeface_regular);
	                }
	            } else {
	                ((TextView) v).setTypeface(StaticData.typeface_regular);
	            }
	        } else if (v instanceof Button) {
	            if (((Button) v).getTypeface() != null) {
	                if (((Button) v).getTypeface().equals(Typeface.BOLD)
	                        || ((Button) v).getTypeface().equals(Typeface.DEFAULT_BOLD)|| ((Button) v).getTypeface().equals(StaticData.typeface_bold)) {
	                	((Button) v).setTypeface(StaticData.typeface_bold);
	                } else if (((Button) v).getTypeface().equals(Typeface.ITALIC)
	                        || ((Button) v).getTypeface().equals(StaticData.typeface_italic)) {
	                	((Button) v).setTypeface(StaticData.typeface_italic);
	                } else if (((Button) v).getTypeface().equals(Typeface.BOLD_ITALIC)
	                        || ((Button) v).getTypeface().equals(StaticData.typeface_boldItalic)) {
	                     ((Button)v).setTypeface(StaticData.typeface_boldItalic);
	                } else {
	                	((Button)v).setTypeface(StaticData.typeface_regular);
	                }
	            } else {
	            	((Button)v).setTypeface(StaticData.typeface_regular);
	            }
	        } else if (v instanceof EditText) {
	            if (((EditText) v).getTypeface() != null) {
	                if (((EditText) v).getTypeface().equals(Typeface.BOLD)
	                        || ((EditText) v).getTypeface().equals(Typeface.DEFAULT_BOLD) || ((EditText) v).getTypeface().equals(StaticData.typeface_bold)) {
	                   ((EditText) v).setTypeface(StaticData.typeface_bold);
	                } else if (((EditText) v).getTypeface().equals(Typeface.ITALIC)
	                        || ((EditText) v).getTypeface().equals(StaticData.typeface_italic)) {
	                	((EditText) v).setTypeface(StaticData.typeface_italic);
	                } else if (((EditText) v).getTypeface()
	                        .equals(Typeface.BOLD_ITALIC)|| ((EditText) v).getTypeface()
	                        .equals(StaticData.typeface_boldItalic)) {
	                    ((EditText) v).setTypeface(StaticData.typeface_boldItalic);
	                } else {
	                  ((EditText) v).setTypeface(StaticData.typeface_regular);
	                }
	            } else {
	            	 ((EditText) v).setTypeface(StaticData.typeface_regular);
	            }
	        }
	    }catch (Exception e) {
			// Each recursive call has its own try block. An exception in one child is printed, and
			// the parent's loop goes on with the next sibling.
			e.printStackTrace();
		}
	}

}
