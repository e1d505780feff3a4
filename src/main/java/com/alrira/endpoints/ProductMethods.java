/*
 * Wraps the product and licensing endpoints of a REST service. Each static method sends one GET or
 * POST through RESTServiceCall and handles the JSON reply in a callback. Replies nest their
 * payload under ResultData, and the list and detail calls read technology entries into
 * TechnologyBO or AUTMTechnologyBO objects, turning escaped &lt;, &gt; and &amp; in titles back
 * into characters first. List results go to a TechnologiesDoneListener with a count, and the
 * favorite call reports to an AsyncDoneListener. The two detail calls store the parsed entry in
 * static fields of a details activity and then start it. Most calls show a progress bar before the
 * request and hide it at the start of the callback, so they need an Activity as the context.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrira.AUTMTechnologyDetails;
import com.alrira.TechnologyDetails;
import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.bo.TechnologyBO;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.TechnologiesDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and the one static counter below, so no instance is ever created here.
 */
public class ProductMethods {

    /**
     * Shared by every call in this class. The two licensing-center calls reset it to 0 when they
     * start, and their callbacks write it. Each callback reports the count it read itself, so this
     * field only holds the last value written.
     */
    static int totalcount = 0;

    /**
     * Posts the user's person and conference ids with the product id, actionType and tag id to
     * product/ManageFavoriteProduct. The listener hears only of success, with the server's
     * ResultMessage, or of a setup failure, with an empty string. A server-side failure ends in an
     * alert dialog instead.
     */
    public static void callmanageFavoriteProduct(final Context context, String favoriteProductId, String taggingId, String actionType, final AsyncDoneListener listener) {
        try {
            // Casting context to Activity throws for any other Context; the catch below then
            // reports an empty string to the listener.
            Utils.showProgessBar(((Activity) context), true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("favoriteProductId", favoriteProductId);
            jsonObject.put("action", actionType);
            jsonObject.put("tagId", taggingId);
            RESTServiceCall.callPostMethod(context, "product/ManageFavoriteProduct", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMsg, JSONObject jsresData) {
                    // Hidden before any branch, so the bar goes away on an error, a success or an
                    // unreadable reply alike.
                    Utils.showProgessBar(((Activity) context), false);
                    // A non-blank error message wins over any body; a message of only whitespace
                    // counts as no error.
                    if (errorMsg != null && errorMsg.trim().length() > 0) {
                        Utils.showAlertDialog(context, errorMsg);
                    } else if (jsresData != null && jsresData.optJSONObject("ResultData") != null) {
                        // Success is a case-insensitive substring test: "Success" or "Saved
                        // successfully" passes, "Failed" does not. When ResultData is absent,
                        // nothing is shown and the listener is not called.
                        if (jsresData.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                            Utils.showToast(context, jsresData.optJSONObject("ResultData").optString("DisplayMessage"));
                            if (listener != null)
                                listener.onComplete(jsresData.optJSONObject("ResultData").optString("ResultMessage"));
                        } else
                            Utils.showAlertDialog(context, jsresData.optJSONObject("ResultData").optString("DisplayMessage"));
                    }
                }
            });
        } catch (Exception e) {
            // Reached for failures before the request is handed off; the empty string is what the
            // listener gets in place of a ResultMessage.
            if (listener != null) listener.onComplete("");
        }
    }

    /**
     * Fetches a licensing-center list from a url the caller builds in full, including any query.
     * It hands TechnologyBO objects to the listener in the second list argument and passes null in
     * the first.
     */
    public static void callALRIRA_GetLicensingCenter(final Context context, String url, final TechnologiesDoneListener listener) {
        // Created before the request so that the same list object reaches the listener, whether
        // from the callback or from the catch.
        final ArrayList<TechnologyBO> technologyBOs = new ArrayList<TechnologyBO>();
        // Reset before sending, so a failure caught below reports 0 rather than a count left over
        // from an earlier call.
        totalcount = 0;
        try {
            Utils.showProgessBar(((Activity) context), true);
            RESTServiceCall.callGETMethod(context, url, null, (errorMsg, jsresData) -> {
                // Per-reply count; stays 0 on an error or when TechnologyList is missing or empty.
                int count = 0;
                Utils.showProgessBar(((Activity) context), false);
                if (errorMsg != null && errorMsg.trim().length() > 0) {
                    Utils.showAlertDialog(context, errorMsg);
                } else if (jsresData != null && jsresData.optJSONObject("ResultData") != null && jsresData.optJSONObject("ResultData").optJSONObject("Data") != null && jsresData.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("TechnologyList") != null) {
                    final JSONArray jsonArray = jsresData.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("TechnologyList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Entries that are not objects are skipped without a placeholder, so the
                        // list can be shorter than the array. The getJSONObject call below cannot
                        // throw for them.
                        if (jsonArray.optJSONObject(i) != null) {
                            try {
                                TechnologyBO technologyBO = new TechnologyBO();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Worked example: "R&amp;D &lt;Pilot&gt;" becomes "R&amp;D
                                // <Pilot>" after the first two replacements and "R&D <Pilot>"
                                // after the third, and only then goes through convertHTMLTEXT.
                                String title = jsonObject.optString("Title");
                                // &lt; and &gt; are replaced before &amp;, so a doubly escaped
                                // "&amp;lt;" ends up as "&lt;" and stays text. The patterns hold no
                                // regex metacharacters, so replaceAll acts as a plain replace.
                                if (title.contains("&lt;"))
                                    title = title.replaceAll("&lt;", "<");
                                if (title.contains("&gt;"))
                                    title = title.replaceAll("&gt;", ">");
                                if (title.contains("&amp;"))
                                    title = title.replaceAll("&amp;", "&");
                                technologyBO.setId(jsonObject.optString("PKLicensingId"));
                                technologyBO.setTitle(Utils.convertHTMLTEXT(title).toString());
                                technologyBO.setOrganization(jsonObject.optString("CompanyName"));
                                technologyBOs.add(technologyBO);
                                // The count comes from each entry's own TotalCount, so the last
                                // parsed entry decides what is reported. Three entries that each
                                // carry 40 give a count of 40, while the list holds the three
                                // parsed items.
                                totalcount = count = jsonObject.optInt("TotalCount");
                                // Set after the add, which still works: the list holds this same
                                // object, so the entry in the list carries the count too.
                                technologyBO.totalCount = count;
                            } catch (Exception e) {
                                // A failing entry is logged and left out, and the loop goes on
                                // with the next index.
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Runs after every branch, so the listener is called even after the error alert,
                // with an empty list and a count of 0.
                if (listener != null)
                    listener.onComplete(null, technologyBOs, count);
            });
        } catch (Exception e) {
            // Covers exceptions raised before callGETMethod returns, such as a failed Activity
            // cast. The listener gets the same list object and the shared counter.
            if (listener != null)
                listener.onComplete(null, technologyBOs, totalcount);
        }

    }

    /**
     * Loads one licensing record by id and opens TechnologyDetails for it, or shows a no-data
     * toast when the reply lists no entries. showback and prevActivity are passed through
     * unchanged. There is no outer try here, so a Context that is not an Activity throws to the
     * caller.
     */
    public static void callALRIRA_GetLicensingDetailsById(final Context context, String licensingId, final boolean showback, final Activity prevActivity) {
        Utils.showProgessBar(((Activity) context), true);
        // licensingId is concatenated into the query string as given, with no encoding step.
        RESTServiceCall.callGETMethod(context, "product/ALRIRA_GetLicensingDetailsById?licensingId=" + licensingId, null, new AsyncJsonDoneListener() {
            // Last parsed entry; this is the one that gets shown
            TechnologyBO technologyBO;

            @Override
            public void resultJson(String errorMsg, JSONObject jsresData) {
                // Hidden before the try, so a parsing exception below still clears the bar.
                Utils.showProgessBar(((Activity) context), false);
                try {
                    if (errorMsg != null && errorMsg.trim().length() > 0) {
                        Utils.showAlertDialog(context, errorMsg);
                    } else if (jsresData != null) {
                        JSONObject jsnObj = jsresData.optJSONObject("ResultData");
                        if (jsnObj != null && jsnObj.optString("Data") != null) {
                            // A missing Data object or TechnologyDetails array is read as an empty
                            // list, which leads to the no-data toast.
                            JSONObject data = jsnObj.optJSONObject("Data");
                            JSONArray technologyDetails = data != null && data.optJSONArray("TechnologyDetails") != null ? data.optJSONArray("TechnologyDetails") : new JSONArray();
                            for (int i = 0; i < technologyDetails.length(); i++) {
                                try {
                                    // Assigned before getJSONObject runs. If an entry is not an
                                    // object, getJSONObject throws, and the field keeps this new,
                                    // unfilled TechnologyBO for that index.
                                    technologyBO = new TechnologyBO();
                                    JSONObject jsonObject = technologyDetails.getJSONObject(i);
                                    String title = jsonObject.optString("Title");
                                    if (title.contains("&lt;"))
                                        title = title.replaceAll("&lt;", "<");
                                    if (title.contains("&gt;"))
                                        title = title.replaceAll("&gt;", ">");
                                    if (title.contains("&amp;"))
                                        title = title.replaceAll("&amp;", "&");
                                    technologyBO.setId(jsonObject.optString("PKLicensingId"));
                                    technologyBO.setTitle(Utils.convertHTMLTEXT(title).toString());
                                    // isNull is true both for a missing key and for a JSON null.
                                    // Either case stores an empty string instead of whatever
                                    // optString would return for a null value.
                                    technologyBO.setOrganization(jsonObject.isNull("CompanyName") ? "" : jsonObject.optString("CompanyName"));
                                    technologyBO.setDescription(jsonObject.isNull("KeySummary") ? "" : jsonObject.optString("KeySummary"));
                                    technologyBO.setFocusedArea(jsonObject.isNull("FocusedArea") ? "" : jsonObject.optString("FocusedArea"));
                                    technologyBO.setRelatedIndustry(jsonObject.isNull("RelatedIndustry") ? "" : jsonObject.optString("RelatedIndustry"));
                                    technologyBO.setDevelopmentStatus(jsonObject.isNull("DevelopmentStatus") ? "" : jsonObject.optString("DevelopmentStatus"));
                                    technologyBO.setGeographyFocus(jsonObject.isNull("GeographyFocus") ? "" : jsonObject.optString("GeographyFocus"));
                                    technologyBO.setExistingPartneringDetails(jsonObject.isNull("ExistingPartneringDetails") ? "" : jsonObject.optString("ExistingPartneringDetails"));
                                    technologyBO.setRelatedTechnologies(jsonObject.isNull("RelatedTechnologies") ? "" : jsonObject.optString("RelatedTechnologies"));
                                    technologyBO.setContactName(jsonObject.isNull("ContactName") ? "" : jsonObject.optString("ContactName"));
                                    technologyBO.setEmail(jsonObject.isNull("Email") ? "" : jsonObject.optString("Email"));
                                    technologyBO.setPhone(jsonObject.isNull("Phone") ? "" : jsonObject.optString("Phone"));
                                    // DisplayDate is stored as the created date exactly as sent;
                                    // no date parsing happens here.
                                    technologyBO.setCreatedDate(jsonObject.isNull("DisplayDate") ? "" : jsonObject.optString("DisplayDate"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Stays null only when TechnologyDetails was empty or missing, which
                            // leads to the no-data toast.
                            if (technologyBO != null) {
                                // Handed over through static fields. They are set before
                                // startActivity, so they already hold this entry, showback and
                                // prevActivity when the activity is launched.
                                TechnologyDetails.technologyBO = technologyBO;
                                TechnologyDetails.showBack = showback;
                                TechnologyDetails.prevActivity = prevActivity;
                                // Started from context, which passed the Activity cast above, so
                                // no new-task flag is needed.
                                context.startActivity(new Intent(context, TechnologyDetails.class));
                            } else
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.nodatafound));
                        }

                    }
                } catch (Exception e) {
                    // Any failure while handling the reply is only logged: no toast is shown, no
                    // activity starts, and the progress bar is already hidden.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as callALRIRA_GetLicensingDetailsById against another endpoint. It fills an
     * AUTMTechnologyBO and opens AUTMTechnologyDetails.
     */
    public static void callGetLicensingDetailsById(final Context context, String licensingId, final boolean showback, final Activity prevActivity) {
        Utils.showProgessBar(((Activity) context), true);
        RESTServiceCall.callGETMethod(context, "product/GetLicensingDetailsById?licensingId=" + licensingId, null, new AsyncJsonDoneListener() {
            // Last parsed entry; this is the one that gets shown
            AUTMTechnologyBO technologyBO;

            @Override
            public void resultJson(String errorMsg, JSONObject jsresData) {
                Utils.showProgessBar(((Activity) context), false);
                try {
                    if (errorMsg != null && errorMsg.trim().length() > 0) {
                        Utils.showAlertDialog(context, errorMsg);
                    } else if (jsresData != null) {
                        JSONObject jsnObj = jsresData.optJSONObject("ResultData");
                        if (jsnObj != null && jsnObj.optString("Data") != null) {
                            JSONObject data = jsnObj.optJSONObject("Data");
                            JSONArray technologyDetails = data != null && data.optJSONArray("TechnologyDetails") != null ? data.optJSONArray("TechnologyDetails") : new JSONArray();
                            for (int i = 0; i < technologyDetails.length(); i++) {
                                try {
                                    technologyBO = new AUTMTechnologyBO();
                                    JSONObject jsonObject = technologyDetails.getJSONObject(i);
                                    String title = jsonObject.optString("Title");
                                    if (title.contains("&lt;"))
                                        title = title.replaceAll("&lt;", "<");
                                    if (title.contains("&gt;"))
                                        title = title.replaceAll("&gt;", ">");
                                    if (title.contains("&amp;"))
                                        title = title.replaceAll("&amp;", "&");
                                    technologyBO.setId(jsonObject.optString("PKLicensingId"));
                                    technologyBO.setTitle(Utils.convertHTMLTEXT(title).toString());
                                    technologyBO.setOrganization(jsonObject.isNull("CompanyName") ? "" : jsonObject.optString("CompanyName"));
                                    technologyBO.setDescription(jsonObject.isNull("KeySummary") ? "" : jsonObject.optString("KeySummary"));
                                    technologyBO.setOrganizationLink(jsonObject.isNull("OrganizationLink") ? "" : jsonObject.optString("OrganizationLink"));
                                    // TechBenefits and TechApps go through convertHTMLTEXT like
                                    // the title, while the link and URL fields are stored as raw
                                    // strings.
                                    technologyBO.setTechBenefits(jsonObject.isNull("TechBenefits") ? "" : Utils.convertHTMLTEXT(jsonObject.optString("TechBenefits")).toString());
                                    technologyBO.setTechApps(jsonObject.isNull("TechApps") ? "" : Utils.convertHTMLTEXT(jsonObject.optString("TechApps")).toString());
                                    technologyBO.setTechGTPLink(jsonObject.isNull("TechGTPLink") ? "" : jsonObject.optString("TechGTPLink"));
                                    technologyBO.setTechPageUrl(jsonObject.isNull("TechPageUrl") ? "" : jsonObject.optString("TechPageUrl"));
                                    technologyBO.settTOUrl(jsonObject.isNull("TTOUrl") ? "" : jsonObject.optString("TTOUrl"));
                                    // FKCompanyId has no isNull guard, unlike the fields above, so
                                    // a JSON null is stored as whatever optString returns for it.
                                    technologyBO.setFkCompanyId(jsonObject.optString("FKCompanyId"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Null here means TechnologyDetails was empty or missing. The field
                            // belongs to this listener instance, which each call creates anew, so
                            // an earlier call's entry cannot carry over.
                            if (technologyBO != null) {
                                AUTMTechnologyDetails.technologyBO = technologyBO;
                                AUTMTechnologyDetails.showBack = showback;
                                AUTMTechnologyDetails.prevActivity = prevActivity;
                                context.startActivity(new Intent(context, AUTMTechnologyDetails.class));
                            } else
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.nodatafound));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches a licensing-center list from a caller-built url and passes AUTMTechnologyBO objects
     * in the first list argument, with null in the second. It shows no progress bar, and it takes
     * the count once from ResultData rather than from each entry.
     */
    public static void callGetLicensingCenter(final Context context, String url, final TechnologiesDoneListener listener) {
        final ArrayList technologyBOs = new ArrayList<>();
        totalcount = 0;
        try {
            RESTServiceCall.callGETMethod(context, url, null, (errorMsg, jsresData) -> {
                int count = 0;
                if (errorMsg != null && errorMsg.trim().length() > 0) {
                    Utils.showAlertDialog(context, errorMsg);
                } else if (jsresData != null && jsresData.optJSONObject("ResultData") != null) {
                    // Read before Data is checked, so a reply with ResultData but no
                    // TechnologyList still reports its count: totalCount 25 with no Data gives a
                    // count of 25 and zero items. The key is totalCount with a lower-case t,
                    // unlike the per-entry TotalCount read above.
                    totalcount = count = jsresData.optJSONObject("ResultData").optInt("totalCount");
                    if (jsresData.optJSONObject("ResultData").optJSONObject("Data") != null && jsresData.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("TechnologyList") != null) {
                        final JSONArray jsonArray = jsresData.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("TechnologyList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonArray.optJSONObject(i) != null) {
                                try {
                                    AUTMTechnologyBO technologyBO = new AUTMTechnologyBO();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String title = jsonObject.optString("Title");
                                    if (title.contains("&lt;"))
                                        title = title.replaceAll("&lt;", "<");
                                    if (title.contains("&gt;"))
                                        title = title.replaceAll("&gt;", ">");
                                    if (title.contains("&amp;"))
                                        title = title.replaceAll("&amp;", "&");
                                    technologyBO.setId(jsonObject.optString("PKLicensingId"));
                                    technologyBO.setTitle(Utils.convertHTMLTEXT(title).toString());
                                    technologyBO.setOrganization(jsonObject.optString("CompanyName"));
                                    technologyBO.setFkCompanyId(jsonObject.optString("FKCompanyId"));
                                    // These fields have no isNull guard and are copied exactly as
                                    // optString returns them.
                                    technologyBO.setDescription(jsonObject.optString("KeySummary"));
                                    technologyBO.setOrganizationLink(jsonObject.optString("OrganizationLink"));
                                    technologyBO.setTechBenefits(Utils.convertHTMLTEXT(jsonObject.optString("TechBenefits")).toString());
                                    technologyBO.setTechApps(Utils.convertHTMLTEXT(jsonObject.optString("TechApps")).toString());
                                    technologyBO.setTechGTPLink(jsonObject.optString("TechGTPLink"));
                                    technologyBO.setTechPageUrl(jsonObject.optString("TechPageUrl"));
                                    technologyBO.settTOUrl(jsonObject.optString("TTOUrl"));
                                    // Every entry gets the same reply-wide count, and it is set
                                    // before the add.
                                    technologyBO.totalCount = count;
                                    technologyBOs.add(technologyBO);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Called after every branch, including the error alert, with a count of 0 when
                // ResultData is missing.
                if (listener != null)
                    listener.onComplete(technologyBOs, null, count);
            });
        } catch (Exception e) {
            if (listener != null)
                listener.onComplete(technologyBOs, null, totalcount);
        }
    }

    /**
     * Fetches technologies from a caller-built url into AUTMTechnologyBO objects with only the id,
     * title, organization and company id filled. Both listener calls below pass a count of 0.
     */
    public static void callGetLicensingByCompanyId(final Context context, String url, final TechnologiesDoneListener listener) {
        final ArrayList technologyBOs = new ArrayList<>();
        try {
            Utils.showProgessBar(((Activity) context), true);
            RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMsg, JSONObject jsresData) {
                    Utils.showProgessBar(((Activity) context), false);
                    if (errorMsg != null && errorMsg.trim().length() > 0) {
                        Utils.showAlertDialog(context, errorMsg);
                    } else if (jsresData != null && jsresData.optJSONObject("ResultData") != null && jsresData.optJSONObject("ResultData").optJSONObject("Data") != null && jsresData.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("TechnologyList") != null) {
                        final JSONArray jsonArray = jsresData.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("TechnologyList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonArray.optJSONObject(i) != null) {
                                try {
                                    AUTMTechnologyBO technologyBO = new AUTMTechnologyBO();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String title = jsonObject.optString("Title");
                                    if (title.contains("&lt;"))
                                        title = title.replaceAll("&lt;", "<");
                                    if (title.contains("&gt;"))
                                        title = title.replaceAll("&gt;", ">");
                                    if (title.contains("&amp;"))
                                        title = title.replaceAll("&amp;", "&");
                                    technologyBO.setId(jsonObject.optString("PKLicensingId"));
                                    technologyBO.setTitle(Utils.convertHTMLTEXT(title).toString());
                                    technologyBO.setOrganization(jsonObject.optString("CompanyName"));
                                    technologyBO.setFkCompanyId(jsonObject.optString("FKCompanyId"));
                                    technologyBOs.add(technologyBO);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Inside the callback and after the branches, so an error still produces
                    // exactly one listener call, with an empty list.
                    if (listener != null)
                        listener.onComplete(technologyBOs, null, 0);
                }
            });
        } catch (Exception e) {
            // Covers exceptions raised before callGETMethod returns, such as a Context that is not
            // an Activity; the listener gets the same list object with a count of 0.
            if (listener != null)
                listener.onComplete(technologyBOs, null, 0);
        }
    }

}
