/*
 * Shows the invitations of the meeting held in MeetingParticipantsDialog.meetingBO as a list, one
 * row per invitation with name, optional job title and company, a photo or lettered placeholder,
 * and a localized, color-coded status. The fragment inflates the layout and attaches the adapter
 * only when an activity is attached and the static meeting and its invitation list are non-null.
 * The adapter keeps no copy: every call reads that shared static list again, so the list must stay
 * set while the adapter is in use. Rows are recycled through a holder stored in each row view's
 * tag.
 */
package com.alrira.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.StaticData;
import com.alrira.dialog.MeetingParticipantsDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

public class MeetingParticipantsFragment extends BaseFragment {

    private ListView lv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain a ListView with id list; attachToRoot is false because the
        // fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.surveyhome, container, false);
        try {
            lv = (ListView) view.findViewById(R.id.list);
            lv.setSmoothScrollbarEnabled(true);
            lv.requestLayout();

            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);

            lv.setDrawSelectorOnTop(true);

            // Without an adapter the list simply stays empty, and any exception during setup is
            // only printed, so a view is still returned and the screen opens without rows.
            if (getActivity()!=null && MeetingParticipantsDialog.meetingBO !=null && MeetingParticipantsDialog.meetingBO.getInvitationsList()!=null) {
                lv.setAdapter(new Viewadapter(getActivity()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private class Viewadapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Reassigned on every getView call, so it only refers to the row currently being bound.
         */
        ViewHolder holder;

        public Viewadapter(final Context context) {
            mInflater = LayoutInflater.from(context);

        }

        /**
         * Caches a row's child views so findViewById runs only when a row is first inflated, not
         * on each reuse.
         */
        class ViewHolder {
            TextView text, jobtitle, companyname, status;
            ImageView icon, moreIcon;
            ImageView arrowIcon;
            TextView iconLabel;
            /**
             * The status view's colors as inflated, before this adapter tints them; restored for
             * unrecognized statuses because a recycled row may still carry another status's color.
             */
            ColorStateList statusDefaultColors;

        }

        @Override
        public int getCount() {

            // The count follows the current size of the shared list each time the list view asks.
            return MeetingParticipantsDialog.meetingBO.getInvitationsList().size();
        }

        @Override
        public Object getItem(final int index) {
            // Returns the position itself rather than the invitation, so callers must index the
            // shared list to get the data.
            return index;
        }

        @Override
        public long getItemId(final int index) {
            return index;
        }

        @Override
        public View getView(final int index, View convertView, final ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.attendee_row, null);

                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.personNameView);
                holder.iconLabel = (TextView) convertView.findViewById(R.id.nophoto_label);
                holder.jobtitle = (TextView) convertView.findViewById(R.id.jobTitleView);
                holder.companyname = (TextView) convertView.findViewById(R.id.companyNameView);
                holder.status = (TextView) convertView.findViewById(R.id.count);
                holder.icon = (ImageView) convertView.findViewById(R.id.peopleIcon);
                holder.arrowIcon = (ImageView) convertView.findViewById(R.id.arrowicon);
                // Hidden once at creation and never shown again in getView, so recycled rows keep
                // it hidden too.
                holder.arrowIcon.setVisibility(View.GONE);
                holder.moreIcon = (ImageView) convertView.findViewById(R.id.moreIcon);
                holder.text.setTypeface(StaticData.typeface_bold);
                holder.iconLabel.setTypeface(StaticData.typeface_bold);
                holder.companyname.setTypeface(StaticData.typeface_regular);
                holder.status.setTypeface(StaticData.typeface_regular);

                holder.status.setVisibility(View.VISIBLE);
                // Captured right after inflation, before any setTextColor below can run on this
                // view.
                holder.statusDefaultColors = holder.status.getTextColors();

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each field below sets its visibility in every branch, so a reused row never keeps a
            // previous row's hidden or shown state; an empty job title or company hides its view.
            holder.text.setText(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(index).getParticipantName());

            if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(index).getjTitle().length() > 0) {
                holder.jobtitle.setText(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(index).getjTitle());
                holder.jobtitle.setVisibility(View.VISIBLE);
            } else {
                holder.jobtitle.setVisibility(View.GONE);
            }

            if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(index).getCompanyName().length() > 0) {
                holder.companyname.setText(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(index).getCompanyName());
                holder.companyname.setVisibility(View.VISIBLE);
            } else {
                holder.companyname.setVisibility(View.GONE);
            }

            // Trimmed so a photo id of only spaces, such as "  ", counts as missing and falls back
            // to the text placeholder; the image load is skipped when detached but the icon is
            // still made visible.
            if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(index).getPhotoGuid().trim().length() > 0) {
                if (getActivity() != null) {
                    MyImageUtils.loadPeopleCircleImage(getActivity(), MeetingParticipantsDialog.meetingBO.getInvitationsList().get(index).getPhotoGuid(), R.drawable.nophoto, holder.icon);
                }
                holder.icon.setVisibility(View.VISIBLE);
                holder.iconLabel.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.GONE);
                holder.iconLabel.setVisibility(View.VISIBLE);
                holder.iconLabel.setText(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(index).getPhotoGuidText());
                Utils.setBackgroundColor(holder.iconLabel);
            }
            // Raw status text is shown first and replaced below only when it matches a known
            // keyword.
            holder.status.setText(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(index).getStatus());

            // Matching is a case-insensitive substring test checked in this order, and the first
            // match wins; for example "Cancelled/Declined" lowercases to text containing "cancel",
            // so it shows as cancelled and the decline branch is never reached.
            if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(index).getStatus().toLowerCase().contains("awaiting")) {

                holder.status.setText(StringsModel.getValue(StringsModel.awaiting_confirm));
                if (getActivity() != null) {
                    // Color is applied only while attached; when detached the text changes but the
                    // row keeps whatever color it had before.
                    holder.status.setTextColor(ContextCompat.getColor(getActivity(), R.color.await_color));
                }
            } else if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(index).getStatus().toLowerCase().contains("confirmed")) {

                holder.status.setText(StringsModel.getValue(StringsModel.status_confirmed));
                if (getActivity() != null) {
                    holder.status.setTextColor(ContextCompat.getColor(getActivity(), R.color.confim_color));
                }
            } else if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(index).getStatus().toLowerCase().contains("cancel")) {

                holder.status.setText(StringsModel.getValue(StringsModel.status_cancelled));
                if (getActivity() != null) {
                    holder.status.setTextColor(ContextCompat.getColor(getActivity(), R.color.cancel_color));
                }
            } else if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(index).getStatus().toLowerCase().contains("decline")) {
                holder.status.setText(StringsModel.getValue(StringsModel.declined));
                if (getActivity() != null) {
                    holder.status.setTextColor(ContextCompat.getColor(getActivity(), R.color.decline_color));
                }
            } else if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(index).getStatus().toLowerCase().contains("transfer")) {

                holder.status.setText(StringsModel.getValue(StringsModel.status_transferred));
                if (getActivity() != null) {
                    holder.status.setTextColor(ContextCompat.getColor(getActivity(), R.color.transfer_color));
                }
            } else {
                // Unrecognized statuses keep their raw text and get the layout's original colors
                // back.
                holder.status.setTextColor(holder.statusDefaultColors);
            }

            return convertView;
        }
    }
}
