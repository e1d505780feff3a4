package com.alrira.bo;

import com.alrira.model.SelectedEventModel;

/**
 * This class maintains the data for splash screen
 */
public class SplashBo {
	/**
	 * Read once when the object is built, so a later change of the selected event does not reach
	 * an existing instance.
	 */
	public int confId = SelectedEventModel.getIntConfId();
	public String url;
	public String clickUrl;
	public String type;

	public SplashBo(String url, String clickUrl, String type) {
		this.url = url;
		this.clickUrl = clickUrl;
		this.type = type;
	}
}
