/*
 * Gson target for one key/value row of settings; it is Serializable, so Java serialization can
 * write the whole object, including ConfId.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;
import com.alrira.model.SelectedEventModel;

import java.io.Serializable;

public class KeyValues_BO implements Serializable {

	@SerializedName("CloseButtonColor")
	public String closeButtonColor;

	@SerializedName("SplashMenuId")
	public int splashMenuId;

	@SerializedName("DisplayCount")
	public String displayCount;

	@SerializedName("DisplayTime")
	public int displayTime;

	@SerializedName("KeyName")
	public String keyName;
	/**
	 * The JSON "Value" key lands in a field named logo, and getKey/setKey read and write that same
	 * field.
	 */
	@SerializedName("Value")
	public String logo;
	/**
	 * getValue/setValue read and write websiteUrl, not the field mapped from "Value".
	 */
	@SerializedName("WebsiteURL")
    public String websiteUrl;

	@SerializedName("Title")
	public String title;

	public int id;
	@SerializedName("SplashType")
	public String splashType;

	@SerializedName("TargetType")
	public String targetType;

	/**
	 * Filled from SelectedEventModel.getIntConfId() when the object is constructed, so it keeps
	 * whatever that returned at creation time.
	 */
	public int ConfId = SelectedEventModel.getIntConfId();

	public String getKey() {
		return logo;
	}

	public void setKey(String key) {
		this.logo = key;
	}

	public String getValue() {
		return websiteUrl;
	}

	public void setValue(String value) {
		this.websiteUrl = value;
	}

}
