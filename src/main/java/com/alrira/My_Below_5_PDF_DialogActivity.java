/*
 * Shows a PDF in a full-screen activity. onCreate reads the document path, server URL, names, id
 * and two visibility flags from the launching intent, then sets up the header's close, back,
 * add-note and share buttons. It hosts one Below_5_Pdf_Fragment, added under a fixed tag and
 * placed on the back stack. Close and back both go through onBackPressed, which finishes when only
 * that fragment remains and pops the stack otherwise. Sharing opens a FileSharePrintOptions popup
 * either at once or, after a storage permission grant, from onRequestPermissionsResult, which
 * relies on the share, pdfServerUrl, filePath and docName fields that onCreate filled in.
 */
package com.alrira;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.endpoints.NotesMethods;
import com.alrira.fragments.Below_5_Pdf_Fragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.FileSharePrintOptions;
import com.alrira.utils.Utils;

import java.io.File;

import alrira.com.R;

public class My_Below_5_PDF_DialogActivity extends BaseActivityForNoMenu {

    private String mPdfFileName;
    private String presentationId;
    private String pdfServerUrl;
    private String docName;
    private String filePath;
    private boolean isBackVisible, isNoteVisible;
    ImageView share;
    /**
     * Request code that links the requestPermissions call in the share listener to the matching
     * case in onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_STORAGE = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed, so the activity stays open with
        // whatever views were configured before the failure.
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.pdf_below_5_layout);
            // Both values are MATCH_PARENT, so the window fills the screen in both directions.
            getWindow().setLayout(-1, -1);

            Intent intent = getIntent();
            // The local file path goes into a static field of My_Below_5_PDFActivity. Share actions
            // here read this activity's own copy of it.
            My_Below_5_PDFActivity.fileURL = intent.getStringExtra("PATH");
            filePath = My_Below_5_PDFActivity.fileURL;
            pdfServerUrl = intent.getStringExtra("DOC_URL");
            docName = intent.getStringExtra("DOC_NAME");
            mPdfFileName = intent.getStringExtra("Name");
            presentationId = intent.getStringExtra("DOCID");
            // Both flags default to false when the extra is absent, which hides the back button
            // and the add-note button.
            isBackVisible = intent.getBooleanExtra("ISBACK", false);
            isNoteVisible = intent.getBooleanExtra("ISNOTE", false);

            ((TextView) findViewById(R.id.jujamatitle)).setText(mPdfFileName);
            findViewById(R.id.header).setVisibility(View.VISIBLE);
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Result code 1011 is set only in back-enabled mode; otherwise the result
                    // stays at its default when the activity finishes.
                    if (isBackVisible) {
                        setResult(1011);
                    }
                    onBackPressed();
                }
            });

            // Only the visibility depends on the flag; the click listener below is attached in
            // every case.
            if (isBackVisible) {
                findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
            }

            findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            final ImageView addnot=findViewById(R.id.add_note_dialog);
            // The add-note button is shown only when the intent asks for it and app settings exist
            // with notes enabled; null settings count as disabled.
            if (isNoteVisible) {
                if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isNotesEnabled()) {
                    if (isBackVisible) {
                        // In back-enabled mode the add-note button sits to the right of the back
                        // button and drops its left padding so the two line up.
                        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) addnot.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
                        addnot.setLayoutParams(layoutParams);
                        int dimen = getResources().getDimensionPixelSize(R.dimen.padding);
                        addnot.setPadding(0, dimen, dimen, dimen);
                    }

                    addnot.setVisibility(View.VISIBLE);
                }
            }
            addnot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked before the notes request; the callback only toasts
                    // whatever string comes back.
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        NotesMethods.callGetPresentationNotesById(My_Below_5_PDF_DialogActivity.this, presentationId, "", new AsyncDoneListener() {
                            @Override
                            public void onComplete(String resStr) {
                                Utils.showToast(My_Below_5_PDF_DialogActivity.this, resStr);
                            }
                        });
                    } else {
                        Utils.showNetworkOfFAlert(My_Below_5_PDF_DialogActivity.this);
                    }
                }
            });
            share = ((ImageView) findViewById(R.id.share));
            // A boolean resource decides whether the share icon shows; its click listener is
            // attached either way.
            if (getResources().getBoolean(R.bool.show_file_download_icon)) {
                share.setVisibility(View.VISIBLE);
                if (isBackVisible) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) addnot.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
                    addnot.setLayoutParams(layoutParams);
                    int dimen = getResources().getDimensionPixelSize(R.dimen.padding);
                    share.setPadding(0, dimen, 0, dimen);

                    // The title is moved to the right of the share icon, with equal margins on
                    // both sides.
                    RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) findViewById(R.id.jujamatitle).getLayoutParams();
                    layoutParamss.addRule(RelativeLayout.RIGHT_OF, R.id.share);
                    layoutParamss.setMargins(dimen, 0, dimen, 0);
                    findViewById(R.id.jujamatitle).setLayoutParams(layoutParamss);
                }
            }
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From Marshmallow up to Android 9, storage permission is checked at runtime.
                    // If it is missing, the menu opens from onRequestPermissionsResult after the
                    // user answers.
                    if (Utils.needsToCheckWriteFilePermissions()) {
                        // Only the write permission is checked here, although the request below
                        // asks for both read and write.
                        if (ContextCompat.checkSelfPermission(My_Below_5_PDF_DialogActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            new FileSharePrintOptions(My_Below_5_PDF_DialogActivity.this, share, pdfServerUrl, new File(filePath), docName).openPopupMenu();
                        } else {
                            ActivityCompat.requestPermissions(My_Below_5_PDF_DialogActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
                        }
                    } else {
                        new FileSharePrintOptions(My_Below_5_PDF_DialogActivity.this, share, pdfServerUrl, new File(filePath), docName).openPopupMenu();
                    }
                }
            });

            FragmentManager fragmentManager = getSupportFragmentManager();
            // After re-creation, for example on rotation, the fragment manager restores the
            // fragment under this tag, so the lookup prevents adding a second copy.
            Below_5_Pdf_Fragment pdfFragment = (Below_5_Pdf_Fragment) fragmentManager.findFragmentByTag("PDFFragmentTAG");
            if (pdfFragment == null) {
                pdfFragment = Below_5_Pdf_Fragment.newInstance(pdfServerUrl, mPdfFileName);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(R.id.fragment_container, pdfFragment, "PDFFragmentTAG");
                // With this entry on the back stack, the count is 1 while only the PDF is showing,
                // which is the case onBackPressed tests for.
                ft.addToBackStack("PDFFragmentTAG");
                ft.commit();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_STORAGE: {
                // An empty result array means the request was interrupted; only the first entry,
                // the read permission in the order it was requested, decides whether the menu
                // opens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    new FileSharePrintOptions(My_Below_5_PDF_DialogActivity.this, share, pdfServerUrl, new File(filePath), docName).openPopupMenu();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // Does nothing beyond the superclass call.
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // One entry means only the PDF fragment is left, so the activity finishes instead of
        // popping it and leaving an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
