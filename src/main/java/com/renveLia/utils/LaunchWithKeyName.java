/*
 * Opens a piece of content, either found in the local database by key or given directly as a URL,
 * in the screen that fits its type. The constructor looks up the key. HTML content goes to
 * ProgrameHighlights, document URLs go through openFile, and anything else goes online to
 * FloorPlan. openFile and openFileWithoutKeyName reuse a copy under the root "floorplan/" folder,
 * or download it behind a blocking progress dialog. They then hand off to openPDF or
 * openRemaingFiles. Data reaches ProgrameHighlights and FloorPlan through their static fields, so
 * those fields must be set before startActivity. Most paths cast the Context to Activity.
 */
package com.renveLia.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.alrira.NetworkCheck;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;
import com.renveLia.FloorPlan;
import com.renveLia.My_Below_5_PDFOfflineActivity;
import com.renveLia.ProgrameHighlights;
import com.renveLia.async.DownloadsingleFileTask;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.pdf.MyPDFViewer;

import java.io.File;
import java.util.Locale;

public class LaunchWithKeyName {

	public LaunchWithKeyName(){
		
	}
	
	/**
	 * All work happens inside the constructor, so the new object only carries the call. A missing
	 * key or a blank value shows "No data found." When fromBackground is true, the calling
	 * Activity is finished after the next screen is started.
	 */
	public LaunchWithKeyName(final String keyname,String headerName,Context context, boolean isRefresh,boolean fromBackground){
		
		KeyValues values = new DatabaseHandler(context, null).getMiscDataByKey(keyname);
		String docuUrl;
		// A value that trims to empty counts the same as a missing key.
		if(values!=null && values.getValues().trim().length()>0){
			if(values.getType().equalsIgnoreCase("html")){
				// These static fields are overwritten on every launch, so the most recent call
				// decides what ProgrameHighlights sees.
				ProgrameHighlights.values=values;
				ProgrameHighlights.headerTitle=headerName;
				ProgrameHighlights.keyName = keyname;
				ProgrameHighlights.isRefresh = isRefresh;
				Intent in = new Intent(context,ProgrameHighlights.class);
				in.putExtra("showDialog", false);
				context.startActivity(in);
				if(fromBackground){
					((Activity)context).finish();					
				}
			}else{
				// This lowercased copy is used only for the document check, and the untouched
				// value is passed on.
				docuUrl = values.getValues().trim().toLowerCase();
				if(Utils.isDocumentUrl(docuUrl)){
					// The document path always uses amCount 11, with home and note flags off.
					openFile(values, context, 11,false,false,keyname,isRefresh,fromBackground);
				}else{
				if(NetworkCheck.CheckNetwork(context)){
					FloorPlan.pdf=values.getValues();
					FloorPlan.sptitle=headerName;
					FloorPlan.keyName=keyname;
					// Uses the same count of 11 as the document path above; floorplan is nulled so
					// that no earlier launch's value carries over.
					FloorPlan.am_count=11;
					FloorPlan.floorplan=null;
					FloorPlan.isRefresh=isRefresh;
					Intent in = new Intent(context,FloorPlan.class);
					// The online path asks for a dialog, while the HTML path above passes false.
					in.putExtra("showDialog", true);
					context.startActivity(in);
					if(fromBackground){
						((Activity)context).finish();
					}
				}else{
					com.renveLia.Utils.showNoNetworkDialog(context);
				}
				}
			}
		}else 				
			com.renveLia.Utils.showAlertDialog(context, "No data found.");
	
	}
	
	
	
	public void openFile(final KeyValues floorplan,final Context context,final int amCount,final boolean ishome,final boolean isnote,final String keyName,final boolean isRefresh,final boolean fromBackground){
		if(floorplan!=null && floorplan.getValues().trim().length()>0){
			final String filePath=NetworkCheck.getRootDirectory(context)+"floorplan/"+floorplan.getValues().substring(floorplan.getValues().lastIndexOf("/")+1).trim();
			// Before Lollipop, PDFs skip the download and go straight to the older viewer, whether
			// or not the file exists locally.
			if(new File(filePath).exists() || (floorplan.getValues().trim().toLowerCase(Locale.getDefault()).endsWith("pdf") && !com.renveLia.Utils.hasLollipop())){
				if(floorplan.getValues().trim().toLowerCase(Locale.getDefault()).endsWith("pdf"))
					openPDF(floorplan.getValues(), filePath, floorplan.getTitle(), context, ishome,isnote,keyName,isRefresh,fromBackground);
				else
					openRemaingFiles(floorplan, filePath, floorplan.getTitle(), context, amCount,fromBackground);					
			}else{
				if(NetworkCheck.CheckNetwork(context)){					
					File direct = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "floorplan/");
					if(!direct.exists()){
						direct.mkdirs();
					}
					
					// The dialog cannot be cancelled or dismissed by touch, so the user waits
					// until onComplete dismisses it.
					final ProgressDialog dlg = new ProgressDialog(context);
					dlg.setMessage("Loading Please wait....");
					dlg.setCanceledOnTouchOutside(false);
					dlg.setCancelable(false);
					dlg.show();
					

					// The task saves into the same folder under the URL's last segment, and its
					// listener then dispatches on the same ".pdf" test as the local-copy branch.
					DownloadsingleFileTask task = new DownloadsingleFileTask((Activity)context,direct, floorplan.getValues(),floorplan.getValues().substring(floorplan.getValues().lastIndexOf("/")+1),new AsyncDoneListener() {
						@Override
						public void onComplete() {
							// The dialog is dismissed before the viewer starts, so it does not
							// stay over the next screen.
							dlg.dismiss();
							if(floorplan.getValues().trim().toLowerCase(Locale.getDefault()).endsWith("pdf"))
								openPDF(floorplan.getValues(), filePath, floorplan.getTitle(), context, ishome,isnote,keyName,isRefresh,fromBackground);
							else
								openRemaingFiles(floorplan, filePath, floorplan.getTitle(), context, amCount,fromBackground);
							
						
						}
					});
					task.execute();
				}else{
					com.renveLia.Utils.showNoNetworkDialog(context);
				}
			}
		}else
			com.renveLia.Utils.showAlertDialog(context, "No data found.");
	}


	/**
	 * Works like openFile but takes a raw URL and title instead of a KeyValues. The PDF viewer
	 * receives a null key name and isRefresh false. The string overload of openRemaingFiles is
	 * used, which does not lowercase the URL.
	 */
	public void openFileWithoutKeyName(final String headerTitle,final String documentUrl,final Context context,final int amCount,final boolean isHome, final boolean isNote, final boolean fromBackGround){
		if(documentUrl!=null && documentUrl.trim().length()>0){
			final String filePath=NetworkCheck.getRootDirectory(context)+"floorplan/"+documentUrl.substring(documentUrl.lastIndexOf("/")+1).trim();
			if(new File(filePath).exists() || (documentUrl.trim().toLowerCase(Locale.getDefault()).endsWith("pdf") && !com.renveLia.Utils.hasLollipop())){
				if(documentUrl.trim().toLowerCase(Locale.getDefault()).endsWith("pdf"))
					openPDF(documentUrl, filePath, headerTitle, context, isHome,isNote,null,false,fromBackGround);
				else
					openRemaingFiles(documentUrl, filePath, headerTitle, context, amCount,fromBackGround);					
			}else{
				if(NetworkCheck.CheckNetwork(context)){					
					File direct = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "floorplan/");
					if(!direct.exists()){
						direct.mkdirs();
					}
					
					final ProgressDialog dlg = new ProgressDialog(context);
					dlg.setMessage("Loading Please wait....");
					dlg.setCanceledOnTouchOutside(false);
					dlg.setCancelable(false);
					dlg.show();
					

					DownloadsingleFileTask task = new DownloadsingleFileTask((Activity)context,direct, documentUrl,documentUrl.substring(documentUrl.lastIndexOf("/")+1),new AsyncDoneListener() {
						@Override
						public void onComplete() {
							dlg.dismiss();
							if(documentUrl.trim().toLowerCase(Locale.getDefault()).endsWith("pdf"))
								openPDF(documentUrl, filePath, headerTitle, context, isHome,isNote,null,false,fromBackGround);
							else
								openRemaingFiles(documentUrl, filePath, headerTitle, context, amCount,fromBackGround);
							
						}
					});
					task.execute();
				}else{
					com.renveLia.Utils.showNoNetworkDialog(context);
				}
			}
		}else
			com.renveLia.Utils.showAlertDialog(context, "No data found.");
	}

	
	
	
	/**
	 * Differs from the nine-argument openFile only in forwarding sampleCount to openPDF. This
	 * happens only when the file is used directly. After a download, onComplete calls the
	 * nine-argument openPDF, so sampleCount has no effect on that path.
	 */
	public void openFile(final KeyValues floorplan,final Context context,final int amCount,final boolean ishome,final boolean isnote,final String keyName,final boolean isRefresh,final boolean fromBackground,int sampleCount){
		if(floorplan!=null && floorplan.getValues().trim().length()>0){
			final String filePath=NetworkCheck.getRootDirectory(context)+"floorplan/"+floorplan.getValues().substring(floorplan.getValues().lastIndexOf("/")+1).trim();
			if(new File(filePath).exists() || (floorplan.getValues().trim().toLowerCase(Locale.getDefault()).endsWith("pdf") && !com.renveLia.Utils.hasLollipop())){
				if(floorplan.getValues().trim().toLowerCase(Locale.getDefault()).endsWith("pdf"))
					openPDF(floorplan.getValues(), filePath, floorplan.getTitle(), context, ishome,isnote,keyName,isRefresh,fromBackground,sampleCount);
				else
					openRemaingFiles(floorplan, filePath, floorplan.getTitle(), context, amCount,fromBackground);					
			}else{
				if(NetworkCheck.CheckNetwork(context)){					
					File direct = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "floorplan/");
					if(!direct.exists()){
						direct.mkdirs();
					}
					
					final ProgressDialog dlg = new ProgressDialog(context);
					dlg.setMessage("Loading Please wait....");
					dlg.setCanceledOnTouchOutside(false);
					dlg.setCancelable(false);
					dlg.show();
					

					DownloadsingleFileTask task = new DownloadsingleFileTask((Activity)context,direct, floorplan.getValues(),floorplan.getValues().substring(floorplan.getValues().lastIndexOf("/")+1),new AsyncDoneListener() {
						@Override
						public void onComplete() {
							dlg.dismiss();
							if(floorplan.getValues().trim().toLowerCase(Locale.getDefault()).endsWith("pdf"))
								openPDF(floorplan.getValues(), filePath, floorplan.getTitle(), context, ishome,isnote,keyName,isRefresh,fromBackground);
							else
								openRemaingFiles(floorplan, filePath, floorplan.getTitle(), context, amCount,fromBackground);
							
						}
					});
					task.execute();
				}else{
					com.renveLia.Utils.showNoNetworkDialog(context);
				}
			}
		}else
			com.renveLia.Utils.showAlertDialog(context, "No data found.");
	}
	
	/**
	 * Chooses MyPDFViewer on Lollipop and later, and the offline viewer before that. ISHOME is
	 * always true, and ISBACK carries showhome. The dialog flag is the inverse of isRefresh: a
	 * refresh opens without it. Request code 111 lets the caller's onActivityResult tell this
	 * launch apart from others.
	 */
	private void openPDF(String docuUrl,String path,String screenTitle,Context context,boolean showhome,boolean isNOteExist,String keyName,boolean isRefresh,boolean fromBackGround){
		Intent in = null; 
		if(com.renveLia.Utils.hasLollipop())
			in = new Intent(context, MyPDFViewer.class);
		else
			in = new Intent(context, My_Below_5_PDFOfflineActivity.class);
		in.putExtra("DOC_URL", docuUrl);
		in.putExtra("PATH", path);
		in.putExtra("Name",screenTitle);
		in.putExtra("ISBACK", showhome);
		in.putExtra("ISHOME", true);
		in.putExtra("ISNOTE", isNOteExist);
		in.putExtra("KEYNAME", keyName);
		in.putExtra("ISREFRESH", isRefresh);
		((Activity)context).startActivityForResult(in.putExtra("showDialog", (isRefresh)?false:true),111);
		if(fromBackGround){
			((Activity)context).finish();
		}
		
	}
	
	/**
	 * Same extras as the private openPDF, but the dialog flag depends on sampleCount, not
	 * isRefresh. For example, sampleCount 1 gives false, while 0 or 2 give true.
	 */
	public void openPDF(String docuUrl,String path,String screenTitle,Context context,boolean showhome,boolean isNOteExist,String keyName,boolean isRefresh,boolean fromBackGround,int sampleCount){
		Intent in = null; 
		if(com.renveLia.Utils.hasLollipop())
			in = new Intent(context, MyPDFViewer.class);
		else
			in = new Intent(context, My_Below_5_PDFOfflineActivity.class);
		in.putExtra("DOC_URL", docuUrl);
		in.putExtra("PATH", path);
		in.putExtra("Name",screenTitle);
		in.putExtra("ISBACK", showhome);
		in.putExtra("ISHOME", true);
		in.putExtra("ISNOTE", isNOteExist);
		in.putExtra("KEYNAME", keyName);
		in.putExtra("ISREFRESH", isRefresh);
		if(sampleCount!=1){
			((Activity)context).startActivityForResult(in.putExtra("showDialog", true),111);
		}else{
			((Activity)context).startActivityForResult(in.putExtra("showDialog", false),111);
		}
		if(fromBackGround){
			((Activity)context).finish();
		}
		
	}
	
	/**
	 * The URL is lowercased before both the document check and the MIME lookup. For example,
	 * "Plan.DOCX" becomes "plan.docx", whose extension "docx" is looked up in MimeTypeMap.
	 * FLAG_ACTIVITY_NEW_TASK is set because the target is another app's viewer.
	 */
	private void openRemaingFiles(KeyValues prizes,String directPath,String screenTitle,Context context,int am_Count, boolean fromBackground){
		String url = prizes.getValues().trim().toLowerCase(Locale.getDefault());
		if(Utils.isDocumentUrl(url)){
			Intent target = new Intent(Intent.ACTION_VIEW);
			target.addCategory(Intent.CATEGORY_DEFAULT);
			target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			target.setDataAndType(
					DeviceOreoSetting.changeOreoFileSettiongs((Activity)context,new File(directPath)),MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));

			// No local file uri: fall back to showing the document online
			if(target.getData()==null){
				if(NetworkCheck.CheckNetwork(context.getApplicationContext())){
					// The fallback uses the original, non-lowercased value, reshaped by
					// getExtnBasedCustomUrl for online viewing.
					FloorPlan.pdf=Utils.getExtnBasedCustomUrl(prizes.getValues());
					FloorPlan.sptitle=screenTitle;
					FloorPlan.keyName="";
					FloorPlan.am_count=am_Count;
					FloorPlan.isRefresh=false;
					context.startActivity(new Intent(context,FloorPlan.class));
				}else{
					Utils.showNetworkOfFAlert(context);
				}
			}else{
				// Read permission is added only once a URI exists, so the external viewer can open
				// a content URI it does not own.
				target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				try {
					context.startActivity(target);
				} catch (ActivityNotFoundException e) {
					if(NetworkCheck.CheckNetwork(context.getApplicationContext())){
						FloorPlan.pdf=Utils.getExtnBasedCustomUrl(prizes.getValues());
						FloorPlan.sptitle=screenTitle;
						FloorPlan.keyName="";
						FloorPlan.am_count=am_Count;
						FloorPlan.isRefresh=false;
						context.startActivity(new Intent(context,FloorPlan.class));
					}else{
						Utils.showNetworkOfFAlert(context);
					}
				}
			}
			// The caller is finished on the document path even when only the offline alert was
			// shown.
			if(fromBackground){
				((Activity)context).finish();
			}
		}else if(NetworkCheck.CheckNetwork(context)){
			FloorPlan.pdf=prizes.getValues();
			FloorPlan.sptitle=screenTitle;
			FloorPlan.keyName="";
			FloorPlan.am_count=am_Count;
			FloorPlan.isRefresh=false;
			context.startActivity(new Intent(context,FloorPlan.class));
			if(fromBackground){
				((Activity)context).finish();
			}
		}else{
			com.renveLia.Utils.showNoNetworkDialog(context);
		}
		
	}
	
	
	/**
	 * String variant of the method above, with two differences. It checks the URL without
	 * lowercasing it, so the document test and extension lookup see the original case. It also
	 * skips the null-URI check and always adds the read permission before starting the viewer.
	 */
	public void openRemaingFiles(String prizes,String directPath,String screenTitle,Context context,int am_Count, boolean fromBackground){
		if(Utils.isDocumentUrl(prizes)){
			Intent target = new Intent(Intent.ACTION_VIEW);
			target.addCategory(Intent.CATEGORY_DEFAULT);
			target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			target.setDataAndType(
					DeviceOreoSetting.changeOreoFileSettiongs((Activity)context,new File(directPath)),MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(prizes)));

			target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			try {
				context.startActivity(target);
			} catch (ActivityNotFoundException e) {
				// Same online fallback as the KeyValues variant: the static FloorPlan fields are
				// filled, with keyName blank and isRefresh false, before the screen starts.
				if(NetworkCheck.CheckNetwork(context.getApplicationContext())){
					FloorPlan.pdf=Utils.getExtnBasedCustomUrl(prizes);
					FloorPlan.sptitle=screenTitle;
					FloorPlan.keyName="";
					FloorPlan.am_count=am_Count;
					FloorPlan.isRefresh=false;
					context.startActivity(new Intent(context,FloorPlan.class));
				}else{
					Utils.showNetworkOfFAlert(context);
				}
			}
			if(fromBackground){
				((Activity)context).finish();
			}
		}else if(NetworkCheck.CheckNetwork(context)){
			// The raw string is passed unchanged here, while the document fallback above passes it
			// through getExtnBasedCustomUrl.
			FloorPlan.pdf=prizes;
			FloorPlan.sptitle=screenTitle;
			FloorPlan.keyName="";
			FloorPlan.am_count=am_Count;
			FloorPlan.isRefresh=false;
			context.startActivity(new Intent(context,FloorPlan.class));
			if(fromBackground){
				((Activity)context).finish();
			}
		}else{
			com.renveLia.Utils.showNoNetworkDialog(context);
		}
		
	}
}
