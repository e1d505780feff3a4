/*
 * Shows a PDF through Below_5_Pdf_Fragment, with menu items for adding a note and for a download
 * and share popup. Intent extras supply the local path, server URL, names, document id and flags,
 * and the local path is also kept in the static fileURL. The download item checks storage
 * permission where the platform needs it, then opens FileSharePrintOptions with the server URL and
 * the local file. Back finishes the activity when only the PDF fragment is left on the back stack.
 */
package com.alrira;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.NotesMethods;
import com.alrira.fragments.Below_5_Pdf_Fragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.FileSharePrintOptions;
import com.alrira.utils.Utils;

import java.io.File;

import alrira.com.R;

public class My_Below_5_PDFActivity extends BaseActivity {

    private String pdfServerUrl;
    /**
     * Local file path from the PATH extra, static so code outside this activity can read it.
     */
    public static String fileURL;
    private boolean isNoteVisible,isBackVisible,isHomeVisible;
    private String mPdfFileName,presentationId,docName;

    /**
     * Request code that onRequestPermissionsResult matches to reopen the share menu.
     */
    private final int MY_PERMISSIONS_REQUEST_STORAGE = 11;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // The note item needs the ISNOTE extra plus app settings that exist and enable notes; it
        // reuses the searchButton id.
        if(isNoteVisible && UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isNotesEnabled()){
            MenuItem item = menu.findItem(R.id.searchButton);
            item.setIcon(R.drawable.ic_menu_addnote)
                    .setTitle(StringsModel.getStrings().optString(StringsModel.add_note))
                    .setVisible(true);
        }else{
            menu.findItem(R.id.searchButton).setVisible(false);
        }
        // A boolean resource decides whether the download icon appears.
        boolean showDownload = getResources().getBoolean(R.bool.show_file_download_icon);
        if (showDownload) {
            MenuItem item = menu.findItem(R.id.imageButton);
            item.setIcon(R.drawable.ic_menu_download)
                    .setVisible(true);
        } else {
            menu.findItem(R.id.imageButton).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case breaks and then reaches the super call below, so super's result is what is
        // returned.
        switch (item.getItemId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.homeButton:
                // CLEAR_TOP removes the activities above an existing dashboard rather than
                // stacking a new one.
                Intent myIntent = new Intent(getApplicationContext(), DashboardActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                break;
            case R.id.imageButton:
                // Only write permission is checked, but both read and write are requested; the
                // answer arrives in onRequestPermissionsResult.
                if (Utils.needsToCheckWriteFilePermissions()) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openActionMenu();
                    } else {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_STORAGE);
                    }
                } else {
                    openActionMenu();
                }
                break;
            case R.id.searchButton:
                if(NetworkCheck.CheckNetwork(getApplicationContext())){
                    callNotesActivity();
                }else{
                    Utils.showNetworkOfFAlert(My_Below_5_PDFActivity.this);
                }
                break;
            default:break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void callNotesActivity(){
        // Requests the notes for this presentation id and file name; the result string is shown as
        // a toast.
        NotesMethods.callGetPresentationNotesById(this, presentationId, mPdfFileName, new AsyncDoneListener() {
            @Override
            public void onComplete(String strRes) {
                Utils.showToast(My_Below_5_PDFActivity.this, strRes);
            }
        });
    }


    @Override
    @SuppressWarnings("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
            // Only the first result is checked, which is READ_EXTERNAL_STORAGE because of the
            // request order; a denial does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openActionMenu();
            }
        }
    }

    private void openActionMenu() {
        // Anchors the popup to the download item's view and builds the file from the PATH extra
        // again.
        FileSharePrintOptions fileOptions = new FileSharePrintOptions(this,
                findViewById(R.id.imageButton), pdfServerUrl,
                new File(getIntent().getStringExtra("PATH")), docName);
        fileOptions.openPopupMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            new MenudrawerSupport().intializeMenudrawer(My_Below_5_PDFActivity.this, R.layout.pdf_below_5_layout);

            Intent data = getIntent();

            fileURL = data.getStringExtra("PATH");
            pdfServerUrl = data.getStringExtra("DOC_URL");
            docName = data.getStringExtra("DOC_NAME");
            mPdfFileName =  data.getStringExtra("Name");
            isBackVisible = data.getBooleanExtra("ISBACK", false);
            isHomeVisible = data.getBooleanExtra("ISHOME", false);
            isNoteVisible = data.getBooleanExtra("ISNOTE", false);
            presentationId = data.getStringExtra("DOCID");

            setTitle(mPdfFileName);
            FragmentManager fm = getSupportFragmentManager();
            // Looking the fragment up by tag means a recreated activity reuses the existing
            // fragment instead of adding a second one.
            Below_5_Pdf_Fragment As = (Below_5_Pdf_Fragment)fm.findFragmentByTag("PDFFragmentTAG");
            if (As == null) {
                As = Below_5_Pdf_Fragment.newInstance(pdfServerUrl,mPdfFileName);
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragment_container, As,"PDFFragmentTAG");
                // Putting the fragment on the back stack makes the count 1, which onBackPressed
                // treats as the last screen.
                ft.addToBackStack("PDFFragmentTAG");
                ft.commit();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // A count of 1 means only the PDF fragment remains, so the activity finishes instead of
        // popping to an empty container.
        if(getSupportFragmentManager().getBackStackEntryCount() == 1){
            finish();
        }else{
            getSupportFragmentManager().popBackStack();
        }
    }
}
