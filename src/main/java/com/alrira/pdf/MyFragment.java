/*
 * Renders one PDF page into a zoomable image for a pager. newInstance puts the page index and file
 * path into the fragment's arguments. onCreateView then reads the screen size as the target size
 * and starts a task. That task opens its own PdfRenderer, sizes a bitmap, renders the page and
 * hands the bitmap to the PhotoView. The progress bar is shown before that work and hidden after
 * it, whether or not a bitmap was made.
 */
package com.alrira.pdf;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.alrira.gallery.util.AsyncTask;

import java.io.File;
import java.io.IOException;

import alrira.com.R;

public class MyFragment extends Fragment {
    public static final String EXTRA_POSITION="EXTRA_POSITION";
    public static final String EXTRA_PATH="EXTRA_PATH";
    /**
     * Target size in pixels that calculateInSampleSize compares page size against. onCreateView
     * replaces the 1024 defaults with the display size before the render starts.
     */
    int reqWidth=1024, reqHeight=1024;
    /**
     * Arguments carry the page index and path, so the system can recreate the fragment with the
     * same values.
     */
    public static final MyFragment newInstance(int position,String filepath){
        MyFragment fragment=new MyFragment();
        Bundle bundle=new Bundle(1);
        bundle.putInt(EXTRA_POSITION,position);
        bundle.putString(EXTRA_PATH,filepath);
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.image_layout, container, false);
        PhotoView imageView = (PhotoView) rootView.findViewById(R.id.imageView);
        ProgressBar progressBar=(ProgressBar)rootView.findViewById(R.id.progressBar4);
        // The display size, not the container size, becomes the target: a 1080x1920 screen gives
        // reqWidth 1080 and reqHeight 1920 for every page.
        Display mdisp = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        mdisp.getMetrics(dm);
        reqWidth = dm.widthPixels;
        reqHeight = dm.heightPixels;
        int currentPage=getArguments().getInt(EXTRA_POSITION);
        String path=getArguments().getString(EXTRA_PATH);

        //render image one by one by using asynctask.
        render(imageView,currentPage,path, progressBar);
        return rootView;
    }

    // start of asynctask. it will do the image rendering task.
    private void render(final PhotoView imageView,final int position, final String path, final ProgressBar progressBar) {
        try{
            AsyncTask<Void, Void, Void> asyncTask= new AsyncTask<Void, Void, Void>() {
                // Written in doInBackground and read in onPostExecute. It stays null when any step
                // fails.
                Bitmap bitmap;
                int currentPage = position;
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    if(progressBar!=null)
                        progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                protected Void doInBackground( Void... params ) {
                    PdfRenderer pdfRenderer = null;
                    PdfRenderer.Page mCurrentPage = null;
                    // Every failure here is caught at the end and leaves bitmap null, so no image
                    // is set. That covers a missing file, a file that is not a PDF and a page
                    // index out of range.
                    try {
                        pdfRenderer = openRenderer(path);
                        // A negative index becomes page 0, and an index above the page count
                        // becomes the last page. openPage throws for any index still out of range,
                        // and the outer catch absorbs that.
                        if (currentPage < 0) {
                            currentPage = 0;
                        } else if (currentPage > pdfRenderer.getPageCount()) {
                            currentPage = pdfRenderer.getPageCount() - 1;
                        }
                        mCurrentPage=pdfRenderer.openPage(currentPage);
                        try{
                            // Page sizes are in PDF points (1/72 inch). When the screen is wider
                            // than the page, the bitmap is twice the page size: a 612x792 page on
                            // a 1080-wide screen gives a 1224x1584 bitmap.
                            if (reqWidth > mCurrentPage.getWidth()) {
                                bitmap = Bitmap.createBitmap(mCurrentPage.getWidth() * 2, mCurrentPage.getHeight() * 2, Bitmap.Config.ARGB_8888);
                            } else {
                                // Wider pages are scaled down by a power of two: a 5000x8000 page
                                // against a 1080x1920 target gets factor 4, giving a 1250x2000
                                // bitmap.
                                int sampleSize = calculateInSampleSize(mCurrentPage);
                                if (sampleSize > 1) {
                                    int w = mCurrentPage.getWidth(), h = mCurrentPage.getHeight();
                                    bitmap = Bitmap.createBitmap(w / sampleSize, h / sampleSize, Bitmap.Config.ARGB_8888);
                                } else {
                                    bitmap = Bitmap.createBitmap(mCurrentPage.getWidth(), mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);
                                }
                            }
                        }catch (Exception | OutOfMemoryError e){
                            int sampleSize = calculateInSampleSize(mCurrentPage);
                            if (sampleSize > 1) {
                                int w = mCurrentPage.getWidth(), h = mCurrentPage.getHeight();
                                bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics(), w / sampleSize, h / sampleSize, Bitmap.Config.ARGB_8888);
                            }else if(mCurrentPage.getWidth()<512){
                                bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics(), mCurrentPage.getWidth()*(getResources().getDisplayMetrics().densityDpi/144), mCurrentPage.getHeight()*(getResources().getDisplayMetrics().densityDpi/144), Bitmap.Config.ARGB_8888);
                            }else{
                                bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics(), mCurrentPage.getWidth(), mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);
                            }
                        }
                        // Null clip and transform make the page fill the whole bitmap, so the
                        // bitmap size chosen above alone sets the render resolution.
                        mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    }catch (Exception e){
                        e.printStackTrace();
                    } finally {
                        // The page is closed before its renderer. Each task opens its own
                        // renderer, so fragments never share one, and closing the renderer also
                        // closes its file descriptor.
                        if (mCurrentPage != null) mCurrentPage.close();
                        if (pdfRenderer != null) pdfRenderer.close();
                    }
                    return null;
                }

                // Returns the largest power of two that keeps both halved dimensions at or above
                // the target, or 1 when the page fits. For 5000 wide and 8000 high against
                // 1080x1920, the halves 2500 and 4000 pass at 1 and 2. At 4 the height gives 1000,
                // below 1920, so 4 is returned.
                int calculateInSampleSize(PdfRenderer.Page page) {
                    // Calculate inSampleSize
                    // Raw height and width of image
                    final int height = page.getHeight();
                    final int width = page.getWidth();
                    int inSampleSize = 1;

                    if (height > reqHeight || width > reqWidth) {

                        final int halfHeight = height / 2;
                        final int halfWidth = width / 2;

                        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                        // height and width larger than the requested height and width.
                        while ((halfHeight / inSampleSize) >= reqHeight
                                && (halfWidth / inSampleSize) >= reqWidth) {
                            inSampleSize *= 2;
                        }
                    }
                    return inSampleSize;
                }

                @Override
                protected void onPostExecute( Void result ) {
                    super.onPostExecute(result);
                    if(progressBar!=null)
                        progressBar.setVisibility(View.GONE);
                    if(bitmap!=null) {
                        imageView.setImageBitmap(bitmap);
                        imageView.invalidate();
                    }
                }
            };
            asyncTask.execute();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /** Opens a renderer on the file at path; the file is closed again if it is not a readable PDF. */
    static PdfRenderer openRenderer(String path) throws IOException {
        ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        try {
            // On success the renderer owns the descriptor and closes it in its own close(), so
            // each caller must close the renderer.
            return new PdfRenderer(fileDescriptor);
        } catch (IOException | RuntimeException e) {
            fileDescriptor.close();
            throw e;
        }
    }
}
