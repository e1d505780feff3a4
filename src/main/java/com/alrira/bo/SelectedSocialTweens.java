/*
 * Keeps two on/off choices, Twitter and LinkedIn, in one instance created on first use, so every
 * caller reads and writes the same flags.
 */
package com.alrira.bo;

public class SelectedSocialTweens {
	public static SelectedSocialTweens selectedSocialTweens;
	
	private boolean isTwitter,isLinkedIn;
	
	public static SelectedSocialTweens getSelectedSocialTweens()
	{
		if (selectedSocialTweens == null) {
			selectedSocialTweens = new SelectedSocialTweens();
		}

		return selectedSocialTweens;
	}
	
	public void setSelectedTwitter(boolean selecttwitter){
		isTwitter=selecttwitter;
	}
	
	public void setSelectedLinkedIn(boolean selectedLinkedIN){
		isLinkedIn=selectedLinkedIN;
	}
	
	public boolean getSelectedTwitter(){
		return isTwitter;
	}
	
	public boolean getSelectedLinkedIn(){
		return isLinkedIn;
	}
	
	/**
	 * Sets both flags back to their starting value of false.
	 */
	public void clearData(){
		isLinkedIn=false;
		isTwitter=false;
	}
	

}
