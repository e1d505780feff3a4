/*
 * Renders the members of a session as RecyclerView rows. Each row shows a circular photo when the
 * member has a non-blank photo guid, or a coloured text label in its place, along with the name
 * and, if present, the company. Tapping a row opens that person's details when the network is
 * available, or shows the offline alert. The list is kept by reference, so callers who change it
 * must notify the adapter, and a null list simply shows no rows.
 */
package com.alrira.AgendaInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.SessionMemberBo;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

public class SessionMembersViewAdapter extends RecyclerView.Adapter<SessionMembersViewAdapter.ViewHolder> {
    private Context context;

    /**
     * The empty default is replaced by the constructor argument, which may be null; getItemCount
     * guards against that.
     */
    private ArrayList<SessionMemberBo> mSessionMembersList = new ArrayList<SessionMemberBo>();

    public SessionMembersViewAdapter(Context c, ArrayList<SessionMemberBo> list) {
        context = c;
        mSessionMembersList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is not attached here (false), because RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.session_member_list_row, parent, false));
    }

    @Override
    public int getItemCount() {
        return mSessionMembersList == null ? 0 : mSessionMembersList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            // A null or blank photo guid shows the text label instead of the image.
            if (mSessionMembersList.get(position).getPhotoGuid() != null && mSessionMembersList.get(position).getPhotoGuid().trim().length() > 0) {

                // The nophoto drawable serves as the placeholder while the image loads or if it
                // fails.
                MyImageUtils.loadPeopleCircleImage(context, mSessionMembersList.get(position).getPhotoGuid(), R.drawable.nophoto, holder.userImage);
                holder.userImage.setVisibility(View.VISIBLE);
                holder.noPhotoTxt.setVisibility(View.GONE);
            } else {
                holder.userImage.setVisibility(View.GONE);
                holder.noPhotoTxt.setVisibility(View.VISIBLE);
                holder.noPhotoTxt.setText(mSessionMembersList.get(position).getPhotoGuidText());
                // The label's background colour is chosen by Utils, so rows without photos still
                // get a filled circle.
                Utils.setBackgroundColor(holder.noPhotoTxt);

            }

            holder.personNameTxt.setText(mSessionMembersList.get(position).getPersonName());

            // A null or blank company hides the role line entirely instead of leaving an empty
            // gap; otherwise the trimmed name is shown.
            if (mSessionMembersList.get(position).getCompanyName() != null && mSessionMembersList.get(position).getCompanyName().trim().length() > 0) {
                holder.roleTxt.setText(mSessionMembersList.get(position).getCompanyName().trim());
                holder.roleTxt.setVisibility(View.VISIBLE);
            } else {
                holder.roleTxt.setVisibility(View.GONE);
            }

            // The click handler uses the position captured at bind time, so after the list changes
            // the rows must be rebound for clicks to hit the right member.
            holder.listRow.setOnClickListener(view -> {
                try {
                    if (NetworkCheck.CheckNetwork(context)) {
                        // The last argument is false for the MILKEN and ADA build types and true
                        // for all others; 11 is passed through unchanged.
                        PeopleMethods.callPersonDetails(context, mSessionMembersList.get(position).getpKPersonId(), mSessionMembersList.get(position).getpKCompanyId(), 11, null, BuildConfig.BUILDTYPE == BuildType.MILKEN || BuildConfig.BUILDTYPE == BuildType.ADA ? false : true);
                    } else {
                        Utils.showNetworkOfFAlert(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the row's views once per holder and applies the bold and regular typefaces from
     * StaticData, so binding does not repeat this work.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView personNameTxt, noPhotoTxt, roleTxt;
        ImageView userImage;
        View listRow;

        public ViewHolder(View convertView) {
            super(convertView);
            userImage = (ImageView) convertView.findViewById(R.id.user_image);
            noPhotoTxt = (TextView) convertView.findViewById(R.id.nophoto_label);
            personNameTxt = (TextView) convertView.findViewById(R.id.person_name_txt);
            roleTxt = (TextView) convertView.findViewById(R.id.role_txt);

            listRow = (View) convertView.findViewById(R.id.listrow);

            personNameTxt.setTypeface(StaticData.typeface_bold);
            roleTxt.setTypeface(StaticData.typeface_regular);

            noPhotoTxt.setTypeface(StaticData.typeface_bold);
        }

    }
}
