/*
 * Retrieves tagging data for the logged-in user's conference. The first lookup reads the user's
 * favourite tags as parallel id and name lists. The second reads matchmaking interests that can be
 * tagged onto an entity, as a typed list. Both issue a GET through RESTServiceCall and build their
 * result in the callback. They differ in failure handling: the favourite-tag lookup reports errors
 * through onError, while the interest lookup only shows a toast and still completes with whatever
 * it collected, usually an empty list.
 */
package com.alrira.endpoints;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.bo.InterestsForTagging_BO;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncObjListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagsMethods {

   /**
    * When showNone is true, a tag named "Untag" (matched case-insensitively) keeps its id but is
    * shown with the localized None label.
    */
   public static void callGetAllFavTagsByPersonId(Context mContext, Boolean showNone,final AsyncDoneListListner listner) {
      final ArrayList<String>tagStrIds=new ArrayList<>();
      final ArrayList<String>tagStrNames=new ArrayList<>();
      String serviceWebUrl1 = "Tags/GetAllFavTagsByPersonId?currentUserId=" + UservaluesModel.getLoginUserValues().getUserId() + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
      RESTServiceCall.callGETMethod(mContext, serviceWebUrl1, null, new AsyncJsonDoneListener() {
         @Override
         public void resultJson(String exception, JSONObject mResultJsonObj) {
            // Any non-empty error string goes to onError, and onCompleted is then not called.
            if(exception!=null && exception.length()>0){
               listner.onError(exception);
            }else {
               try{
                  JSONArray jsnarray=null;
               if (mResultJsonObj!=null && mResultJsonObj.optJSONObject("ResultData")!=null) {
                  JSONObject dataObj = mResultJsonObj.optJSONObject("ResultData");
                  if(dataObj.optJSONObject("Data")!=null) {
                     jsnarray = dataObj.optJSONObject("Data").optJSONArray("FavTags");

                     if (jsnarray != null) {
                        for (int index = 0; index < jsnarray.length(); index++) {
                           // Each entry is cast to JSONObject. A non-object entry throws, the
                           // exception is printed, and onCompleted is not reached.
                           tagStrIds.add(((JSONObject) jsnarray.get(index)).optString("TagId"));
                           if(showNone && ((JSONObject) jsnarray.get(index)).optString("TagName").equalsIgnoreCase("Untag")){
                              tagStrNames.add(StringsModel.getStrings().optString(StringsModel.None));
                           }else
                              tagStrNames.add(((JSONObject) jsnarray.get(index)).optString("TagName"));
                        }

                     }
                  }
               }
               // Missing ResultData, Data or FavTags still completes the call, with two empty
               // lists.
               listner.onCompleted(tagStrIds,tagStrNames);
            }catch (Exception e){
                  e.printStackTrace();
               }
            }
         }
      });
   }

   /**
    * The entity id and type are added to the query string as they are. A null entityId becomes the
    * text "null".
    */
   public static void callGetInterestsForTagging(Context mContext,Integer entityId,String entityType, final AsyncObjListener listner) {
      final ArrayList<InterestsForTagging_BO>interestTagLst=new ArrayList<>();
      String serviceWebUrl = "Matchmaking/GetAllMatchmakingContenForTagging"+"?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId()+"&entityId="+entityId+"&entityType="+entityType;

      RESTServiceCall.callGETMethod(mContext, serviceWebUrl, null,((error, result) -> {
       try {
          // Any non-null error ends parsing. A toast appears only if the error is non-blank, but
          // the listener still fires below.
          if (error!=null ) {
           if(error.trim().length() > 0)
                Utils.showToast(mContext,error);

          }else if(result != null && result.optJSONObject("ResultData") != null){

             // Only a present, non-empty Matches array is deserialized, so every other shape
             // leaves the list empty.
             if(result.optJSONObject("ResultData").optJSONObject("Data") != null && result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Matches") != null && result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Matches").length() > 0){

                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<InterestsForTagging_BO>>() {
                }.getType();
                interestTagLst.addAll((Collection<InterestsForTagging_BO>) gson.fromJson(result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Matches").toString(), type));

             }
          }

       }catch (Exception e){

       }finally {
          // In the finally block the listener is always called, on success, error or exception. An
          // empty list is the only sign that nothing was loaded.
          listner.onCompleted(interestTagLst);
       }
      }));
   }

}
