/*
 * Wraps three video endpoints as static helpers. Each one shows the progress bar, sends a request
 * through RESTServiceCall, then hides the bar and acts on the reply inside the asynchronous
 * callback. The upload and delete calls post JSON bodies and report only a success message to an
 * AsyncDoneListener. The details call builds a GET query and maps the reply into a Videos_BO for a
 * VideoDoneListener. Every callback treats a non-blank result string as a failure shown in an
 * alert, and otherwise reads ResultData from the response. The conference and user ids come from
 * the logged-in user's values, so a login must have set them first.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;

import com.alrira.TrackDetails;
import com.alrira.bo.Videos_BO;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.VideoDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoMethods {
    /**
     * Builds the upload body from the arguments plus the logged-in user's conference and person
     * ids, with showToCompany sent as false. The listener fires only when ResultMessage contains
     * "success" in any letter case, and it receives that message. Any other reply just shows
     * DisplayMessage as a toast.
     */
    public static void callUploadVideo(final Context context, String title, String url,
                                       String hashTags, String taggedInterests, final AsyncDoneListener listener) {
        try {

            // context is cast to Activity, so callers must pass an Activity. The bar is hidden
            // again only inside the callback.
            Utils.showProgessBar((Activity) context, true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Url", url);
            jsonObject.put("Title", title);
            jsonObject.put("hashTags", hashTags);
            jsonObject.put("showToCompany", false);
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            // TaggedInterests is left out of the body when it is null or empty, rather than sent
            // blank.
            if (taggedInterests != null && taggedInterests.length() > 0) {
                jsonObject.put("TaggedInterests", taggedInterests);
            }


            RESTServiceCall.callPostMethod(context, "Video/UploadVideo", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject response) {
                    Utils.showProgessBar((Activity) context, false);
                    // A non-blank result string is the error path: it is shown as an alert and the
                    // response is ignored.
                    if (result != null && result.trim().length() > 0) {
                        Utils.showAlertDialog(context, result);
                    } else if (response != null) {

                        // Tracking is recorded for any non-null response, before its outcome is
                        // checked.
                        new TrackDetails(context, "VideoUpload");
                        // With no ResultData object the reply is dropped quietly and the listener
                        // is not called.
                        if (response.optJSONObject("ResultData") != null) {
                            // The message is lower-cased before the contains check, so for example
                            // "Video uploaded Successfully" counts as success.
                            if (response.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                Utils.showToast(context, response.optJSONObject("ResultData").optString("DisplayMessage"));
                                listener.onComplete(response.optJSONObject("ResultData") != null ? response.optJSONObject("ResultData").optString("ResultMessage") : "");
                            } else {
                                Utils.showToast(context, response.optJSONObject("ResultData").optString("DisplayMessage"));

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
     * Posts only the VideoId field. Reply handling matches the upload method, except that no
     * tracking is recorded and the ResultData check is folded into the first condition.
     */
    public static void callDeleteVideoById(final Context context, String videoId, final AsyncDoneListener listener) {
        try {

            Utils.showProgessBar((Activity) context, true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("VideoId", videoId);

            RESTServiceCall.callPostMethod(context, "Video/DeleteVideoById", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject response) {
                    Utils.showProgessBar((Activity) context, false);
                    if (result != null && result.trim().length() > 0) {
                        Utils.showAlertDialog(context, result);
                    } else if (response != null && response.optJSONObject("ResultData") != null) {

                        if (response.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                            Utils.showToast(context, response.optJSONObject("ResultData").optString("DisplayMessage"));
                            listener.onComplete(response.optJSONObject("ResultData") != null ? response.optJSONObject("ResultData").optString("ResultMessage") : "");
                        } else {
                            Utils.showToast(context, response.optJSONObject("ResultData").optString("DisplayMessage"));

                        }


                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends conferenceId, currentuserId, videoId and contentType as query text concatenated as-is.
     * type chooses which id and path fields are read: "document" in any case maps the PDF fields,
     * and anything else maps the video fields.
     */
    public static void callGetVideoDetailsById(final Context context, String videoId, final String type, final VideoDoneListener listener) {

        Utils.showProgessBar((Activity) context, true);

        String parameterURL = "conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() +
                "&currentuserId=" + UservaluesModel.getLoginUserValues().getUserId() +
                "&videoId=" + videoId
                + "&contentType=" + type;


        RESTServiceCall.callGETMethod(context, "Video/GetVideoDetailsById?" + parameterURL, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject response) {
                // Here the try sits inside the callback, so exceptions thrown while parsing the
                // reply are caught and printed.
                try {
                    Utils.showProgessBar((Activity) context, false);
                    if (result != null && result.trim().length() > 0) {
                        Utils.showAlertDialog(context, result);
                    } else if (response != null && response.optJSONObject("ResultData") != null && response.optJSONObject("ResultData").
                            optJSONObject("Data") != null) {
                        // videos_bo is replaced on each array entry, so the listener receives the
                        // last non-null entry of VideoDetails. It receives null when the array is
                        // absent, empty or holds no objects.
                        Videos_BO videos_bo = null;
                        JSONObject jsonObjectvideos = response.optJSONObject("ResultData").optJSONObject("Data");
                        JSONArray jsonArray_Videos = jsonObjectvideos.optJSONArray("VideoDetails");
                        if (jsonArray_Videos != null && jsonArray_Videos.length() > 0) {
                            for (int i = 0; i < jsonArray_Videos.length(); i++) {
                                JSONObject jsonObject = jsonArray_Videos.optJSONObject(i);
                                if (jsonObject != null) {
                                    videos_bo = new Videos_BO();
                                    videos_bo.setVideoTitle(jsonObject.optString("Title"));
                                    videos_bo.setPersonName(jsonObject.optString("PersonName"));
                                    videos_bo.setCompanyName(jsonObject.optString("CompanyName"));
                                    videos_bo.setCompanyId(jsonObject.optString("PKCompanyId"));
                                    // Description and CategoryName are checked with isNull first,
                                    // so a JSON null becomes an empty string.
                                    videos_bo.setDescription(jsonObject.isNull("Description") ? "" : jsonObject.optString("Description"));
                                    videos_bo.setThumbnailImage(jsonObject.optString("ThumbnailImage"));
                                    videos_bo.setDate(jsonObject.optString("Date"));
                                    videos_bo.setDuration(jsonObject.optString("Duration"));
                                    videos_bo.setCategory(jsonObject.isNull("CategoryName") ? "" : jsonObject.optString("CategoryName"));
                                    // ViewersCount is read twice: as text for setViewsCount and as
                                    // an int defaulting to 0 for setViewersCount.
                                    videos_bo.setViewsCount(jsonObject.optString("ViewersCount"));
                                    videos_bo.setPersonId(jsonObject.optString("FkPersonId"));
                                    videos_bo.setVideoPath(jsonObject.optString("VideoPath"));
                                    videos_bo.setIsYoutubeVideo(jsonObject.optString("IsYouTubeVideo"));
                                    // IsVideoLike counts as liked only when it is positive; a
                                    // missing key reads as 0, which means not liked.
                                    videos_bo.setLiked(jsonObject.optInt("IsVideoLike") > 0);
                                    videos_bo.setLikeCount(jsonObject.optInt("LikesCount", 0));
                                    videos_bo.setpKStatusID(jsonObject.optInt("PKStatusID", 0));
                                    videos_bo.setCommentCount(jsonObject.optInt("CommentCount", 0));
                                    videos_bo.setLoginUserCommentsCount(jsonObject.optInt("IsLoginUserCommented", 0));
                                    videos_bo.setViewersCount(jsonObject.optInt("ViewersCount", 0));

                                    // For documents, the document path is stored through
                                    // setYoutubeId and VideoPath keeps the value read above. For
                                    // videos, MobileVideoPath overwrites that VideoPath.
                                    if (type.equalsIgnoreCase("document")) {
                                        videos_bo.setType("Document");
                                        videos_bo.setVideoId(jsonObject.optString("PKPersonPDFId"));
                                        videos_bo.setYoutubeId(jsonObject.optString("DocumentPath"));
                                    } else {
                                        videos_bo.setType("Video");
                                        videos_bo.setVideoId(jsonObject.optString("PKVideoId"));
                                        videos_bo.setYoutubeId(jsonObject.optString("YouVideoId"));
                                        videos_bo.setVideoPath(jsonObject.optString("MobileVideoPath"));
                                        videos_bo.setIsYoutubeVideo(jsonObject.optString("IsYouTubeVideo"));
                                    }
                                }
                            }
                        }
                        // The listener is optional and skipped when null. It is also not called on
                        // the error path or when ResultData.Data is missing.
                        if (listener != null)
                            listener.onComplete(videos_bo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

    }


}
