/*
 * Shows the signed-in user's QR code as a top-level screen inside the menu drawer. onCreate builds
 * the layout and title, hides the header and requests the QR code URL. The callback fills the help
 * text with the user's name and loads the image, or shows a no-data alert when the URL is null or
 * blank.
 */
package com.alrira;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.endpoints.PeopleMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

public class QRcodeActivity extends BaseActivity {

    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MenudrawerSupport().intializeMenudrawer(this, R.layout.myqrcode);
        // The display name configured for tab 259 takes priority over the localized default title.
        if (Utils.getTabDPNameById(259) != null) {
            setTitle(Utils.getTabDPNameById(259));
        } else {
            setTitle(StringsModel.getValue(StringsModel.my_qr_code));
        }
        findViewById(R.id.header).setVisibility(View.GONE);
        imageView = (ImageView) findViewById(R.id.imageView);
        callGetQRcode();
        new CustomFont().overrideFonts(findViewById(android.R.id.content));
    }

    void callGetQRcode() {
        PeopleMethods.callGetMyQRCode(this, qrcodeurl -> {
            if (qrcodeurl != null && qrcodeurl.trim().length() > 0) {
                // A non-empty localized string is used as a format pattern with the user's name as
                // its argument; otherwise an English sentence is built.
                if (StringsModel.getValue(StringsModel.scan_qr_code_of).length() > 0) {
                    ((TextView) findViewById(R.id.help_text)).setText(String.format(StringsModel.getValue(StringsModel.scan_qr_code_of), UservaluesModel.getLoginUserValues().getName()));
                } else {
                    ((TextView) findViewById(R.id.help_text)).setText("Scan QR code of " + UservaluesModel.getLoginUserValues().getName());
                }
                // R.drawable.noqrcode is passed as the loader's default image.
                MyImageUtils.loadImage(QRcodeActivity.this, qrcodeurl, R.drawable.noqrcode, imageView);
            } else {
                Utils.showAlertDialog(QRcodeActivity.this, StringsModel.getValue(StringsModel.nodatafound));

            }

        });
    }

    @Override
    public void onBackPressed() {
        // Back uses the shared first-level screen handling instead of simply finishing.
        Utils.onBackPressedFromFirstLevelScreens(this);
    }
}
