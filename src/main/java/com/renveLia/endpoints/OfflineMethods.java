/*
 * Fetches one conference's data from the server through RESTServiceCall and rebuilds the matching
 * local tables for SelectedEventModel.getConfId() by deleting that conference's rows and inserting
 * the parsed ones. It also starts services or tasks that download the images and files those rows
 * point to. Most callbacks share one shape: a non-null error string gives a toast, and a
 * ResultData object with Data and a true IsTokenValid is parsed. A failed token check shows the
 * server Message. A null AsyncDoneListener makes the section loaders chain, each calling the next
 * section that Utils.checkAllConditions accepts; a non-null listener stops the chain and receives
 * onComplete.
 */
package com.renveLia.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.AbstractInfoRT;
import com.alrira.Room.Tables.AgendaAbstratsRT;
import com.alrira.Room.Tables.AgendaOptionsRT;
import com.alrira.Room.Tables.AgendaPresentationsRT;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.AgendaSpeakersRT;
import com.alrira.Room.Tables.AgendaSponcerRT;
import com.alrira.Room.Tables.AgendaTypeRT;
import com.alrira.Room.Tables.AnouncementRT;
import com.alrira.Room.Tables.AttendeesRT;
import com.alrira.Room.Tables.DashboardSponsorTableRT;
import com.alrira.Room.Tables.ExhibitorOptionsRT;
import com.alrira.Room.Tables.ExhibitorRT;
import com.alrira.Room.Tables.FaqRT;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.Room.Tables.PersonOptionsRT;
import com.alrira.Room.Tables.SpeakersRT;
import com.alrira.Room.Tables.SponsorsRT;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.asynctask.DownloadattendesAsync;
import com.alrira.model.SelectedEventModel;
import com.alrira.service.DownloadSponsorImagesService;
import com.alrira.utils.AppData;
import com.alrira.utils.ConfPrefData;
import com.renveLia.ApplicationExt;
import com.renveLia.BaseActivity;
import com.renveLia.IConstants;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.Utils;
import com.renveLia.async.ColorChangeListenr;
import com.renveLia.async.CompaniesImagesDownloader;
import com.renveLia.async.CreateImageFilesTask;
import com.renveLia.async.DownLoadService;
import com.renveLia.async.DownloadGalleryImagesService;
import com.renveLia.async.DownloadImagesService;
import com.renveLia.async.DownloadMenuIconsService;
import com.renveLia.async.DownloadOptionImagesList;
import com.renveLia.async.DownloadsingleFileTask;
import com.renveLia.async.Entirloaderlistenr;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.litedashboard.LiteDashboardActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields of its own. The state these methods share lives
 * elsewhere: the conference ID in SelectedEventModel, the token in RESTServiceCall.AUTH_TOKEN,
 * download flags in ApplicationExt, footer tabs in BaseActivity, and settings in ConfPrefData and
 * the default shared preferences.
 */
public class OfflineMethods {

    /**
     * Posts the credentials and, on success, stores the returned token in two places: the static
     * field RESTServiceCall.AUTH_TOKEN and AppData.setAuthToken. The listener fires only when
     * IsAuthenticated is true. A false flag shows ResultMessage as a toast. A response without
     * ResultData does nothing beyond hiding the loader.
     */
    public static void callAuthenticateUser(final Context context, final AsyncDoneListener asyncDoneListener){
        // The loader shown here is hidden as the first statement of the callback, so it closes on
        // every outcome: error, authenticated, rejected, or missing ResultData.
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        // The credentials go in the JSON body of a POST, so they never appear in the request URL.
        HashMap<String, String> credentials = new HashMap<>();
        credentials.put("username", "YOUR_USERNAME");
        credentials.put("password", "YOUR_PASSWORD");
        RESTServiceCall.callPostMethod(context, "AuthenticateUser", new JSONObject(credentials), new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                try{
                    Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
                    // Unlike the GET loaders below, a blank or whitespace-only error string counts
                    // as no error here, and control falls through to the result checks.
                    if(error != null &&error.trim().length() > 0){
                        Utils.showToast(context, error);
                    }else if(result!=null && result.optJSONObject("ResultData")!=null){
                        if(result.optJSONObject("ResultData").optBoolean("IsAuthenticated")){
                            // optString returns an empty string when UserToken is absent. An
                            // authenticated response without a token therefore stores an empty
                            // token in both places and still calls the listener.
                            RESTServiceCall.AUTH_TOKEN = result.optJSONObject("ResultData").optString("UserToken");
                            AppData.setAuthToken(context, RESTServiceCall.AUTH_TOKEN);
                            if(asyncDoneListener!=null)
                                asyncDoneListener.onComplete();
                        }
                        else
                            Utils.showToast(context, result.optJSONObject("ResultData").optString("ResultMessage"));
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }

            }
        });
    }
    /**
     * Replaces the agenda sponsor rows for the current conference and downloads their logos. It
     * shows no loader. When Data is missing or IsTokenValid is false, nothing further happens: no
     * message is shown and the listener is not called.
     */
    public static void getAgendaSponcers(final Context context,final AsyncDoneListener asyncDoneListener){
        // The query always sends personId 0 and deviceType Android. The conference ID is read from
        // SelectedEventModel when the request is built, so it fixes which conference's rows the
        // callback deletes and inserts.
        RESTServiceCall.callGETMethod(context, "GetAgendaSponsors?conferenceId="+ SelectedEventModel.getConfId()+"&personId=0&deviceType=Android", null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                try {
                    // Any non-null error counts as failure, even an empty one. serviceError
                    // receives the context cast to Activity, so callers must pass an Activity;
                    // another Context type throws ClassCastException, which the outer catch only
                    // logs.
                    if(error != null){
                        Utils.showToast(context, error);
                        Utils.serviceError((Activity) context);
                    }else{
                        JSONObject object=result.optJSONObject("ResultData");
                        if(object != null && object.optJSONObject("Data")!=null) {
                             if (object.optBoolean("IsTokenValid")) {
                                JSONArray jsonArray = object.optJSONObject("Data").optJSONArray("AgendaSponsors");
                                try {
                                    // The delete runs before the array is checked, so a response
                                    // without AgendaSponsors clears this conference's agenda
                                    // sponsors and inserts nothing. A failing delete is swallowed,
                                    // and parsing and inserting still go ahead.
                                    JRepository.getInstance().getAgendaSponcerDao().deleteAgendaSponcerTable(SelectedEventModel.getConfId());
                                } catch (Exception ex) {
                                }
                                // Logo URLs are collected without empty values and without
                                // duplicates. For example, three sponsors where two share one logo
                                // and one has none add exactly one URL.
                                ArrayList<String> images=new ArrayList<>();
                                List<AgendaSponcerRT> agendaSponcerRTList=new ArrayList<>();
                                if (jsonArray!=null) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        AgendaSponcerRT agendaSponcerRT = new AgendaSponcerRT();
                                        agendaSponcerRT.KEY_NAME = jsonArray.optJSONObject(i).optString("Name");
                                        agendaSponcerRT.KEY_SUBCONFID = jsonArray.optJSONObject(i).optString("SubConfId");
                                        agendaSponcerRT.KEY_DESCRIPTION = jsonArray.optJSONObject(i).optString("Description");
                                        agendaSponcerRT.KEY_DISPLAYORDER = jsonArray.optJSONObject(i).optString("DisplayOrder");
                                        agendaSponcerRT.KEY_COMPANYID = jsonArray.optJSONObject(i).optString("CompanyId");
                                        agendaSponcerRT.KEY_WEBSITE = jsonArray.optJSONObject(i).optString("Website");
                                        agendaSponcerRT.KEY_LOGO = jsonArray.optJSONObject(i).optString("Logo");
                                        if(agendaSponcerRT.KEY_LOGO!=null && agendaSponcerRT.KEY_LOGO.length()>0 && !images.contains(agendaSponcerRT.KEY_LOGO))
                                            images.add(agendaSponcerRT.KEY_LOGO);
                                        agendaSponcerRT.KEY_ADDRESS = jsonArray.optJSONObject(i).optString("Address");
                                        agendaSponcerRT.KEY_SPONSORNAME = jsonArray.optJSONObject(i).optString("SponsorName");
                                        agendaSponcerRT.KEY_SPONCERID = jsonArray.optJSONObject(i).optString("SponsorId");
                                        agendaSponcerRT.KEY_AGENDAID = jsonArray.optJSONObject(i).optString("AgendaId");
                                        agendaSponcerRT.KEY_AGENDATITLE = jsonArray.optJSONObject(i).optString("AgendaTitle");
                                        agendaSponcerRTList.add(agendaSponcerRT);
                                    }
                                    JRepository.getInstance().getAgendaSponcerDao().insertAll(agendaSponcerRTList);
                                }
                                // The name passed to updateDataTableByName matches one of the
                                // TableName values that callCheckDataUpdates keeps for the Agenda
                                // group, so both sides use the same table names.
                                DatabaseHandler mDBHelper = new DatabaseHandler(context,null);
                                mDBHelper.updateDataTableByName("AgendaSponsor");
                                // The download starts only when at least one logo was collected
                                // and NetworkCheck reports a connection. No DIRECTORY extra is
                                // passed here, unlike the call to the same service in
                                // callAppSettings.
                                if(images.size()>0 && NetworkCheck.CheckNetwork(context)){
                                    Intent intent=new Intent(context, DownloadMenuIconsService.class);
                                    intent.putStringArrayListExtra("IMAGESLIST",images);
                                    context.startService(intent);
                                }
                                // The listener fires only after the insert and the download
                                // request, and only on the valid-token path.
                                if(asyncDoneListener!=null)
                                    asyncDoneListener.onComplete();
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Replaces the sub-conference rows for the current conference. Like getAgendaSponcers, it
     * shows no loader and stays silent when Data is missing or the token check fails.
     */
    public static void getSubConferences(final Context context,final AsyncDoneListener asyncDoneListener ){

        RESTServiceCall.callGETMethod(context, "People/GetAllSubConferencesByConferenceId?conferenceId="+ SelectedEventModel.getConfId()+"&personId=0&deviceType=Android", null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                try {
                    if(error != null){
                        Utils.showToast(context, error);
                        Utils.serviceError((Activity) context);
                    }else{
                        JSONObject object=result.optJSONObject("ResultData");
                        if(object!=null && object.optJSONObject("Data") != null) {
                            if (object.optBoolean("IsTokenValid")) {

                                JSONArray jsonArray = object.optJSONObject("Data").optJSONArray("SubConferences");

                                // This delete has no try of its own. If it throws, the outer catch
                                // logs the error, and neither the insert nor the listener call
                                // happens. The old rows may then still be present.
                                JRepository.getInstance().getSubConfDao().deleteSubconfTable(SelectedEventModel.getConfId());
                                if(jsonArray!=null) {
                                    List<SubConfBoRT>datalist=new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        SubConfBoRT subConfBO = new SubConfBoRT();
                                        subConfBO.subConfId = jsonArray.optJSONObject(i).optString("Id");
                                        subConfBO.name = jsonArray.optJSONObject(i).optString("SubConferenceName");
                                        subConfBO.DISPLAY_ORDER = jsonArray.optJSONObject(i).optString("DisplayOrder");
                                        subConfBO.logo = jsonArray.optJSONObject(i).optString("MobileLogo");
                                        // Each visibility flag uses optBoolean, so a missing flag
                                        // reads as false. Only a true value, or the text true,
                                        // sets it.
                                        subConfBO.CanDisplayInProfiles = jsonArray.optJSONObject(i).optBoolean("CanDisplayInProfiles");
                                        subConfBO.CanDisplayInAgenda = jsonArray.optJSONObject(i).optBoolean("CanDisplayInAgenda");
                                        subConfBO.CanDisplayInSponsors = jsonArray.optJSONObject(i).optBoolean("CanDisplayInSponsors");
                                        subConfBO.CanDisplayInSocialMedia = jsonArray.optJSONObject(i).optBoolean("CanDisplayInSocialMedia");
                                        subConfBO.CanDisplayInSpeakers = jsonArray.optJSONObject(i).optBoolean("CanDisplayInSpeakers");
                                        subConfBO.CanDisplayInExhibitors = jsonArray.optJSONObject(i).optBoolean("CanDisplayInExhibitors");
                                        // Every row stored here is marked as not
                                        // multi-sub-conference with the text false, whatever the
                                        // server sends.
                                        subConfBO.IS_MULTI_SUB_CONF = "false";
                                        datalist.add(subConfBO);
                                    }
                                    JRepository.getInstance().getSubConfDao().insertAll(datalist);
                                }
                                if(asyncDoneListener!=null)
                                    asyncDoneListener.onComplete();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Replaces three option tables for the current conference and queues their icons for download.
     * Person options go to one table, session options to the agenda option table, and company
     * options to the exhibitor option table.
     */
    public static void hybridGetOptions(final Context context,final AsyncDoneListener asyncDoneListener){
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        RESTServiceCall.callGETMethod(context, "GetOptions?conferenceId="+ SelectedEventModel.getConfId()+"&personId=0&deviceType=Android", null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {

                try {
                    if(error != null){
                        Utils.showToast(context, error);
                        Utils.serviceError((Activity) context);
                    }else{
                        JSONObject object=result.optJSONObject("ResultData");
                        // All three conditions are tested together. When any of them fails, the
                        // else branch shows the server Message, but only if it is non-empty.
                        if(object != null && object.optJSONObject("Data") != null && object.optBoolean("IsTokenValid")) {
                            List<PersonOptionsRT> personOptionsList = new ArrayList<>();
                            List<AgendaOptionsRT> agendaOptionsList = new ArrayList<>();
                            List<ExhibitorOptionsRT> exhibitorOptionsList = new ArrayList<>();
                            JSONArray jsonArrayPerson = object.optJSONObject("Data").optJSONArray("Person");
                            JSONArray jsonArrayCompany = object.optJSONObject("Data").optJSONArray("Company");
                            JSONArray jsonArraySession = object.optJSONObject("Data").optJSONArray("Session");
                            ArrayList<String> images=new ArrayList<>();
                            // The three deletes run before the arrays are checked. An array
                            // missing from Data therefore leaves that option table empty for this
                            // conference. Each delete has its own try, so one failure does not
                            // stop the others.
                            try {
                                JRepository.getInstance().getPersonOptionsDao().deletePersonOptionTable(SelectedEventModel.getConfId());
                            } catch (Exception ex) {
                            }
                            try {
                                JRepository.getInstance().getAgendaOptionsDao().deleteAgendaOptionTable(SelectedEventModel.getConfId());
                            } catch (Exception ex) {
                            }
                            try {
                                JRepository.getInstance().getExhibitorOptionssDao().deleteExhibitorsOptionTable(SelectedEventModel.getConfId());
                            } catch (Exception ex) {
                            }
                            if (jsonArrayPerson != null) {
                                for (int i = 0; i < jsonArrayPerson.length(); i++) {
                                    PersonOptionsRT personOptions = new PersonOptionsRT();
                                    // The three loops map the same three fields, Option,
                                    // DisplayOption and IconURL, into three different row types.
                                    // Only the source array and the target table differ.
                                    personOptions.OPTIONNAME = jsonArrayPerson.optJSONObject(i).optString("Option");
                                    personOptions.OPTIONDISPLAYNAME = jsonArrayPerson.optJSONObject(i).optString("DisplayOption");
                                    personOptions.OPTIONURL = jsonArrayPerson.optJSONObject(i).optString("IconURL");
                                    // Icons are deduplicated across all three option types through
                                    // one shared list. Empty URLs are not filtered: an empty
                                    // IconURL is added once, like any other value.
                                    if (!images.contains(personOptions.OPTIONURL))
                                        images.add(personOptions.OPTIONURL);
                                    personOptionsList.add(personOptions);
                                }
                                JRepository.getInstance().getPersonOptionsDao().insertAll(personOptionsList);
                            }
                            if (jsonArraySession != null) {
                                for (int i = 0; i < jsonArraySession.length(); i++) {
                                    AgendaOptionsRT agendaOptions = new AgendaOptionsRT();
                                    agendaOptions.OPTIONNAME = jsonArraySession.optJSONObject(i).optString("Option");
                                    agendaOptions.OPTIONDISPLAYNAME = jsonArraySession.optJSONObject(i).optString("DisplayOption");
                                    agendaOptions.OPTIONURL = jsonArraySession.optJSONObject(i).optString("IconURL");
                                    if (!images.contains(agendaOptions.OPTIONURL))
                                        images.add(agendaOptions.OPTIONURL);
                                    agendaOptionsList.add(agendaOptions);
                                }
                                JRepository.getInstance().getAgendaOptionsDao().insertAll(agendaOptionsList);
                            }
                            if (jsonArrayCompany != null) {
                                for (int i = 0; i < jsonArrayCompany.length(); i++) {
                                    ExhibitorOptionsRT exhibitorOptions = new ExhibitorOptionsRT();
                                    exhibitorOptions.OPTIONNAME = jsonArrayCompany.optJSONObject(i).optString("Option");
                                    exhibitorOptions.OPTIONDISPLAYNAME = jsonArrayCompany.optJSONObject(i).optString("DisplayOption");
                                    exhibitorOptions.OPTIONURL = jsonArrayCompany.optJSONObject(i).optString("IconURL");
                                    if (!images.contains(exhibitorOptions.OPTIONURL))
                                        images.add(exhibitorOptions.OPTIONURL);
                                    exhibitorOptionsList.add(exhibitorOptions);
                                }
                                JRepository.getInstance().getExhibitorOptionssDao().insertAll(exhibitorOptionsList);
                            }
                            // One service receives the combined icon list of all three option
                            // types under the extra key OPTIONSIMAGESLIST. It starts only when at
                            // least one URL was collected and a connection is reported.
                            if (images.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                                Intent intent = new Intent(context, DownloadOptionImagesList.class);
                                intent.putStringArrayListExtra("OPTIONSIMAGESLIST", images);
                                context.startService(intent);
                            }
                            if(asyncDoneListener!=null)
                                asyncDoneListener.onComplete();
                        }
                        else{
                            if(object.optString("Message").length()>0)
                                Utils.showAlertDialog(context,object.optString("Message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads app settings for the current conference: menu tabs, dashboard sponsors and splash
     * images, the dashboard logo, and numbered settings written to ConfPrefData and shared
     * preferences. It takes an Activity because the splash download reads the display width from
     * its window manager. The color listener is called each time a top or bottom color setting is
     * applied.
     */
    public static void callAppSettings(final Activity context,final AsyncDoneListener asyncDoneListener,final ColorChangeListenr colorChangeListenr){
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        // Without a connection, no request is made and only the no-network dialog is shown.
        if (NetworkCheck.CheckNetwork(context)) {
            RESTServiceCall.callGETMethod(context, "GetMobileAppSettings?conferenceId="+ SelectedEventModel.getConfId()+"&personId=0&deviceType=Android", null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    try {
                        if (error != null) {
                            Utils.showToast(context, error);
                        } else {
                            // images collects menu icons, grid images and the dashboard logo for
                            // DownloadMenuIconsService. splashImages collects only image-type
                            // dashboard sponsor URLs, which go to DownloadSponsorImagesService.
                            ArrayList<String> images = new ArrayList<>();
                            ArrayList<String> splashImages = new ArrayList<>();
                            ArrayList <MenuTableRT> mMenuList = new ArrayList<>();
                            List<DashboardSponsorTableRT> mDashSponsorsList = new ArrayList<>();
                            JSONObject object = result.optJSONObject("ResultData");
                            if (object != null && object.optJSONObject("Data") != null && object.optBoolean("IsTokenValid")) {
                                JSONArray jsonArray = object.optJSONObject("Data").optJSONArray("MenuTabs");
                                if(jsonArray!=null) {
                                    // Outside lite mode, a fixed Home entry with ID and display
                                    // order 0 is placed first. It is flagged as hybrid and has an
                                    // empty icon URL. It is never added to images.
                                    if(!Utils.checkLite()) {
                                        MenuTableRT objMenuTableRT = new MenuTableRT();
                                        objMenuTableRT.KEY_M_ID = "0";
                                        objMenuTableRT.KEY_M_TITLE = "Home";
                                        objMenuTableRT.KEY_M_DP_TITLE = "Home";
                                        objMenuTableRT.KEY_M_DP_ORDER = "0";
                                        objMenuTableRT.KEY_M_ICON_URL = "";
                                        objMenuTableRT.isSplashAvailable = "0";
                                        objMenuTableRT.ISHYBRIDMENU = true;
                                        mMenuList.add(objMenuTableRT);
                                    }
                                    // IconURL and GridImage are both added for every tab, with no
                                    // empty or duplicate check. Eight tabs therefore add sixteen
                                    // entries, even when some are empty or repeated.
                                    for(int index = 0; index<jsonArray.length(); index++){
                                        JSONObject objMenu = jsonArray.optJSONObject(index);
                                        MenuTableRT menuTableRT = new MenuTableRT();
                                        menuTableRT.KEY_M_ID = objMenu.optString("MenuId");
                                        menuTableRT.KEY_M_TITLE = objMenu.optString("Title").trim();
                                        menuTableRT.KEY_M_DP_TITLE = objMenu.optString("DisplayTitle").trim();
                                        menuTableRT.KEY_M_DP_ORDER = objMenu.optString("DisplayOrder");
                                        menuTableRT.ISHYBRIDMENU = objMenu.optBoolean("IsHybridMenu");
                                        menuTableRT.KEY_M_ICON_URL = objMenu.optString("IconURL");
                                        menuTableRT.GRID_IMAGE = objMenu.optString("GridImage");
                                        menuTableRT.subMenuIds = objMenu.optString("SubMenuIds");
                                        // IsSubMenu defaults to the text false when absent, while
                                        // the other string fields default to empty strings.
                                        menuTableRT.isSubMenu = objMenu.optString("IsSubMenu","false");
                                        menuTableRT.isSplashAvailable = objMenu.optString("IsSplashAvailable");
                                        images.add(objMenu.optString("IconURL"));
                                        images.add(objMenu.optString("GridImage"));
                                        mMenuList.add(menuTableRT);
                                    }
                                    // Footer items are taken from index 1 onward, at most five.
                                    // With Home at index 0 and eight server tabs, the footer holds
                                    // the first five server tabs. In lite mode index 0 is the
                                    // first server tab, so the footer starts at the second.
                                    ArrayList<MenuTableRT> footerItems=new ArrayList<>();
                                    for(int i=1;i<mMenuList.size();i++){
                                        footerItems.add(mMenuList.get(i));
                                        if(footerItems.size()==5)
                                            break;
                                    }
                                    // The footer list goes into a static field of BaseActivity and
                                    // is replaced only when MenuTabs is present. A response
                                    // without tabs leaves the previous footer in place.
                                    BaseActivity.footerItems = footerItems;
                                }
                                // Multi-event builds append a Back to Events entry after the
                                // footer is built, so it never appears in the footer. Its ID and
                                // display order are the tab count minus one: with eight tabs, both
                                // are 7. Its icon URL field holds the label text.
                                if (!context.getResources().getBoolean(R.bool.is_single_event_app) && jsonArray!=null && jsonArray.length()>0){
                                    MenuTableRT objMenuTableRT = new MenuTableRT();
                                    objMenuTableRT.KEY_M_ID = ""+(jsonArray.length()-1);
                                    objMenuTableRT.KEY_M_TITLE = "Back to Events";
                                    objMenuTableRT.KEY_M_DP_TITLE = "Back to Events";
                                    objMenuTableRT.ISHYBRIDMENU = true;
                                    objMenuTableRT.KEY_M_DP_ORDER = ""+(jsonArray.length()-1);
                                    objMenuTableRT.KEY_M_ICON_URL = "Back to Events";
                                    objMenuTableRT.isSplashAvailable = "0";
                                    mMenuList.add(objMenuTableRT);
                                }

                                // Only sponsors with a non-empty Value are stored. WebsiteURL is
                                // kept twice: trimmed through setKEY_WEBSITEE and untrimmed in
                                // websiteURL.
                                JSONArray jsonArrayDashboardSponsors = object.optJSONObject("Data").optJSONArray("Sponsors");
                                if (jsonArrayDashboardSponsors != null && jsonArrayDashboardSponsors.length()>0) {
                                    for (int j = 0; j < jsonArrayDashboardSponsors.length(); j++) {
                                        JSONObject jsonObject = jsonArrayDashboardSponsors.optJSONObject(j);
                                        String imageURL = jsonObject.optString("Value");
                                        if(imageURL.length()>0) {
                                            DashboardSponsorTableRT dashboardSponsorTableRT = new DashboardSponsorTableRT();
                                            dashboardSponsorTableRT.setKEY_IMAGEURL(imageURL);
                                            dashboardSponsorTableRT.setKEY_WEBSITEE(jsonObject.optString("WebsiteURL").trim());
                                            dashboardSponsorTableRT.keyName = jsonObject.optString("KeyName").trim();
                                            dashboardSponsorTableRT.splashMenuId = jsonObject.optInt("SplashMenuId");
                                            dashboardSponsorTableRT.splashType = jsonObject.optString("SplashType", "");
                                            dashboardSponsorTableRT.displayTime = jsonObject.optInt("DisplayTime");
                                            dashboardSponsorTableRT.displayCount = jsonObject.optString("DisplayCount","");
                                            dashboardSponsorTableRT.closeButtonColor = jsonObject.optString("CloseButtonColor","");
                                            dashboardSponsorTableRT.websiteURL = jsonObject.optString("WebsiteURL","");
                                            mDashSponsorsList.add(dashboardSponsorTableRT);
                                            // A splash counts as an image when SplashType is blank
                                            // or equals Image, ignoring case. Other types are
                                            // stored in the table but not downloaded.
                                            if(dashboardSponsorTableRT.splashType==null || dashboardSponsorTableRT.splashType.trim().length()==0 || dashboardSponsorTableRT.splashType.equalsIgnoreCase("Image"))
                                                splashImages.add(imageURL);
                                            // A missing, empty or NA DisplayCount stores -1 as the
                                            // maximum for that splashMenuId. Any other value goes
                                            // through Integer.parseInt, so 3 stores 3. A
                                            // non-numeric value throws, and the outer catch then
                                            // skips every later step, including the table writes
                                            // and the listener call.
                                            if(dashboardSponsorTableRT.displayCount==null || dashboardSponsorTableRT.displayCount.length()==0 || dashboardSponsorTableRT.displayCount.equalsIgnoreCase("NA")){
                                                ConfPrefData.setMenuSplashMaxCount(context,-1,dashboardSponsorTableRT.splashMenuId);
                                            }
                                            else{
                                                ConfPrefData.setMenuSplashMaxCount(context,Integer.parseInt(dashboardSponsorTableRT.displayCount),dashboardSponsorTableRT.splashMenuId);
                                            }
                                        }
                                    }
                                }
                                // The logo preference is cleared before reading, so a response
                                // without a DashboardLogo entry removes any earlier logo. Only the
                                // first row of Table7 is examined, and only when its KeyName is
                                // DashboardLogo, ignoring case.
                                JSONArray jsonArrayDashboardLogo = object.optJSONObject("Data").optJSONArray("Table7");
                                ConfPrefData.setDashboardLogo(context, null);
                                if (jsonArrayDashboardLogo != null && jsonArrayDashboardLogo.length()>0) {
                                    String dashboardLogo = jsonArrayDashboardLogo.optJSONObject(0).optString("KeyName");
                                    if(dashboardLogo.equalsIgnoreCase("DashboardLogo")) {
                                        String value = jsonArrayDashboardLogo.optJSONObject(0).optString("Value");
                                        if(value.length()>0){
                                            // The logo joins images, so DownloadMenuIconsService
                                            // fetches it together with the menu icons.
                                            images.add(value);
                                            ConfPrefData.setDashboardLogo(context, value);
                                        }
                                    }
                                }


                                // Each row's SettingId picks the preference its Value is written
                                // to; IDs without a case are ignored. Rows are applied in array
                                // order, so if an ID appears twice, the later row wins.
                                JSONArray jsonArrayConfSetting = object.optJSONObject("Data").optJSONArray("Settings");
                                if (jsonArrayConfSetting != null && jsonArrayConfSetting.length()>0) {
                                    for (int i = 0; i < jsonArrayConfSetting.length(); i++) {
                                        String value = jsonArrayConfSetting.optJSONObject(i).optString("Value");
                                        int settingId = jsonArrayConfSetting.optJSONObject(i).optInt("SettingId");
                                        switch (settingId) {
                                            // Both color settings call the color listener as soon
                                            // as they are stored. A response carrying both 9 and
                                            // 10 calls changeColor twice.
                                            case 9:
                                                ConfPrefData.setTopColor(context, value);
                                                if(colorChangeListenr!=null)
                                                    colorChangeListenr.changeColor();
                                                break;
                                            case 10:
                                                ConfPrefData.setBottomColor(context, value);
                                                if(colorChangeListenr!=null)
                                                    colorChangeListenr.changeColor();
                                                break;
                                            // Flags of this kind treat only the exact text 0 as
                                            // false. Any other value, including an empty one, is
                                            // stored as true. Cases 42, 43, 15, 47, 48 and 6
                                            // follow the same rule.
                                            case 14:
                                                if(value.equals("0"))
                                                    ConfPrefData.setbottomeTabrvisible(context, false);
                                                else
                                                    ConfPrefData.setbottomeTabrvisible(context, true);

                                                break;
                                            // NA, ignoring case, stores -1 as the overall splash
                                            // maximum. Any other text is parsed as an int. A
                                            // non-numeric value throws out of the whole loop into
                                            // the outer catch, so later settings and the table
                                            // writes are skipped.
                                            case 109:
                                                if(value==null || value.equalsIgnoreCase("NA")){
                                                    ConfPrefData.setSplashMaxCount(context,-1);
                                                }
                                                else{
                                                    ConfPrefData.setSplashMaxCount(context,Integer.parseInt(value));
                                                }
                                                break;
                                            // NA falls back to a splash time of 5. Any other value
                                            // is parsed as an int, so 8 stores 8, and a
                                            // non-numeric value throws like case 109.
                                            case 108:
                                                if(value==null || value.equalsIgnoreCase("NA")){
                                                    ConfPrefData.setSplashTime(context,5);
                                                }
                                                else{
                                                    ConfPrefData.setSplashTime(context,Integer.parseInt(value));
                                                }
                                                break;
                                            case 107:
                                                ConfPrefData.setSplashCloseColor(context, value);
                                                break;
                                            case 42:
                                                if (value.equals("0")) {
                                                    ConfPrefData.setDisplaySponcerLogo(context,false);
                                                } else {
                                                    ConfPrefData.setDisplaySponcerLogo(context,true);
                                                }
                                                break;
                                            case 43:
                                                if (value.equals("0")) {
                                                    ConfPrefData.setDisplayExhibitorLogo(context,false);
                                                } else {
                                                    ConfPrefData.setDisplayExhibitorLogo(context,true);
                                                }
                                                break;
                                            case 102:
                                                ConfPrefData.setScanQrCodeButtonText(context,value);
                                                break;
                                            case 104:
                                                ConfPrefData.setScanQrCodeHelpText(context,value);
                                                break;
                                            case 105:
                                                ConfPrefData.setScanQrCodeHelpTextHybrid(context,value);
                                                break;
                                            case 106:
                                                ConfPrefData.setScanQrCodeHelpTextOffline(context,value);
                                                break;
                                            // Stored directly in the default shared preferences
                                            // under a key with the conference ID appended.
                                            // Conference 42 writes TRACKSFILTER42, so each event
                                            // keeps its own flag. commit writes synchronously
                                            // before the loop continues.
                                            case 15:
                                                if (value.equals("0")) {
                                                    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TRACKSFILTER"+SelectedEventModel.getConfId(), false).commit();
                                                } else {
                                                    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TRACKSFILTER"+SelectedEventModel.getConfId(), true).commit();
                                                }
                                                break;
                                            case 47:
                                                if(value.equals("0"))
                                                    ConfPrefData.setAttendeeEmail(context, false);
                                                else
                                                    ConfPrefData.setAttendeeEmail(context, true);
                                                break;
                                            case 48:
                                                if(value.equals("0"))
                                                    ConfPrefData.setAttendeePhone(context, false);
                                                else
                                                    ConfPrefData.setAttendeePhone(context, true);
                                                break;
                                            // The value is parsed as a long inside its own try. A
                                            // bad value only logs, and the loop continues with the
                                            // next setting. An empty value leaves the stored
                                            // interval unchanged.
                                            case 76:
                                                try {
                                                    if (value.length() > 0)
                                                        ConfPrefData.setUpdateInterval(context, Long.parseLong(value));
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                                break;
                                            case 51:
                                                ConfPrefData.setDashboardType(context,value);
                                                break;
                                            case 6:
                                                if (value.equals("0")) {
                                                    ConfPrefData.setAddtoPersonSchedule(context,false);
                                                } else {
                                                    ConfPrefData.setAddtoPersonSchedule(context,true);
                                                }
                                                break;
                                            case 82:
                                                ConfPrefData.setSponcerImageDuration(context,value);
                                                break;
                                            case 74:
                                                ConfPrefData.setAttendeeAccessCode(context,value);
                                                break;
                                            case 18:
                                                ConfPrefData.setPresentationAccessCode(context,value);
                                                break;
                                            // Unlike case 14 and similar flags, this case and
                                            // cases 36, 39, 77 and 99997 store true only for the
                                            // text 1. An empty value therefore stores false here,
                                            // but true for a 0-checking flag.
                                            case 100:
                                                if (value.equalsIgnoreCase("1")) {
                                                    ConfPrefData.setAllowUsersToCheckinToSessions(context,true);
                                                } else {
                                                    ConfPrefData.setAllowUsersToCheckinToSessions(context,false);
                                                }
                                                break;
                                            case 36:
                                                if(value.equalsIgnoreCase("1"))
                                                    ConfPrefData.setDisplayAgendaIcons(context,true);
                                                else
                                                    ConfPrefData.setDisplayAgendaIcons(context,false);
                                                break;
                                            case 79:
                                                ConfPrefData.setReferToTrackAs(context,value);
                                                break;
                                            // Date format and classification are written under
                                            // keys with the conference ID appended, in the same
                                            // way as the tracks filter.
                                            case 58:
                                                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("DATEFORMATE" + SelectedEventModel.getConfId(), value).commit();
                                                break;
                                            case 65:
                                                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("CLASSIFICATION" + SelectedEventModel.getConfId(), value).commit();
                                                break;
                                            case 39:
                                                if(value.equalsIgnoreCase("1"))
                                                    ConfPrefData.setSubConferenceFilters(context,true);
                                                else
                                                    ConfPrefData.setSubConferenceFilters(context,false);
                                                break;
                                            case 118:
                                                ConfPrefData.setSessionVirtualLocationName(context,value);
                                                break;
                                            case 119:
                                                ConfPrefData.setSessionTimezone(context,value);
                                                break;
                                            case 121:
                                                ConfPrefData.setAgendaNote_121(context,value);
                                                break;
                                            case 77:
                                                if(value.equalsIgnoreCase("1"))
                                                    ConfPrefData.setAroundMeDistanceInKM(context,true);
                                                else
                                                    ConfPrefData.setAroundMeDistanceInKM(context,false);
                                                break;
                                            case 99999:
                                                ConfPrefData.setAgendaNoteOffline(context, value);
                                                break;
                                            case 999:
                                                ConfPrefData.setServerDate(context,value);
                                                break;
                                            // Stores true only when the value is 1, and false for
                                            // anything else, including an empty value.
                                            case 99997:
                                                ConfPrefData.setHasSubMenus(context,value.equalsIgnoreCase("1"));
                                                break;
                                            case 99992:
                                                ConfPrefData.setAroundMeId(context, value);
                                                break;
                                            // A blank or NA value leaves the previously stored
                                            // offset untouched instead of clearing it.
                                            case 99993:
                                                if(value!=null && value.trim().length()>0 && !value.trim().equalsIgnoreCase("NA")){
                                                    ConfPrefData.setEventTimezoneOffset(context,value);
                                                }
                                                break;
                                            case 60:
                                                ConfPrefData.setMenuDrawerColor(context, value);
                                                break;
                                            case 62:
                                                ConfPrefData.setDashboardMenuIconColor(context, value);
                                                break;
                                        }
                                    }
                                }

                                DatabaseHandler mDBHelper = new DatabaseHandler(context, null);
                                try {
                                    // The menu delete has its own try, but the insert does not. If
                                    // MenuTabs was missing, mMenuList is empty, because Home and
                                    // Back to Events are added only when tabs exist. The
                                    // conference then ends with no menu rows.
                                    JRepository.getInstance().getMenuDao().deleteMenuTable(SelectedEventModel.getConfId());
                                } catch (Exception ex) {
                                }

                                JRepository.getInstance().getMenuDao().insertAll(mMenuList);
                                // The dashboard sponsor delete and insert have no try of their
                                // own. A failure here skips both downloads and the listener call.
                                JRepository.getInstance().getDashboardSponsorDao().deleteDashboardSponsorTable(SelectedEventModel.getConfId());
                                JRepository.getInstance().getDashboardSponsorDao().insertAll(mDashSponsorsList);
                                if (images.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                                    Intent intent = new Intent(context, DownloadMenuIconsService.class);
                                    intent.putStringArrayListExtra("IMAGESLIST", images);
                                    // Menu icons are saved under the attendees directory below the
                                    // root that NetworkCheck.getRootDirectory returns.
                                    intent.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(context) + "attendees/");
                                    context.startService(intent);
                                }
                                if (splashImages.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                                    // The device width in pixels is passed to the splash download
                                    // service along with the banners directory. Reading it needs
                                    // the Activity's window manager.
                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                    context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                    Intent intent = new Intent(context, DownloadSponsorImagesService.class);
                                    intent.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(context) + "banners/");
                                    intent.putExtra("DEVICE_WIDTH", displayMetrics.widthPixels);
                                    intent.putStringArrayListExtra("IMAGESLIST", splashImages);
                                    context.startService(intent);
                                }
                                if(asyncDoneListener!=null)
                                    asyncDoneListener.onComplete();
                            }
                            else{
                                if(object.optString("Message").length()>0)
                                    Utils.showAlertDialog(context,object.optString("Message"));
                            }
                            // The loader is hidden after both the success branch and the message
                            // branch.
                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Asks the server which tables changed and passes every reported table name, with its
     * LastUpdatedMilliSec, to DatabaseHandler. The check time is stored as soon as the token check
     * passes, before any rows are read.
     */
    public static void callCheckDataUpdates(final Context context , final AsyncDoneListener asyncDoneListener){
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        RESTServiceCall.callGETMethod(context, "CheckDataUpdates?conferenceId="+ SelectedEventModel.getConfId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                try {
                    if (error != null) {
                        Utils.showToast(context, error);
                    } else {
                        ArrayList<String> data = new ArrayList<>();
                        ArrayList<String> lastupdates = new ArrayList<>();
                        JSONObject jsonObject = result.optJSONObject("ResultData");
                        if (jsonObject != null && jsonObject.optJSONObject("Data") != null && jsonObject.optBoolean("IsTokenValid")) {
                            ConfPrefData.setLastCheckUpdatesTime(context);
                            // data and lastupdates are parallel lists: entry i of each comes from
                            // row i, so they always have the same length.
                            JSONArray jsonArray = jsonObject.optJSONObject("Data").optJSONArray("Table");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    data.add(jsonArray.optJSONObject(i).optString("TableName"));
                                    lastupdates.add(jsonArray.optJSONObject(i).optString("LastUpdatedMilliSec"));
                                }
                            }
                            DatabaseHandler mDBHelper = new DatabaseHandler(context, null);
                            // loadDeFaultUpdatesValues runs before checkDataUpdates. The filtered
                            // overload below skips this step and does not store the check time.
                            mDBHelper.loadDeFaultUpdatesValues();
                            mDBHelper.checkDataUpdates(data, lastupdates);
                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
                            if(asyncDoneListener!=null)
                                asyncDoneListener.onComplete();
                        }
                        else{
                            Utils.showAlertDialog(context,jsonObject.optString("Message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Works like the method above, but keeps only the rows relevant to tableUpdate and passes that
     * name to the three-argument checkDataUpdates. tableUpdate must not be null.
     */
    public static void callCheckDataUpdates(final Context context , final String tableUpdate ,final AsyncDoneListener asyncDoneListener){
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        RESTServiceCall.callGETMethod(context, "CheckDataUpdates?conferenceId="+ SelectedEventModel.getConfId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                try {
                    if (error != null) {
                        Utils.showToast(context, error);
                    } else {
                        ArrayList<String> data=new ArrayList<>();
                        ArrayList<String> lastupdates=new ArrayList<>();
                        JSONObject jsonObject=result.optJSONObject("ResultData");
                        if(jsonObject!=null && jsonObject.optJSONObject("Data")!=null && jsonObject.optBoolean("IsTokenValid")){
                            JSONArray jsonArray=jsonObject.optJSONObject("Data").optJSONArray("Table");
                            if(jsonArray!=null){
                                for(int i=0;i<jsonArray.length();i++){
                                    String table=jsonArray.optJSONObject(i).optString("TableName");
                                    String currentUpdate= jsonArray.optJSONObject(i).optString("LastUpdatedMilliSec");
                                    // For Agenda, only the agenda family of tables is kept: rows
                                    // Agenda, Exhibitors and Speakers yield Agenda and Speakers.
                                    // For each other listed name, every row is kept. Any unlisted
                                    // name keeps nothing, so checkDataUpdates then receives two
                                    // empty lists.
                                    if(tableUpdate.equals("Agenda")){
                                        if(tableUpdate.equals(table) || table.equals("AgendaSpeakers") || table.equals("AgendaPresentations") || table.equals("AgendaSponsor") || table.equals("AgendaAbstracts") || table.equals("Presentations") || table.equals("Sponsors") || table.equals("Abstracts") || table.equals("Speakers") || table.equals("Attendees")){
                                            addtoArray(data,lastupdates,table,currentUpdate);
                                        }
                                    }else if(tableUpdate.equals("Attendees")){
                                        addtoArray(data, lastupdates, table, currentUpdate);
                                    }else if(tableUpdate.equals("Speakers")){
                                        addtoArray(data, lastupdates, table, currentUpdate);
                                    }else if(tableUpdate.equals("Sponsors")){
                                        addtoArray(data, lastupdates, table, currentUpdate);
                                    }
                                    else if(tableUpdate.equals("Exhibitors")){
                                        addtoArray(data, lastupdates, table, currentUpdate);
                                    }
                                    else if(tableUpdate.equals("FAQS")){
                                        addtoArray(data, lastupdates, table, currentUpdate);
                                    }
                                    else if(tableUpdate.equals("Abstracts")){
                                        addtoArray(data, lastupdates, table, currentUpdate);
                                    }
                                    else if(tableUpdate.equals("Presentations")){
                                        addtoArray(data, lastupdates, table, currentUpdate);
                                    }
                                    else if(tableUpdate.equals("FloorPlan")){
                                        addtoArray(data, lastupdates, table, currentUpdate);
                                    }else if(tableUpdate.equals("MiscData")){
                                        addtoArray(data, lastupdates, table, currentUpdate);
                                    }

                                }
                            }

                            DatabaseHandler mDBHelper=new DatabaseHandler(context, null);
                            mDBHelper.checkDataUpdates(data, lastupdates, tableUpdate);
                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
                            if(asyncDoneListener!=null)
                                asyncDoneListener.onComplete();
                        }
                        else{
                            Utils.showAlertDialog(context,jsonObject.optString("Message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Appends to both lists in one step so that their indexes stay aligned.
     */
    private static void addtoArray(ArrayList<String> mTables,ArrayList<String> mLastUpdates,String tablename, String latsUpdatedmil){
        mTables.add(tablename);
        mLastUpdates.add(latsUpdatedmil);
    }

    /**
     * Replaces the attendee rows for the current conference and queues their photos. It then
     * either calls the listener or continues the section chain.
     */
    public static void callGetAttendeeList( final Context context, String tableUpdate, final AsyncDoneListener asyncDoneListener){
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        if (NetworkCheck.CheckNetwork(context)) {
            // PAGENUM 0 with PAGESIZE 10000 requests the first page of up to ten thousand
            // attendees. The name and participation filters are sent empty.
            RESTServiceCall.callGETMethod(context, "GetAttendeeList?ConferenceId=" + SelectedEventModel.getConfId() + "&personName=&PartcipationType=&PAGENUM=0&PAGESIZE=10000", null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    try {
                        if (error != null) {
                            Utils.showToast(context, error);
                            Utils.serviceError((Activity) context);
                            return;
                        }
                        ArrayList<String> images = new ArrayList<>();
                        JSONObject object = result.optJSONObject("ResultData");
                        if (object != null && object.optJSONObject("Data") != null && object.optBoolean("IsTokenValid")) {
                            JSONArray jsonArray = object.optJSONObject("Data").optJSONArray("Table");
                            if (jsonArray != null) {
                                // The delete runs only when Table is present, so a response
                                // without Table keeps the old attendees.
                                try {
                                    JRepository.getInstance().getAttendeesDao().deleteAttendeesTable(SelectedEventModel.getConfId());
                                } catch (Exception ex) {
                                }
                                List<AttendeesRT> attendeesList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jobj = jsonArray.optJSONObject(i);
                                    if (jobj != null) {
                                        String city = jobj.optString("City");
                                        String state = jobj.optString("State");
                                        String country = jobj.optString("Country");
                                        String photoGUIDText = jobj.optString("PhotoGUIDText");
                                        String address = "";
                                        // The address joins city, state and country with comma
                                        // separators, counting only parts that checkNUll accepts.
                                        // Austin, TX and US give Austin, TX, US. City alone gives
                                        // Austin, because the trailing comma is trimmed. City and
                                        // country give Austin, US. Country alone stands alone.
                                        if (!Utils.checkNUll(city.trim()))
                                            address += city + ", ";
                                        if (!Utils.checkNUll(state.trim()))
                                            address += state;
                                        if(address.trim().endsWith(","))
                                            address=address.trim().substring(0, address.trim().length() - 1);

                                        if (!Utils.checkNUll(country.trim())) {
                                            if (address.trim().length() > 0)
                                                address += ", " + country;
                                            else
                                                address = country;
                                        }

                                        // The full PhotoGuid is queued for download, but only the
                                        // part after the last slash is stored. photos/ab12.jpg is
                                        // stored as ab12.jpg, and a value with no slash is kept
                                        // whole because lastIndexOf returns -1.
                                        String image = jobj.optString("PhotoGuid");
                                        AttendeesRT attendeesRT = new AttendeesRT();
                                        attendeesRT.KEY_PERSONID = jobj.optString("PKPersonId");
                                        attendeesRT.KEY_COMPANYID = jobj.optString("FKCompanyId");
                                        attendeesRT.KEY_NAME = jobj.optString("PersonName").trim();
                                        attendeesRT.KEY_FIRSTNAME = jobj.optString("FirstName").trim();
                                        attendeesRT.KEY_PHONE = jobj.optString("CellPhone").trim();
                                        // The landline Phone goes into ATTENDEESINFOONE, separate
                                        // from CellPhone, which goes into KEY_PHONE.
                                        attendeesRT.ATTENDEESINFOONE = jobj.optString("Phone").trim();
                                        attendeesRT.KEY_EMAIL = jobj.optString("Email").trim();
                                        attendeesRT.KEY_LASTNAME = jobj.optString("LastName").trim();
                                        attendeesRT.KEY_TYPE = jobj.optString("ParticipationName");
                                        attendeesRT.KEY_COMPANYNAME = jobj.optString("CompanyName");
                                        attendeesRT.PHOTOGUIDTEXT = photoGUIDText;
                                        attendeesRT.KEY_ADDRESS = address;
                                        try {
                                            attendeesRT.KEY_IMAGEURL = image.substring(image.lastIndexOf("/") + 1);
                                        } catch (Exception ex) {
                                        }
                                        attendeesRT.KEY_JOBTITLE = jobj.optString("JobTitle");
                                        attendeesRT.KEY_DESC = jobj.optString("PersonalProfile");
                                        attendeesRT.FACEBOOK = jobj.optString("Facebook");
                                        attendeesRT.BLOG = jobj.optString("Website");
                                        attendeesRT.TWITTER = jobj.optString("Twitter");
                                        attendeesRT.LINKEDIN = jobj.optString("LinkedIn");
                                        attendeesList.add(attendeesRT);
                                        if (!Utils.checkNUll(image))
                                            images.add(image);
                                    }
                                }
                                JRepository.getInstance().getAttendeesDao().insertAll(attendeesList);
                            }
                            if (images.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                                // The static downloading flag in ApplicationExt is raised before
                                // the service starts, and only when there are photos to fetch.
                                ApplicationExt.isImagesDownloading = true;
                                Intent intent = new Intent(context, DownloadattendesAsync.class);
                                intent.putStringArrayListExtra("IMAGESLIST", images);
                                intent.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(context) + "attendees/");
                                context.startService(intent);
                            }
                            DatabaseHandler mDBHelper=new DatabaseHandler(context, null);
                            mDBHelper.updateDataTableByName("Attendees");
                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
                            // With no listener, the chain moves to the first section that
                            // Utils.checkAllConditions accepts, in the order Agenda, Exhibitors,
                            // Sponsors, FAQ's, Alerts, Abstracts, with misc data as the fallback.
                            // Each is called with a null listener, so the chain keeps going.
                            if(asyncDoneListener==null){
                                if(Utils.checkAllConditions("Agenda",mDBHelper))
                                    callGetConferenceAgenda(context, null,"");
                                else if(Utils.checkAllConditions("Exhibitors",mDBHelper))
                                    callGetExhibitors(context,null);
                                else if(Utils.checkAllConditions("Sponsors",mDBHelper))
                                    callGetSponsors(context, null);
                                else if(Utils.checkAllConditions("FAQ's",mDBHelper))
                                    callGetFAQ(context, null);
                                else if(Utils.checkAllConditions("Alerts",mDBHelper))
                                    callGetAnnouncements(context, null);
                                else if(Utils.checkAllConditions("Abstracts",mDBHelper))
                                    callAbstracts(context, null,"");
                                else
                                    callGetMiscData(context, "", null);
                            }else{
                                asyncDoneListener.onComplete();
                            }

                        }
                        else{
                            Utils.showAlertDialog(context,object.optString("Message"));
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });
        }else{
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Replaces the agenda sessions, starts a save task for each session's sponsor logos, and then
     * calls agenda types with tuAgenda passed on as loadOnly. With a listener and tuAgenda set to
     * Agenda, the sequence stops after types. Otherwise it continues through agenda speakers.
     */
    public  static void callGetConferenceAgenda(final Context context, final AsyncDoneListener asyncDoneListener,final String tuAgenda){
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        if(NetworkCheck.CheckNetwork(context)){
            RESTServiceCall.callGETMethod(context, "GetConferenceAgenda?ConferenceId="+ SelectedEventModel.getConfId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    try {
                        if (error != null) {
                            Utils.showToast(context, error);
                            Utils.serviceError((Activity) context);
                        } else {
                            // The agendasponsors directory is created before parsing, so the save
                            // tasks started in the loop have a target directory.
                            File agendaSponsorFile = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "agendasponsors" + "/");
                            if (!agendaSponsorFile.exists())
                                agendaSponsorFile.mkdirs();
                            JSONObject jsonObject = result.optJSONObject("ResultData");
                            if(jsonObject!=null && jsonObject.optJSONObject("Data")!=null && jsonObject.optBoolean("IsTokenValid")) {
                                JSONArray jsonArray = jsonObject.optJSONObject("Data").optJSONArray("Table");

                                if (jsonArray != null) {
                                    try {
                                        JRepository.getInstance().getAgendaDao().deleteAgendaTable(SelectedEventModel.getConfId());
                                    } catch (Exception ex) {
                                    }
                                    ArrayList<AgendaRT> agendaRTList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObj = jsonArray.optJSONObject(i);
                                        if (jsonObj != null) {
                                            String sponsors = jsonObj.optString("AgendaSponsors");
                                            if (sponsors.trim().length() > 0) {
                                                // AgendaSponsors is split on tildes, and the first
                                                // caret-separated field of each part is taken as an
                                                // image URL. For img/a.png^First~img/b.png^Second,
                                                // tasks save a.png and b.png. The whole string is
                                                // also stored unchanged in KEY_AGENDASPONSORS.
                                                String[] temp = sponsors.split("~");
                                                for (int j = 0; j < temp.length; j++) {
                                                    if (temp[j].split("\\^")[0] != null && temp[j].split("\\^")[0].trim().length() > 0) {
                                                        String image_URL = temp[j].split("\\^")[0].trim();
                                                        // URLs without a slash are skipped. Nothing is
                                                        // deduplicated here, so a logo shared by two
                                                        // sessions starts two tasks for the same file name.
                                                        if(image_URL.length()>0 && image_URL.contains("/"))
                                                            new CreateImageFilesTask(agendaSponsorFile, image_URL.substring(image_URL.lastIndexOf("/") + 1), image_URL).execute();
                                                    }
                                                }
                                            }
                                            AgendaRT agendaRT = new AgendaRT();
                                            agendaRT.KEY_SESSIONID = jsonObj.optString("PKNewsAndEventsId");
                                            String s=null;
                                            // A missing SubConfId, a JSON null, or a value that
                                            // checkNUll rejects is stored as 0, so every session
                                            // row has a sub-conference ID.
                                            if(!jsonObj.isNull("SubConfId") && !Utils.checkNUll(jsonObj.optString("SubConfId"))) {
                                                s = jsonObj.optString("SubConfId");
                                            }else  {
                                                s="0";
                                            }
                                            agendaRT.SUBCONFID = s;
                                            // Html.fromHtml strips markup and decodes entities, so
                                            // a title of A &amp; B is stored as A & B. The track
                                            // name is treated the same way.
                                            agendaRT.KEY_TITLE = Html.fromHtml(jsonObj.optString("Title")).toString();
                                            agendaRT.KEY_DESC = jsonObj.optString("Summary");
                                            agendaRT.KEY_STARTTIME = jsonObj.optString("StartTime");
                                            agendaRT.KEY_SERVER_DATE = jsonObj.optString("Date");
                                            agendaRT.KEY_NEWSDATE = jsonObj.optString("AgendaDate");
                                            agendaRT.KEY_ENDTIME = jsonObj.optString("EndTime");
                                            agendaRT.KEY_LOCATION = jsonObj.optString("Location");
                                            agendaRT.KEY_DATE = jsonObj.optString("DisplayAgendaDate");
                                            agendaRT.KEY_TRACKNAME = Html.fromHtml(jsonObj.optString("TrackNameWithColorCode")).toString();
                                            agendaRT.KEY_AGENDA_COLORCODE = jsonObj.optString("ColorCodes");
                                            agendaRT.KEY_ISLINK = jsonObj.optString("IsLink");
                                            agendaRT.KEY_AGENDASPONSORS = sponsors;
                                            agendaRT.LEVELS = jsonObj.optString("Levels");
                                            agendaRT.AGENDATYPES = jsonObj.optString("AgendaTypes");
                                            agendaRT.CATEGORIES = jsonObj.optString("Categories");
                                            agendaRT.AUDIENCE = jsonObj.optString("Audience");
                                            agendaRT.AGENDATWO = jsonObj.optString("APIId");
                                            agendaRT.WebsiteUrl = jsonObj.optString("WebsiteUrl");
                                            // SubSessionsCount uses optInt, so a missing value
                                            // stores 0.
                                            agendaRT.SubSessionsCount = jsonObj.optInt("SubSessionsCount");
                                            agendaRT.MasterSessionId = jsonObj.optString("MasterSessionId");
                                            agendaRT.IconURL = jsonObj.optString("IconURL");
                                            agendaRTList.add(agendaRT);
                                        }
                                    }
                                    JRepository.getInstance().getAgendaDao().insertAll(agendaRTList);
                                }
                                Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
                                // The loader is hidden just before agenda types starts, and agenda
                                // types shows it again at once.
                                callGetAgendaTypes(context, asyncDoneListener,tuAgenda);
                            }
                            else{
                                Utils.showAlertDialog(context,jsonObject.optString("Message"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Replaces the agenda track rows fetched with Type=bytrack, saves each distinct track image
     * under agendatracks, and records Agenda as updated. loadOnly must be non-null whenever a
     * listener is given.
     */
    public  static void callGetAgendaTypes(final Context context, final AsyncDoneListener asyncDoneListener,final String loadOnly){
        Utils.showGoogle_Loader(context,  Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        if(NetworkCheck.CheckNetwork(context)){
            RESTServiceCall.callGETMethod(context, "GetAgendaTypes?ConferenceId="+ SelectedEventModel.getConfId()+"&Type=bytrack", null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    try {
                        if (error != null) {
                            Utils.showToast(context, error);
                            Utils.serviceError((Activity) context);
                        } else {
                            // A HashSet drops repeated ImageURL values, so tracks that share one
                            // image start a single save task. Empty values stay in the set but are
                            // skipped by the length check below.
                            HashSet<String> images = new HashSet<>();
                            File agendaTracksFile = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "agendatracks" + "/");
                            if (!agendaTracksFile.exists())
                                agendaTracksFile.mkdirs();
                            JSONObject jsonObject = result.optJSONObject("ResultData");
                            if(jsonObject!=null && jsonObject.optJSONObject("Data")!=null && jsonObject.optBoolean("IsTokenValid")) {
                                JSONArray jsonArray = jsonObject.optJSONObject("Data").optJSONArray("Table");
                                if (jsonArray != null) {
                                    try {
                                        JRepository.getInstance().getAgendaTypeDao().deleteAgendaTypesTable(SelectedEventModel.getConfId());
                                    } catch (Exception ex) {
                                    }
                                    ArrayList<AgendaTypeRT> agendaTypeRTList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        if (jsonArray.optJSONObject(i) != null) {
                                            images.add(jsonArray.optJSONObject(i).optString("ImageURL"));
                                            AgendaTypeRT agendaTypeRT = new AgendaTypeRT();
                                            agendaTypeRT.KEY_AT_COLORCODE = jsonArray.optJSONObject(i).optString("ColorCode");
                                            String s=null;
                                            if(!jsonArray.optJSONObject(i).isNull("SubConfID") && !Utils.checkNUll(jsonArray.optJSONObject(i).optString("SubConfID"))) {
                                                s=jsonArray.optJSONObject(i).optString("SubConfID");
                                            }else  {
                                                s="0";
                                            }

                                            agendaTypeRT.SUBCONFID = s;
                                            agendaTypeRT.KEY_AT_TRACKNAME = jsonArray.optJSONObject(i).optString("Name");
                                            agendaTypeRT.KEY_SESSIONID = jsonArray.optJSONObject(i).optString("PKNewsAndEventsId");
                                            agendaTypeRT.KEY_AT_IMAGEURL = jsonArray.optJSONObject(i).optString("ImageURL");
                                            agendaTypeRTList.add(agendaTypeRT);
                                        }
                                    }
                                    JRepository.getInstance().getAgendaTypeDao().insertAll(agendaTypeRTList);
                                }
                                if (images.size() > 0) {
                                    for (String image_URL : images) {
                                        if (image_URL.length() > 0 && image_URL.contains("/"))
                                            new CreateImageFilesTask(agendaTracksFile, image_URL.substring(image_URL.lastIndexOf("/") + 1), image_URL).execute();
                                    }
                                }
                                DatabaseHandler mDBHelper=new DatabaseHandler(context,null);
                                // Agenda is recorded as updated here rather than in
                                // callGetConferenceAgenda, so the record happens only after both
                                // sessions and tracks are stored.
                                mDBHelper.updateDataTableByName("Agenda");
                                Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
                                // Only a listener with loadOnly equal to Agenda, ignoring case,
                                // stops here. A null listener, or any other loadOnly, continues to
                                // agenda speakers with an empty loadOnly.
                                if(asyncDoneListener!=null && loadOnly.equalsIgnoreCase("Agenda")){
                                    asyncDoneListener.onComplete();
                                }
                                else{
                                    callGetAgendaSpeakers(context, asyncDoneListener,"");
                                }
                            }
                            else{
                                Utils.showAlertDialog(context,jsonObject.optString("Message"));
                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            });
        }else{
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Replaces the links between sessions and people for the current conference. Each row joins a
     * session ID to a person ID and carries a display order and a person type.
     */
    public  static void callGetAgendaSpeakers(final Context context,final AsyncDoneListener asyncDoneListener,final String loadOnly){
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        if(NetworkCheck.CheckNetwork(context)){
            RESTServiceCall.callGETMethod(context, "GetAgendaSpeakers?ConferenceId="+ SelectedEventModel.getConfId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    try {
                        if (error != null) {
                            Utils.showToast(context, error);
                            Utils.serviceError((Activity) context);
                        } else {
                            JSONObject jsonObject = result.optJSONObject("ResultData");
                            if(jsonObject!=null && jsonObject.optJSONObject("Data")!=null && jsonObject.optBoolean("IsTokenValid")) {
                                JSONArray jsonArray = jsonObject.optJSONObject("Data").optJSONArray("Table");
                                // When Table is absent, the whole block is skipped: the old links
                                // stay, and neither the listener nor the next section is called.
                                if (jsonArray != null) {
                                    try {
                                        JRepository.getInstance().getAgendaSpeakersDao().deleteAgendaSpeakersTable(SelectedEventModel.getConfId());
                                    } catch (Exception ex) {
                                    }
                                    ArrayList<AgendaSpeakersRT> objAgendaSpeakersRTList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        if (jsonArray.optJSONObject(i) != null) {
                                            String agendaid = jsonArray.optJSONObject(i).optString("PKNewsAndEventsId");
                                            String speakerId = jsonArray.optJSONObject(i).optString("FKPersonId");
                                            // Rows missing either ID, or holding only spaces, are
                                            // dropped, because a link needs both ends.
                                            if (agendaid.trim().length() > 0 && speakerId.trim().length() > 0) {
                                                AgendaSpeakersRT objAgendaSpeakersRT = new AgendaSpeakersRT();
                                                objAgendaSpeakersRT.KEY_SESSIONID = agendaid;
                                                objAgendaSpeakersRT.KEY_PERSONID = speakerId;
                                                objAgendaSpeakersRT.KEY_DP_ORDER = jsonArray.optJSONObject(i).optString("DisplayOrder");
                                                objAgendaSpeakersRT.KEY_PERSONTYPE = jsonArray.optJSONObject(i).optString("PersonType");
                                                objAgendaSpeakersRTList.add(objAgendaSpeakersRT);
                                            }
                                        }
                                    }
                                    JRepository.getInstance().getAgendaSpeakersDao().insertAll(objAgendaSpeakersRTList);
                                    DatabaseHandler mDBHelper=new DatabaseHandler(context, null);
                                    Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
                                    mDBHelper.updateDataTableByName("AgendaSpeakers");

                                    // Here the null-listener chain leaves the agenda group, trying
                                    // Exhibitors, Sponsors, FAQ's, Alerts and Abstracts in order
                                    // before falling back to misc data. With a listener, loadOnly
                                    // AgendaSpeakers stops here, and any other value continues to
                                    // presentations, which then calls the listener.
                                    if(asyncDoneListener==null){
                                        if(Utils.checkAllConditions("Exhibitors",mDBHelper))
                                            callGetExhibitors(context,null);
                                        else if(Utils.checkAllConditions("Sponsors",mDBHelper))
                                            callGetSponsors(context,null);
                                        else if(Utils.checkAllConditions("FAQ's",mDBHelper))
                                            callGetFAQ(context, null);
                                        else if(Utils.checkAllConditions("Alerts",mDBHelper))
                                            callGetAnnouncements(context, null);
                                        else if(Utils.checkAllConditions("Abstracts",mDBHelper))
                                            callAbstracts(context, null,"");
                                        else
                                            callGetMiscData(context, "", null);
                                    }else if(loadOnly.equalsIgnoreCase("AgendaSpeakers")){
                                        asyncDoneListener.onComplete();
                                    }else{
                                        callGetAgendaPresentations(context, asyncDoneListener);
                                    }

                                }
                            }
                            else{
                                Utils.showAlertDialog(context,jsonObject.optString("Message"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Replaces the files linked to each session. When presentation files are listed in the misc
     * data, it also starts DownLoadService to fetch them. It is the last step of the null-listener
     * chain, reached from callGetMiscData, and calls no further section.
     */
    public  static void callGetAgendaPresentations(final Context context, final AsyncDoneListener asyncDoneListener){
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        if (NetworkCheck.CheckNetwork(context)) {
            RESTServiceCall.callGETMethod(context, "GetAgendaPresentations?ConferenceId=" + SelectedEventModel.getConfId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    try {
                        if (error != null) {
                            Utils.showToast(context, error);
                            Utils.serviceError((Activity) context);
                        } else {
                            JSONObject jsonObject = result.optJSONObject("ResultData");
                            if(jsonObject!=null && jsonObject.optJSONObject("Data")!=null && jsonObject.optBoolean("IsTokenValid")) {
                                JSONArray jsonArray = jsonObject.optJSONObject("Data").optJSONArray("Table");
                                if (jsonArray != null) {
                                    try {
                                        JRepository.getInstance().getAgendaPresentationsDao().deleteAgendaPresentationsTable(SelectedEventModel.getConfId());
                                    } catch (Exception ex) {
                                    }
                                    ArrayList<AgendaPresentationsRT> agendaPresentationsRTList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        if (jsonArray.optJSONObject(i) != null) {
                                            AgendaPresentationsRT objAgendaPresentationsRT = new AgendaPresentationsRT();
                                            objAgendaPresentationsRT.KEY_SESSIONID = jsonArray.optJSONObject(i).optString("EventId");
                                            objAgendaPresentationsRT.KEY_FILE_NAME = jsonArray.optJSONObject(i).optString("FileName");
                                            // FilePath is trimmed, while FileName is stored as
                                            // sent.
                                            objAgendaPresentationsRT.KEY_FILE_PATH = jsonArray.optJSONObject(i).optString("FilePath").trim();
                                            agendaPresentationsRTList.add(objAgendaPresentationsRT);
                                        }
                                    }
                                    JRepository.getInstance().getAgendaPresentationsDao().insertAll(agendaPresentationsRTList);
                                    // The listener fires right after the insert, before the loader
                                    // is hidden and before AgendaPresentations is recorded as
                                    // updated. Anything the listener starts runs ahead of those
                                    // steps.
                                    if (asyncDoneListener != null)
                                        asyncDoneListener.onComplete();
                                    Context context1=context;
                                    DatabaseHandler mDBHelper = new DatabaseHandler(context, null);
                                    Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
                                    // Only these two activity types are cast to
                                    // Entirloaderlistenr. The instanceof check keeps any other
                                    // context away from the cast.
                                    if(context instanceof AlriRaDemoActivity || context instanceof LiteDashboardActivity)
                                        ((Entirloaderlistenr)context).entireLoaderHide();
                                    mDBHelper.updateDataTableByName("AgendaPresentations");
                                    // Stops only when no presentation rows arrived and the
                                    // Presentations section is also off. Either condition alone
                                    // lets the file check go ahead.
                                    if (agendaPresentationsRTList.size() == 0 && !Utils.checkAllConditions("Presentations", mDBHelper))
                                        return;
                                    // Files are looked up from the misc data rows keyed
                                    // Presentation files, the same key callGetMiscData skips when
                                    // downloading URL values. Those files are fetched through
                                    // DownLoadService instead.
                                    if (mDBHelper.getFloorplansList("Presentation files").size()>0){
                                        if(NetworkCheck.CheckNetwork(context)) {
                                            Utils.showToast(context,"Please find the presentations downloading status in notification area.");
                                            context1.startService(new Intent(context1, DownLoadService.class));
                                        }
                                    }else{
                                        // With no presentation files listed, the static
                                        // isServiceCalling flag is cleared here, and no service is
                                        // started.
                                        ApplicationExt.isServiceCalling=false;
                                    }
                                }
                            }
                            else{
                                Utils.showAlertDialog(context,jsonObject.optString("Message"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        else{
            Utils.showNoNetworkDialog(context);
        }

    }

    /**
     * Replaces the exhibitor rows for the current conference and queues company logos. Unlike most
     * loaders here, the loader is shown only after the network check passes.
     */
    public static void callGetExhibitors(final Context context, final AsyncDoneListener asyncDoneListener){
        if(NetworkCheck.CheckNetwork(context)){
            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
            RESTServiceCall.callGETMethod(context, "GetExhibitors?ConferenceId="+SelectedEventModel.getConfId()+"&CompanyName=&BoothNumber=&PAGENUM=0&PAGESIZE=10000", null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    try {
                        if (error != null) {
                            Utils.showToast(context, error);
                            Utils.serviceError((Activity) context);
                            return;
                        }
                        ArrayList<String> images=new ArrayList<>();
                        JSONObject object=result.optJSONObject("ResultData");
                        if(object!=null && object.optJSONObject("Data") != null && object.optBoolean("IsTokenValid")) {
                            JSONArray jsonArray = object.optJSONObject("Data").optJSONArray("Table");
                            if (jsonArray != null) {
                                try {
                                    JRepository.getInstance().getExhibitorsDao().deleteExhibitorsTable(SelectedEventModel.getConfId());
                                } catch (Exception ex) {
                                }
                                // a failing row stops the import, but the image download and follow-up calls still run
                                try {
                                    ArrayList<ExhibitorRT> exhibitorRTList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jobj = jsonArray.optJSONObject(i);
                                        if (jobj != null) {
                                            // Street address and locality go into different
                                            // fields: AddressLine1 followed by a comma and space
                                            // becomes KEY_ADDRESS, and city, state and country
                                            // become EXHIBITORSINFOONE.
                                            String address1 = jobj.optString("AddressLine1");
                                            String city = jobj.optString("City");
                                            String state = jobj.optString("State");
                                            String country = jobj.optString("Country");
                                            String streetAddress = !Utils.checkNUll(address1) ? address1 + ", " : "";
                                            String address = "";
                                            // Locality starts with a newline. Austin, TX and US
                                            // give a newline followed by Austin, TX, US. A result
                                            // ending in a comma is trimmed, and that trim also
                                            // removes the leading newline, so city alone gives
                                            // Austin. Country alone keeps its newline.
                                            if (!Utils.checkNUll(city.trim()))
                                                address += "\n" + city + ", ";
                                            if (!Utils.checkNUll(state.trim())) {
                                                if (!Utils.checkNUll(city.trim()))
                                                    address += state + ", ";
                                                else
                                                    address += "\n" + state + ", ";
                                            }
                                            if (!Utils.checkNUll(country.trim())) {
                                                if (Utils.checkNUll(city.trim()) && Utils.checkNUll(state.trim()))
                                                    address += "\n" + country;
                                                else
                                                    address += country;
                                            }
                                            if(address.trim().endsWith(","))
                                                address=address.trim().substring(0, address.trim().length() - 1);
                                            String boothno = jobj.optString("BoothNumber"),fullBooth;
                                            String location = jobj.optString("Location");
                                            String image = jobj.optString("LogoGuid");
                                            ExhibitorRT exhibitorRT = new ExhibitorRT();
                                            exhibitorRT.COMPANYCLASSIFICATIONS = jobj.optString("CompanyClassifications");
                                            exhibitorRT.KEY_COMPANYID = jobj.optString("PKCompanyId");
                                            exhibitorRT.KEY_COMPANYNAME = jobj.optString("CompanyName").trim();
                                            exhibitorRT.KEY_DESC = jobj.optString("Profile");
                                            exhibitorRT.KEY_WEBSITEE = jobj.optString("Website");
                                            exhibitorRT.KEY_EMAIL = jobj.optString("EmailId");
                                            exhibitorRT.KEY_PHONENO = jobj.optString("PhoneNumber");
                                            exhibitorRT.BLOG = jobj.optString("Blog");
                                            exhibitorRT.TWITTER = jobj.optString("Twitter");
                                            exhibitorRT.FACEBOOK = jobj.optString("Facebook");
                                            exhibitorRT.LINKEDIN = jobj.optString("LinkedIn");
                                            exhibitorRT.EXHIBITORSINFOONE = address;
                                            exhibitorRT.KEY_ADDRESS = streetAddress;
                                            // Only the file name after the last slash is stored.
                                            // The full LogoGuid is queued for download when it is
                                            // not blank.
                                            exhibitorRT.KEY_IMAGEURL = image.substring(image.lastIndexOf("/") + 1);
                                            // A blank Location stores the trimmed booth number.
                                            // Otherwise the untrimmed booth and the location are
                                            // combined, so booth 12 and location Hall A become 12
                                            // ( Hall A ) with a trailing space.
                                            if (location.trim().equals("")) {
                                                exhibitorRT.KEY_BOOTHNO = boothno.trim();
                                            }
                                            else {
                                                fullBooth =boothno +" ( " + location + " ) ";
                                                exhibitorRT.KEY_BOOTHNO = fullBooth;
                                            }
                                            if (image.trim().length() > 0)
                                                images.add(image);
                                            exhibitorRTList.add(exhibitorRT);
                                        }

                                    }
                                    JRepository.getInstance().getExhibitorsDao().insertAll(exhibitorRTList);
                                } catch (Exception ex) {
                                }
                            }
                            // Company logos download into the companies directory. The static flag
                            // raised here is the same one the attendee and speaker loaders raise.
                            if (images.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                                ApplicationExt.isImagesDownloading = true;
                                Intent intent = new Intent(context, CompaniesImagesDownloader.class);
                                intent.putStringArrayListExtra("IMAGESLIST", images);
                                intent.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(context) + "companies/");
                                context.startService(intent);
                            }
                            DatabaseHandler mDBHelper=new DatabaseHandler(context,null);
                            mDBHelper.updateDataTableByName("Exhibitors");
                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
                            // From exhibitors, the null-listener chain tries Sponsors, FAQ's,
                            // Alerts and Abstracts in order, then falls back to misc data.
                            if(asyncDoneListener==null){
                                if(Utils.checkAllConditions("Sponsors",mDBHelper))
                                    callGetSponsors(context, null);
                                else if(Utils.checkAllConditions("FAQ's",mDBHelper))
                                    callGetFAQ(context, null);
                                else if(Utils.checkAllConditions("Alerts",mDBHelper))
                                    callGetAnnouncements(context, null);
                                else if(Utils.checkAllConditions("Abstracts",mDBHelper))
                                    callAbstracts(context, null,"");
                                else
                                    callGetMiscData(context, "", null);
                            }else{
                                asyncDoneListener.onComplete();
                            }

                        }
                        else{
                            Utils.showAlertDialog(context,object.optString("Message"));
                        }
                    }catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            });
        }
        else {
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Replaces the sponsor rows for the current conference and queues their logos for
     * DownloadGalleryImagesService.
     */
    public  static void callGetSponsors(final Context context, final AsyncDoneListener asyncDoneListener){
        Utils.showGoogle_Loader(context,  Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        if(NetworkCheck.CheckNetwork(context)){
            RESTServiceCall.callGETMethod(context, "GetSponsors?ConferenceId="+ SelectedEventModel.getConfId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    try {
                        if (error != null) {
                            Utils.showToast(context, error);
                            Utils.serviceError((Activity) context);
                        } else {
                            ArrayList<String> images=new ArrayList<>();
                            JSONObject jsonObject = result.optJSONObject("ResultData");
                            if(jsonObject!=null && jsonObject.optJSONObject("Data")!=null && jsonObject.optBoolean("IsTokenValid")) {
                                JSONArray jsonArray = jsonObject.optJSONObject("Data").optJSONArray("Table");
                                if (jsonArray != null) {
                                    try {
                                        JRepository.getInstance().getSponcersDao().deleteSponcersTable(SelectedEventModel.getConfId());
                                    } catch (Exception ex) {
                                    }
                                    // The whole loop shares one try. An exception on any row
                                    // discards every sponsor parsed so far and skips the insert,
                                    // while the logo download and the chain below still run with
                                    // the URLs collected up to that row.
                                    try {
                                        ArrayList<SponsorsRT> sponcersRTList = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jobj = jsonArray.optJSONObject(i);
                                            if (jobj != null) {
                                                SponsorsRT sponsorsRT = new SponsorsRT();
                                                sponsorsRT.sponsor_Id = jobj.optString("ID");
                                                sponsorsRT.SUBCONFID = jobj.optString("SubConfId");
                                                sponsorsRT.sponsors_Company_Id = jobj.optString("CompanyId");
                                                sponsorsRT.sponsors_Name = jobj.optString("SponsorName");
                                                sponsorsRT.sponsor_Des = jobj.optString("Description");
                                                sponsorsRT.sponsor_Website = jobj.optString("Website");
                                                sponsorsRT.sponsors_Address = jobj.optString("Address");
                                                sponsorsRT.sponsor_Display_Order = jobj.optString("DisplayOrder");
                                                sponsorsRT.sponsors_Type = jobj.optString("Name");
                                                String image = jobj.optString("Logo");
                                                try {
                                                    // The stored logo name keeps only the text after the
                                                    // last slash, as attendee photos do.
                                                    sponsorsRT.sponsor_Img_Url = image.substring(image.lastIndexOf("/") + 1);
                                                } catch (Exception ex) {
                                                }
                                                if (image.trim().length() > 0)
                                                    images.add(image);
                                                sponcersRTList.add(sponsorsRT);
                                            }
                                        }
                                        JRepository.getInstance().getSponcersDao().insertAll(sponcersRTList);
                                    } catch (Exception e) {
                                    }
                                }
                                if (images.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                                    ApplicationExt.isSponsorImagesDownloading = true;
                                    Intent intent = new Intent(context, DownloadGalleryImagesService.class);
                                    // The URL list is attached under the extra key sponsors/, and
                                    // no DIRECTORY extra is set.
                                    intent.putStringArrayListExtra("sponsors/", images);
                                    context.startService(intent);
                                }
                                DatabaseHandler mDBHelper=new DatabaseHandler(context,null);
                                mDBHelper.updateDataTableByName("Sponsors");
                                Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
                                // From sponsors, the null-listener chain tries FAQ's, Alerts and
                                // Abstracts in order, then falls back to misc data.
                                if(asyncDoneListener==null){
                                    if(Utils.checkAllConditions("FAQ's",mDBHelper))
                                        callGetFAQ(context, null);
                                    else if(Utils.checkAllConditions("Alerts",mDBHelper))
                                        callGetAnnouncements(context, null);
                                    else if(Utils.checkAllConditions("Abstracts",mDBHelper))
                                        callAbstracts(context, null,"");
                                    else
                                        callGetMiscData(context, "", null);
                                }else{
                                    asyncDoneListener.onComplete();
                                }

                            }
                            else{
                                Utils.showAlertDialog(context,jsonObject.optString("Message"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        }else{
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Replaces the FAQ rows for the current conference. The error path and the parsing path each
     * have their own try instead of one around the whole callback.
     */
    public  static void callGetFAQ(final Context context, final AsyncDoneListener asyncDoneListener){
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        if(NetworkCheck.CheckNetwork(context)){
            RESTServiceCall.callGETMethod(context, "GetFAQ?ConferenceId="+ SelectedEventModel.getConfId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {

                        if (error != null) {
                            try {
                                Utils.showToast(context, error);
                                Utils.serviceError((Activity) context);
                                // The return ends the callback after the toast and serviceError.
                                // If either throws, the catch logs it, and the callback still
                                // ends, because nothing follows the if-else.
                                return;
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        } else {
                            try {
                                JSONObject jsonObject = result.optJSONObject("ResultData");
                                if(jsonObject!=null && jsonObject.optJSONObject("Data")!=null && jsonObject.optBoolean("IsTokenValid")) {
                                    JSONArray jsonArray = jsonObject.optJSONObject("Data").optJSONArray("Table");
                                    if (jsonArray != null) {
                                        // The FAQ rows are deleted only after the response is
                                        // checked.
                                        try {
                                            JRepository.getInstance().getFaqDao().deleteFaqsTable(SelectedEventModel.getConfId());
                                        } catch (Exception ex) {
                                        }
                                        try {
                                            ArrayList<FaqRT> faqRTList = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                if (jsonArray.optJSONObject(i) != null) {
                                                    FaqRT kd = new FaqRT();
                                                    // A missing Id is stored as 0, so several FAQs
                                                    // without IDs share that value.
                                                    kd.KEY_fAQID = jsonArray.optJSONObject(i).optString("Id","0");
                                                    kd.KEY_QUESTION = jsonArray.optJSONObject(i).optString("Question");
                                                    kd.KEY_ANSWER = jsonArray.optJSONObject(i).optString("Answer");
                                                    kd.categoryName = jsonArray.optJSONObject(i).optString("CategoryName");
                                                    faqRTList.add(kd);
                                                }
                                            }
                                            JRepository.getInstance().getFaqDao().insertAll(faqRTList);
                                        } catch (Exception ex) {
                                        }
                                        DatabaseHandler mDBHelper=new DatabaseHandler(context,null);

                                        Utils.showGoogle_Loader(context,  Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
                                        // FAQs are recorded under the name FAQS, the same value
                                        // that callCheckDataUpdates accepts as tableUpdate.
                                        mDBHelper.updateDataTableByName("FAQS");
                                        // From FAQs, the null-listener chain tries Alerts and
                                        // Abstracts, then falls back to misc data.
                                        if(asyncDoneListener==null){
                                            if(Utils.checkAllConditions("Alerts",mDBHelper))
                                                callGetAnnouncements(context, null);
                                            else if(Utils.checkAllConditions("Abstracts",mDBHelper))
                                                callAbstracts(context, null,"");
                                            else
                                                callGetMiscData(context, "", null);
                                        }else{
                                            asyncDoneListener.onComplete();
                                        }
                                    }

                                }
                                else{
                                    Utils.showAlertDialog(context,jsonObject.optString("Message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                }
            });
        }else{
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Replaces the stored push notification rows for the current conference. Unlike the other
     * section loaders, it records no table update through DatabaseHandler.
     */
    public static  void callGetAnnouncements(final Context context, final AsyncDoneListener asyncDoneListener){
        Utils.showGoogle_Loader(context,  Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        if(NetworkCheck.CheckNetwork(context)) {
            RESTServiceCall.callGETMethod(context, "PushAlert/GetUserPushNotificationList?conferenceId="+ SelectedEventModel.getConfId()+"&personId=0", null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                        if (error != null) {
                            try {
                                Utils.showToast(context, error);
                                Utils.serviceError((Activity) context);
                                return;
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }

                        } else {
                            try {
                                JSONObject jsonObject = result.optJSONObject("ResultData");
                                if(jsonObject!=null && jsonObject.optJSONObject("Data")!=null && jsonObject.optBoolean("IsTokenValid")) {
                                    JSONArray jsonArray = jsonObject.optJSONObject("Data").optJSONArray("PushNotificationList");
                                    if (jsonArray != null) {
                                        // Deleted only after the token check, as with FAQs.
                                        try {
                                            JRepository.getInstance().getAnouncementDao().deleteAnouncementsTable(SelectedEventModel.getConfId());
                                        } catch (Exception ex) {
                                        }
                                        try {
                                            ArrayList<AnouncementRT> aList = new ArrayList<>();

                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                if (jsonArray.optJSONObject(i) != null) {
                                                    AnouncementRT kd = new AnouncementRT();
                                                    kd.KEY_ANNOUNCEMENT_ID = jsonArray.optJSONObject(i).optString("Id","0");
                                                    kd.KEY_TITLE = jsonArray.optJSONObject(i).optString("Title");
                                                    kd.KEY_DESC = jsonArray.optJSONObject(i).optString("Description");
                                                    // The row is added to the list before KEY_CREATED_AT
                                                    // is set. The list holds a reference to the same
                                                    // object, so the inserted row still carries
                                                    // DisplayMomentNew. A missing Id defaults to 0.
                                                    aList.add(kd);

                                                    kd.KEY_CREATED_AT = jsonArray.optJSONObject(i).optString("DisplayMomentNew");

                                                }
                                            }
                                            JRepository.getInstance().getAnouncementDao().insertAll(aList);
                                        } catch (Exception ex) {
                                        }
                                        Utils.showGoogle_Loader(context,  Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
                                        // With a listener, the chain stops here. Otherwise it
                                        // tries Abstracts and falls back to misc data; the
                                        // DatabaseHandler is created only for that check.
                                        if(asyncDoneListener!=null){
                                            asyncDoneListener.onComplete();
                                        }else{
                                            DatabaseHandler mDBHelper=new DatabaseHandler(context,null);
                                            if(Utils.checkAllConditions("Abstracts",mDBHelper))
                                                callAbstracts(context, null,"");
                                            else
                                                callGetMiscData(context,"", null);
                                        }
                                    }

                                }
                                else{
                                    Utils.showAlertDialog(context,jsonObject.optString("Message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                }
            });
        }else{
            Utils.showNoNetworkDialog(context);
        }
    }

    //MISC
    public static  void callGetMiscData(final Context context, final String loadingtext,final AsyncDoneListener asyncDoneListener){
        // Rebuilds the misc key-value rows for the current conference and downloads URL values
        // that look like images or files into the floorplan directory. With no listener, it
        // continues to agenda presentations. With a listener and loadingtext Presentations, it
        // also starts the presentation file download.
        Utils.showGoogle_Loader(context,  Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        if(NetworkCheck.CheckNetwork(context)) {
            RESTServiceCall.callGETMethod(context, "GetMiscData?ConferenceId=" + SelectedEventModel.getConfId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    try {
                        if (error != null) {
                            Utils.showToast(context, error);
                            Utils.serviceError((Activity) context);
                        } else {
                            ArrayList<KeyValues> miscList = new ArrayList<>();
                            // The floorplan directory is created before parsing, so the download
                            // tasks started in the loop have a target directory.
                            File floorplanFile = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "floorplan" + "/");
                            if (!floorplanFile.exists())
                                floorplanFile.mkdirs();
                            JSONObject jsonObject = result.optJSONObject("ResultData");
                            if(jsonObject!=null && jsonObject.optJSONObject("Data")!=null && jsonObject.optBoolean("IsTokenValid")) {
                                JSONArray jsonArray = jsonObject.optJSONObject("Data").optJSONArray("Table");
                                if (jsonArray != null) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        if (jsonArray.optJSONObject(i) != null) {
                                            String imgUrl = "";
                                            KeyValues keyValues = new KeyValues();
                                            String key = jsonArray.optJSONObject(i).optString("KeyName");
                                            String v = jsonArray.optJSONObject(i).optString("Value").trim();
                                            String type = jsonArray.optJSONObject(i).optString("Type").trim();
                                            String subconfId = jsonArray.optJSONObject(i).optString("SubConferenceId").trim();
                                            // Only URL-type rows are download candidates, and rows
                                            // keyed Presentation files are left to
                                            // DownLoadService. Extensions are compared against the
                                            // value lower-cased with the default locale, so an
                                            // upper-case ending still matches a lower-case entry.
                                            if (type.equalsIgnoreCase("URL") && !key.equals("Presentation files")) {
                                                imgUrl = v;
                                                boolean isImage = false;
                                                for (int k = 0; k < IConstants.imgeExtns.length; k++) {
                                                    if (imgUrl.toLowerCase(Locale.getDefault()).endsWith(IConstants.imgeExtns[k]))
                                                        isImage = true;
                                                }
                                                // An image starts one CreateImageFilesTask. Any
                                                // other value is checked against every entry of
                                                // IConstants.downFileExtns, and each matching entry
                                                // starts a DownloadsingleFileTask, which needs the
                                                // context to be an Activity.
                                                if (isImage)
                                                    new CreateImageFilesTask(floorplanFile, imgUrl.substring(imgUrl.lastIndexOf("/") + 1), imgUrl).execute();
                                                else {
                                                    for (int k = 0; k < IConstants.downFileExtns.length; k++) {
                                                        if (imgUrl.toLowerCase(Locale.getDefault()).endsWith(IConstants.downFileExtns[k]))
                                                            new DownloadsingleFileTask((Activity) context, floorplanFile, imgUrl, imgUrl.substring(imgUrl.lastIndexOf("/") + 1)).execute();
                                                    }
                                                }

                                            }
                                            // TwitterFeed is renamed to Twitter and typed URL only
                                            // after the download check, so that row never starts a
                                            // download here.
                                            if (key.equalsIgnoreCase("TwitterFeed")) {
                                                key = "Twitter";
                                                type = "URL";
                                            }
                                            keyValues.setKey(key);
                                            keyValues.setTitle(jsonArray.optJSONObject(i).optString("Title"));
                                            keyValues.setValues(v);
                                            keyValues.setType(type);
                                            keyValues.setSubConferenceId(subconfId);
                                            miscList.add(keyValues);
                                        }
                                    }
                                    // The delete goes through JRepository, while the insert goes
                                    // through DatabaseHandler.addMISCData. One misc refresh
                                    // records MiscData, FloorPlan and Presentations as updated.
                                    DatabaseHandler mDBHelper = new DatabaseHandler(context, null);
                                    try {
                                        JRepository.getInstance().getMiscDao().deleteMISCTable(SelectedEventModel.getConfId());
                                    } catch (Exception ex) {
                                    }

                                    mDBHelper.addMISCData(miscList);
                                    mDBHelper.updateDataTableByName("MiscData");

                                    mDBHelper.updateDataTableByName("FloorPlan");
                                    mDBHelper.updateDataTableByName("Presentations");

                                    Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
                                    // A null listener continues to callGetAgendaPresentations,
                                    // also with a null listener, which is the final step of the
                                    // chain.
                                    if (asyncDoneListener == null) {
                                        callGetAgendaPresentations(context, null);
                                    } else {
                                        // loadingtext may be null and is compared ignoring case.
                                        // With Presentations, the same presentation file check as
                                        // in callGetAgendaPresentations runs. The listener is
                                        // called either way.
                                        if (loadingtext != null && loadingtext.equalsIgnoreCase("Presentations")) {
                                            DatabaseHandler mDBHelper2 = new DatabaseHandler(context, null);
                                            if (mDBHelper2.getFloorplansList("Presentation files").size() > 0) {
                                                if (NetworkCheck.CheckNetwork(context)) {
                                                    Utils.showToast(context, "Please find the presentations downloading status in notification area.");
                                                    context.startService(new Intent(context, DownLoadService.class));
                                                }
                                            } else {
                                                ApplicationExt.isServiceCalling = false;
                                            }
                                        }
                                        asyncDoneListener.onComplete();
                                    }
                                }
                            }
                            else{
                                Utils.showAlertDialog(context,jsonObject.optString("Message"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            Utils.showNoNetworkDialog(context);
        }

    }


    /**
     * Looks up the Terms and Conditions URL and passes it to a listener of the com.alrira.listener
     * type, whose onComplete takes the URL.
     */
    public  static  void callGetTermsConditions(final Context context, final com.alrira.listener.AsyncDoneListener asyncDoneListener){
        // The request is a POST carrying conferenceId, deviceType all and KeyName. Building the
        // JSON sits inside the try because JSONObject.put declares JSONException.
        Utils.showGoogle_Loader(context,  Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        if(NetworkCheck.CheckNetwork(context)) {
            try{
                JSONObject params=new JSONObject();
                params.put("conferenceId", SelectedEventModel.getConfId());
                params.put("deviceType", "all");
                params.put("KeyName","Terms and Conditions");
                RESTServiceCall.callPostMethod(context, "MobileConferenceUrl/GetConferenceUrls_V2", params, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject result) {
                        // The loader is hidden first, so it closes on every callback outcome.
                        // IsTokenValid is not checked in this method.
                        Utils.showGoogle_Loader(context,  Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
                        try {
                            if (error != null) {
                                Utils.showToast(context, error);
                            } else {
                                JSONArray tcArray = null;
                                // tcURL stays empty when ResultData, Data or Table is missing,
                                // when Table is empty, or when the first row's Value is absent or
                                // JSON null. Only the first row is read.
                                String tcURL = "";
                                if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data")!=null) {

                                    tcArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                }
                                if(tcArray!=null && tcArray.length()>0){
                                    JSONObject tcObj=tcArray.optJSONObject(0);
                                    if(tcObj!=null && !tcObj.isNull("Value")){
                                        tcURL=tcObj.optString("Value");
                                    }
                                }
                                // The listener is called on every non-error response, with an
                                // empty string when no URL was found, so callers must handle an
                                // empty URL. A null listener throws here, and the catch logs it.
                                asyncDoneListener.onComplete(tcURL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }catch(Exception ex){
                ex.printStackTrace();
            }

        }else{
            Utils.showNoNetworkDialog(context);
        }

    }

    //SPEAKERS
    public  static  void callGetSpeakerList(final Context context , String tableUpdate,final AsyncDoneListener asyncDoneListener){
        // Replaces the speaker rows for the current conference and downloads every stored speaker
        // photo. With no listener, it starts the longest section chain, beginning with attendees
        // when Profiles passes.
        Utils.showGoogle_Loader(context,  Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        if(NetworkCheck.CheckNetwork(context)) {
            RESTServiceCall.callGETMethod(context, "GetSpeakerList?ConferenceId=" + SelectedEventModel.getConfId() + "&clientId=0&personName=&PartcipationType=&PAGENUM=0&PAGESIZE=10000", null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    try {
                        if (error != null) {
                            Utils.showToast(context, error);
                            Utils.serviceError((Activity) context);
                        } else {
                            JSONObject object = result.optJSONObject("ResultData");
                            if(object !=null && object.optJSONObject("Data")!=null && object.optBoolean("IsTokenValid")) {
                                JSONArray jsonArray = object.optJSONObject("Data").optJSONArray("Table");
                                if (jsonArray != null) {
                                    // This delete has no try of its own. A failure skips the
                                    // insert, the photo download and the chain.
                                    JRepository.getInstance().getSpeakersDao().deleteSpeakersTable(SelectedEventModel.getConfId());
                                    ArrayList<SpeakersRT> speakersRTList=new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jobj = jsonArray.optJSONObject(i);
                                        if (jobj != null) {
                                            // The address follows the same city, state and country
                                            // rules as the attendee address.
                                            String city = jobj.optString("City");
                                            String state = jobj.optString("State");
                                            String country = jobj.optString("Country");
                                            String address = "";
                                            if (!Utils.checkNUll(city.trim()))
                                                address += city + ", ";
                                            if (!Utils.checkNUll(state.trim()))
                                                address += state;
                                            if(address.trim().endsWith(","))
                                                address=address.trim().substring(0, address.trim().length() - 1);
                                            if (!Utils.checkNUll(country.trim())) {
                                                if(address.trim().length()>0)
                                                    address += ", " + country;
                                                else
                                                    address = country;
                                            }
                                            String image;
                                            // A JSON null PhotoGuid becomes an empty string, so
                                            // both image fields are empty rather than holding the
                                            // text null that optString gives for a JSON null.
                                            if(jobj.isNull("PhotoGuid")){
                                                image="";
                                            }else {
                                                image=jobj.optString("PhotoGuid");
                                            }
                                            SpeakersRT speakersRT = new SpeakersRT();
                                            speakersRT.KEY_PERSONID = jobj.optString("PKPersonId");
                                            speakersRT.KEY_PHONE = jobj.optString("CellPhone").trim();
                                            speakersRT.KEY_EMAIL = jobj.optString("Email").trim();
                                            speakersRT.KEY_NAME = jobj.optString("PersonName").trim();
                                            speakersRT.KEY_JOBTITLE = jobj.optString("JobTitle");
                                            speakersRT.KEY_COMPANYNAME = jobj.optString("CompanyName");
                                            speakersRT.KEY_ADDRESS = address;
                                            speakersRT.KEY_TYPE = jobj.optString("ParticipationName");
                                            // Unlike attendees, speakers keep both forms: the file
                                            // name after the last slash and the full URL in
                                            // FULL_IMG_URL.
                                            speakersRT.KEY_IMAGEURL = image.substring(image.lastIndexOf("/")+1);
                                            speakersRT.FULL_IMG_URL = image;
                                            speakersRT.KEY_DESC = jobj.optString("PersonalProfile");

                                            speakersRT.KEY_COMPANYID = jobj.optString("FKCompanyId");
                                            speakersRT.KEY_FIRSTNAME = jobj.optString("FirstName").trim();
                                            speakersRT.KEY_LASTNAME = jobj.optString("LastName").trim();
                                            speakersRT.PHOTOGUIDTEXT = jobj.optString("PhotoGUIDText");
                                            speakersRT.FACEBOOK = jobj.optString("Facebook");
                                            speakersRT.BLOG = jobj.optString("Website");
                                            speakersRT.TWITTER = jobj.optString("Twitter");
                                            speakersRT.LINKEDIN = jobj.optString("LinkedIn");
                                            // The landline Phone goes into SPEAKERSINFOTWO,
                                            // separate from CellPhone, which goes into KEY_PHONE.
                                            speakersRT.SPEAKERSINFOTWO = jobj.optString("Phone").trim();
                                            speakersRTList.add(speakersRT);
                                        }
                                    }

                                    JRepository.getInstance().getSpeakersDao().insertAll(speakersRTList);
                                }
                                // Photo URLs are read back from the DAO after the insert, not from
                                // the parsed rows, so they cover everything stored for the
                                // conference, even when Table was missing. The cast requires the
                                // DAO to return an ArrayList.
                                List<String> images=JRepository.getInstance().getSpeakersDao().getAllimageUrls(SelectedEventModel.getConfId());
                                if (images!=null && images.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                                    ApplicationExt.isImagesDownloading = true;
                                    Intent intent = new Intent(context, DownloadImagesService.class);
                                    intent.putStringArrayListExtra("IMAGESLIST", (ArrayList<String>) images);
                                    intent.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(context) + "speakers/");
                                    context.startService(intent);
                                }
                                DatabaseHandler mDBHelper=new DatabaseHandler(context, null);
                                mDBHelper.updateDataTableByName("Speakers");
                                Utils.showGoogle_Loader(context,  Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
                                // From speakers, Profiles leads to attendees. Otherwise Agenda,
                                // Exhibitors, Sponsors, FAQ's, Alerts and Abstracts are tried in
                                // order, with misc data as the fallback.
                                if(asyncDoneListener==null){
                                    if(Utils.checkAllConditions("Profiles",mDBHelper) || Utils.checkAllConditions("Profiles",mDBHelper))
                                        callGetAttendeeList(context, "", null);
                                    else if(Utils.checkAllConditions("Agenda",mDBHelper))
                                        callGetConferenceAgenda(context, null,"");
                                    else if(Utils.checkAllConditions("Exhibitors",mDBHelper))
                                        callGetExhibitors(context,null);
                                    else if(Utils.checkAllConditions("Sponsors",mDBHelper))
                                        callGetSponsors(context, null);
                                    else if(Utils.checkAllConditions("FAQ's",mDBHelper))
                                        callGetFAQ(context, null);
                                    else if(Utils.checkAllConditions("Alerts",mDBHelper))
                                        callGetAnnouncements(context, null);
                                    else if(Utils.checkAllConditions("Abstracts",mDBHelper))
                                        callAbstracts(context, null,"");
                                    else
                                        callGetMiscData(context, "", null);
                                }else{
                                    asyncDoneListener.onComplete();
                                }

                            }
                            else{
                                Utils.showAlertDialog(context,object.optString("Message"));
                            }
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });
        }else{
            Utils.showNoNetworkDialog(context);
        }
    }


    //    ABSTRACTS
    public  static void callAbstracts(final Context context, final AsyncDoneListener asyncDoneListener,final String loadOnly){
        // Replaces the abstracts for the current conference, downloads attached documents, and
        // usually continues to agenda abstracts. It sends the request without a network check.
        // loadOnly must be non-null whenever a listener is given.
        Utils.showGoogle_Loader(context,  Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        RESTServiceCall.callGETMethod(context, "GetAllAbstracts?conferenceId="+ SelectedEventModel.getConfId()+"&personId=0&deviceType=Android", null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                try {
                    if (error != null) {
                        Utils.showToast(context, error);
                        Utils.serviceError((Activity) context);
                    } else {
                        JSONObject jsonObject = result.optJSONObject("ResultData");
                        if(jsonObject!=null && jsonObject.optJSONObject("Data")!=null && jsonObject.optBoolean("IsTokenValid")) {
                            JSONArray jsonArray = jsonObject.optJSONObject("Data").optJSONArray("Abstracts");
                            try {
                                // The delete runs before any row is read, so the old abstracts are
                                // removed even if reading the new ones then fails.
                                JRepository.getInstance().getAbstractInfoDao().deleteAbstractsTable(SelectedEventModel.getConfId());
                            } catch (Exception ex) {
                            }
                            File documentsFile = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "documents" + "/");
                            if (!documentsFile.exists())
                                documentsFile.mkdirs();
                            ArrayList<AbstractInfoRT> objList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                AbstractInfoRT objAbstractInfoRT = new AbstractInfoRT();
                                JSONObject jsonObj = jsonArray.optJSONObject(i);
                                objAbstractInfoRT.KEY_ABSTRACTSID = jsonObj.optString("Id");
                                objAbstractInfoRT.KEY_ABSTRACTTYPE = jsonObj.optString("AbstractType");
                                objAbstractInfoRT.KEY_TITLE = jsonObj.optString("Title");
                                objAbstractInfoRT.KEY_AUTHOR = jsonObj.optString("Author");
                                objAbstractInfoRT.KEY_ABSTRACTNUMBER = jsonObj.optString("AbstractNumber");
                                objAbstractInfoRT.KEY_PRESENTATIONNUMBER = jsonObj.optString("PresentationNumber");
                                objAbstractInfoRT.KEY_POSTERBOARDNUMBER = jsonObj.optString("PosterBoardNumber");
                                objAbstractInfoRT.KEY_KEYWORDS = jsonObj.optString("Keywords");
                                objAbstractInfoRT.KEY_ABSTRACT = jsonObj.optString("Abstract");
                                objAbstractInfoRT.KEY_CREATIONMOMENT = jsonObj.optString("CreationMoment");
                                objAbstractInfoRT.KEY_GROUPNAME = jsonObj.optString("GroupName");
                                objAbstractInfoRT.KEY_TRACKNAME = jsonObj.optString("TrackName");
                                objAbstractInfoRT.KEY_CREATEDDATE = jsonObj.optString("CreatedDate");
                                objAbstractInfoRT.KEY_DISPLAYDATE = jsonObj.optString("DisplayDate");
                                objAbstractInfoRT.ABSTRACTSONE = jsonObj.optString("IsPosterAbstract");
                                // For Attachment abstracts, KEY_ABSTRACT holds a file URL. Each
                                // download extension it ends with starts a DownloadsingleFileTask
                                // that saves the name after the last slash into documents. Other
                                // abstracts are stored with their text only.
                                if (objAbstractInfoRT.KEY_ABSTRACTTYPE.equalsIgnoreCase("Attachment") &&!Utils.checkNUll(objAbstractInfoRT.KEY_ABSTRACT)) {
                                    for (int k = 0; k < IConstants.downFileExtns.length; k++) {
                                        if (objAbstractInfoRT.KEY_ABSTRACT.toLowerCase(Locale.getDefault()).endsWith(IConstants.downFileExtns[k]))
                                            new DownloadsingleFileTask((Activity) context, documentsFile, objAbstractInfoRT.KEY_ABSTRACT, objAbstractInfoRT.KEY_ABSTRACT.substring(objAbstractInfoRT.KEY_ABSTRACT.lastIndexOf("/") + 1)).execute();
                                    }
                                }
                                objList.add(objAbstractInfoRT);
                            }
                            JRepository.getInstance().getAbstractInfoDao().insertAll(objList);
                            DatabaseHandler mDBHelper = new DatabaseHandler(context, null);
                            mDBHelper.updateDataTableByName("Abstracts");
                            // Only a listener with a non-empty loadOnly stops here. A null
                            // listener or an empty loadOnly continues to agenda abstracts with the
                            // same listener, which then calls onComplete or, when the listener is
                            // null, moves on to misc data.
                            if (asyncDoneListener != null && !loadOnly.equals("")) {
                                asyncDoneListener.onComplete();
                            } else {
                                callAgendaAbstracts(context, asyncDoneListener);
                            }
                        } else {
                            // A failed token check shows no message, unlike most loaders here; the
                            // loader is just hidden.
                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                        }
                        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Replaces the links between sessions and abstracts for the current conference. Like
     * callAbstracts, it sends the request without a network check and shows nothing when the token
     * check fails.
     */
    public static void callAgendaAbstracts(final Context context, final AsyncDoneListener asyncDoneListener){
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
        RESTServiceCall.callGETMethod(context, "GetAgendaAbstracts?conferenceId="+ SelectedEventModel.getConfId()+"&personId=0&deviceType=Android", null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {

                try {
                    if (error != null) {
                        Utils.showToast(context, error);
                        Utils.serviceError((Activity) context);
                    } else {
                        JSONObject jsonObject = result.optJSONObject("ResultData");
                        if(jsonObject!=null && jsonObject.optJSONObject("Data")!=null) {
                            if (jsonObject.optBoolean("IsTokenValid")) {
                                JSONArray jsonArray = jsonObject.optJSONObject("Data").optJSONArray("AgendaAbstracts");
                                try {
                                    // The delete runs before the loop, so the old links are
                                    // removed even if reading the new rows then fails.
                                    JRepository.getInstance().getAgendaAbstrctDao().deleteAgendaAbstractsTable(SelectedEventModel.getConfId());
                                } catch (Exception ex) {
                                }
                                List<AgendaAbstratsRT> objList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    AgendaAbstratsRT objAgendaAbstratsRT = new AgendaAbstratsRT();
                                    JSONObject jsonObj = jsonArray.optJSONObject(i);
                                    objAgendaAbstratsRT.KEY_SESSIONID = jsonObj.optString("SessionId");
                                    objAgendaAbstratsRT.KEY_DISPLAYDATE = jsonObj.optString("DisplayDate");
                                    objAgendaAbstratsRT.KEY_ABSTRACTID = jsonObj.optString("AbstractId");
                                    objList.add(objAgendaAbstratsRT);
                                }
                                JRepository.getInstance().getAgendaAbstrctDao().insertAll(objList);
                                DatabaseHandler mDBHelper=new DatabaseHandler(context, null);
                                mDBHelper.updateDataTableByName("AgendaAbstracts");
                                // A null listener ends the abstracts branch by moving on to misc
                                // data. A non-null listener gets onComplete after the
                                // AgendaAbstracts update is recorded.
                                if(asyncDoneListener==null){
                                    callGetMiscData(context, "", null);
                                }else{
                                    asyncDoneListener.onComplete();
                                }
                                Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
                            }
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


}
