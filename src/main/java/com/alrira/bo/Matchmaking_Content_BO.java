/*
 * Gson target for one matchmaking content row; each public field takes the JSON key in its
 * annotation, with no methods or checks.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class Matchmaking_Content_BO {


	@SerializedName("fkpersonid")
	public int fkpersonid;

	@SerializedName("title")
	public String title;

	@SerializedName("Description")
	public String description;

	@SerializedName("PersonName")
	public String personName;

	@SerializedName("CompanyName")
	public String companyName;

	@SerializedName("PDFFileName")
	public String pdfFileName ;

	@SerializedName("PKCompanyId")
	public int companyId;

	@SerializedName("Path")
	public String path;

	@SerializedName("EntityType")
	public String entityType;

	@SerializedName("EntityId")
	public int entityId;

	/**
	 * Int fields left out of the JSON stay 0, and String fields stay null.
	 */
	@SerializedName("TotalCount")
	public int totalCount;
	
	@SerializedName("Interests")
	public String interests;
}
