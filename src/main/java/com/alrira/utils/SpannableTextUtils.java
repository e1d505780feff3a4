/*
 * Turns session location strings and phone numbers into tappable text. A location is either split
 * into comma-joined names, where each name that has a path gets a link-colored span that opens a
 * meeting link or the floor plan screen, or it is shown whole with a click listener when the text
 * is itself a link. The phone helper returns a SpannableString whose span dials the trimmed value,
 * and the caller attaches it to a view.
 */
package com.alrira.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alrira.FloorPlan;
import com.alrira.NetworkCheck;
import com.alrira.model.StringsModel;

public class SpannableTextUtils {

	/**
	 * Shows a session location. Entries of the form "name~~path" separated by "^"
	 * become clickable spans that open a meeting link or a floor plan; a plain
	 * location is shown as text and opened as a link when it looks like one.
	 */
	public void setAgendaLocationMultiClickText(final Activity context,
                                                TextView locationTextView, final String item_location) {
		// Either separator switches to span mode, so a single "Room~~path" entry with no caret is
		// still made clickable.
		if (item_location.contains("^") || item_location.contains("~~")) {
			SpannableStringBuilder buildSpecial = new SpannableStringBuilder();
			// Example: "Hall A~~a.pdf^Room B" builds "Hall A,Room B" with a span on 0 to 6 only;
			// split drops trailing empty pieces, so "Room B~~" has no path and stays plain.
			String[] arrString = item_location.split("\\^");
			for (int i = 0; i < arrString.length; i++) {
				if (i > 0) {
					buildSpecial.append(",");
				}
				String[] multiArr = arrString[i].split("~~");
				final String locationName = multiArr[0];
				final String pdfFile = multiArr.length > 1 ? multiArr[1] : null;
				buildSpecial.append(locationName);
				if (pdfFile != null && pdfFile.length() > 0) {
					buildSpecial.setSpan(new ClickableSpan() {

						@Override
						public void updateDrawState(TextPaint ds) {
							ds.setColor(ds.linkColor);
							ds.setUnderlineText(false);
						}

						@Override
						public void onClick(View v) {
							// Without a connection only the alert is shown and nothing opens.
							if (NetworkCheck.CheckNetwork(context.getApplicationContext())) {
								if (Utils.isZoomMeeting(pdfFile)) {

									try {
										context.startActivity(new Intent(
												Intent.ACTION_VIEW)
												.setData(Uri.parse(Utils.returnValidLink(pdfFile))));
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									// The floor plan screen gets its file, header and flags
									// through static fields set just before startActivity; only
									// showDialog travels in the intent.
									FloorPlan.pdf = pdfFile;
									FloorPlan.am_count = 11;
									FloorPlan.headerString = locationName
											+ " "
											+ StringsModel.getStrings().optString(
											StringsModel.floorplan_title);
									FloorPlan.isShowHome = true;
									context.startActivity(new Intent(context,
											FloorPlan.class).putExtra(
											"showDialog", true));
								}
							} else {
								Utils.showNetworkOfFAlert(context);
							}
						}
					}, buildSpecial.length() - locationName.length(),
							buildSpecial.length(), 0);
				}
			}

			// LinkMovementMethod routes taps to the ClickableSpans; without it the spans never
			// receive onClick.
			locationTextView.setMovementMethod(LinkMovementMethod.getInstance());
			locationTextView.setText(buildSpecial, TextView.BufferType.SPANNABLE);

		} else {

			locationTextView.setText(item_location);
			// This path checks no network, and it only recolors the text and listens for clicks
			// when the lower-cased text passes Utils.isLink.
			if(Utils.isLink(item_location.toLowerCase())) {

				locationTextView.setTextColor(locationTextView.getLinkTextColors());
				locationTextView.setOnClickListener(v -> {

                    try {
                        context.startActivity(new Intent(
                                Intent.ACTION_VIEW)
                                .setData(Uri.parse(Utils.returnValidLink(item_location))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });

			}
		}
	}

	public SpannableString setMobileNumber(final Context cntx, final String value) {


		SpannableString mySpannable = new SpannableString(value);
		ClickableSpan myClickableSpan = new ClickableSpan() {

			@Override
			public void updateDrawState(TextPaint ds) {

				ds.setColor(ds.linkColor);

			}

			@Override
			public void onClick(View widget) {

				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + value.trim()));
				cntx.startActivity(intent);

			}
		};
		// The span starts at index 3, so the first three characters stay unclickable and a value
		// shorter than three characters makes setSpan throw; the dial still uses the whole trimmed
		// value.
		mySpannable.setSpan(myClickableSpan, 3, mySpannable.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return mySpannable;

	}
}
