/*
 * Rotates bitmaps with an Android Matrix. rotateSelectedImage turns the image held by
 * SelectedGalleryOrCamImage a quarter turn, stores the result back there and shows it. rotateImage
 * turns any given bitmap by the given angle and shows it without storing it.
 */
package com.alrira.bo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

public class SelectedPhotoRotate {

	public void rotateSelectedImage(Activity mActivity,
			ImageView iv_selected_image) {

		// Hide Softkey
		InputMethodManager imm = (InputMethodManager) mActivity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// getCurrentFocus supplies the window token, so the keyboard is hidden only when some view
		// has focus.
		if (mActivity.getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
					.getWindowToken(), 0);

		Bitmap m = SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage()
				.getSelectedGalleryOrCamBitmap();

		if (m != null) {
			// The stored bitmap holds the earlier turns, so each call turns it 90 more.
			Matrix mat = new Matrix();
			mat.postRotate(90);
			// The rotation swaps width and height, so a 640x480 image comes back 480x640.
			Bitmap correctBMP = Bitmap.createBitmap(m, 0, 0, m.getWidth(),
					m.getHeight(), mat, true);
			SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage()
					.setSelectedGalleryOrCamImage(correctBMP);
			iv_selected_image.setImageBitmap(correctBMP);
		}

	}
	
	public Bitmap rotateImage(float angleDegree,Bitmap bitmapA,ImageView iv_pic) {
		if(bitmapA!=null){
			Matrix mat = new Matrix();
			mat.postRotate(angleDegree);
			Bitmap correctBMP = Bitmap.createBitmap(bitmapA, 0, 0, bitmapA.getWidth(),
					bitmapA.getHeight(), mat, true);
			iv_pic.setImageBitmap(correctBMP);
			return correctBMP;
		}
		// With a null bitmap the view is left unchanged and null is returned.
		return bitmapA;
	}

}
