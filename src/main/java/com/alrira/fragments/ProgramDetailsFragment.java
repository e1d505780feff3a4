/*
 * onCreateView finds the views, wires the click handlers and then binds, in that order, since the
 * handlers and bind methods use the fields set before them. bindDetails copies the static
 * ProgramDetailsDialog.detailsBo into detailsBo and fills the header, facts, description and
 * people lists. bindStatus then works out the buttons and the message from the program's
 * membership, answer and payment fields. Changes from the options sheet and a return from the
 * payment page go through reloadDetails, which asks ProgramMethods for the program again and
 * rebinds once that completes. The calendar action asks for calendar permission first and then
 * adds or removes the program's event.
 */
package com.alrira.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.PaymentWebView;
import com.alrira.ProgramsListActivity;
import com.alrira.RSVPActivity;
import com.alrira.StaticData;
import com.alrira.bo.People_BO;
import com.alrira.bo.ProgramDetail_BO;
import com.alrira.bo.Program_BO;
import com.alrira.dialog.ProgramDetailsDialog;
import com.alrira.dialog.ProgramOptionsDialog;
import com.alrira.endpoints.ProgramMethods;
import com.alrira.listener.ProgramOptionsListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

/**
 * Shows the program held in the static ProgramDetailsDialog.detailsBo: its date, place, the
 * user's answer to the invitation and payment, the description, and its hosts, speakers and
 * members. Members change their answer through ProgramOptionsDialog and fill the RSVP form, which
 * opens over this fragment in "details" mode.
 */
public class ProgramDetailsFragment extends BaseFragment {
    /**
     * Set once in intializationOfViews; the listeners and bind methods assume they are non-null.
     */
    TextView title, dateText, timeText, locationText, statusText;
    TextView guestsText, amountText, signupText;
    TextView aboutLabel, desc, readMore;
    TextView hostsLabel, speakersLabel, membersLabel;
    TextView seeMoreHosts, seeMoreSpeakers, seeMoreMembers;
    LinearLayout aboutLayout, hostsList, speakersList, membersList;
    Button updateBtn, rsvpBtn, payBtn;
    /**
     * Set only by bindDetails. It stays null until a bind has got that far, and onResume uses that
     * to skip a reload.
     */
    private ProgramDetail_BO detailsBo;
    /**
     * One flag a people list, flipped by its see-more view.
     */
    private boolean showMoreHosts = true, showMoreSpeakers = true, showMoreMembers = true;

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so both places
     * must use this same value.
     */
    private final int PERMI_CAL_ADDCALENDAR = 131;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program_details, container, false);
        // An exception (e.g. no detailsBo after the process was restarted) leaves the layout as
        // inflated.
        try {
            // The order matters. The views must exist before listeners are set and text is bound,
            // and bindDetails sets detailsBo, which the click handlers read only later, when
            // clicked.
            intializationOfViews(view);
            actionListeners();
            bindDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResume() {
        // A null detailsBo means the first bind failed, so there is no program id to reload with.
        super.onResume();
        // Back from the payment page: the invitation's payment may have changed.
        if (ProgramDetailsDialog.isWentPayment && detailsBo != null)
            reloadDetails();
    }

    /**
     * Views are matched by their layout ids, whose names do not always follow the field names,
     * such as attendee_label for the hosts label.
     */
    private void intializationOfViews(View view) {
        title = (TextView) view.findViewById(R.id.title);
        dateText = (TextView) view.findViewById(R.id.dateText);
        timeText = (TextView) view.findViewById(R.id.timeText);
        locationText = (TextView) view.findViewById(R.id.locationText);
        statusText = (TextView) view.findViewById(R.id.statusText);
        updateBtn = (Button) view.findViewById(R.id.update_btn);
        rsvpBtn = (Button) view.findViewById(R.id.register_btn);
        payBtn = (Button) view.findViewById(R.id.continue_btn);
        guestsText = (TextView) view.findViewById(R.id.textView1);
        amountText = (TextView) view.findViewById(R.id.textView2);
        signupText = (TextView) view.findViewById(R.id.textView3);
        aboutLayout = (LinearLayout) view.findViewById(R.id.about_layout);
        aboutLabel = (TextView) view.findViewById(R.id.about_label);
        desc = (TextView) view.findViewById(R.id.desc);
        readMore = (TextView) view.findViewById(R.id.read_more);
        hostsLabel = (TextView) view.findViewById(R.id.attendee_label);
        hostsList = (LinearLayout) view.findViewById(R.id.attendee_list);
        seeMoreHosts = (TextView) view.findViewById(R.id.see_more);
        speakersLabel = (TextView) view.findViewById(R.id.speakers_label);
        speakersList = (LinearLayout) view.findViewById(R.id.speakers_list);
        seeMoreSpeakers = (TextView) view.findViewById(R.id.moreTxt);
        membersLabel = (TextView) view.findViewById(R.id.members_label);
        membersList = (LinearLayout) view.findViewById(R.id.member_list);
        seeMoreMembers = (TextView) view.findViewById(R.id.see_more_members);

        // Typefaces come from the Application's shared fonts and are applied once, here, not on
        // each rebind.
        title.setTypeface(StaticData.typeface_bold);
        dateText.setTypeface(StaticData.typeface_bold);
        timeText.setTypeface(StaticData.typeface_regular);
        locationText.setTypeface(StaticData.typeface_regular);
        statusText.setTypeface(StaticData.typeface_italic);
        guestsText.setTypeface(StaticData.typeface_regular);
        amountText.setTypeface(StaticData.typeface_regular);
        signupText.setTypeface(StaticData.typeface_regular);
        desc.setTypeface(StaticData.typeface_regular);
        aboutLabel.setTypeface(StaticData.typeface_bold);
        hostsLabel.setTypeface(StaticData.typeface_bold);
        speakersLabel.setTypeface(StaticData.typeface_bold);
        membersLabel.setTypeface(StaticData.typeface_bold);
        updateBtn.setTypeface(StaticData.typeface_bold);
        rsvpBtn.setTypeface(StaticData.typeface_bold);
        payBtn.setTypeface(StaticData.typeface_bold);

        // These labels do not depend on the program, so they are set once rather than in
        // bindDetails.
        aboutLabel.setText(getValueOrDefault(StringsModel.about_program, "About this Program"));
        hostsLabel.setText(getValueOrDefault(StringsModel.hosts, "Hosts"));
        speakersLabel.setText(getValueOrDefault(StringsModel.tab_speakers, "Speakers"));
        membersLabel.setText(getValueOrDefault(StringsModel.tab_members, "Members"));
        rsvpBtn.setText(getValueOrDefault(StringsModel.rsvp_form, "RSVP Form"));
        payBtn.setText(getValueOrDefault(StringsModel.pay_online, "Pay Online"));
    }

    /**
     * The localized text, or the English default when none is loaded.
     */
    private String getValueOrDefault(String key, String defaultText) {
        // For example, when no localized text is loaded for StringsModel.hosts, getValue returns
        // an empty text and the label reads "Hosts".
        return StringsModel.getValue(key).length() > 0 ? StringsModel.getValue(key) : defaultText;
    }

    void actionListeners() {
        // Each handler reads detailsBo when it is clicked, so after a reload it acts on the new
        // program data.
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgramOptionsDialog.getInstance(getActivity(), detailsBo.getProgram_BO(), new ProgramOptionsListener() {
                    @Override
                    public void onSuccess(String action) {
                        // The answer can change the payment state too, so the details load again.
                        ProgramsListActivity.hasDataChange = true;
                        // The list screen is flagged to refresh, and this screen reloads from the
                        // server rather than patching its local copy.
                        reloadDetails();
                    }

                    @Override
                    public void callRSVP() {
                        ProgramsListActivity.hasDataChange = true;
                        // The answer is set to Accepted on the local copy only, and the status is
                        // redrawn before the form opens, without a reload.
                        detailsBo.getProgram_BO().setMemberStatus("Accepted");
                        bindStatus();
                        openRSVPForm();
                    }

                    @Override
                    public void onCalendar() {
                        // The actual add or remove runs only once WRITE_CALENDAR is granted,
                        // either now or in onRequestPermissionsResult.
                        checkCalendarPermissionEnabled(PERMI_CAL_ADDCALENDAR);
                    }
                }).show(getActivity().getSupportFragmentManager(), "Program Options");
            }
        });
        rsvpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRSVPForm();
            }
        });
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Program_BO program = detailsBo.getProgram_BO();
                // The payment page gets the program and invitation ids, trimmed. onResume then
                // reloads if ProgramDetailsDialog.isWentPayment is set on return.
                startActivity(new Intent(getActivity(), PaymentWebView.class).putExtra("Id", program.getProgramId().trim()).putExtra("EXTRA_INVTN_ID", program.getInvitationId().trim()));
            }
        });
        seeMoreHosts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the list's flag and redraws it. The flag is a field, so a later
                // bindDetails keeps the choice.
                showMoreHosts = !showMoreHosts;
                Utils.bindMembers(getActivity(), hostsList, detailsBo.getHosts(), seeMoreHosts, showMoreHosts);
            }
        });
        seeMoreSpeakers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreSpeakers = !showMoreSpeakers;
                Utils.bindMembers(getActivity(), speakersList, detailsBo.getSpeakers(), seeMoreSpeakers, showMoreSpeakers);
            }
        });
        seeMoreMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMembers = !showMoreMembers;
                Utils.bindMembers(getActivity(), membersList, detailsBo.getMembers(), seeMoreMembers, showMoreMembers);
            }
        });
    }

    /**
     * Fills every view from ProgramDetailsDialog.detailsBo.
     */
    void bindDetails() {
        // Copied again on every bind, so a reload that replaces the static object is picked up
        // here.
        detailsBo = ProgramDetailsDialog.detailsBo;
        Program_BO program = detailsBo.getProgram_BO();

        // Category name in bold, then the smaller "(Public)"/"(Private)" suffix, as in the list.
        String strPublic = getValueOrDefault(StringsModel.public_, "Public");
        String strPrivate = getValueOrDefault(StringsModel.private_, "Private");
        // For example, the category "Gala" on a public program becomes "<b>Gala</b>
        // <i>(Public)&nbsp;</i>".
        title.setText(Utils.convertHTMLTEXT("<b>" + program.getCategoryName().trim() + "</b> <i>" + (program.isPublic() ? "(" + strPublic : "(" + strPrivate) + ")" + "&nbsp;</i>"));
        Spannable wordtoSpan = new SpannableString(title.getText());
        // The span runs from the end of the category text to the end of the title. With "Gala" it
        // starts at 4, so only " (Public)" and the trailing space are drawn at the smaller h5
        // size.
        wordtoSpan.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_h5)),
                Utils.convertHTMLTEXT(program.getCategoryName().trim()).toString().length(), title.length(), 0);
        title.setText(wordtoSpan);

        setTextOrHide(dateText, program.getDisplayProgramDate());
        // With an end time the line reads start and end with " - " between them; without one it
        // shows only the start time.
        if (!Utils.checkNUll(program.getEndTime()))
            setTextOrHide(timeText, program.getStartTime() + " - " + program.getEndTime());
        else
            setTextOrHide(timeText, program.getStartTime());
        // A location that fails Utils.checkNUll gives null, which hides the line.
        setTextOrHide(locationText, Utils.checkNUll(program.getLocation()) ? null : Utils.convertHTMLTEXT(program.getLocation().trim()).toString());

        setLabelledTextOrHide(guestsText, getValueOrDefault(StringsModel.max_no_of_guests, "Max. No. of Guests"), program.getMaxGuests());
        setLabelledTextOrHide(amountText, getValueOrDefault(StringsModel.amount, "Amount"), program.getAmount());
        setLabelledTextOrHide(signupText, getValueOrDefault(StringsModel.signup_by, "Signup by"), program.getSignupEndDate());

        // A blank description hides the whole About section, label included.
        if (!Utils.checkNUll(program.getDescription()) && program.getDescription().trim().length() > 0) {
            desc.setText(Utils.convertHTMLDescriptions(program.getDescription().trim(), getActivity(), desc));
            aboutLayout.setVisibility(View.VISIBLE);
            Utils.checkAndDisplayReadMore(getActivity(), readMore, desc);
        } else {
            aboutLayout.setVisibility(View.GONE);
        }

        // Each list is drawn with its current show-more flag, so a choice the user made survives a
        // reload.
        bindPeople(hostsLabel, hostsList, seeMoreHosts, detailsBo.getHosts(), showMoreHosts);
        bindPeople(speakersLabel, speakersList, seeMoreSpeakers, detailsBo.getSpeakers(), showMoreSpeakers);
        bindPeople(membersLabel, membersList, seeMoreMembers, detailsBo.getMembers(), showMoreMembers);

        // Runs last because it depends on detailsBo being set above.
        bindStatus();
    }

    /**
     * The user's answer and payment, and the actions left to them. Only invited members
     * (getIsMember() == 1) can answer, fill the RSVP form or pay.
     */
    void bindStatus() {
        Program_BO program = detailsBo.getProgram_BO();
        // Both buttons are hidden first, so each branch below shows only what it needs. This also
        // holds when bindStatus runs again after callRSVP or a reload.
        rsvpBtn.setVisibility(View.GONE);
        payBtn.setVisibility(View.GONE);
        // Non-members get no actions. Their status line reads "Registration closed." when
        // isMaxReached is 1 and is hidden otherwise.
        if (program.getIsMember() != 1) {
            updateBtn.setVisibility(View.GONE);
            setTextOrHide(statusText, program.isMaxReached() == 1 ? getValueOrDefault(StringsModel.registration_closed, "Registration closed.") : null);
            return;
        }
        // A null answer counts as "", which gives the "Not Going" button text and the prompt to
        // respond.
        String status = program.getMemberStatus() == null ? "" : program.getMemberStatus();
        // The button names the current answer, like the options sheet.
        if (status.equalsIgnoreCase("Accepted"))
            updateBtn.setText(getValueOrDefault(StringsModel.going, "Going"));
        else if (status.equalsIgnoreCase("Maybe"))
            updateBtn.setText(getValueOrDefault(StringsModel.maybe, "Maybe"));
        else
            updateBtn.setText(getValueOrDefault(StringsModel.not_going, "Not Going"));
        updateBtn.setVisibility(View.VISIBLE);

        String message;
        // Declined and Maybe get only their message. Only Accepted looks at payment.
        if (status.equalsIgnoreCase("Declined")) {
            message = getValueOrDefault(StringsModel.alert_responded_as_declined, "You have responded as \"declined\" to this program.");
        } else if (status.equalsIgnoreCase("Maybe")) {
            message = getValueOrDefault(StringsModel.alert_responded_as_maybe, "You have responded as \"Maybe\" to this program.");
        } else if (status.equalsIgnoreCase("Accepted")) {
            // A completed payment shows "Paid", and neither the RSVP nor the pay button appears.
            if ("Completed".equalsIgnoreCase(program.getPaymentStatus())) {
                message = getValueOrDefault(StringsModel.paid, "Paid");
            } else if (Utils.checkNUll(program.getPaymentTypeId()) || program.getPaymentTypeId().equals("0")) {
                // No payment option saved yet: the RSVP form saves it.
                message = program.isRSVP() ? getValueOrDefault(StringsModel.alert_click_rsvp, "Please click on \"RSVP Form\" to save payment options.") : null;
                // The form, which saves the payment option, is offered only when the program uses
                // RSVP.
                rsvpBtn.setVisibility(program.isRSVP() ? View.VISIBLE : View.GONE);
            } else {
                // For example, the option "Cash" gives: You have selected "Cash" as your payment
                // option. If a localized text has no %s, String.format ignores the extra argument.
                message = String.format(getValueOrDefault(StringsModel.alert_selected_payment_option, "You have selected \"%s\" as your payment option."), program.getPaymentOption());
                rsvpBtn.setVisibility(program.isRSVP() ? View.VISIBLE : View.GONE);
                // A card payment is made on the payment page, as after the RSVP form.
                String option = program.getPaymentOption() == null ? "" : program.getPaymentOption();
                // The option is compared without regard to case, so "credit card" also counts. It
                // needs isPayOnline as well before the extra line and the pay button appear.
                if (program.isPayOnline() && (option.equalsIgnoreCase("Credit Card") || option.equalsIgnoreCase("Debit Card"))) {
                    message = message + "\n" + getValueOrDefault(StringsModel.alert_complete_payment_to_continue, "Please complete payment to continue this program.");
                    payBtn.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Any other answer, such as "" or one not named above, gets the prompt to respond.
            message = getValueOrDefault(StringsModel.alert_respond_to_program_invitation, "Please respond to the program invitation by clicking one of the buttons below.");
        }
        // A null message, as in the RSVP branch when the program has no RSVP, hides the status
        // line.
        setTextOrHide(statusText, message);
    }

    private void bindPeople(TextView label, LinearLayout list, TextView seeMore, ArrayList<People_BO> people, boolean showMore) {
        // A null or empty list hides its label, its rows and its see-more view together.
        if (people != null && people.size() > 0) {
            label.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            Utils.bindMembers(getActivity(), list, people, seeMore, showMore);
        } else {
            label.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
            seeMore.setVisibility(View.GONE);
        }
    }

    /**
     * Shown text is trimmed. When hidden, the view keeps its old text, and only its visibility
     * changes.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (!Utils.checkNUll(text) && text.trim().length() > 0) {
            textView.setText(text.trim());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * "Label: value"; a blank or zero value hides the line.
     */
    private void setLabelledTextOrHide(TextView textView, String label, String value) {
        // For example, " 25 " shows as "Max. No. of Guests: 25", while "0" or " 0 " hides the
        // line.
        setTextOrHide(textView, (Utils.checkNUll(value) || value.trim().equals("0")) ? null : label + ": " + value.trim());
    }

    /**
     * The RSVP form in "details" mode: it opens over this fragment in dialogContainer and pops
     * itself when done.
     */
    void openRSVPForm() {
        // The static fields are set before the fragment is created, so that it finds this program
        // and the details mode.
        RSVPActivity.program_BO = detailsBo.getProgram_BO();
        RSVPActivity.comingFrom = "details";
        Utils.createFragment(new RSVPFragment(), "FRAGMENT_RSVP", getActivity().getSupportFragmentManager());
    }

    /**
     * Loads the program again and rebinds this fragment in place.
     */
    void reloadDetails() {
        // The callback may arrive after the fragment was detached. isAdded guards the rebind,
        // since binding uses getResources and getActivity.
        ProgramMethods.callGetProgramDetailsByUserId(getActivity(), detailsBo.getProgram_BO().getProgramId(), new com.renveLia.listener.AsyncDoneListener() {
            @Override
            public void onComplete() {
                if (isAdded()) {
                    try {
                        // A bind failure is only logged, and the views keep what they showed
                        // before.
                        bindDetails();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    void checkCalendarPermissionEnabled(int permissionCode) {
        // Only WRITE_CALENDAR is checked, but both calendar permissions are asked for together.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, permissionCode);
        } else {
            callAddORRemoveCalender();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored. Only the first result, which is WRITE_CALENDAR's,
        // decides the outcome.
        if (requestCode == PERMI_CAL_ADDCALENDAR) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callAddORRemoveCalender();
            } else {
                Utils.checkAndShowPermissionDeniedAlert(getActivity(), Manifest.permission.WRITE_CALENDAR);
            }
        }
    }

    /**
     * Removes the program's calendar event if there is one, otherwise adds it with a reminder, as
     * the programs list does.
     */
    void callAddORRemoveCalender() {
        try {
            Program_BO program = detailsBo.getProgram_BO();
            // The event is looked up by the program id with the "Program" type.
            AddOrRemoveCalUtils mAddOrRemoveCalUtils = new AddOrRemoveCalUtils(getActivity(), program.getProgramId(), "Program", true);
            // Acts as a toggle: an existing event is removed, and nothing is added in the same
            // call.
            if (mAddOrRemoveCalUtils.isEventExists()) {
                mAddOrRemoveCalUtils.removeFromCalendar();
            } else {
                // The start date goes through MyDateUtils.changeDateFormatwithOutSeconds and is
                // parsed with MM/dd/yyyy. A result not in that pattern throws ParseException,
                // which is caught below, and no event is added.
                mAddOrRemoveCalUtils.addOrUpdateToCalenderAndReminder(program.getStartTime(),
                        program.getEndTime(),
                        new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).parse(MyDateUtils.changeDateFormatwithOutSeconds(program.getStartDate())),
                        program.getCategoryName(),
                        program.getDescription(),
                        program.getLocation());
            }
        } catch (Exception e) {
            // Any failure is only logged; the user sees no message.
            e.printStackTrace();
        }
    }
}
