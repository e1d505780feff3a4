/*
 * Keeps one image choice in a single shared instance, created on the first call: the bitmap, a
 * description text and a LinkedIn flag. Callers set these one by one, and ClearImage resets them
 * together.
 */
package com.alrira.bo;

import android.graphics.Bitmap;

public class SelectedImageFromGallery {
	private Bitmap selectedGalleryOrCamBitmap = null;
	public static SelectedImageFromGallery selectedImageFromGallery;

	private String image_Desc = "";

	/**
	 * Public, and also wrapped by setlinkedInSeleted and getlinkedInSeleted, so either route
	 * changes the same value.
	 */
	public boolean linkedIn_seleted = false;

	public static SelectedImageFromGallery getSelectedImageFromGallery() {
		if (selectedImageFromGallery == null) {
			selectedImageFromGallery = new SelectedImageFromGallery();
		}

		return selectedImageFromGallery;
	}

	/**
	 * Restores the values the fields start with: null bitmap, empty description and false flag.
	 */
	public void ClearImage() {
		setSelectedImageFromGallery(null);
		setimageDes("");
		setlinkedInSeleted(false);
	}

	public void setlinkedInSeleted(boolean linkedIn_seleted) {
		this.linkedIn_seleted = linkedIn_seleted;
	}

	public boolean getlinkedInSeleted() {
		return linkedIn_seleted;
	}

	public void setSelectedImageFromGallery(Bitmap selectedBitmap) {
		this.selectedGalleryOrCamBitmap = selectedBitmap;
	}

	public void setimageDes(String image_Desc) {
		this.image_Desc = image_Desc;
	}

	public String getImageDesc() {
		return this.image_Desc;
	}

	public Bitmap getSelectedGalleryOrCamBitmap() {
		return selectedGalleryOrCamBitmap;
	}
}
