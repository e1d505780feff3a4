/*
 * Lists one kind of sub-conference from the offline Room database and opens the chosen one.
 * onCreate reads COMING_FOR through isSocial, picks the title and tracking name, loads the
 * matching rows into subConfs and hands them to SubConfAdapter, whose row taps go to
 * openSubConference.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.model.StringsModel;
import com.alrira.sponsors.SponsorsActivity;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * The sub-conferences that have their own sponsors (COMING_FOR "SPONSOR") or social media links
 * ("SOCIAL"). A row opens that list for the sub-conference; the sub-conference screens come back
 * here on back.
 */
public class SubConfListActivity extends BaseActivity {

    /**
     * "SPONSOR" or "SOCIAL"; set before the screen starts.
     */
    public static String COMING_FOR = "";

    /**
     * Rows shown by the adapter, in the order the query returns them. The adapter reads this list
     * directly, so it must be filled before setAdapter.
     */
    private final ArrayList<SubConfBoRT> subConfs = new ArrayList<>();

    /**
     * The check ignores case. Any other value, including the empty default or null, is treated as
     * the sponsor list.
     */
    private boolean isSocial() {
        return "SOCIAL".equalsIgnoreCase(COMING_FOR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.profiles);
            // The tab name looked up for 15 (social) or 9 (sponsors). When that is null, the title
            // falls back to the matching string from StringsModel.
            String title = Utils.getTabDPNameById(isSocial() ? 15 : 9);
            setTitle(title != null ? title : StringsModel.getValue(isSocial() ? StringsModel.social_media_title : StringsModel.sponsors_title));
            new TrackDetails(this, isSocial() ? "SocialMediaSubConferences" : "SponsorSubConferences");

            List<SubConfBoRT> list = JRepository.getInstance().getSubConfDao().getSubConfListByType(
                    new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType(isSocial() ? "SOCIAL" : "SPONSOR")));
            // A null query result leaves the list empty, so the no-data layout is shown instead of
            // failing.
            subConfs.clear();
            if (list != null)
                subConfs.addAll(list);

            TextView nodataText = (TextView) findViewById(R.id.nodataTextView);
            nodataText.setText(StringsModel.getValue(StringsModel.nodatafound));
            findViewById(R.id.nodataLayout).setVisibility(subConfs.size() == 0 ? View.VISIBLE : View.GONE);
            ((ListView) findViewById(R.id.list)).setAdapter(new SubConfAdapter());
        } catch (Exception e) {
            // A failure during setup is only printed. The screen stays open with whatever was set
            // up before the exception.
            e.printStackTrace();
        }
    }

    /**
     * The social screen takes its input through static fields, while SponsorsActivity takes it as
     * the SUB_CONFID and PAGE_TITLE extras.
     */
    private void openSubConference(SubConfBoRT subConf) {
        if (isSocial()) {
            SocialMediaActivity.subConfId = subConf.getSubConfId();
            SocialMediaActivity.pageTitle = subConf.getName();
            startActivity(new Intent(this, SocialMediaActivity.class));
        } else {
            startActivity(new Intent(this, SponsorsActivity.class)
                    .putExtra("SUB_CONFID", subConf.getSubConfId())
                    .putExtra("PAGE_TITLE", subConf.getName()));
        }
    }

    @Override
    public void onBackPressed() {
        // Writes "0" back to the static id set in openSubConference, so that value does not stay
        // set after this list is left.
        SocialMediaActivity.subConfId = "0";
        Utils.onBackPressedFromFirstLevelScreens(this);
    }

    private class SubConfAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return subConfs.size();
        }

        @Override
        public Object getItem(int position) {
            return subConfs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and a reused view keeps its old text, image and listener, so
            // every part of the row is set again for each position.
            if (convertView == null)
                convertView = LayoutInflater.from(SubConfListActivity.this).inflate(R.layout.listrow, parent, false);
            final SubConfBoRT subConf = subConfs.get(position);
            TextView name = (TextView) convertView.findViewById(R.id.listname);
            ImageView icon = (ImageView) convertView.findViewById(R.id.listicon);
            name.setText(subConf.getName());
            name.setTypeface(StaticData.typeface_bold);
            if (subConf.getLogo() != null && subConf.getLogo().trim().length() > 0)
                MyImageUtils.loadImage(SubConfListActivity.this, subConf.getLogo(), R.drawable.nologo2, icon);
            else
                icon.setImageResource(R.drawable.nologo2);
            // The listener is replaced on every bind, so a recycled row opens the sub-conference
            // now at this position.
            convertView.setOnClickListener(v -> openSubConference(subConf));
            return convertView;
        }
    }
}
