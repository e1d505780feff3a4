/*
 * Shows matchmaking topics in a RecyclerView whose first row is a no-data header and whose later
 * rows each show one person matched by a topic. Group and question separators appear only where
 * those values change from the row above. Tapping a row's arrow copies the topic into a People_BO,
 * refreshes it from People/GetpersonChecks, and then opens an options dialog built from that reply
 * and the app settings. Favorite and follow actions in that dialog go through a dialog or
 * confirmation and a server call. On success they write the new state into every topic with the
 * same person id and redraw the list. The shared state is the topics list, indexed by adapter
 * position minus one.
 */
package com.alrira.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Matchmaking_Topic_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.PlanAMeetingPref;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.alrira.viewholder.NodataHeaderViewHolder;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

public class MatchMakingTopicViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType: 0 selects the no-data header layout and 1
     * selects the topic row layout.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    public static final int MY_PERMISSIONS_REQUEST_CONTACT = 10;
    /**
     * The activity passed to this adapter's constructor, used by its bindings and callbacks.
     */
    private AppCompatActivity context;
    /**
     * Backing list of topic rows. The constructor replaces this empty list with the caller's list,
     * which may be null. The caller's list is held by reference, not copied, so later changes to
     * it show after a notify call.
     */
    private ArrayList<Matchmaking_Topic_BO> topics = new ArrayList();


    /**
     * The list parameter is named people but holds topic rows. The activity is kept for image
     * loading, alerts, dialogs and network calls made from bindings and click callbacks.
     */
    public MatchMakingTopicViewAdapter(AppCompatActivity mcontext, ArrayList<Matchmaking_Topic_BO> people) {
        this.topics = people;
        this.context = mcontext;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Topic rows inflate matchmaking_topic_row into a PeopleViewHolder, which looks up its
        // child views and sets fonts once per holder rather than on every bind.
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.matchmaking_topic_row, parent, false);
            PeopleViewHolder peopleViewHolder = new PeopleViewHolder(itemView);
            return peopleViewHolder;
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_nodata_lay, parent, false);
            return new NodataHeaderViewHolder(view);
        }
        // Any other view type gets null; getItemViewType only returns the two codes above.
        return null;
    }

    // Position 0 is always the "no data" header; topics start at position 1.
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {


        if (topics != null) {
            // Adds one slot for the header at position 0, so three topics give a count of 4 and an
            // empty or null list gives 1. A count of 1 is what the header binding uses to decide
            // whether to show its no-data message.
            return topics.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // An exception while binding is caught and printed, so a bad topic leaves that row partly
        // bound instead of ending the list.
        try {
            if (holder instanceof MatchMakingTopicViewAdapter.PeopleViewHolder) {
                // Converts adapter position to topic index by removing the header slot, so adapter
                // position 1 binds topics.get(0).
                final int pos = position - 1;
                final MatchMakingTopicViewAdapter.PeopleViewHolder viewholder = (MatchMakingTopicViewAdapter.PeopleViewHolder) holder;
                final Matchmaking_Topic_BO mBO = topics.get(pos);

                // The group header, made of the group title plus the login question and category,
                // is shown only on the first row of a run. It is hidden when the previous topic
                // has the same group title, login question and login category name. For example,
                // for topics A, A, B where the first two share those fields, it shows at indices 0
                // and 2 only. Index 0 has no previous topic, so it always counts as a run start,
                // and an empty group title hides the header there too.
                if (!(pos > 0 && topics.get(pos - 1).groupTitle.equals(mBO.groupTitle) && topics.get(pos - 1).loginQuestion.equals(mBO.loginQuestion) && topics.get(pos - 1).loginCategoryName.equals(mBO.loginCategoryName))) {
                    if (mBO.groupTitle.length() > 0) {
                        viewholder.group_separator.setText(mBO.groupTitle);
                        viewholder.login_separator.setText(mBO.loginQuestion + " : " + mBO.loginCategoryName);
                        viewholder.separator_layout.setVisibility(View.VISIBLE);
                    } else {
                        viewholder.separator_layout.setVisibility(View.GONE);

                    }
                } else {
                    viewholder.separator_layout.setVisibility(View.GONE);

                }
                // The question header uses the same run rule on question and matched category
                // name, independent of the group header. A new question inside the same group
                // therefore still shows its own heading.
                if (!(pos > 0 && topics.get(pos - 1).question.equals(mBO.question) && topics.get(pos - 1).matchedCategoryName.equals(mBO.matchedCategoryName))) {
                    if (mBO.question.length() > 0) {
                        // When the localized attendees_who_answered text is non-empty, it is used
                        // as a format pattern with the parenthesized question and category as its
                        // argument. Otherwise an English fallback sentence is used.
                        if (StringsModel.getValue(StringsModel.attendees_who_answered).length() > 0) {
                            viewholder.question_separator.setText(String.format(StringsModel.getValue(StringsModel.attendees_who_answered), "(" + mBO.question + " : " + mBO.matchedCategoryName + ")"));
                        } else {
                            viewholder.question_separator.setText("Attendees who answered (" + mBO.question + " : " + mBO.matchedCategoryName + ")");
                        }

                        viewholder.question_separator.setVisibility(View.VISIBLE);
                    } else {
                        viewholder.question_separator.setVisibility(View.GONE);
                    }
                } else {
                    viewholder.question_separator.setVisibility(View.GONE);
                }

                // Every optional field has an else branch that hides its view. Holders are
                // recycled, so a view left visible would keep the previous row's text.
                if (mBO.matchedoptions != null && mBO.matchedoptions.trim().length() > 0) {
                    viewholder.next.setText(mBO.matchedoptions);
                    viewholder.next.setVisibility(View.VISIBLE);
                } else {
                    viewholder.next.setVisibility(View.GONE);
                }

                // With a photo id, the circular image loads with nophoto as placeholder, and a tap
                // enlarges it. Without one, the placeholder is set directly and the click listener
                // is cleared so a recycled holder does not enlarge the previous person's photo.
                if (mBO.photoGuid != null && mBO.photoGuid.trim().length() > 0) {
                    MyImageUtils.loadPeopleCircleImage(context, mBO.photoGuid, R.drawable.nophoto, viewholder.icon);
                    viewholder.icon.setVisibility(View.VISIBLE);
                    viewholder.icon.setOnClickListener(view -> {
                        Utils.enlargeImage(context, mBO.photoGuid, String.valueOf(mBO.pkpersonid));
                    });
                    viewholder.iconLabel.setVisibility(View.GONE);
                } else {
                    viewholder.icon.setVisibility(View.VISIBLE);
                    viewholder.icon.setImageResource(R.drawable.nophoto);
                    viewholder.icon.setOnClickListener(null);
                }

                // Company name goes into the view called number and is hidden when null or blank
                // after trimming.
                if (mBO.companyname != null && mBO.companyname.trim().length() > 0) {
                    viewholder.number.setText(mBO.companyname.trim());
                    viewholder.number.setVisibility(View.VISIBLE);
                } else {
                    viewholder.number.setVisibility(View.GONE);
                }

                if (mBO.jobTitle != null && mBO.jobTitle.trim().length() > 0) {
                    viewholder.jobtitle.setText(mBO.jobTitle.trim());
                    viewholder.jobtitle.setVisibility(View.VISIBLE);
                } else {
                    viewholder.jobtitle.setVisibility(View.GONE);
                }

                // Email, phone, badges and patron icon are hidden for every topic row.
                viewholder.email.setVisibility(View.GONE);
                viewholder.phone.setVisibility(View.GONE);

                viewholder.arrowicon.setVisibility(View.VISIBLE);
                viewholder.text.setText(mBO.firstname + " " + mBO.lastname);

                // Offline taps only show the network alert. Online taps build a People_BO from
                // this topic and pass it to getpersonChecks, which refreshes it from the server
                // before any dialog appears.
                viewholder.arrowicon.setOnClickListener(view -> {
                    if (NetworkCheck.CheckNetwork(context)) {

                        People_BO peopleBO = new People_BO();
                        peopleBO.setPersonId("" + mBO.pkpersonid);
                        peopleBO.setPersonName(mBO.firstname + " " + mBO.lastname);
                        peopleBO.setFirstName(mBO.firstname);
                        peopleBO.setJobTitle(mBO.jobTitle);
                        peopleBO.setPhotoGuid(mBO.photoGuid);
                        peopleBO.setCompanyName(mBO.companyname);

                        peopleBO.setCanSendMessage(mBO.canSendMessage);
                        peopleBO.setCanSendMeeting(mBO.canRequestMeeting);
                        peopleBO.setCanReceiveMeetingRequest(String.valueOf(mBO.canReceiveMeetingRequest));
                        // prospect is a string here: "true" in any case or "1" counts as a
                        // favorite, and anything else does not.
                        peopleBO.setProspect(mBO.prospect.equalsIgnoreCase("true") ||
                                mBO.prospect.equals("1") ? true : false);

                        // Passes pos, the topic index rather than the adapter position.
                        // showMoreOptions and the favorite and follow handlers index topics with
                        // it.
                        getpersonChecks(peopleBO, pos);
                    } else {
                        Utils.showNetworkOfFAlert(context);
                    }
                });

                viewholder.badgesLayout.setVisibility(View.GONE);

                // Tapping the row body opens the person's details through callPersonDetails with
                // the fixed arguments shown. This skips the checks call and the options dialog.
                viewholder.listRow.setOnClickListener(view -> {
                    try {
                        if (NetworkCheck.CheckNetwork(context)) {
                            PeopleMethods.callPersonDetails(context, String.valueOf(mBO.pkpersonid), "0", 1, true);
                        } else {
                            Utils.showNetworkOfFAlert(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                viewholder.patron_icon.setVisibility(View.GONE);
            } else if (holder instanceof NodataHeaderViewHolder) {
                NodataHeaderViewHolder headerHolder = (NodataHeaderViewHolder) holder;
                // The no-data message shows, with its tip hidden, only when there are no topics
                // and the count is 1. With topics, the whole no-data layout is hidden.
                if (getItemCount() == 1) {
                    headerHolder.nodataLay.setVisibility(View.VISIBLE);
                    headerHolder.noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
                    headerHolder.tipLay.setVisibility(View.GONE);
                } else {
                    headerHolder.nodataLay.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the progress bar and sends a GET with the signed-in user id, conference id and person
     * id. The callback hides the progress bar first, so it clears on every reply path. A non-null
     * strRes is shown as an alert. Otherwise the Data object under ResultData overwrites the
     * person's counts, prospect, follow, like and send permissions, so the dialog reflects server
     * state rather than the list row. showMoreOptions runs only when Data exists; a reply without
     * it ends with no dialog.
     */
    private void getpersonChecks(final People_BO peopleObj, final int position) {
        Utils.showProgessBar(context, true);
        // The person id here is the pkpersonid copied into the People_BO by the arrow click
        // handler.
        String urlRelative = "People/GetpersonChecks?currentUserId=" + UservaluesModel.getLoginUserValues().getUserId()
                + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                + "&personId=" + peopleObj.getPersonId();

        RESTServiceCall.callGETMethod(context, urlRelative, null, (strRes, json) -> {
            try {
                Utils.showProgessBar(context, false);
                if (strRes != null) {
                    Utils.showAlertDialog(context, strRes);
                } else if (json != null && json.optJSONObject("ResultData") != null) {
                    JSONObject mainObj = json.optJSONObject("ResultData");
                    JSONObject dataObj = mainObj.optJSONObject("Data");
                    if (dataObj != null) {
                        peopleObj.setRequestedCount(dataObj.optInt("RequestedCount"));
                        peopleObj.setReceivedCount(dataObj.optInt("ReceivedCount"));
                        peopleObj.setConfirmedCount(dataObj.optInt("ConfirmedCount"));
                        // The server's Prospect flag replaces the value parsed from the topic
                        // string, so the dialog's favorite label follows the server.
                        peopleObj.setProspect(dataObj.optBoolean("Prospect"));
                        peopleObj.setFollow(dataObj.optBoolean("IsPersonFollow"));
                        peopleObj.setLiked(dataObj.optBoolean("IsPersonLike"));
                        peopleObj.setCanSendMessage(dataObj.optBoolean("CanSendMessage"));
                        peopleObj.setCanSendMeeting(dataObj.optBoolean("CanSendMeeting"));

                        // isNull is true both for a missing key and for JSON null, so either case
                        // yields an empty string. The later "na" checks treat an empty string as
                        // no restriction.
                        peopleObj.setMeetingRestrictAlert(dataObj.isNull("MeetingRestrictAlert") ? "" : dataObj.optString("MeetingRestrictAlert"));
                        peopleObj.setMessageRestrictAlert(dataObj.isNull("MessageRestrictAlert") ? "" : dataObj.optString("MessageRestrictAlert"));
                        // Stores the signed-in user's plan-a-meeting request count in preferences
                        // as a side effect of opening the options.
                        PlanAMeetingPref.setRequestCount(context, UservaluesModel.getLoginUserValues().getUserId(), dataObj.optInt("PlanAMeetingRequestedMeetingCount"));

                        if (BuildConfig.BUILDTYPE == BuildType.CNSSummit) {
                            // CNS Summit build: replace "na" restriction alerts with readable messages

                            if (peopleObj.getMeetingRestrictAlert().equalsIgnoreCase("na")) {
                                peopleObj.setMeetingRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
                            }
                            if (peopleObj.getMessageRestrictAlert().equalsIgnoreCase("na")) {
                                peopleObj.setMessageRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMessage_attendee));
                            }
                        }
                        // A missing or null special meeting count becomes 0, and the
                        // special-meeting option proceeds only when the count is 0.
                        peopleObj.setSpecialMeetingCount(dataObj.isNull("SpecialMeetingCount") ? 0 : dataObj.optInt("SpecialMeetingCount"));
                        showMoreOptions(peopleObj, position);
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the reply or building the dialog ends in a toast with
                // the retrieval error text.
                e.printStackTrace();
                Utils.showToast(context, StringsModel.getValue(StringsModel.error_in_retrieving));
            }
        });
    }

    /**
     * Sets the labels for meeting, message, favorite, follow and note, and wires each option to
     * dismiss the dialog before starting its action. Shows the dialog unless the person is the
     * signed-in user. Only then does it hide options that the app settings or restriction alerts
     * rule out; these visibility changes act on the dialog's own views, so they apply even after
     * show().
     */
    private void showMoreOptions(final People_BO peopleObj, final int position) {
        final MyDialog myDialog = new MyDialog(context);
        myDialog.setTitle(peopleObj.getPersonName());
        myDialog.setContentView(R.layout.people_options);
        TextView reqMeeting = (TextView) myDialog.findViewById(R.id.requestMetting);
        TextView specialMeeting = (TextView) myDialog.findViewById(R.id.speedNetworking);
        TextView sendMessage = (TextView) myDialog.findViewById(R.id.sendMessage);
        TextView favTxt = (TextView) myDialog.findViewById(R.id.fav);
        // The favorite label and icon follow the prospect flag just refreshed from the server.
        if (peopleObj.isProspect()) {
            favTxt.setText(StringsModel.getValue(StringsModel.remove_favorites_list));
            favTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
        } else {
            favTxt.setText(StringsModel.getValue(StringsModel.add_favorites_list));
            favTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
        }
        TextView followTxt = (TextView) myDialog.findViewById(R.id.follow);
        if (peopleObj.isFollow()) {
            followTxt.setText(StringsModel.getValue(StringsModel.unfollow));
        } else {
            followTxt.setText(StringsModel.getValue(StringsModel.follow));
        }
        TextView noteTxt = (TextView) myDialog.findViewById(R.id.note);
        View likeTxt = myDialog.findViewById(R.id.likeView);
        // The like option is hidden in every case in this dialog.
        likeTxt.setVisibility(View.GONE);
        reqMeeting.setText(StringsModel.getValue(StringsModel.request_meeting));
        sendMessage.setText(StringsModel.getValue(StringsModel.send_message));
        noteTxt.setText(StringsModel.getValue(StringsModel.add_a_note));

        reqMeeting.setOnClickListener(view -> {
            myDialog.dismiss();
            PeopleMethods.callReQMeeting(context, peopleObj, position);
        });
        sendMessage.setOnClickListener(view -> {
            myDialog.dismiss();
            PeopleMethods.callSendMsg(context, position, peopleObj);
        });
        favTxt.setOnClickListener(view -> {
            myDialog.dismiss();
            // callAddToFav rereads prospect from the topic list at this index, not from peopleObj.
            callAddToFav(position);
        });

        followTxt.setOnClickListener(view -> {
            myDialog.dismiss();
            // Copies the server's follow flag into the topic before callFollow reads it. A
            // followed person (1) gets the unfollow prompt, and anyone else gets the follow
            // prompt.
            topics.get(position).isPersonFollow = peopleObj.isFollow() ? 1 : 0;
            callFollow(position);
        });

        noteTxt.setOnClickListener(view -> {
            myDialog.dismiss();
            if (NetworkCheck.CheckNetwork(context)) {
                // Opens this person's notes through NotesMethods with the entity type PERSON.
                NotesMethods.callGetNotesByEntityType(context, peopleObj.getPersonId(), "PERSON", peopleObj.getPersonName(), false, null);
            } else {
                Utils.showNetworkOfFAlert(context);
            }
        });


        specialMeeting.setOnClickListener(view -> {
            myDialog.dismiss();

            // Only a count of 0 starts the special-meeting request. Otherwise the localized
            // one-meeting alert is shown, or an English fallback when that text is empty.
            if (peopleObj.getSpecialMeetingCount() == 0) {
                PeopleMethods.callSpeedNetworking(context, peopleObj, position);
            } else {
                Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_one_meeting_allowed_person).length() > 0 ?
                        StringsModel.getValue(StringsModel.alert_one_meeting_allowed_person) : "Only one meeting allowed for a person.");
            }


        });

        // The dialog is not shown for the signed-in user's own entry, compared by trimmed id
        // ignoring case. The visibility code below still runs on the unshown dialog.
        if (!peopleObj.getPersonId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
            myDialog.show();
        }

        // Send message is hidden when the profile-visibility check returns true or messages are
        // disabled in app settings. Outside the build type tested here, an "na" message
        // restriction also hides it. A null app-settings object counts as enabled.
        if (Utils.checkProfileVisibilityWithoutAlert() || (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMessagesEnabled())) {
            sendMessage.setVisibility(View.GONE);
        } else {
            if (BuildConfig.BUILDTYPE != BuildType.CNSSummit) {
                if (peopleObj.getMessageRestrictAlert().equalsIgnoreCase("na")) {
                    sendMessage.setVisibility(View.GONE);
                }
            }
        }
        // When the lite check passes and the login values mark a lite event, send message is made
        // visible again, overriding the hides above.
        if (com.renveLia.Utils.checkLite() && UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().isLiteEvent) {
            sendMessage.setVisibility(View.VISIBLE);
        }

        // Request meeting follows the same rules as send message, using the meetings setting and
        // the meeting restriction alert.
        if (Utils.checkProfileVisibilityWithoutAlert() || (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMeetingsEnabled())) {
            reqMeeting.setVisibility(View.GONE);
        } else {
            if (BuildConfig.BUILDTYPE != BuildType.CNSSummit) {
                if (peopleObj.getMeetingRestrictAlert().equalsIgnoreCase("na")) {
                    reqMeeting.setVisibility(View.GONE);
                }
            }
        }

        // Favorites, follow and notes are hidden only when app settings exist and disable them.
        if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isFavoritesEnabled()) {
            favTxt.setVisibility(View.GONE);
        }
        if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isFollowEnabled()) {
            followTxt.setVisibility(View.GONE);
        }

        if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isNotesEnabled()) {
            noteTxt.setVisibility(View.GONE);
        }

        // The special-meeting option replaces request meeting and takes its label only for a
        // key-contact person when the conference id is "3882" and the current menu id is 313. In
        // every other case it stays hidden.
        if (peopleObj.isKeyContact() && UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3882") && Utils.CURRENT_MENU.getMenuId() == 313) {
            specialMeeting.setVisibility(View.VISIBLE);
            specialMeeting.setText(StringsModel.getValue(StringsModel.request_meeting));
            reqMeeting.setVisibility(View.GONE);
        } else {
            specialMeeting.setVisibility(View.GONE);
        }

    }


    /**
     * Takes a topic index and compares the person id with the signed-in user id parsed as an
     * Integer; equal ids only show the prospectssame toast. A topic not marked as favorite opens
     * AddtoProspectsDialog. A topic already marked as favorite asks for confirmation, then calls
     * callManagePersonFavorite with "0" and "2". Both paths redraw the whole list after a success
     * reply.
     */
    void callAddToFav(final int position) {
        if (topics.get(position).pkpersonid != Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId())) {
            if (!topics.get(position).prospect.equalsIgnoreCase("true") &&
                    !topics.get(position).prospect.equals("1")) {
                // AddtoProspectsDialog takes its invite id, origin and title from static fields,
                // so they are set before it is constructed.
                AddtoProspectsDialog.InviteId = "" + topics.get(position).pkpersonid;
                AddtoProspectsDialog.cmngFrom = "people";
                AddtoProspectsDialog.titleName = topics.get(position).firstname;
                new AddtoProspectsDialog(context, new AsyncDoneListener() {
                    @Override
                    public void onComplete(String strRes) {
                        if (strRes != null && strRes.equalsIgnoreCase("success")) {
                            // One person can appear under several topics, so every topic with this
                            // person id is updated, not only the tapped one. Here the success test
                            // is an exact, case-insensitive "success".
                            for (int i = 0; i < topics.size(); i++) {
                                if (topics.get(i).pkpersonid == topics.get(position).pkpersonid) {
                                    topics.get(i).prospect = "true";
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                }).show();
            } else {
                MyAlertUtils.showConfirmationAlert(context, StringsModel.getValue(StringsModel.prompt_remove_fav_msg),
                        null, null, 0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                if (NetworkCheck.CheckNetwork(context)) {
                                    PeopleMethods.callManagePersonFavorite(context, topics.get(position).pkpersonid + "", "0", "2", new AsyncDoneListener() {
                                        @Override
                                        public void onComplete(String strRes) {
                                            // Here success means the reply contains "success" in
                                            // any case.
                                            if (strRes.toLowerCase(Locale.getDefault()).contains("success")) {
                                                for (int i = 0; i < topics.size(); i++) {
                                                    if (topics.get(i).pkpersonid == topics.get(position).pkpersonid) {
                                                        topics.get(i).prospect = "false";
                                                    }
                                                }
                                                notifyDataSetChanged();
                                            }
                                        }
                                    });
                                } else {
                                    Utils.showToast(context, StringsModel.getValue(StringsModel.network_alert_message));
                                }
                            }

                            @Override
                            public void negBtnClicked() {
                            }
                        });
            }
        } else {
            Utils.showToast(context, StringsModel.getValue(StringsModel.prospectssame));
        }
    }

    /**
     * Picks follow or unfollow from the topic's isPersonFollow and asks for confirmation. On
     * confirmation with network, it calls managePersonFollow with "1" to follow or "2" to
     * unfollow. The signed-in user's own entry only gets the followsamealert toast.
     */
    void callFollow(final int position) {
        if (topics.get(position).pkpersonid != Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId())) {
            if (topics.get(position).isPersonFollow == 1) {

                MyAlertUtils.showConfirmationAlert(context, StringsModel.getValue(StringsModel.alert_unfollow_person_msg),
                        null, null, 0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                if (NetworkCheck.CheckNetwork(context)) {
                                    managePersonFollow("2", position);
                                } else {
                                    Utils.showNetworkOfFAlert(context);
                                }
                            }

                            @Override
                            public void negBtnClicked() {
                            }
                        });
            } else {
                MyAlertUtils.showConfirmationAlert(context, StringsModel.getValue(StringsModel.alert_follow_person_msg),
                        null, null, 0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                if (NetworkCheck.CheckNetwork(context)) {
                                    managePersonFollow("1", position);
                                } else {
                                    Utils.showNetworkOfFAlert(context);
                                }
                            }

                            @Override
                            public void negBtnClicked() {
                            }
                        });
            }
        } else {
            Utils.showToast(context, StringsModel.getValue(StringsModel.followsamealert));
        }
    }

    /**
     * Posts fromPersonId, toPersonId and the action code to People/ManagePersonFollow. A non-null
     * strRes is shown as an alert. A ResultMessage containing "success" shows DisplayMessage as a
     * toast, sets isPersonFollow to 1 for action "1" and 0 otherwise on every topic with this
     * person, then redraws. Any other ResultMessage shows DisplayMessage in an alert.
     */
    void managePersonFollow(final String action, final int position) {
        try {
            Utils.showProgessBar(context, true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fromPersonId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("toPersonId", topics.get(position).pkpersonid);
            jsonObject.put("action", action);
            RESTServiceCall.callPostMethod(context, "People/ManagePersonFollow", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String strRes, JSONObject result) {
                    Utils.showProgessBar(context, false);
                    if (strRes != null) {
                        Utils.showAlertDialog(context, strRes);
                    } else if (result != null && result.optJSONObject("ResultData") != null) {
                        if (result.optJSONObject("ResultData").optString("ResultMessage").
                                toLowerCase(Locale.getDefault()).contains("success")) {
                            Utils.showToast(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                            for (int i = 0; i < topics.size(); i++) {
                                if (topics.get(i).pkpersonid == topics.get(position).pkpersonid) {
                                    if (action.equalsIgnoreCase("1")) {
                                        topics.get(i).isPersonFollow = 1;
                                    } else {
                                        topics.get(i).isPersonFollow = 0;
                                    }

                                }
                            }
                            notifyDataSetChanged();
                        } else {
                            Utils.showAlertDialog(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Catches errors from building the JSON body or starting the call.
            e.printStackTrace();
        }
    }

    /**
     * Looks up the row's views once per inflated row. The constructor also applies typefaces and
     * fixed label texts and hides the like count and virtual-attendee text. onBindViewHolder only
     * sets per-row content and visibility.
     */
    class PeopleViewHolder extends RecyclerView.ViewHolder {
        TextView group_separator, login_separator, question_separator, next, text, number, jobtitle, rating,
                likeCount, sentalready, email, phone, iconLabel, completeProfile, virtual_attendee_txt;
        RatingBar ratingBar;
        ImageView icon, unfollowperson, arrowicon;
        LinearLayout ratingBarLayout, badgesLayout, listRow;
        View patron_icon;
        LinearLayout separator_layout;

        public PeopleViewHolder(View v) {
            super(v);
            text = (TextView) v.findViewById(R.id.viewedname);
            number = (TextView) v.findViewById(R.id.viewednameandstate);
            next = (TextView) v.findViewById(R.id.viewednext);
            icon = (ImageView) v.findViewById(R.id.viewedimage);
            unfollowperson = (ImageView) v.findViewById(R.id.unfollowperson);
            arrowicon = (ImageView) v.findViewById(R.id.arrowicon);
            ratingBar = (RatingBar) v.findViewById(R.id.ratingBar1);
            jobtitle = (TextView) v.findViewById(R.id.jobtitle);
            likeCount = (TextView) v.findViewById(R.id.likeCount);
            sentalready = (TextView) v.findViewById(R.id.sentalready);
            group_separator = (TextView) v.findViewById(R.id.group_separator);
            login_separator = (TextView) v.findViewById(R.id.login_separator);
            question_separator = (TextView) v.findViewById(R.id.question_separator);
            email = (TextView) v.findViewById(R.id.email);
            phone = (TextView) v.findViewById(R.id.phone_number);
            iconLabel = (TextView) v.findViewById(R.id.nophoto_label);
            completeProfile = (TextView) v.findViewById(R.id.complete_profile);
            ratingBarLayout = (LinearLayout) v.findViewById(R.id.ratingBarLayout);
            badgesLayout = (LinearLayout) v.findViewById(R.id.badges_layout);
            rating = (TextView) v.findViewById(R.id.rating);
            listRow = (LinearLayout) v.findViewById(R.id.listrow);
            patron_icon = v.findViewById(R.id.patron_icon);
            virtual_attendee_txt = (TextView) v.findViewById(R.id.virtual_attendee_txt);
            separator_layout = (LinearLayout) v.findViewById(R.id.separator_layout);

            // Typefaces come from the shared StaticData fields and are applied once per holder.
            text.setTypeface(StaticData.typeface_bold);
            next.setTypeface(StaticData.typeface_italic);
            number.setTypeface(StaticData.typeface_regular);
            jobtitle.setTypeface(StaticData.typeface_italic);
            likeCount.setTypeface(StaticData.typeface_regular);
            sentalready.setTypeface(StaticData.typeface_regular);
            group_separator.setTypeface(StaticData.typeface_bold);
            login_separator.setTypeface(StaticData.typeface_bold);
            question_separator.setTypeface(StaticData.typeface_regular);
            email.setTypeface(StaticData.typeface_regular);
            phone.setTypeface(StaticData.typeface_regular);
            completeProfile.setTypeface(StaticData.typeface_regular);
            iconLabel.setTypeface(StaticData.typeface_bold);
            virtual_attendee_txt.setTypeface(StaticData.typeface_regular);
            // These localized texts are set only here; onBindViewHolder never changes them.
            completeProfile.setText(StringsModel.getValue(StringsModel.cmplt_my_profile));

            sentalready.setText(StringsModel.getValue(StringsModel.message_sent));
            rating.setText(StringsModel.getValue(StringsModel.rating));
            likeCount.setVisibility(View.GONE);
            virtual_attendee_txt.setVisibility(View.GONE);
        }
    }
}
