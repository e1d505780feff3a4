/*
 * Shows a PDF, whose path comes from the intent's "PATH" extra, as a swipeable pager with one
 * fragment per page, plus a page counter and a seek bar that follow each other. Intent extras read
 * in onCreate decide the layout (plain or with a drawer), the note button, the refresh button and
 * what back does. A PdfRenderer opened in onCreate supplies the page count that the adapter,
 * counter and seek bar all use, and onDestroy closes it. Notes are looked up in the local database
 * by the file's display name and shown either as a fragment in dialogContainer or as a NotesDialog
 * activity started for request 111. Refresh downloads data through OfflineMethods, then reopens
 * this file or moves to a list screen.
 */
package com.renveLia.pdf;

import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.listener.MyAlertListener;
import com.alrira.pdf.MyFragment;
import com.alrira.utils.MyAlertUtils;
import com.alrira.view.FooterLayoutRelative;
import com.renveLia.BaseActivity;
import com.renveLia.FloorPlanList;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.NoteFragment;
import com.renveLia.NotePDFCommunicator;
import com.renveLia.NotesDialog;
import com.renveLia.NotesUpdateListner;
import com.alrira.presentations.PresentationsListActivity;
import com.renveLia.Utils;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.utils.LaunchWithKeyName;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

import alrira.com.R;

public class MyPDFViewer extends BaseActivity implements NotesUpdateListner, NotePDFCommunicator {
    /**
     * Display title and lookup key for notes; falls back to Utils.CURRENT_MENU.KEY_M_DP_TITLE when
     * the "Name" extra is missing or empty.
     */
    private String mPdfFileName;
    private Menu menu;
    private boolean isBackVisible;
    /**
     * From the "showDialog" extra; selects the drawer-less layout with a hidden footer and makes
     * back simply finish.
     */
    private boolean isSHowDialog;
    /**
     * From the "KEYNAME" extra; picks which data tab the refresh checks and downloads, and which
     * list screen follows it.
     */
    private String keyName;
    private boolean isRefreshVisible;
    /**
     * Static, so each onCreate overwrites it; the page adapter and the share action read this
     * instance's own path from its intent instead.
     */
    public static String fileURL;
    private boolean isHomeVisible;
    private boolean isNoteVisible;
    private ImageView addnotes;
    private DatabaseHandler dbHandler;
    private ViewPager viewPager;
    /**
     * Open from onCreate until onDestroy; only its page count is read here.
     */
    PdfRenderer renderer;
    /**
     * Page count used as the adapter's getCount, the counter's denominator and the seek bar's
     * range.
     */
    int pagesSize;
    private TextView pageCountView;
    private SeekBar seekBar;
    /**
     * The note item is set up only when isNoteVisible, and the refresh item's visibility mirrors
     * isRefreshVisible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.h_menu, menu);
        this.menu = menu;
        if (isNoteVisible) {
            Utils.checkHybrid(this, menu.findItem(R.id.imageButton), "ADDNOTE");
            menu.findItem(R.id.imageButton).setIcon(R.drawable.ic_menu_add_note);
        }

        if (isRefreshVisible) {
            menu.findItem(R.id.refreshButton).setVisible(true);
        } else {
            menu.findItem(R.id.refreshButton).setVisible(false);
        }
        // The camButton item is reused as the share action handled in onOptionsItemSelected.
        menu.findItem(R.id.camButton).setIcon(R.drawable.ic_menu_share).setTitle("Share").setVisible(true);
        return true;
    }


    /**
     * Every case falls through to the super call, so the return value is always the base class's.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.camButton:
                // Uses this activity's own intent path rather than the static fileURL.
                File file = new File(getIntent().getStringExtra("PATH"));
                shareFile(file);
                break;
            case R.id.homeButton:
                // CLEAR_TOP brings back an existing home screen and finishes the activities above
                // it.
                startActivity(new Intent(getApplicationContext(), AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;

            case R.id.imageButton:
                // Hybrid mode sends note editing to the online app. Offline mode opens the first
                // stored note for this file name, or an empty dialog when there is none; a null
                // list opens nothing.
                if (Utils.checkHybrid()) {
                    gotoOnlineApp();
                } else if (Utils.checkOffline()) {
                    DatabaseHandler db = new DatabaseHandler(this, null);
                    List<NotesRT> nts = db.getAllNotesByPresentationNAme(mPdfFileName);
                    // Set to false on this menu path and to true on the on-screen button path,
                    // before showNotesDialog runs.
                    NoteFragment.isBack = false;
                    if (nts != null) {
                        if (nts.size() > 0) {
                            showNotesDialog(this, nts.get(0));
                        } else {
                            showNotesDialog(this, null);
                        }
                    }
                }

                break;
            case R.id.refreshButton:
                // Confirmation is only asked when the network check passes; otherwise a network
                // message is shown instead.
                if (NetworkCheck.CheckNetwork(this)) {
                    MyAlertUtils.showConfirmationAlert(this, "Are you sure you want to refresh the " + mPdfFileName + "?", null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            callRefresh();
                        }

                        @Override
                        public void negBtnClicked() {
                        }
                    });
                } else {
                    Utils.showAlertDialog(this, R.string.networkmessage);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Extras are read first because the layout choice, note button and title depend on them, and
     * the layout must be set before any findViewById. The whole body runs in one try, so an
     * exception, such as an unreadable file, is printed and the screen keeps whatever was set up
     * up to that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            Intent i = getIntent();
            fileURL = i.getStringExtra("PATH");
            mPdfFileName = i.getStringExtra("Name");
            isBackVisible = i.getBooleanExtra("ISBACK", false);
            isHomeVisible = i.getBooleanExtra("ISHOME", false);
            isNoteVisible = i.getBooleanExtra("ISNOTE", false);
            isRefreshVisible = i.getBooleanExtra("ISREFRESH", false);
            isSHowDialog = i.getBooleanExtra("showDialog", false);
            keyName = i.getStringExtra("KEYNAME");
            if (mPdfFileName == null || mPdfFileName.length() == 0) {
                mPdfFileName = Utils.CURRENT_MENU.KEY_M_DP_TITLE;
            }
            // Both branches use the same layout; the dialog variant skips the menu drawer and
            // hides the footer.
            if (isSHowDialog) {
                MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
                menudrawerSupport.intializeNoMenu(this, R.layout.activity_my_offline);
                // footer_profiles is an inherited field and is only looked up when it is still
                // null.
                if (footer_profiles == null) {
                    footer_profiles = (FooterLayoutRelative) findViewById(R.id.footer_profiles);
                }
                footer_profiles.setVisibility(View.GONE);

            } else {

                MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
                menudrawerSupport.intializeMenudrawer(this, R.layout.activity_my_offline);
                if (footer_profiles == null) {
                    footer_profiles = (FooterLayoutRelative) findViewById(R.id.footer_profiles);
                }
                footer_profiles.setVisibility(View.VISIBLE);

            }

            View header = findViewById(R.id.header);
            header.setVisibility(View.GONE);
            // addnotes and dbHandler are only created here, so they stay null when notes are off;
            // PdfUpdate and loadNotes check for that.
            if (isNoteVisible) {
                dbHandler = new DatabaseHandler(this, null);
                addnotes = findViewById(R.id.add_note);
                // With a back button shown, the note icon sits to the right of backButton_dialog
                // and loses its left padding.
                if (isBackVisible) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) addnotes.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
                    addnotes.setLayoutParams(layoutParams);
                    int padding = getResources().getDimensionPixelSize(R.dimen.padding);
                    addnotes.setPadding(0, padding, padding, padding);

                }
                addnotes.setVisibility(View.VISIBLE);
                Utils.checkHybrid(this, addnotes, "ADDNOTE");
                addnotes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.checkHybrid()) {
                            gotoOnlineApp();
                        } else {
                            NoteFragment.isBack = true;
                            List<NotesRT> nts = dbHandler.getAllNotesByPresentationNAme(mPdfFileName);

                            // When checkNotesEnable returns true an empty note dialog opens;
                            // otherwise the first stored note is passed in.
                            if (Utils.checkNotesEnable(nts, MyPDFViewer.this))
                                showNotesDialog(MyPDFViewer.this, null);
                            else {
                                showNotesDialog(MyPDFViewer.this, nts.get(0));
                            }
                        }
                    }
                });


            }
            settitle();
            pageCountView = findViewById(R.id.pageCount);

            seekBar = findViewById(R.id.seekBar);
            // Opened read-only and used here only for the page count; pages themselves are built
            // by MyFragment from the same path.
            renderer = new PdfRenderer(ParcelFileDescriptor.open(
                    new File(fileURL), ParcelFileDescriptor.MODE_READ_ONLY));
            pagesSize = renderer.getPageCount();
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            // FragmentPagerAdapter asks getItem for each position as the pager needs it.
            MyPageAdapter pageAdapter = new MyPageAdapter(getSupportFragmentManager());

            viewPager.setAdapter(pageAdapter);

            // The counter and seek bar appear only for more than one page; with 5 pages the text
            // starts at "1/5" and the bar runs 0 to 4, matching the pager's zero-based positions.
            if (pagesSize > 1) {
                pageCountView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                pageCountView.setText("1/" + pagesSize);
                seekBar.setMax(pagesSize - 1);
                seekBar.setProgress(0);
            }

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    try {
                        // The position is zero-based, so i = 2 shows "3/5".
                        pageCountView.setText((i + 1) + "/" + pagesSize);
                        // This moves the bar to the page already selected, so the bar's listener
                        // asks the pager for the same item.
                        seekBar.setProgress(i);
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
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Fires for drags and for setProgress calls alike, since the fromUser flag is
                    // ignored.
                    viewPager.setCurrentItem(i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Refreshes on open only when refresh is enabled and the tab's data is not marked
            // updated. keyName maps, ignoring case, "Presentation files" to "Presentations",
            // "Floor Plan" to "FloorPlan" and anything else to "MiscData". Without a network the
            // step is skipped without a message.
            if (isRefreshVisible && !new DatabaseHandler(MyPDFViewer.this, null).isDataUpdatedByTabName(keyName.equalsIgnoreCase("Presentation files") ? "Presentations" :
                    keyName.equalsIgnoreCase("Floor Plan") ? "FloorPlan" : "MiscData")) {
                if (NetworkCheck.CheckNetwork(getApplicationContext()))
                    callRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        // PdfRenderer owns the descriptor it was opened with, so closing it also releases the
        // file.
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        super.onDestroy();
    }

    /**
     * Hybrid note actions need the network; otherwise a no-network dialog is shown.
     */
    private void gotoOnlineApp() {
        if (NetworkCheck.CheckNetwork(this)) {
            Utils.callOnlineApp(this);
        } else {
            Utils.showNoNetworkDialog(this);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result 111 from a child screen is passed up as "Done" to this activity's caller, which
        // then closes. Any other result goes to the fragment in dialogContainer, if there is one.
        if (resultCode == 111) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("Result", "Done");
            setResult(111, returnIntent);
            finish();
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.dialogContainer);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, intent);

            }
        }
    }

    /**
     * Shows the note button again, if it exists, and restores the title.
     */
    @Override
    public void PdfUpdate() {
        if (addnotes != null) {
            addnotes.setVisibility(View.VISIBLE);
        }
        settitle();
    }

    private void settitle() {
        setTitle(mPdfFileName);
    }

    /**
     * After the download callback, a single entry for keyName reopens through LaunchWithKeyName
     * with the current name. Otherwise "Presentation files" goes to the presentations list and any
     * other key goes to the floor plan list, both with CLEAR_TOP.
     */
    private void callRefresh() {
        OfflineMethods.callGetMiscData(MyPDFViewer.this, keyName, () -> {
            DatabaseHandler db = new DatabaseHandler(MyPDFViewer.this, null);
            int count = db.getFloorplansList(keyName).size();
            if (count == 1) {
                new LaunchWithKeyName(keyName, mPdfFileName, MyPDFViewer.this, true, true);
            } else if (keyName.equalsIgnoreCase("Presentation files"))
                startActivity(new Intent(MyPDFViewer.this, PresentationsListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            else
                startActivity(new Intent(MyPDFViewer.this, FloorPlanList.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        });
    }

    @Override
    public void onBackPressed() {
        // The drawer-less variant just closes; the drawer variant defers to the base class's back
        // handling.
        if (isSHowDialog) {
            finish();
        } else
            onBackPressedFn(this);
    }

    /**
     * Same effect as PdfUpdate; the scroll flag is not used.
     */
    @Override
    public void loadNotes(boolean issroll) {
        if (addnotes != null) {
            addnotes.setVisibility(View.VISIBLE);
        }
        settitle();
    }

    /**
     * The static NoteFragment fields are set before either path reads them. Without a
     * dialogContainer in the layout, notes open as a NotesDialog activity for request 111, whose
     * result onActivityResult handles. Otherwise a new fragment is created with this activity as
     * its listener and communicator.
     */
    void showNotesDialog(final Context content, final NotesRT s) {
        NoteFragment.note = s;
        NoteFragment.session_KEY_SESSIONID = "";
        NoteFragment.session_KEY_TITLE = mPdfFileName;
        NoteFragment.note_KEY_TYPE = "presentation";
        if (findViewById(R.id.dialogContainer) == null) {
            NoteFragment.isFragment = false;
            Intent i = new Intent(MyPDFViewer.this,
                    NotesDialog.class);
            startActivityForResult(i, 111);
        } else {
            FragmentManager fm = getSupportFragmentManager();
            NoteFragment noteFragment = (NoteFragment) fm.findFragmentByTag("fragment_notes");
            noteFragment = new NoteFragment();
            NoteFragment.session_KEY_SESSIONID = "";
            NoteFragment.session_KEY_TITLE = mPdfFileName;
            NoteFragment.note_KEY_TYPE = "presentation";

            noteFragment.loadNotesListner = this;
            noteFragment.setCommunicator(MyPDFViewer.this);
            com.alrira.utils.Utils.createFragment(noteFragment, "fragment_notes", fm);

        }
    }

    private void shareFile(File file) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            // The MIME type is guessed from the file name's extension.
            share.setType(URLConnection.guessContentTypeFromName(file.getName()));
            share.putExtra(Intent.EXTRA_TEXT, mPdfFileName);
            share.putExtra(android.content.Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider",file));
            // Lets the chosen receiving app read the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share File"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one MyFragment per PDF page, counting pages from the renderer opened in onCreate.
     */
    class MyPageAdapter extends FragmentPagerAdapter {

        public MyPageAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page fragment gets its zero-based index and this activity's file path.
            return MyFragment.newInstance(position, getIntent().getStringExtra("PATH"));
        }

        @Override
        public int getCount() {
            return pagesSize;
        }
    }
}
