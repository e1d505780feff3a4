/*
 * Hosts CommentFragment in commentsContainer under a custom toolbar. When started for a result, it
 * returns the status id and comment count to the caller. onCreate adds the fragment under the tag
 * "fragment_comments" only if the fragment manager does not already hold one, and puts it on the
 * back stack. Back with a single stack entry therefore closes the screen, while deeper entries are
 * popped. Tapped links open a FloorPlanFragment in dialogContainer when that view exists, or the
 * FloorPlan activity otherwise.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.fragments.FloorPlanFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class CommentsDialog extends BaseActivityForNoMenu {

protected Toolbar toolbar = null;
    private String toolbar_title;
    protected TextView action_bar_title;
    /**
     * Ensures the title width adjustment in setPageTitle runs only once.
     */
    private boolean isAlrdyTitleSet = false;
    CommentFragment commentFragment;
@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                CommentsDialog.this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.jams_comments_dialog_lay);

        // The toolbar is optional. Without it, action_bar_title stays unbound, yet the setTitle
        // call below still writes to it.
        if (findViewById(R.id.toolbar) != null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            action_bar_title = (TextView) findViewById(R.id.action_bar_title1);
            action_bar_title.setText(toolbar_title);
            setPageTitle();
            toolbar.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(this)));
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        setTitle(StringsModel.getValue(StringsModel.comments_title));
        FragmentManager mFragmentManger = getSupportFragmentManager();
        // getting the fragment manager instance
        commentFragment = (CommentFragment) mFragmentManger.findFragmentByTag("fragment_comments");
        // if fragment is not active add it into container
        if (commentFragment == null) {
            commentFragment = new CommentFragment();
            FragmentTransaction mFragmentTransaction = mFragmentManger.beginTransaction();
            mFragmentTransaction.add(R.id.commentsContainer, commentFragment, "fragment_comments");
            // Back-stacked, so a count of 1 in onBackPressed means only this fragment is showing.
            mFragmentTransaction.addToBackStack("fragment_comments");
            mFragmentTransaction.commit();
        }


    }
    /**
     * Sets the title on the custom toolbar and, once laid out, adjusts the title width.
     */
    private void setPageTitle() {
        if (findViewById(R.id.action_bar_title1) != null) {
            action_bar_title = (TextView) findViewById(R.id.action_bar_title1);

            action_bar_title.setText(toolbar_title);

            // Posting with a zero delay runs after the pending layout pass, so getWidth returns
            // measured sizes.
            toolbar.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (!isAlrdyTitleSet) {
                        int toolBarWidth = toolbar.getWidth();
                        int actionTitleWidth = action_bar_title.getWidth();
                        int desiredExtraSpace = toolBarWidth - actionTitleWidth;
                        if (desiredExtraSpace > 0) {
                            // For example, a 1080-pixel toolbar and an 800-pixel title give 280 of
                            // extra space, so the title is set to 1080 - 560 = 520 pixels.
                            int desiredTargetWidth = toolBarWidth - desiredExtraSpace * 2;
                            action_bar_title.setMinimumWidth(desiredTargetWidth);
                            action_bar_title.getLayoutParams().width = desiredTargetWidth;
                        }
                        isAlrdyTitleSet = true;
                    }
                }
            }, 0);

        }
    }
    /**
     * Writes the title to the custom TextView, which must already be bound. It clears the built-in
     * title so the text is not drawn twice.
     */
    @Override
    public void setTitle(CharSequence title) {
        toolbar_title = title.toString();
        action_bar_title.setText(title);
        super.setTitle("");
    }
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            if (getCallingActivity() != null) {
                // The result is set only when the screen was started for a result. It carries
                // CommentFragment's static status_Id and the fragment's current comment count.
                setResult(RESULT_OK, getIntent().putExtra("STATUS_ID", CommentFragment.status_Id).putExtra("COMMENT_COUNT", commentFragment.mComments.size()));
            }
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Same link interception as in the answers screen, but it prefers showing the URL in a
     * back-stacked FloorPlanFragment when dialogContainer exists. The fallback Intent has no
     * action, so its nested startActivity call reaches super.
     */
    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)
                && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            if(findViewById(R.id.dialogContainer)!=null){
                new FloorPlanFragment();
                FloorPlanFragment floorPlanFragment = FloorPlanFragment.newInstance(11, Utils.getExtnBasedCustomUrl(intent.getDataString()), intent.getDataString());
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(R.id.dialogContainer, floorPlanFragment,"FloorplanFragmentTAG");
                // to add the fragment into back stack
                ft.addToBackStack("FloorplanFragmentTAG");
                ft.commit();
            }else{
                FloorPlan.am_count = 11;
                FloorPlan.headerString = intent.getDataString();
                FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
                FloorPlan.isShowHome = true;
                startActivity(new Intent(this,FloorPlan.class).putExtra("showDialog", true));
            }
        } else {

            super.startActivity(intent);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // forward the result to the fragment shown in the dialog container
        Fragment paymentFrag=getSupportFragmentManager().findFragmentById(R.id.dialogContainer);
        // Null when nothing sits in dialogContainer, for example before any link was opened.
        if(paymentFrag!=null)
            paymentFrag.onActivityResult(requestCode, resultCode, data);
    }
}
