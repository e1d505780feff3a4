/*
 * Loads lookup lists for address forms: all countries of the current conference, and the states of
 * a given country. Each method shows a progress bar, issues a GET through RESTServiceCall and, in
 * the callback, builds parallel string lists whose indexes line up entry for entry. It then hands
 * those lists to the listener. Both lists start with a placeholder row, so the listener's index 0
 * is never a real country or state when a placeholder is added. Service errors are shown as an
 * alert, and the listener is not called in that case.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;

import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SupportMethods {

   /**
    * When isaddAll is true, an id of "" paired with the localized "all" label is put first. For
    * example, two countries returned gives lists of size 3, with the first real country at index
    * 1.
    */
   public static void callGetAllCountries(final Context context, final boolean isaddAll, final AsyncDoneListListner listener) {
      Utils.showProgessBar((Activity) context, true);
      RESTServiceCall.callGETMethod(context, "Support/GetAllCountries?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
         @Override
         public void resultJson(String exception, JSONObject mResultJsonObj) {
            try{
               // The lists are created per response, so repeated calls never share or accumulate
               // entries.
               ArrayList<String> strCountryIdLst = new ArrayList<>();
               ArrayList<String> strCountryNameLst = new ArrayList<>();
               if(isaddAll){
                  strCountryIdLst.add("");
                  strCountryNameLst.add(StringsModel.getValue(StringsModel.all));
               }
               // The progress bar is hidden before any alert or listener call, and it stays hidden
               // even if parsing later throws.
               Utils.showProgessBar((Activity) context, false);
               if (exception!=null && exception.trim().length()>0){
                  Utils.showAlertDialog(context,exception);
               }else{
                  if (mResultJsonObj!=null && mResultJsonObj.optJSONObject("ResultData")!=null) {
                     if (mResultJsonObj.optJSONObject("ResultData").optJSONObject("Data")!=null){
                        JSONArray countriesJsnArray = mResultJsonObj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Countries");

                        if (countriesJsnArray!=null && countriesJsnArray.length()>0){

                           for (int jsnCnt = 0;jsnCnt<countriesJsnArray.length();jsnCnt++){
                              // A non-object entry is skipped in both lists at once, which keeps
                              // the id list and the name list aligned by index.
                              if (countriesJsnArray.optJSONObject(jsnCnt)!=null){
                                 strCountryIdLst.add(countriesJsnArray.optJSONObject(jsnCnt).optString("PKCountryId"));
                                 strCountryNameLst.add(countriesJsnArray.optJSONObject(jsnCnt).optString("CountryName"));
                              }
                           }
                        }
                        // Runs even when Countries is missing or empty, so the listener then
                        // receives only the optional placeholder. It is skipped when ResultData or
                        // Data is absent.
                        listener.onCompleted(strCountryIdLst,strCountryNameLst);

                     }
                  }
               }
            }catch (Exception e){
               e.printStackTrace();
            }
         }
      });
   }

   /**
    * Unlike the country lookup, this request carries only the country id and no conference or user
    * id.
    */
   public static void callGetAllSatesByCountryId(final Context context, String countryId, final AsyncDoneVarArgListner listener) {
      Utils.showProgessBar((Activity) context, true);
      RESTServiceCall.callGETMethod(context, "Support/GetAllSatesByCountryId?countryId=" + countryId, null, new AsyncJsonDoneListener() {
         @Override
         public void resultJson(String exception, JSONObject mResultJsonObj) {
            try{
               ArrayList<String> strStateIdLst = new ArrayList<>();
               ArrayList<String> strStateNameLst = new ArrayList<>();
               ArrayList<String> strStateCodeLst = new ArrayList<>();

               // The three lists always start with a placeholder row of id "0", the localized
               // select-state label and an empty code. For example, two returned states give lists
               // of size 3, with the real states at indexes 1 and 2.
               strStateIdLst.add("0");
               strStateNameLst.add(StringsModel.getValue(StringsModel.select_state));
               strStateCodeLst.add("");
               Utils.showProgessBar((Activity) context, false);
               if (exception!=null && exception.trim().length()>0){
                  Utils.showAlertDialog(context,exception);
               }else{
                  if (mResultJsonObj!=null && mResultJsonObj.optJSONObject("ResultData")!=null) {
                     if (mResultJsonObj.optJSONObject("ResultData").optJSONObject("Data")!=null){
                        JSONArray statesJsnArray = mResultJsonObj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("States");

                        if (statesJsnArray!=null && statesJsnArray.length()>0){
                           for (int jsnCnt = 0;jsnCnt<statesJsnArray.length();jsnCnt++){
                              // A non-object entry is skipped in all three lists, which keeps the
                              // ids, names and codes at matching indexes.
                              if (statesJsnArray.optJSONObject(jsnCnt)!=null){
                                 strStateIdLst.add(statesJsnArray.optJSONObject(jsnCnt).optString("PKStateId"));
                                 strStateNameLst.add(statesJsnArray.optJSONObject(jsnCnt).optString("StateName"));
                                 strStateCodeLst.add(statesJsnArray.optJSONObject(jsnCnt).optString("StateCode"));
                              }
                           }
                        }
                        // Called even with no states, in which case each list holds only the
                        // placeholder row.
                        listener.onCompleted(strStateIdLst,strStateNameLst,strStateCodeLst);
                     }
                  }
               }
            }catch (Exception e){
               e.printStackTrace();
            }
         }
      });
   }

}
