package com.alrira.bo;

public class SelectedPreview {
	public static SelectedPreview selectedPreview;
	private String title = "";
	private String imageUrl = "";

	/**
	 * One shared instance holding the link preview attached to the post being written.
	 */
	public static SelectedPreview getInstanceSelectedPreview() {
		if (selectedPreview == null) {
			selectedPreview = new SelectedPreview();
		}

		return selectedPreview;
	}

	public void setSelectedPreview(String title, String imageUrl) {
		this.title = title;
		this.imageUrl = imageUrl;
	}

	/**
	 * The title of the attached preview; "" when no preview is attached.
	 */
	public String getSelectedPreview() {
		return title;
	}

	public void clearPreview() {
		setSelectedPreview("", "");
	}
}
