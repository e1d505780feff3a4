/*
 * Static helpers behind a meeting card's accept, decline and "more" actions. Accept and decline
 * hand the meeting to MeetingActions with a callback. When the result reports success, that
 * callback reloads meeting types if the given context is a MyMeetingsActivity, and it logs the
 * swipe through SwipeStackActions for the card. "More" fetches full meeting details by id and
 * category, stores them in the static Meetingdetails.meetingBo, and then starts Meetingdetails.
 * The nested listener interface declares the same three actions for a swipe view to implement.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrira.BaseActivity;
import com.alrira.Meetingdetails;
import com.alrira.bo.Card_Bo;
import com.alrira.bo.MeetingBO;
import com.alrira.dialog.MeetingActions;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.utils.Utils;

import java.util.Locale;

public class SwipeStackActionsTwoPointO {

    public interface SwipeStackActionsListener {
        void onMeetingAccept(MeetingBO meetingBo2);
        void onMeetingDeclin(MeetingBO meetingBo2);
        void onMeetingMore(MeetingBO meetingBo2);
    }

    public static void OnMeetingDecline(Activity activity, MeetingBO meetingBo2, Context baseListView, SwipeStackActions swipeStackActions, Card_Bo card_Bo) {
        new MeetingActions(activity, meetingBo2, new AsyncDoneListener() {
            public void onComplete(String result) {
                // The match is case-insensitive and by substring, so any result text containing
                // "success" counts. The log is sent only in that case, and exceptions from the
                // reload or the log are caught and printed.
                if (result.toLowerCase(Locale.getDefault()).contains("success"))
                    try {
                        // Only MyMeetingsActivity exposes a list view model to reload; other
                        // contexts skip the refresh.
                        if (baseListView instanceof MyMeetingsActivity) {
                            ((MyMeetingsActivity) baseListView).meetingListViewModel.loadMeetingTypes();
                        }
                        swipeStackActions.sendSwipeStackNotificationLOg(card_Bo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }).declineMeeting();
    }

    public static void onMeetingAccept(final BaseActivity activity, MeetingBO meetingBo2, Context baseListView, SwipeStackActions swipeStackActions, Card_Bo card_Bo) {
        new MeetingActions(activity, meetingBo2, new AsyncDoneListener() {
            public void onComplete(String result) {
                if (result != null) {
                    // The accept result may carry a second payload after the marker "gameData".
                    // For example, "Success gameData5 points" splits into "Success " and "5
                    // points": part 0 decides success, and part 1 is shown as an alert.
                    String[] gameArray = result.split("gameData");
                    if (gameArray[0].toLowerCase(Locale.getDefault()).contains("success")) {
                        if (baseListView instanceof MyMeetingsActivity) {
                            ((MyMeetingsActivity) baseListView).meetingListViewModel.loadMeetingTypes();
                        }
                    }
                    // Unlike decline, the log is sent for any non-null result, whether or not it
                    // reports success.
                    swipeStackActions.sendSwipeStackNotificationLOg(card_Bo);
                    // A result without the marker splits into one element, so the length check
                    // keeps index 1 from being read. Blank trailing text shows no alert.
                    if (gameArray.length > 1 && gameArray[1].trim().length() > 0) {
                        Utils.showGamificationAlert(activity, gameArray[1]);
                    }
                }
            }
        }).acceptMeeting();
    }

    public static void onMeetingMore(final Activity context, MeetingBO meetingBo2) {
        MeetingMethods.callMobile_GetMeetingDetailsById(context, meetingBo2.getMeetingId(),meetingBo2.getCategory(), new MeetingDetailsAsyncDoneListener() {
            public void onComplete(MeetingBO meetingBo) {
                // The static field must be set before startActivity so the new activity can read
                // the fetched meeting.
                Meetingdetails.meetingBo = meetingBo;
                context.startActivity(new Intent(context, Meetingdetails.class));
            }
        });
    }
}
