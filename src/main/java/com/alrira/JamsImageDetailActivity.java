/*
 * A full-screen image preview that shows a zoomable photo with an optional caption, poster name
 * and relative post time. The launching code must set the public static fields before it starts
 * the activity. Each text view is hidden when its value is null or blank, and the image falls back
 * to a placeholder when the URL is blank. Any exception is printed and the screen stays up with
 * whatever views were filled by then.
 */
package com.alrira;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.alrira.bo.ProgressBarType;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

public class JamsImageDetailActivity extends BaseActivityForNoMenu {

	private ProgressBar progressBar;
	/**
	 * These are static inputs set by the caller, so they keep their last values across launches
	 * unless the caller overwrites them.
	 */
	public static String url, caption, postedBy, postedDate, postedDate_wihinHrs;
	private PhotoView mImageView;

	private TextView captionTxt, postedByTxt, postedDateTxt,readMore;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		try {

			requestWindowFeature(Window.FEATURE_NO_TITLE);

			super.onCreate(savedInstanceState);

			DeviceOreoSetting.changeOreoOrentation(this);

			setContentView(R.layout.jam_image_layout);

			// This makes the window fill the screen in both dimensions, whatever size the theme
			// gives it.
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			TextView headerTitle = (TextView) findViewById(R.id.jujamatitle);
			headerTitle.setText(StringsModel.getValue(StringsModel.preview));

			mImageView = (PhotoView) findViewById(R.id.imageView);

			captionTxt = (TextView) findViewById(R.id.textView1);
			postedByTxt = (TextView) findViewById(R.id.textView2);
			postedDateTxt = (TextView) findViewById(R.id.textView3);
			readMore = (TextView) findViewById(R.id.read_more);

			progressBar = (ProgressBar) findViewById(R.id.progressBar4);
			Utils.setProgressBarProperties(this, progressBar, ProgressBarType.ProgressBar_Type.LARGE);
			// The bar is styled and then hidden immediately, so it is not shown while the image
			// loads.
			progressBar.setVisibility(View.GONE);

			findViewById(R.id.closeView).setOnClickListener(v->{
				// The close view acts exactly like the system back key.
				onBackPressed();
			});

			if (caption != null && caption.trim().length()>0) {
				
				// The caption is rendered as HTML, and Read More is checked after the text is set
				// so that the check works on the final content.
				captionTxt.setText(Utils.convertHTMLTEXT(caption.trim()));
				Utils.checkAndDisplayReadMore(this,readMore,captionTxt);
				captionTxt.setVisibility(View.VISIBLE);

			} else {
				captionTxt.setVisibility(View.GONE);
			}

			if (postedBy!=null && postedBy.trim().length()>0) {
				
				postedByTxt.setText(postedBy.trim());
				postedByTxt.setVisibility(View.VISIBLE);

			} else {
				postedByTxt.setVisibility(View.GONE);
			}

			// The shown date comes from postedDate_wihinHrs and is tested with Utils.checkNUll,
			// not with the inline blank check used above.
			if (!Utils.checkNUll(postedDate_wihinHrs)) {

				postedDateTxt.setText(postedDate_wihinHrs.trim());
				postedDateTxt.setVisibility(View.VISIBLE);

			} else {
				postedDateTxt.setVisibility(View.GONE);
			}


			if (url!=null && url.trim().length()>0) {

				// The placeholder drawable is passed to the loader as well, so the view uses the
				// same fallback image as the blank-URL branch.
				MyImageUtils.loadFeedImage(this,url,R.drawable.empty_photo_jams,mImageView);

			} else {
				mImageView.setImageResource(R.drawable.empty_photo_jams);
			}

		}catch (Exception e){

			e.printStackTrace();

		}
	}
}
