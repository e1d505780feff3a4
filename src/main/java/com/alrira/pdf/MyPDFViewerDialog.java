/*
 * Shows a PDF in a full-screen window with its own header bar of close, back, note and share
 * icons. It uses the same pager, page counter and seek bar as the drawer viewer. onCreate reads
 * the intent extras first, since the header icons' visibility and positions depend on ISBACK,
 * ISNOTE and a resource flag. It then counts pages with a short-lived renderer and sets the
 * adapter. The share action may first request storage permissions, and their result opens the
 * popup afterwards.
 */
package com.alrira.pdf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.NetworkCheck;
import com.alrira.endpoints.NotesMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.FileSharePrintOptions;
import com.alrira.utils.Utils;

import java.io.File;

import alrira.com.R;

/**
 * Dialog-style variant of MyPDFViewer with its own header bar instead of the menu drawer. It
 * stores the path in MyPDFViewer.filePath, which its share action reads; its adapter reads its
 * own intent.
 */
public class MyPDFViewerDialog extends BaseActivityForNoMenu {
    /**
     * Page count from onCreate, returned by getCount. It stays 0 if the file cannot be opened.
     */
    int pagesSize;
    /**
     * Kept as a field because onRequestPermissionsResult anchors the popup on it.
     */
    ImageView share;
    private final int MY_PERMISSIONS_REQUEST_STORAGE = 11;
    private TextView pageCountView;
    private String pdfServerUrl, docName;
    private SeekBar seekBar;
    private boolean showBack, isNoteVisible;
    private String presentationId;
    private String mPdfFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.activity_my);
            // Makes the window fill the screen whatever size the window's theme would give it.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Intent intent = getIntent();
            // Stored in the static shared with MyPDFViewer. The share action and page count read
            // it from there; the adapter reads the intent.
            MyPDFViewer.filePath = intent.getStringExtra("PATH");
            pdfServerUrl = intent.getStringExtra("DOC_URL");
            docName = intent.getStringExtra("DOC_NAME");
            mPdfFileName = intent.getStringExtra("Name");
            presentationId = intent.getStringExtra("DOCID");
            showBack = intent.getBooleanExtra("ISBACK", false);
            isNoteVisible = intent.getBooleanExtra("ISNOTE", false);
            ((TextView) findViewById(R.id.jujamatitle)).setText(mPdfFileName);
            pageCountView = (TextView) findViewById(R.id.pageCount);
            seekBar = (SeekBar) findViewById(R.id.seekBar);

            findViewById(R.id.header).setVisibility(View.VISIBLE);

            // With ISBACK set, closing reports result code 1011 to the caller before finishing;
            // otherwise the caller gets the default result.
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showBack)
                        setResult(1011);
                    onBackPressed();
                }
            });
            // The back button is visible only with ISBACK, but its listener is attached either
            // way.
            if(showBack)
                findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
            findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });


            ImageView noteIcon = (ImageView) findViewById(R.id.add_note_dialog);
            // Same note condition as the drawer viewer's menu. With a back button, the icon is
            // placed right of it and loses its left padding.
            if (isNoteVisible && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isNotesEnabled()) {

                if(showBack) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) noteIcon.getLayoutParams();
                    params.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
                    noteIcon.setLayoutParams(params);
                    int padd=getResources().getDimensionPixelSize(R.dimen.padding);
                    noteIcon.setPadding(0,padd,padd,padd);
                }
                noteIcon.setVisibility(View.VISIBLE);
            }
            noteIcon.setOnClickListener((View view) -> {
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    // Passes an empty name here, where MyPDFViewer passes the Name extra.
                    NotesMethods.callGetPresentationNotesById(MyPDFViewerDialog.this, presentationId, "", new AsyncDoneListener() {
                        @Override
                        public void onComplete(String strRes) {
                            Utils.showToast(MyPDFViewerDialog.this, strRes);
                        }
                    });
                } else {
                    Utils.showNetworkOfFAlert(MyPDFViewerDialog.this);
                }
            });
            share = (ImageView) findViewById(R.id.share);
            if (getResources().getBoolean(R.bool.show_file_download_icon)) {
                share.setVisibility(View.VISIBLE);
                // With a back button, the title is placed right of the share icon with side
                // margins equal to the padding dimension. The note icon's params get the
                // right-of-back rule again.
                if(showBack) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) noteIcon.getLayoutParams();
                    params.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
                    noteIcon.setLayoutParams(params);
                    int padd=getResources().getDimensionPixelSize(R.dimen.padding);
                    share.setPadding(0,padd,0,padd);
                    RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)findViewById(R.id.jujamatitle).getLayoutParams();
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.share);
                    layoutParams.setMargins(padd,0,padd,0);
                    findViewById(R.id.jujamatitle).setLayoutParams(layoutParams);
                }
            }
            share.setOnClickListener((View v) -> {
                // Same permission flow as MyPDFViewer, but the file comes from the static
                // MyPDFViewer.filePath rather than the intent.
                if (Utils.needsToCheckWriteFilePermissions()) {
                    if (ContextCompat.checkSelfPermission(MyPDFViewerDialog.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        FileSharePrintOptions fileSharePrintOptions = new FileSharePrintOptions(MyPDFViewerDialog.this, share, pdfServerUrl, new File(MyPDFViewer.filePath), docName);
                        fileSharePrintOptions.openPopupMenu();
                    } else {
                        ActivityCompat.requestPermissions(MyPDFViewerDialog.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
                    }
                } else {
                    FileSharePrintOptions fileSharePrintOptions = new FileSharePrintOptions(MyPDFViewerDialog.this, share, pdfServerUrl, new File(MyPDFViewer.filePath), docName);
                    fileSharePrintOptions.openPopupMenu();
                }

            });
            final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
            // Opened only to count pages and closed at once. If opening fails, the catch below
            // leaves the pager without an adapter or listeners.
            PdfRenderer pdfRenderer = MyFragment.openRenderer(MyPDFViewer.filePath);
            pagesSize = pdfRenderer.getPageCount();
            pdfRenderer.close();

            viewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));
            // Single-page files keep the counter and seek bar hidden. The max is the count minus
            // one, so progress maps directly to the page index.
            if (pagesSize > 1) {
                pageCountView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                pageCountView.setText("1" + "/" + pagesSize);
                seekBar.setMax(pagesSize - 1);
                seekBar.setProgress(0);
            }

            // Swiping sets the seek bar progress, and dragging the seek bar moves the pager. Each
            // then re-applies the position the other already holds.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        pageCountView.setText((position + 1) + "/" + pagesSize);
                        seekBar.setProgress(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    viewPager.setCurrentItem(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_STORAGE: {
                // grantResults follows the requested order, so index 0 is READ_EXTERNAL_STORAGE
                // and the popup opens when read access is granted. A denial does nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FileSharePrintOptions fileSharePrintOptions = new FileSharePrintOptions(MyPDFViewerDialog.this, share, pdfServerUrl, new File(MyPDFViewer.filePath), docName);
                    fileSharePrintOptions.openPopupMenu();
                }
            }
        }
    }

    /**
     * Supplies one MyFragment per page. getItem runs only the first time a position is needed,
     * because FragmentPagerAdapter keeps created fragments.
     */
    class MyPageAdapter extends FragmentPagerAdapter {
        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Reads this activity's PATH extra, while the share action reads the static path.
            return MyFragment.newInstance(i, getIntent().getStringExtra("PATH"));
        }

        @Override
        public int getCount() {
            return pagesSize;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
