/*
 * Shows a list of exhibitor companies from local storage, with each row binding a logo, booth
 * number, location line and plain-text description. The list is supplied through setExhibitorRTS,
 * and each bind reads its row from that same list. Tapping a row stores the company in a static
 * field on CompnayProfile and opens CompnayProfileDialog. The arrow icon opens an options dialog
 * whose entries, labels and icons come from the exhibitor options table in Room. Most entries
 * forward to the online app when the build is hybrid; notes open the note editor when the app is
 * offline. The context must be an AppCompatActivity, because dialogs and fragments are launched by
 * casting it.
 */
package com.renveLia.Exhibitors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.bumptech.glide.Glide;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.ExhibitorOptionsRT;
import com.alrira.Room.Tables.ExhibitorRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.dialog.MyDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.renveLia.CompnayProfile;
import com.renveLia.CompnayProfileDialog;
import com.renveLia.NoteFragment;
import com.renveLia.NoteFragmentDialog;
import com.renveLia.Utils;
import com.renveLia.db.DatabaseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.R;
import alrira.com.databinding.ExhibitorsofflinelistrowBinding;

public class ExhibhitorsOfflineAdapter extends RecyclerView.Adapter<ExhibhitorsOfflineAdapter.ExhibitorsViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 until setExhibitorRTS supplies data.
     */
    List<ExhibitorRT> exhibitorRTS = new ArrayList<>();
    String separatorValue = "";
    Context context;
    DatabaseHandler handler;
    List<NotesRT> notes;
    public ExhibhitorsOfflineAdapter(Context context) {
        this.context = context;
        for (int counter = 0; counter < exhibitorRTS.size(); counter++) {
            char sel = exhibitorRTS.get(counter).KEY_COMPANYNAME.trim().charAt(0);
            String s = String.valueOf(sel).toUpperCase(Locale.getDefault());
            if (separatorValue.equalsIgnoreCase(String.valueOf(sel))) {

                separatorValue = String.valueOf(sel).toUpperCase(Locale.getDefault());
            } else {
                separatorValue = s;
                separatorValue = String.valueOf(sel).toUpperCase(Locale.getDefault());

            }
        }
        // Kept for getType, which looks up the display name of the "Exhibitors" menu item when
        // notes are opened.
        handler=new DatabaseHandler(context, null);
    }

    /**
     * Replaces the whole backing list and redraws every row. The list is not copied, so later
     * changes made by the caller show up on the next bind.
     */
    public void setExhibitorRTS(List<ExhibitorRT> exhibitorRTS) {
        this.exhibitorRTS = exhibitorRTS;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ExhibitorsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ExhibitorsofflinelistrowBinding exhibitorsofflinelistrowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.exhibitorsofflinelistrow, parent, false);
        return new ExhibitorsViewHolder(exhibitorsofflinelistrowBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ExhibitorsViewHolder holder, final int position) {

        // The click listeners below capture this bind's position and read the list again when
        // tapped, so the list must still hold that index at click time.
        final ExhibitorRT exhibitorRT = exhibitorRTS.get(position);
        holder.exhibitorsofflinelistrowBinding.viewedname.setText(exhibitorRTS.get(position).KEY_COMPANYNAME);
        Utils.exhibitorMoreVisible(holder.exhibitorsofflinelistrowBinding.arrowicon);
        // The logo area is shown only when the exhibitor-logo preference is on; otherwise the
        // whole image layout is removed from the row.
        if (ConfPrefData.getDisplayExhibitorLogo(context)) {
            holder.exhibitorsofflinelistrowBinding.viewedimageLayout.setVisibility(View.VISIBLE);

            // Cancels any Glide request left on this recycled view so an older row's logo cannot
            // land here after the placeholder or new file is set.
            Glide.with(context).clear(holder.exhibitorsofflinelistrowBinding.viewedimage);
            if (exhibitorRT.KEY_IMAGEURL.trim().length() > 0) {
                String path = NetworkCheck.getRootDirectory(context.getApplicationContext());
                // Logos are read from disk, never from the network. For example, an image URL
                // value of "acme.png" resolves to the root directory followed by
                // "companies/acme.png".
                File file = new File(path + "companies/" + exhibitorRT.KEY_IMAGEURL);
                if (file.exists()) {
                    // A zero-length file counts as missing, so an empty or failed download shows
                    // the no_company placeholder instead of a blank image.
                    if (file.length() > 0) {
                        Glide.with(context).load(file).into(holder.exhibitorsofflinelistrowBinding.viewedimage);
                    } else {
                        holder.exhibitorsofflinelistrowBinding.viewedimage.setImageResource(R.drawable.no_company);
                    }
                } else {
                    holder.exhibitorsofflinelistrowBinding.viewedimage.setImageResource(R.drawable.no_company);
                }
            } else {
                holder.exhibitorsofflinelistrowBinding.viewedimage.setImageResource(R.drawable.no_company);
            }
        } else {
            holder.exhibitorsofflinelistrowBinding.viewedimageLayout.setVisibility(View.GONE);
        }

        if (!exhibitorRT.KEY_BOOTHNO.trim().equals("")) {
            // Sets the bold label first and then appends the raw booth number, so only the label
            // is styled, for example "Booth Number: A12".
            holder.exhibitorsofflinelistrowBinding.viewednext.setText(Html.fromHtml("<b> Booth Number: </b>"));
            holder.exhibitorsofflinelistrowBinding.viewednext.append(exhibitorRT.KEY_BOOTHNO);
            holder.exhibitorsofflinelistrowBinding.viewednext.setVisibility(View.VISIBLE);
        } else {
            holder.exhibitorsofflinelistrowBinding.viewednext.setVisibility(View.GONE);
        }

        if (!exhibitorRT.EXHIBITORSINFOONE.trim().equals("")) {
            // Multi-line info is folded onto one line, so "City\nState" is shown as "City, State".
            holder.exhibitorsofflinelistrowBinding.viewednameandstate.setText(exhibitorRT.EXHIBITORSINFOONE.trim().replaceAll("\n", ", "));
            holder.exhibitorsofflinelistrowBinding.viewednameandstate.setVisibility(View.VISIBLE);
        } else {
            holder.exhibitorsofflinelistrowBinding.viewednameandstate.setVisibility(View.GONE);
        }

        holder.exhibitorsofflinelistrowBinding.exhibitorsListRowRl.setOnClickListener(v -> {
            CompnayProfile.company = exhibitorRTS.get(position);
            context.startActivity(new Intent(context, CompnayProfileDialog.class));
        });
        // The description is parsed as HTML and then reduced to plain text with toString(), which
        // drops markup such as bold or links.
        if (!Utils.checkNUll(exhibitorRT.KEY_DESC)) {
            holder.exhibitorsofflinelistrowBinding.des.setVisibility(View.VISIBLE);
            holder.exhibitorsofflinelistrowBinding.des.setText(Html.fromHtml(exhibitorRT.KEY_DESC.trim()).toString());

        } else {
            holder.exhibitorsofflinelistrowBinding.des.setVisibility(View.GONE);
        }
        holder.exhibitorsofflinelistrowBinding.arrowicon.setOnClickListener(view -> showMoreOptions(exhibitorRT,position));
        // The inner listrow and the outer row container share the same behaviour, so a tap
        // anywhere on the row opens the company profile.
        holder.exhibitorsofflinelistrowBinding.listrow.setOnClickListener(view -> {
            CompnayProfile.company = exhibitorRTS.get(position);
            context.startActivity(new Intent(context, CompnayProfileDialog.class));
        });
    }

    /**
     * Builds the options dialog anew on each tap. It loads all exhibitor options from Room and
     * shows only the six entries that Utils.checkOptionExhibitors enables. Each shown entry gets a
     * label from setMoreTabName and an icon from setImage, and icon failures are ignored one by
     * one. The view counter is always hidden. Any exception while the dialog is being built skips
     * dialog.show(), so nothing appears.
     */
    private void showMoreOptions(ExhibitorRT company, int position) {
        try {
            MyDialog dialog = new MyDialog(context);
            dialog.setTitle(company.KEY_COMPANYNAME);
            dialog.setContentView(R.layout.people_options);
            TextView downloadVCard = dialog.findViewById(R.id.downloadVCard);
            TextView addMeeting = dialog.findViewById(R.id.requestMetting);
            TextView sendMessage = dialog.findViewById(R.id.sendMessage);
            TextView addFav = dialog.findViewById(R.id.fav);
            TextView follow = dialog.findViewById(R.id.follow);
            TextView notes = dialog.findViewById(R.id.note);
            TextView viewCounter = dialog.findViewById(R.id.likeView);
            List<ExhibitorOptionsRT> exhibitorOptionsRTS = JRepository.getInstance().getExhibitorOptionssDao().getAllExhibitorsOptionsRts(new SimpleSQLiteQuery(RoomQueryConstan.getallexhibitoroptions()));
            if (Utils.checkOptionExhibitors(exhibitorOptionsRTS,"VCard")) {
                downloadVCard.setVisibility(View.VISIBLE);
                // The localized string is only a fallback; a non-empty name stored for the "VCard"
                // option takes priority.
                setMoreTabName(downloadVCard,"VCard",exhibitorOptionsRTS,StringsModel.getStrings().optString(StringsModel.download_vcard));
                try {
                    setImage(downloadVCard,"VCard",exhibitorOptionsRTS);
                }catch (Exception e){}

            } else {
                downloadVCard.setVisibility(View.GONE);
            }
            if (Utils.checkOptionExhibitors(exhibitorOptionsRTS,"Meetings")) {
                addMeeting.setVisibility(View.VISIBLE);
                setMoreTabName(addMeeting,"Meetings",exhibitorOptionsRTS,StringsModel.getStrings().optString(StringsModel.request_meeting));
                try {
                    setImage(addMeeting,"Meetings",exhibitorOptionsRTS);
                }catch (Exception e){}

            } else {
                addMeeting.setVisibility(View.GONE);
            }

            if (Utils.checkOptionExhibitors(exhibitorOptionsRTS,"Messages")) {
                sendMessage.setVisibility(View.VISIBLE);
                setMoreTabName(sendMessage,"Messages",exhibitorOptionsRTS,StringsModel.getStrings().optString(StringsModel.send_message));
                try {
                    setImage(sendMessage,"Messages",exhibitorOptionsRTS);
                }catch (Exception e){}
            } else {
                sendMessage.setVisibility(View.GONE);
            }
            if (Utils.checkOptionExhibitors(exhibitorOptionsRTS,"Favorites")) {
                addFav.setVisibility(View.VISIBLE);
                setMoreTabName(addFav,"Favorites",exhibitorOptionsRTS,StringsModel.getStrings().optString(StringsModel.add_favorites_list));
                try {
                    setImage(addFav,"Favorites",exhibitorOptionsRTS);
                }catch (Exception e){}
            } else {
                addFav.setVisibility(View.GONE);
            }
            if (Utils.checkOptionExhibitors(exhibitorOptionsRTS,"Follow")) {
                follow.setVisibility(View.VISIBLE);
                setMoreTabName(follow,"Follow",exhibitorOptionsRTS,StringsModel.getStrings().optString(StringsModel.follow));
                try {
                    setImage(follow,"Follow",exhibitorOptionsRTS);
                }catch (Exception e){}
            } else {
                follow.setVisibility(View.GONE);
            }
            if (Utils.checkOptionExhibitors(exhibitorOptionsRTS,"Notes")) {
                notes.setVisibility(View.VISIBLE);
                setMoreTabName(notes,"Notes",exhibitorOptionsRTS,StringsModel.getStrings().optString(StringsModel.add_a_note));
                try {
                    setImage(notes,"Notes",exhibitorOptionsRTS);
                }catch (Exception e){}
            } else {
                notes.setVisibility(View.GONE);
            }

            viewCounter.setVisibility(View.GONE);

            // Hidden entries keep their listeners, but they cannot be tapped. A visible entry
            // closes the dialog first and then goes to the online app only when
            // Utils.checkHybrid() is true; otherwise the tap just closes the dialog.
            downloadVCard.setOnClickListener(v -> {
                dialog.dismiss();
                if (Utils.checkHybrid())
                    gotoOnlineApp();
            });
            addMeeting.setOnClickListener(v -> {
                dialog.dismiss();
                if (Utils.checkHybrid())
                    gotoOnlineApp();
            });
            sendMessage.setOnClickListener(v -> {
                dialog.dismiss();
                if (Utils.checkHybrid())
                    gotoOnlineApp();
            });
            addFav.setOnClickListener(v -> {
                dialog.dismiss();
                if (Utils.checkHybrid())
                    gotoOnlineApp();
            });
            follow.setOnClickListener(v -> {
                dialog.dismiss();
                if (Utils.checkHybrid())
                    gotoOnlineApp();
            });
            notes.setOnClickListener(v -> {
                dialog.dismiss();
                // Notes are handled locally only in offline mode; otherwise the user is sent to
                // the online app.
                if (Utils.checkOffline()) {
                    new DatabaseHandler(context, null);
                    // Notes are looked up by company id together with the exhibitor menu type, so
                    // notes for the same id under a different menu type are not matched. A null
                    // result opens nothing.
                    this.notes = DatabaseHandler.getNotesById(company.KEY_COMPANYID, getType());
                    if (this.notes != null) {
                        // When checkNotesEnable is true, a blank note is opened (null); otherwise
                        // the first stored note is opened for editing.
                        if (Utils.checkNotesEnable(this.notes, (Activity) context))
                            showNotesDialog(null, company);
                        else
                            showNotesDialog(this.notes.get(0), company);
                    }
                } else {
                    gotoOnlineApp();
                }
            });
            dialog.show();
        } catch (Exception ignored) {
        }
    }
    /**
     * Passes data through static fields on NoteFragment, so these must be set before the activity
     * or fragment starts reading them. The note and type stay set until the next call overwrites
     * them.
     */
    private void showNotesDialog( NotesRT note, ExhibitorRT company) {
        NoteFragment.note = note;
        NoteFragment.session_KEY_SESSIONID = company.KEY_COMPANYID;
        NoteFragment.session_KEY_TITLE = company.KEY_COMPANYNAME;
        NoteFragment.note_KEY_TYPE = getType();
        // If the current screen has no dialogContainer view, the editor opens as its own
        // NoteFragmentDialog activity with isFragment cleared. Otherwise it is added as a fragment
        // tagged "fragment_notes" through the activity's support fragment manager.
        if (((AppCompatActivity) context).findViewById(R.id.dialogContainer) == null) {
            NoteFragment.isFragment = false;
            context.startActivity(new Intent(context, NoteFragmentDialog.class));
        } else {
            FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
            NoteFragment noteFragment = new NoteFragment();
            NoteFragment.session_KEY_SESSIONID = company.KEY_COMPANYID;
            NoteFragment.session_KEY_TITLE = company.KEY_COMPANYNAME;
            NoteFragment.note_KEY_TYPE = getType();
            noteFragment.loadNotesListner = null;
            com.alrira.utils.Utils.createFragment(noteFragment, "fragment_notes", manager);
        }
    }
    /**
     * Opens the online app only when a network is available; otherwise it shows the no-network
     * dialog.
     */
    private void gotoOnlineApp() {
        if (NetworkCheck.CheckNetwork(context)) {
            Utils.callOnlineApp((Activity) context);
        }else {
            Utils.showNoNetworkDialog((Activity) context);
        }
    }

    /**
     * Returns the display name of the "Exhibitors" menu item, or "" when that menu item does not
     * exist. This value becomes the note type used both to look up notes and to save them.
     */
    private String getType() {
        String type = "";
        if (handler.isMenuItemExists("Exhibitors")) {
            type = handler.getMenuDPNameByTitle("Exhibitors");
        }
        return type;
    }
    /**
     * Uses only the file name after the last "/" of the option's image URL. For example,
     * "imgs/vcard.png" is loaded from the root directory plus "OptionsImgs/vcard.png". The bitmap
     * is scaled to a 27dp square and set as the left drawable. A missing or undecodable file makes
     * decoding or scaling throw, which is swallowed, so the option stays without an icon.
     */
    private void setImage(TextView sentence, String key, List<ExhibitorOptionsRT> exhibitorsInfos) {
        try {
            String imgPath = Utils.getUrl(exhibitorsInfos, key);
            if (imgPath != null && imgPath.trim().length() > 0) {
                android.graphics.Bitmap image = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "OptionsImgs/" + imgPath.substring(imgPath.lastIndexOf("/") + 1));
                image = getResizedBitmap(image, (int) Utils.convertDpToPixel(27, context), (int) Utils.convertDpToPixel(27, context));
                Drawable dra = new BitmapDrawable(context.getResources(), image);
                sentence.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
            }
        } catch (Exception ignored) {
        }
    }

    private Bitmap getResizedBitmap(Bitmap image, int bitmapWidth, int bitmapHeight) {
        // The filter flag is true, so downscaling smooths the icon rather than picking nearest
        // pixels.
        return Bitmap.createScaledBitmap(image, bitmapWidth,
                bitmapHeight, true);
    }
    /**
     * Prefers the option name stored in the database for this tag. A null or empty name falls back
     * to defaultName.
     */
    private void setMoreTabName(TextView personOptionseTextView, String optionTag, List<ExhibitorOptionsRT> exhibitorOptionses, String defaultName) {
        String optionName = Utils.getOptionExhibitor(optionTag, exhibitorOptionses);
        if (optionName != null && optionName.length() > 0) {
            personOptionseTextView.setText(optionName);
        } else {
            personOptionseTextView.setText(defaultName);
        }

    }

    @Override
    public int getItemCount() {
        return exhibitorRTS.size();
    }

    public class ExhibitorsViewHolder extends RecyclerView.ViewHolder {
        ExhibitorsofflinelistrowBinding exhibitorsofflinelistrowBinding;

        public ExhibitorsViewHolder(@NonNull ExhibitorsofflinelistrowBinding exhibitorsofflinelistrowBinding) {
            super(exhibitorsofflinelistrowBinding.getRoot());
            this.exhibitorsofflinelistrowBinding = exhibitorsofflinelistrowBinding;
        }
    }
}
