package com.alrira.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.bo.Menu_BO;
import com.alrira.db.LoginDatabase;
import com.alrira.db.dao.LoginDao;
import com.alrira.model.NotificationBo;
import com.alrira.model.SelectedEventModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.alrira.view.CircularImageView;

import java.util.List;

import alrira.com.R;

/**
 * Shows notifications with unread highlighting, an icon chosen by notification type, and a row
 * menu to mark an item as read.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    Activity context;
    List<NotificationBo> notificationBoList;
    NotificationClickListener notificationClickListener;
    String agendaURL,meetingUrl;
    int UNREAD_COLOR,READ_COLOR;

    /**
     * Reads both menu icon URLs once, from the database, on construction. A missing menu gives an
     * empty URL.
     */
    public NotificationAdapter(Activity context) {
        this.context = context;
        this.UNREAD_COLOR = ContextCompat.getColor(context,R.color.unread_notification);
        this.READ_COLOR = ContextCompat.getColor(context,R.color.fullwhite);
        LoginDao loginDao = LoginDatabase.getInstance(context.getApplicationContext()).loginDao();
        Menu_BO agendaMenu = loginDao.getMenuById(SelectedEventModel.getIntConfId(),3);
        Menu_BO meetingMenu  = loginDao.getMenuById(SelectedEventModel.getIntConfId(),2);
        agendaURL = agendaMenu!=null? agendaMenu.getIconURL() : "";
        meetingUrl = meetingMenu!=null? meetingMenu.getIconURL() : "";
    }

    /**
     * Keeps the caller's list rather than a copy. Null is allowed and shows no rows.
     */
    public void setNotificationsList(List<NotificationBo> notificationBoList){
        this.notificationBoList = notificationBoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.notification_list_row, viewGroup, false);
        return new NotificationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final NotificationViewHolder notificationViewHolder, final int position) {

        final NotificationBo notificationBO = notificationBoList.get(position);
        // Only status "U" (any case) counts as unread and gets the mark-as-read menu; every other
        // status is drawn as read.
        if(notificationBO.getStatus().equalsIgnoreCase("U")){
            notificationViewHolder.listrow.setBackgroundColor(UNREAD_COLOR);
            notificationViewHolder.moreIcon.setVisibility(View.VISIBLE);
        }else{
            notificationViewHolder.listrow.setBackgroundColor(READ_COLOR);
            notificationViewHolder.moreIcon.setVisibility(View.GONE);
        }

        // Icon precedence: ModifiedSession uses the agenda logo, MeetingAvailability uses the
        // meeting logo, then the person's photo if a photo GUID is set, otherwise the text label.
        // Each branch sets all three visibilities because holders are recycled.
        if(notificationBO.getNotificationType().equalsIgnoreCase("ModifiedSession")){
            notificationViewHolder.userImgIcon.setVisibility(View.GONE);
            notificationViewHolder.nophotoLabel.setVisibility(View.GONE);
            notificationViewHolder.logoLay.setVisibility(View.VISIBLE);
            MyImageUtils.loadImage(context,agendaURL,0,notificationViewHolder.logoImg);
        }else if(notificationBO.getNotificationType().equalsIgnoreCase("MeetingAvailability")){
            notificationViewHolder.userImgIcon.setVisibility(View.GONE);
            notificationViewHolder.nophotoLabel.setVisibility(View.GONE);
            notificationViewHolder.logoLay.setVisibility(View.VISIBLE);
            MyImageUtils.loadImage(context,meetingUrl,0,notificationViewHolder.logoImg);
        }else if(notificationBoList.get(position).getPhotoGuid().trim().length()>0){
            notificationViewHolder.userImgIcon.setVisibility(View.VISIBLE);
            notificationViewHolder.nophotoLabel.setVisibility(View.GONE);
            notificationViewHolder.logoLay.setVisibility(View.GONE);
            MyImageUtils.loadPeopleCircleImage(context,notificationBoList.get(position).getPhotoGuid(),R.drawable.nophoto,notificationViewHolder.userImgIcon);
        }else{
            notificationViewHolder.userImgIcon.setVisibility(View.GONE);
            notificationViewHolder.nophotoLabel.setVisibility(View.VISIBLE);
            notificationViewHolder.logoLay.setVisibility(View.GONE);
            notificationViewHolder.nophotoLabel.setText(notificationBoList.get(position).getPhotoGUIDText());
        }
        notificationViewHolder.titleTxt.setText(Utils.convertHTMLTEXT(notificationBoList.get(position).getMessage()));

        notificationViewHolder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the icon is tapped, so setListener can come
                // after binding.
                showMoreOptionsPopUpMenuDialog(v,notificationBO,notificationClickListener);
            }
        });

        notificationViewHolder.listrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the bound position in the current list when tapped. It needs a listener
                // from setListener first.
                notificationClickListener.performAction(notificationBoList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return notificationBoList==null?0:notificationBoList.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout listrow;
        CircularImageView userImgIcon;
        TextView nophotoLabel,titleTxt;
        View logoLay;
        ImageView moreIcon;
        ImageView logoImg;
        public NotificationViewHolder(View v) {
            super(v);
            listrow = v.findViewById(R.id.listrow);
            userImgIcon = v.findViewById(R.id.user_img_icon);
            nophotoLabel = v.findViewById(R.id.nophoto_label);
            titleTxt = v.findViewById(R.id.title_txt);
            moreIcon = v.findViewById(R.id.moreIcon);
            logoImg  = v.findViewById(R.id.logo_img);
            logoLay  = v.findViewById(R.id.logo_lay);
            // Backgrounds are applied once per inflated row, not on each bind.
            Utils.setBackgroundColor(nophotoLabel);
            Utils.setBackgroundColor(logoLay);
        }

    }

    public interface NotificationClickListener{
        void markAsReadClicked(NotificationBo notificationBO);
        void performAction(NotificationBo notificationBO);
    }

    public void setListener(NotificationClickListener notificationClickListener){
        this.notificationClickListener = notificationClickListener;
    }

    /**
     * Only the "read" item triggers an action. Returning false leaves the click unconsumed.
     */
    void showMoreOptionsPopUpMenuDialog(final View view, final NotificationBo notificationBo, final NotificationClickListener listener) {

        PopupMenu popup = new PopupMenu(context, view);
        popup.inflate(R.menu.menu_notificartion_row);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.read) {
                    if(listener!=null) {
                        listener.markAsReadClicked(notificationBo);
                    }
                }
                return false;
            }
        });
        popup.show();
    }
}
