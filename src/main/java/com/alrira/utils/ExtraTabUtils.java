/*
 * Fetches or reads from cache the item list for one menu tab, then opens the screen that suits it.
 * The constructor builds a cache key from the menu id and conference id and opens the disk cache.
 * loadTab then either calls the service, parses cached JSON, or shows the offline alert. Both
 * paths feed handleNavigation, which passes data to the target activities through their static
 * fields before starting them. A successful fetch writes the list back as JSON and records the
 * fetch time under the same key.
 */
package com.alrira.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.AboutThisApp;
import com.alrira.Cache.SimpleDiskCache;
import com.alrira.ConfUrlsActivity;
import com.alrira.FloorPlan;
import com.alrira.NetworkCheck;
import com.alrira.TrackDetails;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;

import java.io.IOException;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import alrira.com.BuildConfig;

public class ExtraTabUtils {

    Context context;
    int menuId;
    TimeStampUpdates timeStampUpdates;
    /**
     * Built as menuId_confId, so menu 229 in conference 42 gives "229_42". The disk cache and the
     * timestamp store both use this key.
     */
    String extra_tab_key;
    /**
     * Stays null if SimpleDiskCache.open throws. loadTab then fails on its first contains call,
     * and its catch block falls back to the service call.
     */
    SimpleDiskCache simpleDiskCache;
    String title;
    boolean isFromLogin;

    public ExtraTabUtils(Context context, int menuId, String title, boolean isFromLogin) {
        try {
            this.context = context;
            this.menuId = menuId;
            this.title = title;
            this.isFromLogin = isFromLogin;
            timeStampUpdates = new TimeStampUpdates();
            extra_tab_key = menuId+"_"+ SelectedEventModel.getConfId();
            simpleDiskCache = SimpleDiskCache.open(this.context);
        }catch (IOException e){e.printStackTrace();}
    }

    public void loadTab(){
        try {
            // Online with a missing or stale entry calls the service. Online with a fresh entry,
            // or offline with any entry, uses the cache even if it is old. Offline with no entry
            // shows the alert.
            if (NetworkCheck.CheckNetwork(context.getApplicationContext()) && (!simpleDiskCache.contains(extra_tab_key) || timeStampUpdates.timeDifference(context.getApplicationContext(), extra_tab_key, ""))) {
                getExtraTabDataFromService();
            } else if (simpleDiskCache.contains(extra_tab_key)) {
                SimpleDiskCache.StringEntry entry = simpleDiskCache.getString(extra_tab_key);
                Type listType = new TypeToken<ArrayList<Socialmedia_BO>>() {
                }.getType();
                handleNavigation(new Gson().fromJson(entry.getString(), listType));
            } else {
                Utils.showNetworkOfFAlert(context);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure here, including unparsable cached JSON, triggers a service call whatever
            // the network state.
            getExtraTabDataFromService();
        }
    }

    private void getExtraTabDataFromService()
    {
        try
        {
            MobileConfUrlMethods.callGetConferenceUrls(context,title,menuId,new ConfUrlsListener() {
                @Override
                public void onComplete(ArrayList<Socialmedia_BO> socialmedia_bos)
                {
                    try
                    {
                        // Navigation runs before caching in the same try. If it throws, the list
                        // is neither cached nor timestamped, so the next loadTab fetches again.
                        handleNavigation(socialmedia_bos);

                        Type listType = new TypeToken<ArrayList<Socialmedia_BO>>() {
                        }.getType();
                        // Serialized with the same list type that loadTab parses it back with.
                        String finalString = new Gson().toJson(socialmedia_bos, listType);
                        simpleDiskCache.put(extra_tab_key, finalString);

                        Timestamp timestamp = new Timestamp(new Date().getTime());
                        // The fetch time is stored as Timestamp.toString text under the cache key,
                        // which is the value timeDifference is later asked about.
                        timeStampUpdates.setExtraTabTime(context, extra_tab_key, timestamp.toString());
                    }
                    catch (Exception e){e.printStackTrace();}
                }
            });
        }
        catch (Exception e){e.printStackTrace();}
    }

    private void handleNavigation(ArrayList<Socialmedia_BO> list)
    {
        // More than one item opens the list screen, which gets the whole list through its static
        // field. One item is routed by its type or URL. Zero items open an empty AboutThisApp.
        if(list.size()>1)
        {
            ConfUrlsActivity.socialmedia_BOs = list;
            ConfUrlsActivity.headerTitle = TrackDetails.tabName;
            context.startActivity(new Intent(context, ConfUrlsActivity.class).putExtra("isFromLogin",isFromLogin));
        }
        else if(list.size() == 1)
        {
            Socialmedia_BO bo = list.get(0);
            // A null item or a blank value skips all routing and goes to the empty AboutThisApp
            // branch below.
            if(bo != null && bo.getValue().trim().length() > 0) {
                // Checks run in order: html, PlainText, document URL, virtualbooth host,
                // external-open rules, and finally the in-app FloorPlan view. The first match
                // wins, and the type checks ignore case.
                if (bo.getType().equalsIgnoreCase("html")) {
                    AboutThisApp.highlightString = bo.getValue();
                    AboutThisApp.headerTitle = TrackDetails.tabName;
                    AboutThisApp.isShowHome = false;
                    AboutThisApp.isHTML = true;
                    // The "Volunteer" extra is true only when menuId is 135.
                    context.startActivity(new Intent(context, AboutThisApp.class)
                            .putExtra("Volunteer", menuId == 135).putExtra("isFromLogin",isFromLogin));
                } else if (bo.getType().equalsIgnoreCase("PlainText")) {
                    AboutThisApp.highlightString = bo.getValue();
                    AboutThisApp.headerTitle = TrackDetails.tabName;
                    AboutThisApp.isShowHome = false;
                    AboutThisApp.isHTML = false;
                    context.startActivity(new Intent(context, AboutThisApp.class)
                            .putExtra("Volunteer", menuId == 135).putExtra("isFromLogin",isFromLogin));
                } else if (Utils.isDocumentUrl(bo.getValue().toLowerCase().trim())) {
                    OpenDocumentUtils openDocumentUtils = new OpenDocumentUtils(context);
                    openDocumentUtils.openDocument(TrackDetails.tabName, bo.getValue(), true, true, false, null, false, false,title);
                } else if (bo.getValue().toLowerCase().contains(".virtualbooth.co")) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(bo.getValue())));
                }
                else if (bo.isOpenInNewTab || (BuildConfig.BUILDTYPE == BuildType.ADA && menuId == 448) || (BuildConfig.BUILDTYPE == BuildType.CNSSummit && menuId == 467)) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(bo.getValue())));
                }
                else {
                    FloorPlan.headerString = TrackDetails.tabName;
                    // The URL may be rewritten by getExtnBasedCustomUrl, and the Slido and menu
                    // 229 steps below append to it.
                    FloorPlan.pdf = Utils.getExtnBasedCustomUrl(bo.getValue());

                    // For Slido
                    if (bo.getValue().contains("app.sli.do")) {
                        // The builder holds only query parameters, so its text is a bare query.
                        // For example, name and email enabled gives
                        // "?user_name=Ann%20Lee&user_email=ann%40x.com", with each value encoded.
                        Uri.Builder builder = new Uri.Builder();
                        if (UservaluesModel.getLoginUserValues().isSlidoEnabled) {
                            if (UservaluesModel.getLoginUserValues().isSlidoName)
                                builder.appendQueryParameter("user_name", UservaluesModel.getLoginUserValues().getName());
                            if (UservaluesModel.getLoginUserValues().isSlidoEmail)
                                builder.appendQueryParameter("user_email", UservaluesModel.getLoginUserValues().getEmail());
                            if (UservaluesModel.getLoginUserValues().isSlidoCompany)
                                builder.appendQueryParameter("user_company", UservaluesModel.getLoginUserValues().getCompanyName());
                            FloorPlan.pdf += builder.toString();
                        }
                    }

                    // The email is appended as an encoded query value.
                    if (menuId == 229)
                        FloorPlan.pdf += "?email=" + Uri.encode(UservaluesModel.getLoginUserValues().getEmail());
                    // These static fields, set just before startActivity, carry the screen
                    // settings alongside the isFromLogin extra.
                    FloorPlan.isShowHome = false;
                    FloorPlan.am_count = 11;
                    FloorPlan.issingle = true;
                    context.startActivity(new Intent(context, FloorPlan.class).putExtra("isFromLogin",isFromLogin));
                }
            }
            else
            {
                // isHTML is not reset here, so AboutThisApp keeps whatever value an earlier call
                // left.
                AboutThisApp.highlightString = null;
                AboutThisApp.headerTitle = TrackDetails.tabName;
                AboutThisApp.isShowHome = false;
                context.startActivity(new Intent(context, AboutThisApp.class).putExtra("isFromLogin",isFromLogin));
            }
        }
        else
        {
            // An empty list opens the same empty AboutThisApp screen as a blank single item.
            AboutThisApp.highlightString = null;
            AboutThisApp.headerTitle = TrackDetails.tabName;
            AboutThisApp.isShowHome = false;
            context.startActivity(new Intent(context, AboutThisApp.class).putExtra("isFromLogin",isFromLogin));
        }
    }
}
