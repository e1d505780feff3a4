package com.alrira.bo;

import android.graphics.Bitmap;

public class SelectedGalleryOrCamImage {
	public static SelectedGalleryOrCamImage selectedGalleryOrCamImage;
	private Bitmap selectedGalleryOrCamBitmap = null;

	/**
	 * One shared instance, so the picked or captured image stays available across screens until
	 * ClearImage runs.
	 */
	public static SelectedGalleryOrCamImage getSelectedGalleryOrCamImage() {
		if (selectedGalleryOrCamImage == null) {
			selectedGalleryOrCamImage = new SelectedGalleryOrCamImage();
		}

		return selectedGalleryOrCamImage;
	}

	public void ClearImage() {
		setSelectedGalleryOrCamImage(null);
	}

	public void setSelectedGalleryOrCamImage(Bitmap selectedBitmap) {
		this.selectedGalleryOrCamBitmap = selectedBitmap;
	}

	public Bitmap getSelectedGalleryOrCamBitmap() {
		return selectedGalleryOrCamBitmap;
	}
}
