/*
 * Keeps the video link, title and tagged interests of a post, plus a reference to a text view, in
 * one shared instance created on first use. clearUrl empties the three strings but leaves the
 * stored view in place.
 */
package com.alrira.bo;

import com.alrira.Jamsdependices.CustomMultiAutopTextView;

public class SelectedVideoUrl {
	public static SelectedVideoUrl selectedVideoUrl;
	private String selectedUrl = "";
	private String title = "";
	private String taggedInterests = "" ;
	private CustomMultiAutopTextView edittext_statusUpdate=null;

	public String getTaggedInterests() {
		return taggedInterests;
	}

	public void setTaggedInterests(String taggedInterests) {
		this.taggedInterests = taggedInterests;
	}

	public static SelectedVideoUrl getInstance() {
		if (selectedVideoUrl == null) {
			selectedVideoUrl = new SelectedVideoUrl();
		}

		return selectedVideoUrl;
	}

	public void setSelectedVideoUrl(String selectedUrl) {
		this.selectedUrl = selectedUrl;
	}

	public String getSelectedUrl() {
		return selectedUrl;
	}

	public void clearUrl() {
		setSelectedVideoUrl("");
		setTitle("");
		setTaggedInterests("");
	}
	
	public void setEdit(CustomMultiAutopTextView edittext){
		edittext_statusUpdate = edittext;
	}
	
	public CustomMultiAutopTextView getEdittext(){
		return edittext_statusUpdate;
	}
	
	/**
	 * Checks only for the substring youtu, which every string containing youtube also contains. A
	 * null URL stored through setSelectedVideoUrl makes this throw NullPointerException.
	 */
	public boolean isYoutube(){
		if(getSelectedUrl().contains("youtu") || getSelectedUrl().contains("youtube"))
			return true;
		else
			return false;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
