/*
 * Gson fills each public field from the JSON key named in its @SerializedName; there are no
 * methods or checks.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class IndustryCounts_Bo {
	@SerializedName("Id")
	public int id;

	@SerializedName("Newindcnt")
	public int newIndustryCount;

	@SerializedName("Totalindcnt")
	public int totalIndustryCount;

	@SerializedName("Name")
	public String name;


	@SerializedName("lastlogindate")
	public String lastlogindate;

					
}
