/*
 * Wraps the program-related REST calls. Each public method checks connectivity, shows the progress
 * bar on the context, sends an asynchronous GET or POST through RESTServiceCall, and in the
 * callback hides the bar and passes the parsed result on. The context is cast to Activity, so it
 * must be one. The details call fills a ProgramDetail_BO from the first ProgramDetails entry and
 * from the Members, Hosts and Speakers arrays, then hands it to ProgramDetailsDialog through
 * static fields before it either notifies a listener or opens that screen. The dates and
 * categories calls return two parallel lists whose first entry is an "all" choice. When offline,
 * each public method only shows the network alert.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.alrira.NetworkCheck;
import com.alrira.bo.People_BO;
import com.alrira.bo.ProgramDetail_BO;
import com.alrira.bo.Program_BO;
import com.alrira.dialog.ProgramDetailsDialog;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.ProgramOptionsListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.renveLia.listener.AsyncDoneListener;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramMethods {

	/**
	 * Overload with no listener, so a successful load opens the ProgramDetailsDialog screen.
	 */
	public static void callGetProgramDetailsByUserId(
			final Context context, String ProgramId) {
		callGetProgramDetailsByUserId(context, ProgramId, null);
	}
	public static void callGetProgramDetailsByUserId(
			final Context context, String ProgramId, final AsyncDoneListener listener) {
		if (NetworkCheck.CheckNetwork(context)) {
			Utils.showProgessBar((Activity) context, true);
			// Created before the request and captured by the callback. Its Program_BO stays null
			// unless a first ProgramDetails object parses, and the callback treats that null as
			// failure.
			final ProgramDetail_BO detailsBo = new ProgramDetail_BO();
			// The userId comes from the logged-in user's values, so a login must already exist.
			// ProgramId is concatenated into the query string as given.
			RESTServiceCall.callGETMethod(context, "Program/GetProgramDetailsByUserId?ProgramId="+ProgramId+"&userId="+ UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String errormsg, JSONObject ResultObj) {
					try{
						if(errormsg == null && ResultObj!=null){
							if(ResultObj.optJSONObject("ResultData")!=null){
								if(ResultObj.optJSONObject("ResultData").optJSONObject("Data")!=null){
									JSONObject DataObj = ResultObj.optJSONObject("ResultData").optJSONObject("Data");
									JSONArray jsonArray = DataObj.optJSONArray("ProgramDetails");
									if(jsonArray!=null && jsonArray.length()>0){
										if(jsonArray.optJSONObject(0)!=null){
											Gson gson = new Gson();
											// Only element 0 is used. Gson maps its JSON text onto
											// a Program_BO.
											detailsBo.setProgram_BO(gson.fromJson(String.valueOf(jsonArray.optJSONObject(0)), Program_BO.class));
											// After this, the invitation id and the member
											// invitation id on the same object hold the same
											// value.
											detailsBo.getProgram_BO().setInvitationId(detailsBo.getProgram_BO().getMemberInvitationId());
										}
									}
									// The people lists are parsed even when ProgramDetails is
									// empty. A missing array gives an empty list, not null.
									detailsBo.setMembers(parsePeopleArray(ResultObj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Members")));
									detailsBo.setHosts(parsePeopleArray(ResultObj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Hosts")));
									detailsBo.setSpeakers(parsePeopleArray(ResultObj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Speakers")));
								}
							}
						}
						// The bar is hidden before the branch, so it goes away on both the success
						// path and the "unable to get details" path. The catch block hides it
						// again when an exception occurs.
						Utils.showProgessBar((Activity) context, false);
						if(detailsBo.getProgram_BO() !=null){
							// Data reaches the dialog through static fields rather than Intent
							// extras, so these must be set before the listener fires or the
							// activity starts. isWentPayment is reset on each fresh load.
							ProgramDetailsDialog.isWentPayment = false;
							ProgramDetailsDialog.detailsBo = detailsBo;
							if(listener!=null){
								listener.onComplete();
							}else{
								// FLAG_ACTIVITY_CLEAR_TOP reuses an existing ProgramDetailsDialog
								// in the task and clears the activities above it, instead of
								// stacking another copy.
								context.startActivity(new Intent(context, ProgramDetailsDialog.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
							}
						}else{
							Utils.showToast(context, StringsModel.getValue(StringsModel.unable_to_get_details));
						}
					}catch(Exception e){
						e.printStackTrace();
						Utils.showProgessBar((Activity) context, false);
						Utils.showToast(context, StringsModel.getValue(StringsModel.unable_to_get_details));
					}
				}
			});
		}else{
			Utils.showNetworkOfFAlert(context);
		}
	}
	/**
	 * Maps each non-null object in the array to a People_BO and skips null entries, so the result
	 * can be shorter than the input. For example, [{...}, null, {...}] gives two people. Null or
	 * empty input returns an empty list.
	 */
	static ArrayList<People_BO> parsePeopleArray(JSONArray jsonArray){
		ArrayList<People_BO> array = new ArrayList<People_BO>();
		if(jsonArray!=null && jsonArray.length()>0){
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jobj = jsonArray.optJSONObject(i);
				if(jobj!=null){
					People_BO pBo = new People_BO();
					// optString returns "" for a missing key but the text "null" for a JSON null,
					// which is why the optional fields below check isNull first.
					pBo.setPersonId(jobj.optString("PKPersonId"));
					pBo.setCompanyId(jobj.optString("PKCompanyId"));
					pBo.setPersonName(jobj.optString("PersonName"));
					pBo.setJobTitle(jobj.isNull("JobTitle")? "":jobj.optString("JobTitle"));
					pBo.setCompanyName(jobj.isNull("CompanyName")?"": jobj.optString("CompanyName"));
					pBo.setPhotoGuid(jobj.isNull("PhotoGuid")?"": jobj.optString("PhotoGuid"));
					pBo.setPhotoGUIDText(jobj.isNull("PhotoGuidText")?"": jobj.optString("PhotoGuidText"));
					array.add(pBo);
				}
			}
		}
		return array;
	}
	public static void callRespondToProgramInvitation(final Context context, String InvitationId, final String action, final ProgramOptionsListener listener) {	
		if (NetworkCheck.CheckNetwork(context)) {
			try{
				JSONObject jobj = new JSONObject();
				jobj.put("InvitationId", InvitationId);
				// Maps Yes, Maybe and No (case-insensitive) to Accepted, Maybe and Declined. Any
				// other action sends the request with no action key.
				if(action.equalsIgnoreCase("Yes")){
					jobj.put("action", "Accepted");
				}else if(action.equalsIgnoreCase("Maybe")){
					jobj.put("action", "Maybe");
				}else if(action.equalsIgnoreCase("No")){
					jobj.put("action", "Declined");
				}
				// The bar is shown only after the body is built, so an exception above leaves no
				// bar on screen.
				Utils.showProgessBar((Activity) context, true);
				RESTServiceCall.callPostMethod(context, "Program/RespondToProgramInvitation", jobj, new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String errormsg, JSONObject ResultObj) {
						Utils.showProgessBar((Activity) context, false);
						if(errormsg == null && ResultObj!=null && ResultObj.optJSONObject("ResultData")!=null){
							JSONObject result = ResultObj.optJSONObject("ResultData");
							boolean issuccess = result.optBoolean("IsSuccess");
							boolean isPaymentOption = result.optBoolean("IsPaymentOption");
							String returnMessage = result.optString("returnValue");
							// An accepted invitation with a payment option goes to callRSVP
							// instead of onSuccess and shows no message. Every other result calls
							// onSuccess only when IsSuccess is true, then shows returnValue if it
							// is not blank, with the success icon on success and icon id 0
							// otherwise.
							if(issuccess && isPaymentOption && action.equalsIgnoreCase("Yes")){
								listener.callRSVP();
							}else{
								if(issuccess){
									listener.onSuccess(action);
								}
								if(returnMessage!=null && returnMessage.trim().length()>0){
									MyAlertUtils.showInfoAlert(context, returnMessage, (issuccess) ? R.drawable.success_alert : 0,null);
								}
							}
						}
					}
				});
			}catch(Exception e){}
		}else{
			Utils.showNetworkOfFAlert(context);
		}
	}
	/**
	 * Loads the conference's program dates as two parallel lists: raw StartDate values and their
	 * DisplayDate labels.
	 */
	public static void callProgramDates(final Context context, final AsyncDoneListListner listener) {
		final ArrayList<String> dates = new ArrayList<String>();
		final ArrayList<String> showdates = new ArrayList<String>();
		if (NetworkCheck.CheckNetwork(context)) {
			Utils.showProgessBar((Activity) context, true);
			// Index 0 is the "all" entry with an empty date value, so entry i of dates pairs with
			// entry i of showdates. Two server dates give two lists of size 3.
			dates.add("");
			showdates.add(StringsModel.getValue(StringsModel.all));
			RESTServiceCall.callGETMethod(context, "Program/GetProgramDatesByConferenceId?currentUserId="+UservaluesModel.getLoginUserValues().getUserId()+"&conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId(),null, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String error, JSONObject json) {
					try{
						if(error!=null){
							if(error.trim().length()>0){
								// A blank error is ignored without any alert. On any error the
								// lists keep only the "all" entry.
								MyAlertUtils.showInfoAlert(context, error, null);
							}
						}else{
							if(json!=null && json.optJSONObject("ResultData")!=null){
								JSONArray array = json.optJSONObject("ResultData").optJSONArray("Data");
								if(array!=null && array.length()>0){
									for(int i=0;i<array.length();i++){
										JSONObject obj = array.optJSONObject(i);
										if(obj!=null){
											dates.add(obj.optString("StartDate"));
											showdates.add(obj.optString("DisplayDate"));
										}
									}
								}
							}
						}
					}catch(Exception e){
					}finally{
						// The finally block ensures the bar is hidden and the listener is called
						// even after an error or exception; in that case the listener receives
						// only the "all" entry.
						Utils.showProgessBar((Activity) context, false);
						listener.onCompleted(dates, showdates);
					}
				}
			});
		}else{
			Utils.showNetworkOfFAlert(context);
		}
	}
	public static void callProgramCategories(final Context context, final AsyncDoneListListner listener) {
		final ArrayList<String> cateid = new ArrayList<String>();
		final ArrayList<String> catename = new ArrayList<String>();
		if (NetworkCheck.CheckNetwork(context)) {
			Utils.showProgessBar((Activity) context, true);
			// The "all" choice uses id "0", which keeps cateid and catename aligned by index with
			// the categories appended below.
			cateid.add("0");
			catename.add(StringsModel.getValue(StringsModel.all));
			RESTServiceCall.callGETMethod(context, "Program/GetAllProgramCategoriesByConferenceId?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId(),null, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String error, JSONObject json) {
					try{
						if(error!=null){
							if(error.trim().length()>0){
								MyAlertUtils.showInfoAlert(context, error, null);
							}
						}else{
							if(json!=null && json.optJSONObject("ResultData")!=null && json.optJSONObject("ResultData").optJSONObject("Data")!=null){
								JSONArray array = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Categories");
								if(array!=null && array.length()>0){
									for(int i=0;i<array.length();i++){
										JSONObject obj = array.optJSONObject(i);
										if(obj!=null){
											cateid.add(obj.optString("Id"));
											catename.add(obj.optString("Name"));
										}
									}
								}
							}
						}
					}catch(Exception e){
					}finally{
						// As with the dates, the listener always runs, receiving just the "all"
						// pair when the request or parsing fails.
						Utils.showProgessBar((Activity) context, false);
						listener.onCompleted(cateid, catename);
					}
				}
			});
		}else{
			Utils.showNetworkOfFAlert(context);
		}
	}
}
