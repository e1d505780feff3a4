/*
 * Gson target mapping a language's name, id and code; the id stays a String.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class Lang_Bo {

	@SerializedName("LanguageName")
	public String lName;
	@SerializedName("Id")
	public String lId;
	@SerializedName("LanguageCode")
	public String lCode;
	
	
}
