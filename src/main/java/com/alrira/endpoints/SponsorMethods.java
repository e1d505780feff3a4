/*
 * Fetches sponsor data from the conference REST service for the logged-in user. One path loads a
 * single sponsor and opens its detail screen; the other loads sponsor advertisements and passes
 * them to a listener. Both methods take the user and conference ids from UservaluesModel, show a
 * progress bar, issue a GET through RESTServiceCall and do all further work in the callback, which
 * unwraps the response as ResultData, then Data. The context is cast to Activity for the progress
 * bar, so callers must pass an Activity.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.alrira.SponserDetails;
import com.alrira.bo.SponsorAdsBO;
import com.alrira.bo.Sponsor_BO;
import com.alrira.listener.SponsorAdsAsyncDoneListner;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SponsorMethods {


   /**
    * Convenience overload that passes a null rootView, so the progress bar is shown at Activity
    * level.
    */
   public static void GetSponsorDetailsById(Context context, String sponId) {
      GetSponsorDetailsById(context,sponId,null);
   }
   public static void GetSponsorDetailsById(final Context context, String sponId,ViewGroup rootView) {
      // With a rootView, the progress bar is scoped to that view; otherwise it covers the
      // Activity. The callback hides it the same way.
      if (rootView!=null)
      Utils.showProgessBar((Activity) context, true,rootView);
      else
         Utils.showProgessBar((Activity) context, true);


      // The ids are joined into the query string as they are, with no encoding, and the request
      // carries no body.
      String serviceurl = "Sponsor/GetSposorDetailsById?sponsorId="+sponId+ "&personId="
              + UservaluesModel.getLoginUserValues().getUserId()+"&conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId();

      RESTServiceCall.callGETMethod(context, serviceurl, null, new AsyncJsonDoneListener() {
         @Override
         public void resultJson(String exception, JSONObject mResultJsonObj) {

            try {
               if (rootView!=null)
               Utils.showProgessBar((Activity) context, false,rootView);
               else
               Utils.showProgessBar((Activity) context, false);

               // A non-blank error string is shown as an alert and ends the handling, so no screen
               // opens and no toast appears.
               if (exception != null && exception.trim().length() > 0) {
                  Utils.showAlertDialog(context, exception);
               } else {
                  if (mResultJsonObj != null && mResultJsonObj.optJSONObject("ResultData") != null) {
                     // The gamification message is shown whenever it is non-blank, even when Data
                     // is absent and nothing else happens.
                     if(mResultJsonObj.optJSONObject("ResultData").optString("GamificationMessage").trim().length() > 0)
                     {
                        Utils.showGamificationAlert(context, mResultJsonObj.optJSONObject("ResultData").optString("GamificationMessage"));

                     }
                  if (mResultJsonObj.optJSONObject("ResultData").optJSONObject("Data") != null) {

                     final Gson gson = new Gson();
                     JSONObject sponObj=null;
                     // Only the first SponsorDetails entry is used. Any further entries are
                     // ignored.
                     JSONArray jsonarray=mResultJsonObj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("SponsorDetails");

                     Sponsor_BO sponsor=null;
                     // A missing or empty array leaves sponsor null, which leads to the no-data
                     // toast below.
                     if(jsonarray!=null && jsonarray.length()>0)
                     {
                        sponObj = jsonarray.optJSONObject(0);
                        sponsor = gson.fromJson(sponObj + "", Sponsor_BO.class);
                     }
                     if(sponsor!=null) {
                        // The sponsor reaches the detail screen through a static field. It is
                        // assigned before startActivity, so the value is already in place when the
                        // new screen starts.
                        SponserDetails.sponsor=sponsor;
                        context.startActivity(new Intent(context, SponserDetails.class));

                     }else
                        Utils.showToast(context,StringsModel.getValue(StringsModel.no_data_found));
                     }
                  }
               }
            }catch (Exception e){
               // Any exception from parsing or showing UI is printed and then ignored, which
               // leaves the progress bar already hidden.
               e.printStackTrace();
            }
         }
      });

   }
   public static void getSponsorAdvertisements(final Context context, final SponsorAdsAsyncDoneListner listener){

      // Used when the Table array is missing, so the listener gets an empty list rather than null.
      final ArrayList<SponsorAdsBO>sponsorAdsBOArrayList=new ArrayList<>();

      Utils.showProgessBar((Activity) context, true);
      RESTServiceCall.callGETMethod(context, "Sponsor/GetSponsorAdvertisements?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&deviceType=Android", null, new AsyncJsonDoneListener() {
         @Override
         public void resultJson(String exception, JSONObject mResultJsonObj) {
            try {
               if (exception != null && exception.trim().length() > 0) {
                  Utils.showAlertDialog(context, exception);
               } else {
                  if (mResultJsonObj != null && mResultJsonObj.optJSONObject("ResultData") != null) {

                     if (mResultJsonObj.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONArray sponsorsjsnArray=mResultJsonObj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");

                        Gson gson=new Gson();
                        // The Guava TypeToken subclass captures the full generic type, ArrayList
                        // of SponsorAdsBO, so Gson builds typed elements.
                        java.lang.reflect.Type  type=new TypeToken<ArrayList<SponsorAdsBO>>(){}.getType();

                        ArrayList<SponsorAdsBO> tempList=sponsorsjsnArray!=null?gson.fromJson(sponsorsjsnArray.toString(),type):sponsorAdsBOArrayList;

                        // The listener is called only when ResultData and Data are present. On a
                        // service error or a missing wrapper it is never called.
                        if(listener!=null)
                           listener.onCompleted(tempList);
                     }

                  }
               }
            }catch (Exception e){}
            finally {
               // The finally block hides the progress bar however the callback ends, including
               // after a swallowed exception.
               Utils.showProgessBar((Activity) context, false);
            }
         }
      });

   }
   }
