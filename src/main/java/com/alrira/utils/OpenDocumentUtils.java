/*
 * Opens a document URL from the calling Activity. When Utils.isDocumentUrl accepts the URL, the
 * file is looked up in the documents folder under the root directory, and downloaded there first
 * if missing. A PDF on Lollipop or later opens in MyPDFViewer; any other file goes to
 * openWithOtherApps for an external app. Other URLs, and files no external app can take, go to
 * DocumentViewerActivity, with their details passed through static fields on ReadDocumentFragment.
 */
package com.alrira.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.alrira.DocumentViewerActivity;
import com.alrira.NetworkCheck;
import com.alrira.ReadDocumentFragment;
import com.alrira.asynctask.DownloadPresentationFilesTask;
import com.alrira.model.StringsModel;
import com.alrira.pdf.MyPDFViewer;

import java.io.File;
import java.util.Locale;

/**
 * To open In app PDf
 * Can open any type of documents and also open url
 */

public class OpenDocumentUtils {

    /**
     * Used to start activities, and cast to Activity for finish and startActivityForResult, so
     * those paths need an Activity here.
     */
    Context mContext;

    public OpenDocumentUtils(Context context){
        mContext = context;
    }

    /**
     * Overload that passes an empty gameData.
     */
    public void openDocument(String header, String docUrl, boolean showNext, boolean isShowHome, boolean isShowNote, String docID, boolean isFinish, boolean showDialog, String docName){
        openDocument(header,docUrl,showNext,isShowHome,isShowNote,docID,isFinish,showDialog,docName,"");
    }

    public void openDocument(final String header, final String docUrl, final boolean isShowBack, final boolean isShowHome, final boolean isShowAddNote, final String docID, final boolean isFinish, final boolean showDialog, final String docName, final String gameData) {
        if (Utils.isDocumentUrl(docUrl)) {
            String root_sd = NetworkCheck.getRootDirectory(mContext) + "documents/";
            // The cache name is the last path segment: a URL ending in /a/report.pdf is stored as
            // report.pdf, so URLs that share a final segment share one cached file.
            final String pdfFileName = docUrl.substring(docUrl.lastIndexOf("/") + 1);
            final File presentationFile = new File(root_sd, pdfFileName);
            // A cached file is opened without checking its length; only the download path rejects
            // empty files.
            if (presentationFile.exists()) {
                if (presentationFile.getAbsolutePath().trim().toLowerCase(Locale.getDefault()).endsWith(".pdf") && Utils.hasLollipop()) {
                    Intent intent = new Intent(mContext, MyPDFViewer.class);
                    intent.putExtra("DOC_URL", docUrl);
                    intent.putExtra("DOC_NAME", docName);
                    intent.putExtra("PATH", presentationFile.getAbsolutePath());
                    intent.putExtra("Name", header);
                    intent.putExtra("ISBACK", isShowBack);
                    intent.putExtra("ISHOME", isShowHome);
                    intent.putExtra("ISNOTE", isShowAddNote);
                    intent.putExtra("DOCID", docID);
                    intent.putExtra("SHOW_DIALOG" , showDialog);
                    intent.putExtra("GAME_DATA",gameData);
                    // Request code 111 is used only when the caller stays open and shows back;
                    // otherwise a plain start is used.
                    if (!isFinish && isShowBack)
                        ((Activity) mContext).startActivityForResult(intent, 111);
                    else {
                        mContext.startActivity(intent);
                    }
                    // finish runs after the launch, so the viewer is started from a still-live
                    // Activity.
                    if (isFinish)
                        ((Activity) mContext).finish();
                } else {
                    openWithOtherApps(presentationFile, isFinish, docUrl, 4, header, isShowAddNote, docName, gameData);
                }
            } else {
                if (NetworkCheck.CheckNetwork(mContext)) {
                    // The callback ignores the task's result and judges success by the file
                    // existing with nonzero length. The branches inside repeat the cached-file
                    // logic.
                    new DownloadPresentationFilesTask(mContext, docUrl, result -> {
                        if (presentationFile.exists() && presentationFile.length() > 0) {
                            if (presentationFile.getAbsolutePath().trim().toLowerCase(Locale.getDefault()).endsWith(".pdf") && Utils.hasLollipop()) {
                                Intent intent = new Intent(mContext, MyPDFViewer.class);
                                intent.putExtra("Name", header);
                                intent.putExtra("DOC_URL", docUrl);
                                intent.putExtra("DOC_NAME", docName);
                                intent.putExtra("PATH", presentationFile.getAbsolutePath());
                                intent.putExtra("ISBACK", isShowBack);
                                intent.putExtra("ISHOME", isShowHome);
                                intent.putExtra("ISNOTE", isShowAddNote);
                                intent.putExtra("DOCID", docID);
                                intent.putExtra("SHOW_DIALOG",showDialog);
                                intent.putExtra("GAME_DATA",gameData);
                                if (!isFinish && isShowBack)
                                    ((Activity)mContext).startActivityForResult(intent, 111);
                                else
                                    mContext.startActivity(intent);
                                if (isFinish)
                                    ((Activity)mContext).finish();
                            } else {
                                openWithOtherApps(presentationFile, isFinish, docUrl, 4, header, isShowAddNote, docName, gameData);
                            }

                        } else {
                            // A missing or empty download shows the nodatafound string as a toast
                            // instead of opening anything.
                            Utils.showToast(mContext, StringsModel.getValue(StringsModel.nodatafound));
                        }
                    }).execute();
                } else {
                    Utils.showNetworkOfFAlert(mContext);
                }
            }

        } else {
            // Non-document URL: needs network, then the viewer is configured through
            // ReadDocumentFragment's static fields, assigned before the start; am_count is fixed
            // at 4 here.
            if (NetworkCheck.CheckNetwork(mContext.getApplicationContext())) {
                ReadDocumentFragment.pdf = docUrl;
                ReadDocumentFragment.am_count = 4;
                ReadDocumentFragment.headerString = header;
                ReadDocumentFragment.showNote = isShowAddNote;
                ReadDocumentFragment.docName = docName;
                ReadDocumentFragment.gameData = gameData;
                Intent intent = new Intent(mContext.getApplicationContext(), DocumentViewerActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing
                // DocumentViewerActivity in the task instead of stacking another one on top of
                // them.
                mContext.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                Utils.showNetworkOfFAlert(mContext);
            }
        }
    }


    /**
     * Hands the local file to an external viewer, falling back to DocumentViewerActivity when no
     * URI is produced or no app handles the intent; i becomes ReadDocumentFragment.am_count. The
     * MIME type comes from the URL's extension, so an unrecognised extension gives a null type.
     */
    private void openWithOtherApps(File file, boolean finishstate, String docUrl, int i, String header, boolean isShoNote, String docName, String gameData) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The URI comes from DeviceOreoSetting.changeOreoFileSettiongs; when that yields null, the
        // intent has no data and the in-app fallback below is taken.
        intent.setDataAndType(DeviceOreoSetting.changeOreoFileSettiongs(((Activity) mContext), file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(docUrl)));
        if (intent.getData() == null) {
            if (NetworkCheck.CheckNetwork(mContext.getApplicationContext())) {
                ReadDocumentFragment.pdf = docUrl;
                ReadDocumentFragment.am_count = i;
                ReadDocumentFragment.headerString = header;
                ReadDocumentFragment.showNote = isShoNote;
                ReadDocumentFragment.docName = docName;
                ReadDocumentFragment.gameData = gameData;
                Intent intent2 = new Intent(mContext.getApplicationContext(), DocumentViewerActivity.class);
                mContext.startActivity(intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                Utils.showNetworkOfFAlert(mContext);
            }

        } else {
            // Lets the receiving app read the URI it is handed; it is added only on the
            // external-app path.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                mContext.startActivity(intent);
                // The gamification alert appears only after a successful launch with non-empty
                // gameData.
                if(gameData != null && gameData.length() > 0)
                    Utils.showGamificationAlert(mContext,gameData);
            } catch (ActivityNotFoundException e) {
                // No installed app accepts this intent, so the in-app viewer is used when the
                // network is available.
                if (NetworkCheck.CheckNetwork(mContext.getApplicationContext())) {
                    ReadDocumentFragment.pdf = docUrl;
                    ReadDocumentFragment.am_count = i;
                    ReadDocumentFragment.headerString = header;
                    ReadDocumentFragment.showNote = isShoNote;
                    ReadDocumentFragment.docName = docName;
                    ReadDocumentFragment.gameData = gameData;
                    Intent intent2 = new Intent(mContext.getApplicationContext(), DocumentViewerActivity.class);
                    mContext.startActivity(intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    Utils.showNetworkOfFAlert(mContext);
                }
            }

        }
        // Finishing happens on every branch, including the fallback and offline-alert paths.
        if (finishstate) {
            ((Activity)mContext).finish();
        }
    }


}
