/*
 * Fills a RecyclerView with a mixed list of attendee and speaker records, binding name, company,
 * job title, phone numbers, email and photo into rows of a data-bound layout. onBindViewHolder
 * picks the record type with instanceof and passes its fields to the holder's bind methods, which
 * hide any view whose value is empty or whose display the conference preferences turn off. The
 * "more" icon opens a bottom-sheet dialog whose options come from person option rows read through
 * Room; the non-note options dismiss and forward to the online app, and the note option opens a
 * note editor. setPeoplesList replaces the list and the people type together, and that type
 * chooses the photo folder and whether the more icon shows.
 */
package com.renveLia.OfflinePeople;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AttendeesRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.Room.Tables.PersonOptionsRT;
import com.alrira.Room.Tables.SpeakersRT;
import com.alrira.StaticData;
import com.alrira.dialog.MyDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.SpannableTextUtils;
import com.renveLia.NoteFragment;
import com.renveLia.NoteFragmentDialog;
import com.renveLia.Utils;
import com.renveLia.db.DatabaseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import alrira.com.BuildConfig;
import alrira.com.R;
import alrira.com.databinding.PeopleListOfflineBinding;

public class PeopleViewAdapter extends RecyclerView.Adapter<PeopleViewAdapter.PeopleViewHolder>
{
    /**
     * Holds AttendeesRT and SpeakersRT objects side by side; setPeoplesList swaps in the caller's
     * list as is.
     */
    List<Object> peopesList = new ArrayList<>();
    Context context;
    PeopleClickListener listener;
    /**
     * Compared case-insensitively with "speaker" when a holder is created and with "Faculty" when
     * a photo path is built; it applies to every row, not per record.
     */
    String peopleType;
    /**
     * Used only to work out the notes type of a person when the options dialog opens.
     */
    DatabaseHandler handler;

    public PeopleViewAdapter(Context context, String peopleType, PeopleClickListener listener)
    {
        this.context = context;
        this.peopleType = peopleType;
        this.listener = listener;
        handler = new DatabaseHandler(context, null);
    }

    @Override
    public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToParent is false because RecyclerView attaches the returned row itself.
        final PeopleListOfflineBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.people_list_offline, parent, false);
        return new PeopleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(PeopleViewHolder holder, int position)
    {
        // Any exception while binding is printed and swallowed, so the fields not yet bound keep
        // whatever the recycled holder showed before.
        try
        {
            if(peopesList.get(position) instanceof AttendeesRT)
            {
                AttendeesRT speakersRT = (AttendeesRT)peopesList.get(position);
                holder.bindName(speakersRT.KEY_NAME);
                holder.bindCompanyName(speakersRT.KEY_COMPANYNAME);
                holder.bindJobTitle(speakersRT.KEY_JOBTITLE);
                // Attendees supply ATTENDEESINFOONE as the second number, shown in the "T" row.
                holder.bindPhoneNos(speakersRT.KEY_PHONE, speakersRT.ATTENDEESINFOONE);
                holder.bindEmail(speakersRT.getKEY_EMAIL());
                // Attendees have no full image URL, so a missing local photo always falls back to
                // the placeholder.
                holder.bindImageUrl(speakersRT.getKEY_IMAGEURL(), null, speakersRT.PHOTOGUIDTEXT);
            }
            else if(peopesList.get(position) instanceof  SpeakersRT)
            {
                SpeakersRT speakersRT = (SpeakersRT)peopesList.get(position);
                holder.bindName(speakersRT.KEY_NAME);
                holder.bindCompanyName(speakersRT.KEY_COMPANYNAME);
                holder.bindJobTitle(speakersRT.KEY_JOBTITLE);
                holder.bindPhoneNos(speakersRT.KEY_PHONE, speakersRT.SPEAKERSINFOTWO);
                holder.bindEmail(speakersRT.getKEY_EMAIL());
                // Speakers also pass a remote URL, which is loaded when the local file is missing
                // and the network is up.
                holder.bindImageUrl(speakersRT.getKEY_IMAGEURL(), speakersRT.getFULL_IMG_URL(), speakersRT.PHOTOGUIDTEXT);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Inner, non-static class so its listeners read the adapter's current list, context, type and
     * listener.
     */
    public class PeopleViewHolder extends RecyclerView.ViewHolder
    {
        PeopleListOfflineBinding peopleListOfflineBinding;
        public PeopleViewHolder(PeopleListOfflineBinding peopleListOfflineBinding)
        {
            super(peopleListOfflineBinding.getRoot());
            this.peopleListOfflineBinding = peopleListOfflineBinding;

            // Typefaces are set once per holder here rather than on every bind; recycled rows keep
            // them.
            peopleListOfflineBinding.nameText.setTypeface(StaticData.typeface_bold);
            peopleListOfflineBinding.comanyNameTxt.setTypeface(StaticData.typeface_regular);
            peopleListOfflineBinding.jobtitleTxt.setTypeface(StaticData.typeface_italic);
            peopleListOfflineBinding.separator.setTypeface(StaticData.typeface_regular);
            peopleListOfflineBinding.emailTxt.setTypeface(StaticData.typeface_regular);
            peopleListOfflineBinding.phoneNumberTxt.setTypeface(StaticData.typeface_regular);
            peopleListOfflineBinding.numberTxt.setTypeface(StaticData.typeface_regular);
            peopleListOfflineBinding.nophotoLabel.setTypeface(StaticData.typeface_bold);
            com.alrira.utils.Utils.setBackgroundColor(context, peopleListOfflineBinding.nophotoLabel);
            // Decided once when the holder is created, so holders that already exist keep this
            // visibility even after setPeoplesList changes the type.
            if(peopleType.equalsIgnoreCase("speaker") && BuildConfig.BUILDTYPE == BuildType.MILKEN)
                peopleListOfflineBinding.moreIcon.setVisibility(View.GONE);
            else
                peopleListOfflineBinding.moreIcon.setVisibility(View.VISIBLE);
            peopleListOfflineBinding.moreIcon.setOnClickListener(view ->
            {
                // NO_POSITION is reported while the item is being removed or the layout is
                // pending; returning avoids reading index -1.
                if(getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                SpeakersRT speakersRT = null;
                // Attendees are converted to SpeakersRT so showMoreOptions only has to handle one
                // type.
                if(peopesList.get(getAdapterPosition()) instanceof AttendeesRT)
                {
                    AttendeesRT attendeesRT = (AttendeesRT) peopesList.get(getAdapterPosition());
                    speakersRT = attendeesRT.getSpeakerFromAttendee();
                }
                else
                {
                    speakersRT = (SpeakersRT) peopesList.get(getAdapterPosition());
                }
                showMoreOptions(speakersRT);
            });

            // The row click hands the raw list item, attendee or speaker, to the listener.
            peopleListOfflineBinding.listrow.setOnClickListener(view ->
            {
                if(listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                {
                    listener.onRowClick(peopesList.get(getAdapterPosition()));
                }
            });
        }



        public void bindName(String name)
        {
            peopleListOfflineBinding.nameText.setText(name);
        }

        /**
         * Hidden for REDE builds and whenever Utils.checkNUll flags the name; otherwise shown with
         * the text.
         */
        public void bindCompanyName(String companyName)
        {
            if(BuildConfig.BUILDTYPE != BuildType.REDE && !Utils.checkNUll(companyName))
            {
                peopleListOfflineBinding.comanyNameTxt.setText(companyName);
                peopleListOfflineBinding.comanyNameTxt.setVisibility(View.VISIBLE);
            }
            else
                peopleListOfflineBinding.comanyNameTxt.setVisibility(View.GONE);

        }

        public void bindJobTitle(String jobTitle)
        {
            if(Utils.checkNUll(jobTitle))
                peopleListOfflineBinding.jobtitleTxt.setVisibility(View.GONE);
            else
            {
                peopleListOfflineBinding.jobtitleTxt.setText(jobTitle);
                peopleListOfflineBinding.jobtitleTxt.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Both numbers appear only when ConfPrefData.getAttendeePhone allows it; each is then
         * shown or hidden on its own, and REDE builds prefix "M : " or "T : " and format it
         * through SpannableTextUtils instead of linkifying.
         */
        public void bindPhoneNos(final String phoneNo, final String TelNo)
        {
            if(ConfPrefData.getAttendeePhone(context))
            {
                if(!Utils.checkNUll(phoneNo))
                {
                    peopleListOfflineBinding.phoneNumberTxt.setVisibility(View.VISIBLE);
                    if(BuildConfig.BUILDTYPE == BuildType.REDE)
                    {
                        SpannableString mobile=new SpannableTextUtils().setMobileNumber(context, "M : " + phoneNo);
                        peopleListOfflineBinding.phoneNumberTxt.setText(mobile);
                    }
                    else
                    {
                        peopleListOfflineBinding.phoneNumberTxt.setText(phoneNo);
                        peopleListOfflineBinding.phoneNumberTxt.setLinkTextColor(context.getResources().getColor(R.color.blue));
                        // With links not clickable, Linkify does not install a link movement
                        // method, so the blue span only styles the text and taps reach the click
                        // listener set below.
                        peopleListOfflineBinding.phoneNumberTxt.setLinksClickable(false);
                        // LITERAL makes the number text match itself, so characters such as "+" or
                        // parentheses are not read as regex syntax and the whole number becomes
                        // one span.
                        Pattern pattern=Pattern.compile(peopleListOfflineBinding.phoneNumberTxt.getText().toString(), Pattern.LITERAL);
                        Linkify.addLinks(peopleListOfflineBinding.phoneNumberTxt, pattern, null, null, null);
                    }
                    // ACTION_DIAL opens the dialer with the number filled in without placing the
                    // call; the listener is set on every bind so a recycled row dials its current
                    // number.
                    peopleListOfflineBinding.phoneNumberTxt.setOnClickListener(view ->
                    {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // Uses the raw number, not the displayed text, so the REDE "M : " prefix
                        // never reaches the tel: URI.
                        intent.setData(Uri.parse("tel:"+phoneNo));
                        context.startActivity(intent);
                    });
                }
                else
                    peopleListOfflineBinding.phoneNumberTxt.setVisibility(View.GONE);
                if(!Utils.checkNUll(TelNo))
                {
                    peopleListOfflineBinding.numberTxt.setVisibility(View.VISIBLE);
                    if(BuildConfig.BUILDTYPE == BuildType.REDE)
                    {
                        SpannableString mobile=new SpannableTextUtils().setMobileNumber(context, "T : " + TelNo);
                        peopleListOfflineBinding.numberTxt.setText(mobile);
                    }
                    else
                    {
                        peopleListOfflineBinding.numberTxt.setText(TelNo);
                        peopleListOfflineBinding.numberTxt.setLinkTextColor(context.getResources().getColor(R.color.blue));
                        peopleListOfflineBinding.numberTxt.setLinksClickable(false);
                        Pattern pattern=Pattern.compile(peopleListOfflineBinding.numberTxt.getText().toString(), Pattern.LITERAL);
                        Linkify.addLinks(peopleListOfflineBinding.numberTxt, pattern, null, null, null);
                    }
                    peopleListOfflineBinding.numberTxt.setOnClickListener(view ->
                    {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:"+TelNo));
                        context.startActivity(intent);
                    });
                }
                else
                    peopleListOfflineBinding.numberTxt.setVisibility(View.GONE);
            }
            else
            {
                peopleListOfflineBinding.phoneNumberTxt.setVisibility(View.GONE);
                peopleListOfflineBinding.numberTxt.setVisibility(View.GONE);
            }
        }


        /**
         * Same pattern as phone numbers but gated by ConfPrefData.getAttendeeEmail; the email is
         * shown as plain text with no click action.
         */
        public void bindEmail(String email)
        {
            if(ConfPrefData.getAttendeeEmail(context))
            {
                if(!Utils.checkNUll(email))
                {
                    peopleListOfflineBinding.emailTxt.setText(email);
                    peopleListOfflineBinding.emailTxt.setVisibility(View.VISIBLE);
                }
                else
                    peopleListOfflineBinding.emailTxt.setVisibility(View.GONE);
            }
            else
                peopleListOfflineBinding.emailTxt.setVisibility(View.GONE);
        }

        /**
         * With a photo name, the path is root directory plus "attendees/" for type "Faculty", else
         * "speakers/", plus the name; for example "Faculty" and "a.jpg" give root +
         * "attendees/a.jpg". Without a name, the image is hidden and the label shows photoGuidTxt
         * instead.
         */
        public void bindImageUrl(String photoName, String fullImgUrl, String photoGuidTxt)
        {
            if (!Utils.checkNUll(photoName))
            {
                File file = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) +
                        (peopleType.equalsIgnoreCase("Faculty")?
                                "attendees/" : "speakers/")+ photoName);
                peopleListOfflineBinding.personImageView.setVisibility(View.VISIBLE);
                peopleListOfflineBinding.nophotoLabel.setVisibility(View.GONE);
                // Existence is checked again at tap time, so a file written after binding still
                // opens, while an image loaded only from the remote URL does not open.
                peopleListOfflineBinding.personImageView.setOnClickListener(view ->
                {
                    if(file.exists())
                        Utils.ShowProfilePic((AppCompatActivity)context, file);
                });
                if (file.exists())
                {
                    MyImageUtils.loadPeopleCircleImageFile(context, file, R.drawable.nophoto, peopleListOfflineBinding.personImageView);
                }
                else
                {
                    // Remote loading needs both a non-empty URL and a network connection;
                    // otherwise the placeholder is shown.
                    if(!Utils.checkNUll(fullImgUrl) && NetworkCheck.CheckNetwork(context))
                    {
                        MyImageUtils.loadPeopleCircleImage(context, fullImgUrl, R.drawable.nophoto, peopleListOfflineBinding.personImageView);
                    }
                    else
                    {
                        peopleListOfflineBinding.personImageView.setImageResource(R.drawable.nophoto);
                    }
                }
            }
            else
            {
                peopleListOfflineBinding.personImageView.setVisibility(View.GONE);
                peopleListOfflineBinding.nophotoLabel.setVisibility(View.VISIBLE);
                peopleListOfflineBinding.nophotoLabel.setText(photoGuidTxt);
            }
        }
    }



    /**
     * Builds the options sheet for one person: the person option rows are read synchronously
     * through Room each time it opens, each option is shown only when Utils.checkOption finds it,
     * its label comes from setMoreTabName and its icon from setImage, and icon failures are
     * ignored so the option still shows.
     */
    private void showMoreOptions(SpeakersRT peopleBo)
    {
        MyDialog bottomSheetDialog = new MyDialog(context);
        bottomSheetDialog.setTitle(peopleBo.KEY_NAME);
        bottomSheetDialog.setContentView(R.layout.people_options);
        LinearLayout dynamicLayout = (LinearLayout) bottomSheetDialog.findViewById(R.id.dynamicLayout);
        List<PersonOptionsRT> personOptionsRtList = JRepository.getInstance().getPersonOptionsDao()
                .getAllPersonOptionsRts(new SimpleSQLiteQuery(RoomQueryConstan.getallpersonoptions()));
        TextView downloadVCardBtn = (TextView) bottomSheetDialog.findViewById(R.id.downloadVCard);
        TextView requestMetting = (TextView) bottomSheetDialog.findViewById(R.id.requestMetting);
        TextView sendMessage = (TextView) bottomSheetDialog.findViewById(R.id.sendMessage);
        TextView addFav = (TextView) bottomSheetDialog.findViewById(R.id.fav);
        TextView flow = (TextView) bottomSheetDialog.findViewById(R.id.follow);
        TextView addNote = (TextView) bottomSheetDialog.findViewById(R.id.note);
        TextView likeViewBtn = (TextView) bottomSheetDialog.findViewById(R.id.likeView);
        if (Utils.checkOption(personOptionsRtList, "VCard"))
        {
            downloadVCardBtn.setVisibility(View.VISIBLE);
            setMoreTabName(downloadVCardBtn, "VCard", personOptionsRtList, StringsModel.getStrings().optString(StringsModel.download_vcard));
            try
            {
                setImage(downloadVCardBtn, "VCard", personOptionsRtList);
            }
            catch (Exception e){}
        }
        else
            downloadVCardBtn.setVisibility(View.GONE);

        if (Utils.checkOption(personOptionsRtList, "Meetings"))
        {
            requestMetting.setVisibility(View.VISIBLE);
            setMoreTabName(requestMetting, "Meetings", personOptionsRtList, StringsModel.getStrings().optString(StringsModel.request_meeting));
            try
            {
                setImage(requestMetting, "Meetings", personOptionsRtList);
            }
            catch (Exception e){}
        }
        else
            requestMetting.setVisibility(View.GONE);

        if (Utils.checkOption(personOptionsRtList, "Messages"))
        {
            sendMessage.setVisibility(View.VISIBLE);
            setMoreTabName(sendMessage, "Messages", personOptionsRtList, StringsModel.getStrings().optString(StringsModel.send_message));
            try
            {
                setImage(sendMessage, "Messages", personOptionsRtList);
            }
            catch (Exception e){}
        }
        else
            sendMessage.setVisibility(View.GONE);

        if (Utils.checkOption(personOptionsRtList, "Favorites"))
        {
            addFav.setVisibility(View.VISIBLE);
            setMoreTabName(addFav, "Favorites", personOptionsRtList, StringsModel.getStrings().optString(StringsModel.add_favorites_list));
            try
            {
                setImage(addFav, "Favorites", personOptionsRtList);
            }
            catch (Exception e){}
        }
        else
            addFav.setVisibility(View.GONE);


        // Follow is shown only in hybrid mode and hidden offline; if neither check holds, its
        // visibility is left as the layout sets it.
        if (Utils.checkOption(personOptionsRtList, "Follow"))
        {
            if(Utils.checkHybrid())
            {
                flow.setVisibility(View.VISIBLE);
                setMoreTabName(flow, "Follow", personOptionsRtList, StringsModel.getStrings().optString(StringsModel.follow));
                try
                {
                    setImage(flow, "Follow", personOptionsRtList);
                }
                catch (Exception e){}
            }
            else if(Utils.checkOffline())
            {
                flow.setVisibility(View.GONE);
            }
        }
        else
            flow.setVisibility(View.GONE);

        // Computed before the option check because the note click listener also needs it.
        String peopleNotesType = Utils.getPeopleNotesType(handler, peopleBo);
        if (Utils.checkOption(personOptionsRtList, "Notes"))
        {
            addNote.setVisibility(View.VISIBLE);
            // Stored in the adapter field so the note click listener below reads the list loaded
            // for this dialog; the label switches to "update" when any note exists.
            notes = DatabaseHandler.getNotesById(peopleBo.KEY_PERSONID, peopleNotesType);
            if(notes == null || notes.size() == 0)
                addNote.setText(StringsModel.getValue(StringsModel.add_a_note));
            else
                addNote.setText(StringsModel.getValue(StringsModel.update_note));
            try
            {
                setImage(addNote, "Notes", personOptionsRtList);
            }
            catch (Exception e){}
        }
        else
            addNote.setVisibility(View.GONE);

        // The like option is always hidden here, whatever the option rows say.
        likeViewBtn.setVisibility(View.GONE);
        // The VCard, meeting, message, favorite and follow buttons all behave alike: they dismiss
        // the sheet and act only in hybrid mode, by forwarding to the online app.
        downloadVCardBtn.setOnClickListener(view ->
        {
            bottomSheetDialog.dismiss();
            if (Utils.checkHybrid())
            {
                gotoOnlineApp();
            }
        });

        requestMetting.setOnClickListener(view ->
        {
            bottomSheetDialog.dismiss();
            if (Utils.checkHybrid())
            {
                gotoOnlineApp();
            }
        });

        sendMessage.setOnClickListener(view ->
        {
            bottomSheetDialog.dismiss();
            if (Utils.checkHybrid())
            {
                gotoOnlineApp();
            }
        });

        addFav.setOnClickListener(view ->
        {
            bottomSheetDialog.dismiss();
            if (Utils.checkHybrid())
            {
                gotoOnlineApp();
            }
        });

        flow.setOnClickListener(view ->
        {
            bottomSheetDialog.dismiss();
            if (Utils.checkHybrid())
            {
                gotoOnlineApp();
            }
        });

        // Offline, when Utils.checkNotesEnable passes, the editor opens with no note; otherwise it
        // opens the first stored note, or none for an empty list. Outside offline mode the tap
        // forwards to the online app.
        addNote.setOnClickListener(view ->
        {
            bottomSheetDialog.dismiss();
            try
            {
                if (Utils.checkOffline())
                {
                    // A null notes list leaves the tap with no effect beyond dismissing the sheet.
                    if (notes != null)
                    {
                        if (Utils.checkNotesEnable(notes, (Activity) context))
                        {
                            showNotesDialog(null , peopleBo, peopleNotesType);
                        }
                        else
                        {
                            NotesRT notesRT = null;
                            if(notes != null && notes.size() != 0)
                            {
                                notesRT = notes.get(0);
                            }
                            showNotesDialog(notesRT , peopleBo, peopleNotesType);
                        }
                    }
                }
                else
                {
                    gotoOnlineApp();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Shared by showMoreOptions and the note click listener; it holds the notes of the person
     * whose sheet was opened last.
     */
    List<NotesRT> notes = new ArrayList<>();
    /**
     * Passes the note, person id, name and notes type through static fields on NoteFragment, which
     * must be set before the editor starts. Without a dialogContainer view in the activity it
     * launches NoteFragmentDialog with isFragment false; otherwise it adds a new NoteFragment
     * under the tag "fragment_notes". Context must be an AppCompatActivity for these casts.
     */
    private void showNotesDialog( NotesRT note, SpeakersRT peopleBo, String peopleNotesType)
    {
        NoteFragment.note = note;
        NoteFragment.session_KEY_SESSIONID   = peopleBo.KEY_PERSONID;
        NoteFragment.session_KEY_TITLE       = peopleBo.KEY_NAME;
        NoteFragment.note_KEY_TYPE = peopleNotesType;

        NoteFragment fragmentDialog;
        if(((AppCompatActivity)context).findViewById(R.id.dialogContainer) == null)
        {
            NoteFragment.isFragment = false;
            context.startActivity(new Intent(context, NoteFragmentDialog.class));
        }
        else
        {
            FragmentManager manager = ((AppCompatActivity)context).getSupportFragmentManager();
            fragmentDialog= (NoteFragment) manager.findFragmentByTag("fragment_notes");
            fragmentDialog = new NoteFragment();
            NoteFragment.session_KEY_SESSIONID   = peopleBo.KEY_PERSONID;
            NoteFragment.session_KEY_TITLE       = peopleBo.KEY_NAME;
            NoteFragment.note_KEY_TYPE = peopleNotesType;
            // The fragment gets no notes-loaded callback from this adapter.
            fragmentDialog.loadNotesListner = null;
            com.alrira.utils.Utils.createFragment(fragmentDialog, "fragment_notes", manager);
        }
    }

    /**
     * Needs a connection to open the online app; otherwise a no-network dialog is shown. Context
     * must be an Activity.
     */
    private void gotoOnlineApp()
    {
        if (NetworkCheck.CheckNetwork(context))
        {
            Utils.callOnlineApp((Activity) context);
        } else
        {
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Keeps only the part of the option's icon URL after its last "/" and decodes that file from
     * the local root; for example "icons/fav.png" becomes "OptionsImgs/fav.png", and a value
     * without "/" is used whole. The decoded icon is scaled and set as the left drawable.
     */
    private void setImage(TextView textView, String key, List<PersonOptionsRT> personOptionsRtList)
    {
        try
        {
            String moreImageUrl = Utils.getUrlPersonOptions(personOptionsRtList, key);
            if (moreImageUrl != null && moreImageUrl.trim().length() > 0)
            {
                // option icons are stored locally under OptionsImgs/ by their file name
                String path = "OptionsImgs/" + moreImageUrl.substring(moreImageUrl.lastIndexOf("/") + 1);

                if (path != null && path.length() > 0)
                {
                    // BitmapFactory.decodeFile returns null for a missing or unreadable file, so
                    // the scaling call then throws and the catch below leaves the button without
                    // an icon.
                    Bitmap mIcon = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(context.getApplicationContext()) + path);
                    // Scales to a 27dp square whatever the source aspect ratio is.
                    Bitmap bitmap = getResizedBitmap(mIcon, (int) Utils.convertDpToPixel(27.0F, context), (int) Utils.convertDpToPixel(27.0F, context));
                    Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight)
    {
        // The filter flag true asks for bilinear filtering when scaling.
        Bitmap result = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
        return result;
    }


    /**
     * Uses the label from the option rows for this key and falls back to defaultName when that
     * label is null or empty.
     */
    private void setMoreTabName(TextView personOptionseTextView, String key, List<PersonOptionsRT> personOptionsRtList, String defaultName)
    {
        String moreName = Utils.getOption(key, personOptionsRtList);
        if (moreName != null && moreName.length() > 0)
        {
            personOptionseTextView.setText(moreName);
        }
        else
        {
            personOptionseTextView.setText(defaultName);
        }
    }


    @Override
    public int getItemCount()
    {
        return peopesList.size();
    }

    /**
     * Accepts a raw List, keeps the caller's reference and rebinds every row; the new type affects
     * photo paths on rebind but not the more icon in existing holders.
     */
    public void setPeoplesList(List peoplesList, String peopleType)
    {
        this.peopesList = peoplesList;
        this.peopleType = peopleType;
        notifyDataSetChanged();
    }

    /**
     * onRowClick receives the list item as Object, either an AttendeesRT or a SpeakersRT.
     */
    public interface PeopleClickListener
    {
        void onRowClick(Object object);
    }
}
