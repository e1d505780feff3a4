/*
 * Link movement method that turns a finger lift on a text view into a callback carrying the URL
 * under the finger.
 */
package com.alrira.Jamsdependices;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public abstract class AlriraTextLinkHandle extends LinkMovementMethod {

	public abstract void onLinkClick(String url);

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP) {
			// Touch coordinates are view-relative. Removing padding and adding scroll gives layout
			// coordinates; for example, y 120 with top padding 20 and scrollY 300 gives 400.
			int x = (int) event.getX();
			int y = (int) event.getY();

			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
			// Only the first span at the offset is reported, and the lift is consumed even when no
			// link is hit.
			if (link.length != 0) {
				String url = link[0].getURL();
				onLinkClick(url);
			}
			return true;
		} else {
			return super.onTouchEvent(widget, buffer, event);
		}
	}
}
