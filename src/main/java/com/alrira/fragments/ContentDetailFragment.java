/*
 * Fills the detail layout from the static video and wires the play, discussions and viewers
 * actions. Playback checks the network on every tap and shows an offline alert when there is none.
 * The discussions and viewers fragments are added over this one in the activity's dialogContainer,
 * each with a back-stack entry so back removes it. newInstance sets the static state that
 * onCreateView reads, so it is the way to create this fragment; onResume refreshes the discussion
 * count and the window title.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Videos_BO;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * One content item: title, poster, description and a play button, with buttons that open its
 * discussions (ContentDiscussionsFragment) and its viewers (ContentViewersFragment) on top. Those
 * fragments write their counts back into video.
 */
public class ContentDetailFragment extends BaseFragment {

    /**
     * The item shown; shared with the discussions and viewers fragments.
     */
    public static Videos_BO video;
    /**
     * One-shot request to open a tab; it is cleared once handled, so recreating the view does not
     * open it again.
     */
    private static String openTab = "";

    private TextView discussionsView;

    public static ContentDetailFragment newInstance(Videos_BO videoBo, String selectTab) {
        // Kept in statics rather than arguments, so the most recent call decides what every
        // ContentDetailFragment shows.
        video = videoBo;
        openTab = selectTab == null ? "" : selectTab;
        return new ContentDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_detail, container, false);
        // Any exception while filling the views, a null video for example, is logged and the
        // layout is returned as far as it was filled.
        try {
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(Utils.convertHTMLTEXT(video.getVideoTitle()));
            title.setTypeface(StaticData.typeface_bold);

            TextView postedBy = (TextView) view.findViewById(R.id.postedBy);
            // Name N, company C and date D give "N, C" with D on a second line; a missing part is
            // dropped along with its separator.
            String by = video.getPersonName() != null ? video.getPersonName() : "";
            if (video.getCompanyName() != null && video.getCompanyName().trim().length() > 0)
                by = by.length() > 0 ? by + ", " + video.getCompanyName() : video.getCompanyName();
            if (video.getPostedDate() != null && video.getPostedDate().trim().length() > 0)
                by = by.length() > 0 ? by + "\n" + video.getPostedDate() : video.getPostedDate();
            postedBy.setText(by);
            // The view is hidden when name, company and date are all blank.
            postedBy.setVisibility(by.trim().length() > 0 ? View.VISIBLE : View.GONE);
            postedBy.setTypeface(StaticData.typeface_italic);

            ImageView thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            // Loaded only when the URL is non-blank; otherwise the image set in the layout stays.
            if (video.getThumbnailImage() != null && video.getThumbnailImage().trim().length() > 0)
                MyImageUtils.loadImage(getActivity(), video.getThumbnailImage(), R.drawable.video_empty, thumbnail);
            // Shared by the poster and the play icon, so both start the same playback.
            View.OnClickListener play = v -> {
                if (NetworkCheck.CheckNetwork(getActivity()))
                    new LaunchVideoPlayer(getActivity()).launchPlayer(video, "content", true);
                else
                    Utils.showNetworkOfFAlert(getActivity());
            };
            thumbnail.setOnClickListener(play);
            view.findViewById(R.id.playIcon).setOnClickListener(play);

            TextView desc = (TextView) view.findViewById(R.id.desc);
            if (video.getDescription() != null && video.getDescription().trim().length() > 0) {
                desc.setText(Utils.convertHTMLDescriptions(video.getDescription()));
                // Makes the links in the converted HTML tappable.
                desc.setMovementMethod(LinkMovementMethod.getInstance());
                desc.setTypeface(StaticData.typeface_regular);
            } else {
                desc.setVisibility(View.GONE);
            }

            discussionsView = (TextView) view.findViewById(R.id.discussionsView);
            discussionsView.setTypeface(StaticData.typeface_bold);
            discussionsView.setOnClickListener(v -> openDiscussions());
            TextView viewersView = (TextView) view.findViewById(R.id.viewersView);
            viewersView.setText(StringsModel.getValue(StringsModel.cd_tab_viewers));
            viewersView.setTypeface(StaticData.typeface_bold);
            viewersView.setOnClickListener(v -> openOnTop(ContentViewersFragment.newInstance(video), "ContentViewersTAG"));

            // A notification about a comment opens the discussions directly, once.
            if (openTab.equalsIgnoreCase("discussion")) {
                // Cleared before posting, so a recreated view won't open the discussions a second
                // time.
                openTab = "";
                // Posting runs the transaction after onCreateView has returned, not in the middle
                // of creating this fragment.
                view.post(this::openDiscussions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void openDiscussions() {
        openOnTop(ContentDiscussionsFragment.newInstance(video, true), "ContentDiscussionsTAG");
    }

    private void openOnTop(androidx.fragment.app.Fragment fragment, String tag) {
        // Does nothing when detached, for example when a posted openDiscussions runs after the
        // fragment has left its activity.
        if (getActivity() == null)
            return;
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // add keeps this fragment and its views in place under the new one; the tag also names the
        // back-stack entry, so back removes only the top fragment.
        ft.add(R.id.dialogContainer, fragment, tag);
        ft.addToBackStack(tag);
        ft.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counts may have changed in the discussions.
        if (discussionsView != null && video != null)
            discussionsView.setText(StringsModel.getValue(StringsModel.cd_tab_discussions) + " (" + video.getCommentCount() + ")");
        // Sets the title only when the host activity's layout has the title view.
        if (getActivity() != null && getActivity().findViewById(R.id.jujamatitle) != null)
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.content_detail_title));
    }
}
