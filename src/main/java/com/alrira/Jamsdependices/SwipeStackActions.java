/*
 * Drives the notification cards shown in a SwipeStack below a tappable notification bar. init must
 * run first, since it binds every view and the view model that the other methods use.
 * callCardsData fetches cards from the server, or reads cached ones when offline, and
 * enableSwipeStacks builds the shared mData list with a divider after each card. That method also
 * attaches an adapter and writes the bar text. Swiping left cycles cards, swiping right logs the
 * card as seen and reloads, and tapping the bar toggles the stack using the shared isCardsVisible
 * flag.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.NetworkCheck;
import com.alrira.adapter.SwipeStackAdapter;
import com.alrira.bo.Card_Bo;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.alrira.viewmodel.BaseViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

import link.fls.swipestack.SwipeStack;

import org.json.JSONArray;
import org.json.JSONObject;

public class SwipeStackActions {

    /**
     * A static flag shared by every instance. True means the stack is expanded under the bar, and
     * the bar tap flips it.
     */
    public static boolean isCardsVisible;
    public static SwipeStack swipeStack2;
    /**
     * Cards and divider entries alternate in this list. It is static, and the adapters are built
     * over this same list, so clearing or refilling it changes what any adapter shows.
     */
    public static ArrayList<Card_Bo> mData = new ArrayList<>();
    /**
     * The number of new updates named in the bar text, computed in setnotifytext. It also picks
     * the meeting wording.
     */
    int swipeStackCount = 0;
    BaseViewModel viewModel;
    private TextView notifTextView;
    private SwipeStackAdapter stackAdapter;
    private View noti_txt_divider;
    private RelativeLayout swipeCardsLayout;
    private Activity activity;


    /**
     * The view model is scoped to the activity, so it holds the cached cards for that screen. The
     * bar starts with a down arrow on the toolbar colour, and the stack gets a 20dp top margin.
     */
    public void init(final AppCompatActivity activity) {
        this.activity = activity;
        viewModel = ViewModelProviders.of(activity).get(BaseViewModel.class);
        swipeStack2 = activity.findViewById(R.id.swipeStack2);
        notifTextView = activity.findViewById(R.id.noti_text);
        swipeCardsLayout = activity.findViewById(R.id.cardslayout);
        noti_txt_divider = activity.findViewById(R.id.noti_txt_divider);

        notifTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.white_down_arrow, 0);
        notifTextView.setBackgroundColor(Color.parseColor(ConfPrefData.getToolbarColor(activity)));
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) swipeStack2.getLayoutParams();
        relativeParams.setMargins(0, (int) Utils.convertDpToPixel(20, activity), 0, 0);
        swipeStack2.setLayoutParams(relativeParams);


        swipeStack2.setListener(new SwipeStack.SwipeStackListener() {

            @Override
            public void onViewSwipedToLeft(int position) {
                SwipeleftAction(position);
            }

            // On the meetings screen a right swipe acts like a left swipe. Elsewhere it logs the
            // card at that position as seen, and on success the cards are reloaded from the
            // server.
            @Override
            public void onViewSwipedToRight(int position) {
                if (activity != null && activity instanceof MyMeetingsActivity) {
                    SwipeleftAction(position);
                } else {
                    if (mData != null && mData.size() > 0)
                        sendSwipeStackNotificationLOg(mData.get(position));
                }
            }

            // When the library reports no cards left, the whole cards area is hidden, including
            // the bar.
            @Override
            public void onStackEmpty() {
                swipecardsDisable(false);
            }
        });

        notifyTextClickForShowingSwipeStackS();
    }

    /**
     * Moves the top view off to the left and asks the adapter to put that card back at the end, so
     * cards cycle. When position is the last index of mData the stack is collapsed and rebuilt.
     * Example: with 3 cards mData has 6 entries, so position 5 triggers the reset.
     */
    private void SwipeleftAction(int position) {
        swipeStack2.swipeTopViewToLeft();
        if (stackAdapter != null)
            stackAdapter.addCardtoLast(position);
        if (position == mData.size() - 1) {
            swipecardsDisable(true);
            isCardsVisible = false;
            swipeStack2.resetStack();
            if (stackAdapter != null) {
                stackAdapter.addCards();
                stackAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * With cards present, a tap collapses an expanded stack (up arrow) or expands a collapsed one
     * (down arrow, adapter reattached), then flips isCardsVisible. With no cards it hides the
     * whole cards area and leaves the flag unchanged.
     */
    private void notifyTextClickForShowingSwipeStackS() {
        notifTextView.setOnClickListener(v -> {
            if (mData.size() > 0) {
                if (isCardsVisible) {
                    notifTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.white_up_arrow, 0);
                    swipecardsDisable(true);
                } else {
                    notifTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.white_down_arrow, 0);
                    swipecardsEnable(true);
                    if (swipeStack2 != null && stackAdapter != null) {
                        swipeStack2.setAdapter(stackAdapter);
                        stackAdapter.notifyDataSetChanged();
                    }
                }
                isCardsVisible = !isCardsVisible;
            } else {
                swipecardsDisable(false);
            }
        });
    }

    /**
     * Does nothing unless both the login values and the app settings are loaded. It needs the
     * network to fetch; otherwise it falls back to cards cached by the view model.
     */
    public void callCardsData(final Context context) {

        if (UservaluesModel.getLoginUserValues() != null &&
                UservaluesModel.getAppSettings() != null) {

            if (NetworkCheck.CheckNetwork(context)) {
                String localurl = "Login/GetNotificationList_V3?conferenceId="
                        + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId="
                        + UservaluesModel.getLoginUserValues().getUserId();

                // Uri.Builder with only query parameters produces a string like
                // "?personId=...&conferenceId=...", with the values encoded. That string is
                // appended straight after the path.
                if (activity != null && activity instanceof MyMeetingsActivity) {
                    Uri.Builder url = new Uri.Builder();
                    url.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
                    url.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                    url.appendQueryParameter("IsVirtualEvent", "" + UservaluesModel.getLoginUserValues().IsVirtualEvent);
                    url.appendQueryParameter("IsTimeZoneSelection", "" + UservaluesModel.getAppSettings().isAllowUserTimezoneSelection);
                    url.appendQueryParameter("IsDisplayUserAndEventTimezones", "" + UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones);
                    url.appendQueryParameter("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId);
                    url.appendQueryParameter("Timezone", UservaluesModel.getLoginUserValues().eventTimeZone);
                    url.appendQueryParameter("UserTimezoneId", UservaluesModel.getLoginUserValues().personTimeZoneId);
                    url.appendQueryParameter("UserTimezone", UservaluesModel.getLoginUserValues().personTimeZone);
                    url.appendQueryParameter("TimeFormat", ConfPrefData.getTimeFormat(activity));
                    localurl = "Login/GetMeetingNotificationList_V2" + url.toString();
                }
                RESTServiceCall.callGETMethod(context, localurl, null, (err, result) -> {
                    if (err != null)
                        Utils.showAlertDialog(context, err);
                    else {
                        // On success the in-memory list is cleared and the cached cards are
                        // deleted before parsing, even if the response holds no cards. After an
                        // error both are left unchanged.
                        mData.clear();
                        List<Card_Bo> responseObject = null;
                        JSONObject results = result.optJSONObject("ResultData");
                        if (results != null && results.optJSONObject("Data") != null) {
                            final JSONArray varr = results.optJSONObject("Data").optJSONArray("Notifications");
                            Type type = new TypeToken<ArrayList<Card_Bo>>() {
                            }.getType();
                            Gson gson = new Gson();
                            // If Notifications is absent, varr is null and String.valueOf gives
                            // "null". Gson parses that to null, so the cards area is hidden.
                            responseObject = gson.fromJson(String.valueOf(varr), type);
                        }
                        viewModel.deleteCards();

                        if (responseObject != null && responseObject.size() > 0) {
                            viewModel.insertCards(responseObject);
                            enableSwipeStacks(responseObject);
                        } else {
                            swipecardsDisable(false);
                        }
                    }
                });
            } else {
                // The offline path reads the cached cards for this user and conference, which the
                // last successful fetch stored through insertCards.
                List<Card_Bo> cards = viewModel.getAllCardsFromDB(UservaluesModel.getLoginUserValues()
                        .getUserIdInt(), UservaluesModel.getLoginUserValues().getConfId());
                if (cards.size() > 0) {
                    enableSwipeStacks(cards);
                } else {
                    swipecardsDisable(false);
                }
            }
        }
    }

    /**
     * Collapses the stack to just the bar, but only when the stack is currently shown.
     */
    public void ontouchStackListDisable() {
        if (swipeStack2 != null  && swipeStack2.getVisibility() == View.VISIBLE) {
            notifTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.white_down_arrow, 0);
            swipecardsDisable(true);
            isCardsVisible = false;
        }
    }

    /**
     * Posts a view record for one card, with the conference, the viewer and the card's track-log
     * id and type. A ResultValue containing "success" in any case triggers a fresh callCardsData.
     * If building the JSON throws, the progress bar is hidden.
     */
    public void sendSwipeStackNotificationLOg(Card_Bo CardBoSS) {
        try {
            Utils.showProgessBar(activity, true);
            JSONObject jsonUrlInput = new JSONObject();
            jsonUrlInput.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonUrlInput.put("viewerId", UservaluesModel.getLoginUserValues().getUserId());
            jsonUrlInput.put("entityId", CardBoSS.getTrackLogID());
            jsonUrlInput.put("entityType", CardBoSS.getTrackLogType());
            RESTServiceCall.callPostMethod(activity, "TrackMobileUser/InsertNotificationLog",
                    jsonUrlInput, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String err, JSONObject result) {
                            if (err == null || err.trim().length() <= 0) {
                                if (result != null) {
                                    try {
                                        Utils.showProgessBar(activity, false);
                                        JSONObject jsonObject = result.optJSONObject("ResultData");
                                        if (jsonObject != null && jsonObject.optString("ResultValue")
                                                .toLowerCase(Locale.getDefault()).contains("success")) {
                                            callCardsData(activity);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                Utils.showProgessBar(activity, false);
                                Utils.showAlertDialog(activity, err);
                            }
                        }

                    });
        } catch (Exception exception) {
            Utils.showProgessBar(activity, false);
        }
    }

    /**
     * Rebuilds the bar text from mData and DashboardActivity.MeetingsCount. When there are cards
     * it also attaches a new adapter over mData.
     */
    private void setnotifytext() {
        notifTextView.setText("");
        if(mData.size()==0) {
            notifTextView.setText(Html.fromHtml(StringsModel.getValue(StringsModel.alert_new_update)));
        } else {
            stackAdapter = new SwipeStackAdapter(activity, mData);
            if (swipeStack2 != null)
                swipeStack2.setAdapter(stackAdapter);

            swipeStackCount = 0;
            try {
                // mData holds a divider after every card, so half its size is the card count.
                // With 3 cards and MeetingsCount 2, the count is 3 - 2 = 1.
                swipeStackCount = mData.size() / 2 - DashboardActivity.MeetingsCount;
            } catch (Exception ignored) {
                swipeStackCount = mData.size() / 2;
            }

            // A count of 1 uses the singular string and any other non-zero count uses the plural.
            // Zero leaves the text empty so that only the meeting part follows.
            if (swipeStackCount != 0) {
                if (swipeStackCount == 1)
                    notifTextView.setText(Html.fromHtml(String.format(
                            StringsModel.getValue(StringsModel.alert_new_update),
                            swipeStackCount)));
                else {
                    notifTextView.setText(Html.fromHtml(String.format(
                            StringsModel.getValue(StringsModel.alert_new_updates),
                            swipeStackCount)));
                }

            }
        }

        // Picks one of four meeting strings, by one meeting or several and by whether any update
        // count was written before it. With no meetings the text just ends with a period. Example:
        // 3 cards and 0 meetings gives the plural update string with 3, followed by ".".
        if (DashboardActivity.MeetingsCount > 0) {
            notifTextView.append(" ");
            if (DashboardActivity.MeetingsCount == 1) {
                if (swipeStackCount == 0) {
                    notifTextView.append(Html.fromHtml(StringsModel.getValue(StringsModel.u_have_1_awaiting_mmeting)));
                } else {
                    notifTextView.append(Html.fromHtml(StringsModel.getValue(StringsModel.alert_awaiting_meeting)));
                }
            } else {
                if (swipeStackCount == 0) {
                    notifTextView.append(Html.fromHtml(String.format(
                            StringsModel.getValue(StringsModel.alert_andremoval_awaiting_meetings),
                            DashboardActivity.MeetingsCount)));

                } else {
                    notifTextView.append(Html.fromHtml(String.format(
                            StringsModel.getValue(StringsModel.alert_awaiting_meetings),
                            DashboardActivity.MeetingsCount)));
                }
            }

        }else {
            notifTextView.append(".");
        }

        if (mData.size() == 0)
            swipecardsDisable(false);
    }

    /**
     * Always hides the stack and shows the up arrow. true keeps the bar visible as a collapsed
     * header, and false hides the whole cards area. Exceptions, such as views not yet bound by
     * init, are printed and ignored.
     */
    public void swipecardsDisable(boolean showupicon) {
        try {
            swipeStack2.setVisibility(View.GONE);
            noti_txt_divider.setVisibility(View.VISIBLE);
            notifTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.white_up_arrow, 0);
            if (!showupicon)
                swipeCardsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the cards area and, if asked, the stack. It hides everything again when mData is
     * empty, so callers must fill mData first.
     */
    public void swipecardsEnable(boolean showSwipeStack) {
        try {
            notifTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.white_down_arrow, 0);
            noti_txt_divider.setVisibility(View.GONE);
            if (showSwipeStack)
                swipeStack2.setVisibility(View.VISIBLE);
            swipeCardsLayout.setVisibility(View.VISIBLE);
            if (mData.size() == 0) {
                swipecardsDisable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds mData so that the same divider object follows each card. Example: cards c1 and c2
     * give [c1, d, c2, d]. swipecardsEnable runs after the list is filled so its empty check sees
     * the new cards. setnotifytext then replaces the adapter made here with its own, and
     * resetStack shows the first card.
     */
    public void enableSwipeStacks(List<Card_Bo> responseObject) {
        mData.clear();
        // every card is followed by a divider entry
        Card_Bo card_divider = new Card_Bo();
        card_divider.seteType("-1");
        for (Card_Bo card_body : responseObject) {
            mData.add(card_body);
            mData.add(card_divider);
        }

        swipecardsEnable(true);

        stackAdapter = new SwipeStackAdapter(activity, mData);
        if (swipeStack2 != null) {
            swipeStack2.setAdapter(stackAdapter);
            setnotifytext();
            isCardsVisible = true;
            swipeStack2.resetStack();
        }
    }
}
