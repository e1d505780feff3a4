/*
 * Shows a PDF as a swipeable pager with one MyFragment per page, plus a page counter and seek bar
 * kept in step with it. onCreate first reads the intent extras and picks a layout with or without
 * the menu drawer. It then opens a renderer only to count pages, sets the adapter and links the
 * pager and seek bar listeners. The options menu offers back, home, a notes request and a
 * share/download popup. The popup may first go through a storage permission request whose result
 * opens it later.
 */
package com.alrira.pdf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alrira.BaseActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.NotesMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.FileSharePrintOptions;
import com.alrira.utils.Utils;

import java.io.File;

import alrira.com.R;

public class MyPDFViewer extends BaseActivity {
    /**
     * Page count read once in onCreate and returned by getCount. It stays 0 if the file cannot be
     * opened.
     */
    int pagesSize;
    /**
     * Request code that onRequestPermissionsResult matches to reopen the share popup.
     */
    private final int MY_PERMISSIONS_REQUEST_STORAGE=11;
    private TextView pageCountView;
    private View footerView;
    private boolean isShowDialog;
    private String pdfServerUrl,docName;
    /**
     * Static so that MyPDFViewerDialog and both page adapters share one path. It holds the path
     * of whichever activity set it last; this activity's getItem reads its own intent instead.
     */
    public static String filePath;
    private SeekBar seekBar;
    private boolean isBackVisible,isHomeVisible,isNoteVisible;
    private String presentationId;
    private String mPdfFileName;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // The searchButton slot is reused as an add-note item. It is shown only when the ISNOTE
        // extra is set and app settings exist with notes enabled.
        if(isNoteVisible&&UservaluesModel.getAppSettings()!=null&&UservaluesModel.getAppSettings().isNotesEnabled())
            menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_addnote).setTitle(StringsModel.getStrings().optString(StringsModel.add_note)).setVisible(true);
        else
            menu.findItem(R.id.searchButton).setVisible(false);
        // Visibility of the download/share item comes from a build resource flag, not from the
        // intent.
        if(getResources().getBoolean(R.bool.show_file_download_icon))
            menu.findItem(R.id.imageButton).setIcon(R.drawable.ic_menu_download).setVisible(true);
        else
            menu.findItem(R.id.imageButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.homeButton:
                // CLEAR_TOP removes the activities above a dashboard already in the task before it
                // is shown.
                startActivity(new Intent(getApplicationContext(), DashboardActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.searchButton:
                // Notes for this document are requested only with a network. The callback shows
                // the returned text as a toast.
                if(NetworkCheck.CheckNetwork(getApplicationContext())){
                    NotesMethods.callGetPresentationNotesById(this, presentationId,mPdfFileName, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String strRes) {
                            Utils.showToast(MyPDFViewer.this, strRes);
                        }
                    });
                }else{
                    Utils.showNetworkOfFAlert(this);
                }
                break;
            case R.id.imageButton:
                // When a runtime check applies and write access is missing, both storage
                // permissions are requested and the popup opens later from
                // onRequestPermissionsResult. Otherwise the popup opens now on the file from the
                // PATH extra.
                if(Utils.needsToCheckWriteFilePermissions()) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        FileSharePrintOptions fileSharePrintOptions = new FileSharePrintOptions(this, findViewById(R.id.imageButton), pdfServerUrl, new File(getIntent().getStringExtra("PATH")), docName);
                        fileSharePrintOptions.openPopupMenu();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
                    }
                }else{
                    FileSharePrintOptions fileSharePrintOptions = new FileSharePrintOptions(this, findViewById(R.id.imageButton), pdfServerUrl, new File(getIntent().getStringExtra("PATH")), docName);
                    fileSharePrintOptions.openPopupMenu();
                }
                break;
            default:
                break;
        }
        // Every item, handled or not, also goes to the base class, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_STORAGE: {
                // grantResults follows the order requested, so index 1 is WRITE_EXTERNAL_STORAGE.
                if (grantResults.length > 1
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // A denial does nothing; the user has to tap the item again.
                    FileSharePrintOptions fileSharePrintOptions=new FileSharePrintOptions(this, findViewById(R.id.imageButton),pdfServerUrl, new File(getIntent().getStringExtra("PATH")),docName);
                    fileSharePrintOptions.openPopupMenu();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            Intent intent =getIntent();
            // SHOW_DIALOG picks the layout without a menu drawer and hides the footer. Otherwise
            // the drawer is set up and the footer is shown.
            isShowDialog=intent.getBooleanExtra("SHOW_DIALOG",false);
            if(isShowDialog) {
                new MenudrawerSupport().intializeNoMenu(this, R.layout.activity_my);
                footerView=findViewById(R.id.footer_profiles);
                if(footerView!=null)
                    footerView.setVisibility(View.GONE);
            }else {
                new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_my);
                footerView=findViewById(R.id.footer_profiles);
                if(footerView!=null)
                    footerView.setVisibility(View.VISIBLE);
            }
            filePath = intent.getStringExtra("PATH");
            pdfServerUrl = intent.getStringExtra("DOC_URL");
            docName = intent.getStringExtra("DOC_NAME");
            mPdfFileName=intent.getStringExtra("Name");
            isBackVisible=intent.getBooleanExtra("ISBACK",false);
            isHomeVisible=intent.getBooleanExtra("ISHOME",false);
            isNoteVisible=intent.getBooleanExtra("ISNOTE",false);
            presentationId=intent.getStringExtra("DOCID");

            setTitle(mPdfFileName);
            pageCountView = (TextView) findViewById(R.id.pageCount);
            seekBar = (SeekBar) findViewById(R.id.seekBar);
            String gameData = intent.getStringExtra("GAME_DATA");
            // The gamification alert is shown only for a GAME_DATA extra that is not blank.
            if (gameData != null && gameData.trim().length() > 0)
                Utils.showGamificationAlert(this, gameData);
            final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);

            // Opened only to count pages and closed at once; each page fragment opens its own
            // renderer. If this throws, the catch below skips the adapter and both listeners,
            // leaving an empty pager.
            PdfRenderer pdfRenderer = MyFragment.openRenderer(filePath);
            pagesSize = pdfRenderer.getPageCount();
            pdfRenderer.close();

            viewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));
            // Counter and seek bar stay hidden for a single page. The seek bar max is the count
            // minus one, so progress equals the page index: with 5 pages the max is 4 and progress
            // 2 shows 3/5.
            if (pagesSize > 1) {
                pageCountView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                pageCountView.setText(1+"/" + pagesSize);
                seekBar.setMax(pagesSize-1);
                seekBar.setProgress(0);
            }

            // Pager and seek bar drive each other. A swipe sets the progress, and the seek bar
            // listener then calls setCurrentItem for the page already selected. A drag moves the
            // pager, whose callback sets the same progress again.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    try{
                        pageCountView.setText((position+1)+"/" + pagesSize);
                        seekBar.setProgress(position);
                    }catch(Exception e){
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In dialog mode the inherited toolbar shows the back icon each time the screen resumes.
        if(isShowDialog)
            toolbar.setNavigationIcon(R.drawable.ic_menu_back);
    }

    @Override
    public void onBackPressed() {
        // Dialog mode finishes normally. The drawer screen passes back handling to the shared
        // first-level helper.
        if(isShowDialog)
            super.onBackPressed();
        else
            Utils.onBackPressedFromFirstLevelScreens(this);
    }

    /**
     * Supplies one MyFragment per page index. FragmentPagerAdapter keeps created fragments in the
     * FragmentManager, so getItem runs only the first time a position is needed.
     */
    class MyPageAdapter extends FragmentPagerAdapter{
        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Reads this activity's own PATH extra, so a later change to the static filePath does
            // not change these pages.
            return MyFragment.newInstance(i,getIntent().getStringExtra("PATH"));
        }

        @Override
        public int getCount() {
            return pagesSize;
        }
    }
}
