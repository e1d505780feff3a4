/*
 * Feeds a ListView with presentation rows, optionally grouped under category headers. updateData
 * stores the list and, when category names are given and categoryId is 0, builds one flag per row
 * marking where a new category starts. getView reads those flags to show or hide the header above
 * a row. For each row it reuses a ViewHolder kept in the view's tag, fills title, date, file,
 * icon, speakers, moderators and the like/view counters, and wires click handlers that pass the
 * row's Presentation_BO to the PresentationsClickListener given at construction. No rows appear
 * until updateData has been called, because getCount returns 0 while the list is null.
 */
package com.alrira.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.bo.Presentation_BO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class PresentationsListViewadapter extends BaseAdapter {
    /**
     * Backing list, set by reference in updateData, so the adapter shows whatever state that list
     * object holds.
     */
    private ArrayList<Presentation_BO> mPresentations;
    private LayoutInflater mInflater;
    private Activity mContext;
    /**
     * Holder of the row being bound; getView reassigns it on every call, so it refers to the
     * current row only during that call.
     */
    private ViewHolder holder;
    private PresentationsClickListener clickListener;
    /**
     * Runs parallel to mPresentations: entry i is 1 when row i starts a new category and 0
     * otherwise; it is empty when grouping is off.
     */
    ArrayList<Integer> mSeparator = new ArrayList();
    /**
     * Category name of the previous row, used only while updateData builds the flags.
     */
    String separatorValue = "";
    /**
     * When true, getView hides each row's bottomLayout and skips binding the counters and the like
     * handler.
     */
    private boolean isHideBottomLay = false;

    public PresentationsListViewadapter(Activity context, PresentationsClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        clickListener = listener;
    }

    public void updateData(ArrayList<Presentation_BO> list, ArrayList<String> mCategoryNames, int categoryId, boolean isHIdeBottom) {
        mPresentations = list;
        isHideBottomLay = isHIdeBottom;
        // Grouping applies only when category names are supplied and categoryId is 0; any other
        // call clears the flags, so no headers are shown.
        if (mCategoryNames != null && mCategoryNames.size() > 0 && categoryId == 0) {
            // Rebuild the separator flags for the new list
            mSeparator.clear();
            separatorValue = "";
            for (int i = 0; i < mPresentations.size(); i++) {
                String categoryName = mPresentations.get(i).getCategoryName();
                // Names are compared ignoring case, so a row gets flag 1 only when its name
                // differs from the row before it; for example, categories "Keynote", "keynote",
                // "Panel" give flags 1, 0, 1.
                if (separatorValue.equalsIgnoreCase(categoryName)) {
                    separatorValue = categoryName;
                    mSeparator.add(0);
                } else {
                    separatorValue = categoryName;
                    mSeparator.add(1);
                }
            }
        } else {
            mSeparator.clear();
        }
        // Asks the ListView to rebind all visible rows with the new list and flags.
        notifyDataSetChanged();
    }


    public int getCount() {
        return mPresentations == null ? 0 : mPresentations.size();
    }


    /**
     * Returns the position boxed as an Integer, not the Presentation_BO; the row's object reaches
     * other code only through the listener callbacks.
     */
    public Object getItem(int position) {
        return position;
    }


    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception during binding is caught and printed, and whatever convertView then holds
        // is still returned.
        try {

            // One-time setup (view lookups, fixed labels, typefaces, always-hidden views) runs
            // only for newly inflated rows; recycled rows take the holder back from the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.presentation_row_latest, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.separator = (TextView) convertView.findViewById(R.id.separator);

                // The view with id time is hidden for good; the date text goes into dateBottom
                // instead.
                View dotIcon = convertView.findViewById(R.id.time);
                dotIcon.setVisibility(View.GONE);

                holder.time = (TextView) convertView.findViewById(R.id.dateBottom);
                holder.file = (TextView) convertView.findViewById(R.id.file);
                holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
                holder.speaker = (TextView) convertView.findViewById(R.id.fileSpeaker);
                holder.speakerLayout = (LinearLayout) convertView.findViewById(R.id.speakerLayout);
                holder.spkrText = (TextView) convertView.findViewById(R.id.spkrText);
                holder.spkrText.setVisibility(View.GONE);
                holder.moderator = (TextView) convertView.findViewById(R.id.moderator);
                holder.moderatorLayout = (LinearLayout) convertView.findViewById(R.id.moderatorLayout);
                holder.moderatorText = (TextView) convertView.findViewById(R.id.moderatorText);
                holder.moderatorText.setVisibility(View.GONE);

                holder.likeIcon = convertView.findViewById(R.id.likeView);
                holder.likeIcon.setText(StringsModel.getValue(StringsModel.like));
                holder.emailView = convertView.findViewById(R.id.emailView);
                holder.emailView.setText(StringsModel.getValue(StringsModel.email_no_colon));
                holder.noteView = convertView.findViewById(R.id.notesView);
                holder.noteView.setText(StringsModel.getValue(StringsModel.add_a_note));

                holder.likeCount = convertView.findViewById(R.id.likeCount);
                holder.viewCount = convertView.findViewById(R.id.viewcount);
                holder.bottomLayout = convertView.findViewById(R.id.bottomLayout);

                holder.title.setTypeface(StaticData.typeface_bold);
                holder.time.setTypeface(StaticData.typeface_regular);
                holder.file.setTypeface(StaticData.typeface_regular);
                holder.likeCount.setTypeface(StaticData.typeface_regular);
                holder.viewCount.setTypeface(StaticData.typeface_regular);
                holder.likeIcon.setTypeface(StaticData.typeface_regular);
                holder.emailView.setTypeface(StaticData.typeface_regular);
                holder.noteView.setTypeface(StaticData.typeface_regular);
                holder.separator.setTypeface(StaticData.typeface_bold);

                // Read only when a row is inflated: the notes button is hidden when settings exist
                // and notes are disabled.
                if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isNotesEnabled()) {
                    holder.noteView.setVisibility(View.GONE);
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The size check covers an empty flag list (grouping off) as well as a flag list
            // shorter than the current position.
            if (mSeparator.size() > position && mSeparator.get(position) == 1) {
                holder.separator.setText(mPresentations.get(position).getCategoryName());
                holder.separator.setVisibility(View.VISIBLE);
            } else {
                holder.separator.setVisibility(View.GONE);
            }

            // getTitle must not return null here; an empty title hides the title view.
            if (mPresentations.get(position).getTitle().length() > 0) {
                holder.title.setText(Utils.convertHTMLTEXT(mPresentations.get(position).getTitle()));
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setVisibility(View.GONE);
            }

            String path = mPresentations.get(position).getFilePath();

            // The date is shown only when it is non-blank, and the trimmed time is appended after
            // a space only then; date "D" and time "T" give "D T".
            if (mPresentations.get(position).getDisplaySessionDate() != null && mPresentations.get(position).getDisplaySessionDate().trim().length() > 0) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(mPresentations.get(position).getDisplaySessionDate().trim());
                if (mPresentations.get(position).getSessionTime() != null && mPresentations.get(position).getSessionTime().trim().length() > 0) {
                    holder.time.append(" " + mPresentations.get(position).getSessionTime().trim());
                }
            } else {
                holder.time.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind and replace those of the recycled row, so the
            // captured position always matches the row now shown.
            holder.emailView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.emailClicked(mPresentations.get(position));
                    }

                }
            });

            holder.noteView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.addNoteClicked(mPresentations.get(position));
                    }
                }
            });

            // The row shows the file name, plus its size string on a second line when the size is
            // positive; it is hidden when the name is blank and the size is 0 or less.
            if (mPresentations.get(position).getFileName().trim().length() > 0 || mPresentations.get(position).getFileSize() > 0) {

                if (mPresentations.get(position).getFileSize() > 0) {
                    holder.file.setText(mPresentations.get(position).getFileName() + "\n" + mPresentations.get(position).getFileSizeStr());
                } else {
                    holder.file.setText(mPresentations.get(position).getFileName());
                }
                holder.file.setVisibility(View.VISIBLE);
            } else {
                holder.file.setVisibility(View.GONE);
            }

            // The icon is chosen by file extension, ignoring case. Any other extension gets the
            // web icon. A null path clears the image.
            if (path != null) {
                if (path.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                    holder.icon.setImageResource(R.drawable.presentation_pdf);
                } else if (path.toLowerCase(Locale.getDefault()).endsWith(".pptx") || path.toLowerCase(Locale.getDefault()).endsWith(".ppt")) {
                    holder.icon.setImageResource(R.drawable.presentation_ppt);
                } else if (path.toLowerCase(Locale.getDefault()).endsWith(".xls") || path.toLowerCase(Locale.getDefault()).endsWith(".xlsx")) {
                    holder.icon.setImageResource(R.drawable.presentation_excel);
                } else if (path.toLowerCase(Locale.getDefault()).endsWith(".txt")) {
                    holder.icon.setImageResource(R.drawable.presentation_text);
                } else if (path.toLowerCase(Locale.getDefault()).endsWith(".doc") || path.toLowerCase(Locale.getDefault()).endsWith(".docx")) {
                    holder.icon.setImageResource(R.drawable.presentation_word);
                } else {
                    holder.icon.setImageResource(R.drawable.presentation_web);
                }
            } else {
                holder.icon.setImageDrawable(null);
            }

            // The speakers label is put in bold through HTML; spkrText itself stays hidden from
            // inflation.
            if (mPresentations.get(position).getSpeakers() != null && mPresentations.get(position).getSpeakers().trim().length() > 0) {
                holder.speakerLayout.setVisibility(View.VISIBLE);
                holder.speaker.setVisibility(View.VISIBLE);
                holder.speaker.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.speakers_colon) + " </b> " + mPresentations.get(position).getSpeakers()));
            } else {
                holder.speakerLayout.setVisibility(View.GONE);
            }

            // Same pattern as speakers: moderatorText is kept hidden and the bold label with the
            // names goes into moderator.
            if (mPresentations.get(position).getModerators() != null && mPresentations.get(position).getModerators().trim().length() > 0) {
                holder.moderatorLayout.setVisibility(View.VISIBLE);
                holder.moderatorText.setVisibility(View.GONE);
                holder.moderator.setVisibility(View.VISIBLE);
                holder.moderator.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.moderators_colon) + "</b> " + mPresentations.get(position).getModerators()));
            } else {
                holder.moderatorLayout.setVisibility(View.GONE);
            }

            if (isHideBottomLay) {
                holder.bottomLayout.setVisibility(View.GONE);
            } else {
                holder.bottomLayout.setVisibility(View.VISIBLE);

                // More than 1 view uses the plural string, exactly 1 the singular; for example, 3
                // gives "3 " plus the views string. At 0 the text is set but the view is made
                // INVISIBLE, so it still keeps its space.
                if (mPresentations.get(position).getViewsCount() > 0) {
                    if (mPresentations.get(position).getViewsCount() > 1) {
                        holder.viewCount.setText(mPresentations.get(position).getViewsCount() + " " + StringsModel.getStrings().optString(StringsModel.views));
                    } else {
                        holder.viewCount.setText(mPresentations.get(position).getViewsCount() + " " + StringsModel.getStrings().optString(StringsModel.view));
                    }
                    holder.viewCount.setVisibility(View.VISIBLE);
                } else {
                    holder.viewCount.setText("0 " + StringsModel.getStrings().optString(StringsModel.views));
                    holder.viewCount.setVisibility(View.INVISIBLE);
                }

                // The dotIcon is looked up on every bind and shown only when the like count and
                // the view count are both positive.
                if (mPresentations.get(position).getIsDocumentLike() > 0 && mPresentations.get(position).getViewsCount() > 0) {
                    convertView.findViewById(R.id.dotIcon).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.dotIcon).setVisibility(View.GONE);
                }
                // getIsDocumentLike is used as the like count: 2 or more uses the plural string, 1
                // the singular with a trailing space, and 0 hides the view with GONE.
                if (mPresentations.get(position).getIsDocumentLike() > 0) {
                    if (mPresentations.get(position).getIsDocumentLike() > 1) {
                        holder.likeCount.setText(mPresentations.get(position).getIsDocumentLike() + " " + StringsModel.getStrings().optString(StringsModel.likes));
                    } else {
                        holder.likeCount.setText(mPresentations.get(position).getIsDocumentLike() + " " + StringsModel.getStrings().optString(StringsModel.like) + " ");
                    }
                    holder.likeCount.setVisibility(View.VISIBLE);
                } else {
                    holder.likeCount.setText("0 " + StringsModel.getStrings().optString(StringsModel.likes));
                    holder.likeCount.setVisibility(View.GONE);
                }
                // The like icon's left drawable shows the selected state when the like count is
                // positive and the unselected state otherwise.
                if (mPresentations.get(position).getIsDocumentLike() > 0) {
                    holder.likeIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
                } else {
                    holder.likeIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
                }

                holder.likeIcon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A like is forwarded only when Utils.checkProfileVisibility returns false
                        // and a listener is present.
                        if (!Utils.checkProfileVisibility(mContext) && clickListener != null) {
                            clickListener.onLikeClicked(mPresentations.get(position));
                        }
                    }
                });
            }

            // A tap on the whole row passes both the presentation and its list position.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.rowClicked(mPresentations.get(position), position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches a row's child views; it is stored as the row's tag so recycled rows skip the
     * findViewById calls.
     */
    class ViewHolder {
        TextView title, time, separator, speaker, spkrText, moderatorText, file;
        View bottomLayout;
        ImageView icon;
        TextView likeIcon, noteView, emailView;
        TextView likeCount, viewCount, moderator;
        LinearLayout speakerLayout, moderatorLayout;
    }

    /**
     * Callbacks for the row's actions; with a null listener every click is ignored.
     */
    public interface PresentationsClickListener {
        void onLikeClicked(Presentation_BO presentation_BO);

        void emailClicked(Presentation_BO presentation_BO);

        void addNoteClicked(Presentation_BO presentation_BO);

        void rowClicked(Presentation_BO presentation_BO, int position);
    }
}
