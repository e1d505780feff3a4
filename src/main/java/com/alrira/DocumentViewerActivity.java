/*
 * Hosts ReadDocumentFragment and drives the toolbar menu from its static fields: pdf, docName,
 * presentationId and headerString. Back finishes the screen, home returns to DashboardActivity,
 * search fetches the notes for the current presentation and shows the result, and the image button
 * opens a FileSharePrintOptions popup. When Utils says write permission must be checked, the popup
 * opens only after the permission is already held or is granted later in
 * onRequestPermissionsResult.
 */
package com.alrira;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.NotesMethods;
import com.alrira.utils.FileSharePrintOptions;
import com.alrira.utils.Utils;

import alrira.com.R;

public class DocumentViewerActivity extends BaseActivity {

	/**
	 * The anchor for the share popup. It is stored so the permission callback can open the popup
	 * on the same view.
	 */
	View shareView;
	/**
	 * The request code that onRequestPermissionsResult matches.
	 */
	private final int MY_PERMISSIONS_REQUEST_STORAGE=11;

	@Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.h_menu, menu);
      // The download icon appears only when the resource flag is true and ReadDocumentFragment.pdf
      // passes Utils.isDocumentUrl. Otherwise the item is hidden.
      if(getResources().getBoolean(R.bool.show_file_download_icon) && Utils.isDocumentUrl(ReadDocumentFragment.pdf)){
    	  menu.findItem(R.id.imageButton).setIcon(R.drawable.ic_menu_download).setVisible(true);
      }else{
    	  menu.findItem(R.id.imageButton).setVisible(false);
      }
        return true;
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
            switch(item.getItemId()) {
            case R.id.backButton:
                 onBackPressed();
                break;
            case R.id.homeButton:


    			// FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
    			// DashboardActivity in the task, so the dashboard comes to the top.
    			Intent headQuestion = new Intent(getApplicationContext(), DashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			startActivity(headQuestion);
                break;
            case R.id.searchButton:
    			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    // The notes are requested for ReadDocumentFragment.presentationId, and the
                    // result string is shown as a toast.
                    NotesMethods.callGetPresentationNotesById(DocumentViewerActivity.this, ReadDocumentFragment.presentationId, "", result -> {
						Utils.showToast(DocumentViewerActivity.this, result);
					});
    			} else {
    				Utils.showNetworkOfFAlert(DocumentViewerActivity.this);
    			}

            break;
            case R.id.imageButton:

				shareView = findViewById(R.id.imageButton);
				// The check looks only at WRITE_EXTERNAL_STORAGE, but the request asks for both
				// read and write permission.
				if( Utils.needsToCheckWriteFilePermissions()) {
					if (ContextCompat.checkSelfPermission(DocumentViewerActivity.this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)
							== PackageManager.PERMISSION_GRANTED) {

						FileSharePrintOptions fsPrintOptions = new FileSharePrintOptions(DocumentViewerActivity.this, shareView, ReadDocumentFragment.pdf, null,ReadDocumentFragment.docName);
						fsPrintOptions.openPopupMenu();
					} else {

						// Request the permission; the popup opens once it is granted
						requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
										Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_REQUEST_STORAGE);
					}
				}else{
					FileSharePrintOptions fsPrintOptions = new FileSharePrintOptions(DocumentViewerActivity.this, shareView, ReadDocumentFragment.pdf, null,ReadDocumentFragment.docName);
					fsPrintOptions.openPopupMenu();
				}
            break;
            }
       
        // Every item, handled or not, still goes on to the superclass.
        return super.onOptionsItemSelected(item);
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_STORAGE: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					FileSharePrintOptions fsPrintOptions = new FileSharePrintOptions(DocumentViewerActivity.this, shareView, ReadDocumentFragment.pdf, null,ReadDocumentFragment.docName);
					fsPrintOptions.openPopupMenu();

				}

			}
		}
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			final MenudrawerSupport support = new MenudrawerSupport();
			support.intializeNoMenu(this, R.layout.activity_document_viewer);
			
			setTitle(ReadDocumentFragment.headerString);

			FragmentManager fm = getSupportFragmentManager();
			// After recreation the FragmentManager restores the fragment itself. This check and
			// the tag lookup keep a second ReadDocumentFragment from being added.
			if (savedInstanceState == null) {
				if (fm != null) {

					if (fm.findFragmentByTag("fragment_readdoc") == null) {
						ReadDocumentFragment classListFragment = new ReadDocumentFragment();
						FragmentTransaction ft = fm.beginTransaction();
						ft.add(R.id.fragment_container, classListFragment, "fragment_readdoc");
						// onBackPressed below calls finish directly, so the back key closes the
						// activity instead of popping this back-stack entry.
						ft.addToBackStack("fragment_readdoc");
						ft.commit();
					}
				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resets the toolbar's navigation icon to the back arrow each time the screen resumes.
		toolbar.setNavigationIcon(R.drawable.ic_menu_back);
	}

	@Override
	public void onBackPressed() {
			finish();
	}

}
