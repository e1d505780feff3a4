/*
 * URL span that keeps the link styling from super.updateDrawState but turns off the underline.
 */
package com.alrira.Jamsdependices;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class NoUnderlineSpan extends URLSpan {

	public NoUnderlineSpan(String urlLink) {
		super(urlLink);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
	}

}
