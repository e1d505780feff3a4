/*
 * Syncs social-media credentials between the server and local SharedPreferences.
 * callCheckSocialMediaKeysExists fetches every key the logged-in person has for the current
 * conference and caches them by type, putting type 2 in Linkedin_Preferences and type 3 in
 * facebookpref. It then either notifies the listener or, when there is no listener, starts a share
 * for mediatype 2 or 3. callInsertSocialMediaKeys posts a new token set for the logged-in user.
 * Both cast the context to Activity for the progress bar.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alrira.FacebookPost;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialMediaMethods {

	public static void callCheckSocialMediaKeysExists(final Context context, final int mediatype, final Bundle fb_bundle, final String msg, final AsyncDoneListener listener) {
		Utils.showProgessBar((Activity) context, true);
		RESTServiceCall.callGETMethod(context, "SocialMedia/CheckSocialMediaKeysExists?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId()+"&personId="+UservaluesModel.getLoginUserValues().getUserId()+"&keyName=all", null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String errormsg, JSONObject ResultObj) {
				try{
					Utils.showProgessBar((Activity) context, false);
					if(errormsg!=null && errormsg.trim().length()>0){
						Utils.showAlertDialog(context, errormsg);
					}else if(ResultObj!=null && ResultObj.optJSONObject("ResultData")!=null && ResultObj.optJSONObject("ResultData").optJSONObject("Data")!=null){
						JSONArray appArray = ResultObj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("SocialMediaKeys");
						if(appArray!=null && appArray.length()>0){
							SharedPreferences linkedinpreferences = context.getSharedPreferences("Linkedin_Preferences", 0);
							SharedPreferences facebook_pref = context.getSharedPreferences("facebookpref", 0);
							// Each key row is routed by FKSocialMediaTypeId. Types other than 2
							// and 3 write nothing.
							for( int i=0;i<appArray.length();i++){
								if(appArray.optJSONObject(i).optInt("FKSocialMediaTypeId")==1){
									
								}else if(appArray.optJSONObject(i).optInt("FKSocialMediaTypeId")==2){
									SharedPreferences.Editor editor1 = linkedinpreferences.edit();
									editor1.putString("linked_auth_key", appArray.optJSONObject(i).optString("AccessToken"));
									editor1.putString("linked_auth_secret_key", appArray.optJSONObject(i).optString("AccessTokenSecret"));
									editor1.putString("AcessVerifier", appArray.optJSONObject(i).optString("AcessVerifier"));
									// commit writes synchronously, so the keys are stored before
									// the share below starts in this same callback.
									editor1.commit();
								}else if(appArray.optJSONObject(i).optInt("FKSocialMediaTypeId")==3){
									SharedPreferences.Editor editor = facebook_pref.edit();
									editor.putString("access_token", appArray.optJSONObject(i).optString("AccessToken"));
									editor.commit();
								}
							}
						}
						// This runs whenever the response has Data, even if no keys came back. A
						// listener takes precedence over sharing.
						if(listener!=null){
							listener.onComplete("");
						}else{
							// mediatype 2 shares msg through Linkedin_Sharing, and 3 posts
							// fb_bundle through FacebookPost. Other values do nothing.
							if(mediatype==2){
								Linkedin_Sharing share=new Linkedin_Sharing((Activity) context);
								share.shareinLinkedin(msg,"","http://www.eventapp.example","");
							}else if(mediatype == 3){
								FacebookPost fbPost=new FacebookPost();
								fbPost.Post((Activity) context, fb_bundle);
							}
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * type is sent as SocialMediaTypeId. Only a non-blank error shows a dialog.
	 */
	public static void callInsertSocialMediaKeys(final Context context, String actoken, String actoken_Secret, String acverifier, int type) {
		try{
			Utils.showProgessBar((Activity) context, true);
			JSONObject jobj = new JSONObject();
			jobj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			jobj.put("AccessToken", actoken);
			jobj.put("AccessTokenSecret", actoken_Secret);
			jobj.put("AcessVerifier", acverifier);
			jobj.put("SocialMediaTypeId", type);
			RESTServiceCall.callPostMethod(context, "SocialMedia/InsertSocialMediaKeys", jobj, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String errormsg, JSONObject ResultObj) {
					Utils.showProgessBar((Activity) context, false);
					if(errormsg!=null && errormsg.trim().length()>0){
						Utils.showAlertDialog(context, errormsg);
					}else if(ResultObj!=null && ResultObj.optJSONObject("ResultData")!=null){
						// The success toast appears only when the context's toString contains
						// "Jams". Other callers get no confirmation, and a result without
						// ResultData produces no message.
						if(context.toString().contains("Jams")){
							Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.auth_success_can_post_feeds));
						}

					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
