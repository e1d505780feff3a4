/*
 * Wraps the conference server's Company endpoints. Most public methods build a query string or a
 * JSON body from the logged-in user's values in UservaluesModel, send it through RESTServiceCall,
 * and handle the JSON reply in a callback by showing alerts, toasts or progress indicators and
 * opening the next screen. On the details path, callGetCompanyById parses a company and its
 * related lists into a CompanyDetails_Bo and resolves a logo bitmap. callDetails then hands the
 * result to CompanyDetailsDialog through static fields before starting a screen. The meeting and
 * message paths run a chain of permission and date checks, then pass their target to the next
 * screen through static fields. The list path parses pages into Company_BO lists and mirrors them
 * into a disk cache, which getComapnyCacheData reads back when offline.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.Cache.SimpleDiskCache;
import com.alrira.CustomFont;
import com.alrira.EditCompanyProfile;
import com.alrira.MeetingCategoryOptions;
import com.alrira.MessageSend;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.TrackDetails;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Classification_BO;
import com.alrira.bo.CompanyDetails_Bo;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.bo.Company_BO;
import com.alrira.bo.Documents_BO;
import com.alrira.bo.GiveAWay_BO;
import com.alrira.bo.Notes_bo;
import com.alrira.bo.People_BO;
import com.alrira.bo.Product_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.GiveAWayDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.fragments.CompanyDetailsFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.ClassifictionsAsyncDoneListener;
import com.alrira.listener.CompaniesAsyncDoneListner;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for the Company endpoints. Each list call parses into a list of its own, so two
 * list requests running at once don't write into the same list.
 */
public class CompanyMethods {
    /**
     * Gamification message shared by all company-details requests. It is seeded from the caller's
     * argument when a request starts and replaced by a non-blank GamificationMessage from the
     * reply, then read when the details open. Because it is static, a request started before an
     * earlier reply arrives overwrites the value that the earlier callback later reads.
     */
    private static String gameData2="";


    /**
     * The overloads below all funnel into callGetCompanyById and fill the options they don't take
     * with null, false or empty strings. This is the only one that forwards isRestrictAttendee;
     * every other overload passes false.
     */
    public static void callCompanyDetails(final Context context, String companyId, final int am_count,
                                          final boolean isRestrictAttendee) {
        callGetCompanyById(context, companyId, am_count, null, false, null, "", "", isRestrictAttendee);
    }

    /**
     * The caller's gamification message is shown after the details open, unless the reply carries
     * a non-blank message of its own.
     */
    public static void callCompanyDetails(final Context context, String companyId, final int am_count,
                                          final String gamificationMsg) {
        callGetCompanyById(context, companyId, am_count, gamificationMsg, false, null, "", "", false);
    }

    /**
     * viewedFrom goes to the server unchanged as the viewedFrom query parameter.
     */
    public static void callCompanyDetails(final Context context, String companyId, final int am_count,
                                          final String gamificationMsg, String viewedFrom) {
        callGetCompanyById(context, companyId, am_count, gamificationMsg, false, null, viewedFrom, "", false);
    }

    /**
     * interests is not sent to the server; it reaches the details screen as the INTERESTS extra or
     * fragment argument.
     */
    public static void callCompanyDetails(final Context context, String companyId, final int am_count,
                                          final String gamificationMsg, String viewedFrom, String interests) {
        callGetCompanyById(context, companyId, am_count, gamificationMsg, false, null, viewedFrom, interests, false);
    }

    /**
     * With a view group, the progress bar is shown inside it rather than at activity level, and
     * the same group is used to hide it.
     */
    public static void callCompanyDetails(final Context context, String companyId, final int am_count,
                                          final String gamificationMsg, ViewGroup mViewGroup) {
        callGetCompanyById(context, companyId, am_count, gamificationMsg, false, mViewGroup, "", "", false);
    }

    /**
     * isLaunchEditProfile sends from=profile and lets callDetails open EditCompanyProfile instead
     * of the details screen when editing is allowed.
     */
    public static void callCompanyDetails(final Context context, String companyId, final int am_count,
                                          final String gamificationMsg, boolean isLaunchEditProfile,
                                          String viewedFrom) {
        callGetCompanyById(context, companyId, am_count, gamificationMsg, isLaunchEditProfile, null, viewedFrom, "", false);
    }

    /**
     * Shows a progress bar, requests Company/GetCompanyById and, in the callback, parses
     * ResultData.Data into companyDetails_Bo. The finally block then decides what to show, so it
     * runs whether the request failed, parsing threw, or everything succeeded. The context is cast
     * to Activity for the progress bar, so it must be one.
     */
    private static void callGetCompanyById(final Context context, String companyId, final int am_count,
                                           final String gamificationMsg, final boolean isLaunchEditProfile,
                                           final ViewGroup mViewGroup, String viewedFrom, String interests,
                                           boolean isRestrictAttendee) {
        // Seeded before the request, so callDetails still gets the caller's message when the reply
        // carries none.
        gameData2=gamificationMsg;
        // Created before the request and captured by the callback. It gets a profile only when
        // parsing reaches the final setters, and the finally block tests for that profile.
        CompanyDetails_Bo companyDetails_Bo = new CompanyDetails_Bo();
        if (mViewGroup != null)
            Utils.showProgessBar(((Activity) context), true, mViewGroup);
        else
            Utils.showProgessBar(((Activity) context), true);

        // A Uri.Builder given only query parameters renders as "?companyId=...&conferenceId=...",
        // with each value percent-encoded, so the string can be appended directly to the endpoint
        // path.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("companyId", companyId);
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
        // type is always sent empty. from is "profile" only when the edit screen was requested.
        builder.appendQueryParameter("type", "");
        builder.appendQueryParameter("from", isLaunchEditProfile ? "profile" : "");
        builder.appendQueryParameter("viewedFrom", viewedFrom);

        RESTServiceCall.callGETMethod(context, "Company/GetCompanyById" + builder.toString(),
                null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String err, JSONObject response) {
                        // The BO is filled only at the end of the try block. An exception anywhere
                        // in parsing is only printed, leaves the BO without a profile, and so
                        // leads the finally block to the failure toast.
                        try {
                            // No profile is parsed on this branch, so the finally block also shows
                            // the failure toast after this alert.
                            if (err != null) {
                                Utils.showAlertDialog(context, err);
                            } else if (response != null && response.optJSONObject("ResultData") != null) {
                                // Only a message that is non-blank after trimming replaces the
                                // seeded one. A reply value of "  " keeps the caller's message.
                                if(response.optJSONObject("ResultData").optString("GamificationMessage").trim().length()>0)
                                {
                                    gameData2=response.optJSONObject("ResultData").optString("GamificationMessage");
                                }
                                // Data carries six arrays. optJSONArray returns null for a missing
                                // key or a non-array value, and each section below checks for
                                // null, so a missing section just leaves its list empty.
                                JSONObject jsonObject = response.optJSONObject("ResultData").optJSONObject("Data");
                                if (jsonObject != null) {
                                    ArrayList<People_BO> attendees = new ArrayList<People_BO>();
                                    ArrayList<Notes_bo> notes = new ArrayList<Notes_bo>();
                                    ArrayList<Documents_BO> documents = new ArrayList<Documents_BO>();
                                    ArrayList<Videos_BO> videos = new ArrayList<Videos_BO>();
                                    ArrayList<Product_BO> products = new ArrayList<Product_BO>();

                                    JSONArray profileArray = jsonObject.optJSONArray("profile");
                                    JSONArray videoArray = jsonObject.optJSONArray("videos");
                                    JSONArray documentArray = jsonObject.optJSONArray("documents");
                                    JSONArray notesArray = jsonObject.optJSONArray("notes");
                                    JSONArray productsArray = jsonObject.optJSONArray("products");
                                    JSONArray attendeesArray = jsonObject.optJSONArray("attendees");


                                    // Only the first profile entry is used. If the array is
                                    // missing or empty, or its first entry is not an object, the
                                    // profile stays null and the finally block reports failure.
                                    CompanyProfile_BO companyProfileBo = null;
                                    if (profileArray != null && profileArray.length() > 0) {
                                        JSONObject profileObj = profileArray.optJSONObject(0);
                                        if (profileObj != null) {
                                            companyProfileBo = new CompanyProfile_BO();
                                            // The id and name use plain optString, so a JSON null
                                            // here becomes the text "null". The fields below map
                                            // JSON null to "".
                                            companyProfileBo.setPkCompanyId(profileObj.optString("PKCompanyId"));
                                            companyProfileBo.setCompanyName(profileObj.optString("CompanyName"));
                                            // isNull is true for both a missing key and a JSON
                                            // null. The guard matters because optString on a JSON
                                            // null returns the four-letter text "null" rather than
                                            // "".
                                            companyProfileBo.setCompanyType(profileObj.isNull("CompanyType") ? "" : profileObj.optString("CompanyType"));
                                            companyProfileBo.setClassificationName(profileObj.isNull("ClassificationName") ? "" : profileObj.optString("ClassificationName"));
                                            companyProfileBo.setClassificationIds(profileObj.isNull("ClassificationIds") ? "" : profileObj.optString("ClassificationIds"));
                                            companyProfileBo.setCompanyClassifications(profileObj.isNull("CompanyClassifications") ? "" : profileObj.optString("CompanyClassifications"));
                                            companyProfileBo.setAddressLine1(profileObj.isNull("AddressLine1") ? "" : profileObj.optString("AddressLine1"));
                                            companyProfileBo.setAddressLine2(profileObj.isNull("AddressLine2") ? "" : profileObj.optString("AddressLine2"));
                                            companyProfileBo.setAddressLine3(profileObj.isNull("AddressLine3") ? "" : profileObj.optString("AddressLine3"));
                                            companyProfileBo.setCity(profileObj.isNull("City") ? "" : profileObj.optString("City"));
                                            companyProfileBo.setState(profileObj.isNull("State") ? "" : profileObj.optString("State"));
                                            companyProfileBo.setCountry(profileObj.isNull("Country") ? "" : profileObj.optString("Country"));
                                            companyProfileBo.setZipcode(profileObj.isNull("Zipcode") ? "" : profileObj.optString("Zipcode"));
                                            companyProfileBo.setPhoneNumber(profileObj.isNull("PhoneNumber") ? "" : profileObj.optString("PhoneNumber"));
                                            companyProfileBo.setPhoneExtention(profileObj.isNull("PhoneExtention") ? "" : profileObj.optString("PhoneExtention"));
                                            companyProfileBo.setFax(profileObj.isNull("Fax") ? "" : profileObj.optString("Fax"));
                                            companyProfileBo.setWebsite(profileObj.isNull("Website") ? "" : profileObj.optString("Website"));
                                            companyProfileBo.setEmailId(profileObj.isNull("EmailId") ? "" : profileObj.optString("EmailId"));
                                            companyProfileBo.setProfile(profileObj.isNull("Profile") ? "" : profileObj.optString("Profile"));
                                            companyProfileBo.setStrategy(profileObj.isNull("Strategy") ? "" : profileObj.optString("Strategy"));
                                            companyProfileBo.setHighlights(profileObj.isNull("Highlights") ? "" : profileObj.optString("Highlights"));
                                            companyProfileBo.setUpcomingMilestones(profileObj.isNull("UpcomingMilestones") ? "" : profileObj.optString("UpcomingMilestones"));
                                            // Spaces are encoded so the GUID can be used as a URL;
                                            // "a b.png" becomes "a%20b.png". The finally block
                                            // checks this value's trimmed length to decide whether
                                            // to download a logo.
                                            companyProfileBo.setLogoGuid(profileObj.isNull("LogoGuid") ? "" : profileObj.optString("LogoGuid").replaceAll(" ", "%20"));
                                            companyProfileBo.setBlog(profileObj.isNull("Blog") ? "" : profileObj.optString("Blog"));
                                            companyProfileBo.setFacebook(profileObj.isNull("Facebook") ? "" : profileObj.optString("Facebook"));
                                            companyProfileBo.setLinkedIn(profileObj.isNull("LinkedIn") ? "" : profileObj.optString("LinkedIn"));
                                            companyProfileBo.setTwitter(profileObj.isNull("Twitter") ? "" : profileObj.optString("Twitter"));
                                            companyProfileBo.setMyspace(profileObj.isNull("Myspace") ? "" : profileObj.optString("Myspace"));
                                            // IsActive and the other flag-like fields are kept as
                                            // strings, so a JSON true is stored as "true".
                                            companyProfileBo.setIsActive(profileObj.isNull("IsActive") ? "" : profileObj.optString("IsActive"));
                                            companyProfileBo.setfKBoothNumberId(profileObj.isNull("FKBoothNumberId") ? "" : profileObj.optString("FKBoothNumberId"));
                                            companyProfileBo.setDataPointsInformation(profileObj.isNull("DataPointsInformation") ? "" : profileObj.optString("DataPointsInformation"));
                                            companyProfileBo.setDataPointsDisplay(profileObj.isNull("DataPointsInformationDisplay") ? "" : profileObj.optString("DataPointsInformationDisplay"));
                                            companyProfileBo.setProspect(profileObj.isNull("Prospect") ? "" : profileObj.optString("Prospect"));
                                            companyProfileBo.setBoothNumber(profileObj.isNull("BoothNumber") ? "" : profileObj.optString("BoothNumber"));
                                            companyProfileBo.setViewMAP(profileObj.isNull("ViewMAP") ? "" : profileObj.optString("ViewMAP"));
                                            companyProfileBo.setKeywords(profileObj.isNull("Keywords") ? "" : profileObj.optString("Keywords"));
                                            // optBoolean yields false for a missing key or a
                                            // non-boolean value. A string "true" in any case is
                                            // accepted as true.
                                            companyProfileBo.setAllowGiveaway(profileObj.optBoolean("AllowGiveaway"));
                                            companyProfileBo.setCanDisplayGiveaway(profileObj.optBoolean("CanDisplayGiveaway"));
                                            companyProfileBo.setEnterButtonText(profileObj.isNull("EnterButtonText") ? "" : profileObj.optString("EnterButtonText"));
                                            companyProfileBo.setExpirationDate(profileObj.isNull("ExpirationDate") ? "" : profileObj.optString("ExpirationDate"));

                                            // Like the giveaway flags, a missing key means the
                                            // advertisement logo is not placed on the profile
                                            // page.
                                            companyProfileBo.setAdvLogoOnProfilePage(profileObj.optBoolean("IsAdvLogoOnProfilePage"));
                                            companyProfileBo.setAdvertisementLogo(profileObj.isNull("AdvertisementLogo") ? "" :
                                                    profileObj.optString("AdvertisementLogo"));


                                            // The contact and call-to-action fields below use the
                                            // same null-to-empty mapping as the address fields.
                                            companyProfileBo.setContactName(profileObj.isNull("ContactName") ? "" :
                                                    profileObj.optString("ContactName"));

                                            companyProfileBo.setContactEmail(profileObj.isNull("ContactEmail") ? "" :
                                                    profileObj.optString("ContactEmail"));

                                            companyProfileBo.setContactPhoneNumber(profileObj.isNull("ContactPhoneNumber")
                                                    ? "" : profileObj.optString("ContactPhoneNumber"));

                                            companyProfileBo.setButtonText(profileObj.isNull("ButtonText") ? "" :
                                                    profileObj.optString("ButtonText"));

                                            companyProfileBo.setButtonURL(profileObj.isNull("ButtonURL") ? "" :
                                                    profileObj.optString("ButtonURL"));

                                            // Any positive IsCompanyLike counts as liked. optInt
                                            // gives 0 when the key is missing, so a missing value
                                            // means not liked.
                                            if (profileObj.optInt("IsCompanyLike") > 0) {
                                                companyProfileBo.setLiked(true);
                                            } else {
                                                companyProfileBo.setLiked(false);
                                            }
                                        }
                                    }
                                    // Non-object entries make optJSONObject return null and are
                                    // skipped, so the list can be shorter than the array.
                                    if (documentArray != null && documentArray.length() > 0) {
                                        for (int i = 0; i < documentArray.length(); i++) {
                                            JSONObject docObj = documentArray.optJSONObject(i);
                                            if (docObj != null) {
                                                Documents_BO documents_Bo = new Documents_BO();
                                                documents_Bo.setPdfName(docObj.isNull("PDFFileName") ? "" : docObj.optString("PDFFileName"));
                                                documents_Bo.setPath(docObj.isNull("Path") ? "" : docObj.optString("Path"));
                                                documents_Bo.setSize(docObj.isNull("DisplayFileSize") ? "" : docObj.optString("DisplayFileSize"));
                                                // Ids are read with plain optString, so a JSON null
                                                // id becomes "null". Titles and names use the
                                                // null-to-empty mapping.
                                                documents_Bo.setDocId(docObj.optString("PKPersonPDFId"));
                                                documents_Bo.setDocPersonId(docObj.optString("FKPersonId"));
                                                documents_Bo.setTitle(docObj.isNull("Title") ? "" : docObj.optString("Title"));
                                                // The display date is taken as the server formatted
                                                // it; nothing here parses it.
                                                documents_Bo.setDate(docObj.optString("DocumentDisplayDate"));
                                                documents.add(documents_Bo);
                                            }
                                        }
                                    }
                                    // Videos follow the same skip-non-objects pattern as
                                    // documents.
                                    if (videoArray != null && videoArray.length() > 0) {
                                        for (int i = 0; i < videoArray.length(); i++) {
                                            JSONObject videoObj = videoArray.optJSONObject(i);
                                            if (videoObj != null) {
                                                Videos_BO videos_Bo = new Videos_BO();
                                                videos_Bo.setVideoTitle(videoObj.isNull("Title") ? "" : videoObj.optString("Title"));
                                                videos_Bo.setVideoPath(videoObj.isNull("MobileVideoPath") ? "" : videoObj.optString("MobileVideoPath"));
                                                videos_Bo.setDuration(videoObj.isNull("Duration") ? "" : videoObj.optString("Duration"));
                                                videos_Bo.setThumbnailImage(videoObj.isNull("ThumbnailImage") ? "" : videoObj.optString("ThumbnailImage"));
                                                videos_Bo.setDescription(videoObj.isNull("Description") ? "" : videoObj.optString("Description"));
                                                videos_Bo.setPostedDate(videoObj.isNull("VideoDisplayDate") ? "" : videoObj.optString("VideoDisplayDate"));
                                                // IsYouTubeVideo is stored as text, for example
                                                // "true" or "false", not as a boolean.
                                                videos_Bo.setIsYoutubeVideo(videoObj.isNull("IsYouTubeVideo") ? "" : videoObj.optString("IsYouTubeVideo"));
                                                videos_Bo.setYoutubeId(videoObj.isNull("YouVideoId") ? "" : videoObj.optString("YouVideoId"));
                                                videos_Bo.setVideoId(videoObj.optString("PKVideoId"));
                                                videos_Bo.setPersonId(videoObj.optString("FKPersonId"));
                                                videos.add(videos_Bo);
                                            }
                                        }
                                    }

                                    // Each note keeps its id, message and display date. A JSON
                                    // null message becomes "".
                                    if (notesArray != null && notesArray.length() > 0) {
                                        for (int i = 0; i < notesArray.length(); i++) {
                                            JSONObject notesObj = notesArray.optJSONObject(i);
                                            if (notesObj != null) {
                                                Notes_bo notes_bo = new Notes_bo();
                                                notes_bo.setNoteId(notesObj.optString("Id"));
                                                notes_bo.setNote(notesObj.isNull("Message") ? "" : notesObj.optString("Message"));
                                                notes_bo.setCreationMoment(notesObj.optString("DisplayDate"));
                                                notes.add(notes_bo);
                                            }
                                        }
                                    }

                                    // Attendee rows become People_BO entries in server order.
                                    // PKCompanyId here is the attendee's own company id from the
                                    // row.
                                    if (attendeesArray != null && attendeesArray.length() > 0) {
                                        for (int i = 0; i < attendeesArray.length(); i++) {
                                            JSONObject peopleObj = attendeesArray.optJSONObject(i);
                                            if (peopleObj != null) {
                                                People_BO people_Bo = new People_BO();
                                                people_Bo.setPersonId(peopleObj.optString("PKPersonId"));
                                                people_Bo.setCompanyId(peopleObj.optString("PKCompanyId"));
                                                people_Bo.setPersonName(peopleObj.isNull("PersonName") ? "" : peopleObj.optString("PersonName"));
                                                people_Bo.setPhotoGuid(peopleObj.isNull("PhotoGuid") ? "" : peopleObj.optString("PhotoGuid"));
                                                people_Bo.setJobTitle(peopleObj.isNull("JobTitle") ? "" : peopleObj.optString("JobTitle"));
                                                people_Bo.setCompanyName(peopleObj.isNull("CompanyName") ? "" : peopleObj.optString("CompanyName"));
                                                people_Bo.setPhotoGUIDText(peopleObj.isNull("PhotoGuidText") ? "" : peopleObj.optString("PhotoGuidText"));
                                                attendees.add(people_Bo);
                                            }
                                        }
                                    }

                                    // Products keep their id, name, description, type and prospect
                                    // value.
                                    if (productsArray != null && productsArray.length() > 0) {
                                        for (int i = 0; i < productsArray.length(); i++) {
                                            JSONObject prodObj = productsArray.optJSONObject(i);
                                            if (prodObj != null) {
                                                Product_BO products_bos = new Product_BO();
                                                products_bos.setPKProductId(prodObj.optString("PKProductId"));
                                                products_bos.setProductName(prodObj.isNull("ProductName") ? "" : prodObj.optString("ProductName"));
                                                products_bos.setDescription(prodObj.isNull("Description") ? "" : prodObj.optString("Description"));
                                                products_bos.setProductType(prodObj.isNull("ProductType") ? "" : prodObj.optString("ProductType"));
                                                // ProductProspect is read without the null mapping.
                                                products_bos.setProspect(prodObj.optString("ProductProspect"));
                                                products.add(products_bos);
                                            }
                                        }
                                    }

                                    // All six parts are assigned together, and only after every
                                    // section parsed without an exception.
                                    companyDetails_Bo.setCompanyProfile_BO(companyProfileBo);
                                    companyDetails_Bo.setDocuments(documents);
                                    companyDetails_Bo.setVideos_bos(videos);
                                    companyDetails_Bo.setNotes(notes);
                                    companyDetails_Bo.setAttendees(attendees);
                                    companyDetails_Bo.setProduct_bos(products);
                                }
                            }
                        } catch (Exception e) {
                            // The error is only printed; the finally block below still runs and
                            // reports the outcome to the user.
                            e.printStackTrace();
                        } finally {
                            // Open the details once the logo is resolved; otherwise report the failure
                            if (companyDetails_Bo != null && companyDetails_Bo.getCompanyProfile_BO() != null) {
                                // An empty LogoGuid skips the download and uses the bundled
                                // no_company drawable directly.
                                if (companyDetails_Bo.getCompanyProfile_BO().getLogoGuid().trim().length() > 0) {
                                    // The download runs asynchronously, so this finally block
                                    // returns before the details open. The screen is launched from
                                    // onComplete.
                                    new GetImageBitmapFromURL(companyDetails_Bo.getCompanyProfile_BO().getLogoGuid(),
                                            null, new BitmapAsyncDoneListener() {
                                                @Override
                                                public void onComplete(Bitmap result) {
                                                    // A null bitmap, for example from a failed download,
                                                    // falls back to the same placeholder drawable as a
                                                    // missing GUID.
                                                    if (result != null)
                                                        companyDetails_Bo.getCompanyProfile_BO().setCompanyIMage(result);
                                                    else
                                                        companyDetails_Bo.getCompanyProfile_BO().setCompanyIMage(BitmapFactory
                                                                .decodeResource(context.getResources(), R.drawable.no_company));
                                                    // Only the view-group progress bar is hidden here.
                                                    // The activity-level bar is hidden inside
                                                    // callDetails.
                                                    if (mViewGroup != null)
                                                        Utils.showProgessBar(((Activity) context), false, mViewGroup);
                                                    // gameData2 is read when the download finishes, not
                                                    // when the request began.
                                                    callDetails(context, am_count, gameData2, companyDetails_Bo, isLaunchEditProfile, interests, isRestrictAttendee);
                                                }
                                            }).execute();
                                } else {
                                    companyDetails_Bo.getCompanyProfile_BO().setCompanyIMage(BitmapFactory
                                            .decodeResource(context.getResources(), R.drawable.no_company));
                                    if (mViewGroup != null)
                                        Utils.showProgessBar(((Activity) context), false, mViewGroup);
                                    callDetails(context, am_count, gameData2, companyDetails_Bo, isLaunchEditProfile, interests, isRestrictAttendee);
                                }
                            } else {
                                // Reached whenever no profile was parsed: after a request error, a
                                // missing ResultData or Data, an empty profile array, or a parsing
                                // exception.
                                if (mViewGroup != null)
                                    Utils.showProgessBar(((Activity) context), false, mViewGroup);
                                else
                                    Utils.showProgessBar(((Activity) context), false);
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_unable_load_details_view));
                            }
                        }
                    }
                });
    }

    /**
     * Publishes the parsed details through CompanyDetailsDialog's static fields, which must be set
     * before the dialog or fragment is started. It then picks one of three screens. The edit
     * activity opens when requested and permitted. The details activity opens when the current
     * layout has no dialogContainer. A details fragment is added into dialogContainer when the
     * layout has one.
     */
    private static void callDetails(Context mContext, int am_count, String gamificationMsg,
                                    CompanyDetails_Bo companyDetails_bo, boolean isLaunchEditProfile,
                                    String interests, boolean isRestrictAttendee) {
        // Hides the activity-level progress bar that callGetCompanyById showed when no view group
        // was given.
        Utils.showProgessBar(((Activity) mContext), false);
        // These static fields are a one-slot hand-off, so the next details request overwrites
        // them.
        CompanyDetailsDialog.am_count = am_count;
        CompanyDetailsDialog.detailsBo = companyDetails_bo;

        // If editing is requested but Utils.isAllowEditCompany refuses it, the normal details
        // screen opens instead.
        if (isLaunchEditProfile && Utils.isAllowEditCompany(mContext)) {
            Intent intent = new Intent(mContext, EditCompanyProfile.class);
            // With CLEAR_TOP, an EditCompanyProfile already in the task is brought forward and the
            // activities above it are finished, instead of a second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        } else if (((Activity) mContext).findViewById(R.id.dialogContainer) == null) {
            Intent intent = new Intent(mContext, CompanyDetailsDialog.class);
            // The extras use the same two keys as the fragment arguments below, so both screens
            // receive the same inputs.
            intent.putExtra("INTERESTS", interests);
            intent.putExtra("RESTRICT_ATTENDEE_DETAIL_NAVIGATION", isRestrictAttendee);
            mContext.startActivity(intent);
        } else {
            CompanyDetailsFragment fragment = new CompanyDetailsFragment();
            Bundle args = new Bundle();
            args.putString("INTERESTS", interests);
            args.putBoolean("RESTRICT_ATTENDEE_DETAIL_NAVIGATION", isRestrictAttendee);
            fragment.setArguments(args);
            // The fragment path casts the context to AppCompatActivity, so it needs a
            // support-library activity.
            FragmentTransaction transaction = ((AppCompatActivity)mContext).getSupportFragmentManager().beginTransaction();
            // add keeps whatever is already in the container underneath. With addToBackStack, Back
            // removes the details fragment and shows it again.
            transaction.add(R.id.dialogContainer, fragment, "fragment_companydetails");
            transaction.addToBackStack("fragment_companydetails");
            transaction.commit();
        }
        // The alert is requested after the screen launch. A blank or null message shows nothing.
        if (gamificationMsg != null && gamificationMsg.trim().length() > 0)
            Utils.showGamificationAlert(mContext, gamificationMsg);
    }

    /**
     * Fetches the classifications for one mode and reports two views of the same data. bos is the
     * flat list in server order. subclsLists groups bos by ClassificationGroup, and its j-th list
     * holds the j-th distinct group in order of first appearance.
     */
    public static void callGetCompanyClassifications(Context mContext, String type,
                                                     final ClassifictionsAsyncDoneListener listener) {

        // Fresh lists for each call, captured by the callback, so concurrent calls don't share
        // them.
        final ArrayList<Classification_BO> bos = new ArrayList<Classification_BO>();
        final ArrayList<ArrayList<Classification_BO>> subclsLists = new ArrayList<ArrayList<Classification_BO>>();
        final ArrayList<String> grpNames = new ArrayList<String>();

        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        // classificationGroup is always sent empty; only the mode varies.
        builder.appendQueryParameter("classificationGroup", "");
        builder.appendQueryParameter("classificationMode", type);

        RESTServiceCall.callGETMethod(mContext, "Company/GetCompanyClassifications"
                        + builder.toString(),
                null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String err, JSONObject response) {
                        // On an error the listener still fires, with the two empty lists. An empty
                        // err string counts as success and goes on to parse.
                        if (err != null && err.length() > 0) {
                            listener.onComplete(bos, subclsLists);
                        } else {
                            try {
                                // If ResultData, Data or the array is missing, the grouping loop
                                // runs over empty lists and the listener gets two empty lists.
                                if (response != null && response.optJSONObject("ResultData") != null) {
                                    JSONObject jsonObject = response.optJSONObject("ResultData");
                                    if (jsonObject.optJSONObject("Data") != null) {
                                        JSONArray jsonArray = jsonObject.optJSONObject("Data").optJSONArray("CompanyClassifications");
                                        if (jsonArray != null) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                // Entries are used directly, so a non-object entry
                                                // throws. The exception is caught below, where the
                                                // listener is not called.
                                                JSONObject jsonObj = jsonArray.optJSONObject(i);
                                                Classification_BO classification_bo = new Classification_BO();
                                                classification_bo.setGrpName(jsonObj.optString("ClassificationGroup"));
                                                classification_bo.setId(jsonObj.optString("ClassificationId"));
                                                classification_bo.setName(jsonObj.optString("ClassificationName"));
                                                // grpNames keeps groups in first-seen order and
                                                // de-duplicates ignoring case, as the grouping
                                                // below does. So "Tech" and "tech" share one group.
                                                if (!containsIgnoreCase(grpNames, classification_bo.getGrpName())) {
                                                    grpNames.add(classification_bo.getGrpName());
                                                }
                                                bos.add(classification_bo);
                                            }
                                        }
                                    }
                                }

                                // Groups are built by scanning all items once per group name. For
                                // items A(Bio), B(Med) and C(bio), grpNames is [Bio, Med] and
                                // subclsLists is [[A, C], [B]].
                                for (int j = 0; j < grpNames.size(); j++) {
                                    ArrayList<Classification_BO> subclslists = new ArrayList<Classification_BO>();
                                    for (int k = 0; k < bos.size(); k++) {
                                        if (bos.get(k).getGrpName().equalsIgnoreCase(grpNames.get(j))) {
                                            subclslists.add(bos.get(k));
                                        }
                                    }
                                    subclsLists.add(subclslists);
                                }

                                // The listener is called only here and in the error branch above.
                                listener.onComplete(bos, subclsLists);
                            } catch (Exception e) {
                                // If parsing throws, the exception is only printed and the
                                // listener never fires, so the caller waiting on it gets no
                                // callback.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * A linear, case-insensitive scan. It returns false for an empty list, so the first group seen
     * is always added.
     */
    private static boolean containsIgnoreCase(ArrayList<String> names, String name) {
        for (String n : names) {
            if (n.equalsIgnoreCase(name))
                return true;
        }
        return false;
    }

    /**
     * Shows a blocking progress dialog, posts the favorite change and dismisses the dialog when
     * the reply arrives. type is sent as action and fkTagId as tagId, both unchanged.
     */
    public static void callManageCompanyFavorite(final Context mContext, String companyId, int type, int fkTagId,
                                                 final AsyncDoneListener listner) {
        // The dialog can't be dismissed by Back or by an outside touch, so only the reply or an
        // exception closes it.
        final ProgressDialog dlg = new ProgressDialog(mContext);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.setMessage(StringsModel.getStrings().optString(StringsModel.please_wait));
        dlg.show();
        // The fonts are overridden after show(), when the dialog's content view exists to be
        // restyled.
        CustomFont mFont = new CustomFont();
        mFont.overrideFonts(dlg.findViewById(android.R.id.content));
        try {
            JSONObject param = new JSONObject();
            param.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            param.put("favoriteCompanyId", companyId);
            param.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            param.put("action", type);
            param.put("tagId", fkTagId);

            RESTServiceCall.callPostMethod(mContext, "Company/ManageCompanyFavorite", param, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String err, final JSONObject resultJson) {
                    // The dialog is dismissed before any alert or toast, whatever the reply.
                    if (dlg != null && dlg.isShowing())
                        dlg.dismiss();
                    // On a request error only the alert is shown, and the listener is not called.
                    if (err != null) {
                        Utils.showAlertDialog(mContext, err);
                    } else if (resultJson != null && resultJson.optJSONObject("ResultData") != null) {
                        // Success is detected by "success" appearing anywhere in the lowercased
                        // ResultMessage, so "Success" and "Added successfully" both match. On
                        // success, the DisplayMessage is toasted and the listener is called at
                        // once.
                        if (resultJson.optJSONObject("ResultData").optString("ResultMessage").toLowerCase()
                                .contains("success")) {
                            Utils.showToast(mContext, resultJson.optJSONObject("ResultData").optString("DisplayMessage"));
                            listner.onComplete(resultJson.optJSONObject("ResultData").optString("ResultMessage"));
                        } else {
                            // Otherwise the DisplayMessage is shown in an info alert. The listener
                            // receives the ResultMessage only if the user presses the positive
                            // button.
                            MyAlertUtils.showInfoAlert(mContext, resultJson.optJSONObject("ResultData").optString("DisplayMessage"),
                                    new MyAlertListener() {
                                        @Override
                                        public void posBtnClicked() {
                                            listner.onComplete(resultJson.optJSONObject("ResultData").optString("ResultMessage"));
                                        }

                                        // Dismissing with the negative button leaves the listener
                                        // uncalled.
                                        @Override
                                        public void negBtnClicked() {
                                        }
                                    });
                        }
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building the body or starting the call only closes the dialog; no
            // message is shown.
            if (dlg.isShowing())
                dlg.dismiss();
        }
    }

    /**
     * Posts the profile edits given in param. The reply hides the activity-level progress bar
     * whatever the outcome.
     */
    public static void callUpdateCompanyProfile_Mobile(final Context context, JSONObject param) {
        RESTServiceCall.callPostMethod(context, "Company/UpdateCompanyProfile_Mobile",
                param, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String err, JSONObject resultJson) {
                        Utils.showProgessBar(((Activity) context), false);
                        // A request error, a null reply or a missing ResultData only hides the
                        // progress bar.
                        if (err == null && resultJson != null && resultJson.optJSONObject("ResultData") != null) {
                            // A TrackDetails is created with this label for every reply that has
                            // ResultData, whether it reports success or not.
                            new TrackDetails(context, "CompanyProfile updated");
                            // Uses the same "success" substring test as the favorite call.
                            if (resultJson.optJSONObject("ResultData").optString("ResultMessage")
                                    .toLowerCase().contains("success")) {
                                Utils.showToast(context, resultJson.optJSONObject("ResultData")
                                        .optString("DisplayMessage"));
                                // On success, the user's own company is reloaded with
                                // isLaunchEditProfile true. The reply's gamification message is
                                // then shown, and EditCompanyProfile is reopened through CLEAR_TOP
                                // if editing is still allowed. The count is reused from
                                // CompanyDetailsDialog's static field.
                                if (NetworkCheck.CheckNetwork(context)) {
                                    CompanyMethods.callCompanyDetails(context, UservaluesModel.getLoginUserValues()
                                            .getFkCompanyId(), CompanyDetailsDialog.am_count, resultJson.optJSONObject("ResultData")
                                            .optString("GamificationMessage"), true, "");
                                } else {
                                    Utils.showNetworkOfFAlert(context);
                                }
                            } else {
                                // On a failure message, the server's DisplayMessage is shown as is
                                // and nothing is reloaded.
                                Utils.showAlertDialog(context, resultJson.optJSONObject("ResultData").optString("DisplayMessage"));
                            }
                        }
                    }
                });
    }

    /**
     * Runs the gates before a meeting request, in this order: profile visibility, the meeting date
     * window, the premium check for two build types, the CanRequestMeeting flag, an optional
     * server-side restriction check, and finally the meeting-type choice. Any gate that fails
     * stops the chain.
     */
    public static void callReQMeeting(final Context context,final String companyid,int movTo) {
        // A true result ends the request here, before any date is parsed.
        if (Utils.checkProfileVisibility(context)) {
            return;
        }
        // All three stored date-times must match this pattern, including an AM/PM marker after a
        // 24-hour hour field. A value that doesn't parse stops the request below.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa", Locale.getDefault());
        Date sDate1 = null, sDate2 = null, sDateServer = null;
        try {
            Date startDate = df.parse(UservaluesModel.getLoginUserValues().getMeetingStartDate()
                    .trim());
            Date endDate = df.parse(UservaluesModel.getLoginUserValues().getEndDate()
                    .trim());
            Date serverDate = df.parse(UservaluesModel.getLoginUserValues().getServerDateTime()
                    .trim());

            // Compare by calendar day only
            SimpleDateFormat df1 = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
            // Formatting to a day-only pattern and parsing it back drops the time of day, giving
            // midnight of that day. Two times on the same day therefore compare as equal.
            sDate1 = df1.parse(df1.format(startDate));
            sDate2 = df1.parse(df1.format(endDate));
            sDateServer = df1.parse(df1.format(serverDate));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure or a missing value leaves one of these null, and the request stops
        // without any alert.
        if (sDate1 == null || sDate2 == null || sDateServer == null) {
            return;
        }
        // Date.compareTo returns -1, 0 or 1 here. With start on day 10, end on day 12 and the
        // server on day 9, isOpen is true and the not-yet-open alert shows. With the server on day
        // 13, both start and end are earlier, so isClosed is true. With the server on day 10, 11
        // or 12, neither holds and the request goes ahead.
        boolean isOpen = sDate1.compareTo(sDateServer) == 1;
        boolean isClosed = sDate1.compareTo(sDateServer) == -1 && sDate2.compareTo(sDateServer) == -1;
        if (isOpen) {
            // The not-yet-open alert shows the featur_open text followed by the start day,
            // formatted with the app settings' date format.
            Utils.showAlertDialog(context, StringsModel.getStrings().
                    optString(StringsModel.featur_open) + " "
                    + new SimpleDateFormat(UservaluesModel.getAppSettings().getDateFormat(),
                    Locale.getDefault()).format(sDate1));
		} else if (isClosed) {
			Utils.showAlertDialog(context,  StringsModel.getStrings()
					.optString(  StringsModel.feature_ended));
        }else {
            // For the two build types tested here, a user who is not premium gets the build's
            // meeting alert and the chain stops.
            if ((BuildConfig.BUILDTYPE == BuildType.CNSSummit ||
                    BuildConfig.BUILDTYPE == BuildType.DTRA) && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                Utils.showAlertDialog(context, UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                return;
            }
            // A null flag or any value other than "true" in any case counts as not allowed, which
            // leads to the restriction alert below.
            if (UservaluesModel.getLoginUserValues().getCanRequestMeeting() != null &&
                    UservaluesModel.getLoginUserValues().getCanRequestMeeting().
                            equalsIgnoreCase("True")) {
                // With the app-wide restriction on, the server decides. An empty result means
                // allowed; any other text is the reason for refusing.
                if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
                    if (NetworkCheck.CheckNetwork(context)) {
                        LoginMethods.callCheckMeetingAndMessageRestrictions(context, "Meeting",
                                "0", companyid, new AsyncDoneListener() {
                                    @Override
                                    public void onComplete(String result) {
                                        if (result.trim().length() > 0) {
                                            // The exact English limit message is swapped for the
                                            // localized string. Any other wording is shown as the
                                            // server sent it.
                                            if (result.equalsIgnoreCase("You have reached the limit of meeting invitations you can send out.")) {
                                                Utils.showAlertDialog(context, StringsModel.getStrings()
                                                        .optString(StringsModel.note_meeting_invitation_limit_reached));
                                            } else {
                                                Utils.showAlertDialog(context, result);
                                            }
                                        } else {
                                            // Only an empty server result reaches the meeting-type
                                            // step.
                                            checkAndShowMeetingTypeAlert(context, companyid, movTo);
                                        }
                                    }
                                });
                    } else {
                        // When offline with restrictions on, the request stops, because the server
                        // check can't run.
                        Utils.showNetworkOfFAlert(context);
                    }
                } else {
                    checkAndShowMeetingTypeAlert(context, companyid, movTo);
                }
            } else {
                Utils.showAlertDialog(context, UservaluesModel.getAppSettings().getMeetingRestrictAlert());
            }
        }
    }

    /**
     * Records the list position in People.listClickPosition, then opens the meeting setup. With
     * after-hours meetings allowed, the user picks a category in MeetingCategoryOptions. Otherwise
     * QuickMeetingSetupDialog opens directly, preset for a one-to-one meeting during hours.
     */
    static void checkAndShowMeetingTypeAlert(final Context context, String companyid, int movTo) {
        People.listClickPosition = movTo;
        if (UservaluesModel.getLoginUserValues().getAllowAfterHours() != null &&
                UservaluesModel.getLoginUserValues().getAllowAfterHours().equalsIgnoreCase("true")) {
            // The -1 is passed straight to MeetingCategoryOptions together with the "company"
            // source and the id.
            new MeetingCategoryOptions(context, "company", companyid, -1).show();
        } else {
            // QuickMeetingSetupDialog reads its inputs from these static fields, so they are set
            // before startActivity.
            QuickMeetingSetupDialog.meetingType = "during";
            QuickMeetingSetupDialog.companyId = companyid;
            QuickMeetingSetupDialog.BaseComingFrom = "company";
            QuickMeetingSetupDialog.cmgfrm = "company";
            QuickMeetingSetupDialog.isGrpMeeting = false;
            // The previous selection and the advanced-search static data are cleared, so nothing
            // from an earlier setup carries into this one.
            QuickMeetingSetupDialog.mSelected.clear();
            AdvancedSearchDialog.clearStaticData();
            context.startActivity(new Intent(context, QuickMeetingSetupDialog.class));
        }
    }

    /**
     * Runs the same gates as a meeting request except the date window: profile visibility, the
     * build-type premium check, the CanSendMessage flag, then an optional server-side restriction
     * check before MessageSend opens.
     */
    public static void callSendMsg(final Context context, final String companyid, int movTo) {
        if (Utils.checkProfileVisibility(context)) {

            return;
        }
        if ((BuildConfig.BUILDTYPE == BuildType.CNSSummit ||
                BuildConfig.BUILDTYPE == BuildType.DTRA) && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
            Utils.showAlertDialog(context, UservaluesModel.getLoginUserValues().getCNSMessageAlert());
            return;
        }
        // Messaging is allowed only when the flag reads "true" in any case. Any other value shows
        // the app's message-restriction alert.
        if (UservaluesModel.getLoginUserValues().getCanSendMessage().
                equalsIgnoreCase("true")) {

            if (UservaluesModel.getAppSettings().isRestrictMsg()) {
                if (NetworkCheck.CheckNetwork(context)) {
                    // Any non-empty result from the server is shown as is. Unlike the meeting
                    // path, no message is replaced with a localized string.
                    LoginMethods.callCheckMeetingAndMessageRestrictions(context, "Message",
                            "0", companyid, new AsyncDoneListener() {
                                @Override
                                public void onComplete(String result) {
                                    if (result.trim().length() > 0) {
                                        Utils.showAlertDialog(context, result);
                                    } else {
                                        startSendMsgActivity(context, companyid, movTo);
                                    }
                                }
                            });
                } else {
                    Utils.showNetworkOfFAlert(context);
                }
            } else {
                // With no app-wide restriction, the message screen opens without a server check.
                startSendMsgActivity(context, companyid, movTo);
            }
        } else {
            Utils.showAlertDialog(context, UservaluesModel.getAppSettings().getMsgRestrictAlert());
        }
    }

    /**
     * Passes the list position and the company id to the next screens through static fields, then
     * starts MessageSend. The fields must be set before the start.
     */
    static void startSendMsgActivity(Context context, String companyid, int movTo) {
        People.listClickPosition = movTo;
        MessageSend.companyId = companyid;
        context.startActivity(new Intent(context, MessageSend.class));
    }

    /**
     * Builds the query and fetches one page into a list of its own. The listener is called
     * only when ResultData is present. A request error only shows an alert.
     */
    public static void getAllCompanies(final Context context, AdvSrchSelValues_BO bo, String contextParam,
                                       int startIndex, int endIndex, String alphabet, boolean isExhibitor,
                                       String compGroup, String classifications, String fromMatch,
                                       final CompaniesAsyncDoneListner listner) {
        try {
            // TimeStampUpdates supplies the cache key for the company list and records when that
            // list was last refreshed.
            final TimeStampUpdates tsUpdates = new TimeStampUpdates();
            final ArrayList<Company_BO> mCompanies = new ArrayList<Company_BO>();
            // The cache is opened before the request. If opening it throws, the outer catch only
            // prints the error and no request is sent.
            final SimpleDiskCache mCache = SimpleDiskCache.open(context);
            // An explicit classifications string wins. Otherwise the selected types are
            // comma-joined, so ["3", "7"] becomes "3,7", and an empty selection sends "All".
            String classId = "";
            if (classifications != null)
                classId = classifications;
            else {
                classId = "All";
                for (int i = 0; i < bo.getClassficType().size(); i++) {
                    if (i == 0)
                        classId = bo.getClassficType().get(i);
                    else
                        classId += "," + bo.getClassficType().get(i);
                }
            }

            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("currentUserParticipationId",
                    UservaluesModel.getLoginUserValues().getPkParticipationId());
            builder.appendQueryParameter("companyName", bo.getAdvCompanyName());
            builder.appendQueryParameter("keyword", bo.getAdvKeyword());
            builder.appendQueryParameter("participationType", bo.getPartiTypeId());
            // updatesFrom is always sent empty. The order is always by CompanyName.
            builder.appendQueryParameter("updatesFrom", "");
            builder.appendQueryParameter("contextParam", contextParam);
            builder.appendQueryParameter("tagId", bo.getTagId());
            // The indices go to the server unchanged. A startIndex of 1 marks the first page for
            // the caching below.
            builder.appendQueryParameter("startIndex", String.valueOf(startIndex));
            builder.appendQueryParameter("endIndex", String.valueOf(endIndex));
            builder.appendQueryParameter("orderBy", "CompanyName");
            builder.appendQueryParameter("classification", classId);
            builder.appendQueryParameter("companiesHaving", bo.getFilterOptId());


            // Either "All" or the localized word for all sends an empty alphabet value. Any other
            // value, for example "B", is sent as given.
            if (alphabet.equalsIgnoreCase("All") ||
                    alphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))) {
                builder.appendQueryParameter("alphabet", "");
            } else {
                builder.appendQueryParameter("alphabet", alphabet);
            }

            // Country follows the same rule as the alphabet.
            if (bo.getCountry().equalsIgnoreCase("All") ||
                    bo.getCountry().equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))) {
                builder.appendQueryParameter("country", "");
            } else {
                builder.appendQueryParameter("country", bo.getCountry());
            }

            // isExhibitors is sent only when isExhibitor is true. It is "false" for the one
            // contextParam value tested here, compared ignoring case, and "true" otherwise. When
            // isExhibitor is false, the parameter is left out.
            if(isExhibitor) {
                if (contextParam !=null && contextParam.equalsIgnoreCase("SelectUSATech")) {
                    builder.appendQueryParameter("isExhibitors", "false");
                }else{
                    builder.appendQueryParameter("isExhibitors", "true");
                }
            }

            // companyGroup is left out entirely when null, rather than being sent empty.
            if(compGroup != null){
                builder.appendQueryParameter("companyGroup", compGroup);
            }

            builder.appendQueryParameter("fromMatch", fromMatch);
            builder.appendQueryParameter("subConferenceId", bo.getSubConfId());


            // The exact query string is handed to the listener with the page, so the results can
            // be matched to the query that produced them.
            final String requestedParams = builder.toString();

            RESTServiceCall.callGETMethod(context, "Company/GetAllCompanies_V2" +
                    builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String err, JSONObject resultJson) throws JSONException {
                    try {
                        if (err != null) {
                            Utils.showAlertDialog(context, err);
                        } else if (resultJson != null && resultJson.optJSONObject("ResultData") != null) {
                            // totalCount stays 0 when Data is missing. The page is then reported
                            // as empty but still reaches the listener.
                            int totalCount = 0;
                            JSONArray jsonArray = resultJson.optJSONObject("ResultData").optJSONArray("Data");
                            if (jsonArray != null) {
                                totalCount = parseCompanyDetails(jsonArray, mCompanies);
                            }
                            // Pages are cached only when bo.IsSearchCache(alphabet) is false. The
                            // refresh time is stored under the company key first.
                            if (!bo.IsSearchCache(alphabet)) {
                                tsUpdates.setPeopleCompany(context,
                                        new Timestamp(new Date().getTime()).toString(),
                                        tsUpdates.getCompanyKey());
                                // The first page replaces the cache with the whole reply. Later
                                // pages append their rows to the cached Data array and rewrite it.
                                // After page 1 (20 rows) and page 2 (20 rows), the cache holds all
                                // 40 rows in order.
                                if (startIndex == 1) {
                                    mCache.put(tsUpdates.getCompanyKey(), resultJson.toString());
                                } else {
                                    SimpleDiskCache.StringEntry entry =
                                            mCache.getString(tsUpdates.getCompanyKey());
                                    // A later page reads the entry left by an earlier first page.
                                    // Any exception here skips the listener call below, because
                                    // both share one try block.
                                    JSONObject mJsonCached = new JSONObject(entry.getString());
                                    if (mJsonCached.optJSONObject("ResultData") != null &&
                                            mJsonCached.optJSONObject("ResultData")
                                                    .optJSONArray("Data") != null) {
                                        JSONArray jsonCachedArray = mJsonCached.optJSONObject("ResultData")
                                                .optJSONArray("Data");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            jsonCachedArray.put(jsonArray.getJSONObject(i));
                                        }
                                        mCache.put(tsUpdates.getCompanyKey(), mJsonCached.toString());
                                    }
                                }
                            }
                            // The listener is reached only after the caching step completes
                            // without throwing.
                            listner.onCompleted(mCompanies, requestedParams, totalCount);
                        }
                    } catch (Exception e) {
                        // The error is only printed; the caller gets no callback for this page.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the company list from the cached reply, which holds every page fetched since the
     * last first-page load, and reports it with null params to mark a cache origin. With no cache
     * entry, the offline alert is shown instead. A cached reply without ResultData gives no
     * callback.
     */
    public static void getComapnyCacheData(Context context, CompaniesAsyncDoneListner listner) {
        try {
            int totalCount = 0;
            ArrayList<Company_BO> mCompanies = new ArrayList<Company_BO>();
            SimpleDiskCache mCache = SimpleDiskCache.open(context);
            TimeStampUpdates tsUpdates = new TimeStampUpdates();
            // Nothing is fetched here; the cache is the only source.
            if (mCache.contains(tsUpdates.getCompanyKey())) {
                SimpleDiskCache.StringEntry entry = mCache.getString(tsUpdates.getCompanyKey());
                JSONObject jsonobject = new JSONObject(entry.getString());
                if (jsonobject.optJSONObject("ResultData") != null) {
                    JSONArray jsonArray = jsonobject.optJSONObject("ResultData").optJSONArray("Data");
                    if (jsonArray != null) {
                        totalCount = parseCompanyDetails(jsonArray, mCompanies);
                    }
                    listner.onCompleted(mCompanies, null, totalCount);
                }
            } else {
                Utils.showNetworkOfFAlert(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends every object in jsonArray to mCompanies and returns the TotalCount of the last
     * parsed row (0 for none). Any exception ends parsing quietly and keeps only the rows added
     * before it. A row without a Classifications array gets an empty classification list.
     */
    public static int parseCompanyDetails(JSONArray jsonArray, ArrayList<Company_BO> mCompanies) {
        // totalCount stays 0 if the array is empty or the first row fails.
        int totalCount = 0;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                // get plus a cast means a non-object entry throws, which ends the loop in the
                // catch below.
                JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                if (jsonObj != null) {
                    // Overwritten on every row, so the result is the TotalCount of the last row
                    // parsed.
                    totalCount = jsonObj.optInt("TotalCount");
                    Company_BO bo = new Company_BO();

                    // City, state and country are combined into the display address below.
                    String city = jsonObj.optString("City");
                    String state = jsonObj.optString("State");
                    String country = jsonObj.optString("Country");

                    bo.setCompanyId(jsonObj.optString("PKCompanyId"));
                    bo.setImageUrl(jsonObj.optString("LogoGuid"));
                    bo.setCompanyName(jsonObj.optString("CompanyName"));
                    bo.setProspect(jsonObj.optString("Prospect"));
                    bo.setWebsite(jsonObj.optString("Website"));
                    bo.setDesc(jsonObj.optString("Profile"));
                    bo.setInterests(jsonObj.optString("Interests"));
                    // Any positive IsCompanyLike counts as liked, as in the details parser.
                    if(jsonObj.optInt("IsCompanyLike") >0)
                        bo.setLike(true);
                    else
                        bo.setLike(false);
                    bo.setLikeCount(jsonObj.optInt("LikesCount"));
                    bo.setBoothNumber(jsonObj.optString("BoothNumber"));
                    bo.setViewMAP(jsonObj.optString("ViewMAP"));
                    // The three patron flags default to false when missing.
                    bo.setIsPatron(jsonObj.optBoolean("IsPatron", false));
                    bo.setExecutivePatron(jsonObj.optBoolean("IsExecutivePatron", false));
                    bo.setPremierPatron(jsonObj.optBoolean("IsPremierPatron", false));

                    // With city "C", state "S" and country "K", the address is "C, S, K". City "C"
                    // alone gives "C, ", and the trailing comma is trimmed to "C". Country "K"
                    // alone gives "K". City "C" with country "K" gives "C, K".
                    String address = "";
                    if (city.trim().length() > 0) {
                        address = city + ", ";
                    }
                    if (state.trim().length() > 0) {
                        address += state;
                    }
                    // Removes the comma left when a city has no state after it.
                    if (address.trim().endsWith(",")) {
                        address = address.trim().substring(0, (address.trim().length() - 1));
                    }
                    if (country.trim().length() > 0) {
                        if (address.trim().length() > 0) {
                            address = country = address + ", " + country;
                        } else {
                            address = country;
                        }
                    }
                    // The address is trimmed before storing, so an all-blank location becomes "".
                    bo.setAddress(address.trim());

                    JSONArray classificationsArray = jsonObj.optJSONArray("Classifications");
                    ArrayList<Classification_BO> classification_bos = new ArrayList<Classification_BO>();
                    // The null check sits in the loop condition, so a missing Classifications
                    // array gives an empty list, not null.
                    for (int k = 0; classificationsArray != null && k < classificationsArray.length(); k++) {
                        JSONObject innerObj = classificationsArray.optJSONObject(k);
                        Classification_BO classification_bo = new Classification_BO();
                        classification_bo.setId(innerObj.optString("ClassificationId"));
                        classification_bo.setName(innerObj.optString("ClassificationName"));
                        classification_bo.setLogoIconUrl(innerObj.optString("LogoIconUrl"));
                        classification_bo.setGrpName(innerObj.optString("GroupName"));
                        classification_bos.add(classification_bo);
                    }
                    bo.setClassificationBos(classification_bos);
                    mCompanies.add(bo);
                }
            }
        } catch (Exception e) {
        }
        // The count is returned even after a failure, together with the rows added before it.
        return totalCount;
    }

    /**
     * Shows the activity progress bar and requests the giveaway details for a company. If the last
     * entry has a non-empty Status, that text is shown in an alert; otherwise the giveaway dialog
     * opens. A missing or empty array shows nothing.
     */
    public static void callGetExhibitorGiveawayDetails(final Activity context, final String companyid) {
        Utils.showProgessBar(context, true);
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("companyId", companyid);
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());

        RESTServiceCall.callGETMethod(context, "Company/GetExhibitorGiveawayDetails" +
                        builder.toString(), null,
                new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String err, JSONObject resultJson) {
                        // The progress bar is hidden before any other outcome is handled.
                        Utils.showProgessBar(context, false);
                        // An empty err string counts as success, as in the classifications call.
                        if (err != null && err.length() > 0) {
                            Utils.showToast(context, err);
                        } else {
                            try {
                                if (resultJson != null && resultJson.optJSONObject("ResultData") != null) {
                                    JSONObject resultObj = resultJson.optJSONObject("ResultData");
                                    if (resultObj.optJSONObject("Data") != null) {
                                        JSONArray giveawayArr = resultObj.optJSONObject("Data").optJSONArray("Giveaway");
                                        if (giveawayArr != null) {
                                            GiveAWay_BO giveAwaybo = null;
                                            // giveAwaybo is replaced on each pass, so only the
                                            // last array entry is used.
                                            for (int i = 0; i < giveawayArr.length(); i++) {
                                                giveAwaybo = new GiveAWay_BO();
                                                JSONObject jsonobj = giveawayArr.optJSONObject(i);
                                                giveAwaybo.setPopUpDescription(jsonobj.optString("PopUpDescription"));
                                                giveAwaybo.setSubmitButtonText(jsonobj.optString("SubmitButtonText"));
                                                giveAwaybo.setStatus(jsonobj.optString("Status"));
                                            }
                                            // Still null when the array is empty, so neither an
                                            // alert nor a dialog appears.
                                            if (giveAwaybo != null) {
                                                if (giveAwaybo.getStatus() != null && giveAwaybo.getStatus().length() > 0)
                                                    Utils.showAlertDialog(context, giveAwaybo.getStatus());
                                                else {
                                                    // The dialog gets the company id along with the
                                                    // entry. Setting setCanceledOnTouchOutside(false)
                                                    // keeps a stray touch outside from closing it.
                                                    GiveAWayDialog dialog = new GiveAWayDialog(context, giveAwaybo,
                                                            companyid);
                                                    dialog.setCanceledOnTouchOutside(false);
                                                    dialog.show();
                                                }
                                            }
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                // A parsing error is only printed, and nothing is shown to the
                                // user.
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }
}
