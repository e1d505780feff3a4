/*
 * Lists matchmaking content entries, each a document or a video, below a fixed header row that
 * shows a no-content message only when the list is null or empty. Position 0 is always the header
 * and item rows are offset by one, so getItemViewType, getItemCount and onBindViewHolder share
 * that shift. Binding fills in the title, description, interests and uploader, and picks either a
 * document icon by file extension or a video thumbnail, depending on entity type. Tapping a row
 * fetches full details over the network, stores them in a static field on ContentDetailActivity,
 * records the view and opens that screen.
 */
package com.alrira.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.ContentDetailActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Matchmaking_Content_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.endpoints.VideoMethods;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.alrira.viewholder.NodataHeaderViewHolder;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class MatchMakingContentViewAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int TYPE_HEADER = 0;
  private static final int TYPE_ITEM = 1;
  /**
   * The activity used by this adapter instance, including its click handlers.
   */
  private AppCompatActivity context;
  /**
   * Refers to the caller's list rather than a copy, so changes made to that list appear after a
   * notify call.
   */
  private ArrayList<Matchmaking_Content_BO> content;

  public MatchMakingContentViewAdapter(AppCompatActivity context,ArrayList<Matchmaking_Content_BO> content_bo) {
    this.content = new ArrayList<>();
    this.context = context;
    this.content = content_bo;
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // viewType comes from getItemViewType, which returns only TYPE_HEADER or TYPE_ITEM.
    if (viewType == TYPE_ITEM) {
      View view = LayoutInflater.from (parent.getContext ()).inflate (R.layout.content_row, parent, false);
      return new ContentViewHolder (view);
    } else if (viewType == TYPE_HEADER) {
      View view = LayoutInflater.from (parent.getContext ()).inflate (R.layout.h_nodata_lay, parent, false);
      return new NodataHeaderViewHolder (view);
    }

    return null;
  }

  @Override
  public int getItemCount() {
    // one extra row for the no-data header at position 0
    return content!=null?content.size ()+1:1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    // Any exception while binding a row is printed and swallowed, which can leave the row only
    // partly filled instead of stopping the list.
    try {
      if (viewHolder instanceof ContentViewHolder) {
        ContentViewHolder holder = (ContentViewHolder) viewHolder;

        // Item rows start at adapter position 1, so position 3 reads content index 2.
        final Matchmaking_Content_BO bo = content.get (position - 1);

        // title and entityType are dereferenced without null checks. A blank title falls back to
        // pdfFileName for non-video entries. Video entries show empty text.
        if (bo.title.trim ().length () > 0) {
          holder.text.setText (Utils.convertHTMLTEXT (bo.title));
        } else {
          if (!bo.entityType.toLowerCase ().contains ("video")) {
            holder.text.setText (Utils.convertHTMLTEXT (bo.pdfFileName.trim ()));
          } else {
            holder.text.setText ("");
          }
        }

        // Description and interests are hidden when null or blank; otherwise they are trimmed and
        // converted from HTML.
        if (bo.description != null && bo.description.trim ().length () > 0) {
          holder.desc.setVisibility (View.VISIBLE);
          holder.desc.setText (Utils.convertHTMLTEXT (bo.description.trim ()));
        } else {
          holder.desc.setVisibility (View.GONE);

        }

        if (bo.interests != null && bo.interests.trim ().length () > 0) {
          holder.interests.setVisibility (View.VISIBLE);
          holder.interests.setText (Utils.convertHTMLTEXT (bo.interests.trim ()));
        } else {
          holder.interests.setVisibility (View.GONE);

        }

        // Category, view count and duration are hidden on every bind and never shown by this
        // adapter.
        holder.category.setVisibility (View.GONE);

        holder.viewsCount.setVisibility (View.GONE);

        // The uploader line puts the uploadedby string in italics before the name, as
        // "<i>label</i> name", before HTML conversion.
        if (bo.personName != null && bo.personName.trim ().length () > 0) {
          holder.personName.setText (
              Utils.convertHTMLTEXT (
                  "<i>" + StringsModel.getStrings ()
                      .optString (StringsModel.uploadedby) + "</i> " + bo.personName));
          holder.personName.setVisibility (View.VISIBLE);
        } else {
          holder.personName.setVisibility (View.GONE);
        }

        holder.videoduration.setVisibility (View.GONE);
        holder.playIcon.setVisibility (View.GONE);

        // Entity types are compared ignoring case. The three document spellings share one branch
        // and the three video spellings share another, while any other type leaves the docIcon,
        // thumbnail and prodIcon visibility unchanged.
        if (bo.entityType.equalsIgnoreCase ("document")
            || bo.entityType.equalsIgnoreCase ("User Documents")
            || bo.entityType.equalsIgnoreCase ("Admin Documents")) {

          holder.playIcon.setVisibility (View.GONE);
          holder.thumbnail.setVisibility (View.GONE);
          holder.prodIcon.setVisibility (View.GONE);
          holder.docIcon.setVisibility (View.VISIBLE);

          // The path is lowercased first, so a path ending in Report.PDF matches the .pdf check;
          // an extension not listed falls through to the web icon.
          String downloadUrl = bo.path.toLowerCase ();

          if (downloadUrl.toLowerCase (Locale.getDefault ()).endsWith (".pdf")) {
            holder.docIcon.setImageResource (R.drawable.presentation_pdf);
          } else if (downloadUrl.toLowerCase (Locale.getDefault ()).endsWith (".pptx")
              || downloadUrl.toLowerCase (Locale.getDefault ()).endsWith (".ppt")) {
            holder.docIcon.setImageResource (R.drawable.presentation_ppt);
          } else if (downloadUrl.toLowerCase (Locale.getDefault ()).endsWith (".xls")
              || downloadUrl.toLowerCase (Locale.getDefault ()).endsWith (".xlsx")) {
            holder.docIcon.setImageResource (R.drawable.presentation_excel);
          } else if (downloadUrl.toLowerCase (Locale.getDefault ()).endsWith (".txt")) {
            holder.docIcon.setImageResource (R.drawable.presentation_text);
          } else if (downloadUrl.toLowerCase (Locale.getDefault ()).endsWith (".doc")
              || downloadUrl.toLowerCase (Locale.getDefault ()).endsWith (".docx")) {
            holder.docIcon.setImageResource (R.drawable.presentation_word);
          } else {
            holder.docIcon.setImageResource (R.drawable.presentation_web);
          }

        } else if (bo.entityType.equalsIgnoreCase ("video")
            || bo.entityType.equalsIgnoreCase ("User Videos")
            || bo.entityType.equalsIgnoreCase ("Admin Videos")) {


          holder.playIcon.setVisibility (View.VISIBLE);
          holder.docIcon.setVisibility (View.GONE);
          holder.prodIcon.setVisibility (View.GONE);
          holder.thumbnail.setVisibility (View.VISIBLE);

          // Thumbnail URLs containing mqdefault load as-is. Others without hqdefault have every
          // "default" replaced, e.g. ".../default.jpg" becomes ".../mqdefault.jpg". URLs
          // containing hqdefault load as-is.
          if (bo.pdfFileName.trim ().length () > 0) {

            if (bo.pdfFileName.contains ("mqdefault")) {

              MyImageUtils.loadImage (context, bo.pdfFileName,
                  R.drawable.video_empty, holder.thumbnail);
            } else if (!bo.pdfFileName.contains ("hqdefault")) {

              MyImageUtils.loadImage (context,
                  bo.pdfFileName.replace ("default", "mqdefault"),
                  R.drawable.video_empty, holder.thumbnail);
            } else {

              MyImageUtils.loadImage (context, bo.pdfFileName,
                  R.drawable.video_empty, holder.thumbnail);
            }
          } else {

            holder.thumbnail.setImageResource (R.drawable.video_empty);
          }

        }

        // The details lookup runs only when NetworkCheck reports a connection; otherwise the
        // offline alert is shown and nothing opens.
        holder.listrow.setOnClickListener (new View.OnClickListener () {
          @Override
          public void onClick(View v) {
            if (NetworkCheck.CheckNetwork (context)) {
              VideoMethods.callGetVideoDetailsById (context, String.valueOf (bo.entityId), bo.entityType,
                  (Videos_BO video) -> {
                      if (video != null) {
                        // The detail screen reads this static field. When the lookup returns null,
                        // the screen is not opened.
                        ContentDetailActivity.video=video;
                        // Viewer tracking runs only if the network is still available when the
                        // details arrive, and it uses the fetched video's id together with the
                        // row's entity type.
                        if (NetworkCheck.CheckNetwork (context)) {
                          TrackMobileUserMethods.callInsertTrackViewer (context,
                              video.getVideoId (), bo.entityType, "Insert", null);
                        }
                      // selectTab is cleared before launch, and the intent carries FINISH_ON_BACK
                      // set to true.
                      ContentDetailActivity.selectTab ="";
                      context.startActivity(new Intent(context, ContentDetailActivity.class).putExtra("FINISH_ON_BACK",true));
                      }
                  });
            } else {
             Utils.showNetworkOfFAlert(context);
            }
          }
        });

      } else if (viewHolder instanceof NodataHeaderViewHolder) {
        NodataHeaderViewHolder holder = (NodataHeaderViewHolder) viewHolder;
            // getItemCount is 1 only when content is null or empty, so the message appears only
            // then; the English text is used when the stored string is empty.
            if (getItemCount() == 1) {
              holder.nodataLay.setVisibility(View.VISIBLE);
              holder.noDataTxtView.setText(StringsModel.getValue(StringsModel.no_content_matches_your_interests).length()>0?StringsModel.getValue(StringsModel.no_content_matches_your_interests):"There is no content that matches your interests.");
              holder.tipLay.setVisibility(View.GONE);
            }else{
              holder.nodataLay.setVisibility(View.GONE);
            }
      }

    }  catch(Exception e){
      e.printStackTrace ();
    }
  }

  /**
   * Only position 0 is the header, even when content has entries; every later position is an item.
   */
  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return TYPE_HEADER;
    }

    return TYPE_ITEM;
  }

  /**
   * Holds the content_row views and sets their typefaces once, at creation; personName is bound to
   * the view with id R.id.date.
   */
  class ContentViewHolder extends RecyclerView.ViewHolder {
    TextView text;
    TextView category;
    TextView viewsCount;
    TextView desc;
    ImageView thumbnail;
    ImageView playIcon;
    LinearLayout listrow;
    ImageView docIcon;
    ImageView prodIcon;
    TextView personName;
    TextView videoduration;
    TextView interests;


    public ContentViewHolder(View convertView) {
      super (convertView);

      text =  convertView.findViewById (R.id.viewedname);
      desc =  convertView.findViewById (R.id.desc);
      category = convertView.findViewById (R.id.viewednameandstate);
      viewsCount =  convertView.findViewById (R.id.viewednext);
      thumbnail =convertView.findViewById (R.id.viewedimage);
      playIcon =convertView.findViewById (R.id.playIcon);
      docIcon =convertView.findViewById (R.id.docicon);
      prodIcon =convertView.findViewById (R.id.prodicon);
      personName = convertView.findViewById (R.id.date);
      videoduration =convertView.findViewById (R.id.videoduration);
      interests =convertView.findViewById (R.id.interests);

      listrow = convertView.findViewById (R.id.listrow);

      text.setTypeface (StaticData.typeface_bold);
      desc.setTypeface (StaticData.typeface_regular);
      category.setTypeface (StaticData.typeface_regular);
      interests.setTypeface (StaticData.typeface_regular);
      viewsCount.setTypeface (StaticData.typeface_regular);
      personName.setTypeface (StaticData.typeface_regular);
      videoduration.setTypeface (StaticData.typeface_regular);
    }
  }
}
