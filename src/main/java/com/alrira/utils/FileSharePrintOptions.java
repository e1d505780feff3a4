/*
 * Offers share, download and print actions for a document through a popup menu anchored to a view.
 * The document is given as a local File, a URL, or both. Sharing prefers an existing local copy
 * and downloads one otherwise. Downloading hands the URL to the system DownloadManager. Printing
 * streams a local file through PdfDocumentAdapter, or renders a remote page in an off-screen
 * WebView before starting a print job.
 */
package com.alrira.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;
import android.view.MenuInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import com.alrira.NetworkCheck;
import com.alrira.asynctask.DownloadPresentationFilesTask;
import com.alrira.listener.AsyncDoneListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import alrira.com.R;

public  class FileSharePrintOptions {
    Activity activity;
    File file;
    String url,name;
    View view;


    public FileSharePrintOptions(final Activity activity,View view, final String url, final File file, final String name) {
        this.activity = activity;
        this.view=view;
        this.url = url;
        this.file = file;
        this.name = name;
        // Example: with an empty name and a url ending in "/files/report.pdf", name becomes
        // "report.pdf". A null name with a null url stays null.
        if(name==null ||name.length()==0){
            if(url!=null) this.name = url.substring(url.lastIndexOf("/") + 1);
        }
    }
    public void openPopupMenu() {
        try{
            PopupMenu popup = new PopupMenu(activity,view);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.file_share_print, popup.getMenu());
            // Print is shown only when a local File was supplied.
            if(file!=null) popup.getMenu().findItem(R.id.print).setVisible(true);
            else popup.getMenu().findItem(R.id.print).setVisible(false);
            popup.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.share:openShareIntent();break;
                    case R.id.download:if(url!=null && url.length()>0) downloadFile(url);break;
                    // With a local file its bytes are printed directly. Otherwise the URL is
                    // wrapped in a remote document viewer page, and that rendered page is printed.
                    case R.id.print:if(file!=null) printPdf(activity,file); else print(activity,"http://docs.google.com/gview?embedded=true&url="+url);break;
                }
                return true;
            });
            popup.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Tries three places in turn. First the supplied file, then a file named after the URL's last
     * segment in the public Downloads folder, then, when the network is up, the same name under
     * the app's documents folder after a download. With no copy and no network nothing happens.
     */
    private void openShareIntent() {
        if(file!=null && file.exists()){
            shareFile(file);
        }else{
            if(url!=null){
                File file=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),url.substring(url.lastIndexOf("/") + 1));
                if(file.exists()) shareFile(file);
                else if(NetworkCheck.CheckNetwork(activity)){
                    DownloadPresentationFilesTask downloadPresentationFilesTask = new DownloadPresentationFilesTask(activity, url, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String strRes) {
                            // If the download did not leave the file here under the URL's last
                            // segment, nothing is shared.
                            File dirFnameObj = new File(NetworkCheck.getRootDirectory(activity.getApplicationContext())+"documents/");
                            if (!dirFnameObj.exists()) dirFnameObj.mkdirs();
                            File documentFile = new File(dirFnameObj,url.substring(url.lastIndexOf("/") + 1));
                            if (documentFile.exists()) shareFile(documentFile);
                        }
                    });
                    downloadPresentationFilesTask.execute();
                }
            }

        }
    }
    private void shareFile(File file)
    {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The MIME type is guessed from the extension, so "report.pdf" gives application/pdf; an
        // unknown extension gives null.
        sendIntent.setType(URLConnection.guessContentTypeFromName(file.getName()));
        sendIntent.putExtra(Intent.EXTRA_TEXT, name);
        // The file is exposed through the FileProvider authority built from the package name plus
        // ".fileprovider". The read-permission flag lets the chosen app open that content URI.
        sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", file));
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(sendIntent, "Share File"));
    }
    private void downloadFile(String url) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            String segment = url.substring(url.lastIndexOf("/") + 1);
            // Keeps name if it has an extension, and otherwise borrows the extension of the URL's
            // last segment. Example: name "Report" with a segment "file.pdf" saves as
            // "Report.pdf". Name "Report" with a segment "file" saves as "Report".
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name.contains(".")?name:name+(segment.contains(".")?segment.substring(segment.lastIndexOf(".")):""));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            final DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            request.setTitle(name);
            request.setVisibleInDownloadsUi(true);
            // enqueue returns at once; the system runs the download and notifies when it
            // completes.
            downloadManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Copies the bytes in 2 KB chunks to a same-named file in the public Downloads folder, then
     * shows a toast; errors are only logged.
     */
    private void copyFileToDownloads(Activity activity,File file) {
        try {
            InputStream in = new FileInputStream(file);
            File downloads =new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),file.getName());
            OutputStream out =  new FileOutputStream(downloads);

            // Transfer bytes from in to out
            byte[] buf = new byte[2048];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            out.flush();
            out.close();
            Utils.showToast(activity,"File downloaded successfully.");
        } catch (FileNotFoundException ex) {
            Log.e("FILE COPY", ex.getMessage());
        } catch (Exception e) {
            Log.e("FILE COPY", e.getMessage());
        }
    }
    private void print(final Activity activity, String url) {
        // This WebView is never attached to a layout; it exists only to load and render the page.
        WebView webview = new WebView(activity);
        webview.getSettings().setDefaultFontSize(activity.getResources().getInteger(R.integer.text_size));
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow redirects itself, so the final page is
                // the one printed.
                return false;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                 // The print job is created only once loading has finished, so the adapter prints
                 // the rendered page.
                 createPrintJob(activity, view);
            }
        });
        webview.loadUrl(url);
    }
    private static void createPrintJob(Activity activity, WebView webView) {
        PrintManager printManager = (PrintManager)
                activity.getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter =
                webView.createPrintDocumentAdapter();
        // Default print attributes are used, so the user chooses paper and printer in the system
        // dialog.
        String jobName = activity.getResources().getString(R.string.app_name)+ " - Print Document";
        PrintJob printJob = printManager.print(
                jobName, printAdapter,
                new PrintAttributes.Builder().build());
    }
    private static void printPdf(Activity activity,File file) {
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);

        try {
            // The adapter passes the file's bytes through unchanged, so the file must already be
            // printable as a PDF.
            PrintDocumentAdapter printAdapter = new PdfDocumentAdapter(activity, file);
            printManager.print("Document", printAdapter, new PrintAttributes.Builder().build());
        } catch (Exception e) {
        }
    }

    /**
     * Does no rendering. It declares a document with an unknown page count and copies the file's
     * bytes as they are to the print destination.
     */
    public static class PdfDocumentAdapter extends PrintDocumentAdapter {
        Context context;
        File file;
        public PdfDocumentAdapter(Activity activity, File file) {
            this.context = activity;
            this.file = file;
        }
        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal, LayoutResultCallback callback,
                             Bundle metadata) {
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }

            PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder(file.getName());
            builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                    .build();
            // The flag is true whenever the attributes changed, which tells the framework the
            // layout differs and a fresh write is needed.
            callback.onLayoutFinished(builder.build(), !newAttributes.equals(oldAttributes));
        }
        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                            CancellationSignal cancellationSignal, WriteResultCallback callback) {
            InputStream input = null;
            OutputStream output = null;
            try {
                input = new FileInputStream(file);
                output = new FileOutputStream(destination.getFileDescriptor());
                byte[] buf = new byte[2048];
                int bytesRead;
                // Cancellation is checked between 2 KB chunks, so a cancel stops the copy at the
                // next chunk.
                while ((bytesRead = input.read(buf)) >= 0) {
                    if (cancellationSignal.isCanceled()) break;
                    output.write(buf, 0, bytesRead);
                }

                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                } else {
                    // All pages are reported as written, because the requested ranges are not
                    // selected.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                }
            } catch (Exception e) {
                callback.onWriteFailed(e.getMessage());
            } finally {
                // Both streams are closed whether the copy finished, was cancelled or failed.
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
    }

}
