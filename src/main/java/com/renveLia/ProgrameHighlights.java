/*
 * Displays stored HTML in a WebView, inside either a menu-drawer screen or a dialog-style screen,
 * and can reload that entry from the server. onCreate picks the layout from the showDialog extra,
 * loads the HTML or shows a no-data message, and may start a refresh at once. The refresh button
 * in the options menu asks for confirmation first. callRefresh fetches the misc data for keyName
 * and, when it completes, reopens either this entry or the list screen.
 */
package com.renveLia;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.utils.LaunchWithKeyName;

import alrira.com.R;

/**
 * Shows a misc entry of type html (program highlights and similar pages) stored offline. Callers
 * set the static fields below before starting it; a true "showDialog" extra shows it as a dialog.
 */
public class ProgrameHighlights extends BaseActivity {

    /**
     * The misc row whose value is the HTML to show.
     */
    public static KeyValues values;
    /**
     * This title is used for the header and for the refresh prompt, and takes precedence over the
     * entry's own title.
     */
    public static String headerTitle;
    /**
     * Misc key of the entry, used to refresh it.
     */
    public static String keyName;
    /**
     * Shows the refresh button, and refreshes at once when the misc data is outdated.
     */
    public static boolean isRefresh;

    /**
     * Read from the intent in onCreate; it also decides how the back button behaves.
     */
    private boolean isShowDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            isShowDialog = getIntent().getBooleanExtra("showDialog", false);
            // The title falls back from headerTitle to the title of values, and to an empty string
            // when values is null.
            String title = !Utils.checkNUll(headerTitle) ? headerTitle : (values != null ? values.getTitle() : "");
            // The dialog layout has no menu drawer and uses its own header with a close button.
            // The normal layout sets the activity title and shows the profile footer.
            if (isShowDialog) {
                new MenudrawerSupport().intializeNoMenu(this, R.layout.readdocument);
                findViewById(R.id.header).setVisibility(View.VISIBLE);
                findViewById(R.id.closeView).setOnClickListener(v -> finish());
                ((TextView) findViewById(R.id.jujamatitle)).setText(com.alrira.utils.Utils.convertHTMLTEXT(title));
            } else {
                new MenudrawerSupport().intializeMenudrawer(this, R.layout.readdocument);
                setTitle(com.alrira.utils.Utils.convertHTMLTEXT(title));
                findViewById(R.id.footer_profiles).setVisibility(View.VISIBLE);
            }

            WebView webView = findViewById(R.id.webview);
            // JavaScript is enabled so scripts in the stored HTML can run. Zoom works by gesture,
            // with the on-screen controls hidden.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The progress bar stays visible until the page finishes loading.
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                }
            });

            if (values != null && !Utils.checkNUll(values.getValues())) {
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // With a null base URL, the markup loads as an about:blank page, so relative links
                // in it have nothing to resolve against.
                webView.loadDataWithBaseURL(null, values.getValues(), "text/html", "utf-8", null);
            } else {
                webView.setVisibility(View.GONE);
                // Nothing is loaded on this path, so onPageFinished never fires and the progress
                // bar has to be hidden here.
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.check_back_for_info));
            }

            // The conditions short-circuit in order, so the database is queried only after
            // refresh, key and network checks have all passed.
            if (isRefresh && !Utils.checkNUll(keyName) && NetworkCheck.CheckNetwork(this)
                    && !new DatabaseHandler(this, null).isDataUpdatedByTabName("MiscData")) {
                callRefresh();
            }
        } catch (Exception e) {
            // Errors are only logged, so a failure can leave the screen partly set up.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.searchButton).setVisible(false);
        // The button shows under the same isRefresh and key conditions as the automatic refresh,
        // without its network and data checks.
        menu.findItem(R.id.refreshButton).setVisible(isRefresh && !Utils.checkNUll(keyName));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.homeButton:
                Utils.callBackToAlriraDemoActivity(this);
                break;
            case R.id.refreshButton:
                if (NetworkCheck.CheckNetwork(this)) {
                    // The network is checked before asking. Only the positive button refreshes;
                    // the negative button does nothing.
                    MyAlertUtils.showConfirmationAlert(this, "Are you sure you want to refresh the " + headerTitle + "?", null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            callRefresh();
                        }

                        @Override
                        public void negBtnClicked() {
                        }
                    });
                } else {
                    Utils.showNoNetworkDialog(this);
                }
                break;
            default:
                break;
        }
        // Handled items still go to the superclass, and its return value is passed on.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the misc data, then reopens the key: directly when it has one entry, through its
     * list screen otherwise.
     */
    private void callRefresh() {
        // The key is copied into a local variable so the callback uses the key in effect when the
        // refresh started, even if the static keyName changes in the meantime.
        final String refreshKey = keyName;
        OfflineMethods.callGetMiscData(this, refreshKey, () -> {
            // After the reload, exactly one entry under the key reopens through LaunchWithKeyName.
            // Zero or several entries open FloorPlanList with CLEAR_TOP and close this screen.
            int count = new DatabaseHandler(ProgrameHighlights.this, null).getFloorplansList(refreshKey).size();
            if (count == 1) {
                new LaunchWithKeyName(refreshKey, headerTitle, ProgrameHighlights.this, true, true);
            } else {
                startActivity(new Intent(ProgrameHighlights.this, FloorPlanList.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The dialog form just closes; the drawer form goes through onBackPressedFn.
        if (isShowDialog)
            finish();
        else
            onBackPressedFn(this);
    }
}
