/*
 * Sends a post's follow, like and delete actions to the backend and applies the result to the
 * SocialFeedNewBo passed in. Each method shows a progress bar, builds a JSON body from the
 * logged-in user's values and the post's status id, and calls RESTServiceCall.callPostMethod. The
 * callback hides the progress bar, shows a non-empty error string as a toast, and otherwise reads
 * the reply. When a reply is applied, the bo is changed in place and handed to the optional
 * AsyncObjListener, so the caller receives the same object it passed in. Exceptions thrown while
 * building the request or parsing the reply are printed and swallowed.
 */
package com.alrira.socialfeed;

import android.app.Activity;

import com.alrira.Jamsdependices.JamsWhatsNew;
import com.alrira.TrackDetails;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncObjListener;
import com.alrira.model.UservaluesModel;
import com.alrira.socialfeed.bo.SocialFeedNewBo;
import com.alrira.utils.Utils;

import java.util.Locale;

import org.json.JSONObject;

public class SocialFeedMethods {

    /**
     * act is sent as "Type". The callback updates the count only for the exact strings "follow"
     * and "unfollow", but it calls the listener for any act once the reply counts as a success.
     */
    void callFollowOrUnfollowPosts(final Activity activity, final SocialFeedNewBo bo, final String act, final AsyncObjListener listener) {

        try {
            Utils.showProgessBar(activity, true);
            JSONObject object = new JSONObject();
            object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            object.put("statusId", bo.getPKStatusID());
            object.put("Type", act);
            RESTServiceCall.callPostMethod(activity, "Jams/FollowOrUnfollowPosts", object, new AsyncJsonDoneListener() {
                public void resultJson(String from, JSONObject json) {
                    Utils.showProgessBar(activity, false);
                    // A non-empty first argument is treated as an error message; only a null or
                    // empty one lets the JSON be processed.
                    if (from != null && from.trim().length() > 0) {
                        Utils.showToast(activity, from);
                    } else {
                        if (json != null) {
                            try {
                                JSONObject object = json.optJSONObject("ResultData");
                                // Success is matched without regard to case: ResultMessage is
                                // lower-cased with the default locale and checked for "success".
                                // Any other reply leaves bo unchanged and skips the listener.
                                if (object != null && object.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                                    if (act.equals("follow")) {
                                        Utils.showToast(activity, object.optString("DisplayMessage"));
                                        // Follow raises the count locally, for example from 3 to
                                        // 4, without reading it back from the server.
                                        int followCount = bo.getFollowCount();
                                        bo.setFollowCount(followCount + 1);
                                    } else if (act.equals("unfollow")) {
                                        // Unfollow sets the count to 0 instead of decrementing it.
                                        bo.setFollowCount(0);
                                    }
                                    if (listener != null) {
                                        listener.onCompleted(bo);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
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
     * act is sent as "action". The callback treats exactly "LIKE" as a like and any other value as
     * an unlike.
     */
    void callLikeOrUnlikeTheStatus_V2(final Activity activity, final SocialFeedNewBo bo, final String act, final AsyncObjListener listener) {
        try {
            Utils.showProgessBar(activity, true);
            JSONObject object = new JSONObject();
            object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("statusId", bo.getPKStatusID());
            object.put("action", act);
            RESTServiceCall.callPostMethod(activity, "Jams/LikeOrUnlikeTheStatus_V2", object, new AsyncJsonDoneListener() {
                public void resultJson(String from, JSONObject json) {
                    Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                    if (from != null && from.trim().length() > 0) {
                        Utils.showToast(activity, from);
                    } else {
                        if (json != null) {
                            try {
                                Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                                // Any non-null reply applies the change: the like flag, the count
                                // and the tracking call are updated before ResultData is read. For
                                // example, a likesCount of 7 becomes 8 for "LIKE" and 6 for
                                // anything else.
                                int likesCount = bo.getLikesCount();
                                if (act.equals("LIKE")) {
                                    bo.setIsLiked("Yes");
                                    bo.setLikesCount(likesCount + 1);
                                    // Records the like with the tracking endpoint, passing the
                                    // status id as a string and "Insert"; the unlike branch sends
                                    // "Delete".
                                    TrackMobileUserMethods.callInsertTrackViewer(activity, bo.getPKStatusID() + "", "PostLike", "Insert", null);
                                } else {
                                    bo.setIsLiked("No");
                                    bo.setLikesCount(likesCount - 1);
                                    TrackMobileUserMethods.callInsertTrackViewer(activity, bo.getPKStatusID() + "", "PostLike", "Delete", null);
                                }
                                if (listener != null) {
                                    listener.onCompleted(bo);
                                }

                                // ResultData is read only after the listener has run, and only to
                                // show a gamification alert when its message is non-empty.
                                JSONObject object = json.optJSONObject("ResultData");
                                if (object != null && object.optString("GamificationMessage").length() > 0) {
                                    Utils.showGamificationAlert(activity, object.optString("GamificationMessage"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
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
     * type and RelatedtypeID are sent as "Type" and "RelatedTypeId"; they do not change how the
     * reply is handled.
     */
    void callDeleteStatus(final Activity activity, final SocialFeedNewBo bo, String type, int RelatedtypeID, final AsyncObjListener listener) {

        try {
            Utils.showProgessBar(activity, true);
            JSONObject object = new JSONObject();
            object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("StatusId", bo.getPKStatusID());
            object.put("Type", type);
            object.put("RelatedTypeId", RelatedtypeID);
            RESTServiceCall.callPostMethod(activity, "Jams/DeleteStatus", object, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String errorMsg, JSONObject json) {
                    Utils.showProgessBar(activity, false);
                    if (errorMsg != null && errorMsg.trim().length() > 0) {
                        Utils.showToast(activity, errorMsg);
                    } else {
                        if (json != null) {
                            try {
                                Utils.showProgessBar(activity, false);
                                JSONObject object = json.optJSONObject("ResultData");
                                if (object != null) {
                                    // This match is case-sensitive: ResultMessage must contain
                                    // lower-case "success". On success the delete is tracked and
                                    // the listener receives the bo. Otherwise the server's
                                    // DisplayMessage is shown in an alert.
                                    if (object.optString("ResultMessage").contains("success")) {
                                        new TrackDetails(activity, "DeleteJamsPost");
                                        if (listener != null)
                                            listener.onCompleted(bo);
                                    } else {
                                        Utils.showAlertDialog(activity, object.optString("DisplayMessage"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
