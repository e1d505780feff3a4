/*
 * Shows the detail screen for one exhibitor, read from the static company field. The screen covers
 * the header, an optional logo, contact lines, parsed classifications, a description with a
 * read-more toggle, social link icons, the attendees linked to the company and the user's own
 * notes. onCreateView loads the exhibitor option rows from the Room repository and wires every
 * view in one pass. Those rows decide which action buttons and dialog entries appear, and most
 * actions end in gotoOnlineApp, which needs a network. Notes come from DatabaseHandler through
 * loadNotes and are drawn by UpdateNoteslist, which also builds the notestable HTML used by the
 * mail button. Notes are edited in a NoteFragment that gets this fragment as its
 * NotesUpdateListner.
 */
package com.renveLia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AttendeesRT;
import com.alrira.Room.Tables.ExhibitorOptionsRT;
import com.alrira.Room.Tables.ExhibitorRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.Room.Tables.SpeakersRT;
import com.alrira.StaticData;
import com.alrira.dialog.MyDialog;
import com.alrira.fragments.BaseFragment;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.db.DatabaseHandler;

import java.util.List;

import alrira.com.R;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Fragment with no saved state of its own. What it shows comes from the static company field, and
 * its lists are rebuilt from the databases whenever loadAttendees or loadNotes runs.
 */
public class CompnayProfile extends BaseFragment implements NotesUpdateListner {
    static int am_count;
    /**
     * Static, so every instance shares it, and it must be assigned before onCreateView runs
     * because nearly each setup step reads it. The click handlers read it when clicked, not when
     * wired, so reassigning it later changes what they open or mail.
     */
    public static ExhibitorRT company;

    /**
     * Number of attendee rows the last loadAttendees call drew: 1 while the list is collapsed, the
     * full attendee count when expanded or when there is only one attendee.
     */
    public static int sponsersMOreValue;

    private ImageView viewedimage, more;
    private TextView sendMessage, requestMeeting, desc, read_more;

    /**
     * Toggle for the attendee list. True means the next loadAttendees call draws the collapsed
     * form, and each call flips it.
     */
    private boolean iSSponserMOre;

    private LinearLayout attendeessList, notesListLayout,
            classificationLayout, attendeesLayout, requestMeetingLayout,
            sendMsgLayout;
    private View view;
    /**
     * HTML document of all current notes, rebuilt by UpdateNoteslist and sent as the mail body by
     * the mail button.
     */
    private String notestable;
    /**
     * Exhibitor option rows. They decide which action buttons, more-menu entries, labels and icons
     * appear.
     */
    private List<ExhibitorOptionsRT> exhibitorsInfos;
    private DatabaseHandler dbHandler;

    /**
     * Attendees linked to the company, reloaded on every loadAttendees call.
     */
    private List<AttendeesRT> attendeesInfos;
    /**
     * Notes for this company and menu type. loadNotes assigns them, and the mail, add and
     * note-option handlers read them.
     */
    private List<NotesRT> notes;

    public static final int REQUEST_CODE = 333;


    /**
     * Sets the title again on each resume so the activity's shared title view shows this screen's
     * label after returning to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        settitle();
    }

    /**
     * Public no-argument constructor, which the fragment framework needs to re-create the
     * fragment.
     */
    public CompnayProfile() {
        super();
    }

    /**
     * Builds the entire screen in one pass. Any exception stops the remaining setup, is printed,
     * and the partly wired view is still returned.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            view = inflater.inflate(R.layout.companyprofile_offline,
                    container, false);
            getActivity().getWindow().setLayout(LayoutParams.FILL_PARENT,
                    LayoutParams.FILL_PARENT);
            // Must exist before settitle and gettype run, since both query the menu through it.
            dbHandler = new DatabaseHandler(getActivity(), null);

            settitle();
            viewedimage = (ImageView) view.findViewById(R.id.viewedimage);
            more = (ImageView) view.findViewById(R.id.more);
            TextView viewedname = (TextView) view.findViewById(R.id.viewedname);
            attendeesLayout = (LinearLayout) view.findViewById(R.id.attendeesLayout);
            attendeessList = (LinearLayout) view.findViewById(R.id.attendeessList);
            requestMeetingLayout = (LinearLayout) view.findViewById(R.id.requestmeeting_layout);
            sendMsgLayout = (LinearLayout) view.findViewById(R.id.sendMessage_layout);
            TextView ccldescription = (TextView) view.findViewById(R.id.ccldescription);
            classificationLayout = (LinearLayout) view.findViewById(R.id.classification_layout);

            TextView viednameandstate = (TextView) view.findViewById(R.id.viewednameandstate);
            TextView emailAddress = (TextView) view.findViewById(R.id.emailAddress);

            TextView phoneNo = (TextView) view.findViewById(R.id.phoneNo);

            TextView address = (TextView) view.findViewById(R.id.address);
            TextView boothNo = (TextView) view.findViewById(R.id.boothNo);
            boothNo.setTextColor(getResources().getColor(R.color.blue));
            TextView headerTextView = (TextView) view.findViewById(R.id.profilename);
            requestMeeting = (TextView) view.findViewById(R.id.requestMeeting);
            sendMessage = (TextView) view.findViewById(R.id.sendMessage);


            // The logo stays hidden unless the exhibitor-logo setting turns it on further down.
            viewedimage.setVisibility(GONE);
            // Starting true makes the first loadAttendees call draw the collapsed list.
            iSSponserMOre = true;
            // Attendees are drawn only when dbHandler reports the "Profiles" hybrid menu.
            // Otherwise the attendee layouts keep their layout-file visibility.
            if (dbHandler.checkHybridMenu("Profiles")) {
                loadAttendees();
            }

            // Each click calls loadAttendees again, which flips between the collapsed single row
            // and the full list.
            view.findViewById(R.id.viewMoreList).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadAttendees();
                        }
                    });

            boothNo.setSingleLine(true);
            boothNo.setEllipsize(TextUtils.TruncateAt.END);

            // The header gets the company name only when Utils.checkNUll reports it as present, so
            // it keeps the layout's text otherwise.
            if (!Utils.checkNUll(company.KEY_COMPANYNAME)) {
                headerTextView.setText("About " + company.KEY_COMPANYNAME);
            }
            JRepository repository = JRepository.getInstance();
            String query = RoomQueryConstan.getallexhibitoroptions();
            // The query takes no company argument, so the same option rows drive the buttons here
            // and the entries in showMoreOptions. The more icon is shown only when at least one
            // row comes back.
            exhibitorsInfos = repository.getExhibitorOptionssDao().getAllExhibitorsOptionsRts(new SimpleSQLiteQuery(query));
            if (exhibitorsInfos != null && exhibitorsInfos.size() > 0)
                more.setVisibility(VISIBLE);
            else
                more.setVisibility(GONE);
            more.setOnClickListener(v -> showMoreOptions(company));
            // Records whether either action button was shown. If neither was, the whole actions
            // bar and its divider are hidden so no empty strip remains.
            boolean isActions = false;

            // Both "Message me" and "Meet me" only forward to gotoOnlineApp; nothing is sent from
            // this screen.
            if (Utils.checkOptionExhibitors(exhibitorsInfos, "Messages")) {
                sendMessage.setText(StringsModel.getValue(StringsModel.message_me));
                sendMsgLayout.setVisibility(VISIBLE);
                sendMessage.setOnClickListener(v -> gotoOnlineApp());
                isActions = true;
            } else
                sendMsgLayout.setVisibility(GONE);

            if (Utils.checkOptionExhibitors(exhibitorsInfos, "Meetings")) {
                requestMeeting.setText(StringsModel.getValue(StringsModel.meet_me));
                requestMeetingLayout.setVisibility(VISIBLE);
                requestMeeting.setOnClickListener(v -> {
                    gotoOnlineApp();
                });
                isActions = true;
            } else
                requestMeetingLayout.setVisibility(GONE);

            if (!isActions) {
                view.findViewById(R.id.actionslayout).setVisibility(GONE);
                view.findViewById(R.id.actions_divider).setVisibility(GONE);
            }

            ImageView mail = (ImageView) view.findViewById(R.id.mail);
            mail.setVisibility(View.VISIBLE);
            // With no notes it shows a toast. With notes but no network it shows the no-network
            // dialog. Otherwise, after confirmation, it opens an ACTION_SENDTO mail intent with
            // subject "<company name> notes" and the rendered notestable as its body.
            mail.setOnClickListener(v -> {
                if (notes.size() == 0) {
                    Toast.makeText(getActivity(), "No Notes to Send", Toast.LENGTH_SHORT).show();
                } else if (NetworkCheck.CheckNetwork(getActivity())) {
                    MyAlertUtils.showConfirmationAlert(getActivity(),
                            "Do you want to send notes as email?" , null, null, 0, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    Intent i = new Intent(Intent.ACTION_SENDTO);
                                    i.setType("text/html");
                                    i.putExtra(Intent.EXTRA_SUBJECT,
                                            company.KEY_COMPANYNAME
                                                    + " notes");
                                    i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(notestable));
                                    // Intent.setData clears any type set by setType, so the intent
                                    // is matched by the mailto: scheme alone.
                                    i.setData(Uri.parse("mailto:"));

                                    startActivity(i);
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                } else {
                    Utils.showNoNetworkDialog(getActivity());
                }
            });
            // Collects one HTML line per classification entry for ccldescription.
            StringBuilder html = new StringBuilder();

            // Empty strings and the literal text "null" both count as no classifications, which
            // hides the description and its label.
            if (company.COMPANYCLASSIFICATIONS != null
                    && !company.COMPANYCLASSIFICATIONS.equals("")
                    && !company.COMPANYCLASSIFICATIONS.equals("null")) {
                try {
                    // Entries are separated by '$', header and values by '^', values by '~'
                    String clas = company.COMPANYCLASSIFICATIONS;
                    // Example: "Color^Red~Blue$Size^Large" gives "<B>Color</B>:
                    // Red,Blue<br><B>Size</B>: Large<br>". An entry without '^' makes tempSet[1]
                    // throw. The empty catch then keeps the lines already built and skips the
                    // label lookup below.
                    String[] tempSetString = clas.split("\\$");
                    for (int i = 0; i < tempSetString.length; i++) {
                        String[] tempSet = tempSetString[i].split("\\^");
                        String headerString = tempSet[0], nameString = tempSet[1];

                        SpannableStringBuilder builder = new SpannableStringBuilder(headerString);
                        builder.setSpan(
                                new StyleSpan(android.graphics.Typeface.BOLD),
                                0,
                                headerString.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        html.append("<B>" + builder.toString() + "</B>: " + nameString.replaceAll("~", ",") + "<br>");
                    }
                    // The classification label is stored per event under "CLASSIFICATION" plus the
                    // conference id. When it is missing, blank or "NA" the label view is hidden
                    // instead of showing an empty prefix.
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    String key = sharedPreferences.getString("CLASSIFICATION" + SelectedEventModel.getConfId(), "");
                    if (key != null && key.trim().length() > 0 && !key.equalsIgnoreCase("NA")) {
                        TextView clasifications = (TextView) view.findViewById(R.id.clasifications);
                        clasifications.setText(key + ": ");
                    } else {
                        view.findViewById(R.id.clasifications).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
                // Runs even after a parsing failure, showing whatever lines were built before it.
                ccldescription.setVisibility(VISIBLE);
                ccldescription.setText(Html
                        .fromHtml(html.toString()));
            } else {
                ccldescription.setVisibility(GONE);
                view.findViewById(R.id.clasifications).setVisibility(GONE);
            }


            Bitmap bmp = null;

            // The logo path is the root directory plus "companies/" plus KEY_IMAGEURL. An
            // OutOfMemoryError triggers one retry with inSampleSize 2, which decodes at half width
            // and height, a quarter of the pixels. If both attempts give nothing, the bundled
            // no_company drawable is shown.
            if (ConfPrefData.getDisplayExhibitorLogo(getActivity())) {
                viewedimage.setVisibility(VISIBLE);
                try {
                    bmp = BitmapFactory.decodeFile(
                            NetworkCheck.getRootDirectory(getActivity())
                                    + "companies/" + company.KEY_IMAGEURL, null);
                } catch (OutOfMemoryError e) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    try {
                        bmp = BitmapFactory.decodeFile(
                                NetworkCheck.getRootDirectory(getActivity())
                                        + "companies/"
                                        + company.KEY_IMAGEURL, options);
                    } catch (OutOfMemoryError e1) {
                    }

                }

                if (bmp != null) {
                    viewedimage.setImageBitmap(bmp);
                } else {
                    viewedimage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_company));
                }
            }
            viewedname.setText(company.KEY_COMPANYNAME);

            boothNo.setVisibility(View.GONE);
            // Joins the address and EXHIBITORSINFOONE. When the address is empty, newlines are
            // stripped from the info, so "Hall A\nRow 3" alone becomes "Hall ARow 3". After an
            // address, the info is appended with no separator.
            StringBuffer address_booth = new StringBuffer();
            if (!Utils.checkNUll(company.KEY_ADDRESS)) {
                address_booth.append(company.KEY_ADDRESS);
            }
            if (!Utils.checkNUll(company.EXHIBITORSINFOONE)) {
                if (!Utils.checkNUll(address_booth.toString())) {
                    address_booth.append(company.EXHIBITORSINFOONE);
                } else {
                    address_booth.append(company.EXHIBITORSINFOONE.replaceAll("\n",
                            ""));
                }
            }
            if (!Utils.checkNUll(address_booth.toString())) {
                address.setVisibility(View.VISIBLE);
                address.setText(address_booth);
            } else {
                address.setVisibility(View.GONE);
            }
            // A null, blank or literal "null" email hides the line.
            if (company.KEY_EMAIL != null
                    && !company.KEY_EMAIL.trim().equals("")
                    && !company.KEY_EMAIL.trim().equals("null")) {
                emailAddress.setText(company.KEY_EMAIL);
            } else {
                emailAddress.setVisibility(View.GONE);
            }
            // KEY_PHONENO is trimmed without a null check, so a null throws and the outer catch
            // ends the rest of the setup. A blank number hides the line.
            if (!company.KEY_PHONENO.trim().equals("")) {
                phoneNo.setText(company.KEY_PHONENO);
            } else {
                phoneNo.setVisibility(View.GONE);
            }
            // Shows a bold "Booth Number:" label followed by the raw booth value, or hides the
            // line when Utils.checkNUll flags the trimmed value.
            if (!Utils.checkNUll(company.KEY_BOOTHNO.trim())) {
                viednameandstate.setVisibility(View.VISIBLE);
                viednameandstate.setText(Html.fromHtml("<b> Booth Number: </b>"));
                viednameandstate.append(company.KEY_BOOTHNO);
            } else {
                viednameandstate.setVisibility(GONE);
            }
            // Opens the company website through returnValidLink when the network is up, or
            // otherwise shows an alert with the network message resource.
            boothNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity()))
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(com.alrira.utils.Utils.returnValidLink(company.KEY_WEBSITEE))));
                    else
                        Utils.showAlertDialog(getActivity(), R.string.networkmessage);
                }
            });

            // Switches the layout to the single details panel: sponsorDetailsLayout is shown and
            // the tab host hidden. Links in the description are auto-linked.
            desc = (TextView) view.findViewById(R.id.sponsordesc);
            read_more = (TextView) view.findViewById(R.id.read_more);
            view.findViewById(R.id.sponsorDetailsLayout).setVisibility(VISIBLE);
            view.findViewById(android.R.id.tabhost).setVisibility(GONE);
            desc.setVisibility(VISIBLE);
            desc.setAutoLinkMask(Linkify.ALL);
            // An empty description is replaced by the no_updated_profile template, formatted with
            // the company name.
            if (Utils.checkNUll(company.KEY_DESC)) {
                desc.setText(String.format(StringsModel.getValue(StringsModel.no_updated_profile
                ), company.KEY_COMPANYNAME));
            } else {
                desc.setText(com.alrira.utils.Utils.convertHTMLDescriptions(company.KEY_DESC, getActivity(), desc));
            }

            // With more than one '$'-separated classification entry, read-more is shown at once
            // and the description is clamped. Otherwise the check is posted 50 ms later, because a
            // TextView only knows its line count after layout. It then clamps only if the text
            // exceeds readmore_maxline_count lines. Either way the classification block starts
            // hidden.
            if (!Utils.checkNUll(company.COMPANYCLASSIFICATIONS)
                    && company.COMPANYCLASSIFICATIONS.split("\\$").length > 1) {
                read_more.setVisibility(VISIBLE);
                desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
                classificationLayout.setVisibility(View.GONE);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (desc.getLineCount() > getResources().getInteger(R.integer.readmore_maxline_count)) {
                            read_more.setVisibility(VISIBLE);
                            desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
                            classificationLayout.setVisibility(View.GONE);
                        }
                    }
                }, 50);
            }

            // Each tap expands or collapses the description and the classification block together.
            read_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleProfileLayoutVisibility();
                }
            });
            // The separator view_ is hidden only when both the description and the classifications
            // are empty.
            if (Utils.checkNUll(company.KEY_DESC) && Utils.checkNUll(company.COMPANYCLASSIFICATIONS)) {
                view.findViewById(R.id.view_).setVisibility(View.GONE);
            }
            // handleProfileLayoutVisibility recognises the collapsed state by this exact text, so
            // both places must build it the same way.
            read_more.setText("..." + StringsModel.getValue(StringsModel.read_more));

            // The view ids and variables map to fields as follows: twitterImage to TWITTER,
            // fbImage to FACEBOOK, linkedinImage to LINKEDIN, blogImage to KEY_WEBSITEE, instagram
            // to BLOG. An icon is tinted blue only when its field is present, but every icon gets
            // a click listener.
            ImageView tweet = (ImageView) view.findViewById(R.id.twitterImage);
            ImageView instaimage = (ImageView) view.findViewById(R.id.fbImage);
            ImageView fb = (ImageView) view.findViewById(R.id.linkedinImage);
            ImageView topofpage = (ImageView) view.findViewById(R.id.blogImage);
            ImageView linkdin = (ImageView) view.findViewById(R.id.instagram);

            if (!Utils.checkNUll(company.TWITTER)) {
                tweet.setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue), PorterDuff.Mode.SRC_ATOP);
            }
            if (!Utils.checkNUll(company.FACEBOOK)) {
                instaimage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue), PorterDuff.Mode.SRC_ATOP);
            }
            if (!Utils.checkNUll(company.LINKEDIN)) {
                fb.setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue), PorterDuff.Mode.SRC_ATOP);
            }
            if (!Utils.checkNUll(company.KEY_WEBSITEE)) {
                topofpage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue), PorterDuff.Mode.SRC_ATOP);
            }
            if (!Utils.checkNUll(company.BLOG)) {
                linkdin.setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue), PorterDuff.Mode.SRC_ATOP);
            }

            // Each social handler checks the network first. It then opens the link through
            // returnValidLink with ACTION_VIEW, or shows the no-network dialog.
            tweet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(com.alrira.utils.Utils.returnValidLink(company.TWITTER))));
                    } else {
                        Utils.showNoNetworkDialog(getActivity());
                    }
                }
            });
            fb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(com.alrira.utils.Utils.returnValidLink(company.LINKEDIN))));
                    } else {
                        Utils.showNoNetworkDialog(getActivity());
                    }
                }
            });
            instaimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(com.alrira.utils.Utils.returnValidLink(company.FACEBOOK))));
                    } else {
                        Utils.showNoNetworkDialog(getActivity());
                    }
                }
            });
            linkdin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(com.alrira.utils.Utils.returnValidLink(company.BLOG))));
                    } else {
                        Utils.showNoNetworkDialog(getActivity());
                    }
                }
            });
            topofpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(com.alrira.utils.Utils.returnValidLink(company.KEY_WEBSITEE))));
                    } else {
                        Utils.showNoNetworkDialog(getActivity());
                    }
                }
            });

            notesListLayout = (LinearLayout) view.findViewById(R.id.notesListLayout);
            notesListLayout.setBackgroundColor(getResources().getColor(R.color.gray));

            // Must run before any click that reads notes, because it assigns the notes field that
            // the mail and add handlers use.
            loadNotes(false);
            ImageView add = (ImageView) view.findViewById(R.id.addnotes);
            add.setVisibility(View.VISIBLE);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(
                        View v) {
                    // checkNotesEnable chooses between creating a new note (null) and editing the
                    // first stored note.
                    if (Utils.checkNotesEnable(notes, getActivity())) {
                        showNotesDialog(null);
                    } else {
                        showNotesDialog(notes.get(0));
                    }
                }
            });
            Utils.checkHybrid(getActivity(), add, "ADDNOTE");
            add.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Uses the display name of the "Exhibitors" menu. A name containing "Exhibitor" gives
     * "Exhibitor Details", one containing "Companies" gives "Company Details", and any other, such
     * as "Sponsors", gives "Sponsors Details". The activity must contain the jujamatitle view.
     */
    private void settitle() {
        if (dbHandler != null && dbHandler.getMenuDPNameByTitle("Exhibitors").contains("Exhibitor")) {
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText("Exhibitor Details");
        } else if (dbHandler != null && dbHandler.getMenuDPNameByTitle("Exhibitors").contains("Companies")) {
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText("Company Details");
        } else {
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(dbHandler.getMenuDPNameByTitle("Exhibitors") + " Details");
        }
    }

    /**
     * Expanded when the text reads "..." plus read_more: the link switches to read_less, the
     * description is unclamped and the classifications are shown. Any other text collapses it
     * again.
     */
    void handleProfileLayoutVisibility() {
        if (read_more.getText().toString().equals("..."+StringsModel.getValue(StringsModel.read_more))) {
            read_more.setText("..."+StringsModel.getValue(StringsModel.read_less));
            desc.setMaxLines(Integer.MAX_VALUE);
            classificationLayout.setVisibility(View.VISIBLE);
        } else {
            read_more.setText("..." + StringsModel.getValue(StringsModel.read_more));
            desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
            classificationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Example with 4 attendees: the first call sets the label to "See 3 More" and draws 1 row. The
     * next call draws all 4 with "See less", and the one after collapses again. With a single
     * attendee the label is "See less" and 1 row is drawn.
     */
    void loadAttendees() {
        // Hidden first so both stay hidden when the query returns nothing.
        attendeesLayout.setVisibility(GONE);
        attendeessList.setVisibility(GONE);
        JRepository jRepository = JRepository.getInstance();
        String query = RoomQueryConstan.getAttenddes(company.KEY_COMPANYID);
        attendeesInfos = jRepository.getAttendeesDao().getAttendees(new SimpleSQLiteQuery(query));
        if (attendeesInfos != null && attendeesInfos.size() > 0) {
            attendeesLayout.setVisibility(VISIBLE);
            attendeessList.setVisibility(VISIBLE);
            // Clears the rows from the previous call so toggling replaces the list instead of
            // appending to it.
            attendeessList.removeAllViews();
            view.findViewById(R.id.vmview_).setVisibility(View.GONE);
            if (iSSponserMOre) {
                iSSponserMOre = false;
                if (attendeesInfos.size() > 1) {
                    ((TextView) view.findViewById(R.id.spoL)).setText("See " + (attendeesInfos.size() - 1) + " More");
                    view.findViewById(R.id.viewMoreList).setVisibility(VISIBLE);
                    view.findViewById(R.id.vmview_).setVisibility(GONE);
                    sponsersMOreValue = 1;
                } else {
                    view.findViewById(R.id.vmview_).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.spoL)).setText("See less");
                    sponsersMOreValue = attendeesInfos.size();
                }
            } else {
                sponsersMOreValue = attendeesInfos.size();
                iSSponserMOre = true;
                ((TextView) view.findViewById(R.id.spoL)).setText("See less");
                view.findViewById(R.id.vmview_).setVisibility(View.VISIBLE);
            }

            // Draws sponsersMOreValue rows, so a collapsed list shows only the first attendee.
            for (int i = 0; i < sponsersMOreValue; i++) {
                View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.companylist_offline, null);
                TextView viewedname = (TextView) convertView.findViewById(R.id.viewedname);
                viewedname.setTextColor(Color.BLACK);
                TextView noPhotoLabelImage = (TextView) convertView.findViewById(R.id.nophoto_label);
                // The photo and the initials label share one square size so rows line up whether
                // or not a photo exists.
                RelativeLayout.LayoutParams relParam = new RelativeLayout.LayoutParams(
                        getResources().getDimensionPixelOffset(R.dimen.list_people_image_height),
                        getResources().getDimensionPixelOffset(R.dimen.list_people_image_height));
                noPhotoLabelImage.setLayoutParams(relParam);
                TextView viednameandstate = (TextView) convertView.findViewById(R.id.viewednameandstate);
                ImageView arrowicon = (ImageView) convertView.findViewById(R.id.arrowicon);
                arrowicon.setImageResource(R.drawable.arrow);
                TextView jobtitle = (TextView) convertView.findViewById(R.id.jobtitle);
                TextView viednext = (TextView) convertView.findViewById(R.id.viewednext);
                ImageView viewedimage = (ImageView) convertView.findViewById(R.id.viewedimage);
                viewedimage.setLayoutParams(new RelativeLayout.LayoutParams(
                        getResources().getDimensionPixelOffset(R.dimen.list_people_image_height),
                        getResources().getDimensionPixelOffset(R.dimen.list_people_image_height)));
                TextView separator = (TextView) convertView.findViewById(R.id.separator);
                separator.setVisibility(View.GONE);

                com.alrira.utils.Utils.setBackgroundColor(getActivity(), noPhotoLabelImage);

                viewedname.setTypeface(StaticData.typeface_bold);
                viednameandstate.setTypeface(StaticData.typeface_regular);
                viednext.setTypeface(StaticData.typeface_regular);
                jobtitle.setTypeface(StaticData.typeface_italic);
                separator.setTypeface(StaticData.typeface_regular);

                noPhotoLabelImage.setTypeface(StaticData.typeface_bold);
                try {
                    // Any exception while filling a row is printed, and the row is still added
                    // with whatever was set.
                    AttendeesRT people_bo = attendeesInfos.get(i);
                    viewedname.setText(people_bo.KEY_NAME);
                    String imagedir;
                    // Speakers' photos are read from "speakers/" and everyone else's from
                    // "attendees/". KEY_TYPE must be non-null here.
                    if (people_bo.KEY_TYPE.equalsIgnoreCase("speaker")) {
                        imagedir = "speakers/";
                    } else {
                        imagedir = "attendees/";
                    }
                    Bitmap bmp = BitmapFactory.decodeFile(NetworkCheck
                            .getRootDirectory(getActivity())
                            + imagedir + people_bo.KEY_IMAGEURL, null);

                    if (bmp != null) {

                        viewedimage.setImageBitmap(bmp);
                        noPhotoLabelImage.setVisibility(View.GONE);
                    } else {
                        viewedimage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nophoto));
                        viewedimage.setVisibility(View.GONE);
                        noPhotoLabelImage.setVisibility(View.VISIBLE);
                        // Without a photo, the image is hidden and the label shows the results of
                        // getFLName for the first and last names.
                        noPhotoLabelImage.setText(Utils.getFLName(people_bo.KEY_FIRSTNAME) + Utils.getFLName(people_bo.KEY_LASTNAME));
                    }
                    viednameandstate.setVisibility(View.GONE);
                    if (!Utils.checkNUll(people_bo.KEY_JOBTITLE)) {
                        jobtitle.setVisibility(View.VISIBLE);
                        jobtitle.setText(people_bo.KEY_JOBTITLE);
                    }
                    viednext.setVisibility(View.GONE);

                    // Copies the attendee into a SpeakersRT and hands it over through the static
                    // PeopleDescription.people_BO. If the activity has no dialogContainer view,
                    // PeopleDescriptionDialog is started as an activity. Otherwise a
                    // PeopleDescription fragment is added with the tag
                    // "fragment_peopledescription".
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SpeakersRT peopleBO = new SpeakersRT();
                            peopleBO.KEY_PERSONID = people_bo.KEY_PERSONID;
                            peopleBO.KEY_COMPANYID = people_bo.KEY_COMPANYID;
                            peopleBO.KEY_FIRSTNAME = people_bo.KEY_FIRSTNAME;
                            peopleBO.KEY_LASTNAME = people_bo.KEY_LASTNAME;
                            peopleBO.KEY_NAME = people_bo.KEY_NAME;
                            peopleBO.KEY_JOBTITLE = people_bo.KEY_JOBTITLE;
                            peopleBO.KEY_COMPANYNAME = people_bo.KEY_COMPANYNAME;
                            peopleBO.KEY_ADDRESS = people_bo.KEY_ADDRESS;
                            peopleBO.KEY_TYPE = people_bo.KEY_TYPE;
                            peopleBO.KEY_IMAGEURL = people_bo.KEY_IMAGEURL;
                            peopleBO.KEY_DESC = people_bo.KEY_DESC;
                            peopleBO.PHOTOGUIDTEXT = people_bo.PHOTOGUIDTEXT;
                            peopleBO.LINKEDIN = people_bo.LINKEDIN;
                            peopleBO.FACEBOOK = people_bo.FACEBOOK;
                            peopleBO.TWITTER = people_bo.TWITTER;

                            PeopleDescription.people_BO = peopleBO;
                            if (getActivity().findViewById(R.id.dialogContainer) == null) {
                                startActivity(new Intent(getActivity(),
                                        PeopleDescriptionDialog.class));
                            } else {
                                FragmentManager fragmentManager = getActivity()
                                        .getSupportFragmentManager();
                                PeopleDescription fragment2 = (PeopleDescription) fragmentManager
                                        .findFragmentByTag("fragment_peopledescription");

                                PeopleDescription fragment = new PeopleDescription();

                                com.alrira.utils.Utils.createFragment(fragment,
                                        "fragment_peopledescription", fragmentManager);
                            }


                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                attendeessList.addView(convertView);

                // The test uses the full attendee count, not the drawn count. A collapsed list of
                // 4 therefore still gets a divider under its single row.
                if (i != attendeesInfos.size() - 1) {
                    View divider = new View(getActivity());
                    divider.setBackgroundColor(getResources().getColor(R.color.gray));
                    divider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
                    attendeessList.addView(divider);
                }

            }
        } else
            attendeessList.setVisibility(GONE);

    }

    /**
     * Builds the more-options dialog. Each of the six option entries appears only when a matching
     * row exists, labelled by setMoreTabName and given an icon by setImage, whose failures leave
     * the entry without an icon. The like entry is always hidden. Every entry except the note one
     * dismisses the dialog and goes to gotoOnlineApp. Any exception simply leaves the dialog
     * unshown.
     */
    private void showMoreOptions(final ExhibitorRT people_bo) {
        try {
            final MyDialog dialog = new MyDialog(getActivity());
            dialog.setTitle(people_bo.KEY_COMPANYNAME);
            dialog.setContentView(R.layout.people_options);
            final TextView downloadVCard = (TextView) dialog.findViewById(R.id.downloadVCard);
            final TextView requestMetting = (TextView) dialog.findViewById(R.id.requestMetting);
            final TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
            final TextView fav = (TextView) dialog.findViewById(R.id.fav);
            final TextView follow = (TextView) dialog.findViewById(R.id.follow);
            final TextView note = (TextView) dialog.findViewById(R.id.note);
            final TextView like = (TextView) dialog.findViewById(R.id.likeView);

            if (Utils.checkOptionExhibitors(exhibitorsInfos, "VCard")) {
                downloadVCard.setVisibility(View.VISIBLE);
                setMoreTabName(downloadVCard, "VCard",
                        exhibitorsInfos, StringsModel.getStrings().optString(StringsModel.download_vcard));
                try {
                    setImage(downloadVCard, "VCard",
                            exhibitorsInfos);
                } catch (Exception e) {
                }
            } else
                downloadVCard.setVisibility(View.GONE);

            if (Utils.checkOptionExhibitors(exhibitorsInfos, "Meetings")) {
                requestMetting.setVisibility(View.VISIBLE);
                setMoreTabName(requestMetting, "Meetings",
                        exhibitorsInfos, StringsModel.getStrings().optString(StringsModel.request_meeting));
                try {
                    setImage(requestMetting, "Meetings",
                            exhibitorsInfos);
                } catch (Exception e) {
                }
            } else
                requestMetting.setVisibility(View.GONE);

            if (Utils.checkOptionExhibitors(exhibitorsInfos, "Messages")) {
                sendMessage.setVisibility(View.VISIBLE);
                setMoreTabName(sendMessage, "Messages",
                        exhibitorsInfos, StringsModel.getStrings().optString(StringsModel.send_message));
                try {
                    setImage(sendMessage, "Messages",
                            exhibitorsInfos);
                } catch (Exception e) {
                }
            } else
                sendMessage.setVisibility(View.GONE);

            if (Utils.checkOptionExhibitors(exhibitorsInfos, "Favorites")) {
                fav.setVisibility(View.VISIBLE);
                setMoreTabName(fav, "Favorites",
                        exhibitorsInfos, StringsModel.getStrings().optString(StringsModel.add_favorites_list));
                try {
                    setImage(fav, "Favorites",
                            exhibitorsInfos);
                } catch (Exception e) {
                }
            } else
                fav.setVisibility(View.GONE);

            if (Utils.checkOptionExhibitors(exhibitorsInfos, "Follow")) {
                follow.setVisibility(View.VISIBLE);
                setMoreTabName(follow, "Follow",
                        exhibitorsInfos, StringsModel.getStrings().optString(StringsModel.follow));
                try {
                    setImage(follow, "Follow",
                            exhibitorsInfos);
                } catch (Exception e) {
                }
            } else
                follow.setVisibility(View.GONE);
            if (Utils.checkOptionExhibitors(exhibitorsInfos, "Notes")) {
                note.setVisibility(View.VISIBLE);
                setMoreTabName(note, "Notes",
                        exhibitorsInfos, StringsModel.getStrings().optString(StringsModel.add_a_note));
                try {
                    setImage(note, "Notes", exhibitorsInfos);
                } catch (Exception e) {
                }
            } else
                note.setVisibility(View.GONE);
            like.setVisibility(View.GONE);

            downloadVCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    gotoOnlineApp();
                }
            });

            requestMetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    gotoOnlineApp();
                }
            });

            sendMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    gotoOnlineApp();
                }
            });
            fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    gotoOnlineApp();
                }
            });
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    gotoOnlineApp();
                }
            });
            // In offline mode it reloads the notes for this company and opens the note editor, new
            // or first note as decided by checkNotesEnable. A null notes result opens nothing.
            // When not offline it goes to gotoOnlineApp.
            note.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (Utils.checkOffline()) {
                        new DatabaseHandler(getActivity(), null);
                        notes = DatabaseHandler.getNotesById(people_bo.KEY_COMPANYID,
                                gettype());
                        if (notes != null) {
                            if (Utils.checkNotesEnable(notes, getActivity())) {
                                showNotesDialog(null);
                            } else {
                                showNotesDialog(notes.get(0));
                            }
                        }
                    } else {
                        gotoOnlineApp();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * Scales to the exact size given, with bilinear filtering. The aspect ratio is not preserved.
     */
    public Bitmap getResizedBitmap(Bitmap image, int bitmapWidth,
                                   int bitmapHeight) {
        return Bitmap.createScaledBitmap(image, bitmapWidth, bitmapHeight, true);
    }

    /**
     * Takes the file name after the last '/' of the option's URL, so "a/b/icon.png" is read from
     * "OptionsImgs/icon.png" under the root directory. It is scaled to a 27 dp square and set as
     * the left compound drawable. A missing file or empty URL leaves the text without an icon,
     * because the catch swallows the failure.
     */
    private void setImage(TextView optionTextView, String optionString,
                          List<ExhibitorOptionsRT> person_options) {
        try {
            String url = Utils.getUrl(person_options, optionString);

            if (url != null && url.trim().length() > 0) {

                Bitmap b = BitmapFactory.decodeFile(NetworkCheck
                        .getRootDirectory(getActivity().getApplicationContext())
                        + "OptionsImgs/"
                        + url.substring(url.lastIndexOf("/") + 1));

                b = getResizedBitmap(b, (int) Utils.convertDpToPixel(27, getActivity()),
                        (int) Utils.convertDpToPixel(27, getActivity()));
                Drawable d = new BitmapDrawable(getResources(), b);

                optionTextView.setCompoundDrawablesWithIntrinsicBounds(d,
                        null, null, null);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Shared exit for every online-only action: it opens the online app when a network is
     * available, otherwise the no-network dialog.
     */
    private void gotoOnlineApp() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            Utils.callOnlineApp(getActivity());
        } else {
            Utils.showNoNetworkDialog(getActivity());
        }
    }

    /**
     * Prefers the option's configured name from the rows. It falls back to defaultName when that
     * is null or empty.
     */
    private void setMoreTabName(TextView optionTextVw, String optionName,
                                List<ExhibitorOptionsRT> optionsRTList, String defaultName) {
        String originalName = Utils.getOptionExhibitor(optionName, optionsRTList);
        if (originalName != null && originalName.length() > 0)
            optionTextVw.setText(originalName);
        else
            optionTextVw.setText(defaultName);
    }

    /**
     * Reloads notes for the company and the menu-derived type, then shows or hides the notes
     * header, mail icon and list together. It is also the NotesUpdateListner callback registered
     * in showNotesDialog.
     */
    @Override
    public void loadNotes(boolean issc) {

        new DatabaseHandler(getActivity(), null);
        notes = DatabaseHandler.getNotesById(company.KEY_COMPANYID,
                gettype());
        // getNotesById must return a non-null list here, since size() is called on it directly.
        if (notes.size() > 0) {
            ((TextView) view.findViewById(R.id.notes)).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.mail)).setVisibility(View.VISIBLE);
            notesListLayout.setVisibility(View.VISIBLE);
            UpdateNoteslist(notes);
        } else {
            ((TextView) view.findViewById(R.id.notes)).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.mail)).setVisibility(View.GONE);
            notesListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the note rows and notestable from the same list so the screen and the mail body
     * always match. Example: a note "a<b\nc" created at "X" adds
     * "<b><i>X</i></b><br/>a&lt;b<br/>c<br/><br/>". Encoding runs before the newline replacement
     * so the inserted <br/> tags stay markup.
     */
    void UpdateNoteslist(final List<NotesRT> show_notes) {
        notesListLayout.removeAllViews();

        notestable = "<html><body>";
        for (int i = 0; i < show_notes.size(); i++) {
            View convertView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.alertslist_offline, null);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView description = (TextView) convertView
                    .findViewById(R.id.description);
            TextView postedOn = (TextView) convertView.findViewById(R.id.postedOn);
            ImageView notificationimage = (ImageView) convertView
                    .findViewById(R.id.imageView1);

            title.setVisibility(View.GONE);
            notificationimage.setVisibility(View.GONE);
            postedOn.setTextColor(getResources().getColor(R.color.slate));
            description.setTextColor(Color.BLACK);
            description.setEllipsize(null);

            try {

                description.setText(show_notes.get(i).KEY_NOTE);
                postedOn.setText(show_notes.get(i).KEY_CREATED_AT);

                // Captures the loop index as a final copy for the click listener, which opens that
                // note for editing.
                final int selectedPosition = i;

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showNotesDialog(show_notes.get(selectedPosition));

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            notesListLayout.addView(convertView);

            // A one-pixel gray separator follows every note, including the last one.
            View seperator = new View(getActivity());
            seperator.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, 1));

            seperator.setBackgroundColor(getResources().getColor(R.color.gray));
            notesListLayout.addView(seperator);
            notestable = notestable + "<b>" + "<i>"
                    + TextUtils.htmlEncode(String.valueOf(show_notes.get(i).KEY_CREATED_AT)) + "</i>" + "</b>";
            notestable = notestable + "<br/>"
                    + TextUtils.htmlEncode(String.valueOf(show_notes.get(i).KEY_NOTE)).replace("\n", "<br/>") + "<br/><br/>";

        }
        notestable = notestable + "</body></html>";

    }


    /**
     * NoteFragment reads its note and context from static fields, so they must all be set before
     * the fragment is created and added. A null note means a new note. The session id and title
     * carry the company id and name, and the type comes from gettype. Registering this fragment as
     * loadNotesListner lets the editor refresh the list here.
     */
    void showNotesDialog(final NotesRT note) {

        NoteFragment.note = note;

        FragmentManager fragmentManager = getFragmentManager();
        NoteFragment fragment2 = (NoteFragment) fragmentManager
                .findFragmentByTag("fragment_notes");

        NoteFragment fragment = new NoteFragment();
        NoteFragment.session_KEY_SESSIONID = company.KEY_COMPANYID;
        NoteFragment.session_KEY_TITLE = company.KEY_COMPANYNAME;
        NoteFragment.note_KEY_TYPE = gettype();

        fragment.loadNotesListner = this;
        com.alrira.utils.Utils.createFragment(fragment,
                "fragment_notes", fragmentManager);

    }

    /**
     * Notes are stored and read under the display name of the "Exhibitors" menu, or "" when that
     * menu is missing. Saving and loading both go through this method so the keys match.
     */
    private String gettype() {

        if (dbHandler.isMenuItemExists("Exhibitors")) {

            return dbHandler.getMenuDPNameByTitle("Exhibitors");
        }
        return "";
    }
}
