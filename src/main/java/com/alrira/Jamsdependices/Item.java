/*
 * Plain holder for one tagged person entry: id, name, image, tag type, date, company and extra
 * info.
 */
package com.alrira.Jamsdependices;

public class Item {
	/**
	 * Fields are package-private and start as empty strings, so after the no-argument constructor
	 * the getters return "" rather than null.
	 */
	String name = "";
	String image = "";
	String personID = "";
	String tagType = "";
	String date = "";
	String additionalInfo = "";
	String companyName = "";

	public String getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public Item() {
	}

	/**
	 * Arguments start with personID, which differs from the field order; callers must pass values
	 * in this order.
	 */
	public Item(String personID, String name, String image, String tagType,
			String date, String companyName, String additionalInfo) {
		super();
		this.name = name;
		this.image = image;
		this.personID = personID;

		this.tagType = tagType;
		this.date = date;
		this.companyName = companyName;
		this.additionalInfo = additionalInfo;
	}

	public String getTagType() {
		return tagType;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getPersonID() {
		return personID;
	}

	public String getCompanyName() {
		return companyName;
	}

}
