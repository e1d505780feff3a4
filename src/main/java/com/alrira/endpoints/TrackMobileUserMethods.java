/*
 * Reports user activity to the tracking endpoints by POSTing JSON bodies through RESTServiceCall.
 * These reports cover viewing an entity, device and session data, sponsor link visits and
 * volunteer sign-ups. The viewer-tracking overloads narrow down to one full method that decides
 * whether a progress bar is shown and whether a gamification message is displayed or passed on to
 * the listener. Ids come from UservaluesModel, except for the device report, which uses
 * SelectedEventModel and HeaderValuesModel. Failures while building the request are printed and
 * not reported to the listener.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class TrackMobileUserMethods {

   /**
    * Shows the progress bar and displays any gamification message itself rather than passing it
    * on.
    */
   public static void callInsertTrackViewer(Context mContext, String entityId, String entityType, String actionType, AsyncDoneListener listener) {
      callInsertTrackViewer(mContext,entityId,entityType,actionType,true,false,listener);
   }

   /**
    * Same as the short form, but lets the caller suppress the progress bar. Gamification is still
    * displayed rather than passed on.
    */
   public static void callInsertTrackViewer(final Context mContext, String entityId, String entityType, String actionType, final boolean showProgressBar, final AsyncDoneListener listener) {
      callInsertTrackViewer(mContext,entityId,entityType,actionType,showProgressBar,false,listener);
   }
   // showGamification: hand the gamification message to the listener instead of showing it
   public static void callInsertTrackViewer(final Context mContext, String entityId, String entityType, String actionType, final boolean showProgressBar,boolean showGamification, final AsyncDoneListener listener) {
      try {
         // When the progress bar is requested, the context must be an Activity because of this
         // cast.
         if(showProgressBar)
         Utils.showProgessBar((Activity) mContext, true);

         JSONObject mainObject = new JSONObject();

         mainObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
         mainObject.put("entityId", entityId);
         mainObject.put("entityType", entityType);
         mainObject.put("viewerId", UservaluesModel.getLoginUserValues().getUserId());
         mainObject.put("deviceType", "Android");
         mainObject.put("actionType", actionType);

         RESTServiceCall.callPostMethod(mContext, "TrackMobileUser/InsertTrackViewer_V2", mainObject, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String exception, JSONObject result) {

               // Hidden only when it was shown, matching the showProgressBar check before the
               // request.
               if(showProgressBar)
                Utils.showProgessBar((Activity) mContext, false);
               // On a non-blank error an alert is shown, and the listener is never called. A null
               // result also skips the listener.
               if (exception != null && exception.trim().length() > 0) {

                  Utils.showAlertDialog(mContext, exception);

               } else {
                  if(result!=null) {
                  // In pass-through mode the listener gets the gamification message, or "" when
                  // there is none, and no alert is shown.
                  if(showGamification) {
                     if (listener != null) {
                        if (result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optString("GamificationMessage").trim().length() > 0) {
                           listener.onComplete(result.optJSONObject("ResultData").optString("GamificationMessage"));
                        } else {
                           listener.onComplete("");
                        }

                     }
                  } else {
                     // Otherwise any message is shown as an alert first, and then the listener
                     // gets ResultValue, or "" when ResultData is missing.
                     if (result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optString("GamificationMessage").trim().length() > 0) {
                        Utils.showGamificationAlert(mContext, result.optJSONObject("ResultData").optString("GamificationMessage"));

                     }
                     if (listener != null) {

                         listener.onComplete(result.optJSONObject("ResultData")!=null?result.optJSONObject("ResultData").optString("ResultValue"):"");
                     }
                  }
                  }
               }
            }

         });


      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Sends an anonymous device and session record: personId is 0, page, tab and menu are empty,
    * and the conference id comes from the selected event rather than the login.
    */
   public static void callTrackMobileUserData(final Context mContext, final AsyncDoneListener listener){

         try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("conferenceId", SelectedEventModel.getConfId());
            mainObj.put("personId", 0);
            mainObj.put("pageName","");
            mainObj.put("deviceId", HeaderValuesModel.getInstance().getDEVICEID(mContext));
            mainObj.put("deviceType", "Android");
            mainObj.put("oSVersion", Build.VERSION.RELEASE);
            mainObj.put("sessionId", HeaderValuesModel.getInstance().getAUTHTOKEN(mContext));
            mainObj.put("location", HeaderValuesModel.getInstance().getLOCATION(mContext));
            mainObj.put("deviceName", HeaderValuesModel.getDeviceName());
            mainObj.put("tabName","");
            mainObj.put("ConferenceAppMenuId",0);
            // Local time with milliseconds and no zone, using Locale.US so the digits stay ASCII
            // on any device. For example, 14:05:09 plus 7 ms becomes "...T14:05:09.007".
            mainObj.put("visitedMomentOnMobile", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(new Date()));
            com.renveLia.endpoints.RESTServiceCall.callPostMethod(mContext, "TrackMobileUser/TrackMobileUserData_V2", mainObj, new com.renveLia.endpoints.AsyncJsonDoneListener() {
               @Override
               public void resultJson(String exception, JSONObject result) {
                  // The listener fires only on success. Errors are silent, with no alert, toast or
                  // callback.
                  if ((exception == null || exception.trim().length() <= 0) && result != null) {

                        if (listener != null) {
                           listener.onComplete(result.optJSONObject("ResultData")!=null?result.optJSONObject("ResultData").optString("ResultValue"):"");
                        }
                  }
               }

            });
         }catch (Exception e){
            e.printStackTrace();
         }
   }

   /**
    * Sends only the visited url as tabName, and with a null listener the response is never
    * handled.
    */
   public static void trackSponsor(Context mContext, String url) {
      try {

         JSONObject mainObject = new JSONObject();

         mainObject.put("tabName", url);

         RESTServiceCall.callPostMethod(mContext, "Sponsor/TrackSponsor", mainObject, null);


      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Records the logged-in user as a volunteer for the conference. It reports back only through
    * UI, since there is no listener.
    */
   public static void trackPersonVolunteer(final Context mContext) {
      try {

         JSONObject mainObject = new JSONObject();
         mainObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
         mainObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());

         RESTServiceCall.callPostMethod(mContext, "TrackMobileUser/TrackPersonVolunteer", mainObject, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String exception, JSONObject result) {
               // Any non-null error stops handling, and only a non-blank one is shown as a toast.
               if(exception!=null){
                  if(exception.trim().length()>0)
                     Utils.showToast(mContext,exception);
               } else if (result!=null && result.optJSONObject("ResultData")!=null && result.optJSONObject("ResultData").optString("DisplayMessage")!=null && result.optJSONObject("ResultData").optString("DisplayMessage").trim().length()>0) {
                  // A non-blank DisplayMessage is shown trimmed in an info alert. An empty message
                  // shows nothing.
                  MyAlertUtils.showInfoAlert(mContext, result.optJSONObject("ResultData").optString("DisplayMessage").trim(), null);
               }


            }
         });

      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
