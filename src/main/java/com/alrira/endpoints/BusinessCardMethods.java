/*
 * Wraps the business-card REST calls. Each static method shows the progress bar on the calling
 * Activity and builds a query string or request body from the logged-in user's conference and
 * person ids. It then sends the request through RESTServiceCall or a multipart upload. The JSON
 * callback hides the bar again, shows an alert when an error message arrives, and otherwise reads
 * the ResultData envelope. Results leave through a listener or, for the profile lookup, through
 * static fields on CreateBusinessCardActivity before that screen is launched. The Context passed
 * in must be an Activity, since every method casts it.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrira.CreateBusinessCardActivity;
import com.alrira.bo.Businesscard_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BusinessCardsListener;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessCardMethods {

	/**
	 * Opens the card editor with plain startActivity, because a request code of 0 takes the
	 * non-result branch below.
	 */
	public static void callGetBasicDetailsByPersonId(final Context context) {
		callGetBasicDetailsByPersonId(context, 0);
	}

	/**
	 * Fetches the user's basic profile and opens CreateBusinessCardActivity prefilled with it. A
	 * positive requestCode launches the activity for a result, so the caller's onActivityResult
	 * receives the outcome.
	 */
	public static void callGetBasicDetailsByPersonId(final Context context, final int requestCode) {
		Utils.showProgessBar((Activity)context, true);
		String endpointurl = "BusinessCard/GetBasicDetailsByPersonId?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId()+"&PersonId="+UservaluesModel.getLoginUserValues().getUserId();

		RESTServiceCall.callGETMethod(context,endpointurl, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String errorMessage, JSONObject result) {
				// On failure the editor is not opened at all; only the alert is shown.
				if (errorMessage != null) {
					Utils.showProgessBar((Activity)context, false);
					Utils.showAlertDialog(context, errorMessage);
				} else {
					Utils.showProgessBar((Activity)context, false);
					Profile_BO profileBO = null;
					JSONObject resultData = result
							.optJSONObject("ResultData");
					// Only the first row of ResultData.Data.Table is used; any further rows are
					// ignored.
					if(resultData != null && resultData.optJSONObject("Data") != null) {
						JSONArray profileList = resultData.optJSONObject("Data").optJSONArray("Table");
						if(profileList != null && profileList.length() > 0) {
							if(profileList.optJSONObject(0) != null) {
								profileBO = new Profile_BO();
								JSONObject profileValues = profileList.optJSONObject(0);
								profileBO.setPkPersonId(profileValues.optString("PKPersonId"));
								profileBO.setFirstname(profileValues.optString("FirstName"));
								profileBO.setLastname(profileValues.optString("LastName"));
								profileBO.setJobTitle(profileValues.optString("JobTitle"));
								// isNull is true for both a missing key and a JSON null, so either
								// case becomes an empty Address rather than whatever optString
								// would return for it.
								profileBO.setAddress(profileValues.isNull("Address")?"":profileValues.optString("Address"));
								profileBO.setPhone(profileValues.optString("Phone"));
								profileBO.setCellPhone(profileValues.optString("CellPhone"));
								profileBO.setEmail(profileValues.optString("Email"));
								profileBO.setWebsite(profileValues.optString("Website"));
								profileBO.setTwitter(profileValues.optString("Twitter"));
								profileBO.setLinkedIn(profileValues.optString("LinkedIn"));
								profileBO.setFacebook(profileValues.optString("Facebook"));
								profileBO.setPhotoGuid(profileValues.optString("PhotoGuid"));
								profileBO.setCompanyName(profileValues.optString("CompanyName"));
								// The company id is read from the PKCompanyId key.
								profileBO.setFkCompanyId(profileValues.optString("PKCompanyId"));
							}
						}
					}
					// A missing or empty table still opens the editor, with a blank Profile_BO
					// instead of null.
					if(profileBO == null) {
						profileBO = new Profile_BO();
					}
					// The activity reads its input from these static fields, so they must be set
					// before the Intent is started. isManageNotes is reset to false on this entry
					// path.
					CreateBusinessCardActivity.profile_BO = profileBO;
					CreateBusinessCardActivity.isManageNotes = false;
					if(requestCode > 0) {
						((Activity)context).startActivityForResult(new Intent(context, CreateBusinessCardActivity.class), requestCode);
					}else {
						context.startActivity(new Intent(context, CreateBusinessCardActivity.class));
					}
				}
			}

		});
	}
	
	/**
	 * Loads every business card of the logged-in user and hands the list to listener. On an error
	 * the listener is not called, so a caller waiting on it gets nothing beyond the alert.
	 */
	public static void callGetAllBusinessCardsByPersonId(final Context context, final BusinessCardsListener listener) {
		Utils.showProgessBar((Activity)context, true);
		String endpointurl = "BusinessCard/GetAllBusinessCardsByPersonId?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId()+"&PersonId="+UservaluesModel.getLoginUserValues().getUserId();

		RESTServiceCall.callGETMethod(context,endpointurl, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String errorMessage, JSONObject result) {
				// Starts empty, so a success response without ResultData.Data.Table still reports
				// an empty list.
				ArrayList<Businesscard_BO> businesscard_BOs = new ArrayList<>();
				if (errorMessage != null) {
					Utils.showProgessBar((Activity)context, false);
					Utils.showAlertDialog(context, errorMessage);
				} else {
					Utils.showProgessBar((Activity)context, false);
					JSONObject resultData = result
							.optJSONObject("ResultData");
					if(resultData != null && resultData.optJSONObject("Data") != null) {
						JSONArray dataList = resultData.optJSONObject("Data").optJSONArray("Table");
						if(dataList != null) {
							for (int i = 0; i < dataList.length(); i++) {
								JSONObject cardValues = dataList.optJSONObject(i);
								// Entries that are not JSON objects are skipped rather than
								// producing blank cards.
								if(cardValues != null) {
									Businesscard_BO cardObj = new Businesscard_BO();
									cardObj.setBusinessCardId(cardValues.optString("Id"));
									cardObj.setCardTitle(cardValues.optString("CardTitle"));
									cardObj.setPersonId(cardValues.optString("PersonId"));
									cardObj.setConferenceId(cardValues.optString("ConferenceId"));
									cardObj.setFirstName(cardValues.optString("FirstName"));
									cardObj.setLastName(cardValues.optString("LastName"));
									// Optional columns go through isNull so that missing or
									// JSON-null values become empty strings; the other keys are
									// read with optString alone.
									cardObj.setJobTitle(cardValues.isNull("JobTitle")?"":cardValues.optString("JobTitle"));
									cardObj.setCompanyName(cardValues.optString("CompanyName"));
									cardObj.setPhoto(cardValues.isNull("Photo")?"":cardValues.optString("Photo"));
									cardObj.setAddress(cardValues.isNull("Address")?"":cardValues.optString("Address"));
									cardObj.setPrimaryEmail(cardValues.optString("PrimaryEmail"));
									cardObj.setSecondaryEmail(cardValues.isNull("SecondaryEmail")?"":cardValues.optString("SecondaryEmail"));
									cardObj.setOfficePhone(cardValues.isNull("OfficePhone")?"":cardValues.optString("OfficePhone"));
									cardObj.setMobilePhone(cardValues.isNull("MobilePhone")?"":cardValues.optString("MobilePhone"));
									cardObj.setWebsite(cardValues.isNull("Website")?"":cardValues.optString("Website"));
									cardObj.setLinkedIn(cardValues.isNull("LinkedIn")?"":cardValues.optString("LinkedIn"));
									cardObj.setFacebook(cardValues.isNull("Facebook")?"":cardValues.optString("Facebook"));
									cardObj.setTwitter(cardValues.isNull("Twitter")?"":cardValues.optString("Twitter"));
									cardObj.setCreationMoment(cardValues.optString("CreationMoment"));
									cardObj.setRevisionMoment(cardValues.optString("RevisionMoment"));
									cardObj.setCOUNT(cardValues.optString("COUNT"));
									cardObj.setQrCodeUrl(cardValues.optString("QRCode"));
									cardObj.setPhotoText(cardValues.optString("PhotoText"));
									businesscard_BOs.add(cardObj);
								}
							}
						}
					}
					
					if(listener != null) {
						listener.onComplete(businesscard_BOs);
					}
				}
			}

		});
	}
	
	public static void callManagePersonBusinessCard_V2(final Context context, String cardId, String senderId, String receiverIds, final AsyncDoneListener listener) {
		try {
			Utils.showProgessBar((Activity)context, true);
			String endpointurl = "BusinessCard/ManagePersonBusinessCard_V2";
			JSONObject postData = new JSONObject();
			postData.put("cardId", cardId);
			postData.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			postData.put("senderId", senderId);
			postData.put("receiverIds", receiverIds);
			RESTServiceCall.callPostMethod(context, endpointurl, postData, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String errorMessage, JSONObject result) {
					if (errorMessage != null) {
						Utils.showProgessBar((Activity)context, false);
						Utils.showAlertDialog(context, errorMessage);
					} else {
						Utils.showProgessBar((Activity)context, false);
						if(result != null) {
							JSONObject resultData = result
									.optJSONObject("ResultData");
							if(resultData != null) {
								String message = resultData.optString("ResultMessage");
								// isNull is checked first so a JSON null is not appended as text,
								// and an empty message is skipped as well.
								if(!resultData.isNull("GamificationMessage") && resultData.optString("GamificationMessage").length() > 0) {
									message = message+"@@"+resultData.optString("GamificationMessage");
								}
								// The DisplayMessage toast is shown only when a listener was
								// supplied.
								if(listener != null) {
									Utils.showToast(context, resultData.optString("DisplayMessage"));
									listener.onComplete(message);
								}
							}
						}
					}
				}

			});
		}catch(Exception e) {
			// Errors while building the body are only logged, and the listener is not called.
			e.printStackTrace();
		}
	}
	
	/**
	 * Uploads a scanned card image as a multipart request. byteValue is sent as the ScannedCopy
	 * part, and the map entries go along as form fields, with presentationId as Id and actiontype
	 * as actionType. listener is invoked without a null check, so it is required.
	 */
	public static void callManageScannedBusinessCards(final Context context, String extension, String presentationId, String title, byte[] byteValue, String remarks, String actiontype, final AsyncDoneListener listener) {
		try {
			Utils.showProgessBar((Activity)context, true);
			String endPointUrl = "BusinessCard/ManageScannedBusinessCards_V2";
			Map<String, String> map = new HashMap<>();
			map.put("Id", presentationId);
			map.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
			map.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			map.put("Title", title);
			map.put("extension", extension);
			map.put("Remarks", remarks);
			map.put("actionType", actiontype);
			// Both a full URL and the relative endpoint are passed. The headers come from
			// HeaderValuesModel's image-upload set.
			MultiPartImageUploadAsync multiPartImageUploadAsync = new MultiPartImageUploadAsync("https://services.example/api/BusinessCard/ManageScannedBusinessCards_V2", endPointUrl, byteValue, null,HeaderValuesModel.getInstance().generateHeadersImageUpload(context), "ScannedCopy", new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String errorMessage, JSONObject result) {
					if (errorMessage != null) {
						Utils.showProgessBar((Activity)context, false);
						Utils.showAlertDialog(context, errorMessage);
					} else {
						Utils.showProgessBar((Activity)context, false);
						if(result != null) {
							JSONObject resultData = result
									.optJSONObject("ResultData");
							if(resultData != null) {
								// Success means a case-insensitive "success" anywhere in
								// ResultMessage, so "Saved Successfully" counts. Any other message
								// is shown as an alert, and the listener is not called.
								if(resultData.optString("ResultMessage").toLowerCase().contains("success")) {
									// The toast is skipped when DisplayMessage is empty.
									if(resultData.optString("DisplayMessage").length() > 0) {
										Utils.showToast(context, resultData.optString("DisplayMessage"));
									}
									listener.onComplete(result.optJSONObject("ResultData").optString("ResultMessage"));
								}else {
									Utils.showAlertDialog(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
								}
							}
						}
					}
				}

			});
			// Nothing is sent until execute is called with the field map.
			multiPartImageUploadAsync.execute(map);
		}catch(Exception e) {
			e.printStackTrace();
			// On a setup exception the listener still receives an empty string, so callers must
			// treat "" as no result.
			listener.onComplete("");
		}
	}
}
