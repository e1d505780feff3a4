package com.renveLia;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.MenudrawerSupport;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.fragments.Below_5_Pdf_Fragment;
import com.alrira.model.StringsModel;
import com.renveLia.db.DatabaseHandler;

import java.util.List;

import alrira.com.R;

/**
 * Offline PDF screen for devices older than Lollipop, which have no PdfRenderer: the document is
 * shown through Below_5_Pdf_Fragment. Takes the same extras as MyPDFViewer.
 */
public class My_Below_5_PDFOfflineActivity extends BaseActivity {

    private String pdfServerUrl, mPdfFileName;
    private boolean isNoteVisible, isBackVisible, isSHowDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent data = getIntent();
            pdfServerUrl = data.getStringExtra("DOC_URL");
            mPdfFileName = data.getStringExtra("Name");
            isBackVisible = data.getBooleanExtra("ISBACK", false);
            isNoteVisible = data.getBooleanExtra("ISNOTE", false);
            isSHowDialog = data.getBooleanExtra("showDialog", false);
            if (mPdfFileName == null || mPdfFileName.length() == 0)
                mPdfFileName = Utils.CURRENT_MENU.KEY_M_DP_TITLE;

            if (isSHowDialog) {
                new MenudrawerSupport().intializeNoMenu(this, R.layout.pdf_below_5_layout);
                findViewById(R.id.header).setVisibility(View.VISIBLE);
                findViewById(R.id.closeView).setOnClickListener(v -> finish());
                ((TextView) findViewById(R.id.jujamatitle)).setText(com.alrira.utils.Utils.convertHTMLTEXT(mPdfFileName));
            } else {
                new MenudrawerSupport().intializeMenudrawer(this, R.layout.pdf_below_5_layout);
            }
            setTitle(mPdfFileName);

            FragmentManager fm = getSupportFragmentManager();
            Below_5_Pdf_Fragment pdfFragment = (Below_5_Pdf_Fragment) fm.findFragmentByTag("PDFFragmentTAG");
            if (pdfFragment == null) {
                pdfFragment = Below_5_Pdf_Fragment.newInstance(pdfServerUrl, mPdfFileName);
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragment_container, pdfFragment, "PDFFragmentTAG");
                ft.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.searchButton).setVisible(false);
        menu.findItem(R.id.backButton).setVisible(isBackVisible);
        // Notes are kept offline only; hybrid events hand them to the online app.
        if (isNoteVisible && !Utils.checkHybrid(this, Utils.ADDNOTE)) {
            menu.findItem(R.id.imageButton).setIcon(R.drawable.ic_menu_addnote)
                    .setTitle(StringsModel.getStrings().optString(StringsModel.add_note))
                    .setVisible(true);
        }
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
            case R.id.imageButton:
                showNotesDialog();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Presentation notes are found by the document name; the first stored one is edited.
     */
    private void showNotesDialog() {
        List<NotesRT> nts = new DatabaseHandler(this, null).getAllNotesByPresentationNAme(mPdfFileName);
        NoteFragment.note = Utils.checkNotesEnable(nts, this) ? null : nts.get(0);
        NoteFragment.session_KEY_SESSIONID = "";
        NoteFragment.session_KEY_TITLE = mPdfFileName;
        NoteFragment.note_KEY_TYPE = "presentation";
        NoteFragment.isFragment = false;
        startActivity(new Intent(this, NotesDialog.class));
    }

    @Override
    public void onBackPressed() {
        if (isSHowDialog || isBackVisible)
            finish();
        else
            onBackPressedFn(this);
    }
}
