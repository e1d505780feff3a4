/*
 * Loads the videos attached to the agenda item currently held by AgendaDetailsDialog and lists
 * them as tappable rows. onCreateView inflates the shared list layout. If the network check
 * passes, it sends a GET whose query carries the logged-in user's conference id and that agenda
 * item's id. The JSON callback rebuilds mVideos from ResultData.Data.AgendaVideos. It then either
 * shows the empty-state layout or calls bindVideos, which inflates one row plus one divider per
 * video. The Activity captured in onAttach is shared by every step, including the click listeners
 * that start playback.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionVideosFragment extends BaseFragment {
    private LinearLayout nodataLayout, list;
    private ArrayList<Videos_BO> mVideos = new ArrayList<>();
    /**
     * Captured in onAttach. onCreateView, onResume, the REST callback and the row listeners all
     * read it, so it has to be set before the view is created.
     */
    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.persondetails_child, container, false);
        list = mView.findViewById(R.id.list);
        nodataLayout = mView.findViewById(R.id.nodataLayout);
        TextView nodataTextView=mView.findViewById(R.id.nodataTextView);
        nodataTextView.setText(StringsModel.getValue(StringsModel.no_videos_found));

        // Without a connection no request is sent, and the layout is returned with neither the
        // list nor the empty-state view changed.
        if(NetworkCheck.CheckNetwork(mActivity)){
            callGetAgendaVideos();
        }else {
            Utils.showNetworkOfFAlert(mActivity);
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView text = mActivity.findViewById(R.id.jujamatitle);
        text.setText(StringsModel.getValue(StringsModel.tab_video));
    }


    private void callGetAgendaVideos(){
        Utils.showProgessBar(mActivity,true);
        // The agenda id comes from the static AgendaDetailsDialog.agendaBo, so that field must
        // already hold the selected session when this fragment's view is created.
        RESTServiceCall.callGETMethod(mActivity,"Agenda/GetAgendaVideos?conferenceId="+ UservaluesModel.getLoginUserValues().getFkConferenceId()+
                "&agendaId="+ AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId(),null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String message, final JSONObject json) {
                // A non-null message is treated as the error result: it is shown in an alert, and
                // the list and empty-state views keep whatever visibility they had.
                if(message!=null) {
                    Utils.showAlertDialog(mActivity, message);
                    Utils.showProgessBar(mActivity, false);
                }else {
                    // Clearing first means a repeated response replaces the list rather than
                    // appending to it.
                    mVideos.clear();
                    JSONObject object=json.optJSONObject("ResultData");
                    // When ResultData or its Data object is missing, only the progress bar is
                    // hidden and mVideos stays empty, so the empty-state layout is shown below.
                    if(object!=null && object.optJSONObject("Data")!=null){
                        try {
                            Utils.showProgessBar(mActivity, false);
                            JSONObject agendaVideoObj = object.optJSONObject("Data");
                            JSONArray agendaVideos = agendaVideoObj.optJSONArray("AgendaVideos");

                            if (agendaVideos != null && agendaVideos.length() > 0) {

                                for (int k = 0; k < agendaVideos.length(); k++) {

                                    Videos_BO room = new Videos_BO();
                                    JSONObject vObj = agendaVideos.optJSONObject(k);

                                    // optString yields an empty string for an absent key. Only Id
                                    // and Title are trimmed here; the other fields are stored as
                                    // received and trimmed where they are used.
                                    room.setVideoId(vObj.optString("Id").trim());
                                    room.setVideoTitle(vObj.optString("Title").trim());
                                    room.setDescription(vObj.optString("Description"));
                                    room.setVideoPath(vObj.optString("VideoPath"));
                                    room.setThumbnailImage(vObj.optString("ThumbnailPath"));
                                    room.setYoutubeId(vObj.optString("YouVideoId"));
                                    room.setIsYoutubeVideo(vObj.optString("IsYouTubeVideo"));
                                    mVideos.add(room);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        Utils.showProgessBar(mActivity, false);
                    }

                    // Exactly one of the two views is visible afterwards: zero videos shows the
                    // empty-state text set in onCreateView, otherwise the rows are built.
                    if(mVideos.size()==0){
                        nodataLayout.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                    }else {
                        list.setVisibility(View.VISIBLE);
                        nodataLayout.setVisibility(View.GONE);
                        bindVideos();
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
            // Only an Activity context is kept; any other Context leaves mActivity unchanged.
            if(activity instanceof Activity){
            mActivity=(Activity) activity;
            }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This overload assigns mActivity only when Utils.hasMarshmallow() returns false.
        if(!Utils.hasMarshmallow())
            mActivity=activity;
    }

    void bindVideos() {
        // Clearing first lets bindVideos be called again without duplicating rows.
        list.removeAllViews();
        for(int j = 0; j < mVideos.size(); j++) {
            // Each row is inflated without a parent and added to the LinearLayout below, so the
            // list gains two children per video: the row and its divider.
            View view = LayoutInflater.from(mActivity).inflate(
                    R.layout.newvideorow, null);
            view.setBackgroundColor(mActivity.getResources().getColor(
                    R.color.fullwhite));
            TextView title = view.findViewById(R.id.viewedname);
            TextView description = view.findViewById(R.id.viewednameandstate);
            TextView timeline = view.findViewById(R.id.viewednext);
            ImageView imageView = view.findViewById(R.id.listicon);
            ImageView thumbnail_video = view.findViewById(R.id.viewedimage);
            TextView createdDate = view.findViewById(R.id.createdDate);
            // Only the title and thumbnail are used; the duration, timeline, description, date and
            // icon views are all hidden.
            view.findViewById(R.id.videoduration).setVisibility(View.GONE);
            title.setTypeface(StaticData.typeface_bold);
            description.setTypeface(StaticData.typeface_regular);
            timeline.setTypeface(StaticData.typeface_regular);
            createdDate.setTypeface(StaticData.typeface_regular);
            timeline.setVisibility(View.GONE);
            description.setVisibility(View.GONE);
            createdDate.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            title.setText(mVideos.get(j).getVideoTitle());

            // A URL containing "mqdefault" or "hqdefault" is loaded as is.
            // Any other non-blank URL has every "default" replaced, so
            // ".../default.jpg" becomes ".../mqdefault.jpg".
            if (mVideos.get(j).getThumbnailImage().trim().length() > 0) {
                if (mVideos.get(j).getThumbnailImage().toString().contains("mqdefault")) {
                    MyImageUtils.loadImage(mActivity, mVideos.get(j).getThumbnailImage(),
                            R.drawable.video_empty, thumbnail_video);
                } else {
                    if (!mVideos.get(j).getThumbnailImage().toString().contains("hqdefault")) {
                        MyImageUtils.loadImage(mActivity,
                                mVideos.get(j).getThumbnailImage().replace("default",
                                        "mqdefault"),
                                R.drawable.video_empty, thumbnail_video);
                    } else {
                        MyImageUtils.loadImage(mActivity, mVideos.get(j).getThumbnailImage(),
                                R.drawable.video_empty, thumbnail_video);
                    }
                }
            } else {
                // A blank thumbnail path shows video_empty directly, the same drawable passed to
                // loadImage in the other branches.
                thumbnail_video.setImageResource(R.drawable.video_empty);
            }

            // Copied into a final local so both click listeners refer to this row's index in
            // mVideos.
            final int position = j;
            thumbnail_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(NetworkCheck.CheckNetwork(mActivity)){
                        // A blank video id shows the no-video-link alert instead of starting
                        // playback.
                        if(mVideos.get(position).getVideoId().trim().length()>0) {
                            // The flag is true only for "true" in any letter case or "1", after
                            // trimming; for example " TRUE " gives true and "yes" gives false.
                            boolean isYoutube=mVideos.get(position).getIsYoutubeVideo().trim().equalsIgnoreCase("true")||mVideos.get(position).getIsYoutubeVideo().trim().equals("1")?true:false;
                            new LaunchVideoPlayer(mActivity).launchPlayer(mVideos.get(position).getYoutubeId().trim(),mVideos.get(position).getVideoId().trim(),mVideos.get(position).getVideoTitle().trim(),mVideos.get(position).getVideoPath().trim(),isYoutube,true, false,true);
                        }else {
                            Utils.showAlertDialog(mActivity, StringsModel.getStrings().optString(StringsModel.alert_no_video_link));
                        }
                    }else {
                        Utils.showNetworkOfFAlert(mActivity);
                    }
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(mActivity)) {
                        // Tapping elsewhere on the row opens the player dialog with the whole
                        // video object, its index and the "AgendaDetails" tag. The thumbnail tap
                        // instead uses the direct launch.
                        new LaunchVideoPlayer(mActivity).launchPlayerDialog(mVideos.get(position), "AgendaDetails", true, position);
                    } else {
                        Utils.showNetworkOfFAlert(mActivity);
                    }
                }
            });
            list.addView(view);

            // A divider divider_height pixels tall follows every row, including the last.
            View line = new View(mActivity);

            line.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, mActivity.getResources()
                    .getDimensionPixelSize(R.dimen.divider_height)));
            line.setBackgroundColor(mActivity.getResources().getColor(
                    R.color.gray));
           list.addView(line);
        }
    }


}
