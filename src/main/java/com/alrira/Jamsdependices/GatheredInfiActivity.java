/*
 * Full-screen activity that shows a fragment created under the tag "GatheredInfoFragmentTAG",
 * below a header whose title depends on where the user came from. The close view finishes it; Back
 * either returns to MyAccount or pops one fragment.
 */
package com.alrira.Jamsdependices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.Jams;
import com.alrira.MyAccount;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class GatheredInfiActivity extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //following code for changing orentation for oreo fix
        DeviceOreoSetting.changeOreoOrentation(this);

        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setHeaderTitle();
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Utils.fragmenttCrreation(this, "GatheredInfoFragmentTAG");
    }

    private void setHeaderTitle() {
        // Jams.comingfrom is shared static state. The value "myaccount" selects the
        // posts-following title, and any other value selects the info-gathering title.
        if (Jams.comingfrom.equals("myaccount")) {
            String posts_following = StringsModel.getStrings().optString(StringsModel.posts_following);
            ((TextView) findViewById(R.id.jujamatitle)).setText(posts_following);
        } else {
            String infoGatheing = StringsModel.getStrings().optString(StringsModel.info_gathering);
            ((TextView) findViewById(R.id.jujamatitle)).setText(infoGatheing);
        }
    }

    @Override
    public void onBackPressed() {
        // With exactly one back-stack entry, Back opens MyAccount with FLAG_ACTIVITY_CLEAR_TOP,
        // which clears activities above an existing MyAccount instance, and closes this activity.
        // With more entries, it pops the top one.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            Intent ina = new Intent(this, MyAccount.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ina);
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

}
