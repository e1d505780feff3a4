/*
 * Builds a message from the user's picked recipients and typed text, then sends it to them.
 * mSelPeople holds the recipients, and every picker, delete and clear path replaces or empties it
 * and then calls updateSelPeopel to redraw the "to" row. Send checks that a recipient and
 * non-blank text are present, joins the person ids with "~", checks the network and calls
 * composeMessage. composeMessage posts a JSON request through MessageMethods. On completion it
 * either finishes the activity or pushes a MessagesFragment. The static cmg_frm and companyId are
 * shared by every instance and change how recipients can be picked and what happens after sending.
 */
package com.alrira.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.NetworkCheck;
import com.alrira.StacksCardViewModel;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.People_BO;
import com.alrira.dialog.PeopleDeleteDialog;
import com.alrira.dialog.SelPeopleComposeDialog;
import com.alrira.endpoints.MessageMethods;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.listener.PeopleSelectListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class ComposeMsgFragment extends BaseFragment {
    /**
     * Read by the click handlers and updateSelPeopel. The values "people" and "people_details"
     * stop the recipient picker from opening, and those two plus "message_details_reply" keep the
     * single-recipient remove icon hidden.
     */
    public static String cmg_frm = "";
    /**
     * A non-empty value opens the picker as soon as the view is created, with the finish flag set.
     * It also makes a successful send finish the activity instead of showing the message list.
     */
    private static String companyId = "";
    /**
     * The field points at the view from this instance's most recent onCreateView.
     */
    TextView tonames;
    /**
     * Back-stack tag for the MessagesFragment added after a successful send.
     */
    private final String MSG_LIST_FRAGMET_TAG = "MessageListTAG";
    private Button send, cancel;
    private ImageView peoplebutton, deletePerson;
    private TextView peopledeletebutton;
    private EditText subjectedit, descriptionedit;
    /**
     * Rebuilt by the send handler only when at least one person is selected, then read by
     * composeMessage.
     */
    private String ids = "";
    private ArrayList<People_BO> mSelPeople = new ArrayList<People_BO>();

    public static ComposeMsgFragment newInstance(String companyId) {
        // Because the field is static, the most recent newInstance call decides companyId for
        // every instance.
        ComposeMsgFragment.companyId = companyId;
        return new ComposeMsgFragment();
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.messagefrom, container, false);
        send = rootView.findViewById(R.id.send);
        send.setText(StringsModel.getStrings().optString(StringsModel.send_btn));
        send.setTypeface(StaticData.typeface_bold);
        cancel = rootView.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.clear_all_btn));
        cancel.setTypeface(StaticData.typeface_regular);
        peoplebutton = rootView.findViewById(R.id.peoplebutton);
        peoplebutton.setVisibility(View.VISIBLE);
        peopledeletebutton = rootView.findViewById(R.id.peopledeletebutton);
        deletePerson = rootView.findViewById(R.id.deleteperson);
        subjectedit = rootView.findViewById(R.id.subjectedit);
        // The subject field is hidden, and composeMessage builds the subject from the sender's
        // name instead.
        subjectedit.setVisibility(View.GONE);
        descriptionedit = rootView.findViewById(R.id.descriptionedit);
        descriptionedit.setHint(StringsModel.getStrings().optString(StringsModel.message));
        subjectedit.setTypeface(StaticData.typeface_regular);
        descriptionedit.setTypeface(StaticData.typeface_regular);
        peoplebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recipients cannot be changed when the screen was opened from a people context.
                if (!cmg_frm.equals("people") && !cmg_frm.equals("people_details")) {
                    callSelectPeople(false);
                }
            }
        });
        rootView.findViewById(R.id.to_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cmg_frm.equals("people") && !cmg_frm.equals("people_details")) {
                    callSelectPeople(false);
                }
            }
        });
        peopledeletebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty "to" text or the "to" placeholder means no one is selected, so there is
                // nothing to remove.
                if (tonames.getText().toString().equals("") || tonames.getText().toString().equals(StringsModel.getStrings().optString(StringsModel.to))) {
                    if (getActivity() != null)
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.no_persons_to_delete));
                } else {
                    // The dialog gets the current list, and its result replaces mSelPeople
                    // outright.
                    new PeopleDeleteDialog(getActivity(), mSelPeople, new PeopleSelectListener() {
                        @Override
                        public void onSelected(ArrayList<People_BO> selPeople) {
                            mSelPeople = selPeople;
                            updateSelPeopel();
                        }
                    }).show();
                }
            }
        });
        // The listeners above read tonames only when clicked, so assigning it here is early
        // enough. It is made non-focusable so the user cannot type recipients.
        tonames = rootView.findViewById(R.id.peopleedit);
        tonames.setText(StringsModel.getStrings().optString(StringsModel.to));
        tonames.setFocusableInTouchMode(false);
        tonames.setClickable(false);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recipients are validated through the displayed text, which updateSelPeopel keeps
                // in step with mSelPeople.
                if (tonames.getText().toString().equals("") || tonames.getText().toString().equals(StringsModel.getStrings().optString(StringsModel.to))) {
                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_select_people));
                } else {
                    if (descriptionedit.getText().toString().trim().length() == 0) {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_message));
                    } else {
                        // Ids are joined with "~", so persons 12, 34 and 56 give "12~34~56".
                        if (mSelPeople != null && mSelPeople.size() > 0) {
                            ids = mSelPeople.get(0).getPersonId();
                            for (int i = 1; i < mSelPeople.size(); i++) {
                                ids = ids.concat("~" + mSelPeople.get(i).getPersonId());
                            }
                        }
                        if (NetworkCheck.CheckNetwork(getActivity()))
                            composeMessage();
                        else
                            Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear all empties both the recipients and the message text. deletePerson below
                // clears only the recipients.
                mSelPeople.clear();
                descriptionedit.setText("");
                updateSelPeopel();
            }
        });
        deletePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelPeople.clear();
                updateSelPeopel();
            }
        });
        // This runs after tonames and the delete controls are set, because the picker's callback
        // redraws them through updateSelPeopel.
        if (companyId.length() > 0) {
            callSelectPeople(true);
        }
        // Draws the initial state: the placeholder when nothing is selected, with both delete
        // controls hidden.
        updateSelPeopel();
        // The ViewModel is scoped to the activity. Touching the message box or the page sets
        // isCloseCardLayout to true, and returning false lets the touch go on to normal handling
        // such as focusing the text box.
        StacksCardViewModel cardViewModel = ViewModelProviders.of((AppCompatActivity) getActivity()).get(StacksCardViewModel.class);
        descriptionedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (cardViewModel != null)
                    cardViewModel.isCloseCardLayout.setValue(true);
                return false;
            }
        });
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (cardViewModel != null)
                    cardViewModel.isCloseCardLayout.setValue(true);
                return false;
            }
        });
        return rootView;
    }

    void callSelectPeople(boolean isFinishAcitivty) {
        // Opens the picker in "compose" mode with the current selection, and its result replaces
        // mSelPeople.
        new SelPeopleComposeDialog(getActivity(), "compose", companyId, mSelPeople, isFinishAcitivty, new PeopleSelectListener() {
            @Override
            public void onSelected(ArrayList<People_BO> selPeople) {
                mSelPeople = selPeople;
                updateSelPeopel();
            }
        }).show();
    }

    /**
     * Zero people shows the placeholder in hint color with both delete controls hidden. One person
     * shows that name. More than one shows the first name and a count of the others, so four
     * selected give "(3 …)".
     */
    void updateSelPeopel() {
        if (mSelPeople != null) {
            if (mSelPeople.size() == 0) {
                tonames.setText(StringsModel.getStrings().optString(StringsModel.to));
                tonames.setTextColor(getResources().getColor(R.color.hint_text_color));
                deletePerson.setVisibility(View.GONE);
                peopledeletebutton.setVisibility(View.GONE);
            } else if (mSelPeople.size() == 1) {
                tonames.setText(mSelPeople.get(0).getPersonName());
                tonames.setTextColor(getResources().getColor(R.color.black));
                peopledeletebutton.setVisibility(View.GONE);
                if (!cmg_frm.equals("message_details_reply") && !cmg_frm.equals("people") && !cmg_frm.equals("people_details"))
                    deletePerson.setVisibility(View.VISIBLE);
            } else {
                tonames.setText((mSelPeople.get(0)).getPersonName());
                tonames.setTextColor(getResources().getColor(R.color.black));
                peopledeletebutton.setVisibility(View.VISIBLE);
                deletePerson.setVisibility(View.GONE);
                peopledeletebutton.setText("(" + String.valueOf(mSelPeople.size() - 1) + " " + StringsModel.getStrings().optString(StringsModel.more_selected) + ")");
            }
        }
    }

    /**
     * The ids are parsed to integers before being sent. Html.fromHtml(...).toString() reduces the
     * typed text to plain text, which matches isHTMLText being false.
     */
    void composeMessage() {
        try {
            JSONObject inputObject = new JSONObject();
            inputObject.put("toPersonIds", ids);
            inputObject.put("senderId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
            inputObject.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));
            inputObject.put("subject", UservaluesModel.getLoginUserValues().getName() + " sent you a message");
            inputObject.put("message", Html.fromHtml(descriptionedit.getText().toString().trim()).toString());
            inputObject.put("isHTMLText", false);
            inputObject.put("isReplyMessage", false);
            // The activity's root view is passed as the ViewGroup that the send call receives.
            MessageMethods.callComposeMessage_V2(getActivity(), inputObject, (ViewGroup) getActivity().findViewById(android.R.id.content).getRootView(), new MessageSendDoneListener() {
                @Override
                public void onComplete(String message, String gamificationText) {
                    // Records the send event with TrackDetails before the screen changes.
                    new TrackDetails(getActivity(), "SendingMessage");
                    peopledeletebutton.setVisibility(View.GONE);
                    // When companyId is set the activity is closed. Otherwise MessagesFragment is
                    // added on top in fragment_container and kept on the back stack, so Back
                    // returns to this screen.
                    if (companyId.length() > 0) {
                        getActivity().finish();
                    } else {
                        getFragmentManager()
                                .beginTransaction()
                                .add(R.id.fragment_container, new MessagesFragment(), MSG_LIST_FRAGMET_TAG)
                                .addToBackStack(null)
                                .commit();
                    }
                    // The gamification alert appears only when the server returns non-blank text.
                    if (gamificationText != null && gamificationText.trim().length() > 0)
                        Utils.showGamificationAlert(getActivity(), gamificationText);
                }
            });
        } catch (Exception e) {

        }
    }
}
